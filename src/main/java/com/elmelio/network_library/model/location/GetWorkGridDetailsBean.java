/*
 * Read-only detail view of one grid: twelve Strings, all also named in GetWorkGridBean, plus a
 * list of GetGridStaticEntityBean statistics, each reached only through getters.
 */
package com.elmelio.network_library.model.location;

import java.io.Serializable;
import java.util.List;

public class GetWorkGridDetailsBean implements Serializable {

    /**
     * areaType and areaTypeName are separate values; the class does not map one to the other.
     */
    private String areaType;
    private String gridName;
    private String gridArea;
    private String gridEdgeTypeName;
    private String roadLength;
    private String regionName;
    private String gridHeadEmpName;
    private String zoneName;
    private String areaTypeName;
    private String userContact;
    private String workFlagName;
    private String workFlag;
    /**
     * Three levels nest here: this list holds GetGridStaticEntityBean, whose own list holds
     * GetGridStaticEntityPeopleBean, and any level may be null.
     */
    private List<GetGridStaticEntityBean> gridStaticEntityList;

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

    public String getRegionName() {
        return regionName;
    }

    public String getGridHeadEmpName() {
        return gridHeadEmpName;
    }

    public String getZoneName() {
        return zoneName;
    }

    public String getAreaTypeName() {
        return areaTypeName;
    }

    public String getUserContact() {
        return userContact;
    }

    public String getWorkFlagName() {
        return workFlagName;
    }

    public String getWorkFlag() {
        return workFlag;
    }

    public List<GetGridStaticEntityBean> getGridStaticEntityList() {
        return gridStaticEntityList;
    }
}
