/*
 * Base DialogFragment that sizes and styles its window from a DialogParams config. onCreate picks
 * the config: the subclass's createConfig result, or a default when that returns null.
 * onCreateView inflates getLayoutId and applies the config's size, animation, dim, alpha, gravity
 * and offset to the window. onViewCreated then calls the initView, initData and initListeners
 * hooks in that order.
 */
package com.lorsalia.sdk.base;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.ui.resource.StyleRes;

import com.lorsalia.sdk.wedgit.dialog.DialogParams;

/**
 * @ Description: dialog基类
 */
public abstract class BaseDialog extends DialogFragment {
    /**
     * Never null after onCreate, since a default is substituted.
     */
    protected DialogParams dialogConfig = null;
    protected View contentView;
    private DismissListener dismissListener = null;

    public boolean isDialogShowing() {
        // getDialog is null before the dialog is created and after it is torn down, which counts
        // as not showing.
        return getDialog() != null && getDialog().isShowing();
    }

    public static interface DismissListener {
        public abstract void onDismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, StyleRes.BaseDialog);
        dialogConfig = createConfig();
        if (dialogConfig == null) {
            dialogConfig = DialogParams.createDefault();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog already exists when onCreateView runs, so its window can be configured here.
        Window window = getDialog().getWindow();
        // Inflated without a parent, so the layout's root params are ignored; the window size
        // comes from the config instead.
        contentView = inflater.inflate(getLayoutId(), null);
        window.setLayout(dialogConfig.getWidth(), dialogConfig.getHeight());
        // Replaces the theme background with a transparent one, so only the layout's own
        // background and the config's alpha show.
        window.setBackgroundDrawable(new ColorDrawable());
        window.setWindowAnimations(dialogConfig.getAnimStyle());
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.dimAmount = dialogConfig.getDimAmount();
        attributes.alpha = dialogConfig.getAlpha();
        attributes.gravity = dialogConfig.getGravity();
        attributes.x = dialogConfig.getX();
        attributes.y = dialogConfig.getY();
        // Writes the modified attributes back so the window applies them.
        window.setAttributes(attributes);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Fires on every view teardown, which includes recreation after a configuration change,
        // not only a user dismiss.
        if (null != dismissListener) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are looked up first, then filled with data, then given listeners.
        initView();
        initData();
        initListeners();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            Log.e("BaseDialog", "Activity已销毁，DialogFragment加载失败！");
        }
    }

    /**
     * 初始化view
     */
    protected void initView() {

    }

    /**
     * 初始化数据
     */
    protected void initData() {
    }

    /**
     * 初始化监听
     */
    protected void initListeners() {

    }

    /**
     * 创建对话框配置
     *
     * @return 对话框配置
     */
    protected abstract DialogParams createConfig();

    /**
     * Layout resource inflated as the dialog content in onCreateView.
     */
    protected abstract int getLayoutId();


}
