/*
 * Lets the user pick where an event is reported on an AMap map, and shows nearby sample sites
 * around that spot. A pin fixed at the screen center marks the chosen point. Each time the camera
 * settles, onCameraChangeFinish stores the new center, clears the address and starts a reverse
 * geocode. It then redraws the sample-site overlays and the today-record markers from the
 * inherited lists. Below zoom 15 the sites are drawn by a cluster overlay; from 15 up they become
 * individual markers, polygons and polylines, with labelled custom views from zoom 18. Tapping a
 * site fills and shows the info panel, and addEvent builds the request from the center (or from
 * selectSampleBean when it is set) and passes it to the presenter. The flags isDrawSample and
 * isDrawTodaySample make a redraw request return at once while another is still running.
 */
package com.elmelio.lc_library.ui.map.view.add;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import widget.ToastUtils;
import common.view.helper.ImmersiveHelper;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.amap.CommonGaoDeAMap;
import com.elmelio.common_library.widgets.amap.cluster.ClusterUtils;
import com.elmelio.common_library.widgets.amap.commons.LatLngBean;
import com.elmelio.lc_library.R;
import com.elmelio.lc_library.bean.AttachmentListBean;
import com.elmelio.lc_library.cluster.sample.LcClusterOverlayS;
import com.elmelio.lc_library.cluster.sample.LcClusterS;
import com.elmelio.lc_library.utils.ColorUtils;
import com.elmelio.network_library.model.LcSampleListBean;
import com.elmelio.network_library.model.LcSampleStyleConfigBean;
import com.elmelio.network_library.model.login.LoginBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 手机端地图上报事件地址选择
 */
@SuppressLint("CheckResult")
public class LcMapAddEventActivity extends AbsLcMapAddEventActivity {

    /**
     * 地图缩放的等级——用于监听地图缩放状态
     */
    private float mapZoomTemp = 0f;

    /**
     * 地图中点位事件
     */
    private void selectSamplePointOrLine(Marker marker) {
        // Site markers built in this class carry their LcSampleListBean through setObject, and the
        // click listener checks instanceof before calling here. A marker with no object returns
        // without changing the current selection or the panel.
        LcSampleListBean bean = (LcSampleListBean) marker.getObject();
        if (bean == null) {
            return;
        }

        // The tapped marker is stored before the camera moves. If the move fires
        // onCameraChangeFinish, that handler hides msgSample only when the zoom level differs from
        // mapZoomTemp, so after a pure pan the panel shown below stays visible.
        markerSampleSelected = marker;
        gaodeAmap.animateCamera(marker.getPosition());
        setSampleInfo(bean);

        // The panel is made visible only after setSampleInfo has filled every field, so it never
        // shows values left over from the previous site.
        msgSample.setVisibility(View.VISIBLE);

    }

    /**
     * 地图中点位簇时，只有一个打点
     */
    private void selectSamplePointOrLine1(Marker marker) {
        // Reached only from the click listener after it has checked that the cluster holds exactly
        // one item, so get(0) is that item.
        LcClusterS cluster = (LcClusterS) marker.getObject();
        LcSampleListBean bean = cluster.getClusterItems().get(0);
        // The camera centers on the item's own coordinates rather than on the cluster marker's
        // position. Double.parseDouble throws NumberFormatException if lat or lon is empty or not
        // a number.
        LatLng latLng = new LatLng(Double.parseDouble(bean.getLat()), Double.parseDouble(bean.getLon()));
        markerSampleSelected = marker;
        gaodeAmap.animateCamera(latLng);
        setSampleInfo(bean);

        msgSample.setVisibility(View.VISIBLE);

    }

    /**
     * 加载点位信息
     *
     */
    private void setSampleInfo(LcSampleListBean bean) {
        // The whole site-type row is hidden when the abbreviation is empty, so the panel shows no
        // label without a value.
        if (!StringUtils.isEmpty(bean.getSiteTypeNameAbbr())) {
            linSampleSiteType.setVisibility(View.VISIBLE);
            tvSampleSiteType.setText(StrUtil.getDefaultValue(bean.getSiteTypeNameAbbr(), ""));
        } else {
            linSampleSiteType.setVisibility(View.GONE);
            tvSampleSiteType.setText("");
        }
        // The name, address and evaluation date are set on every call, so no field keeps text from
        // a previously selected site.
        tvSampleName.setText(StrUtil.getDefaultValue(bean.getKeyAreasName(), ""));

        // A duty person is shown in the main color. When there is none, the text is cleared and
        // the fallback color is applied, so a colored value never carries over to the next site.
        if (!StringUtils.isEmpty(bean.getDutyMan())) {
            tvSampleDutyPerson.setText(bean.getDutyMan());
            tvSampleDutyPerson.setTextColor(ContextCompat.getColor(this, R.color.base_color_main_color));
        } else {
            tvSampleDutyPerson.setText("");
            tvSampleDutyPerson.setTextColor(ContextCompat.getColor(this, R.color.base_color_1C2C4A));
        }

        // Address and evaluation date go into their text views for every site.
        tvSampleAddress.setText(StrUtil.getDefaultValue(bean.getAddress(), ""));
        tvSampleTime.setText(StrUtil.getDefaultValue(bean.getEvaluatDate(), ""));

        // The day-offset label is hidden, not just blanked, when the bean has no value for it.
        if (!StringUtils.isEmpty(bean.getOffDescDays())) {
            tvSampleDate.setVisibility(View.VISIBLE);
            tvSampleDate.setText(bean.getOffDescDays());
        } else {
            tvSampleDate.setVisibility(View.GONE);
            tvSampleDate.setText("");
        }
    }

    @Override
    protected void addEvent() {
        // Repeated taps within NoDoubleClickUtils' interval are dropped, so one press sends only
        // one request.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        // A report needs center coordinates greater than zero and a resolved address.
        // onCameraChangeFinish sets centerAddress to "" and only a geocode reply for the current
        // center fills it again, so submitting is blocked from each camera move until that reply
        // arrives.
        if (centerLat <= 0 || centerLon <= 0 || StringUtils.isEmpty(centerAddress)) {
            ToastUtils.show("缺少定位信息！");
            return;
        }

        // Each photo in adapterPhoto becomes one attachment entry that carries only its URL. With
        // no photos, the list is sent empty.
        List<AttachmentListBean> attachmentListBeans = new ArrayList<>();
        for (int i = 0; i < adapterPhoto.getData().size(); i++) {
            AttachmentListBean list = new AttachmentListBean();
            list.setAttachmentUrl(adapterPhoto.getData().get(i).getUrl());
            attachmentListBeans.add(list);
        }

        // The project id is read from SharedPreferences and defaults to "" when it has never been
        // stored.
        String projectId = SPUtils.getInstance().getString("projectId", "");
        LoginBean loginBean = Storage.getInstance().getLoginInfo();
        // Storage.getLoginInfo() must return a login record here, because both of its names are
        // read without a null check.
        String reportPersonName = StrUtil.getDefaultValue(loginBean.getEmployerName(), loginBean.getNickName());

        // Every site field starts as "", so the request always holds these keys even when no site
        // is selected.
        String sampleNo = "";
        String sampleName = "";
        String sampleId = "";
        String lat = "";
        String lon = "";
        String address = "";
        // Each value from the selected site is copied only when it is non-empty, so a blank site
        // field stays "" and the center values can take over below.
        if (selectSampleBean != null) {
            sampleNo = StringUtils.isEmpty(selectSampleBean.getSampleCode()) == false ? selectSampleBean.getSampleCode() : "";
            sampleName = StringUtils.isEmpty(selectSampleBean.getKeyAreasName()) == false ? selectSampleBean.getKeyAreasName() : "";
            sampleId = StringUtils.isEmpty(selectSampleBean.getId()) == false ? selectSampleBean.getId() : "";
            lat = StringUtils.isEmpty(selectSampleBean.getLat()) == false ? selectSampleBean.getLat() : "";
            lon = StringUtils.isEmpty(selectSampleBean.getLon()) == false ? selectSampleBean.getLon() : "";
            address = StringUtils.isEmpty(selectSampleBean.getAddress()) == false ? selectSampleBean.getAddress() : "";
        }

        HashMap<String, Object> objectMap = new HashMap<>();
        objectMap.put("projectId", projectId);
        objectMap.put("reportPersonCode", "");
        objectMap.put("reportPersonName", reportPersonName);
        objectMap.put("sampleNo", sampleNo);
        objectMap.put("sampleName", sampleName);
        objectMap.put("sampleId", sampleId);
        // The event position uses the selected site's coordinates when they are non-empty, and the
        // map center otherwise. Example: with a site whose lon is "120.5", eventLon is the String
        // "120.5"; with no site, it is the boxed double centerLon. The value type therefore
        // depends on which source was used.
        objectMap.put("eventLon", StringUtils.isEmpty(lon) ? centerLon : lon);
        objectMap.put("eventlat", StringUtils.isEmpty(lat) ? centerLat : lat);
        // The address follows the same rule: the site's address when non-empty, otherwise the
        // geocoded centerAddress, which the guard above ensures is non-empty.
        objectMap.put("eventAddress", StringUtils.isEmpty(address) ? centerAddress : address);
        objectMap.put("remark", "");
        objectMap.put("attachmentList", attachmentListBeans);

        // The request map and the tag "addEvent" go to the presenter, which handles sending the
        // request and its reply.
        mPresenter.addEvent(objectMap, "addEvent");
    }

    @Override
    protected void analysisAddressByLatlon() {
        // Any exception thrown while creating or starting the search is printed and ignored. The
        // address then stays as it was, which is "" right after a camera move, so addEvent keeps
        // refusing to submit.
        try {
            // Zero or negative coordinates are never geocoded. This also covers the time before
            // the first camera move has stored a center.
            if (centerLat <= 0 || centerLon <= 0) {
                return;
            }
            // Each call makes its own GeocodeSearch with its own listener. Replies for quick
            // successive camera moves can therefore arrive in any order, which the point
            // comparison below deals with.
            GeocodeSearch geocoderSearch = new GeocodeSearch(this);
            geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult result, int i) {
                    // A missing result, address, query or query point ends the callback without
                    // touching the current address.
                    if (result == null) {
                        return;
                    }
                    if (result.getRegeocodeAddress() == null) {
                        return;
                    }
                    if (result.getRegeocodeQuery() == null) {
                        return;
                    }
                    if (result.getRegeocodeQuery().getPoint() == null) {
                        return;
                    }
                    // A reply for a point other than the current center belongs to an earlier
                    // camera position and is ignored.
                    if (result.getRegeocodeQuery().getPoint().getLatitude() != centerLat
                            || result.getRegeocodeQuery().getPoint().getLongitude() != centerLon) {
                        return;
                    }

                    // The reply has already been matched to the current center, so re-assigning
                    // centerLat and centerLon keeps their values; only centerAddress actually
                    // changes.
                    centerAddress = result.getRegeocodeAddress().getFormatAddress();
                    centerLat = result.getRegeocodeQuery().getPoint().getLatitude();
                    centerLon = result.getRegeocodeQuery().getPoint().getLongitude();

                    // A blank address shows as "-", while centerAddress itself stays empty, so
                    // addEvent still rejects the report.
                    tvCheckAddress.setText(StringUtils.isEmpty(centerAddress) == false ? centerAddress : "-");
                }

                @Override
                public void onGeocodeSearched(GeocodeResult result, int i) {

                }
            });
            LatLonPoint latLonPoint = new LatLonPoint(centerLat, centerLon);
            // The query searches within 200 meters of the point, in AMap's own coordinate system.
            RegeocodeQuery q = new RegeocodeQuery(latLonPoint, 200f, GeocodeSearch.AMAP);
            // The search runs asynchronously, and its result comes back through
            // onRegeocodeSearched above.
            geocoderSearch.getFromLocationAsyn(q);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void createMarkerInScreenCenter() {
        //根据屏幕中心点，计算经纬度，获取标签位置和范围。

        LatLng nowLatLng = gaodeAmap.mAMap.getCameraPosition().target;
        // Converts the current camera target to screen pixels, so the pin can be placed exactly
        // where the map center is drawn.
        Point point = gaodeAmap.mAMap.getProjection().toScreenLocation(nowLatLng);


        // With an anchor at the bottom middle, the tip of the pin image points at the center. The
        // large z-index draws it above the site markers (z-index 2000 or the default).
        markerCenterPin = gaodeAmap.mAMap.addMarker(new MarkerOptions()
                        .anchor(0.5f, 1f)
                        .zIndex(5555f)
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.purple_pin))
        );

        // Brings the pin to the front right away. onCameraChangeFinish does this again after each
        // redraw, because new markers are added on top.
        markerCenterPin.setToTop();
        // Placing the marker by pixels fixes it to that screen position, so it stays at the center
        // while the map moves under it instead of following a map coordinate.
        markerCenterPin.setPositionByPixels(point.x, point.y);
    }

    @Override
    protected void createSampleAreas2() {
        // The zoom is read once at the start, and this single value decides between cluster mode,
        // plain icons and labelled views for the whole redraw.
        float currentZoom = gaodeAmap.mAMap.getCameraPosition().zoom;

        // A redraw already in progress makes this call return with nothing done. The next camera
        // move triggers a new attempt.
        if (isDrawSample) {
            return;
        }

        // An empty or null site list clears every site overlay and the cluster overlay, all on the
        // calling thread, and resets the flag before returning.
        if (ObjectUtils.isEmpty(sampleListBeans)) { //当且仅当点样为空时，移除所有要素
            isDrawSample = true;
            removeSamplePoints();
            removeSamplePointsToday();
            removeSamplePolyLines();
            removeSampleLineStartPoints();
            removeSampleAreaPoint();
            removeSamplePolygons();
            removeClusterOverlayS();
            isDrawSample = false;
            return;
        }

        // Below zoom 15 the individual markers, lines and polygons are removed and the sites are
        // shown through LcClusterOverlayS instead. The grid size passed is 80 dp converted to
        // pixels.
        if (currentZoom < 15) {
            isDrawSample = true;
            removeSamplePoints();
            removeSamplePointsToday();
            removeSamplePolyLines();
            removeSampleLineStartPoints();
            removeSampleAreaPoint();
            removeSamplePolygons();
            // The overlay is built only when none exists. An existing one is kept as it is across
            // camera moves, and removeClusterOverlayS drops it once the zoom reaches 15 or the
            // list becomes empty.
            if (mClusterOverlayS == null) {
                mClusterOverlayS = new LcClusterOverlayS(gaodeAmap.mAMap, sampleListBeans, ClusterUtils.dp2px(this, 80), 15f, this);
            }
            // The flag is cleared one second later through a Handler on the current thread's
            // looper. Redraw calls made within that second return early.
            new Handler().postDelayed(() -> isDrawSample = false, 1000);
        } else {
            // From zoom 15 up, the flag is set before the background work starts and is cleared at
            // the end of that work or in the error handler.
            isDrawSample = true;
            removeClusterOverlayS();//移除聚合

            // The body runs on an io thread. It never emits an item or completes, so the empty
            // onNext is never called and all the work happens as side effects on the map and the
            // marker lists.
            Observable.create(emitter -> {
                        // The visible bounds are captured once. A site is kept, added or removed
                        // depending on whether its anchor coordinate lies inside these bounds.
                        LatLngBounds latLngBounds = gaodeAmap.mAMap.getProjection().getVisibleRegion().latLngBounds;
                        BitmapDescriptor bitmapDescriptorSamplePoint = BitmapDescriptorFactory.fromResource(R.mipmap.icon_lc_sample_point);
                        BitmapDescriptor bitmapDescriptorSamplePointToday = BitmapDescriptorFactory.fromResource(R.mipmap.icon_lc_sample_point_today);
                        BitmapDescriptor bitmapDescriptorSamplePointFiveDay = BitmapDescriptorFactory.fromResource(R.mipmap.icon_lc_sample_point_five_day);

                        BitmapDescriptor bitmapDescriptorLineStartPoint = BitmapDescriptorFactory.fromResource(R.mipmap.icon_lc_line_start_point);
                        BitmapDescriptor bitmapDescriptorLineStartPointToday = BitmapDescriptorFactory.fromResource(R.mipmap.icon_lc_line_start_point_today);
                        BitmapDescriptor bitmapDescriptorLineStartPointFiveDay = BitmapDescriptorFactory.fromResource(R.mipmap.icon_lc_line_start_point_five_day);

                        BitmapDescriptor bitmapDescriptorAreaPoint = BitmapDescriptorFactory.fromResource(R.mipmap.icon_lc_area_point);
                        BitmapDescriptor bitmapDescriptorAreaPointToday = BitmapDescriptorFactory.fromResource(R.mipmap.icon_lc_area_point_today);
                        BitmapDescriptor bitmapDescriptorAreaPointFiveDay = BitmapDescriptorFactory.fromResource(R.mipmap.icon_lc_area_point_five_day);

                        BitmapDescriptor bitmapDescriptorSampleToday = BitmapDescriptorFactory.fromResource(R.mipmap.icon_lc_sample_today);

                        // Style selection: cssType "2" holds line styles and "3" holds polygon
                        // styles. Inside each, cssNameType "1" is the default, "3" is today and
                        // "2" is five days. If a type appears more than once, the last entry wins.
                        // A style that is never found stays null, and items that need it fall
                        // through to the next choice.
                        LcSampleStyleConfigBean.CssListBean cssBeanToDayLine = null;
                        LcSampleStyleConfigBean.CssListBean cssBeanToLine = null;
                        LcSampleStyleConfigBean.CssListBean cssBeanToDay5Line = null;
                        LcSampleStyleConfigBean.CssListBean cssBeanToDayPolygon = null;
                        LcSampleStyleConfigBean.CssListBean cssBeanToPolygon = null;
                        LcSampleStyleConfigBean.CssListBean cssBeanToDay5Polygon = null;

                        for (LcSampleStyleConfigBean item : sampleListStyleBeans) {
                            if (StringUtils.equals("2", item.getCssType())) {
                                if (!ObjectUtils.isEmpty(item.getCssList())) {
                                    for (LcSampleStyleConfigBean.CssListBean x : item.getCssList()) {
                                        if (StringUtils.equals("1", x.getCssNameType())) { //默认
                                            cssBeanToLine = x;
                                        } else if (StringUtils.equals("3", x.getCssNameType())) { //当日
                                            cssBeanToDayLine = x;
                                        } else if (StringUtils.equals("2", x.getCssNameType())) { //5天
                                            cssBeanToDay5Line = x;
                                        }
                                    }
                                }
                            } else if (StringUtils.equals("3", item.getCssType())) {
                                if (!ObjectUtils.isEmpty(item.getCssList())) {
                                    for (LcSampleStyleConfigBean.CssListBean x : item.getCssList()) {
                                        if (StringUtils.equals("1", x.getCssNameType())) { //默认
                                            cssBeanToPolygon = x;
                                        } else if (StringUtils.equals("3", x.getCssNameType())) { //当日
                                            cssBeanToDayPolygon = x;
                                        } else if (StringUtils.equals("2", x.getCssNameType())) { //5天
                                            cssBeanToDay5Polygon = x;
                                        }
                                    }
                                }
                            }
                        }

                        // Sites are sorted by areasShape: 1 is an area, 2 is a line and 3 is a
                        // point. Any other value is never drawn as a marker, polygon or line.
                        List<LcSampleListBean> pointShapeList = new ArrayList<>();
                        List<LcSampleListBean> lineShapeList = new ArrayList<>();
                        List<LcSampleListBean> areaShapeList = new ArrayList<>();

                        List<LcSampleListBean> selectedSampleList = new ArrayList<>();
                        for (LcSampleListBean item : sampleListBeans) {
                            if (item.getAreasShape() == 1) {
                                areaShapeList.add(item);
                            } else if (item.getAreasShape() == 2) {
                                lineShapeList.add(item);
                            } else if (item.getAreasShape() == 3) {
                                pointShapeList.add(item);
                            }

                            //选中过滤
                            if (selectSampleBean != null && StringUtils.equals(selectSampleBean.getId(), item.getId())) {
                                selectedSampleList.add(item);
                            }
                        }

                        //绘制点面线
                        for (int i = 0; i < sampleListBeans.size(); i++) {
                            // All sites are walked in list order. The three shape branches differ
                            // only in the coordinate source, the marker collection, the icons, the
                            // layout and the anchor.
                            LcSampleListBean item = sampleListBeans.get(i);

                            if (item.getAreasShape() == 1) { //区
                                // An area marker sits at the site's lat and lon. If either is
                                // empty, it falls back to (0, 0), which is usually outside the
                                // visible bounds, so no marker is made.
                                double mLat = 0;
                                double mLon = 0;
                                if (!StringUtils.isEmpty(item.getLat()) && !StringUtils.isEmpty(item.getLon())) {
                                    mLat = Double.parseDouble(item.getLat());
                                    mLon = Double.parseDouble(item.getLon());
                                }
                                LatLng ll = new LatLng(mLat, mLon);
                                // Finds this site's existing marker by id. The scan does not stop
                                // at the first match, so with duplicate ids the last index wins.
                                int exitIndex = -1;
                                for (int j = 0; j < sampleAreaPoint.size(); j++) {
                                    LcSampleListBean x = (LcSampleListBean) sampleAreaPoint.get(j).getObject();
                                    if (StringUtils.equals(x.getId(), item.getId())) {
                                        exitIndex = j;
                                    }
                                }
                                // For an existing marker: if the site is now off-screen, the
                                // marker is removed from both the map and the list. Otherwise its
                                // position, bean and icon are refreshed in place, without creating
                                // a new marker.
                                if (exitIndex != -1) {
                                    Marker oldMarker = sampleAreaPoint.get(exitIndex);
                                    // Example: panning a site out of view removes its marker here.
                                    // Panning back later finds no entry and goes through the
                                    // creation branch below.
                                    if (!latLngBounds.contains(ll)) {
                                        oldMarker.remove();
                                        sampleAreaPoint.remove(exitIndex);
                                    } else {
                                        if (oldMarker.getPosition().latitude != mLat ||
                                                oldMarker.getPosition().longitude != mLon) {
                                            oldMarker.setPosition(ll);
                                        }

                                        oldMarker.setObject(item);
                                        // At zoom 18 and above, a view showing the icon and the
                                        // name is inflated and turned into a bitmap, anchored at
                                        // (0.5, 0.8). Below 18, a plain icon is anchored at its
                                        // bottom middle.
                                        if (currentZoom >= 18) {
                                            View markerView = View.inflate(LcMapAddEventActivity.this, R.layout.view_lc_marker_sample_area_point, null);
                                            ImageView iv_icon = markerView.findViewById(R.id.icon);
                                            // Icon priority: today comes first, then five days,
                                            // then the default. So an item flagged as both today
                                            // and five days shows the today icon.
                                            if (item.isToDay()) { //当日
                                                iv_icon.setBackground(ContextCompat.getDrawable(LcMapAddEventActivity.this, R.mipmap.icon_lc_area_point_today));
                                            } else if (item.isToDay5()) { //5天
                                                iv_icon.setBackground(ContextCompat.getDrawable(LcMapAddEventActivity.this, R.mipmap.icon_lc_area_point_five_day));
                                            } else {
                                                iv_icon.setBackground(ContextCompat.getDrawable(LcMapAddEventActivity.this, R.mipmap.icon_lc_area_point));
                                            }
                                            TextView tv_name = markerView.findViewById(R.id.tv_name);
                                            // Label text example: abbreviation "A" and name "B"
                                            // give "A：B", with a full-width colon. A name alone
                                            // gives "B", an abbreviation alone gives "A", and
                                            // neither gives an empty label.
                                            if (!StringUtils.isEmpty(item.getSiteTypeNameAbbr()) && !StringUtils.isEmpty(item.getKeyAreasName())) { //点位名称和点位类型
                                                tv_name.setText(item.getSiteTypeNameAbbr() + "：" + item.getKeyAreasName());
                                            } else if (!StringUtils.isEmpty(item.getKeyAreasName())) { //点位名称
                                                tv_name.setText(item.getKeyAreasName());
                                            } else if (!StringUtils.isEmpty(item.getSiteTypeNameAbbr())) { //点位类型
                                                tv_name.setText(item.getSiteTypeNameAbbr());
                                            } else {
                                                tv_name.setText("");
                                            }
                                            oldMarker.setIcon(BitmapDescriptorFactory.fromView(markerView));
                                            oldMarker.setAnchor(0.5f, 0.8f);
                                        } else {
                                            if (item.isToDay()) { //当日
                                                oldMarker.setIcon(bitmapDescriptorAreaPointToday);
                                            } else if (item.isToDay5()) { //5天
                                                oldMarker.setIcon(bitmapDescriptorAreaPointFiveDay);
                                            } else {
                                                oldMarker.setIcon(bitmapDescriptorAreaPoint);
                                            }

                                            oldMarker.setAnchor(0.5f, 1f);
                                        }
                                    }
                                } else {
                                    // Only sites inside the visible bounds get a new marker.
                                    // Off-screen sites have no marker until a later redraw finds
                                    // them in view.
                                    if (latLngBounds.contains(ll)) {
                                        MarkerOptions addOptions = new MarkerOptions().position(ll);

                                        if (currentZoom >= 18) {
                                            View markerView = View.inflate(LcMapAddEventActivity.this, R.layout.view_lc_marker_sample_area_point, null);
                                            ImageView iv_icon = markerView.findViewById(R.id.icon);
                                            if (item.isToDay()) { //当日
                                                iv_icon.setBackground(ContextCompat.getDrawable(LcMapAddEventActivity.this, R.mipmap.icon_lc_area_point_today));
                                            } else if (item.isToDay5()) { //5天
                                                iv_icon.setBackground(ContextCompat.getDrawable(LcMapAddEventActivity.this, R.mipmap.icon_lc_area_point_five_day));
                                            } else {
                                                iv_icon.setBackground(ContextCompat.getDrawable(LcMapAddEventActivity.this, R.mipmap.icon_lc_area_point));
                                            }
                                            TextView tv_name = markerView.findViewById(R.id.tv_name);
                                            if (!StringUtils.isEmpty(item.getSiteTypeNameAbbr()) && !StringUtils.isEmpty(item.getKeyAreasName())) { //点位名称和点位类型
                                                tv_name.setText(item.getSiteTypeNameAbbr() + "：" + item.getKeyAreasName());
                                            } else if (!StringUtils.isEmpty(item.getKeyAreasName())) { //点位名称
                                                tv_name.setText(item.getKeyAreasName());
                                            } else if (!StringUtils.isEmpty(item.getSiteTypeNameAbbr())) { //点位类型
                                                tv_name.setText(item.getSiteTypeNameAbbr());
                                            } else {
                                                tv_name.setText("");
                                            }

                                            addOptions.icon(BitmapDescriptorFactory.fromView(markerView));
                                            addOptions.anchor(0.5f, 0.8f);
                                        } else {
                                            if (item.isToDay()) { //当日
                                                addOptions.icon(bitmapDescriptorAreaPointToday);
                                            } else if (item.isToDay5()) { //5天
                                                addOptions.icon(bitmapDescriptorAreaPointFiveDay);
                                            } else {
                                                addOptions.icon(bitmapDescriptorAreaPoint);
                                            }
                                            addOptions.anchor(0.5f, 1f);
                                        }

                                        Marker marker = gaodeAmap.mAMap.addMarker(addOptions);
                                        marker.setObject(item);

                                        // Markers for today's sites are not clickable, so tapping
                                        // one does not open the info panel through the marker
                                        // click listener.
                                        if (item.isToDay()) { //当日不可点击
                                            marker.setClickable(false);
                                        } else {
                                            marker.setClickable(true);
                                        }

                                        sampleAreaPoint.add(marker);
                                    }
                                }
                            } else if (item.getAreasShape() == 2) { //线
                                // A line site's marker is placed at the road's start coordinates,
                                // not at the site's lat and lon. If either is empty, it falls back
                                // to (0, 0).
                                double mLat = 0;
                                double mLon = 0;
                                if (!StringUtils.isEmpty(item.getRoadStartLat()) && !StringUtils.isEmpty(item.getRoadStartLon())) {
                                    mLat = Double.parseDouble(item.getRoadStartLat());
                                    mLon = Double.parseDouble(item.getRoadStartLon());
                                }
                                LatLng ll = new LatLng(mLat, mLon);
                                int exitIndex = -1;
                                // Finds an existing start-point marker by id, again keeping the
                                // last match.
                                for (int j = 0; j < sampleLineStartPoints.size(); j++) {
                                    LcSampleListBean x = (LcSampleListBean) sampleLineStartPoints.get(j).getObject();

                                    if (StringUtils.equals(x.getId(), item.getId())) {
                                        exitIndex = j;
                                    }
                                }

                                if (exitIndex != -1) {
                                    Marker oldMarker = sampleLineStartPoints.get(exitIndex);
                                    if (!latLngBounds.contains(ll)) {
                                        oldMarker.remove();
                                        sampleLineStartPoints.remove(exitIndex);
                                    } else {
                                        if (oldMarker.getPosition().latitude != mLat ||
                                                oldMarker.getPosition().longitude != mLon) {
                                            oldMarker.setPosition(ll);
                                        }

                                        oldMarker.setObject(item);
                                        // The start-point layout is used at zoom 18 and above,
                                        // with the same label rules and anchors as area markers.
                                        if (currentZoom >= 18) {
                                            View markerView = View.inflate(LcMapAddEventActivity.this, R.layout.view_lc_marker_sample_start_point, null);
                                            ImageView iv_icon = markerView.findViewById(R.id.icon);
                                            if (item.isToDay()) { //当日
                                                iv_icon.setBackground(ContextCompat.getDrawable(LcMapAddEventActivity.this, R.mipmap.icon_lc_line_start_point_today));
                                            } else if (item.isToDay5()) { //5天
                                                iv_icon.setBackground(ContextCompat.getDrawable(LcMapAddEventActivity.this, R.mipmap.icon_lc_line_start_point_five_day));
                                            } else {
                                                iv_icon.setBackground(ContextCompat.getDrawable(LcMapAddEventActivity.this, R.mipmap.icon_lc_line_start_point));
                                            }
                                            TextView tv_name = markerView.findViewById(R.id.tv_name);
                                            if (!StringUtils.isEmpty(item.getSiteTypeNameAbbr()) && !StringUtils.isEmpty(item.getKeyAreasName())) { //点位名称和点位类型
                                                tv_name.setText(item.getSiteTypeNameAbbr() + "：" + item.getKeyAreasName());
                                            } else if (!StringUtils.isEmpty(item.getKeyAreasName())) { //点位名称
                                                tv_name.setText(item.getKeyAreasName());
                                            } else if (!StringUtils.isEmpty(item.getSiteTypeNameAbbr())) { //点位类型
                                                tv_name.setText(item.getSiteTypeNameAbbr());
                                            } else {
                                                tv_name.setText("");
                                            }
                                            oldMarker.setIcon(BitmapDescriptorFactory.fromView(markerView));
                                            oldMarker.setAnchor(0.5f, 0.8f);
                                        } else {
                                            if (item.isToDay()) { //当日
                                                oldMarker.setIcon(bitmapDescriptorLineStartPointToday);
                                            } else if (item.isToDay5()) { //5天
                                                oldMarker.setIcon(bitmapDescriptorLineStartPointFiveDay);
                                            } else {
                                                oldMarker.setIcon(bitmapDescriptorLineStartPoint);
                                            }
                                            oldMarker.setAnchor(0.5f, 1f);
                                        }
                                    }
                                } else {
                                    // A new start-point marker is made only when the start
                                    // coordinate is inside the visible bounds.
                                    if (latLngBounds.contains(ll)) {
                                        MarkerOptions addOptions = new MarkerOptions().position(ll);
                                        if (currentZoom >= 18) {
                                            View markerView = View.inflate(LcMapAddEventActivity.this, R.layout.view_lc_marker_sample_start_point, null);
                                            ImageView iv_icon = markerView.findViewById(R.id.icon);
                                            if (item.isToDay()) { //当日
                                                iv_icon.setBackground(ContextCompat.getDrawable(LcMapAddEventActivity.this, R.mipmap.icon_lc_line_start_point_today));
                                            } else if (item.isToDay5()) { //5天
                                                iv_icon.setBackground(ContextCompat.getDrawable(LcMapAddEventActivity.this, R.mipmap.icon_lc_line_start_point_five_day));
                                            } else {
                                                iv_icon.setBackground(ContextCompat.getDrawable(LcMapAddEventActivity.this, R.mipmap.icon_lc_line_start_point));
                                            }
                                            TextView tv_name = markerView.findViewById(R.id.tv_name);
                                            if (!StringUtils.isEmpty(item.getSiteTypeNameAbbr()) && !StringUtils.isEmpty(item.getKeyAreasName())) { //点位名称和点位类型
                                                tv_name.setText(item.getSiteTypeNameAbbr() + "：" + item.getKeyAreasName());
                                            } else if (!StringUtils.isEmpty(item.getKeyAreasName())) { //点位名称
                                                tv_name.setText(item.getKeyAreasName());
                                            } else if (!StringUtils.isEmpty(item.getSiteTypeNameAbbr())) { //点位类型
                                                tv_name.setText(item.getSiteTypeNameAbbr());
                                            } else {
                                                tv_name.setText("");
                                            }

                                            addOptions.icon(BitmapDescriptorFactory.fromView(markerView));
                                            addOptions.anchor(0.5f, 0.8f);
                                        } else {
                                            if (item.isToDay()) { //当日
                                                addOptions.icon(bitmapDescriptorLineStartPointToday);
                                            } else if (item.isToDay5()) { //5天
                                                addOptions.icon(bitmapDescriptorLineStartPointFiveDay);
                                            } else {
                                                addOptions.icon(bitmapDescriptorLineStartPoint);
                                            }
                                            addOptions.anchor(0.5f, 1f);
                                        }
                                        Marker marker = gaodeAmap.mAMap.addMarker(addOptions);
                                        marker.setObject(item);

                                        // As with areas, start points for today's sites are not
                                        // clickable.
                                        if (item.isToDay()) { //当日不可点击
                                            marker.setClickable(false);
                                        } else {
                                            marker.setClickable(true);
                                        }

                                        sampleLineStartPoints.add(marker);
                                    }
                                }
                            } else if (item.getAreasShape() == 3) { //点
                                // A point site uses its lat and lon, falling back to (0, 0) when
                                // either is empty.
                                double mLat = 0;
                                double mLon = 0;
                                if (!StringUtils.isEmpty(item.getLat()) && !StringUtils.isEmpty(item.getLon())) {
                                    mLat = Double.parseDouble(item.getLat());
                                    mLon = Double.parseDouble(item.getLon());
                                }

                                LatLng ll = new LatLng(mLat, mLon);

                                int exitIndex = -1;
                                // Finds an existing point marker by id, keeping the last match.
                                for (int j = 0; j < samplePoints.size(); j++) {
                                    LcSampleListBean x = (LcSampleListBean) samplePoints.get(j).getObject();

                                    if (StringUtils.equals(x.getId(), item.getId())) {
                                        exitIndex = j;
                                    }
                                }

                                if (exitIndex != -1) {
                                    Marker oldMarker = samplePoints.get(exitIndex);
                                    if (!latLngBounds.contains(ll)) {
                                        oldMarker.remove();
                                        samplePoints.remove(exitIndex);
                                    } else {

                                        // The position is set only when it has actually changed.
                                        // The bean is replaced every time so that clicks read the
                                        // latest data.
                                        if (oldMarker.getPosition().latitude != mLat ||
                                                oldMarker.getPosition().longitude != mLon) {
                                            oldMarker.setPosition(ll);
                                        }
                                        oldMarker.setObject(item);
                                        // An existing point marker gets a new icon but no new
                                        // anchor here, so it keeps the anchor it was created with.
                                        if (currentZoom >= 18) {
                                            // Only the point layout is passed to
                                            // ImmersiveHelper.attach before its views are looked
                                            // up.
                                            View markerView = View.inflate(LcMapAddEventActivity.this, R.layout.view_lc_marker_sample_point, null);
                                            ImmersiveHelper.getInstance().attach(markerView);
                                            ImageView iv_icon = markerView.findViewById(R.id.icon);
                                            if (item.isToDay()) { //当日
                                                iv_icon.setBackground(ContextCompat.getDrawable(LcMapAddEventActivity.this, R.mipmap.icon_lc_sample_point_today));
                                            } else if (item.isToDay5()) { //5天
                                                iv_icon.setBackground(ContextCompat.getDrawable(LcMapAddEventActivity.this, R.mipmap.icon_lc_sample_point_five_day));
                                            } else {
                                                iv_icon.setBackground(ContextCompat.getDrawable(LcMapAddEventActivity.this, R.mipmap.icon_lc_sample_point));
                                            }
                                            TextView tv_name = markerView.findViewById(R.id.tv_name);
                                            if (!StringUtils.isEmpty(item.getSiteTypeNameAbbr()) && !StringUtils.isEmpty(item.getKeyAreasName())) { //点位名称和点位类型
                                                tv_name.setText(item.getSiteTypeNameAbbr() + "：" + item.getKeyAreasName());
                                            } else if (!StringUtils.isEmpty(item.getKeyAreasName())) { //点位名称
                                                tv_name.setText(item.getKeyAreasName());
                                            } else if (!StringUtils.isEmpty(item.getSiteTypeNameAbbr())) { //点位类型
                                                tv_name.setText(item.getSiteTypeNameAbbr());
                                            } else {
                                                tv_name.setText("");
                                            }
                                            oldMarker.setIcon(BitmapDescriptorFactory.fromView(markerView));

                                        } else {
                                            if (item.isToDay()) { //当日
                                                oldMarker.setIcon(bitmapDescriptorSamplePointToday);
                                            } else if (item.isToDay5()) { //5天
                                                oldMarker.setIcon(bitmapDescriptorSamplePointFiveDay);
                                            } else {
                                                oldMarker.setIcon(bitmapDescriptorSamplePoint);
                                            }
                                        }
                                    }
                                } else {
                                    // New point markers are made only inside the visible bounds.
                                    if (latLngBounds.contains(ll)) {
                                        MarkerOptions addOptions = new MarkerOptions().position(ll);

                                        if (currentZoom >= 18) {
                                            View markerView = View.inflate(LcMapAddEventActivity.this, R.layout.view_lc_marker_sample_point, null);
                                            ImmersiveHelper.getInstance().attach(markerView);
                                            ImageView iv_icon = markerView.findViewById(R.id.icon);
                                            if (item.isToDay()) { //当日
                                                iv_icon.setBackground(ContextCompat.getDrawable(LcMapAddEventActivity.this, R.mipmap.icon_lc_sample_point_today));
                                            } else if (item.isToDay5()) { //5天
                                                iv_icon.setBackground(ContextCompat.getDrawable(LcMapAddEventActivity.this, R.mipmap.icon_lc_sample_point_five_day));
                                            } else {
                                                iv_icon.setBackground(ContextCompat.getDrawable(LcMapAddEventActivity.this, R.mipmap.icon_lc_sample_point));
                                            }
                                            TextView tv_name = markerView.findViewById(R.id.tv_name);
                                            if (!StringUtils.isEmpty(item.getSiteTypeNameAbbr()) && !StringUtils.isEmpty(item.getKeyAreasName())) { //点位名称和点位类型
                                                tv_name.setText(item.getSiteTypeNameAbbr() + "：" + item.getKeyAreasName());
                                            } else if (!StringUtils.isEmpty(item.getKeyAreasName())) { //点位名称
                                                tv_name.setText(item.getKeyAreasName());
                                            } else if (!StringUtils.isEmpty(item.getSiteTypeNameAbbr())) { //点位类型
                                                tv_name.setText(item.getSiteTypeNameAbbr());
                                            } else {
                                                tv_name.setText("");
                                            }
                                            addOptions.icon(BitmapDescriptorFactory.fromView(markerView));
                                        } else {
                                            if (item.isToDay()) { //当日
                                                addOptions.icon(bitmapDescriptorSamplePointToday);
                                            } else if (item.isToDay5()) { //5天
                                                addOptions.icon(bitmapDescriptorSamplePointFiveDay);
                                            } else {
                                                addOptions.icon(bitmapDescriptorSamplePoint);
                                            }
                                        }

                                        // Point markers are anchored at their middle, unlike area
                                        // and start-point markers, which hang from their bottom.
                                        addOptions.anchor(0.5f, 0.5f);
                                        Marker marker = gaodeAmap.mAMap.addMarker(addOptions);
                                        marker.setObject(item);

                                        // Today's points are not clickable either.
                                        if (item.isToDay()) { //当日不可点击
                                            marker.setClickable(false);
                                        } else {
                                            marker.setClickable(true);
                                        }


                                        // The new marker is kept in samplePoints, so later redraws
                                        // can find it by id and update it or remove it.
                                        samplePoints.add(marker);
                                    }
                                }
                            }
                        }

                        //加载面数据
                        if (ObjectUtils.isEmpty(samplePolygons)) {
                            // Polygons are built only when none exist, and then for every area
                            // site, whether or not it is visible. Later redraws leave them
                            // unchanged until removeSamplePolygons clears the list, which happens
                            // below zoom 15 or when the site list is empty.
                            for (int i = 0; i < areaShapeList.size(); i++) {
                                LcSampleListBean item = areaShapeList.get(i);
                                if (!StringUtils.isEmpty(item.getAreasRange())) {
                                    // areasRange is parsed as JSON holding a list of rings of
                                    // lat/lng pairs, and each ring becomes its own polygon.
                                    // Malformed JSON throws, which stops this redraw and resets
                                    // the flag through the error handler.
                                    List<List<LatLngBean>> points = GsonUtils.fromJson(item.getAreasRange(), new TypeToken<List<List<LatLngBean>>>() {
                                    }.getType());
                                    for (List<LatLngBean> path : points) {
                                        List<LatLng> list = new ArrayList();
                                        for (LatLngBean latitude : path) {
                                            list.add(new LatLng(latitude.getLat(), latitude.getLng()));
                                        }

                                        // The style is chosen in this order: today's style if the
                                        // site is today's and that style exists, then the five-day
                                        // style on the same terms, then the default. If none
                                        // applies, fillColor stays 0 and the ring is not drawn.
                                        LcSampleStyleConfigBean.CssListBean cssBean = null;
                                        int fillColor = 0;
                                        String lineColor = null;
                                        String cssSize = null;
                                        if (item.isToDay() && !ObjectUtils.isEmpty(cssBeanToDayPolygon)) { //当日
                                            cssBean = cssBeanToDayPolygon;
                                            fillColor = ColorUtils.str2AlphaColor(cssBean.getFillColor(), cssBean.getTransparency()); //填充色
                                            lineColor = StringUtils.isEmpty(cssBean.getLineColor()) == false ? cssBean.getLineColor() : "";
                                            cssSize = StringUtils.isEmpty(cssBean.getCssSize()) == false ? cssBean.getCssSize() : "";
                                        } else if (item.isToDay5() && !ObjectUtils.isEmpty(cssBeanToDay5Polygon)) { //5天
                                            cssBean = cssBeanToDay5Polygon;
                                            fillColor = ColorUtils.str2AlphaColor(cssBean.getFillColor(), cssBean.getTransparency()); //填充色
                                            lineColor = StringUtils.isEmpty(cssBean.getLineColor()) == false ? cssBean.getLineColor() : "";
                                            cssSize = StringUtils.isEmpty(cssBean.getCssSize()) == false ? cssBean.getCssSize() : "";
                                        } else if (!ObjectUtils.isEmpty(cssBeanToPolygon)) { //默认
                                            cssBean = cssBeanToPolygon;
                                            fillColor = ColorUtils.str2AlphaColor(cssBean.getFillColor(), cssBean.getTransparency()); //填充色
                                            lineColor = StringUtils.isEmpty(cssBean.getLineColor()) == false ? cssBean.getLineColor() : "";
                                            cssSize = StringUtils.isEmpty(cssBean.getCssSize()) == false ? cssBean.getCssSize() : "";
                                        }

                                        // A ring is drawn only when the fill color is non-zero and
                                        // both the line color and size are non-empty. Otherwise it
                                        // is silently left out.
                                        if (fillColor != 0 && !StringUtils.isEmpty(lineColor) && !StringUtils.isEmpty(cssSize)) {
                                            Polygon polygon = gaodeAmap.mAMap.addPolygon(new PolygonOptions()
                                                    .addAll(list)
                                                    .strokeWidth(Float.parseFloat(cssSize))
                                                    .strokeColor(Color.parseColor(lineColor))
                                                    .fillColor(fillColor));

                                            // Drawn polygons are kept so that removeSamplePolygons
                                            // can take them off the map, and so the emptiness
                                            // check above skips rebuilding them.
                                            samplePolygons.add(polygon);
                                        }
                                    }
                                }
                            }
                        }

                        //加载线数据
                        if (ObjectUtils.isEmpty(samplePolylines)) {
                            // Lines follow the same rule as polygons: they are built for all line
                            // sites only when none exist yet.
                            for (int i = 0; i < lineShapeList.size(); i++) {
                                LcSampleListBean item = lineShapeList.get(i);
                                if (!StringUtils.isEmpty(item.getAreasRange())) {
                                    // Each path in areasRange becomes a separate polyline.
                                    List<List<LatLngBean>> points = GsonUtils.fromJson(item.getAreasRange(), new TypeToken<List<List<LatLngBean>>>() {
                                    }.getType());
                                    for (List<LatLngBean> path : points) {

                                        List<LatLng> list = new ArrayList();
                                        for (LatLngBean latitude : path) {

                                            list.add(new LatLng(latitude.getLat(), latitude.getLng()));
                                        }

                                        LcSampleStyleConfigBean.CssListBean cssBean = null;
                                        String lineColor = null;
                                        String cssSize = null;

                                        // Lines choose today's style, then the five-day style,
                                        // then the default, in the same way as polygons. They have
                                        // no fill color.
                                        if (item.isToDay() && !ObjectUtils.isEmpty(cssBeanToDayLine)) { //当日
                                            cssBean = cssBeanToDayLine;
                                            lineColor = StringUtils.isEmpty(cssBean.getLineColor()) == false ? cssBean.getLineColor() : "";
                                            cssSize = StringUtils.isEmpty(cssBean.getCssSize()) == false ? cssBean.getCssSize() : "";
                                        } else if (item.isToDay5() && !ObjectUtils.isEmpty(cssBeanToDay5Line)) { //5天
                                            cssBean = cssBeanToDay5Line;
                                            lineColor = StringUtils.isEmpty(cssBean.getLineColor()) == false ? cssBean.getLineColor() : "";
                                            cssSize = StringUtils.isEmpty(cssBean.getCssSize()) == false ? cssBean.getCssSize() : "";
                                        } else if (!ObjectUtils.isEmpty(cssBeanToLine)) { //默认
                                            cssBean = cssBeanToLine;
                                            lineColor = StringUtils.isEmpty(cssBean.getLineColor()) == false ? cssBean.getLineColor() : "";
                                            cssSize = StringUtils.isEmpty(cssBean.getCssSize()) == false ? cssBean.getCssSize() : "";
                                        }

                                        // A path is drawn only when both the color and the width
                                        // are non-empty. The width is parsed as a float and the
                                        // color by Color.parseColor, and a failure stops the
                                        // redraw through the error handler.
                                        if (!StringUtils.isEmpty(lineColor) && !StringUtils.isEmpty(cssSize)) {
                                            Polyline polyline = gaodeAmap.mAMap.addPolyline(new PolylineOptions()
                                                    .addAll(list)
                                                    .width(Float.parseFloat(cssSize))
                                                    .color(Color.parseColor(lineColor)));
                                            samplePolylines.add(polyline);
                                        }
                                    }
                                }
                            }
                        }
                        // Clearing the flag here, at the end of the background work, lets the next
                        // camera change start a new redraw.
                        isDrawSample = false;
                    }
            ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(o -> {

                    }, throwable -> {
                        // An exception anywhere in the body lands here. Resetting the flag keeps a
                        // single failure from blocking every later redraw.
                        isDrawSample = false;
                        throwable.printStackTrace();
                    });
        }
    }

    @Override
    protected void createSampleTodayRecord() {
        // Returns at once while a previous record pass is still running.
        if (isDrawTodaySample) {
            return;
        }

        // An empty or null record list removes all record markers on the calling thread and leaves
        // the flag unset.
        if (ObjectUtils.isEmpty(sampleTodayRecordList)) { //当且仅当为空时，移除
            removeSampleTodayRecord();
            return;
        }

        // The flag is set before the visible bounds and the icon are read on the calling thread,
        // and before the list work moves to a background thread.
        isDrawTodaySample = true;

        LatLngBounds latLngBounds = gaodeAmap.mAMap.getProjection().getVisibleRegion().latLngBounds;
        BitmapDescriptor bitmapDescriptorSampleToday = BitmapDescriptorFactory.fromResource(R.mipmap.icon_lc_sample_today);
        Observable.create(emitter -> {
                    List<LcSampleListBean> pointShapeList = new ArrayList<>();
                    for (int i = 0; i < sampleTodayRecordList.size(); i++) {
                        // Keeps only records whose lat and lon are both non-empty and lie inside
                        // the current view. Example: a record with an empty lon, or one north of
                        // the visible area, is dropped from pointShapeList.
                        if (!StringUtils.isEmpty(sampleTodayRecordList.get(i).getLat()) && !StringUtils.isEmpty(sampleTodayRecordList.get(i).getLon()) && latLngBounds.contains(new LatLng(Double.parseDouble(sampleTodayRecordList.get(i).getLat()), Double.parseDouble(sampleTodayRecordList.get(i).getLon())))) {
                            pointShapeList.add(sampleTodayRecordList.get(i));
                        }
                    }

                    int exitIndex = -1;

                    // Walks backwards, so removing index i does not shift the entries that are
                    // still to be checked. A marker is removed when it is off-screen or when its
                    // id no longer appears in the filtered records.
                    for (int i = samplePointsTodayRecord.size() - 1; i >= 0; i--) {
                        exitIndex = -1;
                        LcSampleListBean x = (LcSampleListBean) samplePointsTodayRecord.get(i).getObject();
                        if (!latLngBounds.contains(samplePointsTodayRecord.get(i).getPosition())) {
                            samplePointsTodayRecord.get(i).remove();
                            samplePointsTodayRecord.remove(i);
                        } else { //在屏幕范围内，判断是否仍在记录中
                            for (int j = 0; j < pointShapeList.size(); j++) {
                                if (StringUtils.equals(x.getId(), pointShapeList.get(j).getId())) {
                                    // exitIndex only records whether a match was found; its value
                                    // is never used as a list index.
                                    exitIndex = i;
                                    break;
                                }
                            }

                            if (exitIndex == -1) { //不在记录中了，移除
                                samplePointsTodayRecord.get(i).remove();
                                samplePointsTodayRecord.remove(i);
                            }
                        }
                    }


                    // Second pass: every filtered record either moves its existing marker or gets
                    // a new one. The empty-coordinate check repeats the filter above.
                    for (int i = 0; i < pointShapeList.size(); i++) {

                        if (StringUtils.isEmpty(pointShapeList.get(i).getLat()) || StringUtils.isEmpty(pointShapeList.get(i).getLon())) { //经纬度为空
                            continue;
                        }
                        LatLng ll = new LatLng(Double.parseDouble(pointShapeList.get(i).getLat()), Double.parseDouble(pointShapeList.get(i).getLon()));

                        int index = -1;
                        // The existing marker is looked up by id, stopping at the first match.
                        for (int j = 0; j < samplePointsTodayRecord.size(); j++) {
                            LcSampleListBean x = (LcSampleListBean) samplePointsTodayRecord.get(j).getObject();
                            if (StringUtils.equals(pointShapeList.get(i).getId(), x.getId())) {
                                index = j;
                                break;
                            }
                        }

                        if (index != -1) { //如果点在列表中存在
                            if (latLngBounds.contains(ll)) { //点在范围内，更新位置

                                Marker marker = samplePointsTodayRecord.get(index);
                                marker.setPosition(ll);
                            } else { //点在范围外，则删除
                                samplePointsTodayRecord.get(index).remove();

                                samplePointsTodayRecord.remove(index);

                            }
                        } else {
                            // New record markers use the today icon. Area and line sites get
                            // anchor (0.5, 1.3), which raises the icon above their bottom-anchored
                            // site marker. Point sites keep the default anchor.
                            MarkerOptions addOptions = new MarkerOptions();
                            addOptions.position(ll);
                            addOptions.icon(bitmapDescriptorSampleToday);
                            if (pointShapeList.get(i).getAreasShape() == 1 || pointShapeList.get(i).getAreasShape() == 2) {
                                addOptions.anchor(0.5f, 1.3f);
                            }

                            Marker marker = gaodeAmap.mAMap.addMarker(addOptions);

                            marker.setObject(pointShapeList.get(i));
                            // A z-index of 2000 draws record markers above site markers, which
                            // keep the default z-index.
                            marker.setZIndex(2000f);

                            samplePointsTodayRecord.add(marker);
                        }
                    }

                    // The flag is cleared at the end of the pass, on the background thread where
                    // it ran.
                    isDrawTodaySample = false;
                }
        ).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(o -> {

                }, throwable -> {
                    // Resets the flag after a failure, such as a coordinate that cannot be parsed,
                    // so the next camera change can try again.
                    isDrawTodaySample = false;
                    throwable.printStackTrace();
                });
    }

    @Override
    protected void createSelectSample() {
        // The previous highlight is always removed first, so at most one selection marker exists,
        // even when the checks below return early.
        removeSelectSample();

        // Without a selection, or with empty coordinates on it, only the removal above takes
        // effect.
        if (selectSampleBean == null ||
                StringUtils.isEmpty(selectSampleBean.getLat()) ||
                StringUtils.isEmpty(selectSampleBean.getLon())
        ) {
            return;
        }

        if (sampleListBeans == null) {
            return;
        }
        LcSampleListBean sampleBean = null;
        // The selected site must still be in the current site list, matched by id. If it is not,
        // no highlight is drawn.
        for (int j = 0; j < sampleListBeans.size(); j++) {
            if (StringUtils.equals(sampleListBeans.get(j).getId(), selectSampleBean.getId())) {
                sampleBean = sampleListBeans.get(j);
                break;
            }
        }

        if (sampleBean == null) {
            return;
        }

        BitmapDescriptor bitmapDescriptorSampleToday = BitmapDescriptorFactory.fromResource(R.mipmap.icon_lc_sample_today);
        // The position comes from selectSampleBean, while the marker's object is the matching
        // entry from sampleListBeans.
        LatLng ll = new LatLng(Double.parseDouble(selectSampleBean.getLat()), Double.parseDouble(selectSampleBean.getLon()));
        MarkerOptions addOptions = new MarkerOptions();
        addOptions.position(ll);

        addOptions.icon(bitmapDescriptorSampleToday);
        // Area and line sites raise the icon with anchor (0.5, 1.3), in the same way as record
        // markers. Point sites keep the default anchor.
        if (sampleBean.getAreasShape() == 1 || sampleBean.getAreasShape() == 2) {
            addOptions.anchor(0.5f, 1.3f);
        }

        Marker marker = gaodeAmap.mAMap.addMarker(addOptions);
        marker.setObject(sampleBean);
        marker.setZIndex(2000f);

        // The marker is kept in selectSampleMarker, so the next call or removeSelectSample can
        // take it off the map.
        selectSampleMarker = marker;
    }

    @Override
    protected void removeSamplePolyLines() {
        try {
            // Returns when there are no lines. Otherwise each line is removed from the map and
            // then the list is cleared. If an exception is thrown part-way, it is printed and the
            // list is not cleared.
            if (ObjectUtils.isEmpty(samplePolylines)) {
                return;
            }
            for (Polyline polyline : samplePolylines) {
                polyline.remove();
            }
            samplePolylines.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void removeSamplePolygons() {
        try {
            // Clearing this list is what lets createSampleAreas2 rebuild polygons on its next pass
            // at zoom 15 or above.
            if (ObjectUtils.isEmpty(samplePolygons)) {
                return;
            }
            for (Polygon polygon : samplePolygons) {
                polygon.remove();
            }
            samplePolygons.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void removeSamplePoints() {
        try {
            // Removes every point marker and empties the list, so the next detailed redraw
            // recreates markers for the points in view.
            if (ObjectUtils.isEmpty(samplePoints)) {
                return;
            }
            for (Marker marker : samplePoints) {
                marker.remove();
            }
            samplePoints.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void removeSampleLineStartPoints() {
        try {
            // Same steps for line start-point markers.
            if (ObjectUtils.isEmpty(sampleLineStartPoints)) {
                return;
            }
            for (Marker marker : sampleLineStartPoints) {
                marker.remove();
            }
            sampleLineStartPoints.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void removeSampleAreaPoint() {
        try {
            // Same steps for area markers.
            if (ObjectUtils.isEmpty(sampleAreaPoint)) {
                return;
            }
            for (Marker marker : sampleAreaPoint) {
                marker.remove();
            }
            sampleAreaPoint.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void removeSamplePointsToday() {
    }

    @Override
    protected void removeSampleTodayRecord() {
        try {
            // Removes every record marker and empties the list. createSampleTodayRecord calls it
            // when there are no records.
            if (ObjectUtils.isEmpty(samplePointsTodayRecord)) {
                return;
            }
            for (Marker marker : samplePointsTodayRecord) {
                marker.remove();
            }
            samplePointsTodayRecord.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void removeSelectSample() {
        // The field is always set to null afterwards, so this can be called repeatedly, and
        // createSelectSample calls it before drawing a new highlight.
        if (selectSampleMarker != null) {
            selectSampleMarker.remove();
        }
        selectSampleMarker = null;
    }

    @Override
    protected void destroyClean() {
        // Clears the site markers, lines, polygons and cluster overlay in the same order as the
        // empty-list case in createSampleAreas2.
        removeSamplePoints();
        removeSamplePointsToday();
        removeSamplePolyLines();
        removeSampleLineStartPoints();
        removeSampleAreaPoint();
        removeSamplePolygons();
        removeClusterOverlayS();
    }

    @Override
    protected void initMap() {
        gaodeAmap = new CommonGaoDeAMap(this, mapView, true, false, true, this, this);
        // If the project has a stored position whose lat and lon are both non-empty and not "0",
        // the camera opens there at zoom 18. Example: a lat of "0" leaves the camera where
        // CommonGaoDeAMap put it.
        LoginBean.ProjectListBean projectInfo = Storage.getInstance().getProjectInfo();
        if (!StringUtils.isEmpty(projectInfo.getPositionLat()) && !StringUtils.isEmpty(projectInfo.getPositionLon())
                && !"0".equals(projectInfo.getPositionLat())
                && !"0".equals(projectInfo.getPositionLon())) {
            LatLng latLng = new LatLng(Double.parseDouble(projectInfo.getPositionLat()), Double.parseDouble(projectInfo.getPositionLon()));
            gaodeAmap.changeCameraLocation(latLng, 18);
        }

        gaodeAmap.mAMap.setOnMapClickListener(point -> msgSample.setVisibility(View.GONE));
        gaodeAmap.mAMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            // Runs each time a camera move ends, whether from a user gesture or from
            // animateCamera, and drives all the state updates that follow.
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                float zoom = gaodeAmap.mAMap.getCameraPosition().zoom;

                // Example: zooming from 16 to 17 hides the info panel, while a pan at zoom 16
                // keeps it showing.
                if (mapZoomTemp != zoom) {
                    msgSample.setVisibility(View.GONE);
                }

                mapZoomTemp = zoom;

                EventBusUtils.post(-1171, "");

                // The new center is stored and the address cleared before the geocode starts. The
                // reply check then compares against this center, and addEvent refuses to submit
                // until the matching address arrives.
                centerLat = cameraPosition.target.latitude;
                centerLon = cameraPosition.target.longitude;
                centerAddress = "";

                analysisAddressByLatlon();

                // The sites are redrawn for the new view and zoom before the record markers.
                createSampleAreas2();
                createSampleTodayRecord();

                // The pin is raised again after the redraw, so newly added markers do not cover
                // it.
                if (markerCenterPin != null) {
                    markerCenterPin.setToTop();
                }
            }
        });

        gaodeAmap.mAMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                msgSample.setVisibility(View.GONE);
            }
        });

        // Every marker tap first hides the panel. It is then routed by the marker's object: a
        // single site, a one-item cluster, or a larger cluster. Markers with any other object,
        // such as the center pin, only hide the panel.
        gaodeAmap.mAMap.setOnMarkerClickListener(marker -> {
            msgSample.setVisibility(View.GONE);


            if (marker.getObject() instanceof LcSampleListBean) {
                selectSamplePointOrLine(marker);
            } else if (marker.getObject() instanceof LcClusterS) {
                LcClusterS cluster = (LcClusterS) marker.getObject();

                // A cluster with no items does nothing beyond hiding the panel.
                if (!ObjectUtils.isEmpty(cluster.getClusterItems())) {
                    if (cluster.getClusterItems().size() == 1) {
                        selectSamplePointOrLine1(marker);
                    } else {

                        // For a cluster of two or more, the camera fits the bounds of all its
                        // items with 200 pixels of padding. The higher zoom this usually gives can
                        // cross 15 and switch the view to individual markers.
                        LatLngBounds.Builder builder = new LatLngBounds.Builder();

                        for (LcSampleListBean item : cluster.getClusterItems()) {
                            builder.include(new LatLng(Double.parseDouble(item.getLat()), Double.parseDouble(item.getLon())));
                        }

                        gaodeAmap.mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 200));
                    }
                }
            }

            // Returning true marks the tap as handled, so AMap's default response to a marker tap
            // does not run.
            return true;
        });

        // Zoom cannot go below 13. Cluster mode therefore covers the range from 13 up to, but not
        // including, 15.
        gaodeAmap.mAMap.setMinZoomLevel(13);
    }
}
