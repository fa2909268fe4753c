/*
 * Fetches report datasets for the attached view. Each method encrypts the parameter map with
 * ECodeUtils and calls the matching API endpoint. On completion it passes the response module to
 * showResult with a category code, or sends the error message to a toast and to showError. Plain
 * methods subscribe through subscribeWithDialog using the view's dialog. Plural-named methods
 * subscribe without a dialog and share one list of Disposables, so each plural call first cancels
 * any plural request still running, whatever category it was for.
 */
package com.elmelio.home_module.ui.report.presenter;

import widget.ToastUtils;
import com.elmelio.base_library.base.mvp.presenter.BasePresenter;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.BaseResponseObserver;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.report.DataAlarmBean;
import com.elmelio.network_library.model.report.DataAlarmBean1;
import com.elmelio.network_library.model.report.DataDutyBean;
import com.elmelio.network_library.model.report.DataDutyBean1;
import com.elmelio.network_library.model.report.DataEcBean;
import com.elmelio.network_library.model.report.DataWorkBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ReportPresenter extends BasePresenter<IReportContract.View> implements IReportContract.Presenter {

    /**
     * Category codes are passed as the second argument of showResult so one view callback can tell
     * the datasets apart. The numbered variants reuse their base category's code, so a receiver
     * sees, for example, both DataDutyBean and DataDutyBean1 under "1" and must check the object
     * type.
     */
    public static final String codeDataAttRate = "1";
    public static final String codeDataWorkRate = "2";
    public static final String codeDataAlarm = "3";
    public static final String codeDataEc = "4";

    //获取考勤率
    @Override
    public void getDataAttRate(HttpParams params) {
        // getView() is read here without an isViewAttached() check, so this must only be called
        // while the view is attached. The callbacks below re-check because the response can arrive
        // after the view detaches.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().getDataAttRate(ApiUrls.DATA_ATT_RATE, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(),
                new ResponseObserver<Response<DataDutyBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Response<DataDutyBean> dataDutyBeanResponse) {
                        if (isViewAttached()) {
                            getView().showResult(dataDutyBeanResponse.module, codeDataAttRate);
                        }
                    }
                });
    }

    //获取考勤率
    @Override
    public void getDataAttRate1(HttpParams params) {
        // Uses the same endpoint URL as getDataAttRate but a different service method, so the body
        // is parsed as DataDutyBean1; results still carry codeDataAttRate.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().getDataAttRate1(ApiUrls.DATA_ATT_RATE, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(),
                new ResponseObserver<Response<DataDutyBean1>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Response<DataDutyBean1> dataDutyBeanResponse) {
                        if (isViewAttached()) {
                            getView().showResult(dataDutyBeanResponse.module, codeDataAttRate);
                        }
                    }
                });
    }

    /**
     * Holds handles of requests started by the four plural-named methods. The list is shared
     * between them, so a call to any one cancels a pending request from any other. Dialog-based
     * requests are never added and are not cancelled. Entries of finished requests stay until the
     * next plural call disposes and clears them.
     */
    private List<Disposable> disposables = new ArrayList<>();

    @Override
    public void getDataAttRates(HttpParams params) {
        //取消未完成的请求
        for (int i = 0; i < disposables.size(); i++) {
            disposables.get(i).dispose();
        }
        // Cleared before subscribing because, if onDisposable fires during subscribe, the new
        // handle is added first and clearing afterwards would lose it, so the next call could not
        // cancel it.
        disposables.clear();
        ApiClient.subscribe(ApiClient.getInstance().getApiService().getDataAttRate(ApiUrls.DATA_ATT_RATE, ECodeUtils.encryptionCode(params.getMap())), new BaseResponseObserver<Response<DataDutyBean>>() {
            @Override
            public void onDisposable(Disposable d) {
                super.onDisposable(d);
                // super.onDisposable keeps the base observer's own handling; recording d here is
                // what lets the next plural call cancel this request.
                disposables.add(d);
            }

            @Override
            public void onError(ApiException e) {
                // If the view detached before the response, both the toast and showError are
                // skipped, so the failure is dropped without notice.
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<DataDutyBean> dataDutyBeanResponse) {
                if (isViewAttached()) {
                    // Example: calling getDataAttRates twice quickly disposes the first request,
                    // so only the second response reaches showResult with code "1".
                    getView().showResult(dataDutyBeanResponse.module, codeDataAttRate);
                }
            }
        });
    }

    //获取工时率
    @Override
    public void getDataWorkRate(HttpParams params) {
        // Works like getDataAttRate but against DATA_WORK_RATE. It is not tracked in disposables,
        // so a later getDataWorkRates call does not cancel it and both responses can reach
        // showResult.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().getDataWorkRate(ApiUrls.DATA_WORK_RATE, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(),
                new ResponseObserver<Response<DataWorkBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Response<DataWorkBean> dataWorkBeanResponse) {
                        if (isViewAttached()) {
                            getView().showResult(dataWorkBeanResponse.module, codeDataWorkRate);
                        }
                    }
                });
    }

    @Override
    public void getDataWorkRates(HttpParams params) {
        //取消未完成的请求
        for (int i = 0; i < disposables.size(); i++) {
            disposables.get(i).dispose();
        }
        disposables.clear();
        // Cancellation is by list, not by category: a pending getDataAlarms or getDataEcs request
        // is disposed here as well.
        ApiClient.subscribe(ApiClient.getInstance().getApiService().getDataWorkRate(ApiUrls.DATA_WORK_RATE, ECodeUtils.encryptionCode(params.getMap())), new BaseResponseObserver<Response<DataWorkBean>>() {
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
            public void onSuccess(Response<DataWorkBean> dataWorkBeanResponse) {
                if (isViewAttached()) {
                    getView().showResult(dataWorkBeanResponse.module, codeDataWorkRate);
                }
            }
        });
    }

    //获取告警
    @Override
    public void getDataAlarm(HttpParams params) {
        // Alarm fetch with the dialog; its code "3" is shared with getDataAlarm1 and
        // getDataAlarms.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().getDataAlarm(ApiUrls.DATA_ALARM, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(),
                new ResponseObserver<Response<DataAlarmBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Response<DataAlarmBean> dataAlarmBeanResponse) {
                        if (isViewAttached()) {
                            getView().showResult(dataAlarmBeanResponse.module, codeDataAlarm);
                        }
                    }
                });
    }

    @Override
    public void getDataAlarm1(HttpParams params) {
        // Uses the DATA_ALARM URL like getDataAlarm but parses DataAlarmBean1. It has no plural
        // counterpart, and getDataAlarms requests the DataAlarmBean form.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().getDataAlarm1(ApiUrls.DATA_ALARM, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(),
                new ResponseObserver<Response<DataAlarmBean1>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Response<DataAlarmBean1> dataAlarmBeanResponse) {
                        if (isViewAttached()) {
                            getView().showResult(dataAlarmBeanResponse.module, codeDataAlarm);
                        }
                    }
                });
    }

    @Override
    public void getDataAlarms(HttpParams params) {
        //取消未完成的请求
        for (int i = 0; i < disposables.size(); i++) {
            disposables.get(i).dispose();
        }
        disposables.clear();
        ApiClient.subscribe(ApiClient.getInstance().getApiService().getDataAlarm(ApiUrls.DATA_ALARM, ECodeUtils.encryptionCode(params.getMap())), new BaseResponseObserver<Response<DataAlarmBean>>() {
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
            public void onSuccess(Response<DataAlarmBean> dataAlarmBeanResponse) {
                if (isViewAttached()) {
                    getView().showResult(dataAlarmBeanResponse.module, codeDataAlarm);
                }
            }
        });
    }

    //获取Ec数据
    @Override
    public void getDataEc(HttpParams params) {
        // Ec fetch with the dialog, tagged codeDataEc "4"; getDataEcs below makes the same call
        // without the dialog and with cancellation.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().getDataEc(ApiUrls.DATA_EC, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(),
                new ResponseObserver<Response<DataEcBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Response<DataEcBean> dataEcBeanResponse) {
                        if (isViewAttached()) {
                            getView().showResult(dataEcBeanResponse.module, codeDataEc);
                        }
                    }
                });
    }

    @Override
    public void getDataEcs(HttpParams params) {
        //取消未完成的请求
        for (int i = 0; i < disposables.size(); i++) {
            disposables.get(i).dispose();
        }
        disposables.clear();
        // Follows the same cancel, clear, subscribe order as getDataAttRates. Changing that order
        // in any one of the four plural methods breaks cancellation for all of them, since they
        // share the list.
        ApiClient.subscribe(ApiClient.getInstance().getApiService().getDataEc(ApiUrls.DATA_EC, ECodeUtils.encryptionCode(params.getMap())), new BaseResponseObserver<Response<DataEcBean>>() {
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
            public void onSuccess(Response<DataEcBean> dataEcBeanResponse) {
                if (isViewAttached()) {
                    getView().showResult(dataEcBeanResponse.module, codeDataEc);
                }
            }
        });
    }

}
