// Stand-in for NCalendar (com.necer; no registry serves it): OnCalendarStateChangedListener,
// hears a folding calendar switch between week and month.
package com.necer.listener;

import com.necer.enumeration.CalendarState;

public interface OnCalendarStateChangedListener {
    void onCalendarStateChange(CalendarState calendarState);
}
