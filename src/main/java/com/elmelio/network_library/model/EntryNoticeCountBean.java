/*
 * Carries one count value, kept as a string, with read-only access.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class EntryNoticeCountBean implements Serializable {

    private String count;

    public String getCount() {
        return count;
    }
}
