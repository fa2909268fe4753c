/*
 * Read-only wrapper around a list of timed clock entries, each with a time and image urls; the
 * list may be null.
 */
package com.elmelio.network_library.model.attendances;

import java.io.Serializable;
import java.util.List;

public class SelectHisByDateBean implements Serializable {

    private List<SelectHisByDateTimeBean> timeClockList;

    public List<SelectHisByDateTimeBean> getTimeClockList() {
        return timeClockList;
    }
}
