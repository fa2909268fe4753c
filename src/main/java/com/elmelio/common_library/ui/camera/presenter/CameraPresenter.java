/*
 * Sends photo uploads and backend lookups for a camera screen, including patrol tasks, quality
 * areas and kinds, evaluate types, work groups, clock details, server time and an image-save flag.
 * Each result goes to the attached view together with a caller-supplied tag so the view can tell
 * responses apart. Almost every request builds an HttpParams from a request code, merges the
 * caller's params, runs the map through ECodeUtils.encryptionCode and subscribes with an ApiClient
 * or ApiClientLongTimeout helper; one upload uses a plain Retrofit Call instead. The only shared
 * state is the disposables list, which lets queryCheckTasks and getQualityAreaLists cancel pending
 * requests.
 */
package com.elmelio.common_library.ui.camera.presenter;

import android.content.Context;

import widget.ToastUtils;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.mvp.presenter.BasePresenter;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.common_library.R;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.ApiClientLongTimeout;
import com.elmelio.network_library.BaseResponseObserver;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.ServerTimeBean;
import com.elmelio.network_library.model.SingleStringBean;
import com.elmelio.network_library.model.UserImgSaveBean;
import com.elmelio.network_library.model.UserPatrolTaskListBean;
import com.elmelio.network_library.model.checkin.CurrentEmpTaskBean;
import com.elmelio.network_library.model.clockin.ClockPageDetailBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.model.work.QualityAreaBean;
import com.elmelio.network_library.model.work.QualityAreaKindSelectorBean;
import com.elmelio.network_library.model.work.QualityEvaluateTypeBean;
import com.elmelio.network_library.model.work.QualityLocalListBean;
import com.elmelio.network_library.model.work.UploadFileBean;
import com.elmelio.network_library.model.work.WorkGroupListBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Implements the presenter side of ICameraContract. Methods that show a dialog call getView()
 * directly when they are invoked, so they expect a view to be attached at that moment. Callbacks
 * check isViewAttached because a response can arrive after the view is gone.
 */
public class CameraPresenter extends BasePresenter<ICameraContract.View> implements ICameraContract.Presenter {

    /**
     * Used here only to resolve string resources for dialog text.
     */
    private Context context;
    /**
     * Default-timeout service shared by most methods; the upload methods fetch their own service
     * locally instead.
     */
    private ApiService service;
    /**
     * Holds the subscriptions of queryCheckTasks and getQualityAreaLists in one list, so a call to
     * either method also cancels a pending request of the other.
     */
    private List<Disposable> disposables;

    public CameraPresenter(Context context) {
        this.context = context;
        service = ApiClient.getInstance().getApiService();
        disposables = new ArrayList<>();
    }

    @Override
    public void uploadPhoto(MultipartBody.Part multipart, String tag) {
        ApiService service = ApiClient.getInstance().getApiService();
        HttpParams httpParams = new HttpParams(ApiUrls.UPLOAD_FILE);
        Gson gson = new Gson();
        // uploadFile takes the parameters as a String next to the file part, so the encrypted map
        // is serialized to JSON with Gson instead of being passed as a map.
        String body = gson.toJson(ECodeUtils.encryptionCode(httpParams.getMap()));
        ApiClient.subscribeWithDialog(service.uploadFile(ApiUrls.UPLOAD_FILE, multipart, body), getView().getDialog("上传中..."), new ResponseObserver<Response<List<UploadBean>>>() {
            @Override
            public void onSuccess(Response<List<UploadBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, tag);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                if (isViewAttached()) {
                    getView().showError(errorMsg);
                }
            }
        });
    }

    @Override
    public void uploadPhoto(MultipartBody.Part multipart, String projectCode, String tag) {
        ApiService service = ApiClient.getInstance().getApiService();
        HttpParams httpParams = new HttpParams(ApiUrls.UPLOAD_FILE);
        // Added to the map before encryption so the value is covered by encryptionCode like every
        // other parameter.
        httpParams.getMap().put("moduleType", projectCode);
        Gson gson = new Gson();
        String body = gson.toJson(ECodeUtils.encryptionCode(httpParams.getMap()));
        ApiClient.subscribeWithDialog(service.uploadFile(ApiUrls.UPLOAD_FILE, multipart, body), getView().getDialog("上传中..."), new ResponseObserver<Response<List<UploadBean>>>() {
            @Override
            public void onSuccess(Response<List<UploadBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, tag);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                if (isViewAttached()) {
                    getView().showError(errorMsg);
                }
            }
        });
    }

    @Override
    public void getUserPatrolTaskList(HashMap<String, Object> params, String tag) {
        HttpParams httpParams = new HttpParams(ApiUrls.USER_PATROL_TASK_LIST);
        httpParams.getMap().putAll(params);
        ApiClient.subscribeWithDialog(service.postUserPatrolTaskList(ApiUrls.USER_PATROL_TASK_LIST, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(context.getString(R.string.base_dialog_loading)), new ResponseObserver<Response<List<UserPatrolTaskListBean>>>() {
            @Override
            public void onSuccess(Response<List<UserPatrolTaskListBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, tag);
                }
            }

            @Override
            public void onError(ApiException e) {
                // The toast runs before the attach check, so it appears even if the view has gone.
                // showError gets an empty string, so the view cannot learn the cause from the
                // message.
                ToastUtils.show(e.getDisplayMessage());
                if (isViewAttached()) {
                    getView().showError("");
                }
            }
        });
    }


    @Override
    public void getQualityAreaList(HashMap<String, Object> params, String tag) {
        HttpParams httpParams = new HttpParams(ApiUrls.QUALITY_AREA_LIST);
        httpParams.getMap().putAll(params);
        ApiClient.subscribeWithDialog(service.fetchQualityAreas(ApiUrls.QUALITY_AREA_LIST, ECodeUtils.encryptionCode(httpParams.getMap())),
                getView().getDialog(context.getString(R.string.base_dialog_loading)),
                new ResponseObserver<Response<List<QualityAreaBean>>>() {
                    @Override
                    public void onSuccess(Response<List<QualityAreaBean>> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, tag);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                        }
                    }
                });
    }

    @Override
    public void getQualityLocalList(HashMap<String, Object> params, String tag) {
        HttpParams httpParams = new HttpParams(ApiUrls.QUALITY_LOCAL_LIST);
        httpParams.getMap().putAll(params);
        ApiClient.subscribeWithDialog(service.postQualityLocalList(ApiUrls.QUALITY_LOCAL_LIST, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(context.getString(R.string.base_dialog_loading)), new ResponseObserver<Response<List<QualityLocalListBean>>>() {
            @Override
            public void onSuccess(Response<List<QualityLocalListBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, tag);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                }
            }
        });
    }

    @Override
    public void uploadFileQuality(MultipartBody.Part multipart, HashMap<String, Object> params, String tag) {
        String requestCode = ApiUrls.UPLOAD_FILE;
        // Quality module uploads go to their own endpoint
        if (StringUtils.equals((String) params.get("moduleType"), "qualityModule")) {
            requestCode = ApiUrls.QUALITY_UPLOAD_FILE;
        }
        // The same request code seeds HttpParams and is passed as the service path, so the
        // encrypted parameters and the endpoint always match.
        HttpParams httpParams = new HttpParams(requestCode);
        httpParams.getMap().putAll(params);
        Gson gson = new Gson();
        String body = gson.toJson(ECodeUtils.encryptionCode(httpParams.getMap()));
        // Uses the base_dialog_upload string resource, where uploadFileQualitys shows a fixed
        // literal.
        ApiClient.subscribeWithDialog(service.uploadFiles(requestCode, multipart, body),
                getView().getDialog(context.getString(R.string.base_dialog_upload)),
                new ResponseObserver<Response<List<UploadFileBean>>>() {
                    @Override
                    public void onSuccess(Response<List<UploadFileBean>> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, tag);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError("uploadFileFailure");
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (isViewAttached()) {
                            getView().showError("uploadFileFailure");
                        }
                    }
                });
    }

    @Override
    public void getUserImgSaveFlag() {
        HttpParams httpParams = new HttpParams(ApiUrls.USER_IMG_SAVE_FLAG);
        ApiClient.subscribeWithDialog(service.queryUserImages(ApiUrls.USER_IMG_SAVE_FLAG, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(context.getString(R.string.base_dialog_loading)), new ResponseObserver<Response<List<UserImgSaveBean>>>() {
            @Override
            public void onSuccess(Response<List<UserImgSaveBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                }
            }
        });
    }

    @Override
    public void queryCheckTasks(HashMap<String, Object> params, String tag) {
        // Cancel any request still in flight before starting a new one
        for (int i = 0; i < disposables.size(); i++) {
            // Disposing earlier subscriptions drops their responses, so if this is called twice in
            // quick succession only the second call's result reaches the view.
            disposables.get(i).dispose();
        }
        // Cleared after disposing so the list holds only live subscriptions and does not grow with
        // every call.
        disposables.clear();
        HttpParams httpParams = new HttpParams(ApiUrls.USER_PATROL_TASK_LIST);
        httpParams.getMap().putAll(params);
        ApiClient.subscribe2(service.postUserPatrolTaskList(ApiUrls.USER_PATROL_TASK_LIST, ECodeUtils.encryptionCode(httpParams.getMap())), new BaseResponseObserver<Response<List<UserPatrolTaskListBean>>>() {
            @Override
            public void onSuccess(Response<List<UserPatrolTaskListBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, tag);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                }
            }

            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    getView().showError("");
                }
            }

            @Override
            public void onDisposable(Disposable d) {
                super.onDisposable(d);
                disposables.add(d);
            }
        });
    }

    @Override
    public void getQualityAreaLists(HashMap<String, Object> params, String tag) {
        // Cancel any request still in flight before starting a new one
        for (int i = 0; i < disposables.size(); i++) {
            // Same cancel-then-clear pattern as queryCheckTasks; without it a late response could
            // overwrite the newer result.
            disposables.get(i).dispose();
        }
        disposables.clear();
        HttpParams httpParams = new HttpParams(ApiUrls.QUALITY_AREA_LIST);
        httpParams.getMap().putAll(params);
        ApiClient.subscribe2(service.fetchQualityAreas(ApiUrls.QUALITY_AREA_LIST, ECodeUtils.encryptionCode(httpParams.getMap())),
                new BaseResponseObserver<Response<List<QualityAreaBean>>>() {
                    @Override
                    public void onSuccess(Response<List<QualityAreaBean>> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, tag);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (isViewAttached()) {
                            getView().showError("");
                        }
                    }

                    @Override
                    public void onDisposable(Disposable d) {
                        // Adds the subscription to the shared list before any response can arrive,
                        // so a later call can always reach it.
                        super.onDisposable(d);
                        disposables.add(d);
                    }
                });
    }

    @Override
    public void getQualityAreaKindSelector(HashMap<String, Object> params, String tag) {
        HttpParams httpParams = new HttpParams(ApiUrls.QUALITY_AREA_KIND_SELECTOR);
        httpParams.getMap().putAll(params);
        ApiClient.subscribeWithDialog(service.postQualityAreaKindSelectors(ApiUrls.QUALITY_AREA_KIND_SELECTOR, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(context.getString(R.string.base_dialog_loading)), new ResponseObserver<Response<List<QualityAreaKindSelectorBean>>>() {
            @Override
            public void onSuccess(Response<List<QualityAreaKindSelectorBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, tag);
                }

            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                }
            }
        });
    }

    @Override
    public void getQualityEvaluateType(HashMap<String, Object> params, String tag) {
        HttpParams httpParams = new HttpParams(ApiUrls.QUALITY_EVALUATE_TYPE);
        httpParams.getMap().putAll(params);
        ApiClient.subscribeWithDialog(service.postQualityEvaluateTypeList(ApiUrls.QUALITY_EVALUATE_TYPE, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(context.getString(R.string.base_dialog_loading)), new ResponseObserver<Response<List<QualityEvaluateTypeBean>>>() {
            @Override
            public void onSuccess(Response<List<QualityEvaluateTypeBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, tag);
                }

            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                }
            }
        });
    }

    @Override
    public void getWorkGroupList(HashMap<String, Object> params, String tag) {
        HttpParams httpParams = new HttpParams(ApiUrls.WORK_GROUP_LIST);
        httpParams.getMap().putAll(params);
        ApiClient.subscribe2(service.fetchWorkGroupList(ApiUrls.WORK_GROUP_LIST, ECodeUtils.encryptionCode(httpParams.getMap())), new BaseResponseObserver<Response<List<WorkGroupListBean>>>() {
            @Override
            public void onSuccess(Response<List<WorkGroupListBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, tag);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                }
            }
        });
    }


    @Override
    public void getClockPageDetail(Map params, String tag, boolean loading) {
        HttpParams httpParams = new HttpParams(ApiUrls.INTF_GATEWAY);
        // fastjson turns the whole params map into a single string value, so the nested fields are
        // encrypted as one entry instead of being merged into the outer map.
        httpParams.put("intfParam", JSONObject.toJSONString(params));
        httpParams.put("intfMethod", "/salary/app/timeClockController/getClockPageDetail");
        ApiClient.subscribeWithDialog(service.queryClockPageDetail(ApiUrls.INTF_GATEWAY, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(context.getString(R.string.base_dialog_loading)), new ResponseObserver<Response<ClockPageDetailBean>>() {
            @Override
            public void onSuccess(Response<ClockPageDetailBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, tag);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                }
            }
        });
    }

    @Override
    public void getServerTime(String tag) {
        HttpParams httpParams = new HttpParams(ApiUrls.SERVER_TIME);
        ApiClient.subscribe2(service.postServerTime(ApiUrls.SERVER_TIME, ECodeUtils.encryptionCode(httpParams.getMap())), new BaseResponseObserver<Response<ServerTimeBean>>() {
            @Override
            public void onSuccess(Response<ServerTimeBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, tag);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    // Unlike most handlers here, the error path hands the view an identifying
                    // value, namely the tag.
                    getView().showError(tag);
                }
            }
        });
    }

    @Override
    public void spotClock(Map params, String tag) {
        HttpParams httpParams = new HttpParams(ApiUrls.INTF_GATEWAY);
        httpParams.put("intfParam", JSONObject.toJSONString(params));
        httpParams.put("intfMethod", "/salary/app/spotTask/spotClock");
        // Uses subscribeWithToast with a trailing true flag and no dialog instead of
        // subscribeWithDialog.
        ApiClient.subscribeWithToast(service.postCurrentEmpTaskPhotos(ApiUrls.INTF_GATEWAY, ECodeUtils.encryptionCode(httpParams.getMap())), new BaseResponseObserver<Response<List<CurrentEmpTaskBean.PhotoListBean>>>() {
            @Override
            public void onSuccess(Response<List<CurrentEmpTaskBean.PhotoListBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, tag);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                }
            }

            @Override
            public void onFailure(String responseCode, String errorMsg) {
                if (isViewAttached()) {
                    ToastUtils.show(errorMsg);
                }
            }
        }, true);
    }


    @Override
    public void overtimePhotoUpload(MultipartBody.Part multipart, Map params, String fileTag) {
        HttpParams httpParams = new HttpParams(fileTag);
        httpParams.getMap().putAll(params);
        Gson gson = new Gson();
        String body = gson.toJson(ECodeUtils.encryptionCode(httpParams.getMap()));
        // uploadSingleString takes the same multipart-plus-JSON-string shape as the other upload
        // calls.
        ApiClient.subscribeWithDialog(service.uploadSingleString(fileTag, multipart, body), getView().getDialog("上传中..."), new ResponseObserver<Response<SingleStringBean>>() {
            @Override
            public void onSuccess(Response<SingleStringBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, fileTag);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());

                }
            }

            @Override
            public void onFailure(String errorMsg) {
                if (isViewAttached()) {
                    getView().showError(errorMsg);
                }
            }
        });
    }

    @Override
    public void uploadPhotos(List<MultipartBody.Part> multiparts, String tag) {
        // The local service comes from ApiClientLongTimeout, so this request does not use the
        // field's default-timeout client.
        ApiService service = ApiClientLongTimeout.getInstance().getApiService();
        HttpParams httpParams = new HttpParams(tag);
        Gson gson = new Gson();
        String body = gson.toJson(ECodeUtils.encryptionCode(httpParams.getMap()));
        // Subscribed through ApiClientLongTimeout's own helper, paired with the long-timeout
        // service above.
        ApiClientLongTimeout.subscribeWithDialog(service.uploadMultipart(tag, multiparts, body),
                getView().getDialog(context.getString(R.string.base_dialog_upload)),
                new ResponseObserver<Response<List<UploadBean>>>() {
                    @Override
                    public void onSuccess(Response<List<UploadBean>> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, tag);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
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
    public void uploadPhotos(List<MultipartBody.Part> multiparts, String moduleType, String tag) {
        ApiService service = ApiClientLongTimeout.getInstance().getApiService();
        HttpParams httpParams = new HttpParams(tag);
        // put is applied to HttpParams directly rather than to getMap(), unlike the single-file
        // overload.
        httpParams.put("moduleType", moduleType);
        Gson gson = new Gson();
        String body = gson.toJson(ECodeUtils.encryptionCode(httpParams.getMap()));
        ApiClientLongTimeout.subscribeWithDialog(service.uploadMultipart(tag, multiparts, body),
                getView().getDialog(context.getString(R.string.base_dialog_upload)),
                new ResponseObserver<Response<List<UploadBean>>>() {
                    @Override
                    public void onSuccess(Response<List<UploadBean>> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, tag);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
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
    public void uploadPhotos(MultipartBody.Part multipart, String tag) {
        ApiClient.getInstance().getApiService();
        HttpParams httpParams = new HttpParams(ApiUrls.UPLOAD_FILE);
        Gson gson = new Gson();
        String body = gson.toJson(ECodeUtils.encryptionCode(httpParams.getMap()));
        // enqueue runs the request asynchronously, and Retrofit delivers the callback on the main
        // thread on Android, so the view can be touched directly.
        ApiClientLongTimeout.getInstance().getApiService().uploadFileCall(ApiUrls.UPLOAD_FILE, multipart, body)
                .enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, retrofit2.Response<Object> response) {
                        if (isViewAttached()) {
                            // isSuccessful is true only for HTTP 2xx codes; any other status
                            // reaches the view as an empty-string error.
                            if (!response.isSuccessful()) {
                                getView().showError("");
                                return;
                            }
                            // The view gets the parsed response body.
                            getView().showResult(response.body(), tag);
                        }
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        if (isViewAttached()) {
                            getView().showError("");
                        }
                    }
                });
    }

    @Override
    public void updateUserImgSaveFlag(HashMap<String, Object> params, String tag) {
        HttpParams httpParams = new HttpParams(ApiUrls.UPDATE_USER_IMG_SAVE_FLAG);
        httpParams.getMap().putAll(params);
        ApiClient.subscribe2(service.submitSync(ApiUrls.UPDATE_USER_IMG_SAVE_FLAG, ECodeUtils.encryptionCode(httpParams.getMap())), new BaseResponseObserver<Response<Object>>() {
            @Override
            public void onSuccess(Response<Object> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, tag);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                }
            }
        });
    }

    @Override
    public void uploadFileQualitys(MultipartBody.Part multipart, HashMap<String, Object> params, String tag) {
        String requestCode = ApiUrls.UPLOAD_FILE;
        // Quality module uploads go to their own endpoint
        if (StringUtils.equals((String) params.get("moduleType"), "qualityModule")) {
            requestCode = ApiUrls.QUALITY_UPLOAD_FILE;
        }
        HttpParams httpParams = new HttpParams(requestCode);
        httpParams.getMap().putAll(params);
        Gson gson = new Gson();
        String body = gson.toJson(ECodeUtils.encryptionCode(httpParams.getMap()));
        ApiClient.subscribeWithDialog(service.uploadFiles(requestCode, multipart, body),
                getView().getDialog("上传中..."),
                new ResponseObserver<Response<List<UploadFileBean>>>() {
                    @Override
                    public void onSuccess(Response<List<UploadFileBean>> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, tag);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                        }

                    }

                    @Override
                    public void onFailure() {
                        if (isViewAttached()) {
                            getView().showError("uploadFileFailure");
                        }
                    }
                });
    }
}
