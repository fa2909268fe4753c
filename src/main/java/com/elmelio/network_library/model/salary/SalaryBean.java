package com.elmelio.network_library.model.salary;

import java.io.Serializable;

public class SalaryBean implements Serializable {

    private String rows;

    public String getRows() {
        return rows;
    }
}
