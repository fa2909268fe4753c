package app.web.bridge2;

import com.obravik.web.bean.PushVCBeanDataBean;

/**
 * What a WebViewCallback does for the page's calls its implementer leaves alone: nothing.
 */
public final class WebViewCallbackDefaults {
    private WebViewCallbackDefaults() {
    }

    public static void openFileChooser(WebViewCallback callback) {
    }

    public static void pop(WebViewCallback callback, String routerName, String parameter) {
    }

    public static void pushVC(WebViewCallback callback, PushVCBeanDataBean data) {
    }

    public static void setRouterName(WebViewCallback callback, String name) {
    }

    public static void webViewLoadProgress(WebViewCallback callback, int progress) {
    }
}
