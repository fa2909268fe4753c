/*
 * A module init hook for the contacts module. onInitAhead only writes a log line and returns
 * false; onInitLow does nothing and returns false.
 */
package com.elmelio.contacts_module;

import com.elmelio.base_library.BaseApplication;
import com.elmelio.base_library.IModuleInit;
import com.elmelio.base_library.utils.MLog;

/**
 * 通讯录库 init, loaded by name from ModuleLifecycleReflexs.
 */
public class ContactsModuleInit implements IModuleInit {
    @Override
    public boolean onInitAhead(BaseApplication application) {
        MLog.e("ContactsModuleInit", "通讯录库 初始化");
        return false;
    }

    @Override
    public boolean onInitLow(BaseApplication application) {
        return false;
    }
}
