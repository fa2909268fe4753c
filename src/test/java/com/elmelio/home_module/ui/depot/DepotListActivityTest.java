package com.elmelio.home_module.ui.depot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.base_library.BaseApplication;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.depot.view.DahuaVideoActivity;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * Depot videos: the list shows the project's depots that have cameras (the video SDK started with
 * the server's token), and a depot opens with its cameras; a stream camera plays from its address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DepotListActivityTest {
    private final AppDriver driver = new AppDriver();
    private Activity main;

    @Before
    public void setUp() {
        StandInServer.start();
        main = driver.logIn("lina");
        driver.chooseVehicle(main, "京A12345");
    }

    @After
    public void tearDown() {
        driver.finish();
    }

    @Test
    public void depotsWithCamerasAreListedAndOpened() {
        Activity list = driver.openMenu(main, "更多", "车厂监控");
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

        // a stream camera plays in its player from its address
        AppDriver.idle(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(AppDriver.click(cameras, "东四十条公厕后院"));
        Activity player = driver.nextStarted(detail, 5000);
        assertTrue(player instanceof DahuaVideoActivity);
        assertEquals("rtsp://server.example/live/95002", shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoURIString());
    }
}
