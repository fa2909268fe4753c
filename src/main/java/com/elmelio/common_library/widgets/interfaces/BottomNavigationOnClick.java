/*
 * Callback that reports which bottom navigation position was clicked.
 */
package com.elmelio.common_library.widgets.interfaces;

/**
 * 底部栏点击事件回调
 */
public interface BottomNavigationOnClick {
    void bottomNavigationClick(int position);
}
