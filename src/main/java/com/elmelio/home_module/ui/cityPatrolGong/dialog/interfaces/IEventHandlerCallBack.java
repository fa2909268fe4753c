/*
 * Declares a callback that receives a list of selected handling items.
 */
package com.elmelio.home_module.ui.cityPatrolGong.dialog.interfaces;

import com.elmelio.network_library.model.home.cityPatrol.LcHandleSelectBean;

import java.util.List;

public interface IEventHandlerCallBack {
    public void result(List<LcHandleSelectBean> list);

}
