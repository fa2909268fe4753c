/*
 * Binds each settings-menu label into a row, showing the label text and choosing the row's icon by
 * comparing the label against the module's string resources.
 */
package com.elmelio.home_module.ui.setting.adapters;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.home_module.R;

import java.util.List;

public class SetModelAdapeter extends MyBaseQuickAdapter<String, MyBaseViewHolder> {

    /**
     * Used only to resolve the string resources the labels are compared with, so it must not be
     * null when rows are bound.
     */
    private Context context;

    /**
     * The list becomes the base adapter's data, and every row uses the adapter_set_funcation
     * layout.
     */
    public SetModelAdapeter(Context context, List<String> data) {
        super(R.layout.adapter_set_funcation, data);
        this.context = context;
    }

    @Override
    protected void convert(MyBaseViewHolder helper, String item) {

        TextView tvModelName = helper.getView(R.id.tv_model_name);
        tvModelName.setText(item);

        ImageView iconFunction = helper.getView(R.id.icon);
        // Labels are matched against the resource strings of the current locale, so the list must
        // be built from those same resources. The first match wins, and a label that matches none
        // leaves the icon background as it was.
        if (context.getResources().getString(R.string.set_my_team).equals(item)) {
            //我的团队
            iconFunction.setBackgroundResource(R.mipmap.icon_set_my_team);
        } else if (context.getResources().getString(R.string.set_electron_rail).equals(item)) {
            //电子围栏
            iconFunction.setBackgroundResource(R.mipmap.icon_set_electron_rail);
        } else if (context.getResources().getString(R.string.set_user_account).equals(item)) {
            //用户账号
            iconFunction.setBackgroundResource(R.mipmap.icon_set_user_account);
        } else if (context.getResources().getString(R.string.set_service_use).equals(item)) {
            //服务使用
            iconFunction.setBackgroundResource(R.mipmap.icon_set_service_use);
        } else if (context.getResources().getString(R.string.set_feedback).equals(item)) {
            //意见反馈
            iconFunction.setBackgroundResource(R.mipmap.icon_set_feedback);
        } else if (context.getResources().getString(R.string.set_service).equals(item)) {
            //客服电话
            iconFunction.setBackgroundResource(R.mipmap.icon_service);
        }else if (context.getResources().getString(R.string.set_code_download).equals(item)) {
            //下载app
            iconFunction.setBackgroundResource(R.mipmap.icon_code_download);
        }
    }
}
