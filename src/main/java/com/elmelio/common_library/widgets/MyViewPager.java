/*
 * ViewPager that keeps NoScrollViewPager's touch handling unchanged and only adds the two
 * constructors.
 */
package com.elmelio.common_library.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 页签切换的 ViewPager：同 NoScrollViewPager，只由代码切换页面
 */
public class MyViewPager extends NoScrollViewPager {

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
