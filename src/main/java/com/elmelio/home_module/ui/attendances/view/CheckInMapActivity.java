/*
 * Shows employees' clock-in locations as markers on an AMap map, with a search bar that filters
 * them by employee name. Intent extras supply id and keyWord. Once the activity starts, the
 * presenter is asked for addresses under the "getEmpClockAddress" tag, and showResult turns each
 * returned item into a marker carrying a PeopleBean. When a marker is tapped, the adapter fills
 * one shared info-window view from that PeopleBean, and its photo link opens the attached images
 * in a dialog. A new search removes the current markers and queries again with the new name.
 */
package com.elmelio.home_module.ui.attendances.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResultV2;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.common_library.widgets.CommonSearchBar;
import com.elmelio.common_library.widgets.amap.GaodeAmap;
import com.elmelio.common_library.widgets.amap.service.IGaodeLocationListener;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.common_library.widgets.interfaces.CustomSearchBarCallBack;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.attendances.presenter.AttendancesPresenter;
import com.elmelio.home_module.ui.attendances.presenter.IAttendancesContract;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.attendances.PeopleBean;
import com.elmelio.network_library.model.home.attendance.EmpClockAddressBean;

import common.view.helper.ImmersiveHelper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckInMapActivity extends BaseMvpActivity<IAttendancesContract.Presenter> implements
    IAttendancesContract.View, IGaodeLocationListener{
  /**
   * Sent as the "id" request parameter. It starts empty, but injection replaces it with the intent
   * extra, which may be null.
   */
  public String id = "";
  /**
   * Sent as "empName". It holds the intent value until the search bar replaces it with the typed
   * text.
   */
  public String keyWord;
  //地图对象
  TextureMapView mapView;
  private CommonSearchBar commonSearchBar;
  /**
   * Markers currently on the map, which removeMap() takes down. showResult() replaces the list
   * only when a non-empty result arrives.
   */
  private List<Marker> markerList = new ArrayList<>();

  //高德地图封装
  private GaodeAmap gaodeAmap;

  //自定义的气泡布局
  private View infoWindowLayout;
  /**
   * Cached child views of the one inflated info window, found once and reused for every marker.
   */
  private TextView name;
  private TextView time;
  private TextView photo;

  @Override
  protected int getLayoutId() {
    return R.layout.home_ac_checkin_map;
  }

  @Override
  protected View getStatusBarView() {
    return findViewById(R.id.auto_toolbar);
  }

  @Override
  protected IAttendancesContract.Presenter initPresenter() {
    return new AttendancesPresenter();
  }

  @Override
  protected void initEventAndData() {
    // Injection must run before getData reads id and keyWord, otherwise both hold their field
    // defaults.
    ARouter.getInstance().inject(this);
    commonSearchBar = findViewById(R.id.commonSearchBar);
    mapView = findViewById(R.id.map_view);
    gaodeAmap = new GaodeAmap(this,mapView,this);
    // Both adapter callbacks return the same custom view, so the map draws the whole bubble from
    // getInfoWindowView.
    gaodeAmap.mAMap.setInfoWindowAdapter(infoWindowAdapter);

    commonSearchBar.setCommonSearchBarCallBack(new CustomSearchBarCallBack() {
      @Override
      public void getSearchStr(String str) {
        // A search replaces the filter, clears the drawn markers, then requests data with
        // isRefresh false.
        keyWord = str;
        removeMap();
        getData(false);
      }

      @Override
      public void filterOnClick() {

      }
    });
  }

  @Override
  protected void isStart() {
    // The first load passes isRefresh true, while searches pass false.
    getData(true);
  }

  /**
   * The tag passed here must match the one showResult checks, or the response is ignored.
   */
  private void getData(boolean isRefresh) {
    Map<String,Object> param = new HashMap<>();
    param.put("id",id);
    param.put("empName",keyWord);
    mPresenter.getEmpClockAddress(param,"getEmpClockAddress",isRefresh);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // mapView must already be assigned by the time super.onCreate returns, otherwise this call
    // throws NullPointerException.
    super.onCreate(savedInstanceState);
    //在activity执行onCreate时执行mapView.onCreate(savedInstanceState)，创建地图
    mapView.onCreate(savedInstanceState);
  }




  @Override

  protected void onResume() {
    // The null checks cover lifecycle calls that arrive before initEventAndData has built the map
    // wrapper.
    super.onResume();
    //在activity执行onResume时执行mapView.onResume ()，重新绘制加载地图
    if (gaodeAmap != null) {
      gaodeAmap.onResumeAmap();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    //在activity执行onPause时执行mapView.onPause ()，暂停地图的绘制
    if (gaodeAmap != null) {
      gaodeAmap.onPauseAmap();
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    //在activity执行onSaveInstanceState时执行mapView.onSaveInstanceState (outState)，保存地图当前的状态
    if (mapView!=null){
      mapView.onSaveInstanceState(outState);
    }
  }

  @Override
  protected void onDestroy() {
    // Map resources are released before the base class tears the activity down.
    if (gaodeAmap != null) {
      gaodeAmap.amapDestory();
    }
    super.onDestroy();
  }

  /**
   * Recycles each marker's icon bitmap and removes it from the map. A marker with no options or
   * icon is skipped and stays drawn. The list itself is not emptied here.
   */
  private void removeMap(){
    if (markerList!=null&&markerList.size()>0){
      for(Marker marker:markerList){
        if (marker!=null&&marker.getOptions()!=null&&marker.getOptions().getIcon()!=null){
          marker.getOptions().getIcon().recycle();
          marker.remove();
        }
      }
    }
  }

  /**
   * 数据回调
   */
  @SuppressWarnings("unchecked")
  @Override
  public void showResult(Object result, String tag) {
    // Only responses tagged "getEmpClockAddress" are handled, and result is assumed to be a list
    // of EmpClockAddressBean.
    if (StringUtils.equals("getEmpClockAddress",tag)){
      List<EmpClockAddressBean> list = (List<EmpClockAddressBean>) result;
      // An empty or null list leaves the map unchanged, so after a search with no matches the map
      // shows no markers.
      if (list!=null&&list.size()>0){
        markerList = new ArrayList<>();
        // Centers the camera on the first item at zoom 15. Double.valueOf throws on a null or
        // non-numeric latitude or longitude, which aborts the whole loop.
        gaodeAmap.mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
            new LatLng(Double.valueOf(list.get(0).getClockLat()), Double.valueOf(list.get(0).getClockLon())),
            15.0F));
        for (EmpClockAddressBean item:list){
          // Each item contributes exactly one image URL, so every marker's photo list has size 1,
          // even when that URL is null.
          List<String> urls = new ArrayList<>();
          urls.add(item.getUrl());
          makeMarker(new LatLng(Double.valueOf(item.getClockLat()), Double.valueOf(item.getClockLon())),item.getEmpName(),item.getClockTime(),urls);

        }
      }
    }
  }

  @Override
  public void showResult(Object result) {

  }

  @Override
  public void showError(String error) {

  }

  /**
   * 自定义Marker上的infoWindow信息
   **/
  AMap.InfoWindowAdapter infoWindowAdapter = new AMap.InfoWindowAdapter() {
    @Override
    public View getInfoContents(Marker marker) {
      return getInfoWindowView(marker);
    }

    @Override
    public View getInfoWindow(Marker marker) {
      return getInfoWindowView(marker);
    }
  };

  /*
   * 自定义infowindow窗口
   */
  private View getInfoWindowView(Marker marker) {
    // The layout is inflated only on the first call. Later markers reuse it and only change its
    // text and click handler.
    if (infoWindowLayout == null) {
      infoWindowLayout = LayoutInflater.from(this).inflate(
          R.layout.common_people_infowindow, null);
      ImmersiveHelper.getInstance().apply(infoWindowLayout);

      name =infoWindowLayout.findViewById(R.id.tv_name);
      time = infoWindowLayout.findViewById(R.id.tv_time);
      photo = infoWindowLayout.findViewById(R.id.tv_photo);
    }
    // Relies on makeMarker having attached a PeopleBean to every marker. A marker without one
    // would throw here.
    PeopleBean peopleBean = (PeopleBean) marker.getObject();
    if (name != null) {
      name.setText(peopleBean.getName());
    }
    if (time != null) {
      time.setText(peopleBean.getTime());
    }
    if (photo!=null){
      // The listener is replaced each time the view is requested, so the photo link always opens
      // the images of the marker most recently shown.
      photo.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Does nothing when the URL list is empty. Otherwise each URL becomes a LocalMedia
          // entry.
          if (!ObjectUtils.isEmpty(peopleBean.getImgUrls())&&peopleBean.getImgUrls().size()>0){
            List<LocalMedia> pictrueUrls = new ArrayList<>();
            for (int i=0;i<peopleBean.getImgUrls().size();i++){
              LocalMedia localMedia = new LocalMedia(0,"","",peopleBean.getImgUrls().get(i));
              pictrueUrls.add(localMedia);
            }
            // The dialog opens at the first image, index 0.
            new CommonImageDialog(CheckInMapActivity.this,pictrueUrls,0).show();
          }
        }
      });
    }
    return infoWindowLayout;
  }

  /**
   * 生产Marker
   */
  private void makeMarker(LatLng point, String title, String desc, List<String> strs) {
    LayoutInflater inflater = LayoutInflater.from(this);
    MarkerOptions options = new MarkerOptions();
    //经度和纬度放值
    options.position(point);
    // The marker icon is drawn from an inflated layout turned into a bitmap, and removeMap later
    // recycles that bitmap.
    View markerView = inflater.inflate(R.layout.common_view_marker_images,null);
    ImmersiveHelper.getInstance().apply(markerView);
    ImageView iv = markerView.findViewById(R.id.icon_marker);
    iv.setBackgroundResource(R.mipmap.common_clock_sign_icon);
    options.icon(BitmapDescriptorFactory.fromView(markerView));
    //设置title
    options.title("");
    //添加marker到地图上
    Marker marker = gaodeAmap.mAMap.addMarker(options);
    // The PeopleBean stored on the marker is what getInfoWindowView reads for the name, time and
    // photos.
    PeopleBean peopleBean = new PeopleBean();
    peopleBean.setName(title);
    peopleBean.setTime(desc);
    peopleBean.setImgUrls(strs);
    marker.setObject(peopleBean);
    options.anchor(0.5f,0.5f);
    options.setFlat(true);
    markerList.add(marker);
  }

  /*
   * 点击Marker时显示infoWindow
   */
  @Override
  public void getMarkerClick(Marker marker) {
    // The check avoids re-showing a bubble that is already open on a repeated tap.
    if (!marker.isInfoWindowShown()){
      marker.showInfoWindow();
    }
  }

  @Override
  public void getGeocodeSearch(RegeocodeResult regeocodeResult) {

  }

  @Override
  public void getPoiResult(PoiResultV2 poiResultV2) {
    IGaodeLocationListener.super.getPoiResult(poiResultV2);
  }

  @Override
  public void gaodeLocationSuccessful(AMapLocation aMapLocation) {

  }

  @Override
  public void gaodeLocationFailt() {

  }

}
