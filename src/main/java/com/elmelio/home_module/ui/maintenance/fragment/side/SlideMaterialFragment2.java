/*
 * Shows a paged, searchable list of maintenance materials for one equipment type and type id, lets
 * the user tick materials into a selection list, and shows the running price total. doBusiness
 * reads the arguments that newInstance stored and wires up the toolbar, search box, adapter and
 * pull-to-refresh. The first page is requested from isStart, and each response comes back through
 * showResult or showError. mPage and isRefresh are shared between the request builders and the
 * response handlers, and together they decide which page is requested and whether the rows replace
 * the list or extend it. defaultList is the selection itself: item taps edit it in place, getTotal
 * recomputes the sum after each change, and onSubmit posts it as the result.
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
import com.elmelio.home_module.ui.maintenance.adapters.MaintMaterialSlideAdapter1;
import com.elmelio.home_module.ui.maintenance.presenter.IMaintenanceContract;
import com.elmelio.home_module.ui.maintenance.presenter.MaintenancePresenter;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.model.MaintMaterialParam;
import com.elmelio.network_library.model.MaintSideMaterialBean;
import com.elmelio.network_library.model.UnityMaintMaterialBean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 保养物料选择（搜索）页
 */
public class SlideMaterialFragment2 extends BaseFragment<IMaintenanceContract.Presenter> implements IMaintenanceContract.View {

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

    /**
     * Empty-state view inflated in initRefresh and reused for both the no-data case and the
     * failure case; tapping it reloads page one.
     */
    private View emptView;
    private MaintMaterialSlideAdapter1 adapter;

    /**
     * Current selection. It starts as the list passed in the arguments and gains or loses entries
     * on item taps; it drives getTotal and the pre-ticked rows, and onSubmit posts it.
     */
    private List<UnityMaintMaterialBean> defaultList;

    private String title;
    private String equipmentType;
    private boolean showInput;
    /**
     * Next page to request. It is reset to 1 on every new search or refresh and advanced by
     * setData each time a page of rows arrives.
     */
    private int mPage = 1; //默认分页
    /**
     * Page size, and also the threshold in setData: a page with fewer rows than this stops further
     * loading.
     */
    private int mSize = 20; //每页条数
    /**
     * Read when a response arrives, not when the request is made. True replaces the list and
     * treats an empty first page as no data; false appends.
     */
    private boolean isRefresh = true;

    private TextView tvTitle;
    private String typeId = "";

    @Override
    public int bindLayout() {
        return R.layout.fragment_maint_material2;
    }

    @Override
    protected IMaintenanceContract.Presenter initPresenter() {
        return new MaintenancePresenter(getContext());
    }

    @Override
    public void initView(Bundle savedInstanceState, View root) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void doBusiness() {
        // Without arguments the fields keep their defaults and the selection stays null.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            equipmentType = getArguments().getString("equipmentType");
            typeId = getArguments().getString("typeId");
            // The unchecked cast relies on newInstance having stored a List of
            // UnityMaintMaterialBean under this key.
            defaultList = (List<UnityMaintMaterialBean>) getArguments().getSerializable("defaultList");
            showInput = getArguments().getBoolean("showInput");
        }
        tvTitle = findViewById(R.id.auto_toolbar).findViewById(R.id.title_content);
        tvTitle.setText(title);
        // The back button hides the soft keyboard first, then posts event -1168 with an empty
        // string as payload.
        findViewById(R.id.auto_toolbar).findViewById(R.id.left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(getActivity());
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

            // Every edit, including clearing through the clean button, shows or hides the clean
            // button and restarts from page 1 at once. Unlike refresh, there is no 100 ms delay,
            // and the request goes through queryMaterialBeanLists instead of
            // queryMaterialBeanList.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().equals("")) {
                    linInputClean.setVisibility(View.GONE);
                } else {
                    linInputClean.setVisibility(View.VISIBLE);
                }
                isRefresh = true;
                mPage = 1;
                queryMaterialBeanLists();
            }
        });

        // initAdapter must run before initRefresh, because initRefresh registers the load-more
        // listener on the adapter that initAdapter creates. getTotal then shows the total of the
        // preselected list before any tap.
        initAdapter();
        initRefresh();
        getTotal();

        // When the screen is opened for searching, the box gets focus and the keyboard comes up
        // straight away.
        if(showInput){
            etInput.requestFocus();
            KeyboardUtils.showSoftInput(getActivity());
        }
    }

    @OnClick(R2.id.lin_input_clean)
    void onCleanInput() {
        // Setting empty text fires afterTextChanged, which hides this button and reloads page 1
        // with no name filter.
        etInput.setText("");
    }

    @OnClick(R2.id.tv_submit)
    void onSubmit() {
        // Posts event -1170 carrying the selection as edited on this screen.
        EventBusUtils.post(-1170, defaultList);
    }

    /**
     * Sums quantity times unit price over the selection and shows the result to two decimals,
     * rounding half up; entries with an empty quantity or price are skipped. Both strings must
     * parse as decimals, since new BigDecimal throws NumberFormatException otherwise. Example:
     * quantity 2 at 3.335 plus quantity 1 at 0.125 gives 6.670 + 0.125 = 6.795, shown as ¥6.80. A
     * null selection shows ¥0.00.
     */
    private void getTotal() {
        if (defaultList != null) {
            BigDecimal total = new BigDecimal("0.00");
            for (UnityMaintMaterialBean materialBean : defaultList) {
                if (!StringUtils.isEmpty(materialBean.getMaterialQuantity()) && !StringUtils.isEmpty(materialBean.getSinglePrice())) {
                    total = total.add(new BigDecimal(materialBean.getMaterialQuantity()).multiply(new BigDecimal(materialBean.getSinglePrice())));
                }
            }
            tvTotal.setText("¥" + total.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        } else {
            tvTotal.setText("¥0.00");
        }
    }

    private void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MaintMaterialSlideAdapter1(getContext());
        rvList.setAdapter(adapter);

        // A tap flips the row's check flag, then brings the selection in line with it.
        adapter.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MyBaseQuickAdapter adapter1, View view, int position) {
                UnityMaintMaterialBean materialBean = (UnityMaintMaterialBean) adapter1.getData().get(position);
                materialBean.setCheck(!materialBean.isCheck());
                adapter1.notifyItemChanged(position);
                boolean isCheck = false;
                // Scans the selection from the end for an entry with the same id. A match marks
                // the material as already selected, and if the tap just unticked it, that entry is
                // removed; the break means only the last matching entry goes. A ticked row that is
                // already present is left as is. Example: with selection [A, B], tapping ticked B
                // unticks it, finds it at index 1 and removes it, leaving [A]. Tapping unticked C
                // ticks it, finds no match, and the selection becomes [A, C].
                for (int i = defaultList.size() - 1; i >= 0; i--) {
                    UnityMaintMaterialBean defaultMaterialBean = defaultList.get(i);
                    if (defaultMaterialBean.getId().equals(materialBean.getId())) {
                        isCheck = true;
                    }
                    if (defaultMaterialBean.getId().equals(materialBean.getId()) && !materialBean.isCheck()) {
                        //移除
                        defaultList.remove(i);
                        break;
                    }
                }
                // With no matching entry, the tapped row object itself is appended.
                if (!isCheck) {
                    //已选列表中没有该物料，执行添加操作
                    defaultList.add(materialBean);
                }
                // Recomputed after every tap so the total always follows the selection.
                getTotal();
            }
        });

    }

    /**
     * 初始化下拉刷新控件
     */
    private void initRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.base_color_main_color));
        // Inflated against the list's parent so it takes that parent's layout params without being
        // attached to it.
        emptView = getLayoutInflater().inflate(R.layout.common_view_empty_for_aty, (ViewGroup) rvList.getParent(), false);
        emptView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are ignored, so one tap starts one reload.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    refresh();
                }
            }
        });
        //开启自动加载功能
        adapter.setOnLoadMoreListener(new MyBaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, rvList);
        // Pull-down and the empty-view tap both go through refresh.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    /**
     * 下拉刷新
     */
    private void refresh() {
        // The page reset and the request both run 100 ms later on the posting thread, so isRefresh
        // and mPage change just before the query is sent.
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
     * 上拉加载更多
     */
    private void loadMore() {
        // mPage stays as setData left it, so the request asks for the page after the last one
        // received; isRefresh false makes the response append.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isRefresh = false;
                queryMaterialBeanList();
            }
        }, 100);
    }

    /**
     * Packs the screen's inputs into the argument bundle that doBusiness reads back. The list is
     * stored with putSerializable, so its runtime class must implement Serializable, as ArrayList
     * does; otherwise the cast throws ClassCastException.
     */
    public static SlideMaterialFragment2 newInstance(String title, String equipmentType, String typeId, List<UnityMaintMaterialBean> defaultList, boolean showInput) {
        SlideMaterialFragment2 fragment = new SlideMaterialFragment2();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("equipmentType", equipmentType);
        args.putString("typeId", typeId);
        args.putSerializable("defaultList", (Serializable) defaultList);
        args.putBoolean("showInput", showInput);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void isStart() {
        // The first load uses the initial mPage of 1 and isRefresh true, so the rows fill an empty
        // list.
        queryMaterialBeanList();
    }

    /**
     * Builds the page query from the current paging state, search text, type id and equipment
     * type, with price flag 1. It serialises the query to JSON under the key maintainParam and
     * hands it to the presenter.
     */
    private void queryMaterialBeanList() {
        MaintMaterialParam maintMaterialParam = new MaintMaterialParam();
        maintMaterialParam.setPage(mPage + "");
        maintMaterialParam.setLimit(mSize + "");
        maintMaterialParam.setMaterialName(etInput.getText().toString());
        maintMaterialParam.setTypeId(typeId);
        maintMaterialParam.setEquipmentType(equipmentType);
        maintMaterialParam.setPriceFlag(1);
        HttpParams params = new HttpParams(ApiUrls.MAINTAIN_URL);
        params.put("maintainParam", JSON.toJSONString(maintMaterialParam));
        mPresenter.queryMaterialBeanList(params);
    }

    /**
     * Same query as queryMaterialBeanList, but without the price flag and sent through the
     * presenter's queryMaterialBeanLists. Only the search box's text watcher calls it.
     */
    private void queryMaterialBeanLists() {
        MaintMaterialParam maintMaterialParam = new MaintMaterialParam();
        maintMaterialParam.setPage(mPage + "");
        maintMaterialParam.setLimit(mSize + "");
        maintMaterialParam.setMaterialName(etInput.getText().toString());
        maintMaterialParam.setTypeId(typeId);
        maintMaterialParam.setEquipmentType(equipmentType);
        HttpParams params = new HttpParams(ApiUrls.MAINTAIN_URL);
        params.put("maintainParam", JSON.toJSONString(maintMaterialParam));
        mPresenter.queryMaterialBeanLists(params);
    }

    @Override
    public void showResult(Object object, String tag) {
        // Only responses tagged codeQueryMaterialBeanList are handled; other tags are ignored.
        if (tag.equals("codeQueryMaterialBeanList")){
            MaintSideMaterialBean data = (MaintSideMaterialBean) object;
            // No data at all, or an empty first page, clears the list and shows the empty view
            // with its no-data text. An empty later page is not caught here: it falls through to
            // setData, which appends nothing and ends loading.
            if (data == null || data.getRows() == null || (isRefresh && data.getRows().size() <= 0)) {
                mSwipeRefreshLayout.setRefreshing(false);
                adapter.setNewData(null);
                adapter.setEmptyView(emptView);
                ((TextView) emptView.findViewById(R.id.tv_info)).setText(getResources().getString(R.string.base_emptview_msg));
                ((TextView) emptView.findViewById(R.id.tv_content)).setText(getResources().getString(R.string.base_emptview_msgs));
                ((ImageView) emptView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.base_empty_failure_ico2);
                emptView.setVisibility(View.VISIBLE);
            }else {
                List<UnityMaintMaterialBean> list = data.getRows();
                //默认选中状态
                if (defaultList != null && list != null) {
                    // Marks each fetched row whose id is in the selection as ticked, so rows
                    // fetched again after a new search or refresh still show earlier choices. The
                    // flag is set on the fetched rows, not on the selection entries.
                    for (UnityMaintMaterialBean materialBean : defaultList) {
                        for (UnityMaintMaterialBean materialBean1 : list) {
                            if (materialBean.getId().equals(materialBean1.getId())) {
                                //证明默认加过的
                                materialBean1.setCheck(true);
                            }
                        }
                    }
                }
                // A refresh also re-enables loading more and stops the pull-down spinner; a
                // load-more only passes the rows on.
                if (isRefresh) {
                    setData(list);
                    adapter.setEnableLoadMore(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                } else {
                    setData(list);
                }
            }
        }
    }

    /**
     * 设置数据
     */
    private void setData(List data) {
        // Advanced before the rows are examined, so even an empty page moves mPage on.
        mPage++;

        // Example: a refresh returns 20 rows, so mPage goes from 1 to 2, the list is replaced, and
        // loadMoreComplete lets the next page load. A load-more then returns 7 rows, so mPage
        // becomes 3, the rows are appended, and since 7 < 20, loadMoreEnd(false) stops further
        // loads.
        int size = data == null ? 0 : data.size();

        if (isRefresh) {
            adapter.setNewData(data);
        } else {
            if (size > 0) {
                adapter.addData(data);
            }
        }

        if (size < mSize) {
            //第一页如果不够一页就不显示没有更多数据布局
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showError(String error) {
        // Error strings are matched by prefix against the same tag used for results.
        if (error.startsWith("codeQueryMaterialBeanList")){
            mSwipeRefreshLayout.setRefreshing(false);
            // Only a failed load-more marks the footer as failed; a failed refresh just stops the
            // spinner.
            if (!isRefresh) {
                adapter.loadMoreFail();
            }
            // Swaps the failure text and icon into the shared empty view.
            adapter.setEmptyView(emptView);
            ((TextView) emptView.findViewById(R.id.tv_info)).setText(getResources().getString(R.string.base_emptview_failure));
            ((TextView) emptView.findViewById(R.id.tv_content)).setText(getResources().getString(R.string.base_emptview_msgs));
            ((ImageView) emptView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.base_empty_failure_ico2);
        }
    }

    @Override
    public void showResult(Object object) {

    }

    @Override
    public void onWidgetClick(View widget) {

    }
}
