// Stand-in for the CalendarView library (com.haibin.calendarview; no registry serves it): MonthViewPager, the
// month page of the calendar view.
package com.haibin.calendarview;

public final class MonthViewPager {
    private final CalendarView view;

    MonthViewPager(CalendarView view) {
        this.view = view;
    }

    /** Redraws the marks of the shown month. */
    public void updateScheme() {
        view.invalidate();
    }
}
