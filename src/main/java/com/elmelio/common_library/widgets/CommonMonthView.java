/*
 * Works like the day control but for a month held as yyyy-MM. The previous and next buttons step
 * mTimeMonth by one month, and tapping the text opens a year-month dialog. The handlers share
 * mTimeMonth, keep it between defaultMonth and the current month, switch the arrow icons to their
 * bound variants at either end, and report each accepted value to OnMonthClickListener. Bounds
 * compare zero-padded strings, whose order matches calendar order. The dialog needs the activity
 * given by setActivity.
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
 * 年月为一体的控件View
 */

public class CommonMonthView extends LinearLayout {
    private FrameLayout tvBeforeMonth; //左侧日期切换控件
    private TextView tvTimeMonth; //月
    private FrameLayout tvAfterMonth; //日期切换控件
    private ImageView imgLeft;
    private ImageView imgRight;
    /**
     * Null until initDate runs in the constructor. Kept in yyyy-MM form for the substring offsets
     * and the string comparisons.
     */
    private String mTimeMonth; //当前选中的月份
    /**
     * Earliest month. setStartDate must keep yyyy-MM form, because offsets 0–4 and 5–7 are parsed
     * as year and month.
     */
    private String defaultMonth = "2018-01"; //可选的最早月份
    private String toastText = ""; //tips
    private boolean lengthTag = true; //true 显示完整月份, false 只显示前两位加省略号

    private Activity activity;

    public OnMonthClickListener onMonthClickListener;
    public OnViewClickListener onViewClickListener;

    private SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy");
    private SimpleDateFormat sdf2 = new SimpleDateFormat("MM");
    private SimpleDateFormat sdf3 = new SimpleDateFormat("dd");
    private SimpleDateFormat sdfMonth = new SimpleDateFormat("yyyy-MM");


    public CommonMonthView(Context context) {
        this(context, null);
    }

    public CommonMonthView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView must come before initDate, which writes into tvTimeMonth. The listener fields are
     * already set, because initialisers run right after super returns.
     */
    public CommonMonthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        initDate();
    }

    /**
     * Previous-month handler. A candidate equal to defaultMonth is accepted and marks the left
     * bound; one before it is refused with a toast, leaving mTimeMonth as it is. Example: from the
     * month right after the start, the candidate equals the start, so compareTo gives 0, the month
     * moves and the left icon switches.
     */
    private View.OnClickListener onClickListener1 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onViewClickListener != null) {
                onViewClickListener.onClick();
            }
            Date date = TimeUtils.string2Date(mTimeMonth, sdfMonth);
            String nowTime = TimeUtil.getMonthAgo1(date, -1, sdfMonth);
            imgRight.setImageResource(R.mipmap.common_pt_right);
            if (defaultMonth.compareTo(nowTime) >= 0) {
                imgLeft.setImageResource(R.mipmap.common_pt_lefts);
            }
            if (defaultMonth.compareTo(nowTime) > 0) {
                ToastUtils.show(StringUtils.isEmpty(toastText) ? "不能超过默认开始时间!" : toastText);
            } else {
                mTimeMonth = TimeUtil.getMonthAgo1(date, -1, sdfMonth);
                // Sets the full value directly, without the lengthTag branch used by setInitDate.
                tvTimeMonth.setText(mTimeMonth);
                if (onMonthClickListener != null) {
                    onMonthClickListener.onClick(mTimeMonth);
                }
            }
        }
    };


    /**
     * Next-month handler. Reaching the current month switches the right icon to its bound variant,
     * and a candidate after it is refused with a toast.
     */
    private View.OnClickListener onClickListener2 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onViewClickListener != null) {
                onViewClickListener.onClick();
            }
            Date date = TimeUtils.string2Date(mTimeMonth, sdfMonth);
            String nowTime = TimeUtil.getMonthAgo1(date, 1, sdfMonth);
            imgLeft.setImageResource(R.mipmap.common_pt_left);
            // The current month is formatted on each tap, so the upper bound follows the clock
            // into a new month.
            if (sdfMonth.format(new Date()).compareTo(nowTime) <= 0) {
                imgRight.setImageResource(R.mipmap.common_pt_rights);
            }
            if (sdfMonth.format(new Date()).compareTo(nowTime) < 0) {
                ToastUtils.show(StringUtils.isEmpty(toastText) ? "不能超过当前时间!" : toastText);
            } else {
                mTimeMonth = nowTime;
                tvTimeMonth.setText(mTimeMonth);
                if (onMonthClickListener != null) {
                    onMonthClickListener.onClick(mTimeMonth);
                }
            }
        }
    };

    /**
     * Opens the year-month dialog limited from defaultMonth to today, with mTimeMonth preselected.
     */
    private View.OnClickListener onClickListener3 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onViewClickListener != null) {
                onViewClickListener.onClick();
            }
            DatePicker picker = new DatePicker(activity, 1);
            PickerUtils.setDatePickerType(activity, picker);
            int year = Integer.parseInt(sdf1.format(new Date())); //当前年份
            int month = Integer.parseInt(sdf2.format(new Date())); //当前月份
            int day = Integer.parseInt(sdf3.format(new Date())); //当前天
            picker.setUseWeight(true);
            // Offsets 0–4 and 5–7 take year and month out of yyyy-MM; parseInt drops the month's
            // leading zero.
            picker.setRangeStart(Integer.parseInt(defaultMonth.substring(0, 4)), Integer.parseInt(defaultMonth.substring(5, 7)));
            picker.setRangeEnd(year, month, day);
            picker.setSelectedItem(Integer.parseInt(mTimeMonth.substring(0, 4)), Integer.parseInt(mTimeMonth.substring(5, 7)));
            picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
                @Override
                public void onDatePicked(String year, String month) {
                    // Rebuilt from the picker's strings. Both icons are reset, then only an exact
                    // match with either bound switches one to its bound variant.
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

    /**
     * Starts on the current month, which matches the right icon's bound state set in initView.
     */
    private void initDate() {
        mTimeMonth = sdfMonth.format(new Date());
        if (lengthTag) {
            tvTimeMonth.setText(mTimeMonth);
        } else {
            // A seven-character yyyy-MM value shrinks to its first two characters plus three dots.
            tvTimeMonth.setText(mTimeMonth.substring(0, 2) + "...");
        }
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.common_view_months, this, true);
        tvBeforeMonth = (FrameLayout) view.findViewById(R.id.tv_before_month);
        tvTimeMonth = (TextView) view.findViewById(R.id.tv_time_month);
        tvAfterMonth = (FrameLayout) view.findViewById(R.id.tv_after_month);
        imgLeft = view.findViewById(R.id.img_left);
        imgRight = view.findViewById(R.id.img_right);

        tvBeforeMonth.setOnClickListener(onClickListener1);
        tvAfterMonth.setOnClickListener(onClickListener2);
        tvTimeMonth.setOnClickListener(onClickListener3);
        imgLeft.setImageResource(R.mipmap.common_pt_left);
        imgRight.setImageResource(R.mipmap.common_pt_rights);
    }

    /**
     * 获取当前时间
     */
    public String getTime() {
        return mTimeMonth;
    }

    /**
     * 获取上个月
     */
    public String getLastTime() {
        // Computes the month before mTimeMonth without changing it and without checking
        // defaultMonth.
        return TimeUtil.getMonthAgo1(TimeUtils.string2Date(mTimeMonth, sdfMonth), -1, sdfMonth);
    }

    /**
     * 传递activity参数
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Goes back to the current month with the right bound marked; the left icon is not touched.
     */
    public void setInitMonth() {
        initDate();
        imgRight.setImageResource(R.mipmap.common_pt_rights);
    }

    /**
     * Unlike the day control, this stores the given value before redrawing. It does no bound check
     * and no icon update.
     */
    public void setInitDate(String time) {
        this.mTimeMonth = time;
        if (lengthTag) {
            tvTimeMonth.setText(mTimeMonth);
        } else {
            tvTimeMonth.setText(mTimeMonth.substring(0, 2) + "...");
        }
    }


    /**
     * 传递activity参数和显示长度标识
     */
    public void setActivity(Activity activity, boolean lengthTag) {
        // Only stores the flag; setLengthTag is needed for an immediate redraw.
        this.activity = activity;
        this.lengthTag = lengthTag;
    }

    /**
     * 设置是否显示完整月份
     */
    public void setLengthTag(boolean lengthTag) {
        this.lengthTag = lengthTag;
        if (lengthTag) {
            tvTimeMonth.setText(mTimeMonth);
        } else {
            tvTimeMonth.setText(mTimeMonth.substring(0, 2) + "...");
        }
    }

    /**
     * 月份切换点击事件
     */
    public void setOnMonthClickListener(OnMonthClickListener onMonthClickListener) {
        this.onMonthClickListener = onMonthClickListener;
    }

    /**
     * 点击开始日期限制
     */
    public void setStartDate(String startDate) {
        // Checked on the next tap; the current month and icons are not revalidated.
        this.defaultMonth = startDate;
    }

    /**
     * 点击开始时间tips
     */
    public void setToastText(String toast) {
        this.toastText = toast;
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    /**
     * Receives the new yyyy-MM value after each accepted step or pick.
     */
    public interface OnMonthClickListener {
        void onClick(String month);
    }

    /**
     * Fires on every tap of the three areas, before the bound checks, even when a step is then
     * refused.
     */
    public interface OnViewClickListener {
        void onClick();
    }

}
