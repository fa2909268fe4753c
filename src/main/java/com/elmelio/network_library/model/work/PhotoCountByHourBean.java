/*
 * Holds one boxed count. getCounts returns null, not 0, when unset, so unboxing it to an int can
 * throw.
 */
package com.elmelio.network_library.model.work;

import java.io.Serializable;

public class PhotoCountByHourBean implements Serializable {

    private Integer counts;

    public Integer getCounts() {
        return counts;
    }
}
