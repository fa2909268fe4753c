/*
 * Holds safeDays and accidentCount as read-only text; GetFrontPageProjectRankBean holds one as its
 * accidentData.
 */
package com.elmelio.network_library.model.home;

import java.io.Serializable;

public class AccidentDataBean implements Serializable {

    private String safeDays;
    private String accidentCount;

    public String getSafeDays() {
        return safeDays;
    }

    public String getAccidentCount() {
        return accidentCount;
    }
}
