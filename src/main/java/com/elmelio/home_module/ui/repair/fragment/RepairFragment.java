/*
 * Loads the repair entries for the fragment's type into a pull-to-refresh list through
 * RepairPresenter. newInstance stores the type in the arguments and initData reads it back.
 * isStart then builds the list, registers for bus events and does the first load. Every request
 * carries that type, and showResult replaces the list on the codeMaintainList reply, showing the
 * empty view when nothing came back.
 */
package com.elmelio.home_module.ui.repair.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.repair.adapters.RepairAdapter;
import com.elmelio.home_module.ui.repair.presenter.IRepairContract;
import com.elmelio.home_module.ui.repair.presenter.RepairPresenter;
import com.elmelio.home_module.ui.repair.view.RepairDetailActivity;
import com.elmelio.network_library.model.DataBaseInfoBean;
import com.elmelio.network_library.request.ApiUrls;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * One tab of RepairUseActivity: the repair entries of its type (0 all, 1 course). A tap opens the
 * entry's files.
 */
public class RepairFragment extends BaseFragment<IRepairContract.Presenter> implements IRepairContract.View {

    @BindView(R2.id.rv_list)
    RecyclerView rvList;
    @BindView(R2.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private RepairAdapter adapter;
    private View emptView;
    /**
     * The tab's type, read from the arguments, and 0 when no arguments are given. It is both the
     * request filter and the key the reload event is matched against.
     */
    private int type;

    /**
     * Use this rather than the constructor, so the type survives the fragment being recreated from
     * its arguments.
     */
    public static RepairFragment newInstance(int type) {
        RepairFragment fragment = new RepairFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_repair;
    }

    @Override
    public IRepairContract.Presenter initPresenter() {
        return new RepairPresenter();
    }

    @Override
    public void initData(Bundle bundle) {
        if (null != bundle) {
            // The default of 0 applies when the bundle lacks the key.
            type = bundle.getInt("type", 0);
        }
    }

    @Override
    public void initView(Bundle bundle, View view) {
    }

    @Override
    public void isStart() {
        // Pairs with the unregister in onDestroy.
        EventBusUtils.register(this);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RepairAdapter();
        rvList.setAdapter(adapter);
        // Inflated against the list's parent without being attached; only showEmpty uses it.
        emptView = getLayoutInflater().inflate(R.layout.common_view_empty_for_aty, (ViewGroup) rvList.getParent(), false);
        adapter.setOnItemClickListener((a, view, position) -> {
            Bundle bundle = new Bundle();
            // The tapped entry is passed whole, as a Serializable under item.
            bundle.putSerializable("item", (DataBaseInfoBean) a.getData().get(position));
            readyGo(RepairDetailActivity.class, bundle);
        });
        // Pull reloads go through getMaintainCaseListsTo, while the first load uses
        // getMaintainCaseLists. Both send the same params.
        mSwipeRefreshLayout.setOnRefreshListener(this::getListTo);
        getList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AnyEventType event) {
        // -1111 carries the page now shown; that page reloads.
        if (event.getEventCode() == -1111 && event.getAnyData() instanceof Integer && (Integer) event.getAnyData() == type) {
            // With two tabs alive, posting -1111 with 1 reloads only the tab of type 1. A payload
            // that is not an Integer reloads no tab.
            getListTo();
        }
    }

    private HttpParams params() {
        // Built fresh for each call, so every request sends the current type.
        HttpParams params = new HttpParams(ApiUrls.DATA_BASE_INFO_LIST);
        params.put("type", type);
        return params;
    }

    private void getList() {
        mPresenter.getMaintainCaseLists(params());
    }

    private void getListTo() {
        mPresenter.getMaintainCaseListsTo(params());
    }

    @Override
    public void doBusiness() {
    }

    @Override
    public void onWidgetClick(View view) {
    }

    @Override
    public void onDestroy() {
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
    public void showError(String errorMsg) {
        mSwipeRefreshLayout.setRefreshing(false);
        // On failure, the existing rows stay. The failure view shows only when the list is empty.
        if (adapter.getData().size() <= 0) {
            showEmpty(R.string.base_emptview_failure);
        }
    }

    @Override
    public void showResult(Object result) {
    }

    @Override
    public void showResult(Object result, String code) {
        if (RepairPresenter.codeMaintainList.equals(code)) {
            mSwipeRefreshLayout.setRefreshing(false);
            // The cast assumes a List<DataBaseInfoBean> under this code; replies under other codes
            // are ignored.
            List<DataBaseInfoBean> list = (List<DataBaseInfoBean>) result;
            adapter.setNewData(list);
            // Null and empty both show the no-data view. The list is replaced before this check.
            if (list == null || list.isEmpty()) {
                showEmpty(R.string.base_emptview_msg);
            }
        }
    }
}
