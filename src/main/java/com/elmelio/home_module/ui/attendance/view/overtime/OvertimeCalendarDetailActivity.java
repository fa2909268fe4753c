/*
 * Shows one employee's overtime on a month calendar that is limited to the previous and current
 * month, with a list of the chosen day's overtime records below it. The employee id comes from the
 * launching intent. selectMonth (yyyy-MM) and selectDate (yyyy-MM-dd) are the shared state that
 * the calendar listeners and the two month buttons update. A month change sends a calendar-mark
 * request and a day selection sends a detail request through the presenter. showResult routes each
 * reply by its code: marks become colored calendar schemes and details fill the list adapter,
 * whose items open a detail page by process id.
 */
package com.elmelio.home_module.ui.attendance.view.overtime;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.TimeUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.attendance.adapters.OvertimeOneDayRecordAdapter;
import com.elmelio.home_module.ui.attendance.presenter.AttendancePresenter;
import com.elmelio.home_module.ui.attendance.presenter.IAttendanceContract;
import com.elmelio.home_module.ui.attendance.view.substitute.AddSubstituteActivity;
import com.elmelio.network_library.model.OvertimeStatCalendarBean;
import com.elmelio.network_library.model.OvertimeStatDetailBean;
import com.elmelio.network_library.request.ApiUrls;
import com.haibin.calendarview.CalendarView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 加班日历详情
 **/
public class OvertimeCalendarDetailActivity extends BaseMvpActivity<IAttendanceContract.Presenter> implements IAttendanceContract.View {
    @BindView(R.id.tv_year_month)
    TextView tvYearMonth;
    @BindView(R.id.lin_month_before)
    LinearLayout linMonthBefore;
    @BindView(R.id.icon_month_before)
    ImageView iconMonthBefore;
    @BindView(R.id.lin_month_next)
    LinearLayout linMonthNext;
    @BindView(R.id.icon_month_next)
    ImageView iconMonthNext;
    @BindView(R.id.rel_calendar)
    RelativeLayout relCalendar;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.addTextView)
    TextView addTextView;

    private CalendarView mCalendarView;
    /**
     * Shared "yyyy-MM" formatter, created in initCalendar. It is used to compare selectMonth with
     * the current month and to step months, so initCalendar must run before the month buttons are
     * used.
     */
    private SimpleDateFormat formatMonth;
    /**
     * Month sent as searchDate for the calendar marks, always kept in "yyyy-MM" shape because the
     * substring parsing and string comparisons depend on it.
     */
    private String selectMonth;
    /**
     * Day sent as searchDate for the record list, kept in "yyyy-MM-dd" shape.
     */
    private String selectDate;
    /**
     * Taken from the intent extra and sent unchanged with both requests, so it stays null if the
     * extra is absent.
     */
    private String employeeId;


    private OvertimeOneDayRecordAdapter adapter;

    /**
     * Returns the last day of the current month as "yyyy-MM-dd" and serves as the upper end of the
     * calendar range.
     */
    private String getLastDate() {
        Calendar ca = Calendar.getInstance();
        // getActualMaximum follows the real month length, for example 30 for a 30-day month or 29
        // for February in a leap year. The 23:59:59 time never reaches the output because the
        // pattern has no time fields.
        int maximum = ca.getActualMaximum(Calendar.DAY_OF_MONTH);
        ca.set(ca.get(Calendar.YEAR), ca.get(Calendar.MONTH), maximum, 23, 59, 59);
        SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd");
        Date date = ca.getTime();
        return sim.format(date);
    }

    /**
     * 日历标记
     **/
    private com.haibin.calendarview.Calendar getSchemeCalendar(int year, int month, int day, int color) {
        // Builds a mark entry for one day. The month is 1-based, as parsed from the "yyyy-MM-dd"
        // strings in showResult.
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        return calendar;
    }

    private void initAdapter() {
        rvList.setFocusable(false);
        rvList.setLayoutManager(new LinearLayoutManager(this));

        adapter = new OvertimeOneDayRecordAdapter();
        rvList.setAdapter(adapter);

        adapter.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MyBaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Ignores a tap that follows another too quickly, so the detail page is not opened
                // twice.
                if (NoDoubleClickUtils.isNotDoubleClick()) {
                    OvertimeStatDetailBean overtimeStatDetailBean = adapter.getItem(i);
                    Postcard postcard = ARouter.getInstance().build("/home/overtimeDetailToActivity");
                    postcard.withString("processId", overtimeStatDetailBean.getProcessId());
                    postcard.navigation(atys);
                }
            }
        });
    }

    /**
     * 日历
     **/
    private void initCalendar() {
        formatMonth = new SimpleDateFormat("yyyy-MM");
        SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd");
        // Starts on the current month and today's date. These are the values the first requests
        // use.
        selectMonth = TimeUtils.getNowString(formatMonth);

        // selectMonth was just set to the current month, so this takes the first branch: the back
        // button is enabled and forward is greyed out.
        if (TimeUtils.getNowString(formatMonth).equals(selectMonth)) {
            linMonthBefore.setEnabled(true);
            iconMonthBefore.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_left2));
            linMonthNext.setEnabled(false);
            iconMonthNext.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_right2_grey));
        } else {
            linMonthBefore.setEnabled(false);
            iconMonthBefore.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_left2_grey));
            linMonthNext.setEnabled(true);
            iconMonthNext.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_right2));
        }

        selectDate = TimeUtils.getNowString(formatDate);

        // Parsing the substrings to ints drops the leading zero, so a month of "07" shows as 7.
        tvYearMonth.setText(Integer.parseInt(selectMonth.substring(0, 4)) + "年" + Integer.parseInt(selectMonth.substring(5, 7)) + "月");

        // The calendar layout is inflated without a parent and then added to relCalendar, and
        // mCalendarView is looked up inside it.
        View view = LayoutInflater.from(this).inflate(R.layout.clock_calendar, null);
        relCalendar.addView(view);
        mCalendarView = (CalendarView) view.findViewById(R.id.calendar_view);
        mCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                // Does nothing when no presenter exists, since overtimeStatDetail calls it
                // directly.
                if (mPresenter != null) {
                    String month, day;
                    // Zero-pads the month and day, so 7 becomes "07" and 12 stays "12", matching
                    // the yyyy-MM-dd shape the requests and comparisons expect.
                    if (calendar.getMonth() < 10) {
                        month = "0" + calendar.getMonth();
                    } else {
                        month = calendar.getMonth() + "";
                    }
                    if (calendar.getDay() < 10) {
                        day = "0" + calendar.getDay();
                    } else {
                        day = calendar.getDay() + "";
                    }

                    // Selecting a day also moves selectMonth to that day's month, but only the
                    // detail list is reloaded here.
                    selectMonth = calendar.getYear() + "-" + month;

                    selectDate = calendar.getYear() + "-" + month + "-" + day;

                    tvYearMonth.setText(calendar.getYear() + "年" + month + "月");

                    overtimeStatDetail();
                }
            }
        });
        mCalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // Rebuilds selectMonth from the shown month, refreshes the header and buttons,
                // then reloads the marks for that month.
                if (mPresenter != null) {
                    String months;
                    if (month < 10) {
                        months = "0" + month;
                    } else {
                        months = month + "";
                    }

                    selectMonth = year + "-" + months;
                    tvYearMonth.setText(year + "年" + months + "月");

                    // Back is enabled only while the current month is shown and forward only while
                    // an earlier month is shown, which matches the two-month range set below.
                    if (TimeUtils.getNowString(formatMonth).equals(selectMonth)) {
                        linMonthBefore.setEnabled(true);
                        iconMonthBefore.setBackground(ContextCompat.getDrawable(OvertimeCalendarDetailActivity.this, R.mipmap.icon_left2));
                        linMonthNext.setEnabled(false);
                        iconMonthNext.setBackground(ContextCompat.getDrawable(OvertimeCalendarDetailActivity.this, R.mipmap.icon_right2_grey));
                    } else {
                        linMonthBefore.setEnabled(false);
                        iconMonthBefore.setBackground(ContextCompat.getDrawable(OvertimeCalendarDetailActivity.this, R.mipmap.icon_left2_grey));
                        linMonthNext.setEnabled(true);
                        iconMonthNext.setBackground(ContextCompat.getDrawable(OvertimeCalendarDetailActivity.this, R.mipmap.icon_right2));
                    }

                    overtimeStatCalendar();
                }
            }
        });

        // 可选范围：上月1日至本月最后一天
        Calendar calendarBeforeMonth = Calendar.getInstance();
        // Subtracting through Calendar handles the year boundary: from January it gives December
        // of the previous year, and the year is read from the same object.
        calendarBeforeMonth.add(Calendar.MONTH, -1);
        Date beforeMonthDate = calendarBeforeMonth.getTime();
        String beforeMonthTime = TimeUtils.date2String(beforeMonthDate, new SimpleDateFormat("yyyy-MM"));

        // The lower bound is always day 01 of the previous month. The year, month and day are
        // split out of "yyyy-MM-dd" by fixed positions.
        String start = beforeMonthTime + "-" + "01";
        int startYear = Integer.parseInt(start.substring(0, 4));
        int startMonth = Integer.parseInt(start.substring(5, 7));
        int startDay = Integer.parseInt(start.substring(8, 10));

        String end = getLastDate();
        int endYear = Integer.parseInt(end.substring(0, 4));
        int endMonth = Integer.parseInt(end.substring(5, 7));
        int endDay = Integer.parseInt(end.substring(8, 10));

        // Days outside this range are reported through onCalendarOutOfRange, which does nothing.
        mCalendarView.setRange(startYear, startMonth, startDay,
                endYear, endMonth, endDay);

    }

    /**
     * 加班统计-日历上标记
     **/
    private void overtimeStatCalendar() {
        // Requests the day statuses for the whole selectMonth. The reply arrives in showResult
        // under "codeOvertimeStatCalendar".
        HttpParams params = new HttpParams(ApiUrls.OVERTIME_STAT_CALENDAR);
        params.put("employeeId", employeeId);
        params.put("searchDate", selectMonth);

        mPresenter.overtimeStatCalendar(params);
    }

    /**
     * 加班统计-日期详情
     **/
    private void overtimeStatDetail() {
        // Requests the records for selectDate. The reply arrives in showResult under
        // "codeOvertimeStatDetail".
        HttpParams params = new HttpParams(ApiUrls.OVERTIME_STAT_DETAIL);
        params.put("employeeId", employeeId);
        params.put("searchDate", selectDate);

        mPresenter.overtimeStatDetail(params);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_overtime_calendar_detail;
    }

    @Override
    protected void initEventAndData() {
        // Reads employeeId before initCalendar and the first requests use it.
        if (null != getIntent()) {
            employeeId = getIntent().getStringExtra("employeeId");
        }

        initCalendar();
        initAdapter();
        addTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Opens AddSubstituteActivity with modelType 0.
                bundle.putInt("modelType", 0);
                readyGo(AddSubstituteActivity.class, bundle);
            }
        });
    }

    @Override
    protected void isStart() {
        // Loads both the marks and the list. It relies on employeeId, selectMonth and selectDate
        // having been set in initEventAndData.
        overtimeStatCalendar();
        overtimeStatDetail();
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @OnClick(R.id.lin_month_before)
    void onMonthBefore() {
        // Returns early on a repeat tap so the month is not stepped twice.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        Calendar ca_now = Calendar.getInstance();
        // Parses selectMonth and steps it back one month. Calendar rolls the year, so "01" goes
        // back to "12" of the previous year.
        ca_now.setTime(TimeUtils.string2Date(selectMonth, formatMonth));
        ca_now.add(Calendar.MONTH, -1);
        Date dt = ca_now.getTime();
        selectMonth = TimeUtils.date2String(dt, formatMonth);
        tvYearMonth.setText(Integer.parseInt(selectMonth.substring(0, 4)) + "年" + Integer.parseInt(selectMonth.substring(5, 7)) + "月");

        // Scrolls the calendar view to match. The header and selectMonth have already been updated
        // above.
        mCalendarView.scrollToPre();

        // Leaving the current month means the previous month is now shown, which is the lower end
        // of the range, so back is disabled and forward enabled.
        if (!TimeUtils.getNowString(formatMonth).equals(selectMonth)) {
            //选历史的月份
            linMonthBefore.setEnabled(false);
            iconMonthBefore.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_left2_grey));
            linMonthNext.setEnabled(true);
            iconMonthNext.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_right2));
        }

    }

    @OnClick(R.id.lin_month_next)
    void onMonthNext() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        // Mirrors onMonthBefore, stepping one month forward with the same year rollover.
        Calendar ca_now = Calendar.getInstance();
        ca_now.setTime(TimeUtils.string2Date(selectMonth, formatMonth));
        ca_now.add(Calendar.MONTH, +1);
        Date next_month = ca_now.getTime();
        selectMonth = TimeUtils.date2String(next_month, formatMonth);

        tvYearMonth.setText(Integer.parseInt(selectMonth.substring(0, 4)) + "年" + Integer.parseInt(selectMonth.substring(5, 7)) + "月");

        mCalendarView.scrollToNext();

        // Arriving back at the current month, the upper end of the range, disables forward and
        // re-enables back.
        if (TimeUtils.getNowString(formatMonth).equals(selectMonth)) {
            //选当前月份
            linMonthBefore.setEnabled(true);
            iconMonthBefore.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_left2));
            linMonthNext.setEnabled(false);
            iconMonthNext.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_right2_grey));
        }
    }

    @Override
    public void showResult(Object result, String code) {
        if ("codeOvertimeStatCalendar".equals(code)) {
            List<OvertimeStatCalendarBean> overtimeStatCalendarList = (List<OvertimeStatCalendarBean>) result;
            // A null reply is treated as empty, so setSchemeDate receives an empty map.
            if (null == overtimeStatCalendarList) {
                overtimeStatCalendarList = new ArrayList<>();
            }

            List<String> dateY = new ArrayList<>();
            List<String> dateG = new ArrayList<>();
            List<String> dateO = new ArrayList<>();
            // Sorts the returned dates by overtime status. Only "1", "2" and "0" are kept, and any
            // other status gets no mark.
            for (int i = 0; i < overtimeStatCalendarList.size(); i++) {
                if (overtimeStatCalendarList.get(i).getOvertimeStatus().equals("1")) {
                    dateY.add(overtimeStatCalendarList.get(i).getSearchDate());
                } else if (overtimeStatCalendarList.get(i).getOvertimeStatus().equals("2")) {
                    dateG.add(overtimeStatCalendarList.get(i).getSearchDate());
                } else if (overtimeStatCalendarList.get(i).getOvertimeStatus().equals("0")) {
                    dateO.add(overtimeStatCalendarList.get(i).getSearchDate());
                }
            }

            // Keys are the dates with the dashes removed (yyyyMMdd). The three loops run in the
            // order "1", "2", "0", so a date listed twice keeps the color of the later loop.
            Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();
            for (int i = 0; i < dateY.size(); i++) {
                String monthY = dateY.get(i);
                map.put(monthY.replaceAll("-", ""), getSchemeCalendar(Integer.parseInt(monthY.substring(0, 4)), Integer.parseInt(monthY.substring(5, 7)), Integer.parseInt(monthY.substring(8, 10)), Color.parseColor("#3370FF")));
            }
            for (int i = 0; i < dateG.size(); i++) {
                String monthG = dateG.get(i);
                map.put(monthG.replaceAll("-", ""), getSchemeCalendar(Integer.parseInt(monthG.substring(0, 4)), Integer.parseInt(monthG.substring(5, 7)), Integer.parseInt(monthG.substring(8, 10)), Color.parseColor("#CCCCCC")));
            }
            for (int i = 0; i < dateO.size(); i++) {
                String monthO = dateO.get(i);
                map.put(monthO.replaceAll("-", ""), getSchemeCalendar(Integer.parseInt(monthO.substring(0, 4)), Integer.parseInt(monthO.substring(5, 7)), Integer.parseInt(monthO.substring(8, 10)), Color.parseColor("#fd8332")));
            }

            mCalendarView.setSchemeDate(map);
        } else if ("codeOvertimeStatDetail".equals(code)) {
            List<OvertimeStatDetailBean> overtimeStatDetailList = (List<OvertimeStatDetailBean>) result;
            // Replaces the whole list with the records for the selected day.
            adapter.setNewData(overtimeStatDetailList);
        }
    }

    @Override
    protected IAttendanceContract.Presenter initPresenter() {
        return new AttendancePresenter(this);
    }

    @Override
    public void showResult(Object result) {

    }

    /**
     * Error callbacks are empty, so a failed request leaves the calendar and list as they were.
     */
    @Override
    public void showError(String result) {

    }

    @Override
    public void showError(String result, String code) {

    }
}
