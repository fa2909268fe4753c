/*
 * Start-up hooks for this module: the early hook only writes a log line, the later hook does
 * nothing, and both return false.
 */
package com.baidu;

import com.elmelio.base_library.BaseApplication;
import com.elmelio.base_library.IModuleInit;
import com.elmelio.base_library.utils.MLog;

/**
 * ocr init, loaded by name from ModuleLifecycleReflexs.
 */
public class OCRModuleInit implements IModuleInit {
    @Override
    public boolean onInitAhead(BaseApplication application) {
        MLog.e("OCRModuleInit", "ocr 初始化");
        return false;
    }

    @Override
    public boolean onInitLow(BaseApplication application) {
        return false;
    }
}
