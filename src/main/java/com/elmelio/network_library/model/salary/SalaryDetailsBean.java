package com.elmelio.network_library.model.salary;

import java.io.Serializable;

public class SalaryDetailsBean implements Serializable {

    private String rows;

    public String getRows() {
        return rows;
    }
}
