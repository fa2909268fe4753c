/*
 * Lists people with a checkbox each: the row shows the name, blank when null, and one of two
 * checkbox icons chosen by the item's checked flag.
 */
package com.elmelio.common_library.widgets.dialog.adapters;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmelio.common_library.R;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.network_library.model.PeopleListBean;

public class PeopleAdapter extends MyBaseQuickAdapter<PeopleListBean, MyBaseViewHolder> {
    private Context context;

    public PeopleAdapter(Context context) {
        super(R.layout.common_people_dialog_item);
        this.context = context;
    }

    @Override
    protected void convert(MyBaseViewHolder helper, PeopleListBean item) {
        TextView tv_name = (TextView) helper.getView(R.id.tv_name);
        tv_name.setText(item.getName() == null ? "" : item.getName());
        ImageView img_show = (ImageView) helper.getView(R.id.img_show);
        // Both branches set an icon, so a recycled row never keeps the previous person's checked
        // state.
        if (item.isChecked()) {
            img_show.setImageResource(R.mipmap.common_checkbox_icons);
        } else {
            img_show.setImageResource(R.mipmap.common_checkbox_icon);
        }
    }
}
