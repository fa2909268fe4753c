package com.lorsalia.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.elmelio.standin.StandInServer;
import com.elmelio.testing.Servers;
import com.lorsalia.sdk.config.SdkConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.ui.resource.ViewIdRes;

/**
 * The seal screen asks the seal service (its stand-in in stubs/server) whether the seal may be used
 * for the business on the device and shows the seal with its uses left.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LorsaLiaActivityTest {

    @Test
    public void showsTheSealAndItsUsesLeft() throws Exception {
        StandInServer server = StandInServer.start().reset();
        Application app = RuntimeEnvironment.getApplication();
        SdkConfig.initSdk(app);
        Servers.start();

        Intent intent = new Intent(app, LorsaLiaActivity.class)
                .putExtra("businessId", "E70002").putExtra("deviceNo", "D-0001").putExtra("account", "zhangwei").putExtra("sealId", "97001");
        LorsaLiaActivity activity = Robolectric.buildActivity(LorsaLiaActivity.class, intent).setup().get();
        TextView name = activity.findViewById(ViewIdRes.tv_seal_name);
        for (int i = 0; i < 100 && name.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("E70002", server.calls("/seal/apply/auth").get(0).text("businessId"));
        assertEquals("东城环境服务有限公司合同专用章", name.getText().toString());
        assertEquals("剩余用印次数：3次", ((TextView) activity.findViewById(ViewIdRes.tv_seal_use_count)).getText().toString());
        assertTrue(activity.findViewById(ViewIdRes.start_connect).isEnabled());
    }
}
