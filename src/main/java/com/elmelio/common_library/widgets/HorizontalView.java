/*
 * Builds a form row from an inflated layout: a required-field star, a left label, and a right
 * value that also carries a hint. Attributes set the texts and whether the star shows. Without
 * attributes the star is hidden. A row click reaches the listener only while the view is enabled,
 * and setNoClick switches that together with clickability and the hint.
 */
package com.elmelio.common_library.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmelio.common_library.R;

/**
 * 表单的一行：左边标题（可带红色星号表示必填），右边内容或提示，整行可点击
 */
public class HorizontalView extends LinearLayout {

    private final TextView redStarTextView;
    private final TextView leftTextView;
    private final TextView rightTextView;
    private HorizontalViewOnClickListener horizontalViewOnClickListener;

    public HorizontalView(Context context) {
        this(context, null);
    }

    public HorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.common_helpers_horizontal_view, this, true);
        redStarTextView = findViewById(R.id.horizontal_view_red_star);
        leftTextView = findViewById(R.id.horizontal_view_left);
        rightTextView = findViewById(R.id.horizontal_view_right);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HorizontalView);
            leftTextView.setText(array.getString(R.styleable.HorizontalView_hv_leftText));
            rightTextView.setHint(array.getString(R.styleable.HorizontalView_hv_rightHintText));
            rightTextView.setText(array.getString(R.styleable.HorizontalView_hv_rightText));
            // The star stays hidden when hv_showRedStar is absent.
            setShowRedStar(array.getBoolean(R.styleable.HorizontalView_hv_showRedStar, false));
            array.recycle();
        } else {
            setShowRedStar(false);
        }
        setOnClickListener(v -> {
            // Needs both a listener and the enabled state. A row disabled by setNoClick drops the
            // click.
            if (horizontalViewOnClickListener != null && isEnabled()) {
                horizontalViewOnClickListener.onClick();
            }
        });
    }

    /**
     * 一行占满给它的宽度：布局写 wrap_content 时，按权重分宽的右边内容否则只剩 0 宽
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST width becomes exact. For example, a parent offering at most 1080px makes the
        // row exactly 1080px wide. EXACTLY and UNSPECIFIED pass through unchanged.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setLeftText(CharSequence text) {
        leftTextView.setText(text);
    }

    public void setText(CharSequence text) {
        rightTextView.setText(text);
    }

    public CharSequence getText() {
        // Returns the shown value, not the hint. It is empty when only the hint is visible.
        return rightTextView.getText();
    }

    public void setTextColor(int color) {
        rightTextView.setTextColor(color);
    }

    public void setRightHintText(CharSequence hint) {
        rightTextView.setHint(hint);
    }

    public void setShowRedStar(boolean show) {
        redStarTextView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 是否可点（不可点时点击不回调），并换右边的提示
     */
    public void setNoClick(boolean clickable, String hint) {
        // Clickable and enabled change together, so a disabled row neither takes clicks nor calls
        // the listener.
        setClickable(clickable);
        setEnabled(clickable);
        rightTextView.setHint(hint);
    }

    public void setHorizontalViewOnClickListener(HorizontalViewOnClickListener listener) {
        this.horizontalViewOnClickListener = listener;
    }

    public interface HorizontalViewOnClickListener {
        void onClick();
    }
}
