/*
 * Shows a list of plain strings, one row per item in the adapter_service_problem layout, and
 * writes each string unchanged into the row's tv_text view.
 */
package com.elmelio.home_module.ui.service.adapters;

import android.widget.TextView;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.home_module.R;

public class ServiceProblemAdapter extends MyBaseQuickAdapter<String, MyBaseViewHolder> {

    public ServiceProblemAdapter() {
        super(R.layout.adapter_service_problem);
    }

    @Override
    protected void convert(MyBaseViewHolder holder, String bean) {
        TextView textView = holder.getView(R.id.tv_text);
        textView.setText(bean);
    }

}
