package com.elmelio.common_library.ui.synthesize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elmelio.common_library.R;
import com.elmelio.common_library.ui.synthesize.view.OilDetailActivity;
import com.elmelio.common_library.ui.synthesize.view.SynthesizeAnalyzeActivity;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

/**
 * COM-20: the oil analysis page shows the project's oil figures of today; its oil query shows a picked
 * vehicle's. Nothing in the app opens the fleet analysis (SynthesizeAnalyzeActivity has no route and
 * no caller; README, "Screens no entry opens"), so the signed-in person's main screen starts it. A
 * vehicle's oil detail (OilDetailActivity) opens only from that page's 分享, which names vehicle
 * 100000129, none of the project's: the main screen starts it for XS-01.
 */
@RunWith(RobolectricTestRunner.class)
public class OilAnalysisTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.close();
    }

    @Test
    public void oilFiguresOfTheProjectAndOfAPickedVehicle() {
        Activity main = driver.logIn("zhangwei");
        main.startActivity(new Intent(main, SynthesizeAnalyzeActivity.class));
        Activity analysis = driver.nextStarted(main, 5000);
        TextView total = analysis.findViewById(R.id.tv_total_oil);
        assertTrue(AppDriver.waitFor(() -> "44.5L".contentEquals(total.getText()), 5000));
        assertEquals(LocalDate.now().toString(), ((TextView) analysis.findViewById(R.id.tv_time)).getText().toString());

        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(analysis), "油耗查询"));
        Activity query = driver.nextStarted(analysis, 5000);
        assertNotNull(query);
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(query), "请选择车辆"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.dialog() != null, 5000));
        View cars = AppDriver.screen(query);
        ((EditText) cars.findViewById(R.id.edt_no)).setText("A123");
        assertTrue(AppDriver.waitFor(() -> AppDriver.find(cars, "XS-01(京A12345)") != null, 5000));
        AppDriver.settle();
        assertTrue(AppDriver.click(cars, "XS-01(京A12345)"));
        TextView today = query.findViewById(R.id.tv_today_oil);
        assertTrue(AppDriver.waitFor(() -> "32.5L".contentEquals(today.getText()), 5000));
        assertEquals("XS-01", ((TextView) query.findViewById(R.id.tv_car)).getText().toString());
    }

    /** A vehicle's oil detail page follows the vehicle, and a second tap unfollows it. */
    @Test
    public void oilDetailFollowsAndUnfollowsTheVehicle() {
        Activity main = driver.logIn("zhangwei");
        StandInServer server = StandInServer.start();
        main.startActivity(new Intent(main, OilDetailActivity.class).putExtra("vbiId", "96001"));
        Activity detail = driver.nextStarted(main, 5000);
        TextView follow = detail.findViewById(R.id.tvAttendance);
        assertTrue(AppDriver.waitFor(() -> "32.5L".contentEquals(((TextView) detail.findViewById(R.id.tvTodayOil)).getText()), 5000));
        assertEquals("关注", follow.getText().toString());
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(detail), "关注"));
        assertTrue(AppDriver.waitFor(() -> "取消关注".contentEquals(follow.getText()), 5000));
        assertEquals(1, server.store().select("attentions", a -> "96001".equals(a.get("vbiId").getAsString())).size());
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(detail), "取消关注"));
        assertTrue(AppDriver.waitFor(() -> "关注".contentEquals(follow.getText()), 5000));
        assertTrue(server.store().select("attentions", a -> "96001".equals(a.get("vbiId").getAsString())).isEmpty());
    }
}
