/*
 * Smooth scroller that, in either orientation, finishes with the target item's start edge aligned
 * to the list's start edge instead of the nearest edge.
 */
package com.elmelio.common_library.widgets;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * 平滑滚动到目标项并让它停在列表顶部
 */
public class TopLinearSmoothScroller extends LinearSmoothScroller {

    public TopLinearSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }
}
