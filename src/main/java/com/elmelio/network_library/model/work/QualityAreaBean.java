/*
 * Describes one quality area: name and id, owning project org, evaluation type, handler, a list of
 * reliable persons and a geometry given by shape, range and radius. Coordinates are boxed Doubles,
 * while radius and range stay strings. Name, address, coordinates and showImg are settable; the
 * other fields are read-only. Each ReliableListBean entry holds an id, a name and a user code, and
 * the user code has a setter but no getter.
 */
package com.elmelio.network_library.model.work;

import java.io.Serializable;
import java.util.List;

public class QualityAreaBean implements Serializable {

    private String areaName;
    private String areaId;
    /**
     * Primitive boolean, false on creation and changed through setShowImg.
     */
    private boolean showImg;
    private String projectOrgName;
    /**
     * Boxed Double, so an unset value reads null, and unboxing it into a double without a check
     * throws NullPointerException.
     */
    private Double lat;
    private Double lon;
    private String areaAddress;
    private String projectOrgId;
    private String evaluateType;
    private String evaluateTypeName;
    /**
     * Returned by reference and null when not set.
     */
    private List<ReliableListBean> reliableList;
    private String handlerUserCode;
    /**
     * Shape, range and radius are strings, and their format is neither defined nor checked here.
     */
    private String areasShape;
    private String areasRange;
    private String radius;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaId() {
        return areaId;
    }

    public boolean isShowImg() {
        return showImg;
    }

    public void setShowImg(boolean showImg) {
        this.showImg = showImg;
    }

    public String getProjectOrgName() {
        return projectOrgName;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLon() {
        return lon;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public String getAreaAddress() {
        return areaAddress;
    }

    public void setAreaAddress(String areaAddress) {
        this.areaAddress = areaAddress;
    }

    public String getProjectOrgId() {
        return projectOrgId;
    }

    public String getEvaluateType() {
        return evaluateType;
    }

    public String getEvaluateTypeName() {
        return evaluateTypeName;
    }

    public List<ReliableListBean> getReliableList() {
        return reliableList;
    }

    public String getHandlerUserCode() {
        return handlerUserCode;
    }

    public String getAreasShape() {
        return areasShape;
    }

    public String getAreasRange() {
        return areasRange;
    }

    public String getRadius() {
        return radius;
    }

    /**
     * A separate type from com.elmelio.network_library.model.ReliableListBean, which
     * QualityLocalListBean uses.
     */
    public static class ReliableListBean implements Serializable {

        private String reliableId;
        private String reliableName;
        /**
         * Write-only: the setter stores it, but nothing in this class reads it back.
         */
        private String reliableUserCode;

        public String getReliableId() {
            return reliableId;
        }

        public void setReliableId(String reliableId) {
            this.reliableId = reliableId;
        }

        public String getReliableName() {
            return reliableName;
        }

        public void setReliableName(String reliableName) {
            this.reliableName = reliableName;
        }

        public void setReliableUserCode(String reliableUserCode) {
            this.reliableUserCode = reliableUserCode;
        }
    }
}
