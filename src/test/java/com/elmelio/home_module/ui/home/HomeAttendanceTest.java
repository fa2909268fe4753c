package com.elmelio.home_module.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elmelio.base_library.BaseApplication;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.home.dialog.PersonnelListDialog;
import com.elmelio.home_module.ui.home.view.HomeAbsenteeismActivity;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The project's attendance by post (the home page's personnel card): each post's figures from
 * today's clock-ins; a figure opens the people behind it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class HomeAttendanceTest {
    private final AppDriver driver = new AppDriver();

    @Before
    public void setUp() {
        StandInServer.start();
        Activity login = driver.logIn("zhangwei");
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put("/home/homeAbsenteeismActivity",
                RouteMeta.build(RouteType.ACTIVITY, HomeAbsenteeismActivity.class, "/home/homeAbsenteeismActivity", "home", null, -1, Integer.MIN_VALUE)));
    }

    @After
    public void tearDown() {
        driver.close();
        Storage.getInstance().clean();
    }

    /** The list row that shows this text. */
    private static View row(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            while (!(view.getParent() instanceof RecyclerView)) {
                view = (View) view.getParent();
            }
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aPostsMissedCardsOpenThePeopleWhoMissed() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PersonnelListDialog dialog = new PersonnelListDialog(host);
        dialog.show();
        View root = dialog.getWindow().getDecorView();
        assertTrue(AppDriver.waitFor(() -> row(root, "项目经理") != null, 10000));
        // both drivers clocked in before work; the manager did not
        assertEquals("2", ((TextView) row(root, "司机").findViewById(R.id.tv_attendance)).getText().toString());
        View managers = row(root, "项目经理");
        assertEquals("0", ((TextView) managers.findViewById(R.id.tv_attendance)).getText().toString());
        assertEquals("1", ((TextView) managers.findViewById(R.id.tv_miss_card)).getText().toString());

        managers.findViewById(R.id.lin_miss_card).performClick();
        Intent[] opened = new Intent[1];
        AppDriver.waitFor(() -> (opened[0] = shadowOf(host).getNextStartedActivity()) != null, 3000);
        assertNotNull(opened[0]);
        assertEquals("3", opened[0].getStringExtra("type"));
        Activity people = driver.start(opened[0]);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(people)).contains("张伟"), 10000));
        List<String> texts = AppDriver.texts(AppDriver.screen(people));
        assertTrue(texts.toString(), texts.contains("当日缺卡") && !texts.contains("李娜"));
    }
}
