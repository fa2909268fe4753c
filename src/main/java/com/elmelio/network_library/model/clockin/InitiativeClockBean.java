/*
 * Holds a read-only Serializable clock result whose fields are AutoClockBean's abroadClockTime
 * plus the five ClockInfoBean fields, flattened into one level with no status or countdown. Each
 * value is text and null when absent.
 */
package com.elmelio.network_library.model.clockin;

import java.io.Serializable;

public class InitiativeClockBean implements Serializable {

    private String clockTime;
    private String abroadClockTime;
    private String resultType;
    private String clockNode;
    private String createType;
    private String elasticDisplay;

    public String getClockTime() {
        return clockTime;
    }

    public String getAbroadClockTime() {
        return abroadClockTime;
    }

    public String getResultType() {
        return resultType;
    }

    public String getClockNode() {
        return clockNode;
    }

    public String getCreateType() {
        return createType;
    }

    public String getElasticDisplay() {
        return elasticDisplay;
    }
}
