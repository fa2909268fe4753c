package com.elmelio.home_module.ui.attendance.view.substitute;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import widget.ToastUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.common_library.adapters.upload.GridImageAdapter;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.permiss.IPermissionService;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.utils.permiss.UtilPermission;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.amap.location.LocationUtil;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.common_library.widgets.dialog.select.CommonSelectDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.attendance.adapters.AdapterSubsitutePeopleList;
import com.elmelio.home_module.ui.attendance.adapters.AddOvertimeAdapter;
import com.elmelio.home_module.ui.attendance.adapters.SubstituteSelectPhotoAdapter;
import com.elmelio.home_module.ui.attendance.presenter.IAttendanceContract;
import com.elmelio.home_module.ui.attendance.view.overtime.OvertimePeoplesToDialog;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.OvertimeDetailBean;
import com.elmelio.network_library.model.OvertimeListBean;
import com.elmelio.network_library.model.OvertimeTypeBean;
import com.elmelio.network_library.model.SingleOrgEmpListBean;
import com.elmelio.network_library.model.message.overtimephotos.OvertimeOrgPhotoItemBean;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class AddSubstituteActivity extends BaseMvpActivity<IAttendanceContract.Presenter> implements IAttendanceContract.View {
    @BindView(R2.id.tv_date)
    TextView tvDate;
    @BindView(R2.id.tv_finish_time)
    TextView tvFinishTime;
    @BindView(R2.id.et_times)
    EditText etTimes;
    @BindView(R2.id.rg_model)
    RadioGroup rgModel;
    @BindView(R2.id.et_money)
    EditText etMoney;
    @BindView(R2.id.et_remark)
    EditText etRemark;
    @BindView(R2.id.tv_work_type)
    TextView tvWorkType;
    @BindView(R2.id.tv_start_time)
    TextView tvStartTime;
    private AdapterSubsitutePeopleList adapterSubsitutePeopleList;//替工列表
    @BindView(R2.id.tv_finish_date)
    TextView tvFinishDate;
    private boolean autoShowWorkType;
    private CommonSelectDialog dialogWorkType;
    private String orgId = "";

    /**
     * Choosing people needs an org chosen and a non-empty people list. Types "3" and "4" also need
     * an end date, and types "1", "5" and "6" need an end time. Any other type, including an empty
     * one, opens the dialog directly.
     */
    @OnClick(7206)
    void onPeopleCount() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (checkDeleteFlag()) return;
        if (dialogOrg != null && !StringUtils.isEmpty(orgId)) {
            if (peoplesList != null && peoplesList.size() != 0) {
                if ((workTypeId.equals("3") || workTypeId.equals("4")) && StringUtils.isEmpty(tvFinishDate.getText().toString())) {
                    ToastUtils.show("请选择结束日期后才能选择加班人员");
                } else if ((workTypeId.equals("1") || workTypeId.equals("6") || workTypeId.equals("5")) && StringUtils.isEmpty(tvFinishTime.getText().toString())) {
                    ToastUtils.show("请选择结束时间后才能选择加班人员");
                } else if (dialogPeoples != null) {
                    dialogPeoples.show();
                }
            } else {
                ToastUtils.show("该组织机构未配置人员");
            }
        } else {
            ToastUtils.show("请先选择组织机构");
        }

    }

    private PubDialog dialogs;
    private boolean settingUpTag = false;

    /**
     * settingUpTag is set when the permission flow sends the user to system settings. It is
     * cleared before the new request so the request runs once per return, and settingUp sets it
     * again if still needed. Location updates restart on every resume.
     */
    @Override
    protected void onResume() {
        if (locationUtils != null) {
            locationUtils.startContinueLocation();
        }
        if (settingUpTag) {
            settingUpTag = false;
            UtilPermission.requestPermission(this, getResources().getString(R.string.permission_location), new IPermissionService() {
                @Override
                public void Successful() {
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

    @OnClick(R2.id.tv_date)
    void onSelectDate() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (checkDeleteFlag()) return;
        try {
            //判断选择一天仍是一月
            if (workTypeId.equals("7")) {
                selectMonth();
            } else {
                selectDate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick(R2.id.tv_finish_date)
    void onSelectFinishDate() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (checkDeleteFlag()) return;
        try {
            //判断选择一天仍是一月
            if (workTypeId.equals("7")) {
                selectFinishMonth();
            } else {
                selectFinishDate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Type "6" uses the half-day picker, with 2 meaning the end. Types "1" and "5" need a start
     * time before an end time can be picked.
     */
    @OnClick(5419)
    void onSelectFinishTime() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (checkDeleteFlag()) return;
        if (workTypeId.equals("6")) {
            //判断半天
            halfDay(2);
        } else if (workTypeId.equals("1") || workTypeId.equals("5")) {
            //需先选开始时间
            if (StringUtils.isEmpty(tvStartTime.getText().toString())) {
                ToastUtils.show("请选择加班开始时间");
            } else {
                selectFinishTime();
            }
        } else {
            selectFinishTime();
        }
    }

    @OnClick(5559)
    void onSelectSatrtTime() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (checkDeleteFlag()) return;

        if (workTypeId.equals("6")) {
            //判断半天
            halfDay(1);
        } else {
            selectStartTime();
        }

    }


    private OvertimePeoplesToDialog dialogPeoples;//替工人员  加班人员
    private LocationUtil locationUtils;
    private AddOvertimeAdapter addOvertimeAdapter;
    private List<OvertimeDetailBean> addOverTimeGroupBeanList;
    /**
     * -1 means no group is waiting for an edited result.
     */
    private int mPosition;
    public List<LocalMedia> selectList;
    private GridImageAdapter adapterPhoto;
    private CommonSelectDialog dialogOrg;
    private List<SingleOrgEmpListBean> peoplesList;
    private boolean saveTag = false;

    /**
     * Errors only close the loading dialog. The form keeps its state.
     */
    @Override
    public void showError(String errMsg) {
        getDialog().dismiss();
    }

    private SubstituteSelectPhotoAdapter selectPhotoAdapter;

    @Subscribe
    public void resetList(AnyEventType anyEventType) {
        // The edited group replaces the entry at mPosition. Resetting mPosition to -1 makes a
        // repeated event of this code do nothing until a new position is chosen.
        if (anyEventType.getEventCode() == -1217) {
            OvertimeDetailBean bean = (OvertimeDetailBean) anyEventType.getAnyData();
            if (mPosition != -1 && addOvertimeAdapter != null) {
                addOvertimeAdapter.getData().set(mPosition, bean);
                addOvertimeAdapter.notifyDataSetChanged();
                mPosition = -1;
                saveValue();
            }
        } else if (anyEventType.getEventCode() == -1226) {
            Object object = anyEventType.getAnyData();
            if (object instanceof List) {
                List list = (List) object;
                if (CollectionUtils.isNotEmpty(list)) {
                    if (list.get(0) instanceof OvertimeOrgPhotoItemBean) {
                        if (selectPhotoTag) {
                            showSelectPhoto(((OvertimeOrgPhotoItemBean) list.get(0)).getFileUrl(), "1");
                        } else {
                            for (OvertimeOrgPhotoItemBean photoItemBean : (List<OvertimeOrgPhotoItemBean>) list) {
                                LocalMedia localMedia = new LocalMedia();
                                localMedia.setPathUrl(photoItemBean.getFileMinUrl() + "");
                                localMedia.setOverTimeTag(true);
                                // Photo time falls back to upload time when it is empty.
                                localMedia.setOverTimeDateTime(StringUtils.isEmpty(photoItemBean.getPhotoTime()) ? photoItemBean.getUploadTime() : photoItemBean.getPhotoTime());
                                selectList.add(localMedia);
                                photoLists.add(photoItemBean);
                            }
                            adapterPhoto.notifyDataSetChanged();
                            saveValue();
                        }
                    }
                }
            }
        }
    }

    private int buttonType;
    private List<OvertimeTypeBean> overtimeTypeBeanList;
    private String workTypeId = "";
    private boolean repeatFlag;
    private int modelType;
    /**
     * Holds the picked album items in the same order as their entries in selectList.
     */
    public List<OvertimeOrgPhotoItemBean> photoLists = new ArrayList();
    private Boolean settlementType;
    private Boolean hasLeave;
    private String uploadType;
    private Boolean selectPhotoTag;
    private String deleteFlag;

    /**
     * buttonType is 0 for save and 1 for submit, and is set before onClickSubmit reads it.
     */
    @OnClick({R2.id.btn_save, R2.id.btn_submit})
    void onSubmit(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (view.getId() == R.id.btn_save) {
            buttonType = 0;
        } else if (view.getId() == R.id.btn_submit) {
            buttonType = 1;
        }
        onClickSubmit();
    }

    @OnClick(R2.id.tv_work_type)
    void onWorkType() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (checkDeleteFlag()) return;

        // An empty or missing type list triggers a load instead of the dialog. autoShowWorkType
        // records that this click asked for it.
        if (overtimeTypeBeanList == null || overtimeTypeBeanList.size() == 0) {
            autoShowWorkType = true;
            getOvertimeType();
        } else {
            autoShowWorkType = false;
            dialogWorkType.show();
            dialogWorkType.setList(overtimeTypeBeanList);

            // The current type is marked in the dialog. If codes repeat, the last match wins.
            for (int i = 0; i < overtimeTypeBeanList.size(); i++) {
                if (workTypeId.equals(overtimeTypeBeanList.get(i).getOvertimeTypeCode())) {
                    dialogWorkType.setSelectPosition(i);
                }
            }
        }
    }

    //暂存
    public void saveValue() {
        // Nothing is written unless saveTag is set and modelType is 0. In every other state this
        // method does nothing.
        if (!saveTag) return;
        if (modelType != 0) return;
        List<OvertimeListBean> list = new ArrayList<>();

        // Earlier groups are copied field by field into the list entry type. Keep this block in
        // step with the current-form copy further down, or restored drafts will lose fields.
        if (addOverTimeGroupBeanList.size() > 0) {
            for (OvertimeDetailBean bean : addOverTimeGroupBeanList) {
                OvertimeListBean overtimeListBean = new OvertimeListBean();
                overtimeListBean.setProjectId(Storage.getInstance().getProjectId());
                overtimeListBean.setOrgId(bean.getOrgId());
                overtimeListBean.setOrgName(bean.getOrgName());
                overtimeListBean.setOvertimeDate(bean.getOvertimeDate());
                overtimeListBean.setOvertimes(bean.getOvertimeCalc());
                overtimeListBean.setOvertimeCalc(bean.getOvertimeCalc());
                overtimeListBean.setOvertimeDays(bean.getOvertimeDays());
                overtimeListBean.setOvertimeMonths(bean.getOvertimeMonths());
                overtimeListBean.setStartOvertime(bean.getStartOvertime());
                overtimeListBean.setEndOvertime(bean.getEndOvertime());
                overtimeListBean.setOvertimeSalary(bean.getOvertimeSalary());
                overtimeListBean.setOvertimeType(bean.getOvertimeTypeCode());
                overtimeListBean.setOvertimeMode(bean.getOvertimeMode());
                overtimeListBean.setTotalHours(bean.getTotalHours());
                overtimeListBean.setRemark(bean.getRemark());
                overtimeListBean.setEmployeeIdList(bean.getEmployeeIdList());
                overtimeListBean.setImgUrlList(bean.getImgList());
                overtimeListBean.setImgList(bean.getImgList());
                overtimeListBean.setOverTimeMemberListNew(bean.getOverTimeMemberListNew());
                overtimeListBean.setOvertimeTypeName(bean.getOvertimeTypeName());
                overtimeListBean.setOvertimeTypeCode(bean.getOvertimeTypeCode());
                overtimeListBean.setOvertimeEndDate(bean.getOvertimeEndDate());
                overtimeListBean.setPhotoLists(bean.getPhotoLists());
                overtimeListBean.setPhotoList(bean.getPhotoList());
                overtimeListBean.setPostDetailList(bean.getPostDetailList());
                overtimeListBean.setStartHalfDayFlag(bean.getStartHalfDayFlag());
                overtimeListBean.setEndHalfDayFlag(bean.getEndHalfDayFlag());
                overtimeListBean.setSettlementType(bean.getSettlementType());
                overtimeListBean.setHasLeave(bean.getHasLeave());
                overtimeListBean.setUploadType(bean.getUploadType());
                overtimeListBean.setEmpPhotoList(bean.getEmpPhotoList());
                overtimeListBean.setDeleteFlag(bean.getDeleteFlag());
                list.add(overtimeListBean);
            }

        }
        // Only checked people become members and employee ids, each marked red.
        List<String> employeeIds = new ArrayList<>();
        List<OvertimeDetailBean.OverTimeMemberListNewBean> memberList = new ArrayList<>();
        if (peoplesList != null) {
            for (int i = 0; i < peoplesList.size(); i++) {
                if (peoplesList.get(i).isChecked()) {
                    employeeIds.add(peoplesList.get(i).getEmployeeId());
                    OvertimeDetailBean.OverTimeMemberListNewBean memberListNewBean = new OvertimeDetailBean.OverTimeMemberListNewBean();
                    memberListNewBean.setRed(true);
                    memberListNewBean.setAvgOvertimeHours(peoplesList.get(i).getAvgOvertimeHours());
                    memberListNewBean.setEmployeeId(peoplesList.get(i).getEmployeeId());
                    memberListNewBean.setEmployeeName(peoplesList.get(i).getEmployeeName());
                    memberListNewBean.setDayConfCost(peoplesList.get(i).getDayConfCost());
                    memberListNewBean.setHourConfCost(peoplesList.get(i).getHourConfCost());
                    memberList.add(memberListNewBean);
                }
            }
        }

        // Entries with an empty path URL are left out of the image list.
        List<String> imgPaths = new ArrayList<>();
        for (int i = 0; i < selectList.size(); i++) {
            if (!StringUtils.isEmpty(selectList.get(i).getPathUrl())) {
                imgPaths.add(selectList.get(i).getPathUrl());
            }
        }


        OvertimeDetailBean bean = new OvertimeDetailBean();
        bean.setOrgId(orgId);
        bean.setOverTimeMemberListNew(memberList);
        bean.setEmployeeIdList(employeeIds);
        //加班开始日期
        bean.setOvertimeDate(tvDate.getText().toString());
        //结束日期
        bean.setOvertimeEndDate(tvFinishDate.getText().toString());
        bean.setOvertimeTypeCode(workTypeId);
        bean.setOvertimeTypeName(tvWorkType.getText().toString());
        // Mode is "1" only when radio0 is checked. Any other state, including none checked, gives
        // "2".
        bean.setOvertimeMode(rgModel.getCheckedRadioButtonId() == R.id.radio0 ? "1" : "2");
        if (workTypeId.equals("1")) {
            bean.setRepeatFlag(repeatFlag);
        }
        // Post details are attached only for types "3", "5" and "6", and only when the list has
        // rows.
        if (workTypeId.equals("3") || workTypeId.equals("5") || workTypeId.equals("6")) {
            if (adapterSubsitutePeopleList != null && adapterSubsitutePeopleList.getData().size() > 0) {
                bean.setPostDetailList(adapterSubsitutePeopleList.getData());
            }
        }
        // Types "1" and "5" store the count in overtimeCalc. Type "6" and all others store it in
        // overtimeDays. Type "7" also stores the same text in overtimeMonths.
        if (workTypeId.equals("1")) {
            bean.setOvertimeCalc(etTimes.getText().toString());
            bean.setStartOvertime(tvStartTime.getText().toString());
            bean.setEndOvertime(tvFinishTime.getText().toString());
        } else if (workTypeId.equals("5")) {
            bean.setOvertimeCalc(etTimes.getText().toString());
            bean.setStartOvertime(tvStartTime.getText().toString());
            bean.setEndOvertime(tvFinishTime.getText().toString());
        } else if (workTypeId.equals("6")) {
            //半天
            bean.setOvertimeDays(etTimes.getText().toString());
            bean.setStartOvertime(tvStartTime.getText().toString());
            bean.setEndOvertime(tvFinishTime.getText().toString());
        } else {
            bean.setOvertimeDays(etTimes.getText().toString());
        }
        if (workTypeId.equals("7")) {
            bean.setOvertimeMonths(etTimes.getText().toString());
        }
        // Half-day start and end are stored as flags. "上午" gives "1", and any other text,
        // including empty, gives "2". Start and end times are then cleared, so this must run after
        // the branch that set them.
        if (workTypeId.equals("6")) {
            //半天
            bean.setStartHalfDayFlag(StringUtils.equals("上午", tvStartTime.getText().toString()) ? ("1") : ("2"));
            bean.setEndHalfDayFlag(StringUtils.equals("上午", tvFinishTime.getText().toString()) ? ("1") : ("2"));
            bean.setStartOvertime("");
            bean.setEndOvertime("");
        }
        // Salary is stored only for radio1, so a value typed under the other mode is dropped.
        if (rgModel.getCheckedRadioButtonId() == R.id.radio1) {
            bean.setOvertimeSalary(etMoney.getText().toString());
        }
        //图片信息
        if (!ObjectUtils.isEmpty(imgPaths)) {
            bean.setImgList(imgPaths);
        }
        bean.setRemark(etRemark.getText().toString());
        // Settlement is "2" when settlementType is true and "1" otherwise, but only when hasLeave
        // is set. Without leave it is an empty string.
        if (hasLeave) {
            bean.setSettlementType(settlementType ? ("2") : ("1"));
        } else {
            bean.setSettlementType("");
        }
        bean.setHasLeave(hasLeave);

        bean.setUploadType(uploadType);
        bean.setDeleteFlag(deleteFlag);

        // Employee photos and plain images are kept apart. When any employee photo exists, imgList
        // is replaced by an empty list, overriding the paths set just above. This must stay after
        // that step.
        if (selectPhotoAdapter != null && CollectionUtils.isNotEmpty(selectPhotoAdapter.getData())) {
            bean.setEmpPhotoList(selectPhotoAdapter.getData());
            bean.setImgList(new ArrayList<>());
        }

        OvertimeListBean overtimeListBean = new OvertimeListBean();
        overtimeListBean.setProjectId(Storage.getInstance().getProjectId());
        overtimeListBean.setOrgId(bean.getOrgId());
        overtimeListBean.setOvertimeDate(bean.getOvertimeDate());
        // overtimes and overtimeCalc both take the same value, and imgUrlList and imgList both
        // take imgList.
        overtimeListBean.setOvertimes(bean.getOvertimeCalc());
        overtimeListBean.setOvertimeCalc(bean.getOvertimeCalc());
        overtimeListBean.setOvertimeDays(bean.getOvertimeDays());
        overtimeListBean.setOvertimeMonths(bean.getOvertimeMonths());
        overtimeListBean.setStartOvertime(bean.getStartOvertime());
        overtimeListBean.setEndOvertime(bean.getEndOvertime());
        overtimeListBean.setOvertimeSalary(bean.getOvertimeSalary());
        overtimeListBean.setOvertimeType(bean.getOvertimeTypeCode());
        overtimeListBean.setOvertimeMode(bean.getOvertimeMode());
        overtimeListBean.setTotalHours(bean.getTotalHours());
        overtimeListBean.setRemark(bean.getRemark());
        overtimeListBean.setEmployeeIdList(bean.getEmployeeIdList());
        overtimeListBean.setImgUrlList(bean.getImgList());
        overtimeListBean.setImgList(bean.getImgList());
        overtimeListBean.setOverTimeMemberListNew(bean.getOverTimeMemberListNew());
        overtimeListBean.setOvertimeTypeName(bean.getOvertimeTypeName());
        overtimeListBean.setOvertimeTypeCode(bean.getOvertimeTypeCode());
        overtimeListBean.setOvertimeEndDate(bean.getOvertimeEndDate());
        // The activity's own photoLists is used here because the current bean never gets photo
        // lists set. The earlier groups take theirs from each bean instead.
        overtimeListBean.setPhotoLists(photoLists);
        overtimeListBean.setPostDetailList(bean.getPostDetailList());
        overtimeListBean.setStartHalfDayFlag(bean.getStartHalfDayFlag());
        overtimeListBean.setEndHalfDayFlag(bean.getEndHalfDayFlag());
        overtimeListBean.setSettlementType(bean.getSettlementType());
        overtimeListBean.setHasLeave(bean.getHasLeave());
        overtimeListBean.setUploadType(bean.getUploadType());

        overtimeListBean.setEmpPhotoList(bean.getEmpPhotoList());
        overtimeListBean.setDeleteFlag(bean.getDeleteFlag());

        list.add(overtimeListBean);

        // The whole list replaces the "saveOverTime" entry on each call. It holds every earlier
        // group plus the current form as the last element, so an empty form still adds one entry.
        SPUtils.getInstance().put("saveOverTime", new Gson().toJson(list));
        MLog.e("json11111=" + new Gson().toJson(list));
    }


}
