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
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.home_module.R;
import com.elmelio.main_module.ui.main.view.MainActivity;
import com.elmelio.standin.Call;
import com.elmelio.standin.StandInServer;
import com.elmelio.common_library.utils.CalendarUtils;
import com.elmelio.testing.AppDriver;
import com.elmelio.testing.CalendarProvider;
import com.elmelio.home_module.ui.setting.MineTab;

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

    /** The person allows the system prompt the app raised last: Robolectric's grant, and the answer handed back to the screen. */
    private static void allow(Activity activity) {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest[] request = new org.robolectric.shadows.ShadowActivity.PermissionsRequest[1];
        assertTrue(AppDriver.waitFor(() -> (request[0] = shadowOf(activity).getLastRequestedPermission()) != null, 5000));
        shadowOf(AppDriver.app()).grantPermissions(request[0].requestedPermissions);
        activity.onRequestPermissionsResult(request[0].requestCode, request[0].requestedPermissions,
                new int[request[0].requestedPermissions.length]);
    }

    /** The home notices that the heartbeat brings, each read to its end (我知道了). */
    private static void readNotices(String... titles) {
        for (String title : titles) {
            assertTrue(AppDriver.waitFor(() -> dialogWith(title) != null, 10000));
            assertTrue(AppDriver.waitFor(() -> AppDriver.click(dialogWith(title).getWindow().getDecorView(), "我知道了"), 15000));
        }
    }

    /** The app started again from the launcher, signed in: the main screen it reaches. */
    private MainActivity restart() {
        driver.close();
        Activity welcome = driver.launch();
        Activity main = driver.nextStarted(welcome, 10000);
        assertTrue(main instanceof MainActivity);
        return (MainActivity) main;
    }

    /** The next screen the app asked the system for (the installer: no screen of the app), waited for. */
    private static android.content.Intent systemScreen(Activity from) {
        android.content.Intent[] found = new android.content.Intent[1];
        AppDriver.waitFor(() -> (found[0] = shadowOf(from).getNextStartedActivity()) != null
                && !"android.content.pm.action.REQUEST_PERMISSIONS".equals(found[0].getAction()), 10000);
        return found[0];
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
    public void aNewerVersionIsDownloadedAndInstalledByTaps() {
        MainActivity main = mainScreen();
        // no storage permission yet: the update dialog, its notes and both choices
        assertTrue(AppDriver.waitFor(() -> dialogWith("自动打卡提醒") != null, 5000));
        View update = dialogWith("自动打卡提醒").getWindow().getDecorView();
        assertTrue(AppDriver.texts(update).containsAll(List.of("稍候再说", "立即更新")));
        AppDriver.click(update, "立即更新");
        allow(main);
        // downloaded from the stand-in, the installer opens on the provider's uri
        android.content.Intent install = systemScreen(main);
        assertNotNull(install);
        assertEquals(android.content.Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.elmelio.dgds.fileprovider", install.getData().getAuthority());
        assertTrue(AppDriver.texts(update).contains("下载完成,点击安装"));

        // the next start, storage allowed: downloaded in the background, then offered for install
        main = restart();
        assertTrue(AppDriver.waitFor(() -> dialogWith("新版本已下载完成，是否立即安装？") != null, 10000));
        AppDriver.click(dialogWith("新版本已下载完成，是否立即安装？").getWindow().getDecorView(), "安装");
        install = systemScreen(main);
        assertNotNull(install);
        assertEquals("com.elmelio.dgds.fileprovider", install.getData().getAuthority());
    }

    @Test
    public void theHeartbeatReportsThePlaceAndHandsEachNoticeOnce() {
        // the stand-in's notices not yet handed to anyone (earlier tests' logins took them)
        server.reset();
        int before = server.calls("ADD_USER_ACTIVE_RECORD").size();
        Activity main = driver.signIn("zhangwei");
        Call heartbeat = calls("ADD_USER_ACTIVE_RECORD", before).get(0);
        assertTrue(heartbeat.params().has("provinceName") && heartbeat.params().has("districtName"));
        // once the version is put off, the next beat's notices show one by one
        assertTrue(AppDriver.waitFor(() -> dialogWith("自动打卡提醒") != null, 5000));
        AppDriver.click(dialogWith("自动打卡提醒").getWindow().getDecorView(), "稍候再说");
        assertTrue(AppDriver.waitFor(() -> dialogWith("冬季作业安全提示") != null, 10000));
        assertTrue(AppDriver.texts(dialogWith("冬季作业安全提示").getWindow().getDecorView()).contains("1/2"));
        readNotices("冬季作业安全提示");
        assertTrue(AppDriver.waitFor(() -> dialogWith("考勤规则调整") != null, 5000));
        assertTrue(AppDriver.texts(dialogWith("考勤规则调整").getWindow().getDecorView()).contains("2/2"));
        readNotices("考勤规则调整");

        // the main screen again (the app started anew): its beats bring no notice back
        restart();
        assertTrue(AppDriver.waitFor(() -> dialogWith("自动打卡提醒") != null, 5000));
        AppDriver.click(dialogWith("自动打卡提醒").getWindow().getDecorView(), "稍候再说");
        int seen = server.calls("ADD_USER_ACTIVE_RECORD").size();
        assertTrue(AppDriver.waitFor(() -> server.calls("ADD_USER_ACTIVE_RECORD").size() > seen, 10000));
        AppDriver.idle(1500);
        assertEquals(null, dialogWith("冬季作业安全提示"));
        assertEquals(null, dialogWith("考勤规则调整"));
    }

    @Test
    public void withStorageAllowedTheUpdateLoadsInTheBackgroundAndTheNoticesStillShow() {
        server.reset();
        shadowOf(AppDriver.app()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        mainScreen();
        assertTrue(AppDriver.waitFor(() -> dialogWith("新版本已下载完成，是否立即安装？") != null, 10000));
        readNotices("冬季作业安全提示", "考勤规则调整");
    }

    @Test
    public void thePushIdTheSdkIssuesReachesTheServer() {
        int before = server.calls("UPDATE_USER_CID").size();
        mainScreen();
        String cid = com.igexin.sdk.PushManager.getInstance().getClientid(AppDriver.app());
        assertTrue(AppDriver.waitFor(() -> calls("UPDATE_USER_CID", before).stream()
                .anyMatch(call -> cid.equals(call.text("cid"))), 5000));
        assertEquals(cid, server.endpoints().users().byLoginName("zhangwei").get("cid").getAsString());
    }

    @Test
    public void anAutoClockFromAnUnusualPhoneIsConfirmedAndForced() {
        // zhangwei as seeded (another test may have moved his default project)
        server.reset();
        // the phone stands at 东四十条
        System.setProperty("amap.lat", "39.929000");
        System.setProperty("amap.lng", "116.417000");
        try {
            Activity main = driver.signIn("zhangwei");
            assertTrue(AppDriver.waitFor(() -> dialogWith("自动打卡提醒") != null, 5000));
            AppDriver.click(dialogWith("自动打卡提醒").getWindow().getDecorView(), "稍候再说");
            // the home page asks for the location, the person allows it
            assertTrue(AppDriver.waitFor(() -> dialogWith("定位项目需要您允许定位权限") != null, 8000));
            AppDriver.click(dialogWith("定位项目需要您允许定位权限").getWindow().getDecorView(), "确定");
            allow(main);
            readNotices("冬季作业安全提示", "考勤规则调整");
            // and makes the directly run project (where the auto clock-in holds) the default one
            AppDriver.settle();
            Activity picker = driver.openMenu(main, "东城区环卫一体化项目", "设置", "朝阳区环卫直营项目");
            AppDriver.settle();
            AppDriver.click(AppDriver.screen(picker), "完成");
            assertTrue(AppDriver.waitFor(() -> AppDriver.click(AppDriver.screen(picker), "确定"), 5000));
            assertTrue(AppDriver.waitFor(picker::isFinishing, 10000));
            // from the next start on, the phone's fix clocks in on its own
            int before = server.calls("/salary/app/timeClockController/autoClock").size();
            restart();
            assertTrue(AppDriver.waitFor(() -> dialogWith("系统警示") != null, 10000));
            Call first = calls("/salary/app/timeClockController/autoClock", before).get(0);
            assertEquals("39.929", first.text("clockLat"));
            assertTrue(first.args().has("step"));
            AppDriver.click(dialogWith("系统警示").getWindow().getDecorView(), "确定");
            assertTrue(AppDriver.waitFor(() -> calls("/salary/app/timeClockController/autoClock", before).stream()
                    .anyMatch(call -> "1".equals(call.text("isForceClock"))), 5000));
            // the clock-in's notice (it closes by itself after two seconds)
            assertTrue(AppDriver.waitFor(() -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> {
                List<String> texts = AppDriver.texts(dialog.getWindow().getDecorView());
                return texts.contains("上班打卡成功，开启崭新一天！") || texts.contains("下班打卡成功，今天辛苦了哦！");
            }), 5000));
        } finally {
            System.clearProperty("amap.lat");
            System.clearProperty("amap.lng");
            server.reset();
        }
    }

    @Test
    public void theWorkCalendarRewritesTheDailyReminderEvent() {
        shadowOf(AppDriver.app()).grantPermissions(android.Manifest.permission.READ_CALENDAR, android.Manifest.permission.WRITE_CALENDAR);
        CalendarProvider calendar = CalendarProvider.install();
        // 我的 › 去订阅 › 确定: the app writes its reminder event into the phone's calendar
        Activity main = MineTab.open(driver, "zhangwei");
        assertTrue(MineTab.tapRow(main, "去订阅"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(AppDriver.screen(main), "确定"), 3000));
        assertTrue(AppDriver.waitFor(() -> calendar.table("events").containsKey(CalendarUtils.eventId), 8000));
        // signed in anew (the login screen clears the app's preferences, the calendar's version with
        // them): the start finds the event, asks for the whole calendar and writes the event again
        int before = server.calls("GET_WORK_CALENDAR").size();
        driver.close();
        mainScreen();
        assertTrue(AppDriver.waitFor(() -> "2026.12".equals(Storage.getInstance().getWorkCalendarVersion()), 5000));
        assertFalse(calls("GET_WORK_CALENDAR", before).get(0).args().has("workCalendarVersion"));
        assertEquals(1, calendar.table("events").size());
        String rule = calendar.table("events").get(CalendarUtils.eventId).getAsString("rrule");
        // 23 working days of December 2026 (year days 335 .. 365)
        assertTrue(rule, rule.startsWith("FREQ=DAILY;COUNT=23;BYYEARDAY=335,336,337,338,341,"));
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
        Activity main = MineTab.open(driver, "zhangwei");
        SensorManager sensors = (SensorManager) main.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        int before = shadowOf(sensors).getListeners().size();
        // 我的 › 首页摇一摇写日报 › 确定 switches it on; a second tap switches it off
        assertTrue(MineTab.tapRow(main, "首页摇一摇写日报"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(AppDriver.screen(main), "确定"), 3000));
        assertTrue(AppDriver.waitFor(() -> shadowOf(sensors).getListeners().size() > before, 3000));
        assertTrue(MineTab.tapRow(main, "首页摇一摇写日报"));
        assertTrue(AppDriver.waitFor(() -> shadowOf(sensors).getListeners().size() == before, 3000));
    }

    @Test
    public void logoutFromTheSettingsTabReturnsToLoginWithoutASession() {
        MainActivity main = mainScreen();
        if (AppDriver.dialog() != null) {
            AppDriver.dialog().dismiss();
        }
        int before = server.calls("LOGIN_OUT").size();
        AppDriver.click(AppDriver.screen(main), "我的");
        AppDriver.click(AppDriver.screen(main), "设置");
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
        AppDriver.click(dialogWith("自动打卡提醒").getWindow().getDecorView(), "稍候再说");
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
