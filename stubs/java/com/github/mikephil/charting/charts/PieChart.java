// Stand-in for MPAndroidChart (served by no registry): PieChart, a pie of slices with an optional hole and centre text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class PieChart extends Chart<PieData> {
    private String centerText = "";
    private boolean drawCenterText = true, drawHole = true, drawEntryLabels = true, usePercentValues, rotationEnabled = true;
    private int holeColor = Color.WHITE, entryLabelColor = Color.WHITE, transparentCircleColor = Color.WHITE, transparentCircleAlpha = 100;
    private float holeRadiusPercent = 50f, transparentCircleRadiusPercent = 55f, rotationAngle = 270f;
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circle = new RectF();

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(Utils.convertDpToPixel(12f));
    }

    public void setCenterText(String text) { centerText = text == null ? "" : text; }
    public void setDrawCenterText(boolean enabled) { drawCenterText = enabled; }
    public void setDrawHoleEnabled(boolean enabled) { drawHole = enabled; }
    public void setHoleColor(int color) { holeColor = color; }
    public void setHoleRadius(float percent) { holeRadiusPercent = percent; }
    public void setTransparentCircleColor(int color) { transparentCircleColor = color; }
    public void setTransparentCircleAlpha(int alpha) { transparentCircleAlpha = alpha; }
    public void setTransparentCircleRadius(float percent) { transparentCircleRadiusPercent = percent; }
    public void setDrawEntryLabels(boolean enabled) { drawEntryLabels = enabled; }
    public void setEntryLabelColor(int color) { entryLabelColor = color; }
    public void setUsePercentValues(boolean enabled) { usePercentValues = enabled; }
    public boolean isUsePercentValuesEnabled() { return usePercentValues; }
    /**
     * The flag is only stored: touches here just select slices, so dragging never turns the pie,
     * unlike MPAndroidChart, where enabling rotation lets the user spin the chart by dragging.
     */
    public void setRotationEnabled(boolean enabled) { rotationEnabled = enabled; }
    public void setRotationAngle(float angle) { rotationAngle = angle; }

    @Override
    public void notifyDataSetChanged() {
        if (mData != null) mData.notifyDataChanged();
        invalidate();
    }

    @Override
    protected List<Object[]> legendEntries() {
        List<Object[]> entries = new ArrayList<>();
        IPieDataSet set = mData.getDataSet();
        for (int i = 0; set != null && i < set.getEntryCount(); i++) entries.add(new Object[]{set.getEntryForIndex(i).getLabel(), set.getColor(i)});
        return entries;
    }

    private void layoutCircle() {
        float legend = mLegend.isEnabled() && !mLegend.isDrawInsideEnabled() ? legendHeight() : 0f;
        float w = getWidth() - mExtraLeftOffset - mExtraRightOffset;
        float h = getHeight() - mExtraTopOffset - mExtraBottomOffset - legend;
        float r = Math.max(0f, Math.min(w, h) / 2f - Utils.convertDpToPixel(8f));
        float cx = mExtraLeftOffset + w / 2f, cy = mExtraTopOffset + h / 2f;
        circle.set(cx - r, cy - r, cx + r, cy + r);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        layoutCircle();
        IPieDataSet set = mData.getDataSet();
        float sum = mData.getYValueSum();
        if (set == null || sum <= 0) return;
        float angle = rotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = e.getY() / sum * 360f * mAnimator.getPhaseY();
            slicePaint.setColor(set.getColor(i));
            canvas.drawArc(circle, angle, sweep, true, slicePaint);
            float mid = (float) Math.toRadians(angle + sweep / 2f);
            float r = circle.width() / 2f * (drawHole ? (1 + holeRadiusPercent / 100f) / 2f : 0.6f);
            float x = circle.centerX() + (float) Math.cos(mid) * r, y = circle.centerY() + (float) Math.sin(mid) * r;
            if (set.isDrawValuesEnabled()) {
                float value = usePercentValues ? e.getY() / sum * 100f : e.getY();
                textPaint.setColor(set.getValueTextColor(i));
                textPaint.setTextSize(set.getValueTextSize());
                canvas.drawText(set.getValueFormatter().getFormattedValue(value, e, 0, mViewPortHandler), x, y, textPaint);
            }
            if (drawEntryLabels && e.getLabel() != null) {
                textPaint.setColor(entryLabelColor);
                canvas.drawText(e.getLabel(), x, y + textPaint.getTextSize(), textPaint);
            }
            angle += sweep;
        }
        if (drawHole) {
            float r = circle.width() / 2f;
            slicePaint.setColor(transparentCircleColor);
            slicePaint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(circle.centerX(), circle.centerY(), r * transparentCircleRadiusPercent / 100f, slicePaint);
            slicePaint.setColor(holeColor);
            canvas.drawCircle(circle.centerX(), circle.centerY(), r * holeRadiusPercent / 100f, slicePaint);
        }
        if (drawCenterText && !centerText.isEmpty()) {
            textPaint.setColor(Color.BLACK);
            textPaint.setTextSize(Utils.convertDpToPixel(12f));
            canvas.drawText(centerText, circle.centerX(), circle.centerY() + textPaint.getTextSize() / 3f, textPaint);
        }
    }

    /** The slice under the tap (by angle, within the ring), or null. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        IPieDataSet set = mData.getDataSet();
        float sum = mData.getYValueSum();
        if (set == null || sum <= 0) return null;
        float dx = x - circle.centerX(), dy = y - circle.centerY();
        double distance = Math.hypot(dx, dy), r = circle.width() / 2f;
        if (distance > r || (drawHole && distance < r * holeRadiusPercent / 100f)) return null;
        float angle = (float) ((Math.toDegrees(Math.atan2(dy, dx)) - rotationAngle) % 360 + 720) % 360;
        float start = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = set.getEntryForIndex(i).getY() / sum * 360f;
            if (angle >= start && angle < start + sweep) return new Highlight(i, set.getEntryForIndex(i).getY(), 0);
            start += sweep;
        }
        return null;
    }
}
