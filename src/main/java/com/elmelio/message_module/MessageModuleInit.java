/*
 * Message module init hooks: onInitAhead only writes one log line, onInitLow does nothing, and
 * both return false.
 */
package com.elmelio.message_module;

import com.elmelio.base_library.BaseApplication;
import com.elmelio.base_library.IModuleInit;
import com.elmelio.base_library.utils.MLog;

/**
 * 消息库 init, loaded by name from ModuleLifecycleReflexs.
 */
public class MessageModuleInit implements IModuleInit {
    @Override
    public boolean onInitAhead(BaseApplication application) {
        MLog.e("MessageModuleInit", "消息库 初始化");
        return false;
    }

    @Override
    public boolean onInitLow(BaseApplication application) {
        return false;
    }
}
