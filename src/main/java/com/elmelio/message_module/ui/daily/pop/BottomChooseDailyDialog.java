/*
 * Presents a bottom sheet of actions for one DailyBean: view all reports of its author, modify it,
 * or cancel. The constructor fixes the window to full width at the bottom. onCreate inflates the
 * layout, hides the two-item row when the bean's update flag equals "3", and then wires the
 * listeners. Each action passes the same bean to the optional listener and then dismisses.
 */
package com.elmelio.message_module.ui.daily.pop;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import common.view.helper.ImmersiveHelper;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.message_module.R;
import com.elmelio.network_library.model.message.daily.DailyBean;

public class BottomChooseDailyDialog extends Dialog {

    private DailyBean dailyBean;
    private TextView tvViewAllDaily;
    private LinearLayout twoLinearLayout;
    private TextView tvModifyDaily;
    private Button cancelButton;
    /**
     * Optional. When it is null, both callbacks are skipped but the dialog still closes.
     */
    private OnItemClickLister onItemClickLister;

    public BottomChooseDailyDialog(Context context, DailyBean dailyBean) {
        super(context, R.style.common_DialogStyles);
        this.dailyBean = dailyBean;
        Window window = getWindow();
        // Without a window, the dialog keeps the style's size and position.
        if (window == null) {
            return;
        }
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(params);
    }


    private void initEvent() {
        // The real name passes through StrUtil.getDefaultValue and is placed inside the label text
        // "view all daily reports of <name>".
        tvViewAllDaily.setText("查看" + StrUtil.getDefaultValue(dailyBean.getRealName()) + "的所有日报");
        tvViewAllDaily.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (onItemClickLister != null) {
                    onItemClickLister.onItemClick(dailyBean);
                }
                // dismiss runs after the callback, so the listener runs while the dialog is still
                // showing.
                dismiss();
            }
        });
        tvModifyDaily.setText("修改日报");
        tvModifyDaily.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (onItemClickLister != null) {
                    onItemClickLister.onModifyClick(dailyBean);
                }
                dismiss();
            }
        });
        cancelButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_dialog_read_daily);
        ImmersiveHelper.getInstance().apply(getWindow().getDecorView());
        tvViewAllDaily = (TextView) findViewById(R.id.textView1);
        tvModifyDaily = (TextView) findViewById(R.id.textView2);
        twoLinearLayout = (LinearLayout) findViewById(R.id.twoLinearLayout);
        // TextUtils.equals treats a null flag as not equal to "3", so a null flag leaves the row
        // visible.
        if (TextUtils.equals("3", dailyBean.getIsCanUpdate())) {
            twoLinearLayout.setVisibility(View.GONE);
        } else {
            twoLinearLayout.setVisibility(View.VISIBLE);
        }
        cancelButton = (Button) findViewById(R.id.cancelButton);
        // Listeners are wired only after every view lookup, because initEvent uses all three view
        // fields.
        initEvent();
    }

    /**
     * Can be called before or after show, because each click reads the field at tap time.
     */
    public void setOnItemClickLister(OnItemClickLister onItemClickLister) {
        this.onItemClickLister = onItemClickLister;
    }

    public interface OnItemClickLister {
        void onItemClick(DailyBean dailyBean);

        void onModifyClick(DailyBean dailyBean);
    }

}
