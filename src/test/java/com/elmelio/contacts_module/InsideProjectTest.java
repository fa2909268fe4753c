package com.elmelio.contacts_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.elmelio.base_library.BaseApplication;
import com.elmelio.base_library.utils.Consts;
import com.elmelio.common_library.ui.webview.WebPagesTest;
import com.elmelio.common_library.ui.webview.base.impl.BaseReceiveImpl;
import com.elmelio.common_library.ui.webview.hybrid.impl.HybridImpl;
import com.elmelio.common_library.utils.PersonnelRouterHelper;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * A directly run project (朝阳区环卫直营项目, chosen in the home page's project picker): its people in
 * the 通讯录 tab open the inside archive; its personnel workbench (the 人员管理 tile) offers the
 * tiles of the caller's personnel codes, each followed to its result: a person's contract, an entry
 * waiting to join, a transfer within the project (its group found by the organisation picker's search) or to another
 * one waiting for approval, the personnel approvals, the resignation and driving licence web pages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, qualifiers = "w360dp-h720dp-xhdpi")
public class InsideProjectTest {
    private final AppDriver driver = new AppDriver();
    private StandInServer server;
    private Activity main;

    @Before
    public void setUp() {
        main = ContactsSteps.signIn(driver, "zhangwei");
        server = StandInServer.start();
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(main.getWindow().getDecorView(), "东城区环卫一体化项目"));
        Activity picker = driver.nextStarted(main, 5000);
        AppDriver.idle(300);
        assertTrue(AppDriver.click(picker.findViewById(R.id.contentRecyclerView), "朝阳区环卫直营项目"));
        AppDriver.idle(1500);
        assertTrue(new PersonnelRouterHelper().isDirectlyProject());
    }

    @After
    public void tearDown() {
        driver.finish();
        server.reset();
    }

    private static boolean shows(Activity activity, String... texts) {
        return ContactsSteps.shows(activity, texts);
    }

    @Test
    public void aPersonFoundInTheContactsTabOpensTheInsideArchive() {
        assertTrue(AppDriver.click(AppDriver.screen(main), "通讯录"));
        AppDriver.idle(1000);
        EditText search = main.findViewById(R.id.editText);
        search.setText("孙浩");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View found = main.findViewById(R.id.searchRecyclerView);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(found).containsAll(List.of("孙浩", "朝阳清扫一班")), 5000));
        AppDriver.click(found, "孙浩");
        Activity archive = driver.nextStarted(main, 5000);
        assertTrue(shows(archive, "孙浩", "工号:B0008", "保洁员", "在职", "13800000008", "朝阳清扫一班"));
    }

    @Test
    public void theWorkbenchOffersTheTilesOfTheCallersCodes() {
        Activity hub = driver.openMenu(main, "人员管理");
        // 在职 陈静 孙浩, 待入职 吴磊, 待离职 周敏
        assertTrue(shows(hub, "2", "在职", "1", "待入职", "待离职", "办理入职", "调换组织", "人事审批", "办理离职"));
        // the list of those waiting to leave
        AppDriver.settle();
        Activity leaving = driver.openMenu(hub, "待离职");
        assertTrue(shows(leaving, "周敏", "B0009", "朝阳清扫一班"));
        driver.returnTo(hub);
        // the reminder of the driving licences that ran out (陈静's); no archive reminder on this workbench
        assertTrue(shows(hub, "驾驶员证"));
        assertTrue(AppDriver.waitFor(() -> "1".contentEquals(((android.widget.TextView) hub.findViewById(R.id.driverCountTextView)).getText()), 5000));
        assertFalse(AppDriver.texts(AppDriver.screen(hub)).contains("档案待完善"));
    }

    @Test
    public void aPersonOnTheJobShowsTheArchivesSectionsAndKeepsThePapers() {
        Activity archive = driver.openMenu(main, "人员管理", "在职", "东城环境服务有限公司", "朝阳区环卫直营项目部", "朝阳清扫一班", "孙浩");
        assertTrue(shows(archive, "孙浩", "工号:B0008", "保洁员"));
        AppDriver.idle(1100);
        Activity contract = driver.openMenu(archive, "合同信息");
        assertTrue(shows(contract, "在职", "HT-2026-0008", "劳动合同", "朝阳环卫服务有限公司", "2026-01-01", "2028-12-31"));
        driver.returnTo(archive);
        AppDriver.idle(1100);
        Activity basic = driver.openMenu(archive, "工作信息");
        assertTrue(shows(basic, "基本信息", "姓名", "孙浩", "手机号", "13800000008"));
        driver.returnTo(archive);
        AppDriver.idle(1100);
        Activity org = driver.openMenu(archive, "组织信息");
        assertTrue(shows(org, "所属组织", "朝阳清扫一班", "岗位", "保洁员", "工号", "B0008", "员工在职状态", "在职"));
        driver.returnTo(archive);
        AppDriver.idle(1100);
        // 证件信息: an empty ID number is asked for before anything is sent, then the papers are kept
        Activity papers = driver.openMenu(archive, "证件信息");
        assertTrue(shows(papers, "身份证号码", "出生日期", "民族", "银行卡卡号", "提交"));
        AppDriver.settle();
        AppDriver.click(AppDriver.screen(papers), "提交");
        assertTrue(shows(papers, "身份证号码未完善,是否继续完善"));
        assertTrue(server.calls("/salary/app/employeeInfo/papersUpdate").isEmpty());
        AppDriver.click(AppDriver.screen(papers), "确定");
        ((EditText) papers.findViewById(R.id.et_idcard_no)).setText("110105199003072316");
        ((EditText) papers.findViewById(R.id.et_idcard_address)).setText("北京市朝阳区朝阳路1号");
        ((EditText) papers.findViewById(R.id.ageEditText)).setText("36");
        ((EditText) papers.findViewById(R.id.et_idcard_racial)).setText("汉族");
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(papers), "请选择出生日期"));
        AppDriver.idle(300);
        assertTrue(AppDriver.click(AppDriver.screen(papers), "确定"));
        AppDriver.settle();
        AppDriver.click(AppDriver.screen(papers), "提交");
        assertTrue(AppDriver.waitFor(papers::isFinishing, 5000));
        JsonObject kept = server.store().find("employees", "empId", "20008");
        assertEquals("110105199003072316", kept.get("idLicense").getAsString());
        assertEquals("汉族", kept.get("racial").getAsString());
        assertEquals("1", kept.get("userGender").getAsString());
    }

    @Test
    public void anEntryWaitsToJoin() {
        Activity entry = driver.openMenu(main, "人员管理", "办理入职");
        ((EditText) entry.findViewById(R.id.et_name)).setText("孙丽");
        ((EditText) entry.findViewById(R.id.et_phone)).setText("13900000019");
        ((EditText) entry.findViewById(R.id.et_idcard_no)).setText("110101199001011234");
        // no post chosen yet: refused before anything is sent
        AppDriver.click(AppDriver.screen(entry), "提交");
        assertTrue(AppDriver.waitFor(() -> "请选择岗位".equals(ShadowToast.getTextOfLatestToast()), 3000));
        assertTrue(server.calls("/salary/app/employeeInfo/insertPerson").isEmpty());
        // a phone another person holds is refused as it is typed
        EditText phone = entry.findViewById(R.id.et_phone);
        phone.setText("13800000008");
        assertTrue(AppDriver.waitFor(() -> "手机号已存在".equals(ShadowToast.getTextOfLatestToast()), 5000));
        phone.setText("13900000019");

        AppDriver.idle(1100);
        AppDriver.click(AppDriver.screen(entry), "请选择岗位");
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(AppDriver.screen(entry), "保洁员"), 5000));
        AppDriver.idle(500);
        assertTrue(AppDriver.click(AppDriver.screen(entry), "请选择入职时间"));
        AppDriver.idle(300);
        assertTrue(AppDriver.click(AppDriver.screen(entry), "确定"));
        AppDriver.idle(1100);
        AppDriver.click(AppDriver.screen(entry), "提交");
        assertTrue(AppDriver.waitFor(entry::isFinishing, 5000));
        JsonObject joined = server.store().find("employees", "realName", "孙丽");
        assertEquals("40003", joined.get("projectId").getAsString());
        assertEquals("13900000019", joined.get("mobileNo").getAsString());

        Activity hub = driver.openMenu(main, "人员管理");
        AppDriver.idle(1100);
        Activity waiting = driver.openMenu(hub, "待入职");
        assertTrue(shows(waiting, "孙丽", "吴磊"));
        assertFalse(AppDriver.texts(AppDriver.screen(waiting)).contains("孙浩"));

        // her archive › 编辑: the entry filled from her record, her name retyped, her phone kept; 提交 → her record changed
        AppDriver.settle();
        Activity archive = driver.openMenu(waiting, "孙丽");
        AppDriver.settle();
        Activity edit = driver.openMenu(archive, "编辑");
        assertTrue(AppDriver.waitFor(() -> shows(edit, "13900000019", "保洁员"), 5000));
        ((EditText) edit.findViewById(R.id.et_name)).setText("孙丽娟");
        AppDriver.settle();
        AppDriver.click(AppDriver.screen(edit), "提交");
        assertTrue(AppDriver.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("孙丽娟", server.store().find("employees", "empId", joined.get("empId").getAsString()).get("realName").getAsString());
    }

    /** 调换组织's choice of this kind (项目内调动, 项目间调动): the transfer form. */
    private Activity transfer(String kind) {
        Activity hub = driver.openMenu(main, "人员管理", "调换组织");
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(AppDriver.screen(hub), kind), 5000));
        Activity transfer = driver.nextStarted(hub, 5000);
        assertTrue(shows(transfer, kind + "申请", "调动人员", "新业务组"));
        AppDriver.settle();
        return transfer;
    }

    /** 孙浩 picked from the organisation as the person moved. */
    private void pickPerson(Activity transfer) {
        Activity people = driver.openMenu(transfer, "调动人员", "东城环境服务有限公司", "朝阳区环卫直营项目部", "朝阳清扫一班");
        AppDriver.settle();
        AppDriver.click(AppDriver.screen(people), "孙浩");
        assertTrue(shows(transfer, "孙浩", "朝阳清扫一班", "保洁员"));
        AppDriver.settle();
    }

    /** Typed into the organisation picker's search, sent with the keyboard's search key. */
    private static void search(Activity picker, String keywords) {
        EditText search = picker.findViewById(R.id.search_view_edit);
        search.setText(keywords);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * The new business group picked in the organisation picker (from the hits of a search for a part
     * of its name, when one is given), then post 司机, the day, the reason; 提交: the request sent.
     */
    private JsonObject submit(Activity transfer, String group, String part) {
        Activity groups = driver.openMenu(transfer, "新业务组");
        assertTrue(shows(groups, group));
        View picked = groups.getWindow().getDecorView();
        if (part != null) {
            // another project's organisation is none of this one's
            search(groups, "西城区道路保洁项目部");
            assertTrue(shows(groups, "暂无数据"));
            search(groups, part);
            picked = groups.findViewById(R.id.searchRecyclerView);
            assertTrue(ContactsSteps.shows(picked, group, "朝阳清扫一班"));
            assertFalse(AppDriver.texts(picked).contains("东城区环卫一体化项目部"));
            JsonObject asked = server.calls("/searchReportOrgList").get(1).args();
            assertEquals(part, asked.get("keywords").getAsString());
            assertEquals("40003", asked.get("searchProjectId").getAsString());
        }
        AppDriver.settle();
        AppDriver.click(picked, group);
        assertTrue(AppDriver.waitFor(groups::isFinishing, 3000));
        shadowOf(transfer).receiveResult(groups.getIntent(), shadowOf(groups).getResultCode(), shadowOf(groups).getResultIntent());
        AppDriver.settle();
        AppDriver.click(AppDriver.screen(transfer), "新岗位");
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(AppDriver.screen(transfer), "司机"), 5000));
        AppDriver.settle();
        AppDriver.click(AppDriver.screen(transfer), "到岗日期");
        AppDriver.idle(300);
        assertTrue(AppDriver.click(AppDriver.screen(transfer), "确定"));
        ((EditText) transfer.findViewById(R.id.editText)).setText("调往项目部驾驶");
        AppDriver.settle();
        AppDriver.click(AppDriver.screen(transfer), "提交");
        assertTrue(AppDriver.waitFor(transfer::isFinishing, 5000));
        JsonObject sent = server.calls("/salary/app/employeeTransfer/add").get(0).args();
        assertEquals("20008", sent.get("employeeId").getAsString());
        assertEquals("YGZW_2", sent.get("toUserJob").getAsString());
        return sent;
    }

    @Test
    public void aTransferWaitsForItsApproval() {
        Activity transfer = transfer("项目内调动");
        // nobody chosen yet: refused before anything is sent
        AppDriver.click(AppDriver.screen(transfer), "提交");
        assertTrue(AppDriver.waitFor(() -> "调动人员不能为空".equals(ShadowToast.getTextOfLatestToast()), 3000));
        AppDriver.settle();
        pickPerson(transfer);
        JsonObject sent = submit(transfer, "朝阳区环卫直营项目部", "朝阳");
        assertEquals("90031", sent.get("toProjectOrgId").getAsString());
        assertEquals("1", sent.get("transferType").getAsString());
    }

    @Test
    public void aTransferToAnotherProjectWaitsForItsApproval() {
        Activity transfer = transfer("项目间调动");
        assertTrue(shows(transfer, "原项目", "朝阳区环卫直营项目", "新项目"));
        pickPerson(transfer);
        // no project chosen yet: its groups are not offered
        AppDriver.click(AppDriver.screen(transfer), "新业务组");
        assertTrue(AppDriver.waitFor(() -> "请先选择项目".equals(ShadowToast.getTextOfLatestToast()), 3000));
        AppDriver.settle();
        AppDriver.click(AppDriver.screen(transfer), "新项目");
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(AppDriver.screen(transfer), "东城区环卫一体化项目"), 5000));
        assertTrue(shows(transfer, "东城区环卫一体化项目"));
        AppDriver.settle();
        JsonObject sent = submit(transfer, "东城区环卫一体化项目部", null);
        assertEquals("40001", sent.get("toTbOrgId").getAsString());
        assertEquals("90011", sent.get("toProjectOrgId").getAsString());
        assertEquals("2", sent.get("transferType").getAsString());
    }

    @Test
    public void theApprovalsListTheRequests() {
        Activity approvals = driver.openMenu(main, "人员管理", "人事审批");
        assertTrue(shows(approvals, "人事审批", "入职审批", "吴磊", "审批中", "离职审批", "周敏", "已通过"));
    }

    @Test
    public void anIdCardReadFromTheAlbumFillsTheEntry() throws Exception {
        Activity entry = driver.openMenu(main, "人员管理", "办理入职");
        // the person allows the camera when asked
        shadowOf(AppDriver.app()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppDriver.idle(1100);
        Activity camera = driver.openMenu(entry, "OCR扫描录入");
        AppDriver.idle(1100);
        fromAlbum(camera, "idcard_front.jpg");
        EditText idCard = entry.findViewById(R.id.et_idcard_no);
        assertTrue(AppDriver.waitFor(() -> "110101199001011234".equals(idCard.getText().toString()), 10000));
        assertEquals("赵敏", ((EditText) entry.findViewById(R.id.et_name)).getText().toString());
    }

    /** The OCR camera's 相册: a picture of this name picked in the album, the camera then closes. */
    private static void fromAlbum(Activity camera, String name) throws java.io.IOException {
        AppDriver.click(AppDriver.screen(camera), "相册");
        android.content.Intent album = shadowOf(camera).getNextStartedActivity();
        java.io.File card = new java.io.File(java.nio.file.Files.createTempDirectory("ocr").toFile(), name);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(card)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(camera).receiveResult(album, Activity.RESULT_OK,
                new android.content.Intent().putExtra("outputList", new java.util.ArrayList<>(List.of(card.getAbsolutePath()))));
        assertTrue(AppDriver.waitFor(camera::isFinishing, 3000));
    }

    /** What the web view of a page's screen last loaded (its page, or a script the app ran on it), once it has loaded one. */
    private static String loaded(Activity page) {
        android.webkit.WebView web = WebPagesTest.webView(page.getWindow().getDecorView());
        AppDriver.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null, 5000);
        return shadowOf(web).getLastLoadedUrl();
    }

    /**
     * 办理离职 and 驾驶员证 open their personnel web pages with the session (token, account, project;
     * the licences' page whether the caller may edit); the pages' bridge calls: the leaver picked in
     * the organisation goes back to the resignation page, a driving licence read by the OCR camera
     * to the licences' page.
     */
    @Test
    public void theResignationAndDriverLicenceRowsOpenTheirPagesAndAnswerTheirBridgeCalls() throws Exception {
        Activity hub = driver.openMenu(main, "人员管理");
        assertTrue(shows(hub, "办理离职", "驾驶员证"));
        AppDriver.settle();
        Activity separation = driver.openMenu(hub, "办理离职");
        String url = loaded(separation);
        assertTrue(url, url.startsWith(Consts.HOST + "/h5/personnel-managementDist/#/personnel-separation?userToken=")
                && !url.contains("userToken=null") && url.contains("&accountId=10001&") && url.contains("&projectId=40003&"));
        AppDriver.settle();
        ((HybridImpl) WebPagesTest.bridge(separation)).getLeavers();
        Activity people = driver.nextStarted(separation, 5000);
        assertTrue(shows(people, "选择人员"));
        driver.openMenu(people, "东城环境服务有限公司", "朝阳区环卫直营项目部", "朝阳清扫一班");
        AppDriver.settle();
        AppDriver.click(AppDriver.screen(people), "孙浩");
        assertTrue(AppDriver.waitFor(people::isFinishing, 3000));
        shadowOf(separation).receiveResult(people.getIntent(), shadowOf(people).getResultCode(), shadowOf(people).getResultIntent());
        assertTrue(AppDriver.waitFor(() -> "javascript:onGetLeavers({\"empId\":\"20008\"})".equals(loaded(separation)), 5000));

        driver.returnTo(hub);
        AppDriver.settle();
        Activity licences = driver.openMenu(hub, "驾驶员证");
        url = loaded(licences);
        assertTrue(url, url.startsWith(Consts.HOST + "/h5/personnel-managementDist/#/driver-license-remind-list-inside?userToken=")
                && url.contains("&projectId=40003&") && url.endsWith("&source=1"));
        // its licence read by OCR (getNativeResult driverOcr): the camera, a picture from the album, read by the server
        shadowOf(AppDriver.app()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((BaseReceiveImpl) WebPagesTest.bridge(licences)).getNativeResult("{\"uuid\":\"d1\",\"type\":\"driverOcr\"}");
        Activity camera = driver.nextStarted(licences, 5000);
        assertEquals(3, camera.getIntent().getIntExtra("type", -1));
        AppDriver.idle(1100);
        fromAlbum(camera, "driving_license.jpg");
        shadowOf(licences).receiveResult(camera.getIntent(), shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        assertTrue(AppDriver.waitFor(() -> loaded(licences).startsWith("javascript:onGetNativeResult("), 10000));
        String answer = loaded(licences);
        assertTrue(answer, answer.contains("\"drivingLicenseNumber\":\"110101199001011234\"") && answer.contains("\"uuid\":\"d1\""));
        assertEquals("3", server.calls("UPLOAD_OCR").get(0).args().get("ocrType").getAsString());
    }
}
