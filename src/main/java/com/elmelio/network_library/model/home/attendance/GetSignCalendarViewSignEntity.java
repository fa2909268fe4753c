/*
 * Carries a sign status string and a list of image strings, read through getters; no code in the
 * class sets either.
 */
package com.elmelio.network_library.model.home.attendance;

import java.io.Serializable;
import java.util.List;

public class GetSignCalendarViewSignEntity implements Serializable {

    private String signStatus;
    private List<String> signImgList;

    public String getSignStatus() {
        return signStatus;
    }

    public List<String> getSignImgList() {
        return signImgList;
    }
}
