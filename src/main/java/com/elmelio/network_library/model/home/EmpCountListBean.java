package com.elmelio.network_library.model.home;

import java.io.Serializable;

public class EmpCountListBean implements Serializable {

    private String jodType;
    private String empIdList;

    public String getJodType() {
        return jodType;
    }

    public String getEmpIdList() {
        return empIdList;
    }
}
