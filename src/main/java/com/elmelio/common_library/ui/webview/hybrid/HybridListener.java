package com.elmelio.common_library.ui.webview.hybrid;

import com.elmelio.common_library.ui.webview.hybrid.entity.HybridEntity;

/**
 * Results the bridge hands back to the page.
 */
public interface HybridListener {
    void onSelectPhoto(HybridEntity entity);

    void onTakePhoto(HybridEntity entity);

    void onHandleEvent(HybridEntity entity);
}
