/*
 * Renders the name/value rows of a maintenance or repair record detail, one MaintOrderBean per
 * row. Each bind first resets the value's icon, padding and colour. It then styles the row by its
 * name: phone rows get a phone icon and the main colour, two description rows get a trailing
 * arrow, and the order-number row gets long-press copy to the clipboard.
 */
package com.elmelio.home_module.ui.maintenance.adapters;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import widget.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.MaintOrderBean;

/**
 * @description: 保养、维修记录详情适配器
 */
public class OrderBaseAdapter extends MyBaseQuickAdapter<MaintOrderBean, MyBaseViewHolder> {
    /**
     * Loaded once in the constructor from the passed context and reused by every row.
     */
    private Drawable drawablePhoto,drawableRight;

    private Context context;
    public OrderBaseAdapter(Context context) {
        super(R.layout.adapter_order_base);
        this.context = context;
        drawablePhoto = ContextCompat.getDrawable(context,R.mipmap.icon_phone);
        drawableRight = ContextCompat.getDrawable(context,R.mipmap.icon_down1);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, MaintOrderBean bean) {

        TextView tv_name = helper.getView(R.id.tv_name);
        tv_name.setText(bean.getName());
        TextView tv_desc = helper.getView(R.id.tv_desc);
        tv_desc.setText(bean.getValue());
        // Reset before the name checks because rows are recycled, and a previous phone or arrow
        // style would otherwise remain.
        tv_desc.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,null,null);
        tv_desc.setCompoundDrawablePadding(0);
        tv_desc.setTextColor(ContextCompat.getColor(context,R.color.base_color_333333));
        // bean.getName() must be non-null here. The phone icon needs a non-empty value, but the
        // highlight colour applies to any phone or mobile row.
        if(bean.getName().contains("手机") || bean.getName().contains("电话")){
            if(!StringUtils.isEmpty(bean.getValue())){
                tv_desc.setCompoundDrawablesRelativeWithIntrinsicBounds(drawablePhoto,null,null,null);
                tv_desc.setCompoundDrawablePadding(10);
            }
            tv_desc.setTextColor(ContextCompat.getColor(context,R.color.base_color_main_color));
        }else if(bean.getName().equals("送修信息") || bean.getName().equals("故障描述")){
            if(!StringUtils.isEmpty(bean.getValue())){
                tv_desc.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,drawableRight,null);
            }
        }else{
            tv_desc.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,null,null);
            tv_desc.setCompoundDrawablePadding(0);
            tv_desc.setTextColor(ContextCompat.getColor(context,R.color.base_color_333333));
        }
        // StringUtils.equals tolerates a null name, unlike the calls above.
        if(StringUtils.equals("单号",bean.getName())){
           tv_desc.setOnLongClickListener(new View.OnLongClickListener() {
               @Override
               public boolean onLongClick(View view) {
                   // Copies the text currently shown in tv_desc as plain text with no label. Any
                   // failure is only printed. Returning true consumes the long press.
                   try {
                       ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                       cmb.setPrimaryClip(ClipData.newPlainText(null, tv_desc.getText().toString()));
                       ToastUtils.show("单号已复制到粘贴板");
                   }catch (Exception e){
                       e.printStackTrace();
                   }
                   return true;
               }
           });
        }else{
            // Cleared so a recycled row that once showed the order number stops copying.
            tv_desc.setOnLongClickListener(null);
        }
    }
}
