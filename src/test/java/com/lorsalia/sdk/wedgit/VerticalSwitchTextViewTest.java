package com.lorsalia.sdk.wedgit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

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
}
