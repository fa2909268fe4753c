/*
 * Draws the image as usual, then a translucent rectangle from a top edge down to the bottom;
 * setProgress clamps the value and invalidates so onDraw recomputes the edge.
 */
package com.lorsalia.sdk.wedgit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An upload's progress over its photo: the part still to upload is shaded.
 */
public class QYSProgressImageView extends AppCompatImageView {

    private final Paint shade = new Paint();
    private int progress;

    public QYSProgressImageView(Context context) {
        this(context, null);
    }

    public QYSProgressImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shade.setColor(Color.parseColor("#80000000"));
    }

    /**
     * progress: 0 to 100.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Float division keeps fractions: height 200 at progress 25 puts the edge at 50, shading
        // 50 to 200; progress 0 shades all of it, 100 none.
        float top = getHeight() * progress / 100f;
        canvas.drawRect(0, top, getWidth(), getHeight(), shade);
    }
}
