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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.common_library.adapters.upload.GridImageAdapter;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.dialog.select.CommonSelectDialog;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.attendance.adapters.AdapterSubsitutePeopleList;
import com.elmelio.home_module.ui.attendance.adapters.SubstituteSelectPhotoAdapter;
import com.elmelio.home_module.ui.attendance.presenter.IAttendanceContract;
import com.elmelio.home_module.ui.attendance.view.overtime.OvertimePeoplesToDialog;
import com.elmelio.network_library.model.ApproverListBean;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.OvertimeDetailBean;
import com.elmelio.network_library.model.OvertimeTypeBean;
import com.elmelio.network_library.model.ProjectOrgListBean;
import com.elmelio.network_library.model.SingleOrgEmpListBean;
import com.elmelio.network_library.model.attendances.OvertimeGetEmpPhotoBean;
import com.elmelio.network_library.model.message.overtimephotos.OvertimeOrgPhotoItemBean;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;

/**
 * Form for a substitute entry built on the attendance contract. check() turns the views into an
 * OvertimeDetailBean, and checkToValues() compares that result with the loaded detailBean.
 */
public class AddSubstituteInfoActivity extends BaseMvpActivity<IAttendanceContract.Presenter> implements IAttendanceContract.View {


    @BindView(R2.id.stl_select_org)
    TextView tvOrg;
    @BindView(R2.id.stl_dialog_top_finish_date)
    TextView tvFinishDate;
    @BindView(R2.id.stl_date)
    TextView tvDate;
    @BindView(R2.id.stl_select_dialog_peoples)
    TextView tvPeopleCount;
    @BindView(R2.id.customer_rv)
    RecyclerView rvSub;
    @BindView(R2.id.stl_select_dialog_approver)
    TextView tvApprover;
    @BindView(R2.id.stl_select_work)
    TextView tvWorkType;
    @BindView(R2.id.stl_count)
    TextView countTextView;
    @BindView(R2.id.stl_select_dialog_settlementType)
    ImageView imgSettlementType;
    @BindView(R2.id.lin_settlementType)
    LinearLayout linSettlementType;
    @BindView(R2.id.view_settlementType)
    View viewSettlement;
    @BindView(R2.id.lin_select_model)
    LinearLayout linModel;
    @BindView(R2.id.rg_select_model)
    RadioGroup rgModel;
    @BindView(R2.id.et_select_money)
    EditText etMoney;
    @BindView(R2.id.et_select_day)
    EditText etTimes;
    @BindView(R2.id.rv_select_photo)
    RecyclerView rvSelectPhoto;
    @BindView(R2.id.et_select_remark)
    EditText etRemark;
    @BindView(R2.id.stl_toast)
    TextView tvExceed;
    @BindView(R2.id.btn_select)
    Button btnSubmit;
    @BindView(R2.id.stl_toolbar)
    AutoToolbar autoToolbar;
    @BindView(5069)
    ImageView imgSettlementTypes;
    @BindView(5418)
    LinearLayout linFinishDate;
    @BindView(5419)
    LinearLayout linFinshTime;
    @BindView(5468)
    LinearLayout linMoney;
    @BindView(5497)
    LinearLayout linPhoto;
    @BindView(5523)
    LinearLayout linRgModel;
    @BindView(5545)
    LinearLayout linSelectPhoto;
    @BindView(5548)
    LinearLayout linSettlement;
    @BindView(5550)
    LinearLayout linSettlementTypes;
    @BindView(5559)
    LinearLayout linStartTime;
    @BindView(5595)
    LinearLayout linTimes;
    @BindView(5601)
    LinearLayout linTotalMoney;
    @BindView(5602)
    LinearLayout linTotalTimes;
    @BindView(6233)
    RecyclerView rvPhoto;
    @BindView(6325)
    LinearLayout selectLin;
    @BindView(6928)
    TextView tvDateName;
    @BindView(6999)
    TextView tvFinishTime;
    @BindView(7009)
    TextView tvFollowingDay;
    @BindView(7209)
    TextView tvPeoples;
    @BindView(7353)
    TextView tvStartTime;
    @BindView(7443)
    TextView tvTimeUnit;
    @BindView(7469)
    TextView tvTotalMoney;
    @BindView(7473)
    TextView tvTotalTimes;

    private GridImageAdapter adapterPhoto;
    private AdapterSubsitutePeopleList adapterSubsitutePeopleList;
    private boolean autoShowApprover;
    private boolean autoShowDialogOrg;
    private boolean autoShowWorkType;
    private int day;
    private int dayFinish;
    private OvertimeDetailBean detailBean;
    private MySelectDialog<ApproverListBean> dialogApprover;
    private CommonSelectDialog dialogOrg;
    private OvertimePeoplesToDialog dialogPeoples;
    private CommonSelectDialog dialogWorkType;
    private OvertimeGetEmpPhotoBean empPhotoBean;
    private int month;
    private int monthFinish;
    private List<OvertimeTypeBean> overtimeTypeBeanList;
    private List<SingleOrgEmpListBean> peopleList;
    private int peoples;
    private List<SingleOrgEmpListBean> peoplesList;
    private List<String> photoCamera;
    private List<OvertimeOrgPhotoItemBean> photoList;
    private List<ProjectOrgListBean> projectOrgListBeanList;
    public List<LocalMedia> selectList;
    private SubstituteSelectPhotoAdapter selectPhotoAdapter;
    private String strMoney;
    private String strTimes;
    private int year;
    private int yearFinish;
    /**
     * These IDs start as empty strings, so check() can call workTypeId.equals before a type has
     * been chosen.
     */
    private String orgId = "";
    private String approverId = "";
    private String workTypeId = "";
    private String timeHint = "\u8bf7\u8f93\u5165\u52a0\u73ed\u65f6\u957f";
    private final int maxSelectPhoto = 60;
    /**
     * modelType starts at -1, which matches none of the three mode constants, until a mode is
     * assigned.
     */
    private int modelType = -1;
    private final int MODEL_TYPE_ADD = 0;
    private final int MODEL_TYPE_EDIT = 1;
    private final int MODEL_TYPE_SAVE = 2;
    private int buttonType = 0;
    private boolean repeatFlag = false;
    private String exceedStr = "0";
    private Boolean settlementType = Boolean.FALSE;
    private Boolean hasLeave = Boolean.FALSE;
    private String uploadType = "";
    private Boolean selectPhotoTag = Boolean.FALSE;
    private Boolean imgTag = Boolean.TRUE;
    private String deleteFlag = "";


    /**
     * 收集表单数据并返回参数对象
     */
    private OvertimeDetailBean check() {

        // Media without a non-empty path URL are left out, so only uploaded images are submitted.
        List<String> imgList = new ArrayList<>();
        for (int i = 0; i < selectList.size(); i++) {
            if (!StringUtils.isEmpty(selectList.get(i).getPathUrl())) {
                imgList.add(selectList.get(i).getPathUrl());
            }
        }

        List<String> peoplesList1 = new ArrayList<>();
        List<OvertimeDetailBean.OverTimeMemberListNewBean> overTimeMemberListNew = new ArrayList<>();
        // While peoplesList is still null, both member lists are sent empty. Only checked
        // employees are included, and each is marked red.
        if (peoplesList != null) {
            for (int i = 0; i < peoplesList.size(); i++) {
                if (peoplesList.get(i).isChecked()) {
                    peoplesList1.add(peoplesList.get(i).getEmployeeId());
                    OvertimeDetailBean.OverTimeMemberListNewBean bean1 = new OvertimeDetailBean.OverTimeMemberListNewBean();
                    bean1.setRed(true);
                    bean1.setAvgOvertimeHours(peoplesList.get(i).getAvgOvertimeHours());
                    bean1.setEmployeeId(peoplesList.get(i).getEmployeeId());
                    bean1.setEmployeeName(peoplesList.get(i).getEmployeeName());
                    bean1.setDayConfCost(peoplesList.get(i).getDayConfCost());
                    bean1.setHourConfCost(peoplesList.get(i).getHourConfCost());
                    overTimeMemberListNew.add(bean1);
                }
            }
        }

        OvertimeDetailBean bean = new OvertimeDetailBean();
        bean.setOrgId(orgId);
        bean.setOverTimeMemberListNew(overTimeMemberListNew);
        bean.setEmployeeIdList(peoplesList1);
        bean.setOvertimeDate(tvDate.getText().toString());
        bean.setOvertimeEndDate(tvFinishDate.getText().toString());
        bean.setOvertimeTypeCode(workTypeId);
        bean.setOvertimeTypeName(tvWorkType.getText().toString());
        // Mode is "1" only when radio0 is checked; radio1, or no selection at all, sends "2".
        bean.setOvertimeMode(rgModel.getCheckedRadioButtonId() == R.id.radio0 ? "1" : "2");
        // Type "1" in mode radio0, and type "5" in any mode, send etTimes as a calculated duration
        // with start and end times; every other combination sends it as a day count instead.
        if (workTypeId.equals("1") && rgModel.getCheckedRadioButtonId() == R.id.radio0) {
            bean.setOvertimeCalc(etTimes.getText().toString());
            bean.setStartOvertime(tvStartTime.getText().toString());
            bean.setEndOvertime(tvFinishTime.getText().toString());
        } else if (workTypeId.equals("5")) {
            bean.setOvertimeCalc(etTimes.getText().toString());
            bean.setStartOvertime(tvStartTime.getText().toString());
            bean.setEndOvertime(tvFinishTime.getText().toString());

        } else {
            bean.setOvertimeDays(etTimes.getText().toString());

        }
        // Type "7" also reaches the else branch above, so it sends etTimes both as days and as
        // months.
        if (workTypeId.equals("7")) {
            bean.setOvertimeMonths(etTimes.getText().toString());
        }

        // Salary is set only in mode radio1; in mode "1" the bean's salary stays unset.
        if (rgModel.getCheckedRadioButtonId() == R.id.radio1) {
            bean.setOvertimeSalary(etMoney.getText().toString());
        }
        // Images are attached only when at least one has a URL, so a form without images leaves
        // the bean's image list at its default rather than an empty list.
        if (!ObjectUtils.isEmpty(imgList)) {
            bean.setImgList(imgList);
        }


        bean.setRemark(etRemark.getText().toString());

        return bean;
    }


    /**
     * 根据删除标识切换表单的可编辑状态
     */
    private void checkDeleteFlagShow() {

        //添加时不处理
        if (modelType == MODEL_TYPE_ADD) {
            // Add mode keeps the layout's default editable state, whatever deleteFlag holds.
            return;
        }
        // Delete flag "2" makes the form read-only: submit is hidden, the text inputs and mode
        // radios are disabled, and the photo adapter is switched with setHintAddImg(true).
        if (StringUtils.equals(deleteFlag, "2")) {

            btnSubmit.setVisibility(View.GONE);
            //输入框不能输入
            etMoney.setEnabled(false);
            etTimes.setEnabled(false);
            etRemark.setEnabled(false);
            //图片不能编辑
            if (adapterPhoto != null) {
                adapterPhoto.setHintAddImg(true);
                adapterPhoto.notifyDataSetChanged();
            }
            //类型不能点击
            for (int i = 0; i < rgModel.getChildCount(); i++) {
                // Each radio child is disabled on its own, because disabling only the RadioGroup
                // would leave its buttons clickable.
                rgModel.getChildAt(i).setEnabled(false);
            }


        }
        else {
            // For any flag other than "2", remark, money, submit, photos and mode radios are
            // switched back on.
            etRemark.setEnabled(true);
            etMoney.setEnabled(true);
            btnSubmit.setVisibility(View.VISIBLE);
            //图片编辑
            if (adapterPhoto != null) {
                adapterPhoto.setHintAddImg(false);
                adapterPhoto.notifyDataSetChanged();
            }
            //类型可以点击
            for (int i = 0; i < rgModel.getChildCount(); i++) {
                rgModel.getChildAt(i).setEnabled(true);
            }
        }
    }

    /**
     * 比较当前表单与原数据是否一致
     */
    private boolean checkToValues() {
        // Every comparison rebuilds the bean from the current views through check(). Returns true
        // only if all the listed fields match detailBean; the employee list, end date and type
        // name are not compared.
        if (!StringUtils.equals(check().getOrgId(), detailBean.getOrgId())) {
            return false;
        }
        if (!StringUtils.equals(check().getOvertimeDate(), detailBean.getOvertimeDate())) {
            return false;
        }
        if (!StringUtils.equals(check().getOvertimeCalc(), detailBean.getOvertimeCalc())) {
            return false;
        }
        if (!StringUtils.equals(check().getOvertimeDays(), detailBean.getOvertimeDays())) {
            return false;
        }
        if (!StringUtils.equals(check().getStartOvertime(), detailBean.getStartOvertime())) {
            return false;
        }
        if (!StringUtils.equals(check().getEndOvertime(), detailBean.getEndOvertime())) {
            return false;
        }
        if (!StringUtils.equals(check().getOvertimeSalary(), detailBean.getOvertimeSalary())) {
            return false;
        }
        if (!StringUtils.equals(check().getOvertimeTypeCode(), detailBean.getOvertimeTypeCode())) {
            return false;
        }
        if (!StringUtils.equals(check().getOvertimeMode(), detailBean.getOvertimeMode())) {
            return false;
        }

        if (!StringUtils.equals(check().getRemark(), detailBean.getRemark())) {
            return false;
        }
        // Image lists are compared through their Gson JSON, so order counts, and a null list
        // ("null") never equals an empty one ("[]").
        if (!StringUtils.equals(new Gson().toJson(check().getImgList()), new Gson().toJson(detailBean.getImgList()))) {
            return false;
        }
        return true;

    }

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
                String text = StrUtil.getDefaultValue(etRemark.getText());
                // Shows the current length against 200, e.g. 15 characters gives "15/200". The
                // watcher only displays the count; it does not cut the text.
                countTextView.setText(text.length() + "/200");
            }
        });
    }

}
