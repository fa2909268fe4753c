package com.elmelio.home_module.ui.patrolarea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.base_library.BaseApplication;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.patrolarea.view.PatrolAreaActivity;
import com.elmelio.standin.Call;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Patrol areas of an evaluation group: an area added with its project, name and place type is
 * listed under the group.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PatrolAreaActivityTest {
    private final AppDriver driver = new AppDriver();
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInServer.start();
        Activity login = driver.logIn("lina");
    }

    @After
    public void tearDown() {
        driver.close();
        Storage.getInstance().clean();
    }

    @Test
    public void anAddedAreaIsListedUnderItsGroup() {
        Intent intent = new Intent(AppDriver.app(), PatrolAreaActivity.class);
        ArrayList<String> groups = new ArrayList<>(List.of("G7"));
        intent.putExtra("evaluateGroupId", "G7");
        intent.putExtra("evaluateGroupList", groups);
        intent.putExtra("mLat", "39.93");
        intent.putExtra("mLon", "116.42");
        Activity list = driver.start(intent);
        AppDriver.idle(1100);
        list.findViewById(R.id.submitTextView).performClick();
        Activity form = driver.nextStarted(list, 5000);
        assertNotNull(form);

        AppDriver.idle(1100);
        form.findViewById(R.id.lin_project).performClick();
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(AppDriver.screen(form), "东城区环卫一体化项目"), 5000));
        ((EditText) form.findViewById(R.id.edt_area_name)).setText("北新桥路口");
        AppDriver.idle(1100);
        form.findViewById(R.id.lin_place_type).performClick();
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(AppDriver.screen(form), "路面保洁"), 10000));
        AppDriver.idle(1100);
        form.findViewById(R.id.submitTextView).performClick();
        assertTrue(AppDriver.waitFor(form::isFinishing, 10000));

        Call save = server.calls("QUALITY_AREA_INFO_SAVE").get(0);
        assertEquals("40001", save.text("projectId"));
        assertEquals("G7", save.text("groupId"));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(rows).contains("北新桥路口"), 10000));
        assertTrue(AppDriver.texts(rows).contains("路面保洁"));
    }
}
