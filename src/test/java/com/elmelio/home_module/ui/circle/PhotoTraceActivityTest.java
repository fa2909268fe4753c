/*
 * Drives the patrol screen as zhangwei and follows two taps on a record row naming 李娜. The trail
 * button opens PhotoTraceActivity, whose map markers and recorded EMP_PHOTO_ADDRESS_LIST calls are
 * checked for today and then for the previous day. The avatar opens StaffPhotoActivity with her
 * name, group and picture URL. Rows are found by viewOf, which walks the window's view tree and
 * scrolls any list that does not yet show the wanted row, so it is called repeatedly inside
 * waitFor. Each test starts with the server reset in setUp, and tearDown finishes whatever the
 * driver opened.
 */
package com.elmelio.home_module.ui.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.elmelio.base_library.BaseApplication;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.circle.view.PhotoTraceActivity;
import com.elmelio.home_module.ui.circle.view.StaffPhotoActivity;
import com.elmelio.standin.Call;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;

import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The photo trail of a person from a patrol record row: the person's photos of the day placed on
 * the map where they were taken; the day before asked with the arrow. The person's picture there opens her photo page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PhotoTraceActivityTest {
    private final AppDriver driver = new AppDriver();
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInServer.start().reset();
    }

    @After
    public void tearDown() {
        driver.finish();
    }

    /** zhangwei's 更多 › 物业巡检. */
    private Activity patrol() {
        return driver.openMenu(driver.logIn("zhangwei"), "更多", "物业巡检");
    }

    @Test
    public void aPersonsPhotosOfTheDayOnTheMap() {
        Activity patrol = patrol();
        // A one-element array lets the waitFor lambda hand the found view out, since a lambda can
        // only capture effectively final locals.
        View[] trail = new View[1];
        assertTrue(AppDriver.waitFor(() -> (trail[0] = viewOf(patrol.getWindow().getDecorView(), "李娜", "轨迹")) != null, 10000));
        AppDriver.idle(1100);
        AppDriver.tap(trail[0]);
        Activity trace = driver.nextStarted(patrol, 10000);
        assertTrue(String.valueOf(trace), trace instanceof PhotoTraceActivity);
        assertEquals("李娜", ((TextView) trace.findViewById(R.id.tv_name)).getText().toString());
        MapView map = trace.findViewById(R.id.map_view);
        // Exactly one marker: the single photo of the day that the server returns for 李娜.
        assertTrue(AppDriver.waitFor(() -> map.getMap().getMapScreenMarkers().size() == 1, 10000));
        Call today = server.calls("EMP_PHOTO_ADDRESS_LIST").get(0);
        assertEquals("lina", today.text("userCode"));
        // The request carries the device's local date in yyyy-MM-dd form, as LocalDate.toString
        // gives it.
        assertEquals(LocalDate.now().toString(), today.text("searchDate"));

        AppDriver.idle(1100);
        assertTrue(AppDriver.click(trace.getWindow().getDecorView(), "前一天"));
        String yesterday = LocalDate.now().minusDays(1).toString();
        // Every recorded call is searched for yesterday's date, not just the second one, so the
        // check does not depend on how many requests the screen makes in between.
        assertTrue(AppDriver.waitFor(() -> server.calls("EMP_PHOTO_ADDRESS_LIST").stream()
                .anyMatch(c -> yesterday.equals(c.text("searchDate"))), 10000));
        // The day bar then shows yesterday in the same yyyy-MM-dd form as the request.
        assertEquals(yesterday, ((TextView) trace.findViewById(R.id.tv_time)).getText().toString());
    }

    /** The person's picture on a record row opens her photo page, titled with her name and group. */
    @Test
    public void aPersonsPictureOpensHerPhotoPage() {
        Activity patrol = patrol();
        View[] picture = new View[1];
        assertTrue(AppDriver.waitFor(() -> (picture[0] = viewOf(patrol.getWindow().getDecorView(), "李娜", "头像")) != null, 10000));
        AppDriver.idle(1100);
        AppDriver.tap(picture[0]);
        Activity photo = driver.nextStarted(patrol, 10000);
        assertTrue(String.valueOf(photo), photo instanceof StaffPhotoActivity);
        assertTrue(AppDriver.texts(photo.getWindow().getDecorView()).contains("李娜(机扫一组)"));
        assertTrue(photo.getIntent().getStringExtra("url").endsWith("standin-files/seed/avatar.png"));
    }

    /** The view showing this word (or icon word) on the shown record row naming this person (the lists scrolled on when none does). */
    private static View viewOf(View view, String name, String word) {
        if (view instanceof RecyclerView) {
            RecyclerView rows = (RecyclerView) view;
            // Only rows currently laid out are children of the list. A row must hold both the name
            // and the word, so another person's button with the same word is not taken.
            for (int i = 0; i < rows.getChildCount(); i++) {
                View row = rows.getChildAt(i);
                if (AppDriver.find(row, word) != null && AppDriver.texts(row).contains(name)) {
                    return AppDriver.find(row, word);
                }
            }
            // No laid-out row matched, so the list scrolls 200 px and null is returned for now; a
            // later call from the waitFor loop sees the rows further down.
            rows.scrollBy(0, 200);
        } else if (view instanceof ViewGroup) {
            // Other containers are searched depth first, and the first list holding a match wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = viewOf(((ViewGroup) view).getChildAt(i), name, word);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
