/*
 * Shows a short text message in an undimmed, full-width dialog that can close itself, like a
 * toast. showAndAutoClose shows the dialog and schedules a dismiss three seconds later. It first
 * clears any pending dismiss, so repeated calls restart the timer. manualClose cancels that timer
 * and dismisses at once. setContent needs onCreate to have run, so call it after showing.
 */
package com.elmelio.common_library.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import common.view.helper.ImmersiveHelper;
import com.elmelio.common_library.R;

public class ToastDialog extends Dialog {
    private int mGravity = Gravity.CENTER;
    private TextView textView;
    private Handler handler;

    public ToastDialog(Context context) {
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

    public void manualClose() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_toast);
        initWindow();
        ImmersiveHelper.getInstance().apply(getWindow().getDecorView());
        getWindow().setDimAmount(0f);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        textView = (TextView) findViewById(R.id.textView);
        setGravity(mGravity);
    }

    public void setContent(String content) {
        textView.setText(content);
    }

    public void setGravity(int gravity) {
        this.mGravity = gravity;
    }

    public void showAndAutoClose() {
        super.show();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Handler() binds to the calling thread's Looper, so this method must be called on a
        // thread that has one, normally the main thread.
        handler = new Handler();
        handler.postDelayed(() -> {
            // The check skips the dismiss when the dialog was already closed by hand or by the
            // user.
            if (getContext() != null && isShowing()) {
                dismiss();
            }
        }, 3000L);
    }
}
