package com.elmelio.home_module.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.home.dialog.PersonnelListDialog;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The project's attendance by post (更多 › 考勤人事, its card 项目人员出勤): the card's figures and
 * each post's from today's clock-ins; a figure opens the people behind it.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeAttendanceTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.finish();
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
        StandInServer.start().reset();
        Activity menu = driver.openMenu(driver.logIn("zhangwei"), "更多", "考勤人事");
        // the card: four people, three clocked in (75%), one missed
        View card = (View) menu.findViewById(R.id.totalPersonCountView).getParent();
        assertTrue(AppDriver.texts(card).toString(), AppDriver.waitFor(
                () -> AppDriver.texts(card).size() > 5 && AppDriver.texts(card).subList(0, 5).equals(List.of("项目人员出勤", "4", "3", "75", "1")), 10000));
        AppDriver.settle();
        driver.openMenu(menu, "项目人员出勤");
        // the posts load under a loading dialog of its own
        assertTrue(AppDriver.waitFor(() -> LargeRepairAnalysisTest.shown(PersonnelListDialog.class) != null, 5000));
        View root = LargeRepairAnalysisTest.shown(PersonnelListDialog.class).getWindow().getDecorView();
        assertTrue(AppDriver.texts(root).toString(), AppDriver.waitFor(() -> row(root, "项目经理") != null, 10000));
        // both drivers clocked in before work; the manager did not
        assertEquals("2", ((TextView) row(root, "司机").findViewById(R.id.tv_attendance)).getText().toString());
        View managers = row(root, "项目经理");
        assertEquals("0", ((TextView) managers.findViewById(R.id.tv_attendance)).getText().toString());
        assertEquals("1", ((TextView) managers.findViewById(R.id.tv_miss_card)).getText().toString());

        AppDriver.settle();
        assertTrue(AppDriver.click(managers, "1")); // the missed cards' count
        Activity people = driver.nextStarted(menu, 5000);
        assertEquals("3", people.getIntent().getStringExtra("type"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(people)).contains("张伟"), 10000));
        List<String> texts = AppDriver.texts(AppDriver.screen(people));
        assertTrue(texts.toString(), texts.contains("当日缺卡") && !texts.contains("李娜"));
    }
}
