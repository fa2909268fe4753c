/*
 * Turns each contract call into an asynchronous backend request and routes the answer back to the
 * attached view. Most methods copy the caller's map into an HttpParams for a fixed URL, encrypt it
 * with ECodeUtils and subscribe to the matching ApiService call. Success hands result.module and
 * the caller's share string to showResult, and errors show a toast and call showError. Most
 * requests show the view's dialog while running. crmGetTodoDoneByLens and crmPerson run without it
 * and share the disposables list, so each call to either cancels any pending request started by
 * either.
 */
package com.elmelio.home_module.ui.equip.presenter;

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
import com.elmelio.network_library.model.equip.AreaBean;
import com.elmelio.network_library.model.equip.AreaToBean;
import com.elmelio.network_library.model.equip.DictNameBean;
import com.elmelio.network_library.model.equip.DtsBean;
import com.elmelio.network_library.model.equip.FileBean;
import com.elmelio.network_library.model.equip.PersonBean;
import com.elmelio.network_library.model.equip.QueryBeforeBean;
import com.elmelio.network_library.model.equip.UserBean;
import com.elmelio.network_library.model.equip.WebBean;
import com.elmelio.network_library.model.equip.WorkitemsBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class SealsPresenter extends BasePresenter<ISealsContract.View> implements ISealsContract.Presenter {

    /**
     * Taken once from the ApiClient singleton in the constructor; every request except the file
     * upload goes through it.
     */
    private ApiService service;
    /**
     * 记录订阅的事件
     */
    private List<Disposable> disposables ;

    public SealsPresenter(){
        service = ApiClient.getInstance().getApiService();
        disposables = new ArrayList<>();
    }

    @Override
    public void crm(Map<String, Object> map, String share) {
        // HttpParams is built for the CRM URL first and the caller's entries are added afterwards
        // with putAll, so a key the caller also supplies replaces any value HttpParams already put
        // there.
        HttpParams httpParams = new HttpParams(ApiUrls.CRM);
        httpParams.getMap().putAll(map);
        // The merged map is encrypted before sending. getView().getDialog() is evaluated here,
        // before any callback runs, so the view must be attached when this method is called.
        ApiClient.subscribeWithDialog(service.crm(ApiUrls.CRM, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<Object>>() {

            // Response<Object> means module is passed on to the view as a plain Object, with no
            // typed bean.
            @Override
            public void onSuccess(Response<Object> result) {
                // The answer arrives asynchronously; if the view has detached by then, the result
                // is dropped instead of delivered.
                if (isViewAttached()) {
                    // share is handed back untouched alongside result.module. Every method reports
                    // through the same showResult, so share is what tells one request's result
                    // from another's.
                    getView().showResult(result.module, share);
                }
            }

            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    // onFailure carries no exception, so the view gets an empty message and no
                    // toast is shown, unlike onError.
                    getView().showError("");
                }
            }

            @Override
            public void onError(ApiException ex) {
                if (isViewAttached()) {
                    // The same display message goes both to a toast and to showError.
                    ToastUtils.show(ex.getDisplayMessage());
                    getView().showError(ex.getDisplayMessage());
                }
            }
        });
    }

    /**
     * Same flow as crm, but the answer is typed as AreaBean.
     */
    @Override
    public void crmArea(Map<String, Object> map, String share) {
        HttpParams httpParams = new HttpParams(ApiUrls.CRM);
        httpParams.getMap().putAll(map);
        ApiClient.subscribeWithDialog(service.crmArea(ApiUrls.CRM,ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<AreaBean>>() {
            @Override
            public void onSuccess(Response<AreaBean> result) {
                if (isViewAttached()) {
                    getView().showResult(result.module, share);
                }
            }

            @Override
            public void onError(ApiException ex) {
                if (isViewAttached()) {
                    ToastUtils.show(ex.getDisplayMessage());
                    getView().showError(ex.getDisplayMessage());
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
     * Same flow as crm, with an AreaToBean answer.
     */
    @Override
    public void crmAreaTo(Map<String, Object> map, String share) {
        HttpParams httpParams = new HttpParams(ApiUrls.CRM);
        httpParams.getMap().putAll(map);
        ApiClient.subscribeWithDialog(service.crmAreaTo(ApiUrls.CRM,ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<AreaToBean>>() {
            @Override
            public void onSuccess(Response<AreaToBean> result) {
                if (isViewAttached()) {
                    getView().showResult(result.module, share);
                }
            }

            @Override
            public void onError(ApiException ex) {
                if (isViewAttached()) {
                    ToastUtils.show(ex.getDisplayMessage());
                    getView().showError(ex.getDisplayMessage());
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
     * Same flow as crm, with a DictNameBean answer.
     */
    @Override
    public void crmDictName(Map<String, Object> map, String share) {
        HttpParams httpParams = new HttpParams(ApiUrls.CRM);
        httpParams.getMap().putAll(map);
        ApiClient.subscribeWithDialog(service.crmDictName(ApiUrls.CRM,ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<DictNameBean>>() {

            @Override
            public void onSuccess(Response<DictNameBean> result) {
                if (isViewAttached()) {
                    getView().showResult(result.module, share);
                }
            }

            @Override
            public void onError(ApiException ex) {
                if (isViewAttached()) {
                    ToastUtils.show(ex.getDisplayMessage());
                    getView().showError(ex.getDisplayMessage());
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
     * Same flow as crm, with a WorkitemsBean answer.
     */
    @Override
    public void crmGetToDoByLen(Map<String, Object> map, String share) {
        HttpParams httpParams = new HttpParams(ApiUrls.CRM);
        httpParams.getMap().putAll(map);
        ApiClient.subscribeWithDialog(service.crmGetToDoByLen(ApiUrls.CRM,ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<WorkitemsBean>>() {
            @Override
            public void onSuccess(Response<WorkitemsBean> result) {
                if (isViewAttached()) {
                    getView().showResult(result.module, share);
                }
            }

            @Override
            public void onError(ApiException ex) {
                if (isViewAttached()) {
                    ToastUtils.show(ex.getDisplayMessage());
                    getView().showError(ex.getDisplayMessage());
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
     * Calls the same service method that crmGetTodoDoneByLens uses, but shows the dialog and is
     * never cancelled by a later call.
     */
    @Override
    public void crmGetTodoDoneByLen(Map<String, Object> map, String share) {
        HttpParams httpParams = new HttpParams(ApiUrls.CRM);
        httpParams.getMap().putAll(map);
        ApiClient.subscribeWithDialog(service.crmGetTodoDoneByLen(ApiUrls.CRM,ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<WorkitemsBean>>() {
            @Override
            public void onSuccess(Response<WorkitemsBean> result) {
                if (isViewAttached()) {
                    getView().showResult(result.module, share);
                }
            }

            @Override
            public void onError(ApiException ex) {
                if (isViewAttached()) {
                    ToastUtils.show(ex.getDisplayMessage());
                    getView().showError(ex.getDisplayMessage());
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
     * Runs without the dialog and first cancels every subscription recorded in disposables,
     * including one started by crmPerson. For example, if two calls arrive before the first
     * answer, the second disposes the first subscription, so only the second call's WorkitemsBean
     * reaches showResult.
     */
    @Override
    public void crmGetTodoDoneByLens(Map<String, Object> map, String share) {
        int index = 0;
        // Disposes each recorded subscription by index; with an empty list the loop body never
        // runs.
        while (index < disposables.size()){
            disposables.get(index).dispose();
            index++;
        }
        // Clearing drops the disposed handles, so the next call does not dispose them again and
        // the list does not keep growing.
        disposables.clear();

        HttpParams httpParams = new HttpParams(ApiUrls.CRM);
        httpParams.getMap().putAll(map);
        // subscribe2 with a BaseResponseObserver takes no dialog argument, so unlike the
        // dialog-based requests this one does not call getView() before the answer arrives.
        ApiClient.subscribe2(service.crmGetTodoDoneByLen(ApiUrls.CRM,ECodeUtils.encryptionCode(httpParams.getMap())), new BaseResponseObserver<Response<WorkitemsBean>>(){
            @Override
            public void onDisposable(Disposable e) {
                // The base handling runs first. The handle is then recorded so the next call to
                // this method or to crmPerson can cancel it.
                super.onDisposable(e);
                disposables.add(e);
            }

            @Override
            public void onSuccess(Response<WorkitemsBean> result) {
                // The attachment check still guards delivery, since a detached view may outlive a
                // request that was not cancelled.
                if (isViewAttached()) {
                    getView().showResult(result.module, share);
                }
            }

            @Override
            public void onError(ApiException ex) {
                if (isViewAttached()) {
                    ToastUtils.show(ex.getDisplayMessage());
                    getView().showError(ex.getDisplayMessage());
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
     * Uses the same cancel-then-subscribe pattern and the same disposables list as
     * crmGetTodoDoneByLens, so calling either one cancels a pending request from the other. The
     * answer is a PersonBean.
     */
    @Override
    public void crmPerson(Map<String, Object> map, String share) {
        int index = 0;
        while (index < disposables.size()){
            disposables.get(index).dispose();
            index++;
        }
        disposables.clear();
        HttpParams httpParams = new HttpParams(ApiUrls.CRM);
        httpParams.getMap().putAll(map);
        // Runs without the dialog, so the view does not need to be attached when this is called.
        ApiClient.subscribe2(service.crmPerson(ApiUrls.CRM,ECodeUtils.encryptionCode(httpParams.getMap())), new BaseResponseObserver<Response<PersonBean>>(){
            @Override
            public void onDisposable(Disposable e) {
                // Recorded so the next cancelling call can dispose this request if it is still
                // running.
                super.onDisposable(e);
                disposables.add(e);
            }

            @Override
            public void onSuccess(Response<PersonBean> result) {
                if (isViewAttached()) {
                    getView().showResult(result.module, share);
                }
            }

            @Override
            public void onError(ApiException ex) {
                if (isViewAttached()) {
                    ToastUtils.show(ex.getDisplayMessage());
                    getView().showError(ex.getDisplayMessage());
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
     * Calls the same service.crmPerson endpoint as crmPerson, but with the dialog and outside
     * disposables, so it neither cancels nor is cancelled by the other requests.
     */
    @Override
    public void crmPersons(Map<String, Object> map, String share) {
        HttpParams httpParams = new HttpParams(ApiUrls.CRM);
        httpParams.getMap().putAll(map);
        ApiClient.subscribeWithDialog(service.crmPerson(ApiUrls.CRM,ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<PersonBean>>() {
            @Override
            public void onSuccess(Response<PersonBean> result) {
                if (isViewAttached()) {
                    getView().showResult(result.module, share);
                }
            }

            @Override
            public void onError(ApiException ex) {
                if (isViewAttached()) {
                    ToastUtils.show(ex.getDisplayMessage());
                    getView().showError(ex.getDisplayMessage());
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
     * Uses the CRM_FILE URL and merges no caller parameters. The encrypted HttpParams map is
     * turned into a JSON string with Gson and sent beside the file parts.
     */
    @Override
    public void crmUploadFileIntf(List<MultipartBody.Part> fileParts, String share) {
        HttpParams httpParams = new HttpParams(ApiUrls.CRM_FILE);
        String code = new Gson().toJson(ECodeUtils.encryptionCode(httpParams.getMap()));
        // Goes through ApiClientLongTimeout and its own ApiService instead of the service field,
        // and still reads the view's dialog up front, so the view must be attached.
        ApiClientLongTimeout.subscribeWithDialog(ApiClientLongTimeout.getInstance().getApiService().crmUploadFileIntf(ApiUrls.CRM_FILE,fileParts,code), getView().getDialog(), new ResponseObserver<Response<FileBean>>() {
            @Override
            public void onSuccess(Response<FileBean> result) {
                if (isViewAttached()) {
                    // module is delivered as a FileBean with the caller's share, in the same way
                    // as the map-based requests.
                    getView().showResult(result.module, share);
                }
            }

            @Override
            public void onError(ApiException ex) {
                if (isViewAttached()) {
                    ToastUtils.show(ex.getDisplayMessage());
                    getView().showError(ex.getDisplayMessage());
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
     * Same flow as crm, with a UserBean answer.
     */
    @Override
    public void crmUser(Map<String, Object> map, String share) {
        HttpParams httpParams = new HttpParams(ApiUrls.CRM);
        httpParams.getMap().putAll(map);
        ApiClient.subscribeWithDialog(service.crmUser(ApiUrls.CRM,ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<UserBean>>() {

            @Override
            public void onSuccess(Response<UserBean> result) {
                if (isViewAttached()) {
                    getView().showResult(result.module, share);
                }
            }

            @Override
            public void onError(ApiException ex) {
                if (isViewAttached()) {
                    ToastUtils.show(ex.getDisplayMessage());
                    getView().showError(ex.getDisplayMessage());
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
     * Same flow as crm, with a DtsBean answer; only onSuccess and onError are overridden here.
     */
    @Override
    public void getDetail(Map<String, Object> map, String share) {
        HttpParams httpParams = new HttpParams(ApiUrls.CRM);
        httpParams.getMap().putAll(map);
        ApiClient.subscribeWithDialog(service.getDetail(ApiUrls.CRM,ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<DtsBean>>() {

            @Override
            public void onSuccess(Response<DtsBean> result) {
                if (isViewAttached()) {
                    getView().showResult(result.module, share);
                }
            }

            @Override
            public void onError(ApiException ex) {
                if (isViewAttached()) {
                    ToastUtils.show(ex.getDisplayMessage());
                    getView().showError(ex.getDisplayMessage());
                }
            }
        });
    }
    /**
     * Same flow as crm, with a QueryBeforeBean answer; only onSuccess and onError are overridden.
     */
    @Override
    public void queryBeforeActivity(Map<String, Object> map, String share) {
        HttpParams httpParams = new HttpParams(ApiUrls.CRM);
        httpParams.getMap().putAll(map);
        ApiClient.subscribeWithDialog(service.queryBeforeActivity(ApiUrls.CRM,ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<QueryBeforeBean>>() {

            @Override
            public void onSuccess(Response<QueryBeforeBean> result) {
                if (isViewAttached()) {
                    getView().showResult(result.module, share);
                }
            }

            @Override
            public void onError(ApiException ex) {
                if (isViewAttached()) {
                    ToastUtils.show(ex.getDisplayMessage());
                    getView().showError(ex.getDisplayMessage());
                }
            }
        });
    }
    /**
     * Same flow as crm, with a WebBean answer; only onSuccess and onError are overridden.
     */
    @Override
    public void h5(Map<String, Object> map, String share) {
        HttpParams httpParams = new HttpParams(ApiUrls.CRM);
        httpParams.getMap().putAll(map);
        ApiClient.subscribeWithDialog(service.h5(ApiUrls.CRM,ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<WebBean>>() {

            @Override
            public void onSuccess(Response<WebBean> result) {
                if (isViewAttached()) {
                    getView().showResult(result.module, share);
                }
            }

            @Override
            public void onError(ApiException ex) {
                if (isViewAttached()) {
                    ToastUtils.show(ex.getDisplayMessage());
                    getView().showError(ex.getDisplayMessage());
                }
            }
        });
    }


}
