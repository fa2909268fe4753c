/*
 * Callback fired when an item of the pull-down adapter is clicked.
 */
package com.elmelio.common_library.widgets.interfaces;

public interface CommonPullDownMultListAdapterCallBack {
    /**
     * 适配器点击事件
     */
    void adapterOnItemClick();
}
