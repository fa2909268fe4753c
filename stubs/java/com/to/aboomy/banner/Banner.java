// Stand-in for the Banner library (com.to.aboomy.banner; no registry serves it): Banner, shows its pages (made by the HolderCreator) one at
// a time with rounded corners, turning to the next every 2.5 s while attached, with the indicator
// at the bottom.
package com.to.aboomy.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private static final long INTERVAL = 2500;

    private HolderCreator holderCreator;
    private IndicatorView indicator;
    private final List<Object> pages = new ArrayList<>();
    private final FrameLayout pageContainer;
    private float roundCorners;
    private int current;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (pages.size() > 1) showPage((current + 1) % pages.size());
            postDelayed(this, INTERVAL);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pageContainer = new FrameLayout(context);
        addView(pageContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setHolderCreator(HolderCreator creator) { holderCreator = creator; return this; }

    public Banner setRoundCorners(float radius) {
        roundCorners = radius;
        invalidate();
        return this;
    }

    public Banner setIndicator(IndicatorView indicatorView) {
        if (indicator != null) removeView(indicator);
        indicator = indicatorView;
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        addView(indicatorView, lp);
        return this;
    }

    public void setPages(List<?> items, int startPosition) {
        pages.clear();
        if (items != null) pages.addAll(items);
        showPage(pages.isEmpty() ? 0 : Math.max(0, Math.min(startPosition, pages.size() - 1)));
    }

    public int getCurrentPager() { return current; }

    /**
     * Swaps in a freshly made page view with no slide, and only the timer turns pages in this
     * stub, unlike the library's Banner, which slides between pages and turns them on a swipe.
     */
    private void showPage(int position) {
        current = position;
        pageContainer.removeAllViews();
        if (holderCreator != null && !pages.isEmpty()) {
            View page = holderCreator.createView(getContext(), position, pages.get(position));
            pageContainer.addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (indicator != null) indicator.setPages(pages.size(), position);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postDelayed(turn, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (roundCorners > 0) {
            Path clip = new Path();
            clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), roundCorners, roundCorners, Path.Direction.CW);
            canvas.clipPath(clip);
        }
        super.dispatchDraw(canvas);
    }
}
