/*
 * Describes one employee: id and employee id, real name, work number, worker type, rank, contact,
 * organisation, photo URL and position latitude, longitude and address, all read-only strings.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class LcEmpList implements Serializable {

    /**
     * Two identifiers are kept, id and employeeId; nothing here links them, so callers must choose
     * the one their request needs.
     */
    private String id;
    private String typeOfWorker;
    private String realName;
    private String workNo;
    private String userRank;
    private String userContact;
    private String orgName;
    private String photoUrl;
    /**
     * Position coordinates are text and must be parsed before any numeric use.
     */
    private String positionLat;
    private String positionLon;
    private String positionAddr;
    private String employeeId;

    public String getId() {
        return id;
    }

    public String getTypeOfWorker() {
        return typeOfWorker;
    }

    public String getRealName() {
        return realName;
    }

    public String getWorkNo() {
        return workNo;
    }

    public String getUserRank() {
        return userRank;
    }

    public String getUserContact() {
        return userContact;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getPositionLat() {
        return positionLat;
    }

    public String getPositionLon() {
        return positionLon;
    }

    public String getPositionAddr() {
        return positionAddr;
    }

    public String getEmployeeId() {
        return employeeId;
    }
}
