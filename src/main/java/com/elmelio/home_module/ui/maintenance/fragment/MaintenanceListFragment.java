/*
 * Shows one tab of a paged maintenance-order list, where the tab index stored in the arguments
 * fixes the task status sent to the server; tab 5 instead uses the label picked in a status
 * dialog. The search text, a popup filter of repair shops and a date range, and the chips in
 * filterLayout all write to shared fields (keyWords, shopList, startDate, endDate, mPage,
 * isRefresh). getMaintainList packs those fields into an OrderQueryBean JSON parameter for the
 * presenter. The presenter answers through showResult or showError, keyed by a code string, and
 * these either replace or append rows depending on isRefresh. A successful withdraw or discard
 * posts event -1152, so each registered instance of this fragment reloads page one.
 */
package com.elmelio.home_module.ui.maintenance.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elmelio.network_library.request.ApiUrls;
import widget.ToastUtils;
import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.widgets.CommonSearchBar;
import com.elmelio.common_library.widgets.FilterLayout;
import com.elmelio.common_library.widgets.bean.FilterBean;
import com.elmelio.common_library.widgets.bean.FilterTitleBean;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.common_library.widgets.interfaces.CommonPullDownPopWindowCallBack;
import com.elmelio.common_library.widgets.interfaces.CustomSearchBarCallBack;
import com.elmelio.common_library.widgets.popupwindow.CustomToDoPullDownPopWindow;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.maintenance.adapters.MaintenanceListAdapter;
import com.elmelio.home_module.ui.maintenance.dialog.WorkOrderStatusDialog;
import com.elmelio.home_module.ui.maintenance.fragment.main.MaintenanceOrderFragment;
import com.elmelio.home_module.ui.maintenance.presenter.IMaintenanceContract;
import com.elmelio.home_module.ui.maintenance.presenter.MaintenancePresenter;
import com.elmelio.network_library.model.MaintainListBean;
import com.elmelio.network_library.model.OrderQueryBean;
import com.elmelio.network_library.model.maintain.WithDrawMaintainApplyBean;
import com.elmelio.network_library.model.manage.ManufactorListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class MaintenanceListFragment extends BaseFragment<IMaintenanceContract.Presenter> implements IMaintenanceContract.View {

    private String TAG = MaintenanceListFragment.class.getSimpleName();
    /**
     * Tab index from the arguments; getMaintainList maps it to a task status, and 5 switches the
     * screen to the status picker.
     */
    private int position;
    private MaintenanceListAdapter adapter;
    private View emptView;
    private String keyWords;//关键字查询
    private WorkOrderStatusDialog dialogScreen;
    /**
     * mPage is 1-based; setData compares each returned row count with mSize to decide whether
     * another page exists.
     */
    private int mPage = 1, mSize = 20;
    /**
     * True means the next response replaces the list; false means it is appended, and showError
     * then rolls mPage back.
     */
    private boolean isRefresh = true;
    /**
     * Rebuilt from the current fields on every getMaintainList call.
     */
    OrderQueryBean bean;
    /**
     * Created lazily by processingList after the first shop-list reply; null until then.
     */
    private CustomToDoPullDownPopWindow customToDoPullDownPopWindow; // 筛选框弹窗
    //时间条件筛选
    private String startDate, endDate;
    //维修厂筛选
    private List<String> shopList = new ArrayList<>();

    @BindView(R2.id.tv_screen)
    TextView tvScreen;
    @BindView(R2.id.commonSearchBar)
    CommonSearchBar commonSearchBar;

    @BindView(R2.id.filterLayout)
    FilterLayout filterLayout;

    @BindView(R2.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R2.id.rv_list)
    RecyclerView rvList;

    /**
     * The tab index is stored under "position" and read back in initData.
     */
    public static MaintenanceListFragment getInstance(int position) {
        MaintenanceListFragment fragment = new MaintenanceListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected IMaintenanceContract.Presenter initPresenter() {
        return new MaintenancePresenter(getContext());
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_maintenance_list;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {

    }

    @Override
    public void doBusiness() {
        // Needed for onRefresh to receive event -1152; onDestroy unregisters it.
        EventBusUtils.register(this);
        // initAdapter must run before initRefresh, which attaches the load-more listener to the
        // adapter.
        initAdapter();
        initRefresh();
        initScreenDialog();
        // Tapping a chip in filterLayout passes the remaining selection; the popup is synced
        // first, then the filters are recomputed and the list reloaded.
        filterLayout.setFilterLayoutItemClickListener(list -> {
            if (customToDoPullDownPopWindow != null) {
                customToDoPullDownPopWindow.notifyAdapterData(list);
            }
            calculateFilterList(list);
        });
    }

    /**
     * 计算筛选结果
     *
     * @param list
     */
    private void calculateFilterList(List<FilterBean> list) {
        // The red marker on the search bar shows whenever at least one filter is active.
        commonSearchBar.setRedImageViewVisibility(CollectionUtils.isNotEmpty(list));
        // All filter fields are cleared before rebuilding, so removed chips stop applying; an
        // empty or null list leaves no filters and reloads unfiltered.
        startDate = null;
        endDate = null;
        shopList.clear();
        if (CollectionUtils.isNotEmpty(list)) {
            for (FilterBean bean : list) {
                // Each date bean overwrites both ends of the range, and each "one" bean adds an
                // entry to shopList, so one date bean plus two shop beans gives one range and two
                // shops.
                if (TextUtils.equals(bean.getType(), "time_year_month_day")) {
                    startDate = bean.getObjStr1();
                    endDate = bean.getObjStr2();
                } else if (TextUtils.equals(bean.getType(), "one")) {
                    shopList.add(bean.getServiceType());
                }
            }
        }
        refresh();
    }

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    public void initData(Bundle bundle) {
        // Without arguments the tab index keeps its default of 0.
        if (getArguments() != null) {
            position = getArguments().getInt("position");
        }

        // Tab 5 shows the status picker and hides the filter button; every other tab does the
        // opposite.
        tvScreen.setVisibility(position == 5 ? View.VISIBLE : View.GONE);
        commonSearchBar.setShowFilter(position != 5);
        configSearch();
    }

    @Override
    public void isStart() {
        //仅当前显示的页签加载数据
        if (getParentFragment() instanceof MaintenanceOrderFragment) {
            int currentItem = ((MaintenanceOrderFragment) getParentFragment()).getCurrentItem();
            if (position == currentItem) {
                // Fetches with the current mPage and isRefresh values, without resetting them.
                getMaintainList(0);
            }
        }
    }

    /**
     * 配置搜索数据，调起筛选弹窗 或 根据条件进行数据请求
     */
    private void configSearch() {
        commonSearchBar.setCommonSearchBarCallBack(new CustomSearchBarCallBack() {
            @Override
            public void filterOnClick() {
                // The first click only asks the presenter for repair shops; the reply reaches
                // showResult under "getManufactorList", which builds and shows the popup.
                if (customToDoPullDownPopWindow == null) {
                    mPresenter.getManufactorList("getManufactorList");
                    return;
                }
                // 调用已经创建的 popupWindow
                showPopWindow();
            }

            @Override
            public void getSearchStr(String searchStr) {
                // A new search starts again from page one in replace mode.
                keyWords = searchStr;
                mPage = 1;
                isRefresh = true;
                // Uses the presenter's getMaintainLists path (more == 1) rather than
                // getMaintainList.
                getMaintainList(1);
            }
        });
    }

    private void initScreenDialog() {
        dialogScreen = new WorkOrderStatusDialog(getContext());
        // The lambda's position parameter is not the tab field; the label written to tvScreen is
        // what getMaintainList reads for tab 5.
        dialogScreen.setOnClickListener((str, position) -> {
            tvScreen.setText(str);
            if (getParentFragment() != null) {
                ((MaintenanceOrderFragment) getParentFragment()).getTabCount();
            }
            mPage = 1;
            isRefresh = true;
            getMaintainList(0);
        });
    }

    private void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(requireActivity()));

        adapter = new MaintenanceListAdapter();
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Guards against repeated taps opening two screens.
            if (NoDoubleClickUtils.isNotDoubleClick()) {
                MaintainListBean.RowsBean rowsBean = (MaintainListBean.RowsBean) adapter.getData().get(position);
                // The applicant's own rows with approval status "11" or "13" open the apply route;
                // every other row opens the detail route. Both routes receive the row id as
                // "ordId".
                if (rowsBean != null && rowsBean.isApplyUser() && (TextUtils.equals(rowsBean.getApprovalStatus(), "11") || TextUtils.equals(rowsBean.getApprovalStatus(), "13"))) {
                    ARouter.getInstance().build("/home/maintenanceApplyActivity").withString("ordId", rowsBean.getId()).navigation(requireActivity());
                } else {
                    ARouter.getInstance().build("/home/maintenanceOrderDetailActivity").withString("ordId", rowsBean.getId()).navigation(requireActivity());
                }
            }
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Unlike the item listener, a repeated tap here returns early.
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            // Only the ll_maint_type child acts; other child clicks are ignored.
            if (view.getId() == R.id.ll_maint_type) {
                MLog.e(TAG, "===点击了撤回按钮===");
                MaintainListBean.RowsBean rowsBean = (MaintainListBean.RowsBean) adapter.getItem(position);
                if (rowsBean != null) {
                    // Only the applicant, or rows flagged by isAbandon, can withdraw or discard.
                    if (rowsBean.isApplyUser() || rowsBean.isAbandon()) {
                        // The body is the JSON object {"id": rowId} under "maintainParam", the
                        // same key the list query uses.
                        HttpParams params = new HttpParams(ApiUrls.URL_MAINTAIN);
                        Map map = new HashMap();
                        map.put("id", rowsBean.getId());
                        params.put("maintainParam", com.alibaba.fastjson.JSON.toJSONString(map));
                        // Status "1" opens the withdraw dialog, "11" and "13" open the discard
                        // dialog, and any other status does nothing.
                        if (TextUtils.equals(rowsBean.getApprovalStatus(), "1")) {
                            showWithDrawMaintainApplyDialog(params);
                        } else if (TextUtils.equals(rowsBean.getApprovalStatus(), "11")) {
                            showDeleteMaintainApply(params);
                        } else if (TextUtils.equals(rowsBean.getApprovalStatus(), "13")) {
                            showDeleteMaintainApply(params);
                        }
                    }
                }
            }
        });
    }

    /**
     * 简单筛选框
     */
    private void processingList(List<ManufactorListBean.RowsBean> list) {
        // Builds at most two sections: an optional multi-select shop section, then a date-range
        // section that is always added.
        List<FilterTitleBean> filterTitleBeanList = new ArrayList<>();
        //  标题一
        if (CollectionUtils.isEmpty(list)) {
            ToastUtils.show("未查询到维修厂");
        } else {
            FilterTitleBean filterTitleBean = new FilterTitleBean();
            filterTitleBean.setMulSelect(true);
            filterTitleBean.setTitle("选择维修厂 (可多选)");
            List<FilterBean> filterBeanList = new ArrayList<>();
            for (ManufactorListBean.RowsBean rowsBean : list) {
                // Each shop becomes a FilterBean of type "one", the type calculateFilterList
                // collects into shopList.
                filterBeanList.add(new FilterBean(rowsBean.getName(), rowsBean.getId(), "one"));
            }
            filterTitleBean.setFilterBeanList(filterBeanList);
            filterTitleBeanList.add(filterTitleBean);
        }
        //  标题二
        FilterTitleBean filterTitleBean = new FilterTitleBean();
        filterTitleBean.setType("time_year_month_day");
        filterTitleBean.setTitle("选择时间范围");
        List<FilterBean> filterBeanList = new ArrayList<>();
        // A single item with empty strings acts as the date picker entry; its type is what
        // calculateFilterList matches for the range.
        filterBeanList.add(new FilterBean("", "", filterTitleBean.getType()));
        filterTitleBean.setFilterBeanList(filterBeanList);
        filterTitleBeanList.add(filterTitleBean);

        // Only the first reply builds the popup; later calls just show the existing one.
        if (customToDoPullDownPopWindow == null) {
            customToDoPullDownPopWindow = new CustomToDoPullDownPopWindow(requireActivity(), filterTitleBeanList);
            customToDoPullDownPopWindow.setCommonPullDownPopWindowCallBack(new CommonPullDownPopWindowCallBack<FilterBean>() {
                @Override
                public void getFilterList(List<FilterBean> filter_list) {
                    // The popup selection is copied into the chips in filterLayout and then
                    // applied to the query.
                    filterLayout.setList(filter_list);
                    calculateFilterList(filter_list);
                }
            });
        }
        showPopWindow();
    }

    private void initRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.base_color_main_color));
        // Inflated against rvList's parent without being attached; the adapter shows it when the
        // list is empty or a request fails, and tapping it refreshes.
        emptView = getLayoutInflater().inflate(R.layout.common_view_empty_for_aty, (ViewGroup) rvList.getParent(), false);
        emptView.setOnClickListener(v -> {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                refresh();
            }
        });
        // Scrolling to the end of rvList triggers loadMore.
        adapter.setOnLoadMoreListener(() -> loadMore(), rvList);
        mSwipeRefreshLayout.setOnRefreshListener(() -> refresh());
    }

    /**
     * 向上加载
     */
    private void loadMore() {
        // The page is advanced before the request; if the request fails, showError decrements it
        // so the next scroll asks for the same page again.
        mPage = mPage + 1;
        isRefresh = false;
        // The fetch is posted about 100 ms later on this thread's looper instead of running inside
        // the adapter callback.
        new Handler().postDelayed(() -> getMaintainList(0), 100);
    }

    /**
     * 刷新
     */
    private void refresh() {
        mPage = 1;
        isRefresh = true;
        // Load-more is turned off while page one reloads, so a scroll cannot request a later page
        // at the same time.
        adapter.setEnableLoadMore(false);
        new Handler().postDelayed(() -> {
            if (getParentFragment() != null) {
                ((MaintenanceOrderFragment) getParentFragment()).getTabCount();
            }
            getMaintainList(0);
        }, 100);
    }

    public void getMaintainList(int more) {
        bean = new OrderQueryBean();
        // Page and limit are sent as strings, e.g. page "1" and limit "20".
        bean.setLimit("" + mSize);
        bean.setPage("" + mPage);
        // Keyword and shops are sent only when non-empty; the date range is sent only when both
        // ends are set.
        if (!TextUtils.isEmpty(keyWords)) {
            bean.setKeyWord(keyWords);
        }

        if (CollectionUtils.isNotEmpty(shopList)) {
            //维修厂筛选
            bean.setManufactorList(shopList);
        }
        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
            //时间筛选
            bean.setOrderCreateTime(startDate);
            bean.setOrderCreateEndTime(endDate);
        }
        // Tabs 0 to 4, 6 and 7 each map to a fixed status code; any other tab index sends no
        // status.
        if (position == 0) {
            bean.setTaskStatus("3");
        } else if (position == 1) {
            bean.setTaskStatus("5");
        } else if (position == 2) {
            bean.setTaskStatus("9");
        } else if (position == 3) {
            bean.setTaskStatus("1");
        } else if (position == 4) {
            bean.setTaskStatus("11");
        } else if (position == 5) {
            // 按筛选的工单状态查询
            String taskStatus = tvScreen.getText().toString();
            if (taskStatus.equals("全部")) {
                bean.setTaskStatus("");
            } else if (taskStatus.equals("待提交")) {
                bean.setTaskStatus("11");
            } else if (taskStatus.equals("待开单")) {
                bean.setTaskStatus("1");
            } else if (taskStatus.equals("待提交(维修厂)")) {
                bean.setTaskStatus("2");
            } else if (taskStatus.equals("待审核")) {
                bean.setTaskStatus("3");
            } else if (taskStatus.equals("维修中")) {
                bean.setTaskStatus("4");
            } else if (taskStatus.equals("待总检")) {
                bean.setTaskStatus("5");
            } else if (taskStatus.equals("已驳回")) {
                bean.setTaskStatus("6");
            } else if (taskStatus.equals("已废弃")) {
                bean.setTaskStatus("8");
            } else if (taskStatus.equals("待接车")) {
                bean.setTaskStatus("9");
            } else if (taskStatus.equals("已完成")) {
                bean.setTaskStatus("10");
            }
        } else if (position == 6) {
            bean.setTaskStatus("12");
        } else if (position == 7) {
            bean.setTaskStatus("13");
        }
        HttpParams params = new HttpParams(ApiUrls.URL_MAINTAIN);
        params.put("maintainParam", com.alibaba.fastjson.JSON.toJSONString(bean));

        // A null presenter sends nothing; more == 0 and more == 1 pick different presenter calls,
        // and any other value also sends nothing.
        if (mPresenter != null) {
            if (more == 0) {
                mPresenter.getMaintainList(params);
            } else if (more == 1) {
                mPresenter.getMaintainLists(params);
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(AnyEventType event) {
        // Only -1152, which showResult posts after a withdraw or discard, triggers a reload of
        // page one; other event codes are ignored.
        if (event.getEventCode() == -1152) {
            MLog.e(TAG, "===接收事件===");
            mPage = 1;
            isRefresh = true;
            getMaintainList(0);
        }
    }

    @OnClick(R2.id.tv_screen)
    void onSearch() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Recreates the dialog if it was never built before showing it.
        if (dialogScreen == null) {
            initScreenDialog();
        }
        dialogScreen.show();
    }

    @Override
    public void showError(String errorMsg) {
        // Stops the spinner in both modes; for a failed load-more, mPage rolls back (e.g. 3 to 2)
        // and the adapter marks the load as failed. The empty view is then switched to the failure
        // text and icon.
        mSwipeRefreshLayout.setRefreshing(false);
        if (!isRefresh) {
            mPage = mPage - 1;
            adapter.loadMoreFail();
        }
        adapter.setEmptyView(emptView);
        TextView tvInfo = emptView.findViewById(R.id.tv_info);
        tvInfo.setText(getResources().getString(R.string.base_emptview_failure));
        TextView tvContent = emptView.findViewById(R.id.tv_content);
        tvContent.setText(getResources().getString(R.string.base_emptview_msgs));
        ImageView imageView = emptView.findViewById(R.id.iv_empty);
        imageView.setImageResource(R.mipmap.base_empty_failure_ico2);
    }

    @Override
    public void showResult(Object result) {

    }

    @Override
    public void showResult(Object result, String code) {
        // Replies are routed by code: list pages, withdraw or discard results, and the repair-shop
        // list.
        if (code.equals("codeMaintainList")) {
            MaintainListBean bean = (MaintainListBean) result;
            // A null or empty page clears the list and shows the empty view when refreshing; when
            // loading more it only marks the end of the list.
            if (bean == null || CollectionUtils.isEmpty(bean.getRows())) {
                if (isRefresh) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    adapter.setNewData(null);
                    adapter.setEmptyView(emptView);
                    TextView tvInfo = emptView.findViewById(R.id.tv_info);
                    tvInfo.setText(getResources().getString(R.string.base_emptview_msg));
                    TextView tvContent = emptView.findViewById(R.id.tv_content);
                    tvContent.setText(getResources().getString(R.string.base_emptview_msgs));
                    ImageView imageView = emptView.findViewById(R.id.iv_empty);
                    imageView.setImageResource(R.mipmap.base_empty_failure_ico2);
                    emptView.setVisibility(View.VISIBLE);
                } else {
                    adapter.loadMoreEnd(false);
                }
            } else {
                setData(bean.getRows());
            }
        } else if (TextUtils.equals(code, "withDrawMaintainApply") || TextUtils.equals(code, "deleteMaintainApply")) {
            // Withdraw and discard replies both count as success only when they arrive as
            // WithDrawMaintainApplyBean.
            if (result instanceof WithDrawMaintainApplyBean) {
                MLog.e(TAG, "===发送事件===");
                EventBusUtils.post(-1152, "");
            }
        } else if (TextUtils.equals(code, "getManufactorList")) {
            if (result instanceof ManufactorListBean) {
                processingList(((ManufactorListBean) result).getRows());
            }
        }
    }

    private void setData(List<MaintainListBean.RowsBean> rowsBeanList) {
        // A null list counts as 0 rows.
        int size = rowsBeanList == null ? 0 : rowsBeanList.size();
        if (isRefresh) {
            adapter.setNewData(rowsBeanList);
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            adapter.addData(rowsBeanList);
        }
        // A short page means the last page: with mSize 20, 20 rows allow another load, while 7
        // rows end loading.
        if (size < mSize) {
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in doBusiness.
        EventBusUtils.unregister(this);
    }

    /**
     * 删除调用
     */
    private void showDeleteMaintainApply(HttpParams params) {
        // No dialog is shown when the fragment is not attached to an activity.
        if (getActivity() == null) {
            return;
        }
        PubDialog dialog = new PubDialog(getActivity());

        dialog.setTitle("温馨提示").setMessage("是否废弃申请?")
                .setConfirm("是").setCancel("否")
                .setConfirmCallback(() -> {
                    dialog.dismiss();
                    // The result returns to showResult under "deleteMaintainApply".
                    mPresenter.deleteMaintainApply(params, "deleteMaintainApply");
                })
                .setCancelCallback(dialog::dismiss);
        dialog.show();
    }

    /**
     * 撤回调用
     */
    private void showWithDrawMaintainApplyDialog(HttpParams params) {
        if (getActivity() == null) {
            return;
        }
        PubDialog dialog = new PubDialog(getActivity());

        dialog.setTitle("温馨提示").setMessage("是否撤回申请?")
                .setConfirm("是").setCancel("否")
                .setConfirmCallback(() -> {
                    dialog.dismiss();
                    // The result returns to showResult under "withDrawMaintainApply", which then
                    // triggers the -1152 reload.
                    mPresenter.withDrawMaintainApply(params, "withDrawMaintainApply");
                })
                .setCancelCallback(dialog::dismiss);
        dialog.show();
    }

    private void showPopWindow() {
        // Does nothing until processingList has created the popup; the popup is anchored to the
        // search bar.
        if (customToDoPullDownPopWindow != null) {
            customToDoPullDownPopWindow.show(commonSearchBar);
        }
    }
}
