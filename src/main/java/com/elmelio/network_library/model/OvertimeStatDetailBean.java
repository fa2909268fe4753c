/*
 * Read-only record of one overtime item: a process id, a type name, hours and a status name, all
 * kept as strings.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class OvertimeStatDetailBean implements Serializable {

    private String processId;
    private String overtimeTypeName;
    /**
     * Hours arrive as text, so any arithmetic must parse the value first and handle null or
     * non-numeric text itself.
     */
    private String overtimeHours;
    private String statusName;

    public String getProcessId() {
        return processId;
    }

    public String getOvertimeTypeName() {
        return overtimeTypeName;
    }

    public String getOvertimeHours() {
        return overtimeHours;
    }

    public String getStatusName() {
        return statusName;
    }
}
