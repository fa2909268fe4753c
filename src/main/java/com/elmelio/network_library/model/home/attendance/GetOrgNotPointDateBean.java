package com.elmelio.network_library.model.home.attendance;

import java.io.Serializable;

public class GetOrgNotPointDateBean implements Serializable {

    private String dateList;

    public String getDateList() {
        return dateList;
    }
}
