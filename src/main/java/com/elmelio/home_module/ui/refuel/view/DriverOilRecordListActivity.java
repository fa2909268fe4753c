/*
 * Lists a driver's refuel history in pages of 20 through OilPresenter. mPage, mSize and isRefresh
 * are shared between the request builder and the reply handler. A refresh resets to page 1 and
 * replaces the list, while a load-more keeps the page counter and appends. Each reply advances
 * mPage only when it carries data, and a page shorter than mSize closes paging. The pull gesture,
 * a tap on the empty view and the -1140 event all go through refresh.
 */
package com.elmelio.home_module.ui.refuel.view;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.refuel.adapter.OilSingleCarAdapter;
import com.elmelio.home_module.ui.refuel.presenter.IOilContract;
import com.elmelio.home_module.ui.refuel.presenter.OilPresenter;
import com.elmelio.home_module.ui.refuel.view.driver.DriverOilCarListActivity;
import com.elmelio.network_library.model.OilHistroyListBean;
import com.elmelio.network_library.request.ApiUrls;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * 加油记录 of a driver (role 10002): the refuellings of the vehicles the driver drives, newest first,
 * paged; a tap opens the record, the add button picks a vehicle to refuel. The list reloads on
 * -1140, which the refuel screens post when a record is submitted.
 */
public class DriverOilRecordListActivity extends BaseMvpActivity<IOilContract.Presenter> implements IOilContract.View {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView rvList;
    private OilSingleCarAdapter adapter;
    private View emptView;

    /**
     * Next page to request, starting at 1. It is bumped only after a reply with rows, so a failed
     * page is asked for again on retry.
     */
    private int mPage = 1;
    /**
     * Page size, sent as rowCount. A reply shorter than this is taken as the last page.
     */
    private int mSize = 20;
    /**
     * True while the pending request is a reload from page 1, false for a load-more. showError and
     * showResult read it to choose between replacing and appending.
     */
    private boolean isRefresh = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_driver_oil_record_list;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected IOilContract.Presenter initPresenter() {
        return new OilPresenter(this);
    }

    @Override
    protected void initEventAndData() {
        EventBusUtils.register(this);
        mSwipeRefreshLayout = findViewById(R.id.swipeLayout);
        rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OilSingleCarAdapter();
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener((ad, view, position) -> {
            if (NoDoubleClickUtils.isDoubleClick()) return;
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", (OilHistroyListBean) ad.getData().get(position));
            readyGo(OilMsgDetailActivity.class, bundle);
        });
        emptView = getLayoutInflater().inflate(R.layout.common_view_empty_for_aty, (ViewGroup) rvList.getParent(), false);
        // Tapping the empty view retries from page 1. This covers a failed first load, where there
        // are no rows to pull on.
        emptView.setOnClickListener(v -> {
            if (!NoDoubleClickUtils.isDoubleClick()) refresh();
        });
        adapter.setOnLoadMoreListener(() -> {
            // Marks the request as an append before asking for the current mPage after a 100 ms
            // delay.
            isRefresh = false;
            new Handler().postDelayed(this::getData, 100);
        }, rvList);
        mSwipeRefreshLayout.setOnRefreshListener(this::refresh);
        findViewById(R.id.btn_add).setOnClickListener(v -> {
            if (!NoDoubleClickUtils.isDoubleClick()) readyGo(DriverOilCarListActivity.class);
        });
    }

    @Override
    protected void isStart() {
        // First load. mPage is 1 and isRefresh is true from their initial values, so it acts as a
        // refresh without switching load-more off.
        getData();
    }

    private void refresh() {
        mPage = 1;
        isRefresh = true;
        // Load-more is switched off during a reload so a scroll to the bottom cannot ask for the
        // next page against the old rows. showResult turns it back on.
        adapter.setEnableLoadMore(false);
        new Handler().postDelayed(this::getData, 100);
    }

    private void getData() {
        HttpParams params = new HttpParams(ApiUrls.OIL_HISTORY_LIST);
        params.put("isDriver", true);
        params.put("current", mPage);
        // current and rowCount carry the paging: mPage 3 with mSize 20 asks for the third page of
        // 20.
        params.put("rowCount", mSize);
        params.put("isShowNoTerminal", true);
        mPresenter.getOilHistroyList(params);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AnyEventType event) {
        // A reload always restarts from page 1 rather than appending.
        if (event.getEventCode() == -1140) {
            refresh();
        }
    }

    @Override
    protected void onDestroy() {
        // Paired with the register at setup, and done before the base teardown.
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    private void showEmpty(int info) {
        adapter.setEmptyView(emptView);
        ((TextView) emptView.findViewById(R.id.tv_info)).setText(getResources().getString(info));
        ((TextView) emptView.findViewById(R.id.tv_content)).setText(getResources().getString(R.string.base_emptview_msgs));
        ((ImageView) emptView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.base_empty_failure_ico2);
    }

    @Override
    public void showError(String message) {
        mSwipeRefreshLayout.setRefreshing(false);
        // A failed load-more marks the footer as failed so it offers a retry, which asks for the
        // same mPage again.
        if (!isRefresh) {
            adapter.loadMoreFail();
        }
        // Rows already loaded stay on failure. The failure view shows only when the list is empty.
        if (adapter.getData().size() <= 0) {
            showEmpty(R.string.base_emptview_failure);
        }
    }

    @Override
    public void showResult(Object obj) {
    }

    @Override
    public void showResult(Object obj, String identification) {
        // Replies for other presenter calls are ignored.
        if (!OilPresenter.codeRefuelList.equals(identification)) {
            return;
        }
        List<OilHistroyListBean> list = (List<OilHistroyListBean>) obj;
        mSwipeRefreshLayout.setRefreshing(false);
        // A null list, or an empty first page, clears the rows and shows the no-data view. mPage
        // is not advanced in this case.
        if (list == null || (isRefresh && list.isEmpty())) {
            adapter.setNewData(null);
            showEmpty(R.string.base_emptview_msg);
            return;
        }
        // Advanced before binding, so the next load-more asks for the following page.
        mPage++;
        if (isRefresh) {
            adapter.setNewData(list);
            // Re-enabled here because refresh switched it off.
            adapter.setEnableLoadMore(true);
        } else {
            adapter.addData(list);
        }
        // With mSize 20, a page of 20 leaves load-more on and a page of 7 ends it. loadMoreEnd
        // receives isRefresh, so a short first page hides the end footer while a short later page
        // shows it. An empty later page also reaches this point, adds nothing and ends paging.
        if (list.size() < mSize) {
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }
}
