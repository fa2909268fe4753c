/*
 * Shows a fuel-consumption analysis screen: a header with filter controls, time-range tabs,
 * average figures and a line chart, above a paged summary list. The filter is either a vehicle
 * model or a subsystem plus a vehicle small type, each picked in a select dialog that presenter
 * queries fill. Choosing an item, switching tabs or switching filter mode resets paging and calls
 * getData, which builds request parameters from the current selections and asks the presenter for
 * statistics. Results come back through showResult, keyed by a tag string; the statistics branch
 * rebuilds the chart only on a refresh and passes the summary rows to setData for paging. mPage,
 * isRefresh and the adapter's load-more state are shared by all of these paths, and isStart must
 * run first because it creates the header views, adapter and dialogs that every handler uses.
 */
package com.elmelio.home_module.ui.refuel.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import widget.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.analyze.view.BigTableActivity;
import com.elmelio.home_module.ui.refuel.adapter.OilWearAnalyzeAdapter;
import com.elmelio.home_module.ui.refuel.presenter.IOilContract;
import com.elmelio.home_module.ui.refuel.presenter.OilPresenter;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.model.CarModelBean;
import com.elmelio.network_library.model.CarSmallTypeBean;
import com.elmelio.network_library.model.OilStatisticsAnalysisBean;
import com.elmelio.network_library.model.SubsystemBean;
import com.elmelio.network_library.model.login.LoginBean;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OilWearAnalyzeFragment extends BaseFragment<IOilContract.Presenter> implements
        IOilContract.View, View.OnClickListener, RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Checked means filter by vehicle model and show linCarModel; unchecked means filter by
     * subsystem and small type and show linCarType. getData reads it to choose which parameters to
     * send.
     */
    private CheckBox cbSearch;
    private LinearLayout linCarModel;
    private TextView tvCarModel;
    private LinearLayout linCarType;
    private TextView tvCarSystemType;
    private TextView tvCarSmallType;
    private TextView tvAvgOilwear;//平均油耗
    private TextView tvAvgMile;//平均里程
    /**
     * The checked tab sets timeRange in getData (radio0 is 3, radio1 is 6, radio2 is 12), the
     * oilTag passed to the enlarged chart, and whether chart date labels are trimmed.
     */
    private RadioGroup rgTab;
    /**
     * Container that gets a newly created LineChart on every refreshing statistics result.
     */
    private LinearLayout linChart;
    private LinearLayout linDiffuse;
    /**
     * Null until the first refreshing statistics result, then replaced on each one; onClick checks
     * it before opening the enlarged chart.
     */
    private LineChart lineChart;
    /**
     * Chart rows from the last refreshing result; may be null or empty, which blocks the enlarged
     * view.
     */
    private List<OilStatisticsAnalysisBean.ChartListBean> chartList;

    /**
     * Its data and selected position hold the current model choice, which getData reads through
     * getPositionInfo.
     */
    private MySelectDialog<CarModelBean> modelDialog;
    /**
     * Holds the subsystem choice; the small-type query needs a selected position here.
     */
    private MySelectDialog<SubsystemBean> carSystemTypeDialog;
    /**
     * Holds the small-type choice; in type mode getData sends both this and the subsystem code.
     */
    private MySelectDialog<CarSmallTypeBean> carSmallTypeDialog;

    private OilWearAnalyzeAdapter adapter;
    @BindView(R2.id.rv_list)
    RecyclerView rvList;
    @BindView(R2.id.refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R2.id.water_mark)
    View waterMark;
    private View emptView;

    @Override
    protected IOilContract.Presenter initPresenter() {
        // mPresenter is the object built here; every query in this fragment goes through it.
        return new OilPresenter(getContext());
    }

    /**
     * 刷新
     */
    private void refresh() {
        // Starts again at the first page and turns load-more off, so a scroll cannot trigger an
        // append while the refresh is pending; showResult turns it back on after the first page
        // arrives. The request runs 100 ms later through a Handler on the calling thread's looper.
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

    /**
     * 加载更多
     */
    private void loadMore() {
        // Keeps mPage as it is, because setData already advanced it to the next page, and clears
        // isRefresh so the result is appended and the chart and averages stay untouched.
        isRefresh = false;
        //上拉加载更多
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getData();
            }
        }, 100);
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_addoil_analyze;
    }

    /**
     * Next page to request, counted from 1; setData adds one after every statistics result, so it
     * is 2 once the first page has arrived.
     */
    private int mPage = 1;
    /**
     * Sent as rowCount; a result with fewer rows than this ends load-more.
     */
    private int mSize = 20;

    /**
     * True makes the next statistics result replace the list, averages and chart; false makes it
     * append rows only.
     */
    private boolean isRefresh = true;

    @Override
    public void doBusiness() {

    }

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {

    }

    public static OilWearAnalyzeFragment getInstance() {
        // Plain factory with no arguments; all setup happens later in isStart.
        return new OilWearAnalyzeFragment();
    }

    @Override
    public void isStart() {
        // The header is inflated with no parent and attached as the adapter header below.
        // initAdapter must run before initRefresh and setHeaderView, which both use the adapter,
        // and rvList must already be bound.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.head_oilwear_analyze, null);
        findView(view);
        initAdapter();
        initRefresh();
        adapter.setHeaderView(view);
        // Text and visibility are set directly as well, so the header starts in model mode whether
        // or not setChecked fired the listener.
        cbSearch.setChecked(true);
        cbSearch.setText("车辆型号");
        linCarModel.setVisibility(View.VISIBLE);
        linCarType.setVisibility(View.GONE);
        LoginBean loginInfo = Storage.getInstance().getLoginInfo();
        String title = "";
        if (!StringUtils.isEmpty(loginInfo.getEmployerName())) {
            title = "智慧城服" + loginInfo.getEmployerName();
        } else if (!StringUtils.isEmpty(loginInfo.getNickName())) {
            title = "智慧城服" + loginInfo.getNickName();
        }

        // The dialogs are created last; the click, check and result handlers all call methods on
        // them, so they must exist before any of those run.
        initModelDialog();
        initCarSystemTypeDialog();
        initCarSmallTypeDialog();
    }

    /**
     * Every view is looked up in the header, not in the fragment root. All listeners point at this
     * fragment, which dispatches by view id in onClick and in the two onCheckedChanged overloads.
     */
    private void findView(View view) {
        cbSearch = view.findViewById(R.id.cb_search);
        linCarModel = view.findViewById(R.id.lin_car_model);
        tvCarModel = view.findViewById(R.id.tv_car_model);
        linCarType = view.findViewById(R.id.lin_car_type);
        tvCarSystemType = view.findViewById(R.id.tv_car_system_type);
        tvCarSmallType = view.findViewById(R.id.tv_car_small_type);
        tvAvgOilwear = view.findViewById(R.id.tv_avg_oilwear);
        tvAvgMile = view.findViewById(R.id.tv_avg_mile);
        rgTab = view.findViewById(R.id.rg_tab);
        linChart = view.findViewById(R.id.lin_chart);
        linDiffuse = view.findViewById(R.id.lin_diffuse);

        linDiffuse.setOnClickListener(this);
        linCarModel.setOnClickListener(this);
        tvCarSystemType.setOnClickListener(this);
        tvCarSmallType.setOnClickListener(this);
        cbSearch.setOnCheckedChangeListener(this);
        rgTab.setOnCheckedChangeListener(this);
    }

    /**
     * 初始化recycleview adapter绑定
     */
    private void initAdapter() {
        // Vertical list; the adapter is created here and stays the same for the fragment's whole
        // life.
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new OilWearAnalyzeAdapter();
        rvList.setAdapter(adapter);
    }

    /**
     * 初始化车辆型号弹框
     */
    private void initModelDialog() {
        // Choosing a model shows its name and starts a first-page query with that model.
        modelDialog = new MySelectDialog<>(getContext());
        modelDialog.setOnItemClickListener(new MySelectDialog.OnItemClickListener<CarModelBean>() {
            @Override
            public void onItemClickListener(MyBaseQuickAdapter adapter, List<CarModelBean> data, int pos) {
                // pos indexes the list the dialog passed in, so it is always the row that was
                // tapped.
                CarModelBean bean = data.get(pos);
                tvCarModel.setText(bean.getVtiName());
                mPage = 1;
                isRefresh = true;
                // The outer class is named explicitly because the parameter adapter hides the
                // field.
                if (OilWearAnalyzeFragment.this.adapter != null) {
                    OilWearAnalyzeFragment.this.adapter.setEnableLoadMore(false);
                }
                getData();
            }
        });
    }

    /**
     * 初始化子系统弹框
     */
    private void initCarSystemTypeDialog() {
        // Choosing a subsystem does not query statistics directly; it reloads small types, and the
        // codeCarSmallType result picks the first one and queries.
        carSystemTypeDialog = new MySelectDialog<>(getContext());
        carSystemTypeDialog.setOnItemClickListener(new MySelectDialog.OnItemClickListener<SubsystemBean>() {
            @Override
            public void onItemClickListener(MyBaseQuickAdapter adapter, List<SubsystemBean> data, int pos) {
                SubsystemBean bean = data.get(pos);
                tvCarSystemType.setText(bean.getSubsystemName());
                queryCarSmallType();
            }
        });
    }

    /**
     * 初始化车辆小类弹框
     */
    private void initCarSmallTypeDialog() {
        // Choosing a small type shows its name and starts a first-page query in type mode.
        carSmallTypeDialog = new MySelectDialog<>(getContext());
        carSmallTypeDialog.setOnItemClickListener(new MySelectDialog.OnItemClickListener<CarSmallTypeBean>() {
            @Override
            public void onItemClickListener(MyBaseQuickAdapter adapter, List<CarSmallTypeBean> data, int pos) {
                CarSmallTypeBean bean = data.get(pos);
                tvCarSmallType.setText(bean.getVehSecondClassName());
                mPage = 1;
                isRefresh = true;
                if (OilWearAnalyzeFragment.this.adapter != null) {
                    OilWearAnalyzeFragment.this.adapter.setEnableLoadMore(false);
                }
                getData();
            }
        });
    }

    private void queryCarSmallType() {
        // Without a selected subsystem there is no code to send, so it shows a toast and sends
        // nothing.
        if (carSystemTypeDialog == null || carSystemTypeDialog.getSelectPosition() == -1) {
            ToastUtils.show("请先选择子系统!");
            return;
        }
        SubsystemBean subsystemBean = carSystemTypeDialog.getPositionInfo();
        // The result comes back through showResult with the tag codeCarSmallType.
        HttpParams params = new HttpParams(ApiUrls.SUBSYSTEM_CAR_SMALL_TYPE);
        params.put("systemCode", subsystemBean.getSubsystemCode());
        mPresenter.queryCarSmallType(params);
    }

    /**
     * 初始化下拉刷新，上接加载监听
     */
    private void initRefresh() {
        // The refresh spinner uses the module's main color.
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.base_color_main_color));
        //初始化空布局
        emptView = getLayoutInflater().inflate(R.layout.common_view_empty_for_aty,
                (ViewGroup) rvList.getParent(), false);
        // Taps are filtered through NoDoubleClickUtils so that a quick double tap starts only one
        // refresh.
        emptView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    refresh();
                }
            }
        });
        //初始化上拉加载监听
        adapter.setOnLoadMoreListener(new MyBaseQuickAdapter.RequestLoadMoreListener() {
            // Runs when the list, registered as rvList, scrolls to its end while load-more is
            // enabled.
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, rvList);

        // A pull gesture goes through refresh, which is the same reset path the empty view uses.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    /**
     * 设置数据
     */
    private void setData(List list) {
        // mPage advances even when the page is empty. Example with mSize 20: a refresh returning
        // 20 rows replaces the list, calls loadMoreComplete and leaves mPage at 2; a load-more
        // returning 7 rows appends them and calls loadMoreEnd(false); a first page of only 7 calls
        // loadMoreEnd(true).
        mPage++;
        // A null list counts as size 0, so it ends load-more; on a refresh setNewData still
        // receives the null.
        int size = list == null ? 0 : list.size();
        if (isRefresh) {
            adapter.setNewData(list);
        } else {
            if (size > 0) {
                adapter.addData(list);
            }
        }
        // A short page means the server has no more rows, so load-more is ended instead of
        // completed.
        if (size < mSize) {
            //第一页如果不够一页就不显示没有更多数据布局
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * 添加onCheckedChangeListener监听器
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id is ignored and sends no request.
        if (checkedId == R.id.radio0 || checkedId == R.id.radio1 || checkedId == R.id.radio2) {
            mPage = 1;
            isRefresh = true;
            if (adapter != null) {
                adapter.setEnableLoadMore(false);
            }
            getData();
        }
    }

    /**
     * 添加onClickListener监听器
     */
    @Override
    public void onClick(View v) {
        // The first tap finds the dialog empty and only requests models; the codeGetVehType result
        // then selects the first model and queries without opening the dialog. Later taps open the
        // dialog.
        if (v.getId() == R.id.lin_car_model) {
            if (modelDialog == null || modelDialog.getData().size() == 0) {
                //请求数据
                mPresenter.queryCarModel();
            } else {
                modelDialog.show();
            }
        } else if (v.getId() == R.id.tv_car_system_type) {
            // Same lazy pattern for subsystems: load and auto-select on the first tap, show the
            // dialog afterwards.
            if (carSystemTypeDialog == null || carSystemTypeDialog.getData().size() == 0) {
                mPresenter.getVehSubsystemList();
            } else {
                carSystemTypeDialog.show();
            }
        } else if (v.getId() == R.id.tv_car_small_type) {
            // Small types depend on the subsystem, so a subsystem must be selected first.
            if (carSystemTypeDialog == null || carSystemTypeDialog.getSelectPosition() == -1) {
                ToastUtils.show("请先选择子系统!");
                return;
            }
            if (carSmallTypeDialog == null || carSmallTypeDialog.getData().size() == 0) {
                queryCarSmallType();
            } else {
                carSmallTypeDialog.show();
            }
        } else if (v.getId() == R.id.lin_diffuse) {
            //放大查看图表
            if (lineChart == null || chartList == null || chartList.size() == 0) {
                // The enlarged view needs chart rows from a previous refreshing result.
                ToastUtils.show("请先获取图表数据!");
                return;
            }
            Bundle bundle = new Bundle();
            // chartList is cast to Serializable, so the runtime list class must implement it or
            // the cast throws ClassCastException.
            bundle.putSerializable("bean", (Serializable) chartList);
            // oilTag follows the checked tab; if no tab is checked, no oilTag is put.
            if (rgTab.getCheckedRadioButtonId() == R.id.radio0) {
                bundle.putString("oilTag", "0");
            } else if (rgTab.getCheckedRadioButtonId() == R.id.radio1) {
                bundle.putString("oilTag", "1");
            } else if (rgTab.getCheckedRadioButtonId() == R.id.radio2) {
                bundle.putString("oilTag", "2");
            }
            // BigTableActivity receives the list under the key bean and the tab under the key
            // oilTag.
            readyGo(BigTableActivity.class, bundle);
        }
    }

    public void queryCarModel() {
        // Public entry that starts the same model query a first tap on the model row sends.
        mPresenter.queryCarModel();
    }

    /**
     * 获取列表数据
     */
    private void getData() {
        // It needs the three dialogs from isStart. Each filter parameter is added only when its
        // selection exists and has a non-empty code; otherwise the request goes out without it.
        // Example: model mode, radio1 checked, mPage 2 sends vtiId, timeRange 6, current 2 and
        // rowCount 20.
        HttpParams params = new HttpParams(ApiUrls.VEH_OIL_STATISTICS_ANALYSIS);
        if (cbSearch.isChecked()) {
            CarModelBean carModelBean = modelDialog.getPositionInfo();
            if (carModelBean != null && !StringUtils.isEmpty(carModelBean.getVtiId()))
                params.put("vtiId", carModelBean.getVtiId());
        } else {
            SubsystemBean subsystemBean = carSystemTypeDialog.getPositionInfo();
            if (subsystemBean != null && !StringUtils.isEmpty(subsystemBean.getSubsystemCode()))
                params.put("systemCode", subsystemBean.getSubsystemCode());
            CarSmallTypeBean carSmallTypeBean = carSmallTypeDialog.getPositionInfo();
            if (carSmallTypeBean != null && !StringUtils.isEmpty(carSmallTypeBean.getVehSecondClass()))
                params.put("vehSecondClass", carSmallTypeBean.getVehSecondClass());
        }
        if (rgTab.getCheckedRadioButtonId() == R.id.radio0) {
            params.put("timeRange", 3);
        } else if (rgTab.getCheckedRadioButtonId() == R.id.radio1) {
            params.put("timeRange", 6);
        } else if (rgTab.getCheckedRadioButtonId() == R.id.radio2) {
            params.put("timeRange", 12);
        }
        params.put("current", mPage);
        params.put("rowCount", mSize);
        mPresenter.vehOilStatisticsAnalysis(params);
    }

    @Override
    public void showError(String code) {
        // Stops the spinner and completes load-more so another scroll can retry; mPage is not
        // advanced, so a retry asks for the same page.
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.loadMoreComplete();
    }

    @Override
    public void showResult(Object object) {

    }

    @Override
    public void showResult(Object object, String modelSearch) {
        // The second argument tags which presenter query produced this result; each branch casts
        // object to that query's type without checking.
        if ("codeGetVehType".equals(modelSearch)) {
            List<CarModelBean> data = (List<CarModelBean>) object;
            modelDialog.setData(data);
            // setData runs before this check, so an empty result also clears the dialog's list,
            // and the next tap on the row queries again.
            if (data == null || data.size() == 0) {
                ToastUtils.show("未查到车辆型号!");
            } else {
                // The first model is selected automatically and a first-page query follows, so the
                // screen fills without opening the dialog.
                CarModelBean carModelBean = data.get(0);
                tvCarModel.setText(carModelBean.getVtiName());
                modelDialog.setSelectPosition(0);
                mPage = 1;
                isRefresh = true;
                if (adapter != null) {
                    adapter.setEnableLoadMore(false);
                }
                getData();
            }
        } else if ("getVehSubsystemList".equals(modelSearch)) {
            List<SubsystemBean> data = (List<SubsystemBean>) object;
            carSystemTypeDialog.setData(data);
            if (data == null || data.size() == 0) {
                ToastUtils.show("未查到子系统!");
            } else {
                // The first subsystem is selected automatically, and its small types are fetched
                // next, which leads to the statistics query.
                SubsystemBean subsystemBean = data.get(0);
                tvCarSystemType.setText(subsystemBean.getSubsystemName());
                carSystemTypeDialog.setSelectPosition(0);
                queryCarSmallType();
            }
        } else if ("codeCarSmallType".equals(modelSearch)) {
            List<CarSmallTypeBean> data = (List<CarSmallTypeBean>) object;
            // The old name is cleared first, so an empty small-type result does not leave a stale
            // label.
            tvCarSmallType.setText("");
            carSmallTypeDialog.setData(data);
            if (data == null || data.size() == 0) {
                ToastUtils.show("未查到车辆小类!");
            } else {
                // The first small type is selected and a first-page query follows.
                CarSmallTypeBean carSmallTypeBean = data.get(0);
                tvCarSmallType.setText(carSmallTypeBean.getVehSecondClassName());
                carSmallTypeDialog.setSelectPosition(0);
                mPage = 1;
                isRefresh = true;
                if (adapter != null) {
                    adapter.setEnableLoadMore(false);
                }
                getData();
            }
        } else if ("codeVehOilStatisticsAnalysis".equals(modelSearch)) {
            OilStatisticsAnalysisBean datas = (OilStatisticsAnalysisBean) object;
            // A null statistics result is ignored.
            if (datas == null) {
                return;
            }
            // Only a refresh updates the averages and the chart; load-more pages only add list
            // rows.
            if (isRefresh) {
                // An empty average is shown as 0.
                tvAvgOilwear.setText(StringUtils.isEmpty(datas.getAvgOilwear()) ?
                        "0" : datas.getAvgOilwear());
                tvAvgMile.setText(StringUtils.isEmpty(datas.getAvgMileage()) ?
                        "0" : datas.getAvgMileage());
                // The old chart is cleared and removed before a new one is added, so the container
                // never holds two charts.
                if (lineChart != null) {
                    lineChart.clear();
                    linChart.removeView(lineChart);
                }
                lineChart = new LineChart(getContext());
                linChart.addView(lineChart);
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                lineChart.setLayoutParams(params1);
                // Replaced even when null, which then makes the enlarged view refuse to open.
                chartList = datas.getChartList();
                if (chartList != null && chartList.size() != 0) {
                    // max becomes the largest value across all three series and only decides the
                    // extra chart offsets. Example: rows with max 8.2, min 5.1 and avg 6.7 give
                    // 8.2, which is under 10.
                    float max = 0;
                    ArrayList<String> dateValue = new ArrayList<>();
                    ArrayList<Entry> maxValue = new ArrayList<>();
                    ArrayList<Entry> minValue = new ArrayList<>();
                    ArrayList<Entry> avgValue = new ArrayList<>();
                    for (int i = 0; i < chartList.size(); i++) {
                        // On radio2, labels longer than 5 characters drop their first 5, so a
                        // 7-character value keeps its last 2; shorter values stay as they are.
                        if (rgTab.getCheckedRadioButtonId() == R.id.radio2) {
                            dateValue.add(chartList.get(i).getSearchDate().length() <= 5 ? chartList.get(i).getSearchDate()
                                    : chartList.get(i).getSearchDate().substring(5));
                        } else {
                            dateValue.add(chartList.get(i).getSearchDate());
                        }
                        // An empty value is read as 0; a non-numeric string makes Float.parseFloat
                        // throw NumberFormatException.
                        float maxOilwear = Float.parseFloat(StringUtils.isEmpty(chartList.get(i).getMaxOilwear()) ?
                                "0" : chartList.get(i).getMaxOilwear());
                        max = max > maxOilwear ? max : maxOilwear;
                        float minOilwear = Float.parseFloat(StringUtils.isEmpty(chartList.get(i).getMinOilwear()) ?
                                "0" : chartList.get(i).getMinOilwear());
                        max = max > minOilwear ? max : minOilwear;
                        float avgOilwear = Float.parseFloat(StringUtils.isEmpty(chartList.get(i).getAvgOilwear()) ?
                                "0" : chartList.get(i).getAvgOilwear());
                        max = max > avgOilwear ? max : avgOilwear;
                        // The x value is the row index i, which the axis formatter maps back to
                        // dateValue.
                        maxValue.add(new Entry(i, maxOilwear));
                        minValue.add(new Entry(i, minOilwear));
                        avgValue.add(new Entry(i, avgOilwear));
                    }
                    initChart(dateValue, chartList, maxValue, minValue, avgValue, max);
                }
            }
            // The summary rows go through setData on both paths; only a refresh then turns
            // load-more back on and stops the spinner.
            List<OilStatisticsAnalysisBean.SummaryListBean> summaryList = datas.getSummaryList();
            if (isRefresh) {
                setData(summaryList);
                // Load-more is turned back on only after setData, so the new first page is already
                // in place before another page can be requested.
                adapter.setEnableLoadMore(true);
                mSwipeRefreshLayout.setRefreshing(false);
            } else {
                setData(summaryList);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Switching mode reuses existing selections: with none, it loads the list, and the result
        // auto-selects and queries; with one, it queries right away.
        if (buttonView.getId() == R.id.cb_search) {
            if (isChecked) {
                //按车辆型号查询
                cbSearch.setText("车辆型号");
                linCarModel.setVisibility(View.VISIBLE);
                linCarType.setVisibility(View.GONE);
                // No model selected yet, so it loads models; the codeGetVehType result picks the
                // first one and queries.
                if (modelDialog.getSelectPosition() == -1) {
                    mPresenter.queryCarModel();
                } else {
                    mPage = 1;
                    isRefresh = true;
                    if (adapter != null) {
                        adapter.setEnableLoadMore(false);
                    }
                    getData();
                }
            } else {
                //按车辆类型查询
                cbSearch.setText("车辆类型");
                linCarModel.setVisibility(View.GONE);
                linCarType.setVisibility(View.VISIBLE);
                // In type mode, a missing subsystem loads subsystems, a missing small type loads
                // small types, and only when both are selected does it query directly.
                if (carSystemTypeDialog.getSelectPosition() == -1) {
                    mPresenter.getVehSubsystemList();
                } else {
                    if (carSmallTypeDialog.getSelectPosition() == -1) {
                        queryCarSmallType();
                    } else {
                        mPage = 1;
                        isRefresh = true;
                        if (adapter != null) {
                            adapter.setEnableLoadMore(false);
                        }
                        getData();
                    }
                }
            }
        }
    }

    /**
     * Sets up the fresh lineChart and plots three series (max, min, average) on the left axis
     * against the index-based x axis.
     */
    private void initChart(ArrayList<String> dateValue, List<OilStatisticsAnalysisBean.ChartListBean> chartList,
                           ArrayList<Entry> maxValue, ArrayList<Entry> minValue,
                           ArrayList<Entry> avgValue, float max) {
        // Dragging and highlighting stay on while scaling and pinch zoom are off.
        lineChart.setTouchEnabled(true);
        lineChart.getDescription().setEnabled(false);
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(false);
        lineChart.setDrawGridBackground(false);
        lineChart.setHighlightPerDragEnabled(true);
        lineChart.setPinchZoom(false);
        lineChart.animateXY(1000, 1000);
        // When every value is under 10, 10 extra units of offset are added on the left and right.
        if (max < 10) {
            lineChart.setExtraOffsets(10f, 0f, 10f, 0f);
        }
        Legend l = lineChart.getLegend();
        // The legend is hidden, so the series are told apart by line color only.
        l.setEnabled(false);
        l.setTextSize(10f);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setTextSize(10f);
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        // One label per data point, forced, so each index gets its own date label.
        xAxis.setLabelCount(dateValue.size(), true);
        xAxis.setDrawGridLines(false);
        xAxis.setValueFormatter(new IAxisValueFormatter() {//设置X轴对应的值
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Turns an x value back into a list index. Example: 2.0 returns dateValue.get(2),
                // while -1 or any value at or past the size returns an empty label.
                if (value < 0 || value >= dateValue.size() || dateValue.get((int) value) == null)
                    return "";
                return dateValue.get((int) value);
            }
        });
        AxisBase leftAxis = lineChart.getAxisLeft();
        // The left axis starts at 0 whatever the data.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawGridLines(false);
        leftAxis.setGranularityEnabled(true);
        YAxis yAxis = lineChart.getAxisRight();
        yAxis.setEnabled(true);
        yAxis.setDrawLabels(true);
        yAxis.setDrawAxisLine(false);
        // The right axis labels are drawn in a transparent color, so they take up space without
        // showing.
        yAxis.setTextColor(getResources().getColor(android.R.color.transparent));
        yAxis.setDrawGridLines(false);
        // showResult creates a new LineChart right before every call, so getData is null here and
        // the build branch runs; the reuse branch relies on indices 0, 1 and 2 holding max, min
        // and average.
        if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0) {
            ((LineDataSet) lineChart.getData().getDataSetByIndex(0)).setValues(maxValue);
            ((LineDataSet) lineChart.getData().getDataSetByIndex(1)).setValues(minValue);
            ((LineDataSet) lineChart.getData().getDataSetByIndex(2)).setValues(avgValue);
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            //设置折线
            LineDataSet set = new LineDataSet(maxValue, "最大值");
            set.setAxisDependency(YAxis.AxisDependency.LEFT);
            //设置折线颜色
            set.setColor(Color.parseColor("#ff0000"));
            set.setValueTextSize(10f);
            //设置折线的类型
            set.setMode(LineDataSet.Mode.LINEAR);
            //是否显示节点
            set.setDrawCircles(false);
            LineDataSet set1 = new LineDataSet(minValue, "最小值");
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            //设置折线颜色
            set1.setColor(Color.parseColor("#3cb3e7"));
            set1.setValueTextSize(10f);
            //设置折线的类型
            set1.setMode(LineDataSet.Mode.LINEAR);
            //是否显示节点
            set1.setDrawCircles(false);
            LineDataSet set2 = new LineDataSet(avgValue, "平均值");
            set2.setAxisDependency(YAxis.AxisDependency.LEFT);
            //设置折线颜色
            set2.setColor(Color.parseColor("#3370FF"));
            set2.setValueTextSize(10f);
            //设置折线的类型
            set2.setMode(LineDataSet.Mode.LINEAR);
            //是否显示节点
            set2.setDrawCircles(false);
            // The order set, set1, set2 fixes the dataset indices 0, 1 and 2 that the reuse branch
            // above depends on.
            LineData data = new LineData(set, set1, set2);
            // Point values are not drawn, so the formatter below only matters if drawing is turned
            // on.
            data.setDrawValues(false);
            data.setValueTextSize(10f);
            data.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return value + "";
                }
            });
            lineChart.setData(data);
        }
        // Redraws the chart with the new data and settings.
        lineChart.invalidate();
    }
}
