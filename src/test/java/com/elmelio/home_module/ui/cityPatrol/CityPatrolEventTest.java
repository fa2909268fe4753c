/*
 * Exercises the city patrol screens end to end against a server that is reset before each test.
 * The device is placed at a fixed location, and a temporary folder is used as the photo album.
 * Each test signs a user in and opens 更多 › 城市巡查 through openTile. It then taps by text through the
 * list, the report form (PatrolAddActivity) and the event page (PatrolEventInfoActivity), and
 * finally checks what the server recorded through server.calls and its store. photoFromAlbum adds
 * photos: it waits for exactly one new upload and returns that upload's id, so the sent request
 * can be matched against it. confirm handles the confirmation dialogs.
 */
package com.elmelio.home_module.ui.cityPatrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.PatrolPhone;
import com.elmelio.home_module.ui.cityPatrol.view.CityPatrolManagerActivity;
import com.elmelio.home_module.ui.cityPatrol.view.PatrolAddActivity;
import com.elmelio.home_module.ui.cityPatrol.view.PatrolEventInfoActivity;
import com.elmelio.standin.Call;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AlbumProvider;
import com.elmelio.testing.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * City patrol events, opened from 更多 › 城市巡查: the list shows the server's events; an
 * event reported in the located key area reaches the server with what was entered and is listed;
 * its responsible person arrives (confirming when outside the area) and handles it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class CityPatrolEventTest {
    private final AppDriver driver = new AppDriver();
    /**
     * JUnit creates this folder before each test and deletes it after; setUp makes its root the
     * album.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset();
        // Set before any activity starts, because each test's first step is openTile.
        PatrolPhone.withAlbum(folder.getRoot());
        // the device stands at the first key area (东长安街段)
        PatrolPhone.at("39.908823", "116.397470");
    }

    @After
    public void tearDown() {
        driver.finish();
        // Paired with the withAlbum and at calls in setUp.
        PatrolPhone.leave();
    }

    /** Signs a seed user in and opens 更多 › 城市巡查. */
    static Activity openTile(AppDriver driver, String user) {
        // The assertion message is the activity actually reached, which shows where navigation
        // went when it is not the list.
        Activity screen = driver.openMenu(driver.logIn(user), "更多", "城市巡查");
        assertTrue(String.valueOf(screen), screen instanceof CityPatrolManagerActivity);
        return screen;
    }

    /** A photo from the album: a grid's add button, 从相册选择, the picture ticked in the app's picker; the id of its upload. */
    private String photoFromAlbum(Activity screen, int grid) {
        // Uploads are counted first, so the new upload is the row at this index. For example, with
        // 2 rows before, the picked photo's row is index 2, and the wait ends when the size
        // reaches 3.
        int uploads = server.store().table("uploads").size();
        RecyclerView photos = screen.findViewById(grid);
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(photos, "添加照片"));
        AlbumProvider.pickFromAlbum(driver, screen);
        // Also waits until no dialog is shown, so anything opened during the pick or upload is
        // closed before the caller taps again.
        assertTrue(AppDriver.waitFor(() -> server.store().table("uploads").size() == uploads + 1 && AppDriver.dialog() == null, 10000));
        return server.store().table("uploads").get(uploads).get("id").getAsString();
    }

    @Test
    public void aReportedEventReachesTheServerAndIsListed() throws Exception {
        Activity list = openTile(driver, "zhangwei");
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(list)).contains("北京市东城区王府井大街1号"), 10000));
        assertTrue(AppDriver.texts(AppDriver.screen(list)).containsAll(List.of("巡查事件", "巡查地图")));

        AppDriver.idle(1100);
        assertTrue(AppDriver.click(AppDriver.screen(list), "上报事件"));
        Activity add = driver.nextStarted(list, 10000);
        assertTrue(add instanceof PatrolAddActivity);
        // the located key area fills the form: its type, handling side and responsible people
        TextView area = add.findViewById(R.id.tv_area);
        // The area is filled asynchronously from the location, so it is polled. The other fields
        // are read only after that, once they have come with the area.
        assertTrue(AppDriver.waitFor(() -> "东长安街段".equals(area.getText().toString()), 10000));
        assertEquals("道路积水", ((TextView) add.findViewById(R.id.tv_event)).getText().toString());
        assertEquals("李娜", ((TextView) add.findViewById(R.id.tv_reliable)).getText().toString());
        assertEquals("东城区环卫一体化项目部", ((TextView) add.findViewById(R.id.tv_handler)).getText().toString());

        // a report without a photo is stopped before it is sent
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(add), "提交"));
        // Validation runs in order: photo first, then priority. Each toast is read right after the
        // click, without waiting.
        assertEquals("请选择照片！", ShadowToast.getTextOfLatestToast());
        String photo = photoFromAlbum(add, R.id.rv_photo_patrol);
        // nor without a priority
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(add), "提交"));
        assertEquals("请选择紧急度！", ShadowToast.getTextOfLatestToast());
        // Neither rejected submit produced an ADD_CITY_EVENT call.
        assertTrue(server.calls("ADD_CITY_EVENT").isEmpty());

        AppDriver.idle(1100);
        assertTrue(AppDriver.click(AppDriver.screen(add), "紧急度"));
        // The pick of 紧急 arrives in the request below as priority 1.
        assertTrue(AppDriver.waitFor(() -> AppDriver.dialog() != null && AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), "紧急"), 10000));
        ((EditText) add.findViewById(R.id.et_desc)).setText("路面大面积积水");
        ((EditText) add.findViewById(R.id.et_workload)).setText("2小时");
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(add), "提交"));
        // Sending ends with the form finishing, so the recorded call is read only after that.
        assertTrue(AppDriver.waitFor(add::isFinishing, 10000));

        Call sent = server.calls("ADD_CITY_EVENT").get(0);
        assertEquals("11", sent.text("eventType"));
        assertEquals("95001", sent.text("areasId"));
        assertEquals("1", sent.text("priority"));
        assertEquals("路面大面积积水", sent.text("eventIntroduce"));
        assertEquals("2小时", sent.text("workload"));
        // leaderList holds the responsible person's id that the form took from the area.
        // photoList's first id must be the upload made above.
        assertEquals("[\"20002\"]", sent.args().get("leaderList").toString());
        assertEquals(photo, sent.args().getAsJsonArray("photoList").get(0).getAsJsonObject().get("id").getAsString());
        assertNotNull(sent.str("positionAddress"));
        // the list reloads with the new event
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(list)).contains("道路积水"), 10000));
    }

    /** A key area picked from the area list (重点区域) once searched fills the form with it and its responsible people. */
    @Test
    public void anAreaPickedFromTheSearchedListFillsTheForm() {
        Activity list = openTile(driver, "zhangwei");
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(AppDriver.screen(list), "上报事件"));
        Activity add = driver.nextStarted(list, 10000);
        TextView area = add.findViewById(R.id.tv_area);
        assertTrue(AppDriver.waitFor(() -> "东长安街段".equals(area.getText().toString()), 10000));

        AppDriver.idle(1100);
        assertTrue(AppDriver.click(AppDriver.screen(add), "重点区域"));
        // Waits until the dialog is up and lists the located area.
        assertTrue(AppDriver.waitFor(() -> AppDriver.dialog() != null && AppDriver.texts(AppDriver.screen(add)).contains("东长安街段"), 10000));
        View areas = AppDriver.screen(add);
        ((EditText) areas.findViewById(R.id.et_search)).setText("东长");
        // Typing 东长 filters the list, and settle lets the filtered rows lay out before the tap.
        AppDriver.settle();
        assertTrue(AppDriver.click(areas, "东长安街段"));
        // The form's fields are read straight after the tap, without waiting.
        assertEquals("东长安街段", area.getText().toString());
        assertEquals("李娜", ((TextView) add.findViewById(R.id.tv_reliable)).getText().toString());
    }

    /** Confirms the PubDialog that shows this message. */
    private static void confirm(String message) {
        // Waits for a dialog showing this exact message, then taps 确定. The 100 ms idle lets what
        // follows start before the caller's next wait.
        assertTrue(AppDriver.waitFor(() -> AppDriver.dialog() != null
                && AppDriver.texts(AppDriver.dialog().getWindow().getDecorView()).contains(message), 10000));
        assertTrue(AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), "确定"));
        AppDriver.idle(100);
    }

    @Test
    public void theResponsibleArrivesOutsideTheAreaOnConfirmingAndHandlesTheEvent() throws Exception {
        // zhaomin acts as the arriving person here, and her name later shows as the one who
        // arrived.
        Activity list = openTile(driver, "zhaomin");
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(AppDriver.screen(list), "北京市东城区王府井大街1号"), 10000));
        Activity info = driver.nextStarted(list, 10000);
        assertTrue(info instanceof PatrolEventInfoActivity);
        Button button = info.findViewById(R.id.btn_add);
        // a reported event waits for its responsible person to arrive
        assertTrue(AppDriver.waitFor(() -> "已到达".equals(button.getText().toString()) && button.isShown(), 10000));
        assertEquals("垃圾堆放", ((TextView) info.findViewById(R.id.tv_event)).getText().toString());
        assertEquals("王强", ((TextView) info.findViewById(R.id.tv_name)).getText().toString());

        assertTrue(AppDriver.click(AppDriver.screen(info), "已到达"));
        // An arrival without a photo is refused with a toast before any confirmation is shown.
        assertEquals("请上传已到达照片！", ShadowToast.getTextOfLatestToast());
        String arrived = photoFromAlbum(info, R.id.rv_imgs);
        assertTrue(AppDriver.click(AppDriver.screen(info), "已到达"));
        // Two dialogs follow in a row: the app's own confirmation, then the out-of-area question.
        confirm("请确认是否到达!");
        // the device stands about 1.5 km from the area: the server asks, the user goes on
        confirm("超过区域，请确认是否继续!");
        List<Call> arrivals = server.calls("ARRIVAL_CITY_EVENT");
        // Exactly two arrival calls are made. The first, with checkFlag true, gets the out-of-area
        // answer. The second is sent after the user goes on; it carries false, the photo and the
        // position.
        assertEquals(2, arrivals.size());
        assertEquals("true", arrivals.get(0).text("checkFlag"));
        assertEquals("false", arrivals.get(1).text("checkFlag"));
        assertEquals(arrived, arrivals.get(1).args().getAsJsonArray("arrivalImgList").get(0).getAsJsonObject().get("id").getAsString());
        // Latitude is compared as a number within 1e-6, so how the sent string is formatted does
        // not matter.
        assertEquals(39.908823, Double.parseDouble(arrivals.get(1).text("positionLat")), 1e-6);

        // reloaded as arrived: the handling form is open
        assertTrue(AppDriver.waitFor(() -> "提交".equals(button.getText().toString()) && button.isShown(), 10000));
        assertEquals("赵敏", ((TextView) info.findViewById(R.id.tv_arrival_name)).getText().toString());
        assertTrue(info.findViewById(R.id.tv_arrival_address_flag).isShown());
        RecyclerView handled = info.findViewById(R.id.rv_photo);
        // Waits for the handled-photo grid to lay out, so that photoFromAlbum can tap its 添加照片
        // button.
        assertTrue(AppDriver.waitFor(() -> handled.getChildCount() > 0, 10000));
        String after = photoFromAlbum(info, R.id.rv_photo);
        ((EditText) info.findViewById(R.id.et_descs)).setText("已清运完毕");
        assertTrue(AppDriver.click(AppDriver.screen(info), "提交"));
        confirm("请确认是否提交!");
        assertTrue(AppDriver.waitFor(info::isFinishing, 10000));
        Call handle = server.calls("HANDLE_CITY_EVENT").get(0);
        // 96001 is the event that was opened from the list by its address.
        assertEquals("96001", handle.text("eventId"));
        assertEquals("已清运完毕", handle.text("eventassignIntroduce"));
        assertEquals(after, handle.args().getAsJsonArray("afterHandleImgList").get(0).getAsJsonObject().get("id").getAsString());

        // the handled event opens read-only with who handled it
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(AppDriver.screen(list), "北京市东城区王府井大街1号"), 10000));
        Activity done = driver.nextStarted(list, 10000);
        TextView handler = done.findViewById(R.id.tv_handle_name);
        assertTrue(AppDriver.waitFor(() -> "赵敏".equals(handler.getText().toString()), 10000));
        assertTrue(AppDriver.texts(AppDriver.screen(done)).contains("已清运完毕"));
    }

    @Test
    public void aRevokedEventBecomesTheReportersDraftAndCanBeDeleted() throws Exception {
        Activity list = openTile(driver, "zhangwei");
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(AppDriver.screen(list), "北京市东城区东长安街2号"), 10000));
        Activity info = driver.nextStarted(list, 10000);
        assertTrue(info instanceof PatrolEventInfoActivity);
        // the reporter may withdraw an event nobody has reached yet
        assertTrue(AppDriver.waitFor(() -> info.findViewById(R.id.btn_withdraw).isShown(), 10000));
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(info), "撤回"));
        confirm("是否撤回!");
        assertTrue(AppDriver.waitFor(info::isFinishing, 10000));
        assertEquals("96002", server.calls("REVOKE_CITY_EVENT").get(0).text("eventId"));

        // a draft opens in the report form, filled from the server
        AppDriver.idle(500);
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(AppDriver.screen(list), "北京市东城区东长安街2号"), 10000));
        Activity draft = driver.nextStarted(list, 10000);
        // The same row now opens the report form instead of the info page.
        assertTrue(draft instanceof PatrolAddActivity);
        EditText desc = draft.findViewById(R.id.et_desc);
        assertTrue(AppDriver.waitFor(() -> "井盖周边积水".equals(desc.getText().toString()), 10000));
        assertEquals("紧急", ((TextView) draft.findViewById(R.id.tv_priority)).getText().toString());
        assertTrue(draft.findViewById(R.id.btn_del).isShown());
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(AppDriver.screen(draft), "删除"));
        confirm("是否删除!");
        assertTrue(AppDriver.waitFor(draft::isFinishing, 10000));
        // Both texts are checked, so a list that is empty while reloading cannot pass: the deleted
        // event is gone and the other one remains.
        assertTrue(AppDriver.waitFor(() -> !AppDriver.texts(AppDriver.screen(list)).contains("北京市东城区东长安街2号")
                && AppDriver.texts(AppDriver.screen(list)).contains("北京市东城区王府井大街1号"), 10000));
        assertEquals("96002", server.calls("DELETE_CITY_EVENT").get(0).text("eventId"));
    }

    /** 巡查地图: its tab 已到达 asks for the events reached (eventState 4), 未到达 again for those not; 巡查区域 asks for the key areas to draw. */
    @Test
    public void theMapShowsTheEventsOfItsTabAndTheAreas() {
        Activity list = openTile(driver, "zhangwei");
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(list), "巡查地图"));
        // The map page's own 已到达 tab is awaited before it is tapped.
        assertTrue(AppDriver.waitFor(() -> AppDriver.find(AppDriver.screen(list), "已到达") != null, 10000));
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(list), "已到达"));
        // Only the latest list call counts, because the list asked earlier. last returns null so
        // this can poll before any call is recorded.
        assertTrue(AppDriver.waitFor(() -> last("CITY_EVENT_LIST") != null && "4".equals(last("CITY_EVENT_LIST").text("eventState")), 10000));
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(list), "未到达"));
        assertTrue(AppDriver.waitFor(() -> "1".equals(last("CITY_EVENT_LIST").text("eventState")), 10000));
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(list), "巡查区域"));
        // Only checks that the areas were asked for at least once.
        assertTrue(AppDriver.waitFor(() -> !server.calls("CITY_AREA_LIST").isEmpty(), 10000));
    }

    private Call last(String endpoint) {
        // Returns null for an endpoint not yet called, where get on an empty list would throw.
        List<Call> calls = server.calls(endpoint);
        return calls.isEmpty() ? null : calls.get(calls.size() - 1);
    }

    @Test
    public void theListKeepsToTheEventTypesPickedInItsFilter() throws Exception {
        Activity list = openTile(driver, "zhangwei");
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(list)).contains("北京市东城区东长安街2号")
                && AppDriver.texts(AppDriver.screen(list)).contains("北京市东城区王府井大街1号"), 10000));
        assertTrue(AppDriver.click(AppDriver.screen(list), "筛选"));
        // The filter opens in a PopupWindow, not a dialog, so it is reached through the
        // application shadow's latest popup.
        assertTrue(AppDriver.waitFor(() -> shadowOf(AppDriver.app()).getLatestPopupWindow() != null, 10000));
        View filter = shadowOf(AppDriver.app()).getLatestPopupWindow().getContentView();
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(filter).contains("事件类型(可多选)"), 10000));
        // 垃圾堆放 goes out as event type 12 in eventTypeList, as the last list call shows.
        assertTrue(AppDriver.click(filter, "垃圾堆放"));
        assertTrue(AppDriver.click(filter, "确定"));

        // Both conditions are awaited: the 东长安街2号 event leaves the list and the 王府井大街1号 one (垃圾堆放)
        // stays.
        assertTrue(AppDriver.waitFor(() -> !AppDriver.texts(AppDriver.screen(list)).contains("北京市东城区东长安街2号")
                && AppDriver.texts(AppDriver.screen(list)).contains("北京市东城区王府井大街1号"), 10000));
        List<Call> lists = server.calls("CITY_EVENT_LIST");
        assertEquals("[\"12\"]", lists.get(lists.size() - 1).args().get("eventTypeList").toString());
    }
}
