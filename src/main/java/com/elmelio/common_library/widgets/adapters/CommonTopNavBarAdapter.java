/*
 * Binds each TopNavBarBean to one tab cell of a top navigation bar: the title, a selected
 * container with bold text when the bean is checked, a numeric badge and a separate plain dot. The
 * optional textSize field is shared by every cell and is applied in pixels. setTextSize rebinds
 * the whole list so that cells already on screen take the new size.
 */
package com.elmelio.common_library.widgets.adapters;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elmelio.common_library.R;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.RedPointTextView;
import com.elmelio.common_library.widgets.bean.TopNavBarBean;

public class CommonTopNavBarAdapter extends MyBaseQuickAdapter<TopNavBarBean, MyBaseViewHolder> {
    /**
     * Text size in pixels shared by all cells; 0 means the size from the layout is kept.
     */
    private float textSize;

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        notifyDataSetChanged();
    }

    public CommonTopNavBarAdapter() {
        super(R.layout.common_item_top_nav_bar);
    }

    public CommonTopNavBarAdapter(float textSize) {
        super(R.layout.common_item_top_nav_bar);
        this.textSize = textSize;
    }

    @Override
    protected void convert(final MyBaseViewHolder helper, final TopNavBarBean item) {
        ConstraintLayout contentConstraintLayout = (ConstraintLayout) helper.getView(R.id.contentConstraintLayout);
        TextView textView = (TextView) helper.getView(R.id.textView);
        RedPointTextView redPointTextView = (RedPointTextView) helper.getView(R.id.redPointTextView);
        textView.setText(StrUtil.getDefaultValue(item.getTitle()));
        if(textSize!=0){
            // COMPLEX_UNIT_PX treats the value as raw pixels rather than sp, so callers must
            // convert from sp or dp before passing it in.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        }
        // Both branches set the selected state and the typeface, so a recycled cell never keeps
        // the previous bean's style.
        if (item.isCheck()) {
            contentConstraintLayout.setSelected(true);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            contentConstraintLayout.setSelected(false);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        //设置和显示小红点数组
        if (!TextUtils.isEmpty(item.getRedCount())&&!TextUtils.equals(item.getRedCount(),"0")) {
            // The badge shows for any non-empty count except the exact string "0"; for example
            // "00" would still be shown.
            redPointTextView.setVisibility(View.VISIBLE);
            redPointTextView.setText(item.getRedCount());
        } else {
            // INVISIBLE rather than GONE keeps the badge's space in the layout, so the title does
            // not shift when the count appears or disappears.
            redPointTextView.setVisibility(View.INVISIBLE);
        }

        ImageView imageView = (ImageView) helper.getView(R.id.redImageView);
        //设置和显示小红点
        if (item.isShowRedPoint()) {
            // The dot follows its own flag and does not depend on the count badge, so both can be
            // visible at once.
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.INVISIBLE);
        }
    }
}
