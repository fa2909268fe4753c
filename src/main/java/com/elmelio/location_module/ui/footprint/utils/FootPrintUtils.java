/*
 * Static helpers for the footprint map screens: parsing colours, coordinate text and path JSON
 * into map types, adding points along road lines, and finding the markers or overlays that stand
 * for a given record. Records are tied to map objects through a marker's attached object or
 * through a map from overlay id to record, and lookups compare record ids rather than object
 * identity. Visibility filtering takes two steps: the findDeleteIdList methods collect ids of
 * hidden categories, sub-categories and groups, then filterList drops records that reference any
 * of them. The zip methods carry those show flags over when fresh lists arrive.
 */
package com.elmelio.location_module.ui.footprint.utils;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BaseOverlay;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.Polyline;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.MapDrawUtils;
import com.elmelio.location_module.ui.footprint.bean.DrawAreaBean;
import com.elmelio.location_module.ui.location.utils.LocationModuleUtils;
import com.elmelio.network_library.model.location.footprint.GetSurveyMapGroupBean;
import com.elmelio.network_library.model.location.footprint.QuerySurveyMapDrawBean;
import com.elmelio.network_library.model.location.footprint.QuerySurveyMapDrawImgBean;
import com.elmelio.network_library.model.location.footprint.QuerySurveyMapMainPageBean;
import com.elmelio.network_library.model.location.footprint.QuerySurveyMapMainPageItemBean;
import com.elmelio.network_library.model.location.footprint.QuerySurveyMapMarkByDrawBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 足迹与网格绘制：颜色串解析和道路线补点
 */
public class FootPrintUtils {

    /**
     * Consecutive road points further apart than this many metres get points in between, so a tap
     * anywhere along the line is near a point of it.
     */
    private static final double FILL_DISTANCE = 20;

    /**
     * No instances are made; every member of the class is static.
     */
    private FootPrintUtils() {
    }

    /**
     * "#RRGGBB" 或 "#AARRGGBB" 转颜色；为空或无法解析时为透明
     */
    public static int str2Color(String color) {
        if (TextUtils.isEmpty(color)) {
            return Color.TRANSPARENT;
        }
        try {
            // Besides the hex forms, parseColor also accepts the colour names Android knows, such
            // as "red".
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return Color.TRANSPARENT;
        }
    }

    /**
     * 颜色加上十六进制透明度前缀，规则同 MapDrawUtils.str2AlphaColor
     */
    public static int str2AlphaColor(String color, String alpha) {
        // Delegates unchanged, so footprint code reaches the shared alpha rule through this class.
        return MapDrawUtils.str2AlphaColor(color, alpha);
    }

    /**
     * 相邻两点超过 20 米时在其间等距补点，首尾点不变
     */
    public static List<LatLng> fillPoint(List<LatLng> latLngList) {
        // Always returns a new list; null or empty input gives an empty one, and a single point
        // comes back alone.
        List<LatLng> result = new ArrayList<>();
        if (latLngList == null || latLngList.isEmpty()) {
            return result;
        }
        // The first point is added once here; each loop pass then adds only a segment's interior
        // points and its end, so shared endpoints appear once.
        result.add(latLngList.get(0));
        for (int i = 1; i < latLngList.size(); i++) {
            LatLng start = latLngList.get(i - 1);
            LatLng end = latLngList.get(i);
            // Splits the segment into pieces of at most 20 metres. Example: 50 m gives ceil(2.5) =
            // 3 pieces, so points are added at 1/3 and 2/3; 20 m or less gives at most 1 piece and
            // adds nothing; two equal points give 0 pieces.
            int pieces = (int) Math.ceil(AMapUtils.calculateLineDistance(start, end) / FILL_DISTANCE);
            for (int j = 1; j < pieces; j++) {
                // Interpolation is linear in latitude and longitude between the segment's two
                // endpoints.
                double ratio = (double) j / pieces;
                result.add(new LatLng(start.latitude + (end.latitude - start.latitude) * ratio,
                        start.longitude + (end.longitude - start.longitude) * ratio));
            }
            result.add(end);
        }
        return result;
    }

    /**
     * 同一位置（10 米内）的标注点和足迹，点在前
     */
    private static final double SAME_PLACE_DISTANCE = 10;

    /**
     * "经度,纬度" 转坐标；为空或无法解析时为 null
     */
    public static LatLng str2LatLng(String lonLat) {
        // Text is longitude first: " 120.15, 30.28" becomes LatLng(30.28, 120.15) after trimming,
        // and any parts past the second are ignored.
        if (TextUtils.isEmpty(lonLat)) {
            return null;
        }
        String[] parts = lonLat.split(",");
        if (parts.length < 2) {
            return null;
        }
        try {
            return new LatLng(Double.parseDouble(parts[1].trim()), Double.parseDouble(parts[0].trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * drawArea 的 JSON 转对象；为空或无法解析时为 null
     */
    public static DrawAreaBean str2DrawAreaBean(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // A new Gson is made per call; catching RuntimeException covers Gson's syntax errors, so
        // malformed JSON gives null instead of throwing.
        try {
            return new Gson().fromJson(json, DrawAreaBean.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * 路径 [[经度, 纬度], ...] 转坐标，无法解析的点跳过
     */
    public static List<LatLng> lists2LatLngs(List<? extends List<?>> lists) {
        List<LatLng> result = new ArrayList<>();
        if (lists == null) {
            return result;
        }
        for (List<?> point : lists) {
            // Points with fewer than two elements are skipped; elements past the second are
            // ignored.
            if (point != null && point.size() >= 2) {
                // Each point is rebuilt as text and parsed by str2LatLng, so elements may be
                // numbers or strings: [120.1, 30.2] gives "120.1,30.2", while a null element
                // becomes "null", fails to parse and is dropped.
                LatLng latLng = str2LatLng(point.get(0) + "," + point.get(1));
                if (latLng != null) {
                    result.add(latLng);
                }
            }
        }
        return result;
    }

    /**
     * 坐标转路径的一个点 [[经度, 纬度]]
     */
    public static List<List<String>> latLng2List(LatLng latLng) {
        // Inverse of lists2LatLngs for one point, with longitude then latitude stored as strings;
        // a null coordinate gives an empty list, not null.
        List<List<String>> result = new ArrayList<>();
        if (latLng != null) {
            List<String> point = new ArrayList<>();
            point.add(String.valueOf(latLng.longitude));
            point.add(String.valueOf(latLng.latitude));
            result.add(point);
        }
        return result;
    }

    /**
     * The fixed Locale.CHINA keeps '.' as the decimal mark whatever the device locale; 3.456
     * prints as "3.46" and 2 as "2.00".
     */
    public static String twoDecimalPrint(double value) {
        return String.format(Locale.CHINA, "%.2f", value);
    }

    /**
     * 对象的字段转请求参数
     */
    public static Map<String, Object> object2Map(Object bean) {
        // Round-trips the bean through JSON: with Gson's defaults null fields are left out and
        // numbers come back as Double, so an int field 5 becomes 5.0.
        Gson gson = new Gson();
        Map<String, Object> map = gson.fromJson(gson.toJson(bean), new TypeToken<HashMap<String, Object>>() {
        }.getType());
        // A null bean serialises to "null", which parses to null, so the caller still gets an
        // empty map.
        return map == null ? new HashMap<>() : map;
    }

    /**
     * Linear scan returning the first record whose id equals the given one; an empty id or null
     * list gives null without scanning.
     */
    public static QuerySurveyMapDrawBean getQuerySurveyMapDrawBeanFormList(List<QuerySurveyMapDrawBean> list, String id) {
        if (TextUtils.isEmpty(id) || list == null) {
            return null;
        }
        for (QuerySurveyMapDrawBean bean : list) {
            if (TextUtils.equals(id, bean.getId())) {
                return bean;
            }
        }
        return null;
    }

    /**
     * 地图上表示这个标注的点
     */
    public static Marker getPointMarker(QuerySurveyMapDrawBean bean, List<Marker> markers) {
        // Matches on the id of the record attached to each marker, not on object identity, so a
        // freshly loaded copy of a record still finds its marker; markers carrying other object
        // types are passed over.
        if (bean == null || markers == null) {
            return null;
        }
        for (Marker marker : markers) {
            Object object = marker.getObject();
            if (object instanceof QuerySurveyMapDrawBean && TextUtils.equals(bean.getId(), ((QuerySurveyMapDrawBean) object).getId())) {
                return marker;
            }
        }
        return null;
    }

    /**
     * 这个标注已有点在列表中
     */
    public static boolean isContinueQuerySurveyMapDrawBean(QuerySurveyMapDrawBean bean, List<Marker> markers) {
        // True exactly when getPointMarker finds a marker, so null arguments give false.
        return getPointMarker(bean, markers) != null;
    }

    /**
     * 地图上表示这个足迹的点
     */
    public static Marker getFootPrintMarker(QuerySurveyMapMarkByDrawBean bean, List<Marker> markers) {
        // Same id-based lookup as getPointMarker, but only markers whose object is a footprint
        // record can match.
        if (bean == null || markers == null) {
            return null;
        }
        for (Marker marker : markers) {
            Object object = marker.getObject();
            if (object instanceof QuerySurveyMapMarkByDrawBean && TextUtils.equals(bean.getId(), ((QuerySurveyMapMarkByDrawBean) object).getId())) {
                return marker;
            }
        }
        return null;
    }

    /**
     * 这些足迹在地图上的点
     */
    public static List<Marker> getRemoveFootPrintList(List<QuerySurveyMapMarkByDrawBean> beans, List<Marker> markers) {
        // Records with no marker on the map are left out, so the result can be shorter than the
        // input; a null marker list gives an empty result.
        List<Marker> result = new ArrayList<>();
        if (beans == null) {
            return result;
        }
        for (QuerySurveyMapMarkByDrawBean bean : beans) {
            Marker marker = getFootPrintMarker(bean, markers);
            if (marker != null) {
                result.add(marker);
            }
        }
        return result;
    }

    /**
     * 与该位置相同（10 米内）的标注点和足迹的对象
     */
    public static List<Object> getListForOtherList(LatLng latLng, List<Marker> pointMarkers, List<Marker> footPrintMarkers) {
        List<Object> result = new ArrayList<>();
        if (latLng == null) {
            return result;
        }
        // Point markers go in before footprint markers, so matching objects keep that order in the
        // result.
        List<Marker> all = new ArrayList<>();
        if (pointMarkers != null) {
            all.addAll(pointMarkers);
        }
        if (footPrintMarkers != null) {
            all.addAll(footPrintMarkers);
        }
        for (Marker marker : all) {
            // Markers without a position or attached object are skipped; the limit is inclusive,
            // so a marker exactly 10 m away is included.
            if (marker.getPosition() != null && marker.getObject() != null
                    && AMapUtils.calculateLineDistance(latLng, marker.getPosition()) <= SAME_PLACE_DISTANCE) {
                result.add(marker.getObject());
            }
        }
        return result;
    }

    /**
     * The three typed wrappers all delegate to getCurrentOverlay and differ only in the overlay
     * type they return.
     */
    public static Polyline getCurrentPolyLine(QuerySurveyMapDrawBean bean, HashMap<String, QuerySurveyMapDrawBean> map, List<Polyline> list) {
        return getCurrentOverlay(bean, map, list);
    }

    public static Polygon getCurrentPolygon(QuerySurveyMapDrawBean bean, HashMap<String, QuerySurveyMapDrawBean> map, List<Polygon> list) {
        return getCurrentOverlay(bean, map, list);
    }

    public static Circle getCurrentCircle(QuerySurveyMapDrawBean bean, HashMap<String, QuerySurveyMapDrawBean> map, List<Circle> list) {
        return getCurrentOverlay(bean, map, list);
    }

    /**
     * 图形 id 对应的标注与该标注相同的图形
     */
    private static <T extends BaseOverlay> T getCurrentOverlay(QuerySurveyMapDrawBean bean, Map<String, QuerySurveyMapDrawBean> map, List<T> list) {
        // The map is keyed by each map overlay's own id and holds the record that overlay was
        // drawn for; the first overlay whose record has the given record's id is returned.
        if (bean == null || map == null || list == null) {
            return null;
        }
        for (T overlay : list) {
            QuerySurveyMapDrawBean drawBean = map.get(overlay.getId());
            if (drawBean != null && TextUtils.equals(drawBean.getId(), bean.getId())) {
                return overlay;
            }
        }
        return null;
    }

    /**
     * Lines report their line width, polygons and circles their stroke width; any other overlay
     * type gives 0.
     */
    public static float getWidth(BaseOverlay overlay) {
        if (overlay instanceof Polyline) {
            return ((Polyline) overlay).getWidth();
        } else if (overlay instanceof Polygon) {
            return ((Polygon) overlay).getStrokeWidth();
        } else if (overlay instanceof Circle) {
            return ((Circle) overlay).getStrokeWidth();
        }
        return 0;
    }

    public static void setBaseOverlayWidth(BaseOverlay overlay, float width) {
        // Mirror of getWidth: overlays of any other type are left untouched.
        if (overlay instanceof Polyline) {
            ((Polyline) overlay).setWidth(width);
        } else if (overlay instanceof Polygon) {
            ((Polygon) overlay).setStrokeWidth(width);
        } else if (overlay instanceof Circle) {
            ((Circle) overlay).setStrokeWidth(width);
        }
    }

    /**
     * 图形的位置：线和面取第一个点，圆取圆心
     */
    public static LatLng getLocationForBaseOverlay(BaseOverlay overlay) {
        // Lines and polygons fill points, circles return at once, and any other type leaves points
        // null for the final check.
        List<LatLng> points = null;
        if (overlay instanceof Polyline) {
            points = ((Polyline) overlay).getPoints();
        } else if (overlay instanceof Polygon) {
            points = ((Polygon) overlay).getPoints();
        } else if (overlay instanceof Circle) {
            return ((Circle) overlay).getCenter();
        }
        return CollectionUtils.isNotEmpty(points) ? points.get(0) : null;
    }

    /**
     * 隐藏的分组 id
     */
    public static List<String> findDeleteIdListForOrgList(List<GetSurveyMapGroupBean> list) {
        // Collects ids of groups whose show flag is off, always into a non-null list; filterList
        // compares these with each record's group ids.
        List<String> ids = new ArrayList<>();
        if (list != null) {
            for (GetSurveyMapGroupBean bean : list) {
                if (!bean.isShow()) {
                    ids.add(bean.getId());
                }
            }
        }
        return ids;
    }

    /**
     * 隐藏的分类 id 与隐藏的子分类 id
     */
    public static List<String> findDeleteIdListForTypeList(List<QuerySurveyMapMainPageBean> list) {
        List<String> ids = new ArrayList<>();
        if (list != null) {
            // A sub-category is checked even when its parent is shown, so hiding a single
            // sub-category still filters its records.
            for (QuerySurveyMapMainPageBean bean : list) {
                if (!bean.isShow()) {
                    ids.add(bean.getId());
                }
                if (bean.getDetailList() != null) {
                    for (QuerySurveyMapMainPageItemBean item : bean.getDetailList()) {
                        if (!item.isShow()) {
                            ids.add(item.getId());
                        }
                    }
                }
            }
        }
        return ids;
    }

    /**
     * 去掉分类、子分类或分组被隐藏的标注
     */
    public static List<QuerySurveyMapDrawBean> filterList(List<QuerySurveyMapDrawBean> list, List<String> deleteIds) {
        // Builds a new list; the input list itself is not changed.
        List<QuerySurveyMapDrawBean> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        for (QuerySurveyMapDrawBean bean : list) {
            // A record is hidden when its main category or sub-category id is listed; a null id
            // list hides nothing, so every record is kept.
            boolean hidden = deleteIds != null && (deleteIds.contains(bean.getCategoryMainId()) || deleteIds.contains(bean.getCategoryDetailId()));
            // Groups are checked only if the categories did not already hide the record, and one
            // hidden group is enough: deleteIds [g2] drops a record in groups g1 and g2.
            if (!hidden && deleteIds != null && bean.getGroupList() != null) {
                for (QuerySurveyMapDrawBean.groupListBean group : bean.getGroupList()) {
                    if (deleteIds.contains(group.getId())) {
                        hidden = true;
                        break;
                    }
                }
            }
            if (!hidden) {
                result.add(bean);
            }
        }
        return result;
    }

    /**
     * 新的分类列表沿用旧列表中同 id 分类（及子分类）的显示状态
     */
    public static List<QuerySurveyMapMainPageBean> zipTypeList(List<QuerySurveyMapMainPageBean> newList, List<QuerySurveyMapMainPageBean> oldList) {
        // Copies the show flags into the new beans in place and returns the same list; with either
        // list null the new list comes back untouched.
        if (newList == null || oldList == null) {
            return newList;
        }
        for (QuerySurveyMapMainPageBean bean : newList) {
            for (QuerySurveyMapMainPageBean old : oldList) {
                // Every old entry is compared, so if an id repeats in the old list the last match
                // wins.
                if (TextUtils.equals(bean.getId(), old.getId())) {
                    bean.setShow(old.isShow());
                    // Sub-category flags carry over only under a parent whose id matched; new
                    // sub-categories with no old twin keep their own flag.
                    if (bean.getDetailList() != null && old.getDetailList() != null) {
                        for (QuerySurveyMapMainPageItemBean item : bean.getDetailList()) {
                            for (QuerySurveyMapMainPageItemBean oldItem : old.getDetailList()) {
                                if (TextUtils.equals(item.getId(), oldItem.getId())) {
                                    item.setShow(oldItem.isShow());
                                }
                            }
                        }
                    }
                }
            }
        }
        return newList;
    }

    /**
     * 新的分组列表沿用旧列表中同 id 分组的显示状态
     */
    public static List<GetSurveyMapGroupBean> zipOrgList(List<GetSurveyMapGroupBean> newList, List<GetSurveyMapGroupBean> oldList) {
        // Same in-place merge as zipTypeList, one level deep, with the same null handling.
        if (newList == null || oldList == null) {
            return newList;
        }
        for (GetSurveyMapGroupBean bean : newList) {
            for (GetSurveyMapGroupBean old : oldList) {
                if (TextUtils.equals(bean.getId(), old.getId())) {
                    bean.setShow(old.isShow());
                }
            }
        }
        return newList;
    }

    /**
     * 查看大图
     */
    public static void goSeeImage(Activity activity, String url) {
        LocationModuleUtils.seeBigImage(activity, url);
    }

    public static void goSeeImage(Activity activity, List<QuerySurveyMapDrawImgBean> imgList) {
        // Each image's URL is passed on in list order, null URLs included; a null list opens the
        // viewer with an empty list.
        List<String> urls = new ArrayList<>();
        if (imgList != null) {
            for (QuerySurveyMapDrawImgBean img : imgList) {
                urls.add(img.getImgUrl());
            }
        }
        LocationModuleUtils.seeBigImage(activity, urls);
    }

    /**
     * 导航到该位置
     */
    public static void navMap(Activity activity, LatLng latLng, CharSequence address) {
        // A null position does nothing; the helper takes latitude before longitude, and a null
        // address is sent as an empty string.
        if (latLng != null) {
            LocationModuleUtils.navigationMap(activity, latLng.latitude, latLng.longitude, address == null ? "" : address.toString());
        }
    }
}
