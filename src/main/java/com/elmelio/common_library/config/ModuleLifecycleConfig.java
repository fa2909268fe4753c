/*
 * Runs the startup of each module named in ModuleLifecycleReflexs.initModuleNames in two passes. A
 * lazily created singleton loads each class name by reflection, casts it to IModuleInit, and calls
 * onInitAhead in one pass and onInitLow in the other. Each pass builds new instances, so no module
 * object is shared between the two calls. Nothing here enforces which pass runs first; that is
 * left to the caller.
 */
package com.elmelio.common_library.config;

import com.elmelio.base_library.BaseApplication;
import com.elmelio.base_library.IModuleInit;

public class ModuleLifecycleConfig {
    private ModuleLifecycleConfig(){
    }

    /**
     * The JVM initializes SingleHolder only when getInstance first touches it, so the instance is
     * created lazily. Class initialization runs once, so concurrent first callers get the same
     * object.
     */
    private static class SingleHolder{
        //静态内部类的静态变量
        private static ModuleLifecycleConfig instance=new ModuleLifecycleConfig();
    }

    public static ModuleLifecycleConfig getInstance(){
        return SingleHolder.instance;
    }

    /**
     * 提前初始化各个module
     * @param mApplication
     */
    public void initModuleAhead(BaseApplication mApplication){
        for (String moduleImplName : ModuleLifecycleReflexs.initModuleNames){
            try {
                // Names are tried in array order, and newInstance needs a public no-argument
                // constructor. If a class cannot be found or instantiated, its stack trace is
                // printed and the loop moves on to the next name.
                IModuleInit module= (IModuleInit) Class.forName(moduleImplName).newInstance();
                module.onInitAhead(mApplication);
            } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 初始化各个module的方法
     * @param mApplication
     */
    public void initModuleLow(BaseApplication mApplication){
        for (String moduleImplName : ModuleLifecycleReflexs.initModuleNames){
            try {
                IModuleInit module = (IModuleInit) Class.forName(moduleImplName).newInstance();
                module.onInitLow(mApplication);
            } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }
}
