/*
 * Sends asset-inventory requests to one backend gateway and passes each reply back to the attached
 * view. Every method except uploadPhoto does the same four steps: it serializes the caller's map
 * as JSON under intfParam, names a backend path in intfMethod, encrypts the parameter map with
 * ECodeUtils, and posts it to ApiUrls.INTF_URL through the shared ApiService. uploadPhoto instead
 * posts a multipart file to ApiUrls.UPLOAD_URL. Replies reach the view only through showResult,
 * paired with the caller's status string, or through toasts and showError. Every callback first
 * checks that the view is still attached.
 */
package com.elmelio.message_module.ui.assetInventory.presenter;

import com.alibaba.fastjson.JSON;
import widget.ToastUtils;
import com.elmelio.base_library.base.mvp.presenter.BasePresenter;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.message.assetinventory.AssetInventoryBean;
import com.elmelio.network_library.model.message.assetinventory.AssetInventoryPlanBean;
import com.elmelio.network_library.model.message.assetinventory.GetPlanDetailBean;
import com.elmelio.network_library.model.message.assetinventory.GetTypesAndStatusBean;
import com.elmelio.network_library.model.message.assetinventory.GetVehBaseListBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Keeps no state between requests apart from mApiService. Each method reports its outcome only
 * through the ResponseObserver callbacks given to ApiClient.subscribeWithDialog.
 */
public class AssetInventoryPresenter extends BasePresenter<IAssetInventoryContract.View> implements IAssetInventoryContract.Presenter {
    /**
     * Fetched once from the ApiClient singleton when the presenter is built. Every method except
     * uploadPhoto reuses it; uploadPhoto fetches its own.
     */
    private ApiService mApiService = ApiClient.getInstance().getApiService();

    /**
     * 我的清查任务
     */
    @Override
    public void getPlanList(Map params, String status) {
        // The outer request always goes to INTF_URL. The backend operation is chosen by the
        // intfMethod path, and the caller's map, serialized by fastjson, becomes its parameter
        // string.
        HttpParams httpParams = new HttpParams(ApiUrls.INTF_URL);
        httpParams.put("intfParam", JSON.toJSONString(params));
        httpParams.put("intfMethod", "/report/app/archivesCheckPlan/getList");
        // The whole parameter map is encrypted by ECodeUtils before sending. getView().getDialog()
        // is evaluated here, before any attachment check, so a view must be attached when this
        // method is called.
        ApiClient.subscribeWithDialog(mApiService.postAssetInventoryPlans(ApiUrls.INTF_URL, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<List<AssetInventoryPlanBean>>>() {

            @Override
            public void onSuccess(Response<List<AssetInventoryPlanBean>> response) {
                // response.module carries the list of plans. status is handed back unchanged, so
                // the view can tell this result apart from the other results that arrive through
                // the same showResult.
                if (isViewAttached()) {
                    getView().showResult(response.module, status);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    // After the toast, showError is called with an empty message. onFailure below
                    // does the same, so the view hears of both failure paths. Apart from
                    // uploadPhoto, this is the only request that also overrides onFailure.
                    getView().showError("");
                }
            }

            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    getView().showError("");
                }
            }
        });
    }

    /**
     * 获取清查计划详情
     */
    @Override
    public void getPlanDetail(Map params, String status) {
        HttpParams httpParams = new HttpParams(ApiUrls.INTF_URL);
        httpParams.put("intfParam", JSON.toJSONString(params));
        httpParams.put("intfMethod", "/report/app/archivesCheckPlan/getPlanDetail");
        // Passes null instead of the view's dialog, so the detail request runs without a loading
        // dialog. On error the user only gets a toast and the view gets no showError.
        ApiClient.subscribeWithDialog(mApiService.queryPlanDetail(ApiUrls.INTF_URL, ECodeUtils.encryptionCode(httpParams.getMap())), null, new ResponseObserver<Response<GetPlanDetailBean>>() {

            @Override
            public void onSuccess(Response<GetPlanDetailBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, status);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                }
            }
        });
    }


    /**
     * 获取抽取登记车辆列表
     */
    @Override
    public void getAppChekdetailList(Map params, String status, boolean loadDialog) {
        HttpParams httpParams = new HttpParams(ApiUrls.INTF_URL);
        httpParams.put("intfParam", JSON.toJSONString(params));
        httpParams.put("intfMethod", "/report/app/archivesCheckDetail/getAppChekdetailList");
        // loadDialog picks the dialog: true passes getView().getDialog() and false passes null.
        // getView() is still only called when loadDialog is true.
        ApiClient.subscribeWithDialog(mApiService.postAssetInventoryList(ApiUrls.INTF_URL, ECodeUtils.encryptionCode(httpParams.getMap())), loadDialog ? getView().getDialog() : null, new ResponseObserver<Response<List<AssetInventoryBean>>>() {

            @Override
            public void onSuccess(Response<List<AssetInventoryBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, status);
                }
            }

            @Override
            public void onError(ApiException e) {
                // Errors here only raise a toast; this request sends the view no showError call.
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                }
            }
        });
    }

    // 获取清查类型与状态
    @Override
    public void getTypesAndStatus(Map params, String status) {
        HttpParams httpParams = new HttpParams(ApiUrls.INTF_URL);
        httpParams.put("intfParam", JSON.toJSONString(params));
        httpParams.put("intfMethod", "/report/app/archivesCheckPlan/getTypesAndStatus");
        // Shows the view's dialog while the types and status values load. The
        // GetTypesAndStatusBean module is passed to showResult together with status.
        ApiClient.subscribeWithDialog(mApiService.fetchTypesAndStatus(ApiUrls.INTF_URL, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<GetTypesAndStatusBean>>() {
            @Override
            public void onSuccess(Response<GetTypesAndStatusBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, status);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                }
            }
        });
    }

    // 清查车辆
    @Override
    public void check(Map params, String status) {
        HttpParams httpParams = new HttpParams(ApiUrls.INTF_URL);
        httpParams.put("intfParam", JSON.toJSONString(params));
        httpParams.put("intfMethod", "/report/app/archivesCheckDetail/check");
        // The reply is read as Response<Object>, so showResult receives the check result's module
        // without a specific type.
        ApiClient.subscribeWithDialog(mApiService.checkDetail(ApiUrls.INTF_URL, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<Object>>() {
            @Override
            public void onSuccess(Response<Object> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, status);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                }
            }
        });
    }

    // 车库库存车辆分页
    @Override
    public void getVehBaseList(Map params, String status, boolean loadDialog) {
        HttpParams httpParams = new HttpParams(ApiUrls.INTF_URL);
        httpParams.put("intfParam", JSON.toJSONString(params));
        httpParams.put("intfMethod", "/report/app/archivesCheckDetail/getVehBaseList");
        // Unlike the other methods, this one checks getView() for null before asking for a dialog.
        // With no view, or with loadDialog false, null is passed; only an attached view with
        // loadDialog true supplies its dialog.
        ApiClient.subscribeWithDialog(mApiService.postVehBaseList(ApiUrls.INTF_URL, ECodeUtils.encryptionCode(httpParams.getMap())), (getView() == null || !loadDialog) ? null : getView().getDialog(), new ResponseObserver<Response<List<GetVehBaseListBean>>>() {

            @Override
            public void onSuccess(Response<List<GetVehBaseListBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, status);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                }
            }
        });
    }

    // 关联车辆
    @Override
    public void associateVeh(Map params, String status) {
        HttpParams httpParams = new HttpParams(ApiUrls.INTF_URL);
        httpParams.put("intfParam", JSON.toJSONString(params));
        httpParams.put("intfMethod", "/report/app/archivesCheckDetail/associateVeh");
        // Like check, the reply module is untyped, and a failure only produces a toast.
        ApiClient.subscribeWithDialog(mApiService.associateVeh(ApiUrls.INTF_URL, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<Object>>() {

            @Override
            public void onSuccess(Response<Object> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, status);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                }
            }
        });
    }

    // 取消关联车辆
    @Override
    public void cancelAssociateVeh(Map params, String status) {
        HttpParams httpParams = new HttpParams(ApiUrls.INTF_URL);
        httpParams.put("intfParam", JSON.toJSONString(params));
        httpParams.put("intfMethod", "/report/app/archivesCheckDetail/cancelAssociateVeh");
        // Sent with intfMethod cancelAssociateVeh. The untyped reply module goes to showResult
        // with the caller's status.
        ApiClient.subscribeWithDialog(mApiService.submitPhotoInfo(ApiUrls.INTF_URL, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<Object>>() {

            @Override
            public void onSuccess(Response<Object> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, status);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                }
            }
        });
    }

    // 结束清查任务
    @Override
    public void finishCheck(Map params, String status) {
        HttpParams httpParams = new HttpParams(ApiUrls.INTF_URL);
        httpParams.put("intfParam", JSON.toJSONString(params));
        httpParams.put("intfMethod", "/report/app/archivesCheckPlan/finishCheck");
        // Ends the plan. As with the other write calls, errors give only a toast and no showError.
        ApiClient.subscribeWithDialog(mApiService.finishCheck(ApiUrls.INTF_URL, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<Object>>() {

            @Override
            public void onSuccess(Response<Object> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, status);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                }
            }
        });
    }

    // 上传图片
    @Override
    public void uploadPhoto(MultipartBody.Part file, String status) {
        // Uses a freshly fetched ApiService rather than mApiService; both come from the same
        // ApiClient.getInstance().
        ApiService apiService = ApiClient.getInstance().getApiService();

        // No intfParam or intfMethod is set here. Only the base parameters of an UPLOAD_URL
        // HttpParams are encrypted, then serialized with Gson into the string sent next to the
        // file part.
        HttpParams httpParams = new HttpParams(ApiUrls.UPLOAD_URL);
        String content = new Gson().toJson(ECodeUtils.encryptionCode(httpParams.getMap()));
        // The dialog is requested with the text 上传中... ("uploading"). On success the module is the
        // list of UploadBean results.
        ApiClient.subscribeWithDialog(apiService.uploadFile(ApiUrls.UPLOAD_URL, file, content), getView().getDialog("上传中..."), new ResponseObserver<Response<List<UploadBean>>>() {
            @Override
            public void onSuccess(Response<List<UploadBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, status);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    // Unlike the other requests, the error text itself is passed to showError as
                    // well as shown in a toast.
                    getView().showError(e.getDisplayMessage());
                }
            }

            // This override receives the failure message and forwards it to showError without a
            // toast.
            @Override
            public void onFailure(String msg) {
                if (isViewAttached()) {
                    getView().showError(msg);
                }
            }
        });
    }
}
