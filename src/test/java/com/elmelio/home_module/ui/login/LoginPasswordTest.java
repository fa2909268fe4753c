package com.elmelio.home_module.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.elmelio.base_library.BaseApplication;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.login.view.LoginPasswordActivity;
import com.elmelio.standin.Call;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * HOME1-01: the password login screen the launcher opens (agreement accepted), against the backend stand-in. The password travels as its
 * MD5; the server's refusal is shown as it is; an empty account is refused by the screen itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LoginPasswordTest {
    private final AppDriver driver = new AppDriver();
    private StandInServer server;
    private Activity login;

    @Before
    public void setUp() {
        server = StandInServer.start();
        // preferences outlive a test inside one sandbox: start logged out
        Storage.getInstance().clean();
        // the launcher, its agreement accepted, opens the login screen
        Activity welcome = driver.launch();
        AppDriver.idle(300);
        if (AppDriver.dialog() != null) {
            AppDriver.click(AppDriver.screen(welcome), "同意");
        }
        login = driver.nextStarted(welcome, 10000);
        assertTrue(String.valueOf(login), login instanceof LoginPasswordActivity);
    }

    @After
    public void tearDown() {
        driver.finish();
    }

    /** Submits the form; returns how many login calls the server had before. */
    private int submit(String name, String password) {
        int before = server.calls("PHONE_LOGIN").size();
        ((EditText) login.findViewById(R.id.oneEditText)).setText(name);
        ((EditText) login.findViewById(R.id.twoEditText)).setText(password);
        AppDriver.click(AppDriver.screen(login), "登 录");
        return before;
    }

    @Test
    public void signInStoresTheSession() {
        int before = submit("zhangwei", "123456");
        assertTrue(AppDriver.waitFor(() -> Storage.getInstance().getLoginState(), 10000));
        assertEquals("10001", Storage.getInstance().getLoginInfo().getAccountId());
        List<Call> calls = server.calls("PHONE_LOGIN");
        assertEquals(before + 1, calls.size());
        assertEquals("e10adc3949ba59abbe56e057f20f883e", calls.get(before).text("loginPassword"));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        submit("zhangwei", "654321");
        assertTrue(AppDriver.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(Storage.getInstance().getLoginState());
    }

    @Test
    public void anEmptyAccountIsRefusedByTheScreen() {
        int before = submit(" ", "123456");
        AppDriver.idle(300);
        assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.calls("PHONE_LOGIN").size());
    }
}
