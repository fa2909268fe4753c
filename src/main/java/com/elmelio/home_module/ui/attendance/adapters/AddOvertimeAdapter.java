/*
 * Lists the overtime forms being added, one row per OvertimeDetailBean. Each row shows a numbered
 * title with the overtime type name and member count, plus a deleted marker. Taps on the info and
 * delete areas are forwarded to the IAddOverTimeAdapter callback with the row's current adapter
 * position, leaving all data changes to the callback's owner.
 */
package com.elmelio.home_module.ui.attendance.adapters;

import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.OvertimeDetailBean;

public class AddOvertimeAdapter extends MyBaseQuickAdapter<OvertimeDetailBean, MyBaseViewHolder> {

    /**
     * Receives info and delete taps by position; it is called directly on click, so it must be
     * set.
     */
    private IAddOverTimeAdapter iAddOverTimeAdapter;
    public AddOvertimeAdapter(IAddOverTimeAdapter iAddOverTimeAdapter) {
        super(R.layout.adapter_add_overtime_item);
        this.iAddOverTimeAdapter = iAddOverTimeAdapter;
    }

    @Override
    protected void convert(MyBaseViewHolder helper, OvertimeDetailBean item) {
        // Delete flag "2" shows the deleted marker; any other value, including null, hides it.
        if (StringUtils.equals(item.getDeleteFlag(), "2")) {
            helper.getView(R.id.text_delete_flag).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.text_delete_flag).setVisibility(View.GONE);
        }
        // The number is the adapter position plus one. Example: the third row with type T and 4
        // members reads "加班单3 | T | 4人" (overtime form 3).
        helper.setText(R.id.text, "加班单" + (helper.getAdapterPosition() + 1) + " | " + item.getOvertimeTypeName() + " | "+
        item.getOverTimeMemberListNew().size()+"人");
        helper.getView(R.id.lin_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when clicked, not when bound, so it reflects any moves
                // since binding.
                iAddOverTimeAdapter.info(helper.getAdapterPosition());
            }
        });
        helper.getView(R.id.lin_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iAddOverTimeAdapter.delete(helper.getAdapterPosition());
            }
        });
    }
}
