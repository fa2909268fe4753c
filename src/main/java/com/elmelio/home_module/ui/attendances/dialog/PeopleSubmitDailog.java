/*
 * Builds a two-button or one-button confirmation dialog whose title, message, button labels,
 * callbacks, text size and message gravity are set through chained setters. Each text setter
 * stores its value and also updates the view when the view exists, and onCreate replays the stored
 * values, so the setters work both before and after the first show. Text size is applied in show,
 * once the views exist. Back presses do not close the dialog, and of its own buttons only cancel
 * closes it; confirm leaves closing to its callback.
 */
package com.elmelio.home_module.ui.attendances.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import common.view.helper.ImmersiveHelper;

import com.blankj.utilcode.util.StringUtils;
import com.elmelio.common_library.R;

//******************人员编辑中提交************************
public class PeopleSubmitDailog extends Dialog {
    private View topLine;
    private Dialog dialog;
    private View centreLine;
    private TextView edtSize;
    public TextView dialogTitle, dialogMessage, dialogCancel, dialogConfirm;
    private String title, message, cancel, confirm;
    private PubDialogCallback cancelCallback, confirmCallback;
    /**
     * When true, onCreate hides the cancel button and the centre line view beside it.
     */
    private boolean isSingleButton = false;
    /**
     * Pixel size for the title and buttons, with ten pixels less for the message; zero keeps the
     * sizes from the layout.
     */
    private int textSize = 0;
    private int mGravity = Gravity.CENTER;

    @Override
    public void show() {
        super.show();
        // Runs after super.show, which triggers onCreate on the first call, so the views are bound
        // here. Example: setTextSize(40) gives the title and buttons 40 px and the message 30 px.
        if (dialogTitle != null && textSize != 0) {
            dialogTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        if (dialogMessage != null && textSize != 0) {
            dialogMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize - 10);
        }
        if (dialogCancel != null && textSize != 0) {
            dialogCancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        if (dialogConfirm != null && textSize != 0) {
            dialogConfirm.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    @Override
    public void cancel() {

        super.cancel();
    }

    public PeopleSubmitDailog(Context context) {
        super(context, R.style.common_pub_dialogstyle);

    }


    /**
     * Unlike the other two constructors, this one uses common_dialogstyle instead of
     * common_pub_dialogstyle.
     */
    public PeopleSubmitDailog(Context context, boolean isSingleButton) {
        super(context, R.style.common_dialogstyle);
        this.isSingleButton = isSingleButton;
    }

    // the theme argument is ignored; the common style is always used
    public PeopleSubmitDailog(Context context, int themeResId) {
        super(context, R.style.common_pub_dialogstyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.common_pub_dialog);
        dialog = this;
        ImmersiveHelper.getInstance().apply(dialog.getWindow().getDecorView());
        // Back presses and outside taps are ignored, so only the cancel button or the caller can
        // close the dialog.
        dialog.setCancelable(false);
        dialogTitle = (TextView) this.findViewById(R.id.dialog_title);
        dialogMessage = (TextView) this.findViewById(R.id.dialog_message);
        dialogCancel = (TextView) this.findViewById(R.id.dialog_cancel);
        dialogConfirm = (TextView) this.findViewById(R.id.dialog_confirm);
        centreLine = findViewById(R.id.centre_line);
        topLine = findViewById(R.id.top_line);
        edtSize = (TextView) findViewById(R.id.edt_size);
        if (isSingleButton) {
            centreLine.setVisibility(View.GONE);
            dialogCancel.setVisibility(View.GONE);
        }
        // Replays the values given before onCreate, when the views were still null. setMessage
        // runs before setGravity because gravity is applied only once a message is stored.
        setTitle(title);
        setMessage(message);
        setCancel(cancel);
        setConfirm(confirm);
        setGravity(mGravity);

        dialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is cancelled before the callback runs, and the cancel callback is
                // invoked through the same onConfirmListener method as confirm.
                dialog.cancel();
                if (cancelCallback != null) {
                    cancelCallback.onConfirmListener();
                }
            }
        });
        dialogConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm does not close the dialog, so its callback must call dismiss if the
                // dialog should go away.
                if (confirmCallback != null)
                    confirmCallback.onConfirmListener();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public interface PubDialogCallback {
        public void onConfirmListener();
    }

    public PeopleSubmitDailog setTitle(String title) {
        this.title = title;
        // A non-null title, even an empty one, is shown. A null title hides the view, because
        // StringUtils.isEmpty treats null as empty.
        if (dialogTitle != null && title != null) {
            dialogTitle.setVisibility(View.VISIBLE);
            dialogTitle.setText(this.title);
        } else if (dialogTitle != null && StringUtils.isEmpty(this.title)) {
            dialogTitle.setVisibility(View.GONE);
        }
        return this;
    }

    public PeopleSubmitDailog setMessage(String message) {
        this.message = message;
        if (dialogMessage != null && message != null) {
            dialogMessage.setText(message);
        }
        return this;
    }

    public PeopleSubmitDailog setCancel(String cancel) {
        this.cancel = cancel;
        if (dialogCancel != null && cancel != null) {
            dialogCancel.setText(cancel);
        }
        return this;
    }

    public PeopleSubmitDailog setCancelCallback(PubDialogCallback cancelCallback) {
        this.cancelCallback = cancelCallback;
        return this;
    }

    public PeopleSubmitDailog setConfirm(String confirm) {
        this.confirm = confirm;
        if (dialogConfirm != null && confirm != null) {
            dialogConfirm.setText(confirm);
        }
        return this;
    }

    public PeopleSubmitDailog setConfirmCallback(PubDialogCallback confirmCallback) {
        this.confirmCallback = confirmCallback;
        return this;
    }

    public PeopleSubmitDailog setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public PeopleSubmitDailog setGravity(int mGravity) {
        this.mGravity = mGravity;
        // Gravity reaches the view only when a message has been stored; otherwise it is only kept,
        // and onCreate applies it under the same condition.
        if (dialogMessage != null && message != null) {
            dialogMessage.setGravity(mGravity);
        }
        return this;
    }
}
