/*
 * Shows one day as a yyyy-MM-dd string with previous and next buttons, and opens a DatePicker when
 * the date text is tapped, keeping the day between defaultDay and today. mTimeDay is the shared
 * state. The step listeners, the picker callback and the public setters rewrite it and redisplay
 * it through setInitDate, which shows either the full string or its first two characters plus
 * "..." depending on lengthTag. Each side's arrow switches between two drawables to show when its
 * bound is reached. Any tap first notifies onViewClickListener, and each accepted change reports
 * the new string to onDayClickListener. setActivity must be called before the date is tapped,
 * because the picker is built from activity.
 */
package com.elmelio.common_library.widgets;

import picker.widget.DatePicker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


import widget.ToastUtils;
import common.view.helper.ImmersiveHelper;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.R;
import com.elmelio.common_library.utils.PickerUtils;
import com.elmelio.common_library.utils.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 类描述：自定义选择日期时间-只能选择当平时
 */
public class CustomDaysView extends LinearLayout {

    private Activity activity;
    /**
     * The current day, expected as yyyy-MM-dd because it is parsed with sdfDay and cut at fixed
     * substring offsets.
     */
    private String mTimeDay = "";
    private FrameLayout tvBeforeDay;
    private TextView tvTimeDay;
    private FrameLayout tvAfterDay;
    private ImageView imgLeft;
    private ImageView imgRight;
    public OnDayClickListener onDayClickListener;
    private Context context;
    public OnViewClickListener onViewClickListener;
    /**
     * Earliest allowed day, in the same yyyy-MM-dd form. Comparing the strings works as comparing
     * dates only because both sides are zero-padded with the year first.
     */
    private String defaultDay = "2018-01-01";
    /**
     * When false, the text shows only the first two characters of the day followed by "...".
     */
    private boolean lengthTag = true;
    /**
     * When empty, the built-in messages are shown if a step would leave the allowed range.
     */
    private String toastText = "";

    public CustomDaysView(Context context) {
        this(context, null);
    }

    public CustomDaysView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomDaysView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The listener fields and date formats are field initializers, which run before this body.
        // So initView and initDate can use them even though sdfDay is declared at the end.
        initView();
        initDate();
    }

    /**
     * 方法描述：适配按钮时间
     */
    public void setInitDate(String time) {
        // The time argument is not read; the text always comes from mTimeDay.
        if (lengthTag) {
            tvTimeDay.setText(mTimeDay);
        } else {
            // mTimeDay must have at least two characters here, or substring throws.
            tvTimeDay.setText(mTimeDay.substring(0, 2) + "...");
        }
    }

    /**
     * 方法描述：初始时间设置
     */
    private void initDate() {
        // Starts on today, which is also the upper bound.
        mTimeDay = sdfDay.format(new Date());
        if (lengthTag) {
            tvTimeDay.setText(mTimeDay);
        } else {
            tvTimeDay.setText(mTimeDay.substring(0, 2) + "...");
        }
    }

    /**
     * 方法描述：获取初始实例
     */
    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.common_view_select_time_days, this, true);
        ImmersiveHelper.getInstance().apply(view);
        tvBeforeDay = (FrameLayout) view.findViewById(R.id.tv_before_day);
        tvTimeDay = (TextView) view.findViewById(R.id.tv_time_day);
        tvAfterDay = (FrameLayout) view.findViewById(R.id.tv_after_day);
        imgLeft = (ImageView) view.findViewById(R.id.img_left);
        imgRight = (ImageView) view.findViewById(R.id.img_right);

        tvBeforeDay.setOnClickListener(onClickListener1);
        tvAfterDay.setOnClickListener(onClickListener2);
        tvTimeDay.setOnClickListener(onClickListener3);
        imgLeft.setImageResource(R.mipmap.common_pt_left);
        // The right arrow starts with its at-limit image because the initial day is today.
        imgRight.setImageResource(R.mipmap.common_pt_rights);
    }

    /**
     * These split today into a numeric year, month and day for the picker's end bound.
     */
    private SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy");
    private SimpleDateFormat sdf2 = new SimpleDateFormat("MM");
    private SimpleDateFormat sdf3 = new SimpleDateFormat("dd");
    /**
     * 方法描述：时间控件的点击事件
     */
    private OnClickListener onClickListener3 = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onViewClickListener != null) {
                onViewClickListener.onClick();
            }
            // Parse failures from a malformed defaultDay or mTimeDay land in the catch, where they
            // are printed and no picker appears.
            try {
                MLog.e("defaultDay==" + defaultDay);
                DatePicker picker = new DatePicker(activity, 0);
                PickerUtils.setDatePickerType(activity, picker);
                int year = Integer.parseInt(sdf1.format(new Date()));
                int month = Integer.parseInt(sdf2.format(new Date()));
                int day = Integer.parseInt(sdf3.format(new Date()));
                picker.setUseWeight(true);
                // Offsets 0–4, 5–7 and 8–10 take the year, month and day from yyyy-MM-dd, skipping
                // the dashes at indexes 4 and 7.
                picker.setRangeStart(Integer.parseInt(defaultDay.substring(0, 4)), Integer.parseInt(defaultDay.substring(5, 7)), Integer.parseInt(defaultDay.substring(8, 10)));
                picker.setRangeEnd(year, month, day);//结束时间
                picker.setSelectedItem(Integer.parseInt(mTimeDay.substring(0, 4)), Integer.parseInt(mTimeDay.substring(5, 7)), Integer.parseInt(mTimeDay.substring(8, 10)));
                picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        // The new day joins the picker's strings with dashes. The equality checks
                        // below match only if this has the same form as sdfDay's output.
                        mTimeDay = year + "-" + month + "-" + day;
                        setInitDate(mTimeDay);
                        // Both arrows are reset to their normal images first. Each one switches to
                        // its limit image only if the picked day equals that bound.
                        imgLeft.setImageResource(R.mipmap.common_pt_left);
                        imgRight.setImageResource(R.mipmap.common_pt_right);
                        if (defaultDay.compareTo(mTimeDay) == 0) {
                            imgLeft.setImageResource(R.mipmap.common_pt_lefts);
                        }
                        if (sdfDay.format(new Date()).compareTo(mTimeDay) == 0) {
                            imgRight.setImageResource(R.mipmap.common_pt_rights);
                        }
                        if (onDayClickListener != null)
                            onDayClickListener.onClick(mTimeDay);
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
     * 方法描述：后一天
     */
    private OnClickListener onClickListener2 = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onViewClickListener != null) {
                onViewClickListener.onClick();
            }
            // Candidate next day, from TimeUtil.getDayAgo1 with offset 1, formatted with sdfDay.
            String lastTime = TimeUtil.getDayAgo1(TimeUtils.string2Date(mTimeDay, sdfDay), 1, sdfDay);
            imgLeft.setImageResource(R.mipmap.common_pt_left);
            // There are two thresholds. Reaching today exactly is allowed and switches the right
            // arrow to its limit image. Going past today is refused with a toast and leaves
            // mTimeDay unchanged. The left arrow was reset just before because a forward step
            // leaves the start bound.
            if (sdfDay.format(new Date()).compareTo(lastTime) <= 0) {
                imgRight.setImageResource(R.mipmap.common_pt_rights);
            }
            if (sdfDay.format(new Date()).compareTo(lastTime) < 0) {
                ToastUtils.show(StringUtils.isEmpty(toastText) ? "不能超过当前时间!" : toastText);
                return;
            }
            mTimeDay = lastTime;
            setInitDate(mTimeDay);
            if (onDayClickListener != null)
                onDayClickListener.onClick(mTimeDay);
        }
    };

    /**
     * 方法描述：前一天
     */

    private OnClickListener onClickListener1 = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onViewClickListener != null) {
                onViewClickListener.onClick();
            }
            Date date = TimeUtils.string2Date(mTimeDay, sdfDay);
            // Mirrors the next-day handler with defaultDay as the bound. A day equal to it is
            // accepted and marks the left arrow; an earlier day is refused.
            String lastTime = TimeUtil.getDayAgo1(date, -1, sdfDay);
            imgRight.setImageResource(R.mipmap.common_pt_right);
            if (defaultDay.compareTo(lastTime) >= 0) {
                imgLeft.setImageResource(R.mipmap.common_pt_lefts);
            }
            if (defaultDay.compareTo(lastTime) > 0) {
                ToastUtils.show(StringUtils.isEmpty(toastText) ? "不能超过默认开始时间!" : toastText);
                return;
            }
            mTimeDay = TimeUtil.getDayAgo1(date, -1, sdfDay);
            setInitDate(mTimeDay);
            if (onDayClickListener != null)
                onDayClickListener.onClick(mTimeDay);
        }
    };

    /**
     * 方法描述：获取前一天
     */
    public String getLastTime() {
        // Returns the day before mTimeDay without checking defaultDay and without changing any
        // state.
        String lastTime = TimeUtil.getDayAgo1(TimeUtils.string2Date(mTimeDay, sdfDay), -1, sdfDay);
        return lastTime;
    }

    /**
     * 方法描述：获取时间
     */
    public String getTime() {
        return mTimeDay;
    }

    public interface OnDayClickListener {
        void onClick(String dayStr);
    }

    public interface OnViewClickListener {
        void onClick();
    }

    public void setOnDayClickListener(OnDayClickListener onDayClickListener) {
        this.onDayClickListener = onDayClickListener;
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    public void setSmallSize() {
        if (tvTimeDay != null) {
            tvTimeDay.setPadding(0, 0, 0, 0);
            // The size is given in pixels, scaled through ImmersiveHelper.
            tvTimeDay.setTextSize(TypedValue.COMPLEX_UNIT_PX, ImmersiveHelper.getInstance().scale(37));
            tvTimeDay.setTypeface(Typeface.create(tvTimeDay.getTypeface(), Typeface.NORMAL), Typeface.NORMAL);
            tvTimeDay.invalidate();
        }
    }

    public void setLeftPadding(int left, int top, int right, int bottom) {
        // All four values are scaled through ImmersiveHelper before being applied as pixel
        // padding.
        int leftDp = ImmersiveHelper.getInstance().scale(left);
        int topDp = ImmersiveHelper.getInstance().scale(top);
        int rightDp = ImmersiveHelper.getInstance().scale(right);
        int bottomDp = ImmersiveHelper.getInstance().scale(bottom);
        if (tvBeforeDay != null) {
            tvBeforeDay.setPadding(leftDp, topDp, rightDp, bottomDp);
            tvTimeDay.invalidate();
        }
    }

    public void setRightPadding(int left, int top, int right, int bottom) {
        int leftDp = ImmersiveHelper.getInstance().scale(left);
        int topDp = ImmersiveHelper.getInstance().scale(top);
        int rightDp = ImmersiveHelper.getInstance().scale(right);
        int bottomDp = ImmersiveHelper.getInstance().scale(bottom);
        if (tvAfterDay != null) {
            tvAfterDay.setPadding(leftDp, topDp, rightDp, bottomDp);
            tvAfterDay.invalidate();
        }
    }

    public void setTimeDay(String timeDay) {
        this.mTimeDay = timeDay;
        setInitDate(mTimeDay);
        // Only the right arrow is updated: a day on or after today gets the limit image. The left
        // arrow keeps its state, and the value is not checked against defaultDay.
        if (sdfDay.format(new Date()).compareTo(mTimeDay) <= 0) {
            imgRight.setImageResource(R.mipmap.common_pt_rights);
        } else {
            imgRight.setImageResource(R.mipmap.common_pt_right);
        }

    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setActivity(Activity activity, boolean lengthTag) {
        this.activity = activity;
        this.lengthTag = lengthTag;
    }

    public void setStartDate(String time) {
        // Not applied to the display; it takes effect on the next step or the next time the picker
        // opens.
        this.defaultDay = time;
    }

    public void setLengthTag(boolean lengthTag) {
        // Redisplays at once, unlike setActivity(activity, lengthTag), which only stores the flag
        // until the next update.
        this.lengthTag = lengthTag;
        if (lengthTag) {
            tvTimeDay.setText(mTimeDay);
        } else {
            tvTimeDay.setText(mTimeDay.substring(0, 2) + "...");
        }
    }

    public void setToastText(String toastText) {
        this.toastText = toastText;
    }

    public void setInitDate() {
        // Resets the day to today and marks the right arrow as at its limit; the left arrow image
        // is left unchanged.
        initDate();
        imgRight.setImageResource(R.mipmap.common_pt_rights);
    }

    /**
     * Shared by mTimeDay, parsing and today's string. It is initialised before the constructor
     * body runs even though it is declared last.
     */
    private SimpleDateFormat sdfDay = new SimpleDateFormat("yyyy-MM-dd");
}
