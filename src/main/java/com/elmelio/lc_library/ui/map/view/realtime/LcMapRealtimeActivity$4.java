package com.elmelio.lc_library.ui.map.view.realtime;

import com.elmelio.common_library.widgets.amap.commons.LatLngBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A Gson type token that keeps the generic type List<List<LatLngBean>>, which erasure would
 * otherwise lose.
 */
class LcMapRealtimeActivity$4 extends TypeToken<List<List<LatLngBean>>> {
                    final LcMapRealtimeActivity activity;


    LcMapRealtimeActivity$4(LcMapRealtimeActivity activity) {
        super();
        this.activity = activity;
    }
}
