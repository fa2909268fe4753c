package com.elmelio.home_module.ui.alert.car_alert.car_keep;

/**
 * 车辆保养预警详情（/home/car_alert/carKeepWarningDetailsActivity）：与保养告警详情同一页面、同样的参数
 * （alarmId、alarmRemindModel、alarmRemindModelName、projectId、readOnlyMode、alarmSourceType），
 * 参数注入与视图绑定都沿用 CarKeepAlertDetailsActivity 的。
 */
public class CarKeepWarningDetailsActivity extends CarKeepAlertDetailsActivity {
}
