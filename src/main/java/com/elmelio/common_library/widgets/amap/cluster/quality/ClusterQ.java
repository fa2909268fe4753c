/*
 * A Cluster whose items are quality area info beans; it adds nothing beyond fixing the item type
 * for callers.
 */
package com.elmelio.common_library.widgets.amap.cluster.quality;

import com.amap.api.maps.model.LatLng;
import com.elmelio.common_library.widgets.amap.cluster.Cluster;
import com.elmelio.network_library.model.location.QualityAreasInfoBean;

/**
 * 质量区域聚合
 */
public class ClusterQ extends Cluster<QualityAreasInfoBean> {

    public ClusterQ(LatLng latLng) {
        super(latLng);
    }
}
