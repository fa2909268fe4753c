/*
 * Holds a name and value pair set in the constructor, plus a selection flag. The value and the
 * flag can change later; the name cannot.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class MaintOrderBean implements Serializable {

    private String name;
    private String value;
    /**
     * A boxed Boolean that stays null until setSelectTag runs. Unboxing getSelectTag() in a
     * condition before the first set throws NullPointerException.
     */
    private Boolean selectTag;

    public MaintOrderBean(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setSelectTag(Boolean selectTag) {
        this.selectTag = selectTag;
    }

    public Boolean getSelectTag() {
        return selectTag;
    }

    public static class selectTag implements Serializable {
    }
}
