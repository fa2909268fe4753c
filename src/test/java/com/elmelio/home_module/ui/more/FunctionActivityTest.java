package com.elmelio.home_module.ui.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.common_library.adapters.home.HomeMenuAdapter;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.home.HomePageMenuBean;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * HOME4-08: 更多 lists the user's functions (queryUserMenus), each group followed by its entries;
 * an entry long-pressed is added to the home page (postAddCustomerMenu), which shows it as a tile
 * that opens its module; added again it is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class FunctionActivityTest {
    private final AppDriver driver = new AppDriver();
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInServer.start().reset();
    }

    @After
    public void tearDown() {
        driver.close();
        Storage.getInstance().clean();
    }

    /** The names of the functions the page lists. */
    private static List<String> names(Activity more) {
        RecyclerView list = more.findViewById(R.id.recyclerView);
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() > 0, 5000);
        List<String> names = new ArrayList<>();
        for (HomePageMenuBean bean : ((HomeMenuAdapter) list.getAdapter()).getData()) {
            names.add(bean.getMenuName());
        }
        return names;
    }

    /** Scrolls the list to a function and long-presses it. */
    private static void longPress(Activity more, String name) {
        RecyclerView list = more.findViewById(R.id.recyclerView);
        int position = names(more).indexOf(name);
        list.scrollToPosition(position);
        AppDriver.idle(100);
        View item = list.getLayoutManager().findViewByPosition(position);
        assertTrue(AppDriver.texts(item).contains(name));
        item.performLongClick();
        AppDriver.idle(300);
    }

    @Test
    public void anEntryLongPressedShowsOnTheHomePageAndOpensItsModule() {
        Activity main = driver.logIn("zhangwei");
        Activity more = driver.openMenu(main, "更多");
        List<String> names = names(more);
        assertTrue(names.toString(), names.containsAll(List.of("车辆服务", "添加加油", "运营统计", "经营简报", "材料管理")));
        assertFalse(AppDriver.texts(main.getWindow().getDecorView()).contains("材料管理"));

        longPress(more, "材料管理");
        assertTrue(AppDriver.waitFor(() -> !server.calls("ADD_CUSTOMER_MENU").isEmpty(), 5000));
        assertEquals("APPCGJ0145000", server.calls("ADD_CUSTOMER_MENU").get(0).text("menuCode"));
        // the call is counted as it comes; its answer's toast follows
        assertTrue(AppDriver.waitFor(() -> "已添加到首页".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // the home page reloads its menu: the new tile stands before 更多 and opens its module
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(main.getWindow().getDecorView()).contains("材料管理"), 5000));
        List<String> home = AppDriver.texts(main.getWindow().getDecorView());
        assertEquals(home.indexOf("更多") - 1, home.indexOf("材料管理"));
        assertEquals("MaterialManagerActivity", driver.openMenu(main, "材料管理").getClass().getSimpleName());

        AppDriver.idle(1100);
        longPress(more, "材料管理");
        assertTrue(AppDriver.waitFor(() -> "该功能已在首页".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void aDriverSeesHerOwnFunctions() {
        List<String> names = names(driver.openMenu(driver.logIn("lina"), "更多"));
        assertTrue(names.toString(), names.containsAll(List.of("车辆服务", "添加加油", "车辆导航", "消息公告", "我的相册")));
        assertFalse(names.toString(), names.contains("车辆运营") || names.contains("运营统计") || names.contains("材料管理"));
    }
}
