/*
 * Implements the to-do presenter. Each method builds an HttpParams from a request key, merges in
 * the caller's parameters, passes the map through ECodeUtils.encryptionCode and subscribes to the
 * matching ApiService call, with or without the view's dialog. A successful response hands its
 * module field to showResult, tagged so the view can route it; errors are toasted and, for some
 * calls, also sent to showError. getProcessCenterList and getProcessDetail share one list of
 * subscriptions and cancel whatever it holds before starting, so a call to either drops a pending
 * request from the other.
 */
package com.elmelio.home_module.ui.todo.presenter;
import com.alibaba.fastjson.JSON;

import android.text.TextUtils;

import widget.ToastUtils;
import com.elmelio.base_library.base.mvp.presenter.BasePresenter;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.ApiClientLongTimeout;
import com.elmelio.network_library.BaseResponseObserver;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.ProcessCenterListBean;
import com.elmelio.network_library.model.ProcessCenterListCountBean;
import com.elmelio.network_library.model.home.GetProcessEventTypeGroupBean;
import com.elmelio.network_library.model.home.HomePageMenuBean;
import com.elmelio.network_library.model.safe.FindDangerworkTypeSelectorBean;
import com.elmelio.network_library.model.safe.GetContractLockContrastBean;
import com.elmelio.network_library.model.safe.SelectExplainByDangerworkTypeBean;
import com.elmelio.network_library.model.seal.ContractInfoBean;
import com.elmelio.network_library.model.todo.GetAddableProcessBean;
import com.elmelio.network_library.model.todo.ProcessDetailBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TodoPresenter extends BasePresenter<ITodoContract.View> implements ITodoContract.Presenter {
    /**
     * Shared ApiService taken once from the ApiClient singleton when the presenter is created.
     * getContractInfo uses ApiClientLongTimeout's service instead of this field.
     */
    private ApiService service= ApiClient.getInstance().getApiService();
    /**
     * Holds the subscriptions recorded in onSubscribe by getProcessCenterList and
     * getProcessDetail. Both methods dispose and clear every entry before issuing a request, so
     * the list only holds subscriptions started since the last such call.
     */
    private List<Disposable> disposables=new ArrayList<>();
    /**
     * Tag that the HttpParams-only getProcessCenterListCount passes to showResult, so the view can
     * tell count results apart from eCode-tagged results.
     */
    public static final String codeProcessCenterListCount="codeProcessCenterListCount";
    /**
     * Prefix for getProcessCenterList's showError calls. onFailure sends it alone and onError
     * appends the message, e.g. "timeout" gives "codeProcessCenterErrorListtimeout", so the view
     * can recognise list errors by the prefix.
     */
    public static final String codeProcessCenterErrorList="codeProcessCenterErrorList";

    /**
     * @param eCode eCode为唯一区分该接口变量
     * @方法：获取可新增流程列表
     **/
    @Override
    public void getAddableProcessList(final String eCode) {
        // The eCode keys the HttpParams and is also the first argument of the service call,
        // besides tagging the result.
        HttpParams httpParams = new HttpParams(eCode);
        // No caller parameters are merged here, so only what HttpParams itself puts in its map is
        // sent, after encryptionCode has processed it.
        Map<String, Object> encryptionCode = ECodeUtils.encryptionCode(httpParams.getMap());
        // subscribe2 with a BaseResponseObserver runs without a progress dialog.
        ApiClient.subscribe2(service.postAddableProcessList(eCode, encryptionCode), new BaseResponseObserver<Response<List<GetAddableProcessBean>>>() {
            @Override
            public void onError(ApiException e) {
                // The response arrives asynchronously and may come after the view is detached.
                // Both callbacks then do nothing, not even the toast.
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<GetAddableProcessBean>> listResponse) {
                if (isViewAttached()) {
                    // Only the module field of the response reaches the view, tagged with eCode.
                    getView().showResult(listResponse.module, eCode);
                }
            }
        });
    }

    /**
     * @param eCode eCode为唯一区分该接口变量
     * @方法：查询合同信息
     **/
    @Override
    public void getContractInfo(Map<String, Object> params, final String eCode) {
        // The request key is the fixed ApiUrls.CONTRACT_INFO rather than eCode. Here eCode only
        // tags the result.
        HttpParams httpParams = new HttpParams(ApiUrls.CONTRACT_INFO);
        // Caller parameters are copied over whatever HttpParams already put in the map, so a
        // caller key with the same name replaces it.
        httpParams.getMap().putAll(params);
        Map<String, Object> encryptionCode = ECodeUtils.encryptionCode(httpParams.getMap());
        // Uses the long-timeout client's service rather than the shared field.
        // getView().getDialog() is evaluated when this call is made, before any attach check.
        ApiClientLongTimeout.subscribeWithDialog(ApiClientLongTimeout.getInstance().getApiService().queryContractInfo(ApiUrls.CONTRACT_INFO, encryptionCode),getView().getDialog(), new ResponseObserver<Response<ContractInfoBean>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<ContractInfoBean> listResponse) {
                if (isViewAttached()) {
                    getView().showResult(listResponse.module, eCode);
                }
            }
        });
    }

    /**
     * @param eCode eCode为唯一区分该接口变量
     * @方法：根据条件查询合同封停状态列表
     **/
    @Override
    public void getContractLockContrast(Map params, final String eCode) {
        HttpParams httpParams = new HttpParams(eCode);
        httpParams.getMap().putAll(params);
        Map<String, Object> encryptionCode = ECodeUtils.encryptionCode(httpParams.getMap());
        // The view's dialog is passed, so a progress dialog accompanies this request.
        ApiClient.subscribeWithDialog(service.fetchContractLockContrast(eCode, encryptionCode), getView().getDialog(), new ResponseObserver<Response<List<GetContractLockContrastBean>>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<GetContractLockContrastBean>> listResponse) {
                if (isViewAttached()) {
                    getView().showResult(listResponse.module, eCode);
                }
            }
        });
    }

    /**
     * @param eCode eCode为唯一区分该接口变量
     * @方法：根据用户、查询类型获取待办列表
     **/
    @Override
    public void getProcessCenterList(Map params, boolean showDialog, final String eCode) {
        //先取消之前的订阅，避免重复请求
        for(int i=0;i<disposables.size();i++) {
            disposables.get(i).dispose();
        }
        // Clearing after disposing stops the list from growing across calls; the new subscription
        // is added back in onSubscribe. Because getProcessDetail uses the same list, this also
        // cancels a pending detail request.
        disposables.clear();

        HttpParams httpParams = new HttpParams(eCode);
        httpParams.getMap().putAll(params);
        Map<String, Object> encryptionCode = ECodeUtils.encryptionCode(httpParams.getMap());
        // When showDialog is false, a null dialog is passed, so a silent refresh can run without
        // the progress dialog.
        ApiClient.subscribeWithDialog(service.postProcessCenterList(eCode, encryptionCode), showDialog?getView().getDialog():null, new ResponseObserver<Response<List<ProcessCenterListBean>>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    // The error is reported twice: once as a toast with the bare message, and once
                    // through showError with the list prefix in front of the message.
                    getView().showError(codeProcessCenterErrorList+e.getDisplayMessage());
                }
            }

            @Override
            public void onFailure() {
                // onFailure sends the bare prefix with no message, so the view still sees a list
                // error here.
                if (isViewAttached()) {
                    getView().showError(codeProcessCenterErrorList);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                // super.onSubscribe runs first so the base observer keeps its own handling. The
                // disposable is then recorded so the next list or detail call can cancel this
                // request.
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onSuccess(Response<List<ProcessCenterListBean>> listResponse) {
                if (isViewAttached()) {
                    getView().showResult(listResponse.module, eCode);
                }
            }
        });
    }

    /**
     * @方法：工作信息统计
     **/
    @Override
    public void getProcessCenterListCount(HttpParams http) {
        // The caller builds the HttpParams, and its map is sent unchanged apart from
        // encryptionCode, under the fixed PROCESS_CENTER_LIST_COUNT key.
        Map<String, Object> encryptionCode = ECodeUtils.encryptionCode(http.getMap());
        ApiClient.subscribe2(service.postProcessCenterListCount(ApiUrls.PROCESS_CENTER_LIST_COUNT, encryptionCode), new BaseResponseObserver<Response<ProcessCenterListCountBean>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    // showError gets the bare message here, unlike the prefixed form that the list
                    // call uses.
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<ProcessCenterListCountBean> listResponse) {
                if (isViewAttached()) {
                    // Tagged with the class constant instead of an eCode. The two-argument
                    // overload below sends the same request but returns the result under the
                    // caller's tag.
                    getView().showResult(listResponse.module, codeProcessCenterListCount);
                }
            }
        });
    }

    /**
     * @param eCode eCode为唯一区分该接口变量
     * @方法：查询流程详情
     **/
    @Override
    public void getProcessDetail(Map params, final String eCode) {

        //先取消之前的订阅，避免重复请求
        for(int i=0;i<disposables.size();i++) {
            disposables.get(i).dispose();
        }
        // This clears subscriptions left by both list and detail calls, so opening a detail
        // cancels a list request that is still pending.
        disposables.clear();


        // The request key is fixed to ApiUrls.PROCESS_DETAIL and eCode only tags the result.
        // subscribe2 is used, so no dialog is shown.
        HttpParams httpParams = new HttpParams(ApiUrls.PROCESS_DETAIL);
        httpParams.getMap().putAll(params);
        Map<String, Object> encryptionCode = ECodeUtils.encryptionCode(httpParams.getMap());
        ApiClient.subscribe2(service.queryProcessDetail(ApiUrls.PROCESS_DETAIL, encryptionCode), new BaseResponseObserver<Response<ProcessDetailBean>>() {
            @Override
            public void onError(ApiException e) {
                // Errors are only toasted here; the view gets no showError call.
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Recorded like the list subscription, so a later list or detail call can cancel
                // this one.
                disposables.add(d);
            }

            @Override
            public void onSuccess(Response<ProcessDetailBean> listResponse) {
                if (isViewAttached()) {
                    getView().showResult(listResponse.module, eCode);
                }
            }
        });
    }

    /**
     * @param eCode eCode为唯一区分该接口变量
     * @方法：获取流程所有类型列表
     **/
    @Override
    public void getProcessEventTypeGroup(final String eCode) {
        HttpParams httpParams = new HttpParams(eCode);
        Map<String, Object> encryptionCode = ECodeUtils.encryptionCode(httpParams.getMap());
        // Unlike getAddableProcessList, which uses the same eCode-only request shape, this call
        // shows the view's dialog while it runs.
        ApiClient.subscribeWithDialog(service.postProcessEventTypeGroupList(eCode, encryptionCode), (getView().getDialog()), new ResponseObserver<Response<List<GetProcessEventTypeGroupBean>>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<GetProcessEventTypeGroupBean>> listResponse) {
                if (isViewAttached()) {
                    getView().showResult(listResponse.module, eCode);
                }
            }
        });
    }

    /**
     * @param eCode eCode为唯一区分该接口变量
     * @方法：获取用户可发起的流程列表
     **/
    @Override
    public void getUserProcessTypeGroup(final String eCode) {
        // The request key is ApiUrls.USER_PROCESS_TYPE_GROUP, and the response is read as a list
        // of HomePageMenuBean items.
        HttpParams httpParams = new HttpParams(ApiUrls.USER_PROCESS_TYPE_GROUP);
        Map<String, Object> encryptionCode = ECodeUtils.encryptionCode(httpParams.getMap());
        ApiClient.subscribeWithDialog(service.postHomePageMenuList(ApiUrls.USER_PROCESS_TYPE_GROUP, encryptionCode), (getView().getDialog()), new ResponseObserver<Response<List<HomePageMenuBean>>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    // This call also forwards the message to showError, so the view can react to a
                    // failed load as well as showing the toast.
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<HomePageMenuBean>> listResponse) {
                if (isViewAttached()) {
                    getView().showResult(listResponse.module, eCode);
                }
            }
        });
    }

    /**
     * @param eCode eCode为唯一区分该接口变量
     * @方法：[公共接口2] - 根据审核通过接口名称、通过业务参数调用该公共类调用相应接口
     **/
    @Override
    public void pass(Map params, String interfaceCode,final String eCode) {
        String intfMethod=null;
        // Codes "1" to "5" each select a pass path, and "3" and "5" select the same timeTrip path.
        // TextUtils.equals accepts null, so a null code simply matches none of them.
        if (TextUtils.equals(interfaceCode,"1")){
            intfMethod="/salary/app/timeLeave/pass";
        }else if (TextUtils.equals(interfaceCode,"2")){
            intfMethod="/salary/app/timeMake/pass";
        }else if (TextUtils.equals(interfaceCode,"3")){
            intfMethod="/salary/app/timeTrip/pass";
        }else if (TextUtils.equals(interfaceCode,"4")){
            intfMethod="/salary/app/timeOver/pass";
        }else if (TextUtils.equals(interfaceCode,"5")){
            intfMethod="/salary/app/timeTrip/pass";
        }
        // Any other code, including null, leaves intfMethod null. The method then returns without
        // a request and without any callback to the view.
        if (TextUtils.isEmpty(intfMethod)) {
            return;
        }
        // Every approval goes through the single COMMON_INTERFACE endpoint. The business
        // parameters are serialised into one JSON string under intfParam, and the target path
        // travels in intfMethod; e.g. code "2" sends intfMethod=/salary/app/timeMake/pass.
        HttpParams httpParams = new HttpParams(ApiUrls.COMMON_INTERFACE);
        httpParams.put("intfParam", JSON.toJSONString(params));
        httpParams.put("intfMethod", intfMethod);
        Map<String, Object> encryptionCode = ECodeUtils.encryptionCode(httpParams.getMap());
        // The response body is typed as Object, and its module is passed to the view unchanged.
        ApiClient.subscribeWithDialog(service.postAck2(ApiUrls.COMMON_INTERFACE, encryptionCode), (getView().getDialog()), new ResponseObserver<Response<Object>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<Object> listResponse) {
                if (isViewAttached()) {
                    getView().showResult(listResponse.module, eCode);
                }
            }
        });
    }

    /**
     * @param eCode eCode为唯一区分该接口变量
     * @方法：[公共接口2] - 根据拒绝接口名称、通过业务参数调用该公共类调用相应接口
     **/
    @Override
    public void reject(Map params, String interfaceCode,final String eCode) {
        String intfMethod=null;
        // Uses the same code table as pass, but with reject paths; "3" and "5" again share the
        // timeTrip path.
        if (TextUtils.equals(interfaceCode,"1")){
            intfMethod="/salary/app/timeLeave/reject";
        }else if (TextUtils.equals(interfaceCode,"2")){
            intfMethod="/salary/app/timeMake/reject";
        }else if (TextUtils.equals(interfaceCode,"3")){
            intfMethod="/salary/app/timeTrip/reject";
        }else if (TextUtils.equals(interfaceCode,"4")){
            intfMethod="/salary/app/timeOver/reject";
        }else if (TextUtils.equals(interfaceCode,"5")){
            intfMethod="/salary/app/timeTrip/reject";
        }
        // As in pass, an unmatched code returns silently.
        if (TextUtils.isEmpty(intfMethod)) {
            return;
        }
        // The request has the same shape as in pass, so only the intfMethod value marks it as a
        // rejection.
        HttpParams httpParams = new HttpParams(ApiUrls.COMMON_INTERFACE);
        httpParams.put("intfParam", JSON.toJSONString(params));
        httpParams.put("intfMethod", intfMethod);
        Map<String, Object> encryptionCode = ECodeUtils.encryptionCode(httpParams.getMap());
        ApiClient.subscribeWithDialog(service.postAck2(ApiUrls.COMMON_INTERFACE, encryptionCode), (getView().getDialog()), new ResponseObserver<Response<Object>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<Object> listResponse) {
                if (isViewAttached()) {
                    getView().showResult(listResponse.module, eCode);
                }
            }
        });
    }

    /**
     * @param eCode eCode为唯一区分该接口变量
     * @方法：查询危作业类型选择列表
     **/
    @Override
    public void selectDangerworkTypeSelector(Map params, final String eCode) {
        // Fixed key DANGERWORK_TYPE_SELECTOR, with the caller's parameters merged on top.
        HttpParams httpParams = new HttpParams(ApiUrls.DANGERWORK_TYPE_SELECTOR);
        httpParams.getMap().putAll(params);
        Map<String, Object> encryptionCode = ECodeUtils.encryptionCode(httpParams.getMap());
        ApiClient.subscribeWithDialog(service.postFindDangerworkTypeSelectorList(ApiUrls.DANGERWORK_TYPE_SELECTOR, encryptionCode), (getView().getDialog()), new ResponseObserver<Response<List<FindDangerworkTypeSelectorBean>>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<FindDangerworkTypeSelectorBean>> listResponse) {
                if (isViewAttached()) {
                    getView().showResult(listResponse.module, eCode);
                }
            }
        });
    }

    /**
     * @param eCode eCode为唯一区分该接口变量
     * @方法：根据危作业类型查询说明
     **/
    @Override
    public void selectExplainByDangerworkType(Map params, final String eCode) {
        // As in getContractLockContrast, eCode is sent as the service call's first argument as
        // well as tagging the result, so it cannot be chosen freely as a tag.
        HttpParams httpParams = new HttpParams(eCode);
        httpParams.getMap().putAll(params);
        Map<String, Object> encryptionCode = ECodeUtils.encryptionCode(httpParams.getMap());
        ApiClient.subscribeWithDialog(service.postExplainByDangerworkType(eCode, encryptionCode), (getView().getDialog()), new ResponseObserver<Response<SelectExplainByDangerworkTypeBean>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<SelectExplainByDangerworkTypeBean> listResponse) {
                if (isViewAttached()) {
                    getView().showResult(listResponse.module, eCode);
                }
            }
        });
    }

    /**
     * @param eCode eCode为唯一区分该接口变量
     * @方法：工作信息统计
     **/
    @Override
    public void getProcessCenterListCount(HttpParams httpParams, final String eCode) {
        // Sends the same request as the HttpParams-only overload. The only difference is that the
        // result is tagged with the caller's eCode instead of codeProcessCenterListCount.
        Map<String, Object> encryptionCode = ECodeUtils.encryptionCode(httpParams.getMap());
        ApiClient.subscribe2(service.postProcessCenterListCount(ApiUrls.PROCESS_CENTER_LIST_COUNT, encryptionCode), new BaseResponseObserver<Response<ProcessCenterListCountBean>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    // Errors are handled as in the other overload: a toast plus showError with the
                    // bare message.
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<ProcessCenterListCountBean> listResponse) {
                if (isViewAttached()) {
                    getView().showResult(listResponse.module, eCode);
                }
            }
        });
    }
}
