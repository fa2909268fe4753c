/*
 * Declares what a maintenance screen may ask of its presenter: the View side adds nothing, and the
 * Presenter side lists one method per request. Inputs come in a few shapes: an HttpParams alone,
 * an HttpParams or untyped Map beside a separate String code, or String values only. Several
 * requests are overloaded, sharing a name and differing only in those shapes, so a caller picks
 * the form that matches the data it already holds.
 */
package com.elmelio.home_module.ui.maintenance.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;
import com.elmelio.base_library.utils.HttpParams;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * for : 维修保养. The view adds nothing to IBaseView: every result reaches it through showResult
 * with the request's code.
 */
public interface IMaintenanceContract {

    /**
     * With no methods of its own, any IBaseView implementation satisfies this type, so the
     * presenter can reach the screen only through IBaseView's methods.
     */
    interface View extends IBaseView {
    }

    /**
     * Typing IPresenter with this contract's View means an implementation is handed that view type
     * rather than a bare IBaseView.
     */
    interface Presenter extends IPresenter<IMaintenanceContract.View> {
        void getMaintainListCount();
        void getMaintainList(HttpParams httpParams);
        void getMaintainLists(HttpParams httpParams);
        void addProxyMaintainLog(HttpParams httpParams);
        void applyMaintain(HttpParams httpParams);
        void deleteProxyMaintainLog(HttpParams httpParams);
        void queryMaterialList(HttpParams httpParams);
        void queryProjectList(HttpParams httpParams);
        void queryProjectBeanList(HttpParams httpParams);
        void queryMaterialBeanList(HttpParams httpParams);
        void queryProjectBeanLists(HttpParams httpParams);
        void queryMaterialBeanLists(HttpParams httpParams);
        void getManufactorList(HttpParams httpParams);
        /**
         * Overload for callers holding only a code; the form above takes an HttpParams and no
         * separate code.
         */
        void getManufactorList(String code);
        void turn(String maintainParam, String code);
        void getAuditUser(HttpParams httpParams);
        void getVehMaintainList(HttpParams httpParams, boolean showLoading);
        void getSingleVehInfo(HttpParams httpParams);
        void getFacilityList(HttpParams httpParams, String code);
        void getFacilityLists(HttpParams httpParams, String code);
        void getFacilityDetails(HttpParams httpParams);
        void auditDetail(HttpParams httpParams);
        void auditRollback(HttpParams httpParams);
        void audit(HttpParams httpParams, String code);
        /**
         * These three take a raw Map, so the keys and value types they send are not checked at
         * compile time.
         */
        void maintainPass(Map map, String code);
        void maintainWithdraw(Map map, String code);
        void maintainReject(Map map, String code);
        void maintainResubmit(HttpParams httpParams, String code);
        void abandonAction(String maintainParam, String code);
        void repairList(HttpParams httpParams);
        void queryTeam(String code);
        void proxyMaintainLogDetail(HttpParams httpParams);
        void getMyselfMaterialLists(HttpParams httpParams, String code);
        void getMyselfMaterialList(HttpParams httpParams, String code);
        void getBindSupplierList(String maintainParam, String code);
        void proxyMaintainLogList(HttpParams httpParams, boolean showDialog);
        void proxyMaintainLogLists(HttpParams httpParams);
        /**
         * A second form of getMaintainLogList appears below with HttpParams and no boolean flag;
         * both carry the code separately.
         */
        void getMaintainLogList(Map map, String code, boolean showDialog);
        void uploadPhoto(MultipartBody.Part file, HttpParams photoMap, String code);
        /**
         * Same request shape as uploadPhoto, but with a list of multipart parts sharing one
         * HttpParams and code.
         */
        void uploadPhotos(List<MultipartBody.Part> file, HttpParams photoMap, String code);
        void getMaintainOverview(HttpParams mHttpParams, String code);
        void getMaintainLogList(HttpParams mHttpParams, String code);
        void getMaintainSettlementList(HttpParams mHttpParams, String code);
        void getMarkCount(Map map, String code);
        void getApproveList(Map map, String code);
        void getAuditAmount(String code);
        void getMaintainLogApproval(String code);
        void withDrawMaintainApply(HttpParams httpParams, String code);
        void deleteMaintainApply(HttpParams httpParams, String code);
        void passToFinalExamReject(HttpParams httpParams, String code);
        void getOrderTurnAuditUser(HttpParams httpParams, String code);
        void getAcceptVehTransferList(HttpParams httpParams, String code);
        void judgeReceiveMaterial(String maintainParam, String code);
        void finalExam(HttpParams httpParams);
        void acceptVeh(HttpParams httpParams);
        void getLastEditHistory(HttpParams httpParams);
        void getMaintainCount(HttpParams httpParams);
        void histTaskList(HttpParams httpParams);
        void getAllVehList(HttpParams httpParams, String code);
        void getAllVehLists(HttpParams httpParams, String code);
    }
}
