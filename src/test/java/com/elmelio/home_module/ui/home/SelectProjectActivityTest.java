package com.elmelio.home_module.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.base_library.BaseApplication;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.home.view.SelectProjectActivity;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The project picker of the home page (HOME1-07), opened from the project name at its top: it lists the signed-in user's projects, a tap keeps the
 * choice among the recently used projects and closes; in setting mode the checked project becomes
 * the default on the server and in the stored project list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SelectProjectActivityTest {
    private final AppDriver driver = new AppDriver();
    private StandInServer server;

    private Activity main;

    @Before
    public void setUp() {
        server = StandInServer.start();
        main = driver.logIn("zhangwei");
        if (!(main instanceof com.elmelio.main_module.ui.main.view.MainActivity)) {
            main = driver.nextStarted(main, 10000);
            AppDriver.idle(1500);
        }
    }

    @After
    public void tearDown() {
        driver.finish();
    }

    /** The home page's project name opens the picker. */
    private Activity picker(String project) {
        AppDriver.idle(1100);
        com.elmelio.home_module.ui.setting.MineTab.closeDialogs();
        assertTrue(AppDriver.click(main.getWindow().getDecorView(), project));
        Activity picker = driver.nextStarted(main, 5000);
        assertTrue(String.valueOf(picker), picker instanceof SelectProjectActivity);
        AppDriver.idle(300);
        return picker;
    }

    /** Taps the list row that shows this text. */
    private static void tapRow(View root, String text) {
        assertTrue(text, AppDriver.click(root, text));
        AppDriver.idle(300);
    }

    @Test
    public void choosingAProjectKeepsItAsRecentlyUsed() {
        Activity picker = picker("东城区环卫一体化项目");
        List<String> texts = AppDriver.texts(AppDriver.screen(picker));
        assertTrue(texts.toString(), texts.containsAll(List.of("东城区环卫一体化项目", "西城区道路保洁项目")));
        tapRow(picker.findViewById(R.id.contentRecyclerView), "西城区道路保洁项目");
        assertTrue(picker.isFinishing());
        assertEquals("40002", Storage.getInstance().getUseProjectList().get(0).getProjectId());
        // the next opening shows it among the recently used
        Activity again = picker("西城区道路保洁项目");
        RecyclerView used = again.findViewById(R.id.useRecyclerView);
        assertEquals(View.VISIBLE, used.getVisibility());
        assertTrue(AppDriver.texts(used).contains("西城区道路保洁项目"));
    }

    @Test
    public void settingModeMakesTheCheckedProjectTheDefault() {
        Activity picker = picker("东城区环卫一体化项目");
        TextView setting = picker.findViewById(R.id.settingTextView);
        assertTrue(AppDriver.click(AppDriver.screen(picker), "设置"));
        AppDriver.idle(100);
        assertEquals("取消", setting.getText().toString());
        tapRow(picker.findViewById(R.id.contentRecyclerView), "西城区道路保洁项目");
        assertEquals("完成", setting.getText().toString());
        int before = server.calls("SET_OR_CANCEL_DEFAULT_PROJECT").size();
        AppDriver.idle(500); // the button drops a second tap within half a second
        assertTrue(AppDriver.click(AppDriver.screen(picker), "完成"));
        AppDriver.idle(100);
        assertTrue(AppDriver.click(AppDriver.screen(picker), "确定"));
        assertTrue(AppDriver.waitFor(picker::isFinishing, 10000));
        assertEquals("40002", server.calls("SET_OR_CANCEL_DEFAULT_PROJECT").get(before).text("defaultProjectId"));
        for (LoginBean.ProjectListBean project : Storage.getInstance().getLoginInfo().getProjectList()) {
            assertEquals(project.getProjectId().equals("40002"), project.isDefaultProject());
        }
    }
}
