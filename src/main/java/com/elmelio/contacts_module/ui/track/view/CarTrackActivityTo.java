/*
 * Shows one vehicle's GPS track for a chosen time window on an AMap map and replays it with a
 * moving car marker, a seek bar and a speed menu. isStart sets a default window and, when a
 * license came in the intent, asks the presenter for the car ("CTA"). That reply can query the
 * track, which reaches showResult and then getVlues; getVlues fills points, draws the start and
 * end markers and draws the route. Other presenter replies are routed by a type tag in
 * showResult(data, type). Playback state (playTag, isRun, index, seekBarProgress) is shared by the
 * buttons, the seek bar and the marker's move listener.
 */
package com.elmelio.contacts_module.ui.track.view;

import picker.widget.DateTimePicker;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.widget.PopupWindowCompat;


import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import widget.ToastUtils;
import common.view.helper.ImmersiveHelper;
import permission.PermissionUtils2;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResultV2;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.common_library.path.UrlPath;
import com.elmelio.common_library.ui.webview.hybrid.HybridWebViewActivity;
import com.elmelio.common_library.utils.DateUtils;
import com.elmelio.common_library.utils.JsonUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.PickerUtils;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.utils.popwindow.PopUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.amap.GaodeAmap;
import com.elmelio.common_library.widgets.amap.SmoothMarker;
import com.elmelio.common_library.widgets.amap.UtilMarker;
import com.elmelio.common_library.widgets.amap.infowindow.view.PointMarkerView;
import com.elmelio.common_library.widgets.amap.service.IGaodeLocationListener;
import com.elmelio.common_library.widgets.amap.service.IMarkerCancelableCallback;
import com.elmelio.common_library.widgets.dialog.CarDialog;
import com.elmelio.common_library.widgets.dialog.CompareDialog;
import com.elmelio.common_library.widgets.dialog.service.ICompareService;
import com.elmelio.common_library.widgets.dialog.service.IEditSearchService;
import com.elmelio.common_library.widgets.popupwindow.CarTrakPopWindow;
import com.elmelio.contacts_module.R;
import com.elmelio.contacts_module.R2;
import com.elmelio.contacts_module.ui.track.presenter.ITrackContract;
import com.elmelio.contacts_module.ui.track.presenter.TrackPresenter;
import com.elmelio.network_library.model.CarTrackToBean;
import com.elmelio.network_library.model.SearchCarBean;
import com.elmelio.network_library.model.facility.FacilityInfoBean;
import com.elmelio.network_library.model.location.AllTaskFacRecordBean;
import com.elmelio.network_library.model.location.VehUserAuthPointListBean;
import com.elmelio.network_library.model.location.VehWorkRouteNewListBean;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.network_library.model.navigation.TaskPlanLineBean;
import com.elmelio.network_library.model.work.VehBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the MVP view for ITrackContract and as the GaodeAmap listener. Presenter replies
 * arrive through the two showResult overloads and showError. Map events arrive through
 * gaodeLocationSuccessful, gaodeLocationFailt and getMarkerClick.
 */
public class CarTrackActivityTo extends BaseMvpActivity<ITrackContract.Presenter> implements ITrackContract.View, IGaodeLocationListener {

    /**
     * Not bound by ButterKnife. initEventAndData looks it up by id, and onCreate forwards the
     * lifecycle to it right after super.onCreate, so it has to be assigned by then.
     */
    MapView mapView;
    @BindView(R2.id.auto_toolbar)
    AutoToolbar autoToolbar;
    @BindView(R2.id.text_car_name)
    TextView textCarName;
    @BindView(R2.id.text_time1)
    TextView textTime1;
    @BindView(R2.id.text_time2)
    TextView textTime2;
    @BindView(R2.id.text_search)
    ImageView textSearch;
    @BindView(R2.id.text_on)
    TextView textOn;
    @BindView(R2.id.text_up)
    TextView textUp;
    @BindView(R2.id.text_start)
    TextView textStart;
    @BindView(R2.id.text_end)
    TextView textEnd;
    @BindView(R2.id.text_x)
    TextView textX;
    @BindView(R2.id.stop_text)
    TextView stopText;
    @BindView(R2.id.stop_time_layout)
    LinearLayout stopTimeLayout;
    @BindView(R2.id.layout_start_tiem)
    LinearLayout layoutStartTiem;
    @BindView(R2.id.layout_end_time)
    LinearLayout layoutEndTime;
    @BindView(R2.id.img_go)
    ImageView imgGo;
    @BindView(R2.id.text_go)
    TextView textGo;
    @BindView(R2.id.layout_go)
    LinearLayout layoutGo;
    @BindView(R2.id.img_vs)
    ImageView imgVs;
    @BindView(R2.id.text_vs)
    TextView textVs;
    @BindView(R2.id.layout_vs)
    LinearLayout layoutVs;
    @BindView(R2.id.text1)
    TextView text1;
    @BindView(R2.id.text2)
    TextView text2;
    @BindView(R2.id.text3)
    TextView text3;
    @BindView(R2.id.text4)
    TextView text4;
    @BindView(R2.id.layout_text)
    LinearLayout layoutText;
    @BindView(R2.id.text_task)
    TextView textTask;
    @BindView(R2.id.img_task)
    ImageView imgTask;
    @BindView(R2.id.btn_task)
    LinearLayout btnTask;
    @BindView(R2.id.image_view)
    ImageView imageView;
    @BindView(R2.id.layout_play)
    LinearLayout layoutPlay;
    @BindView(R2.id.seek_bar)
    SeekBar seekBar;
    @BindView(R2.id.layout_bottom_lin)
    LinearLayout layoutBottomLin;
    @BindView(R2.id.layout_bottom)
    LinearLayout layoutBottom;
    @BindView(R2.id.btn_t_auth)
    LinearLayout btnTAuth;
    @BindView(R2.id.btn_compare)
    LinearLayout btnCompare;
    @BindView(R2.id.text11)
    TextView text11;
    @BindView(R2.id.text22)
    TextView text22;
    @BindView(R2.id.text33)
    TextView text33;
    @BindView(R2.id.text44)
    TextView text44;
    @BindView(R2.id.layout_text1)
    LinearLayout layoutText1;
    @BindView(R2.id.btn_play)
    LinearLayout btnPlay;
    @BindView(R2.id.btn_playback)
    LinearLayout btnPlayback;
    @BindView(R2.id.btn_location)
    LinearLayout btnLocation;
    @BindView(R2.id.btn_refresh)
    LinearLayout btnRefresh;
    @BindView(R2.id.btn_set)
    LinearLayout btnSet;
    @BindView(R2.id.layout_search)
    FrameLayout layoutSearch;
    @BindView(R2.id.text_track_img)
    ImageView textTrackImg;
    @BindView(R2.id.lin_right_screen)
    LinearLayout linRightScreen;
    @BindView(R2.id.lin_set)
    LinearLayout linSet;

    /**
     * Read from the "license" intent extra in gaodeLocationSuccessful. isStart sends it to
     * getCarInfo only when it is non-empty; otherwise the camera moves to the current location.
     */
    String license;
    /**
     * Date picked in the compare dialog; it is shown as the comparison date above the second
     * statistics panel.
     */
    private String vsTime = "";
    /**
     * The selected car. It is set from the "CTA" reply or from CarDialog, and the info-window
     * texts read its license, model and class, so it must be non-null before they are filled.
     */
    private SearchCarBean carBean;
    /**
     * Textured red lines for the working segments of the loaded track. setRemovePolylines removes
     * them, and layout_go hides or shows them.
     */
    private List<Polyline> mPolylineRed = new ArrayList<Polyline>();
    /**
     * Green plan-line polylines from the "VTL" reply. setRemovePolyline removes them together with
     * the orange routes.
     */
    private List<Polyline> mPolylineBlue = new ArrayList<Polyline>();
    /**
     * Orange work-route polylines from the "WorkRoute" reply. They are cleared along with
     * mPolylineBlue.
     */
    private List<Polyline> mPolylineOrange = new ArrayList<Polyline>();

    /**
     * Stop-time marker views built by UtilMarker.timeMarker. getMarkerClick looks an entry up by
     * the tapped marker's z-index, and setClearMarker destroys all of them.
     */
    private List<PointMarkerView<String>> listMarkers;


    /**
     * True while the bottom panels are expanded. onViewClicked flips it.
     */
    private boolean btnTag = true;

    /**
     * Holds the start and end markers of the track and also the task-facility and auth markers.
     * btn_playback treats entry 0 as the start point, which holds because getVlues adds the start
     * marker before the end marker.
     */
    private ArrayList<Marker> markerList = new ArrayList<>();
    /**
     * Start/end style markers added by makeMarkers. They are removed only in setRemovePolyline,
     * together with the plan and route lines.
     */
    private ArrayList<Marker> markerLists = new ArrayList<>();

    /**
     * Text views inside the track info window. They stay null until getInfoWindowView inflates
     * that layout, which is why the move listeners check infoWindowLayout before writing to them.
     */
    private TextView text_car_no, text_car_type_no, text_car_type, text_taday, text_latLng, text_direction, text_address, texr_speed, text_times;
    /**
     * The trajectory records being replayed, in the same order as points. The move listeners read
     * entry index to move the camera and refresh the info texts.
     */
    private List<CarTrackToBean.WorkingMarkers> drivinglineLists;
    int[] colors = {Color.argb(255, 0, 255, 0), Color.argb(255, 255, 255, 0), Color.argb(255, 255, 0, 0)};
    int[] colorss = {Color.argb(00, 255, 24, 57), Color.argb(00, 255, 24, 57), Color.argb(00, 255, 24, 57)};


    /**
     * Wrapper around the map view and its AMap instance. It is created in initEventAndData, and
     * onDestroy destroys it and sets it to null, so the lifecycle callbacks check it for null.
     */
    private GaodeAmap gaodeAmap;
    /**
     * The "time" intent extra. With typeFlag "1" it is the centre of a window reaching 120 minutes
     * each way; otherwise it is split on "-" as a year-month-day date.
     */
    String time;
    /**
     * Vehicle id used for every query. Most buttons stop with a toast while it is empty.
     */
    private String vbiId;

    boolean mTag = false;


    @Override
    protected int getLayoutId() {
        return R.layout.contacts_activity_car_track_to;
    }

    @Override
    protected View getStatusBarView() {

        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected ITrackContract.Presenter initPresenter() {
        return new TrackPresenter();
    }


    /**
     * Track info-window layout. It is inflated once and then reused, so later calls to
     * getInfoWindowView return the same view without refilling it.
     */
    private View infoWindowLayout;

    /**
     * Stop-duration choices. Their order must match the switch in the popup listener, which maps
     * positions 0 to 3 onto 5, 10, 30 and 60 minutes.
     */
    private List<String> listProjects;
    private PopUtil<String> popProject;
    /**
     * Today's date, taken once at init. The pickers use it as the last selectable day and as the
     * default selection.
     */
    private int year;
    private int month;
    private int day;


    /**
     * Supplies a custom window only for markers tagged "taskFac". Any other marker gets null from
     * both methods, so this adapter gives it no view.
     */
    AMap.InfoWindowAdapter infoWindowAdapter = new AMap.InfoWindowAdapter() {
        @Override
        public View getInfoContents(Marker marker) {
            // Both branches return null, so contents never come from here and the whole view is
            // built in getInfoWindow.
            if ("taskFac".equals(marker.getObject())) {
                return null;
            }
            return null;
        }


        @Override
        public View getInfoWindow(Marker marker) {
            if ("taskFac".equals(marker.getObject())) {
                return createTaskFacInfoWindow(marker);
            }
            return null;
        }
    };
    /**
     * Facility markers added by UtilMarker.addFacilityMarker. layout_go hides and shows them, and
     * setClearMarker recycles and removes them.
     */
    private List<Marker> listMarker;
    /**
     * The comparison-day route drawn in red. While it is null, layout_vs refuses to toggle and
     * shows a toast.
     */
    private Polyline motherPolyline;

    /**
     * 创建垃圾收运任务的InfoWindow
     */
    private View createTaskFacInfoWindow(Marker marker) {
        // Builds the task-facility bubble: marker title on top and the multi-line snippet below.
        // It is inflated with no parent because the view is handed to the map and not to a layout.
        View view = LayoutInflater.from(this).inflate(R.layout.common_info_window_task_fac, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvContent = view.findViewById(R.id.tv_content);

        // Either id may be missing from the inflated layout, so each text is set only when its
        // view was found.
        if (tvTitle != null) {
            tvTitle.setText(marker.getTitle());
        }
        if (tvContent != null) {
            tvContent.setText(marker.getSnippet());
        }

        return view;
    }

    /**
     * Static car icon placed by makeMarkerCar. startMoves and startMove(List) remove it before the
     * animated marker takes over.
     */
    private Marker marker;
    /**
     * Current-position marker drawn from the "CTA" reply. btn_location centres on it, and it is
     * removed once a track with more than two points loads.
     */
    private Marker carMarker;
    /**
     * The taskFac marker whose window is open. It lets a later tap, a map click or a map touch
     * close that window, so that no more than one task bubble stays open at a time.
     */
    private Marker lastTaskFacInfoMarker;

    /**
     * 获取车辆轨迹信息提示View
     */
    private View getInfoWindowView(Marker marker) {
        // Inflates the layout on the first call, fills it from the first trajectory record and the
        // car, and caches it. drivinglineLists must already be set by getVlues and carBean must be
        // non-null, or this throws.
        if (null == infoWindowLayout) {
            infoWindowLayout = LayoutInflater.from(this)
                    .inflate(R.layout.contacts_view_cartrak_popupwindow, null);

            ImmersiveHelper.getInstance().apply(infoWindowLayout);


            text_car_no = infoWindowLayout.findViewById(R.id.text_car_no);
            text_car_type_no = infoWindowLayout.findViewById(R.id.text_car_type_no);
            text_car_type = infoWindowLayout.findViewById(R.id.text_car_type);
            text_taday = infoWindowLayout.findViewById(R.id.text_taday);
            text_latLng = infoWindowLayout.findViewById(R.id.text_latLng);
            text_direction = infoWindowLayout.findViewById(R.id.text_direction);
            text_address = infoWindowLayout.findViewById(R.id.text_address);
            texr_speed = infoWindowLayout.findViewById(R.id.texr_speed);
            text_times = infoWindowLayout.findViewById(R.id.text_times);

            // Texts are filled only when there is at least one record. With an empty list the
            // labels keep their layout defaults.
            if (drivinglineLists.size() > 0) {
                CarTrackToBean.WorkingMarkers drivingmarkersBean = drivinglineLists.get(0);

                // Empty mileage or speed falls back to 0, so the labels read "0km" or "0km/h" and
                // never a blank value.
                text_taday.setText(StringUtils.isEmpty(drivingmarkersBean.getTodayMileage()) ? "当日里程：0km" : "当日里程：" + drivingmarkersBean.getTodayMileage() + "km");

                texr_speed.setText(StringUtils.isEmpty(drivingmarkersBean.getSpeed()) ? "车速：0km/h" : "车速：" + drivingmarkersBean.getSpeed() + "km/h");

                text_address.setText(StringUtils.isEmpty(drivingmarkersBean.getAddress()) ? "位置：" : "位置：" + drivingmarkersBean.getAddress());


                text_latLng.setText(StringUtils.isEmpty(drivingmarkersBean.getLat() + "") ? "经纬度：0,0:" : "经纬度：" + drivingmarkersBean.getLat() + "，" + drivingmarkersBean.getLng());

                text_car_no.setText(StringUtils.isEmpty(carBean.getLicense() + "") ? "车牌：" : "车牌：" + carBean.getLicense());
                text_car_type_no.setText(StringUtils.isEmpty(carBean.getVtiName() + "") ? "型号：" : "型号：" + carBean.getVtiName());
                text_car_type.setText(StringUtils.isEmpty(carBean.getVehClassName() + "") ? "车型：" : "车型：" + carBean.getVehClassName());
                text_times.setText(StringUtils.isEmpty(drivingmarkersBean.getGpsTime()) ? "时间：" : "时间：" + drivingmarkersBean.getGpsTime());

                // The angle is a boxed Double that the comparisons below unbox, so a null angle
                // throws NullPointerException here.
                Double id = drivingmarkersBean.getAngle();


                // Turns the heading into a compass label by degree ranges. When the angle falls in
                // none of the ranges, for example 22.5, the label stays empty.
                String direction = "";
                //根据角度计算方向
                if (id > 338 || id < 22) {
                    direction = "北";
                } else if (id > 23 && id <= 67) {
                    direction = "西北";
                } else if (id > 68 && id <= 112) {
                    direction = "西";
                } else if (id > 113 && id <= 157) {
                    direction = "西南";
                } else if (id > 158 && id <= 201) {
                    direction = "南";
                } else if (id > 202 && id <= 247) {
                    direction = "东南";
                } else if (id > 248 && id <= 291) {
                    direction = "东";
                } else if (id > 292 && id < 337) {
                    direction = "东北";
                }
                text_direction.setText("方向：" + direction);
            }
        }
        return infoWindowLayout;
    }


    /**
     * Popup placement relative to btnSet. setPopWindow recomputes these before each show.
     */
    private int mOffsetX = 0;
    private int mOffsetY = 0;
    private int mGravity = Gravity.START;


    /**
     * Builds the stop-duration menu, takes today's date, creates the map wrapper, locks the seek
     * bar and installs the seek-bar and map listeners. gaodeAmap must exist before mAMap is used,
     * so the map listeners come after it is created.
     */
    @Override
    protected void initEventAndData() {

        ARouter.getInstance().inject(this);


        listProjects = new ArrayList<>();
        listProjects.add("停留5分钟以上");
        listProjects.add("停留10分钟以上");
        listProjects.add("停留30分钟以上");
        listProjects.add("停留1小时以上");
        popProject = new PopUtil<>(this, listProjects);
        // The menu is the screen width minus 300 pixels; for example, a 1080 px screen gives 780
        // px.
        popProject.setWidth(ScreenUtils.getScreenWidth() - 300);

        popProject.setOnItemClickListener(new PopUtil.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {

                stopText.setText(listProjects.get(position));

                // The chosen minutes go into timeValue, which the next track query sends as
                // stopRangeStart. The default of 5 matches the first entry.
                switch (position) {
                    case 0:
                        timeValue = 5;
                        break;
                    case 1:
                        timeValue = 10;
                        break;
                    case 2:
                        timeValue = 30;
                        break;
                    case 3:
                        timeValue = 60;
                        break;

                }
            }
        });


        Calendar instance = Calendar.getInstance();
        year = instance.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so add 1 to get the 1-based month the pickers expect (a
        // value of 2 becomes 3).
        month = instance.get(Calendar.MONTH) + 1;
        day = instance.get(Calendar.DAY_OF_MONTH);

        listMarker = new ArrayList<>();
        listMarkers = new ArrayList<>();
        mapView = findViewById(R.id.map_view);


        // Passes this activity as the listener, so location results and marker taps from the
        // wrapper come back to the callbacks below.
        gaodeAmap = new GaodeAmap(this, mapView, this);

        // Locks the seek bar until a track has loaded. The touch listener consumes every touch, so
        // the user cannot drag it.
        checkSeekBar(true);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for user drags and also for the move listener's setProgress calls, so
                // seekBarProgress follows the playback position.
                seekBarProgress = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

                // Grabbing the thumb pauses the animation. playTag becomes 3 and isRun becomes 0,
                // so startMove will accept the restart on release.
                if (smoothMarker != null) {
                    playTag = 3;
                    imageView.setImageResource(R.mipmap.play);
                    isRun = 0;
                    smoothMarker.pauseMove();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // On release, playback restarts from the dragged position, provided the track has
                // at least two points.
                if (points.size() > 1) {
                    playTag = 2;
                    isRun = 0;
                    imageView.setImageResource(R.mipmap.pause_icon);
                    // The seek bar max equals the point count, so the thumb can land one past the
                    // last index. Stepping back two avoids that: with 100 points, a drop at 100
                    // starts at 98 and leaves points 98 and 99 to animate.
                    if (points.size() == seekBarProgress) {
                        seekBarProgress = seekBarProgress - 2;
                    }

                    startMove();
                }

            }
        });

        // The empty listener makes the panel clickable, so taps on it are consumed and do not
        // reach the views beneath.
        layoutBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Installed once here. getMarkerClick and the taskFac loop install it again before showing
        // bubbles.
        gaodeAmap.mAMap.setInfoWindowAdapter(infoWindowAdapter);
        // 地图点击事件监听
        gaodeAmap.mAMap.setOnMapClickListener(latLng -> {
            // A plain map click closes the open task bubble and forgets it.
            if (lastTaskFacInfoMarker != null && lastTaskFacInfoMarker.isInfoWindowShown()) {
                lastTaskFacInfoMarker.hideInfoWindow();
                lastTaskFacInfoMarker = null;
            }
        });

        // 设置InfoWindow点击监听，点击后隐藏气泡
        gaodeAmap.mAMap.setOnInfoWindowClickListener(marker -> {
            // Tapping the bubble of a task or auth marker hides it. The tracked reference is
            // cleared only when it points at that same marker.
            if ("taskFac".equals(marker.getObject()) || "vehAuth".equals(marker.getObject())) {
                if (marker.isInfoWindowShown()) {
                    marker.hideInfoWindow();
                    if (lastTaskFacInfoMarker != null && lastTaskFacInfoMarker.equals(marker)) {
                        lastTaskFacInfoMarker = null;
                    }
                }
            }
        });

        // 地图触摸事件监听
        gaodeAmap.mAMap.setOnMapTouchListener(motionEvent -> {
            // Any touch on the map, including a drag, closes the open task bubble too.
            if (lastTaskFacInfoMarker != null && lastTaskFacInfoMarker.isInfoWindowShown()) {
                lastTaskFacInfoMarker.hideInfoWindow();
                lastTaskFacInfoMarker = null;
            }
        });

    }


    /**
     * Shows the 1x/2x/3x speed menu just above the settings button. The content is measured first
     * because the popup has not been laid out yet, and the offsets depend on its measured size.
     */
    private void setPopWindow() {
        CarTrakPopWindow pop = new CarTrakPopWindow(this);
        // 先计算需要显示的宽、高

        View contentView = pop.getContentView();

        // Converts the popup's declared width and height into measure specs so that measure()
        // below yields usable sizes.
        final int spec = makeDropDownMeasureSpec(pop.getWidth());
        final int spec1 = makeDropDownMeasureSpec(pop.getHeight());
        contentView.measure(spec, spec1);
        TextView text_x1 = contentView.findViewById(R.id.text_x1);
        TextView text_x2 = contentView.findViewById(R.id.text_x2);
        TextView text_x3 = contentView.findViewById(R.id.text_x3);

        text_x1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // Speeds 100, 400 and 800 stand for 1x, 2x and 3x. A running animation changes
                    // speed at once; otherwise the value is kept in speed and applied by the next
                    // startMoves or startMove(List) call.
                    playX = 1;
                    speed = 100;
                    if (smoothMarker != null) {
                        smoothMarker.changeSpeed(speed, playTag);
                    }

                    textX.setText("1x");
                    pop.dismiss();
                }
            }
        });


        text_x2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    playX = 2;
                    speed = 400;
                    if (smoothMarker != null) {
                        smoothMarker.changeSpeed(speed, playTag);
                    }

                    textX.setText("2x");
                    pop.dismiss();
                }
            }
        });


        text_x3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    playX = 3;
                    speed = 800;
                    if (smoothMarker != null) {
                        smoothMarker.changeSpeed(speed, playTag);
                    }

                    textX.setText("3x");
                    pop.dismiss();
                }
            }
        });


        mGravity = Gravity.START;
        // Shifts the popup by half the width difference. A 300 px popup over a 100 px button gives
        // 100.
        mOffsetX = Math.abs(pop.getContentView().getMeasuredWidth() - btnSet.getWidth()) / 2;
        // Lifts the popup by its own height plus the button height so that it sits above the
        // button; a 240 px popup and a 60 px button give -300.
        mOffsetY = -(pop.getContentView().getMeasuredHeight() + btnSet.getHeight());
        // 显示到该位置 相对 anchor 的 mGravity、mOffsetX、mOffsetY
        PopupWindowCompat.showAsDropDown(pop, btnSet, mOffsetX, mOffsetY, mGravity);

    }


    /**
     * WRAP_CONTENT becomes UNSPECIFIED and any other value becomes EXACTLY with the size bits of
     * that value, so a width of 400 yields EXACTLY 400.
     */
    private static int makeDropDownMeasureSpec(int measureSpec) {
        int mode;
        if (measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT) {
            mode = View.MeasureSpec.UNSPECIFIED;
        } else {
            mode = View.MeasureSpec.EXACTLY;
        }
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), mode);
    }


    /**
     * True while the comparison route and its statistics panel are shown. layout_vs toggles it,
     * and the getVehTrajectorys reply sets or clears it.
     */
    private boolean vsLineTag = false;


    /**
     * 绘制任务规划线路（绿色）
     */
    private void addPolylineInPlayBlue(List<LatLng> sendLatList) {
        // Draws one planned region as a semi-transparent green line and keeps it in mPolylineBlue
        // so it can be removed later. A null or empty list draws nothing.
        if (!ObjectUtils.isEmpty(sendLatList) && sendLatList.size() > 0) {

            Polyline polyline = gaodeAmap.mAMap.addPolyline(new PolylineOptions()
                    .color(Color.argb(178, 6, 188, 6))//线条颜色
                    .addAll(sendLatList)
                    .useGradient(true)//是否使用渐变色
                    .width(18));
            mPolylineBlue.add(polyline);
        }
    }

    /**
     * 绘制对比路径（红色）
     */
    private void addPolylineInPlayGroundOther(List<LatLng> latLngss) {

        // Draws the whole comparison day as one red line. It does not remove an earlier line; the
        // getVehTrajectorys handler removes motherPolyline before calling this.
        motherPolyline = gaodeAmap.mAMap.addPolyline(new PolylineOptions()
                .color(Color.argb(178, 255, 0, 0))//线条颜色
                .addAll(latLngss)
                .useGradient(true)//是否使用渐变色
                .width(18));

    }


    /**
     * 绘制作业路线（橙色）
     */
    private void addPolylineInPlayOrange(List<LatLng> sendLatList) {
        // Draws one work route in orange and keeps it in mPolylineOrange. Null or empty input is
        // skipped.
        if (!ObjectUtils.isEmpty(sendLatList) && sendLatList.size() > 0) {
            Polyline polyline = gaodeAmap.mAMap.addPolyline(new PolylineOptions()
                    .color(Color.argb(178, 255, 69, 0))//线条颜色
                    .addAll(sendLatList)
                    .useGradient(true)//是否使用渐变色
                    .width(18));
            mPolylineOrange.add(polyline);
        }
    }


    /**
     * 绘制作业轨迹段（红色纹理）
     */
    private void addPolylineInPlayRed(List<LatLng> sendLatList) {
        // Draws one working segment with the red texture and keeps it in mPolylineRed, so
        // layout_go can hide it and setRemovePolylines can remove it.
        if (!ObjectUtils.isEmpty(sendLatList) && sendLatList.size() > 0) {
            Polyline polyline = gaodeAmap.mAMap.addPolyline(new PolylineOptions()
                    .setCustomTexture(BitmapDescriptorFactory.fromResource(R.mipmap.custtexture_red))//添加纹理资源
                    .addAll(sendLatList)
                    .useGradient(true)//是否使用渐变色
                    .width(18));

            mPolylineRed.add(polyline);


        }
    }


    /**
     * The textured replay route of the loaded track. layout_go refuses to act until this exists.
     */
    private Polyline mPolyline;


    /**
     * 绘制轨迹回放路线（纹理），并叠加作业轨迹段
     */
    private void addPolylineInPlayGround(List<LatLng> latLngss) {
        // Draws the full route first, then clears old red segments, then converts each working
        // segment on the io scheduler and draws it on the main thread. The red lines therefore
        // appear after this method returns.
        mPolyline = gaodeAmap.mAMap.addPolyline(new PolylineOptions()
                .setCustomTexture(BitmapDescriptorFactory.fromResource(R.mipmap.custtexture))//添加纹理资源
                .addAll(latLngss)
                .useGradient(true)//是否使用渐变色
                .width(18));

        // Clearing the red segments before the new ones are queued stops the new segments from
        // being removed with the old ones.
        setRemovePolylines();


        // Reads workingMarkers, so showResult assigns it before calling getVlues.
        if (!ObjectUtils.isEmpty(workingMarkers) && workingMarkers.size() > 0) {
            for (List<CarTrackToBean.WorkingMarkers> segment : workingMarkers) {
                Observable.create(new ObservableOnSubscribe<List<LatLng>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<LatLng>> e) throws Exception {
                        List<LatLng> arrayList = new ArrayList();

                        for (CarTrackToBean.WorkingMarkers markers : segment) {
                            arrayList.add(new LatLng(markers.getLat(), markers.getLng()));
                        }

                        e.onNext(arrayList);
                        e.onComplete();
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<List<LatLng>>() {
                            @Override
                            public void accept(List<LatLng> latLngss) {
                                addPolylineInPlayRed(latLngss);
                            }
                        });

            }

        }


    }


    /**
     * Starts playback from seekBarProgress. The track needs at least two points, and isRun must be
     * 0, which means no animation chain is running. Play, refresh and the seek-bar release call
     * it, and any exception is only printed.
     */
    public void startMove() {

        try {
            if (points.size() < 2) {
                // With fewer than two points there is nothing to animate, so the state falls back
                // to -1 and the seek bar is locked again.
                ToastUtils.show(getResources().getString(R.string.track_values_hints));
                playTag = -1;
                checkSeekBar(true);
                return;
            }


            if (isRun == 0) {

                // Centres the camera on the chosen start point. A seekBarProgress outside points
                // throws here and ends in the catch.
                LatLng drivePoint = new LatLng(points.get(seekBarProgress).latitude, points.get(seekBarProgress).longitude);
                gaodeAmap.mAMap.animateCamera(CameraUpdateFactory.changeLatLng(drivePoint));
                index = 0;
                index = seekBarProgress;
                // latLngs is refilled as a copy of points because startMoves overwrites one entry
                // of the list it receives, and points must stay intact.
                latLngs.clear();

                latLngs.addAll(points);


                startMoves(latLngs);

            } else {
                // A running chain (isRun not 0) is not restarted; the user only gets a toast.
                ToastUtils.show(getResources().getString(R.string.track_play_hint));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Same checks as startMove, but playback begins at the first element of the given list with
     * index 0, and it runs through startMove(List).
     */
    public void startMoveDrag(List<LatLng> dragList) {

        if (dragList.size() < 2) {
            ToastUtils.show(getResources().getString(R.string.track_values_hints));
            playTag = -1;
            checkSeekBar(true);
            return;
        }


        if (isRun == 0) {

            LatLng drivePoint = new LatLng(dragList.get(0).latitude, dragList.get(0).longitude);
            gaodeAmap.mAMap.animateCamera(CameraUpdateFactory.changeLatLng(drivePoint));
            index = 0;
            latLngs.clear();

            latLngs.addAll(dragList);


            startMove(latLngs);

        } else {
            ToastUtils.show(getResources().getString(R.string.track_play_hint));
        }


    }


    /**
     * Counts animation starts: each startMoves or startMove(List) call adds one. Pausing via the
     * seek bar, finishing, reloading and refresh set it back to 0, and startMove only proceeds at
     * 0.
     */
    private int isRun = 0;
    /**
     * Position in points and drivinglineLists of the point being shown. The move listeners advance
     * it by one per callback and do not read the listener's own index argument.
     */
    private int index = 0;
    /**
     * Animation speed, default 100 (the 1x setting). It is applied when a new SmoothMarker is
     * built and through changeSpeed.
     */
    private float speed = 100;
    /**
     * The list handed to the animation. startMove copies points into it, and the move listeners
     * refill it with the remaining points when a segment ends.
     */
    private List<LatLng> latLngs = new ArrayList<>();
    private List<LatLng> dragList = new ArrayList<>();
    /**
     * Full coordinate list of the loaded track, filled by getVlues off the main thread. It is the
     * source for every restart.
     */
    private List<LatLng> points = new ArrayList<>();

    /**
     * Adds a start icon when tagMarker is 1 and an end icon for any other value. The icon is
     * centred and flat so it lies on the map, and the marker goes into markerList.
     */
    private void makeMarker(LatLng point, int tagMarker) {
        MarkerOptions options = new MarkerOptions();
        options.position(point);
        if (tagMarker == 1) {
            options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.start_icon)));
        } else {
            options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.end_icon)));
        }
        options.anchor(0.5f, 0.5f);
        options.setFlat(true);
        options.title("");
        Marker markerAdd = gaodeAmap.mAMap.addMarker(options);

        markerList.add(markerAdd);
    }


    /**
     * Same icons and options as makeMarker, but the marker is stored in markerLists, which
     * setRemovePolyline clears.
     */
    private void makeMarkers(LatLng point, int tagMarker) {
        MarkerOptions options = new MarkerOptions();
        options.position(point);
        if (tagMarker == 1) {
            options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.start_icon)));
        } else {
            options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.end_icon)));
        }
        options.anchor(0.5f, 0.5f);
        options.setFlat(true);
        options.title("");
        Marker markerAdd = gaodeAmap.mAMap.addMarker(options);

        markerLists.add(markerAdd);
    }


    /**
     * Puts the static car icon at point and keeps it in marker. Starting an animation removes it.
     */
    private void makeMarkerCar(LatLng point) {
        MarkerOptions options = new MarkerOptions();
        options.position(point);
        options.icon(BitmapDescriptorFactory.fromResource(R.mipmap.cartrack_car_icon));
        options.anchor(0.5f, 0.5f);
        options.setFlat(true);
        options.title("");
        marker = gaodeAmap.mAMap.addMarker(options);
    }


    /**
     * Resets the window to today's morning through upDate. It then loads the car by license (reply
     * type "CTA") or, without a license, centres on the current location.
     */
    @Override
    protected void isStart() {

        upDate();


        if (!StringUtils.isEmpty(license)) {
            Map<String, Object> map = new HashMap<>();
            map.put("license", license);
            mPresenter.getCarInfo(map, "CTA");
        } else {
            gaodeAmap.changeCameraLocation();
        }
    }


    /**
     * Animated car marker. Each start destroys the old one and builds a fresh one.
     */
    private SmoothMarker smoothMarker = null;

    /**
     * Builds a new SmoothMarker and animates it from latLng[index] to the end. The entry found by
     * calShortestDistancePoint is replaced by that start point, and only the sublist from there is
     * animated. The listener then drives the seek bar, camera and info texts per step.
     */
    public void startMoves(List<LatLng> latLng) {

        try {
            if (marker != null) {
                marker.remove();
            }

            // Marks a chain as running before anything else, so startMove ignores new starts until
            // isRun is reset.
            isRun++;

            if (smoothMarker != null) {
                smoothMarker.destroy();
            }


            smoothMarker = new SmoothMarker(gaodeAmap.mAMap);
            // 设置滑动的图标
            smoothMarker.setHasAnim(true);
            smoothMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.mipmap.cartrack_car_icon));

            LatLng drivePoint = latLng.get(index);
            Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(latLng, drivePoint);
            latLng.set(pair.first, drivePoint);
            // subList is a view of latLng from the found position to the end; for a 50-point list
            // found at 10 it covers entries 10 to 49.
            List<LatLng> subList = latLng.subList(pair.first, latLng.size());

            smoothMarker.setPoints(subList);


            // 设置滑动速度
            smoothMarker.setSpeed(speed);

            if (smoothMarker.getMarker() != null) {
                smoothMarker.getMarker().showInfoWindow();
            }


            // The lambda's index parameter shadows the field; each step uses the field
            // CarTrackActivityTo.this.index, so progress follows the number of callbacks.
            smoothMarker.setMoveIndexListener(index -> {

                // The seek bar max equals the record count, so progress is not set when index
                // equals that count.
                if (seekBar != null && CarTrackActivityTo.this.index != drivinglineLists.size()) {
                    seekBar.setProgress(CarTrackActivityTo.this.index);
                }

                // Past the end of the records the callback stops, which also skips the index
                // increment below.
                if (CarTrackActivityTo.this.index > drivinglineLists.size()) return;
                if (drivinglineLists.size() > 0) {
                    CarTrackToBean.WorkingMarkers drivingmarkersBean = drivinglineLists.get(CarTrackActivityTo.this.index);
                    gaodeAmap.mAMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(drivingmarkersBean.getLat(), drivingmarkersBean.getLng())));

                    if (null != infoWindowLayout) {

                        text_taday.setText(StringUtils.isEmpty(drivingmarkersBean.getTodayMileage()) ? "当日里程：0km" : "当日里程：" + drivingmarkersBean.getTodayMileage() + "km");

                        texr_speed.setText(StringUtils.isEmpty(drivingmarkersBean.getSpeed()) ? "车速：0km/h" : "车速：" + drivingmarkersBean.getSpeed() + "km/h");

                        text_address.setText(StringUtils.isEmpty(drivingmarkersBean.getAddress()) ? "位置：" : "位置：" + drivingmarkersBean.getAddress());


                        text_latLng.setText(StringUtils.isEmpty(drivingmarkersBean.getLat() + "") ? "经纬度：0,0:" : "经纬度：" + drivingmarkersBean.getLat() + "，" + drivingmarkersBean.getLng());

                        text_car_no.setText(StringUtils.isEmpty(carBean.getLicense() + "") ? "车牌：" : "车牌：" + carBean.getLicense());
                        text_car_type_no.setText(StringUtils.isEmpty(carBean.getVtiName() + "") ? "型号：" : "型号：" + carBean.getVtiName());
                        text_car_type.setText(StringUtils.isEmpty(carBean.getVehClassName() + "") ? "车型：" : "车型：" + carBean.getVehClassName());
                        text_times.setText(StringUtils.isEmpty(drivingmarkersBean.getGpsTime() + "") ? "时间：" : "时间：" + drivingmarkersBean.getGpsTime());

                        Double id = drivingmarkersBean.getAngle();


                        String direction = "";
                        //根据角度计算方向
                        if (id > 338 || id < 22) {
                            direction = "北";
                        } else if (id > 23 && id <= 67) {
                            direction = "东北";
                        } else if (id > 68 && id <= 112) {
                            direction = "东";
                        } else if (id > 113 && id <= 157) {
                            direction = "东南";
                        } else if (id > 158 && id <= 201) {
                            direction = "南";
                        } else if (id > 202 && id <= 247) {
                            direction = "西南";
                        } else if (id > 248 && id <= 291) {
                            direction = "西";
                        } else if (id > 292 && id < 337) {
                            direction = "西北";
                        }
                        text_direction.setText("方向：" + direction);
                    }
                } else {
                    // An empty record list cannot drive the info texts, so the user is told to
                    // reload.
                    ToastUtils.show("数据异常，请刷新数据后再使用该功能！");
                }


                // When index reaches the last entry of latLngs, the points from index onward are
                // copied into latLngs and replayed through startMove(List), which starts at
                // element 0. With 50 points and index 49, latLngs becomes the single point 49.
                if (CarTrackActivityTo.this.index == latLngs.size() - 1) {
                    latLngs.clear();
                    for (int j = CarTrackActivityTo.this.index; j < points.size(); j++) {
                        latLngs.add(points.get(j));
                    }
                    startMove(latLngs);
                }
                // Once index passes the number of points, the state becomes 4 (finished), the play
                // icon returns and isRun is cleared so that Play can restart.
                if (CarTrackActivityTo.this.index > points.size()) {
                    playTag = 4;
                    imageView.setImageResource(R.mipmap.play);
                    isRun = 0;
                }


                CarTrackActivityTo.this.index++;

            });

            smoothMarker.startSmoothMove();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Same setup as startMoves, but it always starts at the first element of latLng. Its listener
     * returns as soon as index reaches the record count. It is used for chained segments and for
     * drag starts.
     */
    public void startMove(List<LatLng> latLng) {

        try {
            if (marker != null) {
                marker.remove();
            }

            isRun++;

            if (smoothMarker != null) {
                smoothMarker.destroy();
            }


            smoothMarker = new SmoothMarker(gaodeAmap.mAMap);
            // 设置滑动的图标
            smoothMarker.setHasAnim(true);
            smoothMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.mipmap.cartrack_car_icon));

            LatLng drivePoint = latLng.get(0);
            Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(latLng, drivePoint);
            latLng.set(pair.first, drivePoint);
            List<LatLng> subList = latLng.subList(pair.first, latLng.size());

            smoothMarker.setPoints(subList);

            // 设置滑动速度
            smoothMarker.setSpeed(speed);

            if (smoothMarker.getMarker() != null) {
                smoothMarker.getMarker().showInfoWindow();
            }

            smoothMarker.setMoveIndexListener(index -> {

                if (seekBar != null && CarTrackActivityTo.this.index != drivinglineLists.size()) {
                    seekBar.setProgress(CarTrackActivityTo.this.index);
                }
                // Stops every later step once index reaches the record count, so the finished
                // check below runs only for indices inside the list.
                if (CarTrackActivityTo.this.index >= drivinglineLists.size()) return;
                CarTrackToBean.WorkingMarkers drivingmarkersBean = drivinglineLists.get(CarTrackActivityTo.this.index);
                gaodeAmap.mAMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(drivingmarkersBean.getLat(), drivingmarkersBean.getLng())));

                if (null != infoWindowLayout) {

                    text_taday.setText(StringUtils.isEmpty(drivingmarkersBean.getTodayMileage()) ? "当日里程：0km" : "当日里程：" + drivingmarkersBean.getTodayMileage() + "km");

                    texr_speed.setText(StringUtils.isEmpty(drivingmarkersBean.getSpeed()) ? "车速：0km/h" : "车速：" + drivingmarkersBean.getSpeed() + "km/h");

                    text_address.setText(StringUtils.isEmpty(drivingmarkersBean.getAddress()) ? "位置：" : "位置：" + drivingmarkersBean.getAddress());


                    text_latLng.setText(StringUtils.isEmpty(drivingmarkersBean.getLat() + "") ? "经纬度：0,0:" : "经纬度：" + drivingmarkersBean.getLat() + "，" + drivingmarkersBean.getLng());

                    text_car_no.setText(StringUtils.isEmpty(carBean.getLicense() + "") ? "车牌：" : "车牌：" + carBean.getLicense());
                    text_car_type_no.setText(StringUtils.isEmpty(carBean.getVtiName() + "") ? "型号：" : "型号：" + carBean.getVtiName());
                    text_car_type.setText(StringUtils.isEmpty(carBean.getVehClassName() + "") ? "车型：" : "车型：" + carBean.getVehClassName());
                    text_times.setText(StringUtils.isEmpty(drivingmarkersBean.getGpsTime() + "") ? "时间：" : "时间：" + drivingmarkersBean.getGpsTime());

                    Double id = drivingmarkersBean.getAngle();


                    String direction = "";
                    //根据角度计算方向
                    if (id > 338 || id < 22) {
                        direction = "北";
                    } else if (id > 23 && id <= 67) {
                        direction = "东北";
                    } else if (id > 68 && id <= 112) {
                        direction = "东";
                    } else if (id > 113 && id <= 157) {
                        direction = "东南";
                    } else if (id > 158 && id <= 201) {
                        direction = "南";
                    } else if (id > 202 && id <= 247) {
                        direction = "西南";
                    } else if (id > 248 && id <= 291) {
                        direction = "西";
                    } else if (id > 292 && id < 337) {
                        direction = "西北";
                    }
                    text_direction.setText("方向：" + direction);
                }


                // Same segment chaining as in startMoves: the remaining points from index are
                // copied into latLngs and playback restarts from them.
                if (CarTrackActivityTo.this.index == latLngs.size() - 1) {
                    latLngs.clear();
                    for (int j = CarTrackActivityTo.this.index; j < points.size(); j++) {
                        latLngs.add(points.get(j));
                    }
                    startMove(latLngs);
                }
                // With 50 points, index 49 marks the track finished (playTag 4), resets the icon
                // and clears isRun so the next Play can restart.
                if (CarTrackActivityTo.this.index >= points.size() - 1) {
                    playTag = 4;
                    imageView.setImageResource(R.mipmap.play);
                    isRun = 0;
                }


                CarTrackActivityTo.this.index++;

            });

            smoothMarker.startSmoothMove();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 设置滑动条是否拦截触摸（true 时禁止拖动）
     */
    private void checkSeekBar(boolean isChecked) {

        // Installs a touch listener that returns isChecked. When true, every touch is consumed and
        // the seek bar cannot be dragged; when false, SeekBar handles touches itself. Each call
        // replaces the previous listener.
        seekBar.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return isChecked;
            }
        });

    }


    /**
     * Index at which startMove begins. onProgressChanged keeps it in step with the seek bar, and
     * Play from the ready state and refresh reset it to 0.
     */
    private int seekBarProgress = 0;
    /**
     * Minimum stop length in minutes, sent as stopRangeStart. It is set from the stop-duration
     * menu.
     */
    private int timeValue = 5;
    /**
     * Set to 1 before each main query. The empty-result branches of both showResult methods only
     * show a toast and lock the seek bar when it is 1.
     */
    private int pages = 1;


    /**
     * Playback state: -1 means no playable track, 1 loaded and ready, 2 playing, 3 paused, 4
     * finished. btn_play switches on it, and refresh acts only in states 2 to 4.
     */
    private int playTag = -1;
    /**
     * Speed multiplier chosen in the speed menu, 1 to 3, alongside the matching speed value.
     */
    private int playX = 1;
    /**
     * Sets the morning preset for today: start at 00:00:01, end at 12:00:00. The date from
     * DateUtils.getNowDate is split on "-" into year, month and day parts, which the pickers later
     * parse back with Integer.valueOf.
     */
    private void upDate() {
        String nowDate = DateUtils.getNowDate();
        String nowLastDate = DateUtils.getNowDate();


        String[] sZ = nowDate.split("-");
        String[] s = nowLastDate.split("-");

        start_year = sZ[0];
        start_month = sZ[1];
        start_day = sZ[2];
        start_hour = "00";
        start_minute = "00";

        end_year = s[0];
        end_month = s[1];
        end_day = s[2];
        end_hour = "12";
        end_minute = "00";


        // The start seconds are fixed to "01". The compare dialog later copies the last two
        // characters of this text as the seconds of the comparison window.
        startTime = start_year + "-" + start_month + "-" + start_day + " " + start_hour + ":" + start_minute + ":" + "01";
        endTime = end_year + "-" + end_month + "-" + end_day + " " + end_hour + ":" + end_minute + ":" + "00";


        textStart.setText(startTime);
        textEnd.setText(endTime);

    }

    /**
     * Removes facility markers, markerList (start/end, task and auth markers) and stop-time views,
     * and forgets any open task bubble. Because start and end share markerList with the task
     * markers, clearing tasks also removes them.
     */
    private void setClearMarker() {
        if (listMarker != null && listMarker.size() > 0) {
            for (Marker mark : listMarker) {
                if (!ObjectUtils.isEmpty(mark)) {
                    // Each icon bitmap is recycled before its marker is removed from the map.
                    mark.getOptions().getIcon().recycle();
                    mark.remove();
                }
            }
            listMarker.clear();
        }


        if (markerList != null && markerList.size() > 0) {
            for (Marker mark : markerList) {
                if (!ObjectUtils.isEmpty(mark)) {
                    // Hiding the bubble and recycling the icon are each wrapped in try, so a
                    // failure on one marker still lets it be removed and lets the loop go on.
                    try {
                        mark.hideInfoWindow();
                    } catch (Exception e) {
                    }

                    try {
                        mark.getOptions().getIcon().recycle();
                    } catch (Exception e) {
                    }
                    mark.remove();
                }
            }
            markerList.clear();
        }

        // 清理 lastTaskFacInfoMarker 引用
        if (lastTaskFacInfoMarker != null) {
            try {
                // A stale task marker may already be gone from the map, so hiding its bubble is
                // guarded before the reference is dropped.
                lastTaskFacInfoMarker.hideInfoWindow();
            } catch (Exception e) {
            }
            lastTaskFacInfoMarker = null;
        }


        if (listMarkers != null && listMarkers.size() > 0) {

            for (PointMarkerView<String> pointMarkerView : listMarkers) {
                if (pointMarkerView != null) {
                    // Each stop view is torn down and then its underlying marker's icon is
                    // recycled and the marker removed.
                    pointMarkerView.destory();
                }

                if (!ObjectUtils.isEmpty(pointMarkerView.getMarker())) {
                    pointMarkerView.getMarker().getOptions().getIcon().recycle();
                    pointMarkerView.getMarker().remove();
                }
            }
            listMarkers.clear();
        }


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The map view has to follow the activity lifecycle, and this relies on mapView having
        // been assigned by initEventAndData before this line runs.
        super.onCreate(savedInstanceState);
        //在activity执行onCreate时执行mapView.onCreate(savedInstanceState)，实现地图生命周期管理
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // gaodeAmap is null after onDestroy, so resume and pause forward to it only while it
        // exists.
        if (null != gaodeAmap) {
            gaodeAmap.onResumeAmap();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != gaodeAmap) {
            gaodeAmap.onPauseAmap();
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mapView.onSaveInstanceState (outState)，实现地图生命周期管理
        if (null != mapView) {
            mapView.onSaveInstanceState(outState);
        }
    }

    /**
     * Removes every overlay, the animation and the map, and drops the lists. It is all wrapped in
     * try, so an exception skips the remaining steps instead of crashing. Afterwards latLngs,
     * points and dragList are null.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (carMarker != null) {
                carMarker.getOptions().getIcon().recycle();
                carMarker.remove();
                carMarker = null;
            }

            // listAll and listAllOther are cleared and set to null only when they hold data.
            if (!ObjectUtils.isEmpty(listAll) && listAll.size() > 0) {
                listAll.clear();
                listAll = null;
            }
            if (!ObjectUtils.isEmpty(listAllOther) && listAllOther.size() > 0) {
                listAllOther.clear();
                listAllOther = null;
            }

            if (mPolyline != null) {
                mPolyline.remove();
            }

            if (motherPolyline != null) {
                motherPolyline.remove();
            }

            // Overlays are removed before gaodeAmap.amapDestory because they belong to that map.
            setRemovePolyline();

            setRemovePolylines();

            setClearMarker();


            if (!ObjectUtils.isEmpty(markerList)) {
                for (Marker mark : markerList) {
                    if (!ObjectUtils.isEmpty(mark)) {
                        mark.getOptions().getIcon().recycle();
                        mark.remove();
                    }
                }
                markerList.clear();
            }

            latLngs.clear();
            latLngs = null;

            points.clear();
            points = null;

            dragList.clear();
            dragList = null;
            if (smoothMarker != null) {
                smoothMarker.destroy();
            }
            if (null != gaodeAmap) {
                gaodeAmap.amapDestory();
            }
            if (null != infoWindowAdapter) {
                infoWindowAdapter = null;
            }

            if (null != infoWindowLayout) {
                infoWindowLayout = null;
            }


            mapView = null;
            gaodeAmap = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * Routes marker taps by the marker's object. "taskFac" toggles its bubble and closes any other
     * open one; "vehAuth" only opens its bubble; a WorkingMarkers stop marker toggles the
     * PointMarkerView found at its z-index.
     */
    @Override
    public void getMarkerClick(Marker marker) {
        if ("taskFac".equals(marker.getObject())) {

            if (marker != null) {
                // 设置InfoWindowAdapter
                gaodeAmap.mAMap.setInfoWindowAdapter(infoWindowAdapter);

                // 如果有正在显示的InfoWindow，先隐藏
                if (lastTaskFacInfoMarker != null && lastTaskFacInfoMarker.isInfoWindowShown()) {
                    // Closing the previously open bubble first keeps at most one task bubble
                    // visible.
                    lastTaskFacInfoMarker.hideInfoWindow();
                }

                // 切换InfoWindow的显示状态
                if (marker.isInfoWindowShown()) {
                    marker.hideInfoWindow();
                    lastTaskFacInfoMarker = null;
                } else {
                    marker.showInfoWindow();
                    lastTaskFacInfoMarker = marker;
                }

                Log.d("CarTrackActivityTo", "垃圾收运任务marker点击，切换InfoWindow");
            }
        } else if ("vehAuth".equals(marker.getObject())) {
            // 认证点marker点击事件，显示InfoWindow
            if (marker != null) {
                // 设置InfoWindowAdapter
                gaodeAmap.mAMap.setInfoWindowAdapter(infoWindowAdapter);

                // 如果InfoWindow未显示，显示它
                if (!marker.isInfoWindowShown()) {
                    // Auth bubbles are only opened here. Tapping the bubble itself closes it,
                    // through the listener set in initEventAndData.
                    marker.showInfoWindow();
                }

                Log.d("CarTrackActivityTo", "认证点marker点击，显示InfoWindow");
            }
        } else if (!ObjectUtils.isEmpty(marker) && marker.getObject() instanceof CarTrackToBean.WorkingMarkers) {
            CarTrackToBean.WorkingMarkers workingMarkers = (CarTrackToBean.WorkingMarkers) marker.getObject();
            // Only stop markers that carry a stay duration react to taps.
            if (!ObjectUtils.isEmpty(workingMarkers.getDiffTimes())) {
                // The marker's z-index is used as its position in listMarkers.
                int zIndex = (int) marker.getZIndex();
                if (!ObjectUtils.isEmpty(listMarkers.get(zIndex))) {
                    PointMarkerView<String> pointMarkerView = listMarkers.get(zIndex);
                    if (pointMarkerView.isShowInfoWindow()) {
                        pointMarkerView.hideInfoWindow();
                    } else {
                        String s1 = "停留" + workingMarkers.getDiffTimes() + "分钟";
                        // toString keeps only the text of the parsed HTML, so the bubble shows
                        // three plain lines: the stay in minutes, the start time and the end time.
                        String content = Html.fromHtml(" <font  color='#FF0000'>" + s1 + "</font>").toString() + "\n" +
                                "开始时间：" + workingMarkers.getStartTime() + "\n" + "结束时间：" + workingMarkers.getEndTime();
                        pointMarkerView.showInfoWindow(content);
                    }
                }
            }
        }
    }


    @Override
    public void gaodeLocationSuccessful(AMapLocation aMapLocation) {
        // The license is read again from the extras on each location fix. The camera follows the
        // location only when no license was passed.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            license = bundle.getString("license", "");
        }

        if (StringUtils.isEmpty(license)) {
            gaodeAmap.changeCameraLocation();
        }
    }

    @Override
    public void gaodeLocationFailt() {
        // On a location failure, asks for the location permission group; nothing runs after it is
        // granted.
        PermissionUtils2.request(this, StringUtils.getString(R.string.permission_location),
                () -> {
                }, PermissionData.Group.LOCATION);
    }

    /**
     * Centres the map at zoom 12 on the stored project position, provided both coordinates are
     * non-empty and neither is "0". Non-numeric text makes parseDouble throw.
     */
    private void moveToProjectCenter() {

        LoginBean.ProjectListBean projectInfo = Storage.getInstance().getProjectInfo();


        if (!StringUtils.isEmpty(projectInfo.getPositionLat()) && !StringUtils.isEmpty(projectInfo.getPositionLon()) && !"0".equals(projectInfo.getPositionLat()) && !"0".equals(projectInfo.getPositionLon())) {
            LatLng center = new LatLng(Double.parseDouble(projectInfo.getPositionLat()), Double.parseDouble(projectInfo.getPositionLon()));

            gaodeAmap.changeCameraLocation(center, 12);
        }
    }


    @Override
    public void getPoiResult(PoiResultV2 poiResultV2) {
        IGaodeLocationListener.super.getPoiResult(poiResultV2);
    }

    @Override
    public void getGeocodeSearch(RegeocodeResult regeocodeResult) {

    }

    /**
     * Handles the main track reply. With data, it clears markers and red segments, appends the
     * driving records to listAll on the io scheduler, then on the main thread resets playback and
     * either loads the track or reports that it is too short. Without data, it resets the play UI.
     */
    @Override
    public void showResult(Object data) {


        if (!ObjectUtils.isEmpty(data)) {

            CarTrackToBean carTrackToBean = (CarTrackToBean) data;


            setClearMarker();

            setRemovePolylines();

            Observable.create(new ObservableOnSubscribe<List<CarTrackToBean.WorkingMarkers>>() {
                @Override
                public void subscribe(ObservableEmitter<List<CarTrackToBean.WorkingMarkers>> e) throws Exception {

                    // listAll is appended to, not replaced; text_search and the "CTA" handler
                    // clear it before each query so it holds one query's records.
                    listAll.addAll(carTrackToBean.getDrivingMarkers());

                    e.onNext(listAll);
                    e.onComplete();


                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<CarTrackToBean.WorkingMarkers>>() {
                        @Override
                        public void accept(List<CarTrackToBean.WorkingMarkers> drivingMarkers) {

                            // Resets playback before loading: chain cleared, start/end markers,
                            // route and animation removed, progress back to 0.
                            isRun = 0;

                            if (!ObjectUtils.isEmpty(markerList)) {
                                for (Marker mark : markerList) {
                                    if (!ObjectUtils.isEmpty(mark)) {
                                        mark.getOptions().getIcon().recycle();
                                        mark.remove();
                                    }
                                }
                                markerList.clear();
                            }
                            imageView.setImageResource(R.mipmap.play);
                            if (mPolyline != null) {
                                mPolyline.remove();
                            }

                            if (smoothMarker != null) {
                                smoothMarker.destroy();
                            }


                            seekBar.setProgress(0);
                            // A track needs more than two points to be shown. Two or fewer counts
                            // as no track.
                            if (drivingMarkers.size() > 2) {

                                if (carMarker != null) {
                                    carMarker.getOptions().getIcon().recycle();
                                    carMarker.remove();
                                    carMarker = null;
                                }

                                playTag = 1;
                                layoutText.setVisibility(View.VISIBLE);

                                textTime2.setText("查询日期：" + start_year + "-" + start_month + "-" + start_day);

                                text1.setText(ObjectUtils.isEmpty(carTrackToBean.getTodayDrivingMileage()) ? "行驶里程：0km" : "行驶里程：" + carTrackToBean.getTodayDrivingMileage() + "km");
                                text2.setText(ObjectUtils.isEmpty(carTrackToBean.getTodayDrivingTimes()) ? "行驶时长：0h" : "行驶时长：" + carTrackToBean.getTodayDrivingTimes() + "h");
                                text3.setText(ObjectUtils.isEmpty(carTrackToBean.getTodayWorkMileage()) ? "作业里程：0km" : "作业里程：" + carTrackToBean.getTodayWorkMileage() + "km");


                                // Subsystem "ljqyxt" shows transshipment trips and "collect" shows
                                // collection trips, both hiding work mileage; any other subsystem
                                // shows work hours and keeps work mileage visible.
                                if ("ljqyxt".equals(carTrackToBean.getSubSystemCode())) {
                                    text4.setText(ObjectUtils.isEmpty(carTrackToBean.getTransshipmentCount()) ? "转运趟次：0次" : "转运趟次：" + carTrackToBean.getTransshipmentCount() + "次");
                                    text3.setVisibility(View.GONE);
                                } else if ("collect".equals(carTrackToBean.getSubSystemCode())) {
                                    text4.setText(ObjectUtils.isEmpty(carTrackToBean.getCollectCount()) ? "收集趟次：0次" : "收集趟次：" + carTrackToBean.getCollectCount() + "次");
                                    text3.setVisibility(View.GONE);
                                } else {
                                    text4.setText(ObjectUtils.isEmpty(carTrackToBean.getTodayWorkTimes()) ? "作业时长：0h" : "作业时长：" + carTrackToBean.getTodayWorkTimes() + "h");
                                    text3.setVisibility(View.VISIBLE);
                                }


                                // A freshly loaded route starts visible, so the route toggle is
                                // switched on.
                                goLineTag = true;
                                imgGo.setImageResource(R.mipmap.blue_round);
                                textGo.setTextColor(getResources().getColor(R.color.base_color_333333));

                                // Assigned before getVlues because addPolylineInPlayGround,
                                // reached from there, draws these segments.
                                workingMarkers = carTrackToBean.getWorkingMarkers();

                                getVlues(drivingMarkers);
                                //设施点


                                Observable.create(new ObservableOnSubscribe<List<FacilityInfoBean>>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<List<FacilityInfoBean>> e) throws Exception {
                                        List<FacilityInfoBean> arrayList = new ArrayList<>();

                                        // Facilities are mapped to FacilityInfoBean: the
                                        // duty-status name becomes the facility name, the
                                        // empty-state image the icon, the duty status the type and
                                        // the work status the enable flag.
                                        List<CarTrackToBean.FacsBean> facs = carTrackToBean.getFacs();
                                        for (CarTrackToBean.FacsBean facsBean : facs) {
                                            FacilityInfoBean infoBean = new FacilityInfoBean();
                                            infoBean.setPositionLat(facsBean.getPositionLat());
                                            infoBean.setPositionLon(facsBean.getPositionLon());
                                            infoBean.setFacilityName(facsBean.getDutyStatusName());
                                            infoBean.setIconUrl(facsBean.getImageEmptyUrl());
                                            infoBean.setFacilityType(facsBean.getDutyStatus());
                                            infoBean.setIsEnable(facsBean.getWorkStatus());

                                            arrayList.add(infoBean);
                                        }

                                        e.onNext(arrayList);
                                        e.onComplete();
                                    }
                                }).subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Consumer<List<FacilityInfoBean>>() {
                                            @Override
                                            public void accept(List<FacilityInfoBean> facilityInfoBeanList) {
                                                // Facility markers are collected in listMarker. The
                                                // callbacks are left empty.
                                                UtilMarker.addFacilityMarker(atys, gaodeAmap.mAMap, facilityInfoBeanList, listMarker, new IMarkerCancelableCallback() {
                                                    @Override
                                                    public void onFinish(int height, int weight, int number1, int number2, int number3) {

                                                    }

                                                    @Override
                                                    public void onCancel() {

                                                    }
                                                });


                                                // Stop markers are drawn only when there is a stop
                                                // list. Its first element is added twice, so 3 stops
                                                // give 4 entries: s0, s0, s1, s2.
                                                if (!ObjectUtils.isEmpty(carTrackToBean.getStopTimeList()) && carTrackToBean.getStopTimeList().size() > 0) {
                                                    List<CarTrackToBean.WorkingMarkers> datas = new ArrayList<>();
                                                    datas.add(carTrackToBean.getStopTimeList().get(0));
                                                    datas.addAll(carTrackToBean.getStopTimeList());

                                                    UtilMarker.timeMarker(atys, gaodeAmap.mAMap, datas, listMarkers, new IMarkerCancelableCallback() {
                                                        @Override
                                                        public void onFinish(int height, int weight, int number1, int number2, int number3) {

                                                        }

                                                        @Override
                                                        public void onCancel() {

                                                        }
                                                    });
                                                }


                                            }
                                        });


                            } else {
                                // Too few points: statistics hidden, route toggle greyed, loading
                                // dismissed, user told, playback disabled and seek bar locked.
                                layoutText.setVisibility(View.GONE);
                                goLineTag = false;
                                imgGo.setImageResource(R.mipmap.gray_c_bg);
                                textGo.setTextColor(getResources().getColor(R.color.base_color_999999));
                                getDialog().dismiss();
                                ToastUtils.show(getResources().getString(R.string.track_values_hints));
                                playTag = -1;
                                checkSeekBar(true);
                            }

                        }
                    });

        } else {

            imgGo.setImageResource(R.mipmap.gray_c_bg);
            textGo.setTextColor(getResources().getColor(R.color.base_color_999999));
            playTag = -1;
            isRun = 0;
            if (!ObjectUtils.isEmpty(markerList)) {
                for (Marker mark : markerList) {
                    if (!ObjectUtils.isEmpty(mark)) {
                        mark.getOptions().getIcon().recycle();
                        mark.remove();
                    }
                }
                markerList.clear();
            }
            imageView.setImageResource(R.mipmap.play);
            if (mPolyline != null) {
                mPolyline.remove();
            }
            if (smoothMarker != null) {
                smoothMarker.destroy();
            }

            seekBar.setProgress(0);
            // An empty reply on page 1 only shows a toast. On a later page, records already in
            // listAll are reused when there are more than two.
            if (pages == 1) {
                ToastUtils.show(getResources().getString(R.string.track_values_hint));
                playTag = -1;
                checkSeekBar(true);
            } else {
                if (listAll.size() > 2) {
                    playTag = 1;
                    checkSeekBar(false);
                    getVlues(listAll);
                } else {
                    getDialog().dismiss();
                    ToastUtils.show(getResources().getString(R.string.track_values_hints));
                    playTag = -1;
                    checkSeekBar(true);
                }

            }
            // Clears markers and red segments and closes the loading dialog, whichever branch ran.
            setClearMarker();
            setRemovePolylines();
            getDialog().dismiss();
        }


    }

    /**
     * Driving records of the current query, filled off the main thread by showResult.
     */
    List<CarTrackToBean.WorkingMarkers> listAll = new ArrayList<>();
    /**
     * Comparison-day coordinates. btn_compare clears this list before each query, and the
     * getVehTrajectorys reply appends to it.
     */
    List<LatLng> listAllOther = new ArrayList<>();

    /**
     * 分段作业轨迹数据
     */
    private List<List<CarTrackToBean.WorkingMarkers>> workingMarkers;


    /**
     * 获取可靠数据后为起点与终点添加Marker并进行地图移动
     */
    private void getVlues(List<CarTrackToBean.WorkingMarkers> info) {

        // Stores the records as drivinglineLists and sets the seek bar max to their count. It
        // converts them to coordinates off the main thread, then unlocks the seek bar, places
        // start and end markers, draws the route and sets state 1, provided there are more than
        // two points. With 120 records the max is 120 and the end marker sits on record 119.
        getDialog().dismiss();

        drivinglineLists = info;

        points.clear();
        // The max equals the record count, which lets progress reach one past the last index;
        // onStopTrackingTouch steps back in that case.
        seekBar.setMax(drivinglineLists.size());
        latLngss = new ArrayList<>();
        latLngss.clear();


        Observable.create(new ObservableOnSubscribe<List<LatLng>>() {
            @Override
            public void subscribe(ObservableEmitter<List<LatLng>> e) throws Exception {

                // Both lists get the same coordinates: points feeds playback and latLngss feeds
                // the route line.
                for (CarTrackToBean.WorkingMarkers markers : info) {
                    points.add(new LatLng(markers.getLat(), markers.getLng()));
                    latLngss.add(new LatLng(markers.getLat(), markers.getLng()));
                }

                e.onNext(latLngss);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<LatLng>>() {
                    @Override
                    public void accept(List<LatLng> result) {
                        if (null != result && result.size() > 2) {
                            checkSeekBar(false);
                            LatLng start = new LatLng(result.get(0).latitude, result.get(0).longitude);
                            gaodeAmap.mAMap.animateCamera(CameraUpdateFactory.changeLatLng(start));


                            // The start marker is added before the end marker so that markerList
                            // entry 0 is the start, which btn_playback relies on.
                            makeMarker(start, 1);
                            makeMarker(new LatLng(info.get(info.size() - 1).getLat(), info.get(info.size() - 1).getLng()), 2);

                            addPolylineInPlayGround(latLngss);

                            playTag = 1;
                        } else {
                            ToastUtils.show(getResources().getString(R.string.track_values_hint));
                            playTag = -1;
                            checkSeekBar(true);
                        }


                    }
                });


    }

    /**
     * Route coordinates of the last loaded track.
     */
    List<LatLng> latLngss;


    /**
     * Dispatches presenter replies by the type tag given with each request. "VTL" gives plan
     * lines, "WorkRoute" work routes, "taskFacRecord" facility stops, "vehUserAuth" auth points,
     * "CTA" car info, and "getVehTrajectorys" the comparison day. Any other tag goes to the last
     * branch.
     */
    @Override
    public void showResult(Object data, String type) {


        if (StringUtils.equals("VTL", type)) {
            if (!ObjectUtils.isEmpty(data)) {
                // Any non-empty task reply turns the task button on. The old plan lines are
                // removed before the new ones are drawn.
                setTaskState(data);
                setRemovePolyline();

                TaskPlanLineBean bean = (TaskPlanLineBean) data;
                // Each region becomes its own green line, while all points feed one bounds box.
                // The camera fits that box with 200 px padding.
                if (!ObjectUtils.isEmpty(bean.getRegionRangeObj()) && bean.getRegionRangeObj().size() > 0) {
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    for (List<TaskPlanLineBean.RegionRangeObjBean> objBeans : bean.getRegionRangeObj()) {
                        List<LatLng> latLngs = new ArrayList<>();
                        for (TaskPlanLineBean.RegionRangeObjBean rangeObjBean : objBeans) {
                            latLngs.add(new LatLng(rangeObjBean.getLat(), rangeObjBean.getLon()));
                            builder.include(new LatLng(rangeObjBean.getLat(), rangeObjBean.getLon()));
                        }
                        addPolylineInPlayBlue(latLngs);
                    }
                    gaodeAmap.mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 200));
                }
            } else {
                // An empty plan reply resets the task button to its off look and also marks
                // playback as unavailable (playTag -1).
                imgTask.setImageResource(R.mipmap.task_img);
                btnTask.setBackgroundColor(getResources().getColor(R.color.white));
                textTask.setTextColor(getResources().getColor(R.color.base_color_333333));
                playTag = -1;
            }
        } else if (StringUtils.equals(type, "WorkRoute")) {
            setTaskState(data);

            List<VehWorkRouteNewListBean> workRoutesList = (List<VehWorkRouteNewListBean>) data;
            if (!workRoutesList.isEmpty()) {
                // The camera fits each route in turn, so the final view frames the last route in
                // the list.
                for (VehWorkRouteNewListBean workRouteBean : workRoutesList) {
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    List<LatLng> workRange = JsonUtils.convertWorkRangeToLatLng(workRouteBean.getWorkRange());
                    for (LatLng point : workRange) {
                        builder.include(point);
                    }
                    addPolylineInPlayOrange(workRange);
                    gaodeAmap.mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 200));
                }
            }
        } else if (StringUtils.equals(type, "taskFacRecord")) {
            setTaskState(data);

            List<AllTaskFacRecordBean> taskFacRecordBeanslist = (List<AllTaskFacRecordBean>) data;
            if (!taskFacRecordBeanslist.isEmpty()) {
                for (AllTaskFacRecordBean bean : taskFacRecordBeanslist) {
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(new LatLng(bean.getPositionLat(), bean.getPositionLon()));
                    // isCollect 1 gets the normal bin icon; any other value gets the red one.
                    if (bean.getIsCollect() == 1) {
                        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_trashbox)));
                    } else {
                        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_trashbox_red)));
                    }
                    markerOptions.anchor(0.5f, 0.5f);
                    markerOptions.setFlat(true);
                    // Missing fields become empty text. The title falls back to "任务信息", and
                    // createTaskFacInfoWindow shows the title and this snippet.
                    String shopping = "设施名称：" + (ObjectUtils.isEmpty(bean.getFacilityName()) ? "" : bean.getFacilityName()) + "\n停留时长：" + (ObjectUtils.isEmpty(bean.getTimeDifference()) ? "" : bean.getTimeDifference()) + "\n开始时间：" + (ObjectUtils.isEmpty(bean.getBeginTime()) ? "" : bean.getBeginTime()) + "\n截止时间：" + (ObjectUtils.isEmpty(bean.getEndTime()) ? "" : bean.getEndTime()) + "\n位置：" + (ObjectUtils.isEmpty(bean.getPositionAddress()) ? "" : bean.getPositionAddress());
                    markerOptions.title(ObjectUtils.isEmpty(bean.getFacilityName()) ? "任务信息" : bean.getFacilityName());
                    markerOptions.snippet(shopping);
                    Marker marker = gaodeAmap.mAMap.addMarker(markerOptions);
                    // The "taskFac" tag sends this marker to the custom bubble and to the toggle
                    // branch in getMarkerClick.
                    marker.setObject("taskFac");

                    gaodeAmap.mAMap.setInfoWindowAdapter(infoWindowAdapter);
                    markerList.add(marker);

                    // 清理 lastTaskFacInfoMarker 引用
                    if (lastTaskFacInfoMarker != null && lastTaskFacInfoMarker.equals(marker)) {
                        marker.hideInfoWindow();
                        lastTaskFacInfoMarker = null;
                    }
                }
            }
        } else if (StringUtils.equals(type, "vehUserAuth")) {
            // Auth points get the creation time as title and the action name as snippet, with the
            // creator in brackets when known; action "A" by "B" gives "A(B)". Each bubble is
            // opened right away.
            setTaskState(data);

            List<VehUserAuthPointListBean> userAuthPointListlist = (List<VehUserAuthPointListBean>) data;
            if (!userAuthPointListlist.isEmpty()) {
                for (VehUserAuthPointListBean bean : userAuthPointListlist) {
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(new LatLng(bean.getLat(), bean.getLon()));
                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(
                            BitmapFactory.decodeResource(getResources(), R.mipmap.map_vehauth)
                    ));
                    markerOptions.anchor(0.5f, 0.5f);
                    markerOptions.setFlat(true);

                    // 点标题：创建时间
                    String title = ObjectUtils.isEmpty(bean.getCreateTime()) ? "" : bean.getCreateTime();
                    // 点内容：车辆认证类型 + 创建人
                    String createUserName = ObjectUtils.isEmpty(bean.getCreateUserName()) ? "" : bean.getCreateUserName();
                    String operationActionName = ObjectUtils.isEmpty(bean.getOperationActionName()) ? "" : bean.getOperationActionName();
                    String snippet = operationActionName + (ObjectUtils.isEmpty(createUserName) ? "" : "(" + createUserName + ")");

                    markerOptions.title(title);
                    markerOptions.snippet(snippet);
                    Marker marker = gaodeAmap.mAMap.addMarker(markerOptions);
                    marker.setObject("vehAuth");

                    Log.d("CarTrackActivityTo", "认证点marker创建 - 时间:" + title + ", 内容:" + snippet);

                    // 强制显示InfoWindow
                    marker.showInfoWindow();
                    markerList.add(marker);
                }
            }
        } else if (StringUtils.equals(type, "CTA")) {

            if (!ObjectUtils.isEmpty(data)) {
                // The car is the first element of the reply list.
                carBean = (SearchCarBean) ((List) data).get(0);

                vbiId = carBean.getVbiId();

                if (!StringUtils.isEmpty(carBean.getProjectInnerNo()) && !StringUtils.isEmpty(carBean.getLicense())) {
                    // The label is "inner number(license)" when both exist, otherwise whichever
                    // exists, otherwise empty.
                    textCarName.setText(carBean.getProjectInnerNo() + "(" + carBean.getLicense() + ")");
                } else if (!StringUtils.isEmpty(carBean.getProjectInnerNo())) {
                    textCarName.setText(carBean.getProjectInnerNo());
                } else if (!StringUtils.isEmpty(carBean.getLicense())) {
                    textCarName.setText(carBean.getLicense());
                } else {
                    textCarName.setText("");
                }
                double lat = 0;
                double lon = 0;

                // An empty coordinate stays 0, so a car without a position gets a camera move and
                // marker at 0,0.
                if (!StringUtils.isEmpty(carBean.getVcpShiftLat())) {
                    lat = Double.valueOf(carBean.getVcpShiftLat());
                }
                if (!StringUtils.isEmpty(carBean.getVcpShiftLon())) {
                    lon = Double.valueOf(carBean.getVcpShiftLon());
                }

                gaodeAmap.changeCameraLocation(new LatLng(lat, lon));


                MarkerOptions options = new MarkerOptions();
                options.position(new LatLng(lat, lon));
                options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_car_green_s)));
                options.anchor(0.5f, 0.5f);
                options.setFlat(true);
                options.title("");
                carMarker = gaodeAmap.mAMap.addMarker(options);


                time = getIntent().getExtras().getString("time", "");

                typeFlag = getIntent().getExtras().getString("typeFlag", "");

                // typeFlag "1" only sets and shows a window 120 minutes either side of time,
                // without querying. Any other flag reads time as a date, sets 00:01:01 to 23:59:00
                // of that day and queries at once when the checks pass.
                if (StringUtils.equals("1", typeFlag)) {
                    if (!StringUtils.isEmpty(time)) {
                        startTime = DateUtils.addDateMinut(time, 120, false);
                        endTime = DateUtils.addDateMinut(time, 120, true);
                        textStart.setText(startTime);
                        textEnd.setText(endTime);
                    }
                } else {
                    if (!StringUtils.isEmpty(time)) {
                        // Splitting on "-" expects a year-month-day date; fewer than three parts
                        // throws.
                        String[] sZ = time.split("-");
                        String[] s = time.split("-");

                        start_year = sZ[0];
                        start_month = sZ[1];
                        start_day = sZ[2];
                        start_hour = "00";
                        start_minute = "01";
                        end_year = s[0];
                        end_month = s[1];
                        end_day = s[2];
                        end_hour = "23";
                        end_minute = "59";

                        startTime = start_year + "-" + start_month + "-" + start_day + " " + start_hour + ":" + start_minute + ":" + "01";
                        endTime = end_year + "-" + end_month + "-" + end_day + " " + end_hour + ":" + end_minute + ":" + "00";

                        textStart.setText(startTime);
                        textEnd.setText(endTime);

                        if (StringUtils.isEmpty(vbiId)) {
                            ToastUtils.show(getResources().getString(R.string.track_toast_car));
                            return;
                        }
                        if (StringUtils.isEmpty(startTime)) {
                            ToastUtils.show(getResources().getString(R.string.track_toast_start_time));
                            return;
                        }
                        if (StringUtils.isEmpty(endTime)) {
                            ToastUtils.show(getResources().getString(R.string.track_toast_end_time));
                            return;
                        }
                        // The query runs only when DateUtils.checkDateHours accepts the end/start
                        // pair; otherwise the interval toast is shown.
                        if (DateUtils.checkDateHours(endTime, startTime)) {
                            getDialog().show();

                            pages = 1;

                            listAll.clear();
                            Map<String, Object> map = new HashMap<>();
                            map.put("vbiId", vbiId);

                            // Times go to the presenter as longs parsed from the displayed text.
                            long begin = DateUtils.parseDateLong(startTime);
                            long end = DateUtils.parseDateLong(endTime);


                            map.put("startTime", begin);
                            map.put("endTime", end);
                            map.put("stopRangeStart", timeValue);
                            mPresenter.getVehTrajectoryPlus(map, "");

                        } else {
                            ToastUtils.show(getResources().getString(R.string.track_toast_tiem_interval));
                        }
                    }
                }


            }

        } else if (StringUtils.equals(type, "getVehTrajectorys")) {

            // Appends the comparison coordinates off the main thread, then replaces any old
            // comparison line. A non-empty result shows the second statistics panel, switches the
            // compare toggle on and draws the red line. An empty result hides the panel, resets
            // the toggle and disables playback.
            if (!ObjectUtils.isEmpty(data)) {

                CarTrackToBean carTrackToBean = (CarTrackToBean) data;

                Observable.create(new ObservableOnSubscribe<List<LatLng>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<LatLng>> e) throws Exception {
                        for (CarTrackToBean.WorkingMarkers markers : carTrackToBean.getDrivingMarkers()) {
                            listAllOther.add(new LatLng(markers.getLat(), markers.getLng()));
                        }
                        e.onNext(listAllOther);
                        e.onComplete();


                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<List<LatLng>>() {
                            @Override
                            public void accept(List<LatLng> latLngs) {
                                getDialog().dismiss();

                                if (motherPolyline != null) {
                                    motherPolyline.remove();
                                }

                                if (latLngs.size() > 0) {
                                    layoutText1.setVisibility(View.VISIBLE);
                                    textTime1.setText("对比日期：" + vsTime);
                                    text11.setText(ObjectUtils.isEmpty(carTrackToBean.getTodayDrivingMileage()) ? "行驶里程：0km" : "行驶里程：" + carTrackToBean.getTodayDrivingMileage() + "km");
                                    text22.setText(ObjectUtils.isEmpty(carTrackToBean.getTodayDrivingTimes()) ? "行驶时长：0h" : "行驶时长：" + carTrackToBean.getTodayDrivingTimes() + "h");
                                    text33.setText(ObjectUtils.isEmpty(carTrackToBean.getTodayWorkMileage()) ? "作业里程：0km" : "作业里程：" + carTrackToBean.getTodayWorkMileage() + "km");


                                    if ("ljqyxt".equals(carTrackToBean.getSubSystemCode())) {
                                        text44.setText(ObjectUtils.isEmpty(carTrackToBean.getTransshipmentCount()) ? "转运趟次：0次" : "转运趟次：" + carTrackToBean.getTransshipmentCount() + "次");
                                        text33.setVisibility(View.GONE);
                                    } else if ("collect".equals(carTrackToBean.getSubSystemCode())) {
                                        text44.setText(ObjectUtils.isEmpty(carTrackToBean.getCollectCount()) ? "收集趟次：0次" : "收集趟次：" + carTrackToBean.getCollectCount() + "次");
                                        text33.setVisibility(View.GONE);
                                    } else {
                                        text44.setText(ObjectUtils.isEmpty(carTrackToBean.getTodayWorkTimes()) ? "作业时长：0h" : "作业时长：" + carTrackToBean.getTodayWorkTimes() + "h");
                                        text33.setVisibility(View.VISIBLE);
                                    }


                                    vsLineTag = true;
                                    textVs.setTextColor(getResources().getColor(R.color.base_color_333333));
                                    imgVs.setImageResource(R.mipmap.red_round);
                                    addPolylineInPlayGroundOther(latLngs);
                                } else {
                                    layoutText1.setVisibility(View.GONE);

                                    if (!ObjectUtils.isEmpty(motherPolyline)) {
                                        motherPolyline.remove();
                                        textVs.setTextColor(getResources().getColor(R.color.base_color_999999));
                                        imgVs.setImageResource(R.mipmap.gray_c_bg);
                                        vsLineTag = false;

                                        motherPolyline = null;
                                    }


                                    ToastUtils.show(getResources().getString(R.string.track_values_hint));
                                    playTag = -1;
                                    checkSeekBar(true);
                                }

                            }
                        });

            } else {

                // A null comparison reply removes the existing comparison line and greys its
                // toggle, without a toast.
                if (!ObjectUtils.isEmpty(motherPolyline)) {
                    motherPolyline.remove();
                    textVs.setTextColor(getResources().getColor(R.color.base_color_999999));
                    imgVs.setImageResource(R.mipmap.gray_c_bg);
                    vsLineTag = false;

                    motherPolyline = null;
                }


            }

        } else {


            // Replies with other tags remove the comparison line and close the dialog. On page 1
            // they show a toast and lock the seek bar; otherwise they redraw the comparison from
            // listAllOther when listAll has data.
            if (motherPolyline != null) {
                motherPolyline.remove();
            }

            getDialog().dismiss();
            if (pages == 1) {
                ToastUtils.show(getResources().getString(R.string.track_values_hints));
                playTag = -1;
                checkSeekBar(true);
            } else {
                if (listAll.size() > 0) {
                    addPolylineInPlayGroundOther(listAllOther);
                } else {
                    ToastUtils.show(getResources().getString(R.string.track_values_hint));
                    playTag = -1;
                    checkSeekBar(true);
                }
            }

            getDialog().dismiss();
        }

    }

    /**
     * A failed request only cancels the loading dialog; the map and playback state stay unchanged.
     */
    @Override
    public void showError(String errorMsg) {

        getDialog().cancel();
    }


    /**
     * Centres on the car marker when one exists, otherwise on the current location.
     */
    @OnClick(R2.id.btn_location)
    public void onViewClickeds(View view) {

        if (!NoDoubleClickUtils.isDoubleClick()) {
            if (null != carMarker) {
                LatLng latLng = carMarker.getPosition();
                gaodeAmap.changeCameraLocation(latLng);
            } else {
                gaodeAmap.changeCameraLocation();
            }
        }


    }


    /**
     * Highlights the preset buttons: 0 the morning preset (text_up), 1 the afternoon preset
     * (text_on), 2 neither, after a custom pick.
     */
    private void timeBtn() {
        if (timeBtnTag == 0) {
            textUp.setBackground(getResources().getDrawable(R.drawable.common_bg_main_color_radius_8));
            textOn.setBackground(getResources().getDrawable(R.drawable.common_bg_bbbbbb_radius_8));
        } else if (timeBtnTag == 1) {
            textUp.setBackground(getResources().getDrawable(R.drawable.common_bg_bbbbbb_radius_8));
            textOn.setBackground(getResources().getDrawable(R.drawable.common_bg_main_color_radius_8));
        } else if (timeBtnTag == 2) {
            textUp.setBackground(getResources().getDrawable(R.drawable.common_bg_bbbbbb_radius_8));
            textOn.setBackground(getResources().getDrawable(R.drawable.common_bg_bbbbbb_radius_8));
        }

    }


    /**
     * Preset selection shown by timeBtn; 0 matches the morning window that upDate sets at start.
     */
    private int timeBtnTag = 0;
    /**
     * Date and time parts kept in step with startTime and endTime by the presets and pickers. The
     * pickers parse them with Integer.valueOf, so they must hold digits.
     */
    private String start_year, start_month, start_day, start_hour, start_minute, end_year, end_month, end_day, end_hour, end_minute;
    /**
     * startTimeOther and endTimeOther hold the comparison window built in btn_compare.
     */
    private String startTime = "", startTimeOther = "";
    private String endTime = "", endTimeOther = "";
    String typeFlag = "";


    /**
     * Opens the project's work-authorization page in the hybrid web view.
     */
    @OnClick(R2.id.btn_t_auth)
    public void btn_auth_OnClick() {
        if (!NoDoubleClickUtils.isDoubleClick()) {
            HybridWebViewActivity.start(this, UrlPath.getInstance().getWorkAuth(Storage.getInstance().getProjectId()), true);
        }
    }

    /**
     * Requires a car and an accepted window. The dialog is preselected to the start date; the
     * picked date gets the same clock window. Hours and minutes come from the stored parts and
     * seconds from the last two characters of textStart and textEnd, so ":00:01" stays ":00:01" on
     * the new day.
     */
    @OnClick(R2.id.btn_compare)
    public void btn_compare_OnClick() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        if (StringUtils.isEmpty(vbiId)) {
            ToastUtils.show(getResources().getString(R.string.track_hint));
            return;
        }

        if (StringUtils.isEmpty(vbiId)) {
            ToastUtils.show(getResources().getString(R.string.track_toast_car));
            return;
        }
        if (StringUtils.isEmpty(startTime)) {
            ToastUtils.show(getResources().getString(R.string.track_toast_start_time));
            return;
        }
        if (StringUtils.isEmpty(endTime)) {
            ToastUtils.show(getResources().getString(R.string.track_toast_end_time));
            return;
        }
        if (DateUtils.checkDateHours(endTime, startTime)) {

            CompareDialog dialog = new CompareDialog(this, new ICompareService() {
                @Override
                public void getValues(String time) {

                    vsTime = time;
                    startTimeOther = time + " " + start_hour + ":" + start_minute + ":" + textStart.getText().toString().substring(textStart.getText().toString().length() - 2, textStart.getText().toString().length());


                    endTimeOther = time + " " + end_hour + ":" + end_minute + ":" + textEnd.getText().toString().substring(textEnd.getText().toString().length() - 2, textEnd.getText().toString().length());

                    getDialog().show();

                    listAllOther.clear();
                    Map<String, Object> map = new HashMap<>();
                    map.put("vbiId", vbiId);

                    long begin = DateUtils.parseDateLong(startTimeOther);
                    long end = DateUtils.parseDateLong(endTimeOther);


                    map.put("startTime", begin);
                    map.put("endTime", end);
                    map.put("stopRangeStart", timeValue);
                    // The "getVehTrajectorys" tag sends the reply to the comparison branch of
                    // showResult(data, type).
                    mPresenter.getVehTrajectoryPluss(map, "getVehTrajectorys");
                }
            }, start_year, start_month, start_day);
            dialog.show();
        } else {
            ToastUtils.show(getResources().getString(R.string.track_toast_tiem_interval));
        }

    }

    /**
     * Walks the playback states: 1 to 2 starts from the first point, 2 to 3 pauses, 3 to 2
     * resumes, 4 to 2 rebuilds and restarts, and -1 shows a hint. The seek bar stays unlocked in
     * every playing state.
     */
    @OnClick(R2.id.btn_play)
    public void btn_play_OnClick() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (!StringUtils.isEmpty(vbiId)) {
            if (playTag == 1) {
                playTag = 2;
                imageView.setImageResource(R.mipmap.pause_icon);
                // Playing from the ready state always begins at the first point.
                seekBarProgress = 0;
                startMove();

                checkSeekBar(false);
            } else if (playTag == 2) {
                playTag = 3;
                smoothMarker.pauseMove();
                imageView.setImageResource(R.mipmap.play);

                checkSeekBar(false);
            } else if (playTag == 3) {
                playTag = 2;
                smoothMarker.resumeMove();
                imageView.setImageResource(R.mipmap.pause_icon);

                checkSeekBar(false);
            } else if (playTag == 4) {
                playTag = 2;
                // isRun is cleared before startMove because startMove refuses to start while a
                // chain is marked as running.
                isRun = 0;
                smoothMarker.destroy();
                startMove();
                smoothMarker.pauseMove();
                smoothMarker.resumeMove();

                imageView.setImageResource(R.mipmap.pause_icon);

                checkSeekBar(false);

            } else if (playTag == -1) {
                ToastUtils.show(getResources().getString(R.string.track_toast_v1));
            }
        } else {
            ToastUtils.show(getResources().getString(R.string.track_hint));
        }
    }

    @OnClick(R2.id.btn_playback)
    public void btn_playback_OnClick() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (!StringUtils.isEmpty(vbiId)) {
            // Entry 0 of markerList is the start marker once a track has loaded; with no markers
            // the user is told there is no start point.
            if (markerList.size() > 0) {
                Marker startMarker = markerList.get(0);
                gaodeAmap.changeCameraLocation(startMarker.getPosition());
            } else {
                ToastUtils.show(getResources().getString(R.string.track_toast_v3));
            }
        } else {
            ToastUtils.show(getResources().getString(R.string.track_hint));
        }
    }

    /**
     * Works only after playback has begun (states 2 to 4). It rebuilds the animation from the
     * first point and pauses it at once, leaving state 3, so the next Play resumes from the start.
     */
    @OnClick(R2.id.btn_refresh)
    public void btn_refresh_OnClick() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (!StringUtils.isEmpty(vbiId)) {
            if (playTag != 2 && playTag != 3 && playTag != 4) {
                ToastUtils.show(getResources().getString(R.string.track_toast_v2));
            } else {
                playTag = 3;
                isRun = 0;
                seekBarProgress = 0;
                smoothMarker.destroy();
                startMove();
                smoothMarker.pauseMove();
                imageView.setImageResource(R.mipmap.play);
                checkSeekBar(false);
            }
        } else {
            ToastUtils.show(getResources().getString(R.string.track_hint));
        }
    }

    @OnClick(R2.id.btn_set)
    public void btn_set_OnClick() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (!StringUtils.isEmpty(vbiId)) {
            // Building the menu can throw, for example when sizes are not measured; the exception
            // is printed instead of crashing.
            try {
                setPopWindow();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.show(getResources().getString(R.string.track_hint));
        }
    }

    /**
     * Toggles task overlays. When on, it removes plan and route lines and clears markers, which
     * also takes the start, end and facility markers. When off, it queries, and the button turns
     * on once any reply is non-empty.
     */
    @OnClick(R2.id.btn_task)
    public void btn_task_OnClick() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        if (StringUtils.isEmpty(vbiId)) {
            ToastUtils.show("请选择车辆！");
            return;
        }
        if (taskTag) {
            taskTag = false;

            imgTask.setImageResource(R.mipmap.task_img);
            btnTask.setBackgroundColor(getResources().getColor(R.color.white));
            textTask.setTextColor(getResources().getColor(R.color.base_color_333333));

            setRemovePolyline();
            setClearMarker();

        } else {
            qryTaskData();
        }
    }

    @OnClick(R2.id.layout_end_time)
    public void layout_end_time_OnClick() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        DateTimePicker picker = new DateTimePicker(this, 3);

        PickerUtils.setDatePickerType(this, picker);

        // Dates range from 2018-01-01 to today and times from 00:00 to 23:59.
        picker.setDateRangeStart(2018, 1, 1);

        picker.setDateRangeEnd(year, month, day);

        picker.setTimeRangeStart(0, 0);
        picker.setTimeRangeEnd(23, 59);
        if (StringUtils.isEmpty(endTime)) {
            picker.setSelectedItem(year, month, day, 0, 0);
        } else {
            // Preselects the current end parts. Non-numeric parts make Integer.valueOf throw.
            picker.setSelectedItem(Integer.valueOf(end_year), Integer.valueOf(end_month), Integer.valueOf(end_day), Integer.valueOf(end_hour), Integer.valueOf(end_minute));
        }

        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                // A picked end always gets ":00" seconds, and the preset highlight is cleared
                // through timeBtnTag 2.
                endTime = year + "-" + month + "-" + day + " " + hour + ":" + minute + ":00";

                end_year = year;
                end_month = month;
                end_day = day;
                end_hour = hour;
                end_minute = minute;

                textEnd.setText(endTime);

                timeBtnTag = 2;
                timeBtn();
            }
        });
        picker.show();

        PickerUtils.setPickerTypeface(picker);
    }

    /**
     * Hides or shows the replay layers together: route, red segments, moving marker, markerList,
     * facility markers, stop markers and the statistics panel. It needs a loaded route. Hiding
     * pauses a running playback; showing keeps the stop bubbles closed.
     */
    @OnClick(R2.id.layout_go)
    public void layout_go_OnClick() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (!ObjectUtils.isEmpty(mPolyline)) {
            if (goLineTag) {
                goLineTag = false;
                imgGo.setImageResource(R.mipmap.gray_c_bg);
                textGo.setTextColor(getResources().getColor(R.color.base_color_999999));

                // Only the playing state is paused; a paused or finished playback is left as it
                // is.
                if (playTag == 2) {
                    playTag = 3;
                    smoothMarker.pauseMove();
                    imageView.setImageResource(R.mipmap.play);
                }

                if (!ObjectUtils.isEmpty(smoothMarker)) {
                    smoothMarker.setVisible(false);
                }

                if (!ObjectUtils.isEmpty(mPolylineRed) && mPolylineRed.size() > 0) {
                    for (Polyline polyline : mPolylineRed) {
                        if (!ObjectUtils.isEmpty(polyline)) {
                            polyline.setVisible(false);
                        }
                    }
                }


                if (!ObjectUtils.isEmpty(mPolyline)) {
                    mPolyline.setVisible(false);
                }

                if (!ObjectUtils.isEmpty(markerList) && markerList.size() > 0) {
                    for (Marker marker : markerList) {
                        if (!ObjectUtils.isEmpty(marker)) {
                            marker.hideInfoWindow();
                            marker.setVisible(false);
                        }
                    }
                }

                if (!ObjectUtils.isEmpty(listMarker) && listMarker.size() > 0) {
                    for (Marker marker : listMarker) {
                        if (!ObjectUtils.isEmpty(marker)) {
                            marker.hideInfoWindow();
                            marker.setVisible(false);
                        }
                    }
                }

                if (!ObjectUtils.isEmpty(listMarkers) && listMarkers.size() > 0) {
                    try {
                        for (PointMarkerView<String> pointMarkerView : listMarkers) {

                            // The stop views are guarded by try because a null entry throws when
                            // its marker is read.
                            if (!ObjectUtils.isEmpty(pointMarkerView.getMarker())) {
                                pointMarkerView.getMarker().setVisible(false);
                            }

                            if (pointMarkerView != null) {
                                pointMarkerView.hideInfoWindow();
                            }


                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                layoutText.setVisibility(View.GONE);


            } else {
                goLineTag = true;
                layoutText.setVisibility(View.VISIBLE);
                imgGo.setImageResource(R.mipmap.blue_round);
                textGo.setTextColor(getResources().getColor(R.color.base_color_333333));


                if (!ObjectUtils.isEmpty(smoothMarker)) {
                    smoothMarker.setVisible(true);
                    if (smoothMarker.getMarker() != null) {
                        // The moving marker's bubble is reopened when it is shown again.
                        smoothMarker.getMarker().showInfoWindow();
                    }
                }

                if (!ObjectUtils.isEmpty(mPolylineRed) && mPolylineRed.size() > 0) {
                    for (Polyline polyline : mPolylineRed) {
                        if (!ObjectUtils.isEmpty(polyline)) {
                            polyline.setVisible(true);
                        }
                    }
                }

                if (!ObjectUtils.isEmpty(mPolyline)) {
                    mPolyline.setVisible(true);
                }

                if (!ObjectUtils.isEmpty(markerList) && markerList.size() > 0) {
                    for (Marker marker : markerList) {
                        if (!ObjectUtils.isEmpty(marker)) {
                            marker.setVisible(true);
                        }
                    }
                }

                if (!ObjectUtils.isEmpty(listMarker) && listMarker.size() > 0) {
                    for (Marker marker : listMarker) {
                        if (!ObjectUtils.isEmpty(marker)) {
                            marker.setVisible(true);
                        }
                    }
                }

                if (!ObjectUtils.isEmpty(listMarkers) && listMarkers.size() > 0) {
                    for (PointMarkerView<String> pointMarkerView : listMarkers) {

                        if (pointMarkerView != null) {
                            pointMarkerView.hideInfoWindow();
                        }

                        if (!ObjectUtils.isEmpty(pointMarkerView.getMarker())) {
                            pointMarkerView.getMarker().setVisible(true);
                        }
                    }
                }


            }
        } else {
            ToastUtils.show("请查询出运行路径后再操作！");
        }
    }

    @OnClick(R2.id.layout_search)
    public void layout_search_OnClick() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        // Picks a car in CarDialog and updates carBean, vbiId and the name label. No query is sent
        // until search is pressed.
        new CarDialog(this, new IEditSearchService() {
            @Override
            public void getValue(SearchCarBean bean) {
                carBean = bean;
                vbiId = bean.getVbiId();

                if (!StringUtils.isEmpty(bean.getProjectInnerNo()) && !StringUtils.isEmpty(bean.getLicense())) {
                    textCarName.setText(bean.getProjectInnerNo() + "(" + bean.getLicense() + ")");
                } else if (!StringUtils.isEmpty(bean.getProjectInnerNo())) {
                    textCarName.setText(bean.getProjectInnerNo());
                } else if (!StringUtils.isEmpty(bean.getLicense())) {
                    textCarName.setText(bean.getLicense());
                } else {
                    textCarName.setText("");
                }
            }
        }).show();
    }

    @OnClick(R2.id.layout_start_tiem)
    public void layout_start_tiem_OnClick() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        // Same ranges as the end picker. A picked start gets ":00" seconds and clears the preset
        // highlight.
        DateTimePicker picker = new DateTimePicker(this, 3);
        PickerUtils.setDatePickerType(this, picker);

        picker.setDateRangeStart(2018, 1, 1);
        picker.setDateRangeEnd(year, month, day);
        picker.setTimeRangeStart(0, 0);
        picker.setTimeRangeEnd(23, 59);
        if (StringUtils.isEmpty(startTime)) {
            picker.setSelectedItem(year, month, day, 0, 0);
        } else {
            picker.setSelectedItem(Integer.valueOf(start_year), Integer.valueOf(start_month), Integer.valueOf(start_day), Integer.valueOf(start_hour), Integer.valueOf(start_minute));
        }
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                startTime = year + "-" + month + "-" + day + " " + hour + ":" + minute + ":00";

                start_year = year;
                start_month = month;
                start_day = day;
                start_hour = hour;
                start_minute = minute;

                textStart.setText(startTime);

                timeBtnTag = 2;
                timeBtn();
            }
        });
        picker.show();
        PickerUtils.setPickerTypeface(picker);
    }

    /**
     * Toggles the comparison line and its statistics panel. This needs a comparison route;
     * otherwise the user is asked to query one first.
     */
    @OnClick(R2.id.layout_vs)
    public void layout_vs_OnClick() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        if (!ObjectUtils.isEmpty(motherPolyline)) {


            if (vsLineTag) {
                vsLineTag = false;
                textVs.setTextColor(getResources().getColor(R.color.base_color_999999));
                imgVs.setImageResource(R.mipmap.gray_c_bg);

                if (!ObjectUtils.isEmpty(motherPolyline)) {
                    motherPolyline.setVisible(false);
                }

                layoutText1.setVisibility(View.GONE);

            } else {
                vsLineTag = true;
                layoutText1.setVisibility(View.VISIBLE);

                textVs.setTextColor(getResources().getColor(R.color.base_color_333333));
                imgVs.setImageResource(R.mipmap.red_round);

                if (!ObjectUtils.isEmpty(motherPolyline)) {
                    motherPolyline.setVisible(true);
                }

            }
        } else {
            ToastUtils.show("请查询出对比路径后再操作！");
        }
    }

    @OnClick(R2.id.stop_time_layout)
    public void stop_time_layout_OnClick() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        // Shows the stop-duration menu under its row; a choice updates timeValue for the next
        // query.
        popProject.show(stopTimeLayout);
    }

    /**
     * Sets the afternoon preset for today, 12:00:01 to 23:59:59. The times are changed even when
     * DateUtils.checkDateHours rejects them; only the highlight depends on the check.
     */
    @OnClick(R2.id.text_on)
    public void text_on_OnClick() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        String nowDate = DateUtils.getNowDate();
        String nowLastDate = DateUtils.getNowDate();


        String[] sZ = nowDate.split("-");
        String[] s = nowLastDate.split("-");

        start_year = sZ[0];
        start_month = sZ[1];
        start_day = sZ[2];
        start_hour = "12";
        start_minute = "00";

        end_year = s[0];
        end_month = s[1];
        end_day = s[2];
        end_hour = "23";
        end_minute = "59";


        startTime = start_year + "-" + start_month + "-" + start_day + " " + start_hour + ":" + start_minute + ":" + "01";
        endTime = end_year + "-" + end_month + "-" + end_day + " " + end_hour + ":" + end_minute + ":" + "59";


        textStart.setText(startTime);
        textEnd.setText(endTime);


        if (DateUtils.checkDateHours(endTime, startTime)) {
            timeBtnTag = 1;
            timeBtn();

        } else {
            ToastUtils.show(getResources().getString(R.string.track_toast_tiem_interval));
        }
    }

    /**
     * Validates car and window, shows the loading dialog, resets to page 1 and clears listAll. It
     * then queries the track with vbiId, start and end as longs and the stop threshold, and in the
     * same step requests the task overlays.
     */
    @OnClick(R2.id.text_search)
    public void text_search_OnClick() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        if (StringUtils.isEmpty(vbiId)) {
            ToastUtils.show(getResources().getString(R.string.track_toast_car));
            return;
        }
        if (StringUtils.isEmpty(startTime)) {
            ToastUtils.show(getResources().getString(R.string.track_toast_start_time));
            return;
        }
        if (StringUtils.isEmpty(endTime)) {
            ToastUtils.show(getResources().getString(R.string.track_toast_end_time));
            return;
        }
        if (DateUtils.checkDateHours(endTime, startTime)) {

            getDialog().show();

            pages = 1;

            listAll.clear();
            Map<String, Object> map = new HashMap<>();
            map.put("vbiId", vbiId);

            long begin = DateUtils.parseDateLong(startTime);
            long end = DateUtils.parseDateLong(endTime);


            map.put("startTime", begin);
            map.put("endTime", end);
            map.put("stopRangeStart", timeValue);
            mPresenter.getVehTrajectoryPlus(map, "");

            qryTaskData();

        } else {
            ToastUtils.show(getResources().getString(R.string.track_toast_tiem_interval));
        }
    }

    /**
     * Restores the morning preset for today and highlights it.
     */
    @OnClick(R2.id.text_up)
    public void text_up_OnClick() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        upDate();

        timeBtnTag = 0;
        timeBtn();
    }

    /**
     * Removes plan and route lines and every marker, then sends four requests for the car: plan
     * lines, work routes, facility records and auth points. Their replies return through
     * showResult with the matching type tags.
     */
    private void qryTaskData() {
        setRemovePolyline();

        setClearMarker();

        Map<String, Object> map = new HashMap<>();
        map.put("vbiId", vbiId);
        VehBean vehBean = new VehBean();
        vehBean.setVehId(vbiId);
        mPresenter.getVehicleTaskPlanLine(map, "VTL");
        mPresenter.getVehWorkRouteNewList(this, vehBean, "WorkRoute");
        mPresenter.allTaskFacRecord(this, vehBean, "taskFacRecord");
        // 认证点查询
        mPresenter.queryVehUserAuthPoint(this, vehBean, "vehUserAuth");
    }


    /**
     * True after any task reply carried data. btn_task uses it to decide between clearing and
     * querying.
     */
    private boolean taskTag = false;

    /**
     * True while the replay layers are visible. It is set when a track with more than two points
     * loads.
     */
    private boolean goLineTag = false;

    /**
     * Removes only the red working segments; plan lines, routes and markers stay.
     */
    private void setRemovePolylines() {


        if (!ObjectUtils.isEmpty(mPolylineRed)) {
            for (Polyline polyline : mPolylineRed) {
                if (!ObjectUtils.isEmpty(polyline)) {
                    polyline.remove();
                }
            }
            mPolylineRed.clear();
        }


    }

    /**
     * Removes plan lines, work routes and the markers made by makeMarkers. Each marker's icon
     * bitmap is recycled before it is removed.
     */
    private void setRemovePolyline() {

        if (!ObjectUtils.isEmpty(mPolylineBlue)) {
            for (Polyline polyline : mPolylineBlue) {
                if (!ObjectUtils.isEmpty(polyline)) {
                    polyline.remove();
                }
            }
            mPolylineBlue.clear();
        }

        if (!ObjectUtils.isEmpty(mPolylineOrange)) {
            for (Polyline polyline : mPolylineOrange) {
                if (!ObjectUtils.isEmpty(polyline)) {
                    polyline.remove();
                }
            }
            mPolylineOrange.clear();
        }

        if (!ObjectUtils.isEmpty(markerLists)) {
            for (Marker mark : markerLists) {
                if (!ObjectUtils.isEmpty(mark)) {
                    mark.getOptions().getIcon().recycle();
                    mark.remove();
                }
            }
            markerLists.clear();
        }

    }

    /**
     * Switches the task button on for any non-empty reply. Empty replies leave its state
     * unchanged.
     */
    private void setTaskState(Object data) {
        if (!ObjectUtils.isEmpty(data)) {
            taskTag = true;
            imgTask.setImageResource(R.mipmap.task_img_to);
            btnTask.setBackgroundColor(getResources().getColor(R.color.base_color_main_color));
            textTask.setTextColor(getResources().getColor(R.color.white));
        }
    }


    /**
     * Collapses or expands the bottom panel, play bar, lower row and settings column together, and
     * swaps the toggle icon to match.
     */
    @OnClick(R2.id.lin_right_screen)
    public void onViewClicked() {

        if (btnTag) {
            btnTag = false;
            textTrackImg.setImageResource(R.mipmap.icon_operate_index_to);
            layoutBottom.setVisibility(View.GONE);
            layoutPlay.setVisibility(View.GONE);
            layoutBottomLin.setVisibility(View.GONE);
            linSet.setVisibility(View.GONE);
        } else {
            btnTag = true;
            textTrackImg.setImageResource(R.mipmap.icon_operate_index);
            layoutBottom.setVisibility(View.VISIBLE);
            layoutPlay.setVisibility(View.VISIBLE);
            layoutBottomLin.setVisibility(View.VISIBLE);
            linSet.setVisibility(View.VISIBLE);
        }


    }
}
