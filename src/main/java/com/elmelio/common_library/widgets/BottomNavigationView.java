/*
 * Lays out five equal-width cells in a row: four text tabs and an image in the middle cell. The
 * constructor reads four tab labels from XML attributes and builds the cells. Each cell gets a
 * click handler that selects it if it is a text tab and then reports its index to the listener.
 * Selection exists only as the selected state and color of the text cells, so no current position
 * is stored.
 */
package com.elmelio.common_library.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmelio.common_library.R;

/**
 * 底部五格导航：位置 0、1、3、4 为文字页签（文字取布局属性 bnv_text_1..4），位置 2 为中间图片按钮；
 * 点击回调位置，文字页签同时变为选中
 */
public class BottomNavigationView extends LinearLayout {

    /**
     * Cells by position 0 to 4. Index 2 holds the ImageView and the rest hold TextViews.
     */
    private final View[] items = new View[5];
    private BottomNavigationOnClick bottomNavigationOnClick;

    public BottomNavigationView(Context context) {
        this(context, null);
    }

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Labels for the four text cells in order. Without attrs they stay null and the tabs show
        // no text.
        String[] texts = new String[4];
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BottomNavigationView);
            texts[0] = array.getString(R.styleable.BottomNavigationView_bnv_text_1);
            texts[1] = array.getString(R.styleable.BottomNavigationView_bnv_text_2);
            texts[2] = array.getString(R.styleable.BottomNavigationView_bnv_text_3);
            texts[3] = array.getString(R.styleable.BottomNavigationView_bnv_text_4);
            array.recycle();
        }
        // A separate counter into texts, because cell positions skip 2: cells 0, 1, 3 and 4 take
        // labels 0, 1, 2 and 3.
        int text = 0;
        for (int i = 0; i < items.length; i++) {
            View item;
            if (i == 2) {
                item = new ImageView(context);
            } else {
                TextView textView = new TextView(context);
                textView.setGravity(Gravity.CENTER);
                textView.setText(texts[text++]);
                item = textView;
            }
            int position = i;
            item.setOnClickListener(v -> {
                // The middle image never takes the selection, so tapping it leaves the current tab
                // highlighted, but it still reports position 2.
                if (position != 2) {
                    setDefaultSelectPosition(position);
                }
                if (bottomNavigationOnClick != null) {
                    bottomNavigationOnClick.onClickListener(position);
                }
            });
            items[i] = item;
            // Width 0 with weight 1 gives each of the five cells a fifth of the row.
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Selects the first tab before any listener can be set, so no callback fires.
        setDefaultSelectPosition(0);
    }

    public void setThreeImageView(int resId) {
        ((ImageView) items[2]).setImageResource(resId);
    }

    /**
     * 选中一个文字页签（0、1、3、4）
     */
    public void setDefaultSelectPosition(int position) {
        // Passing 2 or an out-of-range value deselects every text tab, since no TextView index
        // matches.
        for (int i = 0; i < items.length; i++) {
            if (items[i] instanceof TextView) {
                items[i].setSelected(i == position);
                ((TextView) items[i]).setTextColor(Color.parseColor(i == position ? "#3370FF" : "#8A9399"));
            }
        }
    }

    public void setBottomNavigationOnClick(BottomNavigationOnClick bottomNavigationOnClick) {
        this.bottomNavigationOnClick = bottomNavigationOnClick;
    }

    public interface BottomNavigationOnClick {
        void onClickListener(int position);
    }
}
