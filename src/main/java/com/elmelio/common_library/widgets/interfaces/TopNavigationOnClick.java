/*
 * Callback that reports which top navigation position was clicked.
 */
package com.elmelio.common_library.widgets.interfaces;

/**
 * 顶部栏点击事件回调
 */
public interface TopNavigationOnClick {
    void topNavigationClick(int position);
}
