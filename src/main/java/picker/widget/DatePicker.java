/*
 * Builds year, month and, in YEAR_MONTH_DAY mode, day wheels limited to a start–end date range,
 * and reports the choice as text when the dialog is confirmed. Each wheel's list depends on the
 * selection to its left: months depend on the selected year, and days depend on year and month.
 * Selections are therefore clamped into range from left to right before each wheel is built. Year
 * changes refresh months and then days, and month changes refresh days. Range and selection
 * setters only store values, so they count only if called before the wheels are built on first
 * show.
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
 * 日期选择：年月日（YEAR_MONTH_DAY）或年月（YEAR_MONTH），
 * 在 [rangeStart, rangeEnd] 内选，结果为两位补零的文字
 */
public class DatePicker extends WheelPicker {

    public static final int YEAR_MONTH_DAY = 0;
    public static final int YEAR_MONTH = 1;

    private final int mode;
    /**
     * The default range starts at 2010-01-01; endYear is set in the constructor.
     */
    private int startYear = 2010, startMonth = 1, startDay = 1;
    private int endYear, endMonth = 12, endDay = 31;
    private int selectedYear, selectedMonth, selectedDay;
    private NumberPicker yearWheel, monthWheel, dayWheel;
    private final List<Integer> years = new ArrayList<>();
    private final List<Integer> months = new ArrayList<>();
    private final List<Integer> days = new ArrayList<>();
    private OnDatePickListener onDatePickListener;

    public DatePicker(Activity activity) {
        this(activity, YEAR_MONTH_DAY);
    }

    /**
     * By default the range ends ten years after the current year and the selection is today;
     * Calendar months are 0-based, hence the +1.
     */
    public DatePicker(Activity activity, int mode) {
        super(activity);
        this.mode = mode;
        Calendar now = Calendar.getInstance();
        endYear = now.get(Calendar.YEAR) + 10;
        selectedYear = now.get(Calendar.YEAR);
        selectedMonth = now.get(Calendar.MONTH) + 1;
        selectedDay = now.get(Calendar.DAY_OF_MONTH);
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    /**
     * 年月模式的起点
     */
    public void setRangeStart(int year, int month) {
        startYear = year;
        startMonth = month;
        startDay = 1;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    /**
     * Day 31 works as the end for any month because fillDays never generates days past the month's
     * real length.
     */
    public void setRangeEnd(int year, int month) {
        endYear = year;
        endMonth = month;
        endDay = 31;
    }

    public void setSelectedItem(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    public void setSelectedItem(int year, int month) {
        // The previously selected day is kept; refreshDays later clamps it to the days of the new
        // month.
        selectedYear = year;
        selectedMonth = month;
    }

    public String getSelectedYear() {
        return String.valueOf(selectedYear);
    }

    public String getSelectedMonth() {
        return PickerTextUtils.formatNumber(selectedMonth);
    }

    public String getSelectedDay() {
        return PickerTextUtils.formatNumber(selectedDay);
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.onDatePickListener = listener;
    }

    public void setOnDatePickListener(OnYearMonthPickListener listener) {
        this.onDatePickListener = listener;
    }

    // ---------------------------------------------------------------- wheels

    private long key(int year, int month, int day) {
        // Packs a date into one sortable number, e.g. 2024-03-15 becomes 20240315; month and day
        // stay below 100, so numeric order matches date order.
        return year * 10000L + month * 100L + day;
    }

    private boolean inRange(int year, int month, int day) {
        long k = key(year, month, day);
        // In YEAR_MONTH mode the day parts of the bounds become 1 and 31, so whole months at both
        // ends count as in range.
        return k >= key(startYear, startMonth, mode == YEAR_MONTH ? 1 : startDay)
                && k <= key(endYear, endMonth, mode == YEAR_MONTH ? 31 : endDay);
    }

    private int daysOf(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear resets all fields so only year and month matter; getActualMaximum then gives the
        // month length, e.g. 29 for February 2024.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private void fillYears() {
        years.clear();
        for (int y = startYear; y <= endYear; y++) {
            years.add(y);
        }
        // With the start year after the end year the loop adds nothing, so the current selection
        // is used alone and the wheel still has one item.
        if (years.isEmpty()) {
            years.add(selectedYear);
        }
    }

    private void fillMonths() {
        months.clear();
        for (int m = 1; m <= 12; m++) {
            // Compares year-month pairs packed as yyyymm, e.g. with a start of 2020-06 and
            // selected year 2020, only months 6 to 12 pass.
            int k = selectedYear * 100 + m;
            if (k >= startYear * 100 + startMonth && k <= endYear * 100 + endMonth) {
                months.add(m);
            }
        }
        if (months.isEmpty()) {
            months.add(selectedMonth);
        }
    }

    private void fillDays() {
        days.clear();
        int max = daysOf(selectedYear, selectedMonth);
        for (int d = 1; d <= max; d++) {
            if (inRange(selectedYear, selectedMonth, d)) {
                days.add(d);
            }
        }
        if (days.isEmpty()) {
            // Fallback when no day of the month is in range; the selected day is capped to the
            // month length so it is a real date.
            days.add(Math.min(selectedDay, max));
        }
    }

    private static List<String> labels(List<Integer> values, boolean pad) {
        List<String> list = new ArrayList<>();
        for (Integer v : values) {
            list.add(pad ? PickerTextUtils.formatNumber(v) : String.valueOf(v));
        }
        return list;
    }

    /**
     * Returns the index of value, or clamps to an end when it is absent: a value below the first
     * element gives 0, anything else the last index. The fill methods' fallbacks keep every list
     * passed here non-empty.
     */
    private static int nearest(List<Integer> values, int value) {
        int index = values.indexOf(value);
        if (index >= 0) {
            return index;
        }
        return value < values.get(0) ? 0 : values.size() - 1;
    }

    private void refreshMonths() {
        fillMonths();
        // The clamped month is written back before refreshDays, which builds the day list from
        // selectedMonth.
        int index = nearest(months, selectedMonth);
        selectedMonth = months.get(index);
        // Before makeCenterView has run there is no wheel, and only the selection is updated.
        if (monthWheel != null) {
            setItems(monthWheel, labels(months, true), index);
        }
        refreshDays();
    }

    private void refreshDays() {
        // Without a day wheel there is nothing to rebuild, and selectedDay stays as it was.
        if (mode == YEAR_MONTH) {
            return;
        }
        fillDays();
        int index = nearest(days, selectedDay);
        selectedDay = days.get(index);
        if (dayWheel != null) {
            setItems(dayWheel, labels(days, true), index);
        }
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = row();
        fillYears();
        // The year is clamped before fillMonths, which reads selectedYear.
        int index = nearest(years, selectedYear);
        selectedYear = years.get(index);
        yearWheel = wheel(row, labels(years, false), index);
        yearWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            // newVal is an index into years, since setItems numbers wheel values from 0.
            selectedYear = years.get(newVal);
            refreshMonths();
        });
        fillMonths();
        int monthIndex = nearest(months, selectedMonth);
        selectedMonth = months.get(monthIndex);
        monthWheel = wheel(row, labels(months, true), monthIndex);
        monthWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            selectedMonth = months.get(newVal);
            refreshDays();
        });
        // The day wheel exists only in day mode, so refreshDays has its own mode check.
        if (mode != YEAR_MONTH) {
            fillDays();
            int dayIndex = nearest(days, selectedDay);
            selectedDay = days.get(dayIndex);
            dayWheel = wheel(row, labels(days, true), dayIndex);
            dayWheel.setOnValueChangedListener((picker, oldVal, newVal) -> selectedDay = days.get(newVal));
        }
        return row;
    }

    @Override
    protected void onSubmit() {
        // The listener field holds whichever setter ran last, and its type decides whether the day
        // is reported; with no listener nothing is called.
        if (onDatePickListener instanceof OnYearMonthDayPickListener) {
            ((OnYearMonthDayPickListener) onDatePickListener).onDatePicked(getSelectedYear(), getSelectedMonth(), getSelectedDay());
        } else if (onDatePickListener instanceof OnYearMonthPickListener) {
            ((OnYearMonthPickListener) onDatePickListener).onDatePicked(getSelectedYear(), getSelectedMonth());
        }
    }

    protected interface OnDatePickListener {
    }

    public interface OnYearMonthDayPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnYearMonthPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month);
    }
}
