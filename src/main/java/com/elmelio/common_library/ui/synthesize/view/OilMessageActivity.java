/*
 * Shows one vehicle's oil use over a date range: totals for oil, mileage and running time, fill-up
 * and leak counts, and a per-day list. initEventAndData reads the vehicle id and label from the
 * intent and sets up the list. isStart, the car dialog and each date pick all call getData, which
 * sends the query through the presenter. The reply comes back in showResult tagged codeOilTrend,
 * and setValue draws it. The query state lives in vbiId and in the text of the two date views, so
 * those views serve as both display and input.
 */
package com.elmelio.common_library.ui.synthesize.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.common_library.R;
import com.elmelio.common_library.R2;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.ui.synthesize.presenter.ISynthesizeContract;
import com.elmelio.common_library.ui.synthesize.presenter.SynthesizePresenter;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.PickerUtils;
import com.elmelio.common_library.widgets.dialog.CarDialog;
import com.elmelio.network_library.model.SingleOilBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.base_library.utils.HttpParams;

import picker.widget.DatePicker;

/**
 * 单车油耗查询：所选车辆在起止日期内的油耗、里程、加油与补漏，以及逐日油耗（从油耗详情、油耗分析进入）
 */
public class OilMessageActivity extends BaseMvpActivity<ISynthesizeContract.Presenter> implements ISynthesizeContract.View {

    @BindView(R2.id.tv_car)
    TextView tvCar;
    @BindView(R2.id.tv_time_start)
    TextView tvTimeStart;
    @BindView(R2.id.tv_time_end)
    TextView tvTimeEnd;
    @BindView(R2.id.tv_today_oil)
    TextView tvTodayOil;
    @BindView(R2.id.tv_avg_oil)
    TextView tvAvgOil;
    @BindView(R2.id.tv_hundred_oil)
    TextView tvHundredOil;
    @BindView(R2.id.tv_run_mile)
    TextView tvRunMile;
    @BindView(R2.id.tv_run_time)
    TextView tvRunTime;
    @BindView(R2.id.lin_work_mile)
    LinearLayout linWorkMile;
    @BindView(R2.id.tv_work_mile)
    TextView tvWorkMile;
    @BindView(R2.id.lin_work_time)
    LinearLayout linWorkTime;
    @BindView(R2.id.tv_work_time)
    TextView tvWorkTime;
    @BindView(R2.id.lin_transfer)
    LinearLayout linTransfer;
    @BindView(R2.id.tv_transfer_count)
    TextView tvTransferCount;
    @BindView(R2.id.lin_gather)
    LinearLayout linGather;
    @BindView(R2.id.tv_gather_count)
    TextView tvGatherCount;
    @BindView(R2.id.tv_oil_count)
    TextView tvOilCount;
    @BindView(R2.id.tv_oil_quantity)
    TextView tvOilQuantity;
    @BindView(R2.id.tv_leak_oil_count)
    TextView tvLeakOilCount;
    @BindView(R2.id.tv_leak_oil_quantity)
    TextView tvLeakOilquantity;
    @BindView(R2.id.rel_form)
    RelativeLayout relForm;
    @BindView(R2.id.lin_chart)
    LinearLayout linChart;
    @BindView(R2.id.rv_list)
    RecyclerView rvList;

    /**
     * Empty means no vehicle is chosen, and getData then sends nothing. It is set from the intent
     * or from the car dialog.
     */
    private String vbiId = "";
    /**
     * Created once in initEventAndData; setValue replaces its rows on each reply.
     */
    private MyBaseQuickAdapter<SingleOilBean.OilConsumeListBean, MyBaseViewHolder> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_oil_message;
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
        // Overwritten only when the extra exists, so a missing extra leaves the empty default in
        // place instead of null.
        if (getIntent().getStringExtra("vbiId") != null) {
            vbiId = getIntent().getStringExtra("vbiId");
        }
        String carNumber = getIntent().getStringExtra("carNumber");
        String carPlate = getIntent().getStringExtra("carPlate");
        // The label prefers carNumber, then carPlate, then empty. For example, with carNumber
        // empty and carPlate set, carPlate is shown.
        tvCar.setText(!StringUtils.isEmpty(carNumber) ? carNumber : StringUtils.isEmpty(carPlate) ? "" : carPlate);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyBaseQuickAdapter<SingleOilBean.OilConsumeListBean, MyBaseViewHolder>(R.layout.common_adapter_oil_day) {
            @Override
            protected void convert(MyBaseViewHolder helper, SingleOilBean.OilConsumeListBean item) {
                // A missing date shows blank and a missing oil value shows 0, so a row with no
                // oilWear reads 0L.
                helper.setText(R.id.tv_name, StringUtils.isEmpty(item.getSearchDate()) ? "" : item.getSearchDate());
                helper.setText(R.id.tv_value, (StringUtils.isEmpty(item.getOilWear()) ? "0" : item.getOilWear()) + "L");
            }
        };
        rvList.setAdapter(adapter);
    }

    @Override
    protected void isStart() {
        getData();
    }

    private void getData() {
        // With no vehicle there is nothing to ask for, so the screen keeps what it already shows.
        if (StringUtils.isEmpty(vbiId)) {
            return;
        }
        HttpParams httpParams = new HttpParams(ApiUrls.SINGLE_OIL_CONSUME);
        httpParams.put("vbiId", vbiId);
        // Until both dates are picked, the same ten days as the oil detail page.
        if (StringUtils.isEmpty(tvTimeStart.getText()) || StringUtils.isEmpty(tvTimeEnd.getText())) {
            httpParams.put("timeRange", 10);
        } else {
            // The dates are sent as the picked text, with year, month and day joined by dashes. A
            // single picked date is not enough, and the request falls back to timeRange above.
            httpParams.put("startTime", tvTimeStart.getText().toString());
            httpParams.put("endTime", tvTimeEnd.getText().toString());
        }
        // The answer arrives asynchronously in showResult, not here.
        mPresenter.singleOilConsume(httpParams);
    }

    @OnClick(R2.id.tv_car)
    void onCar() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // The chosen car replaces both the vehicle id and the label, preferring the inner project
        // number over the license. It then queries at once with the current dates.
        new CarDialog(this, car -> {
            vbiId = car.getVbiId();
            tvCar.setText(!StringUtils.isEmpty(car.getProjectInnerNo()) ? car.getProjectInnerNo() : car.getLicense());
            getData();
        }).show();
    }

    @OnClick(R2.id.tv_time_start)
    void onTimeStart() {
        pickDate(tvTimeStart);
    }

    @OnClick(R2.id.tv_time_end)
    void onTimeEnd() {
        pickDate(tvTimeEnd);
    }

    @OnClick(R2.id.tv_share)
    void onShare() {
    }

    private void pickDate(TextView target) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Each tap builds a new picker. The target view is captured, so this one method serves
        // both the start and the end date.
        DatePicker datePicker = new DatePicker(this, 0);
        PickerUtils.setDatePickerType(this, datePicker);
        datePicker.setSubmitText("确定");
        datePicker.setCancelText("取消");
        datePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The date is stored only as the view's text, which getData reads back as the
                // query value.
                target.setText(year + "-" + month + "-" + day);
                // Every pick re-queries, even when only one end is set; that request still uses
                // the default range.
                getData();
            }
        });
        datePicker.show();
        PickerUtils.setPickerTypeface(datePicker);
    }

    private void setValue(SingleOilBean bean) {
        // Values are shown as the bean returns them, with a unit appended. No rounding or
        // formatting happens here.
        tvTodayOil.setText(bean.getTodayOilwear() + "L");
        tvAvgOil.setText(bean.getAvgOilwear() + "L");
        tvHundredOil.setText(bean.getFuelForHundred() + "L");
        tvRunMile.setText(bean.getDriverMileage() + "km");
        tvRunTime.setText(bean.getDriverTime() + "h");

        // The same system codes as the oil detail page pick the one optional row.
        linWorkMile.setVisibility(View.GONE);
        // All four optional rows are hidden first, so a row shown for the previous vehicle's
        // system does not stay visible.
        linWorkTime.setVisibility(View.GONE);
        linTransfer.setVisibility(View.GONE);
        linGather.setVisibility(View.GONE);
        // A null code becomes empty so the equals calls are safe. A code that matches no branch
        // leaves all four rows hidden.
        String code = StringUtils.isEmpty(bean.getSystemCode()) ? "" : bean.getSystemCode();
        // Two codes share the work mileage and work time rows; each other branch shows exactly one
        // row.
        if (code.equals("qszyxt") || code.equals("political")) {
            linWorkMile.setVisibility(View.VISIBLE);
            linWorkTime.setVisibility(View.VISIBLE);
            tvWorkMile.setText(bean.getWorkMileage() + "km");
            tvWorkTime.setText(bean.getWorkTime() + "h");
        } else if (code.equals("ljqyxt")) {
            linTransfer.setVisibility(View.VISIBLE);
            tvTransferCount.setText(bean.getTodayTrips() + "次");
        } else if (code.equals("collect")) {
            linGather.setVisibility(View.VISIBLE);
            tvGatherCount.setText(bean.getCollectNumber() + "次");
        }

        tvOilCount.setText(bean.getAddOilCount() + "次");
        tvOilQuantity.setText(bean.getAddOilQuantity() + "L");
        tvLeakOilCount.setText(bean.getLeakOilCount() + "次");
        tvLeakOilquantity.setText(bean.getLeakOilQuantity() + "L");
        // setNewData replaces the day list rather than appending to it, so each query shows only
        // its own days.
        adapter.setNewData(bean.getOilConsumeList());
    }

    @Override
    public void showResult(Object obj, String code) {
        // Only replies tagged codeOilTrend that carry a body are drawn. Any other tag, or a null
        // body, changes nothing.
        if ("codeOilTrend".equals(code) && obj != null) {
            setValue((SingleOilBean) obj);
        }
    }

    @Override
    public void showResult(Object obj) {
    }

    @Override
    public void showError(String error) {
    }
}
