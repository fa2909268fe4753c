package com.elmelio.contacts_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.base_library.BaseApplication;
import com.elmelio.common_library.ui.scan.view.CaptureActivity;
import com.elmelio.contacts_module.ui.carmanager.view.AddCarActivity;
import com.elmelio.contacts_module.ui.carmanager.view.CarDetailActivity;
import com.elmelio.contacts_module.ui.carmanager.view.CarMangerActivity;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;


/**
 * From the 我的 tab's 车辆管理 row, the car manager lists the project's cars from the server; a car opens its detail, whose edit the
 * server keeps; a new car is applied for from its add button, filled from the device cloud by its
 * scanned terminal.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CarManagerTest {
    private StandInServer server;
    private final AppDriver driver = new AppDriver();

    private Activity main;

    @Before
    public void logIn() {
        main = ContactsSteps.signIn(driver, "zhangwei");
        // Taken after signIn, which already calls StandInServer.start().reset(), so each test
        // begins from the restored seed.
        server = StandInServer.start();
    }

    @After
    public void close() {
        driver.finish();
        // Runs after the activities finish, so rows a test added, such as a vehApplies entry, are
        // gone from the store.
        server.reset();
    }

    /** The car manager from the 我的 tab's 车辆管理 row. */
    private Activity manager() {
        assertTrue(AppDriver.click(AppDriver.screen(main), "我的"));
        // The row tap is retried inside waitFor because the 我的 tab's content may not show 车辆管理
        // right after the tab tap. click returns false until it finds the text.
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(AppDriver.screen(main), "车辆管理"), 5000));
        // Waits up to 5000 ms for the activity started from main; the instanceof check fails on
        // anything else.
        Activity manager = driver.nextStarted(main, 5000);
        assertTrue(manager instanceof CarMangerActivity);
        // a second tap is taken past the app's double-tap guard
        AppDriver.idle(1100);
        return manager;
    }

    /** A car's detail from its row in the manager. */
    private Activity detail(String row) {
        Activity manager = manager();
        // Retried for the same reason as in manager(): the manager's rows come from the server
        // after it opens.
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(AppDriver.screen(manager), row), 5000));
        Activity detail = driver.nextStarted(manager, 5000);
        assertTrue(detail instanceof CarDetailActivity);
        return detail;
    }

    @Test
    public void listsTheProjectsCarsAndOpensACarsDetail() {
        Activity manager = manager();
        RecyclerView list = manager.findViewById(R.id.rv_list);
        // The seed gives project 40001 two cars, so the adapter settles at 2 once the list request
        // is answered.
        assertTrue(AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 2, 5000));
        AppDriver.idle(200);
        // Rows read as number(plate), for example XS-01 with plate 京A12345.
        assertTrue(AppDriver.texts(list).contains("XS-01(京A12345)"));
        assertTrue(AppDriver.texts(list).contains("SS-02(京A67890)"));
        // The other project's car is not listed.
        assertFalse(AppDriver.texts(AppDriver.screen(manager)).contains("ZY-01(京B24680)"));

        // Typing narrows the list on the server's side.
        ((EditText) manager.findViewById(R.id.et_input)).setText("67890");
        // The search text 67890 matches only the plate 京A67890, so the count drops from 2 to 1.
        assertTrue(AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 1, 5000));
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(list).contains("SS-02(京A67890)"), 5000));

        assertTrue(AppDriver.click(list, "SS-02(京A67890)"));
        Activity detail = driver.nextStarted(manager, 5000);
        assertTrue(detail instanceof CarDetailActivity);
        // The detail fills after its own request, so the first text is waited on and the next one
        // is read directly.
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(detail)).contains("王强"), 5000));
        assertTrue(AppDriver.texts(AppDriver.screen(detail)).contains("洒水车"));
    }

    @Test
    public void aCarsEditIsSavedOnTheServer() {
        Activity detail = detail("XS-01(京A12345)");
        // Waiting for the loaded record before editing keeps the typed plate from being
        // overwritten when the server's answer arrives.
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(detail)).contains("李娜"), 5000));
        ((EditText) detail.findViewById(R.id.et_plate)).setText("京A54321");
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(AppDriver.screen(detail), "保存"));
        // The car is looked up once by vbiId 96001, and the wait below polls its vehLicense field
        // until it reads the new plate.
        JsonObject car = server.store().find("vehicles", "vbiId", "96001");
        assertTrue(AppDriver.waitFor(() -> "京A54321".equals(car.get("vehLicense").getAsString()), 5000));
        // A successful save closes the detail.
        assertTrue(AppDriver.waitFor(detail::isFinishing, 5000));
        // The drivers the car had go with the edit.
        assertEquals("20002", car.get("driverEmployeeIds").getAsString());
    }
    @Test
    public void aNewCarIsAppliedForFromTheManager() {
        Activity manager = manager();
        assertTrue(AppDriver.click(AppDriver.screen(manager), "新增车辆"));
        Activity add = driver.nextStarted(manager, 5000);
        assertTrue(add instanceof AddCarActivity);

        // Without a factory number nothing is sent (taps a second apart, past the double-tap guard).
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(AppDriver.screen(add), "提交"));
        // The refusal is shown as a toast, read from ShadowToast's latest text.
        assertTrue(AppDriver.waitFor(() -> "出厂编号不能为空!".equals(ShadowToast.getTextOfLatestToast()), 3000));
        assertTrue(server.store().table("vehApplies").isEmpty());

        AppDriver.idle(1100);
        ((EditText) add.findViewById(R.id.et_factory_number)).setText("SN-2026-09");
        ((EditText) add.findViewById(R.id.et_car_number)).setText("XS-09");
        ((EditText) add.findViewById(R.id.et_plate)).setText("京A99999");
        assertTrue(AppDriver.click(AppDriver.screen(add), "车队"));
        // 车队 opens a dialog listing the teams; picking 机扫车队 there sets the team that is sent later
        // as vehGroupId 89001.
        assertTrue(AppDriver.waitFor(() -> AppDriver.dialog() != null && AppDriver.click(AppDriver.screen(add), "机扫车队"), 5000));
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(AppDriver.screen(add), "提交"));
        assertTrue(AppDriver.waitFor(() -> !server.store().table("vehApplies").isEmpty(), 5000));
        JsonObject apply = server.store().table("vehApplies").get(0);
        assertEquals("XS-09", apply.get("projectInnerNo").getAsString());
        assertEquals("京A99999", apply.get("vehLicense").getAsString());
        // 89001 is the 机扫车队 picked above, and 40001 is the signed-in project.
        assertEquals("89001", apply.get("vehGroupId").getAsString());
        assertEquals("40001", apply.get("projectId").getAsString());
        assertTrue(AppDriver.waitFor(add::isFinishing, 5000));
    }

    @Test
    public void aScannedTerminalFillsTheNewCarFromTheDeviceCloud() {
        // Camera and storage are granted to the application before the scan tap.
        shadowOf(AppDriver.app()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity manager = manager();
        assertTrue(AppDriver.click(AppDriver.screen(manager), "新增车辆"));
        Activity add = driver.nextStarted(manager, 5000);
        assertTrue(add instanceof AddCarActivity);
        AppDriver.idle(1100);
        // The scan icon has no text of its own, so it is taken by id and checked by its content
        // description.
        View scanIcon = add.findViewById(R.id.iv_scan);
        assertEquals("扫码", scanIcon.getContentDescription());
        AppDriver.tap(scanIcon);
        // A one-element array lets the lambda keep the intent it finds. The loop polls each
        // started-for-result intent until one targets CaptureActivity.
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        assertTrue(AppDriver.waitFor(() -> (found[0] = shadowOf(add).getNextStartedActivityForResult()) != null
                && CaptureActivity.class.getName().equals(found[0].intent.getComponent().getClassName()), 5000));
        ShadowActivity.IntentForResult scan = found[0];
        // the scanner answers with the terminal's serial number
        shadowOf(add).receiveResult(scan.intent, CaptureActivity.RESULT_CODE, new Intent().putExtra(CaptureActivity.BUNDLE_KEY, "SN-2026-12"));
        EditText plate = add.findViewById(R.id.et_plate);
        // The plate is waited on as the sign that the device cloud's answer for SN-2026-12 was
        // applied; the other fields are then read once.
        assertTrue(AppDriver.waitFor(() -> "京A11223".equals(plate.getText().toString()), 5000));
        assertEquals("SN-2026-12", ((EditText) add.findViewById(R.id.et_factory_number)).getText().toString());
        assertEquals("XS-12", ((EditText) add.findViewById(R.id.et_car_number)).getText().toString());
        assertEquals("洗扫车", ((TextView) add.findViewById(R.id.tv_car_type)).getText().toString());
        assertEquals("机扫车队", ((TextView) add.findViewById(R.id.tv_car_team)).getText().toString());
    }

    @Test
    public void aScannedTerminalsTeamGoesWithTheNewCar() {
        shadowOf(AppDriver.app()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity manager = manager();
        assertTrue(AppDriver.click(AppDriver.screen(manager), "新增车辆"));
        Activity add = driver.nextStarted(manager, 5000);
        assertTrue(add instanceof AddCarActivity);
        // the teams are looked at first and the list closed without a pick
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(AppDriver.screen(add), "车队"));
        // The dialog is dismissed with 取消 inside the wait, so no team is picked before the scan.
        assertTrue(AppDriver.waitFor(() -> AppDriver.dialog() != null && AppDriver.click(AppDriver.screen(add), "取消"), 5000));
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(AppDriver.screen(add), "扫码"));
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        assertTrue(AppDriver.waitFor(() -> (found[0] = shadowOf(add).getNextStartedActivityForResult()) != null
                && CaptureActivity.class.getName().equals(found[0].intent.getComponent().getClassName()), 5000));
        shadowOf(add).receiveResult(found[0].intent, CaptureActivity.RESULT_CODE, new Intent().putExtra(CaptureActivity.BUNDLE_KEY, "SN-2026-12"));
        // The scan's fill has to land before 提交, or the apply would be sent without the scanned
        // team.
        assertTrue(AppDriver.waitFor(() -> "京A11223".equals(((EditText) add.findViewById(R.id.et_plate)).getText().toString()), 5000));
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(AppDriver.screen(add), "提交"));
        // The wait polls the store until the apply row arrives.
        assertTrue(AppDriver.waitFor(() -> !server.store().table("vehApplies").isEmpty(), 5000));
        // the team the screen shows after the scan is the one sent
        assertEquals("89001", server.store().table("vehApplies").get(0).get("vehGroupId").getAsString());
    }
}
