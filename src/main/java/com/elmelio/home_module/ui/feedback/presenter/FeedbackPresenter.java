/*
 * Sends the feedback screen's network requests and hands each reply back to the attached view.
 * Every public method turns the HttpParams map into a request body with ECodeUtils.encryptionCode,
 * subscribes through ApiClient, and on success calls showResult with the reply's module and one of
 * the tag constants below, so one view callback can tell replies apart. On an ApiException the
 * display message is toasted and passed to showError; the dialog-based requests also send an empty
 * string to showError from onFailure. getAlarmRecordLists is the one request without a dialog, and
 * it cancels its own earlier requests before starting a new one.
 */
package com.elmelio.home_module.ui.feedback.presenter;

import widget.ToastUtils;
import com.elmelio.base_library.base.mvp.presenter.BasePresenter;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.BaseResponseObserver;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.AlarmRecordHandleTypeBean;
import com.elmelio.network_library.model.AlarmRecordListBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class FeedbackPresenter extends BasePresenter<IFeedbackContract.View> implements IFeedbackContract.Presenter {

    /**
     * Tags passed as the second argument of showResult; the view compares them with equals to pick
     * a branch, so each value must stay distinct.
     */
    public static final String codeAlarmRecordList = "codeAlarmRecordList";
    public static final String codeHandleType = "codeHandleType";
    public static final String codeProjectFeedbackSubmit = "codeProjectFeedbackSubmit";
    public static final String codeHandlePeople = "codeHandlePeople";


    /**
     * Holds only the subscriptions started by getAlarmRecordLists, and is emptied at the start of
     * each call to it.
     */
    private List<Disposable> disposables = new ArrayList<>();

    @Override
    public void getAlarmRecordList(HttpParams params) {
        // getView() is dereferenced right away to fetch the dialog for ApiClient, so this must be
        // called while a view is attached.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().getAlarmRecords(ApiUrls.ALARM_RECORD_LIST_URL
                , ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<AlarmRecordListBean>>>() {
            @Override
            public void onSuccess(Response<List<AlarmRecordListBean>> response) {
                // The reply can arrive after the view has detached; the isViewAttached check drops
                // it in that case instead of calling into a missing view.
                if (isViewAttached())
                    getView().showResult(response.module, codeAlarmRecordList);
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.showToast(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onFailure() {
                // Unlike onError, no toast is shown here, and the view receives an empty message.
                if (isViewAttached())
                    getView().showError("");
            }
        });
    }

    @Override
    public void getAlarmRecordLists(HttpParams params) {
        // Disposing earlier subscriptions stops their observers, so an older reply can't arrive
        // after a newer request and overwrite the view with stale rows.
        for (int i = 0; i < disposables.size(); i++) {
            Disposable d = disposables.get(i);
            d.dispose();
        }
        disposables.clear();
        // Uses BaseResponseObserver without a dialog and without an onFailure override, so only
        // success and ApiException reach the view.
        ApiClient.subscribe(ApiClient.getInstance().getApiService().getAlarmRecords(ApiUrls.ALARM_RECORD_LIST_URL
                , ECodeUtils.encryptionCode(params.getMap())), new BaseResponseObserver<Response<List<AlarmRecordListBean>>>() {
            // Runs when the subscription starts; the base handling runs first, then the handle is
            // stored so the next call can cancel it.
            @Override
            public void onDisposable(Disposable disposable) {
                super.onDisposable(disposable);
                disposables.add(disposable);
            }

            @Override
            public void onSuccess(Response<List<AlarmRecordListBean>> response) {
                if (isViewAttached())
                    getView().showResult(response.module, codeAlarmRecordList);
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.showToast(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }
        });
    }

    @Override
    public void getHandlePeople(HttpParams params) {
        // Sends the same alarm record list request with the same bean type as getAlarmRecordList;
        // only the result tag codeHandlePeople differs.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().getAlarmRecords(ApiUrls.ALARM_RECORD_LIST_URL
                , ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<AlarmRecordListBean>>>() {
            @Override
            public void onSuccess(Response<List<AlarmRecordListBean>> response) {
                if (isViewAttached())
                    getView().showResult(response.module, codeHandlePeople);
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.showToast(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onFailure() {
                if (isViewAttached())
                    getView().showError("");
            }
        });
    }

    @Override
    public void getHandleType(HttpParams params) {
        // Fetches the list of AlarmRecordHandleTypeBean from HANDLE_TYPE_URL and tags it
        // codeHandleType.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().getHandleTypes(ApiUrls.HANDLE_TYPE_URL
                , ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<AlarmRecordHandleTypeBean>>>() {
            @Override
            public void onSuccess(Response<List<AlarmRecordHandleTypeBean>> response) {
                if (isViewAttached())
                    getView().showResult(response.module, codeHandleType);
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.showToast(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onFailure() {
                if (isViewAttached())
                    getView().showError("");
            }
        });
    }

    @Override
    public void submitFeedback(HttpParams params) {
        // The reply body is typed as plain Object; the view reacts to the
        // codeProjectFeedbackSubmit tag, not to the module's contents.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().submitFeedbackRequest(ApiUrls.FEEDBACK_SUBMIT_URL
                , ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<Object>>() {
            @Override
            public void onSuccess(Response<Object> response) {
                if (isViewAttached())
                    getView().showResult(response.module, codeProjectFeedbackSubmit);
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.showToast(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onFailure() {
                if (isViewAttached())
                    getView().showError("");
            }
        });
    }

}
