/*
 * Quarter selector bar that shows one quarter's date range as "MM-dd/MM-dd" and lets the user step
 * to the previous or next quarter. Three strings hold the state: mTimeSeason is a reference date
 * inside the shown quarter, and startTime and endTime are the shown range. The range is clamped so
 * it never starts before defaultStartTime or ends after today. Each step recomputes the range from
 * the reference date, updates the arrow icons and calls callBack, which refreshes the label and
 * notifies onWeekClickListener. The arrows use a double-click-guarding listener and the week
 * layout's view ids.
 */
package com.elmelio.common_library.widgets;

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
import com.blankj.utilcode.util.TimeUtils;
import com.elmelio.common_library.R;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.TimeUtil;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 选择时间季度
 */
public class CustomSeasonView extends LinearLayout {
    private FrameLayout tvBeforeSeason;
    private TextView tvTimeSeason;
    private FrameLayout tvAfterSeason;
    private ImageView imgLeft;
    private ImageView imgRight;
    /**
     * Earliest allowed range start in "yyyy-MM-dd" form; dates in this form compare in date order
     * as strings.
     */
    private String defaultStartTime = "2018-01-01";
    public OnWeekClickListener onWeekClickListener;
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Captured once when the view is built, so the upper bound stays at that day for the life of
     * the view.
     */
    private String today = simpleDateFormat.format(new Date());
    private String mTimeSeason;//当前季度内的参考日期
    private String startTime;//开始时间
    private String endTime;//结束时间

    public CustomSeasonView(Context context) {
        this(context, null);
    }

    private void callBack() {
        // substring(5) drops the "yyyy-" prefix, so "2018-04-01" and "2018-05-10" display as
        // "04-01/05-10".
        tvTimeSeason.setText(startTime.substring(5) + "/" + endTime.substring(5));
        if (onWeekClickListener != null) {
            onWeekClickListener.onClick(startTime, endTime);
        }
    }

    /**
     * The opening range runs from the first day of the current quarter up to today, so the right
     * arrow starts at its bound icon.
     */
    private void initDate() {
        mTimeSeason = today;
        String seasonFirstDay = TimeUtil.getSeasonStartDate(new Date(), simpleDateFormat);
        String seasonLastDay = simpleDateFormat.format(new Date());
        tvTimeSeason.setText(seasonFirstDay.substring(5) + "/" + seasonLastDay.substring(5));
        startTime = seasonFirstDay;
        endTime = seasonLastDay;
        imgRight.setImageResource(R.mipmap.common_pt_rights);
    }

    public CustomSeasonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSeasonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        initDate();
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.common_view_select_time_week, this, true);
        tvBeforeSeason = (FrameLayout) view.findViewById(R.id.tv_before_week);
        tvTimeSeason = (TextView) view.findViewById(R.id.tv_time_week);
        tvAfterSeason = (FrameLayout) view.findViewById(R.id.tv_after_week);
        tvBeforeSeason.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                lastOnClick();
            }
        });
        tvAfterSeason.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                nextOnClick();
            }
        });
        imgLeft = (ImageView) view.findViewById(R.id.img_left);
        imgRight = (ImageView) view.findViewById(R.id.img_right);
    }

    private void lastOnClick() {//点击上一季度
        // A start equal to the lower bound means the range was already clamped, so stepping back
        // stops here.
        if (TextUtils.equals(startTime, defaultStartTime)) {
            ToastUtils.show("不能选择超过设定时间!");
            return;
        }
        Date mTime = TimeUtils.string2Date(mTimeSeason, simpleDateFormat);
        startTime = TimeUtil.getSeasonStartDay(mTime, -3, simpleDateFormat);
        endTime = TimeUtil.getSeasonEndDay(mTime, -3, simpleDateFormat);
        // Example with defaultStartTime "2018-01-01": if the helpers give a start of "2018-01-01",
        // it compares equal and is kept, the left icon switches, and the next back press stops at
        // the check above. An earlier start is raised to the bound.
        if (startTime.compareTo(defaultStartTime) <= 0) {
            startTime = defaultStartTime;
            imgLeft.setImageResource(R.mipmap.common_pt_lefts);
        } else {
            imgLeft.setImageResource(R.mipmap.common_pt_left);
        }
        imgRight.setImageResource(R.mipmap.common_pt_right);
        // The new start becomes the reference date, so the next step moves on from this quarter.
        mTimeSeason = startTime;
        callBack();
    }

    private void nextOnClick() {//点击下一季度
        // An end equal to today means the shown quarter already reaches the upper bound.
        if (TextUtils.equals(endTime, today)) {
            ToastUtils.show("不能超过当前时间!");
            return;
        }
        imgLeft.setImageResource(R.mipmap.common_pt_left);
        Date mTime = TimeUtils.string2Date(mTimeSeason, simpleDateFormat);
        Date nextSeason = TimeUtil.getNextSeason(mTime, 3);
        // The next-quarter date is formatted and parsed again, which drops any time of day before
        // the quarter bounds are taken.
        mTimeSeason = simpleDateFormat.format(nextSeason);
        Date mTime2 = TimeUtils.string2Date(mTimeSeason, simpleDateFormat);
        startTime = TimeUtil.getSeasonStartDate(mTime2, simpleDateFormat);
        endTime = TimeUtil.getSeasonEndDate(mTime2, simpleDateFormat);

        // Only a quarter that runs past today is affected: its end is cut to today and the right
        // icon marks the bound.
        if (today.compareTo(endTime) < 0) {
            endTime = today;
            imgRight.setImageResource(R.mipmap.common_pt_rights);
        } else {
            imgRight.setImageResource(R.mipmap.common_pt_right);
        }

        callBack();
    }

    /**
     * Both previous-quarter helpers work from startTime and leave the state unchanged.
     */
    public String getLastEndTime() {//上一季度最后一天
        return TimeUtil.getSeasonEndDay(TimeUtils.string2Date(startTime, simpleDateFormat), -3, simpleDateFormat);
    }

    public String getStartTime() {
        return StrUtil.getDefaultValue(startTime);
    }

    public String getEndTime() {
        return StrUtil.getDefaultValue(endTime);
    }

    public String getLastStartTime() {//上一季度第一天
        return TimeUtil.getSeasonStartDay(TimeUtils.string2Date(startTime, simpleDateFormat), -3,
                simpleDateFormat);
    }

    /**
     * Returns the label text rather than startTime or endTime.
     */
    public String getTime() {//MM-dd/MM-dd
        return StrUtil.getDefaultValue(tvTimeSeason.getText());
    }

    /**
     * Restores the opening range; the left icon is left untouched and the listener is not called.
     */
    public void init() {
        initDate();
    }

    /**
     * Changes only the lower bound; the current range is not rechecked.
     */
    public void setDefaultStartTime(String startTime) {
        defaultStartTime = startTime;
    }

    public void setOnWeekClickListener(OnWeekClickListener onWeekClickListener) {
        this.onWeekClickListener = onWeekClickListener;
    }

    public interface OnWeekClickListener {
        void onClick(String startTime, String endTime);
    }
}
