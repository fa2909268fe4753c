/*
 * Shows one vehicle's refuelling records for a chosen month, with an optional multi-select filter
 * by oil station, and opens a detail screen for a tapped record. ARouter fills the header fields
 * and the starting month from Intent extras, then isStart builds the list and triggers the first
 * load. Every load goes through getData, which reads the shared state searchMonth, oilStationList
 * and mPage and asks the presenter. The answer comes back in showResult or showError, keyed by
 * identification. isRefresh is set before each request and tells those callbacks whether to
 * replace the list or append to it.
 */
package com.elmelio.home_module.ui.refuel.view;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import widget.ToastUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.CustomMonthsView;
import com.elmelio.common_library.widgets.FilterLayout;
import com.elmelio.common_library.widgets.bean.FilterBean;
import com.elmelio.common_library.widgets.interfaces.CommonPullDownPopWindowCallBack;
import com.elmelio.common_library.widgets.interfaces.FilterLayoutItemClickListener;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.common_library.widgets.popupwindow.CommonPullDownPopWindow;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.refuel.adapter.OilSingleCarAdapter;
import com.elmelio.home_module.ui.refuel.presenter.IOilContract;
import com.elmelio.home_module.ui.refuel.presenter.OilPresenter;
import com.elmelio.network_library.model.OilHistroyListBean;
import com.elmelio.network_library.model.facility.FacilityInfoBean;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.network_library.request.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OilSingleCarListActivity extends BaseMvpActivity<IOilContract.Presenter> implements IOilContract.View {

    /**
     * The fields up to oilAddCount are package-visible so the ARouter injector in the same package
     * can assign them; each stays null when its extra is absent.
     */
    String vbiId;

    String plate;

    String carNo;

    String carType;

    String carNumber;

    String searchEndMonth;

    String indicatorOil;//标油

    String oilAddCount;

    @BindView(R.id.view_mark)
    View waterMark;
    @BindView(R.id.tv_plate)
    TextView tvPlate;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_model)
    TextView tvModel;

    @BindView(R.id.tv_indicatorOil)
    TextView tvIndicatorOil;//标油
    @BindView(R.id.tv_oilAddCount)
    TextView tvOilAddCount;//加油次数


    @BindView(R.id.filterLinearLayout)
    LinearLayout filterLinearLayout;
    @BindView(R.id.redImageView)
    ImageView redImageView;
    @BindView(R.id.filterLayout)
    FilterLayout filterLayout;

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private OilSingleCarAdapter adapter;

    private View emptView;

    private int mPage = 1;
    /**
     * mSize is sent as rowCount; at 9999, one month's records normally fit in a single page, so
     * setData usually ends paging after the first response.
     */
    private int mSize = 9999;

    /**
     * True when the pending request replaces the list (first load, month change, pull, filter or
     * retry) and false for load-more; the response callbacks branch on it.
     */
    private boolean isRefresh = true;


    @BindView(R.id.custom_month)
    CustomMonthsView customMonth;

    /**
     * Overwritten by searchEndMonth in initEventAndData and by each month tap, then sent as is, so
     * it can be null if that extra was missing.
     */
    private String  searchMonth ="";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_oil_single_car_list;
    }

    private CommonPullDownPopWindow commonPullDownPopWindow;

    //筛选参数
    private List<String> oilStationList = new ArrayList<>();

    @Override
    protected void initEventAndData() {
        // Must run first, because the header and searchMonth below read fields that inject fills
        // from the Intent.
        ARouter.getInstance().inject(this);

        LoginBean loginData = Storage.getInstance().getLoginInfo();
        String employeeName;
        if (StringUtils.isEmpty(loginData.getEmployerName())) {
            employeeName = StringUtils.isEmpty(loginData.getNickName()) ? "" : loginData.getNickName();
        } else {
            employeeName = loginData.getEmployerName();
        }
        String tempTitle = "";
        if (!StringUtils.isEmpty(employeeName)) {
            tempTitle = "智慧城服" + employeeName;
        }

        // The header shows the richest label it can: with both values, carNo A12 and plate B34
        // give A12(B34); either value alone is shown by itself; with neither, the text is cleared.
        if (!StringUtils.isEmpty(carNo)&&!StringUtils.isEmpty(plate)){
            tvPlate.setText(carNo+"("+plate+")");
        }else if (!StringUtils.isEmpty(carNo)){
            tvPlate.setText(carNo);
        }else if (!StringUtils.isEmpty(plate)){
            tvPlate.setText(plate);
        }else {
            tvPlate.setText("");
        }

        if (!StringUtils.isEmpty(carType)){
            tvType.setText(carType);
        }

        if (!StringUtils.isEmpty(carNumber)){
            tvModel.setText(carNumber);
        }

        // An empty indicatorOil shows as 0 with the per-100 km unit suffix; a value of 8.5 shows
        // 8.5 followed by the suffix.
        tvIndicatorOil.setText(StringUtils.isEmpty(indicatorOil)?"0L/百公里":indicatorOil+"L/百公里");
        tvOilAddCount.setText(StringUtils.isEmpty(oilAddCount)?"0":oilAddCount);

        searchMonth = searchEndMonth;
        customMonth.setActivity(this);
        customMonth.setInitDate(searchMonth);
        // Month taps reload at once, without refresh's delay; the adapter is created in isStart,
        // so this callback depends on isStart having run before the first tap.
        customMonth.setOnMonthClickListener(new CustomMonthsView.OnMonthClickListener() {
            @Override
            public void onClick(String month) {
                searchMonth = month;
                mPage = 1;
                isRefresh = true;
                // Load-more is switched off while page 1 is pending, so a scroll cannot start an
                // append; showResult switches it back on after a refresh succeeds.
                adapter.setEnableLoadMore(false);
                getData();
            }
        });



        // Station choices are fetched only once: the first tap requests all facilities, and
        // showResult opens the popup when they arrive; later taps reuse allFilterBeans.
        findViewById(R.id.filterConstraintLayout).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //加载所有加油站筛选条件
                if (CollectionUtils.isEmpty(allFilterBeans)){
                    Map<String, Object> params = new HashMap<>();
                    params.put("type", "7");
                    params.put("isGetAll", true);
                    mPresenter.queryFacility(params, ApiUrls.QUERY_FACILITY);
                }else showPop();


            }
        });
        // Removing a chip in filterLayout passes on the remaining selection, which is pushed back
        // into the popup, shown through the red dot and applied as the new filter.
        filterLayout.setFilterLayoutItemClickListener(new FilterLayoutItemClickListener<FilterBean>() {
            @Override
            public void onItemClick(List<FilterBean> filterBeans) {
                if (commonPullDownPopWindow != null) {
                    commonPullDownPopWindow.notifyAdapterData(filterBeans);
                }
                //筛选数据展示红点
                redImageView.setVisibility(CollectionUtils.isNotEmpty(filterBeans) ? View.VISIBLE : View.INVISIBLE);
                //其他筛选条件
                abstractCalculateFilterList(filterBeans);
            }
        });

    }

    private List<FilterBean> allFilterBeans;//所有加油站数据


    /**
     * The popup is built once from the first allFilterBeans and then reused, keeping its own
     * selection between openings; it is anchored under filterLinearLayout.
     */
    private void showPop() {
        if (commonPullDownPopWindow == null) {
            commonPullDownPopWindow = new CommonPullDownPopWindow<>(atys, allFilterBeans, "加油站(多选)", true);
            // Confirming a choice in the popup mirrors it into the filterLayout chips, updates the
            // dot and reloads with the new station list.
            commonPullDownPopWindow.setCommonPullDownPopWindowCallBack(new CommonPullDownPopWindowCallBack<FilterBean>() {
                @Override
                public void getFilterList(List<FilterBean> filterBeans) {
                    MLog.e("得到了几个筛选条件:" + CollectionUtils.size(filterBeans));
                    filterLayout.setList(filterBeans);

                    //筛选数据展示红点
                    redImageView.setVisibility(CollectionUtils.isNotEmpty(filterBeans) ? View.VISIBLE : View.INVISIBLE);
                    //其他筛选条件
                    abstractCalculateFilterList(filterBeans);
                }
            });
        }
        commonPullDownPopWindow.show(filterLinearLayout);
    }


    /**
     * 计算筛选条件
     */
    protected void abstractCalculateFilterList(List<FilterBean> beans) {
        // The list is rebuilt from scratch, so an empty or null selection removes the station
        // filter and getData then leaves oilStationList out.
        oilStationList.clear();
        if (CollectionUtils.isNotEmpty(beans)) {
            for (FilterBean b : beans) {
                oilStationList.add(b.getServiceType());
            }
        }
        // Any filter change resets to page 1 and reloads.
        refresh(true);
    }


    /**
     * 加载加油列表数据
     */
    private void getData() {
        // vbiId and oilStationList are added only when non-empty; paging, month and
        // isShowNoTerminal are always sent.
        HttpParams params = new HttpParams(ApiUrls.OIL_HISTORY_LIST);
        if (!StringUtils.isEmpty(vbiId)) {
            params.put("vbiId", vbiId);
        }
        if (CollectionUtils.isNotEmpty(oilStationList)) {
            params.put("oilStationList", oilStationList);
        }
        params.put("current", mPage);
        params.put("rowCount", mSize);
        params.put("searchMonth",searchMonth);
        params.put("isShowNoTerminal", true);
        mPresenter.getOilHistroyList(params);//加油历史记录列表
    }

    @Override
    protected void isStart() {
        // initAdapter must come before initRefresh, which registers the load-more listener on the
        // adapter.
        initAdapter();
        initRefresh();
        getData();
    }

    /**
     * 初始化列表
     */
    private void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OilSingleCarAdapter();
        rvList.setAdapter(adapter);
        // Double taps are ignored; the whole tapped record is passed to the detail screen.
        adapter.setOnItemClickListener((ad, view, position) -> {
            if (NoDoubleClickUtils.isDoubleClick()) return;
            OilHistroyListBean bean = (OilHistroyListBean) ad.getData().get(position);
            routerItemDetails(bean);
        });
    }

    /**
     * 初始化上下拉
     */
    private void initRefresh() {
        // 顶部刷新栏颜色变化
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.base_color_main_color));

        //加載失敗圖
        emptView = getLayoutInflater().inflate(R.layout.common_view_empty_for_aty, (ViewGroup) rvList.getParent(), false);
        // Tapping the empty or error view retries from page 1.
        emptView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) refresh(false);
            }
        });

        adapter.setOnLoadMoreListener(() -> loadMore(), rvList);
        mSwipeRefreshLayout.setOnRefreshListener(() -> refresh(true));
    }

    /**
     * Keeps mPage as advanced by the last setData, so the next request asks for the following
     * page; the fetch is posted 100 ms later on the current thread's looper.
     */
    private void loadMore() {
        isRefresh = false;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getData();
            }
        }, 100);
    }

    /**
     * Resets paging and disables load-more before the delayed fetch, so its response replaces the
     * list instead of appending.
     */
    private void refresh(boolean notShow) {
        mPage = 1;
        isRefresh = true;
        adapter.setEnableLoadMore(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getData();
            }
        }, 100);
    }

    @Override
    public void showError(String message) {
        // With no rows shown, the error appears as the empty view; with rows present and a
        // load-more pending, the adapter shows its retry footer; a failed refresh over existing
        // rows only stops the spinner.
        mSwipeRefreshLayout.setRefreshing(false);
        if (adapter.getData().size() <= 0) {
            adapter.setEmptyView(emptView);
            ((TextView) emptView.findViewById(R.id.tv_info)).setText(getResources().getString(R.string.base_emptview_failure));
            ((TextView) emptView.findViewById(R.id.tv_content)).setText(getResources().getString(R.string.base_emptview_msgs));
            ((ImageView) emptView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.base_empty_failure_ico2);
        } else if (!isRefresh) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showResult(Object obj) {

    }

    @Override
    public void showResult(Object obj, String identification) {
        // identification tells which request answered, since record lists and facility lists share
        // this callback.
        if ("codeRefuelList".equals(identification)) {//获取车辆加油记录列表
            List<OilHistroyListBean> tempList = (List<OilHistroyListBean>) obj;
            // A null list, or an empty one on refresh, clears the rows and shows the empty view;
            // an empty load-more page falls through to setData, which ends paging.
            if (tempList == null || (isRefresh && tempList.size() <= 0)) {
                //显示空页面
                tvOilAddCount.setText("0");
                mSwipeRefreshLayout.setRefreshing(false);
                adapter.setNewData(null);
                adapter.setEmptyView(emptView);
                ((TextView) emptView.findViewById(R.id.tv_info)).setText(getResources().getString(R.string.base_emptview_msg));
                ((TextView) emptView.findViewById(R.id.tv_content)).setText(getResources().getString(R.string.base_emptview_msgs));
                ((ImageView) emptView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.base_empty_failure_ico2);
                emptView.setVisibility(View.VISIBLE);
                return;
            }
            //显示加油列表
            tvOilAddCount.setText(""+tempList.size());
            // Only a refresh re-enables load-more and stops the pull spinner; an append leaves
            // paging state to setData's loadMore calls.
            if (isRefresh) {
                setData(tempList);
                adapter.setEnableLoadMore(true);
                mSwipeRefreshLayout.setRefreshing(false);
            } else {
                setData(tempList);
            }

        }else if (TextUtils.equals(ApiUrls.QUERY_FACILITY, identification)) {//查询设备列表信息,如加油站信息
            List<FacilityInfoBean> facilityInfoBeans = (List<FacilityInfoBean>) obj;
            // An empty facility list leaves allFilterBeans unset, so the next tap on the filter
            // asks again.
            if (CollectionUtils.isEmpty(facilityInfoBeans)){
                ToastUtils.show("没有找到可用的加油站");
            }else {
                allFilterBeans = new ArrayList<>();
                for (FacilityInfoBean bean:facilityInfoBeans){
                    // Each facility becomes a FilterBean built from its name and id, each passed
                    // through StrUtil.getDefaultValue.
                    allFilterBeans.add(new FilterBean(StrUtil.getDefaultValue(bean.getFacilityName()),StrUtil.getDefaultValue(bean.getId())));
                }
                //有值了再添加
                showPop();
            }
        }

    }

    /**
     * Advances mPage once per response, then decides on paging: fewer rows than mSize means there
     * are no more pages. For example, a refresh that returns 12 rows sets the list, moves mPage
     * from 1 to 2 and calls loadMoreEnd(true), since 12 < 9999.
     */
    private void setData(List list) {
        mPage++;
        int size = list == null ? 0 : list.size();
        if (isRefresh) {
            // setData is only reached after showResult has returned on a null list, so list is
            // non-null on this branch.
            if (list.size() > 0) {
                adapter.setNewData(list);
            }
        } else {
            if (size > 0) {
                adapter.addData(list);
            }
        }
        // A full page of mSize rows keeps load-more open for the next page.
        if (size < mSize) {
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * 路由跳转详情
     */
    private void routerItemDetails(OilHistroyListBean bean) {
        // The record is put in the bundle as a Serializable under the key bean and handed to
        // readyGo.
        if (bean == null) return;
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        readyGo(OilMsgDetailActivity.class, bundle);
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected IOilContract.Presenter initPresenter() {
        // The presenter gets this view and answers through showResult and showError.
        return new OilPresenter(this);
    }


}
