/*
 * Shows one of three operation indicators as a bar chart of periods, with a list of rows for one
 * chosen period below it; the integer extra modelType (0, 1 or 2) picks which indicator. Setup
 * fills in the watermark and the labels. Then isStart builds the list adapter and asks the
 * presenter for chart data for the current month. The presenter answers through showResult, keyed
 * by a code string. A chart answer draws the bars and requests the list for the last bar's date
 * range, tapping a bar requests the list for that bar's range, and tapping a row opens
 * IndexDetailActivity for that row's work date.
 */
package com.elmelio.home_module.ui.operationindexanalysis.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import widget.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.watermark.WaterMarkDrawable;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.operationindexanalysis.adapters.OperationIndexAnalysisAdapter;
import com.elmelio.home_module.ui.operationindexanalysis.presenter.IIndexContract;
import com.elmelio.home_module.ui.operationindexanalysis.presenter.IndexPresenter;
import com.elmelio.network_library.model.OilIndexListBean;
import com.elmelio.network_library.model.SevenTrendGarbageBean;
import com.elmelio.network_library.model.SevenTrendOilBean;
import com.elmelio.network_library.model.TransferIndexListBean;
import com.elmelio.network_library.model.WashIndexChartBean;
import com.elmelio.network_library.model.WashIndexListBean;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.network_library.request.ApiUrls;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class IndexListActivity extends BaseMvpActivity<IIndexContract.Presenter> implements IIndexContract.View {
    @BindView(R2.id.view_mark)
    View waterMark;
    @BindView(R2.id.auto_toolbar)
    AutoToolbar autoToolbar;
    @BindView(R2.id.bar_chart)
    BarChart barChart;
    @BindView(R2.id.tv_title_desc)
    TextView tvTitleDesc;
    @BindView(R2.id.rv_list)
    RecyclerView rvList;
    @BindView(R2.id.tv_date)
    TextView tvDate;
    @BindView(R2.id.tv_text1)
    TextView tvText1;
    @BindView(R2.id.tv_text1_unit)
    TextView tvText1Unit;
    @BindView(R2.id.tv_text2)
    TextView tvText2;
    @BindView(R2.id.tv_text2_unit)
    TextView tvText2Unit;
    @BindView(R2.id.tv_text3)
    TextView tvText3;
    @BindView(R2.id.tv_text3_unit)
    TextView tvText3Unit;
    @BindView(R2.id.tv_compare)
    TextView tvCompare;

    /**
     * Built once in initAdapter; showResult fills it with list beans or calls setNewData(null)
     * when a chart answer is empty, so it must exist before any presenter answer arrives.
     */
    private OperationIndexAnalysisAdapter adapter;

    /**
     * 0, 1 or 2 selects the labels, endpoints and chart value for every later step; -1 when the
     * intent has no extra, in which case no request is made and nothing is labelled.
     */
    private int modelType;
    /**
     * Each of these three holds the last chart answer of its kind, and bar j maps to element j
     * because showResult builds exactly one entry per element in list order; the tap handler uses
     * the first non-null one.
     */
    private List<SevenTrendOilBean> listOil; //油耗数据
    private List<SevenTrendGarbageBean> listTransfer; //清运数据
    private List<WashIndexChartBean> listWash; //冲洗数据

    @Override
    protected int getLayoutId() {
        return R.layout.activity_operation_index_analysis_list;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    /**
     * Runs before any request: getChartData and getListData read modelType, which is only set
     * here.
     */
    @Override
    protected void initEventAndData() {
        //水印
        LoginBean loginInfo = Storage.getInstance().getLoginInfo();
        // The watermark is the fixed prefix plus the employer name, or the nickname when the
        // employer name is empty, or the prefix alone when both are empty.
        String waterMarkContent = "智慧城服";
        if (!StringUtils.isEmpty(loginInfo.getEmployerName())) {
            waterMarkContent = "智慧城服" + loginInfo.getEmployerName();
        } else if (!StringUtils.isEmpty(loginInfo.getNickName())) {
            waterMarkContent = "智慧城服" + loginInfo.getNickName();
        }
        WaterMarkDrawable watermark = new WaterMarkDrawable(waterMarkContent);
        waterMark.setBackground(watermark);

        //初始化标题与统计文案
        if (getIntent() != null) {
            // If there is no intent, modelType keeps its field default of 0, so the oil column
            // headers below still apply even though the titles are not set.
            modelType = getIntent().getIntExtra("modelType", -1);
            if (modelType == 0) {
                autoToolbar.setTitle("油耗");
                tvTitleDesc.setText("油耗详情");
            } else if (modelType == 1) {
                autoToolbar.setTitle("垃圾处理");
                tvTitleDesc.setText("清运详情");
            } else if (modelType == 2) {
                autoToolbar.setTitle("路面保洁");
                tvTitleDesc.setText("清洗详情");
            } else {
                autoToolbar.setTitle("");
                tvTitleDesc.setText("");
            }
        }
        // Sets the header row of the list columns; each mode shows three measures with units plus
        // a comparison column, and other modelType values leave the layout's own text.
        if (modelType == 0) {
            tvDate.setText("日期");
            tvText1.setText("总油耗");
            tvText1Unit.setText("(L)");
            tvText2.setText("平均油耗");
            tvText2Unit.setText("(L)");
            tvText3.setText("百公里油耗");
            tvText3Unit.setText("(L/百公里)");
            tvCompare.setText("环比");
        } else if (modelType == 1) {
            tvDate.setText("日期");
            tvText1.setText("转运量");
            tvText1Unit.setText("(t)");
            tvText2.setText("转运趟次");
            tvText2Unit.setText("(次)");
            tvText3.setText("转运里程");
            tvText3Unit.setText("(km)");
            tvCompare.setText("环比");
        } else if (modelType == 2) {
            tvDate.setText("日期");
            tvText1.setText("保洁里程");
            tvText1Unit.setText("(km)");
            tvText2.setText("机洗里程");
            tvText2Unit.setText("(km)");
            tvText3.setText("洒水里程");
            tvText3Unit.setText("(km)");
            tvCompare.setText("环比");
        }

    }

    /**
     * initAdapter must come first, because the presenter answers triggered by getChartData call
     * into the adapter.
     */
    @Override
    protected void isStart() {
        initAdapter();

        getChartData();
    }

    /**
     * Each request uses the current month as searchDate, formatted yyyy-MM; dateType and timeRange
     * are sent as given, and only the endpoint and presenter method differ per modelType.
     */
    private void getChartData() {
        if (modelType == 0) {
            HttpParams params = new HttpParams(ApiUrls.oilChartUrl);
            params.put("dateType", "2");
            params.put("searchDate", TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM")));
            params.put("timeRange", "5");
            mPresenter.queryIndexOilChart(params);
        } else if (modelType == 1) {
            HttpParams params = new HttpParams(ApiUrls.transferChartUrl);
            params.put("dateType", "2");
            params.put("searchDate", TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM")));
            params.put("timeRange", "5");
            mPresenter.queryIndexTransferChart(params);
        } else if (modelType == 2) {
            HttpParams params = new HttpParams(ApiUrls.washChartUrl);
            params.put("dateType", "2");
            params.put("searchDate", TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM")));
            params.put("timeRange", "5");
            mPresenter.queryIndexWashChart(params);
        }
    }

    /**
     * Asks for the list rows between the given dates, which come from the chart bean of the chosen
     * bar; the answer arrives in showResult under a list code.
     */
    private void getListData(String startDate, String endDate) {
        if (modelType == 0) {
            HttpParams params = new HttpParams(ApiUrls.oilListUrl);
            params.put("startDate", startDate);
            params.put("endDate", endDate);
            mPresenter.queryIndexOilList(params);
        } else if (modelType == 1) {
            HttpParams params = new HttpParams(ApiUrls.transferListUrl);
            params.put("startDate", startDate);
            params.put("endDate", endDate);
            mPresenter.queryIndexTransferList(params);
        } else if (modelType == 2) {
            HttpParams params = new HttpParams(ApiUrls.washListUrl);
            params.put("startDate", startDate);
            params.put("endDate", endDate);
            mPresenter.queryIndexWashList(params);
        }
    }


    /**
     * Sets up a vertical list whose row taps open the detail screen.
     */
    private void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OperationIndexAnalysisAdapter(this);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MyBaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Taps that NoDoubleClickUtils treats as a double click are dropped, so only one
                // detail screen opens.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                // The row's bean type decides which getter supplies searchDate; a row of any other
                // type sends only modelType.
                if (baseQuickAdapter.getData().get(i) instanceof OilIndexListBean) {
                    bundle.putString("searchDate", ((OilIndexListBean) baseQuickAdapter.getData().get(i)).getWorkDate());
                } else if (baseQuickAdapter.getData().get(i) instanceof TransferIndexListBean) {
                    bundle.putString("searchDate", ((TransferIndexListBean) baseQuickAdapter.getData().get(i)).getWorkDate());
                } else if (baseQuickAdapter.getData().get(i) instanceof WashIndexListBean) {
                    bundle.putString("searchDate", ((WashIndexListBean) baseQuickAdapter.getData().get(i)).getWorkDate());
                }
                bundle.putInt("modelType", modelType);
                readyGo(IndexDetailActivity.class, bundle);
            }
        });
    }

    /**
     * Tapping the date header removes the chart's values; the list is left as it is.
     */
    @OnClick({R2.id.tv_date})
    void onClick() {
        barChart.clearValues();
    }


    //chart
    private void initChart(final List<String> xValues, List<BarEntry> entries, float maxValue) {
        // Styles the chart, wires bar taps to list requests, formats the axes from xValues, then
        // either reuses the existing data set or builds a new one, and finally highlights the last
        // bar.
        barChart.setDrawBarShadow(false);
        barChart.setDrawValueAboveBar(true);
        barChart.getDescription().setEnabled(false);
        barChart.setPinchZoom(false);
        barChart.setDrawGridBackground(false);
        barChart.setScaleYEnabled(false);

        // Maps a tapped bar back to its chart bean and reloads the list for that bean's date
        // range.
        barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, com.github.mikephil.charting.highlight.Highlight h) {
                for (int i = 0; i < barChart.getData().getDataSets().size(); i++) {
                    // Only highlights on data set 0 are handled, which is the single set this
                    // screen creates.
                    if (h.getDataSetIndex() == 0) {
                        List<BarEntry> values = ((BarDataSet) barChart.getBarData().getDataSets().get(i)).getValues();
                        for (int j = 0; j < values.size(); j++) {
                            // Entries are matched by identity, so the position j is the bar's
                            // index and also the index into the stored chart list.
                            if (values.get(j) == e) {
                                if (listOil != null) { //油耗
                                    getListData(listOil.get(j).getStartDate(), listOil.get(j).getEndDate());
                                } else if (listTransfer != null) { //清运
                                    getListData(listTransfer.get(j).getStartDate(), listTransfer.get(j).getEndDate());
                                } else if (listWash != null) { //清洗
                                    getListData(listWash.get(j).getStartDate(), listWash.get(j).getEndDate());
                                }
                                // Stops after the first match so the list is requested only once
                                // per tap.
                                return;
                            }
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected() {
            }
        });

        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        // Granularity 1 with one label per bar keeps one label per bar index instead of fractional
        // steps.
        xAxis.setLabelCount(xValues.size());
        xAxis.setValueFormatter(new com.github.mikephil.charting.formatter.IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Axis values outside the bar range get no label; the others are cut to an int,
                // e.g. 2.0 with five labels gives xValues.get(2).
                if (value < 0 || value > xValues.size() - 1) {
                    return "";
                } else {
                    return xValues.get((int) value);
                }
            }
        });

        AxisBase axisLeft = barChart.getAxisLeft();
        axisLeft.setDrawGridLines(false);
        axisLeft.setGranularityEnabled(true);
        axisLeft.setAxisMinimum(0f);
        // Leaves 20% headroom above the tallest bar, e.g. maxValue 50 gives an axis top of 60;
        // showResult never passes less than 1, so the 1f branch applies only to other callers.
        axisLeft.setAxisMaximum(maxValue != 0 ? maxValue + maxValue / 5 : 1f);
        AxisBase axisRight = barChart.getAxisRight();
        axisRight.setEnabled(false);

        // The legend is disabled; the later settings only matter if it is enabled again.
        Legend l = barChart.getLegend();
        l.setEnabled(false);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setTextSize(10f);

        // On a repeat load only the entries of the first set are replaced, so its label, colour
        // and value formatter stay as they were first created.
        if (barChart.getData() != null &&
                barChart.getData().getDataSetCount() > 0) {
            BarDataSet set = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            set.setValues(entries);
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();
        } else {
            // The label names the data set for the current modelType; it stays empty for any other
            // value.
            String label = "";
            if (modelType == 0) {
                label = "油耗详情";
            } else if (modelType == 1) {
                label = "清运详情";
            } else if (modelType == 2) {
                label = "清洗详情";
            }
            BarDataSet set = new BarDataSet(entries, label);
            set.setDrawIcons(false);
            set.setColor(Color.parseColor("#3CB3E7"));
            set.setValueTextSize(8f);
            List<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set);
            BarData data = new BarData(dataSets);
            data.setValueTextSize(8f);
            data.setBarWidth(0.5f);
            // Bar values print as Java float text, e.g. 12.5 shows "12.5" and 3 shows "3.0".
            data.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return value + "";
                }
            });
            barChart.setData(data);
        }

        // Highlights the last entry of the last set, matching the period whose list showResult
        // requests right after this call.
        List<IBarDataSet> dataSets = barChart.getBarData().getDataSets();
        List<BarEntry> values = ((BarDataSet) dataSets.get(dataSets.size() - 1)).getValues();
        BarEntry barEntry = values.get(values.size() - 1);
        com.github.mikephil.charting.highlight.Highlight highlight = new com.github.mikephil.charting.highlight.Highlight(barEntry.getX(), barEntry.getY(), 0);//构建一个要选中的对象
        highlight.setDataIndex(0);
        barChart.highlightValue(highlight);//选中Chart的某一个点

        // Redraws so the new entries, axis range and highlight show.
        barChart.invalidate();
    }


    @Override
    protected IIndexContract.Presenter initPresenter() {
        return new IndexPresenter();
    }

    /**
     * Errors and the one-argument result are ignored; only the coded result below changes the
     * screen.
     */
    @Override
    public void showError(String msg) {

    }

    @Override
    public void showResult(Object result) {

    }


    /**
     * Routes each presenter answer by its code: chart answers rebuild the bars and then request
     * the list for the newest period, and list answers replace the adapter rows. A list code must
     * match one of these strings exactly, or the answer is dropped.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void showResult(Object result, String code) {
        if ("codeIndexOilChart".equals(code)) {
            listOil = (List<SevenTrendOilBean>) result;
            // With no chart data the chart and list are both cleared and no list request is made.
            if (listOil == null || listOil.size() == 0) {
                ToastUtils.show("未查到图表数据!");
                barChart.clear();
                adapter.setNewData(null);
                return;
            }

            List<String> xList = new ArrayList<>();
            List<BarEntry> values = new ArrayList<>();
            // Starting at 1 keeps the axis top at least 1.2 even when every value is below 1 or
            // all are 0.
            float max = 1;
            for (int i = 0; i < listOil.size(); i++) {
                // Labels drop the first five characters of longer dates, e.g. a value shaped like
                // yyyy-MM-dd shows as MM-dd; a date of five characters or fewer is shown whole.
                xList.add(listOil.get(i).getWorkDate().length() > 5 ? listOil.get(i).getWorkDate().substring(5) : listOil.get(i).getWorkDate());
                values.add(new BarEntry(i, listOil.get(i).getOilWear()));
                // Takes the value whenever it is not below the current maximum, so max ends as the
                // largest value, or 1 if all are smaller.
                if (!(max > listOil.get(i).getOilWear())) {
                    max = listOil.get(i).getOilWear();
                }
            }

            initChart(xList, values, max);

            // Loads the list for the last period, the same bar that initChart highlights.
            getListData(listOil.get(listOil.size() - 1).getStartDate(), listOil.get(listOil.size() - 1).getEndDate());
        } else if ("codeIndexTransferChart".equals(code)) {
            // The same steps as the oil branch, with the transfer volume as the bar value.
            listTransfer = (List<SevenTrendGarbageBean>) result;
            if (listTransfer == null || listTransfer.size() == 0) {
                ToastUtils.show("未查到图表数据!");
                barChart.clear();
                adapter.setNewData(null);
                return;
            }

            List<String> xList = new ArrayList<>();
            List<BarEntry> values = new ArrayList<>();
            float max = 1;
            for (int i = 0; i < listTransfer.size(); i++) {
                xList.add(listTransfer.get(i).getWorkDate().length() > 5 ? listTransfer.get(i).getWorkDate().substring(5) : listTransfer.get(i).getWorkDate());
                values.add(new BarEntry(i, listTransfer.get(i).getTurnTraffic()));
                if (!(max > listTransfer.get(i).getTurnTraffic())) {
                    max = listTransfer.get(i).getTurnTraffic();
                }
            }

            initChart(xList, values, max);

            getListData(listTransfer.get(listTransfer.size() - 1).getStartDate(), listTransfer.get(listTransfer.size() - 1).getEndDate());
        } else if ("codeIndexWashChart".equals(code)) {
            // The same steps as the oil branch, with the clean mileage as the bar value.
            listWash = (List<WashIndexChartBean>) result;
            if (listWash == null || listWash.size() == 0) {
                ToastUtils.show("未查到图表数据!");
                barChart.clear();
                adapter.setNewData(null);
                return;
            }

            List<String> xList = new ArrayList<>();
            List<BarEntry> values = new ArrayList<>();
            float max = 1;
            for (int i = 0; i < listWash.size(); i++) {
                xList.add(listWash.get(i).getWorkDate().length() > 5 ? listWash.get(i).getWorkDate().substring(5) : listWash.get(i).getWorkDate());
                values.add(new BarEntry(i, listWash.get(i).getCleanMileage()));
                if (!(max > listWash.get(i).getCleanMileage())) {
                    max = listWash.get(i).getCleanMileage();
                }
            }

            initChart(xList, values, max);

            getListData(listWash.get(listWash.size() - 1).getStartDate(), listWash.get(listWash.size() - 1).getEndDate());
        } else if ("codeIndexOilList".equals(code)) {
            // This local list shadows the field, so the field keeps the chart beans that bar taps
            // still rely on; the same holds in the two branches below.
            List<OilIndexListBean> listOil = (List<OilIndexListBean>) result;
            adapter.setNewData(listOil);
            if (listOil == null || listOil.size() == 0) {
                ToastUtils.show("未查到列表数据!");
            }
        } else if ("codeIndexTransferList".equals(code)) {
            List<TransferIndexListBean> listTransfer = (List<TransferIndexListBean>) result;
            // Rows are shown before the empty check, so an empty answer clears the previous rows
            // and also shows a toast.
            adapter.setNewData(listTransfer);
            if (listTransfer == null || listTransfer.size() == 0) {
                ToastUtils.show("未查到列表数据!");
            }
        } else if ("codeIndexWashIndexList".equals(code)) {
            List<WashIndexListBean> listWash = (List<WashIndexListBean>) result;
            adapter.setNewData(listWash);
            if (listWash == null || listWash.size() == 0) {
                ToastUtils.show("未查到列表数据!");
            }
        }
    }
}
