/*
 * Shows a full-screen pull-down popup for picking a start date and an end date. The two text views
 * are the only place the chosen dates are stored. Tapping either one opens a DatePicker limited to
 * the range from 2000-01-01 to today; the picker is pre-filled from the current text and writes
 * its result back into that text. Confirm requires both dates and requires start not to be after
 * end; it then dismisses the window and passes both strings to the callback. Reset clears both
 * texts. An optional hook can adjust the start picker before it is shown.
 */
package com.elmelio.common_library.widgets.popupwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elmelio.common_library.R;
import com.elmelio.common_library.utils.PickerUtils;
import com.elmelio.common_library.widgets.interfaces.CommonPullDownTimePopWindowCallBack;

import java.util.Calendar;

import picker.widget.DatePicker;
import widget.ToastUtils;

/**
 * 时间段筛选：分别选开始、结束日期（yyyy-MM-dd），"确定"回调两者，"重置"清空
 */
public class CommonPullDownTimePopWindow extends PopupWindow {

    /**
     * Kept so that each tap can build a new DatePicker.
     */
    private final Activity activity;
    /**
     * The displayed text doubles as the stored value. Reset, pick and confirm all read or write it
     * directly.
     */
    private final TextView startTextView;
    private final TextView endTextView;
    private CommonPullDownTimePopWindowCallBack callBack;
    /**
     * Optional hook, used only for the start-date picker.
     */
    private OnLcProjectCallBack onLcProjectCallBack;

    public CommonPullDownTimePopWindow(Activity activity) {
        // Full-screen and focusable, like the option popup. The shade view below the content
        // closes the window.
        super(LayoutInflater.from(activity).inflate(R.layout.common_helpers_pull_down_time_pop, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        this.activity = activity;
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = getContentView();
        startTextView = view.findViewById(R.id.pull_down_start_time);
        endTextView = view.findViewById(R.id.pull_down_end_time);
        startTextView.setOnClickListener(v -> pick(startTextView, true));
        endTextView.setOnClickListener(v -> pick(endTextView, false));
        view.findViewById(R.id.pull_down_shade).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.pull_down_reset).setOnClickListener(v -> {
            // Clearing both texts empties the selection. Nothing is sent until the next successful
            // confirm.
            startTextView.setText("");
            endTextView.setText("");
        });
        view.findViewById(R.id.pull_down_confirm).setOnClickListener(v -> {
            String start = startTextView.getText().toString();
            String end = endTextView.getText().toString();
            // A missing date shows a toast and keeps the window open, so the user can complete the
            // range.
            if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
                ToastUtils.show("请选择开始和结束时间");
                return;
            }
            // Plain string comparison decides by the first differing character. It matches date
            // order only when both texts use the same fixed-width yyyy-MM-dd form, in which year,
            // then month, then day line up.
            if (start.compareTo(end) > 0) {
                ToastUtils.show("结束时间不能早于开始时间");
                return;
            }
            // The window is dismissed before the callback, in the same order as the option popup.
            dismiss();
            if (callBack != null) {
                callBack.getFilterList(start, end);
            }
        });
    }

    /**
     * Builds a new picker on every tap. The boolean marks the start field, so that only the start
     * picker goes through the hook.
     */
    private void pick(TextView target, boolean start) {
        Calendar now = Calendar.getInstance();
        DatePicker picker = new DatePicker(activity, DatePicker.YEAR_MONTH_DAY);
        PickerUtils.setDatePickerType(activity, picker);
        picker.setRangeStart(2000, 1, 1);
        // Calendar months are zero-based, so 1 is added to turn the current month into the
        // picker's 1-12 month.
        picker.setRangeEnd(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        String current = target.getText().toString();
        // Pre-selects the picker only when the text holds at least 10 characters. It reads fixed
        // offsets: the year from 0-4, the month from 5-7 and the day from 8-10. An empty field,
        // for example after reset, skips this step and leaves the picker at its default.
        if (current.length() >= 10) {
            picker.setSelectedItem(Integer.parseInt(current.substring(0, 4)), Integer.parseInt(current.substring(5, 7)), Integer.parseInt(current.substring(8, 10)));
        }
        // The pick only writes the field. Whether the range is complete and in order is checked
        // later, in confirm.
        picker.setOnDatePickListener((DatePicker.OnYearMonthDayPickListener) (year, month, day) -> target.setText(year + "-" + month + "-" + day));
        // The hook runs after the range and selection are set and before show(), so the page can
        // still override the picker's settings, such as its title.
        if (start && onLcProjectCallBack != null) {
            onLcProjectCallBack.callback(picker);
        }
        picker.show();
    }

    /**
     * Optional. While it is null, a valid confirm only dismisses the window.
     */
    public void setCommonPullDownTimePopWindowCallBack(CommonPullDownTimePopWindowCallBack callBack) {
        this.callBack = callBack;
    }

    public void setOnLcProjectCallBack(OnLcProjectCallBack onLcProjectCallBack) {
        this.onLcProjectCallBack = onLcProjectCallBack;
    }

    /**
     * Opens the window below the anchor view.
     */
    public void show(View anchor) {
        showAsDropDown(anchor);
    }

    /**
     * 开始日期选择器弹出前回调，页面可据此设置其标题
     */
    public interface OnLcProjectCallBack {
        void callback(DatePicker startPicker);
    }
}
