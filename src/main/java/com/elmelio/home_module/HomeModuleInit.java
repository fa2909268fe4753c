package com.elmelio.home_module;

import com.elmelio.base_library.BaseApplication;
import com.elmelio.base_library.IModuleInit;
import com.elmelio.base_library.utils.MLog;

/**
 * 首页库 init, loaded by name from ModuleLifecycleReflexs.
 */
public class HomeModuleInit implements IModuleInit {
    @Override
    public boolean onInitAhead(BaseApplication application) {
        MLog.e("HomeModuleInit", "首页库 初始化");
        return false;
    }

    @Override
    public boolean onInitLow(BaseApplication application) {
        return false;
    }
}
