/*
 * Pairs a real name with a lack count, both read-only strings; parse lackCount before arithmetic.
 */
package com.elmelio.network_library.model.message.daily;

import java.io.Serializable;

public class GetDailyLackUserBean implements Serializable {

    private String realName;

    public String getRealName() {
        return realName;
    }

    private String lackCount;

    public String getLackCount() {
        return lackCount;
    }
}
