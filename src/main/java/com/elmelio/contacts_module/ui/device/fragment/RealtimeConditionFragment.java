/*
 * Shows live working data for one vehicle in four sections: the latest work time, today's figures,
 * cumulative figures and chassis readings. The vehicle id arrives through newInstance's arguments,
 * and initData reads it. Both isStart and a tap on the empty view call getData, which asks the
 * presenter for ApiUrls.VEH_WORK. A result tagged "1" goes to setValue. setValue either shows the
 * empty view for a vehicle without a terminal, or hides it and rebuilds the sections. An error
 * with the matching prefix turns the empty view into a failure notice, and tapping it retries.
 */
package com.elmelio.contacts_module.ui.device.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import widget.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.common_library.widgets.CustomListDetailView;
import com.elmelio.contacts_module.R;
import com.elmelio.contacts_module.R2;
import com.elmelio.contacts_module.ui.device.presenter.DevicePresenter;
import com.elmelio.contacts_module.ui.device.presenter.IDeviceContract;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.model.carinfo.CarWorkBean;

public class RealtimeConditionFragment extends BaseFragment<IDeviceContract.Presenter> implements IDeviceContract.View {


    /**
     * Notice view whose tv_info, tv_content and iv_empty children are rewritten by setValue and
     * showError; it also works as the retry button through onNoDataClick.
     */
    @BindView(R2.id.view_empty)
    View viewEmpty;

    @BindView(R2.id.view_work_time)
    CustomListDetailView viewWorkTime;
    @BindView(R2.id.view_today_work_message)
    CustomListDetailView viewTodayWorkMessage;
    @BindView(R2.id.view_total_work_message)
    CustomListDetailView viewTotalWorkMessage;
    @BindView(R2.id.view_chassis_message)
    CustomListDetailView viewChassisMessage;

    /**
     * Vehicle id sent with each request; it stays null when initData receives no bundle, and is ""
     * when the key is absent.
     */
    private String vbiId;

    @Override
    public int bindLayout() {
        return R.layout.contacts_fragment_realtime_condition;
    }

    @Override
    public void initData(Bundle bundle) {
        if (null != bundle) {
            vbiId = bundle.getString("vbiId", "");
        }
        // The toast only warns. initData returns normally with the empty id, so a later getData
        // still sends it.
        if (StringUtils.isEmpty(vbiId)) {
            ToastUtils.show("车辆未定义!");
        }
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {

    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void isStart() {
        // Unlike DeviceMessageFragment, this fragment has no event-bus subscription, so data
        // reloads only here or on a tap on the empty view.
        getData();
    }

    @Override
    public void onWidgetClick(View view) {

    }

    @OnClick({R2.id.view_empty})
    void onNoDataClick() {
        getData();
    }

    private void getData() {
        // Builds the VEH_WORK request around the vehicle id. showResult handles only the "1" tag,
        // so this reply must arrive under that tag to reach setValue.
        HttpParams params = new HttpParams(ApiUrls.VEH_WORK);
        params.put("vbiId", vbiId);
        mPresenter.getVehWork(params);
    }

    public static RealtimeConditionFragment newInstance(String vbiId) {
        RealtimeConditionFragment fragment = new RealtimeConditionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("vbiId", vbiId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showResult(Object o) {

    }

    @Override
    public void showResult(Object o, String api) {
        // Other tags are ignored. A non-CarWorkBean under "1" throws ClassCastException here,
        // outside setValue's catch.
        if ("1".equals(api)) {
            setValue((CarWorkBean) o);
        }
    }

    @Override
    public void showError(String errorMsg) {
        // Only messages starting with "codeWorkError" switch the empty view to the failure text.
        // The empty view is also made visible.
        if (errorMsg.startsWith("codeWorkError")) {
            ((TextView) viewEmpty.findViewById(R.id.tv_info)).setText(getResources().getString(R.string.base_emptview_failure));
            ((TextView) viewEmpty.findViewById(R.id.tv_content)).setText(getResources().getString(R.string.base_emptview_msgs));
            ((ImageView) viewEmpty.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.base_empty_failure_ico2);
            viewEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected IDeviceContract.Presenter initPresenter() {
        // Returns a new DevicePresenter, the same presenter type DeviceMessageFragment uses.
        return new DevicePresenter();
    }

    private void setValue(CarWorkBean bean) {
        // Everything below runs inside one try, so a null bean stops the update as well as a bad
        // number does, instead of crashing the fragment.
        try {
            // For a vehicle whose enable status is "无终端", the empty view shows base_emptview_msg
            // rather than the base_emptview_failure text used by showError, with the same icon. No
            // section is cleaned in this branch, so earlier rows stay as they were.
            if ("无终端".equals(bean.getEnableStatus())) {
                ((TextView) viewEmpty.findViewById(R.id.tv_info)).setText(getResources().getString(R.string.base_emptview_msg));
                ((TextView) viewEmpty.findViewById(R.id.tv_content)).setText(getResources().getString(R.string.base_emptview_msgs));
                ((ImageView) viewEmpty.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.base_empty_failure_ico2);
                viewEmpty.setVisibility(View.VISIBLE);
            } else {
                // The empty view is hidden before any parsing. A later exception therefore leaves
                // it hidden, with only the rows put so far.
                viewEmpty.setVisibility(View.GONE);
                viewWorkTime.clean();
                viewWorkTime.put("实时工况", StringUtils.isEmpty(bean.getRecentAcconTime()) ? "" : bean.getRecentAcconTime());

                viewTodayWorkMessage.clean();
                // Rule for every numeric row except the temperatures, which only blank an empty
                // value: an empty value or one below 1 shows "". Otherwise
                // the original string is shown with a unit appended, so "0.5" gives "" and "12.30"
                // gives "12.30km/h". A non-numeric value throws and jumps to the catch. The rows
                // after it, and all later sections, are then not refreshed.
                viewTodayWorkMessage.put("车速", (StringUtils.isEmpty(bean.getSpeed())||Double.parseDouble(bean.getSpeed())<1) ? "" : bean.getSpeed() + "km/h");
                viewTodayWorkMessage.put("行驶时长", (StringUtils.isEmpty(bean.getTodayTime())||Double.parseDouble(bean.getTodayTime())<1) ? "" : bean.getTodayTime() + "h");
                viewTodayWorkMessage.put("当日里程", (StringUtils.isEmpty(bean.getTodayMileage())||Double.parseDouble(bean.getTodayMileage())<1) ? "" : bean.getTodayMileage() + "km");
                // Extra rows for today depend on the subsystem code. "qszyxt" or "political" adds
                // two rows, for work mileage and work time. "ljqyxt" adds a trip count and
                // "collect" adds a collection count. "qtclxt" or any other code adds none.
                if ("qszyxt".equals(bean.getSubsyscode()) || "political".equals(bean.getSubsyscode())) {
                    viewTodayWorkMessage.put("作业里程", (StringUtils.isEmpty(bean.getTodayWorkMileage())||Double.parseDouble(bean.getTodayWorkMileage())<1) ? "" : bean.getTodayWorkMileage() + "km");
                    viewTodayWorkMessage.put("作业时长", (StringUtils.isEmpty(bean.getWorkTime())||Double.parseDouble(bean.getWorkTime())<1) ? "" : bean.getWorkTime() + "h");
                } else if ("ljqyxt".equals(bean.getSubsyscode())) {
                    viewTodayWorkMessage.put("转运趟次", (StringUtils.isEmpty(bean.getTodayTrips())||Double.parseDouble(bean.getTodayTrips())<1) ? "" : bean.getTodayTrips() + "趟");
                } else if ("collect".equals(bean.getSubsyscode())) {
                    viewTodayWorkMessage.put("收集次数", (StringUtils.isEmpty(bean.getCollectNumber())||Double.parseDouble(bean.getCollectNumber())<1) ? "" : bean.getCollectNumber() + "次");
                } else if ("qtclxt".equals(bean.getSubsyscode())) {
                }

                viewTotalWorkMessage.clean();
                // The cumulative rows use the same threshold rule; for example, a work-day count
                // of "0" shows "" rather than "0天".
                viewTotalWorkMessage.put("累计工作天数", (StringUtils.isEmpty(bean.getWorkDays())||Double.parseDouble(bean.getWorkDays())<1) ? "" : bean.getWorkDays() + "天");
                viewTotalWorkMessage.put("累计总里程", (StringUtils.isEmpty(bean.getTotalMileage())||Double.parseDouble(bean.getTotalMileage())<1) ? "" : bean.getTotalMileage() + "km");
                viewTotalWorkMessage.put("累计作业里程", (StringUtils.isEmpty(bean.getWorkMileage())||Double.parseDouble(bean.getWorkMileage())<1) ? "" : bean.getWorkMileage() + "km");
                viewTotalWorkMessage.put("发动机工作时间", (StringUtils.isEmpty(bean.getEngineRunningTime())||Double.parseDouble(bean.getEngineRunningTime())<1) ? "" : bean.getEngineRunningTime() + "h");

                viewChassisMessage.clean();
                // The ACC state is shown as received, with no numeric check and no unit.
                viewChassisMessage.put("ACC状态", StringUtils.isEmpty(bean.getAccOn()) ? "" : bean.getAccOn());
                viewChassisMessage.put("燃油压力", (StringUtils.isEmpty(bean.getFuelDeliverPres())||Double.parseDouble(bean.getFuelDeliverPres())<1) ? "" : bean.getFuelDeliverPres() + "Kpa");
                viewChassisMessage.put("大气压力", (StringUtils.isEmpty(bean.getBaroPressure())||Double.parseDouble(bean.getBaroPressure())<1) ? "" : bean.getBaroPressure() + "Kpa");
                viewChassisMessage.put("车辆电瓶电压", (StringUtils.isEmpty(bean.getInputVoltage())||Double.parseDouble(bean.getInputVoltage())<1) ? "" : bean.getInputVoltage() + "V");
                // Temperatures skip the below-1 test, so "0" shows "0℃" and "-5" shows "-5℃". A
                // non-numeric temperature is never parsed, so it never throws.
                viewChassisMessage.put("尿素箱温度", StringUtils.isEmpty(bean.getTankTemp()) ? "" : bean.getTankTemp() + "℃");
                viewChassisMessage.put("尿素箱液位", (StringUtils.isEmpty(bean.getTankLevel())||Double.parseDouble(bean.getTankLevel())<1) ? "" : bean.getTankLevel() + "%");
                viewChassisMessage.put("冷却水温度", StringUtils.isEmpty(bean.getEngineColantTemp()) ? "" : bean.getEngineColantTemp() + "℃");
                viewChassisMessage.put("冷却水液位", (StringUtils.isEmpty(bean.getEngineCoolantLevel())||Double.parseDouble(bean.getEngineCoolantLevel())<1) ? "" : bean.getEngineCoolantLevel() + "%");
                viewChassisMessage.put("发动机燃油消耗率", (StringUtils.isEmpty(bean.getEngineFuelRate())||Double.parseDouble(bean.getEngineFuelRate())<1) ? "" : bean.getEngineFuelRate() + "L/h");
                viewChassisMessage.put("机油压力", (StringUtils.isEmpty(bean.getEngineOilPress())||Double.parseDouble(bean.getEngineOilPress())<1) ? "" : bean.getEngineOilPress() + "Kpa");
            }
        } catch (Exception e) {
            // The exception is only printed. No error notice is shown, and rows already put stay
            // on screen.
            e.printStackTrace();
        }
    }
}
