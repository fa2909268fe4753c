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
import java.security.MessageDigest;
import java.util.Base64;

/** The stand-in server's own rules, through its wire format. */
public class StandInServerTest {
    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    /** Login checks the MD5 password the login screen sends: a wrong one gets the refusal and its message. */
    @Test
    public void loginRefusesAWrongPassword() throws Exception {
        String path = StandInServer.start().endpoints().url("PHONE_LOGIN");
        JsonObject refused = post(path, "{\"loginName\":\"zhangwei\",\"loginPassword\":\"" + md5("654321") + "\"}");
        assertEquals(StartEndpoints.REFUSED, refused.get("code").getAsInt());
        assertEquals("账号或密码错误", refused.get("codedes").getAsString());

        JsonObject accepted = post(path, "{\"loginName\":\"zhangwei\",\"loginPassword\":\"" + md5("123456") + "\"}");
        assertEquals(0, accepted.get("code").getAsInt());
        assertEquals("token-10001-zhangwei", payload(accepted).get("userToken").getAsString());
    }

    private static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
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
