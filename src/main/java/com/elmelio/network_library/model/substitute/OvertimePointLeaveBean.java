package com.elmelio.network_library.model.substitute;

import java.io.Serializable;

public class OvertimePointLeaveBean implements Serializable {

    private String hasLeave;
    private String uploadType;

    public String getHasLeave() {
        return hasLeave;
    }

    public String getUploadType() {
        return uploadType;
    }
}
