package com.elmelio.home_module.ui.attendances.adapter;

import android.content.Context;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.attendances.NormalRegisterDetailViewBean;

/**
 * The employees of a clock-in state: name and state; icon_photo is a child click (the dialog
 * shows the photo).
 */
public class ClockPeopleDetailsAdapter extends MyBaseQuickAdapter<NormalRegisterDetailViewBean.EmployeeListBean, MyBaseViewHolder> {

    public ClockPeopleDetailsAdapter(Context context) {
        super(R.layout.item_clock_people_details);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, NormalRegisterDetailViewBean.EmployeeListBean item) {
        helper.setText(R.id.tv_name, item.getRealName());
        helper.setText(R.id.tv_state, item.getRegisterStatus());
        helper.addOnClickListener(R.id.icon_photo);
    }
}
