/*
 * A choice dialog anchored to the bottom of the screen, whose window spans the full width with no
 * padding around its content. The constructor sizes and places the window, and onCreate inflates
 * the layout and binds the camera, photo and return views through ButterKnife. The return text
 * closes the dialog. The camera and photo views are public fields with no listeners set here, so
 * callers wire them after show, once binding has filled them.
 */
package com.elmelio.common_library.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import common.view.helper.ImmersiveHelper;
import com.elmelio.common_library.R;
import com.elmelio.common_library.R2;
import com.elmelio.common_library.utils.NoDoubleClickUtils;

/**
 * 底部弹出的选择dialog
 */
public class BottomChooseDialogs extends Dialog {

    @BindView(R2.id.camera_text)
    public TextView cameraText;
    @BindView(R2.id.photo_text)
    public TextView photoText;

    @BindView(R2.id.camera_layout)
    LinearLayout cameraLayout;
    @BindView(R2.id.return_text)
    public TextView returnText;
    private Context mContext;
    @BindView(R2.id.lin_app_pic)
    public LinearLayout linAppPic;

    public BottomChooseDialogs(Context context) {
        super(context, R.style.common_DialogStyles);
        mContext = context;


        Window window = this.getWindow();

        // Without a window there is nothing to size or place, so the constructor stops here.
        if (window == null) {
            return;
        }
        // 去掉外部的padding，内部自适应
        View childView = window.getDecorView();
        childView.setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;

        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        window.setAttributes(lp);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_choose_bottom);
        ImmersiveHelper.getInstance().apply(getWindow().getDecorView());
        // Binding needs the content view, so it must come after setContentView.
        ButterKnife.bind(this);


    }


    @OnClick(R2.id.return_text)
    public void onViewClicked() {
        // A tap that NoDoubleClickUtils reports as a double click is ignored, so a quick second
        // tap does not dismiss again.
        if (!NoDoubleClickUtils.isDoubleClick()) {
            dismiss();
        }
    }
}
