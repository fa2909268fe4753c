/*
 * Wraps a single read-only text value, oldTeam, in a Serializable bean; it is null until filled.
 */
package com.elmelio.network_library.model.checkin;

import java.io.Serializable;

public class OldTeamBean implements Serializable {

    private String oldTeam;

    public String getOldTeam() {
        return oldTeam;
    }
}
