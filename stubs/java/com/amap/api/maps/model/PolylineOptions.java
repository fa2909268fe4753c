// Stand-in for the AMap 3D map SDK: PolylineOptions, what a line on the map is made from.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * getPoints returns the held list itself, which Polyline reads for its points and nearest-point
 * search. setPoints clears before adding, so null leaves no points. Defaults are width 10, black,
 * visible, with texture on.
 */
public final class PolylineOptions {
    private final List<LatLng> points = new ArrayList<>();
    private float width = 10f;
    private int color = 0xff000000;
    private float zIndex;
    private boolean visible = true, dottedLine, gradient, useTexture = true;
    private int dottedLineType;
    private BitmapDescriptor customTexture;

    public PolylineOptions add(LatLng... latLngs) {
        for (LatLng p : latLngs) points.add(p);
        return this;
    }

    public PolylineOptions addAll(Iterable<LatLng> latLngs) {
        if (latLngs != null) for (LatLng p : latLngs) points.add(p);
        return this;
    }

    public PolylineOptions width(float width) { this.width = width; return this; }
    public PolylineOptions color(int color) { this.color = color; return this; }
    public PolylineOptions zIndex(float zIndex) { this.zIndex = zIndex; return this; }
    public PolylineOptions visible(boolean visible) { this.visible = visible; return this; }
    public PolylineOptions setDottedLine(boolean dottedLine) { this.dottedLine = dottedLine; return this; }
    public PolylineOptions setDottedLineType(int type) { this.dottedLineType = type; return this; }
    public PolylineOptions useGradient(boolean gradient) { this.gradient = gradient; return this; }
    public PolylineOptions setUseTexture(boolean useTexture) { this.useTexture = useTexture; return this; }
    public PolylineOptions setCustomTexture(BitmapDescriptor texture) { this.customTexture = texture; return this; }

    public void setPoints(List<LatLng> latLngs) {
        points.clear();
        addAll(latLngs);
    }

    public List<LatLng> getPoints() { return points; }
    public float getWidth() { return width; }
    public int getColor() { return color; }
    public float getZIndex() { return zIndex; }
    public boolean isVisible() { return visible; }
    public boolean isDottedLine() { return dottedLine; }
    public BitmapDescriptor getCustomTexture() { return customTexture; }
}
