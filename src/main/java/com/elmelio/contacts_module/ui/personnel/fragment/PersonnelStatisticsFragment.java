/*
 * Shows employee statistics for a chosen month as a bar chart of cumulative headcount per date, a
 * totals line of new-signing, departure and cumulative counts, and a list below it. Requests go
 * through the presenter with a "searchDate" taken either from the month view or from a tapped bar.
 * Results come back to showResult, where a code string picks how each is drawn. A summary result
 * rebuilds the chart and the totals, a refresh-tagged summary only rewrites the totals, and a list
 * result replaces the adapter data.
 */
package com.elmelio.contacts_module.ui.personnel.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.widgets.CustomMonthsView;
import com.elmelio.contacts_module.R;
import com.elmelio.contacts_module.R2;
import com.elmelio.contacts_module.ui.personnel.adapter.PersonnelStatisticsAdapter;
import com.elmelio.contacts_module.ui.personnel.presenter.IPersonnelContract;
import com.elmelio.contacts_module.ui.personnel.presenter.PersonnelPresenter;
import com.elmelio.network_library.model.people.EmployeeStatisticSummaryBean;
import com.elmelio.network_library.request.ApiUrls;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:数据统计
 */
public class PersonnelStatisticsFragment extends BaseFragment<IPersonnelContract.Presenter>
    implements IPersonnelContract.View {

  @BindView(R2.id.tv_desc)
  TextView tvDesc;
  @BindView(R2.id.custom_month)
  CustomMonthsView customMonthView;
  @BindView(R2.id.bar_chart)
  BarChart barChart;
  @BindView(R2.id.rv_list)
  RecyclerView rvList;
  /**
   * Created in initAdapter from doBusiness, so list results must arrive after doBusiness has run.
   */
  private PersonnelStatisticsAdapter adapter;

  /**
   * Arguments are an empty Bundle; the fragment reads no arguments.
   */
  public static PersonnelStatisticsFragment newInstance() {
    Bundle bundle = new Bundle();
    PersonnelStatisticsFragment instance = new PersonnelStatisticsFragment();
    instance.setArguments(bundle);
    return instance;
  }

  @Override
  public int bindLayout() {
    return R.layout.fragment_personnel_statistics;
  }

  @Override
  protected IPersonnelContract.Presenter initPresenter() {
    return new PersonnelPresenter(getContext());
  }

  @Override
  public void initData(Bundle savedInstanceState) {

  }

  @Override
  public void initView(Bundle savedInstanceState, View v) {
  }

  @Override
  public void onWidgetClick(View v) {
  }

  @Override
  public void doBusiness() {
    customMonthView.setActivity(getActivity());
    // The chart request reads customMonthView.getTime() again instead of using the time passed in
    // here, while the list request uses the passed time.
    customMonthView.setOnMonthClickListener(new CustomMonthsView.OnMonthClickListener() {
      @Override
      public void onClick(String time) {
        // 更新表格数据
        getChartDatas();
        // 更新列表数据
        getListDatas(time);
      }
    });
    initAdapter();
  }

  @Override
  public void isStart() {
    // Loads the chart and the list together for the month view's current time.
    requestData();
  }

  @OnClick(R2.id.tv_time)
  void onTime() {
    selectTime();
  }

  private void selectTime() {
  }

  public void requestData() {
    getChartDatas();
    getListDatas(customMonthView.getTime());
  }

  private void getChartDatas() {
    // Uses the one-argument presenter call; the bar-tap path passes
    // "refreshEmployeeStatisticSummary", which showResult handles as a totals-only update.
    HttpParams params = new HttpParams(ApiUrls.EMPLOYEE_STATISTIC_SUMMARY);
    params.put("searchDate", customMonthView.getTime());
    mPresenter.employeeStatisticSummary(params);
  }

  private void initAdapter() {
    // Keeps the list from taking focus.
    rvList.setFocusable(false);
    this.adapter = new PersonnelStatisticsAdapter();
    rvList.setAdapter(adapter);
  }

  /**
   * 获取列表数据
   *
   * @param time 查询日期
   */
  private void getListDatas(String time) {
    // Also called from the bar-tap listener, with that bar's date.
    HttpParams params = new HttpParams(ApiUrls.EMPLOYEE_STATISTIC_LIST);
    params.put("searchDate", time);
    mPresenter.employeeStatisticList(params);
  }

  @Override
  public void showResult(Object result) {
  }

  @Override
  public void showResult(Object result, String code) {
    // The result is cast to a bean list without a check, so the presenter must deliver that type
    // for this code.
    if ("codeEmployeeStatisticSummary".equals(code)) {
      List<EmployeeStatisticSummaryBean> beans = (List<EmployeeStatisticSummaryBean>) result;
      // On a null or empty list the chart is cleared but left visible, and the totals show their
      // labels with no values.
      if (ObjectUtils.isEmpty(beans)) {
        barChart.clearValues();
        barChart.clear();
        barChart.setVisibility(View.VISIBLE);
        tvDesc.setText("总计：新签人数：\t\t离职人数：\t\t累计人数：");
        return;
      }
      List<String> dates = new ArrayList<>();
      List<BarEntry> entryList = new ArrayList<>();
      // Bar x is the index i and height is employeeCount, with empty strings treated as 0. For
      // counts "5", "" and "8" the entries are (0,5), (1,0) and (2,8), and dates keeps each
      // searchDate at the same index so the axis formatter can map x back to a label. A
      // non-numeric count makes parseFloat throw.
      for (int i = 0; i < beans.size(); i++) {
        dates.add(beans.get(i).getSearchDate());
        float employeeCount = StringUtils.isEmpty(beans.get(i).getEmployeeCount()) ? 0 :
            Float.parseFloat(beans.get(i).getEmployeeCount());
        entryList.add(new BarEntry(i, employeeCount));
      }
      createBarChart(dates, entryList);
      // Totals come from the last bean in the returned order, the same one that createBarChart
      // highlights by default.
      String entryCount = beans.get(beans.size() - 1).getEntryCount();
      String departureCount = beans.get(beans.size() - 1).getDepartureCount();
      String employeeCount = beans.get(beans.size() - 1).getEmployeeCount();
      tvDesc.setText("总计：新签人数：" + entryCount + "\t\t离职人数：" + departureCount + "\t\t累计人数：" + employeeCount);
    } else if (TextUtils.equals(code, "refreshEmployeeStatisticSummary")) {
      List<EmployeeStatisticSummaryBean> beans = (List<EmployeeStatisticSummaryBean>) result;
      if (CollectionUtils.isEmpty(beans)) {
        barChart.clearValues();
        barChart.clear();
        barChart.setVisibility(View.VISIBLE);
        tvDesc.setText("总计：新签人数：\t\t离职人数：\t\t累计人数：");
        return;
      }
      EmployeeStatisticSummaryBean bean = beans.get(beans.size() - 1);
      String entryCount = bean.getEntryCount();
      String departureCount = bean.getDepartureCount();
      String employeeCount = bean.getEmployeeCount();
      tvDesc.setText("总计：新签人数：" + entryCount + "\t\t离职人数：" + departureCount + "\t\t累计人数：" + employeeCount);
    } else if ("codeEmployeeStatisticList".equals(code)) {
      // Passed to the adapter as a raw list.
      List beans = (List) result;
      adapter.setNewData(beans);
    }
  }

  @Override
  public void showError(String error) {
  }

  /**
   * Runs on every summary result. It restyles the chart, then either replaces the values of the
   * existing data set or creates a new one. It also rebinds the selection listener to this call's
   * dates and highlights the last bar. entryList must not be empty, because the default highlight
   * takes its last entry; showResult ensures this.
   */
  private void createBarChart(List<String> dates, List<BarEntry> entryList) {
    //描述
    barChart.getDescription().setEnabled(false);//不显示面板描述
    barChart.setPinchZoom(false);//禁止双指缩放
    barChart.setDrawBarShadow(false);//不绘制柱状阴影
    barChart.setDrawGridBackground(false);//设置图表背后背景为不可见
    barChart.setScaleYEnabled(false);//禁止纵向放大
    // The one-second X and Y animation replays each time new data is drawn.
    barChart.animateXY(1000, 1000);//动画时间
    barChart.getLegend().setEnabled(false);//不显示关于颜色值的下标
    YAxis rightAxis = barChart.getAxisRight();//右侧坐标轴线设置
    rightAxis.setEnabled(false);
    //底部x轴轴线设置
    XAxis xAxis = barChart.getXAxis();
    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置坐标在图表底部
    xAxis.setDrawGridLines(false);
    xAxis.setTextColor(getResources().getColor(R.color.base_color_999999));  // 设置字体颜色
    xAxis.setTextSize(10);  // 设置字体大小
    // Gives a step of one, so labels fall on whole indexes that match positions in dates.
    xAxis.setGranularity(1);//设置最小间距
    xAxis.setValueFormatter(new IAxisValueFormatter() {
      @Override
      public String getFormattedValue(float value, AxisBase axis) {
        // Indexes outside 0..size-1 get an empty label, and the cast truncates. With three dates,
        // 1.0 shows dates[1], while -1 or 3 shows nothing.
        if (value < 0 || value > dates.size() - 1) {
          return "";
        }
        return dates.get((int) value);
      }
    });
    //左侧y轴
    YAxis leftAxis = barChart.getAxisLeft();
    leftAxis.setEnabled(true);//显示左侧y轴
    leftAxis.setDrawGridLines(false);
    leftAxis.setAxisMinimum(0);//设置坐标从0开始
    leftAxis.setTextSize(10);  // 设置字体大小
    leftAxis.setTextColor(getResources().getColor(R.color.base_color_999999));  // 设置字体颜色

    // Data already on the chart is reused by swapping the values of set 0. Both notify calls are
    // needed for the chart to recompute bounds. Color, bar width and value formatter keep their
    // first-creation settings.
    if (barChart.getData() != null && barChart.getData().getDataSetCount() > 0) {
      BarDataSet barDataSet = (BarDataSet) barChart.getData().getDataSetByIndex(0);
      barDataSet.setValues(entryList);
      barChart.getData().notifyDataChanged();
      barChart.notifyDataSetChanged();
    } else {
      // The first load creates the only data set. Bars are 0.4 wide against the x step of 1.
      BarDataSet set = new BarDataSet(entryList, "");
      set.setColor(getResources().getColor(R.color.base_color_fd9a3a));
      BarData data = new BarData(set);
      data.setValueTextSize(10f);
      data.setBarWidth(0.4f);
      data.setValueFormatter(new IValueFormatter() {
        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler) {
          // Prints the raw float, so a count of 5 shows as "5.0".
          return value + "";
        }
      });
      barChart.setData(data);
    }
    // Replaced on every call, so it always captures the dates list of the latest data.
    barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
      @Override
      public void onValueSelected(Entry e, com.github.mikephil.charting.highlight.Highlight h) {
        // barChart becomes null once unbind has run.
        if (barChart == null) {
          // 视图已解绑时不处理
          return;
        }
        // Finds the tapped entry by reference. Its index j is also its x position, so it indexes
        // dates: tapping the third bar gives j = 2 and requests dates.get(2).
        for (int i = 0; i < barChart.getData().getDataSets().size(); i++) {
          List<BarEntry> es = ((BarDataSet) barChart.getBarData().getDataSets().get(i)).getValues();
          for (int j = 0; j < es.size(); j++) {
            if (h.getDataSetIndex() == 0 && (es.get(j) == e)) {
              HttpParams params = new HttpParams(ApiUrls.EMPLOYEE_STATISTIC_SUMMARY);
              params.put("searchDate", dates.get(j));
              // 更新表格数据
              mPresenter.employeeStatisticSummary(params, "refreshEmployeeStatisticSummary");
              // 更新列表数据
              getListDatas(dates.get(j));
              // Stops after the first match, so only one pair of requests is sent per tap.
              return;
            }
          }
        }
      }

      @Override
      public void onNothingSelected() {

      }
    });
    /**
     * 设置默认高亮部分
     */
    List<IBarDataSet> barDataSets = barChart.getBarData().getDataSets();
    // The last entry of the last data set is the rightmost bar. It gets highlighted by default to
    // match the totals taken from the last bean.
    List<BarEntry> entries = ((BarDataSet) barChart.getBarData().getDataSets().get(barDataSets.size() - 1)).getValues();
    BarEntry entry = entries.get(entries.size() - 1);
    com.github.mikephil.charting.highlight.Highlight highlight =
        new com.github.mikephil.charting.highlight.Highlight(entry.getX(), entry.getY(), 0);
    // Data index 0 is the only index a BarData built here has.
    highlight.setDataIndex(0);
    // This overload does not fire the selection listener, so the default highlight sends no
    // refresh request.
    barChart.highlightValue(highlight);
    barChart.invalidate();
    barChart.setVisibility(View.VISIBLE);
  }
}
