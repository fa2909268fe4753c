/*
 * Runs the three operation-screen requests and routes each result to one view callback. Each
 * method encodes the caller's parameter map with ECodeUtils.encryptionCode, sends it to a fixed
 * ApiUrls endpoint, and shows the view's dialog while it runs. A successful response's module goes
 * to showResult(Object, String), tagged with one of the code constants so the view can tell the
 * payloads apart. Failures and ApiExceptions go to showError. Every callback checks isViewAttached
 * first, because responses arrive asynchronously, possibly after the view has gone.
 */
package com.elmelio.home_module.ui.operate.presenter;

import android.content.Context;

import widget.ToastUtils;
import com.elmelio.base_library.base.mvp.presenter.BasePresenter;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.model.CarTypeBean;
import com.elmelio.network_library.model.operation.CarAnalyzeBean1;
import com.elmelio.network_library.model.operation.CarRankBean;
import com.elmelio.network_library.response.Response;

public class OperatePresenter extends BasePresenter<IOperateContract.View>
        implements IOperateContract.Presenter {
    /**
     * Result tags passed as the second argument of showResult; the activity matches codeCarType to
     * rebuild its vehicle-type list.
     */
    public static final String codeCarRank = "2";
    public static final String codeCarType = "1";
    public static final String codeUseAnalyze = "3";
    private Context context;

    private int tabPosition;
    @Override
    public void setTabPosition(int position) {
        this.tabPosition = position;
    }

    public OperatePresenter(Context context) {
        this.context = context;
    }

    /**
     * Posts to ApiUrls.CAR_TYPE and delivers the CarTypeBean module tagged codeCarType; the dialog
     * is taken from getView() when the call is built, not when it completes.
     */
    @Override
    public void getCarType(HttpParams params) {
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().getCarType(
                ApiUrls.CAR_TYPE,
                ECodeUtils.encryptionCode(params.getMap())
        ), getView().getDialog(), new ResponseObserver<Response<CarTypeBean>>() {
            // A failure that carries no ApiException reaches the view as an empty message.
            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    getView().showError("");
                }
            }

            @Override
            public void onSuccess(Response<CarTypeBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeCarType);
                }
            }

            // The same display message is both shown as a toast and passed to showError, so the
            // view does not need to toast it again.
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
     * Same flow as getCarType, but posts to ApiUrls.CAR_RANK and tags the CarRankBean module with
     * codeCarRank.
     */
    @Override
    public void getDataRank(HttpParams params) {
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().getCarRank(
                ApiUrls.CAR_RANK,
                ECodeUtils.encryptionCode(params.getMap())
        ), getView().getDialog(), new ResponseObserver<Response<CarRankBean>>() {
            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    getView().showError("");
                }
            }

            @Override
            public void onSuccess(Response<CarRankBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeCarRank);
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
     * Same flow as getCarType, but posts to ApiUrls.CAR_USE_ANALYZE and tags the CarAnalyzeBean1
     * module with codeUseAnalyze.
     */
    @Override
    public void getDataUseAnalyze(HttpParams params) {
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().getCarUseAnalyze(
                ApiUrls.CAR_USE_ANALYZE,
                ECodeUtils.encryptionCode(params.getMap())
        ), getView().getDialog(), new ResponseObserver<Response<CarAnalyzeBean1>>() {
            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    getView().showError("");
                }
            }

            @Override
            public void onSuccess(Response<CarAnalyzeBean1> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeUseAnalyze);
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
