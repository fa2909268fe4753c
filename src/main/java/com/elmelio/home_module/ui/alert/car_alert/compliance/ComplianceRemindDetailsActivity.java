/*
 * Shows one compliance reminder. The intent extras are injected into the id fields, the getters
 * hand those fields to the details base class, and setDataToView writes the given AlarmDetail into
 * the labelled rows. initEventAndData must call inject first, because the toolbar title and every
 * getter read those fields.
 */
package com.elmelio.home_module.ui.alert.car_alert.compliance;

import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.TimeUtil;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.HorizontalView;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.alert.car_alert.abstracts.AbstractAlertDetailsActivity;
import com.elmelio.network_library.model.AlarmDetail;

// 消息详情
public class ComplianceRemindDetailsActivity extends AbstractAlertDetailsActivity {

    /**
     * Filled only by ARouter injection; each field stays null if the launching intent lacks its
     * extra.
     */
    String alarmId;
    String projectId;
    String alarmRemindModel;
    String alarmRemindModelName;
    String sourceType;

    @BindView(R2.id.autoToolbar)
    AutoToolbar autoToolbar;
    @BindView(R2.id.projectView)
    HorizontalView projectView;
    @BindView(R2.id.numView)
    HorizontalView numView;
    @BindView(R2.id.timeView)
    HorizontalView timeView;
    @BindView(R2.id.monthView)
    HorizontalView monthView;
    @BindView(R2.id.tipsView)
    HorizontalView tipsView;

    @Override
    protected void setDataToView(AlarmDetail data) {
        // The base class handles its shared part of the detail before these rows are filled.
        super.setDataToView(data);

        projectView.setText(data.getProjectName());
        numView.setText(data.getNoPhotoPeopleNum());

        // The begin time arrives as a long and is turned into text with the shared FORMAT1
        // pattern.
        timeView.setText(TimeUtil.long2String(data.getAlarmBeginTime(), TimeUtil.FORMAT1));
        monthView.setText(data.getMonth());
        tipsView.setText(data.getExceptionDesc());
    }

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
    protected int getLayoutId() {
        return R.layout.activity_compliance_remind_details;
    }

    @Override
    protected View getStatusBarView() {
        return autoToolbar;
    }

    @Override
    protected void initEventAndData() {
        // Injection must come before the title line below, which reads alarmRemindModelName.
        ARouter.getInstance().inject(this);
        // Registers this activity with the event bus so it can receive posted events.
        EventBusUtils.register(this);

        autoToolbar.setTitle(StrUtil.getDefaultValue(alarmRemindModelName));
    }
}
