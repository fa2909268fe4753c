package com.lorsalia.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.lorsalia.sdk.config.SdkConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.ui.resource.ViewIdRes;

/**
 * The seal screen asks the seal service (here a loopback one) whether the seal may be used and
 * shows the seal with its uses left.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LorsaLiaActivityTest {

    private HttpServer server;

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void showsTheSealAndItsUsesLeft() throws Exception {
        List<String> asked = new ArrayList<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/seal/apply/auth", exchange -> {
            asked.add(exchange.getRequestURI().getQuery());
            byte[] body = ("{\"code\":0,\"message\":\"SUCCESS\",\"result\":{\"auth\":{\"id\":\"A1\",\"leftCount\":3},"
                    + "\"seal\":{\"name\":\"合同章\",\"bluetooth\":\"AABBCCDDEEFF\"}}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        SdkConfig.initSdk(app);
        SdkConfig.setBaseUrl(app, "http://127.0.0.1:" + server.getAddress().getPort());

        Intent intent = new Intent(app, LorsaLiaActivity.class)
                .putExtra("businessId", "B1").putExtra("deviceNo", "D1").putExtra("account", "U1").putExtra("sealId", "S1");
        LorsaLiaActivity activity = Robolectric.buildActivity(LorsaLiaActivity.class, intent).setup().get();
        TextView name = activity.findViewById(ViewIdRes.tv_seal_name);
        for (int i = 0; i < 100 && name.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(List.of("businessId=B1&deviceNo=D1&account=U1&sealId=S1"), asked);
        assertEquals("合同章", name.getText().toString());
        assertEquals("剩余用印次数：3次", ((TextView) activity.findViewById(ViewIdRes.tv_seal_use_count)).getText().toString());
        assertTrue(activity.findViewById(ViewIdRes.start_connect).isEnabled());
    }
}
