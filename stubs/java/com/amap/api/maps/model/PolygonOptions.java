// Stand-in for the AMap 3D map SDK: PolygonOptions, what an area on the map is made from.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * getPoints returns the held list itself, so a Polygon built on these options reads and changes
 * it. setPoints clears the list first, and null leaves it empty.
 */
public final class PolygonOptions {
    private final List<LatLng> points = new ArrayList<>();
    private float strokeWidth = 10f;
    private int strokeColor = 0xff000000, fillColor = 0xff000000;
    private float zIndex;
    private boolean visible = true, usePolylineStroke;

    public PolygonOptions add(LatLng... latLngs) {
        for (LatLng p : latLngs) points.add(p);
        return this;
    }

    public PolygonOptions addAll(Iterable<LatLng> latLngs) {
        if (latLngs != null) for (LatLng p : latLngs) points.add(p);
        return this;
    }

    public PolygonOptions strokeWidth(float width) { this.strokeWidth = width; return this; }
    public PolygonOptions strokeColor(int color) { this.strokeColor = color; return this; }
    public PolygonOptions fillColor(int color) { this.fillColor = color; return this; }
    public PolygonOptions zIndex(float zIndex) { this.zIndex = zIndex; return this; }
    public PolygonOptions visible(boolean visible) { this.visible = visible; return this; }
    public PolygonOptions usePolylineStroke(boolean use) { this.usePolylineStroke = use; return this; }

    public void setPoints(List<LatLng> latLngs) {
        points.clear();
        addAll(latLngs);
    }

    public List<LatLng> getPoints() { return points; }
    public float getStrokeWidth() { return strokeWidth; }
    public int getStrokeColor() { return strokeColor; }
    public int getFillColor() { return fillColor; }
    public float getZIndex() { return zIndex; }
    public boolean isVisible() { return visible; }
}
