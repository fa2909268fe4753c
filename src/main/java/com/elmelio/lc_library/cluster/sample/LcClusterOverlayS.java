/*
 * Groups sample points into clusters of nearby points on an AMap map and draws one marker per
 * cluster, labelled with its count. Clustering runs on one HandlerThread and marker work on
 * another. assignClusters posts a calculation, calculateClusters groups the visible points into
 * mClusters and posts a snapshot, and the marker thread fades out the old markers and adds new
 * ones. Icons are cached by point count. A zoom event recomputes the cluster radius and reruns
 * clustering, but none starts while the camera zoom is at or above the threshold passed to the
 * constructor. onDestroy stops the threads and removes the markers.
 */
package com.elmelio.lc_library.cluster.sample;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import common.view.helper.ImmersiveHelper;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.AlphaAnimation;
import com.amap.api.maps.model.animation.Animation;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.lc_library.R;
import com.elmelio.network_library.model.LcSampleListBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 点聚合工具类
 */
public class LcClusterOverlayS {
    private AMap mAMap;
    private Context mContext;
    // 需要聚合的点
    private List<LcSampleListBean> mClusterItems;
    // 聚合后的组合矩形列表
    private List<LcClusterS> mClusters;
    // 聚合范围的大小（指点像素单位距离内的点会聚合到一个点显示）
    private int mClusterSize;
    /**
     * Map meters per screen pixel at the zoom when last read; each zoom event refreshes it.
     */
    private float mPXInMeters;
    /**
     * Cluster radius in meters, mPXInMeters * mClusterSize; for example, 2 m per pixel with a size
     * of 50 px gives 100 m.
     */
    private double mClusterDistance;
    /**
     * Markers currently shown for clusters. The marker thread fills it, and it is emptied when a
     * new cluster list replaces them or in onDestroy.
     */
    private List<Marker> mAddMarkers = new ArrayList<Marker>();
    /**
     * Icons keyed by point count, at most 80 entries; removed icons have their bitmaps recycled.
     */
    private LruCache<Integer, BitmapDescriptor> mLruCache;

    private Handler mMarkerhandler;
    private HandlerThread mMarkerHandlerThread = new HandlerThread(
            "addMarkerLcS");
    private HandlerThread mSignClusterThread = new HandlerThread(
            "calculateClusterLcS");
    private Handler mSignClusterHandler;
    /**
     * Stops a calculation in progress. assignClusters sets it before posting a new calculation,
     * and calculateClusters clears it when it starts.
     */
    private boolean mIsCanceled = false;
    /**
     * Zoom threshold: clusters are calculated and points merged only while the camera zoom is
     * below it.
     */
    private float mZoom;
    /**
     * A single fade-in animation shared by every added marker.
     */
    private AlphaAnimation mADDAnimation = new AlphaAnimation(0, 1);

    /**
     * 构造函数
     *
     * @param amap        amap
     * @param clusterItem clusterItem
     * @param clusterSize 聚合范围的大小（指点像素单位距离内的点会聚合到一个点显示）
     */
    public LcClusterOverlayS(AMap amap, List<LcSampleListBean> clusterItem,
                             int clusterSize, float zoom, Context context) {
        // Registers for onZoom events; onDestroy unregisters.
        EventBusUtils.register(this);
        mLruCache = new LruCache<Integer, BitmapDescriptor>(80) {
            @Override
            protected void entryRemoved(boolean evicted, Integer key,
                                        BitmapDescriptor oldValue, BitmapDescriptor newValue) {
                // Runs on eviction, on replacement by put and on evictAll, recycling the bitmap of
                // the outgoing descriptor.
                reycleBitmap(oldValue.getBitmap());
            }
        };
        // A null item list becomes an empty one, so the loops need no null check.
        if (clusterItem != null) {
            mClusterItems = clusterItem;
        } else {
            mClusterItems = new ArrayList<LcSampleListBean>();
        }
        mContext = context;
        mClusters = new ArrayList<LcClusterS>();
        mAMap = amap;
        mZoom = zoom;
        mClusterSize = clusterSize;
        mPXInMeters = mAMap.getScalePerPixel();
        mClusterDistance = mPXInMeters * mClusterSize;
        // The threads and handlers must exist before assignClusters posts to mSignClusterHandler.
        initThreadHandler();
        assignClusters();
    }

    /**
     * 添加聚合到地图中
     */
    private void addClusterToMap(List<LcClusterS> cluster) {
        // The old markers move to their own list, so mAddMarkers holds only the markers added
        // below. The listener removes the old ones when their fade-out ends, which happens after
        // the new set has been added.
        List<Marker> removeMarkers = new ArrayList<Marker>();
        removeMarkers.addAll(mAddMarkers);
        mAddMarkers.clear();
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        MyAnimationListener myAnimationListener = new MyAnimationListener(
                removeMarkers);
        for (Marker marker : removeMarkers) {
            marker.setAnimation(alphaAnimation);
            marker.setAnimationListener(myAnimationListener);
            marker.startAnimation();
        }
        for (LcClusterS clusterItem : cluster) {
            addSingleClusterToMap(clusterItem);
        }
    }

    /**
     * 将单个聚合元素添加至地图显示
     */
    private void addSingleClusterToMap(LcClusterS cluster) {

        LatLng latlng = cluster.getCenterLatLng();
        MarkerOptions markerOptions = new MarkerOptions();
        // Anchor 0.5, 0.5 centres the icon on the cluster's center point.
        markerOptions.anchor(0.5f, 0.5f)
                .icon(getBitmapDes(cluster.getClusterCount(), cluster))
                .position(latlng);
        Marker marker = mAMap.addMarker(markerOptions);
        marker.setAnimation(mADDAnimation);
        // The marker carries its cluster, and setMarker links the cluster back to the marker so
        // that updateCluster can reach it.
        marker.setObject(cluster);
        marker.startAnimation();
        cluster.setMarker(marker);
        mAddMarkers.add(marker);
    }

    /**
     * 对marker进行聚合
     */
    private void assignClusters() {
        // At or above the threshold zoom nothing is recalculated, and the markers already on the
        // map stay.
        if (mAMap.getCameraPosition().zoom >= mZoom) {
            return;
        }
        // The flag makes a calculation already running on the cluster thread stop at its next
        // check. Removing the queued message then leaves exactly one pending calculation.
        mIsCanceled = true;
        mSignClusterHandler.removeMessages(SignClusterHandler.CALCULATE_CLUSTER_P);
        mSignClusterHandler.sendEmptyMessage(SignClusterHandler.CALCULATE_CLUSTER_P);
    }

    /**
     * 将聚合元素添加至地图上
     */
    private void calculateClusters() {
        // Clearing the flag here lets this run continue until a later assignClusters sets it
        // again.
        mIsCanceled = false;
        mClusters.clear();

        for (LcSampleListBean clusterItem : mClusterItems) {
            if (mIsCanceled) {
                return;
            }
            // Items with an empty or zero latitude or an empty longitude are skipped. A
            // non-numeric latitude or longitude throws NumberFormatException.
            if (StringUtils.isEmpty(clusterItem.getLat()) || Double.parseDouble(clusterItem.getLat()) == 0
                    || StringUtils.isEmpty(clusterItem.getLon())) {
                continue;
            }
            double lat = Double.parseDouble(clusterItem.getLat());
            double lon = Double.parseDouble(clusterItem.getLon());
            LatLng latlng = new LatLng(lat, lon);
            // Only points inside the current visible region are clustered, and recalculation is
            // triggered only by the constructor and onZoom.
            if (!mAMap.getProjection().getVisibleRegion().latLngBounds.contains(latlng)) {
                continue;
            }
            // A point joins the first existing cluster whose center lies within the radius, or
            // else starts a new cluster centred on itself. Example with a 100 m radius: points at
            // 0, 60 and 130 m along a line form a two-point cluster at 0 m and a one-point cluster
            // at 130 m.
            LcClusterS cluster = getCluster(latlng, mClusters);
            if (cluster != null) {
                cluster.addClusterItem(clusterItem);
            } else {
                cluster = new LcClusterS(latlng);
                mClusters.add(cluster);
                cluster.addClusterItem(clusterItem);
            }
        }
        // The marker thread gets a copy, so a later run clearing mClusters does not change the
        // list being drawn.
        List<LcClusterS> clusterList = new ArrayList<LcClusterS>();
        clusterList.addAll(mClusters);
        Message message = Message.obtain();
        message.what = MarkerHandler.ADD_CLUSTER_LIST_P;
        message.obj = clusterList;
        // A cancelled run sends nothing, so only the newest calculation replaces the markers.
        if (mIsCanceled) {
            return;
        }
        mMarkerhandler.sendMessage(message);
    }

    /**
     * 在已有的聚合基础上，对添加的单个聚合元素进行聚合
     */
    private void calculateSingleCluster(LcSampleListBean item) {
        LatLngBounds bounds = mAMap.getProjection().getVisibleRegion().latLngBounds;
        // Only the latitude is checked here; an empty longitude reaches parseDouble and throws.
        if (StringUtils.isEmpty(item.getLat()) || Double.parseDouble(item.getLat()) == 0) {
            return;
        }
        double lat = Double.parseDouble(item.getLat());
        double lon = Double.parseDouble(item.getLon());
        LatLng latlng = new LatLng(lat, lon);
        if (!bounds.contains(latlng)) {
            return;
        }
        LcClusterS cluster = getCluster(latlng, mClusters);
        if (cluster != null) {
            cluster.addClusterItem(item);
            Message message = Message.obtain();
            message.what = MarkerHandler.UPDATE_SINGLE_CLUSTER_P;
            message.obj = cluster;
            // Removing pending updates and sending a new one 5 ms later merges quick successive
            // additions into one icon refresh.
            mMarkerhandler.removeMessages(MarkerHandler.UPDATE_SINGLE_CLUSTER_P);
            mMarkerhandler.sendMessageDelayed(message, 5);
        } else {
            cluster = new LcClusterS(latlng);
            mClusters.add(cluster);
            cluster.addClusterItem(item);
            Message message = Message.obtain();
            message.what = MarkerHandler.ADD_SINGLE_CLUSTER_P;
            message.obj = cluster;
            mMarkerhandler.sendMessage(message);
        }
    }

    /**
     * 根据一个聚合元素的聚合数目确定渲染样式
     */
    private BitmapDescriptor getBitmapDes(int num, LcClusterS cluster) {
        // The cache key is the count alone, so all clusters with the same count share one icon.
        BitmapDescriptor bitmapDes = mLruCache.get(num);

        if (bitmapDes == null) {
            // Single points use a fixed point icon rather than a count bubble.
            if (num == 1) {
                LcSampleListBean item = cluster.getClusterItems().get(0);

                bitmapDes = (BitmapDescriptorFactory.fromResource(R.mipmap.icon_lc_sample_point));

            } else {
                View inflate = LayoutInflater.from(mContext).inflate(R.layout.view_cluster_sample, null);
                ImmersiveHelper.getInstance().adaptView(inflate);
                TextView tvName = inflate.findViewById(R.id.tv_name);
                tvName.setText(num + "");
                // The bubble grows with the count. Under 10 it is 80 by 70, under 100 it is 100 by
                // 90 and under 1000 it is 120 by 110, all scaled by ImmersiveHelper. A count of
                // 1000 or more keeps the layout's own size.
                if (num < 10) {
                    int weight = ImmersiveHelper.getInstance().scaleSize(80);
                    int height = ImmersiveHelper.getInstance().scaleSize(70);
                    tvName.setLayoutParams(new LinearLayout.LayoutParams(weight, height));
                } else if (num < 100) {
                    int weight = ImmersiveHelper.getInstance().scaleSize(100);
                    int height = ImmersiveHelper.getInstance().scaleSize(90);
                    tvName.setLayoutParams(new LinearLayout.LayoutParams(weight, height));
                } else if (num < 1000) {
                    int weight = ImmersiveHelper.getInstance().scaleSize(120);
                    int height = ImmersiveHelper.getInstance().scaleSize(110);
                    tvName.setLayoutParams(new LinearLayout.LayoutParams(weight, height));
                }
                // fromView renders the inflated view to a bitmap, which the cache recycles when
                // the entry is removed.
                bitmapDes = BitmapDescriptorFactory.fromView(inflate);
            }
            mLruCache.put(num, bitmapDes);
        }

        return bitmapDes;
    }

    /**
     * 判断该点是否在某个聚合的范围内
     *
     * @return 返回点所在的聚合，不在任何聚合内则返回null
     */
    private LcClusterS getCluster(LatLng latlng, List<LcClusterS> clusters) {
        for (LcClusterS cluster : clusters) {
            double distance = AMapUtils.calculateLineDistance(latlng,
                    cluster.getCenterLatLng());
            // Because of the zoom check, at or above the threshold no point joins a cluster, so
            // each point gets its own marker.
            if (distance < mClusterDistance && mAMap.getCameraPosition().zoom < mZoom) {
                return cluster;
            }
        }
        return null;
    }

    private void initThreadHandler() {
        // Each thread is started before getLooper is called, because getLooper returns null for a
        // thread that has not started.
        mMarkerHandlerThread.start();
        mSignClusterThread.start();
        mMarkerhandler = new MarkerHandler(
                mMarkerHandlerThread.getLooper());
        mSignClusterHandler = new SignClusterHandler(
                mSignClusterThread.getLooper());
    }

    /**
     * 处理添加聚合点的线程
     */
    class SignClusterHandler extends Handler {
        final static int CALCULATE_CLUSTER_P = 11;

        public SignClusterHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case CALCULATE_CLUSTER_P:
                    // Calculations run one at a time on this single thread, in the order posted.
                    calculateClusters();
                    break;
                default:
                    break;
            }
        }
    }

    private void reycleBitmap(final Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * 处理marker添加的线程
     */
    private class MarkerHandler extends Handler {
        final static int ADD_CLUSTER_LIST_P = 0;
        final static int ADD_SINGLE_CLUSTER_P = 1;
        final static int UPDATE_SINGLE_CLUSTER_P = 2;

        public MarkerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            LcClusterS cluster = null;
            switch (message.what) {
                case ADD_CLUSTER_LIST_P:
                    // Marker calls made from here run on the marker thread, not the main thread.
                    List<LcClusterS> clusters = (List<LcClusterS>) message.obj;
                    addClusterToMap(clusters);
                    break;
                case ADD_SINGLE_CLUSTER_P:
                    cluster = (LcClusterS) message.obj;
                    addSingleClusterToMap(cluster);
                    break;
                case UPDATE_SINGLE_CLUSTER_P:
                    cluster = (LcClusterS) message.obj;
                    updateCluster(cluster);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 更新已加入地图的Cluster(数量或显示样式)
     */
    private void updateCluster(LcClusterS cluster) {
        // The cluster must already have a marker set by addSingleClusterToMap; otherwise getMarker
        // returns null.
        Marker marker = cluster.getMarker();
        marker.setIcon(getBitmapDes(cluster.getClusterCount(), cluster));
    }

    public void onDestroy() {
        try {
            EventBusUtils.unregister(this);
            // Cancelling and clearing both queues stops pending work before the threads quit.
            mIsCanceled = true;
            mSignClusterHandler.removeCallbacksAndMessages(null);
            mMarkerhandler.removeCallbacksAndMessages(null);
            mSignClusterThread.quit();
            mMarkerHandlerThread.quit();
            // new Handler() binds to the calling thread's looper, so onDestroy needs a thread with
            // a looper, such as the main thread. The markers are removed 250 ms later on that
            // thread.
            new Handler().postDelayed(() -> {
                for (Marker marker : mAddMarkers) {
                    marker.remove();
                }
                mAddMarkers.clear();
            }, 250);
            // evictAll calls entryRemoved for each entry, which recycles every cached icon bitmap.
            mLruCache.evictAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 监听自定义广播
     */
    @Subscribe
    public void onZoom(AnyEventType event) {
        // 判断Event类型
        if (event.getEventCode() == -1171) {
            // For the event code checked here, the scale is read again and the radius follows it.
            // For example, when meters per pixel halves, the same pixel size covers half as many
            // meters.
            mPXInMeters = mAMap.getScalePerPixel();
            mClusterDistance = mPXInMeters * mClusterSize;
            assignClusters();
        }
    }

    /**
     * Each replaced marker set gets its own listener, which removes those markers from the map and
     * empties its list when the fade-out ends.
     */
    class MyAnimationListener implements com.amap.api.maps.model.animation.Animation.AnimationListener {

        private List<Marker> removeMarkers;

        MyAnimationListener(List<Marker> markers) {
            removeMarkers = markers;
        }

        @Override
        public void onAnimationStart() {

        }

        @Override
        public void onAnimationEnd() {
            for (Marker marker : removeMarkers) {
                marker.remove();
            }
            removeMarkers.clear();
        }
    }
}
