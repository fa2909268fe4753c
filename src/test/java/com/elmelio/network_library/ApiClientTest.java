package com.elmelio.network_library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.elmelio.base_library.BaseApplication;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.network_library.model.PunchStatisticCountBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.function.BooleanSupplier;

/** ApiClient against a loopback server that answers in the backend's wire format. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ApiClientTest {
    /**
     * Started fresh before each test on a free port the OS picks, and stopped after it.
     */
    private HttpServer server;
    /**
     * The raw body every request gets, read on the server's thread at request time, so each test
     * sets it before subscribing.
     */
    private String answer;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // One handler for every path: it ignores the request and always answers 200 with the
        // current body as UTF-8 JSON.
        server.createContext("/", exchange -> {
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The client's base address is the stored "ip" entry, pointed at this server; the shared
        // client is cleared after storing it, and both are undone after each test.
        SPUtils.getInstance("ip_address").put("ip", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        ApiClient.setInstance(null);
    }

    @After
    public void stopServer() {
        server.stop(0);
        SPUtils.getInstance("ip_address").remove("ip");
        ApiClient.setInstance(null);
    }

    /**
     * Builds the backend's envelope: code and codedes as given, empty intfCode, and datas as
     * Base64 of the UTF-8 payload; for example a payload of {} becomes datas "e30=".
     */
    private static String answer(int code, String codedes, String payloadJson) {
        String datas = Base64.getEncoder().encodeToString(payloadJson.getBytes(StandardCharsets.UTF_8));
        return "{\"code\":" + code + ",\"codedes\":\"" + codedes + "\",\"intfCode\":\"\",\"datas\":\"" + datas + "\"}";
    }

    /**
     * Polls for up to 10 s of wall time: each round advances the main looper by 100 ms so posted
     * callbacks run, then sleeps 20 ms so the network thread can progress. On timeout it just
     * returns, and the assertions after it decide.
     */
    private static void runMainLooperUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    @Test
    public void encodedDatasReachesTheObserverAsTheBean() throws Exception {
        // Code 0 with a payload whose fields are strings: the observer should get them decoded
        // into the bean.
        answer = answer(0, "成功", "{\"punchCount\":\"12\",\"noPunchCount\":\"3\"}");
        HttpParams params = new HttpParams(ApiUrls.PUNCH_STATISTIC_COUNT);
        PunchStatisticCountBean[] got = new PunchStatisticCountBean[1];
        ApiClient.subscribe2(ApiClient.getInstance().getApiService().queryPunchStatisticCount(
                ApiUrls.PUNCH_STATISTIC_COUNT, ECodeUtils.encryptionCode(params.getMap())),
                new BaseResponseObserver<Response<PunchStatisticCountBean>>() {
                    @Override
                    public void onSuccess(Response<PunchStatisticCountBean> response) {
                        got[0] = response.module;
                    }

                    @Override
                    public void onError(com.elmelio.network_library.exception.ApiException e) {
                    }
                });
        runMainLooperUntil(() -> got[0] != null);

        assertEquals("12", got[0].getPunchCount());
        assertEquals("3", got[0].getNoPunchCount());
    }

    @Test
    public void errorCodeReachesTheFailurePath() throws Exception {
        // Code 3 carries its own codedes, but the failure handler is expected to receive the app's
        // string resource for code 3 instead, and success must never fire.
        answer = answer(3, "参数错误", "{}");
        HttpParams params = new HttpParams(ApiUrls.PUNCH_STATISTIC_COUNT);
        String[] failure = new String[1];
        Object[] success = new Object[1];
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().queryPunchStatisticCount(
                ApiUrls.PUNCH_STATISTIC_COUNT, ECodeUtils.encryptionCode(params.getMap())), null,
                new ResponseObserver<Response<PunchStatisticCountBean>>() {
                    @Override
                    public void onSuccess(Response<PunchStatisticCountBean> data) {
                        success[0] = data;
                    }

                    @Override
                    public void onFailure(String codedes) {
                        failure[0] = codedes;
                    }

                    @Override
                    public void onError(com.elmelio.network_library.exception.ApiException e) {
                        // Routed into the same slot so the poll also ends if the request errors;
                        // the assertion then shows the error code.
                        failure[0] = "onError " + e.getCode();
                    }
                });
        runMainLooperUntil(() -> failure[0] != null);

        assertEquals(BaseApplication.getInstance().getString(R.string.net_http_error_code3), failure[0]);
        assertNull(success[0]);
    }

    @Test
    public void failedRequestWithoutToastStillReachesTheListener() throws Exception {
        // Stopping the server first makes the connection fail, so no answer body is needed.
        server.stop(0);
        HttpParams params = new HttpParams(ApiUrls.PUNCH_STATISTIC_COUNT);
        Integer[] error = new Integer[1];
        ApiClient.subscribeWithToast(ApiClient.getInstance().getApiService().queryPunchStatisticCount(
                ApiUrls.PUNCH_STATISTIC_COUNT, ECodeUtils.encryptionCode(params.getMap())),
                new BaseResponseObserver<Response<PunchStatisticCountBean>>() {
                    @Override
                    public void onSuccess(Response<PunchStatisticCountBean> response) {
                    }

                    @Override
                    public void onError(com.elmelio.network_library.exception.ApiException e) {
                        error[0] = e.getCode();
                    }
                }, false);
        runMainLooperUntil(() -> error[0] != null);

        // The failed connection arrives at onError with code 4, even with the last argument set to
        // false.
        assertEquals(Integer.valueOf(4), error[0]);
    }
}
