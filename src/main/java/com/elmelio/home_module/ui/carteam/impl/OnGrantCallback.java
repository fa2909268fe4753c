/*
 * Callback for requesting data by type and for receiving a string array.
 */
package com.elmelio.home_module.ui.carteam.impl;

public interface OnGrantCallback {
    void getDataForType(String type);
    void onData(String[] strings);
}
