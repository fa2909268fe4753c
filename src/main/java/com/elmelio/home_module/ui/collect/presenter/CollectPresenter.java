/*
 * Loads the collection list by posting the params map, passed through ECodeUtils.encryptionCode,
 * to COLLECTION_LIST_URL, and hands the outcome to the attached view. getCollectionList subscribes
 * with the view's dialog. getCollectionLists subscribes without one, and first disposes the
 * subscriptions recorded by its earlier calls. Both report success through showResult tagged
 * codeAttentionList, and errors through a toast plus showError. Each callback checks
 * isViewAttached first, because a response can arrive after the view has gone.
 */
package com.elmelio.home_module.ui.collect.presenter;

import widget.ToastUtils;
import com.elmelio.base_library.base.mvp.presenter.BasePresenter;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.BaseResponseObserver;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.CollectionBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class CollectPresenter extends BasePresenter<ICollectContract.View>
        implements ICollectContract.Presenter {
    /**
     * Tag sent with every successful result; CollectActivity.showResult matches on this literal
     * string.
     */
    public static final String codeAttentionList = "codeAttentionList";

    @Override
    public void getCollectionList(HttpParams params) {
        // Posts the encrypted parameter map and shows the view's dialog while the request runs.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService()
                .postRequest(ApiUrls.COLLECTION_LIST_URL, ECodeUtils.encryptionCode(params.getMap()))
                , getView().getDialog(), new ResponseObserver<Response<List<CollectionBean>>>() {
                    @Override
                    public void onSuccess(Response<List<CollectionBean>> response) {
                        if (isViewAttached()) {
                            // response.module carries the list and may be null; the view treats
                            // null as the empty state.
                            getView().showResult(response.module,codeAttentionList);
                        }
                    }

                    @Override
                    public void onError(ApiException apiException) {
                        if (isViewAttached()) {
                            ToastUtils.showToast(apiException.getDisplayMessage());
                            getView().showError(apiException.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (isViewAttached()) {
                            // An empty message marks a failure that carries no ApiException.
                            getView().showError("");
                        }
                    }
                });
    }


    /**
     * Disposables of getCollectionLists requests, filled through onDisposable and cleared at the
     * start of the next call.
     */
    private List<Disposable> disposables = new ArrayList<>();

    @Override
    public void getCollectionLists(HttpParams params) {
        // Cancelling earlier requests first keeps an older, slower response from overwriting the
        // result for newer keywords while the user types.
        for (int i = 0; i < disposables.size(); i++) {
            disposables.get(i).dispose();
        }
        disposables.clear();
        ApiClient.subscribe2(ApiClient.getInstance().getApiService()
                        .postRequest(ApiUrls.COLLECTION_LIST_URL, ECodeUtils.encryptionCode(params.getMap()))
                , new BaseResponseObserver<Response<List<CollectionBean>>>() {

                    @Override
                    public void onSuccess(Response<List<CollectionBean>> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module,codeAttentionList);
                        }
                    }

                    @Override
                    public void onError(ApiException apiException) {
                        if (isViewAttached()) {
                            ToastUtils.showToast(apiException.getDisplayMessage());
                            getView().showError(apiException.getDisplayMessage());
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
                        // Recording the disposable lets the next getCollectionLists call cancel
                        // this request.
                        disposables.add(d);
                    }
                });
    }

}
