/*
 * Shows a patrol record screen: a paged list of inspection work plus summary counts, filtered by
 * project group, work group and a chosen day. Loading starts in isStart, which asks for project
 * groups. Each presenter reply comes back through showResult with a type tag, and each step
 * triggers the next: project groups, then work groups, then the work list and counts. The fields
 * projectIdGroupIds, groupId, mPage and isRefresh carry the current selection and paging state
 * between requests. Refresh, filter, day and group changes reset paging to page 1 before fetching
 * again.
 */
package com.elmelio.home_module.ui.propertyManagementPatrol.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.popwindow.PopUtil;
import com.elmelio.common_library.widgets.CustomDaysView;
import com.elmelio.common_library.widgets.FilterLayout;
import com.elmelio.common_library.widgets.MySwipeRefreshLayout;
import com.elmelio.common_library.widgets.bean.FilterBean;
import com.elmelio.common_library.widgets.interfaces.CommonPullDownPopWindowCallBack;
import com.elmelio.common_library.widgets.interfaces.FilterLayoutItemClickListener;
import com.elmelio.common_library.widgets.popupwindow.CommonPullDownPopWindow;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.propertyManagementPatrol.adapters.PatrolRecordAdapter;
import com.elmelio.home_module.ui.propertyManagementPatrol.presenter.IPropertyManagerPatrolContract;
import com.elmelio.home_module.ui.propertyManagementPatrol.presenter.PropertyManagerPatrolPresenter;
import com.elmelio.home_module.ui.propertyManagementPatrol.view.PropertyManagementPatrolActivity;
import com.elmelio.network_library.model.work.InspectionCountBean;
import com.elmelio.network_library.model.work.ProjectIdGroupBean;
import com.elmelio.network_library.model.work.WorkGroupListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PatrolRecordFragment extends BaseFragment<IPropertyManagerPatrolContract.Presenter> implements IPropertyManagerPatrolContract.View {
    @BindView(R2.id.topFrameLayout)
    FrameLayout topFrameLayout;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.tv_taskFinish)
    TextView tvTaskFinish;
    @BindView(R2.id.tv_taskAll)
    TextView tvTaskAll;
    @BindView(R2.id.tv_photoPeopleFinish)
    TextView tvPhotoPeopleFinish;
    @BindView(R2.id.tv_photoPeopleAll)
    TextView tvPhotoPeopleAll;
    @BindView(R2.id.tv_photoCount)
    TextView tvPhotoCount;
    @BindView(R2.id.tv_uncheckArea)
    TextView tvUncheckArea;
    @BindView(R2.id.lin_right)
    LinearLayout linRight;
    @BindView(R2.id.mSwipeRefreshLayout)
    MySwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Shared empty-state view. adapterData inflates it, and both the empty-result branch and
     * showError reuse it with different texts.
     */
    private View emptView;
    private PatrolRecordAdapter adapter;
    @BindView(R2.id.filterLayout)
    FilterLayout filterLayout;
    /**
     * Work groups offered in the filter popup. They are rebuilt from each WorkGroupList reply, and
     * their check flags are synced with filterLayout before the popup opens.
     */
    private List<FilterBean> filterBeans = new ArrayList<>();
    @BindView(R2.id.redImageView)
    ImageView redImageView;
    //弹窗
    private CommonPullDownPopWindow commonPullDownPopWindow;
    @BindView(R2.id.tv_right)
    TextView tvRight;
    private PopUtil<ProjectIdGroupBean> popTypes;
    private List<ProjectIdGroupBean> listTypes;
    /**
     * Current project-group id, sent as proGroupId with every list and count request. It is set
     * from the group list reply or the top-right popup, and is also saved under the "Work"
     * preferences store.
     */
    private String projectIdGroupIds = "";
    /**
     * Work-group id of the last list request. Refresh, load-more and day changes reuse it. An
     * empty string requests no specific group.
     */
    private String groupId = "";
    /**
     * True when the next list reply should replace the data and false when it should be appended.
     * showError also reads it to decide whether to fail the load-more footer.
     */
    private boolean isRefresh = true;
    private boolean isShowAutoDialog;
    /**
     * Page number for the next list request. setData advances it after each reply, and every reset
     * sets it back to 1.
     */
    private int mPage = 1;//首页
    private int mSize = 10;//页面数量
    @BindView(R2.id.customDay)
    CustomDaysView customDay;

    @Override
    public int bindLayout() {
        return R.layout.home_fragment_patrol_record;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void doBusiness() {
        // A day change keeps the current work group and restarts paging from page 1 for the new
        // date. The adapter is given the new time as well.
        customDay.setActivity(getActivity());
        customDay.setOnDayClickListener(new CustomDaysView.OnDayClickListener() {
            @Override
            public void onClick(String time) {
                mPage = 1;
                isRefresh = true;
                getPhotoList(groupId);
                getInspectionCount(groupId);
                if (adapter != null) {
                    adapter.setTime(customDay.getTime());
                }
            }
        });
        findViewById(R.id.filterConstraintLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the popup opens, each filter bean is checked only if its serviceType
                // matches an item currently shown in filterLayout. This way the popup reflects the
                // selection made outside it, such as the auto-selected single group.
                if (filterBeans != null && filterLayout != null) {
                    for (FilterBean filterBean : filterBeans) {
                        filterBean.setCheck(false);
                        for (FilterBean item : (List<FilterBean>) filterLayout.getList()) {
                            if (StringUtils.equals(item.getServiceType(), filterBean.getServiceType())) {
                                filterBean.setCheck(true);
                            }
                        }
                    }
                }
                // The popup is created once on first use and holds the filterBeans list. Later
                // rebuilds of that list reach it through notifyAdapterData.
                if (commonPullDownPopWindow == null) {
                    commonPullDownPopWindow = new CommonPullDownPopWindow(getActivity(), filterBeans, "群组选择");
                    commonPullDownPopWindow.setCommonPullDownPopWindowCallBack(new CommonPullDownPopWindowCallBack() {
                        @Override
                        public void getFilterList(List list) {

                            calculateList(list);

                        }
                    });
                }
                commonPullDownPopWindow.show(topFrameLayout);
            }
        });
        // Tapping a selected filter item clears every check and reloads with an empty selection,
        // which fetches data for all work groups.
        filterLayout.setFilterLayoutItemClickListener(new FilterLayoutItemClickListener<FilterBean>() {
            @Override
            public void onItemClick(List<FilterBean> list) {
                for (FilterBean filterBean : filterBeans) {
                    filterBean.setCheck(false);
                }

                if (commonPullDownPopWindow != null) {
                    commonPullDownPopWindow.notifyAdapterData();
                }
                calculateList(new ArrayList());
            }
        });
        initType();
        adapterData();

    }

    /**
     * Lets callers read the project-group id currently in use.
     */
    public String getProGroupId() {
        return projectIdGroupIds;
    }

    @Override
    public void onWidgetClick(View view) {
    }

    /**
     * Entry point of the load chain. The reply arrives in showResult under the
     * "getProjectIdGroupList" tag.
     */
    @Override
    public void isStart() {
        HashMap<String, Object> params = new HashMap<>();
        mPresenter.getProjectIdGroupList(params, "getProjectIdGroupList");
    }

    @Override
    protected IPropertyManagerPatrolContract.Presenter initPresenter() {
        return new PropertyManagerPatrolPresenter();
    }

    /**
     * 初始化适配器
     */
    private void adapterData() {
        // Sets up the empty view, adapter, load-more and pull-to-refresh. A manual refresh
        // disables load-more until the first page comes back, so a paging request cannot run
        // alongside it.
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.base_color_main_color));
        emptView = getLayoutInflater().inflate(R.layout.common_view_empty_for_aty, (ViewGroup) recyclerView.getParent(), false);
        emptView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                mPage = 1;
                isRefresh = true;
                adapter.setEnableLoadMore(false);
                refresh();
            }
        });
        adapter = new PatrolRecordAdapter();
        // The adapter starts with the day currently selected in customDay. The day listener keeps
        // it updated afterwards.
        adapter.setTime(customDay.getTime());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new MyBaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more keeps the current mPage, which setData has already advanced past the
                // last page received.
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
     * Only the first selected filter item is used as the work group. An empty or null list hides
     * the red marker and requests all groups with an empty id.
     */
    private void calculateList(List list) {
        filterLayout.setList(list);
        isRefresh = true;
        mPage = 1;
        if (CollectionUtils.isNotEmpty(list)) {
            redImageView.setVisibility(View.VISIBLE);
            getPhotoList(((FilterBean) list.get(0)).getServiceType());
            getInspectionCount(((FilterBean) list.get(0)).getServiceType());
        } else {
            redImageView.setVisibility(View.INVISIBLE);
            getPhotoList("");
            getInspectionCount("");
        }
    }

    /**
     * Records the id in groupId so later refreshes reuse it. It sends the current page, a page
     * size of mSize and the selected day. The reply arrives under "InspectionWorkList".
     */
    private void getPhotoList(String id) {
        groupId = id;
        HashMap<String, Object> params = new HashMap<>();
        params.put("rowCount", mSize);
        params.put("current", mPage);
        params.put("groupId", groupId);
        if (customDay != null) {
            params.put("searchDate", customDay.getTime());
        }
        params.put("proGroupId", projectIdGroupIds);
        mPresenter.getInspectionWorkList(params, "InspectionWorkList");
    }

    /**
     * Requests the summary counts for the given group, day and project group. The reply fills the
     * six count views under the "InspectionCount" tag.
     */
    private void getInspectionCount(String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("groupId", id);
        params.put("searchDate", customDay.getTime());
        params.put("proGroupId", projectIdGroupIds);
        params.put("selectFlag", "1");
        mPresenter.getInspectionCount(params, "InspectionCount");
    }

    /**
     * 右上角选项选择
     */
    private void initType() {
        // listTypes is kept as the same list instance, because the popup is built from it and the
        // group list reply refills it in place.
        if (listTypes == null) {
            listTypes = new ArrayList<>();
        }
        popTypes = new PopUtil<>(getContext(), listTypes);
        // Popup width is one third of the screen plus 40. For example, a 1080-pixel-wide screen
        // gives 400.
        popTypes.setWidth(ScreenUtils.getScreenWidth() / 3 + 40);
        popTypes.setOnItemClickListener(new PopUtil.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // Choosing a project group saves its id and asks for its work groups. The work
                // list reload then happens from the WorkGroupList reply rather than here.
                isRefresh = true;
                mPage = 1;
                tvRight.setText(listTypes.get(position).getWorkGroupName());
                HashMap<String, Object> map = new HashMap<>();
                projectIdGroupIds = listTypes.get(position).getId();
                SPUtils.getInstance("Work").put("proGroupId", projectIdGroupIds);
                map.put("groupId", listTypes.get(position).getId());
                mPresenter.getWorkGroupList(map, "WorkGroupList");
            }
        });

    }

    @OnClick({R2.id.lin_right})
    public void onViewClicked(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        // The popup opens only after at least one project group has been loaded.
        if (view.getId() == R.id.lin_right && listTypes.size() > 0) {
            popTypes.show(linRight);
        }
    }

    private void loadMore() {
        // Fetches the next page after a 100 ms delay on a Handler bound to the calling thread's
        // looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getPhotoList(groupId);
            }
        }, 100);
    }

    /**
     * 刷新数据
     */
    private void refresh() {
        // Refetches both the first page and the counts for the current group after a 100 ms delay.
        // Callers must reset mPage and isRefresh first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getPhotoList(groupId);
                getInspectionCount(groupId);
            }
        }, 100);
    }

    @Override
    public void showResult(Object result) {
    }

    @Override
    public void showResult(Object result, String type) {
        if (type.equals("getProjectIdGroupList")) {
            // The first group is the default unless the hosting activity already holds a chosen
            // group bean, which then takes precedence.
            List<ProjectIdGroupBean> listAll = (List) result;
            if (listAll != null && listAll.size() > 0) {
                ProjectIdGroupBean projectIdGroupBean = listAll.get(0);
                if (requireActivity() instanceof PropertyManagementPatrolActivity) {
                    PropertyManagementPatrolActivity manActivity = (PropertyManagementPatrolActivity) requireActivity();
                    ProjectIdGroupBean bean = manActivity.getProjectIdGroupBean();
                    if (bean != null)
                        projectIdGroupBean = bean;
                }

                tvRight.setText(projectIdGroupBean.getWorkGroupName());
                projectIdGroupIds = projectIdGroupBean.getId();
                SPUtils.getInstance("Work").put("proGroupId", projectIdGroupIds);
                listTypes.clear();
                listTypes.addAll(listAll);
                popTypes.setList(listTypes);
                // Marks the chosen group in the popup by matching ids. If no id matches, the popup
                // selection is left unchanged.
                if (projectIdGroupBean != null) {
                    int position = -1;
                    for (int i = 0; i < listTypes.size(); i++) {
                        if (TextUtils.equals(listTypes.get(i).getId(),
                                projectIdGroupBean.getId())) {
                            position = i;
                            break;
                        }
                    }
                    if (position != -1)
                        popTypes.setSelectedPosition(position);
                }
                // A projectFlag of "0" on the first group shows the auto-switch toast at once if
                // the fragment is visible. Otherwise it only sets isShowAutoDialog.
                if (StringUtils.equals("0", listAll.get(0).getProjectFlag())) {
                    if (isVisible()) {
                        showToast();
                    } else {
                        isShowAutoDialog = true;
                    }
                }
                HashMap<String, Object> map = new HashMap<>();
                map.put("groupId", projectIdGroupIds);
                mPresenter.getWorkGroupList(map, "WorkGroupList");
            } else {
                // With no project groups, the work list is still requested with an empty group and
                // the current projectIdGroupIds.
                getPhotoList("");
            }
        } else if (type.equals("WorkGroupList")) {
            List<WorkGroupListBean> list = (List<WorkGroupListBean>) result;

            if (list != null && list.size() > 0) {
                if (filterBeans != null) {
                    filterBeans.clear();
                } else {
                    filterBeans = new ArrayList<>();
                }

                // With exactly one work group, it is preselected in filterLayout and shown with
                // the red marker, and data is fetched for it. With several groups, nothing is
                // preselected and all groups are fetched with an empty id.
                if (list.size() == 1) {
                    ArrayList<FilterBean> selectedList = new ArrayList<>();

                    for (WorkGroupListBean bean : list) {
                        FilterBean item = new FilterBean(bean.getWorkGroupName(), bean.getId());
                        filterBeans.add(item);
                    }

                    String name = StringUtils.isEmpty(list.get(0).getWorkGroupName()) ? "" : list.get(0).getWorkGroupName();
                    String id = StringUtils.isEmpty(list.get(0).getId()) ? "" : list.get(0).getId();
                    FilterBean selectedItem = new FilterBean();
                    selectedItem.setTitle(name);
                    selectedItem.setServiceType(id);
                    selectedList.add(selectedItem);
                    redImageView.setVisibility(View.VISIBLE);
                    filterLayout.setList(selectedList);
                    getPhotoList(id);
                    getInspectionCount(id);
                } else {
                    groupId = "";
                    filterLayout.setList(new ArrayList<>());
                    redImageView.setVisibility(View.INVISIBLE);

                    for (WorkGroupListBean bean : list) {
                        FilterBean item = new FilterBean(bean.getWorkGroupName(), bean.getId());
                        filterBeans.add(item);
                    }
                    getPhotoList("");
                    getInspectionCount("");
                }
            } else {
                filterLayout.setList(new ArrayList<>());
                redImageView.setVisibility(View.INVISIBLE);
                groupId = "";
                filterBeans.clear();
                getPhotoList("");
                getInspectionCount("");
            }
        } else if (type.equals("InspectionCount")) {
            InspectionCountBean inspectionCountBean = (InspectionCountBean) result;
            // Each count shows "0" when the server value is null or empty.
            tvTaskFinish.setText(StringUtils.isEmpty(inspectionCountBean.getExecuteTaskCount()) ? "0" :
                    inspectionCountBean.getExecuteTaskCount());
            tvTaskAll.setText(StringUtils.isEmpty(inspectionCountBean.getAllTaskCount()) ? "0"
                    : inspectionCountBean.getAllTaskCount());
            tvPhotoPeopleFinish.setText(StringUtils.isEmpty(inspectionCountBean.getPhotographCount()) ? "0" :
                    inspectionCountBean.getPhotographCount());
            tvPhotoPeopleAll.setText(StringUtils.isEmpty(inspectionCountBean.getAllPhotographCount()) ? "0" :
                    inspectionCountBean.getAllPhotographCount());
            tvPhotoCount.setText(StringUtils.isEmpty(inspectionCountBean.getPhotosCount()) ? "0" :
                    inspectionCountBean.getPhotosCount());
            tvUncheckArea.setText(StringUtils.isEmpty(inspectionCountBean.getUnKeyAreaCount()) ? "0" :
                    inspectionCountBean.getUnKeyAreaCount());
        } else if (type.equals("InspectionWorkList")) {
            List propertyManagerBeans = (List) result;
            // A null reply, or an empty first page, clears the list and shows the empty view. An
            // empty reply during load-more goes to setData instead, which ends paging.
            if (propertyManagerBeans == null || (isRefresh && propertyManagerBeans.size() <= 0)) {
                mSwipeRefreshLayout.setRefreshing(false);
                adapter.setNewData(null);
                adapter.setEmptyView(emptView);
                ((TextView) emptView.findViewById(R.id.tv_info)).setText(getResources().getString(R.string.base_emptview_msg));
                ((TextView) emptView.findViewById(R.id.tv_content)).setText(getResources().getString(R.string.base_emptview_msgs));
                ((ImageView) emptView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.base_empty_failure_ico2);
                emptView.setVisibility(View.VISIBLE);
            } else {
                // On refresh, the list scrolls back to the top and load-more is re-enabled, since
                // a refresh turned it off.
                if (isRefresh) {
                    if (recyclerView != null) {
                        recyclerView.smoothScrollToPosition(0);
                    }
                    setData(propertyManagerBeans);
                    adapter.setEnableLoadMore(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                } else {
                    setData(propertyManagerBeans);
                }
            }
        }
    }

    /**
     * Advances mPage on every reply, even an empty one. A refresh replaces the data, while
     * load-more appends it if it is non-empty. A page shorter than mSize ends paging. For example,
     * 7 items on page 1 move mPage to 2 and call loadMoreEnd(true). Exactly 10 items call
     * loadMoreComplete, so the next scroll requests page 2.
     */
    private void setData(List signList) {
        int size = 0;
        mPage++;
        if (signList != null) {
            size = signList.size();
        }
        if (isRefresh) {
            adapter.setNewData(signList);
        } else {
            if (size > 0) {
                adapter.addData(signList);
            }
        }
        if (size < mSize) {
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * 无项目组时提示已自动切换
     */
    private void showToast() {
        // The toast is offset downward from the top by half the display height, which places it
        // near the middle of the screen.
        int height = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        Toast toast = Toast.makeText(getActivity(), "您在首页所选项目下无项目组，系统将为你自动切换到你所在的项目组", Toast.LENGTH_LONG);
        //可以控制toast显示的位置
        toast.setGravity(Gravity.TOP, 0, height / 2);
        toast.show();
    }

    @Override
    public void showError(String msg) {
        // Stops the refresh spinner. It marks the load-more footer as failed only during paging.
        // The failure empty view is shown only when the adapter holds no data, so rows already on
        // screen stay in place.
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

    /**
     * Public trigger for a full reload of the first page and the counts, for the current group and
     * day.
     */
    public void refreshs() {
        isRefresh = true;
        mPage = 1;
        adapter.setEnableLoadMore(false);
        refresh();
    }
}
