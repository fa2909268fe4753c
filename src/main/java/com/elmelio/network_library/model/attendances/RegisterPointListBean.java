/*
 * Read-only summary of a register list: attendance, absenteeism, leave and rest counts as strings,
 * a boxed unPoint count, flags for confirmation, editing, schedule display and group photo, a
 * remark and a list of employee rows. Each employee row carries status fields that callers may
 * rewrite, balances kept as strings, a work calendar list and a nested list of clock entries whose
 * positions can also be reassigned. Data flows from the summary through getEmpList to each row and
 * then through getClockList to individual clocks, and any list along the way may be null.
 */
package com.elmelio.network_library.model.attendances;

import java.io.Serializable;
import java.util.List;

public class RegisterPointListBean implements Serializable {

    private String attendance;
    private String absenteeism;
    private String leave;
    private String rest;
    /**
     * Boxed Integer, unlike the string counts beside it, so null means absent and unboxing a null
     * throws NullPointerException.
     */
    private Integer unPoint;
    /**
     * Primitive flags read false when never assigned, so a missing value looks the same as an
     * explicit false.
     */
    private boolean confirmFlag;
    private List<EmpListBean> empList;
    private boolean canEdit;
    private boolean showSchedule;
    private String remark;
    private boolean hasGroupPhoto;

    public String getAttendance() {
        return attendance;
    }

    public String getAbsenteeism() {
        return absenteeism;
    }

    public String getLeave() {
        return leave;
    }

    public String getRest() {
        return rest;
    }

    public Integer getUnPoint() {
        return unPoint;
    }

    public boolean isConfirmFlag() {
        return confirmFlag;
    }

    public List<EmpListBean> getEmpList() {
        return empList;
    }

    /**
     * The boolean getters here use the get prefix, while confirmFlag uses is, so callers must use
     * each exact name.
     */
    public boolean getCanEdit() {
        return canEdit;
    }

    public boolean getShowSchedule() {
        return showSchedule;
    }

    public String getRemark() {
        return remark;
    }

    public boolean getHasGroupPhoto() {
        return hasGroupPhoto;
    }

    /**
     * Pairs two setting time strings and is fully writable; here it serves as the element type of
     * each employee's work calendar list.
     */
    public static class WorkCalendarBean implements Serializable {

        private String settingTime;
        private String settingTimes;

        public String getSettingTime() {
            return settingTime;
        }

        public void setSettingTime(String settingTime) {
            this.settingTime = settingTime;
        }

        public String getSettingTimes() {
            return settingTimes;
        }

        public void setSettingTimes(String settingTimes) {
            this.settingTimes = settingTimes;
        }
    }

    /**
     * One employee row. Status fields (pointStatus, subStatus, subStatusName), hasClock, showTag
     * and imgUrls are writable so callers can change a row after loading, while identity fields,
     * phone, balances and the nested lists stay read-only.
     */
    public static class EmpListBean implements Serializable {

        private String empId;
        private String userCode;
        private String workDate;
        private String orgId;
        private String pointStatus;
        private String subStatusName;
        private String subStatus;
        private boolean hasClock;
        private String realName;
        private String photoUrl;
        private List<String> imgUrls;
        /**
         * Qualified as EmpListBean.ClockListBean, which inside this scope names the same nested
         * class as plain ClockListBean.
         */
        private List<EmpListBean.ClockListBean> clockList;
        private boolean showTag;
        private String phone;
        /**
         * Primitive flag, so an unset value reads false.
         */
        private boolean hasLeaveProcess;
        private String runningDesc;
        private List<WorkCalendarBean> workCalendarList;
        private String leaveId;
        private String groupId;
        /**
         * Balances come in pairs of total and pointed values, all strings; nothing here computes a
         * remainder or checks that one does not exceed the other.
         */
        private String totalBalance;
        private String pointedBalance;
        private String holidayBalance;
        private String pointedHolidayBalance;
        private String yearBalance;
        private String pointedYearBalance;
        /**
         * A String field despite its name, read through getIsHolidaySub rather than a boolean
         * accessor.
         */
        private String isHolidaySub;
        private boolean hasPointLeave;

        public String getEmpId() {
            return empId;
        }

        public String getUserCode() {
            return userCode;
        }

        public String getWorkDate() {
            return workDate;
        }

        public String getOrgId() {
            return orgId;
        }

        public String getPointStatus() {
            return pointStatus;
        }

        /**
         * Stores the new status without touching subStatus or subStatusName, so callers that
         * change one must update the related fields themselves.
         */
        public void setPointStatus(String pointStatus) {
            this.pointStatus = pointStatus;
        }

        public String getSubStatusName() {
            return subStatusName;
        }

        public void setSubStatusName(String subStatusName) {
            this.subStatusName = subStatusName;
        }

        public String getSubStatus() {
            return subStatus;
        }

        public void setSubStatus(String subStatus) {
            this.subStatus = subStatus;
        }

        public boolean isHasClock() {
            return hasClock;
        }

        public void setHasClock(boolean hasClock) {
            this.hasClock = hasClock;
        }

        public String getRealName() {
            return realName;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public List<String> getImgUrls() {
            return imgUrls;
        }

        /**
         * Keeps the given list reference, with no copy and no null check.
         */
        public void setImgUrls(List<String> imgUrls) {
            this.imgUrls = imgUrls;
        }

        public List<EmpListBean.ClockListBean> getClockList() {
            return clockList;
        }

        public boolean isShowTag() {
            return showTag;
        }

        public void setShowTag(boolean showTag) {
            this.showTag = showTag;
        }

        public String getPhone() {
            return phone;
        }

        public boolean getHasLeaveProcess() {
            return hasLeaveProcess;
        }

        public String getRunningDesc() {
            return runningDesc;
        }

        public List<WorkCalendarBean> getWorkCalendarList() {
            return workCalendarList;
        }

        public String getLeaveId() {
            return leaveId;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getTotalBalance() {
            return totalBalance;
        }

        public String getPointedBalance() {
            return pointedBalance;
        }

        public String getHolidayBalance() {
            return holidayBalance;
        }

        public String getPointedHolidayBalance() {
            return pointedHolidayBalance;
        }

        public String getYearBalance() {
            return yearBalance;
        }

        public String getPointedYearBalance() {
            return pointedYearBalance;
        }

        public String getIsHolidaySub() {
            return isHolidaySub;
        }

        public boolean getHasPointLeave() {
            return hasPointLeave;
        }

        /**
         * One clock entry within an employee row; mainPosition and position are boxed Integers and
         * its only writable fields, so null marks an unassigned position.
         */
        public static class ClockListBean implements Serializable {

            private String clockNode;
            private String clockTime;
            private String clockId;
            /**
             * Primitive, so it reads false when not assigned.
             */
            private boolean canAddClock;
            private String planId;
            private String clockDate;
            private String userCode;
            private Integer mainPosition;
            private String pointStatus;
            private List<String> imgUrls;
            private Integer position;

            public String getClockNode() {
                return clockNode;
            }

            public String getClockTime() {
                return clockTime;
            }

            public String getClockId() {
                return clockId;
            }

            public boolean isCanAddClock() {
                return canAddClock;
            }

            public String getPlanId() {
                return planId;
            }

            public String getClockDate() {
                return clockDate;
            }

            public String getUserCode() {
                return userCode;
            }

            public Integer getMainPosition() {
                return mainPosition;
            }

            /**
             * Accepts null, which clears the position; unboxing that null later throws
             * NullPointerException.
             */
            public void setMainPosition(Integer mainPosition) {
                this.mainPosition = mainPosition;
            }

            public String getPointStatus() {
                return pointStatus;
            }

            public List<String> getImgUrls() {
                return imgUrls;
            }

            public Integer getPosition() {
                return position;
            }

            public void setPosition(Integer position) {
                this.position = position;
            }
        }
    }
}
