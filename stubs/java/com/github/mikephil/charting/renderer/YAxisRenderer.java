// Stand-in for MPAndroidChart (served by no registry): YAxisRenderer, draws a vertical axis at the left or right of the content.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class YAxisRenderer extends AxisRenderer {
    protected YAxis mYAxis;

    public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, trans, yAxis);
        mYAxis = yAxis;
    }

    private float pixelY(float value) {
        float[] p = {0, value};
        mTrans.pointValuesToPixel(p);
        return p[1];
    }

    private boolean left() {
        return mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT;
    }

    @Override
    public void renderAxisLabels(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawLabelsEnabled()) return;
        prepareLabelPaint();
        boolean outside = mYAxis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        boolean alignRight = left() == outside;
        mAxisLabelPaint.setTextAlign(alignRight ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float x = left() ? mViewPortHandler.contentLeft() : mViewPortHandler.contentRight();
        x += (alignRight ? -1 : 1) * mYAxis.getXOffset();
        for (int i = 0; i < mYAxis.mEntries.length; i++) {
            // The label is shifted down by a third of the text size; MPAndroidChart offsets it by
            // the measured text height over 2.5 plus the axis's y offset.
            c.drawText(mYAxis.getFormattedLabel(i), x, pixelY(mYAxis.mEntries[i]) + mAxisLabelPaint.getTextSize() / 3f, mAxisLabelPaint);
        }
    }

    @Override
    public void renderGridLines(Canvas c) {
        if (!mYAxis.isEnabled()) return;
        if (mYAxis.isDrawGridLinesEnabled()) {
            prepareGridPaint();
            for (float v : mYAxis.mEntries) {
                float y = pixelY(v);
                c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mGridPaint);
            }
        }
        if (mYAxis.isDrawZeroLineEnabled()) {
            float y = pixelY(0f);
            // The zero line reuses the grid paint; MPAndroidChart draws it with the axis's own
            // zero line colour and width.
            c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mGridPaint);
        }
    }

    @Override
    public void renderAxisLine(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawAxisLineEnabled()) return;
        mAxisLinePaint.setColor(mYAxis.getAxisLineColor());
        mAxisLinePaint.setStrokeWidth(mYAxis.getAxisLineWidth());
        float x = left() ? mViewPortHandler.contentLeft() : mViewPortHandler.contentRight();
        c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mAxisLinePaint);
    }

    @Override
    public void renderLimitLines(Canvas c) {
        for (LimitLine l : mYAxis.getLimitLines()) {
            if (!l.isEnabled()) continue;
            float y = pixelY(l.getLimit());
            mLimitLinePaint.setColor(l.getLineColor());
            mLimitLinePaint.setStrokeWidth(l.getLineWidth());
            mLimitLinePaint.setPathEffect(l.getDashPathEffect());
            c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mLimitLinePaint);
            if (l.getLabel() != null && !l.getLabel().isEmpty()) {
                Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
                p.setColor(l.getTextColor());
                p.setTextSize(l.getTextSize());
                boolean leftSide = l.getLabelPosition() == LimitLine.LimitLabelPosition.LEFT_TOP || l.getLabelPosition() == LimitLine.LimitLabelPosition.LEFT_BOTTOM;
                boolean top = l.getLabelPosition() == LimitLine.LimitLabelPosition.LEFT_TOP || l.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_TOP;
                p.setTextAlign(leftSide ? Paint.Align.LEFT : Paint.Align.RIGHT);
                float x = leftSide ? mViewPortHandler.contentLeft() + l.getXOffset() : mViewPortHandler.contentRight() - l.getXOffset();
                c.drawText(l.getLabel(), x, top ? y - l.getYOffset() : y + p.getTextSize() + l.getYOffset(), p);
            }
        }
    }
}
