/*
 * Shows the equipment record for one vehicle id: the last update time, a block of vehicle fields
 * and a list of drivers. newInstance stores the id as an argument, initData reads it back, and
 * isStart subscribes to the event bus and asks the presenter for the record. The reply is drawn by
 * showResult when it carries the "3" tag. A refresh event on the bus repeats the same request, and
 * onDestroy ends the subscription that isStart began.
 */
package com.elmelio.contacts_module.ui.device.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.CustomListDetailView;
import com.elmelio.contacts_module.R;
import com.elmelio.contacts_module.R2;
import com.elmelio.contacts_module.ui.device.presenter.DevicePresenter;
import com.elmelio.contacts_module.ui.device.presenter.IDeviceContract;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.model.carinfo.VehEquipmentBean;
import com.elmelio.network_library.model.login.LoginBean;

import org.greenrobot.eventbus.Subscribe;

public class DeviceMessageFragment extends BaseFragment<IDeviceContract.Presenter> implements IDeviceContract.View {

    @BindView(R2.id.view_time)
    CustomListDetailView viewTime;
    @BindView(R2.id.view_car_message)
    CustomListDetailView viewCarMessage;
    @BindView(R2.id.view_driver)
    CustomListDetailView viewDriver;

    /**
     * Vehicle id sent with each request; it stays null when initData receives no bundle.
     */
    private String vbiId;

    @Override
    public int bindLayout() {
        return R.layout.contacts_fragment_device_message;
    }

    @Override
    public void initData(Bundle bundle) {
        if (null != bundle) {
            // Reads the same "vbiId" key that newInstance writes; a bundle without that key yields
            // "".
            vbiId = bundle.getString("vbiId", "");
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
        // This registration pairs with the unregister in onDestroy, and onRefresh receives events
        // only between the two.
        EventBusUtils.register(this);
        getData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Subscribe
    public void onRefresh(AnyEventType anyEventType) {
        // Only event code -1114 triggers a reload; every other code falls through the switch and
        // is ignored.
        switch (anyEventType.getEventCode()) {
            // refresh event
            case -1114:
                getData();
                break;

        }

    }

    @Override
    public void onWidgetClick(View view) {

    }

    private void getData() {
        // Builds the VEH_EQUIPMENT request around the vehicle id. showResult draws only the "3"
        // tag, so this reply must come back under that tag to reach the screen.
        HttpParams params = new HttpParams(ApiUrls.VEH_EQUIPMENT);
        params.put("vbiId", vbiId);
        mPresenter.getVehEquipment(params);
    }

    /**
     * Puts the id into the fragment arguments under "vbiId", the key initData reads back.
     */
    public static DeviceMessageFragment newInstance(String vbiId) {
        DeviceMessageFragment fragment = new DeviceMessageFragment();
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
        // Only results tagged "3" are drawn. The object is cast to VehEquipmentBean, so any other
        // type under that tag throws ClassCastException. Each text row maps a null or empty field
        // to "", so the row is still added; for example, a null license gives a license row with
        // an empty value.
        if ("3".equals(api)) {
            VehEquipmentBean vehEquipmentBean = (VehEquipmentBean) o;
            viewTime.clean();
            viewTime.put("更新时间", StringUtils.isEmpty(vehEquipmentBean.getRecentAcconTime()) ? "" : vehEquipmentBean.getRecentAcconTime());

            viewCarMessage.clean();
            // The project row comes from locally stored project info, not from the response. It is
            // left out when nothing is stored, so the vehicle block then has one row fewer.
            LoginBean.ProjectListBean projectInfo = Storage.getInstance().getProjectInfo();
            if (projectInfo != null) {
                viewCarMessage.put("所属项目", StrUtil.getDefaultValue(projectInfo.getProjectName()));
            }
            viewCarMessage.put("出厂编号", StringUtils.isEmpty(vehEquipmentBean.getProductSerialNo()) ? "" : vehEquipmentBean.getProductSerialNo());
            viewCarMessage.put("车牌号", StringUtils.isEmpty(vehEquipmentBean.getLicense()) ? "" : vehEquipmentBean.getLicense());
            viewCarMessage.put("车架号", StringUtils.isEmpty(vehEquipmentBean.getFrameNo()) ? "" : vehEquipmentBean.getFrameNo());
            viewCarMessage.put("车辆类型", StringUtils.isEmpty(vehEquipmentBean.getVehClass()) ? "" : vehEquipmentBean.getVehClass());
            viewCarMessage.put("车辆型号", StringUtils.isEmpty(vehEquipmentBean.getVehTypeName()) ? "" : vehEquipmentBean.getVehTypeName());
            viewCarMessage.put("资产编号", StringUtils.isEmpty(vehEquipmentBean.getManufacturingNo()) ? "" : vehEquipmentBean.getManufacturingNo());
            viewCarMessage.put("项目车队", StringUtils.isEmpty(vehEquipmentBean.getVehGroupName()) ? "" : vehEquipmentBean.getVehGroupName());
            viewCarMessage.put("新增时间", StringUtils.isEmpty(vehEquipmentBean.getApplyVehTime()) ? "" : vehEquipmentBean.getApplyVehTime());
            viewCarMessage.put("主发动机编号", StringUtils.isEmpty(vehEquipmentBean.getChassisNo()) ? "" : vehEquipmentBean.getChassisNo());
            viewCarMessage.put("副发动机编号", StringUtils.isEmpty(vehEquipmentBean.getViceEngineNo()) ? "" : vehEquipmentBean.getViceEngineNo());

            viewDriver.clean();
            // Adds one row per driver, with the driver's name as the label and the phone number as
            // the value. A null or empty driver list adds no rows after clean().
            if (!ObjectUtils.isEmpty(vehEquipmentBean.getDrivers()) && vehEquipmentBean.getDrivers().size() > 0) {
                for (int i = 0; i < vehEquipmentBean.getDrivers().size(); i++) {
                    viewDriver.put(vehEquipmentBean.getDrivers().get(i).getEmpName(), vehEquipmentBean.getDrivers().get(i).getPhoneNum());
                }
            }
        }
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    protected IDeviceContract.Presenter initPresenter() {
        // Each call creates a fresh DevicePresenter, which serves as the fragment's
        // IDeviceContract.Presenter.
        return new DevicePresenter();
    }
}
