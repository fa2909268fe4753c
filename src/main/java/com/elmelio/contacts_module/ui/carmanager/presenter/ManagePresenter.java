/*
 * Turns each contract call into one network request. The parameter map is encrypted with
 * ECodeUtils, passed to an ApiService endpoint and subscribed through ApiClient, mostly with the
 * view's loading dialog. Every onError checks isViewAttached, toasts the error's display message
 * and usually forwards it to showError. Results go to showResult, mostly with a string code so one
 * view can tell the replies apart. Only the two list-refresh paths keep state: disposable holds
 * the request of the three-argument getVehList and disposables those of getVehLists, so a new call
 * cancels older pending ones.
 */
package com.elmelio.contacts_module.ui.carmanager.presenter;

import widget.ToastUtils;
import com.elmelio.base_library.base.mvp.presenter.BasePresenter;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.BaseResponseObserver;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.CarTabCountBean;
import com.elmelio.network_library.model.carinfo.CarYunBean;
import com.elmelio.network_library.model.carinfo.VehEquipmentBean;
import com.elmelio.network_library.model.manage.CarInfoBean;
import com.elmelio.network_library.model.people.PeopleInfoBean;
import com.elmelio.network_library.model.team.CarGroupBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * All the result-code fields except codeEquipment are static and not final, so any caller can
 * reassign them, and every later request then reports under the new value.
 */
public class ManagePresenter extends BasePresenter<IManageContract.View> implements IManageContract.Presenter {

    //获车辆列表
    public static String codeCarList = "6";
    //队组查询
    public static String codeQueryTeamList = "4";
    //司机查询
    public static String codeQueryDriverList = "5";
    //添加车辆
    public static String codeCarAdd = "7";
    //编辑车辆
    public static String codeCarEdit = "8";
    //车辆配置
    public static final String codeEquipment = "codeEquipment";

    //获取车辆队名称
    public static String codeQueryTeamDetail = "27";

    //云平台车辆信息
    public static String codeYunVehInfo = "28";

    /**
     * Fetched once when the presenter is created and reused by every method except
     * getVehEquipment, which asks ApiClient for the service again.
     */
    private ApiService service = ApiClient.getInstance().getApiService();

    /**
     * Set in the observer's onSubscribe of the three-argument getVehList, so it always refers to
     * the most recently subscribed request of that overload.
     */
    Disposable disposable;
    /**
     * Filled by getVehLists through onDisposable and emptied at the start of each getVehLists
     * call.
     */
    private List<Disposable> disposables = new ArrayList<>();


    /**
     * Sends a file part with an encrypted parameter string. On error it reports the caller's code
     * rather than the message, so the view can tell which upload failed.
     */
    @Override
    public void uploadPhoto(MultipartBody.Part part, String code) {

        HttpParams params = new HttpParams(ApiUrls.UPLOAD_FILE);
        // Added before encryption so the module type is part of the encrypted payload.
        params.getMap().put("moduleType", "carInfoModule");
        // The encrypted map is serialized to a JSON string with Gson because uploadFile takes it
        // as a string, unlike the other endpoints, which take the encrypted value directly.
        String encryptionCode = new Gson().toJson(ECodeUtils.encryptionCode(params.getMap()));
        ApiClient.subscribeWithDialog(service.uploadFile(ApiUrls.UPLOAD_FILE, part, encryptionCode), getView().getDialog(), new ResponseObserver<Response<List<UploadBean>>>() {
            @Override
            public void onError(ApiException e) {
                // The response arrives asynchronously, so the view may have detached in the
                // meantime; the check keeps callbacks from reaching a detached view.
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(code);
                }
            }

            @Override
            public void onSuccess(Response<List<UploadBean>> leaderListResponse) {
                if (isViewAttached()) {
                    getView().showResult(leaderListResponse.module, code);
                }
            }
        });
    }

    /**
     * Uses the caller's map as is, with the fixed YUN_VEH_INFO URL, and tags the result with
     * codeYunVehInfo.
     */
    @Override
    public void getYunVehInfo(HttpParams params) {
        ApiClient.subscribeWithDialog(service.fetchCarYun(ApiUrls.YUN_VEH_INFO, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<CarYunBean>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<CarYunBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeYunVehInfo);
                }
            }
        });
    }


    /**
     * The caller's code serves three roles: it is the request URL, the argument to HttpParams and
     * the result tag. On error only the toast is shown.
     */
    @Override
    public void getEmployeeInfo(Map map, final String code) {
        HttpParams httpParams = new HttpParams(code);
        // putAll copies the caller's entries into the params map; for a key that is already
        // present, the caller's value replaces it.
        httpParams.getMap().putAll(map);
        ApiClient.subscribeWithDialog(service.postPeopleInfoList(code, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<List<PeopleInfoBean>>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<PeopleInfoBean>> employeeListResponse) {
                if (isViewAttached()) {
                    getView().showResult(employeeListResponse.module, code);
                }
            }
        });
    }

    /**
     * Tags the single CarInfoBean with codeCarList, the same code getVehList(params) uses for a
     * list, so the view must distinguish them by type or by the screen state.
     */
    @Override
    public void getApplyDetail(HttpParams httpParams) {

        ApiClient.subscribeWithDialog(service.postCarInfo(ApiUrls.CAR_APPLY_DETAIL, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<CarInfoBean>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<CarInfoBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeCarList);
                }
            }
        });
    }

    /**
     * The code is both the endpoint URL and the result tag. With show false, null is passed
     * instead of the dialog, so a silent refresh shows no loading dialog.
     */
    @Override
    public void getVehList(HttpParams httpParams, final String code, boolean show) {
        // cancel the previous list request before starting a new one
        if (disposable != null) {
            disposable.dispose();
        }

        ApiClient.subscribeWithDialog(service.postCarInfoList2(code, ECodeUtils.encryptionCode(httpParams.getMap())), show ? getView().getDialog() : null, new ResponseObserver<Response<List<CarInfoBean>>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                // The qualified name is needed because the parameter shadows the field.
                ManagePresenter.this.disposable = disposable;
            }

            @Override
            public void onSuccess(Response<List<CarInfoBean>> listResponse) {
                if (isViewAttached()) {
                    getView().showResult(listResponse.module, code);
                }
            }

        });
    }

    /**
     * Always uses VEH_LIST with a dialog and tags the result with codeCarList. Unlike the
     * three-argument overload, it keeps no handle, so overlapping calls both deliver results.
     */
    @Override
    public void getVehList(HttpParams httpParams) {
        ApiClient.subscribeWithDialog(service.postCarInfoList2(ApiUrls.VEH_LIST, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<List<CarInfoBean>>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<CarInfoBean>> listResponse) {
                if (isViewAttached()) {
                    getView().showResult(listResponse.module, codeCarList);
                }
            }

        });
    }

    /**
     * Dialog-free list refresh that cancels every earlier getVehLists request still tracked. For
     * example, if two calls are pending, both are disposed and the list is emptied before the
     * third request starts.
     */
    @Override
    public void getVehLists(HttpParams httpParams) {
        for (int i = 0; i < disposables.size(); i++) {
            disposables.get(i).dispose();
        }
        // Clearing after the loop leaves only the new request's handle in the list once
        // onDisposable fires.
        disposables.clear();
        // subscribe2 takes no dialog, so this refresh runs without a loading indicator.
        ApiClient.subscribe2(service.postCarInfoList2(ApiUrls.VEH_LIST, ECodeUtils.encryptionCode(httpParams.getMap())), new BaseResponseObserver<Response<List<CarInfoBean>>>() {
            @Override
            public void onDisposable(Disposable disposable) {
                super.onDisposable(disposable);
                // Recorded so the next getVehLists call can dispose it.
                disposables.add(disposable);
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<CarInfoBean>> listResponse) {
                if (isViewAttached()) {
                    getView().showResult(listResponse.module, codeCarList);
                }
            }

        });
    }

    /**
     * Runs without a dialog through subscribe2. The code is both the endpoint URL and the tag for
     * the CarTabCountBean result.
     */
    @Override
    public void getVehStatusCount(HttpParams httpParam, final String code) {
        ApiClient.subscribe2(service.queryCarTabCount(code, ECodeUtils.encryptionCode(httpParam.getMap())), new BaseResponseObserver<Response<CarTabCountBean>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<CarTabCountBean> carTabCountBeanResponse) {
                if (isViewAttached()) {
                    getView().showResult(carTabCountBeanResponse.module, code);
                }
            }

        });
    }

    /**
     * The response body is untyped (Object) and is reported under codeCarAdd.
     */
    @Override
    public void addCar(HttpParams httpParmas) {
        ApiClient.subscribeWithDialog(service.postObjectResult10(ApiUrls.VEH_ADD, ECodeUtils.encryptionCode(httpParmas.getMap())), getView().getDialog(), new ResponseObserver<Response<Object>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<Object> addCarResponse) {
                if (isViewAttached()) {
                    getView().showResult(addCarResponse.module, codeCarAdd);
                }
            }

        });
    }


    /**
     * Builds its own params from the VEH_UP_STATUS URL plus the caller's entries, so the caller
     * supplies only the fields.
     */
    @Override
    public void UpCar(HashMap<String, Object> objectHashMap) {
        HttpParams httpParams = new HttpParams(ApiUrls.VEH_UP_STATUS);
        httpParams.getMap().putAll(objectHashMap);
        ApiClient.subscribeWithDialog(service.postObjectResult10(ApiUrls.VEH_UP_STATUS, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(),
                new ResponseObserver<Response<Object>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(e.getDisplayMessage());
                        }
                    }


                    @Override
                    public void onSuccess(Response<Object> vehInfoResponse) {
                        if (isViewAttached()) {
                            // This is the only success path that calls showResult without a code,
                            // so the view receives the module alone.
                            getView().showResult(vehInfoResponse.module);
                        }
                    }

                });

    }


    /**
     * Posts through submitEditCar rather than postObjectResult10 and reports the untyped result
     * under codeCarEdit.
     */
    @Override
    public void editCar(HttpParams httpParmas) {
        ApiClient.subscribeWithDialog(service.submitEditCar(ApiUrls.VEH_EDIT, ECodeUtils.encryptionCode(httpParmas.getMap())), getView().getDialog(), new ResponseObserver<Response<Object>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<Object> editCarResponse) {
                if (isViewAttached()) {
                    getView().showResult(editCarResponse.module, codeCarEdit);
                }
            }


        });
    }


    /**
     * The URL is fixed to QUERY_DRIVER; the caller's code only tags the result.
     */
    @Override
    public void queryDriver(HttpParams httpParmas, final String code) {
        ApiClient.subscribeWithDialog(service.postPeopleInfoList(ApiUrls.QUERY_DRIVER, ECodeUtils.encryptionCode(httpParmas.getMap())), getView().getDialog(), new ResponseObserver<Response<List<PeopleInfoBean>>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<PeopleInfoBean>> people) {
                if (isViewAttached()) {
                    getView().showResult(people.module, code);
                }
            }

        });
    }


    @Override
    public void queryTeam(final String code) {
        // The params carry only what HttpParams creates from the URL; no caller filters are added.
        HttpParams httpParams = new HttpParams(ApiUrls.QUERY_TEAM);
        ApiClient.subscribeWithDialog(service.postCarGroupList(ApiUrls.QUERY_TEAM, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<List<CarGroupBean>>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<CarGroupBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
                }
            }

        });
    }

    /**
     * Obtains the service from ApiClient again instead of using the cached field, and reports the
     * VehEquipmentBean under codeEquipment.
     */
    @Override
    public void getVehEquipment(HttpParams httpParams) {
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().postVehEquipment(ApiUrls.VEH_EQUIPMENT, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<VehEquipmentBean>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<VehEquipmentBean> vehEquipmentBeanResponse) {
                if (isViewAttached()) {
                    getView().showResult(vehEquipmentBeanResponse.module, codeEquipment);
                }
            }

            // This is the only observer here that also overrides onFailure. It calls showError
            // with an empty message and shows no toast.
            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    getView().showError("");
                }
            }
        });
    }
}
