/*
 * Shows a fuel-consumption analysis screen: a header with filters, a time-range tab group, two
 * average figures and a line chart, above a paged RecyclerView of summary rows. isStart builds the
 * header, list, refresh hooks and three selection dialogs, then asks the presenter for car models.
 * Replies come back through showResult(data, type) keyed by a type string, and each one stores its
 * list in the matching dialog. Picking a filter or tab resets paging and calls getData, which
 * builds the request from the checkbox mode, the dialogs' selected items and the checked tab. The
 * statistics reply rebuilds the chart on a refresh and passes the summary rows to setData, which
 * shares mPage and isRefresh with the request side.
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

import androidx.core.content.ContextCompat;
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
import com.elmelio.common_library.widgets.OilAnalyzeMarkerView;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.analyze.view.BigTableActivity;
import com.elmelio.home_module.ui.refuel.adapter.OilWearAnalyzeAdapter;
import com.elmelio.home_module.ui.refuel.presenter.IOilContract;
import com.elmelio.home_module.ui.refuel.presenter.OilPresenter;
import com.elmelio.network_library.model.CarModelBean;
import com.elmelio.network_library.model.CarSmallTypeBean;
import com.elmelio.network_library.model.OilStatisticsAnalysisBean;
import com.elmelio.network_library.model.SubsystemBean;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.network_library.request.ApiUrls;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @功能描述：油耗分析
 */
public class OilWearAnalyzeFragment1 extends BaseFragment<IOilContract.Presenter> implements IOilContract.View
        , View.OnClickListener, RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Bound by ButterKnife from the fragment layout. The filter and chart widgets live in a
     * separately inflated header, so findView looks those up by hand.
     */
    @BindView(R2.id.rv_list)
    RecyclerView rvList;
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R2.id.water_mark)
    View waterMark;

    private OilWearAnalyzeAdapter adapter;
    /**
     * mPage is the page number sent as "current", and setData advances it after each reply. mSize
     * is sent as "rowCount" and is also the threshold setData uses to decide that no more pages
     * exist.
     */
    private int mPage = 1, mSize = 20;
    /**
     * True for a first-page request and false for load-more. It decides whether a reply replaces
     * the list and rebuilds the chart and averages, or only appends rows.
     */
    private boolean isRefresh = true;
    private CheckBox cbSearch;
    private LinearLayout linCarModel;
    private TextView tvCarModel;
    private TextView tvCarSmallType;
    /**
     * The three dialogs hold both the option lists and the current choice; getData reads the
     * filter values from their getPositionInfo().
     */
    private MySelectDialog<CarModelBean> modelDialog;
    private MySelectDialog<CarSmallTypeBean> carSmallTypeDialog;
    private MySelectDialog<SubsystemBean> carSystemTypeDialog;
    /**
     * Inflated in initRefresh; tapping it reruns refresh unless NoDoubleClickUtils reports a
     * double click.
     */
    private View emptView;
    private TextView tvCarSystemType;
    private LinearLayout linCarType;

    /**
     * The header is not part of the ButterKnife-bound root, so its views are found on headView.
     * Registering this fragment as the listener routes clicks to onClick, and the checkbox and
     * radio changes to the two onCheckedChanged overloads.
     */
    private void findView(View headView) {
        cbSearch = headView.findViewById(R.id.cb_search);
        linCarModel = headView.findViewById(R.id.lin_car_model);
        tvCarModel = headView.findViewById(R.id.tv_car_model);
        linCarType = headView.findViewById(R.id.lin_car_type);
        tvCarSystemType = headView.findViewById(R.id.tv_car_system_type);
        tvCarSmallType = headView.findViewById(R.id.tv_car_small_type);
        tvAvgOilwear = headView.findViewById(R.id.tv_avg_oilwear);
        tvAvgMile = headView.findViewById(R.id.tv_avg_mile);
        rgTab = headView.findViewById(R.id.rg_tab);
        linChart = headView.findViewById(R.id.lin_chart);
        linDiffuse = headView.findViewById(R.id.lin_diffuse);

        linDiffuse.setOnClickListener(this);
        linCarModel.setOnClickListener(this);
        tvCarSystemType.setOnClickListener(this);
        tvCarSmallType.setOnClickListener(this);
        cbSearch.setOnCheckedChangeListener(this);
        rgTab.setOnCheckedChangeListener(this);
    }

    /**
     * Null until the first refreshed statistics reply. showResult replaces it with a new instance
     * on every refresh.
     */
    private LineChart lineChart;
    private RadioGroup rgTab;
    private TextView tvAvgOilwear;
    private TextView tvAvgMile;
    private LinearLayout linChart;
    private LinearLayout linDiffuse;

    /**
     * 初始化图表数据
     */
    private void initChart(List<String> labels, List<OilStatisticsAnalysisBean.ChartListBean> chartListBeans, ArrayList<Entry> maxVals, ArrayList<Entry> minVals,
                           ArrayList<Entry> avgVals, float maxNum) {
        // Configures the chart and its three series. Because showResult creates a new LineChart
        // right before each call, getData() is normally null and the else branch builds the data
        // sets. The first branch would update data sets 0, 1 and 2 in place, in the max, min, avg
        // order the else branch adds them.
        lineChart.setTouchEnabled(true);
        // no description text
        lineChart.getDescription().setEnabled(false);
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(false);
        lineChart.setDrawGridBackground(false);
        lineChart.setHighlightPerDragEnabled(true);
        lineChart.setPinchZoom(false);
        lineChart.animateXY(1000, 1000);
        OilAnalyzeMarkerView markerView = new OilAnalyzeMarkerView(getContext());
        markerView.setChartView(lineChart); // For bounds control
        lineChart.setMarker(markerView); // Set the marker to the chart

        // 数据较小时给图表增加左右偏移
        if (maxNum < 10) {
            // Adds 10 units of left and right padding when every plotted value is below 10; for
            // example maxNum 8.5 gets the padding and 12 does not.
            lineChart.setExtraOffsets(10,0,10,0);
        }

        // get the legend
        Legend l = lineChart.getLegend();
        // The legend is disabled, so the size and alignment settings below only matter if it is
        // turned back on.
        l.setEnabled(false);
        l.setTextSize(10);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setTextSize(10);
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // X values are entry indices 0..n-1, so granularity 1 keeps one step per data point, and
        // the forced label count equals the number of labels.
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);
        xAxis.setLabelCount(labels.size(),true);

        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Maps an axis value to its label by truncating it to an index, so 1.7 shows
                // labels.get(1). Values outside 0..size-1, or a null label, show an empty string.
                if (value < 0 || value >= labels.size() || labels.get((int) value) == null) {
                    return "";
                } else {
                    return labels.get((int) value);
                }
            }
        });

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setGranularityEnabled(true);

        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(true);
        rightAxis.setDrawLabels(true);
        rightAxis.setDrawAxisLine(false);
        // The right axis keeps its labels but draws them in a transparent colour, so they take up
        // width on the right without being visible.
        rightAxis.setTextColor(getResources().getColor(android.R.color.transparent));

        rightAxis.setDrawGridLines(false);
        // set data

        if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0) {
            // Assumes three data sets in the order max, min, avg, matching the order the else
            // branch adds them; a cast fails if a set is not a LineDataSet.
            LineDataSet lineDataSetMax = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            LineDataSet lineDataSetMin = (LineDataSet) lineChart.getData().getDataSetByIndex(1);
            LineDataSet lineDataSetAvg = (LineDataSet) lineChart.getData().getDataSetByIndex(2);
            lineDataSetMax.setValues(maxVals);
            lineDataSetMin.setValues(minVals);
            lineDataSetAvg.setValues(avgVals);
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            LineDataSet setComp1 = new LineDataSet(maxVals, "最大值");
            // Dashed stroke with 10-unit dashes, 5-unit gaps and phase 0. The min series uses the
            // same pattern, while the average line is solid.
            setComp1.enableDashedLine(10, 5, 0);
            setComp1.setDrawIcons(false);
            setComp1.setHighlightEnabled(false);
            setComp1.setColor(getResources().getColor(R.color.base_color_oil_chart_max));
            setComp1.setDrawCircles(false);
            setComp1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            setComp1.enableDashedHighlightLine(10, 5, 0);

            LineDataSet setComp2 = new LineDataSet(minVals, "最小值");
            setComp2.enableDashedLine(10, 5, 0);
            setComp2.setDrawIcons(false);
            setComp2.setHighlightEnabled(false);
            setComp2.setColor(getResources().getColor(R.color.base_color_oil_chart_min));
            setComp2.setDrawCircles(false);
            setComp2.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            setComp2.enableDashedHighlightLine(10, 5, 0);

            LineDataSet setComp3 = new LineDataSet(avgVals, "平均值");
            setComp3.setDrawIcons(false);
            setComp3.setHighlightEnabled(false);
            setComp3.setColor(getResources().getColor(R.color.base_color_oil_chart_avg));
            setComp3.setDrawCircles(false);
            setComp3.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            setComp3.enableDashedHighlightLine(10, 5, 0);

            setComp3.setDrawFilled(true);
            // Fills the area under the average line down to the left axis minimum rather than to y
            // = 0.
            setComp3.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return lineChart.getAxisLeft().getAxisMinimum();
                }
            });
            // set the filled area
            if (Utils.getSDKInt() >= 18) {
                // On API 18 and later the fill uses the oil_chart_shade drawable; older devices
                // get a plain black fill.
                setComp3.setFillDrawable(ContextCompat.getDrawable(getContext(), R.drawable.oil_chart_shade));
            } else {
                // set color of filled area
                setComp3.setFillColor(Color.BLACK);
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(setComp1);
            dataSets.add(setComp2);
            dataSets.add(setComp3);
            LineData lineData = new LineData(dataSets);
            lineData.setValueTextSize(10f);
            lineData.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    // Prints values as raw float text, so 7.5 shows "7.5" and 8 shows "8.0".
                    return value + "";
                }
            });

            // set data
            lineChart.setData(lineData);
        }
        lineChart.invalidate();
        // When a point is selected, finds the entry whose toString() matches it in any set and
        // records its index; the last match wins, and with no match the index stays 0. The second
        // loop then highlights the entry at that index in every set. For example, selecting the
        // avg point at index 3 highlights max[3], min[3] and avg[3] together.
        lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                LineData lineData = lineChart.getData();
                List<ILineDataSet> sets = lineData.getDataSets();
                Highlight[] result = new Highlight[sets.size()];
                int yPosition = 0;
                for (int setIndex = 0; setIndex < sets.size(); setIndex++) {
                    List<Entry> values = ((LineDataSet) sets.get(setIndex)).getValues();
                    for (int entryIndex = 0; entryIndex < values.size(); entryIndex++) {
                        if (e.toString().equals(values.get(entryIndex).toString())) {
                            result[setIndex] = new Highlight(values.get(entryIndex).getX(), values.get(entryIndex).getY(), setIndex);
                            yPosition = entryIndex;
                        }
                    }
                }

                // highlight the entry at the same position in every data set
                for (int setIndex = 0; setIndex < sets.size(); setIndex++) {
                    List<Entry> values = ((LineDataSet) sets.get(setIndex)).getValues();
                    for (int entryIndex = 0; entryIndex < values.size(); entryIndex++) {
                        if (yPosition == entryIndex) {
                            result[setIndex] = new Highlight(values.get(entryIndex).getX(), values.get(entryIndex).getY(), setIndex);
                        }
                    }
                }

                // Passes one highlight per data set at once, so the marker view gets all three
                // values at the selected x position.
                lineChart.highlightValues(result);
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    /**
     * 初始化车辆小类选择框
     */
    private void initCarSmallTypeDialog() {
        // Choosing a small type shows its name and starts a first-page request. Load-more is
        // switched off first so a bottom scroll cannot request the next page while the refresh is
        // pending.
        carSmallTypeDialog = new MySelectDialog<>(getContext());
        carSmallTypeDialog.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
            @Override
            public void onItemClickListener(MyBaseQuickAdapter adapter, List data, int position) {
                CarSmallTypeBean get = (CarSmallTypeBean) data.get(position);
                tvCarSmallType.setText(get.getVehSecondClassName());
                mPage = 1;
                isRefresh = true;
                if (OilWearAnalyzeFragment1.this.adapter != null)
                    OilWearAnalyzeFragment1.this.adapter.setEnableLoadMore(false);
                getData();
            }
        });
    }

    private void queryCarSmallType() {
        // A small-type query needs a chosen subsystem, whose code goes in as "systemCode". The
        // presenter's reply arrives in showResult as "codeCarSmallType".
        if (carSystemTypeDialog == null || carSystemTypeDialog.getPositionInfo() == null) {
            ToastUtils.show("请先选择子系统!");
            return;
        }

        SubsystemBean get = carSystemTypeDialog.getPositionInfo();
        HttpParams params = new HttpParams(ApiUrls.QUERY_CAR_SMALL_TYPE);
        params.put("systemCode", get.getSubsystemCode());
        mPresenter.queryCarSmallType(params);
    }

    /**
     * 初始化子系统选择框
     */
    private void initCarSystemTypeDialog() {
        // Choosing a subsystem does not fetch statistics directly. It requests the subsystem's
        // small types, and that reply selects the first one and fetches.
        carSystemTypeDialog = new MySelectDialog<>(getContext());
        carSystemTypeDialog.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
            @Override
            public void onItemClickListener(MyBaseQuickAdapter adapter, List data, int position) {
                SubsystemBean get = (SubsystemBean) data.get(position);
                tvCarSystemType.setText(get.getSubsystemName());
                queryCarSmallType();
            }
        });
    }

    private void initModelDialog() {
        // Choosing a car model shows its name and resets paging before fetching, the same way the
        // small-type dialog does.
        modelDialog = new MySelectDialog<>(getContext());
        modelDialog.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
            @Override
            public void onItemClickListener(MyBaseQuickAdapter adapter, List data, int position) {
                CarModelBean get = (CarModelBean) data.get(position);
                tvCarModel.setText(get.getVtiName());
                mPage = 1;
                isRefresh = true;
                if (OilWearAnalyzeFragment1.this.adapter != null)
                    OilWearAnalyzeFragment1.this.adapter.setEnableLoadMore(false);
                getData();
            }
        });
    }

    public OilWearAnalyzeFragment1() {
    }

    /**
     * Takes no arguments and puts nothing in the fragment's arguments.
     */
    public static OilWearAnalyzeFragment1 getInstance() {
        OilWearAnalyzeFragment1 fragment = new OilWearAnalyzeFragment1();
        return fragment;
    }

    @Override
    protected IOilContract.Presenter initPresenter() {
        return new OilPresenter(getContext());
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_addoil_analyze;
    }

    @Override
    public void initView(Bundle savedInstanceState, View root) {

    }

    @Override
    public void isStart() {
        // Order matters here. initRefresh registers the load-more listener on the adapter, so
        // initAdapter must run first, and the header can only be attached once the adapter exists.
        // The dialogs must exist before the car-model reply reaches showResult, which writes into
        // modelDialog.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.head_oilwear_analyze, null);
        findView(headView);
        initAdapter();
        initRefresh();
        adapter.setHeaderView(headView);

        // Starts in car-model mode: the model selector is visible and the subsystem/small-type row
        // is hidden.
        cbSearch.setChecked(true);
        cbSearch.setText("车辆型号");
        linCarModel.setVisibility(View.VISIBLE);
        linCarType.setVisibility(View.GONE);
        LoginBean loginInfo = Storage.getInstance().getLoginInfo();
        if (!StringUtils.isEmpty(loginInfo.getEmployerName())) {
            String title = "智慧城服" + loginInfo.getEmployerName();
        } else if (!StringUtils.isEmpty(loginInfo.getNickName())) {
            String title = "智慧城服" + loginInfo.getNickName();
        }

        initModelDialog();
        initCarSystemTypeDialog();
        initCarSmallTypeDialog();
        queryCarModel();
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onWidgetClick(View view) {
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any of the three time-range tabs resets to page 1 and reloads; the tab itself is read
        // later in getData and in the chart labels.
        if (checkedId == R.id.radio0 || checkedId == R.id.radio1 || checkedId == R.id.radio2) {
            mPage = 1;
            isRefresh = true;
            if (adapter != null)
                adapter.setEnableLoadMore(false);
            getData();
        }
    }

    /**
     * The chart rows from the last refreshed statistics reply. The enlarged-chart screen reads it,
     * and a refresh that returns no rows leaves it null or empty.
     */
    private List<OilStatisticsAnalysisBean.ChartListBean> chartList;

    @Override
    public void onClick(View v) {
        // Each selector opens its dialog when it already has options; otherwise it requests the
        // list first. The reply then selects the first item and fetches, without opening the
        // dialog.
        if (v.getId() == R.id.lin_car_model) {
            if (modelDialog == null || modelDialog.getData().size() == 0) {
                mPresenter.queryCarModel();
            } else
                modelDialog.show();
        } else if (v.getId() == R.id.tv_car_system_type) {
            if (carSystemTypeDialog == null || carSystemTypeDialog.getData().size() == 0) {
                mPresenter.getVehSubsystemList();
            } else {
                carSystemTypeDialog.show();
            }
        } else if (v.getId() == R.id.tv_car_small_type) {
            // A select position of -1 means no subsystem has been chosen yet, and small types
            // cannot be queried without one.
            if (carSystemTypeDialog == null || carSystemTypeDialog.getSelectPosition() == -1) {
                ToastUtils.show("请先选择子系统!");
            } else if (carSmallTypeDialog == null || carSmallTypeDialog.getData().size() == 0) {
                queryCarSmallType();
            } else {
                carSmallTypeDialog.show();
            }
        } else if (v.getId() == R.id.lin_diffuse) {
            // Opens BigTableActivity with the chart rows under "bean" and the checked tab as
            // oilTag "0", "1" or "2". The cast expects the list implementation to be Serializable.
            if (lineChart == null || chartList == null || chartList.size() == 0) {
                ToastUtils.show("请先获取图表数据!");
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", (Serializable) chartList);
                if (rgTab.getCheckedRadioButtonId() == R.id.radio0) {
                    bundle.putString("oilTag", "0");
                } else if (rgTab.getCheckedRadioButtonId() == R.id.radio1) {
                    bundle.putString("oilTag", "1");
                } else if (rgTab.getCheckedRadioButtonId() == R.id.radio2) {
                    bundle.putString("oilTag", "2");
                }
                readyGo(BigTableActivity.class, bundle);
            }
        }
    }

    private void initAdapter() {
        // The header with the filters and chart is added later by isStart through
        // adapter.setHeaderView, so it scrolls with the rows.
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new OilWearAnalyzeAdapter();
        rvList.setAdapter(adapter);

    }

    private void initRefresh() {

        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.base_color_main_color));
        // Inflated against the list's parent for layout parameters but not attached to it
        // (attachToRoot is false).
        emptView = getLayoutInflater().inflate(R.layout.common_view_empty_for_aty, (ViewGroup) rvList.getParent(), false);
        emptView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    refresh();
                }
            }
        });
        // Load-more fires when the list nears its end and appends the next page through loadMore.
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
     * 刷新
     */
    private void refresh() {
        // Resets to page 1 and disables load-more so a bottom scroll cannot start a second
        // request. getData is posted 100 ms later on a Handler bound to the calling thread's
        // looper.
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
        // Keeps mPage as it is, because setData already advanced it after the previous reply.
        isRefresh = false;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getData();
            }
        }, 100);
    }

    private void getData() {
        HttpParams params = new HttpParams(ApiUrls.VEH_OIL_STATISTICS_ANALYSIS);
        // A checked checkbox means filter by car model (vtiId). Otherwise the request filters by
        // subsystem code and small-type class. Unselected or empty values are left out, so the
        // request then has no filter of that kind.
        if (cbSearch.isChecked()) {
            CarModelBean carModelBean = modelDialog.getPositionInfo();
            if (carModelBean != null) {
                if (!StringUtils.isEmpty(carModelBean.getVtiId()))
                    params.put("vtiId", carModelBean.getVtiId());
            }
        } else {
            SubsystemBean subsystemBean = carSystemTypeDialog.getPositionInfo();
            if (subsystemBean != null) {
                if (!StringUtils.isEmpty(subsystemBean.getSubsystemCode()))
                    params.put("systemCode", subsystemBean.getSubsystemCode());
            }

            CarSmallTypeBean carSmallTypeBean = carSmallTypeDialog.getPositionInfo();
            if (carSmallTypeBean != null) {
                if (!StringUtils.isEmpty(carSmallTypeBean.getVehSecondClass()))
                    params.put("vehSecondClass", carSmallTypeBean.getVehSecondClass());
            }
        }

        // Sends timeRange 3, 6 or 12 for the three tabs. If no tab is checked, no timeRange is
        // sent.
        if (rgTab.getCheckedRadioButtonId() == R.id.radio0) {
            params.put("timeRange", 3);
        } else if (rgTab.getCheckedRadioButtonId() == R.id.radio1) {
            params.put("timeRange", 6);
        } else if (rgTab.getCheckedRadioButtonId() == R.id.radio2) {
            params.put("timeRange", 12);
        }

        // The page number and size go with every request; the page number starts at 1 after each
        // reset.
        params.put("current", mPage);
        params.put("rowCount", mSize);
        mPresenter.vehOilStatisticsAnalysis(params);
    }

    public void queryCarModel() {
        mPresenter.queryCarModel();
    }

    @Override
    public void showError(String errorMsg) {
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.loadMoreComplete();
    }

    @Override
    public void showResult(Object data) {
    }

    @Override
    public void showResult(Object data, String type) {
        // The car-model reply always replaces the dialog's options. When the list is not empty,
        // the first model is selected and shown, and its first page of statistics is loaded.
        if ("codeGetVehType".equals(type)) {
            List<CarModelBean> modelBeans = (List<CarModelBean>) data;
            modelDialog.setData(modelBeans);
            if (modelBeans == null || modelBeans.size() == 0) {
                ToastUtils.show("未查到车辆型号!");
            } else {
                tvCarModel.setText(modelBeans.get(0).getVtiName());
                modelDialog.setSelectPosition(0);
                mPage = 1;
                isRefresh = true;
                if (adapter != null)
                    adapter.setEnableLoadMore(false);
                getData();
            }
        } else if ("getVehSubsystemList".equals(type)) {
            List<SubsystemBean> subsystemBeans = (List<SubsystemBean>) data;
            // The subsystem reply selects the first subsystem and chains straight into the
            // small-type query, so one tap can run three requests in sequence.
            carSystemTypeDialog.setData(subsystemBeans);
            if (subsystemBeans == null || subsystemBeans.size() == 0) {
                ToastUtils.show("未查到子系统!");
            } else {
                tvCarSystemType.setText(subsystemBeans.get(0).getSubsystemName());
                carSystemTypeDialog.setSelectPosition(0);
                queryCarSmallType();
            }
        } else if ("codeCarSmallType".equals(type)) {
            List<CarSmallTypeBean> carSmallTypeBeans = (List<CarSmallTypeBean>) data;
            // Clears the old small-type name first so a stale name is not left showing when the
            // new list is empty.
            tvCarSmallType.setText("");
            carSmallTypeDialog.setData(carSmallTypeBeans);
            if (carSmallTypeBeans == null || carSmallTypeBeans.size() == 0) {
                ToastUtils.show("未查到车辆小类!");
            } else {
                tvCarSmallType.setText(carSmallTypeBeans.get(0).getVehSecondClassName());
                carSmallTypeDialog.setSelectPosition(0);
                mPage = 1;
                isRefresh = true;
                if (adapter != null)
                    adapter.setEnableLoadMore(false);
                getData();
            }
        }
        else if ("codeVehOilStatisticsAnalysis".equals(type)) {
            // A null reply is ignored, which leaves the refresh spinner and load-more state as
            // they were.
            OilStatisticsAnalysisBean statisticsAnalysisBean = (OilStatisticsAnalysisBean) data;
            if (statisticsAnalysisBean == null) {
                return;
            }
            // Only a first-page reply updates the averages and the chart; load-more replies leave
            // them alone. An empty average shows "0".
            if (isRefresh) {
                tvAvgOilwear.setText(StringUtils.isEmpty(statisticsAnalysisBean.getAvgOilwear()) ? "0" : statisticsAnalysisBean.getAvgOilwear());
                tvAvgMile.setText(StringUtils.isEmpty(statisticsAnalysisBean.getAvgMileage()) ? "0" : statisticsAnalysisBean.getAvgMileage());

                if (lineChart != null){
                    // Removes the old chart and adds a new one that fills the container, so
                    // initChart always starts with no data and builds fresh series.
                    lineChart.clear();
                    linChart.removeView(lineChart);
                }
                lineChart = new LineChart(getContext());
                linChart.addView(lineChart);
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
                lineChart.setLayoutParams(linearParams);

                chartList = statisticsAnalysisBean.getChartList();
                // When there are no chart rows the new chart gets no data, and chartList keeps the
                // empty or null value, so the enlarged-chart button shows a prompt instead.
                if (chartList != null && chartList.size() != 0) {
                    List<String> labels = new ArrayList<>();
                    ArrayList<Entry> maxVals = new ArrayList<>();
                    ArrayList<Entry> minVals = new ArrayList<>();
                    ArrayList<Entry> avgVals = new ArrayList<>();
                    float maxNum = 0;

                    for (int i = 0; i < chartList.size(); i++) {

                        // On the third tab, a date longer than 5 characters drops its first 5, so
                        // a 7-character date keeps its last 2. Shorter dates stay as they are.
                        if (rgTab.getCheckedRadioButtonId() == R.id.radio2) {
                            labels.add(chartList.get(i).getSearchDate().length() <= 5 ? chartList.get(i).getSearchDate() : chartList.get(i).getSearchDate().substring(5));
                        } else {
                            labels.add(chartList.get(i).getSearchDate());
                        }

                        // Empty values are plotted as 0, and maxNum tracks the largest of all
                        // three series, starting from 0. For example, max "9.2", min "" and avg
                        // "6" give 9.2, 0 and 6, so maxNum is 9.2 and the chart gets side padding.
                        // Non-numeric text would make Float.parseFloat throw
                        // NumberFormatException.
                        float max = Float.parseFloat(StringUtils.isEmpty(chartList.get(i).getMaxOilwear()) ? "0" : chartList.get(i).getMaxOilwear());
                        maxNum = maxNum > max ? maxNum : max;
                        float min = Float.parseFloat(StringUtils.isEmpty(chartList.get(i).getMinOilwear()) ? "0" : chartList.get(i).getMinOilwear());
                        maxNum = maxNum > min ? maxNum : min;
                        float avg = Float.parseFloat(StringUtils.isEmpty(chartList.get(i).getAvgOilwear()) ? "0" : chartList.get(i).getAvgOilwear());
                        maxNum = maxNum > avg ? maxNum : avg;
                        maxVals.add(new Entry(i, max));
                        minVals.add(new Entry(i, min));
                        avgVals.add(new Entry(i, avg));
                    }
                    initChart(labels, chartList, maxVals, minVals, avgVals,maxNum);
                }

            }

            // Summary rows go to setData in both cases. Only a refresh turns load-more back on and
            // stops the spinner.
            List<OilStatisticsAnalysisBean.SummaryListBean> list = statisticsAnalysisBean.getSummaryList();
            if (isRefresh) {
                setData(list);
                adapter.setEnableLoadMore(true);
                mSwipeRefreshLayout.setRefreshing(false);
            } else {
                setData(list);
            }
        }
    }

    /**
     * 刷新和加载更多时数据的处理
     *
     * @param data
     */
    private void setData(List data) {
        // Advances mPage before the list update, so the next loadMore asks for the following page.
        // With mSize 20: a full first page of 20 rows moves to page 2 and calls loadMoreComplete.
        // A later page of 7 rows is appended, and loadMoreEnd(false) is called because 7 is below
        // 20. A null or short first page replaces the list, and loadMoreEnd(true) hides the
        // no-more-data footer.
        mPage++;
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            adapter.setNewData(data);
        } else if (size > 0) {
            adapter.addData(data);
        }
        if (size < mSize) {
            //第一页如果不够一页就不显示没有更多数据布局
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.cb_search) {
            if (isChecked) {
                cbSearch.setText("车辆型号");
                linCarModel.setVisibility(View.VISIBLE);
                linCarType.setVisibility(View.GONE);
                if (modelDialog.getSelectPosition() == -1) {
                    mPresenter.queryCarModel();
                } else {
                    mPage = 1;
                    isRefresh = true;
                    if (adapter != null)
                        adapter.setEnableLoadMore(false);
                    getData();
                }
            } else {
                cbSearch.setText("车辆类型");
                linCarModel.setVisibility(View.GONE);
                linCarType.setVisibility(View.VISIBLE);
                if (carSystemTypeDialog.getSelectPosition() == -1) {
                    mPresenter.getVehSubsystemList();
                } else if(carSmallTypeDialog.getSelectPosition() == -1){
                    queryCarSmallType();
                }else {
                    mPage = 1;
                    isRefresh = true;
                    if (adapter != null)
                        adapter.setEnableLoadMore(false);
                    getData();
                }
            }
        }
    }
}
