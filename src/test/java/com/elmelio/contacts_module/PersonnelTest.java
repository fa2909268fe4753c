package com.elmelio.contacts_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.elmelio.base_library.BaseApplication;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.contacts_module.ui.personnel.inside.PersonnelBasicInfoActivity;
import com.elmelio.contacts_module.ui.personnel.inside.PersonnelArchivesInsideActivity;
import com.elmelio.contacts_module.ui.personnel.inside.WaitEntryInsideActivity;
import com.elmelio.contacts_module.ui.personnel.inside.entry.EntryWorkInsideActivity;
import com.elmelio.contacts_module.ui.personnel.outside.PeopleOrganizationActivity;
import com.elmelio.contacts_module.ui.personnel.view.PersonnelManagementActivity;
import com.elmelio.home_module.ui.login.view.LoginPasswordActivity;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Personnel management against the stand-in server: the workbench's head counts and the search
 * of the project's people, an entry that waits to join, and a person's archive.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PersonnelTest {
    private static final String INSERT_PERSON = "/salary/app/employeeInfo/insertPerson";

    private final AppDriver driver = new AppDriver();
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInServer.start().reset();
        Storage.getInstance().clean();
        Activity login = driver.start(new Intent(AppDriver.app(), LoginPasswordActivity.class));
        ((EditText) login.findViewById(com.elmelio.home_module.R.id.oneEditText)).setText("zhangwei");
        ((EditText) login.findViewById(com.elmelio.home_module.R.id.twoEditText)).setText("123456");
        login.findViewById(com.elmelio.home_module.R.id.nextButton).performClick();
        assertTrue(AppDriver.waitFor(() -> Storage.getInstance().getLoginState(), 10000));
    }

    @After
    public void tearDown() {
        driver.close();
        Storage.getInstance().clean();
        server.reset();
    }

    private Activity open(Class<? extends Activity> screen, String... extras) {
        Intent intent = new Intent(AppDriver.app(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        Activity activity = driver.start(intent);
        AppDriver.idle(300);
        return activity;
    }

    private static boolean shows(Activity activity, String... texts) {
        return AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(activity)).containsAll(List.of(texts)), 5000);
    }

    @Test
    public void workbenchCountsAndSearchesTheProjectsPeople() {
        Activity workbench = open(PersonnelManagementActivity.class);
        // 在职 张伟 李娜 赵敏, 待入职 王强, none waiting to leave; 刘洋 has left, 王芳 is outside the project
        assertTrue(AppDriver.texts(AppDriver.screen(workbench)).toString(),
                shows(workbench, "在职", "3", "待入职", "1", "待离职", "0"));

        Intent intent = new Intent(AppDriver.app(), PeopleOrganizationActivity.class).putExtra("tag", 1).putExtra("title", "在职员工");
        Activity people = driver.start(intent);
        EditText input = people.findViewById(R.id.et_input);
        input.setText("李");
        assertTrue(shows(people, "在职员工", "李娜", "工号：A0002"));
        // the search keeps to people on the job or about to leave: 刘洋 has left
        input.setText("刘");
        AppDriver.idle(500);
        assertFalse(AppDriver.texts(AppDriver.screen(people)).contains("刘洋"));
    }

    @Test
    public void anEntryWaitsToJoin() {
        Activity entry = open(EntryWorkInsideActivity.class);
        ((EditText) entry.findViewById(R.id.et_name)).setText("孙丽");
        ((EditText) entry.findViewById(R.id.et_phone)).setText("13900000009");
        ((EditText) entry.findViewById(R.id.et_idcard_no)).setText("110101199001011234");
        // no post chosen yet: refused before anything is sent
        entry.findViewById(R.id.tv_submit).performClick();
        AppDriver.idle(100);
        assertEquals("请选择岗位", ShadowToast.getTextOfLatestToast());
        assertTrue(server.calls(INSERT_PERSON).isEmpty());

        AppDriver.idle(1000);
        entry.findViewById(R.id.tv_post).performClick();
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(AppDriver.screen(entry), "保洁员"), 5000));
        AppDriver.idle(500);
        entry.findViewById(R.id.tv_entry_time).performClick();
        AppDriver.idle(300);
        assertTrue(AppDriver.click(AppDriver.screen(entry), "确定"));
        AppDriver.idle(1000);
        entry.findViewById(R.id.tv_submit).performClick();
        assertTrue(AppDriver.waitFor(entry::isFinishing, 5000));
        assertEquals("保洁员", server.store().find("employees", "realName", "孙丽").get("postName").getAsString());

        Activity waiting = open(WaitEntryInsideActivity.class);
        assertTrue(shows(waiting, "孙丽", "王强"));
        assertFalse(AppDriver.texts(AppDriver.screen(waiting)).contains("李娜"));
    }

    @Test
    public void anArchiveShowsThePersonsDetails() {
        Intent intent = new Intent(AppDriver.app(), PersonnelArchivesInsideActivity.class)
                .putExtra("employeeId", "20002").putExtra("typeTag", 1);
        Activity archive = driver.start(intent);
        assertTrue(shows(archive, "李娜", "工号:A0002", "司机", "在职", "13800000002"));

        Activity basic = open(PersonnelBasicInfoActivity.class, "employeeId", "20002");
        assertTrue(shows(basic, "基本信息", "姓名", "李娜", "手机号", "13800000002"));
    }
}
