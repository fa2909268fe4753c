/*
 * Shows a seven-day vehicle attendance analysis. A combined chart draws attended and unattended
 * bar counts for each day plus a line for the attendance rate, and a list below shows vehicles for
 * one chosen day and attendance state. isStart sends the chart request. When that result reaches
 * showResult, the chart is rebuilt, the last day is selected and the list request follows for that
 * day. The chart tap listener, the checkbox, sharing and list navigation all share checkedPostion
 * (day index, -1 for none) and isWork, and read the day's searchDate from workAnalyzeBean at that
 * index.
 */
package com.elmelio.home_module.ui.analyze.fragment.work;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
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
import com.elmelio.home_module.ui.analyze.adapters.AnalyzeRecordAdapter;
import com.elmelio.home_module.ui.analyze.fragment.WorkAnalyzeFragment;
import com.elmelio.home_module.ui.analyze.presenter.DataAnalyzePresenter;
import com.elmelio.home_module.ui.analyze.presenter.IDataAnalyzeContract;
import com.elmelio.home_module.ui.analyze.view.BigTableActivity;
import com.elmelio.home_module.ui.analyze.view.DataAnalyzeActivity;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.model.ShareBean;
import com.elmelio.network_library.model.SubsystemBean;
import com.elmelio.network_library.model.WorkAnalyzeBean;
import com.elmelio.network_library.model.WorkDataBean;
import com.elmelio.network_library.model.login.LoginBean;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 数据分析Fragment(按日统计)
 */
public class WorkAnalysisDayFragment extends BaseFragment<IDataAnalyzeContract.Presenter> implements IDataAnalyzeContract.View {

    /**
     * Container for the chart, which is created in code on each chart result rather than declared
     * in the layout.
     */
    @BindView(R.id.lin_line)
    LinearLayout linTable;//折线图
    @BindView(R.id.lin_iswork)
    LinearLayout linIswork;//是否出勤:true出勤,false未出勤
    @BindView(R.id.iv_iswork)
    ImageView ivIsWork;//是否出勤:true出勤,false未出勤
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Sent as isDuty with list and share requests: true asks for attended vehicles, false for
     * unattended ones.
     */
    private boolean isWork;//是否出勤:true出勤,false未出勤

    /**
     * Rebuilt on every chart result; any previous instance is cleared and removed from linTable
     * first, so the container holds one chart at a time.
     */
    private CombinedChart chart;

    /**
     * Last chart response; checkedPostion indexes its day list, and it may be null when
     * checkedPostion is -1.
     */
    private WorkAnalyzeBean workAnalyzeBean;

    private AnalyzeRecordAdapter adapter;//数据列表适配器

    /**
     * Index into workAnalyzeBean's day list; -1 means no chart data yet, and the click and share
     * handlers refuse to act while it is -1.
     */
    private int checkedPostion = -1;//记录选中数据下标

    /**
     * The arguments bundle is empty; nothing in this fragment reads it.
     */
    public static WorkAnalysisDayFragment newInstance() {
        WorkAnalysisDayFragment fragment = new WorkAnalysisDayFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The adapter must exist before getTableData, because the chart result handler calls
     * adapter.setNewData before anything else is shown.
     */
    @Override
    public void isStart() {
        EventBusUtils.register(this);
        ivIsWork.setBackground(ContextCompat.getDrawable(getActivity(), R.mipmap.icon_cb_uncheck));
        isWork = false;

        initAdapter();

        getTableData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_work_analyze_day;
    }

    @Override
    protected IDataAnalyzeContract.Presenter initPresenter() {
        return new DataAnalyzePresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }


    @Override
    public void initView(Bundle savedInstanceState, View v) {

    }

    @Override
    public void onWidgetClick(View view) {

    }

    /**
     * 图表数据源
     */
    public void getTableData() {

        HttpParams params = new HttpParams(ApiUrls.VEHICLE_ATT_RATE);
        params.put("dateType", "3");
        // The same dateType 3 and timeRange 7 are sent again by onShare, so the shared page
        // matches this chart.
        params.put("timeRange", 7);

        // The cast needs this fragment nested in a parent fragment hosted by DataAnalyzeActivity;
        // with no subsystem code the filter is simply omitted.
        SubsystemBean subsystemBean = ((DataAnalyzeActivity) getParentFragment().getActivity()).getSubsystemType();
        if (subsystemBean != null && !StringUtils.isEmpty(subsystemBean.getSubsystemCode())) {
            params.put("systemCode", subsystemBean.getSubsystemCode());
        }

        mPresenter.vehicleAttRate(params);
    }

    /**
     * 数据列表源
     */
    private void getListData() {

        // Precondition: checkedPostion must be a valid index into workAnalyzeBean's day list;
        // every caller checks or sets it first.
        SubsystemBean subsystemBean = ((DataAnalyzeActivity) getParentFragment().getActivity()).getSubsystemType();
        HttpParams params = new HttpParams(ApiUrls.VEHICLE_DUTY_STATISTICS_LIST);
        if (subsystemBean != null && !StringUtils.isEmpty(subsystemBean.getSubsystemCode())) {
            params.put("subsystemCode", subsystemBean.getSubsystemCode());
        }
        params.put("dateType", 3);
        params.put("searchDate", workAnalyzeBean.getDayStatList().get(checkedPostion).getSearchDate());
        params.put("isDuty", isWork);

        mPresenter.vehicleDutyStatisticsList(params);
    }

    @OnClick(R.id.lin_iswork)
        /**
     * 是否出勤选框
     */
    void onCheckWork() {
        // The icon and flag flip before the guard below, so the choice is remembered even without
        // data and is used by the next list request.
        if (isWork) {
            //点否
            ivIsWork.setBackground(ContextCompat.getDrawable(getActivity(), R.mipmap.icon_cb_uncheck));
        } else {
            //点是
            ivIsWork.setBackground(ContextCompat.getDrawable(getActivity(), R.mipmap.icon_cb_checked));

        }

        isWork = !isWork;

        if (checkedPostion == -1) {
            ToastUtils.show("请先获取图表数据!");
            return;
        }

        getListData();
    }

    @Override
    public void showResult(Object result) {

    }

    @Override
    public void showResult(Object result, String tag) {
        if ("codeVehicleAttRate".equals(tag)) {
            workAnalyzeBean = (WorkAnalyzeBean) result;
            // Selection resets first, so an empty or failed response leaves checkedPostion at -1
            // and the click guards stay active.
            checkedPostion = -1;

            if (chart != null) {
                //清除旧图表
                chart.clear();
                linTable.removeView(chart);
            }
            // Empties the list so vehicles from a previous day are not shown against a new chart.
            adapter.setNewData(null);

            if (workAnalyzeBean == null || workAnalyzeBean.getDayStatList() == null || workAnalyzeBean.getDayStatList().size() == 0) {
                int tabIndex = ((DataAnalyzeActivity) getParentFragment().getActivity()).getTabPosition();
                int tabIndex2 = ((WorkAnalyzeFragment) getParentFragment()).getTabPosition();
                // The toast appears only when both the activity and the parent fragment report tab
                // position 0.
                if (tabIndex == 0 && tabIndex2 == 0)
                    ToastUtils.show("未查到图表数据!");
                return;
            }
            chart = new CombinedChart(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            chart.setLayoutParams(params);
            linTable.addView(chart);

            List<String> listX = new ArrayList<>();
            ArrayList<Entry> lineValue = new ArrayList<>();
            ArrayList<BarEntry> barValue1 = new ArrayList<>();
            ArrayList<BarEntry> barValue2 = new ArrayList<>();

            float barValue1Max = 0;
            float lineValueMax = 0;

            for (int i = 0; i < workAnalyzeBean.getDayStatList().size(); i++) {

                WorkAnalyzeBean.DayStatListBean dayStatListBean = workAnalyzeBean.getDayStatList().get(i);

                //折线数据
                listX.add(dayStatListBean.getSearchDate().length() < 6 ? dayStatListBean.getSearchDate() : dayStatListBean.getSearchDate().substring(5));

                // Each bar group is 1.0 wide and starts at x = i (see initChart), so i + 0.5 puts
                // the rate point over the middle of day i; an empty rate is drawn as 0.
                lineValue.add(new Entry(i + 0.5f, StringUtils.isEmpty(dayStatListBean.getAttendRate()) ? 0f : Float.parseFloat(dayStatListBean.getAttendRate())));

                //柱形数据
                barValue1.add(new BarEntry(i, Float.parseFloat(dayStatListBean.getAttendance())));
                barValue2.add(new BarEntry(i, Float.parseFloat(dayStatListBean.getUnAttendance())));

                // One maximum covers both bar series because both use the left axis; for counts 40
                // and 50 it ends at 50.
                if (barValue1Max <= Float.parseFloat(dayStatListBean.getAttendance())) {
                    barValue1Max = Float.parseFloat(dayStatListBean.getAttendance());
                }

                if (barValue1Max <= Float.parseFloat(dayStatListBean.getUnAttendance())) {
                    barValue1Max = Float.parseFloat(dayStatListBean.getUnAttendance());
                }

                // Empty rates are skipped here, matching the 0 they were plotted as.
                if (!StringUtils.isEmpty(dayStatListBean.getAttendRate()) && lineValueMax <= Float.parseFloat(dayStatListBean.getAttendRate())) {
                    lineValueMax = Float.parseFloat(dayStatListBean.getAttendRate());
                }
            }

            initChart(listX, lineValue, barValue1, barValue2, barValue1Max, lineValueMax);
            //默认选中最后一天的数据
            checkedPostion = workAnalyzeBean.getDayStatList().size() - 1;
            getListData();

        } else if ("codeVehicleDutyStatisticsList".equals(tag)) {
            List<WorkDataBean> lstData = (List<WorkDataBean>) result;
            if (lstData == null || lstData.size() == 0) {
                int tabIndex = ((DataAnalyzeActivity) getParentFragment().getActivity()).getTabPosition();
                int tabIndex2 = ((WorkAnalyzeFragment) getParentFragment()).getTabPosition();
                if (tabIndex == 0 && tabIndex2 == 0)
                    ToastUtils.show("未查到列表数据!");
                adapter.setNewData(null);
                return;
            }
            for (int i = 0; i < lstData.size(); i++) {
                // Marks each row with time tag 3, the same day-type code sent as dateType.
                lstData.get(i).setTimeTag(3);
            }
            adapter.setNewData(lstData);
        } else if ("codeGetSharePageUrl".equals(tag)) {

            ShareBean shareBean = (ShareBean) result;
            if (shareBean != null && !StringUtils.isEmpty(shareBean.getHtmlUrl())) {
                LoginBean.ProjectListBean projectInfo = Storage.getInstance().getProjectInfo();
                SubsystemBean subsystemBean = ((DataAnalyzeActivity) getParentFragment().getActivity()).getSubsystemType();
                // The title joins the project name, a fixed label and the subsystem name; the
                // content adds today's date formatted as yyyy-MM-dd.
                String title = projectInfo.getProjectName() + "出勤率分析" + subsystemBean.getSubsystemName();
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String content = "按日数据统计" + TimeUtils.getNowString(format);
                ShareDialog shareDialog = new ShareDialog(getContext(), title, content, shareBean.getHtmlUrl());
                shareDialog.show();
            } else {
                ToastUtils.show("获取分享链接失败!");
            }
        }
    }

    @Override
    public void showError(String error) {

    }

    //初始化综合图表
    private void initChart(List<String> listX, ArrayList<Entry> lineValue, ArrayList<BarEntry> barValue1, ArrayList<BarEntry> barValue2, float barValue1Max, float lineValueMax) {

        chart.getDescription().setEnabled(false);
        chart.setDrawBarShadow(false);
        chart.setDrawGridBackground(false);        //绘制表格背景,false的话不会绘制,而且背景色也不发生变化

        //禁止y轴缩放
        chart.setScaleYEnabled(false);

        //值被选中之后的事件
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {//h.d()：数据组的下标
                // A tap on bar set 0 selects attended vehicles and a tap on set 1 selects
                // unattended ones. The day index is found by matching the tapped entry by
                // identity, which works because bars were added in day order. A tap on the line
                // gives data set index 0 but an Entry that is not a BarEntry, so it changes
                // nothing.
                for (int index = 0; index < chart.getData().getDataSets().size(); index++) {
                    if (h.getDataSetIndex() == 0 && e instanceof BarEntry) {
                        isWork = true;
                        ivIsWork.setBackground(ContextCompat.getDrawable(getActivity(), R.mipmap.icon_cb_checked));

                        List<BarEntry> lstData = ((com.github.mikephil.charting.data.BarDataSet) chart.getBarData().getDataSets().get(0)).getValues();
                        for (int i = 0; i < lstData.size(); i++) {
                            if (lstData.get(i) == e) {
                                checkedPostion = i;

                                getListData();
                            }
                        }
                    } else if (h.getDataSetIndex() == 1) {
                        isWork = false;
                        ivIsWork.setBackground(ContextCompat.getDrawable(getActivity(), R.mipmap.icon_cb_uncheck));

                        List<BarEntry> lstData = ((com.github.mikephil.charting.data.BarDataSet) chart.getBarData().getDataSets().get(1)).getValues();
                        for (int i = 0; i < lstData.size(); i++) {
                            if (lstData.get(i) == e) {
                                checkedPostion = i;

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

        Legend mLegend = chart.getLegend();
        mLegend.setEnabled(true);
        mLegend.setTextColor(Color.parseColor("#333333"));
        mLegend.setTextSize(10f);
        mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);

        XAxis xAxis = chart.getXAxis();
        // With granularity 1 and centred labels, each label sits in the middle of a 1.0-wide
        // group; the formatter turns the axis value back into a day index by truncation.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(listX.size());
        xAxis.setAxisMinimum(0);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setCenterAxisLabels(true);
        xAxis.setDrawGridLines(false);

        xAxis.setValueFormatter(new com.github.mikephil.charting.formatter.IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, com.github.mikephil.charting.components.AxisBase axis) {
                // Positions outside the day range get no label instead of throwing from listX.get.
                if (value < 0 || value >= listX.size())
                    return "";
                else
                    return listX.get((int) value);
            }
        });

        YAxis leftYAxis = chart.getAxisLeft();
        leftYAxis.setEnabled(true);
        leftYAxis.setDrawGridLines(false);
        leftYAxis.setAxisMinimum(0);
        // Leaves 20% headroom above the tallest bar, so a maximum of 50 gives an axis top of 60;
        // an all-zero chart gets 1 so the axis still has a range.
        leftYAxis.setAxisMaximum(barValue1Max == 0 ? 1.0f : barValue1Max + barValue1Max / 5f);

        YAxis rightYAxis = chart.getAxisRight();
        rightYAxis.setEnabled(true);
        rightYAxis.setDrawGridLines(false);
        rightYAxis.setAxisMinimum(0);
        // The right axis follows the same rule for the attendance rate line.
        rightYAxis.setAxisMaximum(lineValueMax == 0 ? 1.0f : lineValueMax + lineValueMax / 5f);

        //新建组合数据（必须设置）
        com.github.mikephil.charting.data.CombinedData data = new com.github.mikephil.charting.data.CombinedData();
        //创建线数据集
        data.setData(generateLineData(lineValue));

        /**设置组合图*/
        com.github.mikephil.charting.data.BarDataSet barDataSet = new com.github.mikephil.charting.data.BarDataSet(barValue1, "已出勤");

        barDataSet.setColor(Color.parseColor("#3CB3E7"));
        barDataSet.setValueTextSize(8.f);
        barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);

        com.github.mikephil.charting.data.BarDataSet attendance = new com.github.mikephil.charting.data.BarDataSet(barValue2, "未出勤");

        attendance.setColors(Color.parseColor("#FD9A3A"));
        attendance.setValueTextSize(8.f);
        attendance.setAxisDependency(YAxis.AxisDependency.LEFT);

        //两组柱形数据放入同一个柱形数据对象
        com.github.mikephil.charting.data.BarData groupBars = new com.github.mikephil.charting.data.BarData(barDataSet, attendance);
        // MPAndroidChart's groupBars takes (fromX, groupSpace, barSpace) and setBarWidth sets the
        // bar width, so bars end up 0.35 wide with 0.05 between them and 0.20 between groups:
        // (0.35 + 0.05) × 2 + 0.20 = 1.0 per group.
        float groupSpace = 0.35f;
        float barSpace = 0.05f;
        float barWidth = 0.20f;
        //设置柱子在组中的占比
        groupBars.setBarWidth(groupSpace);
        //x轴分组柱状图
        groupBars.groupBars(0f, barWidth, barSpace);

        //柱形条上的文字
        groupBars.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int i, com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler) {
                // Bar labels are truncated to whole numbers, so 12.0 prints as 12.
                int intvalue = (int) value;
                return intvalue + "";
            }
        });
        //重新绘制组合数据
        data.setData(groupBars);
        chart.setData(data);
        // The bar width is applied again on the chart's bar data before measuring, so the group
        // width below is computed from 0.35.
        chart.getBarData().setBarWidth(groupSpace);
        // Group width 1.0 times the number of days sets the x range; seven days give 0 to 7, which
        // fits the line points at 0.5 to 6.5.
        float max = chart.getBarData().getGroupWidth(barWidth, barSpace) * barValue1.size();
        chart.getXAxis().setAxisMaximum(0f + max);
        //默认高亮最后一组柱形
        List<com.github.mikephil.charting.interfaces.datasets.IBarDataSet> allBarDataSets = chart.getBarData().getDataSets();
        // Highlights the last day's 未出勤 bar. Data index 1 selects the bar data inside the combined
        // data, after the line data, and data set 1 is the second bar set.
        com.github.mikephil.charting.data.BarDataSet barData = (com.github.mikephil.charting.data.BarDataSet) allBarDataSets.get(allBarDataSets.size() - 1);
        List<BarEntry> lstBarData = barData.getValues();
        BarEntry be = lstBarData.get(lstBarData.size() - 1);
        Highlight h = new Highlight(be.getX(), be.getY(), 1);
        h.setDataIndex(1);
        chart.highlightValue(h);
        chart.invalidate();
    }

    private com.github.mikephil.charting.data.LineData generateLineData(ArrayList<Entry> lineValue) {
        com.github.mikephil.charting.data.LineData d = new com.github.mikephil.charting.data.LineData();
        LineDataSet set = new LineDataSet(lineValue, "出勤率");
        //数据线颜色
        set.setColor(Color.parseColor("#76C453"));
        set.setCircleColor(Color.parseColor("#76C453"));
        //数据线宽
        set.setCircleRadius(3f);
        //数据点内圆
        set.setFillColor(Color.parseColor("#76C453"));
        set.setMode(LineDataSet.Mode.LINEAR);
        set.setValueTextColor(Color.parseColor("#76C453"));
        set.setHighlightEnabled(true);
        set.setValueTextSize(8.0f);
        //折线使用右侧y轴
        set.setAxisDependency(YAxis.AxisDependency.RIGHT);
        d.addDataSet(set);
        d.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int i, com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler) {
                return value + "";
            }
        });
        // Point values stay hidden, so the formatter above only takes effect if value drawing is
        // switched on.
        d.setDrawValues(false);
        return d;
    }

    /**
     * 扩散顶部的右侧图标
     */
    @OnClick(R.id.lin_diffuse)
    void onDiffuse() {

        // Needs a selected day, which also means workAnalyzeBean holds chart data to pass on.
        if (checkedPostion == -1) {
            ToastUtils.show("请先获取图表数据!");
            return;
        }

        Bundle bundle = new Bundle();
        // The whole chart response is handed over serialized, with tag 0.
        bundle.putSerializable("bean", workAnalyzeBean);
        bundle.putInt("tag", 0);
        readyGo(BigTableActivity.class, bundle);
    }

    private void initAdapter() {

        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AnalyzeRecordAdapter();
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MyBaseQuickAdapter adapter, View view, int position) {

                // Rapid repeat taps are dropped, so one tap opens one detail screen.
                if (NoDoubleClickUtils.isDoubleClick())
                    return;

                WorkDataBean workBean = (WorkDataBean) adapter.getData().get(position);
                Postcard postcard = ARouter.getInstance().build("/contacts/deviceDetailActivity");
                postcard.withString("vbiId", workBean.getVbiId());
                postcard.withInt("tag", 2);
                // The detail screen receives the currently selected day, so list rows always refer
                // to the day shown as selected on the chart.
                postcard.withString("time", workAnalyzeBean.getDayStatList().get(checkedPostion).getSearchDate());
                postcard.navigation(requireActivity());
            }
        });
    }

    /**
     * 分享
     */
    @OnClick(R.id.tv_share)
    void onShare() {
        if (checkedPostion == -1) {
            ToastUtils.show("请先获取图表数据!");
            return;
        }
        HttpParams params = new HttpParams(ApiUrls.GET_SHARE_PAGE_URL);
        params.put("urlType", "1");
        params.put("dateType", 3);
        params.put("searchDate", workAnalyzeBean.getDayStatList().get(checkedPostion).getSearchDate());
        params.put("isDuty", isWork);
        params.put("timeRange", "7");
        // Unlike the chart and list requests, this reads the subsystem code without checking the
        // bean first.
        params.put("subsystemCode", ((DataAnalyzeActivity) getParentFragment().getActivity()).getSubsystemType().getSubsystemCode());
        mPresenter.getSharePageUrl(params);
    }

    @Subscribe
    public void onType(AnyEventType eventType) {

        // Any event with this code reloads the chart, and the chart result then reloads the list.
        if (eventType.getEventCode() == -1127) {
            getTableData();
        }
    }

}
