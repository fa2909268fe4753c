package com.elmelio.home_module.ui.attendance.view.substitute;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import widget.ToastUtils;
import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.utils.LocationServiceUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.permiss.IPermissionService;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.utils.permiss.UtilPermission;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.amap.commons.LocationError;
import com.elmelio.common_library.widgets.amap.location.ILocationListener;
import com.elmelio.common_library.widgets.amap.location.LocationUtil;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.attendance.adapters.SubstituteSelectPhotoAdapter;
import com.elmelio.home_module.ui.attendance.dialog.AddOvertimeDialog;
import com.elmelio.home_module.ui.attendance.presenter.IAttendanceContract;
import com.elmelio.network_library.model.ApproverListBean;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.OvertimeDetailBean;
import com.elmelio.network_library.model.SingleOrgEmpListBean;
import com.elmelio.network_library.model.attendances.OvertimeGetEmpPhotoBean;
import com.elmelio.network_library.model.location.LocationInfo;
import java.util.ArrayList;
import java.util.List;

/**
 * Form for adding a substitute overtime request. The selected mode (rgModel) and workTypeId decide
 * which rows are shown, what etTimes holds, and which checks onClickSubmit runs before the
 * approver dialog opens.
 */
public class AddSubstituteActivity extends BaseMvpActivity<IAttendanceContract.Presenter> implements IAttendanceContract.View {


    @BindView(R2.id.rg_model)
    RadioGroup rgModel;
    @BindView(R2.id.et_times)
    EditText etTimes;


    @BindView(R2.id.lin_money)
    LinearLayout linMoney;

    @BindView(R2.id.et_money)
    EditText etMoney;
    @BindView(R2.id.tv_timeUnit)
    TextView tvTimeUnit;
    @BindView(R2.id.et_remark)
    EditText etRemark;


    @BindView(R2.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R2.id.lin_start_time)
    LinearLayout linStartTime;

    @BindView(R2.id.tv_finish_time)
    TextView tvFinishTime;
    @BindView(R2.id.lin_finsh_time)
    LinearLayout linFinshTime;
    @BindView(R2.id.lin_times)
    LinearLayout linTimes;
    @BindView(R2.id.lin_model)
    LinearLayout linModel;
    @BindView(R2.id.lin_totalTimes)
    LinearLayout linTotalTimes;
    @BindView(R2.id.lin_totalMoney)
    LinearLayout linTotalMoney;
    @BindView(6926)
    TextView tvDate;
    @BindView(6997)
    TextView tvFinishDate;
    @BindView(7186)
    TextView tvOrg;
    @BindView(7206)
    TextView tvPeopleCount;
    @BindView(7546)
    TextView tvWorkType;
    private boolean autoShowApprover;
    private MySelectDialog<ApproverListBean> dialogApprover;
    private AddOvertimeDialog addOvertimeDialog;
    /**
     * Both start as empty strings so StringUtils.isEmpty(approverId) rejects confirming before an
     * approver is picked.
     */
    private String approverId = "", approverName = "";
    /**
     * Starts as "" so the workTypeId.equals(...) checks below compare against a value rather than
     * null.
     */
    private String workTypeId = "";
    private List<SingleOrgEmpListBean> peoplesList;
    public List<LocalMedia> selectList;
    private SubstituteSelectPhotoAdapter selectPhotoAdapter;
    private String uploadType;

    private int buttonType;


    private LocationUtil locationUtils;
    private int locationTag;
    private PubDialog dialogs;
    private boolean settingUpTag;

    /**
     * The first call creates the LocationUtil with mode 2 and starts continuous location. Later
     * calls restart the same instance, so the listener, dialogs and locationTag carry over.
     */
    private void locationUtils() {
        if (locationUtils == null) {
            locationUtils = new LocationUtil(new ILocationListener() {
                @Override
                public void gaodeLocationFailt() {
                    // Once dialogs is set, later failures show no dialog here. Because of that,
                    // the permission prompt appears only for the first failure in this activity.
                    if (dialogs == null) {
                        dialogs = new PubDialog(AddSubstituteActivity.this, true);
                        dialogs.show();
                        dialogs.setTitle("当前缺少定位权限");
                        dialogs.setMessage("请允许使用您的定位服务，方便您正常使用当前功能");
                        dialogs.setConfirmCallback(new PubDialog.PubDialogCallback() {
                            @Override
                            public void onConfirmListener() {
                                dialogs.dismiss();
                                UtilPermission.requestPermission(AddSubstituteActivity.this, getResources().getString(R.string.permission_location), new IPermissionService() {
                                    @Override
                                    public void Successful() {
                                        // Even with the location permission granted, a fix also
                                        // needs GPS switched on, so the user is sent to enable it
                                        // when it is off.
                                        if (!LocationServiceUtils.getGpsStatus(AddSubstituteActivity.this)) {
                                            LocationServiceUtils.getToOpenGps(AddSubstituteActivity.this);
                                        }
                                    }

                                    @Override
                                    public void settingUp() {
                                        // Marks that the user was sent to the system settings page
                                        // instead of granting the permission in the dialog.
                                        settingUpTag = true;
                                    }
                                }, PermissionData.Group.LOCATION);
                            }
                        });
                    }
                }

                @Override
                public void gaodeLocationSuccessful(AMapLocation amapLocation) {
                    // Only error code 0 counts as a fix. The result is saved as JSON in Storage,
                    // so other screens can read the last known position.
                    if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                        //解析定位结果
                        MLog.e("========定位成功！！==========");
                        LocationInfo locationInfo = new LocationInfo();
                        locationInfo.setErrorCode(amapLocation.getErrorCode());
                        locationInfo.setErrorMsg(LocationError.errorMsg(amapLocation.getErrorCode()));
                        locationInfo.setLat(amapLocation.getLatitude());
                        locationInfo.setLon(amapLocation.getLongitude());
                        locationInfo.setProvinceName(amapLocation.getProvince());
                        locationInfo.setCityName(amapLocation.getCity());
                        locationInfo.setDistrictName(amapLocation.getDistrict());
                        locationInfo.setAddress(amapLocation.getAddress());
                        locationInfo.setDistrictName(amapLocation.getDistrict());
                        locationInfo.setStreet(amapLocation.getStreet());
                        locationInfo.setStreetNum(amapLocation.getStreetNum());
                        Storage.getInstance().setLocationInfo(JSON.toJSONString(locationInfo));
                        // Counts successful fixes. It is never reset here, so continuous location
                        // stops after the seventh fix (locationTag 7 > 6). After a restart, it
                        // stops again at the next fix.
                        locationTag++;
                        if (locationTag > 6) {
                            locationUtils.stopContinueLocation();
                        }
                    } else {
                        if (amapLocation != null) {
                            // Code 12 gets a short permission/service message. Any other code
                            // shows the raw code and error info.
                            if (amapLocation.getErrorCode() == 12) {
                                ToastUtils.show("缺少定位权限、未开启定位服务！");
                            } else {
                                ToastUtils.show("定位失败" + "location Error, ErrCode:"
                                        + amapLocation.getErrorCode() + ", errInfo:"
                                        + amapLocation.getErrorInfo());
                            }
                        }
                    }
                }
            }, 2);
            locationUtils.startContinueLocation();
        } else if (locationUtils != null) {
            locationUtils.startContinueLocation();
        }
    }


    /**
     * Checks run in a fixed order and stop at the first failure, so the user sees one toast at a
     * time. Checked people are collected first so the people check can use their ids.
     */
    private void onClickSubmit() {
        List<String> peopleIds = new ArrayList<>();
        List<OvertimeDetailBean.OverTimeMemberListNewBean> memberList = new ArrayList<>();


        if (peoplesList != null) {
            for (int i = 0; i < peoplesList.size(); i++) {
                if (peoplesList.get(i).isChecked()) {
                    peopleIds.add(peoplesList.get(i).getEmployeeId());
                    OvertimeDetailBean.OverTimeMemberListNewBean member = new OvertimeDetailBean.OverTimeMemberListNewBean();
                    member.setRed(true);
                    member.setAvgOvertimeHours(peoplesList.get(i).getAvgOvertimeHours());
                    member.setEmployeeId(peoplesList.get(i).getEmployeeId());
                    member.setEmployeeName(peoplesList.get(i).getEmployeeName());
                    member.setDayConfCost(peoplesList.get(i).getDayConfCost());
                    member.setHourConfCost(peoplesList.get(i).getHourConfCost());
                    memberList.add(member);
                }
            }
        }
        if (StringUtils.isEmpty(tvOrg.getText().toString())) {
            ToastUtils.show("请选择组织机构");
            return;
        }
        if (StringUtils.isEmpty(tvWorkType.getText().toString())) {
            ToastUtils.show("请选择加班类型");
            return;
        }
        if (StringUtils.isEmpty(tvDate.getText().toString())) {
            ToastUtils.show("请选择加班日期");
            return;
        }
        // Work type "7" also needs a finish date.
        if (workTypeId.equals("7")) {
            if (StringUtils.isEmpty(tvFinishDate.getText().toString())) {
                ToastUtils.show("请选择加班日期");
                return;
            }
        }

        // Text in tvPeopleCount is not enough. At least one entry in peoplesList must be checked.
        if (StringUtils.isEmpty(tvPeopleCount.getText().toString()) || peopleIds.size() == 0) {
            ToastUtils.show("请选择加班人员");
            return;
        }


        if (workTypeId.equals("3") || workTypeId.equals("5") || workTypeId.equals("6")) {
            // Of types 3, 5 and 6, only type 6 needs start and finish times at this point. Type 1
            // is checked in the hour mode below.
            if (workTypeId.equals("6")) {
                if (StringUtils.isEmpty(tvStartTime.getText().toString())) {
                    ToastUtils.show("请选择加班开始时间");
                    return;
                }
                if (StringUtils.isEmpty(tvFinishTime.getText().toString())) {
                    ToastUtils.show("请选择加班结束时间");
                    return;
                }
            }


        }
        // The mode row is hidden when no mode is available, and that blocks the submission.
        if (linModel.getVisibility() == View.GONE) {
            ToastUtils.show("加班模式不能为空");
            return;
        }
        // Hour mode (radio0) needs a duration, and type 1 also needs both times. Money mode
        // (radio1) needs an amount. Any other selection skips both checks.
        if (rgModel.getCheckedRadioButtonId() == R.id.radio0) {
            if (workTypeId.equals("1")) {
                if (StringUtils.isEmpty(tvStartTime.getText().toString())) {
                    ToastUtils.show("请选择加班开始时间");
                    return;
                }
                if (StringUtils.isEmpty(tvFinishTime.getText().toString())) {
                    ToastUtils.show("请选择加班结束时间");
                    return;
                }
            }

            if (StringUtils.isEmpty(etTimes.getText().toString())) {
                ToastUtils.show("请输入加班时长");
                return;
            }
        } else if (rgModel.getCheckedRadioButtonId() == R.id.radio1) {
            if (StringUtils.isEmpty(etMoney.getText().toString())) {
                ToastUtils.show("请输入金额");
                return;
            }
        }

        // With uploadType "1" and type 1 or 4, every employee photo entry needs both a work photo
        // and an off-work photo. Otherwise it is enough for one selectList item to have a
        // non-empty path URL.
        if (StringUtils.equals("1", uploadType) && (workTypeId.equals("1") || workTypeId.equals("4"))) {
            if (selectPhotoAdapter == null || !CollectionUtils.isNotEmpty(selectPhotoAdapter.getData())) {
                ToastUtils.show("加班人员图片不能为空");
                return;
            }
            for (OvertimeGetEmpPhotoBean selectPhotoMode : selectPhotoAdapter.getData()) {
                if (StringUtils.isEmpty(selectPhotoMode.getWorkPhoto())
                        || StringUtils.isEmpty(selectPhotoMode.getOffWorkPhoto())) {
                    ToastUtils.show("加班人员图片不能为空");
                    return;
                }
            }
        } else {
            List<String> urls = new ArrayList<>();
            for (int i = 0; i < selectList.size(); i++) {
                if (!StringUtils.isEmpty(selectList.get(i).getPathUrl())) {
                    urls.add(selectList.get(i).getPathUrl());
                }
            }
            if (urls.size() == 0) {
                ToastUtils.show("加班图片不能为空");
                return;
            }
        }
        if (StringUtils.isEmpty(etRemark.getText())) {
            ToastUtils.show("加班事由不能为空");
            return;
        }

        // buttonType 0 and 1 open the same approver dialog. Any other value shows a toast and
        // submits nothing.
        if (buttonType == 0) {
            addOvertimeDialog = new AddOvertimeDialog(this, approverName);
            addOvertimeDialog.show();

            addOvertimeDialog.linHandler.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {   //选择审批人
                    if (NoDoubleClickUtils.isDoubleClick()) return;
                    // If no approvers are loaded yet, autoShowApprover is set and the list is
                    // requested. With data already loaded, the flag is cleared and the list is
                    // shown directly.
                    if (dialogApprover.getData() == null || dialogApprover.getData().size() == 0) {
                        autoShowApprover = true;
                        getApproverList();
                    } else {
                        autoShowApprover = false;
                        dialogApprover.show();
                    }
                }
            });
            addOvertimeDialog.tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Submission goes through only after an approver id exists. The dialog is
                    // dismissed before submits() runs.
                    if (StringUtils.isEmpty(approverId)) {
                        ToastUtils.show("请选择审批人员");
                        return;
                    }
                    addOvertimeDialog.dismiss();
                    submits();
                }
            });
        } else if (buttonType == 1) {
            addOvertimeDialog = new AddOvertimeDialog(this, approverName);
            addOvertimeDialog.show();

            addOvertimeDialog.linHandler.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {   //选择审批人
                    if (NoDoubleClickUtils.isDoubleClick()) return;
                    if (dialogApprover.getData() == null || dialogApprover.getData().size() == 0) {
                        autoShowApprover = true;
                        getApproverList();
                    } else {
                        autoShowApprover = false;
                        dialogApprover.show();
                    }
                }
            });
            addOvertimeDialog.tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtils.isEmpty(approverId)) {
                        ToastUtils.show("请选择审批人员");
                        return;
                    }
                    addOvertimeDialog.dismiss();
                    submits();
                }
            });
        } else {
            ToastUtils.show("点击类型识别失败");
        }
    }


    /**
     * Hour mode: the money row is hidden and the amount is cleared. etTimes is locked and filled
     * with the hours between the start and finish times.
     */
    private void onModel0() {
        getTimeDay();
        etMoney.setText("");
        tvTimeUnit.setText("小时");

        linTimes.setVisibility(View.VISIBLE);
        linMoney.setVisibility(View.GONE);
        linStartTime.setVisibility(View.VISIBLE);
        linFinshTime.setVisibility(View.VISIBLE);
        etTimes.setEnabled(false);    //    锁定输入框
        etTimes.setHint("");
        linTimes.setVisibility(View.VISIBLE);
        linTotalTimes.setVisibility(View.VISIBLE);
        linTotalMoney.setVisibility(View.GONE);

        final float interval;   //    时间的间隔
        final String startTime; //    开始时间
        String day = "";
        // For types 1 and 5, a finish time earlier than the start time gets the "次日" prefix before
        // it is passed to getMinuteDate.
        if ((StringUtils.equals("1", workTypeId) || StringUtils.equals("5", workTypeId)) &&
                !StringUtils.isEmpty(tvStartTime.getText().toString()) && !StringUtils.isEmpty(tvFinishTime.getText().toString())) {
            final Integer start = getMinuteDate(tvStartTime.getText().toString());
            final int finish_Time = getMinuteDate(tvFinishTime.getText().toString());
            if (finish_Time < start) {
                day = "次日";
            }
        }
        startTime = tvStartTime.getText().toString();
        final String finishTime = (day + tvFinishTime.getText().toString());
        if (!StringUtils.isEmpty(startTime) && !StringUtils.isEmpty(finishTime)) {
            final Integer finish_Time = getMinuteDate(finishTime);
            final Integer start = getMinuteDate(startTime);
            // Hours = minute difference / 60, shown with two decimals. For example, getMinuteDate
            // values 510 and 600 give 90 and show "1.50".
            final Integer i = Integer.valueOf(finish_Time - start);
            interval = (float) i / (float) 60;
            final String interval_price_S = String.format("%.2f", interval);
            if (StringUtils.equals("5", workTypeId)) {
                etTimes.setText("" + interval_price_S);
            } else {
                etTimes.setText("" + interval_price_S);    //计算得到的时长
            }
        }
    }


    /**
     * Hours plus money mode. Any amount already typed is cleared, and the total-money row replaces
     * the total-hours row.
     */
    private void onModel1() {
        getTimeDay();
        etMoney.setText("");
        tvTimeUnit.setText("小时");
        final float interval;   //    时间的间隔
        final String startTime; //    开始时间

        String day = "";
        if ((StringUtils.equals("1", workTypeId) || StringUtils.equals("5", workTypeId)) &&
                !StringUtils.isEmpty(tvStartTime.getText().toString()) && !StringUtils.isEmpty(tvFinishTime.getText().toString())) {
            final Integer start = getMinuteDate(tvStartTime.getText().toString());
            final int finish_Time = getMinuteDate(tvFinishTime.getText().toString());

            if (finish_Time < start) {
                day = "次日";
            }
        }
        // Type 5 shows the time rows and fills etTimes from them. It does not lock etTimes or
        // clear its hint here, unlike the other types.
        if (workTypeId.equals("5")) {
            linStartTime.setVisibility(View.VISIBLE);
            linFinshTime.setVisibility(View.VISIBLE);
            linTimes.setVisibility(View.VISIBLE);

            startTime = tvStartTime.getText().toString();
            final String finishTime = (day + tvFinishTime.getText().toString());
            if (!StringUtils.isEmpty(startTime) && !StringUtils.isEmpty(finishTime)) {
                final Integer finish_Time = getMinuteDate(finishTime);
                final Integer start = getMinuteDate(startTime);
                final Integer i = Integer.valueOf(finish_Time - start);
                interval = (float) i / (float) 60;  //算得到的时长
                final String interval_price_S = String.format("%.2f", interval);
                if (StringUtils.equals("5", workTypeId)) {
                    etTimes.setText("" + interval_price_S);
                }

            }
            linMoney.setVisibility(View.VISIBLE);
            linTotalTimes.setVisibility(View.GONE);
            linTotalMoney.setVisibility(View.VISIBLE);
        } else {
            // linTimes is set to visible twice in this branch. The second call changes nothing.
            linTimes.setVisibility(View.VISIBLE);
            linMoney.setVisibility(View.VISIBLE);
            linStartTime.setVisibility(View.VISIBLE);
            linFinshTime.setVisibility(View.VISIBLE);
            etTimes.setEnabled(false);   //    锁定输入框
            etTimes.setHint("");
            linTimes.setVisibility(View.VISIBLE);
            linTotalTimes.setVisibility(View.GONE);
            linTotalMoney.setVisibility(View.VISIBLE);

            startTime = tvStartTime.getText().toString();
            final String finishTime = (day + tvFinishTime.getText().toString());
            if (!StringUtils.isEmpty(startTime) && !StringUtils.isEmpty(finishTime)) {
                final Integer finish_Time = getMinuteDate(finishTime);
                final Integer start = getMinuteDate(startTime);
                final Integer i = Integer.valueOf(finish_Time - start);
                interval = (float) i / (float) 60;
                final String interval_price_S = String.format("%.2f", interval);
                if (StringUtils.equals("5", workTypeId)) {
                    etTimes.setText("" + interval_price_S);
                } else {
                    etTimes.setText("" + interval_price_S);    //计算得到的时长
                }

            }
        }

    }

    /**
     * Day mode without money. The unit switches to days and the amount is cleared.
     */
    private void onModel2() {
        getTimeDay();
        etMoney.setText("");
        tvTimeUnit.setText("天");

        linTimes.setVisibility(View.VISIBLE);
        linMoney.setVisibility(View.GONE);

        linTotalTimes.setVisibility(View.VISIBLE);
        linTotalMoney.setVisibility(View.GONE);
        // Only type 6 uses the time rows in day mode. Equal start and finish texts count as 0.5
        // day, and different ones count as 1 day. If either is empty, etTimes keeps its previous
        // value.
        if (StringUtils.equals("6", workTypeId)) {
            linStartTime.setVisibility(View.VISIBLE);
            linFinshTime.setVisibility(View.VISIBLE);

            String startTime, finishTime;
            startTime = tvStartTime.getText().toString();
            finishTime = tvFinishTime.getText().toString();
            if (!StringUtils.isEmpty(startTime) && !StringUtils.isEmpty(finishTime)) {

                if (StringUtils.equals(startTime, finishTime)) {
                    etTimes.setText("0.5");
                } else {
                    etTimes.setText("1");
                }
            }
        } else {
            // The other types hide the time rows, so the start and finish times are not shown in
            // day mode.
            linStartTime.setVisibility(View.GONE);
            linFinshTime.setVisibility(View.GONE);
        }

    }

    /**
     * Day plus money mode. The time rows are hidden first and shown again only for type 6.
     */
    private void onModel3() {
        getTimeDay();
        etMoney.setText("");
        tvTimeUnit.setText("天");


        linStartTime.setVisibility(View.GONE);
        linFinshTime.setVisibility(View.GONE);
        linTimes.setVisibility(View.VISIBLE);
        linMoney.setVisibility(View.VISIBLE);
        linTotalTimes.setVisibility(View.GONE);
        linTotalMoney.setVisibility(View.VISIBLE);

        // Type 6 follows the same rule as onModel2: the same start and finish text gives "0.5",
        // otherwise "1".
        if (StringUtils.equals("6", workTypeId)) {
            linStartTime.setVisibility(View.VISIBLE);
            linFinshTime.setVisibility(View.VISIBLE);

            String startTime, finishTime;
            startTime = tvStartTime.getText().toString();
            finishTime = tvFinishTime.getText().toString();
            if (!StringUtils.isEmpty(startTime) && !StringUtils.isEmpty(finishTime)) {
                if (StringUtils.equals(startTime, finishTime)) {
                    etTimes.setText("0.5");
                } else {
                    etTimes.setText("1");
                }
            }
        } else {
            linStartTime.setVisibility(View.GONE);
            linFinshTime.setVisibility(View.GONE);
        }
    }
}
