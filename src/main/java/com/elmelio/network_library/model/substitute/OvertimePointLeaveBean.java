/*
 * Serializable pair of a Boolean flag and an upload type string. The flag is boxed and can be
 * null, so unboxing it may throw.
 */
package com.elmelio.network_library.model.substitute;

import java.io.Serializable;

public class OvertimePointLeaveBean implements Serializable {

    private Boolean hasLeave;
    private String uploadType;

    public Boolean getHasLeave() {
        return hasLeave;
    }

    public String getUploadType() {
        return uploadType;
    }
}
