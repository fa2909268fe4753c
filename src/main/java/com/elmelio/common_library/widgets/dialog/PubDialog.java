/*
 * Shows a dialog with a title, a message, a cancel and a confirm button (only confirm in
 * single-button mode), and a note box whose counter tracks its length. Each setter stores its
 * value and, once onCreate has found the views, also writes it to the view. onCreate's initData
 * replays the stored values, so setters work before or after show. show calls super.show first,
 * which runs onCreate on the first showing, and only then applies the pixel text size. Cancel
 * closes the dialog before its callback runs, while confirm only runs its callback.
 */
package com.elmelio.common_library.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import common.view.helper.ImmersiveHelper;

import com.blankj.utilcode.util.StringUtils;
import com.elmelio.common_library.R;

public class PubDialog extends AppCompatDialog {


    private String title; // 标题文字
    private String message; // 消息提示文字
    private String cancel; // 取消键文字
    private String confirm; // 确认键文字

    private PubDialogCallback cancelCallback; // 取消键点击事件回调
    private PubDialogCallback confirmCallback; // 确认键点击事件回调

    /**
     * Same object as this, set in onCreate; the click lambdas close the dialog through it, so it
     * is null until the first show.
     */
    private Dialog dialog;
    /**
     * Only the boolean constructor sets this; initView reads it to hide the cancel button and the
     * centre line.
     */
    private boolean isSingleButton = false;


    private TextView dialogTitle;
    private TextView dialogMessage;
    private TextView dialogCancel;
    private TextView dialogConfirm;
    private View centreLine;
    private View topLine;
    public FrameLayout edtLin;//备注
    public EditText edtNote;//备注
    private TextView edtSize;//备注
    /**
     * Pixel size for the title and buttons, applied in show; 0 keeps the layout's own sizes.
     */
    private int textSize = 0;
    private int mGravity = Gravity.CENTER;

    public PubDialog(Context context) {
        super(context, R.style.common_pub_dialogstyle);
    }

    public PubDialog(Context context, int style) {
        super(context, style);
    }

    /**
     * Single-button dialogs use common_dialogstyle instead of the default common_pub_dialogstyle.
     */
    public PubDialog(Context context, boolean isSingleButton) {
        super(context, R.style.common_dialogstyle);
        this.isSingleButton = isSingleButton;
    }

    /**
     * dialog关闭
     */
    @Override
    public void cancel() {

        super.cancel();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * A null title hides the title view; any non-null string, even an empty one, makes it visible
     * with that text. Before onCreate only the field is set.
     */
    public PubDialog setTitle(String title) {
        this.title = title;
        if (dialogTitle != null && title != null) {
            dialogTitle.setVisibility(View.VISIBLE);
            dialogTitle.setText(this.title);
        } else if (dialogTitle != null && StringUtils.isEmpty(title)) {
            dialogTitle.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Takes a color resource id, not a color value. It is not stored, so it only has an effect
     * once the views exist, after the first show.
     */
    public PubDialog setTitleColor(int id) {
        if (dialogTitle != null)
            dialogTitle.setTextColor(getContext().getResources().getColor(id));
        return this;
    }

    /**
     * A null message leaves the current text as it is rather than clearing it.
     */
    public PubDialog setMessage(String message) {
        this.message = message;
        if (dialogMessage != null && message != null) {
            dialogMessage.setText(this.message);
        }
        return this;
    }

    /**
     * Stored only; show applies it. Example: 40 gives the title and both buttons 40px and the
     * message 30px, since the message gets textSize minus 10.
     */
    public PubDialog setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    /**
     * Applies only to the message view, and only when a message has been set; initData replays the
     * stored value either way.
     */
    public PubDialog setGravity(int gravity) {
        this.mGravity = gravity;
        if (dialogMessage != null && message != null) {
            dialogMessage.setGravity(mGravity);
        }
        return this;
    }

    public PubDialog setCancel(String cancel) {
        this.cancel = cancel;
        if (dialogCancel != null && cancel != null) {
            dialogCancel.setText(this.cancel);
        }
        return this;
    }

    public PubDialog setConfirm(String confirm) {
        this.confirm = confirm;
        if (dialogConfirm != null && confirm != null) {
            dialogConfirm.setText(this.confirm);
        }
        return this;
    }

    /**
     * Gives callers the confirm button to restyle; it is null before the first show.
     */
    public TextView getConfirmText() {
        return dialogConfirm;
    }

    public PubDialog setCancelCallback(PubDialogCallback callback) {
        this.cancelCallback = callback;
        return this;
    }

    public PubDialog setConfirmCallback(PubDialogCallback callback) {
        this.confirmCallback = callback;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_pub_dialog);
        dialog = this;
        ImmersiveHelper.getInstance().apply(getWindow().getDecorView());
        // With cancelable false, neither the back key nor an outside touch closes the dialog, so
        // it closes only through the buttons or a call to cancel or dismiss.
        dialog.setCancelable(false);

        // initView must run first: the setters replayed in initData write to views only when they
        // are non-null, and the listeners need the buttons.
        initView();
        initData();
    }

    /**
     * 初始化组件
     */
    private void initView() {
        // 对话框标题
        dialogTitle = (TextView) findViewById(R.id.dialog_title);
        // 对话框提示消息
        dialogMessage = (TextView) findViewById(R.id.dialog_message);
        // 取消键
        dialogCancel = (TextView) findViewById(R.id.dialog_cancel);
        // 确认键
        dialogConfirm = (TextView) findViewById(R.id.dialog_confirm);
        // 居中的中间线
        centreLine = findViewById(R.id.centre_line);
        topLine = findViewById(R.id.top_line);
        // 备注输入区域
        edtLin = (FrameLayout) findViewById(R.id.edt_lin);
        // 备注输入框
        edtNote = (EditText) findViewById(R.id.edt_note);
        // 备注字数
        edtSize = (TextView) findViewById(R.id.edt_size);
        edtNote.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over a fixed 100, e.g. 12 typed characters give 12/100.
                edtSize.setText(s.toString().length() + "/100");
            }
        });
        if (isSingleButton) {
            centreLine.setVisibility(View.GONE);
            dialogCancel.setVisibility(View.GONE);
        }
    }

    /**
     * 初始
     */
    private void initData() {

        // Replays the values given to the setters before onCreate found the views.
        setTitle(title);
        setMessage(message);
        setCancel(cancel);
        setConfirm(confirm);
        setGravity(mGravity);

        // 为取消按钮设置点击监听事件
        dialogCancel.setOnClickListener(v ->
        {
                // Closes first, then calls the cancel callback, so the callback runs with the
                // dialog already closed.
                dialog.cancel();
                if (cancelCallback != null)
                    cancelCallback.onConfirmListener();
        });

        // 为确认按钮设置点击监听事件
        dialogConfirm.setOnClickListener(v ->
        {
                // Confirm does not close the dialog; the callback has to dismiss it when needed.
                if (confirmCallback != null)
                    confirmCallback.onConfirmListener();
        });
    }

    @Override
    public void show() {
        // super.show runs onCreate on the first show, so the views exist for the size changes
        // below; the sizes are applied again on every show.
        super.show();
        if (dialogTitle != null && textSize != 0)
            dialogTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        if (dialogMessage != null && textSize != 0)
            dialogMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize - 10);
        if (dialogCancel != null && textSize != 0)
            dialogCancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        if (dialogConfirm != null && textSize != 0)
            dialogConfirm.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * One callback type for both buttons; onConfirmListener is called for cancel as well as for
     * confirm.
     */
    public interface PubDialogCallback {
        abstract void onConfirmListener();
    }

}
