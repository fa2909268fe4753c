package com.elmelio.network_library.model.attendances;

import java.io.Serializable;

public class SelectHisByDateTimeBean implements Serializable {

    private String imgUrls;
    private String clockTime;

    public String getImgUrls() {
        return imgUrls;
    }

    public String getClockTime() {
        return clockTime;
    }
}
