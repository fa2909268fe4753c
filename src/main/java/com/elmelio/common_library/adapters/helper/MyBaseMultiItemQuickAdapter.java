/*
 * Picks each row's layout from its item's getItemType, through a type-to-layout map that
 * subclasses fill with addItemType. No single layout is passed to the base class, so
 * onCreateDefViewHolder looks up the map instead. addItemType must run before the list creates its
 * first row, and every item type in the data needs a registered layout.
 */
package com.elmelio.common_library.adapters.helper;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 多布局列表：每种 itemType 用 addItemType 登记的布局
 */
public abstract class MyBaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends MyBaseViewHolder> extends MyBaseQuickAdapter<T, K> {

    /**
     * Serves both as the type of a missing item and as the layout returned for a type that was
     * never registered.
     */
    private static final int TYPE_NOT_FOUND = -404;

    private SparseIntArray layouts;

    public MyBaseMultiItemQuickAdapter(@Nullable List<T> data) {
        super(data);
    }

    @Override
    protected int getDefItemViewType(int position) {
        // position is already a data position, since the base class has subtracted the header row.
        T item = getItem(position);
        return item != null ? item.getItemType() : TYPE_NOT_FOUND;
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, layouts.get(viewType, TYPE_NOT_FOUND));
    }

    protected void addItemType(int type, @LayoutRes int layoutResId) {
        if (layouts == null) {
            layouts = new SparseIntArray();
        }
        layouts.put(type, layoutResId);
    }
}
