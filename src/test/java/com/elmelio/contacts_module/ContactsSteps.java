package com.elmelio.contacts_module;

import android.app.Activity;
import android.view.View;

import com.elmelio.main_module.ui.main.view.MainActivity;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;

import java.util.List;

/** The steps the contacts and location parts' tests share: a signed-in start and texts waited for. */
public final class ContactsSteps {
    private ContactsSteps() {
    }

    /** The stand-in's seed restored, the user signed in through the login screen: the main screen, once the start's prompts are closed. */
    public static Activity signIn(AppDriver driver, String user) {
        StandInServer.start().reset();
        Activity login = driver.logIn(user);
        Activity main = login instanceof MainActivity ? login : driver.nextStarted(login, 10000);
        AppDriver.idle(1500);
        while (AppDriver.dialog() != null) {
            AppDriver.dialog().dismiss();
        }
        return main;
    }

    /** Whether what a person sees of an activity (its showing dialog, else the screen) comes to show all the texts. */
    public static boolean shows(Activity activity, String... texts) {
        return AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(activity)).containsAll(List.of(texts)), 10000);
    }

    /** Whether the views under a root come to show all the texts. */
    static boolean shows(View root, String... texts) {
        return AppDriver.waitFor(() -> AppDriver.texts(root).containsAll(List.of(texts)), 10000);
    }
}
