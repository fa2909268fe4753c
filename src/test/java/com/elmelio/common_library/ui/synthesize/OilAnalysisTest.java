package com.elmelio.common_library.ui.synthesize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.common_library.R;
import com.elmelio.common_library.ui.synthesize.view.OilDetailActivity;
import com.elmelio.common_library.ui.synthesize.view.SynthesizeAnalyzeActivity;
import com.elmelio.common_library.utils.LoginMsgUtils;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * COM-20: the oil analysis page shows the project's oil figures; its oil query shows a picked
 * vehicle's. Nothing in the app opens the fleet analysis (SynthesizeAnalyzeActivity has no route and
 * no caller; README, "Screens no entry opens"), so it is started directly.
 */
@RunWith(RobolectricTestRunner.class)
public class OilAnalysisTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.close();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void oilFiguresOfTheProjectAndOfAPickedVehicle() throws Exception {
        StandInServer.start().reset();
        String users = new String(Files.readAllBytes(Paths.get("stubs/server/data/users.json")), StandardCharsets.UTF_8);
        LoginMsgUtils.saveMsg(new Gson().fromJson(JsonParser.parseString(users).getAsJsonArray().get(0), LoginBean.class));

        Activity analysis = driver.start(new Intent(AppDriver.app(), SynthesizeAnalyzeActivity.class));
        TextView total = analysis.findViewById(R.id.tv_total_oil);
        assertTrue(AppDriver.waitFor(() -> "44.5L".contentEquals(total.getText()), 5000));

        analysis.findViewById(R.id.tv_oil_query).performClick();
        Activity query = driver.nextStarted(analysis, 5000);
        assertNotNull(query);
        AppDriver.idle(1100);
        query.findViewById(R.id.tv_car).performClick();
        AppDriver.idle(100);
        View dialog = AppDriver.screen(query);
        find(dialog, EditText.class).setText("京A12345");
        RecyclerView list = find(dialog, RecyclerView.class);
        assertTrue(AppDriver.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1, 5000));
        AppDriver.idle(1100);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        TextView today = query.findViewById(R.id.tv_today_oil);
        assertTrue(AppDriver.waitFor(() -> "32.5L".contentEquals(today.getText()), 5000));
        assertEquals("XS-01", ((TextView) query.findViewById(R.id.tv_car)).getText().toString());
    }

    /** A vehicle's oil detail page follows the vehicle, and a second tap unfollows it. */
    @Test
    public void oilDetailFollowsAndUnfollowsTheVehicle() throws Exception {
        StandInServer server = StandInServer.start().reset();
        String users = new String(Files.readAllBytes(Paths.get("stubs/server/data/users.json")), StandardCharsets.UTF_8);
        LoginMsgUtils.saveMsg(new Gson().fromJson(JsonParser.parseString(users).getAsJsonArray().get(0), LoginBean.class));

        Activity detail = driver.start(new Intent(AppDriver.app(), OilDetailActivity.class).putExtra("vbiId", "96001"));
        TextView follow = detail.findViewById(R.id.tvAttendance);
        assertTrue(AppDriver.waitFor(() -> "32.5L".contentEquals(((TextView) detail.findViewById(R.id.tvTodayOil)).getText()), 5000));
        assertEquals("关注", follow.getText().toString());
        AppDriver.idle(1100);
        follow.performClick();
        assertTrue(AppDriver.waitFor(() -> "取消关注".contentEquals(follow.getText()), 5000));
        assertEquals(1, server.store().select("attentions", a -> "96001".equals(a.get("vbiId").getAsString())).size());
        AppDriver.idle(1100);
        follow.performClick();
        assertTrue(AppDriver.waitFor(() -> "关注".contentEquals(follow.getText()), 5000));
        assertTrue(server.store().select("attentions", a -> "96001".equals(a.get("vbiId").getAsString())).isEmpty());
    }
}
