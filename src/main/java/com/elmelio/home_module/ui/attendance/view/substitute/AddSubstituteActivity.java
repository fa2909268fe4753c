package com.elmelio.home_module.ui.attendance.view.substitute;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.common_library.adapters.upload.GridImageAdapter;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.MyRecyclerView;
import com.elmelio.common_library.widgets.amap.location.LocationUtil;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.common_library.widgets.dialog.select.CommonSelectDialog;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.attendance.adapters.AdapterSubsitutePeopleList;
import com.elmelio.home_module.ui.attendance.adapters.AddOvertimeAdapter;
import com.elmelio.home_module.ui.attendance.adapters.SubstituteSelectPhotoAdapter;
import com.elmelio.home_module.ui.attendance.dialog.AddOvertimeDialog;
import com.elmelio.home_module.ui.attendance.presenter.IAttendanceContract;
import com.elmelio.home_module.ui.attendance.view.overtime.OvertimePeoplesToDialog;
import com.elmelio.network_library.model.ApproverListBean;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.OvertimeDetailBean;
import com.elmelio.network_library.model.OvertimeListBean;
import com.elmelio.network_library.model.OvertimeTypeBean;
import com.elmelio.network_library.model.ProjectOrgListBean;
import com.elmelio.network_library.model.SingleOrgEmpListBean;
import com.elmelio.network_library.model.attendances.OvertimeGetEmpPhotoBean;
import com.elmelio.network_library.model.message.overtimephotos.OvertimeOrgPhotoItemBean;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;

public class AddSubstituteActivity extends BaseMvpActivity<IAttendanceContract.Presenter> implements IAttendanceContract.View {

    @BindView(R.id.autoToolbar)
    AutoToolbar autoToolbar;
    @BindView(R.id.tv_contents)
    TextView tvContents;
    @BindView(R.id.tv_peoples)
    TextView tvPeoples;
    @BindView(R.id.tv_following_day)
    TextView tvFollowingDay;
    @BindView(R.id.tv_org)
    TextView tvOrg;
    @BindView(R.id.tv_approver)
    TextView tvApprover;
    @BindView(R.id.tv_work_type)
    TextView tvWorkType;

    @BindView(R.id.tv_time_unit)
    TextView tvTimeUnit;
    @BindView(R.id.et_times)
    EditText etTimes;
    @BindView(R.id.lin_total_times)
    LinearLayout linTotalTimes;
    @BindView(R.id.lin_times)
    LinearLayout linTimes;
    @BindView(R.id.tv_exceed)
    TextView tvExceed;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_date_name)
    TextView tvDateName;
    @BindView(R.id.tv_finish_time)
    TextView tvFinishTime;
    @BindView(R.id.lin_start_time)
    LinearLayout linStartTime;
    @BindView(R.id.lin_finish_time)
    LinearLayout linFinshTime;
    @BindView(R.id.tv_total_times)
    TextView tvTotalTimes;
    @BindView(R.id.tv_finish_date)
    TextView tvFinishDate;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.count_text_view)
    TextView countTextView;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_people_count)
    TextView tvPeopleCount;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.lin_finish_date)
    LinearLayout linFinishDate;
    @BindView(R.id.lin_settlement)
    LinearLayout linSettlement;
    @BindView(R.id.btn_save)
    TextView tvSave;
    @BindView(R.id.rv_list)
    MyRecyclerView rvList;
    @BindView(R.id.lin_total_money)
    LinearLayout linTotalMoney;
    @BindView(R.id.lin_model)
    LinearLayout linModel;
    @BindView(R.id.rg_model)
    RadioGroup rgModel;
    @BindView(R.id.lin_rg_model)
    LinearLayout linRgModel;
    @BindView(R.id.rv_sub)
    RecyclerView rvSub;
    @BindView(R.id.lin_money)
    LinearLayout linMoney;
    @BindView(R.id.selectLin)
    LinearLayout selectLin;
    @BindView(R.id.lin_photo)
    LinearLayout linPhoto;
    @BindView(R.id.lin_select_photo)
    LinearLayout linSelectPhoto;
    @BindView(R.id.rv_select_photo)
    RecyclerView rvSelectPhoto;
    @BindView(R.id.view_settlement)
    View viewSettlement;
    @BindView(R.id.lin_settlement_type)
    LinearLayout linSettlementType;
    @BindView(R.id.lin_settlement_types)
    LinearLayout linSettlementTypes;
    @BindView(R.id.img_settlement_types)
    ImageView imgSettlementTypes;
    @BindView(R.id.img_settlement_type)
    ImageView imgSettlementType;
    @BindView(R.id.lin_del)
    LinearLayout linDel;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.text_delete_flag)
    TextView textDeleteFlag;


    private MySelectDialog<ApproverListBean> dialogApprover;
    private String orgId = "", approverId = "", approverName = "";
    private CommonSelectDialog dialogWorkType;
    private CommonSelectDialog dialogOrg;
    private boolean autoShowDialogOrg, autoShowApprover, autoShowWorkType;
    private boolean saveTag = false;
    private int peoples;
    private OvertimePeoplesToDialog dialogPeoples;
    private List<SingleOrgEmpListBean> peopleList;
    /**
     * Starts as an empty string rather than null because check() calls equals on it directly.
     */
    private String workTypeId = "";
    private String timeHint = "请输入加班时长";
    private List<String> photoCamera;
    private SubstituteSelectPhotoAdapter selectPhotoAdapter;
    private int year, yearFinish;
    private int month, monthFinish;
    private int day, dayFinish;
    private GridImageAdapter adapterPhoto;
    public List<OvertimeOrgPhotoItemBean> photoLists = new ArrayList<>();
    public List<LocalMedia> selectList;
    private final int maxSelectPhoto = 60;

    /**
     * Holds one of the MODEL_TYPE values below; -1 means no mode has been chosen yet.
     */
    private int modelType = -1;
    private final int MODEL_TYPE_ADD = 0;//新增
    private final int MODEL_TYPE_EDIT = 1;//修改
    private final int MODEL_TYPE_SAVE = 2;//暂存

    private AddOvertimeDialog addOvertimeDialog;

    private int buttonType = 0;
    private List<SingleOrgEmpListBean> peoplesList;
    private OvertimeDetailBean detailBean;
    private String taskId = "";
    private AdapterSubsitutePeopleList adapterSubsitutePeopleList;
    private boolean repeatFlag = false;  //假期是否重复申请
    private String deleteWeekendFlag = "";  //是否剔除节假日

    private List<OvertimeDetailBean> addOverTimeGroupBeanList = new ArrayList<>();
    private int mPosition = -1;
    private AddOvertimeAdapter addOvertimeAdapter;
    private OvertimeDetailBean detailBeanAll;
    private String exceedStr = "0";
    private List<OvertimeTypeBean> overtimeTypeBeanList;
    private OvertimeGetEmpPhotoBean empPhotoBean;
    private Boolean settlementType = false;
    private Boolean hasLeave = false;//是否有调休
    private String uploadType = "";
    private Boolean selectPhotoTag = false;
    private Boolean imgTag = true;
    /**
     * The value "2" makes an existing record read-only in checkDeleteFlagShow().
     */
    private String deleteFlag = "";

    private LocationUtil locationUtils;
    List<ProjectOrgListBean> projectOrgListBeanList;
    private String strMoney;
    private String strTimes;
    private PubDialog dialogs = null;
    private boolean settingUpTag = false;
    private int locationTag = 0;

    /**
     * 更新底部加班单摘要（序号、类型名、人数）
     */
    private void bottomType() {
        // Any exception is only printed, so the summary may be left partly updated.
        try {
            List<String> l = new ArrayList<>();
            // Counts checked employees only; a null list counts as zero.
            if (peoplesList != null) {
                for (int i = 0; i < peoplesList.size(); i++) {
                    if (peoplesList.get(i).isChecked()) {
                        l.add(peoplesList.get(i).getEmployeeId());
                    }
                }
            }

            // If several types share the code the last match wins; no match leaves the name empty.
            String typeName = "";
            if (overtimeTypeBeanList != null) {
                for (OvertimeTypeBean bean : overtimeTypeBeanList) {
                    if (StringUtils.equals(bean.getOvertimeTypeCode(), workTypeId)) {
                        typeName = bean.getOvertimeTypeName();
                    }
                }
            }

            if (addOvertimeAdapter != null) {
                // The number shown is one past the stored sheets because the sheet being edited is
                // not in the adapter yet, e.g. two stored sheets show 加班单3.
                tvContents.setText("加班单" + (addOvertimeAdapter.getData().size() + 1) + " | " + typeName + " | " + l.size() + "人");
                linDel.setVisibility(View.VISIBLE);
                // The delete row is shown only when at least one sheet is stored.
                if (addOvertimeAdapter.getData().size() > 0) {
                    linDel.setVisibility(View.VISIBLE);
                } else {
                    linDel.setVisibility(View.GONE);
                }
            } else {
                tvContents.setText("加班单1" + " | " + typeName + " | " + l.size() + "人");
                linDel.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据删除标记切换各输入控件的可编辑状态
     */
    private void checkDeleteFlagShow() {
        // New records ignore the delete flag. modelType starts at -1, which is not add mode, so
        // the flag logic below runs until a mode is set.
        if (modelType == MODEL_TYPE_ADD) {
            return;
        }
        // Flag "2" locks money, time, remark, the photo add tile and the mode buttons, and shows
        // the notice.
        if (StringUtils.equals(deleteFlag, "2")) {
            etMoney.setEnabled(false);
            etTimes.setEnabled(false);
            etRemark.setEnabled(false);
            textDeleteFlag.setVisibility(View.VISIBLE);
            if (adapterPhoto != null) {
                adapterPhoto.setHintAddImg(true);
                adapterPhoto.notifyDataSetChanged();
            }
            for (int i = 0; i < rgModel.getChildCount(); i++) {
                rgModel.getChildAt(i).setEnabled(false);
            }

        } else {
            etRemark.setEnabled(true);
            etMoney.setEnabled(true);
            textDeleteFlag.setVisibility(View.GONE);
            // When the record is editable the photo list is rebuilt through iniPhotos().
            iniPhotos();
            for (int i = 0; i < rgModel.getChildCount(); i++) {
                rgModel.getChildAt(i).setEnabled(true);
            }
        }
    }

    /**
     * 判断list是否一样
     *
     * @return
     */
    private boolean checkToValues() {
        // Compares the sheets held here plus the form being edited (check()) with the sheets of
        // the loaded detail (checks()), index by index. Reordered but otherwise equal lists count
        // as changed, and employee lists are not compared.
        if (check().size() != checks().size()) {
            return false;
        }

        for (int i = 0; i < checks().size(); i++) {
            if (!StringUtils.equals(check().get(i).getOrgId(), checks().get(i).getOrgId())) {
                return false;
            }

            if (!StringUtils.equals(check().get(i).getOvertimeDate(), checks().get(i).getOvertimeDate())) {
                return false;
            }

            if (!StringUtils.equals(check().get(i).getOvertimeCalc(), checks().get(i).getOvertimeCalc())) {
                return false;
            }

            if (!StringUtils.equals(check().get(i).getOvertimeDays(), checks().get(i).getOvertimeDays())) {
                return false;
            }

            if (!StringUtils.equals(check().get(i).getStartOvertime(), checks().get(i).getStartOvertime())) {
                return false;
            }

            if (!StringUtils.equals(check().get(i).getEndOvertime(), checks().get(i).getEndOvertime())) {
                return false;
            }

            if (!StringUtils.equals(check().get(i).getOvertimeSalary(), checks().get(i).getOvertimeSalary())) {
                return false;
            }

            if (!StringUtils.equals(check().get(i).getOvertimeTypeCode(), checks().get(i).getOvertimeTypeCode())) {
                return false;
            }

            if (!StringUtils.equals(check().get(i).getOvertimeMode(), checks().get(i).getOvertimeMode())) {
                return false;
            }

            if (!StringUtils.equals(check().get(i).getRemark(), checks().get(i).getRemark())) {
                return false;
            }

            // Image lists are compared by their Gson JSON, so order matters and a null list
            // ("null") differs from an empty one ("[]").
            if (!StringUtils.equals(new Gson().toJson(check().get(i).getImgList()), new Gson().toJson(checks().get(i).getImgList()))) {
                return false;
            }
        }

        return true;
    }

    /**
     * 获取列表数据列表
     *
     * @return
     */
    private List<OvertimeListBean> checks() {
        List<OvertimeListBean> list = new ArrayList<>();
        // getOvertimeList() must not be null once detailBeanAll is set; an empty list gives an
        // empty result.
        if (detailBeanAll != null && detailBeanAll.getOvertimeList().size() > 0) {
            for (OvertimeDetailBean bean : detailBeanAll.getOvertimeList()) {
                OvertimeListBean overtimeListBean = new OvertimeListBean();
                List<String> l = new ArrayList<>();
                // Employee ids come from the member list; a null member list gives an empty id
                // list.
                if (bean.getOverTimeMemberListNew() != null) {
                    for (int j = 0; j < bean.getOverTimeMemberListNew().size(); j++) {
                        l.add(bean.getOverTimeMemberListNew().get(j).getEmployeeId());
                    }
                }

                overtimeListBean.setEmployeeIdList(l);
                overtimeListBean.setOrgId(bean.getOrgId());
                overtimeListBean.setOvertimeDate(bean.getOvertimeDate());
                // overtimes and overtimeCalc both take overtimeCalc, as imgUrlList and imgList
                // both take the same image list below.
                overtimeListBean.setOvertimes(bean.getOvertimeCalc());
                overtimeListBean.setOvertimeCalc(bean.getOvertimeCalc());
                overtimeListBean.setOvertimeDays(bean.getOvertimeDays());
                overtimeListBean.setStartOvertime(bean.getStartOvertime());
                overtimeListBean.setEndOvertime(bean.getEndOvertime());
                overtimeListBean.setOvertimeSalary(bean.getOvertimeSalary());
                overtimeListBean.setOvertimeType(bean.getOvertimeTypeCode());
                overtimeListBean.setOvertimeMode(bean.getOvertimeMode());

                overtimeListBean.setRemark(bean.getRemark());
                overtimeListBean.setImgUrlList(bean.getImgList());
                overtimeListBean.setImgList(bean.getImgList());
                list.add(overtimeListBean);
            }
        }
        return list;
    }

    /**
     * 获取列表数据列表
     *
     * @return
     */
    private List<OvertimeListBean> check() {
        List<OvertimeListBean> list = new ArrayList<>();
        // Sheets already added come first; the form currently being edited is always appended as
        // the last entry.
        for (OvertimeDetailBean bean : addOverTimeGroupBeanList) {
            OvertimeListBean overtimeListBean = new OvertimeListBean();
            overtimeListBean.setOrgId(bean.getOrgId());
            overtimeListBean.setOvertimeDate(bean.getOvertimeDate());
            overtimeListBean.setOvertimes(bean.getOvertimeCalc());
            overtimeListBean.setOvertimeCalc(bean.getOvertimeCalc());
            overtimeListBean.setOvertimeDays(bean.getOvertimeDays());
            overtimeListBean.setStartOvertime(bean.getStartOvertime());
            overtimeListBean.setEndOvertime(bean.getEndOvertime());
            overtimeListBean.setOvertimeSalary(bean.getOvertimeSalary());
            overtimeListBean.setOvertimeType(bean.getOvertimeTypeCode());
            overtimeListBean.setOvertimeMode(bean.getOvertimeMode());

            overtimeListBean.setRemark(bean.getRemark());
            overtimeListBean.setEmployeeIdList(bean.getEmployeeIdList());
            overtimeListBean.setImgUrlList(bean.getImgList());
            overtimeListBean.setImgList(bean.getImgList());
            list.add(overtimeListBean);
        }

        /*
         * 员工数据
         */
        List<String> l = new ArrayList<>();
        List<OvertimeDetailBean.OverTimeMemberListNewBean> l2 = new ArrayList<>();

        // Only checked employees are included, each marked red; a null list yields no employees.
        if (peoplesList != null) {
            for (int i = 0; i < peoplesList.size(); i++) {
                if (peoplesList.get(i).isChecked()) {
                    l.add(peoplesList.get(i).getEmployeeId());

                    OvertimeDetailBean.OverTimeMemberListNewBean overTimeMemberListNew = new OvertimeDetailBean.OverTimeMemberListNewBean();
                    overTimeMemberListNew.setRed(true);
                    overTimeMemberListNew.setAvgOvertimeHours(peoplesList.get(i).getAvgOvertimeHours());
                    overTimeMemberListNew.setEmployeeId(peoplesList.get(i).getEmployeeId());
                    overTimeMemberListNew.setEmployeeName(peoplesList.get(i).getEmployeeName());
                    overTimeMemberListNew.setDayConfCost(peoplesList.get(i).getDayConfCost());
                    overTimeMemberListNew.setHourConfCost(peoplesList.get(i).getHourConfCost());
                    l2.add(overTimeMemberListNew);
                }
            }
        }

        /*
         * 图片数据
         */
        List<String> l3 = new ArrayList<>();
        // selectList must already be set here. Only entries with a non-empty path URL are kept, so
        // pictures without one are left out.
        if (selectList.size() > 0) {
            for (int i = 0; i < selectList.size(); i++) {
                if (!StringUtils.isEmpty(selectList.get(i).getPathUrl())) {
                    l3.add(selectList.get(i).getPathUrl());

                }
            }
        }

        OvertimeDetailBean bean = new OvertimeDetailBean();
        bean.setOrgId(orgId);
        bean.setOverTimeMemberListNew(l2);
        bean.setEmployeeIdList(l);
        bean.setOvertimeDate(tvDate.getText().toString());
        bean.setOvertimeEndDate(tvFinishDate.getText().toString());
        bean.setOvertimeTypeCode(workTypeId);
        bean.setOvertimeTypeName(tvWorkType.getText().toString());
        // With no button checked the id is -1, which also maps to mode "2".
        bean.setOvertimeMode(rgModel.getCheckedRadioButtonId() == R.id.radio0 ? "1" : "2");

        // workTypeId is compared with equals directly, so it must never be null.
        if (workTypeId.equals("1")) {
            bean.setRepeatFlag(repeatFlag);
        }

        // Type "1" in mode 1, and types "5" and "6" in any mode, are entered as hours with start
        // and end times. Every other case reads the same field as days, e.g. type "1" in mode 2
        // stores etTimes as overtimeDays.
        if (workTypeId.equals("1") && rgModel.getCheckedRadioButtonId() == R.id.radio0) {
            bean.setOvertimeCalc(etTimes.getText().toString());
            bean.setStartOvertime(tvStartTime.getText().toString());
            bean.setEndOvertime(tvFinishTime.getText().toString());
        } else {
            if (workTypeId.equals("5") || workTypeId.equals("6")) {

                bean.setOvertimeCalc(etTimes.getText().toString());
                bean.setStartOvertime(tvStartTime.getText().toString());
                bean.setEndOvertime(tvFinishTime.getText().toString());

                if (workTypeId.equals("6")) {
                    // Any text other than 上午 counts as the afternoon, flag "2".
                    bean.setStartHalfDayFlag(StringUtils.equals("上午", tvStartTime.getText().toString()) ? "1" : "2");
                    bean.setEndHalfDayFlag(StringUtils.equals("上午", tvFinishTime.getText().toString()) ? "1" : "2");
                }

            } else {
                bean.setOvertimeDays(etTimes.getText().toString());
            }
        }

        // Salary is set only in mode 2; in mode 1 it stays unset even if etMoney holds text.
        if (rgModel.getCheckedRadioButtonId() == R.id.radio1) {
            bean.setOvertimeSalary(etMoney.getText().toString());
        }

        /*
         * 添加照片列表
         */
        if (!ObjectUtils.isEmpty(l3)) {
            bean.setImgList(l3);
        }

        bean.setRemark(etRemark.getText().toString());

        // The end date, half-day flags and repeat flag set above stay on the intermediate bean and
        // are not copied into this entry.
        OvertimeListBean overtimeListBean = new OvertimeListBean();
        overtimeListBean.setOrgId(bean.getOrgId());
        overtimeListBean.setOvertimeDate(bean.getOvertimeDate());
        overtimeListBean.setOvertimes(bean.getOvertimeCalc());
        overtimeListBean.setOvertimeCalc(bean.getOvertimeCalc());
        overtimeListBean.setOvertimeDays(bean.getOvertimeDays());
        overtimeListBean.setStartOvertime(bean.getStartOvertime());
        overtimeListBean.setEndOvertime(bean.getEndOvertime());
        overtimeListBean.setOvertimeSalary(bean.getOvertimeSalary());
        overtimeListBean.setOvertimeType(bean.getOvertimeTypeCode());
        overtimeListBean.setOvertimeMode(bean.getOvertimeMode());

        overtimeListBean.setRemark(bean.getRemark());
        overtimeListBean.setEmployeeIdList(bean.getEmployeeIdList());
        overtimeListBean.setImgUrlList(bean.getImgList());
        overtimeListBean.setImgList(bean.getImgList());
        list.add(overtimeListBean);
        return list;
    }

    /**
     * 为备注输入框添加监听：更新字数显示（最多200），标记已修改并保存
     */
    private void configEtRemark() {
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change, including text set from code, updates the counter, sets saveTag
                // and calls saveValue(). The counter shows the length against 200 but does not cap
                // it.
                String trim = StrUtil.getDefaultValue(etRemark.getText());
                countTextView.setText(trim.length() + "/200");
                saveTag = true;
                saveValue();
            }
        });
    }
}
