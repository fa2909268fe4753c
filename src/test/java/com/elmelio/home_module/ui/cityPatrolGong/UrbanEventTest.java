package com.elmelio.home_module.ui.cityPatrolGong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.widgets.HorizontalView;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.PatrolPhone;
import com.elmelio.home_module.ui.cityPatrolGong.dialog.handler.SelectEventHandlerDialog;
import com.elmelio.home_module.ui.cityPatrolGong.view.AddEventGongActivity;
import com.elmelio.home_module.ui.cityPatrolGong.view.CityPatrolGongManagerActivity;
import com.elmelio.home_module.ui.cityPatrolGong.view.EventGongDetailsActivity;
import com.elmelio.home_module.ui.cityPatrolGong.view.EventGongListAllProjectActivity;
import com.elmelio.home_module.ui.cityPatrolGong.view.SelectSampleActivity;
import com.elmelio.network_library.model.home.cityPatrol.EventGongBean;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The urban events (更多 › 城管巡查): the hub's 事件 tab lists the project's events through the urban
 * gateway with each tab's count; a row opens its detail; 全部项目 lists every project's events; 上报
 * reports one.
 */
@RunWith(RobolectricTestRunner.class)
public class UrbanEventTest {
    private final AppDriver driver = new AppDriver();
    private Activity hub;
    private StandInServer server;
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        server = StandInServer.start().reset();
        // the phone's position, which the app locates and keeps at the login (the home page looks for the project around it)
        PatrolPhone.at("39.9291", "116.4171");
        hub = driver.openMenu(driver.logIn("zhangwei"), "更多", "城管巡查");
        assertTrue(String.valueOf(hub), hub instanceof CityPatrolGongManagerActivity);
    }

    @After
    public void tearDown() {
        driver.finish();
        PatrolPhone.leave();
    }

    private List<String> shown(Activity activity) {
        return AppDriver.texts(AppDriver.screen(activity));
    }

    /** Waits for the text, then taps it (a second after the last tap). */
    private void tap(Activity activity, String text) {
        assertTrue(text + ": " + shown(activity), AppDriver.waitFor(() -> shown(activity).contains(text), 10000));
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(AppDriver.screen(activity), text));
    }

    /** HOME3-09/11: the events waiting on the user, the tabs' counts, an event's detail. */
    @Test
    public void theEventsTabListsTheProjectsEventsAndOpensOne() {
        tap(hub, "事件");
        assertTrue(AppDriver.waitFor(() -> shown(hub).contains("北京市东城区东四北大街107号"), 10000));
        // 我待办的 1 (张伟 deals with it), 我上报的 1, 全部 2, 超时 1; the other project's is not listed.
        assertTrue(shown(hub).toString(), AppDriver.waitFor(() -> shown(hub).containsAll(List.of("我待办的", "1", "全部", "2")), 10000));
        assertTrue(shown(hub).contains("赵敏上报于2026-12-14 08:40:00"));
        assertFalse(shown(hub).contains("北京市西城区西单北大街120号"));

        tap(hub, "北京市东城区东四北大街107号");
        Activity detail = driver.nextStarted(hub, 10000);
        assertTrue(String.valueOf(detail), detail instanceof EventGongDetailsActivity);
        assertTrue(shown(detail).toString(), AppDriver.waitFor(() -> shown(detail).contains("人行道堆积落叶"), 10000));
        tap(detail, "基本信息");
        assertTrue(shown(detail).toString(), AppDriver.waitFor(() -> shown(detail).containsAll(
                List.of("CG20261214001", "道路不洁", "东四北大街段", "东四街道", "东四社区")), 10000));
    }

    /** HOME3-12: 全部项目 lists the events of every project. */
    @Test
    public void allProjectsListsEveryProjectsEvents() {
        tap(hub, "事件");
        tap(hub, "全部项目");
        Activity all = driver.nextStarted(hub, 10000);
        assertTrue(String.valueOf(all), all instanceof EventGongListAllProjectActivity);
        RecyclerView list = all.findViewById(R.id.recyclerView);
        assertTrue(shown(all) + " " + server.calls("/housekeep/app/caseEvent/allList"), AppDriver.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3, 10000));
        List<?> rows = ((MyBaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        assertEquals(3, rows.size());
        // newest first: the other project's (西单) comes last
        assertEquals("北京市西城区西单北大街120号", ((EventGongBean) rows.get(2)).getPositionAddress());
    }

    /**
     * HOME3-10: 上报 opens the event form: a row without its photos is refused; the far, centre and
     * near photos come from the album through the app's picker; the type is picked from the tree
     * (with its time limit); the place's map, at the position the app found at the login, offers
     * the samples nearest it; the handler is picked among the project's people; 提交 reports the
     * event, which the hub then lists as reported by the user.
     */
    @Test
    public void anEventIsReportedWithItsPhotosTypePlaceAndHandler() throws Exception {
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(AppDriver.screen(hub), "上报"));
        Activity form = driver.nextStarted(hub, 10000);
        assertTrue(String.valueOf(form), form instanceof AddEventGongActivity);
        assertTrue(shown(form).toString(), AppDriver.waitFor(() -> shown(form).containsAll(List.of("新增事件", "事件1", "事件类型", "事件处理人")), 10000));

        tap(form, "提交");
        assertTrue(AppDriver.waitFor(() -> "事件1的照片不能为空,请补充完整再操作".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000));

        PatrolPhone.withAlbum(folder.getRoot());
        String[] slots = {"远景", "中景", "近景"};
        for (int i = 0; i < slots.length; i++) {
            AppDriver.idle(1100);
            assertTrue(slots[i], AppDriver.click(AppDriver.screen(form), slots[i]));
            AlbumProvider.pickFromAlbum(driver, form);
            int uploads = i + 1;
            assertTrue(AppDriver.waitFor(() -> server.store().table("uploads").size() == uploads && AppDriver.dialog() == null, 10000));
        }
        ((EditText) form.findViewById(R.id.eventDescEditText)).setText("人行道落叶堆积");

        tap(form, "事件类型");
        for (String level : new String[]{"市容环境", "环境卫生", "道路不洁"}) {
            assertTrue(level, AppDriver.waitFor(() -> AppDriver.dialog() != null
                    && AppDriver.texts(AppDriver.dialog().getWindow().getDecorView()).contains(level), 10000));
            AppDriver.idle(1100);
            assertTrue(AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), level));
        }
        assertTrue(shown(form).toString(), AppDriver.waitFor(() -> shown(form).containsAll(List.of("道路不洁", "24小时")), 10000));

        tap(form, "事件位置");
        Activity samples = driver.nextStarted(form, 10000);
        assertTrue(String.valueOf(samples), samples instanceof SelectSampleActivity);
        // the map asks the sections of the chosen type's project to draw them, and the samples nearest the position
        assertTrue(AppDriver.waitFor(() -> !server.calls("/housekeep/app/caseEvent/listSectionByEventtype").isEmpty(), 10000));
        assertEquals("6111", server.calls("/housekeep/app/caseEvent/listSectionByEventtype").get(0).text("eventTypeChild"));
        // at once the samples nearest the position the app took at the login: the nearest first
        assertTrue(AppDriver.waitFor(() -> shown(samples).containsAll(List.of("东四十条桥下", "东四十条主干道")), 10000));
        assertEquals("39.9291", server.calls("/housekeep/app/qualityAreasInfo/listAreaSample").get(0).text("lat"));
        AppDriver.dialog().dismiss();
        // 位置 centres the map on the phone's position, whose address is looked up; 样本 asks the samples near it again
        tap(samples, "位置");
        tap(samples, "样本：");
        tap(samples, "东四十条桥下");
        assertTrue(AppDriver.waitFor(() -> shown(samples).contains("东四十条桥下"), 10000));
        tap(samples, "确定");
        // the map's answer handed back to the form, as the system does once it closes
        assertTrue(samples.isFinishing());
        shadowOf(form).receiveResult(samples.getIntent(), shadowOf(samples).getResultCode(), shadowOf(samples).getResultIntent());
        driver.returnTo(form);
        assertTrue(AppDriver.waitFor(() -> shown(form).contains("东四十条桥下"), 10000));
        // the sample's person in charge (样板负责人)
        assertEquals("李娜", String.valueOf(((HorizontalView) form.findViewById(R.id.dutyPersonView)).getText()));

        // the place's community, its street's office, the sample's handler and the institution there handle it
        assertTrue(shown(form).toString(), AppDriver.waitFor(() -> shown(form).containsAll(List.of("北京市东城区东四十条甲22号", "东四社区"))
                && shown(form).stream().anyMatch(t -> new HashSet<>(List.of(t.split("，"))).equals(
                        Set.of("东四社区居委会", "东四街道办事处", "李娜", "东城区环卫中心"))), 10000));

        // 事件处理人 opens the picker: its first tab (管家) lists the project's people, the sample's handler checked; 张伟 is added
        tap(form, "事件处理人");
        View picker = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof SelectEventHandlerDialog).findFirst().get().getWindow().getDecorView();
        assertTrue(AppDriver.texts(picker).toString(), AppDriver.waitFor(() -> AppDriver.texts(picker).containsAll(List.of("管家", "三方机构", "张伟", "13800000001")), 10000));
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(picker, "张伟"));
        assertTrue(AppDriver.texts(picker).toString(), AppDriver.waitFor(() -> AppDriver.texts(picker).contains("张伟 13800000001"), 10000));
        assertTrue(AppDriver.click(picker, "确定"));
        assertTrue(AppDriver.waitFor(() -> String.valueOf(((HorizontalView) form.findViewById(R.id.dealPersonView)).getText()).endsWith("，张伟"), 10000));

        tap(form, "提交");
        assertTrue(AppDriver.waitFor(() -> form.isFinishing(), 10000));
        Call add = server.calls("/housekeep/app/caseEvent/add").get(0);
        assertEquals("6111", add.text("eventTypeChild"));
        assertEquals("85002", add.text("areasId"));
        assertEquals("北京市东城区东四十条甲22号", add.text("positionAddress"));
        String handlers = add.args().get("handlerParams").toString();
        assertTrue(handlers, handlers.contains("\"lina\"") && handlers.contains("\"88001\"") && handlers.contains("\"88101\"") && handlers.contains("\"88201\"") && handlers.contains("\"zhangwei\""));
        String attachments = add.args().get("attachmentList").toString();
        assertTrue(attachments, attachments.contains("人行道落叶堆积") && attachments.contains("imgsFar") && attachments.contains("imgsNear"));
        // the hub's list asks again: the event shows among those the user reported
        tap(hub, "事件");
        tap(hub, "我上报的");
        assertTrue(AppDriver.waitFor(() -> shown(hub).contains("北京市东城区东四十条甲22号"), 10000));
        // its detail has the place's point: the address offers the way there
        tap(hub, "北京市东城区东四十条甲22号");
        Activity detail = driver.nextStarted(hub, 10000);
        assertTrue(AppDriver.waitFor(() -> detail.findViewById(R.id.iconAddress).getVisibility() == View.VISIBLE, 10000));
    }
}
