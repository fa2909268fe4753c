package com.elmelio.home_module.ui.attendance.view.substitute;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import widget.ToastUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.utils.MyToaster;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.attendance.adapters.AdapterSubsitutePeopleList;
import com.elmelio.home_module.ui.attendance.adapters.SubstituteSelectPhotoAdapter;
import com.elmelio.home_module.ui.attendance.presenter.IAttendanceContract;
import com.elmelio.network_library.model.ApproverListBean;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.OvertimeDetailBean;
import com.elmelio.network_library.model.SingleOrgEmpListBean;
import com.elmelio.network_library.model.attendances.OvertimeGetEmpPhotoBean;
import com.elmelio.network_library.model.message.overtimephotos.OvertimeOrgPhotoItemBean;
import com.elmelio.network_library.request.ApiUrls;
import com.google.gson.Gson;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for entering or editing an overtime record. submits() hands the entered data back to the
 * previous screen as an event; submit() sends it to the server through the presenter.
 */
public class AddSubstituteInfoActivity extends BaseMvpActivity<IAttendanceContract.Presenter> implements IAttendanceContract.View {

    @BindView(R.id.auto_toolbar)
    AutoToolbar autoToolbar;

    //选择部门 开始
    @BindView(R.id.tv_org)
    TextView tvOrg;
    private String orgId = "";


    //选择加班类型dialog 开始

    //日期选择
    @BindView(R.id.tv_date)
    TextView tvDate;

    @BindView(R.id.tv_finish_date)
    TextView tvFinishDate;

    @BindView(R.id.tv_work_type)
    TextView tvWorkType;//加班类型
    //选择加班类型dialog 结束

    //选择加班人员dialog 开始
    private List<SingleOrgEmpListBean> peoplesList;
    @BindView(R.id.tv_people_count)
    TextView tvPeopleCount;//人员dialog开始

    //选择审核人dialog 开始
    private MySelectDialog<ApproverListBean> dialogApprover;  //审核人
    private boolean autoShowApprover;
    private String approverId = "";


    private String workTypeId = "";//加班类型id

    /**
     * Value 2 is also handled: on create it reads deleteFlag and fills in existing values, and
     * submit() re-applies with the taskId, as with 1.
     */
    private int modelType;//页面进来模式 0--》无数据录入进来的 1--》有数据录入进来的
    private int buttonType; //按钮状态 0:保存 1：提交

    //日期选择
    private int year, month, day;
    private int yearFinish, monthFinish, dayFinish;

    @BindView(R.id.lin_model)
    LinearLayout linModel;
    @BindView(R.id.rg_model)
    RadioGroup rgModel;//加班模式
    @BindView(R.id.et_times)
    EditText etTimes;//时长
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;//开始时间
    @BindView(R.id.tv_finish_time)
    TextView tvFinishTime;//结束时间

    @BindView(R.id.lin_settlementType)
    LinearLayout linSettlementType;
    @BindView(R.id.lin_settlementTypes)
    LinearLayout linSettlementTypes;
    /**
     * Boxed values: submits() unboxes both when the type is not "7", so both must be set before
     * then.
     */
    private Boolean hasLeave, settlementType;
    private boolean repeatFlag;//重复标志

    @BindView(R.id.et_money)
    EditText etMoney;//金额
    @BindView(R.id.et_remark)
    EditText etRemark;//备注
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    private OvertimeDetailBean detailBean;
    private AdapterSubsitutePeopleList adapterSubsitutePeopleList;
    private List<OvertimeOrgPhotoItemBean> photoList;
    public List<LocalMedia> selectList;
    private SubstituteSelectPhotoAdapter selectPhotoAdapter;
    private String uploadType;
    private String deleteFlag;

    /**
     * buttonType 0 saves under the existing taskId. buttonType 1 adds when modelType is 0, and
     * re-applies with the taskId when modelType is 1 or 2.
     */
    private void submit() {
        HttpParams httpParams = null;
        if (buttonType == 0) {
            httpParams = new HttpParams(ApiUrls.SAVE_OVERTIME);
            httpParams.put("taskId", detailBean.getTaskId());
        } else if (buttonType == 1) {

            if (modelType == 0) {
                httpParams = new HttpParams(ApiUrls.ADD_OVERTIME);
            } else if (modelType == 1) {
                httpParams = new HttpParams(ApiUrls.REAPPLY_OVERTIME);
                httpParams.put("taskId", detailBean.getTaskId());
            } else if (modelType == 2) {
                httpParams = new HttpParams(ApiUrls.REAPPLY_OVERTIME);
                httpParams.put("taskId", detailBean.getTaskId());
            }
        }
        List<String> employeeIds = new ArrayList<>();
        if (peoplesList != null) {
            for (int i = 0; i < peoplesList.size(); i++) {
                if (peoplesList.get(i).isChecked()) {
                    employeeIds.add(peoplesList.get(i).getEmployeeId());
                }
            }
        }

        List<String> imgUrlList = new ArrayList<>();
        for (int i = 0; i < selectList.size(); i++) {
            if (!StringUtils.isEmpty(selectList.get(i).getPathUrl()))
                imgUrlList.add(selectList.get(i).getPathUrl());
        }
        httpParams.put("orgId", orgId);

        httpParams.put("employeeIdList", employeeIds);
        httpParams.put("overtimeDate", tvDate.getText().toString());
        httpParams.put("handlerId", approverId);

        //加班类型
        httpParams.put("overtimeType", workTypeId);
        // Any state other than radio0 checked, including nothing checked, is sent as 2.
        httpParams.put("overtimeMode", rgModel.getCheckedRadioButtonId() == R.id.radio0 ? 1 : 2);//1--》时长 2-》金额
        // repeatFlag is sent only for type "1"; for any other type the key is taken out of the
        // map.
        if (workTypeId.equals("1")) {
            httpParams.put("repeatFlag", repeatFlag);
        } else {
            if (httpParams.getMap().containsKey("repeatFlag")) {
                httpParams.getMap().remove("repeatFlag");
            }
        }
        // Type "1" in duration mode and type "5" send hours plus start and end times. Every other
        // case sends the same field as overtimeDays, with no times.
        if (workTypeId.equals("1") && rgModel.getCheckedRadioButtonId() == R.id.radio0) {
            //当加班类型为普通加班，并且加班模式为时长加班时，需要录入开始时间，结束时间，时长
            httpParams.put("overtimes", etTimes.getText().toString());
            httpParams.put("startOvertime", tvStartTime.getText().toString());
            httpParams.put("endOvertime", tvFinishTime.getText().toString());
        } else if (workTypeId.equals("5")) {
            //法定节假日（法定节假日必须录入开始时间和结束时间且必须传）
            httpParams.put("overtimes", etTimes.getText().toString());
            httpParams.put("startOvertime", tvStartTime.getText().toString());
            httpParams.put("endOvertime", tvFinishTime.getText().toString());
        } else {
            httpParams.put("overtimeDays", etTimes.getText().toString());
        }


        if (rgModel.getCheckedRadioButtonId() == R.id.radio1)
            //当加班模式为金额时，需要录入金额
            httpParams.put("overtimeSalary", etMoney.getText().toString());
        // The image key is left out entirely when no picture has an uploaded URL.
        if (!ObjectUtils.isEmpty(imgUrlList)) {
            httpParams.put("imgUrlList", imgUrlList);
        }
        httpParams.put("remark", etRemark.getText().toString());

        if (buttonType == 0) {
            mPresenter.saveOvertime(httpParams);
        } else if (buttonType == 1) {
            if (modelType == 0) {
                mPresenter.addOvertime(httpParams);
            } else if (modelType == 1) {
                mPresenter.reapplyOvertime(httpParams);
            } else if (modelType == 2) {
                mPresenter.reapplyOvertime(httpParams);
            }
        }
    }

    //传回主界面
    private void submits() {
        List<String> imgUrlList = new ArrayList<>();
        for (int i = 0; i < selectList.size(); i++) {
            if (!StringUtils.isEmpty(selectList.get(i).getPathUrl()))
                imgUrlList.add(selectList.get(i).getPathUrl());
        }
        //选中人员id
        List<String> employeeIds = new ArrayList<>();

        //加班子项 加班人员信息
        List<OvertimeDetailBean.OverTimeMemberListNewBean> overTimeMemberListNew = new ArrayList<>();

        if (peoplesList != null) {
            for (int i = 0; i < peoplesList.size(); i++) {
                if (peoplesList.get(i).isChecked()) {
                    employeeIds.add(peoplesList.get(i).getEmployeeId());


                    OvertimeDetailBean.OverTimeMemberListNewBean overTimeMemberListNewBean = new OvertimeDetailBean.OverTimeMemberListNewBean();
                    overTimeMemberListNewBean.setRed(true);
                    overTimeMemberListNewBean.setAvgOvertimeHours(peoplesList.get(i).getAvgOvertimeHours());
                    overTimeMemberListNewBean.setEmployeeId(peoplesList.get(i).getEmployeeId());
                    overTimeMemberListNewBean.setEmployeeName(peoplesList.get(i).getEmployeeName());
                    overTimeMemberListNewBean.setDayConfCost(peoplesList.get(i).getDayConfCost());
                    overTimeMemberListNewBean.setHourConfCost(peoplesList.get(i).getHourConfCost());
                    overTimeMemberListNew.add(overTimeMemberListNewBean);
                }
            }
        }

        if (StringUtils.isEmpty(tvOrg.getText().toString())) {
            ToastUtils.show("请选择组织机构");
            return;
        } else if (StringUtils.isEmpty(tvWorkType.getText().toString())) {
            ToastUtils.show("请选择加班类型");
            return;
        } else if (StringUtils.isEmpty(tvDate.getText().toString())) {
            ToastUtils.show("请选择加班日期");
            return;
        } else if (StringUtils.isEmpty(tvPeopleCount.getText().toString()) || employeeIds.size() == 0) {
            ToastUtils.show("请选择加班人员");
            return;
        } else if (linModel.getVisibility() == View.GONE) {
            ToastUtils.show("加班模式不能为空");
            return;
        } else if (rgModel.getCheckedRadioButtonId() == R.id.radio0) {
            // Start and end times are required only for type "1". Every duration entry still needs
            // a value in etTimes.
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
        // uploadType为1且加班类型为1或4时需校验人员图片，否则校验加班图片
        if (StringUtils.equals("1", uploadType) && (workTypeId.equals("1") || workTypeId.equals("4"))) {
            if (selectPhotoAdapter == null || !CollectionUtils.isNotEmpty(selectPhotoAdapter.getData())) {
                ToastUtils.show("加班人员图片不能为空");
                return;
            }
            for (OvertimeGetEmpPhotoBean datum : selectPhotoAdapter.getData()) {

                if (StringUtils.isEmpty(datum.getWorkPhoto()) || StringUtils.isEmpty(datum.getOffWorkPhoto())) {
                    ToastUtils.show("加班人员图片不能为空");
                    return;
                }
            }
        } else {
            if (imgUrlList.size() == 0) {
                ToastUtils.show("加班图片不能为空");
                return;
            }
        }

        // The remark check has no return because all building and posting happens in the else
        // branch.
        if (StringUtils.isEmpty(etRemark.getText())) {
            ToastUtils.show("加班事由不能为空");
        } else {

            // Keeps the order of selectList. For each selected picture, only the first photoList
            // item whose fileMinUrl equals its path is taken. Selections with no match are
            // dropped.
            List<OvertimeOrgPhotoItemBean> photoLists = new ArrayList<>();
            for (int i = 0; i < selectList.size(); i++) {
                for (OvertimeOrgPhotoItemBean photo : photoList) {
                    if (StringUtils.equals(selectList.get(i).getPathUrl(), photo.getFileMinUrl())) {
                        photoLists.add(photo);
                        break;
                    }
                }
            }

            OvertimeDetailBean bean = new OvertimeDetailBean();
            bean.setOrgId(orgId);
            bean.setOverTimeMemberListNew(overTimeMemberListNew);//信息
            bean.setEmployeeIdList(employeeIds);//id
            bean.setOvertimeDate(tvDate.getText().toString());
            bean.setOvertimeEndDate(tvFinishDate.getText().toString());
            bean.setOvertimeTypeCode(workTypeId);
            bean.setOvertimeTypeName(tvWorkType.getText().toString());
            //加班模式 1：时长、2：金额,必填,参数名overtimeMode
            bean.setOvertimeMode(rgModel.getCheckedRadioButtonId() == R.id.radio0 ? "1" : "2");
            if (workTypeId.equals("1")) {
                bean.setOvertimeCalc(etTimes.getText().toString());
                bean.setStartOvertime(tvStartTime.getText().toString());
                bean.setEndOvertime(tvFinishTime.getText().toString());
            } else if (workTypeId.equals("5")) {
                //法定节假日（法定节假日必须录入开始时间和结束时间且必须传）
                bean.setOvertimeCalc(etTimes.getText().toString());
                bean.setStartOvertime(tvStartTime.getText().toString());
                bean.setEndOvertime(tvFinishTime.getText().toString());
            } else {
                bean.setOvertimeDays(etTimes.getText().toString());//补助天数
            }

            // Type "7" takes the else branch above, so etTimes is stored both as days and as
            // months.
            if (workTypeId.equals("7")) {
                bean.setOvertimeMonths(etTimes.getText().toString());
            }
            if (rgModel.getCheckedRadioButtonId() == R.id.radio1)
                //当加班模式为金额时，需要录入金额
                bean.setOvertimeSalary(etMoney.getText().toString());

            //半天标识 增加半天标识
            if (workTypeId.equals("6")) {
                bean.setStartHalfDayFlag(StringUtils.equals("上午", tvStartTime.getText().toString()) ? "1" : "2");
                bean.setEndHalfDayFlag(StringUtils.equals("上午", tvFinishTime.getText().toString()) ? "1" : "2");
                bean.setStartOvertime("");
                bean.setEndOvertime("");
            }
            if (!ObjectUtils.isEmpty(imgUrlList)) {
                bean.setImgList(imgUrlList);  //传路径
            }
            // The same matched list is set under both photo properties.
            if (!ObjectUtils.isEmpty(photoLists)) {
                bean.setPhotoList(photoLists);
            }
            if (!ObjectUtils.isEmpty(photoLists)) {
                bean.setPhotoLists(photoLists);
            }
            bean.setRemark(etRemark.getText().toString());

            //加班类型为3、5、6时，实体里面需要PostDetailList
            if (workTypeId.equals("3") || workTypeId.equals("5") || workTypeId.equals("6")) {
                if (adapterSubsitutePeopleList != null && adapterSubsitutePeopleList.getData().size() > 0) {
                    bean.setPostDetailList(adapterSubsitutePeopleList.getData());
                }
            }
            // Type "7" never carries a settlement type. Otherwise it is set only when hasLeave is
            // true: "1" when settlementType is false, "2" when it is true.
            if (workTypeId.equals("7")) {
                bean.setSettlementType("");
            } else {
                if (hasLeave) {
                    bean.setSettlementType(!settlementType ? "1" : "2");
                } else {
                    bean.setSettlementType("");
                }
            }
            bean.setHasLeave(hasLeave);
            // 需要判断当前环境下是否需要上传人员图片及当前上传图片状态
            if (StringUtils.equals("1", uploadType) && (workTypeId.equals("1") || workTypeId.equals("4"))) {
                bean.setUploadType(uploadType);
                // When employee photos are used, imgList is reset to an empty list, replacing the
                // URLs set above.
                if (selectPhotoAdapter != null && CollectionUtils.isNotEmpty(selectPhotoAdapter.getData())) {
                    bean.setEmpPhotoList(selectPhotoAdapter.getData());
                    bean.setImgList(new ArrayList<>());
                }
            }

            // Taken from the bean passed in, not from the deleteFlag field. With no bean passed
            // in, this is the empty bean's value.
            bean.setDeleteFlag(detailBean.getDeleteFlag());

            // Event code -1217 carries the assembled bean back; the screen closes only after
            // posting.
            EventBusUtils.post(-1217, bean);

            finish();

        }

    }

    /**
     * Returns true, after a toast, when editing must be blocked. New entries (modelType 0) are
     * never blocked; otherwise deleteFlag "2" blocks.
     */
    public boolean checkDeleteFlag() {
        if (modelType == 0) {
            return false;
        }
        if (StringUtils.equals(deleteFlag, "2")) {
            MyToaster.show(this, "当前为废弃订单不允许修改！");
            return true;
        }
        return false;
    }

    public String getTaskIdValue() {
        return detailBean.getTaskId();
    }

    public String getEtTimes() {
        return etTimes.getText().toString();
    }

    public String getWorkTypeId() {
        return workTypeId;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_substitute_info;
    }

    @Override
    protected void initEventAndData() {
        // Paired with the unregister in onDestroy.
        EventBusUtils.register(this);

        if (getIntent() != null) {
            // Defaults to -1 when the extra is missing, which matches none of the modes handled
            // below.
            modelType = getIntent().getIntExtra("modelType", -1);
            orgId = getIntent().getStringExtra("orgId");
            detailBean = (OvertimeDetailBean) getIntent().getSerializableExtra("bean");
            MLog.e("对象==" + new Gson().toJson(detailBean));
        }
        // An empty bean replaces a missing one so later getTaskId and getDeleteFlag calls have an
        // object to read from.
        if (detailBean == null) {
            detailBean = new OvertimeDetailBean();
        }

        peoplesList = new ArrayList<>();
        // Kept hidden until a mode is available; submits() treats the hidden row as no mode
        // chosen.
        linModel.setVisibility(View.GONE);
        configEtRemark();
        initOrg();
        initPeoplesDialog();
        initApprover();
        initWorkType();
        initModelEt();//金额和时长
        initModel();//加班模式
        iniPhoto();
        // A new entry starts with today's date as both start and end date. The fields are filled
        // in "yyyy-MM-dd" form.
        if (modelType == 0) {
            btnSubmit.setVisibility(View.VISIBLE);
            //日期初始化
            year = getIntDate("yyyy");
            month = getIntDate("MM");
            day = getIntDate("dd");
            tvDate.setText(TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd")));

            yearFinish = getIntDate("yyyy");
            monthFinish = getIntDate("MM");
            dayFinish = getIntDate("dd");
            tvFinishDate.setText(TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd")));
        } else if (modelType == 2) {
            deleteFlag = detailBean.getDeleteFlag();


            btnSubmit.setVisibility(View.VISIBLE);
            defaultValue();
        }
    }

    @Override
    protected void isStart() {
        // Only modelType 1 replaces the toolbar back action and branches on the type below. Every
        // other mode just loads the org, type and approver lists.
        if (modelType == 1) {
            autoToolbar.leftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Abandoned records (deleteFlag "2") close with no prompt.
                    if (StringUtils.equals(deleteFlag, "2")) {
                        finish();
                        return;
                    }
                    // When checkToValues() returns true the screen closes at once. Otherwise the
                    // user is asked whether to keep the edits.
                    if (checkToValues()) {
                        finish();
                    } else {
                        PubDialog dialog = new PubDialog(AddSubstituteInfoActivity.this);
                        dialog.setTitle("提示");
                        dialog.setMessage("是否暂存编辑信息!");
                        dialog.setCancel("取消");
                        dialog.setConfirm("确定");

                        dialog.setConfirmCallback(new PubDialog.PubDialogCallback() {
                            @Override
                            public void onConfirmListener() {
                                dialog.dismiss();
                                // submits() may stop on a validation toast, and in that case the
                                // screen stays open with the dialog dismissed.
                                submits();
                            }
                        });
                        // The cancel callback is also built on onConfirmListener; it closes
                        // without posting anything.
                        dialog.setCancelCallback(new PubDialog.PubDialogCallback() {
                            @Override
                            public void onConfirmListener() {
                                finish();
                            }
                        });
                        dialog.show();
                    }
                }
            });


            btnSubmit.setVisibility(View.VISIBLE);
            deleteFlag = detailBean.getDeleteFlag();
            String workTypeCode = detailBean.getOvertimeTypeCode();
            // The stored type code must be non-null here, because equals is called on it.
            if (workTypeCode.equals("3") || workTypeCode.equals("5") || workTypeCode.equals("6")) {
                //类型为3、5、6且已有加班人员时，按已有人员重新获取人员清单
                if (detailBean != null) {
                    // When members already exist, only the employee list is requested here,
                    // rebuilt from their ids. The org, type and approver loads are not started in
                    // this branch.
                    if (CollectionUtils.isNotEmpty(detailBean.getOverTimeMemberListNew())) {
                        List<String> idList = new ArrayList<>();
                        for (OvertimeDetailBean.OverTimeMemberListNewBean datum : detailBean.getOverTimeMemberListNew()) {
                            idList.add(datum.getEmployeeId());
                        }
                        getSingleOrgEmpList(detailBean.getOrgId(), idList, detailBean.getOvertimeDate());
                    } else {
                        defaultValue();
                        getProjectOrgList();
                        getOvertimeType();
                        getApproverList();
                    }
                } else {
                    defaultValue();
                    getProjectOrgList();
                    getOvertimeType();
                    getApproverList();
                }

            } else {
                defaultValue();
                getProjectOrgList();
                getOvertimeType();
                getApproverList();
            }
        } else {
            getProjectOrgList();
            getOvertimeType();
            getApproverList();
        }

    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }


    @OnClick(R.id.lin_settlementType)
    void linSettlementType() {
        // Repeated taps within the guard interval are ignored.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        if (checkDeleteFlag()) {
            return;
        }
        // This row passes true and the other row passes false, and submits() maps false to "1" and
        // true to "2". Only this row is blocked for abandoned records.
        settlementType(true);
    }

    @OnClick(R.id.lin_settlementTypes)
    void linSettlementTypes() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        settlementType(false);
    }

    @Override
    protected void getPhotoSuccess(List<String> list) {
        // A null or empty gallery result changes nothing.
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        handlePhoto1(false, list);
    }

    private List<String> photoCamera;

    @Override
    protected void getSystemCameraPhotoSuccess(String photoListsUrl) {
        // The list is cleared each time, so handlePhoto1 receives only the latest camera shot.
        photoCamera.clear();
        photoCamera.add(photoListsUrl);
        handlePhoto1(true, photoCamera);
    }


    @OnClick(R.id.tv_approver)
    void onApprover() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // With no approvers loaded yet, a fetch is started and autoShowApprover records that the
        // dialog was asked for. With approvers already loaded, the dialog opens at once.
        if (dialogApprover.getData() == null || dialogApprover.getData().size() == 0) {
            autoShowApprover = true;
            getApproverList();
        } else {
            autoShowApprover = false;
            dialogApprover.show();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

}
