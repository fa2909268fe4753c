/*
 * Holds two String lists, paths and fileIds, returned as stored; the class does not require them
 * to match in size or order.
 */
package com.elmelio.network_library.model.equip;

import java.io.Serializable;
import java.util.List;

public class FileBean implements Serializable {

    private List<String> paths;
    private List<String> fileIds;

    public List<String> getPaths() {
        return paths;
    }

    public List<String> getFileIds() {
        return fileIds;
    }
}
