/*
 * Lists people as one-line labels of name and role, and highlights the single row whose layout
 * position equals the stored selection. The setter does not refresh the list, so a caller that
 * changes the selection must notify the adapter itself.
 */
package com.elmelio.contacts_module.ui.people.adapters;

import android.graphics.Color;
import android.widget.TextView;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.contacts_module.R;
import com.elmelio.network_library.model.people.PeopleInfoBean;

public class PeopleInfoAdapter extends MyBaseQuickAdapter<PeopleInfoBean, MyBaseViewHolder> {
    /**
     * -1 means nothing is selected, because no row has layout position -1; the field is public, so
     * it can be changed without the setter.
     */
    public int position = -1;

    public PeopleInfoAdapter() {
        super(R.layout.adapter_people_info, null);
    }

    public int getSelectPosition() {
        return position;
    }

    public void setSelectPosition(int position) {
        this.position = position;
    }

    @Override
    protected void convert(MyBaseViewHolder helper, PeopleInfoBean peopleInfoBean) {
        TextView tvName = helper.getView(R.id.tv_name);
        // Name and role are separated by a full-width space (U+3000).
        tvName.setText(peopleInfoBean.getEmpName() + "　" + peopleInfoBean.getEmpRoleName());
        // The selection is an index, not an item, so inserting or removing rows above it moves the
        // highlight to a different person.
        if (position == helper.getLayoutPosition()) {
            tvName.setBackgroundResource(R.drawable.common_bg_ff9037_radius_500);
            tvName.setTextColor(Color.parseColor("#ffffff"));
        } else {
            // Resource 0 removes the background; a recycled row may still carry the highlight from
            // an earlier bind.
            tvName.setBackgroundResource(0);
            tvName.setTextColor(Color.parseColor("#333333"));
        }
    }
}
