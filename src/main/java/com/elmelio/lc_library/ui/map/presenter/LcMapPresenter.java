/*
 * Sends map-screen requests to one common gateway and hands each decoded result back to the
 * attached view. Every request method except uploadPhotos follows the same path: the caller's map
 * is serialized to JSON as intfParam, a fixed backend path is set as intfMethod, the HttpParams
 * map goes through ECodeUtils.encryptionCode, and the matching ApiService call is subscribed
 * through ApiClient. Results reach the view through showResult together with the caller's code
 * string, so one view callback can tell requests apart; errors usually toast a message and call
 * showError. Many endpoints come in pairs: one variant shows a dialog while loading, and the other
 * subscribes without one.
 */
package com.elmelio.lc_library.ui.map.presenter;

import com.alibaba.fastjson.JSON;
import com.elmelio.base_library.base.mvp.presenter.BasePresenter;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.ApiClientLongTimeout;
import com.elmelio.network_library.BaseResponseObserver;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.LcAreaSampleListBean;
import com.elmelio.network_library.model.LcCarList;
import com.elmelio.network_library.model.LcClosePermissionBean;
import com.elmelio.network_library.model.LcDictionaryBean;
import com.elmelio.network_library.model.LcEmpList;
import com.elmelio.network_library.model.LcEventIngListBean;
import com.elmelio.network_library.model.LcEventProcessBean;
import com.elmelio.network_library.model.LcEventSubmitBean;
import com.elmelio.network_library.model.LcFollowEventListBean;
import com.elmelio.network_library.model.LcLawListBean;
import com.elmelio.network_library.model.LcNotCloseEventListBean;
import com.elmelio.network_library.model.LcSampleListBean;
import com.elmelio.network_library.model.LcSampleStyleConfigBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;
import com.google.gson.Gson;

import widget.ToastUtils;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Implements the contract's presenter side on top of BasePresenter, which supplies getView and
 * isViewAttached. Every request method returns void, so outcomes flow back only through the view's
 * showResult and showError callbacks, always tagged with the caller's code or an error message.
 */
public class LcMapPresenter extends BasePresenter<ILcMapContract.View> implements ILcMapContract.Presenter {

    /**
     * Taken once from the ApiClient singleton at construction. Several methods ignore it and call
     * ApiClient.getInstance().getApiService() at request time, and uploadPhotos uses the separate
     * ApiClientLongTimeout service instead.
     */
    private ApiService service;
    /**
     * Public, static and not final, so this one key string is shared by all instances and any
     * class can reassign it.
     */
    public static String codeUserProject = "codeUserProject";

    /**
     * ApiClient must be ready when the presenter is built, because the service is fetched here
     * rather than on first use.
     */
    public LcMapPresenter() {
        service = ApiClient.getInstance().getApiService();
    }

    /**
     * Loads a List<LcEmpList> from /housekeep/app/employ/list while a dialog is shown. The
     * caller's map becomes the request body and code is handed back unchanged to showResult, so
     * the view can route the result.
     */
    @Override
    public void getEmpList(Map map, final String code) {
        HttpParams httpParams = new HttpParams(ApiUrls.COMMON_URL);
        // fastjson turns the raw Map into a JSON string: a map holding page=1 becomes {"page":1},
        // and an empty map becomes {}.
        httpParams.put("intfParam", JSON.toJSONString(map));
        // The backend operation is picked by this path value, not by the URL, which is COMMON_URL
        // for every request here except the upload.
        httpParams.put("intfMethod", "/housekeep/app/employ/list");
        // The whole parameter map goes through ECodeUtils.encryptionCode before the ApiService
        // call, and the service also receives COMMON_URL as its first argument.
        ApiClient.subscribeWithDialog(service.queryLcEmpList(ApiUrls.COMMON_URL, ECodeUtils.encryptionCode(httpParams.getMap())),
                getView().getDialog("加载中..."), new ResponseObserver<Response<List<LcEmpList>>>() {
                    @Override
                    public void onSuccess(Response<List<LcEmpList>> model) {
                        // The response arrives asynchronously, so the view may have detached
                        // meanwhile; this check drops the result instead of calling into a missing
                        // view.
                        if (isViewAttached()) {
                            // Only module, the payload inside the Response wrapper, is passed on;
                            // the view matches it to this request by code.
                            getView().showResult(model.module, code);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            // The message is shown as a toast and also passed to showError, so in
                            // this method showError receives message text, not the code.
                            ToastUtils.showToast(e.getDisplayMessage());
                            getView().showError(e.getDisplayMessage());
                        }
                    }
                });
    }

    /**
     * Same request and result type as getEmpList, but subscribed with ApiClient.subscribe and a
     * BaseResponseObserver. No dialog is built, so getView() is not touched until a response
     * arrives and the caller may invoke it before the view has shown anything.
     */
    @Override
    public void getEmpLists(Map map, final String code) {
        HttpParams httpParams = new HttpParams(ApiUrls.COMMON_URL);
        httpParams.put("intfParam", JSON.toJSONString(map));
        httpParams.put("intfMethod", "/housekeep/app/employ/list");
        ApiClient.subscribe(service.queryLcEmpList(ApiUrls.COMMON_URL, ECodeUtils.encryptionCode(httpParams.getMap())), new BaseResponseObserver<Response<List<LcEmpList>>>() {

            @Override
            public void onSuccess(Response<List<LcEmpList>> response) {
                // Same attachment guard as the dialog variant; without it a late response would
                // call into a view that has already been released.
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    // Error handling matches getEmpList: the display message goes to both the
                    // toast and showError.
                    ToastUtils.showToast(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }
        });
    }

    /**
     * Loads a List<LcCarList> from /housekeep/app/veh/list behind a dialog. Success and error
     * handling mirror getEmpList, including passing the display message rather than code to
     * showError.
     */
    @Override
    public void getCarList(Map map, final String code) {
        HttpParams httpParams = new HttpParams(ApiUrls.COMMON_URL);
        httpParams.put("intfParam", JSON.toJSONString(map));
        httpParams.put("intfMethod", "/housekeep/app/veh/list");
        // Note this uses the cached service field, while some later methods fetch a fresh
        // ApiService at call time; both reach ApiClient's service.
        ApiClient.subscribeWithDialog(service.queryLcCarList(ApiUrls.COMMON_URL, ECodeUtils.encryptionCode(httpParams.getMap())),
                getView().getDialog("加载中..."), new ResponseObserver<Response<List<LcCarList>>>() {
                    @Override
                    public void onSuccess(Response<List<LcCarList>> model) {
                        if (isViewAttached()) {
                            getView().showResult(model.module, code);
                        }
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

    /**
     * Dialog-free twin of getCarList: same veh/list path and result type, subscribed through
     * ApiClient.subscribe.
     */
    @Override
    public void getCarLists(Map map, final String code) {
        HttpParams httpParams = new HttpParams(ApiUrls.COMMON_URL);
        httpParams.put("intfParam", JSON.toJSONString(map));
        httpParams.put("intfMethod", "/housekeep/app/veh/list");
        ApiClient.subscribe(service.queryLcCarList(ApiUrls.COMMON_URL, ECodeUtils.encryptionCode(httpParams.getMap())),
                new BaseResponseObserver<Response<List<LcCarList>>>() {
                    @Override
                    public void onSuccess(Response<List<LcCarList>> response) {
                        if (isViewAttached()) {
                            // A view that issues both getCarList and getCarLists receives the same
                            // result type from each, so only the code tells the calls apart.
                            getView().showResult(response.module, code);
                        }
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

    /**
     * Posts to qualityAreasInfo/list and delivers a List<LcSampleListBean>; getSampleLists hits
     * the same endpoint without a dialog.
     */
    @Override
    public void getSampleList(Map map, final String code) {
        HttpParams httpParams = new HttpParams(ApiUrls.COMMON_URL);
        httpParams.put("intfParam", JSON.toJSONString(map));
        httpParams.put("intfMethod", "/housekeep/app/qualityAreasInfo/list");
        ApiClient.subscribeWithDialog(service.postLcSampleList(ApiUrls.COMMON_URL, ECodeUtils.encryptionCode(httpParams.getMap())),
                getView().getDialog("加载中..."), new ResponseObserver<Response<List<LcSampleListBean>>>() {
                    @Override
                    public void onSuccess(Response<List<LcSampleListBean>> response) {
                        if (isViewAttached()) {
                            // The list in module is passed as is; an empty server list reaches the
                            // view as an empty list, not as an error.
                            getView().showResult(response.module, code);
                        }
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

    /**
     * Silent twin of getSampleList; errors still toast and send the display message to showError.
     */
    @Override
    public void getSampleLists(Map map, final String code) {
        HttpParams httpParams = new HttpParams(ApiUrls.COMMON_URL);
        httpParams.put("intfParam", JSON.toJSONString(map));
        httpParams.put("intfMethod", "/housekeep/app/qualityAreasInfo/list");
        ApiClient.subscribe(service.postLcSampleList(ApiUrls.COMMON_URL, ECodeUtils.encryptionCode(httpParams.getMap())),
                new BaseResponseObserver<Response<List<LcSampleListBean>>>() {
                    @Override
                    public void onSuccess(Response<List<LcSampleListBean>> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, code);
                        }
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

    /**
     * Reads qualityAreasInfo/setting and delivers a List<LcSampleStyleConfigBean> behind a dialog.
     */
    @Override
    public void getSampleStyleConfig(Map map, final String code) {
        HttpParams httpParams = new HttpParams(ApiUrls.COMMON_URL);
        httpParams.put("intfParam", JSON.toJSONString(map));
        httpParams.put("intfMethod", "/housekeep/app/qualityAreasInfo/setting");
        // The service method is postLcSampleStyleConfigs, while the contract method name is
        // singular; the result type is a list either way.
        ApiClient.subscribeWithDialog(service.postLcSampleStyleConfigs(ApiUrls.COMMON_URL, ECodeUtils.encryptionCode(httpParams.getMap())),
                getView().getDialog("加载中..."), new ResponseObserver<Response<List<LcSampleStyleConfigBean>>>() {
                    @Override
                    public void onSuccess(Response<List<LcSampleStyleConfigBean>> model) {
                        if (isViewAttached()) {
                            getView().showResult(model.module, code);
                        }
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

    /**
     * Dialog-free twin of getSampleStyleConfig with identical parameters, path and result
     * handling.
     */
    @Override
    public void getSampleStyleConfigs(Map map, final String code) {
        HttpParams httpParams = new HttpParams(ApiUrls.COMMON_URL);
        httpParams.put("intfParam", JSON.toJSONString(map));
        httpParams.put("intfMethod", "/housekeep/app/qualityAreasInfo/setting");
        ApiClient.subscribe(service.postLcSampleStyleConfigs(ApiUrls.COMMON_URL, ECodeUtils.encryptionCode(httpParams.getMap())),
                new BaseResponseObserver<Response<List<LcSampleStyleConfigBean>>>() {
                    @Override
                    public void onSuccess(Response<List<LcSampleStyleConfigBean>> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, code);
                        }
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

    /**
     * Reports to appPosition/report through subscribeWithToast and shows no dialog, so getView()
     * is only reached after a response arrives and only when attached.
     */
    @Override
    public void reportLocatin(Map map, final String code) {
        HttpParams httpParams = new HttpParams(ApiUrls.COMMON_URL);
        httpParams.put("intfParam", JSON.toJSONString(map));
        httpParams.put("intfMethod", "/housekeep/app/appPosition/report");
        // The service is fetched fresh from ApiClient here rather than read from the field, and
        // the trailing false argument is passed to subscribeWithToast unchanged.
        ApiClient.subscribeWithToast(ApiClient.getInstance().getApiService().reportAppPosition(ApiUrls.COMMON_URL, ECodeUtils.encryptionCode(httpParams.getMap())), new BaseResponseObserver<Response<Object>>() {
            @Override
            public void onSuccess(Response<Object> response) {
                if (isViewAttached()) {
                    // On success the untyped module of Response<Object> is forwarded; a view
                    // reading it has to cast it itself.
                    getView().showResult(response.module, code);
                }
            }

            // Empty body: this class itself neither toasts nor calls showError when the report
            // fails, so the view never hears of it.
            @Override
            public void onError(ApiException e) {

            }
        }, false);
    }

    /**
     * Reads qualityAreasInfo/getProjectSampleList through queryLcSamples. It yields the same
     * List<LcSampleListBean> type as getSampleList, so the view can only distinguish the two
     * results by code.
     */
    @Override
    public void getTodayRecordSampleList(Map map, final String code) {
        HttpParams httpParams = new HttpParams(ApiUrls.COMMON_URL);
        httpParams.put("intfParam", JSON.toJSONString(map));
        httpParams.put("intfMethod", "/housekeep/app/qualityAreasInfo/getProjectSampleList");
        ApiClient.subscribeWithDialog(service.queryLcSamples(ApiUrls.COMMON_URL, ECodeUtils.encryptionCode(httpParams.getMap())),
                getView().getDialog("加载中..."), new ResponseObserver<Response<List<LcSampleListBean>>>() {
                    @Override
                    public void onSuccess(Response<List<LcSampleListBean>> model) {
                        if (isViewAttached()) {
                            getView().showResult(model.module, code);
                        }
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

    /**
     * Dialog-free twin of getTodayRecordSampleList, same path and same result type.
     */
    @Override
    public void getTodayRecordSampleLists(Map map, final String code) {
        HttpParams httpParams = new HttpParams(ApiUrls.COMMON_URL);
        httpParams.put("intfParam", JSON.toJSONString(map));
        httpParams.put("intfMethod", "/housekeep/app/qualityAreasInfo/getProjectSampleList");
        ApiClient.subscribe(service.queryLcSamples(ApiUrls.COMMON_URL, ECodeUtils.encryptionCode(httpParams.getMap())),
                new BaseResponseObserver<Response<List<LcSampleListBean>>>() {
                    @Override
                    public void onSuccess(Response<List<LcSampleListBean>> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, code);
                        }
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

    /**
     * Fetches one LcEventProcessBean, not a list, from htEvent/getHtEventTimeAxisList. Its
     * callbacks differ from the employee-style group: onError hands code to showError instead of
     * the message, and onFailure is also overridden so that path reports code too.
     */
    @Override
    public void getEventProcess(Map map, final String code) {
        HttpParams httpParams = new HttpParams(ApiUrls.COMMON_URL);
        httpParams.put("intfParam", JSON.toJSONString(map));
        httpParams.put("intfMethod", "/housekeep/app/htEvent/getHtEventTimeAxisList");
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().fetchLcEventProcess(ApiUrls.COMMON_URL, ECodeUtils.encryptionCode(httpParams.getMap())),
                getView().getDialog("加载中..."), new ResponseObserver<Response<LcEventProcessBean>>() {
                    @Override
                    public void onSuccess(Response<LcEventProcessBean> model) {
                        if (isViewAttached()) {
                            getView().showResult(model.module, code);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.showToast(e.getDisplayMessage());
                            // showError gets the request code here, so the view learns which
                            // request failed; the message text reaches the user only through the
                            // toast.
                            getView().showError(code);
                        }
                    }

                    // Replaces the base onFailure without calling super, unlike
                    // getAreaSampleByKeyword, addEvent, followEvent, regSamples and regSample,
                    // which call super first.
                    @Override
                    public void onFailure() {
                        if (isViewAttached()) {
                            getView().showError(code);
                        }
                    }
                });
    }

    /**
     * Dialog-free twin of getEventProcess; both onError and onFailure report code to the view.
     */
    @Override
    public void getEventProcesss(Map map, final String code) {
        HttpParams httpParams = new HttpParams(ApiUrls.COMMON_URL);
        httpParams.put("intfParam", JSON.toJSONString(map));
        httpParams.put("intfMethod", "/housekeep/app/htEvent/getHtEventTimeAxisList");
        ApiClient.subscribe(ApiClient.getInstance().getApiService().fetchLcEventProcess(ApiUrls.COMMON_URL, ECodeUtils.encryptionCode(httpParams.getMap())),
                new BaseResponseObserver<Response<LcEventProcessBean>>() {
                    @Override
                    public void onSuccess(Response<LcEventProcessBean> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, code);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.showToast(e.getDisplayMessage());
                            getView().showError(code);
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (isViewAttached()) {
                            getView().showError(code);
                        }
                    }
                });
    }

    /**
     * Loads a List<LcEventIngListBean> from htEvent/getInHtEventList with a dialog, reporting code
     * on both error and failure.
     */
    @Override
    public void getEventIngList(Map map, final String code) {
        HttpParams httpParams = new HttpParams(ApiUrls.COMMON_URL);
        httpParams.put("intfParam", JSON.toJSONString(map));
        httpParams.put("intfMethod", "/housekeep/app/htEvent/getInHtEventList");
        // Fetches the service from ApiClient at call time rather than using the service field.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().postLcEventIngList(ApiUrls.COMMON_URL, ECodeUtils.encryptionCode(httpParams.getMap())),
                getView().getDialog("加载中..."), new ResponseObserver<Response<List<LcEventIngListBean>>>() {
                    @Override
                    public void onSuccess(Response<List<LcEventIngListBean>> model) {
                        if (isViewAttached()) {
                            getView().showResult(model.module, code);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.showToast(e.getDisplayMessage());
                            getView().showError(code);
                        }
                    }

                    // Covers the failure path separately from onError; both end in
                    // showError(code), so the view gets one signal either way.
                    @Override
                    public void onFailure() {
                        if (isViewAttached()) {
                            getView().showError(code);
                        }
                    }
                });
    }

    /**
     * Silent twin of getEventIngList; same endpoint, same code-based error reporting.
     */
    @Override
    public void getEventIngLists(Map map, final String code) {
        HttpParams httpParams = new HttpParams(ApiUrls.COMMON_URL);
        httpParams.put("intfParam", JSON.toJSONString(map));
        httpParams.put("intfMethod", "/housekeep/app/htEvent/getInHtEventList");
        ApiClient.subscribe(ApiClient.getInstance().getApiService().postLcEventIngList(ApiUrls.COMMON_URL, ECodeUtils.encryptionCode(httpParams.getMap())),
                new BaseResponseObserver<Response<List<LcEventIngListBean>>>() {
                    @Override
                    public void onSuccess(Response<List<LcEventIngListBean>> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, code);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.showToast(e.getDisplayMessage());
                            getView().showError(code);
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (isViewAttached()) {
                            getView().showError(code);
                        }
                    }
                });
    }

    /**
     * Loads one LcFollowEventListBean wrapper, not a List, from htEvent/getFollowupHtEventById.
     * Errors go back as the display message as in getEmpList, and onFailure is not overridden
     * here.
     */
    @Override
    public void getFollowEventList(Map map, final String code) {
        HttpParams httpParams = new HttpParams(ApiUrls.COMMON_URL);
        httpParams.put("intfParam", JSON.toJSONString(map));
        httpParams.put("intfMethod", "/housekeep/app/htEvent/getFollowupHtEventById");
        ApiClient.subscribeWithDialog(service.fetchLcFollowEvents(ApiUrls.COMMON_URL, ECodeUtils.encryptionCode(httpParams.getMap())),
                getView().getDialog("加载中..."), new ResponseObserver<Response<LcFollowEventListBean>>() {
                    @Override
                    public void onSuccess(Response<LcFollowEventListBean> model) {
                        if (isViewAttached()) {
                            getView().showResult(model.module, code);
                        }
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

    /**
     * Dialog-free twin of getFollowEventList with the same message-based error reporting.
     */
    @Override
    public void getFollowEventLists(Map map, final String code) {
        HttpParams httpParams = new HttpParams(ApiUrls.COMMON_URL);
        httpParams.put("intfParam", JSON.toJSONString(map));
        httpParams.put("intfMethod", "/housekeep/app/htEvent/getFollowupHtEventById");
        ApiClient.subscribe(service.fetchLcFollowEvents(ApiUrls.COMMON_URL, ECodeUtils.encryptionCode(httpParams.getMap())),
                new BaseResponseObserver<Response<LcFollowEventListBean>>() {
                    @Override
                    public void onSuccess(Response<LcFollowEventListBean> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, code);
                        }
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

    /**
     * Searches qualityAreasInfo/listAreaSampleProject and returns a List<LcAreaSampleListBean>
     * behind a dialog; there is no dialog-free variant of this request.
     */
    @Override
    public void getAreaSampleByKeyword(Map map, final String code) {
        HttpParams httpParams = new HttpParams(ApiUrls.COMMON_URL);
        httpParams.put("intfParam", JSON.toJSONString(map));
        httpParams.put("intfMethod", "/housekeep/app/qualityAreasInfo/listAreaSampleProject");
        ApiClient.subscribeWithDialog(service.postLcAreaSampleList(ApiUrls.COMMON_URL, ECodeUtils.encryptionCode(httpParams.getMap())),
                getView().getDialog("加载中..."), new ResponseObserver<Response<List<LcAreaSampleListBean>>>() {
                    @Override
                    public void onSuccess(Response<List<LcAreaSampleListBean>> model) {
                        if (isViewAttached()) {
                            getView().showResult(model.module, code);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.showToast(e.getDisplayMessage());
                            // Code, not the message, goes to showError, so a view switching on
                            // code handles this failure the same way as the onFailure path.
                            getView().showError(code);
                        }
                    }

                    @Override
                    public void onFailure() {
                        // super.onFailure() runs first, so whatever the base ResponseObserver does
                        // on failure still happens before the view is notified.
                        super.onFailure();
                        if (isViewAttached()) {
                            getView().showError(code);
                        }
                    }
                });
    }

    /**
     * Reads system/listDictionary with no dialog, returning a List<LcDictionaryBean>; as no
     * getView() call happens up front, it only needs an attached view when the response arrives.
     */
    @Override
    public void dictionary(Map map, final String code) {
        HttpParams httpParams = new HttpParams(ApiUrls.COMMON_URL);
        httpParams.put("intfParam", JSON.toJSONString(map));
        httpParams.put("intfMethod", "/housekeep/app/system/listDictionary");
        ApiClient.subscribe(ApiClient.getInstance().getApiService().fetchLcDictionaries(ApiUrls.COMMON_URL, ECodeUtils.encryptionCode(httpParams.getMap())),
                new BaseResponseObserver<Response<List<LcDictionaryBean>>>() {
                    @Override
                    public void onSuccess(Response<List<LcDictionaryBean>> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, code);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.showToast(e.getDisplayMessage());
                            // Toast plus showError(code); the onFailure override below reports the
                            // same code without a toast.
                            getView().showError(code);
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (isViewAttached()) {
                            getView().showError(code);
                        }
                    }
                });
    }


    /**
     * Loads a List<LcLawListBean> from employ/special-list with a dialog; the endpoint sits under
     * employ like getEmpList but returns a different type.
     */
    @Override
    public void getLawList(Map map, final String code) {
        HttpParams httpParams = new HttpParams(ApiUrls.COMMON_URL);
        httpParams.put("intfParam", JSON.toJSONString(map));
        httpParams.put("intfMethod", "/housekeep/app/employ/special-list");
        ApiClient.subscribeWithDialog(service.fetchLcLawList(ApiUrls.COMMON_URL, ECodeUtils.encryptionCode(httpParams.getMap())),
                getView().getDialog("加载中..."), new ResponseObserver<Response<List<LcLawListBean>>>() {
                    @Override
                    public void onSuccess(Response<List<LcLawListBean>> model) {
                        if (isViewAttached()) {
                            getView().showResult(model.module, code);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.showToast(e.getDisplayMessage());
                            // Like getEmpList, showError receives the display message rather than
                            // code.
                            getView().showError(e.getDisplayMessage());
                        }
                    }
                });
    }

    /**
     * Silent twin of getLawList with identical request and result handling.
     */
    @Override
    public void getLawLists(Map map, final String code) {
        HttpParams httpParams = new HttpParams(ApiUrls.COMMON_URL);
        httpParams.put("intfParam", JSON.toJSONString(map));
        httpParams.put("intfMethod", "/housekeep/app/employ/special-list");
        ApiClient.subscribe(service.fetchLcLawList(ApiUrls.COMMON_URL, ECodeUtils.encryptionCode(httpParams.getMap())),
                new BaseResponseObserver<Response<List<LcLawListBean>>>() {
                    @Override
                    public void onSuccess(Response<List<LcLawListBean>> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, code);
                        }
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

    /**
     * Checks employ/permission and returns one LcClosePermissionBean. getDialog() is called with
     * no label here, unlike the methods that pass a loading text, so the dialog's text is left to
     * the view.
     */
    @Override
    public void hasClosePermission(Map map, final String code) {
        HttpParams httpParams = new HttpParams(ApiUrls.COMMON_URL);
        httpParams.put("intfParam", JSON.toJSONString(map));
        httpParams.put("intfMethod", "/housekeep/app/employ/permission");
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().postLcClosePermission(ApiUrls.COMMON_URL, ECodeUtils.encryptionCode(httpParams.getMap())),
                getView().getDialog(), new ResponseObserver<Response<LcClosePermissionBean>>() {
                    @Override
                    public void onSuccess(Response<LcClosePermissionBean> model) {
                        if (isViewAttached()) {
                            // The view gets the permission bean itself and decides what to enable;
                            // this class reads none of its fields.
                            getView().showResult(model.module, code);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.showToast(e.getDisplayMessage());
                            getView().showError(code);
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (isViewAttached()) {
                            getView().showError(code);
                        }
                    }
                });
    }

    /**
     * Loads a List<LcNotCloseEventListBean> from caseEvent/notCloseEventlist, a caseEvent path
     * rather than the htEvent paths used by the other event calls, with an unlabelled dialog.
     */
    @Override
    public void notCloseEventList(Map map, final String code) {
        HttpParams httpParams = new HttpParams(ApiUrls.COMMON_URL);
        httpParams.put("intfParam", JSON.toJSONString(map));
        httpParams.put("intfMethod", "/housekeep/app/caseEvent/notCloseEventlist");
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().postLcNotCloseEventList(ApiUrls.COMMON_URL, ECodeUtils.encryptionCode(httpParams.getMap())),
                getView().getDialog(), new ResponseObserver<Response<List<LcNotCloseEventListBean>>>() {
                    @Override
                    public void onSuccess(Response<List<LcNotCloseEventListBean>> model) {
                        if (isViewAttached()) {
                            getView().showResult(model.module, code);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.showToast(e.getDisplayMessage());
                            getView().showError(code);
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (isViewAttached()) {
                            getView().showError(code);
                        }
                    }
                });
    }

    /**
     * Dialog-free twin of notCloseEventList with the same code-based error and failure handling.
     */
    @Override
    public void notCloseEventLists(Map map, final String code) {
        HttpParams httpParams = new HttpParams(ApiUrls.COMMON_URL);
        httpParams.put("intfParam", JSON.toJSONString(map));
        httpParams.put("intfMethod", "/housekeep/app/caseEvent/notCloseEventlist");
        ApiClient.subscribe(ApiClient.getInstance().getApiService().postLcNotCloseEventList(ApiUrls.COMMON_URL, ECodeUtils.encryptionCode(httpParams.getMap())),
                new BaseResponseObserver<Response<List<LcNotCloseEventListBean>>>() {
                    @Override
                    public void onSuccess(Response<List<LcNotCloseEventListBean>> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, code);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.showToast(e.getDisplayMessage());
                            getView().showError(code);
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (isViewAttached()) {
                            getView().showError(code);
                        }
                    }
                });
    }

    /**
     * Submits htEvent/add with the caller's map as the event data and returns an
     * LcEventSubmitBean. Error and failure both report code, and onFailure keeps the base
     * behaviour by calling super first.
     */
    @Override
    public void addEvent(Map map, final String code) {
        HttpParams httpParams = new HttpParams(ApiUrls.COMMON_URL);
        httpParams.put("intfParam", JSON.toJSONString(map));
        httpParams.put("intfMethod", "/housekeep/app/htEvent/add");
        ApiClient.subscribeWithDialog(service.queryLcEventSubmit(ApiUrls.COMMON_URL, ECodeUtils.encryptionCode(httpParams.getMap())),
                getView().getDialog("加载中..."), new ResponseObserver<Response<LcEventSubmitBean>>() {
                    @Override
                    public void onSuccess(Response<LcEventSubmitBean> model) {
                        if (isViewAttached()) {
                            // Whatever the server returns for the new event is forwarded
                            // untouched; any follow-up request is left to the view.
                            getView().showResult(model.module, code);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.showToast(e.getDisplayMessage());
                            getView().showError(code);
                        }
                    }

                    // super.onFailure() is called before the view is told, as in addEvent's
                    // siblings that keep the base failure handling.
                    @Override
                    public void onFailure() {
                        super.onFailure();
                        if (isViewAttached()) {
                            getView().showError(code);
                        }
                    }
                });
    }

    /**
     * Posts htEvent/followup behind a labelled dialog; the response is Response<Object>, so module
     * carries no declared type.
     */
    @Override
    public void followEvent(Map map, final String code) {
        HttpParams httpParams = new HttpParams(ApiUrls.COMMON_URL);
        httpParams.put("intfParam", JSON.toJSONString(map));
        httpParams.put("intfMethod", "/housekeep/app/htEvent/followup");
        ApiClient.subscribeWithDialog(service.followupHtEvent(ApiUrls.COMMON_URL, ECodeUtils.encryptionCode(httpParams.getMap())),
                getView().getDialog("加载中..."), new ResponseObserver<Response<Object>>() {
                    @Override
                    public void onSuccess(Response<Object> model) {
                        if (isViewAttached()) {
                            // With an untyped module the view usually needs only the code to know
                            // the follow-up succeeded; reading module requires a cast.
                            getView().showResult(model.module, code);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.showToast(e.getDisplayMessage());
                            getView().showError(code);
                        }
                    }

                    @Override
                    public void onFailure() {
                        // Base failure handling runs first, then the view receives the code.
                        super.onFailure();
                        if (isViewAttached()) {
                            getView().showError(code);
                        }
                    }
                });
    }

    /**
     * Posts htEvent/close with an unlabelled dialog and an untyped Response<Object> result,
     * reporting code on error and on failure.
     */
    @Override
    public void closeEvent(Map map, final String code) {
        HttpParams httpParams = new HttpParams(ApiUrls.COMMON_URL);
        httpParams.put("intfParam", JSON.toJSONString(map));
        httpParams.put("intfMethod", "/housekeep/app/htEvent/close");
        // Fetches the service at call time; the endpoint path and the service method closeHtEvent
        // must stay consistent, since the path alone selects the backend operation.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().closeHtEvent(ApiUrls.COMMON_URL, ECodeUtils.encryptionCode(httpParams.getMap())),
                getView().getDialog(), new ResponseObserver<Response<Object>>() {
                    @Override
                    public void onSuccess(Response<Object> model) {
                        if (isViewAttached()) {
                            getView().showResult(model.module, code);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.showToast(e.getDisplayMessage());
                            getView().showError(code);
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (isViewAttached()) {
                            getView().showError(code);
                        }
                    }
                });

    }

    /**
     * Posts htEvent/userView with an unlabelled dialog; success forwards an untyped module and
     * failures report code.
     */
    @Override
    public void userView(Map map, final String code) {
        HttpParams httpParams = new HttpParams(ApiUrls.COMMON_URL);
        httpParams.put("intfParam", JSON.toJSONString(map));
        httpParams.put("intfMethod", "/housekeep/app/htEvent/userView");
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().userViewHtEvent(ApiUrls.COMMON_URL, ECodeUtils.encryptionCode(httpParams.getMap())),
                getView().getDialog(), new ResponseObserver<Response<Object>>() {
                    @Override
                    public void onSuccess(Response<Object> model) {
                        if (isViewAttached()) {
                            getView().showResult(model.module, code);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.showToast(e.getDisplayMessage());
                            getView().showError(code);
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (isViewAttached()) {
                            getView().showError(code);
                        }
                    }
                });
    }

    /**
     * Dialog-free variant of the htEvent/registrationSample call, declared before its dialog twin
     * regSample; both call super.onFailure() before notifying the view.
     */
    @Override
    public void regSamples(Map map, final String code) {
        HttpParams httpParams = new HttpParams(ApiUrls.COMMON_URL);
        httpParams.put("intfParam", JSON.toJSONString(map));
        httpParams.put("intfMethod", "/housekeep/app/htEvent/registrationSample");
        ApiClient.subscribe(service.registrationSample(ApiUrls.COMMON_URL, ECodeUtils.encryptionCode(httpParams.getMap())),
                new BaseResponseObserver<Response<Object>>() {
                    @Override
                    public void onSuccess(Response<Object> response) {
                        if (isViewAttached()) {
                            // The untyped module of Response<Object> is forwarded; the view
                            // recognises this result by code.
                            getView().showResult(response.module, code);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.showToast(e.getDisplayMessage());
                            getView().showError(code);
                        }
                    }

                    @Override
                    public void onFailure() {
                        super.onFailure();
                        if (isViewAttached()) {
                            getView().showError(code);
                        }
                    }
                });
    }

    /**
     * Dialog variant of regSamples: same endpoint and handling, plus a labelled dialog built
     * through getView() before subscribing.
     */
    @Override
    public void regSample(Map map, final String code) {
        HttpParams httpParams = new HttpParams(ApiUrls.COMMON_URL);
        httpParams.put("intfParam", JSON.toJSONString(map));
        httpParams.put("intfMethod", "/housekeep/app/htEvent/registrationSample");
        ApiClient.subscribeWithDialog(service.registrationSample(ApiUrls.COMMON_URL, ECodeUtils.encryptionCode(httpParams.getMap())),
                getView().getDialog("加载中..."), new ResponseObserver<Response<Object>>() {
                    @Override
                    public void onSuccess(Response<Object> model) {
                        if (isViewAttached()) {
                            getView().showResult(model.module, code);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.showToast(e.getDisplayMessage());
                            getView().showError(code);
                        }
                    }

                    @Override
                    public void onFailure() {
                        super.onFailure();
                        if (isViewAttached()) {
                            getView().showError(code);
                        }
                    }
                });
    }

    /**
     * Posts htEvent/supplementImg; the caller's map is sent as JSON, so image references must
     * already be in the map, as this method takes no file parts itself.
     */
    @Override
    public void supplementImage(Map map, final String code) {
        HttpParams httpParams = new HttpParams(ApiUrls.COMMON_URL);
        httpParams.put("intfParam", JSON.toJSONString(map));
        httpParams.put("intfMethod", "/housekeep/app/htEvent/supplementImg");
        // Uses a fresh ApiService from ApiClient and a labelled dialog.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().supplementEventImage(ApiUrls.COMMON_URL, ECodeUtils.encryptionCode(httpParams.getMap())),
                getView().getDialog("加载中..."), new ResponseObserver<Response<Object>>() {
                    @Override
                    public void onSuccess(Response<Object> model) {
                        if (isViewAttached()) {
                            getView().showResult(model.module, code);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.showToast(e.getDisplayMessage());
                            getView().showError(code);
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (isViewAttached()) {
                            getView().showError(code);
                        }
                    }
                });
    }

    /**
     * Posts htEvent/updateEventName with an unlabelled dialog; success and failure reporting
     * follow closeEvent.
     */
    @Override
    public void updateEventName(Map map, final String code) {
        HttpParams httpParams = new HttpParams(ApiUrls.COMMON_URL);
        httpParams.put("intfParam", JSON.toJSONString(map));
        httpParams.put("intfMethod", "/housekeep/app/htEvent/updateEventName");
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().updateHtEventName(ApiUrls.COMMON_URL, ECodeUtils.encryptionCode(httpParams.getMap())),
                getView().getDialog(), new ResponseObserver<Response<Object>>() {
                    @Override
                    public void onSuccess(Response<Object> model) {
                        if (isViewAttached()) {
                            getView().showResult(model.module, code);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.showToast(e.getDisplayMessage());
                            getView().showError(code);
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (isViewAttached()) {
                            getView().showError(code);
                        }
                    }
                });
    }


    /**
     * Posts htEvent/settingMain through settingMainFollow with an unlabelled dialog; the result is
     * untyped and errors report code.
     */
    @Override
    public void setMainFollow(Map map, final String code) {
        HttpParams httpParams = new HttpParams(ApiUrls.COMMON_URL);
        httpParams.put("intfParam", JSON.toJSONString(map));
        httpParams.put("intfMethod", "/housekeep/app/htEvent/settingMain");
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().settingMainFollow(ApiUrls.COMMON_URL, ECodeUtils.encryptionCode(httpParams.getMap())),
                getView().getDialog(), new ResponseObserver<Response<Object>>() {
                    @Override
                    public void onSuccess(Response<Object> model) {
                        if (isViewAttached()) {
                            getView().showResult(model.module, code);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.showToast(e.getDisplayMessage());
                            getView().showError(code);
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (isViewAttached()) {
                            getView().showError(code);
                        }
                    }
                });
    }


    /**
     * Uploads multipart parts through ApiClientLongTimeout to UPLOAD_URL instead of the common
     * gateway. No intfParam or intfMethod is set: only the base HttpParams map for UPLOAD_URL is
     * passed through encryptionCode, then sent as a JSON string next to the parts, and results
     * come back as a List<UploadBean>.
     */
    @Override
    public void uploadPhotos(List<MultipartBody.Part> list, final String code) {
        HttpParams params = new HttpParams(ApiUrls.UPLOAD_URL);
        // Gson serializes the encoded map here, whereas every other request in this class uses
        // fastjson for its intfParam; the encoded map is passed as a string rather than as a map.
        String json = new Gson().toJson(ECodeUtils.encryptionCode(params.getMap()));
        // Both the subscription helper and the ApiService come from ApiClientLongTimeout, not from
        // the service field, so the upload does not share ApiClient's client.
        ApiClientLongTimeout.subscribeWithDialog(ApiClientLongTimeout.getInstance().getApiService().uploadFiles(
                ApiUrls.UPLOAD_URL, list, json), getView().getDialog("上传中..."), new ResponseObserver<Response<List<UploadBean>>>() {
            @Override
            public void onSuccess(Response<List<UploadBean>> model) {
                if (isViewAttached()) {
                    // The view receives the UploadBean list under the caller's code and can pass
                    // its contents to later requests such as supplementImage.
                    getView().showResult(model.module, code);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    // Errors toast the message and report code; without an onFailure override, the
                    // failure path is whatever the base ResponseObserver does.
                    ToastUtils.showToast(e.getDisplayMessage());
                    getView().showError(code);
                }
            }
        });
    }
}
