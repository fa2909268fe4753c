/*
 * Callback that hands back the filtered list of type T.
 */
package com.elmelio.common_library.widgets.interfaces;

import java.util.List;

public interface CommonPullDownPopWindowCallBack<T> {
    /**
     * 筛选结果回调
     *
     * @param resultList
     */
    void getFilterList(List<T> resultList);
}
