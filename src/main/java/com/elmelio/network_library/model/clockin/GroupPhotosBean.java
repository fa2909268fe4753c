/*
 * Wraps a list of photo strings in a read-only Serializable bean; the getter returns the stored
 * list itself, or null if absent.
 */
package com.elmelio.network_library.model.clockin;

import java.io.Serializable;
import java.util.List;

public class GroupPhotosBean implements Serializable {

    private List<String> photoList;

    public List<String> getPhotoList() {
        return photoList;
    }
}
