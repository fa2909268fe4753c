// Stand-in for SimpleCropView (com.isseiaoki.simplecropview; no registry serves it): an image with
// a crop frame (at first the whole image) whose nearest corner follows a drag; the cropped bitmap
// is the part of the image inside the frame.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Keeps the frame in bitmap pixels and maps each touch back through the inverse of the image
 * matrix. Unlike SimpleCropView, a drag anywhere, even inside the frame, moves only the nearest
 * corner and never the whole frame. There is no crop mode or fixed aspect ratio.
 */
public class CropImageView extends ImageView {
    private Bitmap bitmap;
    /** The frame in image pixels. */
    private final RectF frame = new RectF();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float handleSize;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(3f);
        setHandleSizeInDp(14);
    }

    public void setHandleSizeInDp(int dp) {
        handleSize = dp * getResources().getDisplayMetrics().density;
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        if (bm != null) frame.set(0, 0, bm.getWidth(), bm.getHeight());
    }

    public Bitmap getCroppedBitmap() {
        if (bitmap == null) return null;
        int left = Math.max(0, Math.round(frame.left)), top = Math.max(0, Math.round(frame.top));
        int w = Math.min(bitmap.getWidth() - left, Math.round(frame.width()));
        int h = Math.min(bitmap.getHeight() - top, Math.round(frame.height()));
        return w > 0 && h > 0 ? Bitmap.createBitmap(bitmap, left, top, w, h) : null;
    }

    private Matrix imageToView() {
        return new Matrix(getImageMatrix());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) return;
        RectF r = new RectF(frame);
        imageToView().mapRect(r);
        r.offset(getPaddingLeft(), getPaddingTop());
        canvas.drawRect(r, framePaint);
        for (float[] c : new float[][]{{r.left, r.top}, {r.right, r.top}, {r.left, r.bottom}, {r.right, r.bottom}}) {
            canvas.drawCircle(c[0], c[1], handleSize / 2, framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) return false;
        Matrix inverse = new Matrix();
        imageToView().invert(inverse);
        float[] p = {event.getX() - getPaddingLeft(), event.getY() - getPaddingTop()};
        inverse.mapPoints(p);
        float x = Math.max(0, Math.min(bitmap.getWidth(), p[0])), y = Math.max(0, Math.min(bitmap.getHeight(), p[1]));
        if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_UP) {
            boolean left = Math.abs(x - frame.left) < Math.abs(x - frame.right);
            boolean top = Math.abs(y - frame.top) < Math.abs(y - frame.bottom);
            if (left) frame.left = Math.min(x, frame.right - 1); else frame.right = Math.max(x, frame.left + 1);
            if (top) frame.top = Math.min(y, frame.bottom - 1); else frame.bottom = Math.max(y, frame.top + 1);
            invalidate();
        }
        return true;
    }
}
