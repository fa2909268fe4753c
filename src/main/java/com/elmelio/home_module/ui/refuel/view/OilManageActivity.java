/*
 * Shows a paged, searchable list of per-vehicle refuel statistics for one month, with totals for
 * cost, discount and volume. Most triggers (month strip, both sort menus, swipe refresh, an
 * event-bus code) reset mPage to 1, set isRefresh and call getListData, which sends keywords,
 * month, page and sortType to the presenter. The presenter answers through showResult or
 * showError. showResult and setData then replace or append the adapter's rows and advance mPage,
 * so the shared fields keyWords, searchTime, sortType, mPage and isRefresh must hold the wanted
 * values before each request. Two sort menus, a pull-down built from option beans and a PopUtil
 * list, write the same sortType and labels.
 */
package com.elmelio.home_module.ui.refuel.view;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import permission.PermissionUtils2;
import android.os.Handler;
import android.text.TextUtils;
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

import widget.ToastUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.permiss.Permission2MessageUtils;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.utils.popwindow.PopUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.CommonSearchBar;
import com.elmelio.common_library.widgets.CustomMonthsView;
import com.elmelio.common_library.widgets.FilterLayout;
import com.elmelio.common_library.widgets.bean.FilterBean;
import com.elmelio.common_library.widgets.bean.FilterTitleBean;
import com.elmelio.common_library.widgets.interfaces.CommonPullDownPopWindowCallBack;
import com.elmelio.common_library.widgets.interfaces.CustomSearchBarCallBack;
import com.elmelio.common_library.widgets.popupwindow.CommonPullDownPopWindow;
import com.elmelio.common_library.widgets.watermark.NewWaterMarkDrawable;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.refuel.adapter.OilRecordAdapter;
import com.elmelio.home_module.ui.refuel.presenter.IOilContract;
import com.elmelio.home_module.ui.refuel.presenter.OilPresenter;
import com.elmelio.home_module.ui.refuel.view.manage.AddOilManageActivity4;
import com.elmelio.home_module.ui.refuel.view.manage.OilSelectCarListActivity;
import com.elmelio.network_library.model.OilSelectTypeBean;
import com.elmelio.network_library.model.OilStatisticsBillBean;
import com.elmelio.network_library.request.ApiUrls;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 加油管理
 */
public class OilManageActivity extends BaseMvpActivity<IOilContract.Presenter> implements IOilContract.View {
    @BindView(R2.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R2.id.customCalendar)
    CustomMonthsView customMonth;
    @BindView(R2.id.rv_list)
    RecyclerView rvList;
    @BindView(R2.id.waterMark)
    View waterMark;
    @BindView(R2.id.total_oil_add_volume)
    TextView totalOilAddVolumeTextView;
    @BindView(R2.id.tv_total_oil_add_cost)
    TextView tvTotalOilAddCost;
    @BindView(R2.id.tv_total_oil_cost_discount)
    TextView tvTotalOilCostDiscount;
    private FilterLayout filterLayout;
    @BindView(R2.id.et_input)
    EditText etInput;
    @BindView(R2.id.bottom_lin)
    LinearLayout bottomLinearLayout;
    @BindView(R2.id.lin_oil_sort)
    LinearLayout linOilSort;
    @BindView(R2.id.img_close)
    ImageView imgClose;
    @BindView(R2.id.tv_sort_type)
    TextView tvSortType;
    /**
     * Bound by a numeric resource id; shows the current sort label and is set together with
     * tvSortType by both sort menus.
     */
    @BindView(4743)
    TextView filterTextView;
    private OilRecordAdapter adapter;

    private CommonSearchBar commonSearchBar;
    //筛选
    private CommonPullDownPopWindow commonPullDownMultPopWindow;
    private List<FilterBean> filterBeans;
    /**
     * Month sent as searchMonth; starts as the current month in yyyy-MM form and is replaced by
     * the month strip or the search bar's date callback.
     */
    private String searchTime = "";
    private String minYear = "2000", minMonth = "01";
    /**
     * Next page to request, counted from 1; every reload resets it to 1 and setData increments it
     * once per successful reply.
     */
    private int mPage = 1;
    /**
     * Page size sent as rowCount; a reply shorter than this ends paging.
     */
    private int mSize = 20;
    /**
     * Sort code sent with each request: empty for the default order, otherwise the menu index as
     * text, "1" to "6".
     */
    private String sortType = "";
    //刷新分页
    private boolean isRefresh = true;
    private String keyWords = "";
    /**
     * Drop-down list of the seven sort labels anchored to linOilSort; the pull-down menu keeps its
     * selected index in step.
     */
    private PopUtil<String> popAssist;
    /**
     * Sort labels whose index doubles as the sortType code; filterOnClick rebuilds it with the
     * same content when the pull-down is first created.
     */
    private List<String> listAssist;
    /**
     * 是否展示录入，为"0"时不展示，其余情况（包括为空）展示
     */
    public String showAdd;


    //无数据时界面
    private View emptView;

    /**
     * Current year and month as numbers, filled in initEventAndData through getIntDate.
     */
    private int year;
    private int month;

    /**
     * Formats the current date with the given pattern and parses the text as an int, so "MM" in
     * March gives "03" and then 3; a pattern producing non-digits would make parseInt throw.
     */
    private int getIntDate(String patter) {
        SimpleDateFormat format = new SimpleDateFormat(patter);
        String date = format.format(new Date());
        return Integer.parseInt(date);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_oil_manage;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void initEventAndData() {
        // Fills showAdd from the intent extras; it must run before the bottom bar's visibility is
        // decided at the end of this method.
        ARouter.getInstance().inject(this);
        commonSearchBar = findViewById(R.id.commonSearchBar);
        commonSearchBar.setRedImageViewVisibility(true);
        commonSearchBar.setCommonSearchBarCallBack(new CustomSearchBarCallBack() {
            @Override
            public void filterOnClick() {
                // The pull-down is built on first tap and reused afterwards; the other sort menu
                // drops it so that its checked entry is rebuilt from the current sortType.
                if (commonPullDownMultPopWindow == null) {
                    listAssist = new ArrayList<>();
                    listAssist.add("默认排序");
                    listAssist.add("加油总金额从大到小");
                    listAssist.add("加油总金额从小到大");
                    listAssist.add("平均油耗从大到小");
                    listAssist.add("平均油耗从小到大");
                    listAssist.add("有效里程从大到小");
                    listAssist.add("有效里程从小到大");
                    // Each label becomes an option whose id is its index as text, except the
                    // default entry whose id is empty, matching the codes the PopUtil menu writes
                    // into sortType.
                    List<OilSelectTypeBean> listTest = new ArrayList<>();
                    for (int i = 0; i < listAssist.size(); i++) {
                        OilSelectTypeBean oilSelectTypeBean = new OilSelectTypeBean();
                        if (i == 0) {
                            oilSelectTypeBean.setId("");
                            oilSelectTypeBean.setName(listAssist.get(i));
                            listTest.add(oilSelectTypeBean);
                        } else {
                            oilSelectTypeBean.setId("" + i);
                            oilSelectTypeBean.setName(listAssist.get(i));
                            listTest.add(oilSelectTypeBean);
                        }
                    }
                    registerOrgList(listTest);
                } else {
                    commonPullDownMultPopWindow.show(commonSearchBar);
                }
            }

            //搜索
            @Override
            public void getSearchStr(String motorcadeNames) {
                // A search also reloads from page 1, but through getListDatas rather than
                // getListData.
                keyWords = motorcadeNames;
                mPage = 1;
                isRefresh = true;
                // Load-more is switched off while a first-page request is pending; showResult
                // turns it back on once a non-empty page arrives.
                adapter.setEnableLoadMore(false);
                getListDatas();
            }

            //时间返回
            @Override
            public void getDate(String date) {
                searchTime = date;
                mPage = 1;
                isRefresh = true;
                adapter.setEnableLoadMore(false);
                getListData();
            }
        });
        filterTextView.setText("默认排序");
        sortType = "";
        year = getIntDate("yyyy");
        month = getIntDate("MM");
        searchTime = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM"));
        customMonth.setActivity(this);
        customMonth.setOnMonthClickListener(new CustomMonthsView.OnMonthClickListener() {
            @Override
            public void onClick(String month) {
                searchTime = month;
                mPage = 1;
                isRefresh = true;
                adapter.setEnableLoadMore(false);
                getListData();
            }
        });
        /**
         * 设置水印背景
         */
        NewWaterMarkDrawable drawable = new NewWaterMarkDrawable();
        waterMark.setBackground(drawable);

        popupWindow();
        // The bottom bar stays visible unless showAdd is exactly "0"; null, empty or any other
        // value such as "1" shows it.
        bottomLinearLayout.setVisibility((TextUtils.isEmpty(showAdd) || !TextUtils.equals(showAdd, "0") ? View.VISIBLE : View.GONE));
    }

    @Override
    protected void isStart() {
        EventBusUtils.register(this);
        // The adapter must exist before initRefresh, which attaches the load-more listener to it,
        // and before the reply to getListData reaches showResult.
        initAdapter();
        initRefresh();
        getListData();
    }

    private void getListData() {
        HttpParams params = new HttpParams(ApiUrls.oilStatisticsBill);
        params.put("keywords", keyWords);
        params.put("isShowNoTerminal", true);
        params.put("searchMonth", searchTime);//时间
        params.put("current", mPage);//	当前页数
        params.put("rowCount", mSize);//	当前行数
        params.put("sortType", sortType);//筛选
        // Builds the query from the shared fields at call time, so callers must set mPage,
        // isRefresh and sortType first; the reply comes back in showResult or showError.
        mPresenter.vehOilStatisticsBill(params);
    }

    /**
     * Same parameters as getListData, but handed to the presenter's vehOilStatisticsBills; only
     * the search bar's callback uses it.
     */
    private void getListDatas() {
        HttpParams params = new HttpParams(ApiUrls.oilStatisticsBill);
        params.put("keywords", keyWords);
        params.put("isShowNoTerminal", true);
        params.put("searchMonth", searchTime);//时间
        params.put("current", mPage);//	当前页数
        params.put("rowCount", mSize);//	当前行数
        params.put("sortType", sortType);//筛选
        mPresenter.vehOilStatisticsBills(params);
    }

    private void initAdapter() {
        //创建layoutManager
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvList.setLayoutManager(manager);
        adapter = new OilRecordAdapter();
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MyBaseQuickAdapter adapter, View view, int position) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Rows are read from the adapter passed to the callback, so position indexes the
                // list as shown, appended pages included.
                List<OilStatisticsBillBean.VehOilListBean> vehOilList = adapter.getData();
                OilStatisticsBillBean.VehOilListBean vehOilListBean = vehOilList.get(position);
                if (vehOilListBean == null) {
                    ToastUtils.show("数据转化失败!");
                    return;
                }
                // Opens the single-vehicle refuel list with the row's identifiers and the current
                // month passed as searchEndMonth.
                Postcard routerPostcard = ARouter.getInstance().build("/home/oilSingleCarListActivity");
                routerPostcard.withString("vbiId", vehOilListBean.getVbiId());
                routerPostcard.withString("plate", vehOilListBean.getVehLicense());
                routerPostcard.withString("carNo", vehOilListBean.getProjectInnerNo());
                routerPostcard.withString("carType", vehOilListBean.getVehClassName());
                routerPostcard.withString("carNumber", vehOilListBean.getVtiName());
                routerPostcard.withString("searchEndMonth", searchTime);
                routerPostcard.withString("indicatorOil", vehOilListBean.getIndicatorOil());
                routerPostcard.withString("oilAddCount", vehOilListBean.getOilAddCount());
                routerPostcard.navigation(OilManageActivity.this);
            }
        });
    }

    private void initPullDownPopWindow(List<FilterBean> filterBeans) {
        // Created with the option beans and shown at once under the search bar; the callback
        // treats the first bean of the returned list as the chosen sort.
        commonPullDownMultPopWindow = new CommonPullDownPopWindow(this, filterBeans, "组织机构");
        commonPullDownMultPopWindow.setCommonPullDownPopWindowCallBack(new CommonPullDownPopWindowCallBack<FilterBean>() {
            @Override
            public void getFilterList(List<FilterBean> beanList) {
                filterTextView.setText(beanList.get(0).getTitle());
                tvSortType.setText(beanList.get(0).getTitle());
                // Keeps the PopUtil menu's highlighted entry in step by finding the chosen title
                // in listAssist; a title not in that list yields -1.
                popAssist.setSelectedPosition(listAssist.indexOf(beanList.get(0).getTitle()));
                // The bean's service type becomes the sort code before the reload, so the request
                // built by getListData carries the new sortType.
                sortType = beanList.get(0).getServiceType();
                mPage = 1;
                isRefresh = true;
                adapter.setEnableLoadMore(false);
                getListData();
            }
        });
        commonPullDownMultPopWindow.show(commonSearchBar);
    }


    private void initRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.base_color_main_color));
        // The empty view is inflated once with the list's parent for layout parameters but not
        // attached; the adapter shows it when there are no rows, and tapping it reloads.
        emptView = getLayoutInflater().inflate(R.layout.common_view_empty_for_aty, (ViewGroup) rvList.getParent(), false);
        emptView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                refresh();
            }
        });
        // Binding to rvList lets the adapter ask for the next page when the user scrolls to the
        // end of the list.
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

    /**
     * 上拉加载更多
     */
    private void loadMore() {
        // Clearing isRefresh makes the reply append rather than replace; mPage already points at
        // the next page because setData advanced it after the previous reply.
        isRefresh = false;
        // The request runs 100 ms later on the looper of the thread that made this Handler.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getListData();
            }
        }, 100);
    }

    @OnClick(4108)
    void onAddOil() {
        // With no stored record the user first picks a vehicle; otherwise location permission is
        // requested and the add screen is opened from the permission callback.
        if (Storage.getInstance().getOilRecord1() == null) {
            readyGo(OilSelectCarListActivity.class);
        } else {
            PermissionUtils2.request(this
                    , Permission2MessageUtils.LOCATION_TIPS, () -> readyGo(AddOilManageActivity4.class), PermissionData.Group.LOCATION);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in isStart so the subscriber stops receiving events once the
        // activity is destroyed.
        EventBusUtils.unregister(this);
    }

    @OnClick(5556)
    public void onLinSort() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        popAssist.show(linOilSort);
    }

    private void popupWindow() {
        listAssist = new ArrayList<>();
        listAssist.add("默认排序");
        listAssist.add("加油总金额从大到小");
        listAssist.add("加油总金额从小到大");
        listAssist.add("平均油耗从大到小");
        listAssist.add("平均油耗从小到大");
        listAssist.add("有效里程从大到小");
        listAssist.add("有效里程从小到大");
        popAssist = new PopUtil<>(this, listAssist);
        popAssist.setOnItemClickListener(new PopUtil.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // -1 means no entry was picked and leaves the sort unchanged.
                if (position == -1) {
                    return;
                }
                // Index 0 maps to an empty sortType for the default order; index 3, for example,
                // becomes "3".
                if (position == 0) {
                    sortType = "";
                } else {
                    sortType = position + "";
                }
                tvSortType.setText(listAssist.get(position));
                filterTextView.setText(listAssist.get(position));
                commonPullDownMultPopWindow = null;
                mPage = 1;
                isRefresh = true;
                adapter.setEnableLoadMore(false);
                getListData();
            }
        });
    }


    private void registerOrgList(List<OilSelectTypeBean> typedBeans) {
        List<FilterTitleBean> filterBeanLists = new ArrayList<>();
        List<FilterBean> filterBeans = new ArrayList<>();
        FilterTitleBean left_org = new FilterTitleBean();
        left_org.setTitle("组织机构");
        for (OilSelectTypeBean orgBean : typedBeans) {
            FilterBean filterBean = new FilterBean(StrUtil.getDefaultValue(orgBean.getName()), StrUtil.getDefaultValue(orgBean.getId()));
            filterBean.setType("registerOrgList");
            // Marks the option whose id equals the current sortType, so an empty sortType checks
            // the default entry and "4" checks the fifth label.
            if (StringUtils.equals(sortType, orgBean.getId())) {
                filterBean.setCheck(true);
            }
            filterBeans.add(filterBean);
        }
        left_org.setFilterBeanList(filterBeans);
        filterBeanLists.add(left_org);
        //弹出窗口筛选
        initPullDownPopWindow(filterBeans);
    }

    @OnClick(R2.id.img_close)
    public void onViewClicked() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        etInput.setText("");
    }

    @Subscribe
    public void onRefreshList(AnyEventType event) {
        switch (event.getEventCode()) {
            // Only this event code is handled: the search input is cleared and page 1 reloads;
            // other codes are ignored.
            case -1140: {
                etInput.setText("");
                mPage = 1;
                isRefresh = true;
                adapter.setEnableLoadMore(false);
                getListData();
                break;
            }
        }
    }

    @Override
    public void showError(String errorCode) {
        mSwipeRefreshLayout.setRefreshing(false);
        // With no rows yet, the failure text and icon go on the empty view; with rows already
        // shown, only the load-more footer reports the failure and the list is kept.
        if (adapter.getData().size() <= 0) {
            adapter.setEmptyView(emptView);
            TextView tvIofo = emptView.findViewById(R.id.tv_info);
            tvIofo.setText(getResources().getString(R.string.base_emptview_failure));
            TextView tvContent = emptView.findViewById(R.id.tv_content);
            tvContent.setText(getResources().getString(R.string.base_emptview_msgs));
            ImageView ivEmpty = emptView.findViewById(R.id.iv_empty);
            ivEmpty.setImageResource(R.mipmap.base_empty_failure_ico2);
        } else {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showResult(Object object) {

    }

    @Override
    protected IOilContract.Presenter initPresenter() {
        return new OilPresenter(this);
    }

    @Override
    public void showResult(Object object, String interfaceID) {
        // Only replies tagged with this interface id are handled; the totals are rewritten on
        // every reply, appended pages included.
        if ("codeVehOilStatisticsBill".equals(interfaceID)) {           //车辆加油统计列表
            OilStatisticsBillBean bean = (OilStatisticsBillBean) object;
            List<OilStatisticsBillBean.VehOilListBean> vehOilListBeans = bean.getVehOilList();
            // An empty total cost shows "¥0"; otherwise the value gets the ¥ prefix, and the
            // discount below follows the same rule.
            tvTotalOilAddCost.setText(ObjectUtils.isEmpty(bean.getOilFeeObj().getTotalOilAddCost()) ? "¥" + 0 : "¥" + bean.getOilFeeObj().getTotalOilAddCost());
            tvTotalOilCostDiscount.setText(!ObjectUtils.isEmpty(bean.getOilFeeObj().getTotalOilCostDiscount()) ? "¥" + bean.getOilFeeObj().getTotalOilCostDiscount() : "¥" + 0);
            // Volume falls back to "0", so an empty total reads "0L".
            totalOilAddVolumeTextView.setText(StrUtil.getDefaultValue(bean.getOilFeeObj().getTotalOilAddVolume(), "0") + "L");
            if (isRefresh) {
                // An empty first page clears the list and shows the no-data view, returning before
                // setData so mPage stays at 1 and load-more stays off.
                if (vehOilListBeans == null || vehOilListBeans.size() == 0) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    adapter.setNewData(null);
                    adapter.setEmptyView(emptView);
                    TextView tvIofo = emptView.findViewById(R.id.tv_info);
                    tvIofo.setText(getResources().getString(R.string.base_emptview_msg));
                    TextView tvContent = emptView.findViewById(R.id.tv_content);
                    tvContent.setText(getResources().getString(R.string.base_emptview_msgs));
                    ImageView ivEmpty = emptView.findViewById(R.id.iv_empty);
                    ivEmpty.setImageResource(R.mipmap.base_empty_failure_ico2);
                    emptView.setVisibility(View.VISIBLE);
                    return;
                } else {
                    setData(vehOilListBeans);
                    // Load-more was turned off when the reload started and is re-enabled only
                    // here, after a non-empty first page.
                    adapter.setEnableLoadMore(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                    // Scrolls back to the top so a newly loaded first page is seen from its start.
                    if (adapter.getData().size() != 0) {
                        rvList.smoothScrollToPosition(0);
                    }
                }
            } else {
                // Appended pages go straight to setData, which adds the rows and settles the
                // load-more footer.
                setData(vehOilListBeans);
            }
        }
    }


    private void setData(List data) {
        // Advancing the page here, once per reply, is what makes the next loadMore ask for the
        // following page.
        mPage++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            adapter.setNewData(data);
        } else {
            if (size > 0) {
                adapter.addData(data);
            }
        }
        // With mSize 20, a refresh returning 20 rows calls loadMoreComplete and leaves mPage at 2;
        // a next page of 7 rows is appended, mPage becomes 3 and loadMoreEnd(false) runs, while a
        // first page of 7 passes true.
        if (size < mSize) {
            //第一页如果不够一页就不显示没有更多数据布局
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * Shared by swipe-to-refresh and a tap on the empty view: resets to page 1 in replace mode and
     * sends the request after 100 ms.
     */
    private void refresh() {
        mPage = 1;
        isRefresh = true;
        adapter.setEnableLoadMore(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getListData();
            }
        }, 100);
    }

}
