/*
 * A Cluster whose items are DataListBean entries; it adds nothing beyond fixing the item type.
 */
package com.elmelio.common_library.widgets.amap.cluster.people;

import com.amap.api.maps.model.LatLng;
import com.elmelio.common_library.widgets.amap.cluster.Cluster;
import com.elmelio.network_library.model.EmpLocationBean.DataListBean;

/**
 * 人员聚合
 */
public class ClusterP extends Cluster<DataListBean> {

    public ClusterP(LatLng latLng) {
        super(latLng);
    }
}
