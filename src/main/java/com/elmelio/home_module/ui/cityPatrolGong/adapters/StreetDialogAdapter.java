/*
 * Shows a single-choice list of streets by department name, with a check mark on the row at
 * selectIndex. Tapping a row moves the selection there and rebinds every row so that only one mark
 * shows. The tapped item is then passed to the callback.
 */
package com.elmelio.home_module.ui.cityPatrolGong.adapters;

import android.view.View;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.cityPatrolGong.dialog.interfaces.SingleResultCallBack;
import com.elmelio.network_library.model.home.cityPatrol.StreetBean;

public class StreetDialogAdapter extends MyBaseQuickAdapter<StreetBean.ListBean, MyBaseViewHolder> {
    private SingleResultCallBack<StreetBean.ListBean> singleResultCallBack;

    /**
     * -1 means no row is marked; the value is a layout position, not an id, so it no longer points
     * at the same street if the list changes.
     */
    private int selectIndex = -1;

    public StreetDialogAdapter(SingleResultCallBack<StreetBean.ListBean> singleResultCallBack) {
        super(R.layout.home_item_community_dialog);
        this.singleResultCallBack = singleResultCallBack;
    }

    /**
     * Lets the host preset the selection, e.g. 0 marks the first row; every row is rebound so the
     * old mark clears.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(MyBaseViewHolder helper, StreetBean.ListBean item) {
        // The position is captured at bind time and reused by the click listener below.
        int position = helper.getLayoutPosition();
        helper.setText(R.id.textView, StrUtil.getDefaultValue(item.getDepName()))
            .setVisible(R.id.gouImageView, position == selectIndex);
        helper.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Set before the rebind so that rows redraw with the new index; the callback runs
                // last, with the item bound to this row.
                selectIndex = position;
                notifyDataSetChanged();
                singleResultCallBack.getResult(item);
            }
        });
    }
}
