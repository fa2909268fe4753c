/*
 * Plots patrol events on an AMap map and draws patrol areas over it. The tab rows set eventState,
 * getData asks the presenter for events in that state, and showResult routes each reply by its
 * tag. Event lists replace the markers and the tab count, while area lists replace the overlays.
 * Each marker carries its event, so a marker tap fills the card and stores selectedEvent, which
 * the info row then opens. The MapView is created in initView and receives the fragment's resume,
 * pause and destroy calls.
 */
package com.elmelio.home_module.ui.cityPatrol.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.amap.GaodeAmap;
import com.elmelio.common_library.widgets.amap.service.IGaodeLocationListener;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.cityPatrol.presenter.ILocationContract;
import com.elmelio.home_module.ui.cityPatrol.presenter.LocationPresenter;
import com.elmelio.network_library.model.CircleBean;
import com.elmelio.network_library.model.enclosure.RegionRangeBean;
import com.elmelio.network_library.model.home.cityPatrol.CityEventListBean;
import com.elmelio.network_library.model.work.QualityAreaBean;
import com.elmelio.network_library.request.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * The map tab of the city patrol screen: the events of the chosen state as markers (tab 1 not yet
 * reached, state 1; tab 2 reached, state 4), the tapped event's card, which opens its detail, and
 * the patrol areas drawn on demand.
 */
public class PatrolMapFragment extends BaseFragment<ILocationContract.Presenter> implements ILocationContract.View, IGaodeLocationListener {
    /**
     * Tag for the area request, used both when sending it and when routing the reply in
     * showResult.
     */
    private static final String AREA_LIST = "getCityAreaList";

    @BindView(R2.id.map_view)
    MapView mapView;
    @BindView(R2.id.lin_list)
    LinearLayout linList;
    @BindView(R2.id.rv_list)
    RecyclerView rvList;
    @BindView(R2.id.img_rail)
    ImageView imgRail;
    @BindView(R2.id.lin_view_car)
    FrameLayout linViewCar;
    @BindView(R2.id.lin_status_car)
    LinearLayout linStatusCar;
    @BindView(R2.id.tv_model_online)
    TextView tvModelOnline;
    @BindView(R2.id.tv_model_offline)
    TextView tvModelOffline;
    @BindView(R2.id.lin_event_tab1)
    LinearLayout linEventTab1;
    @BindView(R2.id.lin_event_tab2)
    LinearLayout linEventTab2;
    @BindView(R2.id.tv_event_num1)
    TextView tvEventNum1;
    @BindView(R2.id.tv_event_num2)
    TextView tvEventNum2;
    @BindView(R2.id.tv_status_tab1)
    TextView tvStatusTab1;
    @BindView(R2.id.tv_status_tab2)
    TextView tvStatusTab2;
    @BindView(R2.id.tv_id)
    TextView tvId;
    @BindView(R2.id.tv_event_type1)
    TextView tvEventType1;
    @BindView(R2.id.tv_event_type2)
    TextView tvEventType2;
    @BindView(R2.id.tv_event_type3)
    TextView tvEventType3;
    @BindView(R2.id.tv_event_type4)
    TextView tvEventType4;
    @BindView(R2.id.img_event)
    ImageView imgEvent;
    @BindView(R2.id.tv_type)
    TextView tvType;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_address)
    TextView tvAddress;
    @BindView(R2.id.tv_time)
    TextView tvTime;
    @BindView(R2.id.tv_time_consuming)
    TextView tvTimeConsuming;

    /**
     * Wraps the MapView; every marker and overlay in this fragment is added through its mAMap.
     */
    private GaodeAmap gaodeAmap;
    /** "1" not yet reached, "4" reached. */
    private String eventState = "1";
    /**
     * Holds the markers of the last event list, so the next list can remove them before drawing.
     */
    private final List<Marker> markers = new ArrayList<>();
    /**
     * Holds the polygons and circles currently drawn, so hiding the areas or a new area list can
     * remove them.
     */
    private final List<Object> areaOverlays = new ArrayList<>();
    /**
     * Null until a marker is tapped; the info row does nothing while it is null.
     */
    private CityEventListBean selectedEvent;

    public static PatrolMapFragment newInstance() {
        return new PatrolMapFragment();
    }

    @Override
    protected ILocationContract.Presenter initPresenter() {
        return new LocationPresenter();
    }

    @Override
    public int bindLayout() {
        return R.layout.home_fragment_patrol_map;
    }

    @Override
    public void initData(Bundle bundle) {
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // The MapView must get onCreate with the saved state before it is used, here before
        // GaodeAmap wraps it.
        mapView.onCreate(savedInstanceState);
        gaodeAmap = new GaodeAmap(getContext(), mapView, this);
        // Starts on tab 1, which matches the initial eventState of "1".
        linEventTab1.setSelected(true);
        linList.setVisibility(View.GONE);
    }

    @Override
    public void doBusiness() {
    }

    @Override
    public void isStart() {
        getData();
    }

    @Override
    public void onWidgetClick(View view) {
    }

    /** Loads the events of the chosen state; a newer call cancels the one before. */
    public void getData() {
        // Skips the request when no presenter is attached.
        if (mPresenter == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("eventState", eventState);
        mPresenter.getCityEventLists(map, ApiUrls.CITY_EVENT_LIST, false);
    }

    @OnClick({R2.id.lin_event_tab1, R2.id.lin_event_tab2, R2.id.lin_info})
    void onStatusTab(View v) {
        int id = v.getId();
        if (id == R.id.lin_info) {
            if (selectedEvent != null) {
                ARouter.getInstance().build("/home/patroEventInfoActivity")
                        .withString("eventId", selectedEvent.getEventId())
                        .navigation(requireActivity());
            }
            return;
        }
        // Here any id other than tab 2 means tab 1, since lin_info has already returned above.
        String state = id == R.id.lin_event_tab2 ? "4" : "1";
        linEventTab1.setSelected(id == R.id.lin_event_tab1);
        linEventTab2.setSelected(id == R.id.lin_event_tab2);
        // Re-tapping the active tab only marks it again; a request goes out only when the state
        // changes.
        if (!TextUtils.equals(state, eventState)) {
            eventState = state;
            getData();
        }
    }

    @OnClick({R2.id.lin_location, R2.id.lin_refresh})
    void onFuncation(View v) {
        if (v.getId() == R.id.lin_location) {
            // The location button recentres the camera; the other bound view, refresh, reloads
            // events in the current state.
            gaodeAmap.changeCameraLocation();
        } else {
            getData();
        }
    }

    /** Shows the patrol areas, or hides them when shown. */
    @OnClick(R2.id.lin_rail)
    void onRail() {
        // The rail icon's selected state is itself the show/hide flag, and it is read again when
        // the area list arrives.
        boolean show = !imgRail.isSelected();
        imgRail.setSelected(show);
        if (show) {
            mPresenter.getCityAreaList(new HashMap<>(), AREA_LIST);
        } else {
            removeAreas();
        }
    }

    @Override
    public void showResult(Object result, String requestTag) {
        // Replies are told apart by tag: the event list URL constant for events and AREA_LIST for
        // areas. Any other tag is ignored.
        if (TextUtils.equals(requestTag, ApiUrls.CITY_EVENT_LIST)) {
            showEvents((List<CityEventListBean>) result);
        } else if (TextUtils.equals(requestTag, AREA_LIST)) {
            showAreas((List<QualityAreaBean>) result);
        }
    }

    private void showEvents(List<CityEventListBean> events) {
        // Clears the previous markers first, so a new list or an empty reply never leaves stale
        // events on the map.
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
        // The count goes on the label of the current state's tab. A null list counts as 0 and,
        // once the label is set, draws nothing.
        int count = events == null ? 0 : events.size();
        ("4".equals(eventState) ? tvEventNum2 : tvEventNum1).setText(String.valueOf(count));
        if (events == null) {
            return;
        }
        for (CityEventListBean event : events) {
            LatLng latLng = position(event.getLat(), event.getLon());
            // Events whose coordinates are missing or unparsable still count in the tab but get no
            // marker.
            if (latLng != null) {
                Marker marker = gaodeAmap.mAMap.addMarker(new MarkerOptions().position(latLng)
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.common_ic_location_top)));
                // Stores the event on the marker, so getMarkerClick can get it back without a
                // lookup.
                marker.setObject(event);
                markers.add(marker);
            }
        }
    }

    private void showAreas(List<QualityAreaBean> areas) {
        // Removes the old overlays even when the reply is then dropped. The reply is dropped if
        // the rail was switched off while the request ran, so a late answer never redraws hidden
        // areas.
        removeAreas();
        if (areas == null || !imgRail.isSelected()) {
            return;
        }
        // Uses a translucent fill (alpha 180 of 255) so the map shows through, with an opaque grey
        // stroke.
        int fill = Color.argb(180, 222, 232, 247);
        int stroke = Color.argb(255, 138, 147, 153);
        for (QualityAreaBean area : areas) {
            if (TextUtils.isEmpty(area.getAreasRange())) {
                continue;
            }
            // Shape "1" is a polygon whose range is a JSON array of lat/lon points; any other
            // shape is treated as a circle.
            if ("1".equals(area.getAreasShape())) {
                List<LatLng> points = new ArrayList<>();
                for (RegionRangeBean point : JSON.parseArray(area.getAreasRange(), RegionRangeBean.class)) {
                    points.add(new LatLng(point.getLat(), point.getLon()));
                }
                areaOverlays.add(gaodeAmap.mAMap.addPolygon(new PolygonOptions().addAll(points).strokeWidth(5).strokeColor(stroke).fillColor(fill)));
            } else {
                // For circles the range is also a JSON array, but only its first entry is used as
                // the centre; an empty array skips the area.
                List<CircleBean> centres = JSON.parseArray(area.getAreasRange(), CircleBean.class);
                if (centres == null || centres.isEmpty()) {
                    continue;
                }
                // A blank radius falls back to 100. The value goes to CircleOptions.radius, which
                // AMap reads in metres.
                double radius = TextUtils.isEmpty(area.getRadius()) ? 100 : Double.parseDouble(area.getRadius());
                areaOverlays.add(gaodeAmap.mAMap.addCircle(new CircleOptions().center(new LatLng(centres.get(0).getLat(), centres.get(0).getLon()))
                        .radius(radius).strokeColor(stroke).fillColor(fill).strokeWidth(10)));
            }
        }
    }

    private void removeAreas() {
        for (Object overlay : areaOverlays) {
            ((com.amap.api.maps.model.BaseOverlay) overlay).remove();
        }
        areaOverlays.clear();
    }

    /**
     * Returns null instead of throwing when either coordinate is null or not a number, which lets
     * showEvents skip that event.
     */
    private static LatLng position(String lat, String lon) {
        try {
            return new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }

    @Override
    public void getMarkerClick(Marker marker) {
        // Only markers carrying an event fill the card; other markers leave the card and
        // selectedEvent as they were.
        if (marker.getObject() instanceof CityEventListBean) {
            selectedEvent = (CityEventListBean) marker.getObject();
            tvType.setText(StrUtil.getDefaultValue(selectedEvent.getEventTypeName()));
            tvName.setText(StrUtil.getDefaultValue(selectedEvent.getCreateUserName()));
            tvAddress.setText(StrUtil.getDefaultValue(selectedEvent.getPositionAddress()));
            tvTime.setText(StrUtil.getDefaultValue(selectedEvent.getCreateTime()));
        }
    }

    @Override
    public void gaodeLocationSuccessful(AMapLocation aMapLocation) {
    }

    @Override
    public void gaodeLocationFailt() {
    }

    @Override
    public void getGeocodeSearch(RegeocodeResult result) {
    }

    /**
     * The MapView needs the host's resume and pause forwarded to stay in step with the fragment.
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        // Destroys the map view before the fragment's own teardown.
        mapView.onDestroy();
        super.onDestroy();
    }
}
