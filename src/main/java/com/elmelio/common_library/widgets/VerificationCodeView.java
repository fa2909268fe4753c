/*
 * Counts down on a button in one-second steps once start() is called. Each tick shows the whole
 * seconds left, switches to white text on a filled background and blocks clicks. When the count
 * ends, the button gets a transparent background, its fixed prompt text and selector colours back,
 * and can be clicked again.
 */
package com.elmelio.common_library.widgets;

import android.os.CountDownTimer;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.elmelio.common_library.R;

/**
 * desc: 对button 实现倒计时的效果
 */
public class VerificationCodeView extends CountDownTimer {

    private Button view;
    private static final long countDownInterval = 1000;

    public VerificationCodeView(Button view, int second) {
        // Seconds become milliseconds, e.g. 60 gives 60000 ms with a tick every 1000 ms.
        super(second * 1000, countDownInterval);
        this.view = view;
    }

    @Override
    public void onFinish() {// 计时完毕时触发
        if (view != null) {
            view.setBackgroundResource(R.color.base_transparent);
            view.setText("获取验证码");
            view.setTextColor(ContextCompat.getColorStateList(view.getContext(), R.color.common_login_text_selector));
            view.setClickable(true);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {// 计时过程显示
        if (view != null) {
            view.setTextColor(ContextCompat.getColor(view.getContext(), R.color.base_white));
            view.setBackgroundResource(R.drawable.common_bg_main_color_radius_10);
            view.setClickable(false);
            // Integer division floors the remainder, e.g. 59400 ms left shows "59".
            view.setText(millisUntilFinished / 1000 + "");
        }
    }

    /**
     * Swaps the target button; a null view makes ticks and finish do nothing.
     */
    public void setView(Button view) {
        this.view = view;
    }
}
