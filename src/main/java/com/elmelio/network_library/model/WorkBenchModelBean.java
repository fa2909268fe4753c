/*
 * Pairs a display name, an int icon value and a permission code; all three are fixed by the
 * constructor because no setters exist.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class WorkBenchModelBean implements Serializable {

    private String name;
    private int icon;
    private String permissionCode;

    public WorkBenchModelBean(String name, int icon, String permissionCode) {
        this.name = name;
        this.icon = icon;
        this.permissionCode = permissionCode;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    /**
     * Returns the permissionCode field, although the getter name differs from the field name.
     */
    public String getCode() {
        return permissionCode;
    }
}
