package com.elmelio.testing;

import android.app.Activity;
import android.widget.EditText;

import com.elmelio.home_module.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (see README): runs the app from the manifest's launcher with the backend
 * stand-in, accepts the agreement unless -Dstart.agree=false, follows the screen the app opens,
 * signs in there with -Dstart.user (and -Dstart.password, default 123456) typed into the login
 * screen when given, then opens each ARouter path of -Dstart.paths (comma separated) in turn. Each screen reached is
 * saved as a PNG under target/start/ and its texts are printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp {
    private final AppDriver driver = new AppDriver();
    private final File out = new File(System.getProperty("start.out", "target/start"));
    private int screens;

    @Test
    public void start() throws Exception {
        Servers.start();
        Activity current = driver.launch();
        AppDriver.idle(1000);
        show(current);
        if (AppDriver.dialog() != null && !"false".equals(System.getProperty("start.agree"))) {
            AppDriver.click(AppDriver.screen(current), "同意");
        }
        Activity next = driver.nextStarted(current, 10000);
        if (next != null) {
            current = next;
            AppDriver.idle(1000);
            show(current);
        }
        String user = System.getProperty("start.user", "");
        if (!user.isEmpty() && current.findViewById(R.id.oneEditText) != null) {
            ((EditText) current.findViewById(R.id.oneEditText)).setText(user);
            ((EditText) current.findViewById(R.id.twoEditText)).setText(System.getProperty("start.password", "123456"));
            show(current);
            AppDriver.click(AppDriver.screen(current), "登 录");
            next = driver.nextStarted(current, 10000);
            if (next != null) {
                current = next;
                AppDriver.idle(1500);
                show(current);
            }
        }
        for (String path : paths()) {
            current = driver.navigate(current, path);
            AppDriver.idle(1000);
            show(current);
        }
    }

    private List<String> paths() {
        List<String> paths = new ArrayList<>();
        for (String path : System.getProperty("start.paths", "").split(",")) {
            if (!path.trim().isEmpty()) {
                paths.add(path.trim());
            }
        }
        return paths;
    }

    private void show(Activity activity) throws Exception {
        screens++;
        boolean dialog = AppDriver.dialog() != null;
        File png = new File(out, String.format("%02d-%s%s.png", screens,
                activity.getClass().getSimpleName(), dialog ? "-dialog" : ""));
        AppDriver.png(activity, png);
        System.out.println("== Screen " + screens + ": " + activity.getClass().getName()
                + (dialog ? " (with a dialog)" : "") + " -> " + png);
        for (String text : AppDriver.texts(AppDriver.screen(activity))) {
            System.out.println("   " + text);
        }
    }
}
