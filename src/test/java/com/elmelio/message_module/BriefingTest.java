package com.elmelio.message_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.bin.david.form.core.SmartTable;
import com.elmelio.message_module.ui.operate.view.OperateActivity;
import com.elmelio.message_module.ui.operate.view.OperationPayBackListActivity;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The business briefing from 更多: the project's briefing, its messages, and the pay-backs a message names. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class BriefingTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.close();
    }

    @Test
    public void aBriefingMessageOpensThePayBacksItNames() {
        StandInServer server = StandInServer.start().reset();
        Activity main = driver.logIn("zhangwei");
        Activity orgs = driver.openMenu(main, "更多", "经营简报");
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(orgs)).contains("东城作业部"), 10000));
        // another project's organisation is not the user's to read
        assertFalse(AppDriver.texts(AppDriver.screen(orgs)).contains("华南区域"));

        assertTrue(AppDriver.click(AppDriver.screen(orgs), "东城区环卫一体化项目"));
        Activity briefing = driver.nextStarted(orgs, 5000);
        assertTrue(briefing instanceof OperateActivity);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(briefing)).contains("11月回款情况：已回款2笔"), 10000));
        List<String> texts = AppDriver.texts(AppDriver.screen(briefing));
        // a chat's order: the newer message below
        assertTrue(texts.toString(), texts.indexOf("11月回款情况：已回款2笔") < texts.indexOf("11月项目收入已填报"));

        assertTrue(AppDriver.click(AppDriver.screen(briefing), "11月回款情况：已回款2笔"));
        Activity payBacks = driver.nextStarted(briefing, 5000);
        assertTrue(payBacks instanceof OperationPayBackListActivity);
        ViewGroup frame = payBacks.findViewById(R.id.tableFrameLayout);
        assertTrue(AppDriver.waitFor(() -> frame.getChildCount() > 0, 10000));
        SmartTable<?> table = (SmartTable<?>) frame.getChildAt(0);
        assertEquals(2, table.getTableData().getT().size());
        // opening a message reads the user's briefing messages
        assertTrue(AppDriver.waitFor(() -> "1".equals(server.store().find("msgReports", "id", "93102").get("readFlag").getAsString()), 5000));
    }
}
