/*
 * Shows attendance analysis for the host activity's vehicle type. A line chart plots attendance
 * percentages for today, yesterday and the same day last week, and a bar chart shows attendance
 * against totals per vehicle class. Tab changes and matching reset events call getData, which
 * sends the request through the presenter. showResult then takes the response tagged "3" and
 * rebuilds both charts. initData creates the chart helper and doBusiness builds the line legend
 * once; isStart loads data only after setTag(true) and then clears the flag.
 */
package com.elmelio.home_module.ui.operate.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.utils.DateUtils;
import com.elmelio.common_library.widgets.chart.MPAndroidChartUtils;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.operate.adapter.ChartOperateTipAdapter;
import com.elmelio.home_module.ui.operate.presenter.IOperateContract;
import com.elmelio.home_module.ui.operate.presenter.OperatePresenter;
import com.elmelio.home_module.ui.operate.view.CarOperateActivity;
import com.elmelio.network_library.model.ChartTip;
import com.elmelio.network_library.model.operation.CarAnalyzeBean;
import com.elmelio.network_library.request.ApiUrls;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

/**
 * 描述：营运因子
 */
public class OperatingFactorFragment extends BaseFragment<IOperateContract.Presenter> implements IOperateContract.View, RadioGroup.OnCheckedChangeListener {

    @BindView(R2.id.rg_tab)
    RadioGroup rgTab;
    @BindView(R2.id.tv_newest_time)
    TextView tvNewestTime;
    @BindView(R2.id.rv_bar_chart)
    RecyclerView rvBarChart;
    @BindView(R2.id.rv_tip)
    RecyclerView rvTip;
    @BindView(R2.id.mChart)
    LineChart mChart;
    @BindView(R2.id.mChart1)
    BarChart mChart1;
    private int tabPosition = 0;//0为日，1位周，2位月
    private ChartOperateTipAdapter adapterTip;
    private ChartOperateTipAdapter adapterBarChart;
    private MPAndroidChartUtils chartUtils;
    private boolean tag = false;

    /**
     * If v2 is 0 the result is 0. Otherwise 7 of 9 gives 77.777…, formats as "77.78" and returns
     * 77.78.
     */
    private float calculate(float v1, float v2) {//精确到小数点后两位，并乘100表示百分比
        if (v2 == 0) {
            return 0;
        }
        // Locale.US gives a '.' decimal separator and turning grouping off keeps out thousands
        // separators, so the formatted text can be read back by parseFloat.
        NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
        numberFormat.setGroupingUsed(false);
        // 设置精确到小数点后2位
        numberFormat.setMaximumFractionDigits(2);
        return Float.parseFloat(numberFormat.format(v1 / v2 * 100));
    }

    /**
     * Maps tab 0 to dateType "3", tab 1 to "4" and tab 2 to "2", then requests the analysis. The
     * header shows only the current time.
     */
    private void getData() {
        String dateType = "";
        if (tabPosition == 0) {
            dateType = "3";
        } else if (tabPosition == 1) {
            dateType = "4";
        } else if (tabPosition == 2) {
            dateType = "2";
        }
        String carType = ((CarOperateActivity) getActivity()).getCarType();

        HttpParams httpParams = new HttpParams(ApiUrls.CAR_ANALYZE);
        httpParams.put("dateType", dateType);
        httpParams.put("vehCode", carType);
        mPresenter.getDataUseAnalyze(httpParams);

        tvNewestTime.setText(DateUtils.getNowString());
    }

    /**
     * Builds two bar series per vehicle class, attendance and total, both parsed from strings; a
     * value that is not a numeric string makes parseFloat throw. The y-axis top is the largest
     * total plus 5, so totals of 12, 30 and 18 give 35.
     */
    private void initBarChart(List<CarAnalyzeBean.VehClassAttListBean> vehClassAttListBeans) {
        // Insertion order puts the attendance series first and total second, matching the order of
        // colorList.
        LinkedHashMap<String, List<Float>> hashMapList = new LinkedHashMap<>();

        List<String> xValue = new ArrayList<>();
        List<Float> attendance = new ArrayList<>();
        List<Float> total = new ArrayList<>();

        List<Integer> colorList = Arrays.asList(getResources().getColor(R.color.base_color_3cb3e7),
                getResources().getColor(R.color.base_color_fd9a3a));

        float maxTotal = 0;
        for (CarAnalyzeBean.VehClassAttListBean bean : vehClassAttListBeans) {
            xValue.add(bean.getVehClass());

            attendance.add(Float.parseFloat(bean.getAttendance()));
            float totalFloat = Float.parseFloat(bean.getTotal());
            total.add(totalFloat);
            if (!(maxTotal > totalFloat)) {
                maxTotal = totalFloat;
            }
        }
        hashMapList.put("数值", attendance);
        hashMapList.put("总数", total);

        MPAndroidChartUtils mpAndroidChartUtils = new MPAndroidChartUtils();
        mpAndroidChartUtils.mBarChart(mChart1, xValue, hashMapList, colorList, 5 + maxTotal);

        List<ChartTip> chartTips = new ArrayList<>();
        chartTips.add(new ChartTip("出勤", R.color.base_color_3cb3e7));
        chartTips.add(new ChartTip("总数", R.color.base_color_fd9a3a));
        // A new legend adapter is made on every result. The grid span equals the entry count, so
        // both entries sit in one row.
        rvBarChart.setLayoutManager(new GridLayoutManager(getContext(), chartTips.size()));
        adapterBarChart = new ChartOperateTipAdapter(getContext());
        rvBarChart.setAdapter(adapterBarChart);
        adapterBarChart.setNewData(chartTips);
    }

    private void initLineAdapter() {
        List<ChartTip> chartTips = new ArrayList<>();
        chartTips.add(new ChartTip("今日", R.color.base_color_3cb3e7));
        chartTips.add(new ChartTip("昨日", R.color.base_color_b2dd31));
        chartTips.add(new ChartTip("上周同日", R.color.base_color_ffb369));
        rvTip.setLayoutManager(new GridLayoutManager(getContext(), chartTips.size()));
        adapterTip = new ChartOperateTipAdapter(getContext());
        rvTip.setAdapter(adapterTip);
        adapterTip.setNewData(chartTips);
    }

    /**
     * Points are indexed by position in today's list, which sets the number of x labels ("0", "1",
     * …). A series gets a point at i only when that entry and both of its fields are non-null, so
     * a gap makes that series shorter instead of adding a zero. The axis top is the highest
     * percentage across all three series plus 5, so a peak of 92.5 gives 97.5.
     */
    private void initLineChar(CarAnalyzeBean bean) {
        List<String> stringList = new ArrayList<>();
        ArrayList<Entry> xValue1 = new ArrayList<>();
        ArrayList<Entry> xValue2 = new ArrayList<>();
        ArrayList<Entry> xValue3 = new ArrayList<>();

        List<CarAnalyzeBean.TodayAttListBean> todayAttListBeans = bean.getTodayAttList();
        List<CarAnalyzeBean.YesterdayAttListBean> yesterdayAttListBeans = bean.getYesterdayAttList();
        List<CarAnalyzeBean.LastWeekAttListBean> lastWeekAttListBeans = bean.getLastWeekAttList();

        float maxTotal = 0;
        for (int i = 0; i < todayAttListBeans.size(); i++) {
            stringList.add(i + "");
            if (todayAttListBeans.size() != 0 && todayAttListBeans.get(i) != null && todayAttListBeans.get(i).getAttendance() != null && todayAttListBeans.get(i).getTotal() != null) {
                float yc1 = calculate(Float.parseFloat(todayAttListBeans.get(i).getAttendance()), Float.parseFloat(todayAttListBeans.get(i).getTotal()));

                if (!(maxTotal > yc1)) {
                    maxTotal = yc1;
                }
                xValue1.add(new Entry(i, yc1));
            }
            if (yesterdayAttListBeans.size() != 0 && yesterdayAttListBeans.get(i) != null && yesterdayAttListBeans.get(i).getAttendance() != null && yesterdayAttListBeans.get(i).getTotal() != null) {
                float yc2 = calculate(Float.parseFloat(yesterdayAttListBeans.get(i).getAttendance()), Float.parseFloat(yesterdayAttListBeans.get(i).getTotal()));

                if (!(maxTotal > yc2)) {
                    maxTotal = yc2;
                }
                xValue2.add(new Entry(i, yc2));
            }
            if (lastWeekAttListBeans.size() != 0 && lastWeekAttListBeans.get(i) != null && lastWeekAttListBeans.get(i).getAttendance() != null && lastWeekAttListBeans.get(i).getTotal() != null) {
                float yc3 = calculate(Float.parseFloat(lastWeekAttListBeans.get(i).getAttendance()), Float.parseFloat(lastWeekAttListBeans.get(i).getTotal()));

                if (!(maxTotal > yc3)) {
                    maxTotal = yc3;
                }
                xValue3.add(new Entry(i, yc3));
            }
        }

        ArrayList<String> stringList1 = new ArrayList<>();
        stringList1.add("今日");
        stringList1.add("昨日");
        stringList1.add("上周同日");

        // chartUtils is created in initData, so it must run before any result is drawn.
        chartUtils.mLineChar(getContext(), mChart, stringList, xValue1, xValue2, xValue3, stringList1, 5 + maxTotal);
        // The chart's own legend is hidden; the rvTip grid from initLineAdapter lists the same
        // three series with their colors.
        mChart.getLegend().setEnabled(false);
        mChart.invalidate();
    }

    public static OperatingFactorFragment newInstance() {

        OperatingFactorFragment fragment = new OperatingFactorFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected IOperateContract.Presenter initPresenter() {
        return new OperatePresenter(getContext());
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_operating_factor;
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {

    }

    @Override
    public void doBusiness() {
        // Registration happens here and is undone in onDestroy. The line legend is built once,
        // unlike the bar legend, which is rebuilt with every result.
        EventBusUtils.register(this);

        initLineAdapter();
    }

    @Override
    public void initData(Bundle bundle) {
        chartUtils = new MPAndroidChartUtils();
    }

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    public void isStart() {
        // The listener is reattached on every call, but data is fetched only when setTag(true) has
        // been called since the last load.
        rgTab.setOnCheckedChangeListener(this);
        if (tag) {
            getData();
            tag = false;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.radio1) {
            tabPosition = 0;
            mPresenter.setTabPosition(0);
            getData();

        } else if (checkedId == R.id.radio2) {
            tabPosition = 1;
            mPresenter.setTabPosition(1);
            getData();

        } else if (checkedId == R.id.radio3) {
            tabPosition = 2;
            mPresenter.setTabPosition(2);
            getData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    //重置事件通知，重新加载数据
    @Subscribe
    public void onReset(AnyEventType event) {
        // Only event -1110 with payload 1 reloads; the payload is unboxed as an int, so it must be
        // an Integer.
        if (event.getEventCode() == -1110 && (int)event.getAnyData() == 1) {
            getData();
        }
    }

    public void setTag(boolean tag) {
        this.tag = tag;
    }

    @Override
    public void showResult(Object bean) {

    }

    @Override
    public void showResult(Object bean, String info) {
        // Only responses tagged "3" redraw. The line chart is drawn first, then the bar chart from
        // the per-class list, which must be non-null because initBarChart iterates it.
        if ("3".equals(info)) {
            CarAnalyzeBean analyzeBean = (CarAnalyzeBean) bean;
            initLineChar(analyzeBean);
            initBarChart(analyzeBean.getVehClassAttList());
        }
    }

    @Override
    public void showError(String message) {

    }
}
