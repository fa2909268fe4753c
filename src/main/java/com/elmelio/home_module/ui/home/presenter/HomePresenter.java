/*
 * Sends each home-screen request as one network call and hands the decoded reply back to the
 * attached view. Every method builds an HttpParams keyed either by the caller's code or by an
 * ApiUrls constant, encrypts its map with ECodeUtils.encryptionCode, and passes it to an
 * ApiService call. It then subscribes through one of three ApiClient helpers, which differ in how
 * they handle the dialog and toasts. Salary-side calls share one route: the caller's map is
 * serialized to JSON as intfParam, the backend path goes in intfMethod, and both are sent to
 * ApiUrls.SALARY_INTERFACE. Callbacks that reach the view re-check isViewAttached() first and
 * report success through showResult(module, tag), where the tag is usually the code passed in, so
 * one view can tell the replies apart.
 */
package com.elmelio.home_module.ui.home.presenter;

import android.text.TextUtils;

import widget.ToastUtils;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.elmelio.base_library.base.mvp.presenter.BasePresenter;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.BaseResponseObserver;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.SingleStringBean;
import com.elmelio.network_library.model.attendances.GetDayStatusListBean;
import com.elmelio.network_library.model.clockin.ClockPageDetailBean;
import com.elmelio.network_library.model.clockin.GridClockDetailBean;
import com.elmelio.network_library.model.clockin.InitiativeClockBean;
import com.elmelio.network_library.model.home.ClockRecordListBean;
import com.elmelio.network_library.model.home.ClockRecordListByPositionBean;
import com.elmelio.network_library.model.home.EmpCountInfoBean;
import com.elmelio.network_library.model.home.GetDailyReportInfoMethodBean;
import com.elmelio.network_library.model.home.GetFrontPageProjectRankBean;
import com.elmelio.network_library.model.home.GetHomePageMenuCountBean;
import com.elmelio.network_library.model.home.GetOilUseBean;
import com.elmelio.network_library.model.home.GetVehOilAndAlarmBean;
import com.elmelio.network_library.model.home.GroupLeaderBean;
import com.elmelio.network_library.model.home.HomePageMenuBean;
import com.elmelio.network_library.model.home.HomePageModelBean;
import com.elmelio.network_library.model.home.HomeTopBean;
import com.elmelio.network_library.model.home.MiniProgramAdvertisingBean;
import com.elmelio.network_library.model.home.OrgRegionsBean;
import com.elmelio.network_library.model.home.PersonCardBean;
import com.elmelio.network_library.model.home.SelectDailyAlarmListBean;
import com.elmelio.network_library.model.home.SelectHisByDatesBeans;
import com.elmelio.network_library.model.home.SelectRegisterCountBean;
import com.elmelio.network_library.model.home.SingleTimeCountInfoBean;
import com.elmelio.network_library.model.home.TimeCountInfoBean;
import com.elmelio.network_library.model.home.ToDoModuleBean;
import com.elmelio.network_library.model.home.VehOilTodayBean;
import com.elmelio.network_library.model.home.taskOrder.GetSnowWorkEventBean;
import com.elmelio.network_library.model.home.taskOrder.GetUserBindVehBean;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.network_library.model.message.toberead.GetProcessPerusalMethodBean;
import com.elmelio.network_library.model.navigation.DriverVehListBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.model.work.InspectionCountBean;
import com.elmelio.network_library.model.work.ProjectIdGroupBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Implements the contract's presenter side on top of BasePresenter, which supplies getView() and
 * isViewAttached(). Replies arrive asynchronously, so the view may have detached by the time a
 * callback runs. That is why each callback tests attachment again instead of relying on the state
 * at request time.
 */
public class HomePresenter extends BasePresenter<IHomeContract.View> implements IHomeContract.Presenter {
    /**
     * Taken once from the ApiClient singleton when the presenter is built. Every request reuses it
     * except getIsGroupLeader, which fetches the service again inline.
     */
    private ApiService service = ApiClient.getInstance().getApiService();

    /**
     * Loads the driver's vehicle list. getView().getDialog() is dereferenced while the request is
     * being built, so the view must be attached when this is called.
     */
    @Override
    public void getDriverVehList(String ecode) {
        HttpParams params = new HttpParams(ecode);
        // An empty projectId is sent explicitly, and isShowNoTerminal goes as a boolean rather
        // than a string, so both keys are present in every request from this method.
        params.put("projectId", "");
        params.put("isShowNoTerminal", true);
        // The same ecode selects the service route here and tags the reply in showResult below, so
        // the view routes the reply by the value it passed in.
        ApiClient.subscribeWithDialog(service.queryDriverVehList(ecode, ECodeUtils.encryptionCode(params.getMap())),
                getView().getDialog(), new ResponseObserver<Response<List<DriverVehListBean>>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(e.getDisplayMessage());
                        }
                    }

                    // A failure without an exception reaches the view as an empty message.
                    // onError, by contrast, passes the display text, so the view can tell the two
                    // apart by whether the string is empty.
                    @Override
                    public void onFailure() {
                        if (isViewAttached()) {
                            getView().showError("");
                        }
                    }

                    @Override
                    public void onSuccess(Response<List<DriverVehListBean>> result) {
                        if (isViewAttached()) {
                            getView().showResult(result.module, ecode);

                        }
                    }
                });
    }

    /**
     * Performs an active clock-in through the salary interface with no dialog (subscribe2). The
     * caller's map is serialized into intfParam before sending. onFailure may later write into
     * that same map, so the caller should not assume it stays unchanged after the call.
     */
    @Override
    public void getInitiativeClock(Map map, String eCode) {
        HttpParams params = new HttpParams(ApiUrls.SALARY_INTERFACE);
        // The whole caller map becomes one JSON string under intfParam, so its own keys never
        // appear at the top level of the encrypted request. Only intfParam and intfMethod are
        // added here.
        params.put("intfParam", JSON.toJSONString(map));
        params.put("intfMethod", "/salary/app/timeClockController/initiativeClock");
        ApiClient.subscribe2(service.queryInitiativeClock(ApiUrls.SALARY_INTERFACE, ECodeUtils.encryptionCode(params.getMap())),
                new BaseResponseObserver<Response<InitiativeClockBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            // An empty showError here separates transport errors from the coded
                            // failures below, which send a JSON payload instead.
                            getView().showError("");
                        }
                    }

                    // This overload receives the server's code, which is distinct from the eCode
                    // tag. Only SALARY_66 and SALARY_68 are handled: the code is written into the
                    // caller's map as intfCode and the whole map goes to showError as JSON. For
                    // example, a map {"x":1} failing with SALARY_66 produces
                    // {"x":1,"intfCode":"SALARY_66"}. Any other code, including an empty one,
                    // produces no view call at all.
                    @Override
                    public void onFailure(String ecode) {
                        if (isViewAttached()) {
                            if (!StringUtils.isEmpty(ecode) && StringUtils.equals("SALARY_66", ecode)) {
                                map.put("intfCode", "SALARY_66");
                                getView().showError(JSON.toJSONString(map));
                            } else if (!StringUtils.isEmpty(ecode) && StringUtils.equals("SALARY_68", ecode)) {
                                map.put("intfCode", "SALARY_68");
                                getView().showError(JSON.toJSONString(map));
                            }
                        }
                    }

                    @Override
                    public void onSuccess(Response<InitiativeClockBean> result) {
                        if (isViewAttached()) {
                            getView().showResult(result.module, eCode);
                        }
                    }

                    // The two-argument failure only toasts. msg + "" always yields a String, so a
                    // null message is shown as the text null instead of passing null to
                    // ToastUtils.
                    @Override
                    public void onFailure(String ecode, String msg) {
                        if (isViewAttached()) {
                            ToastUtils.show(msg + "");
                        }
                    }
                });
    }

    /**
     * Asks the register backend whether the user is a group leader, sending only the fixed
     * methodName registerNew/isGroupLeader.do under ApiUrls.REGISTER_METHOD. The trailing false
     * given to subscribeWithToast is the same flag that getClockPageDetail fills from its
     * isShowDialog argument.
     */
    @Override
    public void getIsGroupLeader(String ecode) {
        HttpParams params = new HttpParams(ApiUrls.REGISTER_METHOD);
        params.put("methodName", "registerNew/isGroupLeader.do");
        ApiClient.subscribeWithToast(ApiClient.getInstance().getApiService().postGroupLeader(ApiUrls.REGISTER_METHOD, ECodeUtils.encryptionCode(params.getMap())),
                new BaseResponseObserver<Response<GroupLeaderBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                        }
                    }

                    // The ecode parameter of this callback shadows the method's ecode. onSuccess
                    // has no such parameter, so it still tags the result with the caller's value.
                    @Override
                    public void onFailure(String ecode, String msg) {
                        if (isViewAttached()) {
                            ToastUtils.show(msg + "");
                        }
                    }

                    @Override
                    public void onSuccess(Response<GroupLeaderBean> result) {
                        if (isViewAttached()) {
                            getView().showResult(result.module, ecode);
                        }
                    }
                }, false);
    }

    /**
     * Fetches clock-page details through the salary interface. isShowDialog is forwarded unchanged
     * as subscribeWithToast's final argument.
     */
    @Override
    public void getClockPageDetail(Map map, String eCode, boolean isShowDialog) {
        HttpParams params = new HttpParams(ApiUrls.SALARY_INTERFACE);
        params.put("intfParam", JSON.toJSONString(map));
        params.put("intfMethod", "/salary/app/timeClockController/getClockPageDetail");
        ApiClient.subscribeWithToast(service.queryClockPageDetail(ApiUrls.SALARY_INTERFACE, ECodeUtils.encryptionCode(params.getMap())),
                new BaseResponseObserver<Response<ClockPageDetailBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onFailure(String ecode, String msg) {
                        // The base failure handling runs first, then the view gets the fixed
                        // marker NoDoCardConfiguration instead of the server message. Any view
                        // change must keep comparing against that exact text.
                        super.onFailure(ecode, msg);
                        if (isViewAttached()) {
                            getView().showError("NoDoCardConfiguration");
                        }
                    }

                    @Override
                    public void onSuccess(Response<ClockPageDetailBean> result) {
                        if (isViewAttached()) {
                            getView().showResult(result.module, eCode);
                        }
                    }
                }, isShowDialog);
    }

    /**
     * Loads the daily alarm list using only the base params built from eCode. The dialog argument
     * to subscribeWithDialog is null, and errors are only toasted, with no showError.
     */
    @Override
    public void selectDailyAlarmList(String eCode, boolean dialog) {
        HttpParams params = new HttpParams(eCode);
        ApiClient.subscribeWithDialog(service.querySelectDailyAlarmList(eCode, ECodeUtils.encryptionCode(params.getMap())),
                null
                , new ResponseObserver<Response<List<SelectDailyAlarmListBean>>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Response<List<SelectDailyAlarmListBean>> result) {
                        if (isViewAttached()) {
                            getView().showResult(result.module, eCode);
                        }
                    }
                });
    }

    /**
     * Fetches grid clock details via the salary interface with the dialog flag fixed to false.
     * Neither the error path nor the failure path calls showError, so the view hears back only on
     * success.
     */
    @Override
    public void getGridClockDetail(Map map, String eCode) {
        HttpParams params = new HttpParams(ApiUrls.SALARY_INTERFACE);
        params.put("intfParam", JSON.toJSONString(map));
        params.put("intfMethod", "/salary/app/timeClockController/getGridClockDetail");
        ApiClient.subscribeWithToast(service.postGridClockDetail(ApiUrls.SALARY_INTERFACE, ECodeUtils.encryptionCode(params.getMap())),
                new BaseResponseObserver<Response<GridClockDetailBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onFailure(String ecode, String msg) {
                        if (isViewAttached()) {
                            ToastUtils.show(msg + "");
                        }
                    }

                    @Override
                    public void onSuccess(Response<GridClockDetailBean> result) {
                        if (isViewAttached()) {
                            getView().showResult(result.module, eCode);
                        }
                    }
                }, false);
    }

    /**
     * Loads the advertising list through subscribe2. An error produces only a toast, so a view
     * waiting on this reply gets no error callback and must not depend on one.
     */
    @Override
    public void getMiniProgramAdvertising(String eCode) {
        HttpParams params = new HttpParams(eCode);
        ApiClient.subscribe2(service.postMiniProgramAdvertisingList(eCode, ECodeUtils.encryptionCode(params.getMap())),
                new BaseResponseObserver<Response<List<MiniProgramAdvertisingBean>>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Response<List<MiniProgramAdvertisingBean>> result) {
                        if (isViewAttached()) {
                            getView().showResult(result.module, eCode);
                        }
                    }
                });
    }

    /**
     * Loads the front-page project ranking without a dialog. Errors are both toasted and passed to
     * showError with the same display text.
     */
    @Override
    public void getFrontPageProjectRank(String eCode) {
        HttpParams params = new HttpParams(eCode);
        ApiClient.subscribeWithDialog(service.postFrontPageProjectRank(eCode, ECodeUtils.encryptionCode(params.getMap())),
                null
                , new ResponseObserver<Response<GetFrontPageProjectRankBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Response<GetFrontPageProjectRankBean> result) {
                        if (isViewAttached()) {
                            getView().showResult(result.module, eCode);
                        }
                    }
                });
    }

    /**
     * Submits a profile update through the salary interface's employeeInfo route. The loading
     * dialog is built by the view while the request is assembled, so the view must be attached at
     * call time.
     */
    @Override
    public void postProfileUpdate(Map map, String eCode) {
        HttpParams params = new HttpParams(ApiUrls.SALARY_INTERFACE);
        params.put("intfParam", JSON.toJSONString(map));
        params.put("intfMethod", "/salary/app/employeeInfo/profileUpdate");
        ApiClient.subscribeWithDialog(service.querySingleString2(ApiUrls.SALARY_INTERFACE, ECodeUtils.encryptionCode(params.getMap())),
                getView().getDialog("加载中..."), new ResponseObserver<Response<SingleStringBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Response<SingleStringBean> result) {
                        if (isViewAttached()) {
                            getView().showResult(result.module, eCode);
                        }
                    }
                });
    }

    /**
     * Loads the person card. No intfParam is set, so only intfMethod travels in the
     * salary-interface request. The reply is tagged with the code argument.
     */
    @Override
    public void getPersonCard(String code, boolean b) {
        HttpParams params = new HttpParams(ApiUrls.SALARY_INTERFACE);
        // Unlike the other salary calls, there is no caller map to serialize, so nothing
        // identifying a specific project or date is added here.
        params.put("intfMethod", "/salary/app/pageHome/personCard");
        ApiClient.subscribeWithDialog(service.queryPersonCard(ApiUrls.SALARY_INTERFACE, ECodeUtils.encryptionCode(params.getMap())),
                null, new ResponseObserver<Response<PersonCardBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Response<PersonCardBean> result) {
                        if (isViewAttached()) {
                            getView().showResult(result.module, code);
                        }
                    }
                });
    }

    /**
     * Loads the home menu through queryHomePageMenuList with a null dialog. Errors are only
     * toasted; compare getHomePageMenuModel, which uses a different service call and also reports
     * errors to the view.
     */
    @Override
    public void getHomePageMenu(String eCode) {
        HttpParams params = new HttpParams(eCode);
        ApiClient.subscribeWithDialog(service.queryHomePageMenuList(eCode, ECodeUtils.encryptionCode(params.getMap())),
                null, new ResponseObserver<Response<List<HomePageMenuBean>>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Response<List<HomePageMenuBean>> result) {
                        if (isViewAttached()) {
                            getView().showResult(result.module, eCode);
                        }
                    }
                });
    }

    /**
     * Second menu query, through queryHomePageMenuList2 and subscribe2, returning the same bean
     * type as getHomePageMenu. On error it calls showError("") after the toast, so the view can
     * react even when the message is not passed on.
     */
    @Override
    public void getHomePageMenuModel(String eCode) {
        HttpParams params = new HttpParams(eCode);
        ApiClient.subscribe2(service.queryHomePageMenuList2(eCode, ECodeUtils.encryptionCode(params.getMap())),
                new BaseResponseObserver<Response<List<HomePageMenuBean>>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError("");
                        }
                    }

                    @Override
                    public void onSuccess(Response<List<HomePageMenuBean>> result) {
                        if (isViewAttached()) {
                            getView().showResult(result.module, eCode);
                        }
                    }
                });
    }

    /**
     * Loads clock records for the caller's filters. The dialog is built only when isShowDialog is
     * true and the view exists; otherwise null is passed. The getView() null check keeps a
     * detached view from failing the call before the request is sent.
     */
    @Override
    public void getClockRecordList(Map map, String eCode, boolean isShowDialog) {
        HttpParams params = new HttpParams(ApiUrls.SALARY_INTERFACE);
        params.put("intfParam", JSON.toJSONString(map));
        params.put("intfMethod", "/salary/app/attendanceStatistics/getClockRecordList");

        ApiClient.subscribeWithDialog(service.postClockRecordList(ApiUrls.SALARY_INTERFACE, ECodeUtils.encryptionCode(params.getMap())),
                isShowDialog && getView() != null ? getView().getDialog("加载中...") : null,
                new ResponseObserver<Response<List<ClockRecordListBean>>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Response<List<ClockRecordListBean>> result) {
                        if (isViewAttached()) {
                            getView().showResult(result.module, eCode);
                        }
                    }
                });
    }

    /**
     * Position-based counterpart of getClockRecordList, with the same dialog rule and callback
     * handling. Only intfMethod, the service call and the bean type differ.
     */
    @Override
    public void getClockRecordListByPosition(Map map, String eCode, boolean isShowDialog) {
        HttpParams params = new HttpParams(ApiUrls.SALARY_INTERFACE);
        params.put("intfParam", JSON.toJSONString(map));
        params.put("intfMethod", "/salary/app/attendanceStatistics/getClockRecordListByPosition");
        ApiClient.subscribeWithDialog(service.fetchClockRecordsByPosition(ApiUrls.SALARY_INTERFACE, ECodeUtils.encryptionCode(params.getMap())),
                isShowDialog && getView() != null ? getView().getDialog("加载中...") : null,
                new ResponseObserver<Response<List<ClockRecordListByPositionBean>>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Response<List<ClockRecordListByPositionBean>> result) {
                        if (isViewAttached()) {
                            getView().showResult(result.module, eCode);
                        }
                    }
                });
    }

    /**
     * Daily report summary routed by eCode. The dialog falls back to null when the view is gone.
     * Three outcomes reach the view: the display message on error, an empty string on a plain
     * failure, and the module on success.
     */
    @Override
    public void getDailyReportInfoMethod(String eCode) {
        HttpParams params = new HttpParams(eCode);
        ApiClient.subscribeWithDialog(service.postDailyReportInfo(eCode, ECodeUtils.encryptionCode(params.getMap())),
                getView() == null ? null : getView().getDialog(),
                new ResponseObserver<Response<GetDailyReportInfoMethodBean>>() {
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
                    public void onSuccess(Response<GetDailyReportInfoMethodBean> result) {
                        if (isViewAttached()) {
                            getView().showResult(result.module, eCode);
                        }
                    }
                });
    }

    /**
     * Per-day status list from the attendance statistics path. It follows the same dialog and
     * error rules as getClockRecordList: a dialog only when asked for and the view exists, and
     * errors toasted and forwarded.
     */
    @Override
    public void getDayStatusList(Map map, String eCode, boolean isShowDialog) {
        HttpParams params = new HttpParams(ApiUrls.SALARY_INTERFACE);
        params.put("intfParam", JSON.toJSONString(map));
        params.put("intfMethod", "/salary/app/attendanceStatistics/getDayStatusList");
        ApiClient.subscribeWithDialog(service.postDayStatusList(ApiUrls.SALARY_INTERFACE, ECodeUtils.encryptionCode(params.getMap())),
                isShowDialog && getView() != null ? getView().getDialog("加载中...") : null,
                new ResponseObserver<Response<List<GetDayStatusListBean>>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Response<List<GetDayStatusListBean>> result) {
                        if (isViewAttached()) {
                            getView().showResult(result.module, eCode);
                        }
                    }
                });
    }

    /**
     * Employee count summary from the attendance statistics path, handled the same way as
     * getDayStatusList but returning a single EmpCountInfoBean instead of a list.
     */
    @Override
    public void getEmpCountInfo(Map map, String eCode, boolean isShowDialog) {
        HttpParams params = new HttpParams(ApiUrls.SALARY_INTERFACE);
        params.put("intfParam", JSON.toJSONString(map));
        params.put("intfMethod", "/salary/app/attendanceStatistics/getEmpCountInfo");
        ApiClient.subscribeWithDialog(service.postEmpCountInfo(ApiUrls.SALARY_INTERFACE, ECodeUtils.encryptionCode(params.getMap())),
                isShowDialog && getView() != null ? getView().getDialog("加载中...") : null,
                new ResponseObserver<Response<EmpCountInfoBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Response<EmpCountInfoBean> result) {
                        if (isViewAttached()) {
                            getView().showResult(result.module, eCode);
                        }
                    }
                });
    }

    /**
     * Requests badge counts for the given menu codes. The list is wrapped in a local map and
     * merged, so it travels as one menuCodeList entry inside the encrypted params rather than as
     * separate keys. An empty list is still sent as an empty entry.
     */
    @Override
    public void getHomePageMenuCount(List<String> menuCodeList, String eCode) {
        Map map = new HashMap();
        map.put("menuCodeList", menuCodeList);
        HttpParams params = new HttpParams(ApiUrls.HOME_PAGE_MENU_COUNT);
        params.getMap().putAll(map);
        ApiClient.subscribe2(service.postHomePageMenuCountList(ApiUrls.HOME_PAGE_MENU_COUNT, ECodeUtils.encryptionCode(params.getMap())),
                new BaseResponseObserver<Response<List<GetHomePageMenuCountBean>>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Response<List<GetHomePageMenuCountBean>> result) {
                        if (isViewAttached()) {
                            getView().showResult(result.module, eCode);
                        }
                    }
                });
    }

    /**
     * Loads the home top statistics. The caller's map is merged only when it is non-null and
     * non-empty, unlike getInspectionCount or setOrCancelDefaultProject, which call putAll without
     * that check. No dialog is passed, and errors are only toasted.
     */
    @Override
    public void getHomeStatistics(Map map, String eCode, boolean isShowDialog) {
        HttpParams params = new HttpParams(eCode);
        if (map != null && map.size() > 0) {
            params.getMap().putAll(map);
        }
        ApiClient.subscribeWithDialog(service.fetchHomeTopList(eCode, ECodeUtils.encryptionCode(params.getMap())), null
                , new ResponseObserver<Response<List<HomeTopBean>>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Response<List<HomeTopBean>> result) {
                        if (isViewAttached()) {
                            getView().showResult(result.module, eCode);
                        }
                    }
                });
    }

    /**
     * Loads the home page module layout with the view's default dialog, which is read at call time
     * and so needs an attached view. Errors only toast.
     */
    @Override
    public void getHomePageModel(String eCode) {
        HttpParams params = new HttpParams(eCode);
        ApiClient.subscribeWithDialog(service.queryHomePageModels(eCode, ECodeUtils.encryptionCode(params.getMap())),
                getView().getDialog(), new ResponseObserver<Response<List<HomePageModelBean>>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Response<List<HomePageModelBean>> result) {
                        if (isViewAttached()) {
                            getView().showResult(result.module, eCode);
                        }
                    }
                });
    }

    /**
     * Inspection counts routed by eCode with the caller's map merged unconditionally. A loading
     * dialog is built only when b is true and the view exists. Errors toast and send an empty
     * showError.
     */
    @Override
    public void getInspectionCount(Map map, String eCode, boolean b) {
        HttpParams params = new HttpParams(eCode);
        params.getMap().putAll(map);
        ApiClient.subscribeWithDialog(service.fetchInspectionCount(eCode, ECodeUtils.encryptionCode(params.getMap())),
                getView() != null && b ? getView().getDialog("加载中...") : null, new ResponseObserver<Response<InspectionCountBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError("");
                        }
                    }

                    @Override
                    public void onSuccess(Response<InspectionCountBean> result) {
                        if (isViewAttached()) {
                            getView().showResult(result.module, eCode);
                        }
                    }
                });
    }

    /**
     * Organisation regions from the attendance statistics path. It uses the same dialog rule as
     * getClockRecordList and forwards the error text to the view.
     */
    @Override
    public void getOrgRegion(Map map, String eCode, boolean isShowDialog) {
        HttpParams params = new HttpParams(ApiUrls.SALARY_INTERFACE);
        params.put("intfParam", JSON.toJSONString(map));
        params.put("intfMethod", "/salary/app/attendanceStatistics/getOrgRegion");
        ApiClient.subscribeWithDialog(service.queryOrgRegions(ApiUrls.SALARY_INTERFACE, ECodeUtils.encryptionCode(params.getMap())),
                isShowDialog && getView() != null ? getView().getDialog("加载中...") : null,
                new ResponseObserver<Response<List<OrgRegionsBean>>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Response<List<OrgRegionsBean>> result) {
                        if (isViewAttached()) {
                            getView().showResult(result.module, eCode);
                        }
                    }
                });
    }

    /**
     * History by date from the attendance statistics path. The reply is a single
     * SelectHisByDatesBeans object, and the dialog and error rules match getOrgRegion.
     */
    @Override
    public void selectHisByDate(Map map, String eCode, boolean isShowDialog) {
        HttpParams params = new HttpParams(ApiUrls.SALARY_INTERFACE);
        params.put("intfParam", JSON.toJSONString(map));
        params.put("intfMethod", "/salary/app/attendanceStatistics/selectHisByDate");
        ApiClient.subscribeWithDialog(service.postSelectHisByDates(ApiUrls.SALARY_INTERFACE, ECodeUtils.encryptionCode(params.getMap())),
                isShowDialog && getView() != null ? getView().getDialog("加载中...") : null,
                new ResponseObserver<Response<SelectHisByDatesBeans>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Response<SelectHisByDatesBeans> result) {
                        if (isViewAttached()) {
                            getView().showResult(result.module, eCode);
                        }
                    }
                });
    }

    /**
     * Sets or clears the default project, with the caller's map merged into the params. The reply
     * is untyped (Object) and handed to the view as-is under the caller's tag. The loading dialog
     * is built at call time, so the view must be attached.
     */
    @Override
    public void setOrCancelDefaultProject(Map map, String eCode) {
        HttpParams params = new HttpParams(eCode);
        params.getMap().putAll(map);
        ApiClient.subscribeWithDialog(service.setOrCancelDefaultProject(eCode, ECodeUtils.encryptionCode(params.getMap())),
                getView().getDialog("加载中..."), new ResponseObserver<Response<Object>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Response<Object> result) {
                        if (isViewAttached()) {
                            getView().showResult(result.module, eCode);
                        }
                    }
                });
    }

    /**
     * Time count list from the attendance statistics path. It has the same dialog rule and error
     * forwarding as the other statistics calls that take isShowDialog.
     */
    @Override
    public void getTimeCountInfo(Map map, String eCode, boolean isShowDialog) {
        HttpParams params = new HttpParams(ApiUrls.SALARY_INTERFACE);
        params.put("intfParam", JSON.toJSONString(map));
        params.put("intfMethod", "/salary/app/attendanceStatistics/getTimeCountInfo");
        ApiClient.subscribeWithDialog(service.fetchTimeCountInfos(ApiUrls.SALARY_INTERFACE, ECodeUtils.encryptionCode(params.getMap())),
                isShowDialog && getView() != null ? getView().getDialog("加载中...") : null,
                new ResponseObserver<Response<List<TimeCountInfoBean>>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Response<List<TimeCountInfoBean>> result) {
                        if (isViewAttached()) {
                            getView().showResult(result.module, eCode);
                        }
                    }
                });
    }

    /**
     * Snow work events routed by eCode, with the caller's map merged and no dialog. Errors only
     * toast, so the view is told nothing on failure.
     */
    @Override
    public void getSnowWorkEventList(Map map, String eCode) {
        HttpParams params = new HttpParams(eCode);
        params.getMap().putAll(map);
        ApiClient.subscribeWithDialog(service.postSnowWorkEventList(eCode, ECodeUtils.encryptionCode(params.getMap())),
                null, new ResponseObserver<Response<List<GetSnowWorkEventBean>>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Response<List<GetSnowWorkEventBean>> result) {
                        if (isViewAttached()) {
                            getView().showResult(result.module, eCode);
                        }
                    }
                });
    }

    /**
     * Oil usage summary through subscribe2 using only the base params. Errors toast and send an
     * empty showError.
     */
    @Override
    public void getOilUse(String eCode) {
        HttpParams params = new HttpParams(eCode);
        ApiClient.subscribe2(service.postOilUse(eCode, ECodeUtils.encryptionCode(params.getMap())),
                new BaseResponseObserver<Response<GetOilUseBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError("");
                        }
                    }

                    @Override
                    public void onSuccess(Response<GetOilUseBean> result) {
                        if (isViewAttached()) {
                            getView().showResult(result.module, eCode);
                        }
                    }
                });
    }

    /**
     * Overload routed by the caller's code, with its map merged and the default dialog. The
     * single-argument overload below always uses ApiUrls.PROJECT_ID_GROUP_LIST and sends no extra
     * keys. Both reach the same queryProjectIdGroupList call.
     */
    @Override
    public void getProjectIdGroupList(HashMap<String, Object> map, String eCode) {
        HttpParams params = new HttpParams(eCode);
        params.getMap().putAll(map);
        ApiClient.subscribeWithDialog(service.queryProjectIdGroupList(eCode, ECodeUtils.encryptionCode(params.getMap())),
                getView().getDialog(), new ResponseObserver<Response<List<ProjectIdGroupBean>>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError("");
                        }
                    }

                    @Override
                    public void onSuccess(Response<List<ProjectIdGroupBean>> result) {
                        if (isViewAttached()) {
                            getView().showResult(result.module, eCode);
                        }
                    }
                });
    }

    /**
     * Silent variant: no dialog and no toast, only showError(""), so an error reaches the view
     * without any message shown to the user. The code argument is used only as the reply tag.
     */
    @Override
    public void getProjectIdGroupList(String code) {
        HttpParams params = new HttpParams(ApiUrls.PROJECT_ID_GROUP_LIST);
        ApiClient.subscribeWithDialog(service.queryProjectIdGroupList(ApiUrls.PROJECT_ID_GROUP_LIST, ECodeUtils.encryptionCode(params.getMap())),
                null, new ResponseObserver<Response<List<ProjectIdGroupBean>>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            getView().showError("");
                        }
                    }

                    @Override
                    public void onSuccess(Response<List<ProjectIdGroupBean>> result) {
                        if (isViewAttached()) {
                            getView().showResult(result.module, code);
                        }
                    }
                });
    }

    /**
     * Reads the vehicle bound to the user via postUserBindVeh2. addUserBindVeh writes through
     * postUserBindVeh and returns the same bean type, so the view receives a GetUserBindVehBean
     * from both, told apart only by the tag.
     */
    @Override
    public void getUserBindVeh(String code) {
        HttpParams params = new HttpParams(code);
        ApiClient.subscribeWithDialog(service.postUserBindVeh2(code, ECodeUtils.encryptionCode(params.getMap())),
                null, new ResponseObserver<Response<GetUserBindVehBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Response<GetUserBindVehBean> result) {
                        if (isViewAttached()) {
                            getView().showResult(result.module, code);
                        }
                    }
                });
    }

    /**
     * Loads the current user's profile as a LoginBean, with the view's default dialog read at call
     * time. Errors forward their display text to the view.
     */
    @Override
    public void getUserInfo(String code) {
        HttpParams params = new HttpParams(code);
        ApiClient.subscribeWithDialog(service.queryUserInfo(code, ECodeUtils.encryptionCode(params.getMap())),
                getView().getDialog(), new ResponseObserver<Response<LoginBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(e.getDisplayMessage());
                        }
                    }

                    // A plain failure sends the literal tag instead of a message, so the view must
                    // match that exact string to tell an empty failure from an error.
                    @Override
                    public void onFailure() {
                        if (isViewAttached()) {
                            getView().showError("tag");
                        }
                    }

                    @Override
                    public void onSuccess(Response<LoginBean> result) {
                        if (isViewAttached()) {
                            getView().showResult(result.module, code);
                        }
                    }
                });
    }

    /**
     * Binds a vehicle to the user with the caller's map merged, showing a loading dialog built at
     * call time. Errors are only toasted.
     */
    @Override
    public void addUserBindVeh(Map map, String code) {
        HttpParams params = new HttpParams(code);
        params.getMap().putAll(map);
        ApiClient.subscribeWithDialog(service.postUserBindVeh(code, ECodeUtils.encryptionCode(params.getMap())),
                getView().getDialog("加载中..."), new ResponseObserver<Response<GetUserBindVehBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Response<GetUserBindVehBean> result) {
                        if (isViewAttached()) {
                            getView().showResult(result.module, code);
                        }
                    }
                });
    }

    /**
     * Uploads one multipart file. The reply is tagged with the literal uploadPhoto because no code
     * argument exists. An error toasts without showError, while a plain failure sends an empty
     * showError without a toast.
     */
    @Override
    public void uploadPhoto(MultipartBody.Part part) {
        HttpParams params = new HttpParams(ApiUrls.UPLOAD_FILE);
        // The encrypted params are turned into a JSON string with Gson and sent beside the file
        // part, instead of being passed as a map like in every other call here.
        String requestStr = new Gson().toJson(ECodeUtils.encryptionCode(params.getMap()));
        ApiClient.subscribeWithDialog(service.uploadFile(ApiUrls.UPLOAD_FILE, part, requestStr),
                getView().getDialog("上传中..."), new ResponseObserver<Response<List<UploadBean>>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (isViewAttached()) {
                            getView().showError("");
                        }
                    }

                    @Override
                    public void onSuccess(Response<List<UploadBean>> result) {
                        if (isViewAttached()) {
                            getView().showResult(result.module, "uploadPhoto");
                        }
                    }
                });
    }

    /**
     * Sends caller-built params to ApiUrls.ADD_EMP_DEFAULT_VEH through submitApproval. The caller
     * fully decides what the params contain. Both callbacks are empty, so neither the view nor the
     * user learns the outcome.
     */
    @Override
    public void addEmpDefaultVeh(HttpParams params) {
        ApiClient.subscribe2(service.submitApproval(ApiUrls.ADD_EMP_DEFAULT_VEH, ECodeUtils.encryptionCode(params.getMap())),
                new BaseResponseObserver<Response<Object>>() {
                    @Override
                    public void onError(ApiException e) {

                    }

                    @Override
                    public void onSuccess(Response<Object> result) {

                    }
                });
    }

    /**
     * Records one advertising visit for advertisingId, with fixed infoType and openFashion values.
     * A success does nothing, while errors and plain failures go to the view, so only a failed
     * count is visible.
     */
    @Override
    public void addVisitCount(String advertisingId) {
        HttpParams params = new HttpParams(ApiUrls.ADD_VISIT_COUNT);
        params.getMap().put("infoType", "2");
        params.getMap().put("advertisingId", advertisingId);
        params.getMap().put("openFashion", "1");
        ApiClient.subscribe2(service.postVisitCount(ApiUrls.ADD_VISIT_COUNT, ECodeUtils.encryptionCode(params.getMap())),
                new BaseResponseObserver<Response<Object>>() {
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
                    public void onSuccess(Response<Object> result) {

                    }
                });
    }

    /**
     * Loads the to-do summary for a 30-day window ending now. getStringByNow(-30, DAY) moves the
     * current time back 30 days and getNowString gives the end, both in TimeUtils' default format.
     * For example, a call at noon asks for everything from noon 30 days earlier up to that noon,
     * so both bounds move with each call.
     */
    @Override
    public void getToDoModule(String eCode) {
        HttpParams params = new HttpParams(eCode);
        params.getMap().put("searchStartDate", TimeUtils.getStringByNow(-30, TimeConstants.DAY));
        params.getMap().put("searchEndDate", TimeUtils.getNowString());
        ApiClient.subscribe2(service.queryToDoModule(eCode, ECodeUtils.encryptionCode(params.getMap())),
                new BaseResponseObserver<Response<ToDoModuleBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError("");
                        }
                    }

                    @Override
                    public void onSuccess(Response<ToDoModuleBean> result) {
                        if (isViewAttached()) {
                            getView().showResult(result.module, eCode);
                        }
                    }
                });
    }

    /**
     * Loads the to-be-read summary with constant readFlag, current and rowCount values. The
     * request is the same on every call and depends only on eCode.
     */
    @Override
    public void getToBeReadModule(String eCode) {
        HttpParams params = new HttpParams(eCode);
        params.getMap().put("readFlag", "0");
        params.getMap().put("current", "1");
        params.getMap().put("rowCount", "1");
        ApiClient.subscribe2(service.postProcessPerusalList(eCode, ECodeUtils.encryptionCode(params.getMap())),
                new BaseResponseObserver<Response<List<GetProcessPerusalMethodBean>>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError("");
                        }
                    }

                    @Override
                    public void onSuccess(Response<List<GetProcessPerusalMethodBean>> result) {
                        if (isViewAttached()) {
                            getView().showResult(result.module, eCode);
                        }
                    }
                });
    }

    /**
     * Today's vehicle oil list, with the caller's map merged unconditionally and sent through
     * subscribe2, so no dialog is involved. Errors toast and send an empty showError.
     */
    @Override
    public void getVehOilTodayList(Map map, String eCode, boolean isShowDialog) {
        HttpParams params = new HttpParams(eCode);
        params.getMap().putAll(map);
        ApiClient.subscribe2(service.fetchVehOilToday(eCode, ECodeUtils.encryptionCode(params.getMap())),
                new BaseResponseObserver<Response<List<VehOilTodayBean>>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError("");
                        }
                    }

                    @Override
                    public void onSuccess(Response<List<VehOilTodayBean>> result) {
                        if (isViewAttached()) {
                            getView().showResult(result.module, eCode);
                        }
                    }
                });
    }

    /**
     * Vehicle oil and alarm data routed by eCode. TextUtils.isEmpty is true for both null and "",
     * so vbiId is added only when it has content. Otherwise the key is left out entirely rather
     * than sent empty.
     */
    @Override
    public void getVehOilAndAlarm(String vbiId, String eCode) {
        HttpParams params = new HttpParams(eCode);
        if (!TextUtils.isEmpty(vbiId)){
            params.getMap().put("vbiId", vbiId);
        }
        ApiClient.subscribe2(service.fetchVehOilAndAlarm(eCode, ECodeUtils.encryptionCode(params.getMap())),
                new BaseResponseObserver<Response<GetVehOilAndAlarmBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError("");
                        }
                    }

                    @Override
                    public void onSuccess(Response<GetVehOilAndAlarmBean> result) {
                        if (isViewAttached()) {
                            getView().showResult(result.module, eCode);
                        }
                    }
                });
    }

    /**
     * Single time-count record from the attendance statistics path. It uses the same dialog rule
     * and error forwarding as getTimeCountInfo but returns one bean instead of a list.
     */
    @Override
    public void getSingleTimeCountInfo(Map map, String eCode, boolean isShowDialog) {
        HttpParams params = new HttpParams(ApiUrls.SALARY_INTERFACE);
        params.put("intfParam", JSON.toJSONString(map));
        params.put("intfMethod", "/salary/app/attendanceStatistics/getSingleTimeCountInfo");
        ApiClient.subscribeWithDialog(service.querySingleTimeCountInfo(ApiUrls.SALARY_INTERFACE, ECodeUtils.encryptionCode(params.getMap())),
                isShowDialog && getView() != null ? getView().getDialog("加载中...") : null,
                new ResponseObserver<Response<SingleTimeCountInfoBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Response<SingleTimeCountInfoBean> result) {
                        if (isViewAttached()) {
                            getView().showResult(result.module, eCode);
                        }
                    }
                });
    }

    /**
     * Counts registrations for the stored project. projectId is read from Storage at call time,
     * not taken from the caller, and is passed through StrUtil.getDefaultValue before being
     * wrapped into intfParam. No dialog is shown, and errors are toasted and forwarded.
     */
    @Override
    public void selectRegisterCount(String eCode) {
        HttpParams params = new HttpParams(ApiUrls.SALARY_INTERFACE);
        Map map = new HashMap();
        map.put("projectId", StrUtil.getDefaultValue(Storage.getInstance().getProjectId()));
        params.put("intfParam", JSON.toJSONString(map));
        params.put("intfMethod", "/salary/app/attendanceStatistics/selectRegisterCount");
        ApiClient.subscribeWithDialog(service.postRegisterCount(ApiUrls.SALARY_INTERFACE, ECodeUtils.encryptionCode(params.getMap())),
                null, new ResponseObserver<Response<SelectRegisterCountBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Response<SelectRegisterCountBean> result) {
                        if (isViewAttached()) {
                            getView().showResult(result.module, eCode);
                        }
                    }
                });
    }

}
