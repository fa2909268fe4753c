/*
 * Mutable event type entry: name, code and a selection flag.
 */
package com.elmelio.network_library.model.work;

import java.io.Serializable;

public class QualityEventTypeBean implements Serializable {

    private String eventTypeName;
    /**
     * Primitive boolean, false on creation and changed through setSelect.
     */
    private boolean select;
    /**
     * The type code, kept apart from eventTypeName.
     */
    private String eventType;

    public String getEventTypeName() {
        return eventTypeName;
    }

    public void setEventTypeName(String eventTypeName) {
        this.eventTypeName = eventTypeName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }
}
