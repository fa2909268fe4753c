package com.elmelio.network_library.model.home;

import java.io.Serializable;

public class HomeTopBean implements Serializable {

    private String link;

    public String getLink() {
        return link;
    }
}
