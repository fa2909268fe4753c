/*
 * Binds OvertimeDetailBean rows into the adapter_add_overtime_info_item layout the same way
 * AddOvertimeAdapter does, but without the deleted marker. Each row shows a numbered title with
 * overtime type and member count. Info and delete taps are forwarded to IAddOverTimeAdapter with
 * the current adapter position.
 */
package com.elmelio.home_module.ui.attendance.adapters;

import android.view.View;

import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.OvertimeDetailBean;

public class AddOvertimeInfoAdapter extends MyBaseQuickAdapter<OvertimeDetailBean, MyBaseViewHolder> {
    private IAddOverTimeAdapter iAddOverTimeAdapter;

    public AddOvertimeInfoAdapter(IAddOverTimeAdapter iAddOverTimeAdapter) {
        super(R.layout.adapter_add_overtime_info_item);
        this.iAddOverTimeAdapter = iAddOverTimeAdapter;
    }

    @Override
    protected void convert(MyBaseViewHolder helper, OvertimeDetailBean item) {
        MLog.e("参数="+item.getOvertimeTypeName());
        MLog.e("参数="+item.getOvertimeTypeCode());
        // Example: the first row with type T and 2 members reads "加班单1 | T | 2人" (overtime form
        // 1); numbering follows adapter position, not any field of the bean.
        helper.setText(R.id.text, "加班单" + (helper.getAdapterPosition() + 1) + " | " + item.getOvertimeTypeName() + " | "+
                item.getOverTimeMemberListNew().size()+"人");
        helper.getView(R.id.lin_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks pass the position at click time, so the callback must index its own list
                // with it.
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
