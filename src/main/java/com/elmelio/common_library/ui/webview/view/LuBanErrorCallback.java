/*
 * Routes compression failures reported through LuBanUtils.LuBanCallbackListener to the owning
 * NoticeWebViewActivity, while both success callbacks simply defer to the interface's default
 * behaviour.
 */
package com.elmelio.common_library.ui.webview.view;

import com.elmelio.common_library.utils.LuBanUtils;

import java.io.File;
import java.util.List;

/**
 * Forwards Luban compression errors to the notice page.
 */
public final class LuBanErrorCallback implements LuBanUtils.LuBanCallbackListener {
    /**
     * Receives every error this callback is given, through handleZipError.
     */
    public final NoticeWebViewActivity activity;

    public LuBanErrorCallback(NoticeWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(Throwable e) {
        activity.handleZipError(e);
    }

    @Override
    public void onSuccess(File file) {
        LuBanUtils.LuBanCallbackListener.super.onSuccess(file);
    }

    @Override
    public void onSuccess(List<File> fileList) {
        LuBanUtils.LuBanCallbackListener.super.onSuccess(fileList);
    }
}
