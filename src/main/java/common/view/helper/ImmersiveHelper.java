/*
 * Two scale factors, both from the shorter screen side so rotating the device leaves them
 * unchanged: getRatio (design pixels per 1080) for the numeric methods, and getViewRatio (dp per
 * 360) for the view-tree methods. Both read the display metrics on each call. Any non-zero input
 * keeps its sign and never rounds to 0. apply marks each view with a tag before scaling, so a view
 * is only ever adjusted once.
 */
package common.view.helper;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.elmelio.common_library.R;

/**
 * 屏幕适配：界面按 360dp（1080 像素）宽设计，尺寸按屏幕宽度等比换算。
 * 换算尺寸的方法（scale、toPx、getSize ...）把设计稿像素换算成屏幕像素；
 * 作用于控件的方法（apply、applyTo、adapt ...）把控件树（按 dp 写的布局）的宽高、边距、内边距和字号
 * 按屏幕宽度与 360dp 之比各换算一次，360dp 宽的屏幕上不变。
 */
public class ImmersiveHelper {

    private static final float DESIGN_WIDTH = 1080f;
    private static final float DESIGN_WIDTH_DP = 360f;
    /**
     * Made on the first getInstance call and shared after that.
     */
    private static ImmersiveHelper instance;

    public static ImmersiveHelper getInstance() {
        if (instance == null) {
            instance = new ImmersiveHelper();
        }
        return instance;
    }

    /**
     * Returns the shared instance, not a new one.
     */
    public static ImmersiveHelper newInstance() {
        return getInstance();
    }

    private float getRatio() {
        DisplayMetrics metrics = Utils.getApp().getResources().getDisplayMetrics();
        // e.g. a 1440x3040 screen gives 1440 / 1080 ≈ 1.333, so scale(30) returns 40.
        return Math.min(metrics.widthPixels, metrics.heightPixels) / DESIGN_WIDTH;
    }

    /**
     * 按 dp 写的布局相对 360dp 设计宽度的比例
     */
    private float getViewRatio() {
        DisplayMetrics metrics = Utils.getApp().getResources().getDisplayMetrics();
        // e.g. 1440 px at density 3.5 is about 411 dp, ratio ≈ 1.143; 1080 px at density 3 is 360
        // dp, ratio 1.
        return Math.min(metrics.widthPixels, metrics.heightPixels) / metrics.density / DESIGN_WIDTH_DP;
    }

    private int scaleView(int px, float ratio) {
        if (px == 0) {
            return 0;
        }
        int scaled = Math.round(px * ratio);
        // Keeps one-pixel lines visible: 1 × 0.4 rounds to 0, which becomes 1, and −1 × 0.4
        // becomes −1.
        return scaled == 0 ? (px > 0 ? 1 : -1) : scaled;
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
        // Tagged views and their whole subtree are skipped, so calling apply again, or on a parent
        // after a child, never scales twice; children added later need their own call.
        if (view == null || view.getTag(R.id.common_helpers_adapted) != null) {
            return;
        }
        // The tag is set before the ratio check, so at ratio 1 the view is marked though nothing
        // changes.
        view.setTag(R.id.common_helpers_adapted, Boolean.TRUE);
        float ratio = getViewRatio();
        // Exact float equality: only screens whose short side works out to exactly 360 dp skip
        // scaling.
        if (ratio == 1f) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            // Only positive sizes scale; MATCH_PARENT and WRAP_CONTENT are negative constants and
            // stay as they are.
            if (params.width > 0) {
                params.width = scaleView(params.width, ratio);
            }
            if (params.height > 0) {
                params.height = scaleView(params.height, ratio);
            }
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) params;
                margin.setMargins(scaleView(margin.leftMargin, ratio), scaleView(margin.topMargin, ratio),
                        scaleView(margin.rightMargin, ratio), scaleView(margin.bottomMargin, ratio));
            }
            // Setting the params back requests a new layout with the scaled sizes.
            view.setLayoutParams(params);
        }
        view.setPadding(scaleView(view.getPaddingLeft(), ratio), scaleView(view.getPaddingTop(), ratio),
                scaleView(view.getPaddingRight(), ratio), scaleView(view.getPaddingBottom(), ratio));
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // Text size is read in px, rounded to whole pixels, scaled and set back in px, e.g. 42
            // px at 1.143 becomes 48.
            textView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, scaleView(Math.round(textView.getTextSize()), ratio));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each child runs the same tag check, so already adapted children keep their
                // sizes.
                apply(group.getChildAt(i));
            }
        }
    }

    /**
     * Every method from here on only forwards to apply.
     */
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
