/*
 * Shows one employee's labour-contract details in a column of read-only rows. initEventAndData
 * injects employeeId from the intent and looks up the rows. isStart then asks PersonnelPresenter
 * for that employee's details, and the presenter hands the bean back through showResult tagged
 * ApiUrls.EMPLOYEE_DETAILS. setDefaultValue copies the bean's fields into the rows. The
 * employment-state row is always filled, while the contract rows are filled only when the bean
 * carries a contract.
 */
package com.elmelio.contacts_module.ui.personnel.inside;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.HorizontalView;
import com.elmelio.contacts_module.R;
import com.elmelio.contacts_module.ui.personnel.presenter.IPersonnelContract;
import com.elmelio.contacts_module.ui.personnel.presenter.PersonnelPresenter;
import com.elmelio.network_library.model.contacts.EmployeeInfoBean;
import com.elmelio.network_library.request.ApiUrls;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * @Note: 劳动合同信息
 */
public class ContractInformationActivity extends BaseMvpActivity<IPersonnelContract.Presenter> implements IPersonnelContract.View {

    /**
     * Public so ARouter injection can assign it directly. It stays null when the intent has no
     * "employeeId" extra.
     */
    public String employeeId;//员工id

    /**
     * Shown only when the loaded contract has an empty contract number, and hidden otherwise.
     */
    private TextView tipsTextView;
    /**
     * 合同编号
     */
    private HorizontalView contractNoView;
    /**
     * 员工在职状态
     */
    private HorizontalView personStateView;
    /**
     * 合同类型
     */
    private HorizontalView contractTypeView;
    /**
     * 合同签订次数
     */
    private HorizontalView contractTimesView;
    /**
     * 合同主体公司
     */
    private HorizontalView contractCompanyView;
    /**
     * 合同开始时间
     */
    private HorizontalView contractStartTimeView;
    /**
     * 合同结束时间
     */
    private HorizontalView contractEndTimeView;
    /**
     * 合同期限（年）
     */
    private HorizontalView contractYearView;
    /**
     * 试用期时长（月）
     */
    private HorizontalView probationPeriodView;
    /**
     * 转正日期
     */
    private HorizontalView confirmationDateView;
    /**
     * 离职日期
     */
    private HorizontalView leaveDateView;


    @Override
    protected int getLayoutId() {
        return R.layout.ac_contract_information;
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
        // Injection must come before isStart reads employeeId. Otherwise the field is still null
        // and no request is made.
        ARouter.getInstance().inject(this);
        initView();
    }

    @Override
    protected void isStart() {
        // With an empty or null employeeId nothing is requested, and the rows keep their layout
        // text.
        if (!StringUtils.isEmpty(employeeId)) {
            // The id goes into the path, so "42" gives "/salary/app/employeeInfo/42". The
            // EMPLOYEE_DETAILS tag comes back with the result so showResult can recognise it.
            String url = "/salary/app/employeeInfo/" + employeeId;
            mPresenter.getNewToEmployeeDetails(url, ApiUrls.EMPLOYEE_DETAILS);
        }
    }

    private void initView() {
        tipsTextView = findViewById(R.id.tipsTextView);
        contractNoView = findViewById(R.id.contractNoView);
        personStateView = findViewById(R.id.personStateView);
        contractTypeView = findViewById(R.id.contractTypeView);
        contractTimesView = findViewById(R.id.contractTimesView);
        contractCompanyView = findViewById(R.id.contractCompanyView);
        contractStartTimeView = findViewById(R.id.contractStartTimeView);
        contractEndTimeView = findViewById(R.id.contractEndTimeView);
        contractYearView = findViewById(R.id.contractYearView);
        probationPeriodView = findViewById(R.id.probationPeriodView);
        confirmationDateView = findViewById(R.id.confirmationDateView);
        leaveDateView = findViewById(R.id.leaveDateView);
    }

    @Override
    public void showResult(Object data, String tag) {
        // Results with any other tag are ignored. A null bean also changes nothing.
        if (ApiUrls.EMPLOYEE_DETAILS.equals(tag)) {
            EmployeeInfoBean employeeInfoBean = (EmployeeInfoBean) data;
            if (employeeInfoBean != null) {
                setDefaultValue(employeeInfoBean);
            }
        }
    }

    private void setDefaultValue(EmployeeInfoBean employeeInfoBean) {
        if (employeeInfoBean == null) {
            return;
        }
        // The state text is chosen by exact match on enableFlag: "0" gives 在职, "1" gives 离职 and
        // "2" gives 待入职. Any other value, including null, falls through to 待离职.
        String enableFlag = employeeInfoBean.getEnableFlag();
        //1.在职状态
        personStateView.setText(TextUtils.equals(enableFlag, "0") ? "在职" : (TextUtils.equals(enableFlag, "1") ? "离职" : (TextUtils.equals(enableFlag, "2") ? "待入职" : "待离职")));

        EmployeeInfoBean.EmpContractBean empContract = employeeInfoBean.getEmpContract();
        // With no contract object, every row below keeps its previous text. That includes the
        // leave date, even though that date comes from the employee bean rather than the contract.
        if (empContract != null) {

            // TextUtils.isEmpty treats null and "" alike, so the tip shows in both cases. The
            // number row still receives StrUtil.getDefaultValue of the raw value.
            String contractNo = empContract.getContractNo();
            //2.合同编号
            tipsTextView.setVisibility(TextUtils.isEmpty(contractNo) ? View.VISIBLE : View.GONE);
            contractNoView.setText(StrUtil.getDefaultValue(contractNo));
            //3.合同类型
            contractTypeView.setText(StrUtil.getDefaultValue(empContract.getContractTypeName()));
            //5.合同主体公司
            contractCompanyView.setText(StrUtil.getDefaultValue(empContract.getContractCompanyName()));
            //6.合同开始时间
            contractStartTimeView.setText(StrUtil.getDefaultValue(empContract.getContractStartDate()));
            //7.合同结束时间
            contractEndTimeView.setText(StrUtil.getDefaultValue(empContract.getContractEndDate()));
            //8.合同期限（年）
            contractYearView.setText(StrUtil.getDefaultValue(empContract.getContractPeriod()));
            //9.试用期时长（月）
            probationPeriodView.setText(StrUtil.getDefaultValue(empContract.getContractProbationPeriod()));
            //10.转正日期
            confirmationDateView.setText(StrUtil.getDefaultValue(empContract.getContractProbationDate()));
            //11.离职日期
            leaveDateView.setText(StrUtil.getDefaultValue(employeeInfoBean.getDepartureDate()));
        }
    }

    @Override
    public void showResult(Object data) {

    }

    @Override
    public void showError(String errorMsg) {

    }
}
