/*
 * Module hook for the common library. onInitAhead only writes a log line, onInitLow does nothing,
 * and both return false.
 */
package com.elmelio.common_library;

import com.elmelio.base_library.BaseApplication;
import com.elmelio.base_library.IModuleInit;
import com.elmelio.base_library.utils.MLog;

/**
 * 公用库 init, loaded by name from ModuleLifecycleReflexs.
 */
public class CommonModuleInit implements IModuleInit {
    @Override
    public boolean onInitAhead(BaseApplication application) {
        MLog.e("CommonModuleInit", "公用库 初始化");
        return false;
    }

    @Override
    public boolean onInitLow(BaseApplication application) {
        return false;
    }
}
