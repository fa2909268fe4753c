package com.elmelio.common_library.applink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;

import com.blankj.utilcode.util.SPUtils;
import com.elmelio.base_library.utils.Consts;
import com.elmelio.common_library.R;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;
import com.elmelio.testing.Servers;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;

/**
 * COM-16: links into the app, each through its entry: the carmgtscheme:// link of a web page (the
 * main screen's intent filter) and WeChat's messages (its entry activity). Push extras: MainShellTest.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLinkManagerTest {
    private final AppDriver driver = new AppDriver();

    @Before
    public void setUp() {
        Servers.start();
    }

    @After
    public void tearDown() {
        driver.close();
        AppLinkManager.getInstance().clearAppLink();
        Storage.getInstance().clean();
        SPUtils.getInstance("Const").clear();
    }

    private static String base64(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** Starts the activity the system picks for this intent (zhangwei signed in before); once the version check is answered, defers the update. */
    private Activity startAndDeferUpdate(Intent intent) {
        ResolveInfo info = AppDriver.app().getPackageManager().resolveActivity(intent, 0);
        assertNotNull("no activity takes " + intent, info);
        driver.logIn("zhangwei");
        driver.close();
        return deferUpdate(() -> driver.start(new Intent(intent).setClassName(AppDriver.app(), info.activityInfo.name)));
    }

    /** The main screen a start opens; once its version check is answered, the update deferred. */
    private static Activity deferUpdate(java.util.function.Supplier<Activity> start) {
        StandInServer server = StandInServer.start();
        int infos = server.calls("GET_USER_INFO").size();
        Activity main = start.get();
        assertTrue(AppDriver.waitFor(() -> update() != null, 10000));
        // links open once the home page's own user info (which picks its project) has come
        assertTrue(AppDriver.waitFor(() -> server.calls("GET_USER_INFO").size() > infos, 10000));
        AppDriver.idle(500);
        AppDriver.click(update().getWindow().getDecorView(), "稍候再说");
        return main;
    }

    /** The next screen the activity asks to start (waiting for it a little); null if none. */
    private static Intent opened(Activity from) {
        Intent[] found = new Intent[1];
        AppDriver.waitFor(() -> (found[0] = shadowOf(from).getNextStartedActivity()) != null, 3000);
        return found[0];
    }

    private static Dialog update() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.nextAgainTextView) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** WeChat hands a message to the app as its SDK does: to the app's entry activity, which is started here. */
    private void weChatSends(Activity from, String extInfo) {
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = new WXMediaMessage(new WXAppExtendObject(extInfo, (String) null));
        req.message.messageExt = extInfo;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = from.getPackageName();
        args.bundle = new Bundle();
        req.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        args.content = "weixin://sendreq?appid=wx";
        assertTrue(MMessageActV2.send(from, args));
        Intent sent = shadowOf(from).getNextStartedActivity();
        assertNotNull(sent);
        driver.start(sent);
    }

    @Test
    public void aPageLinkSwitchesToItsProjectAndOpensItsScreen() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("carmgtscheme://auth_activity?projectId=40002&jumpPage="
                + base64("/home/eventInfoActivity") + "&jumpPageType=1&eventId=E-31"));
        Activity main = startAndDeferUpdate(link);
        Intent opened = opened(main);
        assertNotNull(opened);
        assertTrue(opened.getComponent().getClassName().endsWith(".QualityEventDetailsActivity"));
        assertEquals("E-31", opened.getStringExtra("eventId"));
        assertEquals("40002", Storage.getInstance().getProjectId());

        // a project the login doesn't have opens nothing and keeps the project
        String project = Storage.getInstance().getProjectId();
        AppLinkManager.getInstance().h5OpenApp(main, "carmgtscheme://auth_activity?projectId=49999&jumpPage="
                + base64("/home/eventInfoActivity") + "&eventId=E-32");
        assertNull(opened(main));
        assertEquals(project, Storage.getInstance().getProjectId());
    }

    @Test
    public void aPageLinkOpensOnlyTheAppsOwnPagesAndScreens() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("carmgtscheme://auth_activity?projectId=40002&jumpPage="
                + base64("/h5/carManageDist/#/alarm") + "&jumpPageType=2"));
        Activity main = startAndDeferUpdate(link);
        Intent page = opened(main);
        assertNotNull(page);
        assertTrue(page.getStringExtra("toUrl").startsWith(Consts.HOST + "/h5/carManageDist/#/alarm?"));

        // a page of another site, or a screen that is none of the app's functions, opens nothing
        AppLinkManager.getInstance().h5OpenApp(main, "carmgtscheme://auth_activity?projectId=40002&jumpPage="
                + base64("http://other.example/alarm") + "&jumpPageType=2");
        assertNull(opened(main));
        AppLinkManager.getInstance().h5OpenApp(main, "carmgtscheme://auth_activity?projectId=40002&jumpPage="
                + base64("/home/modifyPasswordTwoActivity"));
        assertNull(opened(main));
    }

    @Test
    public void weChatMessagesOpenTheirPages() {
        Activity main = deferUpdate(() -> driver.signIn("zhangwei"));
        AppDriver.idle(300);
        shadowOf(main).clearNextStartedActivities();

        // a template message: a quality event of another project of the user
        weChatSends(main, "templateMsg=sourceType=6&Id=E-77&projectId=40002");
        Intent event = opened(main);
        assertNotNull(event);
        assertEquals("E-77", event.getStringExtra("eventId"));
        assertEquals("40002", Storage.getInstance().getProjectId());

        // a fleet link: an H5 page of the fleet system
        weChatSends(main, "carmanage=" + base64("carManageDist/#/alarm?id=5"));
        Intent page = opened(main);
        assertNotNull(page);
        assertEquals(Consts.HOST + "/h5/carManageDist/#/alarm?id=5", page.getStringExtra("toUrl"));
    }
}
