/*
 * Shows weekly attendance as a combined chart (grouped bars for attended and unattended counts,
 * plus an attendance-rate line) and, below it, a list of duty statistics for the week selected on
 * the chart. A refresh event calls getTableData. showResult's codeVehicleAttRate branch rebuilds
 * the chart, selects the last week and calls getListData. Its codeVehicleDutyStatisticsList branch
 * fills the adapter. workAnalyzeBean and checkedPostion are shared by the chart listener, the list
 * request, row clicks, the enlarge button and sharing, and the last two refuse to act while
 * checkedPostion is -1.
 */
package com.elmelio.home_module.ui.analyze.fragment.work;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import widget.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.share.ShareDialog;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.analyze.adapters.AnalyzeRecordAdapter;
import com.elmelio.home_module.ui.analyze.fragment.WorkAnalyzeFragment;
import com.elmelio.home_module.ui.analyze.presenter.DataAnalyzePresenter;
import com.elmelio.home_module.ui.analyze.presenter.IDataAnalyzeContract;
import com.elmelio.home_module.ui.analyze.view.BigTableActivity;
import com.elmelio.home_module.ui.analyze.view.DataAnalyzeActivity;
import com.elmelio.home_module.ui.operate1.view.WorkDataActivity;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.model.ShareBean;
import com.elmelio.network_library.model.SubsystemBean;
import com.elmelio.network_library.model.WorkAnalyzeBean;
import com.elmelio.network_library.model.WorkDataBean;
import com.elmelio.network_library.model.login.LoginBean;
import com.github.mikephil.charting.charts.CombinedChart;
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
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Describe: 出勤分析 - 按周统计
 */
public class WorkAnalysisWeekFragment extends BaseFragment<IDataAnalyzeContract.Presenter> implements IDataAnalyzeContract.View {

    /**
     * Rows of duty statistics for the selected week, filled from showResult.
     */
    @BindView(R2.id.rv_list)
    RecyclerView    rvList;
    /**
     * Container that receives a freshly built CombinedChart on each chart response; the previous
     * chart is removed before the new one is added, so at most one is attached at a time.
     */
    @BindView(R2.id.lin_line)
    LinearLayout    linTable;

    private AnalyzeRecordAdapter adapter;
    /**
     * Built in code so each response can discard the old chart and start clean; null until the
     * first non-empty chart response.
     */
    private CombinedChart        chart;
    /**
     * Last chart response; its dayStatList is indexed by checkedPostion wherever a week's start
     * and end dates are needed.
     */
    private WorkAnalyzeBean      workAnalyzeBean;
    /**
     * Index of the selected week in dayStatList, or -1 while no chart data is loaded.
     */
    private int                  checkedPostion = -1;


    /**
     * The arguments bundle is empty; subsystem and tab state are read from the parent fragment and
     * its activity instead.
     */
    public static WorkAnalysisWeekFragment newInstance() {
        WorkAnalysisWeekFragment fragment = new WorkAnalysisWeekFragment();
        Bundle                   bundle   = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_work_analyze_week;
    }

    @Override
    protected IDataAnalyzeContract.Presenter initPresenter() {
        return new DataAnalyzePresenter();
    }

    @Override
    public void isStart() {
        // Registers so onType can receive refresh events, with the matching unregister in
        // onDestroy; the adapter is created here because every chart response calls
        // adapter.setNewData.
        EventBusUtils.register(this);
        initAdapter();
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    public void showResult(Object data) {

    }


    @Override
    public void showResult(Object data, String tag) {
        // Chart response: resets the selection, rebuilds the chart from dayStatList, then requests
        // the list for the last week.
        if ("codeVehicleAttRate".equals(tag)) {
            workAnalyzeBean = (WorkAnalyzeBean) data;
            // Reset before the empty check so that, if the data is empty, onDiffuse and onShare
            // refuse to use a stale week index.
            checkedPostion  = -1;
            // 清楚以前的UI、数据
            if (chart != null) {
                chart.clear();
                linTable.removeView(chart);
            }
            // Old rows belong to the previous selection, so the list is cleared whether or not new
            // chart data arrives.
            adapter.setNewData(null);
            if (workAnalyzeBean == null || workAnalyzeBean.getDayStatList() == null || workAnalyzeBean.getDayStatList().size() == 0) {
                // The casts assume this fragment sits inside WorkAnalyzeFragment hosted by
                // DataAnalyzeActivity; the toast appears only when the activity tab is 0 and the
                // child tab is 1, so the same empty result is silent in other tab states.
                int tabPosition        = ((DataAnalyzeActivity) getParentFragment().getActivity()).getTabPosition();
                int tabPositionChilder = ((WorkAnalyzeFragment) getParentFragment()).getTabPosition();
                if (tabPosition == 0 && tabPositionChilder == 1)
                    ToastUtils.show("未查到图表数据!");
                return;
            }
            chart = new CombinedChart(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            chart.setLayoutParams(params);
            linTable.addView(chart);
            List<String> lables = new ArrayList<>();
            // One label per week, looked up by index in the x-axis formatter.
            lables.addAll(workAnalyzeBean.getDateList());
            ArrayList<Entry>    entriesLine       = new ArrayList<>();
            ArrayList<BarEntry> entriesChartAtt   = new ArrayList<>();
            ArrayList<BarEntry> entriesChartUnAtt = new ArrayList<>();
            // Both start at 0, so neither axis bound is derived from negative values; maxY ends as
            // the largest attended or unattended count.
            float               maxY              = 0;
            float               minY              = 0;
            for (int i = 0; i < workAnalyzeBean.getDayStatList().size(); i++) {
                WorkAnalyzeBean.DayStatListBean bean = workAnalyzeBean.getDayStatList().get(i);
                // The line point sits at i + 0.5, the centre of bar group i once groupBars spreads
                // each group over one x unit; an empty rate is plotted as 0.
                entriesLine.add(new Entry(i + 0.5f, StringUtils.isEmpty(bean.getAttendRate()) ? 0f : Float.parseFloat(bean.getAttendRate())));
                entriesChartAtt.add(new BarEntry(i, Float.parseFloat(bean.getAttendance())));
                entriesChartUnAtt.add(new BarEntry(i, Float.parseFloat(bean.getUnAttendance())));
                if (!(maxY > Float.parseFloat(bean.getAttendance()))) maxY = Float.parseFloat(bean.getAttendance());
                if (!(maxY > Float.parseFloat(bean.getUnAttendance())))
                    maxY = Float.parseFloat(bean.getUnAttendance());
                // Because the update fires when the rate is not below minY, minY actually ends as
                // the largest non-empty rate, e.g. rates 80 and 95 give 95, which initChart uses
                // for the right-axis maximum.
                if (!StringUtils.isEmpty(bean.getAttendRate()) && !(minY > Float.parseFloat(bean.getAttendRate())))
                    minY = Float.parseFloat(bean.getAttendRate());
            }
            initChart(lables, entriesLine, entriesChartAtt, entriesChartUnAtt, maxY, minY);
            // Selects the last week, matching the bar that initChart highlights, and loads its
            // list.
            checkedPostion = workAnalyzeBean.getDayStatList().size() - 1;
            getListData();
        } else if ("codeVehicleDutyStatisticsList".equals(tag)) {
            List<WorkDataBean> list = (List<WorkDataBean>) data;
            if (list == null || list.size() == 0) {
                int tabPosition        = ((DataAnalyzeActivity) getParentFragment().getActivity()).getTabPosition();
                int tabPositionChilder = ((WorkAnalyzeFragment) getParentFragment()).getTabPosition();
                if (tabPosition == 0 && tabPositionChilder == 1)
                    ToastUtils.show("未查到列表数据!");
                adapter.setNewData(null);
                return;
            }
            for (int i = 0; i < list.size(); i++) {
                // Each row gets timeTag 4 before display; 4 is also the dateType this fragment
                // sends in its requests.
                list.get(i).setTimeTag(4);
            }
            adapter.setNewData(list);
        } else if ("codeGetSharePageUrl".equals(tag)) {
            ShareBean bean = (ShareBean) data;
            if (bean != null && !StringUtils.isEmpty(bean.getHtmlUrl())) {
                LoginBean.ProjectListBean projectInfo    = Storage.getInstance().getProjectInfo();
                SubsystemBean             subsystemType  = ((DataAnalyzeActivity) getParentFragment().getActivity()).getSubsystemType();
                // The title joins the project name, fixed text and subsystem name; the subtitle
                // appends today's date as yyyy-MM-dd.
                String                    title          = projectInfo.getProjectName() + "出勤率分析" + subsystemType.getSubsystemName();
                String                    secondaryTitle = "按周数据统计" + TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd"));
                ShareDialog               shareDialog    = new ShareDialog(getContext(), title, secondaryTitle, bean.getHtmlUrl());
                shareDialog.show();
            } else {
                ToastUtils.show("获取分享链接失败!");
            }
        }
    }


    @Override
    public void showError(String msg) {

    }


    /**
     * 收到刷新事件时重新请求图表数据
     */
    @Subscribe
    public void onType(AnyEventType type) {
        // Only code -1127 triggers a reload; other event codes are ignored.
        if (type.getEventCode() == -1127) {
            getTableData();
        }
    }

    /**
     * 请求图表数据
     */
    public void getTableData() {
        // Requests dateType 4 over a timeRange of 7; systemCode is added only when the subsystem
        // has a non-empty code, otherwise the request goes without it.
        HttpParams params = new HttpParams(ApiUrls.VEHICLE_ATT_RATE);
        params.put("dateType", "4");
        params.put("timeRange", 7);
        SubsystemBean subsystemType = ((DataAnalyzeActivity) getParentFragment().getActivity()).getSubsystemType();
        if (subsystemType != null && !StringUtils.isEmpty(subsystemType.getSubsystemCode()))
            params.put("systemCode", subsystemType.getSubsystemCode());
        mPresenter.vehicleAttRate(params);
    }

    /**
     * 请求列表数据
     */
    private void getListData() {
        // Requires workAnalyzeBean to be non-null and checkedPostion to be a valid index, as set
        // by showResult or the chart listener; the subsystem is sent under subsystemCode here, not
        // systemCode as in getTableData.
        SubsystemBean subsystemType = ((DataAnalyzeActivity) getParentFragment().getActivity()).getSubsystemType();
        HttpParams    params        = new HttpParams(ApiUrls.VEHICLE_DUTY_STATISTICS_LIST);
        if (subsystemType != null && !StringUtils.isEmpty(subsystemType.getSubsystemCode()))
            params.put("subsystemCode", subsystemType.getSubsystemCode());
        params.put("dateType", 4);
        // The list covers exactly the start and end dates of the selected week.
        String startDate = workAnalyzeBean.getDayStatList().get(checkedPostion).getStartDate();
        String endDate   = workAnalyzeBean.getDayStatList().get(checkedPostion).getEndDate();
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        mPresenter.vehicleDutyStatisticsList(params);
    }

    // 初始化适配器
    private void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AnalyzeRecordAdapter();
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MyBaseQuickAdapter adapter, View view, int position) {
                // Rapid repeated taps are ignored, so one tap opens one WorkDataActivity.
                if (NoDoubleClickUtils.isDoubleClick()) return;
                WorkDataBean bean   = (WorkDataBean) adapter.getData().get(position);
                Bundle       bundle = new Bundle();
                bundle.putSerializable("data", bean);
                // The detail screen gets the dates of the week currently selected on the chart.
                bundle.putString("startDate", workAnalyzeBean.getDayStatList().get(checkedPostion).getStartDate());
                bundle.putString("endDate", workAnalyzeBean.getDayStatList().get(checkedPostion).getEndDate());
                readyGo(WorkDataActivity.class, bundle);
            }
        });
    }

    /**
     * 打开大图表页面
     */
    @OnClick(R2.id.lin_diffuse)
    void onDiffuse() {
        // Without chart data there is nothing to enlarge.
        if (checkedPostion == -1) {
            ToastUtils.show("请先获取图表数据!");
            return;
        }
        Bundle bundle = new Bundle();
        // The whole chart response is passed, with tag 1 alongside it.
        bundle.putSerializable("bean", workAnalyzeBean);
        bundle.putInt("tag", 1);
        readyGo(BigTableActivity.class, bundle);
    }

    /**
     * 分享页面
     */
    @OnClick(R2.id.tv_share)
    void onShare() {
        if (checkedPostion == -1) {
            ToastUtils.show("请先获取图表数据!");
            return;
        }
        // Asks for a share URL for the selected week; the dialog itself is built in showResult's
        // codeGetSharePageUrl branch. dateType goes as a number here, while urlType and timeRange
        // go as strings.
        HttpParams params = new HttpParams(ApiUrls.GET_SHARE_PAGE_URL);
        params.put("urlType", "1");
        params.put("dateType", 4);
        String startDate = workAnalyzeBean.getDayStatList().get(checkedPostion).getStartDate();
        String endDate   = workAnalyzeBean.getDayStatList().get(checkedPostion).getEndDate();
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("timeRange", "7");
        params.put("subsystemCode", ((DataAnalyzeActivity) getParentFragment().getActivity()).getSubsystemType().getSubsystemCode());
        mPresenter.getSharePageUrl(params);
    }


    /**
     * 初始化组合图表
     */
    private void initChart(List<String> labels, ArrayList<Entry> lineData, ArrayList<BarEntry> attBarData, ArrayList<BarEntry> nonBarData, float maxY, float minY) {
        // 关闭描述
        chart.getDescription().setEnabled(false);
        // 点击柱状图的时候是否显示阴影
        chart.setDrawBarShadow(false);
        // 是否绘制网格背景. 网格为图中横线
        chart.setDrawGridBackground(false);
        // 关闭Y轴缩放
        chart.setScaleYEnabled(false);
        // Tapping a bar makes its week the selection and reloads the list. The tapped entry is
        // found by reference (==) in bar set 0 (attended) or 1 (unattended), so its position in
        // that set is its week index. A tapped line point has no match among the bar entries and
        // leaves the selection unchanged.
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                for (int i = 0; i < chart.getData().getDataSets().size(); i++) {
                    if (h.getDataSetIndex() == 0) {
                        List<BarEntry> attList = ((BarDataSet) chart.getBarData().getDataSets().get(0)).getValues();
                        for (int index = 0; index < attList.size(); index++) {
                            if (attList.get(index) == e) {
                                checkedPostion = index;
                                getListData();
                            }
                        }
                    } else if (h.getDataSetIndex() == 1) {
                        List<BarEntry> unAttList = ((BarDataSet) chart.getBarData().getDataSets().get(1)).getValues();
                        for (int index = 0; index < unAttList.size(); index++) {
                            if (unAttList.get(index) == e) {
                                checkedPostion = index;
                                getListData();
                            }
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected() {
            }
        });

        // 设置图例
        Legend legend = chart.getLegend();
        legend.setEnabled(true);
        legend.setTextColor(Color.parseColor("#333333"));
        legend.setTextSize(10f);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);

        // 设置 X 轴
        XAxis xAxis = chart.getXAxis();
        // 设置最小间隔，防止当放大时，出现重复标签
        xAxis.setGranularity(1);
        // One label per week; with granularity 1 and minimum 0 the axis steps through whole week
        // indexes.
        xAxis.setLabelCount(labels.size());
        xAxis.setAxisMinimum(0f);
        // 设置X轴在底部显示
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Labels are drawn centred between grid positions, which places each one under its bar
        // group rather than at the group's left edge.
        xAxis.setCenterAxisLabels(true);
        // 是否绘制轴线
        xAxis.setDrawGridLines(false);
        // 设置自定义标签
        xAxis.setValueFormatter(new com.github.mikephil.charting.formatter.IAxisValueFormatter() {
            // 重写getFormattedValue
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Values outside the label range get no text; inside it, (int) truncation maps any
                // value from 2.0 up to but not including 3.0 to labels[2].
                if (value < 0 || value >= labels.size()) {
                    return "";
                }
                return labels.get((int) value);
            }
        });

        // 设置车辆数Y轴
        YAxis axisLeft = chart.getAxisLeft();
        axisLeft.setEnabled(true);
        axisLeft.setDrawGridLines(false);
        axisLeft.setAxisMinimum(0f);
        // 最大值为0时取1, 否则在最大值上留出1/5的余量
        axisLeft.setAxisMaximum(maxY == 0 ? 1 : maxY + (maxY / 5));

        // 设置出勤率Y轴
        YAxis axisRight = chart.getAxisRight();
        axisRight.setEnabled(true);
        axisRight.setDrawGridLines(false);
        axisRight.setAxisMinimum(0f);
        // Since minY holds the largest rate, a top rate of 95 gives a right-axis maximum of 95 +
        // 19 = 114; all-zero or empty rates give 1.
        axisRight.setAxisMaximum(minY == 0 ? 1 : minY + (minY / 5));

        CombinedData combinedData = new CombinedData();
        // 初始化折线图
        combinedData.setData(generateLineData(lineData));
        // Attended counts are plotted on the left axis, with their values hidden.
        BarDataSet attDataSet = new BarDataSet(attBarData, "已出勤");
        int attColor = Color.parseColor("#3CB3E7");
        attDataSet.setColor(attColor);
        attDataSet.setValueTextSize(8f);
        attDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        attDataSet.setDrawValues(false);
        // Unlike the attended set, values are left on, so unattended counts are drawn as integers
        // by the formatter below.
        BarDataSet unAttDataSet = new BarDataSet(nonBarData, "未出勤");
        int unAttColor = Color.parseColor("#FD9A3A");
        unAttDataSet.setColors(unAttColor);
        unAttDataSet.setValueTextSize(8f);
        unAttDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        BarData barData = new BarData(attDataSet, unAttDataSet);
        barData.setBarWidth(0.35f);
        // With bar width 0.35, each group is 2 × (0.35 + 0.05) + 0.2 = 1.0 wide. Starting at 0,
        // group i spans x from i to i + 1, which lines up with the line points at i + 0.5 and with
        // the week labels.
        barData.groupBars(0f, 0.2f, 0.05f);   // 分组显示柱状图, 组间间隔0.2, 组内间隔0.05
        // 柱状图数值显示为整数
        barData.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler) {
                return "" + (int) value;
            }
        });
        combinedData.setData(barData);
        chart.setData(combinedData);
        // Width is set again after setData so the group width below is computed from 0.35; the
        // spacing values that follow must equal those passed to groupBars.
        chart.getBarData().setBarWidth(0.35f);
        float barSpace   = 0.05f;
        float groupSpace = 0.2f;
        float singleBar  = chart.getBarData().getGroupWidth(groupSpace, barSpace);
        // 设置x轴的范围
        float leftSpace = 0f;

        // The x range is one group width per week, e.g. 7 weeks × 1.0 = 7, so the last group ends
        // exactly at the axis edge.
        chart.getXAxis().setAxisMaximum(leftSpace + singleBar * (attBarData.size()));
        // 自动定位到最后一个点
        List<com.github.mikephil.charting.interfaces.datasets.IBarDataSet> barList    = chart.getBarData().getDataSets();
        // Takes the last entry of the last bar set (unattended), so the most recent week starts
        // highlighted.
        List<BarEntry>        barEntries = ((BarDataSet) barList.get(barList.size() - 1)).getValues();
        BarEntry              barEntry   = barEntries.get(barEntries.size() - 1);
        // Data set index 1 is the unattended set; data index 1 picks the bar data inside the
        // combined data, whose child data are ordered line first, then bar.
        Highlight                   h          = new Highlight(barEntry.getX(), barEntry.getY(), 1);
        h.setDataIndex(1);
        chart.highlightValue(h);
        chart.invalidate();
    }

    /**
     * 生成折线图数据
     */
    private LineData generateLineData(ArrayList<Entry> entries) {
        // Builds the attendance-rate line on the right axis; point values are switched off at the
        // end, so the raw-number formatter does not show on screen.
        LineData lineData = new LineData();
        // 初始化数据集
        LineDataSet dataSet = new LineDataSet(entries, "出勤率");
        dataSet.setColor(Color.parseColor("#76C453"));
        dataSet.setCircleColor(Color.parseColor("#76C453"));
        // 设置线宽
        dataSet.setCircleRadius(3f);
        // 设置圆点的颜色
        dataSet.setFillColor(Color.parseColor("#76C453"));
        // 设置mode为折线
        dataSet.setMode(LineDataSet.Mode.LINEAR);
        dataSet.setValueTextColor(Color.parseColor("#76C453"));
        dataSet.setHighlightEnabled(true);
        dataSet.setValueTextSize(8f);
        dataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        lineData.addDataSet(dataSet);
        lineData.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler) {
                return value + "";
            }
        });
        lineData.setDrawValues(false);
        return lineData;
    }
}
