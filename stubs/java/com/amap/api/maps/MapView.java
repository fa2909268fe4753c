// Stand-in for the AMap 3D map SDK: MapView, the view that shows an AMap. It draws what was added
// to the map plainly (shapes and marker icons on a flat background, no map tiles) and passes taps
// to the map.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.maps.model.BaseOverlay;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.Polyline;

import java.util.List;

public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    public AMap getMap() {
        return map;
    }

    /**
     * Does nothing, unlike the SDK, whose map view must get onCreate before it shows a map; the
     * map here exists from construction.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return map.onTouch(event);
    }

    static Rect iconRect(Marker marker, Projection projection) {
        Point p = projection.toScreenLocation(marker.getPosition());
        Bitmap icon = marker.getOptions().getIcon() == null ? null : marker.getOptions().getIcon().getBitmap();
        int w = icon == null ? 40 : icon.getWidth(), h = icon == null ? 40 : icon.getHeight();
        int left = Math.round(p.x - w * marker.getOptions().getAnchorU());
        int top = Math.round(p.y - h * marker.getOptions().getAnchorV());
        return new Rect(left, top, left + w, top + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(0xfff2efe9);
        Projection projection = map.getProjection();
        // Shapes are drawn in the order added and zIndex is ignored, unlike the SDK, which stacks
        // overlays by zIndex; the stroke widths of areas and circles are not applied either.
        for (BaseOverlay o : map.overlays) {
            if (o instanceof Polygon && ((Polygon) o).isVisible()) {
                Polygon polygon = (Polygon) o;
                Path path = path(polygon.getPoints(), projection, true);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(polygon.getFillColor());
                canvas.drawPath(path, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(polygon.getStrokeColor());
                canvas.drawPath(path, paint);
            } else if (o instanceof Polyline && ((Polyline) o).isVisible()) {
                Polyline line = (Polyline) o;
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(line.getOptions().getWidth());
                paint.setColor(line.getOptions().getColor());
                canvas.drawPath(path(line.getPoints(), projection, false), paint);
                paint.setStrokeWidth(0);
            } else if (o instanceof Circle && ((Circle) o).isVisible() && ((Circle) o).getCenter() != null) {
                Circle circle = (Circle) o;
                Point c = projection.toScreenLocation(circle.getCenter());
                float r = (float) (circle.getRadius() / Math.max(1e-6, projection.scalePerPixel()));
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(circle.getFillColor());
                canvas.drawCircle(c.x, c.y, r, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(circle.getStrokeColor());
                canvas.drawCircle(c.x, c.y, r, paint);
            }
        }
        paint.setStyle(Paint.Style.FILL);
        for (Marker m : map.getMapScreenMarkers()) {
            if (!m.isVisible() || m.getPosition() == null) continue;
            Rect r = iconRect(m, projection);
            Bitmap icon = m.getOptions().getIcon() == null ? null : m.getOptions().getIcon().getBitmap();
            if (icon != null) {
                canvas.drawBitmap(icon, null, r, paint);
            } else {
                paint.setColor(0xff3385ff);
                canvas.drawCircle(r.centerX(), r.bottom - 10, 10, paint);
            }
        }
    }

    private static Path path(List<LatLng> points, Projection projection, boolean close) {
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            Point p = projection.toScreenLocation(points.get(i));
            if (i == 0) path.moveTo(p.x, p.y);
            else path.lineTo(p.x, p.y);
        }
        if (close) path.close();
        return path;
    }
}
