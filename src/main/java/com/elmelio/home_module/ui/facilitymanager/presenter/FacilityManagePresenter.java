/*
 * Presenter for the facility management screens. Each public method builds request parameters,
 * sends them through ApiService using ApiClient or ApiClientLongTimeout, and on completion hands
 * the response module to the attached view tagged with a string code; on error it shows a toast
 * and may call showError. The static codes are the tags the view receives, while some methods take
 * the tag from the caller instead. Every callback first checks isViewAttached because a response
 * can arrive after the view has gone. Only queryFacilitys tracks its subscriptions, in the shared
 * disposables list, so that a new list query cancels the earlier ones.
 */
package com.elmelio.home_module.ui.facilitymanager.presenter;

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
import com.elmelio.network_library.model.FacilityTabCountBean;
import com.elmelio.network_library.model.common.CarHouseSysDicBean;
import com.elmelio.network_library.model.facility.FacilityInfoBean;
import com.elmelio.network_library.model.facility.FacilityTypeBean;
import com.elmelio.network_library.model.manage.SupplierInfoListBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public class FacilityManagePresenter extends BasePresenter<IFacilityManageContract.View>
        implements IFacilityManageContract.Presenter {
    /**
     * Tags passed to showResult or showError so that one view can tell apart the results of
     * different requests.
     */
    public static String codeFacilityList = "20";//获取设施列表
    public static String codeFacilityAdd = "21";//新增设施
    public static String codeFacilityEdit = "22";//编辑设施
    public static String codeFacilityType = "23";//获取设施类型枚举
    public static String codeFacilityTypeEdit = "24";//编辑设施类型
    public static String codeFacilityDelete = "codeFacilityEdit";//删除设施
    //设施类型页签上方统计
    public static final String codeFacilityTypeCount = "codeFacilityTypeCount";
    public static String codeUploadPhotoFacility = "2";//新增设施图片上传
    public static String codeUploadPhotoFacilityEdit = "3";//编辑设施图片上传
    public static String codeFacilityListError = "codeFacilityListError";//获取设施列表失败

    /**
     * Built once per presenter from the ApiClient singleton; uploadPhotos uses the long-timeout
     * client instead.
     */
    private ApiService service = ApiClient.getInstance().getApiService();
    /**
     * Holds subscriptions of queryFacilitys requests only; it is filled in onSubscribe and emptied
     * at the start of the next queryFacilitys call.
     */
    private List<Disposable> disposables = new ArrayList<>();

    @Override
    public void getCarHouseSysDic(String sdGroupid, String code) {
        // The caller's code plays three roles here: the HttpParams argument, the service path
        // argument and the tag on the result.
        HttpParams httpParams = new HttpParams(code);

        // 添加请求参数
        httpParams.getMap().put("sdGroupid", sdGroupid);
        // subscribe2 with BaseResponseObserver shows no dialog, and on error the user only sees a
        // toast while the view is not told.
        ApiClient.subscribe2(service.queryCarHouseSysDics(code,
                ECodeUtils.encryptionCode(httpParams.getMap())), new BaseResponseObserver<Response<List<CarHouseSysDicBean>>>() {
            @Override
            public void onError(ApiException e) {
                // Callbacks may run after the view has detached; returning here keeps getView from
                // being used then.
                if (!isViewAttached()) return;
                ToastUtils.show(e.getDisplayMessage());
            }

            @Override
            public void onSuccess(Response<List<CarHouseSysDicBean>> response) {
                if (!isViewAttached()) return;
                getView().showResult(response.module, code);
            }
        });
    }

    @Override
    public void uploadPhotos(List<MultipartBody.Part> photos, String code) {
        HttpParams httpParams = new HttpParams(ApiUrls.UPLOAD_FILES);
        httpParams.getMap().put("moduleType", "facilityModule");
        // The parameter map goes through ECodeUtils.encryptionCode and then Gson into one JSON
        // string that is sent beside the multipart photo parts.
        String map = new Gson().toJson(ECodeUtils.encryptionCode(httpParams.getMap()));

        // The upload runs on the long-timeout client, with the view's dialog passed in for the
        // duration of the request.
        ApiClientLongTimeout.subscribeWithDialog(ApiClientLongTimeout.getInstance().getApiService().uploadFiles(ApiUrls.UPLOAD_FILES, photos, map),
                getView().getDialog(), new ResponseObserver<Response<List<UploadBean>>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (!isViewAttached()) return;
                        ToastUtils.show(e.getDisplayMessage());
                        // Unlike the other error paths, showError receives the caller's code
                        // rather than the message, so the view learns which upload failed.
                        getView().showError(code);
                    }

                    @Override
                    public void onSuccess(Response<List<UploadBean>> response) {
                        if (!isViewAttached()) return;
                        getView().showResult(response.module, code);
                    }
                });
    }

    @Override
    public void queryFacilityType(HttpParams params,String code) {
        // The result is tagged with the caller's code, while an error reaches showError as the
        // plain display message.
        ApiClient.subscribeWithDialog(service.queryFacilityTypes(
                ApiUrls.FACILITY_TYPE_LIST,
                ECodeUtils.encryptionCode(params.getMap())
                ),
                getView().getDialog(), new ResponseObserver<Response<List<FacilityTypeBean>>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (!isViewAttached()) return;
                        ToastUtils.show(e.getDisplayMessage());
                        getView().showError(e.getDisplayMessage());
                    }

                    @Override
                    public void onSuccess(Response<List<FacilityTypeBean>> response) {
                        if (!isViewAttached()) return;
                        getView().showResult(response.module, code);
                    }
                });
    }

    @Override
    public void getFacilityTypeCount(HttpParams params) {
        // No dialog is passed here, and the result always carries the codeFacilityTypeCount tag
        // whatever the params contain.
        ApiClient.subscribe2(service.postFacilityTabCountList(
                ApiUrls.FACILITY_TAB_COUNT,
                ECodeUtils.encryptionCode(params.getMap())
        ), new BaseResponseObserver<Response<List<FacilityTabCountBean>>>() {
            @Override
            public void onError(ApiException e) {
                if (!isViewAttached()) return;
                ToastUtils.show(e.getDisplayMessage());
                getView().showError(e.getDisplayMessage());
            }

            @Override
            public void onSuccess(Response<List<FacilityTabCountBean>> response) {
                if (!isViewAttached()) return;
                getView().showResult(response.module, codeFacilityTypeCount);
            }
        });
    }

    @Override
    public void getSupplierInfoList(String code) {
        // Nothing is added to the map, and the same code also tags the result.
        HttpParams httpParams = new HttpParams(code);
        ApiClient.subscribe2(service.postSupplierInfoList(code,
                ECodeUtils.encryptionCode(httpParams.getMap())), new BaseResponseObserver<Response<List<SupplierInfoListBean>>>() {
            @Override
            public void onError(ApiException e) {
                if (!isViewAttached()) return;
                ToastUtils.show(e.getDisplayMessage());
            }

            @Override
            public void onSuccess(Response<List<SupplierInfoListBean>> response) {
                if (!isViewAttached()) return;
                getView().showResult(response.module, code);
            }
        });
    }

    @Override
    public void queryFacility(HttpParams params) {
        ApiClient.subscribeWithDialog(service.postFacilityInfoList(
                ApiUrls.FACILITY_LIST,
                ECodeUtils.encryptionCode(params.getMap())
                ),
                getView().getDialog(), new ResponseObserver<Response<List<FacilityInfoBean>>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (!isViewAttached()) return;
                        ToastUtils.show(e.getDisplayMessage());
                        // The codeFacilityListError prefix lets the view separate a list failure
                        // from other errors; for example, the message "timeout" arrives as
                        // "codeFacilityListErrortimeout".
                        getView().showError(codeFacilityListError + e.getDisplayMessage());
                    }

                    @Override
                    public void onFailure(String msg) {
                        // super.onFailure runs before the attachment check, so the base observer's
                        // handling still happens when the view is gone; this override then reports
                        // the prefixed message without a toast.
                        super.onFailure(msg);
                        if (!isViewAttached()) return;
                        getView().showError(codeFacilityListError + msg);
                    }

                    @Override
                    public void onSuccess(Response<List<FacilityInfoBean>> response) {
                        if (!isViewAttached()) return;
                        getView().showResult(response.module, codeFacilityList);
                    }
                });
    }

    @Override
    public void queryFacilitys(HttpParams httpParams, boolean showDialog) {
        // Cancels every earlier list request still tracked, so a late response from an older query
        // cannot overwrite a newer one; the list is cleared afterwards because disposed entries
        // are not reused.
        for (int i = 0; i < disposables.size(); i++) {
            disposables.get(i).dispose();
        }
        disposables.clear();
        // The check comes after cancelling, so a detached view still gets pending requests stopped
        // but starts no new one.
        if (!isViewAttached()) {
            return;
        }
        // When showDialog is false, null is passed in place of a dialog.
        ApiClient.subscribeWithDialog(service.postFacilityInfoList(
                ApiUrls.FACILITY_LIST,
                ECodeUtils.encryptionCode(httpParams.getMap())
        ), showDialog ? getView().getDialog() : null, new ResponseObserver<Response<List<FacilityInfoBean>>>() {
            @Override
            public void onError(ApiException e) {
                if (!isViewAttached()) {
                    return;
                }
                ToastUtils.show(e.getDisplayMessage());
                getView().showError(e.getDisplayMessage());
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Each subscription is recorded here so that the next queryFacilitys call can
                // cancel it.
                disposables.add(d);
            }

            @Override
            public void onSuccess(Response<List<FacilityInfoBean>> response) {
                if (!isViewAttached()) {
                    return;
                }
                getView().showResult(response.module, codeFacilityList);
            }
        });
    }

    @Override
    public void addFacility(HttpParams params) {
        // Add, edit and delete each send the caller's params unchanged and report success with
        // their own fixed tag, passing the response module on as an untyped Object.
        ApiClient.subscribeWithDialog(service.postFacilityAdd(
                ApiUrls.FACILITY_ADD,
                ECodeUtils.encryptionCode(params.getMap())
                ),
                getView().getDialog(), new ResponseObserver<Response<Object>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (!isViewAttached()) return;
                        ToastUtils.show(e.getDisplayMessage());
                        getView().showError(e.getDisplayMessage());
                    }

                    @Override
                    public void onSuccess(Response<Object> response) {
                        if (!isViewAttached()) return;
                        getView().showResult(response.module, codeFacilityAdd);
                    }
                });
    }

    @Override
    public void editFacility(HttpParams params) {
        ApiClient.subscribeWithDialog(service.postFacilityEdit(
                ApiUrls.FACILITY_EDIT,
                ECodeUtils.encryptionCode(params.getMap())
                ),
                getView().getDialog(), new ResponseObserver<Response<Object>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (!isViewAttached()) return;
                        ToastUtils.show(e.getDisplayMessage());
                        getView().showError(e.getDisplayMessage());
                    }

                    @Override
                    public void onSuccess(Response<Object> response) {
                        if (!isViewAttached()) return;
                        getView().showResult(response.module, codeFacilityEdit);
                    }
                });
    }

    @Override
    public void deleteFacility(HttpParams params) {
        // Deletion goes through postStatusUpdate on FACILITY_DELETE, and the result is tagged with
        // codeFacilityDelete.
        ApiClient.subscribeWithDialog(service.postStatusUpdate(
                ApiUrls.FACILITY_DELETE,
                ECodeUtils.encryptionCode(params.getMap())
                ),
                getView().getDialog(), new ResponseObserver<Response<Object>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (!isViewAttached()) return;
                        ToastUtils.show(e.getDisplayMessage());
                        getView().showError(e.getDisplayMessage());
                    }

                    @Override
                    public void onSuccess(Response<Object> response) {
                        if (!isViewAttached()) return;
                        getView().showResult(response.module, codeFacilityDelete);
                    }
                });
    }
}
