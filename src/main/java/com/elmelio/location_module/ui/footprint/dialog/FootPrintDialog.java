/*
 * Shows a full-width dialog pinned to the bottom of the screen, with a close view and three option
 * views. The constructor sizes and places the window. onCreate inflates the layout, applies
 * ImmersiveHelper and then looks up the views. The public view fields therefore stay null until
 * Android creates the dialog, which happens on its first show(), so callers attach their own
 * listeners after that.
 */
package com.elmelio.location_module.ui.footprint.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import common.view.helper.ImmersiveHelper;
import com.elmelio.common_library.R;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;

public class FootPrintDialog extends Dialog{


    public View cameraLinearLayout;

    public View footPrintLinearLayout;

    public View photoLinearLayout;




    public FootPrintDialog(Context context) {
        super(context, R.style.common_DialogStyles);

        Window window = getWindow();
        // Without a window the constructor returns early, and the dialog keeps its default width
        // and gravity.
        if (window == null) {
            return;
        }

        // Zero decor padding lets the MATCH_PARENT width set below reach both screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        window.setAttributes(layoutParams);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.elmelio.location_module.R.layout.location_dialog_foot_print);

        ImmersiveHelper.getInstance()
                .apply(getWindow().getDecorView());

        initEvent();
    }

    private void initEvent() {

        // The close view only dismisses the dialog; no callback tells the caller it was closed.
        findViewById(com.elmelio.location_module.R.id.closeImageView).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                dismiss();
            }
        });


        photoLinearLayout=findViewById(com.elmelio.location_module.R.id.photoLinearLayout);


        footPrintLinearLayout=findViewById(com.elmelio.location_module.R.id.footPrintLinearLayout);

        cameraLinearLayout=findViewById(com.elmelio.location_module.R.id.cameraLinearLayout);
    }



}
