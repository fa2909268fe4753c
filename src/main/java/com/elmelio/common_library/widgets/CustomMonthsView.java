/*
 * Month selector bar that shows a "yyyy-MM" month and lets the user step one month back, one month
 * forward, or tap the label to pick a year and month in a dialog. All three paths share mTimeMonth
 * as the selected month and keep it between defaultMonth and the current month. They swap the left
 * and right arrow icons when a bound is reached, then report the new month to
 * onMonthClickListener. Bounds are checked by comparing "yyyy-MM" strings, which sort in date
 * order because both parts are zero-padded. setActivity must be called before the label is tapped,
 * because the dialog is built on that activity.
 */
package com.elmelio.common_library.widgets;

import picker.widget.DatePicker;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


import widget.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.elmelio.common_library.R;
import com.elmelio.common_library.utils.PickerUtils;
import com.elmelio.common_library.utils.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 选择月份
 */
public class CustomMonthsView extends LinearLayout {
    private FrameLayout tvBeforeMonth;
    private TextView tvTimeMonth;
    private FrameLayout tvAfterMonth;
    private String mTimeMonth;
    private ImageView imgLeft;
    private ImageView imgRight;
    /**
     * Earliest selectable month in "yyyy-MM" form. The dialog parses year and month at fixed
     * substring positions, so setStartDate must keep this shape.
     */
    private String defaultMonth = "2018-01";
    /**
     * Custom toast message; when it is empty, each arrow shows its own default warning.
     */
    private String toastText = "";
    public OnMonthClickListener onMonthClickListener;
    /**
     * sdf1 to sdf3 split the current date into year, month and day numbers for the dialog's upper
     * bound.
     */
    private SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy");
    private SimpleDateFormat sdf2 = new SimpleDateFormat("MM");
    private SimpleDateFormat sdf3 = new SimpleDateFormat("dd");
    private Activity activity;


    public CustomMonthsView(Context context) {
        this(context, null);
    }

    /**
     * Resets the selection to the current month. It writes to tvTimeMonth, so the constructor
     * calls it after initView.
     */
    private void initDate() {
        String today = sdfMonth.format(new Date());
        mTimeMonth = today;
        tvTimeMonth.setText(mTimeMonth);
    }

    /**
     * Declared below initDate, but as a field initializer it is still assigned before the
     * constructor body runs, so initDate can use it.
     */
    private SimpleDateFormat sdfMonth = new SimpleDateFormat("yyyy-MM");
    /**
     * Previous-month arrow, with defaultMonth "2018-01" as an example. From "2018-02" the new
     * month "2018-01" compares equal, so the left icon switches to its alternate and the move is
     * allowed. From "2018-01" the new month "2017-12" compares lower, so only the toast appears
     * and the selection stays.
     */
    private OnClickListener onClickListener1 = new OnClickListener() {

        @Override
        public void onClick(View v) {
            Date mTime = TimeUtils.string2Date(mTimeMonth, sdfMonth);
            String newDate = TimeUtil.getMonthAgo1(mTime, -1, sdfMonth);//获取上个月
            // After a step back there is always room to step forward, so the right arrow returns
            // to its normal icon.
            imgRight.setImageResource(R.mipmap.common_pt_right);
            if (defaultMonth.compareTo(newDate) >= 0) {
                imgLeft.setImageResource(R.mipmap.common_pt_lefts);
            }
            if (defaultMonth.compareTo(newDate) > 0) {
                ToastUtils.show(StringUtils.isEmpty(toastText) ? "不能超过默认开始时间!" : toastText);
            } else {
                mTimeMonth = TimeUtil.getMonthAgo1(mTime, -1, sdfMonth);
                tvTimeMonth.setText(mTimeMonth);
                if (onMonthClickListener != null) {
                    onMonthClickListener.onClick(mTimeMonth);
                }
            }
        }
    };
    /**
     * Next-month arrow, mirroring the previous one against the current month. Reaching the current
     * month switches the right icon; going past it shows the toast and keeps the selection.
     */
    private OnClickListener onClickListener2 = new OnClickListener() {

        @Override
        public void onClick(View v) {
            Date mTime = TimeUtils.string2Date(mTimeMonth, sdfMonth);
            String newDate = TimeUtil.getMonthAgo1(mTime, 1, sdfMonth);//获取下个月
            imgLeft.setImageResource(R.mipmap.common_pt_left);
            if (sdfMonth.format(new Date()).compareTo(newDate) <= 0) {
                imgRight.setImageResource(R.mipmap.common_pt_rights);
            }
            if (sdfMonth.format(new Date()).compareTo(newDate) < 0) {
                ToastUtils.show(StringUtils.isEmpty(toastText) ? "不能超过当前时间!" : toastText);
            } else {
                mTimeMonth = newDate;
                tvTimeMonth.setText(mTimeMonth);
                if (onMonthClickListener != null) {
                    onMonthClickListener.onClick(mTimeMonth);
                }
            }
        }
    };
    private OnClickListener onClickListener3 = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // Builds a year-month picker limited from defaultMonth to today and preselected at the
            // current selection. mTimeMonth must be in "yyyy-MM" form, or substring and parseInt
            // throw.
            DatePicker picker = new DatePicker(activity, 1);
            PickerUtils.setDatePickerType(activity, picker);
            int selectedYear = Integer.parseInt(sdf1.format(new Date()));
            int selectedMonth = Integer.parseInt(sdf2.format(new Date()));
            int selectedDay = Integer.parseInt(sdf3.format(new Date()));
            picker.setUseWeight(true);
            picker.setRangeStart(Integer.parseInt(defaultMonth.substring(0, 4)), Integer.parseInt(defaultMonth.substring(5, 7)));
            picker.setRangeEnd(selectedYear, selectedMonth, selectedDay);
            picker.setSelectedItem(Integer.parseInt(mTimeMonth.substring(0, 4)), Integer.parseInt(mTimeMonth.substring(5, 7)));
            picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
                @Override
                public void onDatePicked(String year, String month) {
                    // The picked month replaces the selection directly. Both icons are reset, and
                    // each switches to its alternate only if the pick equals its bound.
                    mTimeMonth = year + "-" + month;
                    tvTimeMonth.setText(mTimeMonth);
                    imgLeft.setImageResource(R.mipmap.common_pt_left);
                    imgRight.setImageResource(R.mipmap.common_pt_right);
                    if (defaultMonth.compareTo(mTimeMonth) == 0) {
                        imgLeft.setImageResource(R.mipmap.common_pt_lefts);
                    }
                    if (sdfMonth.format(new Date()).compareTo(mTimeMonth) == 0) {
                        imgRight.setImageResource(R.mipmap.common_pt_rights);
                    }
                    if (onMonthClickListener != null) {
                        onMonthClickListener.onClick(mTimeMonth);
                    }
                }
            });
            picker.show();
            PickerUtils.setPickerTypeface(picker);
        }
    };

    public CustomMonthsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomMonthsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        initDate();
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.common_view_select_time_months, this, true);
        tvBeforeMonth = (FrameLayout) view.findViewById(R.id.tv_before_month);
        tvTimeMonth = (TextView) view.findViewById(R.id.tv_time_month);
        tvAfterMonth = (FrameLayout) view.findViewById(R.id.tv_after_month);
        imgLeft = (ImageView) view.findViewById(R.id.img_left);
        imgRight = (ImageView) view.findViewById(R.id.img_right);
        tvBeforeMonth.setOnClickListener(onClickListener1);
        tvAfterMonth.setOnClickListener(onClickListener2);
        tvTimeMonth.setOnClickListener(onClickListener3);
        imgLeft.setImageResource(R.mipmap.common_pt_left);
        imgRight.setImageResource(R.mipmap.common_pt_rights);
    }

    /**
     * Month before the selection, computed with the same step as the previous-month arrow, without
     * changing the selection or the icons.
     */
    public String getLastTime() {
        return TimeUtil.getMonthAgo1(TimeUtils.string2Date(mTimeMonth, sdfMonth), -1, sdfMonth);
    }

    public String getTime() {
        return mTimeMonth;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Sets only the selection and the label. Arrow icons and bounds are not rechecked, and the
     * listener is not called.
     */
    public void setInitDate(String time) {
        mTimeMonth = time;
        tvTimeMonth.setText(time);
    }

    /**
     * Returns to the current month and marks the right arrow as being at its bound.
     */
    public void setInitMonth() {
        initDate();
        imgRight.setImageResource(R.mipmap.common_pt_rights);
    }

    public void setOnMonthClickListener(OnMonthClickListener onMonthClickListener) {
        this.onMonthClickListener = onMonthClickListener;
    }

    /**
     * Changes only the lower bound; the current selection and icons stay as they are.
     */
    public void setStartDate(String startTime) {
        defaultMonth = startTime;
    }

    public void setToastText(String toastText) {
        this.toastText = toastText;
    }

    public interface OnMonthClickListener {
        void onClick(String date);
    }

}
