// Stand-in for AndPermission (com.yanzhenjie.permission; no registry serves it): Setting, opens this
// app's page of the system settings, where the user can grant permissions by hand.
package com.yanzhenjie.permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public final class Setting {
    private final Context context;
    private Action comeback;

    public interface Action {
        void onAction();
    }

    Setting(Context context) {
        this.context = context;
    }

    /** Kept for when the user comes back from the settings page. */
    public Setting onComeback(Action comeback) {
        this.comeback = comeback;
        return this;
    }

    public void start() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
