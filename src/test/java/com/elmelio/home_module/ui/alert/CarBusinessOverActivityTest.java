package com.elmelio.home_module.ui.alert;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.base_library.BaseApplication;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.alert.car_business.view.CarBusinessOverActivity;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Year-check to-dos of the project: the overdue list (code 16) holds only the vehicles past their
 * expiry, the whole list (code 26) every reminded one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CarBusinessOverActivityTest {
    private final AppDriver driver = new AppDriver();

    @Before
    public void setUp() {
        StandInServer.start();
        driver.chooseVehicle(driver.logIn("lina"), "京A12345");
    }

    @After
    public void tearDown() {
        driver.close();
        Storage.getInstance().clean();
    }

    private RecyclerView open(String code, String name) {
        Intent intent = new Intent(AppDriver.app(), CarBusinessOverActivity.class);
        intent.putExtra("alarmRemindModel", code);
        intent.putExtra("alarmRemindModelName", name);
        return driver.start(intent).findViewById(R.id.contentRecyclerView);
    }

    @Test
    public void overdueAndAllYearChecks() {
        RecyclerView overdue = open("16", "待年检");
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(overdue).contains("XS-01/京A12345"), 10000));
        assertFalse(AppDriver.texts(overdue).contains("XS-02/京A67890"));
        assertFalse(AppDriver.texts(overdue).contains("XS-03/京B24680"));

        RecyclerView all = open("26", "全部年检");
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(all).contains("XS-02/京A67890"), 10000));
        assertTrue(AppDriver.texts(all).contains("XS-01/京A12345"));
    }
}
