/*
 * Runs the contacts screen's network requests and hands their results to the attached view. Each
 * method takes or builds an HttpParams map, encrypts it with ECodeUtils.encryptionCode and
 * subscribes through ApiClient. On success it calls showResult with the response's module list and
 * a tag string, so the view can tell which request answered. Errors go to showError with either a
 * tag or the error's display message. Every callback checks isViewAttached before touching the
 * view. getEmployeeList, getVehLists and findEmpList share one list of subscriptions and dispose
 * all of it before starting, so a new call to any of them cancels requests still running from the
 * others.
 */
package com.elmelio.contacts_module.ui.contacts.presenter;

import widget.ToastUtils;
import com.elmelio.base_library.base.mvp.presenter.BasePresenter;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.BaseResponseObserver;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.SubsystemBean;
import com.elmelio.network_library.model.contacts.ContactsPeopleOgrBean;
import com.elmelio.network_library.model.contacts.GetParentOrgBean;
import com.elmelio.network_library.model.manage.CarInfoBean;
import com.elmelio.network_library.model.people.EmployeeListBean;
import com.elmelio.network_library.model.people.OrgEmpListBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ContactsPresenter extends BasePresenter<IContactsContract.View>
        implements IContactsContract.Presenter {
    /**
     * Tags passed to showResult or showError. In this class only codeVehSubsystemList,
     * codeCarList, codeOrgEmpList and codeEmployeeList are referenced.
     */
    public static final String codeVehSubsystemList = "getVehSubsystemList";
    public static final String codeRail = "21";             // 铁路
    public static final String codeCarType = "40";          // 车辆类型
    public static final String codeCarList = "41";     // 车辆列表
    public static final String codeFacilityType = "codeFacilityType";   // 设备类型
    public static final String codeFacilityList = "42";   // 设备列表
    public static final String codeFacilityLists = "codeFacilityLists";
    public static final String codeFacilityListTo = "44";
    public static final String codeCarListDriver = "codeCarListDriver";      // 人员车辆
    public static final String codeVehicleOverview = "codeVehicleOverview";  // 车辆概述
    public static final String codeAddAttention = "codeAddAttention";  // 关注明细
    public static final String codeOrgEmpList = "codeOrgEmpList";
    public static final String codeFacTypeCountList = "codeFacTypeCountList";     //设备统计列表
    public static final String codeEmployeeList = "codeEmployeeList";


    public static final String codeEmpLocation = "codeEmpLocation";    // 所在地点
    public static final String codeEmpLocationTo = "codeEmpLocationTo";    // 所在地点
    public static final String codeEmpLocations = "codeEmpLocations";  // 所在地点

    /**
     * Used only by getVehList and getVehLists; the other methods fetch the service from ApiClient
     * on each call.
     */
    private ApiService service = ApiClient.getInstance().getApiService();
    /**
     * Holds subscriptions from the three cancelling methods. Each of them disposes and clears the
     * whole list before subscribing, and its observer then adds the new subscription.
     */
    private List<Disposable> disposables = new ArrayList<>();

    /**
     * 获取当前部门列表
     */
    @Override
    public void getDailyOrgList(Map map, final String code) {
        // Salary interface envelope: the map is serialised to JSON under intfParam, intfMethod
        // names the backend path, and the whole map is encrypted before posting. getView() is
        // called at once for the dialog, so a view must be attached when this runs.
        HttpParams httpParams = new HttpParams(ApiUrls.SALARY_INTF);
        httpParams.put("intfParam", com.alibaba.fastjson.JSON.toJSONString(map));
        httpParams.put("intfMethod", "/salary/app/org/getAddressBook");
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().postContactsPeopleOgrList(ApiUrls.SALARY_INTF, ECodeUtils.encryptionCode(httpParams.getMap())),
                getView().getDialog(),
                new ResponseObserver<Response<List<ContactsPeopleOgrBean>>>() {
                    @Override
                    public void onError(ApiException apiException) {
                        if (isViewAttached()) {
                            ToastUtils.show(apiException.getDisplayMessage());
                            getView().showError(code);
                        }
                    }

                    // Failure is tagged with the caller's code, as onError is.
                    @Override
                    public void onFailure() {
                        super.onFailure();
                        if (isViewAttached()) {
                            getView().showError(code);
                        }
                    }


                    @Override
                    public void onSuccess(Response<List<ContactsPeopleOgrBean>> response) {
                        if (isViewAttached()) {
                            // The result carries the caller's code rather than a fixed tag, so one
                            // view can tell apart several org lists loaded under different codes.
                            getView().showResult(response.module, code);
                        }
                    }
                });
    }

    @Override
    public void getOrgEmpList(HttpParams httpParams) {
        // Posts the caller's params to ORG_EMP_LIST. Errors report the display message instead of
        // a tag, and failures fall through to ResponseObserver's own onFailure.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().queryOrgEmps(ApiUrls.ORG_EMP_LIST, ECodeUtils.encryptionCode(httpParams.getMap())),
                getView().getDialog(),
                new ResponseObserver<Response<List<OrgEmpListBean>>>() {
                    @Override
                    public void onError(ApiException apiException) {
                        if (isViewAttached()) {
                            ToastUtils.show(apiException.getDisplayMessage());
                            getView().showError(apiException.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Response<List<OrgEmpListBean>> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, codeOrgEmpList);
                        }
                    }
                });
    }

    /**
     * 人员信息列表
     */
    @Override
    public void getEmployeeList(HttpParams httpParams, boolean showDialog) {
        // Returns early when no view is attached, before anything is cancelled.
        if (!isViewAttached()) return;
        // Disposes every tracked request, including ones started by getVehLists or findEmpList, so
        // an older request still in flight cannot answer after this one.
        for (int i = 0; i < disposables.size(); i++) {
            disposables.get(i).dispose();
        }
        disposables.clear();
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().queryEmployeeList(ApiUrls.EMPLOYEE_LIST, ECodeUtils.encryptionCode(httpParams.getMap())),
                showDialog ? getView().getDialog() : null,
                new ResponseObserver<Response<List<EmployeeListBean>>>() {
                    @Override
                    public void onError(ApiException apiException) {
                        if (isViewAttached()) {
                            ToastUtils.show(apiException.getDisplayMessage());
                            // The tag is put in front of the message, so a message "timeout" gives
                            // "codeEmployeeListtimeout", while a failure sends the bare tag.
                            getView().showError(codeEmployeeList + apiException.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onFailure() {
                        super.onFailure();
                        if (isViewAttached()) {
                            getView().showError(codeEmployeeList);
                        }
                    }
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored as soon as the request starts, so the next cancelling call can
                        // dispose it while it is still running.
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(Response<List<EmployeeListBean>> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, codeEmployeeList);
                        }
                    }
                });
    }


    /**
     * 获取子系统列表
     */
    @Override
    public void getVehSubsystemList(boolean showDialog) {
        // Sends only the URL, with no extra params. Passing false for showDialog hands null
        // instead of the view's dialog.
        HttpParams httpParams = new HttpParams(ApiUrls.VEH_SUBSYSTEM_LIST);
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().querySubsystems(ApiUrls.VEH_SUBSYSTEM_LIST, ECodeUtils.encryptionCode(httpParams.getMap())),
                showDialog ? getView().getDialog() : null,
                new ResponseObserver<Response<List<SubsystemBean>>>() {
                    @Override
                    public void onError(ApiException apiException) {
                        if (isViewAttached()) {
                            ToastUtils.show(apiException.getDisplayMessage());
                            getView().showError(apiException.getDisplayMessage());
                        }
                    }


                    // A failure reports an empty string rather than a tag.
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
     * 通联依赖查车列表
     */
    @Override
    public void getVehList(HttpParams httpParams) {
        // Shows the dialog and tags the vehicle list with codeCarList, the same tag getVehLists
        // uses, so the view receives both alike.
        ApiClient.subscribeWithDialog(service.postCarInfoList2(ApiUrls.VEH_LIST, ECodeUtils.encryptionCode(httpParams.getMap())),
                getView().getDialog(),
                new ResponseObserver<Response<List<CarInfoBean>>>() {
                    @Override
                    public void onError(ApiException apiException) {
                        if (isViewAttached()) {
                            ToastUtils.show(apiException.getDisplayMessage());
                            getView().showError(apiException.getDisplayMessage());
                        }
                    }


                    @Override
                    public void onFailure() {
                        if (isViewAttached()) {
                            getView().showError("");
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
     * 先取消未完成的请求，再查询车辆列表（不显示加载框）
     */
    @Override
    public void getVehLists(HttpParams httpParams) {

        // The shared list also holds employee and search requests, so those are cancelled here
        // too.
        for (int i = 0; i < disposables.size(); i++) {
            disposables.get(i).dispose();
        }
        disposables.clear();
        // subscribe2 with a BaseResponseObserver reports the subscription through onDisposable,
        // which is where it joins the shared list.
        ApiClient.subscribe2(service.postCarInfoList2(ApiUrls.VEH_LIST, ECodeUtils.encryptionCode(httpParams.getMap())),
                new BaseResponseObserver<Response<List<CarInfoBean>>>() {
                    @Override
                    public void onDisposable(Disposable d) {
                        super.onDisposable(d);
                        disposables.add(d);
                    }

                    @Override
                    public void onError(ApiException apiException) {
                        if (isViewAttached()) {
                            ToastUtils.show(apiException.getDisplayMessage());
                            getView().showError(apiException.getDisplayMessage());
                        }
                    }


                    @Override
                    public void onFailure() {
                        if (isViewAttached()) {
                            getView().showError("");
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

    @Override
    public void getParentOrg(Map map, String code) {
        // Same salary envelope as getDailyOrgList but with the getParentOrg path. Both error and
        // success carry the caller's code, and failures fall to ResponseObserver's own onFailure.
        HttpParams httpParams = new HttpParams(ApiUrls.SALARY_INTF);
        httpParams.put("intfParam", com.alibaba.fastjson.JSON.toJSONString(map));
        httpParams.put("intfMethod", "/salary/app/org/getParentOrg");
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().postParentOrgs(ApiUrls.SALARY_INTF, ECodeUtils.encryptionCode(httpParams.getMap())),
                getView().getDialog(),
                new ResponseObserver<Response<List<GetParentOrgBean>>>() {
                    @Override
                    public void onError(ApiException apiException) {
                        if (isViewAttached()) {
                            ToastUtils.show(apiException.getDisplayMessage());
                            getView().showError(code);
                        }
                    }

                    @Override
                    public void onSuccess(Response<List<GetParentOrgBean>> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, code);
                        }
                    }
                });
    }


    @Override
    public void findEmpList(Map map, final String code, boolean showDialog) {
        // Returns before cancelling anything when no view is attached.
        if (!isViewAttached()) return;

        // Disposing all tracked requests first means an earlier search still in flight cannot
        // answer after a newer one.
        for (int i = 0; i < disposables.size(); i++) {
            disposables.get(i).dispose();
        }
        disposables.clear();
        HttpParams httpParams = new HttpParams(ApiUrls.SALARY_INTF);
        // The search criteria go to addressBookSearch in the same encrypted salary envelope.
        httpParams.put("intfParam", com.alibaba.fastjson.JSON.toJSONString(map));
        httpParams.put("intfMethod", "/salary/app/org/addressBookSearch");

        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().postContactsPeopleList(ApiUrls.SALARY_INTF, ECodeUtils.encryptionCode(httpParams.getMap())),
                showDialog ? getView().getDialog() : null,
                new ResponseObserver<Response<List<ContactsPeopleOgrBean>>>() {
                    @Override
                    public void onError(ApiException apiException) {
                        if (isViewAttached()) {
                            ToastUtils.show(apiException.getDisplayMessage());
                            getView().showError(code);
                        }
                    }

                    @Override
                    public void onFailure() {
                        super.onFailure();
                        if (isViewAttached()) {
                            getView().showError(code);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Added at subscription so the next call of any cancelling method can
                        // dispose this search.
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(Response<List<ContactsPeopleOgrBean>> response) {
                        if (isViewAttached()) {
                            // Results and both error paths use the caller's code, which lets one
                            // view run several searches under different tags.
                            getView().showResult(response.module,code );
                        }
                    }
                });
    }
}
