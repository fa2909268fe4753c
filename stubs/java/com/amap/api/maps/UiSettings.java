// Stand-in for the AMap 3D map SDK: UiSettings, which controls and gestures the map view offers.
package com.amap.api.maps;

public final class UiSettings {
    /**
     * Only flags; the view shows no zoom controls, compass or location button, unlike the SDK.
     */
    private boolean zoomControls = true, compass, myLocationButton, rotateGestures = true, tiltGestures = true, allGestures = true;
    private int logoPosition;

    public void setZoomControlsEnabled(boolean enabled) { zoomControls = enabled; }
    public boolean isZoomControlsEnabled() { return zoomControls; }
    public void setCompassEnabled(boolean enabled) { compass = enabled; }
    public void setMyLocationButtonEnabled(boolean enabled) { myLocationButton = enabled; }
    public void setRotateGesturesEnabled(boolean enabled) { rotateGestures = enabled; }
    public void setTiltGesturesEnabled(boolean enabled) { tiltGestures = enabled; }
    public void setAllGesturesEnabled(boolean enabled) { rotateGestures = enabled; tiltGestures = enabled; allGestures = enabled; }
    public boolean isAllGesturesEnabled() { return allGestures; }
    public void setLogoPosition(int position) { logoPosition = position; }
}
