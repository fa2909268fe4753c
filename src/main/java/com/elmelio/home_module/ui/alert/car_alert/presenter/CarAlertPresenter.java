/*
 * Runs the car alarm screen's network requests and passes each reply back to one view. Most
 * request methods follow the same path: build HttpParams from the module string or a fixed ApiUrls
 * path, merge the caller's map into it, run that map through ECodeUtils.encryptionCode, pass it to
 * an ApiService call and subscribe an observer. Every callback that touches the view first checks
 * isViewAttached. onSuccess calls showResult with the response body and a tag string, so the one
 * view tells the replies apart by that tag. Calls made through subscribeWithDialog tie a dialog
 * from the view to the request, while subscribe2 calls take none.
 */
package com.elmelio.home_module.ui.alert.car_alert.presenter;

import android.content.Context;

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
import com.elmelio.network_library.model.AlarmDetail;
import com.elmelio.network_library.model.AlarmHandleCountBean;
import com.elmelio.network_library.model.AnomalySpecialDetailsBean;
import com.elmelio.network_library.model.FeedbackHandleTypeListBean;
import com.elmelio.network_library.model.OilHistroyListBean;
import com.elmelio.network_library.model.OperateSpecialAlarmListBean;
import com.elmelio.network_library.model.enclosure.FenceBean;
import com.elmelio.network_library.model.home.alert.BatchHandleAlarmBean;
import com.elmelio.network_library.model.notice.AlarmListBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.model.work.EmpListForQualityBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * 车辆预警
 */
public class CarAlertPresenter extends BasePresenter<ICarAlertContract.View> implements ICarAlertContract.Presenter {

    /**
     * ApiService from the shared ApiClient instance, fetched once in the constructor. Every
     * request except uploadPhotos goes through it.
     */
    protected ApiService service;
    protected Context context;

    /**
     * Takes no view. A view must be attached before any request that uses subscribeWithDialog,
     * because getView().getDialog() is called at once and does not get the isViewAttached check
     * the callbacks use.
     */
    public CarAlertPresenter(Context context) {
        service = ApiClient.getInstance().getApiService();
        this.context = context;
    }

    /**
     * Marks alarms as read in the background through subscribe2 with no dialog. On error only a
     * toast appears, and the view hears only of success.
     */
    @Override
    public void updateAlarmRead(Map map, String module) {
        // The module string both seeds HttpParams and serves as the request path, so one string
        // routes the call and tags the reply. putAll replaces any entry that has the same key, and
        // the caller's map must not be null.
        HttpParams params = new HttpParams(module);
        params.getMap().putAll(map);
        ApiClient.subscribe2(service.postAlarmRead(
                module, ECodeUtils.encryptionCode(params.getMap())),
                new BaseResponseObserver<Response<Object>>() {

                    // The user sees e.getDisplayMessage as a toast. The view itself is not told of
                    // the error here.
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                        }
                    }

                    // response.module is the reply's body field, while the second argument is the
                    // caller's module string, which the view uses to tell this reply apart from
                    // the others.
                    @Override
                    public void onSuccess(Response<Object> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, module);
                        }
                    }
                });

    }

    /**
     * Loads feedback handling types while the view's dialog is shown.
     */
    @Override
    public void getFeedbackHandleTypeList(Map map, String module) {
        HttpParams params = new HttpParams(module);
        params.getMap().putAll(map);
        ApiClient.subscribeWithDialog(service.postFeedbackHandleTypes(
                module, ECodeUtils.encryptionCode(params.getMap())),
                getView().getDialog(),
                new ResponseObserver<Response<List<FeedbackHandleTypeListBean>>>() {

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    // The message goes only to the toast, and showError gets an empty string.
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError("");
                }
            }

            @Override
            public void onSuccess(Response<List<FeedbackHandleTypeListBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, module);
                }
            }
        });

    }

    /**
     * This is one of seven requests that also override onFailure. onError passes the display
     * message to both the toast and showError, while onFailure carries no exception and sends an
     * empty string.
     */
    @Override
    public void getOperateSpecialAlarm(Map map, String module) {
        HttpParams params = new HttpParams(module);
        params.getMap().putAll(map);
        ApiClient.subscribeWithDialog(service.postAnomalySpecialDetails(
                module, ECodeUtils.encryptionCode(params.getMap())),
                getView().getDialog(),
                new ResponseObserver<Response<AnomalySpecialDetailsBean>>() {

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Response<AnomalySpecialDetailsBean> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, module);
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
     * Loads the special alarm list in the background with no dialog. On error it shows a toast and
     * calls showError with an empty string.
     */
    @Override
    public void getOperateSpecialAlarmList(Map map, String module) {
        HttpParams params = new HttpParams(module);
        params.getMap().putAll(map);
        ApiClient.subscribe2(service.queryOperateSpecialAlarms(
                module, ECodeUtils.encryptionCode(params.getMap())),
                new BaseResponseObserver<Response<List<OperateSpecialAlarmListBean>>>() {

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError("");
                }
            }

            @Override
            public void onSuccess(Response<List<OperateSpecialAlarmListBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, module);
                }
            }
        });

    }

    /**
     * Fetches the handled-alarm count through fetchAlarmHandleCount. getNewAlarmHandleCount
     * returns the same AlarmHandleCountBean type but calls postAlarmHandleCount. The view gets no
     * call on error here, only the toast.
     */
    @Override
    public void getOperateSpecialAlarmListCount(Map map, String module) {
        HttpParams params = new HttpParams(module);
        params.getMap().putAll(map);
        ApiClient.subscribe2(service.fetchAlarmHandleCount(
                module, ECodeUtils.encryptionCode(params.getMap())),
                new BaseResponseObserver<Response<AlarmHandleCountBean>>() {

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<AlarmHandleCountBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, module);
                }
            }
        });

    }

    /**
     * This method sends a single "id" entry instead of merging a map. For example, id "42" adds
     * id=42 to the params and replaces any id that HttpParams already held, before encoding.
     */
    @Override
    public void getVehOilDetailById(String id, String module) {
        HttpParams params = new HttpParams(module);
        params.getMap().put("id", id);
        ApiClient.subscribeWithDialog(service.postOilHistroyList(
                module, ECodeUtils.encryptionCode(params.getMap())),
                getView().getDialog(),
                new ResponseObserver<Response<OilHistroyListBean>>() {

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<OilHistroyListBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, module);
                }
            }
        });

    }

    /**
     * Submits a batch appeal under the dialog. An error gives only a toast, so the view is never
     * told about a failed submission.
     */
    @Override
    public void addBatchAlarmAppeal(Map map, String module) {
        HttpParams params = new HttpParams(module);
        params.getMap().putAll(map);
        ApiClient.subscribeWithDialog(service.postBatchAlarmAppeal(
                module, ECodeUtils.encryptionCode(params.getMap())),
                getView().getDialog(),
                new ResponseObserver<Response<Object>>() {

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<Object> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, module);
                }
            }
        });
    }

    /**
     * Despite its name, vin is a whole map and is merged like the others. The request goes to
     * postStringValue with module as its path.
     */
    @Override
    public void addAlarmTransfer(Map vin, String module) {
        HttpParams params = new HttpParams(module);
        params.getMap().putAll(vin);
        ApiClient.subscribeWithDialog(service.postStringValue(
                module, ECodeUtils.encryptionCode(params.getMap())),
                getView().getDialog(), new ResponseObserver<Response<String>>() {

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError("");
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, module);
                        }
                    }
                });
    }

    /**
     * Submits a single appeal through queryString. This method handles three outcomes: success
     * goes to showResult, onError sends the message to both the toast and showError, and onFailure
     * sends an empty showError.
     */
    @Override
    public void addAlarmAppeal(Map map, String module) {
        HttpParams params = new HttpParams(module);
        params.getMap().putAll(map);
        ApiClient.subscribeWithDialog(service.queryString(
                module, ECodeUtils.encryptionCode(params.getMap())),
                getView().getDialog(), new ResponseObserver<Response<String>>() {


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
            public void onSuccess(Response<String> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, module);
                }
            }
        });
    }

    /**
     * Submits batch feedback under the dialog. An error gives only a toast and makes no view call.
     */
    @Override
    public void addBatchAlarmFeedback(Map map, String module) {
        HttpParams params = new HttpParams(module);
        params.getMap().putAll(map);
        ApiClient.subscribeWithDialog(service.postBatchAlarmFeedback(
                module, ECodeUtils.encryptionCode(params.getMap())),
                getView().getDialog(),
                new ResponseObserver<Response<Object>>() {

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Response<Object> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, module);
                        }
                    }
                });
    }

    /**
     * Submits single feedback through postStringResponse. On error it shows a toast and calls
     * showError with an empty string.
     */
    @Override
    public void addAlarmFeedback(Map map, String module) {
        HttpParams params = new HttpParams(module);
        params.getMap().putAll(map);
        ApiClient.subscribeWithDialog(service.postStringResponse(
                module, ECodeUtils.encryptionCode(params.getMap())),
                getView().getDialog(), new ResponseObserver<Response<String>>() {

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError("");
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, module);
                        }
                    }
                });
    }

    /**
     * Loads the employee list for quality checks under the dialog. On error it calls the toast and
     * an empty showError.
     */
    @Override
    public void getEmpListForQuality(Map map, String module) {
        HttpParams params = new HttpParams(module);
        params.getMap().putAll(map);
        ApiClient.subscribeWithDialog(service.queryEmpListForQuality(
                module, ECodeUtils.encryptionCode(params.getMap())),
                getView().getDialog(), new ResponseObserver<Response<List<EmpListForQualityBean>>>() {

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError("");
                        }
                    }

                    @Override
                    public void onSuccess(Response<List<EmpListForQualityBean>> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, module);
                        }
                    }
                });
    }

    /**
     * The path and the HttpParams seed both come from ApiUrls.FENCE_BY_ALARM, not from module.
     * Module is only the tag given to showResult. For example, a call with module "fence" still
     * goes to FENCE_BY_ALARM, and the reply arrives as showResult(body, "fence").
     */
    @Override
    public void getFenceByAlarm(Map<String, Object> map, String module) {
        HttpParams params = new HttpParams(ApiUrls.FENCE_BY_ALARM);
        params.getMap().putAll(map);
        ApiClient.subscribeWithDialog(service.postFence(ApiUrls.FENCE_BY_ALARM,
                ECodeUtils.encryptionCode(params.getMap())),
                getView().getDialog(),
                new ResponseObserver<Response<FenceBean>>() {

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Response<FenceBean> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, module);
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
     * Loads the alarm list with no dialog. Unlike the other subscribe2 calls, this one overrides
     * onFailure and sends the error text to showError, so the view hears of every outcome.
     */
    @Override
    public void getNewAlarmList(Map map, String module) {
        HttpParams params = new HttpParams(module);
        params.getMap().putAll(map);
        ApiClient.subscribe2(service.fetchAlarmList(
                module, ECodeUtils.encryptionCode(params.getMap())),
                new BaseResponseObserver<Response<List<AlarmListBean>>>() {

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Response<List<AlarmListBean>> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, module);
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
     * Loads one alarm's detail under the dialog. The error text goes to both the toast and
     * showError, and onFailure sends an empty string.
     */
    @Override
    public void getNewAlarmDetail(Map map, String module) {
        HttpParams params = new HttpParams(module);
        params.getMap().putAll(map);
        ApiClient.subscribeWithDialog(service.postAlarmDetail(
                module, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(),
                new ResponseObserver<Response<AlarmDetail>>() {

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Response<AlarmDetail> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, module);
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
     * Fetches the handled-alarm count through postAlarmHandleCount with no dialog. On error only a
     * toast appears.
     */
    @Override
    public void getNewAlarmHandleCount(Map map, String module) {
        HttpParams params = new HttpParams(module);
        params.getMap().putAll(map);
        ApiClient.subscribe2(service.postAlarmHandleCount(
                module, ECodeUtils.encryptionCode(params.getMap())),
                new BaseResponseObserver<Response<AlarmHandleCountBean>>() {

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Response<AlarmHandleCountBean> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, module);
                        }
                    }
                });
    }

    /**
     * The files travel as multipart parts through ApiClientLongTimeout's own ApiService, not
     * through the service field.
     */
    @Override
    public void uploadPhotos(List<MultipartBody.Part> filesList, String module) {

        // No caller entries are added here. Only what HttpParams holds on its own is encoded, then
        // turned into a JSON string by Gson that goes along with the parts.
        HttpParams params = new HttpParams(ApiUrls.UPLOAD_PHOTOS);
        //encode
        String json = new Gson().toJson(ECodeUtils.encryptionCode(params.getMap()));
        ApiClientLongTimeout.subscribeWithDialog(ApiClientLongTimeout.getInstance().getApiService().uploadFiles(ApiUrls.UPLOAD_PHOTOS,
                filesList, json), getView().getDialog(),
                new ResponseObserver<Response<List<UploadBean>>>() {
                    // This toast skips the isViewAttached check because it does not call the view.
                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(e.getDisplayMessage());
                    }

                    @Override
                    public void onSuccess(Response<List<UploadBean>> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, module);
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
     * This method has a fixed path from ApiUrls.BATCH_CONFIRMATION_ALARM. Module is used only as
     * the showResult tag, and onFailure sends an empty showError.
     */
    @Override
    public void batchConfirmationAlarm(Map map, String module) {
        HttpParams params = new HttpParams(ApiUrls.BATCH_CONFIRMATION_ALARM);
        params.getMap().putAll(map);
        ApiClient.subscribeWithDialog(service.postBatchConfirmationAlarm(ApiUrls.BATCH_CONFIRMATION_ALARM,
                ECodeUtils.encryptionCode(params.getMap())),
                getView().getDialog(), new ResponseObserver<Response<String>>() {

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, module);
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
     * This method has a fixed path from ApiUrls.CHECK_BATCH_HANDLE_ALARM. The type parameter is
     * only the tag passed back with the BatchHandleAlarmBean, and an error gives just a toast.
     */
    @Override
    public void checkBatchHandleAlarm(Map map, String type) {
        HttpParams params = new HttpParams(ApiUrls.CHECK_BATCH_HANDLE_ALARM);
        params.getMap().putAll(map);
        ApiClient.subscribeWithDialog(service.postBatchHandleAlarm(ApiUrls.CHECK_BATCH_HANDLE_ALARM,
                ECodeUtils.encryptionCode(params.getMap())),
                getView().getDialog(), new ResponseObserver<Response<BatchHandleAlarmBean>>() {

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Response<BatchHandleAlarmBean> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, type);
                        }
                    }
                });
    }
}
