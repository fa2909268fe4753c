/*
 * Shows one vehicle's fuel-consumption detail screen. On start it reads vbiId from the intent,
 * hides the four system-specific rows and asks the presenter for the consumption data. The
 * presenter answers through showResult with a result code. A trend response replaces
 * singleOilBean, rebinds every view through setValue and draws the line chart; an attention
 * response flips the follow flag. The activity registers on the event bus in initEventAndData and
 * unregisters in onDestroy, and an event with code -1114 reloads the data. The click handlers all
 * read the last loaded singleOilBean, so before the first response they send the empty bean's
 * values.
 */
package com.elmelio.common_library.ui.synthesize.view;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.Consts;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.R;
import com.elmelio.common_library.R2;
import com.elmelio.common_library.ui.synthesize.presenter.ISynthesizeContract;
import com.elmelio.common_library.ui.synthesize.presenter.SynthesizePresenter;
import com.elmelio.common_library.utils.GlideUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.network_library.model.SingleOilBean;
import com.elmelio.network_library.request.ApiUrls;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class OilDetailActivity extends BaseMvpActivity<ISynthesizeContract.Presenter> implements ISynthesizeContract.View {

    /**
     * Defaults to an empty string, so when the intent carries no "vbiId" extra, getData sends an
     * empty id rather than null.
     */
    private String vbiId = "";

    @BindView(R2.id.iconWeather)
    ImageView iconWeather;
    @BindView(R2.id.tvWeather)
    TextView tvWeather;
    @BindView(R2.id.tvTemp)
    TextView tvTemp;
    @BindView(R2.id.tvTime)
    TextView tvTime;
    @BindView(R2.id.iconCar)
    ImageView iconCar;
    @BindView(R2.id.tvPlate)
    TextView tvPlate;
    @BindView(R2.id.tvAttendance)
    TextView tvAttendance;
    @BindView(R2.id.tvModel)
    TextView tvModel;
    @BindView(R2.id.tvState)
    TextView tvState;
    @BindView(R2.id.tvAddress)
    TextView tvAddress;
    @BindView(R2.id.linWeather)
    LinearLayout linWeather;
    @BindView(R2.id.tvTodayOil)
    TextView tvTodayOil;
    @BindView(R2.id.tvAvgOil)
    TextView tvAvgOil;
    @BindView(R2.id.tvHundredOil)
    TextView tvHundredOil;
    @BindView(R2.id.tvRunMile)
    TextView tvRunMile;
    @BindView(R2.id.tvRunTime)
    TextView tvRunTime;
    @BindView(R2.id.linWorkMile)
    LinearLayout linWorkMile;
    @BindView(R2.id.tvWorkMile)
    TextView tvWorkMile;
    @BindView(R2.id.linWorkTime)
    LinearLayout linWorkTime;
    @BindView(R2.id.tvWorkTime)
    TextView tvWorkTime;
    @BindView(R2.id.linTransfer)
    LinearLayout linTransfer;
    @BindView(R2.id.tvTransferCount)
    TextView tvTransferCount;
    @BindView(R2.id.linGather)
    LinearLayout linGather;
    @BindView(R2.id.tvGatherCount)
    TextView tvGatherCount;
    @BindView(R2.id.lineChart)
    LineChart lineChart;
    @BindView(R2.id.tvOilCount)
    TextView tvOilCount;
    @BindView(R2.id.tvOilQuantity)
    TextView tvOilQuantity;
    @BindView(R2.id.tvLeakOilCount)
    TextView tvLeakOilCount;
    @BindView(R2.id.tvLeakOilquantity)
    TextView tvLeakOilquantity;
    @BindView(R2.id.tvLoadOil)
    TextView tvLoadOil;
    @BindView(R2.id.tvRunInPeriod)
    TextView tvRunInPeriod;
    @BindView(R2.id.tvDisplacement)
    TextView tvDisplacement;
    @BindView(R2.id.tvFuelType)
    TextView tvFuelType;

    /**
     * Replaced as a whole by each trend response in showResult. The initial empty bean lets the
     * click handlers and setValue call its getters before any data has arrived.
     */
    private SingleOilBean singleOilBean = new SingleOilBean();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_oil_detail;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected ISynthesizeContract.Presenter initPresenter() {
        return new SynthesizePresenter();
    }

    @Override
    protected void initEventAndData() {
        EventBusUtils.register(this);
    }

    @Override
    protected void isStart() {

        // The null check keeps the "" default instead of storing null when the extra is absent.
        if (getIntent() != null && getIntent().getStringExtra("vbiId") != null) {
            vbiId = getIntent().getStringExtra("vbiId");
        }
        // All four optional rows start hidden; setValue later shows at most one group of them,
        // based on the loaded system code.
        linWorkMile.setVisibility(View.GONE);
        linWorkTime.setVisibility(View.GONE);
        linTransfer.setVisibility(View.GONE);
        linGather.setVisibility(View.GONE);

        getData();
    }

    @OnClick(R2.id.tvAttendance)
    void onAttention() {
        // Every guarded handler skips the action when NoDoubleClickUtils reports a repeated tap.
        if (!NoDoubleClickUtils.isDoubleClick()) {
            HttpParams httpParams = new HttpParams(ApiUrls.ADD_ATTENTION);
            httpParams.put("contentId", singleOilBean.getVbiId());
            httpParams.put("contentType", "1");
            // isCancel is true when the bean is currently attended, so the same endpoint both
            // follows and unfollows. The local flag is not changed here; it flips only when the
            // presenter reports "codeAddAttention" back through showResult.
            httpParams.put("isCancel", "1".equals(singleOilBean.getIsUserAttended()));
            mPresenter.addAttention(httpParams);
        }
    }


    @OnClick(4801)
    void onShare() {
    }

    @OnClick({4788, 4066})
    void onDetail() {
        if (!NoDoubleClickUtils.isDoubleClick()) {
            Postcard postcard = ARouter.getInstance().build("/contacts/carDetailActivity");
            // Passes the vbiId of the loaded bean, not the vbiId field read from the intent; both
            // match once data has loaded.
            postcard.withString("vbiId", singleOilBean.getVbiId());
            postcard.navigation(this);
        }
    }

    @OnClick(R2.id.tvOilQuery)
    void onOilQuery() {

        // Hands the vehicle id, plate and manufacturing number to OilMessageActivity as string
        // extras through readyGo.
        Bundle bundle = new Bundle();
        bundle.putString("vbiId", singleOilBean.getVbiId());
        bundle.putString("carPlate", singleOilBean.getVbiLicense());
        bundle.putString("carNumber", singleOilBean.getManufacturingNo());
        readyGo(OilMessageActivity.class, bundle);
    }

    @OnClick(4827)
    void onTtrack() {
        if (!NoDoubleClickUtils.isDoubleClick()) {
            Postcard postcard = ARouter.getInstance().build("/contacts/carTrackActivityTo");
            // Prefers the manufacturing number and falls back to the licence when it is empty. For
            // example, manufacturingNo "" and licence "A1" sends "A1".
            postcard.withString("license", !StringUtils.isEmpty(singleOilBean.getManufacturingNo()) ? singleOilBean.getManufacturingNo() : singleOilBean.getVbiLicense());
            postcard.navigation(this);
        }

    }

    //请求车辆实时油耗趋势数据
    private void getData() {
        HttpParams httpParams = new HttpParams(ApiUrls.SINGLE_OIL_CONSUME);
        httpParams.put("vbiId", vbiId);
        httpParams.put("timeRange", 10);
        mPresenter.singleOilConsume(httpParams);

    }


    private void setValue() {

        // Guards against a null bean, so every getter call below can run unchecked.
        if (singleOilBean == null) {
            singleOilBean = new SingleOilBean();
        }

        // Shows both identifiers when both exist, otherwise whichever one is non-empty. For
        // example, "M01" and "A1" give "M01(A1)", and an empty "M01" gives "A1".
        if (!StringUtils.isEmpty(singleOilBean.getManufacturingNo()) && !StringUtils.isEmpty(singleOilBean.getVbiLicense())) {
            tvPlate.setText(singleOilBean.getManufacturingNo() + "(" + singleOilBean.getVbiLicense() + ")");
        } else if (!StringUtils.isEmpty(singleOilBean.getManufacturingNo())) {
            tvPlate.setText(singleOilBean.getManufacturingNo());
        } else if (!StringUtils.isEmpty(singleOilBean.getVbiLicense())) {
            tvPlate.setText(singleOilBean.getVbiLicense());
        } else {
            tvPlate.setText("");
        }

        // Uses the same "1"-means-attended rule as onAttention and showResult, so the label and
        // the isCancel flag always agree.
        tvAttendance.setText("1".equals(singleOilBean.getIsUserAttended()) ? "取消关注" : "关注");

        tvModel.setText(singleOilBean.getVtiVehTypeName());
        if (StringUtils.isEmpty(singleOilBean.getCurrentPosition())) {
            // Shows a grey placeholder and clears the compound drawables, so a location icon set
            // by an earlier load does not remain beside the placeholder.
            tvAddress.setText(Html.fromHtml("<font color=\"#999999\">" + "暂无地址" + "</font>"));
            tvAddress.setCompoundDrawables(null, null, null, null);
        } else {
            tvAddress.setText(singleOilBean.getCurrentPosition());
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_location_window_address2);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tvAddress.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }

        // The branch order sets priority. workStatus "1" wins over enableStatus, and enableStatus
        // wins over onlineStatus. onlineStatus "0" is shown as "在线", and any other value,
        // including null, falls through to "离线".
        if ("1".equals(singleOilBean.getWorkStatus())) {
            tvState.setText("作业");
            tvState.setBackground(getResources().getDrawable(R.drawable.common_bg_3e99f6_radius_50));
        } else if ("维修".equals(singleOilBean.getEnableStatus())) {
            tvState.setText("维修");
            tvState.setBackground(getResources().getDrawable(R.drawable.common_bg_ff9813_radius_50));
        } else if ("无终端".equals(singleOilBean.getEnableStatus())) {
            tvState.setText("无终端");
            tvState.setBackground(getResources().getDrawable(R.drawable.common_bg_ff9813_radius_50));
        } else if ("0".equals(singleOilBean.getOnlineStatus())) {
            tvState.setText("在线");
            tvState.setBackground(getResources().getDrawable(R.drawable.common_bg_main_color_radius_50));
        } else {
            tvState.setText("离线");
            tvState.setBackground(getResources().getDrawable(R.drawable.common_bg_bbbbbb_radius_50));
        }


        // Appends the unit to each raw getter value; no number formatting is applied.
        tvTodayOil.setText(singleOilBean.getTodayOilwear() + "L");
        tvAvgOil.setText(singleOilBean.getAvgOilwear() + "L");
        tvHundredOil.setText(singleOilBean.getFuelForHundred() + "L");
        tvRunMile.setText(singleOilBean.getDriverMileage() + "km");
        tvRunTime.setText(singleOilBean.getDriverTime() + "h");


        // Hides all four rows again on every load, so a row shown for an earlier system code does
        // not stay visible after a reload.
        linWorkMile.setVisibility(View.GONE);
        linWorkTime.setVisibility(View.GONE);
        linTransfer.setVisibility(View.GONE);
        linGather.setVisibility(View.GONE);

        // The system code picks the extra row. "qszyxt" and "political" show work mileage and
        // time, "ljqyxt" shows trips and "collect" shows the collect count. "qtclxt" and any other
        // code show none.
        if ("qszyxt".equals(singleOilBean.getSystemCode()) || "political".equals(singleOilBean.getSystemCode())) {
            linWorkMile.setVisibility(View.VISIBLE);
            linWorkTime.setVisibility(View.VISIBLE);

            tvWorkMile.setText(singleOilBean.getWorkMileage() + "km");
            tvWorkTime.setText(singleOilBean.getWorkTime() + "h");

        } else if ("ljqyxt".equals(singleOilBean.getSystemCode())) {
            linTransfer.setVisibility(View.VISIBLE);
            tvTransferCount.setText(singleOilBean.getTodayTrips() + "次");

        } else if ("collect".equals(singleOilBean.getSystemCode())) {
            linGather.setVisibility(View.VISIBLE);
            tvGatherCount.setText(singleOilBean.getCollectNumber() + "次");

        } else if ("qtclxt".equals(singleOilBean.getSystemCode())) {

        }

        tvOilCount.setText(singleOilBean.getAddOilCount() + "次");
        tvOilQuantity.setText(singleOilBean.getAddOilQuantity() + "L");
        tvLeakOilCount.setText(singleOilBean.getLeakOilCount() + "次");
        tvLeakOilquantity.setText(singleOilBean.getLeakOilQuantity() + "L");
        // An empty fuel load is shown as "0L" instead of a bare unit.
        tvLoadOil.setText(StringUtils.isEmpty(singleOilBean.getFuelLoad()) ? "0L" : singleOilBean.getFuelLoad() + "L");
        tvRunInPeriod.setText("1".equals(singleOilBean.getBreakInPeriod()) ? "是" : "否");
        tvDisplacement.setText(StringUtils.isEmpty(singleOilBean.getDisplacement()) ? "" : singleOilBean.getDisplacement() + "");
        tvFuelType.setText(StringUtils.isEmpty(singleOilBean.getOilType()) ? "" : singleOilBean.getOilType() + "");

        // Shows the weather block when at least one of the five weather fields is non-empty. When
        // all are empty it uses INVISIBLE rather than GONE, so the block keeps its space in the
        // layout.
        if (!(StringUtils.isEmpty(singleOilBean.getWeatherIconUrl()) && StringUtils.isEmpty(singleOilBean.getTodayWeather())
                && StringUtils.isEmpty(singleOilBean.getTodayMinTemperature()) && StringUtils.isEmpty(singleOilBean.getTodayMaxTemperature())
                && StringUtils.isEmpty(singleOilBean.getCurrentDate()))) {
            linWeather.setVisibility(View.VISIBLE);

            if (!StringUtils.isEmpty(singleOilBean.getWeatherIconUrl())) {
                iconWeather.setVisibility(View.VISIBLE);
                String weatherIconUrl = StrUtil.getDefaultValue(singleOilBean.getWeatherIconUrl());
                // A relative icon path is prefixed with the host and "/hjcarService". For example,
                // "/img/a.png" becomes Consts.HOST + "/hjcarService/img/a.png", while a full
                // "http..." URL is used as is.
                if (!weatherIconUrl.startsWith("http")) {
                    weatherIconUrl = Consts.HOST + "/hjcarService" + weatherIconUrl;
                }
                GlideUtils.getInstance().loadImage(this, iconWeather, weatherIconUrl, R.mipmap.icon_weather_fine);
            } else {
                iconWeather.setVisibility(View.GONE);
            }

            tvWeather.setText(singleOilBean.getTodayWeather());
            // For example, a minimum of "5" and a maximum of "12" are shown as "5℃~12℃".
            tvTemp.setText(singleOilBean.getTodayMinTemperature() + "℃~" + singleOilBean.getTodayMaxTemperature() + "℃");
            tvTime.setText(singleOilBean.getCurrentDate());
        } else {
            linWeather.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void showResult(Object obj, String code) {

        // The result code picks the branch; any other code is ignored.
        if ("codeAddAttention".equals(code)) {
            // Toggles the local flag only after the presenter reports the attention request, then
            // refreshes the label and posts event -1119 carrying the new flag value to event-bus
            // subscribers.
            if ("1".equals(singleOilBean.getIsUserAttended())) {
                singleOilBean.setIsUserAttended("0");
            } else {
                singleOilBean.setIsUserAttended("1");
            }

            tvAttendance.setText("1".equals(singleOilBean.getIsUserAttended()) ? "取消关注" : "关注");
            EventBusUtils.post(-1119, singleOilBean.getIsUserAttended());

        } else if ("codeOilTrend".equals(code)) {
            // A null payload leaves the previous bean, views and chart unchanged.
            if (obj == null) {
                return;
            }

            singleOilBean = (SingleOilBean) obj;

            // setValue runs before the chart is built, so the text views update even when the list
            // is empty.
            setValue();

            List<String> xVals = new ArrayList<>();
            ArrayList<Entry> yVals = new ArrayList<>();

            // Each point uses its list index as the x value, and its searchDate is stored at the
            // same index in xVals for the axis formatter. An empty oilWear is plotted as 0; any
            // other value goes through Float.parseFloat, so it must be numeric text.
            for (int i = 0; i < singleOilBean.getOilConsumeList().size(); i++) {

                SingleOilBean.OilConsumeListBean oilConsumeListBean = singleOilBean.getOilConsumeList().get(i);
                xVals.add(oilConsumeListBean.getSearchDate());
                yVals.add(new Entry(i, StringUtils.isEmpty(oilConsumeListBean.getOilWear()) ? 0 : Float.parseFloat(oilConsumeListBean.getOilWear())));
            }
            initChart(xVals, yVals);
        }

    }

    @Override
    public void showResult(Object obj) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }


    /**
     * Handles every AnyEventType posted on the bus, but only code -1114 triggers a reload; the
     * reload then arrives through showResult like the first load.
     */
    @Subscribe
    public void reFresh(AnyEventType event) {
        if (-1114 == event.getEventCode()) {
            getData();
        }
    }


    @Override
    public void showError(String error) {
    }

    /*
    初始化图表
    * */
    private void initChart(final List<String> xVals, ArrayList<Entry> yVals) {
        // no description text
        lineChart.getDescription().setEnabled(false);
        // Runs on every trend response, so these settings are applied again on each reload.
        lineChart.setTouchEnabled(true);
        lineChart.setDragDecelerationFrictionCoef(0.9f);
        // enable scaling and dragging
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(true);
        lineChart.setDrawGridBackground(false);
        lineChart.setHighlightPerDragEnabled(true);
        lineChart.setPinchZoom(true);
        // Only horizontal scaling is allowed, so pinch and drag zoom the time axis while the Y
        // range stays fixed.
        lineChart.setScaleYEnabled(false);
        lineChart.animateX(1000);
        Legend l = lineChart.getLegend();
        l.setEnabled(false);
        l.setTextColor(Color.parseColor("#333333"));
        l.setTextSize(10f);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setTextSize(10f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.parseColor("#333333"));
        // Granularity 1 together with one label per point asks for a label at every integer index,
        // and those indexes match the entry x values built in showResult.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(xVals.size());
        xAxis.setCenterAxisLabels(false);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setValueFormatter(new com.github.mikephil.charting.formatter.IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Turns an axis value back into a list index. Values outside 0 to size-1, or a
                // null date, give an empty label. For example, with 3 points, 2.0 gives xVals[2]
                // and 3.0 gives "".
                if (value < 0 || value >= xVals.size() || xVals.get((int) value) == null)
                    return "";
                return xVals.get((int) value);
            }
        });
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setTextColor(Color.parseColor("#333333"));
        // Fixes the Y axis at zero, so the zero values plotted for empty oilWear sit on the
        // baseline.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawGridLines(false);
        leftAxis.setGranularityEnabled(true);
        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);
        // On a reload the chart already holds data, so the first dataset gets the new values, and
        // both the data and the chart are notified so that ranges are recomputed. The styled
        // dataset below is built only on the first call.
        if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            set1.setValues(yVals);
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            LineDataSet set1 = new LineDataSet(yVals, "油耗");
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setColor(Color.parseColor("#3370FF"));
            set1.setValueTextSize(8f);
            // Draws a smoothed line with no point circles or value labels; the value text settings
            // only take effect if drawing values is turned on again.
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set1.setLineWidth(2f);
            set1.setDrawCircles(false);
            set1.setDrawValues(false);
            // create a data object with the datasets
            LineData data = new LineData(set1);
            data.setValueTextColor(Color.parseColor("#3370FF"));
            data.setValueTextSize(8f);
            // set data
            lineChart.setData(data);
        }
        // Redraws the chart after either branch, so new or updated values appear immediately.
        lineChart.invalidate();
        lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, com.github.mikephil.charting.highlight.Highlight h) {
                for (int datasetIndex = 0; datasetIndex < lineChart.getData().getDataSets().size(); ++datasetIndex) {
                    List<Entry> entries = ((LineDataSet) lineChart.getData().getDataSets().get(datasetIndex)).getValues();
                    for (int entryIndex = 0; entryIndex < entries.size(); ++entryIndex) {
                        if (entries.get(entryIndex) == e) {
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
