/*
 * Read-only list of date strings with a total count as text; the count is stored apart from the
 * list, so it need not equal the list's size.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;
import java.util.List;

public class RegisterCalendarBean implements Serializable {

    private List<String> dateList;
    private String totalCount;

    public List<String> getDateList() {
        return dateList;
    }

    public String getTotalCount() {
        return totalCount;
    }
}
