/*
 * Shows an analysis of event statistics passed in as a JSON list through the launch intent. Each
 * period gets a stacked bar of finished and unfinished counts and a line point of average
 * duration, and a pie chart shows counts by evaluate type. Four text views show the totals for one
 * period. initEventAndData injects the extras, parses the list, configures both charts and then
 * plots; the configuration has to come first because getStackBarData writes to leftAxis and xAxis,
 * which initCombinedChart assigns. Tapping a bar or point shows that period's texts and pie. The
 * contract's result and error callbacks are empty.
 */
package com.elmelio.home_module.ui.their.view;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.chart.MyColorTemplate;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.their.presenter.IEventStatisticsContract;
import com.elmelio.network_library.model.EventStatisticCountListBean;
import com.elmelio.network_library.model.EventStatisticCountListItemBean;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.gson.reflect.TypeToken;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EventStatisticsAnalysisActivity extends BaseMvpActivity<IEventStatisticsContract.Presenter> implements IEventStatisticsContract.View {
    /**
     * Comes from the "dateType" extra and stays 0 when the extra is absent. Only the value 1
     * changes anything, by rotating the x labels.
     */
    int dateType;
    /**
     * JSON array from the "data" extra. When it is null or empty the list stays null, and no chart
     * data or texts are set.
     */
    String dataJson;
    private String TAG = EventStatisticsAnalysisActivity.class.getSimpleName();
    /**
     * Both axes are cached by initCombinedChart and reused by getStackBarData to set ranges and
     * formatters on every plot.
     */
    private YAxis leftAxis;
    private XAxis xAxis;

    @BindView(R.id.mCombinedChart)
    CombinedChart mCombinedChart;
    @BindView(R.id.mPieChart)
    PieChart mPieChart;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.tv_unfinish)
    TextView tvUnfinish;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    /**
     * Parsed from dataJson and reversed in place by showCombinedData. After that, element i is the
     * period drawn at x = i, which the bar tap listener relies on.
     */
    private List<EventStatisticCountListBean> eventStatisticCountListBeanList;
    /**
     * The list the pie chart currently shows. showPieChart compares it by reference to skip
     * rebuilding the pie when the same period is tapped again.
     */
    private List<EventStatisticCountListItemBean> eventStatisticCountListItemBeanList;

    @Override
    protected IEventStatisticsContract.Presenter initPresenter() {
        // No presenter is created; the screen uses only the intent data.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_event_statistics_analysis;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void initEventAndData() {
        // Injection has to come before the dataJson check, because dataJson and dateType are only
        // filled in by it.
        ARouter.getInstance().inject(this);

        if (!StringUtils.isEmpty(dataJson)) {
            // The TypeToken keeps the generic element type, so Gson builds
            // EventStatisticCountListBean objects rather than maps.
            eventStatisticCountListBeanList = GsonUtils.fromJson(dataJson, new TypeToken<List<EventStatisticCountListBean>>() {
            }.getType());
        }

        MLog.e(TAG, "eventStatisticCountListBeanList:::" + eventStatisticCountListBeanList);

        initCombinedChart();
        initPieChart();
        showCombinedData();
    }

    /**
     * Builds one line point per value with x = index, so each point sits over the bar of the same
     * period. The line uses the right axis, so hours get a scale separate from the bar counts.
     */
    private LineData getLineData(List<Float> listValues, int color) {
        LineData data = new LineData();
        ArrayList<Entry> entrys = new ArrayList<>();
        for (int i = 0; i < listValues.size(); i++) {
            Entry entry = new Entry(i, listValues.get(i));
            entrys.add(entry);
        }
        LineDataSet lineDataSet = new LineDataSet(entrys, "");
        lineDataSet.setCircleColor(color);
        lineDataSet.setColor(color);
        lineDataSet.setValueTextColor(Color.BLACK);
        lineDataSet.setLineWidth(3f);
        lineDataSet.setDrawCircles(true);
        lineDataSet.setValueTextSize(10f);
        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        lineDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        lineDataSet.setDrawValues(false);
        lineDataSet.setColor(color);
        // Keeps one decimal and appends "h", so 2.46 shows as "2.5h". It only matters if drawing
        // values is turned back on, since setDrawValues(false) hides them.
        lineDataSet.setValueFormatter(new DefaultValueFormatter(1) {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return super.getFormattedValue(value, entry, dataSetIndex, viewPortHandler) + "h";
            }
        });
        data.addDataSet(lineDataSet);
        return data;
    }

    /**
     * Each BarEntry carries a two-value stack of finished and unfinished counts, drawn in color1
     * and color2 in that order. The empty stack labels keep the legend items unnamed.
     */
    private BarData getStackBarData(List<BarEntry> listStackValues, List<String> listSatckLabel, int color1, int color2) {
        //设置BarDataSet 参数是Yvalue数据
        BarDataSet barDataSet = new BarDataSet(listStackValues, "");
        //设置堆叠图例的内容
        barDataSet.setStackLabels(new String[]{"", ""});
        //设置比例图的每个颜色
        barDataSet.setColors(color1, color2);
        //设置值得大小
        barDataSet.setValueTextSize(10f);
        //设置值主体颜色
        barDataSet.setValueTextColor(Color.WHITE);
        //设置柱形被点击后的颜色
        barDataSet.setHighLightColor(ContextCompat.getColor(atys, R.color.base_color_EFF1F2));
        //左 右 可以显示
        barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);

        //barData是显示图标的显示
        BarData barData = new BarData();
        barData.setBarWidth(0.5f);
        barData.addDataSet(barDataSet);
        // getY of a stacked BarEntry is the sum of its stack, so max is the tallest total. For
        // example, [3,2] and [4,4] give 8, and the left axis is capped there so the tallest bar
        // reaches the top.
        float max = 0;

        for (BarEntry barEntry : listStackValues) {

            max = Math.max(barEntry.getY(), max);
        }
        leftAxis.setAxisMaximum(max);
        // Half a slot of margin on each side keeps the 0.5-wide bars at 0 and n-1 fully inside.
        // For example, 5 bars give a range from -0.5 to 4.5.
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setAxisMaximum((float) (listStackValues.size() - 0.5));
        // Truncates the axis value to a slot index, and the modulo wraps it into the label list.
        // For example, with 3 labels, value 2.0 shows label 2.
        xAxis.setValueFormatter((value, axis) -> listSatckLabel.get((int) value % listSatckLabel.size()));
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Left axis ticks show the count truncated to an int and passed through
                // StrUtil.getDefaultValue.
                return StrUtil.getDefaultValue((int) value);
            }
        });
        return barData;
    }

    @Override
    protected void isStart() {

    }

    @Override
    public void showResult(Object parseObject) {

    }

    @Override
    public void showResult(Object parseObject, String className) {

    }

    @Override
    public void showError(String errorInfo) {

    }

    /**
     * CombinedChart 组合图表：柱状图和折线图的结合
     */
    private void initCombinedChart() {
        // 隐藏描述
        mCombinedChart.getDescription().setEnabled(false);
        mCombinedChart.setBackgroundColor(Color.WHITE);
        // 不绘制网格背景
        mCombinedChart.setDrawGridBackground(false);
        //柱状图是否为全柱状图
        mCombinedChart.setDrawBarShadow(false);
        // With full-bar highlighting off, a tap highlights the single stack segment. The listener
        // below only reads the entry's x, so either segment selects the same period.
        mCombinedChart.setHighlightFullBarEnabled(false);
        mCombinedChart.setDrawBorders(false);
        mCombinedChart.setTouchEnabled(true);
        // Scaling is off, so the chart keeps the whole range shown with no zoom.
        mCombinedChart.setScaleEnabled(false);
        //设置图标显示图例
        Legend l = mCombinedChart.getLegend();
        l.setWordWrapEnabled(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);

        // The legend is set up above but hidden here, so the alignment settings have no visible
        // effect.
        l.setEnabled(false);
        leftAxis = mCombinedChart.getAxisLeft();
        YAxis rightAxis = mCombinedChart.getAxisRight();

        //设置柱状图Y轴
        leftAxis.setEnabled(true);
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisMinimum(0f);

        //设置图表右边的y轴
        rightAxis.setEnabled(true);
        rightAxis.setDrawGridLines(true);
        rightAxis.setAxisMinimum(0f);

        //设置x轴
        xAxis = mCombinedChart.getXAxis();
        // 不显示x轴上的竖线
        xAxis.setDrawGridLines(false);
        // 显示在下方
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // A granularity of 1 keeps axis labels on whole slots, one per bar, so the label formatter
        // never receives a fractional step.
        xAxis.setGranularity(1f);
        xAxis.setGranularityEnabled(true);
        // For dateType 1 the labels are rotated -60 degrees, so longer date labels fit under
        // narrow bars.
        if (dateType == 1) {
            xAxis.setLabelRotationAngle(-60);
        }

        // A duration of 0 draws the data at once with no visible animation.
        mCombinedChart.animateX(0);
        mCombinedChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Bar and line entries both use the period index as x, so tapping either shows the
                // same period. The size check stops an index past the list from being read.
                int index = (int) e.getX();
                if (CollectionUtils.isNotEmpty(eventStatisticCountListBeanList) && eventStatisticCountListBeanList.size() > index) {
                    showText(eventStatisticCountListBeanList.get(index));
                    showPieChart(eventStatisticCountListBeanList.get(index).getEvaluateTypeCountList());
                }
            }

            @Override
            public void onNothingSelected() {
            }
        });
    }

    /**
     * pieChart 饼状图
     */
    private void initPieChart() {
        // Slices show percentages rather than raw counts. For example, counts 3 and 1 show as 75%
        // and 25% with the PercentFormatter set in showPieChart.
        mPieChart.setUsePercentValues(true);
        mPieChart.getDescription().setEnabled(false);
        mPieChart.setExtraOffsets(0, 0, 0, 0);

        // A friction of 0 stops the rotation as soon as the finger lifts, with no coasting spin.
        mPieChart.setDragDecelerationFrictionCoef(0.00f);

        mPieChart.setCenterText("");//饼状图中间的文字
        mPieChart.setDrawCenterText(false); //饼状图是否显示文字

        //设置圆环内部的半径
        mPieChart.setDrawHoleEnabled(true); // 是否显示
        mPieChart.setHoleColor(Color.WHITE);
        mPieChart.setTransparentCircleColor(Color.WHITE);
        mPieChart.setTransparentCircleAlpha(110);
        // The hole and the translucent ring have the same radius, so the ring is covered and only
        // a plain white hole shows.
        mPieChart.setHoleRadius(61f);
        mPieChart.setTransparentCircleRadius(61f);

        //饼状图初始旋转角度
        mPieChart.setRotationAngle(0f);
        //饼状图可旋转
        mPieChart.setRotationEnabled(true);
        //点击饼状图是，突出该区域百分比
        mPieChart.setHighlightPerTapEnabled(true);
        mPieChart.setTransparentCircleColor(Color.WHITE);

        mPieChart.setDrawEntryLabels(false);
        mPieChart.setEntryLabelColor(Color.WHITE);
        mPieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

            }

            @Override
            public void onNothingSelected() {

            }
        });

        // Animates the pie's Y values once when it is first configured.
        mPieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        Legend l = mPieChart.getLegend();
        //设置是否启动图标
        l.setEnabled(true);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
        // 设置标有形式 horizontal   horizontal  vertical
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        //false则表示设置的图例在chart外显示
        l.setDrawInside(false);
        l.setXEntrySpace(10f);
        l.setFormSize(16f);
        l.setTextColor(Color.parseColor("#1A2833"));
        l.setFormToTextSpace(0f);
    }

    private void showCombinedData() {
        // Without data the method returns early, leaving both charts empty and the texts
        // unchanged.
        if (CollectionUtils.isEmpty(eventStatisticCountListBeanList)) {
            return;
        }

        // Reverses in place the same list the tap listener reads, so bar index and list index stay
        // aligned. Calling this method a second time would flip the order back.
        Collections.reverse(eventStatisticCountListBeanList);

        List<String> listLabel = new ArrayList<>();
        List<BarEntry> listExceed = new ArrayList<>();
        List<Float> listDuration = new ArrayList<>();
        for (int i = 0; i < eventStatisticCountListBeanList.size(); i++) {
            EventStatisticCountListBean eventStatisticCountListBean = eventStatisticCountListBeanList.get(i);
            // Concatenating with an empty string turns a null date into the text "null" rather
            // than throwing.
            listLabel.add(eventStatisticCountListBean.getSearchDate() + "");
            // A null finish or unfinish count falls back to "0" before parsing, so that stack part
            // has zero height.
            listExceed.add(new BarEntry(i, new float[]{Float.parseFloat(StrUtil.getDefaultValue(eventStatisticCountListBean.getFinishCount(), "0")), Float.parseFloat(StrUtil.getDefaultValue(eventStatisticCountListBean.getUnFinishCount(), "0"))}));
            float duration = 0;
            // A null or non-numeric avgDuration throws inside parseFloat. The catch leaves that
            // period's line point at 0.
            try {
                duration = Float.parseFloat(eventStatisticCountListBean.getAvgDuration());
            } catch (Exception e) {
            }
            listDuration.add(duration);
        }

        // Chart colors 0 and 1 go to the finished and unfinished stack parts, and color 2 goes to
        // the duration line.
        showStackCombinedChart(listLabel, listExceed, listDuration, MyColorTemplate.CHARTS_COLORS[0], MyColorTemplate.CHARTS_COLORS[1], MyColorTemplate.CHARTS_COLORS[2]);

        // Shows the last element after the reversal at first, which is the rightmost bar.
        showText(eventStatisticCountListBeanList.get(eventStatisticCountListBeanList.size()-1));
        showPieChart(eventStatisticCountListBeanList.get(eventStatisticCountListBeanList.size()-1).getEvaluateTypeCountList());
    }

    private void showPieChart(List<EventStatisticCountListItemBean> eventStatisticCountListItemBeanList) {
        // The same non-null list instance means the pie already shows it. A null list is not
        // skipped and draws an empty pie.
        if (this.eventStatisticCountListItemBeanList != null && this.eventStatisticCountListItemBeanList == eventStatisticCountListItemBeanList) {
            return;
        }

        this.eventStatisticCountListItemBeanList = eventStatisticCountListItemBeanList;
        // Clearing first drops the previous period's data before the new data set is attached.
        mPieChart.clear();
        ArrayList<PieEntry> listValues = new ArrayList<>();
        ArrayList<Integer> listColor = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(this.eventStatisticCountListItemBeanList)) {
            for (int i = 0; i < this.eventStatisticCountListItemBeanList.size(); i++) {
                EventStatisticCountListItemBean itemBean = this.eventStatisticCountListItemBeanList.get(i);
                PieEntry pieEntry = new PieEntry(Float.parseFloat(StrUtil.getDefaultValue(itemBean.getCount(), "0")), StrUtil.getDefaultValue(itemBean.getEvaluateTypeName(), ""));
                listValues.add(pieEntry);
                // Slice i takes chart color i, so there must not be more evaluate types than
                // entries in CHARTS_COLORS, or the lookup throws.
                listColor.add(MyColorTemplate.CHARTS_COLORS[i]);
            }
        }
        PieDataSet dataSet = new PieDataSet(listValues, "");
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(1f);
        dataSet.setColors(listColor);
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        mPieChart.setData(data);
        // Passing null clears any slice left highlighted from the previous period.
        mPieChart.highlightValues(null);
        mPieChart.invalidate();
    }

    /**
     * 显示堆叠柱形图内容 以及柱形图里面的折线部分
     *
     * @param listXAxisValues 柱形图X轴的显示标签
     * @param listStackValues 堆叠柱形图显示
     * @param listLineValues  柱形图里面折线   折线显示
     */
    public void showStackCombinedChart(final List<String> listXAxisValues,
                                       List<BarEntry> listStackValues, List<Float> listLineValues, int color1, int color2, int color3) {
        // Clearing removes the old data before new data is built, because getStackBarData also
        // resets the axis ranges and formatters.
        mCombinedChart.clear();
        xAxis.setLabelCount(listXAxisValues.size() - 1, false);
        final CombinedData combinedData = new CombinedData();
        //设置柱形图数据
        combinedData.setData(getStackBarData(listStackValues, listXAxisValues, color1, color2));
        //设置折线图数据
        combinedData.setData(getLineData(listLineValues, color3));
        // With this off, bar values are drawn inside the bars, which is why their value text color
        // is white.
        mCombinedChart.setDrawValueAboveBar(false);
        mCombinedChart.setData(combinedData);
        mCombinedChart.invalidate();
    }

    private void showText(EventStatisticCountListBean eventStatisticCountListBean) {
        // A null period leaves the previous texts on screen.
        if (eventStatisticCountListBean == null) {
            return;
        }

        tvCount.setText(StrUtil.getDefaultValue(eventStatisticCountListBean.getEventCount()));
        tvFinish.setText(StrUtil.getDefaultValue(eventStatisticCountListBean.getFinishCount()));
        tvUnfinish.setText(StrUtil.getDefaultValue(eventStatisticCountListBean.getUnFinishCount()));
        // Duration is shown as the raw string, unlike the line point, which parses it and falls
        // back to 0.
        tvDuration.setText(StrUtil.getDefaultValue(eventStatisticCountListBean.getAvgDuration()));
    }
}
