/*
 * Table for one vehicle, identified by vbiLicense and vtiName. titles names the columns, and each
 * entry in rows is one row of cell strings.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;
import java.util.List;

public class RunSingleListBean implements Serializable {
    private String vbiLicense;
    private String vtiName;
    private List<String> titles;
    /**
     * Each inner list is one row, and its cells line up with titles by index. This class does not
     * check that each row has the same length as titles.
     */
    private List<List<String>> rows;

    public String getVbiLicense() {
        return vbiLicense;
    }

    public String getVtiName() {
        return vtiName;
    }

    public List<String> getTitles() {
        return titles;
    }

    public List<List<String>> getRows() {
        return rows;
    }
}
