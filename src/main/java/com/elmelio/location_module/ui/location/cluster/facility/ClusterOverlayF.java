/*
 * Clusters facilities on the map by supplying the base overlay's two hooks: a facility's position
 * and the creation of a facility cluster.
 */
package com.elmelio.location_module.ui.location.cluster.facility;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.elmelio.common_library.widgets.amap.cluster.facility.ClusterF;
import com.elmelio.location_module.ui.location.cluster.ClusterOverlay;
import com.elmelio.network_library.model.facility.FacilityInfoBean;

import java.util.List;

/**
 * 设施点聚合
 */
public class ClusterOverlayF extends ClusterOverlay<FacilityInfoBean, ClusterF> {

    public ClusterOverlayF(AMap amap, List<FacilityInfoBean> clusterItems, int clusterSize, Context context) {
        super(amap, clusterItems, clusterSize, context);
    }

    @Override
    protected LatLng getPosition(FacilityInfoBean item) {
        // Positions arrive as text and go through toLatLng, so a facility whose coordinates do not
        // parse is left out of clustering.
        return toLatLng(item.getPositionLat(), item.getPositionLon());
    }

    @Override
    protected ClusterF newCluster(LatLng latLng) {
        return new ClusterF(latLng);
    }
}
