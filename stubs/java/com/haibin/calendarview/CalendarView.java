// Stand-in for the CalendarView library (com.haibin.calendarview; no registry serves it): CalendarView, a month
// grid (Sunday first; the width it is given, six rows of 40dp unless its height is set) that marks the days of the scheme map with their colour, shows the selected
// day, moves between months within the allowed range and reports taps and month changes.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the shown year, month and selection in its own fields and paints only that month's days
 * onto its own canvas. Unlike the library, it has no week bar, no week view and no swiping between
 * months. getMonthViewPager returns an object that can only redraw this view, not a ViewPager.
 * scrollToPre and scrollToNext just repaint the neighbouring month when it lies within the range.
 */
public class CalendarView extends FrameLayout {
    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private final MonthViewPager monthViewPager = new MonthViewPager(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Map<String, Calendar> schemes = new HashMap<>();
    private Calendar min = Calendar.of(1971, 1, 1), max = Calendar.of(2055, 12, 31);
    private int year, month;
    private Calendar selected;
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        java.util.Calendar now = java.util.Calendar.getInstance();
        year = now.get(java.util.Calendar.YEAR);
        month = now.get(java.util.Calendar.MONTH) + 1;
        selected = Calendar.of(year, month, now.get(java.util.Calendar.DAY_OF_MONTH));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public MonthViewPager getMonthViewPager() { return monthViewPager; }
    public int getCurYear() { return year; }
    public int getCurMonth() { return month; }
    public Calendar getSelectedCalendar() { return selected; }
    public void setOnCalendarSelectListener(OnCalendarSelectListener l) { selectListener = l; }
    public void setOnMonthChangeListener(OnMonthChangeListener l) { monthChangeListener = l; }

    public void setSchemeDate(Map<String, Calendar> map) {
        schemes = map == null ? new HashMap<>() : map;
        invalidate();
    }

    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        min = Calendar.of(minYear, minMonth, minDay);
        max = Calendar.of(maxYear, maxMonth, maxDay);
        invalidate();
    }

    private boolean inRange(Calendar c) {
        return c.key() >= min.key() && c.key() <= max.key();
    }

    private boolean monthInRange(int y, int m) {
        int k = y * 100 + m;
        return k >= min.getYear() * 100 + min.getMonth() && k <= max.getYear() * 100 + max.getMonth();
    }

    private void showMonth(int y, int m) {
        if (y == year && m == month) return;
        year = y;
        month = m;
        invalidate();
        if (monthChangeListener != null) monthChangeListener.onMonthChange(year, month);
    }

    public void scrollToPre() {
        int y = month == 1 ? year - 1 : year, m = month == 1 ? 12 : month - 1;
        if (monthInRange(y, m)) showMonth(y, m);
    }

    public void scrollToNext() {
        int y = month == 12 ? year + 1 : year, m = month == 12 ? 1 : month + 1;
        if (monthInRange(y, m)) showMonth(y, m);
    }

    /** Shows the day's month and selects the day (not a click). */
    public void scrollToCalendar(int y, int m, int d) {
        Calendar c = Calendar.of(y, m, d);
        if (!inRange(c)) return;
        selected = c;
        showMonth(y, m);
        invalidate();
        if (selectListener != null) selectListener.onCalendarSelect(c, false);
    }

    private int firstWeekday() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    private int daysInMonth() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getMode(widthSpec) == MeasureSpec.UNSPECIFIED ? getResources().getDisplayMetrics().widthPixels : MeasureSpec.getSize(widthSpec);
        setMeasuredDimension(width, resolveSize(Math.round(6 * 40 * getResources().getDisplayMetrics().density), heightSpec));
    }

    private float cellWidth() { return getWidth() / 7f; }
    private float cellHeight() { return getHeight() / 6f; }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cw = cellWidth(), ch = cellHeight();
        paint.setTextSize(Math.max(12f, Math.min(cw, ch) / 3f));
        int first = firstWeekday();
        for (int d = 1; d <= daysInMonth(); d++) {
            int cell = first + d - 1;
            float cx = (cell % 7 + 0.5f) * cw, cy = (cell / 7 + 0.5f) * ch;
            Calendar day = Calendar.of(year, month, d);
            Calendar scheme = schemes.get(day.toString());
            if (scheme != null) {
                paint.setColor(scheme.getSchemeColor());
                canvas.drawCircle(cx, cy + ch / 3f, Math.max(3f, ch / 16f), paint);
            }
            if (day.equals(selected)) {
                paint.setColor(Color.rgb(51, 112, 255));
                canvas.drawCircle(cx, cy, Math.min(cw, ch) / 2.5f, paint);
                paint.setColor(Color.WHITE);
            } else {
                paint.setColor(inRange(day) ? Color.rgb(51, 51, 51) : Color.rgb(204, 204, 204));
            }
            canvas.drawText(String.valueOf(d), cx, cy + paint.getTextSize() / 3f, paint);
        }
    }

    /** A tap on a day selects it, or reports it out of range. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP || getWidth() == 0 || getHeight() == 0) return true;
        int cell = (int) (event.getY() / cellHeight()) * 7 + (int) (event.getX() / cellWidth());
        int d = cell - firstWeekday() + 1;
        if (d < 1 || d > daysInMonth()) return true;
        Calendar day = Calendar.of(year, month, d);
        if (!inRange(day)) {
            if (selectListener != null) selectListener.onCalendarOutOfRange(day);
            return true;
        }
        selected = day;
        invalidate();
        if (selectListener != null) selectListener.onCalendarSelect(day, true);
        return true;
    }
}
