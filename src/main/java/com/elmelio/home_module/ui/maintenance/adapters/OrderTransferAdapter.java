/*
 * Shows a list of audit users by real name and marks the checked ones with a pale green
 * background. Both background states are set on every bind, so a recycled row never keeps the
 * highlight of a user it showed before.
 */
package com.elmelio.home_module.ui.maintenance.adapters;

import android.graphics.Color;
import android.widget.TextView;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.AuditUserBean;

public class OrderTransferAdapter extends MyBaseQuickAdapter<AuditUserBean, MyBaseViewHolder> {

    public OrderTransferAdapter() {
        super(R.layout.adapter_order_transfer);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, AuditUserBean item) {
        TextView tvText = (TextView) helper.getView(R.id.tv_text);
        tvText.setText(item.getRealName());
        if (item.isChecked()) {
            tvText.setBackgroundColor(Color.parseColor("#E6FDD2"));
        } else {
            tvText.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }
}
