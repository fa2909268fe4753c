/*
 * Single-choice list whose items are either plain strings or RegisterStatusSecondBean. The row at
 * selectPosition shows a check image and all other rows hide it. Bean rows also show a warning
 * text and a balance, both visible only when the bean's tag flag is set.
 */
package com.elmelio.common_library.widgets.dialog.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmelio.common_library.R;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.network_library.model.RegisterStatusSecondBean;

public class PeopleClockTypeAdapter<T> extends MyBaseQuickAdapter<T, MyBaseViewHolder> {
    /**
     * -1 matches no row, so nothing is checked until setSelectPosition is called.
     */
    private int selectPosition = -1;

    public PeopleClockTypeAdapter() {
        super(R.layout.common_item_people_clock_type);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, T item) {
        TextView textView = helper.getView(R.id.textView);
        TextView textTime = helper.getView(R.id.textTime);
        TextView exTextView = helper.getView(R.id.exTextView);
        ImageView imageView = helper.getView(R.id.imageView);
        // Selection is compared by adapter position, not by item, so it stays on the same index
        // when the data change.
        int position = helper.getBindingAdapterPosition();
        if (position == selectPosition) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        // String items write only the main text and leave the visibility of textTime and
        // exTextView untouched.
        if (item instanceof String) {
            textView.setText(item.toString());
        } else if (item instanceof RegisterStatusSecondBean) {
            RegisterStatusSecondBean bean = (RegisterStatusSecondBean) item;
            if (bean.getShowTag()) {
                textTime.setVisibility(View.VISIBLE);
                exTextView.setVisibility(View.VISIBLE);
            } else {
                textTime.setVisibility(View.GONE);
                exTextView.setVisibility(View.GONE);
            }
            textView.setText(StrUtil.getDefaultValue(bean.getSdDesc()));
            textTime.setText(StrUtil.getDefaultValue(bean.getTypeWarning()));
            exTextView.setText(StrUtil.getDefaultValue(bean.getBalance()));
        }

    }

    public void setSelectPosition(int position) {
        this.selectPosition = position;
        // A full refresh is used so that both the old and the new selected rows are redrawn.
        notifyDataSetChanged();
    }
}
