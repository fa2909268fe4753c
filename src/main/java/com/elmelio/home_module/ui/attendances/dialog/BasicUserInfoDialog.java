/*
 * Shows a centered, full-width dialog with a person's name, number, rank name, phone, a gender
 * icon and a photo. All values come in through the constructor and stay in fields until the layout
 * exists. onCreate sets the content view, sizes the window, applies the immersive helper to the
 * decor view, fills the views in initView, then wires clicks in initEvent. That order matters
 * because initEvent attaches listeners to view fields that only initView assigns. Tapping the
 * photo opens it enlarged, tapping the phone opens the dialer, and the close layout dismisses the
 * dialog.
 */
package com.elmelio.home_module.ui.attendances.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import common.view.helper.ImmersiveHelper;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.common_library.utils.GlideUtils;
import com.elmelio.common_library.utils.ImageUtils;
import com.elmelio.common_library.widgets.FilletRelativeLayout;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class BasicUserInfoDialog extends Dialog {

    private TextView titleTextView;
    private TextView tvName;
    private TextView tvNo;
    private TextView tvRankName;
    private TextView tvPhone;
    private ImageView imgSex;
    private ImageView img;
    private FilletRelativeLayout closeFilletRelativeLayout;
    private String name;
    private String no;
    private String rankName;
    private String phone;
    private String imgSexUrl;
    private String imgUrl;

    /**
     * Only stores the values; no view exists yet, so nothing is shown until onCreate runs
     * initView.
     */
    public BasicUserInfoDialog(Context context, String name, String no, String rankName, String phone, String imgSexUrl, String imgUrl) {
        super(context, R.style.common_dialogstyle);
        this.name = name;
        this.no = no;
        this.rankName = rankName;
        this.phone = phone;
        this.imgSexUrl = imgSexUrl;
        this.imgUrl = imgUrl;
    }

    private void initEvent() {
        closeFilletRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The enlarged view gets the raw imgUrl in a one-item list, while the thumbnail below is
        // loaded from ImageUtils.urlPath(imgUrl).
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //展示大图
                List<LocalMedia> list = new ArrayList<>();
                list.add(new LocalMedia(0, "", "", imgUrl));
                new CommonImageDialog(getContext(), list).show();
            }
        });
        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty phone is turned into "" so PhoneUtils.dial never receives null.
                PhoneUtils.dial(StringUtils.isEmpty(phone) ? "" : phone);
            }
        });
    }

    private void initView() {
        tvName = findViewById(R.id.tv_name);
        tvNo = findViewById(R.id.tv_no);
        tvRankName = findViewById(R.id.tv_rank_name);
        tvPhone = findViewById(R.id.tv_phone);
        titleTextView = findViewById(R.id.titleTextView);
        titleTextView.setText("基本信息");
        titleTextView.setTextColor(getContext().getResources().getColor(R.color.base_color_1C2C4A));
        imgSex = findViewById(R.id.img_sex);
        img = findViewById(R.id.img);
        tvName.setText(name);
        tvNo.setText(no);
        tvRankName.setText(rankName);
        tvPhone.setText(phone);
        closeFilletRelativeLayout = findViewById(R.id.closeFilletRelativeLayout);
        // imgSexUrl is compared as a flag, not loaded as a URL: exactly "0" picks the woman icon
        // and any other value picks the man icon.
        if (StringUtils.equals("0", imgSexUrl)) {
            imgSex.setImageResource(R.mipmap.common_woman_icon);
        } else imgSex.setImageResource(R.mipmap.common_man_icon);
        // The photo is loaded asynchronously through the shared Glide helper, with the given
        // drawable passed as its last argument.
        GlideUtils.getInstance().loadImage(getContext(), img, ImageUtils.urlPath(imgUrl), 12, R.drawable.common_bg_edd1d2_radius_10);
    }

    private void initWindow() {
        Window window = getWindow();
        // Without a window the sizing is skipped and the theme's defaults stay in effect.
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.CENTER);
        // Full screen width with the height following the layout's content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_base_user_info);
        // Window sizing and the immersive helper run after setContentView so they act on the decor
        // view that holds this layout.
        initWindow();
        ImmersiveHelper.getInstance().apply(getWindow().getDecorView());
        initView();
        initEvent();
    }


    @Override
    public void show() {
        super.show();
    }


}
