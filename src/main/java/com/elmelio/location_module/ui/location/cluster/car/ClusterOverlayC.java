/*
 * Clusters vehicle locations on the map by filling in the two hooks the base overlay needs: where
 * a vehicle is and how a car cluster is created.
 */
package com.elmelio.location_module.ui.location.cluster.car;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.elmelio.common_library.widgets.amap.cluster.car.ClusterC;
import com.elmelio.location_module.ui.location.cluster.ClusterOverlay;
import com.elmelio.network_library.model.CarLocationBean;

import java.util.List;

/**
 * 车辆点聚合
 */
public class ClusterOverlayC extends ClusterOverlay<CarLocationBean, ClusterC> {

    public ClusterOverlayC(AMap amap, List<CarLocationBean> clusterItems, int clusterSize, Context context) {
        super(amap, clusterItems, clusterSize, context);
    }

    @Override
    protected LatLng getPosition(CarLocationBean item) {
        // Coordinates are numeric here, so toLatLng is not used; a zero latitude leaves the
        // vehicle out of clustering.
        return item.getVcpShiftLat() == 0 ? null : new LatLng(item.getVcpShiftLat(), item.getVcpShiftLon());
    }

    @Override
    protected ClusterC newCluster(LatLng latLng) {
        return new ClusterC(latLng);
    }
}
