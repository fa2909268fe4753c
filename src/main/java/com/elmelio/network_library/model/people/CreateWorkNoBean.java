/*
 * Wraps a single read-only work number string.
 */
package com.elmelio.network_library.model.people;

import java.io.Serializable;

public class CreateWorkNoBean implements Serializable {

    private String workNo;

    public String getWorkNo() {
        return workNo;
    }
}
