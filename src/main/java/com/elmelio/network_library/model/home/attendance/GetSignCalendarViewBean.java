/*
 * Holds one sign-in calendar result: a submit count kept as text, a signAuth flag, a nested
 * signEntity with a status and image list, and the per-day calendarList.
 */
package com.elmelio.network_library.model.home.attendance;

import java.io.Serializable;
import java.util.List;

public class GetSignCalendarViewBean implements Serializable {

    private String submitNum;
    /**
     * Stays null when never filled, and getCalendarList returns this same list rather than a copy.
     */
    private List<GetSignCalendarViewItemBean> calendarList;
    private boolean signAuth;
    private GetSignCalendarViewSignEntity signEntity;

    public String getSubmitNum() {
        return submitNum;
    }

    public List<GetSignCalendarViewItemBean> getCalendarList() {
        return calendarList;
    }

    public boolean isSignAuth() {
        return signAuth;
    }

    public GetSignCalendarViewSignEntity getSignEntity() {
        return signEntity;
    }
}
