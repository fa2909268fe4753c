/*
 * Sends three POST requests and hands each answer back to the view together with the caller's
 * code. Each method copies the caller's parameters into an HttpParams map built for its URL,
 * passes that map through ECodeUtils.encryptionCode, and subscribes to the ApiService call with an
 * observer. On success, response.module and the code go to showResult. On failure, a toast shows
 * the error's display message and showError gets an empty string. Both callbacks do nothing once
 * the view is no longer attached.
 */
package com.elmelio.home_module.ui.pictures.presenter;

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
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.model.work.GroupPhotoDetailBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;

import java.util.List;
import java.util.Map;

public class PicturePresenter extends BasePresenter<IPictureContract.View> implements IPictureContract.Presenter {

    /**
     * Taken once per presenter from the long-timeout client and used by all three requests.
     */
    private ApiService service;

    public PicturePresenter() {
        service = ApiClientLongTimeout.getInstance().getApiService();
    }

    @Override
    public void getMyAppPhotolList(Map<String, Object> params, final String code) {
        HttpParams httpParams = new HttpParams(ApiUrls.MY_APP_PHOTO_LIST);
        // putAll runs after the HttpParams constructor, so caller keys replace any same-named
        // entries already in the map.
        httpParams.getMap().putAll(params);
        // Passes the view's dialog to subscribeWithDialog. The code is final so the anonymous
        // callback can hand it back unchanged.
        ApiClient.subscribeWithDialog(service.postGroupPhotos2(ApiUrls.MY_APP_PHOTO_LIST, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<List<GroupPhotoDetailBean.PhotoListBean>>>() {
            @Override
            public void onError(ApiException e) {
                // The request can finish after the screen has gone away, so the view is checked
                // before every use.
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError("");
                }
            }

            @Override
            public void onSuccess(Response<List<GroupPhotoDetailBean.PhotoListBean>> response) {
                if (isViewAttached()) {
                    // The code lets a single view tell which request produced this list.
                    getView().showResult(response.module, code);
                }
            }
        });
    }

    @Override
    public void getMyAppPhotolLists(Map<String, Object> params, final String code) {
        HttpParams httpParams = new HttpParams(ApiUrls.MY_APP_PHOTO_LIST);
        httpParams.getMap().putAll(params);
        // Same URL and ApiService call as getMyAppPhotolList, but subscribed through subscribe2
        // with a BaseResponseObserver and no dialog.
        ApiClient.subscribe2(service.postGroupPhotos2(ApiUrls.MY_APP_PHOTO_LIST, ECodeUtils.encryptionCode(httpParams.getMap())), new BaseResponseObserver<Response<List<GroupPhotoDetailBean.PhotoListBean>>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError("");
                }
            }

            @Override
            public void onSuccess(Response<List<GroupPhotoDetailBean.PhotoListBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
                }
            }
        });
    }

    @Override
    public void selectPhotoFromAppCamera(Map<String, Object> params, final String code) {
        // Uses SELECT_PHOTO_FROM_APP_CAMERA with postUploadList, so the module handed to
        // showResult is a List of UploadBean rather than photo entries.
        HttpParams httpParams = new HttpParams(ApiUrls.SELECT_PHOTO_FROM_APP_CAMERA);
        httpParams.getMap().putAll(params);
        ApiClient.subscribeWithDialog(service.postUploadList(ApiUrls.SELECT_PHOTO_FROM_APP_CAMERA, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<List<UploadBean>>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError("");
                }
            }

            @Override
            public void onSuccess(Response<List<UploadBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
                }
            }
        });
    }
}
