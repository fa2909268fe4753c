/*
 * Shows one person's photo-taking trace for a chosen day on an AMap map. The person's code and
 * name, and an optional start date, come from the launching intent. The first start, a date change
 * or a person change calls getPhotoList, which asks the presenter for that day's photos; the reply
 * arrives in showResult. There, checkValues groups the photos into clusters on a background
 * thread, and the main thread then draws a textured line through the clusters and one numbered
 * marker per cluster. Tapping a marker opens that cluster's photos, and a second request loads a
 * people list whose pinyin picker changes the queried person.
 */
package com.elmelio.home_module.ui.circle.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import widget.ToastUtils;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResultV2;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.ImageUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.PickerUtils;
import com.elmelio.common_library.utils.TimeUtil;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.amap.GaodeAmap;
import com.elmelio.common_library.widgets.amap.service.IGaodeLocationListener;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.common_library.widgets.dialog.select.PinYinSelectDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.circle.presenter.CirclePresenter;
import com.elmelio.home_module.ui.circle.presenter.ICircleContract;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.WorkEmpBean;
import com.elmelio.network_library.model.location.LocationInfo;
import com.elmelio.network_library.model.their.EmpPhotoAddresBean;
import com.elmelio.network_library.model.their.EmpPhotoAddressListBean;
import com.elmelio.network_library.model.work.EmpListForQualityBean;

import common.view.helper.ImmersiveHelper;
import permission.PermissionUtils2;
import permission.callback.PermissionCallback;
import picker.widget.DatePicker;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * @tip: 拍照轨迹
 */
public class PhotoTraceActivity extends BaseMvpActivity<ICircleContract.Presenter> implements ICircleContract.View, IGaodeLocationListener {


    @BindView(R2.id.tv_time)
    TextView tvTime;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_sum)
    TextView tvSum;
    /**
     * Map wrapper built in initEventAndData. Its mAMap receives every polyline and marker and is
     * wiped by cleanMarker, and it reports location, POI and marker-tap events back to this
     * activity.
     */
    private GaodeAmap gaodeAmap;
    private MapView mapView;//地图控件
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat sdfDay = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy");
    private SimpleDateFormat sdf2 = new SimpleDateFormat("MM");
    private SimpleDateFormat sdf3 = new SimpleDateFormat("dd");
    /**
     * Earliest date the day picker allows. It is parsed by fixed character positions, so it must
     * stay in yyyy-MM-dd form.
     */
    private String defaultDay = "2018-01-01";
    /**
     * Day being viewed. It must stay in yyyy-MM-dd form because onTvTimeClicked and the arrow
     * handlers cut it up by fixed positions.
     */
    private String mTimeDay;//拍照时间
    private String userCode = "";//对应查询人ID
    /**
     * Cleared by the first showError call, so only the first failed request moves the camera to
     * the stored location.
     */
    private boolean tag = true;
    /**
     * Clusters currently drawn, in the same order as the marker z-indexes set in makeMarker;
     * replaced on the main thread after each clustering run.
     */
    private List<EmpPhotoAddresBean> empPhotoAddresBeanList;//图片坐标
    /**
     * Output buffers of checkValues: each closed cluster goes here and its anchor point goes into
     * clusterLatLngList in the same order. They are reset and read only while clusterLock is held.
     */
    private List<EmpPhotoAddresBean> clusterBeanList;
    private List<LatLng> clusterLatLngList;
    /**
     * Guards the two cluster buffers, which the clustering job writes on a background thread.
     */
    private final Object clusterLock = new Object();
    private Disposable clusterDisposable;


    //画线
    private List<Polyline> mPolyline = new ArrayList<>();
    /**
     * Cluster anchor points in the order they were visited; the trace line runs through them.
     */
    private List<LatLng> latLngList;//点集合


    /**
     * Draws one textured gradient line through the points and keeps it in mPolyline; a null or
     * empty list draws nothing.
     */
    private void addPolylineInPlay(List<LatLng> latLngList) {
        if (ObjectUtils.isEmpty(latLngList))
            return;
        if (latLngList.size() <= 0) {
            return;
        }
        Polyline polyline = gaodeAmap.mAMap.addPolyline(new PolylineOptions().
                setCustomTexture(BitmapDescriptorFactory.fromResource(R.mipmap.custtexture_green_to)).addAll(latLngList).useGradient(true).width(16));
        mPolyline.add(polyline);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_trace;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected ICircleContract.Presenter initPresenter() {
        return new CirclePresenter(this);
    }

    /**
     * Loads the trace for the person and day that initEventAndData took from the intent.
     */
    @Override
    protected void isStart() {
        getPhotoList();
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initEventAndData() {
        // A missing or empty time extra means today, formatted as yyyy-MM-dd.
        userCode = getIntent().getExtras().getString("userCode", "");
        tvName.setText(getIntent().getExtras().getString("realName", ""));

        String time = getIntent().getExtras().getString("time", "");
        if (StringUtils.isEmpty(time)) {
            mTimeDay = sdfDay.format(new Date());
        } else {
            mTimeDay = time;
        }
        tvTime.setText(mTimeDay);

        mapView = findViewById(R.id.map_view);
        gaodeAmap = new GaodeAmap(this, mapView, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mapView is assigned in initEventAndData, so this call relies on that having run inside
        // super.onCreate. The map view needs onCreate with the saved state before it can show
        // anything.
        mapView.onCreate(savedInstanceState);
    }


    @Override
    protected void onDestroy() {
        // Stop any running clustering job first, so its main-thread callback cannot draw on a map
        // that is being destroyed.
        if (clusterDisposable != null) {
            clusterDisposable.dispose();
        }
        cleanMarker();
        gaodeAmap.amapDestory();
        mapView = null;
        gaodeAmap = null;

        if (empPhotoAddresBeanList != null) {
            empPhotoAddresBeanList.clear();
        }
        empPhotoAddresBeanList = null;
        if (latLngList != null) {
            latLngList.clear();
        }
        latLngList = null;
        super.onDestroy();

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (gaodeAmap != null) {
            gaodeAmap.onPauseAmap();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (gaodeAmap != null) {
            gaodeAmap.onResumeAmap();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void gaodeLocationSuccessful(AMapLocation aMapLocation) {
    }

    @Override
    public void gaodeLocationFailt() {
        // When locating fails, asks for the location permission group again; a grant triggers
        // nothing further here.
        PermissionUtils2.requestPermission(PhotoTraceActivity.this, StringUtils.getString(R.string.permission_location), new PermissionCallback() {
            @Override
            public void success() {

            }
        }, PermissionData.Group.LOCATION);
    }

    @Override
    public void getGeocodeSearch(RegeocodeResult regeocodeResult) {
    }

    @Override
    public void getPoiResult(PoiResultV2 poiResultV2) {
        IGaodeLocationListener.super.getPoiResult(poiResultV2);
    }

    @Override
    public void getMarkerClick(Marker marker) {
        if (marker == null) {
            return;
        }
        // makeMarker set each marker's z-index to its cluster's position in
        // empPhotoAddresBeanList, so the z-index works as the list index here.
        int index = (int) marker.getZIndex();
        if (empPhotoAddresBeanList == null || empPhotoAddresBeanList.size() <= 0) {
            return;
        }
        List<LocalMedia> localMediaList = new ArrayList<>();
        List<EmpPhotoAddressListBean> empPhotoAddressListBeanList = empPhotoAddresBeanList.get(index).getEmpPhotoAddressListBeanList();
        if (empPhotoAddressListBeanList == null || empPhotoAddressListBeanList.size() <= 0) {
            return;
        }
        // Each photo in the tapped cluster becomes a LocalMedia with its full image URL,
        // coordinates and address, and all of them are shown in one image dialog.
        for (EmpPhotoAddressListBean bean : empPhotoAddressListBeanList) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPathUrl(ImageUtils.urlPath(bean.getUrl()));
            localMedia.setLat(bean.getLat());
            localMedia.setLon(bean.getLon());
            localMedia.setAddress(bean.getAddress());
            localMediaList.add(localMedia);
        }
        new CommonImageDialog(this, localMediaList).show();
    }

    /**
     * Splits mAll into runs of consecutive photos that lie within 250 meters of the run's first
     * photo, recursing for each new run. It empties mAll as it goes. Example: A, then B 100 m from
     * A, C 400 m from A, and D 50 m from C. A and B join the first run; C closes it as [A,B]. The
     * call then recurses from C, and C and D form [C,D]. The result is two clusters anchored at A
     * and C.
     */
    private void checkValues(LatLng startPoints, final List<EmpPhotoAddressListBean> mAll) {
        if (mAll.size() <= 0) {
            return;
        }
        EmpPhotoAddresBean empPhotoAddresBean = new EmpPhotoAddresBean();
        List<EmpPhotoAddressListBean> empPhotoAddressListBeanList = new ArrayList<>();
        empPhotoAddresBean.setLatLng(startPoints);
        clusterLatLngList.add(startPoints);
        for (EmpPhotoAddressListBean bean : mAll) {
            // Missing coordinates are treated as 0.
            String lat2 = ObjectUtils.isEmpty(bean.getLat()) ? "0" : bean.getLat();
            String lon2 = ObjectUtils.isEmpty(bean.getLon()) ? "0" : bean.getLon();
            LatLng endPoints = new LatLng(Double.valueOf(lat2), Double.valueOf(lon2));
            MLog.e("开始=" + startPoints + "," + "结束" + endPoints);
            float distance = AMapUtils.calculateLineDistance(startPoints, endPoints);
            MLog.e("distance=" + distance);
            // calculateLineDistance returns meters. Once every remaining photo has joined, the
            // last cluster is closed and recursion stops.
            if (distance < 250) {
                empPhotoAddressListBeanList.add(bean);
                if (empPhotoAddressListBeanList.size() == mAll.size()) {
                    empPhotoAddresBean.setEmpPhotoAddressListBeanList(empPhotoAddressListBeanList);
                    clusterBeanList.add(empPhotoAddresBean);
                    mAll.removeAll(empPhotoAddressListBeanList);
                    break;
                }
            } else {
                // The first photo beyond 250 meters closes the current cluster. The start photo is
                // always 0 meters from itself, so the cluster is normally non-empty already. The
                // next run starts at the first photo left in mAll.
                if (empPhotoAddressListBeanList.size() == 0) {
                    empPhotoAddressListBeanList.add(bean);
                }
                empPhotoAddresBean.setEmpPhotoAddressListBeanList(empPhotoAddressListBeanList);
                clusterBeanList.add(empPhotoAddresBean);
                mAll.removeAll(empPhotoAddressListBeanList);
                String lat_one = ObjectUtils.isEmpty(mAll.get(0).getLat()) ? "0" : mAll.get(0).getLat();
                String lon_one = ObjectUtils.isEmpty(mAll.get(0).getLon()) ? "0" : mAll.get(0).getLon();
                LatLng resultPoints = new LatLng(Double.valueOf(lat_one), Double.valueOf(lon_one));
                checkValues(resultPoints, mAll);
                break;
            }
        }
    }

    @OnClick(R2.id.tv_time)
    public void onTvTimeClicked() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // The picker runs from defaultDay to today with the viewed day preselected. Picking a day
        // clears the map and reloads.
        DatePicker picker = new DatePicker(this, 0);
        PickerUtils.setDatePickerType(PhotoTraceActivity.this, picker);
        // 获得当前日期
        int year = Integer.parseInt(sdf1.format(new Date()));
        int month = Integer.parseInt(sdf2.format(new Date()));
        int day = Integer.parseInt(sdf3.format(new Date()));
        picker.setCycleDisable(true);
        //可选择的最小日期
        picker.setRangeStart(Integer.parseInt(defaultDay.substring(0, 4)), Integer.parseInt(defaultDay.substring(5, 7)), Integer.parseInt(defaultDay.substring(8, 10)));
        //可选择的最大日期
        picker.setRangeEnd(year, month, day);
        //默认日期
        picker.setSelectedItem(Integer.parseInt(mTimeDay.substring(0, 4)), Integer.parseInt(mTimeDay.substring(5, 7)), Integer.parseInt(mTimeDay.substring(8, 10)));
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onDatePicked(String year, String month, String day) {
                mTimeDay = year + "-" + month + "-" + day;
                tvTime.setText(mTimeDay);
                cleanMarker();
                getPhotoList();
            }
        });
        picker.show();
        PickerUtils.setPickerTypeface(picker);
    }

    @OnClick(R2.id.lin_left)
    public void onLinLeftClicked() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Moves back one day and drops the cached clusters and points before reloading.
        Date date = TimeUtils.string2Date(mTimeDay, sdfDay);
        TimeUtil.getDayAgo1(date, -1, sdfDay);
        mTimeDay = TimeUtil.getDayAgo1(date, -1, sdfDay);
        tvTime.setText(mTimeDay);
        cleanMarker();
        if (empPhotoAddresBeanList != null) {
            empPhotoAddresBeanList.clear();
        }
        if (latLngList != null) {
            latLngList.clear();
        }
        getPhotoList();
    }

    @OnClick(R2.id.lin_right)
    public void onLinRightClicked() {
        // Moves forward one day unless that would pass today.
        Date date = TimeUtils.string2Date(mTimeDay, sdfDay);
        String timeDay = TimeUtil.getDayAgo1(date, 1, sdfDay);
        // Comparing strings works here because zero-padded yyyy-MM-dd text sorts like the dates
        // themselves. For example, when today is the 10th of a month, the 11th compares greater
        // and is refused.
        if (sdfDay.format(new Date()).compareTo(timeDay) < 0) {
            ToastUtils.show("不能超过当前时间!");
            return;
        }
        mTimeDay = timeDay;
        tvTime.setText(mTimeDay);
        cleanMarker();
        getPhotoList();
    }

    @OnClick(R2.id.lin_down)
    public void onLinDownClicked() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Asks for the people working on the viewed day; the reply comes back to showResult tagged
        // getWorkEmpLists.
        HashMap<String, Object> map = new HashMap<>();
        map.put("groupId", getIntent().getExtras().getString("groupId", ""));
        map.put("proGroupId", SPUtils.getInstance("Work").getString("proGroupId", ""));
        map.put("searchDate", tvTime.getText().toString());
        mPresenter.getWorkEmpList(map, "getWorkEmpLists");
    }

    @Override
    public void showResult(Object result, String type) {
        // type names the presenter request that this result answers.
        if (type.equals("getWorkEmpLists")) {
            List<WorkEmpBean> workEmpListBeans = (List<WorkEmpBean>) result;
            if (ObjectUtils.isEmpty(workEmpListBeans) || workEmpListBeans.size() <= 0) {
                ToastUtils.show("没有查询到用户信息");
                return;
            }
            // Copies each person's name and code into the bean type that the pinyin dialog lists.
            List<EmpListForQualityBean> empListForQualityBeans = new ArrayList<>();
            for (WorkEmpBean workEmpBean : workEmpListBeans) {
                EmpListForQualityBean empListForQualityBean1 = new EmpListForQualityBean();
                empListForQualityBean1.setRealName(workEmpBean.getRealName());
                empListForQualityBean1.setUserCode(workEmpBean.getUserCode());
                empListForQualityBeans.add(empListForQualityBean1);
            }
            PinYinSelectDialog dialog = new PinYinSelectDialog(this);
            dialog.show();
            dialog.setData(empListForQualityBeans);
            dialog.setOnItemClickListener(new PinYinSelectDialog.OnItemClickListener() {
                @Override
                public void onItemClickListener(List list, int position) {
                    Object obj = list.get(position);
                    // Picking a person switches userCode and the name label and reloads the trace;
                    // the dialog closes either way.
                    if (obj instanceof EmpListForQualityBean) {
                        EmpListForQualityBean bean = (EmpListForQualityBean) obj;
                        userCode = bean.getUserCode();
                        tvName.setText(bean.getRealName());
                        getPhotoList();
                    }
                    dialog.dismiss();
                }
            });
        } else if (type.equals("getEmpPhotoAddressList")) {
            // Clears the old trace and cancels any clustering still running for an earlier
            // request, so a stale result cannot draw over this one.
            cleanMarker();
            if (clusterDisposable != null) {
                clusterDisposable.dispose();
            }
            if (result == null) {
                ToastUtils.show("没有找到拍照图片轨迹！");
                return;
            }
            List<EmpPhotoAddressListBean> photoList = (List<EmpPhotoAddressListBean>) result;
            if (ObjectUtils.isEmpty(photoList) || photoList.size() <= 0) {
                ToastUtils.show("没有找到拍照图片轨迹！");
                return;
            }
            // The counter shows the number of raw photos, not the number of clusters.
            tvSum.setText("" + photoList.size());
            // Clustering runs off the main thread. Its result replaces empPhotoAddresBeanList and
            // latLngList back on the main thread, where drawing happens.
            final List<LatLng> points = new ArrayList<>();
            // Clustering starts from the first photo's position. checkValues consumes photoList,
            // and the anchors are copied into points while the lock is still held.
            clusterDisposable = Observable.create(new ObservableOnSubscribe<List<EmpPhotoAddresBean>>() {
                @Override
                public void subscribe(ObservableEmitter<List<EmpPhotoAddresBean>> e) throws Exception {
                    List<EmpPhotoAddresBean> beans;
                    synchronized (clusterLock) {
                        clusterBeanList = new ArrayList<>();
                        clusterLatLngList = new ArrayList<>();
                        String lat = ObjectUtils.isEmpty(photoList.get(0).getLat()) ? "0" : photoList.get(0).getLat();
                        String lon = ObjectUtils.isEmpty(photoList.get(0).getLon()) ? "0" : photoList.get(0).getLon();
                        LatLng latLng = new LatLng(Double.valueOf(lat), Double.valueOf(lon));
                        checkValues(latLng, photoList);
                        beans = clusterBeanList;
                        points.addAll(clusterLatLngList);
                    }
                    e.onNext(beans);
                    e.onComplete();
                }
            }).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<EmpPhotoAddresBean>>() {
                        @Override
                        public void accept(List<EmpPhotoAddresBean> list) throws Exception {
                            // Both fields are replaced before drawing, so marker z-indexes line up
                            // with list positions when getMarkerClick runs.
                            empPhotoAddresBeanList = list;
                            latLngList = points;
                            addPolylineInPlay(latLngList);
                            makeMarker(list);
                        }
                    });
        }
    }

    /**
     * Adds one marker per cluster showing its photo count. The first cluster gets the start label
     * and icon, the last gets the end label and icon, and the others get a plain icon. With a
     * single cluster, only the start branch applies.
     */
    private void makeMarker(List<EmpPhotoAddresBean> empPhotoAddresBean) {
        LatLngBounds.Builder b = new LatLngBounds.Builder();
        for (int i = 0; i < empPhotoAddresBean.size(); i++) {
            MarkerOptions options = new MarkerOptions();
            options.position(empPhotoAddresBean.get(i).getLatLng());
            b.include(empPhotoAddresBean.get(i).getLatLng());
            View view;
            if (i == 0) {
                view = LayoutInflater.from(this).inflate(R.layout.marker_pts, null);
                ImageView imageView = (ImageView) view.findViewById(R.id.img_bg);
                TextView tv = (TextView) view.findViewById(R.id.tv_number);
                tv.setText(empPhotoAddresBean.get(i).getEmpPhotoAddressListBeanList().size() + "");
                TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                tv_name.setText("起");
                imageView.setImageResource(R.mipmap.home_pt_start_img);
            } else if (i == empPhotoAddresBean.size() - 1) {
                view = LayoutInflater.from(this).inflate(R.layout.marker_pts, null);
                ImageView imageView = (ImageView) view.findViewById(R.id.img_bg);
                TextView tv = (TextView) view.findViewById(R.id.tv_number);
                tv.setText(empPhotoAddresBean.get(i).getEmpPhotoAddressListBeanList().size() + "");
                TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                tv_name.setText("终");
                imageView.setImageResource(R.mipmap.home_pt_end_img);
                // Centers on the last cluster; the bounds animation after the loop then frames all
                // clusters.
                gaodeAmap.changeCameraLocation(empPhotoAddresBean.get(i).getLatLng());
            } else {
                view = LayoutInflater.from(this).inflate(R.layout.marker_pt, null);
                ImageView imageView = (ImageView) view.findViewById(R.id.img_bg);
                TextView tv = (TextView) view.findViewById(R.id.tv_number);
                tv.setText(empPhotoAddresBean.get(i).getEmpPhotoAddressListBeanList().size() + "");
                imageView.setImageResource(R.mipmap.home_pt_icon_img);
            }
            ImmersiveHelper.getInstance().apply(view);
            options.icon(BitmapDescriptorFactory.fromView(view));
            options.setFlat(true);
            options.title("");
            Marker marker = gaodeAmap.mAMap.addMarker(options);
            // getMarkerClick reads this z-index back as the cluster index.
            marker.setZIndex(i);//层级设置，用于判断点击类型
            if (i == 0 || i == empPhotoAddresBean.size() - 1) {
                marker.setToTop();
            }
        }
        if (CollectionUtils.isNotEmpty(empPhotoAddresBean)) {
            // 200 is the padding in pixels around the bounds of all clusters.
            gaodeAmap.mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(b.build(), 200));
        } else {
            // With no clusters, falls back to the stored device location, unless it is missing or
            // 0,0.
            LocationInfo locationInfo = Storage.getInstance().getLocationInfo();
            if (locationInfo != null && (locationInfo.getLat() != 0 || locationInfo.getLon() != 0)) {
                gaodeAmap.changeCameraLocation(new LatLng(locationInfo.getLat(), locationInfo.getLon()));
            }
        }
    }

    /**
     * 清空Marker
     */
    private void cleanMarker() {
        // Removes every marker and line on the map, including the ones drawn by addPolylineInPlay
        // and makeMarker.
        gaodeAmap.mAMap.clear();
    }

    /**
     * 查询图片轨迹
     */
    private void getPhotoList() {
        // The counter resets until a result arrives. searchDate is read from tvTime, so every
        // caller sets tvTime before calling this.
        tvSum.setText("0");
        HashMap<String, Object> map = new HashMap<>();
        map.put("groupId", getIntent().getExtras().getString("groupId", ""));
        map.put("proGroupId", SPUtils.getInstance("Work").getString("proGroupId", ""));
        map.put("userCode", userCode);
        map.put("searchDate", tvTime.getText().toString());
        map.put("evaluateType", getIntent().getExtras().getString("evaluateType", ""));
        mPresenter.getEmpPhotoAddressList(map, "getEmpPhotoAddressList");
    }

    @Override
    public void showError(String message) {
        // Only the first error recenters the map on the stored location, and only if that location
        // is non-zero.
        if (tag) {
            tag = false;
            LocationInfo locationInfo = Storage.getInstance().getLocationInfo();
            if (locationInfo != null && (locationInfo.getLat() != 0 || locationInfo.getLon() != 0)) {
                gaodeAmap.changeCameraLocation(new LatLng(locationInfo.getLat(), locationInfo.getLon()));
            }
        }
    }

    @Override
    public void showResult(Object result) {
    }

}
