/*
 * Drives the seal application end to end in Robolectric. It opens the seal screen through
 * FleetPath, notes how many work items the StandInServer already holds, then fills and submits the
 * form. It checks the stored work item, then follows the application into the 已办 list and its
 * detail to send a reminder. The pick helper fills each list-backed row, and AppDriver.settle
 * precedes each click so the UI is idle when touched.
 */
package com.elmelio.home_module.ui.equip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.FleetPath;
import com.elmelio.home_module.ui.equip.view.SealsDetailActivity;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;


/**
 * A seal application from 更多 > 用章申请: the department comes from the office system, a file type,
 * seal content and the managers are picked from its lists, and the application becomes the
 * branch manager's to-do, which the applicant finds under 已办 and urges (催办).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AddSealsTest {
    /**
     * Finished in tearDown after each test.
     */
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.finish();
    }

    /** Taps a row of the form, then the entry of the list it offers. */
    private static void pick(Activity form, String row, String entry) {
        // Settles before the row tap. Each assertion carries the row or entry text as its message,
        // so a failure names which pick broke.
        AppDriver.settle();
        assertTrue(row, AppDriver.click(form.getWindow().getDecorView(), row));
        // The choices arrive asynchronously, so the visible texts are polled for up to 5000 ms
        // before clicking. The search goes through AppDriver.screen(form) rather than the decor
        // view used for the row tap.
        assertTrue(entry, AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(form)).contains(entry), 5000));
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(form), entry));
    }

    @Test
    public void anApplicationBecomesTheBranchManagersToDo() {
        // Stays open during the form, because it is reused later for the 已办 tab and the reminder.
        Activity seals = FleetPath.open(driver, "zhangwei", "更多", "用章申请");
        StandInServer server = StandInServer.start();
        // The count before submitting. The new item is expected at index seeded, so the test does
        // not depend on how many rows were preloaded: with 3 preloaded, the size must become 4 and
        // the new item sits at get(3).
        int seeded = server.store().table("sealWorkitems").size();
        Activity form = driver.openMenu(seals, "申请用章");
        // The form is usable only once the department name has loaded into it.
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(form.getWindow().getDecorView()).contains("城服事业部"), 10000));
        AppDriver.settle();
        assertTrue(AppDriver.click(form.getWindow().getDecorView(), "提交申请"));
        // An empty submit must stop at the file-type check, whose toast is read back here.
        assertEquals("请选择施印文件类型", ShadowToast.getTextOfLatestToast());

        // this department may only use the first file type
        pick(form, "施印文件类别", "证明");
        ((EditText) form.findViewById(R.id.et_theme)).setText("车辆年检证明");
        ((EditText) form.findViewById(R.id.et_number)).setText("2");
        ((EditText) form.findViewById(R.id.et_account)).setText("车管所");
        // The seal content and both managers also come from lists. The branch manager picked here
        // is expected as owner of the new to-do, and the area manager's id is expected in the
        // seal's dqpersonid.
        pick(form, "印章内容", "公章");
        pick(form, "分公司经理", "王芳");
        pick(form, "大区经理", "赵敏");
        ((EditText) form.findViewById(R.id.edt_content)).setText("车辆年检");
        AppDriver.settle();
        assertTrue(AppDriver.click(form.getWindow().getDecorView(), "提交申请"));
        // Polls the store until exactly one item has been added.
        assertTrue(AppDriver.waitFor(() -> server.store().table("sealWorkitems").size() == seeded + 1, 10000));
        JsonObject item = server.store().table("sealWorkitems").get(seeded);
        // The to-do belongs to the picked branch manager, matched by employee id.
        assertEquals("20006", item.get("ownerEmpId").getAsString());
        JsonObject seal = item.getAsJsonObject("seal");
        assertEquals("车辆年检证明", seal.get("filetitle").getAsString());
        assertEquals("公章", seal.get("sealcontentname").getAsString());
        assertEquals("20004", seal.get("dqpersonid").getAsString());
        // The form closes itself on success, and the toast read afterwards must be the success
        // message, not the earlier validation one.
        assertTrue(AppDriver.waitFor(form::isFinishing, 5000));
        assertEquals("操作成功！", ShadowToast.getTextOfLatestToast());

        // the applicant's 已办 lists it, now the manager's; its 催办 reminds the one holding it
        AppDriver.settle();
        // Back on the seal screen, the 已办 tab lists the new application under its current step.
        assertTrue(AppDriver.click(AppDriver.screen(seals), "已办"));
        RecyclerView rows = seals.findViewById(R.id.rv_list);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(rows).contains("分公司经理审核"), 10000));
        AppDriver.settle();
        assertTrue(AppDriver.click(rows, "分公司经理审核"));
        Activity detail = driver.nextStarted(seals, 5000);
        // The message prints the started activity, so a wrong screen is named in the failure.
        assertTrue(String.valueOf(detail), detail instanceof SealsDetailActivity);
        // A filled text_works marks the detail as loaded, and only then is 催办 pressed.
        assertTrue(AppDriver.waitFor(() -> ((TextView) detail.findViewById(R.id.text_works)).getText().length() > 0, 10000));
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(detail), "催办"));
        // The reminder first asks for confirmation in a dialog.
        assertTrue(AppDriver.waitFor(() -> AppDriver.dialog() != null && AppDriver.texts(AppDriver.dialog().getWindow().getDecorView()).contains("您是否确定催办"), 5000));
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), "确定"));
        assertTrue(AppDriver.waitFor(() -> "催办成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        List<JsonObject> reminders = server.store().table("sealReminders");
        // The latest reminder row must target only the employee who now holds the to-do, as a JSON
        // array of one string.
        assertEquals("[\"20006\"]", reminders.get(reminders.size() - 1).get("userids").toString());
    }
}
