/*
 * Lists maintenance log records with a keyword box, pull-to-refresh and load-more paging, and
 * reloads when EventBus events arrive. mPage, mSize and isRefresh are shared by every path.
 * refresh and the events reset to page 1 in replace mode, loadMore switches to append mode, and
 * getList sends the request. Replies with the tag codeProxyMaintainLogList reach showResult, which
 * calls setData. setData moves mPage forward and decides whether more pages remain. Typing in the
 * box resets paging but sends its query through the separate presenter method
 * proxyMaintainLogLists. A long press sends a delete request for the row.
 */
package com.elmelio.home_module.ui.maintenance.fragment.record;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.maintenance.adapters.MaintRecordTabListAdapter;
import com.elmelio.home_module.ui.maintenance.presenter.IMaintenanceContract;
import com.elmelio.home_module.ui.maintenance.presenter.MaintenancePresenter;
import com.elmelio.home_module.ui.maintenance.view.record.AddOrderRecordActivity;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.model.MaintainLogDetailParam;
import com.elmelio.network_library.model.MaintainLogListBean;
import com.elmelio.network_library.model.ProxyMaintainLogParam;
import com.elmelio.network_library.model.manage.ManufactorListBean;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class RecordFragment extends BaseFragment<IMaintenanceContract.Presenter> implements IMaintenanceContract.View {

    /**
     * The bound fields are not private so that RecordFragment_ViewBinding can assign them.
     */
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.lin_input_clean)
    LinearLayout linInputClean;
    /**
     * Inflated once in initRefresh and reused by both showResult and showError, which rewrite its
     * texts and icon each time.
     */
    private View emptView;
    private MaintRecordTabListAdapter adapter;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Set only by the -1164 event. It is added to the request only when its id is not empty.
     */
    private ManufactorListBean.RowsBean shopBean;
    /**
     * The next page to request. setData adds one after every page, so a refresh to page 1 followed
     * by a result leaves it at 2.
     */
    private int mPage = 1;
    /**
     * Page size sent as limit. A page with fewer rows than this ends load-more.
     */
    private int mSize = 20;
    /**
     * True means the next result replaces the list; false means it is appended.
     */
    private boolean isRefresh = true;

    public static RecordFragment newInstance() {
        Bundle args = new Bundle();
        RecordFragment fragment = new RecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MaintRecordTabListAdapter();
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MyBaseQuickAdapter adapter1, View view, int position) {
                // Opens the record screen with the tapped row's id.
                MaintainLogListBean.RowsBean rowsBean = (MaintainLogListBean.RowsBean) adapter1.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putString("id", rowsBean.getId());
                readyGo(AddOrderRecordActivity.class, bundle);
            }
        });
        adapter.setOnItemLongClickListener(new MyBaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(MyBaseQuickAdapter adapter1, View view, int position) {
                MaintainLogListBean.RowsBean rowsBean = (MaintainLogListBean.RowsBean) adapter1.getData().get(position);
                MaintainLogDetailParam maintainLogDetailParam = new MaintainLogDetailParam();
                maintainLogDetailParam.setId(rowsBean.getId());
                HttpParams params = new HttpParams(ApiUrls.MAINTAIN_URL);
                params.put("maintainParam", JSON.toJSONString(rowsBean));
                mPresenter.deleteProxyMaintainLog(params);
                return true;
            }
        });
    }

    private void initInput() {
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().equals("")) {
                    linInputClean.setVisibility(View.GONE);
                } else {
                    linInputClean.setVisibility(View.VISIBLE);
                }

                isRefresh = true;
                mPage = 1;
                getLists();
            }
        });
    }

    @OnClick(R.id.lin_input_clean)
    void onInputClean() {
        etInput.setText("");
    }

    private void initRefresh() {
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.base_color_main_color));
        // Inflated against the list's parent for layout parameters but not attached; the adapter
        // shows it when needed.
        emptView = getLayoutInflater().inflate(R.layout.common_view_empty_for_aty, (ViewGroup) rvList.getParent(), false);
        emptView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the empty view retries a refresh unless it comes within the
                // double-click window.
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
     * Switches to append mode and sends the request after 100 ms. mPage already points at the next
     * page because setData advanced it.
     */
    private void loadMore() {
        isRefresh = false;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getList();
            }
        }, 100);
    }

    /**
     * Load-more is turned off during a reload. showResult turns it back on after a non-empty
     * refresh result.
     */
    private void refresh() {
        mPage = 1;
        isRefresh = true;
        adapter.setEnableLoadMore(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getList();
            }
        }, 100);
    }

    /**
     * A null list counts as size 0. In replace mode the list is swapped out. In append mode only
     * non-empty pages are added. With mSize 20, a page of 12 rows calls loadMoreEnd with
     * isRefresh, and a page of 20 rows marks loading complete so another page can be requested.
     */
    private void setData(@Nullable List data) {
        mPage++;
        final int size = data == null ? 0 : data.size();

        if (isRefresh) {
            adapter.setNewData(data);
        } else {
            if (size > 0)
                adapter.addData(data);
        }
        if (size < mSize) {
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState, View rootView) {

    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_maint_record_tab;
    }

    @Override
    public void doBusiness() {
        // Registers with EventBus, paired with the unregister in onDestroy. initAdapter must run
        // before initRefresh, because initRefresh attaches its load-more listener to the adapter.
        EventBusUtils.register(this);
        initInput();
        initAdapter();
        initRefresh();
    }

    /**
     * Sends page, limit and the current box text as strings, adds the shop when one is set, and
     * posts them as JSON under maintainParam through proxyMaintainLogList with the flag true.
     */
    public void getList() {
        ProxyMaintainLogParam proxyMaintainLogParam = new ProxyMaintainLogParam();
        proxyMaintainLogParam.setPage(mPage + "");
        proxyMaintainLogParam.setLimit(mSize + "");
        proxyMaintainLogParam.setKeyWord(etInput.getText().toString());

        if (shopBean != null && !StringUtils.isEmpty(shopBean.getId())) {
            proxyMaintainLogParam.setManufactorList(shopBean);
        }
        HttpParams params = new HttpParams(ApiUrls.MAINTAIN_URL);
        params.put("maintainParam", JSON.toJSONString(proxyMaintainLogParam));
        mPresenter.proxyMaintainLogList(params, true);
    }

    /**
     * Same request body as getList, but sent through proxyMaintainLogLists without the flag.
     */
    public void getLists() {
        ProxyMaintainLogParam proxyMaintainLogParam = new ProxyMaintainLogParam();
        proxyMaintainLogParam.setPage(mPage + "");
        proxyMaintainLogParam.setLimit(mSize + "");
        proxyMaintainLogParam.setKeyWord(etInput.getText().toString());

        if (shopBean != null && !StringUtils.isEmpty(shopBean.getId())) {
            proxyMaintainLogParam.setManufactorList(shopBean);
        }
        HttpParams params = new HttpParams(ApiUrls.MAINTAIN_URL);
        params.put("maintainParam", JSON.toJSONString(proxyMaintainLogParam));
        mPresenter.proxyMaintainLogLists(params);
    }

    /**
     * The first load uses the starting state, page 1 in replace mode.
     */
    @Override
    public void isStart() {
        getList();
    }


    @Subscribe
    public void onRefresh(AnyEventType eventType) {
        // Event -1166 reloads page 1. Event -1164 first takes the shop carried by the event and
        // then reloads page 1. Any other code does nothing.
        if (eventType.getEventCode() == -1166) {
            isRefresh = true;
            mPage = 1;
            getList();
        } else if (eventType.getEventCode() == -1164) {
            shopBean = (ManufactorListBean.RowsBean) eventType.getAnyData();
            isRefresh = true;
            mPage = 1;
            getList();
        }


    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus to match the registration in doBusiness.
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    public void showResult(Object result, String tag) {
        // Only list replies are handled here; other tags are ignored.
        if (tag.equals("codeProxyMaintainLogList")) {
            MaintainLogListBean maintainLogListBean = (MaintainLogListBean) result;
            // Rows are used when they are present and either this is a load-more or the refresh
            // returned at least one row. An empty load-more page still reaches setData, which ends
            // paging. An empty refresh falls through to the empty view.
            if (maintainLogListBean != null && maintainLogListBean.getRows() != null && (isRefresh == false || maintainLogListBean.getRows().size() > 0)) {
                List<MaintainLogListBean.RowsBean> list = maintainLogListBean.getRows();
                if (isRefresh) {
                    setData(list);
                    adapter.setEnableLoadMore(true);
                    refreshLayout.setRefreshing(false);
                } else {
                    setData(list);
                }
            } else {
                // Clears the list and shows the empty view with the no-data message.
                refreshLayout.setRefreshing(false);
                adapter.setNewData(null);
                adapter.setEmptyView(emptView);
                TextView tv_info = (TextView) emptView.findViewById(R.id.tv_info);
                TextView tv_content = (TextView) emptView.findViewById(R.id.tv_content);
                tv_info.setText(getResources().getString(R.string.base_emptview_msg));
                tv_content.setText(getResources().getString(R.string.base_emptview_msgs));
                ImageView iv_empty = (ImageView) emptView.findViewById(R.id.iv_empty);
                iv_empty.setImageResource(R.mipmap.base_empty_failure_ico2);
                emptView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected IMaintenanceContract.Presenter initPresenter() {
        return new MaintenancePresenter(getContext());
    }

    @Override
    public void showError(String msg) {
        // Reacts only to errors whose message starts with the list tag. It stops the spinner,
        // marks load-more as failed only in append mode, and puts the failure text and icon on the
        // empty view.
        if (msg.startsWith("codeProxyMaintainLogList")) {
            refreshLayout.setRefreshing(false);
            if (!isRefresh) {
                adapter.loadMoreFail();
            }
            adapter.setEmptyView(emptView);
            TextView tv_info = (TextView) emptView.findViewById(R.id.tv_info);
            TextView tv_content = (TextView) emptView.findViewById(R.id.tv_content);
            tv_info.setText(getResources().getString(R.string.base_emptview_failure));
            tv_content.setText(getResources().getString(R.string.base_emptview_msgs));
            ImageView iv_empty = (ImageView) emptView.findViewById(R.id.iv_empty);
            iv_empty.setImageResource(R.mipmap.base_empty_failure_ico2);
        }

    }

    /**
     * The single-argument result callback is not used here.
     */
    @Override
    public void showResult(Object object) {

    }

}
