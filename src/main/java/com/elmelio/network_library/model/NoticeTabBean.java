/*
 * Holds a tab name and the bgShwo flag, which reads false whenever it was never set.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class NoticeTabBean implements Serializable {

    private String name;
    private boolean bgShwo;

    public String getName() {
        return name;
    }

    public boolean isBgShwo() {
        return bgShwo;
    }
}
