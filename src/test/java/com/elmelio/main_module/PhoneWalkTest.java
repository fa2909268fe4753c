package com.elmelio.main_module;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elmelio.testing.AppDriver;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A phone of 360 by 740 dp, walked by touch from the launcher: the agreement, the login, the main
 * screen's tabs, each home tile and each 更多 entry. On every screen reached, each control and text
 * a person sees has a size, lies on the screen (or in a list that scrolls to it), and a touch at
 * its middle reaches it. Each screen is drawn to target/walk/ with its views' places printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class PhoneWalkTest {
    @Rule
    public final AppDriver driver = new AppDriver();
    private final List<String> faults = new ArrayList<>();
    private int screens;

    @Test
    public void everyScreenWithinThreeTouchesShowsItsControlsOnThePhone() throws Exception {
        Activity welcome = driver.launch();
        AppDriver.idle(300);
        look(welcome, "agreement");
        AppDriver.click(AppDriver.screen(welcome), "同意");
        Activity login = driver.nextStarted(welcome, 10000);
        look(login, "login");
        Activity main = driver.logIn("zhangwei");
        for (String tab : new String[]{"位置", "通讯录", "我的", "首页"}) {
            AppDriver.click(main.getWindow().getDecorView(), tab);
            AppDriver.idle(800);
            closeDialogs();
            look(main, tab);
        }
        for (String tile : tiles(main)) {
            Activity opened = driver.openMenu(main, tile);
            AppDriver.idle(800);
            look(opened, tile);
            if ("更多".equals(tile)) {
                for (String entry : entries(opened)) {
                    Activity second = driver.openMenu(opened, entry);
                    AppDriver.idle(800);
                    look(second, "更多 > " + entry);
                    back(second, opened);
                }
            }
            back(opened, main);
        }
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    /** The home tiles' words, as the grid shows them. */
    private static List<String> tiles(Activity main) {
        View root = main.getWindow().getDecorView();
        AppDriver.waitFor(() -> AppDriver.find(root, "更多") != null, 8000);
        List<String> names = new ArrayList<>();
        RecyclerView grid = (RecyclerView) ancestor(AppDriver.find(root, "更多"), RecyclerView.class);
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.addAll(AppDriver.texts(grid.getChildAt(i)).subList(0, 1));
        }
        return names;
    }

    /** The 更多 screen's entries: the words of its list's rows that open something, the list scrolled through. */
    private static List<String> entries(Activity more) {
        View root = more.getWindow().getDecorView();
        Set<String> names = new LinkedHashSet<>();
        int before;
        do {
            before = names.size();
            collectEntries(root, names, false);
            AppDriver.scrollOn(root);
            AppDriver.idle(100);
        } while (names.size() > before);
        return new ArrayList<>(names);
    }

    private static void collectEntries(View view, Set<String> out, boolean inList) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (inList && view instanceof TextView && ((TextView) view).length() > 0 && clickableAbove(view)) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectEntries(group.getChildAt(i), out, inList || view instanceof RecyclerView);
            }
        }
    }

    private static boolean clickableAbove(View view) {
        for (View v = view; v != null && !(v instanceof RecyclerView); v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isClickable()) {
                return true;
            }
        }
        return false;
    }

    /** Leaves a screen as the back key does, and comes back to the one below it. */
    private void back(Activity screen, Activity below) {
        closeDialogs();
        if (screen != below) {
            screen.finish();
            AppDriver.idle(200);
            driver.returnTo(below);
        }
        closeDialogs();
    }

    private static void closeDialogs() {
        while (AppDriver.dialog() != null) {
            AppDriver.dialog().dismiss();
            AppDriver.idle(100);
        }
    }

    /** Checks what a screen (with its dialog, if one shows) shows, draws it and prints its views. */
    private void look(Activity activity, String name) throws Exception {
        screens++;
        View root = AppDriver.screen(activity);
        String where = name + " (" + activity.getClass().getSimpleName() + (AppDriver.dialog() != null ? ", dialog" : "") + ")";
        AppDriver.png(activity, new File("target/walk", String.format("%02d-%s.png", screens, activity.getClass().getSimpleName())));
        System.out.println("== " + screens + " " + where);
        check(root, root, false, false, where, "");
    }

    private void check(View view, View root, boolean acrossScroll, boolean downScroll, String where, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (acrossScroll && (at[0] >= root.getWidth() || at[0] + view.getWidth() <= 0)) {
            return; // a page or column scrolled aside, out of sight
        }
        String name = describe(view);
        System.out.println(indent + name + " " + at[0] + "," + at[1] + " " + view.getWidth() + "x" + view.getHeight());
        if (seen(view)) {
            if (view.getWidth() <= 0 || view.getHeight() <= 0) {
                faults.add(where + ": " + name + " is 0 px (" + view.getWidth() + "x" + view.getHeight() + ")");
                return;
            }
            int[] top = new int[2];
            root.getLocationInWindow(top);
            if (!acrossScroll && (at[0] < top[0] - 1 || at[0] + view.getWidth() > top[0] + root.getWidth() + 1)
                    || !downScroll && (at[1] < top[1] - 1 || at[1] + view.getHeight() > top[1] + root.getHeight() + 1)) {
                faults.add(where + ": " + name + " lies off the screen at " + at[0] + "," + at[1] + " " + view.getWidth() + "x" + view.getHeight());
            } else if (!acrossScroll && !downScroll && cut(view)) {
                faults.add(where + ": " + name + " is cut off by the view that holds it");
            } else if (view.isClickable() && shown(view) && !reaches(root, view)) {
                faults.add(where + ": a touch on " + name + " reaches " + describe(touched(root, middle(view))));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            boolean across = acrossScroll || view instanceof HorizontalScrollView || view instanceof RecyclerView || view instanceof ViewPager;
            boolean down = downScroll || view instanceof ScrollView || view instanceof NestedScrollView
                    || view instanceof RecyclerView || view instanceof AbsListView || view instanceof ViewPager;
            for (int i = 0; i < group.getChildCount(); i++) {
                check(group.getChildAt(i), root, across, down, where, indent + "  ");
            }
        }
    }

    /** A control or a word a person is shown. */
    private static boolean seen(View view) {
        return view.isClickable() && !(view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0 && view.getBackground() == null)
                || view instanceof TextView && (((TextView) view).length() > 0 || ((TextView) view).getHint() != null);
    }

    /** Whether part of the view is clipped away by a smaller view around it. */
    private static boolean cut(View view) {
        Rect visible = new Rect();
        return !view.getGlobalVisibleRect(visible) || visible.width() < view.getWidth() - 2 || visible.height() < view.getHeight() - 2;
    }

    /** Whether the view's middle is in sight (not scrolled away in its list). */
    private static boolean shown(View view) {
        Rect visible = new Rect();
        Rect middle = middle(view);
        return view.getGlobalVisibleRect(visible) && visible.contains(middle.left, middle.top);
    }

    private static Rect middle(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        int x = at[0] + view.getWidth() / 2;
        int y = at[1] + view.getHeight() / 2;
        return new Rect(x, y, x + 1, y + 1);
    }

    /** Whether a touch at the view's middle lands on it (or on what it holds) and not on a view above it. */
    private static boolean reaches(View root, View view) {
        View hit = touched(root, middle(view));
        for (View v = hit; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == view) {
                return true;
            }
        }
        return hit == null || hit == root;
    }

    /** The view a touch at this point goes to: the topmost clickable one under it. */
    private static View touched(View view, Rect point) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (!new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight()).contains(point.left, point.top)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View hit = touched(group.getChildAt(i), point);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return view.isClickable() ? view : null;
    }

    private static View ancestor(View view, Class<?> type) {
        while (view != null && !type.isInstance(view)) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }

    private static String describe(View view) {
        if (view == null) {
            return "nothing";
        }
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = "/" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException unnamed) {
                id = "/#" + Integer.toHexString(view.getId());
            }
        }
        String text = view instanceof TextView ? " '" + (((TextView) view).length() > 0 ? ((TextView) view).getText() : ((TextView) view).getHint()) + "'" : "";
        return view.getClass().getSimpleName() + id + text;
    }
}
