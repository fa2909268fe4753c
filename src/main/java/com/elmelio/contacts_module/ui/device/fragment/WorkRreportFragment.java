/*
 * Shows one vehicle's daily duty report: newInstance puts the vehicle id and an optional date into
 * the arguments, initData reads them back, and isStart registers for events, builds the driver
 * dialog and asks the presenter for the report. The presenter answers through showResult tagged
 * with DevicePresenter.codeVehicleDutyDaily, which stores the report and fills the departure rows,
 * last-state rows and the mileage and duration summary. The contact button reads the stored
 * report, so it only has drivers once a response has arrived. An event with code -1114 repeats the
 * request.
 */
package com.elmelio.contacts_module.ui.device.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import widget.ToastUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.widgets.CustomListDetailView;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.contacts_module.R;
import com.elmelio.contacts_module.R2;
import com.elmelio.contacts_module.ui.device.presenter.DevicePresenter;
import com.elmelio.contacts_module.ui.device.presenter.IDeviceContract;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.model.DriversBean;
import com.elmelio.network_library.model.VehicleDutyDailyBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class WorkRreportFragment extends BaseFragment<IDeviceContract.Presenter> implements IDeviceContract.View {

    @BindView(R2.id.view_out_record)
    CustomListDetailView viewOutRecord;
    @BindView(R2.id.view_last_state)
    CustomListDetailView viewLastState;
    @BindView(R2.id.tv_statistics_desc)
    TextView tvStatisticsDesc;

    /**
     * Set by initData from the arguments bundle, and empty when the key is absent or holds null.
     */
    private String vbiId;
    private String searchDate;
    /**
     * Latest report from showResult; null before the first response and also when the response
     * carried no module, which onContact treats the same as having no drivers.
     */
    private VehicleDutyDailyBean vehicleDutyDailyBean;
    /**
     * Created in isStart; onContact calls setData and show on it without a null check.
     */
    private MySelectDialog<DriversBean> dialogPhone;

    /**
     * Always sends vbiId but leaves out searchDate when it is empty; for example newInstance("12",
     * null) gives searchDate "" in initData, so only vbiId goes into the request.
     */
    private void getData() {
        HttpParams httpParams = new HttpParams(ApiUrls.VEHICLE_DUTY_DAILY);
        httpParams.put("vbiId", vbiId);
        if (!StringUtils.isEmpty(searchDate))
            httpParams.put("searchDate", searchDate);
        mPresenter.vehicleDutyDaily(httpParams);
    }

    /**
     * The listener casts the clicked raw list entry to DriversBean, which holds because onContact
     * fills the dialog only with drivers; a driver without a phone number is ignored with no
     * message.
     */
    private void initDialogPhone() {
        dialogPhone = new MySelectDialog<>(getContext());
        dialogPhone.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
            @Override
            public void onItemClickListener(MyBaseQuickAdapter adapter, List datas, int selectPosition) {
                DriversBean driversBean = (DriversBean) datas.get(selectPosition);
                if (StringUtils.isEmpty(driversBean.getPhoneNum())) return;

                PhoneUtils.dial(driversBean.getPhoneNum());
            }
        });
    }

    /**
     * 创建WorkRreportFragment
     */
    public static WorkRreportFragment newInstance(String vbiId, String searchDate) {
        // The values travel in the arguments bundle and are read back in initData, not kept in
        // fields here.
        WorkRreportFragment fragment = new WorkRreportFragment();
        Bundle bundle = new Bundle();
        bundle.putString("vbiId", vbiId);
        bundle.putString("searchDate", searchDate);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected IDeviceContract.Presenter initPresenter() {
        return new DevicePresenter();
    }

    @Override
    public int bindLayout() {
        return R.layout.contacts_fragment_work_report;
    }

    @Override
    public void initView(Bundle savedInstanceState, View mRootView) {

    }

    @Override
    public void initData(Bundle bundle) {
        // Without arguments both fields stay null, and getData then puts a null vbiId and skips
        // searchDate.
        if (bundle != null) {
            vbiId = bundle.getString("vbiId", "");
            searchDate = bundle.getString("searchDate", "");
        }
    }

    @Override
    public void onWidgetClick(View v) {

    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void isStart() {
        // Paired with the unregister in onDestroy; onRefresh only receives events while
        // registered.
        EventBusUtils.register(this);
        initDialogPhone();
        getData();
    }

    @OnClick(R2.id.btn_contact)
    void onContact() {
        // Covers both no response yet and a response with a null or empty driver list.
        if (vehicleDutyDailyBean == null || vehicleDutyDailyBean.getDrivers() == null || vehicleDutyDailyBean.getDrivers().size() == 0) {
            ToastUtils.show("没有查到司机电话号码!");
            return;
        }

        // Exactly one driver with a phone number is dialled at once; one driver without a number,
        // or two or more drivers, fall through to the selection dialog.
        if (vehicleDutyDailyBean.getDrivers().size() == 1 && !StringUtils.isEmpty(vehicleDutyDailyBean.getDrivers().get(0).getPhoneNum())) {
            PhoneUtils.dial(vehicleDutyDailyBean.getDrivers().get(0).getPhoneNum());
            return;
        }

        // The dialog gets a new list holding the same driver entries.
        List<DriversBean> driversList = new ArrayList<>();
        driversList.addAll(vehicleDutyDailyBean.getDrivers());
        dialogPhone.setData(driversList);
        dialogPhone.show();
    }

    @Override
    public void showResult(Object responseModel) {

    }

    @Override
    public void showResult(Object responseModel, String apiCodeModel) {
        // Other result codes from the shared presenter are ignored here.
        if (DevicePresenter.codeVehicleDutyDaily.equals(apiCodeModel)) {
            // Stored before the null check, so a null response also clears the report used by
            // onContact.
            vehicleDutyDailyBean = (VehicleDutyDailyBean) responseModel;
            if (vehicleDutyDailyBean == null) {
                ToastUtils.show("无法获取日报数据!");
                return;
            }
            // Joins names with a leading comma and later drops the first character; drivers "A"
            // and "B" give ",A,B" and then "A,B", while no drivers leave "" unchanged.
            String driverNames = "";
            for (int i = 0; vehicleDutyDailyBean.getDrivers() != null && i < vehicleDutyDailyBean.getDrivers().size(); i++) {
                driverNames += "," + vehicleDutyDailyBean.getDrivers().get(i).getEmpName();
            }

            viewOutRecord.clean();
            viewOutRecord.put("出车时间", vehicleDutyDailyBean.getAttendanceTime());
            // A non-empty address gets the location icon; an empty one is put as plain text.
            if (StringUtils.isEmpty(vehicleDutyDailyBean.getBeginAdd())) {
                viewOutRecord.put("出车位置", vehicleDutyDailyBean.getBeginAdd());
            } else {
                viewOutRecord.put("出车位置", vehicleDutyDailyBean.getBeginAdd(), R.mipmap.icon_location_window_address2);
            }
            viewOutRecord.put("位置说明", vehicleDutyDailyBean.getBeginArea());
            // The same joined driver names appear in both detail views.
            viewOutRecord.put("司机", driverNames.length() == 0 ? driverNames : driverNames.substring(1));

            viewLastState.clean();
            viewLastState.put("最后时间", vehicleDutyDailyBean.getAttendanceEndTime());
            if (StringUtils.isEmpty(vehicleDutyDailyBean.getEndAdd())) {
                viewLastState.put("最后位置", vehicleDutyDailyBean.getEndAdd());
            } else {
                viewLastState.put("最后位置", vehicleDutyDailyBean.getEndAdd(), R.mipmap.icon_location_window_address2);
            }
            viewLastState.put("位置说明", vehicleDutyDailyBean.getEndArea());
            viewLastState.put("司机", driverNames.length() == 0 ? driverNames : driverNames.substring(1));

            // Mileage and duration are put straight into the text as km and h.
            tvStatisticsDesc.setText("日累计行驶里程" + vehicleDutyDailyBean.getDriverMileage() + "km，累计行驶时长" + vehicleDutyDailyBean.getDriverTime() + "h");
        }
    }


    @Override
    public void showError(String error) {

    }

    @Subscribe
    public void onRefresh(AnyEventType eventType) {
        // Only code -1114 reloads; any other code does nothing.
        switch (eventType.getEventCode()) {
            case -1114:
                getData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after the base class has finished its own teardown.
        EventBusUtils.unregister(this);
    }
}
