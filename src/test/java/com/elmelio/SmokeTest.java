/*
 * Checks under Robolectric that app_name, read through the dgds module's R class, resolves to the
 * app's title text, proving resources are merged and loadable.
 */
package com.elmelio;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SmokeTest {
    @Test
    public void appNameResolves() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("环卫通", app.getString(com.elmelio.dgds.R.string.app_name));
    }
}
