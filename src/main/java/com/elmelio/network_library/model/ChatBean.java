/*
 * Pairs a name with an int icon value, both fixed at construction; with no setters, both keep
 * those values for the object's lifetime.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class ChatBean implements Serializable {

    private String name;
    private int icon;

    public ChatBean(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
