/*
 * Modal notice dialog built from a UserActiveRecordBean. The constructor fills the title, content
 * and position text and centres the window at full width; show() then locks the confirm button for
 * showTimeDuration seconds, with a countdown in its label. Back and outside taps are disabled, so
 * the button is the only way out. dismiss cancels the timer so it no longer touches the button
 * once the dialog is closed.
 */
package com.elmelio.main_module.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.main_module.R;
import com.elmelio.network_library.model.main.UserActiveRecordBean;

/**
 * 心跳返回的公告弹框：标题、内容和序号（如 "2/3"），阅读 showTimeDuration 秒后才能关闭
 */
public class NoticeDialog extends Dialog {

    private final UserActiveRecordBean bean;
    private final String positionText;
    private Button confirmButton;
    private CountDownTimer countDownTimer;

    public NoticeDialog(Activity activity, UserActiveRecordBean bean, String positionText) {
        super(activity, R.style.main_menu_dialog);
        this.bean = bean;
        this.positionText = positionText;
        setContentView(R.layout.main_dialog_notice);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initWindow();
        initView();
    }

    private void initWindow() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private void initView() {
        TextView titleTextView = findViewById(R.id.titleTextView);
        TextView contentTextView = findViewById(R.id.contentTextView);
        TextView positionTextView = findViewById(R.id.positionTextView);
        confirmButton = findViewById(R.id.confirmButton);
        titleTextView.setText(StrUtil.getDefaultValue(bean.getNoticeTitle()));
        contentTextView.setText(StrUtil.getDefaultValue(bean.getNoticeContent()));
        positionTextView.setText(positionText);
        confirmButton.setOnClickListener(v -> dismiss());
    }

    @Override
    public void show() {
        super.show();
        int seconds = bean.getShowTimeDuration();
        // Zero or a negative duration leaves the button enabled with its layout text.
        if (seconds <= 0) {
            return;
        }
        confirmButton.setEnabled(false);
        // The 1000L makes the product a long; the timer ticks once a second.
        countDownTimer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, so at 2999 ms left the label reads 3s, not 2s; onFinish restores the
                // plain label and re-enables the button.
                confirmButton.setText("我知道了(" + ((millisUntilFinished + 999) / 1000) + "s)");
            }

            @Override
            public void onFinish() {
                confirmButton.setText("我知道了");
                confirmButton.setEnabled(true);
            }
        }.start();
    }

    @Override
    public void dismiss() {
        // The timer is null when show() never started one.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.dismiss();
    }
}
