/*
 * Binds one ChatBean per row: getIcon is set on img_icon as a drawable resource id, and getName
 * fills tv_name.
 */
package com.elmelio.common_library.adapters;

import android.widget.ImageView;

import com.elmelio.common_library.R;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.network_library.model.ChatBean;

/**
 * The share targets of ShareDialog: icon and name of each ChatBean.
 */
public class ShareAdapter extends MyBaseQuickAdapter<ChatBean, MyBaseViewHolder> {

    public ShareAdapter() {
        super(R.layout.common_adapter_share);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, ChatBean item) {
        helper.<ImageView>getView(R.id.img_icon).setImageResource(item.getIcon());
        helper.setText(R.id.tv_name, item.getName());
    }
}
