/*
 * Shows an organisation tree as an expandable list in which each row can be expanded or collapsed
 * and also checked. The selected org ids are kept in selectList, which is the source of truth:
 * every bind recomputes the row's checked flag from it, and a tap on the checkbox area toggles the
 * id in the list and notifies OnLastClickListener. Tapping elsewhere on a row expands or collapses
 * it through the base multi-item adapter.
 */
package com.elmelio.location_module.ui.location.adapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.adapters.helper.MyBaseMultiItemQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.location_module.R;
import com.elmelio.network_library.model.TreeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 人员关系树
 */
public class LocationPeopleTreeAdapter extends MyBaseMultiItemQuickAdapter<MultiItemEntity, MyBaseViewHolder> {
    /**
     * Number of tree depths; the constructor registers view types 0 to level-1, and convert uses
     * it to bound the indent search.
     */
    private int level;
    /**
     * Org ids selected by the user; can be the same list object a caller passed to setSelectList.
     */
    private List<String> selectList;//已经选择的ID


    public LocationPeopleTreeAdapter(int level) {
        super(null);
        this.level = level;
        // selectList is always null at this point, so a new empty list is created each time.
        if (selectList == null) {
            selectList = new ArrayList<>();
        }
        // Each depth gets its own item type, but all of them use the same row layout.
        for (int i = 0; i < level; i++) {
            addItemType(i, R.layout.location_item_people_tree);
        }
    }

    /**
     * 清空选中
     */
    public void clearSelect() {
        // Does nothing when nothing is selected; otherwise it empties the id list and unchecks and
        // refreshes only the rows whose bean flag is still set.
        if (CollectionUtils.isNotEmpty(selectList)) {
            selectList.clear();
            for (int i = 0; i < getItemCount(); i++) {
                MultiItemEntity a = getItem(i);
                if (a instanceof TreeItem) {
                    TreeItem treeItem = (TreeItem) a;
                    if (treeItem.isChecked()) {
                        treeItem.setChecked(false);
                        notifyItemChanged(i);
                    }
                }
            }
        }
    }


    @Override
    protected void convert(MyBaseViewHolder helper, MultiItemEntity item) {
        // Every item is assumed to be a TreeItem; any other MultiItemEntity would throw here.
        TreeItem treeItem = (TreeItem) item;
        ImageView icon = helper.getView(R.id.icon);
        if (treeItem.isExpanded()) {
            icon.setBackgroundResource(R.drawable.common_path_up_c5c5c5_3);
        } else {
            icon.setBackgroundResource(R.drawable.common_path_down_c5c5c5_3);
        }

        // The arrow is made INVISIBLE rather than GONE, so leaf rows keep the same horizontal
        // layout as parent rows.
        if (treeItem.isHasNext()) {
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.INVISIBLE);
        }

        TextView tv_group = helper.getView(R.id.tv_group);
        StringBuilder sb = new StringBuilder("");
        // The org name goes through StrUtil.getMaxValue with a limit of 5, followed by "(total)"
        // when the head count is not empty.
        if (!TextUtils.isEmpty(treeItem.getOrgName())) {
            sb.append(StrUtil.getMaxValue(treeItem.getOrgName(),5));
        }
        if (!TextUtils.isEmpty(treeItem.getEmpSumAll())) {
            sb.append("(").append(treeItem.getEmpSumAll()).append(")");
        }
        tv_group.setText(sb.toString());
        //结构树
        boolean isChecked = false;
        for (String s : selectList) {
            if (!TextUtils.isEmpty(s)){
                if (TextUtils.equals(s,treeItem.getOrgId())){
                    isChecked=true;
                }
            }
        }
        treeItem.setChecked(isChecked);
        ImageView icon_checked = helper.getView(R.id.icon_checked);
        if (treeItem.isChecked()) {
            icon_checked.setBackgroundResource(R.mipmap.common_bg_rect_check);
        } else {
            icon_checked.setBackgroundResource(R.mipmap.common_bg_rect_uncheck);
        }


        //模拟层级结构
        LinearLayout lin_item = helper.getView(R.id.lin_item);
        // Indent is 50 px for each depth: with level 3, an item at depth 2 gets a left padding of
        // 100. An item whose depth falls outside 1..level gets no padding set here.
        for (int i = 0; i < level; i++) {
            if (treeItem.getLevel() == (i + 1)) {
                lin_item.setPadding((i + 1) * 50, 0, 0, 0);
                break;
            }
        }

        LinearLayout lin_check = helper.getView(R.id.lin_check);
        // NoDoubleClickListener filters out repeated taps, so a fast double tap does not toggle
        // the selection twice.
        lin_check.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //选中状态改变
                treeItem.setChecked(!treeItem.isChecked());
                //修改UI
                icon_checked.setBackgroundResource(treeItem.isChecked() ? R.mipmap.common_bg_rect_check : R.mipmap.common_bg_rect_uncheck);

                //添加ID
                int position = -1;
                // Looks for the org id in the list; if it is found it is removed, otherwise it is
                // added, which keeps each id in the list at most once.
                for (int i = 0; i < selectList.size(); i++) {
                    if (treeItem.getOrgId().equals(selectList.get(i))) {
                        position = i;
                    }
                }
                if (position == -1) {
                    selectList.add(treeItem.getOrgId());
                } else {
                    selectList.remove(treeItem.getOrgId());
                }
                MLog.e("适配器中的点击orgId:" + treeItem.getOrgId() + ",是否还有下一级："+treeItem.isExpanded() + ",是否选中：" + treeItem.isChecked()+",是否还有子View:"+treeItem.isHasNext());
                // The listener is told after the list has changed, so a getSelectList call in the
                // callback already sees the new selection.
                if (onLastClickListener != null) {
                    onLastClickListener.onClick();
                }
            }
        });

        // Tapping the row outside the checkbox area only expands or collapses it; the current
        // layout position is used because the position changes as the tree opens and closes.
        helper.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (treeItem.isExpanded()) {
                    collapse(helper.getLayoutPosition());
                } else {
                    expand(helper.getLayoutPosition());
                }
            }
        });
    }

    /**
     * Returns the live list, so the caller sees later selection changes and can change the list in
     * turn.
     */
    public List<String> getSelectList() {
        return selectList;
    }

    /**
     * A null argument empties the current list; any other list is kept by reference, so later taps
     * change the caller's list directly. Rows show the new state after they are rebound.
     */
    public void setSelectList(List<String> selectList) {
        if (this.selectList == null) {
            this.selectList = new ArrayList<>();
        }
        if (selectList == null) {
            this.selectList.clear();
        } else {
            this.selectList = selectList;
        }
    }


    public void setOnLastClickListener(OnLastClickListener onLastClickListener) {
        this.onLastClickListener = onLastClickListener;
    }

    private OnLastClickListener onLastClickListener;

    /**
     * Called after each checkbox toggle; it receives no arguments, so listeners read the new state
     * through getSelectList.
     */
    public interface OnLastClickListener {
        void onClick();
    }
}
