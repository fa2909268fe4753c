package com.elmelio.home_module.ui.attendance.view.substitute;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import widget.ToastUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.upload.GridImageAdapter;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.widgets.amap.location.LocationUtil;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.common_library.widgets.dialog.select.CommonSelectDialog;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.attendance.adapters.AdapterSubsitutePeopleList;
import com.elmelio.home_module.ui.attendance.adapters.AddOvertimeAdapter;
import com.elmelio.home_module.ui.attendance.adapters.SubstituteSelectPhotoAdapter;
import com.elmelio.home_module.ui.attendance.presenter.IAttendanceContract;
import com.elmelio.network_library.model.ApproverListBean;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.OvertimeDetailBean;
import com.elmelio.network_library.model.ProjectOrgListBean;
import com.elmelio.network_library.model.SingleOrgEmpListBean;
import com.elmelio.network_library.model.attendances.OvertimeGetEmpPhotoBean;
import com.elmelio.network_library.model.message.overtimephotos.OvertimeOrgPhotoItemBean;
import com.google.gson.Gson;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Form screen that collects overtime entries one at a time into addOverTimeGroupBeanList; each add
 * validates the form, appends an entry and resets the form for the next one.
 */
public class AddSubstituteActivity extends BaseMvpActivity<IAttendanceContract.Presenter> implements IAttendanceContract.View {

    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_finish_time)
    TextView tvFinishTime;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_org)
    TextView tvOrg;
    @BindView(R.id.et_times)
    EditText etTimes;


    @BindView(R.id.tv_peoples)
    TextView tvPeoples;
    @BindView(R.id.tv_people_count)
    TextView tvPeopleCount;
    @BindView(R.id.tv_total_times)
    TextView tvTotalTimes;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_work_type)
    TextView tvWorkType;

    @BindView(R.id.rg_model)
    RadioGroup rgModel;
    @BindView(R.id.lin_model)
    LinearLayout linModel;


    @BindView(R.id.tv_finish_date)
    TextView tvFinishDate;

    @BindView(R.id.nested_scrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_following_day)
    TextView tvFollowingDay;

    private AddOvertimeAdapter addOvertimeAdapter;
    private GridImageAdapter adapterPhoto;
    private MySelectDialog<ApproverListBean> dialogApprover;
    private AdapterSubsitutePeopleList adapterSubsitutePeopleList;
    private SubstituteSelectPhotoAdapter selectPhotoAdapter;
    private List<SingleOrgEmpListBean> peoplesList;
    private List<OvertimeDetailBean> addOverTimeGroupBeanList;
    private int year, month, day;
    private boolean autoShowDialogOrg, autoShowApprover;
    private CommonSelectDialog dialogOrg;
    private String orgId = "";
    private int peoples = 0;
    private String workTypeId = "";
    private LocationUtil locationUtils;
    List<ProjectOrgListBean> projectOrgListBeanList;
    private OvertimeDetailBean detailBean;
    private boolean repeatFlag;
    public List<LocalMedia> selectList;
    public List<OvertimeOrgPhotoItemBean> photoLists = new ArrayList<>();
    private Boolean settlementType;
    private Boolean hasLeave;
    private String uploadType;
    private String deleteFlag;

    /**
     * Validates the current form, appends it as a new overtime entry and resets the form.
     */
    @OnClick(R.id.btn_add)
    void onAdd(final View view) {
        // Stops a fast second tap from appending the same entry twice.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Members are gathered before validation; each is flagged red and copies its hours and
        // day/hour cost from the picked employee.
        List<String> employeeIds = new ArrayList<>();
        List<OvertimeDetailBean.OverTimeMemberListNewBean> overTimeMemberListNews = new ArrayList<>();
        if (peoplesList != null) {
            for (int i = 0; i < peoplesList.size(); i++) {
                if (peoplesList.get(i).isChecked()) {
                    employeeIds.add(peoplesList.get(i).getEmployeeId());
                    OvertimeDetailBean.OverTimeMemberListNewBean bean = new OvertimeDetailBean.OverTimeMemberListNewBean();
                    bean.setRed(true);
                    bean.setAvgOvertimeHours(peoplesList.get(i).getAvgOvertimeHours());
                    bean.setEmployeeId(peoplesList.get(i).getEmployeeId());
                    bean.setEmployeeName(peoplesList.get(i).getEmployeeName());
                    bean.setDayConfCost(peoplesList.get(i).getDayConfCost());
                    bean.setHourConfCost(peoplesList.get(i).getHourConfCost());
                    overTimeMemberListNews.add(bean);

                }
            }
        }
        if (StringUtils.isEmpty(tvOrg.getText().toString())) {
            ToastUtils.showToast("请选择组织机构");
            return;
        }
        if (StringUtils.isEmpty(tvWorkType.getText().toString())) {
            ToastUtils.showToast("请选择加班类型");
            return;
        }
        if (StringUtils.isEmpty(tvDate.getText().toString())) {
            ToastUtils.showToast("请选择加班日期");
            return;
        }
        // Type 7 also needs an end date; its toast is the same as for the start date.
        if (workTypeId.equals("7")) {
            if (StringUtils.isEmpty(tvFinishDate.getText().toString())) {
                ToastUtils.showToast("请选择加班日期");
                return;
            }
        }

        // Needs both the count label and at least one checked employee, so an empty label or an
        // empty selection is rejected.
        if (StringUtils.isEmpty(tvPeopleCount.getText().toString()) || employeeIds.size() == 0) {
            ToastUtils.showToast("请选择加班人员");
            return;
        }

        // A hidden mode row is treated as having no mode to submit.
        if (linModel.getVisibility() == View.GONE) {
            ToastUtils.showToast("加班模式不能为空");
            return;
        }


        // Type 1 needs start and end times in either mode; radio0 then needs a duration, radio1 an
        // amount.
        if (rgModel.getCheckedRadioButtonId() == R.id.radio0) {
            if (workTypeId.equals("1")) {
                if (StringUtils.isEmpty(tvStartTime.getText().toString())) {
                    ToastUtils.showToast("请选择加班开始时间");
                    return;
                }
                if (StringUtils.isEmpty(tvFinishTime.getText().toString())) {
                    ToastUtils.showToast("请选择加班结束时间");
                    return;
                }
            }
            if (StringUtils.isEmpty(etTimes.getText().toString())) {
                ToastUtils.showToast("请输入加班时长");
                return;
            }

        } else if (rgModel.getCheckedRadioButtonId() == R.id.radio1) {
            if (workTypeId.equals("1")) {
                if (StringUtils.isEmpty(tvStartTime.getText().toString())) {
                    ToastUtils.showToast("请选择加班开始时间");
                    return;
                }
                if (StringUtils.isEmpty(tvFinishTime.getText().toString())) {
                    ToastUtils.showToast("请选择加班结束时间");
                    return;
                }
            }
            if (StringUtils.isEmpty(etMoney.getText().toString())) {
                ToastUtils.showToast("请输入金额");
                return;
            }
        }


        List<String> imgPaths = new ArrayList<>();
        // selectList is read with no null check, so it must be set before an add.
        for (int i = 0; i < selectList.size(); i++) {
            if (!StringUtils.isEmpty(selectList.get(i).getPathUrl())) {
                imgPaths.add(selectList.get(i).getPathUrl());
            }
        }

        if (StringUtils.equals("1", uploadType) && (workTypeId.equals("1") || workTypeId.equals("4"))) {
            if (selectPhotoAdapter == null || !CollectionUtils.isNotEmpty(selectPhotoAdapter.getData())) {
                ToastUtils.showToast("加班人员图片不能为空");
                return;
            } else {
                List<OvertimeGetEmpPhotoBean> data = selectPhotoAdapter.getData();
                for (OvertimeGetEmpPhotoBean bean : data) {
                    if (StringUtils.isEmpty(bean.getWorkPhoto()) || StringUtils.isEmpty(bean.getOffWorkPhoto())) {
                        ToastUtils.showToast("加班人员图片不能为空");
                        return;
                    }
                }
            }
        } else {
            if (imgPaths.size() == 0) {
                ToastUtils.showToast("加班图片不能为空");
                return;
            }
        }

        if (StringUtils.isEmpty(etRemark.getText())) {
            ToastUtils.showToast("加班事由不能为空");
            return;
        }

        List<OvertimeOrgPhotoItemBean> photoList = new ArrayList<>();

        // Keeps the order of selectList, taking the first uploaded item whose fileMinUrl equals
        // each selected path; selections with no uploaded match are left out.
        for (int i = 0; i < selectList.size(); i++) {
            for (OvertimeOrgPhotoItemBean bean : photoLists) {
                if (StringUtils.equals(selectList.get(i).getPathUrl(), bean.getFileMinUrl())) {
                    photoList.add(bean);
                    break;
                }
            }
        }

        OvertimeDetailBean bean = new OvertimeDetailBean();
        bean.setOrgId(orgId);
        bean.setOverTimeMemberListNew(overTimeMemberListNews);
        bean.setEmployeeIdList(employeeIds);
        bean.setOvertimeDate(tvDate.getText().toString());
        bean.setOvertimeEndDate(tvFinishDate.getText().toString());
        bean.setOvertimeTypeCode(workTypeId);
        bean.setOvertimeTypeName(tvWorkType.getText().toString());
        // Any mode other than radio0, including no selection, is sent as "2".
        bean.setOvertimeMode(rgModel.getCheckedRadioButtonId() == R.id.radio0 ? "1" : "2");
        // repeatFlag is sent only for type 1.
        if (workTypeId.equals("1")) {
            bean.setRepeatFlag(repeatFlag);
        }
        // Types 1 and 5 send hours plus a start/end time; type 6 sends days with empty times;
        // every other type sends the same field as days.
        if (workTypeId.equals("1")) {
            bean.setOvertimeCalc(etTimes.getText().toString());
            bean.setStartOvertime(tvStartTime.getText().toString());
            bean.setEndOvertime(tvFinishTime.getText().toString());
        } else {
            if (workTypeId.equals("5")) {
                bean.setOvertimeCalc(etTimes.getText().toString());
                bean.setStartOvertime(tvStartTime.getText().toString());
                bean.setEndOvertime(tvFinishTime.getText().toString());
            } else {
                if (workTypeId.equals("6")) {
                    bean.setOvertimeDays(etTimes.getText().toString());
                    bean.setStartOvertime("");
                    bean.setEndOvertime("");
                } else {
                    bean.setOvertimeDays(etTimes.getText().toString());
                }
            }
        }
        // Type 7 also sends the duration field as months, on top of the days set above.
        if (workTypeId.equals("7")) {
            bean.setOvertimeMonths(etTimes.getText().toString());
        }
        if (rgModel.getCheckedRadioButtonId() == R.id.radio1) {
            bean.setOvertimeSalary(etMoney.getText().toString());
        }
        if (!ObjectUtils.isEmpty(imgPaths)) {
            bean.setImgList(imgPaths);
        }
        if (!ObjectUtils.isEmpty(photoLists)) {
            bean.setPhotoLists(photoLists);
        }
        bean.setPhotoList(photoList);

        bean.setRemark(etRemark.getText().toString());
        if (workTypeId.equals("3") || workTypeId.equals("5") || workTypeId.equals("6")) {
            if (adapterSubsitutePeopleList != null && adapterSubsitutePeopleList.getData().size() > 0) {
                bean.setPostDetailList(adapterSubsitutePeopleList.getData());
            }
        }
        if (workTypeId.equals("6")) {
            String halfDayStartCheck = tvStartTime.getText().toString();
            String halfDayEndCheck = tvFinishTime.getText().toString();
            // A half-day flag is "1" only when the label is exactly 上午; any other text, empty
            // included, gives "2".
            bean.setStartHalfDayFlag(StringUtils.equals("上午", halfDayStartCheck) ? "1" : "2");
            bean.setEndHalfDayFlag(StringUtils.equals("上午", halfDayEndCheck) ? "1" : "2");
        }
        // Settlement type is sent only when hasLeave is true and the type is not 7: "2" when
        // settlementType is true, else "1". Both are Boolean objects unboxed here, so they must be
        // set before an add.
        if (workTypeId.equals("7")) {
            bean.setSettlementType("");
        } else {
            if (hasLeave) {
                bean.setSettlementType(settlementType ? "2" : "1");
            } else {
                bean.setSettlementType("");
            }
        }
        bean.setHasLeave(hasLeave);
        bean.setDeleteFlag(deleteFlag);
        // In per-employee photo mode the general image list is replaced by an empty list, so
        // pictures travel only in empPhotoList.
        if (StringUtils.equals("1", uploadType) && (workTypeId.equals("1") || workTypeId.equals("4"))) {
            bean.setUploadType(uploadType);
            if (selectPhotoAdapter != null && CollectionUtils.isNotEmpty(selectPhotoAdapter.getData())) {
                bean.setEmpPhotoList(selectPhotoAdapter.getData());
                bean.setImgList(new ArrayList<>());
            }
        }

        addOverTimeGroupBeanList.add(bean);
        addOvertimeAdapter.setNewData(addOverTimeGroupBeanList);
        // A fresh detailBean keeps the next form from being filled from the entry just added.
        detailBean = new OvertimeDetailBean();

        // The organisation goes back to the first project entry and its people are reloaded;
        // peoplesList must be non-null whenever this list is non-empty.
        if (!ObjectUtils.isEmpty(projectOrgListBeanList) && projectOrgListBeanList.size() > 0) {
            ProjectOrgListBean projectOrgListBean = projectOrgListBeanList.get(0);
            dialogOrg.setSelectPosition(0);
            tvOrg.setText(projectOrgListBean.getOrgName());
            orgId = projectOrgListBean.getId();
            peoplesList.clear();
            peoples = 0;
            tvPeopleCount.setText("");
            tvPeoples.setText("");
            tvPeoples.setVisibility(View.GONE);
            getPeoplesList();

        }

        // The mode reset further down reads workTypeId after overtimeType() has run.
        overtimeType();

        String nowString = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd"));
        tvDate.setText(nowString);
        year = getIntDate("yyyy");
        month = getIntDate("MM");
        day = getIntDate("dd");
        tvFinishDate.setText(TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd")));


        tvStartTime.setText("");
        tvFinishTime.setText("");
        etTimes.setText("");
        // Types 1 and 5 fall back to the radio0 layout, all others to onModel2.
        rgModel.check(R.id.radio0);
        if (workTypeId.equals("1")) {
            onModel0();
        } else {
            if (workTypeId.equals("5")) {
                onModel0();
            } else {
                onModel2();
            }
        }
        if (workTypeId.equals("3") || workTypeId.equals("5") || workTypeId.equals("6")) {
            if (adapterSubsitutePeopleList != null && adapterSubsitutePeopleList.getData().size() > 0) {
                adapterSubsitutePeopleList.setNewData(new ArrayList<>());
            }
        }
        etMoney.setText("");
        tvTotalTimes.setText("");
        tvTotalMoney.setText("");
        selectList.clear();
        photoLists.clear();
        deleteFlag = "";
        adapterPhoto.notifyDataSetChanged();
        etRemark.setText("");
        // Settlement is cleared before hasLeave(...) and bottomType() rebuild the type-specific
        // rows.
        settlementType(false);
        if (selectPhotoAdapter != null) {
            selectPhotoAdapterValue(new ArrayList<>());
        }
        hasLeave(hasLeave, workTypeId, uploadType);
        bottomType();

        tvFollowingDay.setVisibility(View.INVISIBLE);

        // The scroll is posted with a 300 ms delay rather than run at once, so it comes after the
        // layout changes made by the reset.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                nestedScrollView.scrollTo(0, 0);
            }
        }, 300);
    }

    @OnClick(R.id.tv_approver)
    void onApprover() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        // The approver list loads lazily; autoShowApprover tells the load result whether to open
        // the dialog.
        if (dialogApprover.getData() == null || dialogApprover.getData().size() == 0) {
            autoShowApprover = true;
            getApproverList();
        } else {
            autoShowApprover = false;
            dialogApprover.show();
        }
    }

    @OnClick(R.id.tv_del)
    void onDel(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Deleting needs at least one stored entry; with none, only a toast is shown.
        if (addOvertimeAdapter != null && addOvertimeAdapter.getData().size() > 0) {

            PubDialog dialog = new PubDialog(this);
            dialog.setTitle("提示");
            dialog.setMessage("您确定是否删除加班单!");
            dialog.setCancel("取消");
            dialog.setConfirm("确定");
            dialog.setConfirmCallback(new PubDialog.PubDialogCallback() {
                @Override
                public void onConfirmListener() {
                    dialog.dismiss();
                    // Only the last entry is removed, and it becomes detailBean so defaultValue()
                    // can put it back into the form.
                    detailBean = addOverTimeGroupBeanList.get(addOverTimeGroupBeanList.size() - 1);
                    addOverTimeGroupBeanList.remove(addOverTimeGroupBeanList.size() - 1);
                    addOvertimeAdapter.notifyDataSetChanged();
                    if (selectList != null) {
                        selectList.clear();
                    }
                    deleteFlag = "";
                    MLog.e("detailBean==" + new Gson().toJson(detailBean));
                    defaultValue();
                    // Organisations, types and approvers are all fetched again after a delete.
                    getProjectOrgList();
                    getOvertimeType();
                    getApproverList();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            nestedScrollView.scrollTo(0, 0);
                        }
                    }, 300);
                }
            });
            dialog.show();
        } else {
            ToastUtils.showToast("单张加班单不能删除！");
        }
    }

    @OnClick(R.id.tv_org)
    void onOrg() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // While checkDeleteFlag() reports true, the organisation cannot be changed.
        if (checkDeleteFlag()) {
            return;
        }
        if (dialogOrg == null) {
            ToastUtils.showToast("控件未找到");
            return;
        }
        // A null list means it has not been loaded yet; loading with autoShowDialogOrg set opens
        // the dialog once data arrives.
        if (projectOrgListBeanList != null) {
            dialogOrg.show();
            dialogOrg.setList(projectOrgListBeanList);
            try {
                // The loop does not stop at the first hit, so with duplicate ids the last match
                // stays selected.
                for (int i = 0; i < projectOrgListBeanList.size(); i++) {
                    if (StringUtils.equals(orgId, projectOrgListBeanList.get(i).getId())) {
                        dialogOrg.setSelectPosition(i);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            autoShowDialogOrg = true;
            getProjectOrgList();
        }
    }


    @Override
    protected void onDestroy() {
        // Location is released before the base class finishes destroying the screen.
        if (locationUtils != null) {
            locationUtils.onDestroy();
        }
        super.onDestroy();
        EventBusUtils.unregister(this);
    }


    @Override
    protected void onPause() {
        // Continuous location stops whenever the screen leaves the foreground.
        if (locationUtils != null) {
            locationUtils.stopContinueLocation();
        }
        super.onPause();
    }

}
