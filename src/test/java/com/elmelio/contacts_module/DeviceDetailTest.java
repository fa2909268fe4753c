package com.elmelio.contacts_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.elmelio.base_library.BaseApplication;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;

/**
 * The vehicle's device detail (CON-14): from 我的 › 我的关注 (tabs 实时工况, 报警记录, 设备信息; unfollowing
 * is kept on the server) and from 更多 › 数据分析's day lists (tabs 作业报告 with 实时工况 or 异常通知).
 */
@RunWith(RobolectricTestRunner.class)
// A tall screen, so the device page's rows down to its drivers are laid out.
@Config(application = BaseApplication.class, qualifiers = "w360dp-h2000dp")
public class DeviceDetailTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void close() {
        driver.finish();
    }

    /** 我的 › 我的关注 › the followed vehicle's row: its device detail. */
    private Activity followedVehicle() {
        Activity main = ContactsSteps.signIn(driver, "zhangwei");
        assertTrue(AppDriver.click(AppDriver.screen(main), "我的"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(AppDriver.screen(main), "我的关注"), 5000));
        Activity followed = driver.nextStarted(main, 5000);
        AppDriver.idle(1100);
        // one followed vehicle: listed once, the list's next page (asked as its end is shown) is empty
        assertTrue(AppDriver.waitFor(() -> StandInServer.start().calls("ATTENTION_LIST").stream().anyMatch(c -> "2".equals(c.text("current"))), 5000));
        AppDriver.idle(500);
        assertEquals(1, java.util.Collections.frequency(AppDriver.texts(AppDriver.screen(followed)), "SS-02(京A67890)"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(AppDriver.screen(followed), "SS-02(京A67890)"), 5000));
        return driver.nextStarted(followed, 5000);
    }

    @Test
    public void aFollowedVehicleOpensItsDetailAndIsUnfollowed() {
        Activity detail = followedVehicle();
        StandInServer server = StandInServer.start();

        TextView plate = detail.findViewById(R.id.tv_plate);
        assertTrue(AppDriver.waitFor(() -> "SS-02(京A67890)".equals(plate.getText().toString()), 5000));
        assertEquals("洒水车", ((TextView) detail.findViewById(R.id.tv_model)).getText().toString());

        TextView follow = detail.findViewById(R.id.tv_attendance);
        assertTrue(AppDriver.waitFor(() -> "取消关注".equals(follow.getText().toString()), 5000));
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(AppDriver.screen(detail), "取消关注"));
        assertTrue(AppDriver.waitFor(() -> "关注".equals(follow.getText().toString()), 5000));
        assertNull(server.store().find("attentions", "vbiId", "96002"));
    }

    /** The detail's tabs: 实时工况 (first), 报警记录 and 设备信息, each showing its page of the vehicle; its 轨迹 and 编辑 entries. */
    @Test
    public void itsTabsShowTheVehicle() {
        Activity detail = followedVehicle();
        StandInServer server = StandInServer.start();
        assertTrue(ContactsSteps.shows(detail, "实时工况", "报警记录", "设备信息"));
        assertTrue(ContactsSteps.shows(detail, "当日里程", "42.5km"));

        // the vehicle's alarm (seed 97003) came for the alarm page: it shows its kind and time, no 暂无数据
        assertTrue(AppDriver.waitFor(() -> server.calls().stream().anyMatch(c -> "/vehAlarm".equals(c.endpoint()) && "96002".equals(c.text("vbiId"))), 10000));
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(detail), "报警记录"));
        ViewPager pager = detail.findViewById(R.id.vp);
        assertTrue(AppDriver.waitFor(() -> pager.getCurrentItem() == 1 && detail.findViewById(R.id.view_alarm_record).isShown(), 5000));
        assertTrue(ContactsSteps.shows(detail, "水箱液位低", LocalDate.now().minusDays(2) + " 16:05"));
        assertFalse(AppDriver.texts(AppDriver.screen(detail)).contains("暂无数据"));

        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(detail), "设备信息"));
        assertTrue(ContactsSteps.shows(detail, "车牌号", "京A67890", "资产编号", "SS-02", "项目车队", "机扫车队"));

        // its entries: 轨迹 opens the car track for its number, 编辑 its vehicle record
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(detail), "轨迹"));
        Activity track = driver.nextStarted(detail, 5000);
        assertTrue(ContactsSteps.shows(track, "SS-02(京A67890)", "开始时间", "结束时间"));
        // 查询 (an icon): this morning's drive to the water point and back, its six points
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(track), "查询"));
        AMap map = ((MapView) track.findViewById(R.id.map_view)).getMap();
        assertTrue(AppDriver.waitFor(() -> TrackTest.polylines(map).stream().anyMatch(line -> line.getPoints().size() == 6), 10000));
        driver.returnTo(detail);
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(detail), "编辑"));
        Activity edit = driver.nextStarted(detail, 5000);
        assertTrue(ContactsSteps.shows(edit, "SS-02", "京A67890", "机扫车队", "王强", "保存"));
    }

    /**
     * 更多 › 数据分析: the day's idle vehicle opens its detail on 作业报告 (the day's report) beside
     * 实时工况; on the alarm page, the vehicle alarmed today opens it on 异常通知 (that day's alarms) beside 作业报告.
     */
    @Test
    public void theDaysAnalysisOpensTheReportAndNoticeTabs() {
        Activity main = ContactsSteps.signIn(driver, "zhangwei");
        Activity analysis = driver.openMenu(main, "更多", "数据分析");
        ViewPager pages = analysis.findViewById(R.id.view_pager);
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(pages.getChildAt(0), "京A67890"), 10000));
        Activity report = driver.nextStarted(analysis, 5000);
        assertTrue(ContactsSteps.shows(report, "作业报告", "实时工况", "出车时间", "司机", "王强", "日累计行驶里程2.2km，累计行驶时长1.2h"));
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(report), "实时工况"));
        ViewPager reportPages = report.findViewById(R.id.vp);
        assertTrue(AppDriver.waitFor(() -> reportPages.getCurrentItem() == 1, 5000));
        assertTrue(ContactsSteps.shows(report, "当日里程", "42.5km"));
        report.finish();
        driver.returnTo(analysis);

        // swiped to the alarm page: today's alarmed vehicle
        pages.setCurrentItem(1);
        View alarmPage = pages.getChildAt(1);
        assertTrue(ContactsSteps.shows(alarmPage, "京A67890", "1次"));
        AppDriver.settle();
        assertTrue(AppDriver.click(alarmPage, "京A67890"));
        Activity notice = driver.nextStarted(analysis, 5000);
        assertTrue(ContactsSteps.shows(notice, "作业报告", "异常通知", "超速报警", "北京市东城区东四十条"));
        ViewPager noticePages = notice.findViewById(R.id.vp);
        assertEquals(1, noticePages.getCurrentItem());
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(notice), "作业报告"));
        assertTrue(AppDriver.waitFor(() -> noticePages.getCurrentItem() == 0, 5000));
    }
}
