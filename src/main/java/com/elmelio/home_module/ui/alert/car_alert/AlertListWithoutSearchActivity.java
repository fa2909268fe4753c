/*
 * Alert list screen with a fixed view layout (mode 2). It injects the intent extras, defaults a
 * missing model code, and for every code requests the generic alarm list without a handled count.
 * Only codes "21", "22", "23", "28" and "33" get a CarAlertAdapter.
 */
package com.elmelio.home_module.ui.alert.car_alert;

import com.blankj.utilcode.util.StringUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.home_module.ui.alert.car_alert.abstracts.AbstractAlertListActivity;
import com.elmelio.home_module.ui.alert.car_alert.adapter.CarAlertAdapter;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.Map;

public class AlertListWithoutSearchActivity extends AbstractAlertListActivity {
    String startDate;
    String endDate;
    String alarmRemindModel;
    String alarmRemindModelName;

    @Override
    protected void initEventAndData() {
        ARouter.getInstance().inject(this);
        // blankj's isEmpty is true for null or "", so either case becomes the text "null", which
        // keeps the later String switch from throwing.
        alarmRemindModel = StringUtils.isEmpty(alarmRemindModel)?"null" : alarmRemindModel;
        super.initEventAndData();

        // Unlike the search variant, the visibility mode is the same whatever the model code.
        setViewVisible(2);
    }

    @Override
    public String getAlarmRemindModel() {
        return alarmRemindModel;
    }

    @Override
    public String getStartDate() {
        return startDate;
    }

    @Override
    public String getEndDate() {
        return endDate;
    }

    @Override
    public String getAlarmRemindModelName(){
        return alarmRemindModelName;
    }

    /**
     * No handled-count request is made for this screen.
     */
    @Override
    protected void getHandleCountFormNet(Map map) {

    }

    @Override
    protected void getDataFormNet(Map map) {
        mPresenter.getNewAlarmList(map, getListMethodName());
    }

    @Override
    protected MyBaseQuickAdapter createAdapter() {
        MyBaseQuickAdapter adapter = null;
        // Any other code, including the "null" fallback, returns a null adapter.
        switch (getAlarmRemindModel()) {
            case "21":
            case "22":
            case "23":
            case "28":
            case "33":
                adapter = new CarAlertAdapter(getAlarmRemindModel());
                break;
            default:
                break;
        }
        return adapter;
    }
}
