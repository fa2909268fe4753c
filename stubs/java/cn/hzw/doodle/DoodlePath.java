// Stand-in for Doodle (cn.hzw.doodle; no registry serves it): DoodlePath, a brush stroke: free hand, line, arrow,
// rectangle or circle from its first to its last point.
package cn.hzw.doodle;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import cn.hzw.doodle.core.IDoodle;

public class DoodlePath extends DoodleItemBase {
    private final Path path = new Path();
    private final float startX, startY;
    private float endX, endY;

    public DoodlePath(IDoodle doodle, float x, float y) {
        pen = doodle.getPen();
        shape = doodle.getShape();
        color = doodle.getColor().copy();
        size = doodle.getSize();
        startX = endX = x;
        startY = endY = y;
        path.moveTo(x, y);
    }

    public void lineTo(float x, float y) {
        path.quadTo(endX, endY, (x + endX) / 2, (y + endY) / 2);
        endX = x;
        endY = y;
    }

    @Override
    public void draw(Canvas canvas) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The pen plays no part in drawing in this stub, so an eraser, copy or mosaic stroke is
        // painted with the item's colour like a brush; in Doodle the pen also sets up the paint,
        // as the eraser does to show the picture beneath.
        color.config(this, paint);
        paint.setStrokeWidth(size);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(shape == DoodleShape.FILL_CIRCLE || shape == DoodleShape.FILL_RECT ? Paint.Style.FILL : Paint.Style.STROKE);
        if (shape == DoodleShape.HOLLOW_RECT || shape == DoodleShape.FILL_RECT) {
            canvas.drawRect(Math.min(startX, endX), Math.min(startY, endY), Math.max(startX, endX), Math.max(startY, endY), paint);
        } else if (shape == DoodleShape.HOLLOW_CIRCLE || shape == DoodleShape.FILL_CIRCLE) {
            canvas.drawCircle(startX, startY, (float) Math.hypot(endX - startX, endY - startY), paint);
        } else if (shape == DoodleShape.LINE || shape == DoodleShape.ARROW) {
            canvas.drawLine(startX, startY, endX, endY, paint);
            if (shape == DoodleShape.ARROW) {
                double angle = Math.atan2(endY - startY, endX - startX);
                float head = size * 3;
                for (double side : new double[]{Math.PI * 5 / 6, -Math.PI * 5 / 6}) {
                    canvas.drawLine(endX, endY, endX + (float) (head * Math.cos(angle + side)), endY + (float) (head * Math.sin(angle + side)), paint);
                }
            }
        } else {
            canvas.drawPath(path, paint);
        }
    }
}
