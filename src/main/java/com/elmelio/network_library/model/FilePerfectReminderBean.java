package com.elmelio.network_library.model;

import java.io.Serializable;

public class FilePerfectReminderBean implements Serializable {

    private String id;

    public String getId() {
        return id;
    }
}
