/*
 * Shows a line chart of daily alarm counts and, below it, the alarm records for one selected day.
 * isStart registers for events, sets up the list adapter and requests the chart data. showResult
 * dispatches the presenter's replies by tag: a chart reply rebuilds the chart, selects the last
 * day and requests that day's list; a list reply fills the adapter; a share reply opens a share
 * dialog. checkedPostion, an index into getDayAlarmList with -1 meaning no chart data, is the
 * shared selection state. It gates item clicks, the diffuse button and sharing, and tapping a
 * chart point moves it and requests the list again.
 */
package com.elmelio.home_module.ui.analyze.fragment.abnormal;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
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
import com.elmelio.network_library.model.AbnormalAnalyzeBean;
import com.elmelio.network_library.model.NoticeDataBean;
import com.elmelio.network_library.model.ShareBean;
import com.elmelio.network_library.model.SubsystemBean;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.network_library.request.ApiUrls;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class AbnormalAnalyzeDayFragment extends BaseFragment<IDataAnalyzeContract.Presenter>
    implements IDataAnalyzeContract.View {

  @BindView(R2.id.lin_line)
  LinearLayout linTable;
  @BindView(R2.id.rv_list)
  RecyclerView rvList;
  private LineChart chart;
  private AbnormalAnalyzeBean abnormalAnalyzeBean;
  /**
   * Set to -1 on every chart reply and only set to a real index once the chart is built, so the
   * click handlers refuse to act until then.
   */
  private int checkedPostion = -1;
  private AbnormalAnalyzeRecordAdapter adapter;

  public static AbnormalAnalyzeDayFragment newInstance() {
    AbnormalAnalyzeDayFragment fragment = new AbnormalAnalyzeDayFragment();
    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public int bindLayout() {
    return R.layout.fragment_abnormal_analyze_day;
  }

  @Override
  public void isStart() {
    // Unregistered in onDestroy; while registered, onType reloads the chart when event -1127
    // arrives.
    EventBusUtils.register(this);
    initAdapter();
    // initAdapter must run before any list reply arrives, because showResult calls
    // adapter.setNewData without a null check.
    getTableData();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBusUtils.unregister(this);
  }

  @Override
  public void initView(Bundle savedInstanceState, View mContentView) {

  }

  @Override
  public void onWidgetClick(View view) {

  }

  @Override
  public void initData(Bundle bundle) {

  }

  @Override
  public void doBusiness() {

  }

  @Override
  public void showResult(Object object) {

  }

  @Override
  public void showResult(Object object, String tag) {
    if ("codeVehicleAlarmStat".equals(tag)) {
      abnormalAnalyzeBean = (AbnormalAnalyzeBean) object;
      checkedPostion = -1;
      // A new LineChart is created for each reply, so the old one is cleared and removed from
      // linTable first; otherwise charts would stack in the layout.
      if (chart != null) {
        chart.clear();
        linTable.removeView(chart);
      }
      if (abnormalAnalyzeBean == null
          || abnormalAnalyzeBean.getDayAlarmList() == null
          || abnormalAnalyzeBean.getDayAlarmList().size() == 0) {
        // The empty-data toast appears only when the activity's tab position is 1 and the parent
        // fragment's is 0; in any other case the reply is dropped silently, leaving no chart and
        // checkedPostion at -1.
        int abnormalTabPosition = (
            (DataAnalyzeActivity) getParentFragment().getActivity()).getTabPosition();
        int anomalyItemPosition = ((AbnormalAnalyzeFragment) getParentFragment()).getTabPosition();
        if (abnormalTabPosition == 1 && anomalyItemPosition == 0) {
          ToastUtils.show("未查到图表数据!");
        }
        return;
      }

      chart = new LineChart(getContext());
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.MATCH_PARENT,
          LinearLayout.LayoutParams.MATCH_PARENT);
      chart.setLayoutParams(params);
      linTable.addView(chart);

      List<String> labels = new ArrayList<>();
      ArrayList<Entry> values = new ArrayList<>();
      float maxData = 0;
      // The loop bound is getDateList().size(), while each entry is read from getDayAlarmList at
      // the same index.
      for (int i = 0; i < abnormalAnalyzeBean.getDateList().size(); i++) {
        AbnormalAnalyzeBean.DayAlarmListBean bean = abnormalAnalyzeBean.getDayAlarmList().get(i);
        // Dates of six or more characters lose their first five, so "YYYY-MM-DD" becomes the axis
        // label "MM-DD"; shorter strings are kept whole.
        labels.add(
            bean.getSearchDate().length() < 6 ? bean.getSearchDate() : bean.getSearchDate()
                .substring(5));
        // The x value is the list index i, which the axis formatter maps back to labels; a count
        // that is not numeric throws NumberFormatException.
        values.add(new BarEntry(i, Float.parseFloat(bean.getCount())));
        // maxData starts at 0, so when every count is zero or negative it stays 0 and initChart
        // falls back to an axis maximum of 1.
        maxData = (maxData > Float.parseFloat(bean.getCount()) ? maxData
            : Float.parseFloat(bean.getCount()));
      }
      initChart(labels, values, maxData);
      // Selects the last day, the same point that initChart highlights, so the list first shows
      // the most recent day.
      checkedPostion = abnormalAnalyzeBean.getDayAlarmList().size() - 1;
      getListData();
    } else if ("codeVehicleAlarmStatisticsList".equals(tag)) {
      List<NoticeDataBean> noticeDataBeans = (List<NoticeDataBean>) object;
      if (noticeDataBeans == null || noticeDataBeans.size() == 0) {
        int abnormalTabPosition = (
            (DataAnalyzeActivity) getParentFragment().getActivity()).getTabPosition();
        int anomalyItemPosition = ((AbnormalAnalyzeFragment) getParentFragment()).getTabPosition();
        if (abnormalTabPosition == 1 && anomalyItemPosition == 0) {
          ToastUtils.show("未查到列表数据!");
        }
        // Null is handed to the adapter so the previous day's rows do not stay on screen.
        adapter.setNewData(null);
        return;
      }

      adapter.setNewData(noticeDataBeans);
    } else if ("codeGetSharePageUrl".equals(tag)) {
      ShareBean shareBea = (ShareBean) object;
      if (shareBea == null) {
        ToastUtils.show("获取分享链接失败!");
        return;
      }
      LoginBean.ProjectListBean project = Storage.getInstance().getProjectInfo();
      SubsystemBean item = ((DataAnalyzeActivity) getParentFragment().getActivity())
          .getSubsystemType();
      // The title joins the project name, "异常分析" and the subsystem name; the description is
      // "按日数据统计" followed by today's date formatted yyyy-MM-dd.
      String shareTitle = project.getProjectName() + "异常分析" + item.getSubsystemName();
      String shareDesptition = "按日数据统计" + TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd"));
      ShareDialog shareDialog = new ShareDialog(getContext(), shareTitle,
          shareDesptition, shareBea.getHtmlUrl());
      shareDialog.show();
    }
  }

  @Override
  public void showError(String msg) {

  }


  /*****************************自定义方*****************************/

  public void getTableData() {
    // Asks for seven days of daily statistics (dateType "3", timeRange 7); the reply comes back to
    // showResult under the tag "codeVehicleAlarmStat".
    HttpParams httpParams = new HttpParams(ApiUrls.VEHICLE_ALARM_STAT);
    httpParams.put("dateType", "3");
    httpParams.put("timeRange", 7);
    SubsystemBean item = ((DataAnalyzeActivity) getParentFragment().getActivity())
        .getSubsystemType();
    httpParams.put("systemCode", item == null ? "" : item.getSubsystemCode());
    mPresenter.vehicleAlarmStat(httpParams);
  }

  /**
   * Requires abnormalAnalyzeBean to be loaded and checkedPostion to be a valid index; it is called
   * only after the chart is built or after a point is tapped.
   */
  private void getListData() {
    HttpParams httpParams = new HttpParams(ApiUrls.VEHICLE_ALARM_STATISTICS_LIST);
    SubsystemBean item = ((DataAnalyzeActivity) getParentFragment().getActivity())
        .getSubsystemType();
    // Unlike getTableData, which sends an empty systemCode, this request leaves subsystemCode out
    // entirely when there is no subsystem code.
    if (item != null && !StringUtils.isEmpty(item.getSubsystemCode())) {
      httpParams.put("subsystemCode", item.getSubsystemCode());
    }
    httpParams.put("dateType", 3);
    httpParams.put("hasAlarm", true);
    httpParams.put("searchDate",
        abnormalAnalyzeBean.getDayAlarmList().get(checkedPostion).getSearchDate());
    mPresenter.vehicleAlarmStatisticsList(httpParams);
  }

  private void initAdapter() {
    rvList.setLayoutManager(new LinearLayoutManager(getContext()));
    adapter = new AbnormalAnalyzeRecordAdapter();
    rvList.setAdapter(adapter);

    adapter.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(MyBaseQuickAdapter adapter, View view, int position) {
        // Taps inside the double-click window are ignored, and so are taps before chart data
        // exists, because the date passed on is read at checkedPostion.
        if (NoDoubleClickUtils.isDoubleClick() || checkedPostion == -1) {
          return;
        }
        NoticeDataBean noticeDataBean = (NoticeDataBean) adapter.getData().get(position);
        // Opens the device detail screen with the record's vbiId, tag 3 and the selected day's
        // date.
        Postcard routerPostcard = ARouter.getInstance().build("/contacts/deviceDetailActivity");
        routerPostcard.withString("vbiId", noticeDataBean.getVbiId());
        routerPostcard.withInt("tag", 3);
        routerPostcard.withString("time",
            abnormalAnalyzeBean.getDayAlarmList().get(checkedPostion).getSearchDate());
        routerPostcard.navigation(AbnormalAnalyzeDayFragment.this.requireActivity());
      }
    });
  }


  /**
   * showResult creates a new LineChart just before each call, so chart.getData() is normally null
   * and the else branch below builds the data set.
   */
  private void initChart(final List<String> listX, ArrayList<Entry> values, float maxData) {
    // no description text 无描述文本隐藏
    chart.getDescription().setEnabled(false);
    // enable touch gestures 启用触摸手势
    chart.setTouchEnabled(true);
    // enable scaling and dragging 启用拖拽和缩放
    chart.setDragEnabled(true);
    chart.setDragDecelerationFrictionCoef(0.9f);
    chart.setScaleEnabled(true);
    chart.setDrawGridBackground(false);
    chart.setHighlightPerDragEnabled(true);
    // if disabled, scaling can be done on x- and y-axis separately  如果禁用，缩放可以单独完成x和y轴
    chart.setPinchZoom(true);
    // Pinch zoom is on, but Y scaling is off, so the user can only zoom and drag along the days.
    chart.setScaleYEnabled(false);
    chart.setBackgroundColor(Color.WHITE);

    // add a nice and smooth animation
    chart.animateX(1000);

    //设置图例
    Legend l = chart.getLegend();
    l.setEnabled(false);
    l.setTextColor(Color.parseColor("#333333"));
    l.setTextSize(10f);
    l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);

    XAxis xAxis = chart.getXAxis();
    xAxis.setTextSize(10f);
    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//表的x轴在底部
    xAxis.setTextColor(Color.parseColor("#333333"));
    // A granularity of 1 and a label count equal to the number of days give one label per index;
    // the formatter returns "" for x values outside 0 to size-1.
    xAxis.setGranularity(1f);
    // 横坐标个数
    xAxis.setLabelCount(listX.size());
    xAxis.setCenterAxisLabels(false);
    xAxis.setDrawGridLines(false);
    xAxis.setDrawAxisLine(true);
    xAxis.setValueFormatter(new IAxisValueFormatter() {
      @Override
      public String getFormattedValue(float value, com.github.mikephil.charting.components.AxisBase axis) {

        if (value < 0 || value >= listX.size()) {
          return "";
        }
        if (listX.get((int) value) != null) {
          return listX.get((int) value);
        }
        return "";

      }


    });

    YAxis leftAxis = chart.getAxisLeft();
    leftAxis.setTextColor(Color.parseColor("#333333"));
    // Leaves 20% headroom above the peak, so a maximum of 10 gives an axis top of 12; all-zero
    // data gets 1 so the axis still has a range.
    leftAxis.setAxisMaximum(maxData == 0 ? 1 : maxData + maxData / 5);
    leftAxis.setAxisMinimum(0);
    leftAxis.setDrawGridLines(false);
    leftAxis.setGranularityEnabled(true);

    YAxis rightAxis = chart.getAxisRight();
    // 不显示右边刻度
    rightAxis.setEnabled(false);

    // set data
    if (chart.getData() != null && chart.getData()
        .getDataSetCount() > 0) {
      // 已经有一个数据的时候一开始执行这里
      LineDataSet set1 = (LineDataSet) chart.getData().getDataSetByIndex(0);
      set1.setValues(values);
      chart.getData().notifyDataChanged();
      // let the chart know it's data has changed
      chart.notifyDataSetChanged();
    } else {
      // 第一次的时候执行这里，会加载一条线
      // create a dataset and give it a type
      LineDataSet set1 = new LineDataSet(values, "异常数量");

      //设置参照边
      set1.setAxisDependency(YAxis.AxisDependency.LEFT);
      set1.setColor(Color.parseColor("#3CB3E7"));
      set1.setCircleColor(Color.parseColor("#333333"));
      set1.setValueTextSize(8f);
      set1.setLineWidth(2f);
      set1.setCircleRadius(3f);
      set1.setFillAlpha(65);

      set1.setDrawCircleHole(false);

      LineData data = new LineData(set1);

      data.setValueTextColor(Color.parseColor("#333333"));
      data.setValueTextSize(8f);
      data.setValueFormatter(new com.github.mikephil.charting.formatter.IValueFormatter() {
        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex,
            com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler) {
          // Values are shown truncated to whole numbers, so 3.0 is drawn as "3".
          return (int) value + "";
        }
      });
      // set data
      chart.setData(data);
    }
    // Highlights the last point, which needs at least one entry in values; passing false to
    // highlightValue in setHighlight keeps the listener from firing, so no second list request is
    // made.
    setHighlight(listX.size() - 1, values.get(values.size() - 1).getY());
    chart.invalidate();

    //手动识别点击事件
    chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
      @Override
      public void onValueSelected(Entry e, com.github.mikephil.charting.highlight.Highlight h) {
        // Finds the tapped entry by reference among the data set values, stores its index as
        // checkedPostion and reloads the list for that day.
        for (int i = 0; i < chart.getData()
            .getDataSets().size(); i++) {
          List<Entry> yVals = ((LineDataSet) chart.getData()
              .getDataSets().get(i)).getValues();
          for (int j = 0; j < yVals.size(); j++) {
            if (yVals.get(j) == e) {
              checkedPostion = j;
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


  // 高亮指定坐标处的点
  private void setHighlight(float x, float y) {
    if (chart == null) {
      return;
    }
    // Targets data set 0, the only line this chart holds.
    com.github.mikephil.charting.highlight.Highlight highlight1 = new com.github.mikephil.charting.highlight.Highlight(x, y, 0);
    highlight1.setDataIndex(0);
    chart.highlightValue(highlight1, false);
  }

  @OnClick({R2.id.lin_diffuse})
  void onDiffuse() {
    // Passes the whole bean with tag 0 to BigTableActivity for the enlarged chart.
    if (checkedPostion == -1) {
      ToastUtils.show("请先获取图表数据!");
      return;
    }
    Bundle bundle = new Bundle();
    bundle.putSerializable("bean", abnormalAnalyzeBean);
    bundle.putInt("tag", 0);
    readyGo(BigTableActivity.class, bundle);
  }

  @OnClick({R2.id.tv_share})
  void onShare() {
    if (checkedPostion == -1) {
      ToastUtils.show("请先获取图表数据!");
      return;
    }
    // Repeats the list query's date, type and alarm filter, adding urlType "2" and timeRange "7";
    // the reply is handled in showResult under "codeGetSharePageUrl".
    HttpParams httpParams = new HttpParams(ApiUrls.GET_SHARE_PAGE_URL);
    httpParams.put("urlType", "2");
    httpParams.put("dateType", 3);
    httpParams.put("searchDate",
        abnormalAnalyzeBean.getDayAlarmList().get(checkedPostion).getSearchDate());
    httpParams.put("hasAlarm", true);
    httpParams.put("timeRange", "7");
    httpParams.put("subsystemCode",
        ((DataAnalyzeActivity) getParentFragment().getActivity()).getSubsystemType()
            .getSubsystemCode());
    mPresenter.getSharePageUrl(httpParams);
  }

  @Subscribe
  public void onType(AnyEventType anyEventType) {
    // Any other event code is ignored.
    if (anyEventType.getEventCode() == -1127) {
      getTableData();
    }
  }

  @Override
  protected IDataAnalyzeContract.Presenter initPresenter() {
    return new DataAnalyzePresenter();
  }
}
