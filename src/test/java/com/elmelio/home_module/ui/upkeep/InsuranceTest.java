package com.elmelio.home_module.ui.upkeep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.common_library.ui.webview.view.InJavaScriptLocalObj;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.FleetPath;
import com.elmelio.home_module.ui.upkeep.view.insurance.InsuranceDetailActivity;
import com.elmelio.home_module.ui.upkeep.view.insurance.InsuranceTypeDetailActivity;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Vehicle insurance from the alarm report page's overdue policies: the vehicles whose insurance ran out, a
 * vehicle's policies, a policy's items; the policy edited shows so in the vehicle's policies.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class InsuranceTest {
    @Rule
    public final AppDriver driver = new AppDriver();
    /**
     * JUnit builds a new instance for each test method, so this start call runs once per test; the
     * tests read its store and its call log after the app has acted.
     */
    private final StandInServer server = StandInServer.start();

    /**
     * Holds the PNG written for the new-policy test; JUnit deletes the folder after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Reads every text under the view with this id on the given activity; the tests poll it
     * because the lists fill after the server answers.
     */
    private static List<String> texts(Activity screen, int id) {
        return AppDriver.texts(screen.findViewById(id));
    }

    /**
     * The alarm report page (更多 › 异常报表), whose row of the overdue policies hands its code (20,
     * 待保险) to the app as the page's script does (alarmItem on the app's bridge): their list; the
     * one vehicle on it opened to its policies.
     */
    private Activity openVehicle() {
        // Opens the report page as zhangwei by tapping 更多 and then 异常报表.
        Activity report = FleetPath.open(driver, "zhangwei", "更多", "异常报表");
        // The WebView is taken as the first child of webViewLayout; the cast fails if that layout
        // ever holds another view first.
        WebView web = (WebView) ((ViewGroup) report.findViewById(R.id.webViewLayout)).getChildAt(0);
        // Robolectric's shadow returns the object the activity registered under the name control,
        // so calling its method below stands in for the page's script.
        InJavaScriptLocalObj page = (InJavaScriptLocalObj) shadowOf(web).getJavascriptInterface("control");
        // The payload carries alarmRemindModel 20 with the name 待保险, the same pair the page's
        // overdue row hands over.
        page.alarmItem("{\"data\":{\"alarmRemindModel\":\"20\",\"alarmRemindModelName\":\"待保险\"}}");
        // Waits up to 10000 ms for the activity the bridge call starts; null means none started.
        Activity list = driver.nextStarted(report, 10000);
        assertNotNull(list);
        // only the vehicle whose insurance ran out
        assertTrue(AppDriver.waitFor(() -> texts(list, R.id.contentRecyclerView).contains("XS-01/京A12345"), 10000));
        // The vehicle's row shows its expiry 2020-06-01 and the 到期提醒 label.
        assertTrue(texts(list, R.id.contentRecyclerView).containsAll(List.of("2020-06-01", "到期提醒")));
        // SS-02 is absent, so the list holds only vehicles matching the code passed above.
        assertFalse(texts(list, R.id.contentRecyclerView).contains("SS-02/京A67890"));

        // its policies
        AppDriver.settle();
        // The settle call just above lets pending layout and callbacks finish, so the tap lands on
        // the laid-out row.
        assertTrue(AppDriver.click(list.findViewById(R.id.contentRecyclerView), "XS-01/京A12345"));
        Activity vehicle = driver.nextStarted(list, 5000);
        assertTrue(vehicle instanceof InsuranceDetailActivity);
        // Polls until the policy list shows the insurer 人保财险, which openVehicle's callers then
        // tap.
        assertTrue(AppDriver.waitFor(() -> texts(vehicle, R.id.rv_list).contains("人保财险"), 10000));
        return vehicle;
    }

    @Test
    public void anOverduePolicyIsOpenedAndEdited() {
        Activity vehicle = openVehicle();
        // The total 1310元 is the sum of the policy's two items: 950 (stored on 93001) and 360
        // (stored on 93002), as the other two tests read back.
        assertTrue(texts(vehicle, R.id.rv_list).containsAll(List.of("交强险", "价格：1310元", "2019-06-01 至 2020-06-01")));

        // the policy's items, then edited
        AppDriver.settle();
        assertTrue(AppDriver.click(vehicle.findViewById(R.id.rv_list), "人保财险"));
        Activity policy = driver.nextStarted(vehicle, 5000);
        assertTrue(policy instanceof InsuranceTypeDetailActivity);
        RecyclerView items = policy.findViewById(R.id.rv_list);
        // The item list shows both of the policy's item types, 交强险 and 车船税.
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(items).containsAll(List.of("交强险", "车船税")), 10000));
        // While the policy is only viewed, the photo list's adapter holds exactly one entry.
        assertEquals(1, ((RecyclerView) policy.findViewById(R.id.rv_photo)).getAdapter().getItemCount());
        EditText company = policy.findViewById(R.id.et_insurance_company);
        // An opened policy starts read-only; tapping 编辑 is what enables its fields, checked on the
        // line after the tap.
        assertFalse(company.isEnabled());
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(policy), "编辑"));
        assertTrue(company.isEnabled());
        company.setText("太平洋财险");
        ((TextView) policy.findViewById(R.id.et_handle_people)).setText("王强");
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(policy), "提交"));
        // Polls the latest toast, since the success toast only appears once the server has
        // answered.
        assertTrue(AppDriver.waitFor(() -> "保单编辑成功!".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // A successful edit finishes the policy screen, returning to the vehicle's list.
        assertTrue(policy.isFinishing());
        // Item 93002 is one of the edited policy's rows; the edit writes company and operator onto
        // it.
        JsonObject item = server.store().find("insurances", "insuranceId", "93002");
        assertEquals("太平洋财险", item.get("insuranceCompany").getAsString());
        assertEquals("王强", item.get("operator").getAsString());
        // The price stays 360 because only the company and handler were changed; the loaded price
        // is sent back as it is.
        assertEquals("360", item.get("price").getAsString());
        // The vehicle's list, shown again, carries the new insurer and no longer the old one.
        assertTrue(AppDriver.waitFor(() -> texts(vehicle, R.id.rv_list).contains("太平洋财险") && !texts(vehicle, R.id.rv_list).contains("人保财险"), 10000));
    }

    @Test
    public void anEditLeftKeepsThePricesLoaded() {
        Activity vehicle = openVehicle();
        AppDriver.settle();
        assertTrue(AppDriver.click(vehicle.findViewById(R.id.rv_list), "人保财险"));
        Activity policy = driver.nextStarted(vehicle, 5000);
        RecyclerView items = policy.findViewById(R.id.rv_list);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(items).containsAll(List.of("交强险", "车船税")), 10000));
        // 交强险 priced 1000, then the edit left (退出编辑): its price is back at 950
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(policy), "编辑"));
        AppDriver.settle();
        // getChildAt(0) is the first laid-out row, the 交强险 item, and its own 编辑 opens the price
        // dialog.
        assertTrue(AppDriver.click(items.getChildAt(0), "编辑"));
        AppDriver.settle();
        ((EditText) AppDriver.dialog().findViewById(R.id.et_insurance_money)).setText("1000");
        assertTrue(AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), "确定"));
        AppDriver.settle();
        // 取消 on the editing screen asks whether to leave the edit; 退出编辑 in that dialog leaves it.
        assertTrue(AppDriver.click(AppDriver.screen(policy), "取消"));
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), "退出编辑"));
        AppDriver.settle();
        // The message lists the rows' texts, so a failure shows which price was left on screen.
        assertTrue(AppDriver.texts(items).toString(), AppDriver.texts(items).contains("950"));

        // edited again and submitted as it is: the price kept is 950
        assertTrue(AppDriver.click(AppDriver.screen(policy), "编辑"));
        AppDriver.settle();
        // Submitted with no change after the second 编辑, so the stored price shows what the form
        // kept after leaving the first edit.
        assertTrue(AppDriver.click(AppDriver.screen(policy), "提交"));
        assertTrue(AppDriver.waitFor(() -> "保单编辑成功!".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // Item 93001 still has 950: leaving the edit restored the loaded price in the submitted
        // data too, not only on screen.
        assertEquals("950", server.store().find("insurances", "insuranceId", "93001").get("price").getAsString());
    }

    /** Taps the item showing this text in a row of a list, then lets the app answer. */
    private static void tapIn(View root, String text) {
        // The failure message lists every text under root, so a missed word shows what was on
        // screen instead.
        assertTrue(text + " in " + AppDriver.texts(root), AppDriver.click(root, text));
        AppDriver.settle();
    }

    @Test
    public void aNewCompulsoryPolicyNeedsAPhotoAndIsAdded() throws Exception {
        Activity vehicle = openVehicle();
        AppDriver.settle();
        // 新增保单 opens a dialog listing policy kinds; picking 交强险 there starts the policy form.
        assertTrue(AppDriver.click(AppDriver.screen(vehicle), "新增保单"));
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), "交强险"));
        Activity policy = driver.nextStarted(vehicle, 5000);
        assertTrue(policy instanceof InsuranceTypeDetailActivity);
        // the compulsory policy's two items take their types from the server
        RecyclerView items = policy.findViewById(R.id.rv_list);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(items).containsAll(List.of("交强险", "车船税")), 10000));
        // A new policy's form starts enabled, unlike an opened one that needs 编辑.
        assertTrue(policy.findViewById(R.id.et_insurance_company).isEnabled());
        ((EditText) policy.findViewById(R.id.et_insurance_company)).setText("太平洋财险");
        ((EditText) policy.findViewById(R.id.et_buyer)).setText("东城环卫");
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(policy), "提交"));
        // Without a photo the submit is refused with this toast before anything is sent.
        assertEquals("请上传保单照片!", ShadowToast.getTextOfLatestToast());
        // The form stays open after the refusal.
        assertFalse(policy.isFinishing());
        // Vehicle 96001 still has its two stored rows, so the refused submit added none.
        assertEquals(2, server.store().select("insurances", i -> "96001".equals(i.get("vbiId").getAsString())).size());

        // a photo of the policy from the album, uploaded
        AppDriver.settle();
        // An 8 by 8 PNG is written so the path handed back from the album points at a real image
        // file.
        File photo = folder.newFile("policy.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RecyclerView photos = policy.findViewById(R.id.rv_photo);
        assertTrue(AppDriver.click(photos, "添加照片"));
        AppDriver.settle();
        tapIn(AppDriver.screen(policy), "从相册选择");
        // Robolectric's shadow returns the intent the form started for the album; the result below
        // is delivered against it.
        Intent album = shadowOf(policy).getNextStartedActivity();
        assertNotNull(album);
        // Delivers RESULT_OK with an outputList extra holding the one file path.
        shadowOf(policy).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("outputList", new ArrayList<>(List.of(photo.getAbsolutePath()))));
        // The photo count goes from 1 to 2 once the picked photo is added.
        assertTrue(AppDriver.waitFor(() -> photos.getAdapter().getItemCount() == 2, 10000));

        // the expiry picked (the start follows a year before), each item priced
        tapIn(AppDriver.screen(policy), "请选择到期日期");
        AppDriver.settle();
        // 确定 accepts the date picker's preselected date.
        tapIn(AppDriver.screen(policy), "确定");
        // The shown expiry is kept to compare with what the server stores.
        String expiry = ((TextView) policy.findViewById(R.id.tv_finish_date)).getText().toString();
        assertFalse(expiry.isEmpty());
        // The start date was filled without being picked.
        assertFalse(((TextView) policy.findViewById(R.id.tv_start_date)).getText().toString().isEmpty());
        // These are the same prices as the seeded policy's items, so the vehicle's total on the
        // last line is again 950 + 360 = 1310.
        String[] prices = {"950", "360"};
        for (int i = 0; i < 2; i++) {
            // getChildAt(i) takes the laid-out rows in order, so both item rows must be on screen.
            assertTrue(AppDriver.click(items.getChildAt(i), "编辑"));
            AppDriver.settle();
            ((EditText) AppDriver.dialog().findViewById(R.id.et_insurance_money)).setText(prices[i]);
            assertTrue(AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), "确定"));
            AppDriver.settle();
        }
        assertTrue(AppDriver.click(AppDriver.screen(policy), "提交"));
        assertTrue(AppDriver.waitFor(() -> "保单新增成功!".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(policy.isFinishing());
        // Rows are picked out by the insurer typed into the new policy's form.
        List<JsonObject> added = server.store().select("insurances", i -> "太平洋财险".equals(i.get("insuranceCompany").getAsString()));
        // Two rows come back, one per item of the new policy.
        assertEquals(2, added.size());
        assertEquals("96001", added.get(0).get("vbiId").getAsString());
        assertEquals("0", added.get(0).get("majorType").getAsString());
        // The stored expiry is the date the form showed.
        assertEquals(expiry, added.get(0).get("insureExpireDate").getAsString());
        assertEquals("950", added.get(0).get("price").getAsString());
        // The one uploaded photo gives one image URL.
        assertEquals(1, added.get(0).getAsJsonArray("policyImgUrlList").size());
        // The vehicle's list, refreshed, shows the new insurer.
        assertTrue(AppDriver.waitFor(() -> texts(vehicle, R.id.rv_list).contains("太平洋财险"), 10000));
        assertTrue(texts(vehicle, R.id.rv_list).contains("价格：1310元"));
    }
}
