/*
 * Base class with empty bodies for both top navigation callbacks, so subclasses override only the
 * one they use.
 */
package com.elmelio.common_library.widgets.interfaces;

import com.elmelio.common_library.widgets.bean.TopNavBarBean;

public abstract class CustomTopNavBarOnItemListener implements CommonTopNavBarOnItemListener {
    @Override
    public void setOnItemClick(TopNavBarBean topNavBarBean) {

    }

    @Override
    public void setOnItemClickPosition(int position) {

    }
}
