/*
 * Exposes seven organisation counts as a read-only Serializable bean, all kept as text.
 */
package com.elmelio.network_library.model.clockin;

import java.io.Serializable;

public class GetPointOrgStaticListBean implements Serializable {

    /**
     * Each count must be parsed before sums or percentages; an attendance share, for example,
     * needs attendanceNum and totalNum parsed and a zero or null totalNum handled before dividing.
     */
    private String clockNum;
    private String totalNum;
    private String supplyNum;
    private String attendanceNum;
    private String absentNum;
    private String holidayNum;
    private String restNum;

    public String getClockNum() {
        return clockNum;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public String getSupplyNum() {
        return supplyNum;
    }

    public String getAttendanceNum() {
        return attendanceNum;
    }

    public String getAbsentNum() {
        return absentNum;
    }

    public String getHolidayNum() {
        return holidayNum;
    }

    public String getRestNum() {
        return restNum;
    }
}
