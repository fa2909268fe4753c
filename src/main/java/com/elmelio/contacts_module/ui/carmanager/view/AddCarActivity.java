/*
 * Screen for registering a new vehicle, where a factory serial number and an asset number are
 * required and the plate, team, drivers and three photo grids are optional. A scanned code is sent
 * to the presenter as a serial number, and the reply fills the form and picks a matching team.
 * Tapping a grid's add tile stores a tag in photoTag and opens a camera/album chooser. The picked
 * photo is compressed and uploaded with that tag as its result code, and the returned URL is added
 * to the grid for that tag. Every presenter reply comes back through showResult(data, code), which
 * branches on the code string, and a successful submit closes the screen.
 */
package com.elmelio.contacts_module.ui.carmanager.view;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import widget.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.upload.FullyGridLayoutManager;
import com.elmelio.common_library.adapters.upload.GridImageAdapter;
import com.elmelio.common_library.ui.scan.view.CaptureActivity;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.DataTransitionUtil;
import com.elmelio.common_library.utils.FileUtil;
import com.elmelio.common_library.utils.LuBanUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.widgets.dialog.CommonBottomChooseDialog;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.common_library.widgets.dialog.select.PinYinSelectDialog;
import com.elmelio.contacts_module.R;
import com.elmelio.contacts_module.R2;
import com.elmelio.contacts_module.ui.carmanager.adapters.CarDriverAdapter;
import com.elmelio.contacts_module.ui.carmanager.presenter.IManageContract;
import com.elmelio.contacts_module.ui.carmanager.presenter.ManagePresenter;
import com.elmelio.network_library.model.DriversBean;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.carinfo.CarYunBean;
import com.elmelio.network_library.model.people.PeopleInfoBean;
import com.elmelio.network_library.model.team.CarGroupBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.request.ApiUrls;
import com.obravik.photo.view.ImageSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import permission.PermissionUtils2;
/**
 * 新建车辆
 */
public class AddCarActivity extends BaseMvpActivity<IManageContract.Presenter> implements IManageContract.View, TextWatcher {

    /**
     * Grid for the first photo category; on submit its list is sent as drivingLicenseUrl.
     */
    @BindView(R2.id.rv_photo_car)
    public RecyclerView rvPhotoCar;
    @BindView(R2.id.rv_photo_plate)
    RecyclerView rvPhotoPlate;
    @BindView(R2.id.rv_photo_connect)
    RecyclerView rvPhotoConnect;
    @BindView(R2.id.rv_driver)
    RecyclerView rvDriver;

    /**
     * Type and model are filled only from a scan result and are blanked whenever the factory
     * number text changes.
     */
    @BindView(R2.id.tv_car_type)
    TextView tvCarType;
    @BindView(R2.id.tv_car_model)
    TextView tvCarModel;
    @BindView(R2.id.et_factory_number)
    EditText etFactoryNumber;
    @BindView(R2.id.et_car_number)
    EditText etCarNumber;
    @BindView(R2.id.et_plate)
    EditText etPlate;
    /**
     * Besides showing the chosen team, this text is the name used to preselect a team when the
     * team list is loaded.
     */
    @BindView(R2.id.tv_car_team)
    TextView tvCarTeam;

    /**
     * 车队
     */
    private MySelectDialog<CarGroupBean> dialogTeam;
    /**
     * Holds the drivers picked in the pinyin dialog; its data is the only source of driver ids on
     * submit.
     */
    private CarDriverAdapter adapterDriver;

    /**
     * Each adapter is built over the select list for the same category, so appending to that list
     * and notifying the adapter shows a new photo.
     */
    public GridImageAdapter adapterPhotoCar;
    public GridImageAdapter adapterPhotoPlate;
    public GridImageAdapter adapterPhotoConnect;

    /**
     * Filled only with the URLs returned by uploads; these lists are what submit converts into the
     * three photo URL fields.
     */
    public List<LocalMedia> selectListCar;
    public List<LocalMedia> selectListPlate;
    public List<LocalMedia> selectListConnect;

    /**
     * 选择的图片标识：1.车辆照片 2.铭牌照片 3.交车单
     */
    private int photoTag;

    /**
     * Created on first use and reused afterwards, so its item listener is set only once.
     */
    private CommonBottomChooseDialog commonBottomChooseDialog;

    /**
     * Stays null until an employee reply with at least one entry arrives; after that, driver taps
     * reuse it instead of requesting again.
     */
    private List<DriversBean> driversBeanList;

    /**
     * Replaced with a new dialog each time the driver list is shown.
     */
    private PinYinSelectDialog pinYinSelectDialog;

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.contacts_ac_add_car;
    }

    @Override
    protected IManageContract.Presenter initPresenter() {
        return new ManagePresenter();
    }

    /**
     * Empty results are ignored and only the first path is used; photoTag still holds the category
     * chosen when the add tile was tapped.
     */
    @Override
    protected void getPhotoSuccess(List<String> pathList) {
        if (CollectionUtils.isEmpty(pathList)) {
            return;
        }
        String path = pathList.get(0);
        handlePhoto(photoTag, path);
    }

    @Override
    protected void getSystemCameraPhotoSuccess(String pathProto) {
        // Relies on photoTag having been set by the add-tile callback before the chooser opened.
        handlePhoto(photoTag, pathProto);
    }

    @Override
    protected void initEventAndData() {
        // Any edit to the factory number, including a scan filling it, reaches afterTextChanged.
        etFactoryNumber.addTextChangedListener(this);
    }

    @Override
    protected void isStart() {
        // These create the team dialog, driver adapter and the three photo lists and adapters that
        // the click handlers and showResult use later.
        initDialogType();
        initDriverAdapter();
        iniPhotoCar();
        iniPhotoPlate();
        iniPhotoConnect();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Type and model describe the scanned serial number, so once that number is edited they no
        // longer belong to it and are cleared.
        tvCarType.setText("");
        tvCarModel.setText("");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result with request code 665 and result code 666 is handled; its "scan_key"
        // string is sent as productSerialNo, and the reply reaches showResult under
        // codeYunVehInfo.
        super.onActivityResult(requestCode, resultCode, data);
        // 扫码返回
        if (requestCode == 665 && resultCode == 666) {
            String result = data.getStringExtra("scan_key");

            HttpParams params = new HttpParams(ApiUrls.YUN_VEH_INFO);
            params.put("productSerialNo", result);
            mPresenter.getYunVehInfo(params);
        }
    }

    @OnClick(R2.id.iv_scan)
    void onScan() {
        // The lambda passed with the camera permission group opens the scanner screen, whose
        // result returns through onActivityResult.
        PermissionUtils2.requestPermission(AddCarActivity.this,
                StringUtils.getString(R.string.permission_camera),
                () -> CaptureActivity.start(atys),
                PermissionData.Group.CAMERA);
    }

    /**
     * 创建车队dialog
     */
    private void initDialogType() {
        dialogTeam = new MySelectDialog<>(this);
        // Only the team name is shown here; submit later reads the selected entry itself through
        // getSelectPosition and getPositionInfo.
        dialogTeam.setOnItemClickListener((adapter, view, position) -> {
            tvCarTeam.setText(dialogTeam.getPositionInfo().getVehGroupName());
        });
    }

    /**
     * 初始化司机列表
     */
    private void initDriverAdapter() {
        // Drivers are shown two per row.
        rvDriver.setLayoutManager(new GridLayoutManager(this, 2));

        adapterDriver = new CarDriverAdapter();
        rvDriver.setAdapter(adapterDriver);
    }

    /**
     * 初始化'车辆照片'列表
     */
    private void iniPhotoCar() {
        // This same list instance is passed to the adapter and later appended to in showResult, so
        // both see the same photos.
        selectListCar = new ArrayList<>();
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        manager.setScrollEnabled(false);
        rvPhotoCar.setLayoutManager(manager);
        // Add-tile tap: tag 1 routes the later upload reply to the car photo list; taps that
        // NoDoubleClickUtils reports as double clicks are dropped.
        adapterPhotoCar = new GridImageAdapter(this, selectListCar, () -> {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                photoTag = 1;
                showCommonBottomChooseDialog();
            }
        });
        // At most four photos per grid; the other two grids use the same limit.
        adapterPhotoCar.setSelectMax(4);
        rvPhotoCar.setAdapter(adapterPhotoCar);
        // Tapping an existing photo opens a viewer over all of this grid's photos, starting at the
        // tapped position, built from their path URLs only.
        adapterPhotoCar.setOnItemClickListener((position, v) -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }

            if (CollectionUtils.isNotEmpty(selectListCar)) {
                List<LocalMedia> mediaList = new ArrayList<>();

                for (int i = 0; i < selectListCar.size(); i++) {
                    mediaList.add(new LocalMedia(0, "", "", selectListCar.get(i).getPathUrl()));
                }

                CommonImageDialog imageDialog = new CommonImageDialog(atys, mediaList, position);
                imageDialog.show();
            }
        });
    }

    /**
     * 初始化'铭牌照片'列表
     */
    private void iniPhotoPlate() {
        // Same setup as the car grid, but its add tile sets photoTag to 2 and its list is sent as
        // nameplateUrl.
        selectListPlate = new ArrayList<>();
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        manager.setScrollEnabled(false);
        rvPhotoPlate.setLayoutManager(manager);
        adapterPhotoPlate = new GridImageAdapter(this, selectListPlate, () -> {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                photoTag = 2;
                showCommonBottomChooseDialog();
            }
        });
        adapterPhotoPlate.setSelectMax(4);
        rvPhotoPlate.setAdapter(adapterPhotoPlate);
        adapterPhotoPlate.setOnItemClickListener((position, v) -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }

            if (CollectionUtils.isNotEmpty(selectListPlate)) {
                List<LocalMedia> mediaList = new ArrayList<>();

                for (int i = 0; i < selectListPlate.size(); i++) {
                    mediaList.add(new LocalMedia(0, "", "", selectListPlate.get(i).getPathUrl()));
                }

                CommonImageDialog imageDialog = new CommonImageDialog(atys, mediaList, position);
                imageDialog.show();
            }
        });
    }

    /**
     * 初始化'交车单'列表
     */
    private void iniPhotoConnect() {
        // Same setup again, with photoTag 3, and its list is sent as handoverListUrl.
        selectListConnect = new ArrayList<>();
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        manager.setScrollEnabled(false);
        rvPhotoConnect.setLayoutManager(manager);
        adapterPhotoConnect = new GridImageAdapter(this, selectListConnect, () -> {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                photoTag = 3;
                showCommonBottomChooseDialog();
            }
        });
        adapterPhotoConnect.setSelectMax(4);
        rvPhotoConnect.setAdapter(adapterPhotoConnect);
        adapterPhotoConnect.setOnItemClickListener((position, v) -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }

            if (CollectionUtils.isNotEmpty(selectListConnect)) {
                List<LocalMedia> mediaList = new ArrayList<>();

                for (int i = 0; i < selectListConnect.size(); i++) {
                    mediaList.add(new LocalMedia(0, "", "", selectListConnect.get(i).getPathUrl()));
                }

                CommonImageDialog imageDialog = new CommonImageDialog(atys, mediaList, position);
                imageDialog.show();
            }
        });
    }

    /**
     * Shows a bundled sample image from resources, not a user photo; the two handlers below do the
     * same for the other categories.
     */
    @OnClick(R2.id.image_example_car)
    public void image_example_car_OnClick() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        List<LocalMedia> mediaList = new ArrayList<>();

        mediaList.add(new LocalMedia(R.mipmap.icon_driving_license2, "", "", ""));

        CommonImageDialog imageDialog = new CommonImageDialog(atys, mediaList);
        imageDialog.show();
    }

    @OnClick(R2.id.image_example_connect)
    public void image_example_connect_OnClick() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        List<LocalMedia> mediaList = new ArrayList<>();

        mediaList.add(new LocalMedia(R.mipmap.icon_delivery_receipt2, "", "", ""));

        CommonImageDialog imageDialog = new CommonImageDialog(atys, mediaList);
        imageDialog.show();
    }

    @OnClick(R2.id.image_example_nameplate)
    public void image_example_nameplate_OnClick() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        List<LocalMedia> mediaList = new ArrayList<>();

        mediaList.add(new LocalMedia(R.mipmap.icon_nameplate2, "", "", ""));

        CommonImageDialog imageDialog = new CommonImageDialog(atys, mediaList);
        imageDialog.show();
    }

    @OnClick(R2.id.tv_carTeam)
    void onCarTeam() {
        if (!NoDoubleClickUtils.isDoubleClick()) {

            // With no dialog or no loaded teams, the list is requested and the reply shows the
            // dialog from showResult; otherwise the loaded list is shown at once.
            if (dialogTeam == null || !CollectionUtils.isNotEmpty(dialogTeam.getData())) {
                mPresenter.queryTeam(ManagePresenter.codeQueryTeamList);
            } else {
                dialogTeam.show();
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clears the team data and closes the dialog along with the screen.
        dialogTeam.setData(null);
        dialogTeam.dismiss();
    }

    @OnClick(R2.id.iv_driver)
    void onDriver() {
        // The first tap requests employees with workStatus 0 and the reply opens the picker; later
        // taps open the picker from the cached list.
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

        String factoryNumber = etFactoryNumber.getText().toString();
        String carType = tvCarType.getText().toString();
        String carModery = tvCarModel.getText().toString();
        String carNumber = etCarNumber.getText().toString();
        String carTeam = tvCarTeam.getText().toString();
        String plate = etPlate.getText().toString();

        // Only factory number and asset number are checked; plate, team, drivers and photos may
        // all be empty.
        if (StringUtils.isEmpty(factoryNumber)) {
            ToastUtils.show("出厂编号不能为空!");
            return;
        }
        if (StringUtils.isEmpty(carNumber)) {
            ToastUtils.show("资产编号不能为空!");
            return;
        }
        CarGroupBean carGroup = null;
        // A select position of -1 means no team is chosen, which sends an empty vehGroupId.
        if (dialogTeam.getSelectPosition() != -1) {
            carGroup = dialogTeam.getPositionInfo();
        }

        /**
         * 司机id
         */
        String driverId = "";

        // Builds a leading-comma string: drivers with ids 7 and 9 give ",7,9".
        for (int i = 0; i < adapterDriver.getData().size(); i++) {

            driverId += ("," + adapterDriver.getData().get(i).getId());

        }

        if (driverId.length() > 0) {

            // Dropping the first character turns ",7,9" into "7,9"; with no drivers the string
            // stays empty.
            driverId = driverId.substring(1);
        }

        HttpParams params = new HttpParams(ApiUrls.CAR_ADD);
        params.put("productSerialNo", factoryNumber);
        params.put("projectInnerNo", carNumber);
        params.put("vehLicense", plate);
        params.put("vehGroupId", carGroup == null ? "" : carGroup.getVehGroupId()); // 车队id
        params.put("driverEmployeeId", driverId); // 司机id
        params.put("drivingLicenseUrl", DataTransitionUtil.photoList2String(selectListCar)); //行驶证
        params.put("nameplateUrl", DataTransitionUtil.photoList2String(selectListPlate)); //铭牌照
        params.put("handoverListUrl", DataTransitionUtil.photoList2String(selectListConnect));//交车单


        // A successful add comes back through showResult with codeCarAdd.
        mPresenter.addCar(params);
    }

    @Override
    public void showResult(Object data) {

    }

    /**
     * Codes "1", "2" and "3" are the photo tags passed to uploadPhoto in handlePhoto; the other
     * branches match presenter constants or the employee list URL.
     */
    @Override
    public void showResult(Object data, String code) {
        if ("1".equals(code)) { // 车辆照片
            if (data == null) return;
            // Only the first returned upload is used, since each upload sends one compressed file.
            List<UploadBean> uploadBeanList = (List<UploadBean>) data;
            if (uploadBeanList.size() == 0) return;
            // 单张
            UploadBean uploadBean = uploadBeanList.get(0);
            // 加入显示的列表中
            LocalMedia media = new LocalMedia();
            media.setPathUrl(uploadBean.getUrl());
            selectListCar.add(media);

            // The new photo sits at the last index, so only that position is refreshed.
            adapterPhotoCar.notifyItemChanged(selectListCar.size() - 1, 0);

        } else if ("2".equals(code)) { // 铭牌照片
            if (data == null) return;
            List<UploadBean> uploadBeanList = (List<UploadBean>) data;
            if (uploadBeanList.size() == 0) return;
            // 单张
            UploadBean uploadBean = uploadBeanList.get(0);
            // 加入显示的列表中
            LocalMedia media = new LocalMedia();
            media.setPathUrl(uploadBean.getUrl());
            selectListPlate.add(media);

            adapterPhotoPlate.notifyItemChanged(selectListPlate.size() - 1, 0);

        } else if ("3".equals(code)) { // 交车单照片
            if (data == null) return;
            List<UploadBean> uploadBeanList = (List<UploadBean>) data;
            if (uploadBeanList.size() == 0) return;
            // 单张
            UploadBean uploadBean = uploadBeanList.get(0);
            // 加入显示的列表中
            LocalMedia media = new LocalMedia();
            media.setPathUrl(uploadBean.getUrl());
            selectListConnect.add(media);

            adapterPhotoConnect.notifyItemChanged(selectListConnect.size() - 1, 0);
        } else if (ManagePresenter.codeYunVehInfo.equals(code)) {

            // Without a serial number in the reply, a toast is shown and nothing on the form
            // changes.
            CarYunBean carYunBean = (CarYunBean) data;

            if (carYunBean == null || StringUtils.isEmpty(carYunBean.getProductSerialNo())) {
                ToastUtils.show("获取车辆信息失败!");
                return;
            }

            // Matching runs only if teams are already loaded; the selection is reset to -1 first,
            // so an unmatched name leaves no earlier team selected. If teams are not loaded yet,
            // the later team-list reply matches against the name setValueScan writes into
            // tvCarTeam.
            if (dialogTeam != null && dialogTeam.getData().size() != 0) {
                dialogTeam.setSelectPosition(-1);
                for (int i = 0; i < dialogTeam.getData().size(); i++) {
                    String teamName = carYunBean.getVehGroupName() == null ? "" : carYunBean.getVehGroupName().trim();
                    // The team whose name equals the scanned team name becomes selected; with
                    // duplicate names the last match wins, as the loop never stops early.
                    if (!StringUtils.isEmpty(teamName) && !StringUtils.isEmpty(dialogTeam.getData().get(i).getVehGroupName()) && dialogTeam.getData().get(i).getVehGroupName().equals(teamName)) {

                        dialogTeam.setSelectPosition(i);
                    }
                }
            }

            // Runs after the team match; the match uses the scanned team name.
            setValueScan(carYunBean);

        } else if (ManagePresenter.codeQueryTeamList.equals(code)) {
            // The list is stored in the dialog even when a team is already chosen. The entry whose
            // name equals the trimmed team text is then preselected, with the last match winning,
            // and the dialog is shown.
            List<CarGroupBean> carGroupList = (List<CarGroupBean>) data;

            if (carGroupList == null || carGroupList.size() == 0) {
                ToastUtils.show("未查到车队信息!");
                return;
            }

            if (dialogTeam != null) {
                dialogTeam.setData(carGroupList);

                for (int i = 0; i < carGroupList.size(); i++) {
                    String teamName = tvCarTeam.getText().toString().trim();
                    if (!StringUtils.isEmpty(teamName) && !StringUtils.isEmpty(carGroupList.get(i).getVehGroupName()) && carGroupList.get(i).getVehGroupName().equals(teamName)) {

                        dialogTeam.setSelectPosition(i);
                    }
                }

                dialogTeam.show();
            }
        } else if (ManagePresenter.codeCarAdd.equals(code)) {
            // Posts event code -1112 with an empty payload, tells the user the car awaits
            // approval, and closes the screen.
            EventBusUtils.post(-1112, "");
            ToastUtils.show("车辆新增成功，请等待审批!");
            finish();
        } else if (TextUtils.equals(code, ApiUrls.EMPLOYEE_LIST)) {//获取员工列表

            // Employees are mapped to drivers, with getDefaultValue applied to the employee id,
            // name and mobile number copied over.
            List<PeopleInfoBean> peopleList = (List<PeopleInfoBean>) data;

            List<DriversBean> driversBeanList = new ArrayList<>();

            if (CollectionUtils.isNotEmpty(peopleList)) {
                for (PeopleInfoBean peopleInfoBean : peopleList) {
                    DriversBean driversBean = new DriversBean();
                    driversBean.setId(StrUtil.getDefaultValue(peopleInfoBean.getEmployeeId()));
                    driversBean.setEmpName(peopleInfoBean.getEmpName());
                    driversBean.setPhoneNum(peopleInfoBean.getMobileNo());

                    driversBeanList.add(driversBean);
                }

                // The list is cached only when non-empty; with an empty reply, showPinYinDialog
                // below just shows its "no drivers" toast.
                this.driversBeanList = driversBeanList;

            }

            showPinYinDialog();
        }
    }

    @Override
    public void showError(String error) {
    }

    /**
     * 显示拍照/相册的底部选择
     */
    private void showCommonBottomChooseDialog() {
        // Position 0 of the chooser takes a camera photo and position 1 opens the album; both
        // report back through the photo callbacks above.
        if (commonBottomChooseDialog == null) {
            commonBottomChooseDialog = new CommonBottomChooseDialog(AddCarActivity.this);

            commonBottomChooseDialog.setOnItemClickLister(new CommonBottomChooseDialog.OnItemClickLister() {
                @Override
                public void onItemClick(int position) {
                    if (position == 0) { // 相机

                        takeSystemPhoto();

                    } else if (position == 1) { // 相册

                        selectPhotoFromAlbum(ImageSelectorActivity.createIntent(atys, 1, 1, false, true, true));
                    }
                }
            });
        }

        commonBottomChooseDialog.show();
    }

    /**
     * 处理照片返回值
     *
     * @param photoTag
     * @param imagePath
     */
    private void handlePhoto(int photoTag, String imagePath) {
        // An empty path shows a toast and starts no upload.
        if (StringUtils.isEmpty(imagePath)) {
            ToastUtils.show("图片地址为空!");
            return;
        }

        // The loading dialog stays up during compression and is dismissed on both success and
        // error.
        getDialog(getString(R.string.base_dialog_upload)).show();

        //处理照片
        LuBanUtils.getInstance().compress(atys, imagePath, 100, new LuBanUtils.LuBanCallbackListener() {
            @Override
            public void onSuccess(File file) {
                getDialog().dismiss();

                MultipartBody.Part part = FileUtil.file2Part(file);

                // The tag becomes the string "1", "2" or "3" that showResult uses to pick the list
                // the uploaded URL joins.
                mPresenter.uploadPhoto(part, photoTag + "");
            }

            @Override
            public void onError(Throwable e) {
                getDialog().dismiss();

                ToastUtils.show(AddCarActivity.this.getString(R.string.zip_exception));
            }
        });
    }

    public void setValueScan(CarYunBean carYunBean) {
        // Setting the factory number first fires afterTextChanged, which blanks type and model;
        // setting those two next keeps the scanned values. Reversing the order would leave them
        // empty.
        etFactoryNumber.setText(carYunBean.getProductSerialNo());
        tvCarType.setText(carYunBean.getVehClassName());
        tvCarModel.setText(carYunBean.getVtiName());
        etCarNumber.setText(carYunBean.getProjectInnerNo());
        etPlate.setText(carYunBean.getVehLicense());
        tvCarTeam.setText(carYunBean.getVehGroupName());
    }

    private void showPinYinDialog() {
        // Without a loaded driver list, a toast is shown instead of the picker.
        if (CollectionUtils.isEmpty(driversBeanList)) {
            ToastUtils.show("没有找到司机列表!");
            return;
        }

        // Skips a second picker while one is still showing.
        if (pinYinSelectDialog != null && pinYinSelectDialog.isShowing()) {
            return;
        }

        pinYinSelectDialog = new PinYinSelectDialog(atys);
        pinYinSelectDialog.show();
        pinYinSelectDialog.setData(driversBeanList);
        pinYinSelectDialog.setMultipleChoice(true);
        pinYinSelectDialog.setShowConfirm(true);
        pinYinSelectDialog.setSearchEditTextHint("请输入司机姓名");
        // Only DriversBean entries marked selected are kept, and they replace the adapter's
        // drivers. A non-empty list with none selected clears the drivers, while an empty list
        // leaves them unchanged.
        pinYinSelectDialog.setOnItemClickListener((list, position) -> {
            if (CollectionUtils.isNotEmpty(list)) {

                List<DriversBean> selectListDriver = new ArrayList<>();

                for (Object object : list) {
                    if (object instanceof DriversBean) {
                        DriversBean driversBean = ((DriversBean) object);
                        if (driversBean.isSelect()) {
                            selectListDriver.add(driversBean);
                        }
                    }
                }

                adapterDriver.setNewData(selectListDriver);
            }
        });
    }
}
