/*
 * Loads one vehicle's recorded positions for a chosen time range, draws them on an AMap map with
 * start and end markers, and plays them back with a car icon moving along the route. isStart looks
 * the car up by the licence extra through the presenter, and the result arrives in
 * showResult(Object, String) under the source "CTA". A search then requests points in pages of
 * 1000 rows: showResult(Object) collects them in listAll, asks for the next page while pages come
 * back full, and passes the whole list to getVlues for drawing. The play, refresh and speed
 * controls drive a SmoothMarker through the playTag, isRun and index fields. The compare dialog
 * fetches a second day's track through getVehTrajectorys into listAllOther and draws it as a
 * separate red polyline, sharing the pages counter with the main search.
 */
package com.elmelio.contacts_module.ui.track.view;

import picker.widget.DateTimePicker;
import io.reactivex.schedulers.Schedulers;

import common.view.helper.ImmersiveHelper;
import permission.PermissionUtils2;
import permission.callback.PermissionCallback;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.widget.PopupWindowCompat;


import butterknife.BindView;
import butterknife.OnClick;

import widget.ToastUtils;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.common_library.utils.DateUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.PickerUtils;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.amap.GaodeAmap;
import com.elmelio.common_library.widgets.amap.SmoothMarker;
import com.elmelio.common_library.widgets.amap.service.IGaodeLocationListener;
import com.elmelio.common_library.widgets.dialog.CarDialog;
import com.elmelio.common_library.widgets.dialog.CompareDialog;
import com.elmelio.common_library.widgets.dialog.service.ICompareService;
import com.elmelio.common_library.widgets.dialog.service.IEditSearchService;
import com.elmelio.common_library.widgets.popupwindow.CarTrakPopWindow;
import com.elmelio.contacts_module.R;
import com.elmelio.contacts_module.R2;
import com.elmelio.contacts_module.ui.track.presenter.ITrackContract;
import com.elmelio.contacts_module.ui.track.presenter.TrackPresenter;
import com.elmelio.network_library.model.SearchCarBean;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.network_library.model.track.TrackCarInfoBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class CarTrackActivity extends BaseMvpActivity<ITrackContract.Presenter> implements ITrackContract.View, IGaodeLocationListener {
    /**
     * The views below are injected by ButterKnife from the R2 ids; the map view and the
     * info-window text views are looked up by hand instead.
     */
    @BindView(R2.id.btn_compare)
    LinearLayout btnCompare;
    @BindView(R2.id.btn_playback)
    LinearLayout btnPlayback;
    @BindView(R2.id.btn_play)
    LinearLayout btnPlay;
    @BindView(R2.id.btn_refresh)
    LinearLayout btnRefresh;
    @BindView(R2.id.btn_set)
    LinearLayout btnSet;
    @BindView(R2.id.layout_bottom)
    LinearLayout layoutBottom;
    @BindView(R2.id.image_view)
    ImageView imageView;
    @BindView(R2.id.text_x)
    TextView textX;
    @BindView(R2.id.btn_location)
    LinearLayout btnLocation;
    @BindView(R2.id.seekBar)
    SeekBar seekBar;
    @BindView(R2.id.text_start)
    TextView textStart;
    @BindView(R2.id.text_end)
    TextView textEnd;
    @BindView(R2.id.text_car_name)
    TextView textCarName;
    @BindView(R2.id.text_track_img)
    ImageView textTrackImg;

    /**
     * The map wrapper whose mAMap receives every marker and polyline. It is created in
     * initEventAndData and set to null in onDestroy, which is why the lifecycle callbacks check it
     * for null.
     */
    private GaodeAmap gaodeAmap;
    /**
     * Text views inside the cached info-window layout. They are assigned only when
     * getInfoWindowView first inflates that layout, so they stay null until the map first asks for
     * an info window.
     */
    private TextView text_car_no, text_car_type_no, text_car_type, text_taday, text_latLng, text_direction,
            text_address, texr_speed;
    /**
     * The chosen date and time parts kept as strings. The pickers and the two quick-range buttons
     * set them, the pickers parse them back with Integer.valueOf to preselect the wheels, and the
     * compare dialog reuses the hour and minute parts.
     */
    private String start_year, start_month, start_day, start_hour, start_minute,
            end_year, end_month, end_day, end_hour, end_minute;
    /**
     * vbiId stays empty until a car is found or picked, and most buttons refuse to act while it is
     * empty. startTime and endTime have the form year-month-day hour:minute:seconds, and the Other
     * pair holds the same for the compare day.
     */
    private String license = "", vbiId, startTime = "", endTime = "", startTimeOther = "", endTimeOther = "";
    /**
     * True while the bottom control panel is visible; onViewClicked flips it.
     */
    private boolean btnTag = true;
    /**
     * Holds the start and end markers made by makeMarker, in that order. The playback button reads
     * element 0 as the start point, and each new result recycles and removes all of them.
     */
    private ArrayList<Marker> markerList = new ArrayList<>();
    /**
     * mPolyline is the searched track and motherPolyline the comparison track. Each is removed
     * before it is redrawn and again in onDestroy.
     */
    private Polyline mPolyline, motherPolyline;
    private SmoothMarker smoothMarker;
    /**
     * The searched track's coordinates, rebuilt by getVlues and handed to addPolylineInPlayGround.
     */
    List<LatLng> latLngss;
    MapView mapView;
    /**
     * The draw methods append one entry per point to these lists each time a track is drawn.
     */
    List<Integer> colorList = new ArrayList<>();
    List<Integer> colorLists = new ArrayList<>();
    List<BitmapDescriptor> bitmapDescriptors = new ArrayList<>();
    List<BitmapDescriptor> bitmapDescriptorss = new ArrayList<>();
    /**
     * colors holds opaque green, yellow and red; colorss holds three identical fully transparent
     * values, since their alpha is 0.
     */
    int[] colors = {Color.argb(255, 0, 255, 0), Color.argb(255, 255, 255, 0), Color.argb(255, 255, 0, 0)};
    int[] colorss = {Color.argb(0, 255, 24, 57), Color.argb(0, 255, 24, 57), Color.argb(0, 255, 24, 57)};
    /**
     * isRun counts startMove(list) calls since the last reset, and startMove() refuses to begin
     * while it is above 0. index is the playback position across the whole track and grows by one
     * on every move tick. playTag starts at -1, meaning there is no track.
     */
    private int isRun = 0, index = 0, playTag = -1;
    /**
     * The speed handed to SmoothMarker. The speed popup sets it to 100, 400 or 800 for 1x, 2x and
     * 3x.
     */
    private float speed = 100;
    private View infoWindowLayout;
    /**
     * The point records of the drawn track. index is used as a position in both this list and
     * points, so the two must come from the same list in the same order.
     */
    private List<TrackCarInfoBean> drivinglineLists;
    /**
     * points is the full track, filled by getVlues. latLngs is the stretch currently handed to the
     * moving marker and is refilled from points when a stretch ends.
     */
    private List<LatLng> latLngs = new ArrayList<>();
    private List<LatLng> points = new ArrayList<>();
    /**
     * listAll collects the record pages of the main search, and listAllOther the coordinates of
     * the compare pages. Each is cleared before its first-page request.
     */
    List<TrackCarInfoBean> listAll = new ArrayList<>();
    List<LatLng> listAllOther = new ArrayList<>();
    /**
     * The page number of the next request. Search and compare both reset it to 1 and increment it
     * after each full page, so only one of the two paging flows can run at a time without
     * confusing the count.
     */
    private int pages = 1;
    /**
     * The static car marker from makeMarkerCar; startMove(list) removes it before the moving
     * marker takes over.
     */
    private Marker marker;
    private int playX = 1;
    /**
     * The selected car, read for the licence and model lines of the info window. Those lines
     * assume it is not null.
     */
    private SearchCarBean carBean;
    /**
     * Collects every Rx subscription made here so that onDestroy can dispose them in one call.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Both callbacks return the same cached view from getInfoWindowView. The adapter is registered
     * on the map in initEventAndData.
     */
    AMap.InfoWindowAdapter infoWindowAdapter = new AMap.InfoWindowAdapter() {

        public View getInfoContents(Marker marker) {

            return getInfoWindowView(marker);

        }

        public View getInfoWindow(Marker marker) {
            return getInfoWindowView(marker);

        }
    };

    /**
     * Inflates the info-window layout once and caches it, together with its text views. The fields
     * are filled from the first record only on that first call, and later updates come from the
     * move listener in startMove(list). The marker argument is ignored. drivinglineLists must
     * already be set, so the map must not request an info window before a track has been drawn.
     */
    private View getInfoWindowView(Marker marker) {
        if (infoWindowLayout == null) {
            infoWindowLayout = LayoutInflater.from(this).inflate(R.layout.contacts_view_cartrak_popupwindow, null);
            ImmersiveHelper.getInstance().apply(infoWindowLayout);
            text_car_no = infoWindowLayout.findViewById(R.id.text_car_no);
            text_car_type_no = infoWindowLayout.findViewById(R.id.text_car_type_no);
            text_car_type = infoWindowLayout.findViewById(R.id.text_car_type);
            text_taday = infoWindowLayout.findViewById(R.id.text_taday);
            text_latLng = infoWindowLayout.findViewById(R.id.text_latLng);
            text_direction = infoWindowLayout.findViewById(R.id.text_direction);
            text_address = infoWindowLayout.findViewById(R.id.text_address);
            texr_speed = infoWindowLayout.findViewById(R.id.texr_speed);
            // With an empty record list the texts keep whatever the layout defines.
            if (drivinglineLists.size() > 0) {
                TrackCarInfoBean trackCarInfoBean = drivinglineLists.get(0);
                // Mileage and speed fall back to 0 km and 0 km/h when the record's text is empty.
                // The address line keeps only its label.
                text_taday.setText(StringUtils.isEmpty(trackCarInfoBean.getTodayMileage()) ? "\u5f53\u65e5\u91cc\u7a0b\uff1a0km" : "\u5f53\u65e5\u91cc\u7a0b\uff1a" + trackCarInfoBean.getTodayMileage() + "km");
                texr_speed.setText(StringUtils.isEmpty(trackCarInfoBean.getSpeed()) ? "\u8f66\u901f\uff1a0km/h" : "\u8f66\u901f\uff1a" + trackCarInfoBean.getSpeed() + "km/h");
                text_address.setText(!StringUtils.isEmpty(trackCarInfoBean.getAddress()) ? "\u4f4d\u7f6e\uff1a" + trackCarInfoBean.getAddress() : "\u4f4d\u7f6e\uff1a");
                text_latLng.setText(StringUtils.isEmpty(trackCarInfoBean.getLat() + "") ? "\u7ecf\u7eac\u5ea6\uff1a0,0:" : "\u7ecf\u7eac\u5ea6\uff1a" + trackCarInfoBean.getLat() + "\uff0c" + trackCarInfoBean.getLng());
                text_car_no.setText(!StringUtils.isEmpty(carBean.getLicense() + "") ? "\u8f66\u724c\uff1a" + carBean.getLicense() : "\u8f66\u724c\uff1a");
                text_car_type_no.setText(!StringUtils.isEmpty(carBean.getVtiName() + "") ? "\u578b\u53f7\uff1a" + carBean.getVtiName() : "\u578b\u53f7\uff1a");
                text_car_type.setText(!StringUtils.isEmpty(carBean.getVehClassName() + "") ? "\u8f66\u578b\uff1a" + carBean.getVehClassName() : "\u8f66\u578b\uff1a");
                // With the bounds below, a heading of 350 or 10 takes the first branch, and 90
                // takes the branch above 67 up to 112.
                Double angle = trackCarInfoBean.getAngle();
                // Map the heading angle to a compass direction
                String con = "";
                // angle is unboxed for these comparisons, so every record must carry a heading.
                // Exactly 338 falls to the last branch and 338.5 to the first. Exactly 22 takes
                // the second branch. A NaN heading matches none and leaves con empty.
                if (angle > 338 || angle < 22) {
                    con = "\u5317";
                } else if (angle >= 22 && angle <= 67) {
                    con = "\u897f\u5317";
                } else if (angle > 67 && angle <= 112) {
                    con = "\u897f";
                } else if (angle > 112 && angle <= 157) {
                    con = "\u897f\u5357";
                } else if (angle > 157 && angle <= 201) {
                    con = "\u5357";
                } else if (angle > 201 && angle <= 247) {
                    con = "\u4e1c\u5357";
                } else if (angle > 247 && angle <= 291) {
                    con = "\u4e1c";
                } else if (angle > 291 && angle <= 338) {
                    con = "\u4e1c\u5317";
                }

                text_direction.setText("\u65b9\u5411\uff1a" + con);
            }
        }
        return infoWindowLayout;

    }

    /**
     * Draws the searched track as a 18-wide polyline with the custtexture bitmap and gradient on,
     * and stores it in mPolyline. Any earlier polyline must already be removed by the caller,
     * because the reference is simply replaced. The loop adds one random entry from colors and one
     * texture per point to the field lists. For example, 3 points add 3 of each.
     */
    private void addPolylineInPlayGround(List<LatLng> latlngs) {
        List<BitmapDescriptor> texTextureList = new ArrayList<>();
        texTextureList.add(BitmapDescriptorFactory.fromResource(R.mipmap.custtexture));
        List<Integer> colorList = new ArrayList<Integer>();
        colorList.add(0);
        colorList.add(1);
        colorList.add(2);

        Random random = new Random();

        for (int i = 0; i < latlngs.size(); i++) {
            this.colorList.add(colors[random.nextInt(3)]);
            this.bitmapDescriptors.add(texTextureList.get(0));
        }
        mPolyline = gaodeAmap.mAMap.addPolyline(new PolylineOptions().
                setCustomTexture(BitmapDescriptorFactory.fromResource(R.mipmap.custtexture))
                .addAll(latlngs)
                .useGradient(true)
                .width(18));
    }

    /**
     * The comparison version of addPolylineInPlayGround, using the red texture. It appends to
     * colorLists and bitmapDescriptorss from colorss and stores the result in motherPolyline. Both
     * callers remove the previous motherPolyline first.
     */
    private void addPolylineInPlayGroundOther(List<LatLng> latlngs) {
        List<BitmapDescriptor> texTextureList = new ArrayList<>();
        texTextureList.add(BitmapDescriptorFactory.fromResource(R.mipmap.custtexture_red));
        List<Integer> colorList = new ArrayList<Integer>();
        colorList.add(0);
        colorList.add(1);
        colorList.add(2);

        Random random = new Random();

        for (int i = 0; i < latlngs.size(); i++) {
            this.colorLists.add(colorss[random.nextInt(3)]);
            this.bitmapDescriptorss.add(texTextureList.get(0));
        }
        motherPolyline = gaodeAmap.mAMap.addPolyline(new PolylineOptions().
                setCustomTexture(BitmapDescriptorFactory.fromResource(R.mipmap.custtexture_red))
                .addAll(latlngs)
                .useGradient(true)
                .width(18));
    }

    @Override
    public void gaodeLocationSuccessful(AMapLocation amapLocation) {
        // A successful location fix only recentres the camera through the wrapper; the fix itself
        // is not stored.
        gaodeAmap.changeCameraLocation();
    }

    @Override
    public void gaodeLocationFailt() {
        // A failed fix triggers a request for the location permission group, and nothing follows
        // when it is granted. The user has to trigger location again.
        PermissionUtils2.request(atys, StringUtils.getString(R.string.permission_location), new PermissionCallback() {
            @Override
            public void success() {

            }
        }, PermissionData.Group.LOCATION);
    }

    /**
     * Geocode results and marker clicks required by the location listener interface are not used
     * here.
     */
    @Override
    public void getGeocodeSearch(RegeocodeResult regeocodeResult) {

    }

    @Override
    public void getMarkerClick(Marker marker) {

    }

    /**
     * Turns the final record list into map drawings. It closes the loading dialog, keeps the
     * records for the info window, and sets the seek bar maximum to the record count. It then
     * builds the coordinate lists on a new thread and draws the markers and polyline on the main
     * thread, because map calls belong there.
     */
    private void getVlues(List<TrackCarInfoBean> info) {
        getDialog().dismiss();

        drivinglineLists = info;
        // points is cleared in place rather than replaced, so the alias pointList refers to the
        // same list that startMove later reads.
        points.clear();
        seekBar.setMax(drivinglineLists.size());
        latLngss = new ArrayList<>();
        latLngss.clear();
        List<LatLng> pointList = points;
        // The emitter sends latLngss once and completes. With 0 records it still sends an empty
        // list, which the size check below turns into a hint.
        disposables.add(Observable.create((ObservableOnSubscribe<List<LatLng>>) emitter -> {
            for (TrackCarInfoBean trackCarInfoBean : info) {
                pointList.add(new LatLng(trackCarInfoBean.getLat(), trackCarInfoBean.getLng()));
                latLngss.add(new LatLng(trackCarInfoBean.getLat(), trackCarInfoBean.getLng()));
            }
            emitter.onNext(latLngss);
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(latLngs -> {
                    // Drawing needs at least 3 points. With 3, the start marker goes on point 0,
                    // the end marker on the last record, and the polyline through all three. With
                    // 2, only the hint is shown and playTag keeps the -1 set by the caller.
                    if (latLngs != null && latLngs.size() > 2) {
                        LatLng latLng = new LatLng(latLngs.get(0).latitude, latLngs.get(0).longitude);
                        gaodeAmap.mAMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng));
                        makeMarker(latLng, 1);
                        makeMarker(new LatLng(info.get(info.size() - 1).getLat(), info.get(info.size() - 1).getLng()), 2);
                        addPolylineInPlayGround(latLngss);
                        // This is the only place that marks a track as ready to play, which lets
                        // the play button start.
                        playTag = 1;
                    } else {
                        ToastUtils.show(getResources().getString(R.string.track_values_hint));
                    }
                }));


    }


    /**
     * Turns a popup's width or height into a measure spec for measuring its content. WRAP_CONTENT
     * becomes UNSPECIFIED, and any other value becomes EXACTLY with that value's size bits. For
     * example, a width of 300 gives an exact 300.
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
     * Adds a flat, centred marker with the start icon when startOrEnd is 1 and the end icon for
     * any other value. It keeps the marker in markerList so the next result or onDestroy can
     * recycle its bitmap and remove it.
     */
    private void makeMarker(LatLng latLng, int startOrEnd) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        if (startOrEnd == 1) {
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.start_icon)));
        } else {
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.end_icon)));
        }
        markerOptions.anchor(0.5f, 0.5f);
        markerOptions.setFlat(true);
        markerOptions.title("");
        Marker addMarker = gaodeAmap.mAMap.addMarker(markerOptions);
        markerList.add(addMarker);

    }

    /**
     * Places a flat, centred car icon at the given point and keeps it in marker, so
     * startMove(list) can remove it before playback.
     */
    private void makeMarkerCar(LatLng latLng) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_car));
        markerOptions.anchor(0.5f, 0.5f);
        markerOptions.setFlat(true);
        markerOptions.title("");
        marker = gaodeAmap.mAMap.addMarker(markerOptions);

    }

    /**
     * Moves the camera to the stored project position at zoom 12. Both coordinates must parse as
     * doubles once they pass the checks; text such as "0.0" passes the "0" test and is used.
     */
    private void moveToProjectCenter() {
        LoginBean.ProjectListBean projectInfo = Storage.getInstance().getProjectInfo();
        // Only move when the project has a valid position
        if (!StringUtils.isEmpty(projectInfo.getPositionLat()) && !StringUtils.isEmpty(projectInfo.getPositionLon()) && !"0".equals(projectInfo.getPositionLat()) && !"0".equals(projectInfo.getPositionLon())) {
            LatLng latLng = new LatLng(Double.parseDouble(projectInfo.getPositionLat()), Double.parseDouble(projectInfo.getPositionLon()));
            gaodeAmap.changeCameraLocation(latLng, 12);
        }
    }

    /**
     * Placement used by setPopWindow for the speed popup, recomputed each time it opens.
     */
    private int mOffsetX = 0;
    private int mOffsetY = 0;
    private int mGravity = Gravity.START;

    /**
     * Builds a new speed popup on every call. It measures the popup first so that its measured
     * size exists for the offset sums below. Each of the three options records the multiplier,
     * applies the new speed to a running marker, updates the label and closes the popup.
     */
    private void setPopWindow() {
        CarTrakPopWindow carTrakPopWindow = new CarTrakPopWindow(this);
        View contentValue = carTrakPopWindow.getContentView();
        // Without this measure pass, getMeasuredWidth and getMeasuredHeight would still read 0,
        // and the popup would sit at the button's left edge, just below it.
        contentValue.measure(makeDropDownMeasureSpec(carTrakPopWindow.getWidth()),
                makeDropDownMeasureSpec(carTrakPopWindow.getHeight()));
        TextView tvSpeed1x = contentValue.findViewById(R.id.text_x1);
        TextView tvSpeed2x = contentValue.findViewById(R.id.text_x2);
        TextView tvSpeed3x = contentValue.findViewById(R.id.text_x3);
        tvSpeed1x.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that the double-click guard reports as too quick are ignored, so a speed is
                // applied only once per deliberate tap.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                playX = 1;
                speed = 100;
                if (smoothMarker != null) {
                    // The playback state goes along with the speed, so the marker can apply the
                    // change whether it is moving or paused.
                    smoothMarker.changeSpeed(speed, playTag);
                }
                textX.setText("1x");
                carTrakPopWindow.dismiss();
            }
        });
        tvSpeed2x.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                playX = 2;
                // 2x maps to 400, four times the 1x speed of 100.
                speed = 400;
                if (smoothMarker != null) {
                    smoothMarker.changeSpeed(speed, playTag);
                }
                textX.setText("2x");
                carTrakPopWindow.dismiss();
            }
        });

        tvSpeed3x.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                playX = 3;
                // 3x maps to 800, eight times the 1x speed.
                speed = 800;
                if (smoothMarker != null) {
                    smoothMarker.changeSpeed(speed, playTag);
                }
                textX.setText("3x");
                carTrakPopWindow.dismiss();
            }
        });
        // Show the popup centered above the settings button
        mGravity = Gravity.START;
        // With a 300 px popup and a 200 px button, offsetX is -50. With a 120 px popup it is 40.
        mOffsetX = (btnSet.getWidth() - carTrakPopWindow.getContentView().getMeasuredWidth()) / 2;
        // A drop-down anchors below the button, so shifting up by the popup's height plus the
        // button's height places the popup just above it. With a 240 px popup and a 120 px button
        // the offset is -360.
        mOffsetY = -(carTrakPopWindow.getContentView().getMeasuredHeight() + btnSet.getHeight());
        PopupWindowCompat.showAsDropDown(carTrakPopWindow, btnSet, mOffsetX, mOffsetY, mGravity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.contacts_activity_car_track_to;
    }

    @Override
    protected ITrackContract.Presenter initPresenter() {
        return new TrackPresenter();
    }

    /**
     * Creates the map wrapper on the map view and registers the info-window adapter. The seek
     * bar's touch listener returns true for every event, so the bar only shows progress and cannot
     * be dragged. The empty click listener makes the bottom panel clickable, so taps on it are
     * consumed there.
     */
    @Override
    protected void initEventAndData() {
        mapView = (MapView) findViewById(R.id.map_view);
        gaodeAmap = new GaodeAmap(this, mapView, this);
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        layoutBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        gaodeAmap.mAMap.setInfoWindowAdapter(infoWindowAdapter);

    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void isStart() {
        // getExtras() must not be null, so the activity has to be started with extras. With an
        // empty licence no lookup runs, and the user must pick a car through the search dialog.
        license = getIntent().getExtras().getString("license", "");
        if (!StringUtils.isEmpty(license)) {
            Map<String, Object> map = new HashMap<>();
            map.put("license", license);
            // The "CTA" tag routes the answer to the car branch of showResult(Object, String).
            mPresenter.getCarInfo(map, "CTA");
        }

    }

    /**
     * Requires a car and a main range that DateUtils.checkDateHours accepts. It then opens a
     * dialog preset to the start date, which returns one day. That day is joined with the main
     * range's hour and minute and seconds of :00, and the first page of up to 1000 rows is
     * requested for the comparison.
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
        if (!DateUtils.checkDateHours(endTime, startTime)) {
            ToastUtils.show(getResources().getString(R.string.track_toast_tiem_interval));
            return;
        }


        CompareDialog compareDialog = new CompareDialog(this, new ICompareService() {
            @Override
            public void getValues(String values) {
                startTimeOther = values + " " + start_hour + ":" + start_minute + ":00";
                endTimeOther = values + " " + end_hour + ":" + end_minute + ":00";
                getDialog().show();
                // Resetting the shared page counter and clearing the old comparison points lets
                // the paging in showResult(Object, String) start from page 1.
                pages = 1;
                listAllOther.clear();
                Map<String, Object> trackMap = new HashMap<>();
                trackMap.put("vbiId", vbiId);
                trackMap.put("startTime", DateUtils.parseDateLong(startTimeOther));
                trackMap.put("endTime", DateUtils.parseDateLong(endTimeOther));
                trackMap.put("current", pages);
                trackMap.put("rowCount", 1000);
                mPresenter.getVehTrajectorys(trackMap);
            }
        }, start_year, start_month, start_day);
        compareDialog.show();
    }

    /**
     * Recentres the camera on the stored project position, not on the car. It does nothing until a
     * car is chosen.
     */
    @OnClick(R2.id.btn_location)
    public void btn_location_OnClick() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (StringUtils.isEmpty(vbiId)) {
            return;
        }
        moveToProjectCenter();
    }

    /**
     * Steps the playback state on each tap. Ready starts moving, playing pauses, paused resumes,
     * finished restarts from the first point, and no track shows a hint. The icon switches between
     * the pause and play images to match.
     */
    @OnClick(R2.id.btn_play)
    public void btn_play_OnClick() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (StringUtils.isEmpty(vbiId)) {
            ToastUtils.show(getResources().getString(R.string.track_hint));
            return;
        }
        // 1: ready, 2: playing, 3: paused, 4: finished, -1: no track
        if (playTag == 1) {
            playTag = 2;
            imageView.setImageResource(R.mipmap.pause_icon);
            startMove();
        } else if (playTag == 2) {
            playTag = 3;
            // In states 2 and 3 startMove(list) has already created smoothMarker, so it is not
            // null here.
            smoothMarker.pauseMove();
            imageView.setImageResource(R.mipmap.play);
        } else if (playTag == 3) {
            playTag = 2;
            smoothMarker.resumeMove();
            imageView.setImageResource(R.mipmap.pause_icon);
        } else if (playTag == 4) {
            playTag = 2;
            // Resetting isRun first is required, because startMove() refuses to begin while it is
            // above 0.
            isRun = 0;
            smoothMarker.destroy();
            startMove();
            smoothMarker.pauseMove();
            smoothMarker.resumeMove();
            imageView.setImageResource(R.mipmap.pause_icon);
        } else if (playTag == -1) {
            ToastUtils.show(getResources().getString(R.string.track_toast_v1));
        }
    }


    /**
     * Starts playback from the first point of the whole track. It needs at least 2 points. When a
     * run is already under way (isRun above 0), it only shows a hint. It resets index to 0 and
     * copies all points into latLngs before handing them to the moving marker.
     */
    public void startMove() {
        if (points.size() < 2) {
            ToastUtils.show(getResources().getString(R.string.track_values_hints));
            return;
        }
        if (isRun == 0) {
            LatLng latLng = new LatLng(points.get(0).latitude, points.get(0).longitude);
            gaodeAmap.mAMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng));
            index = 0;
            latLngs.clear();
            latLngs.addAll(points);
            startMove(latLngs);
        } else {
            ToastUtils.show(getResources().getString(R.string.track_play_hint));

        }
    }

    /**
     * Moves the camera to the start marker without changing the playback state. Without markers
     * only a hint is shown.
     */
    @OnClick(R2.id.btn_playback)
    public void btn_playback_OnClick() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (StringUtils.isEmpty(vbiId)) {
            return;
        }
        // Move the camera back to the start marker
        if (markerList.size() > 0) {
            Marker marker = markerList.get(0);
            gaodeAmap.mAMap.animateCamera(CameraUpdateFactory.changeLatLng(marker.getPosition()));
        } else {
            ToastUtils.show(getResources().getString(R.string.track_toast_v3));
        }

    }

    /**
     * Plays one stretch of the track. It removes the static car marker, counts the run in isRun,
     * and replaces any previous moving marker with a new one. It looks up where the list's first
     * point lies on the list through SpatialRelationUtil, writes that point back at the index
     * returned, and hands the tail from that index to the marker. subList returns a view backed by
     * list, not a copy.
     */
    public void startMove(List<LatLng> list) {
        if (marker != null) {
            marker.remove();
        }
        isRun++;
        if (smoothMarker != null) {
            smoothMarker.destroy();
        }
        smoothMarker = new SmoothMarker(gaodeAmap.mAMap);
        smoothMarker.setHasAnim(true);
        smoothMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.mipmap.icon_car));
        LatLng drivePoint = list.get(0);
        Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(list, drivePoint);
        list.set(pair.first, drivePoint);
        List<LatLng> passedList = list.subList(pair.first, list.size());
        smoothMarker.setPoints(passedList);
        smoothMarker.setSpeed(speed);
        // The info window is opened at once so the adapter inflates its layout, and the listener
        // below can then fill the text views on every tick.
        if (smoothMarker.getMarker() != null) {
            smoothMarker.getMarker().showInfoWindow();
        }
        // The onIndex argument is the marker's position within the current stretch, while the
        // field index counts ticks over the whole track. The seek bar follows the stretch
        // position, and the record shown follows the field.
        smoothMarker.setMoveIndexListener(new SmoothMarker.MoveIndexListener() {
            @Override
            public void onIndex(final int index) {
                if (seekBar != null) {
                    seekBar.setProgress(index);
                }
                // Once index reaches the record count there is no record left to show, so the rest
                // of the tick is skipped, including the stretch and finish checks.
                if (CarTrackActivity.this.index >= drivinglineLists.size()) {
                    return;
                }
                TrackCarInfoBean carinfoList = drivinglineLists.get(CarTrackActivity.this.index);
                // Until the first info-window request the text views are null, so the texts are
                // only updated after the layout exists.
                if (infoWindowLayout != null) {
                    text_taday.setText(StringUtils.isEmpty(carinfoList.getTodayMileage()) ? "\u5f53\u65e5\u91cc\u7a0b\uff1a0km" : "\u5f53\u65e5\u91cc\u7a0b\uff1a" + carinfoList.getTodayMileage() + "km");
                    texr_speed.setText(StringUtils.isEmpty(carinfoList.getSpeed()) ? "\u8f66\u901f\uff1a0km/h" : "\u8f66\u901f\uff1a" + carinfoList.getSpeed() + "km/h");
                    text_address.setText(!StringUtils.isEmpty(carinfoList.getAddress()) ? "\u4f4d\u7f6e\uff1a" + carinfoList.getAddress() : "\u4f4d\u7f6e\uff1a");
                    text_latLng.setText(StringUtils.isEmpty(carinfoList.getLat() + "") ? "\u7ecf\u7eac\u5ea6\uff1a0,0:" : "\u7ecf\u7eac\u5ea6\uff1a" + carinfoList.getLat() + "\uff0c" + carinfoList.getLng());
                    text_car_no.setText(!StringUtils.isEmpty(carBean.getLicense() + "") ? "\u8f66\u724c\uff1a" + carBean.getLicense() : "\u8f66\u724c\uff1a");
                    text_car_type_no.setText(!StringUtils.isEmpty(carBean.getVtiName() + "") ? "\u578b\u53f7\uff1a" + carBean.getVtiName() : "\u578b\u53f7\uff1a");
                    text_car_type.setText(!StringUtils.isEmpty(carBean.getVehClassName() + "") ? "\u8f66\u578b\uff1a" + carBean.getVehClassName() : "\u8f66\u578b\uff1a");
                    Double angle = carinfoList.getAngle();
                    String con = "";
                    if (angle > 338 || angle < 22) {
                        con = "\u5317";
                    } else if (angle >= 22 && angle <= 67) {
                        con = "\u897f\u5317";
                    } else if (angle > 67 && angle <= 112) {
                        con = "\u897f";
                    } else if (angle > 112 && angle <= 157) {
                        con = "\u897f\u5357";
                    } else if (angle > 157 && angle <= 201) {
                        con = "\u5357";
                    } else if (angle > 201 && angle <= 247) {
                        con = "\u4e1c\u5357";
                    } else if (angle > 247 && angle <= 291) {
                        con = "\u4e1c";
                    } else if (angle > 291 && angle <= 338) {
                        con = "\u4e1c\u5317";
                    }
                    text_direction.setText("\u65b9\u5411\uff1a" + con);
                }

                // End of the current segment: continue with the remaining points
                if (index == latLngs.size() - 1) {
                    // The next stretch starts at the current tick. For example, with 5 points and
                    // ticks at stretch positions 0 to 4, the tick at position 4 has index 4, so
                    // latLngs becomes just points[4] before startMove(list) runs again.
                    latLngs.clear();
                    for (int i = CarTrackActivity.this.index; i < points.size(); i++) {
                        latLngs.add(points.get(i));
                    }
                    startMove(latLngs);
                }
                // The finish test uses the whole-track tick, not the stretch position. With 5
                // points, the tick at index 4 sets state 4, shows the play icon, and clears isRun
                // so a later start is accepted.
                if (CarTrackActivity.this.index >= points.size() - 1) {
                    playTag = 4;
                    imageView.setImageResource(R.mipmap.play);
                    isRun = 0;
                }
                // The counter moves only after the checks above, so they all see the position of
                // the tick being handled.
                CarTrackActivity.this.index++;
            }


        });

        smoothMarker.startSmoothMove();
    }

    /**
     * Returns a started, paused or finished playback to the first point and leaves it paused. In
     * those states smoothMarker already exists. startMove() creates a new marker, and pauseMove
     * then stops it before any movement is seen.
     */
    @OnClick(R2.id.btn_refresh)
    public void btn_refresh_OnClick() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (StringUtils.isEmpty(vbiId)) {
            ToastUtils.show(getResources().getString(R.string.track_hint));
            return;
        }
        // Restart the playback from the beginning in paused state
        if (playTag == 2 || playTag == 3 || playTag == 4) {
            playTag = 3;
            isRun = 0;
            smoothMarker.destroy();
            startMove();
            smoothMarker.pauseMove();
            imageView.setImageResource(R.mipmap.play);
        } else {
            ToastUtils.show(getResources().getString(R.string.track_toast_v2));
        }
    }

    /**
     * Opens the speed popup once a car is chosen.
     */
    @OnClick(R2.id.btn_set)
    public void btn_set_OnClick() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (StringUtils.isEmpty(vbiId)) {
            ToastUtils.show(getResources().getString(R.string.track_hint));
            return;
        }
        setPopWindow();
    }

    /**
     * Picking a car in the dialog replaces carBean and vbiId and shows the licence. A track
     * already drawn stays on the map until the next search result arrives.
     */
    @OnClick(R2.id.layout_search)
    public void layout_search_onClick() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        CarDialog carDialog = new CarDialog(this, new IEditSearchService() {
            @Override
            public void getValue(SearchCarBean searchCarBean) {
                carBean = searchCarBean;
                vbiId = carBean.getVbiId();
                textCarName.setText(carBean.getLicense());
            }
        });
        carDialog.show();
    }

    /**
     * Opens a date and time picker limited to 1 January 2018 through today, hours 0 to 23 and
     * minutes 0 to 59. Calendar.MONTH counts from 0, hence the +1, so January is selected as 1.
     * Without a chosen start the wheels preselect today at 00:00; otherwise the saved parts are
     * parsed back, so they must be numeric.
     */
    @OnClick(R2.id.layout_start_tiem)
    public void layout_start_tiem_onClick() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        DateTimePicker picker = new DateTimePicker(this, 3);
        PickerUtils.setDatePickerType(this, picker);
        picker.setDateRangeStart(2018, 1, 1);
        Calendar today = Calendar.getInstance();
        picker.setDateRangeEnd(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DATE));
        picker.setTimeRangeStart(0, 0);
        picker.setTimeRangeEnd(23, 59);
        if (StringUtils.isEmpty(startTime)) {
            Calendar calendar = Calendar.getInstance();
            picker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE), 0, 0);
        } else {
            picker.setSelectedItem(Integer.valueOf(start_year), Integer.valueOf(start_month), Integer.valueOf(start_day), Integer.valueOf(start_hour),
                    Integer.valueOf(start_minute));
        }
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                // Seconds are always :00 for a picked start, and the same text is shown in the
                // start field.
                startTime = year + "-" + month + "-" + day + " " + hour + ":" + minute + ":00";
                start_year = year;
                start_month = month;
                start_day = day;
                start_hour = hour;
                start_minute = minute;
                textStart.setText(startTime);
            }
        });
        picker.show();
        PickerUtils.setPickerTypeface(picker);
    }

    /**
     * Same picker as the start one, for the end time. Its divider is semi-transparent red (alpha
     * 0x99) and its labels and text are opaque red.
     */
    @OnClick(R2.id.layout_end_time)
    public void layout_end_time_onClick() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        DateTimePicker picker = new DateTimePicker(this, 3);
        PickerUtils.setDatePickerType(this, picker);
        picker.setDateRangeStart(2018, 1, 1);
        Calendar today = Calendar.getInstance();
        picker.setDateRangeEnd(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DATE));
        picker.setTimeRangeStart(0, 0);
        picker.setTimeRangeEnd(23, 59);
        if (StringUtils.isEmpty(endTime)) {
            Calendar calendar = Calendar.getInstance();
            picker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE), 0, 0);
        } else {
            picker.setSelectedItem(Integer.valueOf(end_year), Integer.valueOf(end_month), Integer.valueOf(end_day),
                    Integer.valueOf(end_hour), Integer.valueOf(end_minute));
        }
        picker.setDividerColor(0x99FF0000);
        picker.setLabelTextColor(0xFFFF0000);
        picker.setTextColor(0xFFFF0000);
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                // The picked end time also gets :00 seconds and is shown in the end field.
                endTime = year + "-" + month + "-" + day + " " + hour + ":" + minute + ":00";
                end_year = year;
                end_month = month;
                end_day = day;
                end_hour = hour;
                end_minute = minute;
                textEnd.setText(endTime);
            }
        });
        picker.show();
        PickerUtils.setPickerTypeface(picker);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AMap's MapView needs the activity's lifecycle calls passed on to it. This passes on
        // creation together with the saved state.
        mapView.onCreate(savedInstanceState);

    }

    /**
     * Receives one page of main-track records. A non-empty page is added to listAll on a new
     * thread. If it holds exactly 1000 rows, the next page is requested and nothing is emitted.
     * Otherwise the full list is emitted, the old drawings are cleared on the main thread, and it
     * is redrawn. For example, 2350 points arrive as 1000, 1000 and 350, and the third page emits
     * all 2350.
     */
    @Override
    public void showResult(Object object) {
        if (!ObjectUtils.isEmpty(object)) {
            List<TrackCarInfoBean> list = (List<TrackCarInfoBean>) object;
            disposables.add(Observable.create(new ObservableOnSubscribe<List<TrackCarInfoBean>>() {
                /**
                 * Called for each Observer that subscribes.
                 *
                 * @param emitter the safe emitter instance, never null
                 * @throws Exception on error
                 */
                @Override
                public void subscribe(ObservableEmitter<List<TrackCarInfoBean>> emitter) throws Exception {
                    listAll.addAll(list);
                    // A full page means more points may follow: request the next page
                    if (list.size() == 1000) {
                        pages++;
                        Map<String, Object> trackMap = new HashMap<>();
                        trackMap.put("vbiId", vbiId);
                        trackMap.put("startTime", DateUtils.parseDateLong(startTime));
                        trackMap.put("endTime", DateUtils.parseDateLong(endTime));
                        trackMap.put("current", pages);
                        trackMap.put("rowCount", 1000);
                        mPresenter.getVehTrajectory(trackMap);
                    } else {
                        emitter.onNext(listAll);
                        emitter.onComplete();
                    }
                }
            })
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<TrackCarInfoBean>>() {
                        /**
                         * Consume the given value.
                         *
                         * @param trackCarInfoBeans the value
                         * @throws Exception on error
                         */
                        @Override
                        public void accept(List<TrackCarInfoBean> trackCarInfoBeans) throws Exception {
                            isRun = 0;
                            if (!ObjectUtils.isEmpty(markerList)) {
                                for (Marker marker : markerList) {
                                    if (!ObjectUtils.isEmpty(marker)) {
                                        // Each marker's icon bitmap is recycled before the marker
                                        // is removed, so the decoded start and end icons are
                                        // released at once.
                                        marker.getOptions().getIcon().recycle();
                                    }
                                    marker.remove();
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
                            // A result with more than 2 records is drawn. Otherwise the dialog
                            // closes with a hint, and playTag keeps its previous value.
                            if (trackCarInfoBeans.size() > 2) {
                                playTag = -1;
                                getVlues(trackCarInfoBeans);
                            } else {
                                getDialog().dismiss();
                                ToastUtils.show(getResources().getString(R.string.track_values_hints));
                            }
                        }
                    }));

        } else {
            // An empty page clears the current drawing and playback state before deciding what to
            // show.
            playTag = -1;
            isRun = 0;
            if (!ObjectUtils.isEmpty(markerList)) {
                for (Marker marker : markerList) {
                    if (!ObjectUtils.isEmpty(marker)) {
                        marker.getOptions().getIcon().recycle();
                    }
                    marker.remove();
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
            // pages still at 1 means the very first page was empty, so the chosen range has no
            // data.
            if (pages == 1) {
                ToastUtils.show(getResources().getString(R.string.track_values_hint));
            } else {
                // An empty later page: use what the earlier pages collected
                if (listAll.size() > 2) {
                    playTag = -1;
                    getVlues(listAll);
                } else {
                    getDialog().dismiss();
                    ToastUtils.show(getResources().getString(R.string.track_values_hints));
                }
            }
            getDialog().dismiss();
        }


    }


    /**
     * Resume is passed to the map wrapper; after onDestroy the wrapper is null, hence the check.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (gaodeAmap != null) {
            gaodeAmap.onResumeAmap();
        }
    }


    /**
     * Pause is passed to the map wrapper while it exists.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (gaodeAmap != null) {
            gaodeAmap.onPauseAmap();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view saves its own state into the same bundle.
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Disposing first stops pending main-thread callbacks from reaching lists and views that are
     * cleared and nulled below. Overlays and icon bitmaps are then released, the map wrapper is
     * destroyed, and the map references are dropped. listAll and listAllOther are set to null only
     * when they still hold items.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.dispose();
        if (!ObjectUtils.isEmpty(listAll)) {
            if (listAll.size() > 0) {
                listAll.clear();
                listAll = null;
            }
        }
        if (!ObjectUtils.isEmpty(listAllOther)) {
            if (listAllOther.size() > 0) {
                listAllOther.clear();
                listAllOther = null;
            }
        }
        if (mPolyline != null) {
            mPolyline.remove();
        }
        if (motherPolyline != null) {
            motherPolyline.remove();
        }
        if (!ObjectUtils.isEmpty(markerList)) {
            for (Marker marker : markerList) {
                if (!ObjectUtils.isEmpty(marker)) {
                    marker.getOptions().getIcon().recycle();
                }
                marker.remove();
            }
            markerList.clear();
        }
        latLngs.clear();
        latLngs = null;
        points.clear();
        points = null;
        if (smoothMarker != null) {
            smoothMarker.destroy();
        }
        if (gaodeAmap != null) {
            gaodeAmap.amapDestory();
        }
        if (infoWindowAdapter != null) {
            infoWindowAdapter = null;
        }
        if (infoWindowLayout != null) {
            infoWindowLayout = null;
        }
        mapView = null;
        gaodeAmap = null;

    }


    @OnClick(4379)
    public void onViewClicked() {
        // Each tap toggles the bottom panel between gone and visible and swaps the arrow icon to
        // match, with btnTag tracking the state.
        if (btnTag) {
            btnTag = false;
            textTrackImg.setImageResource(R.mipmap.icon_operate_index_to);
            layoutBottom.setVisibility(View.GONE);
        } else {
            btnTag = true;
            textTrackImg.setImageResource(R.mipmap.icon_operate_index);
            layoutBottom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError(String message) {
        // An error only cancels the loading dialog. The drawn track and the playback state stay as
        // they were.
        getDialog().cancel();
    }

    @Override
    public void showResult(Object result, String socure) {
        // "CTA" marks the licence lookup started in isStart. The first car in the result becomes
        // the current car. An empty result leaves carBean and vbiId unchanged.
        if (StringUtils.equals(socure, "CTA")) {
            if (!ObjectUtils.isEmpty(result)) {
                carBean = ((List<SearchCarBean>) result).get(0);
                vbiId = carBean.getVbiId();
                textCarName.setText(carBean.getLicense());
            }

        } else {
            if (!ObjectUtils.isEmpty(result)) {
                List<TrackCarInfoBean> list = (List<TrackCarInfoBean>) result;
                // Any other source is taken as a comparison page. Its points are added to
                // listAllOther, and a full page of 1000 rows requests the next one with the
                // compare times. A shorter page emits everything collected so far, which then
                // replaces the red comparison line.
                disposables.add(Observable.create(new ObservableOnSubscribe<List<LatLng>>() {
                    /**
                     * Called for each Observer that subscribes.
                     *
                     * @param emitter the safe emitter instance, never null
                     * @throws Exception on error
                     */
                    @Override
                    public void subscribe(ObservableEmitter<List<LatLng>> emitter) throws Exception {
                        for (TrackCarInfoBean trackCarInfoBean : list) {
                            listAllOther.add(new LatLng(trackCarInfoBean.getLat(), trackCarInfoBean.getLng()));
                        }
                        // A full page means more points may follow: request the next page
                        if (list.size() == 1000) {
                            pages++;
                            Map<String, Object> trackMap = new HashMap<>();
                            trackMap.put("vbiId", vbiId);
                            trackMap.put("startTime", DateUtils.parseDateLong(startTimeOther));
                            trackMap.put("endTime", DateUtils.parseDateLong(endTimeOther));
                            trackMap.put("current", pages);
                            trackMap.put("rowCount", 1000);
                            mPresenter.getVehTrajectorys(trackMap);
                        } else {
                            emitter.onNext(listAllOther);
                            emitter.onComplete();
                        }
                    }
                })
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<List<LatLng>>() {
                            /**
                             * Consume the given value.
                             *
                             * @param value the value
                             * @throws Exception on error
                             */
                            @Override
                            public void accept(List<LatLng> value) throws Exception {
                                getDialog().dismiss();
                                if (motherPolyline != null) {
                                    motherPolyline.remove();
                                }
                                // The comparison line is drawn even for a single point, unlike the
                                // main track, which needs more than 2.
                                if (value.size() > 0) {
                                    addPolylineInPlayGroundOther(value);
                                } else {
                                    ToastUtils.show(getResources().getString(R.string.track_values_hint));
                                }
                            }
                        }));

            } else {
                // An empty comparison page removes the old red line first. It then either reports
                // no data, when the first page was empty, or draws what earlier pages collected.
                if (motherPolyline != null) {
                    motherPolyline.remove();
                }
                getDialog().dismiss();
                if (pages == 1) {
                    ToastUtils.show(getResources().getString(R.string.track_values_hints));
                } else {
                    // An empty later page: draw what the earlier pages collected
                    if (listAllOther.size() > 0) {
                        addPolylineInPlayGroundOther(listAllOther);
                    } else {
                        ToastUtils.show(getResources().getString(R.string.track_values_hint));
                    }
                }
                getDialog().dismiss();
            }
        }

    }

    /**
     * Sets today's range from 12:00:01 to 23:59:59. DateUtils.getNowDate must return three
     * dash-separated parts. The saved parts keep minute 00 and no seconds, so a comparison built
     * from them starts at 12:00:00.
     */
    @OnClick(R2.id.text_on)
    public void text_on_onClick() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        String[] times = DateUtils.getNowDate().split("-");
        String[] times1 = DateUtils.getNowDate().split("-");
        start_year = times[0];
        start_month = times[1];
        start_day = times[2];
        start_hour = "12";
        start_minute = "00";
        end_year = times1[0];
        end_month = times1[1];
        end_day = times1[2];
        end_hour = "23";
        end_minute = "59";

        startTime = start_year + "-" + start_month + "-" + start_day + " " + start_hour + ":" + start_minute + ":01";
        endTime = end_year + "-" + end_month + "-" + end_day + " " + end_hour + ":" + end_minute + ":59";
        textStart.setText(startTime);
        textEnd.setText(endTime);
        if (!DateUtils.checkDateHours(endTime, startTime)) {
            ToastUtils.show(getResources().getString(R.string.track_toast_tiem_interval));
        }
    }

    /**
     * Checks the car and both times, then asks DateUtils.checkDateHours to accept the range. It
     * shows the loading dialog, resets paging and listAll, and requests the first page of up to
     * 1000 rows. The pages come back through showResult(Object).
     */
    @OnClick(R2.id.text_search)
    public void text_search_onClick() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (StringUtils.isEmpty(vbiId)) {
            ToastUtils.show(getResources().getString(R.string.track_toast_car));
            return;
        } else if (StringUtils.isEmpty(startTime)) {
            ToastUtils.show(getResources().getString(R.string.track_toast_start_time));
            return;
        } else if (StringUtils.isEmpty(endTime)) {
            ToastUtils.show(getResources().getString(R.string.track_toast_end_time));
            return;
        } else {
            if (DateUtils.checkDateHours(endTime, startTime)) {
                getDialog().show();
                pages = 1;
                listAll.clear();
                Map<String, Object> trackMap = new HashMap<>();
                trackMap.put("vbiId", vbiId);
                trackMap.put("startTime", DateUtils.parseDateLong(startTime));
                trackMap.put("endTime", DateUtils.parseDateLong(endTime));
                trackMap.put("current", pages);
                trackMap.put("rowCount", 1000);
                mPresenter.getVehTrajectory(trackMap);
            } else {
                ToastUtils.show(getResources().getString(R.string.track_toast_tiem_interval));
            }
        }
    }

    /**
     * Sets today's range from 00:00:01 to 12:00:00 in the same way as the other quick-range
     * button. Since the start parts keep minute 00, the picker shows 00:00 and a comparison starts
     * at 00:00:00.
     */
    @OnClick(R2.id.text_up)
    public void text_up_onClick() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        String[] times = DateUtils.getNowDate().split("-");
        String[] times1 = DateUtils.getNowDate().split("-");
        start_year = times[0];
        start_month = times[1];
        start_day = times[2];
        start_hour = "00";
        start_minute = "00";
        end_year = times1[0];
        end_month = times1[1];
        end_day = times1[2];
        end_hour = "12";
        end_minute = "00";

        startTime = start_year + "-" + start_month + "-" + start_day + " " + start_hour + ":" + start_minute + ":01";
        endTime = end_year + "-" + end_month + "-" + end_day + " " + end_hour + ":" + end_minute + ":00";
        textStart.setText(startTime);
        textEnd.setText(endTime);
        if (!DateUtils.checkDateHours(endTime, startTime)) {
            ToastUtils.show(getResources().getString(R.string.track_toast_tiem_interval));
        }

    }

    @OnClick(R2.id.btn_task)
    public void btn_task_onClick() {
        NoDoubleClickUtils.isDoubleClick();
    }
}
