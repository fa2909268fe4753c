/*
 * Holds two Strings, current and rowCount, each with a getter and setter. Both stay null until
 * set, and any numbers are kept as text.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class AreasListParam implements Serializable {

    private String current;
    private String rowCount;

    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public String getRowCount() {
        return rowCount;
    }

    public void setRowCount(String rowCount) {
        this.rowCount = rowCount;
    }
}
