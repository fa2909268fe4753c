/*
 * Lets JavaScript in a WebView page call native code: each @JavascriptInterface method takes a
 * string from the page and passes a URL or a page number to the callback given at construction.
 */
package com.elmelio.common_library.pintu.interfaces;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import app.web.util.ParamUtils;

import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.utils.StrUtil;

public class JavaScriptInterface {

    public JavaScriptInterfaceCallBack callBack;

    public JavaScriptInterface(JavaScriptInterfaceCallBack callBack) {
        this.callBack = callBack;
    }

    @JavascriptInterface
    public void getUrl(String src) {
        MLog.e("JavaScriptInterface", "得到的数据：" + src);
        // Empty strings and a missing callback are dropped, so getUrlCallBack only ever sees
        // non-empty text.
        if (!TextUtils.isEmpty(src) && callBack != null) {
            callBack.getUrlCallBack(src);
        }
    }

    //当前页码
    @JavascriptInterface
    public void pageDetails(String urlStr) {
        String string = ParamUtils.getParam(urlStr, "page");
        String page = StrUtil.getDefaultValue(string, "1");
        // If the page value is not an int, the empty catch swallows the error and getPage is not
        // called.
        try {
            int index = Integer.parseInt(page);
            callBack.getPage(index);
        } catch (Exception e) {

        }
    }

}
