package common.view.helper;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.elmelio.common_library.R;

/**
 * 屏幕适配：界面按 1080 像素宽设计，尺寸按屏幕宽度等比换算。
 * 换算尺寸的方法（scale、toPx、getSize ...）返回换算后的像素；
 * 作用于控件的方法（apply、applyTo、adapt ...）把控件树的宽高、边距、内边距和字号各换算一次。
 */
public class ImmersiveHelper {

    private static final float DESIGN_WIDTH = 1080f;
    private static ImmersiveHelper instance;

    public static ImmersiveHelper getInstance() {
        if (instance == null) {
            instance = new ImmersiveHelper();
        }
        return instance;
    }

    public static ImmersiveHelper newInstance() {
        return getInstance();
    }

    private float getRatio() {
        DisplayMetrics metrics = Utils.getApp().getResources().getDisplayMetrics();
        return Math.min(metrics.widthPixels, metrics.heightPixels) / DESIGN_WIDTH;
    }

    // ---------------------------------------------------------------- sizes

    public int scale(int designPx) {
        if (designPx == 0) {
            return 0;
        }
        int px = Math.round(designPx * getRatio());
        return px == 0 ? (designPx > 0 ? 1 : -1) : px;
    }

    public int toPx(int designPx) {
        return scale(designPx);
    }

    public int getSize(int designPx) {
        return scale(designPx);
    }

    public int scaleSize(int designPx) {
        return scale(designPx);
    }

    public int getScaledSize(int designPx) {
        return scale(designPx);
    }

    public int dp(int designPx) {
        return scale(designPx);
    }

    public int dp2px(int designPx) {
        return scale(designPx);
    }

    public int dpToPx(int designPx) {
        return scale(designPx);
    }

    public int toPixels(int designPx) {
        return scale(designPx);
    }

    // ---------------------------------------------------------------- views

    public void apply(View view) {
        if (view == null || view.getTag(R.id.common_helpers_adapted) != null) {
            return;
        }
        view.setTag(R.id.common_helpers_adapted, Boolean.TRUE);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            if (params.width > 0) {
                params.width = scale(params.width);
            }
            if (params.height > 0) {
                params.height = scale(params.height);
            }
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) params;
                margin.setMargins(scale(margin.leftMargin), scale(margin.topMargin), scale(margin.rightMargin), scale(margin.bottomMargin));
            }
            view.setLayoutParams(params);
        }
        view.setPadding(scale(view.getPaddingLeft()), scale(view.getPaddingTop()), scale(view.getPaddingRight()), scale(view.getPaddingBottom()));
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, scale(Math.round(textView.getTextSize())));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                apply(group.getChildAt(i));
            }
        }
    }

    public void applyTo(View view) {
        apply(view);
    }

    public void applyToDecorView(View view) {
        apply(view);
    }

    public void applyImmersive(View view) {
        apply(view);
    }

    public void setImmersive(View view) {
        apply(view);
    }

    public void setStatusBar(View view) {
        apply(view);
    }

    public void setup(View view) {
        apply(view);
    }

    public void measureView(View view) {
        apply(view);
    }

    public void adapt(View view) {
        apply(view);
    }

    public void adaptView(View view) {
        apply(view);
    }

    public void attach(View view) {
        apply(view);
    }

    public void recycleView(View view) {
        apply(view);
    }
}
