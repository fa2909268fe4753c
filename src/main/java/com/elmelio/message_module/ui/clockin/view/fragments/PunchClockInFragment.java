/*
 * Runs the attendance clock-in screen: it shows the user's profile and the controls their
 * permission codes allow, loads the schedule periods through the presenter, and decides whether
 * the on-duty and off-duty punch buttons are enabled. Presenter results come back through
 * showResult under string keys, so each request and its callback are linked only by that key.
 * Button state comes either from per-entry server flags or from a one-minute timer that advances a
 * copy of the server time and rechecks it at the schedule boundaries. A continuous location fix is
 * saved to Storage, and every punch reads it back from there. A punch may take a photo, compress
 * and upload it, and then submit the record, which triggers a reload.
 */
package com.elmelio.message_module.ui.clockin.view.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import permission.PermissionUtils2;
import widget.ToastUtils;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.FileUtil;
import com.elmelio.common_library.utils.GlideUtils;
import com.elmelio.common_library.utils.LocationServiceUtils;
import com.elmelio.common_library.utils.LuBanUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.PermissionCodeUtils;
import com.elmelio.common_library.utils.PersonnelRouterHelper;
import com.elmelio.common_library.utils.permiss.IPermissionService;
import com.elmelio.common_library.utils.permiss.Permission2MessageUtils;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.utils.permiss.UtilPermission;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.amap.commons.LocationError;
import com.elmelio.common_library.widgets.amap.location.ILocationListener;
import com.elmelio.common_library.widgets.amap.location.LocationUtil;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.message_module.R;
import com.elmelio.message_module.R2;
import com.elmelio.message_module.ui.clockin.adapters.PunchPlansAdapter;
import com.elmelio.message_module.ui.clockin.adapters.PunchRecordsAdapter;
import com.elmelio.message_module.ui.clockin.presenter.ClockInPresenter;
import com.elmelio.message_module.ui.clockin.presenter.IClockInContract;
import com.elmelio.network_library.model.EmpAttendancePeriodBean;
import com.elmelio.network_library.model.location.LocationInfo;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.request.ApiUrls;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;

/**
 * The presenter reports each result with a key: "codeEmpAttendancePeriod" and
 * "codeAddEmpAttendanceRecord" for the two requests, and "0" or "1" for photo uploads, where the
 * key is the punchType at upload time.
 */
public class PunchClockInFragment extends BaseFragment<IClockInContract.Presenter> implements IClockInContract.View {
    @BindView(R2.id.img)
    ImageView img;
    @BindView(R2.id.rv_list)
    RecyclerView rvList;
    @BindView(R2.id.rv_plan)
    RecyclerView rvPlan;
    @BindView(R2.id.lin_punch_on)
    LinearLayout linPunchOn;
    @BindView(R2.id.lin_punch_off)
    LinearLayout linPunchOff;
    @BindView(R2.id.tv_punch_statistics)
    TextView tv_punch_statistics;
    @BindView(R2.id.lin_punch)
    LinearLayout linPunch;
    @BindView(R2.id.btn_punch_detail)
    Button btnPunchDetail;
    @BindView(R2.id.lin_name)
    LinearLayout linName;
    @BindView(R2.id.lin_duty)
    LinearLayout linDuty;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_duty)
    TextView tvDuty;
    @BindView(R2.id.tv_company)
    TextView tvCompany;
    /**
     * Shows every schedule entry with its punch records; tapping a row opens the map screen for
     * that entry.
     */
    private PunchRecordsAdapter adapter;
    /**
     * Holds the entries that the timer logic reads begin and end times from; it is empty when
     * showResult decides the plan is incomplete.
     */
    private PunchPlansAdapter adapterPlan;
    /**
     * 0 for on-duty and 1 for off-duty. It is set before any photo flow starts because the upload
     * tag and the submitted workFlag both read it later.
     */
    private int punchType;
    /**
     * Built once in isStart, restarted in every onResume, stopped after the first good fix, and
     * destroyed in onDestroy.
     */
    private LocationUtil locationUtils;//高德地图
    /**
     * Holds the latest successful fix, or 0,0 after a failed one.
     */
    private LatLng mLatLng;//高德地图

    /**
     * The click handler looks the item up through the fragment's own adapter field, not the
     * callback parameter, which has the same name.
     */
    private void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PunchRecordsAdapter();
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MyBaseQuickAdapter adapter, View view, int position) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                EmpAttendancePeriodBean.ListBean bean = PunchClockInFragment.this.adapter.getData().get(position);
                Bundle bundle = new Bundle();
                // The bundle is left empty when the entry has no records, so the map screen then
                // gets no "bean" extra; the cast requires the returned list to implement
                // Serializable.
                if (bean.getAttendanceList() != null && bean.getAttendanceList().size() != 0) {
                    bundle.putSerializable("bean", (Serializable) bean.getAttendanceList());
                }
                Postcard routerPostcard = ARouter.getInstance().build("/home/punchMapActivity");
                routerPostcard.with(bundle);
                routerPostcard.navigation(requireActivity());
            }
        });
    }

    /**
     * No click handler is set; this adapter only serves as the source of schedule times for
     * tastPunch and checkPunch.
     */
    private void initAdapterPlan() {
        rvPlan.setLayoutManager(new LinearLayoutManager(getContext()));
        adapterPlan = new PunchPlansAdapter();
        rvPlan.setAdapter(adapterPlan);
    }

    /**
     * Shared by onDuty and offDuty. A new dialog is built only when none exists or the old one is
     * hidden, so repeated taps do not stack dialogs.
     */
    PubDialog myDialog = null;
    /**
     * The value "1" means a photo is required. It is empty until the first period result arrives,
     * so until then the user is asked whether to upload.
     */
    private String forcePhotograph = "";

    public static PunchClockInFragment getInstance() {
        PunchClockInFragment fragment = new PunchClockInFragment();
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.message_fragment_attendance_punch;
    }

    /**
     * Sets the static parts of the screen. Each permission code switches one group of views, and
     * hidden views use INVISIBLE here so the layout keeps their space.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // Logs the whole permission code list of the logged-in user.
        MLog.e("==列表数据==" + Storage.getInstance().getLoginInfo().getPermissionCodeList().toString());
        tv_punch_statistics.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//加下划线
        tv_punch_statistics.getPaint().setAntiAlias(true);//抗锯齿
        if (PermissionCodeUtils.checkPermissionCodeList("APPCGJ012800401")) {
            img.setVisibility(View.VISIBLE);
            linName.setVisibility(View.VISIBLE);
            linDuty.setVisibility(View.VISIBLE);
        } else {
            img.setVisibility(View.INVISIBLE);
            linName.setVisibility(View.INVISIBLE);
            linDuty.setVisibility(View.INVISIBLE);
        }
        if (PermissionCodeUtils.checkPermissionCodeList("APPCGJ012800402")) {
            btnPunchDetail.setVisibility(View.VISIBLE);//打卡详情
        } else {
            btnPunchDetail.setVisibility(View.INVISIBLE);//打卡详情
        }
        if (PermissionCodeUtils.checkPermissionCodeList("APPCGJ0128001")) {
            tv_punch_statistics.setVisibility(View.VISIBLE);//统计
        } else {
            tv_punch_statistics.setVisibility(View.INVISIBLE);//统计
        }
        if (PermissionCodeUtils.checkPermissionCodeList("APPCGJ012800404")) {
            linPunch.setVisibility(View.VISIBLE);//打卡
        } else {
            linPunch.setVisibility(View.INVISIBLE);//打卡
        }
        tvName.setText(Storage.getInstance().getLoginInfo().getEmployerName());
        tvDuty.setText(Storage.getInstance().getLoginInfo().getUserRank());
        tvCompany.setText(Storage.getInstance().getLoginInfo().getCompanyName());
        String url = Storage.getInstance().getLoginInfo().getPhotoUrl();
        if (!StringUtils.isEmpty(url)) {
            MLog.e("==url==" + url);
            GlideUtils.getInstance().loadImage(getActivity(), img, url, 12, R.mipmap.icon_people);
        }
        // Both punch buttons start disabled and grey; only taskPunch1 or checkPunch can enable
        // them after the schedule result arrives.
        linPunchOn.setEnabled(false);
        linPunchOn.setBackground(getResources().getDrawable(R.mipmap.punch_bg_grey));//上班打卡
        linPunchOff.setEnabled(false);
        linPunchOff.setBackground(getResources().getDrawable(R.mipmap.punch_bg_grey));//下班打卡
        tv_punch_statistics.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                Postcard routerPostcard = ARouter.getInstance().build("/home/punchStatisticsActivity");
                routerPostcard.navigation(requireActivity());
            }
        });

        // Both adapters must exist before showResult runs, because it calls setNewData on each
        // without a null check.
        initAdapterPlan();
        initAdapter();
    }

    @Override
    public void isStart() {
        getEmpAttendancePeriod();
        if (PermissionCodeUtils.checkPermissionCodeList("APPCGJ0128001")) {
            tv_punch_statistics.setVisibility(View.VISIBLE);//统计
        } else {
            tv_punch_statistics.setVisibility(View.GONE);//统计
        }
        // The location helper and its listener are created only once per fragment instance, so
        // later calls just reload the schedule.
        if (locationUtils == null) {
            locationUtils = new LocationUtil(new ILocationListener() {
                @Override
                public void gaodeLocationSuccessful(AMapLocation location) {
                    // An error code of 0 is treated as success; anything else, or a null location,
                    // takes the failure branch.
                    if (location != null && location.getErrorCode() == 0) {
                        MLog.e(location.toStr());
                        mLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                        LocationInfo bean = new LocationInfo();
                        bean.setErrorCode(location.getErrorCode());//获取定位错误
                        bean.setErrorMsg(LocationError.errorMsg(location.getErrorCode()));//获取定位错误
                        bean.setLat(location.getLatitude());//获取纬度
                        bean.setLon(location.getLongitude());//获取经度
                        bean.setProvinceName(location.getProvince());//获取省份
                        bean.setCityName(location.getCity());//获取城市
                        bean.setDistrictName(location.getDistrict());//获取区域
                        bean.setAddress(location.getAddress());//获取地址
                        bean.setDistrictName(location.getDistrict());//获取区域
                        bean.setStreet(location.getStreet());//获取街道
                        bean.setStreetNum(location.getStreetNum());//获取门牌号
                        //本地存定位信息
                        Storage.getInstance().setLocationInfo(JSON.toJSONString(bean));
                        // Continuous location stops after the first good fix; onResume starts it
                        // again.
                        locationUtils.stopContinueLocation();
                    } else {
                        // A failed fix only resets mLatLng and leaves the stored location as it
                        // was, so an earlier good fix can still be used for punching.
                        mLatLng = new LatLng(0, 0);
                        if (location != null) {
                            // Error code 12 shows the missing permission or service message; any
                            // other code shows the raw code and error info.
                            if (location.getErrorCode() == 12) {
                                ToastUtils.show("缺少定位权限、未开启定位服务！");
                            } else {
                                ToastUtils.show("定位失败location Error, ErrCode:" + location.getErrorCode() + ", errInfo:" + location.getErrorInfo());
                            }
                        }
                    }
                }

                @Override
                public void gaodeLocationFailt() {
                    if (dialogs == null) {
                        dialogs = new PubDialog(getActivity(), true);
                        dialogs.show();
                        dialogs.setTitle("当前缺少定位权限");
                        dialogs.setMessage("请允许“员工考勤”模块使用您的定位，方便您正常使用打卡考勤");
                        dialogs.setConfirmCallback(new PubDialog.PubDialogCallback() {

                            @Override
                            public void onConfirmListener() {
                                dialogs.dismiss();
                                // Skips the permission request when the fragment is no longer
                                // attached.
                                if (getContext() != null) {
                                    UtilPermission.requestPermission(getContext(), getResources().getString(R.string.permission_location), new IPermissionService() {
                                        @Override
                                        public void Successful() {
                                            // Once permission is granted, the user is sent to the
                                            // GPS settings if location service is off.
                                            if (!LocationServiceUtils.getGpsStatus(getContext())) {
                                                LocationServiceUtils.getToOpenGps(getContext());//去打开GPS
                                            }

                                        }

                                        @Override
                                        public void settingUp() {
                                            // Marks that the user was sent to system settings, so
                                            // onResume asks for the permission again on return.
                                            settingUpTag = true;

                                        }


                                    }, PermissionData.Group.LOCATION);
                                }
                            }
                        });

                    }
                }
            });
            locationUtils.startContinueLocation();
        }
    }

    /**
     * 考勤规则排班期间数据
     */
    private void getEmpAttendancePeriod() {
        // The result comes back to showResult under "codeEmpAttendancePeriod"; a failure comes to
        // showError as "codeEmpAttendancePeriodError".
        HttpParams params = new HttpParams(ApiUrls.EMP_ATTENDANCE_PERIOD);
        params.put("empId", Storage.getInstance().getLoginInfo().getEmployerId());
        mPresenter.getEmpAttendancePeriod(params);
    }

    /**
     * 上班打卡
     */
    @OnClick(R2.id.lin_punch_on)
    void onDuty() {
        // Guards against double taps; the same guard is used for both punch buttons.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        LocationInfo locationInfo = Storage.getInstance().getLocationInfo();
        // A stored location counts only with non-zero latitude and longitude and a non-empty
        // address. For example, a stored latitude of 0 shows the dialog, and the punch is dropped.
        if (locationInfo == null || locationInfo.getLat() == 0 || locationInfo.getLon() == 0 || StringUtils.isEmpty(locationInfo.getAddress())) {
            if (myDialog == null || !myDialog.isShowing()) {
                myDialog = new PubDialog(getActivity(), true);
                myDialog.show();
                myDialog.setTitle("当前缺少定位权限");
                myDialog.setMessage("请点击\"设置\"-\"权限\"-\"打开定位权限\"或者开启通知栏的定位服务。");
                myDialog.setConfirmCallback(new PubDialog.PubDialogCallback() {

                    @Override
                    public void onConfirmListener() {
                        myDialog.dismiss();
                        // After the permission is granted, opens the location settings if location
                        // is still off.
                        PermissionUtils2.requestPermission(getActivity(), Permission2MessageUtils.LOCATION_TIPS, () -> {
                            if (!PermissionUtils2.isLocationEnabled()) {
                                PermissionUtils2.openLocationSettings(requireActivity());
                            }

                        }, PermissionData.Group.LOCATION);
                    }
                });

            }
            // The tap is dropped rather than queued; the user must tap again once a fix is stored.
            return;

        }

        // Set before any dialog or camera call, because the upload tag and the workFlag are read
        // from it only after the photo returns.
        punchType = 0;
        // A forced photo goes straight to the camera; otherwise the user picks between punching
        // now and uploading a photo first.
        if (StringUtils.equals(forcePhotograph, "1")) {
            takeSystemPhoto(true);
        } else {
            PubDialog clockInDialog = new PubDialog(getContext());
            clockInDialog.show();
            clockInDialog.setCancelable(true);
            clockInDialog.setCanceledOnTouchOutside(false);
            clockInDialog.setTitle("上班打卡");
            clockInDialog.setMessage("是否需要上传上班打卡照片");
            clockInDialog.setCancel("不上传");
            clockInDialog.setConfirm("上传");
            clockInDialog.setCancelCallback(new PubDialog.PubDialogCallback() {
                @Override
                public void onConfirmListener() {
                    // Submits with status false, so no photoUrl parameter is sent at all.
                    addEmpAttendanceRecord(false, "");
                    clockInDialog.dismiss();
                }
            });
            clockInDialog.setConfirmCallback(new PubDialog.PubDialogCallback() {
                @Override
                public void onConfirmListener() {
                    clockInDialog.dismiss();
                    // The photo path ends in getSystemCameraPhotoSuccess or onActivityResult, then
                    // goes through handlePhoto and the upload result in showResult.
                    takeSystemPhoto(true);
                }
            });
        }


    }

    /**
     * 下班打卡
     */
    @OnClick(R2.id.lin_punch_off)
    void offDuty() {
        // Same location gate as onDuty. The only difference is that a forced photo first requests
        // camera permission before takeSystemPhoto.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        LocationInfo locationInfo = Storage.getInstance().getLocationInfo();
        if (locationInfo == null || locationInfo.getLat() == 0 || locationInfo.getLon() == 0 || StringUtils.isEmpty(locationInfo.getAddress())) {
            if (myDialog == null || !myDialog.isShowing()) {
                myDialog = new PubDialog(getActivity(), true);
                myDialog.show();
                myDialog.setTitle("当前缺少定位权限");
                myDialog.setMessage("请点击\"设置\"-\"权限\"-\"打开定位权限\"或者开启通知栏的定位服务。");
                myDialog.setConfirmCallback(new PubDialog.PubDialogCallback() {

                    @Override
                    public void onConfirmListener() {
                        myDialog.dismiss();
                        PermissionUtils2.requestPermission(getActivity(), Permission2MessageUtils.LOCATION_TIPS, () -> {
                            if (!PermissionUtils2.isLocationEnabled()) {
                                PermissionUtils2.openLocationSettings(requireActivity());

                            }

                        }, PermissionData.Group.LOCATION);
                    }
                });

            }
            return;

        }

        // Must be 1 before the photo flow, so the upload comes back under key "1".
        punchType = 1;//下班打卡
        if (StringUtils.equals(forcePhotograph, "1")) {
            // The camera opens only from the permission-granted callback.
            PermissionUtils2.requestPermission(getContext(), getResources().getString(R.string.permission_camera), () -> takeSystemPhoto(true),
                    PermissionData.Group.CAMERA);
        } else {
            PubDialog clockOutDialog = new PubDialog(getContext());
            clockOutDialog.show();
            clockOutDialog.setCancelable(true);
            clockOutDialog.setCanceledOnTouchOutside(false);
            clockOutDialog.setTitle("下班打卡");
            clockOutDialog.setMessage("是否需要上传下班打卡照片");
            clockOutDialog.setCancel("不上传");
            clockOutDialog.setConfirm("上传");
            clockOutDialog.setCancelCallback(new PubDialog.PubDialogCallback() {
                @Override
                public void onConfirmListener() {
                    addEmpAttendanceRecord(false, "");
                    clockOutDialog.dismiss();
                }
            });
            clockOutDialog.setConfirmCallback(new PubDialog.PubDialogCallback() {
                @Override
                public void onConfirmListener() {
                    clockOutDialog.dismiss();
                    takeSystemPhoto(true);
                }
            });
        }


    }

    /**
     * Builds and sends the punch record. The stored location is dereferenced without a check;
     * callers reach here only after onDuty or offDuty found a stored location.
     */
    private void addEmpAttendanceRecord(boolean status, String url) {
        LocationInfo locationInfo = Storage.getInstance().getLocationInfo();
        HttpParams params = new HttpParams(ApiUrls.ADD_EMP_ATTENDANCE_RECORD);
        params.put("empId", Storage.getInstance().getLoginInfo().getEmployerId());
        // Sends 0 or 1 according to which button started the punch.
        params.put("workFlag", punchType);
        params.put("positionLocation", locationInfo.getAddress());
        params.put("positionLon", locationInfo.getLon());
        params.put("positionLat", locationInfo.getLat());
        // With status true, photoUrl is always sent, and a null or empty url becomes an empty
        // string; with status false it is omitted.
        if (status) {
            if (StringUtils.isEmpty(url)) {
                url = "";
            }
            params.put("photoUrl", url);
        }
        // Success returns to showResult as "codeAddEmpAttendanceRecord".
        mPresenter.addEmpAttendanceRecord(params);
    }

    @OnClick(R2.id.btn_punch_detail)
    void onPunchDetail() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        Postcard routerPostcard = ARouter.getInstance().build("/home/punchDetailActivity");
        routerPostcard.navigation(requireActivity());
    }

    @Override
    public void showResult(Object o, String url) {
        if ("codeEmpAttendancePeriod".equals(url)) {
            //考勤规则排班期间数据
            EmpAttendancePeriodBean bean = (EmpAttendancePeriodBean) o;
            // A null bean or a blank flag both reset the photo rule to empty, which means the user
            // is asked.
            forcePhotograph = bean == null || StringUtils.isEmpty(bean.getForcePhotograph()) ? "" : bean.getForcePhotograph();
            // Buttons are reset to disabled before deciding, so stale state from a previous result
            // never stays enabled by default.
            linPunchOn.setEnabled(false);
            linPunchOn.setBackground(getResources().getDrawable(R.mipmap.punch_bg_grey));//上班打卡
            linPunchOff.setEnabled(false);
            linPunchOff.setBackground(getResources().getDrawable(R.mipmap.punch_bg_grey));//下班打卡
            // A null bean or list clears both lists and leaves both buttons disabled.
            if (bean == null || bean.getList() == null) {
                ToastUtils.show("未查询到排班记录");
                adapterPlan.setNewData(null);
                adapter.setNewData(null);
                return;
            }
            List<EmpAttendancePeriodBean.ListBean> list = bean.getList();
            boolean status = false;
            // Each pass overwrites status, so the plan list is kept only when the final entry has
            // a title, a begin time and an end time.
            for (int i = 0; i < list.size(); i++) {
                status = !StringUtils.isEmpty(list.get(i).getAttendanceTitle()) && !StringUtils.isEmpty(list.get(i).getBeginTime()) && !StringUtils.isEmpty(list.get(i).getEndTime());
            }
            adapterPlan.setNewData(status ? list : null);
            adapter.setNewData(list);
            for (int j = 0; j < bean.getList().size(); j++) {
                // If any entry lacks its date, current time, begin or end, the time-based timer is
                // stopped and not started again. Button state then comes from the server's enable flags.
                if (StringUtils.isEmpty(bean.getList().get(j).getAttendanceDate()) || StringUtils.isEmpty(bean.getList().get(j).getCurrentTime()) || StringUtils.isEmpty(bean.getList().get(j).getBeginTime()) || StringUtils.isEmpty(bean.getList().get(j).getEndTime())) {
                    if (taskPunch != null) {
                        taskPunch.dispose();
                    }
                    // Button state then comes from each entry's on-work and off-work enable flags
                    // instead of from time.
                    taskPunch1(bean.getList());
                    return;
                }
            }
            // The old interval is disposed first so that only one timer drives the buttons at a
            // time.
            if (taskPunch != null) {
                taskPunch.dispose();
            }
            // Resetting taskRun makes the first tick of the new timer use the freshly received
            // server time without adding a minute.
            taskRun = false;
            tastPunch();
        } else if ("0".equals(url)) {
            // Keys "0" and "1" are the punchType strings passed to uploadPhoto. Both submit the
            // record with the URL of the first uploaded file, and an empty upload list submits
            // nothing.
            if (o == null) {
                return;
            }
            List<UploadBean> list = (List<UploadBean>) o;
            if (CollectionUtils.isEmpty(list)) {
                return;
            }
            addEmpAttendanceRecord(true, list.get(0).getUrl());
        } else if ("1".equals(url)) {
            if (o == null) {
                return;
            }
            List<UploadBean> list = (List<UploadBean>) o;
            if (CollectionUtils.isEmpty(list)) {
                return;
            }
            addEmpAttendanceRecord(true, list.get(0).getUrl());


        } else if ("codeAddEmpAttendanceRecord".equals(url)) {
            //添加员工考勤记录
            ToastUtils.show("打卡成功");
            // Reloading the schedule makes the new record show up and restarts the timer with a
            // fresh server time.
            getEmpAttendancePeriod();
        }
    }

    @Override
    protected ClockInPresenter initPresenter() {
        return new ClockInPresenter();
    }

    @Override
    public void showError(String url) {
        // Only the schedule request failure disables the buttons; other failures leave the current
        // state.
        if ("codeEmpAttendancePeriodError".equals(url)) {
            linPunchOn.setEnabled(false);
            linPunchOn.setBackground(getResources().getDrawable(R.mipmap.punch_bg_grey));//上班打卡
            linPunchOff.setEnabled(false);
            linPunchOff.setBackground(getResources().getDrawable(R.mipmap.punch_bg_grey));//下班打卡
        }
    }

    @Override
    public void onWidgetClick(View view) {

    }

    /**
     * Compresses the photo, uploads it, and lets the "0" or "1" upload result call
     * addEmpAttendanceRecord.
     */
    private void handlePhoto(String urlPath) {
        if (StringUtils.isEmpty(urlPath)) {
            ToastUtils.show("图片地址为空!");
            return;
        }
        // The loading dialog is dismissed in both compressor callbacks.
        getDialog(getString(R.string.dialog_compress)).show();
        // Passes 200 to the compressor as its size argument.
        LuBanUtils.getInstance().compress(requireActivity(), urlPath, 200, new LuBanUtils.LuBanCallbackListener() {
            @Override
            public void onSuccess(File file) {
                getDialog().dismiss();
                PersonnelRouterHelper helper = new PersonnelRouterHelper();
                MultipartBody.Part part = FileUtil.file2Part(file);
                // In the direct-project case the upload also carries the stored location. For
                // example, lon 116.4 and lat 39.9 become position "116.4,39.9".
                if (helper.isDirectlyProject()) {
                    //直接上传项目, 定位
                    HttpParams params = new HttpParams(ApiUrls.UPLOAD_FILE);
                    LocationInfo locationInfo = Storage.getInstance().getLocationInfo();
                    String positions = locationInfo.getLon() + "," + locationInfo.getLat();
                    params.getMap().put("isShow", "1");
                    params.getMap().put("position", positions);
                    params.getMap().put("address", locationInfo.getAddress());
                    params.getMap().put("userName", Storage.getInstance().getLoginInfo().getEmployerName());
                    params.getMap().put("moduleType", "clockInModule");
                    // The tag is the current punchType as text, so the result returns under "0" or
                    // "1".
                    mPresenter.uploadPhoto(part, params, punchType + "");
                } else {
                    //不是直接上传项目 无定位
                    HttpParams params = new HttpParams(ApiUrls.UPLOAD_FILE);
                    params.getMap().put("moduleType", "clockInModule");
                    mPresenter.uploadPhoto(part, params, punchType + "");
                }
            }

            @Override
            public void onError(Throwable throwable) {
                getDialog().dismiss();
                ToastUtils.show(StringUtils.getString(R.string.zip_exception));
            }
        });

    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void initView(Bundle state, View root) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //判空
        if (taskPunch != null && !taskPunch.isDisposed()) {
            taskPunch.dispose();
        }
        if (locationUtils != null) {
        // The location helper is both stopped and destroyed; onResume only restarts it while the
        // field is non-null.
        locationUtils.stopContinueLocation();
        locationUtils.onDestroy();
        }
    }

    @Override
    public void showResult(Object result) {

    }

    /**
     * Handle of the running one-minute interval; it is set in onSubscribe and disposed before each
     * restart and in onDestroy.
     */
    private Disposable taskPunch;
    /**
     * False means the next tick is the first one of the current timer, so serviceTime is not
     * advanced on that tick.
     */
    private boolean taskRun;

    //上班下班都可能不可打
    private void taskPunch1(List<EmpAttendancePeriodBean.ListBean> list) {
        // An empty list keeps both buttons disabled.
        if (list == null || list.size() == 0) {
            linPunchOn.setEnabled(false);
            linPunchOn.setBackground(getResources().getDrawable(R.mipmap.punch_bg_grey));//上班打卡
            linPunchOff.setEnabled(false);
            linPunchOff.setBackground(getResources().getDrawable(R.mipmap.punch_bg_grey));//下班打卡
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getOnWorkEnableFlag().equals("1")) {
                linPunchOn.setEnabled(true);
                linPunchOn.setBackground(getResources().getDrawable(R.mipmap.punch_bg));//上班打卡
            } else {
                linPunchOn.setEnabled(false);
                linPunchOn.setBackground(getResources().getDrawable(R.mipmap.punch_bg_grey));//上班打卡
            }
            if (list.get(i).getOffWorkEnableFlag().equals("1")) {
                linPunchOff.setEnabled(true);
                linPunchOff.setBackground(getResources().getDrawable(R.mipmap.punch_bg));//下班打卡
            } else {
                linPunchOff.setEnabled(false);
                linPunchOff.setBackground(getResources().getDrawable(R.mipmap.punch_bg_grey));//下班打卡
            }
        }
    }

    /**
     * Server time in date-plus-time form, taken from the first plan entry and advanced one minute
     * per tick. Date and time must join into the pattern that TimeUtils parses by default.
     */
    private String serviceTime = "";

    //判断上下班时间与打卡时间
    private void tastPunch() {
        List<EmpAttendancePeriodBean.ListBean> list = adapterPlan.getData();
        if (list.size() == 0) {
            return;
        }
        // Collects three minute marks per entry: one hour before begin, begin, and end. For
        // example, begin 09:00 and end 18:00 give 08:00, 09:00 and 18:00.
        List<String> lists = new ArrayList<>();
        for (int i = 0; i < adapterPlan.getData().size(); i++) {
            EmpAttendancePeriodBean.ListBean atLists = list.get(i);
            if (i == 0) {
                serviceTime = atLists.getAttendanceDate() + " " + atLists.getCurrentTime();
            }
            //每次打卡前一个小时
            String kdBefore = TimeUtils.millis2String(TimeUtils.string2Millis(atLists.getAttendanceDate() + " " + atLists.getBeginTime()) - 1 * 60 * 60 * 1000);
            lists.add(kdBefore);
            //上班时间
            lists.add(atLists.getAttendanceDate() + " " + atLists.getBeginTime());
            //下班时间
            lists.add(atLists.getAttendanceDate() + " " + atLists.getEndTime());
        }
        // Starts with no delay and then ticks every 60 seconds. Views are touched only in onNext,
        // which runs on the main thread.
        Observable.interval(0, 1 * 60, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        taskPunch = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Every tick after the first adds one minute to serviceTime, so local time
                        // follows server time without any new request.
                        if (taskRun) {
                            serviceTime = TimeUtils.millis2String(TimeUtils.string2Millis(serviceTime) + 1 * 60 * 1000);
                        } else {
                            taskRun = true;
                        }

                        // The first tick always checks once right after new data arrives; later
                        // ticks check only when serviceTime falls on one of the marks.
                        if (aLong == 0) {
                            //每次接口刷新数据后，接口处理一次
                            checkPunch(serviceTime);
                        } else {
                            //1分钟每次 处理
                            for (int i = 0; i < lists.size(); i++) {
                                // Matching compares whole minutes, so seconds in serviceTime
                                // are ignored.
                                if (TimeUtils.string2Millis(serviceTime) / 60000 == TimeUtils.string2Millis(lists.get(i)) / 60000) {
                                    // Returning after the first match means at most one check per
                                    // tick, even if several marks share a minute.
                                    checkPunch(serviceTime);
                                    return;
                                }
                            }
                        }
                    }

                    // Errors are ignored, so the buttons keep their last state.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    //判断按钮状态
    private void checkPunch(String serviceTime) {
        linPunchOn.setEnabled(false);
        linPunchOn.setBackground(getResources().getDrawable(R.mipmap.punch_bg_grey));//上班打卡
        linPunchOff.setEnabled(false);
        linPunchOff.setBackground(getResources().getDrawable(R.mipmap.punch_bg_grey));//下班打卡
        List<EmpAttendancePeriodBean.ListBean> data = adapterPlan.getData();
        for (int i = 0; i < data.size(); i++) {
            EmpAttendancePeriodBean.ListBean bean = data.get(i);
            //上班时间之前60min与大于上班时间之前
            long kdBefore = TimeUtils.getTimeSpan(serviceTime, bean.getAttendanceDate() + " " + bean.getBeginTime(), TimeConstants.MIN);
            long kdOffBefore = TimeUtils.getTimeSpan(serviceTime, bean.getAttendanceDate() + " " + bean.getEndTime(), TimeConstants.MIN);
            //上班
            if (kdBefore >= -60 && kdOffBefore < 0) {
                // With no records, on-duty is allowed inside the window.
                if (bean.getAttendanceList() == null || bean.getAttendanceList().size() == 0) {
                    linPunchOn.setEnabled(true);
                    linPunchOn.setBackground(getResources().getDrawable(R.mipmap.punch_bg));//上班打卡
                } else {
                    //没有上班打卡记录时才可上班打卡
                    boolean status = true;
                    for (int j = 0; j < bean.getAttendanceList().size(); j++) {
                        if (bean.getAttendanceList().get(j).getWorkFlag().equals("0")) {
                            status = false;
                        }
                    }
                    if (status == true) {
                        linPunchOn.setEnabled(true);
                        linPunchOn.setBackground(getResources().getDrawable(R.mipmap.punch_bg));//上班打卡
                    }
                }

            }
            //下班
            String serviceTimeSxbn = i == 0 ? bean.getAttendanceDate() + " " + bean.getBeginTime() : "";
            if (!StringUtils.isEmpty(serviceTimeSxbn) && TimeUtils.getTimeSpan(serviceTime, serviceTimeSxbn, TimeConstants.MIN) >= 0) {
                linPunchOff.setEnabled(true);
                linPunchOff.setBackground(getResources().getDrawable(R.mipmap.punch_bg));//下班打卡
            }
        }
    }

    /**
     * Created once by the location failure callback and shown again by onResume after the
     * permission is granted.
     */
    private PubDialog dialogs = null;
    /**
     * Set when the user went to system settings from a permission request; onResume clears it and
     * asks again.
     */
    private boolean settingUpTag = false;

    @Override
    public void onResume() {
        if (locationUtils != null) {
            locationUtils.startContinueLocation();
        }
        if (settingUpTag) {
            settingUpTag = false;
            // If the user goes to settings again, settingUpTag is set again, so the check repeats
            // on the next resume.
            UtilPermission.requestPermission(getContext(), getResources().getString(R.string.permission_location), new IPermissionService() {
                @Override
                public void Successful() {//成功
                    if (dialogs != null) {
                        dialogs.show();
                    }
                }

                @Override
                public void settingUp() {
                    settingUpTag = true;
                }

            }, PermissionData.Group.LOCATION);
        }
        super.onResume();
    }

    /**
     * 地点
     */
    private String address = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case 66:
                List<String> output = (List<String>) data.getSerializableExtra("outputList");
                if (CollectionUtils.isEmpty(output)) {
                    return;
                }
                handlePhoto(output.get(0));
                break;
            default:
                break;
        }

    }

    @Override
    protected void getSystemCameraPhotoSuccess(String urlPath) {
        handlePhoto(urlPath);
    }
}
