/*
 * Shows a date range as "MM-dd/MM-dd" and moves it back or forward one week per tap on two
 * buttons, limited below by defaultStartTime and above by today. The view keeps an anchor date
 * (mTimeWeek), the shown range (startTime, endTime) and the label text (showContentStr), and each
 * tap recomputes them from the anchor through TimeUtil with offset -1 or 1. All dates are
 * "yyyy-MM-dd" strings, so plain string comparison orders them by date. A tap first notifies
 * onViewClickListener, even when the move is refused, and onWeekClickListener gets the new range
 * only after a move succeeds.
 */
package com.elmelio.common_library.widgets;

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
import com.elmelio.common_library.utils.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CustomWeekView extends LinearLayout {

    private Context context;

    public OnViewClickListener onViewClickListener;
    public OnWeekClickListener onWeekClickListener;

    private FrameLayout tvBeforeWeek;
    private FrameLayout tvAfterWeek;
    private ImageView imgLeft;
    private ImageView imgRight;

    private TextView tvTimeWeek;

    /**
     * Must use the same "yyyy-MM-dd" form as sdfWeek, since it is compared with startTime as a
     * string; for example "2017-12-25" sorts before "2018-01-01".
     */
    private String defaultStartTime = "2018-01-01";//默认开始时间
    private String toastText = "";
    /**
     * When false, the label is cut to its first two characters plus "...", so "03-05/03-11" shows
     * as "03...".
     */
    private boolean lengthTag = true;

    /**
     * Anchor date the week steps are computed from; it is kept apart from startTime because a
     * backward step may clamp startTime to defaultStartTime.
     */
    private String mTimeWeek;
    private String startTime;
    private String endTime;
    /**
     * Used both to format and to parse every date string here, which keeps them all in one
     * sortable form.
     */
    private SimpleDateFormat sdfWeek = new SimpleDateFormat("yyyy-MM-dd");
    private String showContentStr = "";

    public CustomWeekView(Context context) {
        this(context, null);
    }

    public CustomWeekView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomWeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // initView must run first, because initDate writes to tvTimeWeek and imgRight.
        initView(context);
        initDate();
    }

    private void initView(Context context) {
        // With attachToRoot true, the layout is added to this view and the returned view is this
        // view itself, so the lookups below search its children.
        View hotSearchLayout = LayoutInflater.from(context).inflate(R.layout.common_view_select_time_week, this, true);
        tvBeforeWeek = (FrameLayout) hotSearchLayout.findViewById(R.id.tv_before_week);
        tvTimeWeek = (TextView) hotSearchLayout.findViewById(R.id.tv_time_week);
        tvAfterWeek = (FrameLayout) hotSearchLayout.findViewById(R.id.tv_after_week);
        imgLeft = (ImageView) hotSearchLayout.findViewById(R.id.img_left);
        imgRight = (ImageView) hotSearchLayout.findViewById(R.id.img_right);
        tvBeforeWeek.setOnClickListener(onClickListener1);
        tvAfterWeek.setOnClickListener(onClickListener2);
        imgLeft.setImageResource(R.mipmap.common_pt_left);
        imgRight.setImageResource(R.mipmap.common_pt_rights);
    }

    private void initDate() {
        mTimeWeek = sdfWeek.format(new Date());
        // The range starts at the week start TimeUtil gives for today with offset 0 and ends at
        // today, so the forward button starts out at its limit.
        String week = TimeUtil.getWeekStart(new Date(), 0, sdfWeek);
        String endWeek = sdfWeek.format(new Date());
        // substring(5) drops "yyyy-", so "2018-03-05" and "2018-03-07" give "03-05/03-07".
        showContentStr = week.substring(5) + "/" + endWeek.substring(5);
        startTime = week;
        endTime = endWeek;
        imgRight.setImageResource(R.mipmap.common_pt_rights);
        if (lengthTag) {
            tvTimeWeek.setText(showContentStr);
        } else {
            tvTimeWeek.setText(showContentStr.substring(0, 2) + "...");
        }
    }

    private OnClickListener onClickListener1 = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onViewClickListener != null) {
                onViewClickListener.onClick();
            }
            // The guard checks the current startTime before anything moves, so a refused tap
            // leaves the anchor and range unchanged and only swaps the left image and shows the
            // toast.
            Date date = TimeUtils.string2Date(mTimeWeek, sdfWeek);
            String w2 = TimeUtil.getNextWeek1(date, -1, sdfWeek);
            if (startTime.compareTo(defaultStartTime) <= 0) {
                imgLeft.setImageResource(R.mipmap.common_pt_lefts);
                ToastUtils.show(StringUtils.isEmpty(toastText) ? "不能选择超过设定时间!" : toastText);
                return;
            }
            mTimeWeek = w2;
            String week = TimeUtil.getWeekStart(date, -1, sdfWeek);
            String w1 = TimeUtil.getWeekEnd(date, -1, sdfWeek);
            // A week starting on or before the limit is clamped to defaultStartTime, so the range
            // never begins earlier than it.
            if (week.compareTo(defaultStartTime) <= 0) {
                week = defaultStartTime;
            }
            showContentStr = week.substring(5) + "/" + w1.substring(5);
            tvTimeWeek.setText(lengthTag ? showContentStr : showContentStr.substring(0, 2) + "...");
            startTime = week;
            endTime = w1;
            if (onWeekClickListener != null) {
                onWeekClickListener.onClick(startTime, endTime);
            }
            imgRight.setImageResource(R.mipmap.common_pt_right);
            // Checked again after the move so the left image switches as soon as the limit is
            // reached; the next backward tap then takes the refusal path.
            if (startTime.compareTo(defaultStartTime) <= 0) {
                imgLeft.setImageResource(R.mipmap.common_pt_lefts);
            }
        }
    };

    private OnClickListener onClickListener2 = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onViewClickListener != null) {
                onViewClickListener.onClick();
            }
            // An end date equal to today marks the upper limit; this holds after initDate and
            // after any forward step whose end reached today.
            if (endTime.equals(sdfWeek.format(new Date()))) {
                imgRight.setImageResource(R.mipmap.common_pt_rights);
                ToastUtils.show(StringUtils.isEmpty(toastText) ? "不能选择超过设定时间!" : toastText);
                return;
            }
            // The anchor moves before the range is computed, and week and w2 come from the old
            // anchor with offset 1.
            Date date = TimeUtils.string2Date(mTimeWeek, sdfWeek);
            mTimeWeek = TimeUtil.getNextWeek1(date, 1, sdfWeek);
            String week = TimeUtil.getWeekStart(date, 1, sdfWeek);
            String w2 = TimeUtil.getWeekEnd(date, 1, sdfWeek);
            startTime = week;
            endTime = w2;

            // When next week ends after today, the end is cut back to today. The arrow icons are
            // updated before the return, since the range now ends today.
            if (sdfWeek.format(new Date()).compareTo(w2) < 0) {
                showContentStr = week.substring(5) + "/" + sdfWeek.format(new Date()).substring(5);
                tvTimeWeek.setText(lengthTag ? showContentStr : showContentStr.substring(0, 2) + "...");
                endTime = sdfWeek.format(new Date());
                if (onWeekClickListener != null) {
                    onWeekClickListener.onClick(startTime, endTime);
                }
                imgLeft.setImageResource(R.mipmap.common_pt_left);
                imgRight.setImageResource(R.mipmap.common_pt_rights);
                return;
            } else {
                showContentStr = week.substring(5) + "/" + w2.substring(5);
                tvTimeWeek.setText(lengthTag ? showContentStr : showContentStr.substring(0, 2) + "...");
                if (onWeekClickListener != null) {
                    onWeekClickListener.onClick(startTime, endTime);
                }
            }
            // Reached only when the next week ends on or before today; if it ends exactly today,
            // the right image switches to its limit variant.
            imgLeft.setImageResource(R.mipmap.common_pt_left);
            if (endTime.equals(sdfWeek.format(new Date()))) {
                imgRight.setImageResource(R.mipmap.common_pt_rights);
            }
        }
    };

    /**
     * 获取开始时间
     * @return
     */
    public String getStartTime() {
        return StringUtils.isEmpty(startTime) ? "" : startTime;
    }

    /**
     * 获取结束时间
     * @return
     */
    public String getEndTime() {
        return StringUtils.isEmpty(endTime) ? "" : endTime;
    }

    /**
     * 获取日周
     * @return
     */
    public String getTime() {
        // Returns the label as displayed, which is the shortened form when lengthTag is false.
        return tvTimeWeek.getText().toString();
    }

    /**
     * 设置默认开始时间
     * @param defaultStartTime
     */
    public void setDefaultStartTime(String defaultStartTime) {
        // Not applied to the current range; it only affects the next backward tap.
        this.defaultStartTime = defaultStartTime;
    }

    /**
     * 设置默认时间 本周开始到当前，并禁用右边不可点击
     */
    public void setInitWeek() {
        initDate();
    }

    public void setLengthTag(boolean lengthTag) {
        this.lengthTag = lengthTag;
        if (lengthTag) {
            tvTimeWeek.setText(showContentStr);
        } else {
            tvTimeWeek.setText(showContentStr.substring(0, 2) + "...");
        }
    }

    public void setOnWeekClickListener(OnWeekClickListener onWeekClickListener) {
        this.onWeekClickListener = onWeekClickListener;
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    public interface OnWeekClickListener {
        void onClick(String startDate, String endDate);
    }

    public interface OnViewClickListener {
        void onClick();
    }

    public void setToastText(String toastText) {
        this.toastText = toastText;
    }

    /**
     * 获取上周的开始
     *
     * @return
     */
    public String getLastStartTime() {
        // Computed from startTime with offset -1 and changes no state; if startTime was clamped,
        // the clamped date is the base.
        Date date = TimeUtils.string2Date(startTime, sdfWeek);
        return TimeUtil.getWeekStart(date, -1, sdfWeek);
    }

    /**
     * 获取上周的结束
     *
     * @return
     */
    public String getLastEndTime() {
        // Uses the same base as getLastStartTime, startTime rather than the anchor, so the two
        // results describe one week.
        Date date = TimeUtils.string2Date(startTime, sdfWeek);
        return TimeUtil.getWeekEnd(date, -1, sdfWeek);
    }
}
