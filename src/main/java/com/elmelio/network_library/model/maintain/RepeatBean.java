/*
 * Holds a maintenance order number and an id, both read-only strings, null when unset.
 */
package com.elmelio.network_library.model.maintain;

import java.io.Serializable;

public class RepeatBean implements Serializable {

    private String maintainOrderNum;
    private String id;

    public String getMaintainOrderNum() {
        return maintainOrderNum;
    }

    public String getId() {
        return id;
    }
}
