// Stand-in for the banner library's IndicatorView (com.to.aboomy.banner, not served by Maven
// Central): keeps the page count and the two dot colours; draws nothing.
package com.to.aboomy.banner;

import android.content.Context;
import android.view.View;

public class IndicatorView extends View implements Indicator {
    private int indicatorColor;
    private int indicatorSelectorColor;
    private int pagerCount;

    public IndicatorView(Context context) {
        super(context);
    }

    public IndicatorView setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        return this;
    }

    public IndicatorView setIndicatorSelectorColor(int indicatorSelectorColor) {
        this.indicatorSelectorColor = indicatorSelectorColor;
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void initIndicatorCount(int pagerCount) {
        this.pagerCount = pagerCount;
    }
}
