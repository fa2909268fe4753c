/*
 * Shows one marker form chosen by type: "1" loads an image from display_pic, "2" shows a line
 * vector tinted with strokeColor, and "3" shows a stroke block and a fill block in the given
 * colors. setImage first hides every part, so each call shows only what its type selects, and a
 * type that matches no case leaves everything hidden. A two-digit transparency is spliced into
 * fillColor as an alpha prefix before the colors are parsed.
 */
package com.elmelio.common_library.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.VectorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.elmelio.common_library.R;
import com.elmelio.common_library.utils.GlideUtils;
import com.elmelio.common_library.utils.StrUtil;

/**
 * 轨迹点的自定义View，该View有Image显示，也有颜色的
 */
public class FootPrintImageView extends FrameLayout {

    private ImageView pointImageView;
    private Context context;
    private ImageView storkImageView;
    private FrameLayout fillFrameLayout;
    private ImageView fillImageView;
    private ImageView lineImageView;

    public FootPrintImageView(Context context) {
        this(context, null);
    }

    public FootPrintImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View view = View.inflate(context, R.layout.common_view_foot_print_image, this);
        pointImageView = view.findViewById(R.id.pointImageView);
        storkImageView = view.findViewById(R.id.storkImageView);
        fillFrameLayout = findViewById(R.id.fillFrameLayout);
        fillImageView = view.findViewById(R.id.fillImageView);
        lineImageView = view.findViewById(R.id.lineImageView);
    }

    /**
     * 设置图标
     *
     * @param type
     * @param display_pic
     * @param fillColor
     * @param strokeColor
     * @param transparency
     */
    public void setImage(String type, String display_pic, String fillColor, String strokeColor, String transparency) {
        //先隐藏所有
        pointImageView.setVisibility(GONE);
        storkImageView.setVisibility(GONE);
        fillFrameLayout.setVisibility(GONE);
        lineImageView.setVisibility(GONE);

        // transparency is padded to two digits or dropped if longer, so "5" with fillColor
        // "#3370FF" gives "#053370FF", while "123" leaves "#3370FF" unchanged; substring(1) drops
        // the leading character, expected to be "#".
        if (!TextUtils.isEmpty(transparency)) {
            if (transparency.length() > 2) {
                transparency = "";
            } else if (transparency.length() < 2) {
                transparency = "0" + transparency;
            }
            // Only colors shorter than 8 characters get the prefix, so a longer value such as
            // "#AARRGGBB" keeps its own alpha.
            if (!TextUtils.isEmpty(fillColor) && fillColor.length() < 8) {
                fillColor = "#" + transparency + fillColor.substring(1);
            }
        }

        //按类型展示
        switch (StrUtil.getDefaultValue(type)) {
            case "1":
                pointImageView.setVisibility(VISIBLE);
                GlideUtils.getInstance().loadImage(context, pointImageView, display_pic);
                break;
            case "2":
                int strokeColor1 = Color.parseColor("#3370FF");
                // Color.parseColor throws on a malformed value, and the catch keeps the default
                // blue.
                try {
                    strokeColor1 = Color.parseColor(strokeColor);
                } catch (Exception e) {
                    //使用默认颜色，如果设置的颜色错误
                }
                // mutate gives this view its own drawable state, so the color filter does not tint
                // other users of the same resource.
                VectorDrawable vector = (VectorDrawable) context.getDrawable(R.drawable.common_ic_line_red).mutate();
                vector.setColorFilter(new PorterDuffColorFilter(strokeColor1, PorterDuff.Mode.SRC_IN));
                lineImageView.setVisibility(VISIBLE);
                lineImageView.setImageDrawable(vector);
                break;
            case "3":
                //默认蓝色和半透明蓝色
                int storkParseColor = Color.parseColor("#3370FF");
                int fillParseColor = Color.parseColor("#503370FF");
                // Both parses share one try, so a bad strokeColor also skips the fillColor parse
                // and both keep their defaults, while a bad fillColor alone keeps the parsed
                // stroke color.
                try {
                    storkParseColor = Color.parseColor(strokeColor);
                    fillParseColor = Color.parseColor(fillColor);
                } catch (Exception e) {
                    //使用默认颜色，如果设置的颜色错误
                }

                fillFrameLayout.setVisibility(VISIBLE);
                storkImageView.setVisibility(VISIBLE);
                storkImageView.setBackgroundColor(storkParseColor);
                fillImageView.setBackgroundColor(fillParseColor);
                break;
        }
    }
}
