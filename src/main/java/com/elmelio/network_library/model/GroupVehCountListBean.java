/*
 * Describes one vehicle group by id and name with its vehicle count, plus a checked flag that is
 * the only field callers can change.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class GroupVehCountListBean implements Serializable {

    /**
     * False on construction until setChecked changes it.
     */
    private boolean checked;
    private String vehGroupId;
    private String vehGroupName;
    private String vehCount;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getVehGroupId() {
        return vehGroupId;
    }

    public String getVehGroupName() {
        return vehGroupName;
    }

    public String getVehCount() {
        return vehCount;
    }
}
