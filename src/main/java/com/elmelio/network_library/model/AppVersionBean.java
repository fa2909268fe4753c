package com.elmelio.network_library.model;

import java.io.Serializable;

public class AppVersionBean implements Serializable {

    private String downloadUrl;
    private String fileSize;
    private int versionNum;
    private int isForciblyUpdate;
    private String versionDesc;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getFileSize() {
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
