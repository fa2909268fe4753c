/*
 * Holds a named count with an enable flag, all as read-only Strings; note that the flag is text,
 * not a boolean.
 */
package com.elmelio.network_library.model.people;

import java.io.Serializable;

public class EmployeeSummaryBean implements Serializable {

    private String name;
    private String count;
    private String enableFlag;

    public String getName() {
        return name;
    }

    public String getCount() {
        return count;
    }

    public String getEnableFlag() {
        return enableFlag;
    }
}
