package com.elmelio.common_library.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.elmelio.common_library.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 标题栏：居中标题 title_content，左侧返回按钮关闭所在页面
 */
public class AutoToolbar extends Toolbar {

    public TextView titleContent;
    public ImageView leftBtn;
    private View frame;
    private final List<View> layoutChildren = new ArrayList<>();

    public AutoToolbar(Context context) {
        this(context, null);
    }

    public AutoToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.toolbarStyle);
    }

    public AutoToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContentInsetsAbsolute(0, 0);
        LayoutInflater.from(context).inflate(R.layout.common_helpers_auto_toolbar, this, true);
        frame = getChildAt(getChildCount() - 1);
        titleContent = findViewById(R.id.title_content);
        // app:title reached Toolbar's own title view before the centred title existed: move it there
        CharSequence title = super.getTitle();
        if (title != null) {
            super.setTitle(null);
            titleContent.setText(title);
        }
        leftBtn = findViewById(R.id.auto_toolbar_left);
        leftBtn.setOnClickListener(v -> {
            Activity activity = findActivity(getContext());
            if (activity != null) {
                activity.onBackPressed();
            }
        });
    }

    /**
     * Views that a layout puts inside the toolbar (its own back button) lie over the left of the frame.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = indexOfChild(frame) + 1; i < getChildCount(); i++) {
            layoutChildren.add(getChildAt(i));
        }
    }

    /**
     * A screen that names the bar as its status bar view gets it sized to the status bar (BaseActivity):
     * the bar keeps the height of its own row.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // a title bar spans the width it is given, also where a layout says wrap_content
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int row = getMeasuredHeight();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getMeasuredHeight() < row) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(row, MeasureSpec.EXACTLY));
        }
        for (View child : layoutChildren) {
            if (child.getVisibility() != GONE) {
                measureChild(child, MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        for (View child : layoutChildren) {
            if (child.getVisibility() != GONE) {
                int top = (getHeight() - child.getMeasuredHeight()) / 2;
                // one that a layout puts at the end (a right-hand action) lies over the right of the frame
                int gravity = Gravity.getAbsoluteGravity(((LayoutParams) child.getLayoutParams()).gravity, getLayoutDirection());
                int left = (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT
                        ? getWidth() - getPaddingRight() - child.getMeasuredWidth() : getPaddingLeft();
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    public void setTitle(CharSequence title) {
        if (titleContent != null) {
            titleContent.setText(title);
        } else {
            super.setTitle(title);
        }
    }

    @Override
    public void setTitle(int resId) {
        setTitle(getContext().getText(resId));
    }

    public void setTitleSizePX(int size) {
        titleContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setLeftImgIsShow(boolean isShow) {
        leftBtn.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
}
