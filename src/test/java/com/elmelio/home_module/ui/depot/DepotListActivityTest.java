package com.elmelio.home_module.ui.depot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.FleetPath;
import com.elmelio.home_module.ui.depot.view.DahuaVideoActivity;
import com.elmelio.home_module.ui.depot.view.DeportPlaybackActivity;
import com.elmelio.testing.AppDriver;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Depot videos: the list shows the project's depots that have cameras (the video SDK started with
 * the server's token), and a depot opens with its cameras; a cloud camera is played by the SDK's
 * player (which reaches no stream here and says so), a stream camera plays from its address.
 */
@RunWith(RobolectricTestRunner.class)
public class DepotListActivityTest {
    private final AppDriver driver = new AppDriver();
    private Activity main;

    @Before
    public void setUp() {
        main = FleetPath.driver(driver);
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

        // a cloud camera (type 1) plays in the page's player through the SDK, which the app started:
        // it reaches no stream here, and the page shows the SDK's answer
        AppDriver.settle();
        assertTrue(AppDriver.click(cameras, "东四十条公厕入口"));
        assertTrue(AppDriver.waitFor(() -> "stream server unreachable".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(detail.findViewById(R.id.realplay_id_pb).isShown());
        // its recordings: 回放 opens the playback page, whose 查询 asks the SDK for the range shown (none here)
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(detail), "回放"));
        Activity playback = driver.nextStarted(detail, 5000);
        assertTrue(String.valueOf(playback), playback instanceof DeportPlaybackActivity);
        assertTrue(AppDriver.texts(AppDriver.screen(playback)).containsAll(List.of("开始时间", "结束时间")));
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(playback), "查询"));
        assertTrue(AppDriver.waitFor(() -> "查询不到录像文件".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 5000));
        playback.finish();

        // a stream camera (type 2) plays in its player from its address
        AppDriver.settle();
        assertTrue(AppDriver.click(cameras, "东四十条公厕后院"));
        Activity player = driver.nextStarted(detail, 5000);
        assertTrue(player instanceof DahuaVideoActivity);
        assertEquals("rtsp://server.example/live/95002", shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoURIString());
    }
}
