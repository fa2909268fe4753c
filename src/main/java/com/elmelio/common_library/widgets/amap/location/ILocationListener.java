package com.elmelio.common_library.widgets.amap.location;

import com.amap.api.location.AMapLocation;

/**
 * Callbacks of LocationUtil: every fix (check its error code) and a failure to start locating.
 */
public interface ILocationListener {
    void gaodeLocationSuccessful(AMapLocation aMapLocation);

    void gaodeLocationFailt();
}
