package com.elmelio.home_module.ui.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.base_library.BaseApplication;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.login.view.LoginPasswordActivity;
import com.elmelio.home_module.ui.process.view.SealProActivity;
import com.elmelio.standin.Call;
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
 * Seal processes: the signed-in user's list shows the draft kept on the server; the draft opens in
 * the application form filled from the server, and submitted with an approver it is under approval
 * in the list. A process under approval opens in its detail with its approval log, and its
 * requester may withdraw it while the approver has not acted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SealProActivityTest {
    private final AppDriver driver = new AppDriver();
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInServer.start();
        Storage.getInstance().clean();
        Activity login = driver.start(new Intent(AppDriver.app(), LoginPasswordActivity.class));
        ((EditText) login.findViewById(R.id.oneEditText)).setText("lina");
        ((EditText) login.findViewById(R.id.twoEditText)).setText("123456");
        login.findViewById(R.id.nextButton).performClick();
        assertTrue(AppDriver.waitFor(() -> Storage.getInstance().getLoginState(), 10000));
    }

    @After
    public void tearDown() {
        driver.close();
        Storage.getInstance().clean();
    }

    @Test
    public void aDraftSubmittedWithAnApproverIsUnderApproval() {
        Activity list = driver.start(new Intent(AppDriver.app(), SealProActivity.class));
        RecyclerView rows = list.findViewById(R.id.rv_list);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(rows).contains("道路保洁服务合同"), 10000));
        List<String> texts = AppDriver.texts(rows);
        assertTrue(texts.toString(), texts.contains("未提交"));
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
        assertTrue(AppDriver.waitFor(() -> !AppDriver.texts(rows).contains("未提交"), 10000));
        assertEquals(2, AppDriver.texts(rows).stream().filter("审批中"::equals).count());
    }

    @Test
    public void aProcessUnderApprovalShowsItsLogAndMayBeWithdrawn() {
        Activity list = driver.start(new Intent(AppDriver.app(), SealProActivity.class));
        RecyclerView rows = list.findViewById(R.id.rv_list);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(rows).contains("车辆保险续保证明"), 10000));
        assertTrue(AppDriver.click(rows, "车辆保险续保证明"));

        Activity detail = driver.nextStarted(list, 5000);
        assertNotNull(detail);
        RecyclerView log = detail.findViewById(R.id.rv_log);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(log).contains("张伟"), 10000));
        assertEquals(List.of("发起申请", "李娜", "未处理", "张伟"), AppDriver.texts(log));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_withdraw).getVisibility());
    }
}
