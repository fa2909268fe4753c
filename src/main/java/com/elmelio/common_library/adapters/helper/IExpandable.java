/*
 * A node whose isExpanded tells MyBaseQuickAdapter whether its getSubItems are currently in the
 * list.
 */
package com.elmelio.common_library.adapters.helper;

import java.util.List;

/**
 * 可展开的树节点：MyBaseQuickAdapter 的 expand/collapse 按它把子节点插入或移出列表
 */
public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();
}
