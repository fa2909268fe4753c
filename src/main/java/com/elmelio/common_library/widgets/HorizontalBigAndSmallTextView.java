/*
 * Inflates a layout with two text views and fills them from the hbs_bigText and hbs_smallText
 * attributes. Code can then set the big text alone or both texts together.
 */
package com.elmelio.common_library.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmelio.common_library.R;

/**
 * 一大一小两段文字并排：大字是数值（setText），小字是单位或说明（布局属性 hbs_smallText）
 */
public class HorizontalBigAndSmallTextView extends LinearLayout {

    private final TextView bigTextView;

    private TextView smallTextView;

    public HorizontalBigAndSmallTextView(Context context) {
        this(context, null);
    }

    public HorizontalBigAndSmallTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.common_helpers_big_small_text, this, true);
        bigTextView = findViewById(R.id.big_small_big);
        smallTextView = findViewById(R.id.big_small_small);
        // An attribute left out of the XML reads as null, which clears that text view.
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HorizontalBigAndSmallTextView);
            bigTextView.setText(array.getString(R.styleable.HorizontalBigAndSmallTextView_hbs_bigText));
            smallTextView.setText(array.getString(R.styleable.HorizontalBigAndSmallTextView_hbs_smallText));
            array.recycle();
        }
    }

    /**
     * Only the big text changes. The small text keeps whatever it last showed.
     */
    public void setText(CharSequence text) {
        bigTextView.setText(text);
    }

    /** The figure in the big text and its unit in the small one. */
    public void setText(CharSequence big, CharSequence small) {
        bigTextView.setText(big);
        smallTextView.setText(small);
    }
}
