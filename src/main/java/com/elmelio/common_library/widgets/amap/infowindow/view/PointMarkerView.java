package com.elmelio.common_library.widgets.amap.infowindow.view;

import com.amap.api.maps.model.Marker;

/**
 * A track point's marker with an info window whose content is a T (the track screens show the
 * stay's text): shown and hidden on taps, dropped with the track.
 */
public class PointMarkerView<T> {
    private Marker marker;
    private boolean showInfoWindow;

    public PointMarkerView(Marker marker) {
        this.marker = marker;
    }

    public Marker getMarker() {
        return marker;
    }

    public boolean isShowInfoWindow() {
        return showInfoWindow;
    }

    public void showInfoWindow(T content) {
        showInfoWindow = true;
        if (marker != null) {
            marker.setSnippet(String.valueOf(content));
            marker.showInfoWindow();
        }
    }

    public void hideInfoWindow() {
        showInfoWindow = false;
        if (marker != null) {
            marker.hideInfoWindow();
        }
    }

    /**
     * Hides the window; the marker itself is removed by its owner.
     */
    public void destory() {
        hideInfoWindow();
    }
}
