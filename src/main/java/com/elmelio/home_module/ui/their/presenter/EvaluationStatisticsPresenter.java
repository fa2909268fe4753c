/*
 * Requests the lists and statistics behind the evaluation-statistics screen and passes each result
 * to the view's showResult together with its action. Four requests go through subscribeWithDialog
 * using the view's dialog, and they report failures with a toast plus showError.
 * getQualityProjectLocalSelector instead uses subscribe2 with a BaseResponseObserver, shows no
 * dialog, and reports failure with a toast only. Requests that take a map merge it into an
 * HttpParams seeded with the action, and every map is encrypted with ECodeUtils before it is sent.
 */
package com.elmelio.home_module.ui.their.presenter;

import android.content.Context;

import widget.ToastUtils;
import com.elmelio.base_library.base.mvp.presenter.BasePresenter;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.BaseResponseObserver;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.QualityCheckListBean;
import com.elmelio.network_library.model.QualityEvaluateListBean;
import com.elmelio.network_library.model.QualityProjectLocalSelectorBean;
import com.elmelio.network_library.model.QualityStaticListBean;
import com.elmelio.network_library.model.work.QualityEvaluateTypeBean;
import com.elmelio.network_library.response.Response;

import java.util.List;
import java.util.Map;

/**
 * @Description: 考评统计Presenter
 */
public class EvaluationStatisticsPresenter extends BasePresenter<IEvaluationStatisticsContract.View> implements IEvaluationStatisticsContract.Presenter {


    private Context context;
    /**
     * Taken from the ApiClient singleton in the constructor and reused by every request.
     */
    private ApiService service;

    public EvaluationStatisticsPresenter(Context context) {
        this.context = context;
        ApiClient apiClient = ApiClient.getInstance();
        service = apiClient.getApiService();

    }

    @Override
    public void getQualityEvaluateTypeSelector(final String action) {
        // Only the map that HttpParams builds from the action is sent; there are no caller
        // parameters.
        HttpParams params = new HttpParams(action);
        // getView() is dereferenced with no null check, so each dialog request needs a view
        // attached when it starts.
        ApiClient.subscribeWithDialog(service.postQualityEvaluateTypes(action, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<QualityEvaluateTypeBean>>>() {
            @Override
            public void onError(ApiException e) {
                // The toast runs before the attachment check, so the message shows even when the
                // view has already gone; only showError is skipped.
                ToastUtils.show(e.getDisplayMessage());
                if (isViewAttached()) {
                    getView().showError("");
                }
            }

            @Override
            public void onSuccess(Response<List<QualityEvaluateTypeBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, action);
                }
            }
        });
    }

    @Override
    public void getQualityCheckSelector(final String action) {
        HttpParams params = new HttpParams(action);
        ApiClient.subscribeWithDialog(service.postQualityCheckList(action, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<QualityCheckListBean>>>() {
            @Override
            public void onError(ApiException e) {
                ToastUtils.show(e.getDisplayMessage());
                if (isViewAttached()) {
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

    @Override
    public void getDailyEvaluateScore(final Map paramsMap, final String action) {
        HttpParams params = new HttpParams(action);
        // Caller entries are added after the HttpParams ones, replacing any entry with the same
        // key.
        params.getMap().putAll(paramsMap);
        ApiClient.subscribeWithDialog(service.postQualityEvaluateList(action, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<QualityEvaluateListBean>>>() {
            @Override
            public void onError(ApiException e) {
                ToastUtils.show(e.getDisplayMessage());
                if (isViewAttached()) {
                    getView().showError("");
                }
            }

            @Override
            public void onSuccess(Response<List<QualityEvaluateListBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, action);
                }
            }
        });
    }

    @Override
    public void getQualityProjectLocalSelector(final String action) {
        HttpParams params = new HttpParams(action);
        // subscribe2 takes no dialog, so this request never calls getView() when it starts.
        ApiClient.subscribe2(service.postQualityProjectLocalSelector(action, ECodeUtils.encryptionCode(params.getMap())), new BaseResponseObserver<Response<QualityProjectLocalSelectorBean>>() {
            @Override
            public void onError(ApiException e) {
                // On failure this only toasts; showError is not called, so the view gets no
                // callback at all when this request fails.
                ToastUtils.show(e.getDisplayMessage());
            }

            @Override
            public void onSuccess(Response<QualityProjectLocalSelectorBean> response) {
                if (isViewAttached()){
                    getView().showResult(response.module, action);
                }
            }
        });
    }

    @Override
    public void getQualityStaticList(final Map paramsMap, final String action) {
        HttpParams params = new HttpParams(action);
        params.getMap().putAll(paramsMap);
        // Returns a single QualityStaticListBean rather than a list, and it is still delivered
        // through showResult.
        ApiClient.subscribeWithDialog(service.queryQualityStatic(action, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<QualityStaticListBean>>() {
            @Override
            public void onError(ApiException e) {
                ToastUtils.show(e.getDisplayMessage());
                if (isViewAttached()) {
                    getView().showError("");
                }
            }

            @Override
            public void onSuccess(Response<QualityStaticListBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, action);
                }
            }
        });
    }
}
