/*
 * A variant of the attendance chart screen driven by routing arguments: the project id and
 * organisation id list arrive as intent extras through ARouter injection, and then isStart
 * requests the chart data. showResult turns the chart result into two bar series. createBarChart
 * draws them, highlights the first group and requests that month's per-organisation list, and taps
 * on other groups request their own month's list. lightIndex holds the selected group so that
 * repeated taps on it send no request. Views are looked up directly in initView rather than bound.
 */
package com.elmelio.home_module.ui.attendance.view.clock;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ObjectUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.attendance.adapters.ClockAnalyzeAdapter;
import com.elmelio.home_module.ui.attendance.presenter.AttendancePresenter;
import com.elmelio.home_module.ui.attendance.presenter.IAttendanceContract;
import com.elmelio.network_library.model.attendances.GetRegisterStaticChartBean;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 页面描述：打卡统计分析页面
 */
public class ClockStatisticAnalyzeInSideActivity extends BaseMvpActivity<IAttendanceContract.Presenter>
        implements IAttendanceContract.View {

    private String TAG = ClockStatisticAnalyzeInSideActivity.class.getSimpleName();
    private BarChart barChart;
    private RecyclerView recyclerView;
    private ClockAnalyzeAdapter adapter;
    /**
     * Filled by the injector from intent extras of the same names; package-private so that the
     * injector can assign it.
     */
    @Autowired
    String searchProjectId;
    @Autowired
    String searchMonth;
    @Autowired
    ArrayList<String> orgIdList;

    /**
     * Selected group index; -1 until the chart is built, then 0 from the default selection.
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
        // Injection must run before isStart reads the routed fields. initView follows so that the
        // chart and list exist before any result arrives.
        ARouter.getInstance().inject(this);
        initView();
    }

    @Override
    protected void isStart() {
        // Raw map: values from missing extras are put in as null. The tag passed with the call is
        // the one showResult matches.
        Map params = new HashMap<>();
        params.put("searchProjectId", searchProjectId);
        params.put("orgIdList", orgIdList);
        mPresenter.getRegisterStaticChart(params, "getRegisterStaticChart");
    }

    @Override
    protected IAttendanceContract.Presenter initPresenter() {
        return new AttendancePresenter(this);
    }

    /**
     * Same chart setup as the month summary screen, except the default selection is the first
     * group and that group's list is loaded from here. labels is captured by the axis formatter
     * and the tap listener.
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
        // Range 0 to 2 in group units, one unit per group as laid out by groupBars.
        xAxis.setAxisMaximum(2);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Truncating lookup with bounds check; with 2 labels, 0.9 shows labels[0] and 2.0
                // shows an empty string.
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

        // Reuses the two existing sets when data is present, relying on the else branch having
        // created exactly two.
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
                    return value + "";
                }
            });

            barChart.setData(data);
        }
        // Group width is 0.2 + 2 × (0.35 + 0.05) = 1.0, so group i spans i to i+1 and matches
        // label i.
        barChart.groupBars(0f, 0.2f, 0.05f);
        // Looks up the tapped entry by reference; its index is the group, and the group's label is
        // sent as the month. Tapping the other bar of the selected group sends nothing.
        barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (barChart == null) return;
                for (int i = 0; i < barChart.getData().getDataSets().size(); i++) {
                    List<BarEntry> values = ((BarDataSet) barChart.getBarData().getDataSets().get(i)).getValues();
                    for (int i1 = 0; i1 < values.size(); i1++) {
                        if (values.get(i1) == e) {
                            if (lightIndex != i1) {
                                getOrgRegisterStaticList(labels.get(i1));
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

        // 默认选中第一组数据并加载其列表
        List<IBarDataSet> dataSets = barChart.getBarData().getDataSets();

        // Both emptiness checks guard the default selection. When they pass, entry 0 of the first
        // set (data set index 0) is highlighted, lightIndex becomes 0 and the list for labels[0]
        // is requested.
        if (CollectionUtils.isNotEmpty(dataSets)) {
            BarDataSet set = (BarDataSet) barChart.getBarData().getDataSets().get(0);
            List<BarEntry> values = set.getValues();
            if (CollectionUtils.isNotEmpty(values)) {
                BarEntry entry = values.get(0);
                Highlight h = new Highlight(entry.getX(), entry.getY(), 0);
                barChart.highlightValue(h);
                lightIndex = 0;
                getOrgRegisterStaticList(labels.get(0));
            }

        }

        // 刷新
        barChart.invalidate();
        barChart.setVisibility(View.VISIBLE);
    }

    /**
     * month is the tapped group's label (its staticMonth value), sent as searchMonth together with
     * the injected project and organisation filters.
     */
    private void getOrgRegisterStaticList(String month) {
        Map map = new HashMap<>();
        map.put("searchProjectId", searchProjectId);
        map.put("searchMonth", month);
        map.put("orgIdList", orgIdList);
        mPresenter.getOrgRegisterStaticList(map, "getOrgRegisterStaticList");
    }

    /**
     * Finds the views by id in the same layout the month summary screen uses, then attaches a
     * fresh adapter.
     */
    private void initView() {
        barChart = ((BarChart) findViewById(R.id.bar_chart));
        recyclerView = ((RecyclerView) findViewById(R.id.rv_list));
        adapter = new ClockAnalyzeAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showResult(Object result) {

    }

    @Override
    public void showResult(Object data, String tag) {
        // Matches the tag given to the presenter in isStart.
        if (TextUtils.equals(tag, "getRegisterStaticChart")) {
            List<GetRegisterStaticChartBean> list = (List<GetRegisterStaticChartBean>) data;
            // An empty or null result clears the chart but keeps it visible.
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
                stringList.add(list.get(i).getStaticMonth());
                // Each count goes through StrUtil.getDefaultValue with "0" as the default before
                // parsing. x is the list index, so group i pairs with label i.
                String fullRegCount = StrUtil.getDefaultValue(list.get(i).getShallPointCountNum(), "0");
                String noRegisterCount = StrUtil.getDefaultValue(list.get(i).getUnPointCountNum(), "0");
                values1.add(new BarEntry(i, Float.parseFloat(fullRegCount)));
                values2.add(new BarEntry(i, Float.parseFloat(noRegisterCount)));
            }
            createBarChart(stringList, values1, values2);
        } else if (TextUtils.equals(tag, "getOrgRegisterStaticList")) {
            // Replaces the adapter rows with the list for the selected month.
            List list = (List) data;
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
