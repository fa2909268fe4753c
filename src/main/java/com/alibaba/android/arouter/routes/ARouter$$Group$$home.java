/*
 * Fills the route table of the "home" group for the ARouter library. One method writes entries
 * into a map it is handed, each keyed by a route path and valued with a RouteMeta. A RouteMeta
 * ties that path to the Activity or Fragment class it opens, the group name "home" and, where the
 * screen takes extras, a map from extra key to an integer type code. The class has no fields, so
 * the only state it touches is the map passed in, and it does no lookup or navigation itself.
 * Entries do not depend on each other, so one line can be added, removed or moved without touching
 * the rest.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.model.RouteMeta;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elmelio.home_module.ui.accident.view.AccidentActivity;
import com.elmelio.home_module.ui.accident.view.AccidentListActivity;
import com.elmelio.home_module.ui.account.view.RegisterActivity;
import com.elmelio.home_module.ui.alert.car_alert.AlertDealListActivity;
import com.elmelio.home_module.ui.alert.car_alert.AlertListWithSearchActivity;
import com.elmelio.home_module.ui.alert.car_alert.AlertListWithoutSearchActivity;
import com.elmelio.home_module.ui.alert.car_alert.SafeAndSpeedAlertListActivity;
import com.elmelio.home_module.ui.alert.car_alert.abnormal.AbnormalDetailsActivity;
import com.elmelio.home_module.ui.alert.car_alert.anomaly_special.AnomalySpecialDetailsActivity;
import com.elmelio.home_module.ui.alert.car_alert.car_keep.CarKeepAlertDetailsActivity;
import com.elmelio.home_module.ui.alert.car_alert.car_keep.CarKeepWarningDetailsActivity;
import com.elmelio.home_module.ui.alert.car_alert.car_use.CarUseLowAlertDetailsActivity;
import com.elmelio.home_module.ui.alert.car_alert.compliance.ComplianceRemindDetailsActivity;
import com.elmelio.home_module.ui.alert.car_alert.gas_bill.GasBillMonthHeightAlertDetailsActivity;
import com.elmelio.home_module.ui.alert.car_alert.gas_bill.GasBillMonthProjectAlertDetailsActivity;
import com.elmelio.home_module.ui.alert.car_alert.gas_bill.GasBillMonthProjectRemindDetailsActivity;
import com.elmelio.home_module.ui.alert.car_alert.gas_bill.GasBillMonthRemindDetailsActivity;
import com.elmelio.home_module.ui.alert.car_alert.gas_bill.GasBillSingleHeightAlertDetailsActivity;
import com.elmelio.home_module.ui.alert.car_alert.gps_alert.GPSAlertDetailsActivity;
import com.elmelio.home_module.ui.alert.car_alert.safe_equipment.SafeEquipmentAlertDetailsActivity;
import com.elmelio.home_module.ui.alert.car_alert.speed_safe_alert.activities.SafeAlertDetailsActivity;
import com.elmelio.home_module.ui.alert.car_alert.speed_safe_alert.activities.SafeAppealActivity;
import com.elmelio.home_module.ui.alert.car_alert.speed_safe_alert.activities.SpeedAlertAppealActivity;
import com.elmelio.home_module.ui.alert.car_alert.speed_safe_alert.activities.SpeedAlertDetailsActivity;
import com.elmelio.home_module.ui.alert.car_alert.speed_safe_alert.activities.SpeedFeedBackDetailsActivity;
import com.elmelio.home_module.ui.alert.car_business.view.CarBusinessOverActivity;
import com.elmelio.home_module.ui.analyze.view.DataAnalyzeActivity;
import com.elmelio.home_module.ui.attendance.fragment.statistics.ClockStatisticsFragment;
import com.elmelio.home_module.ui.attendance.fragment.statistics.PunchStatisticsFragment;
import com.elmelio.home_module.ui.attendance.view.AttendanceManagerActivity;
import com.elmelio.home_module.ui.attendance.view.CheckAttendanceStatisticsActivity;
import com.elmelio.home_module.ui.attendance.view.PunchDailyStatisticsActivity;
import com.elmelio.home_module.ui.attendance.view.PunchMonthStatisticsActivity;
import com.elmelio.home_module.ui.attendance.view.clock.ClockCalendarSignActivity;
import com.elmelio.home_module.ui.attendance.view.clock.ClockStatisticAnalyzeInSideActivity;
import com.elmelio.home_module.ui.attendance.view.clock.ClockStatisticsActivity;
import com.elmelio.home_module.ui.attendance.view.clock.SignConfirmActivity;
import com.elmelio.home_module.ui.attendance.view.overtime.AddOvertimeToActivity;
import com.elmelio.home_module.ui.attendance.view.overtime.OvertimeDetailActivity;
import com.elmelio.home_module.ui.attendance.view.overtime.OvertimeDetailToActivity;
import com.elmelio.home_module.ui.attendance.view.overtime.OvertimeDetailsActivity;
import com.elmelio.home_module.ui.attendance.view.overtime.OvertimeStatisticsActivity;
import com.elmelio.home_module.ui.attendance.view.punch.PunchDetailActivity;
import com.elmelio.home_module.ui.attendance.view.punch.PunchMapActivity;
import com.elmelio.home_module.ui.attendance.view.punch.PunchRecordActivity;
import com.elmelio.home_module.ui.attendance.view.punch.PunchStatisticsActivity;
import com.elmelio.home_module.ui.attendance.view.substitute.AddSubstituteActivity;
import com.elmelio.home_module.ui.attendances.view.AddPeopleClockToActivity;
import com.elmelio.home_module.ui.attendances.view.AddPeopleClocksActivity;
import com.elmelio.home_module.ui.attendances.view.CheckInMapActivity;
import com.elmelio.home_module.ui.attendances.view.CompensateClockInActivity;
import com.elmelio.home_module.ui.attendances.view.PeopleClockActivity;
import com.elmelio.home_module.ui.attendances.view.PeopleStatisticalActivity;
import com.elmelio.home_module.ui.carteam.view.CarTeamActivity;
import com.elmelio.home_module.ui.circle.view.JobAccountActivity;
import com.elmelio.home_module.ui.circle.view.PhotoDetailActivity;
import com.elmelio.home_module.ui.cityPatrol.view.CityPatrolManagerActivity;
import com.elmelio.home_module.ui.cityPatrol.view.PatrolAddActivity;
import com.elmelio.home_module.ui.cityPatrol.view.PatrolEventInfoActivity;
import com.elmelio.home_module.ui.cityPatrol.view.PatrolMapActivity;
import com.elmelio.home_module.ui.cityPatrolGong.fragments.EventManagerFragment;
import com.elmelio.home_module.ui.cityPatrolGong.view.AddEventGongActivity;
import com.elmelio.home_module.ui.cityPatrolGong.view.CityPatrolGongManagerActivity;
import com.elmelio.home_module.ui.cityPatrolGong.view.EventGongDetailsActivity;
import com.elmelio.home_module.ui.cityPatrolGong.view.EventGongListAllProjectActivity;
import com.elmelio.home_module.ui.cityPatrolGong.view.SelectSampleActivity;
import com.elmelio.home_module.ui.demo.view.JoinProjectActivity;
import com.elmelio.home_module.ui.demo.view.JoinSelectActivity;
import com.elmelio.home_module.ui.depot.view.DepotListActivity;
import com.elmelio.home_module.ui.dispatch.view.CarDispatchActivity;
import com.elmelio.home_module.ui.enclosure.view.EnclosureManageActivity;
import com.elmelio.home_module.ui.equip.view.AddSealsActivity;
import com.elmelio.home_module.ui.equip.view.SealActivity;
import com.elmelio.home_module.ui.facilitymanager.view.AddFacilityActivity;
import com.elmelio.home_module.ui.facilitymanager.view.FacilityManageActivity;
import com.elmelio.home_module.ui.fastadd.FastAddCarTeamActivity;
import com.elmelio.home_module.ui.fastadd.FastAddPeopleActivity;
import com.elmelio.home_module.ui.feedback.view.ProjectFeedbackListActivity;
import com.elmelio.home_module.ui.home.view.HomeAbsenteeismActivity;
import com.elmelio.home_module.ui.home.view.HomeFragment;
import com.elmelio.home_module.ui.home.view.SelectProjectActivity;
import com.elmelio.home_module.ui.instructions.view.InstructionsMapActivity;
import com.elmelio.home_module.ui.login.view.LoginFirstActivity;
import com.elmelio.home_module.ui.login.view.LoginMobileActivity;
import com.elmelio.home_module.ui.login.view.LoginPasswordActivity;
import com.elmelio.home_module.ui.login.view.ModifyPasswordOneActivity;
import com.elmelio.home_module.ui.login.view.ModifyPasswordTwoActivity;
import com.elmelio.home_module.ui.maintenance.view.MaintStatisticActivity;
import com.elmelio.home_module.ui.maintenance.view.MaintenanceActivity;
import com.elmelio.home_module.ui.maintenance.view.MaintenanceApplyActivity;
import com.elmelio.home_module.ui.maintenance.view.MaintenanceOrderDetailActivity;
import com.elmelio.home_module.ui.maintenance.view.record.AddOrderRecordActivity;
import com.elmelio.home_module.ui.more.view.FunctionActivity;
import com.elmelio.home_module.ui.more.view.SecondMenuActivity;
import com.elmelio.home_module.ui.more.view.fragments.SecondMenuFragment;
import com.elmelio.home_module.ui.mysalary.view.MySalaryActivity;
import com.elmelio.home_module.ui.mysalary.view.MySalaryDialogActivity;
import com.elmelio.home_module.ui.navigation.view.NavigationActivity;
import com.elmelio.home_module.ui.operate.view.CarOperateActivity;
import com.elmelio.home_module.ui.operate1.view.OperateStateActivity;
import com.elmelio.home_module.ui.operational_analysis.view.OperationAnalysisActivity;
import com.elmelio.home_module.ui.ordermanager.OrderManagerActivity;
import com.elmelio.home_module.ui.patrolarea.view.PatrolAreaActivity;
import com.elmelio.home_module.ui.pictures.view.PictureListActivity;
import com.elmelio.home_module.ui.pictures.view.PictureSetActivity;
import com.elmelio.home_module.ui.pictures.view.PictureTabActivity;
import com.elmelio.home_module.ui.process.view.AddSealActivity;
import com.elmelio.home_module.ui.process.view.SealAppealDetailActivity;
import com.elmelio.home_module.ui.process.view.SealDetailActivity;
import com.elmelio.home_module.ui.process.view.SealProActivity;
import com.elmelio.home_module.ui.propertyManagementPatrol.view.PatrolDetailsActivity;
import com.elmelio.home_module.ui.propertyManagementPatrol.view.PropertyManagementPatrolActivity;
import com.elmelio.home_module.ui.propertyManagementPatrol.view.TourOnStatisticalActivity;
import com.elmelio.home_module.ui.refuel.view.DriverOilRecordListActivity;
import com.elmelio.home_module.ui.refuel.view.OilManageActivity;
import com.elmelio.home_module.ui.refuel.view.OilManageListActivity;
import com.elmelio.home_module.ui.refuel.view.OilSingleCarListActivity;
import com.elmelio.home_module.ui.refuel.view.driver.AddOilDriverActivity3;
import com.elmelio.home_module.ui.refuel.view.driver.DriverOilCarListActivity;
import com.elmelio.home_module.ui.refuel.view.manage.AddOilManageActivity4;
import com.elmelio.home_module.ui.refuel.view.manage.OilSelectCarListActivity;
import com.elmelio.home_module.ui.repair.view.RepairUseActivity;
import com.elmelio.home_module.ui.reportmod.view.ReportGarbageActivity;
import com.elmelio.home_module.ui.setting.view.DriverManagerActivity;
import com.elmelio.home_module.ui.setting.view.FeedbackDialogActivity;
import com.elmelio.home_module.ui.setting.view.SettingFragment;
import com.elmelio.home_module.ui.their.view.AddQualityEventActivity;
import com.elmelio.home_module.ui.their.view.EvaluationScoreActivity;
import com.elmelio.home_module.ui.their.view.EvaluationScoreRankingActivity;
import com.elmelio.home_module.ui.their.view.EvaluationScoreWithoutChartActivity;
import com.elmelio.home_module.ui.their.view.EvaluationStatisticsActivity;
import com.elmelio.home_module.ui.their.view.EventStatisticsActivity;
import com.elmelio.home_module.ui.their.view.EventStatisticsAnalysisActivity;
import com.elmelio.home_module.ui.their.view.QualityEventDetailsActivity;
import com.elmelio.home_module.ui.their.view.TheirActivity;
import com.elmelio.home_module.ui.todo.fragment.NewToDoFragment;
import com.elmelio.home_module.ui.todo.view.ToDoModuleActivity;
import com.elmelio.home_module.ui.upkeep.view.CarCheckActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements IRouteGroup with no fields and no constructor logic, so any number of instances
 * behave alike. The text after the last "$$" in the class name, "home", is the same string passed
 * as the group argument in every entry below. Keep the two the same when routes are added here.
 */
public class ARouter$$Group$$home implements IRouteGroup {
  /**
   * Only writes into atlas and returns nothing, so the caller must read the routes back from the
   * map it passed. A null atlas fails with a NullPointerException at the first put, before any
   * route is stored. Calling it twice on the same map stores the same keys again, each with a new
   * RouteMeta and a new params map, and the later put replaces the earlier value. Keys already in
   * atlas that are not listed here stay as they were.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Entries run in plain string order of their keys, which is why keys starting with an
    // upper-case letter come first: 'I' is 73 and 'a' is 97. Because no key repeats, the order
    // changes nothing in the final map. Every entry passes -1 and Integer.MIN_VALUE as the last
    // two arguments of RouteMeta.build, so no route here differs from another in those values.
    // This route has three extras whose names end in "List" and carry code 8, while orgIdList
    // elsewhere carries 9. The code is fixed per route and key, not implied by the key's name.
    atlas.put("/home/InstructionsMapActivity", RouteMeta.build(RouteType.ACTIVITY, InstructionsMapActivity.class, "/home/instructionsmapactivity", "home", new HashMap<String, Integer>() {{put("workerGridInfoList", 8); put("postList", 8); put("sceneList", 8); put("postId", 8); }}, -1, Integer.MIN_VALUE));
    // The params map uses double-brace setup, an anonymous HashMap subclass whose instance
    // initializer runs the puts. Because it is created inside an instance method, each such map
    // also holds a reference to this group object for as long as the RouteMeta keeps it. A single
    // extra, cameraTag, is declared here with code 0.
    atlas.put("/home/PictureSetActivity", RouteMeta.build(RouteType.ACTIVITY, PictureSetActivity.class, "/home/picturesetactivity", "home", new HashMap<String, Integer>() {{put("cameraTag", 0); }}, -1, Integer.MIN_VALUE));
    // Routes that take no extras pass null rather than an empty map, as many entries below do.
    // Code that reads the params of a RouteMeta from this group must therefore handle null before
    // iterating or looking up keys.
    atlas.put("/home/SealAppealDetailActivity", RouteMeta.build(RouteType.ACTIVITY, SealAppealDetailActivity.class, "/home/sealappealdetailactivity", "home", null, -1, Integer.MIN_VALUE));
    // This six-key set (alarmId, alarmRemindModel, alarmRemindModelName, projectId,
    // alarmSourceType, all 8, plus readOnlyMode with 0) recurs on most detail routes under
    // "/home/car_alert/". This one sits directly under "/home/", even though its class comes from
    // the car_alert package, so a caller must use this exact key and not a car_alert path.
    atlas.put("/home/abnormalDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, AbnormalDetailsActivity.class, "/home/abnormaldetailsactivity", "home", new HashMap<String, Integer>() {{put("alarmId", 8); put("alarmRemindModel", 8); put("alarmRemindModelName", 8); put("projectId", 8); put("readOnlyMode", 0); put("alarmSourceType", 8); }}, -1, Integer.MIN_VALUE));
    // In each entry, the third argument is the key in lower case, for example
    // "/home/accidentActivity" becomes "/home/accidentactivity". The map key keeps the mixed case.
    // A string lookup in atlas therefore matches only the key exactly as written here, not the
    // lower-case path.
    atlas.put("/home/accidentActivity", RouteMeta.build(RouteType.ACTIVITY, AccidentActivity.class, "/home/accidentactivity", "home", null, -1, Integer.MIN_VALUE));
    // Writing AccidentListActivity.class names the class without running its static initializer,
    // because a class literal does not initialize the class. Filling this table therefore runs no
    // screen code. Only a later use of the class would do that.
    atlas.put("/home/accidentListActivity", RouteMeta.build(RouteType.ACTIVITY, AccidentListActivity.class, "/home/accidentlistactivity", "home", null, -1, Integer.MIN_VALUE));
    // eventId carries code 8 on every route here that declares it: addEventGong, eventGongDetails,
    // eventInfo, patroEventInfo and patrolAdd. A caller can pass the same extra to any of them and
    // match the declared code.
    atlas.put("/home/addEventGongActivity", RouteMeta.build(RouteType.ACTIVITY, AddEventGongActivity.class, "/home/addeventgongactivity", "home", new HashMap<String, Integer>() {{put("eventId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/home/addFacilityActivity", RouteMeta.build(RouteType.ACTIVITY, AddFacilityActivity.class, "/home/addfacilityactivity", "home", null, -1, Integer.MIN_VALUE));
    // The trailing digit is part of both the key and the lower-case path
    // ("/home/addoildriveractivity3"). A request for "/home/addOilDriverActivity" without the
    // digit matches no entry in this table.
    atlas.put("/home/addOilDriverActivity3", RouteMeta.build(RouteType.ACTIVITY, AddOilDriverActivity3.class, "/home/addoildriveractivity3", "home", null, -1, Integer.MIN_VALUE));
    // As with the driver screen just above, the "4" belongs to the key. No key here ends in "3"
    // and "4" for the same screen name, so each digit-suffixed route maps to exactly one class.
    atlas.put("/home/addOilManageActivity4", RouteMeta.build(RouteType.ACTIVITY, AddOilManageActivity4.class, "/home/addoilmanageactivity4", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/addOrderRecordActivity", RouteMeta.build(RouteType.ACTIVITY, AddOrderRecordActivity.class, "/home/addorderrecordactivity", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/addOvertimeToActivity", RouteMeta.build(RouteType.ACTIVITY, AddOvertimeToActivity.class, "/home/addovertimetoactivity", "home", null, -1, Integer.MIN_VALUE));
    // addPeopleClockToActivity and the next entry declare the same six extras with the same codes:
    // hasAuth, editTag and infoTag with 0, and orgName, orgId and registerDate with 8. One set of
    // caller extras fits both screens. The two maps are separate objects, so a change to one does
    // not reach the other.
    atlas.put("/home/addPeopleClockToActivity", RouteMeta.build(RouteType.ACTIVITY, AddPeopleClockToActivity.class, "/home/addpeopleclocktoactivity", "home", new HashMap<String, Integer>() {{put("hasAuth", 0); put("orgName", 8); put("editTag", 0); put("infoTag", 0); put("orgId", 8); put("registerDate", 8); }}, -1, Integer.MIN_VALUE));
    // The key differs from the one above only by "s" in place of "To". The two keys map to
    // different classes, so mixing them up opens a different screen with no error.
    atlas.put("/home/addPeopleClocksActivity", RouteMeta.build(RouteType.ACTIVITY, AddPeopleClocksActivity.class, "/home/addpeopleclocksactivity", "home", new HashMap<String, Integer>() {{put("hasAuth", 0); put("orgName", 8); put("editTag", 0); put("infoTag", 0); put("orgId", 8); put("registerDate", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/home/addSealActivity", RouteMeta.build(RouteType.ACTIVITY, AddSealActivity.class, "/home/addsealactivity", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/addSealsActivity", RouteMeta.build(RouteType.ACTIVITY, AddSealsActivity.class, "/home/addsealsactivity", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/addSubstituteActivity", RouteMeta.build(RouteType.ACTIVITY, AddSubstituteActivity.class, "/home/addsubstituteactivity", "home", null, -1, Integer.MIN_VALUE));
    // Takes the alert model keys plus projectId and alarmSourceType, but no alarmId. isDeal
    // carries code 0, the same code readOnlyMode has on the detail routes. This list route is
    // therefore opened without naming a single alarm.
    atlas.put("/home/alertDealListActivity", RouteMeta.build(RouteType.ACTIVITY, AlertDealListActivity.class, "/home/alertdeallistactivity", "home", new HashMap<String, Integer>() {{put("isDeal", 0); put("alarmRemindModel", 8); put("alarmRemindModelName", 8); put("projectId", 8); put("alarmSourceType", 8); }}, -1, Integer.MIN_VALUE));
    // The key says "attendanceManage" while the class is AttendanceManagerActivity. Route keys do
    // not follow class names, so renaming the class leaves the key, and every caller using it,
    // unchanged. showPosition and showChildPosition both carry 3.
    atlas.put("/home/attendanceManageActivity", RouteMeta.build(RouteType.ACTIVITY, AttendanceManagerActivity.class, "/home/attendancemanageactivity", "home", new HashMap<String, Integer>() {{put("showChildPosition", 3); put("showPosition", 3); }}, -1, Integer.MIN_VALUE));
    // tag carries code 3 here, as it does on navigationActivity, operationAnalysisActivity and
    // theirActivity. It is the one extra these routes declare.
    atlas.put("/home/carCheckActivity", RouteMeta.build(RouteType.ACTIVITY, CarCheckActivity.class, "/home/carcheckactivity", "home", new HashMap<String, Integer>() {{put("tag", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/home/carDispatchActivity", RouteMeta.build(RouteType.ACTIVITY, CarDispatchActivity.class, "/home/cardispatchactivity", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/carOperateActivity", RouteMeta.build(RouteType.ACTIVITY, CarOperateActivity.class, "/home/caroperateactivity", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/carTeamActivity", RouteMeta.build(RouteType.ACTIVITY, CarTeamActivity.class, "/home/carteamactivity", "home", null, -1, Integer.MIN_VALUE));
    // Keys under "/home/car_alert/" sort after "/home/carTeamActivity" because '_' (95) comes
    // after 'T' (84). This key opens SafeAndSpeedAlertListActivity, so the short name
    // "alertListActivity" does not match its class. It and the next two list routes share
    // startDate, endDate, alarmRemindModel and alarmRemindModelName, all with 8.
    atlas.put("/home/car_alert/alertListActivity", RouteMeta.build(RouteType.ACTIVITY, SafeAndSpeedAlertListActivity.class, "/home/car_alert/alertlistactivity", "home", new HashMap<String, Integer>() {{put("endDate", 8); put("alarmRemindModel", 8); put("alarmRemindModelName", 8); put("startDate", 8); }}, -1, Integer.MIN_VALUE));
    // Same four extras as the other two list routes. Only the destination class differs, so a
    // caller can switch between the search and no-search lists by changing the path alone.
    atlas.put("/home/car_alert/alertListWithSearchActivity", RouteMeta.build(RouteType.ACTIVITY, AlertListWithSearchActivity.class, "/home/car_alert/alertlistwithsearchactivity", "home", new HashMap<String, Integer>() {{put("endDate", 8); put("alarmRemindModel", 8); put("alarmRemindModelName", 8); put("startDate", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/home/car_alert/alertListWithoutSearchActivity", RouteMeta.build(RouteType.ACTIVITY, AlertListWithoutSearchActivity.class, "/home/car_alert/alertlistwithoutsearchactivity", "home", new HashMap<String, Integer>() {{put("endDate", 8); put("alarmRemindModel", 8); put("alarmRemindModelName", 8); put("startDate", 8); }}, -1, Integer.MIN_VALUE));
    // Uses the full six-key alert set, including readOnlyMode with code 0. The same set, with the
    // same codes, appears on each car_alert detail route except the five that leave out
    // readOnlyMode.
    atlas.put("/home/car_alert/anomalySpecialDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, AnomalySpecialDetailsActivity.class, "/home/car_alert/anomalyspecialdetailsactivity", "home", new HashMap<String, Integer>() {{put("alarmId", 8); put("alarmRemindModel", 8); put("alarmRemindModelName", 8); put("projectId", 8); put("readOnlyMode", 0); put("alarmSourceType", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/home/car_alert/carKeepAlertDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, CarKeepAlertDetailsActivity.class, "/home/car_alert/carkeepalertdetailsactivity", "home", new HashMap<String, Integer>() {{put("alarmId", 8); put("alarmRemindModel", 8); put("alarmRemindModelName", 8); put("projectId", 8); put("readOnlyMode", 0); put("alarmSourceType", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/home/car_alert/carKeepWarningDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, CarKeepWarningDetailsActivity.class, "/home/car_alert/carkeepwarningdetailsactivity", "home", new HashMap<String, Integer>() {{put("alarmId", 8); put("alarmRemindModel", 8); put("alarmRemindModelName", 8); put("projectId", 8); put("readOnlyMode", 0); put("alarmSourceType", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/home/car_alert/carUseLowAlertDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, CarUseLowAlertDetailsActivity.class, "/home/car_alert/caruselowalertdetailsactivity", "home", new HashMap<String, Integer>() {{put("alarmId", 8); put("alarmRemindModel", 8); put("alarmRemindModelName", 8); put("projectId", 8); put("readOnlyMode", 0); put("alarmSourceType", 8); }}, -1, Integer.MIN_VALUE));
    // One of five car_alert routes that declare only five of the six alert keys and leave out
    // readOnlyMode. The others are gasBillMonthProjectRemind, gasBillMonthRemind, safeAppeal and
    // speedAppeal. A readOnlyMode extra sent to these routes is not listed in their params map.
    atlas.put("/home/car_alert/complianceRemindDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, ComplianceRemindDetailsActivity.class, "/home/car_alert/compliancereminddetailsactivity", "home", new HashMap<String, Integer>() {{put("alarmId", 8); put("alarmRemindModel", 8); put("alarmRemindModelName", 8); put("projectId", 8); put("alarmSourceType", 8); }}, -1, Integer.MIN_VALUE));
    // The key is spelled "gPSAlertDetailsActivity", with a lower-case g followed by "PS", while
    // the path is all lower case ("gpsalertdetailsactivity"). Lookups by key must copy this mixed
    // case exactly.
    atlas.put("/home/car_alert/gPSAlertDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, GPSAlertDetailsActivity.class, "/home/car_alert/gpsalertdetailsactivity", "home", new HashMap<String, Integer>() {{put("alarmId", 8); put("alarmRemindModel", 8); put("alarmRemindModelName", 8); put("projectId", 8); put("readOnlyMode", 0); put("alarmSourceType", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/home/car_alert/gasBillMonthHeightAlertDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, GasBillMonthHeightAlertDetailsActivity.class, "/home/car_alert/gasbillmonthheightalertdetailsactivity", "home", new HashMap<String, Integer>() {{put("alarmId", 8); put("alarmRemindModel", 8); put("alarmRemindModelName", 8); put("projectId", 8); put("readOnlyMode", 0); put("alarmSourceType", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/home/car_alert/gasBillMonthProjectAlertDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, GasBillMonthProjectAlertDetailsActivity.class, "/home/car_alert/gasbillmonthprojectalertdetailsactivity", "home", new HashMap<String, Integer>() {{put("alarmId", 8); put("alarmRemindModel", 8); put("alarmRemindModelName", 8); put("projectId", 8); put("readOnlyMode", 0); put("alarmSourceType", 8); }}, -1, Integer.MIN_VALUE));
    // The "Remind" routes for gas bills declare no readOnlyMode. The "Alert" routes beside them
    // do, although all of them come from the same gas_bill package.
    atlas.put("/home/car_alert/gasBillMonthProjectRemindDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, GasBillMonthProjectRemindDetailsActivity.class, "/home/car_alert/gasbillmonthprojectreminddetailsactivity", "home", new HashMap<String, Integer>() {{put("alarmId", 8); put("alarmRemindModel", 8); put("alarmRemindModelName", 8); put("projectId", 8); put("alarmSourceType", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/home/car_alert/gasBillMonthRemindDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, GasBillMonthRemindDetailsActivity.class, "/home/car_alert/gasbillmonthreminddetailsactivity", "home", new HashMap<String, Integer>() {{put("alarmId", 8); put("alarmRemindModel", 8); put("alarmRemindModelName", 8); put("projectId", 8); put("alarmSourceType", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/home/car_alert/gasBillSingleHeightAlertDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, GasBillSingleHeightAlertDetailsActivity.class, "/home/car_alert/gasbillsingleheightalertdetailsactivity", "home", new HashMap<String, Integer>() {{put("alarmId", 8); put("alarmRemindModel", 8); put("alarmRemindModelName", 8); put("projectId", 8); put("readOnlyMode", 0); put("alarmSourceType", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/home/car_alert/safeAlertDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, SafeAlertDetailsActivity.class, "/home/car_alert/safealertdetailsactivity", "home", new HashMap<String, Integer>() {{put("alarmId", 8); put("alarmRemindModel", 8); put("alarmRemindModelName", 8); put("projectId", 8); put("readOnlyMode", 0); put("alarmSourceType", 8); }}, -1, Integer.MIN_VALUE));
    // The appeal route declares no readOnlyMode but keeps the other five alert keys. A caller
    // moving from the safe alert detail screen to its appeal can pass the same extras minus that
    // one.
    atlas.put("/home/car_alert/safeAppealActivity", RouteMeta.build(RouteType.ACTIVITY, SafeAppealActivity.class, "/home/car_alert/safeappealactivity", "home", new HashMap<String, Integer>() {{put("alarmId", 8); put("alarmRemindModel", 8); put("alarmRemindModelName", 8); put("projectId", 8); put("alarmSourceType", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/home/car_alert/safeEquipmentAlertDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, SafeEquipmentAlertDetailsActivity.class, "/home/car_alert/safeequipmentalertdetailsactivity", "home", new HashMap<String, Integer>() {{put("alarmId", 8); put("alarmRemindModel", 8); put("alarmRemindModelName", 8); put("projectId", 8); put("readOnlyMode", 0); put("alarmSourceType", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/home/car_alert/speedAlertDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, SpeedAlertDetailsActivity.class, "/home/car_alert/speedalertdetailsactivity", "home", new HashMap<String, Integer>() {{put("alarmId", 8); put("alarmRemindModel", 8); put("alarmRemindModelName", 8); put("projectId", 8); put("readOnlyMode", 0); put("alarmSourceType", 8); }}, -1, Integer.MIN_VALUE));
    // The key "speedAppealActivity" opens SpeedAlertAppealActivity, another case where the key and
    // the class name differ.
    atlas.put("/home/car_alert/speedAppealActivity", RouteMeta.build(RouteType.ACTIVITY, SpeedAlertAppealActivity.class, "/home/car_alert/speedappealactivity", "home", new HashMap<String, Integer>() {{put("alarmId", 8); put("alarmRemindModel", 8); put("alarmRemindModelName", 8); put("projectId", 8); put("alarmSourceType", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/home/car_alert/speedFeedBackDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, SpeedFeedBackDetailsActivity.class, "/home/car_alert/speedfeedbackdetailsactivity", "home", new HashMap<String, Integer>() {{put("alarmId", 8); put("alarmRemindModel", 8); put("alarmRemindModelName", 8); put("projectId", 8); put("readOnlyMode", 0); put("alarmSourceType", 8); }}, -1, Integer.MIN_VALUE));
    // Only the two model keys are declared here, both 8. This is the single route under
    // "/home/car_business/", so the car_business prefix has no other entries to share extras with.
    atlas.put("/home/car_business/carBusinessOverActivity", RouteMeta.build(RouteType.ACTIVITY, CarBusinessOverActivity.class, "/home/car_business/carbusinessoveractivity", "home", new HashMap<String, Integer>() {{put("alarmRemindModel", 8); put("alarmRemindModelName", 8); }}, -1, Integer.MIN_VALUE));
    // id and keyWord both carry 8. "keyWord" has an upper-case W, and extra keys are matched as
    // exact strings just like route keys.
    atlas.put("/home/checkInMapActivity", RouteMeta.build(RouteType.ACTIVITY, CheckInMapActivity.class, "/home/checkinmapactivity", "home", new HashMap<String, Integer>() {{put("id", 8); put("keyWord", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/home/cityPatrolGongManagerActivity", RouteMeta.build(RouteType.ACTIVITY, CityPatrolGongManagerActivity.class, "/home/citypatrolgongmanageractivity", "home", new HashMap<String, Integer>() {{put("showEventChildPosition", 3); put("showPosition", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/home/cityPatrolManagerActivity", RouteMeta.build(RouteType.ACTIVITY, CityPatrolManagerActivity.class, "/home/citypatrolmanageractivity", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/clockCalendarSignActivity", RouteMeta.build(RouteType.ACTIVITY, ClockCalendarSignActivity.class, "/home/clockcalendarsignactivity", "home", new HashMap<String, Integer>() {{put("orgName", 8); put("orgId", 8); }}, -1, Integer.MIN_VALUE));
    // orgIdList carries 9 while searchMonth and searchProjectId carry 8. orgIdList also carries 9
    // on peopleStatisticalActivity, so the code for this key matches on both routes that use it.
    atlas.put("/home/clockStatisticAnalyzeInSideActivity", RouteMeta.build(RouteType.ACTIVITY, ClockStatisticAnalyzeInSideActivity.class, "/home/clockstatisticanalyzeinsideactivity", "home", new HashMap<String, Integer>() {{put("searchMonth", 8); put("orgIdList", 9); put("searchProjectId", 8); }}, -1, Integer.MIN_VALUE));
    // The key "clockStatisticInSideActivity" opens CheckAttendanceStatisticsActivity and declares
    // no extras. The route just above, whose key differs by "Analyze", opens another class with
    // three extras.
    atlas.put("/home/clockStatisticInSideActivity", RouteMeta.build(RouteType.ACTIVITY, CheckAttendanceStatisticsActivity.class, "/home/clockstatisticinsideactivity", "home", null, -1, Integer.MIN_VALUE));
    // The key and path end in "1" ("/home/clockstatisticsactivity1"), while the class is
    // ClockStatisticsActivity. A request without the "1" matches no entry.
    atlas.put("/home/clockStatisticsActivity1", RouteMeta.build(RouteType.ACTIVITY, ClockStatisticsActivity.class, "/home/clockstatisticsactivity1", "home", null, -1, Integer.MIN_VALUE));
    // The largest params map in this group, with ten extras. timeTag, position and mainPosition
    // carry 3, and the other seven carry 8. position also carries 3 on punchStatisticsActivity.
    atlas.put("/home/compensateClockInActivity", RouteMeta.build(RouteType.ACTIVITY, CompensateClockInActivity.class, "/home/compensateclockinactivity", "home", new HashMap<String, Integer>() {{put("imgUrl", 8); put("clockDate", 8); put("clockNode", 8); put("timeTag", 3); put("clockId", 8); put("planId", 8); put("position", 3); put("mainPosition", 3); put("userCode", 8); put("clockTime", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/home/dataAnalyzeActivity", RouteMeta.build(RouteType.ACTIVITY, DataAnalyzeActivity.class, "/home/dataanalyzeactivity", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/depotListActivity", RouteMeta.build(RouteType.ACTIVITY, DepotListActivity.class, "/home/depotlistactivity", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/driverManagerActivity", RouteMeta.build(RouteType.ACTIVITY, DriverManagerActivity.class, "/home/drivermanageractivity", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/driverOilCarListActivity", RouteMeta.build(RouteType.ACTIVITY, DriverOilCarListActivity.class, "/home/driveroilcarlistactivity", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/driverOilRecordListActivity", RouteMeta.build(RouteType.ACTIVITY, DriverOilRecordListActivity.class, "/home/driveroilrecordlistactivity", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/enclosureManageActivity", RouteMeta.build(RouteType.ACTIVITY, EnclosureManageActivity.class, "/home/enclosuremanageactivity", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/evaluationScoreActivity", RouteMeta.build(RouteType.ACTIVITY, EvaluationScoreActivity.class, "/home/evaluationscoreactivity", "home", null, -1, Integer.MIN_VALUE));
    // Declares publishPeriod, projectId and publishId. The next route adds projectName to these
    // three, all with 8.
    atlas.put("/home/evaluationScoreRankingActivity", RouteMeta.build(RouteType.ACTIVITY, EvaluationScoreRankingActivity.class, "/home/evaluationscorerankingactivity", "home", new HashMap<String, Integer>() {{put("publishPeriod", 8); put("projectId", 8); put("publishId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/home/evaluationScoreWithoutChartActivity", RouteMeta.build(RouteType.ACTIVITY, EvaluationScoreWithoutChartActivity.class, "/home/evaluationscorewithoutchartactivity", "home", new HashMap<String, Integer>() {{put("publishPeriod", 8); put("projectName", 8); put("projectId", 8); put("publishId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/home/evaluationStatisticsActivity", RouteMeta.build(RouteType.ACTIVITY, EvaluationStatisticsActivity.class, "/home/evaluationstatisticsactivity", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/eventGongDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, EventGongDetailsActivity.class, "/home/eventgongdetailsactivity", "home", new HashMap<String, Integer>() {{put("eventId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/home/eventGongListAllProjectActivity", RouteMeta.build(RouteType.ACTIVITY, EventGongListAllProjectActivity.class, "/home/eventgonglistallprojectactivity", "home", null, -1, Integer.MIN_VALUE));
    // The key "eventInfoActivity" opens QualityEventDetailsActivity, not a class named after the
    // key. Its single extra, eventId, matches the code used on the other event routes.
    atlas.put("/home/eventInfoActivity", RouteMeta.build(RouteType.ACTIVITY, QualityEventDetailsActivity.class, "/home/eventinfoactivity", "home", new HashMap<String, Integer>() {{put("eventId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/home/eventStatisticsActivity", RouteMeta.build(RouteType.ACTIVITY, EventStatisticsActivity.class, "/home/eventstatisticsactivity", "home", null, -1, Integer.MIN_VALUE));
    // dateType carries 3 here but 8 on patrolDetailsActivity. Codes belong to a route and key
    // together, so the same extra name can be declared differently on different routes.
    atlas.put("/home/eventStatisticsAnalysisActivity", RouteMeta.build(RouteType.ACTIVITY, EventStatisticsAnalysisActivity.class, "/home/eventstatisticsanalysisactivity", "home", new HashMap<String, Integer>() {{put("dateType", 3); put("data", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/home/facilityManageActivity", RouteMeta.build(RouteType.ACTIVITY, FacilityManageActivity.class, "/home/facilitymanageactivity", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/fastAddCarTeamActivity", RouteMeta.build(RouteType.ACTIVITY, FastAddCarTeamActivity.class, "/home/fastaddcarteamactivity", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/fastAddPeopleActivity", RouteMeta.build(RouteType.ACTIVITY, FastAddPeopleActivity.class, "/home/fastaddpeopleactivity", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/feedbackDialogActivity", RouteMeta.build(RouteType.ACTIVITY, FeedbackDialogActivity.class, "/home/feedbackdialogactivity", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/functionActivity", RouteMeta.build(RouteType.ACTIVITY, FunctionActivity.class, "/home/functionactivity", "home", null, -1, Integer.MIN_VALUE));
    // empIdList carries 9, and type carries 8 here. type carries 3 on peopleStatisticalActivity
    // and pictureListActivity, so what a caller passes for type has to match the route it targets.
    atlas.put("/home/homeAbsenteeismActivity", RouteMeta.build(RouteType.ACTIVITY, HomeAbsenteeismActivity.class, "/home/homeabsenteeismactivity", "home", new HashMap<String, Integer>() {{put("empIdList", 9); put("type", 8); put("jobType", 8); }}, -1, Integer.MIN_VALUE));
    // RouteType.FRAGMENT marks a Fragment destination. This key and the six keys under
    // "/home/homeFragment/" are the only FRAGMENT entries, and every other route in the group is
    // an ACTIVITY. None of the seven declares extras.
    atlas.put("/home/homeFragment", RouteMeta.build(RouteType.FRAGMENT, HomeFragment.class, "/home/homefragment", "home", null, -1, Integer.MIN_VALUE));
    // The nesting under "/home/homeFragment/" exists only in the string. No parent-child link is
    // stored, and the group argument is still "home", the same as for the top-level homeFragment.
    atlas.put("/home/homeFragment/clockStatisticsFragment", RouteMeta.build(RouteType.FRAGMENT, ClockStatisticsFragment.class, "/home/homefragment/clockstatisticsfragment", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/homeFragment/eventManagerFragment", RouteMeta.build(RouteType.FRAGMENT, EventManagerFragment.class, "/home/homefragment/eventmanagerfragment", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/homeFragment/punchStatisticsFragment", RouteMeta.build(RouteType.FRAGMENT, PunchStatisticsFragment.class, "/home/homefragment/punchstatisticsfragment", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/homeFragment/secondMenuFragment", RouteMeta.build(RouteType.FRAGMENT, SecondMenuFragment.class, "/home/homefragment/secondmenufragment", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/homeFragment/settingFragment", RouteMeta.build(RouteType.FRAGMENT, SettingFragment.class, "/home/homefragment/settingfragment", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/homeFragment/toDoFragment", RouteMeta.build(RouteType.FRAGMENT, NewToDoFragment.class, "/home/homefragment/todofragment", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/jobAccountActivity", RouteMeta.build(RouteType.ACTIVITY, JobAccountActivity.class, "/home/jobaccountactivity", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/joinProjectActivity", RouteMeta.build(RouteType.ACTIVITY, JoinProjectActivity.class, "/home/joinprojectactivity", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/joinSelectActivity", RouteMeta.build(RouteType.ACTIVITY, JoinSelectActivity.class, "/home/joinselectactivity", "home", null, -1, Integer.MIN_VALUE));
    // The key "loginActivity" opens LoginFirstActivity with no extras. The mobile and password
    // login routes that follow are separate keys with their own classes.
    atlas.put("/home/loginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginFirstActivity.class, "/home/loginactivity", "home", null, -1, Integer.MIN_VALUE));
    // mode and phone both carry 8. The same two keys appear on modifyPasswordTwoActivity with the
    // same codes, so the values can be passed along unchanged.
    atlas.put("/home/loginMobileActivity", RouteMeta.build(RouteType.ACTIVITY, LoginMobileActivity.class, "/home/loginmobileactivity", "home", new HashMap<String, Integer>() {{put("mode", 8); put("phone", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/home/loginPasswordActivity", RouteMeta.build(RouteType.ACTIVITY, LoginPasswordActivity.class, "/home/loginpasswordactivity", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/maintStatisticActivity", RouteMeta.build(RouteType.ACTIVITY, MaintStatisticActivity.class, "/home/maintstatisticactivity", "home", new HashMap<String, Integer>() {{put("propertyId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/home/maintenanceActivity", RouteMeta.build(RouteType.ACTIVITY, MaintenanceActivity.class, "/home/maintenanceactivity", "home", new HashMap<String, Integer>() {{put("type", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/home/maintenanceApplyActivity", RouteMeta.build(RouteType.ACTIVITY, MaintenanceApplyActivity.class, "/home/maintenanceapplyactivity", "home", new HashMap<String, Integer>() {{put("ordId", 8); }}, -1, Integer.MIN_VALUE));
    // noOperate and circulated carry 8 here. circulated also carries 8 on
    // overtimeDetailToActivity.
    atlas.put("/home/maintenanceOrderDetailActivity", RouteMeta.build(RouteType.ACTIVITY, MaintenanceOrderDetailActivity.class, "/home/maintenanceorderdetailactivity", "home", new HashMap<String, Integer>() {{put("processId", 8); put("noOperate", 8); put("ordId", 8); put("circulated", 8); }}, -1, Integer.MIN_VALUE));
    // mode is the only extra on this route. It carries 8, as it does on loginMobileActivity and
    // modifyPasswordTwoActivity.
    atlas.put("/home/modifyPasswordOneActivity", RouteMeta.build(RouteType.ACTIVITY, ModifyPasswordOneActivity.class, "/home/modifypasswordoneactivity", "home", new HashMap<String, Integer>() {{put("mode", 8); }}, -1, Integer.MIN_VALUE));
    // Declares mode, code, smsId and phone, all 8. code carries 8 on mySalaryActivity too.
    atlas.put("/home/modifyPasswordTwoActivity", RouteMeta.build(RouteType.ACTIVITY, ModifyPasswordTwoActivity.class, "/home/modifypasswordtwoactivity", "home", new HashMap<String, Integer>() {{put("mode", 8); put("code", 8); put("smsId", 8); put("phone", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/home/mySalaryActivity", RouteMeta.build(RouteType.ACTIVITY, MySalaryActivity.class, "/home/mysalaryactivity", "home", new HashMap<String, Integer>() {{put("code", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/home/mySalaryDialogActivity", RouteMeta.build(RouteType.ACTIVITY, MySalaryDialogActivity.class, "/home/mysalarydialogactivity", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/navigationActivity", RouteMeta.build(RouteType.ACTIVITY, NavigationActivity.class, "/home/navigationactivity", "home", new HashMap<String, Integer>() {{put("tag", 3); }}, -1, Integer.MIN_VALUE));
    // The key "newTheirEventActivity" opens AddQualityEventActivity, and no extras are declared.
    atlas.put("/home/newTheirEventActivity", RouteMeta.build(RouteType.ACTIVITY, AddQualityEventActivity.class, "/home/newtheireventactivity", "home", null, -1, Integer.MIN_VALUE));
    // showAdd carries code 8, as do the other flag-like keys noOperate and circulated. Codes are
    // set per key on each route and do not follow from the name.
    atlas.put("/home/oilManageActivity", RouteMeta.build(RouteType.ACTIVITY, OilManageActivity.class, "/home/oilmanageactivity", "home", new HashMap<String, Integer>() {{put("showAdd", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/home/oilManageListActivity", RouteMeta.build(RouteType.ACTIVITY, OilManageListActivity.class, "/home/oilmanagelistactivity", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/oilSelectCarListActivity", RouteMeta.build(RouteType.ACTIVITY, OilSelectCarListActivity.class, "/home/oilselectcarlistactivity", "home", null, -1, Integer.MIN_VALUE));
    // Eight extras, each with code 8, including carNumber, carNo and plate as separate keys. A
    // caller must fill each key it needs, because none of them is derived from another here.
    atlas.put("/home/oilSingleCarListActivity", RouteMeta.build(RouteType.ACTIVITY, OilSingleCarListActivity.class, "/home/oilsinglecarlistactivity", "home", new HashMap<String, Integer>() {{put("carNumber", 8); put("carType", 8); put("vbiId", 8); put("indicatorOil", 8); put("carNo", 8); put("plate", 8); put("oilAddCount", 8); put("searchEndMonth", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/home/operateStateActivity", RouteMeta.build(RouteType.ACTIVITY, OperateStateActivity.class, "/home/operatestateactivity", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/operationAnalysisActivity", RouteMeta.build(RouteType.ACTIVITY, OperationAnalysisActivity.class, "/home/operationanalysisactivity", "home", new HashMap<String, Integer>() {{put("tag", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/home/orderManagerActivity", RouteMeta.build(RouteType.ACTIVITY, OrderManagerActivity.class, "/home/ordermanageractivity", "home", null, -1, Integer.MIN_VALUE));
    // overtimeDetailActivity and overtimeDetailsActivity differ only by "s" and open different
    // classes with the same two extras. overtimeDetailToActivity declares the same two plus
    // differentDealFlag, perusalId and circulated.
    atlas.put("/home/overtimeDetailActivity", RouteMeta.build(RouteType.ACTIVITY, OvertimeDetailActivity.class, "/home/overtimedetailactivity", "home", new HashMap<String, Integer>() {{put("processInstanceId", 8); put("processId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/home/overtimeDetailToActivity", RouteMeta.build(RouteType.ACTIVITY, OvertimeDetailToActivity.class, "/home/overtimedetailtoactivity", "home", new HashMap<String, Integer>() {{put("processInstanceId", 8); put("differentDealFlag", 8); put("processId", 8); put("perusalId", 8); put("circulated", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/home/overtimeDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, OvertimeDetailsActivity.class, "/home/overtimedetailsactivity", "home", new HashMap<String, Integer>() {{put("processInstanceId", 8); put("processId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/home/overtimeStatisticsActivity", RouteMeta.build(RouteType.ACTIVITY, OvertimeStatisticsActivity.class, "/home/overtimestatisticsactivity", "home", new HashMap<String, Integer>() {{put("showChildPosition", 3); }}, -1, Integer.MIN_VALUE));
    // The key begins "patro", while its class is PatrolEventInfoActivity. Lookups must use the
    // key's spelling, not the class name.
    atlas.put("/home/patroEventInfoActivity", RouteMeta.build(RouteType.ACTIVITY, PatrolEventInfoActivity.class, "/home/patroeventinfoactivity", "home", new HashMap<String, Integer>() {{put("eventId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/home/patrolAddActivity", RouteMeta.build(RouteType.ACTIVITY, PatrolAddActivity.class, "/home/patroladdactivity", "home", new HashMap<String, Integer>() {{put("eventId", 8); }}, -1, Integer.MIN_VALUE));
    // mLat and mLon carry 8, and evaluateGroupList carries 9, so this route takes both single
    // values and a list-named extra in one params map.
    atlas.put("/home/patrolAreaActivity", RouteMeta.build(RouteType.ACTIVITY, PatrolAreaActivity.class, "/home/patrolareaactivity", "home", new HashMap<String, Integer>() {{put("mLat", 8); put("evaluateGroupId", 8); put("mLon", 8); put("evaluateGroupList", 9); }}, -1, Integer.MIN_VALUE));
    // Six extras, all 8, including dateType, which carries 3 on eventStatisticsAnalysisActivity.
    // proGroupId also appears, with 8, on tourOnStatisticalActivity.
    atlas.put("/home/patrolDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, PatrolDetailsActivity.class, "/home/patroldetailsactivity", "home", new HashMap<String, Integer>() {{put("dateType", 8); put("areasId", 8); put("searchDate", 8); put("startTime", 8); put("endTime", 8); put("proGroupId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/home/patrolMapActivity", RouteMeta.build(RouteType.ACTIVITY, PatrolMapActivity.class, "/home/patrolmapactivity", "home", new HashMap<String, Integer>() {{put("eventTag", 3); }}, -1, Integer.MIN_VALUE));
    // Mixes three codes in one map: hasAuth with 0, modelType with 3, checkImgUrl with 9, and the
    // rest with 8.
    atlas.put("/home/peopleClockActivity", RouteMeta.build(RouteType.ACTIVITY, PeopleClockActivity.class, "/home/peopleclockactivity", "home", new HashMap<String, Integer>() {{put("hasAuth", 0); put("orgName", 8); put("checkImgUrl", 9); put("remark", 8); put("modelType", 3); put("orgId", 8); put("registerDate", 8); }}, -1, Integer.MIN_VALUE));
    // type carries 3 and orgIdList carries 9 here. workDate and orgId, both 8, also appear on
    // punchRecordActivity with the same codes.
    atlas.put("/home/peopleStatisticalActivity", RouteMeta.build(RouteType.ACTIVITY, PeopleStatisticalActivity.class, "/home/peoplestatisticalactivity", "home", new HashMap<String, Integer>() {{put("workDate", 8); put("orgIdList", 9); put("type", 3); put("orgId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/home/photoDetailActivity", RouteMeta.build(RouteType.ACTIVITY, PhotoDetailActivity.class, "/home/photodetailactivity", "home", null, -1, Integer.MIN_VALUE));
    // max and type carry 3, and startDate and endDate carry 8, the same codes the car_alert list
    // routes use for the two date keys.
    atlas.put("/home/pictureListActivity", RouteMeta.build(RouteType.ACTIVITY, PictureListActivity.class, "/home/picturelistactivity", "home", new HashMap<String, Integer>() {{put("endDate", 8); put("max", 3); put("type", 3); put("startDate", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/home/pictureTabActivity", RouteMeta.build(RouteType.ACTIVITY, PictureTabActivity.class, "/home/picturetabactivity", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/projectFeedbackListActivity", RouteMeta.build(RouteType.ACTIVITY, ProjectFeedbackListActivity.class, "/home/projectfeedbacklistactivity", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/propertyManagementPatrolActivity", RouteMeta.build(RouteType.ACTIVITY, PropertyManagementPatrolActivity.class, "/home/propertymanagementpatrolactivity", "home", new HashMap<String, Integer>() {{put("name", 8); put("id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/home/punchDailyStatisticsActivity", RouteMeta.build(RouteType.ACTIVITY, PunchDailyStatisticsActivity.class, "/home/punchdailystatisticsactivity", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/punchDetailActivity", RouteMeta.build(RouteType.ACTIVITY, PunchDetailActivity.class, "/home/punchdetailactivity", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/punchMapActivity", RouteMeta.build(RouteType.ACTIVITY, PunchMapActivity.class, "/home/punchmapactivity", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/punchMonthStatisticsActivity", RouteMeta.build(RouteType.ACTIVITY, PunchMonthStatisticsActivity.class, "/home/punchmonthstatisticsactivity", "home", null, -1, Integer.MIN_VALUE));
    // workDate, searchMonth, orgId and userCode all carry 8. userCode carries 8 on
    // compensateClockInActivity as well.
    atlas.put("/home/punchRecordActivity", RouteMeta.build(RouteType.ACTIVITY, PunchRecordActivity.class, "/home/punchrecordactivity", "home", new HashMap<String, Integer>() {{put("workDate", 8); put("searchMonth", 8); put("orgId", 8); put("userCode", 8); }}, -1, Integer.MIN_VALUE));
    // position is the single extra here, with code 3, matching its code on
    // compensateClockInActivity.
    atlas.put("/home/punchStatisticsActivity", RouteMeta.build(RouteType.ACTIVITY, PunchStatisticsActivity.class, "/home/punchstatisticsactivity", "home", new HashMap<String, Integer>() {{put("position", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/home/registerActivity", RouteMeta.build(RouteType.ACTIVITY, RegisterActivity.class, "/home/registeractivity", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/repairUseActivity", RouteMeta.build(RouteType.ACTIVITY, RepairUseActivity.class, "/home/repairuseactivity", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/reportGarbageActivity", RouteMeta.build(RouteType.ACTIVITY, ReportGarbageActivity.class, "/home/reportgarbageactivity", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/sealActivity", RouteMeta.build(RouteType.ACTIVITY, SealActivity.class, "/home/sealactivity", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/sealDetailActivity", RouteMeta.build(RouteType.ACTIVITY, SealDetailActivity.class, "/home/sealdetailactivity", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/sealProActivity", RouteMeta.build(RouteType.ACTIVITY, SealProActivity.class, "/home/sealproactivity", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/secondMenuActivity", RouteMeta.build(RouteType.ACTIVITY, SecondMenuActivity.class, "/home/secondmenuactivity", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/selectProjectActivity", RouteMeta.build(RouteType.ACTIVITY, SelectProjectActivity.class, "/home/selectprojectactivity", "home", null, -1, Integer.MIN_VALUE));
    // eventTypeChild and isProject both carry 8, while the other flag keys on the attendance
    // routes, hasAuth and readOnlyMode, carry 0.
    atlas.put("/home/selectSampleActivity", RouteMeta.build(RouteType.ACTIVITY, SelectSampleActivity.class, "/home/selectsampleactivity", "home", new HashMap<String, Integer>() {{put("eventTypeChild", 8); put("isProject", 8); }}, -1, Integer.MIN_VALUE));
    // hasAuth carries 0 here, as on addPeopleClockTo, addPeopleClocks and peopleClock, the four
    // routes that declare it.
    atlas.put("/home/signConfirmActivity", RouteMeta.build(RouteType.ACTIVITY, SignConfirmActivity.class, "/home/signconfirmactivity", "home", new HashMap<String, Integer>() {{put("hasAuth", 0); put("orgName", 8); put("searchMonth", 8); put("orgId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/home/theirActivity", RouteMeta.build(RouteType.ACTIVITY, TheirActivity.class, "/home/theiractivity", "home", new HashMap<String, Integer>() {{put("tag", 3); }}, -1, Integer.MIN_VALUE));
    // showPosition carries 3, the same as on attendanceManageActivity and
    // cityPatrolGongManagerActivity.
    atlas.put("/home/toDoModuleActivity", RouteMeta.build(RouteType.ACTIVITY, ToDoModuleActivity.class, "/home/todomoduleactivity", "home", new HashMap<String, Integer>() {{put("showPosition", 3); }}, -1, Integer.MIN_VALUE));
    // The last key in string order, with sortMode at 0 and proGroupId at 8. A new route needs its
    // mixed-case key, its class, the lower-case path, the group "home", and a params map or null.
    // Placing it in string order keeps the table consistent, though any position gives the same
    // map.
    atlas.put("/home/tourOnStatisticalActivity", RouteMeta.build(RouteType.ACTIVITY, TourOnStatisticalActivity.class, "/home/touronstatisticalactivity", "home", new HashMap<String, Integer>() {{put("sortMode", 0); put("proGroupId", 8); }}, -1, Integer.MIN_VALUE));
  }
}
