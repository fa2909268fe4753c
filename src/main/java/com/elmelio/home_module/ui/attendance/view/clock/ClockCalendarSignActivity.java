/*
 * Shows an organisation's attendance check-in calendar, limited to the previous and the current
 * month, with the records of the selected day and the month's signature photos, and lets a member
 * of type "1" add back-dated check-ins and submit the month's signature photos. The shared strings
 * selectMonth ("yyyy-MM") and selectDay ("yyyy-MM-dd") are set by the calendar callbacks and the
 * month buttons, and every request method reads them. Each request goes through the presenter with
 * a type tag, and the reply comes back to showResult, which branches on that tag to fill the list,
 * the calendar marks, the photo grid and the permission state. initEventAndData must run before
 * isStart, because it injects orgId, creates the formats and the lists, and builds the calendar
 * that isStart refreshes.
 */
package com.elmelio.home_module.ui.attendance.view.clock;

import android.annotation.SuppressLint;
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
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.upload.GridPhotoAdapter;
import com.elmelio.common_library.utils.FileUtil;
import com.elmelio.common_library.utils.ImageUtils;
import com.elmelio.common_library.utils.LuBanUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.dialog.CommonBottomChooseDialog;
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
import com.elmelio.network_library.model.location.LocationInfo;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.request.ApiUrls;
import com.haibin.calendarview.CalendarView;
import com.obravik.photo.view.ImageSelectorActivity;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the view half of IAttendanceContract: it only builds requests and renders replies, while
 * the presenter created in initPresenter does the network calls.
 */
public class ClockCalendarSignActivity extends BaseMvpActivity<IAttendanceContract.Presenter> implements IAttendanceContract.View {
    //机构id和机构名称由跳转参数传入
    String orgId;
    /**
     * Both stay null when the extras are missing; an empty orgId makes every request method show a
     * toast and skip its call, and a null orgName is shown as empty text.
     */
    String orgName;

    @BindView(R2.id.fl_calendar)
    FrameLayout flCalendar;
    @BindView(R2.id.iv_month_before)
    ImageView iconMonthBefore;
    @BindView(R2.id.tv_year_month)
    TextView tvYearMonth;
    @BindView(R2.id.iv_month_next)
    ImageView iconMonthNext;
    @BindView(R2.id.lin_month_before)
    LinearLayout linMonthBefore;
    @BindView(R2.id.lin_month_next)
    LinearLayout linMonthNext;

    @BindView(R2.id.tv_statistics)
    TextView tv_statistics;
    @BindView(R2.id.iv_attendance_check)
    ImageView iconAttendanceCheck;

    @BindView(R2.id.tv_org)
    TextView tvOrg;
    @BindView(R2.id.rv_list)
    RecyclerView rvList;
    @BindView(R2.id.btn_submit)
    Button btnSubmit;
    @BindView(R2.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R2.id.lin_submit)
    LinearLayout linSubmit;
    @BindView(R2.id.tv_repair)
    TextView tvRepair;
    @BindView(R2.id.tv_record_number)
    TextView tvRecordNumber;

    private ClockDetailRecordAdapter adapter;

    /**
     * Filled by the "projectOrgList" reply; onRepair and onSubmit refuse to continue unless one of
     * its entries has the same id as orgId.
     */
    private List<ProjectOrgListBean> myOrgList;//我的机构列表


    /*=======================图片上传部分=========================*/
    private GridPhotoAdapter adapterPhoto;
    //相机图片的集合
    private List<String> photoCamera;
    //日历控件
    private CalendarView mCalendarView;
    //月份对应的字符串
    private String selectMonth;
    /**
     * Compared as a plain string against the entries of listClocked, so it must keep the
     * zero-padded "yyyy-MM-dd" form.
     */
    private String selectDay;
    //已打卡日期
    private List<String> listClocked;
    /**
     * Set to true in initEventAndData and flipped by the checkbox; onSubmit refuses to submit
     * while it is false.
     */
    private boolean attendanceCheckFlag;
    //能否签到
    private boolean canSignature = true;
    //转换器
    private SimpleDateFormat formatMonth;
    //转换器
    private SimpleDateFormat formatDay;
    /**
     * Upper limit for the grid; the album picker is only offered the number of slots still free
     * below it.
     */
    private final int maxSelectPhoto = 30;//签名照片选择上限

    /**
     * Created on the first tap of the statistics text; while it exists, month changes and refresh
     * events push the new month into it.
     */
    private AttendanceStatisticsDialog dialogStatistics;//考勤统计dialog

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clock_calendar_sign;
    }

    @Override
    protected IAttendanceContract.Presenter initPresenter() {
        return new AttendancePresenter(this);
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void getPhotoSuccess(List<String> path) {
        // An empty selection returns before the compress dialog is shown.
        if (CollectionUtils.isEmpty(path))
            return;
        // Album photos are uploaded with "isShow" set to "0", while camera photos use "1".
        handlePhoto1(false, path);
    }

    @Override
    protected void getSystemCameraPhotoSuccess(String mCurrentPhotoPath) {
        // The list is reused for every shot, so it is cleared so that only the latest camera photo
        // gets compressed and uploaded.
        photoCamera.clear();
        photoCamera.add(mCurrentPhotoPath);
        handlePhoto1(true, photoCamera);
    }

    /**
     * The repair link is shown only when all four hold: signing is still allowed, the selected day
     * has no check-in, the member type is "1", and selectDay is before today. getTimeSpan gives
     * selectDay minus today in days, so yesterday gives -1 and shows the link, while today gives 0
     * and hides it.
     */
    private void checkClock() {
        String selectRole = Storage.getInstance().getProjectInfo().getMemberType();
        if (canSignature && !listClocked.contains(selectDay) && "1".equals(selectRole) && TimeUtils.getTimeSpan(selectDay, TimeUtils.getNowString(formatDay), formatDay, TimeConstants.DAY) < 0) {
            tvRepair.setVisibility(View.VISIBLE);
        } else {
            tvRepair.setVisibility(View.GONE);

        }
    }

    //初始化照片选择
    private void iniPhoto() {
        // Created here, so the camera callback needs this method to have run first.
        photoCamera = new ArrayList<>();
        rvPhoto.setLayoutManager(new GridLayoutManager(this, 3));
        adapterPhoto = new GridPhotoAdapter(ClockCalendarSignActivity.this, new GridPhotoAdapter.OnClickListener() {
            @Override
            public void onAdd() {
                if (NoDoubleClickUtils.isDoubleClick())
                    return;
                // Item 0 of the bottom chooser opens the system camera and item 1 opens the album
                // picker.
                CommonBottomChooseDialog commonBottomChooseDialog = new CommonBottomChooseDialog(ClockCalendarSignActivity.this.atys);
                commonBottomChooseDialog.setOnItemClickLister(new CommonBottomChooseDialog.OnItemClickLister() {
                    @Override
                    public void onItemClick(int position) {
                        if (position == 0) {
                            takeSystemPhoto();
                        } else if (position == 1) {
                            // With 28 photos already in the grid the album may add 2 more (30 -
                            // 28); once the grid holds 30, tapping the album item does nothing.
                            int maxCount = maxSelectPhoto - CollectionUtils.size(adapterPhoto.getData());
                            if (maxCount > 0) {
                                selectPhotoFromAlbum(ImageSelectorActivity.createIntent(ClockCalendarSignActivity.this.atys,
                                        maxCount, 1, false, true, true));
                            }
                        }
                    }
                });
                commonBottomChooseDialog.show();
            }

            @Override
            public void onPreview(int position, LocalMedia localMedia) {
                if (NoDoubleClickUtils.isDoubleClick())
                    return;
                // Builds the preview list from the grid, using the uploaded URL (passed through
                // ImageUtils.urlPath) when there is one and the compressed local path otherwise;
                // items that have neither are left out.
                if (adapterPhoto.getData().size() > 0) {
                    List<LocalMedia> temp = new ArrayList<>();
                    for (int i = 0; i < adapterPhoto.getData().size(); i++) {
                        if (!StringUtils.isEmpty(adapterPhoto.getData().get(i).getPathUrl())) {
                            temp.add(new LocalMedia(0, "", "", ImageUtils.urlPath(adapterPhoto.getData().get(i).getPathUrl())));
                        } else if (!StringUtils.isEmpty(adapterPhoto.getData().get(i).getCompressPath())) {
                            temp.add(new LocalMedia(0, "", adapterPhoto.getData().get(i).getCompressPath(), ""));
                        }
                    }
                    CommonImageDialog commonImageDialog = new CommonImageDialog(ClockCalendarSignActivity.this, temp, position);
                    commonImageDialog.show();
                }
            }

            @Override
            public void onDelete(int position, LocalMedia localMedia) {

            }
        });
        // The grid starts editable with the full limit; the "codeRegisterSignStatus" reply may
        // later make it read-only.
        adapterPhoto.setEditModel(true);
        adapterPhoto.setMaxSelect(maxSelectPhoto);
        rvPhoto.setAdapter(adapterPhoto);
    }

    private void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ClockDetailRecordAdapter();
        rvList.setAdapter(adapter);

    }

    //初始化日历
    private void initCalendar() {
        // Holds the check-in dates from the calendar replies; checkClock and the repair-link logic
        // look selectDay up in it.
        listClocked = new ArrayList<>();
        //系统日期处理
        formatMonth = new SimpleDateFormat("yyyy-MM");
        //日历显示的应该是上个月
        Calendar calendar = Calendar.getInstance();
        // Calendar.add carries over into the year, so in January the start month is December of
        // the year before.
        calendar.add(Calendar.MONTH, -1);
        selectMonth = TimeUtils.date2String(calendar.getTime(), formatMonth);//月

        formatDay = new SimpleDateFormat("yyyy-MM-dd");
        // The selected day defaults to the first day of the previous month, the same day the view
        // is scrolled to at the end of this method.
        String strNowDay = selectMonth + "-01";//默认选中日期为上个月的第一天
        selectDay = strNowDay;
        // The year and month are parsed to int, so month "03" is shown as 3 in the header.
        tvYearMonth.setText(Integer.parseInt(selectMonth.substring(0, 4)) + "年" + Integer.parseInt(selectMonth.substring(5, 7)) + "月");
        // The calendar layout is inflated on its own and added to the frame, and the CalendarView
        // is looked up inside that inflated view.
        View view = LayoutInflater.from(this).inflate(R.layout.clock_calendar, null);
        flCalendar.addView(view);
        mCalendarView = view.findViewById(R.id.calendar_view);
        mCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                // The month and day are zero-padded so that selectDay matches the "yyyy-MM-dd"
                // strings in listClocked and in the requests; then the day's records are reloaded
                // and the repair link is rechecked.
                if (null != mPresenter) {
                    int year = calendar.getYear();
                    String strMonth = "" + (calendar.getMonth() < 10 ? "0" + calendar.getMonth() : calendar.getMonth() + "");
                    String strDay = "" + (calendar.getDay() < 10 ? "0" + calendar.getDay() : calendar.getDay() + "");
                    selectMonth = year + "-" + strMonth;
                    selectDay = year + "-" + strMonth + "-" + strDay;
                    getRegisterPointList();
                    checkClock();
                }
            }
        });
        mCalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // Only two months can be reached, so in the current month just the "before" button
                // stays active, and in any other month just "next" stays active; then the marks
                // and the sign status are fetched for the new month.
                if (null != mPresenter) {
                    String strM = "" + (month < 10 ? "0" + month : month + "");
                    selectMonth = year + "-" + strM;
                    tvYearMonth.setText(year + "年" + strM + "月");
                    if (TimeUtils.getNowString(formatMonth).equals(selectMonth)) {
                        linMonthBefore.setEnabled(true);
                        iconMonthBefore.setBackground(ContextCompat.getDrawable(ClockCalendarSignActivity.this, R.mipmap.icon_left2));
                        linMonthNext.setEnabled(false);
                        iconMonthNext.setBackground(ContextCompat.getDrawable(ClockCalendarSignActivity.this, R.mipmap.icon_right2_grey));

                    } else {
                        linMonthBefore.setEnabled(false);
                        iconMonthBefore.setBackground(ContextCompat.getDrawable(ClockCalendarSignActivity.this, R.mipmap.icon_left2_grey));
                        linMonthNext.setEnabled(true);
                        iconMonthNext.setBackground(ContextCompat.getDrawable(ClockCalendarSignActivity.this, R.mipmap.icon_right2));
                    }
                    getRegisterCalendar();
                    getRegisterSignStatus();
                    //如果dialogStatistics已经被初始化，切换月份时刷新数据
                    if (dialogStatistics != null) {
                        dialogStatistics.setSearchDate(selectMonth);
                        dialogStatistics.getRegisterStatisticList(false);
                    }
                }
            }
        });
        //处理可选日期范围
        Calendar selectDate = Calendar.getInstance();
        selectDate.add(Calendar.MONTH, -1);
        SimpleDateFormat date = new SimpleDateFormat("yyyy-MM");
        String strBeforMonth = TimeUtils.date2String(selectDate.getTime(), date);//获取上个月的字符串 yyyy-mm
        String strMinDate = strBeforMonth + "-01";
        int startYear = Integer.parseInt(strMinDate.substring(0, 4));
        int startMonth = Integer.parseInt(strMinDate.substring(5, 7));
        int startDay = Integer.parseInt(strMinDate.substring(8, 10));
        String maxStartDate = getLastDate();
        int endYear = Integer.parseInt(maxStartDate.substring(0, 4));
        int endMonth = Integer.parseInt(maxStartDate.substring(5, 7));
        int endDay = Integer.parseInt(maxStartDate.substring(8, 10));
        mCalendarView.setRange(startYear, startMonth, startDay, endYear, endMonth, endDay);
        int nYear = Integer.parseInt(selectDay.substring(0, 4));
        int nMonth = Integer.parseInt(selectDay.substring(5, 7));
        int nDay = Integer.parseInt(selectDay.substring(8, 10));
        mCalendarView.scrollToCalendar(nYear, nMonth, nDay);
    }

    /**
     * 本月的最后一天
     *
     */
    private String getLastDate() {
        // getActualMaximum gives the length of the current month, for example 28 or 29 in
        // February; the time of day is set but only the date part is formatted.
        Calendar c = Calendar.getInstance();
        int maxDate = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int y = c.get(Calendar.YEAR);
        int m = c.get(Calendar.MONTH);
        c.set(y, m, maxDate, 23, 59, 59);
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDate.format(c.getTime());
    }

    //形成指定月份的每一天集合,yyyy-mm-dd
    private List<String> getDayListOfMonth(String month) {
        // Parses the "yyyy-MM" string with formatMonth, so initCalendar must have run first. A
        // 30-day month gives 30 zero-padded entries, "-01" through "-30".
        List<String> list = new ArrayList<>();
        Calendar aCalendar = Calendar.getInstance();
        Date date = TimeUtils.string2Date(month, formatMonth);
        aCalendar.setTime(date);
        int year = aCalendar.get(Calendar.YEAR);//年份
        int monthOfYear = aCalendar.get(Calendar.MONTH) + 1;//月份
        int day = aCalendar.getActualMaximum(Calendar.DATE);
        for (int i = 1; i <= day; i++) {
            String aDate = year + "-" + (monthOfYear < 10 ? "0" + monthOfYear : monthOfYear + "") + "-" + (i < 10 ? "0" + i : "" + i);
            list.add(aDate);
        }
        return list;
    }

    //生成带标记颜色的日历项
    private com.haibin.calendarview.Calendar getSchemeCalendar(int year, int month, int day, int color) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        // Each mark carries its own colour; showResult uses blue for check-in days and grey for
        // past days without a check-in.
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        return calendar;
    }

    @Override
    protected void initEventAndData() {
        // Injection must come before tvOrg is set and before any request, because both read orgId
        // and orgName.
        ARouter.getInstance().inject(this);
        EventBusUtils.register(this);
        // Underlines the statistics text so that it looks like a link.
        TextPaint tp = tv_statistics.getPaint();
        tp.setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tp.setAntiAlias(true);
        tvRepair.setVisibility(View.GONE);
        tvOrg.setText(orgName == null ? "" : orgName);
        // initCalendar creates the formats and listClocked that checkClock and the replies need,
        // and iniPhoto creates photoCamera and the grid adapter.
        initCalendar();
        initAdapter();
        iniPhoto();
        iconAttendanceCheck.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_cb_oil_check));
        attendanceCheckFlag = true;
    }

    @Override
    protected void isStart() {
        // Sends four requests whose replies arrive in showResult under their type tags, then asks
        // the month pager to redraw its marks.
        getProjectOrgList();
        getRegisterCalendar();
        getRegisterSignStatus();
        getRegisterPointList();
        mCalendarView.getMonthViewPager().updateScheme();
    }

    //获取组织机构列表
    public void getProjectOrgList() {
        HttpParams params = new HttpParams(ApiUrls.PROJECT_ORG_LIST);
        params.put("queryType", "0");
        // Limits the org list to the user's own groups, which is the list the permission checks in
        // onRepair and onSubmit search.
        params.put("onlyMyGroup", true);//只包括自己的组织信息
        mPresenter.getProjectOrgList(params, "projectOrgList");
    }

    /**
     * 获取月度地图打点记录统计
     */
    private void getRegisterCalendar() {
        if (StringUtils.isEmpty(orgId)) {
            ToastUtils.show("组织机构不能为空");
            return;
        }
        HttpParams params = new HttpParams(ApiUrls.REGISTER_CALENDAR);
        params.put("groupId", orgId);
        // The calendar and the sign status are both requested for the whole month in "yyyy-MM"
        // form.
        params.put("searchDate", selectMonth);
        mPresenter.getRegisterCalendar(params);
    }

    /**
     * 获取月度地图打点记签名照片
     */
    private void getRegisterSignStatus() {
        if (StringUtils.isEmpty(orgId)) {
            ToastUtils.show("组织机构不能为空");
            return;
        }
        HttpParams params = new HttpParams(ApiUrls.REGISTER_SIGN_STATUS);
        params.put("groupId", orgId);
        params.put("searchDate", selectMonth);
        mPresenter.getRegisterSignStatus(params);
    }

    /**
     * 获取当天考勤统计列表
     */
    public void getRegisterPointList() {
        if (StringUtils.isEmpty(orgId)) {
            ToastUtils.show("组织机构不能为空");
            return;
        }
        HttpParams params = new HttpParams(ApiUrls.REGISTER_POINT_LIST);
        params.put("groupId", orgId);
        // Using the same date for start and end limits the record list to the selected day.
        params.put("startDate", selectDay);
        params.put("endDate", selectDay);
        mPresenter.getRegisterPointList(params);
    }

    //流式压缩
    @SuppressLint("CheckResult")
    private void handlePhoto1(boolean showWaterMark, List<String> path) {
        // The progress dialog is shown before compression starts and is dismissed on both the
        // error path and the success path.
        getDialog(getString(R.string.dialog_compress)).show();
        LuBanUtils.getInstance().compress(this, path, new LuBanUtils.LuBanCallbackListener() {

            @Override
            public void onError(Throwable e) {
                getDialog().dismiss();
                ToastUtils.show(getString(R.string.zip_exception));
            }

            @Override
            public void onSuccess(List<File> fileList) {
                List<MultipartBody.Part> parts = FileUtil.file2Parts(fileList);
                ToastUtils.show("压缩成功了");
                getDialog().dismiss();
                HttpParams params = new HttpParams(ApiUrls.UPLOAD_PHOTOS);
                // Sends the stored location as "lon,lat" along with its address, the user's name
                // and the current time to the minute.
                LocationInfo locationInfo = Storage.getInstance().getLocationInfo();
                String position = locationInfo.getLon() + "," + locationInfo.getLat();
                params.put("isShow", showWaterMark ? "1" : "0");
                params.put("position", position);
                params.put("address", locationInfo.getAddress());
                params.put("userName", Storage.getInstance().getLoginInfo().getEmployerName());
                params.put("dateTime", TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd HH:mm")));
                // The "uploadPhoto" tag makes showResult append the returned URLs to the photo
                // grid.
                mPresenter.uploadPhotos(parts, params, "uploadPhoto");
            }
        });
    }

    @OnClick(R2.id.iv_attendance_check)
    void onAttendanceCheck() {//考勤核查确认
        // Swaps the checkbox icon to match the new state before flipping the flag.
        if (attendanceCheckFlag) {
            iconAttendanceCheck.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_cb_oil_uncheck));
        } else {
            iconAttendanceCheck.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_cb_oil_check));
        }
        attendanceCheckFlag = !attendanceCheckFlag;
    }

    @OnClick(R2.id.lin_month_before)
    void onMonthBefore() {//上一个月
        if (NoDoubleClickUtils.isDoubleClick())
            return;
        // Moves selectMonth back by one month and scrolls the view; the month-change listener then
        // sets the same header and buttons again and sends the month's requests.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(TimeUtils.string2Date(selectMonth, formatMonth));
        calendar.add(Calendar.MONTH, -1);
        selectMonth = TimeUtils.date2String(calendar.getTime(), formatMonth);
        tvYearMonth.setText(Integer.parseInt(selectMonth.substring(0, 4)) + "年" + Integer.parseInt(selectMonth.substring(5, 7)) + "月");
        mCalendarView.scrollToPre();
        if (!TimeUtils.getNowString(formatMonth).equals(selectMonth)) {
            linMonthBefore.setEnabled(false);
            iconMonthBefore.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_left2_grey));
            linMonthNext.setEnabled(true);
            iconMonthNext.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_right2));
        }
    }

    @OnClick(R2.id.lin_month_next)
    void onMonthNext() {//下一个月
        if (NoDoubleClickUtils.isDoubleClick())
            return;
        // Moves selectMonth forward by one month; when that reaches the current month, "next" is
        // disabled because the range ends there.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(TimeUtils.string2Date(selectMonth, formatMonth));
        calendar.add(Calendar.MONTH, 1);
        selectMonth = TimeUtils.date2String(calendar.getTime(), formatMonth);
        tvYearMonth.setText(Integer.parseInt(selectMonth.substring(0, 4)) + "年" + Integer.parseInt(selectMonth.substring(5, 7)) + "月");
        mCalendarView.scrollToNext();
        if (TimeUtils.getNowString(formatMonth).equals(selectMonth)) {
            linMonthBefore.setEnabled(true);
            iconMonthBefore.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_left2));
            linMonthNext.setEnabled(false);
            iconMonthNext.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_right2_grey));
        }
    }



    @Override
    public void showResult(Object data) {

    }

    @Override
    public void showResult(Object data, String type) {
        // Dispatches on the tag that was given with the request, or on the presenter's own codes
        // for the attendance calls.
        if ("uploadPhoto".equals(type)) {
            List<UploadBean> bean = (List<UploadBean>) data;
            // A null upload reply leaves the grid unchanged.
            if (bean == null)
                return;
            if (ObjectUtils.isEmpty(bean)) {

            } else {
                for (int i = 0; i < bean.size(); i++) {
                    // Each returned URL is appended as a new grid item after the photos already
                    // there.
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPathUrl(bean.get(i).getUrl());
                    adapterPhoto.addData(localMedia);
                }
            }
        } else if ("projectOrgList".equals(type)) {
            myOrgList = (List<ProjectOrgListBean>) data;
        } else if ("codeRegisterCalendar".equals(type)) {
            RegisterCalendarBean bean = (RegisterCalendarBean) data;
            // With no dates, the record count shows zero and the day list is cleared, while the
            // existing calendar marks stay as they are.
            if (bean == null || bean.getDateList() == null) {
                tvRecordNumber.setText("月提交点到记录为0次");
                adapter.setNewData(null);
                return;
            }
            // New dates are appended without clearing the list, so dates from earlier replies
            // remain in it.
            listClocked.addAll(bean.getDateList());
            if (listClocked.contains(selectDay)) {
                tvRepair.setVisibility(View.GONE);
            } else {
                // A positive span means the selected day is in the future, which hides the repair
                // link.
                long a = TimeUtils.getTimeSpan(selectDay, TimeUtils.getNowString(formatDay), formatDay, TimeConstants.DAY);
                if (a > 0) {
                    tvRepair.setVisibility(View.GONE);
                } else {
                    String selectRole = Storage.getInstance().getProjectInfo().getMemberType();
                    tvRepair.setVisibility(selectRole.equals("1") ? View.VISIBLE : View.GONE);
                }
            }
            tvRecordNumber.setText("月提交点到记录为" + bean.getTotalCount() + "次");
            // Walks the month's days backward, so remove(i) only shifts entries that have already
            // been visited. Future days are dropped, and for each remaining index the dateList
            // entry with that index is removed by value, so the check-in days are taken out of the
            // grey list.
            List<String> listMonth = getDayListOfMonth(selectMonth);
            for (int i = listMonth.size() - 1; i >= 0; i--) {
                long a = TimeUtils.getTimeSpan(listMonth.get(i), TimeUtils.getNowString(formatDay), formatDay, TimeConstants.DAY);
                if (a > 0) {
                    listMonth.remove(i);
                    continue;
                }
                if (bean.getDateList() != null) {
                    if (i <= bean.getDateList().size() - 1) {
                        if (listMonth.contains(bean.getDateList().get(i))) {
                            listMonth.remove(bean.getDateList().get(i));
                        }
                    }
                }
            }
            // The marks are keyed by the date with its dashes removed ("yyyyMMdd"), and check-in
            // days are coloured blue.
            Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();
            for (int j = 0; j < bean.getDateList().size(); j++) {
                String date = bean.getDateList().get(j);
                map.put(date.replaceAll("-", ""), getSchemeCalendar(Integer.parseInt(date.substring(0, 4)), Integer.parseInt(date.substring(5, 7)),
                        Integer.parseInt(date.substring(8, 10)), Color.parseColor("#3370FF")));
            }
            // The grey marks are put after the blue ones, so a check-in day still left in
            // listMonth would be overwritten as grey.
            for (int i = 0; i < listMonth.size(); i++) {
                String date = listMonth.get(i);
                map.put(date.replaceAll("-", ""), getSchemeCalendar(Integer.parseInt(date.substring(0, 4)), Integer.parseInt(date.substring(5, 7)),
                        Integer.parseInt(date.substring(8, 10)), Color.parseColor("#CCCCCC")));
            }
            mCalendarView.setSchemeDate(map);
            checkClock();
        } else if ("codeRegisterSignStatus".equals(type)) {
            RegisterSignStatusBean bean = (RegisterSignStatusBean) data;
            // Reset before the new status is read, so a status other than "0" or "1" leaves
            // signing allowed.
            canSignature = true;//默认可以签字
            if (bean == null) {
                // With no status reply the grid becomes read-only, is capped at its current size,
                // is emptied, and is hidden together with the submit bar.
                adapterPhoto.setMaxSelect(adapterPhoto.getData().size());
                adapterPhoto.setEditModel(false);
                adapterPhoto.setNewData(null);
                rvPhoto.setVisibility(View.GONE);
                linSubmit.setVisibility(View.GONE);
                return;
            }
            rvPhoto.setVisibility(View.VISIBLE);
            if (!ObjectUtils.isEmpty(bean.getSignImgUrlList())) {
                //先清空之前月份的照片
                adapterPhoto.setNewData(null);
                for (int i = 0; i < bean.getSignImgUrlList().size(); i++) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPathUrl(bean.getSignImgUrlList().get(i));
                    adapterPhoto.addData(localMedia);
                }
            } else {
                adapterPhoto.setNewData(null);
            }
            if ("0".equals(bean.getSignStatus())) {
                canSignature = true;
            } else if ("1".equals(bean.getSignStatus())) {
                canSignature = false;
            }
            //只有当前选中的月份小于当前系统的月份，并且可以签字才能编辑相册,进来就变成编辑模式
            try {
                // Editing is allowed only when selectMonth is earlier than the current month,
                // signing is allowed, and the member type is "1"; within the two-month range that
                // means only the previous month.
                if (formatMonth.parse(selectMonth).before(formatMonth.parse(TimeUtils.getNowString(formatMonth))) && canSignature
                        && Storage.getInstance().getProjectInfo().getMemberType().equals("1")) {
                    adapterPhoto.setMaxSelect(maxSelectPhoto);
                    adapterPhoto.setEditModel(true);
                    linSubmit.setVisibility(View.VISIBLE);
                } else {
                    // In read-only mode the limit is set to the number of photos already shown.
                    adapterPhoto.setMaxSelect(adapterPhoto.getData().size());
                    adapterPhoto.setEditModel(false);
                    linSubmit.setVisibility(View.GONE);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            adapterPhoto.notifyDataSetChanged();
            checkClock();
        } else if ("codeRegisterPointList".equals(type)) {
            List bean = (List) data;
            adapter.setNewData(bean);
        } else if ("codeSubmitPeoplePoint".equals(type)) {
            ToastUtils.show("签名照片提交成功!");
            // Posts event code -1146 and closes this screen after a successful submit.
            EventBusUtils.post(-1146, "");
            finish();
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showError(String msg, String type) {


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
        //释放dialog
        if (dialogStatistics != null) {
            dialogStatistics = null;
        }
    }

    //收到刷新事件时重新加载数据
    @Subscribe
    public void onRefresh(AnyEventType event) {
        // Only event code -1145 triggers a reload of the calendar, the sign status and the day's
        // records, plus the statistics dialog if it exists.
        if (-1145 == event.getEventCode()) {
            getRegisterCalendar();
            getRegisterSignStatus();
            getRegisterPointList();
            if (dialogStatistics != null) {
                dialogStatistics.setSearchDate(selectMonth);
                dialogStatistics.getRegisterStatisticList(false);
            }
        }
    }

    @OnClick(R2.id.tv_repair)
    void onRepair() {   //补点到
        if (NoDoubleClickUtils.isDoubleClick())
            return;
        // The repair path repeats the checks used by onSubmit: member type "1", a non-empty org
        // list, and an entry whose id equals orgId.
        if (!Storage.getInstance().getProjectInfo().getMemberType().equals("1")) {
            ToastUtils.show("你没有该项目点到权限");
            return;
        }
        //判断是否有选中机构点到权限
        if (ObjectUtils.isEmpty(myOrgList)) {
            ToastUtils.show("你没有该组织点到权限");
            return;
        }
        boolean isContainsOrg = false;
        // The loop does not stop at the first match; any matching entry sets the flag.
        for (ProjectOrgListBean bean : myOrgList) {
            if (!StringUtils.isEmpty(orgId) && orgId.equals(bean.getId())) {
                isContainsOrg = true;
            }
        }
        if (!isContainsOrg) {
            ToastUtils.show("你没有该组织点到权限");
            return;
        }
        Bundle bundle = new Bundle();
        // Opens AddPeopleClockActivity with modelType 4, the selected day as "createTime", and the
        // org id.
        bundle.putInt("modelType", 4);
        bundle.putString("createTime", selectDay);
        bundle.putString("orgId", orgId);
        readyGo(AddPeopleClockActivity.class, bundle);
    }

    @OnClick(R2.id.tv_statistics)
    void onStatistics() {
        if (NoDoubleClickUtils.isDoubleClick())
            return;
        // The org id and month are set only when the dialog is first created; later months reach
        // it through setSearchDate in the month and refresh handlers.
        if (dialogStatistics == null) {
            dialogStatistics = new AttendanceStatisticsDialog(this);
            dialogStatistics.setOrgId(orgId);
            dialogStatistics.setSearchDate(selectMonth);
        }
        dialogStatistics.show();
    }

    @OnClick(R2.id.btn_submit)
    void onSubmit() {   //提交打卡照片
        if (NoDoubleClickUtils.isDoubleClick())
            return;
        // The checks run in this order: member type, org permission, org id, at least one photo,
        // the checkbox confirmation, and then the signer id; the first one that fails shows its
        // toast and stops.
        if (!Storage.getInstance().getProjectInfo().getMemberType().equals("1")) {
            ToastUtils.show("你没有该项目点到权限");
            return;
        }
        //判断是否有选中机构点到权限
        if (ObjectUtils.isEmpty(myOrgList)) {
            ToastUtils.show("你没有该组织点到权限");
            return;
        }
        boolean isContainsOrg = false;
        for (ProjectOrgListBean bean : myOrgList) {
            if (!StringUtils.isEmpty(orgId) && orgId.equals(bean.getId())) {
                isContainsOrg = true;
            }
        }
        if (!isContainsOrg) {
            ToastUtils.show("你没有该组织点到权限");
            return;
        }
        String signId = Storage.getInstance().getLoginInfo().getEmployerId();

        if (StringUtils.isEmpty(orgId)) {
            ToastUtils.show("机构不能为空");
            return;
        }
        if (adapterPhoto.getData().size() == 0) {
            ToastUtils.show("签名照片不能为空");
            return;
        }
        if (!attendanceCheckFlag) {
            ToastUtils.show("请先确认考勤表已核查");
            return;
        }
        if (StringUtils.isEmpty(signId)) {
            ToastUtils.show("签字人员id不能为空");
            return;
        }
        // Nothing is sent until the user confirms in this dialog; cancelling only closes it.
        PubDialog dialog = new PubDialog(this);
        dialog.setTitle("确认提交");
        dialog.setMessage("请确定是否提交考勤点到月度核查");
        dialog.setCancel("取消");
        dialog.setCancelCallback(new PubDialog.PubDialogCallback() {
            @Override
            public void onConfirmListener() {
                dialog.dismiss();
            }
        });
        dialog.setConfirm("确定");
        dialog.setConfirmCallback(new PubDialog.PubDialogCallback() {
            @Override
            public void onConfirmListener() {
                dialog.dismiss();
                // Only grid items that have an uploaded URL are sent; items that only have a local
                // compressed path are skipped.
                List<String> listFilePath = new ArrayList<>();
                for (int i = 0; i < adapterPhoto.getData().size(); i++) {
                    if (!StringUtils.isEmpty(adapterPhoto.getData().get(i).getPathUrl()))
                        listFilePath.add(adapterPhoto.getData().get(i).getPathUrl());
                }
                HttpParams params = new HttpParams(ApiUrls.SUBMIT_PEOPLE_POINT);
                params.put("groupId", orgId);
                params.put("signImgUrl", listFilePath);
                params.put("updateEmpId", Storage.getInstance().getLoginInfo().getEmployerId());
                // The submit is made for the month currently selected, and its reply arrives under
                // "codeSubmitPeoplePoint", which posts the event and closes the screen.
                params.put("searchDate", selectMonth);
                mPresenter.submitPeoplePoint(params);

            }
        });

        dialog.show();

    }
}
