package com.elmelio.network_library.model.equip;

import java.io.Serializable;
import java.util.List;

public class FileBean implements Serializable {

    private List<Object> paths;
    private List<Object> fileIds;

    public List<Object> getPaths() {
        return paths;
    }

    public List<Object> getFileIds() {
        return fileIds;
    }
}
