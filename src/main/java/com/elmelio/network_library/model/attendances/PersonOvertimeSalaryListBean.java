/*
 * Read-only overtime line with a type name, a date and a salary amount; the amount is a string
 * that callers must parse before summing.
 */
package com.elmelio.network_library.model.attendances;

import java.io.Serializable;

public class PersonOvertimeSalaryListBean implements Serializable {
    private String overtimeTypeName;
    private String overtimeDate;
    private String overtimeSalary;

    public String getOvertimeTypeName() {
        return overtimeTypeName;
    }

    public String getOvertimeDate() {
        return overtimeDate;
    }

    public String getOvertimeSalary() {
        return overtimeSalary;
    }
}
