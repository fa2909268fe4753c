/*
 * Opens the screen for one pending-read workflow item and marks that item as read on the server.
 * router sends the read request first, then picks a destination. Items without an H5 URL are
 * matched by substrings of their process definition id to native screens or to web pages built by
 * UrlPath. Items with an H5 URL go to a hybrid web view, either directly or after a detail query.
 * Some branches hand the choice to getProcessDetail or getContractInfo, whose callbacks navigate
 * once the response arrives. Every response callback first checks isViewAttached, and a successful
 * read posts a refresh event carrying the list position.
 */
package com.elmelio.common_library.routerManager;

import android.os.Bundle;
import android.text.TextUtils;

import widget.ToastUtils;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.path.UrlPath;
import com.elmelio.common_library.routerManager.utils.ToDoUtils;
import com.elmelio.common_library.ui.webview.hybrid.HybridWebViewActivity;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.ApiClientLongTimeout;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.message.toberead.GetProcessPerusalMethodBean;
import com.elmelio.network_library.model.seal.ContractInfoBean;
import com.elmelio.network_library.model.todo.ProcessDetailBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：待阅方法封装类
 */
public class ToBeReadHelper {

    /**
     * Used only as the log tag for the MLog.e calls below.
     */
    private String TAG = ToBeReadHelper.class.getSimpleName();
    /**
     * Sent as the "circulated" extra to the overtime and maintenance screens and in the contract
     * bundle; getProcessDetail's attendance branch uses the same literal "1".
     */
    private final String CIRCULATED_VALUE = "1";//表示从流程待阅跳转到详情

    /**
     * The host screen, held for the helper's lifetime: it is the navigation context, the source of
     * the loading dialog, and the object isViewAttached inspects.
     */
    private BaseMvpActivity activity;
    /**
     * Serves the read and process-detail requests; the contract query uses the long-timeout
     * client's own service instead.
     */
    private ApiService service;
    /**
     * Event code posted through EventBusUtils after a successful read; a value of 0 turns posting
     * off entirely.
     */
    private int refreshEventCode;

    public ToBeReadHelper(BaseMvpActivity activity) {
        // Supplies a default event code, so callers of this constructor still get refresh events
        // whenever they pass a position of 0 or more.
        this(activity, -1249);
    }

    public ToBeReadHelper(BaseMvpActivity activity, int refreshEventCode) {
        this.refreshEventCode = refreshEventCode;
        this.activity = activity;
        // Fetched once here, so every request from this helper uses the same ApiService instance.
        this.service = ApiClient.getInstance().getApiService();
    }

    public void router(GetProcessPerusalMethodBean bean) {
        // Passing -1 fails the position >= 0 test in sendRefreshEvent, so this overload marks the
        // item read without posting a refresh event.
        router(bean, -1);
    }

    public void router(GetProcessPerusalMethodBean bean, int position) {
        // When the activity is null or finishing, no read request is sent and nothing is opened.
        if (!isViewAttached()) return;
        //避免为null
        String busId = StrUtil.getDefaultValue(bean.getProcInstId());
        //代阅接口
        Map<String, String> map = new HashMap<>();
        // The request carries the defaulted process instance id, the item type, and the item id
        // under both "Id" and "id".
        map.put("procInstId", busId);
        map.put("Id", bean.getId());
        map.put("id", bean.getId());
        map.put("type", bean.getType());
        // The read request is started before navigation, and nothing below waits for or depends on
        // its result; only the refresh event depends on its success.
        readProcessPerusal(map, ApiUrls.READ_PROCESS_PERUSAL, position);
        String h5Url = bean.getH5Url();
        // An empty or null h5Url selects the native dispatch on procDefId; any other value goes to
        // the H5 branch at the end.
        if (TextUtils.isEmpty(h5Url)) {
            String procDefId = StrUtil.getDefaultValue(bean.getProcDefId());
            // Branches are tested top to bottom with case-sensitive substring checks, and the
            // first hit wins. For example, "salarypay2_x" contains both "salarypay2" and
            // "salarypay", so it reaches the settlement page only because that branch comes before
            // the salarypay toast.
            if (procDefId.contains("overtime")) {//加班流程
                String id = bean.getId();
                String differentDealFlag = bean.getDifferentDealFlag();
                // Besides the process id, the overtime screen receives the item id as perusalId
                // and the item's differentDealFlag.
                Postcard postcard = ARouter.getInstance().build("/home/overtimeDetailToActivity");
                postcard.withString("processInstanceId", busId);
                postcard.withString("circulated", CIRCULATED_VALUE);
                postcard.withString("perusalId", id);
                postcard.withString("differentDealFlag", differentDealFlag);
                postcard.navigation(activity);
            } else if (procDefId.contains("maintenance")) {//维保工单
                Postcard postcard = ARouter.getInstance().build("/home/maintenanceOrderDetailActivity");
                postcard.withString("processId", busId);
                postcard.withString("circulated", CIRCULATED_VALUE);
                postcard.navigation(activity);
            } else if (procDefId.contains("invoice")) {//开票申请
                // The invoice, cost, salary, balance, oil and salary-check branches all open
                // noticeWebViewActivity with a title, a URL built from busId with null and "1",
                // and pageTag 1.
                String invoicingUrl = UrlPath.getInstance().getInvoicingUrl(busId, null, "1");
                Postcard postcard = ARouter.getInstance().build("/common/noticeWebViewActivity");
                postcard.withString("title", "开票申请");
                postcard.withString("toUrl", invoicingUrl);
                postcard.withInt("pageTag", 1);
                postcard.navigation(activity);
            } else if (procDefId.contains("cost_assess")) {//成本暂估单
                String costFormUrl = UrlPath.getInstance().getCostFormUrl(busId, null, "1");
                Postcard postcard = ARouter.getInstance().build("/common/noticeWebViewActivity");
                postcard.withString("title", "成本暂估");
                postcard.withString("toUrl", costFormUrl);
                postcard.withInt("pageTag", 1);
                postcard.navigation(activity);
            } else if (procDefId.contains("salarypay2")) {//薪资单结算
                String salaryUrl = UrlPath.getInstance().getSalaryUrl(busId, null, "1");
                Postcard postcard = ARouter.getInstance().build("/common/noticeWebViewActivity");
                postcard.withString("title", "薪资结算");
                postcard.withString("toUrl", salaryUrl);
                postcard.withInt("pageTag", 1);
                postcard.navigation(activity);
            } else if (procDefId.contains("balance")) {//维保单结算
                String maintenanceUrl = UrlPath.getInstance().getMaintenanceUrl(busId, null, "1");
                // The route list is serialized to JSON with GsonUtils so it can travel as a single
                // string extra; balance is the only branch that adds Routers.
                String maintenanceRouters = GsonUtils.toJson(BusinessBriefingRouterHelper.getMaintenanceRouters());
                Postcard postcard = ARouter.getInstance().build("/common/noticeWebViewActivity");
                postcard.withString("title", "维保结算");
                postcard.withString("toUrl", maintenanceUrl);
                postcard.withString("Routers", maintenanceRouters);
                postcard.withInt("pageTag", 1);
                postcard.navigation(activity);
            } else if (procDefId.contains("oilSettlement")) {//加油结算单
                String oilUrl = UrlPath.getInstance().getOilUrl(busId, null, "1");
                Postcard postcard = ARouter.getInstance().build("/common/noticeWebViewActivity");
                postcard.withString("title", "加油结算");
                postcard.withString("toUrl", oilUrl);
                postcard.withInt("pageTag", 1);
                postcard.navigation(activity);
            } else if (procDefId.contains("contrast")) {//契约锁
                // Contract items need a server lookup before the destination is known; an empty
                // busId stops here with a toast and sends no request.
                if (!StringUtils.isEmpty(busId)) {
                    Map<String, Object> contractInfoMap = new HashMap<>();
                    contractInfoMap.put("procInstId", busId);
                    getContractInfo(contractInfoMap, bean);
                } else {
                    ToastUtils.show("契约锁id不能为空");
                }
            } else if (procDefId.contains("salarycheck")) {//薪资核算
                String salarycheckUrl = UrlPath.getInstance().getSalarycheckUrl(busId, null, "1");
                Postcard postcard = ARouter.getInstance().build("/common/noticeWebViewActivity");
                postcard.withString("title", "薪资核算");
                postcard.withString("toUrl", salarycheckUrl);
                postcard.withInt("pageTag", 1);
                postcard.navigation(activity);
            } else if (procDefId.contains("salaryCheckNew")) {//薪资核算
                String salarycheckUrl = UrlPath.getInstance().getSalarycheckUrl(busId, null, "1");
                Postcard postcard = ARouter.getInstance().build("/common/noticeWebViewActivity");
                postcard.withString("title", "薪资核算");
                postcard.withString("toUrl", salarycheckUrl);
                postcard.withInt("pageTag", 1);
                postcard.navigation(activity);
            } else if (procDefId.contains("salarypay")) {//薪资发放
                // This branch is reached by ids that contain "salarypay" but not "salarypay2"; it
                // opens nothing, although the read request has already been sent.
                ToastUtils.show("您有1条薪资发放审批流程需要处理，由于数据量较大，为了更好的对数据进行审核，请打开电脑端薪资平台进行审批");
            } else if (procDefId.contains("emptransfer")) {//人事异动
                // The emptransfer, attendance, safeEvent, vehicleApply and materialManage branches
                // only start a detail query; the actual navigation happens in getProcessDetail's
                // success callback.
                getEmptransferDetails("emptransfer", bean);
            } else if (procDefId.contains("vehicleDispatch")) {//车辆调拨
                String carTransferDetailsUrl = UrlPath.getInstance().getCarTransferDetailsUrl(busId, "1");
                HybridWebViewActivity.start(activity, carTransferDetailsUrl);
            } else if (procDefId.contains("attendance")) {//考勤审批
                getEmptransferDetails("attendance", bean);
            } else if (procDefId.contains("dangerWorkTaskProcess")) {//危工作业
                // Integer.parseInt("1") supplies the int 1 that this URL builder takes.
                String dangerWorkUrl = UrlPath.getInstance().getDangerWorkUrl(busId, Integer.parseInt("1"));
                Postcard postcard = ARouter.getInstance().build("/common/hybridWebViewActivity");
                postcard.withString("toUrl", dangerWorkUrl);
                postcard.navigation(activity);
            } else if (procDefId.contains("qualityEvent")) {//质量事件
                Postcard postcard = ARouter.getInstance().build("/home/eventInfoActivity");
                postcard.withString("eventId", busId);
                postcard.navigation(activity);
            } else if (procDefId.contains("snowEvent")) {//雪天施工告警事件流程详情
                Postcard postcard = ARouter.getInstance().build("/common/hybridWebViewActivity");
                String snowWorkEventDetailUrl = UrlPath.getInstance().getSnowWorkEventDetailUrl(busId);
                postcard.withString("toUrl", snowWorkEventDetailUrl);
                // The snow-event page is the only destination here that receives isLocation set to
                // true.
                postcard.withBoolean("isLocation", true);
                postcard.navigation(activity);
            } else if (procDefId.contains("cityEvent")) {//市政告警事件流程
                Postcard postcard = ARouter.getInstance().build("/home/patroEventInfoActivity");
                postcard.withString("eventId", busId);
                postcard.navigation(activity);
            } else if (procDefId.contains("safeEvent")) {//安全事件
                getEmptransferDetails("safeEvent", bean);
            } else if (procDefId.contains("proxy_maintain_log")) {//代维日志
                Bundle bundle = new Bundle();
                // This branch passes the raw getProcInstId value, not the defaulted busId.
                bundle.putString("id", bean.getProcInstId());
                Postcard postcard = ARouter.getInstance().build("/home/addOrderRecordActivity");
                postcard.with(bundle);
                postcard.navigation(activity);
            } else if (procDefId.contains("vehicleApply")) {//用车申请
                getEmptransferDetails("vehicleApply", bean);
            } else if (procDefId.contains("materialManage")) {//代维用料
                getEmptransferDetails("materialManage", bean);
            } else {
                // Unmatched definition ids show a toast that includes the id and open nothing.
                ToastUtils.show("该事项:" + procDefId + "暂不能处理");
            }
        } else {
            //待阅(统一到H5)
            if (TextUtils.equals(bean.getNeedDetailFlag(), "1")) {//需要详情
                getEmptransferDetails("htmlFlag", bean);
            } else {//不需要详情
                String url = ToDoUtils.getProcessPerusalMethodBean2Url(bean);
                if (!TextUtils.isEmpty(url)) {
                    Postcard postcard = ARouter.getInstance().build("/common/hybridWebViewActivity");
                    postcard.withString("toUrl", url);
                    postcard.navigation(activity);
                } else {
                    Postcard postcard = ARouter.getInstance().build("/common/hybridWebViewActivity");
                    postcard.withString("toUrl", UrlPath.getInstance().getPublicUrl(h5Url));
                    postcard.navigation(activity);
                }
            }
        }
    }

    /**
     * 获取契约锁信息
     */
    public void getContractInfo(Map<String, Object> map, GetProcessPerusalMethodBean bean) {
        // As with the other requests, the endpoint's parameters are merged into HttpParams and the
        // whole map goes through ECodeUtils.encryptionCode before it is sent.
        HttpParams httpParams = new HttpParams(ApiUrls.CONTRACT_INFO);
        httpParams.getMap().putAll(map);
        // This call uses the long-timeout client's service, not the service field, and shows the
        // activity's dialog while the request runs.
        ApiClientLongTimeout.subscribeWithDialog(ApiClientLongTimeout.getInstance().getApiService()
                        .queryContractInfo(ApiUrls.CONTRACT_INFO, ECodeUtils.encryptionCode(httpParams.getMap())), activity.getDialog(),
                new ResponseObserver<Response<ContractInfoBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (!isViewAttached()) return;
                        ToastUtils.show(e.getDisplayMessage());
                    }

                    @Override
                    public void onSuccess(Response<ContractInfoBean> response) {
                        if (!isViewAttached()) return;
                        // A null module ends the callback silently and opens nothing.
                        if (response.module != null) {
                            ContractInfoBean contractInfoBean = response.module;
                            Bundle bundle = new Bundle();
                            bundle.putString("id", contractInfoBean.getId());//Id
                            // The item's own processTaskId wins; the contract's taskId is used
                            // only when the item has none.
                            bundle.putString("taskId", StringUtils.isEmpty(bean.getProcessTaskId()) ? contractInfoBean.getTaskId() : bean.getProcessTaskId());//任务id
                            bundle.putString("processInstanceId", StrUtil.getDefaultValue(bean.getProcInstId()));//流程实例Id
                            bundle.putString("taskName", StrUtil.getDefaultValue(contractInfoBean.getTaskName()));//处理名称
                            // The status string is converted to an int for the bundle, while the
                            // branch below compares the original string.
                            bundle.putInt("businessStatus", Integer.valueOf(contractInfoBean.getBusinessStatus()));//业务状态
                            bundle.putString("contractQiyuesuoId", contractInfoBean.getContractQiyuesuoId());//契约锁Id
                            bundle.putString("taskStatus", StrUtil.getDefaultValue(contractInfoBean.getTaskStatus()));//任务状态
                            bundle.putInt("page", 0);
                            bundle.putString("circulated", CIRCULATED_VALUE);
                            //草稿箱或被拒绝时进入编辑页，其余状态进入详情页
                            if (TextUtils.equals(contractInfoBean.getBusinessStatus(), "0") || TextUtils.equals(contractInfoBean.getBusinessStatus(), "9")) {
                                Postcard postcard = ARouter.getInstance().build("/home/addSealActivity");
                                postcard.with(bundle);
                                postcard.navigation(activity);
                            } else if (TextUtils.equals(contractInfoBean.getBusinessStatus(), "1") ||
                                    TextUtils.equals(contractInfoBean.getBusinessStatus(), "2") || TextUtils.equals(contractInfoBean.getBusinessStatus(), "3")
                                    || TextUtils.equals(contractInfoBean.getBusinessStatus(), "4") || TextUtils.equals(contractInfoBean.getBusinessStatus(), "8") ||
                                    TextUtils.equals(contractInfoBean.getBusinessStatus(), "10")
                                    || TextUtils.equals(contractInfoBean.getBusinessStatus(), "11")) {
                                Postcard postcard = ARouter.getInstance().build("/home/sealDetailActivity");
                                postcard.with(bundle);
                                postcard.navigation(activity);
                            }
                        }
                    }
                });
    }

    /**
     * 代阅
     */
    private void readProcessPerusal(Map<String, String> map, String url, int position) {
        HttpParams httpParams = new HttpParams(url);
        httpParams.getMap().putAll(map);
        // Passes null where the detail queries pass activity.getDialog(), so this background read
        // is not tied to the screen's dialog.
        ApiClient.subscribeWithDialog(service.postSubmission(url, ECodeUtils.encryptionCode(httpParams.getMap())), null, new ResponseObserver<Response<Object>>() {
            @Override
            public void onError(ApiException e) {
                if (!isViewAttached()) return;
                ToastUtils.show(e.getDisplayMessage());
            }

            @Override
            public void onSuccess(Response<Object> response) {
                // The refresh is posted only after a successful read and only while the screen is
                // still alive.
                if (!isViewAttached()) return;
                //发送刷新事件(刷新列表用)
                sendRefreshEvent(position);

            }
        });
    }

    /**
     * 查询流程详情
     */
    private void getProcessDetail(Map<String, String> map, String flag) {
        // The view is checked before the request is built, so a finishing screen sends no detail
        // query.
        if (!isViewAttached()) return;
        HttpParams httpParams = new HttpParams(ApiUrls.PROCESS_DETAIL);
        httpParams.getMap().putAll(map);
        ApiClient.subscribeWithDialog(service.queryProcessDetail(ApiUrls.PROCESS_DETAIL, ECodeUtils.encryptionCode(httpParams.getMap())), activity.getDialog(), new ResponseObserver<Response<ProcessDetailBean>>() {
            @Override
            public void onError(ApiException e) {
                if (!isViewAttached()) return;
                ToastUtils.show(e.getDisplayMessage());
            }

            @Override
            public void onSuccess(Response<ProcessDetailBean> response) {
                if (!isViewAttached()) return;
                if (response.module != null) {
                    ProcessDetailBean bean = response.module;
                    // The flag comes from router through getEmptransferDetails and selects how the
                    // returned detail is turned into a destination.
                    if (TextUtils.equals(flag, "emptransfer")) {//人员异动
                        String empType = bean.getEmpType();
                        String busId = bean.getBusId();
                        goPersonnelChangesDetails(empType, busId);
                    } else if (TextUtils.equals(flag, "attendance")) {//考勤审批
                        String busId = bean.getBusId();
                        // An empty busId stops attendance with a toast; emptransfer does the same
                        // kind of check inside goPersonnelChangesDetails.
                        if (ObjectUtils.isEmpty(busId)) {
                            ToastUtils.show("数据为空");
                            return;
                        }
                        String empType = bean.getEmpType();
                        String circulated = "1";
                        String url = UrlPath.getInstance().processDetail(busId, empType, circulated);

                        HybridWebViewActivity.start(activity, url);
                    } else if (TextUtils.equals(flag, "safeEvent")) {//安全事件
                        String executionId = bean.getExecutionId();
                        String dealFlag = bean.getDealFlag();//处理标识
                        String readOnly = bean.getReadOnly();//只读标识
                        String selfCheckId = bean.getSelfCheckId();//自检单Id
                        goToSafeEvent(executionId, dealFlag, readOnly, selfCheckId);
                    } else if (TextUtils.equals(flag, "vehicleApply")) {//用车申请
                        // The vehicleApply and materialManage branches both wrap the built path
                        // with getPublicUrl before opening the hybrid web view.
                        String url = UrlPath.getInstance().useCarDetails(bean.getBusId());
                        Postcard postcard = ARouter.getInstance().build("/common/hybridWebViewActivity");
                        postcard.withString("toUrl", UrlPath.getInstance().getPublicUrl(url));
                        postcard.navigation(activity);
                    } else if (TextUtils.equals(flag, "materialManage")) {//代维用料
                        String materialType = bean.getMaterialType();
                        // A materialType other than "1" or "2" opens nothing.
                        if (TextUtils.equals(materialType, "1")) {//领用详情
                            String url = UrlPath.getInstance().getMaterialPickingDetailUrl(bean.getBusId());
                            Postcard postcard = ARouter.getInstance().build("/common/hybridWebViewActivity");
                            postcard.withString("toUrl", UrlPath.getInstance().getPublicUrl(url));
                            postcard.navigation(activity);
                        } else if (TextUtils.equals(materialType, "2")) {//归还详情
                            String url = UrlPath.getInstance().getMaterialBackUrl(bean.getBusId());
                            Postcard postcard = ARouter.getInstance().build("/common/hybridWebViewActivity");
                            postcard.withString("toUrl", UrlPath.getInstance().getPublicUrl(url));
                            postcard.navigation(activity);
                        }
                    } else if (TextUtils.equals(flag, "htmlFlag")) {//html待办
                        String h5Url = bean.getH5Url();
                        // An empty h5Url in the detail opens nothing, unlike router, which always
                        // has a fallback URL.
                        if (!TextUtils.isEmpty(h5Url)) {
                            //从配置中取路由地址
                            String url = ToDoUtils.processDetailBean2Url(bean);
                            if (!TextUtils.isEmpty(url)) {
                                MLog.e(TAG, "跳转的路由：：：" + url);
                                Postcard postcard = ARouter.getInstance().build("/common/hybridWebViewActivity");
                                postcard.withString("toUrl", url);
                                postcard.navigation(activity);
                            } else {
                                Postcard postcard = ARouter.getInstance().build("/common/hybridWebViewActivity");
                                postcard.withString("toUrl", UrlPath.getInstance().getPublicUrl(h5Url));
                                postcard.navigation(activity);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 查询流程详情后按类型跳转
     *
     * @param url  查询的类型
     * @param bean
     */
    private void getEmptransferDetails(String url, GetProcessPerusalMethodBean bean) {
        // The item's process instance id is sent as executionId, and the first parameter is passed
        // on unchanged as getProcessDetail's dispatch flag.
        String flag = bean.getProcInstId();
        String definitionId = StrUtil.getDefaultValue(bean.getDefinitionId());
        Map<String, String> params = new HashMap<>();
        params.put("executionId", flag);
        params.put("definitionId", definitionId);
        getProcessDetail(params, url);
    }

    private void goPersonnelChangesDetails(String empType, String busId) {
        // Both values are required; if either is empty, a toast is shown and no page opens.
        if (!TextUtils.isEmpty(busId) && !TextUtils.isEmpty(empType)) {
            String url = "";
            // Each empType from "1" to "4" maps to its own UrlPath builder, and all of them
            // receive "1" as the second argument.
            if (TextUtils.equals(empType, "1")) {//入职
                url = UrlPath.getInstance().getProcessInduction(busId, "1");
            } else if (TextUtils.equals(empType, "2")) {//调职
                url = UrlPath.getInstance().getProcessMobilize(busId, "1");
            } else if (TextUtils.equals(empType, "3")) {//离职
                url = UrlPath.getInstance().getProcessResign(busId, "1");
            } else if (TextUtils.equals(empType, "4")) {
                url = UrlPath.getInstance().getProcessObtainment(busId, "1");
            }
            HybridWebViewActivity.start(activity, url);
        } else {
            ToastUtils.show("数据为空");
        }
    }

    /**
     * 安全事件之跳转
     *
     * @param executionId 执行Id
     * @param dealFlag    处理标识
     * @param readOnly    只读标识
     * @param selfCheckId 自检单Id
     */
    private void goToSafeEvent(String executionId, String dealFlag, String readOnly, String selfCheckId) {
        MLog.e(TAG, "安全事件点击executionId：" + executionId + ",dealFlag:" + dealFlag + ",readOnly:" + readOnly
                + ",selfCheckId:" + selfCheckId);
        //根据处理标识和只读标识确定模式
        String mode = "3";
        if (TextUtils.equals(dealFlag, "0")) {
            if (!TextUtils.equals(readOnly, "1")) {
                mode = "2";
            }
        } else if (!TextUtils.equals(dealFlag, "1")) {
            mode = "1";
        } else if (!TextUtils.equals(readOnly, "1")) {
            mode = "2";
        }
        // An empty or null selfCheckId opens the plain safe-event screen; otherwise the
        // examination screen opens and also receives selfCheckId.
        if (TextUtils.isEmpty(selfCheckId)) {
            Postcard postcard = ARouter.getInstance().build("/message/addSafeEventActivity");
            postcard.withString("eventId",executionId);
            postcard.withString("mode",mode);
            postcard.withString("dealFlag", dealFlag);
            postcard.navigation(activity);
        } else {
            Postcard postcard = ARouter.getInstance().build("/message/addSafeExaminationToEventActivity");
            postcard.withString("eventId",executionId);
            postcard.withString("mode",mode);
            postcard.withString("selfCheckId", selfCheckId);
            postcard.withString("dealFlag",dealFlag);
            postcard.navigation(activity);
        }

    }

    private void sendRefreshEvent(int position) {
        // Both conditions must hold, so the -1 position from the single-argument router, or a code
        // of 0, suppresses the post.
        if (refreshEventCode != 0
                && position >= 0) {
            EventBusUtils.post(refreshEventCode, position);
        }
    }


    private boolean isViewAttached() {
        // Returns false for a null activity or one that is finishing; every request path and
        // callback in this helper bails out on false.
        return activity == null ? false : !activity.isFinishing();
    }

}
