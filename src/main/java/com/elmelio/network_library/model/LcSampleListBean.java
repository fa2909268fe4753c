/*
 * Holds one read-only record of site values: contact strings, an address, string coordinates, area
 * data and two boolean flags. areasShape is the only int and the two flags are primitives. Every
 * other value is a string that callers parse when needed.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class LcSampleListBean implements Serializable {

    private String dutyPhone;
    private String dutyMan;
    private String address;
    private String lat;
    private String lon;
    private String siteTypeNameAbbr;
    private String keyAreasName;
    /**
     * Date and day-offset values stay as text; nothing here computes offDescDays from evaluatDate.
     */
    private String evaluatDate;
    private String offDescDays;
    /**
     * Primitive, so a missing value reads as 0 and cannot be told apart from a real 0.
     */
    private int areasShape;
    private String id;
    private boolean toDay;
    private boolean toDay5;
    /**
     * A second coordinate pair, held separately from lat and lon; both pairs are strings and may
     * be null.
     */
    private String roadStartLat;
    private String roadStartLon;
    private String areasRange;

    public String getDutyPhone() {
        return dutyPhone;
    }

    public String getDutyMan() {
        return dutyMan;
    }

    public String getAddress() {
        return address;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getSiteTypeNameAbbr() {
        return siteTypeNameAbbr;
    }

    public String getKeyAreasName() {
        return keyAreasName;
    }

    public String getEvaluatDate() {
        return evaluatDate;
    }

    public String getOffDescDays() {
        return offDescDays;
    }

    public int getAreasShape() {
        return areasShape;
    }

    public String getId() {
        return id;
    }

    public boolean isToDay() {
        return toDay;
    }

    public boolean isToDay5() {
        return toDay5;
    }

    public String getRoadStartLat() {
        return roadStartLat;
    }

    public String getRoadStartLon() {
        return roadStartLon;
    }

    public String getAreasRange() {
        return areasRange;
    }
}
