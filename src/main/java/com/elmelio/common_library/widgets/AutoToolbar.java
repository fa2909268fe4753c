package com.elmelio.common_library.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.elmelio.common_library.R;

/**
 * 标题栏：居中标题 title_content，左侧返回按钮关闭所在页面
 */
public class AutoToolbar extends Toolbar {

    public TextView titleContent;
    public ImageView leftBtn;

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
        titleContent = findViewById(R.id.title_content);
        leftBtn = findViewById(R.id.auto_toolbar_left);
        leftBtn.setOnClickListener(v -> {
            Activity activity = findActivity(getContext());
            if (activity != null) {
                activity.onBackPressed();
            }
        });
    }

    /** A screen that names the bar as its status bar view gets it sized to the status bar (BaseActivity): the bar keeps the height of its own row. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int row = getMeasuredHeight();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getMeasuredHeight() < row) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(row, MeasureSpec.EXACTLY));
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
