/*
 * Shows a list of safety and speed alarms by filling in the hooks of AbstractAlertListActivity.
 * The date range and alarm model come from Intent extras that ARouter injects, the adapter is
 * built here, and list and handle-count loads are sent to the presenter. initEventAndData injects
 * before calling super, so the getters already return the injected values while the base setup
 * runs.
 */
package com.elmelio.home_module.ui.alert.car_alert;

import android.text.TextUtils;

import com.blankj.utilcode.util.CollectionUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.ui.alert.car_alert.abstracts.AbstractAlertListActivity;
import com.elmelio.home_module.ui.alert.car_alert.speed_safe_alert.adapter.SafeAndSpeedAlertListAdapter;
import com.elmelio.network_library.model.notice.AlarmListBean;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;
import java.util.Map;

public class SafeAndSpeedAlertListActivity extends AbstractAlertListActivity {

    String startDate;
    String endDate;

    /**
     * Set from the Intent, then given the string "null" as a fallback through
     * StrUtil.getDefaultValue in initEventAndData.
     */
    String alarmRemindModel;

    String alarmRemindModelName;

    private SafeAndSpeedAlertListAdapter safeAndSpeedAlertListAdapter;

    @Override
    public String getStartDate() {
        return startDate;
    }

    @Override
    public String getEndDate() {
        return endDate;
    }


    @Override
    protected MyBaseQuickAdapter createAdapter() {
        safeAndSpeedAlertListAdapter = new SafeAndSpeedAlertListAdapter(getAlarmRemindModelName(), false);
        safeAndSpeedAlertListAdapter.setOnItemClickListener((adapter, view, position) -> {
            List data = adapter.getData();
            // Guards against a click arriving after the list data has been emptied.
            if (CollectionUtils.isEmpty(data)) return;
            Object object = data.get(position);
            if (object instanceof AlarmListBean) {
                AlarmListBean bean = (AlarmListBean) object;
                if (safeAndSpeedAlertListAdapter.getBatch()) {
                    // In batch mode a click toggles the item's selection instead of opening details
                    bean.setCheck(!bean.isCheck());
                    safeAndSpeedAlertListAdapter.notifyItemChanged(position);
                } else {
                    // Model code "13" opens safety details; every other code opens speed details,
                    // including a missing one, which TextUtils.equals treats as unequal.
                    ARouter.getInstance()
                            .build(TextUtils.equals(bean.getAlarmRemindModel(), "13") ?
                                    "/home/car_alert/safeAlertDetailsActivity" : "/home/car_alert/speedAlertDetailsActivity")
                            .withString("alarmRemindModel", bean.getAlarmRemindModel())
                            .withString("alarmRemindModelName", alarmRemindModelName)
                            .withString("alarmSourceType", bean.getSourceType())
                            .withString("projectId", bean.getProjectId())
                            .withString("alarmId", bean.getAlarmId())
                            .navigation(this);
                }

            }

        });
        return safeAndSpeedAlertListAdapter;
    }

    @Override
    public String getAlarmRemindModel() {
        return alarmRemindModel;
    }

    @Override
    public String getAlarmRemindModelName() {
        return alarmRemindModelName;
    }

    @Override
    protected void getDataFormNet(Map params) {
        // Skips the request when no presenter is attached. Otherwise the params go out together
        // with the base class's list method name.
        if (mPresenter != null) {
            mPresenter.getNewAlarmList(params, getListMethodName());
        }
    }

    @Override
    protected void getHandleCountFormNet(Map params) {
        if (mPresenter != null) {
            mPresenter.getNewAlarmHandleCount(params, getHandleCountMethodName());
        }
    }

    @Override
    protected void initEventAndData() {
        // This must run before the fields are read, or they stay null.
        ARouter.getInstance().inject(this);
        alarmRemindModel = StrUtil.getDefaultValue(alarmRemindModel, "null");

        // super runs after injection and the fallback, so the base setup sees the final values.
        super.initEventAndData();
        // This is called after super so that it applies on top of whatever view state the base
        // setup leaves.
        setViewVisible(1);
    }
}
