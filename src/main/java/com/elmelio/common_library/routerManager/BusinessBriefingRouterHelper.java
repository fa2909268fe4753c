/*
 * Supplies the fixed briefing entries. Each entry pairs a one-letter key with a native ARouter
 * path or, for key a, the operating monthly report URL from UrlPath. getRouterMaps holds the same
 * pairs as getRouters, but in a HashMap for lookup by key, while getRouters keeps them in order
 * from a to h. getMaintenanceRouters is a separate two-entry list whose keys a and b point to
 * different targets.
 */
package com.elmelio.common_library.routerManager;

import com.elmelio.common_library.path.UrlPath;
import com.elmelio.common_library.ui.webview.bean.RouterBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusinessBriefingRouterHelper {

    /**
     * Builds a new map on each call and reads the report URL from UrlPath at that moment. A
     * HashMap keeps no order, so use getRouters when order matters.
     */
    public static Map<String, String> getRouterMaps() {
        Map<String, String> routerMap = new HashMap<>();
        routerMap.put("a", UrlPath.getInstance().getOperatingMonthReportUrl());//h5营运月报
        routerMap.put("b", "/message/salaryActivity");//工资条
        routerMap.put("c", "/home/oilManageActivity");//用油情况
        routerMap.put("d", "/home/maintStatisticActivity");//维保统计
        routerMap.put("e", "/home/evaluationScoreActivity");//维保评分
        routerMap.put("f", "/message/safeAccidentListActivity");//安全事故
        routerMap.put("g", "/contacts/personnelManagementActivity");//人员管理
        routerMap.put("h", "/contacts/carManagerActivity");//车辆管理

        return routerMap;
    }

    /**
     * Holds the same eight keys and targets as getRouterMaps, so a change to one should be made in
     * both. They are added in order from a to h.
     */
    public static List<RouterBean> getRouters() {
        List<RouterBean> routers = new ArrayList<>();
        RouterBean power = new RouterBean("a", UrlPath.getInstance().getOperatingMonthReportUrl());//h5营运月报
        RouterBean salary = new RouterBean("b", "/message/salaryActivity");//工资条
        RouterBean oil = new RouterBean("c", "/home/oilManageActivity");//用油情况
        RouterBean statistics = new RouterBean("d", "/home/maintStatisticActivity");//维保统计
        RouterBean evaluation = new RouterBean("e", "/home/evaluationScoreActivity");//维保评分
        RouterBean accident = new RouterBean("f", "/message/safeAccidentListActivity");//安全事故

        RouterBean manager = new RouterBean("g", "/contacts/personnelManagementActivity");//人员管理
        RouterBean car = new RouterBean("h", "/contacts/carManagerActivity");//车辆管理


        routers.add(power);
        routers.add(salary);
        routers.add(oil);
        routers.add(statistics);
        routers.add(evaluation);
        routers.add(accident);
        routers.add(manager);
        routers.add(car);
        return routers;
    }

    /**
     * Keys a and b here do not match a and b in the briefing lists, so lookups must use the list
     * they came from.
     */
    public static List<RouterBean> getMaintenanceRouters(){
        List<RouterBean> routers = new ArrayList<>();
        RouterBean order = new RouterBean("a", "/home/maintenanceOrderDetailActivity");
        RouterBean history = new RouterBean("b", "/home/addOrderRecordActivity");
        routers.add(order);
        routers.add(history);
        return routers;
    }
}
