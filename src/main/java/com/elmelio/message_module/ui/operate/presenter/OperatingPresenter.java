/*
 * Turns each operations-management request from the view into a network call and routes the reply
 * back to the same view. Almost every method follows one path: write the backend path into the
 * HttpParams under intfMethod, pass the params map through ECodeUtils.encryptionCode, call the
 * matching ApiService method, and subscribe with the view's dialog through
 * ApiClient.subscribeWithDialog. On success the observer hands the response module and the
 * caller's ecode to showResult. On error it toasts the display message and, in most methods, also
 * calls showError. Every callback first checks isViewAttached, so a reply that arrives after the
 * view is detached is dropped.
 */
package com.elmelio.message_module.ui.operate.presenter;

import widget.ToastUtils;
import com.elmelio.base_library.base.mvp.presenter.BasePresenter;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.IcPayBackListItemBean;
import com.elmelio.network_library.model.IcProjectReportBean;
import com.elmelio.network_library.model.PaybackRecordListBean;
import com.elmelio.network_library.model.message.EvaluatePublishNewsDetailBean;
import com.elmelio.network_library.model.message.GetProfitDataBean;
import com.elmelio.network_library.model.operate.IcProjectFinanceReportBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;

import java.util.List;
import java.util.Map;

/**
 * Holds no state of its own besides the service handle; the view comes from BasePresenter. Every
 * request method except evaluatePublishNewsDetail calls getView().getDialog() without a check
 * while building the call, so a view is expected to be attached before these methods are called.
 */
public class OperatingPresenter extends BasePresenter<IOperatingContract.View> implements IOperatingContract.Presenter {
    /**
     * Fetched once in the constructor from the ApiClient singleton and shared by every request
     * method.
     */
    private ApiService service;

    /**
     * Resolves the service when the presenter is created, not on first request.
     */
    public OperatingPresenter() {
        service = ApiClient.getInstance().getApiService();
    }


    /**
     * 信息管理-工作台-运营管理-项目运营日报表列表
     */
    @Override
    public void getProjectReportList(HttpParams httpParams, String ecode) {
        // intfMethod tells the backend which operation is meant. It is put before getMap() is read
        // on the next line, so it is part of what gets passed to encryptionCode.
        httpParams.put("intfMethod", "/report/app/businessData/business/getProjectReportList");
        // The first argument is ApiUrls.REPORT_ECODE for every request method except
        // evaluatePublishNewsDetail. The second is the params map after encryptionCode, and the
        // view's dialog goes to subscribeWithDialog along with the observer.
        ApiClient.subscribeWithDialog(service.postIcProjectReportList(ApiUrls.REPORT_ECODE
                , ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<List<IcProjectReportBean>>>() {
            @Override
            public void onSuccess(Response<List<IcProjectReportBean>> bean) {
                // Only the module field of the response reaches the view, here a List of
                // IcProjectReportBean. ecode is echoed back unchanged so the view can match this
                // result to its request.
                if (isViewAttached()) {
                    getView().showResult(bean.module, ecode);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    // Errors are reported twice: a toast with the display message, then showError
                    // with the same text so the view can react itself.
                    ToastUtils.showToast(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }
        });
    }

    /**
     * 信息管理-工作台-运营管理- 投放回款列表
     */
    @Override
    public void getProjectPayBackList(HttpParams httpParams, String ecode) {
        // Same flow as getProjectReportList with the pay-back list path; the module is a List of
        // IcPayBackListItemBean.
        httpParams.put("intfMethod", "/report/app/businessData/business/getProjectPayBackList");
        ApiClient.subscribeWithDialog(service.postIcPayBackList(ApiUrls.REPORT_ECODE
                , ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<List<IcPayBackListItemBean>>>() {
            @Override
            public void onSuccess(Response<List<IcPayBackListItemBean>> bean) {
                if (isViewAttached()) {
                    getView().showResult(bean.module, ecode);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.showToast(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }
        });
    }

    /**
     * 信息管理-工作台-运营管理-项目收益列表
     */
    @Override
    public void getProfitDataList(HttpParams httpParams, String ecode) {
        // Same flow with the profit path; the module is a List of GetProfitDataBean.
        httpParams.put("intfMethod", "/report/app/businessData/business/getProfitDataList");
        ApiClient.subscribeWithDialog(service.postProfitData(ApiUrls.REPORT_ECODE
                , ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<List<GetProfitDataBean>>>() {
            @Override
            public void onSuccess(Response<List<GetProfitDataBean>> bean) {
                if (isViewAttached()) {
                    getView().showResult(bean.module, ecode);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.showToast(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }
        });
    }

    /**
     * 信息管理-工作台-运营管理-项目运营日报表-查看
     */
    @Override
    public void getIcProjectReportDetail(HttpParams httpParams, String ecode) {
        // This method and getLastData share the queryIcProjectReport call and the
        // IcProjectReportBean result type. Apart from the ecode echoed back, they differ only in
        // the intfMethod path.
        httpParams.put("intfMethod", "/report/app/icProjectReport/getDetail");
        ApiClient.subscribeWithDialog(service.queryIcProjectReport(ApiUrls.REPORT_ECODE
                , ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<IcProjectReportBean>>() {
            @Override
            public void onSuccess(Response<IcProjectReportBean> bean) {
                if (isViewAttached()) {
                    getView().showResult(bean.module, ecode);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.showToast(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }
        });
    }

    /**
     * 信息管理-工作台-运营管理-项目运营日报表-编辑
     */
    @Override
    public void getIcProjectUpdate(HttpParams httpParams, String ecode) {
        // Update, delete and addProjectIncome all call queryString2 with the same arguments apart
        // from intfMethod, so the view receives a String module from each.
        httpParams.put("intfMethod", "/report/app/icProjectReport/update");
        ApiClient.subscribeWithDialog(service.queryString2(ApiUrls.REPORT_ECODE
                , ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<String>>() {
            @Override
            public void onSuccess(Response<String> bean) {
                if (isViewAttached()) {
                    getView().showResult(bean.module, ecode);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.showToast(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }
        });
    }


    /**
     * 信息管理-工作台-运营管理-删除项目运营日报表
     */
    @Override
    public void getIcProjectDelete(HttpParams httpParams, String ecode) {
        // The view can tell this delete reply from the update reply only by the ecode it passed
        // in, since both deliver a String module.
        httpParams.put("intfMethod", "/report/app/icProjectReport/delete");
        ApiClient.subscribeWithDialog(service.queryString2(ApiUrls.REPORT_ECODE
                , ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<String>>() {
            @Override
            public void onSuccess(Response<String> bean) {
                if (isViewAttached()) {
                    getView().showResult(bean.module, ecode);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.showToast(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }
        });
    }

    /**
     * 信息管理-工作台-运营管理-获取最后一次的运营日报表
     */
    @Override
    public void getLastData(HttpParams httpParams, String ecode) {
        // Uses the same call as getIcProjectReportDetail, so the view receives an
        // IcProjectReportBean here too.
        httpParams.put("intfMethod", "/report/app/icProjectReport/getLastData");
        ApiClient.subscribeWithDialog(service.queryIcProjectReport(ApiUrls.REPORT_ECODE
                , ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<IcProjectReportBean>>() {
            @Override
            public void onSuccess(Response<IcProjectReportBean> bean) {
                if (isViewAttached()) {
                    getView().showResult(bean.module, ecode);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.showToast(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }
        });
    }

    /**
     * 信息管理-工作台-运营管理-获取库存融资列表
     */
    @Override
    public void getFinanceList(HttpParams httpParams, String ecode) {
        // The module here is a List of IcProjectFinanceReportBean.
        httpParams.put("intfMethod", "/report/app/businessData/business/getFinanceList");
        ApiClient.subscribeWithDialog(service.postProjectFinanceReportList(ApiUrls.REPORT_ECODE
                , ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<List<IcProjectFinanceReportBean>>>() {
            @Override
            public void onSuccess(Response<List<IcProjectFinanceReportBean>> bean) {
                if (isViewAttached()) {
                    getView().showResult(bean.module, ecode);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.showToast(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }
        });
    }

    /**
     * Sends the icProjectReport add path through queryString2, alongside update and delete above;
     * the reply module is a String.
     */
    @Override
    public void addProjectIncome(HttpParams httpParams, String ecode) {
        httpParams.put("intfMethod", "/report/app/icProjectReport/add");
        ApiClient.subscribeWithDialog(service.queryString2(ApiUrls.REPORT_ECODE
                , ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<String>>() {
            @Override
            public void onSuccess(Response<String> bean) {
                if (isViewAttached()) {
                    getView().showResult(bean.module, ecode);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.showToast(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }
        });
    }

    @Override
    public void addProjectPayBack(HttpParams httpParams, String ecode) {
        // The three pay-back writes each call a different ApiService method with the same argument
        // shape: submitUaAction here, queryStringResult for update and queryToken for delete. Here
        // the module is typed Object rather than String.
        httpParams.put("intfMethod", "/report/app/icProjectPayBack/add");
        ApiClient.subscribeWithDialog(service.submitUaAction(ApiUrls.REPORT_ECODE
                , ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<Object>>() {
            @Override
            public void onSuccess(Response<Object> bean) {
                if (isViewAttached()) {
                    getView().showResult(bean.module, ecode);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.showToast(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }
        });
    }

    @Override
    public void updateProjectPayBack(HttpParams httpParams, String ecode) {
        // The reply module is a String from queryStringResult.
        httpParams.put("intfMethod", "/report/app/icProjectPayBack/update");
        ApiClient.subscribeWithDialog(service.queryStringResult(ApiUrls.REPORT_ECODE
                , ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<String>>() {
            @Override
            public void onSuccess(Response<String> bean) {
                if (isViewAttached()) {
                    getView().showResult(bean.module, ecode);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.showToast(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }
        });
    }

    @Override
    public void deleteProjectPayBack(HttpParams httpParams, String ecode) {
        // Delete goes through queryToken but otherwise follows the same flow, including both toast
        // and showError on failure.
        httpParams.put("intfMethod", "/report/app/icProjectPayBack/delete");
        ApiClient.subscribeWithDialog(service.queryToken(ApiUrls.REPORT_ECODE
                , ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<String>>() {
            @Override
            public void onSuccess(Response<String> bean) {
                if (isViewAttached()) {
                    getView().showResult(bean.module, ecode);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.showToast(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }
        });
    }


    @Override
    public void evaluatePublishNewsDetail(Map map, String ecode) {
        // Builds its own HttpParams from ecode instead of taking them from the caller, and sets no
        // intfMethod. The caller's entries are copied in with putAll, so any key already in the
        // map is replaced by the caller's value.
        HttpParams params = new HttpParams(ecode);
        params.getMap().putAll(map);
        // Here ecode itself is the first service argument in place of ApiUrls.REPORT_ECODE.
        // getView() is null-checked, so a null dialog is passed when no view is set.
        ApiClient.subscribeWithDialog(service.postEvaluatePublishNewsDetail(ecode,
                ECodeUtils.encryptionCode(params.getMap())), getView() == null ? null : getView().getDialog(), new ResponseObserver<Response<EvaluatePublishNewsDetailBean>>() {
            @Override
            public void onError(ApiException e) {
                // Only a toast is shown; showError is not called, so the view gets no error
                // callback from this request.
                if (isViewAttached()) {
                    ToastUtils.showToast(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<EvaluatePublishNewsDetailBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, ecode);
                }
            }
        });
    }


    @Override
    public void getPaybackRecordList(HttpParams httpParams, String ecode) {
        // Unlike the list methods above, the reply is one PaybackRecordListBean, not a List.
        httpParams.put("intfMethod", "/report/app/icProjectPayBack/getPaybackRecord");
        // Errors are handled the same way as in the other methods: a toast and then showError.
        ApiClient.subscribeWithDialog(service.queryPaybackRecordList(ApiUrls.REPORT_ECODE,
                ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<PaybackRecordListBean>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.showToast(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<PaybackRecordListBean> result) {
                if (isViewAttached()) {
                    getView().showResult(result.module, ecode);
                }
            }
        });
    }


    @Override
    public void getProjectPayBackDetails(HttpParams httpParams, String ecode) {
        // Returns a single IcPayBackListItemBean through postIcPayBackItem, the same type that
        // getProjectPayBackList yields for each element.
        httpParams.put("intfMethod", "/report/app/icProjectPayBack/getDetail");
        ApiClient.subscribeWithDialog(service.postIcPayBackItem(ApiUrls.REPORT_ECODE,
                ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<IcPayBackListItemBean>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.showToast(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<IcPayBackListItemBean> result) {
                if (isViewAttached()) {
                    // The view gets the detail bean tagged with the same ecode the caller
                    // supplied.
                    getView().showResult(result.module, ecode);
                }
            }
        });
    }
}
