/*
 * Base for picker dialogs: it builds a dialog with a top bar of cancel, title, optional clear and
 * submit buttons, a divider line, and a row of NumberPicker wheels supplied by a subclass. The
 * dialog and its views are built once, on the first show, and then reused. Most settings must
 * therefore be made before that; the title is the only one also pushed to an existing view.
 * Subclasses implement makeCenterView and onSubmit, and use wheel, setItems and row to build and
 * refill wheels. Submit dismisses the dialog and then calls onSubmit; cancel only dismisses.
 */
package picker.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.elmelio.common_library.R;

import java.util.List;

/**
 * 底部弹出的滚轮选择器：标题栏（取消、标题、清空、确定）加一排滚轮，子类提供滚轮和确定时的回调
 */
public abstract class WheelPicker {

    protected final Activity activity;
    /**
     * Created lazily in show and null until then, which dismiss and isShowing check for.
     */
    private Dialog dialog;
    private TextView cancelView;
    private TextView titleView;
    private TextView clearView;
    private TextView submitView;
    private CharSequence cancelText = "取消";
    private CharSequence submitText = "确定";
    private CharSequence titleText = "";
    /**
     * Null keeps the clear button hidden.
     */
    private CharSequence clearText;
    private int gravity = Gravity.BOTTOM;
    private int width = ViewGroup.LayoutParams.MATCH_PARENT;
    private int topPadding;
    private int contentPaddingLeftRight;
    private int contentPaddingTopBottom;
    private boolean canceledOnTouchOutside = true;
    /**
     * True makes wheels stop at their ends instead of wrapping around.
     */
    protected boolean cycleDisable = true;
    /**
     * True gives each wheel an equal share of the row width; false sizes each wheel to its
     * content.
     */
    protected boolean useWeight = true;
    private int topLineColor = Color.parseColor("#DDDDDD");
    private int titleTextColor = Color.BLACK;
    private int cancelTextColor = Color.BLACK;
    private int submitTextColor = Color.BLACK;
    /**
     * A size of zero or less keeps the platform's default text size.
     */
    private int cancelTextSize;
    private int submitTextSize;
    private int titleTextSize;
    protected int textColor = Color.BLACK;
    protected int labelTextColor = Color.BLACK;
    protected int dividerColor = Color.parseColor("#DDDDDD");
    protected int textSize;

    protected WheelPicker(Activity activity) {
        this.activity = activity;
    }

    /**
     * 中间的滚轮
     */
    protected abstract View makeCenterView();

    /**
     * 点确定后回调选择结果
     */
    protected abstract void onSubmit();

    public void show() {
        // The dialog, and with it makeCenterView, is built only once; later calls show the same
        // dialog again.
        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(makeContentView());
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(gravity);
                // Height always wraps the content; width and gravity come from the settings.
                window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    private View makeContentView() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(0, topPadding, 0, 0);

        LinearLayout top = new LinearLayout(activity);
        top.setOrientation(LinearLayout.HORIZONTAL);
        top.setGravity(Gravity.CENTER_VERTICAL);
        cancelView = textView(R.id.picker_cancel, cancelText, cancelTextColor, cancelTextSize);
        titleView = textView(R.id.picker_title, titleText, titleTextColor, titleTextSize);
        titleView.setGravity(Gravity.CENTER);
        clearView = textView(R.id.picker_clear, clearText, cancelTextColor, cancelTextSize);
        // Shown only when setClearText gave non-null text; it reuses the cancel button's colour
        // and size.
        clearView.setVisibility(clearText == null ? View.GONE : View.VISIBLE);
        submitView = textView(R.id.picker_submit, submitText, submitTextColor, submitTextSize);
        top.addView(cancelView);
        // The title takes all the width the buttons leave, pushing clear and submit to the right
        // edge.
        top.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        top.addView(clearView);
        top.addView(submitView);
        root.addView(top);

        View line = new View(activity);
        line.setBackgroundColor(topLineColor);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        // Content padding is applied to whatever view the subclass returns.
        View center = makeCenterView();
        center.setPadding(contentPaddingLeftRight, contentPaddingTopBottom, contentPaddingLeftRight, contentPaddingTopBottom);
        root.addView(center);

        cancelView.setOnClickListener(v -> dismiss());
        submitView.setOnClickListener(v -> {
            // The dialog is dismissed before onSubmit, so the callback runs with the dialog
            // already closed.
            dismiss();
            onSubmit();
        });
        return root;
    }

    private TextView textView(int id, CharSequence text, int color, int size) {
        TextView view = new TextView(activity);
        view.setId(id);
        view.setText(text);
        view.setTextColor(color);
        if (size > 0) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
        // 12 dp is converted to pixels, e.g. 36 px at density 3.
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    /**
     * 一个滚轮，显示 items，选中第 selected 项
     */
    protected NumberPicker wheel(LinearLayout parent, List<String> items, int selected) {
        NumberPicker picker = new NumberPicker(activity);
        // Stops the wheel's inner text field from taking focus, so tapping a wheel does not open
        // the keyboard.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        setItems(picker, items, selected);
        LinearLayout.LayoutParams params = useWeight
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        parent.addView(picker, params);
        return picker;
    }

    protected void setItems(NumberPicker picker, List<String> items, int selected) {
        // The old labels are cleared first so they are not matched against the new min and max
        // while the range changes.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // An empty list still gets the range 0 to 0, with no labels set.
        picker.setMaxValue(Math.max(0, items.size() - 1));
        picker.setDisplayedValues(items.isEmpty() ? null : items.toArray(new String[0]));
        // The selection is clamped into the list, e.g. 7 on three items becomes 2 and -1 becomes
        // 0.
        picker.setValue(Math.max(0, Math.min(selected, items.size() - 1)));
        // Wrapping follows cycleDisable as it stands at each call.
        picker.setWrapSelectorWheel(!cycleDisable);
    }

    protected LinearLayout row() {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        return row;
    }

    // ---------------------------------------------------------------- settings

    public void setSubmitText(CharSequence submitText) {
        this.submitText = submitText;
    }

    public void setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
    }

    public void setTitleText(CharSequence titleText) {
        this.titleText = titleText;
        // Also updates the title already on screen, because the built dialog is reused across
        // shows.
        if (titleView != null) {
            titleView.setText(titleText);
        }
    }

    /**
     * 标题栏显示"清空"按钮，点击行为由调用处通过 getClearView 设置
     */
    public void setClearText(CharSequence clearText) {
        // This takes effect only if set before the first show, when the top bar is built.
        this.clearText = clearText;
    }

    /**
     * Null until the first show builds the top bar; callers attach the click behaviour to this
     * view.
     */
    public View getClearView() {
        return clearView;
    }

    public void setContentPadding(int leftRight, int topBottom) {
        this.contentPaddingLeftRight = leftRight;
        this.contentPaddingTopBottom = topBottom;
    }

    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    /**
     * 滚轮是否不循环
     */
    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    public void setTopLineColor(int topLineColor) {
        this.topLineColor = topLineColor;
    }

    public void setTitleTextColor(int titleTextColor) {
        this.titleTextColor = titleTextColor;
    }

    public void setCancelTextColor(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
    }

    public void setSubmitTextColor(int submitTextColor) {
        this.submitTextColor = submitTextColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setLabelTextColor(int labelTextColor) {
        this.labelTextColor = labelTextColor;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
    }

    public void setCancelTextSize(int cancelTextSize) {
        this.cancelTextSize = cancelTextSize;
    }

    public void setSubmitTextSize(int submitTextSize) {
        this.submitTextSize = submitTextSize;
    }

    public void setTitleTextSize(int titleTextSize) {
        this.titleTextSize = titleTextSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }
}
