/*
 * Fires one network request per public method and hands each decoded payload back to the attached
 * view through showResult, together with the caller's type string. Each method builds an
 * HttpParams map keyed by the type or by an ApiUrls constant, then may add a project id, a gateway
 * envelope (intfMethod plus a JSON intfParam) or a register-gateway pair (methodName plus a
 * ProjectBean param). It encrypts that map with ECodeUtils.encryptionCode and subscribes the
 * matching ApiService call through ApiClient, with or without a dialog. Requests share only the
 * ApiService field and the attached view, so they need no particular call order. Every callback
 * checks isViewAttached first, because it can arrive after the view has gone.
 */
package com.elmelio.home_module.ui.more.presenter;

import widget.ToastUtils;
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
import com.elmelio.network_library.model.LcClosePermissionBean;
import com.elmelio.network_library.model.LcEventIngListBean;
import com.elmelio.network_library.model.LcWgEventCountBean;
import com.elmelio.network_library.model.home.AddCustomerMenuMethodBean;
import com.elmelio.network_library.model.home.GetCarDutyToadyBean;
import com.elmelio.network_library.model.home.GetEmpCountListByEmpBean;
import com.elmelio.network_library.model.home.GetEmpCountListByImportantJodBean;
import com.elmelio.network_library.model.home.GetHomePageMenuCountBean;
import com.elmelio.network_library.model.home.GetHomeWarningCountBean;
import com.elmelio.network_library.model.home.GetLargeMaintainBean;
import com.elmelio.network_library.model.home.GetMaintainTotalInfoBean;
import com.elmelio.network_library.model.home.GetOilUseBean;
import com.elmelio.network_library.model.home.GetOvertimeBudgetChartBean;
import com.elmelio.network_library.model.home.GetSettlementHomeReportBean;
import com.elmelio.network_library.model.home.HomeOvertimeStaticBean;
import com.elmelio.network_library.model.home.SelectRegisterCountBean;
import com.elmelio.network_library.model.home.attendance.EmpStatisticsBean;
import com.elmelio.network_library.model.home.attendance.GroupStatisticsBean;
import com.elmelio.network_library.model.home.attendance.InspectedStatisticsBean;
import com.elmelio.network_library.model.home.cityPatrol.GongEventCountBean;
import com.elmelio.network_library.model.maintain.UserMenuBean;
import com.elmelio.network_library.model.work.InspectionCountBean;
import com.elmelio.network_library.model.work.ProjectBean;
import com.elmelio.network_library.model.work.ProjectIdGroupBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each request method returns before its answer arrives; results and errors reach
 * IMoreContract.View later, through the anonymous observers built in each method.
 */
public class MorePresenter extends BasePresenter<IMoreContract.View> implements IMoreContract.Presenter {

    /**
     * Taken from the ApiClient singleton once, in the constructor, and reused by most requests.
     * The three housekeep-gateway methods (getLcIngEventList, getLcWgEventCount, isLcManager)
     * fetch the service from the singleton again on each call instead.
     */
    private ApiService service;

    public MorePresenter() {
        this.service = ApiClient.getInstance().getApiService();

    }

    /**
     * The caller's map is copied into the HttpParams map with putAll after construction. Any
     * caller key that matches a key HttpParams already set replaces that entry, because putAll
     * overwrites.
     */
    @Override
    public void addCustomerMenuMethod(Map<String, Object> map, final String type) {
        HttpParams httpParams=new HttpParams(type);
        httpParams.getMap().putAll(map);
        // The request runs behind the view's default dialog, which takes no label, unlike the
        // "加载中..." dialogs requested elsewhere in this class.
        ApiClient.subscribeWithDialog(service.postAddCustomerMenu(type, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(),
                new ResponseObserver<Response<AddCustomerMenuMethodBean>>() {

                    // An ApiException's display message goes both to a toast and to the view, so
                    // the view gets the text of the failure.
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(e.getDisplayMessage());
                        }
                    }

                    // Overridden without calling super, so a failure with no ApiException reaches
                    // the view as an empty error string and shows no toast from here.
                    @Override
                    public void onFailure() {
                        if (isViewAttached()) {
                            getView().showError("");
                        }
                    }

                    // response.module is passed through unchanged. The type given by the caller
                    // comes back with it, and that is the only way showResult can tell which
                    // request answered.
                    @Override
                    public void onSuccess(Response<AddCustomerMenuMethodBean> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, type);
                        }
                    }

                });
    }

    /**
     * Sends only what HttpParams(type) puts in its map. The two-argument overload further down
     * hits the same endpoint with a projectId key added.
     */
    @Override
    public void getCarDutyToady(final String type) {

        HttpParams httpParams = new HttpParams(type);
        // Passing null instead of a dialog runs the request without a loading dialog, even though
        // subscribeWithDialog is used.
        ApiClient.subscribeWithDialog(service.fetchCarDutyToday(type, ECodeUtils.encryptionCode(httpParams.getMap())), null,
                new ResponseObserver<Response<GetCarDutyToadyBean>>() {

                    // No onFailure override here, so a failure without an ApiException is handled
                    // only by ResponseObserver's own onFailure and the view is not told.
                    @Override
                    public void onError(ApiException e) {
                        if(isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(  e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Response<GetCarDutyToadyBean> response) {

                        if(isViewAttached()) {
                            getView().showResult(response.module, type);
                        }
                    }
                });
    }


    /**
     * Goes through the salary gateway. The HttpParams map carries the gateway constant, the
     * backend path in intfMethod and the real arguments as a JSON string in intfParam.
     */
    @Override
    public void getEmpCountListByEmp(final String type, boolean isShowDialog) {

        HttpParams httpParams = new HttpParams(ApiUrls.SALARY_GATEWAY);
        Map<String,Object> map = new HashMap<>();
        // The stored project id passes through StrUtil.getDefaultValue before it is serialized,
        // unlike getEventCount, which sends the stored value as is.
        map.put("projectId",StrUtil.getDefaultValue(Storage.getInstance().getProjectId()));
        // The argument map is flattened to JSON text here, so intfParam is a string, not a nested
        // map. For example, a project id "P1" becomes {"projectId":"P1"}.
        httpParams.put("intfParam",com.alibaba.fastjson.JSON.toJSONString(map));
        httpParams.put("intfMethod","/salary/app/attendanceStatistics/getEmpCountListByEmp");
        // A dialog is shown only when isShowDialog is true and a view exists; either one false
        // gives null. Because && short-circuits, getView().getDialog runs only after getView()
        // returned non-null.
        ApiClient.subscribeWithDialog(service.postEmpCountListByEmp(ApiUrls.SALARY_GATEWAY, ECodeUtils.encryptionCode(httpParams.getMap())), isShowDialog&&null!=getView()?  getView().getDialog("加载中...") : null,
                new ResponseObserver<Response<GetEmpCountListByEmpBean>>() {

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            // A fixed tag, not the error text, goes to showError, so the view can
                            // tell which statistic request failed. The message itself goes to the
                            // toast.
                            getView().showError("getEmpCountListByEmp");
                        }
                    }

                    @Override
                    public void onFailure() {
                        // super.onFailure runs first so the base observer's handling is kept, and
                        // the view then gets the same tag as in onError.
                        super.onFailure();
                        if (isViewAttached()) {
                            getView().showError("getEmpCountListByEmp");
                        }
                    }

                    @Override
                    public void onSuccess(Response<GetEmpCountListByEmpBean> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, type);
                        }
                    }

                });
    }

    /**
     * Identical in envelope and dialog handling to getEmpCountListByEmp. Only the intfMethod path
     * and the observer's type differ: this one expects a list of
     * GetEmpCountListByImportantJodBean.
     */
    @Override
    public void getEmpCountListByImportantJod(final String type, boolean isShowDialog) {

        HttpParams httpParams = new HttpParams(ApiUrls.SALARY_GATEWAY);
        Map<String,Object> map = new HashMap<>();
        map.put("projectId",StrUtil.getDefaultValue(Storage.getInstance().getProjectId()));
        httpParams.put("intfParam",com.alibaba.fastjson.JSON.toJSONString(map));
        httpParams.put("intfMethod","/salary/app/attendanceStatistics/getEmpCountListByImportantJod");
        ApiClient.subscribeWithDialog(service.queryEmpCountsByImportantJob(ApiUrls.SALARY_GATEWAY, ECodeUtils.encryptionCode(httpParams.getMap())), isShowDialog&&null!=getView()? getView().getDialog("加载中...") : null,
                new ResponseObserver<Response<List<GetEmpCountListByImportantJodBean>>>() {

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            // The tag matches this method's name, so a view receiving showError
                            // can tell it apart from the getEmpCountListByEmp failure.
                            getView().showError("getEmpCountListByImportantJod");
                        }
                    }

                    @Override
                    public void onFailure() {
                        super.onFailure();
                        if (isViewAttached()) {
                            getView().showError("getEmpCountListByImportantJod");
                        }
                    }

                    @Override
                    public void onSuccess(Response<List<GetEmpCountListByImportantJodBean>> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, type);
                        }
                    }

                });
    }

    /**
     * Uses the city-patrol gateway with the same intfParam/intfMethod envelope. The argument map
     * is typed Map<String,String> because it holds only the project id.
     */
    @Override
    public void getEventCount(final String type) {

        HttpParams httpParams = new HttpParams(ApiUrls.CITY_PATROL_GATEWAY);
        Map<String,String> map = new HashMap<>();
        // The stored project id is put in as is, without the StrUtil.getDefaultValue step the
        // salary-gateway calls apply.
        map.put("projectId",Storage.getInstance().getProjectId());
        httpParams.put("intfParam",com.alibaba.fastjson.JSON.toJSONString(map));
        httpParams.put("intfMethod","/housekeep/app/caseEvent/listCount");
        // No dialog is passed, so this count loads without a loading indicator.
        ApiClient.subscribeWithDialog(service.postGongEventCount(ApiUrls.CITY_PATROL_GATEWAY, ECodeUtils.encryptionCode(httpParams.getMap())), null,
                new ResponseObserver<Response<GongEventCountBean>>() {

                    // Errors only produce a toast; the view is never told through showError, and
                    // with no onFailure override the view is not told of other failures either.
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Response<GongEventCountBean> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, type);
                        }
                    }

                });

    }

    /**
     * No gateway envelope: the HttpParams map is keyed by type, and the menu code list is stored
     * directly as a list value, not converted to JSON text before encryption.
     */
    @Override
    public void getHomePageMenuCount(List<String> menuCodeList, final String type) {
       HttpParams httpParams=new HttpParams(type);
       httpParams.getMap().put("menuCodeList",menuCodeList);

        // subscribeWithoutDialog takes a BaseResponseObserver, not a ResponseObserver. Only
        // onError and onSuccess are overridden here.
        ApiClient.subscribeWithoutDialog(service.postHomePageMenuCountList(type, ECodeUtils.encryptionCode(httpParams.getMap())), new BaseResponseObserver<Response<List<GetHomePageMenuCountBean>>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<GetHomePageMenuCountBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, type);
                }
            }
        });
    }

    /**
     * Request body is only what HttpParams(type) builds. The overload with projectId sends the
     * same request with that one key added.
     */
    @Override
    public void getHomeWarningCount(final String type) {

        HttpParams httpParams = new HttpParams(type);
        ApiClient.subscribeWithoutDialog(service.postHomeWarningCount(type, ECodeUtils.encryptionCode(httpParams.getMap())), new BaseResponseObserver<Response<GetHomeWarningCountBean>>() {

            @Override
            public void onError(ApiException e) {
                // On error the view gets an empty string rather than the message; the message
                // appears only in the toast.
                if ( isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError( "");
                }
            }

            @Override
            public void onSuccess(Response<GetHomeWarningCountBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, type);
                }
            }


        });
    }

    /**
     * Caller entries are merged into the HttpParams map with putAll, so they win over any
     * same-named key already there.
     */
    @Override
    public void getInspectionCount(Map<String, Object> map, final String type, boolean isShowDialog) {
        HttpParams httpParams=new HttpParams(type);
        httpParams.getMap().putAll(map);
        // Same dialog rule as the salary calls with the checks in the other order. A missing view
        // or a false flag gives null, and getDialog is reached only when both hold.
        ApiClient.subscribeWithDialog(service.fetchInspectionCount(type, ECodeUtils.encryptionCode(httpParams.getMap())), getView() != null&&isShowDialog ? getView().getDialog("加载中...") : null,
                new ResponseObserver<Response<InspectionCountBean>>() {

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError("");
                        }
                    }

                    @Override
                    public void onSuccess(Response<InspectionCountBean> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, type);
                        }
                    }

                });
    }

    /**
     * Loads with no dialog. The response is a list, delivered to the view unchanged.
     */
    @Override
    public void getLargeMaintain(final String type) {

        HttpParams httpParams = new HttpParams(type);
        ApiClient.subscribeWithDialog(service.postLargeMaintainList(type, ECodeUtils.encryptionCode(httpParams.getMap())), null,
                new ResponseObserver<Response<List<GetLargeMaintainBean>>>() {

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Response<List<GetLargeMaintainBean>> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, type);
                        }
                    }

                });
    }

    /**
     * Housekeep-gateway request. The whole caller map becomes the intfParam JSON string, so the
     * caller decides every argument the backend sees.
     */
    @Override
    public void getLcIngEventList(Map<String, Object> params, final String type, boolean isSHowLoadDialog) {

        HttpParams httpParams = new HttpParams(ApiUrls.HOUSEKEEP_GATEWAY);
        httpParams.put("intfParam",com.alibaba.fastjson.JSON.toJSONString(params));
        httpParams.put("intfMethod","/housekeep/app/htEvent/getInHtEventList");

        // The service is fetched from the ApiClient singleton here rather than read from the
        // field; the dialog rule matches getInspectionCount.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().postLcEventIngList(ApiUrls.HOUSEKEEP_GATEWAY, ECodeUtils.encryptionCode(httpParams.getMap())), getView() != null&&isSHowLoadDialog ? getView().getDialog("加载中...") : null,
                new ResponseObserver<Response<List<LcEventIngListBean>>>() {

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            // The caller's type string is passed to showError, so the view can key
                            // the failure the same way it keys the success.
                            getView().showError(type);
                        }
                    }

                    // Overridden without super, so for a failure without an ApiException only the
                    // view is notified, again with the type string.
                    @Override
                    public void onFailure() {
                        if(isViewAttached()) {
                            getView().showError(type);
                        }
                    }
                    @Override
                    public void onSuccess(Response<List<LcEventIngListBean>> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, type);
                        }
                    }

                });
    }

    /**
     * Same housekeep envelope as getLcIngEventList, with the caller's map serialized into
     * intfParam, but it runs without any dialog.
     */
    @Override
    public void getLcWgEventCount(Map<String, Object> params, final String type) {

        HttpParams httpParams = new HttpParams(ApiUrls.HOUSEKEEP_GATEWAY);
        httpParams.put("intfParam",com.alibaba.fastjson.JSON.toJSONString(params));
        httpParams.put("intfMethod","/housekeep/app/caseEvent/getHomePageCount");

        // The service is fetched from the singleton again; the observer is a BaseResponseObserver
        // because subscribeWithoutDialog takes that type.
        ApiClient.subscribeWithoutDialog(ApiClient.getInstance().getApiService().fetchLcWgEventCount(ApiUrls.HOUSEKEEP_GATEWAY, ECodeUtils.encryptionCode(httpParams.getMap())), new BaseResponseObserver<Response<LcWgEventCountBean>>() {

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(type);
                }
            }

            // This observer also handles onFailure, without super, reporting the type string just
            // as onError does.
            @Override
            public void onFailure() {
                if( isViewAttached()) {
                    getView().showError(type);
                }
            }

            @Override
            public void onSuccess(Response<LcWgEventCountBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, type);
                }
            }
        });
    }

    /**
     * Body is only what HttpParams(type) builds; the projectId overload near the end of the class
     * sends the same request with a project id.
     */
    @Override
    public void getMaintainTotalInfo(final String type) {

        HttpParams httpParams = new HttpParams(type);
        // null dialog: the request runs without a loading indicator.
        ApiClient.subscribeWithDialog(service.queryMaintainTotalInfo(type, ECodeUtils.encryptionCode(httpParams.getMap())), null,
                new ResponseObserver<Response<GetMaintainTotalInfoBean>>() {

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Response<GetMaintainTotalInfoBean> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, type);
                        }
                    }

                });
    }

    /**
     * No dialog and no extra parameters; the projectId overload adds one key to this same request.
     */
    @Override
    public void getOilUse(final String type) {

        HttpParams httpParams = new HttpParams(type);
        ApiClient.subscribeWithoutDialog(service.postOilUse(type, ECodeUtils.encryptionCode(httpParams.getMap())), new BaseResponseObserver<Response<GetOilUseBean>>() {

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    // The view gets an empty error string; the readable message is only toasted.
                    getView().showError("");
                }
            }

            @Override
            public void onSuccess(Response<GetOilUseBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, type);
                }
            }
        });
    }

    /**
     * Runs without a dialog. On error the display message goes both to a toast and to the view.
     */
    @Override
    public void getOvertimeBudgetChart(final String type) {

        HttpParams httpParams = new HttpParams(type);
        ApiClient.subscribeWithoutDialog(service.queryOvertimeBudgetChart(type, ECodeUtils.encryptionCode(httpParams.getMap())), new BaseResponseObserver<Response<GetOvertimeBudgetChartBean>>() {

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<GetOvertimeBudgetChartBean>  response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, type);
                }
            }
        });
    }

    /**
     * Register gateway, whose envelope differs from the salary and housekeep ones. The path goes
     * under methodName, and the argument is a ProjectBean object under param rather than a JSON
     * string, so it is encrypted as part of the map.
     */
    @Override
    public void getProjectEmpStatistics(final String type,String projectId, boolean isLoading) {

        HttpParams httpParams = new HttpParams(ApiUrls.REGISTER_GATEWAY);
        httpParams.put("methodName","/registerNew/projectEmpStatistics.do");
        httpParams.put("param",new ProjectBean(projectId));

        // Dialog only when isLoading is true and a view exists; otherwise null and no dialog.
        ApiClient.subscribeWithDialog(service.postEmpStatistics(ApiUrls.REGISTER_GATEWAY, ECodeUtils.encryptionCode(httpParams.getMap())), isLoading&&null!=getView()? getView().getDialog("加载中...") : null,
                new ResponseObserver<Response<EmpStatisticsBean>>() {

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            // Fixed method-name tag for showError, matching onFailure below, so
                            // the view can tell which register statistic failed.
                            getView().showError("getProjectEmpStatistics");
                        }
                    }

                    @Override
                    public void onFailure() {
                        // super.onFailure keeps the base handling before the view is told.
                        super.onFailure();
                        if (isViewAttached()) {
                            getView().showError("getProjectEmpStatistics");
                        }
                    }

                    @Override
                    public void onSuccess(Response<EmpStatisticsBean> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, type);
                        }
                    }

                });
    }

    /**
     * Same register-gateway envelope and dialog rule as getProjectEmpStatistics; only the
     * methodName path and the result type differ.
     */
    @Override
    public void getProjectGroupStatistics(final String type, String projectId, boolean isLoading) {

        HttpParams httpParams = new HttpParams(ApiUrls.REGISTER_GATEWAY);
        httpParams.put("methodName","/registerNew/projectGroupStatistics.do");
        httpParams.put("param",new ProjectBean(projectId));

        ApiClient.subscribeWithDialog(service.postGroupStatistics(ApiUrls.REGISTER_GATEWAY, ECodeUtils.encryptionCode(httpParams.getMap())), isLoading&&null!=getView()? getView().getDialog("加载中...") : null,
                new ResponseObserver<Response<GroupStatisticsBean>>() {

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            // The tag names this method, so the view can tell a group-statistics
                            // failure apart from the employee and inspected ones.
                            getView().showError("getProjectGroupStatistics");
                        }
                    }

                    @Override
                    public void onFailure() {
                        super.onFailure();
                        if (isViewAttached()) {
                            getView().showError("getProjectGroupStatistics");
                        }
                    }

                    @Override
                    public void onSuccess(Response<GroupStatisticsBean> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, type);
                        }
                    }

                });
    }

    /**
     * The HttpParams map is keyed by the ApiUrls.PROJECT_ID_GROUP_LIST constant, and the same
     * constant is passed to the service call, so the caller's type is used only to label the
     * result.
     */
    @Override
    public void getProjectIdGroupList(final String type) {
       HttpParams httpParams = new HttpParams(ApiUrls.PROJECT_ID_GROUP_LIST);
       ApiClient.subscribeWithDialog(service.queryProjectIdGroupList(ApiUrls.PROJECT_ID_GROUP_LIST, ECodeUtils.encryptionCode(httpParams.getMap())), null,
               new ResponseObserver<Response<List<ProjectIdGroupBean>>>() {

                   // No toast on error; the view just gets an empty error string.
                   @Override
                   public void onError(ApiException e) {
                       if (isViewAttached()) {
                           getView().showError("");
                       }
                   }

                   @Override
                   public void onSuccess(Response<List<ProjectIdGroupBean>> response) {
                       if (isViewAttached()) {
                           getView().showResult(response.module, type);
                       }
                   }

               });
    }

    /**
     * Third register-gateway statistic, built exactly like the employee and group ones with a
     * ProjectBean under param.
     */
    @Override
    public void getProjectInspectedStatistics(final String type, String projectId, boolean isLoading) {

        HttpParams httpParams = new HttpParams(ApiUrls.REGISTER_GATEWAY);
        httpParams.put("methodName","/registerNew/projectInspectedStatistics.do");
        httpParams.put("param",new ProjectBean(projectId));

        // Dialog shown only when isLoading is true and a view is present.
        ApiClient.subscribeWithDialog(service.fetchInspectedStatistics(ApiUrls.REGISTER_GATEWAY, ECodeUtils.encryptionCode(httpParams.getMap())), isLoading&&null!=getView()? getView().getDialog("加载中...") : null,
                new ResponseObserver<Response<InspectedStatisticsBean>>() {

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError("getProjectInspectedStatistics");
                        }
                    }

                    @Override
                    public void onFailure() {
                        super.onFailure();
                        if (isViewAttached()) {
                            getView().showError("getProjectInspectedStatistics");
                        }
                    }

                    @Override
                    public void onSuccess(Response<InspectedStatisticsBean> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, type);
                        }
                    }

                });
    }

    /**
     * Runs without a dialog. The result is a list of settlement report entries passed straight to
     * the view.
     */
    @Override
    public void getSettlementHomeReport(final String type) {

        HttpParams httpParams = new HttpParams(type);
        ApiClient.subscribeWithoutDialog(service.postSettlementHomeReportList(type, ECodeUtils.encryptionCode(httpParams.getMap())), new BaseResponseObserver<Response<List<GetSettlementHomeReportBean>>>() {

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<GetSettlementHomeReportBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, type);
                }
            }

        });
    }

    /**
     * Body is only what HttpParams(type) builds. The request runs behind the view's default,
     * unlabelled dialog.
     */
    @Override
    public void getUserMenuModel(final String type) {
        HttpParams params=new HttpParams(type);

        ApiClient.subscribeWithDialog(service.queryUserMenus(type, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(),
                new ResponseObserver<Response<List<UserMenuBean>>>() {

                    // Errors only toast; showError is never called, so the view is not told the
                    // menu load failed.
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Response<List<UserMenuBean>> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, type);
                        }

                    }
                });
    }

    /**
     * No dialog. Failures are reported to the view with the fixed tag homeOvertimeStatic from both
     * onError and onFailure.
     */
    @Override
    public void homeOvertimeStatic(final String type) {
        HttpParams params=new HttpParams(type);

        ApiClient.subscribeWithDialog(service.fetchHomeOvertimeStatic(type, ECodeUtils.encryptionCode(params.getMap())), null,
                new ResponseObserver<Response<HomeOvertimeStaticBean>>() {

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError("homeOvertimeStatic");
                        }
                    }

                    @Override
                    public void onFailure() {
                        // super.onFailure runs before the view is notified, keeping the base
                        // observer's handling.
                        super.onFailure();
                        if (isViewAttached()) {
                            getView().showError("homeOvertimeStatic");
                        }
                    }

                    @Override
                    public void onSuccess(Response<HomeOvertimeStaticBean> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, type);
                        }
                    }

                });
    }

    /**
     * Asks the housekeep gateway's employ/permission path with an empty argument map. The dialog
     * rule matches the other housekeep calls.
     */
    @Override
    public void isLcManager(final String type, boolean isShowDialog) {

        // Left empty on purpose so intfParam still carries valid JSON: serializing an empty
        // HashMap gives {}.
        Map<String, Object> params = new HashMap<>();
        HttpParams httpParams = new HttpParams(ApiUrls.HOUSEKEEP_GATEWAY);
        httpParams.put("intfParam",com.alibaba.fastjson.JSON.toJSONString(params));
        httpParams.put("intfMethod","/housekeep/app/employ/permission");

        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().postLcClosePermission(ApiUrls.HOUSEKEEP_GATEWAY, ECodeUtils.encryptionCode(httpParams.getMap())), getView() != null&&isShowDialog ? getView().getDialog("加载中...") : null,
                new ResponseObserver<Response<LcClosePermissionBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(type);
                        }
                    }
                    // Overridden without super; both failure paths report the caller's type to the
                    // view.
                    @Override
                    public void onFailure() {
                        if (isViewAttached()) {
                            getView().showError(type);
                        }
                    }
                    @Override
                    public void onSuccess(Response<LcClosePermissionBean> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, type);
                        }
                    }

                });
    }

    /**
     * Same salary-gateway envelope as getEmpCountListByEmp, with the project id defaulted by
     * StrUtil.getDefaultValue. It always runs without a dialog and reports the display message on
     * error.
     */
    @Override
    public void selectRegisterCount(final String type) {
        HttpParams httpParams = new HttpParams(ApiUrls.SALARY_GATEWAY);
        Map<String,Object> map = new HashMap<>();
        map.put("projectId",StrUtil.getDefaultValue(Storage.getInstance().getProjectId()));
        httpParams.put("intfParam",com.alibaba.fastjson.JSON.toJSONString(map));
        httpParams.put("intfMethod","/salary/app/attendanceStatistics/selectRegisterCount");
        // No dialog is passed, so isShowDialog-style control is not offered for this count.
        ApiClient.subscribeWithDialog(service.postRegisterCount(ApiUrls.SALARY_GATEWAY, ECodeUtils.encryptionCode(httpParams.getMap())), null,
                new ResponseObserver<Response<SelectRegisterCountBean>>() {

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Response<SelectRegisterCountBean> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, type);
                        }
                    }

                });
    }


    /**
     * Overload of getCarDutyToady that adds the given projectId to the HttpParams map. Endpoint,
     * observer and error handling are the same as in the one-argument version.
     */
    @Override
    public void getCarDutyToady(final String type, String projectId) {

        HttpParams httpParams = new HttpParams(type);
        // Written after construction, so this value replaces any projectId HttpParams may already
        // hold.
        httpParams.put("projectId",projectId);
        ApiClient.subscribeWithDialog(service.fetchCarDutyToday(type, ECodeUtils.encryptionCode(httpParams.getMap())), null,
                new ResponseObserver<Response<GetCarDutyToadyBean>>() {

                    @Override
                    public void onError(ApiException e) {
                        if(isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(  e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Response<GetCarDutyToadyBean> response) {

                        if(isViewAttached()) {
                            getView().showResult(response.module, type);

                        }
                    }
                });
    }

    /**
     * Overload of getHomeWarningCount that adds the given projectId key; everything else,
     * including the empty error string, matches the one-argument form.
     */
    @Override
    public void getHomeWarningCount(final String type, String projectId) {

        HttpParams httpParams = new HttpParams(type);
        httpParams.put("projectId",projectId);

        ApiClient.subscribeWithoutDialog(service.postHomeWarningCount(type, ECodeUtils.encryptionCode(httpParams.getMap())), new BaseResponseObserver<Response<GetHomeWarningCountBean>>() {

            @Override
            public void onError(ApiException e) {
                if ( isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError( "");
                }
            }

            @Override
            public void onSuccess(Response<GetHomeWarningCountBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, type);
                }
            }


        });
    }

    /**
     * Overload of getMaintainTotalInfo with the given projectId added to the map; it runs without
     * a dialog, as the one-argument form does.
     */
    @Override
    public void getMaintainTotalInfo(final String type, String projectId) {

        HttpParams httpParams = new HttpParams(type);
        httpParams.put("projectId",projectId);

        ApiClient.subscribeWithDialog(service.queryMaintainTotalInfo(type, ECodeUtils.encryptionCode(httpParams.getMap())), null,
                new ResponseObserver<Response<GetMaintainTotalInfoBean>>() {

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Response<GetMaintainTotalInfoBean> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, type);
                        }
                    }

                });
    }

    /**
     * Overload of getOilUse that adds the given projectId key before encryption; results and
     * errors go to the view as in the one-argument form.
     */
    @Override
    public void getOilUse(final String type, String projectId) {

        HttpParams httpParams = new HttpParams(type);
        httpParams.put("projectId",projectId);

        ApiClient.subscribeWithoutDialog(service.postOilUse(type, ECodeUtils.encryptionCode(httpParams.getMap())), new BaseResponseObserver<Response<GetOilUseBean>>() {

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError("");
                }
            }

            @Override
            public void onSuccess(Response<GetOilUseBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, type);
                }
            }
        });
    }
}
