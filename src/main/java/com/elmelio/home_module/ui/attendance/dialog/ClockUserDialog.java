/*
 * Shows one person's details from a RegisterLogListBean (name, work number, rank, contact) in a
 * dialog, with a rounded photo loaded by Glide. The constructor stores the bean, and onCreate
 * binds the views through ButterKnife and fills them. The click handlers then read that state: the
 * displayed phone text decides whether to dial, and the photo path kept in strPhoto feeds a
 * full-screen preview. The photo view stays hidden until the image loads, and that visibility
 * decides whether a tap opens the preview.
 */
package com.elmelio.home_module.ui.attendance.dialog;
import com.bumptech.glide.Glide;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import widget.ToastUtils;
import common.view.helper.ImmersiveHelper;
import com.blankj.utilcode.util.PhoneUtils;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elmelio.common_library.utils.ImageUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.RegisterLogListBean;

import java.util.ArrayList;
import java.util.List;

public class ClockUserDialog extends Dialog {

    private Context context;
    private RegisterLogListBean bean;
    @BindView(R2.id.tv_name) TextView tvName;
    @BindView(R2.id.tv_work_no) TextView tvWorkNo;
    @BindView(R2.id.tv_post) TextView tvPost;
    @BindView(R2.id.tv_phone) TextView tvPhone;
    @BindView(R2.id.image_photo) ImageView imagePhoto;
    private String strPhoto;

    public ClockUserDialog(Context context, RegisterLogListBean bean) {
        super(context, R.style.common_dialogstyle);
        this.context = context;
        // Substituting an empty bean lets onCreate call getters without checking bean for null;
        // each getter result is still checked on its own.
        if(bean == null) {
            this.bean = new RegisterLogListBean();
        } else {
            this.bean = bean;
        }
    }

    @OnClick(R2.id.tv_cancel)
    void onCancel() {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_clock_user);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        ImmersiveHelper.getInstance().apply(getWindow().getDecorView());
        // A full-width, content-height window; zeroing the decor view's padding lets the content
        // reach the window edges.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        // Null fields display as empty text, so onPhone sees "" when no contact is present.
        tvName.setText(bean.getEmployeeName() == null ? "" : bean.getEmployeeName());
        tvWorkNo.setText(bean.getWorkNo() == null ? "" : bean.getWorkNo());
        tvPost.setText(bean.getUserRank() == null ? "" : bean.getUserRank());
        tvPhone.setText(bean.getUserContact() == null ? "" : bean.getUserContact());
        // Corner radius of 10 px; the placeholder and error colours are set, but the custom target
        // below handles only a successful result.
        BaseRequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(10));
        requestOptions.placeholder(R.color.base_color_e6e6e6);
        requestOptions.error(R.color.base_color_e6e6e6);
        // Hidden first so that only a successful load reveals the photo; onPreview checks this
        // visibility.
        imagePhoto.setVisibility(View.GONE);
        // Kept in a field so onPreview reuses the same resolved path instead of resolving it
        // again.
        strPhoto = ImageUtils.urlPath(bean.getPhotoUrl());
        // Only onResourceReady is overridden, so when loading fails imagePhoto stays GONE and
        // tapping it opens nothing.
        Glide.with(context).load(strPhoto).apply(requestOptions).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                imagePhoto.setImageDrawable(resource);
                imagePhoto.setVisibility(View.VISIBLE);
            }
        });
    }

    @OnClick(R2.id.tv_phone)
    void onPhone() {
        String phone = tvPhone.getText().toString();
        // Reads the TextView rather than the bean, so it dials exactly what is shown. It returns
        // early when that text is empty or getTrueUserContact() is false.
        if(phone.equals("") || !bean.getTrueUserContact()){
            return;
        }
        // Numbers starting with "100" are rejected instead of dialed
        if(phone.startsWith("100")){
            ToastUtils.show("此号码为无效号码");
        }else{
            PhoneUtils.dial(phone);
        }
    }

    @OnClick(R2.id.image_photo)
    void onPreview() {
        // Guards the preview so it opens only after Glide has delivered the photo.
        if(imagePhoto.getVisibility() == View.VISIBLE) {
            strPhoto = StrUtil.getDefaultValue(strPhoto);
            List<LocalMedia> list = new ArrayList<>();
            LocalMedia picture = new LocalMedia();
            picture.setPathUrl(strPhoto);
            list.add(picture);
            // The preview always gets a one-item list holding this photo path, with icon_people1
            // set as its error image.
            CommonImageDialog dialog = new CommonImageDialog(getContext(), list);
            dialog.setErrorDefaultPhoto(R.mipmap.icon_people1);
            dialog.show();
        }
    }
}
