/*
 * Implements the index-analysis contract by turning each query into one network call and reporting
 * the outcome back through the view. Every method follows the same path. The caller's HttpParams
 * map goes through ECodeUtils.encryptionCode, is sent to an ApiUrls endpoint through ApiClient's
 * API service, and is subscribed with the view's dialog. The only shared state is the view
 * inherited from BasePresenter; callbacks check isViewAttached before touching it, so a reply that
 * arrives after the view detaches is dropped. A success hands the response's module field to
 * showResult together with one of the code constants below, and errors and failures go to
 * showError.
 */
package com.elmelio.home_module.ui.operationindexanalysis.presenter;

import widget.ToastUtils;
import com.elmelio.base_library.base.mvp.presenter.BasePresenter;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.CarTypeBean;
import com.elmelio.network_library.model.IndexAnalysisBean;
import com.elmelio.network_library.model.OilIndexDetailBean;
import com.elmelio.network_library.model.OilIndexListBean;
import com.elmelio.network_library.model.SevenTrendAttendanceBean;
import com.elmelio.network_library.model.SevenTrendGarbageBean;
import com.elmelio.network_library.model.SevenTrendOilBean;
import com.elmelio.network_library.model.ShareBean;
import com.elmelio.network_library.model.TransferIndexDetailBean;
import com.elmelio.network_library.model.TransferIndexListBean;
import com.elmelio.network_library.model.WashIndexChartBean;
import com.elmelio.network_library.model.WashIndexDetailBean;
import com.elmelio.network_library.model.WashIndexListBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;

import java.util.List;

/**
 * Holds no instance fields of its own, so all per-request state lives in the anonymous observer
 * created on each call. Two overlapping calls of the same kind both report under the same code,
 * and the view cannot tell them apart.
 */
public class IndexPresenter extends BasePresenter<IIndexContract.View> implements IIndexContract.Presenter {
    /**
     * Codes passed as the second argument of showResult. The view compares against these constants
     * to learn which payload type arrived; for example, codeIndexAnalysis brings an
     * IndexAnalysisBean and codeIndexTransferChart a List of SevenTrendGarbageBean.
     */
    public static final String codeIndexAnalysis = "codeIndexAnalysis";
    public static final String codeIndexTransferChart = "codeIndexTransferChart";
    public static final String codeIndexTransferDetail = "codeIndexTransferDetail";
    public static final String codeIndexTransferList = "codeIndexTransferList";

    /**
     * The oil codes pair with lists of SevenTrendOilBean, OilIndexListBean and OilIndexDetailBean
     * respectively.
     */
    public static final String codeIndexOilChart = "codeIndexOilChart";
    public static final String codeIndexOilList = "codeIndexOilList";
    public static final String codeIndexOilDetail = "codeIndexOilDetail";

    /**
     * codeIndexWashChart brings a List of WashIndexChartBean, and its string matches its field
     * name.
     */
    public static final String codeIndexWashChart = "codeIndexWashChart";
    /**
     * The string values of this code and the next differ from their field names, so the view must
     * compare with the constants rather than with a literal spelled from the field name.
     */
    public static final String codeIndexWashDetail = "codeIndexWashIndexDetail";
    public static final String codeIndexWashList = "codeIndexWashIndexList";

    /**
     * Attendance replies carry a List of SevenTrendAttendanceBean, while share-page replies carry
     * a single ShareBean rather than a list.
     */
    public static final String codeSevenTrendAttendance = "codeSevenTrendAttendance";
    public static final String codeGetSharePageUrl = "codeGetSharePageUrl";

    /**
     * Tags the single CarTypeBean reply produced by queryCarType.
     */
    public static final String codeCarType = "codeCarType";

    /**
     * Among the transfer, oil and wash queries, this is the only one whose payload is a single
     * bean rather than a list. params must be non-null because its map is read at once. A view
     * must be attached because getDialog is called on it here, before any isViewAttached check.
     */
    @Override
    public void queryIndexAnalysis(HttpParams params) {
        // Java evaluates these arguments left to right, so the map is encoded and the service call
        // built before getView().getDialog() runs. If encoding throws, the dialog is never fetched
        // and no observer is subscribed.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().queryIndexAnalysis(ApiUrls.INDEX_ANALYSIS, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(),
                new ResponseObserver<Response<IndexAnalysisBean>>() {
                    // For an ApiException, the display message is both toasted and handed to
                    // showError, so it reaches the user through the toast whatever the view does
                    // with it.
                    @Override
                    public void onError(ApiException e) {
                        // Skips the callback when the view has detached, for example if the screen
                        // closed before the reply; without this check getView() would be used
                        // after detachment.
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(e.getDisplayMessage());
                        }
                    }

                    // A failure without an ApiException shows no toast and passes an empty string
                    // to showError, so the view must treat an empty message as an error that has
                    // nothing to display.
                    @Override
                    public void onFailure() {
                        if (isViewAttached()) {
                            getView().showError("");
                        }
                    }

                    // Forwards only the response's module field, not the Response wrapper, tagged
                    // with codeIndexAnalysis; no other field of the response is read.
                    @Override
                    public void onSuccess(Response<IndexAnalysisBean> indexAnalysisBeanResponse) {
                        if (isViewAttached()) {
                            getView().showResult(indexAnalysisBeanResponse.module, codeIndexAnalysis);
                        }
                    }
                });
    }

    /**
     * Loads the transfer trend chart. Its payload is typed as SevenTrendGarbageBean rather than a
     * transfer-named bean, so the view must pick the type by the code constant.
     */
    @Override
    public void queryIndexTransferChart(HttpParams params) {
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().queryIndexTransferChart(ApiUrls.INDEX_TRANSFER_CHART, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(),
                new ResponseObserver<Response<List<SevenTrendGarbageBean>>>() {
                    // The error and failure handling here, and in every method below, is identical
                    // to queryIndexAnalysis. A change to how errors reach the user has to be
                    // repeated in each observer.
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

                    @Override
                    public void onSuccess(Response<List<SevenTrendGarbageBean>> sevenTrendGarbageBeanResponse) {
                        if (isViewAttached()) {
                            getView().showResult(sevenTrendGarbageBeanResponse.module, codeIndexTransferChart);
                        }
                    }
                });
    }

    /**
     * Transfer detail comes back as a list of TransferIndexDetailBean, not as one record, and is
     * tagged codeIndexTransferDetail.
     */
    @Override
    public void queryIndexTransferDetail(HttpParams params) {
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().queryIndexTransferDetail(ApiUrls.INDEX_TRANSFER_DETAIL, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(),
                new ResponseObserver<Response<List<TransferIndexDetailBean>>>() {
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

                    @Override
                    public void onSuccess(Response<List<TransferIndexDetailBean>> listResponse) {
                        if (isViewAttached()) {
                            getView().showResult(listResponse.module, codeIndexTransferDetail);
                        }
                    }
                });
    }

    /**
     * Both the transfer list reply and the transfer detail reply are lists, so only the code tells
     * TransferIndexListBean items apart from TransferIndexDetailBean items in the view.
     */
    @Override
    public void queryIndexTransferList(HttpParams params) {
        // Follows the same encode, build, then subscribe sequence as the other queries, with only
        // the endpoint, payload type and code changed. A new query needs its own code constant to
        // stay distinguishable.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().queryIndexTransferList(ApiUrls.INDEX_TRANSFER_LIST, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(),
                new ResponseObserver<Response<List<TransferIndexListBean>>>() {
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

                    @Override
                    public void onSuccess(Response<List<TransferIndexListBean>> listResponse) {
                        if (isViewAttached()) {
                            getView().showResult(listResponse.module, codeIndexTransferList);
                        }
                    }
                });
    }

    /**
     * The oil chart reply is a List of SevenTrendOilBean reported under codeIndexOilChart; as with
     * transfer, the chart model is a trend bean rather than an oil-named one.
     */
    @Override
    public void queryIndexOilChart(HttpParams params) {
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().queryIndexOilChart(ApiUrls.INDEX_OIL_CHART, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(),
                new ResponseObserver<Response<List<SevenTrendOilBean>>>() {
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

                    @Override
                    public void onSuccess(Response<List<SevenTrendOilBean>> listResponse) {
                        if (isViewAttached()) {
                            getView().showResult(listResponse.module, codeIndexOilChart);
                        }
                    }
                });
    }

    /**
     * The contract declares this after queryIndexOilList, but the order has no effect, because
     * each call builds its own observer and shares no state with the others.
     */
    @Override
    public void queryIndexOilDetail(HttpParams params) {
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().queryIndexOilDetail(ApiUrls.INDEX_OIL_DETAIL, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(),
                new ResponseObserver<Response<List<OilIndexDetailBean>>>() {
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

                    @Override
                    public void onSuccess(Response<List<OilIndexDetailBean>> listResponse) {
                        if (isViewAttached()) {
                            getView().showResult(listResponse.module, codeIndexOilDetail);
                        }
                    }
                });
    }

    /**
     * The oil list reply is a List of OilIndexListBean under codeIndexOilList; the endpoint is
     * ApiUrls.INDEX_OIL_LIST.
     */
    @Override
    public void queryIndexOilList(HttpParams params) {
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().queryIndexOilList(ApiUrls.INDEX_OIL_LIST, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(),
                new ResponseObserver<Response<List<OilIndexListBean>>>() {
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

                    @Override
                    public void onSuccess(Response<List<OilIndexListBean>> listResponse) {
                        if (isViewAttached()) {
                            getView().showResult(listResponse.module, codeIndexOilList);
                        }
                    }
                });
    }

    /**
     * The wash chart reply uses WashIndexChartBean, unlike the transfer and oil charts, whose
     * items are trend beans.
     */
    @Override
    public void queryIndexWashChart(HttpParams params) {
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().queryIndexWashChart(ApiUrls.INDEX_WASH_CHART, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(),
                new ResponseObserver<Response<List<WashIndexChartBean>>>() {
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

                    @Override
                    public void onSuccess(Response<List<WashIndexChartBean>> listResponse) {
                        if (isViewAttached()) {
                            getView().showResult(listResponse.module, codeIndexWashChart);
                        }
                    }
                });
    }

    /**
     * The wash detail reply is reported under codeIndexWashDetail, whose string value is not the
     * field name, so a view matching on the literal would miss it.
     */
    @Override
    public void queryIndexWashDetail(HttpParams params) {
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().queryIndexWashDetail(ApiUrls.INDEX_WASH_DETAIL, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(),
                new ResponseObserver<Response<List<WashIndexDetailBean>>>() {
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

                    @Override
                    public void onSuccess(Response<List<WashIndexDetailBean>> listResponse) {
                        if (isViewAttached()) {
                            getView().showResult(listResponse.module, codeIndexWashDetail);
                        }
                    }
                });
    }

    /**
     * The wash list reply follows the same rule as wash detail: match on the codeIndexWashList
     * constant, not on a string built from its name.
     */
    @Override
    public void queryIndexWashList(HttpParams params) {
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().queryIndexWashList(ApiUrls.INDEX_WASH_LIST, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(),
                new ResponseObserver<Response<List<WashIndexListBean>>>() {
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

                    @Override
                    public void onSuccess(Response<List<WashIndexListBean>> listResponse) {
                        if (isViewAttached()) {
                            getView().showResult(listResponse.module, codeIndexWashList);
                        }
                    }
                });
    }

    /**
     * The contract describes this as a seven-day attendance query, but the range comes entirely
     * from the caller's params, since nothing here adds a date or a count.
     */
    @Override
    public void querySevenTrendAttendance(HttpParams params) {
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().querySevenTrendAttendance(ApiUrls.SEVEN_TREND_ATTENDANCE, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(),
                new ResponseObserver<Response<List<SevenTrendAttendanceBean>>>() {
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

                    @Override
                    public void onSuccess(Response<List<SevenTrendAttendanceBean>> sevenTrendAttendanceBeanResponse) {
                        if (isViewAttached()) {
                            getView().showResult(sevenTrendAttendanceBeanResponse.module, codeSevenTrendAttendance);
                        }
                    }
                });
    }

    /**
     * The share-page reply is one ShareBean handed to the view whole under codeGetSharePageUrl,
     * and this method extracts nothing from it.
     */
    @Override
    public void getSharePageUrl(HttpParams params) {
        // Like the other queries, it opens the view's dialog, so a share request made while
        // another request is running uses the same dialog reference.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().getSharePageUrl(ApiUrls.SHARE_PAGE_URL, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(),
                new ResponseObserver<Response<ShareBean>>() {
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

                    @Override
                    public void onSuccess(Response<ShareBean> shareBeanResponse) {
                        if (isViewAttached()) {
                            getView().showResult(shareBeanResponse.module, codeGetSharePageUrl);
                        }
                    }
                });
    }

    /**
     * This is the only query that takes no caller params. It builds its own HttpParams from
     * ApiUrls.CAR_TYPE, so it needs no input but also cannot carry any filters.
     */
    @Override
    public void queryCarType() {
        // The constructor receives only the endpoint constant, and nothing is added afterwards.
        // The encoded map below is therefore whatever HttpParams builds from that value alone.
        HttpParams params = new HttpParams(ApiUrls.CAR_TYPE);
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().queryCarType(ApiUrls.CAR_TYPE, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(),
                new ResponseObserver<Response<CarTypeBean>>() {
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

                    // Car types arrive as one CarTypeBean, not a list, tagged codeCarType.
                    @Override
                    public void onSuccess(Response<CarTypeBean> carTypeBeanResponse) {
                        if (isViewAttached()) {
                            getView().showResult(carTypeBeanResponse.module, codeCarType);
                        }
                    }
                });
    }
}
