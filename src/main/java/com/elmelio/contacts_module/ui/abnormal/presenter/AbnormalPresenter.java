/*
 * The presenter for the abnormal screens. Each request merges the caller's map into HttpParams,
 * runs it through ECodeUtils.encryptionCode and the ApiService call, and hands the response module
 * to the view's showResult under a tag. Errors show a toast and showError; plain failures show
 * showError with an empty message. Both alarm-list calls share one observer factory, which records
 * the latest subscription, so getAlarmLists can cancel whichever list request is still running.
 * The fence, detail and trajectory calls read getView().getDialog() when the request is made, so
 * they must be called while the view is attached.
 */
package com.elmelio.contacts_module.ui.abnormal.presenter;

import widget.ToastUtils;
import com.elmelio.base_library.base.mvp.presenter.BasePresenter;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.BaseResponseObserver;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.AlarmDetail;
import com.elmelio.network_library.model.enclosure.FenceBean;
import com.elmelio.network_library.model.notice.AlarmListBean;
import com.elmelio.network_library.model.track.TrackCarInfoBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;

import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * Requests of the abnormal screens. Every callback checks isViewAttached first, because a response
 * can arrive after the screen has gone.
 */
public class AbnormalPresenter extends BasePresenter<IAbnormalContract.View> implements IAbnormalContract.Presenter {

    /**
     * Tag under which alarm-list results reach showResult.
     */
    public static final String codeList = "codeList";
    /**
     * Tag under which the mark-as-read result reaches showResult.
     */
    public static final String codeRead = "RED";

    private ApiService service = ApiClient.getInstance().getApiService();

    /**
     * The running getAlarmLists request, cancelled by the next one.
     */
    private Disposable disposable;

    @Override
    public void getAlarmList(HttpParams params) {
        // Does not cancel anything itself. Because it uses listObserver, its subscription is still
        // recorded and can be cancelled by a later getAlarmLists.
        ApiClient.subscribe2(service.fetchAlarmList(ApiUrls.alarmListUrl, ECodeUtils.encryptionCode(params.getMap())), listObserver());
    }

    @Override
    public void getAlarmLists(HttpParams params) {
        // Disposing stops the older response from reaching the view, so a slow earlier search
        // cannot overwrite the newer list.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        ApiClient.subscribe2(service.fetchAlarmList(ApiUrls.alarmListUrl, ECodeUtils.encryptionCode(params.getMap())), listObserver());
    }

    /**
     * Each call returns a new observer. They all write to the same disposable field, so the field
     * always holds the most recent list subscription.
     */
    private BaseResponseObserver<Response<List<AlarmListBean>>> listObserver() {
        return new BaseResponseObserver<Response<List<AlarmListBean>>>() {
            @Override
            public void onDisposable(Disposable d) {
                // Stored here so that the next getAlarmLists call can dispose of it.
                disposable = d;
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
                // A failure without an ApiException still moves the view to its error state, with
                // no message.
                if (isViewAttached()) getView().showError("");
            }

            @Override
            public void onSuccess(Response<List<AlarmListBean>> response) {
                // The list is passed as it arrives. Tagging with codeList lets a view that also
                // receives fence or detail results tell them apart.
                if (isViewAttached()) getView().showResult(response.module, codeList);
            }
        };
    }

    @Override
    public void getFenceByAlarm(Map<String, Object> map, final String tag) {
        // The request starts from the endpoint's params, and then the caller's entries are added.
        // On a duplicate key, putAll keeps the caller's value.
        HttpParams params = new HttpParams(ApiUrls.FENCE_BY_ALARM);
        params.getMap().putAll(map);
        // subscribeWithDialog is given the view's dialog. getView() is called here without the
        // attachment check.
        ApiClient.subscribeWithDialog(service.postFence(ApiUrls.FENCE_BY_ALARM, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<FenceBean>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<FenceBean> response) {
                // The caller's tag is echoed back, so one screen can issue several fence requests
                // and route each result.
                if (isViewAttached()) getView().showResult(response.module, tag);
            }

            @Override
            public void onFailure() {
                if (isViewAttached()) getView().showError("");
            }
        });
    }

    @Override
    public void getAlarmDetail(Map<String, Object> map, final String tag) {
        HttpParams params = new HttpParams(ApiUrls.ALARM_DETAIL);
        params.getMap().putAll(map);
        ApiClient.subscribeWithDialog(service.postAlarmDetail(ApiUrls.ALARM_DETAIL, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<AlarmDetail>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<AlarmDetail> response) {
                // As with the fence call, the result returns under the caller's tag.
                if (isViewAttached()) getView().showResult(response.module, tag);
            }

            @Override
            public void onFailure() {
                if (isViewAttached()) getView().showError("");
            }
        });
    }

    @Override
    public void updateAlarmRead(Map<String, Object> map) {
        HttpParams params = new HttpParams(ApiUrls.UPDATE_READ);
        params.getMap().putAll(map);
        // Runs without a dialog and has no onFailure override. Errors only show a toast and never
        // call showError.
        ApiClient.subscribe2(service.updateAlarmRead(ApiUrls.UPDATE_READ, ECodeUtils.encryptionCode(params.getMap())), new BaseResponseObserver<Response<Object>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) ToastUtils.show(e.getDisplayMessage());
            }

            @Override
            public void onSuccess(Response<Object> response) {
                if (isViewAttached()) getView().showResult(response.module, codeRead);
            }
        });
    }

    @Override
    public void getVehTrajectorys(Map<String, Object> map) {
        HttpParams params = new HttpParams(ApiUrls.TRACK_CAR_INFOS);
        params.getMap().putAll(map);
        ApiClient.subscribeWithDialog(service.fetchTrackCarInfos(ApiUrls.TRACK_CAR_INFOS, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<TrackCarInfoBean>>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<TrackCarInfoBean>> response) {
                // The trajectory points use the showResult overload without a tag.
                if (isViewAttached()) getView().showResult(response.module);
            }

            @Override
            public void onFailure() {
                if (isViewAttached()) getView().showError("");
            }
        });
    }
}
