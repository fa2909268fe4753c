/*
 * Holds a period length as an int and a list of calendar items; nothing here ties the length to
 * the list size.
 */
package com.elmelio.network_library.model.home.attendance;

import java.io.Serializable;
import java.util.List;

public class GetRegisterCalendarPeriodBean implements Serializable {

    private int periodLength;
    private List<GetRegisterCalendarPeriodItemBean> calendarList;

    public int getPeriodLength() {
        return periodLength;
    }

    public List<GetRegisterCalendarPeriodItemBean> getCalendarList() {
        return calendarList;
    }
}
