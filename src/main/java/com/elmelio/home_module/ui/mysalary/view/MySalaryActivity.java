/*
 * Hosts the salary screen on the MVP base activity. It supplies the layout and a new
 * MySalaryPresenter, then in initEventAndData asks ARouter to fill the code field from the intent
 * extras. The presenter contract's view callbacks are accepted but do nothing.
 */
package com.elmelio.home_module.ui.mysalary.view;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.mysalary.presenter.IMySalaryContract;
import com.elmelio.home_module.ui.mysalary.presenter.MySalaryPresenter;

public class MySalaryActivity extends BaseMvpActivity<IMySalaryContract.Presenter> implements IMySalaryContract.View {
    /**
     * Filled by the ARouter injector from the "code" intent extra during initEventAndData. It
     * stays null when that extra is absent.
     */
    public String code;

    @Override
    protected int getLayoutId() {
        return R.layout.home_ac_my_salary;
    }

    @Override
    protected IMySalaryContract.Presenter initPresenter() {
        return new MySalaryPresenter();
    }

    @Override
    protected void initEventAndData() {
        ARouter.getInstance().inject(this);
    }

    @Override
    protected View getStatusBarView() {
        return null;
    }

    @Override
    protected void isStart() {

    }

    @Override
    public void showResult(Object object) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showResult(Object object, String code) {

    }
}
