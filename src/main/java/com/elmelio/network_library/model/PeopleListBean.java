/*
 * Mutable person entry holding a name, an id, a checked flag and a url, with setters that let a
 * caller build or change entries in place.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class PeopleListBean implements Serializable {

    private String name;
    /**
     * Starts false; setChecked changes it on this instance, so every holder of the same object
     * sees the new selection state.
     */
    private boolean checked;
    private String id;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
