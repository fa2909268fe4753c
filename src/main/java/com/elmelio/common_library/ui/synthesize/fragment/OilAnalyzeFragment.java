/*
 * Fuel-consumption page inside the synthesize-analysis screen. isStart resets the section layout
 * and builds the list adapter, then asks for data only when the host is on tab 0; a bus event with
 * code -1131 also asks for data. getOilData sends the host's selected subsystem code to
 * ApiUrls.OIL_CONSUME through the presenter, and showResult with flag "codeOilAnalyze" takes the
 * reply. The reply fills the text views via setValue and, only for an empty subsystem code,
 * rebuilds a grouped bar chart inside linChart via initChart. Tapping a bar opens TrendActivity
 * for the matching entry of the host's subsystem list.
 */
package com.elmelio.common_library.ui.synthesize.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;

import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.base_library.utils.Consts;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.R;
import com.elmelio.common_library.R2;
import com.elmelio.common_library.adapters.OilAnalyzeAdapter;
import com.elmelio.common_library.ui.synthesize.presenter.ISynthesizeContract;
import com.elmelio.common_library.ui.synthesize.presenter.SynthesizePresenter;
import com.elmelio.common_library.ui.synthesize.view.OilDetailActivity;
import com.elmelio.common_library.ui.synthesize.view.OilMessageActivity;
import com.elmelio.common_library.ui.synthesize.view.SynthesizeAnalyzeActivity;
import com.elmelio.common_library.ui.synthesize.view.TrendActivity;
import com.elmelio.common_library.utils.GlideUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.network_library.model.OilAnalyzeBean;
import com.elmelio.network_library.model.SubsystemBean;
import com.elmelio.network_library.request.ApiUrls;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * <p>描述：油耗分析</p>
 */
public class OilAnalyzeFragment extends BaseFragment<ISynthesizeContract.Presenter> implements ISynthesizeContract.View {

    @BindView(R2.id.iconWeather)
    ImageView iconWeather;
    @BindView(R2.id.tvWeather)
    TextView tvWeather;
    @BindView(R2.id.tvTemp)
    TextView tvTemp;
    @BindView(R2.id.tvTime)
    TextView tvTime;
    @BindView(R2.id.tvWorkTate)
    TextView tvWorkTate;
    @BindView(R2.id.tvTotalCar)
    TextView tvTotalCar;
    @BindView(R2.id.tvWorkCount)
    TextView tvWorkCount;
    @BindView(R2.id.tvNoWorkCount)
    TextView tvNoWorkCount;
    @BindView(R2.id.tvTotalOil)
    TextView tvTotalOil;
    @BindView(R2.id.tvAvgOil)
    TextView tvAvgOil;
    @BindView(R2.id.tvHundredOil)
    TextView tvHundredOil;
    @BindView(R2.id.tvTotalRunMile)
    TextView tvTotalRunMile;
    @BindView(R2.id.tvAvgRunMile)
    TextView tvAvgRunMile;
    @BindView(R2.id.tvAvgWorkMile)
    TextView tvAvgWorkMile;
    @BindView(R2.id.tvAvgGatherCount)
    TextView tvAvgGatherCount;
    @BindView(R2.id.tvAvgTransferCount)
    TextView tvAvgTransferCount;
    @BindView(R2.id.rvList)
    RecyclerView rvList;
    @BindView(R2.id.tvOilGather)
    TextView tvOilGather;
    @BindView(R2.id.tvChassisGather)
    TextView tvChassisGather;
    @BindView(R2.id.tvSupportOil)
    TextView tvSupportOil;
    @BindView(R2.id.linChart)
    LinearLayout linChart;
    @BindView(R2.id.linWeather)
    LinearLayout linWeather;
    @BindView(R2.id.linWork)
    LinearLayout linWork;
    @BindView(R2.id.linTransfer)
    LinearLayout linTransfer;
    @BindView(R2.id.linGather)
    LinearLayout linGather;
    @BindView(R2.id.linOther)
    LinearLayout linOther;
    /**
     * Stays null until the first chart is built; showResult replaces it with a new chart on each
     * overall-view result.
     */
    private BarChart barChart;
    /**
     * Starts as an empty bean and is replaced by each successful result in showResult.
     */
    private OilAnalyzeBean oilAnalyzeBean = new OilAnalyzeBean();
    /**
     * A new adapter replaces this one on every isStart call.
     */
    private OilAnalyzeAdapter adapter;

    public static OilAnalyzeFragment newInstance() {
        return new OilAnalyzeFragment();
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_oil_analyze;
    }

    @OnClick(R2.id.tvTrend)
    void onTrend() {
        readyGo(TrendActivity.class);
    }

    @OnClick(R2.id.tvOilQuery)
    void onOilQuery() {
        readyGo(OilMessageActivity.class);
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {

    }

    @Override
    public void doBusiness() {
        EventBusUtils.register(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void isStart() {
        // The cast assumes the host is a SynthesizeAnalyzeActivity; any other host throws
        // ClassCastException.
        int position = ((SynthesizeAnalyzeActivity) getActivity()).getTabPosition();
        // Puts the page back in its neutral layout, with every subsystem section hidden and only
        // linOther shown, before any data arrives.
        linWork.setVisibility(View.GONE);
        linTransfer.setVisibility(View.GONE);
        linGather.setVisibility(View.GONE);
        linOther.setVisibility(View.VISIBLE);
        initAdapter();
        // Only tab 0 fetches on start; on other tabs the page waits for the -1131 event to load.
        if (position == 0) {

            getOilData();
        }
    }

    @Subscribe
    public void changeType(AnyEventType eventType) {
        // The event payload is cast to SubsystemBean below, so this event code must carry a
        // SubsystemBean or the cast throws.
        if (eventType.getEventCode() == -1131) {
            getOilData();
            // An empty subsystem code means the overall view, which has a chart; a specific
            // subsystem hides it.
            if (StringUtils.isEmpty(((SubsystemBean) eventType.getAnyData()).getSubsystemCode())) {
                linChart.setVisibility(View.VISIBLE);
            } else {
                linChart.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 获取油耗数据
     */
    public void getOilData() {
        // The selection is read from the host each time, so the request always uses the host's
        // current type, not a cached one.
        SubsystemBean type = ((SynthesizeAnalyzeActivity) getActivity()).getType();
        HttpParams params = new HttpParams(ApiUrls.OIL_CONSUME);
        // The code may be empty, which is the overall case that showResult charts.
        params.put("systemCode", type.getSubsystemCode());

        // showResult picks up the reply under the flag codeOilAnalyze.
        mPresenter.oilConsume(params);
    }


    /**
     * 初始化适配器
     */
    private void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new OilAnalyzeAdapter();
        rvList.setAdapter(adapter);
    }


    /**
     * 设置页面数据
     *
     * @param bean 油耗数据
     */
    private void setValue(OilAnalyzeBean bean) {

        // Every subsystem section is hidden first so that at most one of them is shown again by
        // the branch below.
        linWork.setVisibility(View.GONE);
        linTransfer.setVisibility(View.GONE);
        linGather.setVisibility(View.GONE);
        linOther.setVisibility(View.GONE);
        linChart.setVisibility(StringUtils.isEmpty(((SynthesizeAnalyzeActivity) getActivity()).getType().getSubsystemCode()) ? View.VISIBLE : View.GONE);


        // Empty strings show as "0L"; otherwise the unit is appended, so "12.5" becomes "12.5L".
        tvTotalOil.setText(StringUtils.isEmpty(bean.getTotalOilwear()) ? "0L" : bean.getTotalOilwear() + "L");
        tvAvgOil.setText(StringUtils.isEmpty(bean.getAvgOilwear()) ? "0L" : bean.getAvgOilwear() + "L");
        tvHundredOil.setText(StringUtils.isEmpty(bean.getFuelForHundred()) ? "0L" : bean.getFuelForHundred() + "L");

        // Total mileage is checked only for null, not for an empty string, before "km" is
        // appended.
        tvTotalRunMile.setText(bean.getTotalMileage() == null ? "0km" : bean.getTotalMileage() + "km");
        tvAvgRunMile.setText(StringUtils.isEmpty(bean.getAvgMileage()) ? "0km" : bean.getAvgMileage() + "km");

        SubsystemBean type = ((SynthesizeAnalyzeActivity) getActivity()).getType();
        // The subsystem code picks the one extra section to show; any other code, including an
        // empty one, falls through to linOther.
        if (type.getSubsystemCode().equals("qszyxt") || type.getSubsystemCode().equals("political")) {
            linWork.setVisibility(View.VISIBLE);
            tvAvgWorkMile.setText(StringUtils.isEmpty(bean.getAvgWorkMileage()) ? "0km" : bean.getAvgWorkMileage() + "km");

        } else if (type.getSubsystemCode().equals("collect")) {
            linGather.setVisibility(View.VISIBLE);
            tvAvgGatherCount.setText(StringUtils.isEmpty(bean.getAvgCollectNumber()) ? "0次" : bean.getAvgCollectNumber() + "次");
        } else if (type.getSubsystemCode().equals("ljqyxt")) {
            linTransfer.setVisibility(View.VISIBLE);
            tvAvgTransferCount.setText(StringUtils.isEmpty(bean.getAvgFrequency()) ? "0趟" : bean.getAvgFrequency() + "趟");
        } else {
            linOther.setVisibility(View.VISIBLE);
        }

        tvOilGather.setText(bean.getOilwearCollectCount() + "台");
        tvChassisGather.setText(bean.getChassisCollectCount() + "台");
        tvSupportOil.setText(bean.getNoOilwearCollectCount() + "台");


        // The weather row is hidden only when all five weather fields are empty; INVISIBLE keeps
        // its space in the layout.
        if (StringUtils.isEmpty(bean.getWeatherIconUrl()) && StringUtils.isEmpty(bean.getTodayWeather()) &&
                StringUtils.isEmpty(bean.getTodayMinTemperature()) && StringUtils.isEmpty(bean.getTodayMaxTemperature())
                && StringUtils.isEmpty(bean.getCurrentDate())) {
            linWeather.setVisibility(View.INVISIBLE);
        } else {
            linWeather.setVisibility(View.VISIBLE);

            if (!StringUtils.isEmpty(bean.getWeatherIconUrl())) {
                iconWeather.setVisibility(View.VISIBLE);
                String imgUrl = StrUtil.getDefaultValue(bean.getWeatherIconUrl());
                // A relative icon path is joined to Consts.HOST + "/hjcarService", so "/img/a.png"
                // becomes that host followed by "/hjcarService/img/a.png"; any path starting with
                // "http" is used unchanged.
                if (!imgUrl.startsWith("http")) {
                    imgUrl = Consts.HOST + "/hjcarService" + imgUrl;
                }
                // R.mipmap.icon_weather_fine is passed to GlideUtils as the default image.
                GlideUtils.getInstance().loadImage(requireActivity(), iconWeather, imgUrl, R.mipmap.icon_weather_fine);
            } else {
                iconWeather.setVisibility(View.GONE);
            }

            tvWeather.setText(bean.getTodayWeather());
            tvTemp.setText(bean.getTodayMinTemperature() + "℃~" + bean.getTodayMaxTemperature() + "℃");
            tvTime.setText(bean.getCurrentDate());
        }

        // These build breakdowns such as "、A类3、B类2": one "、name count" piece for each vehicle
        // category with a non-zero count.
        String workString = "";
        String noWorkString = "";

        List<OilAnalyzeBean.VehSubsystemDutyListBean> vehList = bean.getVehSubsystemDutyList();

        if (vehList != null && bean.getVehSubsystemDutyList().size() != 0) {
            for (OilAnalyzeBean.VehSubsystemDutyListBean listBean : bean.getVehSubsystemDutyList()) {

                // A category is listed only when both the page total and the category's own count
                // are non-zero.
                if (bean.getAttendCount() != 0) {
                    if (listBean.getAttendanceNumber() != 0) {
                        workString += "、" + listBean.getVehSubsystemName() + listBean.getAttendanceNumber();
                    }
                }

                if (bean.getUnattendCount() != 0) {
                    if (listBean.getUnattendedNumber() != 0) {
                        noWorkString += "、" + listBean.getVehSubsystemName() + listBean.getUnattendedNumber();
                    }
                }

            }
        }

        // substring(1) drops the leading "、" and replaceAll removes every "类", so "、A类3、B类2"
        // becomes "A3、B2"; an empty string stays empty.
        workString = StringUtils.isEmpty(workString) ? workString : workString.substring(1).replaceAll("类", "");
        noWorkString = StringUtils.isEmpty(noWorkString) ? noWorkString : noWorkString.substring(1).replaceAll("类", "");

        tvTotalCar.setText(bean.getVehTotalCount() + "台");
        tvWorkTate.setText(bean.getAttendRate() + "%");

        // With a breakdown the text reads like "5台(A3、B2)"; without one it is just "5台".
        if (StringUtils.isEmpty(workString)) {
            tvWorkCount.setText(bean.getAttendCount() + "台");
        } else {
            tvWorkCount.setText(bean.getAttendCount() + "台(" + workString + ")");
        }
        if (StringUtils.isEmpty(noWorkString)) {
            tvNoWorkCount.setText(bean.getUnattendCount() + "台");
        } else {
            tvNoWorkCount.setText(bean.getUnattendCount() + "台(" + noWorkString + ")");
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in doBusiness.
        EventBusUtils.unregister(this);
    }

    @Override
    protected ISynthesizeContract.Presenter initPresenter() {
        return new SynthesizePresenter();
    }

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    public void showResult(Object data) {

    }

    @Override
    public void showResult(Object data, String flag) {
        if ("codeOilAnalyze".equals(flag)) {

            // The data is cast without a check, so this flag must deliver an OilAnalyzeBean.
            oilAnalyzeBean = (OilAnalyzeBean) data;
            setValue(oilAnalyzeBean);

            SubsystemBean type = ((SynthesizeAnalyzeActivity) getActivity()).getType();
            // The chart exists only in the overall view, when the subsystem code is empty.
            if (StringUtils.isEmpty(type.getSubsystemCode())) {

                // max ends as the largest of all today and average values, and initChart uses it
                // to set the top of the y axis.
                float max = 0f;

                List<String> xValues = new ArrayList<>();
                ArrayList<BarEntry> values1 = new ArrayList<>();
                ArrayList<BarEntry> values2 = new ArrayList<>();

                for (int i = 0; i < oilAnalyzeBean.getOilConsumeList().size(); i++) {
                    OilAnalyzeBean.OilConsumeListBean listBean = oilAnalyzeBean.getOilConsumeList().get(i);
                    xValues.add(listBean.getSystemName());

                    // Empty strings plot as 0; text that is not a number makes Float.parseFloat
                    // throw NumberFormatException.
                    values1.add(new BarEntry(i, StringUtils.isEmpty(listBean.getTodayOilwear()) ? 0f : Float.parseFloat(listBean.getTodayOilwear())));
                    values2.add(new BarEntry(i, StringUtils.isEmpty(listBean.getAvgOilwear()) ? 0f : Float.parseFloat(listBean.getAvgOilwear())));

                    // !(max > v) is true when v >= max, so equal values also update max; the
                    // result is the same maximum either way.
                    if (!StringUtils.isEmpty(listBean.getTodayOilwear()) && !(max > Float.parseFloat(listBean.getTodayOilwear()))) {
                        max = Float.parseFloat(listBean.getTodayOilwear());
                    }
                    if (!StringUtils.isEmpty(listBean.getAvgOilwear()) && !(max > Float.parseFloat(listBean.getAvgOilwear()))) {
                        max = Float.parseFloat(listBean.getAvgOilwear());
                    }
                }

                // The old chart is cleared and removed first so that linChart never holds more
                // than one chart.
                if (barChart != null) {
                    barChart.clear();
                    linChart.removeView(barChart);
                }

                // A new chart fills linChart in both width and height.
                barChart = new BarChart(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                barChart.setLayoutParams(params);
                linChart.addView(barChart);

                initChart(xValues, values1, values2, max);

            } else {
                // For a specific subsystem, any chart from an earlier overall result is removed.
                if (barChart != null) {
                    barChart.clear();
                    linChart.removeView(barChart);
                }
            }
        }
    }

    @Override
    public void showError(String flag) {

    }

    /**
     * Opens OilDetailActivity with the fixed vbiId "100000129".
     */
    @OnClick(R2.id.tvShare)
    void tvShare() {

        Bundle bundle = new Bundle();
        bundle.putString("vbiId", "100000129");
        readyGo(OilDetailActivity.class, bundle);
    }

    /**
     * Formats with thousands grouping and two decimals, so 1234.5 becomes "1,234.50" (the
     * separators follow the default locale).
     */
    class MyValueFormatter implements IAxisValueFormatter {

        private DecimalFormat mFormat;

        public MyValueFormatter() {
            mFormat = new DecimalFormat("###,###,##0.00");
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return mFormat.format(value);
        }
    }

    /**
     * 设置图表数据
     */
    private void initChart(final List<String> xValues, ArrayList<BarEntry> values1, ArrayList<BarEntry> values2, float max) {
        // Turns off the description, pinch zoom, bar shadows and the grid background, and with Y
        // scaling disabled the chart can only be scaled horizontally.
        barChart.getDescription().setEnabled(false);

        barChart.setPinchZoom(false);

        barChart.setDrawBarShadow(false);
        barChart.setDrawGridBackground(false);
        barChart.setScaleYEnabled(false);

        Legend l = barChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setTextSize(10f);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        // Centered labels put each subsystem name under the middle of its bar pair instead of at
        // the group's left edge.
        xAxis.setCenterAxisLabels(true);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Axis values outside 0..size-1 get an empty label; values inside are truncated to
                // an index, so 1.5 shows the name at index 1.
                if (value < 0 || value > xValues.size() - 1) {
                    return "";
                } else {
                    return xValues.get((int) value);
                }
            }
        });

        AxisBase yAxisLeft = barChart.getAxisLeft();

        yAxisLeft.setDrawGridLines(false);
        yAxisLeft.setAxisMinimum(0f);
        // The axis top sits 20% above the largest value, so a max of 50 gives 60; an all-zero
        // dataset gives a top of 0.
        yAxisLeft.setAxisMaximum(max + max / 5);
        barChart.getAxisRight().setEnabled(false);

        // If the chart already holds data, the two existing sets get the new entries; otherwise
        // two sets are built and attached.
        if (barChart.getData() != null && barChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            BarDataSet set2 = (BarDataSet) barChart.getData().getDataSetByIndex(1);
            set1.setValues(values1);
            set2.setValues(values2);

            barChart.getData().notifyDataChanged();

            barChart.notifyDataSetChanged();

        } else {

            BarDataSet set1;
            // The first set holds today's values and the second holds the averages, both with the
            // value labels above the bars turned off.
            set1 = new BarDataSet(values1, "总油耗");
            set1.setColor(Color.parseColor("#FD9A3A"));
            set1.setDrawValues(false);

            BarDataSet set2;
            set2 = new BarDataSet(values2, "平均油耗");
            set2.setColor(Color.parseColor("#18A8DF"));
            set2.setDrawValues(false);

            BarData data = new BarData(set1, set2);
            data.setValueTextSize(10f);
            data.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                                com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler) {
                    return value + "";
                }

            });

            barChart.setData(data);
        }

        // Bar width must be set before the group width is computed. With groupSpace 0.2 and
        // barSpace 0.05, the group width is 0.2 + 2 × (0.35 + 0.05) = 1.0, so each subsystem takes
        // one x unit.
        barChart.getBarData().setBarWidth(0.35f);
        barChart.getXAxis().setAxisMinimum(0);
        // Since each group is 1.0 wide, the x axis runs from 0 to the number of subsystems; four
        // entries give 0 to 4.
        barChart.getXAxis().setAxisMaximum(0 + barChart.getBarData().getGroupWidth(0.2f, 0.05f) * xValues.size());
        // groupBars moves the bars of each index side by side, starting at x = 0 with the same
        // spacing used for the axis range.
        barChart.groupBars(0, 0.2f, 0.05f);

        barChart.invalidate();

        // On a tap, the selected entry's position j in its set is used to index the host's type
        // list. That list must therefore hold at least as many items as oilConsumeList, in the
        // same order.
        barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, com.github.mikephil.charting.highlight.Highlight h) {

                List<SubsystemBean> typeList = ((SynthesizeAnalyzeActivity) getActivity()).getTypeList();

                for (int i = 0; i < barChart.getData().getDataSets().size(); i++) {
                    List<BarEntry> entries = ((BarDataSet) barChart.getBarData().getDataSets().get(i)).getValues();

                    for (int j = 0; j < entries.size(); j++) {

                        if (h.getDataSetIndex() != 0) {
                            h.getDataSetIndex();
                        }

                        // Entries are compared by identity across both sets; the first match opens
                        // TrendActivity with that subsystem and stops the search.
                        if (entries.get(j) == e) {
                            SubsystemBean bean = typeList.get(j);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("type", bean);
                            readyGo(TrendActivity.class, bundle);

                            return;
                        }

                    }
                }
            }

            @Override
            public void onNothingSelected() {
            }
        });
    }

}
