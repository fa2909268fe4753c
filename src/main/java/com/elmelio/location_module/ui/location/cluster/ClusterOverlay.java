/*
 * Groups map items into clusters and draws one numbered marker per cluster on an AMap. Subclasses
 * supply only an item's position and a cluster factory; the base does the grouping, the marker
 * drawing and the redraw on events received through the event bus. The constructor registers for
 * events and clusters at once, so onDestroy must be called to unregister and remove the markers.
 */
package com.elmelio.location_module.ui.location.cluster;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.widgets.amap.cluster.Cluster;
import com.elmelio.location_module.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 点聚合：屏幕上 clusterSize 像素内的点合成一个标注（中心为先加入的点，图标显示数量），
 * 标注的 object 为该聚合；地图缩放后（事件 -1171）按新的比例尺重新聚合
 */
public abstract class ClusterOverlay<T, C extends Cluster<T>> {
    private final AMap mAMap;
    private final Context mContext;
    /**
     * Holds the caller's list itself, so items changed in it are picked up at the next regroup; a
     * null list becomes an empty one.
     */
    private final List<T> mClusterItems;
    private final int mClusterSize;
    /**
     * Markers this overlay added, kept so each regroup and onDestroy remove exactly these.
     */
    private final List<Marker> mAddMarkers = new ArrayList<>();

    protected ClusterOverlay(AMap amap, List<T> clusterItems, int clusterSize, Context context) {
        mAMap = amap;
        mContext = context;
        mClusterItems = clusterItems != null ? clusterItems : new ArrayList<>();
        mClusterSize = clusterSize;
        EventBusUtils.register(this);
        // Runs before any subclass constructor body, so getPosition and newCluster must not depend
        // on subclass fields.
        assignClusters();
    }

    /**
     * 点的位置；没有有效坐标时返回 null，该点不参与聚合
     */
    protected abstract LatLng getPosition(T item);

    protected abstract C newCluster(LatLng latLng);

    private void assignClusters() {
        // Metres covered by clusterSize pixels at the current zoom: 2 m per pixel and a size of 50
        // give 100 m, so zooming in shrinks the grouping distance.
        double clusterDistance = mAMap.getScalePerPixel() * mClusterSize;
        List<C> clusters = new ArrayList<>();
        for (T item : mClusterItems) {
            LatLng latLng = getPosition(item);
            if (latLng == null) {
                continue;
            }
            C cluster = null;
            // First fit: an item joins the first cluster whose center is closer than that
            // distance, so item order decides the grouping.
            for (C c : clusters) {
                if (AMapUtils.calculateLineDistance(latLng, c.getCenterLatLng()) < clusterDistance) {
                    cluster = c;
                    break;
                }
            }
            if (cluster == null) {
                cluster = newCluster(latLng);
                clusters.add(cluster);
            }
            cluster.addClusterItem(item);
        }
        // Old markers are removed only after the new clusters are computed, then replaced by one
        // marker per cluster.
        removeMarkers();
        for (C cluster : clusters) {
            MarkerOptions markerOptions = new MarkerOptions().anchor(0.5f, 0.5f)
                    .position(cluster.getCenterLatLng())
                    .icon(getBitmapDes(cluster.getClusterCount()));
            Marker marker = mAMap.addMarker(markerOptions);
            // Linking both ways lets a marker tap reach its cluster and the cluster reach its
            // marker.
            marker.setObject(cluster);
            cluster.setMarker(marker);
            mAddMarkers.add(marker);
        }
    }

    private BitmapDescriptor getBitmapDes(int num) {
        // A fresh count view is inflated and turned into a bitmap for every cluster on every
        // regroup.
        View view = LayoutInflater.from(mContext).inflate(R.layout.location_view_cluster, null);
        TextView countTextView = view.findViewById(R.id.countTextView);
        countTextView.setText(String.valueOf(num));
        return BitmapDescriptorFactory.fromView(view);
    }

    private void removeMarkers() {
        for (Marker marker : mAddMarkers) {
            marker.remove();
        }
        mAddMarkers.clear();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onZoom(AnyEventType event) {
        // Only code -1171 triggers a regroup; other events arriving on the bus are ignored.
        if (event != null && event.getEventCode() == -1171) {
            assignClusters();
        }
    }

    public void onDestroy() {
        EventBusUtils.unregister(this);
        removeMarkers();
    }

    /**
     * 文本坐标转 LatLng；为空、为 0 或不是数字时返回 null
     */
    protected static LatLng toLatLng(String lat, String lon) {
        try {
            double latitude = Double.parseDouble(lat);
            double longitude = Double.parseDouble(lon);
            // Only latitude is tested for zero; a null argument makes parseDouble throw
            // NullPointerException, which is caught as well.
            return latitude == 0 ? null : new LatLng(latitude, longitude);
        } catch (NullPointerException | NumberFormatException e) {
            return null;
        }
    }
}
