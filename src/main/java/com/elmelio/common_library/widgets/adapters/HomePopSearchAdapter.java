/*
 * Binds project entries in a home search pop-up: the name, highlighted in the main colour and bold
 * when the entry is selected, a check icon that shows only in edit mode, and a default-project
 * marker. The select flag and the check flag are separate: one styles the title, the other picks
 * the icon.
 */
package com.elmelio.common_library.widgets.adapters;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elmelio.common_library.R;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.network_library.model.login.LoginBean;

public class HomePopSearchAdapter extends MyBaseQuickAdapter<LoginBean.ProjectListBean, MyBaseViewHolder> {
    /**
     * Shared by all rows; setEditMode rebinds every row so that all check icons appear or
     * disappear together.
     */
    private boolean editMode;

    public HomePopSearchAdapter() {
        super(R.layout.common_item_home_pop_search);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(final MyBaseViewHolder helper, final LoginBean.ProjectListBean item) {
        TextView titleTextView = helper.getView(R.id.titleTextView);
        // A missing name becomes the default text first, and the result is then passed to
        // StrUtil.getMaxValue with a limit of 18.
        String projectName = StrUtil.getMaxValue(StrUtil.getDefaultValue(item.getProjectName()), 18);
        titleTextView.setText(projectName);
        //如果是选中
        if (item.isSelect()) {
            titleTextView.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_main_color));
            titleTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            titleTextView.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_1C2C4A));
            titleTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        ImageView checkImageView = helper.getView(R.id.checkImageView);
        // The icon is chosen even while it is hidden, so it already matches isCheck when edit mode
        // is turned on.
        checkImageView.setBackgroundResource(item.isCheck() ? R.mipmap.icon_check_green : R.mipmap.icon_check_grey);
        //如果可以编辑
        if (editMode) {
            checkImageView.setVisibility(View.VISIBLE);
        } else {
            checkImageView.setVisibility(View.GONE);
        }
        // The default marker's visibility follows isDefaultProject alone, whatever the edit mode.
        helper.setGone(R.id.defaultImageView, item.isDefaultProject());
    }
}
