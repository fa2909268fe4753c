/*
 * Shows a loading dialog with a spinning image and a text label, which a tap outside cannot close.
 * onCreate inflates the layout, fills the label from the stored title and loads a rotation
 * animation with a linear interpolator. onStart starts the spin on the image and onStop clears it,
 * so the image turns only while the dialog is started. setTitles only changes the stored title,
 * and show() copies it onto the label once the view exists. cancel and dismiss catch and print any
 * exception thrown by the base class.
 */
package com.elmelio.base_library.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import common.view.helper.ImmersiveHelper;

import com.blankj.utilcode.util.StringUtils;
import com.elmelio.common_library.R;

public class LoadingDialog extends Dialog{
    private LoadingDialog dialog;
    private Animation operatingAnim;
    private String title;
    TextView titleTextView;
    ImageView iv_loding;

    public LoadingDialog(Context context) {
        super(context, R.style.common_dialogstyle2);
        title = context.getString(R.string.dialog_loading);
    }

    public LoadingDialog(Context context, String title) {
        super(context, R.style.common_dialogstyle2);
        this.title = context.getString(R.string.dialog_loading);
        this.title = title;
    }

    /**
     * Takes effect at the next show(); a dialog already on screen keeps its text until then, and
     * on the first show onCreate reads the field directly.
     */
    public void setTitles(String title) {
        this.title = title;
    }

    @Override
    public void show() {
        super.show();
        // super.show() runs onCreate on the first show, so the label normally exists here; a null
        // or empty title leaves the label's current text unchanged.
        if (null != titleTextView && !StringUtils.isEmpty(title)) {
            titleTextView.setText(title);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_loading2);
        dialog = this;
        ImmersiveHelper.newInstance().apply(getWindow().getDecorView());
        iv_loding = findViewById(R.id.iv_loding);
        titleTextView = findViewById(R.id.loading_text);
        titleTextView.setText(title);
        // Loaded here but started only in onStart, which the dialog runs after onCreate, so the
        // animation is never null when it is started.
        operatingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.base_anim_rotate_dialog);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if(iv_loding != null){
            iv_loding.startAnimation(operatingAnim);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(iv_loding != null){
            iv_loding.clearAnimation();
        }
    }

    @Override
    public void cancel() {
        try {
            super.cancel();
            dialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
            dialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
