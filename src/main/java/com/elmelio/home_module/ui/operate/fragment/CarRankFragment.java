/*
 * Lists a paged vehicle ranking for the host activity's vehicle type, over a day, week or month
 * range chosen by the radio tabs. Every reload path (tab change, swipe, empty-view tap, reset
 * event) first sets mPage to 1, sets isRefresh to true and disables load-more, then calls getData;
 * load-more sets isRefresh to false and calls it too. The presenter answers through showResult
 * with the tag "2" or through showError. setData then either replaces or appends rows and advances
 * the page, while isRefresh decides which empty-state and footer handling applies.
 */
package com.elmelio.home_module.ui.operate.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.DateUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.operate.adapter.CarRankAdapter;
import com.elmelio.home_module.ui.operate.presenter.IOperateContract;
import com.elmelio.home_module.ui.operate.presenter.OperatePresenter;
import com.elmelio.home_module.ui.operate.view.CarOperateActivity;
import com.elmelio.network_library.model.operation.CarRankBean;
import com.elmelio.network_library.request.ApiUrls;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 描述：车辆排行
 */
public class CarRankFragment extends BaseFragment<IOperateContract.Presenter> implements IOperateContract.View, RadioGroup.OnCheckedChangeListener {

    @BindView(R2.id.rg_tab)
    RadioGroup rgTab;
    @BindView(R2.id.tv_newest_time)
    TextView tvNewestTime;
    @BindView(R2.id.rv_list)
    RecyclerView rvList;
    @BindView(R2.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private int tabPosition = 0;//0为日，1位周，2位月
    private CarRankAdapter adapter;
    private View emptView;
    /**
     * This is the next page to request. Each reload path resets it to 1, and setData advances it
     * after each delivered page.
     */
    private int mPage = 1;
    /**
     * Sent as rowCount; a page with fewer rows than this is treated as the last one.
     */
    private int mSize = 20;
    /**
     * True when the pending request replaces the list, false when it appends a page. showResult,
     * setData and showError all branch on it.
     */
    private boolean isRefresh = true;

    /**
     * Requests the ranking from the tab's start date to today, as page mPage with mSize rows, for
     * the activity's vehicle type. The header shows the same range, separated by full-width
     * spaces.
     */
    private void getData() {
        String beginData = "";
        if (tabPosition == 0) {
            beginData = DateUtils.getNowString();
        } else if (tabPosition == 1) {
            beginData = DateUtils.sevenDays();
        } else if (tabPosition == 2) {
            beginData = DateUtils.pastMonth();
        }

        // The cast requires the fragment to be hosted by CarOperateActivity, which holds the
        // selected vehicle type.
        String carType = ((CarOperateActivity) getActivity()).getCarType();

        HttpParams httpParams = new HttpParams(ApiUrls.CAR_RANK);
        httpParams.put("startDate", beginData);
        httpParams.put("endDate", DateUtils.getNowString());
        httpParams.put("vehCode", carType);
        httpParams.put("current", mPage);
        httpParams.put("rowCount", mSize);
        mPresenter.getDataRank(httpParams);

        tvNewestTime.setText(beginData + "　/　" + DateUtils.getNowString());
    }

    private void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CarRankAdapter();
        rvList.setAdapter(adapter);

        adapter.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MyBaseQuickAdapter adapter, View view, int position) {
                // The double-click guard drops rapid repeat taps, so only one detail screen opens;
                // the row's vbiId is passed as its argument.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    CarRankBean.RowsBean item = (CarRankBean.RowsBean) adapter.getData().get(position);

                    ARouter.getInstance()
                            .build("/contacts/deviceDetailActivity")
                            .withString("vbiId", item.getVbiId())
                            .navigation(requireActivity());
                }
            }
        });
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.base_color_main_color));
        // The empty view is inflated against the list's parent for layout params but is not
        // attached. It only appears once showResult or showError hands it to setEmptyView.
        emptView = getLayoutInflater().inflate(R.layout.common_view_empty_for_aty, (ViewGroup) rvList.getParent(), false);
        emptView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // Tapping the empty view retries from page 1 in replace mode. Load-more stays
                    // off until a non-empty refresh turns it back on in showResult.
                    mPage = 1;
                    isRefresh = true;
                    adapter.setEnableLoadMore(false);
                    refresh();
                }
            }
        });
        adapter.setOnLoadMoreListener(new MyBaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Reaching the list end requests page mPage as an append.
                isRefresh = false;
                loadMore();
            }
        }, rvList);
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
     * Posts getData after 100 ms on a Handler bound to the calling thread's looper. loadMore
     * follows the same path.
     */
    private void refresh() {
        new Handler().postDelayed(new Runnable() {

            public void run() {
                getData();
            }

        }, 100);
    }

    private void loadMore() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                getData();
            }

        }, 100);
    }

    /**
     * Counts the page, then replaces the rows on refresh or appends them on load-more, and ends or
     * completes the load-more footer according to the page size. With mSize 20, a refresh
     * returning 20 rows sets mPage to 2 and completes loading. A later page of 7 rows is appended,
     * sets mPage to 3 and calls loadMoreEnd(false).
     */
    private void setData(List list) {
        mPage++;
        // A null list counts as zero rows, so it is never appended and it always ends load-more.
        int size = list == null ? 0 : list.size();

        if (isRefresh) {
            adapter.setNewData(list);
        } else {
            if (size > 0) {
                adapter.addData(list);
            }
        }
        if (size < mSize) {
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    public static CarRankFragment newInstance() {

        CarRankFragment fragment = new CarRankFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected IOperateContract.Presenter initPresenter() {
        return new OperatePresenter(getContext());
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_car_rank;
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {

    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void onWidgetClick(View view) {

    }

    /**
     * Registers for reset events, attaches the tab listener, builds the adapter and sends the
     * first request. The adapter must exist before any response reaches showResult.
     */
    @Override
    public void isStart() {
        EventBusUtils.register(this);
        rgTab.setOnCheckedChangeListener(this);
        initAdapter();
        getData();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each tab switch records the range index here and in the presenter, then reloads page 1
        // in replace mode.
        if (checkedId == R.id.radio1) {
            tabPosition = 0;
            mPresenter.setTabPosition(0);
            mPage = 1;
            isRefresh = true;
            adapter.setEnableLoadMore(false);
            getData();

        } else if (checkedId == R.id.radio2) {
            tabPosition = 1;
            mPresenter.setTabPosition(1);
            mPage = 1;
            isRefresh = true;
            adapter.setEnableLoadMore(false);
            getData();

        } else if (checkedId == R.id.radio3) {
            tabPosition = 2;
            mPresenter.setTabPosition(2);
            mPage = 1;
            isRefresh = true;
            adapter.setEnableLoadMore(false);
            getData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    //重置事件通知，重新加载数据
    @Subscribe
    public void onReset(AnyEventType event) {
        // Reloads for event -1110 only when its payload is 0, and for any -1114 event. The payload
        // is unboxed as an int, so a -1110 event must carry an Integer.
        if (event.getEventCode() == -1110 && (int)event.getAnyData() == 0) {
            mPage = 1;
            isRefresh = true;
            adapter.setEnableLoadMore(false);
            getData();
        }else if (event.getEventCode() == -1114){
            mPage = 1;
            isRefresh = true;
            adapter.setEnableLoadMore(false);
            getData();
        }
    }

    @Override
    public void showResult(Object bean) {
    }

    @Override
    public void showResult(Object bean, String info) {
        // Only responses tagged "2" are handled; any other tag is ignored.
        if ("2".equals(info)) {
            CarRankBean carRankBean = (CarRankBean) bean;
            // A refresh with no rows falls to the empty state. An append that returns an empty
            // page still goes through setData, so load-more can end.
            if (carRankBean != null && carRankBean.getRows() != null && (!isRefresh || carRankBean.getRows().size() > 0)) {
//                加载
                if (isRefresh) {
                    setData(carRankBean.getRows());
                    // Turns load-more back on; every refresh path switched it off before the
                    // request.
                    adapter.setEnableLoadMore(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                } else {
                    setData(carRankBean.getRows());
                }
            } else {//暂无相关数据
                mSwipeRefreshLayout.setRefreshing(false);
                // Clears the rows, then shows the empty view with the no-data texts.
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
    public void showError(String message) {
        mSwipeRefreshLayout.setRefreshing(false);
        // Only a failed append marks load-more as failed; a failed refresh just stops the spinner.
        if (!isRefresh) adapter.loadMoreFail();
        // The failure empty view is set only when no rows are loaded, so rows already shown stay
        // visible after a failed page.
        if (adapter.getData().size() <= 0) {
            adapter.setEmptyView(emptView);
            ((TextView) emptView.findViewById(R.id.tv_info)).setText(getResources().getString(R.string.base_emptview_failure));
            ((TextView) emptView.findViewById(R.id.tv_content)).setText(getResources().getString(R.string.base_emptview_msgs));
            ((ImageView) emptView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.base_empty_failure_ico2);
        }
    }
}
