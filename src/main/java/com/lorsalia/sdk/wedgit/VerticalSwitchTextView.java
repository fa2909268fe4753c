/*
 * Draws one string from a list at a time and, after each idle pause, scrolls it out vertically
 * while the next string scrolls in, looping through the list. setTextContent stores the list and
 * starts a ValueAnimator whose 0 to 1 value is kept in progress. onMeasure records the width, sets
 * the height from the first text's bounds plus padding, and computes the baseline; when an
 * ellipsize mode is set, it also shortens every text once through truncateTexts. onDraw turns
 * progress into a vertical offset and draws either the current or the next text. When each run
 * ends, the end listener advances currentIndex, reports it, and restarts the animator after the
 * idle delay.
 */
package com.lorsalia.sdk.wedgit;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import app.ui.resource.StringRes;
import app.ui.resource.StyleableRes;

import java.util.ArrayList;
import java.util.List;

/**
 * 可上下切换的文本view
 */
@SuppressLint("AppCompatCustomView")
public class VerticalSwitchTextView extends TextView implements View.OnClickListener {
    /**
     * 文字列表
     **/
    private List<String> texts;
    /**
     * 当前文字在列表中的index
     **/
    private int currentIndex = 0;
    /**
     * 经省略号截断后将要展示的文本
     **/
    private List<String> displayTexts;
    /**
     * 省略号的宽度
     **/
    private float ellipsisWidth = 0;
    /**
     * view宽度
     **/
    private int viewWidth;
    /***
     * view高度
     */
    private int viewHeight;
    /**
     * 切换动画时间
     **/
    private int switchDuration = 500;
    /**
     * 每次切换动画间的空闲时间,也是自动切换时的间隔时间
     **/
    private int idleDuration = 2000;
    /**
     * 文字列表的总数
     **/
    private int textCount;
    /**
     * 切换的方向,向上或者向下
     **/
    private int orientation = 0;
    /**
     * 文字的对齐方式，左对齐，右对齐或居中
     **/
    private int alignment = 0;
    /**
     * 表示当前文字滚动的进度，0.0～1.0
     **/
    private float progress = 0.0f;
    /**
     * baseLine的y坐标在view中的位置
     **/
    private float baselineY;
    /**
     * 下一文字的x坐标
     **/
    private float nextX;
    /**
     * 当前文字的x坐标
     **/
    private float currentX;
    /**
     * 文字绘制的y偏移,会随着progress的值变化
     **/
    private int offset = 0;
    /**
     * 当前展示的文字
     **/
    private String currentText;
    /**
     * 下一要展示的文字
     **/
    private String nextText;
    /**
     * 画笔
     **/
    private Paint paint;
    /**
     * 属性动画
     **/
    private ValueAnimator animator;
    /**
     * 动画是否被取消
     **/
    private boolean cancelled;
    /**
     * 左、下、上、右的偏移
     **/
    private int paddingLeft = 0, paddingBottom = 0, paddingTop = 0, paddingRight = 0;
    /**
     * 省略号
     **/
    private String ellipsis;
    /**
     * 省略号类型,左、右、中
     **/
    private TextUtils.TruncateAt ellipsizeMode;

    public VerticalSwitchTextView(Context context) {
        this(context, null);
    }

    public VerticalSwitchTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalSwitchTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Durations, direction and alignment are read before init so that the single animator is
        // built with them; they default to 500 ms, 2000 ms, 0 and 0.
        TypedArray array = context.obtainStyledAttributes(attrs, StyleableRes.VerticalSwitchTextView);
        try {
            switchDuration = array.getInt(StyleableRes.VerticalSwitchTextView_switchDuaration, 500);
            idleDuration = array.getInt(StyleableRes.VerticalSwitchTextView_idleDuaration, 2000);
            orientation = array.getInt(StyleableRes.VerticalSwitchTextView_switchOrientation, 0);
            alignment = array.getInt(StyleableRes.VerticalSwitchTextView_alignment, 0);
        } finally {
            // Recycling in finally returns the TypedArray even if a read throws.
            array.recycle();
        }
        init();
    }


    /**
     * Fills displayTexts once and then points texts at it, so the shortened strings replace the
     * originals and any later call returns at the null check. It needs viewWidth, the paddings and
     * ellipsisWidth to be set already, which onMeasure does just before calling it.
     */
    private void truncateTexts() {
        //对文字进行省略处理
        if (displayTexts != null) {
            return;
        }
        displayTexts = new ArrayList<>();
        if (texts == null || texts.size() == 0) {
            // With no texts, texts becomes the empty list.
            texts = displayTexts;
            return;
        }

        for (String text : texts) {
            // pureViewWidth is the width between the paddings, and limitWidth leaves room for the
            // ellipsis. For example, with viewWidth 300, paddings of 10 each and an ellipsis 20
            // wide, pureViewWidth is 280 and limitWidth is 260.
            int pureViewWidth = viewWidth - paddingLeft - paddingRight;
            float limitWidth = pureViewWidth - ellipsisWidth;
            // A content width of zero or less gives an empty string for each text, so indexes
            // still line up with texts.
            if (pureViewWidth <= 0) {
                displayTexts.add("");
            } else {
                float viewOutSize = paint.measureText(text, 0, text.length()) - pureViewWidth;
                // A text exactly as wide as the content gives viewOutSize 0, so it is treated as
                // overflowing.
                if (viewOutSize < 0) {
                    //没有超出文字边界
                    displayTexts.add(text);
                } else {
                    // If the ellipsis alone fills the content width, the text is replaced by just
                    // the ellipsis.
                    if ((pureViewWidth - ellipsisWidth) <= 0) {
                        //给省略号的空间本身就不够
                        displayTexts.add(ellipsis);
                    } else {
                        float accumlateWidth = 0;
                        int textSize = text.length();
                        float[] widths = new float[textSize];
                        // Per-character widths let the loops below cut at a character index.
                        paint.getTextWidths(text, 0, text.length(), widths);
                        // Widths are summed from the left. At the first index i where the sum
                        // passes limitWidth, characters 0 to i-1 are kept and the ellipsis is
                        // appended. For example, with characters 10 wide and a limit of 35, the
                        // sum reaches 40 at i = 3, so three characters are kept.
                        if (ellipsizeMode == TextUtils.TruncateAt.END) {
                            //设置为尾部省略
                            for (int i = 0; i < textSize; i++) {
                                accumlateWidth += widths[i];
                                if (accumlateWidth > limitWidth) {
                                    String newText = text.substring(0, i) + ellipsis;
                                    displayTexts.add(newText);
                                    break;
                                }
                            }
                        } else if (ellipsizeMode == TextUtils.TruncateAt.START) {
                            // This mirrors END from the right. With characters 10 wide, a limit of
                            // 35 and six characters, the sum passes the limit at i = 2, giving the
                            // ellipsis followed by the last three characters.
                            int lastIndex = textSize - 1;
                            for (int i = lastIndex; i >= 0; i--) {
                                accumlateWidth += widths[i];
                                if (accumlateWidth > limitWidth) {
                                    String newText = ellipsis + text.substring(i + 1);
                                    displayTexts.add(newText);
                                    break;
                                }
                            }
                        } else if (ellipsizeMode == TextUtils.TruncateAt.MIDDLE) {
                            // Takes one character from each end per step, and last the middle one
                            // of an odd-length text. If the sum without the right-hand character is
                            // still under the limit, the left character i is kept too.
                            int end = textSize - 1;
                            // Example: 8 characters each 10 wide with limitWidth 45. The pairs sum
                            // to 20, then 40, then 60 at i = 2, j = 5. Since 60 - 10 = 50 is not
                            // under 45, characters 0 to 1 and 6 to 7 are kept around the ellipsis.
                            // With limitWidth 55, character 2 would be kept as well.
                            for (int i = 0, j = end; i <= j; i++, j--) {
                                accumlateWidth += widths[i] + widths[j];
                                if (accumlateWidth > limitWidth) {
                                    if (accumlateWidth - widths[j] < limitWidth) {
                                        String newText = text.substring(0, i + 1) + ellipsis + text.substring(j + 1);
                                        displayTexts.add(newText);
                                    } else {
                                        String newText = text.substring(0, i) + ellipsis + text.substring(j + 1);
                                        displayTexts.add(newText);
                                    }
                                    break;
                                }
                            }
                        } else {
                            // Marquee cuts nothing.
                            displayTexts.add(text);
                        }
                    }
                }
            }
        }
        // From here on the end listener and onMeasure read the shortened strings through texts.
        texts = displayTexts;
    }

    /**
     * Paint is centre-aligned, so every x computed in onDraw is the middle of the text. The
     * ellipsis width is measured once here, and the ellipsize mode comes from the TextView's own
     * setting.
     */
    private void init() {
        setOnClickListener(this);
        paint = getPaint();
        paint.setTextAlign(Paint.Align.CENTER);
        ellipsis = getContext().getString(StringRes.ellipsis);
        ellipsisWidth = paint.measureText(ellipsis);
        ellipsizeMode = getEllipsize();
        // One animator is reused for every switch. The start delay holds the first text for
        // idleDuration before the first scroll.
        animator = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(switchDuration);
        animator.setStartDelay(idleDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                // Frames below 1.0 trigger a redraw. progress is reset to 0 by the end listener
                // before the next cycle.
                if (progress < 1.0f) {
                    invalidate();
                }
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // 被取消时不再继续切换
                if (cancelled) {
                    cancelled = false;
                    return;
                }
                // The index wraps around the list; with 5 texts, index 4 advances to 0.
                currentIndex = (++currentIndex) % textCount;
                if (listener != null) {
                    listener.onIndexChanged(currentIndex);
                }
                currentText = texts.get(currentIndex);
                nextText = texts.get((currentIndex + 1) % textCount);
                // Until the next switch starts, a redraw shows the new current text.
                progress = 0.0f;
                // Each cycle therefore lasts idleDuration plus switchDuration, which is 2000 + 500
                // ms with the defaults.
                animator.setStartDelay(idleDuration);
                animator.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The click is reported only when the index lies inside the list; with no texts, textCount
        // is 0 and nothing is called.
        if (textCount > currentIndex) {
            if (listener != null) {
                listener.onItemClick(currentIndex);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            // Cancelling sets the cancelled flag, so the end listener does not restart the loop
            // after detach.
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until setTextContent has given a count, because currentText and
        // nextText are unset before that.
        if (textCount <= 0) {
            return;
        }
        // Since paint draws centred, each x is a text centre. For example, with width 200,
        // paddings of 10 and a text 60 wide, case 0 gives 100, case 1 gives 40 and case 2 gives
        // 160. Any other alignment value keeps the x values from the previous draw.
        switch (alignment) {
            case 0:
                // 居中
                nextX = currentX = (viewWidth - paddingLeft - paddingRight) / 2 + paddingLeft;
                break;
            case 1:
                // 左对齐
                nextX = paddingLeft + paint.measureText(nextText) / 2;
                currentX = paddingLeft + paint.measureText(currentText) / 2;
                break;
            case 2:
                // 右对齐
                nextX = viewWidth - paddingRight - paint.measureText(nextText) / 2;
                currentX = viewWidth - paddingRight - paint.measureText(currentText) / 2;
                break;
        }

        // offset falls linearly from baselineY at progress 0 to -baselineY at 1 and crosses 0 at
        // 0.5. With baselineY 30, progress 0.25 gives 15 and progress 0.75 gives -15.
        offset = Math.round(2 * baselineY * (0.5f - progress));
        // Only one text is drawn per frame. In orientation 0 the current baseline rises from
        // baselineY to 0, then the next one rises from 2 * baselineY to baselineY; at progress
        // 0.75 with baselineY 30, the next text sits at 45.
        if (orientation == 0) {
            if (offset > 0) {
                canvas.drawText(currentText, currentX, offset, paint);
            } else {
                canvas.drawText(nextText, nextX, offset + 2 * baselineY, paint);
            }
        } else {
            if (offset > 0) {
                // This is the mirror case: the current baseline moves down from baselineY to 2 *
                // baselineY, then the next one moves down from 0 to baselineY.
                canvas.drawText(currentText, currentX, (2 * baselineY - offset), paint);
            } else {
                canvas.drawText(nextText, nextX, -offset, paint);
            }
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width is taken from the spec size whatever its mode.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        Rect bound = new Rect();
        // Until texts are set, the size chosen by super.onMeasure is kept.
        if (textCount <= 0) {
            return;
        }
        // Every text shares the height measured from the first one.
        String tmp = texts.get(0);
        paint.getTextBounds(tmp, 0, tmp.length(), bound);
        int textHeight = bound.height();
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingBottom = getPaddingBottom();
        paddingTop = getPaddingTop();
        // Truncation runs only after the width and paddings above are stored. Without an ellipsize
        // mode, the texts stay whole.
        if (ellipsizeMode != null) {
            truncateTexts();
        }
        currentText = texts.get(currentIndex % textCount);
        if (textCount > 1) {
            // With a single text, the next text is the same string, so each switch scrolls it onto
            // itself.
            nextText = texts.get((currentIndex + 1) % textCount);
        } else {
            nextText = texts.get(0);
        }
        // The height wraps the first text plus vertical padding, whatever the height spec asks.
        viewHeight = textHeight + paddingBottom + paddingTop;
        Paint.FontMetrics m = paint.getFontMetrics();
        float textH = m.bottom - m.top;
        // This centres the font's top-to-bottom box in the view; m.bottom is the distance below
        // the baseline. For example, viewHeight 40, a box height of 30 and m.bottom 6 give 40 - 5
        // - 6 = 29.
        baselineY = viewHeight - (viewHeight - textH) / 2 - m.bottom;
        setMeasuredDimension(viewWidth, viewHeight);
    }

    /**
     * 给切换view赋值
     *
     * @param texts 文字列表
     */
    public void setTextContent(List<String> texts) {
        // A null or empty list leaves the texts, textCount and the animation as they were.
        if (texts == null || texts.size() == 0) {
            return;
        }
        // The list reference itself is kept; truncation in onMeasure later swaps texts for the
        // shortened list.
        this.texts = texts;
        textCount = this.texts.size();
        // onMeasure picks the current and next texts from the new list.
        requestLayout();
        if (textCount > 0) {
            // The first scroll happens after the animator's idle start delay.
            animator.start();
        }
    }

    /**
     * 文本切换的回调接口
     **/
    public interface OnItemChangeListener {
        /**
         * onIndexChanged gets the new index after each finished switch, and onItemClick gets the
         * index shown when the view is clicked.
         */
        void onIndexChanged(int index);
        void onItemClick(int index);
    }

    /**
     * setCbInterface assigns this field; while it is null, no callbacks are made.
     */
    public OnItemChangeListener listener;

    public void setCbInterface(OnItemChangeListener listener) {
        this.listener = listener;
    }
}
