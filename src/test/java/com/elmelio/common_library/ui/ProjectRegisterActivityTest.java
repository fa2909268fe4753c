package com.elmelio.common_library.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.elmelio.common_library.R;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * COM-21: the client project registration: the region pickers go province first, the province
 * list comes from the server, and an incomplete form is not sent. Only the join screen's 创建
 * (JoinSelectActivity) opens this screen; that screen opens after a login only with a preference
 * nothing in the app writes (README, "Screens no entry opens"), and then with tag 1 or 2, which
 * show its waiting note instead of 创建. So after a typed login the main screen opens it by its route.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectRegisterActivityTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.finish();
    }

    private static void tap(Activity page, String word) {
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(page.getWindow().getDecorView(), word));
    }

    @Test
    public void regionPickersAndFormChecks() {
        StandInServer server = StandInServer.start().reset();
        Activity page = driver.navigate(driver.logIn("zhangwei"), "/common/projectRegisterActivity");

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
