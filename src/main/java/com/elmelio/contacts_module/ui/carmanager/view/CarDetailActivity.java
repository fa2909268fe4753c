/*
 * Shows one car and saves edits to its plate, team and drivers. initEventAndData injects the route
 * extras, sets up the driver grid and the team dialog, and paints the passed list row. isStart
 * then requests the server's record, and its answer in showResult overwrites those views. The team
 * and driver pickers fetch their choices the first time they are needed and keep them once a
 * non-empty list has arrived. Every answer comes back through showResult, keyed by a code.
 * onSubmit sends the plate text, vehGroupId and the adapter's current drivers; a successful edit
 * posts an event and closes the screen.
 */
package com.elmelio.contacts_module.ui.carmanager.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import widget.ToastUtils;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.common_library.widgets.dialog.select.PinYinSelectDialog;
import com.elmelio.contacts_module.R;
import com.elmelio.contacts_module.R2;
import com.elmelio.contacts_module.ui.carmanager.adapters.CarDriverAdapter;
import com.elmelio.contacts_module.ui.carmanager.presenter.IManageContract;
import com.elmelio.contacts_module.ui.carmanager.presenter.ManagePresenter;
import com.elmelio.network_library.model.DriversBean;
import com.elmelio.network_library.model.carinfo.VehEquipmentBean;
import com.elmelio.network_library.model.manage.CarInfoBean;
import com.elmelio.network_library.model.people.PeopleInfoBean;
import com.elmelio.network_library.model.team.CarGroupBean;
import com.elmelio.network_library.request.ApiUrls;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车辆详情: one car (vbiId) as the server keeps it, shown at once from the list row passed as
 * bean2Json when there is one; plate, team and drivers are edited here and saved as an edit of the
 * car, after which the screens showing it reload (-1114).
 */
public class CarDetailActivity extends BaseMvpActivity<IManageContract.Presenter> implements IManageContract.View {

    @BindView(R2.id.tv_plate)
    TextView tvPlate;
    @BindView(R2.id.tv_car_number)
    TextView tvCarNumber;
    @BindView(R2.id.tv_factory_number)
    TextView tvFactoryNumber;
    @BindView(R2.id.tv_car_type)
    TextView tvCarType;
    @BindView(R2.id.tv_car_model)
    TextView tvCarModel;
    @BindView(R2.id.et_plate)
    EditText etPlate;
    @BindView(R2.id.tv_car_team)
    TextView tvCarTeam;
    @BindView(R2.id.rv_driver)
    RecyclerView rvDriver;

    @Autowired
    String vbiId;
    @Autowired
    String bean2Json;

    /**
     * Holds the drivers currently shown; onSubmit builds its id list from this adapter's data, so
     * a driver pick replaces what gets saved.
     */
    private CarDriverAdapter adapterDriver;
    /**
     * Created once; its data also caches the teams, so while it is empty a tap fetches them first.
     */
    private MySelectDialog<CarGroupBean> dialogTeam;
    /**
     * The team the car is in until another is picked (its id goes with the edit).
     */
    private String vehGroupId = "";
    /**
     * Employees fetched with workStatus 0, turned into DriversBean. It stays null until a
     * non-empty answer arrives, and onDriver fetches while it is null.
     */
    private List<DriversBean> driversBeanList;

    @Override
    protected int getLayoutId() {
        return R.layout.contacts_activity_car_detail;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected IManageContract.Presenter initPresenter() {
        return new ManagePresenter();
    }

    @Override
    protected void initEventAndData() {
        // Must come first: vbiId and bean2Json are set only by this call and are read below and in
        // isStart.
        ARouter.getInstance().inject(this);
        // Two drivers per row.
        rvDriver.setLayoutManager(new GridLayoutManager(this, 2));
        adapterDriver = new CarDriverAdapter();
        rvDriver.setAdapter(adapterDriver);
        dialogTeam = new MySelectDialog<>(this);
        // getPositionInfo gives the tapped team; its id is kept for the edit and its name is
        // shown.
        dialogTeam.setOnItemClickListener((adapter, view, position) -> {
            CarGroupBean team = dialogTeam.getPositionInfo();
            vehGroupId = team.getVehGroupId();
            tvCarTeam.setText(team.getVehGroupName());
        });
        // Paints the list row at once, before the detail request returns; a null or empty extra
        // skips this block.
        if (!StringUtils.isEmpty(bean2Json)) {
            CarInfoBean bean = new Gson().fromJson(bean2Json, CarInfoBean.class);
            tvCarNumber.setText(StrUtil.getDefaultValue(bean.getProjectInnerNo()));
            tvCarType.setText(StrUtil.getDefaultValue(bean.getVehClassName()));
            tvCarModel.setText(StrUtil.getDefaultValue(bean.getVtiName()));
            etPlate.setText(StrUtil.getDefaultValue(bean.getVehLicense()));
            tvCarTeam.setText(StrUtil.getDefaultValue(bean.getVehGroupName()));
            // The adapter's list is replaced only when the row carries drivers, so null is never
            // passed to setNewData here.
            if (bean.getDrivers() != null) {
                adapterDriver.setNewData(bean.getDrivers());
            }
        }
    }

    @Override
    protected void isStart() {
        // With no id there is nothing to load: a toast reports that the car info or id is empty
        // and no request is sent. Anything painted from bean2Json stays on screen.
        if (StringUtils.isEmpty(vbiId)) {
            ToastUtils.show("车辆信息或者id为空");
            return;
        }
        HttpParams params = new HttpParams(ApiUrls.VEH_EQUIPMENT);
        params.put("vbiId", vbiId);
        mPresenter.getVehEquipment(params);
    }

    @OnClick(R2.id.tv_car_team)
    void onCarTeam() {
        if (!NoDoubleClickUtils.isDoubleClick()) {
            if (CollectionUtils.isEmpty(dialogTeam.getData())) {
                mPresenter.queryTeam(ManagePresenter.codeQueryTeamList);
            } else {
                dialogTeam.show();
            }
        }
    }

    @OnClick(R2.id.iv_driver)
    void onDriver() {
        // While no employee list is held, the tap fetches one and showResult opens the picker;
        // afterwards the held list is reused without a request.
        if (driversBeanList == null) {
            Map<String, Object> params = new HashMap<>();
            params.put("workStatus", 0);
            mPresenter.getEmployeeInfo(params, ApiUrls.EMPLOYEE_LIST);
        } else {
            showPinYinDialog();
        }
    }

    @OnClick(R2.id.btn_submit)
    void onSubmit() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Driver ids joined by commas, as the new-car form sends them.
        StringBuilder driverId = new StringBuilder();
        // Example: drivers with ids 7 and 12 give "7,12", and no drivers give an empty string,
        // because a comma goes in only once the builder already holds text.
        for (DriversBean driver : adapterDriver.getData()) {
            driverId.append(driverId.length() == 0 ? "" : ",").append(driver.getId());
        }
        HttpParams params = new HttpParams(ApiUrls.VEH_EDIT);
        params.put("vbiId", vbiId);
        // The plate comes from the editable field, trimmed, whatever the server record held.
        params.put("vehLicense", etPlate.getText().toString().trim());
        params.put("vehGroupId", vehGroupId);
        params.put("driverEmployeeId", driverId.toString());
        mPresenter.editCar(params);
    }

    @Override
    public void showResult(Object data) {

    }

    @Override
    public void showResult(Object data, String code) {
        // Answers are matched by the code they arrive with, either a ManagePresenter code or the
        // URL used as the code; an unmatched code is ignored.
        if (ManagePresenter.codeEquipment.equals(code)) {
            VehEquipmentBean bean = (VehEquipmentBean) data;
            if (bean == null) {
                return;
            }
            // The top line prefers manufacturingNo and falls back to the licence when it is null
            // or empty. For example, manufacturingNo "" and license "A1" show "A1".
            tvPlate.setText(!StringUtils.isEmpty(bean.getManufacturingNo()) ? bean.getManufacturingNo() : StrUtil.getDefaultValue(bean.getLicense()));
            tvFactoryNumber.setText(StrUtil.getDefaultValue(bean.getProductSerialNo()));
            tvCarType.setText(StrUtil.getDefaultValue(bean.getVehTypeName()));
            etPlate.setText(StrUtil.getDefaultValue(bean.getLicense()));
            tvCarTeam.setText(StrUtil.getDefaultValue(bean.getVehGroupName()));
            // A null driver list clears the adapter, whereas the bean2Json path leaves it
            // unchanged.
            adapterDriver.setNewData(bean.getDrivers() == null ? new ArrayList<>() : bean.getDrivers());
        } else if (ManagePresenter.codeQueryTeamList.equals(code)) {
            List<CarGroupBean> teams = (List<CarGroupBean>) data;
            // On an empty answer the dialog's data stays empty, so the next tap fetches again.
            if (CollectionUtils.isEmpty(teams)) {
                ToastUtils.show("未查到车队信息!");
                return;
            }
            dialogTeam.setData(teams);
            dialogTeam.show();
        } else if (ApiUrls.EMPLOYEE_LIST.equals(code)) {
            List<PeopleInfoBean> peopleList = (List<PeopleInfoBean>) data;
            if (CollectionUtils.isNotEmpty(peopleList)) {
                // The list is rebuilt only for a non-empty answer. After an empty one
                // driversBeanList keeps its earlier value, and showPinYinDialog toasts if that
                // value is null or empty.
                driversBeanList = new ArrayList<>();
                for (PeopleInfoBean people : peopleList) {
                    DriversBean driver = new DriversBean();
                    // The employee id becomes the driver id, so onSubmit sends employee ids joined
                    // by commas.
                    driver.setId(StrUtil.getDefaultValue(people.getEmployeeId()));
                    driver.setEmpName(people.getEmpName());
                    driver.setPhoneNum(people.getMobileNo());
                    driversBeanList.add(driver);
                }
            }
            showPinYinDialog();
        } else if (ManagePresenter.codeCarEdit.equals(code)) {
            // The event goes out before finish so the list screen reloads with the edit.
            EventBusUtils.post(-1114, "");
            ToastUtils.show("车辆编辑成功!");
            finish();
        }
    }

    @Override
    public void showError(String error) {

    }

    private void showPinYinDialog() {
        if (CollectionUtils.isEmpty(driversBeanList)) {
            ToastUtils.show("没有找到司机列表!");
            return;
        }
        // A new dialog is built on each call. It is shown first and then given the data, with
        // multiple choice and a confirm button.
        PinYinSelectDialog pinYinSelectDialog = new PinYinSelectDialog(atys);
        pinYinSelectDialog.show();
        pinYinSelectDialog.setData(driversBeanList);
        pinYinSelectDialog.setMultipleChoice(true);
        pinYinSelectDialog.setShowConfirm(true);
        pinYinSelectDialog.setSearchEditTextHint("请输入司机姓名");
        // Keeps only the DriversBean entries flagged as selected and replaces the adapter with
        // them, so confirming with none selected leaves the car with no drivers.
        pinYinSelectDialog.setOnItemClickListener((list, position) -> {
            List<DriversBean> selected = new ArrayList<>();
            for (Object object : list) {
                if (object instanceof DriversBean && ((DriversBean) object).isSelect()) {
                    selected.add((DriversBean) object);
                }
            }
            adapterDriver.setNewData(selected);
        });
    }

    @Override
    protected void onDestroy() {
        // The team dialog is dismissed so it does not outlive the activity's window.
        super.onDestroy();
        dialogTeam.dismiss();
    }
}
