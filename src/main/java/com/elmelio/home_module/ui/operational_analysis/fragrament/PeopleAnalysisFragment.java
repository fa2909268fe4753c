/*
 * Shows a list of people-analysis cards for the current project and fills each card from presenter
 * statistics requests. initAdapter builds the fixed card list and, in the same pass, the
 * permission-code map. getDataForNet and handleProjectSelected read that map to decide which of
 * three requests to send, each tagged with an operation string. showResult and showError route on
 * that same tag back into adapter items through HomeUtils.notifyItem; on failure they supply empty
 * or zero-valued beans. The adapter's click callbacks open routed activities or dialogs, and one
 * of them opens a project picker that reloads the statistics for the chosen project.
 */
package com.elmelio.home_module.ui.operational_analysis.fragrament;
import com.alibaba.android.arouter.launcher.ARouter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import widget.ToastUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.constant.BuryingPointConstant;
import com.elmelio.common_library.utils.BuryingPointUtils;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.dialog.select.CommonSelectDialog;
import com.elmelio.common_library.widgets.dialog.select.interfaces.OnSelectSingleItemListener;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.home.dialog.AnalysisDiagramDialog;
import com.elmelio.home_module.ui.home.dialog.MaintenanceDetailDialog;
import com.elmelio.home_module.ui.home.dialog.MaintenanceStatisticalDialog;
import com.elmelio.home_module.ui.home.dialog.OilDetailDialog;
import com.elmelio.home_module.ui.home.utils.HomeUtils;
import com.elmelio.home_module.ui.home.view.HomeAttendanceDetailsActivity;
import com.elmelio.home_module.ui.more.adapters.interfaces.SecondMenuAdapterInterface;
import com.elmelio.home_module.ui.more.bean.SecondMenuBean;
import com.elmelio.home_module.ui.more.view.fragments.AbsMenuFragment;
import com.elmelio.home_module.ui.operational_analysis.adapter.PeopleAnalysisAdapter;
import com.elmelio.network_library.model.home.GetEmpCountListByImportantJodBean;
import com.elmelio.network_library.model.home.HomePageMenuBean;
import com.elmelio.network_library.model.home.attendance.EmpStatisticsBean;
import com.elmelio.network_library.model.home.attendance.GroupStatisticsBean;
import com.elmelio.network_library.model.home.attendance.InspectedStatisticsBean;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.network_library.model.work.ProjectIdGroupBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PeopleAnalysisFragment extends AbsMenuFragment {
    /**
     * Bottom-menu index that newInstance stores in the arguments under "position" and initData
     * reads back.
     */
    private int position;
    private PeopleAnalysisAdapter peopleAnalysisAdapter;
    private CommonSelectDialog commonSelectDialog;
    /**
     * Stays false until the first isStart. That first call sends its requests with visible set to
     * true, and every later call sends false.
     */
    private boolean isFirstLoadData;
    private List<HomePageMenuBean> contentList;
    private List<ProjectIdGroupBean> projectIdGroupBeanList;
    private ProjectIdGroupBean projectIdGroupBean;
    // 当前选中的项目名称，用于显示在选择组件中
    private String selectedProjectName = "";
    /**
     * Keys are the content codes of the cards currently in the list, and values are their titles.
     * initAdapter rebuilds it. While it is empty, getDataForNet sends no request.
     */
    private Map permissionCodeMap = new HashMap<String, String>();

    /**
     * The index is stored under the "position" key, which is the key initData reads.
     */
    public static PeopleAnalysisFragment newInstance(int indexBottomMenu) {
        PeopleAnalysisFragment fragment = new PeopleAnalysisFragment();
        Bundle bundle = new Bundle(indexBottomMenu);
        bundle.putInt("position", indexBottomMenu);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.home_fragment_home_person_analysis;
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {
        initAdapter();
    }

    @Override
    public void initData(Bundle bundle) {
        if (bundle != null) {
            position = bundle.getInt("position");
        }
    }

    @Override
    public void refreshData() {

    }

    @Override
    public void isStart() {
        // The map is cleared and then refilled by initAdapter straight away. Without that refill,
        // the size check in getDataForNet would return before any request.
        permissionCodeMap.clear();
        initAdapter();
        // Only the very first start passes true. The flag is passed through to the presenter
        // unchanged.
        if (!isFirstLoadData) {
            isFirstLoadData = true;
            getDataForNet(true);
        } else {
            getDataForNet(false);
        }
    }

    /**
     * Sends one request per statistics group that has a code in the map. With all four codes
     * present it sends three requests, because codes 0007 and 0010 share a single group request.
     */
    public void getDataForNet(boolean visible) {
        MLog.e("===========getDataForNet=========" + this);
        // 如果没有权限 不用调用接口
        if (permissionCodeMap == null || permissionCodeMap.size() == 0) return;
        // Returns without requesting anything when no presenter is set.
        if (mPresenter == null) return;
        // Falls back to an empty string when no project id has been saved, and passes that value
        // on as it is.
        String projectId = SPUtils.getInstance().getString("projectId", "");
        if (permissionCodeMap.containsKey("APPCONTENT0006")) {
            mPresenter.getProjectEmpStatistics("getProjectEmpStatistics", projectId, visible);
        }
        if (permissionCodeMap.containsKey("APPCONTENT0007") || permissionCodeMap.containsKey("APPCONTENT0010")) {
            mPresenter.getProjectGroupStatistics("getProjectGroupStatistics", projectId, visible);
        }
        if (permissionCodeMap.containsKey("APPCONTENT0008")) {
            mPresenter.getProjectInspectedStatistics("getProjectInspectedStatistics", projectId, visible);
        }
    }

    @Override
    public void doBusiness() {

    }

    /**
     * errorMsg is matched against the same operation tags used for the requests. A failed request
     * therefore still updates its cards, using an empty bean.
     */
    @Override
    public void showError(String errorMsg) {
        if (TextUtils.equals(errorMsg, "getProjectEmpStatistics")) {
            HomeUtils.notifyItem(new EmpStatisticsBean(), "APPCONTENT0006", peopleAnalysisAdapter);
        } else if (TextUtils.equals(errorMsg, "getProjectGroupStatistics")) {
            GroupStatisticsBean bean = new GroupStatisticsBean();
            // A single empty group bean feeds both the 0007 and the 0010 card.
            HomeUtils.notifyItem(bean, "APPCONTENT0007", peopleAnalysisAdapter);
            HomeUtils.notifyItem(bean, "APPCONTENT0010", peopleAnalysisAdapter);
        } else if (TextUtils.equals(errorMsg, "getProjectInspectedStatistics")) {
            // On failure the inner ResultBean is passed with all four counts set to "0". On
            // success, showResult passes the whole InspectedStatisticsBean instead.
            InspectedStatisticsBean.ResultBean bean = new InspectedStatisticsBean.ResultBean();
            bean.setInspectedEmpNum("0");
            bean.setNotInspectedEmpNum("0");
            bean.setInspectedAreaNum("0");
            bean.setNotInspectedAreaNum("0");
            HomeUtils.notifyItem(bean, "APPCONTENT0008", peopleAnalysisAdapter);
        }
    }

    @Override
    public void showResult(Object obj, String operationTag) {
        if (TextUtils.equals(operationTag, "getProjectEmpStatistics")) {
            EmpStatisticsBean bean = (EmpStatisticsBean) obj;
            HomeUtils.notifyItem(bean, "APPCONTENT0006", peopleAnalysisAdapter);
        } else if (TextUtils.equals(operationTag, "getProjectGroupStatistics")) {
            GroupStatisticsBean bean = (GroupStatisticsBean) obj;
            // Writes the group bean as JSON to standard output before updating the cards.
            System.out.println(GsonUtils.toJson(bean));
            HomeUtils.notifyItem(bean, "APPCONTENT0007", peopleAnalysisAdapter);
            HomeUtils.notifyItem(bean, "APPCONTENT0010", peopleAnalysisAdapter);
        } else if (TextUtils.equals(operationTag, "getProjectInspectedStatistics")) {
            InspectedStatisticsBean bean = (InspectedStatisticsBean) obj;
            HomeUtils.notifyItem(bean, "APPCONTENT0008", peopleAnalysisAdapter);
        }
    }

    /**
     * Receives clicks from the adapter's cards. initAdapter installs it only once, when the
     * adapter is first created.
     */
    private SecondMenuAdapterInterface secondMenuAdapterInterface = new SecondMenuAdapterInterface() {
        @Override
        public void importantAttendanceOnClick(GetEmpCountListByImportantJodBean importantJodBean
                , List<GetEmpCountListByImportantJodBean> list) {
            // Records an analytics event, then passes the job type and the whole list to the
            // details screen. The runtime list must be Serializable, or the cast throws.
            BuryingPointUtils.onEventObject(requireContext(), BuryingPointConstant.SUB_INDEX_EVENT_IMPORTANT_PERSON_ATT);
            Bundle bundle = new Bundle();
            bundle.putSerializable("jodType", importantJodBean.getJodType());
            bundle.putSerializable("list", (Serializable) list);
            readyGo(HomeAttendanceDetailsActivity.class, bundle);
        }

        @Override
        public void attendanceClockInOnClick() {
            BuryingPointUtils.onEventObject(requireContext(), BuryingPointConstant.SUB_INDEX_EVEN_PERSON_POINT);
            Postcard postcard = ARouter.getInstance().build("/home/attendanceManageActivity");
            // The routed attendance screen opens with showPosition set to 1.
            postcard.withInt("showPosition", 1);
            postcard.navigation(requireActivity());
        }

        @Override
        public void carAttendanceOnClick() {
            BuryingPointUtils.onEventObject(requireContext(), BuryingPointConstant.SUB_INDEX_EVEN_VEH_ATT);
            ARouter.getInstance().build("/home/operateStateActivity").navigation(requireActivity());
        }

        @Override
        public void projectPersonAttendanceOnClick() {
            // Opens the project picker rather than navigating. Choosing a project reloads the
            // statistics in place.
            showProjectSelectDialog();
        }

        @Override
        public void maintenanceOnClick(int position) {
            BuryingPointUtils.onEventObject(requireContext(), BuryingPointConstant.SUB_INDEX_EVEN_MAINTENANCE_COST);
            // Position 0 opens the statistics dialog with "2". Any other position opens the detail
            // dialog with its index shifted down by one as a string, so position 3 passes "2".
            if (position == 0) {
                new MaintenanceStatisticalDialog(mActivity, "2").show();
            } else {
                new MaintenanceDetailDialog(mActivity, "0", position - 1 + "").show();
            }
        }

        @Override
        public void overtimeOnClick(int position) {
        }

        @Override
        public void bigFixOnClick(int position) {
            // Position 0 opens the detail dialog with "2", and any other position opens the
            // diagram dialog. No analytics event is recorded here.
            if (position == 0) {
                new MaintenanceDetailDialog(mActivity, "2").show();
            } else {
                new AnalysisDiagramDialog(mActivity).show();
            }
        }

        @Override
        public void qualityOnClick() {
            BuryingPointUtils.onEventObject(requireContext(), BuryingPointConstant.SUB_INDEX_EVEN_PATROL);
            ARouter.getInstance().build("/home/propertyManagementPatrolActivity").navigation(requireActivity());
        }

        @Override
        public void selectQualityOnClick() {
        }

        @Override
        public void useOilOnClick(int position) {
            BuryingPointUtils.onEventObject(requireContext(), BuryingPointConstant.SUB_INDEX_EVEN_OIL_COST);
            // Same split as maintenanceOnClick: position 0 opens the statistics dialog with "1",
            // and position 2 opens the oil detail dialog with "1".
            if (position == 0) {
                new MaintenanceStatisticalDialog(mActivity, "1").show();
            } else {
                new OilDetailDialog(mActivity, position - 1 + "").show();
            }
        }
    };

    /**
     * 初始化子菜单列表数据
     */
    private void initAdapter() {
        RecyclerView peopleRecyclerView = (RecyclerView) findViewById(R.id.bottomContentPeopleRecyclerView);
        // The adapter is created and attached to the RecyclerView only on the first call. Later
        // calls reuse it and only replace its data.
        if (peopleAnalysisAdapter == null) {
            peopleAnalysisAdapter = new PeopleAnalysisAdapter();
            peopleRecyclerView.setAdapter(peopleAnalysisAdapter);
            peopleAnalysisAdapter.setSecondMenuAdapterInterface(secondMenuAdapterInterface);
        }

        // Runs before the list is rebuilt, so the adapter already holds the current project name
        // when the new data arrives.
        loadCurrentProjectName();
        List<SecondMenuBean> peopleDataList = new ArrayList<>();
        // The map is cleared and filled in step with the list, so every code in the map has a
        // matching card.
        permissionCodeMap.clear();
        peopleDataList.add(new SecondMenuBean("APPCONTENT0006", "项目人员出勤"));
        permissionCodeMap.put("APPCONTENT0006", "项目人员出勤");
        peopleDataList.add(new SecondMenuBean("APPCONTENT0007", "项目班组出勤"));
        permissionCodeMap.put("APPCONTENT0007", "项目班组出勤");
        peopleDataList.add(new SecondMenuBean("APPCONTENT0010", "出勤点到"));
        permissionCodeMap.put("APPCONTENT0010", "出勤点到");
        peopleDataList.add(new SecondMenuBean("APPCONTENT0008", "品质巡查"));
        permissionCodeMap.put("APPCONTENT0008", "品质巡查");
        // A trailing item that carries only the "default_100" code. It is never added to the map,
        // so it never triggers a request.
        peopleDataList.add(new SecondMenuBean("default_100"));
        // Replaces the adapter's whole list with the freshly built one.
        peopleAnalysisAdapter.setNewData(peopleDataList);
    }

    /**
     * 从登录信息和本地存储中加载当前选中的项目名称
     */
    private void loadCurrentProjectName() {
        LoginBean loginBean = Storage.getInstance().getLoginInfo();
        // Returns and keeps the previous name when there is no login info, the project list is
        // empty, or no project id has been saved.
        if (loginBean == null || !CollectionUtils.isNotEmpty(loginBean.getProjectList())) {
            return;
        }

        String savedProjectId = SPUtils.getInstance().getString("projectId", "");
        if (TextUtils.isEmpty(savedProjectId)) {
            return;
        }

        // The first project whose id equals the saved id sets the name. If none matches,
        // selectedProjectName keeps its earlier value.
        for (LoginBean.ProjectListBean project : loginBean.getProjectList()) {
            if (TextUtils.equals(savedProjectId, project.getProjectId())) {
                selectedProjectName = project.getProjectName();
                updateProjectName();
                break;
            }
        }
    }

    /**
     * 显示项目选择弹窗
     */
    private void showProjectSelectDialog() {
        LoginBean loginBean = Storage.getInstance().getLoginInfo();
        if (loginBean == null || CollectionUtils.isEmpty(loginBean.getProjectList())) {
            ToastUtils.show("暂无项目数据");
            return;
        }

        // Names are added in the same order as projectList, so a dialog item position indexes
        // straight back into projectList.
        List<String> projectNameList = new ArrayList<>();
        List<LoginBean.ProjectListBean> projectList = loginBean.getProjectList();
        for (int i = 0; i < projectList.size(); i++) {
            projectNameList.add(projectList.get(i).getProjectName());
        }

        if (CollectionUtils.isEmpty(projectNameList)) {
            ToastUtils.show("暂无可选项目");
            return;
        }

        CommonSelectDialog dialog = new CommonSelectDialog(requireContext());
        dialog.setTitle("选择项目");
        dialog.setOnSelectSingleItemListener(new OnSelectSingleItemListener() {
            @Override
            public void onItemClickListener(List list, Object item, int itemPosition) {
                // A position outside projectList is ignored. The dialog is dismissed in either
                // case.
                if (itemPosition >= 0 && itemPosition < projectList.size()) {
                    LoginBean.ProjectListBean selectedProject = projectList.get(itemPosition);
                    handleProjectSelected(selectedProject);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.setList(projectNameList);
    }

    /**
     * 处理项目选择结果
     */
    private void handleProjectSelected(LoginBean.ProjectListBean selectedProject) {
        // Does nothing for a null project or a project without an id.
        if (selectedProject == null || TextUtils.isEmpty(selectedProject.getProjectId())) {
            return;
        }

        selectedProjectName = selectedProject.getProjectName();
        updateProjectName();


        // Requests use the chosen project's id directly, with visible set to true. The saved
        // "projectId" preference is not written here, so a later isStart reads the older saved id.
        if (mPresenter != null) {
            String projectIdValue = selectedProject.getProjectId();
            if (permissionCodeMap.containsKey("APPCONTENT0006")) {
                mPresenter.getProjectEmpStatistics("getProjectEmpStatistics", projectIdValue, true);
            }
            if (permissionCodeMap.containsKey("APPCONTENT0007") || permissionCodeMap.containsKey("APPCONTENT0010")) {
                mPresenter.getProjectGroupStatistics("getProjectGroupStatistics", projectIdValue, true);
            }
            if (permissionCodeMap.containsKey("APPCONTENT0008")) {
                mPresenter.getProjectInspectedStatistics("getProjectInspectedStatistics", projectIdValue, true);
            }
        }
    }

    /**
     * 更新适配器中的项目名称显示
     */
    private void updateProjectName() {
        // Skipped while no adapter exists. selectedProjectName still keeps the value for a later
        // call.
        if (peopleAnalysisAdapter != null) {
            peopleAnalysisAdapter.setSelectedProjectName(selectedProjectName);
        }
    }
}
