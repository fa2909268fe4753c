/*
 * Shows punch-in statistics for one day as two swipeable pages: page 0 is the not-punched list and
 * page 1 is the punched list, with a tab for each. initEventAndData injects the routed position
 * and sets the day bar so that each date click calls isStart and makes both list fragments reload.
 * It then builds the pager and picks the starting tab. Page selection and tab clicks both
 * highlight one tab through tabChange. The isShow0 and isShow1 flags make the page listener call a
 * fragment's getList only the first time its page is selected. The counts requested by isStart
 * come back through showResult with the "punchStatisticCount" url and fill the two tab badges.
 */
package com.elmelio.home_module.ui.attendance.view.punch;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.common_library.adapters.SaveStatePagerAdapter;
import com.elmelio.common_library.widgets.CustomDaysView;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.attendance.fragment.punch.PunchedFragment;
import com.elmelio.home_module.ui.attendance.fragment.punch.UnPunchFragment;
import com.elmelio.home_module.ui.attendance.presenter.AttendancePresenter;
import com.elmelio.home_module.ui.attendance.presenter.IAttendanceContract;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.model.PunchStatisticCountBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 打卡统计
 */
public class PunchStatisticsActivity extends BaseMvpActivity<IAttendanceContract.Presenter> implements IAttendanceContract.View {
    /*自定义天数*/
    @BindView(R2.id.custom_day)
    public CustomDaysView customDayView;
    /*未打卡文字*/
    @BindView(R2.id.tv_tab0)
    TextView tvTab0;
    /*未打卡数量*/
    @BindView(R2.id.tv_count0)
    TextView tvCount0;
    /*未打卡底部横线*/
    @BindView(R2.id.view_tab0)
    View viewTab0;
    /*已打卡文字*/
    @BindView(R2.id.tv_tab1)
    TextView tvTab1;
    /*已打卡数量*/
    @BindView(R2.id.tv_count1)
    TextView tvCount1;
    /*已打卡底部横线*/
    @BindView(R2.id.view_tab1)
    View viewTab1;
    /*未打卡数量红点*/
    @BindView(R2.id.tv_count0s)
    FrameLayout tvCount0s;
    /*已打卡数量红点*/
    @BindView(R2.id.tv_count1s)
    FrameLayout tvCount1s;
    /*viewPager*/
    @BindView(R2.id.view_pager)
    ViewPager viewPager;
    /*fragment数组*/
    private List<Fragment> fragments;
    /*是否显示未打卡fragment*/
    private boolean isShow0;
    /*是否显示已打卡fragment*/
    private boolean isShow1;
    /**
     * Set by the ARouter inject call from the "position" extra. A value of 1 opens on the punched
     * tab and any other value opens on the not-punched tab; initViewPager resets it to 0 once it
     * has been used.
     */
    @Autowired(name = "position")
    public int position;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_punch_statistics;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected IAttendanceContract.Presenter initPresenter() {
        return new AttendancePresenter(this);
    }

    @Override
    protected void initEventAndData() {
        // Must run before initViewPager, which reads position to choose the starting tab.
        ARouter.getInstance().inject(this);
        customDayView.setActivity(this);
        customDayView.setOnDayClickListener(new CustomDaysView.OnDayClickListener() {
            @Override
            public void onClick(String date) {
                // Refreshes both tab counts for the newly chosen date before the lists reload.
                isStart();
                // 日期切换
                if (fragments != null && fragments.size() > 0) {
                    // Reloads both pages, not only the visible one. Both stay alive under the
                    // offscreen limit and both show the same day.
                    for (Fragment fragment : fragments) {
                        if (fragment instanceof UnPunchFragment) {
                            ((UnPunchFragment) fragment).getList();
                        } else if (fragment instanceof PunchedFragment) {
                            ((PunchedFragment) fragment).getList();
                        }
                    }
                }
            }
        });
        initViewPager();
    }

    /*初始化ViewPager*/
    private void initViewPager() {
        fragments = new ArrayList<>();
        // Order matters: index 0 must be the UnPunchFragment and index 1 the PunchedFragment,
        // because tab 0/1 and the casts in onPageSelected rely on these indexes.
        fragments.add(UnPunchFragment.getInstance());
        fragments.add(PunchedFragment.getInstance());
        SaveStatePagerAdapter viewPagerAdapter = new SaveStatePagerAdapter(getSupportFragmentManager(), viewPager, fragments);
        viewPager.setAdapter(viewPagerAdapter);
        // With a limit equal to the page count (2), the off-screen page is kept and not destroyed
        // when the user switches pages.
        viewPager.setOffscreenPageLimit(fragments.size());
        // These page changes happen before the page listener is added below, so onPageSelected
        // does not run for them. isShow1 is set directly so that a later selection of page 1 does
        // not call getList again.
        if (position == 1) {
            findViewById(R.id.fl_tab1).performClick();
            tabChange(tvTab1, viewTab1);
            viewPager.setCurrentItem(1);
            isShow1 = true;
            position = 0;
        } else {
            // Page 0 is the pager's default page, so only the flag and the highlight need setting.
            isShow0 = true;
            tabChange(tvTab0, viewTab0);
        }
        //页面切换滑动监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Here position is the listener parameter, which shadows the routed field.
                // Example: start on page 0 and swipe to page 1 for the first time. isShow1 is
                // false, so the punched fragment's getList runs, and then isShow1 becomes true.
                // Later returns to page 1 do not reload it; only a date click does.
                if (position == 0) {
                    tabChange(tvTab0, viewTab0);
                    // 判断是否是第一次进该fragment
                    if (!isShow0) {
                        ((UnPunchFragment) fragments.get(position)).getList();
                    }
                    isShow0 = true;
                } else if (position == 1) {
                    tabChange(tvTab1, viewTab1);
                    // 判断是否是第一次进该fragment
                    if (!isShow1) {
                        ((PunchedFragment) fragments.get(position)).getList();
                    }
                    isShow1 = true;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * The day chosen in the day bar, which both list pages query.
     */
    public String getSearchDate() {
        return customDayView.getTime();
    }

    @Override
    protected void isStart() {
        // Requests the counts for the date currently shown in the day bar. The result is handled
        // where showResult matches "punchStatisticCount".
        HttpParams params = new HttpParams(ApiUrls.PUNCH_STATISTIC_COUNT);
        params.getMap().put("searchDate", customDayView.getTime());
        mPresenter.punchStatisticCount(params);
    }

    @OnClick({R2.id.fl_tab0, R2.id.fl_tab1})
    void onTabChange(View v) {
        // Highlights the tab directly and then moves the pager. If the page changes,
        // onPageSelected also runs; it highlights the same tab again and may load that page's list
        // the first time.
        int id = v.getId();
        if (id == R.id.fl_tab0) {
            tabChange(tvTab0, viewTab0);
            viewPager.setCurrentItem(0);
        } else if (id == R.id.fl_tab1) {
            tabChange(tvTab1, viewTab1);
            viewPager.setCurrentItem(1);
        }
    }

    /*changeTab*/
    private void tabChange(TextView tv, View view) {
        // Resets both tabs to the plain colour and hides both underlines, then marks only the
        // given pair. Exactly one tab ends up highlighted, whatever the previous state was.
        tvTab0.setTextColor(ContextCompat.getColor(this, R.color.base_color_1C2C4A));
        tvTab1.setTextColor(ContextCompat.getColor(this, R.color.base_color_1C2C4A));
        viewTab0.setVisibility(View.INVISIBLE);
        viewTab1.setVisibility(View.INVISIBLE);
        tv.setTextColor(ContextCompat.getColor(this, R.color.base_color_main_color));
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String str) {

    }

    @Override
    public void showError(String apiUrl, String errorMsg) {

    }

    @Override
    public void showResult(Object obj) {

    }

    @Override
    public void showResult(Object obj, String apiUrl) {
        // Handles only the count reply and ignores an empty obj. The cast requires the reply for
        // that url to be a PunchStatisticCountBean.
        if (StringUtils.equals("punchStatisticCount", apiUrl) && !ObjectUtils.isEmpty(obj)) {
            PunchStatisticCountBean bean = (PunchStatisticCountBean) obj;
            // Counts arrive as strings. An empty string or "0" clears the text and hides the
            // badge. Any other value must be a decimal integer for parseInt: for example, "150"
            // shows "..." and "7" shows "7", and the badge is visible in both cases.
            if (StringUtils.isEmpty(bean.getNoPunchCount()) || bean.getNoPunchCount().equals("0")) {
                tvCount0.setText("");
                tvCount0s.setVisibility(View.GONE);
            } else {
                if (Integer.parseInt(bean.getNoPunchCount()) > 99) {
                    tvCount0.setText("...");
                    tvCount0s.setVisibility(View.VISIBLE);
                } else {
                    tvCount0.setText(bean.getNoPunchCount());
                    tvCount0s.setVisibility(View.VISIBLE);
                }
            }
            // Same rule for the punched count and its badge.
            if (StringUtils.isEmpty(bean.getPunchCount()) || bean.getPunchCount().equals("0")) {
                tvCount1.setText("");
                tvCount1s.setVisibility(View.GONE);
            } else {
                if (Integer.parseInt(bean.getPunchCount()) > 99) {
                    tvCount1.setText("...");
                    tvCount1s.setVisibility(View.VISIBLE);
                } else {
                    tvCount1.setText(bean.getPunchCount());
                    tvCount1s.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
