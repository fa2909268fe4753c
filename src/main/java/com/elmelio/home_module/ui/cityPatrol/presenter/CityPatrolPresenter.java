/*
 * Sends the city patrol screen's server requests and hands each outcome back to the attached view.
 * Each method copies the caller's parameters into the map HttpParams builds for an endpoint,
 * passes that map through ECodeUtils.encryptionCode, and subscribes through ApiClient, or
 * ApiClientLongTimeout for the two file uploads. Successes go to showResult with the response's
 * module and the caller's requestCode, so one view can tell replies apart; errors show a toast
 * and, in most methods, call showError. Every method but getCityEventCount reads getView() while
 * starting the request, so the view must be attached before calling them; callbacks recheck
 * attachment because they run later.
 */
package com.elmelio.home_module.ui.cityPatrol.presenter;

import widget.ToastUtils;
import com.elmelio.base_library.base.mvp.presenter.BasePresenter;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.ApiClientLongTimeout;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.BaseResponseObserver;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.QualityEventDetailBean;
import com.elmelio.network_library.model.home.cityPatrol.CityEventCountBean;
import com.elmelio.network_library.model.home.cityPatrol.CityEventListBean;
import com.elmelio.network_library.model.home.cityPatrol.GetCityEventSelectBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.model.work.QualityAreaBean;
import com.elmelio.network_library.model.work.QualityEventPriorityBean;
import com.elmelio.network_library.model.work.QualityEventTypeBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Callbacks check isViewAttached before touching the view because a response can arrive after the
 * screen has detached; the getQualityEventDetail error toast is the one step outside such a check.
 */
public class CityPatrolPresenter extends BasePresenter<ICityPatrolContract.View> implements ICityPatrolContract.Presenter {

    /**
     * Fetched once from the ApiClient singleton and used by every request except the two uploads,
     * which take the ApiClientLongTimeout service on each call.
     */
    private ApiService service;

    public CityPatrolPresenter() {
        service = ApiClient.getInstance().getApiService();
    }
    @Override
    public void getQualityEventDetail(HashMap<String, Object> parameter, String requestCode) {
        // The same endpoint constant builds HttpParams here and is passed as the URL below; every
        // method ending in a fixed ApiUrls constant follows this pairing.
        HttpParams httpParams = new HttpParams(ApiUrls.QUALITY_EVENT_DETAIL);
        // putAll runs after construction, so a caller key equal to one HttpParams already holds
        // replaces that value.
        httpParams.getMap().putAll(parameter);
        // getView() is read here, outside any attachment check, to supply the dialog tied to the
        // request while it runs.
        ApiClient.subscribeWithDialog(service.postQualityEventDetail(ApiUrls.QUALITY_EVENT_DETAIL, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<QualityEventDetailBean>>() {
            @Override
            public void onSuccess(Response<QualityEventDetailBean> response) {
                // Drops the result when the view detached while the request was in flight.
                if (isViewAttached()) {
                    getView().showResult(response.module, requestCode);
                }
            }

            @Override
            public void onError(ApiException e) {
                // The toast runs even when the view has detached; only showError is guarded, and
                // it gets an empty string rather than the requestCode.
                ToastUtils.show(e.getDisplayMessage());
                if (isViewAttached()) {
                    getView().showError("");
                }
            }
        });
    }

    @Override
    public void getQualityEventType(HashMap<String, Object> parameter, String requestCode) {
        HttpParams httpParams = new HttpParams(ApiUrls.QUALITY_EVENT_TYPE);
        httpParams.getMap().putAll(parameter);
        ApiClient.subscribeWithDialog(service.postQualityEventTypes(ApiUrls.QUALITY_EVENT_TYPE, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<List<QualityEventTypeBean>>>() {
            @Override
            public void onSuccess(Response<List<QualityEventTypeBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, requestCode);
                }
            }

            @Override
            public void onError(ApiException e) {
                // Here both the toast and showError wait for the attachment check.
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError("");
                }
            }
        });
    }

    @Override
    public void getQualityEventPriority(HashMap<String, Object> parameter, String requestCode) {
        HttpParams httpParams = new HttpParams(ApiUrls.QUALITY_EVENT_PRIORITY);
        httpParams.getMap().putAll(parameter);
        ApiClient.subscribeWithDialog(service.queryQualityEventPriorities(ApiUrls.QUALITY_EVENT_PRIORITY, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<List<QualityEventPriorityBean>>>() {
            @Override
            public void onSuccess(Response<List<QualityEventPriorityBean>> response) {
                if (isViewAttached()) {
                    // response.module is the priority list; the view tells it apart from the type
                    // list only by requestCode.
                    getView().showResult(response.module, requestCode);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError("");
                }
            }
        });
    }

    @Override
    public void getCityAreaList(HashMap<String, Object> parameter, String requestCode) {
        HttpParams httpParams = new HttpParams(ApiUrls.CITY_AREA_LIST);
        httpParams.getMap().putAll(parameter);
        ApiClient.subscribeWithDialog(service.fetchQualityAreas(ApiUrls.CITY_AREA_LIST, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<List<QualityAreaBean>>>() {
            @Override
            public void onSuccess(Response<List<QualityAreaBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, requestCode);
                }
            }

            // Errors only toast; showError is not called, so a view waiting on this requestCode
            // gets no error callback.
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                }
            }
        });
    }

    @Override
    public void uploadPhotos(List<MultipartBody.Part> parts, String requestCode) {
        // The files travel as multipart parts and the parameter map travels beside them as one
        // string.
        HttpParams httpParams = new HttpParams(ApiUrls.UPLOAD_PHOTOS);
        // moduleType is fixed to qualityModule for both upload methods.
        httpParams.getMap().put("moduleType", "qualityModule");
        // Gson turns the result of encryptionCode into a JSON string, because uploadFiles takes
        // the parameters as a String next to the parts rather than as a map.
        String code = new Gson().toJson(ECodeUtils.encryptionCode(httpParams.getMap()));
        // Uses the long-timeout client, whose service is fetched on each call instead of the
        // service field.
        ApiClientLongTimeout.subscribeWithDialog(ApiClientLongTimeout.getInstance().getApiService().uploadFiles(ApiUrls.UPLOAD_PHOTOS, parts, code), getView().getDialog(), new ResponseObserver<Response<List<UploadBean>>>() {
            @Override
            public void onSuccess(Response<List<UploadBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, requestCode);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    // Only this method passes requestCode to showError, so the view can tell which
                    // upload failed.
                    getView().showError(requestCode);
                }
            }
        });
    }

    @Override
    public void uploadPhotos(List<MultipartBody.Part> parts, String requestCode, int orderNumber) {
        HttpParams httpParams = new HttpParams(ApiUrls.UPLOAD_ATTACHMENT);
        // attachmentType is stored as a string while attachmentDuration below is stored as an int.
        httpParams.getMap().put("attachmentType", "2");
        httpParams.getMap().put("attachmentDuration", orderNumber);
        httpParams.getMap().put("moduleType", "qualityModule");
        String code = new Gson().toJson(ECodeUtils.encryptionCode(httpParams.getMap()));
        ApiClientLongTimeout.subscribeWithDialog(ApiClientLongTimeout.getInstance().getApiService().uploadFiles2(ApiUrls.UPLOAD_ATTACHMENT, parts, code), getView().getDialog(), new ResponseObserver<Response<List<UploadBean>>>() {
            @Override
            public void onSuccess(Response<List<UploadBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, requestCode);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError("");
                }
            }

            // Also overrides the no-argument onFailure, so that path reaches showError with an
            // empty string too.
            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    getView().showError("");
                }
            }
        });
    }

    @Override
    public void saveCityEvent(Map parameter, String requestCode) {
        HttpParams httpParams = new HttpParams(ApiUrls.SAVE_CITY_EVENT);
        httpParams.getMap().putAll(parameter);
        // save, add, arrival, delete, handle and revoke all go through submitSurveyMark with
        // different URLs and an untyped body, so the view receives response.module as a plain
        // Object.
        ApiClient.subscribeWithDialog(service.submitSurveyMark(ApiUrls.SAVE_CITY_EVENT, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<Object>>() {
            @Override
            public void onSuccess(Response<Object> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, requestCode);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError("");
                }
            }
        });
    }

    @Override
    public void addCityEvent(Map parameter, String requestCode) {
        HttpParams httpParams = new HttpParams(ApiUrls.ADD_CITY_EVENT);
        httpParams.getMap().putAll(parameter);
        ApiClient.subscribeWithDialog(service.submitSurveyMark(ApiUrls.ADD_CITY_EVENT, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<Object>>() {
            @Override
            public void onSuccess(Response<Object> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, requestCode);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError("");
                }
            }
        });
    }

    @Override
    public void arrivalCityEvent(HashMap<String, Object> parameter, String requestCode) {
        HttpParams httpParams = new HttpParams(ApiUrls.ARRIVAL_CITY_EVENT);
        httpParams.getMap().putAll(parameter);
        ApiClient.subscribeWithDialog(service.submitSurveyMark(ApiUrls.ARRIVAL_CITY_EVENT, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<Object>>() {
            @Override
            public void onSuccess(Response<Object> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, requestCode);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError("");
                }
            }

            // Passes the response code to the view as text, e.g. a getCode() of 3 arrives as "3",
            // so the view can branch on the server's code; handleCityEvent does the same.
            @Override
            public void onFailure(Response<Object> response) {
                if (isViewAttached()) {
                    getView().showError("" + response.getCode());
                }
            }
        });
    }

    @Override
    public void deleteCityEvent(HashMap<String, Object> parameter, String requestCode) {
        HttpParams httpParams = new HttpParams(ApiUrls.DELETE_CITY_EVENT);
        httpParams.getMap().putAll(parameter);
        ApiClient.subscribeWithDialog(service.submitSurveyMark(ApiUrls.DELETE_CITY_EVENT, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<Object>>() {
            @Override
            public void onSuccess(Response<Object> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, requestCode);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError("");
                }
            }
        });
    }

    @Override
    public void handleCityEvent(HashMap<String, Object> parameter, String requestCode) {
        HttpParams httpParams = new HttpParams(ApiUrls.HANDLE_CITY_EVENT);
        httpParams.getMap().putAll(parameter);
        ApiClient.subscribeWithDialog(service.submitSurveyMark(ApiUrls.HANDLE_CITY_EVENT, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<Object>>() {
            @Override
            public void onSuccess(Response<Object> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, requestCode);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError("");
                }
            }

            // Same code-as-text reporting as arrivalCityEvent.
            @Override
            public void onFailure(Response<Object> response) {
                if (isViewAttached()) {
                    getView().showError("" + response.getCode());
                }
            }
        });
    }

    @Override
    public void getCityEventSelect(String requestCode) {
        // requestCode serves as the endpoint: it seeds HttpParams, is the URL for
        // postCityEventSelect and also tags the result, so callers pass the endpoint path as the
        // code. No caller parameters are added.
        HttpParams httpParams = new HttpParams(requestCode);
        ApiClient.subscribeWithDialog(service.postCityEventSelect(requestCode, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<GetCityEventSelectBean>>() {
            @Override
            public void onSuccess(Response<GetCityEventSelectBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, requestCode);
                }
            }

            @Override
            public void onError(ApiException e) {
                // Errors only toast, with no showError call.
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                }
            }
        });
    }

    @Override
    public void getCityEventList(Map parameter, String requestCode, boolean hideProgress) {
        HttpParams httpParams = new HttpParams(requestCode);
        httpParams.getMap().putAll(parameter);
        // hideProgress true hands the view's dialog to subscribeWithDialog; false passes null, so
        // no view dialog is tied to this request.
        ApiClient.subscribeWithDialog(service.postCityEventList(requestCode, ECodeUtils.encryptionCode(httpParams.getMap())), hideProgress ? getView().getDialog() : null, new ResponseObserver<Response<List<CityEventListBean>>>() {
            @Override
            public void onSuccess(Response<List<CityEventListBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, requestCode);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError("");
                }
            }
        });
    }
    @Override
    public void revokeCityEvent(HashMap<String, Object> parameter, String requestCode) {
        HttpParams httpParams = new HttpParams(ApiUrls.REVOKE_CITY_EVENT);
        httpParams.getMap().putAll(parameter);
        ApiClient.subscribeWithDialog(service.submitSurveyMark(ApiUrls.REVOKE_CITY_EVENT, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<Object>>() {
            @Override
            public void onSuccess(Response<Object> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, requestCode);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError("");
                }
            }
        });
    }

    @Override
    public void getCityEventCount(Map parameter, String requestCode) {
        HttpParams httpParams = new HttpParams(requestCode);
        httpParams.getMap().putAll(parameter);
        // subscribe2 with a BaseResponseObserver takes no dialog, so counts load without one;
        // requestCode is the URL here as well.
        ApiClient.subscribe2(service.postCityEventCountList(requestCode, ECodeUtils.encryptionCode(httpParams.getMap())), new BaseResponseObserver<Response<List<CityEventCountBean>>>() {
            @Override
            public void onSuccess(Response<List<CityEventCountBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, requestCode);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    // Errors only toast, so the view gets no error callback for counts.
                    ToastUtils.show(e.getDisplayMessage());
                }
            }
        });
    }
}
