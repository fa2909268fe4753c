// Stand-in for ShadowLayout (com.lihang; no registry serves it): a frame that draws a soft shadow
// around its content.
package com.lihang;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Paints a fixed translucent black rounded rectangle with a 12-pixel radius, ignoring the shadow
 * attributes the library reads from XML.
 */
public class ShadowLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float shadowRadius = 12f;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setColor(Color.argb(40, 0, 0, 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF r = new RectF(shadowRadius / 2, shadowRadius / 2, getWidth() - shadowRadius / 2, getHeight() - shadowRadius / 2);
        canvas.drawRoundRect(r, shadowRadius, shadowRadius, paint);
        super.onDraw(canvas);
    }
}
