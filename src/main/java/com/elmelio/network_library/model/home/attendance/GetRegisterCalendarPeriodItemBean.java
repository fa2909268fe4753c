/*
 * Holds one calendar entry: a time string and a register flag, the flag kept as a String, not a
 * boolean.
 */
package com.elmelio.network_library.model.home.attendance;

import java.io.Serializable;

public class GetRegisterCalendarPeriodItemBean implements Serializable {

    private String calendarTime;
    private String registerFlag;

    public String getCalendarTime() {
        return calendarTime;
    }

    public String getRegisterFlag() {
        return registerFlag;
    }
}
