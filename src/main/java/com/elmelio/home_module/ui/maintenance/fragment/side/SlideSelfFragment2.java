/*
 * Shows a paged, searchable list of materials that the user can tick, and keeps a running
 * selection with its price total. doBusiness reads the query filters and a starting selection from
 * the arguments that newInstance set, then wires up the search box, the list and pull-to-refresh,
 * and isStart runs the first query. Each query builds a MaintMaterialParam from the current page,
 * page size and search text and sends it through the presenter. The reply comes back to showResult
 * under the flag "getMyselfMaterialLists", where rows already in the selection are marked checked
 * before setData pages them in. Tapping an item edits defaultList and recomputes the total, and
 * submit posts defaultList on the event bus.
 */
package com.elmelio.home_module.ui.maintenance.fragment.side;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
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
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.maintenance.adapters.MaintSelfSlideAdapter1;
import com.elmelio.home_module.ui.maintenance.presenter.IMaintenanceContract;
import com.elmelio.home_module.ui.maintenance.presenter.MaintenancePresenter;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.model.MaintMaterialParam;
import com.elmelio.network_library.model.MaintSideMaterialBean;
import com.elmelio.network_library.model.UnityMaintMaterialBean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择零件 自行输入
 */
public class SlideSelfFragment2 extends BaseFragment<IMaintenanceContract.Presenter> implements IMaintenanceContract.View {

    @BindView(R2.id.et_input)
    EditText etInput;
    @BindView(R2.id.lin_input_clean)
    LinearLayout linInputClean;
    @BindView(R2.id.tv_total)
    TextView tvTotal;
    @BindView(R2.id.rv_list)
    RecyclerView rvList;
    @BindView(R2.id.swipe_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private String manufactorId;
    private String supplier;
    private String vehId;
    /**
     * Selected materials, matched by merge id. This starts from the "defaultList" argument, stays
     * null until the first tap if none was given, and is both what getTotal sums and what onSubmit
     * sends.
     */
    private List<UnityMaintMaterialBean> defaultList;
    private boolean showInput;

    private TextView tvTitle;
    private View emptView;

    /**
     * Next page to request. It is reset to 1 before a fresh query and advanced by setData after
     * each reply, so once page 1 has loaded it holds 2.
     */
    private int mPage = 1;
    private int mSize = 20;

    /**
     * Tells the pending reply whether to replace the list (true) or to append the next page
     * (false). showResult, setData and showError all read it.
     */
    private boolean isRefresh = true;

    private MaintSelfSlideAdapter1 adapter;

    @Override
    protected IMaintenanceContract.Presenter initPresenter() {
        return new MaintenancePresenter(getContext());
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_maint_self2;
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void doBusiness() {
        // With no arguments all three filters stay null, defaultList stays null and showInput is
        // false.
        Bundle bundle = getArguments();
        if (bundle != null) {
            manufactorId = bundle.getString("manufactorId");
            supplier = bundle.getString("supplier");
            vehId = bundle.getString("vehId");
            // Unchecked cast of the list that newInstance stored as Serializable.
            defaultList = (List<UnityMaintMaterialBean>) bundle.getSerializable("defaultList");
            showInput = bundle.getBoolean("showInput");
        }

        tvTitle = findViewById(R.id.auto_toolbar).findViewById(R.id.title_content);
        tvTitle.setText("选择材料");
        LinearLayout backView = findViewById(R.id.auto_toolbar).findViewById(R.id.left_btn);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(getActivity());
                // Hides the keyboard first so it does not stay open, then posts event code -1168
                // with an empty payload.
                EventBusUtils.post(-1168, "");
            }
        });

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible only while the box holds text.
                if (s.toString().equals("")) {
                    linInputClean.setVisibility(View.GONE);
                } else {
                    linInputClean.setVisibility(View.VISIBLE);
                }
                // Every edit restarts at page 1 and replaces the list. This includes the edit made
                // by onCleanInput, which sets the text to "".
                isRefresh = true;
                mPage = 1;
                queryMaterialBeanLists();
            }
        });

        initAdapter();

        initRefresh();


        // Before any reply arrives, the total covers only the preloaded selection.
        getTotal();

        if (showInput) {
            etInput.requestFocus();
            KeyboardUtils.showSoftInput(getActivity());
        }
    }

    /**
     * Multiplies quantity by unit price for each entry, sums with BigDecimal and skips entries
     * where either string is empty, then rounds half-up to two places. For example, "2" × "3.333"
     * plus "1.5" × "10" gives 6.666 + 15 = 21.666, which is shown as ¥21.67.
     */
    private void getTotal() {
        if (defaultList != null) {
            BigDecimal bigDecimal = new BigDecimal("0.00");
            for (UnityMaintMaterialBean bean : defaultList) {
                if (!StringUtils.isEmpty(bean.getMaterialQuantity()) && !StringUtils.isEmpty(bean.getSinglePrice())) {
                    bigDecimal = bigDecimal.add(new BigDecimal(bean.getMaterialQuantity()).multiply(new BigDecimal(bean.getSinglePrice())));
                }
            }

            tvTotal.setText("¥" + bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        } else {
            tvTotal.setText("¥0.00");
        }
    }

    private void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MaintSelfSlideAdapter1();
        rvList.setAdapter(adapter);

        adapter.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MyBaseQuickAdapter adapter, View view, int position) {
                UnityMaintMaterialBean bean = (UnityMaintMaterialBean) adapter.getData().get(position);
                // The check flag is toggled on the row object itself, and the same object is what
                // goes into defaultList.
                bean.setCheck(!bean.isCheck());
                adapter.notifyItemChanged(position);

                boolean exsit = false;
                if (defaultList == null) {
                    defaultList = new ArrayList<>();
                }
                // Walks from the end so that remove(i) does not shift entries that are still to be
                // visited. A merge-id match marks the row as present, and is removed if the row is
                // now unchecked. A match whose row is now checked is left in place.
                for (int i = defaultList.size() - 1; i >= 0; i--) {
                    UnityMaintMaterialBean defaultBean = defaultList.get(i);
                    if (TextUtils.equals(defaultBean.getMergeId(), bean.getMergeId())) {
                        exsit = true;
                    }
                    if (TextUtils.equals(defaultBean.getMergeId(), bean.getMergeId())) {
                        if (!bean.isCheck()) {
                            defaultList.remove(i);
                            break;
                        }
                    }
                }

                // Adds the row only when no entry shares its merge id. Tapping an unlisted row
                // therefore checks it and adds it, and tapping it again unchecks it and removes
                // it.
                if (!exsit) {
                    defaultList.add(bean);
                }
                getTotal();
            }
        });
    }

    private void initRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.base_color_main_color));
        // Inflated with the list's parent for layout parameters but not attached to it, and shown
        // later through adapter.setEmptyView. A tap retries from page 1, and taps that
        // NoDoubleClickUtils reports as a double click are ignored.
        emptView = getLayoutInflater().inflate(R.layout.common_view_empty_for_aty, (ViewGroup) (rvList.getParent()), false);
        emptView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                refresh();
            }
        });

        // Scrolling rvList to the end asks for the next page.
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

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    public void isStart() {
        // First query: page 1 with whatever text is in the search box.
        queryMaterialBeanList();
    }

    @OnClick(R2.id.lin_input_clean)
    void onCleanInput() {
        etInput.setText("");
    }

    @OnClick(R2.id.tv_submit)
    void onSubmit() {
        // The payload is null if no list was passed in and nothing was tapped.
        EventBusUtils.post(-1170, defaultList);
    }

    private void loadMore() {
        // Runs after 100 ms. isRefresh is changed only when the query actually starts, and mPage
        // is kept as setData last advanced it, so this requests the following page.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isRefresh = false;
                queryMaterialBeanList();
            }
        }, 100);
    }

    private void refresh() {
        // Runs after 100 ms, and starts again from page 1 in replace mode.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isRefresh = true;
                mPage = 1;
                queryMaterialBeanList();
            }
        }, 100);
    }

    /**
     * The bundle keys must match the ones doBusiness reads. The list is cast to Serializable, so
     * the list passed in must implement it, as ArrayList does.
     */
    public static SlideSelfFragment2 newInstance(String manufactorId, String supplier, String vehId, List<UnityMaintMaterialBean> defaultList, boolean showInput) {
        Bundle bundle = new Bundle();
        bundle.putString("manufactorId", manufactorId);
        bundle.putString("supplier", supplier);
        bundle.putString("vehId", vehId);
        bundle.putSerializable("defaultList", (Serializable) defaultList);
        bundle.putBoolean("showInput", showInput);
        SlideSelfFragment2 fragment = new SlideSelfFragment2();
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Used by isStart, refresh and loadMore. The page and limit go as strings, for example "1" and
     * "20", and the search text as the material name. The project id comes from Storage, and the
     * whole param is sent as one JSON field.
     */
    private void queryMaterialBeanList() {
        MaintMaterialParam maintMaterialParam = new MaintMaterialParam();
        maintMaterialParam.setPage(mPage + "");
        maintMaterialParam.setLimit(mSize + "");
        maintMaterialParam.setMaterialName(etInput.getText().toString());
        maintMaterialParam.setManufactorId(manufactorId);
        maintMaterialParam.setSupplierId(supplier);
        maintMaterialParam.setVehId(vehId);
        maintMaterialParam.setProjectId(Storage.getInstance().getProjectId());
        HttpParams httpParams = new HttpParams(ApiUrls.MYSELF_MATERIAL_LIST);
        httpParams.put("maintainParam", JSON.toJSONString(maintMaterialParam));

        mPresenter.getMyselfMaterialList(httpParams, "getMyselfMaterialLists");
    }

    /**
     * Builds the same param and flag as queryMaterialBeanList but calls the presenter's
     * getMyselfMaterialLists. The text watcher uses it.
     */
    private void queryMaterialBeanLists() {
        MaintMaterialParam maintMaterialParam = new MaintMaterialParam();
        maintMaterialParam.setPage(mPage + "");
        maintMaterialParam.setLimit(mSize + "");
        maintMaterialParam.setMaterialName(etInput.getText().toString());
        maintMaterialParam.setManufactorId(manufactorId);
        maintMaterialParam.setSupplierId(supplier);
        maintMaterialParam.setVehId(vehId);
        maintMaterialParam.setProjectId(Storage.getInstance().getProjectId());
        HttpParams httpParams = new HttpParams(ApiUrls.MYSELF_MATERIAL_LIST);
        httpParams.put("maintainParam", JSON.toJSONString(maintMaterialParam));
        mPresenter.getMyselfMaterialLists(httpParams, "getMyselfMaterialLists");
    }

    @Override
    public void showResult(Object result) {
    }

    @Override
    public void showResult(Object result, String flag) {
        // Replies are routed by flag, and any other flag is ignored.
        if (flag.equals("getMyselfMaterialLists")) {
            MaintSideMaterialBean maintSideMaterialBean = (MaintSideMaterialBean) result;
            // Shows the empty view when the reply or its rows are null, or when a first page has
            // no rows. An empty later page goes to the else branch instead, where setData ends
            // paging.
            if (maintSideMaterialBean == null
                    || maintSideMaterialBean.getRows() == null
                    || (isRefresh && maintSideMaterialBean.getRows().size() <= 0)) {
                mSwipeRefreshLayout.setRefreshing(false);
                adapter.setNewData(null);
                adapter.setEmptyView(emptView);
                ((TextView) emptView.findViewById(R.id.tv_info)).setText(getResources().getString(R.string.base_emptview_msg));
                ((TextView) emptView.findViewById(R.id.tv_content)).setText(getResources().getString(R.string.base_emptview_msgs));
                ((ImageView) emptView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.base_empty_failure_ico2);
                emptView.setVisibility(View.VISIBLE);
            } else {
                List<UnityMaintMaterialBean> rows = maintSideMaterialBean.getRows();
                // Rows whose merge id is already selected are checked, so the selection survives
                // new searches and paging. Every selected entry is compared with every row.
                if (defaultList != null && rows != null) {
                    for (UnityMaintMaterialBean oldBean : defaultList) {
                        for (UnityMaintMaterialBean unityMaintMaterialBean : rows) {
                            if (oldBean.getMergeId().equals(unityMaintMaterialBean.getMergeId())) {
                                unityMaintMaterialBean.setCheck(true);
                            }
                        }
                    }
                }

                if (isRefresh) {
                    setData(rows);
                    // Only a fresh first page turns load-more back on and stops the refresh
                    // spinner.
                    adapter.setEnableLoadMore(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                } else {
                    setData(rows);
                }
            }
        }
    }

    private void setData(List data) {
        // Replace mode always leaves 2, because page 1 was just loaded. Append mode adds one, so
        // after page 3 is appended the value is 4.
        this.mPage = this.isRefresh ? 2 : this.mPage + 1;
        int size = data == null ? 0 : data.size();
        if (this.isRefresh) {
            adapter.setNewData(data);
        } else if (size > 0) {
            adapter.addData(data);
        }

        // A page shorter than mSize, for example 7 of 20, ends paging. A full page leaves
        // load-more open for the next request.
        if (size < this.mSize) {
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showError(String error) {
        // Only errors whose message starts with this prefix are handled, and the rest are ignored.
        if (error.startsWith("codeQueryMaterialBeanList")) {
            mSwipeRefreshLayout.setRefreshing(false);
            // A failed page request marks load-more as failed. A failed first page only stops the
            // spinner and fills in the empty view with the failure text.
            if (!isRefresh) {
                adapter.loadMoreFail();
            }
            adapter.setEmptyView(emptView);
            ((TextView) emptView.findViewById(R.id.tv_info)).setText(getResources().getString(R.string.base_emptview_failure));
            ((TextView) emptView.findViewById(R.id.tv_content)).setText(getResources().getString(R.string.base_emptview_msgs));
            ((ImageView) emptView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.base_empty_failure_ico2);
        }
    }
}
