/*
 * Holds one cluster of T items: a centre fixed at construction, the items in the order added, and
 * the marker drawing it, set later by its owner.
 */
package com.elmelio.common_library.widgets.amap.cluster;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个聚合：固定的中心点（第一个加入的点）、包含的点和显示它的标注
 */
public class Cluster<T> {
    private final LatLng mLatLng;
    private final List<T> mClusterItems = new ArrayList<>();
    private Marker mMarker;

    public Cluster(LatLng latLng) {
        mLatLng = latLng;
    }

    public void addClusterItem(T item) {
        mClusterItems.add(item);
    }

    public LatLng getCenterLatLng() {
        return mLatLng;
    }

    public int getClusterCount() {
        return mClusterItems.size();
    }

    public List<T> getClusterItems() {
        // The live list is returned, so a caller's changes alter getClusterCount too.
        return mClusterItems;
    }

    public Marker getMarker() {
        return mMarker;
    }

    public void setMarker(Marker marker) {
        mMarker = marker;
    }
}
