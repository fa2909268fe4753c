/*
 * Read-only Serializable holder of an id and a read flag. Both are strings, and nothing in this
 * class writes them.
 */
package com.elmelio.network_library.model.video;

import java.io.Serializable;

public class InsertReadStudyFileRecordsBean implements Serializable {

    private String id;
    private String isRead;

    public String getId() {
        return id;
    }

    public String getIsRead() {
        return isRead;
    }
}
