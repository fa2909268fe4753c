package com.elmelio.home_module.ui.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.ui.webview.view.InJavaScriptLocalObj;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.PatrolPhone;
import com.elmelio.home_module.ui.alert.car_alert.anomaly_special.AnomalySpecialDetailsActivity;
import com.elmelio.home_module.ui.alert.car_alert.speed_safe_alert.activities.SafeAlertDetailsActivity;
import com.elmelio.home_module.ui.alert.car_alert.speed_safe_alert.activities.SafeAppealActivity;
import com.elmelio.network_library.model.OperateSpecialAlarmListBean;
import com.elmelio.network_library.model.notice.AlarmListBean;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AlbumProvider;
import com.elmelio.testing.AppDriver;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The alarm kinds of the home module, reached as a manager reaches them: 更多 › 异常报表 (the alarm
 * report page), whose rows hand the page's alarm code to the app (alarmItem), which opens that
 * kind's list; a row opens the kind's own detail screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmKindsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final AppDriver driver = new AppDriver();
    private StandInServer server;
    private Activity report;
    private InJavaScriptLocalObj page;

    @Before
    public void setUp() {
        server = StandInServer.start().reset();
        report = driver.openMenu(driver.logIn("zhangwei"), "更多", "异常报表");
        page = (InJavaScriptLocalObj) shadowOf(web(report.getWindow().getDecorView())).getJavascriptInterface("control");
    }

    @After
    public void tearDown() {
        driver.finish();
    }

    /** The report page's row of a kind: its list, showing a text. */
    private Activity list(String code, String name, String shown) {
        page.alarmItem("{\"data\":{\"alarmRemindModel\":\"" + code + "\",\"alarmRemindModelName\":\"" + name + "\"}}");
        Activity list = driver.nextStarted(report, 10000);
        assertNotNull(code, list);
        assertTrue(code + ": " + AppDriver.texts(AppDriver.screen(list)),
                AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(list)).contains(shown), 10000));
        return list;
    }

    /** Taps the list's row showing a text; the screen it opens, once it shows another. */
    private Activity open(Activity list, String row, String shown) {
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(list.getWindow().getDecorView(), row));
        Activity detail = driver.nextStarted(list, 10000);
        assertNotNull(row, detail);
        assertTrue(row + ": " + AppDriver.texts(AppDriver.screen(detail)),
                AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(detail)).contains(shown), 10000));
        return detail;
    }

    /** HOME3-01/02: each kind lists its alarms of the project, and a row opens its kind's detail (or its web page). */
    @Test
    public void eachKindListsItsAlarmsAndOpensItsDetail() {
        String[][] kinds = {
                // code, name, a row's text, the text the detail shows, its screen
                {"8", "GPS预警", "2026-12-14 06:10:00", "GPS信号中断超过2小时", "GPSAlertDetailsActivity"},
                {"5", "维保费横网预警", "2026-12-10 09:00:00", "本月维保费用高于同类车辆均值30%", "CarKeepAlertDetailsActivity"},
                {"10", "保养超标预警", "10030", "超保养里程200公里", "CarKeepWarningDetailsActivity"},
                {"12", "车辆超速预警", "北京市东城区安定门东大街", "作业限速50", "SpeedFeedBackDetailsActivity"},
                {"9", "安全设备预警", "2026-12-14 07:00:00", "主动安全摄像头离线", "SafeEquipmentAlertDetailsActivity"},
                {"30", "车辆使用率低预警", "2026-12-06 08:00:00", "近7天出勤2天", "CarUseLowAlertDetailsActivity"},
                {"3", "单月报销费用高于上月预警", "18%", "11月燃油费高于10月18%", "GasBillMonthHeightAlertDetailsActivity"},
                {"4", "油卡报销时间晚于加油时间预警", "12%", "洗扫车11月平均油耗高于标准12%", "GasBillMonthProjectAlertDetailsActivity"},
                {"22", "账单月度超标提醒", "8%", "11月油耗超标8%", "GasBillMonthRemindDetailsActivity"},
                {"23", "账单月度项目超标提醒", "6%", "项目洗扫车11月油耗超标6%", "GasBillMonthProjectRemindDetailsActivity"},
                {"33", "合规异常提示", "东城环卫项目", "11月3人无作业照片", "ComplianceRemindDetailsActivity"},
                {"14", "挂靠站超时预警", "北京市东城区北新桥停车场", "70分钟", "AbnormalDetailsActivity"},
        };
        for (String[] kind : kinds) {
            Activity list = list(kind[0], kind[1], kind[2]);
            Activity detail = open(list, kind[2], kind[3]);
            assertEquals(kind[4], detail.getClass().getSimpleName());
            detail.finish();
            list.finish();
        }
        // The idling alarms: both vehicles' rows, newest first.
        Activity idle = list("7", "车辆怠速预警", "2026-12-13 13:05:00");
        MyBaseQuickAdapter<?, ?> idling = (MyBaseQuickAdapter<?, ?>) ((RecyclerView) idle.findViewById(R.id.contentRecyclerView)).getAdapter();
        assertTrue(AppDriver.waitFor(() -> idling.getData().size() == 2, 10000));
        assertEquals("97113", ((AlarmListBean) idling.getData().get(1)).getAlarmId());
        idle.finish();

        // The fuel bill kinds shown as web pages: the day's total (28) and the month's (1), each page
        // given its alarm.
        String[][] pages = {{"28", "加油日累计超标", "320.00", "/h5/alarmFormDist/#/totalDayOil/", "alarmId=97221"},
                {"1", "燃油费月度合计超标预警", "1260.00", "/h5/alarmFormDist/#/month/", "alarmType=oil&alarmId=97222"}};
        for (String[] kind : pages) {
            Activity list = list(kind[0], kind[1], kind[2]);
            AppDriver.idle(1100);
            assertTrue(AppDriver.click(list.getWindow().getDecorView(), kind[2]));
            Activity web = driver.nextStarted(list, 10000);
            assertEquals("NoticeWebViewActivity", web.getClass().getSimpleName());
            String url = web.getIntent().getStringExtra("toUrl");
            assertTrue(url, url.contains(kind[3]) && url.endsWith(kind[4]));
            web.finish();
            list.finish();
        }

        // A refuelling count alarm shows the refuel record behind it (VEH_OIL_DETAIL_BY_ID).
        Activity fuel = open(list("32", "单月单车加油4次", "25%"), "25%", "XS-01(京A12345)");
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(fuel.getWindow().getDecorView(), "查看加油记录"));
        Activity record = driver.nextStarted(fuel, 10000);
        assertNotNull(record);
        assertTrue(AppDriver.texts(AppDriver.screen(record)).toString(),
                AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(record)).contains("中石化东直门加油站"), 10000));
    }

    /** HOME3-01/03: the special alarms (code 11) and their counts; one fed back with a remark and a photo. */
    @Test
    public void aSpecialAlarmIsFedBackWithItsPhoto() throws Exception {
        PatrolPhone.withAlbum(folder.getRoot());
        Activity list = list("11", "行驶异常特殊预警", "凌晨作业区外停留");
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(list.findViewById(R.id.commonTopNavBar)).contains("2"), 10000));
        MyBaseQuickAdapter<?, ?> rows = (MyBaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.contentRecyclerView)).getAdapter();
        assertTrue(AppDriver.waitFor(() -> rows.getData().size() == 2, 10000));
        assertEquals("夜间频繁启停", ((OperateSpecialAlarmListBean) rows.getData().get(1)).getAlarmName());
        Activity detail = open(list, "凌晨作业区外停留", "车辆在作业区外停留超过1小时");
        assertTrue(detail instanceof AnomalySpecialDetailsActivity);

        // A photo from the album through the app's picker, uploaded.
        RecyclerView photos = detail.findViewById(R.id.photoRecyclerView);
        AppDriver.idle(1100);
        AppDriver.tap(photos.getChildAt(photos.getChildCount() - 1).findViewById(com.elmelio.common_library.R.id.grid_image));
        AlbumProvider.pickFromAlbum(driver, detail);
        assertTrue(AppDriver.waitFor(() -> photos.getAdapter().getItemCount() == 2, 10000));

        ((EditText) detail.findViewById(R.id.remarkEditText)).setText("凌晨临时停放等待清运");
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(detail.getWindow().getDecorView(), "反馈"));
        assertTrue(AppDriver.waitFor(() -> alarm("97201").has("feedback"), 10000));
        JsonObject feedback = alarm("97201").getAsJsonObject("feedback");
        assertEquals("凌晨临时停放等待清运", feedback.get("remark").getAsString());
        assertEquals(1, feedback.getAsJsonArray("pictureUrlList").size());
        assertTrue(feedback.getAsJsonArray("pictureUrlList").get(0).getAsString().contains("/standin-files/"));
        // The list keeps the other one.
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(list.findViewById(R.id.commonTopNavBar)).contains("1"), 10000));
    }

    /** HOME3-03: a safety alarm (code 13) appealed from its own appeal screen, which needs its reason. */
    @Test
    public void aSafetyAlarmIsAppealed() {
        Activity list = list("13", "安全快捷维保预警", "北京市东城区雍和宫大街");
        Activity detail = open(list, "北京市东城区雍和宫大街", "疲劳驾驶");
        assertTrue(detail instanceof SafeAlertDetailsActivity);
        View appeal = detail.findViewById(R.id.appeal_button);
        assertTrue(AppDriver.waitFor(() -> appeal.getVisibility() == View.VISIBLE, 10000));
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(detail.getWindow().getDecorView(), "申诉"));
        Activity form = driver.nextStarted(detail, 10000);
        assertTrue(String.valueOf(form), form instanceof SafeAppealActivity);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(form)).contains("疲劳驾驶"), 10000));
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(form.getWindow().getDecorView(), "提交"));
        assertTrue(AppDriver.waitFor(() -> "申诉理由不能为空".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000));
        ((EditText) form.findViewById(R.id.remark_edit_text)).setText("驾驶员已轮换休息");
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(form.getWindow().getDecorView(), "提交"));
        assertTrue(AppDriver.waitFor(() -> alarm("97191").has("appeal"), 10000));
        assertEquals("驾驶员已轮换休息", alarm("97191").getAsJsonObject("appeal").get("remark").getAsString());
        assertTrue(AppDriver.waitFor(form::isFinishing, 10000));
    }

    /**
     * HOME3-05: vehicles due for servicing (code 24: the reminded ones, 查看全部 all of the project's)
     * and the year checks past their expiry (code 16).
     */
    @Test
    public void vehiclesDueForServicingAndYearChecks() {
        Activity keep = list("24", "全部保养", "XS-01/京A12345");
        assertEquals(1, rows(keep).size());
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(keep.getWindow().getDecorView(), "查看全部"));
        // all of the project's vehicles: the second one below the first
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(keep.getWindow().getDecorView()).contains("SS-02/京A67890")
                || AppDriver.scrollOn(keep.getWindow().getDecorView()), 10000));
        assertEquals(2, rows(keep).size());
        keep.finish();

        Activity checks = list("16", "待年检", "XS-01/京A12345");
        // only the one past its expiry
        assertEquals(1, rows(checks).size());
    }

    /** The rows a list of vehicles holds. */
    private static List<?> rows(Activity list) {
        return ((MyBaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.contentRecyclerView)).getAdapter()).getData();
    }

    private JsonObject alarm(String id) {
        return server.store().find("alarmReminds", "alarmId", id);
    }

    static WebView web(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = web(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
