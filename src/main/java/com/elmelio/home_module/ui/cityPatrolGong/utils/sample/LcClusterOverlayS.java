/*
 * Groups samples greedily in list order and adds one marker per group to the map during
 * construction; onDestroy takes those markers off again. Each sample is parsed to a position and
 * compared against the groups found so far. It joins the first group whose centre lies within the
 * pixel radius converted to map distance, or else starts a new group centred on itself. A group's
 * centre never moves, so the result depends on the order of the list.
 */
package com.elmelio.home_module.ui.cityPatrolGong.utils.sample;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.location.QualityAreasInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the samples of the sample map grouped: a sample within clusterSize pixels (at the map's
 * scale when built) of a cluster's centre joins it; each cluster gets one marker carrying the
 * cluster, titled with its count. Samples without a position are left out.
 */
public class LcClusterOverlayS {
    /**
     * Markers this overlay added, kept so that onDestroy removes exactly these and no others.
     */
    private final List<Marker> mMarkers = new ArrayList<>();

    public LcClusterOverlayS(AMap amap, List<QualityAreasInfoBean> clusterItems, int clusterSize, float zoom, Context context) {
        // Map distance covered by clusterSize pixels at the current scale. For example, 2 per
        // pixel and a clusterSize of 50 give 100, so a sample less than 100 from a centre joins
        // that cluster.
        double distance = amap.getScalePerPixel() * clusterSize;
        List<LcClusterS> clusters = new ArrayList<>();
        if (clusterItems != null) {
            for (QualityAreasInfoBean item : clusterItems) {
                LatLng latLng = position(item);
                if (latLng == null) {
                    continue;
                }
                LcClusterS near = null;
                for (LcClusterS cluster : clusters) {
                    // The first cluster in range wins, not the nearest one, so a sample between
                    // two centres goes to the older cluster.
                    if (AMapUtils.calculateLineDistance(latLng, cluster.getCenterLatLng()) < distance) {
                        near = cluster;
                        break;
                    }
                }
                if (near == null) {
                    near = new LcClusterS(latLng);
                    clusters.add(near);
                }
                near.addClusterItem(item);
            }
        }
        for (LcClusterS cluster : clusters) {
            Marker marker = amap.addMarker(new MarkerOptions().position(cluster.getCenterLatLng()).anchor(0.5f, 0.5f)
                    .title(String.valueOf(cluster.getClusterItems().size()))
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_lc_sample_point)));
            // The cluster is attached to its marker so a click handler can read its samples back
            // with getObject.
            marker.setObject(cluster);
            mMarkers.add(marker);
        }
    }

    /**
     * A null item, a null coordinate or an unparsable one throws and yields null, which drops the
     * sample from every cluster.
     */
    private static LatLng position(QualityAreasInfoBean item) {
        try {
            return new LatLng(Double.parseDouble(item.getLat()), Double.parseDouble(item.getLon()));
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }

    /**
     * Because the list is cleared afterwards, a second call removes nothing.
     */
    public void onDestroy() {
        for (Marker marker : mMarkers) {
            marker.remove();
        }
        mMarkers.clear();
    }
}
