/*
 * Implements both IModuleInit hooks with no setup work: each writes one MLog.e line naming its
 * stage, ahead or low, and returns false.
 */
package com.elmelio.main_module;

import com.elmelio.base_library.BaseApplication;
import com.elmelio.base_library.IModuleInit;
import com.elmelio.base_library.utils.MLog;

/**
 * 主库初始化：主页所需的推送、定位等在 MainActivity 启动时各自初始化，这里只记录启动阶段
 */
public class MainModuleInit implements IModuleInit {
    @Override
    public boolean onInitAhead(BaseApplication application) {
        MLog.e("MainModuleInit", "主库初始化 -- onInitAhead");
        return false;
    }

    @Override
    public boolean onInitLow(BaseApplication application) {
        MLog.e("MainModuleInit", "主库初始化 -- onInitLow");
        return false;
    }
}
