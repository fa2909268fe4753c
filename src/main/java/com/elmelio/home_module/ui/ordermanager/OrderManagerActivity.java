/*
 * Hosts an order screen with an add-order page, shown only for certain role codes, and an
 * order-record page, switched by two bottom tabs. When the screen starts it runs continuous
 * location through LocationUtil. Each successful fix is saved as LocationInfo JSON in Storage, and
 * as latitude, longitude, address and AOI name in SPUtils. When the fix has no address, one is
 * built from its parts, or else fetched by an asynchronous reverse geocode. Picked photos are
 * compressed, sent as multipart parts by the presenter, and the upload result comes back through
 * showResult to the add-order fragment.
 */
package com.elmelio.home_module.ui.ordermanager;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import widget.ToastUtils;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.R;
import com.elmelio.common_library.path.UrlPath;
import com.elmelio.common_library.utils.FileUtil;
import com.elmelio.common_library.utils.LuBanUtils;
import com.elmelio.common_library.utils.PermissionCodeUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.permiss.Permission2MessageUtils;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.amap.commons.LocationError;
import com.elmelio.common_library.widgets.amap.location.GeocoderSearchUtils;
import com.elmelio.common_library.widgets.amap.location.ILocationListener;
import com.elmelio.common_library.widgets.amap.location.LocationUtil;
import com.elmelio.common_library.widgets.amap.service.IGaodeLocationListener;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.home_module.ui.ordermanager.presenter.IOrderManagerContract;
import com.elmelio.home_module.ui.ordermanager.presenter.OrderManagerPresenter;
import com.elmelio.home_module.ui.ordermanager.view.fragments.AddOrderFragment;
import com.elmelio.home_module.ui.ordermanager.view.fragments.OrderRecordFragment;
import com.elmelio.network_library.model.location.LocationInfo;
import com.elmelio.network_library.request.ApiUrls;

import permission.PermissionUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * MVP view whose presenter comes from initPresenter. isStart reads bottomLinearLayout, so
 * initEventAndData must have run before it.
 */
public class OrderManagerActivity extends BaseMvpActivity<IOrderManagerContract.Presenter> implements IOrderManagerContract.View {

    private String TAG = OrderManagerActivity.class.getSimpleName();

    /**
     * bottomLinearLayout holds the two tabs and is made visible only when the add-order fragment
     * is present.
     */
    private LinearLayout bottomLinearLayout, oneLinearLayout, twoLinearLayout;
    /**
     * Fragment order matters because tab positions index into it: with the add-order page it is
     * [add-order, record], without it only [record].
     */
    private List<Fragment> list;
    /**
     * Stays null when the role check fails, so every use of it must check for null first.
     */
    private AddOrderFragment addOrderFragment;
    /**
     * Built on the first location failure only; later failures find it non-null and show nothing
     * new.
     */
    private PubDialog dialogs;

    @Override
    protected int getLayoutId() {
        return com.elmelio.home_module.R.layout.home_ac_order_manager;
    }

    @Override
    protected void initEventAndData() {

        bottomLinearLayout = findViewById(com.elmelio.home_module.R.id.bottomLinearLayout);
        oneLinearLayout = findViewById(com.elmelio.home_module.R.id.oneLinearLayout);
        twoLinearLayout = findViewById(com.elmelio.home_module.R.id.twoLinearLayout);

        oneLinearLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onPageChange(0);
            }
        });

        twoLinearLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onPageChange(1);
            }
        });

        list = new ArrayList<>();

        // Either role code is enough to get the add-order page and the visible tab bar.
        if (PermissionCodeUtils.checkRoleCode("10001") ||
                PermissionCodeUtils.checkRoleCode("10000")) {
            addOrderFragment = AddOrderFragment.newInstance(UrlPath.getInstance().getAddOrder());
            list.add(addOrderFragment);
            bottomLinearLayout.setVisibility(View.VISIBLE);
        }

        // The record fragment is always added, so it sits at index 1 beside the add-order page, or
        // at index 0 alone.
        list.add(new OrderRecordFragment());

        // Adds every fragment to the container and shows the one at index 0, hiding the rest.
        FragmentUtils.add(getSupportFragmentManager(), list, com.elmelio.home_module.R.id.contentFrameLayout, 0);

    }

    @Override
    protected void isStart() {
        // Marks the first tab as selected to match the fragment shown at index 0.
        if (bottomLinearLayout.getVisibility() == View.VISIBLE) {
            oneLinearLayout.setSelected(true);
        }
        // Runs on every isStart, so continuous location restarts each time the screen starts.
        createLocation();
    }

    private LocationUtil locationUtils;

    private void createLocation() {
        // The LocationUtil and its listener are created once and reused on later starts.
        if (locationUtils == null) {
            locationUtils = new LocationUtil(new ILocationListener() {
                @Override
                public void gaodeLocationSuccessful(AMapLocation location) {
                    // An AMapLocation error code of 0 means a successful fix; any other non-null
                    // result goes to the toast branch below.
                    if (location != null
                            && location.getErrorCode() == 0) {

                        MLog.e(location.toStr());


                        LocationInfo locationInfo = new LocationInfo();
                        locationInfo.setAddress(location.getAddress());
                        locationInfo.setErrorCode(location.getErrorCode());
                        locationInfo.setLat(location.getLatitude());
                        locationInfo.setLon(location.getLongitude());
                        locationInfo.setProvinceName(location.getProvince());
                        locationInfo.setCityName(location.getCity());
                        locationInfo.setDistrictName(location.getDistrict());
                        locationInfo.setErrorMsg(LocationError.errorMsg(location.getErrorCode()));
                        locationInfo.setDistrictName(location.getDistrict());
                        locationInfo.setStreet(location.getStreet());
                        locationInfo.setStreetNum(location.getStreetNum());
                        // gpsStatus is 0 unless the fix succeeded and the quality report's GPS
                        // status is 0; then it is 1 when accuracy status is 1, else 2. For
                        // example, error 0, GPS status 0 and accuracy 0 give 2.
                        locationInfo.setGpsStatus(location.getErrorCode() == 0 && location.getLocationQualityReport().getGPSStatus() == 0
                                ? location.getGpsAccuracyStatus() == 1 ? 1 : 2
                                : 0);
                        //转成json 存入 storage
                        String locationInfoJson = com.alibaba.fastjson.JSON.toJSONString(locationInfo);
                        // The whole fix is kept as one JSON string for other screens to read from
                        // Storage.
                        Storage.getInstance().setLocationInfo(locationInfoJson);

                        double locationLatitude = location.getLatitude();
                        double locationLongitude = location.getLongitude();
                        // Coordinates are stored as strings by concatenation, so 31.23 is saved as
                        // "31.23".
                        SPUtils.getInstance().put("locationLatitude", locationLatitude + "");
                        SPUtils.getInstance().put("locationLongitude", locationLongitude + "");
                        String locationAddress;
                        String locationAoiName;
                        //获取详细地址逻辑判断
                        if (!StringUtils.isEmpty(location.getAddress())) {
                            //直接调用定位服务暴露的地址
                            locationAddress = location.getAddress();
                            locationAoiName = StrUtil.getDefaultValue(location.getAoiName());
                            SPUtils.getInstance().put("locationaddress", locationAddress);
                            SPUtils.getInstance().put("locationAoiName", locationAoiName);
                            // Continuous location stops only on this direct-address path and after
                            // the reverse geocode returns; the assembled-address path keeps it
                            // running, so a later fix overwrites these values.
                            locationUtils.stopContinueLocation();
                        } else {
                            //不能直接获取详细地址使用逆解析的方式自己组装地址
                            String address2 = StrUtil.getDefaultValue(location.getCity());
                            String address2_1 = StrUtil.getDefaultValue(location.getDistrict());
                            String address3 = StrUtil.getDefaultValue(location.getStreet());
                            String address4 = StrUtil.getDefaultValue(location.getStreetNum());
                            //兴趣点描述信息
                            String address5 = StrUtil.getDefaultValue(location.getDescription());
                            locationAoiName = StrUtil.getDefaultValue(location.getAoiName());
                            // Parts are joined with no separators, so city "A", district "B" and
                            // empty others give "AB".
                            String highLocAdress = address2 + address2_1 + address3 + address4 + address5;

                            // Only when every part is empty does the code fall back to reverse
                            // geocoding the coordinates.
                            if (!StringUtils.isEmpty(highLocAdress)) {
                                SPUtils.getInstance().put("locationaddress", highLocAdress);
                                SPUtils.getInstance().put("locationAoiName", locationAoiName);
                            } else {
                                // Only getGeocodeSearch acts in this listener; its other callbacks
                                // are left empty.
                                GeocoderSearchUtils codeSearch = new GeocoderSearchUtils(OrderManagerActivity.this, new IGaodeLocationListener() {
                                    @Override
                                    public void gaodeLocationFailt() {
                                    }

                                    @Override
                                    public void gaodeLocationSuccessful(AMapLocation location) {
                                    }

                                    @Override
                                    public void getGeocodeSearch(RegeocodeResult result) {
                                        // Each nested object is checked before use, and a query
                                        // latitude of exactly 0 counts as no result.
                                        if (result != null
                                                && result.getRegeocodeAddress() != null
                                                && result.getRegeocodeAddress().getFormatAddress() != null
                                                && result.getRegeocodeQuery() != null
                                                && result.getRegeocodeQuery().getPoint() != null
                                                && result.getRegeocodeQuery().getPoint().getLatitude() != 0) {


                                            String district = ObjectUtils.isEmpty(result.getRegeocodeAddress().getDistrict()) ? "" : result.getRegeocodeAddress().getDistrict();
                                            String street = StringUtils.isEmpty(result.getRegeocodeAddress().getStreetNumber().getStreet()) ? "" : result.getRegeocodeAddress().getStreetNumber().getStreet();
                                            String number = StringUtils.isEmpty(result.getRegeocodeAddress().getStreetNumber().getNumber()) ? "" : result.getRegeocodeAddress().getStreetNumber().getNumber();
                                            // Joins district, street and street number with empty
                                            // strings in place of missing parts.
                                            String heightAddress = district + street + number;
                                            String cityName = result.getRegeocodeAddress().getCity();

                                            // Stored address takes the form "city·district street
                                            // number", with a middle dot after the city.
                                            String locHighAddress = cityName + "·" + heightAddress;
                                            // The AOI name is the tail of the formatted address
                                            // after the street number. For example, "Road 12 Mall"
                                            // with number "12" gives " Mall". With an empty
                                            // number, indexOf returns 0 and the whole formatted
                                            // address is kept.
                                            String locationAoiName = result.getRegeocodeAddress().getFormatAddress().contains(number) ? result.getRegeocodeAddress().getFormatAddress().substring(result.getRegeocodeAddress().getFormatAddress().indexOf(number) + number.length(), result.getRegeocodeAddress().getFormatAddress().length()) : "";
                                            SPUtils.getInstance().put("locationaddress", locHighAddress);
                                            SPUtils.getInstance().put("locationAoiName", locationAoiName);
                                        } else {
                                            // Only the address placeholder is written here, so the
                                            // stored AOI name keeps its earlier value.
                                            SPUtils.getInstance().put("locationaddress", "未获取到地址...");
                                        }
                                        // Stops continuous location whether or not the geocode
                                        // gave a usable address.
                                        locationUtils.stopContinueLocation();
                                    }

                                    @Override
                                    public void getMarkerClick(Marker marker) {

                                    }
                                });

                                // Reverse geocodes the fix within a 200 metre radius, with AMap
                                // coordinates.
                                RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(locationLatitude, locationLongitude), 200, GeocodeSearch.AMAP);
                                codeSearch.getGeocodeSearch().getFromLocationAsyn(query);
                            }
                        }

                    } else if (location != null) {
                        // Code 12 gets its own toast about missing location permission or a
                        // disabled location service; every other code shows its number and error
                        // info.
                        if (location.getErrorCode() == 12) {
                            ToastUtils.show("缺少定位权限、未开启定位服务！");
                        } else {
                            ToastUtils.show("定位失败"
                                    + "location Error, ErrCode:"
                                    + location.getErrorCode() + ", errInfo:"
                                    + location.getErrorInfo());
                        }
                    }
                }

                @Override
                public void gaodeLocationFailt() {
                    if (dialogs == null) {
                        dialogs = new PubDialog(OrderManagerActivity.this, true);
                        dialogs.show();
                        dialogs.setTitle("当前缺少定位权限");
                        dialogs.setMessage("请点击\"设置\"-\"权限\"-\"打开定位权限\"或者开启通知栏的定位服务。");

                        // Confirming closes the dialog and asks for location permission again. If
                        // it is still missing after that request, the app's settings page is
                        // opened.
                        dialogs.setConfirmCallback(() -> {
                            dialogs.dismiss();
                            PermissionUtils2.requestPermission(OrderManagerActivity.this, Permission2MessageUtils.LOCATION_TIPS, () -> {
                                if (!PermissionUtils2.hasLocationPermission()) {
                                    PermissionUtils2.openPermissionSettings(OrderManagerActivity.this);
                                }
                            }, PermissionData.Group.LOCATION);
                        });
                    }
                }
            }, 5);
        }
        // Called whether the LocationUtil is new or reused.
        locationUtils.startContinueLocation();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MLog.e(TAG, "onActivityResult:" + requestCode);

        // A null intent ends handling before the result code is checked, so a cancelled picker
        // that returns no data does nothing.
        if (data == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            // request code of the photo picker
            if (requestCode == 89) {
                // The picker returns its chosen paths as a serializable list under "outputList";
                // an empty or missing list ends handling.
                List<String> list = (List<String>) data.getSerializableExtra("outputList");
                if (CollectionUtils.isEmpty(list)) {
                    return;
                }
                handlePhoto(list, requestCode);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Location is stopped before the utility is destroyed, and only if createLocation ever
        // ran.
        if (locationUtils != null) {
            locationUtils.stopContinueLocation();
            locationUtils.onDestroy();
        }
    }

    /**
     * Positions are list indices; the tabs that call this are shown only in the two-fragment case,
     * where 0 is add-order and 1 is record.
     */
    private void onPageChange(int position) {
        oneLinearLayout.setSelected(position == 0);
        twoLinearLayout.setSelected(position == 1);
        FragmentUtils.showHide(position, list);
    }

    @Override
    protected IOrderManagerContract.Presenter initPresenter() {
        return new OrderManagerPresenter();
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(com.elmelio.home_module.R.id.autoToolbar);
    }

    @Override
    public void showResult(Object data, String requestId) {
        // Only responses tagged with the upload request id are handled, and their data is cast to
        // a raw List.
        if (TextUtils.equals(ApiUrls.UPLOAD_PHOTOS, requestId)) {
            List photos = (List) data;
            // Uploaded photos go to the add-order fragment only when it exists and the list is not
            // empty.
            if (CollectionUtils.isNotEmpty(photos) && addOrderFragment != null) {
                addOrderFragment.onSelectPhoto(photos);
            }
        }
    }

    @Override
    public void showResult(Object data) {

    }

    @Override
    public void showError(String data) {

    }

    private void handlePhoto(List<String> photos, int requestCode) {
        if (CollectionUtils.isEmpty(photos)) {
            ToastUtils.show("图片地址为空!");
            return;
        }
        // The upload dialog stays up through compression and upload; onError dismisses it if
        // compression fails.
        getDialog(getString(R.string.base_dialog_upload)).show();
        LuBanUtils.getInstance().compress(atys, photos, 200, new LuBanUtils.LuBanCallbackListener() {
            @Override
            public void onSuccess(List<File> files) {
                // Compressed files become multipart parts sent under UPLOAD_PHOTOS, the id that
                // showResult matches to route the response back.
                List<MultipartBody.Part> parts = FileUtil.file2Parts(files);
                mPresenter.uploadPhotos(parts, ApiUrls.UPLOAD_PHOTOS);
            }

            @Override
            public void onError(Throwable e) {
                getDialog().dismiss();
                ToastUtils.show(getString(R.string.zip_exception));
            }
        });
    }
}
