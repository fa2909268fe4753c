/*
 * Binds SettingBean rows: a title, an optional icon, and a right-hand area holding subscription
 * text, a check image for type 66, or free text for type 77, plus a divider treated differently on
 * the last row.
 */
package com.elmelio.home_module.ui.setting.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.setting.model.SettingBean;

public class SettingAdapter extends MyBaseQuickAdapter<SettingBean, MyBaseViewHolder> {

    public SettingAdapter() {
        super(R.layout.home_item_setting);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, SettingBean item) {
        helper.setText(R.id.textView, item.getTitle());
       // A resId of zero or below means no icon, and the image keeps its current background.
       if (item.getResId()>0){
           helper.getView(R.id.imageView).setBackgroundResource(item.getResId());
       }
        String rightTxt = "";
        // The text stays empty unless showRightText is set; isHave then picks between the two
        // subscription labels.
        if (item.isShowRightText()){
            rightTxt=item.isHave()?"取消订阅":"去订阅";
        }
        ImageView rightImageView = helper.getView(R.id.rightImageView);
        TextView rightTextView = helper.getView(R.id.rightTextView);
        // Visibility is reset on every bind so that a recycled row does not keep the image-mode
        // layout of type 66.
        rightTextView.setVisibility(View.VISIBLE);
        rightImageView.setVisibility(View.GONE);

        helper.setVisible(R.id._rightImageView,item.getType()!=66);
        rightTextView.setText(rightTxt);
        if (item.getType()==66){
            rightTextView.setVisibility(View.GONE);
            rightImageView.setVisibility(View.VISIBLE);
            if (item.isOpenYao()){
                rightImageView.setBackgroundResource(R.mipmap.icon_cb_oil_check);
            }else{
                rightImageView.setBackgroundResource(R.mipmap.icon_cb_oil_uncheck);
            }
        }else if (item.getType()==77){
            helper.setGone(R.id._rightImageView,false);
            rightTextView.setText(StrUtil.getDefaultValue(item.getRightText()));
        }
        helper.setGone(R.id.lineView,true);
        // Only the row whose position equals getItemCount() - 1 gets the second setGone call on
        // the divider; with 5 rows, that is position 4.
        if (helper.getAbsoluteAdapterPosition()==getItemCount()-1){
            helper.setGone(R.id.lineView,false);
        }
    }
}
