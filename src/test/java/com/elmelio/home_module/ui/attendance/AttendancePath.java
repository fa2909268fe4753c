package com.elmelio.home_module.ui.attendance;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.PatrolPhone;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;


/** The way a user reaches the attendance screens: signed in, a project picked on the home page, the attendance hub, its tabs. */
public final class AttendancePath {
    private AttendancePath() {
    }

    /** zhangwei signed in through the login screen; the main screen, its location prompt declined. */
    static Activity main(AppDriver driver) {
        return main(driver, "zhangwei", "考勤打卡");
    }

    /** This user signed in through the login screen; the main screen once it shows this tile, its location prompt declined. */
    static Activity main(AppDriver driver, String login, String tile) {
        Activity main = driver.logIn(login);
        if (!main.getClass().getSimpleName().equals("MainActivity")) {
            main = driver.nextStarted(main, 10000);
        }
        Activity shown = main;
        // the home page loads (a loading dialog), and may ask for the location permission (declined) and offer an update
        assertTrue(AppDriver.dialog() + " " + AppDriver.texts(AppDriver.screen(shown)), AppDriver.waitFor(() -> {
            if (AppDriver.dialog() != null && AppDriver.texts(AppDriver.screen(shown)).contains("取消")) {
                AppDriver.click(AppDriver.screen(shown), "取消");
            }
            // the offer of a newer version, put off
            if (AppDriver.dialog() != null && AppDriver.click(AppDriver.screen(shown), "稍候再说")) {
                AppDriver.settle();
            }
            return AppDriver.dialog() == null && AppDriver.texts(AppDriver.screen(shown)).contains(tile);
        }, 15000));
        return main;
    }

    /** The home page's project name opens the picker, where the project is chosen. */
    static void pickProject(AppDriver driver, Activity main, String project) {
        tap(main, "东城区环卫一体化项目");
        Activity picker = driver.nextStarted(main, 10000);
        tap(picker.findViewById(R.id.contentRecyclerView), project);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(main)).contains(project), 10000));
    }

    /** The attendance hub, opened by the home page's tile 考勤打卡. */
    static Activity hub(AppDriver driver, Activity main) {
        Activity hub = driver.openMenu(main, "考勤打卡");
        // its pages load behind a loading dialog
        assertTrue(AppDriver.texts(AppDriver.screen(hub)).toString(),
                AppDriver.waitFor(() -> AppDriver.dialog() == null && AppDriver.texts(AppDriver.screen(hub)).contains("加班"), 15000));
        return hub;
    }

    /**
     * The hub open on its punch tab: the stand-in back at its seed (zhangwei's time group has a period
     * about the hour it is), his phone on 东四十条 with its location allowed (the punch screen keeps
     * the fix it gets), zhangwei signed in.
     */
    public static Activity punchHub(AppDriver driver) {
        StandInServer.start().reset();
        PatrolPhone.at(PHONE_LAT, PHONE_LNG);
        return hub(driver, main(driver));
    }

    /** Where the phone stands in the punch and overtime tests: on 东四十条 (the places file names it). */
    static final String PHONE_LAT = "39.9325", PHONE_LNG = "116.4230";

    /** Taps this text where a person sees it on the screen (the showing dialog, else the activity), once it shows there (scrolled to). */
    static void tap(Activity activity, String text) {
        assertTrue(text + " in " + AppDriver.texts(AppDriver.screen(activity)),
                AppDriver.waitFor(() -> AppDriver.find(AppDriver.screen(activity), text) != null || AppDriver.scrollOn(AppDriver.screen(activity)), 10000));
        tap(AppDriver.screen(activity), text);
    }

    /** Taps the visible view showing this text (waiting for it, its lists scrolled to it), as a touch does: its nearest clickable view; then lets the app answer and the double-tap guard pass. */
    static void tap(View root, String text) {
        assertTrue(text + " in " + AppDriver.texts(root), AppDriver.waitFor(() -> AppDriver.find(root, text) != null || AppDriver.scrollOn(root), 10000));
        View view = AppDriver.find(root, text);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        AppDriver.tap(view);
        AppDriver.settle();
    }
}
