package com.elmelio.home_module.ui.patrolarea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.EditText;

import com.elmelio.common_library.ui.camera.view.AppraisalActivity;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.PatrolPhone;
import com.elmelio.home_module.ui.patrolarea.view.PatrolAreaActivity;
import com.elmelio.home_module.ui.patrolarea.view.PatrolAreaDetailActivity;
import com.elmelio.standin.Call;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Patrol areas of the groups the camera syncs photos to: 工作相机's area (lin_ars) opens the area
 * choice, whose 设置 lists the areas of those groups; one is added with its project, name and place type, one deleted from its detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class PatrolAreaActivityTest {
    private final AppDriver driver = new AppDriver();
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInServer.start().reset();
        PatrolPhone.at("39.93", "116.42");
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACTIVITY_RECOGNITION);
    }

    @After
    public void tearDown() {
        driver.finish();
        PatrolPhone.leave();
    }

    /** HOME3-15: lina syncs her photos to 机扫一组, whose areas are listed; the area she adds from there is saved with her project and the camera's place and listed there; one is deleted. */
    @Test
    public void theGroupsAreasAreListedAddedToAndDeletedFrom() {
        Activity camera = driver.openMenu(driver.logIn("lina"), "工作相机");
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(camera.getWindow().getDecorView(), "未选择"));
        Activity areas = driver.nextStarted(camera, 10000);
        assertTrue(String.valueOf(areas), areas instanceof AppraisalActivity);
        AppDriver.idle(1100);
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(areas.getWindow().getDecorView(), "设置"), 10000));
        Activity list = driver.nextStarted(areas, 10000);
        assertTrue(String.valueOf(list), list instanceof PatrolAreaActivity);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(list.getWindow().getDecorView()).containsAll(List.of("东四十条桥下保洁区", "工体北路口清运点")), 10000));

        AppDriver.idle(1100);
        assertTrue(AppDriver.click(list.getWindow().getDecorView(), "新增"));
        Activity form = driver.nextStarted(list, 5000);
        assertNotNull(form);
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(AppDriver.screen(form), "所属项目"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(AppDriver.screen(form), "东城区环卫一体化项目"), 5000));
        // a form without its name is refused
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(form.getWindow().getDecorView(), "保存"));
        assertTrue(AppDriver.waitFor(() -> "请输入区域名称".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 5000));
        ((EditText) form.findViewById(R.id.edt_area_name)).setText("北新桥路口");
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(form.getWindow().getDecorView(), "场所类型"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(AppDriver.screen(form), "路面保洁"), 10000));
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(form.getWindow().getDecorView(), "保存"));
        assertTrue(AppDriver.waitFor(form::isFinishing, 10000));

        Call save = server.calls("QUALITY_AREA_INFO_SAVE").get(0);
        assertEquals("40001", save.text("projectId"));
        assertEquals("北新桥路口", save.text("areasName"));
        assertEquals("1", save.text("evaluateType"));
        // placed where the camera stands
        assertEquals("39.93", save.text("lat"));
        // the list of the synced group's areas is asked again, and shows the new area
        assertTrue(AppDriver.waitFor(() -> server.calls("QUALITY_AREA_INFO_LIST").stream()
                .filter(c -> String.valueOf(c.args().get("groupIdList")).contains("91001")).count() > 1, 10000));
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(list.getWindow().getDecorView()).contains("北新桥路口")
                || AppDriver.scrollOn(list.getWindow().getDecorView()), 10000));

        // a row of the group opens its detail, whose 删除, confirmed, deletes it: the list asks again and no longer shows it
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(list.getWindow().getDecorView(), "东四十条桥下保洁区"));
        Activity detail = driver.nextStarted(list, 10000);
        assertTrue(String.valueOf(detail), detail instanceof PatrolAreaDetailActivity);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(detail.getWindow().getDecorView()).containsAll(List.of("东四十条桥下保洁区", "路面保洁", "李娜")), 10000));
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(detail.getWindow().getDecorView(), "删除"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.dialog() != null && AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), "确定"), 5000));
        assertTrue(AppDriver.waitFor(detail::isFinishing, 10000));
        assertEquals("[\"96501\"]", server.calls("QUALITY_AREA_INFO_DELETE").get(0).args().get("ids").toString());
        assertNull(server.store().find("patrolAreas", "id", "96501"));
        assertTrue(AppDriver.waitFor(() -> !AppDriver.texts(list.getWindow().getDecorView()).contains("东四十条桥下保洁区")
                && AppDriver.texts(list.getWindow().getDecorView()).contains("工体北路口清运点"), 10000));
    }
}
