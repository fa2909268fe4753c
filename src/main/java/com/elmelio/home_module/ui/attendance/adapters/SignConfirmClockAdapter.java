/*
 * Shows one group per row, with only the group's org name.
 */
package com.elmelio.home_module.ui.attendance.adapters;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.home.attendance.GetRegisterStatusOrgBean;

/**
 * The groups of the signing day's roll call, one name per row.
 */
public class SignConfirmClockAdapter extends MyBaseQuickAdapter<GetRegisterStatusOrgBean, MyBaseViewHolder> {

    public SignConfirmClockAdapter() {
        super(R.layout.home_item_sign_confirm_clock);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, GetRegisterStatusOrgBean item) {
        // The name is passed straight to setText, with no default applied.
        helper.setText(R.id.tv_name, item.getOrgName());
    }
}
