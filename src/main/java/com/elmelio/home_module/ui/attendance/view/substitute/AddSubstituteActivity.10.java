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
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.utils.ImageUtils;
import com.elmelio.common_library.utils.MyToaster;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.amap.location.LocationUtil;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.attendance.adapters.AdapterSubsitutePeopleList;
import com.elmelio.home_module.ui.attendance.adapters.SubstituteSelectPhotoAdapter;
import com.elmelio.home_module.ui.attendance.presenter.IAttendanceContract;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.OvertimeDetailBean;
import com.elmelio.network_library.model.OvertimeListBean;
import com.elmelio.network_library.model.SingleOrgEmpListBean;
import com.elmelio.network_library.model.attendances.OvertimeGetEmpPhotoBean;
import com.elmelio.network_library.model.message.overtimephotos.OvertimeOrgPhotoItemBean;
import com.elmelio.network_library.request.ApiUrls;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;

/**
 * 加班页面新增 添加替班记录页面
 */
public class AddSubstituteActivity extends BaseMvpActivity<IAttendanceContract.Presenter> implements IAttendanceContract.View  {
    @BindView(R.id.auto_toolbar)
    AutoToolbar autoToolbar;

    @BindView(R.id.tv_date)
    TextView tvDate;

    @BindView(R.id.tv_start_time)
    TextView tvStartTime;

    @BindView(R.id.tv_finish_time)
    TextView tvFinishTime;

    @BindView(R.id.tv_work_type)
    TextView tvWorkType;

    @BindView(R.id.tv_finish_date)
    TextView tvFinishDate;

    @BindView(R.id.et_times)
    EditText etTimes;

    @BindView(R.id.et_remark)
    EditText etRemark;

    @BindView(R.id.rg_model)
    RadioGroup rgModel;

    @BindView(R.id.lin_model)
    LinearLayout linModel;


    @BindView(R.id.et_money)
    EditText etMoney;

    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @BindView(R.id.tv_save)
    TextView tvSave;

    @BindView(R.id.lin_settlement_type)
    LinearLayout linSettlementType;

    @BindView(R.id.lin_settlement_types)
    LinearLayout linSettlementTypes;
    private String orgId = "";
    private String approverId = "";
    private String approverName = "";
    private String workTypeId = "";
    private String deleteWeekendFlag;

    private boolean repeatFlag;


    // 0 新增加班  1 重新提交加班  2 编辑加班
    private int modelType;


    private OvertimeDetailBean detailBeanAll;

    private int buttonType; // 0 保存  1 提交
    private OvertimeGetEmpPhotoBean empPhotoBean;
    private List<OvertimeDetailBean> addOverTimeGroupBeanList;

    private AdapterSubsitutePeopleList adapterSubsitutePeopleList;
    private SubstituteSelectPhotoAdapter selectPhotoAdapter;
    private LocationUtil locationUtils;
    private List<SingleOrgEmpListBean> peoplesList;
    private List<String> photoCamera;
    public List<LocalMedia> selectList;
    public List<OvertimeOrgPhotoItemBean> photoLists = new ArrayList<>();
    private String uploadType;
    private Boolean imgTag;
    private String deleteFlag;

    /**
     * 结算方式
     */
    private Boolean settlementType;

    /**
     * 是否请假
     */
    private Boolean hasLeave;

    /**
     * Returns the raw field text, which may be empty.
     */
    public String getEtTimes() {
        return etTimes.getText().toString();
    }

    public String getWorkTypeId() {

        return workTypeId;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_substitute;
    }

    /**
     * 是否为废弃订单(不可修改)
     */
    public boolean checkDeleteFlag() {
        // New records are never blocked. For other modes deleteFlag "2" shows a toast and returns
        // true, and callers must return at once.
        if (modelType == 0) {
            // 如果是新增 默认是可以修改的(不做限制)
            return false;
        }

        if (StringUtils.equals(deleteFlag, "2")) {
            MyToaster.show(this, "当前为废弃订单不允许修改！");
            return true;
        }

        return false;

    }

    public String getTaskIdValue() {
        return detailBeanAll.getTaskId();
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void initEventAndData() {
        ARouter.getInstance().inject(this);
        EventBusUtils.register(this);
        // The approver defaults to the values stored under "handlerId" and "handlerName", or to
        // empty strings when none are stored.
        approverId = SPUtils.getInstance().getString("handlerId", "");
        approverName = SPUtils.getInstance().getString("handlerName", "");
        if (getIntent() != null) {
            // Without a "modelType" extra the mode is -1, which matches none of the mode branches.
            modelType = getIntent().getIntExtra("modelType", -1);
            orgId = getIntent().getStringExtra("orgId");
            detailBeanAll = (OvertimeDetailBean) getIntent().getSerializableExtra("bean");

            MLog.e("编辑对象=" + new Gson().toJson(detailBeanAll));
        }

        // The bean is never null after this point, so getTaskIdValue and the request builder can
        // read it without a check.
        if (detailBeanAll == null) {
            detailBeanAll = new OvertimeDetailBean();
        }

        peoplesList = new ArrayList<>();



        linModel.setVisibility(View.GONE);
        configEtRemark();
        initOrg();
        initPeoplesDialog();
        initApprover();
        initWorkType();
        initModelEt();
        initModel();
        iniPhoto();
        initAdapter();

        // Mode 0 restores locally kept values. Mode 2 restores the passed record and shows the
        // save button.
        if (modelType == 0) {
            btnSubmit.setVisibility(View.VISIBLE);
            getSaveValue();
        } else if (modelType == 2) {
            autoToolbar.setTitle("编辑加班");
            tvSave.setVisibility(View.VISIBLE);
            getValues();
            btnSubmit.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void isStart() {


        // Only resubmit mode is set up here. New and edit modes are prepared in initEventAndData.
        if (modelType == 1) {
            autoToolbar.setTitle("重新提交加班");
            // In resubmit mode the back button closes at once when checkToValues returns true.
            // Otherwise it offers to keep the edits. Confirming saves a draft through
            // onClickSubmit with buttonType 0, and cancelling closes without saving.
            autoToolbar.leftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkToValues()) {
                        finish();
                    } else {
                        PubDialog dialog = new PubDialog(AddSubstituteActivity.this);
                        dialog.setTitle("提示");
                        dialog.setMessage("是否暂存编辑信息!");
                        dialog.setCancel("取消");
                        dialog.setConfirm("确定");
                        dialog.setConfirmCallback(new PubDialog.PubDialogCallback() {
                            @Override
                            public void onConfirmListener() {
                                dialog.dismiss();
                                buttonType = 0;
                                onClickSubmit();
                            }
                        });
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
            tvSave.setVisibility(View.VISIBLE);
            // Resubmission restores the form from the last entry of the detail's overtime list.
            OvertimeDetailBean detailBean = detailBeanAll.getOvertimeList().get(detailBeanAll.getOvertimeList().size() - 1);
            String workTypeId = detailBean.getOvertimeTypeCode();
            // For types 3, 5 and 6 with existing members, the employee list of that entry's org is
            // loaded with those employee ids preselected. Otherwise the form values are restored
            // and the org, type and approver lists are loaded as for the other types.
            if (workTypeId.equals("3") || workTypeId.equals("5") || workTypeId.equals("6")) {
                if (detailBean != null && CollectionUtils.isNotEmpty(detailBean.getOverTimeMemberListNew())) {
                    List<String> selectPeoples = new ArrayList<>();
                    for (OvertimeDetailBean.OverTimeMemberListNewBean memberListNewBean : detailBean.getOverTimeMemberListNew()) {
                        selectPeoples.add(memberListNewBean.getEmployeeId());
                    }
                    getSingleOrgEmpList(detailBean.getOrgId(), selectPeoples, detailBean.getOvertimeDate());
                } else {
                    getValues();
                    getProjectOrgList();
                    getOvertimeType();
                    getApproverList();
                }
            } else {
                getValues();
                getProjectOrgList();
                getOvertimeType();
                getApproverList();
            }
            btnSubmit.setVisibility(View.VISIBLE);
        } else {
            getProjectOrgList();
            getOvertimeType();
            getApproverList();
        }
        locationUtils();

    }

    /**
     * imgTag selects which photo slot of the current employee is filled: true for the work photo,
     * false for the off-work photo. After the row is refreshed, saveValue is called.
     */
    private void showSelectPhoto(String base64Data, String uploadType) {
        if (imgTag) {
            empPhotoBean.setWorkPhoto(base64Data);
            empPhotoBean.setUploadType(uploadType);
        } else {
            empPhotoBean.setOffWorkPhoto(base64Data);
            empPhotoBean.setOffUploadType(uploadType);
        }

        selectPhotoAdapter.notifyItemChanged(empPhotoBean.getPosition());
        saveValue();
    }

    /**
     * Opens a one-image preview at index 0, with the url passed through ImageUtils.urlPath.
     */
    private void showImg(String url) {
        List<LocalMedia> list = new ArrayList<>();
        list.add(new LocalMedia(0, "", "", ImageUtils.urlPath(url)));
        new CommonImageDialog(this, list, 0).show();
    }

    /**
     * Builds one request from the grouped entries in addOverTimeGroupBeanList, copied field by
     * field, and then appends the entry built from the current form as the last item of
     * overtimeList.
     */
    private void submits() {
        try {
            List<OvertimeListBean> overtimeListBeans = new ArrayList<>();
            for (OvertimeDetailBean groupBean : addOverTimeGroupBeanList) {
                OvertimeListBean overtimeListBean = new OvertimeListBean();
                overtimeListBean.setProjectId(Storage.getInstance().getProjectId());
                overtimeListBean.setOrgId(groupBean.getOrgId());
                overtimeListBean.setOvertimeDate(groupBean.getOvertimeDate());
                overtimeListBean.setOvertimeEndDate(groupBean.getOvertimeEndDate());
                // Both overtimes and overtimeCalc take the overtimeCalc value.
                overtimeListBean.setOvertimes(groupBean.getOvertimeCalc());
                overtimeListBean.setOvertimeCalc(groupBean.getOvertimeCalc());
                overtimeListBean.setOvertimeDays(groupBean.getOvertimeDays());
                overtimeListBean.setOvertimeMonths(groupBean.getOvertimeMonths());//加班月数
                overtimeListBean.setStartOvertime(groupBean.getStartOvertime());
                overtimeListBean.setEndOvertime(groupBean.getEndOvertime());
                overtimeListBean.setOvertimeSalary(groupBean.getOvertimeSalary());
                overtimeListBean.setOvertimeType(groupBean.getOvertimeTypeCode());
                overtimeListBean.setOvertimeMode(groupBean.getOvertimeMode());
                overtimeListBean.setTotalHours(groupBean.getTotalHours());
                overtimeListBean.setRemark(groupBean.getRemark());
                overtimeListBean.setEmployeeIdList(groupBean.getEmployeeIdList());
                overtimeListBean.setImgUrlList(groupBean.getImgList());
                overtimeListBean.setPhotoLists(groupBean.getPhotoLists());
                overtimeListBean.setPhotoList(groupBean.getPhotoList());
                overtimeListBean.setPostDetailList(groupBean.getPostDetailList());
                overtimeListBean.setStartHalfDayFlag(groupBean.getStartHalfDayFlag());
                overtimeListBean.setEndHalfDayFlag(groupBean.getEndHalfDayFlag());
                overtimeListBean.setSettlementType(groupBean.getSettlementType());
                overtimeListBean.setHasLeave(groupBean.getHasLeave());
                overtimeListBean.setUploadType(groupBean.getUploadType());
                overtimeListBean.setEmpPhotoList(groupBean.getEmpPhotoList());
                overtimeListBean.setDeleteFlag(groupBean.getDeleteFlag());
                overtimeListBeans.add(overtimeListBean);
            }

            List<String> employeeIdList = new ArrayList<>();
            List<OvertimeDetailBean.OverTimeMemberListNewBean> overTimeMemberListNews = new ArrayList<>();
            // Only checked people are sent. Each becomes a member entry marked red and carrying
            // their hour average and day and hour costs.
            if (peoplesList != null) {
                for (int i = 0; i < peoplesList.size(); i++) {
                    if (peoplesList.get(i).isChecked()) {
                        employeeIdList.add(peoplesList.get(i).getEmployeeId());

                        OvertimeDetailBean.OverTimeMemberListNewBean memberListNewBean = new OvertimeDetailBean.OverTimeMemberListNewBean();
                        memberListNewBean.setRed(true);
                        memberListNewBean.setAvgOvertimeHours(peoplesList.get(i).getAvgOvertimeHours());
                        memberListNewBean.setEmployeeId(peoplesList.get(i).getEmployeeId());
                        memberListNewBean.setEmployeeName(peoplesList.get(i).getEmployeeName());
                        memberListNewBean.setDayConfCost(peoplesList.get(i).getDayConfCost());
                        memberListNewBean.setHourConfCost(peoplesList.get(i).getHourConfCost());
                        overTimeMemberListNews.add(memberListNewBean);

                    }
                }
            }

            // Only selections with a non-empty path URL are sent as image URLs.
            List<String> lists = new ArrayList<>();
            for (int i = 0; i < selectList.size(); i++) {
                if (!StringUtils.isEmpty(selectList.get(i).getPathUrl())) {
                    lists.add(selectList.get(i).getPathUrl());
                }
            }

            // Keeps, in selection order, the first photoLists item whose fileMinUrl equals each
            // selected path. A selection with no matching item adds nothing.
            List<OvertimeOrgPhotoItemBean> list = new ArrayList<>();
            for (int i = 0; i < selectList.size(); i++) {
                for (OvertimeOrgPhotoItemBean photobean : photoLists) {
                    if (StringUtils.equals(selectList.get(i).getPathUrl(), photobean.getFileMinUrl())) {
                        list.add(photobean);
                        break;
                    }
                }
            }

            OvertimeDetailBean overtimeDetailBean = new OvertimeDetailBean();
            overtimeDetailBean.setOrgId(orgId);
            overtimeDetailBean.setOverTimeMemberListNew(overTimeMemberListNews);
            overtimeDetailBean.setEmployeeIdList(employeeIdList);
            overtimeDetailBean.setOvertimeDate(tvDate.getText().toString());
            overtimeDetailBean.setOvertimeEndDate(tvFinishDate.getText().toString());
            overtimeDetailBean.setOvertimeTypeCode(workTypeId);
            overtimeDetailBean.setOvertimeTypeName(tvWorkType.getText().toString());

            // radio0 maps to mode "1". Any other state, including no selection, maps to "2".
            overtimeDetailBean.setOvertimeMode(rgModel.getCheckedRadioButtonId() == R.id.radio0 ? "1" : "2");

            if (workTypeId.equals("1")) {
                overtimeDetailBean.setRepeatFlag(repeatFlag);
            }

            // Types 1 and 5 are recorded as hours: overtimeCalc plus start and end times. Every
            // other type puts the same etTimes text into overtimeDays instead.
            if (workTypeId.equals("1")) {
                overtimeDetailBean.setOvertimeCalc(etTimes.getText().toString());
                overtimeDetailBean.setStartOvertime(tvStartTime.getText().toString());
                overtimeDetailBean.setEndOvertime(tvFinishTime.getText().toString());
            } else if (workTypeId.equals("5")) {
                overtimeDetailBean.setOvertimeCalc(etTimes.getText().toString());
                overtimeDetailBean.setStartOvertime(tvStartTime.getText().toString());
                overtimeDetailBean.setEndOvertime(tvFinishTime.getText().toString());
            } else {
                overtimeDetailBean.setOvertimeDays(etTimes.getText().toString());
            }

            // Type 7 also stores the etTimes text as months, so for this type the same text is
            // sent as both days and months.
            if (workTypeId.equals("7")) {
                overtimeDetailBean.setOvertimeMonths(etTimes.getText().toString());
            }

            // A salary is sent only when radio1 is checked.
            if (rgModel.getCheckedRadioButtonId() == R.id.radio1) {
                overtimeDetailBean.setOvertimeSalary(etMoney.getText().toString());
            }

            // 记录半天的标记
            if (workTypeId.equals("6")) {
                overtimeDetailBean.setStartHalfDayFlag(StringUtils.equals("上午", tvStartTime.getText().toString()) ? "1" : "2");
                overtimeDetailBean.setEndHalfDayFlag(StringUtils.equals("上午", tvFinishTime.getText().toString()) ? "1" : "2");
                overtimeDetailBean.setStartOvertime("");
                overtimeDetailBean.setEndOvertime("");
            }

            if (!ObjectUtils.isEmpty(lists)) {
                overtimeDetailBean.setImgList(lists);
            }

            overtimeDetailBean.setRemark(etRemark.getText().toString());

            // Type 7 never sends a settlement type. Other types send one only when hasLeave is
            // true: "1" when settlementType is false, "2" when it is true.
            if (workTypeId.equals("7")) {
                overtimeDetailBean.setSettlementType("");
            } else {
                if (hasLeave) {
                    overtimeDetailBean.setSettlementType(!settlementType ? "1" : "2");
                } else {
                    overtimeDetailBean.setSettlementType("");
                }
            }
            overtimeDetailBean.setHasLeave(hasLeave);
            overtimeDetailBean.setDeleteFlag(deleteFlag);

            // With uploadType "1" on type 1 or 4, the per-employee photos from the adapter are
            // sent. imgList is reset to an empty list, so the URLs collected above are not sent in
            // that case.
            if ((StringUtils.equals("1", uploadType))) {
                if (workTypeId.equals("1") || workTypeId.equals("4")) {
                    overtimeDetailBean.setUploadType(uploadType);
                    if (selectPhotoAdapter != null && CollectionUtils.isNotEmpty(selectPhotoAdapter.getData())) {
                        overtimeDetailBean.setEmpPhotoList(selectPhotoAdapter.getData());
                        overtimeDetailBean.setImgList(new ArrayList<>());
                    }
                }
            }

            OvertimeListBean overtimeListBean = new OvertimeListBean();
            overtimeListBean.setProjectId(Storage.getInstance().getProjectId());
            overtimeListBean.setOrgId(overtimeDetailBean.getOrgId());
            overtimeListBean.setOvertimeDate(overtimeDetailBean.getOvertimeDate());
            overtimeListBean.setOvertimeEndDate(overtimeDetailBean.getOvertimeEndDate());
            overtimeListBean.setOvertimes(overtimeDetailBean.getOvertimeCalc());
            overtimeListBean.setOvertimeCalc(overtimeDetailBean.getOvertimeCalc());
            overtimeListBean.setOvertimeDays(overtimeDetailBean.getOvertimeDays());//加班天数
            overtimeListBean.setOvertimeMonths(overtimeDetailBean.getOvertimeMonths());//加班月数
            overtimeListBean.setStartOvertime(overtimeDetailBean.getStartOvertime());
            overtimeListBean.setEndOvertime(overtimeDetailBean.getEndOvertime());
            overtimeListBean.setOvertimeSalary(overtimeDetailBean.getOvertimeSalary());
            overtimeListBean.setOvertimeType(overtimeDetailBean.getOvertimeTypeCode());
            overtimeListBean.setOvertimeMode(overtimeDetailBean.getOvertimeMode());
            overtimeListBean.setTotalHours(overtimeDetailBean.getTotalHours());
            overtimeListBean.setRemark(overtimeDetailBean.getRemark());
            overtimeListBean.setEmployeeIdList(overtimeDetailBean.getEmployeeIdList());
            overtimeListBean.setImgUrlList(overtimeDetailBean.getImgList());
            overtimeListBean.setPostDetailList(overtimeDetailBean.getPostDetailList());
            overtimeListBean.setStartHalfDayFlag(overtimeDetailBean.getStartHalfDayFlag());
            overtimeListBean.setEndHalfDayFlag(overtimeDetailBean.getEndHalfDayFlag());
            overtimeListBean.setSettlementType(overtimeDetailBean.getSettlementType());
            overtimeListBean.setHasLeave(overtimeDetailBean.getHasLeave());
            overtimeListBean.setUploadType(overtimeDetailBean.getUploadType());
            overtimeListBean.setEmpPhotoList(overtimeDetailBean.getEmpPhotoList());
            overtimeListBean.setDeleteFlag(overtimeDetailBean.getDeleteFlag());
            overtimeListBean.setPhotoList(list);


            // For types 3, 5 and 6 the adapter's rows replace the post detail list, but only when
            // the adapter holds at least one row.
            if (workTypeId.equals("3") || workTypeId.equals("5") || workTypeId.equals("6")) {
                if (adapterSubsitutePeopleList != null && adapterSubsitutePeopleList.getData().size() > 0) {
                    overtimeListBean.setPostDetailList(adapterSubsitutePeopleList.getData());
                }
            }
            overtimeListBeans.add(overtimeListBean);
            HttpParams params = null;
            // The endpoint depends on both flags. A save (buttonType 0) always goes to
            // SAVE_OVERTIMES with the current taskId, whatever the mode. A submit goes to
            // ADD_OVERTIMES for mode 0 without a taskId, to REAPPLY_OVERTIMES for mode 1, and to
            // SAVE_OVERTIMES for mode 2. The presenter dispatch below must stay in step with this
            // choice.
            if (buttonType == 0) {
                params = new HttpParams(ApiUrls.SAVE_OVERTIMES);
                params.put("taskId", detailBeanAll.getTaskId());
            } else if (buttonType == 1) {
                if (modelType == 0) {
                    params = new HttpParams(ApiUrls.ADD_OVERTIMES);
                } else if (modelType == 1) {
                    params = new HttpParams(ApiUrls.REAPPLY_OVERTIMES);
                    params.put("taskId", detailBeanAll.getTaskId());
                } else if (modelType == 2) {
                    params = new HttpParams(ApiUrls.SAVE_OVERTIMES);
                    params.put("taskId", detailBeanAll.getTaskId());
                }
            }
            params.put("overtimeList", overtimeListBeans);
            params.put("handlerId", approverId);
            // repeatFlag is always sent at the top level, while the form entry carries it only for
            // type 1.
            params.put("repeatFlag", repeatFlag);
            // deleteWeekendFlag is added only when it equals "1", and is left out otherwise.
            if (StringUtils.equals(deleteWeekendFlag, "1")) {
                params.put("deleteWeekendFlag", deleteWeekendFlag);
            }
            if (buttonType == 0) {
                mPresenter.saveOvertimes(params);
            } else if (buttonType == 1) {
                if (modelType == 0) {
                    mPresenter.addOvertimes(params);
                } else if (modelType == 1) {
                    mPresenter.reapplyOvertimes(params);
                } else if (modelType == 2) {
                    mPresenter.saveOvertimes(params);
                }
            }
        } catch (Exception e) {
            ToastUtils.show("异常：" + e.getMessage());
        }
    }

    /**
     * A rapid second tap is ignored, and records with deleteFlag "2" cannot change this choice.
     * The choice is then stored through saveValue.
     */
    @OnClick(R.id.lin_settlement_type)
    void linSettlementType() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (checkDeleteFlag()) {
            return;
        }
        settlementType(true);
        saveValue();
    }

    /**
     * A rapid second tap is ignored. The choice is then stored through saveValue.
     */
    @OnClick(R.id.lin_settlement_types)
    void linSettlementTypes() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        settlementType(false);
        saveValue();
    }

    @Override
    protected void getSystemCameraPhotoSuccess(String picPath) {
        // The list is cleared first so that only the latest shot is handled. The true flag marks a
        // camera source.
        photoCamera.clear();
        photoCamera.add(picPath);
        handlePhoto1(true, photoCamera);
    }

    @Override
    protected void getPhotoSuccess(List<String> pathList) {
        // An empty gallery result is ignored.
        if (CollectionUtils.isEmpty(pathList)) {
            return;
        }
        handlePhoto1(false, pathList);
    }
}
