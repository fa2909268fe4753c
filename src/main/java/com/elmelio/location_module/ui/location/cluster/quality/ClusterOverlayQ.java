/*
 * Clusters quality areas on the map by supplying the base overlay's two hooks: an area's position
 * and the creation of a quality cluster.
 */
package com.elmelio.location_module.ui.location.cluster.quality;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.elmelio.common_library.widgets.amap.cluster.quality.ClusterQ;
import com.elmelio.location_module.ui.location.cluster.ClusterOverlay;
import com.elmelio.network_library.model.location.QualityAreasInfoBean;

import java.util.List;

/**
 * 质量区域点聚合
 */
public class ClusterOverlayQ extends ClusterOverlay<QualityAreasInfoBean, ClusterQ> {

    public ClusterOverlayQ(AMap amap, List<QualityAreasInfoBean> clusterItems, int clusterSize, Context context) {
        super(amap, clusterItems, clusterSize, context);
    }

    @Override
    protected LatLng getPosition(QualityAreasInfoBean item) {
        // Latitude and longitude arrive as text and go through toLatLng, so an area whose
        // coordinates do not parse is left out.
        return toLatLng(item.getLat(), item.getLon());
    }

    @Override
    protected ClusterQ newCluster(LatLng latLng) {
        return new ClusterQ(latLng);
    }
}
