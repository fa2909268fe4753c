/*
 * Fetches overtime photo groups through ApiService. It hands the list back to the attached view
 * together with the caller's request tag, which the view uses to route the result.
 */
package com.elmelio.message_module.ui.overtimephotos.presentr;

import widget.ToastUtils;
import com.elmelio.base_library.base.mvp.presenter.BasePresenter;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.message.overtimephotos.OvertimeOrgPhotoBean;
import com.elmelio.network_library.response.Response;

import java.util.List;
import java.util.Map;

public class OverTimePhotosPresenter extends BasePresenter<OverTimePhotosContract.View> implements OverTimePhotosContract.Presenter {

    private ApiService service;

    public OverTimePhotosPresenter() {
        this.service = ApiClient.getInstance().getApiService();
    }

    @Override
    public void overtimeOrgPhotoList(Map map, String requestTag) {
        // The request tag both seeds HttpParams and is passed to queryOvertimeOrgPhotos. The
        // caller's map is merged in, and the whole map goes through ECodeUtils.encryptionCode
        // before it is sent.
        HttpParams httpParams = new HttpParams(requestTag);
        httpParams.getMap().putAll(map);
        ApiClient.subscribeWithDialog(service.queryOvertimeOrgPhotos(requestTag, ECodeUtils.encryptionCode(
                httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<List<OvertimeOrgPhotoBean>>>() {

            @Override
            public void onError(ApiException ex) {
                // Both callbacks check isViewAttached, so nothing is pushed to a detached view. An
                // error is shown as a toast and also passed to showError.
                if (isViewAttached()) {
                    ToastUtils.showToast(ex.getDisplayMessage());
                    getView().showError(ex.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<OvertimeOrgPhotoBean>> result) {
                if (isViewAttached()) {
                    // Only result.module, the list of groups, reaches the view, along with the
                    // same requestTag so that showResult can match it.
                    getView().showResult(result.module, requestTag);
                }
            }
        });
    }
}
