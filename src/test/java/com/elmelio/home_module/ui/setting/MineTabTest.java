package com.elmelio.home_module.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.elmelio.base_library.BaseApplication;
import com.elmelio.base_library.utils.Consts;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.collect.view.CollectActivity;
import com.elmelio.home_module.ui.login.view.TestNetWorkActivity;
import com.elmelio.home_module.ui.service.view.ClientServiceActivity;
import com.elmelio.home_module.ui.setting.view.DriverManagerActivity;
import com.elmelio.standin.StandInServer;
import com.elmelio.standin.Users;
import com.elmelio.testing.AppDriver;
import com.elmelio.testing.CalendarProvider;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The "Mine" tab (HOME1-23) and the screens of its rows and shortcuts: the driving licence
 * (HOME1-24), customer service and collections (HOME1-25).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MineTabTest {
    private final AppDriver driver = new AppDriver();
    private StandInServer server;
    /**
     * The main screen with the Mine tab already open, as MineTab.open returns it.
     */
    private Activity main;

    @Before
    public void setUp() {
        server = StandInServer.start();
        main = MineTab.open(driver, "zhangwei");
    }

    @After
    public void tearDown() {
        driver.finish();
        server.reset();
    }

    /**
     * Waits up to eight seconds for the text to appear anywhere on the screen, so the check fails
     * only after the server has had time to answer.
     */
    private static boolean shows(Activity screen, String text) {
        return AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(screen)).contains(text), 8000);
    }

    @Test
    public void theCustomerServiceRowListsTheServersContacts() {
        // The header's name and code are waited for first, so the row tap comes after the tab has
        // loaded the user.
        assertTrue(shows(main, "张伟(A0001)"));
        assertTrue(MineTab.tapRow(main, "在线客服"));
        Activity service = driver.nextStarted(main, 5000);
        // On failure the message shows which activity was started instead.
        assertTrue(String.valueOf(service), service instanceof ClientServiceActivity);
        assertTrue(shows(service, "客服热线"));
        List<String> texts = AppDriver.texts(AppDriver.screen(service));
        assertTrue(texts.toString(), texts.containsAll(List.of("常见问题", "系统管理员")));
    }

    @Test
    public void theFeedbackRowOpensTheFeedbackPage() {
        assertTrue(MineTab.tapRow(main, "建议与反馈"));
        Activity web = driver.nextStarted(main, 5000);
        // The feedback row opens a web screen; only the page address passed in the toUrl extra is
        // checked.
        String url = web.getIntent().getStringExtra("toUrl");
        assertTrue(url, url.contains("/h5/setting-moduleDist/#/feed-back"));
    }

    @Test
    public void eightQuickTapsOnTheRoleOpenTheNetworkTest() {
        // The role label 项目经理 is the tap target; the idle before the taps clears the one-second
        // guard so the first tap counts.
        View role = AppDriver.find(AppDriver.screen(main), "项目经理");
        AppDriver.idle(1100);
        // the first tap, then seven within the second
        for (int i = 0; i < 7; i++) {
            AppDriver.tap(role);
        }
        // After seven taps no activity has been started, so peekNextStartedActivity is null.
        assertNull(org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity());
        // The eighth tap within the second opens the network test.
        AppDriver.tap(role);
        Activity test = driver.nextStarted(main, 3000);
        assertTrue(String.valueOf(test), test instanceof TestNetWorkActivity);
        // The address field starts filled with Consts.HOST.
        assertEquals(Consts.HOST, ((EditText) test.findViewById(R.id.edt_url)).getText().toString());
        // a request typed (a code for a number already registered) goes to the address typed; the server's answer shows
        ((EditText) test.findViewById(R.id.edt_url)).setText(Consts.HOST + "sendSms");
        ((EditText) test.findViewById(R.id.edt_text)).setText("{\"mobileNo\":\"13800000001\",\"opType\":\"1\"}");
        assertTrue(AppDriver.click(AppDriver.screen(test), "测试"));
        // The toast is the server's answer to sendSms for a number it holds as registered.
        assertTrue(AppDriver.waitFor(() -> "该手机号已注册".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 5000));
        List<com.elmelio.standin.Call> sent = server.calls("SEND_SMS");
        // The last SEND_SMS call carries the typed mobileNo, showing that the typed JSON body was
        // sent.
        assertEquals("13800000001", sent.get(sent.size() - 1).text("mobileNo"));
    }

    @Test
    public void theDailyReminderRowSubscribesTheWorkCalendar() {
        // Calendar permissions are granted and a CalendarProvider is installed before the tap, so
        // the subscription's writes land in a table the test can read.
        org.robolectric.Shadows.shadowOf(AppDriver.app()).grantPermissions(android.Manifest.permission.READ_CALENDAR,
                android.Manifest.permission.WRITE_CALENDAR);
        CalendarProvider calendar = CalendarProvider.install();
        assertTrue(MineTab.tapRow(main, "去订阅"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.dialog() != null, 3000));
        assertTrue(AppDriver.texts(AppDriver.screen(main)).contains("您确定要订阅吗?"));
        assertTrue(AppDriver.click(AppDriver.screen(main), "确定"));
        assertTrue(AppDriver.waitFor(() -> "订阅成功!".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 8000));
        // Exactly one event is written for the subscription.
        assertEquals(1, calendar.table("events").size());
        // After subscribing, the row offers 取消订阅 instead.
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(main.getWindow().getDecorView()).contains("取消订阅"), 3000));
    }

    @Test
    public void theDriverRowKeepsTheLicenceTyped() {
        assertTrue(MineTab.tapRow(main, "驾驶员管理"));
        Activity licence = driver.nextStarted(main, 5000);
        assertTrue(String.valueOf(licence), licence instanceof DriverManagerActivity);
        AppDriver.settle();
        // no number: refused by the screen
        assertTrue(AppDriver.click(AppDriver.screen(licence), "提交"));
        // The short idle gives a request time to be recorded before checking that none was sent.
        AppDriver.idle(300);
        assertTrue(server.calls("/salary/app/employeeInfo/addOrUpdateEmployeeDriv").isEmpty());

        ((EditText) licence.findViewById(R.id.driverNoEdit)).setText("110101198801011234");
        // 长期驾照 is picked before submitting, and the stored drivSign must then be 1.
        assertTrue(AppDriver.click(AppDriver.screen(licence), "长期驾照"));
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(AppDriver.screen(licence), "提交"));
        // The record is looked up by accountId 10001 once it exists in the store.
        assertTrue(AppDriver.waitFor(() -> server.store().find("employeeDrivs", "accountId", "10001") != null, 5000));
        JsonObject kept = server.store().find("employeeDrivs", "accountId", "10001");
        assertEquals("110101198801011234", Users.field(kept, "drivNumber"));
        assertEquals("1", Users.field(kept, "drivSign"));

        // opened again, the form shows the kept licence
        assertTrue(MineTab.tapRow(main, "驾驶员管理"));
        // The form opens a second time from the same row, and its field must be filled from the
        // stored record.
        Activity reopened = driver.nextStarted(main, 5000);
        assertTrue(AppDriver.waitFor(() -> "110101198801011234".contentEquals(
                ((EditText) reopened.findViewById(R.id.driverNoEdit)).getText()), 5000));
    }

    @Test
    public void theCollectionsShortcutListsAndSearchesTheUsersCollections() {
        // The collections entry is a shortcut rather than a list row, so MineTab.tap is used
        // instead of tapRow.
        assertTrue(MineTab.tap(main, "我的收藏"));
        Activity collect = driver.nextStarted(main, 5000);
        assertTrue(String.valueOf(collect), collect instanceof CollectActivity);
        assertTrue(shows(collect, "冬季道路保洁作业规范"));
        List<String> texts = AppDriver.texts(AppDriver.screen(collect));
        // Two titles must be listed and 加油卡使用须知 must not be.
        assertTrue(texts.toString(), texts.contains("环卫作业质量考核办法") && !texts.contains("加油卡使用须知"));

        ((EditText) collect.findViewById(R.id.et_input)).setText("培训");
        // Waits past the one-second guard before tapping 搜索.
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(AppDriver.screen(collect), "搜索"));
        // the search's answer (not the list emptied, or hidden by the loading dialog, while it comes)
        assertTrue(AppDriver.waitFor(() -> !AppDriver.texts(AppDriver.screen(collect)).contains("冬季道路保洁作业规范")
                && AppDriver.texts(AppDriver.screen(collect)).contains("垃圾清运车辆安全驾驶培训"), 10000));
    }
}
