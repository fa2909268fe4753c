/*
 * Serializable event record that joins an id with a before introduction and an after introduction,
 * each holding text and photos. All three fields have setters, and either introduction may be null
 * until assigned.
 */
package com.elmelio.network_library.model.their;

import java.io.Serializable;

public class QualityEventBean implements Serializable {

    private String id;
    /**
     * The introduction objects are held by reference, so editing a returned introduction changes
     * this event as well.
     */
    private BeforeEventIntroduceInfo beforeEventIntroduceInfo;
    private AfterEventIntroduceInfo afterEventIntroduceInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public BeforeEventIntroduceInfo getBeforeEventIntroduceInfo() {
        return beforeEventIntroduceInfo;
    }

    public void setBeforeEventIntroduceInfo(BeforeEventIntroduceInfo beforeEventIntroduceInfo) {
        this.beforeEventIntroduceInfo = beforeEventIntroduceInfo;
    }

    public AfterEventIntroduceInfo getAfterEventIntroduceInfo() {
        return afterEventIntroduceInfo;
    }

    public void setAfterEventIntroduceInfo(AfterEventIntroduceInfo afterEventIntroduceInfo) {
        this.afterEventIntroduceInfo = afterEventIntroduceInfo;
    }
}
