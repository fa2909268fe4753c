/*
 * Renders order category tabs, each with a name, an unread-count badge and a selected-state
 * underline. The count is read from the item's string value. The selected flag switches the
 * underline, text color and weight together.
 */
package com.elmelio.home_module.ui.maintenance.adapters;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.MaintOrderBean;

public class OrderTypeAdapter extends MyBaseQuickAdapter<MaintOrderBean, MyBaseViewHolder> {

    public OrderTypeAdapter() {
        super(R.layout.adapter_order_type);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, MaintOrderBean item) {
        TextView tvTab = (TextView) helper.getView(R.id.tv_tab0);
        tvTab.setText(item.getName());
        TextView tvUnread = (TextView) helper.getView(R.id.tv_unread0);
        // Counts above 99 are shown as "..." to keep the badge small. Example: "120" shows "...",
        // while "5" shows "5".
        if (!StringUtils.isEmpty(item.getValue()) && Integer.parseInt(item.getValue()) > 99) {
            tvUnread.setText("...");
        } else {
            tvUnread.setText(item.getValue());
        }
        // The badge is shown only for a non-empty value greater than zero, so "0" or an empty
        // value hides it.
        if (!StringUtils.isEmpty(item.getValue()) && Integer.parseInt(item.getValue()) > 0) {
            tvUnread.setVisibility(View.VISIBLE);
        } else {
            tvUnread.setVisibility(View.GONE);
        }

        View view = helper.getView(R.id.view_tab0);
        // A null select tag is treated as not selected.
        if (item.getSelectTag() != null && item.getSelectTag()) {
            view.setVisibility(View.VISIBLE);
            tvTab.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_main_color));
            tvTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            view.setVisibility(View.GONE);
            tvTab.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_1F1F1F));
            tvTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }
}
