package com.elmelio.network_library.model.attendances;

import java.io.Serializable;

public class GetAuthOrgClockMapBean implements Serializable {

    private String employeeList;
    private String regionList;

    public String getEmployeeList() {
        return employeeList;
    }

    public String getRegionList() {
        return regionList;
    }

    public static class EmployeeListBean implements Serializable {

        private String clockList;

        public String getClockList() {
            return clockList;
        }
    }
}
