/*
 * Shows a read-only title and body text passed to the constructor, in a full-width dialog sized to
 * its content. The strings are stored at construction and set into the views in onCreate, so they
 * cannot be changed afterwards.
 */
package com.elmelio.home_module.ui.maintenance.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.view.helper.ImmersiveHelper;

import com.elmelio.home_module.R;

public class RemarkDialog extends Dialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_text)
    TextView tvText;

    /**
     * The constructor overwrites these defaults. A null argument reaches setText, which TextView
     * shows as empty.
     */
    private String title = "";
    private String text = "";

    public RemarkDialog(Context context, String title, String text) {
        super(context, R.style.common_dialogstyle);
        this.title = title;
        this.text = text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mainttain_remark);
        ButterKnife.bind(this);
        ImmersiveHelper.getInstance().apply(getWindow().getDecorView());

        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);

        tvTitle.setText(title);
        tvText.setText(text);
    }

}
