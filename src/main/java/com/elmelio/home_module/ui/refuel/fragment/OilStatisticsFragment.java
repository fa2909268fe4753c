/*
 * Shows one month's vehicle refuel statistics: the total refuel count, cost and volume, plus a bar
 * chart of cost per period. The selected month is held in two forms: searchDate as year-dash-month
 * text, and year and month as ints. initData reads it from the fragment arguments, isStart shows
 * and parses it, and picking a month in the date dialog replaces it. Each time the month is set,
 * two requests go out through the presenter. Their answers come back through showResult, told
 * apart by a code string: the count fills the three text views, and the list is turned into bar
 * entries and handed to initChart.
 */
package com.elmelio.home_module.ui.refuel.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.common_library.utils.PickerUtils;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.refuel.presenter.IOilContract;
import com.elmelio.home_module.ui.refuel.presenter.OilPresenter;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.model.VehOilStatisticsCountBean;
import com.elmelio.network_library.model.VehOilStatisticsListBean;
import com.elmelio.network_library.model.login.LoginBean;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import widget.ToastUtils;
import picker.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 油耗统计
 */
public class OilStatisticsFragment extends BaseFragment<IOilContract.Presenter> implements IOilContract.View {


    @BindView(R.id.view_mark)
    View waterMark;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_add_oil_count)
    TextView tvAddOilCount;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_quantity)
    TextView tvQuantity;
    @BindView(R.id.bar_chart)
    BarChart barChart;

    /**
     * Month being shown, as a four-digit year, a dash, then the month; while it is empty neither
     * request is sent and a toast is shown instead.
     */
    private String searchDate = "";
    /**
     * Year and month used to preselect the picker; they start at the current date and follow
     * searchDate once it is parsed or picked.
     */
    private int year;
    private int month;
    /**
     * Latest list result, whose rows the bars and the value formatter in initChart are built from.
     */
    private List<VehOilStatisticsListBean> listChart;


    @Override
    public int bindLayout() {
        return R.layout.fragment_oil_statistics;
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {

    }

    @Override
    public void initData(Bundle bundle) {
        // Starts year and month at today's date, then takes searchDate from the bundle when one is
        // given; without a bundle searchDate stays empty.
        year = getIntDate("yyyy");
        month = getIntDate("MM");

        if (null != bundle) {
            searchDate = bundle.getString("searchDate", "");
        }
        // The login record is dereferenced directly, so it must be stored before this runs; the
        // title is the fixed prefix plus the employer name, or plus the nickname when the employer
        // name is empty.
        LoginBean loginBean = Storage.getInstance().getLoginInfo();
        String titleName = "智慧城服";
        if (!StringUtils.isEmpty(loginBean.getEmployerName())) {
            titleName += loginBean.getEmployerName();
        } else {
            if (!StringUtils.isEmpty(loginBean.getNickName())) {
                titleName += loginBean.getNickName();
            }
        }
    }


    @Override
    public void doBusiness() {

    }

    @Override
    public void isStart() {
        // With an empty searchDate the label is cleared, and each request below shows the
        // empty-date toast and returns without sending.
        if (!StringUtils.isEmpty(searchDate)) {
            // Each dash becomes 年 and 月 is appended, so the year, a dash and a two-digit month
            // read as year 年 month 月.
            tvDate.setText(searchDate.replace("-", "年") + "月");
            // Only text of at least seven characters is parsed: the first four characters are the
            // year and everything after the dash is the month, so 05 becomes 5. Shorter text keeps
            // the current year and month, and a non-numeric part makes parseInt throw.
            if (searchDate.length() >= 7) {
                year = Integer.parseInt(searchDate.substring(0, 4));
                month = Integer.parseInt(searchDate.substring(5));
            }
        } else {
            tvDate.setText("");
        }

        // showResult handles each answer by its own code, so the totals and the chart refresh
        // independently of each other.
        getStatisticsData();
        getChartData();
    }


    @OnClick(R.id.lin_date)
    void onDateDialog() {
        initDateSelect();
    }

    private void initDateSelect() {
        // Year-month picker whose range starts at year 2000, opened on the last chosen year and
        // month.
        DatePicker picker = new DatePicker(getActivity(), DatePicker.YEAR_MONTH);
        PickerUtils.setDatePickerType(getActivity(), picker);
        picker.setSubmitText("确定");
        picker.setCancelText("取消");
        picker.setRangeStart(2000, 1);
        picker.setSelectedItem(getIntDate("yyyy"), getIntDate("MM"));
        picker.setSelectedItem(year, month);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year, String month) {

                // The picked strings become searchDate and are parsed into the int fields, so the
                // dialog reopens on this month; then both requests are sent again, as in isStart.
                searchDate = year + "-" + month;
                OilStatisticsFragment.this.year = Integer.parseInt(year);
                OilStatisticsFragment.this.month = Integer.parseInt(month);

                String date = year + "年" + month + "月";
                tvDate.setText(date);
                getStatisticsData();
                getChartData();
            }
        });
        picker.show();
        PickerUtils.setPickerTypeface(picker);
    }

    private int getIntDate(String format) {
        // Formats the current time with the given pattern in the default locale and parses the
        // result, e.g. MM during the fifth month gives 05 and then 5; only purely numeric patterns
        // work here.
        return Integer.parseInt(new SimpleDateFormat(format).format(new Date()));
    }

    /**
     * 统计数据
     */
    private void getStatisticsData() {
        if (StringUtils.isEmpty(searchDate)) {
            ToastUtils.show("查询日期不能为空!");
            return;
        }
        // Uses the same dateType, searchDate and timeRange values as the list request, so the
        // totals and the chart cover the same range.
        HttpParams httpParams = new HttpParams(ApiUrls.VEH_OIL_STATISTICS_COUNT);
        httpParams.put("dateType", "2");
        httpParams.put("searchDate", searchDate);
        httpParams.put("timeRange", 5);

        mPresenter.vehOilStatisticsCount(httpParams);
    }

    /**
     * 图表数据
     */
    private void getChartData() {
        if (StringUtils.isEmpty(searchDate)) {
            ToastUtils.show("查询日期不能为空!");
            return;
        }
        HttpParams httpParams = new HttpParams(ApiUrls.VEH_OIL_STATISTICS_LIST);
        httpParams.put("dateType", "2");
        httpParams.put("searchDate", searchDate);
        httpParams.put("timeRange", 5);

        mPresenter.vehOilStatisticsList(httpParams);
    }

    @Override
    public void onWidgetClick(View v) {

    }

    @Override
    protected IOilContract.Presenter initPresenter() {
        return new OilPresenter(getContext());
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void showResult(Object result, String code) {
        // Dispatches on the code string sent with each answer; any other code is ignored.
        if ("codeVehOilStatisticsCount".equals(code)) {
            //油耗统计完成
            VehOilStatisticsCountBean vehOilStatisticsCountBean = (VehOilStatisticsCountBean) result;

            // A null result becomes a fresh bean so the getters can still be called; each empty
            // value then falls back to 0 for the count or 0.00 for cost and volume.
            if (null == vehOilStatisticsCountBean) {
                vehOilStatisticsCountBean = new VehOilStatisticsCountBean();
            }
            String countStr = vehOilStatisticsCountBean.getOilAddCount();
            countStr = StringUtils.isEmpty(countStr) ? "0" : countStr;
            tvAddOilCount.setText("共计加油" + countStr + "次");

            String money = vehOilStatisticsCountBean.getOilAddCost();
            money = StringUtils.isEmpty(money) ? "0.00" : money;
            tvMoney.setText(money);

            String quanty = vehOilStatisticsCountBean.getOilAddVolume();
            quanty = StringUtils.isEmpty(quanty) ? "0.00" : quanty;
            tvQuantity.setText(quanty);

        } else if ("codeVehOilStatisticsList".equals(code)) {
            //油耗时间统计
            listChart = (List<VehOilStatisticsListBean>) result;

            // The chart is cleared before the empty check, so a null or empty list leaves a blank
            // chart rather than the previous month's bars.
            if (null != barChart) {
                barChart.clear();
            }
            if (null == listChart || listChart.size() == 0) {
                return;
            }

            //添加数据
            List<String> dateListX = new ArrayList<>();//油耗时间值
            ArrayList<BarEntry> oilAddCost = new ArrayList<>();//油耗Y轴

            // Bar i gets x = i and the row's cost as y, and label i is the row's searchDate, so
            // the x-axis formatter can map a bar back to its label. An empty cost counts as 0; a
            // non-numeric one makes parseFloat throw.
            for (int i = 0; i < listChart.size(); i++) {
                dateListX.add(listChart.get(i).getSearchDate());//X轴日期

                float cost = StringUtils.isEmpty(listChart.get(i).getOilAddCost()) ? 0 : Float.parseFloat(listChart.get(i).getOilAddCost());
                oilAddCost.add(new BarEntry(i, cost));//成本Y
            }
            initChart(dateListX, oilAddCost, listChart);
        }
    }

    @Override
    public void showResult(Object result) {

    }

    //图表初始化
    private void initChart(final List<String> listX, ArrayList<BarEntry> yValues, final List<VehOilStatisticsListBean> listChart) {

        // Styles the chart, hides the legend and both y axes, and draws bars from a zero baseline;
        // the x labels come from listX by index.
        barChart.getDescription().setEnabled(false);
        barChart.setPinchZoom(false);//是否可以通过拖拽或者捏拨的方式缩放
        barChart.setDrawBarShadow(false);//是否绘制数据区域的背景色
        barChart.setDrawGridBackground(false);
        barChart.setScaleYEnabled(false);
        barChart.animateXY(1000, 1000);//设置动画

        // 设置比例图标示
        Legend legend = barChart.getLegend();
        legend.setEnabled(false);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);//位置底
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);// 居中
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);// 左至右
        legend.setDrawInside(false);
        legend.setTextSize(10f);// 设置图例文字大小

        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(getResources().getColor(R.color.base_color_999999));
        xAxis.setTextSize(10f);
        // A step of 1 keeps axis labels on whole indices, matching the x values given to the bars.
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Values outside the list get an empty label; with five labels, -1 or 5 returns an
                // empty string instead of reading past the list.
                if (value < 0 || value > listX.size() - 1) {
                    return "";
                }
                return listX.get((int) value);
            }
        });

        //Y轴左侧
        YAxis leftYAxis = barChart.getAxisLeft();
        leftYAxis.setEnabled(false);//不显示Y轴
        leftYAxis.setDrawLabels(false);//不显示标签
        leftYAxis.setDrawGridLines(false);

        leftYAxis.setAxisMinimum(0f);//从0开始
        leftYAxis.setTextSize(10f);
        leftYAxis.setTextColor(getResources().getColor(R.color.base_color_999999));
        //Y轴右侧
        YAxis rightYAxis = barChart.getAxisRight();
        rightYAxis.setEnabled(false);

        // If the chart still holds a data set, its entries are swapped and both the data and the
        // chart are told to recompute; otherwise a new set is built with bars 0.4 wide.
        if (barChart.getData() != null && barChart.getData().getDataSetCount() > 0) {
            BarDataSet dataSet = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            dataSet.setValues(yValues);
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();
        } else {
            BarDataSet dataSet = new BarDataSet(yValues, "");
            dataSet.setColor(getResources().getColor(R.color.base_color_fd9a3a));
            dataSet.setDrawValues(false);

            BarData data = new BarData(dataSet);
            data.setValueTextSize(10f);
            data.setBarWidth(0.4f);
            data.setDrawValues(false);
            data.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    // Maps an entry back to its row by its x index and shows the raw cost text;
                    // value drawing is switched off above, so this applies only if it is turned
                    // on.
                    if (listChart.size() > 0) {
                        int index = (int) entry.getX();
                        return listChart.get(index).getOilAddCost() + "";
                    } else {
                        return value + "";
                    }
                }
            });


            barChart.setData(data);
        }

        // Redraws so both the styling and the new entries appear.
        barChart.invalidate();
    }


    /**
     * 创建OilStatisticsFragment实例
     */
    public static OilStatisticsFragment getInstance(String searchDate) {
        // Puts searchDate in the arguments under the same key that initData reads.
        OilStatisticsFragment oilStatisticsFragment = new OilStatisticsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("searchDate", searchDate);
        oilStatisticsFragment.setArguments(bundle);
        return oilStatisticsFragment;
    }


}
