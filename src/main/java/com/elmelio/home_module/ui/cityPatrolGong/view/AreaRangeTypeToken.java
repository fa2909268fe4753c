/*
 * Gson type token for List<List<LatLngBean>>, letting area-range JSON parse into nested point
 * lists, one inner list per drawn shape.
 */
package com.elmelio.home_module.ui.cityPatrolGong.view;

import com.elmelio.common_library.widgets.amap.commons.LatLngBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class AreaRangeTypeToken extends TypeToken<List<List<LatLngBean>>> {
    final SelectSampleActivity1 activity;

    AreaRangeTypeToken(SelectSampleActivity1 activity){
        this.activity = activity;
    }
}
