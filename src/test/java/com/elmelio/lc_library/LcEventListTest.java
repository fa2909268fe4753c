package com.elmelio.lc_library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.elmelio.lc_library.ui.list.LcEventCountListActivity;
import com.elmelio.lc_library.ui.list.fragment.LcEventIngFragment;
import com.elmelio.lc_library.ui.map.view.realtime.LcMapRealtimeActivity;
import com.elmelio.message_module.MessagePath;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** 事件上报 from 更多: the project's open events; an event's registered samples (one deleted); its real-time map, where the user starts following it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class LcEventListTest {
    /**
     * A plain field, finished in tearDown after each test.
     */
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.finish();
    }

    private Activity events() {
        // Opens the list by tapping 更多, then 事件上报.
        Activity list = MessagePath.open(driver, "更多", "事件上报");
        // Waits for the seeded event's address, which the tests then use to find its row.
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(list)).contains("北京市东城区东四十条桥下"), 10000));
        return list;
    }

    /** The list's row that shows this text. */
    private static android.view.View row(Activity list, String text) {
        // Finds a view showing the text on the list's screen.
        android.view.View view = AppDriver.find(AppDriver.screen(list), text);
        // Climbs the parents until the view's parent is the RecyclerView; that view is the whole
        // row, so a button is looked up inside this row only.
        while (view != null && !(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (android.view.View) view.getParent();
        }
        // Fails with the sought text as the message when no row was found.
        assertTrue(text, view != null);
        return view;
    }

    /** LC-01: a user with the close right closes an open event from its row; it leaves the open list. */
    @Test
    public void anOpenEventIsClosedFromItsRow() {
        StandInServer server = StandInServer.start();
        Activity list = events();
        AppDriver.settle();
        // Retried for up to 5000 ms, since the row's 关闭 may not be tappable until the list
        // settles.
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(row(list, "北京市东城区东四十条桥下"), "关闭"), 5000));
        // The dialog's text is checked and 确认 tapped in the same poll, so it passes only once the
        // close question itself is confirmed.
        assertTrue(AppDriver.waitFor(() -> MessagePath.topDialog() != null && AppDriver.texts(MessagePath.topDialog().getWindow().getDecorView()).contains("您确定环提人员已离开龙城，且要关闭此次环提吗？")
                && AppDriver.click(MessagePath.topDialog().getWindow().getDecorView(), "确认"), 5000));
        // Polls the stored event until its status reads 1.
        assertTrue(AppDriver.waitFor(() -> "1".equals(server.store().find("htEvents", "id", "87001").get("status").getAsString()), 5000));
        assertTrue(AppDriver.waitFor(() -> "关闭成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // the open events' page drops it (the closed ones' page may list it now)
        assertTrue(AppDriver.waitFor(() -> !AppDriver.texts(MessagePath.shown(list, LcEventIngFragment.class).getView()).contains("北京市东城区东四十条桥下"), 5000));
    }

    @Test
    public void anEventsRegisteredSampleIsListedAndDeleted() {
        StandInServer server = StandInServer.start();
        Activity list = events();
        // 样本登记 in the event's row opens its list of registered samples.
        assertTrue(AppDriver.click(row(list, "北京市东城区东四十条桥下"), "样本登记"));
        Activity samples = driver.nextStarted(list, 5000);
        assertTrue(samples instanceof LcEventCountListActivity);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(samples)).contains("东四十条桥下"), 10000));

        AppDriver.idle(1100); // a tap within a second of the last is dropped
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(samples.getWindow().getDecorView(), "删除"), 5000));
        assertTrue(AppDriver.waitFor(() -> MessagePath.topDialog() != null && AppDriver.click(MessagePath.topDialog().getWindow().getDecorView(), "确认"), 5000));
        // No sample row with eventId 87001 is left in the store.
        assertTrue(AppDriver.waitFor(() -> server.store().select("htSamples", sample -> "87001".equals(sample.get("eventId").getAsString())).isEmpty(), 5000));
        // The event's own sampleNum is brought to 0 as well.
        assertEquals("0", server.store().find("htEvents", "id", "87001").get("sampleNum").getAsString());
    }

    @Test
    public void theEventsMapStartsFollowingIt() {
        StandInServer server = StandInServer.start();
        // Location permissions are granted on the application before the map opens.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        Activity list = events();
        assertTrue(AppDriver.click(AppDriver.screen(list), "北京市东城区东四十条桥下"));
        Activity map = driver.nextStarted(list, 5000);
        assertTrue(map instanceof LcMapRealtimeActivity);
        // the event is followed once the open events have come and it is chosen (its code shows)
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(map.getWindow().getDecorView()).contains("SJ87001"), 10000));
        // 开始跟进 is retried, since it can only be tapped once the event is chosen.
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(AppDriver.screen(map), "开始跟进"), 10000));
        assertTrue(AppDriver.waitFor(() -> MessagePath.topDialog() != null && AppDriver.texts(MessagePath.topDialog().getWindow().getDecorView()).contains("是否开始当前事件的跟进")
                && AppDriver.click(MessagePath.topDialog().getWindow().getDecorView(), "确认"), 5000));
        // The button's text turns to 结束跟进 once following has started.
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(map.getWindow().getDecorView()).contains("结束跟进"), 10000));
        // The followers array, as a string, must contain the user's id 10001.
        assertTrue(server.store().find("htEvents", "id", "87001").getAsJsonArray("followers").toString().contains("10001"));
        // the followers, with the user as the main one, come back for the map
        assertTrue(AppDriver.waitFor(() -> !server.calls("/housekeep/app/htEvent/getFollowupHtEventById").isEmpty(), 10000));
    }

    @Test
    public void anEventIsReportedAtTheNearestSampleOfTheMapsCentre() {
        StandInServer server = StandInServer.start();
        // The expected map centre is passed through these two system properties, cleared again in
        // the finally block so later tests do not see them.
        System.setProperty("amap.lat", "39.9291");
        System.setProperty("amap.lng", "116.4172");
        try {
            shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            Activity list = events();
            AppDriver.idle(1100); // a tap within a second of the last is dropped
            assertTrue(AppDriver.click(AppDriver.screen(list), "上报事件"));
            Activity add = driver.nextStarted(list, 5000);
            // Waits two seconds for the report screen to load before the first tap.
            AppDriver.idle(2000);
            // a search with no keyword is refused
            assertTrue(AppDriver.click(AppDriver.screen(add), "搜索"));
            // A search with an empty keyword is refused with this toast.
            assertEquals("请输入关键字后再搜索", ShadowToast.getTextOfLatestToast());
            // a typed keyword is taken back by 清除; the search kind switches from 地址 to 样本框
            EditText keyword = add.findViewById(R.id.et_keyword);
            keyword.setText("东四");
            AppDriver.settle();
            assertTrue(AppDriver.click(AppDriver.screen(add), "清除"));
            // 清除 empties the keyword field.
            assertEquals("", keyword.getText().toString());
            AppDriver.settle();
            // Tapping the current kind, 地址, opens the choice, where 样本框 is picked.
            assertTrue(AppDriver.click(AppDriver.screen(add), "地址"));
            AppDriver.settle();
            assertTrue(AppDriver.click(AppDriver.screen(add), "样本框"));
            assertEquals("样本框", ((TextView) add.findViewById(R.id.tv_search_type)).getText().toString());
            AppDriver.idle(1100);
            assertTrue(AppDriver.click(AppDriver.screen(add), "选择样本"));
            // the samples near the map's centre, nearest first; the far one is left out
            assertTrue(AppDriver.waitFor(() -> MessagePath.topDialog() != null && AppDriver.texts(MessagePath.topDialog().getWindow().getDecorView()).contains("东四十条桥下"), 10000));
            List<String> samples = AppDriver.texts(MessagePath.topDialog().getWindow().getDecorView());
            // The nearer sample, 东四十条桥下, is listed before 东四十条主干道.
            assertTrue(samples.toString(), samples.indexOf("东四十条桥下") < samples.indexOf("东四十条主干道"));
            // 东直门公交枢纽 is left out of the list.
            assertTrue(samples.toString(), !samples.contains("东直门公交枢纽"));
            assertTrue(AppDriver.click(MessagePath.topDialog().getWindow().getDecorView(), "东四十条桥下"));
            assertTrue(AppDriver.click(MessagePath.topDialog().getWindow().getDecorView(), "确定"));
            assertTrue(AppDriver.click(add.getWindow().getDecorView(), "提交"));
            assertTrue(AppDriver.waitFor(() -> MessagePath.topDialog() != null && AppDriver.click(MessagePath.topDialog().getWindow().getDecorView(), "确定"), 5000));
            // Polls until the store holds three events, the new report among them.
            assertTrue(AppDriver.waitFor(() -> server.store().table("htEvents").size() == 3, 10000));
            // The new report is the third row, and it carries the chosen sample's name.
            assertEquals("东四十条桥下", server.store().table("htEvents").get(2).get("sampleName").getAsString());
        } finally {
            // Runs even when an assertion fails, so the coordinates never carry into other tests.
            System.clearProperty("amap.lat");
            System.clearProperty("amap.lng");
        }
    }
}
