/*
 * Holds one drawn map area as a Serializable bean: a style type, a center and radius, a path of
 * string lists, bounds, a region project id, a time count and a mileage. Each field is read and
 * written through a plain getter and setter with no checks.
 */
package com.elmelio.location_module.ui.footprint.bean;

import java.io.Serializable;
import java.util.List;

public class DrawAreaBean implements Serializable {



    private String drawStyleType;

    private String center;

    private double radius;

    private List<List<String>> path;

    private List<String> bounds;

    private String regionProjectId;

    private int timeCount;

    private double mileage;

    public List<String> getBounds() {
        return bounds;
    }

    public String getCenter() {
        return center;
    }

    public String getDrawStyleType() {
        return drawStyleType;
    }

    public double getMileage() {
        return mileage;
    }

    public List<List<String>> getPath() {
        return path;
    }

    public double getRadius() {
        return radius;
    }

    public String getRegionProjectId() {
        return regionProjectId;
    }

    public int getTimeCount() {
        return timeCount;
    }

    public void setBounds(List<String> bounds) {
        this.bounds = bounds;
    }

    public void setCenter(String center) {
        this.center = center;
    }

    public void setDrawStyleType(String drawStyleType) {
        this.drawStyleType = drawStyleType;
    }

    public void setMileage(double mileage) {
        this.mileage = mileage;
    }

    /**
     * The bean keeps the caller's list reference as given, and getPath returns that same
     * reference, so editing the list after setPath also changes this bean.
     */
    public void setPath(List<List<String>> path) {
        this.path = path;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public void setRegionProjectId(String regionProjectId) {
        this.regionProjectId = regionProjectId;
    }

    public void setTimeCount(int timeCount) {
        this.timeCount = timeCount;
    }

    /**
     * Prints every field except regionProjectId. Null fields or lists print as null through string
     * concatenation.
     */
    @Override
    public String toString() {
        return "DrawAreaBean{" +
                "drawStyleType='" + drawStyleType + '\'' +
                ", center='" + center + '\'' +
                ", radius=" + radius +
                ", path=" + path +
                ", bounds=" + bounds +
                ", timeCount=" + timeCount +
                ", mileage=" + mileage +
                '}';
    }
}
