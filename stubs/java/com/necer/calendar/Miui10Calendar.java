// Stand-in for NCalendar (com.necer; no registry serves it): Miui10Calendar, a
// calendar that folds between the week of the selected day and its whole month.
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;

import com.necer.enumeration.CalendarState;
import com.necer.listener.OnCalendarStateChangedListener;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

public class Miui10Calendar extends MonthCalendar {
    private CalendarState state = CalendarState.MONTH;
    private boolean weekHoldEnable;
    private OnCalendarStateChangedListener stateListener;

    public Miui10Calendar(Context context) {
        this(context, null);
    }

    public Miui10Calendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalendarState getCalendarState() { return state; }
    public void setWeekHoldEnable(boolean enable) { weekHoldEnable = enable; }
    public void setOnCalendarStateChangedListener(OnCalendarStateChangedListener l) { stateListener = l; }

    public void toMonth() {
        setState(CalendarState.MONTH);
    }

    public void toWeek() {
        setState(CalendarState.WEEK);
    }

    /**
     * Switches at once and redraws, with no drag to fold it; NCalendar's Miui10Calendar animates
     * the fold between week and month.
     */
    private void setState(CalendarState s) {
        if (state == s) return;
        state = s;
        requestLayout();
        invalidate();
        if (stateListener != null) stateListener.onCalendarStateChange(s);
    }

    @Override
    protected LocalDate turned(int pages) {
        return state == CalendarState.MONTH ? super.turned(pages) : pageDate.plusWeeks(pages);
    }

    @Override
    protected List<LocalDate> pageDays() {
        if (state == CalendarState.MONTH) return super.pageDays();
        List<LocalDate> days = new ArrayList<>();
        LocalDate start = weekStart(selected.isEmpty() ? pageDate : selected.get(0));
        for (int i = 0; i < 7; i++) days.add(start.plusDays(i));
        return days;
    }
}
