// Stand-in for NCalendar (com.necer; no registry serves it): BaseCalendar, a month
// (or week) grid of days, Sunday first, within a date interval. It selects days as its check
// model says, reports the initial page, taps and page turns (a swipe across a quarter of its width
// shows the page before or after) to OnCalendarChangedListener, and draws each cell through its
// CalendarPainter (plain numbers when it has none).
package com.necer.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.necer.enumeration.CheckModel;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.painter.CalendarPainter;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCalendar extends FrameLayout {
    protected LocalDate startDate = new LocalDate("1901-02-01"), endDate = new LocalDate("2099-12-31");
    /** Any day of the shown page. */
    protected LocalDate pageDate = new LocalDate();
    protected final List<LocalDate> selected = new ArrayList<>();
    protected CheckModel checkModel = CheckModel.SINGLE_DEFAULT_CHECKED;
    protected OnCalendarChangedListener onCalendarChangedListener;
    protected CalendarPainter painter;
    protected boolean scrollEnable = true;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX;

    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setTextAlign(Paint.Align.CENTER);
        select(pageDate);
    }

    public void setCheckMode(CheckModel model) {
        checkModel = model;
        selected.clear();
        select(pageDate);
        invalidate();
    }

    private void select(LocalDate date) {
        if (checkModel == CheckModel.SINGLE_DEFAULT_CHECKED) {
            selected.clear();
            selected.add(date);
        }
    }

    public void setDateInterval(String start, String end) {
        setDateInterval(start, end, new LocalDate().toString());
    }

    public void setDateInterval(String start, String end, String initializeDate) {
        startDate = new LocalDate(start);
        endDate = new LocalDate(end);
        setInitializeDate(initializeDate);
    }

    /** Shows the date's page and selects the date (as the check model allows); the listener then hears INITIALIZE. */
    public void setInitializeDate(String date) {
        LocalDate d = new LocalDate(date);
        if (d.isBefore(startDate)) d = startDate;
        if (d.isAfter(endDate)) d = endDate;
        pageDate = d;
        select(d);
        invalidate();
        // As the calendar's first page is built after layout, the listener hears of it then.
        final LocalDate initial = d;
        post(() -> notifyChanged(initial, DateChangeBehavior.INITIALIZE));
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) { onCalendarChangedListener = listener; }
    public void setCalendarPainter(CalendarPainter painter) { this.painter = painter; invalidate(); }
    public CalendarPainter getCalendarPainter() { return painter; }
    public void setScrollEnable(boolean enable) { scrollEnable = enable; }
    public List<LocalDate> getCurrectSelectDateList() { return selected; }

    /** Redraws after the painter's data changed. */
    public void notifyCalendar() { invalidate(); }

    protected void notifyChanged(LocalDate date, DateChangeBehavior behavior) {
        if (onCalendarChangedListener != null) {
            onCalendarChangedListener.onCalendarChange(this, pageDate.getYear(), pageDate.getMonthOfYear(),
                    selected.isEmpty() ? null : date, behavior);
        }
    }

    /** The days of the shown page, whole weeks, Sunday first. */
    protected abstract List<LocalDate> pageDays();

    protected LocalDate weekStart(LocalDate d) {
        return d.minusDays(d.getDayOfWeek() % 7);
    }

    protected boolean inInterval(LocalDate d) {
        return !d.isBefore(startDate) && !d.isAfter(endDate);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<LocalDate> days = pageDays();
        int rows = Math.max(1, days.size() / 7);
        float cw = getWidth() / 7f, ch = getHeight() / (float) rows;
        LocalDate today = new LocalDate();
        for (int i = 0; i < days.size(); i++) {
            LocalDate d = days.get(i);
            RectF rect = new RectF((i % 7) * cw, (i / 7) * ch, (i % 7 + 1) * cw, (i / 7 + 1) * ch);
            boolean current = d.getMonthOfYear() == pageDate.getMonthOfYear() || rows == 1;
            if (painter != null) {
                if (!inInterval(d)) painter.onDrawDisableDate(canvas, rect, d);
                else if (d.equals(today)) painter.onDrawToday(canvas, rect, d, selected);
                else if (current) painter.onDrawCurrentMonthOrWeek(canvas, rect, d, selected);
                else painter.onDrawLastOrNextMonth(canvas, rect, d, selected);
            } else {
                paint.setTextSize(Math.max(12f, Math.min(cw, ch) / 3f));
                if (selected.contains(d)) {
                    paint.setColor(Color.rgb(51, 112, 255));
                    canvas.drawCircle(rect.centerX(), rect.centerY(), Math.min(cw, ch) / 2.5f, paint);
                    paint.setColor(Color.WHITE);
                } else {
                    paint.setColor(inInterval(d) && current ? Color.rgb(51, 51, 51) : Color.rgb(204, 204, 204));
                }
                canvas.drawText(String.valueOf(d.getDayOfMonth()), rect.centerX(), rect.centerY() + paint.getTextSize() / 3f, paint);
            }
        }
    }

    /** Without a set height, each row of the page is 40dp high. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int rows = Math.max(1, pageDays().size() / 7);
            setMeasuredDimension(getMeasuredWidth(),
                    resolveSize(rows * (int) (40 * getResources().getDisplayMetrics().density), heightMeasureSpec));
        }
    }

    /** The shown page's day, this many pages on (back when negative): a month. */
    protected LocalDate turned(int pages) {
        return pageDate.plusMonths(pages);
    }

    /** A swipe turns the page (its day selected, kept within the interval); a tap on a day within the interval selects it; a day of another month turns the page. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) downX = event.getX();
        if (event.getAction() != MotionEvent.ACTION_UP || getWidth() == 0 || getHeight() == 0) return true;
        if (scrollEnable && Math.abs(event.getX() - downX) > getWidth() / 4f) {
            LocalDate d = turned(event.getX() > downX ? -1 : 1);
            d = d.isBefore(startDate) ? startDate : d.isAfter(endDate) ? endDate : d;
            if (!d.equals(pageDate)) {
                pageDate = d;
                select(d);
                requestLayout();
                invalidate();
                notifyChanged(d, DateChangeBehavior.PAGE);
            }
            return true;
        }
        List<LocalDate> days = pageDays();
        int rows = Math.max(1, days.size() / 7);
        int i = (int) (event.getY() / (getHeight() / (float) rows)) * 7 + (int) (event.getX() / (getWidth() / 7f));
        if (i < 0 || i >= days.size() || !inInterval(days.get(i))) return true;
        LocalDate d = days.get(i);
        boolean otherMonth = d.getMonthOfYear() != pageDate.getMonthOfYear();
        if (checkModel == CheckModel.MULTIPLE) {
            if (!selected.remove(d)) selected.add(d);
        } else {
            selected.clear();
            selected.add(d);
        }
        if (rows > 1 || otherMonth) pageDate = d;
        invalidate();
        notifyChanged(d, otherMonth && rows > 1 ? DateChangeBehavior.CLICK_PAGE : DateChangeBehavior.CLICK);
        return true;
    }
}
