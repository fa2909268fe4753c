/*
 * Evaluation type option with a display name and a type code. select is the only field with a
 * setter; it is a selection flag that starts as false.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class SelfPhotoEvaluateTypeBean implements Serializable {

    private String evaluateTypeName;
    private String evaluateType;
    private boolean select;

    public String getEvaluateTypeName() {
        return evaluateTypeName;
    }

    public String getEvaluateType() {
        return evaluateType;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
