/*
 * Names one people type and keeps rest and leave strings; typeName can be read and written, while
 * rest and leave are only written through setters.
 */
package com.elmelio.network_library.model.home.attendance;

import java.io.Serializable;

public class PeopleTypeBean implements Serializable {

    private String typeName;
    private String rest;
    private String leave;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setRest(String rest) {
        this.rest = rest;
    }

    public void setLeave(String leave) {
        this.leave = leave;
    }

    /** The kind's name, as the roll call's status picker lists it. */
    @Override
    public String toString() {
        // Returns null when typeName was never set.
        return typeName;
    }
}
