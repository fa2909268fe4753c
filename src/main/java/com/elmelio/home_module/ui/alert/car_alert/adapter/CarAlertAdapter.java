/*
 * Binds the rows of an alarm list for one alarm kind and opens a detail screen when a row is
 * tapped. The adapter gets an alarm model code when it is built and keeps it, so every row in one
 * list goes through the same branch of convert. For each row the base class binds first, then the
 * creation time is set, then one private binder fills the numbered title/value slots (one to four)
 * of the shared row layout and sets a click listener. Most listeners use ARouter to open a native
 * detail activity, passing the alarm's id, model, model name, source type and project id. Four
 * kinds instead build an H5 report URL from the stored login session and open it in the common web
 * view route.
 */
package com.elmelio.home_module.ui.alert.car_alert.adapter;
import com.alibaba.android.arouter.launcher.ARouter;

import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;

import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.utils.Consts;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.DateUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.alert.car_alert.abstracts.AbstractAlertListAdapter;
import com.elmelio.network_library.model.AlarmListBaseBean;
import com.elmelio.network_library.model.notice.AlarmListBean;

/**
 * The model code is assigned only in the constructor shown here, so one instance shows one alarm
 * kind for its whole life. Another kind needs another adapter instance.
 */
public class CarAlertAdapter extends AbstractAlertListAdapter {
    /**
     * Picks the row binder in convert by exact string match against case labels such as "8" or
     * "29". A code like "08" or " 8" therefore matches no case.
     */
    private String alarmRemindModel;

    public CarAlertAdapter(String alarmRemindModel) {
        // The incoming code passes through StrUtil.getDefaultValue with "NULL" as the fallback.
        // The switch in convert must not get a null String, because switching on null throws
        // NullPointerException. "NULL" matches no case label, so it ends in the default branch.
        this.alarmRemindModel = StrUtil.getDefaultValue(alarmRemindModel, "NULL");
    }

    /**
     * Gate used by convert before it casts to AlarmListBean. For a parameter already typed
     * AlarmListBaseBean, instanceof is false only for null, so a null item gets the base binding
     * and nothing else.
     */
    @Override
    protected boolean itemIsCustomObject(AlarmListBaseBean item) {
        return item instanceof AlarmListBaseBean;
    }

    @Override
    protected void convert(MyBaseViewHolder helper, AlarmListBaseBean item) {
        // Runs before the branch-specific binding. Any view that both the base class and a binder
        // here set therefore ends with this class's value.
        super.convert(helper, item);
        if (itemIsCustomObject(item)) {
            // The subclass carries the fields read by every binder below, such as license, asset
            // number, amounts and month.
            AlarmListBean bean = (AlarmListBean) item;
            // Long.valueOf turns the raw creation time into a Long for DateUtils.formatDateTime.
            // The leading "" makes the argument a String for setText.
            helper.setText(R.id.createTimeTextView, "" + DateUtils.formatDateTime(Long.valueOf(bean.getCreateTime())));
            // 根据告警类型选择列表项的展示方式
            switch (this.alarmRemindModel) {
                // Only the adapter's stored code is tested, never the item's own
                // getAlarmRemindModel(). The item's own code is only forwarded as a route extra
                // when a row is tapped.
                case "8":
                    convertGps(helper, bean);
                    break;
                case "5":
                    convertMaintenanceAlert(helper, bean);
                    break;
                case "29":
                    convertCarKeepAlert(helper, bean);
                    break;
                case "10":
                    convertKeepOverAlert(helper, bean);
                    break;
                case "28":
                    convertGasBillDayRemind(helper, bean);
                    break;
                case "7":
                    convertIdleAlert(helper, bean);
                    break;
                case "12":
                    convertSpeedWarningAlert(helper, bean);
                    break;
                case "9":
                    convertSafeEquipmentAlert(helper, bean);
                    break;
                case "6":
                    convertCarUseAlert(helper, bean);
                    break;
                case "30":
                    convertCarUseLowAlert(helper, bean);
                    break;
                case "21":
                    convertMaintenanceDayRemind(helper, bean);
                    break;
                case "1":
                    convertMonthGasBillRemind(helper, bean);
                    break;
                case "22":
                    convertGasBillMonthRemind(helper, bean);
                    break;
                case "23":
                    convertGasBillMonthProjectRemind(helper, bean);
                    break;
                case "32":
                    convertSingleOilHeightAlert(helper, bean);
                    break;
                case "2":
                    convertGasBillMonthGrandTotalAlert(helper, bean);
                    break;
                case "3":
                    convertGasBillMonthHeightAlert(helper, bean);
                    break;
                // Five codes share one binder and the abnormal detail route. Another code of that
                // family needs only one more case label here.
                case "15":
                case "14":
                case "18":
                case "76":
                case "17":
                    convertAbnormalAlert(helper, bean);
                    break;
                case "33":
                    convertComplianceExceptionTips(helper, bean);
                    break;
                case "4":
                    convertProjectGasBillMonthHeight(helper, bean);
                    break;
                // Unknown codes, including the "NULL" fallback, leave the row with the base
                // binding and the creation time, and this class sets no click listener for them.
                default:
                    break;
            }
        }
    }

    /**
     * gps告警
     */
    private void convertGps(MyBaseViewHolder helper, AlarmListBean item) {

        // Slots one and two show license and asset number under whatever titles the layout or base
        // binding gives them. No title is set here.
        helper.setText(R.id.oneTextView, StrUtil.getDefaultValue(item.getVbiLicense()));
        helper.setText(R.id.twoTextView, StrUtil.getDefaultValue(item.getManufacturingNo()));
        // Only the third row's visibility is changed. The flag keeps the meaning
        // MyBaseViewHolder.setGone gives it, and the same flag is used by the other binders that
        // show two values.
        helper.setGone(R.id.threeLinearLayout, false);
        // setOnClickListener replaces the listener left by an earlier bind. A recycled holder
        // therefore always opens the item it is currently bound to, which the anonymous class
        // captures.
        helper.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // ARouter resolves the path to the activity registered under it. The first
                // segment, "home", is the route group shared by all native detail routes here.
                Postcard routerPostcard = ARouter
                        .getInstance()
                        .build("/home/car_alert/gPSAlertDetailsActivity");
                // The extra keys must match the names the destination reads. The same five keys
                // are sent by every native route in this class.
                routerPostcard.withString("alarmId", item.getAlarmId());
                routerPostcard.withString("alarmRemindModel", item.getAlarmRemindModel());
                routerPostcard.withString("alarmRemindModelName", item.getAlarmRemindModelName());
                routerPostcard.withString("alarmSourceType", item.getSourceType());
                routerPostcard.withString("projectId", item.getProjectId());
                // mContext is the context field held by the base adapter. ARouter uses it to start
                // the destination.
                routerPostcard.navigation(mContext);
            }
        });
    }
    /**
     * 维保告警
     */
    private void convertMaintenanceAlert(MyBaseViewHolder helper, AlarmListBean item) {
        helper.setText(R.id.oneTextView, StrUtil.getDefaultValue(item.getVbiLicense()));
        helper.setText(R.id.twoTextView, StrUtil.getDefaultValue(item.getManufacturingNo()));
        helper.setGone(R.id.threeLinearLayout, false);
        helper.setText(R.id.threeTitleTextView,"车辆类别");
        // This kind fills the vehicle category from getVtiVehTypeName(), while the car keep, idle,
        // car use and low-use binders read getVehType() for the same slot.
        helper.setText(R.id.threeTextView, StrUtil.getDefaultValue(item.getVtiVehTypeName()));
        helper.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Codes "5", "29", "7" and "6" all open carKeepAlertDetailsActivity. The
                // destination can tell them apart only through the alarmRemindModel extra.
                Postcard routerPostcard = ARouter
                        .getInstance()
                        .build("/home/car_alert/carKeepAlertDetailsActivity");
                routerPostcard.withString("alarmId", item.getAlarmId());
                routerPostcard.withString("alarmRemindModel", item.getAlarmRemindModel());
                routerPostcard.withString("alarmRemindModelName", item.getAlarmRemindModelName());
                routerPostcard.withString("alarmSourceType", item.getSourceType());
                routerPostcard.withString("projectId", item.getProjectId());
                routerPostcard.navigation(mContext);
            }
        });
    }
    /**
     * 车辆保养告警
     */
    private void convertCarKeepAlert(MyBaseViewHolder helper, AlarmListBean item) {
        helper.setText(R.id.oneTextView, StrUtil.getDefaultValue(item.getVbiLicense()));
        helper.setText(R.id.twoTextView, StrUtil.getDefaultValue(item.getManufacturingNo()));
        helper.setGone(R.id.threeLinearLayout, false);
        helper.setText(R.id.threeTitleTextView,"车辆类别");
        helper.setText(R.id.threeTextView, StrUtil.getDefaultValue(item.getVehType()));
        helper.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Postcard routerPostcard = ARouter
                        .getInstance()
                        .build("/home/car_alert/carKeepAlertDetailsActivity");
                routerPostcard.withString("alarmId", item.getAlarmId());
                routerPostcard.withString("alarmRemindModel", item.getAlarmRemindModel());
                routerPostcard.withString("alarmRemindModelName", item.getAlarmRemindModelName());
                routerPostcard.withString("alarmSourceType", item.getSourceType());
                routerPostcard.withString("projectId", item.getProjectId());
                routerPostcard.navigation(mContext);
            }
        });
    }

    /**
     * 车辆超保养告警
     */
    private void convertKeepOverAlert(MyBaseViewHolder helper, AlarmListBean item) {
        helper.setText(R.id.oneTextView, StrUtil.getDefaultValue(item.getVbiLicense()));
        helper.setText(R.id.twoTextView, StrUtil.getDefaultValue(item.getManufacturingNo()));
        // The third slot is renamed to last maintenance mileage, and the fourth row is shown for
        // last maintenance time. This kind fills all four slots.
        helper.setText(R.id.threeTitleTextView,"最近保养里程");
        helper.setText(R.id.threeTextView, StrUtil.getDefaultValue(item.getLastMileage()));
        helper.setGone(R.id.fourLinearLayout, true);
        helper.setText(R.id.fourTitleTextView,"最近保养时间");
        helper.setText(R.id.fourTextView, StrUtil.getDefaultValue(item.getLastMaintainTime()));
        helper.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Code "10" has its own warning detail route, unlike the other maintenance kinds,
                // which share carKeepAlertDetailsActivity.
                Postcard routerPostcard = ARouter
                        .getInstance()
                        .build("/home/car_alert/carKeepWarningDetailsActivity");
                routerPostcard.withString("alarmId", item.getAlarmId());
                routerPostcard.withString("alarmRemindModel", item.getAlarmRemindModel());
                routerPostcard.withString("alarmRemindModelName", item.getAlarmRemindModelName());
                routerPostcard.withString("alarmSourceType", item.getSourceType());
                routerPostcard.withString("projectId", item.getProjectId());
                routerPostcard.navigation(mContext);

            }
        });
    }

    /**
     * 加油告警
     * 使用H5展示
     */
    private void convertGasBillDayRemind(MyBaseViewHolder helper, AlarmListBean item) {
        // Titles are overwritten for slots one and two, so this row shows an over-limit amount and
        // date instead of license and asset number.
        helper.setText(R.id.oneTitleTextView,"超标金额");
        helper.setText(R.id.oneTextView, StrUtil.getDefaultValue(item.getOutCast()));
        helper.setText(R.id.twoTitleTextView,"超标日期");
        // The date comes from the alarm's begin time, formatted by DateUtils, rather than from a
        // month field as in the monthly kinds.
        helper.setText(R.id.twoTextView, DateUtils.formatDateTime(item.getAlarmBeginTime()));
        helper.setGone(R.id.threeLinearLayout, false);
        // Clears the status text for this row type. convertGasBillMonthRemind does the same, while
        // the other binders leave it as the base binding set it.
        helper.setText(R.id.statusTextViewTextView, "");
        helper.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The URL is built when the row is tapped, so it carries the session values
                // current at that moment. The project id comes from Storage, not from the item.
                // Everything after "#" is a fragment read by the H5 page itself, so the query
                // values follow the client-side route #/totalDayOil/ inside it.
                String url = Consts.HOST +
                        "/h5/alarmFormDist/#/totalDayOil/?userToken=" + Storage.getInstance().getLoginInfo().getUserToken() +
                        "&accountId=" + Storage.getInstance().getLoginInfo().getAccountId() +
                        "&versionCode=1.0&versionNum=1&versionType=1&" +
                        "position=0.0,0.0&roleCode=" + Storage.getInstance().getLoginInfo().getRoleCode() +
                        "&projectId=" + Storage.getInstance().getProjectId() +
                        "&alarmId=" + item.getAlarmId();
                // All H5 kinds share the common web view route. Only the toUrl extra differs
                // between them, while title and pageTag stay the same.
                Postcard routerPostcard = ARouter.getInstance().build("/common/noticeWebViewActivity");
                routerPostcard.withString("title", "");
                routerPostcard.withString("toUrl",url);
                routerPostcard.withInt("pageTag", 1);
                routerPostcard.navigation(mContext);
            }
        });
    }

    /**
     * 维保告警
     */
    private void convertMaintenanceDayRemind(MyBaseViewHolder helper, AlarmListBean item) {
        // Binds exactly like the daily fuel kind, but leaves the status text untouched.
        helper.setText(R.id.oneTitleTextView,"超标金额");
        helper.setText(R.id.oneTextView, StrUtil.getDefaultValue(item.getOutCast()));
        helper.setText(R.id.twoTitleTextView,"超标日期");
        helper.setText(R.id.twoTextView, DateUtils.formatDateTime(item.getAlarmBeginTime()));
        helper.setGone(R.id.threeLinearLayout, false);
        helper.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Differs from the daily fuel URL only in the hash route, #/totalDayMaintain/
                // instead of #/totalDayOil/.
                String url = Consts.HOST +
                        "/h5/alarmFormDist/#/totalDayMaintain/?userToken=" + Storage.getInstance().getLoginInfo().getUserToken() +
                        "&accountId=" + Storage.getInstance().getLoginInfo().getAccountId()+
                        "&versionCode=1.0&versionNum=1&versionType=1&" +
                        "position=0.0,0.0&roleCode=" + Storage.getInstance().getLoginInfo().getRoleCode() +
                        "&projectId=" + Storage.getInstance().getProjectId() +
                        "&alarmId=" + item.getAlarmId();
                Postcard routerPostcard = ARouter.getInstance().build("/common/noticeWebViewActivity");
                routerPostcard.withString("title", "");
                routerPostcard.withString("toUrl", url);
                routerPostcard.withInt("pageTag", 1);
                routerPostcard.navigation(mContext);
            }
        });
    }

    /**
     * 怠速告警
     */
    private void convertIdleAlert(MyBaseViewHolder helper, AlarmListBean item) {
        helper.setText(R.id.oneTextView, StrUtil.getDefaultValue(item.getVbiLicense()));
        helper.setText(R.id.twoTextView, StrUtil.getDefaultValue(item.getManufacturingNo()));
        helper.setGone(R.id.threeLinearLayout, false);
        helper.setText(R.id.threeTitleTextView,"车辆类别");
        helper.setText(R.id.threeTextView, StrUtil.getDefaultValue(item.getVehType()));
        helper.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Postcard routerPostcard = ARouter
                        .getInstance()
                        .build("/home/car_alert/carKeepAlertDetailsActivity");
                routerPostcard.withString("alarmId", item.getAlarmId());
                routerPostcard.withString("alarmRemindModel", item.getAlarmRemindModel());
                routerPostcard.withString("alarmRemindModelName", item.getAlarmRemindModelName());
                routerPostcard.withString("alarmSourceType", item.getSourceType());
                routerPostcard.withString("projectId", item.getProjectId());
                routerPostcard.navigation(mContext);
            }
        });
    }

    /**
     * 超速告警
     */
    private void convertSpeedWarningAlert(MyBaseViewHolder helper, AlarmListBean item) {
        // StringUtils.isEmpty is true for null and for "", so a missing license shows as an empty
        // string. The same applies to the asset number and address below.
        helper.setText(R.id.oneTextView, StringUtils.isEmpty(item.getVbiLicense()) ? "" : item.getVbiLicense());
        helper.setText(R.id.twoTextView, StringUtils.isEmpty(item.getManufacturingNo()) ? "" : item.getManufacturingNo());
        // The third slot is retitled as the alert address. This binder never calls setGone for the
        // third row, so that row keeps the visibility the layout or base binding gave it.
        helper.setText(R.id.threeTitleTextView, "警示地址");
        helper.setText(R.id.threeTextView, StringUtils.isEmpty(item.getPositionAddress()) ? "" : item.getPositionAddress());
        helper.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Postcard routerPostcard = ARouter
                        .getInstance()
                        .build("/home/car_alert/speedFeedBackDetailsActivity");
                // The extras are the same five keys as elsewhere, added in a different order.
                // Order does not matter because they are stored by key.
                routerPostcard.withString("alarmRemindModel", item.getAlarmRemindModel());
                routerPostcard.withString("alarmRemindModelName", item.getAlarmRemindModelName());
                routerPostcard.withString("alarmSourceType", item.getSourceType());
                routerPostcard.withString("projectId", item.getProjectId());
                routerPostcard.withString("alarmId", item.getAlarmId());
                routerPostcard.navigation(mContext);
            }
        });
    }

    /**
     * 安全设备异常
     */
    private void convertSafeEquipmentAlert(MyBaseViewHolder helper, AlarmListBean item) {
        // Only license and asset number are shown. The third row's flag is set as in convertGps
        // and no third value is written.
        helper.setText(R.id.oneTextView, StrUtil.getDefaultValue(item.getVbiLicense()));
        helper.setText(R.id.twoTextView, StrUtil.getDefaultValue(item.getManufacturingNo()));
        helper.setGone(R.id.threeLinearLayout, false);
        helper.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Postcard routerPostcard = ARouter
                        .getInstance()
                        .build("/home/car_alert/safeEquipmentAlertDetailsActivity");
                routerPostcard.withString("alarmId", item.getAlarmId());
                routerPostcard.withString("alarmRemindModel", item.getAlarmRemindModel());
                routerPostcard.withString("alarmRemindModelName", item.getAlarmRemindModelName());
                routerPostcard.withString("alarmSourceType", item.getSourceType());
                routerPostcard.withString("projectId", item.getProjectId());
                routerPostcard.navigation(mContext);
            }
        });
    }

    /**
     * 异常警示
     */
    private void convertAbnormalAlert(MyBaseViewHolder helper, AlarmListBean item) {
        // Binds the same fields as the speed alert, but through StrUtil.getDefaultValue instead of
        // the StringUtils.isEmpty check.
        helper.setText(R.id.oneTextView, StrUtil.getDefaultValue(item.getVbiLicense()));
        helper.setText(R.id.twoTextView, StrUtil.getDefaultValue(item.getManufacturingNo()));
        helper.setText(R.id.threeTitleTextView,"警示地址");
        helper.setText(R.id.threeTextView, StrUtil.getDefaultValue(item.getPositionAddress()));
        helper.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // This route sits directly under /home rather than /home/car_alert, but it is
                // still in the same ARouter group, "home".
                Postcard postcard = ARouter
                        .getInstance()
                        .build("/home/abnormalDetailsActivity");
                postcard.withString("alarmRemindModel", item.getAlarmRemindModel());
                postcard.withString("alarmRemindModelName", item.getAlarmRemindModelName());
                postcard.withString("alarmSourceType", item.getSourceType());
                postcard.withString("projectId", item.getProjectId());
                postcard.withString("alarmId", item.getAlarmId());
                postcard.navigation(mContext);
            }
        });
    }

    /**
     * 车辆低使用告警
     */
    private void convertCarUseLowAlert(MyBaseViewHolder helper, AlarmListBean item) {
        // Same slot layout and vehicle category source as the car use kind. Only the destination
        // differs.
        helper.setText(R.id.oneTextView, StrUtil.getDefaultValue(item.getVbiLicense()));
        helper.setText(R.id.twoTextView, StrUtil.getDefaultValue(item.getManufacturingNo()));
        helper.setGone(R.id.threeLinearLayout, false);
        helper.setText(R.id.threeTitleTextView,"车辆类别");
        helper.setText(R.id.threeTextView, StrUtil.getDefaultValue(item.getVehType()));
        helper.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Code "30" is the only kind that opens carUseLowAlertDetailsActivity.
                Postcard routerPostcard = ARouter
                        .getInstance()
                        .build("/home/car_alert/carUseLowAlertDetailsActivity");
                routerPostcard.withString("alarmId", item.getAlarmId());
                routerPostcard.withString("alarmRemindModel", item.getAlarmRemindModel());
                routerPostcard.withString("alarmRemindModelName", item.getAlarmRemindModelName());
                routerPostcard.withString("alarmSourceType", item.getSourceType());
                routerPostcard.withString("projectId", item.getProjectId());
                routerPostcard.navigation(mContext);
            }
        });
    }

    /**
     * 车辆使用告警
     */
    private void convertCarUseAlert(MyBaseViewHolder helper, AlarmListBean item) {
        // Binds exactly like the idle alert and opens the same shared route. The two kinds differ
        // only in the alarmRemindModel extra.
        helper.setText(R.id.oneTextView, StrUtil.getDefaultValue(item.getVbiLicense()));
        helper.setText(R.id.twoTextView, StrUtil.getDefaultValue(item.getManufacturingNo()));
        helper.setGone(R.id.threeLinearLayout, false);
        helper.setText(R.id.threeTitleTextView,"车辆类别");
        helper.setText(R.id.threeTextView, StrUtil.getDefaultValue(item.getVehType()));
        helper.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Postcard routerPostcard = ARouter
                        .getInstance()
                        .build("/home/car_alert/carKeepAlertDetailsActivity");
                routerPostcard.withString("alarmId", item.getAlarmId());
                routerPostcard.withString("alarmRemindModel", item.getAlarmRemindModel());
                routerPostcard.withString("alarmRemindModelName", item.getAlarmRemindModelName());
                routerPostcard.withString("alarmSourceType", item.getSourceType());
                routerPostcard.withString("projectId", item.getProjectId());
                routerPostcard.navigation(mContext);
            }
        });
    }

    /**
     * 账单月度超标告警，H5展示
     */
    private void convertMonthGasBillRemind(MyBaseViewHolder helper, AlarmListBean item) {
        // Slot two shows a month value from getMonth() instead of a formatted date, so its title
        // is set to the over-limit month.
        helper.setText(R.id.oneTitleTextView,"超标金额");
        helper.setText(R.id.oneTextView, StrUtil.getDefaultValue(item.getOutCast()));
        helper.setText(R.id.twoTitleTextView,"超标月份");
        helper.setText(R.id.twoTextView, StrUtil.getDefaultValue(item.getMonth()));
        helper.setGone(R.id.threeLinearLayout, false);
        helper.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // This URL and the one in convertGasBillMonthGrandTotalAlert share the #/month/
                // route. Only alarmType differs, so code "1" sends alarmType=oil and code "2"
                // sends alarmType=totalOil.
                String url = Consts.HOST +
                        "/h5/alarmFormDist/#/month/?userToken=" + Storage.getInstance().getLoginInfo().getUserToken() +
                        "&accountId=" + Storage.getInstance().getLoginInfo().getAccountId()+
                        "&versionCode=1.0&versionNum=1&versionType=1&" +
                        "position=0.0,0.0&roleCode=" + Storage.getInstance().getLoginInfo().getRoleCode() +
                        "&projectId=" + Storage.getInstance().getProjectId() +
                        "&alarmType=oil&alarmId=" + item.getAlarmId();
                Postcard routerPostcard = ARouter.getInstance().build("/common/noticeWebViewActivity");
                routerPostcard.withString("title", "");
                routerPostcard.withString("toUrl", url);
                routerPostcard.withInt("pageTag", 1);
                routerPostcard.navigation(mContext);
            }
        });
    }

    /**
     * 账单月度超标提醒
     */
    private void convertGasBillMonthRemind(MyBaseViewHolder helper, AlarmListBean item) {
        helper.setText(R.id.oneTextView, StrUtil.getDefaultValue(item.getVbiLicense()));
        helper.setText(R.id.twoTextView, StrUtil.getDefaultValue(item.getManufacturingNo()));
        // Slot three shows the over-limit value from getOutValue(), and the fourth row is shown
        // with the month. Slots one and two keep license and asset number.
        helper.setText(R.id.threeTitleTextView,"超标数值");
        helper.setText(R.id.threeTextView, StrUtil.getDefaultValue(item.getOutValue()));
        helper.setGone(R.id.fourLinearLayout, true);
        helper.setText(R.id.fourTitleTextView,"超标月份");
        helper.setText(R.id.fourTextView, StrUtil.getDefaultValue(item.getMonth()));
        // Clears the status text, unlike convertGasBillMonthHeightAlert, which binds the same four
        // slots but leaves the status as it was.
        helper.setText(R.id.statusTextViewTextView, "");
        helper.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Code "22" opens the monthly remind detail route natively instead of an H5 page,
                // even though its title mentions a monthly bill.
                Postcard postcard = ARouter
                        .getInstance()
                        .build("/home/car_alert/gasBillMonthRemindDetailsActivity");
                postcard.withString("alarmId", item.getAlarmId());
                postcard.withString("alarmRemindModel", item.getAlarmRemindModel());
                postcard.withString("alarmRemindModelName", item.getAlarmRemindModelName());
                postcard.withString("alarmSourceType", item.getSourceType());
                postcard.withString("projectId", item.getProjectId());
                postcard.navigation(mContext);
            }
        });
    }

    /**
     * 账单月度累计超标告警
     */
    private void convertGasBillMonthGrandTotalAlert(MyBaseViewHolder helper, AlarmListBean item) {
        // Same slot binding as convertMonthGasBillRemind. Only the alarmType value in the URL sets
        // them apart.
        helper.setText(R.id.oneTitleTextView,"超标金额");
        helper.setText(R.id.oneTextView, StrUtil.getDefaultValue(item.getOutCast()));
        helper.setText(R.id.twoTitleTextView,"超标月份");
        helper.setText(R.id.twoTextView, StrUtil.getDefaultValue(item.getMonth()));
        helper.setGone(R.id.threeLinearLayout, false);
        helper.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // alarmType=totalOil tells the shared #/month/ page to show the cumulative figure,
                // while code "1" sends alarmType=oil.
                String url = Consts.HOST +
                        "/h5/alarmFormDist/#/month/?userToken=" + Storage.getInstance().getLoginInfo().getUserToken() +
                        "&accountId=" + Storage.getInstance().getLoginInfo().getAccountId()+
                        "&versionCode=1.0&versionNum=1&versionType=1&" +
                        "position=0.0,0.0&roleCode=" + Storage.getInstance().getLoginInfo().getRoleCode() +
                        "&projectId=" + Storage.getInstance().getProjectId() +
                        "&alarmType=totalOil&alarmId=" + item.getAlarmId();
                Postcard routerPostcard = ARouter.getInstance().build("/common/noticeWebViewActivity");
                routerPostcard.withString("title", "");
                routerPostcard.withString("toUrl", url);
                routerPostcard.withInt("pageTag", 1);
                routerPostcard.navigation(mContext);
            }
        });
    }

    /**
     * 账单月度超标告警
     */
    private void convertGasBillMonthHeightAlert(MyBaseViewHolder helper, AlarmListBean item) {
        // Binds the same four slots as convertGasBillMonthRemind, but does not clear the status
        // text, and it opens a separate height-alert detail route.
        helper.setText(R.id.oneTextView, StrUtil.getDefaultValue(item.getVbiLicense()));
        helper.setText(R.id.twoTextView, StrUtil.getDefaultValue(item.getManufacturingNo()));
        helper.setText(R.id.threeTitleTextView,"超标数值");
        helper.setText(R.id.threeTextView, StrUtil.getDefaultValue(item.getOutValue()));
        helper.setGone(R.id.fourLinearLayout, true);
        helper.setText(R.id.fourTitleTextView,"超标月份");
        helper.setText(R.id.fourTextView, StrUtil.getDefaultValue(item.getMonth()));
        helper.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Postcard postcard = ARouter
                        .getInstance()
                        .build("/home/car_alert/gasBillMonthHeightAlertDetailsActivity");
                postcard.withString("alarmId", item.getAlarmId());
                postcard.withString("alarmRemindModel", item.getAlarmRemindModel());
                postcard.withString("alarmRemindModelName", item.getAlarmRemindModelName());
                postcard.withString("alarmSourceType", item.getSourceType());
                postcard.withString("projectId", item.getProjectId());
                postcard.navigation(mContext);
            }
        });
    }

    /**
     * 账单单次超标告警
     */
    private void convertSingleOilHeightAlert(MyBaseViewHolder helper, AlarmListBean item) {
        // Titles are set for all three slots here, so this binder does not rely on the layout's
        // default titles for license and asset number.
        helper.setText(R.id.oneTitleTextView,"车牌号");
        helper.setText(R.id.oneTextView, StrUtil.getDefaultValue(item.getVbiLicense()));
        helper.setText(R.id.twoTitleTextView,"资产编号");
        helper.setText(R.id.twoTextView, StrUtil.getDefaultValue(item.getManufacturingNo()));
        helper.setText(R.id.threeTitleTextView,"超标百分比");
        // The percentage comes from getOutValue(), the same getter the monthly kinds show as an
        // over-limit value. Only the title tells them apart.
        helper.setText(R.id.threeTextView, StrUtil.getDefaultValue(item.getOutValue()));
        helper.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Postcard postcard = ARouter
                        .getInstance()
                        .build("/home/car_alert/gasBillSingleHeightAlertDetailsActivity");
                postcard.withString("alarmId", item.getAlarmId());
                postcard.withString("alarmRemindModel", item.getAlarmRemindModel());
                postcard.withString("alarmRemindModelName", item.getAlarmRemindModelName());
                postcard.withString("alarmSourceType", item.getSourceType());
                postcard.withString("projectId", item.getProjectId());
                postcard.navigation(mContext);
            }
        });
    }

    /**
     * 账单月度项目超标提醒
     */
    private void convertGasBillMonthProjectRemind(MyBaseViewHolder helper, AlarmListBean item) {
        // The first row is hidden or shown through the same flag used for the third row elsewhere.
        // Its slot is then refilled with vehicle category instead of license, because this kind is
        // project-level.
        helper.setGone(R.id.oneLinearLayout, false);
        helper.setText(R.id.oneTitleTextView,"车辆类别");
        helper.setText(R.id.oneTextView, StrUtil.getDefaultValue(item.getVehType()));
        helper.setText(R.id.twoTitleTextView,"超标数值");
        helper.setText(R.id.twoTextView, StrUtil.getDefaultValue(item.getOutValue()));
        helper.setText(R.id.threeTitleTextView,"超标月份");
        // The month moves to slot three here, while the vehicle-level monthly kinds put it in slot
        // four.
        helper.setText(R.id.threeTextView, StrUtil.getDefaultValue(item.getMonth()));
        helper.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Postcard postcard = ARouter
                        .getInstance()
                        .build("/home/car_alert/gasBillMonthProjectRemindDetailsActivity");
                postcard.withString("alarmId", item.getAlarmId());
                postcard.withString("alarmRemindModel", item.getAlarmRemindModel());
                postcard.withString("alarmRemindModelName", item.getAlarmRemindModelName());
                postcard.withString("alarmSourceType", item.getSourceType());
                postcard.withString("projectId", item.getProjectId());
                postcard.navigation(mContext);
            }
        });
    }

    /**
     * 账单月度项目超标告警
     */
    private void convertProjectGasBillMonthHeight(MyBaseViewHolder helper, AlarmListBean item) {
        // Binds identically to convertGasBillMonthProjectRemind. Codes "4" and "23" differ only in
        // the detail route they open.
        helper.setGone(R.id.oneLinearLayout, false);
        helper.setText(R.id.oneTitleTextView,"车辆类别");
        helper.setText(R.id.oneTextView, StrUtil.getDefaultValue(item.getVehType()));
        helper.setText(R.id.twoTitleTextView,"超标数值");
        helper.setText(R.id.twoTextView, StrUtil.getDefaultValue(item.getOutValue()));
        helper.setText(R.id.threeTitleTextView,"超标月份");
        helper.setText(R.id.threeTextView, StrUtil.getDefaultValue(item.getMonth()));
        helper.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Postcard postcard = ARouter
                        .getInstance()
                        .build("/home/car_alert/gasBillMonthProjectAlertDetailsActivity");
                postcard.withString("alarmId", item.getAlarmId());
                postcard.withString("alarmRemindModel", item.getAlarmRemindModel());
                postcard.withString("alarmRemindModelName", item.getAlarmRemindModelName());
                postcard.withString("alarmSourceType", item.getSourceType());
                postcard.withString("projectId", item.getProjectId());
                postcard.navigation(mContext);
            }
        });
    }

    /**
     * 合规异常提示（无照片人数）
     */
    private void convertComplianceExceptionTips(MyBaseViewHolder helper, AlarmListBean item) {
        // All three slots are retitled for a project-level row: project name, count of people
        // without a photo, and the month of the exception.
        helper.setText(R.id.oneTitleTextView,"所属项目");
        helper.setText(R.id.oneTextView, StrUtil.getDefaultValue(item.getProjectName()));
        helper.setText(R.id.twoTitleTextView,"无照片人数");
        helper.setText(R.id.twoTextView, StrUtil.getDefaultValue(item.getNoPhotoPeopleNum()));
        helper.setText(R.id.threeTitleTextView,"异常月份");
        helper.setText(R.id.threeTextView, StrUtil.getDefaultValue(item.getMonth()));
        helper.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Code "33" opens the compliance detail route. The alarm id is added last, but the
                // destination still receives the same five keys.
                Postcard postcard = ARouter
                        .getInstance()
                        .build("/home/car_alert/complianceRemindDetailsActivity");
                postcard.withString("alarmRemindModel", item.getAlarmRemindModel());
                postcard.withString("alarmRemindModelName", item.getAlarmRemindModelName());
                postcard.withString("alarmSourceType", item.getSourceType());
                postcard.withString("projectId", item.getProjectId());
                postcard.withString("alarmId", item.getAlarmId());
                postcard.navigation(mContext);
            }
        });
    }
}
