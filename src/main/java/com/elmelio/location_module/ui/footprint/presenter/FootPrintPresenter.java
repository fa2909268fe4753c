/*
 * Turns each footprint map request from the view into a network call and reports the outcome back
 * to that view. Non-upload methods build HttpParams from the operation string, merge any caller
 * values and pass the map through ECodeUtils.encryptionCode. They then subscribe through
 * ApiClient, or ApiClientLongTimeout for the multi-file upload, with either the view's dialog or
 * null. Results go to showResult together with the operation string, and failures go to a toast
 * plus showError. Every callback does nothing once the view has detached.
 */
package com.elmelio.location_module.ui.footprint.presenter;

import widget.ToastUtils;
import com.elmelio.base_library.base.mvp.presenter.BasePresenter;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.ApiClientLongTimeout;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.location.footprint.GetSurveyMapGroupBean;
import com.elmelio.network_library.model.location.footprint.QuerySurveyMapDetailPageBean;
import com.elmelio.network_library.model.location.footprint.QuerySurveyMapDrawBean;
import com.elmelio.network_library.model.location.footprint.QuerySurveyMapMainPageBean;
import com.elmelio.network_library.model.location.footprint.QuerySurveyMapMarkByDrawBean;
import com.elmelio.network_library.model.location.footprint.QuerySurveyMapUnFinishBean;
import com.elmelio.network_library.model.location.footprint.UpdateSurveyMapDrawMarkBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class FootPrintPresenter extends BasePresenter<IFootPrintContract.View> implements IFootPrintContract.Presenter {

    /**
     * Obtained once per presenter and shared by every request here except uploadPhotos, which uses
     * the long-timeout client's own service.
     */
    private ApiService service = ApiClient.getInstance().getApiService();

    @Override
    public void getSurveyMapGroups(String by) {
        // Parameters start from HttpParams built on by, the same string the service call receives.
        // They are passed through ECodeUtils.encryptionCode just before sending, and every
        // non-upload method follows this pattern.
        HttpParams params = new HttpParams(by);
        ApiClient.subscribeWithDialog(service.querySurveyMapGroups(by, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<GetSurveyMapGroupBean>>>() {
            @Override
            public void onError(ApiException e) {
                // This callback runs after the request finishes, when the view may have detached;
                // the check drops the outcome instead of touching a detached view.
                if (isViewAttached()) {
                    // A failure is reported twice: a toast with the display message, and showError
                    // with the same text for the view's own handling.
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<GetSurveyMapGroupBean>> response) {
                if (isViewAttached()) {
                    // response.module is forwarded as is, so a response without a module reaches
                    // the view as null.
                    getView().showResult(response.module, by);
                }
            }
        });
    }


    @Override
    public void getSurveyMapGroup(String by) {
        HttpParams params = new HttpParams(by);
        ApiClient.subscribeWithDialog(service.querySurveyMapGroups(by, ECodeUtils.encryptionCode(params.getMap())), null, new ResponseObserver<Response<List<GetSurveyMapGroupBean>>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<GetSurveyMapGroupBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, by);
                }
            }
        });
    }

    @Override
    public void saveSurveyMapDraw(Map map, String by) {
        HttpParams params = new HttpParams(by);
        params.getMap().putAll(map);
        ApiClient.subscribeWithDialog(service.querySurveyMapDraw(by, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<QuerySurveyMapDrawBean>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<QuerySurveyMapDrawBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, by);
                }
            }
        });
    }

    @Override
    public void updateSurveyMapDraw(Map map, String by,boolean isShowDialog) {
        HttpParams params = new HttpParams(by);
        params.getMap().putAll(map);

        ApiClient.subscribeWithDialog(service.updateSurveyMapDraw(by, ECodeUtils.encryptionCode(params.getMap())), isShowDialog?getView().getDialog():null, new ResponseObserver<Response<Object>>() {
            @Override
            public void onError(ApiException e) {
                // An early-return form of the same attachment check used by the other callbacks;
                // the outcome is identical.
                if (!isViewAttached()) {
                    return;
                }
                ToastUtils.show(e.getDisplayMessage());
                getView().showError(e.getDisplayMessage());
            }

            @Override
            public void onSuccess(Response<Object> baseBean) {
                if (!isViewAttached()) {
                    return;
                }
                // The untyped module is passed on unchanged, and the view decides how to read it.
                getView().showResult(baseBean.module, by);
            }
        });
    }


    @Override
    public void querySurveyMapMarkByDraw(String drawId, String by) {
        HttpParams params = new HttpParams(by);
        // drawId is added after HttpParams is created, so it is part of the map that
        // encryptionCode receives.
        params.getMap().put("drawId", drawId);
        ApiClient.subscribeWithDialog(service.fetchSurveyMapMarks(by, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<QuerySurveyMapMarkByDrawBean>>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<QuerySurveyMapMarkByDrawBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, by);
                }
            }
        });
    }

    @Override
    public void querySurveyMapMarkByDraw(String drawId, String by,boolean isShowDialog) {
        HttpParams params = new HttpParams(by);
        params.getMap().put("drawId", drawId);
        ApiClient.subscribeWithDialog(service.fetchSurveyMapMarks(by, ECodeUtils.encryptionCode(params.getMap())),isShowDialog?getView().getDialog(): null, new ResponseObserver<Response<List<QuerySurveyMapMarkByDrawBean>>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<QuerySurveyMapMarkByDrawBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, by);
                }
            }
        });
    }

    @Override
    public void deleteSurveyMapDrawMark(Map map, String by) {
        HttpParams params = new HttpParams(by);
        params.getMap().putAll(map);
        ApiClient.subscribeWithDialog(service.postRemoval(by, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<Object>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<Object> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, by);
                }
            }
        });

    }

    @Override
    public void deleteSurveyMapDraw(String id, String by) {
        HttpParams params = new HttpParams(by);
        params.getMap().put("id", id);
        ApiClient.subscribeWithDialog(service.execute4(by, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<Object>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<Object> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, by);
                }
            }
        });
    }

    @Override
    public void updateSurveyMapDrawMark(Map map, String by) {
        HttpParams params = new HttpParams(by);
        params.getMap().putAll(map);
        ApiClient.subscribeWithDialog(service.updateSurveyMapMark(by, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<UpdateSurveyMapDrawMarkBean>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<UpdateSurveyMapDrawMarkBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, by);
                }
            }
        });
    }

    @Override
    public void getSurveyMapGroups(Map map, String by) {
        HttpParams params = new HttpParams(by);
        params.getMap().putAll(map);
        ApiClient.subscribeWithDialog(service.querySurveyMapGroups(by, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<GetSurveyMapGroupBean>>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<GetSurveyMapGroupBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, by);
                }
            }
        });
    }

    @Override
    public void querySurveyMapDetailPage(Map map, String by) {
        HttpParams params = new HttpParams(by);
        params.getMap().putAll(map);
        ApiClient.subscribeWithDialog(service.postSurveyMapDetailPageList(by, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<QuerySurveyMapDetailPageBean>>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<QuerySurveyMapDetailPageBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, by);
                }
            }
        });
    }

    @Override
    public void querySurveyMapDrawList(String by) {
        HttpParams params = new HttpParams(by);
        ApiClient.subscribeWithDialog(service.postSurveyMapDrawList(by, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<QuerySurveyMapDrawBean>>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<QuerySurveyMapDrawBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, by);
                }
            }
        });
    }

    @Override
    public void querySurveyMapDrawList(Map<String, Object> map, String by,boolean isShowDialog) {
        HttpParams params = new HttpParams(by);
        params.getMap().putAll(map);
        ApiClient.subscribeWithDialog(service.postSurveyMapDrawList(by, ECodeUtils.encryptionCode(params.getMap())), isShowDialog?getView().getDialog(): null, new ResponseObserver<Response<List<QuerySurveyMapDrawBean>>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<QuerySurveyMapDrawBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, by);
                }
            }
        });
    }

    @Override
    public void saveSurveyMarkDrawMark(Map map, String by) {
        HttpParams params = new HttpParams(by);
        params.getMap().putAll(map);
        ApiClient.subscribeWithDialog(service.submitBatch(by, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<Object>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<Object> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, by);
                }
            }
        });
    }

    @Override
    public void querySurveyMapMainPage(String by) {
        HttpParams params = new HttpParams(by);
        ApiClient.subscribeWithDialog(service.querySurveyMapMainPageList(by, ECodeUtils.encryptionCode(params.getMap())), null, new ResponseObserver<Response<List<QuerySurveyMapMainPageBean>>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<QuerySurveyMapMainPageBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, by);
                }
            }
        });

    }


    @Override
    public void querySurveyMapMainPages(String by) {
        HttpParams params = new HttpParams(by);
        ApiClient.subscribeWithDialog(service.querySurveyMapMainPageList(by, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<QuerySurveyMapMainPageBean>>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<QuerySurveyMapMainPageBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, by);
                }
            }
        });

    }

    @Override
    public void querySurveyMapMainPages(Map<String, Object> map,String by,boolean isShowDialog) {
        HttpParams params = new HttpParams(by);
        params.getMap().putAll(map);
        ApiClient.subscribeWithDialog(service.querySurveyMapMainPageList(by, ECodeUtils.encryptionCode(params.getMap())), isShowDialog?getView().getDialog():null, new ResponseObserver<Response<List<QuerySurveyMapMainPageBean>>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<QuerySurveyMapMainPageBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, by);
                }
            }
        });

    }

    @Override
    public void querySurveyMapUnFinish(String by) {
        HttpParams params = new HttpParams(by);
        ApiClient.subscribeWithDialog(service.postSurveyMapUnFinish(by, ECodeUtils.encryptionCode(params.getMap())),null, new ResponseObserver<Response<QuerySurveyMapUnFinishBean>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<QuerySurveyMapUnFinishBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, by);
                }
            }
        });

    }

    @Override
    public void uploadPhoto(MultipartBody.Part part, String by) {
        HttpParams params = new HttpParams(ApiUrls.UPLOAD_FILE);
        // The encryptionCode result is turned into a JSON string with Gson. The upload call
        // receives that string next to the part, rather than the encryptionCode result itself as
        // the other calls do.
        String paramsJson = new Gson().toJson(ECodeUtils.encryptionCode(params.getMap()));
        ApiClient.subscribeWithDialog(service.uploadFile(ApiUrls.UPLOAD_FILE, part, paramsJson), getView().getDialog(), new ResponseObserver<Response<List<UploadBean>>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(by);
                }
            }

            @Override
            public void onSuccess(Response<List<UploadBean>> response) {
                if (isViewAttached()) {
                    // Calls the view's getDialog overload with a message text before delivering
                    // the uploaded file list to showResult.
                    getView().getDialog("正在加载...");
                    getView().showResult(response.module, by);
                }
            }
        });
    }

    @Override
    public void uploadPhotos(List<MultipartBody.Part> part, String by) {
        HttpParams params = new HttpParams(ApiUrls.UPLOAD_FILES);
        String paramsJson = new Gson().toJson(ECodeUtils.encryptionCode(params.getMap()));

        // ApiClientLongTimeout supplies both the service and the subscribe helper here, and the
        // view's dialog stays tied to the whole upload.
        ApiClientLongTimeout.subscribeWithDialog(ApiClientLongTimeout.getInstance().getApiService().uploadFiles(ApiUrls.UPLOAD_FILES, part, paramsJson), getView().getDialog(), new ResponseObserver<Response<List<UploadBean>>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(by);
                }
            }

            @Override
            public void onSuccess(Response<List<UploadBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, by);
                }
            }
        });

    }


}
