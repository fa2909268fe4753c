/*
 * Builds the addresses the app opens as web pages: mostly hash-routed H5 pages on Consts.HOST,
 * plus a few absolute document addresses and an office-preview address. getPublicUrl does the core
 * work. It prefixes the host onto relative paths, then appends a fixed block of query parameters
 * read from Storage (login fields, current project, location). Most builders call it and add their
 * own '&key=value' pairs after that block. Others concatenate Consts.HOST directly and open their
 * own query with '?', so they carry none of the shared parameters. Every call reads Storage
 * afresh, and the shared block uses the stored login and project without null checks, so both must
 * be stored first.
 */
package com.elmelio.common_library.path;

import android.text.TextUtils;
import android.util.Base64;

import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.utils.Consts;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.network_library.model.location.LocationInfo;
import com.elmelio.network_library.model.login.LoginBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * description: 生成含baseHost的url或者自带特殊参数的url
 */
public class UrlPath {

    private String TAG = UrlPath.class.getSimpleName();

    /**
     * Absolute addresses used as given; since they start with http, passing one to getPublicUrl
     * would add the shared parameters without prefixing the host.
     */
    public static final String HELP_DOCUMENT_URL = "http://docs.example:8681/agreement/carhouse/helpDocument.pdf";
    public static final String USER_SERVICE_AGREEMENT_URL = "http://docs.example:8681/agreement/carhouse/userAgreement.html";
    public static final String PRIVACY_AGREEMENT_URL = "http://docs.example:8681/agreement/carhouse/privacyAgreement.html";
    public static final String CANCEL_ACCOUNT_URL = "http://docs.example:8681/agreement/carhouse/cancellationAgreement.html";

    /**
     * Relative hash-route paths that getPublicUrl prefixes with Consts.HOST because they don't
     * start with http; the shared query string then lands after the '#/route' part.
     */
    public static final String BUSINESS_BRIEFING = "/h5/businessBriefingDist/#/briefing";          //   经营简报
    public static final String EXA_RANKING = "/h5/ds-businessDist/#/ofoo-statistics";           //   ofoo统计
    public static final String EXA_CENTER = "/h5/exaCenter/#/task";                            //   考核中心
    public static final String REPORT_LIST = "/h5/managementFormDist/#/reportList";             //   管理看板 运营报告列表
    public static final String SAFE_CHECK_URL = "/h5/carSafeDist/#/safe-check";                 //   安全检查
    public static final String SAFE_CHECK_STATISTICS = "/h5/carSafeDist/#/check-statistics";     //   安全检查统计
    public static final String SAFE_EVENT_STATISTICS = "/h5/carSafeDist/#/safe-event-statistics";     //   安全事件统计

    public static final String REPORT_C = "/h5/reportFormDist/#/reportC";               //   运行情况报告
    public static final String REPORT_D = "/h5/reportFormDist/#/reportD";               //   运行情况报告
    public static final String MONTH_REPORT = "/h5/managementFormDist/#/monthReport";   //   管理看板月报
    public static final String MAINTENANCE_URL = "/h5/carCostBudgetDist/#/maintenance"; //   车辆维修申报单

    /**
     * Single shared instance created lazily by getInstance; the class keeps no per-call state, so
     * every builder reads current values from Storage.
     */
    private static UrlPath instance;

    public static UrlPath getInstance() {
        // Created on the first call; later calls return the same object.
        if (instance == null) {
            synchronized (UrlPath.class) {
                instance = new UrlPath();
            }
        }
        return instance;
    }

    /**
     * 是否使用新的通用webview
     */
    public boolean isUseNewWebView(String url) {
        // Returns true only when the url is non-empty, the stored login's photoChannelSwitch is
        // exactly "1", and the url contains one of the listed markers. For example, a carSafeDist
        // safe-check path gives true with the switch at "1" and false with "0". The login is read
        // without a null check, so it must be stored before calling.
        LoginBean mLoginBean = Storage.getInstance().getLoginInfo();
        if (!TextUtils.isEmpty(url) && TextUtils.equals(mLoginBean.getPhotoChannelSwitch(), "1")) {
            // Plain substring tests anywhere in the url, so a marker that appears inside a query
            // value also matches.
            return url.contains("attendanceDist") ||            //新的考勤
                    url.contains("carSafeDist") ||
                    url.contains("dailyReportDist") ||
                    url.contains("processDist") ||
                    url.contains("traffic-managementDist") ||
                    url.contains("exaCenter") ||
                    url.contains("inventory") ||
                    url.contains("clockStatisticDist") ||
                    url.contains("operating-instructions");
        }
        return false;
    }

    /**
     * 拼接统一参数成url
     * 统一带上给后台的固定参数
     *
     * @param partialUrl 页面路径或完整url，非http开头时补上HOST
     * @return 返回组装好的url
     */
    public String getPublicUrl(String partialUrl) {
        // Both values are fetched once per call; location may be absent and is handled below, but
        // the login is used unchecked further down.
        LocationInfo locInfo = Storage.getInstance().getLocationInfo();
        LoginBean loginBean = Storage.getInstance().getLoginInfo();

        String position = "";
        String address = "";
        if (locInfo != null) {
            // Longitude first, then latitude: lon 116.4 and lat 39.9 give "116.4,39.9".
            position = "" + locInfo.getLon() + "," + locInfo.getLat();
            // Any '#' is dropped outright, then a non-empty address is percent-encoded as UTF-8 so
            // spaces, '&' and non-ASCII text cannot split the query.
            address = locInfo.getAddress().replace("#", "");
            try {
                if (!TextUtils.isEmpty(address))
                    address = URLEncoder.encode(address, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            // Without a stored location the page still gets a position, fixed at "0.0,0.0", and
            // address stays empty, giving "address=" with no value.
            position = "0.0,0.0";
        }

        // Anything not starting with http counts as a relative path: "/h5/x/#/a" becomes
        // Consts.HOST + "/h5/x/#/a", while an http or https address is kept unchanged.
        if (!StrUtil.getDefaultValue(partialUrl).startsWith("http")) {
            //非http开头的路径补上HOST
            partialUrl = Consts.HOST + partialUrl;
        }

        // Picks the separator so existing parameters survive: "…/#/a" gets '?', "…/#/a?id=5" gets
        // '&'. Every caller relies on the result ending in parameters and appends its own with
        // '&'.
        String publicJointUrl = partialUrl + (partialUrl.contains("?") ? "&" : "?");
        // Login fields are appended as returned, without URL encoding, unlike address; a null
        // field is written as the text "null" by string concatenation.
        String userToken = "userToken=" + loginBean.getUserToken();
        userToken += "&accountId=" + loginBean.getAccountId();
        userToken += "&loginName=" + loginBean.getLoginName();
        userToken += "&employerName=" + loginBean.getEmployerName();
        userToken += "&nickName=" + loginBean.getNickName();
        // Fixed version values written into every shared url, not read from the build.
        userToken += "&versionCode=1.0" + "&versionNum=1";
        userToken += "&versionType=1";
        userToken += "&roleCode=" + loginBean.getRoleCode();
        // Project id and project name come from separate Storage reads; the project object is
        // dereferenced unchecked, so project info must be stored.
        userToken += "&projectId=" + Storage.getInstance().getProjectId();
        LoginBean.ProjectListBean project = Storage.getInstance().getProjectInfo();
        userToken += "&projectName=" + project.getProjectName();

        userToken += "&position=" + position;
        userToken += "&address=" + address;
        userToken += "&employerId=" + loginBean.getEmployerId();
        userToken += "&apiUser=appapi";

        // Last parameter of the shared block; each builder's own parameters follow this point.
        userToken += "&photoChannelSwitch=" + loginBean.getPhotoChannelSwitch();
        return publicJointUrl + userToken;
    }

    /**
     * 抄送消息列表
     * */
    public String getCopyMessageListUrl() {
        // Relative route, so the result gets the host and the full shared block.
        return getPublicUrl("/h5/car-transferDist/#/CopyMessage");
    }
    /**
     * 车辆调拨审批
     * */
    public String getTransferAppovalUrl() {
        return getPublicUrl("/h5/car-transferDist/#/TransferAppoval");
    }
    /**
     * 闲置车辆状况查询
     * */
    public String getIdleQueryUrl() {
        return getPublicUrl("/h5/car-transferDist/#/IdleQuery");
    }

    /**
     * 车辆调拨详情
     * */
    public String getCarTransferDetailsUrl(String processId) {
        // processId is appended as given after the shared block; the two-argument overload adds
        // circulated to the same route.
        return getPublicUrl("/h5/car-transferDist/#/CarTransferDetails") + "&processId=" + processId;
    }

    /**
     * 车辆调拨详情，带传阅标识
     * */
    public String getCarTransferDetailsUrl(String processId, String circulated) {
        return getPublicUrl("/h5/car-transferDist/#/CarTransferDetails") + "&processId=" + processId
                + "&circulated=" + circulated;
    }

    /**
     * 休假申请
     * */
    public String getAddOLeave(String orgId, String userCode, String startTime, String realName) {
        // entrance=2 marks this parameterised entry; the no-argument overload further down sends
        // entrance=1 and none of the user fields.
        return getPublicUrl("/h5/processDist/#/OLeave")
                + "&orgId=" + orgId
                + "&userCode=" + userCode
                + "&startTime=" + startTime
                + "&entrance=2"
                + "&realName=" + realName;
    }

    /**
     * 考核评分
     * */
    public String getEvaluationScoreUrl(String publishStartDate,String publishEndDate,String projectSId, String checkId,String evaluateTypeId) {
        // All five values are appended unencoded in this fixed order; empty ones still appear as
        // parameters with no value.
        return getPublicUrl("/h5/exaCenter/#/exaScore") +
                "&publishStartDate=" + publishStartDate +
                "&publishEndDate=" + publishEndDate +
                "&projectSId=" + projectSId +
                "&checkId=" + checkId +
                "&evaluateTypeId=" + evaluateTypeId;
    }

    /**
     * 代班
     * */
    public String getReplaceLeaveUrl() {
        return getPublicUrl("/h5/processDist/#/OReplaceLeave");
    }

    /**
     * 经营简报
     * orgType：0 → orgType=1，1/2/3 → orgType=2，其它 → orgType=3
     * */
    public String getBusinessBriefingUrl(String projectName, String orgType,String orgId) {
        // Built first so an empty or null orgType returns the plain briefing url carrying only the
        // shared parameters.
        String url = getPublicUrl(BUSINESS_BRIEFING);

        if (TextUtils.isEmpty(orgType)) {
            return url;
        }

        // projectName passes through StrUtil.getDefaultValue and is encoded as UTF-8 only when the
        // result is non-empty.
        projectName = StrUtil.getDefaultValue(projectName);
        try {
            if (!TextUtils.isEmpty(projectName))
                projectName = URLEncoder.encode(projectName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        StringBuilder sUrl = new StringBuilder(url);
        // orgType picks the parameter names. "0" gives orgType=1 with orgId and orgName; "1" to
        // "3" give orgType=2 with areaOrgId and areaOrgName. Any other value, e.g. "5", gives
        // orgType=3 with propertyId and projectName. orgId is appended unencoded.
        switch (orgType) {
            case "0":
                sUrl.append("&orgType=1").append("&orgId="+orgId);
                sUrl.append("&orgName="+projectName);
                break;
            case "1":
            case "2":
            case "3":
                sUrl.append("&orgType=2").append("&areaOrgId="+orgId);
                sUrl.append("&areaOrgName="+projectName);
                break;
            default:
                sUrl.append("&orgType=3").append("&propertyId="+orgId);
                sUrl.append("&projectName="+projectName);
                break;
        }

        return sUrl.toString();
    }
    /**
     * 经营简报，可附带选中的项目
     * */
    public String getBusinessBriefingUrl(String projectName, String orgType,String orgId,String projectId,String selectProjectName) {
        // Starts from the three-argument result, so the org parameters come first. The selected
        // project is added only for non-empty values, and only its name is encoded.
        StringBuilder sUrl = new StringBuilder(getBusinessBriefingUrl( projectName,  orgType, orgId));
        if(!TextUtils.isEmpty(projectId)){
            sUrl.append("&selectProjectId="+projectId);
        }
        if(!TextUtils.isEmpty(selectProjectName)){
            try {
                sUrl.append("&selectProjectName="+ URLEncoder.encode(selectProjectName, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return sUrl.toString();
    }

    /**
     * 管理看板 ofoo统计
     */
    public String getOfooUrl() {
        return getPublicUrl("/h5/managementFormDist/#/ofooStatistics");
    }

    /**
     * C运行情况报告
     */
    public String getReportC(String type) {
        // type is appended as given; getReportD below differs only in the route.
        return getPublicUrl(REPORT_C)
                + "&type=" + type;
    }

    /**
     * D运行情况报告
     */
    public String getReportD(String type) {
        return getPublicUrl(REPORT_D)
                + "&type=" + type;
    }

    /**
     * "0" 为个人打卡，否则为打卡列表
     */
    public String getGroupLeader(String isSubordinate) {
        // Host-only url with no shared parameters; exactly "0" switches to the personal clock-in
        // page, and any other value keeps the list page.
        String url = Consts.HOST + "/h5/ds-businessDist/#/clock-in-list";
        if (StringUtils.equals(isSubordinate, "0")) {
            url = Consts.HOST + "/h5/ds-businessDist/#/person-clock-in";
        }
        return url;
    }

    /**
     * 维修管理
     */
    public String getMaintainManger(String projectId) {
        // getPublicUrl is not used, so the query opens with '?' here and holds only projectId, as
        // given.
        return Consts.HOST + "/h5/ds-businessDist/#/maintenance-mgt-list?projectId=" + projectId;
    }

    /**
     * 工作授权
     */
    public String getWorkAuth(String projectId) {
        return Consts.HOST + "/h5/ds-businessDist/#/work-auth?projectId=" + projectId;
    }

    /**
     * 员工工资数据
     */
    public String getEmployeeSalaryDetail(String code) {
        return Consts.HOST + "/h5/attendanceDist/#/salary-detail?code=" + code;
    }

    /**
     * 评论列表
     */
    public String getCommentList() {
        return Consts.HOST + "/h5/dailyReportDist/#/comments-list";
    }

    /**
     * 考勤统计
     */
    public String getPStatistics() {

        return Consts.HOST + "/h5/attendanceDist/#/p-statistics";
    }

    /**
     * 考勤统计，带查询参数
     */
    public String getPStatistics(String userCodes, String isCanUpdate, String dailyDate, String ids) {
        // All four values are appended unencoded, even when empty; e.g. userCodes "a,b" gives
        // "p-statistics?userCodes=a,b&isCanUpdate=…".
        return Consts.HOST + "/h5/attendanceDist/#/p-statistics?userCodes=" + userCodes
                + "&isCanUpdate=" + isCanUpdate
                + "&dailyDate=" + dailyDate
                + "&ids=" + ids;
    }

    /**
     * 统计，"1" 为 m-statistics，否则为 p-statistics
     */
    public String getStatistics(String photoType) {
        String url;
        // Only exactly "1" selects m-statistics; any other text falls back to p-statistics.
        if (StringUtils.equals("1", photoType)) {
            url = Consts.HOST + "/h5/attendanceDist/#/m-statistics";
        } else {
            url = Consts.HOST + "/h5/attendanceDist/#/p-statistics";
        }
        return url;
    }

    /**
     * 异常明细统计列表
     */
    public String getAbnormalStatistics() {
        return Consts.HOST + "/h5/attendanceDist/#/abnormal-statistics";
    }

    /**
     * 质量统计
     */
    public String getQualityStatistic(String pid) {
        // pid is sent under the name groupId.
        return getPublicUrl("/h5/attend-statisDist/#/quality-statistic") + "&groupId=" + pid;
    }

    /**
     * 打卡申请
     */
    public String clockinApplyFor(String userCode) {
        // userCode is sent under the name userName.
        return Consts.HOST + "/h5/attendanceDist/#/clockin-apply-for?userName=" + userCode;
    }

    /**
     * 出差
     */
    public String onBusinessTrip(String userName, Integer type) {
        // type is an Integer, so a null argument is written as the text "null".
        return Consts.HOST + "/h5/attendanceDist/#/on-business-trip?userName=" + userName + "&type=" + type;
    }

    /**
     * 居家办公
     */
    public String onHomeBiz(String userName) {
        // Unlike the neighbouring attendance pages built on Consts.HOST, this one carries the
        // shared parameters, so userName follows with '&'.
        String publicUrl = getPublicUrl("/h5/attendanceDist/#/living-home");
        return publicUrl
                + "&userName=" + userName;
    }

    /**
     * 带薪假
     */
    public String paidLeave(String userName) {
        return Consts.HOST + "/h5/attendanceDist/#/paid-leave?userName=" + userName;
    }

    /**
     * 加班
     */
    public String workOvertime(String userName) {
        return Consts.HOST + "/h5/attendanceDist/#/work-overtime?userName=" + userName;
    }

    /**
     * 流程详情
     */
    public String processDetail(String busId, String empType) {
        return Consts.HOST + "/h5/attendanceDist/#/process-detail?busId=" + busId + "&empType=" + empType;
    }

    /**
     * 流程详情，带传阅标识
     */
    public String processDetail(String busId, String empType, String circulated) {
        return Consts.HOST + "/h5/attendanceDist/#/process-detail?busId=" + busId + "&empType=" + empType
                + "&circulated=" + circulated;
    }

    /**
     * 用车详情
     */
    public String useCarDetails(String busId) {
        // busId goes after the shared block, as given.
        return getPublicUrl("/h5/attendanceDist/#/use-car-info") + "&busId=" + busId;
    }

    /**
     * 用车管理
     */
    public String useCarManager() {
        return getPublicUrl("/h5/attendanceDist/#/use-car-manager");
    }

    /**
     * 未读通知列表
     */
    public String getUnReadNoticeUrl(String bid) {
        // The display name prefers the employer name and falls back to the nickname. If both are
        // empty it stays empty, and getWaterPublicUrl then adds no extra parameter.
        LoginBean loginBean = Storage.getInstance().getLoginInfo();
        String name = "";
        if (!StringUtils.isEmpty(loginBean.getEmployerName())) {
            name = loginBean.getEmployerName();
        } else if (!StringUtils.isEmpty(loginBean.getNickName())) {
            name = loginBean.getNickName();
        }
        String publicUrl = getWaterPublicUrl("/h5/notice/#/NoticeList", name);
        // dispatchDocument is added only for a non-empty bid.
        if (!TextUtils.isEmpty(bid)) {
            publicUrl += ("&dispatchDocument=" + bid);
        }
        return publicUrl;
    }

    /**
     * 通知详情
     */
    public String getForceNoticeUrl(String id) {
        LoginBean loginBean = Storage.getInstance().getLoginInfo();
        String name = "";
        if (!StringUtils.isEmpty(loginBean.getEmployerName())) {
            name = loginBean.getEmployerName();
        } else if (!StringUtils.isEmpty(loginBean.getNickName())) {
            name = loginBean.getNickName();
        }
        // readstatus is always "1" here; id goes in unencoded as noticeId.
        return getWaterPublicUrl("/h5/notice/#/NoticeInfo", name) + "&readstatus=" + "1" + "&noticeId=" + id;
    }

    /**
     * 保险详情
     */
    public String getInsuranceDetail(String dispatchDocument) {
        // The id is passed under the generic name obj, as in the two builders below.
        return Consts.HOST + "/h5/traffic-managementDist/#/insurance-detail?obj=" + dispatchDocument;
    }

    /**
     * 年检信息
     */
    public String getYearCheckDetail(String vehicleId) {
        return Consts.HOST + "/h5/traffic-managementDist/#/yearcheck-detail?obj=" + vehicleId;
    }

    /**
     * 维保
     */
    public String getMaintainDetail(String maintainId) {
        return Consts.HOST + "/h5/traffic-managementDist/#/maintain-detail?obj=" + maintainId;
    }

    /**
     * 车辆详情
     */
    public String getVehicleDetail(String vehicleId, Boolean isManage) {
        // isManage is a Boolean written as "true", "false" or "null" and sent under the name
        // roleCode.
        return Consts.HOST + "/h5/traffic-managementDist/#/vehicle-detail?vehid=" + vehicleId + "&roleCode=" + isManage;
    }

    /**
     * 网校培训
     */
    public String getNetSchoolUrl() {
        return getPublicUrl("/h5/TrainDist/#/train");
    }

    /**
     * 数字信息化
     */
    public String getDigitalInformationUrl() {
        return getPublicUrl("/h5/digital-informationDist/#/DigitalInformation");
    }

    /**
     * 项目内调动
     */
    public String getProjectInsideMoveUrl() {
        return getPublicUrl("/h5/personnel-managementDist/#/project-inside-move");
    }

    /**
     * 入职登记
     */
    public String getEntryWorkInsideUrl() {
        return getPublicUrl("/h5/personnel-managementDist/#/entry-inside");
    }


    /**
     * 驾驶证到期提醒
     */
    public String getDriverLicenseRemindListInsideUrl(String source) {
        // source is appended unconditionally after the shared block.
        return getPublicUrl("/h5/personnel-managementDist/#/driver-license-remind-list-inside") + "&source=" + source;
    }

    /**
     * 离职办理
     */
    public String getDimission() {
        return getPublicUrl("/h5/personnel-managementDist/#/personnel-separation");
    }


    /**
     * 员工离职办理
     */
    public String getProcessResign(String processId) {
        // Host-only address; the two-argument overloads further down add circulated to the same
        // routes.
        return Consts.HOST + "/h5/carmgtPersonnelManageDist/#/resign?processId=" + processId;
    }

    /**
     * 员工入职办理
     */
    public String getProcessInduction(String processId) {
        return Consts.HOST + "/h5/carmgtPersonnelManageDist/#/induction?processId=" + processId;
    }

    /**
     * 员工调动
     */
    public String getProcessMobilize(String processId) {
        return Consts.HOST + "/h5/carmgtPersonnelManageDist/#/mobilize?processId=" + processId;
    }

    /**
     * 人事 obtainment 流程
     */
    public String getProcessObtainment(String processId) {
        return Consts.HOST + "/h5/carmgtPersonnelManageDist/#/obtainment?processId=" + processId;
    }

    /**
     * 请假详情
     */
    public String getLeaveDetail(String busId) {
        // busId is appended as given after the shared block.
        return getPublicUrl("/h5/processDist/#/LeaveDetail")
                + "&busId=" + busId;
    }


    /**
     * 安全技术档案
     */
    public String getTechnicalUrl() {
        return getPublicUrl("/h5/carSafeDist/#/technical");
    }

    /**
     * 安全技术档案 统计
     */
    public String getTechnicalStatisticsUrl() {
        return getPublicUrl("/h5/carSafeDist/#/technical-statistics");
    }

    /**
     * 故障停修及修复
     */
    public String getTroubleshootUrl() {
        return getPublicUrl("/h5/carSafeDist/#/troubleshoot");
    }

    /**
     * 故障停修及修复 统计
     */
    public String getTroubleshootStatisticsUrl() {
        return getPublicUrl("/h5/carSafeDist/#/troubleshoot-statistics");
    }

    /**
     * 安全教育培训
     */
    public String getSafetyTrainingUrl() {
        return getPublicUrl("/h5/carSafeDist/#/train");
    }

    /**
     * 安全教育培训统计
     */
    public String getSafetyTrainingStatisticsUrl() {
        return getPublicUrl("/h5/carSafeDist/#/train-statistics");
    }

    /**
     * 新增安全教育培训记录
     */
    public String addSafetyTrainingUrl() {
        return getPublicUrl("/h5/carSafeDist/#/new-train");
    }

    /**
     * 安全例会记录
     */
    public String getSecurityConferenceUrl() {
        return getPublicUrl("/h5/carSafeDist/#/meeting");
    }

    /**
     * 安全例会记录 统计
     */
    public String geSecurityConferenceStatisticsUrl() {
        return getPublicUrl("/h5/carSafeDist/#/meeting-statistics");
    }

    /**
     * 安全例会记录  新增例会
     */
    public String addSecurityConferenceUrl() {
        return getPublicUrl("/h5/carSafeDist/#/new-meeting");
    }

    /**
     * 安全事故新增
     */
    public String getSafeAccidentAddUrl() {
        return getPublicUrl("/h5/carSafeDist/#/accidentCreate");
    }

    /**
     * 安全事故详情
     */
    public String getSafeAccidentDetailsUrl(String id) {
        // The record id is sent with a capital I, as Id.
        return getPublicUrl("/h5/carSafeDist/#/accidentDetail") + "&Id=" + id;
    }

    /**
     * 危险作业
     */
    public String getDangerWorkUrl(String processId) {
        // Delegates with no record id and circulated -1; the int literal selects the (String,
        // String, int) overload rather than the three-String one.
        return getDangerWorkUrl(processId, null, -1);
    }

    /**
     * 危险作业
     */
    public String getDangerWorkUrl(String processId, int detailsClick) {
        return getDangerWorkUrl(processId, null, detailsClick);
    }

    /**
     * 危险作业
     *
     * @param processId    审批的流程id，有值带入
     * @param id           记录id，有值带入
     * @param detailsClick 详情查看标识
     */
    public String getDangerWorkUrl(String processId, String id, int detailsClick) {
        // processId and id are added only when non-empty, but circulated is always written. For
        // example, processId "88" through the one-argument overload gives
        // "&processId=88&circulated=-1".
        String publicUrl = getPublicUrl("/h5/dangerousWorkDist/#/dangerous-work");
        StringBuilder sUrl = new StringBuilder(publicUrl);
        if (!TextUtils.isEmpty(processId)) {
            sUrl.append("&processId=").append(processId);
        }
        if (!TextUtils.isEmpty(id)) {
            sUrl.append("&id=").append(id);
        }
        sUrl.append("&circulated=").append(detailsClick);
        return sUrl.toString();
    }

    /**
     * 危险作业，按作业类型与申请班组
     */
    public String getDangerWorkUrl(String workType, String wokeTypeStr, String applicantTeam) {
        // Three String arguments resolve to this overload; each filter is added only when
        // non-empty, and no circulated parameter is written.
        String publicUrl = getPublicUrl("/h5/dangerousWorkDist/#/dangerous-work");
        StringBuilder sUrl = new StringBuilder(publicUrl);
        if (!TextUtils.isEmpty(workType)) {
            sUrl.append("&workType=").append(workType);
        }
        if (!TextUtils.isEmpty(wokeTypeStr)) {
            sUrl.append("&wokeTypeStr=").append(wokeTypeStr);
        }
        if (!TextUtils.isEmpty(applicantTeam)) {
            sUrl.append("&applicantTeam=").append(applicantTeam);
        }
        return sUrl.toString();
    }

    /**
     * 危险作业统计
     */
    public String getDangerStatisticsUrl() {
        return getPublicUrl("/h5/dangerousWorkDist/#/statistics");
    }

    /**
     * 安全检查
     */
    public String getSafeCheckUrl() {


        // The name comes from the stored project and is encoded as UTF-8 when non-empty; with no
        // stored project it stays empty. The shared block already carries an unencoded
        // projectName, so the name appears twice.
        String projectName = "";
        LoginBean.ProjectListBean project = Storage.getInstance().getProjectInfo();
        if (project != null) {
            try {
                projectName = StrUtil.getDefaultValue(project.getProjectName(), "");
                if (!TextUtils.isEmpty(projectName)) {
                    projectName = URLEncoder.encode(projectName, "UTF-8");
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return getPublicUrl(SAFE_CHECK_URL) + "&projectName=" + projectName;
    }

    /**
     * 新建安全检查
     */
    public String getNewSafeCheckUrl() {

        // Same project-name handling as getSafeCheckUrl, applied to the new-check route.
        String projectName = "";
        LoginBean.ProjectListBean project = Storage.getInstance().getProjectInfo();
        if (project != null) {
            try {
                projectName = StrUtil.getDefaultValue(project.getProjectName(), "");
                if (!TextUtils.isEmpty(projectName)) {
                    projectName = URLEncoder.encode(projectName, "UTF-8");
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return getPublicUrl("/h5/carSafeDist/#/new-safe-check") + "&projectName=" + projectName;
    }

    /**
     * 安全检查统计
     */
    public String getSafeCheckStatisticsUrl() {
        return getPublicUrl(SAFE_CHECK_STATISTICS);
    }

    /**
     * 安全事件统计
     */
    public String getSafeEventStatisticsUrl() {
        return getPublicUrl(SAFE_EVENT_STATISTICS);
    }

    /**
     * 编写日报
     */
    public String getWriteDailyUrl() {
        return getPublicUrl("/h5/dailyReportDist/#/writeReport");
    }

    /**
     * 日报详情
     */
    public String getReadDetail(String reportId, String reportType, String time, String startDate, String endDate) {
        // reportId and reportType are always written, even if empty, and time only when non-empty.
        // The date range is added only when both ends are non-empty, so a lone startDate is
        // dropped.
        String publicUrl = getPublicUrl("/h5/dailyReportDist/#/report-detail");
        StringBuilder sUrl = new StringBuilder(publicUrl);
        sUrl.append("&reportId=").append(reportId);
        sUrl.append("&reportType=").append(reportType);
        if (!TextUtils.isEmpty(time)) {
            sUrl.append("&time=").append(time);
        }
        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
            sUrl.append("&startDate=").append(startDate);
            sUrl.append("&endDate=").append(endDate);
        }
        return sUrl.toString();
    }

    /**
     * 维修日报详情
     */
    public String getRepairReport(String reportId) {
        // Same repairReport route as the next two methods; tag=detail sets this one apart.
        // getRepairReportUrl sends only id, and getWriteRepairReportUrl sends only repaitDate.
        String publicUrl = getPublicUrl("/h5/dailyReportDist/#/repairReport");
        return publicUrl
                + "&id=" + reportId
                + "&tag=" + "detail";
    }

    /**
     * 维修日报
     */
    public String getRepairReportUrl(String reportId) {
        String publicUrl = getPublicUrl("/h5/dailyReportDist/#/repairReport");
        return publicUrl
                + "&id=" + reportId;
    }

    /**
     * 编写队员维修日报
     */
    public String getWriteRepairReportUrl(String repaitDate) {
        String publicUrl = getPublicUrl("/h5/dailyReportDist/#/repairReport");
        return publicUrl
                + "&repaitDate=" + repaitDate;
    }

    /**
     * 附加 Base64 编码的员工名
     */
    public String getWaterPublicUrl(String url, String mEmployeeName) {
        // A non-empty name becomes an extra employerName parameter. It is Base64-encoded in the
        // URL-safe alphabet ('-' and '_' in place of '+' and '/') with no line breaks, so it holds
        // only letters, digits, '-', '_' and '=' padding. Bytes use the platform default charset,
        // and the raw employerName from the shared block is still present.
        mEmployeeName = TextUtils.isEmpty(mEmployeeName) ? "" : "&employerName=" + android.util.Base64.encodeToString(mEmployeeName.getBytes(), android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP);
        return getPublicUrl(url) + mEmployeeName;
    }

    /**
     * 运营工作报告列表
     */
    public String getOperatingReportUrl() {
        return getPublicUrl(REPORT_LIST);
    }

    /**
     * 运营工作总结月报
     */
    public String getOperatingMonthReportUrl() {
        return getPublicUrl("/h5/managementFormDist/#/monthReport");
    }

    /**
     * 运行情况报告日报
     */
    public String getDayReportUrl() {
        return getPublicUrl("/h5/reportFormDist/#/reportList");
    }

    /**
     * 打开excel文件
     */

    public String getExcelUrl(String path) {
        // Uses neither Consts.HOST nor the shared parameters; the preview service receives the
        // file path as a single url parameter.
        String domain = "http://docs.example:8012";
        String url = domain + "/office_view/onlinePreview";
        try {
            // Standard Base64 can contain '+', '/' and '=', which is why the result is also
            // percent-encoded: a '+' becomes %2B. getBytes is called directly, so path must be
            // non-null.
            path = Base64.encodeToString(path.getBytes(), Base64.NO_WRAP);
            path = URLEncoder.encode(path, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return url + "?url=" + path;
    }

    /**
     * 费用申报单
     */
    public String getCostFormUrl(String process_id, String reviewed) {
        // Passes null for circulated, so only the non-empty values among process_id and reviewed
        // reach the url.
        return getCostFormUrl(process_id, reviewed, null);
    }

    /**
     * 费用申报单
     */
    public String getCostFormUrl(String process_id, String reviewed, String circulated) {
        // Each optional value is added only when non-empty; ("123", "", null) yields just
        // "&processId=123" after the shared block. The maintenance, invoicing, oil, salary and
        // salary-accounting builders below repeat this pattern on their own routes.
        StringBuilder sUrl = new StringBuilder(getPublicUrl("/h5/carCostBudgetDist/#/cost-form"));
        if (!TextUtils.isEmpty(process_id)) {
            sUrl.append("&processId=").append(process_id);
        }
        if (!TextUtils.isEmpty(reviewed)) {
            sUrl.append("&reviewed=").append(reviewed);
        }
        if (!TextUtils.isEmpty(circulated)) {
            sUrl.append("&circulated=").append(circulated);
        }

        return sUrl.toString();
    }

    /**
     * 车辆维修申报单
     */
    public String getMaintenanceUrl(String process_id, String reviewed) {
        return getMaintenanceUrl(process_id, reviewed, null);
    }

    /**
     * Target of the two-value overload above; same optional handling as getCostFormUrl on the
     * MAINTENANCE_URL route.
     */
    public String getMaintenanceUrl(String process_id, String reviewed, String circulated) {
        StringBuilder sUrl = new StringBuilder(getPublicUrl(MAINTENANCE_URL));
        if (!TextUtils.isEmpty(process_id)) {
            sUrl.append("&processId=").append(process_id);
        }
        if (!TextUtils.isEmpty(reviewed)) {
            sUrl.append("&reviewed=").append(reviewed);
        }
        if (!TextUtils.isEmpty(circulated)) {
            sUrl.append("&circulated=").append(circulated);
        }

        return sUrl.toString();
    }

    /**
     * 发票
     */
    public String getInvoicingUrl(String process_id, String reviewed) {
        return getInvoicingUrl(process_id, reviewed, null);
    }

    /**
     * Same optional-parameter handling as getCostFormUrl, for the invoicing route.
     */
    public String getInvoicingUrl(String process_id, String reviewed, String circulated) {
        StringBuilder sUrl = new StringBuilder(getPublicUrl("/h5/carCostBudgetDist/#/invoicing"));
        if (!TextUtils.isEmpty(process_id)) {
            sUrl.append("&processId=").append(process_id);
        }
        if (!TextUtils.isEmpty(reviewed)) {
            sUrl.append("&reviewed=").append(reviewed);
        }
        if (!TextUtils.isEmpty(circulated)) {
            sUrl.append("&circulated=").append(circulated);
        }

        return sUrl.toString();
    }

    /**
     * 油料
     */
    public String getOilUrl(String process_id, String reviewed) {
        return getOilUrl(process_id, reviewed, null);
    }

    /**
     * 油料
     */
    public String getOilUrl(String process_id, String reviewed, String circulated) {
        // Same optional-parameter handling, for the oil route.
        StringBuilder sUrl = new StringBuilder(getPublicUrl("/h5/carCostBudgetDist/#/oil"));
        if (!TextUtils.isEmpty(process_id)) {
            sUrl.append("&processId=").append(process_id);
        }
        if (!TextUtils.isEmpty(reviewed)) {
            sUrl.append("&reviewed=").append(reviewed);
        }
        if (!TextUtils.isEmpty(circulated)) {
            sUrl.append("&circulated=").append(circulated);
        }

        return sUrl.toString();
    }

    /**
     * 工资
     */
    public String getSalaryUrl(String process_id, String reviewed) {
        return getSalaryUrl(process_id, reviewed, null);
    }

    /**
     * 工资
     */
    public String getSalaryUrl(String process_id, String reviewed, String circulated) {
        // Same optional-parameter handling, for the salary route.
        StringBuilder sUrl = new StringBuilder(getPublicUrl("/h5/carCostBudgetDist/#/salary"));
        if (!TextUtils.isEmpty(process_id)) {
            sUrl.append("&processId=").append(process_id);
        }
        if (!TextUtils.isEmpty(reviewed)) {
            sUrl.append("&reviewed=").append(reviewed);
        }
        if (!TextUtils.isEmpty(circulated)) {
            sUrl.append("&circulated=").append(circulated);
        }

        return sUrl.toString();
    }

    /**
     * 工资核算
     */
    public String getSalarycheckUrl(String process_id, String reviewed) {
        return getSalarycheckUrl(process_id, reviewed, null);
    }

    /**
     * 工资核算
     */
    public String getSalarycheckUrl(String process_id, String reviewed, String circulated) {
        // Same optional-parameter handling, for the salary-accounting route.
        StringBuilder sUrl = new StringBuilder(getPublicUrl("/h5/carCostBudgetDist/#/salary-accounting"));
        if (!TextUtils.isEmpty(process_id)) {
            sUrl.append("&processId=").append(process_id);
        }
        if (!TextUtils.isEmpty(reviewed)) {
            sUrl.append("&reviewed=").append(reviewed);
        }
        if (!TextUtils.isEmpty(circulated)) {
            sUrl.append("&circulated=").append(circulated);
        }

        return sUrl.toString();
    }

    /**
     * 领料出库单(列表)
     */
    public String getMaterialListUrl() {
        return getPublicUrl("/h5/carCostBudgetDist/#/material-list");
    }


    /**
     * 领料归还申请单
     */
    public String getMaterialBackUrl(String busId) {
        // busId is appended unconditionally, even when empty.
        return getPublicUrl("/h5/carCostBudgetDist/#/material-back")
                + "&busId=" + busId;
    }

    /**
     * 领料详情
     */
    public String getMaterialPickingDetailUrl(String busId) {
        return getPublicUrl("/h5/carCostBudgetDist/#/pickingDetail")
                + "&busId=" + busId;
    }

    /**
     * 领料记录列表
     */
    public String getMaterialRecordListUrl() {
        return getPublicUrl("/h5/carCostBudgetDist/#/material-record-list");
    }

    /**
     * 新增工单
     * */
    public String getAddOrder() {
        return getPublicUrl("/h5/orderDist/#/add-order");
    }

    /**
     * 事件详情
     * */
    public String getSnowWorkEventDetailUrl(String ids) {
        // ids is sent as a single eventId parameter, as given.
        return getPublicUrl("/h5/orderDist/#/detail")
                + "&eventId=" + ids;
    }

    /**
     * 事件详情，带待办标识
     * */
    public String getSnowWorkEventDetailUrl(String ids, String toDoEvent) {
        return getPublicUrl("/h5/orderDist/#/detail")
                + "&eventId=" + ids
                + "&toDoEvent=" + toDoEvent;
    }
    /**
     * 员工入职办理，带传阅标识
     * */
    public String getProcessInduction(String processId,String circulated) {
        // Same route as the one-argument getProcessInduction, with circulated appended after
        // processId; the three overloads below do the same for their routes.
        return Consts.HOST + "/h5/carmgtPersonnelManageDist/#/induction?processId=" + processId+"&circulated="+circulated;
    }
    /**
     * 员工调动，带传阅标识
     * */
    public String getProcessMobilize(String processId,String circulated) {
        return Consts.HOST + "/h5/carmgtPersonnelManageDist/#/mobilize?processId=" + processId+"&circulated="+circulated;
    }
    /**
     * 人事 obtainment 流程，带传阅标识
     * */
    public String getProcessObtainment(String processId,String circulated) {
        return Consts.HOST + "/h5/carmgtPersonnelManageDist/#/obtainment?processId=" + processId+"&circulated="+circulated;
    }
    /**
     * 员工离职办理，带传阅标识
     * */
    public String getProcessResign(String processId,String circulated) {
        return Consts.HOST + "/h5/carmgtPersonnelManageDist/#/resign?processId=" + processId+"&circulated="+circulated;
    }
    /**
     * 休假申请，带照片
     * */
    public String getAddOLeave(String orgId,String userCode,String startTime,String realName,String userPhotoPath) {

        // Same as the four-value getAddOLeave plus photoUrl, which is appended unencoded.
        return getPublicUrl("/h5/processDist/#/OLeave")
                + "&orgId=" + orgId
                + "&userCode=" + userCode
                + "&startTime=" + startTime
                + "&entrance=2"
                + "&realName=" + realName
                + "&photoUrl=" + userPhotoPath;
    }
    /**
     * 休假申请
     * */
    public String getAddOLeave() {
        // Sends entrance=1 and no user fields, unlike the parameterised overloads that send
        // entrance=2.
        return getPublicUrl("/h5/processDist/#/OLeave") +
                "&entrance=1";
    }
    /**
     * 日报阅读详情
     * */
    public String getRepairReport(String reportId,int showStatus) {
        // Although it shares its name with the repairReport builder, this overload opens the
        // read-detail route and sends showStatus as a number.
        String publicUrl = getPublicUrl("/h5/dailyReportDist/#/read-detail");
        return publicUrl
                + "&reportId=" + reportId
                +"&showStatus="+showStatus;
    }
    /**
     * 人事档案提报内部使用
     * */
    public String getArchivesImprovementInsideUrl(String empId,String source) {
        // empId and source are appended as given after the shared block.
        return getPublicUrl("/h5/personnel-managementDist/#/personnel-files-inside")
                + "&empId=" + empId
                +"&source="+source;
    }
    /**
     * 运营报告审批详情
     */
    public String getReportDetails(String createTime, String reportId, String projectBusinessType, String process_id, List<String> modelCodeList, String createDate) {
        // projectBusinessType "0" selects the reportA route; any other value, including null,
        // selects reportB.
        String publicUrl = getPublicUrl("/h5/reportFormDist/#/" + (TextUtils.equals(projectBusinessType, "0") ? "reportA" : "reportB"));
        StringBuilder sUrl = new StringBuilder(publicUrl);
        sUrl.append("&createTime=").append(createTime);
        sUrl.append("&reportId=").append(reportId);
        sUrl.append("&projectBusinessType=").append(projectBusinessType);  //0.A级项目 1.B级项目
        // process_id is sent under the name handleStatus.
        sUrl.append("&handleStatus=").append(process_id);

        // Codes are joined with commas and the trailing comma is cut: ["A1", "B2"] gives "A1,B2".
        // The non-empty check keeps substring from running on an empty builder, where length - 1
        // would be -1.
        if (CollectionUtils.isNotEmpty(modelCodeList)) {
            StringBuilder modelCodes = new StringBuilder("");
            for (String code : modelCodeList) {
                modelCodes.append(code).append(",");
            }
            modelCodes = new StringBuilder(modelCodes.substring(0, modelCodes.length() - 1));
            sUrl.append("&modelCodeList=").append(modelCodes);
        }
        try {
            // Only createDate is percent-encoded among these values, and it is encoded with no
            // empty check first.
            sUrl.append("&createDate=").append(URLEncoder.encode(createDate, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return sUrl.toString();
    }
}
