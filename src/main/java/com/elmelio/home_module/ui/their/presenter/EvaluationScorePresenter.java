/*
 * Sends evaluation-score queries to the server and hands each result back to the attached view.
 * Every method copies the caller's map into an HttpParams built from the action, encrypts that map
 * with ECodeUtils, calls the matching ApiService endpoint and subscribes through ApiClient with
 * the view's dialog. All successes go to one showResult(module, action), so the view tells
 * responses apart by the action string, and all failures toast the server message and call
 * showError. Both callbacks check isViewAttached because a response may arrive after the view has
 * gone.
 */
package com.elmelio.home_module.ui.their.presenter;

import widget.ToastUtils;
import com.elmelio.base_library.base.mvp.presenter.BasePresenter;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.QualityCheckListBean;
import com.elmelio.network_library.model.message.OrgAreaAndProjectRankListBean;
import com.elmelio.network_library.model.their.EvaluateProjectRankListBean;
import com.elmelio.network_library.model.their.EvaluateTypeScoreListBean;
import com.elmelio.network_library.model.their.EvaluationScoreBean;
import com.elmelio.network_library.response.Response;

import java.util.List;
import java.util.Map;

/**
 * @Description: 考评等级Presenter
 */
public class EvaluationScorePresenter extends BasePresenter<IEvaluationScoreContract.View> implements IEvaluationScoreContract.Presenter {


    /**
     * Log tag, used only by the debug output of the check-selector request.
     */
    private String TAG=EvaluationScorePresenter.class.getSimpleName();
    /**
     * Fetched once from the ApiClient singleton and shared by all five requests.
     */
    private ApiService service;

    public EvaluationScorePresenter() {
        ApiClient apiClient = ApiClient.getInstance();
        service = apiClient.getApiService();

    }

    @Override
    public void evaluateScoreBarChart(final Map paramsMap, final String action) {
        HttpParams params = new HttpParams(action);
        // putAll runs after HttpParams is built, so a caller key with the same name replaces the
        // entry already in the map. A null paramsMap would throw here.
        params.getMap().putAll(paramsMap);
        // A null dialog is passed when no view is attached at call time.
        ApiClient.subscribeWithDialog(service.postEvaluationScore(action, ECodeUtils.encryptionCode(params.getMap())), getView()!=null?getView().getDialog():null, new ResponseObserver<Response<EvaluationScoreBean>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    // The toast above already shows the message, so showError gets an empty
                    // string.
                    getView().showError("");
                }
            }

            @Override
            public void onSuccess(Response<EvaluationScoreBean> response) {
                if (isViewAttached()) {
                    // response.module is handed over unchanged together with the action, since
                    // showResult is shared by all five requests.
                    getView().showResult(response.module, action);
                }
            }
        });
    }

    @Override
    public void evaluateTypeScoreList(final Map paramsMap, final String action) {
        HttpParams params = new HttpParams(action);
        params.getMap().putAll(paramsMap);
        ApiClient.subscribeWithDialog(service.postEvaluateTypeScoreList(action, ECodeUtils.encryptionCode(params.getMap())), getView()!=null?getView().getDialog():null, new ResponseObserver<Response<List<EvaluateTypeScoreListBean>>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError("");
                }
            }

            @Override
            public void onSuccess(Response<List<EvaluateTypeScoreListBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, action);
                }
            }
        });
    }

    @Override
    public void evaluateProjectRankList(final Map paramsMap, final String action) {
        HttpParams params = new HttpParams(action);
        params.getMap().putAll(paramsMap);
        ApiClient.subscribeWithDialog(service.queryEvaluateProjectRankList(action, ECodeUtils.encryptionCode(params.getMap())), getView()!=null?getView().getDialog():null, new ResponseObserver<Response<List<EvaluateProjectRankListBean>>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError("");
                }
            }

            @Override
            public void onSuccess(Response<List<EvaluateProjectRankListBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, action);
                }
            }
        });
    }

    @Override
    public void evaluateAreaOrgRankList(final Map paramsMap, final String action) {
        HttpParams params = new HttpParams(action);
        params.getMap().putAll(paramsMap);
        // Unlike the other methods here, the dialog is read without a null check, so this must be
        // called while a view is attached.
        ApiClient.subscribeWithDialog(service.postOrgAreaAndProjectRankList(action, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<OrgAreaAndProjectRankListBean>>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError("");
                }
            }

            @Override
            public void onSuccess(Response<List<OrgAreaAndProjectRankListBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, action);
                }
            }
        });
    }

    @Override
    public void getQualityCheckSelector(final Map paramsMap, final String action) {
        HttpParams params = new HttpParams(action);
        params.getMap().putAll(paramsMap);
        // Logs the whole HttpParams object at error level before the request is encrypted and
        // sent.
        MLog.e(TAG,"获取考评统计检查表筛选下拉列表：：："+params);
        ApiClient.subscribeWithDialog(service.postQualityCheckList(action, ECodeUtils.encryptionCode(params.getMap())), getView()==null?null:getView().getDialog(), new ResponseObserver<Response<List<QualityCheckListBean>>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError("");
                }
            }

            @Override
            public void onSuccess(Response<List<QualityCheckListBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, action);
                }
            }
        });
    }
}
