package com.elmelio.network_library.model.safe;

import java.io.Serializable;

public class GetAccidentRecordListBean implements Serializable {

    private String accidentId;

    public String getAccidentId() {
        return accidentId;
    }
}
