/*
 * Shows one employee's personal details in read-only rows: name, gender, age, birthday, phone, ID
 * number, ethnicity and address. initEventAndData injects employeeId through ARouter and binds the
 * rows. isStart requests the employee detail for that id through PersonnelPresenter, tagged
 * EMPLOYEE_DETAILS. showResult fills the rows only when that tag arrives with a non-null result.
 * The request follows the same flow as OrganizationInformationActivity but shows different fields.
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
 * @Note: 员工基本信息
 */
public class PersonnelBasicInfoActivity extends BaseMvpActivity<IPersonnelContract.Presenter> implements IPersonnelContract.View {

    @Autowired(name = "employeeId")
    public String employeeId;//员工id

    private HorizontalView nameView;//姓名
    private HorizontalView genderView;//性别
    private HorizontalView ageView;//年龄
    private HorizontalView birthdayView;//出生日期
    private HorizontalView phoneView;//手机号
    private HorizontalView idLicenseView;//身份证号码
    private HorizontalView racialView;//民族
    private HorizontalView addressView;//住址

    @Override
    protected int getLayoutId() {
        return R.layout.personnel_ac_basic_info;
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
        // Must run before isStart reads employeeId. Without it the id is null and no request is
        // sent.
        ARouter.getInstance().inject(this);
        ((AutoToolbar) findViewById(R.id.auto_toolbar)).setTitle("基本信息");
        nameView = findViewById(R.id.nameView);
        genderView = findViewById(R.id.genderView);
        ageView = findViewById(R.id.ageView);
        birthdayView = findViewById(R.id.birthdayView);
        phoneView = findViewById(R.id.phoneView);
        idLicenseView = findViewById(R.id.idLicenseView);
        racialView = findViewById(R.id.racialView);
        addressView = findViewById(R.id.addressView);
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
        // Callbacks with other tags are ignored. The cast assumes this tag always carries an
        // EmployeeInfoBean.
        if (ApiUrls.EMPLOYEE_DETAILS.equals(tag) && data != null) {
            setDefaultValue((EmployeeInfoBean) data);
        }
    }

    private void setDefaultValue(EmployeeInfoBean bean) {
        nameView.setText(StrUtil.getDefaultValue(bean.getRealName()));
        String gender = bean.getUserGender();
        // Gender "0" shows 男 (male) and "1" shows 女 (female). Any other value, null included,
        // leaves the row blank instead of going through StrUtil.getDefaultValue.
        genderView.setText(TextUtils.equals(gender, "0") ? "男" : (TextUtils.equals(gender, "1") ? "女" : ""));
        ageView.setText(StrUtil.getDefaultValue(bean.getUserAge()));
        birthdayView.setText(StrUtil.getDefaultValue(bean.getBirthday()));
        phoneView.setText(StrUtil.getDefaultValue(bean.getUserContact()));
        idLicenseView.setText(StrUtil.getDefaultValue(bean.getIdLicense()));
        racialView.setText(StrUtil.getDefaultValue(bean.getRacial()));
        addressView.setText(StrUtil.getDefaultValue(bean.getAddress()));
    }

    /**
     * Untagged results are not used by this page.
     */
    @Override
    public void showResult(Object data) {

    }

    /**
     * Errors are not shown, so the rows keep their previous text.
     */
    @Override
    public void showError(String errorMsg) {

    }
}
