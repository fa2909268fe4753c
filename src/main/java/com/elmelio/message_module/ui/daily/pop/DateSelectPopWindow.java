/*
 * Lets the user pick a start date and an end date in a screen-sized popup and passes both texts to
 * a listener. The constructor inflates the layout, looks up the views, sends every clickable view
 * to one dispatcher, and then configures the popup. This order matters because each step uses
 * fields the previous one set. Tapping a date row opens a DatePicker limited to dates up to today.
 * A picked date is written to its row only when the start stays no later than the end. The clear
 * button empties both rows, the confirm button requires both dates before notifying, and the hint
 * view closes the popup.
 */
package com.elmelio.message_module.ui.daily.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import picker.widget.DatePicker;

import common.view.helper.ImmersiveHelper;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.PickerUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.message_module.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import widget.ToastUtils;
public class DateSelectPopWindow extends PopupWindow {


    private OnConfirmClickListener onConfirmClickListener;

    private TextView startTextView;
    private LinearLayout endLinearLayout;
    private TextView endTextView;
    private Button oneButton;
    private Button twoButton;
    private View hintView;

    /**
     * Kept as an Activity because it is handed to DatePicker and PickerUtils.
     */
    private Activity context;
    private LayoutInflater inflater;
    private View contentView;
    private int screenWidth;
    private int screenHeight;
    private LinearLayout startLinearLayout;

    /**
     * screenWidth and screenHeight become the popup's size. The listener may be null, in which
     * case confirm never notifies and never closes.
     */
    public DateSelectPopWindow(Activity context, int screenWidth, int screenHeight, OnConfirmClickListener onConfirmClickListener) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.message_pop_date_select, null);
        ImmersiveHelper.getInstance().apply(contentView);
        this.onConfirmClickListener = onConfirmClickListener;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        initView();
        initEvent();
        setPopup();
    }

    private void initEvent() {
        startLinearLayout.setOnClickListener(view -> onClick(view));
        endLinearLayout.setOnClickListener(view -> onClick(view));
        oneButton.setOnClickListener(view -> onClick(view));
        twoButton.setOnClickListener(view -> onClick(view));
        hintView.setOnClickListener(view -> onClick(view));
    }

    private void initView() {
        startLinearLayout = (LinearLayout) contentView.findViewById(R.id.startLinearLayout);
        endLinearLayout = (LinearLayout) contentView.findViewById(R.id.endLinearLayout);
        startTextView = (TextView) contentView.findViewById(R.id.startTextView);
        endTextView = (TextView) contentView.findViewById(R.id.endTextView);
        oneButton = (Button) contentView.findViewById(R.id.oneButton);
        twoButton = (Button) contentView.findViewById(R.id.twoButton);
        hintView = contentView.findViewById(R.id.hintView);
    }

    private void onClick(View v) {
        // When NoDoubleClickUtils.isDoubleClick returns true, the tap is dropped for every view,
        // including the hint view that closes the popup.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (v.getId() == R.id.startLinearLayout) {
            selectTime(R.id.startLinearLayout);
        } else if (v.getId() == R.id.endLinearLayout) {
            selectTime(R.id.endLinearLayout);
        } else if (v.getId() == R.id.oneButton) {
            startTextView.setText("");
            endTextView.setText("");
        } else if (v.getId() == R.id.twoButton) {
            // Both texts pass through StrUtil.getDefaultValue before the empty check. If either
            // date is missing, a toast is shown and the popup stays open.
            String startTime = StrUtil.getDefaultValue(startTextView.getText());
            String endTime = StrUtil.getDefaultValue(endTextView.getText());
            if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
                ToastUtils.show("开始时间或者结束时间不能为空");
                return;
            }
            // dismiss sits inside this branch, so without a listener confirm leaves the popup
            // open.
            if (onConfirmClickListener != null) {
                onConfirmClickListener.onItemClickListener(startTime, endTime);
                dismiss();
            }
        } else if (v.getId() == R.id.hintView) {
            dismiss();
        }
    }

    private void selectTime(int id) {
        // Today's year, month and day are formatted as separate fields and parsed, so month "03"
        // and day "02" become 3 and 2.
        SimpleDateFormat simpleDateFormatY1 = new SimpleDateFormat("yyyy");
        SimpleDateFormat simpleDateFormatM1 = new SimpleDateFormat("MM");
        SimpleDateFormat simpleDateFormatD1 = new SimpleDateFormat("dd");

        int year = Integer.parseInt(simpleDateFormatY1.format(new Date()));
        int month = Integer.parseInt(simpleDateFormatM1.format(new Date()));
        int day = Integer.parseInt(simpleDateFormatD1.format(new Date()));

        DatePicker picker = new DatePicker(context, 0);
        picker.setOnDatePickListener((DatePicker.OnYearMonthDayPickListener) (year1, month1, day1) -> {
            // Parts are joined without zero padding, so month 3 and day 9 give year1 + "-3-9".
            String data = year1 + "-" + month1 + "-" + day1;
            setTimeOnView(data, id);
        });

        picker.setContentPadding(10, 0);

        PickerUtils.setDatePickerType(context, picker);
        picker.setSubmitText("确定");
        picker.setCancelText("取消");
        // The range runs from year 1920 up to today, and today is preselected, so a future date
        // cannot be chosen.
        picker.setRangeStart(1920, 1, 1);
        picker.setRangeEnd(year, month, day);
        picker.setSelectedItem(year, month, day);

        picker.show();
        PickerUtils.setPickerTypeface(picker);

    }

    /**
     * setFocusable(true) lets the popup receive key events, so the back key dismisses it.
     */
    private void setPopup() {
        setContentView(contentView);
        setWidth(screenWidth);
        setHeight(screenHeight);
        setFocusable(true);
        setAnimationStyle(com.elmelio.common_library.R.style.common_AnimationFade);
        setBackgroundDrawable(new ColorDrawable(0x33000000));
    }


    /**
     * A start date is accepted when the end row is empty or holds text that compares lexically
     * greater than or equal to it. An end date is accepted when the start row is empty or holds
     * text that compares less than or equal to it. On rejection a toast is shown and the row keeps
     * its old text.
     */
    private void setTimeOnView(String data, int id) {
        if (id == R.id.startLinearLayout) {
            if (StringUtils.isEmpty(endTextView.getText()) || endTextView.getText().toString().compareTo(data) >= 0) {
                startTextView.setText(data);
            } else {
                ToastUtils.show("开始时间不能大于结束时间");
            }
        } else {
            if (StringUtils.isEmpty(startTextView.getText()) || startTextView.getText().toString().compareTo(data) <= 0) {
                endTextView.setText(data);
            } else {
                ToastUtils.show("结束时间不能小于开始时间");
            }
        }
    }

    /**
     * Receives the two date texts exactly as they appear in the rows.
     */
    public interface OnConfirmClickListener {
        void onItemClickListener(String startTime, String endTime);
    }

    /**
     * Anchors the popup to view with zero offsets and Gravity.TOP as the drop-down gravity.
     */
    public void show(View view) {
        showAsDropDown(view, 0, 0, Gravity.TOP);
    }
}
