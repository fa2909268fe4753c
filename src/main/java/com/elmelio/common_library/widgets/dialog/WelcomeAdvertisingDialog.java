/*
 * Full-screen, non-cancelable welcome advert that shows an image loaded by path and a skip label
 * counting down the given number of seconds. When the count ends, or when the label is tapped,
 * service.onClick is called and the dialog cancels itself. Tapping the image calls
 * service.imgOnClick and only stops the count. The timer is started in onCreate and stopped from
 * cancel, dismiss and onStop, so it does not tick after the dialog is gone. View fields are filled
 * by ButterKnife.bind, which must come after setContentView.
 */
package com.elmelio.common_library.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import common.view.helper.ImmersiveHelper;

import com.elmelio.common_library.R;
import com.elmelio.common_library.R2;
import com.elmelio.common_library.utils.GlideUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.widgets.dialog.service.IWelcomeService;

/**
 * 欢迎页广告弹出框
 */
public class WelcomeAdvertisingDialog extends Dialog {

    @BindView(R2.id.img_bg)
    ImageView imgBg;
    @BindView(R2.id.text_time)
    TextView textTime;

    //Activity Content
    private Context mContext;
    //弹出框
    private Dialog dialog;
    //倒计时
    private CountDownTimer countDownTimer;
    //跳过时间，秒
    private int mTime;
    //图片地址
    private String mImgPath;

    private IWelcomeService service;

    /**
     * Window size is set here, before show, so the dialog covers the whole screen with no decor
     * padding. When getWindow returns null, the fields are still stored and only the sizing is
     * skipped.
     */
    public WelcomeAdvertisingDialog(Context mContext, int time, String imgPath, IWelcomeService service) {
        super(mContext, R.style.common_DialogWelComeStyle);
        this.mContext = mContext;
        this.mTime = time;
        this.service = service;
        this.mImgPath = imgPath;

        Window win = getWindow();
        if (win == null) {
            return;
        }
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();


        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        // 设置居中
        lp.gravity = Gravity.CENTER;
        win.setAttributes(lp);
    }


    @Override
    public void cancel() {
        super.cancel();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        dialog = null;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_welcome_advertising);
        dialog = this;

        ImmersiveHelper.getInstance().apply(getWindow().getDecorView());
        // Binding runs after setContentView because the generated binder looks up img_bg and
        // text_time and throws if either one is absent.
        ButterKnife.bind(this);
        // Back presses and outside taps are ignored, so only the countdown or the skip label
        // closes the dialog.
        dialog.setCancelable(false);

        GlideUtils.getInstance().loadImage(getContext(), imgBg, mImgPath);

        //倒计时
        countDownTimer = new CountDownTimer(mTime * 1000 + 300, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                textTime.setText("跳过" + millisUntilFinished / 1000 + "S");
            }

            @Override
            public void onFinish() {
                textTime.setText("跳过0S");
                service.onClick();
                // Closes the dialog itself, which also stops this timer.
                WelcomeAdvertisingDialog.this.cancel();
            }

        }.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @OnClick(R2.id.text_time)
    public void onViewClicked() {
        //防重复点击
        if (NoDoubleClickUtils.isDoubleClick())
            return;
        //跳过
        if (countDownTimer != null)
            countDownTimer.onFinish();
    }

    @OnClick(R2.id.img_bg)
    public void onViewClickeds() {
        //防重复点击
        if (NoDoubleClickUtils.isDoubleClick())
            return;
        //处理跳转
        service.imgOnClick();
        // Stopping the timer means onFinish, and so service.onClick, will not run later; the
        // dialog itself is not closed here.
        if (countDownTimer != null)
            countDownTimer.cancel();
    }
}
