package com.elmelio.contacts_module;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.base_library.BaseApplication;
import com.elmelio.common_library.utils.PersonnelRouterHelper;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.main_module.ui.main.view.MainActivity;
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
 * A directly run project (朝阳区环卫直营项目, chosen in the home page's project picker): its people in
 * the 通讯录 tab open the inside archive; its personnel workbench (the 人员管理 tile) offers the
 * tiles of the caller's personnel codes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, qualifiers = "w360dp-h720dp-xhdpi")
public class InsideProjectTest {
    private final AppDriver driver = new AppDriver();
    private StandInServer server;
    private Activity main;

    @Before
    public void setUp() {
        server = StandInServer.start().reset();
        Activity login = driver.logIn("zhangwei");
        main = login instanceof MainActivity ? login : driver.nextStarted(login, 10000);
        AppDriver.idle(1500);
        while (AppDriver.dialog() != null) {
            AppDriver.dialog().dismiss();
        }
        AppDriver.idle(1100);
        main.findViewById(R.id.projectConstraintLayout).performClick();
        Activity picker = driver.nextStarted(main, 5000);
        AppDriver.idle(300);
        View row = find(picker.findViewById(R.id.contentRecyclerView), "朝阳区环卫直营项目");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        AppDriver.idle(1500);
        assertTrue(new PersonnelRouterHelper().isDirectlyProject());
    }

    @After
    public void tearDown() {
        driver.close();
        Storage.getInstance().clean();
        server.reset();
    }

    private static View find(View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean shows(Activity activity, String... texts) {
        return AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(activity)).containsAll(List.of(texts)), 5000);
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
    }
}
