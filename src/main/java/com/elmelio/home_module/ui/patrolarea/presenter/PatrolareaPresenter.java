/*
 * Implements the patrol-area presenter by turning each call into one request on the shared
 * ApiService. Every public method builds its body with params from a url and the caller's map,
 * then hands the observable to request. request subscribes with an optional loading dialog and
 * sends the response module to the view's showResult under the caller's tag; on a failure it
 * toasts and calls showError. Only selectQualityAreaList lets the caller turn the loading dialog
 * off; every other call shows it.
 */
package com.elmelio.home_module.ui.patrolarea.presenter;

import widget.ToastUtils;
import com.elmelio.base_library.base.mvp.presenter.BasePresenter;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;

import java.util.Map;

import io.reactivex.Observable;

/**
 * 巡查区域
 */
public class PatrolareaPresenter extends BasePresenter<IPatrolareaPresenter.View> implements IPatrolareaPresenter.Presenter {

    /**
     * One ApiService from the ApiClient singleton is fetched when the presenter is built and
     * shared by all requests.
     */
    private final ApiService service = ApiClient.getInstance().getApiService();

    @Override
    public void selectQualityAreaList(Map<String, Object> map, String tag, boolean isShowLoading) {
        // The same url is passed both as the endpoint and to params, so the body is built for the
        // endpoint it is posted to.
        request(service.postQualityAreaInfoList(ApiUrls.QUALITY_AREA_INFO_LIST, params(ApiUrls.QUALITY_AREA_INFO_LIST, map)), tag, isShowLoading);
    }

    @Override
    public void getAreaInfoCondition(Map<String, Object> map, String tag) {
        request(service.postAreaInfoCondition(ApiUrls.QUALITY_AREA_INFO_CONDITION, params(ApiUrls.QUALITY_AREA_INFO_CONDITION, map)), tag, true);
    }

    @Override
    public void selectQualityAreaInfo(Map<String, Object> map, String tag) {
        request(service.postQualityAreaInfo(ApiUrls.QUALITY_AREA_INFO_DETAIL, params(ApiUrls.QUALITY_AREA_INFO_DETAIL, map)), tag, true);
    }

    @Override
    public void deleteQualityAreaInfo(Map<String, Object> map, String tag) {
        // Delete and save share postQualityAreaInfoChange and differ only in the url, so their
        // answers are told apart by tag alone.
        request(service.postQualityAreaInfoChange(ApiUrls.QUALITY_AREA_INFO_DELETE, params(ApiUrls.QUALITY_AREA_INFO_DELETE, map)), tag, true);
    }

    @Override
    public void saveQualityAreaInfo(Map<String, Object> map, String tag) {
        request(service.postQualityAreaInfoChange(ApiUrls.QUALITY_AREA_INFO_SAVE, params(ApiUrls.QUALITY_AREA_INFO_SAVE, map)), tag, true);
    }

    @Override
    public void getQualityLocalList(Map<String, Object> map, String tag) {
        request(service.postQualityLocalList(ApiUrls.QUALITY_LOCAL_LIST, params(ApiUrls.QUALITY_LOCAL_LIST, map)), tag, true);
    }

    @Override
    public void getQualityAreaKinds(String tag) {
        request(service.postQualityAreaKindSelectors(ApiUrls.QUALITY_AREA_KIND_SELECTOR, params(ApiUrls.QUALITY_AREA_KIND_SELECTOR, null)), tag, true);
    }

    @Override
    public void getQualityEvaluateTypes(String tag) {
        request(service.postQualityEvaluateTypes(ApiUrls.QUALITY_EVALUATE_TYPE, params(ApiUrls.QUALITY_EVALUATE_TYPE, null)), tag, true);
    }

    @Override
    public void getEmpListForQuality(Map<String, Object> map, String tag) {
        request(service.queryEmpListForQuality(ApiUrls.EMP_LIST_FOR_QUALITY, params(ApiUrls.EMP_LIST_FOR_QUALITY, map)), tag, true);
    }

    /**
     * A null map, as the selector calls pass, yields only the entries HttpParams builds for the
     * url.
     */
    private static Map<String, Object> params(String url, Map<String, Object> map) {
        HttpParams httpParams = new HttpParams(url);
        if (map != null) {
            // putAll copies the caller's entries over the HttpParams map, so a caller key with the
            // same name replaces the entry already there.
            httpParams.getMap().putAll(map);
        }
        // The finished map goes through ECodeUtils.encryptionCode, and the result is what is
        // posted.
        return ECodeUtils.encryptionCode(httpParams.getMap());
    }

    /**
     * A failure toasts and reaches showError with its message.
     */
    private <T> void request(Observable<Response<T>> api, String tag, boolean isShowLoading) {
        // getView() is called when the request starts, so the view must be attached whenever
        // isShowLoading is true. Passing null gives no dialog.
        ApiClient.subscribeWithDialog(api, isShowLoading ? getView().getDialog() : null, new ResponseObserver<Response<T>>() {
            @Override
            public void onError(ApiException e) {
                // Both callbacks check isViewAttached, so an answer arriving after the view
                // detaches is dropped without a toast or callback.
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<T> response) {
                if (isViewAttached()) {
                    // Only response.module reaches the view, and it may be null. Views therefore
                    // guard against null before casting.
                    getView().showResult(response.module, tag);
                }
            }
        });
    }
}
