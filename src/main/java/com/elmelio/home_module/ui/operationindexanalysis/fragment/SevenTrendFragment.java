/*
 * Shows a seven-day line chart that plots a daily series against an average series for one of four
 * metrics: oil, transfer, mileage or attendance. newInstance stores a tab position in the
 * arguments, initData reads it back, and isStart loads oil data only when that position is 0. Each
 * query method builds the same request parameters and hands them to the inherited mPresenter,
 * which answers through showResult(result, code). showResult picks a branch by the code string,
 * turns each row into an x label and two entries, and tracks the largest value. initChart then
 * styles the chart and either refreshes the two existing data sets or creates them on the first
 * call.
 */
package com.elmelio.home_module.ui.operationindexanalysis.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import widget.ToastUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.operationindexanalysis.presenter.IIndexContract;
import com.elmelio.home_module.ui.operationindexanalysis.presenter.IndexPresenter;
import com.elmelio.network_library.model.SevenTrendAttendanceBean;
import com.elmelio.network_library.model.SevenTrendGarbageBean;
import com.elmelio.network_library.model.SevenTrendOilBean;
import com.elmelio.network_library.model.WashIndexChartBean;
import com.elmelio.network_library.request.ApiUrls;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Works as the view side of the index contract: the presenter returned by initPresenter is reached
 * through the inherited mPresenter field, and its responses come back through the showResult
 * overloads.
 */
public class SevenTrendFragment extends BaseFragment<IIndexContract.Presenter> implements IIndexContract.View {

    /**
     * Filled in by SevenTrendFragment_ViewBinding from the inflated layout and set back to null
     * when that binding is unbound.
     */
    @BindView(R2.id.line_chart)
    LineChart lineChart;

    /**
     * Tab index taken from the arguments; it stays 0 when no bundle arrives, and 0 is the only
     * value that starts a load in isStart.
     */
    private int position;

    /**
     * The position goes into the arguments Bundle rather than a field, so it survives the fragment
     * being recreated and is read back in initData.
     */
    public static SevenTrendFragment newInstance(int position) {
        SevenTrendFragment fragment = new SevenTrendFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected IIndexContract.Presenter initPresenter() {
        return new IndexPresenter();
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_seven_trend;
    }

    /**
     * A null bundle leaves position at its default of 0, so the oil chart is still requested.
     */
    @Override
    public void initData(Bundle bundle) {
        if (bundle != null) {
            position = bundle.getInt("position");
        }
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {

    }

    @Override
    public void onWidgetClick(View view) {

    }

    /**
     * Only the first tab fetches on start; for any other position no request is made here and the
     * chart stays empty until one of the get methods is called.
     */
    @Override
    public void isStart() {
        if (position == 0) {
            getOilData();
        }
    }

    /**
     * 油耗数据查询
     */
    public void getOilData() {
        // All four queries send the same three parameters, dateType "3", today's date as
        // yyyy-MM-dd and timeRange "7". They differ only in URL and presenter method, and each
        // result is matched in showResult by its code string.
        HttpParams params = new HttpParams(ApiUrls.INDEX_OIL_CHART);
        params.put("dateType", "3");
        params.put("searchDate", TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd")));
        params.put("timeRange", "7");
        mPresenter.queryIndexOilChart(params);

    }

    /**
     * 转运量数据查询
     */
    public void getTransferData() {
        HttpParams params = new HttpParams(ApiUrls.INDEX_TRANSFER_CHART);
        params.put("dateType", "3");
        params.put("searchDate", TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd")));
        params.put("timeRange", "7");
        mPresenter.queryIndexTransferChart(params);
    }

    /**
     * 里程数据查询
     */
    public void getMileData() {
        // Mileage is fetched from the wash chart URL, and its result is handled by the
        // "codeIndexWashChart" branch.
        HttpParams params = new HttpParams(ApiUrls.INDEX_WASH_CHART);
        params.put("dateType", "3");
        params.put("searchDate", TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd")));
        params.put("timeRange", "7");
        mPresenter.queryIndexWashChart(params);
    }

    /**
     * 出勤率数据查询
     */
    public void getAttendanceData() {
        HttpParams params = new HttpParams(ApiUrls.SEVEN_TREND_ATTENDANCE);
        params.put("dateType", "3");
        params.put("searchDate", TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd")));
        params.put("timeRange", "7");
        mPresenter.querySevenTrendAttendance(params);
    }

    @Override
    public void showError(String str) {

    }

    @Override
    public void showResult(Object result) {

    }

    /**
     * Four branches with the same shape. Each one casts the result to its bean list, builds labels
     * and two entry lists, and calls initChart. A code matching no branch is ignored and leaves
     * the chart unchanged.
     */
    @Override
    public void showResult(Object result, String code) {
        if ("codeIndexOilChart".equals(code)) {
            List<SevenTrendOilBean> dataList = (List<SevenTrendOilBean>) result;
            // A null or empty list shows a toast and clears the chart, then returns before
            // initChart, so the previous metric's lines are not left on screen.
            if (dataList == null || dataList.size() == 0) {
                ToastUtils.show("未查到油耗图表数据!");
                lineChart.clear();
                return;
            }
            List<String> dateList = new ArrayList<>();
            // values1 holds the average series and values2 the daily series; initChart puts them
            // in data sets 0 and 1 in that order.
            ArrayList<Entry> values1 = new ArrayList<>();
            ArrayList<Entry> values2 = new ArrayList<>();
            // Starting at 1 keeps the axis top at least 1.2 even when every value is 0 or below.
            float maxY = 1;
            for (int i = 0; i < dataList.size(); i++) {
                // Each x position is the list index i, and the label keeps only the text after the
                // first five characters. A 10-character yyyy-MM-dd value becomes its last five
                // characters, MM-dd, while a value of five characters or fewer is kept whole.
                dateList.add(dataList.get(i).getWorkDate().length() > 5 ? dataList.get(i).getWorkDate().substring(5) : dataList.get(i).getWorkDate());
                values1.add(new Entry(i, dataList.get(i).getAvgOilwear()));
                values2.add(new Entry(i, dataList.get(i).getOilWear()));

                // Running maximum over both series. For example, an average of 40 and a daily
                // value of 55 give maxY 55, and initChart then sets the axis top to 55 + 11 = 66.
                maxY = maxY > dataList.get(i).getAvgOilwear() ? maxY : dataList.get(i).getAvgOilwear();
                maxY = maxY > dataList.get(i).getOilWear() ? maxY : dataList.get(i).getOilWear();
            }
            initChart(dateList, values1, values2, maxY);
        } else if ("codeIndexTransferChart".equals(code)) {
            // Same steps as the oil branch, using the average and daily transfer values.
            List<SevenTrendGarbageBean> dataList = (List<SevenTrendGarbageBean>) result;
            if (dataList == null || dataList.size() == 0) {
                ToastUtils.show("未查到垃圾量图表数据!");
                lineChart.clear();
                return;
            }
            List<String> dateList = new ArrayList<>();
            ArrayList<Entry> values1 = new ArrayList<>();
            ArrayList<Entry> values2 = new ArrayList<>();
            float maxY = 1;
            for (int i = 0; i < dataList.size(); i++) {
                dateList.add(dataList.get(i).getWorkDate().length() > 5 ? dataList.get(i).getWorkDate().substring(5) : dataList.get(i).getWorkDate());
                values1.add(new Entry(i, dataList.get(i).getAvgTurnTraffic()));
                values2.add(new Entry(i, dataList.get(i).getTurnTraffic()));
                maxY = maxY > dataList.get(i).getAvgTurnTraffic() ? maxY : dataList.get(i).getAvgTurnTraffic();
                maxY = maxY > dataList.get(i).getTurnTraffic() ? maxY : dataList.get(i).getTurnTraffic();
            }
            initChart(dateList, values1, values2, maxY);
        } else if ("codeIndexWashChart".equals(code)) {
            // Same steps, using the average and daily clean mileage.
            List<WashIndexChartBean> dataList = (List<WashIndexChartBean>) result;
            if (dataList == null || dataList.size() == 0) {
                ToastUtils.show("未查到里程图表数据!");
                lineChart.clear();
                return;
            }
            List<String> dateList = new ArrayList<>();
            ArrayList<Entry> values1 = new ArrayList<>();
            ArrayList<Entry> values2 = new ArrayList<>();
            float maxY = 1;
            for (int i = 0; i < dataList.size(); i++) {
                dateList.add(dataList.get(i).getWorkDate().length() > 5 ? dataList.get(i).getWorkDate().substring(5) : dataList.get(i).getWorkDate());
                values1.add(new Entry(i, dataList.get(i).getAvgCleanMileage()));
                values2.add(new Entry(i, dataList.get(i).getCleanMileage()));
                maxY = maxY > dataList.get(i).getAvgCleanMileage() ? maxY : dataList.get(i).getAvgCleanMileage();
                maxY = maxY > dataList.get(i).getCleanMileage() ? maxY : dataList.get(i).getCleanMileage();
            }
            initChart(dateList, values1, values2, maxY);
        } else if ("codeSevenTrendAttendance".equals(code)) {
            // Same steps, using the average and daily attendance rate.
            List<SevenTrendAttendanceBean> dataList = (List<SevenTrendAttendanceBean>) result;
            if (dataList == null || dataList.size() == 0) {
                ToastUtils.show("未查到出勤图表数据!");
                lineChart.clear();
                return;
            }
            List<String> dateList = new ArrayList<>();
            ArrayList<Entry> values1 = new ArrayList<>();
            ArrayList<Entry> values2 = new ArrayList<>();
            float maxY = 1;
            for (int i = 0; i < dataList.size(); i++) {
                dateList.add(dataList.get(i).getWorkDate().length() > 5 ? dataList.get(i).getWorkDate().substring(5) : dataList.get(i).getWorkDate());
                values1.add(new Entry(i, dataList.get(i).getAvgAttendRate()));
                values2.add(new Entry(i, dataList.get(i).getAttendRate()));
                maxY = maxY > dataList.get(i).getAvgAttendRate() ? maxY : dataList.get(i).getAvgAttendRate();
                maxY = maxY > dataList.get(i).getAttendRate() ? maxY : dataList.get(i).getAttendRate();
            }
            initChart(dateList, values1, values2, maxY);
        }
    }

    /**
     * Called after every non-empty response, so all axis settings and the animation are applied
     * again each time. Only the data sets are created once, and later calls reuse them.
     */
    private void initChart(List<String> dateList, ArrayList<Entry> values1, ArrayList<Entry> values2, float maxY) {
        // no description text
        lineChart.getDescription().setEnabled(false);

        // enable touch gestures
        lineChart.setTouchEnabled(true);

        // enable scaling and dragging
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(true);

        lineChart.setDrawGridBackground(false);
        lineChart.setHighlightPerDragEnabled(true);

        lineChart.setPinchZoom(true);
        // 单独放大X轴
        lineChart.setScaleYEnabled(false);

        // Replays the one-second horizontal animation on every refresh, not only the first one.
        lineChart.animateX(1000);

        // get the legend
        Legend l = lineChart.getLegend();
        // 不显示图例
        l.setEnabled(false);
        l.setTextColor(Color.parseColor("#333333"));
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);

        l.setForm(Legend.LegendForm.SQUARE);
        l.setTextSize(10);

        // X轴设定
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setTextSize(10f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.parseColor("#333333"));
        // Granularity 1 together with one label per date keeps labels on whole indexes, so each
        // label matches one entry of dateList.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(dateList.size());
        xAxis.setCenterAxisLabels(false);
        // 不绘制网格线
        xAxis.setDrawGridLines(false);
        //绘制标签指示线
        xAxis.setDrawAxisLine(true);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Zooming or dragging can ask for positions outside the data or between points.
                // Negative or too-large indexes and null labels yield an empty string, and other
                // values are truncated to an index.
                if ((value < 0) || (value >= dateList.size()) || dateList.get((int) value) == null) {
                    return "";
                }
                return dateList.get((int) value);
            }

        });

        // The left axis runs from 0 to maxY plus 20 percent. With maxY 1 the top is 1.2.
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setTextColor(Color.parseColor("#333333"));
        // 不绘制网格线
        leftAxis.setDrawGridLines(false);
        //绘制标签指示线
        leftAxis.setGranularityEnabled(true);
        // 设置最小值
        leftAxis.setAxisMinimum(0f);
        // 设置最大值
        leftAxis.setAxisMaximum(maxY + (maxY / 5f));

        // The right axis is hidden, but set2 is plotted against it. Giving it the same 0 to
        // maxY*1.2 range keeps both lines on one shared scale.
        YAxis rightAxis = lineChart.getAxisRight();
        // 不显示右侧轴
        rightAxis.setEnabled(false);
        rightAxis.setTextColor(Color.parseColor("#333333"));
        rightAxis.setAxisMinimum(0f);
        // 不绘制网格线
        rightAxis.setDrawGridLines(false);
        //绘制标签指示线
        rightAxis.setGranularityEnabled(true);
        // 设置最大值
        if(maxY>0){
            rightAxis.setAxisMaximum(maxY + (maxY / 5f));
        }

        // Reuse path: only the values of data sets 0 and 1 are replaced, and their labels and
        // colours stay as first created. Both notify calls are needed so the data bounds and the
        // chart's axes are recomputed before the redraw.
        if (lineChart.getData() != null &&
                lineChart.getData().getDataSetCount() > 0) {
            ((LineDataSet) lineChart.getData().getDataSetByIndex(0)).setValues(values1);
            ((LineDataSet) lineChart.getData().getDataSetByIndex(1)).setValues(values2);
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();

        } else {
            // First call: builds both styled data sets and attaches them to the chart.
            LineDataSet set1, set2;

            set1 = new LineDataSet(values1, "平均数");
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setHighlightEnabled(false);
            set1.setColor(Color.parseColor("#FD717C"));
            set1.setValueTextColor(Color.parseColor("#FD717C"));
            set1.setValueTextSize(8f);
            set1.setLineWidth(2f);
            // 设置曲线类型
            set1.setMode(LineDataSet.Mode.LINEAR);
            set1.setDrawCircles(false);
            set1.setCircleColor(Color.parseColor("#FD717C"));
            set1.setDrawValues(false);

            // create a dataset and give it a type
            set2 = new LineDataSet(values2, "7日数据");
            // Drawn against the hidden right axis, whose range initChart set to match the left
            // axis.
            set2.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set2.setColor(Color.parseColor("#3370FF"));
            set2.setValueTextColor(Color.parseColor("#3370FF"));
            set2.setValueTextSize(8f);
            set2.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set2.setLineWidth(2f);
            set2.setDrawCircles(true);
            // This later call overrides the CUBIC_BEZIER mode set above, so the daily line is
            // drawn straight like the average line.
            set2.setMode(LineDataSet.Mode.LINEAR);
            set2.setCircleColor(Color.parseColor("#3370FF"));
            set2.setDrawValues(false);

            // create a data object with the data sets
            LineData data = new LineData(set1,
                    set2);
            data.setValueTextSize(8f);
            //点上面的数值
            data.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    // String concatenation uses Java's default float text, so 12.5f prints as
                    // "12.5" and 3f as "3.0". Both data sets turn value drawing off, so this only
                    // shows if that is enabled.
                    return value + "";
                }
            });

            // set data
            lineChart.setData(data);
        }
        // Forces a redraw after either the reuse path or the creation path.
        lineChart.invalidate();
    }
}
