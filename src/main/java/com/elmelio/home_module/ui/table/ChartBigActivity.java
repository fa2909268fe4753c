/*
 * Shows one enlarged chart built from a Serializable extra named "bean". The extra's runtime class
 * picks the builder, and for CarAnalyzeBean1 a string extra "type" ("line" or "bar") chooses
 * between a line chart and a stacked bar chart. initEventAndData hides both chart containers,
 * reads the extras and then makes at most one container visible before filling it. The three line
 * builders share one pattern: walk a per-day list, skip null days, index points by the number of
 * labels added so far, track the largest y, and hand labels, points and one legend name to
 * MPAndroidChartUtils. The bar builder checks its lists first and hands stacked entries to
 * ChartHelper.
 */
package com.elmelio.home_module.ui.table;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import widget.ToastUtils;
import com.elmelio.base_library.base.BaseActivity;
import com.elmelio.common_library.widgets.chart.ChartHelper;
import com.elmelio.common_library.widgets.chart.MPAndroidChartUtils;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.network_library.model.operation.CarAnalyzeBean1;
import com.elmelio.network_library.model.report.DataAlarmBean1;
import com.elmelio.network_library.model.report.DataDutyBean1;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * The type parameter only types the bean field; which chart is drawn depends on instanceof checks
 * against the deserialized object, not on T.
 */
public class ChartBigActivity<T> extends BaseActivity {


    @BindView(R2.id.lin_line)
    LinearLayout linLine;
    @BindView(R2.id.lin_bar)
    LinearLayout linBar;
    @BindView(R2.id.line_chart)
    LineChart mLineChart;
    @BindView(R2.id.bar_chart)
    BarChart mBarChart;
    @BindView(R2.id.tv_tip)
    TextView tvTip;
    /**
     * Set once in initEventAndData from the "bean" extra and not read anywhere else.
     */
    private T bean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chart_big;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void isStart() {

    }

    @Override
    protected void initEventAndData() {
        // Both containers are hidden before any check, so a missing extra or an unknown bean class
        // leaves the screen with no chart.
        linLine.setVisibility(View.GONE);
        linBar.setVisibility(View.GONE);
        if (getIntent() == null || getIntent().getExtras() == null) {
            return;
        }
        // A null or unrecognised extra fails every instanceof test below, so nothing is drawn.
        bean = (T) getIntent().getSerializableExtra("bean");
        if (bean instanceof CarAnalyzeBean1) {
            // For CarAnalyzeBean1, any "type" other than "line" or "bar" leaves both containers
            // hidden.
            String type=getIntent().getExtras().getString("type");
            if ("line".equals(type)) {
                linLine.setVisibility(View.VISIBLE);
                initLineChar((CarAnalyzeBean1) bean);
            } else if ("bar".equals(type)) {
                linBar.setVisibility(View.VISIBLE);
                initBarChart((CarAnalyzeBean1) bean);
            }
        } else if (bean instanceof DataDutyBean1) {
            // Duty and alarm data are always drawn as a line chart, whatever "type" holds.
            linLine.setVisibility(View.VISIBLE);
            initChart1((DataDutyBean1)bean);
        }else if (bean instanceof DataAlarmBean1) {
            linLine.setVisibility(View.VISIBLE);
            initChart2((DataAlarmBean1)bean);
        }


    }

    @Override
    public void showResult(Object object) {

    }

    @Override
    public void showResult(Object object, String tag) {

    }

    @Override
    public void showError(String msg) {

    }

    /**
     * Each failed check shows a toast and returns before the chart is touched, so an empty date or
     * class list draws nothing.
     */
    private void initBarChart(CarAnalyzeBean1 bean) {
        if (bean == null) {
            ToastUtils.show("实体类为空!");
            return;
        }
        if (bean.getDateList() == null || bean.getDateList().size() == 0) {
            ToastUtils.show("时间数据有异常!");
            return;
        }
        if (bean.getVehClassWorkList() == null || bean.getVehClassWorkList().size() == 0) {
            ToastUtils.show("柱状图数据有异常!");
            return;
        }
        ArrayList<String> xVals = new ArrayList<>();
        ArrayList<BarEntry> yVals = new ArrayList<>();
        float[] datas = null;

        // One legend name per vehicle class, in list order, so legend entry j labels stack segment
        // j.
        String[] legendNmae = new String[bean.getVehClassWorkList().size()];
        for (int i = 0; i < bean.getVehClassWorkList().size(); i++) {
            legendNmae[i] = bean.getVehClassWorkList().get(i).getVehClass();
        }

        for (int i = 0; i < bean.getDateList().size(); i++) {
            xVals.add(bean.getDateList().get(i));
            // With a single class the stack still gets two slots and slot 1 stays 0; e.g. one
            // class with total 5 gives {5, 0}.
            if (bean.getVehClassWorkList().size() == 1) {
                datas = new float[2];
            } else {
                datas = new float[bean.getVehClassWorkList().size()];
            }

            for (int j = 0; j < bean.getVehClassWorkList().size(); j++) {
                if (bean.getVehClassWorkList().size() == 1) {
                    datas[1] = 0;
                }
                // Each class's attendance list is indexed by the date index i, so every class
                // needs at least as many attendance entries as there are dates.
                datas[j] = bean.getVehClassWorkList().get(j).getAttendanceList().get(i).getTotal();
            }
            // The x value is the date index, matching the label at the same position in xVals.
            yVals.add(new BarEntry(i, datas));

        }

        ChartHelper.createChart(mBarChart, xVals, yVals, legendNmae);

    }

    private void initChart1(DataDutyBean1 dataDutyBean1) {

        tvTip.setText("出勤数量");
        List<String> xAxisValues = new ArrayList<>();
        ArrayList<Entry> mLineChar = new ArrayList<>();

        List<DataDutyBean1.DayStatListBean> record = dataDutyBean1.getDayStatList();
        // The largest y seen is tracked so maxValue + 2 can be passed as the helper's last
        // argument; e.g. values 3, 7, 5 give 9.
        float maxValue = 0;
        for (int i = 0; i < record.size(); i++) {
            DataDutyBean1.DayStatListBean dayStatListBean = record.get(i);
            if (dayStatListBean != null) {
                //设置X轴
                xAxisValues.add(dayStatListBean.getWorkDate());
                float y = Float.parseFloat(dayStatListBean.getAttendance() + "");

                if (!(maxValue > y)) {
                    maxValue = y;
                }
                // The x value is the label count minus one, so skipped null days leave no gap:
                // records [a, null, b] get x 0 and 1.
                mLineChar.add(new Entry(xAxisValues.size() - 1, y));
            }
        }
        ArrayList<String> legendNmae = new ArrayList<>();
        legendNmae.add("出勤");
        MPAndroidChartUtils mpAndroidChartUtils = new MPAndroidChartUtils();
        mpAndroidChartUtils.mLineChar(this, mLineChart, xAxisValues, mLineChar, null, null, legendNmae, (maxValue + 2));

        // Extra left and right padding, in dp, is applied after the helper has configured the
        // chart.
        mLineChart.setExtraLeftOffset(25f);
        mLineChart.setExtraRightOffset(30f);

    }
    /**
     * Same steps as initChart1, but points come from the alarm list's counts and the tip and
     * legend read as exception counts.
     */
    private void initChart2(DataAlarmBean1 dataAlarmBean1) {

        tvTip.setText("异常数量");
        List<String> xAxisValues = new ArrayList<>();
        ArrayList<Entry> mLineChar = new ArrayList<>();

        List<DataAlarmBean1.DayAlarmListBean> record = dataAlarmBean1.getDayAlarmList();
        float maxValue = 0;
        for (int i = 0; i < record.size(); i++) {
            DataAlarmBean1.DayAlarmListBean dayAlarmListBean = record.get(i);
            if (dayAlarmListBean != null) {
                //设置X轴
                xAxisValues.add(dayAlarmListBean.getWorkDate());
                float y = Float.parseFloat(dayAlarmListBean.getCount() + "");

                if (!(maxValue > y)) {
                    maxValue = y;
                }
                mLineChar.add(new Entry(xAxisValues.size() - 1, y));
            }
        }
        ArrayList<String> legendNmae = new ArrayList<>();
        legendNmae.add("异常");
        MPAndroidChartUtils mpAndroidChartUtils = new MPAndroidChartUtils();
        mpAndroidChartUtils.mLineChar(this, mLineChart, xAxisValues, mLineChar, null, null, legendNmae, (maxValue + 2));

        mLineChart.setExtraLeftOffset(25f);
        mLineChart.setExtraRightOffset(30f);

    }

    /**
     * Same steps as initChart1, with points taken from each day's attendance rate.
     */
    private void initLineChar(CarAnalyzeBean1 carAnalyzeBean1) {

        tvTip.setText("出勤率(%)");
        List<String> xAxisValues = new ArrayList<>();
        ArrayList<Entry> mLineChar = new ArrayList<>();

        List<CarAnalyzeBean1.AttendanceRateListBean> record = carAnalyzeBean1.getAttendanceRateList();
        float maxValue = 0;
        for (int i = 0; i < record.size(); i++) {
            CarAnalyzeBean1.AttendanceRateListBean attendanceRateListBean = record.get(i);
            if (attendanceRateListBean != null) {
                //设置X轴
                xAxisValues.add(attendanceRateListBean.getWorkDate());
                float y = Float.parseFloat(attendanceRateListBean.getAttendanceRate() + "");

                if (!(maxValue > y)) {
                    maxValue = y;
                }
                mLineChar.add(new Entry(xAxisValues.size() - 1, y));
            }
        }
        ArrayList<String> legendNmae = new ArrayList<>();
        legendNmae.add("出勤率");
        MPAndroidChartUtils mpAndroidChartUtils = new MPAndroidChartUtils();
        mpAndroidChartUtils.mLineChar(this, mLineChart, xAxisValues, mLineChar, null, null, legendNmae, (maxValue + 2));

        mLineChart.setExtraLeftOffset(25f);
        mLineChart.setExtraRightOffset(30f);

    }
}
