/*
 * Static bridge helpers, each taking a WebViewCallback plus a value, for showing loading, posting
 * a bus event with parameters, pushing a page, and setting the title or the load progress.
 */
package app.web.bridge2;

import com.obravik.web.bean.PushVCBeanDataBean;

/**
 * 对接html 中的jsBridge
 *
 */
public final class JsBridge {

    //显示loading
    public static void showLoading(WebViewCallback callback) {

    }

    //发送一个总线
    public static void postBus(WebViewCallback callback, String onType, String params) {

    }

    //跳转
    public static void pushVC(WebViewCallback callback, PushVCBeanDataBean reActivityData) {

    }

    public static void setTitle(WebViewCallback callback, String title) {

    }

    public static void setProgress(WebViewCallback callback, int progress) {

    }
}
