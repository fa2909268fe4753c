/*
 * Shows a paged list of quality-check records filtered by a selected day, project group, work
 * group and patrol task. Loading is a chain: getData asks the presenter for project groups, the
 * first one is stored and used to request its work groups, and that reply sets groupId and calls
 * getPhotoList, whose rows reach setData. Each presenter reply comes back through showResult with
 * the tag string that was passed with the request. The shared state is mPage, isRefresh and the
 * filter ids, and every path that restarts the list sets isRefresh to true and mPage to 1 before
 * it calls getPhotoList.
 */
package com.elmelio.home_module.ui.their.fragment.check;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import permission.PermissionUtils2;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.ui.camera.view.CameraXActivity;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.permiss.Permission2MessageUtils;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.utils.popwindow.PopUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.CustomDaysView;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.their.adapter.CheckManageChildAdapter;
import com.elmelio.home_module.ui.their.presenter.ITheirContract;
import com.elmelio.home_module.ui.their.presenter.TheirPresenter;
import com.elmelio.network_library.model.QualityCheckDataList;
import com.elmelio.network_library.model.UserPatrolTaskListBean;
import com.elmelio.network_library.model.work.ProjectIdGroupBean;
import com.elmelio.network_library.model.work.WorkGroupListBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the contract's View. The presenter returns every result through showResult(Object,
 * String) and every failure through showError, so each request names a tag that selects its branch
 * in showResult.
 */
public class CheckManageTabFragment extends BaseFragment<ITheirContract.Presenter> implements ITheirContract.View {

    @BindView(R2.id.layout_group)
    LinearLayout		layout_group;
    @BindView(R2.id.text_group)
    TextView			textGroup;
    @BindView(R2.id.text_task)
    TextView			textTask;
    @BindView(R2.id.time_day)
    CustomDaysView customDayView;
    @BindView(R2.id.line_time_day)
    LinearLayout		linTimeDay;
    @BindView(R2.id.recyclerview)
    RecyclerView		recyclerView;
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Inflated once in adapterData and reused for both the no-data state and the failure state,
     * with only its texts and icon changed.
     */
    private       View                               emptView;
    private       CheckManageChildAdapter			 adapter;
    private       List<WorkGroupListBean>			 listType;
    private       PopUtil<WorkGroupListBean>		 popType;
    /**
     * Work-group filter sent as "groupId". An empty string is also the id of the placeholder entry
     * for all groups.
     */
    private       String                        	 groupId		   = "";
    /**
     * 1-based page number sent as "current". setData advances it after every page it receives.
     */
    private       int                               mPage             = 1;
    /**
     * Page size sent as "rowCount". A reply shorter than this ends load-more.
     */
    private       int                               mSize             = 5;
    /**
     * True when the next list reply should replace the adapter's rows, false when it should be
     * appended.
     */
    private       boolean                           isRefresh         = true;
    private		  List<ProjectIdGroupBean>			 listTypes;
    private       PopUtil<ProjectIdGroupBean>		 popTypes;
    /**
     * Project-group filter sent as "proGroupId". It is also saved under the same key in the "Work"
     * SPUtils store whenever it changes.
     */
    private		  String							 projectIdGroupId  = "";
    /**
     * Starts at -1 and is only changed by restoring it from savedInstanceState. It decides whether
     * isStart loads data and which inspectionStatus value is sent.
     */
    private       int                          	 page              = -1;
    /**
     * Set when the group-switch notice arrives while the fragment is not visible, so that
     * onHiddenChanged can show the notice later.
     */
    private       boolean							 isShowAutoDialog;
    /**
     * Patrol-task filter. A null or empty value means no "taskId" is sent.
     */
    private 	  String taskId;
    private List<UserPatrolTaskListBean>userPatrolTaskList;
    private MySelectDialog<UserPatrolTaskListBean> commonTaskDialog;
    @Override
    protected ITheirContract.Presenter initPresenter() {
        // The presenter is built on the hosting activity, so it needs the fragment to be attached.
        return new TheirPresenter(getActivity());
    }

    private void showToast() {
        // Offsetting the top-anchored toast by half the display height puts it near the vertical
        // middle of the screen.
        int height = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        Toast toast = Toast.makeText(getActivity(), "您在首页所选项目下无项目组，系统将为你自动切换到你所在的项目组", Toast
                .LENGTH_LONG);
        toast.setGravity(Gravity.TOP, 0, height / 2);
        toast.show();
    }

    @Override
    public int bindLayout() {
        return R.layout.home_fragment_check_manage_child;
    }

    /**
     * 业务逻辑
     */
    @Override
    public void doBusiness() {
        // Registers for the @Subscribe onRefresh handler. The matching unregister is in onDestroy.
        EventBusUtils.register(this);
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -1);
        customDayView.setActivity(getActivity());
        customDayView.setSmallSize();
        // Picking another day restarts paging from page 1 with the new "searchDate".
        customDayView.setOnDayClickListener(new CustomDaysView.OnDayClickListener() {
            @Override
            public void onClick(String time) {
                mPage = 1;
                isRefresh = true;
                getPhotoList();
            }
        });
        // adapterData creates the adapter and the empty view that the showResult and showError
        // branches use.
        adapterData();
        initType();
    }

    /**
     * 二级导航栏返回的组数据
     */
    public void getData() {
        HashMap<String, Object> mmap = new HashMap<>();
        // Sent with no parameters. The reply is handled by the "getProjectIdGroupList" branch of
        // showResult.
        mPresenter.getProjectIdGroupList(mmap, "getProjectIdGroupList");
    }


    @Override
    public void onWidgetClick(View widget) {

    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {

    }

    /**
     * 初始化数据
     *
     * @param savedInstanceState
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Only a restored state changes page. A fresh instance keeps -1.
            page = savedInstanceState.getInt("page");
        }
    }

    @Override
    public void isStart() {
        // The automatic load chain starts here only when page is 0. With any other value, nothing
        // is fetched until the user acts or an event arrives.
        if (page ==0){
            getData();
        }
    }


    @Override
    public void onDestroy() {
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Shows the deferred notice at most once, because the flag is cleared before the toast.
        if (!hidden && isShowAutoDialog) {
            isShowAutoDialog = false;
            showToast();
        }
    }

    /**
     * 刷新数据
     *
     * @param event
     */
    @Subscribe
    public void onRefresh(AnyEventType event) {
        // Event code -1180 reloads the first page with the current filters.
        if (event.getEventCode() == -1180) {
            isRefresh = true;
            mPage = 1;
            getPhotoList();
        }
        //根据选中的工作组找到所属项目组，并重新获取工作组列表
        else if (event.getEventCode() == -1256) {
            // For each selected work group, this finds the matching project group and reloads its
            // work groups. The match is either the group's parent, or the group itself when its
            // parentId is "0".
            List<WorkGroupListBean> selectWorkGroups = (List<WorkGroupListBean>) event.getAnyData();
            if (listTypes != null && listTypes.size() > 0) {
                for (WorkGroupListBean item : selectWorkGroups) {
                    // Appending "" turns the flag into a string, so the compare works whatever
                    // type getSelectFlag returns.
                    if (StringUtils.equals("1", item.getSelectFlag() + "")) {
                        for (ProjectIdGroupBean groupBean : listTypes) {
                            if (StringUtils.equals(groupBean.getId(), item.getParentId())) {
                                isRefresh = true;
                                mPage = 1;
                                HashMap<String, Object> mmap = new HashMap<>();
                                projectIdGroupId = groupBean.getId();
                                SPUtils.getInstance("Work").put("proGroupId", projectIdGroupId);
                                mmap.put("groupId", groupBean.getId());
                                mPresenter.getWorkGroupList(mmap, "WorkGroupList");
                                // This break only leaves the inner loop over project groups, so
                                // each selected item can send its own WorkGroupList request.
                                break;
                            }
                            if (StringUtils.equals("0", item.getParentId())) {
                                if (StringUtils.equals(groupBean.getId(), item.getId())) {
                                    isRefresh = true;
                                    mPage = 1;
                                    HashMap<String, Object> mmap = new HashMap<>();
                                    projectIdGroupId = groupBean.getId();
                                    SPUtils.getInstance("Work").put("proGroupId", projectIdGroupId);
                                    mmap.put("groupId", groupBean.getId());
                                    mPresenter.getWorkGroupList(mmap, "WorkGroupList");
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
     * 初始化展示布局
     */
    private void adapterData() {
        // Builds the list, its empty view and the refresh and load-more wiring. It must run before
        // any list result arrives, because those results use adapter and emptView.
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.base_color_main_color));
        LayoutInflater inflater = getLayoutInflater();
        emptView = inflater.inflate(R.layout.common_view_empty_for_aty, (ViewGroup) recyclerView.getParent(), false);
        emptView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps that come too soon after the last one. Otherwise a tap restarts
                // paging and reloads.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    mPage = 1;
                    isRefresh = true;
                    // Load-more stays off during a refresh and is switched back on in the refresh
                    // branch of showResult. This stops a load-more request from running over the
                    // reload.
                    adapter.setEnableLoadMore(false);
                    refresh();
                }
            }
        });
        adapter = new CheckManageChildAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        //设置item的点击事件
        adapter.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MyBaseQuickAdapter adapter, View view, int position) {
                QualityCheckDataList item = (QualityCheckDataList) adapter.getItem(position);
                // The camera screen opens only after the work permissions are granted. It receives
                // tag 1 and the tapped record as a Serializable.
                PermissionUtils2.requestPermissions(getActivity(), Permission2MessageUtils.WORK_TIPS, () -> {
                    Bundle bundle = new Bundle();
                    bundle.putInt("tag", 1);
                    bundle.putSerializable("checkTask", item);
                    readyGo(CameraXActivity.class, bundle);
                }, PermissionData.Group.WORK);
            }
        });
        //设置加载更多
        adapter.setOnLoadMoreListener(new MyBaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Marks the next reply for appending. mPage already points past the last loaded
                // page, because setData increments it.
                isRefresh = false;
                loadMore();
            }
        }, recyclerView);
        /*
         * 刷新监听
         * */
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
     * 下拉刷新的数据
     */
    private void refresh() {
        // Delays the list request by 100 ms on the thread that creates the Handler.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getPhotoList();
            }
        }, 100);
    }

    /**
     * 上拉刷新加载数据
     */
    private void loadMore() {
        // Same 100 ms deferral as refresh. The two differ only in the isRefresh value their
        // callers set first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getPhotoList();
            }
        }, 100);
    }

    /**
     * 初始化 两个pop
     */
    private void initType() {
        // Each list is created once and handed to its popup. Later replies clear and refill the
        // same list objects.
        if (listType == null) {
            listType = new ArrayList<>();
        }
        popType = new PopUtil<>(getContext(), listType);
        popType.setWidth(ScreenUtils.getScreenWidth() / 3 + 140);
        popType.setOnItemClickListener(new PopUtil.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // Choosing a work group sets the label and groupId, then reloads from page 1.
                textGroup.setText(listType.get(position).getWorkGroupName());
                groupId = listType.get(position).getId();
                isRefresh = true;
                mPage = 1;
                getPhotoList();
            }
        });
        if (listTypes == null) {
            listTypes = new ArrayList<>();
        }
        //项目组选择弹窗
        popTypes = new PopUtil<>(getContext(), listTypes);
        popTypes.setWidth(ScreenUtils.getScreenWidth() / 3 + 40);
        //点击之后 获取该项目组下的工作组列表
        popTypes.setOnItemClickListener(new PopUtil.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                isRefresh = true;
                mPage = 1;
                HashMap<String, Object> mmap = new HashMap<>();
                // Choosing a project group saves its id and requests its work groups. The
                // "WorkGroupList" reply then resets groupId and reloads the list.
                projectIdGroupId = listTypes.get(position).getId();
                SPUtils.getInstance("Work").put("proGroupId", projectIdGroupId);
                mmap.put("groupId", listTypes.get(position).getId());
                mPresenter.getWorkGroupList(mmap, "WorkGroupList");
            }
        });
    }


    public static CheckManageTabFragment newInstance(int page){
        CheckManageTabFragment fragment = new CheckManageTabFragment();
        Bundle bundle =  new Bundle();
        // Stores page in the arguments bundle under the key "page".
        bundle.putInt("page",page);
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick({R2.id.layout_group,R2.id.layout_task})
    public void onViewClicked(View view) {
        // Double taps are dropped before either popup or dialog opens.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        if (view.getId() == R.id.layout_group) {
            // With work groups already loaded, the popup opens. Otherwise the load chain starts,
            // and the popup does not open when it finishes.
            if (ObjectUtils.isNotEmpty(listType)) {
                popType.show(layout_group);
            } else {
                getData();
            }
        }
        else if (view.getId() == R.id.layout_task) {
            // With no cached tasks, a query is sent and its reply creates and shows the dialog.
            // Otherwise the existing dialog is reopened.
            if (ObjectUtils.isEmpty(userPatrolTaskList)) {
                queryTaskList();
            } else {
                if (commonTaskDialog!=null)
                    commonTaskDialog.show();
            }

        }
    }

    /**
     * 列表数据
     */
    private void getPhotoList() {
        // Builds the list query. For example, with page 0, mPage 2 and an empty taskId, it sends
        // current 2, rowCount 5, inspectionStatus "1" and no taskId.
        HashMap<String, Object> map = new HashMap<>();
        map.put("rowCount",mSize);
        map.put("current",mPage);
        map.put("groupId",groupId);
        if (customDayView!=null)
            map.put("searchDate",customDayView.getTime());
        map.put("proGroupId",this.projectIdGroupId);
        map.put("projectId",Storage.getInstance().getProjectId());
        map.put("accountId", Storage.getInstance().getLoginInfo().getAccountId());
        // The placeholder task has an empty id, so choosing it removes the task filter.
        if (!TextUtils.isEmpty(taskId)) {
            map.put("taskId",taskId);
        }
        map.put("groupId",groupId);
        // Only page 0 sends "1". Any other value, including the default -1, sends "2".
        map.put("inspectionStatus",page==0?"1":"2");
        mPresenter.getQualityCheckList(map,"getQualityCheckList");
    }

    /**
     * 设置数据
     *
     * @param data
     */
    private void setData(List data) {
        // mPage advances even when the reply is empty. For example, a refresh returning 5 rows
        // replaces the list, makes mPage 2 and completes load-more. A later page of 3 rows is
        // appended, makes mPage 3 and ends load-more, because 3 < 5.
        mPage++;
        int size = data == null ? 0 : data.size();//数据的数量大小
        if (isRefresh) {
            // On refresh the rows are replaced even when data is null or empty. On load-more an
            // empty page leaves the existing rows untouched.
            adapter.setNewData(data);
        } else {
            if (size > 0) {
                adapter.addData(data);
            }
        }
        if (size < mSize) {
            //第一页如果不够一页就不显示没有更多数据布局
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showResult(Object o) {

    }

    @Override
    public void showResult(Object o, String method) {
        // Replies tagged "getUserQualityAnalysisMonth" are ignored.
        if (!method.equals("getUserQualityAnalysisMonth")) {
            if (method.equals("getUserPatrolTaskList")) {
                userPatrolTaskList = (List<UserPatrolTaskListBean>) o;
                // An empty or null task list only shows a notice. The dialog is not created, so
                // the next tap queries again.
                if (ObjectUtils.isEmpty(userPatrolTaskList )) {
                    ToastUtils.showMessage("当前没有巡查任务数据！");
                    return;
                }
                // Inserts a placeholder entry at index 0 whose empty task id clears the filter
                // when chosen.
                UserPatrolTaskListBean userPatrolTaskListBean = new UserPatrolTaskListBean();
                userPatrolTaskListBean.setTaskName("全部任务");
                userPatrolTaskListBean.setTaskId("");
                userPatrolTaskList.add(0, userPatrolTaskListBean);
                // The dialog is created on first use and shown before its data is set.
                if (commonTaskDialog == null)
                    initTaskDialog();
                commonTaskDialog.show();
                commonTaskDialog.setData(userPatrolTaskList);

            }
            else if (method.equals("getUserPatrolTaskLists")) {
                // This is the search reply. The dialog already exists, because only the dialog's
                // own search listener sends this request.
                userPatrolTaskList = (List<UserPatrolTaskListBean>) o;
                if (userPatrolTaskList == null) {
                    userPatrolTaskList = new ArrayList<>();
                }
                // The placeholder is added only when the search found something, so an empty
                // search shows an empty list.
                if(ObjectUtils.isNotEmpty(userPatrolTaskList )) {
                    UserPatrolTaskListBean userPatrolTaskListBean = new UserPatrolTaskListBean();
                    userPatrolTaskListBean.setTaskName("全部任务");
                    userPatrolTaskListBean.setTaskId("");
                    userPatrolTaskList.add(0, userPatrolTaskListBean);
                }
                commonTaskDialog.setData(userPatrolTaskList);
                // Highlights the entry whose id equals the current taskId. If several match, the
                // last one stays selected.
                for(int index = 0; index < userPatrolTaskList.size(); index ++) {
                    if (TextUtils.equals(userPatrolTaskList.get(index).getTaskId(), taskId))
                        commonTaskDialog.setSelectPosition(index);
                }

            } else if (method.equals("getProjectIdGroupList")) {
                List<ProjectIdGroupBean> list=(List<ProjectIdGroupBean>)o;
                if (ObjectUtils.isNotEmpty(list)) {
                    // The first project group becomes the active one, and its id is saved and used
                    // for the work-group request.
                    projectIdGroupId = list.get(0).getId();
                    SPUtils.getInstance("Work").put("proGroupId",projectIdGroupId);
                    listTypes.clear();
                    listTypes.addAll(list);
                    popTypes.setList(listTypes);
                    // When projectFlag is "0", the switch notice shows at once if the fragment is
                    // visible. Otherwise it waits for onHiddenChanged, which shows it once.
                    if (StringUtils.equals("0",list.get(0).getProjectFlag())) {
                        if (isVisible()) {
                            showToast();
                        } else {
                            isShowAutoDialog = true;
                        }
                    }
                    // Requests work groups for that first project group. The reply goes to the
                    // "WorkGroupList" branch.
                    HashMap<String, Object> mmap = new HashMap<>();
                    mmap.put("groupId", list.get(0).getId());
                    mPresenter.getWorkGroupList(mmap, "WorkGroupList");
                } else {
                    // With no project groups, the list still loads with the current filters.
                    ToastUtils.showNotice("账号未在任何品质群组下");
                    isRefresh = true;
                    mPage = 1;
                    getPhotoList();
                }
            } else if (method.equals("WorkGroupList")) {
                //返回的列表数据
                List<WorkGroupListBean> list = (List<WorkGroupListBean>) o;
                if (ObjectUtils.isNotEmpty(list)) {
                    // A single work group is selected directly. Several groups get a placeholder
                    // entry with an empty id at index 0, and that entry is preselected.
                    if (list.size() == 1) {
                        textGroup.setText(StringUtils.isEmpty(list.get(0).getWorkGroupName()) ? "" : (list.get(0).getWorkGroupName()));
                        groupId = (StringUtils.isEmpty(list.get(0).getId()) ? "" : (list.get(0).getId()));
                        isRefresh = true;
                        mPage = 1;
                        getPhotoList();
                        listType.clear();
                        listType.addAll(list);
                        popType.setList(listType);
                        // Highlights index 0, which is the only group here and the placeholder in
                        // the multi-group case.
                        popType.setSelectedPosition(0);
                    } else {

                        textGroup.setText("全部群组");
                        groupId = ("");
                        isRefresh = true;
                        mPage = 1;
                        getPhotoList();
                        listType.clear();
                        WorkGroupListBean workGroupListBean = new WorkGroupListBean();
                        workGroupListBean.setWorkGroupName("全部群组");
                        workGroupListBean.setId("");
                        listType.add(workGroupListBean);

                        listType.addAll(list);
                        popType.setList(listType);
                        popType.setSelectedPosition(0);
                    }

                } else {
                    // No work groups clears the group filter, reloads, and leaves the popup empty.
                    textGroup.setText("全部群组");
                    groupId = ("");
                    isRefresh = true;
                    mPage = 1;
                    getPhotoList();
                    listType.clear();
                    popType.setList(listType);
                }

            } else if (TextUtils.equals(method, "getQualityCheckList")) {//返回列表数据
                List<QualityCheckDataList> mData = (List<QualityCheckDataList>) o;
                // A null reply, or an empty reply on refresh, shows the empty view. An empty reply
                // on load-more goes to setData, which ends paging.
                if (mData == null || (isRefresh && mData.size() <= 0)) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    // Clears any rows left over from an earlier filter before the empty view is
                    // shown.
                    adapter.setNewData(null);
                    adapter.setEmptyView(emptView);
                    ((TextView) emptView.findViewById(R.id.tv_info)).setText(getResources().getString(R.string.base_emptview_msg));
                    ((TextView) emptView.findViewById(R.id.tv_content)).setText(getResources().getString(R.string.base_emptview_msgs));
                    ((ImageView) emptView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.base_empty_failure_ico2);
                    emptView.setVisibility(View.VISIBLE);

                } else {
                    // A refresh reply switches load-more back on and stops the pull-down spinner.
                    if (isRefresh) {
                        setData(mData);
                        adapter.setEnableLoadMore(true);
                        mSwipeRefreshLayout.setRefreshing(false);
                    } else {
                        setData(mData);
                    }
                }
            }
        }
    }


    @Override
    public void showError(String msg) {
        // The spinner stops in every case, but load-more is only marked failed when the request
        // was an append.
        mSwipeRefreshLayout.setRefreshing(false);
        if (!isRefresh) {
            adapter.loadMoreFail();
        }
        // The failure message appears only when no rows are shown, so a failed refresh keeps the
        // rows already loaded.
        if (adapter.getData().size() <= 0) {
            adapter.setEmptyView(emptView);
            ((TextView) emptView.findViewById(R.id.tv_info)).setText(getResources().getString(R.string.base_emptview_failure));
            ((TextView) emptView.findViewById(R.id.tv_content)).setText(getResources().getString(R.string.base_emptview_msgs));
            ((ImageView) emptView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.base_empty_failure_ico2);
        }
    }

    /**
     * Fetches tasks for the selected day with an empty name. The reply opens the dialog.
     */
    private void queryTaskList() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("searchDate", customDayView.getTime());
        param.put("querySource", 1);
        param.put("taskName", "");
        mPresenter.getUserPatrolTaskList(param, "getUserPatrolTaskList");
    }

    /**
     * Same query with the typed keyword. Its tag routes the reply to the branch that refills the
     * open dialog.
     */
    private void queryTaskLists(String taskName) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("searchDate", customDayView.getTime());
        param.put("querySource", 1);
        param.put("taskName", taskName);
        mPresenter.getUserPatrolTaskLists(param, "getUserPatrolTaskLists");
    }

    /**
     * Builds a single-choice dialog with search and without a confirm button, so a tap selects a
     * task at once.
     */
    private void initTaskDialog() {
        commonTaskDialog = new MySelectDialog<>(mActivity);
        commonTaskDialog.setTitle("选择任务");
        commonTaskDialog.setEtHintText("请输入关键字搜索");
        commonTaskDialog.setMultipleChoice(false);
        commonTaskDialog.setShowConfirm(false);
        commonTaskDialog.setSearchShow(true);
        commonTaskDialog.setOnSearchListener(content -> {
            queryTaskLists(content);
        });

        // Choosing a task stores its id and name, switches off load-more and reloads from page 1.
        commonTaskDialog.setOnItemClickListener((adapter1, taskList, position) -> {
            if (taskList.get(position) instanceof UserPatrolTaskListBean) {
                UserPatrolTaskListBean checkedItem = taskList.get(position);
                this.taskId = checkedItem.getTaskId();
                // StrUtil.getDefaultValue supplies the label text, so a task name with no value
                // does not go straight to setText.
                textTask.setText(StrUtil.getDefaultValue(checkedItem.getTaskName()));
                isRefresh = true;
                mPage = 1;
                adapter.setEnableLoadMore(false);
                refresh();
            }
        });
    }

    public String getCustomDayTime() {
        // Returns null when the day view is not bound.
        return customDayView != null ? customDayView.getTime() : null;
    }
    
    
}
