/*
 * Draws one vertical dashed line across the full height, placed at the fraction progress/maxValue
 * of the width less 80 pixels. setProgress stores both values, clamping progress into 0..maxValue,
 * and onDraw reads them. For a width of 480, progress 25 and maxValue 100, the line sits at x =
 * 400 * 25 / 100 = 100.
 */
package com.elmelio.common_library.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.R;

public class DottedLineView extends View {

    private String TAG = DottedLineView.class.getSimpleName();

    /**
     * 画笔
     */
    private Paint mPaint;

    /**
     * 当前位置
     */
    private float progress = 0;

    /**
     * 最大值
     */
    private float maxValue = 100;

    /**
     * 线条颜色
     */
    private int lineColor;

    /**
     * 线条宽度
     */
    private int lineWidth;

    /**
     * 总宽度
     */
    private int width;

    public DottedLineView(Context context) {
        this(context, null);
    }

    public DottedLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.dotted_line_view);
        lineColor = typedArray.getColor(R.styleable.dotted_line_view_lineColor, Color.RED);
        lineWidth = typedArray.getColor(R.styleable.dotted_line_view_lineWidth, 3);
        typedArray.recycle();
        initPaint();
    }

    private void initPaint(){
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(this.lineColor);
        mPaint.setStrokeWidth(this.lineWidth);
        // Dash pattern of 6 pixels drawn and 6 pixels skipped, starting at phase 0.
        mPaint.setPathEffect(new DashPathEffect(new float[]{6, 6}, 0));
        this.setLayerType(LAYER_TYPE_SOFTWARE,null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centerY = getHeight();
        width = getWidth() - 80;
        MLog.e(TAG, "宽度：" + this.getWidth()  +",progress:"+this.progress+",maxValue:"+this.maxValue);
        float centerX = 0;
        // A maxValue of 0 or less leaves the line at x = 0 instead of dividing by it.
        if(this.maxValue > 0){
            centerX = width * this.progress / this.maxValue;
        }
        MLog.e(TAG, "当前的宽度：：：" + centerX );
        canvas.drawLine(centerX, 0, centerX, centerY, mPaint);
    }

    public void setProgress(float progress,float maxValue){
        this.progress = progress;
        if(progress < 0){
            // Clamping uses the maxValue passed in, not the stored one, so setProgress(150, 100)
            // stores 100.
            this.progress = 0;
        }else if(progress > maxValue){
            this.progress = maxValue;
        }
        this.maxValue = maxValue;
    }
}
