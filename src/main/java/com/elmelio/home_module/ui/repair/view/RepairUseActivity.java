/*
 * Hosts two RepairFragment pages, created with indexes 0 and 1, in a ViewPager under a two-tab
 * header. Tab clicks and page swipes both go through onTabCheck and both set tabIndex, so the
 * highlight, the page and getTabIndex agree however the user switches. The pager and its fragments
 * are built in isStart. The page-change listener is added in initEventAndData.
 */
package com.elmelio.home_module.ui.repair.view;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.SaveStatePagerAdapter;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.repair.fragment.RepairFragment;
import com.elmelio.home_module.ui.repair.presenter.IRepairContract;
import com.elmelio.home_module.ui.repair.presenter.RepairPresenter;

import java.util.ArrayList;
import java.util.List;

public class RepairUseActivity extends BaseMvpActivity<IRepairContract.Presenter> implements IRepairContract.View, ViewPager.OnPageChangeListener {
    @BindView(R2.id.tv_repair_type_all)
    TextView tvRepairTypeAll;
    @BindView(R2.id.view_repair_type_all)
    View viewRepairTypeAll;
    @BindView(R2.id.tv_repair_type_course)
    TextView tvRepairTypeCourse;
    @BindView(R2.id.view_repair_type_course)
    View viewRepairTypeCourse;
    @BindView(R2.id.view_pager)
    ViewPager viewPager;


    private List<Fragment> listFragment;
    /**
     * Selected tab, 0 or 1. It starts at 0 and is set by clicks and swipes.
     */
    private int tabIndex;

    @Override
    protected IRepairContract.Presenter initPresenter() {
        return new RepairPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repair_use;
    }

    @Override
    protected void isStart() {
        // The fragments and adapter are built here, not in initEventAndData.
        initTab();
    }

    @Override
    protected void initEventAndData() {
        viewPager.addOnPageChangeListener(this);
    }

    private void initTab() {
        listFragment = new ArrayList<>();
        listFragment.add(RepairFragment.newInstance(0));
        listFragment.add(RepairFragment.newInstance(1));
        // List position matches the tab index: position 0 is the all tab, position 1 the course
        // tab.
        SaveStatePagerAdapter saveStatePagerAdapter = new SaveStatePagerAdapter(getSupportFragmentManager(), viewPager, listFragment);
        viewPager.setAdapter(saveStatePagerAdapter);
    }

    @OnClick({R2.id.lin_repair_type_all, R2.id.lin_repair_type_course})
    void onTabClick(View view) {
        // Taps that NoDoubleClickUtils judges too close together are ignored.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.lin_repair_type_all) {
            onTabCheck(tvRepairTypeAll, viewRepairTypeAll);
            // When the page actually changes, onPageSelected runs onTabCheck again with the same
            // views and sets the same index.
            viewPager.setCurrentItem(0);
            tabIndex = 0;
        } else if (id == R.id.lin_repair_type_course) {
            onTabCheck(tvRepairTypeCourse, viewRepairTypeCourse);
            viewPager.setCurrentItem(1);
            tabIndex = 1;
        }
    }

    /**
     * Both tabs are first reset to the plain colour and hidden indicator, then only the chosen one
     * is marked. This keeps exactly one tab highlighted.
     */
    private void onTabCheck(TextView textView, View view) {
        viewRepairTypeAll.setVisibility(View.INVISIBLE);
        viewRepairTypeCourse.setVisibility(View.INVISIBLE);

        tvRepairTypeAll.setTextColor(getResources().getColor(R.color.base_color_1C2C4A));
        tvRepairTypeCourse.setTextColor(getResources().getColor(R.color.base_color_1C2C4A));

        textView.setTextColor(getResources().getColor(R.color.base_color_main_color));
        view.setVisibility(View.VISIBLE);
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void setEventReset() {
        // Posts event code -1111 carrying the current page index.
        EventBusUtils.post(-1111, viewPager.getCurrentItem());
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showResult(Object result) {

    }

    @Override
    public void showResult(Object result, String code) {

    }

    /**
     * Returns the last tab chosen by click or swipe.
     */
    public int getTabIndex() {
        return tabIndex;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions other than 0 and 1 leave the highlight and tabIndex unchanged.
        if (position == 0) {
            onTabCheck(tvRepairTypeAll, viewRepairTypeAll);
            tabIndex = 0;
        } else if (position == 1) {
            onTabCheck(tvRepairTypeCourse, viewRepairTypeCourse);
            tabIndex = 1;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
