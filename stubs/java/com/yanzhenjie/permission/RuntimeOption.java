// Stand-in for AndPermission (com.yanzhenjie.permission; no registry serves it): RuntimeOption, what a
// runtime-permission request or the settings page is made from.
package com.yanzhenjie.permission;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class RuntimeOption {
    private final Context context;

    RuntimeOption(Context context) {
        this.context = context;
    }

    public PermissionRequest permission(String... permissions) {
        return new PermissionRequest(context, permissions);
    }

    public PermissionRequest permission(String[]... groups) {
        List<String> all = new ArrayList<>();
        for (String[] g : groups) all.addAll(Arrays.asList(g));
        return new PermissionRequest(context, all.toArray(new String[0]));
    }

    public Setting setting() {
        return new Setting(context);
    }
}
