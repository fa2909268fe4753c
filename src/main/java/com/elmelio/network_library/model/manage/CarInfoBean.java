/*
 * Describes one vehicle: licence, project inner number, class, group and driver list, plus a
 * select flag that callers toggle. Most string fields have setters, so callers can rewrite them;
 * id, vehGroupName and drivers are read-only.
 */
package com.elmelio.network_library.model.manage;

import com.elmelio.network_library.model.DriversBean;
import java.io.Serializable;
import java.util.List;

public class CarInfoBean implements Serializable {

    private String projectInnerNo;
    private String vehLicense;
    /**
     * Primitive, so it is false until setSelect is called; Java serialization keeps its value.
     */
    private boolean select;
    private String id;
    private String vbiId;
    private String vehClassName;
    private String vtiName;
    private String vehGroupName;
    /**
     * The element type DriversBean comes from another package; serializing this bean succeeds only
     * if the list and its elements are serializable.
     */
    private List<DriversBean> drivers;

    public String getProjectInnerNo() {
        return projectInnerNo;
    }

    public void setProjectInnerNo(String projectInnerNo) {
        this.projectInnerNo = projectInnerNo;
    }

    public String getVehLicense() {
        return vehLicense;
    }

    public void setVehLicense(String vehLicense) {
        this.vehLicense = vehLicense;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getId() {
        return id;
    }

    public String getVbiId() {
        return vbiId;
    }

    public void setVbiId(String vbiId) {
        this.vbiId = vbiId;
    }

    public String getVehClassName() {
        return vehClassName;
    }

    public void setVehClassName(String vehClassName) {
        this.vehClassName = vehClassName;
    }

    public String getVtiName() {
        return vtiName;
    }

    public void setVtiName(String vtiName) {
        this.vtiName = vtiName;
    }

    public String getVehGroupName() {
        return vehGroupName;
    }

    /**
     * Returns the list itself, not a copy, so changes made by the caller show here.
     */
    public List<DriversBean> getDrivers() {
        return drivers;
    }
}
