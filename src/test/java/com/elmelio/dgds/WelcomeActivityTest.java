/*
 * Drives the launcher's first screen through both answers to the agreement prompt, clearing the
 * stored agreement before each test so the prompt always shows. Tapping 同意 must make the login
 * screen the next activity started. Tapping 不同意 must finish the screen, and a SecurityManager
 * turns the app's System.exit into an exception so the exit code can be read without stopping the
 * JVM.
 */
package com.elmelio.dgds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.elmelio.common_library.R;
import com.elmelio.testing.AppDriver;
import com.elmelio.testing.Servers;

import org.junit.Before;
import com.blankj.utilcode.util.SPUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.Permission;

/** START-01: the launcher shows the agreement; accepting it leads to the login screen, declining it closes the app. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    private final AppDriver driver = new AppDriver();

    @Before
    public void server() {
        Servers.start();
        // the agreement accepted in another test outlives it in the sandbox's preferences
        SPUtils.getInstance("Const").clear();
    }

    @Test
    public void acceptingTheAgreementLeadsToLogin() {
        Activity welcome = driver.launch();
        assertTrue(AppDriver.texts(AppDriver.screen(welcome)).contains("服务协议和隐私政策"));
        assertTrue(AppDriver.click(AppDriver.screen(welcome), "同意"));
        Activity next = driver.nextStarted(welcome, 10000);
        // Comparing simple names with a null guard turns "nothing started" into a plain mismatch
        // instead of a NullPointerException.
        assertEquals("LoginPasswordActivity", next == null ? null : next.getClass().getSimpleName());
    }

    @Test
    @SuppressWarnings("removal")
    public void decliningTheAgreementClosesTheApp() {
        Activity welcome = driver.launch();
        int[] status = {-1};
        SecurityManager previous = System.getSecurityManager();
        // checkExit records the code and throws, so the exit unwinds back into the click.
        // checkPermission is left empty so installing and restoring the manager are not refused.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit " + code);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            AppDriver.click(AppDriver.screen(welcome), "不同意");
        } catch (SecurityException expected) {
            // the app asked the JVM to exit
        } finally {
            // Restored in finally so later tests run without the exit trap.
            System.setSecurityManager(previous);
        }
        assertTrue(welcome.isFinishing());
        assertEquals(0, status[0]);
    }
}
