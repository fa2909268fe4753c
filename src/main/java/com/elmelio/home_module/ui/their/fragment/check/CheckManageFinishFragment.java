/*
 * Shows a paged list of finished quality-check records and a row of summary counts, filtered by
 * project group, work group, date, chosen people and patrol task. doBusiness wires the date strip,
 * list adapter, both group pop-ups and the task dialog. Each selection writes a shared filter
 * field (projectIdGroupId, groupId, createUserCodeList, taskId), resets paging and calls
 * getPhotoList and getInspectionCount, which build request maps from those same fields. Presenter
 * replies come back through showResult with the tag passed in the request, which picks the
 * handling. A project-group result leads to a work-group request, and that result reloads the list
 * and counts; event-bus messages can also start reloads.
 */
package com.elmelio.home_module.ui.their.fragment.check;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import widget.ToastUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.DateUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.popwindow.PopUtil;
import com.elmelio.common_library.widgets.CustomDaysView;
import com.elmelio.common_library.widgets.MySwipeRefreshLayout;
import com.elmelio.common_library.widgets.dialog.CommonPeopleDialog;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.their.adapter.WorkWorldToAdapter;
import com.elmelio.home_module.ui.their.presenter.ITheirContract;
import com.elmelio.home_module.ui.their.presenter.TheirPresenter;
import com.elmelio.network_library.model.PeopleListBean;
import com.elmelio.network_library.model.UserPatrolTaskListBean;
import com.elmelio.network_library.model.WorkEmpBean;
import com.elmelio.network_library.model.work.InspectionCountBean;
import com.elmelio.network_library.model.work.ProjectIdGroupBean;
import com.elmelio.network_library.model.work.WorkGroupListBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the contract view: each presenter call passes a tag string, and the reply arrives in
 * showResult(Object, String) with that same tag.
 */
public class CheckManageFinishFragment extends BaseFragment<ITheirContract.Presenter> implements ITheirContract.View {

    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.mSwipeRefreshLayout)
    MySwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R2.id.customDayView)
    CustomDaysView customDayView;
    @BindView(R2.id.lin_time_day)
    LinearLayout linTimeDay;

    @BindView(R2.id.text_task)
    TextView textTask;
    @BindView(R2.id.layout_task)
    LinearLayout layoutTask;

    @BindView(R2.id.text_group)
    TextView textGroup;
    @BindView(R2.id.layout_group)
    LinearLayout layoutGroup;

    @BindView(R2.id.text_personnel)
    TextView textPersonnel;

    @BindView(R2.id.tv_task_finish)
    TextView tvTaskFinish;
    @BindView(R2.id.tv_task_all)
    TextView tvTaskAll;
    @BindView(R2.id.tv_photo_people_finish)
    TextView tvPhotoPeopleFinish;
    @BindView(R2.id.tv_photo_people_all)
    TextView tvPhotoPeopleAll;
    @BindView(R2.id.tv_photo_count)
    TextView tvPhotoCount;
    @BindView(R2.id.tv_uncheckArea)
    TextView tvUncheckArea;

    /**
     * List adapter for the records; it is told the current date and group id through setTime and
     * setGroupId whenever those filters change.
     */
    private WorkWorldToAdapter adapter;

    /**
     * Work-group pop-up over listType; popTypes below is the project-group pop-up over listTypes,
     * and each is handed its list again through setList after the list is refilled.
     */
    private PopUtil<WorkGroupListBean> popType;
    private List<WorkGroupListBean> listType;
    private List<ProjectIdGroupBean> listTypes;
    private PopUtil<ProjectIdGroupBean> popTypes;

    /**
     * Work-group filter sent as "groupId"; "" stands for all groups and is what the several-groups
     * and no-groups results set.
     */
    private String groupId = "";

    /**
     * mPage is the 1-based page sent as "current" and mSize the rows per page sent as "rowCount";
     * setData advances mPage after every page it applies.
     */
    private int mPage = 1;
    private int mSize = 5;
    /**
     * True means the next list result replaces the rows, false means it is appended; set to false
     * only by the load-more listener.
     */
    private boolean isRefresh = true;
    /**
     * Shared empty view; showResult and showError swap its texts and image, and tapping it reloads
     * page 1.
     */
    private View emptView;

    /**
     * Cached people for the personnel filter; null means the next personnel tap fetches it again
     * for the current group and date.
     */
    private List<WorkEmpBean> workEmpBeanList;
    private CommonPeopleDialog commonPeopleDialog;
    /**
     * User codes chosen in the people dialog; requests carry them as "createUserCodeList" only
     * when the list is non-empty.
     */
    private List<String> createUserCodeList = new ArrayList<>();

    /**
     * Selected project group id, sent as "proGroupId" and also stored under "proGroupId" in the
     * "Work" preferences each time it changes.
     */
    private String projectIdGroupId = "";
    /**
     * Set when a project flag of "0" arrives while the fragment is not visible, so the notice is
     * shown later from onHiddenChanged.
     */
    private boolean isShowAutoDialog;


    public static CheckManageFinishFragment newInstance() {
        return new CheckManageFinishFragment();
    }

    @Override
    public int bindLayout() {
        return R.layout.home_fragment_check_manage_child_finish;
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {

    }

    @Override
    public void doBusiness() {
        EventBusUtils.register(this);

        Calendar c = Calendar.getInstance(); //得到日历对象。这个默认当前时间
        c.add(Calendar.MONTH, -1);
        customDayView.setActivity(getActivity());
        customDayView.setSmallSize();
        customDayView.setLeftPadding(10, 0, 10, 0);
        customDayView.setRightPadding(10, 0, 10, 0);
        // A new day invalidates the people list fetched for the old day, so the people filter is
        // cleared before page 1 and the counts reload.
        customDayView.setOnDayClickListener(new CustomDaysView.OnDayClickListener() {
            @Override
            public void onClick(String time) {
                cleanPersonnel();
                mPage = 1;
                isRefresh = true;
                getPhotoList();
                getInspectionCount();
                if (adapter != null) {
                    adapter.setTime(customDayView.getTime());
                }
            }
        });
        // adapterData must run before any request, since showResult, showError and the listeners
        // set up below dereference adapter and emptView without a null check.
        adapterData();
        initType();
        initTaskDialog();
    }

    /**
     * Sets up the empty view, the adapter with its load-more listener, and pull-to-refresh.
     */
    private void adapterData() {
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.base_color_main_color));

        // Inflated with the list's parent only for layout params and not attached; it appears only
        // once handed to adapter.setEmptyView.
        emptView = getLayoutInflater().inflate(R.layout.common_view_empty_for_aty, (ViewGroup) recyclerView.getParent(), false);
        emptView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    mPage = 1;
                    isRefresh = true;
                    // Load-more stays off during a refresh; the refresh branch in showResult turns
                    // it back on after setData applies page 1.
                    adapter.setEnableLoadMore(false);
                    refresh();
                }
            }
        });

        adapter = new WorkWorldToAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setTime(customDayView.getTime());

        adapter.setOnLoadMoreListener(new MyBaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // mPage already points at the next page because setData advanced it, so only the
                // replace/append switch needs changing here.
                isRefresh = false;
                loadMore();
            }
        }, recyclerView);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                mPage = 1;
                adapter.setEnableLoadMore(false);
                refresh();
            }
        });
    }

    /**
     * Runs after 100 ms on a Handler tied to the calling thread's looper and reloads both list and
     * counts; loadMore below reloads only the list, since paging does not change the counts.
     */
    private void refresh() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getPhotoList();
                getInspectionCount();
            }
        }, 100);
    }

    private void loadMore() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getPhotoList();
            }
        }, 100);
    }

    /**
     * Applies one page and advances mPage even when the page is empty. With mSize 5: page 1
     * returning 5 rows replaces the data, mPage becomes 2 and load-more stays open; page 2
     * returning 3 rows appends them, mPage becomes 3 and, as 3 < 5, loadMoreEnd is called with
     * false.
     */
    private void setData(List list) {
        mPage++;
        int size = list == null ? 0 : list.size();
        if (isRefresh) {
            adapter.setNewData(list);
        } else if (size > 0) {
            adapter.addData(list);
        }
        if (size < mSize) {
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void isStart() {

    }

    /**
     * Requests the project groups with no parameters; the reply is handled under
     * "getProjectIdGroupList" and leads on to the work-group request.
     */
    public void getData() {
        HashMap<String, Object> map = new HashMap<>();
        mPresenter.getProjectIdGroupList(map, "getProjectIdGroupList");
    }

    private void initType() {
        if (listType == null) {
            listType = new ArrayList<>();
        }
        popType = new PopUtil<>(getContext(), listType);
        // Width is a third of the screen plus 140 px; the project-group pop-up below uses plus 40
        // px.
        popType.setWidth(ScreenUtils.getScreenWidth() / 3 + 140);
        popType.setOnItemClickListener(new PopUtil.OnItemClickListener() {
            @Override
            public void OnItemClick(int i) {
                cleanPersonnel();
                textGroup.setText(listType.get(i).getWorkGroupName());
                // groupId takes the picked row's id, which is "" for the all-groups row.
                groupId = listType.get(i).getId();
                isRefresh = true;
                mPage = 1;
                // Position 0 gives the adapter the project group id rather than the row's id. This
                // holds even when a single group was returned and position 0 is that group itself.
                if (i == 0) {
                    if (adapter != null) {
                        adapter.setGroupId(projectIdGroupId);
                    }
                    getPhotoList();
                    getInspectionCount();
                } else {
                    if (adapter != null) {
                        adapter.setGroupId(listType.get(i).getId());
                    }
                    getPhotoList();
                    getInspectionCount();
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
            public void OnItemClick(int i) {
                cleanPersonnel();
                isRefresh = true;
                mPage = 1;
                HashMap<String, Object> map = new HashMap<>();
                projectIdGroupId = listTypes.get(i).getId();
                SPUtils.getInstance("Work").put("proGroupId", projectIdGroupId);
                map.put("groupId", listTypes.get(i).getId());
                mPresenter.getWorkGroupList(map, "WorkGroupList");
            }
        });
    }

    /**
     * 获取影像列表
     */
    public void getPhotoList() {
        // Sends page, work group, date, project group, and the people and task filters; the latter
        // two are left out when empty, so an "all tasks" pick with taskId "" sends no task filter.
        HashMap<String, Object> map = new HashMap<>();
        map.put("rowCount", mSize);
        map.put("current", mPage);
        map.put("groupId", groupId);
        if (customDayView != null) {
            map.put("searchDate", customDayView.getTime());
        }
        map.put("proGroupId", projectIdGroupId);
        if (createUserCodeList != null && createUserCodeList.size() > 0) {
            map.put("createUserCodeList", createUserCodeList);
        }
        if (!TextUtils.isEmpty(taskId)) {
            map.put("taskId", taskId);
        }
        mPresenter.getQualityCheckListFinish(map, "getQualityCheckListFinish");
    }

    /**
     * 获取巡查任务完成统计
     */
    private void getInspectionCount() {
        // Same filters as getPhotoList without the paging keys, since the counts cover the whole
        // filtered set.
        HashMap<String, Object> map = new HashMap<>();
        map.put("groupId", groupId);
        if (customDayView != null) {
            map.put("searchDate", customDayView.getTime());
        }
        map.put("proGroupId", projectIdGroupId);
        if (createUserCodeList != null && createUserCodeList.size() > 0) {
            map.put("createUserCodeList", createUserCodeList);
        }
        if (!TextUtils.isEmpty(taskId)) {
            map.put("taskId", taskId);
        }
        mPresenter.getInspectionCount(map, "InspectionCount");
    }

    /**
     * 获取月考核
     */
    private void getUserQualityAnalysisMonth() {
        String currentTime = "";
        if (customDayView != null) {
            // Parses the strip's date with "yyyy-MM" and formats it back, so both ends of the
            // range are the same year-month.
            currentTime = DateUtils.formatDate(DateUtils.parseDate(customDayView.getTime(), "yyyy-MM"), "yyyy-MM");
        }
        HashMap map = new HashMap();
        map.put("searchStartTime", currentTime);
        map.put("searchEndTime", currentTime);
        map.put("projectGroupId", projectIdGroupId);
    }

    /**
     * Each filter loads its data on the first tap and opens the cached pop-up or dialog on later
     * taps; the loading tap itself opens nothing here, as the reply in showResult does that.
     */
    @OnClick({R2.id.layout_group, R2.id.layout_task, R2.id.layout_personnel})
    public void onViewClicked(View view) {
        if (!NoDoubleClickUtils.isDoubleClick()) {
            Bundle bundle = new Bundle();
            int id = view.getId();
            if (id == R.id.layout_group) {
                // With no work groups yet, the project groups are requested instead, and their
                // reply leads to the work-group request that fills listType.
                if (ObjectUtils.isNotEmpty(listType)) {
                    popType.show(layoutGroup);
                } else {
                    getData();
                }
            } else if (id == R.id.layout_task) {
                if (ObjectUtils.isEmpty(userPatrolTaskList)) {
                    queryTaskList();
                } else if (commonTaskDialog != null) {
                    commonTaskDialog.show();
                }
            } else if (id == R.id.layout_personnel) {
                // Fetches people for the current work group, project group and date; the
                // "getWorkEmpList" reply builds and opens the dialog.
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
    }

    /**
     * Builds a new people dialog from the fetched employees, mapping user code to id, real name to
     * name and person URL to url. Confirming replaces createUserCodeList with the picked ids,
     * updates the label and reloads page 1 and the counts.
     */
    private void PeoPleDialog(List<WorkEmpBean> mData) {
        this.commonPeopleDialog = new CommonPeopleDialog(mActivity);
        commonPeopleDialog.setOnSelectedListener(new CommonPeopleDialog.OnSelectedListener() {
            @Override
            public void onClick(List<PeopleListBean> selectedList) {
                if(createUserCodeList != null) {
                    createUserCodeList.clear();
                    // An empty selection leaves the list empty, which drops the people filter from
                    // later requests.
                    for (int i = 0; i < selectedList.size(); i++) {
                        createUserCodeList.add(selectedList.get(i).getId());
                    }
                    setTextPersonnel();
                    isRefresh = true;
                    mPage = 1;
                    adapter.setEnableLoadMore(false);
                    refresh();
                }
            }
        });
        List<PeopleListBean> peopleLists = new ArrayList<>(mData.size());
        PeopleListBean peopleListBean;
        for (WorkEmpBean workEmpBean : mData) {
            peopleListBean = new PeopleListBean();
            peopleListBean.setId(workEmpBean.getUserCode());
            peopleListBean.setName(workEmpBean.getRealName());
            peopleListBean.setUrl(workEmpBean.getPersonUrl());
            peopleLists.add(peopleListBean);
        }
        commonPeopleDialog.setAllPeoples(peopleLists);
        commonPeopleDialog.show();
    }

    /**
     * Clears both the chosen codes and the cached people, so the next personnel tap fetches people
     * for the new filters.
     */
    private void cleanPersonnel() {
        if(createUserCodeList != null) {
            createUserCodeList.clear();
            workEmpBeanList = null;

            setTextPersonnel();
        }
    }

    /**
     * Shows the chosen count, e.g. 3 picked people gives "已筛选3人", or the plain prompt when none
     * are picked.
     */
    private void setTextPersonnel() {
        if (createUserCodeList != null && createUserCodeList.size() > 0) {
            textPersonnel.setText("已筛选" + createUserCodeList.size() + "人");
        } else {
            textPersonnel.setText("筛选人员");
        }
    }

    @Override
    public void showResult(Object o) {

    }

    /**
     * Dispatches on the tag given with each presenter call; the payload is cast to the type that
     * request returns.
     */
    @Override
    public void showResult(Object o, String TAG) {
        if (TAG.equals("getUserQualityAnalysisMonth")) {
            //月内检查
        } else if (TAG.equals("getWorkEmpList")) {
            workEmpBeanList = (List<WorkEmpBean>) o;
            if (workEmpBeanList != null && workEmpBeanList.size() > 0) {
                PeoPleDialog(workEmpBeanList);
            } else {
                // A null or empty reply resets the cache to null, so the next tap asks again
                // instead of opening an empty dialog.
                workEmpBeanList = null;
                ToastUtils.showMessage("当前没有人员数据！");
            }
        } else if (TAG.equals("getUserPatrolTaskList")) {
            userPatrolTaskList = (List<UserPatrolTaskListBean>) o;
            if (ObjectUtils.isEmpty(userPatrolTaskList)) {
                ToastUtils.showMessage("当前没有巡查任务数据！");
                // Returning here leaves the cached list empty, so the next task tap queries again.
                return;
            }
            // An "all tasks" entry with taskId "" goes first, so picking it clears the task
            // filter.
            UserPatrolTaskListBean userPatrolTaskListBean = new UserPatrolTaskListBean();
            userPatrolTaskListBean.setTaskName("全部任务");
            userPatrolTaskListBean.setTaskId("");
            userPatrolTaskList.add(0, userPatrolTaskListBean);
            // doBusiness already builds the dialog, so this only rebuilds it if it is missing.
            if (commonTaskDialog == null) {
                initTaskDialog();
            }
            commonTaskDialog.show();
            commonTaskDialog.setData(userPatrolTaskList);
        } else if (TAG.equals("getUserPatrolTaskLists")) {
            // Search replies replace the cached task list, so the next task tap shows the filtered
            // list, or queries the full list again if the search found nothing.
            userPatrolTaskList = (List<UserPatrolTaskListBean>) o;
            // A null reply becomes an empty list so setData and the loop below can run; the "all
            // tasks" entry is added only when there are results.
            if (userPatrolTaskList == null) {
                userPatrolTaskList = new ArrayList<>();
            }
            if (ObjectUtils.isNotEmpty(userPatrolTaskList)) {
                UserPatrolTaskListBean userPatrolTaskListBean = new UserPatrolTaskListBean();
                userPatrolTaskListBean.setTaskName("全部任务");
                userPatrolTaskListBean.setTaskId("");
                userPatrolTaskList.add(0, userPatrolTaskListBean);
            }
            commonTaskDialog.setData(userPatrolTaskList);
            // Re-marks the row whose task id equals the current taskId; the loop does not stop, so
            // a later match overrides an earlier one.
            for (int i = 0; i < userPatrolTaskList.size(); i++) {
                if (TextUtils.equals(userPatrolTaskList.get(i).getTaskId(), taskId)) {
                    commonTaskDialog.setSelectPosition(i);
                }
            }
        } else if (TAG.equals("getProjectIdGroupList")) {
            List<ProjectIdGroupBean> projectListB = (List<ProjectIdGroupBean>) o;
            if (ObjectUtils.isNotEmpty(projectListB)) {
                // The first project group becomes the selection and its work groups are requested
                // below; a project flag of "0" on it shows the notice now, or after the fragment
                // is next shown.
                projectIdGroupId = projectListB.get(0).getId();
                SPUtils.getInstance("Work").put("proGroupId", projectIdGroupId);
                listTypes.clear();
                listTypes.addAll(projectListB);
                popTypes.setList(listTypes);
                if (StringUtils.equals("0", projectListB.get(0).getProjectFlag())) {
                    if (isVisible()) {
                        showToast();
                    } else {
                        isShowAutoDialog = true;
                    }
                }
                HashMap<String, Object> map = new HashMap<>();
                map.put("groupId", projectListB.get(0).getId());
                if (adapter != null) {
                    adapter.setGroupId(projectIdGroupId);
                }
                mPresenter.getWorkGroupList(map, "WorkGroupList");
            } else {
                // With no project groups the list still loads, with an empty proGroupId and the
                // current groupId.
                ToastUtils.showTip("账号未在任何品质群组下");
                isRefresh = true;
                mPage = 1;
                getPhotoList();
            }
        } else if (TAG.equals("InspectionWorkList")) {
            List workWorkLoopList = (List) o;
            // A null reply clears the rows even while appending; an empty reply shows the empty
            // view only on refresh, while on append it goes to setData, which ends load-more.
            if (workWorkLoopList == null || (isRefresh && workWorkLoopList.size() <= 0)) {
                mSwipeRefreshLayout.setRefreshing(false);
                adapter.setNewData(null);
                adapter.setEmptyView(emptView);
                ((TextView) emptView.findViewById(R.id.tv_info)).setText(getResources().getString(R.string.base_emptview_msg));
                ((TextView) emptView.findViewById(R.id.tv_content)).setText(getResources().getString(R.string.base_emptview_msgs));
                ((ImageView) emptView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.base_empty_failure_ico2);
                emptView.setVisibility(View.VISIBLE);
            } else {
                if (isRefresh) {
                    // After a refresh the rows are replaced, load-more is re-enabled and the
                    // spinner stops; appended pages only go through setData.
                    setData(workWorkLoopList);
                    adapter.setEnableLoadMore(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                } else {
                    setData(workWorkLoopList);
                }
            }
        } else if (TextUtils.equals(TAG, "getQualityCheckListFinish")) {
            List workEveryTimeTaskList = (List) o;
            if (workEveryTimeTaskList == null || (isRefresh && workEveryTimeTaskList.size() <= 0)) {
                mSwipeRefreshLayout.setRefreshing(false);
                adapter.setNewData(null);
                adapter.setEmptyView(emptView);
                ((TextView) emptView.findViewById(R.id.tv_info)).setText(getResources().getString(R.string.base_emptview_msg));
                ((TextView) emptView.findViewById(R.id.tv_content)).setText(getResources().getString(R.string.base_emptview_msgs));
                ((ImageView) emptView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.base_empty_failure_ico2);
                emptView.setVisibility(View.VISIBLE);
            } else {
                if (isRefresh) {
                    setData(workEveryTimeTaskList);
                    adapter.setEnableLoadMore(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                } else {
                    setData(workEveryTimeTaskList);
                }
            }
        } else if (TAG.equals("InspectionCount")) {
            // Each count shows "0" when its string is null or empty.
            InspectionCountBean inspectionCountBean = (InspectionCountBean) o;
            tvTaskFinish.setText(StringUtils.isEmpty(inspectionCountBean.getExecuteTaskCount()) ? "0" : inspectionCountBean.getExecuteTaskCount());
            tvTaskAll.setText(StringUtils.isEmpty(inspectionCountBean.getAllTaskCount()) ? "0" : inspectionCountBean.getAllTaskCount());
            tvPhotoPeopleFinish.setText(StringUtils.isEmpty(inspectionCountBean.getPhotographCount()) ? "0" : inspectionCountBean.getPhotographCount());
            tvPhotoPeopleAll.setText(StringUtils.isEmpty(inspectionCountBean.getAllPhotographCount()) ? "0" : inspectionCountBean.getAllPhotographCount());
            tvPhotoCount.setText(StringUtils.isEmpty(inspectionCountBean.getPhotosCount()) ? "0" : inspectionCountBean.getPhotosCount());
            tvUncheckArea.setText(StringUtils.isEmpty(inspectionCountBean.getUnKeyAreaCount()) ? "0" : inspectionCountBean.getUnKeyAreaCount());
        } else if (TAG.equals("WorkGroupList")) {
            List<WorkGroupListBean> workGroupListBeans = (List<WorkGroupListBean>) o;
            // One work group is selected directly with no "all" entry. Several groups get a "全部群组"
            // entry with id "" at position 0. With none, the filter resets to all and listType
            // is emptied.
            if (workGroupListBeans.size() > 0) {
                if (workGroupListBeans.size() == 1) {
                    textGroup.setText(StringUtils.isEmpty(workGroupListBeans.get(0).getWorkGroupName()) ? "" : workGroupListBeans.get(0).getWorkGroupName());
                    groupId = StringUtils.isEmpty(workGroupListBeans.get(0).getId()) ? "" : workGroupListBeans.get(0).getId();
                    isRefresh = true;
                    mPage = 1;
                    // This reply is the point where a project-group change reaches the list and
                    // counts, as every branch below reloads them from page 1.
                    getPhotoList();
                    getInspectionCount();
                    if (adapter != null) {
                        adapter.setGroupId(workGroupListBeans.get(0).getId());
                    }
                    // Here listType holds only the single group, so position 0 in the pop-up is
                    // that group and not an all-groups row.
                    listType.clear();
                    listType.addAll(workGroupListBeans);
                    popType.setList(listType);
                    popType.setSelectedPosition(0);
                } else {
                    textGroup.setText("全部群组");
                    groupId = "";
                    isRefresh = true;
                    mPage = 1;
                    getPhotoList();
                    getInspectionCount();
                    if (adapter != null) {
                        adapter.setGroupId("");
                    }
                    listType.clear();
                    WorkGroupListBean listBean = new WorkGroupListBean();
                    listBean.setWorkGroupName("全部群组");
                    listBean.setId("");
                    listType.add(listBean);
                    listType.addAll(workGroupListBeans);
                    popType.setList(listType);
                    popType.setSelectedPosition(0);
                }
            } else {
                textGroup.setText("全部群组");
                groupId = "";
                isRefresh = true;
                mPage = 1;
                getPhotoList();
                getInspectionCount();
                if (adapter != null) {
                    adapter.setGroupId("");
                }
                listType.clear();
                popType.setList(listType);
            }
        }
    }

    /**
     * Stops the spinner and marks a failed append as such; the failure empty view is shown only
     * when no rows are loaded, so rows already loaded stay on screen.
     */
    @Override
    public void showError(String msg) {
        mSwipeRefreshLayout.setRefreshing(false);
        if (!isRefresh) {
            adapter.loadMoreFail();
        }
        if (adapter.getData().size() <= 0) {
            adapter.setEmptyView(emptView);
            ((TextView) emptView.findViewById(R.id.tv_info)).setText(getResources().getString(R.string.base_emptview_failure));
            ((TextView) emptView.findViewById(R.id.tv_content)).setText(getResources().getString(R.string.base_emptview_msgs));
            ((ImageView) emptView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.base_empty_failure_ico2);
        }
    }

    @Override
    public void onWidgetClick(View widget) {

    }

    @Override
    protected ITheirContract.Presenter initPresenter() {
        return new TheirPresenter(getActivity());
    }

    @Override
    public void initData(Bundle initData) {

    }

    @Override
    public void onDestroy() {
        // Matches the register call in doBusiness.
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Shows the deferred project-group notice once, the first time the fragment is shown after
        // the flag was set.
        if (!hidden) {
            if (isShowAutoDialog) {
                isShowAutoDialog = false;
                showToast();
            }
        }
    }

    private void showToast() {
        int height = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        Toast toast = Toast.makeText(getActivity(), "您在首页所选项目下无项目组，系统将为你自动切换到你所在的项目组", Toast.LENGTH_LONG);
        // Top gravity with a y offset of half the display height puts the toast near the middle of
        // the screen.
        toast.setGravity(Gravity.TOP, 0, height / 2);
        toast.show();
    }

    /**
     * Event codes choose the work: -1188 reloads counts only, -1178 reloads list and counts
     * keeping the people filter, -1180 does the same after clearing it, and -1256 carries a
     * work-group list used to change the project group.
     */
    @Subscribe
    public void onRefresh(AnyEventType eventType) {
        if (eventType.getEventCode() == -1188) {
            getInspectionCount();
        } else if (eventType.getEventCode() == -1178) {
            isRefresh = true;
            mPage = 1;
            getPhotoList();
            getInspectionCount();
        } else if (eventType.getEventCode() == -1180) {
            cleanPersonnel();
            isRefresh = true;
            mPage = 1;
            getPhotoList();
            getInspectionCount();
        } else if (eventType.getEventCode() == -1256) {
            List<WorkGroupListBean> workGroupListBeans = (List<WorkGroupListBean>) eventType.getAnyData();
            // For each work group flagged "1", the project group whose id equals its parentId is
            // selected, or, when parentId is "0", the one whose id equals its own id. The break
            // leaves only the inner loop, so several flagged groups can each send a request.
            if (listTypes != null && listTypes.size() > 0) {
                for (WorkGroupListBean workGroupListBean : workGroupListBeans) {
                    // Appending "" turns the flag into a string whatever its type, so a null flag
                    // becomes "null" and does not match.
                    if (StringUtils.equals("1", workGroupListBean.getSelectFlag() + "")) {
                        for (ProjectIdGroupBean projectIdGroupBean : listTypes) {
                            if (StringUtils.equals(projectIdGroupBean.getId(), workGroupListBean.getParentId())) {
                                cleanPersonnel();
                                isRefresh = true;
                                mPage = 1;
                                HashMap<String, Object> map = new HashMap<>();
                                projectIdGroupId = projectIdGroupBean.getId();
                                SPUtils.getInstance("Work").put("proGroupId", projectIdGroupId);
                                map.put("groupId", projectIdGroupBean.getId());
                                mPresenter.getWorkGroupList(map, "WorkGroupList");
                                break;
                            } else if (StringUtils.equals("0", workGroupListBean.getParentId())) {
                                if (StringUtils.equals(projectIdGroupBean.getId(), workGroupListBean.getId())) {
                                    cleanPersonnel();
                                    isRefresh = true;
                                    mPage = 1;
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
    }


    /**
     * Cached patrol tasks with the "all tasks" entry first; empty or null makes the next task tap
     * query the server.
     */
    private List<UserPatrolTaskListBean> userPatrolTaskList;
    //巡检任务
    private MySelectDialog<UserPatrolTaskListBean> commonTaskDialog;
    /**
     * Null until a task is picked and "" for all tasks; requests include it only when non-empty.
     */
    private String taskId;

    /**
     * Fetches every task for the current date with an empty name; the "getUserPatrolTaskList"
     * reply opens the dialog.
     */
    private void queryTaskList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("searchDate", customDayView.getTime());
        map.put("querySource", 1);
        map.put("taskName", "");
        mPresenter.getUserPatrolTaskList(map, "getUserPatrolTaskList");
    }

    /**
     * Keyword search from the dialog; its reply only refreshes the open dialog's rows and
     * selection.
     */
    private void queryTaskLists(String taskName) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("searchDate", customDayView.getTime());
        map.put("querySource", 1);
        map.put("taskName", taskName);
        mPresenter.getUserPatrolTaskLists(map, "getUserPatrolTaskLists");
    }

    /**
     * Single-choice task dialog with search and no confirm button; picking a row applies it at
     * once.
     */
    private void initTaskDialog() {
        commonTaskDialog = new MySelectDialog<>(mActivity);
        commonTaskDialog.setEtHintText("请输入关键字搜索");
        commonTaskDialog.setMultipleChoice(false);
        commonTaskDialog.setShowConfirm(false);
        commonTaskDialog.setSearchShow(true);
        commonTaskDialog.setOnSearchListener(this::queryTaskLists);
        commonTaskDialog.setOnItemClickListener((adapter, view, position) -> {
            // The lambda's second argument, named view, is indexed by position; rows that are not
            // task beans are ignored.
            if (view.get(position) instanceof UserPatrolTaskListBean) {
                UserPatrolTaskListBean userPatrolTaskListBean = view.get(position);
                taskId = userPatrolTaskListBean.getTaskId();
                textTask.setText(StrUtil.getDefaultValue(userPatrolTaskListBean.getTaskName()));
                isRefresh = true;
                mPage = 1;
                // The photo list adapter is reached through the outer instance, since adapter
                // here names the listener's argument.
                CheckManageFinishFragment.this.adapter.setEnableLoadMore(false);
                refresh();
            }
        });
    }

}
