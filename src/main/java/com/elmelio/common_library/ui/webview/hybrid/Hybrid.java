/*
 * Declares the bridge's contract in two groups. The page-facing calls each receive the page's raw
 * argument string, parsed by the implementation. The native-side hooks attach the host screen,
 * relay EventBus payloads and tear the bridge down.
 */
package com.elmelio.common_library.ui.webview.hybrid;

import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.AnyEventTypes;

/**
 * The native bridge a hybrid page calls as window.control (HybridImpl): each call takes the
 * page's JSON parameters as a string.
 */
public interface Hybrid {
    void closeLoading();

    void showLoading();

    void getData(String arg);

    void setData(String arg);

    void goBack();

    void goLogin();

    void handleEvent(String params);

    void log(String msg);

    void mapNav(String params);

    void onClickLeft();

    void pop(String params);

    void postBus(String params);

    void registBus(String params);

    void previewImage(String params);

    void push(String params);

    void pushFileVC(String params);

    void pushPeopleOrganization(String params);

    void replace(String params);

    void selectPhoto(String args);

    void takePhoto(String params);

    void setAppVersion(String args);

    void setIsBack(String arg);

    void setRightText(String arg);

    void setRouterName(String args);

    void setTitle(String arg);

    void share(String arg);

    void toast(String args);

    /**
     * Attaches the screen that hosts the page. HybridHelper's initWebView calls the same-named
     * method on HybridImpl before it adds the bridge to the WebView and loads the URL.
     */
    void setNativeListener(HybridNativeListener nativeListener);

    void onEvent(AnyEventType type);

    void onEvents(AnyEventTypes types);

    void onDestory();
}
