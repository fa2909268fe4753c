/*
 * Lists event handlers with name and contact and marks selected ones with a check image, based on
 * each item's select flag. Selection lives in the items, so any code that changes isSelect must
 * also refresh the adapter before the mark moves.
 */
package com.elmelio.home_module.ui.cityPatrolGong.adapters;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.home.cityPatrol.WgEventHandleBean;

public class SelectEventHandlerAdapter extends MyBaseQuickAdapter<WgEventHandleBean, MyBaseViewHolder> {
    /**
     * Context used to load the check drawable; it is kept in its own field.
     */
    private Context mContext;

    public SelectEventHandlerAdapter(Context mContext) {
        super(R.layout.home_adapter_select_event_handler_gong);
        this.mContext = mContext;
    }

    @Override
    protected void convert(MyBaseViewHolder helper, WgEventHandleBean item) {
        TextView tv_name = (TextView) helper.getView(R.id.tv_name);
        TextView tv_phone = (TextView) helper.getView(R.id.tv_phone);
        // Missing names or contacts are shown as empty text.
        tv_name.setText(StrUtil.getDefaultValue(item.getKeyName(), ""));
        tv_phone.setText(StrUtil.getDefaultValue(item.getUserContact(), ""));
        ImageView icon = (ImageView) helper.getView(R.id.icon_select);
        if (item.isSelect()) {
            icon.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.home_lc_event_select));
        } else {
            // The background is cleared explicitly when the item is unselected, because a recycled
            // view may still carry the mark.
            icon.setBackground(null);
        }

    }
}
