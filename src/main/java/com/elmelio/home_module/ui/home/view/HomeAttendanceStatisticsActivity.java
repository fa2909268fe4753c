/*
 * Shows one employee's attendance for a month: summary counts per category, a month calendar
 * marked by each day's status, and the clock-in records of one selected day. initEventAndData
 * reads userCode and empId from the extras and sets up the labels, calendar and list. isStart
 * sends three presenter requests, and showResult dispatches each result by its task id. startDate,
 * held as "yyyy-MM", drives the two monthly requests, and registerDate drives the daily one. The
 * calendar listener updates both values and refires only the requests whose input changed.
 */
package com.elmelio.home_module.ui.home.view;

import android.annotation.SuppressLint;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.DateUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.attendance.help.CustomInnerPainter;
import com.elmelio.home_module.ui.home.adapters.AttendanceStatisticsAdapter;
import com.elmelio.home_module.ui.home.presenter.HomePresenter;
import com.elmelio.home_module.ui.home.presenter.IHomeContract;
import com.elmelio.network_library.model.attendances.GetDayStatusListBean;
import com.elmelio.network_library.model.home.SelectHisByDatesBeans;
import com.elmelio.network_library.model.home.SingleTimeCountInfoBean;
import com.necer.calendar.BaseCalendar;
import com.necer.calendar.MonthCalendar;
import com.necer.enumeration.CheckModel;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;

/**
 * 出勤记录
 */
public class HomeAttendanceStatisticsActivity extends BaseMvpActivity<IHomeContract.Presenter> implements IHomeContract.View {

    /**
     * Read from the extras in initEventAndData and sent with all three requests. They stay "" when
     * getIntent() is null.
     */
    public String userCode = "";
    public String empId = "";

    @BindView(R.id.missCard)
    TextView missCard;// 缺卡天数

    @BindView(R.id.late)
    TextView late;// 迟到天数

    @BindView(R.id.fieldwork)
    TextView fieldwork;// 外勤天数

    @BindView(R.id.leave)
    TextView leave;// 请假天数

    @BindView(R.id.rest)
    TextView rest;// 休息天数

    /**
     * Sent unchanged as "dateType" with both monthly requests.
     */
    public String dateType = "0";
    /**
     * Holds year and month only; each monthly request appends "-01" to ask from the month's first
     * day.
     */
    public String startDate = DateUtils.getNowDate("yyyy-MM");

    private RecyclerView recyclerView;
    private AttendanceStatisticsAdapter adapter;

    private TextView tvClockInNumber, month, monthTextView;

    /**
     * The selected day, sent as "workDate". The listener compares it with LocalDate.toString() so
     * that selecting the same day again sends no request.
     */
    public String registerDate = DateUtils.getNowDate();
    private MonthCalendar monthCalendar;//月日历控件
    private CustomInnerPainter innerPainter;//内部绘制点和半圆

    /**
     * These lists are cleared and refilled by setMonthCalendarAndData on every day-status result.
     */
    private List<String> noClockedList = new ArrayList<>();//漏签List
    private List<String> clockedList = new ArrayList<>();//正常签到List
    private List<String> holidayList = new ArrayList<>();//假日休息List
    private List<String> noClickList = new ArrayList<>();// 不能点击的日期

    private TextView tvMsg;//班次

    @Override
    protected IHomeContract.Presenter initPresenter() {
        return new HomePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_attendance_statistics;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void initEventAndData() {
        if (getIntent() != null) {
            // Keys match the bundle built by HomeAbsenteeismActivity's item click; an absent key
            // yields "".
            userCode = getIntent().getExtras().getString("userCode", "");
            empId = getIntent().getExtras().getString("empId", "");
        }

        monthTextView = findViewById(R.id.monthTextView);
        month = findViewById(R.id.month);
        tvMsg = findViewById(R.id.tv_msg);
        // Labels show the current month before any calendar event fires.
        month(DateUtils.getNowDate("yyyy-MM"));
        monthCalendar = findViewById(R.id.monthCalendar);
        innerPainter = new CustomInnerPainter(this, monthCalendar);
        // The selectable range runs from DateUtils.pastMonth() to today, and the calendar starts
        // on today.
        monthCalendar.setDateInterval(DateUtils.pastMonth(), DateUtils.getNowDate(), DateUtils.getNowDate());
        monthCalendar.setCheckMode(CheckModel.SINGLE_DEFAULT_CHECKED);

        tvClockInNumber = findViewById(R.id.tvClockInNumber);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AttendanceStatisticsAdapter();

        recyclerView.setAdapter(adapter);
        // The listener is registered only after monthCalendar has been found.
        initEvent();

    }

    @Override
    protected void isStart() {
        // The three requests are independent, and each result is dispatched by its task id.
        getSingleTimeCountInfo();
        // 获取日历当月的日考勤数据
        getDayStatusList();
        // 获取指定日期数据
        selectHisByDate();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showResult(Object data, String taskId) {
        if (TextUtils.equals("selectHisByDate", taskId)) {
            SelectHisByDatesBeans mBean = (SelectHisByDatesBeans) data;
            tvMsg.setText(StringUtils.isEmpty(mBean.getWorkMsg()) ? "" : mBean.getWorkMsg());
            String showClockInStr = "";
            // A blank or "0" required count drops the "需要打卡N次，" part. For example, clockAmount "4"
            // and finishClockAmount "2" give "需要打卡4次，已打卡 2 次", with the 2 in blue. A blank done
            // count shows 0.
            if (StringUtils.isEmpty(mBean.getClockAmount()) || StringUtils.equals("0", mBean.getClockAmount())) {

            } else {
                showClockInStr = showClockInStr + "需要打卡" + mBean.getClockAmount() + "次，";
            }
            String mHasClickStr = "";
            if (StringUtils.isEmpty(mBean.getFinishClockAmount())) {
                mHasClickStr = "已打卡 <font color=\"#3370FF\"> 0 </font>次";
            } else {
                mHasClickStr = "已打卡 <font color=\"#3370FF\"> " + mBean.getFinishClockAmount() + " </font>次";
            }
            showClockInStr = showClockInStr + mHasClickStr;
            // Html.fromHtml turns the font tag into coloured text.
            tvClockInNumber.setText(Html.fromHtml(showClockInStr));
            // An empty or null clock list clears the rows, so the previous day's records do not
            // remain.
            if (mBean.getClockList() != null && mBean.getClockList().size() > 0) {
                adapter.setNewData(mBean.getClockList());
            } else {
                adapter.setNewData(new ArrayList<>());
            }

        } else if (TextUtils.equals("getDayStatusList", taskId)) {
            List<GetDayStatusListBean> mList = (List<GetDayStatusListBean>) data;
            setMonthCalendarAndData(mList);
        } else if (TextUtils.equals("getSingleTimeCountInfo", taskId)) {
            SingleTimeCountInfoBean mBean = (SingleTimeCountInfoBean) data;
            // Each blank count is shown as "0".
            missCard.setText(StringUtils.isEmpty(mBean.getMissCard()) ? "0" : mBean.getMissCard());
            late.setText(StringUtils.isEmpty(mBean.getLate()) ? "0" : mBean.getLate());
            fieldwork.setText(StringUtils.isEmpty(mBean.getFieldwork()) ? "0" : mBean.getFieldwork());
            leave.setText(StringUtils.isEmpty(mBean.getLeave()) ? "0" : mBean.getLeave());
            rest.setText(StringUtils.isEmpty(mBean.getRest()) ? "0" : mBean.getRest());
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showResult(Object data) {

    }


    /**
     * 查询日历当月的日考勤数据
     */
    private void getDayStatusList() {
        Map<String, Object> mRequestBean = new HashMap<>();
        mRequestBean.put("userCode", userCode);
        mRequestBean.put("empId", empId);
        mRequestBean.put("dateType", dateType);
        // "-01" turns startDate into the month's first day.
        mRequestBean.put("startDate", startDate + "-01");
        mPresenter.getDayStatusList(mRequestBean, "getDayStatusList", true);
    }


    /**
     * 获取时间统计信息
     */
    private void getSingleTimeCountInfo() {
        Map<String, Object> mRequestBean = new HashMap<>();
        mRequestBean.put("userCode", userCode);
        mRequestBean.put("empId", empId);
        mRequestBean.put("startDate", startDate + "-01");
        mRequestBean.put("dateType", dateType);
        mPresenter.getSingleTimeCountInfo(mRequestBean, "getSingleTimeCountInfo", true);
    }


    /**
     * 日历改变监听
     */
    private void initEvent() {
        monthCalendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate, DateChangeBehavior dateChangeBehavior) {
                MLog.e("点击了year：" + year + ",month:" + month + ",localDate:" + localDate);
                // Builds startDate with a zero-padded month, so month 3 gives "-03" and month 11
                // gives "-11".
                String newMonth = month + "月";
                String oldMonth = StrUtil.getDefaultValue(monthTextView.getText());
                startDate = year + "-" + (month < 10 ? ("0" + month) : month);
                // Refreshes the month labels and both monthly requests when newMonth differs from
                // the text obtained from monthTextView.
                if (!TextUtils.equals(newMonth, oldMonth)) {
                    month(startDate); // 刷新月
                    getSingleTimeCountInfo();
                    getDayStatusList();
                }
                // A day change reloads only the daily records; a null localDate skips the reload.
                if (localDate != null && !TextUtils.equals(localDate.toString(), registerDate)) {
                    registerDate = localDate.toString();
                    MLog.e("registerDate==" + registerDate);
                    selectHisByDate();
                }

            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void month(String mDate) {
        MLog.e("===============" + mDate);
        // The +1 turns the zero-based month from getMonth() into the calendar month, so "yyyy-03"
        // shows "3月份汇总" and "（3月）".
        month.setText((DateUtils.parseDate(mDate, "yyyy-MM").getMonth()) + 1 + "月份汇总");
        monthTextView.setText("（" + (DateUtils.parseDate(mDate, "yyyy-MM").getMonth() + 1) + "月）");
    }

    /**
     * 选中指定日期
     */
    private void selectHisByDate() {
        Map<String, Object> mRequestBean = new HashMap<>();
        mRequestBean.put("userCode", userCode);
        mRequestBean.put("empId", empId);
        mRequestBean.put("workDate", registerDate);
        mPresenter.selectHisByDate(mRequestBean, "selectHisByDate", true);
    }

    /**
     * 设置日历数据
     */
    private void setMonthCalendarAndData(List<GetDayStatusListBean> mList) {
        // Clearing first keeps days from an earlier month out of the new marks.
        noClockedList.clear();
        noClickList.clear();
        clockedList.clear();
        holidayList.clear();
        if (CollectionUtils.isNotEmpty(mList)) {
            for (GetDayStatusListBean mBean : mList) {
                String timeDate = mBean.getTimeDate();
                String mStatus = mBean.getStatus();
                // Status "2" marks a missed clock-in, "1" a normal one and "0" a holiday. Any
                // other value, including null, makes the day unclickable.
                if (TextUtils.equals(mStatus, "2")) {
                    noClockedList.add(timeDate);
                } else if (TextUtils.equals(mStatus, "1")) {
                    clockedList.add(timeDate);
                } else if (TextUtils.equals(mStatus, "0")) {
                    holidayList.add(timeDate);
                } else {
                    noClickList.add(timeDate);
                }
            }
        }

        // The painter receives the clocked, missed and unclickable days, and is set again after
        // each result so the new lists are drawn.
        innerPainter.setPointList(clockedList, noClockedList, noClickList);
        monthCalendar.setCalendarPainter(innerPainter);
    }

}
