package com.elmelio.home_module.ui.attendance.adapters;

import android.content.Context;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.RegisterLogListBean;

/**
 * The people of a roll-call state: name, work number and state; icon_photo is a child click (the
 * dialog previews the photo).
 */
public class ClockPeopleDetailAdapter extends MyBaseQuickAdapter<RegisterLogListBean, MyBaseViewHolder> {

    public ClockPeopleDetailAdapter(Context context) {
        super(R.layout.item_clock_people_details);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, RegisterLogListBean item) {
        helper.setText(R.id.tv_name, item.getEmployeeName() + " " + item.getWorkNo());
        helper.setText(R.id.tv_state, item.getRegisterStatus());
        helper.addOnClickListener(R.id.icon_photo);
    }
}
