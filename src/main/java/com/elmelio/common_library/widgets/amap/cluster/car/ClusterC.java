/*
 * A Cluster whose items are vehicle location beans; it adds nothing beyond fixing the item type.
 */
package com.elmelio.common_library.widgets.amap.cluster.car;

import com.amap.api.maps.model.LatLng;
import com.elmelio.common_library.widgets.amap.cluster.Cluster;
import com.elmelio.network_library.model.CarLocationBean;

/**
 * 车辆聚合
 */
public class ClusterC extends Cluster<CarLocationBean> {

    public ClusterC(LatLng latLng) {
        super(latLng);
    }
}
