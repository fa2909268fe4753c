/*
 * Shows a non-cancelable agreement prompt with three welcome paragraphs from string resources, two
 * links that open WebViewActivity on the service and privacy agreements, and an optional title,
 * message and button texts. Each setter stores its value and pushes it to the view only if the
 * view already exists. onCreate replays the stored values, so the setters work both before and
 * after show. The cancel button closes the dialog and then runs the cancel callback. The confirm
 * button only runs the confirm callback and leaves the dialog open, so that callback decides
 * whether to dismiss it.
 */
package com.elmelio.common_library.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import common.view.helper.ImmersiveHelper;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.common_library.R;
import com.elmelio.common_library.ui.webview.view.WebViewActivity;

public class AgreementDialog extends Dialog {
    /**
     * Set to this dialog in onCreate. The anonymous listeners use it for the context and for
     * cancel.
     */
    private Dialog dialog;
    private TextView dialogTitle, dialogMessage, dialogCancel, dialogConfirm;

    private TextView dialogMessage1, dialogMessage2, dialogMessage3;
    private View centreLine, topLine;

    private PubDialogCallback cancelCallback;
    private PubDialogCallback confirmCallback;
    private String title;
    private String message;
    private String cancel;
    private String confirm;
    /**
     * When true, onCreate hides the cancel button and the line between the buttons.
     */
    private boolean isSingleButton = false;

    /**
     * Every constructor applies common_dialogstyle. Only the constructor that takes the boolean
     * changes isSingleButton.
     */
    public AgreementDialog(Context context) {
        super(context, R.style.common_dialogstyle);
    }

    /**
     * @param isSingleButton 隐藏取消按钮的标志
     */
    public AgreementDialog(Context context, boolean isSingleButton) {
        super(context, R.style.common_dialogstyle);
        this.isSingleButton = isSingleButton;
    }

    public AgreementDialog(Context context, int themeResId) {
        super(context, R.style.common_dialogstyle);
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
        // The views exist only after this call, so every findViewById below depends on it.
        setContentView(R.layout.common_agreement_dialog);
        dialog = this;
        ImmersiveHelper.getInstance().apply(getWindow().getDecorView());
        // The back key and outside touches do not close the dialog, so closing is left to the
        // cancel button or to code that calls dismiss.
        dialog.setCancelable(false);
        dialogTitle = findViewById(R.id.dialog_title);
        dialogMessage = findViewById(R.id.dialog_message);
        dialogMessage1 = findViewById(R.id.dialog_message1);
        dialogMessage2 = findViewById(R.id.dialog_message2);
        dialogMessage3 = findViewById(R.id.dialog_message3);
        dialogCancel = findViewById(R.id.dialog_cancel);
        dialogConfirm = findViewById(R.id.dialog_confirm);
        centreLine = findViewById(R.id.centre_line);
        topLine = findViewById(R.id.top_line);
        dialogMessage1.setText(getContext().getResources().getString(R.string.welcome_message));
        dialogMessage2.setText(getContext().getResources().getString(R.string.welcome_message1));
        dialogMessage3.setText(getContext().getResources().getString(R.string.welcome_message2));
        // Opens WebViewActivity with "title" and "toUrl" extras. The page address is fixed in each
        // of the two listeners.
        findViewById(R.id.tv1_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("title","服务协议");
                bundle.putString("toUrl","http://agreement.example:8681/agreement/carhouse/userAgreement.html");
                Intent intent=new Intent(dialog.getContext(),WebViewActivity.class);
                intent.putExtras(bundle);
                dialog.getContext().startActivity(intent);
            }
        });
        findViewById(R.id.tv2_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("title","隐私协议");
                bundle.putString("toUrl","http://agreement.example:8681/agreement/carhouse/privacyAgreement.html");
                Intent intent=new Intent(dialog.getContext(),WebViewActivity.class);
                intent.putExtras(bundle);
                dialog.getContext().startActivity(intent);
            }
        });
        // The flag is read only here, so it has to come through the constructor before the dialog
        // is first shown.
        if (isSingleButton){
            centreLine.setVisibility(View.GONE);
            dialogCancel.setVisibility(View.GONE);
        }
        // Replays values set before show. Null texts leave the layout's own text, and a null title
        // hides the title view.
        setTitle(title);
        setMessage(message);
        setCancel(cancel);
        setConfirm(confirm);

        dialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is cancelled before the callback runs, so the callback sees it
                // already closed. The cancel callback uses the same onConfirmListener method as
                // confirm.
                dialog.cancel();
                if (cancelCallback != null) {
                    cancelCallback.onConfirmListener();
                }
            }
        });

        dialogConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing dismisses the dialog here, and with no confirm callback set the button
                // does nothing.
                if (confirmCallback != null) {
                    confirmCallback.onConfirmListener();
                }
            }
        });
    }

    public AgreementDialog setMessage(String message) {
        this.message = message;
        // Before onCreate the view is null and the text is only stored. A null message keeps
        // whatever text the view already shows.
        if (dialogMessage != null) {
            if (message != null)
                dialogMessage.setText(message);
        }
        return this;
    }

    public AgreementDialog setTitle(String title) {
        this.title = title;
        // A non-null title sets the text, even when it is empty. A null title hides the view, and
        // a later non-null title does not make it visible again.
        if (dialogTitle != null && title != null) {
            dialogTitle.setText(title);
        } else if (dialogTitle != null && StringUtils.isEmpty(this.title)) {
            dialogTitle.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Same store-then-apply pattern as setMessage, here for the cancel button text.
     */
    public AgreementDialog setCancel(String cancel) {
        this.cancel = cancel;
        if (dialogCancel != null) {
            if (cancel != null) {
                dialogCancel.setText(cancel);

            }

        }
        return this;
    }

    /**
     * The callback setters return this for chaining. They may be called before or after show,
     * because the listeners read the fields at click time.
     */
    public AgreementDialog setCancelCallback(PubDialogCallback cancelCallback) {
        this.cancelCallback = cancelCallback;
        return this;
    }

    public AgreementDialog setConfirm(String confirm) {
        this.confirm = confirm;
        if (dialogConfirm != null) {
            if (confirm != null) {
                dialogConfirm.setText(confirm);
            }
        }
        return this;
    }

    public AgreementDialog setConfirmCallback(PubDialogCallback confirmCallback) {
        this.confirmCallback = confirmCallback;
        return this;
    }

    /**
     * One callback type shared by both buttons.
     */
    public interface PubDialogCallback {
        void onConfirmListener();
    }

}
