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

/**
 * Dialog that places one caller-supplied View into contentFrameLayout and dismisses when the close
 * area is tapped.
 */
public class CommonDialog<T> extends Dialog {


    /*支持传入View*/
    private FrameLayout contentFrameLayout;

    /**
     * Held weakly so this dialog keeps no strong reference to the passed View.
     */
    private WeakReference<View> viewWeakReference;

    public CommonDialog(Context context, View view) {
        super(context, R.style.common_dialogstyle);
        viewWeakReference = new WeakReference<>(view);
    }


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
        // Must come first: initWindow and the immersive call use the window, and initView looks up
        // views from this layout.
        setContentView(R.layout.common_dialog_common);

        initWindow();
        ImmersiveHelper.getInstance().apply(getWindow().getDecorView());

        initView();
    }

}
