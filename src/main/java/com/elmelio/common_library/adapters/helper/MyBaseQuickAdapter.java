/*
 * Keeps the rows' data in mData and adds up to three extra rows around it. A header row sits at
 * layout position 0 and a footer row after the data. An empty row replaces both the data and the
 * footer while mData is empty and an empty view is set. A layout position is the data position
 * plus getHeaderLayoutCount, and every notify call and click handler converts between the two.
 * onBindViewHolder fills data rows through convert, then checks whether to ask for the next page,
 * while expand and collapse splice IExpandable children in and out of mData.
 */
package com.elmelio.common_library.adapters.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 列表适配器：一种行布局（多布局见 MyBaseMultiItemQuickAdapter），行点击、子控件点击、长按，
 * 头部、空布局和上拉加载更多
 */
public abstract class MyBaseQuickAdapter<T, K extends MyBaseViewHolder> extends RecyclerView.Adapter<K> {

    protected static final String TAG = MyBaseQuickAdapter.class.getSimpleName();
    /**
     * Reserved view types for the three extra rows; a subclass's own item types must use other
     * values, or its rows would be taken for these.
     */
    public static final int HEADER_VIEW = 0x00000111;
    public static final int EMPTY_VIEW = 0x00000555;
    public static final int FOOTER_VIEW = 0x00000333;

    /**
     * Taken from the parent in each onCreateViewHolder, so it is null before the first row is
     * created unless a subclass sets it.
     */
    protected Context mContext;
    /**
     * Stays 0 when the constructor gets 0, as in the multi-layout subclass, which then supplies
     * layouts through its own onCreateDefViewHolder.
     */
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    /**
     * Never null, because the constructors and setNewData put in an empty ArrayList for null. The
     * list passed in is kept as is, and add, remove and replaceData change it in place, so it must
     * be modifiable.
     */
    protected List<T> mData;

    /**
     * Set by onAttachedToRecyclerView, by bindToRecyclerView, or by setOnLoadMoreListener with a
     * RecyclerView when still null. It is used to post load-more requests and to find holders.
     */
    private RecyclerView mRecyclerView;
    /**
     * Each container is created on first use and counts as one row while it has at least one
     * child, however many views it holds.
     */
    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private FrameLayout mEmptyLayout;

    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    /**
     * A load-more request fires only while mLoadMoreEnable and mNextLoadEnable are true and
     * mLoading is false. mLoading is set when a request fires and cleared by complete, fail, end
     * or a reset, so at most one request runs at a time.
     */
    private boolean mLoadMoreEnable = false;
    private boolean mNextLoadEnable = true;
    private boolean mLoading = false;

    public MyBaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (layoutResId != 0) {
            this.mLayoutResId = layoutResId;
        }
    }

    public MyBaseQuickAdapter(@Nullable List<T> data) {
        this(0, data);
    }

    public MyBaseQuickAdapter(@LayoutRes int layoutResId) {
        this(layoutResId, null);
    }

    /**
     * 绑定一行数据
     */
    protected abstract void convert(K helper, T item);

    // ---------------------------------------------------------------- data

    @NonNull
    public List<T> getData() {
        return mData;
    }

    @Nullable
    public T getItem(int position) {
        // Out-of-range positions give null, including the negative data position of a header row.
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    public void setNewData(@Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        // A new list re-arms load more, but only when a listener is set, so paging can start again
        // after loadMoreEnd.
        if (mRequestLoadMoreListener != null) {
            mNextLoadEnable = true;
            mLoadMoreEnable = true;
            mLoading = false;
        }
        notifyDataSetChanged();
    }

    public void replaceData(@NonNull Collection<? extends T> data) {
        // Passing mData itself would clear the list before copying from it and leave it empty; the
        // identity check skips the copy then and only refreshes.
        if (data != mData) {
            mData.clear();
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addData(@NonNull T data) {
        mData.add(data);
        // Layout position of the new last item: with one header and three items after the add, 2 +
        // 1 = 3.
        notifyItemInserted(mData.size() - 1 + getHeaderLayoutCount());
        compatibilityDataSizeChanged(1);
    }

    public void addData(int position, @NonNull T data) {
        mData.add(position, data);
        notifyItemInserted(position + getHeaderLayoutCount());
        compatibilityDataSizeChanged(1);
    }

    public void addData(int position, @NonNull Collection<? extends T> newData) {
        mData.addAll(position, newData);
        notifyItemRangeInserted(position + getHeaderLayoutCount(), newData.size());
        compatibilityDataSizeChanged(newData.size());
    }

    public void addData(@NonNull Collection<? extends T> newData) {
        mData.addAll(newData);
        // Start of the appended range: with 5 items before and 3 added, the size is 8 and the
        // range starts at 8 - 3 = 5, plus the header row.
        notifyItemRangeInserted(mData.size() - newData.size() + getHeaderLayoutCount(), newData.size());
        compatibilityDataSizeChanged(newData.size());
    }

    public void setData(int index, @NonNull T data) {
        // The row count is unchanged, so only that row is rebound.
        mData.set(index, data);
        notifyItemChanged(index + getHeaderLayoutCount());
    }

    public void remove(int position) {
        mData.remove(position);
        int internalPosition = position + getHeaderLayoutCount();
        notifyItemRemoved(internalPosition);
        compatibilityDataSizeChanged(0);
        // Asks to rebind the rows from the removed position on, so views still bound with their
        // old positions refresh.
        notifyItemRangeChanged(internalPosition, mData.size() - internalPosition);
    }

    /**
     * A data size equal to the count just added means the list was empty before; with 0 from
     * remove, it means the list is empty now. In both cases the empty row comes or goes, which the
     * single-item notifications do not describe, so the whole list is refreshed.
     */
    private void compatibilityDataSizeChanged(int size) {
        if (mData.size() == size) {
            notifyDataSetChanged();
        }
    }

    // ---------------------------------------------------------------- header / empty

    public int getHeaderLayoutCount() {
        // All header views stack in one vertical LinearLayout, so the header is either one row or
        // none.
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    public int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    /** Adds a view below the rows (a footer row after the data, like the header row before it). */
    public int addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = new LinearLayout(footer.getContext());
            mFooterLayout.setOrientation(LinearLayout.VERTICAL);
            mFooterLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        int childCount = mFooterLayout.getChildCount();
        mFooterLayout.addView(footer, childCount);
        // Only the first footer view creates a new row, at the last layout position. Later footer
        // views grow the existing row, and the return value is the view's index within the footer
        // layout.
        if (mFooterLayout.getChildCount() == 1) {
            notifyItemInserted(getItemCount() - 1);
        }
        return childCount;
    }

    public int addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        int childCount = mHeaderLayout.getChildCount();
        mHeaderLayout.addView(header, childCount);
        // The first header view inserts row 0 and shifts every data row down by one; later header
        // views only grow that row.
        if (childCount == 0) {
            notifyItemInserted(0);
        }
        return childCount;
    }

    public int setHeaderView(View header) {
        // Replaces the first header view in place. The row already exists, so no notify is needed;
        // with no header yet, it falls back to addHeaderView and its insert.
        if (mHeaderLayout == null || mHeaderLayout.getChildCount() == 0) {
            return addHeaderView(header);
        }
        mHeaderLayout.removeViewAt(0);
        mHeaderLayout.addView(header, 0);
        return 0;
    }

    public void removeAllHeaderView() {
        if (getHeaderLayoutCount() == 0) {
            return;
        }
        // The container is kept for reuse. Removing its children drops the header row, so row 0 is
        // reported removed.
        mHeaderLayout.removeAllViews();
        notifyItemRemoved(0);
    }

    public LinearLayout getHeaderLayout() {
        return mHeaderLayout;
    }

    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Only one empty view is held: the old one is removed, and the new one is taken off any
        // current parent, since a View can have only one parent.
        mEmptyLayout.removeAllViews();
        if (emptyView.getParent() instanceof ViewGroup) {
            ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        }
        mEmptyLayout.addView(emptyView);
        // A full refresh is needed because the row count may switch between the data rows and the
        // single empty row.
        notifyDataSetChanged();
    }

    public void setEmptyView(@LayoutRes int layoutResId, ViewGroup viewGroup) {
        setEmptyView(LayoutInflater.from(viewGroup.getContext()).inflate(layoutResId, viewGroup, false));
    }

    public View getEmptyView() {
        return mEmptyLayout;
    }

    private boolean isEmptyShown() {
        // All three conditions must hold; while they do, the footer row is hidden as well.
        return mEmptyLayout != null && mEmptyLayout.getChildCount() > 0 && mData.isEmpty();
    }

    // ---------------------------------------------------------------- load more

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener) {
        this.mRequestLoadMoreListener = requestLoadMoreListener;
        // Setting a listener arms load more from a clean state.
        mNextLoadEnable = true;
        mLoadMoreEnable = true;
        mLoading = false;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        setOnLoadMoreListener(requestLoadMoreListener);
        // An already known RecyclerView is kept rather than replaced.
        if (mRecyclerView == null) {
            mRecyclerView = recyclerView;
        }
    }

    public void setEnableLoadMore(boolean enable) {
        // Disabling keeps mNextLoadEnable as it was, while enabling also undoes loadMoreEnd.
        mLoadMoreEnable = enable;
        if (enable) {
            mNextLoadEnable = true;
        }
        mLoading = false;
    }

    public boolean isLoadMoreEnable() {
        return mLoadMoreEnable;
    }

    public boolean isLoading() {
        return mLoading;
    }

    public void loadMoreComplete() {
        // Call this after a page arrives, so that binding the new last row may ask for the next
        // page.
        mLoading = false;
        mNextLoadEnable = true;
    }

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /**
     * 没有更多数据，不再请求加载
     */
    public void loadMoreEnd(boolean gone) {
        // Stops requests until setNewData with a listener set, setEnableLoadMore(true),
        // loadMoreComplete or a new listener sets mNextLoadEnable back to true.
        mLoading = false;
        mNextLoadEnable = false;
    }

    public void loadMoreFail() {
        // Only clears mLoading, so binding the last data row again asks for the same page once
        // more.
        mLoading = false;
    }

    private void autoLoadMore(int dataPosition) {
        if (mRequestLoadMoreListener == null || !mLoadMoreEnable || !mNextLoadEnable || mLoading) {
            return;
        }
        // Fires only for the last data row: with 20 items, binding data position 19 asks for more,
        // while position 18 does not.
        if (dataPosition < mData.size() - 1) {
            return;
        }
        // Set before the call, so rebinding the last row cannot fire a second request while this
        // one runs.
        mLoading = true;
        if (mRecyclerView != null) {
            // Posting runs the listener after the current bind, so a listener that changes the
            // data does not do so while RecyclerView is laying out. Without a RecyclerView the
            // listener runs at once, inside onBindViewHolder.
            mRecyclerView.post(() -> mRequestLoadMoreListener.onLoadMoreRequested());
        } else {
            mRequestLoadMoreListener.onLoadMoreRequested();
        }
    }

    // ---------------------------------------------------------------- expand / collapse

    /**
     * 展开第 position 行（含头部的布局位置），把它的子节点插在它后面
     */
    @SuppressWarnings("unchecked")
    public int expand(int position) {
        // The caller passes a layout position; from here on it is a data position.
        position -= getHeaderLayoutCount();
        T item = getItem(position);
        if (!(item instanceof IExpandable)) {
            return 0;
        }
        IExpandable<T> expandable = (IExpandable<T>) item;
        int count = 0;
        if (!expandable.isExpanded()) {
            List<T> subItems = expandable.getSubItems();
            if (subItems != null && !subItems.isEmpty()) {
                // Children go right after the parent: a parent at data position 2 with 3 children
                // puts them at 3, 4 and 5 and returns 3. The same objects are inserted, which lets
                // collapse find them again with indexOf.
                mData.addAll(position + 1, subItems);
                count = subItems.size();
            }
            // The item is marked expanded even when it has no children; an item already expanded
            // adds nothing and returns 0.
            expandable.setExpanded(true);
        }
        notifyDataSetChanged();
        return count;
    }

    /**
     * 收起第 position 行（含头部的布局位置），移出它已展开的全部子孙节点
     */
    @SuppressWarnings("unchecked")
    public int collapse(int position) {
        position -= getHeaderLayoutCount();
        T item = getItem(position);
        if (!(item instanceof IExpandable)) {
            return 0;
        }
        IExpandable<T> expandable = (IExpandable<T>) item;
        int count = 0;
        if (expandable.isExpanded()) {
            // Removes the children, and any expanded grandchildren below them, before the flag is
            // cleared.
            count = recursiveCollapse(position);
            expandable.setExpanded(false);
        }
        notifyDataSetChanged();
        return count;
    }

    @SuppressWarnings("unchecked")
    private int recursiveCollapse(int position) {
        // position must point at an IExpandable item in mData.
        IExpandable<T> expandable = (IExpandable<T>) mData.get(position);
        List<T> subItems = expandable.getSubItems();
        if (subItems == null) {
            return 0;
        }
        int count = 0;
        for (int i = subItems.size() - 1; i >= 0; i--) {
            T subItem = subItems.get(i);
            // Each child is looked up with indexOf, which uses equals and returns the first match
            // in the whole list; a child not in mData is skipped and not counted.
            int index = mData.indexOf(subItem);
            if (index < 0) {
                continue;
            }
            if (subItem instanceof IExpandable && ((IExpandable<T>) subItem).isExpanded()) {
                // An expanded child is collapsed first so that its own children leave mData too,
                // e.g. a child showing two children adds 2, then 1 for itself.
                count += recursiveCollapse(index);
                ((IExpandable<T>) subItem).setExpanded(false);
            }
            mData.remove(index);
            count++;
        }
        return count;
    }

    // ---------------------------------------------------------------- listeners

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public final OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    @Nullable
    public final OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public final OnItemLongClickListener getOnItemLongClickListener() {
        return mOnItemLongClickListener;
    }

    // ---------------------------------------------------------------- views

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        // Set before setAdapter, so the field is ready when the adapter is attached.
        mRecyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    @Nullable
    public View getViewByPosition(int position, @IdRes int viewId) {
        // position is a layout position. The result is null when no RecyclerView is known, the row
        // is not laid out, or its holder is not a MyBaseViewHolder.
        if (mRecyclerView == null) {
            return null;
        }
        RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForLayoutPosition(position);
        if (!(holder instanceof MyBaseViewHolder)) {
            return null;
        }
        return ((MyBaseViewHolder) holder).getView(viewId);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The latest RecyclerView replaces any earlier one.
        mRecyclerView = recyclerView;
    }

    // ---------------------------------------------------------------- RecyclerView.Adapter

    @Override
    public int getItemCount() {
        // With the empty row shown, the count is the header plus one, so a header and no data give
        // 2. Otherwise a header, 3 items and a footer give 5.
        if (isEmptyShown()) {
            return getHeaderLayoutCount() + 1;
        }
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headerCount = getHeaderLayoutCount();
        // Checked in this order: the header first, then the empty row takes every other position,
        // then positions past the data are the footer. With one header, 3 items and a footer,
        // position 0 is the header, 1 to 3 are data and 4 is the footer.
        if (position < headerCount) {
            return HEADER_VIEW;
        }
        if (isEmptyShown()) {
            return EMPTY_VIEW;
        }
        if (position - headerCount >= mData.size()) {
            return FOOTER_VIEW;
        }
        // Subclasses get the data position, not the layout position.
        return getDefItemViewType(position - headerCount);
    }

    protected int getDefItemViewType(int position) {
        // RecyclerView.Adapter returns 0 here for every row, so all data rows share one type.
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Refreshed from each parent; getItemView depends on mLayoutInflater being set here.
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        K holder;
        if (viewType == HEADER_VIEW) {
            // Each extra row is a single View object, so a new holder for it must first take it
            // off its previous parent, since adding a View that has a parent throws.
            detach(mHeaderLayout);
            holder = createBaseViewHolder(mHeaderLayout);
        } else if (viewType == FOOTER_VIEW) {
            detach(mFooterLayout);
            holder = createBaseViewHolder(mFooterLayout);
        } else if (viewType == EMPTY_VIEW) {
            detach(mEmptyLayout);
            holder = createBaseViewHolder(mEmptyLayout);
        } else {
            holder = onCreateDefViewHolder(parent, viewType);
            // Only data rows get the row click and long-click handlers.
            bindViewClickListener(holder);
        }
        holder.setAdapter(this);
        return holder;
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    protected View getItemView(@LayoutRes int layoutResId, ViewGroup parent) {
        return mLayoutInflater.inflate(layoutResId, parent, false);
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected K createBaseViewHolder(ViewGroup parent, @LayoutRes int layoutResId) {
        return createBaseViewHolder(getItemView(layoutResId, parent));
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        // The cast is unchecked, so a subclass whose K is not MyBaseViewHolder itself must
        // override this method to build its own holder.
        return (K) new MyBaseViewHolder(view);
    }

    private void bindViewClickListener(final K holder) {
        View view = holder.itemView;
        view.setOnClickListener(v -> {
            // The position is read at click time, so it follows inserts and removals made since
            // binding. Subtracting the header gives the data position, and a negative result, from
            // a header or an unplaced holder, is ignored.
            int position = holder.getLayoutPosition() - getHeaderLayoutCount();
            if (mOnItemClickListener != null && position >= 0) {
                mOnItemClickListener.onItemClick(MyBaseQuickAdapter.this, v, position);
            }
        });
        view.setOnLongClickListener(v -> {
            int position = holder.getLayoutPosition() - getHeaderLayoutCount();
            // Returns false when no listener is set, leaving the long click unconsumed.
            return mOnItemLongClickListener != null && position >= 0
                    && mOnItemLongClickListener.onItemLongClick(MyBaseQuickAdapter.this, v, position);
        });
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        int viewType = holder.getItemViewType();
        // Extra rows have no item, so convert and load more skip them.
        if (viewType == HEADER_VIEW || viewType == EMPTY_VIEW || viewType == FOOTER_VIEW) {
            return;
        }
        int dataPosition = position - getHeaderLayoutCount();
        convert(holder, getItem(dataPosition));
        // Runs after convert, so the last row is filled before the next page is requested.
        autoLoadMore(dataPosition);
    }

    // ---------------------------------------------------------------- listener types

    public interface OnItemClickListener {
        /**
         * position is the data position, not counting the header row.
         */
        void onItemClick(MyBaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(MyBaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(MyBaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
