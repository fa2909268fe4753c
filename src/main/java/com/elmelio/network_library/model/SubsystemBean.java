/*
 * Code-and-name pair for a subsystem. The no-argument constructor leaves both fields null, while
 * the two-argument one sets them directly. There are no setters, so values stay fixed after
 * construction within this class.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class SubsystemBean implements Serializable {

    private String subsystemCode;
    private String subsystemName;

    public SubsystemBean() {
    }

    public SubsystemBean(String subsystemCode, String subsystemName) {
        this.subsystemCode = subsystemCode;
        this.subsystemName = subsystemName;
    }

    public String getSubsystemCode() {
        return subsystemCode;
    }

    public String getSubsystemName() {
        return subsystemName;
    }
}
