/*
 * Each public method first builds its parameters with encode, using the same endpoint it calls. It
 * then passes the resulting Observable, with a tag or null, to request. request subscribes through
 * ApiClient.subscribeWithDialog with the view's dialog, and its one callback decides which
 * showResult receives response.module.
 */
package com.elmelio.common_library.ui.scan.presenter;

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
import widget.ToastUtils;

/**
 * Requests of the scanner and the web-login screen. Login results go to showResult(result),
 * lookups to showResult(result, tag); an error is shown as a toast and reported by showError.
 */
public class CapturePresenter extends BasePresenter<ICaptureContract.View> implements ICaptureContract.Presenter {
    private final ApiService apiService;

    /**
     * No view is attached here. request reads getView() when it is called, so a view must be
     * attached before the first request.
     */
    public CapturePresenter() {
        apiService = ApiClient.getInstance().getApiService();
    }

    /**
     * Starts from an HttpParams for the endpoint and copies the caller's entries over it, so a
     * shared key takes the caller's value. Returns the encoded map.
     */
    private Map<String, Object> encode(String url, Map<String, Object> params) {
        HttpParams httpParams = new HttpParams(url);
        httpParams.getMap().putAll(params);
        return ECodeUtils.encryptionCode(httpParams.getMap());
    }

    /**
     * @param tag null: the result goes to showResult(result)
     */
    private <T> void request(Observable<Response<T>> api, final String tag) {
        ApiClient.subscribeWithDialog(api, getView().getDialog(), new ResponseObserver<Response<T>>() {
            @Override
            public void onSuccess(Response<T> response) {
                // The answer can arrive after the view is detached; in that case both the result
                // and the error are dropped.
                if (!isViewAttached()) {
                    return;
                }
                // A null tag selects the one-argument showResult. Both login calls pass null; the
                // two lookups pass the caller's tag.
                if (tag == null) {
                    getView().showResult(response.module);
                } else {
                    getView().showResult(response.module, tag);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }
        });
    }

    @Override
    public void getQrcodeLoginVerify(Map<String, Object> params) {
        request(apiService.getQrcodeLoginVerify(ApiUrls.QRCODE_LOGIN_VERIFY, encode(ApiUrls.QRCODE_LOGIN_VERIFY, params)), null);
    }

    @Override
    public void getQrcodeLogin(Map<String, Object> params) {
        request(apiService.postWithoutResult9(ApiUrls.QRCODE_LOGIN, encode(ApiUrls.QRCODE_LOGIN, params)), null);
    }

    @Override
    public void getContractInfoByQrCodeUuid(Map<String, Object> params, String tag) {
        request(apiService.getContractInfoByQrCodeUuid(ApiUrls.CONTRACT_INFO_BY_QR_CODE_UUID,
                encode(ApiUrls.CONTRACT_INFO_BY_QR_CODE_UUID, params)), tag);
    }

    @Override
    public void getCarInfos(Map<String, Object> params, String tag) {
        request(apiService.postSearchCarList(ApiUrls.SEARCH_CAR, encode(ApiUrls.SEARCH_CAR, params)), tag);
    }
}
