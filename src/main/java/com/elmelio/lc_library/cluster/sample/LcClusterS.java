/*
 * Holds one cluster: a fixed center point, the sample items grouped into it and the map marker
 * drawn for it. The center is the first item's position and does not move as items are added; the
 * count is the item list's size.
 */
package com.elmelio.lc_library.cluster.sample;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.elmelio.network_library.model.LcSampleListBean;

import java.util.ArrayList;
import java.util.List;

public class LcClusterS {
    private LatLng mLatLng;
    /**
     * Public, and getClusterItems returns it directly, so callers share this list.
     */
    public List<LcSampleListBean> mClusterItems;
    private Marker mMarker;

    /**
     * Leaves the item list null, so addClusterItem and getClusterCount need the LatLng
     * constructor.
     */
    public LcClusterS() {
    }

    public LcClusterS(LatLng latLng) {
        mLatLng = latLng;
        mClusterItems = new ArrayList<LcSampleListBean>();
    }

    public void addClusterItem(LcSampleListBean item) {
        mClusterItems.add(item);
    }

    /**
     * 获取聚合中心点
     */
    public LatLng getCenterLatLng() {
        return mLatLng;
    }

    /**
     * 获取该聚合所包含的点数
     */
    public int getClusterCount() {
        return mClusterItems.size();
    }

    public List<LcSampleListBean> getClusterItems() {
        return mClusterItems;
    }

    public Marker getMarker() {
        return mMarker;
    }

    public void setMarker(Marker marker) {
        mMarker = marker;
    }
}
