/*
 * Lets the caller get the tapped item directly, without indexing into the list.
 */
package com.elmelio.common_library.widgets.dialog.select.interfaces;

import java.util.List;

/**
 * 单选列表的点击：整个列表、点中的项和它的位置
 */
public interface OnSelectSingleItemListener<T> {
    void onItemClickListener(List<T> list, T item, int position);
}
