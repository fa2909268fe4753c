package com.elmelio.common_library.widgets.amap.service;

/**
 * End of a batch of marker drawing: onFinish with five counts that each caller names itself, or
 * onCancel.
 */
public interface IMarkerCancelableCallback {
    void onFinish(int arg0, int arg1, int arg2, int arg3, int arg4);

    void onCancel();
}
