/*
 * Shows a paged list of inspection photo records, with summary counters, for one date, one project
 * group and an optional sub group, filtered further by selected people. The chain starts in
 * isStart, which asks for the project groups. The first group found is selected and saved to the
 * "Work" preferences, and its sub groups are requested. The "WorkGroupList" response then fires
 * getPhotoList and getInspectionCount, and both answers come back through showResult by tag. The
 * date picker, both popups, the people dialog and event-bus events change the shared filter fields
 * (groupId, projectIdGroupId, createUserCodeList) and the paging fields (mPage, isRefresh), then
 * re-issue the same two requests.
 */
package com.elmelio.home_module.ui.their.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.path.UrlPath;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.popwindow.PopUtil;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.CustomDaysView;
import com.elmelio.common_library.widgets.MySwipeRefreshLayout;
import com.elmelio.common_library.widgets.dialog.CommonPeopleDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.their.adapter.WorkWorldToAdapter;
import com.elmelio.home_module.ui.their.presenter.ITheirContract;
import com.elmelio.home_module.ui.their.presenter.TheirPresenter;
import com.elmelio.network_library.model.PeopleListBean;
import com.elmelio.network_library.model.WorkEmpBean;
import com.elmelio.network_library.model.work.InspectionCountBean;
import com.elmelio.network_library.model.work.ProjectIdGroupBean;
import com.elmelio.network_library.model.work.WorkGroupListBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import widget.ToastUtils;
public class WorkWorldFragment extends BaseFragment<ITheirContract.Presenter> implements ITheirContract.View {

    @BindView(6457)
    MySwipeRefreshLayout mSwipeRefreshLayout;//刷新控件
    @BindView(6217)
    RecyclerView recyclerView;//列表
    /**
     * Supplies the date string sent as searchDate in the list, count and member requests, and
     * handed to the adapter.
     */
    @BindView(4389)
    CustomDaysView customDayView;
    @BindView(7221)
    TextView tvPhotoPeopleAll;//总拍照人数
    @BindView(7222)
    TextView tvPhotoPeopleFinish;//完成拍照人数
    @BindView(7415)
    TextView tvTaskAll;//总巡检任务数
    @BindView(7416)
    TextView tvTaskFinish;//完成巡检任务数
    @BindView(7215)
    TextView tvPhotoCount;//照片数
    @BindView(7493)
    TextView tvUncheckArea;//未巡检区域
    @BindView(4032)
    AutoToolbar autoToolbar;
    @BindView(7302)
    TextView tvRight;
    @BindView(6593)
    TextView textPersonnel;
    @BindView(6600)
    TextView textProject;
    @BindView(5524)
    LinearLayout linRight;
    @BindView(5212)
    LinearLayout layoutProject;
    @BindView(5593)
    LinearLayout linTimeDay;

    /**
     * Created in adapterData during doBusiness; showResult and showError call it on each response.
     */
    private WorkWorldToAdapter adapter;
    /**
     * Sub group id of the last getPhotoList call, reused by refresh, loadMore and the event
     * handlers so they query the same filter; the "all" choices store an empty string here.
     */
    private String groupId = "";
    /**
     * Page number sent as "current". setData adds one after each delivered page, so after the
     * first page arrives it is 2 and the next load-more asks for page 2. Every filter change
     * resets it to 1.
     */
    private int mPage = 1;
    /**
     * Page size sent as rowCount, and the threshold in setData: a page with fewer than 5 rows ends
     * load-more.
     */
    private int mSize = 5;
    /**
     * True when the next list response must replace the data, false when it appends. It is set
     * before each request because showResult and showError read it only when the response arrives.
     */
    private boolean isRefresh = true;
    /**
     * Sub group popup; listType backs it and is cleared and refilled in place, then passed to
     * setList again.
     */
    private PopUtil<WorkGroupListBean> popType;
    private List<WorkGroupListBean> listType;
    /**
     * Project group popup anchored at linRight; listTypes is filled from the
     * "getProjectIdGroupList" response.
     */
    private PopUtil<ProjectIdGroupBean> popTypes;
    private List<ProjectIdGroupBean> listTypes;

    /**
     * One empty view serves both the no-data and the failure states; its texts and image are
     * rewritten each time it is shown.
     */
    private View emptView;
    /**
     * Cached member list for the people filter. Null means the next tap on the personnel filter
     * fetches it again, and cleanPersonnel nulls it so a new date or group forces a fresh fetch.
     */
    private List<WorkEmpBean> workEmpBeanList;
    /**
     * Project group id sent as proGroupId in every list, count and member request, and persisted
     * under "proGroupId".
     */
    private String projectIdGroupId = "";
    /**
     * Set when the project-flag toast is due while the fragment is not visible; onHiddenChanged
     * shows the toast later and clears the flag.
     */
    private boolean isShowAutoDialog;
    private CommonPeopleDialog commonPeopleDialog;
    /**
     * User codes picked in the people dialog; only the list request sends them, and only when the
     * list is non-empty.
     */
    private List<String> createUserCodeList = new ArrayList<>();//筛选人员

    /**
     * 选择人员弹窗
     */
    private void PeoPleDialog(List<WorkEmpBean> list) {
        // A new dialog is built each time the member list is fetched; onViewClicked reopens this
        // instance while the list stays cached.
        commonPeopleDialog = new CommonPeopleDialog(mActivity);
        commonPeopleDialog.setOnSelectedListener(new CommonPeopleDialog.OnSelectedListener() {
            @Override
            public void onClick(List<PeopleListBean> list) {
                // A confirm replaces the whole selection, updates the label and restarts at page
                // 1. Load-more stays off until a refreshed page re-enables it in showResult, so no
                // append request runs during the reload.
                if (createUserCodeList != null) {
                    createUserCodeList.clear();
                    for (PeopleListBean peopleListBean : list) {
                        createUserCodeList.add(peopleListBean.getId());
                    }
                    setTextPersonnel();
                    isRefresh = true;
                    mPage = 1;
                    adapter.setEnableLoadMore(false);
                    refresh();
                }
            }
        });
        // Maps each member to the dialog's model: userCode becomes id, realName becomes name and
        // personUrl becomes url; the dialog returns these ids as the selection.
        List<PeopleListBean> listPeople = new ArrayList<>(list.size());
        for (WorkEmpBean homeStatisticsUserRoleBean : list) {
            PeopleListBean peopleListBeanData = new PeopleListBean();
            peopleListBeanData.setId(homeStatisticsUserRoleBean.getUserCode());
            peopleListBeanData.setName(homeStatisticsUserRoleBean.getRealName());
            peopleListBeanData.setUrl(homeStatisticsUserRoleBean.getPersonUrl());
            listPeople.add(peopleListBeanData);
        }
        commonPeopleDialog.setAllPeoples(listPeople);
        commonPeopleDialog.show();
    }

    //加载列表数据
    private void adapterData() {
        // Builds the list, empty view and swipe handling; doBusiness calls it before initType so
        // the adapter exists before any listener fires.
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.base_color_main_color));
        // Inflated against the RecyclerView's parent without attaching, so it only appears when
        // handed to setEmptyView.
        emptView = getLayoutInflater().inflate(R.layout.common_view_empty_for_aty, (ViewGroup) recyclerView.getParent(), false);
        emptView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeat taps so a single tap issues only one reload.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                //重新加载刷新
                mPage = 1;
                isRefresh = true;
                adapter.setEnableLoadMore(false);
                refresh();
            }
        });
        adapter = new WorkWorldToAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Seeds the adapter with the starting date; the day-click listener keeps it in step
        // afterwards.
        adapter.setTime(customDayView.getTime());
        adapter.setOnLoadMoreListener(new MyBaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Marks the response as an append; by now setData has already advanced mPage to
                // the next page.
                isRefresh = false;
                loadMore();
            }
        }, recyclerView);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh resets to page 1 and disables load-more until the refreshed page
                // arrives.
                isRefresh = true;
                mPage = 1;
                adapter.setEnableLoadMore(false);
                refresh();
            }
        });
    }

    public static WorkWorldFragment newInstance() {
        return new WorkWorldFragment();
    }

    @Override
    public int bindLayout() {
        return R.layout.home_fragment_work_world;
    }

    @Override
    public void doBusiness() {
        // Registers for onRefresh events; onDestroy unregisters.
        EventBusUtils.register(this);
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, -1);
        customDayView.setActivity(getActivity());
        customDayView.setSmallSize();
        customDayView.setOnDayClickListener(new CustomDaysView.OnDayClickListener() {
            @Override
            public void onClick(String time) {
                // The member list depends on searchDate, so the selection and cached members are
                // dropped before reloading both requests with the current groupId.
                cleanPersonnel();//切换日期后清空已选人员
                mPage = 1;
                isRefresh = true;
                getPhotoList(groupId);
                getInspectionCount(groupId);
                if (adapter != null) {
                    adapter.setTime(customDayView.getTime());
                }
            }
        });
        adapterData();
        initType();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * 清空已选择人员
     */
    private void cleanPersonnel() {
        if (createUserCodeList != null) {
            createUserCodeList.clear();
            workEmpBeanList = null;
            setTextPersonnel();
        }
    }

    @Override
    public void isStart() {
        // Starts the chain with no parameters; the response arrives under the tag
        // "getProjectIdGroupList".
        HashMap<String, Object> map = new HashMap<>();
        mPresenter.getProjectIdGroupList(map, "getProjectIdGroupList");
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {

    }

    @Override
    public void onWidgetClick(View view) {
    }

    @Override
    public void showResult(Object result) {

    }

    @Override
    public void showError(String msg) {
        // One handler serves failures of every request tag. It stops the spinner and, for a failed
        // append, marks the load-more as failed.
        mSwipeRefreshLayout.setRefreshing(false);
        if (!isRefresh) {
            adapter.loadMoreFail();
        }
        // The failure view is shown only when no rows are loaded, so rows already on screen stay
        // in place.
        if (adapter.getData().size() <= 0) {
            adapter.setEmptyView(emptView);
            ((TextView) emptView.findViewById(R.id.tv_info)).setText(getResources().getString(R.string.base_emptview_failure));
            ((TextView) emptView.findViewById(R.id.tv_content)).setText(getResources().getString(R.string.base_emptview_msgs));
            ((ImageView) emptView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.base_empty_failure_ico2);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void showResult(Object result, String tag) {

        // The presenter echoes the tag given with each request, and it selects the branch.
        if (tag.equals("getUserQualityAnalysisMonth")) {


        } else if (tag.equals("getWorkEmpList")) {//项目成员信息列表
            workEmpBeanList = (List<WorkEmpBean>) result;
            // An empty or null result leaves the cache null so the next tap tries again; a
            // non-empty one opens the dialog.
            if (workEmpBeanList != null && workEmpBeanList.size() > 0) {
                PeoPleDialog(workEmpBeanList);
            } else {
                workEmpBeanList = null;
                ToastUtils.show("当前没有人员数据！");
            }
        } else if (tag.equals("getProjectIdGroupList")) {
            List<ProjectIdGroupBean> projectIdGroupBeans = (List<ProjectIdGroupBean>) result;
            // The first project group becomes the selection: its name goes in the toolbar, its id
            // is saved, and its sub groups are requested.
            if (projectIdGroupBeans != null && projectIdGroupBeans.size() > 0) {
                tvRight.setText(projectIdGroupBeans.get(0).getWorkGroupName());
                projectIdGroupId = projectIdGroupBeans.get(0).getId();
                SPUtils.getInstance("Work").put("proGroupId", projectIdGroupId);
                listTypes.clear();
                listTypes.addAll(projectIdGroupBeans);
                popTypes.setList(listTypes);
                // A projectFlag of "0" on that group triggers the toast: at once if visible,
                // otherwise deferred through isShowAutoDialog.
                if (StringUtils.equals("0", projectIdGroupBeans.get(0).getProjectFlag())) {
                    if (isVisible()) {
                        showToast();
                    } else {
                        isShowAutoDialog = true;
                    }
                }
                HashMap<String, Object> map = new HashMap<>();
                map.put("groupId", projectIdGroupBeans.get(0).getId());
                if (adapter != null) {
                    adapter.setGroupId(projectIdGroupId);
                }
                mPresenter.getWorkGroupList(map, "WorkGroupList");
            } else {
                // With no project groups, only the list is requested: empty groupId and whatever
                // projectIdGroupId already holds.
                getPhotoList("");
            }
        } else if (tag.equals("InspectionWorkList")) {
            List homeMyWorkBeans = (List) result;
            // A null result, or an empty first page, clears the rows and shows the no-data view.
            // An empty append falls through to setData, which ends load-more.
            if (homeMyWorkBeans == null || (isRefresh && homeMyWorkBeans.size() <= 0)) {
                mSwipeRefreshLayout.setRefreshing(false);
                adapter.setNewData(null);
                adapter.setEmptyView(emptView);
                ((TextView) emptView.findViewById(R.id.tv_info)).setText(getResources().getString(R.string.base_emptview_msg));
                ((TextView) emptView.findViewById(R.id.tv_content)).setText(getResources().getString(R.string.base_emptview_msgs));
                ((ImageView) emptView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.base_empty_failure_ico2);
                emptView.setVisibility(View.VISIBLE);
                return;
            }
            // A refreshed page re-enables load-more, which was disabled when the refresh began.
            if (isRefresh) {
                setData(homeMyWorkBeans);
                adapter.setEnableLoadMore(true);
                mSwipeRefreshLayout.setRefreshing(false);
            } else {
                setData(homeMyWorkBeans);
            }
        } else if (tag.equals("InspectionCount")) {
            InspectionCountBean inspectionCountBean = (InspectionCountBean) result;
            // Each counter shows "0" when the server value is empty.
            tvTaskFinish.setText(StringUtils.isEmpty(inspectionCountBean.getExecuteTaskCount()) ? "0" : inspectionCountBean.getExecuteTaskCount());
            tvTaskAll.setText(StringUtils.isEmpty(inspectionCountBean.getAllTaskCount()) ? "0" : inspectionCountBean.getAllTaskCount());
            tvPhotoPeopleFinish.setText(StringUtils.isEmpty(inspectionCountBean.getPhotographCount()) ? "0" : inspectionCountBean.getPhotographCount());
            tvPhotoPeopleAll.setText(StringUtils.isEmpty(inspectionCountBean.getAllPhotographCount()) ? "0" : inspectionCountBean.getAllPhotographCount());
            tvPhotoCount.setText(StringUtils.isEmpty(inspectionCountBean.getPhotosCount()) ? "0" : inspectionCountBean.getPhotosCount());
            tvUncheckArea.setText(StringUtils.isEmpty(inspectionCountBean.getUnKeyAreaCount()) ? "0" : inspectionCountBean.getUnKeyAreaCount());
        } else if (tag.equals("WorkGroupList")) {
            List<WorkGroupListBean> workGroupListBeans = (List<WorkGroupListBean>) result;
            // With exactly one sub group it is selected directly and used as the filter.
            if (workGroupListBeans.size() > 0) {
                if (workGroupListBeans.size() == 1) {
                    textProject.setText(StringUtils.isEmpty(workGroupListBeans.get(0).getWorkGroupName()) ? "" : workGroupListBeans.get(0).getWorkGroupName());
                    getPhotoList(!StringUtils.isEmpty(workGroupListBeans.get(0).getId()) ? workGroupListBeans.get(0).getId() : "");
                    getInspectionCount(workGroupListBeans.get(0).getId());
                    if (adapter != null) {
                        adapter.setGroupId(workGroupListBeans.get(0).getId());
                    }
                    listType.clear();
                    listType.addAll(workGroupListBeans);
                    popType.setList(listType);
                    popType.setSelectedPosition(0);
                } else {
                    textProject.setText("全部");
                    getPhotoList("");
                    getInspectionCount("");
                    if (adapter != null) {
                        adapter.setGroupId("");
                    }
                    listType.clear();
                    WorkGroupListBean workGroupListBean = new WorkGroupListBean();
                    workGroupListBean.setWorkGroupName("全部");
                    listType.add(workGroupListBean);
                    listType.addAll(workGroupListBeans);
                    popType.setList(listType);
                    popType.setSelectedPosition(0);
                }
            } else {
                // With none, the labels and requests fall back to unfiltered and the popup list is
                // left empty, so onViewClicked will not open it.
                textProject.setText("全部");
                getPhotoList("");
                getInspectionCount("");
                if (adapter != null) {
                    adapter.setGroupId("");
                }
                listType.clear();
                popType.setList(listType);
            }
        }

    }

    @Override
    protected ITheirContract.Presenter initPresenter() {
        return new TheirPresenter(getActivity());
    }

    //数据加载loadmore
    private void loadMore() {
        // Defers the request by 100 ms on a Handler tied to the calling thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getPhotoList(groupId);
            }
        }, 100);
    }

    //刷新方法
    private void refresh() {
        // Reloads the list and the counters together after the same 100 ms delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getPhotoList(groupId);
                getInspectionCount(groupId);
            }
        }, 100);
    }

    @Override
    public void onDestroy() {
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    /**
     * The annotation takes raw view ids; the branches below compare against R.id names.
     */
    @OnClick({5212, 5524, 6177, 5206})
    public void onViewClicked(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        int id = view.getId();
        // Opens the shared web page via the router path, passing the quality-statistics URL built
        // for the current projectIdGroupId.
        if (id == R.id.rightLinearLayout) {
            Postcard postcard = ARouter.getInstance().build("/common/baseWebActivity");
            postcard.withString("toUrl", UrlPath.getInstance().getQualityStatistic(projectIdGroupId));
            postcard.navigation(getActivity());
        } else if (id == R.id.lin_right) {//项目组
            if (listTypes.size() > 0) {
                popTypes.show(linRight);
            }
        } else if (id == R.id.layout_project) {//项目组
            if (listType.size() > 0) {
                popType.show(layoutProject);
            }
        } else if (id == R.id.layout_personnel) {//筛选条件

            // Fetches members only when none are cached; the response opens the dialog in
            // showResult.
            if (workEmpBeanList == null) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("groupId", groupId);
                map.put("proGroupId", projectIdGroupId);
                map.put("searchDate", customDayView.getTime());
                mPresenter.getWorkEmpList(map, "getWorkEmpList");
            } else {
                if (commonPeopleDialog != null) {
                    commonPeopleDialog.show();
                }
            }
        }
    }

    /**
     * 项目组
     */
    private void initType() {
        if (listType == null) {
            listType = new ArrayList<>();
        }
        popType = new PopUtil<>(getContext(), listType);
        popType.setWidth(ScreenUtils.getScreenWidth() / 3 + 140);
        popType.setOnItemClickListener(new PopUtil.OnItemClickListener() {
            @Override
            public void OnItemClick(int pos) {
                cleanPersonnel();//监听选中项目后清空已选人员
                textProject.setText(listType.get(pos).getWorkGroupName());
                isRefresh = true;
                mPage = 1;
                // Position 0 is always treated as unfiltered: the requests get an empty groupId
                // and the adapter gets the project group id.
                if (pos == 0) {
                    if (adapter != null) {
                        adapter.setGroupId(projectIdGroupId);
                    }
                    getPhotoList("");
                    getInspectionCount("");
                } else {
                    if (adapter != null) {
                        adapter.setGroupId(listType.get(pos).getId());
                    }
                    getPhotoList(listType.get(pos).getId());
                    getInspectionCount(listType.get(pos).getId());
                }
            }
        });

        if (listTypes == null) {
            listTypes = new ArrayList<>();
        }
        popTypes = new PopUtil<>(getContext(), listTypes);
        popTypes.setWidth(ScreenUtils.getScreenWidth() / 3 + 40);
        popTypes.setOnItemClickListener(new PopUtil.OnItemClickListener() {
            @Override
            public void OnItemClick(int pos) {
                // Switching project group persists the new id and asks for its sub groups; the
                // "WorkGroupList" response then reloads the list and the counters.
                cleanPersonnel();//监听选中项目后清空已选人员
                isRefresh = true;
                mPage = 1;
                tvRight.setText(listTypes.get(pos).getWorkGroupName());
                HashMap<String, Object> map = new HashMap<>();
                projectIdGroupId = listTypes.get(pos).getId();
                SPUtils.getInstance("Work").put("proGroupId", projectIdGroupId);
                map.put("groupId", listTypes.get(pos).getId());
                mPresenter.getWorkGroupList(map, "WorkGroupList");
            }
        });
    }

    /**
     * 设置列表数据
     */
    private void setData(List pageData) {
        // Advances the page before checking size. Example: a refreshed page of 5 rows sets mPage
        // to 2 and calls loadMoreComplete; a later page of 3 rows appends, sets mPage to 3 and
        // calls loadMoreEnd(false).
        mPage++;
        int size = pageData == null ? 0 : pageData.size();
        if (isRefresh) {
            adapter.setNewData(pageData);
        } else {
            if (size > 0) {
                adapter.addData(pageData);
            }
        }

        if (size < mSize) {
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }

    }

    /**
     * 拍照列表
     */
    private void getPhotoList(String groupId) {
        // Stores the filter so refresh, loadMore and the events repeat it. mPage is read at call
        // time, so callers set mPage and isRefresh first.
        this.groupId = groupId;
        HashMap<String, Object> map = new HashMap<>();
        map.put("rowCount", mSize);
        map.put("current", mPage);
        map.put("groupId", this.groupId);
        if (customDayView != null) {
            map.put("searchDate", customDayView.getTime());
        }
        map.put("proGroupId", projectIdGroupId);
        if (createUserCodeList != null && createUserCodeList.size() > 0) {//非空
            map.put("createUserCodeList", createUserCodeList);
        }
        mPresenter.getInspectionWorkList(map, "InspectionWorkList");
    }

    /**
     * 获取项目数量统计
     */
    private void getInspectionCount(String groupId) {
        // Counts ignore the people filter and leave the stored groupId unchanged.
        HashMap<String, Object> map = new HashMap<>();
        map.put("groupId", groupId);
        map.put("searchDate", customDayView.getTime());
        map.put("proGroupId", projectIdGroupId);
        mPresenter.getInspectionCount(map, "InspectionCount");
    }

    @SuppressWarnings("unchecked")
    @Subscribe
    public void onRefresh(AnyEventType anyEventType) {
        // -1188 refreshes the counters only, -1178 reloads everything with the people filter kept,
        // and -1180 clears the people filter first.
        if (anyEventType.getEventCode() == -1188) {
            getInspectionCount(groupId);
        } else if (anyEventType.getEventCode() == -1178) {
            isRefresh = true;
            mPage = 1;
            getPhotoList(groupId);
            getInspectionCount(groupId);
        } else if (anyEventType.getEventCode() == -1180) {
            cleanPersonnel();
            isRefresh = true;
            mPage = 1;
            getPhotoList(groupId);
            getInspectionCount(groupId);
        } else if (anyEventType.getEventCode() == -1256) {
            // -1256 carries sub group entries. For each entry flagged "1", it looks for a project
            // group whose id equals the entry's parentId, or, when the parentId is "0", the
            // entry's own id, and switches to that group.
            List<WorkGroupListBean> mSelectPosition = (List<WorkGroupListBean>) anyEventType.getAnyData();
            if (listTypes != null && listTypes.size() > 0) {
                for (WorkGroupListBean workGroupFlagListBean : mSelectPosition) {
                    // Concatenating with "" lets the flag compare as text whatever type the getter
                    // returns.
                    if (StringUtils.equals("1", workGroupFlagListBean.getSelectFlag() + "")) {
                        for (ProjectIdGroupBean projectIdGroupBean : listTypes) {
                            if (StringUtils.equals(projectIdGroupBean.getId(), workGroupFlagListBean.getParentId())) {
                                cleanPersonnel();//监听选中项目后清空已选人员
                                isRefresh = true;
                                mPage = 1;
                                tvRight.setText(projectIdGroupBean.getWorkGroupName());
                                HashMap<String, Object> map = new HashMap<>();
                                projectIdGroupId = projectIdGroupBean.getId();
                                SPUtils.getInstance("Work").put("proGroupId", projectIdGroupId);
                                map.put("groupId", projectIdGroupBean.getId());
                                mPresenter.getWorkGroupList(map, "WorkGroupList");
                                // The break leaves only the inner loop, so each matching flagged
                                // entry issues its own switch and request.
                                break;
                            } else if (StringUtils.equals("0", workGroupFlagListBean.getParentId()) && StringUtils.equals(projectIdGroupBean.getId(), workGroupFlagListBean.getId())) {
                                cleanPersonnel();//监听选中项目后清空已选人员
                                isRefresh = true;
                                mPage = 1;
                                tvRight.setText(projectIdGroupBean.getWorkGroupName());
                                HashMap<String, Object> map = new HashMap<>();
                                projectIdGroupId = projectIdGroupBean.getId();
                                SPUtils.getInstance("Work").put("proGroupId", projectIdGroupId);
                                map.put("groupId", projectIdGroupBean.getId());
                                mPresenter.getWorkGroupList(map, "WorkGroupList");
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    private void showToast() {
        WindowManager wm = getActivity().getWindowManager();
        // Holds the display height; the toast is placed that far down from the top edge, divided
        // by two.
        int dialog_width = wm.getDefaultDisplay().getHeight();
        Toast toast = Toast.makeText(getActivity(), "您在首页所选项目下无项目组，系统将为你自动切换到你所在的项目组", Toast.LENGTH_LONG);
        toast.setGravity(Gravity.TOP, 0, dialog_width / 2);
        toast.show();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Shows the deferred project-flag toast once, the first time the fragment is shown again.
        if (!hidden) {//页面展示
            if (isShowAutoDialog) {
                isShowAutoDialog = false;
                showToast();
            }
        }
    }

    private void setTextPersonnel() {
        // Example: three selected people give "已筛选3人"; none gives the default 筛选人 label.
        if (createUserCodeList != null && createUserCodeList.size() > 0) {
            textPersonnel.setText("已筛选" + createUserCodeList.size() + "人");
        } else {
            textPersonnel.setText("筛选人");
        }
    }

}
