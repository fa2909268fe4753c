/*
 * Read-only pair of minValue and maxValue as Strings; the class neither parses them nor checks
 * that min is at most max.
 */
package com.elmelio.network_library.model.location;

import java.io.Serializable;

public class GetRangeSysDicBean implements Serializable {

    private String minValue;
    private String maxValue;

    public String getMinValue() {
        return minValue;
    }

    public String getMaxValue() {
        return maxValue;
    }
}
