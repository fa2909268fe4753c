/*
 * Turns home-menu entries, top-bar links and advertising items into navigation. In-app pages are
 * reached through ARouter paths and mini-programs through the WeChat SDK. goFunctionModule(String)
 * passes a menu code to getPostcard, which builds a Postcard with the extras the target page
 * reads, records analytics for some codes, and returns the card for the caller to navigate. Codes
 * that need location or work permissions start a PermissionUtils2 request whose callback navigates
 * later. homeMenuOnClick first chooses between a second-level menu, an H5 page and a native
 * module, and only then uses the menu-code path; goWXMall handles advertising redirects by type.
 */
package com.elmelio.common_library.routerManager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import widget.ToastUtils;
import permission.PermissionUtils2;
import permission.callback.PermissionCallback;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.elmelio.base_library.utils.AppInfoUtils;
import com.elmelio.base_library.utils.Consts;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.R;
import com.elmelio.common_library.constant.BuryingPointConstant;
import com.elmelio.common_library.path.UrlPath;
import com.elmelio.common_library.routerManager.utils.FunctionUtils;
import com.elmelio.common_library.ui.webview.bean.RouterBean;
import com.elmelio.common_library.ui.webview.view.WebViewActivity;
import com.elmelio.common_library.utils.BuryingPointUtils;
import com.elmelio.common_library.utils.PermissionCodeUtils;
import com.elmelio.common_library.utils.PersonnelRouterHelper;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.permiss.Permission2MessageUtils;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.BaseResponseObserver;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.CarAddOilRecordBean1;
import com.elmelio.network_library.model.home.HomePageMenuBean;
import com.elmelio.network_library.model.home.HomeTopBean;
import com.elmelio.network_library.model.home.MiniProgramAdvertisingBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能模块统一处理
 * 配合UrlPath使用
 */
public class FunctionRouterHelper {

    /**
     * This is shared static state, written by getPostcard and reset at its start. The permission
     * callbacks created inside it navigate on their own once the permission is granted.
     */
    private static Postcard postcard ;

    /**
     * Maps one menu code to a Postcard, or to null when there is nothing for the caller to
     * navigate. It is private and only called from goFunctionModule(String), which already rejects
     * null and empty codes, so the switch below never receives null. The result is the static
     * field, so each call replaces whatever the previous call left there.
     */
    private static Postcard getPostcard(Context context,String menuCode){

        // Clearing first means every branch that never assigns the field (permission requests, the
        // low-SDK toast, the default case) returns null rather than a card left over from an
        // earlier code.
        postcard = null ;

        // The mini-program code is handled before the switch and always returns null, whether
        // WeChat was launched, was missing, or threw.
        if(TextUtils.equals(menuCode, "APPCGJ0123000")){// 微信小程序
            // Checks whether the WeChat package is installed using the application context.
            // Without it the user only gets the install toast and nothing is launched or reported.
            boolean hasInstalledWeChat = AppInfoUtils.isAvilible(Utils.getApp(), "com.tencent.mm");
            if (hasInstalledWeChat) {

                try {

                    // The API object is created on the application context rather than on the
                    // given context, so this branch does not depend on which screen made the call.
                    IWXAPI api = WXAPIFactory.createWXAPI(Utils.getApp(), "YOUR_WECHAT_APP_ID");

                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
                    req.path = "pages/index";   //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版

                    // The launch request goes out before the click report, so a failed report
                    // never blocks the mini-program from opening.
                    api.sendReq(req);

                    // 上报点击统计
                    HttpParams httpParams = new HttpParams(ApiUrls.ADDCLICKNUMSTATISTICS);
                    // The three statistics fields are sent as fixed string values together with
                    // the fixed mini-program id, so every launch from this menu is counted the
                    // same way.
                    httpParams.getMap().put("infoType","2");
                    httpParams.getMap().put("advertisingId","YOUR_MINI_PROGRAM_ID");
                    httpParams.getMap().put("openFashion","2");
                    // The parameter map is passed through ECodeUtils.encryptionCode before being
                    // handed to the service call, and the result is consumed asynchronously
                    // through ApiClient.subscribe2.
                    ApiClient.subscribe2(ApiClient.getInstance().getApiService().addClickNumStatistics(ApiUrls.ADDCLICKNUMSTATISTICS, ECodeUtils.encryptionCode(httpParams.getMap())), new BaseResponseObserver<Response<Object>>() {
                        // Success needs no handling because the report only feeds click statistics
                        // and nothing on screen depends on it.
                        @Override
                        public void onSuccess(Response<Object> response) {

                        }

                        @Override
                        public void onError(ApiException apiException) {
                            // Only a failed report is shown to the user, as a toast with the API
                            // exception's display message.
                            ToastUtils.show(apiException.getDisplayMessage());
                        }
                    });
                } catch (Exception e) {
                    // One catch covers SDK creation, the launch request and the report set-up, so
                    // any exception there is printed and the method still returns null below.
                    e.printStackTrace();
                }
            } else {
                // 没有检测到微信
                ToastUtils.show("请安装微信客户端！");
            }

            return null;
        } else {

            // Each case either assigns the shared field, starts a permission request whose
            // callback navigates by itself, or shows a toast. Only the first kind gives the caller
            // something to navigate.
            switch (menuCode) {

                case "APPCGJ0134000":

                    postcard = ARouter.getInstance().build("/home/sealActivity");

                    break;

                case "APPCGJ0104000"://车辆运营

                    postcard = ARouter.getInstance().build("/home/carOperateActivity");

                    break;

                case "APPCGJ0105000"://数据分析

                    postcard = ARouter.getInstance().build("/home/dataAnalyzeActivity");

                    break;

                case "APPCGJ0106000"://调度系统

                    postcard = ARouter.getInstance().build("/home/carDispatchActivity");

                    break;

                case "APPCGJ0107000"://车辆轨迹

                    // The page opens from success(), once the permission is granted; the caller
                    // gets no card for this code.
                    PermissionUtils2.request(ActivityUtils.getTopActivity(), StringUtils.getString(R.string.common_permission_location),
                            new PermissionCallback() {
                                @Override
                                public void success() {

                                    // For this code the analytics event is recorded inside the
                                    // callback, so a click is counted only when the location
                                    // permission was actually granted.
                                    BuryingPointUtils.onEventObject(context, BuryingPointConstant.VEHICLE_TRAJECTORY_CLICK);

                                    // Navigation uses the context captured from the enclosing
                                    // call, which the anonymous callback holds until the
                                    // permission flow completes.
                                    ARouter.getInstance().build("/contacts/carTrackActivityTo").navigation(context);
                                }
                            }, PermissionData.Group.LOCATION);

                    break;

                case "APPCGJ0108000"://车辆管理

                    postcard = ARouter.getInstance().build("/contacts/carManagerActivity");

                    break;

                case "APPCGJ0109000"://车队管理

                    postcard = ARouter.getInstance().build("/home/carTeamActivity");

                    break;

                case "APPCGJ0110000"://电子围栏

                    // Same location-permission flow as the trajectory case, but no analytics event
                    // is recorded and no extras are passed.
                    PermissionUtils2.request(ActivityUtils.getTopActivity(), Utils.getApp().getResources().getString(R.string.common_permission_location),
                            new PermissionCallback() {
                                @Override
                                public void success() {
                                    ARouter.getInstance().build("/home/enclosureManageActivity").navigation(context);
                                }
                            }, PermissionData.Group.LOCATION);

                    break;

                case "APPCGJ0111000":

                    postcard = ARouter.getInstance().build("/home/repairUseActivity");

                    break;

                case "APPCGJ0117000"://设备管理

                    postcard = ARouter.getInstance().build("/home/facilityManageActivity");

                    break;

                case "APPCGJ0118000"://车辆导航
                    // The rationale text is read from resources through the application instance,
                    // so it does not depend on the type of context passed in.
                    PermissionUtils2.request(ActivityUtils.getTopActivity(), Utils.getApp().getResources().getString(R.string.common_permission_location),
                            new PermissionCallback() {
                                @Override
                                public void success() {
                                    // The role check runs inside the callback, so it uses the role
                                    // at grant time. Role 10002 opens the navigation page with tag
                                    // 1; every other role gets tag 0.
                                    if (PermissionCodeUtils.checkRoleCode("10002")) {
                                        Postcard navaction = ARouter.getInstance().build("/home/navigationActivity");
                                        navaction.withInt("tag", 1);
                                        navaction.navigation(context);
                                    } else {
                                        Postcard navaction = ARouter.getInstance().build("/home/navigationActivity");
                                        navaction.withInt("tag", 0);
                                        navaction.navigation(context);
                                    }
                                }
                            }, PermissionData.Group.LOCATION);
                    break;

                case "APPCGJ0119000"://运营状态

                    // Unlike the permission cases, this event is logged before any navigation, as
                    // soon as the card is built.
                    BuryingPointUtils.onEventObject(context, BuryingPointConstant.OPERATIONS_STATIS_CLICK);

                    postcard = ARouter.getInstance().build("/home/operateStateActivity");

                    break;


                // Opens the same operation-state page as the code above but with showTag 1 in a
                // Bundle, and records no analytics event.
                case "APPCGJ0119002":
                    Bundle bundle = new Bundle();
                    bundle.putInt("showTag", 1);
                    postcard = ARouter.getInstance().build("/home/operateStateActivity")
                            .with(bundle);
                    break;

                case "APPCGJ0120000"://车辆检查

                    BuryingPointUtils.onEventObject(context, BuryingPointConstant.VEHICLE_MGT_CLICK);

                    Postcard carCheck = ARouter.getInstance().build("/home/carCheckActivity");
                    // The check page receives tag -1 for this entry point; other callers of the
                    // page can pass other tags.
                    carCheck.withInt("tag", -1);
                    postcard = carCheck;

                    break;

                case "APPCGJ0121000"://车辆加油

                    BuryingPointUtils.onEventObject(context, BuryingPointConstant.OIL_MGT_CLICK);

                    // Role 10002 goes to the driver's own oil record list; every other role goes
                    // to the general oil management page.
                    if (PermissionCodeUtils.checkRoleCode("10002")) {
                        postcard = ARouter.getInstance().build("/home/driverOilRecordListActivity");
                    } else {
                        postcard = ARouter.getInstance().build("/home/oilManageActivity");
                    }

                    break;

                case "APPCGJ0124000"://添加加油
                    if (PermissionCodeUtils.checkRoleCode("10002")) {
                        // The stored oil record is read once, before the permission dialog, and
                        // captured by the callback. The choice of page therefore reflects storage
                        // at click time, even if it changes while the dialog is open.
                        CarAddOilRecordBean1 carAddOilRecordBean = Storage.getInstance().getOilRecord1();
                        PermissionUtils2.request(ActivityUtils.getTopActivity(), "智慧城服需要获取您的定位信息用于照片水印和位置记录，您需要开启定位权限",
                                new PermissionCallback() {
                                    @Override
                                    public void success() {
                                        // With no stored record the driver first picks a car; with
                                        // one, the add-oil page opens directly.
                                        if (carAddOilRecordBean == null) {
                                            ARouter.getInstance().build("/home/driverOilCarListActivity").navigation(context);
                                        } else {
                                            ARouter.getInstance().build("/home/addOilDriverActivity3").navigation(context);
                                        }
                                    }
                                }, PermissionData.Group.LOCATION);
                    } else {
                        // For non-driver roles with no stored record, a card to the car selection
                        // list is returned without asking for location; only the path with a
                        // stored record requests permission.
                        if (Storage.getInstance().getOilRecord1() == null) {
                            postcard = ARouter.getInstance().build("/home/oilSelectCarListActivity");
                        } else {
                            PermissionUtils2.request(ActivityUtils.getTopActivity(), "您需要开启定位权限",
                                    new PermissionCallback() {
                                        @Override
                                        public void success() {
                                            // This is the non-driver add-oil page, reached only
                                            // after the location permission is granted, and the
                                            // caller receives null.
                                            ARouter.getInstance().build("/home/addOilManageActivity4").navigation(context);
                                        }
                                    }, PermissionData.Group.LOCATION);

                        }
                    }

                    break;

                case "APPCGJ0125000"://事故记录

                    postcard = ARouter.getInstance().build("/home/accidentActivity");
                    break;

                case "APPCGJ0122000":

                    postcard = ARouter.getInstance().build("/home/accidentListActivity");

                    break;

                case "APPCGJ0126000":
                case "APPCGJ0158000":

                    BuryingPointUtils.onEventObject(context, BuryingPointConstant.NOTICE_CLICK);

                    // Both codes share one unread-notice page built with a null argument, while
                    // APPCGJ0159000 below passes "1" to the same URL builder.
                    String unReadNoticeUrl = UrlPath.getInstance().getUnReadNoticeUrl(null);
                    postcard = ARouter.getInstance().build("/common/noticeWebViewActivity");
                    postcard.withString("title", "");
                    postcard.withString("toUrl", unReadNoticeUrl);
                    // pageTag 1 is set on every card built for the notice web view in this method,
                    // here and in the other web cases below.
                    postcard.withInt("pageTag", 1);

                    break;

                case "APPCGJ0159000":

                    BuryingPointUtils.onEventObject(context, BuryingPointConstant.OUTMSG_CLICK);

                    String unRead = UrlPath.getInstance().getUnReadNoticeUrl("1");
                    postcard = ARouter.getInstance().build("/common/noticeWebViewActivity");
                    postcard.withString("title", "");
                    postcard.withString("toUrl", unRead);
                    postcard.withInt("pageTag", 1);

                    break;

                case "APPCGJ0127000"://安全平台

                    // The safe-platform URL is assembled from the stored login token, account id
                    // and role code plus the project id. The version and position parameters are
                    // fixed strings, and all values are appended without escaping.
                    String toUrl = Consts.HOST + "/h5/safePlatform/#/HomePage/"
                                    + "?userToken=" + Storage.getInstance().getLoginInfo().getUserToken()
                                    + "&accountId=" + Storage.getInstance().getLoginInfo().getAccountId()
                                    + "&versionCode=1.0"
                                    + "&versionNum=1"
                                    + "&versionType=1"
                                    + "&position=0.0,0.0"
                                    + "&roleCode=" + Storage.getInstance().getLoginInfo().getRoleCode()
                                    + "&projectId=" + Storage.getInstance().getProjectId();
                    // The finished URL reaches the page only as the toUrl extra, with an empty
                    // title, so the web view decides what to show from the URL alone.
                    postcard = ARouter.getInstance().build("/common/noticeWebViewActivity");
                    postcard.withString("title", "");
                    postcard.withString("toUrl",toUrl);
                    postcard.withInt("pageTag", 1);

                    break;

                case "APPCGJ0128000"://考勤打卡

                    BuryingPointUtils.onEventObject(context, BuryingPointConstant.ATTENDANCE_CLOCK_MODULE_CLICK);

                    postcard = ARouter.getInstance().build("/home/attendanceManageActivity");
                    break;

                case "APPCGJ012800501":
                    // 直属项目与普通项目进入不同的考勤统计页面
                    if (new PersonnelRouterHelper().isDirectlyProject()) {
                        postcard = ARouter.getInstance().build("/home/clockStatisticInSideActivity");
                    } else {
                        postcard = ARouter.getInstance().build("/home/clockStatisticsActivity1");
                    }
                    break;

                // Three codes open the attendance page on the same tab: showPosition 1 with child
                // position 0.
                case "APPCGJ012800502":
                case "APPCGJ012800101":
                case "APPCGJ012800102":
                    Postcard patrol = ARouter.getInstance().build("/home/attendanceManageActivity");
                    patrol.withInt("showPosition", 1);
                    patrol.withInt("showChildPosition", 0);
                    postcard = patrol;
                    break;

                case "APPCGJ012800601":
                    Postcard badge = ARouter.getInstance().build("/home/attendanceManageActivity");
                    // Same attendance page, opened on tab position 2 with no child position set.
                    badge.withInt("showPosition", 2);
                    postcard = badge;
                    break;

                case "APPCGJ0138000":
                    // On devices below Lollipop the user only gets a toast and null is returned.
                    // On both Q and older supported releases the work permission group is
                    // requested, and the camera opens with tag -2 after it is granted.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                            PermissionUtils2.request(ActivityUtils.getTopActivity(), Permission2MessageUtils.WORK_TIPS, new PermissionCallback() {
                                @Override
                                public void success() {
                                    Bundle bundled = new Bundle();
                                    bundled.putInt("tag", -2);
                                    ARouter.getInstance().build("/common/CameraXActivity").with(bundled).navigation(context);
                                }
                            }, PermissionData.Group.WORK);


                        } else {
                            PermissionUtils2.request(ActivityUtils.getTopActivity(), Permission2MessageUtils.WORK_TIPS, new PermissionCallback() {
                                @Override
                                public void success() {
                                    Bundle bundled = new Bundle();
                                    bundled.putInt("tag", -2);
                                    ARouter.getInstance().build("/common/CameraXActivity").with(bundled).navigation(context);
                                }
                            }, PermissionData.Group.WORK);

                        }
                    } else {
                        ToastUtils.show("当前手机系统过低，无法使用当前功能！");
                    }
                    break;


                case "APPCGJ0129000"://待办模块

                    // The to-do page opens on its default tab here, while APPCGJ0620000 below
                    // opens it with showPosition 2 and records no analytics.
                    BuryingPointUtils.onEventObject(context, BuryingPointConstant.TO_DO_MODULE_CLICK);

                    postcard = ARouter.getInstance().build("/home/toDoModuleActivity");
                    break;

                case "APPCGJ0620000"://待办模块
                    Postcard toDo = ARouter.getInstance().build("/home/toDoModuleActivity");
                    toDo.withInt("showPosition",2);
                    postcard = toDo;
                    break;

                case "APPCGJ0130000":

                    postcard = ARouter.getInstance().build("/home/sealProActivity");
                    break;

                case "APPROVALTYPE020008":

                    // The maintenance page gets type "1" as a String extra for this approval code,
                    // while APPCGJ0131000 below opens it with no type at all.
                    Postcard maintain = ARouter.getInstance().build("/home/maintenanceActivity");
                    maintain.withString("type", "1");
                    postcard = maintain;
                    break;

                case "APPCGJ0131000":

                    BuryingPointUtils.onEventObject(context, BuryingPointConstant.MAINTENANCE_MGT_CLICK);

                    postcard = ARouter.getInstance().build("/home/maintenanceActivity");
                    break;


                case "APPCGJ0132000"://车厂监控

                    BuryingPointUtils.onEventObject(context, BuryingPointConstant.STATION_MONITORING_CLICK);

                    postcard = ARouter.getInstance().build("/home/depotListActivity");
                    break;

                case "APPCGJ0133000"://人员管理

                    BuryingPointUtils.onEventObject(context, BuryingPointConstant.PERSONNEL_MGT_CLICK);

                    postcard = ARouter.getInstance().build("/contacts/personnelManagementActivity");
                    break;


                case "APPCGJ0135000"://我的事件

                    postcard = ARouter.getInstance().build("/home/theirActivity");
                    break;

                case "APPCGJ0168129":
                    Bundle bundle4 = new Bundle();
                    bundle4.putString("bundleCode", "APPCGJ0168129");
                    postcard = ARouter.getInstance().build("/home/theirActivity").with(bundle4);
                    break;

                case "APPCGJ0136000"://运营日报
                case "APPCGJ0137000"://调度日报

                    // The operating and dispatch daily-report codes share one target with no
                    // extras to tell them apart.
                    postcard = ARouter.getInstance().build("/message/operatingReportActivity");
                    break;

                case "APPCGJ01MORE"://更多

                    // This card carries no menu list. homeMenuOnClick catches the same code first
                    // and opens the page with its list in a DATA extra.
                    postcard = ARouter.getInstance().build("/home/functionActivity");
                    break;

                case "APPCGJ0139000":

                    postcard = ARouter.getInstance().build("/home/reportGarbageActivity");
                    break;

                case "APPCGJ0143000"://运营日报
                case "APPCGJ0605000"://运营日报
                case "APPCGJ0703000"://运营日报

                    BuryingPointUtils.onEventObject(context, BuryingPointConstant.OPERATIONS_DAILY_CLICK);

                    // Three menu codes share the daily-report web page; the title is fixed and the
                    // URL comes from UrlPath.
                    String dailyUrl = UrlPath.getInstance().getDayReportUrl();
                    postcard = ARouter.getInstance().build("/common/noticeWebViewActivity");
                    postcard.withString("title", "运营日报");
                    postcard.withString("toUrl", dailyUrl);
                    postcard.withInt("pageTag", 1);

                    break;

                case "APPCGJ0140000"://通知公告
                case "APPCGJ0702000"://通知公告

                    postcard = ARouter.getInstance().build("/message/noticeActivity");
                    break;

                case "APPCGJ0704000":

                    Postcard message = ARouter.getInstance().build("/message/noticeActivity");
                    // Opens the notice page with position 1 as an int extra, while the two codes
                    // above open it with none.
                    message.withInt("position", 1);
                    postcard = message;
                    break;


                case "APPCGJ0141000"://安全管控

                    BuryingPointUtils.onEventObject(context, BuryingPointConstant.SECURITY_CONTROL_CLICK);

                    postcard = ARouter.getInstance().build("/message/safeTrainActivity");
                    // showPosition is passed here as the String "1", unlike the int showPosition
                    // extras on the attendance and to-do pages, so the receiving page must read it
                    // as a String.
                    postcard.withString("showPosition", "1");
                    break;

                case "APPROVALTYPE020001":// 添加用章

                    postcard = ARouter.getInstance().build("/home/addSealActivity");

                    break;

                case "APPROVALTYPE020010"://添加替代

                    Bundle bundle1 = new Bundle();
                    // modelType 0 is put in a Bundle and attached with with(), which adds the
                    // bundle's entries to the card's extras.
                    bundle1.putInt("modelType",0);
                    postcard = ARouter.getInstance().build("/home/addSubstituteActivity").with(bundle1);
                    break;

                case "APPROVALTYPE020014"://添加我的事件

                    postcard = ARouter.getInstance().build("/home/newTheirEventActivity");
                    break;

                case "APPROVALTYPE020015"://添加安全事故

                    postcard = ARouter.getInstance().build("/message/addSafeEventActivity");
                    break;

                case "APPROVALTYPE020013"://添加巡检
                    postcard = ARouter.getInstance().build("/home/patrolAddActivity");
                    break;

                case "APPROVALTYPE020016":
                    Postcard accret = ARouter.getInstance().build("/message/safeTrainActivity");
                    // This card is only reached through goFunctionModule(String). homeMenuOnClick
                    // sends the same approval code to FunctionUtils.goDangerWork instead.
                    accret.withString("showPagePosition", "6");
                    postcard = accret;
                    break;


                case "APPCGJ0141001"://新增安全会议

                    String newMeetUrl = UrlPath.getInstance().addSecurityConferenceUrl();
                    postcard = ARouter.getInstance().build("/common/noticeWebViewActivity");
                    postcard.withString("title", "新增安全会议");
                    postcard.withString("toUrl", newMeetUrl);
                    postcard.withInt("pageTag", 1);

                    break;

                case "APPCGJ0141002"://新增安全培训

                    String newTrainUrl = UrlPath.getInstance().addSafetyTrainingUrl();
                    postcard = ARouter.getInstance().build("/common/noticeWebViewActivity");
                    postcard.withString("title", "新增安全培训");
                    postcard.withString("toUrl", newTrainUrl);
                    postcard.withInt("pageTag", 1);

                    break;

                case "APPCGJ0142000"://经营简报

                    BuryingPointUtils.onEventObject(context, BuryingPointConstant.BUSINESS_BRIEFING_CLICK);

                    postcard = ARouter.getInstance().build("/message/businessBriefingListActivity");
                    break;

                case "APPCGJ0145000"://材料管理

                    postcard = ARouter.getInstance().build("/message/materialManagerActivity");
                    break;

                case "APPCGJ0146000"://新增安全自查

                    // The web page gets a JSON list of RouterBean entries in the Routers extra;
                    // here it holds one entry, keyed "a", that maps to the add-safe-examination
                    // page.
                    List<RouterBean> list = new ArrayList<>();
                    list.add(new RouterBean("a", "/message/addSafeExaminationToEventActivity"));
                    String RouterJson = GsonUtils.toJson(list);

                    String url = UrlPath.getInstance().getNewSafeCheckUrl();
                    postcard = ARouter.getInstance().build("/common/noticeWebViewActivity");
                    postcard.withString("title", "新增安全自查");
                    postcard.withString("toUrl", url);
                    postcard.withInt("pageTag", 1);
                    postcard.withString("Routers", RouterJson);

                    break;

                case "APPCGJ0147000":

                    Postcard safeEvent = ARouter.getInstance().build("/message/dailyManagerActivity");
                    safeEvent.withString("showPosition", "1");
                    postcard = safeEvent;
                    break;

                case "APPCGJ0148000":
                    postcard = ARouter.getInstance().build("/message/dailyManagerActivity");
                    break;

                case "APPCGJ0708000":
                    Postcard newSafeCheck = ARouter.getInstance().build("/message/dailyManagerActivity");
                    // readFlag true is the only difference from the plain daily-manager card
                    // above, and the code just above passes showPosition "1" instead.
                    newSafeCheck.withBoolean("readFlag", true);
                    postcard = newSafeCheck;
                    break;

                case "APPCGJ0149000"://车辆调动

                    BuryingPointUtils.onEventObject(context, BuryingPointConstant.VEHICLE_MOBILIZATION_CLICK);

                    postcard = ARouter.getInstance().build("/message/carTransferActivity");
                    break;

                case "APPCGJ0150000"://我的考勤

                    postcard = ARouter.getInstance().build("/message/clockInActivity");
                    break;

                case "APPCGJ0151000":

                    BuryingPointUtils.onEventObject(context, BuryingPointConstant.CITY_PATROL_CLICK);

                    postcard = ARouter.getInstance().build("/home/cityPatrolManagerActivity");
                    break;
                case "APPCGJ0200019":

                    postcard = ARouter.getInstance().build("/home/cityPatrolGongManagerActivity");
                    break;

                case "APPCGJ0152000"://网校

                    Postcard netSchool = ARouter.getInstance().build("/common/hybridWebViewActivity");
                    netSchool.withString("toUrl", UrlPath.getInstance().getNetSchoolUrl());
                    postcard = netSchool;
                    break;

                case "APPCGJ0153000"://公司盘点计划

                    postcard = ARouter.getInstance().build("/message/assetInventoryPlanActivity");
                    break;

                case "APPCGJ0154000"://物业巡检

                    postcard = ARouter.getInstance().build("/home/propertyManagementPatrolActivity");
                    break;

                case "APPCGJ0155000"://足迹规划

                    PermissionUtils2.request(ActivityUtils.getTopActivity(), "您需要开启定位权限",
                            new PermissionCallback() {
                                @Override
                                public void success() {
                                    // As with vehicle trajectory, the event is recorded only once
                                    // location permission is granted, just before navigating.
                                    BuryingPointUtils.onEventObject(context, BuryingPointConstant.SURVEY_PLANNING_CLICK);
                                    ARouter.getInstance().build("/location/footPrintActivity").navigation(context);
                                }
                            }, PermissionData.Group.LOCATION);

                    break;

                case "APPCGJ0156000"://我的工资

                    postcard = ARouter.getInstance().build("/home/mySalaryDialogActivity");
                    break;

                case "APPCGJ0157000":

                    PermissionUtils2.request(ActivityUtils.getTopActivity(), "您需要开启定位权限",
                            new PermissionCallback() {
                                @Override
                                public void success() {
                                    // The analytics event and the navigation both wait for the
                                    // location permission, and the card returned to the caller
                                    // stays null.
                                    BuryingPointUtils.onEventObject(context, BuryingPointConstant.SNOW_WORK_CLICK);
                                    ARouter.getInstance().build("/home/orderManagerActivity").navigation(context);
                                }
                            }, PermissionData.Group.LOCATION);

                    break;

                case"APPCGJ0166000":

                    String carmanager = UrlPath.getInstance().useCarManager();

                    // The car-manager URL from UrlPath is passed to the hybrid web view as toUrl,
                    // with no title or pageTag extras, unlike the notice web view cases.
                    Postcard carmanagerMsg = ARouter.getInstance().build("/common/hybridWebViewActivity");
                    carmanagerMsg.withString("toUrl",carmanager);
                    postcard =carmanagerMsg;
                    break;

                case"APPCGJ0164000"://经营排行榜

                    BuryingPointUtils.onEventObject(context, BuryingPointConstant.OPERATIONAL_RANKING_CLICK);

                    Postcard ofoo = ARouter.getInstance().build("/common/hybridWebViewActivity");
                    ofoo.withString("toUrl", UrlPath.getInstance().getOfooUrl());
                    postcard =ofoo;
                    break;

                case"APPCGJ0166003":
                    Postcard carMsg = ARouter.getInstance().build("/common/singleFragmentActivity")
                            .withString("fragmentPath", "/message/clockInApproveFragment");
                    postcard =carMsg;
                    break;

                case"APPCGJ0162000":
                    Postcard contactMsg = ARouter.getInstance().build("/common/singleFragmentActivity")
                            .withString("fragmentPath", "/contacts/contactsFragment");
                    postcard =contactMsg;
                    break;

                case"APPCGJ0166004":
                        Postcard jiabanMsg = ARouter.getInstance().build("/common/singleFragmentActivity")
                            .withString("fragmentPath", "/message/clockInOverTimeFragment");
                    postcard =jiabanMsg;
                    break;

                case "APPCGJ0160000":// 我的相册


                    postcard = ARouter.getInstance().build("/common/cameraXHomeActivity");

                    break;

                case "APPCGJ0166006":

                    postcard = ARouter.getInstance().build("/home/pictureTabActivity");

                    break;

                case "APPCGJ02000023":

                    postcard = ARouter.getInstance().build("/longcheng/LcEventListActivity");

                    break;


                case "APPCGJ0168124"://小车保养

                    // The maintenance URL is built from the stored project id and logged through
                    // MLog.e before being passed to the hybrid web view.
                    String trackGPSUrl = UrlPath.getInstance().getMaintainManger(Storage.getInstance().getProjectId());
                    MLog.e("toUrl=" + trackGPSUrl);
                    Postcard smallCar = ARouter.getInstance().build("/common/hybridWebViewActivity");
                    smallCar.withString("toUrl", trackGPSUrl);
                    postcard = smallCar;

                    break;

                case "APPCGJ0168126"://运营分析
                    Postcard appcgj0168126 = ARouter.getInstance().build("/home/operationAnalysisActivity");
                    postcard = appcgj0168126;
                    break;

                case "APPCGJ0168127":

                    // The group-leader value is read from Storage and handed to UrlPath to build
                    // the page URL.
                    String groupLeaderWehb = Storage.getInstance().getGroupLeader();
                    String groupLeader = UrlPath.getInstance().getGroupLeader(groupLeaderWehb);

                    Postcard groupLeaderMsg = ARouter.getInstance().build("/common/hybridWebViewActivity");
                    groupLeaderMsg.withString("toUrl",groupLeader);
                    postcard =groupLeaderMsg;
                    break;

                default:
                    // Unknown codes show a toast that includes the raw code and leave the field
                    // null, so nothing is navigated.
                    ToastUtils.show("code:" + menuCode + ",该功能模块还未启动,请联系管理员");
                    break;
            }
        }
        // Returns the shared field. For the permission cases it is still null from the reset at
        // the top.
        return postcard ;
    }

    /**
     * Opens the notice web view titled for attachments, passing toUrl unchanged and routers as the
     * Routers extra, and navigates immediately.
     */
    public static void goExcelToWeb(Context context,String toUrl,String routers){

        Postcard postcard = ARouter.getInstance().build("/common/noticeWebViewActivity");
        postcard.withString("title", "附件查看");
        postcard.withString("toUrl", toUrl);
        postcard.withInt("pageTag", 1);
        postcard.withString("Routers", routers);
        postcard.navigation(context);
    }

    /**
     * Differs from goExcelToWeb only in first passing toUrl through UrlPath.getExcelUrl, so
     * callers give a raw attachment address here and a finished page URL there.
     */
    public static void goExcelToWebs(Context context,String toUrl,String routers){

        String excelUrl = UrlPath.getInstance().getExcelUrl(toUrl);

        Postcard postcard = ARouter.getInstance().build("/common/noticeWebViewActivity");
        postcard.withString("title", "附件查看");
        postcard.withString("toUrl", excelUrl);
        postcard.withInt("pageTag", 1);
        postcard.withString("Routers", routers);
        postcard.navigation(context);
    }

    /**
     * 功能模块调转
     */
    public static void goFunctionModule(Context context,Object data){

        // A null or other-type argument fails both instanceof checks and does nothing.
        if(data instanceof HomePageMenuBean){

            HomePageMenuBean bean = (HomePageMenuBean)data;

            // Menu beans reach homeMenuOnClick with a fresh empty ArrayList, so a second-level or
            // "more" page opened from here receives no sibling entries.
            homeMenuOnClick(context,bean,new ArrayList<>());

        } else if(data instanceof HomeTopBean){

            HomeTopBean bean = (HomeTopBean)data;
            // A top-bar item is treated as a menu code taken from its link and goes through the
            // string overload, which ignores a null or empty link.
            goFunctionModule(context,bean.getLink());
        }

    }


    public static void goToWeb(Context context,String toUrl){
        // Delegates with null routers, so the notice web view receives a null Routers extra.
        goToWeb(context,toUrl,null);
    }


    /**
     * 广告跳转：打开小程序、网页或拨打电话，仅成功拉起小程序时返回true
     */
    public static boolean goWXMall(Activity activity,MiniProgramAdvertisingBean advertising){

        // A null advertising item skips every branch and returns false.
        if(advertising != null){

            String  redictType = advertising.getUrlRedirectType() ;

            // Redirect type "1" opens a mini-program, "2" opens a web page and "4" dials a number;
            // any other type does nothing. Only the mini-program path can return true.
            if(TextUtils.equals(redictType,"1")){

                boolean hasInstalledWeChat = AppInfoUtils.isAvilible(activity, "com.tencent.mm");
                if (hasInstalledWeChat) {

                    try {

                        // The SDK API is created on the given activity, and the mini-program id
                        // and path come from the advertising item rather than fixed values.
                        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");

                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = advertising.getMiniProgramId(); // 填小程序原始id
                        req.path = advertising.getMiniProgramUrl();   //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                        api.sendReq(req);
                        // True is returned as soon as sendReq returns without throwing. A thrown
                        // exception is printed and the method falls through to false.
                        return true ;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // 没有检测到微信
                    ToastUtils.show("请安装微信客户端！");
                }

            } else if(TextUtils.equals(redictType,"2")){// 跳转

                // A web redirect with no default URL is ignored. Otherwise WebViewActivity is
                // started directly with an explicit Intent, without ARouter, and the method still
                // returns false.
                if(!TextUtils.isEmpty(advertising.getDefaultUrl())){
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "");
                    bundle.putString("toUrl", advertising.getDefaultUrl());
                    bundle.putString("business", "banner广告");
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }

            } else if(TextUtils.equals(redictType,"4")){// 拨打电话

                // Dialling is attempted only for a non-empty number; any exception from reading it
                // or from PhoneUtils.dial is swallowed, and the result is false either way.
                try {
                    String phoneNumber = advertising.getPhoneNumber();
                    if (!TextUtils.isEmpty(phoneNumber)) {
                        PhoneUtils.dial(phoneNumber);
                    }

                }catch (Exception e){}

            }

        }
        return false ;
    }

    /**
     * 主页功能模块点击操作（处理
     */
    public static void homeMenuOnClick(Context context,HomePageMenuBean homeMenuBean,List<HomePageMenuBean> listBean){

        // Menu level "1" is a group: the bean and the whole list go to the second-level menu page.
        // listBean is cast to Serializable, so callers must pass a List implementation that is
        // Serializable, as the ArrayList from goFunctionModule is.
        if(TextUtils.equals(StrUtil.getDefaultValue(homeMenuBean.getMenuLevel()), "1")){

            Bundle bundle = new Bundle();
            bundle.putSerializable("Bean", homeMenuBean);
            bundle.putSerializable("List", (Serializable) listBean);
            Postcard postcard = ARouter.getInstance().build("/home/secondMenuActivity");
            postcard.with(bundle);
            postcard.navigation(context);

        } else {

            // The jump page and jump type are read through StrUtil.getDefaultValue before the
            // comparisons below.
            String Url = StrUtil.getDefaultValue(homeMenuBean.getJumpPage());
            String jumpPageType = StrUtil.getDefaultValue(homeMenuBean.getJumpPageType());

            // This code is checked before the jump type, so it always opens the plain web view
            // with the raw jump page, not with a URL from getPublicUrl.
            if(TextUtils.equals(homeMenuBean.getMenuCode(),"APPCGJ0167000")){

                Bundle bundle = new Bundle();
                bundle.putString("title", "");
                bundle.putString("toUrl", Url);
                bundle.putString("business", "banner广告");

                Postcard navigationServicePostcard = ARouter.getInstance().build("/common/webViewActivity");
                navigationServicePostcard.with(bundle);
                navigationServicePostcard.navigation(context);

            } else if( TextUtils.equals(jumpPageType,"1") || TextUtils.isEmpty(Url)){

                // Native entries flagged as HTML5 pages go to goToWeb with the bean's HTML5 URL,
                // which adds pageTag 1 and a null Routers extra.
                if(homeMenuBean.isHtml5Page()){

                    goToWeb(context,homeMenuBean.getHtml5Url());

                } else {

                    // The "more" entry is handled here so the function page receives the menu list
                    // as DATA; getPostcard's case for this code has no list to pass.
                    if(TextUtils.equals(homeMenuBean.getMenuCode(),"APPCGJ01MORE")){
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("DATA", (Serializable) listBean);
                        Postcard postcard = ARouter.getInstance().build("/home/functionActivity");
                        postcard.with(bundle);
                        postcard.navigation(context);

                    } else if(TextUtils.equals(homeMenuBean.getMenuCode(),"APPROVALTYPE020016")){

                        // This approval code goes to FunctionUtils.goDangerWork here, while the
                        // same code in getPostcard opens the safe-train page on position "6".
                        FunctionUtils.goDangerWork();

                    } else {
                        // Any other native entry goes through the menu-code path; an empty code is
                        // ignored there, and an unknown one shows the default toast.
                        goFunctionModule(context,homeMenuBean.getMenuCode());
                    }
                }

            } else {

                // h5跳转
                String publicUrl = UrlPath.getInstance().getPublicUrl(Url);

                String groupName;

                // The web view host is chosen from the finished URL, not the raw path:
                // isUseNewWebView true gives baseWebActivity, false gives hybridWebViewActivity.
                // Either way only toUrl is passed.
                boolean newFlag = UrlPath.getInstance().isUseNewWebView(publicUrl);// 先判断使用哪个webview
                if(newFlag){
                    groupName = "/common/baseWebActivity";
                }else {
                    groupName = "/common/hybridWebViewActivity";
                }

                Postcard navigationServicePostcard = ARouter.getInstance().build(groupName);
                navigationServicePostcard.withString("toUrl",publicUrl);
                navigationServicePostcard.navigation(context);

            }
        }
    }


    /**
     * Opens the notice web view with an empty title and pageTag 1; routers may be null, as the
     * two-argument overload passes.
     */
    public static void goToWeb(Context context,String toUrl,String routers){

        Postcard postcard = ARouter.getInstance().build("/common/noticeWebViewActivity");
        postcard.withString("title", "");
        postcard.withString("toUrl", toUrl);
        postcard.withInt("pageTag", 1);
        postcard.withString("Routers", routers);
        postcard.navigation(context);
    }

    public static void goFunctionModule(Context context,String menuCode){

        // This guard keeps null and empty codes out of getPostcard, whose switch on a String would
        // throw on null.
        if(TextUtils.isEmpty(menuCode)){
            return ;
        }

        // All menu-code navigation passes through here, whether it comes from homeMenuOnClick, the
        // Object overload or outside callers.
        Postcard postcard = getPostcard(context, menuCode);

        // The card is null for the mini-program branch, for unknown codes, and for the permission
        // cases, whose success() navigates by itself. In all of these nothing is navigated here.
        if (postcard != null) {
            // Navigation uses the caller's context, just like the permission callbacks inside
            // getPostcard.
            postcard.navigation(context);
        }
    }


}
