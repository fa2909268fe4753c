/*
 * Binds each to-be-read record to one row of the message_item_to_be_read layout, filling the
 * title, a read-state icon, a "created by and when" line and a process-type label.
 */
package com.elmelio.message_module.ui.toboread.adapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.message_module.R;
import com.elmelio.network_library.model.message.toberead.GetProcessPerusalMethodBean;

public class ToBeReadAdapter extends MyBaseQuickAdapter<GetProcessPerusalMethodBean, MyBaseViewHolder> {
    public ToBeReadAdapter() {
        super(R.layout.message_item_to_be_read);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, GetProcessPerusalMethodBean item) {
        // The next line shows the read_off icon only when readFlag equals "0"; any other value,
        // null included, gets read_on.
        helper.setText(R.id.titleTextView, StrUtil.getDefaultValue(item.getTitle()));
        ((ImageView) (helper.getView(R.id.readImageView))).setBackgroundResource(TextUtils.equals(item.getReadFlag(), "0") ? R.mipmap.read_off : R.mipmap.read_on);
        // The proposer is wrapped in brackets only when it is non-empty, so "张三" gives "【张三】创建于 …"
        // while a missing proposer leaves just "创建于 …".
        String usernameStr = TextUtils.isEmpty(item.getProposer()) ? "" : "【" + item.getProposer() + "】";
        helper.setText(R.id.timeTextView, usernameStr + "创建于 " + StrUtil.getDefaultValue(item.getCreateTime()));
        TextView textView = (TextView) helper.getView(R.id.typeTextView);
        String typeStr = item.getProcessHead();
        textView.setText(StrUtil.getDefaultValue(typeStr));
        // INVISIBLE rather than GONE keeps the label's space, so rows with and without a type stay
        // aligned.
        textView.setVisibility(TextUtils.isEmpty(typeStr) ? View.INVISIBLE : View.VISIBLE);
    }
}
