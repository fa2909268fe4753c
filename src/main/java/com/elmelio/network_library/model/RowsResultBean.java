package com.elmelio.network_library.model;

import java.io.Serializable;
import java.util.List;

public class RowsResultBean implements Serializable {

    private List rows;

    public List getRows() {
        return rows;
    }
}
