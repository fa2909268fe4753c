/*
 * Turns maintenance, report, upload, team and vehicle screen actions into encrypted POST requests,
 * and hands each reply back to the one attached view. Almost every method follows the same path.
 * It takes or builds an HttpParams, adds a maintainMethod or intfMethod route string, and encrypts
 * the map with ECodeUtils.encryptionCode. It then passes the resulting call to ApiClient
 * (ApiClientLongTimeout for multi-file upload) and delivers response.module to showResult with a
 * string code that tells the view which request answered. Failures go to a toast and usually to
 * showError. The disposables list is the only shared mutable state: several list methods dispose
 * every subscription recorded in it before starting their own.
 */
package com.elmelio.home_module.ui.maintenance.presenter;

import android.content.Context;

import widget.ToastUtils;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.GsonUtils;
import com.elmelio.base_library.base.mvp.presenter.BasePresenter;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.home_module.R;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.ApiClientLongTimeout;
import com.elmelio.network_library.BaseResponseObserver;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.AuditUserBean;
import com.elmelio.network_library.model.DriverAllVehListBean;
import com.elmelio.network_library.model.HistTaskListBean;
import com.elmelio.network_library.model.LastEditHistoryBean;
import com.elmelio.network_library.model.MaintFacilityDetailBean;
import com.elmelio.network_library.model.MaintFacilityListBean;
import com.elmelio.network_library.model.MaintSideMaterialBean;
import com.elmelio.network_library.model.MaintSideProjectBean;
import com.elmelio.network_library.model.MaintStatistBean;
import com.elmelio.network_library.model.MaintVehInfoBean;
import com.elmelio.network_library.model.MaintainBeans;
import com.elmelio.network_library.model.MaintainCountBean;
import com.elmelio.network_library.model.MaintainDetailBean;
import com.elmelio.network_library.model.MaintainHistoryList;
import com.elmelio.network_library.model.MaintainListBean;
import com.elmelio.network_library.model.MaintainListCountBean;
import com.elmelio.network_library.model.MaintainLogDetailBean;
import com.elmelio.network_library.model.MaintainLogListBean;
import com.elmelio.network_library.model.MaintainLogListBeans;
import com.elmelio.network_library.model.MaintainSettlementListBeans;
import com.elmelio.network_library.model.home.GetAcceptVehTransferListBean;
import com.elmelio.network_library.model.home.GetApproveListBean;
import com.elmelio.network_library.model.home.maintenance.GetMarkCountBean;
import com.elmelio.network_library.model.maintain.AcceptVehTransferListBean;
import com.elmelio.network_library.model.maintain.AuditAmountBean;
import com.elmelio.network_library.model.maintain.GetBindSupplierBean;
import com.elmelio.network_library.model.maintain.GetMaintainLogApprovalBean;
import com.elmelio.network_library.model.maintain.WithDrawMaintainApplyBean;
import com.elmelio.network_library.model.manage.ManufactorListBean;
import com.elmelio.network_library.model.team.CarGroupBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.response.Response;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class MaintenancePresenter extends BasePresenter<IMaintenanceContract.View> implements IMaintenanceContract.Presenter {
    /**
     * Held only to look up the loading text that is set as the dialog title before a request.
     */
    private Context context;
    /**
     * Holds the subscriptions of the subscribe2-based requests that record themselves through
     * onDisposable. Seven methods dispose and clear the whole list first: getMaintainLists,
     * queryProjectBeanLists, queryMaterialBeanLists, getFacilityLists, getFacilityDetails,
     * getMaintainLogList(HttpParams, String) and getAllVehLists. Starting any one of them
     * therefore cancels a pending request of any of the others, not just its own earlier call.
     * Only the most recent of these seven is left to report back.
     */
    private List<Disposable> disposables;
    /**
     * Result codes passed as the second argument of showResult so the view can tell which request
     * a module belongs to; some are also put in front of error text in showError. Methods that
     * take a code argument report under the caller's code instead, and getVehMaintainList and
     * getMaintainCount use literal strings that have no constant here.
     */
    public static final String codeRepairList = "codeRepairList";
    public static final String codeAddProxyMaintainLog = "codeAddProxyMaintainLog";
    public static final String codeApplyMaintain = "codeApplyMaintain";
    public static final String codeCarList = "codeCarList";
    public static final String codeMaintainList = "codeMaintainList";
    public static final String codeProxyMaintainLogList = "codeProxyMaintainLogList";
    public static final String codeProxyMaintainLogDetail = "codeProxyMaintainLogDetail";
    public static final String codeDeleteProxyMaintainLog = "codeDeleteProxyMaintainLog";
    public static final String codeAuditDetail = "codeAuditDetail";
    public static final String codeFacilityDetail = "codeFacilityDetail";
    public static final String codeGetSingleVehInfo = "codeGetSingleVehInfo";
    public static final String codeAuditRollback = "codeAuditRollback";
    public static final String codeQueryMaterialList = "codeQueryMaterialList";
    public static final String codeQueryProjectList = "codeQueryProjectList";
    public static final String codeQueryProjectBeanList = "codeQueryProjectBeanList";
    public static final String codeQueryMaterialBeanList = "codeQueryMaterialBeanList";
    public static final String codeManufactorList = "codeManufactorList";
    public static final String codeTransfer = "codeTransfer";
    public static final String codeAuditUser = "codeAuditUser";
    public static final String codeMaintainListCount = "codeMaintainListCount";
    public static final String codeAcceptVeh = "codeAcceptVeh";
    public static final String codeFinalExam = "codeFinalExam";
    public static final String codeLastEditHistory = "codeLastEditHistory";
    public static final String codeHistTaskList = "codeHistTaskList";
    public static final String codeAudit = "codeAudit";

    /**
     * Starts with an empty subscription list. The view is reached later through BasePresenter's
     * getView(), and most request methods call getView().getDialog() before sending, so a view has
     * to be present whenever they are called.
     */
    public MaintenancePresenter(Context context) {
        this.context = context;
        disposables = new ArrayList<>();

    }

    /**
     * Builds its own params with no maintainParam, so the request carries only the
     * maintainLogCountList route plus whatever HttpParams itself holds for MAINTAIN_URL. The reply
     * is a list of MaintainListCountBean delivered under codeMaintainListCount.
     */
    @Override
    public void getMaintainListCount() {

        // The title is set on the same dialog object that is handed to subscribeWithDialog a line
        // later, so the order matters: setting it afterwards could leave the previous title
        // showing.
        getView().getDialog().setTitles(context.getString(R.string.dialog_loading));
        HttpParams httpParams = new HttpParams(ApiUrls.MAINTAIN_URL);
        // maintainMethod names the backend operation. The URL is the same MAINTAIN_URL for every
        // maintenance request here, so this key is what selects the operation, and each
        // MAINTAIN_URL request in this class sets it.
        httpParams.put("maintainMethod", "/maintain/app/maintainLog/maintainLogCountList");
        // encryptionCode is applied to the parameter map at the moment the call is built, so every
        // key must already be in the map by this line; anything put into httpParams afterwards is
        // not part of this request.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().postMaintainListCount(ApiUrls.MAINTAIN_URL, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<List<MaintainListCountBean>>>() {
            // isViewAttached is checked because the reply can come back after the view is gone;
            // response.module is passed on without being inspected, so an empty list reaches the
            // view as is.
            @Override
            public void onSuccess(Response<List<MaintainListCountBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeMaintainListCount);
                }
            }

            // The display message goes both to a toast and to showError, so the view is told of
            // the failure as well as the user.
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
     * The caller supplies the filter and paging params, and this adds the maintainLogList route
     * and reports a MaintainListBean under codeMaintainList. It has the same route and code as
     * getMaintainLists, but this one shows the dialog and is not recorded in disposables, so
     * getMaintainLists cannot cancel it.
     */
    @Override
    public void getMaintainList(HttpParams httpParams) {
        getView().getDialog().setTitles(context.getString(R.string.dialog_loading));
        httpParams.put("maintainMethod", "/maintain/app/maintainLog/maintainLogList");
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().postMaintainListPage(ApiUrls.MAINTAIN_URL, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<MaintainListBean>>() {
            @Override
            public void onSuccess(Response<MaintainListBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeMaintainList);
                }
            }

            // Runs the base onFailure handling first, then reports an empty error string, unlike
            // onError, which passes the display message; the view sees "" for this path.
            @Override
            public void onFailure() {
                super.onFailure();
                if (isViewAttached()) {
                    getView().showError("");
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
     * Dialog-free variant of getMaintainList. It disposes every recorded subscription and clears
     * the list before sending, so a slower earlier reply cannot land after a newer one under
     * codeMaintainList. The new subscription is then recorded through onDisposable.
     */
    @Override
    public void getMaintainLists(HttpParams httpParams) {
        // Disposes every tracked subscription, including ones started by the other tracking
        // methods, since they all share this list.
        for (int i = 0; i < disposables.size(); i++) {
            disposables.get(i).dispose();
        }
        // Clearing after disposing keeps only the upcoming subscription in the list; without it
        // the list would grow by one entry on every call.
        disposables.clear();
        httpParams.put("maintainMethod", "/maintain/app/maintainLog/maintainLogList");
        ApiClient.subscribe2(ApiClient.getInstance().getApiService().postMaintainListPage(ApiUrls.MAINTAIN_URL, ECodeUtils.encryptionCode(httpParams.getMap())), new BaseResponseObserver<Response<MaintainListBean>>() {
            @Override
            public void onSuccess(Response<MaintainListBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeMaintainList);
                }
            }

            @Override
            public void onFailure() {
                super.onFailure();
                if (isViewAttached()) {
                    getView().showError("");
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            // Recording the Disposable handed to onDisposable is what lets the next call to any
            // tracking method cancel this request; the base handling runs first.
            @Override
            public void onDisposable(Disposable disposable) {
                super.onDisposable(disposable);
                disposables.add(disposable);
            }
        });
    }

    /**
     * Submits a new proxy maintenance log from caller-built params. The reply is typed as Object,
     * so the view gets an untyped module under codeAddProxyMaintainLog and can only treat it as a
     * success signal.
     */
    @Override
    public void addProxyMaintainLog(HttpParams httpParams) {
        getView().getDialog().setTitles(context.getString(R.string.dialog_loading));
        httpParams.put("maintainMethod", "/maintain/app/maintainLog/addProxyMaintainLog");
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().submitV4Action(ApiUrls.MAINTAIN_URL, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<Object>>() {
            @Override
            public void onSuccess(Response<Object> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeAddProxyMaintainLog);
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
     * Sends a maintenance application through postWithoutResult6 with caller params and reports
     * under codeApplyMaintain. The ApiService is fetched into a local first, and the untyped
     * result only signals success.
     */
    @Override
    public void applyMaintain(HttpParams httpParams) {
        getView().getDialog().setTitles(context.getString(R.string.dialog_loading));
        httpParams.put("maintainMethod", "/maintain/app/maintainLog/applyMaintain");
        ApiService apiService = ApiClient.getInstance().getApiService();
        getView().getDialog().setTitles(context.getString(R.string.dialog_loading));

        ApiClient.subscribeWithDialog(apiService.postWithoutResult6(ApiUrls.MAINTAIN_URL, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<Object>>() {
            @Override
            public void onSuccess(Response<Object> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeApplyMaintain);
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
     * Deletes the proxy log that the caller's params identify; the untyped reply arrives under
     * codeDeleteProxyMaintainLog, and both error paths end with the display message in showError.
     */
    @Override
    public void deleteProxyMaintainLog(HttpParams httpParams) {
        getView().getDialog().setTitles(context.getString(R.string.dialog_loading));
        httpParams.put("maintainMethod", "/maintain/app/maintainLog/deleteProxyMaintainLog");
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().execute22(ApiUrls.MAINTAIN_URL, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<Object>>() {
            @Override
            public void onSuccess(Response<Object> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeDeleteProxyMaintainLog);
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
     * Queries materials through the maintainMaterial listQueryType route into a
     * MaintSideMaterialBean under codeQueryMaterialList. Failures put the code at the start of the
     * showError text, so a view loading several lists at once can tell which one failed.
     */
    @Override
    public void queryMaterialList(HttpParams httpParams) {
        getView().getDialog().setTitles(context.getString(R.string.dialog_loading));
        httpParams.put("maintainMethod", "/maintain/app/maintainMaterial/listQueryType");
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().fetchMaintSideMaterial(ApiUrls.MAINTAIN_URL, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<MaintSideMaterialBean>>() {
            @Override
            public void onSuccess(Response<MaintSideMaterialBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeQueryMaterialList);
                }
            }

            @Override
            public void onFailure() {
                super.onFailure();
                if (isViewAttached()) {
                    // onFailure sends the bare code. onError below sends the code followed by the
                    // message: with the message "timeout" the view receives
                    // "codeQueryMaterialListtimeout". Matching therefore needs a prefix test, not
                    // equality.
                    getView().showError(codeQueryMaterialList);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(codeQueryMaterialList + e.getDisplayMessage());
                }
            }
        });
    }

    /**
     * Pages through maintainManageType/listPage into MaintSideProjectBean under
     * codeQueryProjectList. queryProjectList and queryMaterialBeanList hit listPage, while
     * queryProjectBeanList and queryMaterialList hit listQueryType, so the method names do not
     * line up with the routes one to one.
     */
    @Override
    public void queryProjectList(HttpParams httpParams) {
        getView().getDialog().setTitles(context.getString(R.string.dialog_loading));
        httpParams.put("maintainMethod", "/maintain/app/maintainManageType/listPage");
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().fetchMaintSideProject(ApiUrls.MAINTAIN_URL, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<MaintSideProjectBean>>() {
            @Override
            public void onSuccess(Response<MaintSideProjectBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeQueryProjectList);
                }
            }

            @Override
            public void onFailure() {
                super.onFailure();
                if (isViewAttached()) {
                    getView().showError(codeQueryProjectList);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(codeQueryProjectList + e.getDisplayMessage());
                }
            }
        });
    }

    /**
     * Same bean type as queryProjectList but on the listQueryType route through a different
     * ApiService method. It is reported under codeQueryProjectBeanList, which
     * queryProjectBeanLists also uses, so the view cannot tell which of the two answered.
     */
    @Override
    public void queryProjectBeanList(HttpParams httpParams) {
        getView().getDialog().setTitles(context.getString(R.string.dialog_loading));
        httpParams.put("maintainMethod", "/maintain/app/maintainManageType/listQueryType");
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().queryMaintSideProject(ApiUrls.MAINTAIN_URL, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<MaintSideProjectBean>>() {
            @Override
            public void onSuccess(Response<MaintSideProjectBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeQueryProjectBeanList);
                }
            }

            @Override
            public void onFailure() {
                super.onFailure();
                if (isViewAttached()) {
                    getView().showError(codeQueryProjectBeanList);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(codeQueryProjectBeanList + e.getDisplayMessage());
                }
            }
        });
    }

    /**
     * Paged material list (maintainMaterial/listPage) through queryMaintSideMaterial, reported
     * under codeQueryMaterialBeanList. queryMaterialBeanLists and both getMyselfMaterial methods
     * put the same code on their errors.
     */
    @Override
    public void queryMaterialBeanList(HttpParams httpParams) {
        getView().getDialog().setTitles(context.getString(R.string.dialog_loading));
        httpParams.put("maintainMethod", "/maintain/app/maintainMaterial/listPage");
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().queryMaintSideMaterial(ApiUrls.MAINTAIN_URL, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<MaintSideMaterialBean>>() {
            @Override
            public void onSuccess(Response<MaintSideMaterialBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeQueryMaterialBeanList);
                }
            }

            @Override
            public void onFailure() {
                super.onFailure();
                if (isViewAttached()) {
                    getView().showError(codeQueryMaterialBeanList);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(codeQueryMaterialBeanList + e.getDisplayMessage());
                }
            }
        });
    }

    /**
     * Cancelable counterpart of queryProjectBeanList with the same route and code. It disposes and
     * clears the shared list, subscribes through subscribe2 without passing the dialog, and
     * records the new subscription, so only the newest of several calls reports back.
     */
    @Override
    public void queryProjectBeanLists(HttpParams httpParams) {
        for (int i = 0; i < disposables.size(); i++) {
            disposables.get(i).dispose();
        }
        disposables.clear();
        getView().getDialog().setTitles(context.getString(R.string.dialog_loading));
        httpParams.put("maintainMethod", "/maintain/app/maintainManageType/listQueryType");
        // The dialog title was set above, but subscribe2 receives no dialog, so this request is
        // tied to no dialog object.
        ApiClient.subscribe2(ApiClient.getInstance().getApiService().queryMaintSideProject(ApiUrls.MAINTAIN_URL, ECodeUtils.encryptionCode(httpParams.getMap())), new BaseResponseObserver<Response<MaintSideProjectBean>>() {
            @Override
            public void onSuccess(Response<MaintSideProjectBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeQueryProjectBeanList);
                }
            }

            @Override
            public void onFailure() {
                super.onFailure();
                if (isViewAttached()) {
                    getView().showError(codeQueryProjectBeanList);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(codeQueryProjectBeanList + e.getDisplayMessage());
                }
            }

            // Adds this request to the shared list; a following queryMaterialBeanLists or any
            // other tracking call will dispose it.
            @Override
            public void onDisposable(Disposable disposable) {
                super.onDisposable(disposable);
                disposables.add(disposable);
            }
        });
    }

    /**
     * Cancelable counterpart of queryMaterialBeanList with the same listPage route and code.
     * Because the disposables list is shared, calling this also cancels a pending
     * queryProjectBeanLists, so two lists started back to back through these methods do not both
     * arrive.
     */
    @Override
    public void queryMaterialBeanLists(HttpParams httpParams) {
        for (int i = 0; i < disposables.size(); i++) {
            disposables.get(i).dispose();
        }
        disposables.clear();
        getView().getDialog().setTitles(context.getString(R.string.dialog_loading));
        httpParams.put("maintainMethod", "/maintain/app/maintainMaterial/listPage");
        ApiClient.subscribe2(ApiClient.getInstance().getApiService().queryMaintSideMaterial(ApiUrls.MAINTAIN_URL, ECodeUtils.encryptionCode(httpParams.getMap())), new BaseResponseObserver<Response<MaintSideMaterialBean>>() {
            @Override
            public void onSuccess(Response<MaintSideMaterialBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeQueryMaterialBeanList);
                }
            }

            @Override
            public void onFailure() {
                super.onFailure();
                if (isViewAttached()) {
                    getView().showError(codeQueryMaterialBeanList);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(codeQueryMaterialBeanList + e.getDisplayMessage());
                }
            }

            // Recorded so that the next tracking call disposes it, whichever of the seven tracking
            // methods that is.
            @Override
            public void onDisposable(Disposable disposable) {
                super.onDisposable(disposable);
                disposables.add(disposable);
            }
        });
    }

    /**
     * Caller-built params with a fixed result code, codeManufactorList; the other overload builds
     * its own params from the stored project id and lets the caller choose the code.
     */
    @Override
    public void getManufactorList(HttpParams httpParams) {
        getView().getDialog().setTitles(context.getString(R.string.dialog_loading));
        httpParams.put("maintainMethod", "/maintain/app/manufactor/getManufactorList");
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().queryManufactorList(ApiUrls.MAINTAIN_URL, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<ManufactorListBean>>() {
            @Override
            public void onSuccess(Response<ManufactorListBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeManufactorList);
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
     * Builds maintainParam as a one-key JSON object holding projectId, read from Storage at call
     * time. When the stored id is the string "7" it becomes {"projectId":"7"}. The list arrives
     * under the caller's code, so different screens can use this method and still tell their
     * replies apart.
     */
    @Override
    public void getManufactorList(String code) {
        HttpParams httpParams = new HttpParams(ApiUrls.MAINTAIN_URL);
        // A raw HashMap is used, so fastjson writes whatever type getProjectId returns exactly as
        // it is.
        Map map = new HashMap();
        map.put("projectId", Storage.getInstance().getProjectId());
        String mainParam = JSON.toJSONString(map);
        httpParams.put("maintainParam", mainParam);
        httpParams.put("maintainMethod", "/maintain/app/manufactor/getManufactorList");
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().queryManufactorList(ApiUrls.MAINTAIN_URL, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<ManufactorListBean>>() {
            @Override
            public void onSuccess(Response<ManufactorListBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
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
     * Transfers a maintenance log. The caller passes an already serialised maintainParam string,
     * which is put in unchanged, and the untyped reply is reported under the caller's code. No
     * title is set here, so the dialog keeps whatever title it last had. audit uses the same
     * submitU8Action service method with a different route.
     */
    @Override
    public void turn(String maintainParam, String code) {
        HttpParams httpParams = new HttpParams(ApiUrls.MAINTAIN_URL);
        httpParams.put("maintainParam", maintainParam);
        httpParams.put("maintainMethod", "/maintain/app/maintainLog/turn");
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().submitU8Action(ApiUrls.MAINTAIN_URL, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<Object>>() {
            @Override
            public void onSuccess(Response<Object> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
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
     * Loads AuditUserBean items from the getAuditUser route for the params the caller supplies,
     * delivered under codeAuditUser.
     */
    @Override
    public void getAuditUser(HttpParams httpParams) {
        getView().getDialog().setTitles(context.getString(R.string.dialog_loading));
        httpParams.put("maintainMethod", "/maintain/app/maintainLog/getAuditUser");
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().queryAuditUsers(ApiUrls.MAINTAIN_URL, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<List<AuditUserBean>>>() {
            @Override
            public void onSuccess(Response<List<AuditUserBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeAuditUser);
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
     * Per-vehicle maintenance statistics as MaintStatistBean, reported under the literal code
     * "getVehMaintainList". With showLoading false it passes null in place of the view's dialog;
     * no title is set in either case.
     */
    @Override
    public void getVehMaintainList(HttpParams httpParams, boolean showLoading) {
        ApiService apiService = ApiClient.getInstance().getApiService();
        httpParams.put("maintainMethod", "/maintain/app/maintainLog/getVehMaintainList");
        // The ternary picks the dialog only when showLoading is true, but getView() is still
        // called in both cases, so a view must be present.
        ApiClient.subscribeWithDialog(apiService.fetchMaintStatist(ApiUrls.MAINTAIN_URL, ECodeUtils.encryptionCode(httpParams.getMap())), showLoading ? getView().getDialog() : null, new ResponseObserver<Response<MaintStatistBean>>() {
            @Override
            public void onSuccess(Response<MaintStatistBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, "getVehMaintainList");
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
     * Fetches one vehicle's info as MaintVehInfoBean with the dialog under codeGetSingleVehInfo.
     * getFacilityDetails calls the same route but reads the reply into MaintFacilityDetailBean,
     * with no dialog and with cancellation.
     */
    @Override
    public void getSingleVehInfo(HttpParams httpParams) {
        getView().getDialog().setTitles(context.getString(R.string.dialog_loading));
        httpParams.put("maintainMethod", "/maintain/app/vehicle/getSingleVehInfo");
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().queryMaintVehInfo(ApiUrls.MAINTAIN_URL, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<MaintVehInfoBean>>() {
            @Override
            public void onSuccess(Response<MaintVehInfoBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeGetSingleVehInfo);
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
     * Vehicle list from vehicle/getVehicleList as MaintFacilityListBean items, with the dialog,
     * under the caller's code; getFacilityLists is the cancelable, dialog-free twin.
     */
    @Override
    public void getFacilityList(HttpParams httpParams, String code) {
        getView().getDialog().setTitles(context.getString(R.string.dialog_loading));
        httpParams.put("maintainMethod", "/maintain/app/vehicle/getVehicleList");
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().fetchMaintFacilityList(ApiUrls.MAINTAIN_URL, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<List<MaintFacilityListBean>>>() {
            @Override
            public void onSuccess(Response<List<MaintFacilityListBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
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
     * Disposes and clears every tracked subscription before sending, then records its own. It has
     * no onFailure override, so onError is the only callback here that reports to the view.
     */
    @Override
    public void getFacilityLists(HttpParams httpParams, String code) {
        for (int i = 0; i < disposables.size(); i++) {
            disposables.get(i).dispose();
        }
        disposables.clear();
        httpParams.put("maintainMethod", "/maintain/app/vehicle/getVehicleList");
        ApiClient.subscribe2(ApiClient.getInstance().getApiService().fetchMaintFacilityList(ApiUrls.MAINTAIN_URL, ECodeUtils.encryptionCode(httpParams.getMap())), new BaseResponseObserver<Response<List<MaintFacilityListBean>>>() {
            @Override
            public void onSuccess(Response<List<MaintFacilityListBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            // Joins the shared list, so a later tracking call of any kind cancels this vehicle
            // list request.
            @Override
            public void onDisposable(Disposable disposable) {
                super.onDisposable(disposable);
                disposables.add(disposable);
            }
        });
    }

    /**
     * Single vehicle detail through the getSingleVehInfo route, delivered under
     * codeFacilityDetail. It joins the shared disposables list, so a detail request and a
     * getFacilityLists request cancel each other and the second one started wins.
     */
    @Override
    public void getFacilityDetails(HttpParams httpParams) {
        for (int i = 0; i < disposables.size(); i++) {
            disposables.get(i).dispose();
        }
        disposables.clear();
        httpParams.put("maintainMethod", "/maintain/app/vehicle/getSingleVehInfo");
        ApiClient.subscribe2(ApiClient.getInstance().getApiService().fetchMaintFacilityDetail(ApiUrls.MAINTAIN_URL, ECodeUtils.encryptionCode(httpParams.getMap())), new BaseResponseObserver<Response<MaintFacilityDetailBean>>() {
            @Override
            public void onSuccess(Response<MaintFacilityDetailBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeFacilityDetail);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            // Recorded like the list requests; a detail request pending when the user triggers any
            // tracking list load is disposed.
            @Override
            public void onDisposable(Disposable disposable) {
                super.onDisposable(disposable);
                disposables.add(disposable);
            }
        });
    }

    /**
     * Loads the detail of one log as MaintainDetailBean under codeAuditDetail; which record is
     * loaded depends only on the caller's params.
     */
    @Override
    public void auditDetail(HttpParams httpParams) {
        getView().getDialog().setTitles(context.getString(R.string.dialog_loading));
        httpParams.put("maintainMethod", "/maintain/app/maintainLog/auditDetail");
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().postMaintainDetail(ApiUrls.MAINTAIN_URL, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<MaintainDetailBean>>() {
            @Override
            public void onSuccess(Response<MaintainDetailBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeAuditDetail);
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
     * Posts the auditRollback route through postAck7. The untyped reply only signals success under
     * codeAuditRollback, and both error channels carry the display message.
     */
    @Override
    public void auditRollback(HttpParams httpParams) {
        getView().getDialog().setTitles(context.getString(R.string.dialog_loading));
        httpParams.put("maintainMethod", "/maintain/app/maintainLog/auditRollback");
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().postAck7(ApiUrls.MAINTAIN_URL, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<Object>>() {
            @Override
            public void onSuccess(Response<Object> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeAuditRollback);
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
     * Submits an audit action from caller params through submitU8Action and reports under the
     * caller's code, so different audit actions can be given distinct codes at the call site.
     */
    @Override
    public void audit(HttpParams httpParams, String code) {
        getView().getDialog().setTitles(context.getString(R.string.dialog_loading));
        httpParams.put("maintainMethod", "/maintain/app/maintainLog/audit");
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().submitU8Action(ApiUrls.MAINTAIN_URL, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<Object>>() {
            @Override
            public void onSuccess(Response<Object> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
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
     * Serialises the caller's map with fastjson into maintainParam and posts the pass route
     * through execute12; maintainWithdraw and maintainReject differ only in their route. No title
     * is set. On failure only a toast appears and showError is not called, so the view hears
     * nothing back apart from the toast.
     */
    @Override
    public void maintainPass(Map map, String code) {
        HttpParams httpParams = new HttpParams(ApiUrls.MAINTAIN_URL);
        // Keys and values go out exactly as the map holds them: a map with id 12 as an Integer
        // becomes {"id":12}, while "12" as a String becomes {"id":"12"}.
        String maintainParam = JSON.toJSONString(map);
        httpParams.put("maintainParam", maintainParam);
        httpParams.put("maintainMethod", "/maintain/app/maintainLog/pass");
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().execute12(ApiUrls.MAINTAIN_URL, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<Object>>() {

            @Override
            public void onSuccess(Response<Object> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                }
            }
        });
    }

    /**
     * Same build as maintainPass but with the withdraw route. The view is called only on success,
     * under the caller's code; a failure shows just the toast.
     */
    @Override
    public void maintainWithdraw(Map map, String code) {
        HttpParams httpParams = new HttpParams(ApiUrls.MAINTAIN_URL);
        String maintainParam = JSON.toJSONString(map);
        httpParams.put("maintainParam", maintainParam);
        httpParams.put("maintainMethod", "/maintain/app/maintainLog/withdraw");
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().execute12(ApiUrls.MAINTAIN_URL, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<Object>>() {

            @Override
            public void onSuccess(Response<Object> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                }
            }
        });
    }

    /**
     * Reject route with the same map-to-JSON build through execute12. Errors surface only as a
     * toast, so the view must not wait on showError after calling this.
     */
    @Override
    public void maintainReject(Map map, String code) {
        HttpParams httpParams = new HttpParams(ApiUrls.MAINTAIN_URL);
        String maintainParam = JSON.toJSONString(map);
        httpParams.put("maintainParam", maintainParam);
        httpParams.put("maintainMethod", "/maintain/app/maintainLog/reject");
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().execute12(ApiUrls.MAINTAIN_URL, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<Object>>() {

            @Override
            public void onSuccess(Response<Object> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                }
            }
        });
    }

    /**
     * Unlike the pass, withdraw and reject calls, this takes prebuilt HttpParams, so any
     * maintainParam has to be in the caller's params already; only the resubmit route is added. No
     * title is set, and failures stop at the toast.
     */
    @Override
    public void maintainResubmit(HttpParams httpParams, String code) {
        httpParams.put("maintainMethod", "/maintain/app/maintainLog/resubmit");
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().execute12(ApiUrls.MAINTAIN_URL, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<Object>>() {


            @Override
            public void onSuccess(Response<Object> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                }
            }
        });
    }

    /**
     * Wraps the single id string as {"id": value} and posts the abandon route through execute2. An
     * id of "12" becomes {"id":"12"}. Errors go to both the toast and showError, unlike the
     * pass/withdraw/reject group.
     */
    @Override
    public void abandonAction(String maintainParam, String code) {
        HttpParams httpParams = new HttpParams(ApiUrls.MAINTAIN_URL);
        Map map = new HashMap();
        map.put("id", maintainParam);
        String mainParam = JSON.toJSONString(map);
        httpParams.put("maintainParam", mainParam);
        httpParams.put("maintainMethod", "/maintain/app/maintainLog/abandon");
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().execute2(ApiUrls.MAINTAIN_URL, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<Object>>() {
            @Override
            public void onSuccess(Response<Object> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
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
     * Fetches the getMaintainHistoryList route into MaintainHistoryList under codeRepairList. The
     * method name and the route differ, so search by the route string when tracing server
     * behaviour.
     */
    @Override
    public void repairList(HttpParams httpParams) {
        getView().getDialog().setTitles(context.getString(R.string.dialog_loading));
        httpParams.put("maintainMethod", "/maintain/app/maintainLog/getMaintainHistoryList");
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().postMaintainHistory(ApiUrls.MAINTAIN_URL, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<MaintainHistoryList>>() {
            @Override
            public void onSuccess(Response<MaintainHistoryList> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeRepairList);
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
     * Car group list from TEAM_URL. No method key is put into these params, so they carry only
     * what the HttpParams constructor gives them. The reply is a CarGroupBean list under the
     * caller's code, and the dialog keeps its previous title.
     */
    @Override
    public void queryTeam(String code) {
        ApiService apiService = ApiClient.getInstance().getApiService();
        HttpParams httpParams = new HttpParams(ApiUrls.TEAM_URL);
        ApiClient.subscribeWithDialog(apiService.postCarGroupList(ApiUrls.TEAM_URL, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<List<CarGroupBean>>>() {
            @Override
            public void onSuccess(Response<List<CarGroupBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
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
     * Detail of one proxy maintenance log as MaintainLogDetailBean under
     * codeProxyMaintainLogDetail; which log is chosen is up to the caller's params.
     */
    @Override
    public void proxyMaintainLogDetail(HttpParams httpParams) {
        getView().getDialog().setTitles(context.getString(R.string.dialog_loading));
        httpParams.put("maintainMethod", "/maintain/app/maintainLog/proxyMaintainLogDetail");
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().fetchMaintainLogDetail(ApiUrls.MAINTAIN_URL, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<MaintainLogDetailBean>>() {
            @Override
            public void onSuccess(Response<MaintainLogDetailBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeProxyMaintainLogDetail);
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
     * Calls the getMyselfMaterialList route into MaintSideMaterialBean. Success uses the caller's
     * code, but both failure paths use codeQueryMaterialBeanList, so a view that sorts errors by
     * code must handle that code for this request too.
     */
    @Override
    public void getMyselfMaterialLists(HttpParams httpParams, String code) {
        httpParams.put("maintainMethod", "/maintain/app/maintainLog/getMyselfMaterialList");
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().queryMaintSideMaterial(ApiUrls.MAINTAIN_URL, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<MaintSideMaterialBean>>() {
            @Override
            public void onSuccess(Response<MaintSideMaterialBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
                }
            }

            @Override
            public void onFailure() {
                super.onFailure();
                if (isViewAttached()) {
                    getView().showError(codeQueryMaterialBeanList);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(codeQueryMaterialBeanList + e.getDisplayMessage());
                }
            }
        });
    }

    /**
     * Same request, dialog handling and callbacks as getMyselfMaterialLists. Neither sets the
     * dialog title nor joins the disposables list, so neither can be cancelled by the tracking
     * methods.
     */
    @Override
    public void getMyselfMaterialList(HttpParams httpParams, String code) {
        httpParams.put("maintainMethod", "/maintain/app/maintainLog/getMyselfMaterialList");
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().queryMaintSideMaterial(ApiUrls.MAINTAIN_URL, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<MaintSideMaterialBean>>() {
            @Override
            public void onSuccess(Response<MaintSideMaterialBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
                }
            }

            @Override
            public void onFailure() {
                super.onFailure();
                if (isViewAttached()) {
                    getView().showError(codeQueryMaterialBeanList);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(codeQueryMaterialBeanList + e.getDisplayMessage());
                }
            }
        });
    }

    /**
     * Wraps the given id as {"manufactorId": value} and returns GetBindSupplierBean items under
     * the caller's code. The string is sent as given, so a null or empty id is not checked here
     * and goes out as it is.
     */
    @Override
    public void getBindSupplierList(String maintainParam, String code) {
        HttpParams httpParams = new HttpParams(ApiUrls.MAINTAIN_URL);
        Map map = new HashMap();
        map.put("manufactorId", maintainParam);
        String mainParam = JSON.toJSONString(map);
        httpParams.put("maintainParam", mainParam);
        httpParams.put("maintainMethod", "/maintain/app/maintainLog/getBindSupplierList");
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().fetchBindSuppliers(ApiUrls.MAINTAIN_URL, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<List<GetBindSupplierBean>>>() {

            @Override
            public void onSuccess(Response<List<GetBindSupplierBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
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
     * Returns early when there is no view, because the following lines call getView().getDialog()
     * whether or not showDialog is true. The title is set in every call that gets past the check;
     * the dialog itself is passed only when showDialog is true.
     */
    @Override
    public void proxyMaintainLogList(HttpParams httpParams, boolean showDialog) {
        if (getView() == null) {
            return;
        }
        getView().getDialog().setTitles(context.getString(R.string.dialog_loading));
        httpParams.put("maintainMethod", "/maintain/app/maintainLog/proxyMaintainLogList");
        // With showDialog false, null stands in for the dialog, and the result still reaches the
        // view under codeProxyMaintainLogList.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().queryMaintainLogs(ApiUrls.MAINTAIN_URL, ECodeUtils.encryptionCode(httpParams.getMap())), showDialog ? getView().getDialog() : null, new ResponseObserver<Response<MaintainLogListBean>>() {
            @Override
            public void onSuccess(Response<MaintainLogListBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeProxyMaintainLogList);
                }
            }

            // Both failure paths start their text with codeProxyMaintainLogList: onFailure sends
            // just the code, and onError sends the code followed by the message.
            @Override
            public void onFailure() {
                super.onFailure();
                if (isViewAttached()) {
                    getView().showError(codeProxyMaintainLogList);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(codeProxyMaintainLogList + e.getDisplayMessage());
                }
            }
        });
    }

    /**
     * Dialog-free version of proxyMaintainLogList through subscribe2. It neither disposes nor
     * records subscriptions, so overlapping calls are not cancelled, and each reply reaches the
     * view under codeProxyMaintainLogList in the order it arrives.
     */
    @Override
    public void proxyMaintainLogLists(HttpParams httpParams) {
        getView().getDialog().setTitles(context.getString(R.string.dialog_loading));
        httpParams.put("maintainMethod", "/maintain/app/maintainLog/proxyMaintainLogList");
        ApiClient.subscribe2(ApiClient.getInstance().getApiService().queryMaintainLogs(ApiUrls.MAINTAIN_URL, ECodeUtils.encryptionCode(httpParams.getMap())), new BaseResponseObserver<Response<MaintainLogListBean>>() {
            @Override
            public void onSuccess(Response<MaintainLogListBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeProxyMaintainLogList);
                }
            }

            @Override
            public void onFailure() {
                super.onFailure();
                if (isViewAttached()) {
                    getView().showError(codeProxyMaintainLogList);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(codeProxyMaintainLogList + e.getDisplayMessage());
                }
            }
        });
    }

    /**
     * Same route as proxyMaintainLogList, but it builds maintainParam from the caller's map and
     * reports success under the caller's code. Failures are still tagged with
     * codeProxyMaintainLogList rather than the caller's code. The early return covers the case
     * where the view is already gone, before getDialog is reached.
     */
    @Override
    public void getMaintainLogList(Map map, String code, boolean showDialog) {
        if (getView() == null) {
            return;
        }
        HttpParams httpParams = new HttpParams(ApiUrls.MAINTAIN_URL);

        // fastjson serialises the map; a map with page 1 and size 20 becomes {"page":1,"size":20}
        // when both values are Integers, with key order following the map.
        String mainParam = JSON.toJSONString(map);
        httpParams.put("maintainParam", mainParam);
        getView().getDialog().setTitles(context.getString(R.string.dialog_loading));
        httpParams.put("maintainMethod", "/maintain/app/maintainLog/proxyMaintainLogList");
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().queryMaintainLogs(ApiUrls.MAINTAIN_URL, ECodeUtils.encryptionCode(httpParams.getMap())), showDialog ? getView().getDialog() : null, new ResponseObserver<Response<MaintainLogListBean>>() {
            @Override
            public void onSuccess(Response<MaintainLogListBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
                }
            }

            @Override
            public void onFailure() {
                super.onFailure();
                if (isViewAttached()) {
                    getView().showError(codeProxyMaintainLogList);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(codeProxyMaintainLogList + e.getDisplayMessage());
                }
            }
        });
    }

    /**
     * Single-file upload to UPLOAD_URL. It adds moduleType mtModule to the caller's map, encrypts
     * the map, then serialises the encrypted result with Gson into one JSON string sent next to
     * the file part. Both callbacks use the caller's code: errors report the bare code rather than
     * the message, so the view can match a failure to the upload that caused it.
     */
    @Override
    public void uploadPhoto(MultipartBody.Part file, HttpParams photoMap, String code) {
        // Put through getMap() before encryption so the key is part of the map that is encrypted
        // on the next line; the caller's HttpParams keeps this extra key afterwards.
        photoMap.getMap().put("moduleType", "mtModule");
        // Unlike the other requests, which pass the encrypted map object to the service, the
        // upload call takes a JSON string, so Gson serialises the encrypted result here.
        String json = new Gson().toJson(ECodeUtils.encryptionCode(photoMap.getMap()));
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().uploadFile(ApiUrls.UPLOAD_URL, file, json), getView().getDialog(), new ResponseObserver<Response<List<UploadBean>>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(code);
                }
            }

            @Override
            public void onSuccess(Response<List<UploadBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
                }
            }
        });
    }

    /**
     * Multi-file version that uses ApiClientLongTimeout for both the ApiService and the
     * subscription, so the batch goes through that client instead of ApiClient. onError and
     * onFailure both call showError with the bare code, so each failure that reaches an attached
     * view arrives as showError(code).
     */
    @Override
    public void uploadPhotos(List<MultipartBody.Part> file, HttpParams photoMap, String code) {
        ApiService apiService = ApiClientLongTimeout.getInstance().getApiService();
        photoMap.getMap().put("moduleType", "mtModule");
        String json = new Gson().toJson(ECodeUtils.encryptionCode(photoMap.getMap()));
        ApiClientLongTimeout.subscribeWithDialog(apiService.uploadFiles(ApiUrls.UPLOAD_URL, file, json), getView().getDialog(), new ResponseObserver<Response<List<UploadBean>>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(code);
                }
            }

            @Override
            public void onSuccess(Response<List<UploadBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
                }
            }

            // This override reports the bare code without calling super.onFailure(), in the same
            // form as onError above.
            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    getView().showError(code);
                }
            }
        });
    }

    /**
     * Report-side request. It targets REPORT_URL and uses the key intfMethod instead of
     * maintainMethod, and returns MaintainBeans under the caller's code. The caller's params
     * object is modified in place by the added key.
     */
    @Override
    public void getMaintainOverview(HttpParams mHttpParams, String code) {
        ApiService apiService = ApiClient.getInstance().getApiService();
        mHttpParams.put("intfMethod", "/report/app/businessData/costControl/getMaintainOverview");
        ApiClient.subscribeWithDialog(apiService.postMaintainBeans(ApiUrls.REPORT_URL, ECodeUtils.encryptionCode(mHttpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<MaintainBeans>>() {
            @Override
            public void onSuccess(Response<MaintainBeans> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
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
     * Report version of the log list, separate from the Map overload that calls the maintenance
     * route. It disposes every tracked subscription first and records its own, so it also cancels
     * any pending maintenance list, material, facility or vehicle request started through the
     * tracking methods.
     */
    @Override
    public void getMaintainLogList(HttpParams mHttpParams, String code) {
        for (int i = 0; i < disposables.size(); i++) {
            disposables.get(i).dispose();
        }
        disposables.clear();
        ApiService apiService = ApiClient.getInstance().getApiService();
        // intfMethod, not maintainMethod, selects the operation on REPORT_URL; both report
        // requests around it use the same key.
        mHttpParams.put("intfMethod", "/report/app/businessData/costControl/getMaintainLogList");
        ApiClient.subscribe2(apiService.postMaintainLogList(ApiUrls.REPORT_URL, ECodeUtils.encryptionCode(mHttpParams.getMap())), new BaseResponseObserver<Response<MaintainLogListBeans>>() {
            @Override
            public void onSuccess(Response<MaintainLogListBeans> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            // Recorded in the shared list, so getAllVehLists or any other tracking call disposes
            // this report request as well.
            @Override
            public void onDisposable(Disposable disposable) {
                super.onDisposable(disposable);
                disposables.add(disposable);
            }
        });
    }

    /**
     * Settlement list from the report service with no dialog. The subscription is not recorded, so
     * it keeps running when getMaintainLogList or any other tracking method clears the shared
     * list.
     */
    @Override
    public void getMaintainSettlementList(HttpParams mHttpParams, String code) {
        ApiService apiService = ApiClient.getInstance().getApiService();
        mHttpParams.put("intfMethod", "/report/app/businessData/costControl/getMaintainSettlementList");
        ApiClient.subscribe2(apiService.postMaintainSettlementList(ApiUrls.REPORT_URL, ECodeUtils.encryptionCode(mHttpParams.getMap())), new BaseResponseObserver<Response<MaintainSettlementListBeans>>() {
            @Override
            public void onSuccess(Response<MaintainSettlementListBeans> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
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
     * Builds maintainParam from the caller's map and fetches GetMarkCountBean with null in place
     * of a dialog. Errors only toast, so the view is called back on success alone.
     */
    @Override
    public void getMarkCount(Map map, String code) {
        HttpParams httpParams = new HttpParams(ApiUrls.MAINTAIN_URL);
        httpParams.put("maintainParam", JSON.toJSONString(map));
        httpParams.put("maintainMethod", "/maintain/app/maintainLog/getMarkCount");
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().fetchMarkCount(ApiUrls.MAINTAIN_URL, ECodeUtils.encryptionCode(httpParams.getMap())), null, new ResponseObserver<Response<GetMarkCountBean>>() {
            @Override
            public void onSuccess(Response<GetMarkCountBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                }
            }
        });
    }

    /**
     * Serialises the map with GsonUtils instead of fastjson and writes maintainParam straight into
     * the map returned by getMap() rather than through put. The JSON text therefore follows Gson's
     * rules. Errors end at the toast.
     */
    @Override
    public void getApproveList(Map map, String code) {
        HttpParams httpParams = new HttpParams(ApiUrls.MAINTAIN_URL);
        String mainParam = GsonUtils.toJson(map);
        httpParams.getMap().put("maintainParam", mainParam);
        httpParams.put("maintainMethod", "/maintain/app/maintainLog/getApproveList");
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().postApproveList(ApiUrls.MAINTAIN_URL, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<List<GetApproveListBean>>>() {


            @Override
            public void onSuccess(Response<List<GetApproveListBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                }
            }
        });
    }

    /**
     * The params hold only the route, no maintainParam. The AuditAmountBean reply comes back under
     * the caller's code, and errors end at the toast.
     */
    @Override
    public void getAuditAmount(String code) {
        HttpParams httpParams = new HttpParams(ApiUrls.MAINTAIN_URL);

        httpParams.put("maintainMethod", "/maintain/app/maintainLog/getAuditAmount");
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().queryAuditAmount(ApiUrls.MAINTAIN_URL, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<AuditAmountBean>>() {
            @Override
            public void onSuccess(Response<AuditAmountBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                }
             }


        });
    }

    /**
     * Scoped by the stored project id in the same way as getManufactorList(String), fetched with
     * null in place of a dialog, and returned as GetMaintainLogApprovalBean items under the
     * caller's code.
     */
    @Override
    public void getMaintainLogApproval(String code) {
        HttpParams httpParams = new HttpParams(ApiUrls.MAINTAIN_URL);
        Map map = new HashMap();
        map.put("projectId", Storage.getInstance().getProjectId());
        String mainParam = JSON.toJSONString(map);
        httpParams.put("maintainParam", mainParam);
        httpParams.put("maintainMethod", "/maintain/app/maintainLog/getMaintainLogApproval");
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().postMaintainLogApprovals(ApiUrls.MAINTAIN_URL, ECodeUtils.encryptionCode(httpParams.getMap())), null, new ResponseObserver<Response<List<GetMaintainLogApprovalBean>>>() {

            @Override
            public void onSuccess(Response<List<GetMaintainLogApprovalBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                }
            }
        });
    }

    /**
     * Sends the withDrawMaintainApply route with caller params. The reply is read into
     * WithDrawMaintainApplyBean under the caller's code, and errors only toast.
     */
    @Override
    public void withDrawMaintainApply(HttpParams httpParams, String code) {
        ApiService apiService = ApiClient.getInstance().getApiService();
        httpParams.put("maintainMethod", "/maintain/app/maintainLog/withDrawMaintainApply");
        ApiClient.subscribeWithDialog(apiService.withdrawMaintainApply(ApiUrls.MAINTAIN_URL, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<WithDrawMaintainApplyBean>>() {
            @Override
            public void onSuccess(Response<WithDrawMaintainApplyBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                }
            }
        });
    }

    /**
     * Sends the deleteMaintainApply route through the queryWithDrawMaintainApply service method
     * and reads the reply into the same WithDrawMaintainApplyBean as withDrawMaintainApply. The
     * view separates the two results only by the code it passes.
     */
    @Override
    public void deleteMaintainApply(HttpParams httpParams, String code) {
        ApiService apiService = ApiClient.getInstance().getApiService();
        httpParams.put("maintainMethod", "/maintain/app/maintainLog/deleteMaintainApply");
        ApiClient.subscribeWithDialog(apiService.queryWithDrawMaintainApply(ApiUrls.MAINTAIN_URL, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<WithDrawMaintainApplyBean>>() {
            @Override
            public void onSuccess(Response<WithDrawMaintainApplyBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                }
            }
        });
    }

    /**
     * Posts the passToFinalExamReject route through execute3, the same service method finalExam
     * uses; the untyped reply goes out under the caller's code.
     */
    @Override
    public void passToFinalExamReject(HttpParams httpParams, String code) {
        getView().getDialog().setTitles(context.getString(R.string.dialog_loading));
        httpParams.put("maintainMethod", "/maintain/app/maintainLog/passToFinalExamReject");
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().execute3(ApiUrls.MAINTAIN_URL, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<Object>>() {
            @Override
            public void onSuccess(Response<Object> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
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
     * Sends the acceptVehTransferList route and reads the reply into AcceptVehTransferListBean.
     * getAcceptVehTransferList sends the same route but reads GetAcceptVehTransferListBean, so the
     * two differ in the bean type and the service method.
     */
    @Override
    public void getOrderTurnAuditUser(HttpParams httpParams, String code) {
        getView().getDialog().setTitles(context.getString(R.string.dialog_loading));
        httpParams.put("maintainMethod", "/maintain/app/maintainLog/acceptVehTransferList");
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().postAcceptVehTransferList(ApiUrls.MAINTAIN_URL, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<AcceptVehTransferListBean>>() {
            @Override
            public void onSuccess(Response<AcceptVehTransferListBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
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
     * Same route as getOrderTurnAuditUser, read into GetAcceptVehTransferListBean through
     * fetchAcceptVehTransferList, under the caller's code with the dialog.
     */
    @Override
    public void getAcceptVehTransferList(HttpParams httpParams, String code) {
        getView().getDialog().setTitles(context.getString(R.string.dialog_loading));
        httpParams.put("maintainMethod", "/maintain/app/maintainLog/acceptVehTransferList");
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().fetchAcceptVehTransferList(ApiUrls.MAINTAIN_URL, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<GetAcceptVehTransferListBean>>() {
            @Override
            public void onSuccess(Response<GetAcceptVehTransferListBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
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
     * Wraps the id as {"id": value} for the judgeReceiveMaterial route and expects a plain String
     * module, which is passed unchanged to showResult under the caller's code.
     */
    @Override
    public void judgeReceiveMaterial(String maintainParam, String code) {
        HttpParams httpParams = new HttpParams(ApiUrls.MAINTAIN_URL);
        Map map = new HashMap();
        map.put("id", maintainParam);
        String mainParam = JSON.toJSONString(map);
        httpParams.put("maintainParam", mainParam);
        httpParams.put("maintainMethod", "/maintain/app/maintainLog/judgeReceiveMaterial");
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().queryStatusText(ApiUrls.MAINTAIN_URL, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<String>>() {
            @Override
            public void onSuccess(Response<String> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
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
     * Submits the finalExam route from caller params through execute3 and reports the untyped
     * reply under codeFinalExam.
     */
    @Override
    public void finalExam(HttpParams httpParams) {
        getView().getDialog().setTitles(context.getString(R.string.dialog_loading));
        httpParams.put("maintainMethod", "/maintain/app/maintainLog/finalExam");
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().execute3(ApiUrls.MAINTAIN_URL, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<Object>>() {
            @Override
            public void onSuccess(Response<Object> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeFinalExam);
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
     * Sends the acceptVeh route through execute7 with caller params; the untyped reply arrives
     * under codeAcceptVeh.
     */
    @Override
    public void acceptVeh(HttpParams httpParams) {
        getView().getDialog().setTitles(context.getString(R.string.dialog_loading));
        httpParams.put("maintainMethod", "/maintain/app/maintainLog/acceptVeh");
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().execute7(ApiUrls.MAINTAIN_URL, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<Object>>() {
            @Override
            public void onSuccess(Response<Object> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeAcceptVeh);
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
     * Uses the historyfeelog controller path rather than maintainLog and returns
     * LastEditHistoryBean under codeLastEditHistory.
     */
    @Override
    public void getLastEditHistory(HttpParams httpParams) {
        getView().getDialog().setTitles(context.getString(R.string.dialog_loading));
        httpParams.put("maintainMethod", "/maintain/app/historyfeelog/getLastEditHistory");
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().postLastEditHistory(ApiUrls.MAINTAIN_URL, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<LastEditHistoryBean>>() {
            @Override
            public void onSuccess(Response<LastEditHistoryBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeLastEditHistory);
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
     * Vehicle maintenance count through subscribe2 with no dialog and no tracking, reported under
     * the literal "getMaintainCount". The view must match that exact string, since no constant
     * holds it.
     */
    @Override
    public void getMaintainCount(HttpParams httpParams) {
        ApiService apiService = ApiClient.getInstance().getApiService();
        httpParams.put("maintainMethod", "/maintain/app/maintainLog/getVehMaintainCount");
        ApiClient.subscribe2(apiService.postMaintainCount(ApiUrls.MAINTAIN_URL, ECodeUtils.encryptionCode(httpParams.getMap())), new BaseResponseObserver<Response<MaintainCountBean>>() {
            @Override
            public void onSuccess(Response<MaintainCountBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, "getMaintainCount");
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
     * History task list as HistTaskListBean items under codeHistTaskList, with the dialog titled
     * before sending.
     */
    @Override
    public void histTaskList(HttpParams httpParams) {
        getView().getDialog().setTitles(context.getString(R.string.dialog_loading));
        httpParams.put("maintainMethod", "/maintain/app/maintainLog/histTaskList");
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().postHistTaskList(ApiUrls.MAINTAIN_URL, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<List<HistTaskListBean>>>() {
            @Override
            public void onSuccess(Response<List<HistTaskListBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeHistTaskList);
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
     * Full vehicle list from DRIVER_VEH_URL. The caller's params are encrypted as given, with no
     * method key added. onFailure reports an empty string without running the base onFailure,
     * while onError passes the display message.
     */
    @Override
    public void getAllVehList(HttpParams httpParams, String code) {
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().queryDriverAllVehicles(ApiUrls.DRIVER_VEH_URL, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<List<DriverAllVehListBean>>>() {
            @Override
            public void onSuccess(Response<List<DriverAllVehListBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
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
     * Cancelable, dialog-free version of getAllVehList. It disposes and clears every tracked
     * subscription, records its own, and reports under the caller's code; onFailure sends an empty
     * string to showError.
     */
    @Override
    public void getAllVehLists(HttpParams httpParams, String code) {
        for (int i = 0; i < disposables.size(); i++) {
            disposables.get(i).dispose();
        }
        disposables.clear();
        ApiClient.subscribe2(ApiClient.getInstance().getApiService().queryDriverAllVehicles(ApiUrls.DRIVER_VEH_URL, ECodeUtils.encryptionCode(httpParams.getMap())), new BaseResponseObserver<Response<List<DriverAllVehListBean>>>() {
            @Override
            public void onSuccess(Response<List<DriverAllVehListBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            // Joins the shared list, so this vehicle request is dropped when any other tracking
            // method starts.
            @Override
            public void onDisposable(Disposable disposable) {
                super.onDisposable(disposable);
                disposables.add(disposable);
            }

            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    getView().showError("");
                }
            }
        });
    }
}
