package com.elmelio.standin;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** The stand-in server's own rules, through its wire format. */
public class StandInServerTest {
    private static final String TOKEN = "token-10001-zhangwei";

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    /** Auto clock-in from an unusual phone is refused with SALARY_66 until the app forces it. */
    @Test
    public void autoClockFromAnUnusualPhoneNeedsForce() throws Exception {
        String clock = "{\"clockLon\":\"116.41\",\"clockLat\":\"39.92\",\"step\":\"120\"}";
        JsonObject refused = post("/intfGateway", "{\"userToken\":\"" + TOKEN + "\",\"intfMethod\":"
                + "\"/salary/app/timeClockController/autoClock\",\"intfParam\":" + quote(clock) + "}");
        assertEquals("SALARY_66", refused.get("intfCode").getAsString());

        String forced = "{\"clockLon\":\"116.41\",\"clockLat\":\"39.92\",\"step\":\"120\",\"isForceClock\":\"1\"}";
        JsonObject clocked = post("/intfGateway", "{\"userToken\":\"" + TOKEN + "\",\"intfMethod\":"
                + "\"/salary/app/timeClockController/autoClock\",\"intfParam\":" + quote(forced) + "}");
        assertEquals(0, clocked.get("code").getAsInt());
        assertEquals("", clocked.get("intfCode").getAsString());
        JsonObject bean = payload(clocked);
        if ("0".equals(bean.get("status").getAsString())) {
            assertEquals("39.92", bean.getAsJsonObject("clockInfo").get("clockLat").getAsString());
        }
    }

    private static String quote(String json) {
        JsonObject holder = new JsonObject();
        holder.addProperty("v", json);
        return holder.get("v").toString();
    }

    private static JsonObject payload(JsonObject answer) {
        String json = new String(Base64.getDecoder().decode(answer.get("datas").getAsString()), StandardCharsets.UTF_8);
        return JsonParser.parseString(json).getAsJsonObject();
    }

    /** Posts params as the app does: form field datas = Base64 of the UTF-8 JSON. */
    static JsonObject post(String path, String paramsJson) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + StandInServer.PORT + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        String datas = Base64.getEncoder().encodeToString(paramsJson.getBytes(StandardCharsets.UTF_8));
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("datas=" + URLEncoder.encode(datas, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            in.transferTo(body);
        }
        return JsonParser.parseString(body.toString(StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
