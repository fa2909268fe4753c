/*
 * Serializable group record holding a name, an id, a short name and two manager slots, each slot
 * with a name, phone and id. Only vehGroupName, vehGroupId and checked have setters, so those
 * three can be changed in code while the rest stay as received.
 */
package com.elmelio.network_library.model.team;

import java.io.Serializable;

public class CarGroupBean implements Serializable {

    private String vehGroupName;
    /**
     * checked is primitive and starts false.
     */
    private boolean checked;
    /**
     * The class does not override equals or hashCode. Two instances with the same vehGroupId are
     * still distinct keys in a set or map.
     */
    private String vehGroupId;
    private String shortName;
    private String manager;
    private String managerPhone;
    /**
     * The second-manager fields mirror the first-manager fields, and nothing here requires them to
     * be filled, so each may be null.
     */
    private String secondManager;
    private String secondManagerPhone;
    private String managerId;
    private String secondManagerId;

    public String getVehGroupName() {
        return vehGroupName;
    }

    public void setVehGroupName(String vehGroupName) {
        this.vehGroupName = vehGroupName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getVehGroupId() {
        return vehGroupId;
    }

    public void setVehGroupId(String vehGroupId) {
        this.vehGroupId = vehGroupId;
    }

    public String getShortName() {
        return shortName;
    }

    public String getManager() {
        return manager;
    }

    public String getManagerPhone() {
        return managerPhone;
    }

    public String getSecondManager() {
        return secondManager;
    }

    public String getSecondManagerPhone() {
        return secondManagerPhone;
    }

    public String getManagerId() {
        return managerId;
    }

    public String getSecondManagerId() {
        return secondManagerId;
    }
}
