package com.elmelio.contacts_module;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.elmelio.base_library.BaseApplication;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Personnel management against the stand-in server: the workbench's head counts and the search
 * of the project's people, a person's archive and its work information (her organisation).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PersonnelTest {
    private final AppDriver driver = new AppDriver();
    private StandInServer server;
    private Activity login;

    @Before
    public void setUp() {
        server = StandInServer.start().reset();
        login = driver.logIn("zhangwei");
        // the main screen the login leads to is not needed here
        AppDriver.idle(500);
        while (shadowOf(login).getNextStartedActivity() != null || shadowOf(AppDriver.app()).getNextStartedActivity() != null) {
            AppDriver.idle(10);
        }
    }

    @After
    public void tearDown() {
        AppDriver.idle(300);
        driver.close();
        Storage.getInstance().clean();
        server.reset();
    }

    private static boolean shows(Activity activity, String... texts) {
        return AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(activity)).containsAll(List.of(texts)), 5000);
    }

    /** The screen a tap on this view of an activity opens. */
    private Activity tap(Activity from, View view) {
        view.performClick();
        Activity next = driver.nextStarted(from, 5000);
        assertNotNull(next);
        return next;
    }

    @Test
    public void workbenchCountsAndSearchesTheProjectsPeople() {
        Activity workbench = driver.openMenu(login, "人员管理");
        // 在职 张伟 李娜 赵敏, 待入职 王强, none waiting to leave; 刘洋 has left, 王芳 is outside the project
        assertTrue(AppDriver.texts(AppDriver.screen(workbench)).toString(),
                shows(workbench, "在职", "3", "待入职", "1", "待离职", "0"));

        AppDriver.click(AppDriver.screen(workbench), "在职");
        Activity people = driver.nextStarted(workbench, 5000);
        EditText input = people.findViewById(R.id.et_input);
        input.setText("李");
        assertTrue(shows(people, "在职员工", "李娜", "工号：A0002"));
        // the search keeps to people on the job or about to leave: 刘洋 has left
        input.setText("刘");
        AppDriver.idle(500);
        assertFalse(AppDriver.texts(AppDriver.screen(people)).contains("刘洋"));
        input.setText("李");
        // a found person opens the archive of an outside project, and its work information (her organisation)
        Activity archive = driver.openMenu(people, "李娜");
        assertTrue(shows(archive, "李娜", "工号:A0002", "司机", "在职", "13800000002"));
        AppDriver.idle(1100);
        Activity work = tap(archive, archive.findViewById(R.id.lin_work_info));
        assertTrue(shows(work, "机扫车队"));
    }
}
