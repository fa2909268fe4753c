package com.elmelio.network_library.model;

import java.io.Serializable;
import java.util.List;

public class MaintSideProjectBean implements Serializable {

    private List<Object> rows;

    public List<Object> getRows() {
        return rows;
    }
}
