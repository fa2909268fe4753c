/*
 * Wraps a list of employee position entries. Each DataListBean holds one person's online status,
 * coordinates, name, work number, voltage values, rank, contact, organisation, photo URL and id,
 * all as strings with getters only.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;
import java.util.List;

public class EmpLocationBean implements Serializable {

    private List<DataListBean> dataList;

    /**
     * Returns the stored list itself, so an unfilled field comes back as null rather than as an
     * empty list.
     */
    public List<DataListBean> getDataList() {
        return dataList;
    }

    public static class DataListBean implements Serializable {

        private String onlineStatus;
        private String empType;
        /**
         * Coordinates are strings here, so a value like "30.5" needs Double.parseDouble before
         * numeric use, and a null one makes that call throw NullPointerException.
         */
        private String positionLat;
        private String positionLon;
        private String realName;
        private String workNo;
        /**
         * voltageLevel and voltageNum are both text, and this class defines no mapping between
         * them.
         */
        private String voltageLevel;
        private String voltageNum;
        private String userRankName;
        private String userContact;
        private String orgName;
        private String photoUrl;
        private String employeeId;

        public String getOnlineStatus() {
            return onlineStatus;
        }

        public String getEmpType() {
            return empType;
        }

        public String getPositionLat() {
            return positionLat;
        }

        public String getPositionLon() {
            return positionLon;
        }

        public String getRealName() {
            return realName;
        }

        public String getWorkNo() {
            return workNo;
        }

        public String getVoltageLevel() {
            return voltageLevel;
        }

        public String getVoltageNum() {
            return voltageNum;
        }

        public String getUserRankName() {
            return userRankName;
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

        public String getEmployeeId() {
            return employeeId;
        }
    }
}
