/*
 * Shows each sort-letter string as one row of adapter_sort_letter.
 */
package com.elmelio.common_library.widgets.contacts.adapter;

import com.elmelio.common_library.R;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;

/**
 * 首字母列表适配器
 */
public class SortLetterAdapter extends MyBaseQuickAdapter<String, MyBaseViewHolder> {

    public SortLetterAdapter() {
        super(R.layout.adapter_sort_letter);
    }

    @Override
    protected void convert(MyBaseViewHolder holder, String item) {
        // Concatenating with "" turns a null item into the text "null".
        holder.setText(R.id.textView, "" + item);

    }
}
