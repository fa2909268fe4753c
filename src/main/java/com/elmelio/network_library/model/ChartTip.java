/*
 * Holds a name string and an int colour for a chart tip; both are exposed only through getters.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class ChartTip implements Serializable {

    private String name;
    private int color;

    public ChartTip(String arg0, int arg1) {
    }

    public String getName() {
        return name;
    }

    public int getColor() {
        return color;
    }
}
