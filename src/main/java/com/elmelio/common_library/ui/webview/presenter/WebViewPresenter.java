/*
 * Implements the web-view presenter by turning each call into an RxJava request through ApiClient
 * or, for attachment and multi-file uploads, ApiClientLongTimeout. Each method builds an
 * HttpParams map and passes it through ECodeUtils.encryptionCode. Plain requests send that map
 * directly, while uploads send it as a Gson JSON string beside the multipart parts. Every method
 * except addVisitCount also hands the view's dialog to the subscription. Results return through
 * getView().showResult(module, tag), where the tag is the caller's dialogType or one of the code
 * constants, so the view can tell which request a result belongs to.
 */
package com.elmelio.common_library.ui.webview.presenter;

import android.text.TextUtils;

import widget.ToastUtils;
import com.alibaba.fastjson.JSON;
import com.elmelio.base_library.base.mvp.presenter.BasePresenter;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.ApiClientLongTimeout;
import com.elmelio.network_library.BaseResponseObserver;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.SingleStringBean;
import com.elmelio.network_library.model.contacts.DictListBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.model.upload.UploadOcrBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class WebViewPresenter extends BasePresenter<IWebViewContract.View> implements IWebViewContract.Presenter {

    private List<Disposable> disposables = new ArrayList<Disposable>();
    /**
     * Result tags for the three counter requests. The view receives one of them as the second
     * showResult argument in place of a caller-supplied dialogType.
     */
    public static final String codeAddVisit = "codeAddVisit";
    public static final String codeAddCollection = "codeAddCollection";
    public static final String codeAddPraise = "codeAddPraise";

    /**
     * Uses plain subscribe with a BaseResponseObserver and no dialog, unlike addCollection and
     * addPraise, which otherwise build the same shape of request.
     */
    @Override
    public void addVisitCount(HttpParams httpParams) {
        ApiClient.subscribe(ApiClient.getInstance().getApiService().addVisitCount(ApiUrls.ADD_VISIT_COUNT, ECodeUtils.encryptionCode(httpParams.getMap())),
                new BaseResponseObserver<Response<Object>>() {
                    @Override
                    public void onSuccess(Response<Object> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, codeAddVisit);
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (isViewAttached()) {
                            // onFailure has no message to pass, so the view gets an empty string,
                            // while onError first toasts the display message and then forwards it.
                            getView().showError("");
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(e.getDisplayMessage());
                        }
                    }
                });
    }

    @Override
    public void addCollection(HttpParams httpParams) {
        // getView().getDialog() is evaluated when the request is built, with no isViewAttached()
        // check, unlike the callbacks.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().addCollection(ApiUrls.ADD_COLLECTION, ECodeUtils.encryptionCode(httpParams.getMap()))
                , getView().getDialog(), new ResponseObserver<Response<Object>>() {
                    @Override
                    public void onSuccess(Response<Object> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, codeAddCollection);
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (isViewAttached()) {
                            getView().showError("");
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(e.getDisplayMessage());
                        }
                    }
                });
    }

    /**
     * Same flow as addCollection but posts to ApiUrls.ADD_PRAISE, and the result is tagged
     * codeAddPraise.
     */
    @Override
    public void addPraise(HttpParams httpParams) {
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().addPraise(ApiUrls.ADD_PRAISE, ECodeUtils.encryptionCode(httpParams.getMap()))
                , getView().getDialog(), new ResponseObserver<Response<Object>>() {
                    @Override
                    public void onSuccess(Response<Object> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, codeAddPraise);
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (isViewAttached()) {
                            getView().showError("");
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(e.getDisplayMessage());
                        }
                    }
                });
    }

    @Override
    public void dictList(Map map, final String dialogType) {
        ApiService service = ApiClient.getInstance().getApiService();
        HttpParams httpParams = new HttpParams(ApiUrls.DICT_LIST);
        // The caller's map is not sent as individual parameters; it is serialized with fastjson
        // into the single intfParam value, next to intfMethod naming the backend path. For
        // example, a map {type=1} travels as intfParam holding the text {"type":1}.
        String json = JSON.toJSONString(map);
        httpParams.put("intfParam", json);
        httpParams.put("intfMethod", "/salary/app/employeeInfo/dictList");
        ApiClient.subscribeWithDialog(service.postDictList(ApiUrls.DICT_LIST, ECodeUtils.encryptionCode(httpParams.getMap())),
                getView().getDialog(),
                new ResponseObserver<Response<List<DictListBean>>>() {
                    @Override
                    public void onSuccess(Response<List<DictListBean>> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, dialogType);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Errors are both toasted and reported to the view with the same message.
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(e.getDisplayMessage());
                        }
                    }
                });
    }

    /**
     * Delegates with a null isExport, which TextUtils.isEmpty treats as empty, so no exportFlag is
     * sent.
     */
    @Override
    public void getQualityTaskDetailHtml(String taskId, String dialogType) {
        getQualityTaskDetailHtml(taskId, null, dialogType);
    }

    /**
     * dialogType does three jobs here: it seeds HttpParams, it is the request URL, and it is the
     * result tag.
     */
    @Override
    public void getSalaryApproveHtml(Map map, final String dialogType) {
        ApiService service = ApiClient.getInstance().getApiService();
        HttpParams httpParams = new HttpParams(dialogType);
        // putAll copies every caller entry into the params map, so a caller key that matches one
        // already present replaces its value.
        httpParams.getMap().putAll(map);
        ApiClient.subscribeWithDialog(service.getSalaryApproveHtml(dialogType, ECodeUtils.encryptionCode(httpParams.getMap())),
                getView().getDialog(),
                new ResponseObserver<Response<SingleStringBean>>() {
                    @Override
                    public void onSuccess(Response<SingleStringBean> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, dialogType);
                        }
                    }

                    // Errors only toast, and showError is not called for this request.
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                        }
                    }
                });
    }

    /**
     * Posts the parts to the dialogType URL over the long-timeout client with fixed values
     * isShow=2 and moduleType=attModule.
     */
    @Override
    public void uploadFileAttachment(List<MultipartBody.Part> fileList, final String dialogType) {
        ApiService service = ApiClientLongTimeout.getInstance().getApiService();
        HttpParams httpParams = new HttpParams(dialogType);
        httpParams.getMap().put("isShow", "2");
        httpParams.getMap().put("moduleType", "attModule");
        // The processed map travels as one Gson JSON string beside the file parts rather than as
        // separate form fields.
        String json = new Gson().toJson(ECodeUtils.encryptionCode(httpParams.getMap()));
        ApiClientLongTimeout.subscribeWithDialog(service.uploadFileAttachment(dialogType, fileList, json), getView().getDialog(),
                new ResponseObserver<Response<List<UploadBean>>>() {
                    @Override
                    public void onSuccess(Response<List<UploadBean>> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, dialogType);
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (isViewAttached()) {
                            getView().showError("");
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // onError toasts the message but reports an empty string to the view, the
                        // same as onFailure.
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError("");
                        }
                    }
                });
    }

    @Override
    public void uploadFileForOCR(MultipartBody.Part file, final String dialogType) {
        // ocrType starts at 1 and is only changed by an exact match: idCardOcr gives 2, driverOcr
        // 3 and bankCardOcr 4. Any other value, including null, keeps 1, because TextUtils.equals
        // is false against null. For example, "bankCardOcr" sends ocrType=4 together with
        // isSaveFile=true.
        int ocrType = 1;
        if (TextUtils.equals("idCardOcr", dialogType)) {
            ocrType = 2;
        } else if (TextUtils.equals("bankCardOcr", dialogType)) {
            ocrType = 4;
        } else if (TextUtils.equals("driverOcr", dialogType)) {
            ocrType = 3;
        }

        ApiService service = ApiClient.getInstance().getApiService();
        Gson json = new Gson();
        HttpParams httpParams = new HttpParams(ApiUrls.UPLOAD_OCR);
        httpParams.put("isSaveFile", true);
        httpParams.put("ocrType", ocrType);
        String returnJson = json.toJson(ECodeUtils.encryptionCode(httpParams.getMap()));
        // Uses the normal ApiClient, not the long-timeout one used by the multi-file uploads, and
        // sends a single part.
        ApiClient.subscribeWithDialog(service.uploadOcrImages(ApiUrls.UPLOAD_OCR, file, returnJson), getView().getDialog(),
                new ResponseObserver<Response<List<UploadOcrBean>>>() {
                    @Override
                    public void onSuccess(Response<List<UploadOcrBean>> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, dialogType);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            // On error the view receives dialogType instead of the message, which
                            // identifies the OCR kind that failed.
                            getView().showError(dialogType);
                        }
                    }
                });
    }

    /**
     * Uploads one part to ApiUrls.UPLOAD_FILE with the caller's own params. Here dialogType is
     * only the result tag.
     */
    @Override
    public void uploadPhoto(MultipartBody.Part photo, HttpParams params, final String dialogType) {
        Gson json = new Gson();
        String returnJson = json.toJson(ECodeUtils.encryptionCode(params.getMap()));

        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().uploadFile(ApiUrls.UPLOAD_FILE, photo, returnJson),
                getView().getDialog(), new ResponseObserver<Response<List<UploadBean>>>() {
                    @Override
                    public void onSuccess(Response<List<UploadBean>> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, dialogType);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Errors only toast; the view gets no showError call.
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());

                        }
                    }
                });
    }

    /**
     * dialogType is both the upload URL and the result tag, and type is sent as moduleType.
     */
    @Override
    public void uploadPhotos(List<MultipartBody.Part> uploadFiles, String type, final String dialogType) {
        ApiService service = ApiClientLongTimeout.getInstance().getApiService();
        HttpParams httpParams = new HttpParams(dialogType);
        httpParams.put("moduleType", type);
        String json = new Gson().toJson(ECodeUtils.encryptionCode(httpParams.getMap()));
        //这里使用长时间请求framework
        ApiClientLongTimeout.subscribeWithDialog(service.uploadFiles(dialogType, uploadFiles, json), getView().getDialog(),
                new ResponseObserver<Response<List<UploadBean>>>() {
                    @Override
                    public void onSuccess(Response<List<UploadBean>> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, dialogType);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // This toast runs outside any isViewAttached() check, so only onSuccess
                        // and onFailure are gated on the view.
                        ToastUtils.show(e.getDisplayMessage());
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
     * taskId is always sent, and exportFlag only when isExport is non-empty. For example, ("42",
     * "1", url) sends taskId=42 and exportFlag=1, while ("42", "", url) sends taskId alone.
     * dialogType serves as both the request URL and the result tag.
     */
    @Override
    public void getQualityTaskDetailHtml(String taskId, String isExport, final String dialogType) {
        ApiService service = ApiClient.getInstance().getApiService();
        HttpParams httpParams = new HttpParams(dialogType);
        httpParams.getMap().put("taskId", taskId);
        if (!TextUtils.isEmpty(isExport)) {
            httpParams.getMap().put("exportFlag", isExport);
        }
        ApiClient.subscribeWithDialog(service.getQualityTaskDetailHtml(dialogType, ECodeUtils.encryptionCode(httpParams.getMap())),
                getView().getDialog(),
                new ResponseObserver<Response<SingleStringBean>>() {
                    @Override
                    public void onSuccess(Response<SingleStringBean> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, dialogType);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Errors only toast, so the view is never told this fetch failed.
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                        }
                    }
                });
    }

    /**
     * Same as the three-argument uploadPhoto but posts to the given url and takes an int tag,
     * which reaches the view as text: 3 arrives as "3".
     */
    @Override
    public void uploadPhoto(MultipartBody.Part photo, HttpParams params, String url, final int dialogType) {
        Gson json = new Gson();
        String returnJson = json.toJson(ECodeUtils.encryptionCode(params.getMap()));

        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().uploadFile(url, photo, returnJson),
                getView().getDialog(), new ResponseObserver<Response<List<UploadBean>>>() {
                    @Override
                    public void onSuccess(Response<List<UploadBean>> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, String.valueOf(dialogType));
                        }
                    }


                    @Override
                    public void onError(ApiException e) {
                        // Errors toast only while the view is attached, and showError is not
                        // called.
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                        }
                    }
                });
    }

    /**
     * Sends no parameters beyond whatever HttpParams(dialogType) holds. dialogType is both the
     * upload URL and the result tag.
     */
    @Override
    public void uploadPhotos(List<MultipartBody.Part> uploadFiles, String dialogType) {
        ApiService service = ApiClientLongTimeout.getInstance().getApiService();
        HttpParams httpParams = new HttpParams(dialogType);
        String json = new Gson().toJson(ECodeUtils.encryptionCode(httpParams.getMap()));
        //这里使用长时间请求framework
        ApiClientLongTimeout.subscribeWithDialog(service.uploadFiles(dialogType, uploadFiles, json), getView().getDialog(),
                new ResponseObserver<Response<List<UploadBean>>>() {
                    @Override
                    public void onSuccess(Response<List<UploadBean>> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, dialogType);
                        }
                    }


                    @Override
                    public void onError(ApiException e) {
                        // Toasted without an attachment check, as in the other multi-file
                        // overloads.
                        ToastUtils.show(e.getDisplayMessage());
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
     * Always posts to ApiUrls.UPLOAD_FILE, whatever dialogType is, so dialogType only tags the
     * result.
     */
    @Override
    public void uploadPhotos(List<MultipartBody.Part> uploadFiles, final String dialogType, String threeAuthority,
                             String name, String otherWeb) {
        ApiService service = ApiClientLongTimeout.getInstance().getApiService();
        HttpParams httpParams = new HttpParams(ApiUrls.UPLOAD_FILE);
        // moduleType is taken from otherWeb unconditionally, before the threeAuthority check.
        httpParams.getMap().put("moduleType", otherWeb);
        // Only the exact string "1" adds isShow=2 and userName; null or any other value adds
        // neither. name goes through StrUtil.getDefaultValue before being sent.
        if (TextUtils.equals(threeAuthority, "1")) {
            httpParams.getMap().put("isShow", "2");
            httpParams.getMap().put("userName", StrUtil.getDefaultValue(name));
        }
        String json = new Gson().toJson(ECodeUtils.encryptionCode(httpParams.getMap()));

        //这里使用长时间请求framework
        ApiClientLongTimeout.subscribeWithDialog(service.uploadFiles(ApiUrls.UPLOAD_FILE, uploadFiles, json), getView().getDialog(),
                new ResponseObserver<Response<List<UploadBean>>>() {
                    @Override
                    public void onSuccess(Response<List<UploadBean>> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, dialogType);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(e.getDisplayMessage());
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
     * Matches the five-argument overload in URL, threeAuthority handling and callbacks, except
     * that no moduleType is sent.
     */
    @Override
    public void uploadPhotos(List<MultipartBody.Part> uploadFiles, final String dialogType, String threeAuthority,
                             String name) {
        ApiService service = ApiClientLongTimeout.getInstance().getApiService();
        HttpParams httpParams = new HttpParams(ApiUrls.UPLOAD_FILE);
        if (TextUtils.equals(threeAuthority, "1")) {
            httpParams.getMap().put("isShow", "2");
            httpParams.getMap().put("userName", StrUtil.getDefaultValue(name));
        }
        String json = new Gson().toJson(ECodeUtils.encryptionCode(httpParams.getMap()));

        //这里使用长时间请求framework
        ApiClientLongTimeout.subscribeWithDialog(service.uploadFiles(ApiUrls.UPLOAD_FILE, uploadFiles, json), getView().getDialog(),
                new ResponseObserver<Response<List<UploadBean>>>() {
                    @Override
                    public void onSuccess(Response<List<UploadBean>> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, dialogType);
                        }
                    }


                    @Override
                    public void onError(ApiException e) {
                        // The error toast is shown regardless of whether the view is still
                        // attached.
                        ToastUtils.show(e.getDisplayMessage());
                    }

                    @Override
                    public void onFailure() {
                        // Failures reach the view as an empty message, as in the other upload
                        // variants.
                        if (isViewAttached()) {
                            getView().showError("");
                        }
                    }
                });
    }
}
