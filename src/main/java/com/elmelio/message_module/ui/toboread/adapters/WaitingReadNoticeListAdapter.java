/*
 * Binds each to-be-read record to a row of message_item_to_be_read_to. It fills the read-state
 * icon, a creator-and-time line, a process-type label, a bracketed category tag, a title that may
 * be HTML, and a business-key line that is hidden when there is no key. Every field is set on
 * every bind, so a recycled row never keeps text from an earlier item.
 */
package com.elmelio.message_module.ui.toboread.adapters;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.message_module.R;
import com.elmelio.network_library.model.message.toberead.GetProcessPerusalMethodBean;

public class WaitingReadNoticeListAdapter extends MyBaseQuickAdapter<GetProcessPerusalMethodBean, MyBaseViewHolder> {

    public WaitingReadNoticeListAdapter() {
        super(R.layout.message_item_to_be_read_to);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, GetProcessPerusalMethodBean item) {
        ((ImageView) (helper.getView(R.id.readImageView))).setBackgroundResource(TextUtils.equals(item.getReadFlag(), "0") ? R.mipmap.read_off : R.mipmap.read_on);
        // Unlike ToBeReadAdapter, the bracketed name comes from createName rather than proposer.
        String usernameStr = TextUtils.isEmpty(item.getCreateName()) ? "" : "【" + item.getCreateName() + "】";
        helper.setText(R.id.timeTextView, usernameStr + "创建于 " + StrUtil.getDefaultValue(item.getCreateTime()));
        TextView textView = (TextView) helper.getView(R.id.typeTextView);
        String typeStr = item.getProcessHead();
        textView.setText(StrUtil.getDefaultValue(typeStr));
        // INVISIBLE keeps the label's space even when the type is empty.
        textView.setVisibility(TextUtils.isEmpty(typeStr) ? View.INVISIBLE : View.VISIBLE);

        // The category codes "1", "2" and "3" map to bracketed labels. Any other value, or an
        // empty one, leaves the label as "", which also clears the text left on a reused row.
        String type = "";
        if (!StringUtils.isEmpty(item.getType())){
            if (StringUtils.equals("1",item.getType())){
                type =  "【待阅】";
            }else if (StringUtils.equals("2",item.getType())){
                type =  "【传阅】";
            }else if (StringUtils.equals("3",item.getType())){
                type =  "【抄送】";
            }
        }
        helper.setText(R.id.title,type);

        TextView tv_title = (TextView) helper.getView(R.id.titleTextView);
        // The title is parsed as HTML only when the html field is exactly the string "true";
        // otherwise it is set as plain text.
        if(TextUtils.equals(item.getHtml(), "true")) {
            tv_title.setText(Html.fromHtml(item.getTitle()));
        } else {
            tv_title.setText(StrUtil.getDefaultValue(item.getTitle()));
        }


        String tv_id = StrUtil.getDefaultValue(item.getBusinessKey());
        LinearLayout twoLinearLayout = helper.getView(R.id.twoLinearLayout);
        // GONE collapses the whole second line when the business key is empty, so rows without a
        // key are shorter.
        if (TextUtils.isEmpty(tv_id)) {
            twoLinearLayout.setVisibility(View.GONE);
        } else {
            twoLinearLayout.setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.tv_id,  StrUtil.getDefaultValue(item.getBusinessKey()));
    }
}
