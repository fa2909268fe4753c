package com.elmelio.common_library.widgets.amap;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * A marker that plays a track: it walks the points one after another on the main looper, and tells
 * the listener the index of each point it reaches. The speed sets the pace: 100 takes a second a
 * point, 400 a quarter of that, 800 an eighth. With hasAnim the icon turns to each step's heading.
 */
public class SmoothMarker {

    public interface MoveIndexListener {
        void onIndex(int index);
    }

    /**
     * The play state in which a speed change is applied at once (playing); in the other states it
     * takes effect on the next start or resume.
     */
    private static final int PLAYING = 2;

    private final AMap aMap;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<LatLng> points = new ArrayList<>();
    private BitmapDescriptor descriptor;
    private Marker marker;
    private MoveIndexListener moveIndexListener;
    private boolean hasAnim;
    private float speed = 100;
    private int index;
    private boolean moving;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (!moving || marker == null) {
                return;
            }
            if (index >= points.size() - 1) {
                moving = false;
                return;
            }
            index++;
            if (hasAnim) {
                // Turns the icon to the heading of this step (AMap counts the angle anticlockwise
                // from north).
                LatLng from = points.get(index - 1), to = points.get(index);
                double heading = Math.toDegrees(Math.atan2(to.longitude - from.longitude, to.latitude - from.latitude));
                marker.setRotateAngle((float) (360 - heading) % 360);
            }
            marker.setPosition(points.get(index));
            if (moveIndexListener != null) {
                moveIndexListener.onIndex(index);
            }
            if (moving) {
                handler.postDelayed(this, interval());
            }
        }
    };

    public SmoothMarker(AMap aMap) {
        this.aMap = aMap;
    }

    public void setHasAnim(boolean hasAnim) {
        this.hasAnim = hasAnim;
    }

    public void setDescriptor(BitmapDescriptor descriptor) {
        this.descriptor = descriptor;
        if (marker != null) {
            marker.setIcon(descriptor);
        }
    }

    /**
     * Puts the marker on the first point; playback starts with startSmoothMove.
     */
    public void setPoints(List<LatLng> list) {
        points.clear();
        if (list != null) {
            points.addAll(list);
        }
        index = 0;
        if (points.isEmpty()) {
            return;
        }
        if (marker == null) {
            MarkerOptions options = new MarkerOptions().position(points.get(0)).anchor(0.5f, 0.5f).setFlat(true);
            if (descriptor != null) {
                options.icon(descriptor);
            }
            marker = aMap.addMarker(options);
        } else {
            marker.setPosition(points.get(0));
        }
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    /**
     * A new speed; while playing it applies from the next point on.
     */
    public void changeSpeed(float speed, int playTag) {
        this.speed = speed;
        if (playTag == PLAYING && moving) {
            handler.removeCallbacks(step);
            handler.postDelayed(step, interval());
        }
    }

    public void setMoveIndexListener(MoveIndexListener moveIndexListener) {
        this.moveIndexListener = moveIndexListener;
    }

    public Marker getMarker() {
        return marker;
    }

    public void startSmoothMove() {
        if (points.size() < 2 || marker == null) {
            return;
        }
        moving = true;
        handler.removeCallbacks(step);
        handler.postDelayed(step, interval());
    }

    public void pauseMove() {
        moving = false;
        handler.removeCallbacks(step);
    }

    public void resumeMove() {
        startSmoothMove();
    }

    public void setVisible(boolean visible) {
        if (marker != null) {
            marker.setVisible(visible);
        }
    }

    public void destroy() {
        pauseMove();
        moveIndexListener = null;
        if (marker != null) {
            marker.remove();
            marker = null;
        }
        points.clear();
    }

    private long interval() {
        return (long) (100000 / Math.max(speed, 1f));
    }
}
