/*
 * Read-only monthly entry: a month string plus two counts kept as strings; nothing here checks
 * that either count parses or that one does not exceed the other.
 */
package com.elmelio.network_library.model.attendances;

import java.io.Serializable;

public class GetRegisterStaticChartBean implements Serializable {

    private String staticMonth;
    private String shallPointCountNum;
    private String unPointCountNum;

    public String getStaticMonth() {
        return staticMonth;
    }

    public String getShallPointCountNum() {
        return shallPointCountNum;
    }

    public String getUnPointCountNum() {
        return unPointCountNum;
    }
}
