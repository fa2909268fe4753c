/*
 * Hosts two ReportFormFragment pages in a ViewPager under two clickable tab headers. Tab clicks
 * only move the pager; the page-change callback then recolours the headers, posts a reset event
 * carrying the new page index and records that index for getTabTag. An intent extra can open the
 * second page at start, and a button toggles between portrait and landscape.
 */
package com.elmelio.home_module.ui.report.view;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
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
import com.elmelio.home_module.ui.report.fragment.ReportFormFragment;
import com.elmelio.home_module.ui.report.presenter.IReportContract;
import com.elmelio.home_module.ui.report.presenter.ReportPresenter;

import java.util.ArrayList;
import java.util.List;

public class ReportFormActivity1 extends BaseMvpActivity<IReportContract.Presenter> implements IReportContract.View, ViewPager.OnPageChangeListener {

    @BindView(R2.id.tv_analysis_attendance)
    TextView tvAnalysisAttendance;
    @BindView(R2.id.view_analysis_attendance)
    View viewAnalysisAttendance;
    @BindView(R2.id.tv_analysis_abnormal)
    TextView tvAnalysisAbnormal;
    @BindView(R2.id.view_analysis_abnormal)
    View viewAnalysisAbnormal;
    @BindView(R2.id.view_pager)
    ViewPager viewPager;

    /**
     * Holds the page 0 and page 1 fragments in tab order; these indexes match the pager positions
     * used by onTabChange and getTabTag.
     */
    private List<Fragment> fragments;//页面列表

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_form1;
    }

    @Override
    protected void initEventAndData() {
        // Registered before the adapter is set, so every later page change reaches onPageSelected
        // and updates the headers, the reset event and tagIndex.
        viewPager.addOnPageChangeListener(this);
        initTabAdapter();
    }

    private void initTabAdapter() {
        //页面由Fragment组成
        fragments = new ArrayList<>();
        fragments.add(ReportFormFragment.newInstance(0));
        fragments.add(ReportFormFragment.newInstance(1));
        //创建Adapter对象
        SaveStatePagerAdapter adapter = new SaveStatePagerAdapter(getSupportFragmentManager(), viewPager, fragments);
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void isStart() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Only showTag 1 changes the start page; a missing extra gives -1, and any other value
            // leaves the pager on page 0.
            int params = getIntent().getExtras().getInt("showTag", -1);
            if (params == 1) {
                onTabChange(1);
                viewPager.setCurrentItem(1);
            }
        }
    }

    @Override
    protected IReportContract.Presenter initPresenter() {
        return new ReportPresenter();
    }

    @Override
    public void showResult(Object data, String code) {
    }

    @Override
    public void showResult(Object data) {

    }

    @Override
    public void showError(String msg) {
    }


    //切换横竖屏
    @OnClick(R2.id.tv_crosswise)
    @SuppressLint("SourceLockedOrientationActivity")
    void onCrosswise() {
        // Any orientation other than landscape or portrait, such as undefined, leaves the
        // requested orientation unchanged.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    //选择分类
    @OnClick({R2.id.lin_analysis_attendance, R2.id.lin_analysis_abnormal})
    void onTabChange(View view) {
        // NoDoubleClickUtils drops rapid repeat clicks. Otherwise only the pager moves, and header
        // styling follows through onPageSelected.
        if (!NoDoubleClickUtils.isDoubleClick()) {
            int i = view.getId();
            if (i == R.id.lin_analysis_attendance) {
                viewPager.setCurrentItem(0);
            } else if (i == R.id.lin_analysis_abnormal) {
                viewPager.setCurrentItem(1);
            }
        }
    }

    /**
     * Resets both headers to the unselected colour and hidden indicator, then highlights one; any
     * itemId other than 0 highlights the second tab.
     */
    private void onTabChange(int itemId) {
        //当前选中的Tab 标题颜色
        tvAnalysisAttendance.setTextColor(getResources().getColor(R.color.base_color_e3f89f));
        tvAnalysisAbnormal.setTextColor(getResources().getColor(R.color.base_color_e3f89f));
        //当前选中的Tab 标尺显示
        viewAnalysisAttendance.setVisibility(View.INVISIBLE);
        viewAnalysisAbnormal.setVisibility(View.INVISIBLE);
        if (itemId == 0) {
            tvAnalysisAttendance.setTextColor(getResources().getColor(R.color.white));
            viewAnalysisAttendance.setVisibility(View.VISIBLE);
        } else {
            tvAnalysisAbnormal.setTextColor(getResources().getColor(R.color.white));
            viewAnalysisAbnormal.setVisibility(View.VISIBLE);
        }
        // When the page is already shown, setCurrentItem does not fire onPageSelected again, so
        // calling this from onPageSelected does not loop.
        viewPager.setCurrentItem(itemId);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }


    @Override
    public void onPageSelected(int position) {
        onTabChange(position);
        // The event is posted before tagIndex is updated. A subscriber that reads getTabTag()
        // while handling it synchronously still gets the previous page, while the payload itself
        // is the new index.
        setEventReset();
        tagIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    //通知当前页面重置数据
    private void setEventReset() {
        EventBusUtils.post(-1120, viewPager.getCurrentItem());
    }

    //判断tab标识
    private int tagIndex;

    public int getTabTag() {
        return tagIndex;
    }
}
