/*
 * Shows the current project's vehicles, facilities and electronic fences on an AMap map, with a
 * filter bar, a typed search list and a sliding details panel. Requests are built as HttpParams
 * and handed to the presenter. Results come back through showResult, whose title string picks the
 * branch: "codeCars" and "codeFacilitys" fill the search list, "1" and "2" draw car or facility
 * markers, and "3" redraws fences. Marker taps arrive in getMarkerClick, which installs
 * infoWindowAdapter, enlarges the tapped marker, shrinks the previously enlarged one and fills the
 * driver panel. A map click or a marker redraw removes the adapter again and slides the panel out.
 */
package com.elmelio.home_module.ui.dispatch.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import common.view.helper.ImmersiveHelper;
import permission.PermissionUtils2;
import widget.ToastUtils;
import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResultV2;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.common_library.adapters.SearchListAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.PermissionCodeUtils;
import com.elmelio.common_library.utils.TimeUtil;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.amap.GaodeAmap;
import com.elmelio.common_library.widgets.amap.PropertyAnimation;
import com.elmelio.common_library.widgets.amap.UtilMarker;
import com.elmelio.common_library.widgets.amap.service.IGaodeLocationListener;
import com.elmelio.common_library.widgets.amap.service.IMarkerCancelableCallback;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.dispatch.presenter.DispatchPresenter;
import com.elmelio.home_module.ui.dispatch.presenter.IDispatchContract;
import com.elmelio.network_library.model.CarLocationBean;
import com.elmelio.network_library.model.CircleBean;
import com.elmelio.network_library.model.DriversBean;
import com.elmelio.network_library.model.enclosure.FenceBean;
import com.elmelio.network_library.model.enclosure.RegionRangeBean;
import com.elmelio.network_library.model.facility.FacilityInfoBean;
import com.elmelio.network_library.model.location.LocationInfo;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.network_library.request.ApiUrls;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 车辆调度
 */
public class CarDispatchActivity<T> extends BaseMvpActivity<IDispatchContract.Presenter> implements IDispatchContract.View, IGaodeLocationListener, TextWatcher {

    @BindView(R.id.map_view)//地图控件
    MapView mapView;
    @BindView(R.id.lin_column_car)//车辆全部
    LinearLayout linColumnCar;
    @BindView(R.id.lin_column_work)//作业车辆
    LinearLayout linColumnWork;
    @BindView(R.id.lin_column_offline)//离线车辆
    LinearLayout linColumnOffline;
    @BindView(R.id.lin_column_facility)//设施
    LinearLayout linColumnFacility;
    @BindView(R.id.iv_column_car)//车辆全部标识图
    ImageView iconColumnCar;
    @BindView(R.id.iv_column_car_work)//作业图
    ImageView iconColumnWork;
    @BindView(R.id.iv_column_car_offline)//离线图
    ImageView iconColumnOffline;
    @BindView(R.id.iv_column_facility)//设施图
    ImageView iconColumnFacility;
    @BindView(R.id.tv_column_car)//车辆全部
    TextView tvColumnCar;
    @BindView(R.id.tv_column_car_work)//作业车辆
    TextView tvColumnWork;
    @BindView(R.id.tv_column_car_offline)//离线车辆
    TextView tvColumnOffline;
    @BindView(R.id.tv_column_facility)//设施
    TextView tvColumnFacility;

    @BindView(R.id.iv_column_rail)//电子围栏
    ImageView iconRail;

    /**
     * Only one of the three car flags can be true after onColumnClick: the branch for the tapped
     * column toggles its own flag and forces the other two to false.
     */
    private boolean carAllChecked;//车辆全部选中状态(true 选中，false未选中)
    private boolean carOnlineChecked;//作业车辆选中状态(true 选中，false未选中)
    private boolean carOffChecked;//离线车辆选中状态(true 选中，false未选中)
    /**
     * Read both by onRail and when fences are redrawn, so fences that load while this is false
     * stay hidden until the toggle is switched on.
     */
    private boolean isCheckedRail;//电子围栏状态(true 开启，false关闭)
    private boolean facilityChecked;//设施选中状态(true 选中，false未选中)
    /**
     * Wraps the AMap instance. It is created in initEventAndData and nulled in onDestroy, so
     * anything that touches it must run between those two calls.
     */
    private GaodeAmap gaodeAmap;

    @BindView(R.id.edit_input)
    EditText etInput;//搜索input
    @BindView(R.id.recycler_list)
    RecyclerView rvList;

    /**
     * Starts at 0. getMarkerClick reads it before updating it, so that on a tap it still names the
     * kind of marker that was tapped last and that marker can be shrunk back.
     */
    private int tagType;//点标记类型 (0 车辆Marker,1 设施Marker)

    /**
     * Filled by UtilMarker.addCarMarker. getMarkerClick indexes it with a marker's truncated
     * z-index, and clearCarMarker empties it.
     */
    private List<Marker> listMarkerCar;//车辆点标记
    private List<Marker> listMarkerFacility;//设施点标记

    @BindView(R.id.lin_device)//设备框
    LinearLayout linDevice;
    @BindView(R.id.lin_view)//车辆/设施实时详情框
    FrameLayout linView;
    @BindView(R.id.lin_search_list)//搜索列表
    LinearLayout linList;
    private SearchListAdapter adapterSearch;

    @BindView(R.id.icon_detail_head)//设备信息头像
    ImageView iconDetailHead;
    @BindView(R.id.text_detail_name)//司机姓名
    TextView tvDetailName;
    @BindView(R.id.text_detail_distance)//司机距离
    TextView tvDetailDistance;
    @BindView(R.id.btn_call)//打电话按钮
    Button btnCall;

    /**
     * Every circle and polygon drawn from fence data is kept in these two lists, so onRail can
     * change their visibility and a redraw or onDestroy can remove them from the map.
     */
    private List<Circle> listCircle;//圆形电子围栏
    private List<Polygon> listPolygon;//区域电子围栏

    @BindView(R.id.tv_search_type)
    TextView tvSearchType;//搜索类型
    /**
     * Holds the two search types. Its selected position (0 for cars, 1 for facilities) decides
     * which request afterTextChanged sends.
     */
    private MySelectDialog<String> dialogSearch;
    /**
     * Lists a car's drivers when the call button cannot dial a single number straight away.
     */
    private MySelectDialog<DriversBean> dialogPhone;
    private PropertyAnimation propertyAnimation;
    /**
     * Position in listMarkerCar of the car marker that is currently enlarged, or -1 when none is.
     * It is reset to -1 whenever car markers are redrawn, so a stale position is not used to
     * shrink a marker.
     */
    private int markerIndexCar = -1;
    /**
     * Same as markerIndexCar, but for listMarkerFacility and facility markers.
     */
    private int markerIndexFacility = -1;

    /**
     * Both detail views are inflated once and then refilled on every info-window request, so only
     * one instance of each exists.
     */
    private View carView;//车辆详情view
    private View facilityView;//设施详情view

    @Override
    public void getBundle(Bundle bundle) {
        super.getBundle(bundle);
        // AMap's MapView needs onCreate before the map is used, so the bundle handed to getBundle
        // is forwarded to it here.
        mapView.onCreate(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_dispatch;
    }

    @Override
    protected void initEventAndData() {
        // The lists are created before the map and its listeners, because the map callbacks and
        // showResult write into them.
        listMarkerCar = new ArrayList<>();
        listMarkerFacility = new ArrayList<>();
        listCircle = new ArrayList<>();
        listPolygon = new ArrayList<>();
        // The activity is passed as the location listener, so map events come back to
        // gaodeLocationFailt, getMarkerClick and the other overrides below.
        gaodeAmap = new GaodeAmap(this, mapView, this);
        gaodeAmap.mAMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A click on empty map closes the details panel if it is open. Removing the
                // adapter then stops the custom car or facility window from being used until the
                // next marker tap installs it again.
                if (linView.getVisibility() == View.VISIBLE) {
                    switchInfo();
                }
                gaodeAmap.mAMap.setInfoWindowAdapter(null);
            }
        });
        //地图加载完成监听
        gaodeAmap.mAMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                // The camera is moved only after the map has finished loading, so the move is
                // applied to a ready map.
                moveToProjectCenter();
            }
        });
        //初始化车辆筛选栏数据
        setCarAllChecked();
        carAllChecked = true;
        setCarOnlineUnCheck();
        setCarOfflineUnCheck();
        //初始化设施筛选栏数据
        facilityChecked = true;
        setFacilityChecked();
        //初始化电子围栏数据
        iconRail.setBackground(getResources().getDrawable(R.mipmap.icon_rail_uncheck));
        isCheckedRail = false;

        // Moves the details panel 900dp down, off screen, before PropertyAnimation is bound to it;
        // switchInfo later slides it in and out from there.
        linView.setTranslationY(ImmersiveHelper.getInstance().dp(900));
        propertyAnimation = new PropertyAnimation(this, linView);
    }

    @Override
    protected void isStart() {
        // The text listener is attached before initDialogType, so the setText("") call there fires
        // afterTextChanged with empty text. That path collapses the list and returns before
        // dialogSearch is read, which is why the dialog need not exist yet.
        etInput.addTextChangedListener(this);
        etInput.setHint(getResources().getString(R.string.dispatch_search_car_hint));
        initDialogType();
        initAdapter();
        initDialogPhone();
        // First loads all cars (empty status), then facilities, then fences. A user with role code
        // "10002" gets the fences tied to the stored vehicle; everyone else gets the general fence
        // list.
        getDataCar("");
        getDataFacility();
        if (PermissionCodeUtils.checkRoleCode("10002")) {
            getFenceByVeh();
        } else {
            getDataRail();
        }
    }


    /**
     * 获取车辆详细信息
     */
    private void getDataCar(String state) {
        HttpParams params = new HttpParams(ApiUrls.CAR_LOCATION);
        params.put("keywords", etInput.getText().toString());
        params.put("onlineStatus", state);
        mPresenter.getCar(params);
    }

    /**
     * Same parameters as getDataCar but sent through the presenter's getCars. afterTextChanged
     * uses this one while the user types.
     */
    private void getDataCars(String state) {
        HttpParams params = new HttpParams(ApiUrls.CAR_LOCATION);
        params.put("keywords", etInput.getText().toString());
        params.put("onlineStatus", state);
        mPresenter.getCars(params);
    }

    /**
     * 获取设施
     */
    private void getDataFacility() {
        HttpParams params = new HttpParams(ApiUrls.FACILITY_LIST);
        params.put("name", etInput.getText().toString());
        mPresenter.getFacility(params);
    }

    /**
     * Typing counterpart of getDataFacility: same name filter, sent through getFacilitys instead
     * of getFacility.
     */
    private void getDataFacilitys() {
        HttpParams params = new HttpParams(ApiUrls.FACILITY_LIST);
        params.put("name", etInput.getText().toString());
        mPresenter.getFacilitys(params);
    }

    /**
     * 电子围栏列表
     */
    private void getDataRail() {
        HttpParams params = new HttpParams(ApiUrls.FENCE_LIST);
        // The fence type is always sent as "1".
        params.put("fenceType", "1");
        mPresenter.getRail(params);
    }

    @OnClick({R.id.lin_column_car, R.id.lin_column_work, R.id.lin_column_offline})//区域选择
    void onColumnClick(View view) {
        // Ignores a repeated tap so that one press does not toggle the column twice.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // All three columns first get the unchecked look, so only the tapped column can end up
        // highlighted. Example: "all" is checked and "work" is tapped. Every column turns white,
        // "work" is highlighted, getDataCar("0") is sent, carOnlineChecked becomes true and
        // carAllChecked false.
        setCarAllUnCheck();
        setCarOnlineUnCheck();
        setCarOfflineUnCheck();
        int id = view.getId();
        if (id == R.id.lin_column_car) {
            // Tapping a column that is already checked clears the car markers and leaves every
            // column unchecked, instead of sending a request.
            if (carAllChecked) {
                setCarAllUnCheck();
                clearCarMarker();
            } else {
                setCarAllChecked();
                getDataCar("");
            }
            carAllChecked = !carAllChecked;
            carOnlineChecked = false;
            carOffChecked = false;
        } else if (id == R.id.lin_column_work) {
            if (carOnlineChecked) {
                setCarOnlineUnCheck();
                clearCarMarker();
            } else {
                setCarOnlineChecked();
                // The work column requests onlineStatus "0", the offline column "3", and "all" an
                // empty status.
                getDataCar("0");
            }
            carOnlineChecked = !carOnlineChecked;
            carAllChecked = false;
            carOffChecked = false;
        } else if (id == R.id.lin_column_offline) {
            if (carOffChecked) {
                setCarOfflineUnCheck();
                clearCarMarker();
            } else {
                setCarOfflineChecked();
                getDataCar("3");
            }
            carOffChecked = !carOffChecked;
            carAllChecked = false;
            carOnlineChecked = false;
        }
    }

    @OnClick(R.id.lin_column_facility)//选中设施
    void onFacilityChecked() {
        // Works like a car column, but alone: it hides the facility markers or reloads them, and
        // its flag does not touch the car flags.
        if (facilityChecked) {
            setFacilityUnCheck();
            clearFacilityMarker();
        } else {
            setFacilityChecked();
            getDataFacility();
        }
        facilityChecked = !facilityChecked;
    }

    @OnClick(R.id.lin_rail)//开启/关闭电子围栏
    void onRail() {
        // The icon shows the state that the flip on the next line produces, and every stored
        // polygon and circle is then set to that same visibility.
        if (isCheckedRail) {
            iconRail.setBackground(getResources().getDrawable(R.mipmap.icon_rail_uncheck));
        } else {
            iconRail.setBackground(getResources().getDrawable(R.mipmap.icon_rail_checked));
        }
        isCheckedRail = !isCheckedRail;
        for (int i = 0; i < listPolygon.size(); i++) {
            listPolygon.get(i).setVisible(isCheckedRail);
        }

        for (int i = 0; i < listCircle.size(); i++) {
            listCircle.get(i).setVisible(isCheckedRail);
        }
    }

    @OnClick(R.id.tv2_location_search_type)//车辆/设施搜索筛选
    void onSearchType() {
        // dialogSearch is only built in isStart, hence the null check.
        if (dialogSearch != null) {
            dialogSearch.show();
        }
    }

    @OnClick(R.id.btn_location_search)//开始搜索
    void onSearch() {

    }

    @OnClick(R.id.lin_location_mine)//定位我的位置
    void onLocation() {
        moveToOneself();
    }

    /**
     * Vehicle search (position 0) is selected on start, with the label and hint to match. Picking
     * a type clears the box, which through afterTextChanged hides the search list.
     */
    private void initDialogType() {
        List<String> data = new ArrayList<>();
        data.add("车辆");
        data.add("设施");
        tvSearchType.setText(data.get(0));
        dialogSearch = new MySelectDialog<>(this);
        dialogSearch.setData(data);
        dialogSearch.setSelectPosition(0);
        etInput.setHint(getResources().getString(R.string.location_search_car_hint));
        etInput.setText("");
        dialogSearch.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
            @Override
            public void onItemClickListener(MyBaseQuickAdapter adapter, List data, int position) {
                tvSearchType.setText(data.get(position) + "");
                if (position == 0) {//车辆
                    etInput.setHint(getResources().getString(R.string.location_search_car_hint));
                    etInput.setText("");
                } else if (position == 1) {//设施
                    etInput.setHint(getResources().getString(R.string.location_search_facility_hint));
                    etInput.setText("");
                }
            }
        });
    }

    private void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapterSearch = new SearchListAdapter<>();
        rvList.setAdapter(adapterSearch);
        adapterSearch.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MyBaseQuickAdapter adapter, View view, int position) {
                // Ignores a repeated tap so that one press does not run the selection twice.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // The list can hold either bean type depending on the last search, so the item is
                // checked by class. The chosen item is drawn alone through the same showResult
                // path that the presenter uses, with "1" for a car and "2" for a facility.
                Object o = adapterSearch.getData().get(position);
                if (o instanceof CarLocationBean) {//车辆
                    CarLocationBean item = (CarLocationBean) o;
                    // The box shows the plate, or the inner number when there is no plate. This
                    // setText fires afterTextChanged again, which makes the list visible and sends
                    // another search request.
                    etInput.setText(!StringUtils.isEmpty(item.getVehLicense()) ? item.getVehLicense() : item.getProjectInnerNo());
                    List<CarLocationBean> list = new ArrayList<>();
                    list.add(item);
                    showResult(list, "1");
                } else if (o instanceof FacilityInfoBean) {
                    FacilityInfoBean item = (FacilityInfoBean) o;
                    etInput.setText(!StringUtils.isEmpty(item.getFacilityName()) ? item.getFacilityName() : item.getFacilityCode());
                    List<FacilityInfoBean> list = new ArrayList<>();
                    list.add(item);
                    showResult(list, "2");
                }
                // Puts the cursor after the text that was just set. The empty check skips the call
                // when both name fields were empty.
                if (!TextUtils.isEmpty(etInput.getText().toString())) {
                    etInput.setSelection(etInput.getText().toString().length());
                }
                // Must follow the setText above, because afterTextChanged has just made the list
                // visible again.
                linList.setVisibility(View.GONE);
                KeyboardUtils.hideSoftInput(CarDispatchActivity.this);
            }
        });
    }

    private void initDialogPhone() {
        dialogPhone = new MySelectDialog<>(this);
        dialogPhone.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
            @Override
            public void onItemClickListener(MyBaseQuickAdapter adapter, List data, int position) {
                // A driver with no phone number is ignored. Otherwise the number is handed to
                // PhoneUtils.dial.
                DriversBean item = (DriversBean) data.get(position);
                if (StringUtils.isEmpty(item.getPhoneNum())) {
                    return;
                }
                PhoneUtils.dial(item.getPhoneNum());
            }
        });
    }

    /**
     * Only set on the map while a marker is being shown (see getMarkerClick). It builds the window
     * from the marker's attached object, and any other object type gets null.
     */
    private AMap.InfoWindowAdapter infoWindowAdapter = new AMap.InfoWindowAdapter() {
        @Override
        public View getInfoWindow(Marker marker) {
            if (marker.getObject() instanceof CarLocationBean) {
                CarLocationBean carDetail = (CarLocationBean) marker.getObject();
                if (carDetail == null) {
                    return null;
                }
                return carDetailView(carDetail);
            } else if (marker.getObject() instanceof FacilityInfoBean) {
                FacilityInfoBean facilityDetail = (FacilityInfoBean) marker.getObject();
                if (facilityDetail == null) {
                    return null;
                }
                return facilityDetailView(facilityDetail);
            }
            return null;
        }

        @Override
        public View getInfoContents(Marker marker) {
            return null;
        }
    };

    /**
     * 设置车辆详情view
     */
    private View carDetailView(CarLocationBean carDetail) {
        // Reuses one inflated view. The text of every field is overwritten below, so values from
        // the previous car do not carry over.
        if (carView == null) {
            carView = LayoutInflater.from(this).inflate(R.layout.map_car_detail, null);
            ImmersiveHelper.getInstance().applyTo(carView);
        }

        TextView tvCarNo = carView.findViewById(R.id.text_car_no);
        TextView tvCardNumber = carView.findViewById(R.id.text_car_type_no);
        TextView tvDrivingDis = carView.findViewById(R.id.text_car_type);
        TextView tvCarTypeX = carView.findViewById(R.id.text_taday);
        TextView tvState = carView.findViewById(R.id.tv_state);
        TextView tvLatLng = carView.findViewById(R.id.text_latLng);
        TextView tvDirection = carView.findViewById(R.id.text_direction);
        TextView tvAddress = carView.findViewById(R.id.text_address);
        TextView tvSpeed = carView.findViewById(R.id.texr_speed);

        tvCarTypeX.setText(StringUtils.isEmpty(carDetail.getTodayMileage()) ? "当日里程：0km" : "当日里程：" + carDetail.getTodayMileage() + "km");
        // The status checks run in order: work status "1", then enable status 维修 (repair), then
        // 无终端 (no terminal), then online status "0", and anything else counts as offline. Example:
        // workStatus "1" with onlineStatus "3" shows 作业 (working).
        if ("1".equals(carDetail.getWorkStatus())) {
            tvState.setText(Html.fromHtml("当前状态：<font color=\"#3E99F6\">作业</font>"));
        } else if ("维修".equals(carDetail.getEnableStatus())) {
            tvState.setText(Html.fromHtml("当前状态：<font color=\"#ff9813\">维修</font>"));
        } else if ("无终端".equals(carDetail.getEnableStatus())) {
            tvState.setText(Html.fromHtml("当前状态：<font color=\"#ff9813\">无终端</font>"));
        } else if ("0".equals(carDetail.getOnlineStatus())) {
            tvState.setText(Html.fromHtml("当前状态：<font color=\"#3370FF\">在线</font>"));
        } else {
            tvState.setText(Html.fromHtml("当前状态：<font color=\"#bbbbbb\">离线</font>"));
        }
        tvSpeed.setText("车速：" + carDetail.getVcpGpsSpeed() + "km/h");
        tvAddress.setText(!StringUtils.isEmpty(carDetail.getAddress()) ? "位置：" + carDetail.getAddress() : "位置：");
        tvLatLng.setText(StringUtils.isEmpty(carDetail.getVcpShiftLat() + "") ? "经纬度：0,0:" : "经纬度：" + carDetail.getVcpShiftLat() + "，" + carDetail.getVcpShiftLon());

        // Label choice: with both values present it shows inner number (plate); with only the
        // inner number it shows an asset-number label; with only the plate it shows the plate.
        if (!StringUtils.isEmpty(carDetail.getProjectInnerNo()) && !StringUtils.isEmpty(carDetail.getVehLicense())) {
            tvCarNo.setText("车牌：" + carDetail.getProjectInnerNo() + "(" + carDetail.getVehLicense() + ")");
        } else if (!StringUtils.isEmpty(carDetail.getProjectInnerNo())) {
            tvCarNo.setText("资产编号：" + carDetail.getProjectInnerNo());
        } else if (!StringUtils.isEmpty(carDetail.getVehLicense())) {
            tvCarNo.setText("车牌：" + carDetail.getVehLicense());
        } else {
            tvCarNo.setText("车牌：");
        }
        tvCardNumber.setText(carDetail.getVtiName() != null && !StringUtils.isEmpty(carDetail.getVtiName() + "") ? "型号：" + carDetail.getVtiName() : "型号：");
        tvDrivingDis.setText(carDetail.getVehClassName() != null && !StringUtils.isEmpty(carDetail.getVehClassName() + "") ? "车型：" + carDetail.getVehClassName() : "车型：");
        return carView;
    }

    /**
     * 设置设施详情view
     */
    private View facilityDetailView(FacilityInfoBean detailBean) {
        if (facilityView == null) {
            facilityView = LayoutInflater.from(this).inflate(R.layout.map_facility_detail, null);
            ImmersiveHelper.getInstance().applyTo(facilityView);
        }

        TextView tvName = facilityView.findViewById(R.id.tv_name_f);
        TextView tvType = facilityView.findViewById(R.id.tv_type_f);
        TextView tvCode = facilityView.findViewById(R.id.tv_code_f);
        TextView tvState = facilityView.findViewById(R.id.tv_state_f);
        TextView tvTime = facilityView.findViewById(R.id.tv_time_f);
        TextView tvAddress = facilityView.findViewById(R.id.tv_address_f);

        // isEnable codes "0" to "3" map to in use, disabled, scrapped and under repair. Any other
        // value, including null, leaves the field blank.
        String isEnable = detailBean.getIsEnable();
        if ("0".equals(isEnable)) {
            tvState.setText("在用");
        } else if ("1".equals(isEnable)) {
            tvState.setText("停用");
        } else if ("2".equals(isEnable)) {
            tvState.setText("报废");
        } else if ("3".equals(isEnable)) {
            tvState.setText("维修");
        } else {
            tvState.setText("");
        }
        tvName.setText(detailBean.getFacilityName());
        tvType.setText(detailBean.getFacilityTypeName());
        tvCode.setText(detailBean.getFacilityCode());
        // createTime is formatted with TimeUtil's FORMAT1 pattern.
        tvTime.setText(TimeUtil.long2String(detailBean.getCreateTime(), TimeUtil.FORMAT1));
        tvAddress.setText(detailBean.getPositionAddress());

        return facilityView;
    }

    //title  1：车辆  2：设施
    @Override
    public void showResult(Object data, String title) {
        // Search-list results. They replace the adapter's data and only resize the list; the map
        // is left as it is.
        if ("codeCars".equals(title)) {
            List<CarLocationBean> _callBack = (List<CarLocationBean>) data;
            adapterSearch.setNewData(_callBack);

            // More than five results caps the list at 505dp so that it scrolls, and five or fewer
            // wraps to content. Example: 6 results gives 505dp, 3 results wrap.
            if (adapterSearch.getData().size() > 5) {
                RelativeLayout.LayoutParams linParams1 = (RelativeLayout.LayoutParams) linList.getLayoutParams();
                linParams1.height = ImmersiveHelper.getInstance().dp(505);
                linList.setLayoutParams(linParams1);
            } else {
                RelativeLayout.LayoutParams linParams2 = (RelativeLayout.LayoutParams) linList.getLayoutParams();
                linParams2.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                linList.setLayoutParams(linParams2);
            }
        } else if ("codeFacilitys".equals(title)) {
            List<FacilityInfoBean> _callBack = (List<FacilityInfoBean>) data;
            adapterSearch.setNewData(_callBack);

            if (adapterSearch.getData().size() > 5) {
                RelativeLayout.LayoutParams linParams1 = (RelativeLayout.LayoutParams) linList.getLayoutParams();
                linParams1.height = ImmersiveHelper.getInstance().dp(505);
                linList.setLayoutParams(linParams1);
            } else {
                RelativeLayout.LayoutParams linParams2 = (RelativeLayout.LayoutParams) linList.getLayoutParams();
                linParams2.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                linList.setLayoutParams(linParams2);
            }
        } else {
            // Before markers or fences are redrawn, the custom info window is removed and an open
            // details panel is slid out, so neither shows data for a marker that is about to be
            // replaced.
            gaodeAmap.mAMap.setInfoWindowAdapter(null);
            if (linView.getVisibility() == View.VISIBLE) {
                switchInfo();
            }
            if ("1".equals(title)) {//车辆
                // Reset so that getMarkerClick does not shrink a marker from the previous list by
                // an old position.
                markerIndexCar = -1;
                UtilMarker.addCarMarker(this, gaodeAmap.mAMap, (List<CarLocationBean>) data, listMarkerCar, new IMarkerCancelableCallback() {
                    @Override
                    public void onFinish(int status, int num, int sucNum, int cancelNum, int errorNum) {
                        // Status 0 is reported as no vehicles found. With status 1 and text in the
                        // search box, the camera centres on the first marker at zoom 13.5, so a
                        // search or a tapped search item brings its result into view.
                        if (status == 0) {
                            ToastUtils.show("未查到车辆信息!");
                        } else if (status == 1) {
                            if (!StringUtils.isEmpty(etInput.getText().toString())) {
                                gaodeAmap.changeCameraLocation(listMarkerCar.get(0).getOptions().getPosition(), 13.5f);
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            } else if ("2".equals(title)) {//设施
                markerIndexFacility = -1;
                UtilMarker.addFacilityMarker(this, gaodeAmap.mAMap, (List<FacilityInfoBean>) data, listMarkerFacility, new IMarkerCancelableCallback() {
                    @Override
                    public void onFinish(int status, int num, int sucNum, int cancelNum, int errorNum) {
                        if (status == 0) {
                            ToastUtils.show("未查到设施信息!");
                        } else if (status == 1) {
                            // Same as for cars, but the first marker and its options are checked
                            // before the camera moves to it.
                            if (!StringUtils.isEmpty(etInput.getText().toString()) && listMarkerFacility.size() != 0 && listMarkerFacility.get(0).getOptions() != null) {
                                gaodeAmap.changeCameraLocation(listMarkerFacility.get(0).getOptions().getPosition(), 13.5f);
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            } else if ("3".equals(title)) {//电子围栏
                //清除之前的电子围栏
                for (int i = 0; i < listCircle.size(); i++) {
                    // Old circles and polygons are removed from the map and the lists emptied
                    // before new ones are drawn. A null list still clears the map and then
                    // returns.
                    listCircle.get(i).remove();
                }
                listCircle.clear();
                for (int i = 0; i < listPolygon.size(); i++) {
                    listPolygon.get(i).remove();
                }
                listPolygon.clear();
                List<FenceBean> list = (List<FenceBean>) data;
                if (list == null) {
                    return;
                }
                for (FenceBean item : list) {
                    if (item == null) {
                        continue;
                    }
                    // regionType "0" is a circle: regionRange is parsed as a JSON array, its first
                    // entry is the centre, and an empty radius falls back to 100.
                    if ("0".equals(item.getRegionType())) {//圆形
                        if (StringUtils.isEmpty(item.getRegionRange())) {
                            continue;
                        }
                        //圆心点和半径
                        List<CircleBean> temp = JSON.parseArray(item.getRegionRange(), CircleBean.class);
                        if (temp == null || temp.size() == 0 || temp.get(0) == null) {
                            continue;
                        }
                        LatLng mLatng = new LatLng(temp.get(0).getLat(), temp.get(0).getLon());
                        double radius = StringUtils.isEmpty(item.getRegionRadius()) ? 100 : Double.parseDouble(item.getRegionRadius());
                        Circle circle = gaodeAmap.setCircle(mLatng, radius);
                        circle.setVisible(isCheckedRail);
                        listCircle.add(circle);
                    } else if ("1".equals(item.getRegionType())) {//区域
                        List<LatLng> datas = new ArrayList<>();
                        List<RegionRangeBean> temp = JSON.parseArray(item.getRegionRange(), RegionRangeBean.class);
                        if (temp == null || temp.size() == 0) {
                            continue;
                        }
                        for (RegionRangeBean body : temp) {
                            double lat = Double.parseDouble(body.getLat().toString());
                            double lon = Double.parseDouble(body.getLon().toString());
                            datas.add(new LatLng(lat, lon));
                        }
                        int argb1 = Color.parseColor("#00FFFF");
                        int argb2 = Color.parseColor("#11000000");
                        // The polygon is drawn with a 5px cyan border and a mostly transparent
                        // dark fill.
                        Polygon polygon = gaodeAmap.mAMap.addPolygon(new PolygonOptions().addAll(datas).strokeWidth(5).strokeColor(argb1).fillColor(argb2));
                        // Visibility follows the current toggle, so fences that load while the
                        // toggle is off stay hidden.
                        polygon.setVisible(isCheckedRail);
                        listPolygon.add(polygon);
                    }
                }
            }
        }
    }

    @Override
    public void showResult(Object data) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    protected IDispatchContract.Presenter initPresenter() {
        return new DispatchPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the activity's resume to the map wrapper. An exception is printed, not thrown.
        try {
            if (gaodeAmap != null) {
                gaodeAmap.onResumeAmap();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (gaodeAmap != null) {
                gaodeAmap.onPauseAmap();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The map is destroyed, references are dropped, then fence shapes and markers are removed.
        // Everything is inside one try, so a failure in an earlier step skips the later ones.
        try {
            if (gaodeAmap != null) {
                gaodeAmap.amapDestory();
            }

            mapView = null;
            gaodeAmap = null;

            if (listCircle != null) {
                for (int i = 0; i < listCircle.size(); i++) {
                    listCircle.get(i).remove();
                }
                listCircle.clear();
            }
            if (listPolygon != null) {
                for (int i = 0; i < listPolygon.size(); i++) {
                    listPolygon.get(i).remove();
                }
                listPolygon.clear();
            }

            // The lists are null only if initEventAndData never ran.
            if (listMarkerCar != null) {
                clearCarMarker();
            }
            if (listMarkerFacility != null) {
                clearFacilityMarker();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void gaodeLocationFailt() {
        // A failed location fix triggers a request for the location permission group. The grant
        // callback is empty, so nothing is retried here.
        PermissionUtils2.request(this,
                StringUtils.getString(R.string.permission_location),
                () -> {
                }, PermissionData.Group.LOCATION);
    }

    @Override
    public void gaodeLocationSuccessful(AMapLocation aMapLocation) {

    }

    @Override
    public void getGeocodeSearch(RegeocodeResult result) {

    }

    @Override
    public void getPoiResult(PoiResultV2 poiResultV2) {
        IGaodeLocationListener.super.getPoiResult(poiResultV2);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (StringUtils.isEmpty(s)) {
            RelativeLayout.LayoutParams linParams = (RelativeLayout.LayoutParams) linList.getLayoutParams();
            linParams.height = 0;
            linList.setLayoutParams(linParams);
            linList.setVisibility(View.GONE);
            return;
        }
        if (linList.getVisibility() != View.VISIBLE) {
            linList.setVisibility(View.VISIBLE);
        }

        // Position 0 in dialogSearch is the vehicle type, and any other position searches
        // facilities.
        if (dialogSearch.getSelectPosition() == 0) {//车辆
            getDataCars("");
        } else {
            getDataFacilitys();
        }
    }

    //切换车辆实时信息显示
    public void switchInfo() {
        if (linView.getVisibility() == View.GONE) {
            linView.setVisibility(View.VISIBLE);
            propertyAnimation.animateMoveIn(linView, 0, ImmersiveHelper.getInstance().dp(210));
        } else {
            propertyAnimation.animateMoveOut(linView, 0, ImmersiveHelper.getInstance().dp(210), new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    linView.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void getMarkerClick(Marker marker) {
        // Installs the adapter that a map click or a marker redraw removed, so the tapped marker
        // can use the custom window.
        gaodeAmap.mAMap.setInfoWindowAdapter(infoWindowAdapter);
        // Uses tagType from the previous tap to shrink the marker enlarged last time, even when
        // the new tap is on the other kind of marker.
        if (tagType == 0) {
            // The marker's z-index, truncated to int, is used as its position in the marker list.
            int index = (int) marker.getZIndex();
            if (listMarkerCar != null && listMarkerCar.size() != 0 && markerIndexCar != -1 && markerIndexCar != index) {
                Marker bean = listMarkerCar.get(markerIndexCar);
                UtilMarker.getAmplificationOrNarrow(this, bean, false);
            }
        } else if (tagType == 1) {
            int index = (int) marker.getZIndex();
            if (listMarkerFacility != null && listMarkerFacility.size() != 0 && markerIndexFacility != -1 && markerIndexFacility != index) {
                Marker bean = listMarkerFacility.get(markerIndexFacility);
                UtilMarker.getAmplificationOrNarrow(this, bean, false);
            }
        }
        if (marker.getObject() instanceof CarLocationBean) {//车辆
            CarLocationBean item = (CarLocationBean) marker.getObject();
            if (item == null) {
                return;
            }
            // Marks cars as the kind tapped last, so the next tap knows which list to restore
            // from.
            tagType = 0;
            //详情
            setValueDetail(item);
            //点击的点标记放大
            UtilMarker.getAmplificationOrNarrow(this, marker, true);
            int index = (int) marker.getZIndex();
            //其余点标记恢复原样
            if (listMarkerCar != null && listMarkerCar.size() != 0 && markerIndexCar != -1 && markerIndexCar != index) {
                Marker bean = listMarkerCar.get(markerIndexCar);
                UtilMarker.getAmplificationOrNarrow(this, bean, false);
            }
            // Remembers this marker as the enlarged one for the next tap.
            markerIndexCar = index;
            //设备
            if (item.getDrivers() == null || item.getDrivers().size() == 0) {
                linDevice.setVisibility(View.GONE);
            } else {
                linDevice.setVisibility(View.VISIBLE);
            }
            if (linView.getVisibility() == View.GONE && linDevice.getVisibility() == View.VISIBLE) {
                switchInfo();
            }
            //地图引导
            marker.showInfoWindow();
            // A latitude or longitude of 0 is treated as no position, and the camera is not moved.
            // Otherwise it recentres at the current zoom.
            if (item.getVcpShiftLat() != 0 && item.getVcpShiftLon() != 0) {
                LatLng latLng = new LatLng(item.getVcpShiftLat(), item.getVcpShiftLon());
                gaodeAmap.changeCameraLocation(latLng, gaodeAmap.mAMap.getCameraPosition().zoom);
            }
        } else if (marker.getObject() instanceof FacilityInfoBean) {//设施
            FacilityInfoBean item = (FacilityInfoBean) marker.getObject();
            if (item == null) {
                return;
            }
            tagType = 1;
            //点击的点标记放大
            UtilMarker.getAmplificationOrNarrow(this, marker, true);
            int index = (int) marker.getZIndex();
            //其余点标记恢复原样
            if (listMarkerFacility != null && listMarkerFacility.size() != 0 && markerIndexFacility != -1 && markerIndexFacility != index) {
                Marker bean = listMarkerFacility.get(markerIndexFacility);
                UtilMarker.getAmplificationOrNarrow(this, bean, false);
            }
            markerIndexFacility = index;
            //地图引导
            marker.showInfoWindow();
            // The camera recentres only when both stored coordinate strings are non-empty. They
            // are parsed as doubles, and the current zoom is kept.
            if (!StringUtils.isEmpty(item.getPositionLat()) && !StringUtils.isEmpty(item.getPositionLon())) {
                LatLng latLng = new LatLng(Double.parseDouble(item.getPositionLat()), Double.parseDouble(item.getPositionLon()));
                gaodeAmap.changeCameraLocation(latLng, gaodeAmap.mAMap.getCameraPosition().zoom);
            }
        }
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    /**
     * 区域选择 选中状态
     */
    private void setCarAllChecked() {
        linColumnCar.setBackgroundColor(getResources().getColor(R.color.base_color_main_color));//背景
        iconColumnCar.setBackgroundResource(R.mipmap.icon_map_car_white);//标识
        tvColumnCar.setTextColor(getResources().getColor(R.color.white));//文字
    }

    private void setCarOnlineChecked() {
        linColumnWork.setBackgroundColor(getResources().getColor(R.color.base_color_main_color));
        iconColumnWork.setBackgroundResource(R.mipmap.icon_map_car_online_white);
        tvColumnWork.setTextColor(getResources().getColor(R.color.white));
    }

    private void setCarOfflineChecked() {
        linColumnOffline.setBackgroundColor(getResources().getColor(R.color.base_color_main_color));
        iconColumnOffline.setBackgroundResource(R.mipmap.icon_map_car_offline_white);
        tvColumnOffline.setTextColor(getResources().getColor(R.color.white));
    }

    private void setFacilityChecked() {
        linColumnFacility.setBackgroundColor(getResources().getColor(R.color.base_color_main_color));
        iconColumnFacility.setBackgroundResource(R.mipmap.icon_location_column_facility_white);
        tvColumnFacility.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * 未选择状态
     */
    private void setCarAllUnCheck() {
        linColumnCar.setBackgroundColor(getResources().getColor(R.color.white));
        iconColumnCar.setBackgroundResource(R.mipmap.icon_map_car_black);
        tvColumnCar.setTextColor(getResources().getColor(R.color.base_color_333333));
    }

    private void setCarOnlineUnCheck() {
        linColumnWork.setBackgroundColor(getResources().getColor(R.color.white));
        iconColumnWork.setBackgroundResource(R.mipmap.icon_map_car_online_black);
        tvColumnWork.setTextColor(getResources().getColor(R.color.base_color_333333));
    }

    private void setCarOfflineUnCheck() {
        linColumnOffline.setBackgroundColor(getResources().getColor(R.color.white));
        iconColumnOffline.setBackgroundResource(R.mipmap.icon_map_car_offline_black);
        tvColumnOffline.setTextColor(getResources().getColor(R.color.base_color_333333));
    }

    private void setFacilityUnCheck() {
        linColumnFacility.setBackgroundColor(getResources().getColor(R.color.white));
        iconColumnFacility.setBackgroundResource(R.mipmap.icon_location_column_facility_black);
        tvColumnFacility.setTextColor(getResources().getColor(R.color.base_color_333333));
    }

    /**
     * 移动至当前定位
     */
    private void moveToOneself() {
        // A stored latitude or longitude of 0 is treated as no fix, which shows a toast instead of
        // moving the camera.
        LocationInfo location = Storage.getInstance().getLocationInfo();
        if (location.getLat() == 0 || location.getLon() == 0) {
            ToastUtils.show("获取当前定位失败!");
            return;
        }
        LatLng latng = new LatLng(location.getLat(), location.getLon());
        gaodeAmap.changeCameraLocation(latng, 13.5f);
    }

    /**
     * 移动镜头到工程中心点
     */
    private void moveToProjectCenter() {
        LoginBean.ProjectListBean project = Storage.getInstance().getProjectInfo();
        // Empty or "0" coordinate strings leave the camera where it is. Otherwise it moves to the
        // project position at zoom 13.5.
        if (StringUtils.isEmpty(project.getPositionLat())
                || StringUtils.isEmpty(project.getPositionLon())
                || "0".equals(project.getPositionLat())
                || "0".equals(project.getPositionLon())) {
            return;
        }
        LatLng latng = new LatLng(Double.parseDouble(project.getPositionLat()), Double.parseDouble(project.getPositionLon()));
        gaodeAmap.changeCameraLocation(latng, 13.5f);
    }

    /**
     * 清除车辆点标记
     */
    private void clearCarMarker() {
        // Each marker's icon bitmap is recycled before the marker is removed. Markers without
        // options or an icon are skipped, and the list is emptied in every case afterwards.
        for (Marker item : listMarkerCar) {
            if (item == null) {
                continue;
            }
            if (item.getOptions() != null && item.getOptions().getIcon() != null) {
                item.getOptions().getIcon().recycle();
                item.remove();
            }
        }
        listMarkerCar.clear();
    }

    /**
     * 清除设施点标记
     */
    private void clearFacilityMarker() {
        for (Marker item : listMarkerFacility) {
            if (item == null) {
                continue;
            }
            if (item.getOptions() != null && item.getOptions().getIcon() != null) {
                item.getOptions().getIcon().recycle();
                item.remove();
            }
        }
        listMarkerFacility.clear();
    }

    /**
     * 车辆详细信息
     */
    private void setValueDetail(CarLocationBean data) {
        // With no drivers the method returns early, so the name and distance fields keep their
        // previous values. The caller hides the driver row in that case.
        if (data.getDrivers() == null || data.getDrivers().size() == 0) {
            return;
        }
        //司机信息
        String name = "";
        for (int i = 0; i < data.getDrivers().size(); i++) {
            name = name + "\u3000" + data.getDrivers().get(i).getEmpName();
        }
        tvDetailName.setText(!StringUtils.isEmpty(name) ? name.substring(1) : "");
        String distance = getDistance(new LatLng(data.getVcpShiftLat(), data.getVcpShiftLon()));
        tvDetailDistance.setText("距离约" + distance);
        // A new click listener is set on every tap, so the button always acts on the car shown
        // last.
        btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // One driver with a phone number is dialled straight away. Several drivers, or one
                // without a number, open the picker with a copy of the driver list.
                if (data.getDrivers().size() == 1 && !StringUtils.isEmpty(data.getDrivers().get(0).getPhoneNum())) {
                    PhoneUtils.dial(data.getDrivers().get(0).getPhoneNum());
                } else {
                    List<DriversBean> temp = new ArrayList<>();
                    temp.addAll(data.getDrivers());
                    dialogPhone.setData(temp);
                    dialogPhone.show();
                }
            }
        });
    }

    /**
     * Straight-line distance from the stored location to the given point, in metres from
     * AMapUtils. Below 1000 it is shown in m, otherwise multiplied by 0.001 and shown in km, both
     * with two decimals in the default locale. Example: 850.5 gives "850.50m", and 2345.6 gives
     * "2.35km".
     */
    private String getDistance(LatLng latng) {
        LocationInfo location = Storage.getInstance().getLocationInfo();
        LatLng latLng1 = new LatLng(location.getLat(), location.getLon());
        float distance = AMapUtils.calculateLineDistance(latLng1, latng);
        if (distance < 1000) {
            return String.format("%.2f", distance) + "m";
        } else {
            return String.format("%.2f", 0.001 * distance) + "km";
        }
    }

    /**
     * 获取车辆电子围栏
     */
    private void getFenceByVeh() {
        HttpParams params = new HttpParams(ApiUrls.FENCE_BY_VEHICLE);
        // The vehicle id comes from the driver's car stored in Storage.
        params.put("vbiId", Storage.getInstance().getDriverCar().getVbiId());
        mPresenter.getFenceByVeh(params);
    }

}
