package com.elmelio.common_library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import com.elmelio.common_library.ui.webview.WebPagesTest;
import com.elmelio.common_library.ui.webview.view.WebViewActivity;
import java.time.Duration;

import com.elmelio.base_library.BaseApplication;
import com.elmelio.common_library.utils.PermissionCodeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;


import picker.widget.DatePicker;


import org.robolectric.shadows.ShadowSystemClock;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.dgds.ui.GlobalApp;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;

import org.junit.After;

/**
 * Rules the menu dispatch and the date filters rest on: role and menu codes of the login, picked dates.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class HelpersRulesTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.finish();
    }

    @Test
    public void roleAndMenuCodesComeFromTheStoredLogin() {
        StandInServer.start().reset();
        driver.logIn("zhangwei");

        assertTrue(PermissionCodeUtils.checkRoleCode("10001"));
        assertFalse(PermissionCodeUtils.checkRoleCode("10002"));
        assertTrue(PermissionCodeUtils.checkPermissionCodeList("APPCGJ0150000"));
        assertFalse(PermissionCodeUtils.checkPermissionCodeList("APPCGJ0150005"));
        assertTrue(PermissionCodeUtils.checkBottomMenuCode("APPBOTTOM02001000"));
        assertFalse(PermissionCodeUtils.checkBottomMenuCode("APPBOTTOM01003000"));
    }

    @Test
    public void pickedDateIsClampedIntoTheRangeAndPadded() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] picked = new String[3];
        DatePicker picker = new DatePicker(activity, DatePicker.YEAR_MONTH_DAY);
        picker.setRangeStart(2020, 3, 5);
        picker.setRangeEnd(2020, 4, 10);
        picker.setSelectedItem(2019, 1, 1);
        picker.setOnDatePickListener((DatePicker.OnYearMonthDayPickListener) (year, month, day) -> {
            picked[0] = year;
            picked[1] = month;
            picked[2] = day;
        });
        picker.show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        AppDriver.click(dialog.getWindow().getDecorView(), "确定");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("2020", picked[0]);
        assertEquals("03", picked[1]);
        assertEquals("05", picked[2]);
        assertFalse(dialog.isShowing());
    }

    /**
     * A second tap on an article's like within the second is dropped: the like stays given (the
     * article opened as WebPagesTest opens it).
     */
    @Test
    @Config(application = GlobalApp.class)
    public void quickSecondTapOnLikeIsNotSent() {
        StandInServer server = StandInServer.start().reset();
        Activity page = WebPagesTest.article(driver);
        assertTrue(AppDriver.waitFor(() -> server.store().find("articleCounts", "articleId", "77") != null, 10000));

        // the like button's handler twice at once, past ButterKnife's own one-frame debounce (idling the
        // looper between two taps lets threads of earlier tests move the shared clock a second on)
        WebViewActivity article = (WebViewActivity) page;
        // each test's clock starts anew while the app's last-tap time outlives it in the sandbox
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        article.lin_praise_OnClick();
        article.lin_praise_OnClick();
        TextView praise = page.findViewById(R.id.tv_praise);
        assertTrue(AppDriver.waitFor(() -> "取消点赞".contentEquals(praise.getText()), 10000));
        // a second like (or its taking back) would answer and flip the mark again
        AppDriver.idle(1000);
        assertEquals("取消点赞", praise.getText().toString());
        assertEquals("[\"10001\"]", server.store().find("articleCounts", "articleId", "77").get("praisedBy").toString());
    }

    /**
     * The project picker (the home page's project name) marks the login's default project, and only
     * it (a list row's view shown or gone by a flag).
     */
    @Test
    public void projectPickerMarksTheDefaultProjectOnly() {
        StandInServer.start().reset();
        Activity main = driver.logIn("zhangwei");
        AppDriver.settle();
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(main.getWindow().getDecorView(), "东城区环卫一体化项目"), 10000));
        Activity picker = driver.nextStarted(main, 10000);
        assertNotNull(picker);
        View list = picker.findViewById(com.elmelio.home_module.R.id.contentRecyclerView);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(list).contains("西城区道路保洁项目"), 10000));

        assertEquals(View.VISIBLE, row(list, "东城区环卫一体化项目").findViewById(R.id.defaultImageView).getVisibility());
        assertEquals(View.GONE, row(list, "西城区道路保洁项目").findViewById(R.id.defaultImageView).getVisibility());
    }

    /** The list row (a child of a RecyclerView) holding the text view that shows this text. */
    private static View row(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            View view = root;
            while (!(view.getParent() instanceof RecyclerView)) {
                view = (View) view.getParent();
            }
            return view;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = row(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
