package com.elmelio.common_library.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;

import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.home_module.ui.operate1.fragment.RunDataFragment;
import com.elmelio.home_module.R;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The shared pickers and viewers of common_library, each through a screen that opens it, reached by
 * taps from the typed login (更多's entries, the home page's figure): what is picked fills the
 * screen's field and is what the screen sends to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedDialogsTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own driver, which tearDown
     * finishes.
     */
    private final AppDriver driver = new AppDriver();
    private StandInServer server;

    @After
    public void tearDown() {
        driver.finish();
        // Clears the "Work" preferences so that what one test stored there does not carry into the
        // next in the same sandbox.
        SPUtils.getInstance("Work").clear();
    }

    @Before
    public void setUp() {
        // reset restores the seeded store before each test, since tests here rewrite a user's
        // bound vehicle and a seal work item's owner and node.
        server = StandInServer.start().reset();
        // 更多's vehicle entries ask for the phone's position first
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** The seed user signed in through the login screen, then 更多 and this entry tapped: the screen it opens. */
    private Activity entry(String user, String name) {
        // openMenu is given two names, so 更多 is tapped first and then the named entry inside it.
        return driver.openMenu(driver.logIn(user), "更多", name);
    }

    /** The last shown dialog that is still showing and holds this text; null if none. */
    private static Dialog dialogWith(String text) {
        // Walks the dialogs Robolectric recorded as shown and returns the first one that is still
        // showing and contains the text. The isShowing check skips dismissed dialogs that hold the
        // same words, such as an earlier picker.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && AppDriver.texts(dialog.getWindow().getDecorView()).contains(text)) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void aDriverWithoutAVehicleIsBoundToTheOnePickedInTheVehicleDialog() {
        // lina has no bound vehicle, so the 除雪作业 screen opens the vehicle picker itself, with no
        // tap needed.
        Activity orders = entry("lina", "除雪作业");
        // lina drives no vehicle yet: the picker opens by itself with her project's vehicles
        assertTrue(AppDriver.waitFor(() -> dialogWith("京A67890") != null, 10000));
        AppDriver.settle();
        assertTrue(AppDriver.click(dialogWith("京A67890").getWindow().getDecorView(), "京A67890"));

        TextView license = orders.findViewById(R.id.licenseTextView);
        assertTrue(AppDriver.waitFor(() -> "【京A67890】".contentEquals(license.getText()), 10000));
        // The pick is written to lina's user record: plate 京A67890 belongs to vehicle 96002, the
        // same id the track test expects after picking SS-02(京A67890).
        assertEquals("96002", server.store().find("users", "loginName", "lina").get("bindVehId").getAsString());
    }

    @Test
    public void theCarPickedInTheCarDialogIsTheOneWhoseTrackIsAsked() {
        Activity track = entry("zhangwei", "车辆轨迹");
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(track), "请选择车辆"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.dialog() != null, 5000));
        Dialog cars = AppDriver.dialog();
        ((EditText) cars.findViewById(R.id.edt_no)).setText("A678");
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(cars.getWindow().getDecorView()).contains("SS-02(京A67890)"), 10000));
        // Idles just over a second between taps so a tap is not dropped as too close to the
        // previous one; the same pause recurs before later taps.
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(cars.getWindow().getDecorView(), "SS-02(京A67890)"));
        assertEquals("SS-02(京A67890)", ((TextView) track.findViewById(R.id.text_car_name)).getText().toString());

        // The call count is recorded before 查询, so only calls made after that tap are searched, as
        // the subList from before to the current size shows.
        int before = server.calls().size();
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(AppDriver.screen(track), "查询"));
        assertTrue(AppDriver.waitFor(() -> server.calls().subList(before, server.calls().size()).stream()
                .anyMatch(call -> "96002".equals(call.text("vbiId"))), 10000));
    }

    @Test
    public void aSealToDoGoesToTheColleaguePickedInThePeopleDialog() {
        Activity list = entry("zhangwei", "用章申请");
        // The same RecyclerView is checked again after submit, so it must stay the list screen's
        // own rows view.
        RecyclerView rows = list.findViewById(R.id.rv_list);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(rows).contains("业务管理室审核"), 10000));
        AppDriver.settle();
        assertTrue(AppDriver.click(rows, "业务管理室审核"));
        Activity detail = driver.nextStarted(list, 5000);
        assertNotNull(detail);
        // 保险公司 appears only once the application's detail has loaded, so the taps below wait for
        // it.
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(detail.getWindow().getDecorView()).contains("保险公司"), 10000));

        // co-readers: picked one by one (a search keeps the earlier pick) and confirmed
        AppDriver.settle();
        assertTrue(AppDriver.click(detail.getWindow().getDecorView(), "加签"));
        AppDriver.settle();
        assertTrue(AppDriver.click(detail.getWindow().getDecorView(), "加签人员"));
        assertTrue(AppDriver.waitFor(() -> dialogWith("张伟") != null, 10000));
        Dialog readers = dialogWith("张伟");
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(readers.getWindow().getDecorView(), "张伟"));
        ((EditText) readers.findViewById(R.id.et_search)).setText("芳");
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(readers.findViewById(R.id.rv_list)).equals(List.of("张伟", "王芳")), 10000));
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(readers.getWindow().getDecorView(), "王芳"));
        assertTrue(AppDriver.click(readers.getWindow().getDecorView(), "确定"));
        // 确定 writes the picked names in pick order, joined by a comma with no space.
        assertEquals("张伟,王芳", ((TextView) detail.findViewById(R.id.text_opinion)).getText().toString());

        // the approvals so far, opened under 审批记录
        AppDriver.settle();
        assertTrue(AppDriver.click(detail.getWindow().getDecorView(), "审批记录"));
        // The approval record lists the nodes passed so far, including the applicant's start node
        // and the person who handled it.
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(detail.findViewById(R.id.rv_names)).containsAll(List.of("申请人发起", "李娜")), 5000));
        AppDriver.settle();
        assertTrue(AppDriver.click(detail.getWindow().getDecorView(), "转办"));
        AppDriver.settle();
        assertTrue(AppDriver.click(detail.getWindow().getDecorView(), "转办人"));
        assertTrue(AppDriver.waitFor(() -> dialogWith("王芳") != null, 10000));
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(dialogWith("王芳").getWindow().getDecorView(), "王芳"));
        assertEquals("王芳", ((TextView) detail.findViewById(R.id.text_transfer)).getText().toString());

        ((EditText) detail.findViewById(R.id.et_remark)).setText("请王芳审核");
        AppDriver.settle();
        assertTrue(AppDriver.click(detail.getWindow().getDecorView(), "提交"));
        assertTrue(AppDriver.waitFor(detail::isFinishing, 10000));
        // The transfer moves work item 99101 to the picked colleague's employee id, 20006.
        assertEquals("20006", server.store().find("sealWorkitems", "workItemID", "99101").get("ownerEmpId").getAsString());
        // no longer zhangwei's to-do
        assertTrue(AppDriver.waitFor(() -> !AppDriver.texts(rows).contains("业务管理室审核"), 10000));
    }

    @Test
    public void aSealToDoIsSentBackToTheNodePickedInTheSelectDialog() {
        Activity list = entry("zhangwei", "用章申请");
        RecyclerView rows = list.findViewById(R.id.rv_list);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(rows).contains("业务管理室审核"), 10000));
        AppDriver.settle();
        assertTrue(AppDriver.click(rows, "业务管理室审核"));
        Activity detail = driver.nextStarted(list, 5000);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(detail.getWindow().getDecorView()).contains("保险公司"), 10000));

        AppDriver.settle();
        assertTrue(AppDriver.click(detail.getWindow().getDecorView(), "退回"));
        AppDriver.settle();
        assertTrue(AppDriver.click(detail.getWindow().getDecorView(), "退回条件"));
        // the nodes the application passed before this one, from its approvals
        assertTrue(AppDriver.waitFor(() -> dialogWith("申请人发起") != null, 10000));
        AppDriver.settle();
        assertTrue(AppDriver.click(dialogWith("申请人发起").getWindow().getDecorView(), "申请人发起"));
        assertEquals("申请人发起", ((TextView) detail.findViewById(R.id.text_names)).getText().toString());
        ((EditText) detail.findViewById(R.id.et_remark)).setText("请补充保险单");
        AppDriver.settle();
        assertTrue(AppDriver.click(detail.getWindow().getDecorView(), "提交"));
        assertTrue(AppDriver.waitFor(detail::isFinishing, 10000));
        assertEquals("退回成功！", ShadowToast.getTextOfLatestToast());
        // back at the applicant's node, held by 李娜 again
        JsonObject item = server.store().find("sealWorkitems", "workItemID", "99101");
        assertEquals("申请人发起", item.get("workItemName").getAsString());
        // After the return, the item is back at the applicant's node, and its owner is employee
        // 20002 again.
        assertEquals("20002", item.get("ownerEmpId").getAsString());
        assertTrue(AppDriver.waitFor(() -> !AppDriver.texts(rows).contains("业务管理室审核"), 10000));
    }

    /**
     * The job account opened as the home page opens it (its figure 人员总数: the project's first
     * group, G1, today), then turned back to the day two days ago (its day bar's previous-day button).
     */
    private RecyclerView jobAccount() {
        // Each poll scrolls the home cards 200 pixels and tries to tap 人员总数. The polling runs for
        // up to 20 seconds until the figure is on screen and the tap succeeds.
        Activity main = driver.logIn("zhangwei");
        RecyclerView cards = main.findViewById(R.id.contentRecyclerView);
        assertTrue(AppDriver.waitFor(() -> {
            cards.scrollBy(0, 200);
            return AppDriver.click(cards, "人员总数");
        }, 20000));
        // Stored in the field so the map test can read the intent started from this screen.
        account = driver.nextStarted(main, 10000);
        // The pager's first page holds the list of every place, and all row lookups below use it.
        RecyclerView all = (RecyclerView) ((ViewPager) account.findViewById(R.id.view_pager)).getChildAt(0);
        // Two taps on 前一天 move the day back by two days. The place row only shows on that day's
        // data, as the wait below requires.
        for (int day = 0; day < 2; day++) {
            AppDriver.settle();
            assertTrue(AppDriver.click(account.getWindow().getDecorView(), "前一天"));
        }
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(all).contains("东城区·东直门外小街"), 10000));
        return all;
    }

    /**
     * Null until jobAccount runs. Only the map test reads it, after jobAccount has set it.
     */
    private Activity account;

    @Test
    public void aWorkPlacesNavigationStartsTheMapAppOnItsPlace() {
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Registering only this package makes it the only installed map app, so the chooser shows
        // its row and hides the other.
        shadowOf(AppDriver.app().getPackageManager()).installPackage(amap);
        RecyclerView all = jobAccount();
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(all, "东城区·东直门外小街"));
        Dialog maps = AppDriver.dialog();
        assertNotNull(maps);
        // only the installed map app is offered
        assertEquals(View.VISIBLE, maps.findViewById(R.id.lin_amap).getVisibility());
        assertEquals(View.GONE, maps.findViewById(R.id.lin_baidu_map).getVisibility());
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(maps.getWindow().getDecorView(), "高德地图"));

        // The route intent is started from the job account screen, not the application, so it is
        // read from that activity's shadow.
        Intent route = shadowOf(account).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", route.getPackage());
        // The route data carries the place's latitude 39.94 and longitude 116.43 and its name,
        // without the district prefix shown in the row.
        assertEquals("amapuri://route/plan/?dlat=39.94&dlon=116.43&dname=东直门外小街&dev=0&t=0", route.getData().toString());
    }

    @Test
    public void aWorkPhotoOpenedInTheViewerIsSavedToTheGallery() {
        // Storage permissions are granted up front so the save goes straight through with no
        // permission prompt.
        shadowOf(AppDriver.app()).grantPermissions(PermissionData.Group.STORAGE);
        RecyclerView all = jobAccount();
        // The first place row holds its own photo list, and tapping that list's first child opens
        // the viewer dialog.
        RecyclerView photos = all.getChildAt(0).findViewById(R.id.rv_list);
        AppDriver.idle(1100);
        AppDriver.tap(photos.getChildAt(0));
        assertTrue(AppDriver.waitFor(() -> AppDriver.dialog() != null && AppDriver.dialog().findViewById(R.id.downImageView) != null, 5000));
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), "下载"));
        assertTrue(AppDriver.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("保存图片成功"), 10000));
    }

    @Test
    public void aWorkPhotoOpenedInTheViewerShowsItsNumberAmongThePhotos() {
        RecyclerView all = jobAccount();
        RecyclerView photos = all.getChildAt(0).findViewById(R.id.rv_list);
        AppDriver.idle(1100);
        AppDriver.tap(photos.getChildAt(0));
        assertTrue(AppDriver.waitFor(() -> AppDriver.dialog() != null && AppDriver.dialog().findViewById(R.id.numberTextView) != null, 5000));
        // the place's one photo, numbered as soon as the viewer opens
        assertEquals("1/1", ((TextView) AppDriver.dialog().findViewById(R.id.numberTextView)).getText().toString());
    }

    @Test
    public void theOperationTablesShareSheetSendsItsPageToWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // An installed package for the share target lets the share sheet send its intent instead
        // of refusing.
        shadowOf(AppDriver.app().getPackageManager()).installPackage(weChat);
        Activity screen = entry("zhangwei", "运营状态");
        // A one-slot array lets the lambda hand the found list out. Polling repeats until a
        // RunDataFragment has a view and its list has at least one row.
        RecyclerView[] rows = new RecyclerView[1];
        assertTrue(AppDriver.waitFor(() -> {
            for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof RunDataFragment && fragment.getView() != null) {
                    rows[0] = fragment.getView().findViewById(R.id.rv_list);
                }
            }
            return rows[0] != null && rows[0].getChildCount() > 0;
        }, 10000));
        RecyclerView list = rows[0];
        AppDriver.settle();
        assertTrue(AppDriver.click(list, "京A12345"));
        Activity table = driver.nextStarted(screen, 5000);
        TextView plate = table.findViewById(R.id.tv_plate);
        // Waits for the plate to load, because the shared title is built from it as the plate
        // followed by 运行数据.
        assertTrue(AppDriver.waitFor(() -> plate.getText().length() > 0, 10000));
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(table.getWindow().getDecorView(), "分享"));
        assertTrue(AppDriver.waitFor(() -> dialogWith("好友") != null, 10000));
        assertTrue(AppDriver.click(dialogWith("好友").getWindow().getDecorView(), "好友"));
        // the share sheet's first target, a WeChat friend, gets the server's page of this table
        Intent sent = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        // The scene extra must be 0. The default of -1 tells an absent extra apart from that
        // value.
        assertEquals(0, sent.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        assertEquals(plate.getText() + "运行数据", sent.getStringExtra("_wxobject_title"));
        // Only a prefix is checked, so the share page may name any vehicle id that begins with
        // 9600.
        assertTrue(sent.getStringExtra("_wxwebpageobject_webpageUrl").startsWith("http://server.example:8681/share/2?vbiId=9600"));
    }
}
