// Stand-in for the AMap 3D map SDK: Projection, between points on the earth and pixels of the map view (Web Mercator).
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.VisibleRegion;

public class Projection {
    private static final double TILE = 256;
    private final CameraPosition camera;
    private final int width, height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    private static double worldX(double lng, double scale) {
        return (lng + 180) / 360 * scale;
    }

    private static double worldY(double lat, double scale) {
        double s = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, lat))));
        return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * scale;
    }

    public Point toScreenLocation(LatLng latLng) {
        // Tilt and bearing are ignored, unlike the SDK, whose projection follows the rotated and
        // tilted camera.
        double scale = TILE * Math.pow(2, camera.zoom);
        double x = worldX(latLng.longitude, scale) - worldX(camera.target.longitude, scale) + width / 2.0;
        double y = worldY(latLng.latitude, scale) - worldY(camera.target.latitude, scale) + height / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        double scale = TILE * Math.pow(2, camera.zoom);
        double wx = worldX(camera.target.longitude, scale) + point.x - width / 2.0;
        double wy = worldY(camera.target.latitude, scale) + point.y - height / 2.0;
        double lng = wx / scale * 360 - 180;
        double n = Math.PI - 2 * Math.PI * wy / scale;
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(lat, lng);
    }

    public VisibleRegion getVisibleRegion() {
        LatLng nearLeft = fromScreenLocation(new Point(0, height));
        LatLng nearRight = fromScreenLocation(new Point(width, height));
        LatLng farLeft = fromScreenLocation(new Point(0, 0));
        LatLng farRight = fromScreenLocation(new Point(width, 0));
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
    }

    /** Metres that one pixel spans at the camera's latitude and zoom. */
    float scalePerPixel() {
        return (float) (156543.03392 * Math.cos(Math.toRadians(camera.target.latitude)) / Math.pow(2, camera.zoom));
    }

    static float zoomToFit(LatLngBounds bounds, int width, int height) {
        double lngSpan = Math.max(1e-9, bounds.northeast.longitude - bounds.southwest.longitude);
        double latSpan = Math.max(1e-9, worldY(bounds.southwest.latitude, 1) - worldY(bounds.northeast.latitude, 1));
        double zx = Math.log(width * 360 / (lngSpan * TILE)) / Math.log(2);
        double zy = Math.log(height / (latSpan * TILE)) / Math.log(2);
        return (float) Math.max(AMap.MIN_ZOOM, Math.min(AMap.MAX_ZOOM, Math.min(zx, zy)));
    }
}
