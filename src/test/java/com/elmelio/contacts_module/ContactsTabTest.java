package com.elmelio.contacts_module;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.elmelio.base_library.BaseApplication;
import com.elmelio.testing.AppDriver;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The 通讯录 tab of an outside project: the org tree down to a team, and a person found by the keyboard's search key opens the archive. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, qualifiers = "w360dp-h720dp-xhdpi")
public class ContactsTabTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.finish();
    }

    @Test
    public void theTreeAndTheSearchLeadToAPersonsArchive() {
        Activity main = ContactsSteps.signIn(driver, "zhangwei");
        assertTrue(AppDriver.click(AppDriver.screen(main), "通讯录"));
        View tab = main.getWindow().getDecorView();
        assertTrue(ContactsSteps.shows(tab, "东城环境服务有限公司"));
        AppDriver.click(tab, "东城环境服务有限公司");
        assertTrue(AppDriver.texts(tab).toString(), ContactsSteps.shows(tab, "东城区环卫一体化项目部", "西城区道路保洁项目部"));

        EditText search = main.findViewById(R.id.editText);
        search.setText("李娜");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View found = main.findViewById(R.id.searchRecyclerView);
        assertTrue(ContactsSteps.shows(found, "李娜"));
        AppDriver.click(found, "李娜");
        Activity archive = driver.nextStarted(main, 5000);
        assertTrue(ContactsSteps.shows(archive.getWindow().getDecorView(), "通讯录", "李娜", "工号:A0002", "13800000002"));
        // opened from the address book: no editing and no work or certificate entries
        assertFalse(AppDriver.texts(archive.getWindow().getDecorView()).contains("编辑"));
    }
}
