/*
 * Generic wrapper whose rows list holds items of type T. getRows returns the stored list
 * reference, or null if nothing set it.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;
import java.util.List;

public class RowsResultBean<T> implements Serializable {

    private List<T> rows;

    public List<T> getRows() {
        return rows;
    }
}
