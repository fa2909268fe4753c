/*
 * Sends message-module requests and passes their results back to the attached view. Every method
 * follows one path: start HttpParams from the query path, merge any caller parameters, convert the
 * map with ECodeUtils.encryptionCode, call the matching ApiService endpoint, and subscribe with or
 * without a progress dialog. On success the response module goes to showResult together with the
 * query, so one view can tell its requests apart. On failure a toast shows the error's display
 * message. Both callbacks check isViewAttached, so a response that arrives after the view is
 * detached does nothing.
 */
package com.elmelio.message_module.ui.message.presenter;

import widget.ToastUtils;
import com.elmelio.base_library.base.mvp.presenter.BasePresenter;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.message.GetMsgReportInfoMethodBean;
import com.elmelio.network_library.model.message.GetMsgReportListMethodBean;
import com.elmelio.network_library.model.message.GetOperatingOrgReadBean;
import com.elmelio.network_library.model.message.MsgFouldMethodBean;
import com.elmelio.network_library.model.message.MsgMethodBean;
import com.elmelio.network_library.model.message.ReadMsgReportInfoMethodBean;
import com.elmelio.network_library.model.message.ReportMsgMethodBean;
import com.elmelio.network_library.response.Response;

import java.util.List;
import java.util.Map;

public class MessagePresenter extends BasePresenter<IMessageContract.View> implements IMessageContract.Presenter {
    /**
     * One service instance per presenter, taken from the ApiClient singleton when the presenter is
     * created and used by every request method.
     */
    private ApiService service = ApiClient.getInstance().getApiService();

    /**
     * The dialog is shown only when isShowDialog is true; otherwise null is passed and the request
     * runs without one, as in ExceptionActivity's resume reload.
     */
    @Override
    public void getHomePageMsgDetailMethod(Map<String, Object> param, String query, boolean isShowDialog) {
        HttpParams hp = new HttpParams(query);
        // putAll runs after HttpParams has built its map, so a caller key that matches one
        // HttpParams already set replaces it.
        hp.getMap().putAll(param);
        // The converted map, not hp's map, is what the endpoint receives, together with query.
        Map<String, Object> code = ECodeUtils.encryptionCode(hp.getMap());
        ApiClient.subscribeWithDialog(service.queryMsgMethodList(query, code), isShowDialog
                        ? getView().getDialog() : null,
                new ResponseObserver<Response<List<MsgMethodBean>>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Response<List<MsgMethodBean>> response) {
                        if (isViewAttached()) {
                            // query doubles as the flag argument of showResult.
                            getView().showResult(response.module, query);
                        }
                    }
                });
    }

    /**
     * Always shows a dialog. getView() is read when the method is called, with no attachment
     * check, so this and the other dialog methods must be called only while the view is attached.
     */
    @Override
    public void getHomePageMsgFouldMethod(String query) {
        HttpParams hp = new HttpParams(query);
        Map<String, Object> code = ECodeUtils.encryptionCode(hp.getMap());
        ApiClient.subscribeWithDialog(service.postMsgFoulds(query, code), getView().getDialog(),
                new ResponseObserver<Response<List<MsgFouldMethodBean>>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Response<List<MsgFouldMethodBean>> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, query);
                        }
                    }
                });
    }

    @Override
    public void getHomePageMsgMethod(String query) {
        HttpParams hp = new HttpParams(query);
        Map<String, Object> code = ECodeUtils.encryptionCode(hp.getMap());
        // Passes no dialog, so this request runs in the background.
        ApiClient.subscribeWithDialog(service.postMsgFouldMethodList(query, code), null,
                new ResponseObserver<Response<List<MsgFouldMethodBean>>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Response<List<MsgFouldMethodBean>> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, query);
                        }
                    }
                });
    }

    /**
     * Same shape as getHomePageMsgDetailMethod, but always shows a dialog and returns a
     * ReportMsgMethodBean list.
     */
    @Override
    public void getHomePageReportMsgMethod(Map<String, Object> param, String query) {
        HttpParams hp = new HttpParams(query);
        hp.getMap().putAll(param);
        Map<String, Object> code = ECodeUtils.encryptionCode(hp.getMap());
        ApiClient.subscribeWithDialog(service.queryReportMsgMethodList(query, code), getView().getDialog(),
                new ResponseObserver<Response<List<ReportMsgMethodBean>>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Response<List<ReportMsgMethodBean>> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, query);
                        }
                    }
                });
    }

    /**
     * Returns a single GetMsgReportInfoMethodBean rather than a list, and shows no dialog.
     */
    @Override
    public void getMsgReportInfoMethod(String query) {
        HttpParams hp = new HttpParams(query);
        Map<String, Object> code = ECodeUtils.encryptionCode(hp.getMap());
        ApiClient.subscribeWithDialog(service.queryMsgReportInfoMethod(query, code), null,
                new ResponseObserver<Response<GetMsgReportInfoMethodBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Response<GetMsgReportInfoMethodBean> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, query);
                        }
                    }
                });
    }

    /**
     * Unlike the other methods, a failure here also calls showError with an empty message, so the
     * view is told of the failure in addition to the toast.
     */
    @Override
    public void getMsgReportListMethod(Map<String, Object> param, String query) {
        HttpParams hp = new HttpParams(query);
        hp.getMap().putAll(param);
        Map<String, Object> code = ECodeUtils.encryptionCode(hp.getMap());
        ApiClient.subscribeWithDialog(service.postMsgReportList(query, code), getView().getDialog(),
                new ResponseObserver<Response<List<GetMsgReportListMethodBean>>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError("");
                        }
                    }

                    @Override
                    public void onSuccess(Response<List<GetMsgReportListMethodBean>> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, query);
                        }
                    }
                });
    }

    /**
     * Takes no extra parameters, so only what HttpParams builds from query is converted and sent,
     * and a dialog is shown.
     */
    @Override
    public void getOperatingOrgReadList(String query) {
        HttpParams hp = new HttpParams(query);
        Map<String, Object> code = ECodeUtils.encryptionCode(hp.getMap());
        ApiClient.subscribeWithDialog(service.postOperatingOrgReadList(query, code), getView().getDialog(),
                new ResponseObserver<Response<List<GetOperatingOrgReadBean>>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Response<List<GetOperatingOrgReadBean>> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, query);
                        }
                    }
                });
    }

    /**
     * Fetches a ReadMsgReportInfoMethodBean without a dialog; the result reaches the view only
     * through showResult with this query.
     */
    @Override
    public void readMsgReportCurrentMethod(String query) {
        HttpParams hp = new HttpParams(query);
        Map<String, Object> code = ECodeUtils.encryptionCode(hp.getMap());
        ApiClient.subscribeWithDialog(service.fetchReadMsgReportInfo(query, code), null,
                new ResponseObserver<Response<ReadMsgReportInfoMethodBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Response<ReadMsgReportInfoMethodBean> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, query);
                        }
                    }
                });
    }

}
