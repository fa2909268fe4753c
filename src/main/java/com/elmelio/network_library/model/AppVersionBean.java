/*
 * Holds version data: a download URL, a long file size, an int version number, an int
 * isForciblyUpdate value and a description, all read-only. isForciblyUpdate is an int, not a
 * boolean, and this class defines no meaning for its values.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class AppVersionBean implements Serializable {

    private String downloadUrl;
    private long fileSize;
    private int versionNum;
    private int isForciblyUpdate;
    private String versionDesc;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public long getFileSize() {
        return fileSize;
    }

    public int getVersionNum() {
        return versionNum;
    }

    public int getIsForciblyUpdate() {
        return isForciblyUpdate;
    }

    public String getVersionDesc() {
        return versionDesc;
    }
}
