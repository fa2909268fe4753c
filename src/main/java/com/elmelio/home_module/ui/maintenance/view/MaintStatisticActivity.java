package com.elmelio.home_module.ui.maintenance.view;

import android.view.View;

import com.elmelio.base_library.base.BaseActivity;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.maintenance.fragment.main.NewMaintStatisticFragment;

/**
 * 维保统计 on its own page (from the business briefing): the maintenance statistics of the
 * maintenance screen's statistics tab, by day, week and month.
 */
public class MaintStatisticActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_maint_statistic;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void initEventAndData() {
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, NewMaintStatisticFragment.getInstance())
                    .commit();
        }
    }

    @Override
    protected void isStart() {
    }
}
