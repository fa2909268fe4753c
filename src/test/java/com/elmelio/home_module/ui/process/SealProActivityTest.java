package com.elmelio.home_module.ui.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.base_library.BaseApplication;
import com.elmelio.home_module.R;
import com.elmelio.standin.Call;
import com.elmelio.standin.StandInServer;
import com.elmelio.home_module.ui.PatrolPhone;
import com.elmelio.home_module.ui.process.view.AddSealActivity;
import com.elmelio.home_module.ui.process.view.SealAppealDetailActivity;
import com.elmelio.testing.AlbumProvider;
import com.elmelio.testing.AppDriver;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Seal processes, reached as users reach them: the requester (赵敏) through 更多 › 审批办理 ›
 * 用章审批, the approver (张伟) through 待办 › 流程中心. The requester applies with 发起用印, each
 * picker row tapped by its label, the file's photo from the album; her draft kept on the server
 * opens in the application form filled from the server, and submitted with an approver it is under
 * approval in the list. A process under approval opens in its detail with its approval log, and its
 * requester withdraws it (撤回) while the approver has not acted; its approver agrees (审批意见 ›
 * 同意) and hands it to the next one: it leaves the approver's 待我审 and waits for the next. An
 * abnormal pass is appealed (异常申诉) with its reason, and the appeal opens from the handler's
 * process centre in the appeal's detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SealProActivityTest {
    private final AppDriver driver = new AppDriver();
    private StandInServer server;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        server = StandInServer.start().reset();
    }

    @After
    public void tearDown() {
        driver.finish();
    }

    /** The requester's seal processes: 赵敏 signed in, 更多 › 审批办理 › 用章审批. */
    private Activity sealList() {
        return driver.openMenu(driver.logIn("zhaomin"), "更多", "用章审批");
    }

    @Test
    public void aNewApplicationWithItsPhotoIsUnderApproval() throws Exception {
        PatrolPhone.withAlbum(folder.getRoot()); // the phone's album, its photo permissions granted
        Activity list = sealList();
        RecyclerView rows = list.findViewById(R.id.rv_list);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(rows).contains("道路保洁服务合同") || AppDriver.scrollOn(rows), 10000));
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(list), "发起用印"));
        Activity form = driver.nextStarted(list, 5000);
        assertTrue(form instanceof AddSealActivity);
        AppDriver.settle();
        pick(form, "业务类型", "合同用印");
        pick(form, "业务内容", "服务合同");
        ((EditText) form.findViewById(R.id.et_theme)).setText("环卫车辆租赁合同");
        ((EditText) form.findViewById(R.id.et_account)).setText("车辆租赁合同盖章");
        ((EditText) form.findViewById(R.id.et_number)).setText("2");
        pick(form, "印章内容", "东城环境服务有限公司合同专用章");
        pick(form, "审批人", "张伟-QIYUE_RISKCTROL");
        View addPhoto = form.findViewById(R.id.img_add_photo);
        assertEquals("添加照片", addPhoto.getContentDescription());
        AppDriver.tap(addPhoto);
        AlbumProvider.pickFromAlbum(driver, form);
        RecyclerView photos = form.findViewById(R.id.rv_photo);
        assertTrue(AppDriver.waitFor(() -> photos.getAdapter() != null && photos.getAdapter().getItemCount() == 1, 10000));
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(form), "提交"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(AppDriver.screen(form), "确定"), 5000));
        assertTrue(AppDriver.waitFor(form::isFinishing, 10000));

        Call submit = server.calls("CONTRACT_SUBMIT").get(0);
        assertEquals("QYS_BUSI_CONTRAST", submit.text("busiContractGroup"));
        assertEquals("QYS_CONTRAST_SERVICE", submit.text("busiContractBusi"));
        assertEquals("环卫车辆租赁合同", submit.text("contractSubject"));
        assertEquals("东城环境服务有限公司合同专用章", submit.text("contractQiyuesuoId"));
        assertEquals("20001", submit.text("nextAuditId"));
        assertEquals(1, submit.args().getAsJsonArray("contractAttachList").size());
        // the list shows the new process
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(rows).contains("环卫车辆租赁合同") || AppDriver.scrollOn(rows), 10000));
    }

    /** The words of the list's row that shows this text (empty while it shows none). */
    private static List<String> rowOf(RecyclerView rows, String text) {
        View view = AppDriver.find(rows, text);
        while (view != null && view.getParent() != rows) {
            view = (View) view.getParent();
        }
        return view == null ? List.of() : AppDriver.texts(view);
    }

    /** A picker row of the form tapped by its label, then the choice in the dialog it opens. */
    private static void pick(Activity form, String row, String choice) {
        AppDriver.settle();
        assertTrue(row, AppDriver.click(AppDriver.screen(form), row));
        assertTrue(choice, AppDriver.waitFor(() -> AppDriver.dialog() != null && AppDriver.click(AppDriver.screen(form), choice), 10000));
        AppDriver.idle(300);
    }

    @Test
    public void aDraftSubmittedWithAnApproverIsUnderApproval() {
        Activity list = sealList();
        RecyclerView rows = list.findViewById(R.id.rv_list);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(rows).contains("道路保洁服务合同") || AppDriver.scrollOn(rows), 10000));
        assertTrue(AppDriver.texts(rows).toString(), AppDriver.texts(rows).contains("未提交"));
        AppDriver.settle();
        assertTrue(AppDriver.click(rows, "道路保洁服务合同"));

        Activity form = driver.nextStarted(list, 5000);
        assertNotNull(form);
        EditText theme = form.findViewById(R.id.et_theme);
        assertTrue(AppDriver.waitFor(() -> "道路保洁服务合同".equals(theme.getText().toString()), 10000));
        pick(form, "审批人", "张伟-QIYUE_RISKCTROL");
        int lists = server.calls("CONTRACT_LIST").size();
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(form), "提交"));
        assertTrue(AppDriver.click(AppDriver.screen(form), "确定"));
        assertTrue(AppDriver.waitFor(form::isFinishing, 10000));

        Call submit = server.calls("CONTRACT_SUBMIT").get(0);
        assertEquals("98002", submit.text("id"));
        assertEquals("20001", submit.text("nextAuditId"));
        // the draft's row now reads under approval, like the other process under approval
        assertTrue(AppDriver.waitFor(() -> server.calls("CONTRACT_LIST").size() > lists, 10000));
        assertTrue(AppDriver.waitFor(() -> rowOf(rows, "道路保洁服务合同").contains("审批中") || AppDriver.scrollOn(rows), 10000));
    }

    @Test
    public void aProcessUnderApprovalShowsItsLogAndMayBeWithdrawn() {
        Activity list = sealList();
        RecyclerView rows = list.findViewById(R.id.rv_list);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(rows).contains("车辆年检委托书") || AppDriver.scrollOn(rows), 10000));
        AppDriver.settle();
        assertTrue(AppDriver.click(rows, "车辆年检委托书"));

        Activity detail = driver.nextStarted(list, 5000);
        assertNotNull(detail);
        RecyclerView log = detail.findViewById(R.id.rv_log);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(log).contains("张伟"), 10000));
        assertEquals(List.of("发起申请", "赵敏", "未处理", "张伟"), AppDriver.texts(log));
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(detail), "撤回"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(AppDriver.screen(detail), "确定"), 5000));
        assertTrue(AppDriver.waitFor(() -> !server.calls("CONTRACT_WITHDRAW").isEmpty(), 10000));
        // withdrawn, it goes back to its requester
        assertEquals("9", server.store().find("contracts", "procInstId", server.calls("CONTRACT_WITHDRAW").get(0)
                .first("procInstId", "processInstanceId")).get("businessStatus").getAsString());
    }

    /** A finished process whose log holds its application alone opens in its detail with that log. */
    @Test
    public void aProcessLoggingOnlyItsApplicationShowsItsLog() {
        Activity list = sealList();
        RecyclerView rows = list.findViewById(R.id.rv_list);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(rows).contains("垃圾清运协议") || AppDriver.scrollOn(rows), 10000));
        AppDriver.settle();
        assertTrue(AppDriver.click(rows, "垃圾清运协议"));

        Activity detail = driver.nextStarted(list, 5000);
        assertNotNull(detail);
        RecyclerView log = detail.findViewById(R.id.rv_log);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(log).contains("赵敏"), 10000));
        assertEquals(List.of("发起申请", "赵敏"), AppDriver.texts(log));
    }

    @Test
    public void theApproverAgreesAndHandsTheProcessOn() {
        // the approver opens the process from her to-do centre (待办 > 流程中心)
        Activity centre = driver.openMenu(driver.logIn("zhangwei"), "待办");
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(AppDriver.screen(centre), "流程中心"), 10000));
        RecyclerView rows = centre.findViewById(R.id.toDoRecyclerView);
        assertTrue(AppDriver.waitFor(() -> {
            rows.scrollBy(0, 300);
            return AppDriver.texts(rows).contains("用印审批-车辆保险续保证明");
        }, 10000));
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(rows, "用印审批-车辆保险续保证明"));
        Activity detail = driver.nextStarted(centre, 10000);
        assertNotNull(detail);
        RecyclerView log = detail.findViewById(R.id.rv_log);
        // the process's log: its application, and its approver's pending node
        assertTrue(AppDriver.waitFor(() -> log.getAdapter() != null && log.getAdapter().getItemCount() == 2, 10000));
        pick(detail, "审批意见", "同意");
        View addPeople = detail.findViewById(R.id.img_add_people);
        assertEquals("添加审批人", addPeople.getContentDescription());
        AppDriver.settle();
        AppDriver.tap(addPeople);
        String[] next = new String[1];
        assertTrue(AppDriver.waitFor(() -> (next[0] = AppDriver.texts(AppDriver.screen(detail)).stream()
                .filter(t -> t.startsWith("王强")).findFirst().orElse(null)) != null, 10000));
        assertTrue(AppDriver.click(AppDriver.screen(detail), next[0]));
        ((EditText) detail.findViewById(R.id.et_remark)).setText("同意盖章");
        AppDriver.settle();
        int lists = server.calls("PROCESS_CENTER_LIST").size();
        assertTrue(AppDriver.click(AppDriver.screen(detail), "提交"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(AppDriver.screen(detail), "确定"), 10000));
        assertTrue(AppDriver.waitFor(detail::isFinishing, 10000));

        Call approve = server.calls("CONTRACT_APPROVE").get(0);
        assertEquals("200", approve.text("pass"));
        assertEquals("20003", approve.text("nextAuditId"));
        assertEquals("同意盖章", approve.text("content"));
        // the process now waits for the next approver, after the agreement in its log
        JsonObject contract = server.store().find("contracts", "id", "98003");
        assertEquals("1", contract.get("businessStatus").getAsString());
        assertEquals("20003", contract.get("nextAuditId").getAsString());
        assertEquals("张伟", contract.getAsJsonArray("approvals").get(0).getAsJsonObject().get("approveUserName").getAsString());
        // back in 流程中心 the to-do has left 张伟's 待我审 (the whole list scrolled through); it waits for 王强
        driver.returnTo(centre);
        assertTrue(AppDriver.waitFor(() -> server.calls("PROCESS_CENTER_LIST").size() > lists, 10000));
        AppDriver.settle();
        assertFalse(AppDriver.waitFor(() -> AppDriver.texts(rows).contains("用印审批-车辆保险续保证明") || AppDriver.scrollOn(rows), 3000));
        assertEquals(1, server.store().select("todos", t -> new JsonPrimitive("P98003").equals(t.get("procInstId"))
                && new JsonPrimitive("10003").equals(t.get("handlerAccountId")) && new JsonPrimitive("0").equals(t.get("dealFlag"))).size());
    }

    @Test
    public void anAbnormalPassIsAppealedWithItsReason() {
        Activity list = sealList();
        RecyclerView rows = list.findViewById(R.id.rv_list);
        assertTrue(AppDriver.waitFor(() -> {
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            return AppDriver.texts(rows).contains("垃圾清运协议");
        }, 10000));
        AppDriver.settle();
        assertTrue(AppDriver.click(rows, "垃圾清运协议"));
        Activity detail = driver.nextStarted(list, 5000);
        assertNotNull(detail);
        assertTrue(AppDriver.waitFor(() -> AppDriver.find(AppDriver.screen(detail), "异常申诉") != null, 10000));
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(detail), "异常申诉"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.dialog() != null, 5000));
        EditText reason = AppDriver.dialog().findViewById(R.id.edt_note);
        reason.setText("用印时印章识别异常");
        assertTrue(AppDriver.click(AppDriver.screen(detail), "确定"));
        assertTrue(AppDriver.waitFor(detail::isFinishing, 10000));

        assertEquals("P98004", server.calls("CONTRACT_APPEAL").get(0).text("procInstId"));
        JsonObject contract = server.store().find("contracts", "id", "98004");
        assertEquals("用印时印章识别异常", contract.get("appealReason").getAsString());
        assertEquals("0", contract.get("allowAppeal").getAsString());
    }

    @Test
    public void anAppealOpensInItsDetail() {
        // the appeal's handler (张伟) opens it from her to-do centre (待办 > 流程中心)
        Activity centre = driver.openMenu(driver.logIn("zhangwei"), "待办");
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(AppDriver.screen(centre), "流程中心"), 10000));
        RecyclerView rows = centre.findViewById(R.id.toDoRecyclerView);
        assertTrue(AppDriver.waitFor(() -> {
            rows.scrollBy(0, 300);
            return AppDriver.texts(rows).contains("用印申诉-公厕保洁服务合同");
        }, 10000));
        AppDriver.settle();
        assertTrue(AppDriver.click(rows, "用印申诉-公厕保洁服务合同"));
        Activity detail = driver.nextStarted(centre, 10000);
        assertTrue(String.valueOf(detail), detail instanceof SealAppealDetailActivity);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(detail)).contains("公厕保洁服务合同"), 10000));
        assertEquals("P98005", server.calls("CONTRACT_APPEAL_INFO").get(0).text("procInstId"));
        // the appealed process: its kind, content, seal and count, not yet decided
        assertTrue(AppDriver.texts(AppDriver.screen(detail)).containsAll(List.of("未审批", "合同用印", "服务合同", "东城环境服务有限公司合同专用章", "2次")));
    }
}
