/*
 * Holds a single employerId string, read through its getter and never set here.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class EmployeeCreateBean implements Serializable {

    private String employerId;

    public String getEmployerId() {
        return employerId;
    }
}
