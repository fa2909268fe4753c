/*
 * Listener receiving vehicle grant lists and vehicle class lists, each as a separate callback.
 */
package com.elmelio.home_module.ui.carteam.impl;

import com.elmelio.network_library.model.CarTypeBean;
import com.elmelio.network_library.model.team.CarGrantBean;

import java.util.List;

public interface OnGrantInfoListener {
    void onGrantList(List<CarGrantBean> list);
    void onCarType(List<CarTypeBean.VehClassListBean> list);

}
