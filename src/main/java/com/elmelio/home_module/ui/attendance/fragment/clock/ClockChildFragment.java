/*
 * Shows one day's clock registration list as a paged, pull-to-refresh RecyclerView; the position
 * argument chooses which list (0 or 1) is shown. getInstance stores the position, doBusiness reads
 * it, sets today as the search date and builds the adapter and refresh listeners, and isStart
 * requests the first page together with the user's organisation list. The presenter returns
 * results through showResult by tag, and setData either replaces or appends rows depending on the
 * shared mPage and isRefresh state. EventBus events can change the date or organisation and reload
 * from page 1. initAdapter must run before initRefresh, because initRefresh attaches listeners to
 * the adapter it creates.
 */
package com.elmelio.home_module.ui.attendance.fragment.clock;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import widget.ToastUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.attendance.adapters.ClockListAdapter;
import com.elmelio.home_module.ui.attendance.presenter.AttendancePresenter;
import com.elmelio.home_module.ui.attendance.presenter.IAttendanceContract;
import com.elmelio.home_module.ui.attendance.view.clock.AddPeopleClockActivity;
import com.elmelio.home_module.ui.attendance.view.clock.ClockDetailActivity;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.model.ClockRegisterDayListBean;
import com.elmelio.network_library.model.ProjectOrgListBean;

import java.text.SimpleDateFormat;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Describe : 打卡管理 - 0未登记打卡，1已登记打卡
 */
public class ClockChildFragment extends BaseFragment<IAttendanceContract.Presenter> implements IAttendanceContract.View {
    @BindView(R2.id.swipe_layout) SwipeRefreshLayout refreshLayout;
    @BindView(R2.id.rv_list) RecyclerView rvList;

    //区分那个页面 0 未登记打卡 ，1 已登记打卡
    private int pagePosition = 0;
    //分页页码
    private int mPage = 1;
    //分页每页条数
    private int mSize = 20;
    /**
     * True means the next response replaces the list; false means it is appended. It is always set
     * together with mPage before a request.
     */
    private boolean isRefresh = true;
    //搜索时间
    private String searchTime;
    //登记履历列表
    private ClockListAdapter adapter;
    //网络错误占位图
    private View emptView;
    /**
     * Filled by the "projectOrgList" response and null until then; item clicks check group ids
     * against it.
     */
    private List<ProjectOrgListBean> myOrgList;
    /**
     * While null, no groupId is sent, so the list is not filtered by group.
     */
    private ProjectOrgListBean orgBean;

    /**
     * The position goes into the arguments Bundle, so it survives fragment recreation; doBusiness
     * reads it back, defaulting to 0.
     */
    public static ClockChildFragment getInstance(int position) {
        ClockChildFragment sf = new ClockChildFragment();
        Bundle b = new Bundle();
        b.putInt("position", position);
        sf.setArguments(b);
        return sf;
    }

    /**
     * The response comes back through showResult(data, tag) under the tag "projectOrgList".
     */
    private void getProjectOrgList() {
        HttpParams params = new HttpParams(ApiUrls.PROJECT_ORG_LIST);
        params.put("queryType", "0");
        //onlyMyGroup 是否只显示我所在的组织
        params.put("onlyMyGroup", true);
        mPresenter.getProjectOrgList(params, "projectOrgList");
    }

    /**
     * 初始化 适配器
     */
    private void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ClockListAdapter(getContext(), pagePosition);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MyBaseQuickAdapter adapter, View view, int position) {
                if (NoDoubleClickUtils.isDoubleClick()) return;
                // Reads the field adapter through ClockChildFragment.this, because the callback
                // parameter of the same name hides it.
                ClockRegisterDayListBean detailBean = ClockChildFragment.this.adapter.getData().get(position);
                // On page 0 a click needs member type "1", a loaded non-empty org list, and the
                // row's group among those orgs; any failed check shows a toast and stops. On
                // success it opens AddPeopleClockActivity with modelType 1, the current search
                // date and the row's group id.
                if (pagePosition == 0) {
                    if (!Storage.getInstance().getProjectInfo().getMemberType().equals("1")) {
                        ToastUtils.show("你没有该项目点到权限");
                        return;
                    }
                    if (ObjectUtils.isEmpty(myOrgList)) {
                        ToastUtils.show("你没有该组织点到权限");
                        return;
                    }
                    boolean isMyself = false;
                    if (!ObjectUtils.isEmpty(myOrgList) && myOrgList.size() > 0) {
                        for (ProjectOrgListBean b : myOrgList) {
                            // A row with an empty group id never matches, so on page 0 it is
                            // always refused.
                            if (!StringUtils.isEmpty(detailBean.getGroupId()) && detailBean.getGroupId().equals(b.getId())) {
                                isMyself = true;
                            }
                        }
                    }
                    if (!isMyself) {
                        ToastUtils.show("你没有该组织点到权限");
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("modelType", 1);
                    bundle.putString("createTime", searchTime);
                    bundle.putString("orgId", detailBean.getGroupId());
                    readyGo(AddPeopleClockActivity.class, bundle);
                } else if (pagePosition == 1) {
                    if (!Storage.getInstance().getProjectInfo().getMemberType().equals("1")) {
                        ToastUtils.show("你没有该项目点到权限");
                        return;
                    }
                    boolean isMyself = false;
                    if (!ObjectUtils.isEmpty(myOrgList) && myOrgList.size() > 0) {
                        for (ProjectOrgListBean b : myOrgList) {
                            if (!StringUtils.isEmpty(detailBean.getGroupId()) && detailBean.getGroupId().equals(b.getId())) {
                                isMyself = true;
                            }
                        }
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("detailBean", detailBean);
                    bundle.putInt("modelType", 2);
                    bundle.putBoolean("isMyself", isMyself);
                    bundle.putString("createTime", detailBean.getCreateTime());
                    readyGo(ClockDetailActivity.class, bundle);
                }
            }
        });
    }

    /**
     * 初始化刷新
     */
    private void initRefresh() {
        //设置刷新进度条颜色
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.base_color_main_color));
        //网络错误占位图
        emptView = getLayoutInflater().inflate(R.layout.common_view_empty_for_aty, (ViewGroup) rvList.getParent(), false);
        //监听
        emptView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtils.isDoubleClick()) return;
                refresh();
            }
        });
        // Load more is tied to rvList, so scrolling near the end of the list triggers loadMore.
        adapter.setOnLoadMoreListener(new MyBaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, rvList);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // new Handler() uses the calling thread's looper, so the request runs on that thread after
        // 100 ms. Each call moves one page ahead, for example from page 1 to page 2.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPage++;
                isRefresh = false;
                getRegisterDayList();
            }
        }, 100);
    }

    /**
     * 刷新监听
     */
    private void refresh() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPage = 1;
                isRefresh = true;
                // Load more stays off while page 1 reloads, so a scroll to the end cannot append
                // to the old list. showResult turns it back on after a non-empty refresh.
                adapter.setEnableLoadMore(false);
                getRegisterDayList();
            }
        }, 100);
    }

    /**
     * 设置适配器数据
     */
    private void setData(List dataList) {
        // A page shorter than mSize ends paging. Example with mSize 20: a page of 20 rows calls
        // loadMoreComplete, so another page can load; a page of 7 calls loadMoreEnd.
        int size = 0;
        if (dataList == null) {
            size = 0;
        } else {
            size = dataList.size();
        }
        if (isRefresh) {
            adapter.setNewData(dataList);
        } else {
            // An empty appended page adds no rows, but since 0 is below mSize it still ends
            // paging.
            if (size > 0) {
                adapter.addData(dataList);
            }
        }
        if (size < mSize) {
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public IAttendanceContract.Presenter initPresenter() {
        return new AttendancePresenter(getContext());
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_clock_child;
    }

    @Override
    public void doBusiness() {
        EventBusUtils.register(this);
        if (getArguments() != null) {
            pagePosition = getArguments().getInt("position", 0);
        }
        //初始化搜索时间
        searchTime = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd"));
        initAdapter();
        initRefresh();
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {

    }

    /**
     * 登记履历列表
     */
    public void getRegisterDayList() {
        // Sends the page position as isRegister, plus the date, the page number and the page size,
        // and adds the group only when one has been chosen.
        HttpParams params = new HttpParams(ApiUrls.REGISTER_DAY_LIST);
        if (orgBean != null) {
            params.put("groupId", orgBean.getId());
        }
        params.put("isRegister", pagePosition);
        //查询时间
        params.put("searchDate", searchTime);
        params.put("current", mPage);
        params.put("rowCount", mSize);

        mPresenter.getRegisterDayList(params);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void isStart() {
        // The two requests complete independently. A click on page 0 before the org list arrives
        // finds myOrgList empty and is refused.
        getRegisterDayList();
        getProjectOrgList();
    }

    @Override
    public void onWidgetClick(View v) {

    }

    @Override
    public void showResult(Object data) {

    }

    @Override
    public void showResult(Object data, String tag) {
        if ("projectOrgList".equals(tag)) {
            myOrgList = (List<ProjectOrgListBean>) data;
        } else if ("codeRegisterDayList".equals(tag)) {
            List<ClockRegisterDayListBean> registerDayList = (List<ClockRegisterDayListBean>) data;
            // On a refresh, a null or empty list shows the empty placeholder. When loading more,
            // only a null list does; an empty list goes to setData, which ends paging. Example: a
            // refresh returning 0 rows takes the else branch, while load more returning 0 rows
            // does not.
            if (registerDayList != null && ((!isRefresh) || registerDayList.size() > 0)) {
                if (isRefresh) {
                    setData(registerDayList);
                    adapter.setEnableLoadMore(true);
                    refreshLayout.setRefreshing(false);
                } else {
                    setData(registerDayList);
                }
            } else {
                refreshLayout.setRefreshing(false);
                // Clearing the data first lets the adapter show the empty view in place of any old
                // rows.
                adapter.setNewData(null);
                adapter.setEmptyView(emptView);
                ((TextView) emptView.findViewById(R.id.tv_info)).setText(getResources().getString(R.string.base_emptview_msg));
                ((TextView) emptView.findViewById(R.id.tv_content)).setText(getResources().getString(R.string.base_emptview_msgs));
                ((ImageView) emptView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.base_empty_failure_ico2);
                emptView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showError(String msg, String detail) {

    }

    @Override
    public void showError(String exceptionTag) {
        // Only error tags with this prefix are handled. The failure placeholder replaces the list
        // only when it has no rows, so a failed load more keeps the rows already shown.
        if (exceptionTag.startsWith("codeRegisterPointListError")) {
            refreshLayout.setRefreshing(false);
            if (adapter.getData().size() <= 0) {
                adapter.setEmptyView(emptView);
                ((TextView) emptView.findViewById(R.id.tv_info)).setText(getResources().getString(R.string.base_emptview_failure));
                ((TextView) emptView.findViewById(R.id.tv_content)).setText(getResources().getString(R.string.base_emptview_msgs));
                ((ImageView) emptView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.base_empty_failure_ico2);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in doBusiness, so events stop reaching this fragment once it
        // is destroyed.
        EventBusUtils.unregister(this);
    }

    /**
     * 更新考勤
     */
    @Subscribe
    public void onRefresh(AnyEventType anyEventType) {
        // The codes are tested separately rather than with else-if. Each match restarts from page
        // 1 in replace mode; -1175 also brings a new date string and -1174 a new org, while -1145
        // and -1146 only reload.
        if (-1175 == anyEventType.getEventCode()) {
            searchTime = (String) anyEventType.getAnyData();
            mPage = 1;
            isRefresh = true;
            getRegisterDayList();
        }
        if (-1174 == anyEventType.getEventCode()) {
            orgBean = (ProjectOrgListBean) anyEventType.getAnyData();
            mPage = 1;
            isRefresh = true;
            getRegisterDayList();
        }
        if (-1145 == anyEventType.getEventCode()) {
            mPage = 1;
            isRefresh = true;
            getRegisterDayList();
        }
        if (-1146 == anyEventType.getEventCode()) {
            mPage = 1;
            isRefresh = true;
            getRegisterDayList();
        }
    }
}
