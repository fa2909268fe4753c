/*
 * Shows one employee's organization record in read-only rows: organization, post, job level, job
 * type, work number, employment status, entry date and company age. initEventAndData fills
 * employeeId through ARouter and binds the rows. isStart uses that id to ask PersonnelPresenter
 * for the employee detail, tagged EMPLOYEE_DETAILS. The presenter answers through showResult,
 * which fills the rows only for that tag and only for a non-null result. isStart reads employeeId,
 * so inject must have run before it, and an empty id leaves the rows as laid out.
 */
package com.elmelio.contacts_module.ui.personnel.inside;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.HorizontalView;
import com.elmelio.contacts_module.R;
import com.elmelio.contacts_module.ui.personnel.presenter.IPersonnelContract;
import com.elmelio.contacts_module.ui.personnel.presenter.PersonnelPresenter;
import com.elmelio.network_library.model.contacts.EmployeeInfoBean;
import com.elmelio.network_library.request.ApiUrls;

/**
 * @Note: 员工组织信息
 */
public class OrganizationInformationActivity extends BaseMvpActivity<IPersonnelContract.Presenter> implements IPersonnelContract.View {

    @Autowired(name = "employeeId")
    public String employeeId;//员工id

    private HorizontalView orgView;//所属组织
    private HorizontalView postView;//岗位
    private HorizontalView jobLevelView;//职级职序
    private HorizontalView jobTypeView;//职位类别
    private HorizontalView workNoView;//工号
    private HorizontalView personStateView;//员工在职状态
    private HorizontalView entryDateView;//入司日期
    private HorizontalView companyAgeView;//司龄

    @Override
    protected int getLayoutId() {
        return R.layout.personnel_ac_organization_information;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected IPersonnelContract.Presenter initPresenter() {
        return new PersonnelPresenter(this);
    }

    @Override
    protected void initEventAndData() {
        // Fills employeeId from the Intent extras. If this is skipped, isStart sees a null id and
        // never requests the details.
        ARouter.getInstance().inject(this);
        ((AutoToolbar) findViewById(R.id.auto_toolbar)).setTitle("组织信息");
        orgView = findViewById(R.id.orgView);
        postView = findViewById(R.id.postView);
        jobLevelView = findViewById(R.id.jobLevelView);
        jobTypeView = findViewById(R.id.jobTypeView);
        workNoView = findViewById(R.id.workNoView);
        personStateView = findViewById(R.id.personStateView);
        entryDateView = findViewById(R.id.entryDateView);
        companyAgeView = findViewById(R.id.companyAgeView);
    }

    @Override
    protected void isStart() {
        // 与合同信息页相同：按员工id查询详情
        if (!StringUtils.isEmpty(employeeId)) {
            // Example: employeeId "E12" gives the request path /salary/app/employeeInfo/E12.
            String url = "/salary/app/employeeInfo/" + employeeId;
            mPresenter.getNewToEmployeeDetails(url, ApiUrls.EMPLOYEE_DETAILS);
        }
    }

    @Override
    public void showResult(Object data, String tag) {
        // The tag check drops any other callback that reaches this view. The cast assumes that an
        // EMPLOYEE_DETAILS result is an EmployeeInfoBean.
        if (ApiUrls.EMPLOYEE_DETAILS.equals(tag) && data != null) {
            setDefaultValue((EmployeeInfoBean) data);
        }
    }

    private void setDefaultValue(EmployeeInfoBean bean) {
        // Each plain text field goes through StrUtil.getDefaultValue. Only the status row below is
        // computed in this class.
        orgView.setText(StrUtil.getDefaultValue(bean.getOrgName()));
        postView.setText(StrUtil.getDefaultValue(bean.getJobName()));
        jobLevelView.setText(StrUtil.getDefaultValue(bean.getJobLevel()));
        jobTypeView.setText(StrUtil.getDefaultValue(bean.getJobTypeName()));
        workNoView.setText(StrUtil.getDefaultValue(bean.getWorkNo()));
        String enableFlag = bean.getEnableFlag();
        // enableFlag "0" shows 在职 (employed), "1" shows 离职 (left), "2" shows 待入职 (awaiting entry).
        // Any other value, null included, falls through to 待离职 (awaiting departure).
        personStateView.setText(TextUtils.equals(enableFlag, "0") ? "在职" : (TextUtils.equals(enableFlag, "1") ? "离职" : (TextUtils.equals(enableFlag, "2") ? "待入职" : "待离职")));
        entryDateView.setText(StrUtil.getDefaultValue(bean.getEntryDate()));
        companyAgeView.setText(StrUtil.getDefaultValue(bean.getCompanyAge()));
    }

    /**
     * Untagged results are ignored. Only the tagged detail callback fills this page.
     */
    @Override
    public void showResult(Object data) {

    }

    /**
     * Errors are not shown, so the rows keep whatever text they had before.
     */
    @Override
    public void showError(String errorMsg) {

    }
}
