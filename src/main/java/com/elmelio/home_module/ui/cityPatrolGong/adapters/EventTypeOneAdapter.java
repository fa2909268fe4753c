/*
 * Shows the first level of a three-level event-type tree as expandable rows, each nesting an
 * EventTypeTwoAdapter for its second-level nodes, which in turn nests EventTypeThreeAdapter rows
 * for the third level. Tapping a row with children flips its expanded flag and rebinds that row. A
 * third-level tap travels up through the nested callbacks into notifyData, which moves the
 * selection flag in the shared bean tree. Only after that is the tapped bean handed to the
 * callback given to the constructor.
 */
package com.elmelio.home_module.ui.cityPatrolGong.adapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.cityPatrolGong.dialog.interfaces.SingleResultCallBack;
import com.elmelio.network_library.model.home.cityPatrol.EventTypeGongBean;

import java.util.List;

public class EventTypeOneAdapter extends MyBaseQuickAdapter<EventTypeGongBean, MyBaseViewHolder> {

    private SingleResultCallBack<EventTypeGongBean> singleResultCallBack;

    /**
     * The callback may be null; every call to it is guarded by a null check.
     */
    public EventTypeOneAdapter(SingleResultCallBack<EventTypeGongBean> singleResultCallBack) {
        super(R.layout.home_item_event_type_gong_one);
        this.singleResultCallBack = singleResultCallBack;
    }

    /**
     * Walks every first-level item, then its children, then their children. Third-level nodes are
     * the only ones whose selection changes. Each selected one is cleared, and any whose id and
     * nodeName both match the argument is selected. Every change rebinds the whole first-level row
     * i, which rebuilds its nested adapters from the changed beans. Example: if node A (under row
     * 0) was selected and node B (under row 2) is tapped, A is cleared and row 0 is rebound, then
     * B is set and row 2 is rebound.
     */
    public void notifyData(EventTypeGongBean item) {
        List<EventTypeGongBean> data = getData();
        if (CollectionUtils.isNotEmpty(data)) {
            for (int i = 0; i < data.size(); i++) {
                List<EventTypeGongBean> listChild1 = data.get(i).getChildren();
                if (CollectionUtils.isNotEmpty(listChild1)) {
                    for (EventTypeGongBean child1 : listChild1) {
                        List<EventTypeGongBean> listChild2 = child1.getChildren();
                        if (CollectionUtils.isNotEmpty(listChild2)) {
                            for (EventTypeGongBean child2 : listChild2) {
                                // A node that is already selected and also matches is first
                                // cleared, then set again, so its row is notified twice.
                                if (child2.isSelect()) {
                                    child2.setSelect(false);
                                    notifyItemChanged(i);
                                    MLog.e("====设置取消选中=====");
                                }
                                // Both fields must match, so a node with the same id but a
                                // different nodeName stays unselected.
                                if (TextUtils.equals(child2.getId(), item.getId())
                                        && TextUtils.equals(child2.getNodeName(), item.getNodeName())) {
                                    child2.setSelect(true);
                                    notifyItemChanged(i);
                                    MLog.e("====设置选中====");
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The arrow icon and the nested list both follow isEx, so a collapsed row shows the down icon
     * and hides its second level.
     */
    @Override
    protected void convert(MyBaseViewHolder helper, EventTypeGongBean item) {
        RecyclerView twoRecyclerView = helper.getView(R.id.oneRecyclerView);
        helper.setText(R.id.oneNameTextView, StrUtil.getDefaultValue(item.getNodeName()));
        ImageView oneImageView = helper.getView(R.id.oneImageView);
        oneImageView.setBackgroundResource(item.isEx() ?
                R.mipmap.common_icon_up_rect_grey : R.mipmap.common_icon_down_rect_grey);
        //设置二级列表的显示与隐藏
        twoRecyclerView.setVisibility(item.isEx() ? View.VISIBLE : View.GONE);
        LinearLayout oneLinearLayout = helper.getView(R.id.oneLinearLayout);
        if (CollectionUtils.isNotEmpty(item.getChildren())) {
            oneLinearLayout.setEnabled(true);
            oneImageView.setVisibility(View.VISIBLE);
            //设置一级列表的点击事件
            oneLinearLayout.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // The bean holds the expanded state, so it survives rebinding and recycling.
                    // The row is then rebound at its current adapter position.
                    item.setEx(!item.isEx());
                    notifyItemChanged(helper.getBindingAdapterPosition());
                }
            });
            // A new second-level adapter is built on every bind. Its callback updates the
            // selection before forwarding, so the outer listener sees the tree already updated.
            EventTypeTwoAdapter eventTypeTwoAdapter = new EventTypeTwoAdapter(data -> {
                //存在二级列表中，让一级列表和二级列表一起刷新
                notifyData(data);
                if (singleResultCallBack != null) {
                    singleResultCallBack.getResult(data);
                }
            });
            twoRecyclerView.setAdapter(eventTypeTwoAdapter);
            eventTypeTwoAdapter.setNewData(item.getChildren());
        } else {
            // A row without children cannot be clicked. Its arrow is made INVISIBLE rather than
            // GONE, so it still keeps its space.
            oneLinearLayout.setEnabled(false);
            oneImageView.setVisibility(View.INVISIBLE);
        }
    }
}
