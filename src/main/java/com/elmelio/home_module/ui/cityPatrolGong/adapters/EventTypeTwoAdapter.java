/*
 * Shows second-level event-type nodes as expandable rows, each nesting an EventTypeThreeAdapter
 * list of its children. Tapping a row with children flips its expanded flag and rebinds it.
 * Tapping a third-level row passes that bean to the callback given to the constructor. This
 * adapter never changes selection itself; it relies on the callback owner to update the bean flags
 * and refresh.
 */
package com.elmelio.home_module.ui.cityPatrolGong.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.cityPatrolGong.dialog.interfaces.SingleResultCallBack;
import com.elmelio.network_library.model.home.cityPatrol.EventTypeGongBean;

public class EventTypeTwoAdapter extends MyBaseQuickAdapter<EventTypeGongBean, MyBaseViewHolder> {

    private SingleResultCallBack<EventTypeGongBean> singleResultCallBack;

    public EventTypeTwoAdapter(SingleResultCallBack<EventTypeGongBean> singleResultCallBack) {
        super(R.layout.home_item_event_type_gong_two);
        this.singleResultCallBack = singleResultCallBack;
    }

    @Override
    protected void convert(MyBaseViewHolder helper, EventTypeGongBean item) {
        RecyclerView twoRecyclerView = helper.getView(R.id.twoRecyclerView);
        helper.setText(R.id.twoNameTextView, StrUtil.getDefaultValue(item.getNodeName()));
        LinearLayout twoLinearLayout = helper.getView(R.id.twoLinearLayout);
        ImageView twoImageView = helper.getView(R.id.twoImageView);

        // The bottom divider, arrow icon and nested list all follow the bean's expanded flag
        // together.
        helper.getView(R.id.bottomLineView).setVisibility(item.isEx() ? View.VISIBLE : View.GONE);
        twoImageView.setBackgroundResource(item.isEx() ?
                R.mipmap.common_icon_up_rect_grey : R.mipmap.common_icon_down_rect_grey);
        //设置二级列表的显示与隐藏
        twoRecyclerView.setVisibility(item.isEx() ? View.VISIBLE : View.GONE);
        if (CollectionUtils.isNotEmpty(item.getChildren())) {
            twoImageView.setVisibility(View.VISIBLE);
            twoLinearLayout.setEnabled(true);
            // Toggling isEx on the bean and rebinding at the current position makes the expanded
            // state last across rebinding.
            twoLinearLayout.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    item.setEx(!item.isEx());
                    notifyItemChanged(helper.getBindingAdapterPosition());
                }
            });
            // A fresh third-level adapter is made on each bind and filled with this node's
            // children. Its check marks therefore reflect the beans' current select flags.
            EventTypeThreeAdapter adapter = new EventTypeThreeAdapter();
            twoRecyclerView.setAdapter(adapter);
            adapter.setNewData(item.getChildren());
            adapter.setOnItemClickListener((mAdapter, view, position) -> {
                // Taps are forwarded only when NoDoubleClickUtils.isNotDoubleClick returns true.
                // The bean is read from the nested adapter by the tapped position.
                if (NoDoubleClickUtils.isNotDoubleClick()) {
                    EventTypeGongBean item1 = adapter.getItem(position);
                    if (singleResultCallBack != null) {
                        singleResultCallBack.getResult(item1);
                    }
                }
            });
        } else {
            // Without children the row is disabled, and the arrow keeps its space through
            // INVISIBLE.
            twoImageView.setVisibility(View.INVISIBLE);
            twoLinearLayout.setEnabled(false);
        }
    }
}
