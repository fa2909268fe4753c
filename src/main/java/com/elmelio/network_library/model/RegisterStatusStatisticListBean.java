/*
 * Holds one person's real name, a work date and a type name, all as Strings. Nothing in this class
 * assigns the fields, so each getter returns null until something outside fills them.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class RegisterStatusStatisticListBean implements Serializable {

    private String realName;

    private String workDate;

    private String typeName;

    public String getRealName() {
        return realName;
    }

    public String getWorkDate() {
        return workDate;
    }

    public String getTypeName() {
        return typeName;
    }
}
