package com.elmelio.network_library.model;

import java.io.Serializable;

public class PersonnelArchivesBean implements Serializable {

    private String name;
    private String value;

    public PersonnelArchivesBean(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
