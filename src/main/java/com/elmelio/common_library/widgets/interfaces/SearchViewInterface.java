/*
 * Callback that delivers the entered search text as a string.
 */
package com.elmelio.common_library.widgets.interfaces;

public interface SearchViewInterface {
    /**
     * 获取搜索的数额
     *
     * @param i
     */
    void getText(String i);
}
