package com.elmelio.home_module.ui.mysalary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.elmelio.base_library.BaseApplication;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.mysalary.view.MySalaryDialogActivity;
import com.elmelio.testing.AppDriver;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** HOME1-27: 我的工资 from 更多 asks for the last four characters of the identity card, then opens the salary detail. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MySalaryTest {
    @Rule
    public final AppDriver driver = new AppDriver();

    @Test
    public void theCardsLastFourOpenTheSalaryDetail() {
        Activity main = driver.logIn("zhangwei");
        Activity salary = driver.openMenu(main, "更多", "考勤人事", "我的工资");
        assertTrue(String.valueOf(salary), salary instanceof MySalaryDialogActivity);
        EditText card = salary.findViewById(R.id.editText);

        // nothing typed: refused by the screen (a second after the menu's tap: the screen drops a tap within a second of the last)
        AppDriver.settle();
        assertTrue(AppDriver.click(salary.getWindow().getDecorView(), "确定"));
        assertEquals("请输入身份证号4位再确认", ShadowToast.getTextOfLatestToast());
        // the wrong four: refused by the server
        card.setText("1235");
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(salary.getWindow().getDecorView(), "确定"));
        assertTrue(AppDriver.waitFor(() -> "身份证号后四位不正确".equals(ShadowToast.getTextOfLatestToast()), 5000));

        card.setText("123X");
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(salary.getWindow().getDecorView(), "确定"));
        Activity detail = driver.nextStarted(salary, 5000);
        String url = detail.getIntent().getStringExtra("toUrl");
        assertTrue(String.valueOf(url), url != null && url.endsWith("/h5/attendanceDist/#/salary-detail?code=20001"));
        assertTrue(salary.isFinishing());
    }
}
