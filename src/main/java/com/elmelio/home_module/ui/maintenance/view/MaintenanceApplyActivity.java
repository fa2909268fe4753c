/*
 * Shows a single MaintenanceApplyFragment built for the order id passed in the ordId extra, with a
 * toolbar save label that calls the fragment's save. initEventAndData must inject before creating
 * the fragment, because the fragment is built from ordId. Activity results are forwarded to the
 * fragment before the base handling. No presenter is created, and all the view callbacks are
 * empty.
 */
package com.elmelio.home_module.ui.maintenance.view;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.FragmentUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.maintenance.fragment.main.MaintenanceApplyFragment;

public class MaintenanceApplyActivity extends BaseMvpActivity<IPresenter> {
    private MaintenanceApplyFragment maintenanceApplyFragment;

    /**
     * Filled by ARouter injection in initEventAndData; it is null until then, and stays null if
     * the extra is missing.
     */
    public String ordId;

    @Override
    protected IPresenter initPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_ac_maintenance_apply;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void initEventAndData() {
        // Must run before getInstance below reads ordId; otherwise the fragment would be built
        // with null.
        ARouter.getInstance().inject(this);
        maintenanceApplyFragment = MaintenanceApplyFragment.getInstance(ordId);
        FragmentUtils.add(getSupportFragmentManager(), maintenanceApplyFragment, R.id.contentFrameLayout);
        findViewById(R.id.tv_save).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                maintenanceApplyFragment.save();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes every result to the fragment before the base handling, since the fragment is the
        // only content on this screen.
        if (maintenanceApplyFragment != null) {
            maintenanceApplyFragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void isStart() {

    }

    @Override
    public void showResult(Object object) {

    }

    @Override
    public void showResult(Object object, String tag) {

    }

    @Override
    public void showError(String msg) {

    }
}
