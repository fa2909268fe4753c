package com.elmelio.network_library.model.home;

import java.io.Serializable;

public class GetFrontPageProjectRankBean implements Serializable {

    private String accidentData;

    public String getAccidentData() {
        return accidentData;
    }
}
