/*
 * Holds a single userContact string, read through its getter and never assigned here.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class CreateUserContactBean implements Serializable {

    private String userContact;

    public String getUserContact() {
        return userContact;
    }
}
