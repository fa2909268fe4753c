package com.elmelio.network_library.model.operation;

import java.io.Serializable;
import java.util.List;

public class CarAnalyzeBean1 implements Serializable {

    private List<String> dateList;
    private List<AttendanceRateListBean> attendanceRateList;
    private List<Object> vehClassWorkList;

    public List<String> getDateList() {
        return dateList;
    }

    public List<AttendanceRateListBean> getAttendanceRateList() {
        return attendanceRateList;
    }

    public List<Object> getVehClassWorkList() {
        return vehClassWorkList;
    }

    public static class AttendanceRateListBean implements Serializable {

        private String workDate;
        private String attendanceRate;

        public String getWorkDate() {
            return workDate;
        }

        public String getAttendanceRate() {
            return attendanceRate;
        }
    }
}
