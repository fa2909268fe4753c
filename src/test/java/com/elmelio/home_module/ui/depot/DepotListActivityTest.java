package com.elmelio.home_module.ui.depot;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.base_library.BaseApplication;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.depot.view.DepotListActivity;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Depot videos: the list shows the project's depots that have cameras (the video SDK started with
 * the server's token), and a depot opens with its cameras.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DepotListActivityTest {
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

    @Test
    public void depotsWithCamerasAreListedAndOpened() {
        Activity list = driver.start(new Intent(AppDriver.app(), DepotListActivity.class));
        RecyclerView rows = list.findViewById(R.id.rv_list);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(rows).contains("朝阳门垃圾转运站"), 10000));
        assertTrue(AppDriver.texts(rows).contains("东四十条公厕"));
        assertFalse(AppDriver.texts(rows).contains("工体北路公厕"));
        assertTrue(AppDriver.waitFor(() -> Storage.getInstance().getVideoInitState(), 10000));

        assertTrue(AppDriver.click(rows, "东四十条公厕"));
        Activity detail = driver.nextStarted(list, 5000);
        assertNotNull(detail);
        RecyclerView cameras = detail.findViewById(R.id.rv_list);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(cameras).contains("东四十条公厕后院"), 10000));
        assertTrue(AppDriver.texts(cameras).contains("东四十条公厕入口"));
    }
}
