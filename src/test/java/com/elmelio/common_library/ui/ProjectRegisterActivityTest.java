package com.elmelio.common_library.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elmelio.common_library.R;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * COM-21: the client project registration: the region pickers go province first, the province
 * list comes from the server, and an incomplete form is not sent. Only the join screen's 创建
 * (JoinSelectActivity) opens this screen, and that screen waits for a preference nothing in the app
 * writes (README, "Screens no entry opens"), so it is opened by its route from a bare screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectRegisterActivityTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.close();
    }

    private static void tap(Activity page, String word) {
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(page.getWindow().getDecorView(), word));
    }

    @Test
    public void regionPickersAndFormChecks() {
        StandInServer server = StandInServer.start().reset();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ARouter.getInstance().build("/common/projectRegisterActivity").navigation(host);
        Activity page = driver.nextStarted(host, 5000);
        assertNotNull(page);

        tap(page, "城市");
        assertEquals("省份不能为空!", ShadowToast.getTextOfLatestToast());
        tap(page, "省份");
        assertTrue(AppDriver.waitFor(() -> AppDriver.dialog() != null
                && AppDriver.texts(AppDriver.screen(page)).contains("北京市"), 5000));
        AppDriver.dialog().dismiss();

        tap(page, "提交");
        assertEquals("项目名称不能为空!", ShadowToast.getTextOfLatestToast());
        ((EditText) page.findViewById(R.id.et_project_name)).setText("东城区环卫项目");
        tap(page, "提交");
        assertEquals("项目联系人不能为空!", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store().table("projectApplications").isEmpty());
    }
}
