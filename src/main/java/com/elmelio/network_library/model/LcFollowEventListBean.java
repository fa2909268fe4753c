/*
 * Wraps a list of EmployeeInfoListBean records. Each record is a read-only set of string profile
 * values plus primitive double lat and lon. Nothing is computed; every getter returns its field as
 * stored.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;
import java.util.List;

public class LcFollowEventListBean implements Serializable {

    /**
     * Null when absent and returned without a copy, so edits to the returned list change this
     * object.
     */
    private List<EmployeeInfoListBean> employeeInfoList;

    public List<EmployeeInfoListBean> getEmployeeInfoList() {
        return employeeInfoList;
    }

    public static class EmployeeInfoListBean implements Serializable {

        /**
         * Held as a string rather than a boolean, so callers compare it as text and must allow for
         * null.
         */
        private String isMain;
        private String address;
        /**
         * Primitive doubles default to 0.0, so a missing position cannot be told apart from the
         * coordinate 0,0. Other classes in this package keep coordinates as strings instead.
         */
        private double lat;
        private double lon;
        private String userCode;
        private String realName;
        private String employeeId;
        private String workNo;
        private String userRankName;
        private String userContact;
        private String orgName;
        private String photoUrl;
        /**
         * A string, so any numeric use needs parsing and a null check first.
         */
        private String angle;

        public String getIsMain() {
            return isMain;
        }

        public String getAddress() {
            return address;
        }

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }

        public String getUserCode() {
            return userCode;
        }

        public String getRealName() {
            return realName;
        }

        public String getEmployeeId() {
            return employeeId;
        }

        public String getWorkNo() {
            return workNo;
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

        public String getAngle() {
            return angle;
        }
    }
}
