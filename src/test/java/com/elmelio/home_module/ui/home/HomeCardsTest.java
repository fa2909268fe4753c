/*
 * Checks the home page's cards against StandInServer data, and the actions some cards start. card
 * scrolls the card list until a text shows, cardTexts climbs from a view to its card row, and
 * homeOf switches the home page to another project through the project picker. The clock-in tests
 * set the position through system properties and clear them in finally. They then check either the
 * clock-in request the server received, or that an emulator fingerprint brings a refusal dialog
 * and no request. The last test binds a vehicle from the driver card and checks the bind request
 * and the card's fuel figure.
 */
package com.elmelio.home_module.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.base_library.BaseApplication;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.setting.MineTab;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The home page's cards (HOME1-06) from the stand-in's data, the one-tap clock-in card (HOME1-09),
 * and a driver choosing the vehicle of the driver card (HOME1-08).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class HomeCardsTest {
    @Rule
    public final AppDriver driver = new AppDriver();
    /**
     * Started as each test instance is built; tests read the requests it received through calls.
     */
    private final StandInServer server = StandInServer.start();

    /** Scrolls the home page's cards until one shows this text; that text view. */
    private static TextView card(Activity main, String text) {
        RecyclerView cards = main.findViewById(R.id.contentRecyclerView);
        // Up to 40 rounds. The first 20 scroll down 200 px each and the rest scroll back up, so a
        // card above the starting point is found too.
        for (int i = 0; i < 40; i++) {
            // Dialogs are closed each round so they cannot hide the list from the search.
            MineTab.closeDialogs();
            TextView found = (TextView) AppDriver.find(cards, text);
            if (found != null) {
                return found;
            }
            cards.scrollBy(0, i < 20 ? 200 : -200);
            // Gives the list 150 ms to lay out the rows scrolled in.
            AppDriver.idle(150);
        }
        // The failure lists the texts still in view.
        throw new AssertionError("no card shows " + text + ": " + AppDriver.texts(cards));
    }

    private static String dump(View v) {
        StringBuilder b = new StringBuilder(v.getClass().getSimpleName() + "(" + v.getWidth() + "x" + v.getHeight() + ")");
        if (v instanceof android.view.ViewGroup) {
            b.append("[");
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                b.append(dump(((android.view.ViewGroup) v).getChildAt(i))).append(",");
            }
            b.append("]");
        }
        return b.toString();
    }

    /** zhangwei's home page, this project chosen in the picker its project name opens; the main screen. */
    private Activity homeOf(String project) {
        Activity main = MineTab.home(driver, "zhangwei");
        AppDriver.idle(1100);
        // The project name on the home page opens the picker; the test user starts on this
        // project.
        assertTrue(AppDriver.click(main.getWindow().getDecorView(), "东城区环卫一体化项目"));
        Activity picker = driver.nextStarted(main, 5000);
        AppDriver.idle(300);
        // Choosing the project reloads the home page, which stays the returned activity.
        assertTrue(AppDriver.click(picker.findViewById(R.id.contentRecyclerView), project));
        return main;
    }

    /** The texts of the card (list row of the home page) holding a view. */
    private static List<String> cardTexts(View inside) {
        View row = inside;
        // Climbs until the parent is the home card list itself, not a RecyclerView nested inside a
        // card, so the whole card's texts are returned.
        while (!(row.getParent() instanceof RecyclerView) || ((View) row.getParent()).getId() != R.id.contentRecyclerView) {
            row = (View) row.getParent();
        }
        return AppDriver.texts(row);
    }

    @Test
    public void theCardsShowTheProjectsFigures() {
        Activity main = MineTab.home(driver, "zhangwei");
        // project 40001: five people, two vehicles, their nine open alarms (today's speeding alarm of 京A67890 among them)
        List<String> figures = cardTexts(card(main, "人员总数"));
        // The figures read in label-value order.
        assertEquals(List.of("人员总数", "5", "车辆总数", "2", "未处理报警", "9"), figures);
        List<String> ranks = cardTexts(card(main, "质量排名"));
        // The rank card shows a rank with its total written as /12.
        assertTrue(ranks.toString(), ranks.containsAll(List.of("3", "/12", "5", "186")));
        TextView title = card(main, "今日运营数据");
        List<String> operations = cardTexts(title);
        assertTrue(operations.toString(), operations.contains("超速告警"));
        // the card opens yesterday's operations report, which the project has
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(main.getWindow().getDecorView(), "今日运营数据"));
        Activity report = driver.nextStarted(main, 5000);
        // Compared by simple name; the message prints what started, or null.
        assertTrue(String.valueOf(report), report != null && report.getClass().getSimpleName().equals("DailyManagerActivity"));
    }

    /** HOME1-06: the directly run project's cards: its big banner, the day's clock-in and report, the person's basics, its mini banner. */
    @Test
    public void theDirectlyRunProjectsCardsShowItsBannersAndThePersonsDay() {
        Activity main = homeOf("朝阳区环卫直营项目");
        RecyclerView cards = main.findViewById(R.id.contentRecyclerView);
        // This project has five cards; the first is skipped and positions 1 to 4 are read.
        assertTrue(AppDriver.waitFor(() -> cards.getAdapter().getItemCount() == 5, 10000));
        List<String> shown = new java.util.ArrayList<>();
        for (int k = 1; k < 5; k++) {
            // Scrolled first so that a view holder exists at that position.
            cards.scrollToPosition(k);
            AppDriver.idle(300);
            View card = cards.findViewHolderForAdapterPosition(k).itemView;
            // a banner card shows the seed's picture
            View banner = card.findViewById(card.findViewById(R.id.bigBanner) != null ? R.id.bigBanner : R.id.miniBanner);
            // A banner card is recorded as its id name plus whether the first child of its first
            // child is an ImageView, such as "bigBanner true". Any other card is recorded as its
            // texts joined by spaces.
            shown.add(banner != null ? AppDriver.app().getResources().getResourceEntryName(banner.getId()) + " " + (((android.view.ViewGroup) ((android.view.ViewGroup) banner).getChildAt(0)).getChildAt(0) instanceof android.widget.ImageView)
                    : String.join(" ", AppDriver.texts(card)));
        }
        assertEquals(List.of("bigBanner true", "打卡 日报", "打卡 东城区环卫一体化项目部 项目经理", "miniBanner true"), shown);
    }

    @Test
    public void theClockInCardOfTheWestProjectClocksInWhereThePhoneIs() {
        // Location permissions are granted up front so the clock-in is not held up by a permission
        // request.
        org.robolectric.Shadows.shadowOf(AppDriver.app()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // the phone stands at zhangwei's clock-in place
        System.setProperty("amap.lat", "39.929");
        System.setProperty("amap.lng", "116.417");
        try {
            Activity main = homeOf("西城区道路保洁项目");
            TextView button = card(main, "上班打卡");
            AppDriver.idle(1100);
            MineTab.closeDialogs();
            // The tap searches the button's grandparent for the 打卡 text.
            assertTrue(AppDriver.click((View) button.getParent().getParent(), "打卡"));
            // Polls the requests recorded for that path for up to 8 s.
            assertTrue(AppDriver.waitFor(() -> !server.calls("/salary/app/timeClockController/initiativeClock").isEmpty(), 8000));
            assertEquals("39.929", server.calls("/salary/app/timeClockController/initiativeClock").get(0).text("clockLat"));
            // After clocking in, the card offers the off-work clock-in.
            assertTrue(AppDriver.waitFor(() -> AppDriver.find(main.findViewById(R.id.contentRecyclerView), "下班打卡") != null, 8000));
        } finally {
            // Cleared even on failure, so other tests see no position set.
            System.clearProperty("amap.lat");
            System.clearProperty("amap.lng");
        }
    }

    @Test
    public void anEmulatorOfAnUnlistedMakerIsRefusedTheClockIn() {
        org.robolectric.Shadows.shadowOf(AppDriver.app()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        System.setProperty("amap.lat", "39.929");
        System.setProperty("amap.lng", "116.417");
        try {
            Activity main = homeOf("西城区道路保洁项目");
            TextView button = card(main, "上班打卡");
            // the phone is an emulator image, its maker none of the listed ones
            org.robolectric.shadows.ShadowBuild.setFingerprint("generic/sdk_gphone_x86/generic_x86:11/RSR1/1:userdebug/dev-keys");
            AppDriver.idle(1100);
            MineTab.closeDialogs();
            assertTrue(AppDriver.click((View) button.getParent().getParent(), "打卡"));
            assertTrue(AppDriver.waitFor(() -> AppDriver.dialog() != null
                    && AppDriver.texts(AppDriver.dialog().getWindow().getDecorView()).contains("检测到您使用模拟器进行打卡！无法进行打卡！"), 5000));
            // Waits 2 s more so a late request would already be recorded when the test checks that
            // none was sent.
            AppDriver.idle(2000);
            assertTrue(server.calls("/salary/app/timeClockController/initiativeClock").isEmpty());
        } finally {
            System.clearProperty("amap.lat");
            System.clearProperty("amap.lng");
        }
    }

    @Test
    public void aDriverChoosesTheVehicleOfTheDriverCard() {
        // A second user, whose driver card has no vehicle bound.
        Activity main = MineTab.home(driver, "lina");
        // the driver's task card (HOME1-06) offers to bind a vehicle
        assertTrue(cardTexts(card(main, "绑定车辆")).contains("处理"));
        TextView vehicle = card(main, "无绑定车辆");
        // The 当前车辆 label opens a dialog of plates.
        MineTab.tap(main, "当前车辆：");
        assertTrue(AppDriver.waitFor(() -> AppDriver.dialog() != null, 3000));
        List<String> plates = AppDriver.texts(AppDriver.dialog().getWindow().getDecorView());
        assertTrue(plates.toString(), plates.containsAll(List.of("京A12345", "京B24680")));
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), "京A12345"));
        assertTrue(AppDriver.waitFor(() -> !server.calls("ADD_EMP_DEFAULT_VEH").isEmpty(), 5000));
        // The chosen plate is sent as vehicle id 96001.
        assertEquals("96001", server.calls("ADD_EMP_DEFAULT_VEH").get(0).text("vbiId"));
        // The card then shows the plate, and this text view is checked below to be the card's
        // driverTextView.
        TextView plate = card(main, "京A12345");
        // the vehicle's fuel per 100 km from the stand-in
        assertTrue(AppDriver.waitFor(() -> cardTexts(card(main, "百公里油耗")).contains("28.4"), 8000));
        assertEquals(R.id.driverTextView, plate.getId());
    }
}
