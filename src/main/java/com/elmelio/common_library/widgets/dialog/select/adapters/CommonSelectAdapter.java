/*
 * Adapter for a plain selectable text list: one row per item, with the row at selectPosition drawn
 * in a highlight colour and every other row in the normal text colour.
 */
package com.elmelio.common_library.widgets.dialog.select.adapters;

import android.graphics.Color;
import android.widget.TextView;

import com.elmelio.common_library.R;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.widgets.bean.FilterBean;

/**
 * Rows of CommonSelectDialog: a text (a FilterBean's title, otherwise the item's text), the chosen
 * row in the main colour.
 */
public class CommonSelectAdapter<T> extends MyBaseQuickAdapter<T, MyBaseViewHolder> {
    /**
     * An index into the data, not counting header views; -1 highlights no row.
     */
    private int selectPosition = -1;

    public CommonSelectAdapter() {
        super(R.layout.common_item_select);
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // Both the old and the new highlighted rows change, so all rows are redrawn.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(MyBaseViewHolder helper, T item) {
        String text = item instanceof FilterBean ? ((FilterBean) item).getTitle() : String.valueOf(item);
        TextView contentTextView = helper.getView(R.id.contentTextView);
        contentTextView.setText(text == null ? "" : text);
        // Adapter position minus header count gives the data index; for example, with one header
        // the third item has adapter position 3 and index 2.
        boolean selected = helper.getAdapterPosition() - getHeaderLayoutCount() == selectPosition;
        contentTextView.setTextColor(selected ? Color.parseColor("#1E88E5") : Color.parseColor("#333333"));
    }
}
