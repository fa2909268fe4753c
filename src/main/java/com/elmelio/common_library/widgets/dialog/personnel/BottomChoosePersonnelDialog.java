/*
 * Bottom-anchored, full-width dialog with two choice buttons and a cancel button. The constructor
 * reshapes the window before any content is set, and onCreate inflates the layout and wires the
 * clicks. A choice reports index 0 or 1 to the optional OnItemClickLister and then closes; cancel
 * closes without reporting anything.
 */
package com.elmelio.common_library.widgets.dialog.personnel;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import common.view.helper.ImmersiveHelper;

import com.elmelio.common_library.R;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;

public class BottomChoosePersonnelDialog extends Dialog {

    private Context mContext;
    private Button button1;
    private Button button2;
    private Button cancelButton;

    public BottomChoosePersonnelDialog(Context context) {
        super(context, R.style.common_DialogStyles);
        mContext = context;
        //通过Window对象更改dialog样式
        Window window = this.getWindow();
        // Without a window the constructor stops here and the default placement is kept.
        if (window == null) {
            return;
        }
        // Clearing the decor padding and using MATCH_PARENT width lets the sheet span the screen
        // edge to edge at the bottom.
        window.getDecorView().setPadding(0, 0, 0, 0); //消除边距
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL; //底部位置，水平居中
        window.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_personnel_choose_bottom); //加载dialog布局
        ImmersiveHelper.getInstance().apply(getWindow().getDecorView());
        button1 = (Button) findViewById(R.id.button1);
        button2 = (Button) findViewById(R.id.button2);
        cancelButton = (Button) findViewById(R.id.cancelButton);

        initEvent();
    }

    private void initEvent() {
        button1.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The listener is optional; when set it runs first, and the dialog closes either
                // way.
                if (onItemClickLister != null) {
                    onItemClickLister.onItemClick(0);
                }
                dismiss();
            }
        });
        button2.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (onItemClickLister != null) {
                    onItemClickLister.onItemClick(1);
                }
                dismiss();
            }
        });
        // Cancel only closes, so no index is reported.
        cancelButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Receives 0 for button1 and 1 for button2.
     */
    public interface OnItemClickLister {
        void onItemClick(int position);
    }

    private OnItemClickLister onItemClickLister;

    public void setOnItemClickLister(OnItemClickLister onItemClickLister) {
        this.onItemClickLister = onItemClickLister;
    }
}
