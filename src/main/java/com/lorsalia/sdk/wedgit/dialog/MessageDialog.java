/*
 * Shows a dialog with an optional title, an optional message, and either one neutral button or a
 * negative/positive pair. MessageDialogBuilder collects the texts, listeners and cancelable flag.
 * build passes it to create, which copies them into a new dialog through private setters. onCreate
 * applies the cancelable flag, and onViewCreated wires each button to run its listener and then
 * dismiss. It also hides every view whose text is empty.
 */
package com.lorsalia.sdk.wedgit.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.resource.LayoutRes;
import app.ui.resource.ViewIdRes;

import com.lorsalia.sdk.base.BaseDialog;

/**
 * 消息dialog
 */
public class MessageDialog extends BaseDialog {
    private OnButtonClickListener positiveListener;
    private OnButtonClickListener negativeListener;
    private OnButtonClickListener neutralListener;
    private CharSequence positiveText;
    private CharSequence negativeText;
    private CharSequence neutralText;
    private CharSequence title;
    private CharSequence message;
    /**
     * create always overwrites this with the builder's flag, which is false unless
     * setCancelable2(true) was called.
     */
    private boolean cancelable = true;

    public static MessageDialog create(MessageDialogBuilder builder) {
        MessageDialog message = new MessageDialog();
        message.setCancelableOption(builder.cancelable);
        message.setPositiveButton(builder.positiveText, builder.positiveListener);
        message.setNegativeButton(builder.negativeText, builder.negativeListener);
        message.setNeutralButton(builder.neutralText, builder.neutralListener);
        message.setTitleText(builder.title);
        message.setMessageText(builder.message);
        return message;
    }

    private void setCancelableOption(boolean cancelable) {
        this.cancelable = cancelable;
    }

    private void setMessageText(CharSequence message) {
        this.message = message;
    }

    private void setNegativeButton(CharSequence negativeText, OnButtonClickListener listener) {
        this.negativeText = negativeText;
        this.negativeListener = listener;
    }

    private void setNeutralButton(CharSequence neutralText, OnButtonClickListener listener) {
        this.neutralText = neutralText;
        this.neutralListener = listener;
    }

    private void setPositiveButton(CharSequence positiveText, OnButtonClickListener listener) {
        this.positiveText = positiveText;
        this.positiveListener = listener;
    }

    private void setTitleText(CharSequence text) {
        this.title = text;
    }

    @Override
    protected DialogParams createConfig() {
        return DialogParams.createDefault();
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.qys_dialog_theme;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag stored by create is applied once the dialog is created.
        setCancelable(cancelable);
    }

    public interface OnButtonClickListener {
        void onClick();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView titleView = (TextView) contentView.findViewById(ViewIdRes.title);
        TextView messageView = (TextView) contentView.findViewById(ViewIdRes.message);
        TextView neutralText = (TextView) contentView.findViewById(ViewIdRes.neutral);
        TextView positiveText = (TextView) contentView.findViewById(ViewIdRes.positive);
        TextView negativeText = (TextView) contentView.findViewById(ViewIdRes.negative);
        LinearLayout neutralButton = (LinearLayout) contentView.findViewById(ViewIdRes.neutral_holder);
        LinearLayout buttonParent = (LinearLayout) contentView.findViewById(ViewIdRes.button_holder);
        // Each button runs its listener if one is set and then dismisses, so a button without a
        // listener still closes the dialog.
        neutralText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (neutralListener != null) {
                    neutralListener.onClick();
                }
                dismiss();
            }
        });
        positiveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (positiveListener != null) {
                    positiveListener.onClick();
                }
                dismiss();
            }
        });
        negativeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (negativeListener != null) {
                    negativeListener.onClick();
                }
                dismiss();
            }
        });
        // Null and empty titles both count as empty for TextUtils.isEmpty, so the title view is
        // removed.
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        } else {
            messageView.setVisibility(View.GONE);
        }
        // A neutral text shows the single neutral button and hides the pair.
        if (!TextUtils.isEmpty(this.neutralText)) {
            neutralButton.setVisibility(View.VISIBLE);
            neutralText.setText(this.neutralText);
            buttonParent.setVisibility(View.GONE);
        } else {
            neutralButton.setVisibility(View.GONE);
        }
        // The pair appears only when both the negative and positive texts are non-empty, and then
        // it hides the neutral button. With only one of the two set, no pair button shows. With
        // neither pair nor neutral text, the dialog has no buttons.
        if (TextUtils.isEmpty(this.negativeText) || TextUtils.isEmpty(this.positiveText)) {
            buttonParent.setVisibility(View.GONE);
        } else {
            buttonParent.setVisibility(View.VISIBLE);
            neutralButton.setVisibility(View.GONE);
            positiveText.setText(this.positiveText);
            negativeText.setText(this.negativeText);
        }
    }

    /**
     * Any text left unset stays null, which hides its view in onViewCreated.
     */
    public static class MessageDialogBuilder {
        private OnButtonClickListener positiveListener;
        private OnButtonClickListener negativeListener;
        private OnButtonClickListener neutralListener;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private CharSequence neutralText;
        private CharSequence message;
        private CharSequence title;
        private boolean cancelable;

        public MessageDialogBuilder() {
        }

        public MessageDialog build() {
            return create(this);
        }

        /**
         * This is the only way to make the dialog cancelable, since the builder's flag starts
         * false.
         */
        public MessageDialogBuilder setCancelable2(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public MessageDialogBuilder setMessage(CharSequence text) {
            this.message = text;
            return this;
        }

        public MessageDialogBuilder setNegativeButton(CharSequence text, OnButtonClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public MessageDialogBuilder setNeutralButton(CharSequence text, OnButtonClickListener listener) {
            this.neutralText = text;
            this.neutralListener = listener;
            return this;
        }

        public MessageDialogBuilder setPositiveButton(CharSequence text, OnButtonClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        /**
         * The argument is stored as the title, not the message.
         */
        public MessageDialogBuilder setTitle(String message) {
            this.title = message;
            return this;
        }
    }
}
