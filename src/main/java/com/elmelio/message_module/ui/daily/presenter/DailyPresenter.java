/*
 * Connects the daily work-log screens to a backend reached through one gateway URL. Each request
 * method works the same way: it serializes the caller's map to JSON under intfParam, names a
 * backend route under intfMethod, encrypts the parameter map with ECodeUtils, and posts it through
 * the ApiService call that matches the expected response type. Replies arrive asynchronously and
 * go to the view's showResult along with the caller's requestFlag, which lets one view tell many
 * concurrent calls apart. Errors raise a toast and, for some calls, also reach showError. Every
 * callback first checks isViewAttached, because the view may be gone by the time a reply arrives.
 */
package com.elmelio.message_module.ui.daily.presenter;

import widget.ToastUtils;
import com.alibaba.fastjson.JSON;
import com.elmelio.base_library.base.mvp.presenter.BasePresenter;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.ApiClientLongTimeout;
import com.elmelio.network_library.BaseResponseObserver;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.SingleStringBean;
import com.elmelio.network_library.model.UnReadNoticeBean;
import com.elmelio.network_library.model.message.daily.DailyBean;
import com.elmelio.network_library.model.message.daily.DailyIdsBean;
import com.elmelio.network_library.model.message.daily.DailyStatisticBean;
import com.elmelio.network_library.model.message.daily.GetDailyLackUserBean;
import com.elmelio.network_library.model.message.daily.GetDailyMonthCountBean;
import com.elmelio.network_library.model.message.daily.GetUserSubmitDailyBean;
import com.elmelio.network_library.model.message.daily.HeadMessageCountBean;
import com.elmelio.network_library.model.message.daily.ListByDailyBean;
import com.elmelio.network_library.model.message.daily.MyDailyStatusBean;
import com.elmelio.network_library.model.message.daily.ReportdetailBean;
import com.elmelio.network_library.model.message.daily.TabCountBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.response.Response;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * The only state is the shared ApiService, so nothing here stops two requests from running at
 * once. The view matches each reply to its request by the requestFlag it passed in, not by call
 * order.
 */
public class DailyPresenter extends BasePresenter<IDailyContract.View> implements IDailyContract.Presenter {

    /**
     * Set once in the constructor and used by every request method except uploadPhotos, which asks
     * ApiClient.getInstance() for its own service.
     */
    private ApiService service;

    public DailyPresenter() {
        service = ApiClient.getInstance().getApiService();
    }

    /**
     * description:工作日志查询
     */
    @Override
    public void dailyRecordList(Map postBody, String requestFlag, boolean isShowDialog) {
        // The request map is built on the gateway URL. postBody is turned into a fastjson string,
        // so a postBody of {page=1} travels as the text {"page":1} under intfParam. The backend
        // route goes under intfMethod.
        HttpParams httpParams = new HttpParams(ApiUrls.INTF_URL);
        httpParams.put("intfParam", JSON.toJSONString(postBody));
        httpParams.put("intfMethod", "/salary/app/daily/dailyRecordList");
        // The whole map is encrypted before postDailyList sends it. The dialog argument is the
        // view's dialog only when isShowDialog is true and a view is present; otherwise null is
        // passed in its place.
        ApiClient.subscribeWithDialog(service.postDailyList(ApiUrls.INTF_URL, ECodeUtils
                        .encryptionCode(httpParams.getMap())),
                isShowDialog && getView() != null ? getView().getDialog() : null, new ResponseObserver<Response<List<DailyBean>>>() {
                    @Override
                    public void onSuccess(Response<List<DailyBean>> response) {
                        // The reply can come back after the view has been detached. This check
                        // skips every view call in that case, so a late reply is dropped rather
                        // than delivered.
                        if (isViewAttached()) {
                            // response.module holds the decoded list of DailyBean. The caller's
                            // requestFlag is echoed back unchanged so the view can route this
                            // result to the right handler.
                            getView().showResult(response.module, requestFlag);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        if (isViewAttached()) {
                            getView().showError(StrUtil.getDefaultValue(message));
                        }
                    }

                    @Override
                    public void onError(ApiException apiException) {
                        // An error is both toasted and forwarded to showError, so the view hears
                        // of it as well as the user.
                        if (isViewAttached()) {
                            ToastUtils.show(apiException.getDisplayMessage());
                            getView().showError(apiException.getDisplayMessage());
                        }
                    }
                });
    }

    /**
     * description:工作日志(未提交日志人员列表)
     */
    @Override
    public void getDailyLackUser(Map postBody, String requestFlag) {
        HttpParams httpParams = new HttpParams(ApiUrls.INTF_URL);
        httpParams.put("intfParam", JSON.toJSONString(postBody));
        httpParams.put("intfMethod", "/salary/app/daily/getDailyLackUser");
        // Same request shape as dailyRecordList, but it never shows a dialog. It uses
        // BaseResponseObserver, and this observer does not override onFailure, so only onError
        // reaches the view.
        ApiClient.subscribe(service.postDailyLackUserList(ApiUrls.INTF_URL, ECodeUtils
                .encryptionCode(httpParams.getMap())), new BaseResponseObserver<Response<List<GetDailyLackUserBean>>>() {
            @Override
            public void onSuccess(Response<List<GetDailyLackUserBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, requestFlag);
                }
            }

            // An error raises a toast and reaches showError, so a failed load-more can be retried.
            @Override
            public void onError(ApiException apiException) {
                if (isViewAttached()) {
                    ToastUtils.show(apiException.getDisplayMessage());
                    getView().showError(apiException.getDisplayMessage());
                }
            }
        });
    }

    /**
     * description:工作日志统计
     */
    @Override
    public void getDailyStatistic(Map postBody, String requestFlag, boolean isShowDialog) {
        HttpParams httpParams = new HttpParams(ApiUrls.INTF_URL);
        httpParams.put("intfParam", JSON.toJSONString(postBody));
        httpParams.put("intfMethod", "/salary/app/daily/getDailyStatistic");
        // Mirrors dailyRecordList, including the optional dialog and the path of both failures and
        // errors into showError. Only the route and the response type, a list of
        // DailyStatisticBean, differ.
        ApiClient.subscribeWithDialog(service.postDailyStatisticList(ApiUrls.INTF_URL, ECodeUtils
                        .encryptionCode(httpParams.getMap())),
                isShowDialog && getView() != null ? getView().getDialog() : null, new ResponseObserver<Response<List<DailyStatisticBean>>>() {
                    @Override
                    public void onSuccess(Response<List<DailyStatisticBean>> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, requestFlag);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        if (isViewAttached()) {
                            getView().showError(StrUtil.getDefaultValue(message));
                        }
                    }

                    @Override
                    public void onError(ApiException apiException) {
                        if (isViewAttached()) {
                            ToastUtils.show(apiException.getDisplayMessage());
                            getView().showError(apiException.getDisplayMessage());
                        }
                    }
                });
    }

    /**
     * description:工作日志添加评论
     */
    @Override
    public void addComment(Map postBody, String requestFlag) {
        HttpParams httpParams = new HttpParams(ApiUrls.INTF_URL);
        httpParams.put("intfParam", JSON.toJSONString(postBody));
        httpParams.put("intfMethod", "/salary/app/dailyComment/addComment");
        // The reply is decoded as a list of ListByDailyBean through the same postDailyCommentList
        // call that delComment and listByDaily use. A successful add therefore hands the view such
        // a list under this flag.
        ApiClient.subscribe(service.postDailyCommentList(ApiUrls.INTF_URL, ECodeUtils
                .encryptionCode(httpParams.getMap())), new BaseResponseObserver<Response<List<ListByDailyBean>>>() {
            @Override
            public void onSuccess(Response<List<ListByDailyBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, requestFlag);
                }
            }

            @Override
            public void onError(ApiException apiException) {
                // Comment errors only raise a toast. showError is not called, so the view receives
                // no callback when an add fails.
                if (isViewAttached()) {
                    ToastUtils.show(apiException.getDisplayMessage());
                }
            }
        });
    }

    /**
     * description:工作日志删除评论
     */
    @Override
    public void delComment(Map postBody, String requestFlag) {
        HttpParams httpParams = new HttpParams(ApiUrls.INTF_URL);
        httpParams.put("intfParam", JSON.toJSONString(postBody));
        httpParams.put("intfMethod", "/salary/app/dailyComment/delComment");
        // Shares the service call and the ListByDailyBean list type with addComment. The
        // intfMethod route is the only thing that tells the backend to delete rather than add.
        ApiClient.subscribe(service.postDailyCommentList(ApiUrls.INTF_URL, ECodeUtils
                .encryptionCode(httpParams.getMap())), new BaseResponseObserver<Response<List<ListByDailyBean>>>() {
            @Override
            public void onSuccess(Response<List<ListByDailyBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, requestFlag);
                }
            }

            @Override
            public void onError(ApiException apiException) {
                if (isViewAttached()) {
                    ToastUtils.show(apiException.getDisplayMessage());
                }
            }
        });
    }

    /**
     * description:工作日志单个日志评论查询
     */
    @Override
    public void listByDaily(Map postBody, String requestFlag) {
        HttpParams httpParams = new HttpParams(ApiUrls.INTF_URL);
        httpParams.put("intfParam", JSON.toJSONString(postBody));
        httpParams.put("intfMethod", "/salary/app/dailyComment/listByDaily");
        // The third user of postDailyCommentList. The view can only tell this reply apart from
        // addComment and delComment replies by requestFlag, because all three have the same type.
        ApiClient.subscribe(service.postDailyCommentList(ApiUrls.INTF_URL, ECodeUtils
                .encryptionCode(httpParams.getMap())), new BaseResponseObserver<Response<List<ListByDailyBean>>>() {
            @Override
            public void onSuccess(Response<List<ListByDailyBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, requestFlag);
                }
            }

            @Override
            public void onError(ApiException apiException) {
                if (isViewAttached()) {
                    ToastUtils.show(apiException.getDisplayMessage());
                }
            }
        });
    }

    /**
     * description:工作日志审阅点赞接口
     */
    @Override
    public void dailystar(Map postBody, String requestFlag) {
        HttpParams httpParams = new HttpParams(ApiUrls.INTF_URL);
        httpParams.put("intfParam", JSON.toJSONString(postBody));
        httpParams.put("intfMethod", "/salary/app/dailystar");
        // The reply is typed only as Object, so showResult receives whatever the response module
        // decodes to, with no bean structure applied.
        ApiClient.subscribe(service.postDailyStar(ApiUrls.INTF_URL, ECodeUtils
                .encryptionCode(httpParams.getMap())), new BaseResponseObserver<Response<Object>>() {
            @Override
            public void onSuccess(Response<Object> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, requestFlag);
                }
            }

            @Override
            public void onError(ApiException apiException) {
                if (isViewAttached()) {
                    ToastUtils.show(apiException.getDisplayMessage());
                }
            }
        });
    }

    /**
     * description:工作日志审阅点赞删除接口
     */
    @Override
    public void dailyDelete(Map postBody, String requestFlag) {
        HttpParams httpParams = new HttpParams(ApiUrls.INTF_URL);
        httpParams.put("intfParam", JSON.toJSONString(postBody));
        httpParams.put("intfMethod", "/salary/app/dailystar/delete");
        // Uses the same postDailyStar call and Object reply type as dailystar. The route ending in
        // /delete is the only difference between the two requests.
        ApiClient.subscribe(service.postDailyStar(ApiUrls.INTF_URL, ECodeUtils
                .encryptionCode(httpParams.getMap())), new BaseResponseObserver<Response<Object>>() {
            @Override
            public void onSuccess(Response<Object> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, requestFlag);
                }
            }

            @Override
            public void onError(ApiException apiException) {
                if (isViewAttached()) {
                    ToastUtils.show(apiException.getDisplayMessage());
                }
            }
        });
    }

    /**
     * description:工作日志 批量设置已读/阅
     */
    @Override
    public void batchDailyRead(Map postBody, String requestFlag) {
        HttpParams httpParams = new HttpParams(ApiUrls.INTF_URL);
        httpParams.put("intfParam", JSON.toJSONString(postBody));
        httpParams.put("intfMethod", "/salary/app/dailyread/batchDailyRead");
        // Unlike the list queries, the reply here is a single DailyIdsBean. Errors only toast, and
        // the view gets no showError.
        ApiClient.subscribe(service.postDailyIds(ApiUrls.INTF_URL, ECodeUtils
                .encryptionCode(httpParams.getMap())), new BaseResponseObserver<Response<DailyIdsBean>>() {
            @Override
            public void onSuccess(Response<DailyIdsBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, requestFlag);
                }
            }

            @Override
            public void onError(ApiException apiException) {
                if (isViewAttached()) {
                    ToastUtils.show(apiException.getDisplayMessage());
                }
            }
        });
    }

    /**
     * description:工作日志 查询个数
     */
    @Override
    public void tabCount(Map postBody, String requestFlag) {
        HttpParams httpParams = new HttpParams(ApiUrls.INTF_URL);
        httpParams.put("intfParam", JSON.toJSONString(postBody));
        httpParams.put("intfMethod", "/salary/app/dailyread/tabCount");
        // The reply is one TabCountBean. On error the user sees a toast but the view receives
        // nothing.
        ApiClient.subscribe(service.postTabCount(ApiUrls.INTF_URL, ECodeUtils
                .encryptionCode(httpParams.getMap())), new BaseResponseObserver<Response<TabCountBean>>() {
            @Override
            public void onSuccess(Response<TabCountBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, requestFlag);
                }
            }

            @Override
            public void onError(ApiException apiException) {
                if (isViewAttached()) {
                    ToastUtils.show(apiException.getDisplayMessage());
                }
            }
        });
    }

    /**
     * Takes no postBody, so the parameter map carries only the route before encryption and no
     * intfParam entry is added.
     */
    @Override
    public void unreadCount(final String requestFlag) {
        HttpParams httpParams = new HttpParams(ApiUrls.INTF_URL);
        httpParams.put("intfMethod", "/salary/app/dailyread/unreadCount");
        ApiClient.subscribe(service.postUnReadNotice(ApiUrls.INTF_URL, ECodeUtils
                .encryptionCode(httpParams.getMap())), new BaseResponseObserver<Response<UnReadNoticeBean>>() {

            @Override
            public void onSuccess(Response<UnReadNoticeBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, requestFlag);
                }
            }

            @Override
            public void onError(ApiException apiException) {
                // Unlike tabCount, an error here both toasts and reaches showError with the
                // display message.
                if (isViewAttached()) {
                    ToastUtils.show(apiException.getDisplayMessage());
                    getView().showError(apiException.getDisplayMessage());
                }
            }
        });
    }

    /**
     * description:上传图片
     */
    @Override
    public void uploadPhotos(List<MultipartBody.Part> files, final String requestFlag) {
        // Fetches a service from ApiClient again instead of using the field.
        ApiService appService = ApiClient.getInstance().getApiService();
        // requestFlag is used three ways: as the URL for HttpParams, as the upload URL passed to
        // uploadFiles, and as the flag handed back to showResult. So the caller must pass the
        // upload address here.
        HttpParams httpParams = new HttpParams(requestFlag);
        // The encrypted map is converted to a JSON string with Gson and sent alongside the
        // multipart parts, where other methods pass the map itself. The call goes through
        // ApiClientLongTimeout, and the view's dialog is read up front, so a view must be attached
        // when this is called.
        ApiClientLongTimeout.subscribeWithDialog(appService.uploadFiles(requestFlag, files,
                new Gson().toJson(ECodeUtils.encryptionCode(httpParams.getMap()))), getView().getDialog(), new ResponseObserver<Response<List<UploadBean>>>() {
            @Override
            public void onSuccess(Response<List<UploadBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, requestFlag);
                }
            }

            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    getView().showError("");
                }
            }

            @Override
            public void onError(ApiException apiException) {
                if (isViewAttached()) {
                    ToastUtils.show(apiException.getDisplayMessage());
                }
            }
        });
    }

    /**
     * description:工作日志详情
     */
    @Override
    public void detail(Map postBody, String requestFlag) {
        HttpParams httpParams = new HttpParams(ApiUrls.INTF_URL);
        httpParams.put("intfParam", JSON.toJSONString(postBody));
        httpParams.put("intfMethod", "/salary/app/daily/detail");
        // The reply is one ReportdetailBean delivered under the caller's flag.
        ApiClient.subscribe(service.postReportDetail(ApiUrls.INTF_URL, ECodeUtils
                .encryptionCode(httpParams.getMap())), new BaseResponseObserver<Response<ReportdetailBean>>() {
            @Override
            public void onSuccess(Response<ReportdetailBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, requestFlag);
                }
            }

            @Override
            public void onError(ApiException apiException) {
                // An error shows the message in a toast but passes an empty string to showError,
                // so the view learns of the failure without the text.
                if (isViewAttached()) {
                    ToastUtils.show(apiException.getDisplayMessage());
                    getView().showError("");
                }
            }
        });
    }

    /**
     * description:工作日志(上一条/下一条)
     */
    @Override
    public void getPrevOrNext(Map postBody, String requestFlag) {
        HttpParams httpParams = new HttpParams(ApiUrls.INTF_URL);
        httpParams.put("intfParam", JSON.toJSONString(postBody));
        httpParams.put("intfMethod", "/salary/app/daily/getPrevOrNext");
        // Shares postReportDetail and ReportdetailBean with detail, so the reply has the same
        // shape as a direct detail load. Error handling is also identical, with a toast plus an
        // empty showError.
        ApiClient.subscribe(service.postReportDetail(ApiUrls.INTF_URL, ECodeUtils
                .encryptionCode(httpParams.getMap())), new BaseResponseObserver<Response<ReportdetailBean>>() {
            @Override
            public void onSuccess(Response<ReportdetailBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, requestFlag);
                }
            }

            @Override
            public void onError(ApiException apiException) {
                if (isViewAttached()) {
                    ToastUtils.show(apiException.getDisplayMessage());
                    getView().showError("");
                }
            }
        });
    }

    /**
     * description:状态获取
     */
    @Override
    public void status(String requestFlag) {
        HttpParams httpParams = new HttpParams(ApiUrls.INTF_URL);
        httpParams.put("intfMethod", "/salary/app/daily/status");
        // Sends only the route, like unreadCount, and expects the module to be a plain String
        // through postStringText. Errors only toast.
        ApiClient.subscribe(service.postStringText(ApiUrls.INTF_URL, ECodeUtils
                .encryptionCode(httpParams.getMap())), new BaseResponseObserver<Response<String>>() {
            @Override
            public void onSuccess(Response<String> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, requestFlag);
                }
            }

            @Override
            public void onError(ApiException apiException) {
                if (isViewAttached()) {
                    ToastUtils.show(apiException.getDisplayMessage());
                }
            }
        });
    }

    /**
     * description:状态获取
     */
    @Override
    public void getStatus(Map postBody, String requestFlag) {
        HttpParams httpParams = new HttpParams(ApiUrls.INTF_URL);
        httpParams.put("intfParam", JSON.toJSONString(postBody));
        httpParams.put("intfMethod", "/salary/app/daily/dailyRecordList");
        // Posts the same route and uses the same service call and reply type as dailyRecordList,
        // but never shows a dialog. Its onFailure and onError handling match that method.
        ApiClient.subscribe(service.postDailyList(ApiUrls.INTF_URL, ECodeUtils
                .encryptionCode(httpParams.getMap())), new BaseResponseObserver<Response<List<DailyBean>>>() {
            @Override
            public void onSuccess(Response<List<DailyBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, requestFlag);
                }
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                if (isViewAttached()) {
                    getView().showError(StrUtil.getDefaultValue(message));
                }
            }

            @Override
            public void onError(ApiException apiException) {
                if (isViewAttached()) {
                    ToastUtils.show(apiException.getDisplayMessage());
                    getView().showError(apiException.getDisplayMessage());
                }
            }
        });
    }

    /**
     * description:头部消息数量
     */
    @Override
    public void getHeadMessageCount(Map postBody, String requestFlag) {
        HttpParams httpParams = new HttpParams(ApiUrls.INTF_URL);
        httpParams.put("intfParam", JSON.toJSONString(postBody));
        httpParams.put("intfMethod", "/salary/app/daily/getHeadMessageCount");
        // The reply is one HeadMessageCountBean. Errors only toast.
        ApiClient.subscribe(service.postHeadMessageCount(ApiUrls.INTF_URL, ECodeUtils
                .encryptionCode(httpParams.getMap())), new BaseResponseObserver<Response<HeadMessageCountBean>>() {
            @Override
            public void onSuccess(Response<HeadMessageCountBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, requestFlag);
                }
            }

            @Override
            public void onError(ApiException apiException) {
                if (isViewAttached()) {
                    ToastUtils.show(apiException.getDisplayMessage());
                }
            }
        });
    }

    /**
     * description:获取未读日志
     */
    @Override
    public void getUserNotRead(Map postBody, String requestFlag) {
        HttpParams httpParams = new HttpParams(ApiUrls.INTF_URL);
        httpParams.put("intfParam", JSON.toJSONString(postBody));
        httpParams.put("intfMethod", "/salary/app/daily/getUserNotRead");
        // Goes through querySingleStringAlt and receives a SingleStringBean instead of a list.
        ApiClient.subscribe(service.querySingleStringAlt(ApiUrls.INTF_URL, ECodeUtils
                .encryptionCode(httpParams.getMap())), new BaseResponseObserver<Response<SingleStringBean>>() {
            @Override
            public void onSuccess(Response<SingleStringBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, requestFlag);
                }
            }

            @Override
            public void onError(ApiException apiException) {
                if (isViewAttached()) {
                    ToastUtils.show(apiException.getDisplayMessage());
                }
            }
        });
    }

    /**
     * description:提交日志月份
     */
    @Override
    public void getDailyMonthCount(Map postBody, String requestFlag) {
        HttpParams httpParams = new HttpParams(ApiUrls.INTF_URL);
        httpParams.put("intfParam", JSON.toJSONString(postBody));
        httpParams.put("intfMethod", "/salary/app/daily/getDailyMonthCount");
        // Always passes the view's dialog, which is read when the request starts. A view must
        // therefore be attached at call time, even though the callbacks check attachment again
        // later.
        ApiClient.subscribeWithDialog(service.postDailyMonthCount(ApiUrls.INTF_URL, ECodeUtils
                .encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<GetDailyMonthCountBean>>() {
            @Override
            public void onSuccess(Response<GetDailyMonthCountBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, requestFlag);
                }
            }

            // ResponseObserver is used here without an onFailure override, so only onError is
            // handled, and only as a toast.
            @Override
            public void onError(ApiException apiException) {
                if (isViewAttached()) {
                    ToastUtils.show(apiException.getDisplayMessage());
                }
            }
        });
    }

    /**
     * Returns a list of MyDailyStatusBean with the dialog always shown. As in getDailyMonthCount,
     * a view must be attached when this is called, and errors surface only as a toast.
     */
    @Override
    public void getMyDailyStatus(Map postBody, String requestFlag) {
        HttpParams httpParams = new HttpParams(ApiUrls.INTF_URL);
        httpParams.put("intfParam", JSON.toJSONString(postBody));
        httpParams.put("intfMethod", "/salary/app/daily/getMyDailyStatus");
        ApiClient.subscribeWithDialog(service.queryMyDailyStatusList(ApiUrls.INTF_URL, ECodeUtils
                        .encryptionCode(httpParams.getMap())), getView().getDialog(),
                new ResponseObserver<Response<List<MyDailyStatusBean>>>() {
                    @Override
                    public void onSuccess(Response<List<MyDailyStatusBean>> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, requestFlag);
                        }
                    }

                    @Override
                    public void onError(ApiException apiException) {
                        if (isViewAttached()) {
                            ToastUtils.show(apiException.getDisplayMessage());
                        }
                    }
                });
    }

    /**
     * No dialog is shown, and each reply is one GetUserSubmitDailyBean. Errors only toast, so the
     * view gets no error callback.
     */
    @Override
    public void getUserSubmitDaily(Map postBody, String requestFlag) {
        HttpParams httpParams = new HttpParams(ApiUrls.INTF_URL);
        httpParams.put("intfParam", JSON.toJSONString(postBody));
        httpParams.put("intfMethod", "/salary/app/daily/getUserSubmitDaily");
        ApiClient.subscribe(service.postUserSubmitDaily(ApiUrls.INTF_URL, ECodeUtils
                .encryptionCode(httpParams.getMap())), new BaseResponseObserver<Response<GetUserSubmitDailyBean>>() {
            @Override
            public void onSuccess(Response<GetUserSubmitDailyBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, requestFlag);
                }
            }

            @Override
            public void onError(ApiException apiException) {
                if (isViewAttached()) {
                    ToastUtils.show(apiException.getDisplayMessage());
                }
            }
        });
    }
}
