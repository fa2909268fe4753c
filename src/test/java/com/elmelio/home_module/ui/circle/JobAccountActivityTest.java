package com.elmelio.home_module.ui.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.elmelio.home_module.ui.their.TheirTest.report;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;
import java.util.List;

import com.blankj.utilcode.util.SPUtils;
import com.elmelio.base_library.BaseApplication;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.circle.adapter.WorkWorldAdapters;
import com.elmelio.home_module.ui.circle.view.JobAccountActivity;
import com.elmelio.home_module.ui.their.view.AddQualityEventActivity;
import com.elmelio.network_library.model.work.InspectionWorkBean;
import com.elmelio.standin.Call;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The job account from the home page's people figure (人员总数): the project's first group's work
 * photos of today, newest first (a record turned into an event lists it); the third tab shows those of work type 2;
 * searched by name and sorted by distance.
 * One's own record (zhangwei's, three days ago) is deleted, shared to WeChat or turned into an event.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class JobAccountActivityTest {
    private final AppDriver driver = new AppDriver();
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInServer.start().reset();
    }

    @After
    public void tearDown() {
        driver.finish();
        SPUtils.getInstance("Work").clear();
    }

    /** The job account as zhangwei opens it from the home page's figure 人员总数 (the project's first group, today). */
    private Activity open() {
        Activity main = driver.logIn("zhangwei");
        RecyclerView cards = main.findViewById(R.id.contentRecyclerView);
        assertTrue(AppDriver.waitFor(() -> {
            if (AppDriver.dialog() != null) {
                AppDriver.dialog().dismiss();
            }
            cards.scrollBy(0, 200);
            return AppDriver.click(cards, "人员总数");
        }, 20000));
        Activity account = driver.nextStarted(main, 10000);
        assertTrue(String.valueOf(account), account instanceof JobAccountActivity);
        return account;
    }

    /** The account's first page turned back to zhangwei's own record of three days ago (its day bar's previous-day button). */
    private RecyclerView ownRecord(Activity account) {
        RecyclerView all = (RecyclerView) ((ViewPager) account.findViewById(R.id.view_pager)).getChildAt(0);
        for (int day = 0; day < 3; day++) {
            AppDriver.settle();
            assertTrue(AppDriver.click(account.getWindow().getDecorView(), "前一天"));
        }
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(all).contains("北京市东城区东直门南大街"), 10000));
        AppDriver.idle(1100);
        return all;
    }

    @Test
    public void theGroupsWorkOfTheDayByTab() {
        Activity account = open();
        assertEquals("91001", SPUtils.getInstance("Work").getString("proGroupId"));
        ViewPager pages = account.findViewById(R.id.view_pager);
        RecyclerView all = (RecyclerView) pages.getChildAt(0);
        assertTrue(AppDriver.waitFor(() -> all.getAdapter() != null && all.getAdapter().getItemCount() == 2, 10000));
        // newest first
        AppDriver.waitFor(() -> !AppDriver.texts(all).isEmpty(), 5000);
        assertEquals("王强(机扫一组)", AppDriver.texts(all).get(0));
        assertTrue(AppDriver.texts(all).contains("北京市东城区南门仓"));
        // others' records: neither deleted nor turned into an event by zhangwei
        assertFalse(AppDriver.texts(all).contains("删除") || AppDriver.texts(all).contains("转事件"));

        // the record turned into an event shows it
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(all, "已转事件  详情 "));
        assertTrue(AppDriver.waitFor(() -> AppDriver.dialog() != null
                && AppDriver.texts(AppDriver.dialog().getWindow().getDecorView()).containsAll(List.of("设施损坏-公厕地面湿滑", "张伟")), 10000));
        assertEquals("92002", server.calls("WORK_CYCLE_EVENT_LIST").get(0).text("sourceId"));
        AppDriver.dialog().dismiss();
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(AppDriver.screen(account), "问题整改"));
        assertEquals(2, pages.getCurrentItem());
        assertTrue(AppDriver.waitFor(() -> !AppDriver.texts(pages).contains("北京市东城区东四十条")
                && AppDriver.texts(pages).contains("王强(机扫一组)"), 10000));
    }

    /** The names of a page's rows, in the order it lists them. */
    private static List<String> names(RecyclerView page) {
        List<String> names = new java.util.ArrayList<>();
        for (InspectionWorkBean row : ((WorkWorldAdapters) page.getAdapter()).getData()) {
            names.add(row.getRealName());
        }
        return names;
    }

    /**
     * The day's records searched by name (李: 李娜's alone, the server asked with the keywords), the
     * search cleared (清除), then sorted by 距离: farthest from the last photo first, a second tap nearest first.
     */
    @Test
    public void theDaysRecordsAreSearchedByNameAndSortedByDistance() {
        Activity account = open();
        View screen = account.getWindow().getDecorView();
        RecyclerView all = (RecyclerView) ((ViewPager) account.findViewById(R.id.view_pager)).getChildAt(0);
        assertTrue(AppDriver.waitFor(() -> names(all).equals(List.of("王强", "李娜")), 10000));
        ((EditText) account.findViewById(R.id.et_input)).setText("李");
        assertTrue(AppDriver.waitFor(() -> names(all).equals(List.of("李娜")) && AppDriver.texts(all).contains("李娜(机扫一组)"), 10000));
        assertEquals("李", last(server.calls("PERSON_WORK_LIST")).text("keywords"));
        AppDriver.settle();
        assertTrue(AppDriver.click(screen, "清除"));
        assertTrue(AppDriver.waitFor(() -> names(all).size() == 2, 10000));

        // 李娜's record 420 m from her last photo, 王强's 85 m
        AppDriver.settle();
        assertTrue(AppDriver.click(screen, "距离"));
        assertTrue(AppDriver.waitFor(() -> names(all).equals(List.of("李娜", "王强")) && AppDriver.texts(all).get(0).equals("李娜(机扫一组)"), 10000));
        AppDriver.settle();
        assertTrue(AppDriver.click(screen, "距离"));
        assertTrue(AppDriver.waitFor(() -> names(all).equals(List.of("王强", "李娜")) && AppDriver.texts(all).get(0).equals("王强(机扫一组)"), 10000));
        assertEquals("point", last(server.calls("PERSON_WORK_LIST")).text("sortField"));
        assertEquals("asc", last(server.calls("PERSON_WORK_LIST")).text("sortType"));
    }

    private static Call last(List<Call> calls) {
        return calls.get(calls.size() - 1);
    }

    /** One's own record is deleted (删除, confirmed): gone from the page and from what the server keeps. */
    @Test
    public void anOwnRecordIsDeleted() {
        RecyclerView all = ownRecord(open());
        assertTrue(AppDriver.click(all, "删除"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.dialog() != null
                && AppDriver.texts(AppDriver.dialog().getWindow().getDecorView()).contains("您确认要删除此条发布信息吗？"), 5000));
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), "确定"));
        assertTrue(AppDriver.waitFor(() -> all.getAdapter().getItemCount() == 0, 10000));
        assertEquals("92005", server.calls("WORK_DELETE").get(0).text("workId"));
        assertNull(server.store().find("workRecords", "id", "92005"));
    }

    /** A record shared (分享, 微信好友) goes to WeChat as the mini program's page of that record, with its picture. */
    @Test
    public void aRecordIsSharedToWeChat() throws ReflectiveOperationException {
        // WeChat installed, signed as the SDK checks it
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        weChat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        shadowOf(AppDriver.app().getPackageManager()).installPackage(weChat);
        RecyclerView all = ownRecord(open());
        assertTrue(AppDriver.click(all, "分享"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.dialog() != null && AppDriver.find(AppDriver.dialog().getWindow().getDecorView(), "微信好友") != null, 5000));
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), "微信好友"));
        Intent sent = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        assertEquals("这是机扫一组张伟创建的工作圈照片", sent.getStringExtra("_wxobject_title"));
        assertEquals("/pages/work/work?qsvworkid=92005&sharename=张伟", sent.getStringExtra("_wxminiprogram_path"));
        // the row's picture, at most 100 KB
        byte[] thumb = sent.getByteArrayExtra("_wxobject_thumbdata");
        assertTrue(thumb.length > 0 && thumb.length <= 100 * 1024);
    }

    /**
     * A record turned into an event (转事件, a type picked): the event form holds the record's photo,
     * place and the type; 提交 with nothing more asks for the business type and sends nothing; filled in,
     * the event goes to the server with the record as its source (kept so).
     */
    @Test
    public void anOwnRecordIsTurnedIntoAnEvent() {
        Activity account = open();
        RecyclerView all = ownRecord(account);
        assertTrue(AppDriver.click(all, "转事件"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.dialog() != null && AppDriver.find(AppDriver.dialog().getWindow().getDecorView(), "设施损坏") != null, 10000));
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), "设施损坏"));
        Activity form = driver.nextStarted(account, 10000);
        assertTrue(String.valueOf(form), form instanceof AddQualityEventActivity);
        View screen = form.getWindow().getDecorView();
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(screen).containsAll(List.of("北京市东城区东直门南大街", "东直门片区", "设施损坏")), 10000));

        AppDriver.idle(1100);
        assertTrue(AppDriver.click(screen, "提交"));
        assertTrue(AppDriver.waitFor(() -> "请选择业务类型！".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(server.calls("ADD_QUALITY_EVENT").isEmpty());
        report(form);
        Call add = server.calls("ADD_QUALITY_EVENT").get(0);
        assertEquals("1", add.text("sourceType"));
        assertEquals("92005", add.text("sourceId"));
        assertEquals("22", add.text("eventType"));
        assertTrue(add.args().get("eventIntroduceInfos").toString().contains("standin-files/seed/advertising.png"));
        assertEquals("92005", server.store().find("qualityEvents", "sourceId", "92005").get("sourceId").getAsString());
    }
}
