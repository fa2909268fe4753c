/*
 * Binds alarm list rows from one shared item layout, showing a read or unread icon and a
 * handle-status label for each row. The subclass decides through itemIsCustomObject which items
 * get bound at all. The two view getters can be overridden, and a null return skips that part of
 * the binding.
 */
package com.elmelio.home_module.ui.alert.car_alert.abstracts;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.AlarmListBaseBean;

public abstract class AbstractAlertListAdapter extends MyBaseQuickAdapter<AlarmListBaseBean, MyBaseViewHolder> {
    public AbstractAlertListAdapter() {
        super(R.layout.item_alert_or_remind);
    }

    protected TextView getShowStatusTextView(MyBaseViewHolder helper) {
        return helper.getView(R.id.statusTextViewTextView);
    }

    protected ImageView getShowReadImageView(MyBaseViewHolder helper) {
        return helper.getView(R.id.readImageView);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, AlarmListBaseBean item) {
        // When the subclass rejects an item, the method returns at once, so the recycled row keeps
        // whatever an earlier binding put on it.
        if (!itemIsCustomObject(item)) {
            return;
        }

        ImageView readImageView = getShowReadImageView(helper);
        if (readImageView != null) {
            // The icon is set as the background rather than the image source: read_on for read
            // items, read_off for unread ones.
            if (item.isRead()) {
                readImageView.setBackgroundResource(R.mipmap.read_on);
            } else {
                readImageView.setBackgroundResource(R.mipmap.read_off);
            }
        }

        TextView statusTextViewTextView = getShowStatusTextView(helper);
        // An empty handle name clears the text left from an earlier binding.
        if (statusTextViewTextView != null) {
            if (!TextUtils.isEmpty(item.getCustomHandleName())) {
                statusTextViewTextView.setText(item.getCustomHandleName());
                // The text colour is chosen from the handle status by StrUtil.getAlertTextColor.
                // The colour is only set when there is a name to show.
                statusTextViewTextView.setTextColor(StrUtil.getAlertTextColor(item.getCustomHandleStatus()));
            } else {
                statusTextViewTextView.setText("");
            }
        }
    }

    /**
     * 返回 false 时跳过该条目的绑定
     *
     * @param item
     * @return
     */
    protected abstract boolean itemIsCustomObject(AlarmListBaseBean item);

}
