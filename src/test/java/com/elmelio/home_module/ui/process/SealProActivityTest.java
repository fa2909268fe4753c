package com.elmelio.home_module.ui.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elmelio.base_library.BaseApplication;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.login.view.LoginPasswordActivity;
import com.elmelio.home_module.ui.process.view.AddSealActivity;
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
 * in the list.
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
        // the home route table isn't in the build yet: the form's route as the table names it
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put("/home/addSealActivity", RouteMeta.build(RouteType.ACTIVITY,
                AddSealActivity.class, "/home/addsealactivity", "home", null, -1, Integer.MIN_VALUE)));
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        driver.close();
        Storage.getInstance().clean();
        java.lang.reflect.Field routes = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("routes");
        routes.setAccessible(true);
        ((java.util.Map<?, ?>) routes.get(null)).remove("/home/addSealActivity");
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
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(rows).contains("审批中"), 10000));
        assertTrue(!AppDriver.texts(rows).contains("未提交"));
    }
}
