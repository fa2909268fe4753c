// Stand-in for the AMap 3D map SDK: Polygon, an area drawn on the map; it keeps its points and answers whether a point lies inside.
package com.amap.api.maps.model;

import java.util.List;
import java.util.function.Consumer;

public final class Polygon extends BaseOverlay {
    private final PolygonOptions options;

    public Polygon(PolygonOptions options, Consumer<Object> onRemove) {
        super("Polygon", onRemove);
        this.options = options;
    }

    public List<LatLng> getPoints() { return options.getPoints(); }
    public void setPoints(List<LatLng> points) { options.setPoints(points); }
    public void setVisible(boolean visible) { options.visible(visible); }
    public boolean isVisible() { return options.isVisible(); }
    public void setFillColor(int color) { options.fillColor(color); }
    public int getFillColor() { return options.getFillColor(); }
    public void setStrokeColor(int color) { options.strokeColor(color); }
    public int getStrokeColor() { return options.getStrokeColor(); }
    public void setStrokeWidth(float width) { options.strokeWidth(width); }
    public float getStrokeWidth() { return options.getStrokeWidth(); }
    public void setZIndex(float zIndex) { options.zIndex(zIndex); }
    public float getZIndex() { return options.getZIndex(); }

    /** Ray casting on latitude/longitude: true when the point lies inside the area. */
    public boolean contains(LatLng point) {
        List<LatLng> pts = options.getPoints();
        if (point == null || pts.size() < 3) return false;
        boolean inside = false;
        for (int i = 0, j = pts.size() - 1; i < pts.size(); j = i++) {
            LatLng a = pts.get(i), b = pts.get(j);
            if ((a.latitude > point.latitude) != (b.latitude > point.latitude)
                    && point.longitude < (b.longitude - a.longitude) * (point.latitude - a.latitude) / (b.latitude - a.latitude) + a.longitude) {
                inside = !inside;
            }
        }
        return inside;
    }
}
