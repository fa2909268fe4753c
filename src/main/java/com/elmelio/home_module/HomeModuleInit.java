package com.elmelio.home_module;

import com.elmelio.base_library.BaseApplication;
import com.elmelio.base_library.IModuleInit;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.home_module.manager.VideoManager;

/**
 * 首页库 init, loaded by name from ModuleLifecycleReflexs.
 */
public class HomeModuleInit implements IModuleInit {
    @Override
    public boolean onInitAhead(BaseApplication application) {
        MLog.e("HomeModuleInit", "首页库 初始化");
        // the video SDK's state lives in the process while its stored init flag outlasts it: a
        // start with a stored token starts the SDK again (the depot list asks for none then)
        VideoManager.getInstance().initVideo(application);
        return false;
    }

    @Override
    public boolean onInitLow(BaseApplication application) {
        return false;
    }
}
