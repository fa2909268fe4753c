/*
 * Routes an item from the to-do list to the right screen, or carries out an approve or reject
 * action on it, for the activity it is bound to. router picks one branch for each action code.
 * goToDetails either opens a web page built from the item or checks the definition id against a
 * chain of substring tests. Some branches first fetch the process detail from the server and let
 * dealDetails choose a page or send a salary approval. The pass and reject dialogs store the typed
 * comment in a field, then start that fetch. A successful approval posts refreshEventCode on
 * EventBus. Requests and their callbacks check isViewAttached first.
 */
package com.elmelio.common_library.routerManager;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import widget.ToastUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.constant.BuryingPointConstant;
import com.elmelio.common_library.path.UrlPath;
import com.elmelio.common_library.routerManager.utils.ToDoUtils;
import com.elmelio.common_library.ui.webview.hybrid.HybridWebViewActivity;
import com.elmelio.common_library.utils.BuryingPointUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.dialog.PassDialog;
import com.elmelio.common_library.widgets.dialog.RejectDialog;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.ApiClientLongTimeout;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.ProcessCenterListBean;
import com.elmelio.network_library.model.seal.ContractInfoBean;
import com.elmelio.network_library.model.todo.ProcessDetailBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * Bound to one BaseMvpActivity, which it uses for navigation, for the loading dialog shown during
 * requests and for the attachment check. passContent and rejectContent hold text from a dialog
 * until the asynchronous detail response reads it.
 */
public class ToDoHelper {
    private String TAG = ToDoHelper.class.getSimpleName();
    /**
     * Can be replaced through setActivity. While it is null or finishing, router and every request
     * callback do nothing.
     */
    private BaseMvpActivity activity;
    /**
     * Taken from ApiClient and used for the process-detail and salary-approval calls. The
     * contract-info call uses ApiClientLongTimeout instead.
     */
    private ApiService service;
    /**
     * Callers pass one of these codes to router. Any other int falls to the default branch and
     * does nothing.
     */
    public static final int GO_DETAILS = 0;//进入详情
    public static final int GO_TO_DO_CENTER = 1;//进入待办中心
    public static final int ADD_NEW_TO_DO = 2;//新增待办
    public static final int PASS_TO_DO = 3;//审批通过
    public static final int REJECT_TO_DO = 4;//审批拒绝
    /**
     * Set by the pass dialog's confirm callback before the detail request starts. dealDetails
     * reads it once the response arrives. Nothing clears it, so it keeps the last confirmed text.
     */
    private String passContent;//审批通过内容
    private String rejectContent;//审批拒绝内容
    /**
     * Posted by sendRefreshEvent after a successful salary approval. A value of 0 turns the post
     * off.
     */
    private int refreshEventCode;//审批完成成功后刷新code事件

    /**
     * The service is fetched once here and reused for every request from this helper.
     */
    public ToDoHelper(BaseMvpActivity activity, int refreshEventCode) {
        this.refreshEventCode = refreshEventCode;
        this.activity = activity;
        service = ApiClient.getInstance().getApiService();
    }

    public ToDoHelper(BaseMvpActivity activity) {
        // The default code is nonzero, so a helper built this way always posts a refresh after a
        // successful approval.
        this(activity, -1206);
    }

    /**
     * Passing null makes router and any pending callbacks no-ops, because isViewAttached then
     * returns false.
     */
    public void setActivity(BaseMvpActivity activity) {
        this.activity = activity;
    }

    /**
     * 待办路由
     *
     * @param action   0 进入详情  1 待办  2.新增待办 3 通过 4 拒绝
     */
    public void router(ProcessCenterListBean listBean, int action) {
        // Nothing is routed while the activity is missing or finishing, so no navigation or dialog
        // is started on a dead screen.
        if (!isViewAttached()) {
            return;
        }
        switch (action) {
            case GO_DETAILS://进入详情
                goToDetails(listBean);
                break;
            case GO_TO_DO_CENTER://进入待办中心
                // Only the to-do center entry logs this tracking event.
                BuryingPointUtils.onEventObject(activity, BuryingPointConstant.HOME_TO_DO_CLICK);
                // showPosition 1 is the only difference from ADD_NEW_TO_DO, which opens the same
                // route with no extra, so the target uses its own default there.
                ARouter.getInstance().build("/home/toDoModuleActivity")
                        .withInt("showPosition", 1)
                        .navigation(activity);
                break;
            case ADD_NEW_TO_DO://新增待办
                ARouter.getInstance().build("/home/toDoModuleActivity").navigation(activity);
                break;
            case PASS_TO_DO://审批通过
                showPassDialog(listBean);
                break;
            case REJECT_TO_DO://审批拒绝
                showRejectDialog(listBean);
                break;
            default:
                break;
        }
    }


    /**
     * An empty h5Url sends the item down the definition-id chain. A non-empty one opens a web
     * page, either directly or after a detail fetch.
     */
    private void goToDetails(ProcessCenterListBean listBean) {
        String h5Url = listBean.getH5Url();
        if (TextUtils.isEmpty(h5Url)) {
            String id = StrUtil.getDefaultValue(listBean.getExecutionId());
            String processType = StrUtil.getDefaultValue(listBean.getDealType());
            String definitionId = StrUtil.getDefaultValue(listBean.getDefinitionId());
            // The tests use contains and run in order, so the first match wins. For example,
            // "salarypay2_x" matches the salarypay2 branch below and never reaches the salarypay
            // toast. An id that contains both "overtime" and "invoice" opens the overtime page.
            if (definitionId.contains("overtime")) {
                ARouter.getInstance().build("/home/overtimeDetailToActivity")
                        .withString("processInstanceId", id)
                        .navigation(activity);
            } else if (definitionId.contains("maintenance")) {
                //设备运维工单详情
                ARouter.getInstance().build("/home/maintenanceOrderDetailActivity")
                        .withString("processId", id)
                        .navigation(activity);
            } else if (definitionId.contains("proxy_maintain_log")) {
                //维保日志
                Bundle bundle = new Bundle();
                // This Bundle gets the execution id straight from the bean under the key "id", not
                // the defaulted id used by the other branches.
                bundle.putString("id", listBean.getExecutionId());
                ARouter.getInstance().build("/home/addOrderRecordActivity")
                        .with(bundle)
                        .navigation(activity);
            } else if (definitionId.contains("invoice")) {
                //开票申请
                String url = UrlPath.getInstance().getInvoicingUrl(id, processType);
                // The web-view branches build their URL from the execution id and deal type. They
                // differ only in the title and in which UrlPath builder they use.
                ARouter.getInstance().build("/common/noticeWebViewActivity")
                        .withString("title", "开票申请")
                        .withString("toUrl", url)
                        .withInt("pageTag", 1)
                        .navigation(activity);
            } else if (definitionId.contains("cost_assess")) {
                //成本暂估
                String url = UrlPath.getInstance().getCostFormUrl(id, processType);
                ARouter.getInstance().build("/common/noticeWebViewActivity")
                        .withString("title", "成本暂估")
                        .withString("toUrl", url)
                        .withInt("pageTag", 1)
                        .navigation(activity);
            } else if (definitionId.contains("salarypay2")) {
                //薪资结算
                String url = UrlPath.getInstance().getSalaryUrl(id, processType);
                ARouter.getInstance().build("/common/noticeWebViewActivity")
                        .withString("title", "薪资结算")
                        .withString("toUrl", url)
                        .withInt("pageTag", 1)
                        .navigation(activity);
            } else if (definitionId.contains("balance")) {
                // 维保结算
                String url = UrlPath.getInstance().getMaintenanceUrl(id, processType);
                // Only the maintenance-settlement page also receives a route list, serialized to a
                // JSON string under the key "Routers".
                String routerString = GsonUtils.toJson(BusinessBriefingRouterHelper.getMaintenanceRouters());
                ARouter.getInstance().build("/common/noticeWebViewActivity")
                        .withString("title", "维保结算")
                        .withString("toUrl", url)
                        .withString("Routers", routerString)
                        .withInt("pageTag", 1)
                        .navigation(activity);
            } else if (definitionId.contains("oilSettlement")) {
                //加油结算
                String url = UrlPath.getInstance().getOilUrl(id, processType);
                ARouter.getInstance().build("/common/noticeWebViewActivity")
                        .withString("title", "加油结算")
                        .withString("toUrl", url)
                        .withInt("pageTag", 1)
                        .navigation(activity);
            } else if (definitionId.contains("contractAppeal")) {//签章申诉审批流程
                // Signature appeals query contract info with type 1. An empty id shows a toast and
                // sends no request.
                if (!TextUtils.isEmpty(id)) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("procInstId", id);
                    getContractInfo(params, listBean, 1);
                } else {
                    ToastUtils.show("契约锁id不能为空");
                }
            } else if (definitionId.contains("contrast")) {//合同签章审批流程
                // Contract-signature approvals use type 0, which selects the plain contract-info
                // endpoint and the seal detail page.
                if (!TextUtils.isEmpty(id)) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("procInstId", id);
                    getContractInfo(params, listBean, 0);
                } else {
                    ToastUtils.show("契约锁id不能为空");
                }
            } else if (definitionId.contains("salarycheck")) {
                //薪资核算
                String url = UrlPath.getInstance().getSalarycheckUrl(id, processType);
                ARouter.getInstance().build("/common/noticeWebViewActivity")
                        .withString("title", "薪资核算")
                        .withString("toUrl", url)
                        .withInt("pageTag", 1)
                        .navigation(activity);
            } else if (definitionId.contains("salarypay")) {
                //薪资发放
                ToastUtils.show("您有1条薪资发放审批流程需要处理，由于数据量较大，为了更好的对数据进行审核，请打开电脑端薪资平台进行审批");
            } else if (definitionId.contains("emptransfer")) {//人员异动
                // These branches navigate only after the server detail returns. The code string
                // passed here is what dealDetails switches on.
                getEmptransferDetails("emptransfer", listBean);
            } else if (definitionId.contains("vehicleDispatch")) {
                // Vehicle dispatch and the danger-work branch open HybridWebViewActivity directly
                // through its start method, not through ARouter.
                String url = UrlPath.getInstance().getCarTransferDetailsUrl(id);
                HybridWebViewActivity.start(activity, url);
            } else if (definitionId.contains("attendance")) {//考勤
                getEmptransferDetails("attendance", listBean);
            } else if (definitionId.contains("dangerWorkTaskProcess")) {//关联作业票跳转到电子票
                String url = UrlPath.getInstance().getDangerWorkUrl(id);
                HybridWebViewActivity.start(activity, url);
            } else if (definitionId.contains("qualityEvent")) {//质量安全事件
                ARouter.getInstance().build("/home/eventInfoActivity")
                        .withString("eventId", id)
                        .navigation(activity);
            } else if (definitionId.contains("snowEvent")) {//扫雪事件
                String url = UrlPath.getInstance().getSnowWorkEventDetailUrl(id);
                //判断待办事项更新标识 1 需要更新的待办
                if (StringUtils.equals("1", listBean.getNotFinishFlag())) {
                    url = UrlPath.getInstance().getSnowWorkEventDetailUrl(id, "1");
                }
                // Only the snow-event page is opened with isLocation set to true.
                ARouter.getInstance().build("/common/hybridWebViewActivity")
                        .withString("toUrl", url)
                        .withBoolean("isLocation", true)
                        .navigation(activity);
            } else if (definitionId.contains("cityEvent")) {//巡查事件
                ARouter.getInstance().build("/home/patroEventInfoActivity")
                        .withString("eventId", id)
                        .navigation(activity);
            } else if (definitionId.contains("safeEvent")) {//安全事件
                getEmptransferDetails("safeEvent", listBean);
            } else if (definitionId.contains("vehicleApply")) {//车辆申请
                getEmptransferDetails("vehicleApply", listBean);
            } else if (definitionId.contains("materialManage")) {//物资管理
                getEmptransferDetails("materialManage", listBean);
            } else {
                // Any definition id that matches none of the substrings above ends here, and its
                // value is shown in the toast.
                ToastUtils.show("该事项:" + definitionId + "暂不能处理");
            }
        } else {
            // A needDetailFlag of "1" fetches the process detail first and lets the htmlFlag
            // branch of dealDetails build the page from that response.
            if (TextUtils.equals(listBean.getNeedDetailFlag(), "1")) {
                getEmptransferDetails("htmlFlag", listBean);
            } else {
                String url = ToDoUtils.processCenterListBean2Url(listBean);
                if (TextUtils.isEmpty(url)) {
                    url = UrlPath.getInstance().getPublicUrl(h5Url);
                }
                // isUseNewWebView picks between the two web activities for the final URL.
                ARouter.getInstance().build(UrlPath.getInstance().isUseNewWebView(url) ? "/common/baseWebActivity" : "/common/hybridWebViewActivity")
                        .withString("toUrl", url)
                        .navigation(activity);
            }
        }
    }

    /**
     * 签章信息
     *
     * @param type 1 签章申诉  0 合同签章
     */
    private void getContractInfo(Map<String, Object> params, ProcessCenterListBean listBean, int type) {
        // Looks up signing info for the process and opens the seal page or the seal detail page
        // according to businessStatus.
        if (!isViewAttached()) {
            return;
        }
        String method;
        // Type 1 selects the appeal endpoint. Any other value uses the plain contract endpoint.
        if (type == 1) {
            method = ApiUrls.CONTRACT_APPEAL_INFO;
        } else {
            method = ApiUrls.CONTRACT_INFO;
        }
        // The endpoint name seeds HttpParams, the caller's entries are merged in, and the whole
        // map is encoded by ECodeUtils before it is sent.
        HttpParams httpParams = new HttpParams(method);
        httpParams.getMap().putAll(params);
        // The long-timeout client is used here, and the activity's dialog stays shown while the
        // request is pending.
        ApiClientLongTimeout.subscribeWithDialog(ApiClientLongTimeout.getInstance().getApiService().getContractInfo(
                method,
                ECodeUtils.encryptionCode(httpParams.getMap()))
                , activity.getDialog()
                , new ResponseObserver<Response<ContractInfoBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // The activity may have finished while the request was in flight, so the
                        // check is repeated inside the callback.
                        if (!isViewAttached()) {
                            return;
                        }
                        ToastUtils.show(e.getDisplayMessage());
                    }

                    @Override
                    public void onSuccess(Response<ContractInfoBean> response) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // A response with a null module ends silently, with no toast and no
                        // navigation.
                        if (response.module != null) {
                            ContractInfoBean contractInfoBean = response.module;
                            Bundle bundle = new Bundle();
                            bundle.putString("id", contractInfoBean.getId());
                            bundle.putString("taskId", listBean.getProcessTaskId());
                            bundle.putString("processInstanceId", StrUtil.getDefaultValue(listBean.getExecutionId()));
                            bundle.putString("taskName", StrUtil.getDefaultValue(contractInfoBean.getTaskName()));
                            // businessStatus must be a decimal integer string here, because
                            // Integer.valueOf throws NumberFormatException otherwise.
                            bundle.putInt("businessStatus", Integer.valueOf(contractInfoBean.getBusinessStatus()));
                            bundle.putString("contractQiyuesuoId", contractInfoBean.getContractQiyuesuoId());
                            bundle.putString("taskStatus", StrUtil.getDefaultValue(contractInfoBean.getTaskStatus()));
                            bundle.putInt("page", 0);
                            // Status "0" or "9" opens the seal page. "1", "2", "3", "4", "8", "10"
                            // and "11" open a detail page. Any other status, for example "5",
                            // opens nothing.
                            if (TextUtils.equals(contractInfoBean.getBusinessStatus(), "0") || TextUtils.equals(contractInfoBean.getBusinessStatus(), "9")) {
                                //进入盖章页面
                                ARouter.getInstance().build("/home/addSealActivity")
                                        .with(bundle)
                                        .navigation(activity);
                            } else if (TextUtils.equals(contractInfoBean.getBusinessStatus(), "1") || TextUtils.equals(contractInfoBean.getBusinessStatus(), "2") || TextUtils.equals(contractInfoBean.getBusinessStatus(), "3") || TextUtils.equals(contractInfoBean.getBusinessStatus(), "4") || TextUtils.equals(contractInfoBean.getBusinessStatus(), "8") || TextUtils.equals(contractInfoBean.getBusinessStatus(), "10") || TextUtils.equals(contractInfoBean.getBusinessStatus(), "11")) {
                                //进入详情
                                if (type == 1) {
                                    // The same type flag that picked the endpoint also picks the
                                    // detail activity: appeal for 1, seal detail otherwise.
                                    ARouter.getInstance().build("/home/SealAppealDetailActivity")
                                            .with(bundle)
                                            .navigation(activity);
                                } else {
                                    ARouter.getInstance().build("/home/sealDetailActivity")
                                            .with(bundle)
                                            .navigation(activity);
                                }
                            }
                        }
                    }

                });
    }

    /**
     * 人员异动、考勤、安全事件、车辆申请、物资管理、审批通过/拒绝详情
     */
    private void getEmptransferDetails(String processDetails, ProcessCenterListBean listBean) {
        // The execution id is put into the map as the bean holds it, without a default. The
        // processDetails code is passed through unchanged so the response can be routed.
        String executionId = listBean.getExecutionId();
        String definitionId = StrUtil.getDefaultValue(listBean.getDefinitionId());
        Map<String, Object> params = new HashMap<>();
        params.put("executionId", executionId);
        params.put("definitionId", definitionId);
        getProcessDetail(params, processDetails, listBean);
    }

    /**
     * Fetches the process detail, then hands it with the original code and list item to
     * dealDetails. A null module does nothing.
     */
    private void getProcessDetail(Map<String, Object> params, String processDetails, ProcessCenterListBean processCenterListBean) {
        if (!isViewAttached()) {
            return;
        }
        HttpParams httpParams = new HttpParams(ApiUrls.PROCESS_DETAIL);
        httpParams.getMap().putAll(params);
        // Uses the shared normal-timeout service and shows the activity's dialog while waiting.
        ApiClient.subscribeWithDialog(service.getProcessDetail(
                ApiUrls.PROCESS_DETAIL,
                ECodeUtils.encryptionCode(httpParams.getMap())), activity.getDialog(), new ResponseObserver<Response<ProcessDetailBean>>() {
            @Override
            public void onError(ApiException e) {
                if (!isViewAttached()) {
                    return;
                }
                ToastUtils.show(e.getDisplayMessage());
            }

            @Override
            public void onSuccess(Response<ProcessDetailBean> response) {
                if (!isViewAttached()) {
                    return;
                }
                if (response.module != null) {
                    ProcessDetailBean detailsBean = response.module;
                    dealDetails(processDetails, detailsBean, processCenterListBean);
                }
            }
        });
    }

    /**
     * 按详情类型处理待办
     */
    private void dealDetails(String code, ProcessDetailBean processDetailBean, ProcessCenterListBean processCenterListBean) {
        String passUrl;
        String rejectUrl;
        // Each code handled below comes from goToDetails or a dialog. A code that matches none of
        // them does nothing.
        if (TextUtils.equals(code, "emptransfer")) {
            goPersonnelChangesDetails(processDetailBean.getEmpType(), processDetailBean.getBusId());
        } else if (TextUtils.equals(code, "attendance")) {
            goOAProcess(processDetailBean.getBusId(), processDetailBean.getEmpType());
        } else if (TextUtils.equals(code, "safeEvent")) {
            goToSafeEvent(processDetailBean.getExecutionId(),
                    processDetailBean.getDealFlag(),
                    processDetailBean.getReadOnly(),
                    processDetailBean.getSelfCheckId());
        } else if (TextUtils.equals(code, "passDetails") ||
                TextUtils.equals(code, "rejectDetails")) {
            // Approval needs the detail's busId. An empty one stops with a toast before any
            // endpoint is chosen.
            String passId = processDetailBean.getBusId();
            if (TextUtils.isEmpty(passId)) {
                ToastUtils.show("数据为空");
                return;
            }
            Map<String, Object> map = new HashMap<>();
            String url = ToDoUtils.getMethodUrl(StrUtil.getDefaultValue(processCenterListBean.getDefinitionId()), code);
            if (TextUtils.isEmpty(url)) {
                String empType = processDetailBean.getEmpType();
                if (TextUtils.isEmpty(empType)) {
                    ToastUtils.show("数据为空");
                    return;
                }
                map.put("processId", processDetailBean.getExecutionId());
                // Types "3" and "5" both map to the timeTrip endpoints below, so this type value
                // (1 or 2) is what tells them apart on the server.
                if (TextUtils.equals(empType, "3")) {
                    map.put("type", 1);
                } else if (TextUtils.equals(empType, "5")) {
                    map.put("type", 2);
                }
                // Each empType gives a pass and a reject endpoint, and the code picks one. For
                // example, empType "4" with "rejectDetails" gives "/salary/app/timeOver/reject".
                // Any empType outside "1" to "5" leaves url empty.
                if (TextUtils.equals(empType, "1")) {
                    passUrl = "/salary/app/timeLeave/pass";
                    rejectUrl = "/salary/app/timeLeave/reject";
                    if (TextUtils.equals(code, "rejectDetails")) {
                        url = rejectUrl;
                    } else {
                        url = passUrl;
                    }
                } else if (TextUtils.equals(empType, "2")) {
                    passUrl = "/salary/app/timeMake/pass";
                    rejectUrl = "/salary/app/timeMake/reject";
                    if (TextUtils.equals(code, "rejectDetails")) {
                        url = rejectUrl;
                    } else {
                        url = passUrl;
                    }
                } else if (TextUtils.equals(empType, "3")) {
                    passUrl = "/salary/app/timeTrip/pass";
                    rejectUrl = "/salary/app/timeTrip/reject";
                    if (TextUtils.equals(code, "rejectDetails")) {
                        url = rejectUrl;
                    } else {
                        url = passUrl;
                    }
                } else if (TextUtils.equals(empType, "4")) {
                    passUrl = "/salary/app/timeOver/pass";
                    rejectUrl = "/salary/app/timeOver/reject";
                    if (TextUtils.equals(code, "rejectDetails")) {
                        url = rejectUrl;
                    } else {
                        url = passUrl;
                    }
                } else if (TextUtils.equals(empType, "5")) {
                    passUrl = "/salary/app/timeTrip/pass";
                    rejectUrl = "/salary/app/timeTrip/reject";
                    if (TextUtils.equals(code, "rejectDetails")) {
                        url = rejectUrl;
                    } else {
                        url = passUrl;
                    }
                }
            }
            // An empty URL, from an unmapped empType, ends the approval silently with no toast.
            if (TextUtils.isEmpty(url)) {
                return;
            }
            // The same busId goes under both "id" and "holidayOverPayId".
            map.put("id", passId);
            map.put("holidayOverPayId", passId);
            // The reject code reads rejectContent and any other code reads passContent. Both
            // fields were set by the dialog that started this flow.
            map.put("comment", StrUtil.getDefaultValue(TextUtils.equals(code, "rejectDetails") ? rejectContent : passContent));
            salaryApproval(map, url);
        } else if (TextUtils.equals(code, "vehicleApply")) {
            // Vehicle applications build a page from busId and always wrap it with getPublicUrl
            // before opening the hybrid web view.
            String url = UrlPath.getInstance().useCarDetails(processDetailBean.getBusId());
            ARouter.getInstance().build("/common/hybridWebViewActivity")
                    .withString("toUrl", UrlPath.getInstance().getPublicUrl(url))
                    .navigation(activity);
        } else if (TextUtils.equals(code, "materialManage")) {
            // Only material types "1" and "2" open a page. Any other value leaves the user where
            // they are.
            String materialType = processDetailBean.getMaterialType();
            if (TextUtils.equals(materialType, "1")) {//物资出库
                String url = UrlPath.getInstance().getMaterialPickingDetailUrl(processDetailBean.getBusId());
                ARouter.getInstance().build("/common/hybridWebViewActivity")
                        .withString("toUrl", UrlPath.getInstance().getPublicUrl(url))
                        .navigation(activity);
            } else if (TextUtils.equals(materialType, "2")) {//物资返库
                String url = UrlPath.getInstance().getMaterialBackUrl(processDetailBean.getBusId());
                ARouter.getInstance().build("/common/hybridWebViewActivity")
                        .withString("toUrl", UrlPath.getInstance().getPublicUrl(url))
                        .navigation(activity);
            }
        } else if (TextUtils.equals(code, "htmlFlag")) {
            // Uses the h5Url from the detail response, not from the list item. An empty value
            // opens nothing.
            String h5Url = processDetailBean.getH5Url();
            if (!TextUtils.isEmpty(h5Url)) {
                String url = ToDoUtils.processDetailBean2Url(processDetailBean);
                if (TextUtils.isEmpty(url)) {
                    url = UrlPath.getInstance().getPublicUrl(h5Url);
                }
                ARouter.getInstance().build(UrlPath.getInstance().isUseNewWebView(url) ? "/common/baseWebActivity" : "/common/hybridWebViewActivity")
                        .withString("toUrl", url)
                        .navigation(activity);
            }
        }
    }

    /**
     * The attendance branch calls this with the detail's busId as processId and its empType as
     * processType. An empty processId shows a toast instead of navigating.
     */
    public void goOAProcess(String processId, String processType) {
        if (ObjectUtils.isEmpty(processId)) {
            ToastUtils.show("数据为空");
            return;
        }
        String url = UrlPath.getInstance().processDetail(processId, processType);
        ARouter.getInstance().build(UrlPath.getInstance().isUseNewWebView(url) ? "/common/baseWebActivity" : "/common/hybridWebViewActivity")
                .withString("toUrl", url)
                .navigation(activity);
    }

    /**
     * Mode is "3" when readOnly is "1" and dealFlag is "0" or "1", and "2" otherwise for those two
     * flags. Any other dealFlag, including null, gives "1". Example: dealFlag "1" and readOnly "0"
     * give mode "2".
     */
    private void goToSafeEvent(String processId, String dealFlag, String readOnly, String selfCheckId) {
        String addOrCheck;
        if (TextUtils.equals(dealFlag, "0")) {
            addOrCheck = TextUtils.equals(readOnly, "1") ? "3" : "2";
        } else if (TextUtils.equals(dealFlag, "1")) {
            addOrCheck = TextUtils.equals(readOnly, "1") ? "3" : "2";
        } else {
            addOrCheck = "1";
        }
        // Whether a self-check id is present decides which of the two safe-event pages opens. Only
        // the self-check page receives selfCheckId.
        if (TextUtils.isEmpty(selfCheckId)) {//无自检表时进入安全事件页
            ARouter.getInstance().build("/message/addSafeEventActivity")
                    .withString("eventId", processId)
                    .withString("mode", addOrCheck)
                    .withString("dealFlag", dealFlag)
                    .navigation(activity);
        } else {
            ARouter.getInstance().build("/message/addSafeExaminationToEventActivity")
                    .withString("eventId", processId)
                    .withString("mode", addOrCheck)
                    .withString("selfCheckId", selfCheckId)
                    .withString("dealFlag", dealFlag)
                    .navigation(activity);
        }
    }

    /**
     * 人员异动详情
     */
    private void goPersonnelChangesDetails(String type, String processId) {
        // Both the type and the process id are required. If either is empty, a toast is shown and
        // nothing is opened.
        if (TextUtils.isEmpty(processId) || TextUtils.isEmpty(type)) {
            ToastUtils.show("数据为空");
            return;
        }
        // Any type other than "1" to "4" leaves url as the empty string, which is passed as it is
        // to HybridWebViewActivity.start.
        String url = "";
        if (TextUtils.equals(type, "1")) {//员工入职
            url = UrlPath.getInstance().getProcessInduction(processId);
        } else if (TextUtils.equals(type, "2")) {//员工调岗
            url = UrlPath.getInstance().getProcessMobilize(processId);
        } else if (TextUtils.equals(type, "3")) {//员工离职
            url = UrlPath.getInstance().getProcessResign(processId);
        } else if (TextUtils.equals(type, "4")) {//员工转正
            url = UrlPath.getInstance().getProcessObtainment(processId);
        }
        HybridWebViewActivity.start(activity, url);
    }

    /**
     * The approval arguments are sent as one JSON string under intfParam, the target path goes
     * under intfMethod, and both go to the SALARY_APPROVAL endpoint.
     */
    private void salaryApproval(Map<String, Object> params, String intfMethod) {
        if (!isViewAttached()) {
            return;
        }
        HttpParams httpParams = new HttpParams(ApiUrls.SALARY_APPROVAL);
        httpParams.put("intfParam", JSON.toJSONString(params));
        httpParams.put("intfMethod", intfMethod);
        ApiClient.subscribeWithDialog(service.salaryApproval(
                ApiUrls.SALARY_APPROVAL,
                ECodeUtils.encryptionCode(httpParams.getMap())), activity.getDialog(), new ResponseObserver<Response<Object>>() {
            @Override
            public void onError(ApiException e) {
                if (!isViewAttached()) {
                    return;
                }
                ToastUtils.show(e.getDisplayMessage());
            }

            @Override
            public void onSuccess(Response<Object> response) {
                if (!isViewAttached()) {
                    return;
                }
                // The response body is not read. Success only triggers the refresh event so
                // listeners can reload.
                sendRefreshEvent();
            }
        });
    }

    /**
     * Returns false when the activity is null or finishing, which makes the calling request or
     * callback stop early.
     */
    private boolean isViewAttached() {
        Activity activity = this.activity;
        return activity == null || activity.isFinishing() ? false : true;
    }

    /**
     * 刷新事件
     */
    private void sendRefreshEvent() {
        // A code of 0 posts nothing. Any other value, including the default -1206, is posted as it
        // is.
        if (refreshEventCode != 0) {
            EventBusUtils.post(refreshEventCode);
        }
    }

    /**
     * The confirm listener is attached after show. On confirm it closes the dialog, keeps the text
     * for dealDetails and starts the detail fetch; the approval request is sent only after that
     * fetch succeeds.
     */
    private void showPassDialog(ProcessCenterListBean listBean) {
        PassDialog passDialog = new PassDialog(activity);
        passDialog.show();
        passDialog.setOnConfirmListener(content -> {
            passDialog.dismiss();
            passContent = content;
            getEmptransferDetails("passDetails", listBean);
        });
    }

    /**
     * Works like the pass dialog, but stores the text in rejectContent and uses the
     * "rejectDetails" code, which selects the reject endpoint.
     */
    private void showRejectDialog(ProcessCenterListBean listBean) {
        RejectDialog rejectDialog = new RejectDialog(activity);
        rejectDialog.show();
        rejectDialog.setOnConfirmListener(content -> {
            rejectDialog.dismiss();
            rejectContent = content;
            getEmptransferDetails("rejectDetails", listBean);
        });
    }

}
