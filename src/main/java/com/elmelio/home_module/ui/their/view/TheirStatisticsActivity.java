/*
 * Shows a month calendar marked with each day's sign-in state, plus a grouped bar chart of photo
 * counts for the selected day. Intent extras supply the project group, the start day and the
 * account. isStart sends two presenter requests: one for the month's day states keyed by
 * searchDate, and one for the day's counts keyed by registerDate. showResult routes each reply by
 * its request tag. Calendar changes reload the month data only when the month label changes, and
 * reload the counts only when the selected day changes. Count items are cut into groups of four
 * and drawn as four bar sets, one bar per item.
 */
package com.elmelio.home_module.ui.their.view;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.LargeValueFormatter;

import com.blankj.utilcode.util.TimeUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.DateUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.chart.CustBarChart;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.attendance.help.CustomInnerPainter;
import com.elmelio.home_module.ui.their.presenter.ITheirContract;
import com.elmelio.home_module.ui.their.presenter.TheirPresenter;
import com.elmelio.network_library.model.work.DatePhotoGraphBean;
import com.elmelio.network_library.model.work.PhotoCountByHourBean;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.necer.calendar.BaseCalendar;
import com.necer.calendar.MonthCalendar;
import com.necer.enumeration.CheckModel;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.joda.time.LocalDate;

/**
 * @description:他们的首页【统计】
 */
public class TheirStatisticsActivity extends BaseMvpActivity<ITheirContract.Presenter>
        implements ITheirContract.View{
    //日历控件
    private MonthCalendar monthCalendar;
    /**
     * Paints day marks from the lists below; the same painter is refilled for every month reply.
     */
    private CustomInnerPainter innerPainter;
    private TextView monthTextView;
    private int year = DateUtils.getCurrentYear();
    /**
     * Sets the initial label, e.g. 3 gives "3月". The calendar listener then compares the label
     * against each newly reported month.
     */
    private int month = DateUtils.getCurrentMonth();
    /**
     * Selected day, starting from the "time" extra or today. It is compared with
     * LocalDate.toString(), which yields yyyy-MM-dd.
     */
    private String registerDate="";
    private String proGroupId="";
    private String currentAccountId="";//签到人ID
    private List<String> noClockedList = new ArrayList<>();//未签到集合
    private List<String> clockedList = new ArrayList<>();//已签到集合
    private List<String> holidayList = new ArrayList<>();//节假日集合
    private List<String> noClickList = new ArrayList<>();//未点击集合
    private LinearLayout linTable;
    private BarChart chart;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_their_statistics;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void initEventAndData() {
        // getExtras() must be non-null, so the activity needs launch extras or this line throws.
        proGroupId = getIntent().getExtras().getString("proGroupId", "");
        registerDate =getIntent().getExtras().getString("time", DateUtils.getNowDate());
        currentAccountId =getIntent().getExtras().getString("currentAccountId", "");

        initView();
        initEvent();
    }

    /**
     * Month sent with the day-state request in yyyy-MM form. It starts at the current month and is
     * rewritten on every calendar change.
     */
    private String searchDate = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM"));

    @Override
    protected void isStart() {
        // Both requests use whatever searchDate and registerDate hold at this moment.
        getDatePhotoGraph();
        getPhotoCountByHour();
    }

    private void initEvent() {
        monthCalendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate, DateChangeBehavior dateChangeBehavior) {
                MLog.e("点击了year：" + year + ",month:" + month + ",localDate:" + localDate);
                String monthStr = month + "月";
                String oldMonth = StrUtil.getDefaultValue(monthTextView.getText());
                // The month is zero-padded to fit yyyy-MM, e.g. month 3 becomes "03" while 11
                // stays "11".
                searchDate = year + "-" + (month < 10 ? ("0" + month) : month);

                // The label doubles as the last month fetched. Moving to another month updates it
                // and reloads the day states; moving between days of the same month does not.
                if (!TextUtils.equals(monthStr, oldMonth)) {
                    monthTextView.setText(monthStr);
                    getDatePhotoGraph();
                }
                // localDate may be null. Only a different day reloads the counts, so reselecting
                // the same day sends no request.
                if (localDate != null && !TextUtils.equals(localDate.toString(), registerDate)) {
                    registerDate = localDate.toString();
                    MLog.e("registerDate==" + registerDate);
                    getPhotoCountByHour();
                }


            }
        });

    }

    /**
     * The reply returns to showResult under the tag "getDatePhotoGraph".
     */
    private void getDatePhotoGraph() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("proGroupId", proGroupId);
        params.put("searchDate", searchDate);
        params.put("currentUserCode", currentAccountId);

        mPresenter.getDatePhotoGraph(params, "getDatePhotoGraph");
    }

    /**
     * The reply returns to showResult under the tag "getPhotoCountByHour".
     */
    private void getPhotoCountByHour() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("proGroupId", proGroupId);
        params.put("searchDate", registerDate);
        params.put("currentUserCode", currentAccountId);
        mPresenter.getPhotoCountByHour(params, "getPhotoCountByHour");
    }
    private void initView() {
        monthCalendar = (MonthCalendar) findViewById(R.id.monthCalendar);
        innerPainter = new CustomInnerPainter(this, monthCalendar);
        // Selectable days run from the fixed start day through today, with registerDate selected
        // at first.
        monthCalendar.setDateInterval("2020-01-01", DateUtils.getNowDate(), registerDate);
        monthCalendar.setCheckMode(CheckModel.SINGLE_DEFAULT_CHECKED);
        monthTextView = (TextView) findViewById(R.id.monthTextView);
        monthTextView.setText(month + "月");
        linTable = (LinearLayout) findViewById(R.id.lin_line);
        // The chart is created in code and fills lin_line. initChart runs next so the axes are set
        // up before any data arrives.
        chart = new CustBarChart(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        chart.setLayoutParams(layoutParams);
        linTable.addView(chart);
        initChart();

    }

    @Override
    protected ITheirContract.Presenter initPresenter() {
        return new TheirPresenter(this);
    }

    @Override
    public void showResult(Object result, String requestTag) {

        // The tag chooses both the cast and the handler; unknown tags are ignored.
        if (TextUtils.equals(requestTag,"getPhotoCountByHour")){
            List<PhotoCountByHourBean> photoCountByHourBeans = (List<PhotoCountByHourBean>) result;

            // The largest count across all items, never below 0, drives the y range. Values up to
            // 10 are raised to 10 before the call to chartData.
            float maxNumber = 0;
            for (PhotoCountByHourBean photoCountByHourBean : photoCountByHourBeans) {
                maxNumber =  Math.max(maxNumber , photoCountByHourBean.getCounts().floatValue());
            }
            // Groups of four items, e.g. 24 items give six groups. chartData reads indexes 0 to 3
            // of each group, so every group must hold four items.
            List<List<PhotoCountByHourBean>> splistList = splistList(photoCountByHourBeans, 4);

            MLog.e("AllList===" + splistList.size());

            MLog.e("maxNumber===" + maxNumber + "****maxNumber + maxNumber / 5==" + (maxNumber + maxNumber / 5));
            chartData(splistList, maxNumber > 10 ? maxNumber : 10);
        }else if (TextUtils.equals(requestTag,"getDatePhotoGraph")){

            // The reply must be a list of DatePhotoGraphBean for this cast.
            setMonthCalendarAndData((List<DatePhotoGraphBean>) result);
        }

    }

    @Override
    public void showError(String message) {
    }

    @Override
    public void showResult(Object result) {

    }


    private void initChart() {
        // A plain white chart without zoom, description or legend. Bar values are later switched
        // off in chartData.
        chart.setPinchZoom(false);
        chart.setDrawBarShadow(false);
        chart.setDrawGridBackground(false);
        chart.setDrawValueAboveBar(true);
        chart.getDescription().setEnabled(false);
        chart.setBackgroundColor(Color.WHITE);

        chart.animateX(1000);

        chart.getLegend().setEnabled(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        // Groups have width 1 and start at x 0, so centred labels fall in the middle of each
        // group.
        xAxis.setCenterAxisLabels(true);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Truncating the value gives the group index. Indexes 0 to 5 get fixed hour labels
                // and any other index gets an empty label.
                Integer valueInt = (int) value;
                if (valueInt == 0) {
                    return "四时";
                } else if (valueInt == 1) {
                    return "八时";
                } else if (valueInt == 2) {
                    return "十二时";
                } else if (valueInt == 3) {
                    return "十六时";
                } else if (valueInt == 4) {
                    return "二十时";
                } else if (valueInt == 5) {
                    return "二十四时";
                } else {
                    return "";
                }
            }
        });
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {

                // The count is truncated to an int and shown with the unit suffix.
                return String.valueOf((int)value + "张");
            }
        });

        leftAxis.setEnabled(true);
        leftAxis.setDrawGridLines(false);
        // The axis always starts at 0; its top is set on each reply in chartData.
        leftAxis.setAxisMinimum(0f);
        chart.getAxisRight().setEnabled(false);
    }
    private void chartData(List<List<PhotoCountByHourBean>> allList, Float maxNumber) {
        List<BarEntry> yVals1 = new ArrayList<BarEntry>();
        List<BarEntry> yVals2 = new ArrayList<BarEntry>();
        List<BarEntry> yVals3 = new ArrayList<BarEntry>();
        List<BarEntry> yVals4 = new ArrayList<BarEntry>();

        // The number of groups, which also sets the x range below.
        int length = allList.size();
        for (int j = 0; j < allList.size(); j++) {
            float x = j;

            // Bar set k takes item k of every group, so group j draws its four items side by side
            // at x = j.
            yVals1.add(new BarEntry(x, allList.get(j).get(0).getCounts().floatValue()));
            yVals2.add(new BarEntry(x, allList.get(j).get(1).getCounts().floatValue()));
            yVals3.add(new BarEntry(x, allList.get(j).get(2).getCounts().floatValue()));
            yVals4.add(new BarEntry(x, allList.get(j).get(3).getCounts().floatValue()));
        }


        // Later replies reuse the four existing sets: their values are replaced and the chart is
        // notified. The first reply builds the sets, all in one colour.
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) chart.getData().getDataSetByIndex(0);
            BarDataSet set2 = (BarDataSet) chart.getData().getDataSetByIndex(1);
            BarDataSet set3 = (BarDataSet) chart.getData().getDataSetByIndex(2);
            BarDataSet set4 = (BarDataSet) chart.getData().getDataSetByIndex(3);

            set1.setValues(yVals1);
            set2.setValues(yVals2);
            set3.setValues(yVals3);
            set4.setValues(yVals4);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();

        } else {
            BarDataSet set1 = new BarDataSet(yVals1, "");
            set1.setColor(Color.rgb(51, 112, 255));
            BarDataSet set2 = new BarDataSet(yVals2, "");
            set2.setColor(Color.rgb(51, 112, 255));
            BarDataSet set3 = new BarDataSet(yVals3, "");
            set3.setColor(Color.rgb(51, 112, 255));
            BarDataSet set4 = new BarDataSet(yVals4, "");
            set4.setColor(Color.rgb(51, 112, 255));
            BarData data = new BarData(set1, set2, set3, set4);
            data.setValueFormatter(new LargeValueFormatter());
            chart.setData(data);
        }
        float groupSpace = 0.08f;
        float barSpace = 0.03f; // x4 DataSet
        float barWidth = 0.2f; // x4 DataSet
        // (0.2 + 0.03) * 4 + 0.08 = 1.00 -> interval per "group"
        //柱子宽度
        chart.getBarData().setBarWidth(barWidth);

        // Leaves a fifth of headroom above the largest count, e.g. 25 gives an axis top of 30,
        // while 10 or less keeps the top at 10.
        chart.getAxisLeft().setAxisMaximum(maxNumber > 10 ? maxNumber + maxNumber / 5 : 10);
        chart.getXAxis().setAxisMinimum(0);
        // Each group spans one group width, 1.0 with these spacings, e.g. six groups run from 0 to
        // 6.
        chart.getXAxis().setAxisMaximum(chart.getBarData().getGroupWidth(groupSpace, barSpace) * length + 0);
        // Positions the four sets from x 0 using the bar width set above, so the order of these
        // calls matters.
        chart.groupBars(0, groupSpace, barSpace);
        chart.getData().setDrawValues(false);
        chart.invalidate();
    }


    /**
     * Sorts a month reply into the day lists by registerFlag. The lists are cleared first so marks
     * from the previous month do not linger. An empty reply leaves every list empty and still
     * repaints the calendar.
     */
    private void setMonthCalendarAndData(List<DatePhotoGraphBean> list){
        noClockedList.clear();
        noClickList.clear();
        clockedList.clear();
        holidayList.clear();
        if (CollectionUtils.isNotEmpty(list)){
            for (DatePhotoGraphBean bean : list) {
                String calendartime = bean.getCalendartime();
                String registerFlag = bean.getRegisterFlag();

                if (TextUtils.equals(registerFlag, "0")) {//未签到
                    noClockedList.add(calendartime);
                } else if (TextUtils.equals(registerFlag, "1")) {//已签到
                    clockedList.add(calendartime);
                } else if (TextUtils.equals(registerFlag, "2")) {//节假日
                    holidayList.add(calendartime);

                } else  {
                    noClickList.add(calendartime);
                }
            }

        }
        // The painter receives signed, unsigned and other days, and setting it again on the
        // calendar repaints it with the new marks.
        innerPainter.setPointList(clockedList,noClockedList,noClickList);
        monthCalendar.setCalendarPainter(innerPainter);

    }

    //把一个数组分割为多个数组并封装为集合（切割后的每个小数组的长度由预期每个数组的长度而定，即startSise）
    private <T> List<List<T>> splistList(List<T> tests, int startSise) {
        // Cuts tests into consecutive slices of startSise items, with the last slice holding the
        // remainder. For example, 10 items with size 4 give arrSize 2 and slices 0–4, 4–8 and
        // 8–10. An exact multiple such as 8 leaves a final empty slice, which the size check
        // drops.
        List<List<T>> lists = new ArrayList<List<T>>();
        //获取被拆分的数组个数
        int arrSize = tests.size() / startSise;
        List<T> test2 = new ArrayList<T>();
        for (int i = 0; i <= arrSize; i++) {
            //每次拆分时的起始位置
            int startPos = i * startSise;
            //每次拆分时的结束位置
            int endPos = startPos + startSise;

            //最后一个数组的结束位置即为被拆分数组的总长度
            if (i == arrSize) {
                // subList returns views backed by tests, so the slices reflect that list rather
                // than copies.
                test2 = tests.subList(startPos, tests.size());
            } else {
                test2 = tests.subList(startPos, endPos);
            }
            //如果拆分后的小数组长度大于0，加入集合中
            if (test2.size() > 0) {
                lists.add(test2);
            }
        }
        return lists;
    }

}
