package com.elmelio.location_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.view.inputmethod.EditorInfo;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.elmelio.base_library.BaseApplication;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.amap.cluster.Cluster;
import com.elmelio.main_module.ui.main.view.MainActivity;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * On a phone's screen (the map keeps 200 px around a tapped cluster's people), the 位置 tab's live map against the stand-in: the project's people in one cluster that splits as
 * it is tapped until a person's card opens, the card's details page, and the map's search.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, qualifiers = "w360dp-h720dp-xhdpi")
public class LiveMapTest {
    private final AppDriver driver = new AppDriver();
    private StandInServer server;
    private Activity main;
    private MapView map;

    @Before
    public void setUp() {
        server = StandInServer.start().reset();
        Activity login = driver.logIn("zhangwei");
        main = login instanceof MainActivity ? login : driver.nextStarted(login, 10000);
        AppDriver.idle(1500);
        while (AppDriver.dialog() != null) {
            AppDriver.dialog().dismiss();
        }
        assertTrue(AppDriver.click(AppDriver.screen(main), "位置"));
        map = main.findViewById(R.id.mapView);
    }

    @After
    public void tearDown() {
        driver.close();
        Storage.getInstance().clean();
        server.reset();
    }

    private static boolean shows(Activity activity, String... texts) {
        return AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(activity)).containsAll(List.of(texts)), 5000);
    }

    /** The people's cluster markers on the map, largest first. */
    private List<Marker> clusters() {
        List<Marker> found = new java.util.ArrayList<>();
        for (Marker marker : map.getMap().getMapScreenMarkers()) {
            if (marker.getObject() instanceof Cluster) {
                found.add(marker);
            }
        }
        found.sort((a, b) -> ((Cluster<?>) b.getObject()).getClusterCount() - ((Cluster<?>) a.getObject()).getClusterCount());
        return found;
    }

    private void tap(Marker marker) {
        Point p = map.getMap().getProjection().toScreenLocation(marker.getPosition());
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, p.x, p.y, 0));
        AppDriver.idle(1100);
    }

    @Test
    public void aTappedClusterSplitsUntilAPersonsCardOpensItsDetails() {
        assertTrue(AppDriver.waitFor(() -> !clusters().isEmpty(), 8000));
        // 李娜, 赵敏 and 王强 of the project stand in one cluster at the start
        assertEquals(3, ((Cluster<?>) clusters().get(0).getObject()).getClusterCount());
        for (int i = 0; i < 5 && ((Cluster<?>) clusters().get(0).getObject()).getClusterCount() > 1; i++) {
            tap(clusters().get(0));
        }
        assertEquals(3, clusters().size());
        Marker lina = null;
        for (Marker marker : clusters()) {
            if (Math.abs(marker.getPosition().latitude - 39.9290) < 1e-6) {
                lina = marker;
            }
        }
        assertNotNull(lina);
        tap(lina);
        assertEquals(View.VISIBLE, main.findViewById(R.id.basicLinearLayout).getVisibility());
        assertTrue(shows(main, "李娜(A0002)"));

        main.findViewById(R.id.basicSeeMoreMsgTextView).performClick();
        Activity details = driver.nextStarted(main, 5000);
        assertTrue(shows(details, "李娜(A0002)", "司机", "13800000002", "机扫车队", "北京市东城区东四十条"));
    }

    @Test
    public void theSearchFindsAPersonAndShowsItOnTheMap() {
        main.findViewById(R.id.searchFrameLayout).performClick();
        Activity search = driver.nextStarted(main, 5000);
        EditText input = search.findViewById(R.id.editText);
        input.setText("赵");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(shows(search, "赵敏(保洁员)"));
        assertEquals("赵", server.calls("GET_LOCATE_SEARCH_LIST").get(0).text("keyWords"));
        AppDriver.click(AppDriver.screen(search), "赵敏(保洁员)");
        assertTrue(AppDriver.waitFor(search::isFinishing, 5000));
    }

    @Test
    public void theCarToggleShowsTheVehiclesAndACarsCardLeadsToItsTrack() {
        assertTrue(AppDriver.click(main.getWindow().getDecorView(), "车"));
        // the project's two cars (not the other project's) stand in one cluster, split when tapped
        assertTrue(AppDriver.waitFor(() -> clusters().stream().anyMatch(m -> m.getObject() instanceof com.elmelio.common_library.widgets.amap.cluster.car.ClusterC), 8000));
        Marker car = null;
        for (int i = 0; i < 6 && car == null; i++) {
            for (Marker marker : clusters()) {
                if (marker.getObject() instanceof com.elmelio.common_library.widgets.amap.cluster.car.ClusterC) {
                    if (((Cluster<?>) marker.getObject()).getClusterCount() == 1 && Math.abs(marker.getPosition().latitude - 39.9320) < 1e-6) {
                        car = marker;
                    } else if (((Cluster<?>) marker.getObject()).getClusterCount() > 1) {
                        tap(marker);
                        break;
                    }
                }
            }
        }
        assertNotNull(car);
        tap(car);
        assertEquals(View.VISIBLE, main.findViewById(R.id.carFrameLayout).getVisibility());
        assertTrue(shows(main, "SS-02(京A67890)", "洒水车"));

        main.findViewById(R.id.tv_track).performClick();
        Activity track = driver.nextStarted(main, 5000);
        assertTrue(shows(track, "SS-02(京A67890)"));
    }
}
