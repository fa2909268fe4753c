/*
 * Loads repair-related lists from the network service and hands them to the attached view. Each
 * request first encrypts the parameter map with ECodeUtils. Every success and error callback
 * checks that the view is still attached, so a view that has left receives nothing. All three
 * requests report success with the same code, codeMaintainList. The first two show the view's
 * dialog while they run. The third shows no dialog and cancels its own earlier subscriptions
 * before it starts.
 */
package com.elmelio.home_module.ui.repair.presenter;

import widget.ToastUtils;
import com.elmelio.base_library.base.mvp.presenter.BasePresenter;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.BaseResponseObserver;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.DataBaseInfoBean;
import com.elmelio.network_library.model.maintain.MaintainBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class RepairPresenter extends BasePresenter<IRepairContract.View> implements IRepairContract.Presenter {
    /**
     * Holds the subscriptions of getMaintainCaseListsTo only. It is filled from onDisposable and
     * emptied at the start of each call, so a new call cancels the responses of earlier ones.
     */
    private List<Disposable> disposables = new ArrayList<>();
    /**
     * Result code sent with every showResult call in this class.
     */
    public static final String codeMaintainList = "1";

    @Override
    public void getMaintainCaseList(HttpParams params) {
        // getView() is used here with no attached check, so this must be called while the view is
        // attached.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().getMaintainCaseList(ApiUrls.MAINTAIN_CASE_LIST, ECodeUtils.encryptionCode(params.getMap()))
                , getView().getDialog(), new ResponseObserver<Response<List<MaintainBean>>>() {
                    @Override
                    public void onSuccess(Response<List<MaintainBean>> o) {
                        if (isViewAttached()) {
                            // module is the list payload of the response.
                            getView().showResult(o.module, codeMaintainList);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            // The error goes both to a toast and to the view's showError.
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(e.getDisplayMessage());
                        }
                    }
                });
    }

    @Override
    public void getMaintainCaseLists(HttpParams params) {
        // Requests the DATA_BASE_INFO_LIST endpoint with a DataBaseInfoBean list result. Apart
        // from the endpoint and bean type, it handles the response exactly as getMaintainCaseList
        // does.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().getDataBaseInfoList(ApiUrls.DATA_BASE_INFO_LIST, ECodeUtils.encryptionCode(params.getMap()))
                , getView().getDialog(), new ResponseObserver<Response<List<DataBaseInfoBean>>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Response<List<DataBaseInfoBean>> o) {
                        if (isViewAttached()) {
                            getView().showResult(o.module, codeMaintainList);
                        }
                    }
                });
    }

    @Override
    public void getMaintainCaseListsTo(HttpParams params) {
        // Each subscription left from a previous call is disposed before the list is cleared.
        // Otherwise an older, slower response could still reach the view after a newer request.
        for (int i = 0; i < disposables.size(); i++) {
            disposables.get(i).dispose();
        }
        disposables.clear();
        // subscribe2 runs without a dialog. Cancellation relies on the Disposable captured in
        // onDisposable.
        ApiClient.subscribe2(ApiClient.getInstance().getApiService().getDataBaseInfoList(ApiUrls.DATA_BASE_INFO_LIST, ECodeUtils.encryptionCode(params.getMap()))
                , new BaseResponseObserver<Response<List<DataBaseInfoBean>>>() {
                    @Override
                    public void onDisposable(Disposable d) {
                        // The base handling runs first, then the subscription is recorded so the
                        // next call can dispose it.
                        super.onDisposable(d);
                        disposables.add(d);
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Response<List<DataBaseInfoBean>> o) {
                        if (isViewAttached()) {
                            getView().showResult(o.module, codeMaintainList);
                        }
                    }
                });
    }
}
