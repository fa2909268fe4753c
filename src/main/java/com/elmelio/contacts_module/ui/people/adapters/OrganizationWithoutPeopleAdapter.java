/*
 * Renders an expandable organization tree as a flat list, one row per TreeItem, using one row
 * layout for every depth from 0 to level-1. Each row shows an expand arrow, the organization name
 * with an optional count, indentation by depth, and a check mark when its orgId matches the
 * selected item. Tapping the check area makes that row the selection, redraws all rows and tells
 * OnLastClickListener; tapping anywhere else on the row expands or collapses it through the base
 * adapter. The selection can be set with setSelectItem or, by orgId, in the three-argument
 * constructor.
 */
package com.elmelio.contacts_module.ui.people.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import com.blankj.utilcode.util.StringUtils;
import com.elmelio.common_library.adapters.helper.MyBaseMultiItemQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.contacts_module.R;
import com.elmelio.network_library.model.TreeItem;

public class OrganizationWithoutPeopleAdapter extends MyBaseMultiItemQuickAdapter<MultiItemEntity, MyBaseViewHolder> {
    private OnLastClickListener onLastClickListener;
    private Context context;
    private TreeItem selectItem;
    /**
     * Number of registered item types, and the range of depths 0..level-1 that get indentation in
     * convert.
     */
    private int level;

    public void setOnLastClickListener(OnLastClickListener onLastClickListener) {
        this.onLastClickListener = onLastClickListener;
    }

    /**
     * Starts with no data; item types 0..level-1 all map to the same layout, so an item whose type
     * is outside that range has no layout registered.
     */
    public OrganizationWithoutPeopleAdapter(Context context, int level) {
        super(null);
        this.context = context;
        this.level = level;
        for (int i = 0; i < level; i++) {
            addItemType(i, R.layout.adapter_organization_without_people);
        }
    }

    public void setSelectItem(TreeItem selectItem) {
        this.selectItem = selectItem;
    }

    @Override
    protected void convert(MyBaseViewHolder helper, MultiItemEntity item) {
        // The cast assumes every item in the list is a TreeItem.
        final TreeItem treeItem = (TreeItem) item;
        ImageView imageView = helper.getView(R.id.icon);//从布局中获取控件的方法

        if (treeItem.isExpanded()) {
            imageView.setBackgroundResource(R.mipmap.icon_downs5);
        } else {
            imageView.setBackgroundResource(R.mipmap.icon_right5);
        }

        // INVISIBLE rather than GONE keeps the arrow's space, so leaf rows line up with branch
        // rows.
        if (!treeItem.isHasNext()) {
            imageView.setVisibility(View.INVISIBLE);
        } else {
            imageView.setVisibility(View.VISIBLE);
        }

        TextView tvGroup = helper.getView(R.id.tv_group);

        // A null or empty count becomes "", and then only the name is shown; a name "Sales" with
        // count "12" shows "Sales(12)".
        String empCount = StringUtils.isEmpty(treeItem.getEmpCount()) ? "" : treeItem.getEmpCount();

        if (empCount.equals("")) {
            tvGroup.setText(treeItem.getOrgName());
        } else {
            tvGroup.setText(treeItem.getOrgName() + "(" + empCount + ")");
        }

        LinearLayout linearLayout = helper.getView(R.id.lin_item);
        // Indents by (depth + 1) * 50 pixels, so depth 2 gets 150; the loop only matches depths
        // 0..level-1, and other depths get no padding set here.
        for (int i = 0; i < level; i++) {
            if (treeItem.getLevel() == i) {
                linearLayout.setPadding((i + 1) * 50, 0, 0, 0);
                break;
            }
        }

        ImageView iconChecked = helper.getView(R.id.icon_checked);
        // Matching is by orgId alone via TextUtils.equals, so a selection that holds only an
        // orgId, as the three-argument constructor builds, still marks the right row.
        if (selectItem != null && TextUtils.equals(selectItem.getOrgId(), treeItem.getOrgId())) {
            iconChecked.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_tree_checked));
            tvGroup.setTextColor(ContextCompat.getColor(context, R.color.base_color_main_color));
        } else {
            iconChecked.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_tree_uncheck));
            tvGroup.setTextColor(ContextCompat.getColor(context, R.color.black));
        }

        LinearLayout linCheck = helper.getView(R.id.lin_check);

        linCheck.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // notifyDataSetChanged redraws every row, which clears the check mark from the row
                // selected before.
                selectItem = (treeItem);
                notifyDataSetChanged();
                if (onLastClickListener != null)
                    onLastClickListener.onClick(selectItem);
            }
        });

        // The position is read when the tap happens, not when the row was bound, because expanding
        // or collapsing other rows shifts positions.
        helper.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (treeItem.isExpanded()) {
                    //可以通过getLayoutPosition()的方式获取当前项的位置，
                    // 方法返回int类型数据，当前点击项位置数值从0开始。
                    collapse(helper.getLayoutPosition());
                } else {
                    expand(helper.getLayoutPosition());
                }
            }
        });

    }

    /**
     * selectItem is always null at this point, so a new TreeItem holding only the given orgId
     * becomes the initial selection.
     */
    public OrganizationWithoutPeopleAdapter(Context context, int level, String orgId) {
        super(null);
        this.context = context;
        this.level = level;
        if (selectItem == null) {
            selectItem = new TreeItem();
        }
        selectItem.setOrgId(orgId);
        for (int i = 0; i < level; i++) {
            addItemType(i, R.layout.adapter_organization_without_people);
        }
    }

    /**
     * Called with the row the user just checked.
     */
    public interface OnLastClickListener {
        void onClick(TreeItem treeItem);
    }
}
