/*
 * Holds five attendance counts, for missed cards, lateness, fieldwork, leave and rest, as strings;
 * each is null until filled and must be parsed for arithmetic.
 */
package com.elmelio.network_library.model.home;

import java.io.Serializable;

public class SingleTimeCountInfoBean implements Serializable {

    private String missCard;
    private String late;
    private String fieldwork;
    private String leave;
    private String rest;

    public String getMissCard() {
        return missCard;
    }

    public String getLate() {
        return late;
    }

    public String getFieldwork() {
        return fieldwork;
    }

    public String getLeave() {
        return leave;
    }

    public String getRest() {
        return rest;
    }
}
