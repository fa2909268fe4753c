package com.elmelio.home_module.ui.pictures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.elmelio.base_library.BaseApplication;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;

import java.time.LocalDate;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * My app photos: the user's own photos grouped by day, newest first, with each day's count; the
 * settings tab keeps where new photos are saved.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PictureTabActivityTest {
    private final AppDriver driver = new AppDriver();

    @Before
    public void setUp() {
        StandInServer.start().reset();
    }

    @After
    public void tearDown() {
        driver.close();
        Storage.getInstance().clean();
    }

    @Test
    public void theUsersPhotosShowByDay() {
        Activity main = driver.logIn("zhangwei");
        Activity photos = driver.openMenu(main, "更多", "照片管理");
        View screen = photos.getWindow().getDecorView();
        String today = LocalDate.now().toString();
        String before = LocalDate.now().minusDays(2).toString();
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(screen).contains(before), 10000));
        List<String> texts = AppDriver.texts(screen);
        assertTrue(texts.toString(), texts.indexOf(today) < texts.indexOf(before));
        assertTrue(texts.contains("/2张照片"));
        assertTrue(texts.contains("/1张照片"));
        assertFalse(texts.contains(LocalDate.now().minusDays(1).toString()));
    }

    @Test
    public void theSettingsTabKeepsWherePhotosAreSaved() {
        Activity main = driver.logIn("zhangwei");
        Activity photos = driver.openMenu(main, "更多", "照片管理");
        View screen = photos.getWindow().getDecorView();
        assertTrue(AppDriver.click(screen, "设置"));
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(screen, "仅保存到手机相册"));
        assertEquals("3", SPUtils.getInstance().getString("savePicTag"));
    }
}
