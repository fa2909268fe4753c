/*
 * Extends MPAndroidChart's LineChartRenderer to change how linear line data sets are drawn. With
 * several colors, each visible entry gets its own segment in that entry's color. With a single
 * color, a segment is drawn only when both end entries carry Boolean data that is true, so
 * disabled points leave gaps in the line. After setHeartLine has run, the single-color path paints
 * with a vertical two-band gradient, split at a chosen left-axis value, instead of the plain
 * color.
 */
package com.elmelio.home_module.ui.more.chart;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.Log;

import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;

import com.elmelio.base_library.utils.MLog;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

public class MyLineChartRenderer extends LineChartRenderer {
    private String TAG = "MyLineChartRenderer";
    /**
     * Set only by setHeartLine and never cleared, so once it is enabled the gradient applies to
     * every later single-color draw.
     */
    private boolean isHeart = false;
    /**
     * pos and colors are the gradient stops and colors handed to LinearGradient; setHeartLine
     * replaces these initial arrays before isHeart causes them to be used.
     */
    float[] pos = new float[2];
    int[] colors = new int[8];
    float[] range = new float[1];
    /**
     * Reused point buffer in data coordinates; it is converted to pixels in place before drawing
     * and grown when a data set needs more room.
     */
    private float[] mLineBuffer = new float[4];
    private com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler;

    public MyLineChartRenderer(LineDataProvider chart, com.github.mikephil.charting.animation.ChartAnimator animator, com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
        this.viewPortHandler = viewPortHandler;
    }


    @Override
    protected void drawLinear(Canvas c, ILineDataSet dataSet) {
        int entryCount = dataSet.getEntryCount();

        final boolean isDrawSteppedEnabled = dataSet.getMode() == LineDataSet.Mode.STEPPED;
        final int pointsPerEntryPair = isDrawSteppedEnabled ? 4 : 2;

        com.github.mikephil.charting.utils.Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());

        final float phaseY = mAnimator.getPhaseY();

        mRenderPaint.setStyle(Paint.Style.STROKE);

        Canvas canvas = null;

        // if the data-set is dashed, draw on bitmap-canvas
        if (dataSet.isDashedLineEnabled()) {
            canvas = mBitmapCanvas;
        } else {
            canvas = c;
        }

        // Computes the visible entry index range; the loops below run from min to min + range.
        mXBounds.set(mChart, dataSet);


        // if drawing filled is enabled
        if (dataSet.isDrawFilledEnabled() && entryCount > 0) {
            drawLinearFill(c, dataSet, trans, mXBounds);
        }
        Log.e(TAG, "里面的长度：" + dataSet.getColors().size());
        // more than 1 color
        if (dataSet.getColors().size() > 1) {

            // A stepped segment writes eight floats, so the four-float buffer is grown to
            // pointsPerEntryPair * 4 floats (16 stepped, 8 unstepped) before the loop.
            if (mLineBuffer.length <= pointsPerEntryPair * 2) {
                mLineBuffer = new float[pointsPerEntryPair * 4];
            }

            for (int j = mXBounds.min; j <= mXBounds.range + mXBounds.min; j++) {
                Entry e = dataSet.getEntryForIndex(j);

                if (e != null) {

                    mLineBuffer[0] = e.getX();
                    mLineBuffer[1] = e.getY() * phaseY;

                    // Entries before the last visible one connect to the next entry; the last one
                    // becomes a zero-length segment at its own point.
                    if (j < mXBounds.max) {
                        Entry e2 = dataSet.getEntryForIndex(j + 1);

                        if (e2 == null) break;

                        if (isDrawSteppedEnabled) {
                            mLineBuffer[2] = e2.getX();
                            mLineBuffer[3] = mLineBuffer[1];
                            mLineBuffer[4] = mLineBuffer[2];
                            mLineBuffer[5] = mLineBuffer[3];
                            mLineBuffer[6] = e2.getX();
                            mLineBuffer[7] = e2.getY() * phaseY;
                        } else {
                            mLineBuffer[2] = e2.getX();
                            mLineBuffer[3] = e2.getY() * phaseY;
                        }
                    } else {
                        mLineBuffer[2] = mLineBuffer[0];
                        mLineBuffer[3] = mLineBuffer[1];
                    }


                    // transform all values (this needs to be done b/c
                    // we need the x-values transformed as well for px
                    // calculations
                    trans.pointValuesToPixel(mLineBuffer);

                    // A start point beyond the right edge ends the loop, a segment ending left of
                    // the left edge is skipped, and so is one that the top and bottom checks
                    // reject.
                    if (!mViewPortHandler.isInBoundsRight(mLineBuffer[0]))
                        break;

                    if (!mViewPortHandler.isInBoundsLeft(mLineBuffer[2]))
                        continue;

                    if (!mViewPortHandler.isInBoundsTop(mLineBuffer[1]) && !mViewPortHandler.isInBoundsBottom(mLineBuffer[3]))
                        continue;

                    // The color is chosen by entry index, so segment j uses the data set's j-th
                    // color.
                    mRenderPaint.setColor(dataSet.getColor(j));
                    MLog.e(TAG, "drawLines1========" + mLineBuffer.length + ",颜色：" + mRenderPaint.getColor());
                    canvas.drawLines(mLineBuffer, 0, pointsPerEntryPair * 2, mRenderPaint);

                }
            }
        } else { // only one color per dataset

            // Each drawn pair writes 2 * pointsPerEntryPair floats, with at most one pair per
            // visible entry. For example, 10 unstepped entries get a buffer of max(20, 2) * 4 = 80
            // floats, while at most 40 are written.
            if (mLineBuffer.length < Math.max((entryCount) * pointsPerEntryPair, pointsPerEntryPair) * 2)
                mLineBuffer = new float[Math.max((entryCount) * pointsPerEntryPair, pointsPerEntryPair) * 4];

            Entry e1, e2;
            e1 = dataSet.getEntryForIndex(mXBounds.min);

            if (e1 != null) {

                int j = 0;
                for (int x = mXBounds.min; x <= mXBounds.range + mXBounds.min; x++) {

                    // At index 0 both ends are entry 0, which gives a zero-length segment; later
                    // indices pair each entry with the one before it.
                    e1 = (x == 0) ? dataSet.getEntryForIndex(0) : dataSet.getEntryForIndex((x - 1));
                    e2 = dataSet.getEntryForIndex(x);

                    if (e1 == null || e2 == null) continue;

                    // 只连接前后两点都启用的线段
                    boolean isEnable1 = false, isEnable = false;
                    // An entry whose data is not a Boolean counts as disabled, so a data set
                    // without Boolean data draws no segments on this path.
                    if (e1.getData() instanceof Boolean) {
                        Boolean isEn = (Boolean) e1.getData();
                        isEnable1 = isEn.booleanValue();
                    }

                    if (e2.getData() instanceof Boolean) {
                        Boolean isEn = (Boolean) e2.getData();
                        isEnable = isEn.booleanValue();
                    }

                    if (!isEnable1 || !isEnable) {
                        continue;
                    }

                    mLineBuffer[j++] = e1.getX();
                    mLineBuffer[j++] = e1.getY() * phaseY;

                    // Writes e1, then the corner at e2's x and e1's height twice, then e2; because
                    // drawLines takes points in pairs, this draws a horizontal line to the corner
                    // followed by a line from the corner to e2.
                    if (isDrawSteppedEnabled) {
                        mLineBuffer[j++] = e2.getX();
                        mLineBuffer[j++] = e1.getY() * phaseY;
                        mLineBuffer[j++] = e2.getX();
                        mLineBuffer[j++] = e1.getY() * phaseY;
                    }

                    mLineBuffer[j++] = e2.getX();
                    mLineBuffer[j++] = e2.getY() * phaseY;
                }

                // j stays 0 when no pair qualified, and in that case nothing is drawn.
                if (j > 0) {
                    trans.pointValuesToPixel(mLineBuffer);

                    // The count is j, the number of floats written for drawn pairs.
                    final int size = j;
                    mRenderPaint.setColor(dataSet.getColor());
                    if (isHeart) {

                        LinearGradient linearGradient = new LinearGradient(0, mViewPortHandler.getContentRect().top,
                                0, mViewPortHandler.getContentRect().bottom, colors, pos, Shader.TileMode.CLAMP);
                        // Using the viewport's touch matrix as the gradient's local matrix makes
                        // the color bands move with zoom and pan.
                        linearGradient.setLocalMatrix(viewPortHandler.getMatrixTouch());
                        mRenderPaint.setShader(linearGradient);
                    }
                    canvas.drawLines(mLineBuffer, 0, size, mRenderPaint);

                }
            }
        }

        // Clears the path effect on the shared paint so that later drawing does not inherit one.
        mRenderPaint.setPathEffect(null);

    }

    /**
     * Builds two-band gradient stops from a left-axis value and at least two colors, using the
     * left axis's current minimum and maximum, so call it after those are final and only on a
     * LineChart. Example: min 0, max 100 and range 40 give range2 = {0.4, 1.0}, pos = {0, 0.4,
     * 0.4, 1.0} and colors = {color[0], color[0], color[1], color[1]}. The repeated stop at 0.4
     * makes a hard edge instead of a blend, and since the gradient starts at the content top,
     * position 0 is the top.
     */
    public void setHeartLine(Float range, int[] color) {
        isHeart = true;
        this.range[0] = range;
        float[] range2 = new float[2];
        float max = ((LineChart) mChart).getAxisLeft().getAxisMaximum();
        float min = ((LineChart) mChart).getAxisLeft().getAxisMinimum();
        range2[0] = (range - min) / (max - min);
        // Whenever max differs from min this works out to 1, because (range - min) + (max - range)
        // equals max - min.
        range2[1] = range2[0] + (max - range) / (max - min);
        pos = new float[range2.length * 2];
        colors = new int[color.length * 2];
        for (int i = 0, k = 0; i < range2.length; i++, k += 2) {
            colors[k] = color[i];
            colors[k + 1] = color[i];
            if (i == 0) {
                pos[k] = 0;
                pos[k + 1] = range2[i];
            } else {
                pos[k] = range2[i - 1];
                pos[k + 1] = range2[i];
            }
        }
    }
}
