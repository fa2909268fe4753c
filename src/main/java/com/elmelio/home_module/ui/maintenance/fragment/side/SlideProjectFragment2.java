/*
 * Side panel where the user searches a paged list of maintenance projects, ticks or unticks rows,
 * sees the price total and submits the selection. doBusiness reads the arguments and wires the
 * search box, adapter and refresh handlers. isStart fires the first query. Each request goes
 * through the presenter, and the results come back through showResult or showError, matched by
 * code string. The fields mPage and isRefresh decide whether a result replaces the list or is
 * appended to it. Taps edit defaultList in place, and that same list is posted on submit.
 */
package com.elmelio.home_module.ui.maintenance.fragment.side;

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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.maintenance.adapters.MaintProjectSlideAdapter1;
import com.elmelio.home_module.ui.maintenance.presenter.IMaintenanceContract;
import com.elmelio.home_module.ui.maintenance.presenter.MaintenancePresenter;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.model.MaintProjectParam;
import com.elmelio.network_library.model.MaintSideProjectBean;
import com.elmelio.network_library.model.UnityMaintProjectBean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 侧拉保养项目选择界面
 */
public class SlideProjectFragment2 extends BaseFragment<IMaintenanceContract.Presenter> implements IMaintenanceContract.View {

    @BindView(R2.id.et_input)
    EditText etInput;
    @BindView(R2.id.lin_input_clean)
    LinearLayout linInputClean;

    @BindView(R2.id.swipe_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R2.id.rv_list)
    RecyclerView rvList;
    @BindView(R2.id.tv_total)
    TextView tvTotal;

    private TextView tvTitle;
    private MaintProjectSlideAdapter1 adapter;

    private View emptView;

    //分页
    private int mPage = 1;
    /**
     * Page size sent as the limit, and also the cut-off in setData: a page with fewer rows than
     * this ends load-more.
     */
    private int mSize = 20;
    /**
     * True means the next result replaces the list and false means it is appended; refresh,
     * load-more and search each set it before querying.
     */
    private boolean isRefresh = true;
    private String title;
    private int maintType = 0;
    private String equipmentType;
    private String parentId = "";
    private boolean showInput;
    /**
     * Selected projects supplied by the caller; item taps change this list in place, it pre-ticks
     * matching rows in every result, and getTotal treats null as a total of zero.
     */
    private List<UnityMaintProjectBean> defaultList;

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    protected IMaintenanceContract.Presenter initPresenter() {
        return new MaintenancePresenter(getContext());
    }

    /**
     * Argument keys must match the ones doBusiness reads, e.g. the maintenance type is stored
     * under "type". The list is cast to Serializable, so a list type that does not implement it
     * throws ClassCastException here.
     */
    public static SlideProjectFragment2 newInstance(String title, String equipmentType, int maintType, String parentId, List<UnityMaintProjectBean> defaultList, boolean showInput) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("equipmentType", equipmentType);
        args.putInt("type", maintType);
        args.putString("parentId", parentId);
        args.putSerializable("defaultList", (Serializable) defaultList);
        args.putBoolean("showInput", showInput);
        SlideProjectFragment2 fragment = new SlideProjectFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_maint_project2;
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {

    }

    @Override
    public void showResult(Object obj) {

    }

    /**
     * Only sets up the screen and shows the starting total; it does not query, because the first
     * page is loaded by isStart.
     */
    @Override
    public void doBusiness() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("title");
            equipmentType = bundle.getString("equipmentType");
            maintType = bundle.getInt("type");
            parentId = bundle.getString("parentId");
            defaultList = (List<UnityMaintProjectBean>) bundle.getSerializable("defaultList");
            showInput = bundle.getBoolean("showInput");
        }
        tvTitle = findViewById(R.id.auto_toolbar).findViewById(R.id.title_content);
        tvTitle.setText(title);
        LinearLayout topBack = (LinearLayout) findViewById(R.id.auto_toolbar).findViewById(R.id.left_btn);
        topBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(getActivity());
                // Hides the keyboard first, then posts event -1168 with an empty payload for
                // whatever listens on the event bus.
                EventBusUtils.post(-1168, "");
            }
        });
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            // Every edit, clearing included, hides or shows the clear button, resets to page 1 and
            // queries again, so a search runs on each keystroke.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().equals("")) {
                    linInputClean.setVisibility(View.GONE);
                } else {
                    linInputClean.setVisibility(View.VISIBLE);
                }
                isRefresh = true;
                mPage = 1;
                queryProjectBeanLists();
            }
        });
        // initAdapter must run before initRefresh, which attaches the load-more listener to the
        // adapter.
        initAdapter();
        initRefresh();
        getTotal();
        if (showInput) {
            etInput.requestFocus();
            KeyboardUtils.showSoftInput(getActivity());
        }
    }

    /**
     * 获取合计价格
     */
    private void getTotal() {
        if (defaultList != null) {
            BigDecimal ff = new BigDecimal("0.00");
            for (UnityMaintProjectBean bean : defaultList) {
                if (!StringUtils.isEmpty(bean.getWorkHour()) && !StringUtils.isEmpty(bean.getPrice())) {
                    BigDecimal bigHour = new BigDecimal(bean.getWorkHour());
                    BigDecimal bigPrice = new BigDecimal(bean.getPrice());
                    ff = ff.add(bigHour.multiply(bigPrice));
                }
            }
            tvTotal.setText("¥" + ff.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        } else {
            tvTotal.setText("¥0.00");
        }

    }


    private void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(this.getContext()));
        adapter = new MaintProjectSlideAdapter1(this.getContext());
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MyBaseQuickAdapter adapter, View view, int i) {
                // Flips the tapped row's tick and redraws only that row before syncing
                // defaultList.
                UnityMaintProjectBean listBean = (UnityMaintProjectBean) adapter.getData().get(i);
                listBean.setCheck(!listBean.isCheck());
                adapter.notifyItemChanged(i);
                boolean issame = false;
                // Scans from the end so removing index j never shifts an index still to be
                // visited. A matching id that is now unticked is removed; an id with no match is
                // appended; a match that is still ticked is left alone.
                for (int j = defaultList.size() - 1; j >= 0; j--) {
                    if (defaultList.get(j).getId().equals(listBean.getId())) {
                        issame = true;
                    }
                    if (defaultList.get(j).getId().equals(listBean.getId()) && !listBean.isCheck()) {
                        defaultList.remove(j);
                        break;
                    }
                }
                if (!issame) {
                    defaultList.add(listBean);
                }
                // Recomputes the total after every tap so it always reflects defaultList.
                getTotal();
            }
        });
    }

    /**
     * 初始化刷新布局
     */
    private void initRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.base_color_main_color));
        // One empty view is inflated and reused for both the no-data and failure states; tapping
        // it retries page 1, with rapid repeat taps ignored.
        emptView = getLayoutInflater().inflate(R.layout.common_view_empty_for_aty, (ViewGroup) rvList.getParent(), false);
        emptView.setOnClickListener(new View.OnClickListener() {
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
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    //刷新
    private void refresh() {
        // The no-argument Handler posts to the calling thread's looper, so the reload runs 100 ms
        // later on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isRefresh = true;
                mPage = 1;
                queryProjectBeanList();
            }
        }, 100L);
    }

    //加载更多
    private void loadMore() {
        // Keeps mPage as is, because setData has already advanced it to the next page after the
        // last result.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isRefresh = false;
                queryProjectBeanList();
            }
        }, 100L);
    }

    /**
     * API获取保养项目（侧滑）
     */
    private void queryProjectBeanList() {
        // Sends the page, limit, search text as type name, parent, maintenance type and equipment
        // type, plus price flag 1, serialized to JSON under "maintainParam".
        MaintProjectParam param = new MaintProjectParam();
        param.setPage("" + mPage);
        param.setLimit("" + mSize);
        param.setTypeName(etInput.getText().toString());
        param.setParentId(parentId);
        param.setMaintainType("" + maintType);
        param.setEquipmentType(equipmentType);
        param.setPriceFlag(1);
        HttpParams params = new HttpParams(ApiUrls.QUERY_PROJECT_LIST);
        params.put("maintainParam", JSON.toJSONString(param));
        mPresenter.queryProjectBeanList(params);
    }

    /**
     * 刷新列表，供入参搜索
     */
    private void queryProjectBeanLists() {
        // Builds the same request as queryProjectBeanList, but without the price flag, and sends
        // it through the presenter's queryProjectBeanLists call.
        MaintProjectParam param = new MaintProjectParam();
        param.setPage("" + mPage);
        param.setLimit("" + mSize);
        param.setTypeName(etInput.getText().toString());
        param.setParentId(parentId);
        param.setMaintainType("" + maintType);
        param.setEquipmentType(equipmentType);
        HttpParams params = new HttpParams(ApiUrls.QUERY_PROJECT_LIST);
        params.put("maintainParam", JSON.toJSONString(param));
        mPresenter.queryProjectBeanLists(params);
    }

    @OnClick(R2.id.lin_input_clean)
    void onCleanInput() {
        // Setting empty text fires the text watcher, which hides this button and reloads page 1.
        etInput.setText("");
    }

    @OnClick(R2.id.tv_submit)
    void onSubmit() {
        // Posts the live defaultList, with every tap applied, as event -1169.
        EventBusUtils.post(-1169, defaultList);
    }

    @Override
    public void showError(String code) {
        // Prefix match, so any code beginning with this string is handled. A failed load-more is
        // also marked failed on the adapter, and the empty view switches to the failure text.
        if (code.startsWith("codeQueryProjectBeanList")) {
            mSwipeRefreshLayout.setRefreshing(false);
            if (!isRefresh) {
                adapter.loadMoreFail();
            }
            adapter.setEmptyView(emptView);
            ((TextView) emptView.findViewById(R.id.tv_info)).setText(getResources().getString(R.string.base_emptview_failure));
            ((TextView) emptView.findViewById(R.id.tv_content)).setText(getResources().getString(R.string.base_emptview_msgs));
            ((ImageView) emptView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.base_empty_failure_ico2);
        }
    }

    @Override
    public void showResult(Object obj, String code) {
        // Accepts a load-more result even if it is empty, but a refresh only if it has rows; a
        // null bean, null rows or an empty first page go to the empty branch.
        if (code.equals("codeQueryProjectBeanList")) {
            MaintSideProjectBean bean=((MaintSideProjectBean)obj);
            if (bean != null && bean.getRows() != null
                    && (!isRefresh || (bean.getRows() != null && bean.getRows().size() > 0))) {
                List<UnityMaintProjectBean> listBeans = bean.getRows();
                if (defaultList != null && listBeans != null) {
                    // Ticks each row whose id matches a selected item, so ticks survive paging and
                    // new searches.
                    for (UnityMaintProjectBean defaultBean : defaultList) {
                        for (UnityMaintProjectBean row : listBeans) {
                            if (defaultBean.getId().equals(row.getId())) {
                                row.setCheck(true);
                            }
                        }
                    }
                }

                if (isRefresh) {
                    setData(listBeans);
                    // A new first page turns load-more back on, because the previous list may have
                    // ended it.
                    adapter.setEnableLoadMore(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                } else {
                    setData(listBeans);
                }
            } else {
                mSwipeRefreshLayout.setRefreshing(false);
                // Clears the rows so the empty view shows instead of stale results.
                adapter.setNewData(null);
                adapter.setEmptyView(emptView);
                ((TextView) emptView.findViewById(R.id.tv_info)).setText(getResources().getString(R.string.base_emptview_msg));
                ((TextView) emptView.findViewById(R.id.tv_content)).setText(getResources().getString(R.string.base_emptview_msgs));
                ((ImageView) emptView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.base_empty_failure_ico2);
                emptView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setData(List listBeans) {
        // Advances the page after every accepted result, even an empty load-more, so the next
        // loadMore asks for the following page.
        mPage++;
        final int size = listBeans == null ? 0 : listBeans.size();
        if (isRefresh) {
            adapter.setNewData(listBeans);
        } else {
            if (size > 0) {
                adapter.addData(listBeans);
            }
        }
        // For example, 20 rows call loadMoreComplete and leave load-more open, while 7 rows call
        // loadMoreEnd and stop further load-more requests.
        if (size < mSize) {
            //第一页如果不够一页就不显示没有更多数据布局
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void isStart() {
        // Starts with isRefresh true and mPage 1 from the field defaults, so this loads the first
        // page.
        queryProjectBeanList();
    }

}
