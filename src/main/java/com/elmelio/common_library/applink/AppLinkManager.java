/*
 * Routes the app to pages requested from outside: a scheme URL opened from a web page, a stored WX
 * router string and stored push extras kept under JI_GUANG. The singleton keeps at most one
 * pending WX string and one pending extras bean in memory and mirrors their presence as
 * AppLinkConfig flags. jiGuangOpen and wxOpen clear their entry once handled. h5OpenApp checks the
 * URL, switches project, closes other activities and navigates with ARouter. A true APP_DOWNLOAD
 * flag makes all three open methods return without navigating or clearing.
 */
package com.elmelio.common_library.applink;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import permission.PermissionUtils2;
import permission.callback.PermissionCallback;
import widget.ToastUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.Consts;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.applink.bean.JiGuangExtrasBean;
import com.elmelio.common_library.routerManager.ToDoHelper;
import com.elmelio.common_library.ui.webview.view.NoticeWebViewActivity;
import com.elmelio.common_library.utils.PermissionCodeUtils;
import com.elmelio.common_library.utils.ProjectUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.UrlUtis;
import com.elmelio.common_library.utils.permiss.PermissionData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AppLinkManager {

    private String TAG = AppLinkManager.class.getSimpleName();
    /**
     * Holds at most one pending WX router string; addWX replaces any earlier one.
     */
    private List<String> wxRouterList = new ArrayList<>();
    /**
     * Holds at most one pending extras bean; addJiGuangExtrasBean replaces any earlier one.
     */
    private List<JiGuangExtrasBean> jiGuangExtrasBeans = new ArrayList<>();
    private static AppLinkManager instance;
    /**
     * 网页唤起App可打开的原生页面：首页功能菜单及微信、推送消息所开的页面
     */
    private static final List<String> JUMP_PAGES = Arrays.asList(
            "/contacts/carManagerActivity", "/contacts/carTrackActivityTo",
            "/contacts/personnelManagementActivity", "/home/accidentActivity", "/home/accidentListActivity",
            "/home/addOilDriverActivity3", "/home/addOilManageActivity4", "/home/addSealActivity",
            "/home/addSubstituteActivity", "/home/attendanceManageActivity", "/home/carCheckActivity",
            "/home/carDispatchActivity", "/home/carOperateActivity", "/home/carTeamActivity",
            "/home/cityPatrolGongManagerActivity", "/home/cityPatrolManagerActivity",
            "/home/clockStatisticInSideActivity", "/home/clockStatisticsActivity1",
            "/home/dataAnalyzeActivity", "/home/depotListActivity", "/home/driverOilCarListActivity",
            "/home/driverOilRecordListActivity", "/home/enclosureManageActivity", "/home/eventInfoActivity",
            "/home/facilityManageActivity", "/home/maintenanceActivity",
            "/home/maintenanceOrderDetailActivity", "/home/mySalaryDialogActivity",
            "/home/navigationActivity", "/home/newTheirEventActivity", "/home/oilManageActivity",
            "/home/oilSelectCarListActivity", "/home/operateStateActivity",
            "/home/operationAnalysisActivity", "/home/orderManagerActivity",
            "/home/overtimeDetailToActivity", "/home/patrolAddActivity", "/home/pictureTabActivity",
            "/home/propertyManagementPatrolActivity", "/home/repairUseActivity",
            "/home/reportGarbageActivity", "/home/sealActivity", "/home/sealDetailActivity",
            "/home/sealProActivity", "/home/theirActivity", "/home/toDoModuleActivity",
            "/location/footPrintActivity", "/longcheng/LcEventListActivity",
            "/message/addSafeEventActivity", "/message/addSafeExaminationToEventActivity",
            "/message/assetInventoryPlanActivity", "/message/businessBriefingListActivity",
            "/message/carTransferActivity", "/message/clockInActivity", "/message/dailyManagerActivity",
            "/message/materialManagerActivity", "/message/noticeActivity",
            "/message/operatingReportActivity", "/message/reportDetailActivity",
            "/message/safeTrainActivity");

    /**
     * Creates the shared instance on the first call; all pending link state lives in that one
     * object.
     */
    public static AppLinkManager getInstance() {
        if (instance == null) {
            synchronized (AppLinkManager.class) {
                instance = new AppLinkManager();
            }
        }
        return instance;
    }

    public void addJiGuangExtrasBean(JiGuangExtrasBean jiGuangExtrasBean) {
        jiGuangExtrasBeans.clear();
        jiGuangExtrasBeans.add(jiGuangExtrasBean);
        // The flag persists in SPUtils while the bean lives only in memory, so after a restart the
        // flag can be true with no bean. getjiGuangExtrasBean resets it in that case.
        AppLinkConfig.setSp(AppLinkConfig.JI_GUANG, true);
    }

    public void addWX(String string) {
        wxRouterList.clear();
        wxRouterList.add(string);
        AppLinkConfig.setSp(AppLinkConfig.WX_OPEN, true);
    }

    public void clearAppLink() {
        clearJiGuang();
        clearWX();
    }

    public void clearJiGuang() {
        if (this.jiGuangExtrasBeans != null)
            this.jiGuangExtrasBeans.clear();
        AppLinkConfig.setSp(AppLinkConfig.JI_GUANG, false);
    }

    public void clearWX() {
        if (this.wxRouterList != null)
            this.wxRouterList.clear();
        AppLinkConfig.setSp(AppLinkConfig.WX_OPEN, false);
    }

    public String getWXRouterUrl() {
        if (CollectionUtils.isNotEmpty(wxRouterList)) {
            return wxRouterList.get(0);
        } else {
            // Nothing is pending, so the persisted flag is reset to match the in-memory state.
            AppLinkConfig.setSp(AppLinkConfig.WX_OPEN, false);
            return null;
        }
    }

    public JiGuangExtrasBean getjiGuangExtrasBean() {
        if (CollectionUtils.isNotEmpty(jiGuangExtrasBeans)) {
            return jiGuangExtrasBeans.get(0);
        } else {
            AppLinkConfig.setSp(AppLinkConfig.JI_GUANG, false);
            return null;
        }
    }

    /**
     * h5跳转App路由地址解析跳转
     * 格式：
     * carmgtscheme://auth_activity?projectId=XXX&jumpPage=XXXX&jumpPageType=XXX
     * <p>
     * 其中：jumpPageType 2代表h5，其他按原生路由打开
     * <p>
     * projectId 项目名称
     * jumpPage  动作标识 （Base64编码的路由路径）
     * jumpPageType 页面跳转类型
     */
    public void h5OpenApp(Activity activity, String backScheme) {
        if (TextUtils.isEmpty(backScheme)) return;
        if (!backScheme.startsWith("carmgtscheme://auth_activity")) return;
        String httpsurl = "";
        if (TextUtils.isEmpty(backScheme)) {
            ToastUtils.show("跳转地址解析为空！");
            return;
        } else {
            // Takes the text after the last '?'. If there is no '?', or it is the last character,
            // the whole URL is parsed instead. Example:
            // ...auth_activity?projectId=7&jumpPageType=1 gives projectId=7&jumpPageType=1.
            if (backScheme.contains("?") && backScheme.lastIndexOf("?") + 1 < backScheme.length()) {
                httpsurl = backScheme.substring(backScheme.lastIndexOf("?") + 1);
            } else {
                httpsurl = backScheme;
            }
        }

        Map<String, String> mapParams = StrUtil.urlToMap(httpsurl);
        if (mapParams.isEmpty()) {
            ToastUtils.show("跳转参数解析为空！");
            return;
        }

        //跳转地址标识
        if (AppLinkConfig.getSp(AppLinkConfig.APP_DOWNLOAD))
            return;

        String projectId = mapParams.get("projectId");
        if (TextUtils.isEmpty(projectId)) {
            ToastUtils.show("跳转项目参数解析为空！");
            return;
        }
        String jumpPage = mapParams.get("jumpPage");
        MLog.e("jumpPage 解码前:::"+jumpPage);
        try {
            // jumpPage holds a Base64 route; an undecodable value throws here and the link is
            // dropped without a toast.
            jumpPage = new String(Base64.decode(jumpPage, Base64.DEFAULT), "utf-8");
        } catch (Exception e) {
            return;
        }

        MLog.e("jumpPage 解码后:::"+jumpPage);

        if (TextUtils.isEmpty(jumpPage)) {
            return;
        }
        // 网页只开本应用服务地址下的（相对路径由 getPublicUrl 补上 HOST），原生页面只开 JUMP_PAGES 所列
        if (TextUtils.equals(mapParams.get("jumpPageType"), "2")
                ? jumpPage.startsWith("http") && !jumpPage.startsWith(Consts.HOST)
                : !JUMP_PAGES.contains(jumpPage)) {
            return;
        }
        // Switches the current project before navigating. A result of -1 ends the link with a
        // no-permission toast; any other result continues.
        int result = ProjectUtils.changeProject(projectId);

        if (result == -1) {
            ToastUtils.show("您无权限操作~");
            return;
        }

        // Closes every activity except those of the caller's class, so the target opens on top of
        // it.
        ActivityUtils.finishOtherActivities(activity.getClass());

        String jumpPageType = mapParams.get("jumpPageType"); //标识页面打开方式

        try {
            if (TextUtils.equals(jumpPageType, "2")) {
                // Web target: the decoded path and the query parameters go to UrlUtis, and the
                // result opens in /common/baseWebActivity as toUrl.
                String url = UrlUtis.urlAndPublic(jumpPage, UrlUtis.mapString2String(mapParams));
                Postcard postcard = ARouter.getInstance().build("/common/baseWebActivity");
                postcard.withString("toUrl", url);
                postcard.navigation(activity);
            } else {
                Postcard routerPostcard = ARouter.getInstance().build(jumpPage);
                // Forwards every non-empty parameter as a string extra, including projectId and
                // jumpPageType. jumpPage is forwarded too, but as the Base64 text from the map,
                // not the decoded route.
                for (Map.Entry<String, String> entry : mapParams.entrySet()) {
                    String k = entry.getKey();
                    String v = entry.getValue();
                    if (TextUtils.isEmpty(v) || TextUtils.isEmpty(k))
                        continue;
                    routerPostcard.withString(k, v);
                }

                String isHasLocation = mapParams.get("isHasLocation");
                // When isHasLocation is "true", navigation waits for the location permission
                // group. Only the success callback navigates, so a refusal leaves the user on the
                // current page.
                if (TextUtils.equals(isHasLocation, "true")) {
                    PermissionUtils2.request(activity,
                            "智慧城服需要获取您的定位信息用于照片水印和位置记录，您需要开启定位权限",
                            new PermissionCallback() {
                                @Override
                                public void success() {
                                    routerPostcard.navigation(activity);
                                }
                            },
                            PermissionData.Group.LOCATION); //打开定位权限
                } else {
                    routerPostcard.navigation(activity);
                }
            }
        } catch (Exception ex) {
            ToastUtils.show("跳转失败！");
        }
    }

    /**
     * 极光推送跳转
     */
    public void jiGuangOpen(BaseMvpActivity activity) {
        if (AppLinkConfig.getSp(AppLinkConfig.APP_DOWNLOAD))
            return;

        // Reading the bean also resets the JI_GUANG flag when nothing is pending.
        JiGuangExtrasBean jiGuangExtrasBean = getjiGuangExtrasBean();
        if (jiGuangExtrasBean != null) {
            // definitionId is matched by substring in order: attendance first, then daily_notify,
            // otherwise the bean's own url route. Example: a definitionId containing both words
            // takes the attendance branch.
            String definitionId = StrUtil.getDefaultValue(jiGuangExtrasBean.getDefinitionId());
            if (definitionId.contains("attendance")) {//考勤，拿到busId和empType去查可以跳转的路由
                String busId = jiGuangExtrasBean.getBusId();
                String empType = jiGuangExtrasBean.getEmpType();
                // Attendance needs both busId and empType; without them nothing opens, but the
                // bean is still cleared.
                if (!TextUtils.isEmpty(busId) && !TextUtils.isEmpty(empType)) {
                    ToDoHelper toDoHelper = new ToDoHelper(activity);
                    toDoHelper.goOAProcess(busId, empType);
                }
                clearJiGuang();
                return;
            } else if (definitionId.contains("daily_notify")) {//日程快报，并且跳转到待办日程快报列表页
                Postcard toScheduleFastReport = ARouter.getInstance().build("/message/dailyManagerActivity");
                toScheduleFastReport.withString("showPosition", "1");
                toScheduleFastReport.navigation(activity);
                clearJiGuang();
                return;
            } else {//其他消息
                String jumpUrlId = jiGuangExtrasBean.getUrl();//跳转到具体的消息页面
                String showPosition = jiGuangExtrasBean.getShowPosition();//跳转到具体的消息页面（待办/已办）

                // The url is used directly as an ARouter path, together with the bean's
                // showPosition; an empty url opens nothing.
                if (!TextUtils.isEmpty(jumpUrlId)) {
                    Postcard routerPostcard = ARouter.getInstance().build(jumpUrlId);
                    routerPostcard.withString("showPosition", showPosition);
                    routerPostcard.navigation(activity);
                }
            }
        }
        // Every path past the APP_DOWNLOAD check clears the bean, so a push link opens at most
        // once.
        clearJiGuang();
    }


    public void openAppLink(BaseMvpActivity activity){
        // The WX link is handled first, then the push link; when both are pending, both
        // navigations start in this one call.
        wxOpen(activity);
        jiGuangOpen(activity);
    }


    public void wxOpen(Activity activity) {
        if (AppLinkConfig.getSp(AppLinkConfig.APP_DOWNLOAD))
            return;
        String wxRouterUrl = getWXRouterUrl();
        MLog.e("获取WXRouterManager里面是否有启动对应界面的url：" + wxRouterUrl);
        if (TextUtils.isEmpty(wxRouterUrl)) {
            clearWX();
            return;
        }
        // Holders of role code 10002 only accept carmanage= links; any other WX link is dropped
        // and cleared.
        if (PermissionCodeUtils.checkRoleCode("10002")) {
            if (!wxRouterUrl.contains("carmanage=")) {
                clearWX();
                return;
            }
        }

        // Markers are tested in this order. replace() strips every occurrence of the marker, not
        // only a leading one; for example "carmanage=abc" leaves "abc".
        if (wxRouterUrl.contains("templateMsg=")) {
            String jsonStr = wxRouterUrl.replace("templateMsg=", "");
            WXRouterHelper.wxOpenPage(activity, jsonStr);
        } else if (wxRouterUrl.contains("carmanage=")) {
            String result = wxRouterUrl.replace("carmanage=", "");
            try {
                // The decoded bytes use the platform default charset and are appended to HOST +
                // "/h5/". Invalid Base64 throws IllegalArgumentException, which is logged, and
                // nothing opens.
                String url = Consts.HOST + "/h5/" + new String(Base64.decode(result, Base64.DEFAULT));
                MLog.e("跳到对应的web界面：" + url);
                NoticeWebViewActivity.start(activity, url);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        } else if (wxRouterUrl.contains("qsvevent=")) {
            String str = wxRouterUrl.replace("qsvevent=", "");
            if (!TextUtils.isEmpty(str)) {
                try {

                    // Expects a JSON object with an eventId string; for example
                    // qsvevent={"eventId":"5"} opens eventInfoActivity with eventId 5. A missing
                    // key throws JSONException and nothing opens.
                    JSONObject jsonObject = new JSONObject(str);
                    String eventId = jsonObject.getString("eventId");
                    if (!TextUtils.isEmpty(eventId)) {
                        Postcard postcard = ARouter.getInstance().build("/home/eventInfoActivity");
                        postcard.withString("eventId", eventId);
                        postcard.navigation(activity);
                    }
                } catch (JSONException e) {

                    e.printStackTrace();
                }

            }
        } else if (wxRouterUrl.contains("qsvwork=")) {
            // qsvwork 不做处理
        } else if (wxRouterUrl.contains("dailyReport=")) { // 接收日报
            String str = wxRouterUrl.replace("dailyReport=", "");
            if (!TextUtils.isEmpty(str)) {
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    // reportId is read the same way as eventId; the detail page gets type "1" and
                    // empty time fields.
                    String reportId = jsonObject.getString("reportId");
                    if (!TextUtils.isEmpty(reportId)) {
                        MLog.e(TAG, "==========接收到日报，到日报详情=============");

                        HashMap<String, String> map = new HashMap<>();
                        map.put("a", "/message/dailyManagerActivity");
                        Postcard postcard = ARouter.getInstance().build("/message/reportDetailActivity");
                        postcard.withString("id", reportId); // 查看详情
                        postcard.withString("type", "1");
                        postcard.withString("time", "");
                        postcard.withString("startDate", "");
                        postcard.withString("endTime", "");
                        postcard.navigation(activity);
                    }
                } catch (JSONException e) {

                    e.printStackTrace();
                }

            }
        }


        // Reached by every path after the checks above, including unknown markers and failed
        // parsing, so each WX link is handled only once.
        clearWX();
    }
}
