/*
 * Implements the main screen's presenter. Each method builds an HttpParams map and passes it
 * through ECodeUtils.encryptionCode. It then sends the request through the shared ApiService and
 * subscribes an observer with one of ApiClient's subscribe helpers. Success handlers usually
 * forward response.module to showResult together with the caller's code, so one view can sort out
 * many replies; a few handlers instead store flags, log, or do nothing. Four methods post to the
 * INTF_GATEWAY endpoint: they name the backend route in intfMethod and pass the caller's map as
 * JSON in intfParam, except status, which sends no intfParam. Every view access sits behind
 * isViewAttached, so replies that arrive after the view detaches cause no view calls.
 */
package com.elmelio.main_module.ui.main.presenter;

import android.text.TextUtils;

import widget.ToastUtils;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.mvp.presenter.BasePresenter;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.BaseResponseObserver;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.AppVersionBean;
import com.elmelio.network_library.model.checkin.CurrentEmpTaskBean;
import com.elmelio.network_library.model.clockin.AutoClockBean;
import com.elmelio.network_library.model.clockin.ClockSetBean;
import com.elmelio.network_library.model.home.HomePageMenuBean;
import com.elmelio.network_library.model.main.CheckOvertimeOrgMemberBean;
import com.elmelio.network_library.model.main.GetWorkCalendarBean;
import com.elmelio.network_library.model.main.PreEmploymentBean;
import com.elmelio.network_library.model.main.UserActiveRecordBean;
import com.elmelio.network_library.model.message.GetHomePageMsgTotalCountMethodBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The generic parameter makes getView() return IMainContract.View, so the showResult and showError
 * calls below resolve against that interface.
 */
public class MainPresenter extends BasePresenter<IMainContract.View> implements IMainContract.Presenter {

    // 车票查询
    public final static String codeRail = "21";

    // 车辆类型
    public final static String codeCarType = "40";
    // 车辆库
    public final static String codeCarList = "41";
    public final static String codeFacilityList = "42";

    // 司机车辆列表
    public final static String codeCarListDriver = "codeCarListDriver";

    /**
     * These three location codes differ by suffix only, and each value repeats its field name
     * exactly. Any new code added beside them needs a value distinct from all of these.
     */
    public final static String codeEmpLocations = "codeEmpLocations";
    public final static String codeEmpLocation = "codeEmpLocation";
    public final static String codeEmpLocationTo = "codeEmpLocationTo";
    // 车辆概览
    public final static String codeVehicleOverview = "codeVehicleOverview";
    // 设施设备类型查询
    public final static String codeFacilityType = "codeFacilityType";
    //设施设备列表
    public final static String codeFacilityLists = "codeFacilityLists";
    // 设施设备列表查询
    public final static String codeFacilityListTo = "44";

    /**
     * Fetched once per presenter instance from the ApiClient singleton. Every request method in
     * this class goes through this single ApiService.
     */
    ApiService service = ApiClient.getInstance().getApiService();
    private List<Disposable> disposables = new ArrayList<>();

    @Override
    public void addUserActiveRecord(HttpParams params, String code) {
        // Unlike most methods here, the endpoint is fixed to ADD_USER_ACTIVE_RECORD and the caller
        // supplies the fully built params. The code argument only tags the result list passed to
        // showResult.
        ApiClient.subscribeWithToast(service.postUserActiveRecordList(ApiUrls.ADD_USER_ACTIVE_RECORD, ECodeUtils.encryptionCode
                        (params.getMap())),
                new BaseResponseObserver<Response<List<UserActiveRecordBean>>>() {
                    @Override
                    public void onSuccess(Response<List<UserActiveRecordBean>> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, code);
                        }
                    }

                    // This observer does nothing on error, and the view is never notified of the
                    // failure.
                    @Override
                    public void onError(ApiException e) {

                    }
                }, false);
    }

    /**
     * 添加或更新push
     */
    @Override
    public void updateUserCid(String cid, String code) {
        // Here code serves twice: it seeds HttpParams and it is also the endpoint argument passed
        // to service.updateUserCid.
        HttpParams params = new HttpParams(code);
        params.getMap().put("cid", cid);
        // Both callbacks below are empty, so the outcome of the push-id update never reaches the
        // view.
        ApiClient.subscribeWithDialog(service.updateUserCid(code, ECodeUtils.encryptionCode(params.getMap())), null,
                new ResponseObserver<Response<String>>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }

    /**
     * 应用版本查询
     */
    @Override
    public void getAppVersion() {
        // This method takes no code, so APP_VERSION fills both roles. Its result goes to the
        // single-argument showResult, with no tag.
        HttpParams params = new HttpParams(ApiUrls.APP_VERSION);
        ApiClient.subscribe(service.queryAppVersion(ApiUrls.APP_VERSION, ECodeUtils.encryptionCode(params.getMap())),
                new BaseResponseObserver<Response<AppVersionBean>>() {
                    @Override
                    public void onSuccess(Response<AppVersionBean> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module);
                        }
                    }

                    // An error reaches the user twice: once as a toast and once through showError,
                    // both carrying the same display message.
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(e.getDisplayMessage());
                        }
                    }

                    // This is the no-argument onFailure overload, which passes an empty string to
                    // showError. The view therefore sees a failure with no text, unlike the
                    // message text that onError sends.
                    @Override
                    public void onFailure() {
                        if (isViewAttached()) {
                            getView().showError("");
                        }
                    }
                });

    }

    /**
     * 获取快捷菜单
     */
    @Override
    public void getHomePageFastMenu(String code) {
        HttpParams params = new HttpParams(code);
        // Only the code-seeded params are sent. On error the user gets a toast, but showError is
        // never called, so the view gets no error callback.
        ApiClient.subscribeWithDialog(service.postHomePageMenus(code, ECodeUtils.encryptionCode(params.getMap())), null,
                new ResponseObserver<Response<List<HomePageMenuBean>>>() {
                    @Override
                    public void onSuccess(Response<List<HomePageMenuBean>> response) {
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
     * 获取首页消息总数
     */
    @Override
    public void getHomePageMsgTotalCountMethod(String code) {
        HttpParams params = new HttpParams(code);
        // Same shape as getHomePageFastMenu: the reply module is tagged with code, and an error
        // only produces a toast.
        ApiClient.subscribeWithDialog(service.postHomePageMsgTotalCount(code, ECodeUtils.encryptionCode(params.getMap())),
                null, new ResponseObserver<Response<GetHomePageMsgTotalCountMethodBean>>() {
                    @Override
                    public void onSuccess(Response<GetHomePageMsgTotalCountMethodBean> response) {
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
     * 查询是否有待入职
     */
    @Override
    public void getPreEmploymentApply(String code) {
        HttpParams params = new HttpParams(code);
        // BaseResponseObserver calls in this class go through subscribeWithToast with false as the
        // last argument, or through plain subscribe. ResponseObserver calls go through
        // subscribeWithDialog with null as the second argument.
        ApiClient.subscribeWithToast(service.queryPreEmployment(code, ECodeUtils.encryptionCode(params.getMap())), new BaseResponseObserver<Response<PreEmploymentBean>>() {

            @Override
            public void onSuccess(Response<PreEmploymentBean> response) {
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
        }, false);
    }

    /**
     * 查询打卡配置
     */
    @Override
    public void getClockSet(Map map, String code) {
        // Gateway call: HttpParams is seeded with INTF_GATEWAY rather than code, and code is used
        // only to tag the reply. fastjson serializes the caller's map into intfParam, so a map
        // holding k=1 is sent as the string {"k":1}.
        HttpParams params = new HttpParams(ApiUrls.INTF_GATEWAY);
        params.put("intfParam", JSON.toJSONString(map));
        params.put("intfMethod", "/salary/app/userClockSet/getClockSet");
        ApiClient.subscribeWithToast(service.queryClockSet(ApiUrls.INTF_GATEWAY, ECodeUtils.encryptionCode(params.getMap())),
                new BaseResponseObserver<Response<ClockSetBean>>() {
                    @Override
                    public void onSuccess(Response<ClockSetBean> response) {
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
                }, false);
    }

    @Override
    public void getCurrentEmpTask(Map map, String code) {
        // Same gateway pattern as getClockSet. Only the intfMethod route, the service method and
        // the reply type differ.
        HttpParams params = new HttpParams(ApiUrls.INTF_GATEWAY);
        params.put("intfParam", JSON.toJSONString(map));
        params.put("intfMethod", "/salary/app/spotTask/getCurrentEmpTask");
        ApiClient.subscribeWithToast(service.queryCurrentEmpTask(ApiUrls.INTF_GATEWAY, ECodeUtils.encryptionCode(params.getMap
                        ())),
                new BaseResponseObserver<Response<CurrentEmpTaskBean>>() {
                    @Override
                    public void onSuccess(Response<CurrentEmpTaskBean> response) {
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
                }, false);
    }

    /**
     * 自动打卡
     */
    @Override
    public void autoClock(Map map, String code) {
        // Gateway call that posts a clock-in. Its observer, unlike the other gateway calls, also
        // overrides onFailure(String).
        HttpParams params = new HttpParams(ApiUrls.INTF_GATEWAY);
        params.put("intfParam", JSON.toJSONString(map));
        params.put("intfMethod", "/salary/app/timeClockController/autoClock");
        ApiClient.subscribeWithToast(service.postAutoClock(ApiUrls.INTF_GATEWAY, ECodeUtils.encryptionCode(params.getMap())),
                new BaseResponseObserver<Response<AutoClockBean>>() {
                    @Override
                    public void onSuccess(Response<AutoClockBean> response) {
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

                    // Reacts only when message is exactly "SALARY_66". Any other failure message,
                    // including an empty or null one, leads to no view call.
                    @Override
                    public void onFailure(String message) {
                        if (isViewAttached()) {
                            if (!StringUtils.isEmpty(message) && StringUtils.equals("SALARY_66", message)) {
                                // This writes into the caller's own map, so a map reused for a
                                // later autoClock call will still carry intfCode. For a map
                                // holding k=1, showError receives a JSON string with both k and
                                // intfCode="SALARY_66", so the view must parse it rather than
                                // display it.
                                map.put("intfCode", "SALARY_66");
                                getView().showError(JSON.toJSONString(map));
                            }
                        }
                    }
                }, false);
    }

    @Override
    public void getWorkCalendar(String code) {
        HttpParams params = new HttpParams(code);
        // 携带本地工作日历版本
        String workCalendarVersion = Storage.getInstance().getWorkCalendarVersion();
        // Sends the stored calendar version only when it is non-empty. When nothing is stored, the
        // request carries only what HttpParams(code) put in.
        if (!TextUtils.isEmpty(workCalendarVersion)) {
            params.put("workCalendarVersion", workCalendarVersion);
        }
        ApiClient.subscribeWithDialog(service.postWorkCalendar(code, ECodeUtils.encryptionCode(params.getMap())),
                null, new ResponseObserver<Response<GetWorkCalendarBean>>() {
                    @Override
                    public void onSuccess(Response<GetWorkCalendarBean> response) {
                        if (isViewAttached()) {
                            // The module goes to showResult unchanged, tagged with code. This
                            // method never writes the calendar version back to Storage.
                            GetWorkCalendarBean module = response.module;
                            getView().showResult(module, code);
                        }
                    }

                    // Errors are ignored: the view gets neither a toast nor an error callback.
                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }

    /**
     * 查询日报状态
     */
    @Override
    public void status(String code) {
        // Gateway call with a route and no intfParam, so code only tags the result. The reply
        // module is a plain String.
        HttpParams params = new HttpParams(ApiUrls.INTF_GATEWAY);
        params.put("intfMethod", "/salary/app/daily/status");
        // Uses plain subscribe, as getAppVersion does, rather than the toast or dialog helpers.
        ApiClient.subscribe(service.postStringText(ApiUrls.INTF_GATEWAY, ECodeUtils.encryptionCode(params.getMap())),
                new BaseResponseObserver<Response<String>>() {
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
                        }
                    }
                });
    }

    /**
     * 添加用户行为
     */
    @Override
    public void addUserBehavior(Map map) {
        HttpParams params = new HttpParams(ApiUrls.ADD_USER_BEHAVIOR);
        // The caller's entries are copied in after construction. If a key already present in
        // HttpParams' map is also in the caller's map, the caller's value replaces it.
        params.getMap().putAll(map);
        ApiClient.subscribeWithToast(service.postAcknowledgement(ApiUrls.ADD_USER_BEHAVIOR, ECodeUtils.encryptionCode(params.getMap()))
                , new BaseResponseObserver<Response<Object>>() {

                    // Both callbacks are empty, so from this presenter the behavior record is sent
                    // without any result being read.
                    @Override
                    public void onSuccess(Response<Object> response) {

                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                }, false);
    }

    @Override
    public void addUserRegistrationRel(String registrationId) {
        HttpParams params = new HttpParams(ApiUrls.ADD_USER_REGISTRATION_REL);
        params.getMap().put("registrationId", registrationId);
        // Sends through service.submitDelete with ADD_USER_REGISTRATION_REL. The reply type is
        // Object, and its content is never read.
        ApiClient.subscribeWithDialog(service.submitDelete(ApiUrls.ADD_USER_REGISTRATION_REL, ECodeUtils.encryptionCode(params.getMap())),
                null, new ResponseObserver<Response<Object>>() {
                    @Override
                    public void onSuccess(Response<Object> response) {
                        // Logs success without checking the view, since this handler makes no view
                        // call.
                        MLog.e("MainPresenter", "success");
                    }

                    @Override
                    public void onError(ApiException e) {
                        // A failure is only logged, never shown to the user, and only while a view
                        // is attached.
                        if (isViewAttached()) {
                            MLog.e("MainPresenter", StrUtil.getDefaultValue(e.getDisplayMessage()));
                        }
                    }
                });
    }

    @Override
    public void checkOvertimeOrgMember(String code) {
        HttpParams params = new HttpParams(code);
        ApiClient.subscribeWithDialog(service.postCheckOvertimeOrgMember(code, ECodeUtils.encryptionCode(params.getMap())),
                null, new ResponseObserver<Response<CheckOvertimeOrgMemberBean>>() {
                    @Override
                    public void onSuccess(Response<CheckOvertimeOrgMemberBean> response) {
                        // The reply never goes to showResult; the two flags are written to Storage
                        // instead. The writes happen only while the view is attached and the
                        // module is non-null, so otherwise the previously stored flags stay as
                        // they were.
                        if (isViewAttached()) {
                            CheckOvertimeOrgMemberBean module = response.module;
                            if (module != null) {
                                Storage.getInstance().setCheckFlag(module.isCheckFlag());
                                Storage.getInstance().setMonitorFlag(module.isMonitorFlag());
                            }
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // An error only produces a toast. The stored flags are left unchanged.
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                        }
                    }
                });
    }
}
