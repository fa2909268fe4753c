/*
 * Routes a link opened from WeChat to the matching in-app screen. wxOpenPage parses the URL query
 * into a map and reads sourceType, Id and projectId, then branches on sourceType. Approval codes
 * open a native detail screen or a web page, or fetch contract info from the server before
 * choosing a seal screen. Event codes first switch the current project and close other activities,
 * then open the event screen. Most exit paths clear the pending WeChat link through
 * AppLinkManager.clearWX(), and getStringForMap supplies null for any absent key.
 */
package com.elmelio.common_library.applink;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import widget.ToastUtils;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.path.UrlPath;
import com.elmelio.common_library.routerManager.FunctionRouterHelper;
import com.elmelio.common_library.ui.webview.hybrid.HybridWebViewActivity;
import com.elmelio.common_library.utils.ProjectUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.network_library.ApiClientLongTimeout;
import com.elmelio.network_library.BaseResponseObserver;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.seal.ContractInfoBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * @describe 微信跳转路由配置
 */
public class WXRouterHelper {
	/**
	 * These codes are compared as strings against the sourceType query parameter and used as
	 * switch labels, so each value must stay distinct or the switch will not compile.
	 */
	public static final String ABNORMAL_ALARM_CODE = "4";
	public static final String DAILY_OPERATIONS_CODE = "5";
	public static final String DANGER_WORK_CODE = "15";
	public static final String MAINTENANCE_CODE = "2";
	public static final String MAINTENANCE_SETTLEMENT_CODE = "11";
	public static final String MAKE_OUT_INVOICE_CODE = "7";
	public static final String OIL_SETTLEMENT_CODE = "9";
	public static final String PERSONNEL_APPRO = "12";
	public static final String PROVISIONAL_ESTIMATE_CODE = "8";
	public static final String QUALITY_EVENT_CODE = "6";
	public static final String SAFE_EVENT_CODE = "13";
	public static final String SALARY_SETTLEMENT_CODE = "10";
	public static final String USING_THE_MANAGEMENT_CODE = "3";
	public static final String WORK_OVERTIME_CODE = "1";

	/**
	 * Asynchronous: wxOpenPage clears the WeChat link right after this call, before the response
	 * arrives. It returns silently when either id is empty, and otherwise navigates only from the
	 * success callback.
	 */
	private static void goToSealDetailActivity(final Activity activity, String executionId, String processTaskId) {
		MLog.e("接收到的跳转契约详情executionId：" + executionId + ",processTaskId:" + processTaskId);
		if (TextUtils.isEmpty(executionId) || TextUtils.isEmpty(processTaskId)) {
			return;
		}
		Map<String, String> params = new HashMap<>();
		// The contract lookup is keyed by procInstId, which is filled from the process execution
		// id.
		params.put("procInstId", executionId);
		HttpParams httpParams = new HttpParams(ApiUrls.OA_DATASEALDETAIL);
		httpParams.getMap().putAll(params);

		// The request map is passed through ECodeUtils.encryptionCode and sent with the
		// long-timeout client.
		ApiClientLongTimeout.subscribe3(ApiClientLongTimeout.getInstance().getApiService().getContractInfo(ApiUrls.OA_DATASEALDETAIL, ECodeUtils.encryptionCode(httpParams.getMap())),
				new BaseResponseObserver<Response<ContractInfoBean>>() {
					@Override
					public void onSuccess(Response<ContractInfoBean> bean) {
						// If the activity was destroyed while the request was pending, no
						// navigation is attempted.
						if (!activity.isDestroyed()) {
							int businessStatus;
							Object object = bean.module;
							// The instanceof check is also false for a null module, so an empty
							// response leads nowhere.
							if (object instanceof ContractInfoBean) {
								ContractInfoBean contractInfoBean = (ContractInfoBean) object;
								Bundle bundle = new Bundle();
								// businessStatus must be a decimal integer string; for example "9"
								// parses to 9 and routes to the add-seal page below, while "3"
								// routes to the detail page.
								businessStatus = Integer.valueOf(contractInfoBean.getBusinessStatus());
								bundle.putString("id", contractInfoBean.getId());
								bundle.putString("taskId", processTaskId);
								bundle.putString("processInstanceId", executionId);
								bundle.putString("taskName", StringUtils.isEmpty(contractInfoBean.getTaskName()) ? "" : contractInfoBean.getTaskName());
								bundle.putInt("businessStatus", businessStatus);
								bundle.putString("contractQiyuesuoId", contractInfoBean.getContractQiyuesuoId());
								bundle.putString("taskStatus", !StringUtils.isEmpty(contractInfoBean.getTaskStatus()) ? contractInfoBean.getTaskStatus() : "");
								bundle.putInt("page", 0);
								// 状态为 0 或 9 时进入用印申请页，其余进入详情页
								if (businessStatus == 0 || businessStatus == 9) {
									Postcard postcard = ARouter.getInstance().build("/home/addSealActivity");
									postcard.with(bundle);
									postcard.navigation(activity);
								} else {
									Postcard postcard = ARouter.getInstance().build("/home/sealDetailActivity");
									postcard.with(bundle);
									postcard.navigation(activity);
								}
							}
						}
					}

					@Override
					public void onError(ApiException errorBean) {
						// On failure the user only sees a toast and stays on the current screen.
						ToastUtils.show(errorBean.getDisplayMessage());
					}
				});
	}

	/**
	 * 微信跳转
	 *
	 * @param activity 当前Activity
	 * @param url      跳转的地址
	 */
	public static void wxOpenPage(Activity activity, String url) {
		MLog.e("裁剪后的url：" + url);
		Map<String, String> params = StrUtil.urlToMap(url);
		// A URL with no query parameters gives nothing to route, so the link is dropped.
		if (params == null || params.size() < 1) {
			AppLinkManager.getInstance().clearWX();
			return;
		}
		String sourceType = getStringForMap("sourceType", params);
		// The key is matched exactly as "Id", with a capital I.
		String id = getStringForMap("Id", params);
		String projectId = getStringForMap("projectId", params);
		// Both sourceType and Id are required for every code, so later branches can rely on id
		// being non-empty.
		if (TextUtils.isEmpty(sourceType) || TextUtils.isEmpty(id)) {
			ToastUtils.show("sourceType(" + sourceType + ")或者Id(" + id + ")不能为空");
			AppLinkManager.getInstance().clearWX();
			return;
		}
		// A sourceType that matches no case does nothing here, and clearWX is not called for it.
		switch (sourceType) {
			case WORK_OVERTIME_CODE:
			case MAINTENANCE_CODE:
			case USING_THE_MANAGEMENT_CODE:
			case MAKE_OUT_INVOICE_CODE:
			case PROVISIONAL_ESTIMATE_CODE:
			case OIL_SETTLEMENT_CODE:
			case SALARY_SETTLEMENT_CODE:
			case MAINTENANCE_SETTLEMENT_CODE:
				String procInsId = getStringForMap("executionId", params);
				// An Id of "-1" opens the to-do list on tab 1 instead of a specific record, and
				// executionId is not needed in that case.
				if (ObjectUtils.equals(id, "-1")) {
					Postcard postcard = ARouter.getInstance().build("/home/toDoModuleActivity");
					postcard.withInt("showPosition", 1);
					postcard.navigation(activity);
				} else {
					// For any other Id the executionId is required; without it the link is dropped
					// and no toast is shown.
					if (TextUtils.isEmpty(procInsId)) {
						AppLinkManager.getInstance().clearWX();
						return;
					}
					if (TextUtils.equals(sourceType, WORK_OVERTIME_CODE)) {
						Postcard postcard = ARouter.getInstance().build("/home/overtimeDetailToActivity");
						postcard.withString("processInstanceId", procInsId);
						postcard.navigation(activity);
					} else if (TextUtils.equals(sourceType, MAINTENANCE_CODE)) {
						Postcard postcard = ARouter.getInstance().build("/home/maintenanceOrderDetailActivity");
						postcard.withString("processId", procInsId);
						postcard.navigation(activity);
					} else if (TextUtils.equals(sourceType, USING_THE_MANAGEMENT_CODE)) {
						// Only the seal case also reads processTaskId, which
						// goToSealDetailActivity requires to be non-empty.
						String processTaskId = getStringForMap("processTaskId", params);
						goToSealDetailActivity(activity, procInsId, processTaskId);
					} else if (TextUtils.equals(sourceType, MAKE_OUT_INVOICE_CODE)) {
						// Each web branch builds its page URL from the execution id, always
						// passing "0" as the second argument.
						FunctionRouterHelper.goToWeb(activity, UrlPath.getInstance().getInvoicingUrl(procInsId, "0"));
					} else if (TextUtils.equals(sourceType, PROVISIONAL_ESTIMATE_CODE)) {
						FunctionRouterHelper.goToWeb(activity, UrlPath.getInstance().getCostFormUrl(procInsId, "0"));
					} else if (TextUtils.equals(sourceType, OIL_SETTLEMENT_CODE)) {
						FunctionRouterHelper.goToWeb(activity, UrlPath.getInstance().getOilUrl(procInsId, "0"));
					} else if (TextUtils.equals(sourceType, SALARY_SETTLEMENT_CODE)) {
						FunctionRouterHelper.goToWeb(activity, UrlPath.getInstance().getSalaryUrl(procInsId, "0"));
					} else if (TextUtils.equals(sourceType, MAINTENANCE_SETTLEMENT_CODE)) {
						FunctionRouterHelper.goToWeb(activity, UrlPath.getInstance().getMaintenanceUrl(procInsId, "0"));
					}
				}
				// The link is cleared immediately, even in the seal case, where navigation happens
				// later in the network callback.
				AppLinkManager.getInstance().clearWX();
				break;
			// Personnel approval ignores Id and executionId and always opens the to-do list on tab
			// 1.
			case PERSONNEL_APPRO:
				Postcard postcard = ARouter.getInstance().build("/home/toDoModuleActivity");
				postcard.withInt("showPosition", 1);
				postcard.navigation(activity);
				AppLinkManager.getInstance().clearWX();
				break;
			case ABNORMAL_ALARM_CODE:
			case DAILY_OPERATIONS_CODE:
			case QUALITY_EVENT_CODE:
			case SAFE_EVENT_CODE:
			case DANGER_WORK_CODE:
				// Event codes must switch to the event's project first, so projectId is required
				// for them.
				if (TextUtils.isEmpty(projectId)) {
					ToastUtils.show("projectId不能为空");
					AppLinkManager.getInstance().clearWX();
					return;
				}
				if (TextUtils.equals(QUALITY_EVENT_CODE, sourceType) && TextUtils.isEmpty(id)) {
					ToastUtils.show("事件id不能为空");
					AppLinkManager.getInstance().clearWX();
					return;
				}
				if (!TextUtils.isEmpty(sourceType) && !TextUtils.isEmpty(projectId)) {
					// 先切换到对应项目，无权限时返回 -1
					if (ProjectUtils.changeProject(projectId) == -1) {
						ToastUtils.show("您无权限操作~");
						AppLinkManager.getInstance().clearWX();
						return;
					}
					// All activities except those of the caller's class are finished, so the
					// target screen opens over a single remaining screen in the newly switched
					// project.
					ActivityUtils.finishOtherActivities(activity.getClass());
					if (TextUtils.equals(sourceType, ABNORMAL_ALARM_CODE)) {
						ARouter.getInstance().build("/message/noticeActivity").navigation(activity);
					} else if (TextUtils.equals(sourceType, DAILY_OPERATIONS_CODE)) {
						// The daily report page takes no id; it depends only on the project that
						// was just switched to.
						FunctionRouterHelper.goToWeb(activity, UrlPath.getInstance().getDayReportUrl());
					} else if (TextUtils.equals(sourceType, QUALITY_EVENT_CODE)) {
						Postcard postcard1 = ARouter.getInstance().build("/home/eventInfoActivity");
						postcard1.withString("eventId", id);
						postcard1.navigation(activity);
					} else if (TextUtils.equals(sourceType, SAFE_EVENT_CODE)) {
						// Whether selfCheckId is present decides between the plain safety event
						// page and the self-check-to-event page; both are opened with mode "2" and
						// dealFlag "0".
						String selfCheckId = getStringForMap("selfCheckId", params);
						if (TextUtils.isEmpty(selfCheckId)) {
							Postcard postcard1 = ARouter.getInstance().build("/message/addSafeEventActivity");
							postcard1.withString("eventId", StrUtil.getDefaultValue(id));
							postcard1.withString("mode", "2");
							postcard1.withString("dealFlag", "0");
							postcard1.navigation(activity);
						} else {
							Postcard postcard1 = ARouter.getInstance().build("/message/addSafeExaminationToEventActivity");
							postcard1.withString("eventId", StrUtil.getDefaultValue(id));
							postcard1.withString("mode", "2");
							postcard1.withString("selfCheckId", selfCheckId);
							postcard1.withString("dealFlag", "0");
							postcard1.navigation(activity);
						}
					} else if (TextUtils.equals(sourceType, DANGER_WORK_CODE)) {
						// Danger work opens the hybrid web view directly with a URL built from the
						// Id parameter.
						HybridWebViewActivity.start(activity, UrlPath.getInstance().getDangerWorkUrl(id));
					}
					AppLinkManager.getInstance().clearWX();
				} else {
					AppLinkManager.getInstance().clearWX();
				}
				break;
		}
	}

	/**
	 * Returns null when the map is null or empty or lacks the key, and otherwise returns the
	 * mapped value; for example, looking up "id" in {"Id":"12"} returns null, because key matching
	 * is exact.
	 */
	private static String getStringForMap(String key, Map<String, String> map) {
		String executionId = null;
		if (map != null && map.size() > 0 && map.containsKey(key)) {
			executionId = map.get(key);
		}
		return executionId;
	}
}
