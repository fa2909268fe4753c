/*
 * Screen that inflates home_ac_order_manager_info and returns auto_toolbar as its status bar view.
 * It binds no fields, and its setup hooks and view callbacks have empty bodies.
 */
package com.elmelio.home_module.ui.ordermanager.view;

import android.view.View;

import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.ordermanager.presenter.IOrderManagerContract;

public class OrderManagerInfoActivity extends BaseMvpActivity<IOrderManagerContract.Presenter> implements IOrderManagerContract.View  {

    @Override
    protected int getLayoutId() {
        return R.layout.home_ac_order_manager_info;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void isStart() {

    }

    @Override
    protected IOrderManagerContract.Presenter initPresenter() {
        // Returns null instead of a presenter, so no OrderManagerPresenter is created and none of
        // the contract's requests are made from this screen.
        return null;
    }

    @Override
    public void showResult(Object result) {

    }

    @Override
    public void showResult(Object result, String addressFlag) {
    }

    @Override
    public void showError(String error) {

    }
}
