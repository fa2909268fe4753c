/*
 * Shows a list of work order status labels and highlights the one whose position matches the
 * stored index. White text on the main-color rounded background marks the highlighted label, and
 * the others get dark text on a grey rounded background.
 */
package com.elmelio.home_module.ui.maintenance.adapters;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.home_module.R;

public class WorkOrderStatusAdapter extends MyBaseQuickAdapter<String, MyBaseViewHolder> {

    /**
     * -1 matches no adapter position, so no label is highlighted until a position is set.
     */
    private int position = -1;

    private Context context;

    public WorkOrderStatusAdapter(Context context) {
        super(R.layout.adapter_work_order_status);
        this.context = context;
    }

    /**
     * Only stores the index and does not refresh the list. The caller has to trigger a rebind for
     * the highlight to move.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    protected void convert(MyBaseViewHolder helper, String item) {
        TextView tvText = helper.getView(R.id.tv_text);
        tvText.setText(item);
        // The stored index is compared with the holder's adapter position on each bind, so the
        // highlight follows whatever row is bound at that position.
        if (position == helper.getAdapterPosition()) {
            tvText.setTextColor(ContextCompat.getColor(context, R.color.white));
            tvText.setBackground(ContextCompat.getDrawable(context, R.drawable.common_bg_main_color_radius_10));
        } else {
            tvText.setTextColor(ContextCompat.getColor(context, R.color.base_color_333333));
            tvText.setBackground(ContextCompat.getDrawable(context, R.drawable.common_bg_f0efef_radius_10));
        }
    }
}
