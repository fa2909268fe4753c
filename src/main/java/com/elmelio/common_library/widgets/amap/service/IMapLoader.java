package com.elmelio.common_library.widgets.amap.service;

/**
 * Told once the map has loaded.
 */
public interface IMapLoader {
    void onMapLoader();
}
