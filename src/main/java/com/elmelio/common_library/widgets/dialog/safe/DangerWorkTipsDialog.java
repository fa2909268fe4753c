/*
 * Tips dialog that shows a title and content and lets the user confirm only after a countdown of
 * duration seconds has ended and the acknowledgement box is checked. show starts a CountDownTimer
 * that writes the remaining seconds into a label and sets countDownIsFinish when it finishes. Each
 * checkbox tap toggles check. Together the two flags decide whether the confirm area gets the
 * full-color or the faded background, and a confirm tap does nothing until both are true. Then it
 * closes and calls confirmClick. Closing through the close button or dismiss cancels the timer.
 */
package com.elmelio.common_library.widgets.dialog.safe;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import common.view.helper.ImmersiveHelper;

import com.elmelio.common_library.R;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.dialog.safe.interfaces.DangerWorkTipsDialogCallBack;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;

public class DangerWorkTipsDialog extends Dialog {

    private LinearLayout checkLinearLayout;
    private ImageView checkImageView;
    private TextView titleTextView;
    private TextView countDownTextView;
    private TextView contentTextView;
    private LinearLayout nextLinearLayout;
    private String title;
    private String content;
    /**
     * Acknowledgement state toggled by each tap on the checkbox row; it starts unchecked.
     */
    private boolean check = false;
    /**
     * Countdown length in seconds; show multiplies it by 1000 for the timer.
     */
    private int duration;
    private Context context;
    private CountDownTimer countDownTimer;

    public DangerWorkTipsDialog(@NonNull Context context, String title, String content, int duration) {
        super(context, R.style.common_dialogstyle);
        this.context = context;
        this.title = title;
        this.content = content;
        this.duration = duration;
    }

    private void initData() {
        titleTextView.setText(StrUtil.getDefaultValue(title));
        contentTextView.setText(StrUtil.getDefaultValue(content));
    }

    /**
     * Set by the timer's onFinish; confirmation stays blocked until it is true.
     */
    private boolean countDownIsFinish = false;

    private void initEvent() {
        checkLinearLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The confirm area is highlighted only when the box is now checked and the
                // countdown has already ended; otherwise it is faded.
                check = !check;
                checkImageView.setBackgroundResource(check ? R.mipmap.icon_check_green : R.mipmap.icon_check_grey);
                if (check && countDownIsFinish) {
                    nextLinearLayout.setBackgroundResource(R.drawable.common_bg_main_color_radius_12);
                } else {
                    nextLinearLayout.setBackgroundResource(R.drawable.common_bg_main_color_alphe_80_radius_12);
                }
            }
        });
        nextLinearLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Both gates must hold, otherwise the tap is ignored without feedback.
                if (!countDownIsFinish) {
                    return;
                }
                if (!check) {
                    return;
                }
                // Closes first, which also cancels the timer, then notifies the optional callback.
                dismiss();
                if (dangerWorkTipsDialogCallBack != null) {
                    dangerWorkTipsDialogCallBack.confirmClick();
                }
            }
        });
        findViewById(R.id.closeFilletRelativeLayout).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dismiss();
            }
        });
    }

    private void initView() {
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        contentTextView = (TextView) findViewById(R.id.contentTextView);
        nextLinearLayout = (LinearLayout) findViewById(R.id.nextLinearLayout);
        countDownTextView = (TextView) findViewById(R.id.countDownTextView);
        checkLinearLayout = (LinearLayout) findViewById(R.id.checkLinearLayout);
        checkImageView = (ImageView) findViewById(R.id.checkImageView);
    }

    private void initWindow() {
        Window dialogWindow = getWindow();
        if (dialogWindow == null) {
            return;
        }
        //获得窗体对象
        //设置位置---中央
        dialogWindow.setGravity(Gravity.CENTER);
        //设置大小
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void dismiss() {
        // Cancelling the timer here stops later ticks from writing to the label after the dialog
        // is gone.
        super.dismiss();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_dialog_danger_work_tips);

        initWindow();
        ImmersiveHelper.getInstance().apply(getWindow().getDecorView());

        initView();
        initEvent();

        initData();
    }

    public void setDangerWorkTipsDialogCallBack(DangerWorkTipsDialogCallBack dangerWorkTipsDialogCallBack) {
        this.dangerWorkTipsDialogCallBack = dangerWorkTipsDialogCallBack;
    }

    private DangerWorkTipsDialogCallBack dangerWorkTipsDialogCallBack;

    @Override
    public void show() {
        // super.show runs first so that onCreate has found countDownTextView before the timer can
        // tick.
        super.show();
        // A timer left from an earlier show is cancelled, so two timers never write the label at
        // once.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks every 1000 ms and shows whole seconds by integer division, so 3400 ms left gives
        // "(3s)". A duration of zero or less makes CountDownTimer finish right away.
        countDownTimer = new CountDownTimer(duration * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                countDownTextView.setText("(" + (millisUntilFinished / 1000) + "s)");
            }

            @Override
            public void onFinish() {
                countDownTextView.setText("");
                countDownIsFinish = true;
                // If the box was checked during the countdown, the confirm area is highlighted
                // now; otherwise a later checkbox tap highlights it.
                if (check) {
                    nextLinearLayout.setBackgroundResource(R.drawable.common_bg_main_color_radius_12);
                }
            }
        }.start();
    }
}
