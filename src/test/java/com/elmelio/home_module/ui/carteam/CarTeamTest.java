package com.elmelio.home_module.ui.carteam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.FleetPath;
import com.elmelio.home_module.ui.carteam.view.AddCarTeamActivity;
import com.elmelio.home_module.ui.carteam.view.DeleteCarTeamActivity;
import com.elmelio.home_module.ui.carteam.view.EditCarTeamActivity;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Vehicle teams from their home tile: the user's projects and the chosen project's teams; a team
 * added (its main manager required), edited and deleted shows so in the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class CarTeamTest {
    /**
     * JUnit makes a new instance for each test, so the driver and the two fields below belong to
     * one test.
     */
    private final AppDriver driver = new AppDriver();
    private StandInServer server;
    private Activity login;

    @Before
    public void setUp() {
        // start is called without reset here; the checks below look teams up by their names.
        server = StandInServer.start();
        login = FleetPath.signIn(driver, "zhangwei");
    }

    @After
    public void tearDown() {
        driver.finish();
    }

    private static void tap(Activity screen, String word) {
        // The word is the failure message, so a missing label names itself when the assertion
        // fails.
        assertTrue(word, AppDriver.click(screen.getWindow().getDecorView(), word));
        // Settling after the click lets the work the click starts finish before the next check
        // reads the screen.
        AppDriver.settle();
    }

    private static List<String> teams(Activity list) {
        // Only the team RecyclerView is read, so project names from the project list cannot
        // satisfy a team check.
        return AppDriver.texts(list.findViewById(R.id.teamRecyclerView));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aTeamIsAddedEditedAndDeleted() {
        Activity list = driver.openMenu(login, "更多", "车队管理");
        // the user's projects; the first one's teams, then the other one's
        assertTrue(AppDriver.waitFor(() -> teams(list).contains("机扫车队"), 10000));
        assertTrue(AppDriver.texts(list.findViewById(R.id.projectRecyclerView)).containsAll(List.of("东城区环卫一体化项目", "西城区道路保洁项目")));
        assertTrue(AppDriver.click(list.findViewById(R.id.projectRecyclerView), "西城区道路保洁项目"));
        // Waiting for one project's team to appear and the other's to vanish shows that the list
        // was replaced, not appended to.
        assertTrue(AppDriver.waitFor(() -> teams(list).contains("转运车队") && !teams(list).contains("机扫车队"), 10000));
        assertTrue(AppDriver.click(list.findViewById(R.id.projectRecyclerView), "东城区环卫一体化项目"));
        assertTrue(AppDriver.waitFor(() -> teams(list).contains("机扫车队"), 10000));

        // a new team: the main manager is required
        assertTrue(AppDriver.click(list.getWindow().getDecorView(), "新增车队"));
        Activity add = driver.nextStarted(list, 5000);
        assertTrue(add instanceof AddCarTeamActivity);
        AppDriver.settle();
        ((EditText) add.findViewById(R.id.et_team_name)).setText("洒水车队");
        ((EditText) add.findViewById(R.id.et_team_short_name)).setText("洒水");
        tap(add, "确定");
        // Confirming without a main manager is refused with a toast, and nothing is written to the
        // store.
        assertEquals("主责任人不能为空!", ShadowToast.getTextOfLatestToast());
        assertNull(server.store().find("vehGroups", "vehGroupName", "洒水车队"));
        tap(add, "主责任人");
        // The manager picker shows in AppDriver.screen(add), not in the add screen's own views; a
        // pick also fills in the manager's phone number.
        assertTrue(AppDriver.click(AppDriver.screen(add), "赵敏"));
        assertEquals("13800000004", text(add, R.id.tv_duty_phone));
        tap(add, "确定");
        assertTrue(AppDriver.waitFor(() -> "车队新增成功!".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // A successful add closes the add screen and returns to the list.
        assertTrue(add.isFinishing());
        // This stored object is checked again after the edit without being looked up again, so
        // those checks pass only if the edit updates this same object in the store.
        JsonObject team = server.store().find("vehGroups", "vehGroupName", "洒水车队");
        assertNotNull(team);
        assertEquals("40001", team.get("projectId").getAsString());
        assertEquals("洒水", team.get("shortName").getAsString());
        assertEquals("20004", team.get("managerId").getAsString());
        assertTrue(AppDriver.waitFor(() -> teams(list).contains("洒水车队"), 10000));

        // a tap edits it: renamed, a second manager
        assertTrue(AppDriver.click(list.findViewById(R.id.teamRecyclerView), "洒水车队"));
        Activity edit = driver.nextStarted(list, 5000);
        assertTrue(edit instanceof EditCarTeamActivity);
        AppDriver.settle();
        assertEquals("赵敏", text(edit, R.id.tv_duty_name));
        ((EditText) edit.findViewById(R.id.et_team_name)).setText("洒水一队");
        tap(edit, "副责任人");
        assertTrue(AppDriver.click(AppDriver.screen(edit), "李娜"));
        tap(edit, "确定");
        assertTrue(AppDriver.waitFor(() -> "车队修改成功!".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals("洒水一队", team.get("vehGroupName").getAsString());
        // Adding a second manager leaves the main manager that was picked when adding unchanged.
        assertEquals("20004", team.get("managerId").getAsString());
        assertEquals("20002", team.get("secondManagerId").getAsString());
        assertTrue(AppDriver.waitFor(() -> teams(list).contains("洒水一队") && !teams(list).contains("洒水车队"), 10000));

        // a long press deletes it, once confirmed
        RecyclerView rows = list.findViewById(R.id.teamRecyclerView);
        // Only rows bound on screen are children of the RecyclerView, so the renamed team must be
        // visible; if several rows matched, the last one would be kept.
        View row = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (AppDriver.texts(rows.getChildAt(i)).contains("洒水一队")) {
                row = rows.getChildAt(i);
            }
        }
        assertNotNull(row);
        // A long press opens the delete screen, while a plain tap opened the edit screen.
        row.performLongClick();
        Activity delete = driver.nextStarted(list, 5000);
        assertTrue(delete instanceof DeleteCarTeamActivity);
        AppDriver.settle();
        assertEquals("李娜", text(delete, R.id.tv_duty_name_two));
        tap(delete, "确定");
        // The first 确定 only opens a confirm dialog, so the team is still stored at this point.
        assertNotNull(server.store().find("vehGroups", "vehGroupName", "洒水一队"));
        assertTrue(AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), "确定"));
        assertTrue(AppDriver.waitFor(() -> "车队删除成功!".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertNull(server.store().find("vehGroups", "vehGroupName", "洒水一队"));
        // The list must also not be empty, so that it has reloaded its other teams rather than
        // just being cleared.
        assertTrue(AppDriver.waitFor(() -> !teams(list).contains("洒水一队") && !teams(list).isEmpty(), 10000));
    }

    /** A team's main manager picked, then the picker searched and closed again, is the one the team is saved with. */
    @Test
    public void theManagerPickedBeforeASearchIsSaved() {
        Activity list = driver.openMenu(login, "更多", "车队管理");
        assertTrue(AppDriver.waitFor(() -> teams(list).contains("机扫车队"), 10000));
        assertTrue(AppDriver.click(list.findViewById(R.id.teamRecyclerView), "机扫车队"));
        Activity edit = driver.nextStarted(list, 5000);
        AppDriver.settle();
        tap(edit, "主责任人");
        // The first pick sets the main manager, which is expected to survive the search below.
        assertTrue(AppDriver.click(AppDriver.screen(edit), "赵敏"));
        assertEquals("赵敏", text(edit, R.id.tv_duty_name));
        // Lets 1.1 seconds of app time pass after the pick before the picker is opened again.
        AppDriver.idle(1100);
        tap(edit, "主责任人");
        ((EditText) AppDriver.screen(edit).findViewById(R.id.et_search)).setText("李");
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(edit), "取消"));
        AppDriver.idle(1100);
        tap(edit, "确定");
        assertTrue(AppDriver.waitFor(() -> "车队修改成功!".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The saved managerId is still the one from the first pick, not anyone matched by the
        // search.
        assertEquals("20004", server.store().find("vehGroups", "vehGroupName", "机扫车队").get("managerId").getAsString());
    }
}
