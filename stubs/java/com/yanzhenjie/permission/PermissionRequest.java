// Stand-in for AndPermission (com.yanzhenjie.permission; no registry serves it): PermissionRequest, one
// request for runtime permissions. It answers from the device's permission state: all granted,
// onGranted; otherwise the rationale (if any) is shown first, and then onDenied names the
// permissions the device does not grant.
package com.yanzhenjie.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PermissionRequest {
    private final Context context;
    private final List<String> permissions;
    private Rationale<List<String>> rationale;
    private Action<List<String>> granted, denied;

    PermissionRequest(Context context, String... permissions) {
        this.context = context;
        this.permissions = Arrays.asList(permissions);
    }

    public PermissionRequest rationale(Rationale<List<String>> rationale) { this.rationale = rationale; return this; }
    public PermissionRequest onGranted(Action<List<String>> granted) { this.granted = granted; return this; }
    public PermissionRequest onDenied(Action<List<String>> denied) { this.denied = denied; return this; }

    private List<String> deniedPermissions() {
        List<String> result = new ArrayList<>();
        for (String p : permissions) {
            if (context.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) result.add(p);
        }
        return result;
    }

    public void start() {
        List<String> missing = deniedPermissions();
        if (missing.isEmpty()) {
            if (granted != null) granted.onAction(permissions);
        } else if (rationale != null) {
            rationale.showRationale(context, missing, new RequestExecutor() {
                @Override
                public void execute() {
                    answer();
                }

                @Override
                public void cancel() {
                    if (denied != null) denied.onAction(deniedPermissions());
                }
            });
        } else {
            answer();
        }
    }

    /**
     * No system permission dialog is ever shown, so the outcome is only what the device already
     * grants; AndPermission instead asks the user for the missing permissions before calling
     * onGranted or onDenied.
     */
    private void answer() {
        List<String> missing = deniedPermissions();
        if (missing.isEmpty()) {
            if (granted != null) granted.onAction(permissions);
        } else if (denied != null) {
            denied.onAction(missing);
        }
    }
}
