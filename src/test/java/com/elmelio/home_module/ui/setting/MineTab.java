package com.elmelio.home_module.ui.setting;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.setting.view.SettingFragment;
import com.elmelio.main_module.ui.main.view.MainActivity;
import com.elmelio.testing.AppDriver;

/** The path to the "Mine" tab: signed in, the main screen, its tab 我的; and taps a person makes there. */
public final class MineTab {
    private MineTab() {
    }

    /** Signs the user in: the main screen, its dialogs closed. */
    public static Activity home(AppDriver driver, String name) {
        Activity main = driver.logIn(name);
        if (!(main instanceof MainActivity)) {
            main = driver.nextStarted(main, 10000);
            AppDriver.idle(1500);
        }
        closeDialogs();
        return main;
    }

    /** Signs the user in and opens the main screen's 我的 tab; the main screen. */
    public static Activity open(AppDriver driver, String name) {
        Activity main = home(driver, name);
        if (!tap(main, "我的")) {
            throw new IllegalStateException("no 我的 tab");
        }
        return main;
    }

    public static void closeDialogs() {
        while (AppDriver.dialog() != null) {
            AppDriver.dialog().dismiss();
        }
    }

    /** Taps the text a person sees (past the app's guard against a second tap within a second). */
    public static boolean tap(Activity activity, String text) {
        AppDriver.idle(1100);
        closeDialogs();
        return AppDriver.click(activity.getWindow().getDecorView(), text);
    }

    /** A view of the Mine tab. */
    public static View view(Activity main, int id) {
        for (androidx.fragment.app.Fragment tab : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (tab instanceof SettingFragment) {
                return tab.requireView().findViewById(id);
            }
        }
        throw new IllegalStateException("no Mine tab");
    }

    /** Taps the Mine tab's row of this title, scrolling the list down to it. */
    public static boolean tapRow(Activity main, String title) {
        RecyclerView rows = (RecyclerView) view(main, R.id.recyclerView);
        AppDriver.idle(1100);
        closeDialogs();
        for (int i = 0; i < 20; i++) {
            if (AppDriver.click(main.getWindow().getDecorView(), title)) {
                return true;
            }
            rows.scrollBy(0, 150);
            AppDriver.idle(50);
        }
        return false;
    }

    /** Taps an entry of the popup the last tap opened. */
    public static boolean tapPopup(String text) {
        AppDriver.idle(300);
        View popup = shadowOf(AppDriver.app()).getLatestPopupWindow().getContentView();
        return AppDriver.click(popup, text);
    }
}
