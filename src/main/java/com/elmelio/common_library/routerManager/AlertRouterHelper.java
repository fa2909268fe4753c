/*
 * Maps alarm codes, held as strings, to ARouter targets for alert detail and alert list screens.
 * For a few codes, goAlertDetails builds an H5 URL from the login info in Storage and opens it in
 * the notice web view. For the others it picks a native detail route and passes the alarm fields
 * as string extras, and any code it does not know ends in a toast. routerAlertList groups codes
 * onto shared list screens and passes the model, its name and the date range. Both methods are
 * static and keep no state of their own.
 */
package com.elmelio.common_library.routerManager;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import widget.ToastUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.utils.Consts;
import com.elmelio.common_library.path.UrlPath;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.storage.Storage;

public class AlertRouterHelper {

    /**
     * Opens the detail screen for one alarm, chosen by alarmRemindModel. Codes 1, 2, 21 and 28
     * open a web page and return at once; every other matched code only sets path and then reaches
     * the shared navigation after the switch.
     */
    public static void goAlertDetails(Context context, String alarmId,
                                      String alarmRemindModel, String alarmRemindModelName, String alarmSourceType,
                                      String projectId) {
        String path = null;
        // Switching on a null String throws NullPointerException, so the model goes through
        // StrUtil.getDefaultValue before the switch.
        switch (StrUtil.getDefaultValue(alarmRemindModel)) {
            case "1":
                // Codes 1 and 2 build the same page and query and differ only in alarmType, oil
                // for 1 and totalOil for 2. Both take projectId from the argument.
                String startUrl = Consts.HOST + "/h5/alarmFormDist/#/month/?userToken=" +
                        Storage.getInstance().getLoginInfo().getUserToken() + "&accountId=" +
                        Storage.getInstance().getLoginInfo().getAccountId() +
                        "&versionCode=1.0&versionNum=1&versionType=1&position=0.0,0.0&roleCode=" +
                        Storage.getInstance().getLoginInfo().getRoleCode() + "&projectId=" + projectId +
                        "&alarmType=oil&alarmId=" + alarmId;
                // The web view gets an empty title, the full URL as toUrl and pageTag 1, the same
                // extras as the other web branches in this method.
                Postcard startPostcard = ARouter.getInstance().build("/common/noticeWebViewActivity");
                startPostcard.withString("title", "");
                startPostcard.withString("toUrl", startUrl);
                startPostcard.withInt("pageTag", 1);
                startPostcard.navigation(context);
                // Returning here skips the path check below, so no toast follows a web page.
                return;
            case "2":
                String endUrl = Consts.HOST + "/h5/alarmFormDist/#/month/?userToken=" +
                        Storage.getInstance().getLoginInfo().getUserToken() + "&accountId=" +
                        Storage.getInstance().getLoginInfo().getAccountId() +
                        "&versionCode=1.0&versionNum=1&versionType=1&position=0.0,0.0&roleCode=" +
                        Storage.getInstance().getLoginInfo().getRoleCode() + "&projectId=" + projectId +
                        "&alarmType=totalOil&alarmId=" + alarmId;
                Postcard endPostcard = ARouter.getInstance().build("/common/noticeWebViewActivity");
                endPostcard.withString("title", "");
                endPostcard.withString("toUrl", endUrl);
                endPostcard.withInt("pageTag", 1);
                endPostcard.navigation(context);
                return;
            case "3":
                path = "/home/car_alert/gasBillMonthHeightAlertDetailsActivity";
                break;
            case "32":
                path = "/home/car_alert/gasBillSingleHeightAlertDetailsActivity";
                break;
            case "30":
                path = "/home/car_alert/carUseLowAlertDetailsActivity";
                break;
            case "9":
                path = "/home/car_alert/safeEquipmentAlertDetailsActivity";
                break;
            case "11":
                path = "/home/car_alert/anomalySpecialDetailsActivity";
                break;
            // Codes 7, 29, 5 and 6 all open the same detail screen.
            case "7":
            case "29":
            case "5":
            case "6":
                path = "/home/car_alert/carKeepAlertDetailsActivity";
                break;
            case "8":
                path = "/home/car_alert/gPSAlertDetailsActivity";
                break;
            case "10":
                path = "/home/car_alert/carKeepWarningDetailsActivity";
                break;
            case "12":
                path = "/home/car_alert/speedFeedBackDetailsActivity";
                break;
            case "22":
                path = "/home/car_alert/gasBillMonthRemindDetailsActivity";
                break;
            case "23":
                path = "/home/car_alert/gasBillMonthProjectRemindDetailsActivity";
                break;
            case "4":
                path = "/home/car_alert/gasBillMonthProjectAlertDetailsActivity";
                break;
            case "31":
                path = "/home/car_alert/speedAlertDetailsActivity";
                break;
            case "13":
                path = "/home/car_alert/safeAlertDetailsActivity";
                break;
            case "28":
                // Unlike codes 1 and 2, codes 28 and 21 take projectId from Storage rather than
                // from the argument, and their URLs carry no alarmType.
                String carTotalDayOil = Consts.HOST + "/h5/alarmFormDist/#/totalDayOil/?userToken=" +
                        Storage.getInstance().getLoginInfo().getUserToken() + "&accountId=" +
                        Storage.getInstance().getLoginInfo().getAccountId() +
                        "&versionCode=1.0&versionNum=1&versionType=1&position=0.0,0.0&roleCode=" +
                        Storage.getInstance().getLoginInfo().getRoleCode() + "&projectId=" +
                        Storage.getInstance().getProjectId() + "&alarmId=" + alarmId;
                Postcard oilPostcard = ARouter.getInstance().build("/common/noticeWebViewActivity");
                oilPostcard.withString("title", "");
                oilPostcard.withString("toUrl", carTotalDayOil);
                oilPostcard.withInt("pageTag", 1);
                oilPostcard.navigation(context);
                return;
            case "21":
                String totalDayMaintain = Consts.HOST + "/h5/alarmFormDist/#/totalDayMaintain/?userToken=" +
                        Storage.getInstance().getLoginInfo().getUserToken() + "&accountId=" +
                        Storage.getInstance().getLoginInfo().getAccountId() +
                        "&versionCode=1.0&versionNum=1&versionType=1&position=0.0,0.0&roleCode=" +
                        Storage.getInstance().getLoginInfo().getRoleCode() + "&projectId=" +
                        Storage.getInstance().getProjectId() + "&alarmId=" + alarmId;
                Postcard maintainPostcard = ARouter.getInstance().build("/common/noticeWebViewActivity");
                maintainPostcard.withString("title", "");
                maintainPostcard.withString("toUrl", totalDayMaintain);
                maintainPostcard.withInt("pageTag", 1);
                maintainPostcard.navigation(context);
                return;
            // Codes 15, 17, 76, 18 and 14 share one details screen that lies outside the car_alert
            // route group.
            case "15":
            case "17":
            case "76":
            case "18":
            case "14":
                path = "/home/abnormalDetailsActivity";
                break;
        }
        // path stays null for any code not matched above. For example, model "19" has no case
        // here, so the toast shows its name and its value instead of opening a screen.
        if (!TextUtils.isEmpty(path)) {
            Postcard postcard = ARouter.getInstance().build(path);
            // All five inputs go out as string extras under their own names, so every native
            // detail screen reads the same keys.
            postcard.withString("alarmId", alarmId);
            postcard.withString("alarmRemindModel", alarmRemindModel);
            postcard.withString("alarmRemindModelName", alarmRemindModelName);
            postcard.withString("alarmSourceType", alarmSourceType);
            postcard.withString("projectId", projectId);
            postcard.navigation(context);
        } else {
            ToastUtils.showToast("该异常：" + alarmRemindModelName + ",对应数值：" + alarmRemindModel + "还没有加入逻辑,请联系管理员添加后再试");
        }
    }

    /**
     * Opens the list screen for one alarm type over the range from startDate to endDate. Codes are
     * grouped onto a searchable list, a list without search, a plain list, a business overview,
     * two fixed list screens or a web page. A code that no case matches does nothing and shows no
     * toast.
     */
    public static void routerAlertList(Context context,
                                       String alarmRemindModel, String alarmRemindModelName,
                                       String alarmSourceType, String startDate, String endDate) {
        // A source type of "76" replaces whatever model was passed. For example, model "8" with
        // source "76" is routed, and sent as an extra, as "76".
        if (ObjectUtils.equals(alarmSourceType, "76")) {
            alarmRemindModel = "76";
        }
        // An empty or null model becomes the text "null", which no case matches. The switch
        // therefore never receives null, and the call ends without opening a screen.
        if(StringUtils.isEmpty(alarmRemindModel)){ alarmRemindModel = "null";}
        switch (alarmRemindModel) {
            case "8":
            case "11":
            case "29":
            case "5":
            case "6":
            case "7":
            case "9":
            case "30":
            case "3":
            case "32":
            case "10":
            case "12":
            case "15":
            case "14":
            case "18":
            case "76":
            case "17":
            case "4":
            case "1":
            case "2":
                Postcard postcard = ARouter.getInstance().build("/home/car_alert/alertListWithSearchActivity");
                postcard.withString("alarmRemindModel", alarmRemindModel);
                postcard.withString("alarmRemindModelName", alarmRemindModelName);
                postcard.withString("startDate", startDate);
                postcard.withString("endDate", endDate);
                postcard.navigation(context);
                break;
            // Codes 19 and 27 open fixed screens with no extras, so the name and the dates are not
            // passed on.
            case "19":
                ARouter.getInstance().build("/home/projectFeedbackListActivity").navigation(context);
                break;
            case "27":
                ARouter.getInstance().build("/home/accidentListActivity").navigation(context);
                break;
            case "28":
            case "21":
            case "22":
            case "23":
            case "33":
                // Codes 28, 21, 22, 23 and 33 open the list without search, with the same four
                // extras as the searchable list.
                Postcard listPostCard = ARouter.getInstance().build("/home/car_alert/alertListWithoutSearchActivity");
                listPostCard.withString("alarmRemindModel", alarmRemindModel);
                listPostCard.withString("alarmRemindModelName", alarmRemindModelName);
                listPostCard.withString("startDate", startDate);
                listPostCard.withString("endDate", endDate);
                listPostCard.navigation(context);
                break;
            case "31":
            case "13":
                Postcard postcardList = ARouter.getInstance().build("/home/car_alert/alertListActivity");
                postcardList.withString("alarmRemindModel", alarmRemindModel);
                postcardList.withString("alarmRemindModelName", alarmRemindModelName);
                postcardList.withString("startDate", startDate);
                postcardList.withString("endDate", endDate);
                postcardList.navigation(context);
                break;
            case "16":
            case "20":
            case "24":
            case "25":
            case "26":
                Postcard overPostcard = ARouter.getInstance().build("/home/car_business/carBusinessOverActivity");
                overPostcard.withString("alarmRemindModel", alarmRemindModel);
                overPostcard.withString("alarmRemindModelName", alarmRemindModelName);
                overPostcard.withString("startDate", startDate);
                overPostcard.withString("endDate", endDate);
                overPostcard.navigation(context);
                break;
            // Code 34 gets its URL through UrlPath.getPublicUrl and calls navigation without the
            // context argument. Every other branch passes context.
            case "34":
                String url = "/h5/garden-maintenanceDist/#/manager-tips";
                url = UrlPath.getInstance().getPublicUrl(url);
                Postcard alert = ARouter.getInstance().build("/common/baseWebActivity");
                alert.withString("toUrl", url);
                alert.navigation();
                break;
        }
    }

}
