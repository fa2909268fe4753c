/*
 * Shows a detail screen with a map, a searchable date and text fields for vehicle, driver, weather
 * and work figures. On start it builds the map wrapper and sets the search date to today. Once the
 * map has loaded, it centres the camera on the stored project position and places a facility
 * marker there. The date is held in year, month and day, which seed the picker and are replaced by
 * each pick. Map lifecycle calls are forwarded to the wrapper, and a location failure leads to a
 * location permission request.
 */
package com.elmelio.common_library.ui.synthesize.view;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.common_library.R;
import com.elmelio.common_library.R2;
import com.elmelio.common_library.ui.synthesize.presenter.ISynthesizeContract;
import com.elmelio.common_library.ui.synthesize.presenter.SynthesizePresenter;
import com.elmelio.common_library.utils.PickerUtils;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.amap.GaodeAmap;
import com.elmelio.common_library.widgets.amap.UtilMarker;
import com.elmelio.common_library.widgets.amap.service.IGaodeLocationListener;
import com.elmelio.network_library.model.facility.FacilityInfoBean;
import com.elmelio.network_library.model.login.LoginBean;

import picker.widget.DatePicker;
import permission.PermissionUtils2;
import permission.callback.PermissionCallback;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WaterDetailActivity extends BaseMvpActivity<ISynthesizeContract.Presenter> implements ISynthesizeContract.View, IGaodeLocationListener {

    @BindView(R2.id.tv_search_time)
    TextView tvSearchTime;         //查询时间

    @BindView(R2.id.tv_plate)
    TextView tvPlate;              //车牌号

    @BindView(R2.id.tv_type)
    TextView tvType;               //来源

    @BindView(R2.id.tv_driver)
    TextView tvDriver;             //司机

    @BindView(R2.id.tv_phone)
    TextView tvPhone;              //司机电话

    @BindView(R2.id.icon_weather)
    ImageView iconWeather;         //天气图标

    @BindView(R2.id.tv_weather)
    TextView tvWeather;            //天气

    @BindView(R2.id.tv_temp)
    TextView tvTemp;               //温度

    @BindView(R2.id.tv_time)
    TextView tvTime;               //更新时间

    @BindView(R2.id.tv_water_count)
    TextView tvWaterCount;         //本次作业次数

    @BindView(R2.id.tv_water_quantity)
    TextView tvWaterQuantity;      //本次最大送水量

    @BindView(R2.id.tv_water_id)
    TextView tvWaterId;            //当前用水设备Id

    @BindView(R2.id.tv_stop_time)
    TextView tvStopTime;           //当前停止时间

    @BindView(R2.id.tv_water_time)
    TextView tvWaterTime;          //总作业时间

    @BindView(R2.id.tv_run_mile)
    TextView tvRunMile;            //行驶里程

    @BindView(R2.id.tv_run_time)
    TextView tvRunTime;            //行驶时间

    @BindView(R2.id.tv_work_mile)
    TextView tvWorkMile;           //作业里程

    @BindView(R2.id.tv_work_area)
    TextView tvWorkArea;           //作业面积

    @BindView(R2.id.tv_work_time)
    TextView tvWorkTime;           //作业时间

    @BindView(R2.id.scroll_view)
    NestedScrollView scrollView;

    @BindView(R2.id.map_view)
    TextureMapView mapView;
    /**
     * Created only in isStart, so the lifecycle methods below check it for null before forwarding
     * to it.
     */
    private GaodeAmap gaodeAmap;
    @BindView(R2.id.et_input)
    EditText etInput;

    /**
     * The selected search date as numbers, starting at today and replaced on each pick. Month and
     * day lose any leading zero when parsed, so "03" becomes 3.
     */
    private int year;
    private int month;
    private int day;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_water_detail;
    }

    @Override
    protected void initEventAndData() {

    }


    @Override
    public void gaodeLocationSuccessful(AMapLocation location) {

    }

    @Override
    public void gaodeLocationFailt() {
        // Asks for the location permission group, using the location rationale string. The success
        // callback does nothing, so no location request is retried here.
        PermissionUtils2.requestPermission(this,
                StringUtils.getString(R.string.permission_location),
                new PermissionCallback() {
                    @Override
                    public void success() {
                    }
                }, PermissionData.Group.LOCATION);
    }

    @Override
    public void showResult(Object data) {

    }

    @Override
    public void showResult(Object data, String tag) {

    }


    @Override
    public void showError(String msg) {

    }

    @Override
    public void getBundle(Bundle bundle) {
        super.getBundle(bundle);
        // Passes the saved-state bundle to the map view so that it receives its onCreate call
        // along with the activity.
        mapView.onCreate(bundle);
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void isStart() {
        gaodeAmap = new GaodeAmap(this, mapView, this);
        // While a finger is down on the map, the scroll view is told not to intercept the touch,
        // so drags pan the map instead of scrolling the page. Lifting the finger returns control
        // to the scroll view.
        gaodeAmap.mAMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    scrollView.requestDisallowInterceptTouchEvent(true);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    scrollView.requestDisallowInterceptTouchEvent(false);
                }
            }
        });
        // After the map has loaded, the camera is centred on the project and a facility marker is
        // added at the same stored project coordinates.
        gaodeAmap.mAMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                moveToProjectCenter();

                FacilityInfoBean bean = new FacilityInfoBean();
                bean.setFacilityName("加水电");
                bean.setPositionLat(Storage.getInstance().getProjectInfo().getPositionLat());
                bean.setPositionLon(Storage.getInstance().getProjectInfo().getPositionLon());
                UtilMarker.addFacility(WaterDetailActivity.this,gaodeAmap.mAMap,bean);
            }
        });
        // Each part is parsed from today's date formatted with its own pattern, so a month of "09"
        // yields 9.
        year = getIntDate("yyyy");
        month = getIntDate("MM");
        day = getIntDate("dd");

        // Shows today in yyyy-MM-dd form. Later picks write the picker's own strings in the same
        // year-month-day order.
        String now = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd"));
        tvSearchTime.setText(now);
    }


    /**
     * Leaves the camera unchanged when either stored coordinate is empty or the literal "0".
     * Otherwise both strings are parsed as doubles and the camera moves there at zoom 13.5. A
     * value that passes these checks but is not numeric makes parseDouble throw.
     */
    private void moveToProjectCenter() {
        LoginBean.ProjectListBean projectInfo = Storage.getInstance().getProjectInfo();
        if (!StringUtils.isEmpty(projectInfo.getPositionLat()) &&
                !StringUtils.isEmpty(projectInfo.getPositionLon()) &&
                !("0".equals(projectInfo.getPositionLat())) &&
                !("0".equals(projectInfo.getPositionLon()))) {
            LatLng moveTo = new LatLng(Double.parseDouble(projectInfo.getPositionLat()), Double.parseDouble(projectInfo.getPositionLon()));
            gaodeAmap.changeCameraLocation(moveTo, 13.5f);
        }
    }


    @Override
    protected void onDestroy() {
        // After the base teardown, the map wrapper is destroyed and both map references are
        // dropped.
        super.onDestroy();
        //销毁地图
        if (gaodeAmap != null) gaodeAmap.amapDestory();
        mapView = null;
        gaodeAmap = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        //恢复地图
        if (gaodeAmap != null) gaodeAmap.onResumeAmap();
    }

    @Override
    public void onPause() {
        super.onPause();
        //暂停地图
        if (gaodeAmap != null) gaodeAmap.onPauseAmap();
    }


    @OnClick(R2.id.lin_search_time)
    void onSearchTime() {
        getDateDialog();
    }

    @OnClick(R2.id.btn_search)
    void onSearch() {

    }

    /**
     * 打开时间选择
     */
    private void getDateDialog() {
        DatePicker datePicker = new DatePicker(this, 0);
        PickerUtils.setDatePickerType(this, datePicker);
        datePicker.setSubmitText("确定");
        datePicker.setCancelText("取消");
        // Today is the latest selectable date, so future dates cannot be picked. The stored fields
        // preselect the last choice.
        datePicker.setRangeEnd(getIntDate("yyyy"), getIntDate("MM"), getIntDate("dd"));
        datePicker.setSelectedItem(year, month, day);
        datePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String inyear, String inmonth, String inday) {
                // The picker's strings are parsed back into the fields so that the next dialog
                // opens on this date.
                year = Integer.parseInt(inyear);
                month = Integer.parseInt(inmonth);
                day = Integer.parseInt(inday);

                String value = inyear + "-" + inmonth + "-" + inday;
                tvSearchTime.setText(value);
            }
        });
        datePicker.show();
        PickerUtils.setPickerTypeface(datePicker);
    }

    private int getIntDate(String format) {
        // Formats the current time with the given pattern and parses the result. It therefore
        // suits only all-digit patterns such as yyyy, MM or dd. A pattern whose output contains
        // letters would throw NumberFormatException.
        return Integer.parseInt(new SimpleDateFormat(format).format(new Date()));
    }

    @Override
    public void getGeocodeSearch(RegeocodeResult result) {

    }

    @Override
    public void getMarkerClick(Marker marker) {

    }

    @Override
    protected ISynthesizeContract.Presenter initPresenter() {
        return new SynthesizePresenter();
    }

    /**
     * Writes each detail field as blank or as just its unit suffix, such as km, h or L, with no
     * figure in front.
     */
    private void setValue() {
        tvPlate.setText("");
        tvType.setText("");
        tvDriver.setText("");
        tvPhone.setText("");

        tvWeather.setText("");
        tvTemp.setText("");
        tvTime.setText("");

        tvWaterCount.setText("次");
        tvWaterQuantity.setText("L");
        tvWaterId.setText("");
        tvStopTime.setText("h");
        tvWaterTime.setText("");

        tvRunMile.setText("km");
        tvRunTime.setText("h");

        tvWorkMile.setText("km");
        tvWorkArea.setText("m");
        tvWorkTime.setText("h");
    }
}
