/*
 * Replaces the y-axis line drawing of MPAndroidChart's YAxisRenderer. The line runs from the
 * content top to the content bottom along the left or right content edge, depending on which side
 * the axis depends on. A left axis also gets a small filled dot at its top end. All other axis
 * rendering is inherited unchanged.
 */
package com.elmelio.home_module.ui.more.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import com.github.mikephil.charting.components.YAxis;

public class CustomYAxisRenderer extends YAxisRenderer {

    public CustomYAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, yAxis, trans);
    }

    @Override
    public void renderAxisLine(Canvas c) {

        if (!mYAxis.isEnabled() || !mYAxis.isDrawAxisLineEnabled()) {
            return;
        }

        // Color and width are set again on each call because the dot drawing below overwrites the
        // shared paint's color and style.
        mAxisLinePaint.setColor(mYAxis.getAxisLineColor());
        mAxisLinePaint.setStrokeWidth(mYAxis.getAxisLineWidth());

        if (mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT) {
            c.drawLine(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop(),
                    mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom(), mAxisLinePaint);
        } else {
            c.drawLine(mViewPortHandler.contentRight(), mViewPortHandler.contentTop(),
                    mViewPortHandler.contentRight(), mViewPortHandler.contentBottom(), mAxisLinePaint);
        }
        // 左轴顶端画圆点
        if (mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT) {
            mAxisLinePaint.setColor(Color.parseColor("#B1BACB"));
            mAxisLinePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            // Radius 5 is in canvas pixels, and the dot is centered on the top-left corner of the
            // content area, where the left axis line begins.
            c.drawCircle(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop(), 5, mAxisLinePaint);
        }
    }
}
