// Stand-in for the AMap 3D map SDK: AMap, the map controller. It keeps every marker, line, area,
// circle and tile layer added to it (readable back through getMapScreenMarkers and the overlays'
// own getters), moves its camera as asked and reports taps to the listeners the app sets.
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.model.BaseOverlay;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.TileOverlay;
import com.amap.api.maps.model.TileOverlayOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    static final float MIN_ZOOM = 3f, MAX_ZOOM = 20f;

    private final View view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    final List<BaseOverlay> overlays = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);
    private float minZoom = MIN_ZOOM, maxZoom = MAX_ZOOM;
    private final UiSettings uiSettings = new UiSettings();
    private boolean trafficEnabled, myLocationEnabled;
    private MyLocationStyle myLocationStyle;
    private CustomMapStyleOptions customMapStyle;

    private InfoWindowAdapter infoWindowAdapter;
    private OnMapClickListener onMapClickListener;
    private OnCameraChangeListener onCameraChangeListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnPolylineClickListener onPolylineClickListener;
    private OnMapTouchListener onMapTouchListener;
    private OnMarkerDragListener onMarkerDragListener;
    private OnInfoWindowClickListener onInfoWindowClickListener;

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnPolylineClickListener {
        void onPolylineClick(Polyline polyline);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        void onMapScreenShot(Bitmap bitmap, int status);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    AMap(View view) {
        this.view = view;
    }

    private final Marker.Host markerHost = new Marker.Host() {
        @Override
        public LatLng fromScreenLocation(int x, int y) {
            return getProjection().fromScreenLocation(new Point(x, y));
        }

        @Override
        public void showInfoWindow(Marker marker) {
            if (infoWindowAdapter != null) {
                View window = infoWindowAdapter.getInfoWindow(marker);
                // The view the adapter returns is dropped and nothing is shown, unlike the SDK,
                // which puts the marker's info window on the map.
                if (window == null) infoWindowAdapter.getInfoContents(marker);
            }
        }

        @Override
        public void removeOverlay(Object overlay) {
            overlays.remove(overlay);
            view.invalidate();
        }

        @Override
        public float topZIndex() {
            float top = 0;
            for (Marker m : getMapScreenMarkers()) top = Math.max(top, m.getZIndex());
            return top;
        }
    };

    private <T extends BaseOverlay> T add(T overlay) {
        overlays.add(overlay);
        view.invalidate();
        return overlay;
    }

    public Marker addMarker(MarkerOptions options) {
        return options == null ? null : add(new Marker(options, markerHost));
    }

    public ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter) {
        ArrayList<Marker> markers = new ArrayList<>();
        if (options == null) return markers;
        com.amap.api.maps.model.LatLngBounds.Builder bounds = new com.amap.api.maps.model.LatLngBounds.Builder();
        for (MarkerOptions o : options) {
            Marker m = addMarker(o);
            if (m != null) {
                markers.add(m);
                bounds.include(o.getPosition());
            }
        }
        if (moveToCenter && !markers.isEmpty()) moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 0));
        return markers;
    }

    public Polyline addPolyline(PolylineOptions options) {
        return add(new Polyline(options, markerHost::removeOverlay));
    }

    public Polygon addPolygon(PolygonOptions options) {
        return add(new Polygon(options, markerHost::removeOverlay));
    }

    public Circle addCircle(CircleOptions options) {
        return add(new Circle(options, markerHost::removeOverlay));
    }

    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        return add(new TileOverlay(options, markerHost::removeOverlay));
    }

    /** The markers on the map, in the order they were added. */
    public List<Marker> getMapScreenMarkers() {
        // Every marker counts here, also those outside the view, unlike the SDK, which returns
        // only the markers within the current screen.
        List<Marker> markers = new ArrayList<>();
        for (BaseOverlay o : overlays) if (o instanceof Marker) markers.add((Marker) o);
        return markers;
    }

    public void clear() {
        overlays.clear();
        view.invalidate();
    }

    /**
     * The argument is ignored and every overlay goes, unlike the SDK, which keeps its own location
     * overlay when it is true.
     */
    public void clear(boolean keepMyLocation) {
        clear();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        setCamera(update);
    }

    /**
     * The camera jumps at once, unlike the SDK's animated move.
     */
    public void animateCamera(CameraUpdate update) {
        setCamera(update);
    }

    /**
     * The duration is ignored: the camera jumps and onFinish runs before this returns, unlike the
     * SDK, which animates over the duration and calls back when the move ends.
     */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        setCamera(update);
        if (callback != null) callback.onFinish();
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        animateCamera(update, 250, callback);
    }

    private void setCamera(CameraUpdate update) {
        if (update == null) return;
        CameraPosition next = update.change.apply(camera, width(), height());
        if (next == null || next.target == null) return;
        CameraPosition start = camera;
        camera = new CameraPosition(next.target, Math.max(minZoom, Math.min(maxZoom, next.zoom)), next.tilt, next.bearing);
        view.invalidate();
        if (onCameraChangeListener != null) {
            // a move is reported from where it starts to where it ends, as the SDK reports its frames
            onCameraChangeListener.onCameraChange(start);
            onCameraChangeListener.onCameraChange(camera);
            onCameraChangeListener.onCameraChangeFinish(camera);
        }
    }

    private int width() {
        return view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
    }

    private int height() {
        return view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels;
    }

    public Projection getProjection() {
        return new Projection(camera, width(), height());
    }

    public float getScalePerPixel() {
        return getProjection().scalePerPixel();
    }

    public void setMinZoomLevel(float zoom) {
        minZoom = Math.max(MIN_ZOOM, zoom);
    }

    public void setMaxZoomLevel(float zoom) {
        maxZoom = Math.min(MAX_ZOOM, zoom);
    }

    public float getMaxZoomLevel() {
        return maxZoom;
    }

    public float getMinZoomLevel() {
        return minZoom;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * Only the flag is kept; no traffic layer is drawn, unlike the SDK.
     */
    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public void setCustomMapStyle(CustomMapStyleOptions options) {
        customMapStyle = options;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    /**
     * The own position the map shows, when it is switched on: the device position that the run
     * sets (system properties amap.lat / amap.lng), as the location stand-in reports it; else null.
     */
    public Location getMyLocation() {
        if (!myLocationEnabled) return null;
        String lat = System.getProperty("amap.lat"), lng = System.getProperty("amap.lng");
        if (lat == null || lng == null) return null;
        Location location = new Location("lbs");
        location.setLatitude(Double.parseDouble(lat));
        location.setLongitude(Double.parseDouble(lng));
        return location;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) { infoWindowAdapter = adapter; }
    public void setOnMapClickListener(OnMapClickListener listener) { onMapClickListener = listener; }
    public void setOnCameraChangeListener(OnCameraChangeListener listener) { onCameraChangeListener = listener; }
    public void setOnMarkerClickListener(OnMarkerClickListener listener) { onMarkerClickListener = listener; }
    /**
     * This listener and the drag and info-window listeners below are stored but never called,
     * unlike the SDK, which reports taps on lines, marker drags and taps on info windows.
     */
    public void setOnPolylineClickListener(OnPolylineClickListener listener) { onPolylineClickListener = listener; }
    public void setOnMapTouchListener(OnMapTouchListener listener) { onMapTouchListener = listener; }
    public void setOnMarkerDragListener(OnMarkerDragListener listener) { onMarkerDragListener = listener; }
    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) { onInfoWindowClickListener = listener; }

    /** The map is ready as soon as it exists here; the listener hears so on the main thread. */
    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        if (listener != null) handler.post(listener::onMapLoaded);
    }

    public void getMapScreenShot(OnMapScreenShotListener listener) {
        if (listener == null) return;
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width()), Math.max(1, height()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        listener.onMapScreenShot(bitmap);
        listener.onMapScreenShot(bitmap, 1);
    }

    /** A touch on the map view: a tap on a marker's icon goes to the marker listener, else to the map listener. */
    boolean onTouch(MotionEvent event) {
        if (onMapTouchListener != null) onMapTouchListener.onTouch(event);
        // Only the lift of a finger acts; drags and pinches never move the camera, unlike the
        // SDK's pan and zoom gestures.
        if (event.getAction() != MotionEvent.ACTION_UP) return true;
        Projection projection = getProjection();
        List<Marker> markers = getMapScreenMarkers();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker m = markers.get(i);
            if (m.isVisible() && m.isClickable() && m.getPosition() != null && MapView.iconRect(m, projection).contains((int) event.getX(), (int) event.getY())) {
                if (onMarkerClickListener == null || !onMarkerClickListener.onMarkerClick(m)) m.showInfoWindow();
                return true;
            }
        }
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(projection.fromScreenLocation(new Point((int) event.getX(), (int) event.getY())));
        }
        return true;
    }
}
