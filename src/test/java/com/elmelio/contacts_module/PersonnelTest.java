package com.elmelio.contacts_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.base_library.BaseApplication;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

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
        login = ContactsSteps.signIn(driver, "zhangwei");
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        driver.finish();
        server.reset();
    }

    private static boolean shows(Activity activity, String... texts) {
        return ContactsSteps.shows(activity, texts);
    }

    /** The screen a tap on this word of an activity opens. */
    private Activity tap(Activity from, String word) {
        assertTrue(AppDriver.click(AppDriver.screen(from), word));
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
        // the waiting lists hold the project's people alone (吴磊, 周敏, 郑凯 and 何琳 are of other projects)
        AppDriver.click(AppDriver.screen(workbench), "待入职");
        Activity joining = driver.nextStarted(workbench, 5000);
        assertTrue(shows(joining, "王强"));
        assertFalse(AppDriver.texts(AppDriver.screen(joining)).contains("吴磊"));
        joining.finish();
        driver.returnTo(workbench);
        AppDriver.settle();
        AppDriver.click(AppDriver.screen(workbench), "待离职");
        Activity leaving = driver.nextStarted(workbench, 5000);
        assertTrue(shows(leaving, "暂无数据"));
        assertFalse(AppDriver.texts(AppDriver.screen(leaving)).stream().anyMatch(List.of("周敏", "郑凯", "何琳")::contains));
        leaving.finish();
        driver.returnTo(workbench);
        AppDriver.settle();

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
        // a found person opens the archive of an outside project
        Activity archive = driver.openMenu(people, "李娜");
        assertTrue(shows(archive, "李娜", "工号:A0002", "司机", "在职", "13800000002"));
    }

    @Test
    public void anOutsideEntryWaitsToJoinAndItsWorkInformationAndPapersAreKept() throws Exception {
        Activity entry = driver.openMenu(login, "人员管理", "办理入职");
        // the project's next work number is given
        EditText workNo = entry.findViewById(R.id.et_job_number);
        assertTrue(AppDriver.waitFor(() -> "A0007".equals(workNo.getText().toString()), 5000));
        assertTrue(shows(entry, "社保", "商业保险", "未参保"));
        // nothing typed: refused before anything is sent
        AppDriver.idle(1100);
        AppDriver.click(AppDriver.screen(entry), "提交");
        assertTrue(AppDriver.waitFor(() -> "请输入入职员工姓名".equals(ShadowToast.getTextOfLatestToast()), 3000));

        ((EditText) entry.findViewById(R.id.et_name)).setText("钱多");
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(AppDriver.screen(entry), "请选择岗位"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(AppDriver.screen(entry), "保洁员"), 5000));
        ((EditText) entry.findViewById(R.id.et_phone)).setText("13900000021");
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(AppDriver.screen(entry), "请选择入职时间"));
        AppDriver.idle(300);
        assertTrue(AppDriver.click(AppDriver.screen(entry), "确定"));
        // the person's photo from the album
        File photo = File.createTempFile("person", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RecyclerView photos = entry.findViewById(R.id.rv_photo);
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(photos, "添加照片"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(AppDriver.screen(entry), "从相册选择"), 3000));
        Intent album = shadowOf(entry).getNextStartedActivity();
        shadowOf(entry).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("outputList", new ArrayList<>(List.of(photo.getAbsolutePath()))));
        assertTrue(AppDriver.waitFor(() -> !server.calls("UPLOAD_PHOTO").isEmpty(), 10000));
        ((EditText) entry.findViewById(R.id.et_emergency_name)).setText("钱父");
        ((EditText) entry.findViewById(R.id.et_emergency_phone)).setText("13900000022");
        AppDriver.idle(1100);
        AppDriver.click(AppDriver.screen(entry), "提交");
        assertTrue(AppDriver.waitFor(entry::isFinishing, 5000));
        JsonObject joined = server.store().find("employees", "realName", "钱多");
        assertEquals("A0007", joined.get("workNo").getAsString());
        assertEquals("保洁员", joined.get("postName").getAsString());
        assertEquals("2", joined.get("enableFlag").getAsString());

        // the new person's archive opens, its work information to be completed
        Activity archive = driver.nextStarted(entry, 5000);
        assertTrue(shows(archive, "钱多", "工作信息", "待完善"));
        AppDriver.settle();
        Activity work = tap(archive, "工作信息");
        assertTrue(shows(work, "工作信息", "聘用类型", "东城区环卫一体化项目部"));
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(work), "请选择聘用类型"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(AppDriver.screen(work), "接收"), 5000));
        // one taken on from another unit needs that unit: told before anything is sent
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(work), "提交"));
        assertTrue(shows(work, "原单位未完善,是否继续完善"));
        assertTrue(AppDriver.click(AppDriver.screen(work), "确定"));
        assertTrue(server.calls("UPDATE_WORK_INFO").isEmpty());
        ((EditText) work.findViewById(R.id.et_original_unit)).setText("北京市政环卫公司");
        ((EditText) work.findViewById(R.id.et_original_unit_superior)).setText("周强");
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(work), "请选择服装尺码"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(AppDriver.screen(work), "XL"), 5000));
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(work), "请选择鞋码"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(AppDriver.screen(work), "42"), 5000));
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(work), "提交"));
        assertTrue(AppDriver.waitFor(work::isFinishing, 5000));
        JsonObject kept = server.store().find("employees", "realName", "钱多");
        assertEquals("1", kept.get("employType").getAsString());
        assertEquals("北京市政环卫公司", kept.get("oldCompany").getAsString());

        // the archive asks again: the work information is complete, and opens as it was kept
        driver.returnTo(archive);
        assertTrue(shows(archive, "已完善"));
        // asked again for this person (the entry screen, closed, asks nothing)
        assertTrue(server.calls("NEW_EMPLOYEE_DETAILS").stream().noneMatch(c -> c.text("employeeId").isEmpty()));
        AppDriver.settle();
        Activity again = tap(archive, "工作信息");
        assertTrue(shows(again, "接收", "北京市政环卫公司", "周强", "东城区环卫一体化项目部", "XL", "42"));

        // its papers: the identity number typed, the rest left for later (取消 sends what stands)
        assertTrue(AppDriver.click(AppDriver.screen(again), "返回"));
        driver.returnTo(archive);
        AppDriver.settle();
        Activity papers = tap(archive, "证件信息");
        assertTrue(shows(papers, "证件信息", "身份证号码", "银行卡卡号"));
        ((EditText) papers.findViewById(R.id.et_idcard_no)).setText("110101199001011234");
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(papers), "提交"));
        assertTrue(shows(papers, "出生日期未完善,是否继续完善"));
        assertTrue(AppDriver.click(AppDriver.screen(papers), "取消"));
        assertTrue(AppDriver.waitFor(papers::isFinishing, 5000));
        assertEquals("110101199001011234", kept.get("idLicense").getAsString());
        driver.returnTo(archive);
        assertTrue(AppDriver.waitFor(() -> java.util.Collections.frequency(AppDriver.texts(AppDriver.screen(archive)), "已完善") == 2, 5000));
    }
}
