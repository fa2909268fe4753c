/*
 * Holds two counts, onSubmitCount and notSubmitCount, as read-only strings that must be parsed
 * before arithmetic.
 */
package com.elmelio.network_library.model.message.daily;

import java.io.Serializable;

public class HeadMessageCountBean implements Serializable {

    private String onSubmitCount;
    private String notSubmitCount;

    public String getOnSubmitCount() {
        return onSubmitCount;
    }

    public String getNotSubmitCount() {
        return notSubmitCount;
    }
}
