/*
 * Holds rows of project employees. Each row extends the auditor row, so it inherits realName with
 * its getter and setter. It adds org, employee and user ids, a phone, a grouping letter and a
 * selection flag. Because a row is a ProjectAuditorEmpBean.RowsBean, it can be passed wherever
 * that type is expected.
 */
package com.elmelio.network_library.model.work;

import java.io.Serializable;
import java.util.List;

public class ProjectEmpListBean implements Serializable {

    /**
     * Read-only reference that stays null until filled by serialization or reflection.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /** A project's employee; the pickers list it by its name, as they list an auditor. */
    public static class RowsBean extends ProjectAuditorEmpBean.RowsBean {

        private String sortLetters;
        /**
         * Starts false and changes through setSelect. The row's name comes from the parent class.
         */
        private boolean select;
        private String orgName;
        /**
         * empId, orgId and userCode are separate strings, and nothing here ties them together.
         */
        private String empId;
        private String orgId;
        private String userCode;
        private String userPhone;

        public String getSortLetters() {
            return sortLetters;
        }

        public void setSortLetters(String sortLetters) {
            this.sortLetters = sortLetters;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getEmpId() {
            return empId;
        }

        public void setEmpId(String empId) {
            this.empId = empId;
        }

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public String getUserCode() {
            return userCode;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }
    }
}
