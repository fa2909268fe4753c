// Stand-in for MPAndroidChart (served by no registry): LineChartRenderer, draws line data sets: lines (straight, stepped or smoothed), fill,
// circles, values and the highlight line.
package com.github.mikephil.charting.renderer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class LineChartRenderer extends BarLineScatterCandleBubbleRenderer {
    protected LineDataProvider mChart;
    protected Paint mCirclePaintInner = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Bitmap mDrawBitmap;
    protected Canvas mBitmapCanvas;

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mCirclePaintInner.setStyle(Paint.Style.FILL);
    }

    @Override
    public void drawData(Canvas c) {
        int w = (int) mViewPortHandler.getChartWidth(), h = (int) mViewPortHandler.getChartHeight();
        if (w <= 0 || h <= 0) return;
        if (mDrawBitmap == null || mDrawBitmap.getWidth() != w || mDrawBitmap.getHeight() != h) {
            mDrawBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            mBitmapCanvas = new Canvas(mDrawBitmap);
        }
        mDrawBitmap.eraseColor(Color.TRANSPARENT);
        LineData data = mChart.getLineData();
        if (data == null) return;
        for (ILineDataSet set : data.getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) drawDataSet(c, set);
        }
        c.drawBitmap(mDrawBitmap, 0, 0, mRenderPaint);
    }

    protected void drawDataSet(Canvas c, ILineDataSet dataSet) {
        mRenderPaint.setStrokeWidth(dataSet.getLineWidth());
        mRenderPaint.setPathEffect(dataSet.getDashPathEffect());
        mRenderPaint.setShader(null);
        if (dataSet.getMode() == LineDataSet.Mode.CUBIC_BEZIER || dataSet.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
            // Both bezier modes draw the same curve, with control points at the middle x between
            // neighbours, so the data set's cubic intensity is ignored; MPAndroidChart uses that
            // intensity for CUBIC_BEZIER.
            drawCubicBezier(dataSet);
        } else {
            drawLinear(c, dataSet);
        }
        mRenderPaint.setPathEffect(null);
    }

    /** A smooth curve through the entries (horizontal control points between neighbours). */
    protected void drawCubicBezier(ILineDataSet dataSet) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        mXBounds.set(mChart, dataSet);
        float phaseY = mAnimator.getPhaseY();
        Path path = new Path();
        float[] prev = null;
        for (int j = mXBounds.min; j <= mXBounds.max; j++) {
            Entry e = dataSet.getEntryForIndex(j);
            if (e == null) continue;
            float[] p = {e.getX(), e.getY() * phaseY};
            trans.pointValuesToPixel(p);
            if (prev == null) path.moveTo(p[0], p[1]);
            else {
                float mid = (prev[0] + p[0]) / 2f;
                path.cubicTo(mid, prev[1], mid, p[1], p[0], p[1]);
            }
            prev = p;
        }
        if (dataSet.isDrawFilledEnabled() && prev != null) {
            Path fill = new Path(path);
            float[] bottom = {0, fillPosition(dataSet)};
            trans.pointValuesToPixel(bottom);
            Entry first = dataSet.getEntryForIndex(mXBounds.min);
            float[] start = {first.getX(), 0};
            trans.pointValuesToPixel(start);
            fill.lineTo(prev[0], bottom[1]);
            fill.lineTo(start[0], bottom[1]);
            fill.close();
            drawFilledPath(mBitmapCanvas, fill, dataSet);
        }
        mRenderPaint.setColor(dataSet.getColor());
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mBitmapCanvas.drawPath(path, mRenderPaint);
    }

    /** Straight (or stepped) segments from each entry to the next, in the colour of the data set. */
    protected void drawLinear(Canvas c, ILineDataSet dataSet) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        mXBounds.set(mChart, dataSet);
        float phaseY = mAnimator.getPhaseY();
        boolean stepped = dataSet.getMode() == LineDataSet.Mode.STEPPED;
        if (dataSet.isDrawFilledEnabled() && dataSet.getEntryCount() > 0) drawLinearFill(c, dataSet, trans, mXBounds);
        mRenderPaint.setStyle(Paint.Style.STROKE);
        Canvas canvas = dataSet.isDashedLineEnabled() ? mBitmapCanvas : c;
        for (int j = mXBounds.min; j < mXBounds.max; j++) {
            Entry e1 = dataSet.getEntryForIndex(j), e2 = dataSet.getEntryForIndex(j + 1);
            if (e1 == null || e2 == null) continue;
            float[] pts = stepped
                    ? new float[]{e1.getX(), e1.getY() * phaseY, e2.getX(), e1.getY() * phaseY, e2.getX(), e1.getY() * phaseY, e2.getX(), e2.getY() * phaseY}
                    : new float[]{e1.getX(), e1.getY() * phaseY, e2.getX(), e2.getY() * phaseY};
            trans.pointValuesToPixel(pts);
            mRenderPaint.setColor(dataSet.getColors().size() > 1 ? dataSet.getColor(j) : dataSet.getColor());
            canvas.drawLines(pts, mRenderPaint);
        }
    }

    protected void drawLinearFill(Canvas c, ILineDataSet dataSet, Transformer trans, XBounds bounds) {
        float fillMin = fillPosition(dataSet);
        Path path = new Path();
        Entry first = dataSet.getEntryForIndex(bounds.min);
        if (first == null) return;
        path.moveTo(first.getX(), fillMin);
        for (int j = bounds.min; j <= bounds.max; j++) {
            Entry e = dataSet.getEntryForIndex(j);
            if (e != null) path.lineTo(e.getX(), e.getY() * mAnimator.getPhaseY());
        }
        Entry last = dataSet.getEntryForIndex(bounds.max);
        path.lineTo(last.getX(), fillMin);
        path.close();
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        float[] a = {0, 0, 1, 1};
        trans.pointValuesToPixel(a);
        matrix.setValues(new float[]{a[2] - a[0], 0, a[0], 0, a[3] - a[1], a[1], 0, 0, 1});
        path.transform(matrix);
        drawFilledPath(c, path, dataSet);
    }

    private float fillPosition(ILineDataSet dataSet) {
        if (dataSet.getFillFormatter() != null) return dataSet.getFillFormatter().getFillLinePosition(dataSet, mChart);
        return Math.max(0f, mChart.getAxis(dataSet.getAxisDependency()).getAxisMinimum());
    }

    /** Fills the path with the data set's fill drawable, or else its fill colour and alpha. */
    private void drawFilledPath(Canvas c, Path path, ILineDataSet dataSet) {
        if (dataSet.getFillDrawable() != null) {
            int save = c.save();
            c.clipPath(path);
            dataSet.getFillDrawable().setBounds((int) mViewPortHandler.contentLeft(), (int) mViewPortHandler.contentTop(),
                    (int) mViewPortHandler.contentRight(), (int) mViewPortHandler.contentBottom());
            dataSet.getFillDrawable().draw(c);
            c.restoreToCount(save);
        } else {
            drawFilledPath(c, path, dataSet.getFillColor(), dataSet.getFillAlpha());
        }
    }

    protected void drawFilledPath(Canvas c, Path path, int fillColor, int fillAlpha) {
        int color = (fillAlpha << 24) | (fillColor & 0xffffff);
        Paint.Style previous = mRenderPaint.getStyle();
        int previousColor = mRenderPaint.getColor();
        mRenderPaint.setStyle(Paint.Style.FILL);
        mRenderPaint.setColor(color);
        c.drawPath(path, mRenderPaint);
        mRenderPaint.setColor(previousColor);
        mRenderPaint.setStyle(previous);
    }

    @Override
    public void drawValues(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null) return;
        List<ILineDataSet> sets = data.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            ILineDataSet set = sets.get(i);
            // Values are skipped only when off to the left or right, with no check on y, and they
            // sit the circle radius plus 4 above the point; MPAndroidChart uses 1.75 times the
            // radius, halved when circles are off.
            if (!set.isDrawValuesEnabled() || set.getEntryCount() == 0) continue;
            applyValueTextStyle(set);
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float[] p = {e.getX(), e.getY() * mAnimator.getPhaseY()};
                trans.pointValuesToPixel(p);
                if (!mViewPortHandler.isInBoundsLeft(p[0]) || !mViewPortHandler.isInBoundsRight(p[0])) continue;
                drawValue(c, set, e, i, p[0], p[1] - set.getCircleRadius() - 4, set.getValueTextColor(j));
            }
        }
        // Circles are drawn here, after the values and over them; MPAndroidChart draws them from
        // drawExtras instead.
        drawCircles(c);
    }

    protected void drawCircles(Canvas c) {
        LineData data = mChart.getLineData();
        for (ILineDataSet set : data.getDataSets()) {
            if (!set.isVisible() || !set.isDrawCirclesEnabled() || set.getEntryCount() == 0) continue;
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float[] p = {e.getX(), e.getY() * mAnimator.getPhaseY()};
                trans.pointValuesToPixel(p);
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor(set.getCircleColor(j));
                c.drawCircle(p[0], p[1], set.getCircleRadius(), mRenderPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    mCirclePaintInner.setColor(set.getCircleHoleColor());
                    // The hole is always half the circle radius; MPAndroidChart uses the data
                    // set's circle hole radius and draws a hole only if it is above zero and
                    // smaller than the circle radius.
                    c.drawCircle(p[0], p[1], set.getCircleRadius() / 2f, mCirclePaintInner);
                }
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        LineData data = mChart.getLineData();
        if (data == null || indices == null) return;
        for (Highlight h : indices) {
            ILineDataSet set = data.getDataSetByIndex(h.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            Entry e = data.getEntryForHighlight(h);
            if (e == null) continue;
            float[] p = {e.getX(), e.getY() * mAnimator.getPhaseY()};
            mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(p);
            mHighlightPaint.setColor(set.getHighLightColor());
            // Only a vertical line is drawn, 2 pixels wide from the shared paint; MPAndroidChart
            // also draws the horizontal indicator and uses the data set's highlight line width and
            // dash effect.
            c.drawLine(p[0], mViewPortHandler.contentTop(), p[0], mViewPortHandler.contentBottom(), mHighlightPaint);
        }
    }
}
