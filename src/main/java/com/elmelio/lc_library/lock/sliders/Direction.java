/*
 * Declares three fixed direction constants, FORWARD, INVERSE and BOTH, with no behaviour of their
 * own.
 */
package com.elmelio.lc_library.lock.sliders;

public enum Direction {
    FORWARD, INVERSE, BOTH
}
