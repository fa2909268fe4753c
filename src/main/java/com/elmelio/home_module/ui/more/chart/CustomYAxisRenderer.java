package com.elmelio.home_module.ui.more.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import c.d.a.a.f.t;
import c.d.a.a.g.g;
import c.d.a.a.g.j;

import com.github.mikephil.charting.components.YAxis;

/**
 * Y-axis renderer that draws the axis line itself and adds a filled dot for left-dependent axes.
 */
public class CustomYAxisRenderer extends t {

    public CustomYAxisRenderer(j viewPortHandler, YAxis yAxis, g trans) {
        super(viewPortHandler, yAxis, trans);
    }

    @Override
    public void renderAxisLine(Canvas c) {

        // If either flag is false, nothing is drawn, neither the line nor the dot.
        if (!mYAxis.f() || !mYAxis.D()) {
            return;
        }

        // Color and width are set on every call, because the dot below overwrites the paint's
        // color.
        mAxisLinePaint.setColor(mYAxis.o());
        mAxisLinePaint.setStrokeWidth(mYAxis.q());

        // Left-dependent axes draw at one horizontal edge; all others draw at the other.
        if (mYAxis.a0() == YAxis.AxisDependency.LEFT) {
            c.drawLine(mViewPortHandler.h(), mViewPortHandler.j(),
                    mViewPortHandler.h(), mViewPortHandler.f(), mAxisLinePaint);
        } else {
            c.drawLine(mViewPortHandler.i(), mViewPortHandler.j(),
                    mViewPortHandler.i(), mViewPortHandler.f(), mAxisLinePaint);
        }
        // 左轴顶端画圆点
        if (mYAxis.a0() == YAxis.AxisDependency.LEFT) {
            // The paint is switched to a fixed color and filled style for a dot of radius 5 at the
            // line's starting point.
            mAxisLinePaint.setColor(Color.parseColor("#B1BACB"));
            mAxisLinePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            c.drawCircle(mViewPortHandler.h(), mViewPortHandler.j(), 5, mAxisLinePaint);
        }
    }
}
