/*
 * Binds each message summary item to its row view and makes the row open the function it belongs
 * to. convert fills the texts, image and unread badge from the bean, then adds a click listener
 * that switches project and routes by the item's permission code.
 */
package com.elmelio.message_module.ui.exceptions.adapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import widget.ToastUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.routerManager.FunctionRouterHelper;
import com.elmelio.common_library.utils.GlideUtils;
import com.elmelio.common_library.utils.ProjectUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.RedPointTextView;
import com.elmelio.message_module.R;
import com.elmelio.network_library.model.message.MsgMethodBean;

public class ExceptionAdapter extends MyBaseQuickAdapter<MsgMethodBean, MyBaseViewHolder> {

    public ExceptionAdapter() {
        super(R.layout.message_item_exception);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, MsgMethodBean msgMethodBean) {
        RedPointTextView numberTextView = helper.getView(R.id.numberTextView);
        // Project name, content and time all go through StrUtil.getDefaultValue instead of being
        // set straight from the bean.
        helper.setText(R.id.titleTextView, StrUtil.getDefaultValue(msgMethodBean.getProjectName()));
        helper.setText(R.id.describeTextView, StrUtil.getDefaultValue(msgMethodBean.getMsgContent()));

        ImageView imageView = helper.getView(R.id.imageView);
        GlideUtils.getInstance().loadImage(mContext, imageView, msgMethodBean.getImgurl());

        String msgCount = msgMethodBean.getMsgCount();
        // The badge shows only when the count is non-empty and not exactly "0". For example, "3"
        // shows the badge with StrUtil.getRedPointText("3"), while null, "" or "0" hide it with
        // GONE so the row keeps no space for it.
        if (!TextUtils.isEmpty(msgCount) && !"0".equals(msgCount)) {
            numberTextView.setVisibility(View.VISIBLE);
            numberTextView.setText(StrUtil.getRedPointText(msgCount));
        } else {
            numberTextView.setVisibility(View.GONE);
        }
        helper.setText(R.id.timeTextView, StrUtil.getDefaultValue(msgMethodBean.getMsgTime()));

        //切换项目并跳转
        helper.itemView.setOnClickListener(v -> {
            String projectId = msgMethodBean.getProjectId();
            // The project switch runs first on every click. A result of -1 means denied and only
            // shows a toast; any other result opens the module for the item's permission code
            // through FunctionRouterHelper.
            int result = ProjectUtils.changeProject(projectId);

            String permissionCode = msgMethodBean.getPermissionCode();

            if (-1 == result) {
                ToastUtils.show("您无权限操作~");
            } else {
                FunctionRouterHelper.goFunctionModule(mContext, permissionCode);
            }
        });
    }
}
