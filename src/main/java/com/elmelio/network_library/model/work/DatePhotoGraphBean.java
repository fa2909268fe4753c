/*
 * Read-only pair of a calendar time string and a register flag. The flag is text, not a boolean.
 */
package com.elmelio.network_library.model.work;

import java.io.Serializable;

public class DatePhotoGraphBean implements Serializable {

    private String calendartime;
    private String registerFlag;

    public String getCalendartime() {
        return calendartime;
    }

    public String getRegisterFlag() {
        return registerFlag;
    }
}
