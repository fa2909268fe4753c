/*
 * Builds the second-level menu screen from a HomePageMenuBean passed in the arguments, then fills
 * its cards with data from the presenter. isStart sends the top menu list to homeMenuAdapter and
 * creates one content card per menu code. The seven codes APPCONTENT0011 to APPCONTENT0017
 * collapse into a single overview card, a trailing "default_100" item is added, and each enabled
 * code is recorded in permissionCodeMap. refreshData calls getDataForNet, which sends the requests
 * for every recorded code with a message string; showResult and showError match on that string and
 * push data into the matching card through HomeUtils.notifyItem. Some cards chain calls or merge
 * two responses, and secondMenuAdapterInterface turns card taps into tracking events, routes and
 * dialogs; isStart must run before refreshData, or the empty map stops every request.
 */
package com.elmelio.home_module.ui.more.view.fragments;
import com.alibaba.android.arouter.launcher.ARouter;
import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import widget.ToastUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.constant.BuryingPointConstant;
import com.elmelio.common_library.path.UrlPath;
import com.elmelio.common_library.utils.BuryingPointUtils;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.dialog.select.CommonSelectDialog;
import com.elmelio.common_library.widgets.dialog.select.interfaces.OnSelectSingleItemListener;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.home.bean.OverTimeCostBean;
import com.elmelio.home_module.ui.home.bean.QualityBean;
import com.elmelio.home_module.ui.home.dialog.AnalysisDiagramDialog;
import com.elmelio.home_module.ui.home.dialog.MaintenanceDetailDialog;
import com.elmelio.home_module.ui.home.dialog.MaintenanceStatisticalDialog;
import com.elmelio.home_module.ui.home.dialog.OilDetailDialog;
import com.elmelio.home_module.ui.home.dialog.PersonnelListDialog;
import com.elmelio.home_module.ui.home.utils.HomeUtils;
import com.elmelio.home_module.ui.home.view.HomeAttendanceDetailsActivity;
import com.elmelio.home_module.ui.more.adapters.SecondMenuContentAdapter;
import com.elmelio.home_module.ui.more.adapters.interfaces.SecondMenuAdapterInterface;
import com.elmelio.home_module.ui.more.bean.SecondMenuBean;
import com.elmelio.network_library.model.LcClosePermissionBean;
import com.elmelio.network_library.model.LcWgEventCountBean;
import com.elmelio.network_library.model.home.GetCarDutyToadyBean;
import com.elmelio.network_library.model.home.GetEmpCountListByEmpBean;
import com.elmelio.network_library.model.home.GetEmpCountListByImportantJodBean;
import com.elmelio.network_library.model.home.GetHomePageMenuCountBean;
import com.elmelio.network_library.model.home.GetHomeWarningCountBean;
import com.elmelio.network_library.model.home.GetMaintainTotalInfoBean;
import com.elmelio.network_library.model.home.GetOilUseBean;
import com.elmelio.network_library.model.home.GetOvertimeBudgetChartBean;
import com.elmelio.network_library.model.home.GetSettlementHomeReportBean;
import com.elmelio.network_library.model.home.HomeOvertimeStaticBean;
import com.elmelio.network_library.model.home.HomePageMenuBean;
import com.elmelio.network_library.model.home.SelectRegisterCountBean;
import com.elmelio.network_library.model.home.cityPatrol.GongEventCountBean;
import com.elmelio.network_library.model.work.InspectionCountBean;
import com.elmelio.network_library.model.work.ProjectIdGroupBean;
import com.elmelio.network_library.request.ApiUrls;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SecondMenuFragment extends AbsMenuFragment {

    /**
     * Created in isStart only when contentList is non-empty; until then it stays null and is
     * passed as is to every HomeUtils.notifyItem call.
     */
    private SecondMenuContentAdapter secondMenuContentAdapter;
    /**
     * Built on the first tap of the group picker and reused on later taps, so its selection
     * listener is attached only once.
     */
    private CommonSelectDialog commonSelectDialog;
    /**
     * Currently chosen project group; set to the first group when the list arrives and none is
     * chosen, or by the picker, and its id drives getInspectionCount.
     */
    private ProjectIdGroupBean projectIdGroupBean;
    /**
     * Last group list from the getProjectIdGroupList response; the picker reads positions from it.
     */
    private List<ProjectIdGroupBean> projectIdGroupBeanList;
    /**
     * Last budget chart response, kept so a later overtime static response can be merged with it
     * into one OverTimeCostBean; null until that response arrives or when it is not a chart bean.
     */
    private GetOvertimeBudgetChartBean getOvertimeBudgetChartBean;
    /**
     * Last overtime static result, or a dash placeholder; merged with the budget chart whichever
     * of the two responses comes second.
     */
    private HomeOvertimeStaticBean homeOvertimeStaticBean;
    /**
     * Content entries from the argument bean; genList emits report items in this list's order, not
     * the server's.
     */
    private List<HomePageMenuBean> contentList;
    /**
     * False until the first refreshData, so only the first load asks the presenter to show a
     * loading dialog.
     */
    private boolean isFirstLoadData;
    /**
     * Maps each enabled card code to its display name; it is rebuilt in isStart, and getDataForNet
     * reads only its keys.
     */
    private Map permissionCodeMap = new HashMap();
    /**
     * Starts false and is set from the permission response; it is copied into both event count
     * beans before they reach the card.
     */
    private boolean isLcManager = false;

    /**
     * Turns the settlement report into the numbered list for the overview card. On a new thread it
     * indexes report items by menu code (a later duplicate code replaces the earlier one), then
     * walks contentList in order, skipping codes with no report item. The finished list is
     * delivered on the main thread. A null or empty report clears the card at once with an empty
     * list and starts no thread.
     */
    @SuppressLint("CheckResult")
    private void genList(final List<GetSettlementHomeReportBean> list) {
        // Filled on the background thread and handed to the main thread only through onNext, after
        // all appends are done.
        final List newList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(list)) {
            Observable.create(emitter -> {
                // LinkedHashMap keeps insertion order, but the output order comes from
                // contentList, so the map serves only for lookup.
                Map<String, GetSettlementHomeReportBean> map = new LinkedHashMap<>();
                for (GetSettlementHomeReportBean bean : list) {
                    map.put(bean.getMenuCode(), bean);
                }
                for (HomePageMenuBean homePageMenuBean : contentList) {
                    String menuCode = homePageMenuBean.getMenuCode();
                    GetSettlementHomeReportBean bean = map.get(menuCode);
                    if (bean == null) {
                        continue;
                    }
                    // Each of the seven analysis codes gets a fixed background color, image, text
                    // color and line color; a matching item with any other code keeps its existing
                    // style.
                    if (TextUtils.equals(menuCode, "APPCONTENT0011")) {
                        bean.setColor(R.color.base_color_F9FDF2);
                        bean.setResId(R.mipmap.home_bg_operating_income);
                        bean.setTextColor(R.color.base_color_B1CF58);
                        bean.setLineColor(R.color.base_color_DCE6BE);
                    } else if (TextUtils.equals(menuCode, "APPCONTENT0012")) {
                        bean.setColor(R.color.base_color_FDF8F2);
                        bean.setResId(R.mipmap.home_bg_operating_cost);
                        bean.setTextColor(R.color.base_color_E5BA7A);
                        bean.setLineColor(R.color.base_color_EDE0CE);
                    } else if (TextUtils.equals(menuCode, "APPCONTENT0013")) {
                        bean.setColor(R.color.base_color_FCF1F1);
                        bean.setResId(R.mipmap.home_bg_gross_profit);
                        bean.setTextColor(R.color.base_color_E2987F);
                        bean.setLineColor(R.color.base_color_E6C5BE);
                    } else if (TextUtils.equals(menuCode, "APPCONTENT0014")) {
                        bean.setColor(R.color.base_color_F1F3FC);
                        bean.setResId(R.mipmap.home_bg_corporate_income_tax);
                        bean.setTextColor(R.color.base_color_8DABDC);
                        bean.setLineColor(R.color.base_color_BECDE6);
                    } else if (TextUtils.equals(menuCode, "APPCONTENT0015")) {
                        bean.setColor(R.color.base_color_F9FDF2);
                        bean.setResId(R.mipmap.home_bg_net_profit);
                        bean.setTextColor(R.color.base_color_B1CF58);
                        bean.setLineColor(R.color.base_color_DCE6BE);
                    } else if (TextUtils.equals(menuCode, "APPCONTENT0016")) {
                        bean.setColor(R.color.base_color_FDF8F2);
                        bean.setResId(R.mipmap.home_bg_receivable);
                        bean.setTextColor(R.color.base_color_E2B269);
                        bean.setLineColor(R.color.base_color_E6D6BE);
                    } else if (TextUtils.equals(menuCode, "APPCONTENT0017")) {
                        bean.setColor(R.color.base_color_FCF1F1);
                        bean.setResId(R.mipmap.home_bg_overdue);
                        bean.setTextColor(R.color.base_color_E2987F);
                        bean.setLineColor(R.color.base_color_E6C5BE);
                    }
                    if (bean != null) {
                        // size is the 1-based position this bean will take. For example, the first
                        // kept bean becomes "1.Title", its second child "1.2Title" with no dot
                        // before the title, and that child's third grandchild "1.2.3Title". The
                        // passed beans are changed in place, and children and grandchildren take
                        // the top bean's text color.
                        int size = CollectionUtils.size(newList) + 1;
                        String title = bean.getTitle();
                        bean.setTitle(size + "." + title);
                        List<GetSettlementHomeReportBean> childNodes = bean.getChildNodes();
                        if (CollectionUtils.isNotEmpty(childNodes)) {
                            for (int j = 0; j < childNodes.size(); j++) {
                                GetSettlementHomeReportBean childBean = childNodes.get(j);
                                childBean.setTextColor(bean.getTextColor());
                                int childIndex = j + 1;
                                String childPrefix = size + "." + childIndex;
                                childBean.setTitle(childPrefix + childBean.getTitle());
                                List<GetSettlementHomeReportBean> grandchildNodes = childBean.getChildNodes();
                                if (CollectionUtils.isNotEmpty(grandchildNodes)) {
                                    for (int k = 0; k < grandchildNodes.size(); k++) {
                                        GetSettlementHomeReportBean grandchildBean = grandchildNodes.get(k);
                                        grandchildBean.setTextColor(bean.getTextColor());
                                        int grandchildIndex = k + 1;
                                        String grandchildPrefix = childPrefix + "." + grandchildIndex;
                                        grandchildBean.setTitle(grandchildPrefix + grandchildBean.getTitle());
                                    }
                                }
                            }
                        }
                        newList.add(bean);
                    }
                }
                // Emits the whole list once and completes, so the subscriber runs a single time
                // per call.
                emitter.onNext(newList);
                emitter.onComplete();
            })
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(reportList -> {
                        // Replaces the overview card's data, found by the overview code, with the
                        // numbered list.
                        HomeUtils.notifyItem(reportList, "SECOND_ANALYSIS_OF_OPERATION_TOTAL_MODULE_CODE", secondMenuContentAdapter);
                    });
        } else {
            HomeUtils.notifyItem(newList, "SECOND_ANALYSIS_OF_OPERATION_TOTAL_MODULE_CODE", secondMenuContentAdapter);
        }
    }

    /**
     * Does nothing until a group is chosen. It sends the group id through StrUtil.getDefaultValue
     * with selectFlag "1", and the response returns to showResult under GET_INSPECTION_COUNT.
     */
    private void getInspectionCount(boolean showLoadingDialog) {
        if (projectIdGroupBean != null) {
            Map<String, Object> datas = new HashMap<>();
            datas.put("proGroupId", StrUtil.getDefaultValue(projectIdGroupBean.getId()));
            datas.put("selectFlag", "1");
            mPresenter.getInspectionCount(datas, ApiUrls.GET_INSPECTION_COUNT,showLoadingDialog);
        }
    }

    /**
     * Linear scan by permission code; isStart uses it so the seven analysis codes add only one
     * overview card.
     */
    private boolean isContains(List<SecondMenuBean> newList, SecondMenuBean bean) {
        for (SecondMenuBean secondMenuBean : newList) {
            if (TextUtils.equals(secondMenuBean.getPermissionCode(), bean.getPermissionCode())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Copies unprocessed counts onto top menu items with the same menu code. The break leaves the
     * inner scan after the first item whose number changed, and the adapter is refreshed once at
     * the end only if some number changed. For example, count {code A, "3"} against item A showing
     * "1" sets "3" and triggers one full refresh, while equal numbers change nothing.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void notifyAdapter(List<GetHomePageMenuCountBean> list) {
        if (CollectionUtils.isNotEmpty(list)) {
            if (homeMenuAdapter != null) {
                List<HomePageMenuBean> data = homeMenuAdapter.getData();
                if (CollectionUtils.isNotEmpty(data)) {
                    boolean isChange = false;
                    for (GetHomePageMenuCountBean cmsUnreadMessageCountBean : list) {
                        for (HomePageMenuBean homePageMenuBean : data) {
                            if (TextUtils.equals(homePageMenuBean.getMenuCode(), cmsUnreadMessageCountBean.getMenuCode())) {
                                if (!TextUtils.equals(homePageMenuBean.getMessageNum(), cmsUnreadMessageCountBean.getUnprocessedNum())) {
                                    homePageMenuBean.setMessageNum(cmsUnreadMessageCountBean.getUnprocessedNum());
                                    isChange = true;
                                    break;
                                }
                            }
                        }
                    }
                    if (isChange) {
                        homeMenuAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Returns early while the map is empty, which happens before isStart has run or when there is
     * no content. The string passed with each request is the key that showResult and showError
     * match on, and only some requests take the loading dialog flag.
     */
    public void getDataForNet(boolean showLoadingDialog) {
        MLog.e("===========getDataForNet========="+this);
        if (permissionCodeMap == null || permissionCodeMap.size() == 0) {
            return;
        }
        if (permissionCodeMap.containsKey("APPCONTENT0006")) {
            mPresenter.getEmpCountListByEmp("getEmpCountListByEmp",showLoadingDialog);
        }
        if (permissionCodeMap.containsKey("APPCONTENT0007")) {
            mPresenter.getEmpCountListByImportantJod("getEmpCountListByImportantJod",showLoadingDialog);
        }
        if (permissionCodeMap.containsKey("APPCONTENT0010")) {
            mPresenter.selectRegisterCount("selectRegisterCount");
        }
        if (permissionCodeMap.containsKey("APPCONTENT0008")) {
            mPresenter.getProjectIdGroupList("getProjectIdGroupList");
        }
        // This code sends two requests whose answers are merged into one card in showResult.
        if (permissionCodeMap.containsKey("APPCONTENT0009")) {
            mPresenter.homeOvertimeStatic(ApiUrls.HOME_OVERTIME_STATIC);
            mPresenter.getOvertimeBudgetChart(ApiUrls.GET_OVERTIME_BUDGET_CHART);
        }
        if (permissionCodeMap.containsKey("APPCONTENT0001")) {
            mPresenter.getCarDutyToady(ApiUrls.GET_CAR_DUTY_TOADY);
        }
        if (permissionCodeMap.containsKey("APPCONTENT0002")) {
            mPresenter.getHomeWarningCount(ApiUrls.GET_HOME_WARNING_COUNT);
        }
        if (permissionCodeMap.containsKey("APPCONTENT0003")) {
            mPresenter.getOilUse(ApiUrls.GET_OIL_USE);
        }
        if (permissionCodeMap.containsKey("APPCONTENT0004")) {
            mPresenter.getMaintainTotalInfo(ApiUrls.GET_MAINTAIN_TOTAL_INFO);
        }
        if (permissionCodeMap.containsKey("APPCONTENT0005")) {
            mPresenter.getLargeMaintain(ApiUrls.GET_LARGE_MAINTAIN);
        }
        // The overview code is added in isStart for any of the seven analysis codes, so one report
        // request serves all of them.
        if (permissionCodeMap.containsKey("SECOND_ANALYSIS_OF_OPERATION_TOTAL_MODULE_CODE")) {
            mPresenter.getSettlementHomeReport(ApiUrls.GET_SETTLEMENT_HOME_REPORT);
        }
        // The project id comes from SPUtils storage; an empty string is sent when none is stored.
        if (permissionCodeMap.containsKey("APPCONTENT0018")) {
            String projectId = SPUtils.getInstance().getString("projectId", "");
            Map<String, Object> pMap = new HashMap<>();
            pMap.put("projectId", projectId);
            mPresenter.getLcIngEventList(pMap, "/housekeep/app/htEvent/getInHtEventList",showLoadingDialog);
        }
        // Both requests go out together. An event count answered before the permission check shows
        // the previous isLcManager value, and a manager result then requests the LC count.
        if (permissionCodeMap.containsKey("APPCONTENT0019")) {
            mPresenter.isLcManager("/housekeep/app/employ/permission",showLoadingDialog);
            mPresenter.getEventCount("getEventCount");
        }
    }

    /**
     * Click callbacks handed to the content adapter in isStart; most first log a tracking event
     * through BuryingPointUtils, then open a route or dialog.
     */
    private SecondMenuAdapterInterface secondMenuAdapterInterface = new SecondMenuAdapterInterface() {
        @Override
        public void attendanceClockInOnClick() {
            //打卡
            BuryingPointUtils.onEventObject(requireContext(),BuryingPointConstant.SUB_INDEX_EVEN_PERSON_POINT);
            // Opens the attendance management route at showPosition 1 inside the current activity.
            ARouter.getInstance().build("/home/attendanceManageActivity").withInt("showPosition", 1).navigation(requireActivity());
        }

        @Override
        public void bigFixOnClick(int position) {
            // Position 0 opens the maintenance detail dialog with type "2"; any other position
            // opens the analysis diagram dialog.
            if (position == 0) {
                new MaintenanceDetailDialog(mActivity, "2").show();
            } else {
                //大修分析
                new AnalysisDiagramDialog(mActivity).show();
            }

        }

        @Override
        public void carAttendanceOnClick() {
            // 车辆出勤
            BuryingPointUtils.onEventObject(requireContext(),BuryingPointConstant.SUB_INDEX_EVEN_VEH_ATT);
            ARouter.getInstance().build("/home/operateStateActivity").navigation(requireActivity());
        }

        @Override
        public void importantAttendanceOnClick(GetEmpCountListByImportantJodBean bean, List<GetEmpCountListByImportantJodBean> list) {
            BuryingPointUtils.onEventObject(requireContext(),BuryingPointConstant.SUB_INDEX_EVENT_IMPORTANT_PERSON_ATT);
            Bundle bundle = new Bundle();
            // The list is cast to Serializable, so a list type that does not implement it throws
            // ClassCastException here.
            bundle.putSerializable("jodType", bean.getJodType());
            bundle.putSerializable("list", (Serializable) list);
            readyGo(HomeAttendanceDetailsActivity.class, bundle);

        }

        @Override
        public void maintenanceOnClick(int position) {
            BuryingPointUtils.onEventObject(requireContext(), BuryingPointConstant.SUB_INDEX_EVEN_MAINTENANCE_COST);
            // Position 0 opens the statistics dialog with type "2"; otherwise the detail dialog
            // gets type "0" and the position minus one, so position 3 sends "2".
            if (position == 0) {
                new MaintenanceStatisticalDialog(mActivity, "2").show();
            } else {
                new MaintenanceDetailDialog(mActivity, "0", (position - 1) + "").show();
            }

        }

        @Override
        public void overtimeOnClick(int position) {
            // Position 1 opens overtime statistics at child tab 1; any other position opens the
            // hybrid web view with a public URL built from the H5 path.
            if (position == 1) {
                BuryingPointUtils.onEventObject(requireContext(),BuryingPointConstant.SUB_INDEX_EVEN_OVER_WORK_STATISTICS);
                Postcard routerPostcard = ARouter.getInstance().build("/home/overtimeStatisticsActivity");
                routerPostcard.withInt("showChildPosition", 1);
                routerPostcard.navigation(requireActivity());
            } else {
                BuryingPointUtils.onEventObject(requireContext(),BuryingPointConstant.SUB_INDEX_EVEN_OVER_WORK_COST);
                Postcard routerPostcard = ARouter.getInstance().build("/common/hybridWebViewActivity");
                routerPostcard.withString("toUrl", UrlPath.getInstance().getPublicUrl("/h5/attend-statisDist/#/attend-statistical"));
                routerPostcard.navigation(requireActivity());
            }
        }

        @Override
        public void projectPersonAttendanceOnClick() {
            // 项目人员出勤
            BuryingPointUtils.onEventObject(requireContext(),BuryingPointConstant.SUB_INDEX_EVENT_PERSON_ATT);
            new PersonnelListDialog(getContext()).show();
        }


        @Override
        public void qualityOnClick() {
            // With no group chosen yet, both extras are sent as null.
            String groupName = null;
            String id = null;
            if (projectIdGroupBean != null) {
                groupName = projectIdGroupBean.getWorkGroupName();
                id = projectIdGroupBean.getId();
            }
            BuryingPointUtils.onEventObject(requireContext(),BuryingPointConstant.SUB_INDEX_EVEN_PATROL);
            Postcard routerPostcard = ARouter.getInstance().build("/home/propertyManagementPatrolActivity");
            routerPostcard.withString("name", groupName);
            routerPostcard.withString("id", id);
            routerPostcard.navigation(requireActivity());

        }

        @Override
        public void selectQualityOnClick() {
            // With no groups loaded, a toast replaces the picker.
            if (CollectionUtils.isEmpty(projectIdGroupBeanList)) {
                ToastUtils.show("该项目下暂无群组");
            } else {
                if (commonSelectDialog == null) {
                    commonSelectDialog = new CommonSelectDialog(requireActivity());
                    commonSelectDialog.show();
                    commonSelectDialog.setOnSelectSingleItemListener(new OnSelectSingleItemListener() {

                        @Override
                        public void onItemClickListener(List list, Object type, int position) {
                            // The tapped group becomes the selection and its inspection count is
                            // fetched with a loading dialog.
                            projectIdGroupBean = projectIdGroupBeanList.get(position);
                            getInspectionCount(true);
                        }
                    });
                } else {
                    commonSelectDialog.show();
                }
                // The list and highlight are set on every opening, after show(); the highlight is
                // the entry whose id matches the chosen group, falling back to 0.
                commonSelectDialog.setList(projectIdGroupBeanList);
                int selectPosition = 0;
                if (projectIdGroupBean != null) {
                    for (int i = 0; i < projectIdGroupBeanList.size(); i++) {
                        if (TextUtils.equals(projectIdGroupBean.getId(), projectIdGroupBeanList.get(i).getId())) {
                            selectPosition = i;
                            break;
                        }
                    }
                }
                commonSelectDialog.setSelectPosition(selectPosition);
            }
        }

        @Override
        public void useOilOnClick(int position) {
            BuryingPointUtils.onEventObject(requireContext(),BuryingPointConstant.SUB_INDEX_EVEN_OIL_COST);
            // Position 0 opens the statistics dialog with type "1"; otherwise the oil detail
            // dialog gets the position minus one, so position 2 sends "1".
            if (position == 0) {
                new MaintenanceStatisticalDialog(mActivity, "1").show();
            } else {
                new OilDetailDialog(mActivity, (position - 1) + "").show();
            }

        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets ARouter fill any annotated fields from the launching route.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void isStart() {
        super.isStart();
        // Cleared first so codes dropped from the content list stop being requested.
        permissionCodeMap.clear();
        Bundle bundle = getArguments();
        if (bundle != null) {
            Object object = bundle.getSerializable("Bean");
            if (object instanceof HomePageMenuBean) {
                HomePageMenuBean bean = (HomePageMenuBean) object;
                List<HomePageMenuBean> menuList = bean.getMenuList();
                homeMenuAdapter.setNewData(menuList);
                contentList = bean.getContentList();
            }
        }
        if (CollectionUtils.isNotEmpty(contentList)) {
            secondMenuContentAdapter = new SecondMenuContentAdapter();
            lineView.setVisibility(View.VISIBLE);
            bottomContentRecyclerView.setVisibility(View.VISIBLE);
            bottomContentRecyclerView.setAdapter(secondMenuContentAdapter);
            List<SecondMenuBean> newList = new ArrayList<>();
            for (HomePageMenuBean homePageMenuBean : contentList) {
                String menuCode = homePageMenuBean.getMenuCode();
                // 经营分析相关菜单合并为一个总览模块
                if (TextUtils.equals(menuCode, "APPCONTENT0011") ||
                        TextUtils.equals(menuCode, "APPCONTENT0012") ||
                        TextUtils.equals(menuCode, "APPCONTENT0013") ||
                        TextUtils.equals(menuCode, "APPCONTENT0014") ||
                        TextUtils.equals(menuCode, "APPCONTENT0015") ||
                        TextUtils.equals(menuCode, "APPCONTENT0016") ||
                        TextUtils.equals(menuCode, "APPCONTENT0017")) {
                    // A new bean is built each pass; isContains drops it after the first analysis
                    // code has added the overview card.
                    SecondMenuBean bean = new SecondMenuBean("SECOND_ANALYSIS_OF_OPERATION_TOTAL_MODULE_CODE", "经营分析总览");

                    if (!isContains(newList, bean)) {
                        newList.add(bean);
                        permissionCodeMap.put(bean.getPermissionCode(), "经营分析总览");
                    }
                } else {
                    newList.add(new SecondMenuBean(menuCode, homePageMenuBean.getMenuName()));
                    permissionCodeMap.put(menuCode, homePageMenuBean.getMenuName());
                }
            }
            // The trailing item has only a code and is not put in the permission map, so no
            // request targets it.
            newList.add(new SecondMenuBean("default_100"));
            secondMenuContentAdapter.setNewData(newList);
            // The click callbacks are attached after the data, on the adapter created in this
            // call.
            secondMenuContentAdapter.setHomePersonAdapterInterface(secondMenuAdapterInterface);
        }

    }

    @Override
    public void refreshData() {
        if (!isFirstLoadData) {
            isFirstLoadData = true;
            getDataForNet(true);
            return;
        }
        getDataForNet(false);
    }

    @Override
    public void showError(String message) {
        super.showError(message);
        if (TextUtils.equals(message, "getEmpCountListByEmp")) {
            GetEmpCountListByEmpBean getEmpCountListByEmpBean = new GetEmpCountListByEmpBean();
            getEmpCountListByEmpBean.setTotal("-");
            getEmpCountListByEmpBean.setAttendance("-");
            getEmpCountListByEmpBean.setLeave("-");
            getEmpCountListByEmpBean.setMissCard("-");
            getEmpCountListByEmpBean.setLate("-");
            getEmpCountListByEmpBean.setFieldwork("-");
            getEmpCountListByEmpBean.setAttendanceRate("0");
            getEmpCountListByEmpBean.setJodType(null);
            getEmpCountListByEmpBean.setRest("-");
            HomeUtils.notifyItem(getEmpCountListByEmpBean, "APPCONTENT0006", secondMenuContentAdapter);
        } else if (TextUtils.equals(message, "getEmpCountListByImportantJod")) {
            List<GetEmpCountListByImportantJodBean> getEmpCountListByImportantJodBeans = new ArrayList<>();
            HomeUtils.notifyItem(getEmpCountListByImportantJodBeans, "APPCONTENT0007", secondMenuContentAdapter);
        } else if (TextUtils.equals(message, "homeOvertimeStatic")) {
            HomeOvertimeStaticBean homeOvertimeStaticBean = new HomeOvertimeStaticBean("-", "-", "-",
                    "-", "-", "-");

            HomeUtils.notifyItem(homeOvertimeStaticBean, "APPCONTENT0009", secondMenuContentAdapter);
        }
    }


    @Override
    public void showResult(Object result, String message) {
        // Menu count results update the unread numbers on the top menu through notifyAdapter; an
        // empty result is ignored.
        if (TextUtils.equals(message, ApiUrls.GET_HOME_PAGE_MENU_COUNT)) {
            if (ObjectUtils.isNotEmpty(result)) {
                List<GetHomePageMenuCountBean> list = (List<GetHomePageMenuCountBean>) result;
                notifyAdapter(list);
            }
        } else if (TextUtils.equals(message, "getEmpCountListByEmp") && result instanceof GetEmpCountListByEmpBean) {// 项目人员出勤
            GetEmpCountListByEmpBean data = (GetEmpCountListByEmpBean) result;

            HomeUtils.notifyItem(data, "APPCONTENT0006", secondMenuContentAdapter);
        } else if (TextUtils.equals(message, "getEmpCountListByImportantJod")) {
            // Unlike its neighbors, this branch has no type check, and the result is cast straight
            // to a list.
            List<GetEmpCountListByImportantJodBean> list = (List<GetEmpCountListByImportantJodBean>) result;
            HomeUtils.notifyItem(list, "APPCONTENT0007", secondMenuContentAdapter);
        } else if (TextUtils.equals(message, "selectRegisterCount") && result instanceof SelectRegisterCountBean) {
            HomeUtils.notifyItem(result, "APPCONTENT0010", secondMenuContentAdapter);
        } else if (TextUtils.equals(message, ApiUrls.HOME_OVERTIME_STATIC)) {// 加班费用
            // A result that is not a static bean becomes the dash placeholder; it is then paired
            // with the stored budget chart, which is null if that response has not arrived.
            if (result instanceof HomeOvertimeStaticBean) {
                homeOvertimeStaticBean = (HomeOvertimeStaticBean) result;
            } else {
                homeOvertimeStaticBean = new HomeOvertimeStaticBean("-", "-", "-",
                        "-", "-", "-");
            }
            OverTimeCostBean overTimeCostBean = new OverTimeCostBean();
            overTimeCostBean.setHomeOvertimeStaticBean(homeOvertimeStaticBean);
            overTimeCostBean.setGetOvertimeBudgetChartBean(getOvertimeBudgetChartBean);

            HomeUtils.notifyItem(overTimeCostBean, "APPCONTENT0009", secondMenuContentAdapter);

        } else if (TextUtils.equals(message, "getProjectIdGroupList")) {
            // 质量巡查
            // 项目群组列表
            projectIdGroupBeanList = (List<ProjectIdGroupBean>) result;
            // The card shows the group without counts when the list is empty or no group is chosen
            // yet. A non-empty list then selects the first group if none is chosen and fetches its
            // count silently. An earlier choice is kept across refreshes.
            if (CollectionUtils.isEmpty(projectIdGroupBeanList) || projectIdGroupBean == null) {
                QualityBean qualityBean = new QualityBean();
                qualityBean.setProjectIdGroupBean(projectIdGroupBean);
                qualityBean.setInspectionCountBean(null);
                HomeUtils.notifyItem(qualityBean, "APPCONTENT0008", secondMenuContentAdapter);
            }

            if (!CollectionUtils.isEmpty(projectIdGroupBeanList)) {
                if (projectIdGroupBean == null) {
                    projectIdGroupBean = projectIdGroupBeanList.get(0);
                }
                getInspectionCount(false);
            }
        } else if (TextUtils.equals(message, ApiUrls.GET_INSPECTION_COUNT) && result instanceof InspectionCountBean) {
            // Shows the chosen group with its fresh counts; the group comes from the field at
            // arrival time, not at request time.
            InspectionCountBean inspectionCountBean = (InspectionCountBean) result;
            QualityBean qualityBean = new QualityBean();
            qualityBean.setProjectIdGroupBean(projectIdGroupBean);
            qualityBean.setInspectionCountBean(inspectionCountBean);
            HomeUtils.notifyItem(qualityBean, "APPCONTENT0008", secondMenuContentAdapter);
        } else if (TextUtils.equals(message, ApiUrls.GET_CAR_DUTY_TOADY) && result instanceof GetCarDutyToadyBean) {
            // 车辆出勤
            HomeUtils.notifyItem((GetCarDutyToadyBean) result, "APPCONTENT0001", secondMenuContentAdapter);
        } else if (TextUtils.equals(message, ApiUrls.GET_OIL_USE) && result instanceof GetOilUseBean) {
            // 燃油费用  机械燃油消耗
            HomeUtils.notifyItem(result, "APPCONTENT0003", secondMenuContentAdapter);
        } else if (TextUtils.equals(message, ApiUrls.GET_MAINTAIN_TOTAL_INFO) && result instanceof GetMaintainTotalInfoBean) {
            // 设备维保费用  机械维保费用
            HomeUtils.notifyItem(result, "APPCONTENT0004", secondMenuContentAdapter);
        } else if (TextUtils.equals(message, ApiUrls.GET_LARGE_MAINTAIN)) {
            // 大中小修

            List list = (List) result;
            // The result is passed on as a raw list without a type check.
            HomeUtils.notifyItem(list, "APPCONTENT0005", secondMenuContentAdapter);
        } else if (TextUtils.equals(message, ApiUrls.GET_HOME_WARNING_COUNT) && result instanceof GetHomeWarningCountBean) {
            // 报警管理量
            HomeUtils.notifyItem(result, "APPCONTENT0002", secondMenuContentAdapter);
        } else if (TextUtils.equals(message, ApiUrls.GET_SETTLEMENT_HOME_REPORT)) {
            // genList handles null and empty lists itself, so no check is needed here.
            List<GetSettlementHomeReportBean> list = (List<GetSettlementHomeReportBean>) result;
            genList(list);

        } else if (TextUtils.equals(message, ApiUrls.GET_OVERTIME_BUDGET_CHART)) {
            // A result that is not a chart bean clears the stored chart; it is then paired with
            // the stored static bean, which may still be null.
            if (result instanceof GetOvertimeBudgetChartBean) {
                getOvertimeBudgetChartBean = (GetOvertimeBudgetChartBean) result;
            } else {
                getOvertimeBudgetChartBean = null;
            }
            OverTimeCostBean overTimeCostBean = new OverTimeCostBean();
            overTimeCostBean.setHomeOvertimeStaticBean(homeOvertimeStaticBean);
            overTimeCostBean.setGetOvertimeBudgetChartBean(getOvertimeBudgetChartBean);
            HomeUtils.notifyItem(overTimeCostBean, "APPCONTENT0009", secondMenuContentAdapter);
        } else if (TextUtils.equals(message, "/housekeep/app/htEvent/getInHtEventList")) {
            // The event list is passed on raw to the APPCONTENT0018 card.
            List list = (List) result;
            HomeUtils.notifyItem(list, "APPCONTENT0018", secondMenuContentAdapter);
        } else if (TextUtils.equals(message, "/housekeep/app/caseEvent/getHomePageCount")) {
            // Requested only after a manager permission result, so the flag copied here is true at
            // request time.
            LcWgEventCountBean lcWgEventCountBean = (LcWgEventCountBean) result;
            lcWgEventCountBean.setManager(isLcManager);
            HomeUtils.notifyItem(lcWgEventCountBean, "APPCONTENT0019", secondMenuContentAdapter);
        } else if (TextUtils.equals(message, "getEventCount")) {
            // Carries the isLcManager value held when this response arrives, which may predate the
            // permission response.
            GongEventCountBean gongEventCountBean = (GongEventCountBean) result;
            gongEventCountBean.setManager(isLcManager);
            HomeUtils.notifyItem(gongEventCountBean, "APPCONTENT0019", secondMenuContentAdapter);
        } else if (TextUtils.equals(message, "/housekeep/app/employ/permission")) {
            // Manager status needs allEventList equal to "1", and a null response counts as not a
            // manager. Managers then get an extra count request with the stored project id,
            // handled in the branch above.
            LcClosePermissionBean lcManagerBean = (LcClosePermissionBean) result;
            if (lcManagerBean != null && StringUtils.equals("1", lcManagerBean.getAllEventList())) {
                isLcManager = true;
            } else {
                isLcManager = false;
            }
            if (isLcManager) {
                String projectId = SPUtils.getInstance().getString("projectId", "");
                Map<String, Object> pMap = new HashMap<>();
                pMap.put("projectId", projectId);
                mPresenter.getLcWgEventCount(pMap, "/housekeep/app/caseEvent/getHomePageCount");
            }
        }
    }

}
