/*
 * Clusters employee location entries on the map by supplying the base overlay's two hooks: an
 * entry's position and the creation of a people cluster.
 */
package com.elmelio.location_module.ui.location.cluster.people;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.elmelio.common_library.widgets.amap.cluster.people.ClusterP;
import com.elmelio.location_module.ui.location.cluster.ClusterOverlay;
import com.elmelio.network_library.model.EmpLocationBean.DataListBean;

import java.util.List;

/**
 * 人员点聚合
 */
public class ClusterOverlayP extends ClusterOverlay<DataListBean, ClusterP> {

    public ClusterOverlayP(AMap amap, List<DataListBean> clusterItems, int clusterSize, Context context) {
        super(amap, clusterItems, clusterSize, context);
    }

    @Override
    protected LatLng getPosition(DataListBean item) {
        // Positions arrive as text and go through toLatLng, so an entry whose coordinates do not
        // parse is left out of clustering.
        return toLatLng(item.getPositionLat(), item.getPositionLon());
    }

    @Override
    protected ClusterP newCluster(LatLng latLng) {
        return new ClusterP(latLng);
    }
}
