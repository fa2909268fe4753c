/*
 * Shows events in two tabs, "in progress" and "ended", each backed by a fragment inside a
 * ViewPager. Each tab uses a custom view with a title, a count and an indicator. initTab builds
 * three parallel lists indexed by tab: fragments, titles and load flags. It then links the tabs to
 * the pager and replaces each tab's view with a custom one. When a tab is first selected, its
 * fragment loads its list; tab 0 is marked loaded from the start. On start, the screen asks the
 * presenter for both tab counts, and showResult writes them into the custom tab views.
 * setTableValue lets other code update a single tab's count. The add button requests location
 * permission before opening the map screen for adding an event.
 */
package com.elmelio.lc_library.ui.list;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.common_library.utils.permiss.Permission2MessageUtils;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.lc_library.R;
import com.elmelio.lc_library.adapter.SaveStatePagerWithTitleAdapter;
import com.elmelio.lc_library.ui.list.fragment.LcEventFinishFragment;
import com.elmelio.lc_library.ui.list.fragment.LcEventIngFragment;
import com.elmelio.lc_library.ui.list.presenter.ILcEventListContract;
import com.elmelio.lc_library.ui.list.presenter.LcEventListPresenter;
import com.elmelio.network_library.model.LcEventListCountBean;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import permission.PermissionUtils2;
import common.view.helper.ImmersiveHelper;
public class LcEventListActivity extends BaseMvpActivity<ILcEventListContract.Presenter> implements ILcEventListContract.View {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * fragments, titles and showList share the same index per tab, and changeView and
     * setTableValue depend on that alignment.
     */
    private List<Fragment> fragments;
    private List<String> titles;
    /**
     * Each flag is true once that tab's fragment has been asked to load. Index 0 starts true
     * because the first tab is shown on open.
     */
    private List<Boolean> showList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lc_event_list;
    }

    @Override
    protected View getStatusBarView() {
        return null;
    }

    @Override
    protected void initEventAndData() {
        initTab();
    }

    @OnClick(R.id.iv_add)
    public void onAdd() {
        // Navigation happens only inside the grant callback, so it is skipped if the location
        // permission is refused.
        PermissionUtils2.request(atys, Permission2MessageUtils.LOCATION_TIPS, () -> {
            ARouter.getInstance().build("/longcheng/LcMapAddEventActivity").navigation();
        }, PermissionData.Group.LOCATION);
    }

    private void initTab() {
        fragments = new ArrayList<>();
        fragments.add(LcEventIngFragment.newInstance());
        fragments.add(LcEventFinishFragment.newInstance());
        titles = new ArrayList<>();
        titles.add("进行中");
        titles.add("已结束");

        showList = new ArrayList<>();
        showList.add(true);
        showList.add(false);

        SaveStatePagerWithTitleAdapter adapter = new SaveStatePagerWithTitleAdapter(getSupportFragmentManager(), viewPager, fragments, titles);
        viewPager.setAdapter(adapter);

        // setupWithViewPager creates the tabs from the adapter's titles. It must run before
        // tabView, which reaches those tabs through getTabAt to attach the custom views.
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // All tabs are restyled before the load check, so the highlight follows the
                // selection even when no load is needed.
                changeView(tab);
                int position = tab.getPosition();
                // Tab 0 maps to LcEventIngFragment and every other position to
                // LcEventFinishFragment. For example, the first time position 1 is selected, its
                // flag is false, so getList runs and the flag becomes true. Later selections of
                // that tab do not reload it.
                if (position == 0 && !showList.get(0)) {
                    ((LcEventIngFragment) fragments.get(0)).getList();
                } else if (!showList.get(position)) {
                    ((LcEventFinishFragment) fragments.get(position)).getList();
                }
                showList.set(position, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The limit equals the fragment count (2), which keeps both pages alive instead of
        // recreating them when swiping.
        viewPager.setOffscreenPageLimit(fragments.size());

        tabView();
    }

    /**
     * Inflates one custom view per fragment. Tab 0 is styled as selected and the others as
     * unselected, matching what changeView applies later.
     */
    private void tabView() {
        for (int i = 0; i < fragments.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.view_lc_event_list_tab, null);
            ImmersiveHelper.getInstance().adaptView(view);
            TextView textView = view.findViewById(R.id.tv_text);
            textView.setText(titles.get(i));
            TextView countView = view.findViewById(R.id.tv_count);
            View vIndicator = view.findViewById(R.id.v_indicator);
            if (i == 0) {
                textView.setTextColor(ContextCompat.getColor(this, R.color.base_color_main_color));
                textView.setTypeface(Typeface.DEFAULT_BOLD);
                countView.setTextColor(ContextCompat.getColor(this, R.color.base_color_main_color));
                countView.setTypeface(Typeface.DEFAULT_BOLD);
                vIndicator.setVisibility(View.VISIBLE);
            } else {
                textView.setTextColor(ContextCompat.getColor(this, R.color.base_color_1C2C4A));
                textView.setTypeface(Typeface.DEFAULT);
                countView.setTextColor(ContextCompat.getColor(this, R.color.base_color_1C2C4A));
                countView.setTypeface(Typeface.DEFAULT);
                vIndicator.setVisibility(View.INVISIBLE);
            }

            // Only existing tabs receive a custom view, so this loop relies on setupWithViewPager
            // having already run.
            if (tabLayout.getTabAt(i) != null)
                tabLayout.getTabAt(i).setCustomView(view);
        }
    }

    /**
     * Every tab must already have the custom view from tabView. A tab without one makes
     * getCustomView return null here.
     */
    private void changeView(TabLayout.Tab tab) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TextView textView = tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tv_text);
            View vIndicator = tabLayout.getTabAt(i).getCustomView().findViewById(R.id.v_indicator);
            TextView countView = tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tv_count);
            if (i == tab.getPosition()) {
                textView.setTextColor(ContextCompat.getColor(this, R.color.base_color_main_color));
                textView.setTypeface(Typeface.DEFAULT_BOLD);
                countView.setTextColor(ContextCompat.getColor(this, R.color.base_color_main_color));
                countView.setTypeface(Typeface.DEFAULT_BOLD);
                vIndicator.setVisibility(View.VISIBLE);
            } else {
                textView.setTextColor(ContextCompat.getColor(this, R.color.base_color_1C2C4A));
                textView.setTypeface(Typeface.DEFAULT);
                countView.setTextColor(ContextCompat.getColor(this, R.color.base_color_1C2C4A));
                countView.setTypeface(Typeface.DEFAULT);
                vIndicator.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void isStart() {
        getListCount();
    }

    /**
     * The count is requested by the stored project id, and the reply is routed back under the
     * "getEventListCount" tag.
     */
    public void getListCount() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("projectId", Storage.getInstance().getProjectId());
        mPresenter.getEventListCount(params, "getEventListCount");
    }

    @Override
    public void showResult(Object result) {

    }

    @Override
    public void showResult(Object result, String method) {
        if (StringUtils.equals(method, "getEventListCount")) {
            LcEventListCountBean resultBean = (LcEventListCountBean) result;
            TextView countView = tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tv_count);
            // An empty value or "0" clears the label. A value such as "5" is shown as "(5)".
            if (StringUtils.isEmpty(resultBean.getInHtEvent()) || StringUtils.equals(resultBean.getInHtEvent(), "0")) {
                countView.setText("");
            } else {
                countView.setText("(" + resultBean.getInHtEvent() + ")");
            }

            TextView countView1 = tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tv_count);
            if (StringUtils.isEmpty(resultBean.getEndHtEvent()) || StringUtils.equals(resultBean.getEndHtEvent(), "0")) {
                countView1.setText("");
            } else {
                countView1.setText("(" + resultBean.getEndHtEvent() + ")");
            }
        }
    }

    /**
     * Positions other than 0 or 1 change nothing, and a count of zero or less clears the label.
     * For example, (1, 3) shows "(3)" on the ended tab. Any exception, such as a missing custom
     * view, is caught and only printed.
     */
    public void setTableValue(int position, int count) {
        try {
            if (position == 0) {
                TextView countView = tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tv_count);
                if (count > 0) {
                    countView.setText("(" + count + ")");
                } else {
                    countView.setText("");
                }
            }
            if (position == 1) {
                TextView countView1 = tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tv_count);
                if (count > 0) {
                    countView1.setText("(" + count + ")");
                } else {
                    countView1.setText("");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showError(String method) {
        // If the count request fails, both labels are cleared rather than left showing stale
        // numbers.
        if (StringUtils.equals(method, "getEventListCount")) {
            TextView countView = tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tv_count);
            countView.setText("");
            TextView countView1 = tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tv_count);
            countView1.setText("");
        }
    }

    @Override
    protected ILcEventListContract.Presenter initPresenter() {
        return new LcEventListPresenter();
    }
}
