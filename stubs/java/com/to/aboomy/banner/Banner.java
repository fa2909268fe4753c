// Stand-in for the banner library's Banner (com.to.aboomy.banner, not served by Maven Central): a
// frame that shows the page at the start position, built by the holder creator; no paging or
// auto-scroll.
package com.to.aboomy.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private HolderCreator holderCreator;
    private Indicator indicator;
    private float roundCorners;
    private final List<Object> items = new ArrayList<>();

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner setIndicator(Indicator indicator) {
        this.indicator = indicator;
        return this;
    }

    public Banner setRoundCorners(float radius) {
        this.roundCorners = radius;
        return this;
    }

    public Banner setHolderCreator(HolderCreator holderCreator) {
        this.holderCreator = holderCreator;
        return this;
    }

    public void setPages(List<?> pages, int startPosition) {
        items.clear();
        if (pages != null) {
            items.addAll(pages);
        }
        removeAllViews();
        if (indicator != null) {
            indicator.initIndicatorCount(items.size());
        }
        if (holderCreator != null && startPosition >= 0 && startPosition < items.size()) {
            addView(holderCreator.createView(getContext(), startPosition, items.get(startPosition)));
        }
    }
}
