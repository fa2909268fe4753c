// Stand-in for the AMap 3D map SDK: Circle, a circle drawn on the map; it answers whether a point lies inside.
package com.amap.api.maps.model;

import com.amap.api.maps.AMapUtils;

import java.util.function.Consumer;

public final class Circle extends BaseOverlay {
    private final CircleOptions options;

    public Circle(CircleOptions options, Consumer<Object> onRemove) {
        super("Circle", onRemove);
        this.options = options;
    }

    public LatLng getCenter() { return options.getCenter(); }
    /**
     * The setters only change the options and nothing asks the view to redraw, unlike the SDK,
     * where the circle changes on the map at once.
     */
    public void setCenter(LatLng center) { options.center(center); }
    public double getRadius() { return options.getRadius(); }
    public void setRadius(double radius) { options.radius(radius); }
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

    public boolean contains(LatLng point) {
        if (point == null || options.getCenter() == null) return false;
        return AMapUtils.calculateLineDistance(options.getCenter(), point) <= options.getRadius();
    }
}
