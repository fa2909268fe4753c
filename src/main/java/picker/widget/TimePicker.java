/*
 * Shows an hour wheel and a minute wheel bounded by a start and end time, and reports the choice
 * as unpadded text on confirm. The hour list is fixed once built. fillMinutes rebuilds the minute
 * list whenever the hour changes, because only the start and end hours have partial minute ranges.
 * The wheel listeners keep selectedHour and selectedMinute in step, and onSubmit reads them.
 */
package picker.widget;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import picker.util.PickerTextUtils;

/**
 * 时分选择（24 小时制），在 [rangeStart, rangeEnd] 内选；结果为不补零的时、分文字
 */
public class TimePicker extends WheelPicker {

    public static final int HOUR_24 = 3;

    private int startHour = 0, startMinute = 0;
    private int endHour = 23, endMinute = 59;
    private int selectedHour, selectedMinute;
    private final List<Integer> minutes = new ArrayList<>();
    private NumberPicker minuteWheel;
    private OnTimePickListener onTimePickListener;

    public TimePicker(Activity activity) {
        this(activity, HOUR_24);
    }

    /**
     * The selection starts at the current hour and minute.
     */
    public TimePicker(Activity activity, int mode) {
        super(activity);
        Calendar now = Calendar.getInstance();
        selectedHour = now.get(Calendar.HOUR_OF_DAY);
        selectedMinute = now.get(Calendar.MINUTE);
    }

    public void setRangeStart(int hour, int minute) {
        startHour = hour;
        startMinute = minute;
    }

    public void setRangeEnd(int hour, int minute) {
        endHour = hour;
        endMinute = minute;
    }

    public void setSelectedItem(int hour, int minute) {
        selectedHour = hour;
        selectedMinute = minute;
    }

    public void setOnTimePickListener(OnTimePickListener onTimePickListener) {
        this.onTimePickListener = onTimePickListener;
    }

    private void fillMinutes() {
        minutes.clear();
        // Only the boundary hours trim minutes, e.g. for the range 08:30 to 18:15, hour 8 gives
        // 30–59, hour 18 gives 0–15 and other hours give 0–59; if the start and end hour are
        // equal, both limits apply.
        int from = selectedHour == startHour ? startMinute : 0;
        int to = selectedHour == endHour ? endMinute : 59;
        for (int m = from; m <= to; m++) {
            minutes.add(m);
        }
        // The list is empty when the start minute is after the end minute within one hour, and a
        // single item keeps the wheel usable.
        if (minutes.isEmpty()) {
            minutes.add(from);
        }
        // The previous minute is kept if it is still listed, otherwise it is clamped to the nearer
        // end and written back.
        int index = minutes.indexOf(selectedMinute);
        if (index < 0) {
            index = selectedMinute < minutes.get(0) ? 0 : minutes.size() - 1;
        }
        selectedMinute = minutes.get(index);
        List<String> labels = new ArrayList<>();
        for (Integer m : minutes) {
            labels.add(PickerTextUtils.formatNumber(m));
        }
        setItems(minuteWheel, labels, index);
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = row();
        // The hour is clamped into range so that selectedHour - startHour is a valid wheel index.
        selectedHour = Math.max(startHour, Math.min(endHour, selectedHour));
        List<String> hours = new ArrayList<>();
        for (int h = startHour; h <= endHour; h++) {
            hours.add(PickerTextUtils.formatNumber(h));
        }
        NumberPicker hourWheel = wheel(row, hours, selectedHour - startHour);
        // The wheel is created empty first because fillMinutes fills it through setItems.
        minuteWheel = wheel(row, new ArrayList<>(), 0);
        fillMinutes();
        hourWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            // Hours are contiguous from startHour, so the wheel index maps straight back to the
            // hour.
            selectedHour = startHour + newVal;
            fillMinutes();
        });
        minuteWheel.setOnValueChangedListener((picker, oldVal, newVal) -> selectedMinute = minutes.get(newVal));
        return row;
    }

    @Override
    protected void onSubmit() {
        if (onTimePickListener != null) {
            onTimePickListener.onTimePicked(String.valueOf(selectedHour), String.valueOf(selectedMinute));
        }
    }

    public interface OnTimePickListener {
        void onTimePicked(String hour, String minute);
    }
}
