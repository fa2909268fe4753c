package com.elmelio.message_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elmelio.common_library.routerManager.FunctionRouterHelper;
import com.elmelio.common_library.ui.webview.hybrid.HybridWebViewActivity;
import com.elmelio.common_library.utils.LoginMsgUtils;
import com.elmelio.message_module.ui.safe.fragments.DangerWorkFragment;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * Applying for danger work from the safety screen's danger-work tab: the team and category dialog,
 * then the category's notice, whose confirm works once read (countdown over, box ticked) and opens
 * the application page for that category and team.
 */
@RunWith(RobolectricTestRunner.class)
public class DangerWorkTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.close();
    }

    private static Dialog last() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        return dialogs.get(dialogs.size() - 1);
    }

    @Test
    public void theReadNoticeOpensTheApplicationForTheChosenCategoryAndTeam() throws Exception {
        StandInServer.start().reset();
        String users = new String(Files.readAllBytes(Paths.get("stubs/server/data/users.json")), StandardCharsets.UTF_8);
        LoginMsgUtils.saveMsg(new Gson().fromJson(JsonParser.parseString(users).getAsJsonArray().get(0), LoginBean.class));
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FunctionRouterHelper.goFunctionModule(home, "APPROVALTYPE020016");
        Activity safe = driver.nextStarted(home, 10000);
        assertNotNull(safe);
        // the first tab (under approval) lists its application
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(safe.getWindow().getDecorView()).contains("转运站屋顶防水维修"), 10000));

        Fragment tab = ((FragmentActivity) safe).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DangerWorkFragment).findFirst().get();
        tab.requireView().findViewById(R.id.addTextView).performClick();
        assertTrue(AppDriver.waitFor(() -> last().isShowing() && last().findViewById(R.id.typeTextView) != null, 5000));
        Dialog apply = last();
        ((EditText) apply.findViewById(R.id.editText)).setText("维修班");
        apply.findViewById(R.id.typeTextView).performClick();
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(last().getWindow().getDecorView()).contains("动火作业"), 5000));
        assertTrue(AppDriver.click(last().getWindow().getDecorView(), "动火作业"));
        AppDriver.idle(1100);
        apply.findViewById(R.id.nextTextView).performClick();

        assertTrue(AppDriver.waitFor(() -> last().isShowing()
                && AppDriver.texts(last().getWindow().getDecorView()).contains("作业前清理周边可燃物，配备灭火器，专人监护。"), 10000));
        Dialog notice = last();
        // not yet read: the countdown runs and the box is not ticked
        notice.findViewById(R.id.nextLinearLayout).performClick();
        AppDriver.idle(100);
        assertTrue(notice.isShowing());
        AppDriver.idle(1100);
        notice.findViewById(R.id.checkLinearLayout).performClick();
        AppDriver.waitFor(() -> "".contentEquals(((android.widget.TextView) notice.findViewById(R.id.countDownTextView)).getText()), 10000);
        shadowOf(safe).getNextStartedActivity();
        AppDriver.idle(1100);
        notice.findViewById(R.id.nextLinearLayout).performClick();

        Intent page = shadowOf(safe).getNextStartedActivity();
        assertEquals(HybridWebViewActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("toUrl");
        assertTrue(url, url.contains("/h5/dangerousWorkDist/#/dangerous-work") && url.contains("&workType=DH")
                && url.contains("&wokeTypeStr=动火作业") && url.contains("&applicantTeam=维修班"));
        assertNull(AppDriver.dialog());
    }
}
