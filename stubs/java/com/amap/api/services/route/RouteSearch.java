// Stand-in for the AMap search SDK: RouteSearch. With no road data here, a drive route is
// computed from the query alone: one path from the start through the waypoints to the end, its
// distance the sum of the straight legs. Answers come on the main thread.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Only drive routes can be asked for: the SDK's bus, walk and ride searches are absent, so those
 * three callbacks are never called.
 */
public class RouteSearch {
    public static final int DrivingDefault = 0;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);

        void onRideRouteSearched(RideRouteResult result, int rCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from, to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() { return from; }
        public LatLonPoint getTo() { return to; }
    }

    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;
        private final List<LatLonPoint> passedByPoints;

        /**
         * avoidPolygons and avoidRoad are dropped, and mode is only stored, so none of them
         * changes the path, unlike the SDK, where they shape the route.
         */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints, List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.passedByPoints = passedByPoints == null ? Collections.emptyList() : passedByPoints;
        }

        public FromAndTo getFromAndTo() { return fromAndTo; }
        public int getMode() { return mode; }
        public List<LatLonPoint> getPassedByPoints() { return passedByPoints; }
    }

    public RouteSearch(Context context) throws AMapException {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public DriveRouteResult calculateDriveRoute(DriveRouteQuery query) throws AMapException {
        if (query == null || query.getFromAndTo() == null || query.getFromAndTo().getFrom() == null || query.getFromAndTo().getTo() == null) {
            throw new AMapException("invalid parameter", 1901);
        }
        List<LatLonPoint> line = new ArrayList<>();
        line.add(query.getFromAndTo().getFrom());
        line.addAll(query.getPassedByPoints());
        line.add(query.getFromAndTo().getTo());
        float distance = 0;
        for (int i = 1; i < line.size(); i++) {
            distance += AMapUtils.calculateLineDistance(new LatLng(line.get(i - 1).getLatitude(), line.get(i - 1).getLongitude()),
                    new LatLng(line.get(i).getLatitude(), line.get(i).getLongitude()));
        }
        List<DrivePath> paths = new ArrayList<>();
        paths.add(new DrivePath(line, distance));
        return new DriveRouteResult(query, paths);
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        handler.post(() -> {
            if (listener == null) return;
            try {
                listener.onDriveRouteSearched(calculateDriveRoute(query), AMapException.CODE_AMAP_SUCCESS);
            } catch (AMapException e) {
                listener.onDriveRouteSearched(null, e.getErrorCode());
            }
        });
    }
}
