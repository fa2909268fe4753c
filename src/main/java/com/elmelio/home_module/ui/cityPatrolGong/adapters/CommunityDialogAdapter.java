/*
 * Lists street communities with a check icon on the one selected row. Tapping a row moves the
 * selection there, redraws the list and passes that CommunityBean to the callback given at
 * construction.
 */
package com.elmelio.home_module.ui.cityPatrolGong.adapters;

import android.view.View;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.cityPatrolGong.dialog.interfaces.SingleResultCallBack;
import com.elmelio.network_library.model.home.cityPatrol.CommunityBean;

//城管端 街道社区的弹窗
public class CommunityDialogAdapter extends MyBaseQuickAdapter<CommunityBean, MyBaseViewHolder> {
    /**
     * Holds a layout position, or -1 for no checked row; each row compares its own position to it
     * while binding.
     */
    private int selectIndex = -1;

    private SingleResultCallBack<CommunityBean> singleResultCallBack;

    public CommunityDialogAdapter(SingleResultCallBack<CommunityBean> singleResultCallBack) {
        super(R.layout.home_item_community_dialog);
        // The callback is invoked on every row tap without a null check, so it must be non-null.
        this.singleResultCallBack=singleResultCallBack;
    }

    /**
     * Lets callers preset the checked row; an index that matches no position checks none.
     */
    public void setSelectIndex(int index){
        selectIndex=index;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(MyBaseViewHolder helper, CommunityBean item) {
        // Captured at bind time and used later by the click listener for that row.
        int layoutPosition = helper.getLayoutPosition();
        helper.setText(R.id.textView, StrUtil.getDefaultValue(item.getStreetName()));
        helper.setVisible(R.id.gouImageView, layoutPosition == selectIndex);
        helper.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The whole list is redrawn so the previous row's check icon is hidden, then the
                // callback receives the tapped item.
                selectIndex = layoutPosition;
                notifyDataSetChanged();
                singleResultCallBack.getResult(item);
            }
        });
    }
}
