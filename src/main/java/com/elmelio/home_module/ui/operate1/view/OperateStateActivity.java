/*
 * Hosts three data fragments (run, work and notice) in a pager under a tab strip, with a subsystem
 * filter popup and a watermark built from the logged-in user. initEventAndData reads the showTag
 * and type extras. isStart then builds the popup and asks the presenter for the vehicle subsystem
 * list. The pages are only created when that list arrives in showResult, which fills the popup,
 * preselects the entry matching type, hands type (and showTag for two pages) to the fragments and
 * opens the requested tab. Tab clicks move the pager, and the page-change callback restyles the
 * tab headers.
 */
package com.elmelio.home_module.ui.operate1.view;
import com.alibaba.android.arouter.launcher.ARouter;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.SaveStatePagerAdapter;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.popwindow.PopUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.MyViewPager;
import com.elmelio.common_library.widgets.watermark.WaterMarkDrawable;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.operate1.fragment.NoticeDataFragment;
import com.elmelio.home_module.ui.operate1.fragment.RunDataFragment;
import com.elmelio.home_module.ui.operate1.fragment.WorkDataFragment;
import com.elmelio.home_module.ui.operate1.presenter.IOperateStateContract;
import com.elmelio.home_module.ui.operate1.presenter.OperateStatePresenter;
import com.elmelio.network_library.model.SubsystemBean;
import com.elmelio.network_library.model.login.LoginBean;

import java.util.ArrayList;
import java.util.List;

public class OperateStateActivity extends BaseMvpActivity<IOperateStateContract.Presenter>
        implements IOperateStateContract.View, ViewPager.OnPageChangeListener {
    @BindView(R2.id.lin_right)
    LinearLayout linRight;
    @BindView(R2.id.tv_right)
    TextView tvRight;
    @BindView(R2.id.tv_tab_run)
    TextView tvTabRun;
    @BindView(R2.id.view_tab_run)
    View viewTabRun;
    @BindView(R2.id.tv_tab_work)
    TextView tvTabWork;
    @BindView(R2.id.view_tab_work)
    View viewTabWork;
    @BindView(R2.id.tv_tab_notice)
    TextView tvTabNotice;
    @BindView(R2.id.view_tab_notice)
    View viewTabNotice;
    @BindView(R2.id.view_pager)
    MyViewPager viewPager;
    @BindView(R2.id.view_mark)
    View waterMark;
    /***
     * tag
     * 0：运行数据
     * 1：作业数据
     * 2：通知数据
     * */
    private int showTag = -1;
    /**
     * Rebuilt on each subsystem response in run, work, notice order, which matches the pager
     * indices 0, 1 and 2 used by the tab handlers.
     */
    private List<Fragment> fragments;
    private PopUtil<SubsystemBean> popType;
    /**
     * Backing list for the popup: position 0 is the extra first entry added in showResult, so
     * popup positions are indices into this list.
     */
    private List<SubsystemBean> listType;
    /**
     * Subsystem code from the intent, empty by default; it preselects the popup entry and is
     * passed to all three fragments.
     */
    private String type = "";

    /**
     * Must run before the presenter's subsystem response arrives, since showResult writes into
     * listType and popType; it creates the list when missing, so onTypeSelect can read its size
     * before any data comes back.
     */
    private void initType() {
        if (listType == null) {
            listType = new ArrayList<>();
        }
        popType = new PopUtil<>(this, listType);
        // The popup is a third of the screen plus 40, using integer division: on a 1080 px wide
        // screen, 1080 / 3 + 40 = 400.
        popType.setWidth(ScreenUtils.getScreenWidth() / 3 + 40);
        popType.setShowBg(true);
        popType.setOnItemClickListener(new PopUtil.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // Updates the header label first, then posts the chosen bean through EventBusUtils
                // with the code -1124 for subscribers to that code.
                tvRight.setText(listType.get(position).getSubsystemName());
                EventBusUtils.post(-1124, listType.get(position));
            }
        });
        //运维模块 - 获取车辆子系统代码
        mPresenter.getVehSubsystemList();
    }

    /**
     * Returns an empty SubsystemBean when the popup isn't built yet, the list is empty or nothing
     * is selected (position -1); otherwise it returns the bean at the popup's selected position.
     */
    public SubsystemBean getSubsystemType() {
        if (popType != null) {
            try {
                if (listType == null || popType.getSelectedPosition() == -1 || listType.size() == 0) {
                    return new SubsystemBean();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return listType.get(popType.getSelectedPosition());
        }
        return new SubsystemBean();
    }

    /**
     * Zero-based page index: 0 is run, 1 is work and 2 is notice, matching the fragment order
     * built in showResult.
     */
    public int getTabPosition() {
        return viewPager.getCurrentItem();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_operate_state;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void initEventAndData() {
        // Injection happens before the extras are read; each extra falls back to its default (-1
        // or empty) when the intent carries none.
        ARouter.getInstance().inject(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            showTag = getIntent().getExtras().getInt("showTag", -1);
        }
        if (getIntent() != null && getIntent().getExtras() != null) {
            type = getIntent().getExtras().getString("type", "");
        }

        //添加水印
        LoginBean userInforMation = Storage.getInstance().getLoginInfo();
        String userInformationText = "智慧城服";
        if (!StringUtils.isEmpty(userInforMation.getEmployerName())) {
            userInformationText += userInforMation.getEmployerName();
        } else if (!StringUtils.isEmpty(userInforMation.getNickName())) {
            userInformationText += userInforMation.getNickName();
        }
        WaterMarkDrawable waterDraw = new WaterMarkDrawable(userInformationText);
        waterMark.setBackground(waterDraw);
    }

    @Override
    protected void isStart() {
        initType();
    }

    @OnClick({R2.id.lin_tab_run, R2.id.lin_tab_work, R2.id.lin_tab_notice})
    void onTabChange(View view) {
        // Drops a tap that NoDoubleClickUtils reports as a repeat, on top of the debounce in the
        // binding's click listener.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Only moves the pager; header styling follows through onPageSelected when the page
        // actually changes.
        if (view.getId() == R.id.lin_tab_run) {
            viewPager.setCurrentItem(0);
        } else if (view.getId() == R.id.lin_tab_work) {
            viewPager.setCurrentItem(1);
        } else if (view.getId() == R.id.lin_tab_notice) {
            viewPager.setCurrentItem(2);
        }
    }

    @OnClick(R2.id.lin_right)
    void onTypeSelect() {
        // Opens the popup only after showResult has added entries; before that the list is empty
        // and the tap does nothing.
        if (listType.size() > 0) {
            popType.show(linRight);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Delegates to the int overload, which recolors the headers for the selected page.
        onTabChange(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void showResult(Object data) {

    }

    @Override
    public void showResult(Object data, String method) {

        // Only the subsystem-list response is handled; an empty or missing result returns before
        // any fragment is created, leaving the pager without an adapter.
        if ("getVehSubsystemList".equals(method)) {
            if (ObjectUtils.isEmpty(data)) {
                return;
            }
            List<SubsystemBean> subsystemBeans = (List<SubsystemBean>) data;
            listType.clear();
            // The extra entry goes ahead of the server entries, so server item k ends up at popup
            // position k + 1.
            listType.add(new SubsystemBean("", "全部"));
            listType.addAll(subsystemBeans);
            popType.setList(listType);

            //设置类型
            for (int i = 0; i < listType.size(); i++) {
                if (StringUtils.equals(listType.get(i).getSubsystemCode(), type)) {
                    popType.setSelectedPosition(i);
                    tvRight.setText(StringUtils.isEmpty(listType.get(i).getSubsystemName()) ? "" : listType.get(i).getSubsystemName());
                }
            }


            Fragment runFragment = RunDataFragment.newInstance();
            Fragment workFragment = WorkDataFragment.newInstance();
            Fragment noticeFragment = NoticeDataFragment.newInstance();
            // Work and notice share one bundle holding showTag and type; the run page gets its own
            // bundle with type only.
            Bundle bundle = new Bundle();
            bundle.putInt("showTag", showTag);
            bundle.putString("type", type);
            workFragment.setArguments(bundle);
            noticeFragment.setArguments(bundle);
            Bundle bundleRun = new Bundle();
            bundleRun.putString("type", type);
            runFragment.setArguments(bundleRun);

            // The listener is attached before the adapter and the initial tab switch below, so
            // page selections from here on restyle the headers.
            viewPager.addOnPageChangeListener(this);
            fragments = new ArrayList<>();
            fragments.add(runFragment);
            fragments.add(workFragment);
            fragments.add(noticeFragment);
            SaveStatePagerAdapter adapter = new SaveStatePagerAdapter(getSupportFragmentManager(),
                    viewPager,
                    fragments);
            viewPager.setAdapter(adapter);

            // The extra is read again here: tag 1 or 2 styles that header directly and then moves
            // the pager, while -1, 0 or any other value leaves the new adapter on page 0.
            if (getIntent() != null && getIntent().getExtras() != null) {
                int showTag = getIntent().getExtras().getInt("showTag", -1);
                if (showTag == 1) {
                    onTabChange(1);
                    viewPager.setCurrentItem(1);
                } else if (showTag == 2) {
                    onTabChange(2);
                    viewPager.setCurrentItem(2);
                }
            }
        }
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    protected IOperateStateContract.Presenter initPresenter() {
        return new OperateStatePresenter();
    }

    /**
     * Resets all three headers to the inactive color with hidden underlines, then highlights only
     * the one for tab 0, 1 or 2; any other value leaves all three inactive.
     */
    private void onTabChange(int tab) {
        tvTabRun.setTextColor(getResources().getColor(R.color.base_color_e3f89f));
        tvTabWork.setTextColor(getResources().getColor(R.color.base_color_e3f89f));
        tvTabNotice.setTextColor(getResources().getColor(R.color.base_color_e3f89f));
        viewTabRun.setVisibility(View.INVISIBLE);
        viewTabWork.setVisibility(View.INVISIBLE);
        viewTabNotice.setVisibility(View.INVISIBLE);
        if (tab == 0) {
            tvTabRun.setTextColor(getResources().getColor(R.color.white));
            viewTabRun.setVisibility(View.VISIBLE);
        } else if (tab == 1) {
            tvTabWork.setTextColor(getResources().getColor(R.color.white));
            viewTabWork.setVisibility(View.VISIBLE);
        } else if (tab == 2) {
            tvTabNotice.setTextColor(getResources().getColor(R.color.white));
            viewTabNotice.setVisibility(View.VISIBLE);
        }
    }
}
