/*
 * Builds every request the same way. params(url, map) starts HttpParams for the URL and merges the
 * caller's map. The result goes through ECodeUtils.encryptionCode and is posted through ApiService
 * together with the URL. request() subscribes with the view's dialog, and observer(tag) hands the
 * response's module back to the view. Save, submit, approve, discard, withdraw and appeal all go
 * through postContractAction and differ only by URL. Uploads use the long-timeout client and send
 * the encrypted parameters as JSON beside the file parts. getView() is read when a request is
 * sent, so the view must be attached then.
 */
package com.elmelio.home_module.ui.process.presenter;

import android.content.Context;

import widget.ToastUtils;
import com.elmelio.base_library.base.mvp.presenter.BasePresenter;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.ApiClientLongTimeout;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;

/**
 * 用印流程
 */
public class SealPresenter extends BasePresenter<ISealContract.View> implements ISealContract.Presenter {

    /**
     * Protected so subclasses can reuse it. SealAppealDetailActivity's presenter reaches it
     * through info().
     */
    protected ApiService service;
    protected Context context;

    public SealPresenter(Context context) {
        // Taken once from the ApiClient singleton. Uploads use ApiClientLongTimeout's own service
        // instead.
        service = ApiClient.getInstance().getApiService();
        this.context = context;
    }

    @Override
    public void getSealProList(Map<String, Object> map, String tag) {
        Map<String, Object> params = params(ApiUrls.CONTRACT_LIST, map);
        request(service.postSealProcessList(ApiUrls.CONTRACT_LIST, ECodeUtils.encryptionCode(params)), tag);
    }

    @Override
    public void getContractInfo(Map<String, Object> map, String tag) {
        // Delegating to info lets a subclass change only the URL. The appeal screen swaps in the
        // appeal-info URL this way.
        info(ApiUrls.CONTRACT_INFO, map, tag);
    }

    /**
     * A contract's record from the given url (the contract itself, or an appeal of it).
     */
    protected void info(String url, Map<String, Object> map, String tag) {
        request(service.getContractInfo(url, ECodeUtils.encryptionCode(params(url, map))), tag);
    }

    @Override
    public void getContractLockType(String tag) {
        // A null map makes params() send only the base parameters of this URL.
        Map<String, Object> params = params(ApiUrls.CONTRACT_LOCK_TYPE, null);
        request(service.postSealTypes(ApiUrls.CONTRACT_LOCK_TYPE, ECodeUtils.encryptionCode(params)), tag);
    }

    @Override
    public void getContractLockContrast(Map<String, Object> map, String tag) {
        Map<String, Object> params = params(ApiUrls.CONTRACT_LOCK_CONTRAST, map);
        // Same endpoint method as the lock type, with another URL and the caller's map.
        request(service.postSealTypes(ApiUrls.CONTRACT_LOCK_CONTRAST, ECodeUtils.encryptionCode(params)), tag);
    }

    @Override
    public void getSealList(Map<String, Object> map, String tag) {
        Map<String, Object> params = params(ApiUrls.CONTRACT_SEAL_LIST, map);
        request(service.postSealContentTypes(ApiUrls.CONTRACT_SEAL_LIST, ECodeUtils.encryptionCode(params)), tag);
    }

    @Override
    public void getWfRoleMemberList(Map<String, Object> map, String tag) {
        Map<String, Object> params = params(ApiUrls.CONTRACT_WF_ROLE_MEMBER_LIST, map);
        request(service.postWfRoleMembers(ApiUrls.CONTRACT_WF_ROLE_MEMBER_LIST, ECodeUtils.encryptionCode(params)), tag);
    }

    @Override
    public void saveContract(Map<String, Object> map) {
        // The null tag routes the answer to showResult(result).
        action(ApiUrls.CONTRACT_SAVE, map, null);
    }

    @Override
    public void submitContract(Map<String, Object> map) {
        action(ApiUrls.CONTRACT_SUBMIT, map, null);
    }

    /**
     * An approver's decision on the current node.
     */
    @Override
    public void submitContract(Map<String, Object> map, String tag) {
        // This tagged overload is an approval. It posts CONTRACT_APPROVE, not CONTRACT_SUBMIT.
        action(ApiUrls.CONTRACT_APPROVE, map, tag);
    }

    @Override
    public void getDiscardContract(Map<String, Object> map, String tag) {
        action(ApiUrls.CONTRACT_DISCARD, map, tag);
    }

    @Override
    public void getWithdrawContract(Map<String, Object> map, String tag) {
        action(ApiUrls.CONTRACT_WITHDRAW, map, tag);
    }

    @Override
    public void getContractAppeal(Map<String, Object> map, String tag) {
        action(ApiUrls.CONTRACT_APPEAL, map, tag);
    }

    @Override
    public void getContractTaskList(Map<String, Object> map, String tag) {
        Map<String, Object> params = params(ApiUrls.CONTRACT_TASK_LIST, map);
        request(service.postSealLogs(ApiUrls.CONTRACT_TASK_LIST, ECodeUtils.encryptionCode(params)), tag);
    }

    @Override
    public void getContractSeal(Map<String, Object> map, String tag) {
        Map<String, Object> params = params(ApiUrls.CONTRACT_SEAL, map);
        request(service.postContractSeal(ApiUrls.CONTRACT_SEAL, ECodeUtils.encryptionCode(params)), tag);
    }

    @Override
    public void unlockSeal(Map<String, ?> map, String tag) {
        // Builds its own HttpParams because params() accepts only a Map<String, Object>, not this
        // wildcard map.
        HttpParams httpParams = new HttpParams(ApiUrls.CONTRACT_UNLOCK_SEAL);
        httpParams.getMap().putAll(map);
        request(service.postUnlockSeal(ApiUrls.CONTRACT_UNLOCK_SEAL, ECodeUtils.encryptionCode(httpParams.getMap())), tag);
    }

    @Override
    public void uploadPhotos(List<MultipartBody.Part> parts, String tag) {
        HttpParams params = new HttpParams(ApiUrls.UPLOAD_PHOTOS);
        // Only the base parameters of the upload URL are sent, encrypted and serialised to a JSON
        // string by Gson. The file parts travel separately.
        String json = new Gson().toJson(ECodeUtils.encryptionCode(params.getMap()));
        ApiClientLongTimeout.subscribeWithDialog(ApiClientLongTimeout.getInstance().getApiService().uploadFiles(ApiUrls.UPLOAD_PHOTOS, parts, json), getView().getDialog(), observer(tag));
    }

    @Override
    public void uploadPhoto(List<MultipartBody.Part> parts, String tag) {
        // An alias, so both interface names send the same upload.
        uploadPhotos(parts, tag);
    }

    private Map<String, Object> params(String url, Map<String, Object> map) {
        HttpParams httpParams = new HttpParams(url);
        // A null map is allowed and leaves only the base parameters.
        if (map != null) {
            httpParams.getMap().putAll(map);
        }
        return httpParams.getMap();
    }

    private void action(String url, Map<String, Object> map, String tag) {
        request(service.postContractAction(url, ECodeUtils.encryptionCode(params(url, map))), tag);
    }

    private <T> void request(Observable<Response<T>> api, String tag) {
        // The loading dialog comes from the view at send time.
        ApiClient.subscribeWithDialog(api, getView().getDialog(), observer(tag));
    }

    /**
     * Without a tag the answer goes to showResult(result); a failure toasts and reaches showError.
     */
    private <T> ResponseObserver<Response<T>> observer(String tag) {
        return new ResponseObserver<Response<T>>() {
            @Override
            public void onError(ApiException e) {
                // Once the view has gone, failures are dropped silently, with no toast.
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<T> response) {
                if (!isViewAttached()) {
                    return;
                }
                // Only the untagged save and submit calls pass null here, so they reach
                // showResult(result). Every other call gets its tag back.
                if (tag == null) {
                    getView().showResult(response.module);
                } else {
                    getView().showResult(response.module, tag);
                }
            }
        };
    }
}
