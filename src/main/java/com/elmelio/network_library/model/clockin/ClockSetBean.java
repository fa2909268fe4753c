/*
 * Exposes three int settings, autoTo, autoOff and soundShake, as a read-only Serializable bean;
 * each reads 0 when never filled.
 */
package com.elmelio.network_library.model.clockin;

import java.io.Serializable;

public class ClockSetBean implements Serializable {

    private int autoTo;
    private int autoOff;
    private int soundShake;

    public int getAutoTo() {
        return autoTo;
    }

    public int getAutoOff() {
        return autoOff;
    }

    public int getSoundShake() {
        return soundShake;
    }
}
