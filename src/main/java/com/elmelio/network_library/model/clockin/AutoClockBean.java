/*
 * Holds the Serializable result of an automatic clock action: a status and countdown as text, plus
 * a nested ClockInfoBean with the clock time, result, node, creation type and display text.
 */
package com.elmelio.network_library.model.clockin;

import java.io.Serializable;

public class AutoClockBean implements Serializable {

    private String status;
    /**
     * Null when absent, so callers must check it before reading any ClockInfoBean field.
     */
    private ClockInfoBean clockInfo;
    private String abroadClockTime;
    /**
     * Kept as text here, while CurrentEmpTaskBean keeps its countdown as an int, so this value
     * must be parsed before any arithmetic.
     */
    private String countdown;

    public String getStatus() {
        return status;
    }

    public ClockInfoBean getClockInfo() {
        return clockInfo;
    }

    public String getAbroadClockTime() {
        return abroadClockTime;
    }

    public String getCountdown() {
        return countdown;
    }

    public static class ClockInfoBean implements Serializable {

        private String clockTime;
        private String resultType;
        private String clockNode;
        private String createType;
        private String elasticDisplay;

        public String getClockTime() {
            return clockTime;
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
}
