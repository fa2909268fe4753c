/*
 * Shows two report web pages in a pager with two tab buttons. The first tab is the operating
 * report and the second is the monthly report, in the order the fragments are added.
 * `initEventAndData` injects the route extras first, so `position` is set before the pager is
 * built. A `position` of 1 then switches to the monthly tab through the same click handler that
 * taps use. The result callbacks and `isStart` do nothing here.
 */
package com.elmelio.message_module.ui.operate.view;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elmelio.base_library.base.BaseActivity;
import com.elmelio.common_library.adapters.SaveStatePagerAdapter;
import com.elmelio.common_library.path.UrlPath;
import com.elmelio.message_module.R;
import com.elmelio.message_module.ui.operate.fragment.OperatingReportFragment;

import java.util.ArrayList;
import java.util.List;

public class OperatingReportActivity extends BaseActivity implements View.OnClickListener {
    private ViewPager viewPager;
    private FrameLayout lin_edt_operating;
    private FrameLayout lin_operating_report;
    private List<Fragment> listFragment;

    /**
     * Tab to open at launch, filled in from the "position" extra. Only 1 changes anything: 0 or
     * any other value stays on the first tab.
     */
    public int position;

    @Override
    protected int getLayoutId() {
        return R.layout.message_ac_operating_report;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void initEventAndData() {
        ARouter.getInstance().inject(OperatingReportActivity.this);
        viewPager = findViewById(R.id.view_pager);
        lin_edt_operating = findViewById(R.id.lin_edt_operating);
        lin_operating_report = findViewById(R.id.lin_operating_report);

        // Page index follows insertion order, so page 0 is the operating report URL and page 1 is
        // the monthly report URL, as `onClick` expects.
        listFragment = new ArrayList<>();
        listFragment.add(OperatingReportFragment.newInstance(UrlPath.getInstance().getOperatingReportUrl()));
        listFragment.add(OperatingReportFragment.newInstance(UrlPath.getInstance().getOperatingMonthReportUrl()));
        lin_edt_operating.setSelected(true);

        SaveStatePagerAdapter mViewPagerAdapter = new SaveStatePagerAdapter(getSupportFragmentManager(), viewPager, listFragment);
        viewPager.setAdapter(mViewPagerAdapter);
        lin_edt_operating.setOnClickListener(this);
        lin_operating_report.setOnClickListener(this);
        // `performClick` goes through `onClick`, so the page and both tab selection states change
        // together.
        if (position == 1) lin_operating_report.performClick();
    }

    @Override
    protected void isStart() {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showResult(Object result) {

    }

    @Override
    public void showResult(Object result, String tag) {

    }


    @Override
    public void onClick(View v) {
        // Each tab sets its page and flips the selected state of both tabs. No page-change
        // listener is registered, so the tab state is updated only here.
        int id = v.getId();
        if (id == R.id.lin_edt_operating) {
            viewPager.setCurrentItem(0);
            lin_edt_operating.setSelected(true);
            lin_operating_report.setSelected(false);
        } else if (id == R.id.lin_operating_report) {
            viewPager.setCurrentItem(1);
            lin_edt_operating.setSelected(false);
            lin_operating_report.setSelected(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
