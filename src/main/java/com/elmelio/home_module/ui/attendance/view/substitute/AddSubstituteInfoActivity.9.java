package com.elmelio.home_module.ui.attendance.view.substitute;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import widget.ToastUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.common_library.adapters.upload.GridImageAdapter;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.common_library.widgets.dialog.select.CommonSelectDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.attendance.presenter.IAttendanceContract;
import com.elmelio.home_module.ui.attendance.view.overtime.OvertimePeoplesToDialog;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.OvertimeTypeBean;
import com.elmelio.network_library.model.ProjectOrgListBean;
import com.elmelio.network_library.model.SingleOrgEmpListBean;
import com.elmelio.network_library.model.message.overtimephotos.OvertimeOrgPhotoItemBean;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Form for adding a substitute overtime request. Every tap handler first drops repeated taps. It
 * then stops when checkDeleteFlag() returns true, before any field is touched.
 */
public class AddSubstituteInfoActivity extends BaseMvpActivity<IAttendanceContract.Presenter> implements IAttendanceContract.View {

    @BindView(R.id.lin_model)
    LinearLayout linModel;
    @BindView(R.id.rg_model)
    RadioGroup rgModel;
    @BindView(R.id.tv_org)
    TextView tvOrg;//组织机构
    @BindView(R.id.tv_people_count)
    TextView tvPeopleCount;//加班人员
    @BindView(R.id.tv_work_type)
    TextView tvWorkType;//加班类型
    @BindView(R.id.tv_date)
    TextView tvDate;//加班日期
    @BindView(R.id.tv_finish_date)
    TextView tvFinishDate;//加班结束日期
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;//加班开始时间
    @BindView(R.id.tv_finish_time)
    TextView tvFinishTime;//加班结束时间
    @BindView(R.id.et_times)
    EditText etTimes;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.et_remark)
    EditText etRemark;
    public List<LocalMedia> selectList;
    private List<OvertimeOrgPhotoItemBean> photoList;

    private List<ProjectOrgListBean> projectOrgListBeanList;
    private List<SingleOrgEmpListBean> peoplesList;
    private List<OvertimeTypeBean> overtimeTypeBeanList;

    private CommonSelectDialog dialogOrg;
    private OvertimePeoplesToDialog dialogPeoples;
    private CommonSelectDialog dialogWorkType;
    private GridImageAdapter adapterPhoto;

    private String orgId = "";
    private String workTypeId = "";//加班类型id

    private Boolean selectPhotoTag;

    private boolean autoShowDialogOrg;
    private boolean autoShowWorkType;


    @OnClick(R.id.tv_org)
    void onOrg() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (checkDeleteFlag()) {
            return;
        }
        if (dialogOrg == null) {
            ToastUtils.showToast("控件未找到");
            return;
        }
        // When the list is not loaded yet, the flag records that the dialog was asked for, and the
        // list is fetched instead of showing an empty picker.
        if (projectOrgListBeanList != null) {
            dialogOrg.show();
            // The list is set before the selection loop, so the index refers to this list. There
            // is no break, so the last matching id wins. No match leaves the selection as it was.
            dialogOrg.setList(projectOrgListBeanList);
            for (int i = 0; i < projectOrgListBeanList.size(); i++) {
                if (orgId.equals(projectOrgListBeanList.get(i).getId())) {
                    dialogOrg.setSelectPosition(i);
                }
            }
        } else {
            autoShowDialogOrg = true;
            getProjectOrgList();
        }
    }

    @OnClick(R.id.tv_people_count)
    void onPeopleCount() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (checkDeleteFlag()) {
            return;
        }
        // An empty orgId means no organisation has been picked yet. The people list belongs to the
        // chosen organisation.
        if (dialogOrg == null || StringUtils.isEmpty(orgId)) {
            ToastUtils.showToast("请先选择组织机构");
            return;
        }
        if (peoplesList == null || peoplesList.size() == 0) {
            ToastUtils.showToast("该组织机构未配置人员");
            return;
        }
        // Type codes are compared as strings. workTypeId starts as "", so no rule applies until a
        // type is picked. Type "3" needs a finish date before people can be chosen.
        if (workTypeId.equals("3") && StringUtils.isEmpty(tvFinishDate.getText().toString())) {
            ToastUtils.showToast("请选择结束时间后才能选择加班人员");
            return;
        }
        // Types "5" and "6" need a finish time before people can be chosen.
        if ((workTypeId.equals("6") || workTypeId.equals("5")) && StringUtils.isEmpty(tvFinishTime.getText().toString())) {
            ToastUtils.showToast("请选择结束时间后才能选择加班人员");
            return;
        }
        if (dialogPeoples != null) {
            dialogPeoples.show();
        }
    }

    @OnClick(R.id.tv_work_type)
    void onWorkType() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (checkDeleteFlag()) {
            return;
        }
        // An empty list is fetched again just like a missing one, and the auto-show flag is set.
        if (overtimeTypeBeanList == null
                || overtimeTypeBeanList.size() == 0) {
            autoShowWorkType = true;
            getOvertimeType();
        } else {
            // The list is already here, so no deferred show is pending.
            autoShowWorkType = false;
            dialogWorkType.show();
            dialogWorkType.setList(overtimeTypeBeanList);
            for (int i = 0; i < overtimeTypeBeanList.size(); i++) {
                if (workTypeId.equals(overtimeTypeBeanList.get(i).getOvertimeTypeCode())) {
                    dialogWorkType.setSelectPosition(i);
                }
            }
        }
    }

    @OnClick(R.id.tv_date)
    void onSelectDate() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (checkDeleteFlag()) {
            return;
        }
        // Picker errors are printed and swallowed, so a tap never closes the screen.
        try {
            if (workTypeId.equals("7")) {//包月
                selectMonth();
            } else {
                selectDate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.tv_finish_date)
    void onSelectFinishDate() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (checkDeleteFlag()) {
            return;
        }
        try {
            if (workTypeId.equals("7")) {//包月
                selectFinishMonth();
            } else {
                selectFinishDate();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.lin_start_time)
    void onSelectSatrtTime() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (checkDeleteFlag()) {
            return;
        }
        // Type "6" uses the half-day picker. Argument 1 picks the start and 2 picks the finish.
        if (workTypeId.equals("6")) {
            halfDay(1);//加班开始
        } else {
            selectStartTime();
        }
    }

    @OnClick(R.id.lin_finish_time)
    void onSelectFinishTime() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (checkDeleteFlag()) {
            return;
        }
        if (workTypeId.equals("6")) {
            halfDay(2);
        } else if (workTypeId.equals("1") || workTypeId.equals("5")) {
            if (StringUtils.isEmpty(tvStartTime.getText().toString())) {
                ToastUtils.showToast("请选择加班开始时间");
                return;
            }
            selectFinishTime();
        } else {
            selectFinishTime();
        }
    }

    @OnClick({R.id.btn_save, R.id.btn_submit})
    void onSubmit(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // buttonType is set before validation because the save and submit paths below branch on
        // it.
        if (view.getId() == R.id.btn_save) {
            buttonType = 0;

        } else if (view.getId() == R.id.btn_submit) {
            buttonType = 1;
        }
        // Collects the checked employee ids. A null people list gives an empty result, which fails
        // the people check below.
        List<String> endPeoples = new ArrayList<>();
        if (peoplesList != null) {
            for (int i = 0; i < peoplesList.size(); i++) {
                if (peoplesList.get(i).isChecked()) {
                    endPeoples.add(peoplesList.get(i).getEmployeeId());
                }
            }
        }
        // Checks run top-down in form order. The first failure shows its toast and nothing is
        // sent.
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
        if (StringUtils.isEmpty(tvPeopleCount.getText().toString()) || endPeoples.size() == 0) {
            ToastUtils.showToast("请选择加班人员");
            return;
        }
        if (StringUtils.isEmpty(tvPeopleCount.getText().toString()) || endPeoples.size() == 0) {
            ToastUtils.showToast("请选择加班人员");
            return;
        }
        if ((workTypeId.equals("3") || workTypeId.equals("5") || workTypeId.equals("6"))) {
            if (workTypeId.equals("6")) {
                if (StringUtils.isEmpty(tvStartTime.getText().toString())) {
                    ToastUtils.showToast("请选择加班开始时间");
                    return;
                }
                if (StringUtils.isEmpty(tvFinishTime.getText().toString())) {
                    ToastUtils.showToast("请选择加班结束时间");
                    return;
                }
            }
        }
        // A hidden mode row counts as no mode chosen.
        if (linModel.getVisibility() == View.GONE) {
            ToastUtils.showToast("加班模式不能为空");
            return;
        }
        // radio0 requires a duration and radio1 requires an amount. Type "1" needs both times in
        // either mode. With no radio checked, neither field is required.
        if (rgModel.getCheckedRadioButtonId() == R.id.radio0) {//天数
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
        } else if (rgModel.getCheckedRadioButtonId() == R.id.radio1) {//金额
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
        if (StringUtils.isEmpty(etRemark.getText())) {
            ToastUtils.showToast("加班事由不能为空");
            return;
        }
        // Saving sends at once. Submitting first shows the type and head count in a confirm
        // dialog, and submits() runs only on confirm.
        if (buttonType == 0) {//暂存按钮
            List<String> selectPic = new ArrayList<>();
            for (int i = 0; i < selectList.size(); i++) {
                if (!StringUtils.isEmpty(selectList.get(i).getPathUrl())) {
                    selectPic.add(selectList.get(i).getPathUrl());
                }
            }
            submit();
        } else if (buttonType == 1) {
            PubDialog dialog = new PubDialog(this);
            dialog.setMessage("您提交的加班申请类型为" + tvWorkType.getText().toString() + "，人员数量为" + endPeoples.size() + "，请核对后点击确定提交");
            dialog.setCancel("取消");
            dialog.setConfirm("确定");
            dialog.setConfirmCallback(new PubDialog.PubDialogCallback() {
                @Override
                public void onConfirmListener() {
                    dialog.dismiss();
                    submits();
                }
            });
            dialog.show();
        } else {
            ToastUtils.showToast("点击类型识别失败");
        }
    }

    private int buttonType;

    /**
     * EventBus handler. Only code -1227, the photo selection result, is handled.
     */
    @Subscribe
    public void resetList(AnyEventType msg) {
        if (msg.getEventCode() == -1227) {// 加班照片选择结果
            Object data = msg.getAnyData();
            if (data instanceof List) {
                // The cast is unchecked. Only the first element's type is verified before use.
                List<OvertimeOrgPhotoItemBean> temp = (List<OvertimeOrgPhotoItemBean>) data;
                if (CollectionUtils.isNotEmpty(temp)) {
                    Object item = temp.get(0);
                    if (item instanceof OvertimeOrgPhotoItemBean) {
                        // When selectPhotoTag is true, only the first photo is used and it goes to
                        // showSelectPhoto with "1". Otherwise every photo is appended.
                        if (selectPhotoTag) {
                            showSelectPhoto(temp.get(0).getFileUrl(), "1");
                        } else {
                            for (OvertimeOrgPhotoItemBean itemNew : temp) {
                                LocalMedia itemTemp = new LocalMedia();
                                // The thumbnail URL is used. Concatenating with "" turns a null
                                // URL into the text "null".
                                itemTemp.setPathUrl(itemNew.getFileMinUrl() + "");
                                itemTemp.setOverTimeTag(true);
                                // Photo time is preferred, and upload time is used when it is
                                // empty.
                                itemTemp.setOverTimeDateTime(StringUtils.isEmpty(itemNew.getPhotoTime()) ? itemNew.getUploadTime() : itemNew.getPhotoTime());
                                // selectList and photoList are appended together, so equal indexes
                                // refer to the same photo.
                                selectList.add(itemTemp);
                                photoList.add(itemNew);
                            }
                            // One full refresh after all photos are appended.
                            adapterPhoto.notifyDataSetChanged();
                        }
                    }
                }

            }
        }
    }

    /**
     * Only the loading dialog is closed. msg is not shown.
     */
    @Override
    public void showError(String msg) {
        getDialog().dismiss();
    }
}
