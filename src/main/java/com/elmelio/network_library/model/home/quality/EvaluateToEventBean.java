package com.elmelio.network_library.model.home.quality;

import java.io.Serializable;

public class EvaluateToEventBean implements Serializable {

    private String inspectionName;
    private String pics;

    public String getInspectionName() {
        return inspectionName;
    }

    public String getPics() {
        return pics;
    }
}
