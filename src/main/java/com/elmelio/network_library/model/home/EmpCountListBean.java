package com.elmelio.network_library.model.home;

import java.io.Serializable;
import java.util.ArrayList;

public class EmpCountListBean implements Serializable {

    private String jodType;
    private ArrayList<String> empIdList;

    public String getJodType() {
        return jodType;
    }

    public ArrayList<String> getEmpIdList() {
        return empIdList;
    }
}
