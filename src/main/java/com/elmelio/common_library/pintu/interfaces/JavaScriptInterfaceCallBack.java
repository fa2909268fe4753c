/*
 * Receives the URL and page number that JavaScriptInterface forwards.
 */
package com.elmelio.common_library.pintu.interfaces;

public interface JavaScriptInterfaceCallBack {

    //拿到地址
    void getUrlCallBack(String returnUrl);

    //当前页码
    void getPage(int page);
}
