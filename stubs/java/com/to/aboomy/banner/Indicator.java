// Stand-in for the banner library's Indicator (com.to.aboomy.banner, not served by Maven
// Central): the page indicator a Banner shows.
package com.to.aboomy.banner;

import android.view.View;

public interface Indicator {
    View getView();

    void initIndicatorCount(int pagerCount);
}
