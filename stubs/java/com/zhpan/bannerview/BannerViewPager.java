// Stand-in for BannerViewPager (com.zhpan.bannerview; no registry serves it): BannerViewPager, shows its pages one at a time, turning
// to the next every 3 s while attached, with dots for the pages; a tap on a page goes to the
// click listener.
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager<T> extends FrameLayout {
    private static final long INTERVAL = 3000;

    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    private BaseBannerAdapter<T> adapter;
    private final List<T> data = new ArrayList<>();
    private int current;
    private int marginLeft, marginTop, marginRight, marginBottom;
    private int normalColor = Color.GRAY, checkedColor = Color.WHITE;
    private final float[] radii = new float[8];
    private OnPageClickListener onPageClickListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (data.size() > 1) showPage((current + 1) % data.size());
            postDelayed(this, INTERVAL);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) { this.adapter = adapter; return this; }

    public BannerViewPager<T> setIndicatorMargin(int left, int top, int right, int bottom) {
        marginLeft = left;
        marginTop = top;
        marginRight = right;
        marginBottom = bottom;
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderColor(int normal, int checked) {
        normalColor = normal;
        checkedColor = checked;
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener l) { onPageClickListener = l; return this; }

    public BannerViewPager<T> setRoundRect(int topLeft, int topRight, int bottomLeft, int bottomRight) {
        float[] r = {topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
        System.arraycopy(r, 0, radii, 0, 8);
        invalidate();
        return this;
    }

    public void create() {
        showPage(0);
    }

    public void refreshData(List<T> list) {
        data.clear();
        if (list != null) data.addAll(list);
        showPage(0);
    }

    public List<T> getData() { return data; }
    public int getCurrentItem() { return current; }

    private void showPage(int position) {
        removeAllViews();
        current = position;
        if (adapter == null || data.isEmpty()) return;
        // Only the shown page exists as a view, inflated anew on each turn, and nothing handles
        // swiping, unlike the library, whose ViewPager2-based pager lets the user swipe between
        // pages.
        View page = LayoutInflater.from(getContext()).inflate(adapter.getLayoutId(0), this, false);
        adapter.bind(new BannerViewHolder<>(page), data.get(position), position, data.size());
        page.setOnClickListener(v -> {
            if (onPageClickListener != null) onPageClickListener.onPageClick(v, current);
        });
        addView(page);
        invalidate();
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
        Path clip = new Path();
        clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radii, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clip);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
        if (data.size() < 2) return;
        // The dots' 6 px radius and 10 px gap are fixed in this stub, whereas the library lets
        // callers set the indicator's radius and gap.
        float r = 6f, gap = 10f;
        float x = (getWidth() - (data.size() * 2 * r + (data.size() - 1) * gap)) / 2f + marginLeft - marginRight + r;
        float y = getHeight() - marginBottom - r + marginTop;
        for (int i = 0; i < data.size(); i++, x += 2 * r + gap) {
            paint.setColor(i == current ? checkedColor : normalColor);
            canvas.drawCircle(x, y, r, paint);
        }
    }
}
