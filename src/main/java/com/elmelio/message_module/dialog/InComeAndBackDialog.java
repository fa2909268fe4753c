/*
 * Confirmation dialog with a title, a hint and one text row per item: cancel only closes it, while
 * confirm closes it and then calls the callback. Views are looked up in onCreate, which
 * AppCompatDialog runs the first time show() or create() is called. Until then the view fields are
 * null, so setTitle, setContent and setContentList must come after that.
 */
package com.elmelio.message_module.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.message_module.R;
import com.elmelio.message_module.dialog.bean.InComeAndBackDialogBean;

import java.util.List;

/**
 * 收入/回款填报确认：标题、提示、填报的各项金额，确认后回调提交。
 * Setters are called after show(), once the views exist.
 */
public class InComeAndBackDialog extends AppCompatDialog {
    private final ConfirmCallback confirmCallback;
    private TextView titleTextView;
    private TextView contentTextView;
    private LinearLayout listLinearLayout;

    public interface ConfirmCallback {
        void onConfirm();
    }

    public InComeAndBackDialog(Context context, ConfirmCallback confirmCallback) {
        super(context, com.elmelio.common_library.R.style.common_pub_dialogstyle);
        this.confirmCallback = confirmCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_dialog_in_come_and_back);
        titleTextView = findViewById(R.id.titleTextView);
        contentTextView = findViewById(R.id.contentTextView);
        listLinearLayout = findViewById(R.id.listLinearLayout);
        findViewById(R.id.cancelTextView).setOnClickListener(v -> dismiss());
        findViewById(R.id.confirmTextView).setOnClickListener(v -> {
            // dismiss comes before the callback, and a null callback is allowed.
            dismiss();
            if (confirmCallback != null) {
                confirmCallback.onConfirm();
            }
        });
    }

    /**
     * This String overload is picked over Dialog's setTitle(CharSequence) for String arguments and
     * writes to the layout's own title view.
     */
    public void setTitle(String title) {
        titleTextView.setText(StrUtil.getDefaultValue(title));
    }

    public void setContent(String content) {
        contentTextView.setText(StrUtil.getDefaultValue(content));
    }

    public void setContentList(List<InComeAndBackDialogBean> list) {
        // Rows from an earlier call are removed first, so each call replaces the list. Each row
        // joins name, value and unit with no spaces: "Income", "100" and "yuan" give
        // "Income100yuan".
        listLinearLayout.removeAllViews();
        for (InComeAndBackDialogBean bean : list) {
            // Rows are plain TextViews with default styling, built on the dialog's context.
            TextView row = new TextView(getContext());
            row.setText(StrUtil.getDefaultValue(bean.getName()) + StrUtil.getDefaultValue(bean.getValue()) + StrUtil.getDefaultValue(bean.getUnit()));
            listLinearLayout.addView(row);
        }
    }
}
