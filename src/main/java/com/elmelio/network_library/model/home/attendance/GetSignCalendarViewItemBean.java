/*
 * One calendar day entry: a time string, a boolean clockFlag that defaults to false, and a
 * pointFlag kept as text rather than as a boolean.
 */
package com.elmelio.network_library.model.home.attendance;

import java.io.Serializable;

public class GetSignCalendarViewItemBean implements Serializable {

    private String calendarTime;
    private boolean clockFlag;
    private String pointFlag;

    public String getCalendarTime() {
        return calendarTime;
    }

    public boolean isClockFlag() {
        return clockFlag;
    }

    public String getPointFlag() {
        return pointFlag;
    }
}
