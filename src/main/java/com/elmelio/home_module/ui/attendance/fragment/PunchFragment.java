/*
 * Drives the attendance punch screen, where an employee clocks in (on-duty) or out (off-duty)
 * against the day's schedule. On the first resume it asks the presenter for the employee's
 * schedule periods, and showResult routes each reply by its tag. The schedule reply fills the plan
 * list and the record list. It then sets the two punch buttons either from server flags
 * (taskPunch1) or from a minute timer (tastPunch) that advances the server's current time and
 * calls checkPunch. A punch first checks the stored location and sets punchType, then either
 * records at once or goes camera → compress → upload → record, and a successful record reloads the
 * schedule.
 */
package com.elmelio.home_module.ui.attendance.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import widget.ToastUtils;
import permission.PermissionUtils2;
import permission.callback.PermissionCallback;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.FileUtil;
import com.elmelio.common_library.utils.LocationServiceUtils;
import com.elmelio.common_library.utils.LuBanUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.PermissionCodeUtils;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.attendance.adapters.PunchPlanAdapter;
import com.elmelio.home_module.ui.attendance.adapters.PunchRecordAdapter;
import com.elmelio.home_module.ui.attendance.presenter.AttendancePresenter;
import com.elmelio.home_module.ui.attendance.presenter.IAttendanceContract;
import com.elmelio.home_module.ui.attendance.view.punch.PunchDetailActivity;
import com.elmelio.home_module.ui.attendance.view.punch.PunchMapActivity;
import com.elmelio.home_module.ui.attendance.view.punch.PunchStatisticsActivity;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.model.EmpAttendancePeriodBean;
import com.elmelio.network_library.model.location.LocationInfo;
import com.elmelio.network_library.model.upload.UploadBean;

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
 * 打卡
 */
public class PunchFragment extends BaseFragment<IAttendanceContract.Presenter> implements IAttendanceContract.View {

    /**
     * Each call builds a new fragment with no arguments; all data is loaded later from Storage and
     * the presenter.
     */
    public static PunchFragment getInstance() {
        return new PunchFragment();
    }

    @BindView(R2.id.linPunchOn)
    LinearLayout linPunchOn;
    @BindView(R2.id.linPunchOff)
    LinearLayout linPunchOff;
    @BindView(R2.id.rvPlan)
    RecyclerView rvPlan;
    @BindView(R2.id.rvList)
    RecyclerView rvList;
    @BindView(R2.id.tvName)
    TextView tvName;
    @BindView(R2.id.tvDuty)
    TextView tvDuty;
    @BindView(R2.id.tvCompany)
    TextView tvCompany;
    @BindView(R2.id.tv_punch_statistics)
    TextView tv_punch_statistics;//考勤统计
    /**
     * Holds the schedule periods that checkPunch and tastPunch read; it is set to null when the
     * periods fail the title/begin/end check in showResult.
     */
    private PunchPlanAdapter adapterPlan;
    /**
     * Always receives the full period list; clicking a row opens the map with that period's punch
     * records.
     */
    private PunchRecordAdapter adapter;
    /**
     * Makes onResume load the schedule only once per fragment instance; later reloads come only
     * after a successful punch.
     */
    private boolean isLoadData;
    /**
     * 0 for on-duty and 1 for off-duty, set by onDuty/offDuty. It is read later as the upload tag
     * in handlePhoto and as workFlag in addEmpAttendanceRecord, so it must be set before either
     * runs.
     */
    private int punchType;

    /**
     * Shared by onDuty and offDuty, so that a location prompt that is still showing blocks a
     * second prompt from either button.
     */
    PubDialog myDialog = null;

    @Override
    public int bindLayout() {
        return R.layout.fragment_attendance_punch;
    }

    @Override
    protected void getSystemCameraPhotoSuccess(String photoUrl) {
        // Reached after takeSystemPhoto in onDuty/offDuty; the photo path goes on to compression
        // and upload.
        handlePhoto(photoUrl);
    }

    @Override
    public void initView(Bundle saveInstanceState, View mRoot) {

    }

    @Override
    public void initData(Bundle argument) {
        // Header text comes from the stored login info, so that info must be present before this
        // fragment is shown.
        tvName.setText(Storage.getInstance().getLoginInfo().getEmployerName());
        tvDuty.setText(Storage.getInstance().getLoginInfo().getUserRank());
        tvCompany.setText(Storage.getInstance().getLoginInfo().getCompanyName());

        // Both buttons start disabled and grey, and stay so until a schedule reply or the timer
        // enables them.
        linPunchOn.setEnabled(false);
        linPunchOn.setBackground(getResources().getDrawable(R.mipmap.punch_bg_grey));
        linPunchOff.setEnabled(false);
        linPunchOff.setBackground(getResources().getDrawable(R.mipmap.punch_bg_grey));

        //添加下划线
        TextPaint paint = tv_punch_statistics.getPaint();
        // setFlags replaces every paint flag rather than adding one, so anti-aliasing has to be
        // switched on again on the next line.
        paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
        paint.setAntiAlias(true);

        //考勤统计
        tv_punch_statistics.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Bundle bundle = new Bundle();
                readyGo(PunchStatisticsActivity.class,bundle);
            }
        });

        initAdapterPlan();
        initAdapter();
    }

    @Override
    public void doBusiness() {


    }

    @Override
    public void isStart() {
        // The statistics link is shown only when the stored permission code list accepts this
        // code; the check runs again on each isStart call.
        if (PermissionCodeUtils.checkPermissionCodeList("APPCGJ0128001")){
            tv_punch_statistics.setVisibility(View.VISIBLE);
        }else {
            tv_punch_statistics.setVisibility(View.GONE);
        }
    }

    private void initAdapterPlan() {
        rvPlan.setLayoutManager(new LinearLayoutManager(getContext()));
        adapterPlan = new PunchPlanAdapter();
        rvPlan.setAdapter(adapterPlan);
    }

    private void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PunchRecordAdapter();
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final MyBaseQuickAdapter adapter, final View view, final int position) {
                // Ignores rapid repeated taps so that the map screen opens only once.
                if (NoDoubleClickUtils.isDoubleClick())
                    return;
                EmpAttendancePeriodBean.ListBean bean = PunchFragment.this.adapter.getData().get(position);
                Bundle bundle = new Bundle();
                // The records are put under "bean" only when present, so the map screen gets an
                // empty bundle for a period with no punches.
                if (bean.getAttendanceList() != null && bean.getAttendanceList().size() != 0){
                    bundle.putSerializable("bean", (Serializable) bean.getAttendanceList());
                }
                readyGo(PunchMapActivity.class, bundle);
            }
        });
    }

    private void handlePhoto(String photoPath) {
        // A null or empty path stops the punch here with a toast; punchType stays set for the next
        // try.
        if (StringUtils.isEmpty(photoPath)) {
            ToastUtils.showMessage("图片地址为空!");
            return;
        }
        getDialog(getString(R.string.dialog_compress)).show();
        // The progress dialog must be dismissed in both callbacks, or it stays on screen after
        // compression ends.
        LuBanUtils.getInstance().compress(requireActivity(), photoPath, 200, new LuBanUtils.LuBanCallbackListener() {
            @Override
            public void onSuccess(File file) {
                getDialog().dismiss();
                MultipartBody.Part part = FileUtil.file2Part(file);
                HttpParams params=new HttpParams(ApiUrls.UPLOAD_PHOTO);
                // The tag is "0" or "1" from punchType; showResult matches it to finish the punch
                // with the uploaded URL.
                mPresenter.uploadPhoto(part, params, punchType+"");
            }

            @Override
            public void onError(Throwable e) {
                getDialog().dismiss();
                ToastUtils.showMessage(getContext().getResources().getString(R.string.zip_exception));
            }
        });
    }


    /**
     * 上班打卡
     */
    @OnClick(R2.id.linPunchOn)
    void onDuty() {
        // Guards against double taps opening two photo dialogs.
        if (NoDoubleClickUtils.isDoubleClick())
            return;
        LocationInfo locationInfo = Storage.getInstance().getLocationInfo();
        // A location counts as missing when the object is null, when latitude or longitude is
        // exactly 0, or when the address is empty. In that case no punch happens and the user must
        // tap again after fixing location.
        if (locationInfo == null || locationInfo.getLat() == 0 || locationInfo.getLon() == 0 || StringUtils.isEmpty(locationInfo.getAddress())) {
            // The prompt is built again whenever no prompt is currently showing, so later clicks
            // without a location show it again.
            if (myDialog == null || !myDialog.isShowing()){
                myDialog = new PubDialog(getActivity(), true);
                myDialog.show();
                myDialog.setTitle("当前缺少定位权限");
                myDialog.setMessage("请点击\"设置\"-\"权限\"-\"打开定位权限\"或者开启通知栏的定位服务。");
                myDialog.setConfirmCallback(new PubDialog.PubDialogCallback() {
                    @Override
                    public void onConfirmListener() {
                        myDialog.dismiss();
                        // Once the location group is granted, the user is also sent to GPS
                        // settings if GPS is off. Nothing is retried automatically.
                        PermissionUtils2.requestPermission(getActivity(),
                                "智慧城服需要获取您的定位信息用于照片水印和位置记录，您需要开启定位权限"
                                , new PermissionCallback() {
                                    @Override
                                    public void success() {
                                        // 是否开启了GPS
                                        if (!LocationServiceUtils.getGpsStatus(getActivity())) {
                                            LocationServiceUtils.getToOpenGps(getActivity());
                                        }
                                    }
                                }, PermissionData.Group.LOCATION);
                    }
                });
            }
            return;
        }
        // Set before the dialog so that both the direct record and the photo path send workFlag 0.
        punchType=0;
        final PubDialog dialog = new PubDialog(getContext());
        dialog.show();
        // The back key can close the dialog without punching, but a touch outside it cannot.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle("上班打卡");
        dialog.setMessage("是否需要上传上班打卡照片");
        dialog.setCancel("不上传");
        dialog.setConfirm("上传");
        // The cancel button ("不上传") records at once with onPhoto false, so no photoUrl is sent.
        dialog.setCancelCallback(new PubDialog.PubDialogCallback() {
            @Override
            public void onConfirmListener() {
                // 上班打卡
                addEmpAttendanceRecord(false,"");
                dialog.dismiss();
            }
        });
        dialog.setConfirmCallback(new PubDialog.PubDialogCallback() {
            @Override
            public void onConfirmListener() {
                dialog.dismiss();
                // The punch continues in getSystemCameraPhotoSuccess → handlePhoto → upload tag
                // "1"/"0" → showResult.
                takeSystemPhoto();
            }
        });

    }

    /**
     * 下班打卡
     */
    @OnClick(R2.id.linPunchOff)
    void offDuty() {
        // Same flow as onDuty, but punchType is 1, so the record and upload tag carry the off-duty
        // flag.
        if (NoDoubleClickUtils.isDoubleClick())
            return;
        LocationInfo locationInfo = Storage.getInstance().getLocationInfo();
        // Same location rule as onDuty: null, a zero coordinate or an empty address shows the
        // shared prompt and stops.
        if (locationInfo == null || locationInfo.getLat() == 0 || locationInfo.getLon() == 0 || StringUtils.isEmpty(locationInfo.getAddress())) {
            if (myDialog == null || !myDialog.isShowing()){
                myDialog = new PubDialog(getActivity(), true);
                myDialog.show();
                myDialog.setTitle("当前缺少定位权限");
                myDialog.setMessage("请点击\"设置\"-\"权限\"-\"打开定位权限\"或者开启通知栏的定位服务。");
                myDialog.setConfirmCallback(new PubDialog.PubDialogCallback() {
                    @Override
                    public void onConfirmListener() {
                        myDialog.dismiss();
                        PermissionUtils2.requestPermission(getActivity(),
                                "智慧城服需要获取您的定位信息用于照片水印和位置记录，您需要开启定位权限"
                                , new PermissionCallback() {
                                    @Override
                                    public void success() {
                                        // 是否开启了GPS
                                        if (!LocationServiceUtils.getGpsStatus(getActivity())) {
                                            LocationServiceUtils.getToOpenGps(getActivity());
                                        }
                                    }
                                }, PermissionData.Group.LOCATION);
                    }
                });
            }
            return;
        }
        // Marks the punch as off-duty before the dialog, so the upload reply arrives under tag
        // "1".
        punchType=1;
        final PubDialog dialog = new PubDialog(getContext());
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle("下班打卡");
        dialog.setMessage("是否需要上传下班打卡照片");
        dialog.setCancel("不上传");
        dialog.setConfirm("上传");
        // Skipping the photo sends the record straight away without a photoUrl field.
        dialog.setCancelCallback(new PubDialog.PubDialogCallback() {
            @Override
            public void onConfirmListener() {
                // 下班班打卡
                addEmpAttendanceRecord(false,"");
                dialog.dismiss();
            }
        });
        dialog.setConfirmCallback(new PubDialog.PubDialogCallback() {
            @Override
            public void onConfirmListener() {
                dialog.dismiss();
                takeSystemPhoto();
            }
        });

    }

    /**
     * 打卡明细
     */
    @OnClick(R2.id.tvPunchDetail)
    void onPunchDetail() {
        // Guards against double taps opening the detail screen twice.
        if (NoDoubleClickUtils.isDoubleClick())
            return;
        readyGo(PunchDetailActivity.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is set before the request, so later resumes, such as returning from the camera
        // or the map, do not reload.
        if (!isLoadData) {
            isLoadData = true;
            getEmpAttendancePeriod();
        }
    }

    private void getEmpAttendancePeriod() {
        HttpParams params = new HttpParams(ApiUrls.EMP_ATTENDANCE_PERIOD);
        // The reply comes back through showResult under the schedule tag, or through showError on
        // failure.
        params.put("empId", Storage.getInstance().getLoginInfo().getEmployerId());
        mPresenter.getEmpAttendancePeriod(params);
    }

    /**
     * 执行打卡
     */
    private Disposable taskPunch;
    /**
     * False until the first timer tick, so the first tick checks the server time unchanged and
     * only later ticks add a minute.
     */
    private boolean taskRun;
    /**
     * Local clock string seeded from the first period's date plus the server's current time, then
     * advanced by one minute on each tick after the first.
     */
    private String serviceTime = "";

    private void tastPunch() {
        List<EmpAttendancePeriodBean.ListBean> listBeanList1 = adapterPlan.getData();
        // With no plan rows there are no boundaries, so no timer starts and the buttons keep their
        // current state.
        if (listBeanList1.size() == 0) {
            return;
        }
        List<String> timeList = new ArrayList<>();
        for (int i = 0; i < adapterPlan.getData().size(); i++) {
            EmpAttendancePeriodBean.ListBean bean = listBeanList1.get(i);
            if (i == 0) {
                // Only the first period seeds the clock, so all periods are checked against the
                // same server time.
                serviceTime = bean.getAttendanceDate() + " " + bean.getCurrentTime();
            }
            // Each period adds three minute-boundaries where button state can change: one hour
            // before begin, begin, and end. For example, begin 09:00:00 and end 18:00:00 give
            // 08:00, 09:00 and 18:00 on that date.
            timeList.add(TimeUtils.millis2String(TimeUtils.string2Millis(bean.getAttendanceDate() + " " + bean.getBeginTime()) - 1 * 60 * 60 * 1000));
            timeList.add(bean.getAttendanceDate() + " " + bean.getBeginTime());
            timeList.add(bean.getAttendanceDate() + " " + bean.getEndTime());
        }

        //使用RxJava的定時任務
        Observable.interval(0, 60, TimeUnit.SECONDS)                          //每隔60秒進行一次
                .subscribeOn(Schedulers.io())                              //在IO線程計時
                .observeOn(AndroidSchedulers.mainThread())                 //回到主線程更新UI
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that a schedule reload or onDestroy can stop this timer.
                        taskPunch = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (taskRun) {
                            // Adds exactly one minute to the server-based clock rather than
                            // reading the device clock. For example, 08:59:30 becomes 09:00:30.
                            serviceTime = TimeUtils.millis2String(TimeUtils.string2Millis(serviceTime) + 1 * 60 * 1000);
                        } else {
                            taskRun = true;
                        }
                        if (aLong == 0) {
                            // Tick 0 always checks, so the buttons reflect the server time as soon
                            // as the timer starts.
                            checkPunch(serviceTime);
                        } else {
                            // Later ticks only re-check on a boundary minute. The match compares
                            // whole minutes, so seconds in serviceTime are ignored.
                            for (int i = 0; i < timeList.size(); i++) {
                                if (TimeUtils.string2Millis(serviceTime) / 60000 == TimeUtils.string2Millis(timeList.get(i)) / 60000) {
                                    checkPunch(serviceTime);
                                    break;
                                }
                            }

                        }


                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }



    /**
     * 校验是否可打卡
     */
    private void checkPunch(String mNowDate) {
        // Both buttons are reset first; the loop below only ever enables them, so any single
        // period can open a button.
        linPunchOn.setEnabled(false);
        linPunchOn.setBackground(getResources().getDrawable(R.mipmap.punch_bg_grey));
        linPunchOff.setEnabled(false);
        linPunchOff.setBackground(getResources().getDrawable(R.mipmap.punch_bg_grey));
        List<EmpAttendancePeriodBean.ListBean> listBeanList = adapterPlan.getData();
        for (int i = 0; i < listBeanList.size(); i++) {
            EmpAttendancePeriodBean.ListBean itemLocal = listBeanList.get(i);

            // getTimeSpan gives (now − begin) in whole minutes. With begin 09:00 and now 08:15
            // this is −45, which falls within the −60 lower bound.
            long mStartTimeMinus1 = TimeUtils.getTimeSpan(mNowDate, itemLocal.getAttendanceDate() + " " + itemLocal.getBeginTime(), 1 * 60 * 1000);
            long mEndTimeMinus1 = TimeUtils.getTimeSpan(mNowDate, itemLocal.getAttendanceDate() + " " + itemLocal.getEndTime(), 1 * 60 * 1000);

            boolean isPunchOn = false;
            // On-duty is open from one hour before begin until just before end. For example, with
            // begin 09:00 and end 18:00, now 17:59 gives end span −1 (open), while 18:00 gives 0
            // (closed).
            if (mStartTimeMinus1 >= -60 && mEndTimeMinus1 < 0) {
                if (itemLocal.getAttendanceList() == null || itemLocal.getAttendanceList().size() == 0) {
                    linPunchOn.setEnabled(true);
                    linPunchOn.setBackground(getResources().getDrawable(R.mipmap.punch_bg));
                } else {
                    for (int i1 = 0; i1 < itemLocal.getAttendanceList().size(); i1++) {
                        EmpAttendancePeriodBean.ListBean.AttendanceListBean bean = itemLocal.getAttendanceList().get(i1);
                        // A record with workFlag "0" means an on-duty punch already exists for
                        // this period, so the button stays disabled.
                        if (bean.getWorkFlag().equals("0")) {
                            isPunchOn = true;
                        }
                    }
                    if (!isPunchOn) {
                        linPunchOn.setEnabled(true);
                        linPunchOn.setBackground(getResources().getDrawable(R.mipmap.punch_bg));
                    }
                }

            }
            String itemLocalBeginTime = "";
            // Only the first period's begin time is used for off-duty, so later periods never
            // enable that button here.
            if (i == 0) {
                itemLocalBeginTime = itemLocal.getAttendanceDate() + " " + itemLocal.getBeginTime();
            }
            if (!StringUtils.isEmpty(itemLocalBeginTime)) {
                // Off-duty opens once now reaches the first period's begin, with no upper limit;
                // for example, begin 09:00 and now 09:00 gives span 0, which enables it.
                if (TimeUtils.getTimeSpan(mNowDate, itemLocalBeginTime, 1 * 60 * 1000) >= 0) {
                    linPunchOff.setEnabled(true);
                    linPunchOff.setBackground(getResources().getDrawable(R.mipmap.punch_bg));
                }
            }

        }
    }



    /**
     * 执行打卡(只更新按钮状态)
     */
    private void taskPunch1(List<EmpAttendancePeriodBean.ListBean> mNowdate) {
        // A null or empty list leaves both buttons disabled.
        if (mNowdate == null || mNowdate.size() == 0) {
            linPunchOn.setEnabled(false);
            linPunchOn.setBackground(getResources().getDrawable(R.mipmap.punch_bg_grey));
            linPunchOff.setEnabled(false);
            linPunchOff.setBackground(getResources().getDrawable(R.mipmap.punch_bg_grey));
        } else {
            for (int i = 0; i < mNowdate.size(); i++) {
                // Each pass overwrites both buttons, so the last period's flags decide. For
                // example, on-flags "1" then "0" leave on-duty disabled.
                if (mNowdate.get(i).getOnWorkEnableFlag().equals("1")){
                    linPunchOn.setEnabled(true);
                    linPunchOn.setBackground(getResources().getDrawable(R.mipmap.punch_bg));
                }else {
                    linPunchOn.setEnabled(false);
                    linPunchOn.setBackground(getResources().getDrawable(R.mipmap.punch_bg_grey));
                }

                if (mNowdate.get(i).getOffWorkEnableFlag().equals("1")){
                    linPunchOff.setEnabled(true);
                    linPunchOff.setBackground(getResources().getDrawable(R.mipmap.punch_bg));
                }else {
                    linPunchOff.setEnabled(false);
                    linPunchOff.setBackground(getResources().getDrawable(R.mipmap.punch_bg_grey));
                }

            }
        }
    }

    @Override
    public void showResult(Object result) {

    }

    @Override
    public void showResult(Object result, String tag) {
        // The buttons are greyed first, so a reply that fails the checks below never leaves a
        // stale enabled button.
        if ("codeEmpAttendancePeriod".equals(tag)) {
            EmpAttendancePeriodBean title = (EmpAttendancePeriodBean) result;
            linPunchOn.setEnabled(false);
            linPunchOn.setBackground(ContextCompat.getDrawable(requireActivity(), R.mipmap.punch_bg_grey));
            linPunchOff.setEnabled(false);
            linPunchOff.setBackground(ContextCompat.getDrawable(requireActivity(), R.mipmap.punch_bg_grey));
            // A null body or null list clears both lists and shows a toast; no new timer is
            // started.
            if (title == null || title.getList() == null) {
                ToastUtils.showMessage("未查询到排班记录");
                adapterPlan.setNewData(null);
                adapter.setNewData(null);
                return;
            }
            List<EmpAttendancePeriodBean.ListBean> listBeanList = title.getList();
            boolean oKLocal = false;
            // oKLocal is overwritten on each pass, so only the last period's title/begin/end
            // decide. For example, three periods where the first lacks a title but the last is
            // complete still show all three in the plan list. An empty list leaves it false.
            for (int i = 0; i < listBeanList.size(); i++) {
                if (!StringUtils.isEmpty(listBeanList.get(i).getAttendanceTitle()) && !StringUtils.isEmpty(listBeanList.get(i).getBeginTime()) && !StringUtils.isEmpty(listBeanList.get(i).getEndTime())) {
                    oKLocal = true;
                } else {
                    oKLocal = false;
                }
            }
            adapterPlan.setNewData(oKLocal ? listBeanList : null);
            // The record list always gets every period, even when the plan list was cleared.
            adapter.setNewData(listBeanList);
            // 判断所有接口返回项中currentTime，attendanceDate，beginTime，endTime是否为空
            for (int i = 0; i < title.getList().size(); i++) {
                // If any period lacks date, current time, begin or end, the server's enable flags
                // are used instead and no timer starts.
                if (StringUtils.isEmpty(title.getList().get(i).getAttendanceDate()) ||
                        StringUtils.isEmpty(title.getList().get(i).getCurrentTime()) ||
                        StringUtils.isEmpty(title.getList().get(i).getBeginTime()) ||
                        StringUtils.isEmpty(title.getList().get(i).getEndTime())) {
                    taskPunch1(title.getList());
                    return;
                }
            }
            // The earlier timer is stopped before a new one starts, so only one timer advances
            // serviceTime.
            if (taskPunch != null) {
                taskPunch.dispose();
            }
            // The reset makes the new timer's first tick use the freshly seeded server time.
            // tastPunch reads adapterPlan, so a plan list cleared above starts no timer.
            taskRun = false;
            tastPunch();
        } else if (TextUtils.equals("0", tag)) {//上班拍照
            // A null or empty upload result ends the punch silently; no record is sent.
            if (result == null) {
                return;
            }
            List<UploadBean> list = (List<UploadBean>) result;
            if (list.size() == 0) {
                return;
            }
            // Only the first uploaded URL is used, and workFlag still comes from punchType.
            addEmpAttendanceRecord(true,list.get(0).getUrl());
        } else if (TextUtils.equals("1", tag)) {//下班拍照
            if (result == null) {
                return;
            }
            List<UploadBean> list = (List<UploadBean>) result;
            if (list.size() == 0) {
                return;
            }
            // Same handling as tag "0"; the two differ only in the punchType already stored.
            addEmpAttendanceRecord(true,list.get(0).getUrl());
        } else if ("codeAddEmpAttendanceRecord".equals(tag)) {
            ToastUtils.showSuccess("打卡成功");
            // Reloading the schedule restarts the timer from a fresh server time. The new record
            // then keeps on-duty disabled through the workFlag check in checkPunch.
            getEmpAttendancePeriod();
        }
    }


    @Override
    public void showError(String errorMsg) {
        // Only a schedule failure greys the buttons; any other error message leaves them as they
        // are.
        if ("codeEmpAttendancePeriodError".equals(errorMsg)){
            linPunchOn.setEnabled(false);
            linPunchOn.setBackground(getResources().getDrawable(R.mipmap.punch_bg_grey));
            linPunchOff.setEnabled(false);
            linPunchOff.setBackground(getResources().getDrawable(R.mipmap.punch_bg_grey));
        }
    }

    @Override
    public void showError(String errorMsg, String tag) {

    }

    private void addEmpAttendanceRecord(boolean onPhoto,String imgUrl) {
        // Reads the stored location again at send time; it was checked when the button was tapped.
        LocationInfo locationInfo = Storage.getInstance().getLocationInfo();
        HttpParams params = new HttpParams(ApiUrls.ADD_EMP_ATTENDANCE_RECORD);
        params.put("empId", Storage.getInstance().getLoginInfo().getEmployerId());
        // 0 is on-duty and 1 is off-duty, taken from the last onDuty/offDuty tap.
        params.put("workFlag", punchType);// 0 上班打卡  1 下班打卡
        params.put("positionLocation", locationInfo.getAddress());//打卡地點
        params.put("positionLon", locationInfo.getLon());//經度
        params.put("positionLat", locationInfo.getLat());//緯度
        if (onPhoto){
            // photoUrl is sent only on the photo path; a null or empty URL becomes "".
            params.put("photoUrl", StringUtils.isEmpty(imgUrl)?"":imgUrl);//圖片地址
        }
        // On success the reply returns under the record tag, which shows a toast and reloads the
        // schedule.
        mPresenter.addEmpAttendanceRecord(params);
    }

    @Override
    public IAttendanceContract.Presenter initPresenter() {
        return new AttendancePresenter();
    }

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the minute timer so it no longer ticks and updates views after the fragment is
        // destroyed.
        if (taskPunch != null && !taskPunch.isDisposed()) {
            taskPunch.dispose();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // For request code 66 with RESULT_OK, the first path in the "outputList" extra is
            // handled like a camera photo; an empty list is ignored.
            if (requestCode == 66) {
                List<String> outputList = (List<String>) data.getSerializableExtra("outputList");
                if (CollectionUtils.isEmpty(outputList)) {
                    return;
                }
                handlePhoto(outputList.get(0));
            }
        }
    }
}
