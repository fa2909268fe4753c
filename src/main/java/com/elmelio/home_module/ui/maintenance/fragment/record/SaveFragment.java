/*
 * Shows a paged list of maintenance log rows with pull-to-refresh and load-more. refresh resets
 * mPage to 1 and sets isRefresh, while loadMore only clears isRefresh; both call getList after 100
 * ms, which sends mPage and mSize to the presenter. The answer comes back through showResult with
 * code "codeProxyMaintainLogList" and goes to setData. setData advances mPage and compares the row
 * count with mSize to decide whether more pages remain.
 */
package com.elmelio.home_module.ui.maintenance.fragment.record;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.maintenance.adapters.MaintRecordTabListAdapter;
import com.elmelio.home_module.ui.maintenance.presenter.IMaintenanceContract;
import com.elmelio.home_module.ui.maintenance.presenter.MaintenancePresenter;
import com.elmelio.network_library.model.MaintainLogListBean;
import com.elmelio.network_library.model.ProxyMaintainLogParam;
import com.elmelio.network_library.request.ApiUrls;

import java.util.List;

public class SaveFragment extends BaseFragment<IMaintenanceContract.Presenter> implements IMaintenanceContract.View {

    @BindView(R2.id.rv_list)
    RecyclerView rvList;
    @BindView(R2.id.swipe_layout)
    SwipeRefreshLayout refreshLayout;
    private MaintRecordTabListAdapter adapter;
    private View                      emptView;
    /**
     * Next page to request. refresh resets it to 1 and setData adds 1 after each page that
     * arrives, so loadMore never changes it.
     */
    private int                       mPage  = 1;
    /**
     * Used both as the limit sent to the server and as the end test in setData: a page with fewer
     * than 20 rows ends load-more.
     */
    private int                       mSize  = 20;
    /**
     * True while the pending request is a page-1 refresh. showResult, setData and showError branch
     * on it, so it must be set before getList runs.
     */
    private boolean                   isRefresh = true;

    public static SaveFragment newInstance(){
        Bundle bundle = new Bundle();

        SaveFragment fragment = new SaveFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_maint_save_tab;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {

    }

    /**
     * initAdapter must run first, because initRefresh registers the load-more listener on the
     * adapter it creates.
     */
    @Override
    public void doBusiness() {
        initAdapter();
        initRefresh();
    }

    private void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MaintRecordTabListAdapter();
        rvList.setAdapter(adapter);

        adapter.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MyBaseQuickAdapter adapter, View view, int position) {
                MaintainLogListBean.RowsBean item = (MaintainLogListBean.RowsBean) adapter.getData().get(position);
            }
        });
    }

    private void initRefresh() {
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.base_color_main_color));
        // Uses rvList's parent only for layout parameters and does not attach the view; the
        // adapter shows it later through setEmptyView.
        emptView = getLayoutInflater().inflate(R.layout.common_view_empty_for_aty, (ViewGroup) rvList.getParent(), false);
        emptView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    refresh();
                }
            }
        });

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
     * The no-argument Handler posts to the calling thread's Looper, so that thread must have one.
     */
    private void loadMore() {
        isRefresh = false;
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getList();
            }
        }, 100);
    }

    /**
     * Turns load-more off so its callback cannot fire and set isRefresh to false while page 1 is
     * pending. showResult turns it back on when page 1 arrives.
     */
    private void refresh() {
        mPage = 1;
        isRefresh = true;
        adapter.setEnableLoadMore(false);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getList();
            }
        }, 100);
    }

    // list数据
    private void setData(List list) {
        // Example: mPage is 1 and 20 rows arrive, so mPage becomes 2 and loadMoreComplete runs.
        // The next loadMore asks for page 2 and gets 7 rows, which are appended. mPage becomes 3,
        // and because 7 < 20 loading ends.
        mPage = mPage + 1;
        // A null list counts as zero rows and ends load-more. In refresh mode it is still passed
        // to setNewData.
        int size = list == null ? 0 : list.size();

        if (isRefresh) {
            adapter.setNewData(list);
        } else {
            if (size > 0) {
                adapter.addData(list);
            }
        }

        if (size < mSize) {
            //没有更多数据了
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    protected IMaintenanceContract.Presenter initPresenter() {
        return new MaintenancePresenter(getContext());
    }

    @Override
    public void isStart() {

    }

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    public void showResult(Object result) {

    }

    @Override
    public void showError(String str) {
        // Stops the spinner in both modes; only a load-more request also marks load-more as
        // failed.
        refreshLayout.setRefreshing(false);
        if (!isRefresh) {
            adapter.loadMoreFail();
        }
        adapter.setEmptyView(emptView);
        ((TextView) (emptView.findViewById(R.id.tv_info))).setText(getResources().getString(R.string.base_emptview_failure));
        ((TextView) (emptView.findViewById(R.id.tv_content))).setText(getResources().getString(R.string.base_emptview_msgs));
        ((ImageView) (emptView.findViewById(R.id.iv_empty))).setImageResource(R.mipmap.base_empty_failure_ico2);
    }

    @Override
    public void showResult(Object result, String retuCode) {
        // retuCode must not be null because equals is called on it. Other codes are ignored.
        if (retuCode.equals("codeProxyMaintainLogList")) {
            MaintainLogListBean maintLogList = (MaintainLogListBean) result;
            // A refresh needs at least one row. A load-more accepts any non-null rows list, even
            // an empty one, so setData can end loading. Otherwise the else branch clears the
            // adapter, including rows already shown when a load-more answer has a null body or
            // null rows.
            if (maintLogList != null && maintLogList.getRows() != null
                    && (!isRefresh || maintLogList.getRows().size() > 0)) {
                List<MaintainLogListBean.RowsBean> dataList = maintLogList.getRows();
                if (isRefresh) {
                    setData(dataList);
                    // Runs after setData has already set the load-more state for this page.
                    adapter.setEnableLoadMore(true);
                    refreshLayout.setRefreshing(false);
                } else {
                    setData(dataList);
                }
            } else {
                refreshLayout.setRefreshing(false);
                adapter.setNewData(null);
                adapter.setEmptyView(emptView);
                ((TextView) (emptView.findViewById(R.id.tv_info))).setText(getResources().getString(R.string.base_emptview_msg));
                ((TextView) (emptView.findViewById(R.id.tv_content))).setText(getResources().getString(R.string.base_emptview_msgs));
                ((ImageView) (emptView.findViewById(R.id.iv_empty))).setImageResource(R.mipmap.base_empty_failure_ico2);
                emptView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Page and limit are sent as strings, for example "2" and "20". fastjson packs them into one
     * JSON string under the key "maintainParam".
     */
    public void getList(){
        ProxyMaintainLogParam proxyMaintainLogParam = new ProxyMaintainLogParam();
        proxyMaintainLogParam.setPage(mPage + "");
        proxyMaintainLogParam.setLimit(mSize + "");
        HttpParams httpParams = new HttpParams(ApiUrls.BASE_URL);
        httpParams.put("maintainParam", JSON.toJSONString(proxyMaintainLogParam));
        mPresenter.proxyMaintainLogList(httpParams,true);
    }


}
