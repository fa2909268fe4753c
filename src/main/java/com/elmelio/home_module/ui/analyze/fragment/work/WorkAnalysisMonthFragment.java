/*
 * Loads monthly attendance figures and shows them as a combined chart, with the selected month's
 * duty list in a RecyclerView below it. An event with code -1127 triggers the rate request. The
 * showResult branch for "codeVehicleAttRate" builds a new CombinedChart with grouped attended and
 * not-attended bars on the left axis and a rate line on the right axis. It then selects the last
 * month and requests that month's duty list, which fills the adapter. checkedPostion is the shared
 * selection state: it is -1 while no chart data exists, which blocks enlarge and share. Otherwise
 * it indexes the day stat list that tapping bars, list items, enlarge and share all read from. The
 * parent fragment's activity is cast to DataAnalyzeActivity, and the parent fragment itself to
 * WorkAnalyzeFragment.
 */
package com.elmelio.home_module.ui.analyze.fragment.work;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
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

public class WorkAnalysisMonthFragment extends BaseFragment<IDataAnalyzeContract.Presenter> implements IDataAnalyzeContract.View {

    @BindView(R2.id.lin_line)
    LinearLayout linTable;
    @BindView(R2.id.rv_list)
    RecyclerView rvList;

    /**
     * Not bound from the layout; a fresh chart is created and added to linTable for each rate
     * response, and the old one is removed first.
     */
    private CombinedChart chart;

    /**
     * Latest rate response; every lookup by checkedPostion reads its day stat list, so it must be
     * non-null whenever checkedPostion is not -1.
     */
    private WorkAnalyzeBean workAnalyzeBean;
    private AnalyzeRecordAdapter adapter;
    /**
     * -1 means no chart data yet; otherwise it is an index into workAnalyzeBean's day stat list,
     * set to the last index after a chart build or to the tapped bar's position.
     */
    private int checkedPostion = -1;

    public static WorkAnalysisMonthFragment newInstance() {
        Bundle args = new Bundle();
        WorkAnalysisMonthFragment fragment = new WorkAnalysisMonthFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_work_analyze_month;
    }

    @Override
    protected IDataAnalyzeContract.Presenter initPresenter() {
        return new DataAnalyzePresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Requests the last 7 periods with dateType "2" (monthly); the code is sent as "systemCode"
     * only when the subsystem has a non-empty code, otherwise the key is omitted.
     */
    public void getTableData() {
        HttpParams params = new HttpParams(ApiUrls.ATTEND_RATE);
        params.put("dateType", "2"); //2 按月
        params.put("timeRange", 7);
        // Throws ClassCastException if the parent fragment is not hosted by DataAnalyzeActivity.
        SubsystemBean subsystemType = ((DataAnalyzeActivity) getParentFragment().getActivity()).getSubsystemType();
        if (subsystemType != null && !StringUtils.isEmpty(subsystemType.getSubsystemCode())) {
            params.put("systemCode", subsystemType.getSubsystemCode());
        }
        mPresenter.vehicleAttRate(params);
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void isStart() {
        // Registration happens here and is undone in onDestroy; initAdapter must run before any
        // showResult call, because both result branches call adapter.setNewData.
        EventBusUtils.register(this);
        initAdapter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Subscribe
    public void onType(AnyEventType type) {
        // Every other event code is ignored, so the chart reloads only on -1127.
        if (type.getEventCode() == -1127) {
            getTableData();
        }
    }

    @Override
    public void onWidgetClick(View v) {

    }

    /**
     * 设置线的数据
     */
    private LineData generateLineData(ArrayList<Entry> data1) {
        LineData d = new LineData();

        LineDataSet line1 = new LineDataSet(data1, "出勤率");
        line1.setColor(Color.parseColor("#76C453"));
        line1.setCircleColor(Color.parseColor("#76C453"));
        line1.setCircleRadius(3f);
        line1.setFillColor(Color.parseColor("#76C453"));
        line1.setMode(LineDataSet.Mode.LINEAR);

        line1.setValueTextColor(Color.parseColor("#76C453"));
        line1.setHighlightEnabled(true);
        line1.setValueTextSize(8f);

        // The rate line is plotted against the right axis, whose maximum comes from maxAttendRate
        // in initChart, so bar counts and percentages keep independent scales.
        line1.setAxisDependency(YAxis.AxisDependency.RIGHT);

        d.addDataSet(line1);
        //设置数值
        d.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler) {
                // This formatter prints the raw float text, but it has no effect while drawing
                // values is turned off just below.
                return value + "";
            }
        });
        //设置是否显示线的数值
        d.setDrawValues(false);
        return d;
    }

    /**
     * 获取列表数据
     */
    private void getListData() {

        // Requires workAnalyzeBean to be loaded and checkedPostion to be a valid index; unlike
        // getTableData, the subsystem code goes under the key "subsystemCode".
        SubsystemBean subsystemType = ((DataAnalyzeActivity) getParentFragment().getActivity()).getSubsystemType();
        HttpParams params = new HttpParams(ApiUrls.DUTY_STATISTICS_LIST);
        if (subsystemType != null && !StringUtils.isEmpty(subsystemType.getSubsystemCode())) {
            params.put("subsystemCode", subsystemType.getSubsystemCode());
        }
        params.put("dateType", 2);
        // The selected month's searchDate picks which period's duty records come back.
        params.put("searchDate", workAnalyzeBean.getDayStatList().get(checkedPostion).getSearchDate());

        mPresenter.vehicleDutyStatisticsList(params);
    }

    /**
     * 初始化列表适配器
     */
    private void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AnalyzeRecordAdapter();
        rvList.setAdapter(adapter);
        //初始化子项点击事件
        adapter.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MyBaseQuickAdapter adapter, View view, int postion) {
                // Drops rapid repeated taps so the detail screen is not opened twice.
                if (NoDoubleClickUtils.isDoubleClick()) return;
                WorkDataBean workDataBean = (WorkDataBean) adapter.getData().get(postion);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", workDataBean);
                // Start and end dates come from the month currently selected in the chart, not
                // from the tapped record.
                bundle.putString("startDate", workAnalyzeBean.getDayStatList().get(checkedPostion).getStartDate());
                bundle.putString("endDate", workAnalyzeBean.getDayStatList().get(checkedPostion).getEndDate());
                readyGo(WorkDataActivity.class, bundle);
            }
        });
    }

    /**
     * 初始化组合图表
     *
     * @param xLabels  X坐标标签
     * @param lineData 折线图数据
     */
    private void initChart(final List<String> xLabels, ArrayList<Entry> lineData,
                           ArrayList<BarEntry> attend, ArrayList<BarEntry> unAttend, float maxAttend, float maxAttendRate) {

        //设置是否绘入描述信息
        chart.getDescription().setEnabled(false);
        //设置阴影
        chart.setDrawBarShadow(false);
        //是否绘入网格背景
        chart.setDrawGridBackground(false);
        //设置是否可以改变数值范围
        chart.setScaleYEnabled(false);
        //监听事件
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // For a highlight on bar data set 0 (attended) or 1 (not attended), finds the
                // tapped entry's position by reference comparison, then stores it and reloads the
                // list.
                for (int i = 0; i < chart.getData().getDataSets().size(); i++) {
                    if (h.getDataSetIndex() == 0) {
                        List<BarEntry> list = ((BarDataSet) chart.getBarData().getDataSets().get(0)).getValues();
                        for (int j = 0; j < list.size(); j++) {
                            // Reference equality works because the chart hands back the same
                            // BarEntry objects that were built in showResult.
                            if (list.get(j) == e) {
                                //选中了柱状图
                                checkedPostion = j;
                                getListData();
                            }
                        }
                    } else if (h.getDataSetIndex() == 1) {
                        List<BarEntry> list = ((BarDataSet) chart.getBarData().getDataSets().get(1)).getValues();
                        for (int j = 0; j < list.size(); j++) {
                            if (list.get(j) == e) {
                                //选中了柱状图
                                checkedPostion = j;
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
        //设置图表提示图例
        Legend legend = chart.getLegend();
        //设置是否绘入图例
        legend.setEnabled(true);
        //图例字体颜色
        legend.setTextColor(Color.parseColor("#333333"));
        //图例字体大小
        legend.setTextSize(10f);
        //设置图例居中
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        //x坐标轴上坐标线
        XAxis xAxis = chart.getXAxis();
        //间隔
        xAxis.setGranularity(1f);
        //粒度间隔数
        xAxis.setLabelCount(xLabels.size());
        // The axis starts at 0 to match groupBars(0, ...), so group i spans x from i to i+1.
        xAxis.setAxisMinimum(0f);
        //设置坐标线的位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //设置是否显示坐标线
        xAxis.setCenterAxisLabels(true);
        //是否绘入网格背景
        xAxis.setDrawGridLines(false);
        //显示的标签
        xAxis.setValueFormatter(new com.github.mikephil.charting.formatter.IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Labels are centered, so label i sits near i+0.5, and the int cast maps it back
                // to index i; positions outside the label list get an empty label.
                if (value < 0) {
                    return "";
                }
                if (value >= xLabels.size()) {
                    return "";
                }
                return xLabels.get((int) value);
            }
        });
        // Left axis maximum is the larger of both bar series plus 20%, e.g. 50 gives 60; 0 becomes
        // 1 so the axis never has a zero range.
        YAxis yAxis = chart.getAxisLeft();
        //是否绘入线
        yAxis.setEnabled(true);
        //是否绘入网格背景
        yAxis.setDrawGridLines(false);
        //最小值
        yAxis.setAxisMinimum(0f);
        //最大值
        yAxis.setAxisMaximum(maxAttend == 0f ? 1f : maxAttend + maxAttend / 5f);
        // Right axis uses the same rule on the highest rate, e.g. 80 gives 96.
        YAxis yAxis1 = chart.getAxisRight();
        //是否绘入线
        yAxis1.setEnabled(true);
        //是否绘入网格背景
        yAxis1.setDrawGridLines(false);
        //最小值
        yAxis1.setAxisMinimum(0f);
        //最大值
        yAxis1.setAxisMaximum(maxAttendRate == 0f ? 1f : maxAttendRate + maxAttendRate / 5f);
        //组合数据
        final CombinedData combinedData = new CombinedData();
        //线数据
        combinedData.setData(generateLineData(lineData));

        //第一个柱状图数据
        BarDataSet set1 = new BarDataSet(attend, "已出勤");
        //颜色
        set1.setColor(Color.parseColor("#3CB3E7"));
        set1.setValueTextSize(8f);
        //是否数值显示在左侧
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        //是否显示柱状图数值
        set1.setDrawValues(false);
        //第二个柱状图数据
        BarDataSet set2 = new BarDataSet(unAttend, "未出勤");
        //颜色
        set2.setColors(Color.parseColor("#FD9A3A"));
        set2.setValueTextSize(8f);
        //是否数值显示在左侧
        set2.setAxisDependency(YAxis.AxisDependency.LEFT);
        // Both bar sets share the left axis, which is why maxAttend covers attended and
        // not-attended counts alike.
        BarData barData = new BarData(set1, set2);
        //柱状图宽度
        barData.setBarWidth(0.35f);
        //设置两个柱状图的间隙
        barData.groupBars(0, 0.2f, 0.05f);
        //设置整数 防止出现小数
        barData.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler) {
                // Counts are whole numbers, so 12.0 is shown as "12".
                return ((int) value) + "";
            }
        });
        //添加柱状图数据
        combinedData.setData(barData);

        chart.setData(combinedData);

        //x坐标在柱状图居中
        chart.getBarData().setBarWidth(0.35f);
        // With a group width of 1.0, seven months give an axis maximum of 7, which keeps the last
        // group fully visible.
        xAxis.setAxisMaximum(0 + chart.getBarData().getGroupWidth(0.20f, 0.05f) * attend.size());

        List<com.github.mikephil.charting.interfaces.datasets.IBarDataSet> list = chart.getBarData().getDataSets();

        // Takes the last entry of the last bar set (not attended), i.e. the most recent month,
        // after groupBars has moved its x value.
        List<BarEntry> entryList = ((BarDataSet) chart.getBarData().getDataSets().get(list.size() - 1)).getValues();
        BarEntry barEntry = entryList.get(entryList.size() - 1);

        // Data set index 1 is the not-attended bars; data index 1 selects the bar data inside the
        // combined data, which follows the line data.
        Highlight highlight = new Highlight(barEntry.getX(), barEntry.getY(), 1);
        highlight.setDataIndex(1);

        // This highlight is drawn without calling the selection listener, so showResult requests
        // the list for this month itself.
        chart.highlightValue(highlight);

        //重绘
        chart.invalidate();
    }

    @Override
    public void showResult(Object result) {

    }

    @Override
    public void showResult(Object result, String type) {
        // The rate response replaces all chart state: selection reset, old chart removed, list
        // cleared.
        if ("codeVehicleAttRate".equals(type)) {
            workAnalyzeBean = (WorkAnalyzeBean) result;
            // Reset first so enlarge and share stay blocked if the response turns out to be empty.
            checkedPostion = -1;
            //清除之前的view
            if (chart != null) {
                chart.clear();
                linTable.removeView(chart);
            }
            adapter.setNewData(null);
            if (workAnalyzeBean == null || workAnalyzeBean.getDayStatList() == null
                    || workAnalyzeBean.getDayStatList().size() == 0) {
                // The empty-data toast shows only when the activity's tab is 0 and the parent
                // fragment's tab is 2.
                int parentForTag = ((DataAnalyzeActivity) getParentFragment().getActivity()).getTabPosition();
                int childForTag = ((WorkAnalyzeFragment) getParentFragment()).getTabPosition();
                if (parentForTag == 0 && childForTag == 2) {
                    ToastUtils.show("未查到图表数据!");
                }
                return;
            }
            //创建图表
            chart = new CombinedChart(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            chart.setLayoutParams(layoutParams);
            linTable.addView(chart);

            List<String> xValues = new ArrayList<>();
            ArrayList<Entry> lineData = new ArrayList<>();
            ArrayList<BarEntry> attend = new ArrayList<>();
            ArrayList<BarEntry> unAttend = new ArrayList<>();

            float maxAttend = 0;
            float maxAttendRate = 0;
            // Builds parallel lists with one entry per month at index i. Attendance and
            // non-attendance go through Float.parseFloat, so a missing or non-numeric value
            // throws; an empty rate is treated as 0.
            for (int i = 0; i < workAnalyzeBean.getDayStatList().size(); i++) {
                // For the x label, a searchDate shorter than 6 characters is used whole; otherwise
                // characters from index 5 on are kept, e.g. a 7-character value keeps its last 2.
                WorkAnalyzeBean.DayStatListBean dayStatListBean = workAnalyzeBean.getDayStatList().get(i);
                //日期 用作坐标轴标签
                xValues.add(dayStatListBean.getSearchDate().length() < 6 ? dayStatListBean.getSearchDate() : dayStatListBean.getSearchDate().substring(5));
                //折线图数据
                lineData.add(new Entry(i + 0.5f, StringUtils.isEmpty(dayStatListBean.getAttendRate()) ? 0f :
                        Float.parseFloat(dayStatListBean.getAttendRate())));
                //出勤数量
                attend.add(new BarEntry(i, Float.parseFloat(dayStatListBean.getAttendance())));
                //未出勤数量
                unAttend.add(new BarEntry(i, Float.parseFloat(dayStatListBean.getUnAttendance())));
                //y轴最大值
                maxAttend = maxAttend > Float.parseFloat(dayStatListBean.getAttendance()) ? maxAttend :
                        Float.parseFloat(dayStatListBean.getAttendance());
                // The left-axis maximum tracks the larger of both counts across all months.
                maxAttend = maxAttend > Float.parseFloat(dayStatListBean.getUnAttendance()) ? maxAttend :
                        Float.parseFloat(dayStatListBean.getUnAttendance());
                //y1轴最大值
                float attendRate = StringUtils.isEmpty(dayStatListBean.getAttendRate()) ? 0f :
                        Float.parseFloat(dayStatListBean.getAttendRate());
                // Highest rate seen so far, which sets the right-axis scale.
                maxAttendRate = maxAttendRate > attendRate ? maxAttendRate : attendRate;
            }

            //初始化view
            initChart(xValues, lineData, attend, unAttend, maxAttend, maxAttendRate);

            //初始化默认选中最后一个子项
            checkedPostion = workAnalyzeBean.getDayStatList().size() - 1;
            // Selects the last month, matching the highlight drawn in initChart, and loads its
            // duty list.
            getListData();
        } else if ("codeVehicleDutyStatisticsList".equals(type)) {
            // Unchecked cast; the list branch assumes the presenter delivers WorkDataBean elements
            // for this type.
            List<WorkDataBean> workDataBeans = (List<WorkDataBean>) result;
            if (workDataBeans == null || workDataBeans.size() == 0) {
                int parentForTag = ((DataAnalyzeActivity) getParentFragment().getActivity()).getTabPosition();
                int childForTag = ((WorkAnalyzeFragment) getParentFragment()).getTabPosition();
                if (parentForTag == 0 && childForTag == 2) {
                    ToastUtils.show("未查到列表数据!");
                }
                adapter.setNewData(null);
            } else {
                for (int i = 0; i < workDataBeans.size(); i++) {
                    WorkDataBean workDataBean = workDataBeans.get(i);
                    // Tag 2 marks each record as coming from the monthly statistics.
                    workDataBean.setTimeTag(2);//是按 月出勤统计 获取的列表数据
                }
                adapter.setNewData(workDataBeans);
            }
        } else if ("codeGetSharePageUrl".equals(type)) {
            ShareBean shareBean = (ShareBean) result;
            if (shareBean != null && !StringUtils.isEmpty(shareBean.getHtmlUrl())) {
                LoginBean.ProjectListBean projectListBean = Storage.getInstance().getProjectInfo();
                SubsystemBean subsystemType = ((DataAnalyzeActivity) getParentFragment().getActivity()).getSubsystemType();
                // Title joins the project name, the label "出勤率分析" and the subsystem name; the
                // content line carries today's date as yyyy-MM-dd.
                String title = projectListBean.getProjectName() + "出勤率分析" + subsystemType.getSubsystemName();
                String content = "按月数据统计" + TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd"));
                new ShareDialog(getContext(), title, content, shareBean.getHtmlUrl()).show();
            } else {
                ToastUtils.show("获取分享链接失败!");
            }
        }
    }

    @Override
    public void showError(String errMsg) {

    }

    /*放大表格*/
    @OnClick(R2.id.lin_diffuse)
    void onDiffuse() {
        // Needs loaded chart data, since the whole response is passed to the enlarged table.
        if (checkedPostion == -1) {
            ToastUtils.show("请先获取图表数据!");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", workAnalyzeBean);
        // Tag 2 tells BigTableActivity that the data is monthly.
        bundle.putInt("tag", 2); //按月
        readyGo(BigTableActivity.class, bundle);
    }

    @OnClick(R2.id.tv_share)
    void onShare() {
        // Sharing needs a selected month because its searchDate is sent.
        if (checkedPostion == -1) {
            ToastUtils.show("请先获取图表数据!");
            return;
        }
        // Sends the share request for the selected month over the same 7-period range; the dialog
        // is opened in showResult's "codeGetSharePageUrl" branch.
        HttpParams params = new HttpParams(ApiUrls.SHARE_PAGE_URL);
        params.put("urlType", "1");
        params.put("dateType", 2);
        //按月 上送月
        params.put("searchDate", workAnalyzeBean.getDayStatList().get(checkedPostion).getSearchDate());
        params.put("timeRange", "7");
        params.put("subsystemCode", ((DataAnalyzeActivity) getParentFragment().getActivity()).getSubsystemType().getSubsystemCode());

        mPresenter.getSharePageUrl(params);
    }
}
