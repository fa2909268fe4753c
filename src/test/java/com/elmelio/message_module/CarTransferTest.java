/*
 * Opens the car-transfer screen from the more menu and checks which web page it shows, first on
 * opening and then after a tab tap. The test polls the shown page's URL until the expected route
 * appears, checks the token and label on screen, then taps the approvals tab and polls again;
 * tearDown finishes what the shared driver started.
 */
package com.elmelio.message_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.elmelio.message_module.ui.carTransfer.CarTransferActivity;
import com.elmelio.testing.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** MSG-25: 更多 › 车辆调动 opens on the idle vehicles' page; its tab 调拨审批 shows the transfer approvals' page, with the user's token. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class CarTransferTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.finish();
    }

    @Test
    public void theIdleVehiclesShowFirstAndTheApprovalsTabItsPage() {
        Activity transfer = MessagePath.open(driver, "更多", "车辆调动");
        assertTrue(String.valueOf(transfer), transfer instanceof CarTransferActivity);
        // A one-element array lets the lambda given to waitFor keep the last URL it read, so the
        // next assertion can check it and report it on failure.
        String[] url = new String[1];
        assertTrue(AppDriver.waitFor(() -> (url[0] = MessagePath.shownPage(transfer)) != null && url[0].contains("/h5/car-transferDist/#/IdleQuery"), 10000));
        assertTrue(url[0], url[0].contains("userToken=token-10001-zhangwei"));
        assertTrue(AppDriver.texts(AppDriver.screen(transfer)).contains("闲置车辆"));

        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(transfer), "调拨审批"));
        assertTrue(String.valueOf(MessagePath.shownPage(transfer)), AppDriver.waitFor(() -> String.valueOf(MessagePath.shownPage(transfer)).contains("/h5/car-transferDist/#/TransferAppoval"), 10000));
        // Counts exact matches of the tab label on the whole screen: exactly two views must carry
        // it, so one or three fails.
        assertEquals(2, AppDriver.texts(AppDriver.screen(transfer)).stream().filter("调拨审批"::equals).count());
    }
}
