package com.elmelio.network_library.model.salary;

import java.io.Serializable;

public class SalaryListBean implements Serializable {

    private String id;

    public String getId() {
        return id;
    }
}
