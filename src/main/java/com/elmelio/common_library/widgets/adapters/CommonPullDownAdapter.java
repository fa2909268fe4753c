/*
 * Binds one selectable text chip per item. It accepts FilterBean, which gives title and check
 * state, and NoticeTabBean, which gives name and its show flag. The selected state on the TextView
 * lets selector resources style the chip. Items of any other type leave the recycled view as it
 * was.
 */
package com.elmelio.common_library.widgets.adapters;

import android.util.TypedValue;
import android.widget.TextView;

import com.elmelio.common_library.R;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.bean.FilterBean;
import com.elmelio.network_library.model.NoticeTabBean;

public class CommonPullDownAdapter<T> extends MyBaseQuickAdapter<T, MyBaseViewHolder> {

    /**
     * Pixel size for FilterBean chips; it stays 0 with the no-argument constructor, and 0 keeps
     * the layout's own text size.
     */
    private float textSize;

    public CommonPullDownAdapter() {
        super(R.layout.common_item_common_pull_down);
    }

    public CommonPullDownAdapter(float textSize) {
        super(R.layout.common_item_common_pull_down);
        this.textSize = textSize;
    }

    @Override
    protected void convert(MyBaseViewHolder helper, T item) {
        TextView textView = helper.getView(R.id.textView);
        if (item instanceof FilterBean) {
            FilterBean filterBean = (FilterBean) item;
            textView.setText(StrUtil.getDefaultValue(filterBean.getTitle()));
            textView.setSelected(filterBean.isCheck());

            if (textSize > 0) {
                // COMPLEX_UNIT_PX applies the value as raw pixels, with no sp scaling.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
        } else if (item instanceof NoticeTabBean) {
            NoticeTabBean noticeTabBean = (NoticeTabBean) item;
            textView.setText(StrUtil.getDefaultValue(noticeTabBean.getName()));
            textView.setSelected(noticeTabBean.isBgShwo());
        }
    }
}
