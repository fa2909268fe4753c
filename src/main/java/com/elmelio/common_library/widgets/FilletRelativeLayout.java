/*
 * Clips the layout's whole drawing, children included, to a rounded rectangle with corner radius
 * circle_Radius. draw paints the rounded shape into one offscreen layer, then draws the normal
 * content into a second layer whose paint uses SRC_IN, so content survives only where the shape
 * was painted. roundRect is reset in onLayout to the view's size.
 */
package com.elmelio.common_library.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.elmelio.common_library.R;

/**
 * 自定义圆角ViewGroup
 */
public class FilletRelativeLayout  extends RelativeLayout {

    /**
     * 目标View的画笔
     */
    private final Paint desPaint = new Paint();
    /**
     * 形状的画笔
     */
    private final Paint srcPaint = new Paint();
    /**
     * 形状
     */
    private final RectF roundRect = new RectF();
    /**
     * 圆角半径
     */
    private float circleRadius = 0;

    public FilletRelativeLayout(Context context) {
        this(context, null);
    }

    public FilletRelativeLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * 初始化相关的
     *
     * @param context 上下文
     * @param attrs   属性集
     */
    private void init(Context context, AttributeSet attrs) {

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FilletRelativeLayoutLayout);
        // A missing attribute gives radius 0, which draws square corners.
        circleRadius = typedArray.getDimension(R.styleable.FilletRelativeLayoutLayout_circle_Radius, 0);

        typedArray.recycle();

        desPaint.setAntiAlias(true);
        // SRC_IN keeps content pixels only where the layer below already holds shape pixels.
        desPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        srcPaint.setAntiAlias(true);
    }

    @Override
    public void draw(Canvas canvas) {
        // 图层裁剪模式开始
        canvas.saveLayer(roundRect, srcPaint, Canvas.ALL_SAVE_FLAG);
        // 绘制形状
        canvas.drawRoundRect(roundRect, circleRadius, circleRadius, srcPaint);
        // 设置混合模式
        canvas.saveLayer(roundRect, desPaint, Canvas.ALL_SAVE_FLAG);
        // 绘制当前容器内容
        super.draw(canvas);
        // 图层裁剪模式结束
        canvas.restore();
        // The first restore composites the content layer onto the shape with SRC_IN, and this
        // second one pops the shape layer onto the real canvas; the two restores match the two
        // saveLayer calls.
        canvas.restore();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Until the first layout the rect is empty, so nothing drawn before then appears.
        roundRect.set(0, 0, getWidth(), getHeight());
    }
}
