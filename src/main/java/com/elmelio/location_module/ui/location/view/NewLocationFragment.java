/*
 * Draws work grids as map overlays and fills the bottom detail panels for people, cars, quality
 * areas, facilities and clock-in points. Presenter responses come back through showResult, keyed
 * by request ID: the full grid list, the nearby grid list, the range dictionary and the clock-in
 * list. Each full-grid overlay goes into allBaseOverlayList and into one of three maps from
 * overlay id to gridId (road, people, facility). Those maps let a polyline tap or a map tap find
 * the grid behind it, and let each category be removed on its own. Nearby grids and clock-in
 * markers sit in separate lists so they can be cleared without touching the full grid.
 * showMessageCircleDistance is set from the range dictionary or the popup. It is the radius of the
 * blue circle and of both nearby searches.
 */
package com.elmelio.location_module.ui.location.view;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import widget.ToastUtils;
import com.amap.api.maps.model.BaseOverlay;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.constant.BuryingPointConstant;
import com.elmelio.common_library.utils.BuryingPointUtils;
import com.elmelio.common_library.utils.GlideUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.TimeUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.dialog.CommonBottomChooseDialog;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.location_module.R;
import com.elmelio.location_module.ui.footprint.utils.FootPrintUtils;
import com.elmelio.location_module.ui.location.utils.LocationModuleUtils;
import com.elmelio.location_module.widget.LocationPopWindow;
import com.elmelio.network_library.model.CarLocationBean;
import com.elmelio.network_library.model.EmpLocationBean;
import com.elmelio.network_library.model.facility.FacilityInfoBean;
import com.elmelio.network_library.model.location.EmpClockInBean;
import com.elmelio.network_library.model.location.GetRangeSysDicBean;
import com.elmelio.network_library.model.location.GetWorkGridBean;
import com.elmelio.network_library.model.location.QualityAreasInfoBean;
import com.elmelio.network_library.request.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 基础版地图
 */
public class NewLocationFragment extends AbsLocationFragment {

    /**
     * The single search-range circle. drawGreenCircle replaces it on each draw, and removeCircle
     * takes it off the map.
     */
    private Circle greenCircle;
    /**
     * The grid last handed to a detail screen. Tap handling resets it to null before it resolves a
     * new tap.
     */
    private GetWorkGridBean selectTwoGetWorkGridBean;

    /**
     * Bounds from the range dictionary, parsed with "0" as the default. They are passed to
     * LocationPopWindow and averaged to get the starting search radius.
     */
    private int minValue, maxValue;
    //查询周边圆圈显示范围(默认值) 单位 米
    private int showMessageCircleDistance = 100;
    /**
     * Every overlay drawn for the full grid list, of any category. removeMapData finds overlays
     * here by id, so an overlay must be added here and to its category map together.
     */
    private List<BaseOverlay> allBaseOverlayList = new ArrayList<>();
    /**
     * Overlay id to gridId for road polylines. The polyline click listener and aMapOnClick use it
     * to map a tapped line back to its grid.
     */
    private Map<String, String> mapRoadViews = new HashMap<>();
    /**
     * Overlay id to gridId for people-area circles and polygons.
     */
    private Map<String, String> mapPeopleViews = new HashMap<>();
    /**
     * Overlay id to gridId for facility-area circles and polygons.
     */
    private Map<String, String> mapFacilityViews = new HashMap<>();
    /**
     * Clock-in markers from the last GET_RANGE_EMP_CLOCK_IN_LIST response. They are kept so
     * removeMessageMapData can take them off the map before the next search.
     */
    private List<Marker> nearMarkers = new ArrayList<>();
    /**
     * Null until the first GRID_DATA response. getGridRoadData and the two other category methods
     * loop over it without a null check, so they depend on that response having arrived.
     */
    private List<GetWorkGridBean> allWorkGridBeanList;
    /**
     * Grids returned by the nearby search. removeNearGridData empties it before each new search.
     */
    private List<GetWorkGridBean> nearWorkGridBeanList;
    /**
     * Overlays drawn for nearby grids. They are never put in the id maps, so neither tap handler
     * can resolve them to a grid.
     */
    private List<BaseOverlay> allNearBaseOverlayList = new ArrayList<>();

    /**
     * Set by the polyline click listener. The next aMapOnClick call clears it and returns at once,
     * so that call does no grid handling.
     */
    private boolean polyLineOnClick;

    /**
     * 绘制圆
     */
    private Circle drawCircle(LatLng latLng, double radius, int color, int fillColor) {
        // Stroke width is fixed at 10. Callers null-check the returned circle before they register
        // it.
        Circle circle = gaodeAmap.mAMap.addCircle((new CircleOptions())
                .center(latLng)
                .radius(radius)
                .fillColor(fillColor)
                .strokeColor(color)
                .strokeWidth(10.0F));
        return circle;
    }

    /*******************************************显示网格数据********************************************/

    /**
     * 绘制网格
     *
     * @param latLngList 经纬度列表
     * @return 多边形
     */
    private Polygon drawGrid(List<LatLng> latLngList, int color, int fillColor) {
        // Returns null for a null or empty point list, and every caller skips registration on
        // null.
        Polygon polygon = null;
        if (CollectionUtils.isNotEmpty(latLngList)) {
            polygon = gaodeAmap.mAMap.addPolygon(new PolygonOptions()
                    .addAll(latLngList)
                    .strokeWidth(10.0F)
                    .strokeColor(color)
                    .usePolylineStroke(true)
                    .fillColor(fillColor));
        }
        return polygon;
    }

    /**
     * Requests the full grid list with no parameters under request ID "GRID_DATA". showResult
     * stores the reply and then calls showWorkGridList.
     */
    @Override
    protected void getGridData() {
        //工作网格
        mPresenter.getWorkGridList(null, "GRID_DATA", true);
    }

    @Override
    public void isStart() {
        // The base start runs first. The range dictionary requested next sets minValue, maxValue
        // and the default search radius in showResult.
        super.isStart();
        //获取打卡范围
        mPresenter.getRangeSysDic(ApiUrls.GET_RANGE_SYS_DIC);
    }

    /**
     * 显示网格数据
     */
    private void showWorkGridList() {
        // Draws each category whose show flag is on. Each category adds to allBaseOverlayList and
        // to its own id map, so a category can later be removed without touching the others.
        MLog.e(TAG, "开始渲染总数据:" + CollectionUtils.size(allWorkGridBeanList));
        if (showGridRoad) {
            getGridRoadData();
        }
        if (showGridPeopleArea) {
            getGridPeopleAreaData();
        }
        if (showGridFacilityArea) {
            getGridFacilityAreaData();
        }
        // The logged sizes are the id-map sizes, which equals the number of overlays drawn per
        // category.
        MLog.e(TAG, "渲染总数据结束道路长度：" + CollectionUtils.size(mapRoadViews) + ",人员长度："
                + CollectionUtils.size(mapPeopleViews) + ",设施长度：" + CollectionUtils.size(mapFacilityViews));
    }

    private void showNearWorkGridList() {
        // Nearby grids get lighter styling than the full grid: alpha "20" for the stroke and "10"
        // for the fill, where the full grid uses a solid stroke and a "30" fill. Road lines here
        // use the parsed points directly, without FootPrintUtils.fillPoint.
        if (CollectionUtils.isNotEmpty(nearWorkGridBeanList)) {
            for (GetWorkGridBean getWorkGridBean : nearWorkGridBeanList) {
                String gridId = getWorkGridBean.getGridId();
                if (TextUtils.isEmpty(gridId)) {
                    // An empty gridId or gridRange skips just this item. Road
                    // grids need gridRange to be non-empty here even though they are drawn from
                    // crossoverPoints.
                    continue;
                }
                // The same colour string gives both values; only the alpha suffix differs.
                int color = FootPrintUtils.str2AlphaColor(getWorkGridBean.getColour(), "20");
                int fillColor = FootPrintUtils.str2AlphaColor(getWorkGridBean.getColour(), "10");
                String gridRange = getWorkGridBean.getGridRange();
                if (TextUtils.isEmpty(gridRange)) {
                    continue;
                }
                // areaType "1" is drawn as a polyline through crossoverPoints. Any other area type
                // is drawn as a circle or a polygon depending on gridType.
                if (TextUtils.equals(getWorkGridBean.getAreaType(), "1")) {
                    //道路
                    String crossoverPoints = getWorkGridBean.getCrossoverPoints();
                    if (TextUtils.isEmpty(crossoverPoints)) {
                        continue;
                    }
                    // If parsing yields no points, the item is skipped without drawing anything.
                    List<LatLng> latLngList = LocationModuleUtils.str2ThreeList(crossoverPoints);
                    if (CollectionUtils.isNotEmpty(latLngList)) {
                        Polyline polyline = gaodeAmap.mAMap.addPolyline(new PolylineOptions()
                                .addAll(latLngList)
                                .width(20.0F)
                                .color(color));
                        if (polyline != null) {
                            allNearBaseOverlayList.add(polyline);
                        }
                    }
                } else {
                    //人员或者设施
                    if (TextUtils.equals(getWorkGridBean.getGridType(), "2")) {
                        //圆
                        LatLng latLng = LocationModuleUtils.str2LatLng(gridRange);
                        // A missing radius is parsed from "0", so it fails the radius > 0 check
                        // and draws nothing. A non-numeric radius makes Double.parseDouble throw
                        // NumberFormatException.
                        double radius = Double.parseDouble(StrUtil.getDefaultValue(getWorkGridBean.getGridRadius(), "0"));
                        if (latLng != null && radius > 0) {
                            Circle circle = drawCircle(latLng, radius, color, fillColor);
                            if (circle != null) {
                                allNearBaseOverlayList.add(circle);
                            }
                        }
                    } else {
                        //多边形
                        List<LatLng> latLngList = LocationModuleUtils.str2LatLngs(gridRange);
                        // drawGrid returns null for an empty parse result, so nothing is added in
                        // that case.
                        Polygon polygon = drawGrid(latLngList, color, fillColor);
                        if (polygon != null) {
                            allNearBaseOverlayList.add(polygon);
                        }
                    }
                }
            }
        }
    }

    /**
     * 画交点线
     */
    private void drawCross2AMap(GetWorkGridBean getWorkGridBean, Map mapViews) {
        // Draws a road grid as a polyline and records polyline id to gridId in mapViews. Items
        // without a gridId or crossoverPoints are skipped before anything is drawn.
        String gridId = getWorkGridBean.getGridId();
        if (TextUtils.isEmpty(gridId)) {
            return;
        }
        // Road lines use the solid colour from the grid's colour string.
        int color = FootPrintUtils.str2Color(getWorkGridBean.getColour());
        String crossoverPoints = getWorkGridBean.getCrossoverPoints();
        if (TextUtils.isEmpty(crossoverPoints)) {
            return;
        }
        List<LatLng> latLngList = LocationModuleUtils.str2ThreeList(crossoverPoints);
        if (CollectionUtils.isNotEmpty(latLngList)) {
            //处理点与点直接的距离
            List<LatLng> latLngListFill = FootPrintUtils.fillPoint(latLngList);
            Polyline polyline = gaodeAmap.mAMap.addPolyline(new PolylineOptions()
                    .addAll(latLngListFill)
                    .width(20.0F)
                    .color(color));
            if (polyline != null) {
                allBaseOverlayList.add(polyline);
                // This entry is what lets the polyline click listener and removeGridRoadData find
                // the line later.
                mapViews.put(polyline.getId(), gridId);
            }
        }
    }

    /**
     * 画网格
     */
    private void drawGrid2AMap(GetWorkGridBean getWorkGridBean, Map mapViews) {
        // Draws a people or facility grid as a circle when gridType is "2", otherwise as a
        // polygon. It records overlay id to gridId in the map passed in.
        String gridId = getWorkGridBean.getGridId();
        if (TextUtils.isEmpty(gridId)) {
            return;
        }
        int color = FootPrintUtils.str2Color(getWorkGridBean.getColour());
        // The stroke is the solid colour; the fill uses alpha "30".
        int alphaColor = FootPrintUtils.str2AlphaColor(getWorkGridBean.getColour(), "30");
        String gridRange = getWorkGridBean.getGridRange();
        if (TextUtils.isEmpty(gridRange)) {
            return;
        }
        if (TextUtils.equals(getWorkGridBean.getGridType(), "2")) {
            //圆
            LatLng latLng = LocationModuleUtils.str2LatLng(gridRange);
            // A missing radius becomes 0 and draws nothing. Non-numeric text throws
            // NumberFormatException.
            double radius = Double.parseDouble(StrUtil.getDefaultValue(getWorkGridBean.getGridRadius(), "0"));
            if (latLng != null && radius > 0) {
                Circle circle = drawCircle(latLng, radius, color, alphaColor);
                if (circle != null) {
                    allBaseOverlayList.add(circle);
                    // Registration happens only when the circle was actually created, which keeps
                    // the map and allBaseOverlayList in step.
                    mapViews.put(circle.getId(), gridId);
                }
            }
        } else {
            //多边形
            List<LatLng> latLngList = LocationModuleUtils.str2LatLngs(gridRange);
            Polygon polygon = drawGrid(latLngList, color, alphaColor);
            if (polygon != null) {
                allBaseOverlayList.add(polygon);
                mapViews.put(polygon.getId(), gridId);
            }
        }
    }

    /**
     * Draws only grids with areaType "1". People-area and facility-area grids use "2" and "3", so
     * a grid with any other area type is never drawn in the full view.
     */
    @Override
    protected void getGridRoadData() {
        MLog.e(TAG, "渲染网格道路数据");
        for (GetWorkGridBean getWorkGridBean : allWorkGridBeanList) {
            if (TextUtils.equals("1", getWorkGridBean.getAreaType())) {
                drawCross2AMap(getWorkGridBean, mapRoadViews);
            }
        }
        MLog.e(TAG, "渲染网格道路数据结束");
    }

    @Override
    protected void getGridPeopleAreaData() {
        MLog.e(TAG, "渲染人员区域数据");
        for (GetWorkGridBean getWorkGridBean : allWorkGridBeanList) {
            if (TextUtils.equals("2", getWorkGridBean.getAreaType())) {
                drawGrid2AMap(getWorkGridBean, mapPeopleViews);
            }
        }
        MLog.e(TAG, "渲染人员数据结束");
    }

    @Override
    protected void getGridFacilityAreaData() {
        MLog.e(TAG, "渲染设施区域数据");
        for (GetWorkGridBean getWorkGridBean : allWorkGridBeanList) {
            if (TextUtils.equals("3", getWorkGridBean.getAreaType())) {
                drawGrid2AMap(getWorkGridBean, mapFacilityViews);
            }
        }
        MLog.e(TAG, "渲染设施区域数据结束");
    }

    /**
     * 画完之后处理点击事件
     *
     * @param getWorkGridBean 点击的网格
     */
    private void initMapOnClick(GetWorkGridBean getWorkGridBean) {
        // A null grid does nothing. areaType "1" opens the road screen; every other area type
        // opens the grid details screen. Both receive the whole grid bean as a Serializable under
        // "DATA".
        if (getWorkGridBean != null) {
            String areaType = getWorkGridBean.getAreaType();
            selectTwoGetWorkGridBean = getWorkGridBean;
            if (TextUtils.equals(areaType, "1")) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("DATA", selectTwoGetWorkGridBean);
                Postcard routerPostcard = ARouter.getInstance().build("/location/roadModuleActivity");
                routerPostcard.with(bundle);
                routerPostcard.navigation(requireActivity());
            } else {
                //区域和设施
                Bundle bundle = new Bundle();
                bundle.putSerializable("DATA", selectTwoGetWorkGridBean);
                Postcard routerPostcard = ARouter.getInstance().build("/location/GridDetailsModuleActivity");
                routerPostcard.with(bundle);
                routerPostcard.navigation(requireActivity());
            }
        }
    }

    /**
     * 移除地图上的数据
     *
     * @param list list
     */
    private void removeMapData(List<String> list) {
        // Nothing happens unless both lists are non-empty. For each id it scans the whole overlay
        // list, so the cost is ids times overlays. It removes each match from the map and from
        // allBaseOverlayList through the iterator, which avoids a ConcurrentModificationException.
        // For example, ids [a, b] against overlays [line a, circle c, polygon b] leave [circle c].
        // Overlay types other than Polygon, Polyline and Circle are never matched.
        if (CollectionUtils.isNotEmpty(allBaseOverlayList) && CollectionUtils.isNotEmpty(list)) {
            for (String string : list) {
                Iterator<BaseOverlay> iterator = allBaseOverlayList.iterator();
                while (iterator.hasNext()) {
                    BaseOverlay baseOverlay = iterator.next();
                    if (baseOverlay instanceof Polygon) {
                        Polygon polygon = (Polygon) baseOverlay;
                        if (TextUtils.equals(string, polygon.getId())) {
                            polygon.remove();
                            iterator.remove();
                        }
                    } else if (baseOverlay instanceof Polyline) {
                        Polyline polyline = (Polyline) baseOverlay;
                        if (TextUtils.equals(string, polyline.getId())) {
                            polyline.remove();
                            iterator.remove();
                        }
                    } else if (baseOverlay instanceof Circle) {
                        Circle circle = (Circle) baseOverlay;
                        if (TextUtils.equals(string, circle.getId())) {
                            circle.remove();
                            iterator.remove();
                        }
                    }
                }
            }
            // Clears the list passed in. Callers hand over a copy of the keys, so their map is not
            // cleared here.
            list.clear();
        }
    }

    @Override
    protected void removeNearGridData() {
        // Removes every nearby overlay from the map and empties both nearby lists. The full-grid
        // overlays and id maps are left alone.
        if (CollectionUtils.isNotEmpty(nearWorkGridBeanList)) {
            nearWorkGridBeanList.clear();
        }
        Iterator<BaseOverlay> iterator = allNearBaseOverlayList.iterator();
        while (iterator.hasNext()) {
            BaseOverlay baseOverlay = iterator.next();
            if (baseOverlay instanceof Polygon) {
                Polygon polygon = (Polygon) baseOverlay;
                polygon.remove();
                iterator.remove();
            } else if (baseOverlay instanceof Polyline) {
                Polyline polyline = (Polyline) baseOverlay;
                polyline.remove();
                iterator.remove();
            } else if (baseOverlay instanceof Circle) {
                Circle circle = (Circle) baseOverlay;
                circle.remove();
                iterator.remove();
            }
        }
    }

    @Override
    protected void removeGridRoadData() {
        MLog.e(TAG, "移除网格道路数据");
        // The keys are copied into a new list because removeMapData clears its argument. The map
        // is then cleared so taps can no longer resolve the removed overlays.
        if (mapRoadViews != null && mapRoadViews.size() > 0) {
            removeMapData(new ArrayList<>(mapRoadViews.keySet()));
            mapRoadViews.clear();
        }
        MLog.e(TAG, "移除网格道路数据之后" + CollectionUtils.size(allBaseOverlayList));
    }

    @Override
    protected void removeGridPeopleAreaData() {
        MLog.e(TAG, "移除网格人员区域数据");
        // Same removal pattern as the road category, applied to people-area overlays.
        if (mapPeopleViews != null && mapPeopleViews.size() > 0) {
            removeMapData(new ArrayList<>(mapPeopleViews.keySet()));
            mapPeopleViews.clear();
        }
        MLog.e(TAG, "移除网格人员区域数据之后" + CollectionUtils.size(allBaseOverlayList));
    }

    @Override
    protected void removeGridFacilityAreaData() {
        MLog.e(TAG, "移除网格设施区域数据");
        // Same removal pattern as the road category, applied to facility-area overlays.
        if (mapFacilityViews != null && mapFacilityViews.size() > 0) {
            removeMapData(new ArrayList<>(mapFacilityViews.keySet()));
            mapFacilityViews.clear();
        }
        MLog.e(TAG, "移除网格设施区域数据之后" + CollectionUtils.size(allBaseOverlayList));
    }

    /*******************************************显示点击后的信息********************************************/
    @Override
    protected void removeMessageMapData() {
        // Removes the clock-in markers from the map and forgets them, so the next clock-in search
        // starts with no markers.
        for (Marker marker : nearMarkers) {
            marker.remove();
        }
        nearMarkers.clear();
    }

    /**
     * 获取周边网格：以地图中心为圆心，范围与打卡范围相同
     */
    @Override
    protected void getNearGridData() {
        // Old nearby overlays are cleared first, so repeated searches do not stack. That clearing
        // happens even when the camera has no target and no request is sent.
        removeNearGridData();
        CameraPosition cameraPosition = gaodeAmap.mAMap.getCameraPosition();
        if (cameraPosition != null && cameraPosition.target != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("searchLon", cameraPosition.target.longitude);
            params.put("searchLat", cameraPosition.target.latitude);
            // The radius is the same one used for the blue circle and the clock-in search, so all
            // three cover the same area.
            params.put("searchRange", showMessageCircleDistance);
            // The reply comes back to showResult as "NEAR_GRID_DATA" and is drawn by
            // showNearWorkGridList.
            mPresenter.getWorkGridList(params, "NEAR_GRID_DATA", false);
        }
    }

    /**
     * 获取打卡数据
     */
    @Override
    protected void getMessageMapData() {
        // Clears the previous markers first. It then searches around the camera centre with the
        // current radius, and showResult adds the returned markers.
        removeMessageMapData();
        MLog.e(TAG, "===获取周边打卡信息数据===");
        CameraPosition cameraPosition = gaodeAmap.mAMap.getCameraPosition();
        if (cameraPosition != null) {
            LatLng latLng = cameraPosition.target;
            if (latLng != null) {
                Map<String, Object> params = new HashMap<>();
                params.put("searchLon", latLng.longitude);
                params.put("searchLat", latLng.latitude);
                params.put("searchRange", showMessageCircleDistance);
                mPresenter.getRangeEmpClockInList(params, ApiUrls.GET_RANGE_EMP_CLOCK_IN_LIST);
            }
        }
    }

    /*******************************************显示点击后面的信息********************************************/

    /**
     * 绘制绿色点击点的时候画的圆圈
     */
    @Override
    protected void drawGreenCircle(CameraPosition cameraPosition) {
        // cameraPosition must not be null, because its target is read right away.
        MLog.e(TAG, "====绘制圆===");
        LatLng latLng = cameraPosition.target;
        // Removing the previous circle first keeps at most one search circle on the map.
        if (greenCircle != null) {
            greenCircle.remove();
        }
        // Fill and stroke share the same RGB; the fill string has an extra leading alpha byte, so
        // it draws translucent.
        greenCircle = gaodeAmap.mAMap.addCircle((new CircleOptions())
                .setStrokeDottedLineType(0)
                .center(latLng)
                .radius(showMessageCircleDistance)
                .fillColor(Color.parseColor("#503370FF"))
                .strokeColor(Color.parseColor("#3370FF"))
                .strokeWidth(15));
        if (greenCircle != null) {
            // A z-index of 20 draws the circle above overlays with a lower z-index.
            greenCircle.setZIndex(20);
        }
    }

    /**
     * pointLinearLayout操作
     */
    @Override
    protected void pointLinearLayoutOnClick(CameraPosition cameraPosition) {
        // The popup offers values between minValue and maxValue and starts at the current radius.
        // Each pick updates the radius, the label and the circle at once.
        LocationPopWindow locationPopWindow = new LocationPopWindow(requireActivity(), minValue, maxValue
                , showMessageCircleDistance, position -> {
            MLog.e(TAG, "====当前选择的范围===" + position);
            showMessageCircleDistance = position;
            showDistanceTextView.setText(showMessageCircleDistance + "米范围");
            drawGreenCircle(gaodeAmap.mAMap.getCameraPosition());
        });
        // Clock-in data is fetched once, on dismiss, with whatever radius was picked last. Nearby
        // grids are not fetched again here.
        locationPopWindow.setOnDismissListener(() -> {
            //获取打卡数据
            getMessageMapData();
        });
        locationPopWindow.showAtLocation(pointLinearLayout, Gravity.CENTER, 0, 0);
    }

    /**
     * 移除绿色的圆
     */
    @Override
    protected void removeCircle() {
        // Runs the base removal first and then removes the search circle. The field keeps its
        // reference.
        super.removeCircle();
        if (greenCircle != null) {
            greenCircle.remove();
        }
    }

    /******************************************************************内部底层处理******************************************************************************/

    @Override
    protected void refresh() {
        super.refresh();
        // In map state 1 it empties the cached grid list so the next GRID_DATA reply fills it
        // again. The overlays and id maps are not changed here.
        if (map_current_state == 1) {
            if (allWorkGridBeanList != null) {
                allWorkGridBeanList.clear();
            }
        }
    }

    @Override
    public void showResult(Object data, String requestID) {
        super.showResult(data, requestID);
        // Dispatches on request ID. The range and clock-in branches also check the data's type or
        // emptiness before casting.
        if (TextUtils.equals(requestID, "GRID_DATA")) {
            //工作网格
            allWorkGridBeanList = data != null ? (List<GetWorkGridBean>) data : new ArrayList<>();
            if (CollectionUtils.isNotEmpty(allWorkGridBeanList)) {
                // Stores the list as JSON, or an empty string when there are no grids.
                Storage.getInstance().setAllGridData(GsonUtils.toJson(allWorkGridBeanList));
            } else {
                Storage.getInstance().setAllGridData("");
            }
            showWorkGridList();
        } else if (TextUtils.equals(requestID, "NEAR_GRID_DATA")) {
            //周边网格
            nearWorkGridBeanList = (List<GetWorkGridBean>) data;
            showNearWorkGridList();
        } else if (TextUtils.equals(requestID, ApiUrls.GET_RANGE_SYS_DIC) && data instanceof GetRangeSysDicBean) {
            //获取打卡打卡范围距离
            GetRangeSysDicBean getRangeSysDicBean = (GetRangeSysDicBean) data;
            // A missing value is parsed from "0". Non-numeric text makes Integer.parseInt throw
            // NumberFormatException.
            minValue = Integer.parseInt(StrUtil.getDefaultValue(getRangeSysDicBean.getMinValue(), "0"));
            maxValue = Integer.parseInt(StrUtil.getDefaultValue(getRangeSysDicBean.getMaxValue(), "0"));
            //中间值
            showMessageCircleDistance = (minValue + maxValue) / 2;
            showDistanceTextView.setText(showMessageCircleDistance + "米范围");
        } else if (TextUtils.equals(requestID, ApiUrls.GET_RANGE_EMP_CLOCK_IN_LIST) && ObjectUtils.isNotEmpty(data)) {
            // Each clock-in gets its own marker, and markers that come back null are not tracked.
            List<EmpClockInBean> empClockInBeans = (List<EmpClockInBean>) data;
            MLog.e(TAG, "获取周边打卡点数量：" + CollectionUtils.size(empClockInBeans));
            for (EmpClockInBean empClockInBean : empClockInBeans) {
                Marker marker = LocationModuleUtils.addSingleObjectMarker(requireActivity(), empClockInBean, gaodeAmap.mAMap);
                if (marker != null) {
                    nearMarkers.add(marker);
                }
            }
        }
    }

    /*******************************************人员数据********************************************/

    /**
     * 人员底层布局
     *
     * @param peopleBean peopleBean
     */
    @Override
    protected void setPeopleBasicLayoutDetails(EmpLocationBean.DataListBean peopleBean) {
        // Fills the person panel. The click listeners set here capture this bean's values, and
        // each new call replaces them.
        basicNameTextView.setText(LocationModuleUtils.combinationString(peopleBean.getRealName(), peopleBean.getWorkNo()));
        String voltageLevel = peopleBean.getVoltageLevel();
        if (TextUtils.isEmpty(voltageLevel)) {
            voltageImageView.setVisibility(View.GONE);
        } else {
            voltageImageView.setVisibility(View.VISIBLE);
            // The parsed level is cast to int, so 2.7 becomes 2. Values 1 to 4 pick their own
            // icon; anything else, including 0, 5 or negatives, gets the level-5 icon.
            int duration = (int) StrUtil.parserFloat(voltageLevel);
            if (duration == 1) {
                voltageImageView.setBackgroundResource(R.mipmap.location_voltage_l1);
            } else if (duration == 2) {
                voltageImageView.setBackgroundResource(R.mipmap.location_voltage_l2);
            } else if (duration == 3) {
                voltageImageView.setBackgroundResource(R.mipmap.location_voltage_l3);
            } else if (duration == 4) {
                voltageImageView.setBackgroundResource(R.mipmap.location_voltage_l4);
            } else {
                voltageImageView.setBackgroundResource(R.mipmap.location_voltage_l5);
            }
        }
        voltageTextViw.setText(StrUtil.getDefaultValue(peopleBean.getVoltageNum()));
        basicJobTextView.setText(StrUtil.getDefaultValue(peopleBean.getUserRankName()));
        String contact = StrUtil.getDefaultValue(peopleBean.getUserContact());
        basicPhoneTextView.setText(contact);
        // Captures the contact string as shown, so a tap dials exactly what is displayed.
        basicPhoneTextView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                LocationModuleUtils.callPhone(contact);
            }
        });
        basicGroupTextView.setText(StrUtil.getDefaultValue(peopleBean.getOrgName()));
        String photoUrl = peopleBean.getPhotoUrl();
        // Without a photo URL the whole photo card is hidden and no image listener is set.
        if (TextUtils.isEmpty(photoUrl)) {
            basicPersonCardView.setVisibility(View.GONE);
        } else {
            GlideUtils.getInstance().loadImage(requireActivity(), basicPersonImageView, photoUrl);
            basicPersonCardView.setVisibility(View.VISIBLE);
            basicPersonImageView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    LocationModuleUtils.seeBigImage(requireActivity(), photoUrl);
                }
            });
        }

        //轨迹回放
        trackPlayBackTextView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Logs the trajectory event before routing to the track screen. Latitude and
                // longitude are passed as strings, as stored on the bean.
                BuryingPointUtils.onEventObject(requireActivity(), BuryingPointConstant.LOC_P_TRAJECTORY_CLICK);
                //人员轨迹
                Postcard routerPostcard = ARouter.getInstance().build("/contacts/peopleTrackActivity");
                routerPostcard.withString("employeeId", peopleBean.getEmployeeId());
                routerPostcard.withString("lat", peopleBean.getPositionLat());
                routerPostcard.withString("lng", peopleBean.getPositionLon());
                routerPostcard.navigation(requireActivity());
            }
        });
        basicSeeMoreMsgTextView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Postcard routerPostcard = ARouter.getInstance().build("/location/peopleMsgDetailsActivity");
                routerPostcard.withString("empId", peopleBean.getEmployeeId());
                routerPostcard.navigation(requireActivity());
            }
        });
    }

    /**
     * 导航
     *
     * @param endLat  终点纬度
     * @param endLon  终点经度
     * @param address 终点地址
     */
    @Override
    protected void navigationFunction(String endLat, String endLon, String address) {
        // Both coordinates must be non-empty. Non-numeric text makes Double.parseDouble throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(endLat) && !TextUtils.isEmpty(endLon)) {
            LocationModuleUtils.navigationMap(requireActivity(), Double.parseDouble(endLat), Double.parseDouble(endLon), address);
        }
    }

    /******************************************************************车辆数据******************************************************************************/

    /**
     * 车辆底层布局
     *
     * @param carBean carBean
     */
    @Override
    protected void setCarLayoutDetails(CarLocationBean carBean) {
        // Fills the car panel. A null bean leaves the panel as it was.
        if (carBean == null) {
            return;
        }
        tvPlate.setText(LocationModuleUtils.combinationString(carBean.getProjectInnerNo(), carBean.getVehLicense()));
        // The returned map must hold a String under "name" and an Integer under "drawableId",
        // because both are cast directly.
        Map<String, Object> map = LocationModuleUtils.getNameAndDrawable(carBean.getOnlineStatus());
        tvState.setText((String) map.get("name"));
        tvState.setBackgroundResource((Integer) map.get("drawableId"));
        tvType.setText(StrUtil.getDefaultValue(carBean.getVehClassName()));

        //司机
        String driverNameAndPhone = LocationModuleUtils.getDriverNameAndPhone(carBean.getDrivers());
        tvDriver.setText(driverNameAndPhone);

        tvTeam.setText(StrUtil.getDefaultValue(carBean.getVehGroupName()));
        // Speed is rounded to the nearest whole number, so 36.6 shows as "37km/h".
        tvSpeed.setText(Math.round(carBean.getVcpGpsSpeed()) + "km/h");
        // Mileage is parsed and then truncated, so "12.9" shows "12km". A missing value shows
        // "0km".
        tvMile.setText((int)Double.parseDouble(StrUtil.getDefaultValue(carBean.getTodayMileage(), "0")) + "km");

        String time = TimeUtil.long2String(carBean.getRecentAcconTime(), TimeUtil.FORMAT1);
        // An empty formatted time shows a grey placeholder instead of a blank field.
        if (TextUtils.isEmpty(time))
            tvTime.setText(Html.fromHtml("<font color=\"#999999\">" + "暂无时间" + "</font>"));
        else
            tvTime.setText(time);
        if (TextUtils.isEmpty(carBean.getAddress().trim()))
            tvAddress.setText(Html.fromHtml("<font color=\"#999999\">" + "暂无地址" + "</font>"));
        else
            tvAddress.setText(carBean.getAddress().trim());
        // "1" means the user already follows the car, so the button offers to cancel.
        if (TextUtils.equals("1", carBean.getIsUserAttended())) {
            iconAttendance.setBackgroundResource(R.mipmap.icon_attention);
            tvAttendance.setText("取消关注");
        } else {
            iconAttendance.setBackgroundResource(R.mipmap.icon_unattention);
            tvAttendance.setText("关注");
        }
    }

    /**
     * 车辆按钮功能
     *
     * @param carBean carBean
     */
    @Override
    protected void carBottomDetailsFunction(CarLocationBean carBean, int functionId) {
        // Function 1 toggles follow, 2 calls the driver, 3 opens the track screen and 4 starts
        // navigation. Any other id does nothing.
        if (carBean == null) {
            return;
        }
        if (functionId == 1) {
            //关注
            HttpParams params = new HttpParams(ApiUrls.ADD_ATTENTION);
            params.put("contentId", carBean.getVbiId());
            params.put("contentType", "1");
            // isCancel is true when the car is already followed, so one button both follows and
            // unfollows.
            params.put("isCancel", "1".equals(carBean.getIsUserAttended()));
            mPresenter.addAttention(params);
        } else if (functionId == 2) {
            if (carBean == null || CollectionUtils.isEmpty(carBean.getDrivers())) {
                ToastUtils.show("该车辆未配置司机!");
                return;
            }
            BuryingPointUtils.onEventObject(requireActivity(), BuryingPointConstant.LOC_C_CALL_CLICK);
            // One driver is called directly, after checking that a phone number exists. Several
            // drivers open a selection list instead.
            if (CollectionUtils.size(carBean.getDrivers()) == 1) {
                String phone = carBean.getDrivers()
                        .get(0)
                        .getPhoneNum();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show("该车辆未配置司机!");
                    return;
                }
                LocationModuleUtils.callPhone(phone);
            } else {
                //调用弹窗
                LocationModuleUtils.callPhoneList(requireActivity(), carBean.getDrivers());
            }
        } else if (functionId == 3) {
            //轨迹
            BuryingPointUtils.onEventObject(requireActivity(), BuryingPointConstant.LOC_C_TRAJECTORY_CLICK);
            Postcard routerPostcard = ARouter.getInstance().build("/contacts/carTrackActivityTo");
            // The internal project number is used when present; otherwise the licence plate is
            // used.
            routerPostcard.withString("license", StrUtil.getDefaultValue(carBean.getProjectInnerNo(), StrUtil.getDefaultValue(carBean.getVehLicense())));
            routerPostcard.navigation(requireActivity());
        } else if (functionId == 4) {
            //导航
            BuryingPointUtils.onEventObject(requireActivity(), BuryingPointConstant.LOC_C_NAV_CLICK);
            // The destination label is city followed by area, joined with no separator.
            LocationModuleUtils.navigationMap(requireActivity(), carBean.getVcpShiftLat(), carBean.getVcpShiftLon(), carBean
                    .getVcpCity() + carBean.getVcpArea());
        }
    }

    /******************************************************************设施******************************************************************************/

    /**
     * 质量区域底层布局
     *
     * @param qualityAreasInfoBean qualityAreasInfoBean
     */
    @Override
    protected void setSampleLayoutDetails(QualityAreasInfoBean qualityAreasInfoBean) {
        // Each optional row is hidden and its text cleared when the value is empty, so values from
        // the previously shown area do not linger.
        if (!StringUtils.isEmpty(qualityAreasInfoBean.getSiteTypeNameAbbr())) {
            linSampleSiteType.setVisibility(View.VISIBLE);
            tvSampleSiteType.setText(StrUtil.getDefaultValue(qualityAreasInfoBean.getSiteTypeNameAbbr(), ""));
        } else {
            linSampleSiteType.setVisibility(View.GONE);
            tvSampleSiteType.setText("");
        }
        tvSampleName.setText(StrUtil.getDefaultValue(qualityAreasInfoBean.getKeyAreasName(), ""));
        // The duty person text takes the main colour when present and a neutral colour when empty.
        if (!StringUtils.isEmpty(qualityAreasInfoBean.getDutyMan())) {
            linSamplePhone.setVisibility(View.VISIBLE);
            tvSampleDutyPerson.setText(qualityAreasInfoBean.getDutyMan());
            tvSampleDutyPerson.setTextColor(ContextCompat.getColor(getActivity(), R.color.base_color_main_color));
        } else {
            linSamplePhone.setVisibility(View.GONE);
            tvSampleDutyPerson.setText("");
            tvSampleDutyPerson.setTextColor(ContextCompat.getColor(getActivity(), R.color.base_color_1C2C4A));
        }

        tvSampleAddress.setText(StrUtil.getDefaultValue(qualityAreasInfoBean.getAddress(), ""));
        tvSampleTime.setText(StrUtil.getDefaultValue(qualityAreasInfoBean.getEvaluatDate(), ""));
        if (!StringUtils.isEmpty(qualityAreasInfoBean.getOffDescDays())) {
            tvSampleDate.setVisibility(View.VISIBLE);
            tvSampleDate.setText(qualityAreasInfoBean.getOffDescDays());
        } else {
            tvSampleDate.setVisibility(View.GONE);
            tvSampleDate.setText("");
        }
    }

    /**
     * 设施底层布局
     *
     * @param facilityInfoBean facilityInfoBean
     */
    @Override
    protected void setFacilityLayoutDetails(FacilityInfoBean facilityInfoBean) {
        if (facilityInfoBean == null) {
            return;
        }
        // Status codes: "0" in use, "1" disabled, "2" scrapped, "3" under repair. Any other value
        // shows an empty status.
        String isEnable = facilityInfoBean.getIsEnable();
        if (TextUtils.equals("0", isEnable)) {
            tvStateF.setText("在用");
        } else if (TextUtils.equals("1", isEnable)) {
            tvStateF.setText("停用");
        } else if (TextUtils.equals("2", isEnable)) {
            tvStateF.setText("报废");
        } else if (TextUtils.equals("3", isEnable)) {
            tvStateF.setText("维修");
        } else {
            tvStateF.setText("");
        }
        tvNameF.setText(StrUtil.getDefaultValue(facilityInfoBean.getFacilityName()));
        tvTypeF.setText(StrUtil.getDefaultValue(facilityInfoBean.getFacilityTypeName()));
        tvCodeF.setText(StrUtil.getDefaultValue(facilityInfoBean.getFacilityCode()));
        tvTimeF.setText(TimeUtil.long2String(facilityInfoBean.getCreateTime(), TimeUtil.FORMAT1));
        tvAddressF.setText(StrUtil.getDefaultValue(facilityInfoBean.getPositionAddress()));
    }


    /**
     * 设施导航
     *
     * @param facilityInfoBean facilityInfoBean
     */
    @Override
    protected void facilityNavigationFunction(FacilityInfoBean facilityInfoBean) {
        // Navigation needs both coordinates non-empty. Non-numeric text makes Double.parseDouble
        // throw NumberFormatException.
        if (facilityInfoBean != null) {
            String positionLat = facilityInfoBean.getPositionLat();
            String positionLon = facilityInfoBean.getPositionLon();
            if (!TextUtils.isEmpty(positionLat) && !TextUtils.isEmpty(positionLon)) {
                LocationModuleUtils.navigationMap(requireActivity(), Double.parseDouble(positionLat), Double.parseDouble(positionLon), facilityInfoBean.getPositionAddress());
            }
        }
    }

    @Override
    public void getExMarkerClick(final Marker marker) {
        // Only markers carrying an EmpClockInBean open a panel here; other marker objects are
        // ignored.
        Object obj = marker.getObject();
        if (obj instanceof EmpClockInBean) {
            //人员
            EmpClockInBean provinceData = (EmpClockInBean) obj;
            setClockBottomLayout(provinceData);
        }
    }

    /**
     * 显示底部
     *
     * @param data data
     */
    private void setClockBottomLayout(Object data) {
        // The panel is filled before it is made visible, so it never appears with stale content.
        if (data instanceof EmpClockInBean) {
            setClockLayoutDetails((EmpClockInBean) data);
            showBottomViewVisibility(clockContentLinearLayout);
        }
    }

    /**
     * 设置人员打卡数据
     *
     * @param empClockBean empClockInBean
     */
    private void setClockLayoutDetails(EmpClockInBean empClockBean) {
        // Fills the clock-in panel. Listeners capture this bean's values, and each new call
        // replaces them.
        clockNameTextView.setText(LocationModuleUtils.combinationString(empClockBean.getEmpName(), empClockBean.getWorkNo()));
        clockJobTextView.setText(StrUtil.getDefaultValue(empClockBean.getUserRankName()));
        final String contact = StrUtil.getDefaultValue(empClockBean.getUserContact());
        clockPhoneTextView.setText(contact);
        clockPhoneTextView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                LocationModuleUtils.callPhone(contact);
            }
        });
        clockGroupTextView.setText(StrUtil.getDefaultValue(empClockBean.getOrgName()));
        clockTimeTextView.setText(StrUtil.getDefaultValue(empClockBean.getDutyTime()));
        clockAddressTextView.setText(StrUtil.getDefaultValue(empClockBean.getPositionAddress()));
        clockStateTextView.setText(StrUtil.getDefaultValue(empClockBean.getDutyTypeName()));

        String dutyType = empClockBean.getDutyType();
        // dutyType "0" is styled green and "1" blue. Any other value keeps whatever colour and
        // background the view already had.
        if (TextUtils.equals(dutyType, "0")) {
            clockStateTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.base_color_52c41a));
            clockStateTextView.setBackgroundResource(R.drawable.common_bg_f6ffed_stroke_b7eb8f_3_radius_12);
        } else if (TextUtils.equals(dutyType, "1")) {
            clockStateTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.base_color_1890ff));
            clockStateTextView.setBackgroundResource(R.drawable.common_bg_e6f7ff_stroke_91d5ff_3_radius_12);
        }

        String photoUrl = empClockBean.getPhotoUrl();
        GlideUtils.getInstance().loadImage(requireActivity(), clockPersonImageView, photoUrl);
        clockPersonImageView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                LocationModuleUtils.seeBigImage(requireActivity(), photoUrl);
            }
        });

        List<String> imgUrls = empClockBean.getImgUrls();
        // Only the first image is shown as a thumbnail; an empty list passes an empty string to
        // the loader. A tap opens the full list.
        String duty_attendence = "";
        if (CollectionUtils.isNotEmpty(imgUrls)) {
            duty_attendence = imgUrls.get(0);
        }
        GlideUtils.getInstance().loadImage(requireActivity(), clockImageView, duty_attendence);
        clockImageView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                LocationModuleUtils.seeBigImage(requireActivity(), imgUrls);
            }
        });
        clockSeeMoreMsgTextView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Postcard routerPostcard = ARouter.getInstance().build("/location/peopleMsgDetailsActivity");
                routerPostcard.withString("empId", empClockBean.getEmpId());
                routerPostcard.navigation(requireActivity());
            }
        });

    }

    /**
     * 画完之后处理点击事件
     *
     * @param latLng 点击的点
     */
    @Override
    protected void aMapOnClick(LatLng latLng) {
        // Consumes the flag set by the polyline listener, so that call does no grid handling.
        MLog.e(TAG, "点击的对象开始");
        if (polyLineOnClick) {
            polyLineOnClick = false;
            return;
        }
        // Grid taps are handled only in map state 1.
        if (map_current_state == 1) {
            //这里进行网格处理
            List<GetWorkGridBean> allList = LocationModuleUtils.getNearWorkGridBeans(latLng, mapRoadViews, mapPeopleViews,
                    mapFacilityViews, allBaseOverlayList, allWorkGridBeanList);
            selectTwoGetWorkGridBean = null;
            if (CollectionUtils.isNotEmpty(allList)) {
                int size = CollectionUtils.size(allList);
                // More than one candidate opens a chooser; exactly one opens its detail screen
                // directly.
                if (size > 1) {
                    showBottomChoseDialog(allList);

                } else {
                    // An exception while opening the screen is printed and swallowed, so the tap
                    // simply has no effect.
                    try {
                        GetWorkGridBean getWorkGridBean = allList.get(0);
                        MLog.e(TAG, "点击的对象：" + getWorkGridBean);
                        initMapOnClick(getWorkGridBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 显示底部弹窗
     *
     * @param getWorkGridBeanList 弹窗显示的list
     */
    private void showBottomChoseDialog(List<GetWorkGridBean> getWorkGridBeanList) {
        // The position is checked against the list size before use; an out-of-range position is
        // ignored.
        CommonBottomChooseDialog commonBottomChooseDialog = new CommonBottomChooseDialog(requireActivity());
        commonBottomChooseDialog.setOnItemClickLister(position -> {
            if (CollectionUtils.size(getWorkGridBeanList) > position) {
                initMapOnClick(getWorkGridBeanList.get(position));
            }
        });
        commonBottomChooseDialog.show();
        // The list is set after show() is called.
        commonBottomChooseDialog.setList(getWorkGridBeanList);
    }

    @Override
    protected void initEvent() {
        // Runs the base event setup first, then adds the polyline listener.
        super.initEvent();
        gaodeAmap.mAMap.setOnPolylineClickListener(polyline -> {
            // The flag is set before the lookup, even for polylines not found in mapRoadViews,
            // such as nearby road lines.
            polyLineOnClick = true;
            String polyLineId = polyline.getId();
            if (mapRoadViews != null && mapRoadViews.containsKey(polyLineId)) {
                String gridId = mapRoadViews.get(polyLineId);
                selectTwoGetWorkGridBean = null;
                // Looks the grid up by gridId in the full list and opens its screen. What the
                // lookup returns when no gridId matches is not shown here.
                initMapOnClick(LocationModuleUtils.getWorkGridBeanFormList(gridId, allWorkGridBeanList));
            }
        });
    }
}
