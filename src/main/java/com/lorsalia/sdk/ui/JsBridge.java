/*
 * Connects a web page to native sealing through a JavaScript interface named "android".
 * attachWebView stores the context and view and registers the singleton on either the platform
 * WebView or the com.tencent.smtt.sdk WebView; it must run before the bridge methods, which rely
 * on that stored context. Each call from JS parses its JSON parameters and replies through callJs,
 * which runs window.jsBridge.callBacks[funcId](result) on the main thread. The seal call also
 * saves the token, address and user id into SdkConfig and launches the sealing activity.
 */
package com.lorsalia.sdk.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.lorsalia.sdk.config.SdkConfig;
import com.lorsalia.sdk.net.model.QYSJsParamsBean;
import com.lorsalia.sdk.util.JsonResponse;

public class JsBridge {

    private Context context;
    private View webView;
    private static JsBridge instance;
    /**
     * Created on the main looper when the class loads, so posts from JavascriptInterface methods,
     * which WebView runs off the UI thread, go to the UI thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    private JsBridge() {
    }

    /**
     * Lazily creates the single shared instance; attachWebView registers this same instance with
     * the page.
     */
    public static JsBridge getInstance() {
        if (instance == null) {
            instance = new JsBridge();
        }
        return instance;
    }

    private QYSJsParamsBean parseParams(String paramsJson) {
        return JsonUtil.fromJson(paramsJson, QYSJsParamsBean.class);
    }

    /**
     * Returns true only when the device has the Bluetooth LE feature and, on API 18 or later, the
     * BluetoothManager returns an adapter; it does not check whether Bluetooth is switched on.
     */
    public boolean isBluetoothSupported() {
        //蓝牙是否可用
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            return false;
        }
        BluetoothAdapter btAdapter;
        BluetoothManager btManager;
        //判断设备是否支持低功耗蓝牙
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // BluetoothManager only exists from API 18, so older devices fall through to false.
            btManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            btAdapter = btManager.getAdapter();
            if (btAdapter == null) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * 启动蓝牙电子签章界面
     *
     * @param bean 数据源
     */
    public void startSealActivity(QYSJsParamsBean bean) {
        // Without an attached context no Intent can be built, so the call only logs.
        if (context == null) {
            Log.e("QYS", "qysStartSealUsing mContext == null");
            return;
        }

        // Copies the four seal arguments into extras read by LorsaLiaActivity; the caller must
        // supply a bean whose args are non-null.
        Intent intent = new Intent(context, LorsaLiaActivity.class);
        intent.putExtra("sealId", bean.getArgs().getSealId());
        intent.putExtra("businessId", bean.getArgs().getBusinessId());
        intent.putExtra("deviceNo", bean.getArgs().getDeviceNo());
        intent.putExtra("account", bean.getArgs().getAccount());

        // 拍照延时时间
        try {
            String snapDelay = bean.getArgs().getSnapDelay();
            if (!TextUtils.isEmpty(snapDelay)) {
                // The delay comes in seconds as text and is stored in milliseconds, so "1.5"
                // becomes 1500; zero, negative or unparsable values leave the extra unset.
                double delay = Double.parseDouble(snapDelay);
                if (delay > 0) {
                    intent.putExtra("shutter_delay", (long) (delay * 1000));
                }
            }
        } catch (Exception e) {
            // ignore
        }

        // A non-Activity context has no task to start into, so it needs FLAG_ACTIVITY_NEW_TASK and
        // gets no result; an Activity starts it for a result with request code 9527.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            ((Activity) context).startActivityForResult(intent, 9527);
        }
    }

    @SuppressLint("JavascriptInterface")
	public void attachWebView(Context context, View webView) {
        this.webView = webView;
        this.context = context;
        // Both WebView types are checked because they share no common type here; any other view is
        // only logged.
        if (webView instanceof WebView) {
            ((WebView) webView).addJavascriptInterface(instance, "android");
        } else if (webView instanceof com.tencent.smtt.sdk.WebView) {
            ((com.tencent.smtt.sdk.WebView) webView).addJavascriptInterface(instance, "android");
        } else {
            Log.e("QYSH5Seal_JSFunction", "Error Params view");
        }
    }

    @JavascriptInterface
    public void qysApi_bluetoothSeal(final String paramsJson) {
        // 参数中含有token，不输出原始参数
        Log.e("JC", "qysApi_bluetoothSeal");
        // The success reply is sent before the arguments are checked, so the page gets the same
        // answer even when args are missing and nothing starts.
        QYSJsParamsBean bean = parseParams(paramsJson);
        JsonResponse response = JsonResponse.success();
        String paramsResult = response.toJsonString();
        callJs(bean.getFuncId(), paramsResult);
        // Returning here keeps the SdkConfig setters and startSealActivity from reading a null
        // args object.
        if (bean.getArgs() == null) {
            return;
        }
        // An empty token or address leaves the earlier SdkConfig values in place, while the user
        // id is always written.
        String qid = bean.getArgs().getToken();
        String baseUrl = bean.getArgs().getAddress();
        if (!TextUtils.isEmpty(qid)) {
            SdkConfig.setQid(qid);
        }
        if (!TextUtils.isEmpty(baseUrl)) {
            SdkConfig.setBaseUrl(context, baseUrl);
        }
        // Written even when null or empty, unlike the token and address above.
        SdkConfig.setQysId(bean.getArgs().getUserId());
        startSealActivity(bean);
    }

    @JavascriptInterface
    public void qysApi_bluetoothSealAvailable(final String paramsJson) {
        Log.e("JC", paramsJson);
        QYSJsParamsBean bean = parseParams(paramsJson);
        boolean available = isBluetoothSupported();
        JsonResponse response = JsonResponse.success();
        response.put("available", available ? "1" : "0");
        String paramsResult = response.toJsonString();
        callJs(bean.getFuncId(), paramsResult);
    }


    private void callJs(final String id, final String data) {
        final String idLiteral = toJsStringLiteral(id);
        // loadUrl must run on the UI thread, so the script is posted through mainHandler; the id
        // is quoted as a JS string literal and data is inserted as raw JSON.
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                if (webView instanceof WebView) {
                    ((WebView) webView).loadUrl(String.format("javascript:window.jsBridge.callBacks[%s](%s)", idLiteral, data));
                } else if (webView instanceof com.tencent.smtt.sdk.WebView) {
                    ((com.tencent.smtt.sdk.WebView) webView).loadUrl(String.format("javascript:window.jsBridge.callBacks[%s](%s)", idLiteral, data));
                }
            }
        });
    }

    private static String toJsStringLiteral(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder("\"");
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '_' || c == '-') {
                sb.append(c);
            } else {
                // Formats the UTF-16 code unit as four lower-case hex digits.
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.append('"').toString();
    }

}
