/*
 * Map screen where the user centres a fixed pin, may pick a nearby sample area from a bottom
 * dialog, and returns that area, the reverse-geocoded address and the coordinate. Presenter
 * replies arrive by tag: the style config triggers the area list, whose shapes are drawn and whose
 * plain and labelled marker sets are swapped by zoom. Each finished camera move updates
 * currentLatLng, drops the chosen sample and re-geocodes, unless the centre lies in a project
 * fence. Searches use the map POI search or the presenter's sample keyword query, per the
 * search-type label.
 */
package com.elmelio.home_module.ui.cityPatrolGong.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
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

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;

import common.view.helper.ImmersiveHelper;
import widget.ToastUtils;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItemV2;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResultV2;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.FilletRelativeLayout;
import com.elmelio.common_library.widgets.amap.CommonGaoDeAMap;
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
import com.elmelio.network_library.model.AreasInfoSettingBean;
import com.elmelio.network_library.model.EventProjectFenceBean;
import com.elmelio.network_library.model.LcAreaSampleListBean;
import com.elmelio.network_library.model.location.LocationInfo;
import com.elmelio.network_library.model.location.QualityAreasInfoBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述： 选择样本框的界面，搜索不只限于地址，还有样本框
 */
public class SelectSampleActivity1 extends BaseMvpActivity<ICityPatrolGongContract.Presenter>
        implements ICityPatrolGongContract.View, IGaodeLocationListener {
    private static final int DISTANCE = 2000;

    /**
     * Set by the generated injector from the Intent extra of the same name, and sent unchanged in
     * the near-sample and project queries, so it may be null there.
     */
    @Autowired
    String eventTypeChild;
    /**
     * Only the exact string "1" turns on the project-fence layer and shows its menu button in
     * isStart; any other value, null included, keeps the button hidden and loads no fences.
     */
    @Autowired
    String isProject;

    /**
     * The search mode has no separate flag: searchAction compares tvSearchType's text with these
     * two labels. Changing either string changes which branch a search takes.
     */
    private final String SEARCH_TYPE_ADDRESS = "地址";
    private final String SEARCH_TYPE_SAMPLE = "样本框";

    private TextureMapView mapView;
    protected CommonGaoDeAMap gaodeAmap;
    private EditText editText;
    private ImageView clearImageView, searchImageView;
    ImageView iconSearchType;
    TextView tvSearchType;
    TextView tvSearchTypeSample;
    TextView tvSearchTypeAddress;
    private FrameLayout localFrameLayout;

    private FilletRelativeLayout searchFilletRelativeLayout;
    private RecyclerView searchRecyclerView;

    private SearchAdapter searchAdapter;

    /**
     * Coordinate under the centre pin. It is set from the stored location at start, from each
     * finished camera move and from a chosen search result. It stays null until one of those
     * happens, and both the near and keyword queries return early while it is null.
     */
    private LatLng currentLatLng;
    /**
     * Address sent back on submit. A POI pick writes province, city, district and snippet joined
     * together; the asynchronous reverse geocode overwrites it later, so whichever lands last
     * wins.
     */
    private String currentAddress;
    /**
     * Last submitted search text, kept so getNearListByKeyword can send it as sampleName.
     */
    private String keyWords;
    LinearLayout linSearchType, linSearchTypePop;

    private String sampleQueryRange = "100000";

    /**
     * Result of the latest near-sample query; showSelectDialog feeds the bottom dialog from this
     * list.
     */
    private List<QualityAreasInfoBean> qualityAreasInfoBeanList;
    /**
     * Sample the user picked in the dialog. It is returned on submit and set back to null by
     * resetSelectSample, so the returned extra can be null.
     */
    private QualityAreasInfoBean selectAreasInfoBean;
    /**
     * Created on first use in showSelectDialog and reused for later queries; dismissed in
     * onDestroy if still showing.
     */
    private BottomSelectDialog bottomSelectDialog;

    LinearLayout linSelectSample;
    TextView tvSelectSample;
    TextView tvDeleteSelectSample;
    TextView tvSubmit;

    /**
     * 当前显示的标记类型：0 缩放级别小于19，显示不带名称的标记；1 显示带名称的标记
     */
    private Integer qualityTag = 0;
    /**
     * Tag object attached to the centre marker; the marker click listener compares a marker's
     * object with it to tell the pin from area markers.
     */
    private String PIN_OBJ = "大头针";

    /**
     * 管理样本区域的标记 是多边形
     */
    private List<Polygon> qualityAreasInfoPolygonList = new ArrayList<>();

    /**
     * 线段
     */
    private List<Polyline> listPolyline = new ArrayList<>();

    /**
     * 管理样本区域标记点
     */
    private ArrayList<Marker> qualityAreasInfoMarkerList = new ArrayList<>();
    /**
     * Unlabelled marker options, shown below zoom 19. Built in step with listMarkerOptionsText,
     * one entry per styled area in the same order.
     */
    private ArrayList<MarkerOptions> listMarkerOptions = new ArrayList<>();
    /**
     * Labelled counterparts of listMarkerOptions, shown at zoom 19 and above; kept after markers
     * are cleared so they can be re-added when the zoom crosses back.
     */
    private ArrayList<MarkerOptions> listMarkerOptionsText = new ArrayList<>();

    LinearLayout linMenuLocation;
    LinearLayout linMenuProject;
    TextView tvMenuProject;
    LinearLayout linMenuSample;
    TextView tvMenuSample;
    /**
     * Flipped by the sample menu button to switch that button between its selected and unselected
     * look.
     */
    private boolean isCheckMenuSample;
    /**
     * Whether project fences are shown. Read as each fence polygon's initial visibility and
     * flipped by the project menu button.
     */
    private boolean isCheckMenuProject;
    TextView tvLocationProject;
    /**
     * 项目数据
     */
    private List<EventProjectFenceBean> listProjectData = new ArrayList<>();
    /**
     * 项目区域的多边形集合
     */
    private List<Polygon> listProjectPolygon = new ArrayList<>();
    /**
     * 样本框样式
     */
    private List<AreasInfoSettingBean> areasInfoSettingBeanList;

    /**
     * Holds the subscriptions that build area shapes and project fences; cleared in onDestroy
     * before the map objects are removed.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected int getLayoutId() {
        return R.layout.home_ac_select_sample;
    }

    @Override
    protected View getStatusBarView() {
        return null;
    }

    @Override
    protected void initEventAndData() {
        // Fills eventTypeChild and isProject from the Intent through the generated injector before
        // any view is wired.
        ARouter.getInstance().inject(this);
        mapView = findViewById(R.id.mapView);
        editText = findViewById(R.id.editText);
        clearImageView = findViewById(R.id.clearImageView);
        linSearchType = findViewById(R.id.lin_search_type);
        tvSearchType = findViewById(R.id.tv_search_type);
        iconSearchType = findViewById(R.id.icon_search_type);
        linSearchTypePop = findViewById(R.id.lin_search_type_pop);
        tvSearchTypeSample = findViewById(R.id.tv_search_type_sample);
        tvSearchTypeAddress = findViewById(R.id.tv_search_type_address);
        searchImageView = findViewById(R.id.searchImageView);
        searchFilletRelativeLayout = findViewById(R.id.searchFilletRelativeLayout);
        searchRecyclerView = findViewById(R.id.searchRecyclerView);

        // Address mode is the starting state: the label reads the address option, the popup is
        // hidden and the address option is highlighted.
        tvSearchType.setText(SEARCH_TYPE_ADDRESS);
        linSearchTypePop.setVisibility(View.GONE);
        tvSearchTypeSample.setTextColor(ContextCompat.getColor(this, R.color.base_color_5C6771));
        tvSearchTypeAddress.setTextColor(ContextCompat.getColor(this, R.color.base_color_main_color));

        iconSearchType.setVisibility(View.VISIBLE);
        // Tapping the mode label shows or hides the popup holding the two mode options.
        linSearchType.setOnClickListener(view -> {
            if (linSearchTypePop.getVisibility() == View.VISIBLE) {
                linSearchTypePop.setVisibility(View.GONE);
            } else {
                linSearchTypePop.setVisibility(View.VISIBLE);
            }
        });

        tvSearchTypeSample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switching mode rewrites the label, which is what searchAction checks, and
                // empties the input so text typed for one mode is not searched in the other.
                tvSearchType.setText(SEARCH_TYPE_SAMPLE);

                editText.setHint("请输入" + SEARCH_TYPE_SAMPLE + "名称");
                editText.setText("");
                tvSearchTypeSample.setTextColor(ContextCompat.getColor(SelectSampleActivity1.this, R.color.base_color_main_color));
                tvSearchTypeAddress.setTextColor(ContextCompat.getColor(SelectSampleActivity1.this, R.color.base_color_5C6771));
                linSearchTypePop.setVisibility(View.GONE);
            }
        });

        tvSearchTypeAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvSearchType.setText(SEARCH_TYPE_ADDRESS);
                editText.setHint("请输入关键字");
                editText.setText("");
                tvSearchTypeSample.setTextColor(ContextCompat.getColor(SelectSampleActivity1.this, R.color.base_color_5C6771));
                tvSearchTypeAddress.setTextColor(ContextCompat.getColor(SelectSampleActivity1.this, R.color.base_color_main_color));
                linSearchTypePop.setVisibility(View.GONE);
            }
        });
        searchAdapter = new SearchAdapter();
        searchRecyclerView.setAdapter(searchAdapter);
        // Result rows are either POIs from the address search or sample items from the keyword
        // search; each kind moves the camera and re-queries nearby samples in its own way.
        searchAdapter.setOnItemClickListener((baseAdapter, itemView, position) -> {
            // Ignores rapid repeated taps so a single pick cannot start two camera moves and two
            // near-sample queries.
            if (NoDoubleClickUtils.isNotDoubleClick()) {
                if (searchAdapter.getItem(position) instanceof PoiItemV2) {
                    PoiItemV2 poiItemV2 = (PoiItemV2) searchAdapter.getItem(position);
                    editText.setText(StrUtil.getDefaultValue(poiItemV2.getTitle()));
                    editText.setSelection(editText.getText().length());
                    searchFilletRelativeLayout.setVisibility(View.GONE);
                    // The returned address is the POI's province, city, district and snippet run
                    // together, each passed through getDefaultValue.
                    currentAddress = StrUtil.getDefaultValue(poiItemV2.getProvinceName()) + StrUtil.getDefaultValue(poiItemV2.getCityName()) + StrUtil.getDefaultValue(poiItemV2.getAdName()) + StrUtil.getDefaultValue(poiItemV2.getSnippet());

                    LatLng latLng1 = new LatLng(poiItemV2.getLatLonPoint().getLatitude(), poiItemV2.getLatLonPoint().getLongitude());
                    // The camera jumps only when the POI is a different point more than 50 m from
                    // the current centre. E.g. a POI 30 m away changes only the search text and
                    // currentAddress, while the centre, selection and near query stay untouched.
                    if (!latLng1.equals(currentLatLng)) {
                        float distance = AMapUtils.calculateLineDistance(currentLatLng, latLng1);
                        if (distance > 50) {
                            //重新设置
                            gaodeAmap.changeCameraLocation(latLng1);
                            currentLatLng = latLng1;
                            // Clears the picked sample before querying, so a sample chosen at the
                            // old spot is not submitted with the new point.
                            resetSelectSample();
                            getNearList();
                        }
                    }
                } else if (searchAdapter.getItem(position) instanceof LcAreaSampleListBean) {
                    LcAreaSampleListBean lcAreaSampleListBean = (LcAreaSampleListBean) searchAdapter.getItem(position);
                    searchFilletRelativeLayout.setVisibility(View.GONE);
                    // A sample without both coordinates only closes the result list; there is no
                    // point to move to.
                    if (StringUtils.isEmpty(lcAreaSampleListBean.getLat()) || StringUtils.isEmpty(lcAreaSampleListBean.getLon()))
                        return;
                    // Unlike the POI branch, a sample always moves the camera, with no distance
                    // check.
                    LatLng latLng1 = new LatLng(Double.parseDouble(lcAreaSampleListBean.getLat()), Double.parseDouble(lcAreaSampleListBean.getLon()));
                    //重新设置
                    gaodeAmap.changeCameraLocation(latLng1);
                    currentLatLng = latLng1;
                    resetSelectSample();
                    getNearList();
                }
            }
        });

        localFrameLayout = findViewById(R.id.localFrameLayout);
        findViewById(R.id.backFrameLayout).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        // The keyboard's search action runs the same search as the magnifier button and consumes
        // the event; other editor actions return false and keep their default handling.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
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
                // Empties the input and hides the clear button itself.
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

        localFrameLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //重新定位
                gaodeAmap.changeCameraLocation();
            }
        });
        linSelectSample = findViewById(R.id.lin_select_sample);
        // Tapping the selected-sample row re-runs the near-sample query at the pin; a non-empty
        // reply reopens the picker dialog.
        linSelectSample.setOnClickListener(view -> {
            getNearList();
        });

        tvDeleteSelectSample = findViewById(R.id.tv_delete_select_sample);
        // Removes only the current pick and its text; the map, pin and coordinate stay as they
        // are.
        tvDeleteSelectSample.setOnClickListener(view -> {
            resetSelectSample();
        });

        linMenuSample = findViewById(R.id.lin_menu_sample);
        tvMenuSample = findViewById(R.id.tv_menu_sample);
        // Paints the button for the state it is leaving, then flips the flag: when the flag was
        // false it turns main colour with white text.
        linMenuSample.setOnClickListener(view -> {
            if (isCheckMenuSample) {
                linMenuSample.setBackground(ContextCompat.getDrawable(this, R.drawable.common_oval_white));
                tvMenuSample.setTextColor(ContextCompat.getColor(this, R.color.base_color_686868));
            } else {
                linMenuSample.setBackground(ContextCompat.getDrawable(this, R.drawable.common_oval_main_color));
                tvMenuSample.setTextColor(ContextCompat.getColor(this, R.color.white));
            }
            isCheckMenuSample = !isCheckMenuSample;
        });
        linMenuProject = findViewById(R.id.lin_menu_project);
        // Shows or hides every project polygon at once and repaints the button; the flag flips
        // afterwards, so the next tap does the reverse.
        linMenuProject.setOnClickListener(view -> {
            if (isCheckMenuProject) {
                changeBtnState(false);
                for (Polygon polygon : listProjectPolygon) {
                    polygon.setVisible(false);
                }
            } else {
                changeBtnState(true);
                for (Polygon polygon : listProjectPolygon) {
                    polygon.setVisible(true);
                }
            }
            isCheckMenuProject = !isCheckMenuProject;
        });
        tvMenuProject = findViewById(R.id.tv_menu_project);
        linMenuLocation = findViewById(R.id.lin_menu_location);
        linMenuLocation.setOnClickListener(view -> {
            // Recentres on the device location when positioning has succeeded, otherwise asks the
            // map helper to show its permission dialog.
            if (gaodeAmap.getLocationIsSuccessful()) {
                gaodeAmap.changeCameraLocation();
            } else {
                gaodeAmap.showPermissionDialog(true);
            }
        });

        tvSelectSample = findViewById(R.id.tv_select_sample);
        tvLocationProject = findViewById(R.id.tv_location_project);
        tvSubmit = findViewById(R.id.tv_submit);
        // Returns the picked sample (null if none), the address and the coordinate under the
        // RESULT, ADDRESS and LATLNG keys with RESULT_OK, then closes the screen.
        tvSubmit.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.putExtra("RESULT", selectAreasInfoBean);
            intent.putExtra("ADDRESS", currentAddress);
            intent.putExtra("LATLNG", currentLatLng);
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    /**
     * Paints the project menu button selected (main-colour oval, white text) or unselected (white
     * oval, grey text); polygon visibility is handled by the callers.
     */
    private void changeBtnState(boolean isCheck) {
        if (isCheck) {
            linMenuProject.setBackground(ContextCompat.getDrawable(this, R.drawable.common_oval_main_color));
            tvMenuProject.setTextColor(ContextCompat.getColor(this, R.color.white));
        } else {
            linMenuProject.setBackground(ContextCompat.getDrawable(this, R.drawable.common_oval_white));
            tvMenuProject.setTextColor(ContextCompat.getColor(this, R.color.base_color_686868));
        }
    }

    /**
     * Stores the input in keyWords and stops with a toast when it is empty. Address mode opens a
     * progress dialog and starts a POI search whose result comes back through getPoiResult; sample
     * mode sends a keyword query answered under the getSampleByKeyword tag.
     */
    private void searchAction() {
        keyWords = StrUtil.getDefaultValue(editText.getText());
        if (TextUtils.isEmpty(keyWords)) {
            ToastUtils.show("请输入关键字后再搜索");
            return;
        }
        if (StringUtils.equals(SEARCH_TYPE_ADDRESS, tvSearchType.getText().toString())) {
            showDialog();
            gaodeAmap.searchPoi(atys, keyWords);
        } else if (StringUtils.equals(SEARCH_TYPE_SAMPLE, tvSearchType.getText().toString())) {
            getNearListByKeyword();
        }


    }

    /**
     * Relies on mapView already being bound when super.onCreate returns, since mapView.onCreate is
     * called straight after it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        BarUtils.setStatusBarLightMode(this, true);

        // The map view has to receive onCreate with the saved state before the map helper and its
        // AMap are used.
        mapView.onCreate(savedInstanceState);
        // The centre pin is added only from the load callback, because its pixel position comes
        // from the loaded camera target.
        gaodeAmap = new CommonGaoDeAMap(atys, mapView, true, true, false,
                this, new IMapLoader() {
            @Override
            public void onMapLoader() {
                createMarkerInScreenCenter();
            }
        });

        //给地图添加样式
        gaodeAmap.mAMap.setCustomMapStyle(new CustomMapStyleOptions()
                .setEnable(true)
                .setStyleDataPath("file:///android_asset/style.data")
                .setStyleExtraPath("file:///android_asset/style_extra.data"));

        // Consumes every marker tap by returning true. Only the centre pin, recognised by its
        // PIN_OBJ tag, starts a near-sample query; taps on area markers do nothing.
        gaodeAmap.mAMap.setOnMarkerClickListener(marker -> {
            if (marker.getObject() instanceof String) {
                String o = (String) marker.getObject();
                if (StringUtils.equals(PIN_OBJ, o)) {
                    getNearList();
                }
            }

            return true;
        });
        gaodeAmap.mAMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                if (cameraPosition != null && cameraPosition.target != null) {
                    MLog.e("移动完成：" + cameraPosition.target + ",zoom:" + cameraPosition.zoom);
                    // Each settled move makes the camera target the working coordinate; the pin
                    // stays at the screen pixel it was given at load.
                    currentLatLng = cameraPosition.target;

                    // The project name is blanked first and refilled only when the new centre lies
                    // inside a fence.
                    tvLocationProject.setText("");

                    if(!ObjectUtils.isEmpty(listProjectPolygon)){
                        for (Polygon polygon : listProjectPolygon) {
                            // Each project polygon's zIndex holds its index in listProjectData,
                            // set when it was built, so the hit polygon leads back to its project.
                            // E.g. a polygon built for item 2 has zIndex 2.0, which casts back to
                            // 2.
                            if(polygon.contains(currentLatLng)){
                                EventProjectFenceBean bean = listProjectData.get((int) polygon.getZIndex());
                                if(bean != null){
                                    tvLocationProject.setText(StrUtil.getDefaultValue(bean.getDepName()));
                                }
                                // Returning here skips the sample reset, the reverse geocode and
                                // the marker swap whenever a move ends inside a fence;
                                // currentLatLng has still been updated.
                                return;
                            }
                        }
                    }
                    //重置样本信息
                    resetSelectSample();
                    //反查地址
                    searchAddress();

                    //处理样本框以及样本区域
                    float zoom = gaodeAmap.mAMap.getCameraPosition().zoom;
                    //0 区域 1 样本框
                    if (qualityTag == 0) {
                        // Skips the swap while the zoom stays on the side of 19 that the shown
                        // markers belong to. E.g. tag 0 at zoom 17 returns, while tag 0 at zoom
                        // 19.5 falls through and switches to the labelled set.
                        if (zoom < 19) {
                            return;
                        }
                    } else if (qualityTag == 1) {
                        // For tag 1 only a zoom strictly above 19 returns; at exactly 19 the code
                        // falls through and rebuilds the labelled set again.
                        if (zoom > 19) {
                            return;
                        }
                    }

                    if (zoom < 19) {
                        //区域
                        qualityTag = 0;
                        // The tag changes even when the target set is empty, but the markers are
                        // replaced only when it has entries; otherwise the old markers stay on the
                        // map.
                        if (CollectionUtils.isNotEmpty(listMarkerOptions)) {
                            clearMarker();
                            // addMarkers returns the new markers, which replace the tracked list
                            // so the next clearMarker removes these.
                            qualityAreasInfoMarkerList = gaodeAmap.mAMap.addMarkers(listMarkerOptions, false);
                        }
                    } else {
                        //样本框
                        qualityTag = 1;
                        if (CollectionUtils.isNotEmpty(listMarkerOptionsText)) {
                            clearMarker();
                            qualityAreasInfoMarkerList = gaodeAmap.mAMap.addMarkers(listMarkerOptionsText, false);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (gaodeAmap != null) {
            // Forwards the activity lifecycle to the map; the null check covers a pause or resume
            // before the helper exists.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending shape and marker builds before the map objects are removed and the map is
        // destroyed.
        disposables.clear();
        //清除
        clearMap();
        if (gaodeAmap != null) {
            gaodeAmap.amapDestory();
        }
        // Closes the picker so it does not stay attached to a finishing activity.
        if (bottomSelectDialog != null && bottomSelectDialog.isShowing()) {
            bottomSelectDialog.dismiss();
        }
    }

    @Override
    protected void isStart() {
        // Starts the tag chain: the style config reply then requests the area list, so styles are
        // stored before any area is drawn.
        mPresenter.getSampleStyleConfig("getAllAreaSample");
        LocationInfo info = Storage.getInstance().getLocationInfo();
        // The stored last location is used only when both coordinates are positive; zero or
        // negative values leave currentLatLng null and skip the first near query.
        if (info != null && info.getLat() > 0 && info.getLon() > 0) {
            currentLatLng = new LatLng(info.getLat(), info.getLon());
            getNearList();
        }
        // In project mode the flag is set before fences load, so they are built visible and the
        // button starts selected.
        if (StringUtils.equals("1", isProject)) {
            isCheckMenuProject = true;
            changeBtnState(isCheckMenuProject);
            getProjectByType();
        }
        linMenuProject.setVisibility(StringUtils.equals("1", isProject) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected ICityPatrolGongContract.Presenter initPresenter() {
        return new CityPatrolGongPresenter();
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showResult(Object o) {

    }

    @Override
    public void showResult(Object o, String tag) {
        // Replies are told apart by the tag passed with each presenter call, and each branch casts
        // o to that request's list type; an unknown tag does nothing.
        if (StringUtils.equals(tag, "getSampleByKeyword")) {
            List<LcAreaSampleListBean> beans = (List<LcAreaSampleListBean>) o;
            // A null or empty reply clears and hides the result list and shows a toast instead.
            if (ObjectUtils.isEmpty(beans)) {
                searchAdapter.setNewData(null);
                this.searchFilletRelativeLayout.setVisibility(View.GONE);
                ToastUtils.show("未查询到样本框");
            } else {
                searchAdapter.setNewData(beans);
                this.searchFilletRelativeLayout.setVisibility(View.VISIBLE);

            }
        } else if (TextUtils.equals(tag, "getAllAreaSample")) {
            // Stored before the area list is requested, because getConfig reads it for every area
            // in that reply.
            areasInfoSettingBeanList = (List<AreasInfoSettingBean>) o;
            mPresenter.getAreasInfoList("getAreasInfoList");
        } else if (TextUtils.equals(tag, "getAreasInfoList")) {
            // Removes shapes, markers and option lists from any earlier load so a repeated reply
            // does not draw duplicates; an empty list then leaves the map without areas.
            clearMap();
            List<QualityAreasInfoBean> list = (List<QualityAreasInfoBean>) o;
            if (CollectionUtils.isEmpty(list)) return;
            //Q2查询出来所有的区域
            disposables.add(Observable.create(new ObservableOnSubscribe<ArrayList<MarkerOptions>>() {
                @Override
                public void subscribe(ObservableEmitter<ArrayList<MarkerOptions>> emitter) {
                    //处理线段的集合点
                    for (QualityAreasInfoBean areas : list) {
                        List<List<LatLngBean>> listCamera;
                        // An area with no matching style entry is skipped completely: no shape and
                        // no marker.
                        AreasInfoSettingBean.CssListBean cssListBean = getConfig(areas.getAreasShape(), areas.getToDay(), areas.getToDay5());
                        if (cssListBean == null) continue;
                        // Copies the chosen style onto the area bean, and the drawing code below
                        // reads colours and width from there.
                        areas.setCssSize(cssListBean.getCssSize());
                        areas.setTransparency(cssListBean.getTransparency());
                        areas.setLineColor(cssListBean.getLineColor());
                        areas.setFillColor(cssListBean.getFillColor());
                        // Shape 1 is drawn as filled polygons and shape 2 as polylines; other
                        // shapes get markers only. Each inner point list of the parsed range
                        // becomes its own polygon or line.
                        if (areas.getAreasShape() == 1) {
                            Type caratsType = new AreaRangeTypeToken(SelectSampleActivity1.this).getType();
                            listCamera = GsonUtils.fromJson(areas.getAreasRange(), caratsType);
                            int strokeWidth = 10;
                            if (!StringUtils.isEmpty(areas.getCssSize())) {
                                // cssSize is parsed as a whole number of dp and converted to
                                // pixels; without it the width stays 10. E.g. cssSize "2" gives
                                // dpToPx(2).
                                strokeWidth = ImmersiveHelper.getInstance().dpToPx(Integer.valueOf(areas.getCssSize()));
                            }
                            // The fill colour combines fillColor with the transparency value via
                            // FootPrintUtils, while the border uses lineColor alone.
                            int alpha = FootPrintUtils.str2AlphaColor(areas.getFillColor(), areas.getTransparency());
                            int lineColor = FootPrintUtils.str2Color(areas.getLineColor());
                            for (List<LatLngBean> pointBeans : listCamera) {
                                List<LatLng> latLngs = new ArrayList<>();
                                for (LatLngBean latLngBean : pointBeans) {
                                    latLngs.add(new LatLng(latLngBean.getLat(), latLngBean.getLng()));
                                }
                                Polygon polygon = gaodeAmap.mAMap.addPolygon(new PolygonOptions().addAll(latLngs)
                                        .strokeWidth(strokeWidth)
                                        .strokeColor(lineColor)
                                        .fillColor(alpha));
                                qualityAreasInfoPolygonList.add(polygon);
                            }
                        }

                        if (areas.getAreasShape() == 2) {
                            Type caratsType = new AreaRangeTypeToken(SelectSampleActivity1.this).getType();
                            listCamera = GsonUtils.fromJson(areas.getAreasRange(), caratsType);
                            int linewidth = 10;
                            if (!StringUtils.isEmpty(areas.getCssSize())) {
                                linewidth = ImmersiveHelper.getInstance().dpToPx(Integer.valueOf(areas.getCssSize()));
                            }
                            int lineColor = FootPrintUtils.str2Color(areas.getLineColor());
                            for (List<LatLngBean> pointBeans : listCamera) {
                                List<LatLng> latLngs = new ArrayList<>();
                                for (LatLngBean latLngBean : pointBeans) {
                                    latLngs.add(new LatLng(latLngBean.getLat(), latLngBean.getLng()));
                                }
                                Polyline polyline = gaodeAmap.mAMap
                                        .addPolyline(new PolylineOptions().
                                                addAll(latLngs).
                                                width(linewidth).color(lineColor));
                                listPolyline.add(polyline);
                            }
                        }

                        // The label is abbreviation plus name when both exist, else whichever one
                        // exists, else empty.
                        String keyAreasName = "";
                        if (!StringUtils.isEmpty(areas.getSiteTypeNameAbbr()) && !StringUtils.isEmpty(areas.getKeyAreasName())) {
                            keyAreasName = areas.getSiteTypeNameAbbr() + "：" + areas.getKeyAreasName();
                        } else if (!StringUtils.isEmpty(areas.getKeyAreasName())) {
                            keyAreasName = areas.getKeyAreasName();
                        } else if (!StringUtils.isEmpty(areas.getSiteTypeNameAbbr())) {
                            keyAreasName = areas.getSiteTypeNameAbbr();
                        }

                        // Two options per area, plain and labelled, added at the same position in
                        // their lists; only the labelled one carries keyAreasName.
                        MarkerOptions markerOptions = markerOptions(areas.getAreasShape(), areas.getLat(), areas.getLon(), areas.getToDay(), areas.getToDay5(), false, "");
                        listMarkerOptions.add(markerOptions);
                        markerOptions = markerOptions(areas.getAreasShape(), areas.getLat(), areas.getLon(), areas.getToDay(), areas.getToDay5(), true, keyAreasName);
                        listMarkerOptionsText.add(markerOptions);
                    }

                    // Only the plain set is emitted, so markers first appear unlabelled, in line
                    // with the starting qualityTag of 0.
                    emitter.onNext(listMarkerOptions);
                    emitter.onComplete();
                }
            }).subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ArrayList<MarkerOptions>>() {
                        @Override
                        public void accept(ArrayList<MarkerOptions> list) {
                            // Stores the new markers so clearMarker and the zoom swap can remove
                            // them later.
                            qualityAreasInfoMarkerList = gaodeAmap.mAMap.addMarkers(list, false);
                        }
                    }));
        } else if (TextUtils.equals(tag, "getNearDatas")) {
            // Any open picker is closed first, so a new result reopens it fresh and an empty
            // result leaves it closed.
            qualityAreasInfoBeanList = (List<QualityAreasInfoBean>) o;
            if (bottomSelectDialog != null && bottomSelectDialog.isShowing()) {
                bottomSelectDialog.dismiss();
            }
            if (CollectionUtils.isNotEmpty(qualityAreasInfoBeanList)) {
                showSelectDialog();
            } else {
                ToastUtils.show("没有找到附近的样本数据");
            }
        } else if (TextUtils.equals(tag, "getProjectByType")) {
            // A null reply leaves no fences; entries without a range are skipped but keep their
            // index, since that index becomes the zIndex.
            listProjectData = (List<EventProjectFenceBean>) o;
            if (listProjectData == null) return;
            disposables.add(Observable.create(emitter -> {
                for (int i = 0; i < listProjectData.size(); i++) {
                    EventProjectFenceBean bean = listProjectData.get(i);
                    if (StringUtils.isEmpty(bean.getAreasRange())) {
                        continue;
                    }

                    Type caratsType = new AreaRangeTypeToken(this).getType();
                    List<List<LatLngBean>> listCamera = GsonUtils.fromJson(bean.getAreasRange(), caratsType);
                    for (List<LatLngBean> pointBeans : listCamera) {
                        List<LatLng> latLngs = new ArrayList<>();
                        for (LatLngBean latLngBean : pointBeans) {
                            latLngs.add(new LatLng(latLngBean.getLat(), latLngBean.getLng()));
                        }
                        // A point list that yields no coordinates produces no polygon.
                        if (ObjectUtils.isEmpty(latLngs)) continue;
                        // The fill uses the border's RGB with a leading alpha byte added, so the
                        // fence body is translucent while its border is opaque; visibility follows
                        // the menu flag at build time.
                        Polygon polygon = gaodeAmap.mAMap.addPolygon(new PolygonOptions().addAll(latLngs)
                                //边框宽度
                                .strokeWidth(3)
                                //边框颜色
                                .strokeColor(Color.parseColor("#3F7C22"))
                                //填充颜色
                                .fillColor(Color.parseColor("#4D3F7C22"))
                                .visible(isCheckMenuProject)
                                .zIndex(i)
                        );
                        // Kept so the project menu button can toggle every fence and the camera
                        // listener can hit-test them.
                        listProjectPolygon.add(polygon);

                    }
                    emitter.onComplete();
                }
            }).subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe());
        }
    }

    @Override
    public void getPoiResult(PoiResultV2 poiResult) {
        // Closes the progress dialog that searchAction opened before handling the POI list.
        hiddenDialog();
        ArrayList<PoiItemV2> datas = poiResult.getPois();
        if (CollectionUtils.isEmpty(datas)) {
            ToastUtils.show("当前搜索地址不存在");
        } else {
            findDataFunction(datas);
        }
    }

    /**
     * Shows POIs in the same list used for sample results; an empty list just hides the list.
     */
    private void findDataFunction(List<PoiItemV2> dataList) {
        if (CollectionUtils.isEmpty(dataList)) {
            searchFilletRelativeLayout.setVisibility(View.GONE);
        } else {
            searchAdapter.setNewData(dataList);
            searchFilletRelativeLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void gaodeLocationFailt() {

    }

    @Override
    public void gaodeLocationSuccessful(AMapLocation aMapLocation) {

    }

    @Override
    public void getGeocodeSearch(RegeocodeResult result) {

    }

    @Override
    public void getMarkerClick(Marker marker) {

    }

    /**
     * Removes every area polygon, polyline and area marker, then empties both option lists so the
     * next load starts clean; project fences are not touched. Exceptions are printed and
     * swallowed.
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

    /**
     * 清除标记点
     */
    private void clearMarker() {
        // Removes the markers from the map and empties the tracked list; the option lists stay so
        // the markers can be rebuilt on a zoom change.
        if (CollectionUtils.isNotEmpty(qualityAreasInfoMarkerList)) {
            for (Marker marker : qualityAreasInfoMarkerList) {
                marker.remove();
            }
            qualityAreasInfoMarkerList.clear();
        }
    }

    /**
     * 中心点添加marker
     */
    private void createMarkerInScreenCenter() {
        // Reads the camera target's screen pixel so the pin can be fixed there by pixels instead
        // of by coordinate.
        LatLng latLng = gaodeAmap.mAMap.getCameraPosition().target;
        Point screenPosition = gaodeAmap.mAMap.getProjection().toScreenLocation(latLng);
        // Anchored at bottom centre so the pin's tip marks the point; zIndex 5555 and setToTop
        // keep it above area markers.
        Marker centreMarker = gaodeAmap.mAMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 1f)
                .zIndex(5555)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.common_ic_location_top))
        );
        centreMarker.setToTop();
        centreMarker.setObject(PIN_OBJ);
        //设置Marker在屏幕上,不跟随地图移动
        centreMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
    }

    private void searchAddress() {
        // Keeps only the formatted address, and only when the reply carries a query point with
        // non-zero latitude; the other listener callbacks are empty.
        final GeocoderSearchUtils amapGeoUtil = new GeocoderSearchUtils(atys, new IGaodeLocationListener() {
            @Override
            public void getGeocodeSearch(RegeocodeResult result) {
                if (result != null && result.getRegeocodeAddress() != null &&
                        result.getRegeocodeAddress().getFormatAddress() != null &&
                        result.getRegeocodeQuery() != null && result.getRegeocodeQuery().getPoint() != null &&
                        result.getRegeocodeQuery().getPoint().getLatitude() != 0) {
                    currentAddress = result.getRegeocodeAddress().getFormatAddress();
                }
            }

            @Override
            public void gaodeLocationFailt() {

            }

            @Override
            public void gaodeLocationSuccessful(AMapLocation aMapLocation) {

            }

            @Override
            public void getMarkerClick(Marker marker) {

            }
        });
        //通过原生高德方法实现逆推地址
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(new LatLonPoint(currentLatLng.latitude, currentLatLng.longitude), 200, "autonavi");
        // The query asks for addresses within 200 m of currentLatLng; the reply arrives
        // asynchronously, so a submit right after a move can still carry the previous address.
        GeocodeSearch geocodeSearch = amapGeoUtil.getGeocodeSearch();
        geocodeSearch.getFromLocationAsyn(regeocodeQuery);
    }

    private void showSelectDialog() {
        try {
            if (CollectionUtils.isNotEmpty(qualityAreasInfoBeanList)) {
                // The dialog is built once; its callback closes it, stores the pick and shows its
                // name.
                if (bottomSelectDialog == null) {
                    bottomSelectDialog = new BottomSelectDialog(atys, qualityAreasInfoBean -> {
                        bottomSelectDialog.dismiss();
                        selectAreasInfoBean = qualityAreasInfoBean;

                        if (qualityAreasInfoBean != null) {
                            tvSelectSample.setText(qualityAreasInfoBean.getKeyAreasName());
                        } else {
                            tvSelectSample.setText("");
                        }
                        // The delete button is shown only when the displayed name is non-empty.
                        tvDeleteSelectSample.setVisibility(StringUtils.isEmpty(tvSelectSample.getText().toString()) ? View.GONE : View.VISIBLE);
                    });
                }
                // Shown first and then given the latest list, so a reused dialog displays the new
                // results.
                bottomSelectDialog.show();
                bottomSelectDialog.setList(qualityAreasInfoBeanList);
            } else {
                ToastUtils.show("当前位置没有找到合适的样本数据");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the project id, the pin coordinate and eventTypeChild, answered under the getNearDatas
     * tag; returns early before any coordinate is known.
     */
    private void getNearList() {
        if (currentLatLng == null) return;
        Map<String, Object> params = new HashMap<>();
        params.put("projectId", Storage.getInstance().getProjectId());
        params.put("lat", currentLatLng.latitude);
        params.put("lon", currentLatLng.longitude);
        params.put("eventTypeChild", eventTypeChild);
        mPresenter.getNearDatas(params, "getNearDatas");
    }

    /**
     * 样本框名称模糊查询
     */
    private void getNearListByKeyword() {
        // Same parameters as getNearList, but with an empty eventTypeChild and the search text as
        // sampleName, answered under getSampleByKeyword.
        if (currentLatLng == null) return;
        Map<String, Object> params = new HashMap<>();
        params.put("projectId", Storage.getInstance().getProjectId());
        params.put("lon", currentLatLng.longitude);
        params.put("lat", currentLatLng.latitude);
        params.put("eventTypeChild", "");
        params.put("sampleName", keyWords);
        mPresenter.getAreaSampleByKeyword(params, "getSampleByKeyword");
    }

    /**
     * 获取项目
     */
    private void getProjectByType() {
        // Needs no coordinate, so it can run at start before any location is known; answered under
        // getProjectByType.
        Map<String, Object> params = new HashMap<>();
        params.put("projectId", Storage.getInstance().getProjectId());
        params.put("eventTypeChild", eventTypeChild);
        mPresenter.getProjectByType(params, "getProjectByType");
    }

    /**
     * 给标签赋值
     */
    private MarkerOptions markerOptions(int areasShape, String lat, String lon, Boolean isToday, Boolean isFiveDay, boolean isText, String text) {
        // Builds one flat marker whose icon is an inflated view rendered to a bitmap. Shape picks
        // the layout and icon family (1 area point, 2 line start, 3 sample point, which uses its
        // own layout), and isToday takes precedence over isFiveDay. E.g. shape 2 with both true
        // shows the line today icon.
        View markerViews = null;
        TextView tvName = null;
        ImageView img = null;
        LayoutInflater inflater = LayoutInflater.from(atys);
        MarkerOptions markerOptions = new MarkerOptions();
        // lat and lon must be numeric text, because Double.parseDouble throws on null or malformed
        // input.
        markerOptions.setFlat(true);
        //添加Marker显示的样式
        markerOptions.position(new LatLng(Double.parseDouble(lat), Double.parseDouble(lon)));
        if (areasShape == 1) {
            markerViews = inflater.inflate(R.layout.home_cluster_quality_layout, null);
            tvName = markerViews.findViewById(R.id.tv_name);
            img = markerViews.findViewById(R.id.img);
            if (isToday) {
                img.setImageResource(R.mipmap.icon_lc_area_point_today);
            } else if (isFiveDay) {
                img.setImageResource(R.mipmap.icon_lc_area_point_five_day);
            } else {
                img.setImageResource(R.mipmap.icon_lc_area_point);
            }
        } else if (areasShape == 2) {
            //添加Marker显示的样式
            markerViews = inflater.inflate(R.layout.home_cluster_quality_layout, null);
            tvName = markerViews.findViewById(R.id.tv_name);
            img = markerViews.findViewById(R.id.img);
            if (isToday) {
                img.setImageResource(R.mipmap.icon_lc_line_start_point_today);
            } else if (isFiveDay) {
                img.setImageResource(R.mipmap.icon_lc_line_start_point_five_day);
            } else {
                img.setImageResource(R.mipmap.icon_lc_line_start_point);
            }
        } else if (areasShape == 3) {
            markerViews = inflater.inflate(R.layout.home_cluster_quality_layouts, null);
            tvName = markerViews.findViewById(R.id.tv_name);
            img = markerViews.findViewById(R.id.img);
            if (isToday) {
                img.setImageResource(R.mipmap.icon_lc_sample_point_today);
            } else if (isFiveDay) {
                img.setImageResource(R.mipmap.icon_lc_sample_point_five_day);
            } else {
                img.setImageResource(R.mipmap.icon_lc_sample_point);
            }

        }

        // The name view is shown only for the labelled set and hidden for the plain set, so both
        // sets share the same layouts.
        if (tvName != null) {
            if (isText) {
                tvName.setText(text);
                tvName.setVisibility(View.VISIBLE);
            } else {
                tvName.setVisibility(View.GONE);
            }

        }


        ImmersiveHelper.getInstance().recycleView(markerViews);
        markerOptions.icon(BitmapDescriptorFactory.fromView(markerViews));
        return markerOptions;
    }

    /**
     * Clears the pick and its display; runs on each camera move that ends outside a fence and
     * before moving to a search result.
     */
    private void resetSelectSample() {
        selectAreasInfoBean = null;
        tvSelectSample.setText("");
        tvDeleteSelectSample.setVisibility(View.GONE);
    }

    /**
     * Walks all style entries and returns the last cssList item of the last entry whose cssType
     * matches the shape (shape 1 to type 3, 2 to 2, 3 to 1); null when none match. E.g. shape 1
     * with a type-3 entry holding [a, b] returns b.
     */
    private AreasInfoSettingBean.CssListBean getConfig(Integer areasShape, Boolean isToday, Boolean isFiveDay) {
        AreasInfoSettingBean.CssListBean areasInfoSettingBean = null;
        for (AreasInfoSettingBean bean : areasInfoSettingBeanList) {
            //面
            if (areasShape == 1 && bean.getCssType() == 3) {
                List<AreasInfoSettingBean.CssListBean> listCss = bean.getCssList();
                for (AreasInfoSettingBean.CssListBean css : listCss) {
                    areasInfoSettingBean = css;
                    if (!isToday || !StringUtils.equals("3", css.getCssNameType())) {
                        if (!isFiveDay || !StringUtils.equals("2", css.getCssNameType())) {

                        }
                    }
                }
            }
            if (areasShape == 3 && bean.getCssType() == 1) {
                List<AreasInfoSettingBean.CssListBean> listCss = bean.getCssList();
                for (AreasInfoSettingBean.CssListBean css : listCss) {
                    areasInfoSettingBean = css;
                    if (!isToday || !StringUtils.equals("3", css.getCssNameType())) {
                        if (!isFiveDay || !StringUtils.equals("2", css.getCssNameType())) {

                        }
                    }
                }
            }
            if (areasShape == 2 && bean.getCssType() == 2) {
                List<AreasInfoSettingBean.CssListBean> listCss = bean.getCssList();
                for (AreasInfoSettingBean.CssListBean css : listCss) {
                    areasInfoSettingBean = css;
                    if (!isToday || !StringUtils.equals("3", css.getCssNameType())) {
                        if (!isFiveDay || !StringUtils.equals("2", css.getCssNameType())) {

                        }
                    }
                }
            }

        }
        return areasInfoSettingBean;
    }
}
