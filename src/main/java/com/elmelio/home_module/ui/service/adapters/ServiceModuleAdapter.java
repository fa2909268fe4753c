/*
 * Shows a list of customer-service entries, one row per CustomerServicePhoneBean in the
 * adapter_service_module layout. convert loads each entry's icon into the row's image view through
 * GlideUtils, and fills the title and description text views with the type name and description.
 * Both texts are passed through StrUtil.getDefaultValue first.
 */
package com.elmelio.home_module.ui.service.adapters;

import android.widget.ImageView;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.GlideUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.CustomerServicePhoneBean;

public class ServiceModuleAdapter extends MyBaseQuickAdapter<CustomerServicePhoneBean, MyBaseViewHolder> {

    public ServiceModuleAdapter() {
        super(R.layout.adapter_service_module);
    }

    @Override
    protected void convert(MyBaseViewHolder holder, CustomerServicePhoneBean bean) {
        ImageView imageView = holder.getView(R.id.imageView);
        // The icon value is handed to the image loader as-is, with mContext supplied by the base
        // adapter.
        GlideUtils.getInstance().loadImage(mContext, imageView, bean.getServiceIcon());
        holder.setText(R.id.titleTextView, StrUtil.getDefaultValue(bean.getServiceTypeName()));
        holder.setText(R.id.descTextView, StrUtil.getDefaultValue(bean.getServiceDesc()));
    }

}
