/*
 * Connects page JavaScript and native code in both directions. Page scripts call the methods
 * marked @JavascriptInterface, and Android runs those calls on a WebView background thread.
 * Methods that take a string argument parse it with fastjson or ParamUtils, and every method hands
 * its values to WebViewCallback through runOnUiThread, which posts them to the activity's UI
 * thread. appCallJs goes the other way, turning a function name and an argument into a javascript:
 * URL loaded in the WebView. bindParams must run before appCallJs or destroy, because both read
 * the weak references without a null check.
 */
package app.web.bridge;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import app.web.bridge2.WebViewCallback;
import app.web.util.ParamUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.CollectionUtils;
import com.elmelio.common_library.ui.webview.hybrid.entity.HybridEntity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JsBridge {
    /**
     * Held weakly so that the bridge, which the WebView holds as a JavaScript interface, keeps
     * neither the WebView nor the activity reachable.
     */
    protected WeakReference<WebView> weakWebView;
    protected WeakReference<FragmentActivity> weakActivity;
    /**
     * A strong reference that destroy sets to null. runOnUiThread checks it both before posting
     * and when the posted task runs.
     */
    protected WebViewCallback uiListener;
    private String TAG = this.getClass().getSimpleName();

    /**
     * For function f: null data gives "javascript:f()", the Integer 5 gives "javascript:f(5)", and
     * a map {a=1} gives "javascript:f({"a":1})". A String is inserted as raw script text, so a
     * caller who wants a JS string literal must add the quotes itself.
     */
    public void appCallJs(String function, Object data) {
         String script;
        if (data == null) {
            script = String.format("javascript:%s()", new Object[]{function});
        } else if (!(data instanceof String) && !(data instanceof Integer) && !(data instanceof Float) && !(data instanceof Double)) {
            script = String.format("javascript:%s(%s)", new Object[]{function, JSON.toJSONString(data)});
        } else {
            script = String.format("javascript:%s(%s)", new Object[]{function, String.valueOf(data)});
        }
        // Loading goes through runOnUiThread, so the call is dropped when the activity is gone or
        // finishing, or once destroy has cleared uiListener.
        if (weakWebView.get() != null) {
            runOnUiThread(()->weakWebView.get().loadUrl(script));
        }
    }

    public void bindParams(FragmentActivity activity, WebView webView, WebViewCallback uiListener) {
        this.uiListener = uiListener;
        this.weakActivity = new WeakReference<>(activity);
        this.weakWebView = new WeakReference<>(webView);
    }
    @JavascriptInterface
    public void closeLoading() {
        runOnUiThread(()->uiListener.hiddenWebLoading());
    }
    /**
     * After this, runOnUiThread returns early, and tasks already posted skip their work because of
     * the check inside the posted task.
     */
    public void destroy() {
        uiListener = null;
        weakWebView.clear();
        weakActivity.clear();
    }
    @JavascriptInterface
    public void getData(String params){
        if(!TextUtils.isEmpty(params)){
            // ParamUtils extracts both values, and the call is forwarded even when either one is
            // empty. The bridge passes itself to the listener together with the key and uuid.
            final String key =ParamUtils.getParam(params,"key");
            final String uuid =ParamUtils.getParam(params,"uuid");
            runOnUiThread(()->uiListener.getData(this,key,uuid));
        }
    }
    @JavascriptInterface
    public void goBack() {
        runOnUiThread(()->uiListener.goBack(true));
    }

    @JavascriptInterface
    public void goLogin() {
        runOnUiThread(()->uiListener.goLogin(weakActivity.get()));
    }

    @JavascriptInterface
    public void nativeVC(String params) {
        Log.e(TAG,"==========nativeVC============"+params);
        if (TextUtils.isEmpty(params)) {return;}
        try {
            // The whole parsed map is forwarded along with the url. A url value that is not a
            // String throws ClassCastException, and the empty catch below drops the call without
            // any trace.
            Map<String, Object> map = JSON.parseObject(params, HashMap.class);
            if (map == null || map.isEmpty()) {
                return;
            }
            String url = map.containsKey("url") ? (String) map.get("url") : null;
            if (TextUtils.isEmpty(url)) {
                return;
            }
            runOnUiThread(()->uiListener.nativeVC(weakActivity.get(), url, map));
        } catch (Exception e) {
        }
    }

    @JavascriptInterface
    public void pop(String params) {
        if (TextUtils.isEmpty(params)) {
            return;
        }
        try {
            JSONObject jsonObject = JSON.parseObject(params);
            final String name = jsonObject.getString("name");
            final String defaultUrl = jsonObject.getString("defaultUrl");
            // The call goes on only when defaultUrl is present. name may be null. A parse failure
            // is swallowed.
            if(!TextUtils.isEmpty(defaultUrl)){
                runOnUiThread(()->uiListener.pop(name,defaultUrl));
            }
        } catch (Exception e) {
        }
    }

    @JavascriptInterface
    public void postBus(String params) {
        if (TextUtils.isEmpty(params)) {
            return;
        }
        try {
            JSONObject jsonObject = JSON.parseObject(params);
            final String action =jsonObject.getString("action");
            final String data = jsonObject.getString("data");
            // action and data are forwarded even when absent, in which case they are null.
            runOnUiThread(()->uiListener.postBus(action,data));
        } catch (Exception e) {

        }
    }

    @JavascriptInterface
    public void previewImage(String params) {
        Log.e(TAG,"==========previewImage============"+params);
        if (TextUtils.isEmpty(params)) {
            return;
        }
        try {
            // For data {"position":2,"imageList":["a.jpg",3,"b.jpg"]}, the list becomes [a.jpg,
            // b.jpg] and the index 2, because non-string entries are dropped. A missing imageList
            // makes array null, and the size call throws into the catch. A missing position reads
            // as 0.
            HybridEntity json = JSON.parseObject(params, HybridEntity.class);
            Object data = json.getData();
            int position = 0;
            List<String> list = new ArrayList<>();
            if (data instanceof JSONObject) {
                position = ((JSONObject) data).getIntValue("position");
                JSONArray array = ((JSONObject) data).getJSONArray("imageList");
                if (array.size() > 0) {
                    for (Object item : array) {
                        if (item instanceof String) {
                            list.add((String) item);
                        }
                    }
                }
            }

            if(CollectionUtils.isEmpty(list)){
                return;
            }
            // position is reassigned above, so it is copied to an effectively final local before
            // the lambda can capture it.
            final int index = position;
            runOnUiThread(()-> uiListener.previewImage(weakActivity.get(), list, index));
        } catch (Exception e) {
        }
    }

    @JavascriptInterface
    public void push(String params) {
        if(!TextUtils.isEmpty(params)){
            String url =ParamUtils.getParam(params,"url");
            if(!TextUtils.isEmpty(url)){
                runOnUiThread(()->uiListener.push(weakActivity.get(),url));
            }
        }
    }

    @JavascriptInterface
    public void pushFileVC(String params) {
        Log.e(TAG,"==========pushFileVC============"+params);
        // The call is forwarded even when params is empty, in which case url is "".
        String url = !TextUtils.isEmpty(params) ? ParamUtils.getParam(params, "url") : "";
        runOnUiThread(()->uiListener.goExcelToWeb(weakActivity.get(), url));
    }

    @JavascriptInterface
    public void registBus(String params) {
        if (TextUtils.isEmpty(params)) {
            return;
        }
        try {
            JSONObject jsonObject = JSON.parseObject(params);
            // Only the action field is used as the bus key, and an empty action is ignored.
            String key = jsonObject.getString("action");
            if (!TextUtils.isEmpty(key)) {
                runOnUiThread(()->uiListener.registBus(key));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Drops the task when the bridge is unbound or destroyed, or when the activity has been
     * collected or is finishing. Activity.runOnUiThread runs the task at once if the caller is
     * already on the UI thread, and otherwise posts it. The inner uiListener check covers a
     * destroy that happens between posting and running.
     */
    protected void runOnUiThread(Runnable runnable) {
         if (weakActivity == null || uiListener == null) {
            return;
         }
         Activity activity = weakActivity.get();
         if (activity != null && !activity.isFinishing()) {
             activity.runOnUiThread(()->{
                 if (uiListener != null) {
                     runnable.run();
                 }
             });
         }
    }

    @JavascriptInterface
    public void selectPhoto(String params) {
        Log.e(TAG,"selectPhoto得到的数据："+params);
        if (TextUtils.isEmpty(params)) {
            return;
        }
        try {
            HybridEntity hybridEntity = JSON.parseObject(params, HybridEntity.class);
            final String type = hybridEntity.getType();
            final String uuid = hybridEntity.getUuid();
            Object data = hybridEntity.getData();
            if (data instanceof JSONObject) {
                // getInteger returns an Integer, so a missing max fails at unboxing and the catch
                // only logs the error. Nothing is forwarded unless data is a JSON object.
                int max = ((JSONObject) data).getInteger("max");
                runOnUiThread(()->uiListener.selectPhoto(type, uuid, max));
            }
        } catch (Exception e) {
            Log.e(TAG,"selectPhoto 异常："+e);
        }
    }

    @JavascriptInterface
    public void setData(String params) {
        if(!TextUtils.isEmpty(params)){
            final String key =ParamUtils.getParam(params,"key");
            final String value =ParamUtils.getParam(params,"value");
            // key and value are forwarded even when empty.
            runOnUiThread(()->uiListener.setData(key,value));
        }
    }

    @JavascriptInterface
    public void setRouterName(String params) {
        if (!TextUtils.isEmpty(params) && !TextUtils.isEmpty(params)) {
            final String name =ParamUtils.getParam(params,"name");
            if(!TextUtils.isEmpty(name)){
                runOnUiThread(()->uiListener.setRouterName(name));
            }
        }
    }

    @JavascriptInterface
    public void setTitle(String params) {
        if(!TextUtils.isEmpty(params)){
            final String title =ParamUtils.getParam(params,"title");
            if(!TextUtils.isEmpty(title)){
                runOnUiThread(()->uiListener.setTitle(title));
            }
        }
    }

    @JavascriptInterface
    public void showLoading() {
        runOnUiThread(()->uiListener.showWebLoading());
    }

    @JavascriptInterface
    public void takePhoto(String params) {
        Log.e(TAG,"takePhoto得到的数据："+params);
        if (TextUtils.isEmpty(params)) {
            return;
        }
        try {
            HybridEntity hybridEntity = JSON.parseObject(params, HybridEntity.class);
            // The entity's type field is forwarded as the event id. data is cast without an
            // instanceof check, so a non-object value throws into the silent catch.
            final String eventId = hybridEntity.getType();
            final String uuid = hybridEntity.getUuid();
            Object data = hybridEntity.getData();
            if (data != null) {
                int maxSelectNum = ((JSONObject) data).getInteger("max");
                runOnUiThread(()->uiListener.takePhoto(eventId, uuid, maxSelectNum));
            }
        } catch (Exception e) {

        }
    }

    @JavascriptInterface
    public void toast(String params) {
        if (TextUtils.isEmpty(params)) { return;}
        // No try block guards this parse, so malformed JSON throws out of this method rather than
        // being swallowed as in the other handlers.
        JSONObject jsonObject = JSON.parseObject(params);
        final String  msg = jsonObject.getString("msg");
        if (!TextUtils.isEmpty(msg)) {
            runOnUiThread(()->uiListener.showUiToast(msg));
        }
    }
}
