/*
 * Binds each important-personnel attendance entry in the nested list of the personnel card. It
 * fills a title built from the name, the attendance and total counts, and five status counts in
 * big/small text views. It also loads an image through GlideUtils, with a placeholder chosen from
 * the entry's job type.
 */
package com.elmelio.home_module.ui.home.adapters;

import android.text.TextUtils;
import android.widget.ImageView;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.GlideUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.HorizontalBigAndSmallTextView;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.home.GetEmpCountListByImportantJodBean;

/**
 * 描述：HomePagePersonImportPersonAdapter 重点人员出勤
 */
public class HomePagePersonImportPersonAdapter extends MyBaseQuickAdapter<GetEmpCountListByImportantJodBean, MyBaseViewHolder> {
    public HomePagePersonImportPersonAdapter() {
        super(R.layout.home_item_home_page_p_import_person);
    }

    @Override
    protected void convert(MyBaseViewHolder viewHolder, GetEmpCountListByImportantJodBean getEmpCountListByImportantJodBean) {
        // The name, or its default, gets the literal suffix "出勤" appended.
        viewHolder.setText(R.id.titleTextView, StrUtil.getDefaultValue(getEmpCountListByImportantJodBean.getName()) + "出勤");
        viewHolder.setText(R.id.oneTextView, StrUtil.getDefaultValue(getEmpCountListByImportantJodBean.getAttendance()));
        viewHolder.setText(R.id.twoTextView, StrUtil.getDefaultValue(getEmpCountListByImportantJodBean.getTotal()));
        HorizontalBigAndSmallTextView missCardView = (HorizontalBigAndSmallTextView) viewHolder.getView(R.id.missCardView);
        missCardView.setText(StrUtil.getDefaultValue(getEmpCountListByImportantJodBean.getMissCard()));
        HorizontalBigAndSmallTextView leaveView = (HorizontalBigAndSmallTextView) viewHolder.getView(R.id.leaveView);
        leaveView.setText(StrUtil.getDefaultValue(getEmpCountListByImportantJodBean.getLeave()));
        HorizontalBigAndSmallTextView lateView = (HorizontalBigAndSmallTextView) viewHolder.getView(R.id.lateView);
        lateView.setText(StrUtil.getDefaultValue(getEmpCountListByImportantJodBean.getLate()));
        HorizontalBigAndSmallTextView fieldworkView = (HorizontalBigAndSmallTextView) viewHolder.getView(R.id.fieldworkView);
        fieldworkView.setText(StrUtil.getDefaultValue(getEmpCountListByImportantJodBean.getFieldwork()));
        HorizontalBigAndSmallTextView restView = (HorizontalBigAndSmallTextView) viewHolder.getView(R.id.restView);
        restView.setText(StrUtil.getDefaultValue(getEmpCountListByImportantJodBean.getRest()));
        ImageView imageView = (ImageView) viewHolder.getView(R.id.imageView);
        // Job types "1", "2" and "3" each select their own mipmap icon. Any other value, including
        // null (TextUtils.equals returns false for it), uses the rounded background drawable.
        String jodType = getEmpCountListByImportantJodBean.getJodType();
        String imgUrl = getEmpCountListByImportantJodBean.getImgUrl();
        int placeHolderRes;
        if (TextUtils.equals(jodType, "1")) {
            placeHolderRes = R.mipmap.common_ic_lian;
        } else if (TextUtils.equals(jodType, "2")) {
            placeHolderRes = R.mipmap.common_ic_pai;
        } else if (TextUtils.equals(jodType, "3")) {
            placeHolderRes = R.mipmap.common_ic_ban;
        } else {
            placeHolderRes = R.drawable.common_bg_edd1d2_radius_10;
        }
        // The image URL and the chosen placeholder go to the shared GlideUtils instance, with
        // mContext from the base adapter.
        GlideUtils.getInstance().loadImage(mContext, imageView, imgUrl, placeHolderRes);
    }
}
