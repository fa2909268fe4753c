package com.elmelio.home_module.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.elmelio.base_library.BaseApplication;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.account.view.RegisterActivity;
import com.elmelio.home_module.ui.login.view.LoginFirstActivity;
import com.elmelio.home_module.ui.setting.MineTab;
import com.elmelio.home_module.ui.login.view.LoginMobileActivity;
import com.elmelio.home_module.ui.login.view.ModifyPasswordOneActivity;
import com.elmelio.home_module.ui.login.view.ModifyPasswordTwoActivity;
import com.elmelio.main_module.ui.main.view.MainActivity;
import com.elmelio.standin.StandInServer;
import com.elmelio.standin.Users;
import com.elmelio.testing.AppDriver;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The login screen after a sign-out (Mine tab, 设置, 安全退出) and its links: SMS login (HOME1-02),
 * registering a new number (HOME1-04); the password changed from the Mine tab's 修改密码 (HOME1-03).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LoginLinksTest {
    @Rule
    public final AppDriver driver = new AppDriver();
    private final StandInServer server = StandInServer.start();

    private Activity mine() {
        return MineTab.open(driver, "zhangwei");
    }

    /** Signs zhangwei out from the Mine tab; the login screen it leads to. */
    private Activity signedOut() {
        Activity main = mine();
        assertTrue(MineTab.tap(main, "设置"));
        assertTrue(MineTab.tapPopup("安全退出"));
        return next(main, LoginFirstActivity.class);
    }

    /** The screen of this type that the app opens next (screens the signed-out main screen's late requests open are passed over). */
    private Activity next(Activity from, Class<? extends Activity> type) {
        // Polls for up to ten seconds in 50 ms idle steps, so screens opened only after an
        // asynchronous response arrives are still caught.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Robolectric's getNextStartedActivity removes the intent it returns, so each
            // non-matching intent is consumed and dropped here rather than blocking the match.
            android.content.Intent intent = org.robolectric.Shadows.shadowOf(from).getNextStartedActivity();
            if (intent == null) {
                // Intents started from an application context land on the application's queue, not
                // the activity's, so both are checked.
                intent = org.robolectric.Shadows.shadowOf(AppDriver.app()).getNextStartedActivity();
            }
            if (intent != null && type.getName().equals(intent.getComponent().getClassName())) {
                // Only the matching intent becomes a running activity through the driver, so the
                // returned screen can take clicks.
                return driver.start(intent);
            }
            AppDriver.idle(50);
        }
        throw new AssertionError("no " + type.getSimpleName() + " opened");
    }

    private Activity tapTo(Activity from, String text, Class<? extends Activity> type) {
        assertTrue(text, MineTab.tap(from, text));
        return next(from, type);
    }

    /** Asks for a code on a screen; the code the server "sent". */
    private String code(Runnable ask) {
        // Counting rows first lets the wait pass only on a row this request added; the last row is
        // then taken as its code.
        int before = server.store().table("sms").size();
        AppDriver.idle(1100);
        ask.run();
        assertTrue(AppDriver.waitFor(() -> server.store().table("sms").size() > before, 5000));
        List<JsonObject> sms = server.store().table("sms");
        return Users.field(sms.get(sms.size() - 1), "verificationCode");
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void theMobileLinkSignsInWithAnSmsCode() {
        Activity mobile = tapTo(signedOut(), "手机号登录", LoginMobileActivity.class);
        type(mobile, R.id.oneEditText, "13800000001");
        String code = code(() -> assertTrue(AppDriver.click(AppDriver.screen(mobile), "获取验证码")));
        // no code typed: refused by the screen
        AppDriver.idle(1100);
        // With the code field left empty, the screen refuses the tap with the empty-code string,
        // and no CODE_LOGIN call reaches the server.
        assertTrue(AppDriver.click(AppDriver.screen(mobile), "登 录"));
        AppDriver.idle(300);
        assertEquals(mobile.getString(R.string.base_code_not_null), ShadowToast.getTextOfLatestToast());
        assertTrue(server.calls("CODE_LOGIN").isEmpty());
        type(mobile, R.id.twoEditText, code);
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(AppDriver.screen(mobile), "登 录"));
        // Reaching the main screen, the stored account id and the code carried in the first
        // CODE_LOGIN call show the sign-in used the code just sent.
        next(mobile, MainActivity.class);
        assertEquals("10001", Storage.getInstance().getLoginInfo().getAccountId());
        assertEquals(code, server.calls("CODE_LOGIN").get(0).text("verificationCode"));
    }

    @Test
    public void theRegisterLinkRegistersANewNumberOnceTheAgreementIsAccepted() {
        Activity register = tapTo(signedOut(), "注册", RegisterActivity.class);
        type(register, R.id.et_phone, "13900000009");
        String code = code(() -> assertTrue(AppDriver.click(AppDriver.screen(register), "获取验证码")));
        type(register, R.id.et_code, code);
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(AppDriver.screen(register), "注 册"));
        AppDriver.idle(300);
        // Until the agreement box is ticked, the screen refuses to register and sends no REGISTER
        // call.
        assertEquals(register.getString(R.string.register_code_agree_protocol), ShadowToast.getTextOfLatestToast());
        assertTrue(server.calls("REGISTER").isEmpty());

        assertTrue(AppDriver.click(AppDriver.screen(register), "我已阅读并同意"));
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(AppDriver.screen(register), "注 册"));
        assertTrue(AppDriver.waitFor(register::isFinishing, 10000));
        JsonObject user = server.endpoints().users().byLoginName("13900000009");
        assertNotNull(user);
        assertEquals(Users.field(user, "accountId"), Storage.getInstance().getLoginInfo().getAccountId());
        assertTrue(Storage.getInstance().getLoginState());
    }

    @Test
    public void thePasswordIsChangedFromTheMineTabAndTheUserSignedOut() {
        Activity main = mine();
        assertTrue(MineTab.tap(main, "设置"));
        assertTrue(MineTab.tapPopup("修改密码"));
        Activity one = driver.nextStarted(main, 5000);
        assertTrue(String.valueOf(one), one instanceof ModifyPasswordOneActivity);
        // The first step is prefilled with the signed-in user's number, so the test only types the
        // code.
        assertEquals("13800000001", ((EditText) one.findViewById(R.id.oneEditText)).getText().toString());
        String code = code(() -> assertTrue(AppDriver.click(AppDriver.screen(one), "获取验证码")));
        type(one, R.id.twoEditText, code);
        AppDriver.idle(600);
        assertTrue(AppDriver.click(AppDriver.screen(one), "下一步"));
        Activity two = driver.nextStarted(one, 5000);
        assertTrue(String.valueOf(two), two instanceof ModifyPasswordTwoActivity);

        // too short for the password rules
        type(two, R.id.oneEditText, "Ab@1234");
        type(two, R.id.twoEditText, "Ab@1234");
        assertTrue(AppDriver.click(AppDriver.screen(two), "修改"));
        AppDriver.idle(300);
        // A seven-character password is refused on the screen with the base_pwd_not_six string.
        assertEquals(two.getString(R.string.base_pwd_not_six), ShadowToast.getTextOfLatestToast());
        type(two, R.id.oneEditText, "Ab@123456");
        type(two, R.id.twoEditText, "Ab@123457");
        AppDriver.idle(600);
        assertTrue(AppDriver.click(AppDriver.screen(two), "修改"));
        AppDriver.idle(300);
        // Matching length but differing entries are refused too; after both refusals, no
        // GET_ACTIVATION call has been made.
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        assertTrue(server.calls("GET_ACTIVATION").isEmpty());

        type(two, R.id.twoEditText, "Ab@123456");
        AppDriver.idle(600);
        assertTrue(AppDriver.click(AppDriver.screen(two), "修改"));
        // Once the entries match, the change goes through and the app opens the first login
        // screen, so the user is signed out.
        next(two, LoginFirstActivity.class);
        // md5 of Ab@123456
        assertEquals("2531bf08d65f88993e0966b747e6c1d1",
                Users.field(server.endpoints().users().byLoginName("zhangwei"), "loginPassword"));
    }
}
