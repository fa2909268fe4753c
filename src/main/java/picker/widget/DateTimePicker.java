/*
 * Combines a day-level DatePicker and a TimePicker in one dialog, placing their wheel rows side by
 * side and reporting all five fields as two-digit text on confirm. Only this object's dialog is
 * shown; the inner pickers supply their wheels, their selection state and, for the time, their
 * submit callback. Range and selection setters forward to the inner pickers, so they must be
 * called before the first show.
 */
package picker.widget;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Calendar;

/**
 * 年月日时分选择：日期在 [dateRangeStart, dateRangeEnd] 内，时分在 [timeRangeStart, timeRangeEnd] 内，
 * 结果为两位补零的文字
 */
public class DateTimePicker extends WheelPicker {

    public static final int HOUR_24 = 3;

    private final DatePicker datePicker;
    private final TimePicker timePicker;
    private int selectedHour, selectedMinute;
    private OnYearMonthDayTimePickListener onDateTimePickListener;

    public DateTimePicker(Activity activity, int mode) {
        super(activity);
        datePicker = new DatePicker(activity, DatePicker.YEAR_MONTH_DAY);
        timePicker = new TimePicker(activity, mode);
        Calendar now = Calendar.getInstance();
        selectedHour = now.get(Calendar.HOUR_OF_DAY);
        selectedMinute = now.get(Calendar.MINUTE);
        // The inner time picker reports unpadded strings, so they are parsed back here to be
        // padded on submit.
        timePicker.setOnTimePickListener((hour, minute) -> {
            selectedHour = Integer.parseInt(hour);
            selectedMinute = Integer.parseInt(minute);
        });
    }

    public void setDateRangeStart(int year, int month, int day) {
        datePicker.setRangeStart(year, month, day);
    }

    public void setDateRangeEnd(int year, int month, int day) {
        datePicker.setRangeEnd(year, month, day);
    }

    public void setTimeRangeStart(int hour, int minute) {
        timePicker.setRangeStart(hour, minute);
    }

    public void setTimeRangeEnd(int hour, int minute) {
        timePicker.setRangeEnd(hour, minute);
    }

    public void setSelectedItem(int year, int month, int day, int hour, int minute) {
        datePicker.setSelectedItem(year, month, day);
        timePicker.setSelectedItem(hour, minute);
    }

    public void setOnDateTimePickListener(OnYearMonthDayTimePickListener listener) {
        this.onDateTimePickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        // This is copied before the inner wheels are built, since setItems reads each picker's own
        // flag.
        datePicker.cycleDisable = cycleDisable;
        timePicker.cycleDisable = cycleDisable;
        LinearLayout row = row();
        // Weights 3 and 2 give the date wheels three fifths of the row width.
        row.addView(datePicker.makeCenterView(), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 3));
        row.addView(timePicker.makeCenterView(), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2));
        return row;
    }

    @Override
    protected void onSubmit() {
        // Pushes the time picker's current selection through the listener set in the constructor,
        // so selectedHour and selectedMinute are current before formatting, e.g. "9" becomes "09".
        timePicker.onSubmit();
        if (onDateTimePickListener != null) {
            onDateTimePickListener.onDateTimePicked(datePicker.getSelectedYear(), datePicker.getSelectedMonth(), datePicker.getSelectedDay(),
                    picker.util.PickerTextUtils.formatNumber(selectedHour), picker.util.PickerTextUtils.formatNumber(selectedMinute));
        }
    }

    public interface OnYearMonthDayTimePickListener {
        void onDateTimePicked(String year, String month, String day, String hour, String minute);
    }
}
