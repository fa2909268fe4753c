/*
 * Acts as the presenter for a settings screen. Each public method builds an HttpParams for an
 * endpoint, runs its map through ECodeUtils.encryptionCode and subscribes an ApiService call
 * through ApiClient, usually with a dialog taken from the view. Replies reach the view through
 * showResult, tagged with a code constant, the caller's type or an upload uuid, so one view
 * callback can tell the requests apart. Several methods send everything to the INTF_PROXY url,
 * naming the backend path in intfMethod and passing the body as fastjson text in intfParam. Logout
 * runs in two steps: loginOut starts unBindGeTui, whose callbacks call loginOut again to send the
 * final request.
 */
package com.elmelio.home_module.ui.setting.presenter;

import widget.ToastUtils;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.mvp.presenter.BasePresenter;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.home_module.R;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.BaseResponseObserver;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.FeedbackBean;
import com.elmelio.network_library.model.SingleStringBean;
import com.elmelio.network_library.model.contacts.DictListBean;
import com.elmelio.network_library.model.demo.ProInfo;
import com.elmelio.network_library.model.home.HrBPNameBean;
import com.elmelio.network_library.model.home.PersonCardBean;
import com.elmelio.network_library.model.home.setting.GetEmployeeDrivBean;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.network_library.model.main.GetWorkCalendarBean;
import com.elmelio.network_library.model.manage.CarInfoBean;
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

public class SettingPresenter extends BasePresenter<ISettingContract.View>
        implements ISettingContract.Presenter {
    /**
     * These tags go in the second argument of showResult so the view can tell which request a
     * result belongs to; uploadPhoto also passes codeUploadPhoto to showError.
     */
    public final static String codeFeedbackType = "2";
    public final static String codeFeedbackAdd = "3";
    public final static String codeAttentionList = "4";
    public final static String codeUploadPhoto = "1";

    /**
     * Chooses which half of loginOut runs: false sends the unbind request, true sends the account
     * request. It is set to true before the unbind starts, and nothing in this class sets it back
     * to false.
     */
    private boolean isLoginOut = false;
    /**
     * Holds the subscriptions of getAttentionLists only. Each new call disposes and clears them
     * before it subscribes, so only the latest of those requests can still reach the view.
     */
    private List<Disposable> disposables = new ArrayList<>();
    /**
     * Fetched once when the presenter is built and used by every request except the one in
     * loginOut's second step, which asks ApiClient again.
     */
    private ApiService service = ApiClient.getInstance().getApiService();

    /**
     * Sends the caller's params as they are, while most methods here build their own HttpParams.
     * The view must be attached at call time, because getDialog is called on getView() without a
     * null check.
     */
    @Override
    public void addFeedback(HttpParams params) {
        ApiClient.subscribeWithDialog(
                service.addFeedback(ApiUrls.FEEDBACK_ADD, ECodeUtils.encryptionCode(params.getMap())),
                getView().getDialog(), new ResponseObserver<Response<Object>>() {
                    @Override
                    public void onSuccess(Response<Object> result) {
                        if (isViewAttached()) {
                            getView().showResult(result.module, SettingPresenter.codeFeedbackAdd);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            // An error is reported twice: as a toast with the display message,
                            // then as showError with the same text.
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (isViewAttached()) {
                            // onFailure carries no exception, so the view gets showError with no
                            // message text. A view that branches on the message has to handle this
                            // case.
                            getView().showError("");
                        }
                    }
                });
    }

    @Override
    public void getFeedbackType() {
        // No request fields are added, so the params hold only what the constructor sets up for
        // the FEEDBACK_TYPE url.
        HttpParams params = new HttpParams(ApiUrls.FEEDBACK_TYPE);
        ApiClient.subscribeWithDialog(service.queryFeedbacks(ApiUrls.FEEDBACK_TYPE, ECodeUtils.encryptionCode(params.getMap())),
                getView().getDialog(), new ResponseObserver<Response<List<FeedbackBean>>>() {
                    @Override
                    public void onSuccess(Response<List<FeedbackBean>> result) {
                        if (isViewAttached()) {
                            getView().showResult(result.module, SettingPresenter.codeFeedbackType);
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
                    public void onFailure() {
                        if (isViewAttached()) {
                            getView().showError("");
                        }
                    }
                });
    }

    /**
     * 用户信息维护
     */
    @Override
    public void postProfileUpdate(Map map, final String type) {
        // dictList, getPersonCard, getEmployeeDriv and addOrUpdateEmployeeDriv use the same
        // pattern. The request always goes to INTF_PROXY, and intfMethod carries the backend path.
        HttpParams params = new HttpParams(ApiUrls.INTF_PROXY);
        // fastjson turns the whole map into one JSON string, so nested values travel as text
        // inside intfParam rather than as separate params. Example: a map {a=1} becomes intfParam
        // = {"a":1}.
        params.put("intfParam", JSON.toJSONString(map));
        params.put("intfMethod", "/salary/app/employeeInfo/profileUpdate");

        ApiClient.subscribeWithDialog(service.profileUpdate(ApiUrls.INTF_PROXY, ECodeUtils.encryptionCode(params.getMap())),
                getView().getDialog("加载中..."), new ResponseObserver<Response<SingleStringBean>>() {
                    // Only success and error are overridden here, unlike addFeedback, so a failure
                    // follows whatever ResponseObserver does by default.
                    @Override
                    public void onSuccess(Response<SingleStringBean> result) {
                        if (isViewAttached()) {
                            // The caller's type comes back unchanged, so one view callback can
                            // serve several kinds of profile update.
                            getView().showResult(result.module, type);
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
     * 获取字典信息
     */
    @Override
    public void dictList(Map map, final String type) {
        // This is the same proxy request as postProfileUpdate, but for the dictList path. Each
        // list comes back under the caller's type, so dictionaries requested one after another can
        // be told apart.
        HttpParams params = new HttpParams(ApiUrls.INTF_PROXY);
        params.put("intfParam", JSON.toJSONString(map));
        params.put("intfMethod", "/salary/app/employeeInfo/dictList");

        ApiClient.subscribeWithDialog(service.postDictList(ApiUrls.INTF_PROXY, ECodeUtils.encryptionCode(params.getMap())),
                getView().getDialog("加载中..."), new ResponseObserver<Response<List<DictListBean>>>() {
                    @Override
                    public void onSuccess(Response<List<DictListBean>> result) {
                        if (isViewAttached()) {
                            getView().showResult(result.module, type);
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
     * 员工信息维护-头像修改
     */
    @Override
    public void editEmpPhoto(Map map, final String type) {
        // type has three jobs here: it is the url for HttpParams, the url for the request and the
        // tag on the result.
        HttpParams params = new HttpParams(type);
        // The caller's entries go into the map from params.getMap(), which is read again when the
        // request is built. Any key already in that map is replaced by the caller's value.
        params.getMap().putAll(map);

        ApiClient.subscribeWithDialog(service.editEmpPhoto(type, ECodeUtils.encryptionCode(params.getMap())),
                getView().getDialog(), new ResponseObserver<Response<Object>>() {
                    @Override
                    public void onSuccess(Response<Object> result) {
                        if (isViewAttached()) {
                            getView().showResult(result.module, type);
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
    public void getUserInfo(final String type, boolean isDialog) {
        HttpParams params = new HttpParams(type);

        // If isDialog is false or the view is null, null is passed instead of a dialog, so this
        // method can be called without an attached view.
        ApiClient.subscribeWithDialog(service.queryUserInfo(type, ECodeUtils.encryptionCode(params.getMap())),
                (isDialog && getView() != null) ? getView().getDialog() : null, new ResponseObserver<Response<LoginBean>>() {
                    public void onSuccess(Response<LoginBean> result) {
                        if (isViewAttached()) {
                            LoginBean mLoginBean = result.module;
                            // The new LoginBean is written to Storage as Gson JSON before the view
                            // sees it, so later reads of getLoginInfo, such as the accountId in
                            // loginOut, get the fresh values. If the view has already detached,
                            // nothing is stored.
                            Storage.getInstance().setLoginInfo(new Gson().toJson(mLoginBean));
                            getView().showResult(mLoginBean, type);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            // The message goes through StrUtil.getDefaultValue before the toast.
                            // showError is never called, so the view gets no callback when this
                            // request fails.
                            ToastUtils.show(StrUtil.getDefaultValue(e.getDisplayMessage()));
                        }
                    }
                });
    }

    @Override
    public void getHRBPName(final String type) {
        HttpParams params = new HttpParams(type);

        // Unlike getUserInfo, getView() is not checked for null here, so the view must be attached
        // when this runs.
        ApiClient.subscribeWithDialog(service.queryHrBpName(type, ECodeUtils.encryptionCode(params.getMap())),
                getView().getDialog(), new ResponseObserver<Response<HrBPNameBean>>() {
                    public void onSuccess(Response<HrBPNameBean> result) {
                        if (isViewAttached()) {
                            getView().showResult(result.module, type);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            // An error only shows a toast. The view is not told, so any waiting
                            // state it keeps stays as it was.
                            ToastUtils.show(e.getDisplayMessage());
                        }
                    }
                });
    }

    @Override
    public void uploadPhoto(MultipartBody.Part body) {
        HttpParams  params = new HttpParams(ApiUrls.UPLOAD_FILE);

        // This is a multipart upload. The encoded param map is turned into one JSON string by Gson
        // and sent next to the file part.
        Gson gson = new Gson();
        String json = gson.toJson(ECodeUtils.encryptionCode(params.getMap()));

        ApiClient.subscribeWithDialog(service.uploadFile(ApiUrls.UPLOAD_FILE, body, json),
                getView().getDialog(), new ResponseObserver<Response<List<UploadBean>>>() {
                    @Override
                    public void onSuccess(Response<List<UploadBean>> result) {
                        if (isViewAttached()) {
                            getView().showResult(result.module, codeUploadPhoto);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());

                            // On error the view gets codeUploadPhoto instead of the message, which
                            // lets it tell this failure apart. The text appears only in the toast.
                            getView().showError(codeUploadPhoto);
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
    public void uploadFileForOCR(MultipartBody.Part body, int ocrType, String uuid) {
        Gson gson = new Gson();
        HttpParams params = new HttpParams(ApiUrls.UPLOAD_OCR);
        // isSaveFile is always true here, and the caller's ocrType is passed through unchanged.
        params.put("isSaveFile", true);
        params.put("ocrType", ocrType);
        String json = gson.toJson(ECodeUtils.encryptionCode(params.getMap()));

        ApiClient.subscribeWithDialog(
                service.uploadOcrImages(ApiUrls.UPLOAD_OCR, body, json),
                getView().getDialog(), new ResponseObserver<Response<List<UploadOcrBean>>>() {
                    @Override
                    public void onSuccess(Response<List<UploadOcrBean>> result) {
                        if (isViewAttached()) {
                            // uuid tags both success and error, so a caller running several OCR
                            // uploads can match each reply to its image. Example: with uploads
                            // tagged A and B, a failure of B arrives as showError with B, even if
                            // A's result comes later.
                            getView().showResult(result.module, uuid);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(uuid);
                        }
                    }
                });
    }

    /**
     * The first call unbinds the push client, which then calls back here to log out.
     */
    @Override
    public void loginOut(final String type) {
        // The flag is set before the unbind request, so when unBindGeTui's callbacks call back in,
        // they take the other branch and do not unbind again.
        if (!isLoginOut) {
            isLoginOut = true;
            unBindGeTui(type);
        } else {
            HttpParams params = new HttpParams(type);
            // Login info must already be in Storage, because getAccountId is called on it
            // directly.
            params.put("accountId", Storage.getInstance().getLoginInfo().getAccountId());
            // The dialog text comes from the base_dialog_login_out string resource.
            ApiClient.subscribeWithDialog(
                    ApiClient.getInstance().getApiService().postAcknowledgement(type, ECodeUtils.encryptionCode(params.getMap())),
                    getView().getDialog(StringUtils.getString(R.string.base_dialog_login_out)),
                    new ResponseObserver<Response<Object>>() {
                        @Override
                        public void onSuccess(Response<Object> result) {
                            // Success, error and failure all call showResult with null and the
                            // same type, so the view finishes logging out whatever the server
                            // answers.
                            if (isViewAttached()) {
                                getView().showResult(null, type);
                            }
                        }

                        @Override
                        public void onError(ApiException e) {
                            if (isViewAttached()) {
                                getView().showResult(null, type);
                            }
                        }

                        @Override
                        public void onFailure() {
                            if (isViewAttached()) {
                                getView().showResult(null, type);
                            }
                        }
                    });
        }
    }

    /**
     * Success and error both re-enter loginOut, so a failed unbind does not block logout. These
     * callbacks re-enter only while the view is attached.
     */
    private void unBindGeTui(final String type) {
        // No fields are added beyond what the constructor sets for UNBIND_GETUI, and the reply
        // string is not read.
        HttpParams params = new HttpParams(ApiUrls.UNBIND_GETUI);

        ApiClient.subscribeWithDialog(service.queryStringValue(ApiUrls.UNBIND_GETUI, ECodeUtils.encryptionCode(params.getMap())),
                getView().getDialog("正在退出..."), new ResponseObserver<Response<String>>() {
                    @Override
                    public void onSuccess(Response<String> result) {
                        if (isViewAttached()) {
                            // isLoginOut is already true at this point, so this call runs the
                            // account request. If the view has gone, logout stops after the
                            // unbind.
                            loginOut(type);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            loginOut(type);
                        }
                    }
                });
    }


    @Override
    public void getAttentionList(HttpParams params) {
        // This version shows a dialog and keeps no disposable, so overlapping calls each deliver
        // their own result under codeAttentionList.
        ApiClient.subscribeWithDialog(service.postCarInfoList(ApiUrls.ATTENTION_LIST, ECodeUtils.encryptionCode(params.getMap())),
                getView().getDialog(), new ResponseObserver<Response<List<CarInfoBean>>>() {
                    @Override
                    public void onSuccess(Response<List<CarInfoBean>> result) {
                        if (isViewAttached()) {
                            getView().showResult(result.module, codeAttentionList);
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
                    public void onFailure() {
                        if (isViewAttached()) {
                            getView().showError("");
                        }
                    }
                });
    }


    @Override
    public void getAttentionLists(HttpParams params) {
        // Every earlier getAttentionLists subscription is cancelled first, so a slow older reply
        // cannot overwrite a newer one in the view. Example: if calls X and Y are made in quick
        // succession, X is disposed and only Y can reach showResult.
        for (int i = 0; i < disposables.size(); i++) {
            Disposable disposable = disposables.get(i);
            disposable.dispose();
        }
        // The list is cleared after disposal so it does not grow from one call to the next.
        disposables.clear();
        // This uses plain ApiClient.subscribe with a BaseResponseObserver, and no dialog is passed
        // on this path.
        ApiClient.subscribe(service.postCarInfoList(ApiUrls.ATTENTION_LIST, ECodeUtils.encryptionCode(params.getMap())),
                new BaseResponseObserver<Response<List<CarInfoBean>>>() {
                    @Override
                    public void onDisposable(Disposable disposable) {
                        // super runs first so the base observer still gets the disposable. It is
                        // then recorded so the next call can cancel it.
                        super.onDisposable(disposable);
                        disposables.add(disposable);
                    }

                    @Override
                    public void onSuccess(Response<List<CarInfoBean>> result) {
                        if (isViewAttached()) {
                            getView().showResult(result.module, codeAttentionList);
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
                    public void onFailure() {
                        if (isViewAttached()) {
                            getView().showError("");
                        }
                    }
                });
    }

    /**
     * 上班打卡 - 打卡日历
     */
    @Override
    public void getWorkCalendar(final String type) {
        HttpParams params = new HttpParams(type);
        // type is both the request url and the tag on the result.
        ApiClient.subscribeWithDialog(service.postWorkCalendar(type, ECodeUtils.encryptionCode(params.getMap())),
                getView().getDialog(), new ResponseObserver<Response<GetWorkCalendarBean>>() {
                    @Override
                    public void onSuccess(Response<GetWorkCalendarBean> result) {
                        if (isViewAttached()) {
                            GetWorkCalendarBean mGetWorkCalendarBean = result.module;

                            getView().showResult(mGetWorkCalendarBean, type);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            // An error only shows a toast, as in getHRBPName, so the view gets no
                            // error callback.
                            ToastUtils.show(e.getDisplayMessage());
                        }
                    }
                });
    }

    @Override
    public void getPersonCard(final String type, boolean isRequestDialog) {
        HttpParams params = new HttpParams(ApiUrls.INTF_PROXY);
        // Only intfMethod is set. Unlike the proxy calls that take a map, no intfParam is sent.
        params.put("intfMethod", "/salary/app/pageHome/personCard");

        ApiClient.subscribeWithDialog(service.queryPersonCard(ApiUrls.INTF_PROXY, ECodeUtils.encryptionCode(params.getMap())),
                (isRequestDialog && getView() != null) ? getView().getDialog() : null, new ResponseObserver<Response<PersonCardBean>>() {
                    public void onSuccess(Response<PersonCardBean> result) {
                        if (isViewAttached()) {
                            getView().showResult(result.module, type);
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
    public void getEmployeeDriv(final String type) {
        HttpParams params = new HttpParams(ApiUrls.INTF_PROXY);
        params.put("intfMethod", "/salary/app/employeeInfo/getEmployeeDriv");

        // There is no flag here: a dialog is passed whenever the view exists, and null otherwise.
        ApiClient.subscribeWithDialog(service.postEmployeeDriv(ApiUrls.INTF_PROXY, ECodeUtils.encryptionCode(params.getMap())),
                getView() != null ? getView().getDialog() : null, new ResponseObserver<Response<GetEmployeeDrivBean>>() {
                    public void onSuccess(Response<GetEmployeeDrivBean> result) {
                        if (isViewAttached()) {
                            getView().showResult(result.module, type);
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
    public void getProjectInfo() {
        HttpParams params = new HttpParams(ApiUrls.PROJECT_INFO);
        ApiClient.subscribeWithDialog(service.queryProjectInfo(ApiUrls.PROJECT_INFO, ECodeUtils.encryptionCode(params.getMap())),
                getView().getDialog(), new ResponseObserver<Response<ProInfo>>() {
                    @Override
                    public void onSuccess(Response<ProInfo> result) {
                        if (isViewAttached()) {
                            // The one-argument showResult is used, so no tag comes with this
                            // result, and the view has to treat that overload as the project info.
                            getView().showResult(result.module);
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
     * 新增或修改用户信息
     */
    @Override
    public void addOrUpdateEmployeeDriv(Map map, final String type) {
        // This is the same proxy request as postProfileUpdate, for the addOrUpdateEmployeeDriv
        // path. The map goes as JSON in intfParam, and the untyped module comes back under the
        // caller's type.
        HttpParams params = new HttpParams(ApiUrls.INTF_PROXY);
        params.put("intfParam", JSON.toJSONString(map));
        params.put("intfMethod", "/salary/app/employeeInfo/addOrUpdateEmployeeDriv");

        ApiClient.subscribeWithDialog(service.addOrUpdateEmployeeDriv(ApiUrls.INTF_PROXY, ECodeUtils.encryptionCode(params.getMap())),
                getView().getDialog("加载中..."), new ResponseObserver<Response<Object>>() {
                    @Override
                    public void onSuccess(Response<Object> result) {
                        if (isViewAttached()) {
                            getView().showResult(result.module, type);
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
}
