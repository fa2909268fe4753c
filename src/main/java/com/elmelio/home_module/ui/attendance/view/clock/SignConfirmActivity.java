/*
 * Screen where a user reviews one organisation's monthly roll-call calendar and submits a signed
 * monthly confirmation. ARouter fills orgId, searchMonth, orgName and hasAuth, and isStart puts
 * the first two into requestMap. Each onResume sends requestMap for the calendar, and showResult
 * routes every presenter reply by its method tag. The calendar reply sorts days into noClockedList
 * and noClickList, paints the calendar and sets which submit and photo areas are visible. Tapping
 * a day loads that day's records. Photos are compressed, uploaded and added to the grid by URL,
 * and the submit handler checks the shared lists and grid before asking for confirmation.
 */
package com.elmelio.home_module.ui.attendance.view.clock;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import widget.ToastUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.adapters.upload.GridPhotoAdapter;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.DateUtils;
import com.elmelio.common_library.utils.FileUtil;
import com.elmelio.common_library.utils.ImageUtils;
import com.elmelio.common_library.utils.LuBanUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.ThreeTypeInnerPainter;
import com.elmelio.common_library.widgets.dialog.CommonBottomChooseDialog;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.attendance.adapters.SignConfirmClockAdapter;
import com.elmelio.home_module.ui.attendance.presenter.AttendancePresenter;
import com.elmelio.home_module.ui.attendance.presenter.IAttendanceContract;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.home.attendance.GetSignCalendarViewBean;
import com.elmelio.network_library.model.home.attendance.GetSignCalendarViewItemBean;
import com.elmelio.network_library.model.home.attendance.GetSignCalendarViewSignEntity;
import com.elmelio.network_library.model.location.LocationInfo;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.request.ApiUrls;
import com.necer.calendar.MonthCalendar;
import com.necer.enumeration.CheckModel;
import com.obravik.photo.view.ImageSelectorActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Describe: 签字确认页面
 */
public class SignConfirmActivity extends BaseMvpActivity<IAttendanceContract.Presenter> implements IAttendanceContract.View {
    /**
     * ARouter.inject in initEventAndData fills these four from intent extras; they must stay
     * visible to the injector in this package because it assigns them directly.
     */
    public String searchMonth;
    public String orgId;
    public String orgName;
    public boolean hasAuth;
    private String TAG = SignConfirmActivity.class.getSimpleName();

    private TextView rightTextView;
    private TextView monthTextView;
    private MonthCalendar monthCalendar;
    private ThreeTypeInnerPainter innerPainter;
    private TextView orgTextView;
    private TextView recordNumberTextView;
    private TextView tvRepair;
    private ImageView iconAttendanceCheck;
    private RecyclerView rvList;
    private LinearLayout photoLinearLayout;
    private RecyclerView rvPhoto;
    private LinearLayout checkLinearLayout;
    private LinearLayout linSubmit;

    private boolean canSignature;//是否有职能权限


    private SignConfirmClockAdapter adapter; //列表
    private GridPhotoAdapter adapterPhoto; // 签名照片
    /**
     * Reused on each camera result so the compress and upload step always receives a one-element
     * list.
     */
    private List<String> photoCamera; // 系统拍照照片
    private boolean attendanceCheckFlag = true; // 确认考勤核查标记
    /**
     * Caps the photo grid and limits how many images the album picker may return.
     */
    private final int maxSelectPhoto = 30;


    //    点到信息
    private String selectDay;
    /**
     * Filled once in isStart and resent unchanged by every onResume calendar request.
     */
    private Map requestMap = new HashMap<>();
    /**
     * Dates whose pointFlag is "1"; while non-empty, submission is blocked and the signature check
     * area stays hidden.
     */
    private List<String> noClockedList = new ArrayList<>(); //未点到记录list
    /**
     * Dates flagged clockFlag or carrying an unrecognised pointFlag; tapping one of these skips
     * the per-day records request.
     */
    private List<String> noClickList = new ArrayList<>(); //未点击list
    /**
     * Request for one day's records: the project id and a single-org list are set in initData, and
     * registerDate is set whenever a day with records is tapped.
     */
    private Map dayDetailMap = new HashMap();

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_ac_sign_confirm;
    }

    @Override
    protected IAttendanceContract.Presenter initPresenter() {
        return new AttendancePresenter(this);
    }

    @Override
    protected void initEventAndData() {
        // Injection must run first because initData reads orgName and searchMonth, and the click
        // handlers read hasAuth and orgId.
        ARouter.getInstance().inject(this);
        initView();
        initData();
        initEvent();
        initAdapter();
        iniPhoto();
    }

    @Override
    protected void isStart() {
        requestMap.put("orgId", orgId);
        requestMap.put("searchMonth", searchMonth);
    }

    /**
     * Reloads the calendar every time the screen comes back, for example after a repair on the
     * roll-call screen, so the day lists and painter are rebuilt.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.getSignCalendarView(requestMap, "getSignCalendarView");
        // Reloads the day's records only when the last request was for the currently selected day;
        // if a noClickList day was tapped since, registerDate still holds the older day and
        // nothing is requested.
        if (dayDetailMap.containsKey("registerDate") && TextUtils.equals(selectDay, (String) dayDetailMap.get("registerDate"))) {
            dayDetailMap.put("registerStatus", "1");
            mPresenter.getPointStatusOrgList(dayDetailMap, "getPointStatusOrgList", true);
        }
    }

    private void initView() {
        rightTextView = findViewById(R.id.rightTextView);
        // 加下划线
        TextPaint paint = rightTextView.getPaint();
        // setFlags replaces every paint flag with underline alone, so anti-aliasing has to be
        // switched back on afterwards.
        paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
        paint.setAntiAlias(true);//抗锯齿
        monthTextView = findViewById(R.id.monthTextView);
        monthCalendar = findViewById(R.id.monthCalendar);
        // The painter is only installed on the calendar in setMonthCalendarAndData, once the day
        // lists are known.
        innerPainter = new ThreeTypeInnerPainter(this, monthCalendar);
        orgTextView = findViewById(R.id.orgTextView);
        recordNumberTextView = findViewById(R.id.recordNumberTv);
        tvRepair = findViewById(R.id.tv_repair);
        iconAttendanceCheck = findViewById(R.id.icon_attendance_check);
        rvList = findViewById(R.id.rv_list);
        photoLinearLayout = findViewById(R.id.photoLinearLayout);
        rvPhoto = findViewById(R.id.rv_photo);
        checkLinearLayout = findViewById(R.id.checkLinearLayout);
        linSubmit = findViewById(R.id.lin_submit);
    }

    private void initData() {
        orgTextView.setText(StrUtil.getDefaultValue(orgName));

        monthCalendar.setScrollEnable(false); // 月日历关闭滚动
        monthCalendar.setCheckMode(CheckModel.SINGLE_DEFAULT_UNCHECKED);
        //        日历
        if (!TextUtils.isEmpty(searchMonth) && searchMonth.contains("-")) {
            String[] arr = searchMonth.split("-");
            if (arr != null && arr.length > 1) {
                try {
                    int year = Integer.parseInt(arr[0]);
                    int month = Integer.parseInt(arr[1]);
                    monthTextView.setText(month + "月");
                    String startTime = DateUtils.getFirstDayOfMonth(year, month);
                    String endTime = DateUtils.getLastDayOfMonth(year, month);
                    MLog.e(TAG, "startTime:" + startTime + ",endTime:" + endTime);
                    // Limits the calendar to that month and starts it on the first day; if either
                    // part fails to parse, the exception is swallowed and neither the label nor
                    // the interval is set.
                    monthCalendar.setDateInterval(startTime, endTime, startTime);
                } catch (Exception e) {

                }

            }
        }

        // Matches attendanceCheckFlag's initial value of true.
        iconAttendanceCheck.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_cb_oil_check)); // 默认勾选上
        dayDetailMap.put("searchProjectId", Storage.getInstance().getProjectId());
        dayDetailMap.put("orgIdList", Arrays.asList(orgId));
    }

    private void initEvent() {
        // localDate.toString() is compared by string equality with the calendar item times from
        // the server, so both must use the same date format.
        monthCalendar.setOnCalendarChangedListener((baseCalendar, year, month, localDate, dateChangeBehavior) -> {
            if (localDate != null) {
                String date = localDate.toString();
                // Tapping the selected day again does nothing, so its records are not requested
                // twice.
                if (TextUtils.equals(selectDay, date)) {
                    return;
                }
                selectDay = date;
                // The list is cleared before the noClickList check so that a day with no records
                // shows an empty list rather than the previous day's records.
                adapter.setNewData(null);
                // 设置是否有补点到按钮
                checkClock();
                if (noClickList.contains(selectDay)) { // 若未未点击日
                    return;
                }
                //  获取每天的点到照片
                dayDetailMap.put("registerDate", selectDay);
                dayDetailMap.put("registerStatus", "1");
                mPresenter.getPointStatusOrgList(dayDetailMap, "getPointStatusOrgList", true);
            }
        });

        tvRepair.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (!hasAuth) {
                    ToastUtils.show("你没有该项目点到权限");
                    return;
                }
                // Opens the roll-call screen in mode 1 for the selected day; on return, onResume
                // refreshes both the calendar and that day's records.
                Postcard rp = ARouter.getInstance().build("/home/peopleClockActivity");
                rp.withString("registerDate", selectDay);
                rp.withBoolean("hasAuth", hasAuth);
                rp.withString("orgId", orgId);
                rp.withString("orgName", orgName);
                rp.withInt("modelType", 1);
                rp.navigation(SignConfirmActivity.this);
            }
        });

        iconAttendanceCheck.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                attendanceCheckFlag = !attendanceCheckFlag;
                iconAttendanceCheck.setBackground(ContextCompat.getDrawable(SignConfirmActivity.this, attendanceCheckFlag ? R.mipmap.icon_cb_oil_check : R.mipmap.icon_cb_oil_uncheck));
            }
        });


        findViewById(R.id.submitTextView).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The checks run in this order and each one stops at the first failure: authority,
                // organisation, missing days, photos, the review tick, then the submitter id.
                if (!hasAuth) {
                    ToastUtils.show("你没有该项目点到权限");
                    return;
                }
                if (StringUtils.isEmpty(orgId)) {
                    ToastUtils.show("机构不能为空");
                    return;
                }
                if (CollectionUtils.isNotEmpty(noClockedList)) {
                    // Reports only the first missing day, in the order the server listed the
                    // calendar items.
                    String message = noClockedList.get(0) + "这天未补点到,请补充完整再试";
                    showMessageDialog(message);
                    return;
                }
                if (CollectionUtils.isEmpty(adapterPhoto.getData())) {
                    ToastUtils.show("签名照片不能为空");
                    return;
                }
                if (!attendanceCheckFlag) {
                    ToastUtils.show("请先确认考勤表已核查");
                    return;
                }
                String submiterId = Storage.getInstance().getLoginInfo().getEmployerId();
                if (StringUtils.isEmpty(submiterId)) {
                    ToastUtils.show("签字人员id不能为空");
                    return;
                }

                PubDialog dialog = new PubDialog(SignConfirmActivity.this);
                dialog.setTitle("确认提交");
                dialog.setMessage("请确定是否提交考勤点到月度核查");
                dialog.setCancel("取消");
                dialog.setCancelCallback(dialog::dismiss);
                dialog.setConfirm("确定");
                dialog.setConfirmCallback(() -> {
                    dialog.dismiss();
                    // Only grid items that have an uploaded URL are sent; in the shown code,
                    // photos enter the grid only through upload or stored-signature results, which
                    // set that URL.
                    List<String> signUrlList = new ArrayList<>();
                    for (int i = 0; i < adapterPhoto.getData().size(); i++) {
                        if (!StringUtils.isEmpty(adapterPhoto.getData().get(i).getPathUrl())) {
                            signUrlList.add(adapterPhoto.getData().get(i).getPathUrl());
                        }
                    }
                    Map map = new HashMap();
                    map.put("orgId", orgId);
                    map.put("signImgUrl", signUrlList);
                    map.put("submitterId", submiterId);
                    map.put("signMonth", searchMonth);
                    // A reply tagged confirmOrgMonthSignView makes showResult close the screen.
                    mPresenter.confirmOrgMonthSignView(map, "confirmOrgMonthSignView");
                });
                dialog.show();
            }
        });

        rightTextView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // 弹出考勤统计展示弹框
                if (dialogStatistics == null) {
                    // The dialog is built once and reused, so it keeps the org and month it was
                    // created with.
                    dialogStatistics = new AttendanceStatisticsDialog(SignConfirmActivity.this);
                    dialogStatistics.setOrgId(orgId);
                    dialogStatistics.setSearchDate(searchMonth);
                }
                dialogStatistics.show();
            }
        });
    }

    private void initAdapter() {
//        签字日期点到列表
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SignConfirmClockAdapter();
        rvList.setAdapter(adapter);
    }


    private void iniPhoto() {
        photoCamera = new ArrayList<>();
        rvPhoto.setLayoutManager(new GridLayoutManager(this, 3));
        adapterPhoto = new GridPhotoAdapter(this, new GridPhotoAdapter.OnClickListener() {
            @Override
            public void onAdd() {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                CommonBottomChooseDialog dialog = new CommonBottomChooseDialog(atys);
                dialog.setOnItemClickLister(index -> {
                    if (index == 0) {
                        takeSystemPhoto();
                    } else if (index == 1) {
                        // 图片选择
                        int count = maxSelectPhoto - CollectionUtils.size(adapterPhoto.getData()); // 剩余可上传数
                        if (count > 0) {
                            selectPhotoFromAlbum(ImageSelectorActivity.createIntent(atys, count, 1, false, true, true));
                        }
                    }
                });
                dialog.show();
            }

            @Override
            public void onPreview(int pos, LocalMedia photo) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Builds the preview from each item's remote URL, or from its compressed local
                // path if there is no URL; items with neither are left out.
                if (CollectionUtils.isNotEmpty(adapterPhoto.getData())) {
                    List<LocalMedia> list = new ArrayList<>();
                    //遍历返回大图集合
                    for (int i = 0; i < adapterPhoto.getData().size(); i++) {
                        if (!StringUtils.isEmpty(adapterPhoto.getData().get(i).getPathUrl())) {
                            list.add(new LocalMedia(0, "", "", ImageUtils.urlPath(adapterPhoto.getData().get(i).getPathUrl())));
                        } else if (!StringUtils.isEmpty(adapterPhoto.getData().get(i).getCompressPath())) {
                            list.add(new LocalMedia(0, "", adapterPhoto.getData().get(i).getCompressPath(), ""));
                        }
                    }
                    new CommonImageDialog(SignConfirmActivity.this, list, pos).show();
                }
            }

            @Override
            public void onDelete(int pos, LocalMedia photo) {

            }
        });
        // Starting state of the grid; setDataToView switches it to read-only once a signature is
        // stored.
        adapterPhoto.setEditModel(true);
        adapterPhoto.setMaxSelect(maxSelectPhoto);
        rvPhoto.setAdapter(adapterPhoto);
    }

    private void setDataToView(GetSignCalendarViewBean data) {
        recordNumberTextView.setText("月提交" + "点到记录为" + StrUtil.getDefaultValue(data.getSubmitNum()) + "次");
        // Must run before checkClock and the visibility checks below, because it rebuilds
        // noClockedList, which both of them read.
        setMonthCalendarAndData(data.getCalendarList()); // 加载日历
        // 设置是否有补点到按钮
        checkClock();
        // 设置签名照片
        canSignature = data.isSignAuth();
        // 是否有职能权限
        photoLinearLayout.setVisibility(View.GONE);
        GetSignCalendarViewSignEntity signEntity = data.getSignEntity();
        if (canSignature) {
            linSubmit.setVisibility(View.VISIBLE);
            // 签字状态为已签字 ‘0’未签字 ‘1’已签字
            if (signEntity != null && !TextUtils.equals("0", signEntity.getSignStatus()) || !CollectionUtils.isEmpty(noClockedList)) { // 有补点到不能签字
                // 无未签字图片 或无职能权限
                checkLinearLayout.setVisibility(View.GONE);
            } else {
                checkLinearLayout.setVisibility(View.VISIBLE);
                photoLinearLayout.setVisibility(View.VISIBLE); // 签名照片
                // 设置选择图片控件 可编辑
                adapterPhoto.setMaxSelect(maxSelectPhoto);
                adapterPhoto.setEditModel(true);
                adapterPhoto.notifyDataSetChanged();
            }
        } else {
            linSubmit.setVisibility(View.GONE);
        }

        // Status "1" shows the stored signature images read-only. They replace what the
        // adapter already holds.
        if (signEntity != null && TextUtils.equals("1", signEntity.getSignStatus())) {
            photoLinearLayout.setVisibility(View.VISIBLE); // 签名照片
            if (CollectionUtils.isNotEmpty(signEntity.getSignImgList())) {
                adapterPhoto.setNewData(null);
                for (String signPath : signEntity.getSignImgList()) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPathUrl(signPath);
                    adapterPhoto.addData(localMedia);
                }
                // Setting the cap to the current count leaves the read-only grid with no room for
                // another photo.
                adapterPhoto.setMaxSelect(adapterPhoto.getData().size());
            } else {
                adapterPhoto.setNewData(null);
            }
            adapterPhoto.setEditModel(false);
            adapterPhoto.notifyDataSetChanged();
        }
    }

    private void setMonthCalendarAndData(List<GetSignCalendarViewItemBean> list) {
        List<String> pointDateList = new ArrayList<>();
        // Both shared lists are cleared on each reload so that days fixed since the last load do
        // not linger.
        noClockedList.clear();
        noClickList.clear();
        if (CollectionUtils.isNotEmpty(list)) {
            for (GetSignCalendarViewItemBean temp : list) {
                String time = temp.getCalendarTime();
                // A clockFlag day goes to noClickList whatever its pointFlag is.
                if (temp.isClockFlag()) { // 非月度核查日期
                    noClickList.add(time);
                    continue;
                }
                // ’1‘未点到记录，’0‘已有点到记录
                String pointFlag = temp.getPointFlag();
                if (TextUtils.equals("1", pointFlag)) {
                    noClockedList.add(time);
                } else if (TextUtils.equals("0", pointFlag)) {
                    pointDateList.add(time);
                } else { // 其他为未点击状态
                    noClickList.add(time);
                }
            }
        }
        // The painter receives all three lists together and is then installed, which redraws the
        // calendar with the new marks.
        innerPainter.setPointList(pointDateList, noClockedList, noClickList);
        monthCalendar.setCalendarPainter(innerPainter);
    }

    private AttendanceStatisticsDialog dialogStatistics; // 考勤打点统计

    /**
     * 设置是否有补点到按钮
     * 有点到权限 ，未点到日期字段不为空 且选择日期为未点到日期
     */
    private void checkClock() {
        // The repair button shows only for a user with hasAuth on a day in noClockedList, so this
        // is rerun after each calendar load and each day tap.
        if (hasAuth && noClockedList.contains(selectDay)) {
            tvRepair.setVisibility(View.VISIBLE);
        } else {
            tvRepair.setVisibility(View.GONE);
        }
    }

    private void showMessageDialog(String message) {
        PubDialog dialog = new PubDialog(this, true);
        dialog.show();
        dialog.setTitle("提示");
        dialog.setMessage(message);
        dialog.setCancel("确认");
        dialog.setConfirmCallback(() -> {
            dialog.dismiss();
        });
    }

    @Override
    protected void getSystemCameraPhotoSuccess(String photoPath) {
        // Camera photos are uploaded with isShow "1" and album photos with "0".
        photoCamera.clear();
        photoCamera.add(photoPath);
        handlePhoto1(true, photoCamera);
    }

    @Override
    protected void getPhotoSuccess(List<String> data) {
        if (CollectionUtils.isEmpty(data)) {
            return;
        }
        handlePhoto1(false, data);
    }

    @SuppressLint("CheckResult")
    private void handlePhoto1(boolean isShow, List<String> data) {
        // The progress dialog is dismissed on both the error and success paths of compression.
        getDialog(getString(R.string.dialog_compress)).show();
        LuBanUtils.getInstance().compress(this, data, new LuBanUtils.LuBanCallbackListener() {
            @Override
            public void onError(Throwable e) {
                getDialog().dismiss();
                ToastUtils.show(getString(R.string.zip_exception));
            }


            @Override
            public void onSuccess(List<File> files) {
                List<MultipartBody.Part> parts = FileUtil.file2Parts(files);
                getDialog().dismiss();
                // 上传服务器
                HttpParams header = new HttpParams(ApiUrls.UPLOAD_URL);
                LocationInfo locationInfo = Storage.getInstance().getLocationInfo();
                // The position is sent as "lon,lat" from the last stored location.
                String lonLat = locationInfo.getLon() + "," + locationInfo.getLat();
                header.put("isShow", isShow ? "1" : "0");
                header.put("position", lonLat);
                header.put("address", locationInfo.getAddress());
                header.put("userName", Storage.getInstance().getLoginInfo().getEmployerName());
                header.put("dateTime", TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd HH:mm")));
                // The upload reply arrives in showResult under the tag "uploadPhoto", where each
                // returned URL is appended to the photo grid.
                mPresenter.uploadPhotos(parts, header, "uploadPhoto");

            }
        });


    }


    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showError(String errorMsg, String method) {

    }

    @Override
    public void showResult(Object o) {

    }

    @Override
    public void showResult(Object data, String method) {
        // Each presenter reply is told apart only by the method tag passed with its request.
        if (TextUtils.equals(method, "uploadPhoto") && ObjectUtils.isNotEmpty(data)) {
            // The upload reply is assumed to be a list of UploadBean; the cast is not checked.
            List<UploadBean> apkBeans = (List<UploadBean>) data;
            if (CollectionUtils.isNotEmpty(apkBeans)) {
                for (UploadBean temp : apkBeans) {
                    LocalMedia medial = new LocalMedia();
                    medial.setPathUrl(temp.getUrl());
                    adapterPhoto.addData(medial);
                }
            }
        } else if (TextUtils.equals(method, "getSignCalendarView") && data instanceof GetSignCalendarViewBean) {
            setDataToView((GetSignCalendarViewBean) data);
        } else if (TextUtils.equals(method, "getPointStatusOrgList")) {
            // Each day's records replace the whole list; showResult has no check that the reply
            // belongs to the day now selected.
            List list = (List) data;
            adapter.setNewData(list);
        } else if (TextUtils.equals(method, "confirmOrgMonthSignView")) {
            finish();
        }
    }

}
