// Stand-in for NCalendar (com.necer; no registry serves it): CalendarState, whether
// a folding calendar shows a week or a month.
package com.necer.enumeration;

public enum CalendarState { WEEK, MONTH }
