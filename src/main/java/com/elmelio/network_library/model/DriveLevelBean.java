/*
 * Pairs an int driveId with a driveName, both fixed by the constructor. The constructor takes the
 * id first, then the name.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class DriveLevelBean implements Serializable {

    private String driveName;
    private int driveId;

    public DriveLevelBean(int driveId, String driveName) {
        this.driveId = driveId;
        this.driveName = driveName;
    }

    public String getDriveName() {
        return driveName;
    }

    public int getDriveId() {
        return driveId;
    }
}
