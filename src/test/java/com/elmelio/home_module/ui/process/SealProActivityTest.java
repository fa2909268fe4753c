package com.elmelio.home_module.ui.process;

import static org.junit.Assert.assertEquals;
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
import com.elmelio.testing.AppDriver;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Seal processes, reached as users reach them: the requester (赵敏) through 更多 › 审批办理 ›
 * 用章审批, the approver (张伟) through 待办 › 流程中心. The requester's list shows the draft kept
 * on the server; the draft opens in the application form filled from the server, and submitted
 * with an approver it is under approval in the list. A process under approval opens in its detail
 * with its approval log, and its requester may withdraw it while the approver has not acted; its
 * approver agrees and hands it to the next one. An abnormal pass is appealed with its reason.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SealProActivityTest {
    private final AppDriver driver = new AppDriver();
    private StandInServer server;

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
    public void aDraftSubmittedWithAnApproverIsUnderApproval() {
        Activity list = sealList();
        RecyclerView rows = list.findViewById(R.id.rv_list);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(rows).contains("道路保洁服务合同"), 10000));
        List<String> texts = AppDriver.texts(rows);
        assertTrue(texts.toString(), texts.contains("未提交"));
        AppDriver.settle();
        assertTrue(AppDriver.click(rows, "道路保洁服务合同"));

        Activity form = driver.nextStarted(list, 5000);
        assertNotNull(form);
        EditText theme = form.findViewById(R.id.et_theme);
        assertTrue(AppDriver.waitFor(() -> "道路保洁服务合同".equals(theme.getText().toString()), 10000));
        AppDriver.idle(1100); // the form drops a tap within a second of the row's
        form.findViewById(R.id.lin_seal_contents).performClick();
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(AppDriver.screen(form), "张伟-QIYUE_RISKCTROL"), 10000));
        AppDriver.idle(1100);
        form.findViewById(R.id.btn_add).performClick();
        assertTrue(AppDriver.click(AppDriver.screen(form), "确定"));
        assertTrue(AppDriver.waitFor(form::isFinishing, 10000));

        Call submit = server.calls("CONTRACT_SUBMIT").get(0);
        assertEquals("98002", submit.text("id"));
        assertEquals("20001", submit.text("nextAuditId"));
        // the draft's row now reads under approval, like the other process under approval
        assertTrue(AppDriver.texts(rows).toString(), AppDriver.waitFor(() -> !AppDriver.texts(rows).contains("未提交")
                && AppDriver.texts(rows).stream().filter("审批中"::equals).count() == 2, 10000));
    }

    @Test
    public void aProcessUnderApprovalShowsItsLogAndMayBeWithdrawn() {
        Activity list = sealList();
        RecyclerView rows = list.findViewById(R.id.rv_list);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(rows).contains("车辆年检委托书"), 10000));
        AppDriver.settle();
        assertTrue(AppDriver.click(rows, "车辆年检委托书"));

        Activity detail = driver.nextStarted(list, 5000);
        assertNotNull(detail);
        RecyclerView log = detail.findViewById(R.id.rv_log);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(log).contains("张伟"), 10000));
        assertEquals(List.of("发起申请", "赵敏", "未处理", "张伟"), AppDriver.texts(log));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_withdraw).getVisibility());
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
        AppDriver.idle(1100);
        detail.findViewById(R.id.lin_opinion).performClick();
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(AppDriver.screen(detail), "同意"), 10000));
        AppDriver.idle(1100);
        detail.findViewById(R.id.img_add_people).performClick();
        String[] next = new String[1];
        assertTrue(AppDriver.waitFor(() -> (next[0] = AppDriver.texts(AppDriver.screen(detail)).stream()
                .filter(t -> t.startsWith("王强")).findFirst().orElse(null)) != null, 10000));
        assertTrue(AppDriver.click(AppDriver.screen(detail), next[0]));
        ((EditText) detail.findViewById(R.id.et_remark)).setText("同意盖章");
        AppDriver.idle(1100);
        detail.findViewById(R.id.btn_add).performClick();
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
        View appeal = detail.findViewById(R.id.btn_abnormal);
        assertTrue(AppDriver.waitFor(() -> appeal.getVisibility() == View.VISIBLE, 10000));
        AppDriver.idle(1100);
        appeal.performClick();
        EditText reason = AppDriver.dialog().findViewById(R.id.edt_note);
        reason.setText("用印时印章识别异常");
        AppDriver.dialog().findViewById(R.id.dialog_confirm).performClick();
        assertTrue(AppDriver.waitFor(detail::isFinishing, 10000));

        assertEquals("P98004", server.calls("CONTRACT_APPEAL").get(0).text("procInstId"));
        JsonObject contract = server.store().find("contracts", "id", "98004");
        assertEquals("用印时印章识别异常", contract.get("appealReason").getAsString());
        assertEquals("0", contract.get("allowAppeal").getAsString());
    }
}
