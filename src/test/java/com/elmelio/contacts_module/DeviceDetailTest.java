package com.elmelio.contacts_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.elmelio.base_library.BaseApplication;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 我的 tab, 我的关注: a followed vehicle opens its device detail with the server's vehicle; unfollowing it is kept on the server.
 */
@RunWith(RobolectricTestRunner.class)
// A tall screen, so the device page's rows down to its drivers are laid out.
@Config(application = BaseApplication.class, qualifiers = "w360dp-h2000dp")
public class DeviceDetailTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void close() {
        driver.finish();
    }

    @Test
    public void aFollowedVehicleOpensItsDetailAndIsUnfollowed() {
        Activity main = ContactsSteps.signIn(driver, "zhangwei");
        StandInServer server = StandInServer.start();
        assertTrue(AppDriver.click(AppDriver.screen(main), "我的"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(AppDriver.screen(main), "我的关注"), 5000));
        Activity followed = driver.nextStarted(main, 5000);
        AppDriver.idle(1100);
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(AppDriver.screen(followed), "SS-02(京A67890)"), 5000));
        Activity detail = driver.nextStarted(followed, 5000);

        TextView plate = detail.findViewById(R.id.tv_plate);
        assertTrue(AppDriver.waitFor(() -> "SS-02(京A67890)".equals(plate.getText().toString()), 5000));
        assertEquals("洒水车", ((TextView) detail.findViewById(R.id.tv_model)).getText().toString());

        TextView follow = detail.findViewById(R.id.tv_attendance);
        assertTrue(AppDriver.waitFor(() -> "取消关注".equals(follow.getText().toString()), 5000));
        AppDriver.idle(1100);
        follow.performClick();
        assertTrue(AppDriver.waitFor(() -> "关注".equals(follow.getText().toString()), 5000));
        assertNull(server.store().find("attentions", "vbiId", "96002"));
    }
}
