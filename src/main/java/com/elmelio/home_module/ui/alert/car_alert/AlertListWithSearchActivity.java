/*
 * Alert list screen whose alarm model code, a numeric string passed in the intent, picks the view
 * layout, the network endpoints and the list adapter. initEventAndData injects the intent extras,
 * falls back to a default model, runs the base setup and then applies the view state. Code "11"
 * uses the operate-special count and list requests and an AnomalySpecialListAdapter. Each other
 * listed code uses the generic requests and a CarAlertAdapter.
 */
package com.elmelio.home_module.ui.alert.car_alert;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.ui.alert.car_alert.abstracts.AbstractAlertListActivity;
import com.elmelio.home_module.ui.alert.car_alert.abstracts.AbstractAlertListAdapter;
import com.elmelio.home_module.ui.alert.car_alert.adapter.CarAlertAdapter;
import com.elmelio.home_module.ui.alert.car_alert.anomaly_special.adapter.AnomalySpecialListAdapter;

import java.util.Map;

public class AlertListWithSearchActivity extends AbstractAlertListActivity {
    /**
     * Package-private so the injector class in this package can assign them directly.
     */
    String startDate;
    String endDate;
    String alarmRemindModel;
    String alarmRemindModelName;

    /**
     * Maps the model code to a visibility mode: "1", "2" and "4" give 3, the long list and "11"
     * give 1, and any other code leaves the views untouched. A String switch throws on null, so
     * this relies on initEventAndData having filled alarmRemindModel.
     */
    private void setViewState() {
        switch (getAlarmRemindModel()) {
            case "1":
            case "2":
            case "4":
                setViewVisible(3);
                break;
            case "17":
            case "18":
            case "14":
            case "15":
            case "3":
            case "5":
            case "6":
            case "7":
            case "8":
            case "9":
            case "10":
            case "12":
            case "29":
            case "30":
            case "32":
            case "76":
                setViewVisible(1);
                break;
            case "11":
                setViewVisible(1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initEventAndData() {
        // Injection must come before the base setup and setViewState so the getters return the
        // intent values; the fallback text "null" matches no case in either switch.
        ARouter.getInstance().inject(this);
        alarmRemindModel = StrUtil.getDefaultValue(alarmRemindModel, "null");
        super.initEventAndData();

        setViewState();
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

    @Override
    protected void getHandleCountFormNet(Map map) {
        // TextUtils.equals accepts null, so a null code goes to the generic count request.
        if(TextUtils.equals(getAlarmRemindModel(), "11")){
            mPresenter.getOperateSpecialAlarmListCount(map, getHandleCountMethodName());
        } else {
            mPresenter.getNewAlarmHandleCount(map, getHandleCountMethodName());
        }
    }

    @Override
    protected void getDataFormNet(Map map) {
        // Skips the request when no presenter is attached.
        if (mPresenter == null) {
            return;
        }
        if(TextUtils.equals(getAlarmRemindModel(), "11")){
            mPresenter.getOperateSpecialAlarmList(map, getListMethodName());
        } else {
            mPresenter.getNewAlarmList(map, getListMethodName());
        }
    }

    @Override
    protected MyBaseQuickAdapter createAdapter() {
        // Stays null for any unlisted code, so for example "null" or "21" gets no adapter. For
        // "11" the adapter gets the display name, and for "5" it gets CarAlertAdapter("5").
        AbstractAlertListAdapter adapter = null;
        switch (getAlarmRemindModel()) {
            case "1":
            case "2":
            case "18":
            case "17":
            case "14":
            case "15":
            case "3":
            case "4":
            case "5":
            case "6":
            case "7":
            case "8":
            case "9":
            case "10":
            case "12":
            case "76":
            case "29":
            case "30":
            case "32":
                adapter = new CarAlertAdapter(getAlarmRemindModel());
                break;

            case "11":
                adapter = new AnomalySpecialListAdapter(getAlarmRemindModelName());
                break;

            default:
                break;
        }
        return adapter;
    }

}
