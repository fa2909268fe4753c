/*
 * Shows a letter-grouped list of people, projects, job titles, drivers, dictionary entries,
 * organisations or approvers in one row layout. How a row is filled depends on each item's runtime
 * type. Every supported type exposes sortLetters, a selection flag and a display name.
 * getSectionForPosition reads the first character of an item's sortLetters, getPositionForSection
 * finds the first row sharing that letter, and convert shows the letter header only on that first
 * row. editMode is adapter-wide state read when binding project rows and changed through
 * setEditMode, which rebinds the whole list.
 */
package com.elmelio.common_library.widgets.contacts.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elmelio.common_library.R;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.network_library.model.DriversBean;
import com.elmelio.network_library.model.contacts.DictListBean;
import com.elmelio.network_library.model.contacts.OrgListBean;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.network_library.model.maintain.GetMaintainLogApprovalBean;
import com.elmelio.network_library.model.people.PeopleJobBean;
import com.elmelio.network_library.model.work.EmpListForQualityBean;
import com.elmelio.network_library.model.work.ProjectEmpListBean;

/**
 * 按首字母分组的联系人适配器
 */
public class SortContactsAdapter<T> extends MyBaseQuickAdapter<T, MyBaseViewHolder> {

    /**
     * 编辑模式
     */
    private boolean editMode;

    /**
     * All item types share the adapter_pin_yin_sort row, so every convert branch looks up the same
     * view ids.
     */
    public SortContactsAdapter() {
        super(R.layout.adapter_pin_yin_sort);
    }


    /**
     * Binds one row: the section letter is computed first from the row's position, then at most
     * one instanceof branch fills the header, title and extras. An item of any other type matches
     * no branch, so none of its views are set here.
     */
    @Override
    protected void convert(MyBaseViewHolder holder, T dataBean) {
        // The section is the char code of the item's first sort letter, e.g. "B" gives 66. A null
        // or empty sortLetters makes this call throw.
        final int section = getSectionForPosition(holder.getBindingAdapterPosition());
        TextView catalog = (TextView) holder.getView(R.id.catalog);
        TextView title = (TextView) holder.getView(R.id.title);
        TextView exTextView = (TextView) holder.getView(R.id.exTextView);
        ImageView checkImageView = (ImageView) holder.getView(R.id.checkImageView);
        holder.addOnClickListener(R.id.contentLinearLayout);
        //相关项目人员
        if (dataBean instanceof EmpListForQualityBean) {
            EmpListForQualityBean item = (EmpListForQualityBean) dataBean;
            // The header shows only when this row is the first in the list with the same uppercase
            // first letter. For sort letters A, A, B it appears at positions 0 and 2 and is hidden
            // at 1. The GONE branch matters because a recycled row may still carry a header from
            // an earlier bind.
            if (holder.getBindingAdapterPosition() == getPositionForSection(section)) {
                catalog.setVisibility(View.VISIBLE);
                catalog.setText(item.getSortLetters());

            } else {
                catalog.setVisibility(View.GONE);

            }
            // Selection is shown by main colour and bold text, non-selection by a type-specific
            // grey and normal weight. Both branches set colour and weight, so a recycled row never
            // keeps the other state's styling.
            if (item.isSelect()) {
                title.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_main_color));
                title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            } else {
                title.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_5C6771));
                title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            title.setText(StrUtil.getDefaultValue(item.getRealName()));
            // The secondary line is hidden only when both login name and org name are empty. If
            // either one exists, StrUtil.orgAndPhone builds the text from the two.
            if (TextUtils.isEmpty(item.getLoginname()) && TextUtils.isEmpty(item.getOrgName())) {
                exTextView.setVisibility(View.GONE);
            } else {
                exTextView.setVisibility(View.VISIBLE);
                exTextView.setText(StrUtil.orgAndPhone(item.getOrgName(), item.getLoginname()));
            }
        }
        //项目
        else if (dataBean instanceof LoginBean.ProjectListBean) {
            LoginBean.ProjectListBean item = (LoginBean.ProjectListBean) dataBean;
            if (holder.getBindingAdapterPosition() == getPositionForSection(section)) {
                catalog.setVisibility(View.VISIBLE);
                catalog.setText(item.getSortLetters());

            } else {
                catalog.setVisibility(View.GONE);

            }
            if (item.isSelect()) {
                title.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_main_color));
                title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            } else {
                title.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_1C2C4A));
                title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            title.setText(StrUtil.getMaxValue(StrUtil.getDefaultValue(item.getProjectName()), 18));
            //默认项目
            holder.setGone(R.id.defaultImageView, item.isDefaultProject());
            //多选
            checkImageView.setBackgroundResource(item.isCheck() ? R.mipmap.icon_check_green : R.mipmap.icon_check_grey);
            // The check icon's image follows isCheck on every bind, but the icon is visible only
            // while editMode is true, as set by setEditMode.
            if (editMode) {
                checkImageView.setVisibility(View.VISIBLE);
            } else {
                checkImageView.setVisibility(View.GONE);
            }
        }
        //职务
        else if (dataBean instanceof PeopleJobBean) {
            PeopleJobBean item = (PeopleJobBean) dataBean;
            if (holder.getAdapterPosition() == getPositionForSection(section)) {
                catalog.setVisibility(View.VISIBLE);
                catalog.setText(item.getSortLetters());

            } else {
                catalog.setVisibility(View.GONE);

            }
            if (item.isSelect()) {
                title.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_main_color));
                title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            } else {
                title.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_1A2833));
                title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            }
            title.setText(StrUtil.getDefaultValue(item.getEmpWorkName()));

        }
        //司机
        else if (dataBean instanceof DriversBean) {
            DriversBean item = (DriversBean) dataBean;
            if (holder.getBindingAdapterPosition() == getPositionForSection(section)) {
                catalog.setVisibility(View.VISIBLE);
                catalog.setText(item.getSortLetters());

            } else {
                catalog.setVisibility(View.GONE);

            }
            // Drivers, dictionary entries, organisations, approvers and project staff show
            // selection through the title's background, switching between the main colour and
            // white instead of changing text style.
            if (item.isSelect()) {
                title.setBackgroundColor(ContextCompat.getColor(mContext, R.color.base_color_main_color));
            } else {
                title.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            }
            title.setText(StrUtil.getDefaultValue(item.getEmpName()));
        }
        //字典
        else if (dataBean instanceof DictListBean) {
            DictListBean item = (DictListBean) dataBean;
            if (holder.getBindingAdapterPosition() == getPositionForSection(section)) {
                catalog.setVisibility(View.VISIBLE);
                catalog.setText(item.getSortLetters());

            } else {
                catalog.setVisibility(View.GONE);

            }

            if (item.isSelect()) {
                title.setBackgroundColor(ContextCompat.getColor(mContext, R.color.base_color_main_color));
            } else {
                title.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            }

            title.setText(StrUtil.getDefaultValue(item.getDataName()));
        }
        //组织机构
        else if (dataBean instanceof OrgListBean) {
            OrgListBean item = (OrgListBean) dataBean;
            if (holder.getBindingAdapterPosition() == getPositionForSection(section)) {
                catalog.setVisibility(View.VISIBLE);
                catalog.setText(item.getSortLetters());

            } else {
                catalog.setVisibility(View.GONE);

            }
            if (item.isSelect()) {
                title.setBackgroundColor(ContextCompat.getColor(mContext, R.color.base_color_main_color));
            } else {
                title.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            }
            title.setText(StrUtil.getDefaultValue(item.getName()));

        }
        //批准人
        else if (dataBean instanceof GetMaintainLogApprovalBean) {
            GetMaintainLogApprovalBean item = (GetMaintainLogApprovalBean) dataBean;
            if (holder.getBindingAdapterPosition() == getPositionForSection(section)) {
                catalog.setVisibility(View.VISIBLE);
                catalog.setText(item.getSortLetters());

            } else {
                catalog.setVisibility(View.GONE);

            }
            if (item.isSelect()) {
                title.setBackgroundColor(ContextCompat.getColor(mContext, R.color.base_color_main_color));
            } else {
                title.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            }
            title.setText(StrUtil.getDefaultValue(item.getRealName()));

        }
        //项目人员列表
        else if (dataBean instanceof ProjectEmpListBean.RowsBean) {
            ProjectEmpListBean.RowsBean item = (ProjectEmpListBean.RowsBean) dataBean;
            if (holder.getBindingAdapterPosition() == getPositionForSection(section)) {
                catalog.setVisibility(View.VISIBLE);
                catalog.setText(item.getSortLetters());

            } else {
                catalog.setVisibility(View.GONE);

            }
            if (item.isSelect()) {
                title.setBackgroundColor(ContextCompat.getColor(mContext, R.color.base_color_main_color));
            } else {
                title.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            }
            String orgName = StrUtil.getDefaultValue(item.getOrgName());
            String realName = StrUtil.getDefaultValue(item.getRealName());
            // Project staff rows read "org/name", e.g. orgName "Ops" and realName "Name" give
            // "Ops/Name". If either part is empty only the real name is shown, and that name may
            // itself be empty.
            if (TextUtils.isEmpty(orgName) || TextUtils.isEmpty(realName)) {
                title.setText(realName);
            } else {
                title.setText(orgName + "/" + realName);
            }

        }
    }

    /**
     * 返回首字母（大写）的Char ascii值等于sortLetter的第一个位置，没有则返回-1
     */

    public int getPositionForSection(int sortLetter) {
        // Scans from index 0 on every call, and convert calls this once per bound row, so each
        // bind can walk the whole list. Items of unsupported types are passed over.
        for (int i = 0; i < getItemCount(); i++) {
            T item = getItem(i);
            String sortStr = "";
            if (item instanceof EmpListForQualityBean) {
                sortStr = ((EmpListForQualityBean) item).getSortLetters();
                // The sort string is uppercased before its first char is compared with the int
                // code, so "b" matches 66. An empty sortLetters throws
                // StringIndexOutOfBoundsException.
                if (sortStr.toUpperCase().charAt(0) == sortLetter) {
                    return i;
                }
            } else if (item instanceof LoginBean.ProjectListBean) {
                sortStr = ((LoginBean.ProjectListBean) item).getSortLetters();
                if (sortStr.toUpperCase().charAt(0) == sortLetter) {
                    return i;
                }
            } else if (item instanceof PeopleJobBean) {
                sortStr = ((PeopleJobBean) item).getSortLetters();
                if (sortStr.toUpperCase().charAt(0) == sortLetter) {
                    return i;
                }
            } else if (item instanceof DriversBean) {
                sortStr = ((DriversBean) item).getSortLetters();
                if (sortStr.toUpperCase().charAt(0) == sortLetter) {
                    return i;
                }
            } else if (item instanceof DictListBean) {
                sortStr = ((DictListBean) item).getSortLetters();
                if (sortStr.toUpperCase().charAt(0) == sortLetter) {
                    return i;
                }
            } else if (item instanceof OrgListBean) {
                sortStr = ((OrgListBean) item).getSortLetters();
                if (sortStr.toUpperCase().charAt(0) == sortLetter) {
                    return i;
                }
            } else if (item instanceof GetMaintainLogApprovalBean) {
                sortStr = ((GetMaintainLogApprovalBean) item).getSortLetters();
                if (sortStr.toUpperCase().charAt(0) == sortLetter) {
                    return i;
                }
            } else if (item instanceof ProjectEmpListBean.RowsBean) {
                sortStr = ((ProjectEmpListBean.RowsBean) item).getSortLetters();
                if (sortStr.toUpperCase().charAt(0) == sortLetter) {
                    return i;
                }
            }


        }
        // -1 means no item matched, and since it never equals a bound position, the header stays
        // hidden.
        return -1;
    }

    /**
     * 根据当前位置获取分类的首字母的Char ascii值
     */

    public int getSectionForPosition(int position) {
        // Returns the raw first char of sortLetters as an int, without uppercasing, e.g. "Z" gives
        // 90. position must be a valid index into the adapter's data.
        T item = getItem(position);
        if (item instanceof EmpListForQualityBean) {
            return ((EmpListForQualityBean) item).getSortLetters().charAt(0);
        } else if (item instanceof LoginBean.ProjectListBean) {
            return ((LoginBean.ProjectListBean) item).getSortLetters().charAt(0);
        } else if (item instanceof PeopleJobBean) {
            return ((PeopleJobBean) item).getSortLetters().charAt(0);
        } else if (item instanceof DriversBean) {
            return ((DriversBean) item).getSortLetters().charAt(0);
        } else if (item instanceof DictListBean) {
            return ((DictListBean) item).getSortLetters().charAt(0);
        } else if (item instanceof OrgListBean) {
            return ((OrgListBean) item).getSortLetters().charAt(0);
        } else if (item instanceof GetMaintainLogApprovalBean) {
            return ((GetMaintainLogApprovalBean) item).getSortLetters().charAt(0);
        } else if (item instanceof ProjectEmpListBean.RowsBean) {
            return ((ProjectEmpListBean.RowsBean) item).getSortLetters().charAt(0);
        } else {
            // -1 marks item types outside the supported set, since no char has a negative code.
            return -1;
        }
    }

    /**
     * notifyDataSetChanged rebinds every row, so visible project rows show or hide their check
     * icons at once.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }
}
