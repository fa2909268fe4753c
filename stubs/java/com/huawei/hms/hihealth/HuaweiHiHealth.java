// Stand-in for Huawei HMS Health Kit: HuaweiHiHealth, the entry to its controllers.
package com.huawei.hms.hihealth;

import android.content.Context;

public final class HuaweiHiHealth {
    private HuaweiHiHealth() {
    }

    public static SettingController getSettingController(Context context) {
        return new SettingController();
    }

    public static DataController getDataController(Context context) {
        return new DataController();
    }
}
