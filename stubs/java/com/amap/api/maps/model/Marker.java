// Stand-in for the AMap 3D map SDK: Marker, a point drawn on the map; it keeps what was set so it can be read back.
package com.amap.api.maps.model;

import com.amap.api.maps.model.animation.Animation;

public final class Marker extends BaseOverlay {
    private final MarkerOptions options;
    private final Host host;
    private Object object;
    private boolean infoWindowShown;
    private boolean clickable = true;
    private float rotateAngle;
    private Animation animation;
    private Animation.AnimationListener animationListener;

    /** The map side of a marker: screen projection and the info window. */
    public interface Host {
        LatLng fromScreenLocation(int x, int y);

        void showInfoWindow(Marker marker);

        void removeOverlay(Object overlay);

        float topZIndex();
    }

    public Marker(MarkerOptions options, Host host) {
        super("Marker", host::removeOverlay);
        this.options = options;
        this.host = host;
    }

    public MarkerOptions getOptions() { return options; }
    public LatLng getPosition() { return options.getPosition(); }
    public void setPosition(LatLng position) { options.position(position); }
    public String getTitle() { return options.getTitle(); }
    public void setTitle(String title) { options.title(title); }
    public String getSnippet() { return options.getSnippet(); }
    public void setSnippet(String snippet) { options.snippet(snippet); }
    public void setIcon(BitmapDescriptor icon) { options.icon(icon); }
    public void setAnchor(float u, float v) { options.anchor(u, v); }
    public void setFlat(boolean flat) { options.setFlat(flat); }
    public void setVisible(boolean visible) { options.visible(visible); }
    public boolean isVisible() { return options.isVisible(); }
    public float getZIndex() { return options.getZIndex(); }
    public void setZIndex(float zIndex) { options.zIndex(zIndex); }
    public Object getObject() { return object; }
    public void setObject(Object object) { this.object = object; }
    public void setClickable(boolean clickable) { this.clickable = clickable; }
    public boolean isClickable() { return clickable; }
    public void setRotateAngle(float rotateAngle) { this.rotateAngle = rotateAngle; }
    public float getRotateAngle() { return rotateAngle; }
    /**
     * Always true in this stub, which has no setter for it; in AMap this returns whatever
     * setInfoWindowEnable last set on the marker.
     */
    public boolean isInfoWindowEnable() { return true; }
    public boolean isInfoWindowShown() { return infoWindowShown; }

    public void setPositionByPixels(int x, int y) {
        options.position(host.fromScreenLocation(x, y));
    }

    public void setToTop() {
        options.zIndex(host.topZIndex() + 1);
    }

    public void showInfoWindow() {
        infoWindowShown = true;
        host.showInfoWindow(this);
    }

    /**
     * Only clears the flag here and never tells the host, so nothing leaves the map, whereas in
     * AMap this hides the marker's info window.
     */
    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    public void setAnimationListener(Animation.AnimationListener listener) {
        this.animationListener = listener;
    }

    /** Runs the set animation; nothing is drawn here, so it ends at once. */
    public boolean startAnimation() {
        if (animation == null) return false;
        Animation.AnimationListener listener = animationListener != null ? animationListener : animation.getAnimationListener();
        if (listener != null) {
            listener.onAnimationStart();
            listener.onAnimationEnd();
        }
        return true;
    }

    public void destroy() {
        remove();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Marker && ((Marker) o).id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
