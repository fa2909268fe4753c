package com.elmelio.home_module.ui;

import android.app.Activity;

import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;

/** The way a user reaches the vehicle services' screens (group 2): the stand-in at its seed data, the typed login, then the home tile or the 更多 entries. */
public final class FleetPath {
    private FleetPath() {
    }

    /** The stand-in back at its seed data and the user signed in through the login screen: the main screen. */
    public static Activity signIn(AppDriver driver, String name) {
        StandInServer.start().reset();
        return driver.logIn(name);
    }

    /** The driver lina signed in, with her vehicle 京A12345 picked on the home page's card: the main screen. */
    public static Activity driver(AppDriver driver) {
        Activity main = signIn(driver, "lina");
        driver.chooseVehicle(main, "京A12345");
        return main;
    }

    /** The user signed in, then the tile and entries tapped (AppDriver.openMenu): the screen the last opens. */
    public static Activity open(AppDriver driver, String name, String... menu) {
        return driver.openMenu(signIn(driver, name), menu);
    }
}
