/*
 * Lists named items of either PeopleProjectBean or CarGroupBean and highlights one selected row.
 * The selection is a single stored index that is compared with each row's layout position as the
 * row binds.
 */
package com.elmelio.home_module.ui.carteam.adapters;

import android.graphics.Color;
import android.widget.TextView;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.people.PeopleProjectBean;
import com.elmelio.network_library.model.team.CarGroupBean;

public class TeamProjectAdapter<T> extends MyBaseQuickAdapter<T, MyBaseViewHolder> {
    /**
     * -1 matches no layout position, so no row is highlighted until a selection is set.
     */
    public int position = -1;

    public TeamProjectAdapter() {
        super(R.layout.adapter_team, null);
    }
    @Override
    protected void convert(MyBaseViewHolder helper, T item) {
        final TextView tv_name = helper.getView(R.id.tv_name);
        // Only these two types set the name; any other item type leaves the text untouched.
        if(item instanceof PeopleProjectBean){
            tv_name.setText(((PeopleProjectBean)item).getProjectName());
        }else if(item instanceof CarGroupBean){
            tv_name.setText((((CarGroupBean)item)).getVehGroupName());
        }
        // With position set to 2, only the third bound row gets the orange background and white
        // text.
        if (position == helper.getLayoutPosition()) {
            tv_name.setBackgroundResource(R.drawable.common_bg_ff9037_radius_500);
            tv_name.setTextColor(Color.parseColor("#ffffff"));
        } else {
            // A resource id of 0 clears the highlight background.
            tv_name.setBackgroundResource(0);
            tv_name.setTextColor(Color.parseColor("#333333"));
        }
    }
    public int getPosition() {
        return position;
    }

    /**
     * This only stores the index, so rows change style when they are next bound.
     */
    public void setSelectPosition(int position) {
        this.position = position;
    }
}
