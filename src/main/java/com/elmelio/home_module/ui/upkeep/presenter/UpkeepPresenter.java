/*
 * Forwards the upkeep screen's maintenance, insurance, inspection, vehicle, alarm and upload
 * requests to the backend and routes each reply back to the attached view. Every method sends a
 * parameter map through ECodeUtils.encryptionCode to one ApiService endpoint, mostly named by an
 * ApiUrls constant. It subscribes through ApiClient, either with the view's dialog via
 * subscribeWithDialog or with no dialog via subscribe2. Replies reach the view through showResult
 * with a code string naming the request that answered, and most failures reach it through
 * showError. The methods whose names end in Lists share one list of Disposables, so each of them
 * first cancels any list request those methods left pending.
 */
package com.elmelio.home_module.ui.upkeep.presenter;

import android.content.Context;

import widget.ToastUtils;
import com.elmelio.base_library.base.mvp.presenter.BasePresenter;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.BaseResponseObserver;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.CarKeepBean;
import com.elmelio.network_library.model.InsuranceDetailBean;
import com.elmelio.network_library.model.InsuranceListBean;
import com.elmelio.network_library.model.InsurancePolicyBean;
import com.elmelio.network_library.model.InsuranceTypeBean;
import com.elmelio.network_library.model.MaintainCountBean;
import com.elmelio.network_library.model.MaintainRemindBean;
import com.elmelio.network_library.model.SubsystemBean;
import com.elmelio.network_library.model.YearCheckBean;
import com.elmelio.network_library.model.manage.CarInfoBean;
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
 * Callbacks arrive asynchronously, so each one checks isViewAttached before touching getView().
 * The methods that subscribe with a dialog call getView().getDialog() up front, with no such
 * check.
 */
public class UpkeepPresenter extends BasePresenter<IUpkeepContract.View> implements IUpkeepContract.Presenter {
    private Context context;


    /**
     * The view gets one of these strings as the second argument of showResult to tell which
     * request a result belongs to. The value, not the constant's name, is what reaches the view;
     * for example, codeGetMaintainRemindList carries getMaintainRemindList.
     */
    public static final String codeGetMaintainRemindList = "getMaintainRemindList";//报警提醒
    public static final String codeMaintainCount = "codeMaintainCount";//保养次数

    public static final String codeMaintainRecordList = "codeMaintainRecordList";//保养记录列表
    public static final String codeVehSubsystemList = "getVehSubsystemList";//车辆子系统列表


    public static final String codeAddInsurance = "codeAddInsurance";//添加保险
    public static final String codeEditInsurance = "codeEditInsurance";//编辑保险
    public static final String codeInsuranceList = "codeInsuranceList";//保险列表
    public static final String codeInsuranceDetail = "codeInsuranceDetail";//保险详情
    public static final String codeInsuranceType = "codeInsuranceType";//保险类型

    public static final String codeVehPolicyList = "codeVehPolicyList";//保单列表


    public static final String codeAddInspectionInfo = "codeAddInspectionInfo";//添加年检
    public static final String codeUpdateInspectionInfo = "codeUpdateInspectionInfo";//年检修改
    public static final String codeInspectionList = "codeInspectionList";//年检列表
    public static final String codeInspectionDetailList = "codeInspectionDetailList";//年检表详情
    /**
     * Tags the results of both getVehList and getVehLists. Unlike the other codes it is not final,
     * so assigning it changes the tag on every later vehicle-list result.
     */
    public static String codeCarList = "codeCarList";

    // pending list requests, cancelled before a new list request starts
    private List<Disposable> disposables = new ArrayList<>();

    public UpkeepPresenter(Context context) {
        this.context = context;
    }

    /**
     * Fetches the alarm reminder list without a dialog and without cancelling earlier requests,
     * and reports it under codeGetMaintainRemindList.
     */
    @Override
    public void getMaintainRemindList(HttpParams params) {
        // subscribe2 receives no dialog, so getView() is never called on this path until a
        // callback has checked attachment.
        ApiClient.subscribe2(ApiClient.getInstance().getApiService().postMaintainRemindList(ApiUrls.MAINTAIN_REMIND_LIST, ECodeUtils.encryptionCode(params.getMap())), new BaseResponseObserver<Response<List<MaintainRemindBean>>>() {
            @Override
            public void onError(ApiException e) {
                // The reply can come after the screen has detached, so the toast and the error
                // callback run only while a view is still attached.
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    // onFailure carries no ApiException, so the view gets an empty string here
                    // instead of a message.
                    getView().showError("");
                }
            }

            @Override
            public void onSuccess(Response<List<MaintainRemindBean>> response) {
                if (isViewAttached()) {
                    // response.module is handed over as it is, with no null or empty-list check,
                    // so the view has to handle both.
                    getView().showResult(response.module, codeGetMaintainRemindList);
                }
            }
        });
    }

    /**
     * Loads maintenance records with the view's dialog and does not cancel earlier requests. Both
     * this method and getMaintainRecordLists report under codeMaintainRecordList, so the view
     * cannot tell them apart by code.
     */
    @Override
    public void getMaintainRecordList(HttpParams params) {
        // getView().getDialog() is evaluated before the request starts and outside any
        // isViewAttached check. This holds for every subscribeWithDialog method below, so call
        // them only while a view is attached.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().postCarKeeps(ApiUrls.MAINTAIN_RECORD_LIST, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<CarKeepBean>>>() {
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
            public void onSuccess(Response<List<CarKeepBean>> response) {
                if (isViewAttached()) {
                    // Same tag as the cancelling variant below, so the view handles both replies
                    // the same way.
                    getView().showResult(response.module, codeMaintainRecordList);
                }
            }
        });
    }


    /**
     * Cancelling variant of getMaintainRecordList: earlier pending Lists requests are disposed
     * first, so only the newest reply reaches the view.
     */
    @Override
    public void getMaintainRecordLists(HttpParams params) {
        // Disposing stops the earlier observers from receiving further events. The list is shared
        // by getMaintainRecordLists, getInspectionLists, getVehLists and getInsuranceLists, so a
        // call here also cancels a pending request started by any of the other three. In RxJava,
        // disposing a subscription that has already finished does nothing.
        for (int i = 0; i < disposables.size(); i++) {
            disposables.get(i).dispose();
        }
        // Clearing after the loop drops the spent Disposables, so the list only carries
        // subscriptions started after the last cancel.
        disposables.clear();
        ApiClient.subscribe2(ApiClient.getInstance().getApiService().postCarKeeps(ApiUrls.MAINTAIN_RECORD_LIST, ECodeUtils.encryptionCode(params.getMap())), new BaseResponseObserver<Response<List<CarKeepBean>>>() {

            // BaseResponseObserver hands out the subscription's Disposable here. The super call
            // keeps the base behaviour, and the add registers it so the next Lists call can cancel
            // it. For example, if calls A and B follow in quick succession, B's loop disposes A,
            // and only B's records reach showResult.
            @Override
            public void onDisposable(Disposable d) {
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
            public void onFailure() {
                if (isViewAttached()) {
                    getView().showError("");
                }
            }

            @Override
            public void onSuccess(Response<List<CarKeepBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeMaintainRecordList);
                }
            }
        });
    }


    /**
     * Takes no arguments. The map holds only what HttpParams builds from the endpoint constant,
     * and nothing from the caller is added.
     */
    @Override
    public void getVehSubsystemList() {
        HttpParams httpParams = new HttpParams(ApiUrls.VEH_SUBSYSTEM_LIST);
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().querySubsystems(ApiUrls.VEH_SUBSYSTEM_LIST, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<List<SubsystemBean>>>() {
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
            public void onSuccess(Response<List<SubsystemBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeVehSubsystemList);

                }
            }
        });
    }

    /**
     * Fetches insurance policies with the dialog and no cancellation, in the same pattern as
     * getMaintainRecordList, and reports them under codeVehPolicyList.
     */
    @Override
    public void getVehPolicyList(HttpParams params) {
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().fetchInsurancePolicies(ApiUrls.VEH_POLICY_LIST, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<InsurancePolicyBean>>>() {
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
            public void onSuccess(Response<List<InsurancePolicyBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeVehPolicyList);
                }
            }
        });
    }


    /**
     * Inspection list with the dialog and no cancellation. Its code, codeInspectionList, is shared
     * with getInspectionLists.
     */
    @Override
    public void getInspectionList(HttpParams params) {
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().fetchYearChecks(ApiUrls.INSPECTION_LIST, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<YearCheckBean>>>() {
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
            public void onSuccess(Response<List<YearCheckBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeInspectionList);
                }
            }
        });
    }


    /**
     * Cancelling variant of getInspectionList, following the same sequence as
     * getMaintainRecordLists: it disposes and clears every tracked request, then registers this
     * one in onDisposable.
     */
    @Override
    public void getInspectionLists(HttpParams params) {
        for (int i = 0; i < disposables.size(); i++) {
            disposables.get(i).dispose();
        }
        disposables.clear();
        ApiClient.subscribe2(ApiClient.getInstance().getApiService().fetchYearChecks(ApiUrls.INSPECTION_LIST, ECodeUtils.encryptionCode(params.getMap())), new BaseResponseObserver<Response<List<YearCheckBean>>>() {

            @Override
            public void onDisposable(Disposable d) {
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
            public void onFailure() {
                if (isViewAttached()) {
                    getView().showError("");
                }
            }

            @Override
            public void onSuccess(Response<List<YearCheckBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeInspectionList);
                }
            }
        });
    }

    /**
     * Posts to the inspection detail endpoint but parses the reply with the same
     * List<YearCheckBean> type as the inspection list. Only the codeInspectionDetailList tag lets
     * the view tell the two apart.
     */
    @Override
    public void getInspectionDetailList(HttpParams params) {
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().postYearChecks(ApiUrls.INSPECTION_DETAIL_LIST, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<YearCheckBean>>>() {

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
            public void onSuccess(Response<List<YearCheckBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeInspectionDetailList);
                }
            }
        });
    }

    /**
     * Loads vehicles with the dialog. There is no onFailure override here, so that case is left to
     * ResponseObserver's own handling and no showError call comes from this class.
     */
    @Override
    public void getVehList(HttpParams params) {
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().postCarInfoList2(ApiUrls.VEH_LIST, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<CarInfoBean>>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            // Vehicle results are tagged codeCarList, the one non-final code.
            @Override
            public void onSuccess(Response<List<CarInfoBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeCarList);
                }
            }
        });
    }


    /**
     * Cancelling variant of getVehList. Like getVehList, it leaves onFailure to the base observer.
     */
    @Override
    public void getVehLists(HttpParams params) {
        for (int i = 0; i < disposables.size(); i++) {
            disposables.get(i).dispose();
        }
        disposables.clear();
        ApiClient.subscribe2(ApiClient.getInstance().getApiService().postCarInfoList2(ApiUrls.VEH_LIST, ECodeUtils.encryptionCode(params.getMap())), new BaseResponseObserver<Response<List<CarInfoBean>>>() {

            @Override
            public void onDisposable(Disposable d) {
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
            public void onSuccess(Response<List<CarInfoBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeCarList);
                }
            }
        });
    }

    /**
     * Insurance list with the dialog and no cancellation. Its code, codeInsuranceList, is shared
     * with getInsuranceLists.
     */
    @Override
    public void getInsuranceList(HttpParams params) {
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().postInsuranceList2(ApiUrls.INSURANCE_LIST, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<InsuranceListBean>>>() {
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
            public void onSuccess(Response<List<InsuranceListBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeInsuranceList);
                }
            }
        });
    }

    /**
     * Cancelling variant of getInsuranceList. Because the Disposable list is shared, it also
     * cancels pending record, inspection or vehicle Lists requests.
     */
    @Override
    public void getInsuranceLists(HttpParams params) {
        for (int i = 0; i < disposables.size(); i++) {
            disposables.get(i).dispose();
        }
        disposables.clear();
        ApiClient.subscribe2(ApiClient.getInstance().getApiService().postInsuranceList2(ApiUrls.INSURANCE_LIST, ECodeUtils.encryptionCode(params.getMap())), new BaseResponseObserver<Response<List<InsuranceListBean>>>() {

            @Override
            public void onDisposable(Disposable d) {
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
            public void onFailure() {
                if (isViewAttached()) {
                    getView().showError("");
                }
            }

            @Override
            public void onSuccess(Response<List<InsuranceListBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeInsuranceList);
                }
            }
        });
    }


    /**
     * Submits a new insurance record. The reply body is typed as Object and goes to the view
     * unchanged under codeAddInsurance, so success shows only in onSuccess firing; no content is
     * checked here.
     */
    @Override
    public void addInsurance(HttpParams params) {
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().addInsurance(ApiUrls.ADD_INSURANCE, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<Object>>() {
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
            public void onSuccess(Response<Object> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeAddInsurance);
                }
            }
        });
    }

    /**
     * The value sent under codeInsuranceDetail is a single InsuranceDetailBean, not a list as in
     * most other methods.
     */
    @Override
    public void getInsuranceDetail(HttpParams params) {
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().fetchInsuranceDetail(ApiUrls.INSURANCE_DETAIL, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<InsuranceDetailBean>>() {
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
            public void onSuccess(Response<InsuranceDetailBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeInsuranceDetail);
                }
            }
        });
    }


    /**
     * Mirrors addInsurance against the edit endpoint and passes the untyped reply body under
     * codeEditInsurance.
     */
    @Override
    public void editInsurance(HttpParams params) {
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().editInsurance(ApiUrls.EDIT_INSURANCE, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<Object>>() {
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
            public void onSuccess(Response<Object> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeEditInsurance);
                }
            }
        });
    }

    /**
     * Fetches the available insurance types with the dialog and reports the list under
     * codeInsuranceType.
     */
    @Override
    public void getInsuranceType(HttpParams params) {
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().postInsuranceTypeList(ApiUrls.INSURANCE_TYPE, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<InsuranceTypeBean>>>() {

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
            public void onSuccess(Response<List<InsuranceTypeBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeInsuranceType);
                }
            }
        });
    }


    /**
     * Runs without a dialog and without cancellation, and its result is one MaintainCountBean.
     * onFailure is not overridden, so that case is left to BaseResponseObserver.
     */
    @Override
    public void getMaintainCount(HttpParams params) {
        ApiClient.subscribe2(ApiClient.getInstance().getApiService().postMaintainCount(ApiUrls.MAINTAIN_COUNT, ECodeUtils.encryptionCode(params.getMap())), new BaseResponseObserver<Response<MaintainCountBean>>() {

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<MaintainCountBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeMaintainCount);
                }
            }
        });
    }

    /**
     * Submits a new inspection record with the dialog. The untyped reply body goes to the view
     * under codeAddInspectionInfo.
     */
    @Override
    public void addInspectionInfo(HttpParams params) {
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().addInspectionInfo(ApiUrls.ADD_INSPECTION_INFO, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<Object>>() {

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
            public void onSuccess(Response<Object> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeAddInspectionInfo);
                }
            }
        });
    }

    /**
     * Same flow as addInspectionInfo against the update endpoint, reported under
     * codeUpdateInspectionInfo.
     */
    @Override
    public void updateInspectionInfo(HttpParams params) {
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().updateInspectionInfo(ApiUrls.UPDATE_INSPECTION_INFO, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<Object>>() {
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
            public void onSuccess(Response<Object> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeUpdateInspectionInfo);
                }
            }
        });
    }

    /**
     * Marks alarms as read. The caller's code is used three ways: it seeds HttpParams, it is the
     * endpoint path given to updateAlarmRead, and it is the tag returned to the view, so one
     * string must serve as both path and result code.
     */
    @Override
    public void updateAlarmRead(Map map, final String code) {
        HttpParams httpParams = new HttpParams(code);
        // Caller entries are merged into the map that HttpParams built. putAll replaces any entry
        // with the same key, so caller values win, and a null map throws NullPointerException
        // here.
        httpParams.getMap().putAll(map);
        ApiClient.subscribe2(ApiClient.getInstance().getApiService().updateAlarmRead(code, ECodeUtils.encryptionCode(httpParams.getMap())), new BaseResponseObserver<Response<Object>>() {
            @Override
            public void onError(ApiException e) {
                // Errors only raise a toast and showError is not called, so the view gets no error
                // callback after a failed update.
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<Object> response) {
                if (isViewAttached()) {
                    // The result is tagged with the same string that served as the endpoint path.
                    getView().showResult(response.module, code);
                }
            }
        });
    }

    /**
     * Uploads one multipart file part. The encrypted parameter map travels beside it as a JSON
     * string instead of as a map argument.
     */
    @Override
    public void uploadPhoto(MultipartBody.Part file, final String code) {
        ApiService service = ApiClient.getInstance().getApiService();
        HttpParams httpParam = new HttpParams(ApiUrls.UPLOAD_FILE);
        // Gson serializes whatever encryptionCode returns, so the shape of this JSON follows that
        // result.
        String json = new Gson().toJson(ECodeUtils.encryptionCode(httpParam.getMap()));
        ApiClient.subscribeWithDialog(service.uploadFile(ApiUrls.UPLOAD_FILE, file, json), getView().getDialog(), new ResponseObserver<Response<List<UploadBean>>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    // Unlike the other methods, this error callback gets the fixed marker
                    // codeUploadPhotoError instead of the message, which is shown only as a toast.
                    // The view can match this marker to react to a failed upload.
                    getView().showError("codeUploadPhotoError");
                }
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
                    // The uploaded file list is returned under the caller's own code, so each
                    // caller chooses the tag it will match.
                    getView().showResult(response.module, code);
                }
            }
        });
    }


}
