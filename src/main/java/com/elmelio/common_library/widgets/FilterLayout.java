/*
 * Shows a list of filter items in a RecyclerView backed by FilterAdapter and lets the user remove
 * items one at a time. A click on a child with id closeImageView removes that row and passes the
 * adapter's remaining data to the registered listener. The public methods delegate to the adapter
 * to add, replace, read, refresh and clear the list.
 */
package com.elmelio.common_library.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.common_library.R;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.widgets.adapters.FilterAdapter;
import com.elmelio.common_library.widgets.interfaces.FilterLayoutItemClickListener;
import com.elmelio.common_library.widgets.layoutmanager.HorizontalItemDecoration;

import java.util.List;

public class FilterLayout<T> extends LinearLayout {

    private String TAG = FilterLayout.class.getSimpleName();

    private RecyclerView filterRecyclerView;
    private FilterAdapter filterAdapter;

    private FilterLayoutItemClickListener filterLayoutItemClickListener;

    public FilterLayout(Context context) {
        this(context, null);
    }

    public FilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
        initEvent();
    }

    private void initView(Context context, AttributeSet attrs) {
        View view = View.inflate(context, R.layout.common_layout_filter, this);
        filterRecyclerView = view.findViewById(R.id.filterRecyclerView);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonFilterLayout);

        // Stays 0 when the attribute is absent, and that 0 is passed to the adapter as the text
        // size.
        float textSize = 0;
        if (typedArray != null) {
            textSize = typedArray.getDimension(R.styleable.CommonFilterLayout_f_text_size, 0);
            typedArray.recycle();
        }

        filterRecyclerView.addItemDecoration(new HorizontalItemDecoration(29, filterRecyclerView.getContext(), false));
        filterAdapter = new FilterAdapter( textSize);
        filterRecyclerView.setAdapter(filterAdapter);
    }

    private void initEvent() {
        // Child clicks on any other view id are ignored.
        filterAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.closeImageView) {
                // Removal happens before the callback, so the listener receives the list without
                // the removed item.
                filterAdapter.remove(position);
                if (filterLayoutItemClickListener != null) {
                    filterLayoutItemClickListener.onItemClick(filterAdapter.getData());
                }
            }
        });
    }

    public void addList(List<T> list) {
        if (filterAdapter != null) {
            filterAdapter.addData(list);
        }
    }

    /**
     * Returns null only when there is no adapter, and initView always creates one.
     */
    public List<T> getList() {
        if (filterAdapter != null) {
            return filterAdapter.getData();
        }
        return null;
    }

    public void setList(List<T> list) {
        if (filterAdapter != null) {
            filterAdapter.setNewData(list);
        }
    }

    public void notifyAdapter(){
        if(filterAdapter != null){
            filterAdapter.notifyDataSetChanged();
        }
    }

    public void clearAll(){
        if(filterAdapter != null){
            // The list returned by getData is cleared in place and the adapter refreshed, without
            // calling the item click listener; an empty list skips the refresh.
            List<T> list = filterAdapter.getData();
            if(CollectionUtils.isNotEmpty(list)){
                list.clear();
                notifyAdapter();
            }
        }
    }

    public void setFilterLayoutItemClickListener(FilterLayoutItemClickListener filterLayoutItemClickListener) {
        this.filterLayoutItemClickListener = filterLayoutItemClickListener;
    }
}
