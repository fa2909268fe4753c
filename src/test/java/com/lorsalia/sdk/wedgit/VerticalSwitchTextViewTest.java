package com.lorsalia.sdk.wedgit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VerticalSwitchTextViewTest {

    @Test
    public void textsSetAfterLayoutAreDrawn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VerticalSwitchTextView view = new VerticalSwitchTextView(activity);
        activity.setContentView(view, new FrameLayout.LayoutParams(300, 60));
        shadowOf(Looper.getMainLooper()).idle();

        // the texts arrive once the view is already laid out
        view.setTextContent(Arrays.asList("正在搜索用印宝", "请打开用印宝"));
        // the next frame lays the window out as it stands, then draws the first text
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        view.draw(new Canvas(Bitmap.createBitmap(300, 60, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void theSwitchedTextStaysShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VerticalSwitchTextView view = new VerticalSwitchTextView(activity);
        activity.setContentView(view, new FrameLayout.LayoutParams(300, 60));
        shadowOf(Looper.getMainLooper()).idle();
        view.setTextContent(Arrays.asList("正在搜索用印宝", "请打开用印宝", "请靠近用印宝"));
        // a later null list leaves the texts as they were
        view.setTextContent(null);
        assertEquals("正在搜索用印宝", shown(activity, view));
        // one switch ends (idling the looper would run the endless switching on at once): the second
        // text stays shown on a redraw during the idle delay and on a relayout
        ((ValueAnimator) ReflectionHelpers.getField(view, "animator")).end();
        assertEquals("请打开用印宝", shown(activity, view));
        view.requestLayout();
        assertEquals("请打开用印宝", shown(activity, view));
    }

    @Test
    public void tooWideTextsAreCutToFit() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // each character is 14 px wide and the ellipsis 9 px
        assertEquals(Arrays.asList("…用印宝", "正在…宝", "正在搜…用印宝", "正在搜索用印宝"),
                Arrays.asList(shown(a, "start", 60), shown(a, "middle", 60), shown(a, "middle", 95), shown(a, "marquee", 60)));
    }

    private static String shown(Activity activity, String ellipsize, int width) {
        VerticalSwitchTextView view = new VerticalSwitchTextView(activity,
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.ellipsize, ellipsize).build());
        activity.setContentView(view, new FrameLayout.LayoutParams(width, 60));
        view.setTextContent(Arrays.asList("正在搜索用印宝"));
        return shown(activity, view);
    }

    /** Lays the window out and returns the text that the view draws. */
    private static String shown(Activity activity, VerticalSwitchTextView view) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        List<String> drawn = new ArrayList<>();
        view.draw(new Canvas(Bitmap.createBitmap(300, 60, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }
        });
        return drawn.get(drawn.size() - 1);
    }
}
