/*
 * Fetches customer-service entries and four kinds of report data (attendance rate, work rate,
 * alarms, ec) and hands each result to the view's showResult, tagged with a code that says which
 * query it answers. Every request encrypts its parameter map through ECodeUtils before calling the
 * ApiService. Methods without a trailing "s" subscribe together with the view's loading dialog.
 * Methods ending in "s" subscribe through subscribe2 with no dialog, and they first dispose every
 * handle recorded in the shared disposables list and then record their own handle, so a new
 * dialog-less request cancels any earlier one still pending. Every callback checks isViewAttached
 * before touching the view.
 */
package com.elmelio.home_module.ui.service.presenter;

import widget.ToastUtils;
import com.elmelio.base_library.base.mvp.presenter.BasePresenter;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.BaseResponseObserver;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.CustomerServicePhoneBean;
import com.elmelio.network_library.model.report.DataAlarmBean;
import com.elmelio.network_library.model.report.DataAlarmBean1;
import com.elmelio.network_library.model.report.DataDutyBean;
import com.elmelio.network_library.model.report.DataDutyBean1;
import com.elmelio.network_library.model.report.DataEcBean;
import com.elmelio.network_library.model.report.DataWorkBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ServicePresenter extends BasePresenter<IServiceContract.View> implements IServiceContract.Presenter {
    /**
     * These tags are the second argument of showResult, so one view can route results from
     * different queries. Both variants of a query share one tag, for example getDataAlarm,
     * getDataAlarm1 and getDataAlarms all send "3".
     */
    public static final String codeDataAttRate = "1";
    public static final String codeDataWorkRate = "2";
    public static final String codeDataAlarm = "3";
    public static final String codeDataEc = "4";

    /**
     * Fetched once when the presenter is built. Several methods below instead call
     * ApiClient.getInstance().getApiService() on each request.
     */
    private ApiService service = ApiClient.getInstance().getApiService();
    // Requests started without a dialog; a new such request cancels the pending ones
    private List<Disposable> disposables = new ArrayList<>();

    /**
     * The caller's code is used three times: as the service argument, as the seed of the encrypted
     * HttpParams, and as the showResult tag. The view therefore tells results apart by the code it
     * passed in, not by one of the constants above.
     */
    @Override
    public void getCustomerService(String code) {
        HttpParams httpParams = new HttpParams(code);
        Observable<Response<List<CustomerServicePhoneBean>>> observable = service.postCustomerServicePhoneList(code, ECodeUtils.encryptionCode(httpParams.getMap()));
        // getView() is dereferenced here before any attach check, so this call, like each dialog
        // variant below, must be made while a view is attached.
        ApiClient.subscribeWithDialog(observable, getView().getDialog(), new ResponseObserver<Response<List<CustomerServicePhoneBean>>>() {
            @Override
            public void onError(ApiException e) {
                // A response may arrive after the view has detached, so each callback checks
                // isViewAttached first and otherwise drops the result silently.
                if (isViewAttached()) {
                    // An error is both shown as a toast and forwarded to the view with the same
                    // display message.
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            // No onFailure override is given for this request, unlike every report request below.
            @Override
            public void onSuccess(Response<List<CustomerServicePhoneBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
                }
            }
        });
    }

    /**
     * Posts to alarmUrl through queryDataAlarm and expects a DataAlarmBean. getDataAlarm1 uses the
     * same url but postDataAlarm and DataAlarmBean1.
     */
    @Override
    public void getDataAlarm(HttpParams httpParams) {
        Observable<Response<DataAlarmBean>> observable = ApiClient.getInstance()
                .getApiService().queryDataAlarm(ApiUrls.alarmUrl, ECodeUtils.encryptionCode(httpParams.getMap()));
        ApiClient.subscribeWithDialog(observable, getView().getDialog(), new ResponseObserver<Response<DataAlarmBean>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            // A failure has no message of its own, so the view receives an empty string and no
            // toast is shown.
            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    getView().showError("");
                }
            }

            @Override
            public void onSuccess(Response<DataAlarmBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeDataAlarm);
                }
            }
        });
    }

    /**
     * This is the same alarm url and the same codeDataAlarm tag as getDataAlarm, but with a
     * different service call and response type. The view therefore has to handle both bean classes
     * under code "3".
     */
    @Override
    public void getDataAlarm1(HttpParams httpParams) {
        Observable<Response<DataAlarmBean1>> observable = ApiClient.getInstance()
                .getApiService().postDataAlarm(ApiUrls.alarmUrl, ECodeUtils.encryptionCode(httpParams.getMap()));
        ApiClient.subscribeWithDialog(observable, getView().getDialog(), new ResponseObserver<Response<DataAlarmBean1>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    getView().showError("");
                }
            }

            @Override
            public void onSuccess(Response<DataAlarmBean1> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeDataAlarm);
                }
            }
        });
    }

    /**
     * This is the dialog-less counterpart of getDataAlarm and uses the same queryDataAlarm call
     * and DataAlarmBean type.
     */
    @Override
    public void getDataAlarms(HttpParams httpParams) {
        // The list is shared by getDataAlarms, getDataAttRates, getDataEcs and getDataWorkRates,
        // so starting one cancels whichever of them is still running. For example, if
        // getDataWorkRates is pending when getDataAlarms is called, the work request is disposed
        // and only the alarm result reaches showResult.
        for (int i = 0; i < disposables.size(); i++) {
            disposables.get(i).dispose();
        }
        // The list is emptied after disposing, so from here on it holds only the handle about to
        // be added. Handles of requests that already finished stay in the list until the next such
        // call disposes them again.
        disposables.clear();
        Observable<Response<DataAlarmBean>> observable = ApiClient.getInstance()
                .getApiService().queryDataAlarm(ApiUrls.alarmUrl, ECodeUtils.encryptionCode(httpParams.getMap()));
        // No dialog is passed, so nothing on screen blocks input while this request runs, and only
        // the disposal above prevents overlapping results.
        ApiClient.subscribe2(observable, new BaseResponseObserver<Response<DataAlarmBean>>() {
            @Override
            public void onDisposable(Disposable d) {
                super.onDisposable(d);
                disposables.add(d);
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    getView().showError("");
                }
            }

            @Override
            public void onSuccess(Response<DataAlarmBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeDataAlarm);
                }
            }
        });
    }

    /**
     * Uses the cached service field. It calls queryDataDuty2 for a DataDutyBean, which is the same
     * call getDataAttRates makes without a dialog.
     */
    @Override
    public void getDataAttRate(HttpParams httpParams) {
        Observable<Response<DataDutyBean>> observable = service.queryDataDuty2(ApiUrls.attRateUrl, ECodeUtils.encryptionCode(httpParams.getMap()));
        ApiClient.subscribeWithDialog(observable, getView().getDialog(), new ResponseObserver<Response<DataDutyBean>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    getView().showError("");
                }
            }

            @Override
            public void onSuccess(Response<DataDutyBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeDataAttRate);
                }
            }
        });
    }

    /**
     * This uses the same attRateUrl and codeDataAttRate tag as getDataAttRate, but it calls
     * queryDataDuty and receives a DataDutyBean1. The view must accept both bean types under code
     * "1".
     */
    @Override
    public void getDataAttRate1(HttpParams httpParams) {
        Observable<Response<DataDutyBean1>> observable = ApiClient.getInstance().getApiService().queryDataDuty(ApiUrls.attRateUrl, ECodeUtils.encryptionCode(httpParams.getMap()));
        ApiClient.subscribeWithDialog(observable, getView().getDialog(), new ResponseObserver<Response<DataDutyBean1>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    getView().showError("");
                }
            }

            @Override
            public void onSuccess(Response<DataDutyBean1> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeDataAttRate);
                }
            }
        });
    }

    /**
     * This is the dialog-less counterpart of getDataAttRate, with the same queryDataDuty2 call and
     * DataDutyBean type.
     */
    @Override
    public void getDataAttRates(HttpParams httpParams) {
        // Cancels any pending dialog-less request of any kind, not only attendance ones, before
        // this one starts.
        for (int i = 0; i < disposables.size(); i++) {
            disposables.get(i).dispose();
        }
        disposables.clear();
        Observable<Response<DataDutyBean>> observable = ApiClient.getInstance()
                .getApiService().queryDataDuty2(ApiUrls.attRateUrl, ECodeUtils.encryptionCode(httpParams.getMap()));

        // The handle is captured in onDisposable below, so this request can in turn be cancelled
        // by the next dialog-less call.
        ApiClient.subscribe2(observable, new BaseResponseObserver<Response<DataDutyBean>>() {
            @Override
            public void onDisposable(Disposable d) {
                super.onDisposable(d);
                disposables.add(d);
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    getView().showError("");
                }
            }

            @Override
            public void onSuccess(Response<DataDutyBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeDataAttRate);
                }
            }
        });
    }

    /**
     * Posts to ecUrl through postDataEc and tags the DataEcBean result with codeDataEc.
     */
    @Override
    public void getDataEc(HttpParams httpParams) {
        Observable<Response<DataEcBean>> observable = ApiClient.getInstance()
                .getApiService().postDataEc(ApiUrls.ecUrl, ECodeUtils.encryptionCode(httpParams.getMap()));
        ApiClient.subscribeWithDialog(observable, getView().getDialog(), new ResponseObserver<Response<DataEcBean>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    getView().showError("");
                }
            }

            @Override
            public void onSuccess(Response<DataEcBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeDataEc);
                }
            }
        });
    }

    /**
     * This is the dialog-less counterpart of getDataEc, with the same postDataEc call and
     * DataEcBean type.
     */
    @Override
    public void getDataEcs(HttpParams httpParams) {
        // Shares the disposal step with the other dialog-less methods, so an ec request started
        // here cancels a pending alarm, attendance or work-rate request.
        for (int i = 0; i < disposables.size(); i++) {
            disposables.get(i).dispose();
        }
        disposables.clear();
        Observable<Response<DataEcBean>> observable = ApiClient.getInstance()
                .getApiService().postDataEc(ApiUrls.ecUrl, ECodeUtils.encryptionCode(httpParams.getMap()));
        ApiClient.subscribe2(observable, new BaseResponseObserver<Response<DataEcBean>>() {
            @Override
            public void onDisposable(Disposable d) {
                // Recording happens after the base handling, and it is the only place a handle
                // enters the list.
                super.onDisposable(d);
                disposables.add(d);
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    getView().showError("");
                }
            }

            @Override
            public void onSuccess(Response<DataEcBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeDataEc);
                }
            }
        });
    }

    /**
     * Posts to workRateUrl through postDataWork and tags the DataWorkBean result with
     * codeDataWorkRate.
     */
    @Override
    public void getDataWorkRate(HttpParams httpParams) {
        Observable<Response<DataWorkBean>> observable = ApiClient.getInstance()
                .getApiService().postDataWork(ApiUrls.workRateUrl, ECodeUtils.encryptionCode(httpParams.getMap()));
        ApiClient.subscribeWithDialog(observable, getView().getDialog(), new ResponseObserver<Response<DataWorkBean>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    getView().showError("");
                }
            }

            @Override
            public void onSuccess(Response<DataWorkBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeDataWorkRate);
                }
            }
        });
    }

    /**
     * This is the dialog-less counterpart of getDataWorkRate, with the same postDataWork call and
     * DataWorkBean type.
     */
    @Override
    public void getDataWorkRates(HttpParams httpParams) {
        // Disposes every recorded handle, including ones for requests that already completed,
        // before this request is issued.
        for (int i = 0; i < disposables.size(); i++) {
            disposables.get(i).dispose();
        }
        disposables.clear();
        Observable<Response<DataWorkBean>> observable = ApiClient.getInstance()
                .getApiService().postDataWork(ApiUrls.workRateUrl, ECodeUtils.encryptionCode(httpParams.getMap()));
        ApiClient.subscribe2(observable, new BaseResponseObserver<Response<DataWorkBean>>() {
            @Override
            public void onDisposable(Disposable d) {
                super.onDisposable(d);
                disposables.add(d);
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    getView().showError("");
                }
            }

            // If this request was disposed by a later dialog-less call, the newer request's result
            // is the one the view receives.
            @Override
            public void onSuccess(Response<DataWorkBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeDataWorkRate);
                }
            }
        });
    }
}
