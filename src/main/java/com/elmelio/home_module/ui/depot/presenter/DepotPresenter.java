/*
 * Sends each depot video request through one helper. The params' map is passed through
 * ECodeUtils.encryptionCode and posted to the params' url. The reply's module goes to the view's
 * showResult tagged with the calling method's code, and failures toast and go to showError.
 * getFacVideoList and getFacVideoLists differ only in the loading dialog and report under the same
 * code.
 */
package com.elmelio.home_module.ui.depot.presenter;

import android.content.Context;

import widget.ToastUtils;
import com.elmelio.base_library.base.mvp.presenter.BasePresenter;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.response.Response;

import io.reactivex.Observable;

/**
 * 场站视频
 */
public class DepotPresenter extends BasePresenter<IDepotContract.View> implements IDepotContract.Presenter {
    /**
     * These codes tag each answer in showResult so the view can tell the calls apart.
     */
    public static final String codeHikAccessToken = "codeHikAccessToken";
    public static final String codeFacVideoList = "codeFacVideoList";
    public static final String codeFacVideoDetail = "codeFacVideoDetail";
    /**
     * Prefix of the list's failures, which the list screen answers with its error view.
     */
    public static final String codeProcessCenterErrorList = "codeProcessCenterErrorList";

    protected ApiService service;
    protected Context context;

    public DepotPresenter(Context context) {
        // The service is looked up once here and reused for every call.
        service = ApiClient.getInstance().getApiService();
        this.context = context;
    }

    @Override
    public void getHikAccessToken(HttpParams params) {
        request(service.postHikAccessToken(params.getUrl(), ECodeUtils.encryptionCode(params.getMap())), codeHikAccessToken, true);
    }

    @Override
    public void getFacVideoList(HttpParams params) {
        request(service.postFacVideoList(params.getUrl(), ECodeUtils.encryptionCode(params.getMap())), codeFacVideoList, true);
    }

    @Override
    public void getFacVideoLists(HttpParams params) {
        // No dialog is passed, so this search runs without the loading dialog while still
        // reporting under codeFacVideoList.
        request(service.postFacVideoList(params.getUrl(), ECodeUtils.encryptionCode(params.getMap())), codeFacVideoList, false);
    }

    @Override
    public void getFacVideoDetail(HttpParams params) {
        request(service.postFacVideoDetail(params.getUrl(), ECodeUtils.encryptionCode(params.getMap())), codeFacVideoDetail, true);
    }

    private <T> void request(Observable<Response<T>> api, String code, boolean loading) {
        ApiClient.subscribeWithDialog(api, loading ? getView().getDialog() : null, new ResponseObserver<Response<T>>() {
            @Override
            public void onError(ApiException e) {
                // A reply arriving after the view detached is dropped, both here and on success.
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    // Only list failures get the prefix. A list message "timeout" becomes
                    // codeProcessCenterErrorList followed by "timeout", while the token and detail
                    // calls pass the bare message.
                    getView().showError(codeFacVideoList.equals(code) ? codeProcessCenterErrorList + e.getDisplayMessage() : e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<T> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
                }
            }
        });
    }
}
