// Stand-in for AndPermission (com.yanzhenjie.permission; no registry serves it): Rationale, explains to
// the user why permissions are asked for before they are.
package com.yanzhenjie.permission;

import android.content.Context;

public interface Rationale<T> {
    void showRationale(Context context, T data, RequestExecutor executor);
}
