/*
 * Fills a caller-supplied map with the thirty-seven routes of the "message" group: three fragments
 * and thirty-four activities. Each RouteMeta carries the target class, the route kind, the
 * lowercased path, the group name, an optional map from extra name to type code, and the fixed
 * priority and extra arguments -1 and Integer.MIN_VALUE. The puts run in ASCII order of key, so
 * paths with an uppercase first letter come first. For a map, order only matters when keys repeat,
 * and no key repeats here.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.model.RouteMeta;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elmelio.message_module.ui.assetInventory.view.AssetInventoryActivity;
import com.elmelio.message_module.ui.assetInventory.view.AssetInventoryPlanActivity;
import com.elmelio.message_module.ui.assetInventory.view.AssociatedCarActivity;
import com.elmelio.message_module.ui.carTransfer.CarTransferActivity;
import com.elmelio.message_module.ui.clockin.view.ClockInActivity;
import com.elmelio.message_module.ui.clockin.view.FieldClockInActivity;
import com.elmelio.message_module.ui.clockin.view.fragments.ClockInApproveFragment;
import com.elmelio.message_module.ui.clockin.view.fragments.ClockInOverTimeFragment;
import com.elmelio.message_module.ui.daily.view.DailyManagerActivity;
import com.elmelio.message_module.ui.daily.view.DailyMonthStatisticsActivity;
import com.elmelio.message_module.ui.daily.view.ReportDetailActivity;
import com.elmelio.message_module.ui.exceptions.view.ExceptionActivity;
import com.elmelio.message_module.ui.material.MaterialManagerActivity;
import com.elmelio.message_module.ui.message.view.MessageFragment;
import com.elmelio.message_module.ui.notice.view.NoticeActivity;
import com.elmelio.message_module.ui.operate.view.BusinessBriefingListActivity;
import com.elmelio.message_module.ui.operate.view.OperateActivity;
import com.elmelio.message_module.ui.operate.view.OperatingReportActivity;
import com.elmelio.message_module.ui.operate.view.OperationPayBackAddActivity;
import com.elmelio.message_module.ui.operate.view.OperationPayBackEditActivity;
import com.elmelio.message_module.ui.operate.view.OperationPayBackFinishActivity;
import com.elmelio.message_module.ui.operate.view.OperationPayBackListActivity;
import com.elmelio.message_module.ui.operate.view.ProfitListActivity;
import com.elmelio.message_module.ui.operate.view.ProjectFinanceIncomeListActivity;
import com.elmelio.message_module.ui.operate.view.ProjectIncomeAddActivity;
import com.elmelio.message_module.ui.operate.view.ProjectIncomeDetailActivity;
import com.elmelio.message_module.ui.operate.view.ProjectIncomeListActivity;
import com.elmelio.message_module.ui.operate.view.QualityRankingActivity;
import com.elmelio.message_module.ui.overtimephotos.view.OverTimePhotosActivity;
import com.elmelio.message_module.ui.safe.view.AccidentReportActivity;
import com.elmelio.message_module.ui.safe.view.AddSafeEventActivity;
import com.elmelio.message_module.ui.safe.view.AddSafeExaminationToEventActivity;
import com.elmelio.message_module.ui.safe.view.SafeAccidentDetailsActivity;
import com.elmelio.message_module.ui.safe.view.SafeAccidentListActivity;
import com.elmelio.message_module.ui.safe.view.SafeTrainActivity;
import com.elmelio.message_module.ui.salary.view.SalaryActivity;
import com.elmelio.message_module.ui.salary.view.SalaryDetailsActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Has no fields, so loading can be repeated: each call rebuilds every RouteMeta and parameter map
 * and overwrites the entries under the same keys.
 */
public class ARouter$$Group$$message implements IRouteGroup {
  /**
   * Only writes to the map and never reads it, so entries already present under other keys stay
   * untouched; a null map fails with a NullPointerException on the first put.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // "refresh" and "uuid" share one type code. The same two-extra set recurs on the pay-back add
    // route, and the income detail, pay-back edit and pay-back finish routes add "Id" to it.
    atlas.put("/message/ProjectIncomeAddActivity", RouteMeta.build(RouteType.ACTIVITY, ProjectIncomeAddActivity.class, "/message/projectincomeaddactivity", "message", new HashMap<String, Integer>() {{put("refresh", 8); put("uuid", 8); }}, -1, Integer.MIN_VALUE));
    // Map keys are case-sensitive, so "Id" here and "id" on the accident-report and
    // asset-inventory routes are distinct extras.
    atlas.put("/message/ProjectIncomeDetailActivity", RouteMeta.build(RouteType.ACTIVITY, ProjectIncomeDetailActivity.class, "/message/projectincomedetailactivity", "message", new HashMap<String, Integer>() {{put("refresh", 8); put("Id", 8); put("uuid", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/message/accidentReportActivity", RouteMeta.build(RouteType.ACTIVITY, AccidentReportActivity.class, "/message/accidentreportactivity", "message", new HashMap<String, Integer>() {{put("id", 8); }}, -1, Integer.MIN_VALUE));
    // All three extras, "mode", "eventId" and "dealFlag", carry the same type code.
    atlas.put("/message/addSafeEventActivity", RouteMeta.build(RouteType.ACTIVITY, AddSafeEventActivity.class, "/message/addsafeeventactivity", "message", new HashMap<String, Integer>() {{put("mode", 8); put("eventId", 8); put("dealFlag", 8); }}, -1, Integer.MIN_VALUE));
    // The largest parameter map in the group, with eight extras. "mainDetailIds" carries a
    // different code from the other seven, and the name "LIST" must be matched in uppercase.
    atlas.put("/message/addSafeExaminationToEventActivity", RouteMeta.build(RouteType.ACTIVITY, AddSafeExaminationToEventActivity.class, "/message/addsafeexaminationtoeventactivity", "message", new HashMap<String, Integer>() {{put("mode", 8); put("eventId", 8); put("mainDetailIds", 9); put("selfCheckId", 8); put("refresh", 8); put("dealFlag", 8); put("uuid", 8); put("LIST", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/message/assetInventoryActivity", RouteMeta.build(RouteType.ACTIVITY, AssetInventoryActivity.class, "/message/assetinventoryactivity", "message", new HashMap<String, Integer>() {{put("id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/message/assetInventoryPlanActivity", RouteMeta.build(RouteType.ACTIVITY, AssetInventoryPlanActivity.class, "/message/assetinventoryplanactivity", "message", null, -1, Integer.MIN_VALUE));
    // "Object" is an extra name here, not a type; it carries the same code as "mainDetailIds"
    // above and a different one from "planId".
    atlas.put("/message/associatedCarActivity", RouteMeta.build(RouteType.ACTIVITY, AssociatedCarActivity.class, "/message/associatedcaractivity", "message", new HashMap<String, Integer>() {{put("planId", 8); put("Object", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/message/businessBriefingListActivity", RouteMeta.build(RouteType.ACTIVITY, BusinessBriefingListActivity.class, "/message/businessbriefinglistactivity", "message", null, -1, Integer.MIN_VALUE));
    // The same extra name can carry different codes on different routes: "position" has code 8
    // here but code 3 on the notice and operating-report routes, because each route's parameter
    // map stands alone.
    atlas.put("/message/carTransferActivity", RouteMeta.build(RouteType.ACTIVITY, CarTransferActivity.class, "/message/cartransferactivity", "message", new HashMap<String, Integer>() {{put("position", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/message/clockInActivity", RouteMeta.build(RouteType.ACTIVITY, ClockInActivity.class, "/message/clockinactivity", "message", null, -1, Integer.MIN_VALUE));
    // This and the next entry are fragment routes with no extras, so each resolves to a fragment
    // instance instead of starting an activity.
    atlas.put("/message/clockInApproveFragment", RouteMeta.build(RouteType.FRAGMENT, ClockInApproveFragment.class, "/message/clockinapprovefragment", "message", null, -1, Integer.MIN_VALUE));
    atlas.put("/message/clockInOverTimeFragment", RouteMeta.build(RouteType.FRAGMENT, ClockInOverTimeFragment.class, "/message/clockinovertimefragment", "message", null, -1, Integer.MIN_VALUE));
    // "readFlag" carries code 0 while "realName", "Id" and "showPosition" share code 8, so it is
    // declared as a different kind of value from the other three.
    atlas.put("/message/dailyManagerActivity", RouteMeta.build(RouteType.ACTIVITY, DailyManagerActivity.class, "/message/dailymanageractivity", "message", new HashMap<String, Integer>() {{put("realName", 8); put("readFlag", 0); put("Id", 8); put("showPosition", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/message/dailyMonthStatisticsActivity", RouteMeta.build(RouteType.ACTIVITY, DailyMonthStatisticsActivity.class, "/message/dailymonthstatisticsactivity", "message", null, -1, Integer.MIN_VALUE));
    atlas.put("/message/exceptionActivity", RouteMeta.build(RouteType.ACTIVITY, ExceptionActivity.class, "/message/exceptionactivity", "message", new HashMap<String, Integer>() {{put("permissionCode", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/message/fieldClockInActivity", RouteMeta.build(RouteType.ACTIVITY, FieldClockInActivity.class, "/message/fieldclockinactivity", "message", null, -1, Integer.MIN_VALUE));
    atlas.put("/message/materialManagerActivity", RouteMeta.build(RouteType.ACTIVITY, MaterialManagerActivity.class, "/message/materialmanageractivity", "message", null, -1, Integer.MIN_VALUE));
    atlas.put("/message/noticeActivity", RouteMeta.build(RouteType.ACTIVITY, NoticeActivity.class, "/message/noticeactivity", "message", new HashMap<String, Integer>() {{put("position", 3); }}, -1, Integer.MIN_VALUE));
    // The path says noticeFragment but the class is MessageFragment, so a lookup by this key
    // yields MessageFragment.
    atlas.put("/message/noticeFragment", RouteMeta.build(RouteType.FRAGMENT, MessageFragment.class, "/message/noticefragment", "message", null, -1, Integer.MIN_VALUE));
    atlas.put("/message/operateActivity", RouteMeta.build(RouteType.ACTIVITY, OperateActivity.class, "/message/operateactivity", "message", null, -1, Integer.MIN_VALUE));
    atlas.put("/message/operatingReportActivity", RouteMeta.build(RouteType.ACTIVITY, OperatingReportActivity.class, "/message/operatingreportactivity", "message", new HashMap<String, Integer>() {{put("position", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/message/operationPayBackAddActivity", RouteMeta.build(RouteType.ACTIVITY, OperationPayBackAddActivity.class, "/message/operationpaybackaddactivity", "message", new HashMap<String, Integer>() {{put("refresh", 8); put("uuid", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/message/operationPayBackEditActivity", RouteMeta.build(RouteType.ACTIVITY, OperationPayBackEditActivity.class, "/message/operationpaybackeditactivity", "message", new HashMap<String, Integer>() {{put("refresh", 8); put("Id", 8); put("uuid", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/message/operationPayBackFinishActivity", RouteMeta.build(RouteType.ACTIVITY, OperationPayBackFinishActivity.class, "/message/operationpaybackfinishactivity", "message", new HashMap<String, Integer>() {{put("refresh", 8); put("Id", 8); put("uuid", 8); }}, -1, Integer.MIN_VALUE));
    // The pay-back list, overtime-photos, profit and both income list routes pass null, so none of
    // them declares extras.
    atlas.put("/message/operationPayBackListActivity", RouteMeta.build(RouteType.ACTIVITY, OperationPayBackListActivity.class, "/message/operationpaybacklistactivity", "message", null, -1, Integer.MIN_VALUE));
    atlas.put("/message/overTimePhotosActivity", RouteMeta.build(RouteType.ACTIVITY, OverTimePhotosActivity.class, "/message/overtimephotosactivity", "message", null, -1, Integer.MIN_VALUE));
    atlas.put("/message/profitListActivity", RouteMeta.build(RouteType.ACTIVITY, ProfitListActivity.class, "/message/profitlistactivity", "message", null, -1, Integer.MIN_VALUE));
    atlas.put("/message/projectFinanceIncomeListActivity", RouteMeta.build(RouteType.ACTIVITY, ProjectFinanceIncomeListActivity.class, "/message/projectfinanceincomelistactivity", "message", null, -1, Integer.MIN_VALUE));
    atlas.put("/message/projectIncomeListActivity", RouteMeta.build(RouteType.ACTIVITY, ProjectIncomeListActivity.class, "/message/projectincomelistactivity", "message", null, -1, Integer.MIN_VALUE));
    atlas.put("/message/qualityRankingActivity", RouteMeta.build(RouteType.ACTIVITY, QualityRankingActivity.class, "/message/qualityrankingactivity", "message", new HashMap<String, Integer>() {{put("businessId", 8); }}, -1, Integer.MIN_VALUE));
    // Seven extras. Only "noUpDown" has code 3, the same code that "position" has on the notice
    // route; the rest share code 8.
    atlas.put("/message/reportDetailActivity", RouteMeta.build(RouteType.ACTIVITY, ReportDetailActivity.class, "/message/reportdetailactivity", "message", new HashMap<String, Integer>() {{put("readStatus", 8); put("noUpDown", 3); put("id", 8); put("time", 8); put("endTime", 8); put("type", 8); put("startDate", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/message/safeAccidentDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, SafeAccidentDetailsActivity.class, "/message/safeaccidentdetailsactivity", "message", new HashMap<String, Integer>() {{put("accidentId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/message/safeAccidentListActivity", RouteMeta.build(RouteType.ACTIVITY, SafeAccidentListActivity.class, "/message/safeaccidentlistactivity", "message", null, -1, Integer.MIN_VALUE));
    // "showPagePosition" and "showPosition" share one type code.
    atlas.put("/message/safeTrainActivity", RouteMeta.build(RouteType.ACTIVITY, SafeTrainActivity.class, "/message/safetrainactivity", "message", new HashMap<String, Integer>() {{put("showPagePosition", 8); put("showPosition", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/message/salaryActivity", RouteMeta.build(RouteType.ACTIVITY, SalaryActivity.class, "/message/salaryactivity", "message", new HashMap<String, Integer>() {{put("propertyId", 8); }}, -1, Integer.MIN_VALUE));
    // Like the salary route above, this declares a single extra with code 8, here "salaryId"
    // rather than "propertyId".
    atlas.put("/message/salaryDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, SalaryDetailsActivity.class, "/message/salarydetailsactivity", "message", new HashMap<String, Integer>() {{put("salaryId", 8); }}, -1, Integer.MIN_VALUE));
  }
}
