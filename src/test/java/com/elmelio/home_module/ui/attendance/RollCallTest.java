package com.elmelio.home_module.ui.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.elmelio.common_library.utils.LoginMsgUtils;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.attendances.view.ClockDetailsActivity;
import com.elmelio.home_module.ui.attendances.view.PeopleClockActivity;
import com.elmelio.home_module.ui.attendances.view.PeopleStatisticalActivity;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Roll call of a group's day: the people the server lists are marked one by one (an unmarked one
 * stops the next step), the counts go on to the clock detail, whose submit the server keeps; the
 * day's point statistics then count them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class RollCallTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.close();
        // preferences outlive a test inside one sandbox: leave logged out
        Storage.getInstance().clean();
    }

    private static void tap(View root, String text) {
        assertTrue(text + " in " + AppDriver.texts(root), AppDriver.waitFor(() -> find(root, text) != null, 5000));
        View view = find(root, text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    /** Lets the app answer, and a second pass by so the screens' double-tap guard takes the next tap. */
    private static void settle() {
        AppDriver.idle(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aGroupsDayIsMarkedSubmittedAndCounted() throws Exception {
        StandInServer server = StandInServer.start().reset();
        String users = new String(Files.readAllBytes(Paths.get("stubs/server/data/users.json")), StandardCharsets.UTF_8);
        LoginMsgUtils.saveMsg(new Gson().fromJson(JsonParser.parseString(users).getAsJsonArray().get(0), LoginBean.class));
        String today = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd"));
        ArrayList<String> photos = new ArrayList<>(List.of("http://server.example:8681/standin-files/seed/team.png"));

        // opened again from a clock detail (mode 2), so with the group photo already taken
        Activity people = driver.start(new Intent(AppDriver.app(), PeopleClockActivity.class)
                .putExtra("registerDate", today).putExtra("hasAuth", true).putExtra("orgId", "90013")
                .putExtra("orgName", "道路保洁一班").putExtra("modelType", 2).putStringArrayListExtra("checkImgUrl", photos));
        tap(people.getWindow().getDecorView(), "赵敏");
        tap(AppDriver.screen(people), "出勤");
        people.findViewById(R.id.btn_next).performClick();
        settle();
        assertEquals("刘洋未点到", ShadowToast.getTextOfLatestToast());
        tap(people.getWindow().getDecorView(), "刘洋");
        tap(AppDriver.screen(people), "请假");
        assertEquals(List.of("1", "0", "1", "0"), List.of(text(people, R.id.tv_state0), text(people, R.id.tv_state1),
                text(people, R.id.tv_state2), text(people, R.id.tv_state3)));

        people.findViewById(R.id.btn_next).performClick();
        Activity detail = driver.nextStarted(people, 5000);
        assertTrue(detail instanceof ClockDetailsActivity);
        assertEquals("道路保洁一班", text(detail, R.id.tv_org));
        settle();
        detail.findViewById(R.id.btn_submit).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast(), AppDriver.waitFor(() -> "新增成功!".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(people.isFinishing());

        List<JsonObject> points = server.store().table("registerPoints");
        assertEquals(1, points.size());
        List<String> counts = new ArrayList<>();
        points.get(0).getAsJsonArray("statusCountList").forEach(c -> counts.add(c.getAsJsonObject().get("countNum").getAsString()));
        assertEquals(List.of("1", "0", "1", "0"), counts);

        Activity stats = driver.start(new Intent(AppDriver.app(), PeopleStatisticalActivity.class)
                .putExtra("type", 1).putExtra("orgId", "90013").putExtra("workDate", today));
        assertTrue(AppDriver.waitFor(() -> "2".equals(text(stats, R.id.tv_c_all)), 5000));
        assertEquals(List.of("2", "1", "0", "1", "0"), List.of(text(stats, R.id.tv_c_other), text(stats, R.id.tv_state0),
                text(stats, R.id.tv_state1), text(stats, R.id.tv_state2), text(stats, R.id.tv_state3)));
    }
}
