/*
 * A dialog for choosing a single day to compare, kept as year, month and day strings and shown in
 * textStart joined with dashes. The five-argument constructor supplies the starting day and the
 * ICompareService callback; onCreate binds the views with ButterKnife, writes the day and runs
 * checkTime. The previous-day and next-day buttons and the date picker each rewrite the three
 * fields and textStart, then call checkTime, which sets isDay when the shown day is today and
 * switches the next-day button's background. Next day is refused while isDay holds, and submit
 * hands textStart's text to the callback and cancels.
 */
package com.elmelio.common_library.widgets.dialog;

import com.blankj.utilcode.util.SizeUtils;

import picker.widget.DatePicker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;


import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import widget.ToastUtils;
import common.view.helper.ImmersiveHelper;

import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.R;
import com.elmelio.common_library.R2;
import com.elmelio.common_library.utils.DateUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.PickerUtils;
import com.elmelio.common_library.widgets.dialog.service.ICompareService;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.api.ApiService;

import java.util.Calendar;

/**
 * 对比的时间选择框;
 */

public class CompareDialog extends Dialog {

    private Context context;
    @BindView(R2.id.text_up)
    TextView textUp;//前一天
    @BindView(R2.id.text_on)
    TextView textOn;//后一天
    @BindView(R2.id.text_start)
    TextView textStart;//时间
    @BindView(R2.id.layout_start_tiem)
    LinearLayout layoutStartTiem;//选择时间
    @BindView(R2.id.text_submit)
    TextView textSubmit;//提交
    @BindView(R2.id.text_cancel)
    TextView textCancel;//取消

    private ApiService service;
    private Unbinder butterKnife;
    /**
     * True when textStart shows today; it starts true and checkTime sets it from the text.
     */
    private boolean isDay = true;
    private ICompareService compareService;
    private String mYear;//年
    private String mMonth;//月
    private String mDay;//日

    /**
     * Leaves compareService and the date fields unset; onCreate and submit read them.
     */
    public CompareDialog(Context context) {
        super(context, R.style.common_dialogstyle);
        this.context = context;
    }

    /**
     * Like the one-argument constructor, this leaves the callback and date fields unset.
     */
    public CompareDialog(Context context, int type) {
        super(context, R.style.common_dialogstyle);
        this.context = context;

    }

    /**
     * Only this constructor sets everything onCreate and submit need.
     */
    public CompareDialog(Context context, ICompareService compareService, String mYear, String mMonth, String mDay) {
        super(context, R.style.common_dialogstyle);
        service = ApiClient.getInstance().getApiService();
        this.context = context;
        this.compareService = compareService;
        this.mYear = mYear;
        this.mMonth = mMonth;
        this.mDay = mDay;
    }

    /**
     * 判断当天日期
     */
    private void checkTime() {
        try {
            // textStart is parsed with pattern yyyy-MM-dd; if parsing fails, the exception is
            // caught and isDay and the background stay as they were.
            long stime = DateUtils.parseDateLong(textStart.getText().toString(), "yyyy-MM-dd");
            boolean boo = DateUtils.isToday(stime);
            if (boo) {//当天
                isDay = true;
                // The next-day button uses one background when the day is today and the other when
                // it is not.
                textOn.setBackground(ContextCompat.getDrawable(context, R.drawable.common_bg_bbbbbb_radius_8));
            } else {//不是当天
                isDay = false;
                textOn.setBackground(ContextCompat.getDrawable(context, R.drawable.common_bg_main_color_radius_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cancel() {
        // The dialog is cancelled first and then the binding is released, which nulls the bound
        // view fields.
        super.cancel();
        if (butterKnife != null) {
            butterKnife.unbind();
        }
    }

    /**
     * 选择时间
     */
    @OnClick(R2.id.layout_start_tiem)
    public void layout_start_tiem_OnClick() {
        // A quick repeat tap is ignored.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        try {
            MLog.e(mYear + "==" + mMonth + "==" + mDay);
            // The context is cast to BaseMvpActivity, so the dialog must be built with one;
            // otherwise the cast fails, the catch below logs it, and no picker appears.
            DatePicker pop = new DatePicker((BaseMvpActivity) context, 0);
            PickerUtils.setDatePickerType(context, pop);
            Calendar calendar = Calendar.getInstance(); //获取Calendar对象
            final int year = calendar.get(Calendar.YEAR); //获取年份
            // Calendar.MONTH is zero-based, so one is added to get the month the picker expects.
            final int month = (calendar.get(Calendar.MONTH) + 1); //获取月份
            final int day = calendar.get(Calendar.DAY_OF_MONTH); //获取日
            pop.setCanceledOnTouchOutside(true);
            pop.setUseWeight(true);
            pop.setTopPadding(SizeUtils.dp2px(10f));
            // Choices run from the start of 2018 up to today, so no future day can be picked.
            pop.setRangeStart(2018, 1, 1);
            pop.setRangeEnd(year, month, day);
            // The stored strings are parsed as integers; non-numeric or null values throw and are
            // caught below, and no picker is shown.
            pop.setSelectedItem(Integer.valueOf(mYear), Integer.valueOf(mMonth), Integer.valueOf(mDay));
            pop.setCycleDisable(false);

            pop.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                @Override
                public void onDatePicked(String selectedYear, String selectedMonth, String selectedDay) {
                    mYear = selectedYear;
                    mMonth = selectedMonth;
                    mDay = selectedDay;
                    // The picked parts are joined with dashes in the order checkTime parses them.
                    textStart.setText(selectedYear + "-" + selectedMonth + "-" + selectedDay);
                    //选择当天禁止时间
                    checkTime();
                }
            });
            pop.show();
            PickerUtils.setPickerTypeface(pop);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_compare);
        butterKnife = ButterKnife.bind(this);
        ImmersiveHelper.getInstance().apply(getWindow().getDecorView());
        // The starting day is written and checked before the user can tap anything.
        textStart.setText(mYear + "-" + mMonth + "-" + mDay);
        checkTime();

    }

    /**
     * 取消;
     */
    @OnClick(R2.id.text_cancel)
    public void text_cancel_OnClick() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        this.cancel();
    }


    /**
     * 前一天的时间;
     */
    @OnClick(R2.id.text_up)
    public void text_up_OnClick() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // The day before is computed from textStart and split on dashes; the three parts are
        // stored back as year, month and day.
        String st = DateUtils.beforeDay(DateUtils.getDate(textStart.getText().toString()));
        String[] sb = st.split("-");
        mYear = sb[0];
        mMonth = sb[1];
        mDay = sb[2];
        textStart.setText(st);
        //选择当天禁止时间
        checkTime();
    }

    /**
     * 后一天的时间;
     */
    @OnClick(R2.id.text_on)
    public void text_on_OnClick() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // While the shown day is today, moving forward only shows a toast.
        if (isDay == true) {//当天不允许往后选择
            ToastUtils.show("没有超过当天的历史记录,请重新选择！");
        } else {
            // Same as the previous-day step, one day later; checkTime then recomputes isDay.
            String st = DateUtils.afterDay(DateUtils.getDate(textStart.getText().toString()));
            String[] sb = st.split("-");
            mYear = sb[0];
            mMonth = sb[1];
            mDay = sb[2];
            textStart.setText(st);
            //选择当天禁止时间
            checkTime();
        }
    }

    /**
     * 提交;
     */
    @OnClick(R2.id.text_submit)
    public void text_submit_OnClick() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        //返回日期给 调用者
        compareService.getValues(textStart.getText().toString());
        this.cancel();

    }
}
