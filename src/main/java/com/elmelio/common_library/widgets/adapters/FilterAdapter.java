/*
 * Renders filter entries as chips. FilterBean items get their title, at a fixed pixel size when
 * one was given, and each chip's close icon is registered so taps on it reach the owner's
 * child-click listener.
 */
package com.elmelio.common_library.widgets.adapters;

import android.util.TypedValue;
import android.widget.TextView;

import com.elmelio.common_library.R;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.bean.FilterBean;

public class FilterAdapter<T> extends MyBaseQuickAdapter<T, MyBaseViewHolder> {
    /**
     * Size in pixels; 0 or any negative value leaves the layout's own size.
     */
    private float textSize = 0;

    public FilterAdapter() {
        super(R.layout.common_item_filter);
    }

    public FilterAdapter(float textSize) {
        super(R.layout.common_item_filter);
        this.textSize = textSize;
    }

    @Override
    protected void convert(final MyBaseViewHolder helper, final T item) {
        TextView filterTextView = helper.getView(R.id.filterTextView);
        // Registered for every item, including items that are not FilterBean.
        helper.addOnClickListener(R.id.closeImageView);
        // Items of any other type get no text, so their chips show whatever the layout holds.
        if (item instanceof FilterBean) {
            filterTextView.setText(StrUtil.getDefaultValue(((FilterBean) item).getTitle()));
            if (textSize > 0) {
                filterTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
        }
    }
}
