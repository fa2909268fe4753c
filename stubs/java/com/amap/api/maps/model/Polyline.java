// Stand-in for the AMap 3D map SDK: Polyline, a line drawn on the map; it keeps its points so they can be read back.
package com.amap.api.maps.model;

import android.util.Pair;

import com.amap.api.maps.utils.SpatialRelationUtil;

import java.util.List;
import java.util.function.Consumer;

public final class Polyline extends BaseOverlay {
    private final PolylineOptions options;

    public Polyline(PolylineOptions options, Consumer<Object> onRemove) {
        super("Polyline", onRemove);
        this.options = options;
    }

    public PolylineOptions getOptions() { return options; }
    public List<LatLng> getPoints() { return options.getPoints(); }
    public void setPoints(List<LatLng> points) { options.setPoints(points); }
    public void setVisible(boolean visible) { options.visible(visible); }
    public boolean isVisible() { return options.isVisible(); }
    public void setColor(int color) { options.color(color); }
    public void setWidth(float width) { options.width(width); }
    public float getWidth() { return options.getWidth(); }
    public void setZIndex(float zIndex) { options.zIndex(zIndex); }
    public float getZIndex() { return options.getZIndex(); }

    /** The point on this line nearest to the given one. */
    public LatLng getNearestLatLng(LatLng latLng) {
        if (latLng == null || options.getPoints().isEmpty()) return null;
        Pair<Integer, LatLng> nearest = SpatialRelationUtil.calShortestDistancePoint(options.getPoints(), latLng);
        return nearest == null ? null : nearest.second;
    }
}
