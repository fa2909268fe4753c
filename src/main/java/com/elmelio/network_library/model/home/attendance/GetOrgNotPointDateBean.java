/*
 * Holds a list of date strings, returned as stored and null until filled.
 */
package com.elmelio.network_library.model.home.attendance;

import java.io.Serializable;
import java.util.List;

public class GetOrgNotPointDateBean implements Serializable {

    private List<String> dateList;

    public List<String> getDateList() {
        return dateList;
    }
}
