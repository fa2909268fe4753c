/*
 * Binds each list item to the tv_name text of the common_item_setting_pop row; the adapter starts
 * with no data, which is supplied later through the base adapter.
 */
package com.elmelio.common_library.utils.popwindow.adapters;

import android.widget.TextView;

import com.elmelio.common_library.R;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;

public class SettingPopAdapter<T> extends MyBaseQuickAdapter<T, MyBaseViewHolder> {

    public SettingPopAdapter() {
        super(R.layout.common_item_setting_pop, null);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, T item) {
        TextView tvName = helper.getView(R.id.tv_name);
        // An item of any other type sets no text.
        if (item instanceof String) {
            tvName.setText(item.toString());
        }
    }
}
