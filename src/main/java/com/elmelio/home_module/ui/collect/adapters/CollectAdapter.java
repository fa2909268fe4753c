/*
 * Fills each row of the adapter_collect layout from one collection item: the icon background is
 * picked from the content type, and three text views show the title, the type name and the
 * creation time formatted with TimeUtil.FORMAT2.
 */
package com.elmelio.home_module.ui.collect.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.TimeUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.CollectionBean;

public class CollectAdapter extends MyBaseQuickAdapter<CollectionBean, MyBaseViewHolder> {


    public CollectAdapter() {
        super(R.layout.adapter_collect);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, CollectionBean item) {
        ImageView view = helper.getView(R.id.icon);
        // Only content types "1" and "2" set a background; an empty value or any other type leaves
        // the icon's background untouched.
        if(!StringUtils.isEmpty(item.getContentType())){
            if("1".equals(item.getContentType())){
                view.setBackgroundResource(R.mipmap.icon_news);
            }else if("2".equals(item.getContentType())){
                view.setBackgroundResource(R.mipmap.icon_repair);
            }
        }
        helper.<TextView>getView(R.id.tv_name).setText(item.getContentTitle());
        helper.<TextView>getView(R.id.tv_type).setText(item.getContentTypeName());
        helper.<TextView>getView(R.id.tv_time).setText(TimeUtil.long2String(item.getCreateTime(), TimeUtil.FORMAT2));
    }
}
