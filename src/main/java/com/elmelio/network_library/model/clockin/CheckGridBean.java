/*
 * Holds a mutable Serializable pair, a boolean flag and a text limit, both with setters; checkGrid
 * reads false until set and outGridClockLimit stays null until set.
 */
package com.elmelio.network_library.model.clockin;

import java.io.Serializable;

public class CheckGridBean implements Serializable {

    private boolean checkGrid;
    private String outGridClockLimit;

    public boolean getCheckGrid() {
        return checkGrid;
    }

    public void setCheckGrid(boolean checkGrid) {
        this.checkGrid = checkGrid;
    }

    public String getOutGridClockLimit() {
        return outGridClockLimit;
    }

    public void setOutGridClockLimit(String outGridClockLimit) {
        this.outGridClockLimit = outGridClockLimit;
    }
}
