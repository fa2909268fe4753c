/*
 * Shows one alarm's detail rows (month, vehicle type and class, values and exception text) on top
 * of AbstractAlertDetailsActivity, with no feedback or transfer controls. initEventAndData injects
 * the intent extras, registers with EventBusUtils and sets the toolbar title; it does not call
 * super.initEventAndData(). setDataToView then fills the rows, and the base class reads ids, model
 * and source type back through the overridden getters.
 */
package com.elmelio.home_module.ui.alert.car_alert.gas_bill;

import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.HorizontalView;
import com.elmelio.common_library.widgets.dialog.TextDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.alert.car_alert.abstracts.AbstractAlertDetailsActivity;
import com.elmelio.network_library.model.AlarmDetail;

public class GasBillMonthProjectRemindDetailsActivity extends AbstractAlertDetailsActivity {
    /**
     * Filled from intent extras by ARouter injection and returned by the getters; each is null if
     * its extra was missing.
     */
    String alarmId, projectId, alarmRemindModel, alarmRemindModelName, sourceType;

    @BindView(R2.id.auto_toolbar)
    AutoToolbar auto_toolbar;
    @BindView(R2.id.dateView)
    HorizontalView dateView;
    @BindView(R2.id.typeView)
    HorizontalView typeView;
    @BindView(R2.id.modelView)
    HorizontalView modelView;
    @BindView(R2.id.valueView)
    HorizontalView valueView;
    @BindView(R2.id.gasView)
    HorizontalView gasView;
    @BindView(R2.id.projectGasView)
    HorizontalView projectGasView;
    @BindView(R2.id.tipsView)
    HorizontalView tipsView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gas_bill_month_project_remind_details;
    }


    @Override
    protected void initEventAndData() {
        // Injection must run before the title line, which reads alarmRemindModelName.
        ARouter.getInstance().inject(this);
        EventBusUtils.register(this);
        auto_toolbar.setTitle(StrUtil.getDefaultValue(alarmRemindModelName));
    }

    @Override
    protected void setDataToView(AlarmDetail alarmDetail) {
        super.setDataToView(alarmDetail);
        dateView.setText(alarmDetail.getMonth());
        typeView.setText(alarmDetail.getVehType());
        modelView.setText(alarmDetail.getVehClass());
        // Tapping the vehicle class row shows the full value in a dialog; an empty value opens
        // nothing.
        modelView.setHorizontalViewOnClickListener(new HorizontalView.HorizontalViewOnClickListener() {
            @Override
            public void onClick() {
                showModelDialog(alarmDetail.getVehClass());
            }
        });
        valueView.setText(alarmDetail.getOutValue());
        gasView.setText(alarmDetail.getInnerAvgOil());
        // Unlike the other rows, which are set as received, the standard value goes through
        // StrUtil.getDefaultValue.
        projectGasView.setText(StrUtil.getDefaultValue(alarmDetail.getStandardOil()));
        tipsView.setText(alarmDetail.getExceptionDesc());
    }

    @Override
    protected String getProjectId() {
        return projectId;
    }

    @Override
    protected String getAlarmId() {
        return alarmId;
    }

    @Override
    protected View getStatusBarView() {
        return auto_toolbar;
    }

    @Override
    protected String getAlarmRemindModel() {
        return alarmRemindModel;
    }

    @Override
    protected String getAlarmSourceType() {
        return sourceType;
    }

    private void showModelDialog(String model) {
        if (StringUtils.isEmpty(model)) return;
        TextDialog textDialog = new TextDialog(this);
        textDialog.show();
        textDialog.setContent(model);
    }
}
