// Stand-in for the AMap 3D map SDK: MyLocationStyle, how the own-position dot is shown.
package com.amap.api.maps.model;

public class MyLocationStyle {
    private int myLocationType = 4;
    private long interval = 1000;
    private int strokeColor, radiusFillColor;

    public MyLocationStyle myLocationType(int type) { this.myLocationType = type; return this; }
    public MyLocationStyle interval(long interval) { this.interval = interval; return this; }
    public MyLocationStyle strokeColor(int color) { this.strokeColor = color; return this; }
    public MyLocationStyle radiusFillColor(int color) { this.radiusFillColor = color; return this; }
    public int getMyLocationType() { return myLocationType; }
    public long getInterval() { return interval; }
}
