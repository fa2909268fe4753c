/*
 * Listener for a top navigation bar item click, reporting either the clicked item's bean or its
 * position.
 */
package com.elmelio.common_library.widgets.interfaces;

import com.elmelio.common_library.widgets.bean.TopNavBarBean;

public interface CommonTopNavBarOnItemListener {
    /**
     * 点击事件
     *
     * @param topNavBarBean
     */
    void setOnItemClick(TopNavBarBean topNavBarBean);

    /**
     * 点击事件
     *
     * @param position
     */
    void setOnItemClickPosition(int position);
}
