/*
 * Static helpers for the location map screens: they turn coordinate strings into LatLng lists,
 * place one marker per object type with the object attached for tap handling, and find which drawn
 * grid overlays a tap hits. The helpers also dial numbers, start navigation, preview images and
 * format texts. Hit testing has two steps: getBaseOverlayIdFromMap turns a tap into overlay ids,
 * and getNearWorkGridBeans looks each id up in the screens' id-to-gridId maps and then in the grid
 * list. No state is held and the constructor is private.
 */
package com.elmelio.location_module.ui.location.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BaseOverlay;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.Polyline;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.ImageUtils;
import com.elmelio.common_library.utils.MapDrawUtils;
import com.elmelio.common_library.utils.MapUtil;
import com.elmelio.common_library.utils.MarkerIconUtil;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.lc_library.utils.NavigationUtils;
import com.elmelio.location_module.R;
import com.elmelio.network_library.model.CarLocationBean;
import com.elmelio.network_library.model.DriversBean;
import com.elmelio.network_library.model.EmpLocationBean;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.facility.FacilityInfoBean;
import com.elmelio.network_library.model.location.EmpClockInBean;
import com.elmelio.network_library.model.location.EmpStaticEntityBean;
import com.elmelio.network_library.model.location.GetWorkGridBean;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 位置模块工具：坐标串解析、单个对象标注、网格命中、电话、导航与看大图
 */
public class LocationModuleUtils {

    /**
     * A tap within this many metres of a road line counts as a hit on it.
     */
    private static final double ROAD_HIT_DISTANCE = 30;

    private LocationModuleUtils() {
    }

    public static LatLng str2LatLng(String gridRange) {
        return MapDrawUtils.str2LatLng(gridRange);
    }

    public static List<LatLng> str2LatLngs(String gridRange) {
        return MapDrawUtils.str2LatLngs(gridRange);
    }

    /**
     * 道路交点：三层数组（每段一组 [lng, lat] 点）依次连成一条线；解析不了时返回空集合
     */
    public static List<LatLng> str2ThreeList(String crossoverPoints) {
        List<LatLng> latLngList = new ArrayList<>();
        if (TextUtils.isEmpty(crossoverPoints)) {
            return latLngList;
        }
        try {
            // Each section is a list of points and each point a list of strings; sections are
            // appended in input order into one flat list, so the line runs straight from one
            // section's last point to the next section's first.
            List<List<List<String>>> sections = GsonUtils.fromJson(crossoverPoints,
                    new TypeToken<List<List<List<String>>>>() {
                    }.getType());
            // fromJson yields null for the JSON text null, which leaves the list empty.
            if (sections != null) {
                for (List<List<String>> section : sections) {
                    latLngList.addAll(MapDrawUtils.lists2ListLatlng(section));
                }
            }
        } catch (Exception e) {
            // Clearing drops sections added before the failing one, so callers get every section
            // or an empty list, never a partial road.
            latLngList.clear();
        }
        return latLngList;
    }

    /**
     * 按对象类型（人员、车辆、设施、打卡点）在其位置加一个标注，object 为该对象；没有位置时返回 null
     */
    public static Marker addSingleObjectMarker(Activity activity, Object bean, AMap aMap) {
        // latLng stays null for an unknown type or an unreadable position; the check below turns
        // that into a null return, so icon 0 never reaches a marker.
        LatLng latLng = null;
        int icon = 0;
        if (bean instanceof EmpLocationBean.DataListBean) {
            EmpLocationBean.DataListBean people = (EmpLocationBean.DataListBean) bean;
            latLng = toLatLng(people.getPositionLat(), people.getPositionLon());
            icon = MarkerIconUtil.getPeopleIcon(people);
        } else if (bean instanceof CarLocationBean) {
            CarLocationBean car = (CarLocationBean) bean;
            // A car at exactly 0,0 counts as having no position; its coordinates are already
            // doubles, so it skips toLatLng.
            if (car.getVcpShiftLat() != 0 || car.getVcpShiftLon() != 0) {
                latLng = new LatLng(car.getVcpShiftLat(), car.getVcpShiftLon());
            }
            icon = MarkerIconUtil.getCarIcon(car);
        } else if (bean instanceof FacilityInfoBean) {
            FacilityInfoBean facility = (FacilityInfoBean) bean;
            latLng = toLatLng(facility.getPositionLat(), facility.getPositionLon());
            icon = MarkerIconUtil.getFacilityIcon(facility);
        } else if (bean instanceof EmpClockInBean) {
            EmpClockInBean clock = (EmpClockInBean) bean;
            latLng = toLatLng(clock.getLat(), clock.getLon());
            icon = MarkerIconUtil.getClockIcon(clock);
        } else if (bean instanceof EmpStaticEntityBean) {
            EmpStaticEntityBean emp = (EmpStaticEntityBean) bean;
            latLng = toLatLng(emp.getLat(), emp.getLon());
            icon = MarkerIconUtil.getPeopleIcon(emp);
        }
        if (latLng == null) {
            return null;
        }
        // buildDefaultMarker may return null, hence the guard; the attached bean is what
        // getMarkerClick reads back with getObject to choose the detail view.
        Marker marker = MapUtil.buildDefaultMarker(aMap, latLng, icon);
        if (marker != null) {
            marker.setObject(bean);
        }
        return marker;
    }

    /**
     * A null string makes parseDouble throw NullPointerException and a non-numeric one
     * NumberFormatException; both give null. Example: ("30.5", "120.1") gives LatLng(30.5, 120.1),
     * and ("30.5", "") gives null.
     */
    private static LatLng toLatLng(String lat, String lon) {
        try {
            return new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));
        } catch (NullPointerException | NumberFormatException e) {
            return null;
        }
    }

    /**
     * 名称带编号，如 "张伟(A0001)"；编号为空时只有名称
     */
    public static String combinationString(String name, String number) {
        String text = StrUtil.getDefaultValue(name);
        // Only the number is checked; the name part is always whatever getDefaultValue returns,
        // even when the name is empty.
        if (!TextUtils.isEmpty(number)) {
            text += "(" + number + ")";
        }
        return text;
    }

    public static void callPhone(String phone) {
        // Null or empty numbers do nothing; anything else goes to PhoneUtils.dial as is.
        if (!TextUtils.isEmpty(phone)) {
            PhoneUtils.dial(phone);
        }
    }

    /**
     * 司机电话：只有一个司机时直接拨打，多个时拨打第一个有号码的
     */
    public static void callPhoneList(Activity activity, List<DriversBean> drivers) {
        if (CollectionUtils.isEmpty(drivers)) {
            return;
        }
        // Dials the first driver in list order whose number is not empty and stops there; if no
        // driver has a number, nothing happens, whatever the list size.
        for (DriversBean driver : drivers) {
            if (!TextUtils.isEmpty(driver.getPhoneNum())) {
                callPhone(driver.getPhoneNum());
                return;
            }
        }
    }

    /**
     * 司机姓名与电话，多个司机用顿号分隔；没有司机时为 "暂无司机"
     */
    public static String getDriverNameAndPhone(List<DriversBean> drivers) {
        if (CollectionUtils.isEmpty(drivers)) {
            return "暂无司机";
        }
        StringBuilder builder = new StringBuilder();
        for (DriversBean driver : drivers) {
            // The separator goes before every entry after the first. Example: drivers A with 123
            // and B with no number give "A 123、B".
            if (builder.length() > 0) {
                builder.append("、");
            }
            builder.append(StrUtil.getDefaultValue(driver.getEmpName()));
            if (!TextUtils.isEmpty(driver.getPhoneNum())) {
                builder.append(" ").append(driver.getPhoneNum());
            }
        }
        return builder.toString();
    }

    /**
     * 车辆在线状态的文字与背景："1" 在线，其余离线
     */
    public static Map<String, Object> getNameAndDrawable(String onlineStatus) {
        // Callers read the keys "name" (String) and "drawableId" (drawable resource int); any
        // status other than exactly "1", null included, counts as offline.
        Map<String, Object> map = new HashMap<>();
        if (TextUtils.equals("1", onlineStatus)) {
            map.put("name", "在线");
            map.put("drawableId", R.drawable.location_bg_online);
        } else {
            map.put("name", "离线");
            map.put("drawableId", R.drawable.location_bg_offline);
        }
        return map;
    }

    public static void navigationMap(Activity activity, double lat, double lon, String address) {
        NavigationUtils.navigationMap(activity, lat, lon, address);
    }

    public static void seeBigImage(Activity activity, String photoUrl) {
        if (TextUtils.isEmpty(photoUrl)) {
            return;
        }
        seeBigImage(activity, Collections.singletonList(photoUrl));
    }

    public static void seeBigImage(Activity activity, List<String> urls) {
        if (CollectionUtils.isEmpty(urls)) {
            return;
        }
        List<LocalMedia> list = new ArrayList<>();
        for (String url : urls) {
            // Each URL goes through ImageUtils.urlPath and is wrapped in a LocalMedia with only
            // its path set; the dialog opens at index 0, the first image.
            list.add(new LocalMedia(0, "", "", ImageUtils.urlPath(url)));
        }
        new CommonImageDialog(activity, list, 0, false).show();
    }

    /**
     * 两个集合元素逐一相等（都为空也算相等）
     */
    public static boolean listIsEquals(List<?> one, List<?> two) {
        // Null and empty are treated alike here. Otherwise List.equals compares size and each pair
        // of elements in order, so [a, b] and [b, a] differ, and a null list against a non-empty
        // one gives false.
        if (CollectionUtils.isEmpty(one) && CollectionUtils.isEmpty(two)) {
            return true;
        }
        return one != null && one.equals(two);
    }

    public static GetWorkGridBean getWorkGridBeanFormList(String gridId, List<GetWorkGridBean> list) {
        if (TextUtils.isEmpty(gridId) || CollectionUtils.isEmpty(list)) {
            return null;
        }
        for (GetWorkGridBean bean : list) {
            // Linear search that returns the first bean with an equal gridId; a null id, an empty
            // list or no match gives null.
            if (TextUtils.equals(gridId, bean.getGridId())) {
                return bean;
            }
        }
        return null;
    }

    /**
     * 点击处命中的网格：在圆或多边形内，或离道路线不超过 30 米；按网格 id 去重
     */
    public static List<GetWorkGridBean> getNearWorkGridBeans(LatLng latLng, Map<String, String> mapRoadViews,
                                                             Map<String, String> mapPeopleViews,
                                                             Map<String, String> mapFacilityViews,
                                                             List<BaseOverlay> overlays,
                                                             List<GetWorkGridBean> allWorkGridBeanList) {
        List<GetWorkGridBean> result = new ArrayList<>();
        // each map names the grids of the overlays it drew (a screen may hand one for all kinds)
        for (String id : getBaseOverlayIdFromMap(latLng, overlays)) {
            String gridId = null;
            // Maps are tried road, people, facility; the first non-null map holding the id wins,
            // and null maps are skipped. An id found in none leaves gridId null, which gives a
            // null bean that is then dropped.
            for (Map<String, String> views : Arrays.asList(mapRoadViews, mapPeopleViews, mapFacilityViews)) {
                if (gridId == null && views != null) {
                    gridId = views.get(id);
                }
            }
            GetWorkGridBean bean = getWorkGridBeanFormList(gridId, allWorkGridBeanList);
            // Two hit overlays of one grid resolve to the same first-matching bean from the list,
            // so contains keeps that grid to one entry.
            if (bean != null && !result.contains(bean)) {
                result.add(bean);
            }
        }
        return result;
    }

    /**
     * Ids of the overlays hit at a tap: inside a circle or polygon, or within 30 m of a line
     */
    public static List<String> getBaseOverlayIdFromMap(LatLng latLng, List<BaseOverlay> overlays) {
        List<String> ids = new ArrayList<>();
        if (latLng == null || CollectionUtils.isEmpty(overlays)) {
            return ids;
        }
        for (BaseOverlay overlay : overlays) {
            boolean hit;
            if (overlay instanceof Polyline) {
                // getNearestLatLng gives the closest point of the line to the tap, and
                // calculateLineDistance gives the metres between them: a tap 25 m from a road
                // hits, one 31 m away does not.
                LatLng nearest = ((Polyline) overlay).getNearestLatLng(latLng);
                hit = nearest != null && AMapUtils.calculateLineDistance(latLng, nearest) <= ROAD_HIT_DISTANCE;
            } else {
                // Overlay types other than line, circle and polygon never count as hit.
                hit = (overlay instanceof Circle && ((Circle) overlay).contains(latLng))
                        || (overlay instanceof Polygon && ((Polygon) overlay).contains(latLng));
            }
            if (hit) {
                ids.add(overlay.getId());
            }
        }
        return ids;
    }

    /**
     * 网格内的人员
     */
    public static List<EmpStaticEntityBean> findEmpStaticEntityBeans(GetWorkGridBean bean) {
        // Never returns null, so callers can loop over the result without checks.
        return bean == null || bean.getEmpStaticEntityList() == null ? new ArrayList<>() : bean.getEmpStaticEntityList();
    }

    /**
     * 该员工所在的网格
     */
    public static List<GetWorkGridBean> getWorkGridBeanListForEmpId(String empId, List<GetWorkGridBean> list) {
        List<GetWorkGridBean> result = new ArrayList<>();
        if (TextUtils.isEmpty(empId) || CollectionUtils.isEmpty(list)) {
            return result;
        }
        for (GetWorkGridBean bean : list) {
            for (EmpStaticEntityBean emp : findEmpStaticEntityBeans(bean)) {
                // break stops at the first match, so a grid listing the employee twice is still
                // added only once.
                if (TextUtils.equals(empId, emp.getEmpId())) {
                    result.add(bean);
                    break;
                }
            }
        }
        return result;
    }
}
