/*
 * Module startup hook whose early phase only logs a message and whose late phase does nothing,
 * with both phases returning false.
 */
package com.elmelio.location_module;

import com.elmelio.base_library.BaseApplication;
import com.elmelio.base_library.IModuleInit;
import com.elmelio.base_library.utils.MLog;

/**
 * 定位库 init, loaded by name from ModuleLifecycleReflexs.
 */
public class LocationModuleInit implements IModuleInit {
    @Override
    public boolean onInitAhead(BaseApplication application) {
        MLog.e("LocationModuleInit", "定位库 初始化");
        return false;
    }

    @Override
    public boolean onInitLow(BaseApplication application) {
        return false;
    }
}
