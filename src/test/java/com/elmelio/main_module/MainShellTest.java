package com.elmelio.main_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SPUtils;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.home_module.R;
import com.elmelio.main_module.ui.main.view.MainActivity;
import com.elmelio.standin.Call;
import com.elmelio.standin.StandInServer;
import com.elmelio.common_library.utils.CalendarUtils;
import com.elmelio.testing.AppDriver;
import com.elmelio.testing.CalendarProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen as the program reaches it: launcher, agreement, password login, MainActivity
 * with its tabs, and what it runs on its own against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {
    private final AppDriver driver = new AppDriver();
    private final StandInServer server = StandInServer.start();

    @After
    public void tearDown() {
        driver.close();
        // preferences and the login outlive a test inside one sandbox
        Storage.getInstance().clean();
        for (String name : new String[]{"Const", "StepCount", "ClockIn", "HomeCache"}) {
            SPUtils.getInstance(name).clear();
        }
    }

    /** Launcher, agreement, login as zhangwei; the main screen once its start requests are answered. */
    private MainActivity mainScreen() {
        Activity main = driver.signIn("zhangwei");
        assertTrue(main instanceof MainActivity);
        AppDriver.idle(1500);
        return (MainActivity) main;
    }

    /** A showing dialog whose texts include this one; null if none. */
    private static android.app.Dialog dialogWith(String text) {
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && AppDriver.texts(dialog.getWindow().getDecorView()).toString().contains(text)) {
                return dialog;
            }
        }
        return null;
    }

    private List<Call> calls(String endpoint, int from) {
        List<Call> all = server.calls(endpoint);
        return new ArrayList<>(all.subList(Math.min(from, all.size()), all.size()));
    }

    @Test
    public void theStartReachesTheMainScreenWithItsFourTabs() {
        MainActivity main = mainScreen();
        List<String> tabs = new ArrayList<>();
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            tabs.add(fragment.getClass().getSimpleName());
        }
        assertTrue(tabs.containsAll(List.of("HomeFragment", "NewLocationFragment", "ContactsFragment", "SettingFragment")));
        if (AppDriver.dialog() != null) {
            AppDriver.dialog().dismiss();
        }
        AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(main)).contains("考勤打卡"), 5000);
        List<String> texts = AppDriver.texts(AppDriver.screen(main));
        // the home tab's menu from the server and the bottom bar
        assertTrue(texts.toString(), texts.containsAll(List.of("东城区环卫一体化项目", "考勤打卡", "首页", "位置", "通讯录", "我的")));
    }

    @Test
    public void aNewerVersionOpensTheUpdateDialog() {
        MainActivity main = mainScreen();
        assertTrue(AppDriver.waitFor(() -> dialogWith("自动打卡提醒") != null, 5000));
    }

    @Test
    public void theHeartbeatReportsThePlaceAndItsNoticesQueue() {
        int before = server.calls("ADD_USER_ACTIVE_RECORD").size();
        MainActivity main = mainScreen();
        Call heartbeat = calls("ADD_USER_ACTIVE_RECORD", before).get(0);
        assertTrue(heartbeat.params().has("provinceName") && heartbeat.params().has("districtName"));
        // once the version is handled, the next beat's notices show one by one
        AppDriver.waitFor(() -> dialogWith("自动打卡提醒") != null, 5000);
        dialogWith("自动打卡提醒").findViewById(com.elmelio.common_library.R.id.nextAgainTextView).performClick();
        assertTrue(AppDriver.waitFor(() -> dialogWith("冬季作业安全提示") != null, 10000));
    }

    @Test
    public void aPushIdIsUploadedOnItsEvent() {
        mainScreen();
        int before = server.calls("UPDATE_USER_CID").size();
        Storage.getInstance().saveGeTuiCID("cid-20261215");
        EventBusUtils.post(-1309);
        assertTrue(AppDriver.waitFor(() -> calls("UPDATE_USER_CID", before).stream()
                .anyMatch(call -> "cid-20261215".equals(call.text("cid"))), 5000));
    }

    @Test
    public void anAutoClockFromAnUnusualPhoneIsConfirmedAndForced() {
        mainScreen();
        if (AppDriver.dialog() != null) {
            AppDriver.dialog().dismiss();
        }
        int before = server.calls("/salary/app/timeClockController/autoClock").size();
        // the location service's fix
        EventBusUtils.post(-1215, "");
        assertTrue(AppDriver.waitFor(() -> dialogWith("系统警示") != null, 5000));
        AppDriver.click(dialogWith("系统警示").getWindow().getDecorView(), "确定");
        assertTrue(AppDriver.waitFor(() -> calls("/salary/app/timeClockController/autoClock", before).stream()
                .anyMatch(call -> "1".equals(call.text("isForceClock"))), 5000));
        Call first = calls("/salary/app/timeClockController/autoClock", before).get(0);
        assertTrue(first.args().has("clockLat") && first.args().has("step"));
    }

    @Test
    public void theWorkCalendarRewritesTheDailyReminderEvent() {
        shadowOf(AppDriver.app()).grantPermissions(android.Manifest.permission.READ_CALENDAR, android.Manifest.permission.WRITE_CALENDAR);
        CalendarProvider calendar = CalendarProvider.install();
        calendar.insert(android.provider.CalendarContract.Calendars.CONTENT_URI, new android.content.ContentValues());
        android.content.ContentValues old = new android.content.ContentValues();
        old.put("_id", CalendarUtils.eventId);
        old.put("rrule", "FREQ=DAILY;COUNT=1;BYYEARDAY=1");
        calendar.insert(android.provider.CalendarContract.Events.CONTENT_URI, old);
        mainScreen();
        assertTrue(AppDriver.waitFor(() -> "2026.12".equals(Storage.getInstance().getWorkCalendarVersion()), 5000));
        String rule = calendar.table("events").get(CalendarUtils.eventId).getAsString("rrule");
        // 23 working days of December 2026 (year days 335 .. 365)
        assertTrue(rule, rule.startsWith("FREQ=DAILY;COUNT=23;BYYEARDAY=335,336,337,338,341,"));
        assertEquals(1, calendar.table("reminders").size());
        assertFalse(server.calls("GET_WORK_CALENDAR").get(0).args().has("workCalendarVersion"));
    }

    @Test
    public void theLocationTabPutsThePeopleOnTheMap() throws Exception {
        MainActivity main = mainScreen();
        while (AppDriver.dialog() != null) {
            AppDriver.dialog().dismiss();
        }
        assertTrue(AppDriver.click(AppDriver.screen(main), "位置"));
        Fragment tab = null;
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (fragment.getClass().getSimpleName().equals("NewLocationFragment")) {
                tab = fragment;
            }
        }
        java.lang.reflect.Field field = tab.getClass().getSuperclass().getDeclaredField("gaodeAmap");
        field.setAccessible(true);
        com.amap.api.maps.AMap map = ((com.elmelio.common_library.widgets.amap.CommonGaoDeAMap) field.get(tab)).mAMap;
        // zhangwei's project holds 20002 (at 39.9290, 116.4170) among the seeded positions
        assertTrue(AppDriver.waitFor(() -> map.getMapScreenMarkers().stream().anyMatch(marker -> marker.getPosition() != null
                && Math.abs(marker.getPosition().latitude - 39.9290) < 1e-6 && Math.abs(marker.getPosition().longitude - 116.4170) < 1e-6), 8000));
    }

    @Test
    public void theHotPatchIsQueriedOncePerStart() {
        mainScreen();
        assertEquals(1, SPUtils.getInstance().getInt("REQUEST_TIMES", 0));
    }

    @Test
    public void shakingIsHeardOnlyWhileTheDailyShortcutIsOn() {
        MainActivity main = mainScreen();
        SensorManager sensors = (SensorManager) main.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        Storage.getInstance().setRegisterDailyTips(true);
        int before = shadowOf(sensors).getListeners().size();
        EventBusUtils.post(-1305, true);
        assertTrue(shadowOf(sensors).getListeners().size() > before);
        EventBusUtils.post(-1305, false);
        assertEquals(before, shadowOf(sensors).getListeners().size());
    }

    @Test
    public void logoutFromTheSettingsTabReturnsToLoginWithoutASession() {
        MainActivity main = mainScreen();
        if (AppDriver.dialog() != null) {
            AppDriver.dialog().dismiss();
        }
        int before = server.calls("LOGIN_OUT").size();
        AppDriver.click(AppDriver.screen(main), "我的");
        main.findViewById(R.id.rightLinearLayout).performClick();
        AppDriver.idle(200);
        View menu = shadowOf(AppDriver.app()).getLatestPopupWindow().getContentView();
        assertNotNull(menu);
        AppDriver.click(menu, "安全退出");
        Activity login = driver.nextStarted(main, 10000);
        assertNotNull(login);
        assertEquals(1, calls("LOGIN_OUT", before).size());
        assertFalse(Storage.getInstance().getLoginState());
        // the stand-in outlives the test: the seed user's session holds again for later tests
        server.endpoints().users().byLoginName("zhangwei").addProperty("loggedOut", false);
    }

    @Test
    public void aPushPayloadOpensItsPageOnceTheVersionIsHandled() {
        MainActivity main = mainScreen();
        AppDriver.waitFor(() -> dialogWith("自动打卡提醒") != null, 5000);
        dialogWith("自动打卡提醒").findViewById(com.elmelio.common_library.R.id.nextAgainTextView).performClick();
        AppDriver.idle(300);
        // a tapped notification starts the launcher with its payload
        android.content.Intent tap = new android.content.Intent(AppDriver.app(), com.elmelio.dgds.ui.welcome.view.WelcomeActivity.class)
                .putExtra("payload", "{\"url\":\"/main_module/mainActivity\",\"showPosition\":\"1\"}");
        driver.start(tap);
        android.content.Intent opened = shadowOf(main).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1", opened.getStringExtra("showPosition"));
    }
}
