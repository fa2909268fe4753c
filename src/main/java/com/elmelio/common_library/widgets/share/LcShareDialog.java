/*
 * Shows a bottom dialog that offers three share targets and reports the chosen one as a fixed
 * position. Each tap dismisses the dialog and then passes that position to the listener. Cancel
 * only dismisses.
 */
package com.elmelio.common_library.widgets.share;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.elmelio.common_library.R;

/**
 * 分享方式选择：0 分享截图（setShowSharePhoto 打开时才有），1 分享小程序，2 分享链接；点选后关闭并回调位置
 */
public class LcShareDialog extends Dialog {

    /**
     * Optional. While it is null, a tap only closes the dialog.
     */
    private OnItemClickListener onItemClickListener;

    public LcShareDialog(Context context) {
        super(context);
        // Must come before setContentView; Android rejects window features requested after content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.common_helpers_lc_share_dialog);
        Window window = getWindow();
        if (window != null) {
            // The dialog sits at the bottom of the screen at full width and at its content's
            // height.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The order of this array fixes the reported positions. Hiding the photo entry leaves the
        // mini-program entry at 1 and the link entry at 2.
        int[] items = {R.id.lc_share_photo, R.id.lc_share_mini_program, R.id.lc_share_link};
        for (int i = 0; i < items.length; i++) {
            // The loop index is copied into a local, so each lambda keeps its own position.
            int position = i;
            findViewById(items[i]).setOnClickListener(v -> {
                // The dialog closes before the listener runs, so the listener can start sharing
                // without the dialog on top.
                dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(position);
                }
            });
        }
        findViewById(R.id.lc_share_cancel).setOnClickListener(v -> dismiss());
        // The photo entry starts hidden, so position 0 is reported only after
        // setShowSharePhoto(true).
        setShowSharePhoto(false);
    }

    public void setShowSharePhoto(boolean show) {
        findViewById(R.id.lc_share_photo).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
