/*
 * Shows weekly abnormal counts as a line chart and, under it, the records for the week picked on
 * the chart. A -1127 event calls getTableData, and the presenter request it sends ends in the
 * codeVehicleAlarmStat branch of showResult. That branch rebuilds the chart, selects the last week
 * and calls getListData, whose list fills the adapter in the codeVehicleAlarmStatisticsList
 * branch. Tapping a chart point changes checkedPostion and loads the list again.
 * abnormalAnalyzeBean and checkedPostion are shared by the list request, item clicks and sharing,
 * and each reads its date range from getDayAlarmList at that index. isStart must run first, since
 * it registers for events and creates the adapter that every result branch writes to.
 */
package com.elmelio.home_module.ui.analyze.fragment.abnormal;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.elmelio.home_module.ui.analyze.adapters.AbnormalAnalyzeRecordAdapter;
import com.elmelio.home_module.ui.analyze.fragment.AbnormalAnalyzeFragment;
import com.elmelio.home_module.ui.analyze.presenter.DataAnalyzePresenter;
import com.elmelio.home_module.ui.analyze.presenter.IDataAnalyzeContract;
import com.elmelio.home_module.ui.analyze.view.BigTableActivity;
import com.elmelio.home_module.ui.analyze.view.DataAnalyzeActivity;
import com.elmelio.home_module.ui.operate1.view.WorkDataActivity;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.model.AbnormalAnalyzeBean;
import com.elmelio.network_library.model.NoticeDataBean;
import com.elmelio.network_library.model.ShareBean;
import com.elmelio.network_library.model.SubsystemBean;
import com.elmelio.network_library.model.login.LoginBean;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * description: 异常分析-按周统计
 */
public class AbnormalAnalyzeWeekFragment extends BaseFragment<IDataAnalyzeContract.Presenter> implements IDataAnalyzeContract.View {

    /**
     * Null until the first non-empty stat result; each later result replaces it with a new chart
     * inside linTable.
     */
    private LineChart chart;
    /**
     * Latest stat response, or null before one arrives; onDiffuse and onShare test it for null
     * before using it.
     */
    private AbnormalAnalyzeBean abnormalAnalyzeBean;
    /**
     * Index into getDayAlarmList of the selected week; -1 means none is selected. Each stat
     * response resets it, and a non-empty one then sets it to the last index.
     */
    private int checkedPostion = -1;
    private AbnormalAnalyzeRecordAdapter adapter;

    /**
     * Container that each new chart is added to and the previous chart is removed from.
     */
    @BindView(R2.id.lin_line)
    LinearLayout linTable;
    @BindView(R2.id.rv_list)
    RecyclerView rvList;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    public static AbnormalAnalyzeWeekFragment newInstance() {
        AbnormalAnalyzeWeekFragment instance = new AbnormalAnalyzeWeekFragment();
        Bundle args = new Bundle();
        instance.setArguments(args);
        return instance;
    }

    @Override
    protected IDataAnalyzeContract.Presenter initPresenter() {
        return new DataAnalyzePresenter();
    }

    @Override
    public int bindLayout() {
        // The layout must hold lin_line, rv_list, lin_diffuse and tv_share, because the binding
        // class looks each one up as required.
        return R.layout.fragment_abnormal_analyze_day;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {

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
    public void isStart() {
        // Paired with the unregister in onDestroy, so the -1127 refresh event reaches this
        // fragment only between isStart and onDestroy.
        EventBusUtils.register(this);
        initAdapter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    private void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AbnormalAnalyzeRecordAdapter();
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MyBaseQuickAdapter adapter, View view, int position) {
                // Repeated quick taps are ignored, so only one screen opens.
                if (NoDoubleClickUtils.isDoubleClick()) return;
                NoticeDataBean bean = (NoticeDataBean) adapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", bean);
                // The date range comes from the selected week, not from the record, so the opened
                // screen covers that week.
                bundle.putString("startDate", abnormalAnalyzeBean.getDayAlarmList().get(checkedPostion).getStartDate());
                bundle.putString("endDate", abnormalAnalyzeBean.getDayAlarmList().get(checkedPostion).getEndDate());
                readyGo(WorkDataActivity.class, bundle);
            }
        });
    }

    /**
     * xValue holds the labels by index, yValue one entry per index, and maxYValue the largest
     * count, which sets the top of the left axis.
     */
    private void initChart(List<String> xValue, ArrayList<Entry> yValue, final float maxYValue) {
        /*添加表格样式*/
        chart.getDescription().setEnabled(false);
        chart.setTouchEnabled(true);

        chart.setDragDecelerationFrictionCoef(0.9f);
        // enable scaling and dragging
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setDrawGridBackground(false);
        chart.setHighlightPerDragEnabled(true);
        // if disabled, scaling can be done on x- and y-axis separately
        chart.setPinchZoom(true);
        // Only horizontal zoom is allowed, so the Y range fixed below stays as it is.
        chart.setScaleYEnabled(false);
        chart.setBackgroundColor(Color.WHITE);

        // 给 X 轴添加动画效果
        chart.animateX(1000);
        /*模型颜色图例*/
        Legend l = chart.getLegend();
        l.setEnabled(false); // 图例是否显示
        l.setTextColor(Color.parseColor("#333333")); // 图例字体颜色
        l.setTextSize(10f); // 图例字体大小
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER); // 图例水平居中

        /*X轴 模型类型*/
        XAxis xAxis = chart.getXAxis();
        xAxis.setTextSize(10f); // 字体大小
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); // 数据显示位置
        xAxis.setTextColor(Color.parseColor("#333333")); // 字体颜色
        // 设置 X 轴每个条目之间的间隔
        xAxis.setGranularity(1f);
        // 设置 X 轴显示的数量
        xAxis.setLabelCount(xValue.size());
        xAxis.setCenterAxisLabels(false);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);

        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Positions outside the label list and null labels show as empty; for example 2.0
                // shows xValue.get(2), and -1 or xValue.size() shows nothing.
                if (value < 0 || value >= xValue.size()) {
                    return "";
                }
                if (xValue.get((int) value) != null) {
                    return xValue.get((int) value);
                } else {
                    return "";
                }
            }
        });


        /*Y 轴 数量*/
        YAxis countYAxis = chart.getAxisLeft();
        countYAxis.setTextColor(Color.parseColor("#333333")); // 字体颜色
        // Adds 20% headroom above the highest point: a max of 10 gives 12, a max of 8 gives 9.6. A
        // max of 0 gives an axis of 0 to 1.
        countYAxis.setAxisMaximum(maxYValue != 0 ? maxYValue / 5 + maxYValue : 1);
        countYAxis.setAxisMinimum(0f);
        countYAxis.setDrawGridLines(false);
        countYAxis.setGranularityEnabled(true);

        YAxis currentYAxis = chart.getAxisRight();
        currentYAxis.setEnabled(false);


        // showResult makes a new chart before each call, so on that path there is no data yet and
        // the else branch builds the data set; the first branch only updates a chart that already
        // has data.
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            ((LineDataSet) chart.getData().getDataSetByIndex(0)).setValues(yValue);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            /* 处理 dataSet */
            LineDataSet dataSet = new LineDataSet(yValue, "异常数量");

            dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            dataSet.setColor(Color.parseColor("#3CB3E7"));
            dataSet.setCircleColor(Color.parseColor("#333333"));
            dataSet.setValueTextSize(8f);// 顶点上的字体大小
            dataSet.setLineWidth(2f);// 线宽
            dataSet.setCircleRadius(3f); // 顶点大小
            dataSet.setFillAlpha(65); // 透明度，数值在 0-255 之间
            dataSet.setDrawCircleHole(false);

            LineData lineData = new LineData(dataSet);
            lineData.setValueTextColor(Color.parseColor("#333333"));
            lineData.setValueTextSize(8f);
            lineData.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    // Point labels are cut to whole numbers, for example 3.0 shows as "3".
                    return (int) value + "";
                }
            });

            chart.setData(lineData);
        }

        // 设置显示默认选中最后一条数据
        setHighlight(xValue.size() - 1, yValue.get(yValue.size() - 1).getY());
        chart.invalidate();
        // 点击数据点时加载对应的列表数据
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Finds the tapped entry by identity. Its index becomes checkedPostion and the
                // list reloads for that week.
                for (int d = 0; d < chart.getData().getDataSets().size(); d++) {
                    List<Entry> entryList = ((LineDataSet) chart.getData().getDataSets().get(d)).getValues();
                    for (int i = 0; i < entryList.size(); i++) {
                        if (entryList.get(i) == e) {
                            checkedPostion = i;
                            getListData();
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    /*手动设置一个点的选中状态*/
    private void setHighlight(float x, float y) {
        // Does nothing before the first chart exists.
        if (chart == null) return;
        // Data set index 0, because the chart holds a single line.
        Highlight highlight = new Highlight(x, y, 0);
        highlight.setDataIndex(0);
        chart.highlightValue(highlight, false);
    }

    @OnClick({R2.id.lin_diffuse})
    void onDiffuse() {
        // The enlarged view gets the whole response together with tag 1.
        if (abnormalAnalyzeBean == null) {
            ToastUtils.show("请先获取图表数据!");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", abnormalAnalyzeBean);
        bundle.putInt("tag", 1);
        readyGo(BigTableActivity.class, bundle);
    }

    @OnClick({R2.id.tv_share})
    void onShare() {
        // Sharing needs both a response and a selected week, because the date range comes from the
        // entry at checkedPostion.
        if (abnormalAnalyzeBean == null || checkedPostion < 0) {
            ToastUtils.show("请先获取图表数据!");
            return;
        }
        HttpParams params = new HttpParams(ApiUrls.SHARE_PAGE_URL);
        params.put("urlType", "2");
        // dateType 4 and timeRange 7 are the same weekly settings that getTableData sends.
        params.put("dateType", 4);
        params.put("startDate", abnormalAnalyzeBean.getDayAlarmList().get(checkedPostion).getStartDate());
        params.put("endDate", abnormalAnalyzeBean.getDayAlarmList().get(checkedPostion).getEndDate());
        params.put("timeRange", "7");
        // The cast requires this fragment to sit inside a parent fragment whose activity is a
        // DataAnalyzeActivity.
        params.put("subsystemCode", ((DataAnalyzeActivity) getParentFragment().getActivity()).getSubsystemType().getSubsystemCode());
        mPresenter.getSharePageUrl(params);
    }

    @Subscribe
    public void onType(AnyEventType type) {
        // Only code -1127 is handled; every other event code is ignored.
        switch (type.getEventCode()) {
            case -1127:
                getTableData();
                break;
        }
    }

    /**
     * 获取表格数据
     */
    public void getTableData() {
        HttpParams httpParams = new HttpParams(ApiUrls.VEHICLE_ALARM_STAT);
        httpParams.put("dateType", "4");
        httpParams.put("timeRange", 7);
        SubsystemBean subsystemType = ((DataAnalyzeActivity) getParentFragment().getActivity()).getSubsystemType();
        // With no subsystem selected, an empty code is still sent.
        httpParams.put("systemCode", subsystemType == null ? "" : subsystemType.getSubsystemCode());
        mPresenter.vehicleAlarmStat(httpParams);
    }

    private void getListData() {
        HttpParams listParams = new HttpParams(ApiUrls.VEHICLE_ALARM_STATISTICS_LIST);
        SubsystemBean subsystemType = ((DataAnalyzeActivity) getParentFragment().getActivity()).getSubsystemType();
        // Unlike getTableData, the subsystem code is left out entirely when it is missing or
        // empty.
        if (subsystemType != null && !StringUtils.isEmpty(subsystemType.getSubsystemCode()))
            listParams.put("subsystemCode", subsystemType.getSubsystemCode());
        listParams.put("dateType", 4);
        listParams.put("hasAlarm", true);
        // checkedPostion must be a valid index into getDayAlarmList when this runs.
        listParams.put("startDate", abnormalAnalyzeBean.getDayAlarmList().get(checkedPostion).getStartDate());
        listParams.put("endDate", abnormalAnalyzeBean.getDayAlarmList().get(checkedPostion).getEndDate());
        mPresenter.vehicleAlarmStatisticsList(listParams);
    }

    @Override
    public void showResult(Object result) {

    }

    @Override
    public void showResult(Object result, String code) {
        if ("codeVehicleAlarmStat".equals(code)) {
            abnormalAnalyzeBean = (AbnormalAnalyzeBean) result;
            // Selection is cleared first, so an empty response leaves no week selected.
            checkedPostion = -1;
            if (chart != null) {
                // The old chart is cleared and removed, so each response draws on a new chart with
                // its own entry animation.
                chart.clear();
                linTable.removeView(chart);
            }
            if (abnormalAnalyzeBean == null || abnormalAnalyzeBean.getDayAlarmList() == null || abnormalAnalyzeBean.getDayAlarmList().size() == 0) {
                int tabPositionAnalyze = ((DataAnalyzeActivity) getParentFragment().getActivity()).getTabPosition();
                int tabPosition = ((AbnormalAnalyzeFragment) getParentFragment()).getTabPosition();
                // The message appears only when both the activity's and the parent fragment's tab
                // positions are 1; the list is cleared either way.
                if (tabPositionAnalyze == 1 && tabPosition == 1) {
                    ToastUtils.show("未查到图表数据!");
                }
                adapter.setNewData(null);
                return;
            }
            chart = new LineChart(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            chart.setLayoutParams(params);
            linTable.addView(chart);
            List<String> xAxisValue = new ArrayList<>();
            xAxisValue.addAll(abnormalAnalyzeBean.getDateList());
            float maxYValue = 0;
            ArrayList<Entry> yAxisValue = new ArrayList<>();
            // One entry per date: x is the index and y is the parsed count, and the loop keeps the
            // running maximum. For counts "3", "8", "5" it makes (0,3), (1,8), (2,5) with a max of
            // 8. A count that is not numeric makes Float.parseFloat throw NumberFormatException.
            for (int i = 0; i < abnormalAnalyzeBean.getDateList().size(); i++) {
                AbnormalAnalyzeBean.DayAlarmListBean dayAlarmListBean = abnormalAnalyzeBean.getDayAlarmList().get(i);
                yAxisValue.add(new BarEntry(i, Float.parseFloat(dayAlarmListBean.getCount())));
                maxYValue = maxYValue > Float.parseFloat(dayAlarmListBean.getCount()) ? maxYValue : Float.parseFloat(dayAlarmListBean.getCount());
            }
            initChart(xAxisValue, yAxisValue, maxYValue);
            // Matches the last point that initChart highlights, and loads that week's list
            // directly.
            checkedPostion = abnormalAnalyzeBean.getDayAlarmList().size() - 1;
            getListData();
        } else if ("codeVehicleAlarmStatisticsList".equals(code)) {
            List<NoticeDataBean> list = (List<NoticeDataBean>) result;
            // A null or empty list clears the adapter, with the same tab-position rule for the
            // message.
            if (list == null || list.size() == 0) {
                int tabPositionAnalyze = ((DataAnalyzeActivity) getParentFragment().getActivity()).getTabPosition();
                int tabPosition = ((AbnormalAnalyzeFragment) getParentFragment()).getTabPosition();
                if (tabPositionAnalyze == 1 && tabPosition == 1) {
                    ToastUtils.show("未查到列表数据!");
                }
                adapter.setNewData(null);
            } else {
                adapter.setNewData(list);
            }
        } else if ("codeGetSharePageUrl".equals(code)) {
            ShareBean shareBean = (ShareBean) result;
            if (shareBean == null) {
                ToastUtils.show("获取分享链接失败!");
                return;
            } else {
                // The title joins the stored project name, a fixed label and the subsystem name;
                // the description adds today's date formatted as yyyy-MM-dd.
                LoginBean.ProjectListBean projectInfo = Storage.getInstance().getProjectInfo();
                SubsystemBean subsystemType = ((DataAnalyzeActivity) getParentFragment().getActivity()).getSubsystemType();
                String title = projectInfo.getProjectName() + "异常分析" + subsystemType.getSubsystemName();
                String description = "按周数据统计" + TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd"));
                ShareDialog dialog = new ShareDialog(getContext(), title, description, shareBean.getHtmlUrl());
                dialog.show();
            }
        }
    }

    @Override
    public void showError(String msg) {

    }
}
