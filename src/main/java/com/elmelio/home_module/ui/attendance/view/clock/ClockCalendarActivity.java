/*
 * Shows one organisation's attendance calendar, taken from the intent extras, over last month and
 * this month. On it, days with point records are marked blue and unrecorded days up to today grey.
 * Below it sit the selected day's records and the month's signature photos. Each request goes
 * through the presenter, and each response returns to showResult under a tag. showResult fills
 * shared state (listClocked, signList, canSignature, myOrgList) that checkClock, onRepair and
 * onSubmit later read. Month buttons, calendar listeners and EventBus refresh events all funnel
 * into the same request methods using selectMonth and selectDay.
 */
package com.elmelio.home_module.ui.attendance.view.clock;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import widget.ToastUtils;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.upload.GridPhotoAdapter;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.ImageUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.attendance.adapters.ClockDetailRecordAdapter;
import com.elmelio.home_module.ui.attendance.presenter.AttendancePresenter;
import com.elmelio.home_module.ui.attendance.presenter.IAttendanceContract;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.ProjectOrgListBean;
import com.elmelio.network_library.model.RegisterCalendarBean;
import com.elmelio.network_library.model.RegisterSignStatusBean;
import com.elmelio.network_library.request.ApiUrls;
import com.haibin.calendarview.CalendarView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * The view half of the attendance contract: the presenter made in initPresenter reports results
 * here by tag, and the fields below keep what those results leave behind for later clicks.
 */
public class ClockCalendarActivity extends BaseMvpActivity<IAttendanceContract.Presenter> implements IAttendanceContract.View {

    @BindView(R2.id.flCalendar)
    FrameLayout flCalendar;
    @BindView(R2.id.tvYearMonth)
    TextView tvYearMonth;
    @BindView(R2.id.tvRecordNumber)
    TextView tvRecordNumber;
    @BindView(R2.id.linMonthBefore)
    LinearLayout linMonthBefore;
    @BindView(R2.id.iconMonthBefore)
    ImageView iconMonthBefore;
    @BindView(R2.id.linMonthNext)
    LinearLayout linMonthNext;
    @BindView(R2.id.iconMonthNext)
    ImageView iconMonthNext;
    @BindView(R2.id.tv_statistics)
    TextView tv_statistics;
    @BindView(R2.id.tvOrg)
    TextView tvOrg;
    @BindView(R2.id.tvRepair)
    TextView tvRepair;
    @BindView(R2.id.rvList)
    RecyclerView rvList;
    @BindView(R2.id.photoLinearLayout)
    LinearLayout photoLinearLayout;
    @BindView(R2.id.rvPhoto)
    RecyclerView rvPhoto;
    @BindView(R2.id.linSubmit)
    LinearLayout linSubmit;
    @BindView(R2.id.btnSubmit)
    Button btnSubmit;

    private ClockDetailRecordAdapter adapter;
    private GridPhotoAdapter adapterPhoto;
    /**
     * Inflated from its own layout inside initCalendar, so it is null before that runs; every
     * later method uses it without a check.
     */
    private CalendarView mCalendarView;
    private String orgId;
    private String orgName;
    private String cameraPath = "";
    /**
     * Photo limit while the month is editable; when it is not, the limit is set to the number of
     * photos already shown.
     */
    private final int maxSelectPhoto = 30;
    private AttendanceStatisticsDialog dialogStatistics;
    /**
     * Month under view as "yyyy-MM"; month-wide requests, the statistics dialog and the button
     * states all read it.
     */
    private String selectMonth;
    /**
     * Selected day as "yyyy-MM-dd"; used by the day's record request, the repair check and the
     * repair screen's createTime.
     */
    private String selectDay;
    private SimpleDateFormat formatMonth;
    private SimpleDateFormat formatDay;
    /**
     * Dates reported as having records. showResult only appends to it, so it keeps dates from
     * every calendar response this screen has received.
     */
    private List<String> listClocked;
    /**
     * Days of the viewed month up to today that the calendar response did not remove; onSubmit
     * refuses to continue while it holds anything.
     */
    private List<String> signList;
    /**
     * Turned false when the month's sign status is "1"; checkClock then hides repair, and the
     * submit area is not offered.
     */
    private boolean canSignature = true;
    /**
     * Organisations returned for the current user; onRepair and onSubmit require orgId to match
     * one of their ids.
     */
    private List<ProjectOrgListBean> myOrgList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clock_calendar;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void initEventAndData() {
        // Paired with the unregister in onDestroy; onRefresh receives the events.
        EventBusUtils.register(this);

        // Repair stays hidden until the calendar or sign-status response lets checkClock decide.
        tvRepair.setVisibility(View.GONE);

        // setFlags replaces every paint flag with underline only, which is why anti-aliasing is
        // turned back on right after.
        TextPaint mTextPaint = tv_statistics.getPaint();
        mTextPaint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTextPaint.setAntiAlias(true);

        // orgId and orgName come only from the extras; with an empty orgId every request method
        // below shows a toast and sends nothing.
        if (getIntent() != null) {
            orgId = getIntent().getStringExtra("orgId");
            orgName = getIntent().getStringExtra("orgName");
        }
        tvOrg.setText(orgName == null ? "" : orgName);

        // initCalendar must run first: it creates listClocked, both date formats and the first
        // selectMonth and selectDay that requests and showResult depend on.
        initCalendar();
        initAdapter();
        iniPhoto();
    }

    @Override
    protected void isStart() {
        // Loads the org list used by the permission checks, then the month calendar, the month's
        // sign status and the first day's records; updateScheme asks the month pager to redraw the
        // day marks.
        getProjectOrgList();

        getRegisterCalendar();
        getRegisterSignStatus();
        getRegisterPointList();
        mCalendarView.getMonthViewPager().updateScheme();
    }

    /**
     * 获取组织
     */
    public void getProjectOrgList() {
        HttpParams params = new HttpParams(ApiUrls.PROJECT_ORG_LIST);
        params.put("queryType", "0");
        params.put("onlyMyGroup", true);
        // The tag "projectOrgList" is what showResult matches to store the result in myOrgList.
        mPresenter.getProjectOrgList(params, "projectOrgList");
    }

    private void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ClockDetailRecordAdapter();
        rvList.setAdapter(adapter);
    }

    private void initCalendar() {
        // Created before any response arrives because showResult appends to it.
        listClocked = new ArrayList<>();

        formatMonth = new SimpleDateFormat("yyyy-MM");
        // selectMonth starts one month before the current month.
        Calendar calendarM = Calendar.getInstance();
        calendarM.add(Calendar.MONTH, -1);
        selectMonth = TimeUtils.date2String(calendarM.getTime(), formatMonth);
        // Since selectMonth is last month here, the test is false and the else branch runs: back
        // disabled and grey, forward enabled.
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

        formatDay = new SimpleDateFormat("yyyy-MM-dd");
        // The starting day is the 01 of that month; scrollToCalendar at the end of this method
        // selects it.
        selectDay = selectMonth + "-01";
        // parseInt drops the leading zero, so a month string "03" is labelled 3月.
        tvYearMonth.setText(Integer.parseInt(selectMonth.substring(0, 4)) + "年" + Integer.parseInt(selectMonth.substring(5, 7)) + "月");
        View mRootView = LayoutInflater.from(this).inflate(R.layout.clock_calendar, null);
        flCalendar.addView(mRootView);
        mCalendarView = mRootView.findViewById(R.id.calendar_view);
        mCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

            }

            /**
             * 日历点击
             * @param calendar
             * @param isClick
             */
            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                // Returns before changing selectMonth or selectDay while mPresenter is null, since
                // both calls below end in presenter requests.
                if (mPresenter == null) {
                    return;
                }
                String year = calendar.getYear() + "";
                // Zero-pads month and day, e.g. month 7 becomes "07", so the strings match the
                // "yyyy-MM" and "yyyy-MM-dd" forms used by the formats and the server dates.
                String month = calendar.getMonth() < 10 ? "0" + calendar.getMonth() : calendar.getMonth() + "";
                String day = calendar.getDay() < 10 ? "0" + calendar.getDay() : calendar.getDay() + "";
                selectMonth = year + "-" + month;
                selectDay = year + "-" + month + "-" + day;

                // Loads that day's records, then decides again whether repair is offered for it.
                getRegisterPointList();
                checkClock();
            }
        });
        mCalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            /**
             * 切换年月
             * @param year
             * @param month
             */
            @Override
            public void onMonthChange(int year, int month) {
                if (mPresenter == null) {
                    return;
                }

                // Here the label keeps the padded month ("07月"), unlike the parseInt labels
                // elsewhere.
                String month1 = month < 10 ? "0" + month : month + "";
                selectMonth = year + "-" + month1;
                tvYearMonth.setText(year + "年" + month1 + "月");

                // Rule for the two buttons: on the current month only back is enabled; on any
                // other month only forward is.
                if (TimeUtils.getNowString(formatMonth).equals(selectMonth)) {
                    linMonthBefore.setEnabled(true);
                    iconMonthBefore.setBackground(ContextCompat.getDrawable(ClockCalendarActivity.this, R.mipmap.icon_left2));
                    linMonthNext.setEnabled(false);
                    iconMonthNext.setBackground(ContextCompat.getDrawable(ClockCalendarActivity.this, R.mipmap.icon_right2_grey));
                } else {
                    linMonthBefore.setEnabled(false);
                    iconMonthBefore.setBackground(ContextCompat.getDrawable(ClockCalendarActivity.this, R.mipmap.icon_left2_grey));
                    linMonthNext.setEnabled(true);
                    iconMonthNext.setBackground(ContextCompat.getDrawable(ClockCalendarActivity.this, R.mipmap.icon_right2));
                }

                // Reloads month data for the new selectMonth; an already-opened statistics dialog
                // follows the same month.
                getRegisterCalendar();
                getRegisterSignStatus();

                if (dialogStatistics != null) {
                    dialogStatistics.setSearchDate(selectMonth);
                    dialogStatistics.getRegisterStatisticList(false);
                }
            }
        });

        // Range starts on the first day of last month and ends on getLastDate, the last day of
        // this month, so the calendar spans exactly two months.
        Calendar calendar1 = Calendar.getInstance();
        calendar1.add(Calendar.MONTH, -1);
        String startDate = TimeUtils.date2String(calendar1.getTime(), new SimpleDateFormat("yyyy-MM")) + "-01";
        int startYear = Integer.parseInt(startDate.substring(0, 4));
        int startMonth = Integer.parseInt(startDate.substring(5, 7));
        int startDay = Integer.parseInt(startDate.substring(8, 10));
        String endDate = getLastDate();
        int endYear = Integer.parseInt(endDate.substring(0, 4));
        int endMonth = Integer.parseInt(endDate.substring(5, 7));
        int endDay = Integer.parseInt(endDate.substring(8, 10));
        mCalendarView.setRange(startYear, startMonth, startDay, endYear, endMonth, endDay);

        // Turns selectDay back into numbers, e.g. "...-01" gives day 1, and scrolls the widget
        // there.
        int selectYear = Integer.parseInt(selectDay.substring(0, 4));
        int selectMonth1 = Integer.parseInt(selectDay.substring(5, 7));
        int selectDay1 = Integer.parseInt(selectDay.substring(8, 10));
        mCalendarView.scrollToCalendar(selectYear, selectMonth1, selectDay1);
    }

    /**
     * Builds a day mark carrying only year, month, day and colour; used as map values for
     * setSchemeDate.
     */
    private com.haibin.calendarview.Calendar getSchemeCalendar(int year, int month, int day, int color) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        return calendar;
    }

    private String getLastDate() {
        Calendar calendar = Calendar.getInstance();
        // getActualMaximum gives the length of the current month, e.g. 30 for a 30-day month; the
        // 23:59:59 time is dropped by the date-only format.
        int maxDate = calendar.getActualMaximum(Calendar.DATE);
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), maxDate, 23, 59, 59);
        String lastDate = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
        return lastDate;
    }

    private List<String> getDayListOfMonth(String date) {
        List<String> list = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        // The "yyyy-MM" string parses to day 1 of that month; Calendar.MONTH counts from zero,
        // hence the +1 below.
        calendar.setTime(TimeUtils.string2Date(date, formatMonth));
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.getActualMaximum(Calendar.DATE);
        // Produces one padded date per day, e.g. 28 strings ending "-01" to "-28" for a 28-day
        // month.
        for (int i = 1; i <= day; i++) {
            list.add(year + "-" + (month < 10 ? "0" + month : month + "") + "-" + (i < 10 ? "0" + i : i + ""));
        }

        return list;
    }

    private void checkClock() {
        String memberType = Storage.getInstance().getProjectInfo().getMemberType();
        // With a one-day unit (86,400,000 ms) getTimeSpan gives selectDay minus today in whole
        // days: yesterday is -1, today 0, future days positive.
        long differDays = TimeUtils.getTimeSpan(selectDay, TimeUtils.getNowString(formatDay), formatDay, 1000 * 60 * 60 * 24);
        // Repair shows only when all hold: month not signed, day not recorded, member type "1",
        // and the day strictly before today.
        if (!canSignature || listClocked.contains(selectDay) || !"1".equals(memberType) || differDays >= 0) {
            tvRepair.setVisibility(View.GONE);
        } else {
            tvRepair.setVisibility(View.VISIBLE);
        }
    }

    private void iniPhoto() {
        // Three-column grid; add and delete do nothing here, so only preview reacts to taps.
        rvPhoto.setLayoutManager(new GridLayoutManager(this, 3));
        adapterPhoto = new GridPhotoAdapter(this, new GridPhotoAdapter.OnClickListener() {
            @Override
            public void onAdd() {

            }

            @Override
            public void onDelete(int position, LocalMedia media) {
            }

            @Override
            public void onPreview(int position, LocalMedia media) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Builds the preview list preferring the remote URL through ImageUtils.urlPath,
                // else the compressed local path; entries with neither are left out, while the
                // tapped position is passed unchanged.
                if (adapterPhoto.getData().size() > 0) {
                    List<LocalMedia> selectList = new ArrayList<>();
                    for (int i = 0; i < adapterPhoto.getData().size(); i++) {
                        if (!StringUtils.isEmpty(adapterPhoto.getData().get(i).getPathUrl())) {
                            selectList.add(new LocalMedia(0, "", "", ImageUtils.urlPath(adapterPhoto.getData().get(i).getPathUrl())));
                        } else if (!StringUtils.isEmpty(adapterPhoto.getData().get(i).getCompressPath())) {
                            selectList.add(new LocalMedia(0, "", adapterPhoto.getData().get(i).getCompressPath(), ""));
                        }
                    }
                    CommonImageDialog imageDialog = new CommonImageDialog(ClockCalendarActivity.this, selectList, position);
                    imageDialog.show();
                }
            }
        });
        // Starts read-only; the sign-status response later decides edit mode and limit.
        adapterPhoto.setEditModel(false);
        adapterPhoto.setMaxSelect(maxSelectPhoto);
        rvPhoto.setAdapter(adapterPhoto);
    }

    /**
     * 获取打点列表
     */
    public void getRegisterPointList() {
        // Asks for a single day: start and end date are both selectDay. showResult puts the answer
        // into the record list under "codeRegisterPointList".
        if (StringUtils.isEmpty(orgId)) {
            ToastUtils.show("组织机构不能为空");
            return;
        }
        HttpParams params = new HttpParams(ApiUrls.REGISTER_POINT_LIST);
        params.put("groupId", orgId);
        params.put("startDate", selectDay);
        params.put("endDate", selectDay);
        mPresenter.getRegisterPointList(params);
    }

    /**
     * 月统计
     */
    private void getRegisterCalendar() {
        if (StringUtils.isEmpty(orgId)) {
            ToastUtils.show("组织机构不能为空");
            return;
        }
        // Month-wide marks and total count; handled in showResult as "codeRegisterCalendar".
        HttpParams params = new HttpParams(ApiUrls.REGISTER_CALENDAR);
        params.put("groupId", orgId);
        params.put("searchDate", selectMonth);
        mPresenter.getRegisterCalendar(params);
    }

    private void getRegisterSignStatus() {
        if (StringUtils.isEmpty(orgId)) {
            ToastUtils.show("组织机构不能为空");
            return;
        }
        // Month sign status and photos; handled in showResult as "codeRegisterSignStatus".
        HttpParams params = new HttpParams(ApiUrls.REGISTER_SIGN_STATUS);
        params.put("groupId", orgId);
        params.put("searchDate", selectMonth);
        mPresenter.getRegisterSignStatus(params);
    }

    @OnClick(R2.id.linMonthBefore)
    void onMonthBefore() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Steps back through Calendar, so January rolls to the previous year's December, then
        // updates the label and scrolls the widget.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(TimeUtils.string2Date(selectMonth, formatMonth));
        calendar.add(Calendar.MONTH, -1);
        selectMonth = TimeUtils.date2String(calendar.getTime(), formatMonth);
        tvYearMonth.setText(Integer.parseInt(selectMonth.substring(0, 4)) + "年" + Integer.parseInt(selectMonth.substring(5, 7)) + "月");
        mCalendarView.scrollToPre();

        // Only the move away from the current month is handled here; arriving at it is handled in
        // onMonthNext.
        if (!TimeUtils.getNowString(formatMonth).equals(selectMonth)) {
            linMonthBefore.setEnabled(false);
            iconMonthBefore.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_left2_grey));
            linMonthNext.setEnabled(true);
            iconMonthNext.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_right2));
        }
    }

    @OnClick(R2.id.linMonthNext)
    void onMonthNext() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(TimeUtils.string2Date(selectMonth, formatMonth));
        calendar.add(Calendar.MONTH, 1);
        selectMonth = TimeUtils.date2String(calendar.getTime(), formatMonth);
        tvYearMonth.setText(Integer.parseInt(selectMonth.substring(0, 4)) + "年" + Integer.parseInt(selectMonth.substring(5, 7)) + "月");
        mCalendarView.scrollToNext();

        // Arriving on the current month flips the buttons: back on, forward off.
        if (TimeUtils.getNowString(formatMonth).equals(selectMonth)) {
            linMonthBefore.setEnabled(true);
            iconMonthBefore.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_left2));
            linMonthNext.setEnabled(false);
            iconMonthNext.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_right2_grey));
        }
    }

    @OnClick(R2.id.tv_statistics)
    void onStatistics() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        // Created once with orgId and the month at that moment; later changes reach it through
        // setSearchDate in onMonthChange and onRefresh.
        if (dialogStatistics == null) {
            dialogStatistics = new AttendanceStatisticsDialog(this);
            dialogStatistics.setOrgId(orgId);
            dialogStatistics.setSearchDate(selectMonth);
        }
        dialogStatistics.show();
    }

    @OnClick(R2.id.tvRepair)
    void onRepair() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Three gates: member type "1", a non-empty myOrgList, and orgId equal to one of its ids.
        // The loop only sets the flag and keeps scanning after a match.
        if (!Storage.getInstance().getProjectInfo().getMemberType().equals("1")) {
            ToastUtils.show("你没有该项目点到权限");
            return;
        }
        boolean checkOrg = false;
        if (ObjectUtils.isEmpty(myOrgList)) {
            ToastUtils.show("你没有该组织点到权限");
            return;
        }
        for (ProjectOrgListBean bean : myOrgList) {
            if (!StringUtils.isEmpty(orgId) && orgId.equals(bean.getId())) {
                checkOrg = true;
            }
        }
        if (!checkOrg) {
            ToastUtils.show("你没有该组织点到权限");
            return;
        }

        // Opens the add screen with modelType 4, the selected day as createTime, and the
        // organisation.
        Bundle bundle = new Bundle();
        bundle.putInt("modelType", 4);
        bundle.putString("createTime", selectDay);
        bundle.putString("orgId", orgId);
        readyGo(AddPeopleClockActivity.class, bundle);
    }

    @OnClick(R2.id.btnSubmit)
    void onSubmit() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Same three gates as onRepair, followed by a non-empty orgId.
        if (!Storage.getInstance().getProjectInfo().getMemberType().equals("1")) {
            ToastUtils.show("你没有该项目点到权限");
            return;
        }
        boolean checkOrg = false;
        if (ObjectUtils.isEmpty(myOrgList)) {
            ToastUtils.show("你没有该组织点到权限");
            return;
        }
        for (ProjectOrgListBean bean : myOrgList) {
            if (!StringUtils.isEmpty(orgId) && orgId.equals(bean.getId())) {
                checkOrg = true;
            }
        }
        if (!checkOrg) {
            ToastUtils.show("你没有该组织点到权限");
            return;
        }
        Storage.getInstance().getLoginInfo().getEmployerId();
        if (StringUtils.isEmpty(orgId)) {
            ToastUtils.show("机构不能为空");
            return;
        }

        // signList keeps day order, so the message names the earliest day still without a record;
        // the sign screen opens only when none remain.
        if (CollectionUtils.isNotEmpty(signList)) {
            showMessageDialog(signList.get(0) + "这天未补点到,请补充完整再试");
        } else {
            Postcard card = ARouter.getInstance().build("/home/clockCalendarSignActivity");
            card.withString("orgId", orgId);
            card.withString("orgName", orgName);
            card.navigation(this);
        }
    }

    private void showMessageDialog(String message) {
        // Shown before its texts are set; the only label set is the cancel one, and the confirm
        // callback just dismisses.
        PubDialog dialogMessage = new PubDialog(this, true);
        dialogMessage.show();
        dialogMessage.setTitle("提示");
        dialogMessage.setMessage(message);
        dialogMessage.setCancel("确认");
        dialogMessage.setConfirmCallback(new PubDialog.PubDialogCallback() {
            @Override
            public void onConfirmListener() {
                dialogMessage.dismiss();
            }
        });
    }

    @Override
    protected IAttendanceContract.Presenter initPresenter() {
        return new AttendancePresenter(this);
    }

    @Override
    public void showResult(Object result) {

    }

    @Override
    public void showResult(Object result, String tag) {
        if ("projectOrgList".equals(tag)) {
            // Unchecked cast of the org list, stored for the permission checks.
            myOrgList = (List<ProjectOrgListBean>) result;
        } else if ("codeRegisterCalendar".equals(tag)) {
            RegisterCalendarBean bean = (RegisterCalendarBean) result;
            // With no dates the count reads 0 and the record list is cleared; calendar marks and
            // signList keep their earlier values.
            if (bean == null || bean.getDateList() == null) {
                tvRecordNumber.setText("月提交点到记录为0次");
                adapter.setNewData(null);
            } else {
                // This visibility choice uses > 0, so today can show repair; the checkClock call
                // at the end of this branch reapplies the stricter rule with canSignature, and its
                // result is what stays.
                listClocked.addAll(bean.getDateList());
                if (listClocked.contains(selectDay)) {
                    tvRepair.setVisibility(View.GONE);
                } else {
                    long differDays = TimeUtils.getTimeSpan(selectDay, TimeUtils.getNowString(formatDay), formatDay, 1000 * 60 * 60 * 24);
                    if (differDays > 0) {
                        tvRepair.setVisibility(View.GONE);
                    } else {
                        String memberType = Storage.getInstance().getProjectInfo().getMemberType();
                        tvRepair.setVisibility(memberType.equals("1") ? View.VISIBLE : View.GONE);
                    }
                }

                tvRecordNumber.setText("月提交点到记录为" + bean.getTotalCount() + "次");

                // Starting from every day of selectMonth and walking from the last index down,
                // days after today are removed; for any other index i below the server list size,
                // the server's i-th date is removed if present. Example: today the 10th of a
                // 30-day month drops indexes 29 to 10 (days 11 to 30), then indexes 9 to 0 remove
                // server dates 9 to 0.
                signList = getDayListOfMonth(selectMonth);
                for (int i = signList.size() - 1; i >= 0; i--) {
                    long differDays = TimeUtils.getTimeSpan(signList.get(i), TimeUtils.getNowString(formatDay), formatDay, 1000 * 60 * 60 * 24);
                    if (differDays > 0) {
                        signList.remove(i);
                    } else if (bean.getDateList() != null) {
                        if (i <= bean.getDateList().size() - 1 && signList.contains(bean.getDateList().get(i))) {
                            signList.remove(bean.getDateList().get(i));
                        }
                    }
                }

                Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();
                int year;
                int month;
                int day;
                String date;
                for (int i = 0; i < bean.getDateList().size(); i++) {
                    date = bean.getDateList().get(i);
                    year = Integer.parseInt(date.substring(0, 4));
                    month = Integer.parseInt(date.substring(5, 7));
                    day = Integer.parseInt(date.substring(8, 10));
                    // Keys are the dates without dashes; recorded days get blue.
                    map.put(date.replaceAll("-", ""), getSchemeCalendar(year, month, day, Color.parseColor("#3370FF")));
                }

                // Unrecorded days get grey; written second, so a date present in both lists ends
                // up grey.
                for (int i = 0; i < signList.size(); i++) {
                    date = signList.get(i);
                    year = Integer.parseInt(date.substring(0, 4));
                    month = Integer.parseInt(date.substring(5, 7));
                    day = Integer.parseInt(date.substring(8, 10));
                    map.put(date.replaceAll("-", ""), getSchemeCalendar(year, month, day, Color.parseColor("#CCCCCC")));
                }
                // The map replaces the marks handed to the widget, then checkClock re-evaluates
                // repair for selectDay.
                mCalendarView.setSchemeDate(map);
                checkClock();
            }
        } else if ("codeRegisterSignStatus".equals(tag)) {
            RegisterSignStatusBean bean = (RegisterSignStatusBean) result;

            // Reset on each response so a signed month does not leave later months blocked. A null
            // response hides photos and submit and returns without calling checkClock.
            canSignature = true;
            if (bean == null) {
                adapterPhoto.setEditModel(false);
                adapterPhoto.setNewData(null);
                rvPhoto.setVisibility(View.GONE);
                linSubmit.setVisibility(View.GONE);
                return;
            }
            rvPhoto.setVisibility(View.VISIBLE);

            // Photos replace whatever the adapter already holds. An empty response clears it.
            if (!ObjectUtils.isEmpty(bean.getSignImgUrlList())) {
                List<LocalMedia> photos = new ArrayList<>();
                for (int i = 0; i < bean.getSignImgUrlList().size(); i++) {
                    LocalMedia media = new LocalMedia();
                    media.setPathUrl(bean.getSignImgUrlList().get(i));
                    photos.add(media);
                }
                adapterPhoto.setNewData(photos);
            } else {
                adapterPhoto.setNewData(null);
            }

            // Sign status "1" shows the photo section and blocks both repair and the submit area.
            if ("1".equals(bean.getSignStatus())) {
                photoLinearLayout.setVisibility(View.VISIBLE);
                canSignature = false;
            } else {
                photoLinearLayout.setVisibility(View.GONE);
                canSignature = true;
            }

            try {
                // Editable only when the viewed month is strictly before the current month, the
                // month is unsigned and the member type is "1": up to 30 photos, edit on, submit
                // shown. Otherwise the limit equals the photos shown and submit is hidden. A
                // ParseException skips both branches and keeps the previous settings.
                if (formatMonth.parse(selectMonth).before(formatMonth.parse(TimeUtils.getNowString(formatMonth)))
                        && canSignature
                        && Storage.getInstance().getProjectInfo().getMemberType().equals("1")) {
                    adapterPhoto.setMaxSelect(maxSelectPhoto);
                    adapterPhoto.setEditModel(true);
                    linSubmit.setVisibility(View.VISIBLE);
                } else {
                    adapterPhoto.setMaxSelect(adapterPhoto.getData().size());
                    adapterPhoto.setEditModel(false);
                    linSubmit.setVisibility(View.GONE);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Refreshes the grid after mode and limit changed, then checkClock uses the new
            // canSignature.
            adapterPhoto.notifyDataSetChanged();
            checkClock();
        } else if ("codeRegisterPointList".equals(tag)) {
            List list = (List) result;
            // Raw list from the response goes straight into the record adapter.
            adapter.setNewData(list);
        }
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showError(String errorMsg, String tag) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after super so no event reaches a destroyed page; the dialog reference is
        // then dropped.
        EventBusUtils.unregister(this);
        if (dialogStatistics != null) {
            dialogStatistics = null;
        }
    }

    @Subscribe
    public void onRefresh(AnyEventType event) {
        // -1145: reload the month's data, -1146: close this page
        if (-1145 == event.getEventCode()) {
            // Reloads month marks, sign status and the selected day's records for the current
            // selectMonth and selectDay, and refreshes the statistics dialog if it was ever
            // opened.
            getRegisterCalendar();
            getRegisterSignStatus();
            getRegisterPointList();

            if (dialogStatistics != null) {
                dialogStatistics.setSearchDate(selectMonth);
                dialogStatistics.getRegisterStatisticList(false);
            }
        } else if (-1146 == event.getEventCode()) {
            finish();
        }
    }
}
