/*
 * Callback that reports a click on a HomePageMenuBean together with its position.
 */
package com.elmelio.home_module.ui.more.adapters.interfaces;

import com.elmelio.network_library.model.home.HomePageMenuBean;

public interface BottomMenuItemCallBack {
    void onItemClick(int position, HomePageMenuBean item);
}
