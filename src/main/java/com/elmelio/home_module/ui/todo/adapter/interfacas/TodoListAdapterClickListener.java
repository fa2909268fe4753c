/*
 * Callback contract through which a to-do list adapter reports a tapped item.
 */
package com.elmelio.home_module.ui.todo.adapter.interfacas;

import com.elmelio.network_library.model.ProcessCenterListBean;

public interface TodoListAdapterClickListener {
    void onItemClick(ProcessCenterListBean processCenterListBean);
}
