package com.elmelio.home_module.ui.their;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.PatrolPhone;
import com.elmelio.home_module.ui.their.adapter.EventInfoAdapter;
import com.elmelio.home_module.ui.their.view.AddQualityEventActivity;
import com.elmelio.home_module.ui.their.view.EvaluationStatisticsActivity;
import com.elmelio.home_module.ui.their.view.EventStatisticsActivity;
import com.elmelio.home_module.ui.their.view.QualityEventDetailsActivity;
import com.elmelio.home_module.ui.their.view.TheirActivity;
import com.elmelio.home_module.ui.their.view.TheirStatisticsActivity;
import com.elmelio.network_library.model.work.InspectionWorkBean;
import com.elmelio.standin.Call;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AlbumProvider;
import com.elmelio.testing.AppDriver;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的事件 from its home tile: the inspection page lists the project's checks by state; the events
 * page lists the quality events of each tab with the counts of those being handled and the drafts,
 * and its 统计 link counts them; the evaluation page shows the project's evaluation and its scores,
 * the evaluation centre's 统计 the evaluation statistics.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class TheirTest {
    private final AppDriver driver = new AppDriver();
    private StandInServer server;
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        server = StandInServer.start().reset();
    }

    @After
    public void tearDown() {
        // a tab's list reloads 100 ms after its tap: let it run while the page still lives
        driver.finish();
        PatrolPhone.leave();
    }

    private Activity openTile() {
        Activity their = driver.openMenu(driver.logIn("zhangwei"), "我的事件");
        assertTrue(their instanceof TheirActivity);
        // the pages are added once built on a worker thread
        assertTrue(AppDriver.waitFor(() -> ((ViewGroup) their.findViewById(R.id.fl_home)).getChildCount() > 0, 10000));
        return their;
    }

    /**
     * Taps a label once it shows (the bottom bar is shown from a worker thread), a second after the
     * last tap, so that the app's double-tap guard lets it through.
     */
    private static boolean tap(View root, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        return AppDriver.waitFor(() -> AppDriver.click(root, text), 10000);
    }

    private static List<String> shown(Activity their) {
        return AppDriver.texts(their.findViewById(R.id.fl_home));
    }

    /** Whether the pages come to show this text (each text is waited for: under load the requests answer in any order). */
    private static boolean shows(Activity their, String text) {
        return AppDriver.waitFor(() -> shown(their).contains(text), 10000);
    }

    /** HOME3-17: the inspection page (the first) lists the checks waiting, then those under way. */
    @Test
    public void theInspectionPageListsTheChecksByState() {
        Activity their = openTile();
        assertTrue(shows(their, "早班路面巡检"));
        assertTrue(shows(their, "公厕巡检"));
        assertFalse(shown(their).contains("午间垃圾桶巡检"));

        assertTrue(tap(their.findViewById(R.id.fl_home), "巡检中"));
        assertTrue(shows(their, "午间垃圾桶巡检"));
        assertTrue(shows(their, "50%"));
    }

    /** HOME3-17: 更多 › 专项事件 opens the hub in its sign-in mode: the inspection page alone, titled 定点签到, with no bottom bar. */
    @Test
    public void theSpotSignInEntryShowsTheInspectionPageAlone() {
        Activity their = driver.openMenu(driver.logIn("zhangwei"), "更多", "专项事件");
        assertTrue(String.valueOf(their), their instanceof TheirActivity);
        assertTrue(shows(their, "定点签到"));
        assertTrue(shows(their, "早班路面巡检"));
        assertFalse(their.findViewById(R.id.bottomNavigationView).isShown());
    }

    /** HOME3-17: turning the phone builds the screen anew, its inspection page with its title. */
    @Test
    public void theInspectionPageKeepsItsTitleWhenThePhoneTurns() {
        Activity their = openTile();
        assertTrue(shows(their, "巡检管理"));
        their.recreate();
        AppDriver.idle(300);
        Activity turned = (Activity) ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).stream()
                .filter(a -> a instanceof TheirActivity).findFirst().get();
        assertTrue(turned != their);
        assertTrue(shows(turned, "巡检管理"));
    }

    /** HOME3-24: 已巡检 lists the group's records of the day; a record's 统计 shows its author's photos of the day by hour. */
    @Test
    public void anInspectedRecordsStatisticsCountItsAuthorsPhotosByHour() {
        Activity their = openTile();
        assertTrue(tap(their.findViewById(R.id.fl_home), "已巡检"));
        View[] row = new View[1];
        assertTrue(AppDriver.waitFor(() -> (row[0] = rowOf(frame(their), item -> item instanceof InspectionWorkBean && "李娜".equals(((InspectionWorkBean) item).getRealName()))) != null, 10000));
        assertTrue(AppDriver.click(row[0], "统计"));
        Activity statistics = driver.nextStarted(their, 10000);
        assertTrue(statistics instanceof TheirStatisticsActivity);
        BarChart chart = (BarChart) ((ViewGroup) statistics.findViewById(R.id.lin_line)).getChildAt(0);
        // 李娜's one photo of today, taken at the day's start: the first bar (0 o'clock) of the first group
        assertTrue(AppDriver.waitFor(() -> chart.getData() != null
                && ((BarDataSet) chart.getData().getDataSetByIndex(0)).getEntryForIndex(0).getY() == 1f, 10000));
        assertEquals(1f, chart.getData().getYMax(), 0f);
        assertEquals("lina", server.calls("PHOTO_COUNT_BY_HOUR").get(0).text("currentUserCode"));
    }

    /** The row (scrolled to) of the list on the screen whose item is the one wanted. */
    private static View rowOf(View view, java.util.function.Predicate<Object> wanted) {
        if (view instanceof RecyclerView && view.isShown() && view.getGlobalVisibleRect(new android.graphics.Rect())
                && ((RecyclerView) view).getAdapter() instanceof MyBaseQuickAdapter) {
            RecyclerView list = (RecyclerView) view;
            List<?> items = ((MyBaseQuickAdapter<?, ?>) list.getAdapter()).getData();
            for (int i = 0; i < items.size(); i++) {
                if (wanted.test(items.get(i))) {
                    list.scrollToPosition(i);
                    RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                    return holder == null ? null : holder.itemView;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = rowOf(((ViewGroup) view).getChildAt(i), wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** An event's row in the events page's current tab. */
    /** Taps the name of an event in the events page's current tab, once its row shows. */
    private static void tapEvent(Activity their, String name) {
        assertTrue(AppDriver.waitFor(() -> rows(their).contains(name), 10000));
        AppDriver.settle();
        assertTrue(AppDriver.click(eventList(their), name));
    }

    /** HOME3-20: an event the user handles opens from its row; 处理 needs its handling photos; 转办 hands it to the person picked. */
    @Test
    public void anEventBeingHandledIsTransferredToThePersonPicked() {
        Activity their = openTile();
        Activity detail = openEvent(their, "果皮箱破损");
        View screen = detail.getWindow().getDecorView();
        // its description and photo (1 of 8), no handling photo yet
        assertTrue(AppDriver.texts(screen).contains("果皮箱侧板脱落"));
        assertTrue(AppDriver.texts(screen).contains("1/8"));

        AppDriver.idle(1100);
        assertTrue(AppDriver.click(screen, "处理"));
        assertTrue(AppDriver.waitFor(() -> "事件1的处理照片不能为空!".equals(ShadowToast.getTextOfLatestToast()), 5000));
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(screen, "转办"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.dialog() != null && AppDriver.click(AppDriver.screen(detail), "李娜"), 10000));
        int lists = server.calls("QUALITY_EVENT_LIST").size();
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(AppDriver.screen(detail), "确定"), 5000));
        assertTrue(AppDriver.waitFor(detail::isFinishing, 10000));
        Call transfer = server.calls("TRANSFER_QUALITY_EVENT").get(0);
        assertEquals("97101", transfer.text("eventId"));
        assertEquals("[\"lina\"]", transfer.args().get("transferUserCodeList").toString());
        // the events page asks its lists again
        assertTrue(AppDriver.waitFor(() -> server.calls("QUALITY_EVENT_LIST").size() > lists, 10000));
    }

    /** An event of the events page (its 待处理 tab), opened by a tap on its name in its row: its detail, once its 转办 shows. */
    private Activity openEvent(Activity their, String name) {
        assertTrue(tap(their.findViewById(R.id.bottomNavigationView), "事件"));
        tapEvent(their, name);
        Activity detail = driver.nextStarted(their, 10000);
        assertTrue(detail instanceof QualityEventDetailsActivity);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(detail.getWindow().getDecorView()).contains("转办"), 10000));
        return detail;
    }

    /**
     * HOME3-20: the user handles an event: its handling photo from the album through the app's
     * picker, 处理, the person who accepts it (himself) picked and confirmed; it waits under 全部 as
     * 待审批 (its course lists its report and handling); there he accepts it as 已完成, and it moves to 已处理.
     */
    @Test
    public void anEventIsHandledAndAcceptedIntoTheDone() throws Exception {
        PatrolPhone.withAlbum(folder.getRoot());
        Activity their = openTile();
        Activity detail = openEvent(their, "果皮箱破损");
        RecyclerView photos = ((ViewGroup) detail.findViewById(R.id.eventRecyclerView)).getChildAt(0).findViewById(R.id.dealRecyclerView);
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(photos, "添加照片"));
        AlbumProvider.pickFromAlbum(driver, detail);
        assertTrue(AppDriver.waitFor(() -> server.store().table("uploads").size() == 1, 10000));

        AppDriver.idle(1100);
        assertTrue(AppDriver.click(detail.getWindow().getDecorView(), "处理"));
        assertTrue(AppDriver.waitFor(() -> shownDialog() != null && AppDriver.texts(shownDialog()).containsAll(List.of("赵敏", "张伟")), 10000));
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(shownDialog(), "张伟"));
        assertTrue(AppDriver.waitFor(() -> shownDialog() != null && AppDriver.texts(shownDialog()).contains("请确认是否提交给张伟进行验收审批"), 10000));
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(shownDialog(), "确定"));
        assertTrue(AppDriver.waitFor(detail::isFinishing, 10000));
        Call handle = server.calls("HANDLE_QUALITY_EVENT").get(0);
        assertEquals("zhangwei", handle.text("examineUserCode"));
        assertTrue(handle.args().get("eventIntroduceInfos").toString().contains(server.store().table("uploads").get(0).get("url").getAsString()));
        // the events page asks again: one left to handle; under 全部 it waits for acceptance
        assertTrue(AppDriver.waitFor(() -> rows(their).contains("绿化带积存垃圾") && !rows(their).contains("果皮箱破损"), 10000));
        assertTrue(tap(their.findViewById(R.id.fl_home), "全部"));
        assertTrue(AppDriver.waitFor(() -> rows(their).contains("待审批"), 10000));

        tapEvent(their, "果皮箱破损");
        Activity accept = driver.nextStarted(their, 10000);
        View screen = accept.getWindow().getDecorView();
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(screen).containsAll(List.of("验收信息", "维持原状", "处理")), 10000));
        // its course (流程记录): reported by 李娜, handled by zhangwei for his acceptance
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(screen, "流程记录"));
        assertTrue(AppDriver.waitFor(() -> shownDialog() != null && AppDriver.texts(shownDialog()).containsAll(
                List.of("李娜", "事件上报", "果皮箱破损", "张伟", "事件处理", "提交张伟验收")), 10000));
        assertEquals("97101", server.calls("EVENT_RECORD_LOG").get(0).text("tQualityEventId"));
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(shownDialog(), "关闭"));
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(screen, "已完成"));
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(screen, "处理"));
        assertTrue(AppDriver.waitFor(accept::isFinishing, 10000));
        assertEquals("3", server.calls("HANDLE_QUALITY_EVENT").get(1).text("examineResult"));
        assertTrue(tap(their.findViewById(R.id.fl_home), "已处理"));
        assertTrue(AppDriver.waitFor(() -> rows(their).stream().filter("已完成"::equals).count() == 2, 10000));
    }

    /** HOME3-20: the user who added a handling photo and leaves by the back key keeps it (是): it is saved, not submitted. */
    @Test
    public void aHandlingPhotoIsSavedOnLeaving() throws Exception {
        PatrolPhone.withAlbum(folder.getRoot());
        Activity their = openTile();
        Activity detail = openEvent(their, "果皮箱破损");
        RecyclerView photos = ((ViewGroup) detail.findViewById(R.id.eventRecyclerView)).getChildAt(0).findViewById(R.id.dealRecyclerView);
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(photos, "添加照片"));
        AlbumProvider.pickFromAlbum(driver, detail);
        assertTrue(AppDriver.waitFor(() -> server.store().table("uploads").size() == 1, 10000));

        AppDriver.idle(1100);
        detail.onBackPressed();
        assertTrue(AppDriver.waitFor(() -> shownDialog() != null && AppDriver.texts(shownDialog()).contains("事件处理未提交,处理内容是否需要保存?"), 5000));
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(shownDialog(), "是"));
        assertTrue(AppDriver.waitFor(detail::isFinishing, 10000));
        assertEquals("保存成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("1", server.calls("HANDLE_QUALITY_EVENT").get(0).text("isStorage"));
    }

    /** HOME3-19: the user's draft opens from 草稿 in the event form; 提交 asks for the time it must be done by; 保存 keeps the name typed. */
    @Test
    public void aDraftIsSavedWithTheNameTyped() {
        Activity their = openTile();
        assertTrue(tap(their.findViewById(R.id.bottomNavigationView), "事件"));
        assertTrue(tap(their.findViewById(R.id.fl_home), "草稿"));
        tapEvent(their, "公厕地面湿滑");
        Activity form = driver.nextStarted(their, 10000);
        assertTrue(form instanceof AddQualityEventActivity);
        TextView name = form.findViewById(R.id.eventNameEditText);
        assertTrue(AppDriver.waitFor(() -> "公厕地面湿滑".contentEquals(name.getText()), 10000));

        AppDriver.idle(1100);
        assertTrue(AppDriver.click(form.getWindow().getDecorView(), "提交"));
        assertTrue(AppDriver.waitFor(() -> "请选择要求完成时间！".equals(ShadowToast.getTextOfLatestToast()), 5000));
        name.setText("公厕地面湿滑积水");
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(form.getWindow().getDecorView(), "保存"));
        assertTrue(AppDriver.waitFor(form::isFinishing, 10000));
        Call save = server.calls("SAVE_QUALITY_EVENT").get(0);
        assertEquals("97104", save.text("eventId"));
        assertEquals("公厕地面湿滑积水", save.text("eventName"));
        // the draft's handler and photos go with it
        assertEquals("[\"lina\"]", save.args().get("userCodeList").toString());
        assertTrue(save.args().get("eventIntroduceInfos").toString().contains("standin-files/seed/advertising.png"));
    }

    /** HOME3-19: the draft, given the time it must be done by (the year wheel turned to next year), is reported and leaves the drafts. */
    @Test
    public void aDraftGivenItsFinishTimeIsReported() {
        Activity their = openTile();
        assertTrue(tap(their.findViewById(R.id.bottomNavigationView), "事件"));
        assertTrue(tap(their.findViewById(R.id.fl_home), "草稿"));
        tapEvent(their, "公厕地面湿滑");
        Activity form = driver.nextStarted(their, 10000);
        assertTrue(AppDriver.waitFor(() -> "公厕地面湿滑".contentEquals(((TextView) form.findViewById(R.id.eventNameEditText)).getText()), 10000));

        AppDriver.idle(1100);
        finishNextYear(form);
        String next = "" + (java.time.LocalDate.now().getYear() + 1);
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(form.getWindow().getDecorView(), "提交"));
        assertTrue(AppDriver.waitFor(form::isFinishing, 10000));
        Call add = server.calls("ADD_QUALITY_EVENT").get(0);
        assertEquals("97104", add.text("eventId"));
        assertTrue(add.text("limitTime"), add.text("limitTime").startsWith(next + "-"));
        // the events page asks again: no draft is left
        assertTrue(AppDriver.waitFor(() -> !rows(their).contains("公厕地面湿滑") && !rows(their).contains("草稿"), 10000));
    }

    /**
     * HOME3-19: 新增事件 reports a new event: its photo from the album through the app's picker, the
     * address where the phone is, the business type, the event type, the handler, the urgency and the
     * time it must be done by (next year); it then waits under 待处理.
     */
    @Test
    public void aNewEventIsReportedAndWaitsToBeHandled() throws Exception {
        PatrolPhone.withAlbum(folder.getRoot());
        PatrolPhone.at("39.9291", "116.4171");
        Activity their = openTile();
        assertTrue(tap(their.findViewById(R.id.bottomNavigationView), "事件"));
        assertTrue(AppDriver.waitFor(() -> rows(their).containsAll(List.of("果皮箱破损", "绿化带积存垃圾")), 10000));
        assertTrue(tap(their.findViewById(R.id.fl_home), "新增事件"));
        Activity form = driver.nextStarted(their, 10000);
        assertTrue(String.valueOf(form), form instanceof AddQualityEventActivity);
        View screen = form.getWindow().getDecorView();
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(screen).contains("北京市东城区东四十条甲22号"), 10000));

        RecyclerView photos = ((ViewGroup) form.findViewById(R.id.eventRecyclerView)).getChildAt(0).findViewById(R.id.eventRecyclerView);
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(photos, "添加照片"));
        AlbumProvider.pickFromAlbum(driver, form);
        // uploaded, it shows in the event's grid beside the add button
        assertTrue(server.store().table("uploads").toString(), AppDriver.waitFor(() -> server.store().table("uploads").size() == 1
                && ((RecyclerView) ((ViewGroup) form.findViewById(R.id.eventRecyclerView)).getChildAt(0).findViewById(R.id.eventRecyclerView)).getChildCount() == 2, 10000));

        pick(form, "事件类型", "垃圾堆放");
        report(form);
        Call add = server.calls("ADD_QUALITY_EVENT").get(0);
        assertEquals("", add.text("eventId"));
        assertEquals("[\"lina\"]", add.args().get("userCodeList").toString());
        assertEquals("北京市东城区东四十条甲22号", add.text("positionAddress"));
        // the events page asks again: the new one waits first among those to handle
        assertTrue(AppDriver.waitFor(() -> rows(their).stream().filter("处理中"::equals).count() == 3, 10000));
    }

    /** Taps a form row by its label, then the choice shown in the dialog it opens. */
    private static void pick(Activity form, String row, String choice) {
        AppDriver.idle(1100);
        assertTrue(row, AppDriver.click(form.getWindow().getDecorView(), row));
        assertTrue(choice, AppDriver.waitFor(() -> shownDialog() != null && AppDriver.texts(shownDialog()).contains(choice), 10000));
        AppDriver.idle(1100);
        View dialog = shownDialog();
        assertTrue(AppDriver.click(dialog, choice));
        assertTrue(choice, AppDriver.waitFor(() -> !dialog.isShown(), 5000));
    }

    /** The window of the dialog showing last (a picker shown over the loading dialog of its request). */
    private static View shownDialog() {
        List<android.app.Dialog> dialogs = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                return dialogs.get(i).getWindow().getDecorView();
            }
        }
        return null;
    }

    /** The event form filled in (业务类型 道路保洁, handler 机扫车队/李娜, urgency 一般, done by next year) and reported (提交): it closes. */
    public static void report(Activity form) {
        pick(form, "业务类型", "道路保洁");
        pick(form, "处理人", "机扫车队/李娜");
        pick(form, "紧急度", "一般");
        AppDriver.idle(1100);
        finishNextYear(form);
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(form.getWindow().getDecorView(), "提交"));
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), AppDriver.waitFor(form::isFinishing, 10000));
    }

    /** The event form's 要求完成时间 set to next year: its picker's year wheel turned on by a person's swipe up by one row, 确定. */
    static void finishNextYear(Activity form) {
        assertTrue(AppDriver.click(form.getWindow().getDecorView(), "要求完成时间"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.dialog() != null, 5000));
        android.widget.NumberPicker year = wheel(AppDriver.screen(form));
        AppDriver.idle(300);
        year.scrollBy(0, -year.getHeight() / 2);
        AppDriver.idle(300);
        assertTrue(AppDriver.click(AppDriver.screen(form), "确定"));
    }

    /** The first wheel (the year's) of a picker. */
    private static android.widget.NumberPicker wheel(View view) {
        if (view instanceof android.widget.NumberPicker) {
            return (android.widget.NumberPicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.widget.NumberPicker found = wheel(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** HOME3-18 and 21: the events page lists those being handled with the tab counts, the done and the drafts in their tabs; its 统计 link counts the week's events. */
    @Test
    public void theEventsPageListsThoseBeingHandledWithTheCounts() {
        Activity their = openTile();
        assertTrue(tap(their.findViewById(R.id.bottomNavigationView), "事件"));
        // the two being handled (of four: one done, zhangwei's own draft), each row with its name, kind, place and time
        assertTrue(AppDriver.waitFor(() -> rows(their).containsAll(List.of("果皮箱破损", "绿化带积存垃圾")), 10000));
        List<String> handled = rows(their);
        assertEquals(handled.toString(), 2, handled.stream().filter("处理中"::equals).count());
        assertTrue(handled.toString(), handled.containsAll(List.of("设施损坏", "北京市东城区东四十条", "保洁不到位", "北京市东城区朝阳门北大街")));
        assertTrue(handled.toString(), handled.contains(java.time.LocalDate.now() + " 09:00:00"));
        // the tab bar's counts: 待处理 2, 草稿 1
        assertTrue(AppDriver.waitFor(() -> shown(their).toString().contains("待处理, 2, 已处理, 全部, 草稿, 1"), 10000));
        // 已处理: the one done; 草稿: zhangwei's own draft (another's draft is not listed)
        assertTrue(tap(their.findViewById(R.id.fl_home), "已处理"));
        assertTrue(AppDriver.waitFor(() -> rows(their).containsAll(List.of("路面油污", "已完成")) && !rows(their).contains("处理中"), 10000));
        assertTrue(tap(their.findViewById(R.id.fl_home), "草稿"));
        assertTrue(AppDriver.waitFor(() -> rows(their).containsAll(List.of("公厕地面湿滑", "草稿")) && !rows(their).contains("已完成"), 10000));

        assertTrue(tap(their.findViewById(R.id.fl_home), "统计"));
        Activity statistics = driver.nextStarted(their, 10000);
        assertTrue(statistics instanceof EventStatisticsActivity);
        TextView all = statistics.findViewById(R.id.tv_event);
        // the week's three reported events (the draft is not counted), one of them done
        assertTrue(AppDriver.waitFor(() -> "3".equals(all.getText().toString()), 10000));
        assertTrue(AppDriver.waitFor(() -> "1".equals(((TextView) statistics.findViewById(R.id.tv_processed)).getText().toString()), 10000));
        assertTrue(AppDriver.waitFor(() -> "2".equals(((TextView) statistics.findViewById(R.id.tv_untreated)).getText().toString()), 10000));
    }

    /** HOME3-23: the evaluation page shows the project's last evaluation, its rank and type scores. */
    @Test
    public void theEvaluationPageShowsTheProjectsScores() {
        Activity their = openTile();
        assertTrue(tap(their.findViewById(R.id.bottomNavigationView), "考评"));
        assertTrue(shows(their, "考评周期: 2026年11月"));
        assertTrue(shows(their, "道路保洁考评表"));
        assertTrue(shows(their, "路面保洁"));
        assertTrue(shows(their, "92.5"));
        assertTrue(shows(their, "垃圾清运"));
    }

    /** HOME3-22: the evaluation centre's 统计 opens the statistics with its filters asked at their addresses. */
    @Test
    public void theEvaluationStatisticsShowTheirFilters() {
        Activity their = openTile();
        assertTrue(tap(their.findViewById(R.id.bottomNavigationView), "考评中心"));
        assertTrue(tap(their.findViewById(R.id.fl_home), "统计"));
        Activity statistics = driver.nextStarted(their, 10000);
        assertTrue(statistics instanceof EvaluationStatisticsActivity);
        // the evaluation types at QUALITY_EVALUATE_TYPE, the tables of the projects' evaluations
        View screen = statistics.getWindow().getDecorView();
        AppDriver.settle();
        // its side drawer slides open as the screen is drawn
        assertTrue(AppDriver.click(screen, "筛选"));
        assertTrue(AppDriver.waitFor(() -> frame(statistics) == null && AppDriver.texts(screen).contains("道路保洁考评表"), 10000));
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(screen).contains("路面保洁"), 10000));
        assertFalse(server.calls("QUALITY_EVALUATE_TYPE").isEmpty());
    }

    /**
     * Draws the screen as the display does on each frame: a pager moves to the tapped tab's page
     * (and lays it out) as it is drawn.
     */
    private static View frame(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.draw(new Canvas(Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_4444)));
        return activity.findViewById(R.id.fl_home);
    }

    /** The words the events page's current tab shows in its list (the list on the screen). */
    private static List<String> rows(Activity their) {
        View list = eventList(their);
        return list == null ? List.of() : AppDriver.texts(list);
    }

    /** The events page's list on the screen (its current tab's). */
    private static View eventList(Activity their) {
        return eventList(frame(their));
    }

    private static View eventList(View view) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof EventInfoAdapter
                && view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = eventList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
