package com.elmelio.home_module.ui.refuel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;


import com.elmelio.common_library.ui.camera.view.CameraXPubActivity;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.FleetPath;
import com.elmelio.home_module.ui.refuel.view.OilSingleCarListActivity;
import com.elmelio.home_module.ui.refuel.fragment.manage.MainBoxManageFragment;
import com.elmelio.home_module.ui.refuel.view.driver.AddOilDriverActivity3;
import com.elmelio.home_module.ui.refuel.view.manage.AddOilManageActivity4;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Refuelling: the clerk's month of refuelling by vehicle, with a vehicle's fuel per hundred
 * kilometres and its records; a refuel posted by the driver for the vehicle he drives, and by the
 * clerk for a vehicle of the project, each with three photos from the app's camera screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class RefuelTest {
    /**
     * A new AppDriver for each test, since JUnit builds a fresh instance of the class for every
     * test method; tearDown finishes what it opened.
     */
    private final AppDriver driver = new AppDriver();

    @Before
    public void setUp() {
        // Before every test a fixed latitude and longitude go into system properties and both
        // location permissions are granted, so permission checks for location pass without a
        // prompt.
        System.setProperty("amap.lat", "39.9405");
        System.setProperty("amap.lng", "116.4330");
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() {
        driver.finish();
    }

    /**
     * Collects the texts under one view of the screen, so a check can be limited to the list
     * instead of the whole window.
     */
    private static List<String> texts(Activity screen, int id) {
        return AppDriver.texts(screen.findViewById(id));
    }

    @Test
    public void theClerkSeesTheMonthsRefuellingByVehicle() {
        // The clerk's account opens the same 车辆加油 entry as the driver's, but here it lands on the
        // month's list grouped by vehicle.
        Activity bill = FleetPath.open(driver, "zhangwei", "车辆加油");
        // the month's totals of the project's two vehicles; a vehicle's litres per 100 km from the mileage since its refuel before
        assertTrue(AppDriver.waitFor(() -> texts(bill, R.id.rv_list).containsAll(List.of("XS-01/京A12345", "10.0", "1")), 10000));
        // Read without a wait of its own, after the list's wait, and across the whole window
        // rather than only the list.
        assertTrue(AppDriver.texts(bill.getWindow().getDecorView()).containsAll(List.of("¥1103.00", "¥20.00", "140.00L")));

        // Each click in this file follows a call to AppDriver.settle.
        AppDriver.settle();
        assertTrue(AppDriver.click(bill.findViewById(R.id.rv_list), "XS-01/京A12345"));
        // nextStarted returns the activity started from bill within five seconds; the type check
        // then confirms which screen the row opens.
        Activity car = driver.nextStarted(bill, 5000);
        assertTrue(car instanceof OilSingleCarListActivity);
        assertTrue(AppDriver.waitFor(() -> texts(car, R.id.rv_list).containsAll(List.of("471.00", "中石化东直门加油站")), 10000));
        // The vehicle screen shows the same 10.0 figure as the list row, here with its unit.
        assertTrue(AppDriver.texts(car.getWindow().getDecorView()).contains("10.0L/百公里"));
        // the list's load-more, posted 100 ms after it shows its last row, runs before the screens close
        AppDriver.idle(300);
    }

    @Test
    public void theSortPickedBelowTheListIsTheOneTheFilterShows() {
        Activity bill = FleetPath.open(driver, "zhangwei", "车辆加油");
        assertTrue(AppDriver.waitFor(() -> texts(bill, R.id.rv_list).contains("XS-01/京A12345"), 10000));
        AppDriver.settle();
        // The sort label 默认排序 opens a popup window rather than a dialog, so its entries are
        // reached through Robolectric's latest popup.
        assertTrue(AppDriver.click(bill.findViewById(R.id.lin_sort), "默认排序"));
        View sorts = shadowOf(AppDriver.app()).getLatestPopupWindow().getContentView();
        AppDriver.settle();
        assertTrue(AppDriver.click(sorts, "加油总金额从大到小"));
        // The chosen entry's text must be copied into filterTextView; any other label, such as the
        // default one, fails the equality.
        assertEquals("加油总金额从大到小", ((TextView) bill.findViewById(R.id.filterTextView)).getText().toString());
        // The same 300 ms wait as in the first test, so posted list work runs before tearDown.
        AppDriver.idle(300);
    }

    /** Takes a photo on the app's camera screen from the form's photo grid, handed back to the form as the camera answers. */
    private void takePhoto(Activity form, RecyclerView grid, boolean choose) {
        // Item count before the tap; the helper ends only once the grid holds exactly one more
        // item.
        int before = grid.getAdapter().getItemCount();
        AppDriver.settle();
        assertTrue(AppDriver.click(grid, "添加照片"));
        // The clerk's form passes true and shows a chooser first; the driver's form passes false
        // and goes straight to the camera screen.
        if (choose) {
            // the ways of adding a photo the server allows
            assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(form)).containsAll(List.of("拍照", "从相册选择")), 5000));
            AppDriver.settle();
            assertTrue(AppDriver.click(AppDriver.screen(form), "拍照"));
        }
        // The intent is peeked, not consumed, before nextStarted takes the camera screen;
        // receiveResult further down needs the very intent that started the camera to route the
        // result back to the form.
        Intent opened = shadowOf(form).peekNextStartedActivity();
        Activity camera = driver.nextStarted(form, 5000);
        assertTrue(camera instanceof CameraXPubActivity);
        // the shutter's tap comes past the double-tap guard of the grid's
        AppDriver.settle();
        assertTrue(AppDriver.click(camera.getWindow().getDecorView(), "拍照"));
        // The camera screen finishes itself after the shot; its result code and intent are read
        // only after that.
        assertTrue(AppDriver.waitFor(camera::isFinishing, 10000));
        // The camera's own result code and intent are delivered to the form here by hand through
        // Robolectric's shadow.
        shadowOf(form).receiveResult(opened, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        // Exactly one more item per call: a grid that started with n items holds n + 3 after three
        // calls.
        assertTrue(AppDriver.waitFor(() -> grid.getAdapter().getItemCount() == before + 1, 5000));
    }

    @Test
    public void theDriversRefuelIsPostedWithItsPhotosAndListed() {
        // The driver signs in through FleetPath.driver, and the menu path is then followed with
        // driver.openMenu.
        Activity main = FleetPath.driver(driver);
        StandInServer server = StandInServer.start();
        // Rows already in the table; the new refuel is expected at this index, since the check
        // further down waits for the count to reach seeded + 1.
        int seeded = server.store().table("oilRecords").size();
        // Camera and storage permissions are granted before the form opens, so the photo steps do
        // not stop at a permission prompt.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity cars = driver.openMenu(main, "更多", "添加加油");
        assertTrue(AppDriver.waitFor(() -> texts(cars, R.id.rv_list).contains("XS-01/京A12345"), 10000));
        AppDriver.settle();
        assertTrue(AppDriver.click(cars.findViewById(R.id.rv_list), "XS-01/京A12345"));
        Activity form = driver.nextStarted(cars, 5000);
        assertTrue(form instanceof AddOilDriverActivity3);
        // the vehicle's last unit price, the project's first filling station and its refuel notes
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(form.getWindow().getDecorView()).containsAll(
                List.of("XS-01(京A12345)", "7.85", "中石化东直门加油站", "加油后请拍摄加油小票、油枪表和仪表盘照片，金额以油枪表为准")), 10000));
        AppDriver.settle();
        assertTrue(AppDriver.click(form.getWindow().getDecorView(), "提交"));
        // A short idle lets the refusal toast show before it is read; no mileage or amount has
        // been filled yet.
        AppDriver.idle(200);
        assertEquals("请填写完整加油数据后操作!", ShadowToast.getTextOfLatestToast());

        // mileage above the last refuel's, the pump's amount; the litres follow from the unit price
        ((EditText) form.findViewById(R.id.et_now_mile)).setText("15800");
        ((EditText) form.findViewById(R.id.et_oil_money)).setText("392.50");
        // The litres are the amount over the unit price shown: 392.50 / 7.85 = 50.00, written with
        // two decimals.
        assertTrue(AppDriver.waitFor(() -> "50.00".equals(((TextView) form.findViewById(R.id.tv_oil_quantity)).getText().toString()), 5000));
        // the amount's 清除 empties it and the litres; typed again
        View clear = form.findViewById(R.id.img_oil_money);
        // Finds the clear icon and also checks that it carries the content description 清除.
        assertEquals("清除", clear.getContentDescription());
        AppDriver.settle();
        // AppDriver.tap acts on the view itself, since the icon has no text for click to match.
        AppDriver.tap(clear);
        assertTrue(AppDriver.waitFor(() -> ((EditText) form.findViewById(R.id.et_oil_money)).getText().length() == 0
                && ((TextView) form.findViewById(R.id.tv_oil_quantity)).getText().length() == 0, 5000));
        ((EditText) form.findViewById(R.id.et_oil_money)).setText("392.50");
        assertTrue(AppDriver.waitFor(() -> "50.00".equals(((TextView) form.findViewById(R.id.tv_oil_quantity)).getText().toString()), 5000));
        RecyclerView photos = form.findViewById(R.id.rv_photo);
        // Three photos, matching the three the refuel notes ask for; photoUrlList must then hold
        // exactly three entries.
        for (int i = 0; i < 3; i++) {
            takePhoto(form, photos, false);
        }
        AppDriver.settle();
        assertTrue(AppDriver.click(form.getWindow().getDecorView(), "提交"));
        // the confirmation repeats what is sent
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(form)).containsAll(List.of("确认提交", "392.50", "50.00")), 5000));
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(form), "确认提交"));
        assertTrue(AppDriver.waitFor(() -> server.store().table("oilRecords").size() == seeded + 1, 10000));
        // get(seeded) is the first row after the seeded ones, which is the new record.
        JsonObject posted = server.store().table("oilRecords").get(seeded);
        // Both values are compared as the strings typed into the form, 15800 and 392.50.
        assertEquals("15800", posted.get("mileage").getAsString());
        assertEquals("392.50", posted.get("oilAddCost").getAsString());
        assertEquals(3, posted.getAsJsonArray("photoUrlList").size());

        // the vehicle's records open on the success's 确定, the new one among them
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(form)).contains("加油上报提交成功!"), 5000));
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(form), "确定"));
        // The records screen is started from the form itself, and it is the same
        // OilSingleCarListActivity the clerk reaches from the list.
        Activity car = driver.nextStarted(form, 5000);
        assertTrue(car instanceof OilSingleCarListActivity);
        // The new amount, 392.50, must appear among the vehicle's records.
        assertTrue(AppDriver.waitFor(() -> texts(car, R.id.rv_list).contains("392.50"), 10000));
        AppDriver.idle(300);
    }

    @Test
    public void theClerksRefuelIsPostedForAVehicleOfTheProject() {
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The clerk reaches the same 添加加油 entry through FleetPath.open; the server handle is taken
        // afterwards, before anything is posted.
        Activity cars = FleetPath.open(driver, "zhangwei", "更多", "添加加油");
        StandInServer server = StandInServer.start();
        // Counted before the post, as in the driver's test.
        int seeded = server.store().table("oilRecords").size();
        assertTrue(AppDriver.waitFor(() -> texts(cars, R.id.rv_list).contains("SS-02/京A67890"), 10000));
        AppDriver.settle();
        assertTrue(AppDriver.click(cars.findViewById(R.id.rv_list), "SS-02/京A67890"));
        Activity form = driver.nextStarted(cars, 5000);
        assertTrue(form instanceof AddOilManageActivity4);
        // The clerk's form keeps its fields in a MainBoxManageFragment, so that fragment's view is
        // looked up among the activity's fragments; if none matches, main stays null and the
        // lookups below fail with a NullPointerException.
        View main = null;
        for (Fragment fragment : ((FragmentActivity) form).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MainBoxManageFragment) {
                main = fragment.getView();
            }
        }
        // main is reassigned inside the loop, so it is not effectively final; tank is a final copy
        // that the lambdas below can capture.
        View tank = main;
        // the vehicle's last unit price
        assertTrue(AppDriver.waitFor(() -> "7.9".equals(((EditText) tank.findViewById(R.id.et_unit_cost)).getText().toString()), 10000));
        AppDriver.settle();
        assertTrue(AppDriver.click(form.getWindow().getDecorView(), "提交"));
        AppDriver.idle(200);
        // An empty clerk's form is refused with the same toast as the driver's form.
        assertEquals("请填写完整加油数据后操作!", ShadowToast.getTextOfLatestToast());

        ((EditText) tank.findViewById(R.id.et_now_mile)).setText("9000");
        ((EditText) tank.findViewById(R.id.et_oil_money)).setText("395.00");
        // 395.00 / 7.9 = 50.00, the same litres as in the driver's case but from a different unit
        // price.
        assertTrue(AppDriver.waitFor(() -> "50.00".equals(((TextView) tank.findViewById(R.id.tv_oil_quantity)).getText().toString()), 5000));
        RecyclerView photos = tank.findViewById(R.id.rv_photo);
        for (int i = 0; i < 3; i++) {
            // true: the clerk's grid offers 拍照 or 从相册选择 before the camera opens.
            takePhoto(form, photos, true);
        }
        AppDriver.settle();
        assertTrue(AppDriver.click(form.getWindow().getDecorView(), "提交"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(form)).containsAll(List.of("确认提交", "395.00", "50.00")), 5000));
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(form), "确认提交"));
        assertTrue(AppDriver.waitFor(() -> server.store().table("oilRecords").size() == seeded + 1, 10000));
        JsonObject posted = server.store().table("oilRecords").get(seeded);
        // The posted vbiId is checked against 96002, tying the record to the SS-02 row tapped.
        assertEquals("96002", posted.get("vbiId").getAsString());
        assertEquals("9000", posted.get("mileage").getAsString());
        assertEquals(3, posted.getAsJsonArray("photoUrlList").size());
        AppDriver.idle(300);
    }
}
