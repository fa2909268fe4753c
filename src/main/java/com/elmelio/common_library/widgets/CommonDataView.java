/*
 * Shows one selected day as a yyyy-MM-dd string between a previous and a next button. The user can
 * step it by one day or pick it from a date dialog. All three click handlers read and write the
 * shared mTimeDay, keep it between defaultDay and today, switch the two arrow icons to their bound
 * variants at either end, and report each accepted value through OnDayClickListener. Bounds are
 * checked by plain string comparison, which follows date order because every part is zero-padded
 * to a fixed width. setActivity must be called before the middle text is tapped, since the dialog
 * is built from that activity.
 */
package com.elmelio.common_library.widgets;

import picker.widget.DatePicker;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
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
import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.R;
import com.elmelio.common_library.utils.PickerUtils;
import com.elmelio.common_library.utils.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 年月日为一体的控件View
 */

public class CommonDataView extends LinearLayout {
    private Context context;
    private FrameLayout tvBeforeDay; //左侧日期切换控件
    private TextView tvTimeDay; //日
    private FrameLayout tvAfterDay; //日期切换控件
    private ImageView imgLeft;
    private ImageView imgRight;
    /**
     * Always kept in yyyy-MM-dd form, because the picker handler cuts it at fixed substring
     * offsets and the bound checks compare it as a string.
     */
    private String mTimeDay = ""; //当前选中的日期
    /**
     * Lower bound for both stepping and the picker. setStartDate replaces it and must keep the
     * same yyyy-MM-dd shape, since the picker splits it at offsets 0–4, 5–7 and 8–10.
     */
    private String defaultDay = "2018-01-01"; //可选的最早日期
    private boolean lengthTag = true; //true 显示完整日期, false 只显示前两位加省略号
    private String toastText = ""; //tips
    private Activity activity;

    /**
     * Separate formatters give today's year, month and day as strings, which the picker handler
     * parses to ints for the range end.
     */
    private SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy");
    private SimpleDateFormat sdf2 = new SimpleDateFormat("MM");
    private SimpleDateFormat sdf3 = new SimpleDateFormat("dd");
    private SimpleDateFormat sdfDay = new SimpleDateFormat("yyyy-MM-dd");

    public OnDayClickListener onDayClickListener;
    public OnViewClickListener onViewClickListener;


    public CommonDataView(Context context) {
        this(context, null);
    }

    public CommonDataView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Field initialisers, including the three click listeners, run right after super returns, so
     * they already exist when initView attaches them. initView must run before initDate, because
     * initDate writes into tvTimeDay.
     */
    public CommonDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
        initDate();
    }

    /**
     * Previous-day handler. The right icon is reset, since a step back always leaves room forward.
     * If the candidate equals defaultDay, the step still happens and the left icon takes its bound
     * variant. If the candidate is before defaultDay, the toast shows (custom text when set) and
     * mTimeDay stays unchanged. Example: when mTimeDay is one day after the start, the candidate
     * equals the start, so compareTo gives 0, the date moves and the left icon marks the end.
     */
    private View.OnClickListener onClickListener1 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Fires on every tap before any bound check, even when the step is then refused.
            if (onViewClickListener != null) {
                onViewClickListener.onClick();
            }
            Date date = TimeUtils.string2Date(mTimeDay, sdfDay);
            String nowTime = TimeUtil.getDayAgo1(date, -1, sdfDay);
            imgRight.setImageResource(R.mipmap.common_pt_right);
            if (defaultDay.compareTo(nowTime) >= 0) {
                imgLeft.setImageResource(R.mipmap.common_pt_lefts);
            }
            if (defaultDay.compareTo(nowTime) > 0) {
                ToastUtils.show(StringUtils.isEmpty(toastText) ? "不能超过默认开始时间!" : toastText);
            } else {
                // Recomputes the same value as nowTime from the unchanged date.
                mTimeDay = TimeUtil.getDayAgo1(date, -1, sdfDay);
                setInitDate(mTimeDay);
                if (onDayClickListener != null) {
                    onDayClickListener.onClick(mTimeDay);
                }
            }
        }
    };


    /**
     * Next-day handler, the mirror of the previous one with today as the upper bound. Reaching
     * today switches the right icon to its bound variant, and a candidate after today is refused
     * with a toast.
     */
    private View.OnClickListener onClickListener2 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onViewClickListener != null) {
                onViewClickListener.onClick();
            }
            Date date = TimeUtils.string2Date(mTimeDay, sdfDay);
            String nowTime = TimeUtil.getDayAgo1(date, 1, sdfDay);
            imgLeft.setImageResource(R.mipmap.common_pt_left);
            // Today is formatted fresh on each tap, so the upper bound follows the clock past
            // midnight.
            if (sdfDay.format(new Date()).compareTo(nowTime) <= 0) {
                imgRight.setImageResource(R.mipmap.common_pt_rights);
            }
            if (sdfDay.format(new Date()).compareTo(nowTime) < 0) {
                ToastUtils.show(StringUtils.isEmpty(toastText) ? "不能超过当前时间!" : toastText);
            } else {
                mTimeDay = nowTime;
                setInitDate(mTimeDay);
                if (onDayClickListener != null) {
                    onDayClickListener.onClick(mTimeDay);
                }
            }
        }
    };

    /**
     * Opens the date dialog limited from defaultDay to today, with mTimeDay preselected. A parse
     * failure before show is caught and printed, so no dialog appears.
     */
    private View.OnClickListener onClickListener3 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onViewClickListener != null) {
                onViewClickListener.onClick();
            }
            try {
                MLog.e("defaultDay==" + defaultDay);
                DatePicker picker = new DatePicker(activity, 0);
                PickerUtils.setDatePickerType(activity, picker);
                int year = Integer.parseInt(sdf1.format(new Date())); //当前年份
                int month = Integer.parseInt(sdf2.format(new Date())); //当前月份
                int day = Integer.parseInt(sdf3.format(new Date())); //当前天
                picker.setUseWeight(true);
                // Fixed offsets take year, month and day out of yyyy-MM-dd. For example,
                // characters 5 to 7 hold the two-digit month, and parseInt turns it into an int
                // without its leading zero.
                picker.setRangeStart(Integer.parseInt(defaultDay.substring(0, 4)), Integer.parseInt(defaultDay.substring(5, 7)), Integer.parseInt(defaultDay.substring(8, 10)));
                picker.setRangeEnd(year, month, day);
                picker.setSelectedItem(Integer.parseInt(mTimeDay.substring(0, 4)), Integer.parseInt(mTimeDay.substring(5, 7)), Integer.parseInt(mTimeDay.substring(8, 10)));
                picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        // The new value is joined from the picker's strings, so it keeps
                        // yyyy-MM-dd form only if month and day come back zero-padded.
                        mTimeDay = year + "-" + month + "-" + day;
                        setInitDate(mTimeDay);
                        imgLeft.setImageResource(R.mipmap.common_pt_left);
                        imgRight.setImageResource(R.mipmap.common_pt_right);
                        // Both icons were just reset to normal, so only an exact match with either
                        // bound switches one to its bound variant.
                        if (defaultDay.compareTo(mTimeDay) == 0) {
                            imgLeft.setImageResource(R.mipmap.common_pt_lefts);
                        }
                        if (sdfDay.format(new Date()).compareTo(mTimeDay) == 0) {
                            imgRight.setImageResource(R.mipmap.common_pt_rights);
                        }
                        if (onDayClickListener != null) {
                            onDayClickListener.onClick(mTimeDay);
                        }
                    }
                });

                picker.show();

                PickerUtils.setPickerTypeface(picker);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * Starts on today, which is why initView sets the right icon to its bound variant.
     */
    private void initDate() {
        mTimeDay = sdfDay.format(new Date());
        if (lengthTag) {
            tvTimeDay.setText(mTimeDay);
        } else {
            // With lengthTag false, a ten-character date shrinks to its first two characters (the
            // century digits) plus three dots.
            tvTimeDay.setText(mTimeDay.substring(0, 2) + "...");
        }
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.common_view_data, this, true);
        tvBeforeDay = (FrameLayout) view.findViewById(R.id.tv_before_day);
        tvTimeDay = (TextView) view.findViewById(R.id.tv_time_day);
        tvAfterDay = (FrameLayout) view.findViewById(R.id.tv_after_day);
        imgLeft = view.findViewById(R.id.img_left);
        imgRight = view.findViewById(R.id.img_right);

        tvBeforeDay.setOnClickListener(onClickListener1);
        tvAfterDay.setOnClickListener(onClickListener2);
        tvTimeDay.setOnClickListener(onClickListener3);
        imgLeft.setImageResource(R.mipmap.common_pt_left);
        imgRight.setImageResource(R.mipmap.common_pt_rights);
    }

    /**
     * 获取当前时间
     */
    public String getTime() {
        return mTimeDay;
    }

    /**
     * 获取前一天
     */
    public String getLastTime() {
        // Computes the day before mTimeDay without changing it and without checking defaultDay.
        return TimeUtil.getDayAgo1(TimeUtils.string2Date(mTimeDay, sdfDay), -1, sdfDay);
    }

    /**
     * 传递activity参数
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Resets to today and marks the right bound; the left icon is left as it was.
     */
    public void setInitDate() {
        initDate();
        imgRight.setImageResource(R.mipmap.common_pt_rights);
    }

    /**
     * Redraws tvTimeDay from the current mTimeDay, so callers assign the field first.
     */
    public void setInitDate(String time) {
        if (lengthTag) {
            tvTimeDay.setText(mTimeDay);
        } else {
            tvTimeDay.setText(mTimeDay.substring(0, 2) + "...");
        }
    }


    /**
     * 传递activity参数和显示长度标识
     */
    public void setActivity(Activity activity, boolean lengthTag) {
        // Stores the flag without redrawing. Unlike setLengthTag, the shortened form only appears
        // on the next redraw.
        this.activity = activity;
        this.lengthTag = lengthTag;
    }

    /**
     * 设置是否显示完整日期
     */
    public void setLengthTag(boolean lengthTag) {
        this.lengthTag = lengthTag;
        if (lengthTag) {
            tvTimeDay.setText(mTimeDay);
        } else {
            tvTimeDay.setText(mTimeDay.substring(0, 2) + "...");
        }
    }

    /**
     * 设置当前日期
     */
    public void setTimeDay(String timeDay) {
        mTimeDay = timeDay;
        setInitDate(mTimeDay);
        // The right icon shows whether timeDay is today or later. The left icon switches to its
        // bound variant only when timeDay is at or before a non-empty defaultDay, and is otherwise
        // left unchanged.
        if (sdfDay.format(new Date()).compareTo(mTimeDay) <= 0) {
            imgRight.setImageResource(R.mipmap.common_pt_rights);
        } else {
            imgRight.setImageResource(R.mipmap.common_pt_right);
        }
        if (!TextUtils.isEmpty(defaultDay) && defaultDay.compareTo(mTimeDay) >= 0) {
            imgLeft.setImageResource(R.mipmap.common_pt_lefts);
        }
    }

    /**
     * 日期切换点击事件
     */
    public void setOnDayClickListener(OnDayClickListener onDayClickListener) {
        this.onDayClickListener = onDayClickListener;
    }

    /**
     * 点击开始日期限制
     */
    public void setStartDate(String startDate) {
        // Takes effect on the next tap; the current date and icons are not rechecked.
        this.defaultDay = startDate;
    }

    /**
     * 超出日期范围时的提示语
     */
    public void setToastText(String toast) {
        this.toastText = toast;
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    /**
     * Receives the new yyyy-MM-dd value after each accepted step or pick.
     */
    public interface OnDayClickListener {
        void onClick(String date);
    }

    /**
     * Fires on any tap of the three areas, before the date logic runs.
     */
    public interface OnViewClickListener {
        void onClick();
    }

}
