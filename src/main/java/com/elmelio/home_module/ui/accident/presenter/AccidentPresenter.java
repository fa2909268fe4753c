/*
 * Sends the accident module's requests and passes each reply to the attached view through
 * showResult, tagged with a code string that tells the view which request answered. Each request
 * encrypts its parameter map with ECodeUtils.encryptionCode; most go through subscribeWithDialog
 * with the view's dialog, while getVehLists, queryPeopleInfos and getAccidentLists use subscribe2
 * and share the disposables list. Each of those three disposes every tracked subscription before
 * starting, so calling any of them cancels a pending reply from any other. Errors toast their
 * display message and pass it to showError, and plain failures pass an empty string.
 */
package com.elmelio.home_module.ui.accident.presenter;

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
import com.elmelio.network_library.model.AccidentListBean;
import com.elmelio.network_library.model.AccidentReasonBean;
import com.elmelio.network_library.model.manage.CarInfoBean;
import com.elmelio.network_library.model.navigation.DriverVehListBean;
import com.elmelio.network_library.model.people.PeopleInfoBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * for : 事故管理
 */
public class AccidentPresenter extends BasePresenter<IAccidentContract.View>
        implements IAccidentContract.Presenter {

    private Context context;

    /**
     * Tags passed as the second argument of showResult so the view can route each reply;
     * getVehList and getVehLists both report codeCarList, and both people queries report
     * codePeopleInfo, so those pairs share a tag.
     */
    public static final String codeAccidentReason = "codeAccidentReason";
    public static final String codeCarList = "codeCarList";
    public static final String codeCarListDriver = "codeCarListDriver";
    public static final String codePeopleInfo = "codePeopleInfo";
    public static final String codeAccidentSubmit = "codeAccidentSubmit";
    public static String codeAccidentList = "codeAccidentList";

    /**
     * The disposables list is created here because the three cancelling queries iterate it on
     * their first call.
     */
    public AccidentPresenter(Context context) {
        this.context = context;
        disposables = new ArrayList<>();
    }

    @Override
    public void getAccidentReason(HttpParams params) {
        // getView().getDialog() is evaluated when the request is built, before any attach check,
        // so this call expects an attached view at that moment.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService()
                        .queryAccidentReasonList(ApiUrls.ACCIDENT_REASON
                                , ECodeUtils.encryptionCode(params.getMap()))
                , getView().getDialog(), new ResponseObserver<Response<List<AccidentReasonBean>>>() {

                    @Override
                    public void onSuccess(Response<List<AccidentReasonBean>> info) {
                        // The view may be detached by the time the reply arrives, so each callback
                        // checks first and drops the reply if it is.
                        if (isViewAttached()) {
                            getView().showResult(info.module, codeAccidentReason);
                        }
                    }

                    @Override
                    public void onError(ApiException apiException) {
                        // The server's display message is shown as a toast and also passed to
                        // showError, so the view receives text here rather than a request tag.
                        if (isViewAttached()) {
                            ToastUtils.show(apiException.getDisplayMessage());
                            getView().showError(apiException.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onFailure() {
                        // onFailure carries no message, so showError gets an empty string and no
                        // toast is shown.
                        if (isViewAttached()) {
                            getView().showError("");
                        }
                    }
                }
        );
    }


    @Override
    public void getDriverVehList(HttpParams params) {
        // Same flow as getAccidentReason; the list is reported under codeCarListDriver, which
        // keeps it apart from the plain vehicle list.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService()
                        .queryDriverVehList(ApiUrls.DRIVER_VEH_LIST
                                , ECodeUtils.encryptionCode(params.getMap()))
                , getView().getDialog(), new ResponseObserver<Response<List<DriverVehListBean>>>() {

                    @Override
                    public void onSuccess(Response<List<DriverVehListBean>> info) {
                        if (isViewAttached()) {
                            getView().showResult(info.module, codeCarListDriver);
                        }
                    }

                    @Override
                    public void onError(ApiException apiException) {
                        if (isViewAttached()) {
                            ToastUtils.show(apiException.getDisplayMessage());
                            getView().showError(apiException.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (isViewAttached()) {
                            getView().showError("");
                        }
                    }
                }
        );
    }


    @Override
    public void getVehList(HttpParams params) {
        // Same endpoint and tag as getVehLists, but this request shows the dialog and is not added
        // to disposables, so the cancelling methods cannot stop it.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService()
                        .postCarInfoList2(ApiUrls.VEH_LIST
                                , ECodeUtils.encryptionCode(params.getMap()))
                , getView().getDialog(), new ResponseObserver<Response<List<CarInfoBean>>>() {

                    @Override
                    public void onSuccess(Response<List<CarInfoBean>> info) {
                        if (isViewAttached()) {
                            getView().showResult(info.module, codeCarList);
                        }
                    }

                    @Override
                    public void onError(ApiException apiException) {
                        if (isViewAttached()) {
                            ToastUtils.show(apiException.getDisplayMessage());
                            getView().showError(apiException.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (isViewAttached()) {
                            getView().showError("");
                        }
                    }
                }
        );
    }


    @Override
    public void getVehLists(HttpParams params) {
        // Every tracked subscription, whether started here or by queryPeopleInfos or
        // getAccidentLists, is disposed first so only the newest of these requests delivers a
        // result; disposing one that already finished has no effect in RxJava.
        for (int i = 0; i < disposables.size(); i++) {
            disposables.get(i).dispose();
        }
        disposables.clear();
        // subscribe2 takes no dialog, so this request runs without the view's dialog.
        ApiClient.subscribe2(ApiClient.getInstance().getApiService()
                        .postCarInfoList2(ApiUrls.VEH_LIST
                                , ECodeUtils.encryptionCode(params.getMap()))
                , new BaseResponseObserver<Response<List<CarInfoBean>>>() {

                    @Override
                    public void onDisposable(Disposable d) {
                        // The Disposable is recorded when the subscription starts, so a later
                        // cancelling call can stop it while the request is still pending.
                        super.onDisposable(d);
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(Response<List<CarInfoBean>> info) {
                        if (isViewAttached()) {
                            getView().showResult(info.module, codeCarList);
                        }
                    }

                    @Override
                    public void onError(ApiException apiException) {
                        if (isViewAttached()) {
                            ToastUtils.show(apiException.getDisplayMessage());
                            getView().showError(apiException.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (isViewAttached()) {
                            getView().showError("");
                        }
                    }
                }
        );
    }


    @Override
    public void queryPeopleInfo(HttpParams params) {
        // Dialog variant of queryPeopleInfos, reporting under the same codePeopleInfo tag.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService()
                        .postPeopleInfoList(ApiUrls.PEOPLE_INFO
                                , ECodeUtils.encryptionCode(params.getMap()))
                , getView().getDialog(), new ResponseObserver<Response<List<PeopleInfoBean>>>() {

                    @Override
                    public void onSuccess(Response<List<PeopleInfoBean>> info) {
                        if (isViewAttached()) {
                            getView().showResult(info.module, codePeopleInfo);
                        }
                    }

                    @Override
                    public void onError(ApiException apiException) {
                        if (isViewAttached()) {
                            ToastUtils.show(apiException.getDisplayMessage());
                            getView().showError(apiException.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (isViewAttached()) {
                            getView().showError("");
                        }
                    }
                }
        );
    }

    @Override
    public void queryPeopleInfos(HttpParams params) {
        // Same cancel-then-track steps as getVehLists; clearing the shared list here also drops a
        // pending vehicle or accident list request.
        for (int i = 0; i < disposables.size(); i++) {
            disposables.get(i).dispose();
        }
        disposables.clear();

        ApiClient.subscribe2(ApiClient.getInstance().getApiService()
                        .postPeopleInfoList(ApiUrls.PEOPLE_INFO
                                , ECodeUtils.encryptionCode(params.getMap()))
                , new BaseResponseObserver<Response<List<PeopleInfoBean>>>() {

                    @Override
                    public void onDisposable(Disposable d) {
                        super.onDisposable(d);
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(Response<List<PeopleInfoBean>> info) {
                        if (isViewAttached()) {
                            getView().showResult(info.module, codePeopleInfo);
                        }
                    }

                    @Override
                    public void onError(ApiException apiException) {
                        if (isViewAttached()) {
                            ToastUtils.show(apiException.getDisplayMessage());
                            getView().showError(apiException.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (isViewAttached()) {
                            getView().showError("");
                        }
                    }
                }
        );
    }

    /**
     * Subscriptions started by the three subscribe2 methods; entries are added in onDisposable and
     * removed only when one of those methods clears the list, so it may still hold finished
     * subscriptions.
     */
    private List<Disposable> disposables;

    @Override
    public void accidentSubmit(HttpParams params) {
        // The reply is typed as Object, so the view receives whatever module the server returns,
        // under codeAccidentSubmit.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService()
                        .execute(ApiUrls.ACCIDENT_SUBMIT, ECodeUtils.encryptionCode(params.getMap()))
                , getView().getDialog()
                , new ResponseObserver<Response<Object>>() {

                    @Override
                    public void onSuccess(Response<Object> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, codeAccidentSubmit);
                        }
                    }

                    @Override
                    public void onError(ApiException apiException) {
                        if (isViewAttached()) {
                            ToastUtils.show(apiException.getDisplayMessage());
                            getView().showError(apiException.getDisplayMessage());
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

    @Override
    public void uploadPhoto(MultipartBody.Part part, String code) {
        ApiService apiService = ApiClient.getInstance().getApiService();
        // HttpParams is built from the upload URL and given moduleType accidentModule before
        // encryption; the file itself comes in as the caller's part.
        HttpParams params = new HttpParams(ApiUrls.UPLOAD_FILE);
        params.getMap().put("moduleType", "accidentModule");
        // Unlike the other requests, the encrypted map is turned into a JSON string with Gson and
        // sent as a separate body beside the multipart file part.
        String body = new Gson().toJson(ECodeUtils.encryptionCode(params.getMap()));
        ApiClient.subscribeWithDialog(apiService.uploadFile(ApiUrls.UPLOAD_FILE, part, body)
                , getView().getDialog()
                , new ResponseObserver<Response<List<UploadBean>>>() {

                    // onFailure reports the caller's code through showError, as onError does.
                    @Override
                    public void onSuccess(Response<List<UploadBean>> response) {
                        if (isViewAttached()) {
                            // The caller's code is echoed back instead of a fixed tag, so the view
                            // can tell which upload this reply belongs to.
                            getView().showResult(response.module, code);
                        }
                    }

                    @Override
                    public void onError(ApiException apiException) {
                        if (isViewAttached()) {
                            ToastUtils.show(apiException.getDisplayMessage());
                            // showError gets the caller's code, not the error text; the text
                            // reaches the user only through the toast.
                            getView().showError(code);
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (isViewAttached()) {
                            getView().showError(code);
                        }
                    }
                });
    }

    @Override
    public void getAccidentList(HttpParams params) {
        // Dialog variant of getAccidentLists; both report the list under codeAccidentList.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService()
                        .postAccidentList(ApiUrls.ACCIDENT_LIST
                                , ECodeUtils.encryptionCode(params.getMap()))
                , getView().getDialog(), new ResponseObserver<Response<List<AccidentListBean>>>() {

                    @Override
                    public void onSuccess(Response<List<AccidentListBean>> info) {
                        if (isViewAttached()) {
                            getView().showResult(info.module, codeAccidentList);
                        }
                    }

                    @Override
                    public void onError(ApiException apiException) {
                        if (isViewAttached()) {
                            ToastUtils.show(apiException.getDisplayMessage());
                            getView().showError(apiException.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (isViewAttached()) {
                            getView().showError("");
                        }
                    }
                }
        );
    }


    @Override
    public void getAccidentLists(HttpParams params) {
        // All three subscribe2 methods share one list, so this also cancels pending vehicle and
        // people lookups.
        for (int i = 0; i < disposables.size(); i++) {
            disposables.get(i).dispose();
        }
        disposables.clear();
        ApiClient.subscribe2(ApiClient.getInstance().getApiService()
                        .postAccidentList(ApiUrls.ACCIDENT_LIST
                                , ECodeUtils.encryptionCode(params.getMap()))
                , new BaseResponseObserver<Response<List<AccidentListBean>>>() {

                    @Override
                    public void onDisposable(Disposable d) {
                        super.onDisposable(d);
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(Response<List<AccidentListBean>> info) {
                        if (isViewAttached()) {
                            getView().showResult(info.module, codeAccidentList);
                        }
                    }

                    @Override
                    public void onError(ApiException apiException) {
                        if (isViewAttached()) {
                            ToastUtils.show(apiException.getDisplayMessage());
                            getView().showError(apiException.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (isViewAttached()) {
                            getView().showError("");
                        }
                    }
                }
        );
    }
}
