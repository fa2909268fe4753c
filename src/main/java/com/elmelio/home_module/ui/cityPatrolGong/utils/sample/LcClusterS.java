package com.elmelio.home_module.ui.cityPatrolGong.utils.sample;

import com.amap.api.maps.model.LatLng;
import com.elmelio.network_library.model.location.QualityAreasInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One cluster of samples on the sample map: the samples near its first one, which is its centre.
 */
public class LcClusterS {
    private final LatLng mLatLng;
    private final List<QualityAreasInfoBean> mClusterItems = new ArrayList<>();

    public LcClusterS(LatLng latLng) {
        mLatLng = latLng;
    }

    public void addClusterItem(QualityAreasInfoBean item) {
        mClusterItems.add(item);
    }

    public LatLng getCenterLatLng() {
        return mLatLng;
    }

    public List<QualityAreasInfoBean> getClusterItems() {
        return mClusterItems;
    }
}
