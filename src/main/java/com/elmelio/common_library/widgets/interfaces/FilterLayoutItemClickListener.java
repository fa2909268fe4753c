/*
 * Callback that delivers the list of items picked in a filter layout.
 */
package com.elmelio.common_library.widgets.interfaces;

import java.util.List;

public interface FilterLayoutItemClickListener<T> {
    void onItemClick(List<T> items);
}
