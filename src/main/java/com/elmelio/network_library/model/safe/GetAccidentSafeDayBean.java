/*
 * Wraps one safe-day figure as a read-only String.
 */
package com.elmelio.network_library.model.safe;

import java.io.Serializable;

public class GetAccidentSafeDayBean implements Serializable {

    private String accidentSafeDay;

    public String getAccidentSafeDay() {
        return accidentSafeDay;
    }
}
