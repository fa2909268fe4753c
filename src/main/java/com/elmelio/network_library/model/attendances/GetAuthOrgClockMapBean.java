/*
 * Aggregates employees, each holding a list of clock points, with a list of region range shapes,
 * all read-only. Walking getEmployeeList and then getClockList reaches the individual clock
 * entries, and any level may be null.
 */
package com.elmelio.network_library.model.attendances;

import java.io.Serializable;
import java.util.List;

public class GetAuthOrgClockMapBean implements Serializable {

    private List<EmployeeListBean> employeeList;
    private List<GetAuthOrgClockMapRangeBean> regionList;

    public List<EmployeeListBean> getEmployeeList() {
        return employeeList;
    }

    public List<GetAuthOrgClockMapRangeBean> getRegionList() {
        return regionList;
    }

    /**
     * Holds only one employee's clock list; no other employee data is kept here.
     */
    public static class EmployeeListBean implements Serializable {

        private List<GetAuthOrgClockMapClockBean> clockList;

        public List<GetAuthOrgClockMapClockBean> getClockList() {
            return clockList;
        }
    }
}
