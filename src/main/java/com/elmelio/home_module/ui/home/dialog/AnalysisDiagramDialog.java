/*
 * Fetches large-repair statistics each time the dialog starts and draws them in two charts: a bar
 * chart of counts per group and a combined chart of monthly amounts and counts. onCreate inflates
 * the layout, then builds both chart views in code and adds them to two LinearLayout containers.
 * onStart calls getData, whose success callback passes the group list to chartData and the monthly
 * lists to CombinedChartHelper. Both chart fields are set in onCreate and read by the response
 * callback, so they must exist before onStart runs; the dialog lifecycle provides that order.
 */
package com.elmelio.home_module.ui.home.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import common.view.helper.ImmersiveHelper;
import widget.ToastUtils;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.widgets.dialog.LoadingDialog;
import com.elmelio.common_library.widgets.chart.CombinedChartHelper;
import com.elmelio.common_library.widgets.chart.CustBarChart;
import com.elmelio.common_library.widgets.chart.CustCombinedChart;
import com.elmelio.common_library.widgets.chart.MyColorTemplate;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.home_module.R;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.model.home.LargeMaintainStatisticsBean;
import com.elmelio.network_library.response.Response;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 大额维修趋势分析图
 */
public class AnalysisDiagramDialog extends AppCompatDialog {
    /**
     * Created by initBarChart and filled by chartData; it is null until onCreate has run.
     */
    private BarChart chart;
    /**
     * Created by initCombinedChart with no styling of its own; a CombinedChartHelper configures
     * and fills it after each successful response.
     */
    private CombinedChart mCombinedChart;
    private final RectF onValueSelectedRectF = new RectF();

    public AnalysisDiagramDialog(Context context) {
        super(context, R.style.common_dialogstyle);
    }

    /**
     * Draws one bar per list item, with x set to the item's index and y to its count. The y-axis
     * top comes from maxline: above 10 it gets 20% headroom, otherwise it is fixed at 10. For
     * example, maxline 50 gives an axis maximum of 60, and maxline 10 gives 10.
     */
    private void chartData(final List<LargeMaintainStatisticsBean.YearAmountGroupBean> list, Float maxline) {
        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            yVals1.add(new BarEntry(i, list.get(i).getCount().floatValue()));
        }
        // The formatter captures this call's list, so x labels always match the latest data.
        chart.getXAxis().setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Truncates the axis position to an index. Granularity 1, set in initChart, keeps
                // labels on whole positions, so 2.0 maps to list item 2's title.
                Integer integer = (int) value;
                return list.get(integer).getTitle();
            }
        });
        // When the chart already holds data, such as after a later onStart, only the values of the
        // existing set are replaced. Both notify calls are needed so the chart recomputes its
        // bounds. The first call builds a new data set instead.
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) chart.getData().getDataSetByIndex(0);
            set1.setValues(yVals1);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();

        } else {
            BarDataSet set1;

            set1 = new BarDataSet(yVals1, "Data Set");
            set1.setColor(Color.rgb(51, 192, 255));

            set1.setHighlightEnabled(true);

            ArrayList dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            chart.setData(data);
            chart.setFitBars(true);
        }
        // Runs in both branches, so hidden values, bar width and axis maximum hold after every
        // refresh.
        chart.getData().setDrawValues(false);
        // Bar width is a fraction of one x unit, so each bar covers 30% of the space between
        // adjacent indices.
        chart.getBarData().setBarWidth(0.3f);
        chart.getAxisLeft().setAxisMaximum(maxline > 10f ? (maxline + (maxline / 5)) : 10);
        chart.invalidate();
    }

    /**
     * Encrypts the request parameters with ECodeUtils and runs the call through ApiClient with a
     * LoadingDialog. Both callbacks return early when getContext() is null.
     */
    private void getData() {
        HttpParams httpParams = new HttpParams(ApiUrls.LARGE_MAINTAIN_STATISTICS);
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().getLargeMaintainStatistics(ApiUrls.LARGE_MAINTAIN_STATISTICS, ECodeUtils.encryptionCode(httpParams.getMap())), new LoadingDialog(getContext()), new ResponseObserver<Response<LargeMaintainStatisticsBean>>() {
            @Override
            public void onError(ApiException e) {
                if (getContext() == null)
                    return;
                ToastUtils.show(e.getDisplayMessage());
            }

            @Override
            public void onSuccess(Response<LargeMaintainStatisticsBean> result) {
                if (getContext() == null)
                    return;
                LargeMaintainStatisticsBean module = result.module;

                // An empty or missing group list leaves the bar chart as it was.
                if (module.getYearAmountGroup() != null && module.getYearAmountGroup().size() > 0) {
                    // Starting from 0, max ends at the largest count. It is raised to 10 before
                    // being passed on. Counts 3 and 7 give 10, so the axis tops at 10; counts 40
                    // and 12 give 40, so the axis tops at 48.
                    float max = 0.0f;
                    for (LargeMaintainStatisticsBean.YearAmountGroupBean yearAmountGroupBean : module.getYearAmountGroup()) {
                        max = Math.max(max, yearAmountGroupBean.getCount().floatValue());
                    }
                    chartData(module.getYearAmountGroup(), max > 10f ? max : 10);
                }

                // The label, amount and count lists are filled in the same loop, so index i refers
                // to the same month in all three.
                if (module.getYearAmountMonth() != null && module.getYearAmountMonth().size() > 0) {
                    // A new helper wraps the same chart on every successful response.
                    CombinedChartHelper combinedChartHelper = new CombinedChartHelper(mCombinedChart);
                    List<String> list = new ArrayList<>();
                    List<Float> y_object_list = new ArrayList<>();
                    List<Float> y_line_list = new ArrayList<>();
                    for (LargeMaintainStatisticsBean.YearAmountMonthBean yearAmountMonthBean : module.getYearAmountMonth()) {
                        list.add(yearAmountMonthBean.getMonthCN());
                        y_object_list.add(Float.valueOf(yearAmountMonthBean.getAmount()));
                        y_line_list.add(Float.valueOf(yearAmountMonthBean.getCount()));
                    }
                    combinedChartHelper.showCombinedChartHome(list, y_object_list, y_line_list, "test1", "test2", MyColorTemplate.CHARTS_COLORS[0], Color.parseColor("#33C0FF"), getContext());
                }
            }
        });
    }

    /**
     * setContentView must come before every findViewById in initView and the chart setup. The
     * charts must be built here because getData, started in onStart, draws into them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_analysis_diagram_dialog);
        initWindow();
        ImmersiveHelper.getInstance().apply(getWindow().getDecorView());
        initView();
        initBarChart();
        initCombinedChart();
    }


    @Override
    protected void onStart() {
        super.onStart();
        getData();
    }

    /**
     * 初始化窗口
     */
    private void initWindow() {
        Window dialogWindow = getWindow();
        if (dialogWindow == null) {
            return;
        }
        dialogWindow.setGravity(Gravity.CENTER);
        // Full screen width, with height taken from the content.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); //宽高可设置具体大小
    }

    private void initView() {
        TextView titleTextView = findViewById(R.id.titleTextView);
        titleTextView.setText("大额维修趋势分析图");

        findViewById(R.id.closeFilletRelativeLayout).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * The bar chart fills the lin_line container. initChart applies the fixed styling, and
     * chartData later supplies the data.
     */
    private void initBarChart() {
        LinearLayout lin_line = findViewById(R.id.lin_line);
        chart = new CustBarChart(getContext());
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        chart.setLayoutParams(layoutParam);
        lin_line.addView(chart);
        initChart();
    }

    private void initChart() {

        chart.setPinchZoom(false);
        chart.setDrawBarShadow(false);
        chart.setDrawGridBackground(false);
        chart.setDrawValueAboveBar(true);
        chart.setBackgroundColor(Color.WHITE);
        chart.animateX(1000);
        //设置描述文本
        chart.getDescription().setEnabled(false);

        //x轴设置
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);   //设置x轴位置
        xAxis.setDrawGridLines(false);                                   //设置网格隐藏
        // Keeps x labels one unit apart, which the index-based formatter in chartData relies on.
        xAxis.setGranularity(1); //设置标签多少
        // Tilts the labels so that long group titles fit under narrow bars.
        xAxis.setLabelRotationAngle(-60f);
        xAxis.setTextSize(8f);
        //y轴设置
        YAxis axisLeft = chart.getAxisLeft();
        // Y labels drop the fraction: 12.7 is shown as "12".
        axisLeft.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String format = "" + (int) value;
                return String.valueOf(format);
            }


        });
        axisLeft.setEnabled(true);   //设置y轴是否隐藏
        axisLeft.setDrawGridLines(false);  //设置网格隐藏
        // The axis starts at 0. chartData sets the maximum once data arrives.
        axisLeft.setAxisMinimum(0);      //设置起始位置坐标
        axisLeft.setDrawGridLines(false);

        //设置动画
        chart.animateY(1500);
        //设置图例隐藏
        chart.getLegend().setEnabled(false);
        //右侧不显示y轴
        chart.getAxisRight().setEnabled(false);
    }

    private void initCombinedChart() {
        LinearLayout lin_lines = findViewById(R.id.lin_lines);
        mCombinedChart = new CustCombinedChart(getContext());
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mCombinedChart.setLayoutParams(layoutParam);
        lin_lines.addView(mCombinedChart);
    }
}
