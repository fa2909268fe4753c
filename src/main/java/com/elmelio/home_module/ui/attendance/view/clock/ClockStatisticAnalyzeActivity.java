/*
 * Shows a monthly attendance summary as a grouped bar chart, with a per-organisation list for one
 * month below it. On start it requests both the chart summary and the list for the current month.
 * The presenter answers through showResult, and the tag it carries decides whether the data goes
 * to createBarChart or to the adapter. Tapping a bar requests the list for the month under that
 * bar. lightIndex remembers the selected group so the same month is not fetched twice in a row,
 * and an optional orgId from the launching intent narrows both requests.
 */
package com.elmelio.home_module.ui.attendance.view.clock;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.attendance.adapters.ClockAnalyzeAdapter;
import com.elmelio.home_module.ui.attendance.presenter.AttendancePresenter;
import com.elmelio.home_module.ui.attendance.presenter.IAttendanceContract;
import com.elmelio.network_library.model.RegisterStatisticSummaryBean;
import com.elmelio.network_library.request.ApiUrls;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 页面描述：打卡统计分析页面
 */
public class ClockStatisticAnalyzeActivity extends BaseMvpActivity<IAttendanceContract.Presenter>
        implements IAttendanceContract.View {

    @BindView(R2.id.bar_chart)
    BarChart barChart;
    @BindView(R2.id.rv_list)
    RecyclerView rvList;
    private ClockAnalyzeAdapter adapter;

    /**
     * Optional organisation filter from the intent; when null or empty it is left out of both
     * requests.
     */
    private String orgId;

    /**
     * Index of the highlighted bar group, -1 until the chart is built; each tap compares against
     * it to skip refetching the same month.
     */
    private int lightIndex = -1;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_clock_statistic_analyze;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void initEventAndData() {
        // The extra may be absent, leaving orgId null, which the request builders treat as no
        // filter.
        if (getIntent() != null) {
            orgId = getIntent().getStringExtra("orgId");
        }
        initAdapter();
    }

    @Override
    protected void isStart() {
        // Both requests go out on start; the list uses the current month formatted with the
        // pattern yyyy-MM, so it matches the group that createBarChart highlights by default.
        getChartDatas();
        getListDatas(TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM")));
    }

    @Override
    protected IAttendanceContract.Presenter initPresenter() {
        return new AttendancePresenter(this);
    }

    /**
     * Builds or refreshes a two-series grouped bar chart from three index-aligned lists: labels[i]
     * names group i, values1 is drawn in orange and values2 in blue. labels is captured by the
     * axis formatter and the tap listener, so a tapped group maps back to its month string through
     * it.
     */
    private void createBarChart(final List<String> labels, List<BarEntry> values1, List<BarEntry> values2) {
        barChart.getDescription().setEnabled(false);
        barChart.setPinchZoom(false);
        // 设置条形阴影
        barChart.setDrawBarShadow(false);
        barChart.setDrawGridBackground(false);
        // 关闭Y轴缩放
        barChart.setScaleYEnabled(false);
        // 图标动画
        barChart.animateXY(1000, 1000);
        barChart.getLegend().setEnabled(false);
        // 隐藏右边y轴
        barChart.getAxisRight().setEnabled(false);
        // Xaxis
        XAxis xAxis = barChart.getXAxis();
        xAxis.setGranularity(1f);
        xAxis.setCenterAxisLabels(true);
        // x轴位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(getResources().getColor(R.color.base_color_999999));
        xAxis.setTextSize(10);
        xAxis.setAxisMinimum(0.0f);
        // The axis runs from 0 to 2 in group units; groupBars below makes each group exactly one
        // unit wide.
        xAxis.setAxisMaximum(2);

        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The label is found by truncating the axis value, and values outside 0..size-1
                // get an empty label instead of an index exception; with 3 labels, 1.5 shows
                // labels[1] and 3.0 shows nothing.
                if (value < 0 || value > labels.size() - 1) {
                    return "";
                } else {
                    return labels.get((int) value);
                }
            }
        });
        YAxis axisLeft = barChart.getAxisLeft();

        axisLeft.setEnabled(true);
        axisLeft.setDrawGridLines(false);
        axisLeft.setAxisMinimum(0.0f);

        axisLeft.setTextSize(10);
        axisLeft.setTextColor(getResources().getColor(R.color.base_color_999999));

        // When the chart already holds data, the two existing sets get the new values and keep
        // their colours and formatter. This relies on the else branch having created exactly two
        // sets.
        if (barChart.getData() != null &&
                barChart.getData().getDataSetCount() > 0) {

            BarDataSet set1 =
                    (BarDataSet) barChart.getData().getDataSetByIndex(0);

            BarDataSet set2 =
                    (BarDataSet) barChart.getData().getDataSetByIndex(1);

            set1.setValues(values1);
            set2.setValues(values2);

            barChart.getData().notifyDataChanged();

            // 通知更新
            barChart.notifyDataSetChanged();
        } else {
            BarDataSet set1 = new BarDataSet(values1, "");
            set1.setColor(getResources().getColor(R.color.base_color_fd9a3a));
            BarDataSet set2 = new BarDataSet(values2, "");
            set2.setColor(getResources().getColor(R.color.base_blue));
            BarData data = new BarData(set1, set2);
            data.setValueTextSize(10f);
            float groupSpace = 0.35f;
            // The value named groupSpace is used as the width of each bar.
            data.setBarWidth(groupSpace);
            data.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    // Shows the raw float, so a count of 3 reads as 3.0.
                    return value + "";
                }
            });

            barChart.setData(data);
        }
        // Groups start at x=0 with 0.2 group space and 0.05 bar space. With bar width 0.35, each
        // group spans 0.2 + 2 × (0.35 + 0.05) = 1.0, so group i covers i to i+1 and lines up with
        // label i.
        barChart.groupBars(0f, 0.2f, 0.05f);
        // Finds the tapped entry by reference in both sets; its index i1 is the group index and
        // therefore the label (month) to load. The list is requested only when the group changes,
        // so tapping the other bar of the same group fetches nothing.
        barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (barChart == null) return;
                for (int i = 0; i < barChart.getData().getDataSets().size(); i++) {
                    List<BarEntry> values = ((BarDataSet) barChart.getBarData().getDataSets().get(i)).getValues();
                    for (int i1 = 0; i1 < values.size(); i1++) {
                        if (values.get(i1) == e) {
                            if (lightIndex != i1) {
                                getListDatas(labels.get(i1));
                            }
                            lightIndex = i1;
                            return;
                        }
                    }
                }

            }

            @Override
            public void onNothingSelected() {

            }
        });

        // 默认选中最后一组数据
        List<IBarDataSet> dataSets = barChart.getBarData().getDataSets();
        // Highlights the last entry of the last set (data set index 1) and records its group, so a
        // first tap there does not refetch the list already requested in isStart. values is
        // non-empty here because showResult returns early on an empty summary.
        BarDataSet set = (BarDataSet) barChart.getBarData().getDataSets().get(dataSets.size() - 1);
        List<BarEntry> values = set.getValues();
        BarEntry entry = values.get(values.size() - 1);
        Highlight h = new Highlight(entry.getX(), entry.getY(), 1);
        barChart.highlightValue(h);
        lightIndex = values.size() - 1;
        // 刷新
        barChart.invalidate();
        barChart.setVisibility(View.VISIBLE);
    }

    /**
     * Summary for the current month; the result comes back through showResult with the summary
     * tag.
     */
    private void getChartDatas() {
        HttpParams params = new HttpParams(ApiUrls.REGISTER_STATISTIC_SUMMARY);
        params.put("searchDate", TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM")));
        if (!StringUtils.isEmpty(orgId)) {
            params.put("orgId", orgId);
        }
        mPresenter.registerStatisticSummary(params);
    }

    /**
     * time is sent as searchDate: a yyyy-MM string on start, or a summary label after a tap.
     */
    private void getListDatas(String time) {
        HttpParams params = new HttpParams(ApiUrls.REGISTER_ORG_STATISTIC_LIST);
        params.put("searchDate", time);
        if (!StringUtils.isEmpty(orgId)) {
            params.put("orgId", orgId);
        }
        mPresenter.registerOrgStatisticList(params);
    }

    private void initAdapter() {
        adapter = new ClockAnalyzeAdapter();
        rvList.setAdapter(adapter);
    }

    @Override
    public void showResult(Object result) {

    }

    @Override
    public void showResult(Object result, String tag) {
        // Both requests share this callback, so the tag selects the handling.
        if ("codeRegisterStatisticSummary".equals(tag)) {
            List<RegisterStatisticSummaryBean> list = (List<RegisterStatisticSummaryBean>) result;
            // An empty or null summary clears the chart but leaves it visible instead of building
            // empty sets.
            if (ObjectUtils.isEmpty(list)) {
                barChart.clearValues();
                barChart.clear();
                barChart.setVisibility(View.VISIBLE);
                return;
            }
            List<String> stringList = new ArrayList<>();
            List<BarEntry> values1 = new ArrayList<>();
            List<BarEntry> values2 = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                stringList.add(list.get(i).getSearchDate());
                // Missing or empty counts become "0" before parsing. Each entry uses its list
                // index as x, so group i pairs with label i.
                String fullRegCount = StringUtils.isEmpty(list.get(i).getFullRegCount()) ? "0" : list
                        .get(i).getFullRegCount();
                String noRegisterCount = StringUtils.isEmpty(list.get(i).getNoRegisterCount()) ? "0" : list
                        .get(i).getNoRegisterCount();
                values1.add(new BarEntry(i, Float.parseFloat(fullRegCount)));
                values2.add(new BarEntry(i, Float.parseFloat(noRegisterCount)));
            }
            createBarChart(stringList, values1, values2);
        } else if ("codeRegisterOrgStatisticList".equals(tag)) {
            // Replaces the adapter rows with the list for the requested month.
            List list = (List) result;
            adapter.setNewData(list);
        }

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showError(String code, String error) {

    }
}
