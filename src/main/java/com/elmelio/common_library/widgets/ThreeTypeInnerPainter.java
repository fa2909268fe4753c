/*
 * Calendar painter that draws each day cell: a filled circle behind selected days, the day number
 * centred, and a small dot below it for days in either marked list. The day lists hold yyyy-MM-dd
 * strings matched against each cell's date; setPointList replaces them and asks the calendar to
 * redraw. The four draw callbacks differ only in the default text colour and in whether selection
 * is honoured.
 */
package com.elmelio.common_library.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.necer.calendar.BaseCalendar;
import com.necer.painter.CalendarPainter;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

/**
 * 打卡日历的日期绘制：已打卡的日子下方绿点，未打卡红点，不可点的日子灰字；选中的日子蓝色圆底
 */
public class ThreeTypeInnerPainter implements CalendarPainter {

    private final BaseCalendar calendar;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Screen density, used to turn the dp sizes (text 14, circle inset 2, dot radius 2) into
     * pixels.
     */
    private final float density;
    /**
     * The lists start empty rather than null, so drawing before setPointList needs no null checks.
     */
    private List<String> pointList = new ArrayList<>();
    private List<String> noClockedList = new ArrayList<>();
    private List<String> noClickList = new ArrayList<>();

    public ThreeTypeInnerPainter(Context context, BaseCalendar calendar) {
        this.calendar = calendar;
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * density);
        selectPaint.setColor(Color.parseColor("#3370FF"));
    }

    /**
     * 三类日子（yyyy-MM-dd）：已打卡、未打卡、不可点
     */
    public void setPointList(List<String> pointList, List<String> noClockedList, List<String> noClickList) {
        // Null lists become empty ones, keeping the contains checks in drawDay valid; non-null
        // lists are kept as the same objects, so later changes by the caller show on the next
        // redraw.
        this.pointList = pointList == null ? new ArrayList<>() : pointList;
        this.noClockedList = noClockedList == null ? new ArrayList<>() : noClockedList;
        this.noClickList = noClickList == null ? new ArrayList<>() : noClickList;
        // Redraws the calendar so the new marks appear at once.
        calendar.notifyCalendar();
    }

    private void drawDay(Canvas canvas, RectF rectF, LocalDate date, boolean selected, int textColor) {
        // Formatted like the list entries, because matching is exact string equality; an entry
        // without zero-padded month or day would never match.
        String day = date.toString("yyyy-MM-dd");
        // Half the smaller cell side less 2dp; for a 120×100 px cell at density 3 this is 50 − 6 =
        // 44 px.
        float radius = Math.min(rectF.width(), rectF.height()) / 2 - 2 * density;
        if (selected) {
            canvas.drawCircle(rectF.centerX(), rectF.centerY(), radius, selectPaint);
        }
        // A selected day always gets white text; otherwise a day in the no-click list is greyed,
        // overriding the colour the caller passed.
        int color = selected ? Color.WHITE : (noClickList.contains(day) ? Color.parseColor("#BBBBBB") : textColor);
        textPaint.setColor(color);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Shifting the baseline by minus half of ascent plus descent centres the glyphs
        // vertically; with ascent −30 and descent 8 the baseline sits 11 px below the centre.
        canvas.drawText(String.valueOf(date.getDayOfMonth()), rectF.centerX(), rectF.centerY() - (metrics.ascent + metrics.descent) / 2, textPaint);
        if (pointList.contains(day) || noClockedList.contains(day)) {
            // A day in both lists gets the clocked colour, because pointList is checked first.
            pointPaint.setColor(Color.parseColor(pointList.contains(day) ? "#00B578" : "#FF3141"));
            // The dot sits 70% of the radius below the centre, about 31 px with the 44 px radius
            // above, and has a 2dp radius.
            canvas.drawCircle(rectF.centerX(), rectF.centerY() + radius * 0.7f, 2 * density, pointPaint);
        }
    }

    @Override
    public void onDrawToday(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> selectedDateList) {
        drawDay(canvas, rectF, localDate, selectedDateList.contains(localDate), Color.parseColor("#3370FF"));
    }

    @Override
    public void onDrawCurrentMonthOrWeek(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> selectedDateList) {
        drawDay(canvas, rectF, localDate, selectedDateList.contains(localDate), Color.parseColor("#333333"));
    }

    @Override
    public void onDrawLastOrNextMonth(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> selectedDateList) {
        // Days outside the shown month, and disabled days, never show the selection circle but
        // still get their dot and no-click grey.
        drawDay(canvas, rectF, localDate, false, Color.parseColor("#CCCCCC"));
    }

    @Override
    public void onDrawDisableDate(Canvas canvas, RectF rectF, LocalDate localDate) {
        drawDay(canvas, rectF, localDate, false, Color.parseColor("#CCCCCC"));
    }
}
