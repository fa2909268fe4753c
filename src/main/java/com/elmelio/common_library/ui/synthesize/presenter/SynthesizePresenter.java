/*
 * Runs the synthesize screen's network requests and hands each outcome back to the attached view.
 * Every method passes its HttpParams map through ECodeUtils.encryptionCode and sends it to the
 * matching ApiUrls endpoint via ApiClient. On success it calls showResult with the response module
 * and a string tag naming the request. Most requests go through subscribeWithDialog with the
 * view's dialog. getVehLists instead uses subscribe2 and keeps its subscriptions in a shared list,
 * so each new call cancels the previous ones. Errors show a toast and then reach showError.
 */
package com.elmelio.common_library.ui.synthesize.presenter;

import widget.ToastUtils;
import com.elmelio.base_library.base.mvp.presenter.BasePresenter;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.BaseResponseObserver;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.OilAddLeakBean;
import com.elmelio.network_library.model.OilAnalyzeBean;
import com.elmelio.network_library.model.OilTrendBean;
import com.elmelio.network_library.model.SingleOilBean;
import com.elmelio.network_library.model.SubsystemBean;
import com.elmelio.network_library.model.manage.CarInfoBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 合成界面
 */

public class SynthesizePresenter extends BasePresenter<ISynthesizeContract.View> implements ISynthesizeContract.Presenter {

    /**
     * Holds the subscriptions started by getVehLists; each call disposes and empties it before
     * subscribing again, so earlier list requests are cancelled before a new one starts.
     */
    private List<Disposable> disposables = new ArrayList<>();

    /**
     * 获得车辆列表
     */
    public static final String codeCarList = "codeCarList";

    /**
     * 获得车辆系统
     */
    public static final String codeVehSubsystemList = "codeVehSubsystemList";

    /**
     * 获得补漏信息
     */
    public static final String codeOilAddLeak = "codeOilAddLeak";

    /**
     * 获得耗油量信息
     */
    public static final String codeOilAnalyze = "codeOilAnalyze";

    /**
     * 费用分析
     */
    public static final String codeCostAnalyze = "codeCostAnalyze";

    /**
     * 用水分析
     */
    public static final String codeWaterAnalyze = "codeWaterAnalyze";

    /**
     * 添加关注
     */
    public static final String codeAddAttention = "codeAddAttention";

    /**
     * 获得油耗趋势
     */
    public static final String codeOilTrend = "codeOilTrend";

    /**
     * 单油耗
     */
    public static final String codeSingleOilConsume = "codeOilTrend";


    /**
     * 添加关注
     */
    @Override
    public void addAttention(HttpParams httpParams) {
        // getView() is used at once to fetch the dialog, so this must be called while a view is
        // attached; the callbacks recheck isViewAttached because the response can arrive after the
        // view has detached.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().addAttention(ApiUrls.ADD_ATTENTION,
                ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<Object>>() {
            @Override
            public void onSuccess(Response<Object> o) {
                // o.module is the response payload; it is passed with the codeAddAttention tag so
                // the view's single showResult callback can route it, and here its type is plain
                // Object.
                if (isViewAttached()) getView().showResult(o.module, codeAddAttention);
            }

            @Override
            public void onError(ApiException exception) {
                if (isViewAttached()) {
                    ToastUtils.show(exception.getDisplayMessage());
                    getView().showError(exception.getDisplayMessage());
                }
            }

            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    // A failure without an ApiException reaches the view as an empty error string,
                    // unlike onError, which passes the server's display message.
                    getView().showError("");
                }
            }
        });
    }

    /**
     * 获得车辆列表
     */
    @Override
    public void getVehList(HttpParams httpParams) {
        // Same endpoint as getVehLists, but with the loading dialog and without cancelling earlier
        // calls; both report the CarInfoBean list under codeCarList.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().getVehList(ApiUrls.VEH_LIST,
                ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<List<CarInfoBean>>>() {
            @Override
            public void onSuccess(Response<List<CarInfoBean>> o) {
                if (isViewAttached()) getView().showResult(o.module, codeCarList);
            }

            @Override
            public void onError(ApiException exception) {
                if (isViewAttached()) {
                    ToastUtils.show(exception.getDisplayMessage());
                    getView().showError(exception.getDisplayMessage());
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
     * 获得车辆列表，不显示加载框
     */
    @Override
    public void getVehLists(HttpParams httpParams) {
        // 取消之前未完成的请求
        for (int i = 0; i < disposables.size(); i++) {
            // Disposing each earlier subscription stops its callbacks. If getVehLists is called
            // twice in quick succession, only the second list reaches showResult; without this,
            // the older response could arrive last and be shown after the newer one.
            disposables.get(i).dispose();
        }
        // Clearing after disposal keeps the list from filling with handles that are already
        // cancelled.
        disposables.clear();
        // subscribe2 is given no dialog, so this variant runs without the loading dialog that the
        // other requests show.
        ApiClient.subscribe2(ApiClient.getInstance().getApiService().getVehList(ApiUrls.VEH_LIST,
                ECodeUtils.encryptionCode(httpParams.getMap())), new BaseResponseObserver<Response<List<CarInfoBean>>>() {

            @Override
            public void onDisposable(Disposable d) {
                super.onDisposable(d);
                // Recording the handle here lets the next call cancel this request; super runs
                // first so the base observer still receives it.
                disposables.add(d);
            }

            @Override
            public void onSuccess(Response<List<CarInfoBean>> o) {
                if (isViewAttached()) getView().showResult(o.module, codeCarList);
            }

            @Override
            public void onError(ApiException exception) {
                if (isViewAttached()) {
                    ToastUtils.show(exception.getDisplayMessage());
                    getView().showError(exception.getDisplayMessage());
                }
            }
        });
    }

    /**
     * 获得车辆系统
     */
    @Override
    public void getVehSubsystemList() {
        // There are no caller parameters: the HttpParams is built from the endpoint URL alone, and
        // its map is encoded like the others.
        HttpParams httpParams = new HttpParams(ApiUrls.VEH_SUBSYSTEM_LIST);
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().getVehSubsystemList(ApiUrls.VEH_SUBSYSTEM_LIST,
                ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<List<SubsystemBean>>>() {
            @Override
            public void onSuccess(Response<List<SubsystemBean>> o) {
                if (isViewAttached()) getView().showResult(o.module, codeVehSubsystemList);
            }

            @Override
            public void onError(ApiException exception) {
                if (isViewAttached()) {
                    ToastUtils.show(exception.getDisplayMessage());
                    getView().showError(exception.getDisplayMessage());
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
     * 获得补漏信息
     */
    @Override
    public void oilAddLeak(HttpParams httpParams) {
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().oilAddLeak(ApiUrls.OIL_ADD_LEAK,
                ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<OilAddLeakBean>>() {
            @Override
            public void onSuccess(Response<OilAddLeakBean> o) {
                if (isViewAttached()) getView().showResult(o.module, codeOilAddLeak);
            }

            @Override
            public void onError(ApiException exception) {
                if (isViewAttached()) {
                    ToastUtils.show(exception.getDisplayMessage());
                    getView().showError(exception.getDisplayMessage());
                }
            }

            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    // This failure passes the fixed text noOilMessage rather than an empty string,
                    // which gives the view a distinct value for the add-leak case.
                    getView().showError("noOilMessage");
                }
            }
        });
    }

    /**
     * 获得耗油量
     */
    @Override
    public void oilConsume(HttpParams httpParams) {
        // Only onError is overridden for this request and the two trend requests, so showError is
        // reached here only when an ApiException arrives.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().oilConsume(ApiUrls.OIL_CONSUME,
                ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<OilAnalyzeBean>>() {
            @Override
            public void onSuccess(Response<OilAnalyzeBean> o) {
                if (isViewAttached()) getView().showResult(o.module, codeOilAnalyze);
            }

            @Override
            public void onError(ApiException exception) {
                if (isViewAttached()) {
                    ToastUtils.show(exception.getDisplayMessage());
                    getView().showError(exception.getDisplayMessage());
                }
            }
        });
    }

    /**
     * 油耗趋势
     */
    @Override
    public void oilConsumeTrend(HttpParams httpParams) {
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().oilConsumeTrend(ApiUrls.OIL_CONSUME_TREND,
                ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<OilTrendBean>>() {
            @Override
            public void onSuccess(Response<OilTrendBean> o) {
                // Reports the OilTrendBean under codeOilTrend, the same tag that singleOilConsume
                // uses.
                if (isViewAttached()) getView().showResult(o.module, codeOilTrend);
            }

            @Override
            public void onError(ApiException exception) {
                if (isViewAttached()) {
                    ToastUtils.show(exception.getDisplayMessage());
                    getView().showError(exception.getDisplayMessage());
                }
            }
        });
    }

    /**
     * 获得单油耗信息
     */
    @Override
    public void singleOilConsume(HttpParams httpParams) {
        // Same shape as oilConsumeTrend, but it uses the SINGLE_OIL_CONSUME endpoint and a
        // SingleOilBean payload.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().singleOilConsume(ApiUrls.SINGLE_OIL_CONSUME,
                ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<SingleOilBean>>() {
            @Override
            public void onSuccess(Response<SingleOilBean> o) {
                // The tag is codeOilTrend, whose text codeSingleOilConsume also holds, so on the
                // view side this SingleOilBean arrives with the same tag as an OilTrendBean from
                // oilConsumeTrend.
                if (isViewAttached()) getView().showResult(o.module, codeOilTrend);
            }

            @Override
            public void onError(ApiException exception) {
                if (isViewAttached()) {
                    ToastUtils.show(exception.getDisplayMessage());
                    getView().showError(exception.getDisplayMessage());
                }
            }
        });
    }
}
