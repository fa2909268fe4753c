// Stand-in for NCalendar (com.necer; no registry serves it): MonthCalendar, a
// calendar that shows one month.
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

public class MonthCalendar extends BaseCalendar {
    public MonthCalendar(Context context) {
        this(context, null);
    }

    public MonthCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected List<LocalDate> pageDays() {
        LocalDate first = pageDate.withDayOfMonth(1);
        LocalDate start = weekStart(first);
        LocalDate last = first.plusMonths(1).minusDays(1);
        List<LocalDate> days = new ArrayList<>();
        for (LocalDate d = start; !d.isAfter(last) || days.size() % 7 != 0; d = d.plusDays(1)) days.add(d);
        return days;
    }
}
