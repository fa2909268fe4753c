/*
 * Wraps each registration request in the same steps: the parameter map is passed through
 * ECodeUtils.encryptionCode, the ApiService call is run by ApiClient.subscribeWithDialog with the
 * view's dialog, and a callback from observer(tag) receives the answer. That shared factory keeps
 * success and failure handling alike for all five requests. The view is attached in the
 * constructor, so requests can be made as soon as the presenter exists.
 */
package com.elmelio.common_library.ui.register.project.presenter;

import com.elmelio.base_library.base.mvp.presenter.BasePresenter;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.AreaBean;
import com.elmelio.network_library.model.enclosure.ProjectGroupBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import widget.ToastUtils;

/**
 * Requests of the project registration screens; each result goes back under the caller's tag,
 * and an error is shown as a toast.
 */
public class RegisterPresenter extends BasePresenter<IRegisterContract.View> implements IRegisterContract.Presenter {
    /**
     * Fetched once from the ApiClient singleton and reused by every request.
     */
    private final ApiService apiService;

    public RegisterPresenter(IRegisterContract.View view) {
        attachView(view);
        apiService = ApiClient.getInstance().getApiService();
    }

    /**
     * Builds one request's callback with tag captured, so two district lookups sent under
     * different tags each come back under their own. Both branches check isViewAttached because
     * the answer arrives later and the view may be gone by then; a late error then shows no toast
     * either. showError also receives the same display message.
     */
    private <T> ResponseObserver<Response<T>> observer(final String tag) {
        return new ResponseObserver<Response<T>>() {
            @Override
            public void onSuccess(Response<T> response) {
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
        };
    }

    @Override
    public void getDistrictList(HttpParams params, String tag) {
        // The caller's HttpParams is encoded as it is. The type argument only makes the observer
        // match the Observable; showResult receives response.module unchanged.
        ApiClient.subscribeWithDialog(apiService.getDistrictList(ApiUrls.DISTRICT_LIST, ECodeUtils.encryptionCode(params.getMap())),
                getView().getDialog(), this.<List<AreaBean>>observer(tag));
    }

    @Override
    public void uploadPhoto(MultipartBody.Part photo, String tag) {
        HttpParams params = new HttpParams(ApiUrls.UPLOAD_PHOTO);
        // Upload endpoints take the encoded parameters as a JSON string part next to the file.
        String body = new Gson().toJson(ECodeUtils.encryptionCode(params.getMap()));
        ApiClient.subscribeWithDialog(apiService.uploadFile(ApiUrls.UPLOAD_PHOTO, photo, body),
                getView().getDialog(), this.<List<UploadBean>>observer(tag));
    }

    @Override
    public void applyCompanyProject(HttpParams params, String tag) {
        ApiClient.subscribeWithDialog(apiService.postWithoutResult9(ApiUrls.APPLY_COMPANY_PROJECT, ECodeUtils.encryptionCode(params.getMap())),
                getView().getDialog(), this.<Object>observer(tag));
    }

    @Override
    public void getUserProject(Map<String, Object> params, String tag) {
        // A fresh HttpParams for the endpoint, with the caller's entries copied over it; putAll
        // replaces any key the two maps share.
        HttpParams httpParams = new HttpParams(ApiUrls.USER_PROJECT);
        httpParams.getMap().putAll(params);
        ApiClient.subscribeWithDialog(apiService.getUserProject(ApiUrls.USER_PROJECT, ECodeUtils.encryptionCode(httpParams.getMap())),
                getView().getDialog(), this.<ProjectGroupBean>observer(tag));
    }

    @Override
    public void getRCP(Map<String, Object> params, String tag) {
        // Posts to the same endpoint and call as applyCompanyProject, but builds the HttpParams
        // itself from a plain map the caller fills.
        HttpParams httpParams = new HttpParams(ApiUrls.APPLY_COMPANY_PROJECT);
        httpParams.getMap().putAll(params);
        ApiClient.subscribeWithDialog(apiService.postWithoutResult9(ApiUrls.APPLY_COMPANY_PROJECT, ECodeUtils.encryptionCode(httpParams.getMap())),
                getView().getDialog(), this.<Object>observer(tag));
    }
}
