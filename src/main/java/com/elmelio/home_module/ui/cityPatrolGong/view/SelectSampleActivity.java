/*
 * Map screen for picking a sample frame near a point and returning it to the caller, with the
 * centre's address and coordinates, as an activity result. On start it asks the presenter for
 * style settings and then, from that reply, for all samples, and draws them either as clusters or,
 * when zoomed in, as markers, lines and polygons. Each finished camera move makes the map centre
 * the current location, clears the chosen sample, reverse-geocodes the address and redraws.
 * Tapping the fixed centre pin or the select button lists nearby samples in a bottom dialog, and a
 * search box finds addresses or samples by name.
 */
package com.elmelio.home_module.ui.cityPatrolGong.view;

import common.view.helper.ImmersiveHelper;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import widget.ToastUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItemV2;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResultV2;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.FilletRelativeLayout;
import com.elmelio.common_library.widgets.amap.CommonGaoDeAMap;
import com.elmelio.common_library.widgets.amap.cluster.ClusterUtils;
import com.elmelio.common_library.widgets.amap.commons.LatLngBean;
import com.elmelio.common_library.widgets.amap.location.GeocoderSearchUtils;
import com.elmelio.common_library.widgets.amap.service.IGaodeLocationListener;
import com.elmelio.common_library.widgets.amap.service.IMapLoader;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.cityPatrolGong.adapters.SearchAdapter;
import com.elmelio.home_module.ui.cityPatrolGong.dialog.BottomSelectDialog;
import com.elmelio.home_module.ui.cityPatrolGong.presenter.CityPatrolGongPresenter;
import com.elmelio.home_module.ui.cityPatrolGong.presenter.ICityPatrolGongContract;
import com.elmelio.location_module.ui.footprint.utils.FootPrintUtils;
import com.elmelio.home_module.ui.cityPatrolGong.utils.sample.LcClusterOverlayS;
import com.elmelio.home_module.ui.cityPatrolGong.utils.sample.LcClusterS;
import com.elmelio.network_library.model.AreasInfoSettingBean;
import com.elmelio.network_library.model.EventProjectFenceBean;
import com.elmelio.network_library.model.LcAreaSampleListBean;
import com.elmelio.network_library.model.location.LocationInfo;
import com.elmelio.network_library.model.location.QualityAreasInfoBean;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class SelectSampleActivity extends BaseMvpActivity<ICityPatrolGongContract.Presenter> implements ICityPatrolGongContract.View, IGaodeLocationListener {

    /**
     * Map wrapper built in onCreate. Drawing goes through its mAMap, and the lifecycle methods
     * check it for null because it does not exist until onCreate has run.
     */
    protected CommonGaoDeAMap gaodeAmap;
    private TextureMapView mapView;
    LinearLayout linMenuProject, linMenuSample, linMenuLocation, linSelectSample;
    LinearLayout linSearchType;
    ImageView iconSearchType;
    LinearLayout linSearchTypePop;
    TextView tvSubmit, tvSelectSample, tvMenuSample, tvMenuProject, tvLocationProject, tvSearchType;
    /**
     * Filled from Intent extras by the ARouter injection at the top of initEventAndData.
     * eventTypeChild is sent with the nearby and fence requests, and an isProject value of "1"
     * turns on the project-fence layer and its menu button.
     */
    String eventTypeChild;
    String isProject;

    private EditText editText;
    private ImageView clearImageView;
    private RecyclerView searchRecyclerView;
    private ImageView searchImageView;
    private SearchAdapter searchAdapter;
    private FilletRelativeLayout searchFilletRelativeLayout;
    private FrameLayout localFrameLayout;
    /**
     * Text of the last search. getNearListByKeyword sends it as sampleName, so it must be set by
     * searchAction before that request is built.
     */
    private String keyWords;
    /**
     * Address returned as ADDRESS on submit. It is set either from a tapped POI or from the
     * reverse-geocoding reply, whichever arrives last.
     */
    private String currentAddress;
    /**
     * Current map centre. It starts from the stored location and is then replaced on every
     * finished camera move. The nearby and keyword requests return early while it is null.
     */
    private LatLng currentLatLng;
    TextView tvDeleteSelectSample, tvSearchTypeSample, tvSearchTypeAddress;

    /**
     * Style settings from the getAllAreaSample reply. createSampleAreas iterates this list, and
     * the request chain in showResult only loads sampleListBeans after it has been stored.
     */
    private List<AreasInfoSettingBean> areasInfoSettingBeanList;
    /**
     * Every sample returned by getAreasInfoList. This is the data that is clustered or drawn on
     * the map.
     */
    private List<QualityAreasInfoBean> sampleListBeans;

    private BottomSelectDialog bottomSelectDialog;

    /**
     * Nearby samples from the getNearDatas reply, offered in the bottom dialog.
     */
    private List<QualityAreasInfoBean> qualityAreasInfoBeanList;

    /**
     * Sample chosen in the bottom dialog and returned as RESULT. It is null when nothing has been
     * chosen, and resetSelectSample clears it on each camera move.
     */
    private QualityAreasInfoBean selectAreasInfoBean;

    /**
     * searchAction compares these strings with the label text in tvSearchType to pick the search
     * mode, so the label must always be set from these constants.
     */
    private final String SEARCH_TYPE_ADDRESS = "地址";
    private final String SEARCH_TYPE_SAMPLE = "样本框";

    /**
     * Markers for point samples, line start points and area centre points. Each marker carries its
     * QualityAreasInfoBean as its object, and the next drawing pass uses that bean's id to find
     * and reuse the marker instead of adding a duplicate.
     */
    private List<Marker> samplePoints = new ArrayList<>();
    private List<Marker> sampleLineStartPoints = new ArrayList<>();
    private List<Marker> sampleAreaPoint = new ArrayList<>();
    /**
     * Lines and polygons drawn from the samples' range JSON. They are built only while their list
     * is empty and are removed when clustering or hiding takes over.
     */
    private List<Polyline> samplePolylines = new ArrayList<>();
    private List<Polygon> samplePolygons = new ArrayList<>();

    /**
     * Zoom level below which samples are clustered instead of drawn one by one. The same value is
     * handed to the cluster overlay.
     */
    final float MAX_ZOOM_SAMPLE = 15;

    /**
     * Cluster overlay used below MAX_ZOOM_SAMPLE. It is null whenever clustering is off, and
     * createSampleAreas only builds a new one while the field is null.
     */
    private LcClusterOverlayS mClusterOverlayS;

    /**
     * Set while createSampleAreas is working. A second call, or a sample-menu tap, returns early
     * while the flag is set, so drawing passes never overlap.
     */
    private boolean isDrawSample;

    //是否显示样本点/线/面
    private boolean isCheckMenuSample = true;
    private static final int DISTANCE = 2000;
    private String sampleQueryRange = "100000";
    private Integer qualityTag = 0;
    /**
     * Whether project fences are shown. New fence polygons take this value as their initial
     * visibility, so fences loaded while the layer is off stay hidden until it is toggled on.
     */
    private boolean isCheckMenuProject;

    /**
     * clearMap empties these lists on destroy and removes their map objects first.
     */
    private List<Polygon> qualityAreasInfoPolygonList = new ArrayList<>();
    private List<Polyline> listPolyline = new ArrayList<Polyline>();
    private ArrayList<Marker> qualityAreasInfoMarkerList = new ArrayList<>();
    private ArrayList<MarkerOptions> listMarkerOptions = new ArrayList<>();
    private ArrayList<MarkerOptions> listMarkerOptionsText = new ArrayList<>();

    /**
     * Fence beans from getProjectByType. A fence's index in this list is stored as the zIndex of
     * each polygon drawn for it, which is how the camera handler maps a polygon back to its bean.
     */
    private List<EventProjectFenceBean> listProjectData = new ArrayList<>();
    /**
     * Polygons are added on a background thread while the main thread iterates the list. A
     * copy-on-write list lets those iterations walk a snapshot without a concurrent-modification
     * failure.
     */
    private List<Polygon> listProjectPolygon = new CopyOnWriteArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.home_ac_select_sample;
    }

    /**
     * Binds the views and wires every control. Search results, menu toggles and the submit button
     * all route back to the shared fields above.
     */
    @Override
    protected void initEventAndData() {
        // Injection has to run first, because isStart and the request builders read eventTypeChild
        // and isProject.
        ARouter.getInstance().inject(this);

        mapView = (TextureMapView) findViewById(R.id.mapView);
        editText = (EditText) findViewById(R.id.editText);
        clearImageView = (ImageView) findViewById(R.id.clearImageView);
        linSearchType = (LinearLayout) findViewById(R.id.lin_search_type);
        tvSearchType = (TextView) findViewById(R.id.tv_search_type);
        iconSearchType = (ImageView) findViewById(R.id.icon_search_type);
        linSearchTypePop = (LinearLayout) findViewById(R.id.lin_search_type_pop);
        tvSearchTypeSample = (TextView) findViewById(R.id.tv_search_type_sample);
        tvSearchTypeAddress = (TextView) findViewById(R.id.tv_search_type_address);
        searchImageView = (ImageView) findViewById(R.id.searchImageView);
        searchFilletRelativeLayout = (FilletRelativeLayout) findViewById(R.id.searchFilletRelativeLayout);
        searchRecyclerView = (RecyclerView) findViewById(R.id.searchRecyclerView);

        // The screen starts in address-search mode. The colours mark the active option, and the
        // popup stays hidden until the type row is tapped.
        tvSearchType.setText(SEARCH_TYPE_ADDRESS);
        linSearchTypePop.setVisibility(View.GONE);
        tvSearchTypeSample.setTextColor(ContextCompat.getColor(this, R.color.base_color_5C6771));
        tvSearchTypeAddress.setTextColor(ContextCompat.getColor(this, R.color.base_color_main_color));
        iconSearchType.setVisibility(View.VISIBLE);
        // Tapping the type row toggles the mode popup.
        linSearchType.setOnClickListener(v -> {

            if (linSearchTypePop.getVisibility() == View.VISIBLE) {
                linSearchTypePop.setVisibility(View.GONE);

            } else {
                linSearchTypePop.setVisibility(View.VISIBLE);
            }
        });
        // Switching to sample mode changes the label that searchAction checks. It also clears the
        // text so a leftover address query is not searched as a sample name.
        tvSearchTypeSample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSearchType.setText(SEARCH_TYPE_SAMPLE);
                editText.setHint("请输入样本框名称");
                editText.setText("");
                tvSearchTypeSample.setTextColor(ContextCompat.getColor(SelectSampleActivity.this, R.color.base_color_main_color));
                tvSearchTypeAddress.setTextColor(ContextCompat.getColor(SelectSampleActivity.this, R.color.base_color_5C6771));
                linSearchTypePop.setVisibility(View.GONE);
            }
        });
        tvSearchTypeAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSearchType.setText(SEARCH_TYPE_ADDRESS);
                editText.setHint("请输入关键字");
                editText.setText("");
                tvSearchTypeSample.setTextColor(ContextCompat.getColor(SelectSampleActivity.this, R.color.base_color_5C6771));
                tvSearchTypeAddress.setTextColor(ContextCompat.getColor(SelectSampleActivity.this, R.color.base_color_main_color));
                linSearchTypePop.setVisibility(View.GONE);
            }
        });

        searchAdapter = new SearchAdapter();
        searchRecyclerView.setAdapter(searchAdapter);
        // Handles both result types, because the same adapter shows POI items from an address
        // search and LcAreaSampleListBean items from a sample-name search.
        searchAdapter.setOnItemClickListener((baseAdapter, view, position) -> {

            // Rapid repeat taps are dropped so one choice cannot fire two camera moves and two
            // nearby requests.
            if (!NoDoubleClickUtils.isNotDoubleClick()) {
                return;
            }

            if (searchAdapter.getItem(position) instanceof PoiItemV2) {

                PoiItemV2 poiItemV2 = (PoiItemV2) searchAdapter.getItem(position);
                editText.setText(StrUtil.getDefaultValue(poiItemV2.getTitle()));
                editText.setSelection(editText.getText().length());

                searchFilletRelativeLayout.setVisibility(View.GONE);

                // Joins province, city, district and snippet, each defaulted by
                // StrUtil.getDefaultValue, into the address later returned as ADDRESS. This
                // happens even when the camera does not move.
                currentAddress = StrUtil.getDefaultValue(poiItemV2.getProvinceName()) + StrUtil.getDefaultValue(poiItemV2.getCityName()) + StrUtil.getDefaultValue(poiItemV2.getAdName()) + StrUtil.getDefaultValue(poiItemV2.getSnippet());
                LatLng data = new LatLng(poiItemV2.getLatLonPoint().getLatitude(), poiItemV2.getLatLonPoint().getLongitude());
                // The map only recentres when the POI is more than 50 m from the current centre.
                // For example, a POI 30 m away updates the text and address but leaves the camera,
                // the selection and the nearby list unchanged.
                if (!data.equals(currentLatLng)) {

                    float distance = AMapUtils.calculateLineDistance(currentLatLng, data);
                    if (distance > 50) {
                        gaodeAmap.changeCameraLocation(data);

                        currentLatLng = data;
                        // Any sample chosen for the old spot is dropped, and nearby samples are
                        // requested around the new point.
                        resetSelectSample();
                        getNearList();
                    }
                }

            } else if (searchAdapter.getItem(position) instanceof LcAreaSampleListBean) {
                LcAreaSampleListBean sampleListBean = (LcAreaSampleListBean) searchAdapter.getItem(position);
                searchFilletRelativeLayout.setVisibility(View.GONE);

                // Sample results without coordinates only close the list. Otherwise the strings
                // are parsed as decimal degrees and the map recentres there.
                if (!StringUtils.isEmpty(sampleListBean.getLat()) && !StringUtils.isEmpty(sampleListBean.getLon())) {
                    LatLng data = new LatLng(Double.parseDouble(sampleListBean.getLat()), Double.parseDouble(sampleListBean.getLon()));
                    gaodeAmap.changeCameraLocation(data);

                    currentLatLng = data;
                    resetSelectSample();
                    getNearList();
                }
            }
        });


        localFrameLayout = (FrameLayout) findViewById(R.id.localFrameLayout);
        findViewById(R.id.backFrameLayout).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        // The keyboard's search action runs the same search as the magnifier button and consumes
        // the event. Other editor actions are passed on by returning false.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchAction();
                    return true;
                }
                return false;
            }
        });
        clearImageView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                editText.setText("");
                clearImageView.setVisibility(View.GONE);
            }
        });
        searchImageView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                searchAction();
            }
        });
        // Recentres the map on the device location through the wrapper.
        localFrameLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                gaodeAmap.changeCameraLocation();
            }
        });
        linSelectSample = findViewById(R.id.lin_select_sample);
        // Asks for samples around the current centre. The reply opens the selection dialog in
        // showResult.
        linSelectSample.setOnClickListener(v -> getNearList());
        tvDeleteSelectSample = findViewById(R.id.tv_delete_select_sample);
        // Clears the chosen sample without touching the map.
        tvDeleteSelectSample.setOnClickListener(v -> resetSelectSample());

        linMenuSample = findViewById(R.id.lin_menu_sample);
        tvMenuSample = findViewById(R.id.tv_menu_sample);
        // Toggles drawing of all sample shapes and restyles the button to match.
        linMenuSample.setOnClickListener(v -> {

            // Taps during a drawing pass are ignored, so the on/off state cannot change halfway
            // through a redraw.
            if (isDrawSample) return;

            if (isCheckMenuSample) {
                changeBtnSampleState(false);
            } else {
                changeBtnSampleState(true);
            }
            isCheckMenuSample = !isCheckMenuSample;
            if (isCheckMenuSample) {
                // Turning the layer on only redraws once both style settings and samples have
                // loaded. Before that, the button changes but nothing is drawn until the samples
                // reply arrives.
                if (!ObjectUtils.isEmpty(areasInfoSettingBeanList) && !ObjectUtils.isEmpty(sampleListBeans)) {
                    createSampleAreas();
                }
            } else {
                // Turning it off removes the cluster overlay as well as every individual marker,
                // line and polygon.
                removeClusterOverlayS();
                removeSamplePoints();
                removeSamplePolyLines();
                removeSampleLineStartPoints();
                removeSampleAreaPoint();
                removeSamplePolygons();
            }
        });

        linMenuProject = findViewById(R.id.lin_menu_project);
        // Shows or hides the already drawn fence polygons without reloading them, then flips the
        // flag that new fences read as their initial visibility.
        linMenuProject.setOnClickListener(v -> {
            if (isCheckMenuProject) {
                changeBtnProjectState(false);
                for (Polygon polygon : listProjectPolygon) {
                    polygon.setVisible(false);
                }
            } else {
                changeBtnProjectState(true);
                for (Polygon polygon : listProjectPolygon) {
                    polygon.setVisible(true);
                }
            }
            isCheckMenuProject = !isCheckMenuProject;
        });
        tvMenuProject = findViewById(R.id.tv_menu_project);

        linMenuLocation = findViewById(R.id.lin_menu_location);
        linMenuLocation.setOnClickListener(v -> {
            // With a location fix the map recentres on it. Otherwise the wrapper's permission
            // dialog is shown.
            if (gaodeAmap.getLocationIsSuccessful()) {
                gaodeAmap.changeCameraLocation();
            } else {
                gaodeAmap.showPermissionDialog(true);
            }
        });
        tvSelectSample = findViewById(R.id.tv_select_sample);
        tvLocationProject = findViewById(R.id.tv_location_project);
        tvSubmit = findViewById(R.id.tv_submit);
        // Returns the chosen sample, the address and the centre coordinates, then closes. RESULT
        // is null if nothing was picked since the last camera move, and LATLNG may be null if no
        // centre was ever known.
        tvSubmit.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("RESULT", selectAreasInfoBean);
            intent.putExtra("ADDRESS", currentAddress);
            intent.putExtra("LATLNG", currentLatLng);
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
    }

    /**
     * Adds the centre pin once the map has loaded. The anchor of 0.5, 1.0 puts the tip of the pin
     * image on the centre point, and zIndex 5555 with setToTop keeps it above sample markers.
     */
    private void createMarkerInScreenCenter() {
        LatLng target = gaodeAmap.mAMap.getCameraPosition().target;
        Point screenPosition = gaodeAmap.mAMap.getProjection().toScreenLocation(target);
        //根据屏幕显示中心设置图钉的坐标
        Marker markerOption = gaodeAmap.mAMap.addMarker(new MarkerOptions()
                .anchor(0.5F, 1.0F).zIndex(5555)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.common_ic_location_top)));
        markerOption.setToTop();
        // The string tag is how the marker-click handler recognises the pin, because sample and
        // cluster markers carry other object types.
        markerOption.setObject(PIN_OBJ);
        // Fixing the pin to a screen pixel instead of a coordinate keeps it at the screen centre
        // while the map pans underneath. The centre it marks is therefore always the target that
        // onCameraChangeFinish reads.
        markerOption.setPositionByPixels(screenPosition.x, screenPosition.y);

    }

    //样本框、
    //巡检点、
    //巡检线
    @SuppressLint("CheckResult")
    private void createSampleAreas() {

        // Redraws the sample layer for the current camera. Zoom is read first because it picks the
        // mode: everything is cleared when the layer is off or there are no samples, clusters are
        // used below MAX_ZOOM_SAMPLE, and otherwise individual markers and shapes are drawn in a
        // background pass. For example, zoom 14 clusters, zoom 16 draws icon markers, and zoom 18
        // or more draws labelled markers.
        float zoom = gaodeAmap.mAMap.getCameraPosition().zoom;//先获取地图的级别

        // Calls made during a running pass return at once, so camera moves that finish mid-pass do
        // not trigger another redraw.
        if (isDrawSample) return;

        // The flag is set around the removals as well, so a menu tap cannot interleave with this
        // clean-up.
        if (!isCheckMenuSample || ObjectUtils.isEmpty(sampleListBeans)) {

            isDrawSample = true;
            //先删除
            removeSamplePoints();
            removeSamplePolyLines();
            removeSampleLineStartPoints();
            removeSampleAreaPoint();
            removeSamplePolygons();
            removeClusterOverlayS();

            isDrawSample = false;
            return;
        }

        //级别低于MAX_ZOOM_SAMPLE时点聚合
        if (zoom < MAX_ZOOM_SAMPLE) {
            // The cluster branch first removes every individual shape, so markers and clusters are
            // never shown together.
            isDrawSample = true;
            //先删除
            removeSamplePoints();
            removeSamplePolyLines();
            removeSampleLineStartPoints();
            removeSampleAreaPoint();
            removeSamplePolygons();
            if (mClusterOverlayS == null) {
                // The overlay is built once, from the current sample list, with an 80 dp
                // clustering distance. Later zoomed-out camera moves reuse it until
                // removeClusterOverlayS sets the field back to null.
                mClusterOverlayS = new LcClusterOverlayS(gaodeAmap.mAMap, sampleListBeans, ClusterUtils.dp2px(this, 80), MAX_ZOOM_SAMPLE, this);
            }

            // The flag is released on a one-second timer instead of when clustering finishes.
            // Camera moves that end within that second are skipped by the early return.
            new Handler().postDelayed(() -> isDrawSample = false, 1000);

        } else {
            // The detailed branch removes the clusters first. Markers are then updated in place
            // rather than cleared, so those that stay on screen do not flicker.
            isDrawSample = true;
            //先删除点聚合
            removeClusterOverlayS();

            // All drawing runs inside this body on the io scheduler. The body never emits an item,
            // so the success consumer below stays empty and only the error path does any work.
            Observable.create(emitter -> {

                // Visible bounds are taken once per pass. Markers outside them are removed or
                // never created, so only on-screen samples hold markers.
                LatLngBounds latLngBounds = gaodeAmap.mAMap.getProjection().getVisibleRegion().latLngBounds;
                // Icons per shape and state, used below zoom 18: the first three are for point
                // samples, 3 to 5 for line start points and 6 to 8 for area points, each as
                // normal, today and five-day.
                BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.mipmap.icon_lc_sample_point);

                //点
                BitmapDescriptor descriptor1 = BitmapDescriptorFactory.fromResource(R.mipmap.icon_lc_sample_point_today);
                BitmapDescriptor descriptor2 = BitmapDescriptorFactory.fromResource(R.mipmap.icon_lc_sample_point_five_day);

                BitmapDescriptor descriptor3 = BitmapDescriptorFactory.fromResource(R.mipmap.icon_lc_line_start_point);
                BitmapDescriptor descriptor4 = BitmapDescriptorFactory.fromResource(R.mipmap.icon_lc_line_start_point_today);
                BitmapDescriptor descriptor5 = BitmapDescriptorFactory.fromResource(R.mipmap.icon_lc_line_start_point_five_day);

                BitmapDescriptor descriptor6 = BitmapDescriptorFactory.fromResource(R.mipmap.icon_lc_area_point);
                BitmapDescriptor descriptor7 = BitmapDescriptorFactory.fromResource(R.mipmap.icon_lc_area_point_today);
                BitmapDescriptor descriptor8 = BitmapDescriptorFactory.fromResource(R.mipmap.icon_lc_area_point_five_day);

                //线
                AreasInfoSettingBean.CssListBean cssListBeanRoadTodayPoint = null;
                AreasInfoSettingBean.CssListBean cssListBeanRoadFiveDayPoint = null;
                AreasInfoSettingBean.CssListBean cssListBeanRoadDefaultPoint = null;
                //面
                AreasInfoSettingBean.CssListBean cssListBeanAreaToday = null;
                AreasInfoSettingBean.CssListBean cssListBeanAreaFiveDay = null;
                AreasInfoSettingBean.CssListBean cssListBeanAreaDefault = null;

                //样式
                for (AreasInfoSettingBean areasInfoSettingBean : areasInfoSettingBeanList) {
                    if (2 == areasInfoSettingBean.getCssType()) {
                        //线
                        if (!ObjectUtils.isEmpty(areasInfoSettingBean.getCssList())) {

                            for (AreasInfoSettingBean.CssListBean cssListBean : areasInfoSettingBean.getCssList()) {

                                if (StringUtils.equals("1", cssListBean.getCssNameType())) {
                                    cssListBeanRoadDefaultPoint = cssListBean;

                                } else if (StringUtils.equals("3", cssListBean.getCssNameType())) {
                                    cssListBeanRoadTodayPoint = cssListBean;

                                } else if (StringUtils.equals("2", cssListBean.getCssNameType())) {
                                    cssListBeanRoadFiveDayPoint = cssListBean;
                                }
                            }
                        }

                    } else if (3 == areasInfoSettingBean.getCssType()) {
                        //样本面的样式
                        if (!ObjectUtils.isEmpty(areasInfoSettingBean.getCssList())) {
                            for (AreasInfoSettingBean.CssListBean cssListBean : areasInfoSettingBean.getCssList()) {

                                if (StringUtils.equals("1", cssListBean.getCssNameType())) {
                                    cssListBeanAreaDefault = cssListBean;

                                } else if (StringUtils.equals("3", cssListBean.getCssNameType())) {
                                    cssListBeanAreaToday = cssListBean;

                                } else if (StringUtils.equals("2", cssListBean.getCssNameType())) {
                                    cssListBeanAreaFiveDay = cssListBean;
                                }
                            }
                        }
                    }
                }

                // Only areaDatas and lineDatas are used later, to build polygons and polylines.
                // The today check comes before the five-day check, so a sample flagged as both
                // counts as today.
                List<QualityAreasInfoBean> pointDatas = new ArrayList<>();
                List<QualityAreasInfoBean> lineDatas = new ArrayList<>();
                List<QualityAreasInfoBean> areaDatas = new ArrayList<>();
                List<QualityAreasInfoBean> todayDatas = new ArrayList<>();
                List<QualityAreasInfoBean> fiveDayDatas = new ArrayList<>();
                for (QualityAreasInfoBean areasInfoBean : sampleListBeans) {
                    if (areasInfoBean.getAreasShape() == 1) {
                        areaDatas.add(areasInfoBean);

                    } else if (areasInfoBean.getAreasShape() == 2) {
                        lineDatas.add(areasInfoBean);

                    } else if (areasInfoBean.getAreasShape() == 3) {
                        pointDatas.add(areasInfoBean);
                    }
                    if (areasInfoBean.getToDay()) {
                        todayDatas.add(areasInfoBean);
                    } else if (areasInfoBean.getToDay5()) {
                        fiveDayDatas.add(areasInfoBean);
                    }
                }

                // Walks every sample in list order and creates, updates or removes the one marker
                // that belongs to it.
                for (int i = 0; i < sampleListBeans.size(); i++) {
                    QualityAreasInfoBean infoBean = sampleListBeans.get(i);
                    // Samples without lat or lon get no marker, line samples included, even though
                    // line markers are placed from the road start coordinates.
                    if (StringUtils.isEmpty(infoBean.getLat()) || StringUtils.isEmpty(infoBean.getLon())) {
                        continue;
                    }
                    //类型  面状1  线状2  点3
                    if (infoBean.getAreasShape() == 1) {
                        // Area samples put a marker at the sample's lat and lon.
                        double lat = 0.0;
                        double lon = 0.0;

                        if (!StringUtils.isEmpty(infoBean.getLat()) && !StringUtils.isEmpty(infoBean.getLon())) {
                            lat = Double.parseDouble(infoBean.getLat());// 获取纬度
                            lon = Double.parseDouble(infoBean.getLon());// 获取经度
                        }
                        LatLng latLng = new LatLng(lat, lon);

                        // Finds the existing marker whose bean has the same positive id. If
                        // several match, the last index wins, and a sample whose id is zero or
                        // negative never matches, so it always takes the creation path.
                        int index = -1;
                        for (int j = 0; j < sampleAreaPoint.size(); j++) {

                            QualityAreasInfoBean bean = (QualityAreasInfoBean) sampleAreaPoint.get(j).getObject();

                            if (bean.getId() > 0 && bean.getId() == infoBean.getId()) {
                                index = j;
                            }
                        }
                        // A matched marker is updated or removed. An unmatched sample gets a new
                        // marker only if it is on screen.
                        if (index != -1) {
                            Marker marker = sampleAreaPoint.get(index);
                            // Removing by index is safe here because the search loop has already
                            // finished.
                            if (!latLngBounds.contains(latLng)) {
                                //不在地图范围内之内的移除
                                marker.remove();
                                sampleAreaPoint.remove(index);
                            } else {

                                // The position is only written when it differs, so markers that
                                // have not moved are left untouched.
                                if (marker.getPosition().latitude != lat || marker.getPosition().longitude != lon) {
                                    marker.setPosition(latLng);
                                }
                                // The fresh bean replaces the stored one, so the today and
                                // five-day flags and the names used below, and in the next id
                                // match, are current.
                                marker.setObject(infoBean);
                                // From zoom 18 up, the icon is rebuilt from a layout that adds a
                                // name label. Its anchor is 0.5, 0.8, against 0.5, 1.0 for the
                                // plain icon, to allow for the label in the taller view.
                                if (zoom >= 18) {

                                    View markerView = View.inflate(SelectSampleActivity.this, R.layout.view_lc_marker_sample_area_point, null);
                                    ImageView icon = markerView.findViewById(R.id.icon);

                                    if (infoBean.getToDay()) {
                                        icon.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_lc_area_point_today));

                                    } else if (infoBean.getToDay5()) {
                                        icon.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_lc_area_point_five_day));
                                    } else {
                                        icon.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_lc_area_point));
                                    }

                                    TextView tvName = markerView.findViewById(R.id.tv_name);
                                    // The label prefers abbreviation and name joined by a
                                    // full-width colon, then the name alone, then the abbreviation
                                    // alone, then empty. For example, abbreviation "A" with name
                                    // "B" shows "A：B".
                                    if (!StringUtils.isEmpty(infoBean.getSiteTypeNameAbbr()) && !StringUtils.isEmpty(infoBean.getKeyAreasName())) {
                                        tvName.setText(infoBean.getSiteTypeNameAbbr() + "：" + infoBean.getKeyAreasName());

                                    } else if (!StringUtils.isEmpty(infoBean.getKeyAreasName())) {
                                        tvName.setText(infoBean.getKeyAreasName());

                                    } else if (!StringUtils.isEmpty(infoBean.getSiteTypeNameAbbr())) {
                                        tvName.setText(infoBean.getSiteTypeNameAbbr());
                                    } else {
                                        tvName.setText("");
                                    }

                                    marker.setIcon(BitmapDescriptorFactory.fromView(markerView));
                                    marker.setAnchor(0.5f, 0.8f);

                                } else {

                                    if (infoBean.getToDay()) {
                                        marker.setIcon(descriptor7);

                                    } else if (infoBean.getToDay5()) {
                                        marker.setIcon(descriptor8);
                                    } else {
                                        marker.setIcon(descriptor6);
                                    }

                                    marker.setAnchor(0.5f, 1.0f);
                                }
                            }

                        } else {
                            // New markers are only created for samples inside the visible bounds,
                            // so scrolling reveals them on later passes.
                            if (latLngBounds.contains(latLng)) {
                                MarkerOptions markerOptions = new MarkerOptions().position(latLng);
                                if (zoom >= 18) {
                                    View markerView = View.inflate(SelectSampleActivity.this, R.layout.view_lc_marker_sample_area_point, null);
                                    ImageView icon = markerView.findViewById(R.id.icon);
                                    if (infoBean.getToDay()) {
                                        icon.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_lc_area_point_today));

                                    } else if (infoBean.getToDay5()) {
                                        icon.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_lc_area_point_five_day));
                                    } else {
                                        icon.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_lc_area_point));
                                    }

                                    TextView tvName = markerView.findViewById(R.id.tv_name);
                                    if (!StringUtils.isEmpty(infoBean.getSiteTypeNameAbbr()) && !StringUtils.isEmpty(infoBean.getKeyAreasName())) {
                                        tvName.setText(infoBean.getSiteTypeNameAbbr() + "：" + infoBean.getKeyAreasName());

                                    } else if (!StringUtils.isEmpty(infoBean.getKeyAreasName())) {
                                        tvName.setText(infoBean.getKeyAreasName());

                                    } else if (!StringUtils.isEmpty(infoBean.getSiteTypeNameAbbr())) {
                                        tvName.setText(infoBean.getSiteTypeNameAbbr());
                                    } else {
                                        tvName.setText("");
                                    }

                                    markerOptions.icon(BitmapDescriptorFactory.fromView(markerView));
                                    markerOptions.anchor(0.5f, 0.8f);

                                } else {
                                    if (infoBean.getToDay()) {
                                        markerOptions.icon(descriptor7);

                                    } else if (infoBean.getToDay5()) {
                                        markerOptions.icon(descriptor8);
                                    } else {
                                        markerOptions.icon(descriptor6);
                                    }
                                    markerOptions.anchor(0.5f, 1.0f);
                                }

                                // The bean is attached right after adding, so the next pass can
                                // match this marker by id.
                                Marker marker = gaodeAmap.mAMap.addMarker(markerOptions);
                                marker.setObject(infoBean);
                                sampleAreaPoint.add(marker);
                            }
                        }

                    } else if (infoBean.getAreasShape() == 2) {
                        // Line samples mark their road start point. If either road coordinate is
                        // empty the point stays at 0, 0 and is only drawn when that spot is on
                        // screen.
                        double lat = 0.0;
                        double lon = 0.0;
                        if (!StringUtils.isEmpty(infoBean.getRoadStartLat()) && !StringUtils.isEmpty(infoBean.getRoadStartLon())) {
                            lat = Double.parseDouble(infoBean.getRoadStartLat());// 获取纬度
                            lon = Double.parseDouble(infoBean.getRoadStartLon());// 获取经度
                        }
                        LatLng latLng = new LatLng(lat, lon);

                        // Same id matching as for area markers, over the line-start list.
                        int index = -1;
                        for (int j = 0; j < sampleLineStartPoints.size(); j++) {
                            QualityAreasInfoBean bean = (QualityAreasInfoBean) sampleLineStartPoints.get(j).getObject();
                            if (bean.getId() > 0 && bean.getId() == infoBean.getId()) {
                                index = j;
                            }
                        }
                        // Same keep, move or remove rules as for area markers, using the
                        // line-start icons and layout.
                        if (index != -1) {
                            Marker marker = sampleLineStartPoints.get(index);
                            if (!latLngBounds.contains(latLng)) {
                                //不在地图范围内之内的移除
                                marker.remove();
                                sampleLineStartPoints.remove(index);
                            } else {
                                if (marker.getPosition().latitude != lat || marker.getPosition().longitude != lon) {
                                    marker.setPosition(latLng);
                                }
                                marker.setObject(infoBean);

                                if (zoom >= 18) {

                                    View markerView = View.inflate(SelectSampleActivity.this, R.layout.view_lc_marker_sample_start_point, null);
                                    ImageView icon = markerView.findViewById(R.id.icon);
                                    if (infoBean.getToDay()) {
                                        icon.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_lc_line_start_point_today));

                                    } else if (infoBean.getToDay5()) {
                                        icon.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_lc_line_start_point_five_day));
                                    } else {
                                        icon.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_lc_line_start_point));
                                    }

                                    TextView tvName = markerView.findViewById(R.id.tv_name);
                                    if (!StringUtils.isEmpty(infoBean.getSiteTypeNameAbbr()) && !StringUtils.isEmpty(infoBean.getKeyAreasName())) {
                                        tvName.setText(infoBean.getSiteTypeNameAbbr() + "：" + infoBean.getKeyAreasName());

                                    } else if (!StringUtils.isEmpty(infoBean.getKeyAreasName())) {
                                        tvName.setText(infoBean.getKeyAreasName());

                                    } else if (!StringUtils.isEmpty(infoBean.getSiteTypeNameAbbr())) {
                                        tvName.setText(infoBean.getSiteTypeNameAbbr());
                                    } else {
                                        tvName.setText("");
                                    }

                                    marker.setIcon(BitmapDescriptorFactory.fromView(markerView));
                                    marker.setAnchor(0.5f, 0.8f);

                                } else {
                                    if (infoBean.getToDay()) {
                                        marker.setIcon(descriptor4);

                                    } else if (infoBean.getToDay5()) {
                                        marker.setIcon(descriptor5);
                                    } else {
                                        marker.setIcon(descriptor3);
                                    }
                                    marker.setAnchor(0.5f, 1.0f);
                                }
                            }

                        } else {
                            if (latLngBounds.contains(latLng)) {
                                MarkerOptions markerOptions = new MarkerOptions().position(latLng);
                                if (zoom >= 18) {

                                    View markerView = View.inflate(SelectSampleActivity.this, R.layout.view_lc_marker_sample_start_point, null);
                                    ImageView icon = markerView.findViewById(R.id.icon);
                                    if (infoBean.getToDay()) {
                                        icon.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_lc_line_start_point_today));

                                    } else if (infoBean.getToDay5()) {
                                        icon.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_lc_line_start_point_five_day));
                                    } else {
                                        icon.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_lc_line_start_point));
                                    }

                                    TextView tvName = markerView.findViewById(R.id.tv_name);
                                    if (!StringUtils.isEmpty(infoBean.getSiteTypeNameAbbr()) && !StringUtils.isEmpty(infoBean.getKeyAreasName())) {
                                        tvName.setText(infoBean.getSiteTypeNameAbbr() + "：" + infoBean.getKeyAreasName());

                                    } else if (!StringUtils.isEmpty(infoBean.getKeyAreasName())) {
                                        tvName.setText(infoBean.getKeyAreasName());

                                    } else if (!StringUtils.isEmpty(infoBean.getSiteTypeNameAbbr())) {
                                        tvName.setText(infoBean.getSiteTypeNameAbbr());
                                    } else {
                                        tvName.setText("");
                                    }

                                    markerOptions.icon(BitmapDescriptorFactory.fromView(markerView));
                                    markerOptions.anchor(0.5f, 0.8f);

                                } else {
                                    if (infoBean.getToDay()) {
                                        markerOptions.icon(descriptor4);

                                    } else if (infoBean.getToDay5()) {
                                        markerOptions.icon(descriptor5);
                                    } else {
                                        markerOptions.icon(descriptor3);
                                    }
                                    markerOptions.anchor(0.5f, 1.0f);
                                }

                                Marker marker = gaodeAmap.mAMap.addMarker(markerOptions);
                                marker.setObject(infoBean);
                                sampleLineStartPoints.add(marker);
                            }
                        }

                    } else if (infoBean.getAreasShape() == 3) {
                        // Point samples use their own lat and lon, like area samples.
                        double lat = 0.0;
                        double lon = 0.0;
                        if (!StringUtils.isEmpty(infoBean.getLat()) && !StringUtils.isEmpty(infoBean.getLon())) {
                            lat = Double.parseDouble(infoBean.getLat());// 获取纬度
                            lon = Double.parseDouble(infoBean.getLon());// 获取经度
                        }
                        LatLng latLng = new LatLng(lat, lon);

                        // Same id matching, over the point-marker list.
                        int index = -1;
                        for (int j = 0; j < samplePoints.size(); j++) {
                            QualityAreasInfoBean bean = (QualityAreasInfoBean) samplePoints.get(j).getObject();
                            if (bean.getId() > 0 && bean.getId() == infoBean.getId()) {
                                index = j;
                            }
                        }
                        if (index != -1) {
                            Marker marker = samplePoints.get(index);
                            if (!latLngBounds.contains(latLng)) {
                                //不在地图范围内之内的移除
                                marker.remove();
                                samplePoints.remove(index);

                            } else {
                                if (marker.getPosition().latitude != lat || marker.getPosition().longitude != lon) {
                                    marker.setPosition(latLng);
                                }

                                marker.setObject(infoBean);
                                // Updated point markers keep the centre anchor they were given
                                // when created, because this branch never resets it.
                                if (zoom >= 18) {
                                    View markerView = View.inflate(SelectSampleActivity.this, R.layout.view_lc_marker_sample_point, null);
                                    ImmersiveHelper.getInstance().apply(markerView);
                                    ImageView icon = markerView.findViewById(R.id.icon);
                                    if (infoBean.getToDay()) {
                                        icon.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_lc_sample_point_today));

                                    } else if (infoBean.getToDay5()) {
                                        icon.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_lc_sample_point_five_day));
                                    } else {
                                        icon.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_lc_sample_point));

                                    }

                                    TextView tvName = markerView.findViewById(R.id.tv_name);
                                    if (!StringUtils.isEmpty(infoBean.getSiteTypeNameAbbr()) && !StringUtils.isEmpty(infoBean.getKeyAreasName())) {
                                        tvName.setText(infoBean.getSiteTypeNameAbbr() + "：" + infoBean.getKeyAreasName());

                                    } else if (!StringUtils.isEmpty(infoBean.getKeyAreasName())) {
                                        tvName.setText(infoBean.getKeyAreasName());

                                    } else if (!StringUtils.isEmpty(infoBean.getSiteTypeNameAbbr())) {
                                        tvName.setText(infoBean.getSiteTypeNameAbbr());
                                    } else {
                                        tvName.setText("");
                                    }

                                    marker.setIcon(BitmapDescriptorFactory.fromView(markerView));

                                } else {

                                    if (infoBean.getToDay()) {
                                        marker.setIcon(descriptor1);

                                    } else if (infoBean.getToDay5()) {
                                        marker.setIcon(descriptor2);
                                    } else {
                                        marker.setIcon(descriptor);
                                    }
                                }
                            }
                        } else {
                            // New point markers follow the same visibility rule and are then
                            // tagged with their bean.
                            if (latLngBounds.contains(latLng)) {
                                MarkerOptions markerOptions = new MarkerOptions().position(latLng);
                                if (zoom >= 18) {
                                    View markerView = View.inflate(SelectSampleActivity.this, R.layout.view_lc_marker_sample_point, null);
                                    ImmersiveHelper.getInstance().apply(markerView);
                                    ImageView icon = markerView.findViewById(R.id.icon);
                                    if (infoBean.getToDay()) {
                                        icon.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_lc_sample_point_today));

                                    } else if (infoBean.getToDay5()) {
                                        icon.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_lc_sample_point_five_day));
                                    } else {
                                        icon.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_lc_sample_point));
                                    }

                                    TextView tvName = markerView.findViewById(R.id.tv_name);
                                    if (!StringUtils.isEmpty(infoBean.getSiteTypeNameAbbr()) && !StringUtils.isEmpty(infoBean.getKeyAreasName())) {
                                        tvName.setText(infoBean.getSiteTypeNameAbbr() + "：" + infoBean.getKeyAreasName());

                                    } else if (!StringUtils.isEmpty(infoBean.getKeyAreasName())) {
                                        tvName.setText(infoBean.getKeyAreasName());

                                    } else if (!StringUtils.isEmpty(infoBean.getSiteTypeNameAbbr())) {
                                        tvName.setText(infoBean.getSiteTypeNameAbbr());
                                    } else {
                                        tvName.setText("");
                                    }

                                    markerOptions.icon(BitmapDescriptorFactory.fromView(markerView));

                                } else {

                                    if (infoBean.getToDay()) {
                                        markerOptions.icon(descriptor1);

                                    } else if (infoBean.getToDay5()) {
                                        markerOptions.icon(descriptor2);
                                    } else {
                                        markerOptions.icon(descriptor);
                                    }
                                }

                                // Point icons are centred on the coordinate, both labelled and
                                // plain, unlike the bottom-anchored area and line markers.
                                markerOptions.anchor(0.5f, 0.5f);
                                Marker marker = gaodeAmap.mAMap.addMarker(markerOptions);
                                marker.setObject(infoBean);
                                samplePoints.add(marker);
                            }
                        }
                    }
                }


                // Polygons are built only when none exist, so they are drawn once and then kept
                // through camera moves until clustering or hiding removes them. Their style
                // therefore reflects the samples at the moment they were first drawn.
                if (ObjectUtils.isEmpty(samplePolygons)) {

                    for (int i = 0; i < areaDatas.size(); i++) {
                        QualityAreasInfoBean infoBean = areaDatas.get(i);

                        if (StringUtils.isEmpty(infoBean.getAreasRange())) {
                            continue;
                        }

                        // The range is JSON for a list of rings, each a list of lat and lng
                        // objects. Every ring becomes a separate polygon with the sample's style.
                        List<List<LatLngBean>> areasRangeS = GsonUtils.fromJson(infoBean.getAreasRange(), new TypeToken<List<List<LatLngBean>>>() {
                        }.getType());

                        for (List<LatLngBean> latLngBeans : areasRangeS) {
                            List<LatLng> latLngList = new ArrayList<>();
                            for (LatLngBean bean : latLngBeans) {
                                LatLng latLng = new LatLng(bean.getLat(), bean.getLng());
                                latLngList.add(latLng);
                            }

                            // Style precedence is today, then five-day, then default, and a state
                            // only applies if its style exists. For example, a sample flagged
                            // today with no today style falls to the five-day style if it is also
                            // flagged five-day, and otherwise to the default style.
                            int fillColor = 0;
                            String lineColor = null;
                            String strokeWidth = null;

                            if (infoBean.getToDay() && !ObjectUtils.isEmpty(cssListBeanAreaToday)) {
                                fillColor = FootPrintUtils.str2AlphaColor(cssListBeanAreaToday.getFillColor(), cssListBeanAreaToday.getTransparency());
                                lineColor = StringUtils.isEmpty(cssListBeanAreaToday.getLineColor()) ? "" : cssListBeanAreaToday.getLineColor();
                                strokeWidth = StringUtils.isEmpty(cssListBeanAreaToday.getCssSize()) ? "" : cssListBeanAreaToday.getCssSize();

                            } else if (infoBean.getToDay5() && !ObjectUtils.isEmpty(cssListBeanAreaFiveDay)) {
                                fillColor = FootPrintUtils.str2AlphaColor(cssListBeanAreaFiveDay.getFillColor(), cssListBeanAreaFiveDay.getTransparency());
                                lineColor = StringUtils.isEmpty(cssListBeanAreaFiveDay.getLineColor()) ? "" : cssListBeanAreaFiveDay.getLineColor();
                                strokeWidth = StringUtils.isEmpty(cssListBeanAreaFiveDay.getCssSize()) ? "" : cssListBeanAreaFiveDay.getCssSize();

                            } else {

                                if (!ObjectUtils.isEmpty(cssListBeanAreaDefault)) {
                                    fillColor = FootPrintUtils.str2AlphaColor(cssListBeanAreaDefault.getFillColor(), cssListBeanAreaDefault.getTransparency());
                                    lineColor = (ObjectUtils.isEmpty(cssListBeanAreaDefault) || StringUtils.isEmpty(cssListBeanAreaDefault.getLineColor())) ? "" : cssListBeanAreaDefault.getLineColor();
                                    strokeWidth = (ObjectUtils.isEmpty(cssListBeanAreaDefault) || StringUtils.isEmpty(cssListBeanAreaDefault.getCssSize())) ? "" : cssListBeanAreaDefault.getCssSize();
                                }
                            }

                            // A ring is drawn only when fillColor is non-zero and both a line
                            // colour and a width are present. Otherwise that ring is skipped. A
                            // width that Float.parseFloat rejects, or a colour that
                            // Color.parseColor rejects, throws into the error callback.
                            if (fillColor != 0 && !StringUtils.isEmpty(lineColor) && !StringUtils.isEmpty(strokeWidth)) {

                                //添加面
                                Polygon polygon = gaodeAmap.mAMap.addPolygon(new PolygonOptions()
                                        .addAll(latLngList)
                                        .strokeWidth(Float.parseFloat(strokeWidth))
                                        .strokeColor(Color.parseColor(lineColor))
                                        .fillColor(fillColor));
                                samplePolygons.add(polygon);
                            }
                        }
                    }
                }

                // Lines follow the same draw-once rule as polygons.
                if (ObjectUtils.isEmpty(samplePolylines)) {

                    for (int i = 0; i < lineDatas.size(); i++) {
                        QualityAreasInfoBean infoBean = lineDatas.get(i);

                        if (StringUtils.isEmpty(infoBean.getAreasRange())) {
                            continue;
                        }

                        // Line ranges use the same ring JSON, and each ring becomes one polyline.
                        List<List<LatLngBean>> areasRangeS = GsonUtils.fromJson(infoBean.getAreasRange(), new TypeToken<List<List<LatLngBean>>>() {
                        }.getType());

                        for (List<LatLngBean> latLngBeans : areasRangeS) {
                            List<LatLng> latLngList = new ArrayList<>();
                            for (LatLngBean bean : latLngBeans) {
                                LatLng latLng = new LatLng(bean.getLat(), bean.getLng());
                                latLngList.add(latLng);
                            }

                            String lineColor = null;
                            String strokeWidth = null;

                            // The same today, five-day and default precedence as for polygons,
                            // without a fill. A ring is drawn only when both colour and width are
                            // present, and the width string is parsed as a float.
                            if (infoBean.getToDay() && !ObjectUtils.isEmpty(cssListBeanRoadTodayPoint)) {
                                lineColor = (StringUtils.isEmpty(cssListBeanRoadTodayPoint.getLineColor())) ? "" : cssListBeanRoadTodayPoint.getLineColor();
                                strokeWidth = (StringUtils.isEmpty(cssListBeanRoadTodayPoint.getCssSize())) ? "" : cssListBeanRoadTodayPoint.getCssSize();

                            } else if (infoBean.getToDay5() && !ObjectUtils.isEmpty(cssListBeanRoadFiveDayPoint)) {
                                lineColor = (StringUtils.isEmpty(cssListBeanRoadFiveDayPoint.getLineColor())) ? "" : cssListBeanRoadFiveDayPoint.getLineColor();
                                strokeWidth = (StringUtils.isEmpty(cssListBeanRoadFiveDayPoint.getCssSize())) ? "" : cssListBeanRoadFiveDayPoint.getCssSize();

                            } else {

                                if (!ObjectUtils.isEmpty(cssListBeanRoadDefaultPoint)) {
                                    lineColor = (StringUtils.isEmpty(cssListBeanRoadDefaultPoint.getLineColor())) ? "" : cssListBeanRoadDefaultPoint.getLineColor();
                                    strokeWidth = (StringUtils.isEmpty(cssListBeanRoadDefaultPoint.getCssSize())) ? "" : cssListBeanRoadDefaultPoint.getCssSize();
                                }
                            }

                            if (!StringUtils.isEmpty(lineColor) && !StringUtils.isEmpty(strokeWidth)) {
                                //添加线
                                Polyline polyline = gaodeAmap.mAMap.addPolyline(new PolylineOptions()
                                        .addAll(latLngList)
                                        .width(Float.parseFloat(strokeWidth))
                                        .color(Color.parseColor(lineColor)));
                                samplePolylines.add(polyline);
                            }
                        }
                    }
                }

                // The flag is cleared at the end of a normal pass, which lets the next camera move
                // redraw.
                isDrawSample = false;

            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object -> {

                    }, error -> {
                        // A failed pass also releases the flag, so one bad sample does not block
                        // every later redraw.
                        isDrawSample = false;
                        error.printStackTrace();
                    });

        }
    }

    // 按形状取对应的样式配置：面状1对应样式类型3，点3对应样式类型1，线状2对应样式类型2
    private AreasInfoSettingBean.CssListBean getConfig(Integer areasShape, Boolean isToday, Boolean isFiveDay) {
        AreasInfoSettingBean.CssListBean cssListBean = null;
        for (AreasInfoSettingBean areasInfoSettingBean : areasInfoSettingBeanList) {
            if (areasShape == 1 && areasInfoSettingBean.getCssType() == 3) {
                Iterator<AreasInfoSettingBean.CssListBean> iterator = areasInfoSettingBean.getCssList().iterator();
                while (iterator.hasNext()) {
                    cssListBean = iterator.next();
                    if (isToday && StringUtils.equals("3", cssListBean.getCssNameType()) || !isFiveDay) {
                        continue;
                    }
                    StringUtils.equals("2", cssListBean.getCssNameType());
                }
            }
            if (areasShape == 3 && areasInfoSettingBean.getCssType() == 1) {
                Iterator<AreasInfoSettingBean.CssListBean> iterator = areasInfoSettingBean.getCssList().iterator();
                while (iterator.hasNext()) {
                    cssListBean = iterator.next();
                    if (isToday && StringUtils.equals("3", cssListBean.getCssNameType()) || !isFiveDay) {
                        continue;
                    }
                    StringUtils.equals("2", cssListBean.getCssNameType());
                }
            }
            if (areasShape == 2 && areasInfoSettingBean.getCssType() == 2) {
                Iterator<AreasInfoSettingBean.CssListBean> iterator = areasInfoSettingBean.getCssList().iterator();
                while (iterator.hasNext()) {
                    cssListBean = iterator.next();
                    if (isToday && StringUtils.equals("3", cssListBean.getCssNameType()) || !isFiveDay) {
                        continue;
                    }
                    StringUtils.equals("2", cssListBean.getCssNameType());
                }
            }
        }
        return cssListBean;
    }

    private MarkerOptions markerOptions(int areasShape, String lat, String lon, Boolean isToday, Boolean isFiveDay, boolean showName, String name) {
        LayoutInflater inflater = LayoutInflater.from(atys);
        MarkerOptions options = new MarkerOptions();
        options.setFlat(true);
        double latitude = Double.parseDouble(lat);
        double longitude = Double.parseDouble(lon);
        options.position(new LatLng(latitude, longitude));
        TextView tvName = null;
        View markerView;
        if (areasShape == 1) {
            markerView = inflater.inflate(R.layout.home_cluster_quality_layout, null);
            tvName = markerView.findViewById(R.id.tv_name);
            ImageView img = markerView.findViewById(R.id.img);
            if (isToday) {
                img.setImageResource(R.mipmap.icon_lc_area_point_today);
            } else if (isFiveDay) {
                img.setImageResource(R.mipmap.icon_lc_area_point_five_day);
            } else {
                img.setImageResource(R.mipmap.icon_lc_area_point);
            }
        } else if (areasShape == 2) {
            markerView = inflater.inflate(R.layout.home_cluster_quality_layout, null);
            tvName = markerView.findViewById(R.id.tv_name);
            ImageView img = markerView.findViewById(R.id.img);
            if (isToday) {
                img.setImageResource(R.mipmap.icon_lc_line_start_point_today);
            } else if (isFiveDay) {
                img.setImageResource(R.mipmap.icon_lc_line_start_point_five_day);
            } else {
                img.setImageResource(R.mipmap.icon_lc_line_start_point);
            }
        } else if (areasShape == 3) {
            markerView = inflater.inflate(R.layout.home_cluster_quality_layouts, null);
            tvName = markerView.findViewById(R.id.tv_name);
            ImageView img = markerView.findViewById(R.id.img);
            if (isToday) {
                img.setImageResource(R.mipmap.icon_lc_sample_point_today);
            } else if (isFiveDay) {
                img.setImageResource(R.mipmap.icon_lc_sample_point_five_day);
            } else {
                img.setImageResource(R.mipmap.icon_lc_sample_point);
            }
        } else {
            markerView = null;
        }
        if (tvName != null) {
            if (showName) {
                tvName.setText(name);
                tvName.setVisibility(View.VISIBLE);
            } else {
                tvName.setVisibility(View.GONE);
            }
        }
        ImmersiveHelper.getInstance().apply(markerView);
        options.icon(BitmapDescriptorFactory.fromView(markerView));
        return options;
    }

    /**
     * 删除样本框 线
     */
    protected void removeSamplePolyLines() {
        // Removes every stored line from the map and then empties the list. An exception is
        // printed and swallowed, and if it is thrown partway the list is not cleared.
        try {
            if (ObjectUtils.isEmpty(samplePolylines)) {
                return;
            }
            for (Polyline poly : samplePolylines) {
                poly.remove();
            }
            samplePolylines.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除样本框 点
     */
    private void removeSamplePoints() {
        // Same removal pattern for point markers. Emptying the list means the next detailed pass
        // creates fresh markers instead of matching old ones.
        try {
            if (ObjectUtils.isEmpty(samplePoints)) {
                return;
            }
            for (Marker poly : samplePoints) {
                poly.remove();
            }
            samplePoints.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 删除样本框 线起点
     */
    protected void removeSampleLineStartPoints() {
        // Same removal pattern for line start markers.
        try {
            if (ObjectUtils.isEmpty(sampleLineStartPoints)) {
                return;
            }
            for (Marker poly : sampleLineStartPoints) {
                poly.remove();
            }
            sampleLineStartPoints.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除样本框 面的点
     */
    protected void removeSampleAreaPoint() {
        // Same removal pattern for area point markers.
        try {
            if (ObjectUtils.isEmpty(sampleAreaPoint)) {
                return;
            }
            for (Marker poly : sampleAreaPoint) {
                poly.remove();
            }
            sampleAreaPoint.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除样本框
     */
    protected void removeSamplePolygons() {
        // Same removal pattern for polygons. An empty list afterwards is what lets the next
        // detailed pass rebuild them.
        try {
            if (ObjectUtils.isEmpty(samplePolygons)) {
                return;
            }
            for (Polygon poly : samplePolygons) {
                poly.remove();
            }
            samplePolygons.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Destroys the overlay and always nulls the field, so the next zoomed-out pass builds a new
     * overlay from the current samples.
     */
    public void removeClusterOverlayS() {
        if (mClusterOverlayS != null) {
            mClusterOverlayS.onDestroy();
        }
        mClusterOverlayS = null;
    }

    /**
     * Runs the search chosen by the mode label. Empty input only shows a toast, and no request is
     * sent.
     */
    private void searchAction() {

        keyWords = StrUtil.getDefaultValue(editText.getText());
        if (TextUtils.isEmpty(keyWords)) {
            ToastUtils.show("请输入关键字后再搜索");
            return;
        }
        // An address search shows the loading dialog before the POI search, and getPoiResult hides
        // it. A sample search goes to the presenter with the stored keyword.
        if (StringUtils.equals(SEARCH_TYPE_ADDRESS, tvSearchType.getText().toString())) {
            showDialog();
            gaodeAmap.searchPoi(atys, keyWords);

        } else if (StringUtils.equals(SEARCH_TYPE_SAMPLE, tvSearchType.getText().toString())) {
            getNearListByKeyword();
        }
    }

    /**
     * These interface callbacks are required by IGaodeLocationListener, and the screen takes no
     * action in them.
     */
    @Override
    public void getMarkerClick(Marker marker) {
    }

    @Override
    public void getGeocodeSearch(RegeocodeResult result) {

    }

    /**
     * Closes the loading dialog before checking the result, so an empty result still hides it,
     * then shows the POIs in the result list or a toast when there are none.
     */
    @Override
    public void getPoiResult(PoiResultV2 result) {
        hiddenDialog();
        ArrayList<PoiItemV2> pois = result.getPois();
        if (CollectionUtils.isEmpty(pois)) {
            ToastUtils.show("当前搜索地址不存在");
        } else {
            findDataFunction(pois);
        }
    }

    @Override
    public void gaodeLocationSuccessful(AMapLocation aMapLocation) {

    }

    @Override
    public void gaodeLocationFailt() {

    }

    /**
     * Shows the result panel only when there is data. An empty list hides it and leaves the
     * adapter's old items in place.
     */
    private void findDataFunction(List<PoiItemV2> data) {
        if (CollectionUtils.isEmpty(data)) {
            searchFilletRelativeLayout.setVisibility(View.GONE);
        } else {
            searchAdapter.setNewData(data);
            searchFilletRelativeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts the two-step style and sample load, and asks for nearby samples straight away if a
     * stored location exists. In project mode it also turns on and loads the fence layer. The
     * project menu button is shown only in that mode.
     */
    @Override
    protected void isStart() {
        mPresenter.getSampleStyleConfig("getAllAreaSample");
        LocationInfo locationInfo = Storage.getInstance().getLocationInfo();
        // A stored location counts only when both latitude and longitude are greater than zero. A
        // location with zero or negative coordinates is ignored, and the centre stays null until
        // the first camera move.
        if (locationInfo != null && locationInfo.getLat() > 0 && locationInfo.getLon() > 0) {
            currentLatLng = new LatLng(locationInfo.getLat(), locationInfo.getLon());
            getNearList();
        }

        if (StringUtils.equals("1", isProject)) {
            isCheckMenuProject = true;
            changeBtnProjectState(true);
            getProjectByType();
        }
        linMenuProject.setVisibility(StringUtils.equals("1", isProject) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected View getStatusBarView() {
        return null;
    }

    /**
     * Sets up the map once super.onCreate returns. By then mapView must already be assigned,
     * because its onCreate is called here with the saved state and the map wrapper is built around
     * it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BarUtils.setStatusBarColor(SelectSampleActivity.this, Color.TRANSPARENT);
        BarUtils.setStatusBarLightMode(SelectSampleActivity.this, true);

        mapView.onCreate(savedInstanceState);

        // The wrapper's load callback adds the centre pin, so the pin is created only after the
        // map can report its camera and projection.
        gaodeAmap = new CommonGaoDeAMap(atys, mapView, true, true, false, this, new IMapLoader() {
            @Override
            public void onMapLoader() {
                createMarkerInScreenCenter();
            }
        });

        //设置自定义有底图
        gaodeAmap.mAMap.setCustomMapStyle(new CustomMapStyleOptions()
                .setEnable(true)
                .setStyleDataPath("file:///android_asset/style.data")
                .setStyleExtraPath("file:///android_asset/style_extra.data"));

        // A tap on the centre pin requests nearby samples, and a tap on a multi-item cluster zooms
        // to fit its items. Returning true marks every marker click as handled, including taps on
        // single sample markers, which do nothing.
        gaodeAmap.mAMap.setOnMarkerClickListener(marker -> {
            if (marker.getObject() instanceof String) {
                String item = (String) marker.getObject();
                if (StringUtils.equals(PIN_OBJ, item)) {
                    getNearList();
                }

            } else if (marker.getObject() instanceof LcClusterS) {
                LcClusterS bean = (LcClusterS) marker.getObject();
                // A cluster holding one item is left alone. Otherwise the bounds of all its items'
                // lat and lon are animated into view with 200 px padding, so the next
                // camera-finish pass can split the cluster.
                if (!ObjectUtils.isEmpty(bean.getClusterItems()) && bean.getClusterItems().size() > 1) {
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    for (QualityAreasInfoBean areasInfoBean : bean.getClusterItems()) {
                        builder.include(new LatLng(Double.parseDouble(areasInfoBean.getLat()), Double.parseDouble(areasInfoBean.getLon())));
                    }
                    LatLngBounds latLngBounds = builder.build();
                    gaodeAmap.mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 200));

                }
            }
            return true;
        });
        // Only the end of a camera move is handled. That is the single place where the centre, the
        // project name, the address and the sample drawing are refreshed.
        gaodeAmap.mAMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {

            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                if (cameraPosition != null && cameraPosition.target != null) {
                    MLog.e("移动完成：" + cameraPosition.target + ",zoom:" + cameraPosition.zoom);
                    // The pin sits at the screen centre, so the camera target is the point the pin
                    // marks.
                    currentLatLng = cameraPosition.target;

                    tvLocationProject.setText("");

                    //每次地图移动 都需要获取当前位置的name
                    if (!ObjectUtils.isEmpty(listProjectPolygon)) {
                        for (Polygon polygon : listProjectPolygon) {
                            // The first fence polygon containing the centre names the project. Its
                            // zIndex holds its index in listProjectData, and the label stays empty
                            // when no fence contains the point.
                            if (polygon.contains(currentLatLng)) {

                                EventProjectFenceBean bean = listProjectData.get((int) polygon.getZIndex());
                                if (bean != null) {
                                    tvLocationProject.setText(StrUtil.getDefaultValue(bean.getDepName()));
                                }
                                break;
                            }
                        }
                    }

                    // Any chosen sample is cleared before the new address lookup, because it
                    // belonged to the previous centre.
                    resetSelectSample();
                    searchAddress();
                    EventBusUtils.post(-1171, "");
                    // Redraws or re-culls samples for the new view. The isDrawSample guard may
                    // skip this if a pass is still running.
                    createSampleAreas();
                }
            }
        });

    }

    /**
     * Styles the sample menu button: main-colour oval with white text when on, white oval with
     * grey text when off. The project button below uses the same scheme.
     */
    private void changeBtnSampleState(boolean isSelect) {
        if (isSelect) {
            linMenuSample.setBackground(ContextCompat.getDrawable(this, R.drawable.common_oval_main_color));
            tvMenuSample.setTextColor(ContextCompat.getColor(this, R.color.white));
        } else {
            linMenuSample.setBackground(ContextCompat.getDrawable(this, R.drawable.common_oval_white));
            tvMenuSample.setTextColor(ContextCompat.getColor(this, R.color.base_color_686868));
        }
    }

    private void changeBtnProjectState(boolean isSelect) {
        if (isSelect) {
            linMenuProject.setBackground(ContextCompat.getDrawable(this, R.drawable.common_oval_main_color));
            tvMenuProject.setTextColor(ContextCompat.getColor(this, R.color.white));
        } else {
            linMenuProject.setBackground(ContextCompat.getDrawable(this, R.drawable.common_oval_white));
            tvMenuProject.setTextColor(ContextCompat.getColor(this, R.color.base_color_686868));
        }
    }

    /**
     * Object tag on the centre pin. It is matched by string equality in the marker-click handler.
     */
    private static final String PIN_OBJ = "大头针";

    /**
     * Reverse-geocodes the current centre asynchronously, and the reply replaces currentAddress. A
     * new search helper is created on every camera move, and only its getGeocodeSearch callback
     * does any work.
     */
    private void searchAddress() {

        GeocoderSearchUtils geocoderSearchUtils = new GeocoderSearchUtils(atys, new IGaodeLocationListener() {
            @Override
            public void gaodeLocationSuccessful(AMapLocation aMapLocation) {

            }

            @Override
            public void gaodeLocationFailt() {

            }

            @Override
            public void getMarkerClick(Marker marker) {

            }

            @Override
            public void getGeocodeSearch(RegeocodeResult result) {

                // The address is kept only when the reply carries a formatted address and a query
                // point with nonzero latitude. Otherwise currentAddress keeps its previous value.
                if (result != null &&
                        result.getRegeocodeAddress() != null &&
                        result.getRegeocodeAddress().getFormatAddress() != null &&
                        result.getRegeocodeQuery() != null &&
                        result.getRegeocodeQuery().getPoint() != null && result.getRegeocodeQuery().getPoint().getLatitude() != 0) {

                    currentAddress = result.getRegeocodeAddress().getFormatAddress();
                }
            }
        });
        // Searches within 200 m of the centre. The "autonavi" type tells the AMap geocoder that
        // the point is in its own coordinate system.
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(currentLatLng.latitude, currentLatLng.longitude), 200, "autonavi");
        geocoderSearchUtils.getGeocodeSearch().getFromLocationAsyn(query);
    }

    /**
     * Requests fences for the stored project and the injected event type. showResult draws them
     * under the getProjectByType tag.
     */
    private void getProjectByType() {
        Map map = new HashMap();
        map.put("projectId", Storage.getInstance().getProjectId());
        map.put("eventTypeChild", eventTypeChild);
        mPresenter.getProjectByType(map, "getProjectByType");
    }

    /**
     * The map view is resumed and paused with the activity through the wrapper, which may still be
     * null if onCreate failed before building it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (gaodeAmap != null) {
            gaodeAmap.onResumeAmap();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (gaodeAmap != null) {
            gaodeAmap.onPauseAmap();
        }
    }

    /**
     * Clears the tracked overlays, then destroys the map, then dismisses a showing dialog so it
     * does not outlive the activity window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        clearMap();


        if (gaodeAmap != null) {
            gaodeAmap.amapDestory();
        }
        if (bottomSelectDialog != null && bottomSelectDialog.isShowing()) {
            bottomSelectDialog.dismiss();
        }
    }

    @Override
    protected ICityPatrolGongContract.Presenter initPresenter() {
        return new CityPatrolGongPresenter();
    }

    /**
     * Removes any stored polygons, polylines and markers, then empties the marker option lists.
     * Exceptions are printed rather than thrown, so destroy carries on to the map teardown.
     */
    private void clearMap() {
        try {
            if (CollectionUtils.isNotEmpty(qualityAreasInfoPolygonList)) {
                for (Polygon polygon : qualityAreasInfoPolygonList) {
                    polygon.remove();
                }
                qualityAreasInfoPolygonList.clear();
            }

            if (CollectionUtils.isNotEmpty(listPolyline)) {
                for (Polyline polyline : listPolyline) {
                    polyline.remove();
                }
                listPolyline.clear();
            }

            clearMarker();

            if (CollectionUtils.isNotEmpty(listMarkerOptions)) {
                listMarkerOptions.clear();
            }

            if (CollectionUtils.isNotEmpty(listMarkerOptionsText)) {
                listMarkerOptionsText.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void clearMarker() {

        if (CollectionUtils.isNotEmpty(qualityAreasInfoMarkerList)) {
            for (Marker marker : qualityAreasInfoMarkerList) {
                marker.remove();
            }
            qualityAreasInfoMarkerList.clear();
        }
    }

    /**
     * Forgets the chosen sample and hides its delete button. Since every camera move calls this,
     * submit only returns a sample chosen since the last move.
     */
    private void resetSelectSample() {
        selectAreasInfoBean = null;
        tvSelectSample.setText("");
        tvDeleteSelectSample.setVisibility(View.GONE);
    }

	/*
	 * 获取当前位置附近的样本框
	 * */

    private void getNearList() {
        if (currentLatLng == null) {
            return;
        }
        Map map = new HashMap();
        map.put("projectId", Storage.getInstance().getProjectId());
        map.put("lat", currentLatLng.latitude);
        map.put("lon", currentLatLng.longitude);
        map.put("eventTypeChild", eventTypeChild);
        mPresenter.getNearDatas(map, "getNearDatas");
    }

	/*
	 * 搜索框选中获取样本框数据
	 * */

    private void getNearListByKeyword() {
        if (currentLatLng == null) {
            return;
        }

        Map map = new HashMap();
        map.put("projectId", Storage.getInstance().getProjectId());
        map.put("lon", currentLatLng.longitude);
        map.put("lat", currentLatLng.latitude);
        map.put("eventTypeChild", "");
        map.put("sampleName", keyWords);

        mPresenter.getAreaSampleByKeyword(map, "getSampleByKeyword");
    }

    /**
     * Opens the sample dialog for the current nearby list, or shows a toast when the list is
     * empty. Exceptions from building or showing it are printed and swallowed.
     */
    private void showSelectDialog() {
        try {
            if (CollectionUtils.isNotEmpty(qualityAreasInfoBeanList)) {
                if (bottomSelectDialog == null) {
                    // The dialog is created once and reused. Its callback closes it, stores the
                    // picked sample in the field and updates the label.
                    bottomSelectDialog = new BottomSelectDialog(atys, selectAreasInfoBean -> {
                        bottomSelectDialog.dismiss();
                        this.selectAreasInfoBean = selectAreasInfoBean;
                        if (selectAreasInfoBean != null) {
                            tvSelectSample.setText(selectAreasInfoBean.getKeyAreasName());
                        } else {
                            tvSelectSample.setText("");
                        }

                        // The delete button is shown exactly when the label is non-empty. A picked
                        // sample with an empty name therefore leaves it hidden.
                        tvDeleteSelectSample.setVisibility(StringUtils.isEmpty(tvSelectSample.getText().toString()) ? View.GONE : View.VISIBLE);
                    });
                }
                // The dialog is shown first and then given the list, so a reused dialog shows the
                // latest nearby results.
                bottomSelectDialog.show();
                bottomSelectDialog.setList(qualityAreasInfoBeanList);

            } else {
                ToastUtils.show("当前位置没有找到合适的样本数据");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showResult(Object result) {

    }

    /**
     * Routes presenter replies by request tag. Each cast assumes the presenter returns that tag's
     * list type.
     */
    @Override
    public void showResult(Object result, String request) {
        // An empty keyword result clears and hides the result list and tells the user nothing
        // matched.
        if (StringUtils.equals(request, "getSampleByKeyword")) {
            List<LcAreaSampleListBean> list = (List<LcAreaSampleListBean>) result;
            if (ObjectUtils.isEmpty(list)) {
                searchAdapter.setNewData(null);
                searchFilletRelativeLayout.setVisibility(View.GONE);
                ToastUtils.show("未查询到样本框");

            } else {
                searchAdapter.setNewData(list);
                searchFilletRelativeLayout.setVisibility(View.VISIBLE);
            }

        } else if (TextUtils.equals(request, "getAllAreaSample")) {
            // Styles are stored before samples are requested, which keeps createSampleAreas from
            // reading a null style list.
            areasInfoSettingBeanList = (List<AreasInfoSettingBean>) result;
            mPresenter.getAreasInfoList("getAreasInfoList");

        } else if (TextUtils.equals(request, "getAreasInfoList")) {
            sampleListBeans = (List<QualityAreasInfoBean>) result;

            // An empty sample list skips drawing and leaves any earlier shapes as they are.
            if (CollectionUtils.isEmpty(sampleListBeans)) {
                return;
            }
            createSampleAreas();

        } else if (TextUtils.equals(request, "getNearDatas")) {
            qualityAreasInfoBeanList = (List<QualityAreasInfoBean>) result;

            // Any open dialog is closed before a new one is offered, so a repeated request
            // replaces the dialog's list.
            if (bottomSelectDialog != null && bottomSelectDialog.isShowing()) {
                bottomSelectDialog.dismiss();
            }

            if (CollectionUtils.isNotEmpty(qualityAreasInfoBeanList)) {
                showSelectDialog();
            } else {
                ToastUtils.show("没有找到附近的样本数据");
            }

        } else if (TextUtils.equals(request, "getProjectByType")) {
            //项目围栏数据
            listProjectData = (List<EventProjectFenceBean>) result;

            // A null fence list stops here without replacing the drawn fences. An empty one draws
            // nothing.
            if (listProjectData == null) {
                return;
            }
            // Fences are drawn off the main thread, and their polygons are added to the
            // copy-on-write list that the camera handler and project toggle iterate.
            Observable.create(emitter -> {
                for (int i = 0; i < listProjectData.size(); i++) {
                    EventProjectFenceBean fenceBean = listProjectData.get(i);
                    //多区域时 进行绘画
                    if (StringUtils.isEmpty(fenceBean.getAreasRange())) {
                        continue;
                    }

                    List<List<LatLngBean>> areasRangeS = GsonUtils.fromJson(fenceBean.getAreasRange(), new TypeToken<List<List<LatLngBean>>>() {
                    }.getType());

                    // Every fence uses one fixed fill colour, stroke colour and width, unlike
                    // samples, which are styled from the server settings.
                    int fillColor = Color.parseColor("#4D3F7C22");
                    String lineColor = "#3F7C22";
                    int strokeWidth = 3;

                    for (List<LatLngBean> latLngBeans : areasRangeS) {
                        List<LatLng> latLngList = new ArrayList<>();
                        for (LatLngBean bean : latLngBeans) {
                            LatLng latLng = new LatLng(bean.getLat(), bean.getLng());
                            latLngList.add(latLng);
                        }

                        // A ring with no points is skipped, so no empty polygon is added.
                        if (ObjectUtils.isEmpty(latLngList)) {
                            continue;
                        }

                        //添加面
                        Polygon polygon = gaodeAmap.mAMap.addPolygon(new PolygonOptions()
                                .addAll(latLngList)
                                .strokeWidth(strokeWidth)
                                .strokeColor(Color.parseColor(lineColor))
                                .fillColor(fillColor)
                                .visible(isCheckMenuProject)
                                .zIndex(i));
                        // Each polygon carries zIndex i and was created with visibility taken from
                        // isCheckMenuProject. The zIndex is how the camera handler finds fence i's
                        // department name.
                        listProjectPolygon.add(polygon);
                    }

                    emitter.onComplete();
                }
            }).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe();
        }
    }
}
