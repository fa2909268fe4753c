package com.elmelio.home_module.ui.attendance.help;

import android.content.Context;

import com.elmelio.common_library.widgets.ThreeTypeInnerPainter;
import com.necer.calendar.BaseCalendar;

import java.util.List;

/**
 * The clock-in calendars' painter: with two lists, days of the first (not done) get a red dot and
 * days of the second (done) a green one; with three, as ThreeTypeInnerPainter (done, not done,
 * not clickable).
 */
public class CustomInnerPainter extends ThreeTypeInnerPainter {

    public CustomInnerPainter(Context context, BaseCalendar calendar) {
        super(context, calendar);
    }

    public void setPointList(List<String> notPointList, List<String> pointList) {
        setPointList(pointList, notPointList, null);
    }
}
