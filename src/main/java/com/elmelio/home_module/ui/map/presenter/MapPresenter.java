/*
 * Fetches one car's details over the network for the map view and hands the outcome back to it.
 * The request parameters go through ECodeUtils.encryptionCode before sending, and
 * ApiClient.subscribeWithDialog ties the call to the view's dialog. Each callback reports to the
 * view only if the view is still attached when the response arrives.
 */
package com.elmelio.home_module.ui.map.presenter;

import widget.ToastUtils;
import com.elmelio.base_library.base.mvp.presenter.BasePresenter;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.model.carinfo.VehEquipmentBean;
import com.elmelio.network_library.response.Response;

public class MapPresenter extends BasePresenter<IMapContract.View> implements IMapContract.Presenter {
    /**
     * Tag sent with successful detail results; MapAddressActivity.showResult matches on this value
     * to know the data is a VehEquipmentBean.
     */
    public static final String codeCarDetail = "codeCarDetail";

    @Override
    public void getCarDetail(HttpParams params) {
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().getCarDetail(ApiUrls.CAR_DETAIL, ECodeUtils.encryptionCode(params.getMap())),
                getView().getDialog(), new ResponseObserver<Response<VehEquipmentBean>>() {

                    @Override
                    public void onSuccess(Response<VehEquipmentBean> data) {
                        if (isViewAttached()) {
                            // Only the module payload of the response reaches the view, not the
                            // response wrapper.
                            getView().showResult(data.module, codeCarDetail);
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
                            // A failure without an ApiException sends an empty message and, unlike
                            // onError, shows no toast.
                            getView().showError("");
                        }
                    }
                });
    }
}
