/*
 * A Cluster whose items are facility info beans; it adds nothing beyond fixing the item type.
 */
package com.elmelio.common_library.widgets.amap.cluster.facility;

import com.amap.api.maps.model.LatLng;
import com.elmelio.common_library.widgets.amap.cluster.Cluster;
import com.elmelio.network_library.model.facility.FacilityInfoBean;

/**
 * 设施聚合
 */
public class ClusterF extends Cluster<FacilityInfoBean> {

    public ClusterF(LatLng latLng) {
        super(latLng);
    }
}
