/*
 * Holds a remind model's name, count, last time and permission code. Each is a read-only String
 * declared just above its getter.
 */
package com.elmelio.network_library.model.notice;

import java.io.Serializable;

public class AlarmRemindModelBean implements Serializable {

    private String modelName;

    public String getModelName() {
        return modelName;
    }

    private String count;

    public String getCount() {
        return count;
    }

    private String lastTime;

    public String getLastTime() {
        return lastTime;
    }

    private String permissionCode;

    public String getPermissionCode() {
        return permissionCode;
    }
}
