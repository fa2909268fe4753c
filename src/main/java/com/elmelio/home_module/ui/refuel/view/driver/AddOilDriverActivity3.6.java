package com.elmelio.home_module.ui.refuel.view.driver;
import android.view.View;
import android.widget.EditText;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;

import widget.ToastUtils;
import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.upload.GridImageAdapter;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.FileUtil;
import com.elmelio.common_library.utils.LocationServiceUtils;
import com.elmelio.common_library.utils.LuBanUtils;
import com.elmelio.common_library.utils.permiss.IPermissionService;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.utils.permiss.UtilPermission;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.amap.commons.LocationError;
import com.elmelio.common_library.widgets.amap.location.ILocationListener;
import com.elmelio.common_library.widgets.amap.location.LocationUtil;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.refuel.presenter.IOilContract;
import com.elmelio.network_library.model.CarAddOilRecordBean1;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.facility.FacilityInfoBean;
import com.elmelio.network_library.model.location.LocationInfo;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.network_library.model.navigation.DriverVehListBean;
import com.elmelio.network_library.request.ApiUrls;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Screen for entering a fuel record for a vehicle, with separate station, quantity, unit-cost and
 * photo fields for the main and deputy entries.
 */
public class AddOilDriverActivity3<T> extends BaseMvpActivity<IOilContract.Presenter> implements IOilContract.View,View.OnFocusChangeListener {
    private GridImageAdapter adapterPhoto;
    private GridImageAdapter adapterPhotoDeputy;
    @BindView(R2.id.space)
    Space space;
    @BindView(6385)
    Space spaceDeputy;
    /**
     * -1 means the next deputy photo is appended; any other value is the list position whose photo
     * gets replaced.
     */
    private int photoIndexDeputy = -1;

    private LocationUtil locationUtils;
    private boolean isMileCheck = true;
    /**
     * -1 means the next main photo is appended; any other value is the list position whose photo
     * gets replaced.
     */
    private int photoIndex = -1;
    private int loadCount = 0;
    private DriverVehListBean driverBean;
    private String vbiId = "";
    private String plate = "";
    private String carNo = "";
    private String carType = "";
    private String carNumber = "";
    private List<LocalMedia> selectList;
    private List<LocalMedia> selectListDeputy;
    private int pageInde;
    int photoTag;
    private boolean isMainDeputy;

    private List<FacilityInfoBean> facilityInfoBeanList;
    private MySelectDialog<FacilityInfoBean> mySelectDialog;
    private MySelectDialog<FacilityInfoBean> mySelectDeputyDialog;

    @BindView(5896)
    TextView oilStationTextView;
    @BindView(5897)
    TextView oilStationTextViewDeputy;
    @BindView(7184)
    TextView tvOperator;
    @BindView(7231)
    TextView tvPlate;

    private SimpleDateFormat recordDate, formatInsert;

    @BindView(R2.id.tv_oil_quantity)
    TextView tvOilQuantity;
    /**
     * Returns "" instead of null when the view is not bound or has no text, so callers can parse
     * or compare without null checks.
     */
    public String getStrOilQuantity() {
        return null != tvOilQuantity && null != tvOilQuantity.getText() ? tvOilQuantity.getText().toString() : "";
    }
    @BindView(R2.id.et_unit_cost)
    EditText etUnitCost;
    public String getStrUnitCost() {
        return null != etUnitCost && null != etUnitCost.getText() ? etUnitCost.getText().toString() : "";
    }

    @BindView(R2.id.tv_oil_quantity_deputy)
    TextView tvOilQuantityDeputy;
    public String getStrOilQuantityDeputy() {
        return null != tvOilQuantityDeputy && null != tvOilQuantityDeputy.getText() ? tvOilQuantityDeputy.getText().toString() : "";
    }
    @BindView(R2.id.et_unit_cost_deputy)
    EditText etUnitCostDeputy;
    public String getStrUnitCostDeputy() {
        return null != etUnitCostDeputy && null != etUnitCostDeputy.getText() ? etUnitCostDeputy.getText().toString() : "";
    }




    private String systemCameraPath;

    @Override
    protected void getSystemCameraPhotoSuccess(String path) {
        systemCameraPath = path;
        if (photoTag == 0) {
            handlePhotos(path);
        } else if (photoTag == 3) {
            handlePhotos(path);
        }


    }
    /**
     * Compresses the picture, then either keeps it locally while offline or uploads it while
     * online. isMainDeputy picks the main list when true and the deputy list when false. The
     * dialog is closed on every failure path.
     */
    public void handlePhoto(String photoPath) {
        if (StringUtils.isEmpty(photoPath)) {
            ToastUtils.showToast("图片地址为空!");
            getDialog().dismiss();
            return;
        }
        // Both the error and success callbacks can run after the activity's state has changed, so
        // they check their input again instead of relying on earlier checks.
        LuBanUtils.getInstance().compress(atys, photoPath, new LuBanUtils.LuBanCallbackListener() {
            @Override
            public void onError(Throwable e) {
                getDialog().dismiss();
                ToastUtils.showToast(getResources().getString(R.string.zip_exception));
            }

            @Override
            public void onSuccess(File file) {
                if (null == file || StringUtils.isEmpty(file.getPath())) {
                    ToastUtils.showToast("压缩图片为空!");
                    getDialog().dismiss();
                    return;
                }

                if (isMainDeputy) {//主要照片
                    if (!NetworkUtils.isConnected()) {
                        // Offline, the compressed file is only kept in the list; nothing is sent
                        // until a later upload.
                        if (photoIndex == -1) {
                            LocalMedia media = new LocalMedia();
                            media.setPath(file.getPath());
                            selectList.add(media);
                            adapterPhoto.notifyItemChanged(selectList.size() - 1, 0);
                            // The spacer is hidden while the list holds fewer than 2 items, for
                            // example with 1 photo, and shown from 2 photos on.
                            if (selectList.size() < 2) {
                                space.setVisibility(View.GONE);
                            } else {
                                space.setVisibility(View.VISIBLE);
                            }
                        } else {
                            LocalMedia media = selectList.get(photoIndex);
                            media.setPath(file.getPath());
                            selectList.set(photoIndex, media);
                            adapterPhoto.notifyItemChanged(selectList.size() - 1, 0);
                        }

                    } else {
                        // Online, both main and deputy photos use the same "photoUpdate" upload
                        // tag.
                        MultipartBody.Part photo = FileUtil.file2Part(file);
                        mPresenter.uploadPhoto(photo, "photoUpdate");
                    }
                } else {//副手照片
                    if (!NetworkUtils.isConnected()) {
                        if (photoIndexDeputy == -1) {
                            LocalMedia media = new LocalMedia();
                            media.setPath(file.getPath());
                            selectListDeputy.add(media);
                            adapterPhotoDeputy.notifyItemChanged(selectListDeputy.size() - 1, 0);
                            if (selectListDeputy.size() < 2) {
                                spaceDeputy.setVisibility(View.GONE);
                            } else {
                                spaceDeputy.setVisibility(View.VISIBLE);
                            }
                        } else {
                            LocalMedia media = selectListDeputy.get(photoIndexDeputy);
                            media.setPath(file.getPath());
                            selectListDeputy.set(photoIndexDeputy, media);
                            adapterPhotoDeputy.notifyItemChanged(selectListDeputy.size() - 1, 0);
                        }

                    } else {
                        MultipartBody.Part photo = FileUtil.file2Part(file);
                        mPresenter.uploadPhoto(photo, "photoUpdate");
                    }
                }
            }
        });
    }

    @Override
    protected void initEventAndData() {
        EventBusUtils.register(this);
        // recordDate keeps the day only, for example 2020-01-31, while formatInsert adds the time,
        // for example 2020-01-31 08:05:00.
        recordDate = new SimpleDateFormat("yyyy-MM-dd");
        formatInsert = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // Without a driverBean extra, vbiId, plate, carNo, carType and carNumber stay "", which
        // later selects the all-vehicles list and skips the last-record lookup.
        if (getIntent() != null && getIntent().getSerializableExtra("driverBean") != null) {
            driverBean = (DriverVehListBean) getIntent().getSerializableExtra("driverBean");
            if (driverBean != null) {
                this.vbiId = driverBean.getVbiId();
                this.plate = driverBean.getVehLicense();
                this.carNo = driverBean.getProjectInnerNo();
                this.carType = driverBean.getVehClassName();
                this.carNumber = driverBean.getVtiName();
            }
        }

        // The operator name prefers employerName, falls back to nickName, and is otherwise blank.
        // loginInfo itself is used without a null check.
        LoginBean loginInfo = Storage.getInstance().getLoginInfo();
        if (!StringUtils.isEmpty(loginInfo.getEmployerName())) {
            tvOperator.setText(loginInfo.getEmployerName());
        } else {
            if (!StringUtils.isEmpty(loginInfo.getNickName())) {
                tvOperator.setText(loginInfo.getNickName());
            } else {
                tvOperator.setText("");
            }
        }

        oilStationTextView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // An empty or null station list shows a toast and opens no dialog.
                if(CollectionUtils.isNotEmpty(facilityInfoBeanList)){
                    // The dialog is built and filled only on the first click. Later clicks reopen
                    // it with the data from that first fill, so stations loaded afterwards do not
                    // show up.
                    if(null == mySelectDialog){
                        initMainOilStationDialog();
                        mySelectDialog.show();

                        // The dialog gets its own copy of the list, so changes the dialog makes do
                        // not alter facilityInfoBeanList.
                        List<FacilityInfoBean> facilityList=new ArrayList<>();
                        facilityList.addAll(facilityInfoBeanList);
                        mySelectDialog.setData(facilityList);
                        setMainPosition();
                    }else {
                        mySelectDialog.show();
                    }
                }else{
                    ToastUtils.showToast("无可选加油站");
                }
            }
        });

        oilStationTextViewDeputy.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if(CollectionUtils.isNotEmpty(facilityInfoBeanList)){
                    if(null == mySelectDeputyDialog){
                        initDutyOilStationDialog();
                        mySelectDeputyDialog.show();

                        List<FacilityInfoBean> facilityList=new ArrayList<>();
                        facilityList.addAll(facilityInfoBeanList);
                        mySelectDeputyDialog.setData(facilityList);
                        setDutyPosition();
                    }else {
                        mySelectDeputyDialog.show();
                    }
                }else{
                    ToastUtils.showToast("无可选加油站");
                }
            }
        });
    }

    public boolean isMileCheck() {
        return isMileCheck;
    }

    private int locationTag = 0;

    @Override
    protected void isStart() {
        // The location client is created and started only once, even if isStart runs again.
        if (null == locationUtils) {
            locationUtils = new LocationUtil(new ILocationListener() {
                @Override
                public void gaodeLocationSuccessful(AMapLocation aMapLocation) {
                    if (aMapLocation != null) {
                        if (aMapLocation.getErrorCode() == 0) {
                            MLog.e("========定位成功！！==========");
                            LocationInfo locationInfo = new LocationInfo();
                            locationInfo.setErrorCode(aMapLocation.getErrorCode());
                            locationInfo.setErrorMsg(LocationError.errorMsg(aMapLocation.getErrorCode()));
                            locationInfo.setLat(aMapLocation.getLatitude());
                            locationInfo.setLon(aMapLocation.getLongitude());
                            locationInfo.setProvinceName(aMapLocation.getProvince());
                            locationInfo.setCityName(aMapLocation.getCity());
                            locationInfo.setDistrictName(aMapLocation.getDistrict());
                            locationInfo.setAddress(aMapLocation.getAddress());
                            locationInfo.setDistrictName(aMapLocation.getDistrict());
                            locationInfo.setStreet(aMapLocation.getStreet());
                            locationInfo.setStreetNum(aMapLocation.getStreetNum());
                            // Each successful fix overwrites the stored location as JSON.
                            Storage.getInstance().setLocationInfo(JSON.toJSONString(locationInfo));

                            // stop continuous location after a few successful fixes
                            locationTag++;
                            // The counter goes up only on successful fixes, so continuous location
                            // stops on the 7th one (locationTag = 7 > 6).
                            if (locationTag > 6) {
                                locationUtils.stopContinueLocation();
                            }
                        } else {
                            // Error code 12 gets its own permission and service message; every
                            // other code shows the raw code and info.
                            if (aMapLocation.getErrorCode() == 12) {
                                ToastUtils.showToast("缺少定位权限、未开启定位服务！");
                            } else {
                                ToastUtils.showToast("定位失败" + "location Error, ErrCode:"
                                        + aMapLocation.getErrorCode() + ", errInfo:"
                                        + aMapLocation.getErrorInfo());
                            }
                        }
                    }
                }

                @Override
                public void gaodeLocationFailt() {
                    // The permission dialog is created only once, so later failures do not show it
                    // again.
                    if (null == dialogs) {
                        dialogs = new PubDialog(AddOilDriverActivity3.this, true);
                        dialogs.show();
                        dialogs.setTitle("当前缺少定位权限");
                        dialogs.setMessage("请允许使用您的定位服务，方便您正常使用当前功能");

                        dialogs.setConfirmCallback(new PubDialog.PubDialogCallback() {
                            @Override
                            public void onConfirmListener() {
                                dialogs.dismiss();
                                UtilPermission.requestPermission(AddOilDriverActivity3.this, getResources().getString(R.string.permission_location), new IPermissionService() {
                                    @Override
                                    public void Successful() {
                                        if (!LocationServiceUtils.getGpsStatus(AddOilDriverActivity3.this)) {
                                            LocationServiceUtils.getToOpenGps(AddOilDriverActivity3.this);
                                        }
                                    }
                                    @Override
                                    public void settingUp() {
                                        // Records that the user was sent to the permission
                                        // settings instead of granting the permission.
                                        settingUpTag = true;
                                    }
                                }, PermissionData.Group.LOCATION);
                            }
                        });
                    }
                }
            },5);
            locationUtils.startContinueLocation();
        }

        // The views are configured before the saved record is restored below, so the restored
        // values go into views that are already set up.
        initDialogCar();

        iniPhoto();
        configMile();
        configMoney();
        configMoneyDiscounts();
        configUnitCost();
        configQuantity();


        pageInde = 0;
        // Every start returns to the first tab.
        changeTab(pageInde);

        // A locally saved record, if present, refills the form. Its isOwn flag also decides which
        // vehicle list is loaded below.
        CarAddOilRecordBean1 recordBean = Storage.getInstance().getOilRecord1();
        if (recordBean != null) {
            checkRecord(recordBean);
        }

        if (!StringUtils.isEmpty(carNo) && !StringUtils.isEmpty(plate)) {
            // Shows "carNo(plate)", for example carNo "A12" and plate "X" give "A12(X)"; if only
            // one value is present, it is shown alone.
            tvPlate.setText(carNo + "(" + plate + ")");
        } else if (!StringUtils.isEmpty(carNo)) {
            tvPlate.setText(carNo);
        } else if (!StringUtils.isEmpty(plate)) {
            tvPlate.setText(plate);
        } else {
            tvPlate.setText("");
        }

        if (!StringUtils.isEmpty(vbiId)) {
            // loadCount is reset before each fresh lookup of the vehicle's last fuel record.
            loadCount = 0;
            getLastVehOilDetail();
        }

        // The driver's own vehicle list is loaded only when a vbiId is known and the vehicle came
        // from the intent or from a saved record marked as own; otherwise every vehicle is listed.
        if ((driverBean != null || (recordBean != null && recordBean.isOwn())) && (!StringUtils.isEmpty(vbiId))) {
            getDriverCarList();
        } else {
            getAllVehList();
        }

        Map<String, Object> parmes = new HashMap<>();
        parmes.put("type","7");
        parmes.put("isGetAll",true);
        // The station list loaded here is what both station dialogs copy from on their first open.
        mPresenter.queryFacility(parmes, ApiUrls.QUERY_FACILITY);
        mPresenter.getOilChangeDesc(ApiUrls.GET_OIL_CHANGE_DESC);
        mPresenter.getAddOilPhotoType(ApiUrls.GET_ADD_OIL_PHOTO_TYPE);
    }

    PubDialog dialogs;
    private boolean settingUpTag;

}
