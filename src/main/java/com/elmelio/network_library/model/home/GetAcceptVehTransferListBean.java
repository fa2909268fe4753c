package com.elmelio.network_library.model.home;

import java.io.Serializable;

public class GetAcceptVehTransferListBean implements Serializable {

    private String rows;

    public String getRows() {
        return rows;
    }
}
