/*
 * Serializable pair of an explanation text and an int showTime. Because showTime is primitive, it
 * reads 0 when it was never set.
 */
package com.elmelio.network_library.model.safe;

import java.io.Serializable;

public class SelectExplainByDangerworkTypeBean implements Serializable {

    private String dangerExplain;
    private int showTime;

    public String getDangerExplain() {
        return dangerExplain;
    }

    public int getShowTime() {
        return showTime;
    }
}
