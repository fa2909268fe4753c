/*
 * Shows an expandable tree of organisation units and employees. Each row is a TreeItem drawn
 * either as a unit row or as a person row inside the same layout. Row indentation and item types
 * come from the tree depth given to the constructor. Tapping the row expands or collapses its node
 * at the current layout position. Tapping the person part flips the item's checked flag and
 * reports the item to the optional OnLastClickListener.
 */
package com.elmelio.contacts_module.ui.contacts.adapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import com.blankj.utilcode.util.StringUtils;
import com.elmelio.common_library.adapters.helper.MyBaseMultiItemQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.GlideUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.contacts_module.R;
import com.elmelio.network_library.model.TreeItem;

public class OrganizationShowAdapter extends MyBaseMultiItemQuickAdapter<MultiItemEntity, MyBaseViewHolder> {
    /**
     * Number of tree levels; it bounds both the registered item types and the levels that get
     * indentation.
     */
    private int level;//树层级

    public OrganizationShowAdapter(int level) {
        super(null);
        this.level = level;
        // Item types 0 to level-1 all map to the same layout, so a row's type only chooses among
        // identical views.
        for (int i = 0; i < level; i++) {
            addItemType(i, R.layout.contacts_adapter_organization_show);
        }
    }


    /**
     * Optional, because the person-row click checks for null before calling it.
     */
    private OnLastClickListener onLastClickListener;

    public interface OnLastClickListener {
        void onClick(TreeItem treeItem);
    }

    public void setOnLastClickListener(OnLastClickListener onLastClickListener) {
        this.onLastClickListener = onLastClickListener;
    }

    @Override
    protected void convert(MyBaseViewHolder helper, MultiItemEntity item) {
        TreeItem treeItem = (TreeItem) item;
        LinearLayout lin_item = helper.getView(R.id.lin_item);
        LinearLayout lin_people = helper.getView(R.id.lin_people);

        //根据层级设置
        for (int i = 0; i < level; i++) {
            if (treeItem.getLevel() == i) {
                lin_item.setPadding((i + 1) * 50, 0, 0, 0);
                lin_people.setPadding((i + 1) * 50, 0, 0, 0);
                break;
            }
        }
        //显示icon
        ImageView icon = helper.getView(R.id.icon);
        // The arrow points down for expanded nodes and right for collapsed ones.
        if (treeItem.isExpanded()) {
            icon.setBackgroundResource(R.mipmap.common_icon_down5);
        } else {
            icon.setBackgroundResource(R.mipmap.common_icon_right5);
        }

        //部门名称
        TextView tv_group = helper.getView(R.id.tv_group);

        // 员工头像
        ImageView iconPeople = helper.getView(R.id.icon_people);
        // The photo is loaded for every row, unit rows included, with
        // contacts_icon_org_people_online as the fallback image.
        GlideUtils.getInstance().loadImage(mContext, iconPeople, treeItem.getEmpBean().getPhotoUrl(), R.mipmap.contacts_icon_org_people_online);

        // 名字
        TextView tvPeopleName = helper.getView(R.id.tv_people_name);
        // 年龄
        TextView tvPeopleAge = helper.getView(R.id.tv_people_age);
        // 工号
        TextView tvPeopleNum = helper.getView(R.id.tv_people_num);

        //判断是否是组织还是人
        if (!StringUtils.isEmpty(treeItem.getOrgName())) {
            lin_item.setVisibility(View.VISIBLE);
            lin_people.setVisibility(View.GONE);
            tv_group.setText(treeItem.getOrgName());
        } else {
            // Without a unit name, the row is a person only when the employee has a real name.
            // With neither, both parts are hidden and all texts are cleared so a reused row shows
            // nothing stale.
            if (!StringUtils.isEmpty(treeItem.getEmpBean().getRealName())) {
                lin_item.setVisibility(View.GONE);
                lin_people.setVisibility(View.VISIBLE);
            tvPeopleName.setText(treeItem.getEmpBean().getRealName());

            // 年龄
            if (!TextUtils.isEmpty(treeItem.getEmpBean().getUserAge())){
                // Age is cleared when empty so a reused row does not keep another person's age.
                tvPeopleAge.setText("年龄：" + treeItem.getEmpBean().getUserAge());
            } else {
                tvPeopleAge.setText("");
            }
            tvPeopleNum.setText("工号：" + treeItem.getEmpBean().getWorkNo());
            } else {
                lin_item.setVisibility(View.GONE);
                lin_people.setVisibility(View.GONE);
                tv_group.setText("");
                tvPeopleName.setText("");
                tvPeopleAge.setText("");
                tvPeopleNum.setText("");
            }
        }

        // 人员数量拼接
        TextView tv_num = helper.getView(R.id.tv_num);
        // The count is shown in parentheses, so "12" becomes "(12)". An empty count, or an empty
        // result from StrUtil.getDefaultValue, leaves the text blank.
        String num = StringUtils.isEmpty(treeItem.getEmpSumAll()) ? "" : StrUtil.getDefaultValue(treeItem.getEmpSumAll());
        tv_num.setText(TextUtils.equals(num, "") ? "" : "(" + num + ")");

        lin_people.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The flag is flipped before the listener runs, so the listener sees the new
                // checked state.
                treeItem.setChecked(!treeItem.isChecked());
                if (onLastClickListener != null)
                    onLastClickListener.onClick(treeItem);
            }
        });
        //设置点击事件
        helper.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Taps inside the person part go to that part's own listener instead, because a
                // clickable child consumes them. The position is read at click time, so it stays
                // correct after rows above expand or collapse.
                if (treeItem.isExpanded()) {
                    collapse(helper.getLayoutPosition());

                } else {
                    expand(helper.getLayoutPosition());
                }

            }
        });
    }
}
