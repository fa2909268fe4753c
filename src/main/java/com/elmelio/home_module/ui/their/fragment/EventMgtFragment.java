/*
 * Hosts four EventInfoFragment tabs in a ViewPager, kept in step with a top nav bar, and shows
 * per-state counts as badges on two of the tabs. Tapping the nav bar moves the pager, and a page
 * change moves the nav selection. Counts arrive from this fragment's own request in isStart and
 * from children calling setTab. It registers on the event bus in doBusiness and unregisters in
 * onDestroy. On code -1187 it re-requests the counts and reloads every child from page 1.
 */
package com.elmelio.home_module.ui.their.fragment;

import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;

import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.SaveStatePagerAdapter;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.CommonTopNavBar;
import com.elmelio.common_library.widgets.bean.TopNavBarBean;
import com.elmelio.common_library.widgets.interfaces.CustomTopNavBarOnItemListener;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.their.presenter.ITheirContract;
import com.elmelio.home_module.ui.their.presenter.TheirPresenter;
import com.elmelio.network_library.model.work.QualityEventCountBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class EventMgtFragment extends BaseFragment<ITheirContract.Presenter> implements ITheirContract.View {

    @BindView(R2.id.auto_toolbar)
    AutoToolbar autoToolbar;

    @BindView(R2.id.view_pager)
    ViewPager viewPager;

    /**
     * Filled in doBusiness. onEvent casts each entry to EventInfoFragment.
     */
    private List<Fragment> fragmentList;

    TextView rightTextView;
    @Override
    protected ITheirContract.Presenter initPresenter() {
        return new TheirPresenter(getActivity());
    }

    @Override
    public int bindLayout() {
        return R.layout.home_fragment_quality_event_manager;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        rightTextView = (TextView) findViewById(R.id.rightTextView);
        // Underlines the right-hand header text and turns on anti-aliasing through its paint.
        TextPaint paint = rightTextView.getPaint();
        paint.setFlags(TextPaint.UNDERLINE_TEXT_FLAG); // 下划线
        paint.setAntiAlias(true); // 抗锯齿
        commonTopNavBar = (CommonTopNavBar) findViewById(R.id.commonTopNavBar);
        // The tab list is a field initializer, so it is already built by the time initView runs.
        commonTopNavBar.setList(topNavBarBeanList);
        commonTopNavBar.setCommonTopNavBarOnItemListener(new CustomTopNavBarOnItemListener() {
            @Override
            public void setOnItemClickPosition(int position) {
                viewPager.setCurrentItem(position);
            }
        });
    }

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    public void initData(Bundle bundle) {

    }

    private CommonTopNavBar commonTopNavBar;
    /**
     * Four tabs with ids "0" to "3", in pager order; only the first passes true as the third
     * argument.
     */
    private List<TopNavBarBean> topNavBarBeanList = Arrays.asList(
            new TopNavBarBean("\u5f85\u5904\u7406", "0",true),
            new TopNavBarBean("\u5df2\u5904\u7406", "1"),
            new TopNavBarBean("\u5168\u90e8", "2"),
            new TopNavBarBean("\u8349\u7a3f", "3")
    );

    @Override
    public void doBusiness() {
        EventBusUtils.register(this);

        fragmentList = new ArrayList<>();
        // Each index picks the child's eventState filter: 0 gives "1", 1 gives "3", 2 gives "4"
        // and 3 gives "0".
        fragmentList.add(EventInfoFragment.newInstance(0));
        fragmentList.add(EventInfoFragment.newInstance(1));
        fragmentList.add(EventInfoFragment.newInstance(2));
        fragmentList.add(EventInfoFragment.newInstance(3));

        SaveStatePagerAdapter adapter = new SaveStatePagerAdapter(getChildFragmentManager(),viewPager,fragmentList);

        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                commonTopNavBar.setSelectPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void isStart() {
        HashMap<String, Object> map = new HashMap<>();
        // An empty map requests counts with no keyword or state filter.
        mPresenter.getQualityEventCount(map, "QualityEventCount");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AnyEventType event) {

        if (event != null) {
            switch (event.getEventCode()) {
                case -1187:
                    //刷新数据
                    isStart();
                    // setPage(1) sets each child to replace its rows, then getDatas reloads it and
                    // re-requests its counts.
                    for (Fragment item : fragmentList) {
                        ((EventInfoFragment) item).setPage(1);
                        ((EventInfoFragment) item).getDatas();
                    }
                    break;
                default:
                    break;
            }
        }

    }
    @Override
    public void onDestroy() {
        EventBusUtils.unregister(this);
        super.onDestroy();
    }
    @OnClick({R2.id.addButton,R2.id.lin_right})
    void onTabChange(View view) {
        // Ignores rapid repeated clicks caught by NoDoubleClickUtils.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.addButton){//新增质量事件

            ARouter.getInstance().build("/home/newTheirEventActivity").navigation(requireActivity());

        }else if (id == R.id.lin_right){
            //跳转到质量事件统计
            ARouter.getInstance().build("/home/eventStatisticsActivity").navigation(requireActivity());

        }
    }
    @Override
    public void showResult(Object o, String tag) {
        if (TextUtils.equals(tag, "QualityEventCount")) {
            List<QualityEventCountBean> lists = (List<QualityEventCountBean>) o;
            setTab(lists);
        }
    }

    /**
     * Status "0" sets the badge on position 3, whose list asks for eventState "0". Status "1" sets
     * position 0, whose list asks for eventState "1". Other statuses and empty lists change
     * nothing.
     */
    public void setTab(List<QualityEventCountBean> lists) {

        if (CollectionUtils.isNotEmpty(lists)){
            for (QualityEventCountBean item : lists) {
                if (TextUtils.equals("0", item.getEventStatus())){
                    commonTopNavBar.setRedCount(3, item.getCountNum());
                    continue;
                }
                if (TextUtils.equals("1",item.getEventStatus())){
                    commonTopNavBar.setRedCount(0, item.getCountNum());
                    continue;
                }
            }
        }

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showResult(Object o) {

    }
}
