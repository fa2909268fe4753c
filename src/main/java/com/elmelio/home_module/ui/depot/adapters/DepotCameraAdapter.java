/*
 * Lists a depot's cameras by name and colours the one whose data index equals the stored
 * selection. setPosition only records the index; a row changes colour when it is bound again.
 */
package com.elmelio.home_module.ui.depot.adapters;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.DepotDetailBean;

/**
 * A depot's cameras; the one at the selected position is drawn in the main colour.
 */
public class DepotCameraAdapter extends MyBaseQuickAdapter<DepotDetailBean, MyBaseViewHolder> {
    /**
     * -1 matches no row, so nothing is highlighted until setPosition is called.
     */
    private int position = -1;

    public DepotCameraAdapter(Context context) {
        super(R.layout.item_depot_camera);
        mContext = context;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    protected void convert(MyBaseViewHolder helper, DepotDetailBean item) {
        TextView name = helper.getView(R.id.tv_name);
        name.setText(StrUtil.getDefaultValue(item.getDeviceName()));
        // Header rows are subtracted so the comparison uses data indexes. With one header, adapter
        // position 3 is data index 2.
        boolean selected = helper.getAdapterPosition() - getHeaderLayoutCount() == position;
        name.setTextColor(ContextCompat.getColor(mContext, selected ? R.color.base_color_main_color : R.color.base_color_333333));
    }
}
