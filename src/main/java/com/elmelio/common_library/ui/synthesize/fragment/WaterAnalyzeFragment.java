/*
 * Shows water-usage analysis as summary text fields, a RecyclerView of vehicle categories and an
 * MPAndroidChart bar chart, with SynthesizePresenter as its presenter. doBusiness registers the
 * fragment on the event bus. isStart then fills the list, loads data through getWaterData when the
 * host activity reports tab position 1, and draws the chart from six fixed labels and six fixed
 * values. An event with code -1131 triggers getWaterData again, and onDestroy unregisters from the
 * bus, which pairs with the registration in doBusiness.
 */
package com.elmelio.common_library.ui.synthesize.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.highlight.Highlight;

import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.R;
import com.elmelio.common_library.R2;
import com.elmelio.common_library.adapters.WaterAnalyzeAdapter;
import com.elmelio.common_library.ui.synthesize.presenter.ISynthesizeContract;
import com.elmelio.common_library.ui.synthesize.presenter.SynthesizePresenter;
import com.elmelio.common_library.ui.synthesize.view.SynthesizeAnalyzeActivity;
import com.elmelio.common_library.ui.synthesize.view.WaterDetailActivity;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class WaterAnalyzeFragment extends BaseFragment<ISynthesizeContract.Presenter> implements ISynthesizeContract.View{
    /**
     * Fields are filled by WaterAnalyzeFragment_ViewBinding using these R2 ids and are null again
     * after it unbinds.
     */
    @BindView(R2.id.tv_type)
    TextView tvType;
    @BindView(R2.id.tv_water_count)
    TextView tvWaterCount;
    @BindView(R2.id.tv_water_quantity)
    TextView tvWaterQuantity;
    @BindView(R2.id.tv_avg_water_count)
    TextView tvAvgWaterCount;
    @BindView(R2.id.lin_work)
    LinearLayout linWork;
    @BindView(R2.id.tv_work_mile)
    TextView tvWorkMile;
    @BindView(R2.id.tv_work_time)
    TextView tvWorkTime;
    @BindView(R2.id.tv_work_area)
    TextView tvWorkArea;
    @BindView(R2.id.lin_transfer)
    LinearLayout linTransfer;
    @BindView(R2.id.tv_transfer_count)
    TextView tvTransferCount;
    @BindView(R2.id.lin_gather)
    LinearLayout linGather;
    @BindView(R2.id.tv_gather_count)
    TextView tvGatherCount;
    @BindView(R2.id.rv_list)
    RecyclerView rvList;
    @BindView(R2.id.bar_chart)
    BarChart barChart;

    private WaterAnalyzeAdapter adapter;

    /**
     * Creates the fragment without an arguments bundle, so nothing is read from arguments.
     */
    public static WaterAnalyzeFragment newInstance() {
        return new WaterAnalyzeFragment();
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_water_analyze;
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {

    }

    @Override
    public void onWidgetClick(View view) {

    }

    /**
     * Sets a vertical LinearLayoutManager and a new adapter holding three fixed category labels.
     * Each call replaces the previous adapter and its data.
     */
    private void initAdapter(){
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new WaterAnalyzeAdapter();
        rvList.setAdapter(adapter);

        List<String> list = new ArrayList<>();
        list.add("清扫类车辆");
        list.add("转运类车辆");
        list.add("收集类车辆");
        adapter.setNewData(list);
    }


    @Override
    protected ISynthesizeContract.Presenter initPresenter() {
        return new SynthesizePresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void doBusiness() {
        EventBusUtils.register(this);
    }

    /**
     * The cast requires the host activity to be a SynthesizeAnalyzeActivity; any other host makes
     * it throw ClassCastException. The adapter is set up before the tab check, so the list is
     * filled whether or not data is loaded.
     */
    @Override
    public void isStart() {
        initAdapter();

        SynthesizeAnalyzeActivity activity = (SynthesizeAnalyzeActivity)getActivity();
        if(activity.getTabPosition() == 1){
            getWaterData();
        }

        // Labels pair with chart entries by index: the name at position i labels the bar whose x
        // value is i.
        List<String> name = new ArrayList<>();
        name.add("垃圾车");
        name.add("压缩车");
        name.add("市政车");
        name.add("扫路车");
        name.add("洗扫车");
        name.add("洒水车");


        // Each entry is (x, height); for example, BarEntry(2, 8) draws a bar of height 8 above the
        // third label.
        List<BarEntry> entryList = new ArrayList<>();
        entryList.add(new BarEntry(0,4));
        entryList.add(new BarEntry(1,6));
        entryList.add(new BarEntry(2,8));
        entryList.add(new BarEntry(3,3));
        entryList.add(new BarEntry(4,7));
        entryList.add(new BarEntry(5,6));
        initChart(name,entryList);
    }


    /**
     * Configures the chart's look, axes and legend. It then puts entryList into the chart: if data
     * already exists, it replaces the values of the first data set in place; otherwise it builds a
     * single data set.
     */
    private void initChart(final List<String> name, List<BarEntry> entryList) {
        barChart.setDrawBarShadow(false);
        barChart.setDrawValueAboveBar(true);
        barChart.getDescription().setEnabled(false);
        barChart.setPinchZoom(false);
        barChart.setDrawGridBackground(false);
        // With pinch zoom off, the axes scale separately; with Y scaling also off, the user can
        // only stretch the chart horizontally.
        barChart.setScaleYEnabled(false);

        barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Looks for the selected entry by reference identity (==), not by value, inside
                // the highlighted data set. With the one data set built below, only the branch for
                // data set index 0 can match.
                for(int i = 0; i<barChart.getData().getDataSets().size(); i++){
                    if(h.getDataSetIndex()==0){
                        List<BarEntry> barEntryList = ((BarDataSet) barChart.getBarData().getDataSets().get(i)).getValues();
                        for(int j = 0; j < barEntryList.size(); j++) {
                            if(barEntryList.get(j) == e){
                                return;
                            }
                        }
                    }else if(h.getDataSetIndex()==1){
                        List<BarEntry> barEntryList = ((BarDataSet) barChart.getBarData().getDataSets().get(1)).getValues();
                        for(int j = 0; j < barEntryList.size(); j++) {
                            if(barEntryList.get(j) == e){
                                return;
                            }
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });

        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // A granularity of 1 keeps ticks on whole x values, so each tick maps to exactly one
        // label; the label count asks for one tick per name, six here.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(name.size());
        xAxis.setValueFormatter(new com.github.mikephil.charting.formatter.IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Positions outside 0 to size-1 get an empty label. Otherwise the float is
                // truncated to an index, e.g. 3.0 selects the fourth name, while 6.0 with six
                // names yields "".
                if (value < 0 || value > name.size() - 1){
                    return "";
                }
                return name.get((int) value);
            }
        });

        AxisBase leftAxis = barChart.getAxisLeft();
        // A minimum of 0 keeps the baseline at zero, so bar heights compare directly.
        leftAxis.setAxisMinimum(0);
        leftAxis.setDrawGridLines(false);

        barChart.getAxisRight().setEnabled(false);

        Legend l = barChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setTextSize(10f);

        // When the chart already holds data, only the first data set's values change. Both notify
        // calls are needed so the data recomputes its bounds and the chart redraws with them.
        if (barChart.getData() != null && barChart.getData().getDataSetCount() > 0) {
            BarDataSet set = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            set.setValues(entryList);
            barChart.getData().notifyDataChanged();

            barChart.notifyDataSetChanged();
        } else {
            // The string passed here becomes the data set's legend label.
            BarDataSet dataSet1 = new BarDataSet(entryList, "车辆");
            dataSet1.setDrawIcons(false);
            dataSet1.setColor(Color.parseColor("#FD9A3A"));

            List dataSetList = new ArrayList<>();
            dataSetList.add(dataSet1);

            BarData data = new BarData(dataSetList);
            data.setValueTextSize(10f);
            // Bars sit one x unit apart, so a width of 0.5 leaves a gap of half a unit between
            // neighbours.
            data.setBarWidth(0.5f);

            barChart.setData(data);
        }
    }

    /**
     * Opens WaterDetailActivity through the base class's readyGo with no extras.
     */
    @OnClick(R2.id.tv_detail)
    void onDetail(){
        readyGo(WaterDetailActivity.class);
    }

    @OnClick(R2.id.tv_share)
    void onShare(){

    }

    @Override
    public void showResult(Object response) {

    }

    @Override
    public void showResult(Object response, String message) {
        // Comparing from the literal side means a null message simply fails to match.
        if("codeWaterAnalyze".equals(message)){

        }
    }

    @Override
    public void showError(String errorMsg) {

    }

    /**
     * Writes fixed texts into the summary views and makes the work, transfer and gather sections
     * visible.
     */
    private void setValue(){
        tvType.setText("转运类\u30005台");
        tvWaterCount.setText("5次");
        tvWaterQuantity.setText("5L");
        tvAvgWaterCount.setText("5次");
        linWork.setVisibility(View.VISIBLE);
        tvWorkMile.setText("5km");
        tvWorkTime.setText("5h");
        tvWorkArea.setText("5km");
        linTransfer.setVisibility(View.VISIBLE);
        tvTransferCount.setText("5次");
        linGather.setVisibility(View.VISIBLE);
        tvGatherCount.setText("5次");
    }

    /**
     * Delivered only while registered, that is between doBusiness and onDestroy; any event code
     * other than -1131 is ignored.
     */
    @Subscribe
    public void changeType(AnyEventType anyEventType){
        if(anyEventType.getEventCode() == -1131){
            getWaterData();
        }
    }

    public void getWaterData(){

    }

    @Override
    public void onDestroy() {
        // Unregistering stops changeType from receiving events after the fragment is destroyed.
        super.onDestroy();
        EventBusUtils.unregister(this);
    }
}
