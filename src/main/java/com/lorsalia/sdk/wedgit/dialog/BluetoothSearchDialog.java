/*
 * Shows a searching message whose trailing dots cycle from one to three every half second, with an
 * optional device-name line, above a VerticalSwitchTextView that rotates five tip strings.
 * initView finds the views and hands the tips to the switch view. initData starts an RxJava
 * interval whose ticks rewrite searchText on the main thread. The close button notifies
 * closeListener and then dismisses. Both dismiss and onDismiss dispose the interval subscription.
 */
package com.lorsalia.sdk.wedgit.dialog;
import io.reactivex.Observable;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.resource.LayoutRes;
import app.ui.resource.StringRes;
import app.ui.resource.ViewIdRes;

import com.lorsalia.sdk.base.BaseDialog;
import com.lorsalia.sdk.wedgit.VerticalSwitchTextView;

import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BluetoothSearchDialog extends BaseDialog {
    /**
     * 搜索计时器
     */
    private Disposable timer;
    /**
     * 搜索的内容文本
     */
    private TextView searchText;
    /**
     * 关闭弹窗按钮
     */
    private ImageView closeButton;

    private VerticalSwitchTextView switchView;

    /**
     * It is read on every tick, so setting it after the dialog shows takes effect on the next
     * tick. If it is null or empty, only the message is shown.
     */
    private String deviceName;

    /**
     * Only a live subscription is disposed; a repeated call finds it disposed and does nothing.
     */
    private void cancelTimer() {
        if (timer != null) {
            if (!timer.isDisposed()) {
                timer.dispose();
            }
        }
    }

    public interface OnCloseListener {
        void onClose();
    }

    private OnCloseListener closeListener;

    public static BluetoothSearchDialog newInstance() {
        return new BluetoothSearchDialog();
    }

    @Override
    protected void initData() {
        // 每500ms刷新一次搜索提示
        timer = Observable.interval(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long index) throws Exception {
                        // Taking the tick modulo 3 cycles the dots: tick 0 gives ".", tick 1 "..",
                        // tick 2 "...", and tick 3 "." again.
                        int i = (int) index.longValue() % 3;
                        String dot = "."; // 点点点
                        if (i == 0) {
                            dot = ".";
                        } else if (i == 1) {
                            dot = "..";
                        } else {
                            dot = "...";
                        }
                        // Ticks arriving before the view is found, or while no context is
                        // attached, change nothing.
                        if (searchText != null) {
                            if (getContext() != null) {
                                String co = getContext().getString(StringRes.bluetooth_search_content) + dot;
                                if (TextUtils.isEmpty(deviceName)) {
                                    searchText.setText(co);
                                } else {
                                    // The device-name line comes first, followed by a newline and
                                    // the dotted message.
                                    searchText.setText(String.format("用印宝：%s\n%s", deviceName, co));
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void dismiss() {
        /**
         * 在关闭弹窗时， 同时取消状态切换事件
         */
        cancelTimer();
        super.dismiss();
    }

    @Override
    protected DialogParams createConfig() {
        return DialogParams.createDefault();
    }

    @Override
    protected void initListeners() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (closeListener != null) {
                    closeListener.onClose();
                }
                // The close listener runs before the dialog is dismissed.
                dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.qys_dialog_bluetooth_search;
    }

    @Override
    protected void initView() {
        searchText = (TextView) contentView.findViewById(ViewIdRes.tv_searching);
        closeButton = (ImageView) contentView.findViewById(ViewIdRes.iv_close);
        switchView = (VerticalSwitchTextView) contentView.findViewById(ViewIdRes.vertical_switch_view);
        List<String> desList = new ArrayList<>(Arrays.asList(getContext().getString(StringRes.bluetooth_search_tips),
                getContext().getString(StringRes.bluetooth_search_tips2),
                getContext().getString(StringRes.bluetooth_search_tips3),
                getContext().getString(StringRes.bluetooth_search_tips4),
                getContext().getString(StringRes.bluetooth_search_tips5)));
        // setTextContent keeps this list and starts the rotation, which loops back to the first
        // tip after the fifth.
        switchView.setTextContent(desList);
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setCloseListener(OnCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        cancelTimer();
        super.onDismiss(dialog);
    }
}
