/*
 * Starts the dangerous-work application flow from whichever activity is on top. One request
 * fetches the danger-type options, and a selection dialog lets the user pick a type and a team. A
 * second request then fetches the explanation for that type, and a tips dialog opens a web page
 * built from the choices. The two requests are chained through dialog callbacks, so the second
 * runs only after a pick and the page opens only from the tips dialog callback. An
 * AddDangerousBean carries the picked type code, type title and team between the steps.
 */
package com.elmelio.common_library.routerManager.utils;

import android.app.Activity;

import widget.ToastUtils;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.elmelio.base_library.base.BaseActivity;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.widgets.dialog.LoadingDialog;
import com.elmelio.common_library.path.UrlPath;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.bean.FilterBean;
import com.elmelio.common_library.widgets.dialog.safe.DangerWorkDialog;
import com.elmelio.common_library.widgets.dialog.safe.DangerWorkTipsDialog;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.model.safe.AddDangerousBean;
import com.elmelio.network_library.model.safe.FindDangerworkTypeSelectorBean;
import com.elmelio.network_library.model.safe.SelectExplainByDangerworkTypeBean;
import com.elmelio.network_library.response.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能工具类
 */
public class FunctionUtils {
    private static String TAG = FunctionUtils.class.getSimpleName();

    /**
     * 去危险作业申请
     */
    public static void goDangerWork(){
        // The flow needs a BaseActivity to host its dialogs; if the top activity is null or of
        // another type, the instanceof test fails and nothing happens, with no request and no
        // message.
        Activity activity = ActivityUtils.getTopActivity();
        if (activity instanceof BaseActivity){
            BaseActivity baseActivity = (BaseActivity) activity;

            // Only selectType=dangerType is sent; it is merged into the HttpParams map, and the
            // result of ECodeUtils.encryptionCode on that map is what findDangerType receives.
            Map<String, Object> map = new HashMap<>();
            map.put("selectType", "dangerType");

            HttpParams httpParams = new HttpParams(ApiUrls.FIND_DANGERWORK_TYPE_SELECTOR);
            httpParams.getMap().putAll(map);

            // The same endpoint constant goes both into HttpParams and into the path argument of
            // findDangerType; the LoadingDialog is handed to subscribeWithDialog along with the
            // observer.
            ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService()
                    .findDangerType(ApiUrls.FIND_DANGERWORK_TYPE_SELECTOR, ECodeUtils.encryptionCode(httpParams.getMap())),
                    new LoadingDialog(baseActivity), new ResponseObserver<Response<List<FindDangerworkTypeSelectorBean>>>() {
                @Override
                public void onSuccess(Response<List<FindDangerworkTypeSelectorBean>> t) {
                    if (baseActivity == null){
                        return;
                    }
                    List<FindDangerworkTypeSelectorBean> module = t.module;
                    // A null or empty list shows no dialog and no message, so the user sees
                    // nothing happen.
                    if (CollectionUtils.isNotEmpty(module)) {
                        List<FilterBean> filterBeans = new ArrayList<>();
                        for (FindDangerworkTypeSelectorBean bean : module) {
                            // Each option's name and code become one FilterBean, in the order the
                            // server returned them.
                            filterBeans.add(new FilterBean(bean.getDicDateName(), bean.getDicDataCode()));
                        }
                        if (CollectionUtils.isNotEmpty(filterBeans)) {
                            final DangerWorkDialog<FilterBean> dangerWorkDialog = new DangerWorkDialog<>(baseActivity, filterBeans);
                            dangerWorkDialog.show();
                            // The callback is registered after show() and runs on each selection;
                            // the title argument is stored as the applicant team, while the
                            // FilterBean supplies the work-type code and its display text, each
                            // passed through StrUtil.getDefaultValue first.
                            dangerWorkDialog.setDangerWorkDialogCallBack((filterBean, title) -> {
                                MLog.e(TAG, "得到的数据title:" + title + ",filterBean:" + filterBean);
                                final AddDangerousBean addDangerousBean = new AddDangerousBean();
                                addDangerousBean.setApplicantTeam(StrUtil.getDefaultValue(title));
                                addDangerousBean.setWorkType(StrUtil.getDefaultValue(filterBean.getServiceType()));
                                addDangerousBean.setWorkTypeStr(StrUtil.getDefaultValue(filterBean.getTitle()));

                                // The second request is keyed only by the selected type code under
                                // dangerType.
                                Map<String, Object> danMap = new HashMap<>();
                                danMap.put("dangerType", addDangerousBean.getWorkType());
                                selectExplainByDangerworkType(baseActivity, danMap, addDangerousBean);
                            });
                        }
                    }
                }

                @Override
                public void onError(ApiException apiException) {
                    if (baseActivity == null){
                        return;
                    }
                    // A failure is shown as a toast with the exception's display message, and the
                    // flow stops there.
                    ToastUtils.show(apiException.getDisplayMessage());
                }
            });
        }
    }

    /**
     * 查询危险作业提示类型
     */
    private static void selectExplainByDangerworkType(Activity activity, Map<String, Object> map, AddDangerousBean addDangerousBean){
        // The map carries the dangerType filter built by goDangerWork; addDangerousBean is only
        // read here, to title the tips dialog and to build the page URL.
        HttpParams httpParams = new HttpParams(ApiUrls.SELECT_EXPLAIN_BY_DANGERWORK_TYPE);
        httpParams.getMap().putAll(map);

        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService()
                .selectExplainByDangerworkType(ApiUrls.SELECT_EXPLAIN_BY_DANGERWORK_TYPE, ECodeUtils.encryptionCode(httpParams.getMap())),
                new LoadingDialog(activity), new ResponseObserver<Response<SelectExplainByDangerworkTypeBean>>() {
            @Override
            public void onSuccess(Response<SelectExplainByDangerworkTypeBean> t) {
                if (activity == null){
                    return;
                }
                SelectExplainByDangerworkTypeBean module = t.module;
                // A missing module is replaced by an empty bean so the tips dialog still appears,
                // using whatever the empty bean's getters return for the explanation and display
                // time.
                if (module == null){
                    module = new SelectExplainByDangerworkTypeBean();
                }
                DangerWorkTipsDialog tipsDialog = new DangerWorkTipsDialog(activity, addDangerousBean.getWorkTypeStr(), module.getDangerExplain(), module.getShowTime());
                // The callback is set before show() so a confirmation can reach it; it builds the
                // URL from the work-type code, type text and applicant team.
                tipsDialog.setDangerWorkTipsDialogCallBack(() -> {
                    String url = UrlPath.getInstance().getDangerWorkUrl(addDangerousBean.getWorkType(), addDangerousBean.getWorkTypeStr(),
                            addDangerousBean.getApplicantTeam());
                    // UrlPath decides per URL which of the two routed web activities loads it;
                    // either way the URL goes in the toUrl extra and navigation starts from this
                    // activity.
                    String path = UrlPath.getInstance().isUseNewWebView(url) ? "/common/baseWebActivity" : "/common/hybridWebViewActivity";
                    Postcard postcard = ARouter.getInstance().build(path);
                    postcard.withString("toUrl", url);
                    postcard.navigation(activity);
                });
                tipsDialog.show();
            }

            @Override
            public void onError(ApiException apiException) {
                if (activity == null){
                    return;
                }
                ToastUtils.show(apiException.getDisplayMessage());
            }
        });
    }
}
