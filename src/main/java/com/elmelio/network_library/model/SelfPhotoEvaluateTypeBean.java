package com.elmelio.network_library.model;

import java.io.Serializable;

public class SelfPhotoEvaluateTypeBean implements Serializable {

    private String evaluateTypeName;
    private boolean select;

    public String getEvaluateTypeName() {
        return evaluateTypeName;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
