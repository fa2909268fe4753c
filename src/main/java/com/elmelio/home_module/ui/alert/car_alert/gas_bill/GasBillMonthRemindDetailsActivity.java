/*
 * Shows the details of a monthly refuelling anomaly reminder. Route extras arrive through ARouter
 * injection, and the getters hand them to AbstractAlertDetailsActivity. setDataToView then writes
 * an AlarmDetail into eight labelled rows. initEventAndData must inject before it reads
 * alarmRemindModelName for the toolbar title. The screen only displays data and has no feedback or
 * transfer controls.
 */
package com.elmelio.home_module.ui.alert.car_alert.gas_bill;

import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.HorizontalView;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.alert.car_alert.abstracts.AbstractAlertDetailsActivity;
import com.elmelio.network_library.model.AlarmDetail;

/**
 * @Detail 加油-月加油异常提醒详情
 */
public class GasBillMonthRemindDetailsActivity extends AbstractAlertDetailsActivity {

    @BindView(R2.id.auto_toolbar)
    AutoToolbar auto_toolbar;

    @BindView(R2.id.monthView)
    HorizontalView monthView;
    @BindView(R2.id.carTypeView)
    HorizontalView carTypeView;
    @BindView(R2.id.noView)
    HorizontalView noView;
    @BindView(R2.id.projectView)
    HorizontalView projectView;
    @BindView(R2.id.valueView)
    HorizontalView valueView;
    @BindView(R2.id.gasView)
    HorizontalView gasView;
    @BindView(R2.id.projectGasView)
    HorizontalView projectGasView;
    @BindView(R2.id.tipsView)
    HorizontalView tipsView;

    /**
     * Filled by ARouter.inject from the intent extra of the same name, and null until
     * initEventAndData runs.
     */
    @Autowired(name = "alarmId")
    String alarmId;
    @Autowired(name = "projectId")
    String projectId;
    @Autowired(name = "alarmRemindModel")
    String alarmRemindModel;
    @Autowired(name = "alarmRemindModelName")
    String alarmRemindModelName;
    /**
     * Route key alarmSourceType maps to this field, which getAlarmSourceType returns.
     */
    @Autowired(name = "alarmSourceType")
    String sourceType;

    @Override
    protected String getAlarmId() {
        return alarmId;
    }

    @Override
    protected String getProjectId() {
        return projectId;
    }

    @Override
    protected String getAlarmRemindModel() {
        return alarmRemindModel;
    }

    @Override
    protected String getAlarmSourceType() {
        return sourceType;
    }

    @Override
    protected View getStatusBarView() {
        return auto_toolbar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gas_bill_month_remind_details;
    }

    @Override
    protected void initEventAndData() {
        // Injection has to come first: before it the route fields are null, and the title below
        // would be built from a null name.
        ARouter.getInstance().inject((this));
        EventBusUtils.register(this);

        auto_toolbar.setTitle(StrUtil.getDefaultValue(alarmRemindModelName));
    }

    @Override
    protected void setDataToView(AlarmDetail alertDetailBean) {
        // Super runs first so the base class handles the shared part of the detail. The rows below
        // are specific to monthly reminders, for example gasView shows getAvgOil next to
        // projectGasView's getStandardOil.
        super.setDataToView(alertDetailBean);
        monthView.setText(alertDetailBean.getMonth());
        carTypeView.setText(alertDetailBean.getVehType());
        noView.setText(alertDetailBean.getVbiLicense());
        projectView.setText(alertDetailBean.getManufacturingNo());
        valueView.setText(alertDetailBean.getOutValue());
        gasView.setText(alertDetailBean.getAvgOil());
        projectGasView.setText(alertDetailBean.getStandardOil());
        tipsView.setText(alertDetailBean.getExceptionDesc());
    }
}
