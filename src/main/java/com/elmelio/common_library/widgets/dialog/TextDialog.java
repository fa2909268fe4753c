/*
 * Shows a plain text message in a full-width dialog that closes on back or on an outside tap. The
 * layout and window are set up in onCreate, so setContent works only after the dialog has been
 * shown. A gravity passed to setGravity reaches the window only if it is set before that first
 * show. Both setters return the dialog, so calls can be chained.
 */
package com.elmelio.common_library.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import common.view.helper.ImmersiveHelper;
import com.elmelio.common_library.R;

public class TextDialog extends Dialog {
    private int mGravity = Gravity.CENTER;
    private TextView textView;

    public TextDialog(Context context) {
        super(context, R.style.common_dialogstyle);
    }

    private void initWindow() {
        Window window = getWindow();
        if (window == null) return;
        window.setGravity(mGravity);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_text);
        initWindow();
        ImmersiveHelper.getInstance().apply(getWindow().getDecorView());
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        textView = (TextView) findViewById(R.id.textView);
        // This only stores the current value again; the window's gravity was already applied in
        // initWindow above.
        setGravity(mGravity);
    }

    public TextDialog setContent(String content) {
        textView.setText(content);
        return this;
    }

    /**
     * Stores the value in mGravity, which the window takes when the dialog is created. Returns
     * the dialog for chaining.
     */
    public TextDialog setGravity(int gravity) {
        this.mGravity = gravity;
        return this;
    }
}
