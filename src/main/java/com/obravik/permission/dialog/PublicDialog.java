/*
 * A full-width dialog with an optional title, optional content, and confirm and cancel buttons,
 * all set through chained setters. Each setter stores its value and updates its view only once the
 * views are bound. The views are bound in onCreate, which Dialog runs on the first show(). show()
 * then applies every stored value again, so values set before the first show still appear. Tapping
 * cancel dismisses the dialog and then calls the cancel listener. Tapping confirm only calls the
 * confirm listener and leaves the dialog open, so that listener must dismiss it if needed.
 */
package com.obravik.permission.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import app.res.IdRes;
import app.res.LayoutRes;
import app.res.permission.StyleRes;

public class PublicDialog extends Dialog {
    private String titleText;
    private String contentText;
    private ConfirmListener confirmListener;
    private CancelListener cancelListener;
    private boolean cancelHidden;

    private TextView titleView;
    private TextView contentView;
    private TextView cancelView;
    private TextView confirmView;

    /**
     * Default button labels, used until a setter replaces them; a null or empty label hides its
     * button.
     */
    private String confirmText = "确定";
    private String cancelText = "取消";

    public PublicDialog(Context context) {
        super(context, StyleRes.permissionDialogStyle);
    }

    /**
     * Must run after setContentView, or every findViewById returns null. Cancel dismisses before
     * notifying its listener, so the listener sees a closed dialog; confirm does not dismiss at
     * all.
     */
    private void bindViews() {
        titleView = findViewById(IdRes.titleTextView);
        contentView = findViewById(IdRes.contentTextView);
        cancelView = findViewById(IdRes.cancelTextView);
        confirmView = findViewById(IdRes.confirmTextView);
        cancelView.setOnClickListener(view -> {
            dismiss();
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        });
        confirmView.setOnClickListener(view -> {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        });
    }

    public PublicDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        // Before onCreate the views are still null, so only the field is stored and show() applies
        // it later; a null or empty text hides the view.
        if (cancelView != null) {
            cancelView.setText(TextUtils.isEmpty(cancelText) ? "" : cancelText);
            cancelView.setVisibility(TextUtils.isEmpty(cancelText) ? View.GONE : View.VISIBLE);
        }
        return this;
    }

    public PublicDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        if (confirmView != null) {
            confirmView.setText(TextUtils.isEmpty(confirmText) ? "" : confirmText);
            confirmView.setVisibility(TextUtils.isEmpty(confirmText) ? View.GONE : View.VISIBLE);
        }
        return this;
    }

    public PublicDialog setContentText(String contentText) {
        this.contentText = contentText;
        if (contentView != null) {
            contentView.setText(TextUtils.isEmpty(contentText) ? "" : contentText);
            contentView.setVisibility(TextUtils.isEmpty(contentText) ? View.GONE : View.VISIBLE);
        }
        return this;
    }

    public PublicDialog setCancelHidden(boolean cancelHidden) {
        this.cancelHidden = cancelHidden;
        // Hides or shows the cancel view at once; the next show() combines this flag with
        // cancelText, so an empty cancelText still keeps the button hidden.
        if (cancelView != null) {
            cancelView.setVisibility(cancelHidden ? View.GONE : View.VISIBLE);
        }
        return this;
    }

    public PublicDialog setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public PublicDialog setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    public PublicDialog setTitleText(String titleText) {
        this.titleText = titleText;
        if (titleView != null) {
            titleView.setText(TextUtils.isEmpty(titleText) ? "" : titleText);
            titleView.setVisibility(TextUtils.isEmpty(titleText) ? View.GONE : View.VISIBLE);
        }
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindViews looks up its ids.
        setContentView(LayoutRes.permission_dialog_public);
        Window window = getWindow();
        if (window != null) {
            // Full-width and wrap-content height; zero decor padding lets the content reach both
            // screen edges.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.getDecorView().setPadding(0, 0, 0, 0);
        }
        bindViews();
    }

    @Override
    public void show() {
        // super.show() comes first because on the first show it triggers onCreate, which binds the
        // views used below.
        super.show();
        if (TextUtils.isEmpty(titleText)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(titleText);
            titleView.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(contentText)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setText(contentText);
            contentView.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(confirmText)) {
            confirmView.setVisibility(View.GONE);
        } else {
            confirmView.setText(confirmText);
            confirmView.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(cancelText)) {
            cancelView.setVisibility(View.GONE);
        } else {
            cancelView.setText(cancelText);
            cancelView.setVisibility(View.VISIBLE);
        }
        // cancelHidden can also hide the cancel button, even when cancelText is set; an empty
        // cancelText keeps it hidden.
        cancelView.setVisibility(cancelHidden || TextUtils.isEmpty(cancelText) ? View.GONE : View.VISIBLE);
    }

    public interface CancelListener {
        void onCancel();
    }

    public interface ConfirmListener {
        void onConfirm();
    }

}
