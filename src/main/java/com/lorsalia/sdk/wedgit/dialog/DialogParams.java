/*
 * Holds window settings for a dialog (gravity, animation style, alpha, dim amount, offset and
 * size) and exposes getters only. Instances are made solely through DialogParamsBuilder via the
 * private constructor. The builder starts from bottom gravity, full width, wrap height, alpha 1.0,
 * dim 0.5 and a 0,0 offset. createDefault overrides size, animation and gravity to give a centred,
 * wrap-content window; both dialogs here return it from createConfig.
 */
package com.lorsalia.sdk.wedgit.dialog;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.view.Gravity;

import app.ui.resource.StyleRes;

/**
 * 自定义窗口的配置类
 */
public class DialogParams {
    /**
     *窗口的参数
     */
    private int gravity;
    /**
     * 动画
     */
    private int animStyle;

    private float alpha;
    /**
     * 时面层
     */
    private float dimAmount;
    /**
     * 窗口坐标
     */
    private int x;
    private int y;
    /**
     * 窗口的尺寸
     */
    private int width;
    private int height;

    /**
     * 创建默认的参数
     *
     * @return DialogParams
     */
    public static DialogParams createDefault() {
        // Alpha 1.0, dim 0.5 and the 0,0 offset stay at the builder defaults.
        DialogParamsBuilder builder = new DialogParamsBuilder();
        builder.setSize(WRAP_CONTENT, WRAP_CONTENT);
        builder.setAnimStyle(StyleRes.dialogWindowAnim);
        builder.setGravity(Gravity.CENTER);
        return builder.build();
    }

    public float getAlpha() {
        return alpha;
    }

    public int getGravity() {
        return gravity;
    }

    public int getHeight() {
        return height;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getAnimStyle() {
        return animStyle;
    }

    public int getWidth() {
        return width;
    }

    public float getDimAmount() {
        return dimAmount;
    }

    /**
     * Each value is a primitive copied at build time, so changing the builder afterwards does not
     * alter a built instance.
     */
    private DialogParams(DialogParamsBuilder builder) {
        gravity = builder.gravity;
        animStyle = builder.animStyle;
        alpha = builder.alpha;
        dimAmount = builder.dimAmount;
        x = builder.x;
        y = builder.y;
        width = builder.width;
        height = builder.height;
    }

    /**
     * Only gravity, size and animation style have setters, so alpha, dim amount and offset always
     * keep the defaults below.
     */
    public static class DialogParamsBuilder {
        private int animStyle = StyleRes.pop_anim_style;
        private int gravity = Gravity.BOTTOM;
        private float alpha = 1.0f;
        private float dimAmount = 0.5f;
        private int x = 0;
        private int y = 0;
        private int width = MATCH_PARENT;
        private int height = WRAP_CONTENT;

        public DialogParamsBuilder() {
        }

        public DialogParams build() {
            return new DialogParams(this);
        }

        public DialogParamsBuilder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public DialogParamsBuilder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public DialogParamsBuilder setAnimStyle(int animStyle) {
            this.animStyle = animStyle;
            return this;
        }
    }
}
