/*
 * Implements the report contract by sending each request through ApiService and routing the
 * results back to the attached view. Each method builds an HttpParams map for its endpoint, merges
 * in any caller parameters, and runs the map through ECodeUtils.encryptionCode. It then subscribes
 * an observer that shows a toast on error and calls showResult or showError. Most callbacks check
 * isViewAttached first, so responses that arrive after the view detaches are dropped. Only
 * facility queries are tracked in a shared disposable list, which lets a new query cancel an older
 * one still in flight.
 */
package com.elmelio.home_module.ui.reportmod.presenter;

import widget.ToastUtils;
import com.elmelio.base_library.base.mvp.presenter.BasePresenter;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.ApiClientLongTimeout;
import com.elmelio.network_library.BaseResponseObserver;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.facility.FacilityInfoBean;
import com.elmelio.network_library.model.garbage.SelectCollectionTypeBean;
import com.elmelio.network_library.model.garbage.SelectGarbageTypeBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
* 功能:上报业务
*/public class ReportModPresenter extends BasePresenter<IReportModContract.View> implements IReportModContract.Presenter {
    /**
     * Taken once per presenter from the ApiClient singleton and used by every request except
     * uploadPhotos.
     */
    ApiService service = ApiClient.getInstance().getApiService();
    /**
     * Holds only facility-query subscriptions; they are added in onDisposable and disposed and
     * cleared at the start of each queryFacilitys call.
     */
    private List<Disposable> disposables = new ArrayList<>();
   @Override
    public void queryFacilitys(Map<String,Object> params,String enum4PhotoType) {
       // 取消尚未完成的查询请求
       for(int i = 0; i< disposables.size(); i++){
           disposables.get(i).dispose();
       }
       // Clearing after disposal keeps finished subscriptions from piling up; after three rapid
       // queries, the list holds only the third query's subscription.
       disposables.clear();
       HttpParams httpParams = new HttpParams(ApiUrls.facilityInfoListUrl);
       // Caller entries are merged after the base entries, so under Map.putAll a caller key equal
       // to an existing key replaces its value.
       httpParams.getMap().putAll(params);
       ApiClient.subscribe(service.postFacilityInfoList(ApiUrls.facilityInfoListUrl, ECodeUtils.encryptionCode(httpParams.getMap())),
               new BaseResponseObserver<Response<List<FacilityInfoBean>>>() {

           @Override
           public void onDisposable(Disposable disposable) {
               super.onDisposable(disposable);
               disposables.add(disposable);
           }
           @Override
           public void onError(ApiException e) {
               // Facility query errors only show a toast; this path never calls showError and runs
               // without a loading dialog.
               if(isViewAttached()) {
                   ToastUtils.show(e.getDisplayMessage());
               }
           }

           @Override
           public void onSuccess(Response<List<FacilityInfoBean>> response) {
               if(isViewAttached()) {
                   // The type tag is returned unchanged beside the list, so one showResult handler
                   // can tell which request the data answers.
                   getView().showResult(response.module, enum4PhotoType);
               }
           }
       });
    }

    @Override
    public void selectCollectionTypeList(String enum4PhotoType) {
       HttpParams httpParams = new HttpParams(ApiUrls.selectCollectionTypeUrl);
       // getView() is called while the request is built, before any attachment check, so this
       // method needs an attached view; the dialog it returns is passed to subscribeWithDialog.
       ApiClient.subscribeWithDialog(service.postSelectCollectionTypeList(ApiUrls.selectCollectionTypeUrl, ECodeUtils.encryptionCode(httpParams.getMap())),
               getView().getDialog(), new ResponseObserver<Response<List<SelectCollectionTypeBean>>>() {
           @Override
           public void onError(ApiException e) {
               if(isViewAttached()){
                   ToastUtils.show(e.getDisplayMessage());
                   getView().showError(e.getDisplayMessage());
               }
           }

           @Override
           public void onSuccess(Response<List<SelectCollectionTypeBean>> response) {
               if(isViewAttached()) {
                   getView().showResult(response.module, enum4PhotoType);
               }
           }
       });
    }

    @Override
    public void selectGarbageTypeList(String enum4PhotoType) {
       HttpParams httpParams = new HttpParams(ApiUrls.selectGarbageTypeUrl);
       ApiClient.subscribeWithDialog(service.postSelectGarbageTypeList(ApiUrls.selectGarbageTypeUrl, ECodeUtils.encryptionCode(httpParams.getMap())),
               getView().getDialog(), new ResponseObserver<Response<List<SelectGarbageTypeBean>>>() {
           @Override
           public void onError(ApiException e) {
               if(isViewAttached()){
                   ToastUtils.show(e.getDisplayMessage());
                   getView().showError(e.getDisplayMessage());
               }
           }

           @Override
           public void onSuccess(Response<List<SelectGarbageTypeBean>> response) {
               if(isViewAttached()) {
                   getView().showResult(response.module, enum4PhotoType);
               }
           }
       });

    }

    @Override
    public void smallEqptStart() {
       HttpParams httpParams = new HttpParams(ApiUrls.smallEqptStartUrl);
       // Sends only the base HttpParams entries, with no caller data.
       ApiClient.subscribeWithDialog(service.postCommandResult(ApiUrls.smallEqptStartUrl, ECodeUtils.encryptionCode(httpParams.getMap())),
               getView().getDialog(), new ResponseObserver<Response<Object>>() {
           @Override
           public void onError(ApiException e) {
               if(isViewAttached()) {
                   ToastUtils.show(e.getDisplayMessage());
                   getView().showError(e.getDisplayMessage());
               }
           }

           @Override
           public void onSuccess(Response<Object> response) {
               if(isViewAttached()) {
                   // With no tag, this result goes through the single-argument showResult.
                   getView().showResult(response.module);
               }
           }
       });
    }

    @Override
    public void addGarbageCollection(Map<String,Object> params) {
       HttpParams httpParams = new HttpParams(ApiUrls.addGarbageCollectionUrl);
       // The submitted record comes entirely from the caller's map, merged over the base entries
       // as in queryFacilitys.
       httpParams.getMap().putAll(params);
       ApiClient.subscribeWithDialog(service.postWithoutResult1(ApiUrls.addGarbageCollectionUrl, ECodeUtils.encryptionCode(httpParams.getMap())),
               getView().getDialog(), new ResponseObserver<Response<Object>>() {
           @Override
           public void onError(ApiException e) {
               if(isViewAttached()) {
                   ToastUtils.show(e.getDisplayMessage());
                   getView().showError(e.getDisplayMessage());
               }
           }
           @Override
           public void onSuccess(Response<Object> response) {
               if(isViewAttached()) {
                   getView().showResult(response.module);
               }
           }
       });
    }

    @Override
    public void uploadPhotos(List<MultipartBody.Part> parts, String enum4PhotoType) {
       HttpParams httpParams = new HttpParams(ApiUrls.uploadPhotosUrl);
        // Adds a fixed moduleType entry to the upload metadata before it is encoded.
        httpParams.getMap().put("moduleType","carModule");
       // The encoded map is serialized with Gson because uploadFiles takes the metadata as a JSON
       // string next to the multipart parts.
       String ecodeMap = new Gson().toJson(ECodeUtils.encryptionCode(httpParams.getMap()));
       // Uses ApiClientLongTimeout and its own ApiService instead of the shared service field.
       ApiClientLongTimeout.subscribeWithDialog(ApiClientLongTimeout.getInstance().getApiService().uploadFiles(ApiUrls.uploadPhotosUrl,parts,ecodeMap),
               getView().getDialog(), new ResponseObserver<Response<List<UploadBean>>>() {

                   @Override
                   public void onError(ApiException e) {
                       // This path only shows a toast, with no attachment check or showError; only
                       // onFailure reaches the view's showError.
                       ToastUtils.show(e.getDisplayMessage());
                   }

                   @Override
                   public void onFailure() {
                       if (isViewAttached()) {
                           getView().showError("");
                       }
                   }

                   @Override
                   public void onSuccess(Response<List<UploadBean>> response) {
                       if (isViewAttached()) {
                           getView().showResult(response.module, enum4PhotoType);
                       }
                   }
               });

    }
}
