/*
 * Shows one day's patrol summary: six counters from an inspection-count request and a paged list
 * of inspection work items, filtered by a project group and an optional work group. Loading starts
 * with a project-group list request. The chosen group sets projectIdGroupIds and requests that
 * group's work groups, and the work-group result fills the filter choices and fires the first
 * count and list requests. Each result comes back through showResult(Object, String), which
 * branches on the same tag strings this class passes to the presenter. Paging state lives in mPage
 * and isRefresh: callers set both before a fetch, and setData advances the page after each list
 * result.
 */
package com.elmelio.home_module.ui.cityPatrolGong.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.base_library.utils.eventbus.AnyEventTypes;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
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
import com.elmelio.home_module.ui.propertyManagementPatrol.adapters.PatrolRecordAdapterTo;
import com.elmelio.home_module.ui.propertyManagementPatrol.presenter.IPropertyManagerPatrolContract;
import com.elmelio.home_module.ui.propertyManagementPatrol.presenter.PropertyManagerPatrolPresenter;
import com.elmelio.home_module.ui.propertyManagementPatrol.view.PropertyManagementPatrolActivity;
import com.elmelio.network_library.model.work.InspectionCountBean;
import com.elmelio.network_library.model.work.ProjectIdGroupBean;
import com.elmelio.network_library.model.work.WorkGroupListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class PatrolEventFragment extends BaseFragment<IPropertyManagerPatrolContract.Presenter> implements IPropertyManagerPatrolContract.View {

    @BindView(R2.id.lin_right)
    LinearLayout linRight;
    @BindView(R2.id.tv_right)
    TextView tvRight;
    @BindView(R2.id.topFrameLayout)
    FrameLayout topFrameLayout;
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
    @BindView(R2.id.tv_uncheck_area)
    TextView tvUncheckArea;
    @BindView(R2.id.custom_day)
    CustomDaysView customDay;
    @BindView(R2.id.redImageView)
    ImageView redImageView;
    @BindView(R2.id.filterLayout)
    FilterLayout filterLayout;
    @BindView(R2.id.rv_list)
    RecyclerView recyclerView;
    @BindView(R2.id.swipeLayout)
    MySwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Popup listing project groups, built in initType over the same listTypes instance that
     * showResult later clears and refills in place.
     */
    private PopUtil<ProjectIdGroupBean> popTypes;
    private List<ProjectIdGroupBean> listTypes;
    private PatrolRecordAdapterTo adapter;
    private CommonPullDownPopWindow commonPullDownPopWindow;
    /**
     * Work-group choices for the pull-down popup. The popup is built once over this list, so
     * showResult refills it in place and only replaces it when it is null.
     */
    private List<FilterBean> filterBeans = new ArrayList<>();
    private View emptView;
    /**
     * Currently chosen project group id, sent as proGroupId on both count and list requests. It
     * stays empty until the first project-group result or popup pick.
     */
    private String projectIdGroupIds = "";
    /**
     * Work-group id of the last list request. getPhotoList overwrites it, so loadMore and refresh
     * reuse whatever filter was applied last.
     */
    private String groupId = "";
    /**
     * True means the next list result replaces the adapter data as page one; false means it is
     * appended as a later page.
     */
    private boolean isRefresh = true;
    /**
     * One-based page sent as current. mSize is both the rowCount sent and the threshold setData
     * uses to detect the last page.
     */
    private int mPage = 1;
    private int mSize = 10;
    /**
     * Set instead of showing the auto-switch toast when the fragment is not visible at that
     * moment.
     */
    private boolean isShowAutoDialog;

    @Override
    protected IPropertyManagerPatrolContract.Presenter initPresenter() {
        return new PropertyManagerPatrolPresenter();
    }

    @Override
    public int bindLayout() {
        return R.layout.home_fragment_partol_event;
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {

    }

    @Override
    public void doBusiness() {
        customDay.setActivity(getActivity());
        // Picking a day restarts at page one with the current work-group filter and gives the
        // adapter the new day string.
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
        // Before opening the popup, each choice is checked only if filterLayout currently shows an
        // item with the same serviceType, so the popup reflects the applied filter.
        findViewById(R.id.filterConstraintLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (filterBeans != null && filterLayout != null) {
                    for (FilterBean bean : filterBeans) {
                        bean.setCheck(false);
                        for (FilterBean imageBean : (List<FilterBean>) filterLayout.getList()) {
                            if (StringUtils.equals(imageBean.getServiceType(), bean.getServiceType())) {
                                bean.setCheck(true);
                            }
                        }
                    }
                }
                // The popup is created lazily on the first tap and reused afterwards; its callback
                // applies the user's picks through calculateList.
                if (commonPullDownPopWindow == null) {
                    commonPullDownPopWindow = new CommonPullDownPopWindow<FilterBean>(getActivity(),
                            filterBeans, "群组选择");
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
        // Clearing the shown filter unchecks every choice, refreshes the popup if it already
        // exists, and reloads with no work group.
        filterLayout.setFilterLayoutItemClickListener(new FilterLayoutItemClickListener<FilterBean>() {
            @Override
            public void onItemClick(List<FilterBean> list) {
                for (FilterBean bean : filterBeans) {
                    bean.setCheck(false);
                }
                if (commonPullDownPopWindow != null) {
                    commonPullDownPopWindow.notifyAdapterData();
                }
                calculateList(new ArrayList<>());
            }
        });
        initType();
        adapterData();
    }

    //计算选择的项目
    private void calculateList(List<FilterBean> list) {
        // Only the first selected item's serviceType becomes the work-group id. For example,
        // picking [A, B] shows both in filterLayout but requests with A's id. An empty pick hides
        // the red marker and requests with an empty id.
        filterLayout.setList(list);
        isRefresh = true;
        mPage = 1;
        if (CollectionUtils.isNotEmpty(list)) {
            redImageView.setVisibility(View.VISIBLE);
            getPhotoList(list.get(0).getServiceType());
            getInspectionCount(list.get(0).getServiceType());
        } else {
            redImageView.setVisibility(View.INVISIBLE);
            getPhotoList("");
            getInspectionCount("");
        }
    }

    /**
     * Must run after customDay is set up, since the adapter reads its time here; doBusiness calls
     * it last for that reason.
     */
    private void adapterData() {
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.base_color_main_color));
        // Inflated against the list's parent for layout params but not attached; showResult and
        // showError reuse this one view and rewrite its texts.
        emptView = getLayoutInflater().inflate(R.layout.common_view_empty_for_aty, (ViewGroup) recyclerView.getParent(), false);
        emptView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                mPage = 1;
                isRefresh = true;
                // Load-more is turned off while page one reloads so a scroll cannot request a
                // later page meanwhile; the first-page branch of showResult turns it back on.
                adapter.setEnableLoadMore(false);
                refresh();
            }
        });
        adapter = new PatrolRecordAdapterTo();
        adapter.setTime(customDay.getTime());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new MyBaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Appends rather than replaces. mPage already points at the next page because
                // setData incremented it after the previous result.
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

    private void loadMore() {
        // Posted 100 ms later on the calling thread's looper, and reuses the stored groupId.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getPhotoList(groupId);
            }
        }, 100);
    }

    private void refresh() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A refresh reloads both the list and the counters, whereas loadMore fetches only
                // the list.
                getPhotoList(groupId);
                getInspectionCount(groupId);
            }
        }, 100);
    }

    private void getInspectionCount(String groupId) {
        HashMap<String, Object> params = new HashMap<>();
        // Unlike getPhotoList, this keeps the id local and does not store it in the groupId field.
        params.put("groupId", groupId);
        params.put("searchDate", customDay.getTime());
        params.put("proGroupId", projectIdGroupIds);
        params.put("selectFlag", "1");
        mPresenter.getInspectionCount(params, "InspectionCount");
    }

    private void getPhotoList(String id) {
        // Stores the id so later refresh and loadMore calls repeat this filter. For example, after
        // two full pages mPage is 3, so the request carries current=3 and rowCount=10.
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


    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    public void initData(Bundle bundle) {
        // The guard avoids a second registration if initData runs again; onDestroyView
        // unregisters.
        if (!EventBusUtils.isRegister(this)) {
            EventBusUtils.register(this);
        }
    }

    @Override
    public void isStart() {
        //获取项目组列表
        HashMap<String, Object> params = new HashMap<>();
        // Starts the load chain; its result picks the project group and triggers the work-group
        // request.
        mPresenter.getProjectIdGroupList(params, "getProjectIdGroupList");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering with the view means later bus events no longer reach refreshList, which
        // touches views.
        if (EventBusUtils.isRegister(this)) {
            EventBusUtils.unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(AnyEventTypes anyEventTypes) {
        if (anyEventTypes == null) {
            return;
        }
        // Other event codes are ignored.
        if ("REFRESH_LIST".equals(anyEventTypes.getEventCode())) {
            refreshs();
        }
    }

    /**
     * Same reset as pull-to-refresh, callable from outside. It needs adapterData to have run,
     * since it uses adapter directly.
     */
    public void refreshs() {
        isRefresh = true;
        mPage = 1;
        adapter.setEnableLoadMore(false);
        refresh();
    }

    @Override
    public void showResult(Object o) {

    }

    @Override
    public void showResult(Object o, String method) {
        if (method.equals("getProjectIdGroupList")) {
            List<ProjectIdGroupBean> getProjectIdGroupList = (List<ProjectIdGroupBean>) o;
            if (getProjectIdGroupList != null && getProjectIdGroupList.size() > 0) {
                // Defaults to the first project group but prefers the host activity's chosen group
                // when the host is PropertyManagementPatrolActivity and it has one. The id is also
                // saved under proGroupId in the "Work" preferences.
                ProjectIdGroupBean bean = getProjectIdGroupList.get(0);
                if (requireActivity() instanceof PropertyManagementPatrolActivity) {
                    ProjectIdGroupBean jectIdGroupBean = ((PropertyManagementPatrolActivity) requireActivity()).getProjectIdGroupBean();
                    if (jectIdGroupBean != null) {
                        bean = jectIdGroupBean;
                    }
                }
                tvRight.setText(bean.getWorkGroupName());
                projectIdGroupIds = bean.getId();
                SPUtils.getInstance("Work").put("proGroupId", projectIdGroupIds);
                listTypes.clear();
                listTypes.addAll(getProjectIdGroupList);
                popTypes.setList(listTypes);

                if (bean != null) {
                    // Finds the chosen group by id so the popup highlights it; if no entry
                    // matches, no position is set.
                    int selectedPosition = -1;
                    for (int i = 0; i < listTypes.size(); i++) {
                        if (TextUtils.equals(listTypes.get(i).getId(), bean.getId())) {
                            selectedPosition = i;
                            break;
                        }
                    }
                    if (selectedPosition != -1) {
                        popTypes.setSelectedPosition(selectedPosition);
                    }
                }
                //projectFlag为0时提示已自动切换项目组
                if (StringUtils.equals("0",getProjectIdGroupList.get(0).getProjectFlag())){
                    if (isVisible()){
                        showToast();
                    }else {
                        isShowAutoDialog = true;
                    }
                }
                HashMap<String, Object> param = new HashMap<>();
                param.put("groupId", projectIdGroupIds);
                // Continues the chain: the WorkGroupList branch below fires the count and list
                // requests.
                mPresenter.getWorkGroupList(param, "WorkGroupList");
            } else {
                // With no project groups, only the list is requested, with an empty group id; the
                // counters are not requested.
                getPhotoList("");
            }
        } else if (method.equals("WorkGroupList")) {
            List<WorkGroupListBean> workGroupListBeans = (List<WorkGroupListBean>) o;
            if (workGroupListBeans != null && workGroupListBeans.size() > 0) {
                if (filterBeans != null) {
                    filterBeans.clear();
                } else {
                    filterBeans = new ArrayList<>();
                }
                // With exactly one work group it is applied as the filter at once. It becomes the
                // single popup choice, and a local list (shadowing the field) holds one item, with
                // null-safe name and id, to show in filterLayout.
                if (workGroupListBeans.size() == 1) {
                    for (WorkGroupListBean bean : workGroupListBeans) {
                        FilterBean filterBean = new FilterBean(bean.getWorkGroupName(), bean.getId());
                        filterBeans.add(filterBean);
                    }
                    List<FilterBean> filterBeans = new ArrayList<>();
                    String name = StringUtils.isEmpty(workGroupListBeans.get(0).getWorkGroupName()) ? "" : workGroupListBeans.get(0).getWorkGroupName();
                    String id = StringUtils.isEmpty(workGroupListBeans.get(0).getId()) ? "" : workGroupListBeans.get(0).getId();
                    FilterBean filterBean = new FilterBean();
                    filterBean.setTitle(name);
                    filterBean.setServiceType(id);
                    filterBeans.add(filterBean);
                    redImageView.setVisibility(View.VISIBLE);
                    filterLayout.setList(filterBeans);
                    getPhotoList(id);
                    getInspectionCount(id);
                } else {
                    // With several work groups nothing is preselected; all become popup choices
                    // and both requests go out with an empty group id.
                    groupId = "";
                    filterLayout.setList(new ArrayList<FilterBean>());
                    redImageView.setVisibility(View.INVISIBLE);
                    for (WorkGroupListBean bean : workGroupListBeans) {
                        FilterBean filterBean = new FilterBean(bean.getWorkGroupName(), bean.getId());
                        filterBeans.add(filterBean);
                    }
                    getPhotoList("");
                    getInspectionCount("");
                }
            } else {
                // With no work groups the filter is cleared and both requests go out with an empty
                // group id.
                filterLayout.setList(new ArrayList<FilterBean>());
                redImageView.setVisibility(View.INVISIBLE);
                groupId = "";
                getPhotoList("");
                getInspectionCount("");
            }
        } else if (method.equals("InspectionCount")) {
            InspectionCountBean inspectionCountBean = (InspectionCountBean) o;
            // Each counter shows "0" when its value is missing or empty.
            tvTaskFinish.setText(StringUtils.isEmpty(inspectionCountBean.getExecuteTaskCount()) ? "0" : inspectionCountBean.getExecuteTaskCount());
            tvTaskAll.setText(StringUtils.isEmpty(inspectionCountBean.getAllTaskCount()) ? "0" : inspectionCountBean.getAllTaskCount());
            tvPhotoPeopleFinish.setText(StringUtils.isEmpty(inspectionCountBean.getPhotographCount()) ? "0" : inspectionCountBean.getPhotographCount());
            tvPhotoPeopleAll.setText(StringUtils.isEmpty(inspectionCountBean.getAllPhotographCount()) ? "0" : inspectionCountBean.getAllPhotographCount());
            tvPhotoCount.setText(StringUtils.isEmpty(inspectionCountBean.getPhotosCount()) ? "0" : inspectionCountBean.getPhotosCount());
            tvUncheckArea.setText(StringUtils.isEmpty(inspectionCountBean.getUnKeyAreaCount()) ? "0" : inspectionCountBean.getUnKeyAreaCount());
        } else if (method.equals("InspectionWorkList")) {
            List inspectionWorkListBeans = (List) o;
            // A null or empty first page shows the empty view and stops here. A null or empty
            // later page still goes on to setData, where it ends load-more.
            if (isRefresh && (inspectionWorkListBeans == null || inspectionWorkListBeans.size() <= 0)) {
                mSwipeRefreshLayout.setRefreshing(false);
                adapter.setNewData(null);
                adapter.setEmptyView(emptView);
                ((TextView) emptView.findViewById(R.id.tv_info)).setText(getResources().getString(R.string.base_emptview_msg));
                ((TextView) emptView.findViewById(R.id.tv_content)).setText(getResources().getString(R.string.base_emptview_msgs));
                ((ImageView) emptView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.base_empty_failure_ico2);
                emptView.setVisibility(View.VISIBLE);
                return;
            }
            // A non-empty first page scrolls back to the top, replaces the data, and turns
            // load-more back on after the refresh paths turned it off.
            if (isRefresh) {
                if (recyclerView != null) {
                    recyclerView.smoothScrollToPosition(0);
                }
                setData(inspectionWorkListBeans);
                adapter.setEnableLoadMore(true);
                mSwipeRefreshLayout.setRefreshing(false);
            } else {
                setData(inspectionWorkListBeans);
            }
        }
    }

    private void setData(List data) {
        // mPage advances on every result that reaches here, including an empty later page. For
        // example, a full first page of 10 sets mPage to 2 and completes load-more; a second page
        // of 4 is appended, sets mPage to 3, and ends load-more with isRefresh false.
        mPage++;
        int size = (null == data ? 0 : data.size());
        if (isRefresh) {
            adapter.setNewData(data);
        } else {
            if (size > 0) {
                adapter.addData(data);
            }
        }
        if (size < mSize) {
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }


    private void initType() {
        if (listTypes == null) {
            listTypes = new ArrayList<>();
        }
        // Reuses listTypes if it already exists. The popup is a third of the screen width plus 40
        // px wide.
        popTypes = new PopUtil<>(getContext(), listTypes);
        popTypes.setWidth(ScreenUtils.getScreenWidth() / 3 + 40);
        popTypes.setOnItemClickListener(new PopUtil.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // Switching project group resets paging, saves the new id, and requests its work
                // groups; the WorkGroupList branch then resets the filter and reloads.
                isRefresh = true;
                mPage = 1;
                tvRight.setText(listTypes.get(position).getWorkGroupName());
                HashMap<String, Object> params = new HashMap<>();
                projectIdGroupIds = listTypes.get(position).getId();
                SPUtils.getInstance("Work").put("proGroupId", projectIdGroupIds);
                params.put("groupId", listTypes.get(position).getId());
                mPresenter.getWorkGroupList(params, "WorkGroupList");
            }
        });
    }

    /**
     * Returns the chosen project group id, which is empty before any group is chosen.
     */
    public String getProGroupId(){
        return projectIdGroupIds;
    }

    @Override
    public void showError(String error) {
        mSwipeRefreshLayout.setRefreshing(false);
        // Only a failed later page is reported to load-more; a failed refresh just stops the
        // spinner.
        if (!isRefresh) {
            adapter.loadMoreFail();
        }
        // The failure empty view appears only when no rows are loaded, so rows from an earlier
        // load stay visible after a failed refresh.
        if (adapter.getData().size() <= 0) {
            adapter.setEmptyView(emptView);
            ((TextView) emptView.findViewById(R.id.tv_info)).setText(getResources().getString(R.string.base_emptview_failure));
            ((TextView) emptView.findViewById(R.id.tv_content)).setText(getResources().getString(R.string.base_emptview_msgs));
            ((ImageView) emptView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.base_empty_failure_ico2);
        }
    }
    private void showToast() {
        WindowManager windowManager = getActivity().getWindowManager();
        // The toast is top-aligned and pushed down by half the display height. getActivity() must
        // be non-null here, so this only works while the fragment is attached.
        int height = windowManager.getDefaultDisplay().getHeight();
        Toast toast = Toast.makeText(getActivity(),
                "您在首页所选项目下无项目组，系统将为你自动切换到你所在的项目组",
                Toast.LENGTH_LONG);
        toast.setGravity(Gravity.TOP,0,height/2);
        toast.show();
    }
}
