/*
 * Name and value row whose fields are set only by its constructors, with a canClick flag that only
 * the three-argument form sets.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class PersonnelArchivesBean implements Serializable {

    private String name;
    private String value;
    private boolean canClick;

    /**
     * The two-argument form leaves canClick at false; with no no-argument constructor, every
     * creation must pass a name and a value.
     */
    public PersonnelArchivesBean(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public PersonnelArchivesBean(String name, String value, boolean canClick) {
        this.name = name;
        this.value = value;
        this.canClick = canClick;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
