/*
 * Callback given the tapped marker, whether cluster or single item.
 */
package com.elmelio.common_library.widgets.amap.cluster;

import com.amap.api.maps.model.Marker;

/**
 * 聚合点（或单个点）的点击回调
 */
public interface ClusterClickListener {
    void onClick(Marker marker);
}
