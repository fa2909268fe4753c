package com.elmelio.common_library.widgets.interfaces;

/**
 * Both methods default to doing nothing, so implementers override only what they need.
 */
public interface CommonSearchViewInterface {
    /**
     * 获取搜索的数额
     *
     * @param searchText 搜索内容
     */
    default void getText(String searchText) {
    }

    ;

    /**
     * 获取点击的状态
     *
     * @param isLeft 左选或右选
     */
    default void getShowMode(boolean isLeft) {
    }

    ;

}
