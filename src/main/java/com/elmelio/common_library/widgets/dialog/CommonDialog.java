/*
 * Shows a caller-supplied View inside a centred, full-width dialog. onCreate inflates the shared
 * layout, sizes the window and applies the immersive helper to the decor view. Only then does
 * initView put the View into contentFrameLayout and make the close area dismiss the dialog.
 */
package com.elmelio.common_library.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import common.view.helper.ImmersiveHelper;
import com.elmelio.common_library.R;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;

import java.lang.ref.WeakReference;

public class CommonDialog<T> extends Dialog {


    /*支持传入View*/
    private FrameLayout contentFrameLayout;

    /**
     * Reference to the passed View; contentView holds the View itself, so it is still there when the dialog shows it.
     */
    private WeakReference<View> viewWeakReference;

    private View contentView;

    public CommonDialog(Context context, View view) {
        super(context, R.style.common_dialogstyle);
        viewWeakReference = new WeakReference<>(view);
        contentView = view;
    }


    /**
     * Must run after setContentView, because otherwise findViewById returns null for both ids and
     * the addView and setOnClickListener calls fail.
     */
    private void initView() {
        contentFrameLayout = findViewById(R.id.contentFrameLayout);

        if (viewWeakReference != null) {
            View view = viewWeakReference.get();
            contentFrameLayout.addView(view);
        }

        findViewById(R.id.closeFilletRelativeLayout).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * Width MATCH_PARENT and height WRAP_CONTENT make the dialog span the screen width while
     * growing only as tall as the passed View needs.
     */
    private void initWindow() {
        Window window = getWindow();
        if (window == null)
            return;
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_common);

        initWindow();
        ImmersiveHelper.getInstance().apply(getWindow().getDecorView());

        initView();
    }

}
