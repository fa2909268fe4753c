/*
 * Detail view of one registration: organisation, submitter, date, remark, kind, point id and sign
 * flag, plus lists of employees, per-status counts and check image urls. Most data is read-only.
 * The writable parts are the check image list, each employee's register status and each count
 * entry's number, so callers can edit statuses and counts locally after loading. Nothing in these
 * classes keeps the per-status counts in step with the employees' statuses when either one
 * changes.
 */
package com.elmelio.network_library.model.attendances;

import java.io.Serializable;
import java.util.List;

public class NormalRegisterDetailViewBean implements Serializable {

    private List<EmployeeListBean> employeeList;
    private String orgName;
    private String orgId;
    private String submitterName;
    private String registerDate;
    private List<StatusCountListBean> statusCountList;
    private String remark;
    private List<String> checkImgUrl;
    private String registerKind;
    private String pointId;
    /**
     * Primitive, so it reads false when never assigned.
     */
    private boolean signStatus;

    public List<EmployeeListBean> getEmployeeList() {
        return employeeList;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getSubmitterName() {
        return submitterName;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public List<StatusCountListBean> getStatusCountList() {
        return statusCountList;
    }

    public String getRemark() {
        return remark;
    }

    public List<String> getCheckImgUrl() {
        return checkImgUrl;
    }

    /**
     * Replaces the stored list reference with the argument as given, with no copy and no null
     * check.
     */
    public void setCheckImgUrl(List<String> checkImgUrl) {
        this.checkImgUrl = checkImgUrl;
    }

    public String getRegisterKind() {
        return registerKind;
    }

    public String getPointId() {
        return pointId;
    }

    public boolean isSignStatus() {
        return signStatus;
    }

    /**
     * One employee row; registerStatus is its only writable field.
     */
    public static class EmployeeListBean implements Serializable {

        private String realName;
        private String employeeId;
        private String registerStatus;
        private String photoUrl;

        public String getRealName() {
            return realName;
        }

        public String getEmployeeId() {
            return employeeId;
        }

        public String getRegisterStatus() {
            return registerStatus;
        }

        public void setRegisterStatus(String registerStatus) {
            this.registerStatus = registerStatus;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }
    }

    /**
     * Pairs a status with its count, both strings; setCountNum stores any text without checking
     * that it is numeric.
     */
    public static class StatusCountListBean implements Serializable {

        private String countNum;
        private String registerStatus;

        public String getCountNum() {
            return countNum;
        }

        public void setCountNum(String countNum) {
            this.countNum = countNum;
        }

        public String getRegisterStatus() {
            return registerStatus;
        }
    }
}
