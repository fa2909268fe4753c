/*
 * Read-only record of one grid: eighteen Strings covering shape, naming, sizes, contacts and work
 * state, plus a list of EmpStaticEntityBean, all reached only through getters and filled only by
 * code that writes fields directly.
 */
package com.elmelio.network_library.model.location;

import java.io.Serializable;
import java.util.List;

public class GetWorkGridBean implements Serializable {

    private String gridId;
    /**
     * The colour is kept as text; this class does not validate its format.
     */
    private String colour;
    /**
     * gridRange, gridType, gridRadius and crossoverPoints are all raw Strings, so any geometry
     * they describe must be parsed by the caller.
     */
    private String gridRange;
    private String gridType;
    private String gridRadius;
    private String crossoverPoints;
    private String areaType;
    private String gridName;
    private String gridArea;
    private String gridEdgeTypeName;
    /**
     * Numeric-looking values such as gridArea and roadLength stay text, so parse them before doing
     * arithmetic.
     */
    private String roadLength;
    private String gridHeadEmpName;
    private String userContact;
    private String zoneName;
    private String regionName;
    private String areaTypeName;
    /**
     * workFlag and workFlagName arrive separately; nothing here keeps the code and its label
     * consistent.
     */
    private String workFlag;
    private String workFlagName;
    /**
     * Null when absent; the getter returns this same list object.
     */
    private List<EmpStaticEntityBean> empStaticEntityList;

    public String getGridId() {
        return gridId;
    }

    public String getColour() {
        return colour;
    }

    public String getGridRange() {
        return gridRange;
    }

    public String getGridType() {
        return gridType;
    }

    public String getGridRadius() {
        return gridRadius;
    }

    public String getCrossoverPoints() {
        return crossoverPoints;
    }

    public String getAreaType() {
        return areaType;
    }

    public String getGridName() {
        return gridName;
    }

    public String getGridArea() {
        return gridArea;
    }

    public String getGridEdgeTypeName() {
        return gridEdgeTypeName;
    }

    public String getRoadLength() {
        return roadLength;
    }

    public String getGridHeadEmpName() {
        return gridHeadEmpName;
    }

    public String getUserContact() {
        return userContact;
    }

    public String getZoneName() {
        return zoneName;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getAreaTypeName() {
        return areaTypeName;
    }

    public String getWorkFlag() {
        return workFlag;
    }

    public String getWorkFlagName() {
        return workFlagName;
    }

    public List<EmpStaticEntityBean> getEmpStaticEntityList() {
        return empStaticEntityList;
    }
}
