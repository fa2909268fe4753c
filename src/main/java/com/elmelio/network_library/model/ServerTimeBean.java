/*
 * Carries a timestamp as an unparsed String. This class does not check its format.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class ServerTimeBean implements Serializable {

    private String timeStamp;

    public String getTimeStamp() {
        return timeStamp;
    }
}
