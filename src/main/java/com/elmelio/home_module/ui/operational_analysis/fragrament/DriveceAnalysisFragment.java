/*
 * Shows vehicle analysis cards: attendance, anomalies, fuel cost and maintenance cost. It fetches
 * each card's data for the current project through the presenter and routes the responses back
 * into the list. On every isStart it rebuilds the card list and the code map together, reads the
 * project id from SPUtils, and requests each card whose code is in the map. showResult matches
 * each response by request url and result type to its card code, then hands it to
 * HomeUtils.notifyItem. Tapping the vehicle attendance card opens a project picker, and a choice
 * refreshes the shown name and refetches data for that project.
 */
package com.elmelio.home_module.ui.operational_analysis.fragrament;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import widget.ToastUtils;
import com.blankj.utilcode.util.SPUtils;
import com.elmelio.common_library.constant.BuryingPointConstant;
import com.elmelio.common_library.utils.BuryingPointUtils;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.dialog.select.CommonSelectDialog;
import com.elmelio.common_library.widgets.dialog.select.interfaces.OnSelectSingleItemListener;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.home.utils.HomeUtils;
import com.elmelio.home_module.ui.more.adapters.SecondMenuContentAdapter;
import com.elmelio.home_module.ui.more.adapters.interfaces.SecondMenuAdapterInterface;
import com.elmelio.home_module.ui.more.bean.SecondMenuBean;
import com.elmelio.home_module.ui.more.view.fragments.AbsMenuFragment;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.model.home.GetCarDutyToadyBean;
import com.elmelio.network_library.model.home.GetEmpCountListByImportantJodBean;
import com.elmelio.network_library.model.home.GetHomeWarningCountBean;
import com.elmelio.network_library.model.home.GetMaintainTotalInfoBean;
import com.elmelio.network_library.model.home.GetOilUseBean;
import com.elmelio.network_library.model.login.LoginBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DriveceAnalysisFragment extends AbsMenuFragment {
    @BindView(R2.id.bottomContentRecyclerView)
    RecyclerView bottomContentRecyclerView;

    /**
     * Created once in initAdapter and kept for the fragment's life; only its data is replaced on
     * later starts.
     */
    private SecondMenuContentAdapter secondMenuContentAdapter;
    private String selectedProjectName = "";
    private int position;
    /**
     * Holds the content codes whose cards are currently listed; getDataForNet requests data only
     * for codes found here.
     */
    private Map permissionCodeMap=new HashMap();
    /**
     * False until the first isStart, so the first fetch passes true and later ones pass false.
     */
    private boolean isFirstLoadData;

    /**
     * Read from SPUtils on each isStart, and replaced in memory when a project is picked in the
     * dialog.
     */
    private String projectId="";

    @Override
    public int bindLayout() {
        return R.layout.home_fragment_home_drivece_analysis;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {

    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void onWidgetClick(View view) {

    }

    /**
     * Stores the position under "position", which initData reads back into the field.
     */
    public static DriveceAnalysisFragment newInstance(int position) {
        DriveceAnalysisFragment pageFragment = new DriveceAnalysisFragment();
        Bundle bundle = new Bundle(position);
        bundle.putInt("position", position);
        pageFragment.setArguments(bundle);
        return pageFragment;
    }

    @Override
    public void initData(Bundle arguments) {
        if (arguments != null) {
            position = arguments.getInt("position");
        }
    }

    @Override
    public void refreshData() {

    }

    @Override
    public void isStart() {
        // The map is cleared before initAdapter refills it, so it always matches the card list
        // just built.
        permissionCodeMap.clear();
        initAdapter();
        // An empty string is the default when no project id is stored, and it is passed through to
        // the requests unchanged.
        projectId= SPUtils.getInstance().getString("projectId","");
        if (!isFirstLoadData){
            isFirstLoadData=true;
            getDataForNet(true,projectId);
        }else {
            getDataForNet(false,projectId);
        }

    }

    /**
     * 获取数据
     * @param first
     */
    public void getDataForNet(boolean first, String projectId){
        // Returns before any request when no codes are registered. isStart fills the map first, so
        // calls made from there proceed.
        if (permissionCodeMap == null || permissionCodeMap.size()==0) {
            return;
        }
        // Each code issues its own request, so the four cards load independently and their
        // responses can arrive in any order.
        if (permissionCodeMap.containsKey("APPCONTENT0001")){
            //车辆出勤
            mPresenter.getCarDutyToady(ApiUrls.GET_CAR_DUTY_TODAY, projectId);
        }
        if (permissionCodeMap.containsKey("APPCONTENT0002")){
            //车辆异常
            mPresenter.getHomeWarningCount(ApiUrls.GET_HOME_WARNING_COUNT,projectId);
        }
        if (permissionCodeMap.containsKey("APPCONTENT0003")){
            // 用油费用
            mPresenter.getOilUse(ApiUrls.GET_OIL_USE, projectId);
        }
        if (permissionCodeMap.containsKey("APPCONTENT0004")){
            //维保费用
            mPresenter.getMaintainTotalInfo(ApiUrls.GET_MAINTAIN_TOTAL_INFO, projectId);
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showResult(Object t, String url) {

        // Each branch checks the url and the result's class. A response whose type does not match
        // falls through every branch and is ignored.
        if (TextUtils.equals(url, ApiUrls.GET_CAR_DUTY_TODAY)&& t instanceof GetCarDutyToadyBean) {
            //车辆出勤
            HomeUtils.notifyItem((GetCarDutyToadyBean) t, "APPCONTENT0001", secondMenuContentAdapter);
        }else if (TextUtils.equals(url, ApiUrls.GET_OIL_USE)&& t instanceof GetOilUseBean) {
            //用油费用
            HomeUtils.notifyItem(t, "APPCONTENT0003", secondMenuContentAdapter);
        }else if (TextUtils.equals(url, ApiUrls.GET_MAINTAIN_TOTAL_INFO)&& t instanceof GetMaintainTotalInfoBean) {
            //维保费用
            HomeUtils.notifyItem(t, "APPCONTENT0004", secondMenuContentAdapter);
        }
        else if (TextUtils.equals(url, ApiUrls.HOME_CONTENT_LIST)) {
            // The content-list response is treated as a List and routed to code APPCONTENT0005.
            HomeUtils.notifyItem((List) t, "APPCONTENT0005",secondMenuContentAdapter);
        }else if (TextUtils.equals(url, ApiUrls.GET_HOME_WARNING_COUNT)&& t instanceof GetHomeWarningCountBean) {
            //车辆预警
            HomeUtils.notifyItem(t, "APPCONTENT0002", secondMenuContentAdapter);
        }
    }

    private void initAdapter() {
        // The guard keeps the adapter and its click callback from being created twice. The card
        // list below is still rebuilt on every call.
        if (secondMenuContentAdapter == null) {
            secondMenuContentAdapter = new SecondMenuContentAdapter();
            bottomContentRecyclerView.setAdapter(secondMenuContentAdapter);
            // 适配器点击事件
            secondMenuContentAdapter.setHomePersonAdapterInterface(secondMenuAdapterInterface);
        }


        //从缓存中读取项目名称
        loadCurrentProjectName();

        List<SecondMenuBean> list = new ArrayList<>();
        list.add(new SecondMenuBean("APPCONTENT0001", "车辆出勤"));
        // Each card row is paired with a map entry under the same code, which keeps the requests
        // in getDataForNet in line with the listed cards.
        permissionCodeMap.put("APPCONTENT0001","车辆出勤");
        list.add(new SecondMenuBean("APPCONTENT0002", "车辆异常"));
        permissionCodeMap.put("APPCONTENT0002","车辆异常");
        list.add(new SecondMenuBean("APPCONTENT0003", "用油费用"));
        permissionCodeMap.put("APPCONTENT0003","用油费用");
        list.add(new SecondMenuBean("APPCONTENT0004", "维保费用"));
        permissionCodeMap.put("APPCONTENT0004","维保费用");
        // A trailing row with only a code; it has no map entry, so no data is fetched for it.
        list.add(new SecondMenuBean("default_100"));
        // Replaces any earlier rows, so cards filled by earlier responses show fresh rows until
        // the new responses come back.
        secondMenuContentAdapter.setNewData(list);
    }  /**
     * 点击事件
     */
    private SecondMenuAdapterInterface secondMenuAdapterInterface = new SecondMenuAdapterInterface() {
        @Override
        public void carAttendanceOnClick() {
            //车辆出勤
            BuryingPointUtils.onEventObject(requireContext(), BuryingPointConstant.SUB_INDEX_EVEN_VEH_ATT);
            showProjectSelectDialog();
        }

        @Override
        public void overtimeOnClick(int totalCount) {
        }

        @Override
        public void bigFixOnClick(int totalCount) {
        }

        @Override
        public void useOilOnClick(int totalCount) {
        }

        @Override
        public void maintenanceOnClick(int totalCount) {

        }

        @Override
        public void importantAttendanceOnClick(GetEmpCountListByImportantJodBean dataSourceBean, List<GetEmpCountListByImportantJodBean> list) {

        }

        @Override
        public void projectPersonAttendanceOnClick() {

        }

        @Override
        public void attendanceClockInOnClick() {
        }

        @Override
        public void qualityOnClick() {
        }

        @Override
        public void selectQualityOnClick() {

        }
    };

    private void handleProjectSelected(LoginBean.ProjectListBean projectListBean) {
        // A null project or one with an empty id is ignored, leaving the current name and id in
        // place.
        if (projectListBean != null && !TextUtils.isEmpty(projectListBean.getProjectId())) {
            // 保存项目信息
            selectedProjectName = projectListBean.getProjectName();
            // The chosen id lives only in this field; the next isStart reads projectId from
            // SPUtils again and replaces it.
            projectId=projectListBean.getProjectId();

            // 更新项目名称显示
            updateProjectName();
            // Data is refetched for the chosen project only once a presenter exists.
            if (mPresenter!=null){
                getDataForNet(true,projectId);
            }
        }
    }

    private void showProjectSelectDialog() {
        // 从Storage获取项目数据
        LoginBean loginInfo = Storage.getInstance().getLoginInfo();
        // A missing login or an empty project list shows a toast and opens no dialog.
        if (loginInfo == null || CollectionUtils.isEmpty(loginInfo.getProjectList())) {
            ToastUtils.show("暂无项目数据");
            return;
        }

        final List<LoginBean.ProjectListBean> projectList = loginInfo.getProjectList();
        // Names are added in the same order as projectList, so the index the dialog reports maps
        // straight back to the matching project.
        List<String> projectNames = new ArrayList<>();
        for (int i = 0; i < projectList.size(); i++) {
            projectNames.add(projectList.get(i).getProjectName());
        }
        if (CollectionUtils.isEmpty(projectNames)) {
            ToastUtils.show("暂无可选项目");
            return;
        }

        // 使用CommonSelectDialog创建项目选择对话框
        final CommonSelectDialog<String> dialog = new CommonSelectDialog<>(requireContext());
        dialog.setTitle("选择项目");
        dialog.setOnSelectSingleItemListener(new OnSelectSingleItemListener<String>() {
            @Override
            public void onItemClickListener(List<String> data, String item, int position) {
                // 处理用户选择项目后的逻辑
                if (position >= 0 && position < projectList.size()) {
                    LoginBean.ProjectListBean projectListBean = projectList.get(position);
                    handleProjectSelected(projectListBean);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
        // 设置对话框列表数据
        dialog.setList(projectNames);
    }

    private void updateProjectName() {
        // Does nothing before initAdapter has created the adapter.
        if (null != secondMenuContentAdapter) {
            // 项目
            secondMenuContentAdapter.setSelectedProjectName(selectedProjectName);
        }
    }
    /**
     * 从缓存中读取项目名称
     */
    private void loadCurrentProjectName() {
        // Looks up the stored project id in the login project list. The first matching project
        // supplies the name; with no match, or no stored id, the previous name is kept.
        String localProjectId="";//当前选中的projectId
        LoginBean loginInfo = Storage.getInstance().getLoginInfo();
        if (loginInfo != null && CollectionUtils.isNotEmpty(loginInfo.getProjectList())) {
            localProjectId=SPUtils.getInstance().getString("projectId","");
            if (!TextUtils.isEmpty(localProjectId)){
                List<LoginBean.ProjectListBean> projectList = loginInfo.getProjectList();
                for (LoginBean.ProjectListBean item:projectList){
                    if (TextUtils.equals(localProjectId,item.getProjectId())){
                        selectedProjectName=item.getProjectName();
                        updateProjectName();
                        break;
                    }
                }
            }

        }
    }

}
