/*
 * Binds each employee entry of the circulation picker to a list row: a name line, an optional
 * bracketed org-and-login line, and a selection mark that follows the bean's select flag.
 */
package com.elmelio.common_library.ui.circulated.adapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elmelio.common_library.R;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.network_library.model.message.toberead.GetPerusalEmployeeListBean;

public class CirculatedDialogAdapter extends MyBaseQuickAdapter<GetPerusalEmployeeListBean, MyBaseViewHolder> {

    public CirculatedDialogAdapter() {
        super(R.layout.common_item_dialog_circulated);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, GetPerusalEmployeeListBean item) {
        helper.setText(R.id.textView, StrUtil.getDefaultValue(item.getRealName()));
        TextView exTextView = helper.getView(R.id.exTextView);
        // The extra line is hidden only when both login name and org name are empty; otherwise
        // both go in one pair of brackets with no separator, so org "A" and login "b" show "(Ab)".
        if (TextUtils.isEmpty(item.getLoginname()) && TextUtils.isEmpty(item.getOrgName())) {
            exTextView.setVisibility(View.GONE);
        } else {
            exTextView.setVisibility(View.VISIBLE);
            exTextView.setText(String.format("(%s%s)", StrUtil.getDefaultValue(item.getOrgName()), StrUtil.getDefaultValue(item.getLoginname())));
        }
        helper.setVisible(R.id.imageView, item.isSelect());
    }
}
