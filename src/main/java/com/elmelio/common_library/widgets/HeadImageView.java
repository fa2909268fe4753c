/*
 * Shows a person's avatar: the image when a URL is given, otherwise the name text in its place.
 * The name is cut to its last two characters when it has three or more, so "ABCD" shows "CD",
 * while a two-character name stays whole.
 */
package com.elmelio.common_library.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmelio.common_library.R;
import com.elmelio.common_library.utils.GlideUtils;
import com.elmelio.common_library.utils.StrUtil;

public class HeadImageView extends FrameLayout {

    private ImageView imageView;
    private TextView textView;
    private Context mContext;

    public HeadImageView(Context context) {
        this(context, null);
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        View view = View.inflate(context, R.layout.common_view_head_image, this);
        imageView = view.findViewById(R.id.imageView);
        textView = view.findViewById(R.id.textView);
    }

    public void setImageUrl(String url, String employName) {
        if (TextUtils.isEmpty(url)) {
            imageView.setVisibility(GONE);
            textView.setVisibility(VISIBLE);
        } else {
            imageView.setVisibility(VISIBLE);
            textView.setVisibility(GONE);
        }
        // The image load runs in both cases, including an empty url; the visibility set above
        // decides which of the two views the user sees.
        GlideUtils.getInstance().loadImage(mContext, imageView, url,12, R.mipmap.icon_people_offline);
        employName = StrUtil.getDefaultValue(employName);
        if (employName.length() >= 3) {
            employName = employName.substring(employName.length() - 2);
        }
        // The text is set even when the image is shown, so it is ready if a later call passes an
        // empty url.
        textView.setText(employName);
    }
}
