/*
 * Receives each LocationInfo that LocationService delivers, freshly built or cached.
 */
package com.elmelio.common_library.services;

import com.elmelio.network_library.model.location.LocationInfo;

/**
 * @Description: 定位结果回调
 */
public interface ResultCallBack {
    void getResult(LocationInfo locationInfo);
}
